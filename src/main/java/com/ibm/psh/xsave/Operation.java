/*
 * Writes a model operation as a Foundation.Core.Operation element. The inherited
 * behavioral-feature output is extended with specification, isPolymorphic and concurrency
 * attributes, which fall back to an empty string, true and sequential. Owned parameters are placed
 * under the parameter tag.
 */
package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.TXElement;

import java.util.Vector;

/**
 * Represents an instance of Operation in the current model.
 *
 */
public class Operation extends BehavioralFeature {

   private static final String copyright =
   "Licensed Materials-Property of Examplesoft\n" +
   "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
   "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
   "restricted by GSA ADP Schedule Contract with Examplesoft.";



   /**
    * The id of specification(if any) for this operation.
    */
   private Id method;

   /**
    * The uniquified XMLId of the operation.
    */
   private String XMLId;


   protected Operation(TXElement e, Id id) {
      super(e,id);
   }

      protected void genAttributes() {
         super.genAttributes();

         genAttribute("Foundation.Core.Operation.specification","");
         genEnumAttribute("Foundation.Core.Operation.isPolymorphic","true");
         genEnumAttribute("Foundation.Core.Operation.concurrency","sequential");
      }

      /**
       * Name is included because getAttribute reads an operation-typed APIData part's name from
       * the raw Name property.
       */
      protected void getUMLAttribs(Vector v) {
         super.getUMLAttribs(v);

         v.addElement("operationSpecification");
         v.addElement("isPolymorphic");
         v.addElement("concurrency");
         v.addElement("Name");
      }

      protected String getTag() {
         return "Foundation.Core.Operation";
      }

      /**
       * Parameter parts become BehavioralFeature.parameter children; everything else goes under
       * Namespace.ownedElement.
       */
      protected String getOwnedTag(String partType) {
         if(partType.equals("APIParameter")) {
            return "Foundation.Core.BehavioralFeature.parameter";
         } else {
            return "Foundation.Core.Namespace.ownedElement";
         }
      }

}
