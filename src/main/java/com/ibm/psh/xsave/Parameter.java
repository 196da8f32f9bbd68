/*
 * Writes a standalone model parameter as a Foundation.Core.Parameter element. Beyond the inherited
 * attributes it adds a defaultValue expression and a kind that defaults to in. Its type is written
 * either as a reference to a uniquely named model class or, failing that, as a Primitive labelled
 * with the raw type string.
 */
package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.TXElement;

import java.util.Vector;

/** Represents an instance of Parameter in the current model.
 */

public class Parameter extends Construct {

   private static final String copyright =
   "Licensed Materials-Property of Examplesoft\n" +
   "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
   "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
   "restricted by GSA ADP Schedule Contract with Examplesoft.";

   protected Parameter(TXElement e, Id id) {
      super(e,id);
   }

   /**
    * The default value is wrapped as Parameter.defaultValue around an Expression element, which is
    * empty when the model holds no value.
    */
   protected void genAttributes() {
      super.genAttributes();

      TXElement defaultVal = new TXElement(
         "Foundation.Core.Parameter.defaultValue");
      defaultVal.appendChild(genAttribute(getId(),
         "Foundation.Data_Types.Expression",""));
      thisElement.appendChild(defaultVal);

      genEnumAttribute("Foundation.Core.Parameter.kind","in");
   }

   protected String getTag() {
      return "Foundation.Core.Parameter";
   }

   /**
    * A type name that matches no class, or more than one class, becomes a Primitive with that name
    * as its xmi.label. Exactly one match becomes a reference to that class's XML id.
    */
   protected void genAssociations() {
      super.genAssociations();

      TXElement attribType = null;
      Id typeId = mp.getAttributeType(getId());

      if(typeId == null) {
         String datatype = mp.getAttribute(getId(),"type");
         TXElement datatypeSpec = new TXElement(
            "Foundation.Data_Types.Primitive");
         datatypeSpec.setAttribute("xmi.label",datatype);
         attribType = new TXElement("Foundation.Core.Parameter.type");
         attribType.appendChild(datatypeSpec);
      } else {
         String idStr = Ids.getIds().getXMLId(typeId);
         attribType = genReference(
            "Foundation.Core.Parameter.type",typeId,idStr);
      }
      thisElement.appendChild(attribType);
   }

   protected void getUMLAttribs(Vector v) {
      super.getUMLAttribs(v);
      v.addElement("defaultValue");
   }
}
