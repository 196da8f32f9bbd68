/*
 * Writes a reference construct as a com.ibm.xmi.Data element of type DVEReference. The element
 * carries an XMI.reference to its value target plus a value tag, and emits no extensions.
 */
package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.TXElement;

/** Represents an instance of Reference in the current model.
*/
public class Reference extends Data {

   private static final String copyright =
   "Licensed Materials-Property of Examplesoft\n" +
   "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
   "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
   "restricted by GSA ADP Schedule Contract with Examplesoft.";

   protected Reference(TXElement e, Id id) {
      super(e,id);
   }


   /**
    * Replaces the inherited associations without calling super. A reference is emitted only when
    * the value property resolves to an Id.
    */
   protected void genAssociations() {
      Id valueId = mp.getIdAttribute(getId(),"value");
      if(valueId != null) {
         String value = Ids.getIds().getXMLId(valueId);
         TXElement ref = genReference("XMI.reference",valueId,value);
         thisElement.appendChild(ref);
      }
   }

   /**
    * Fixed values replace the inherited attributes, and only type carries content.
    */
   protected void genAttributes() {
      setAttribute("com.ibm.xmi.Data.name","");
      setAttribute("com.ibm.xmi.Data.delete","");
      setAttribute("com.ibm.xmi.Data.type","DVEReference");
      setAttribute("com.ibm.xmi.Data.data","");
   }

   protected void genTagValues() {
      super.genTagValues();
      String value = mp.getAttribute(getId(),"value");
      // Null and empty values are both skipped, so no value tag is written for them.
      if (value != null && !value.equals("")) {
         makeTagValue("value", value);
      }
   }

   /**
    * Empty on purpose, so that no inherited extensions are emitted for references.
    */
   protected void genExtensions() {
   }

   protected String getTag() {
      return "com.ibm.xmi.Data";
   }
}
