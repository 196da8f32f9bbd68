/*
 * Writes the model root as a Package tagged Model_Management.Model. In addition to the inherited
 * extensions, it emits one XMI.extension per test suite the model owns.
 */
package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.Type;
import com.ibm.xml.parser.TXElement;

import java.util.Enumeration;
import java.util.Vector;

/** Represents an instance of Model in the current model.
 */
public class Model extends Package {

   private static final String copyright =
   "Licensed Materials-Property of Examplesoft\n" +
   "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
   "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
   "restricted by GSA ADP Schedule Contract with Examplesoft.";

   protected Model(TXElement e, Id id) {
      super(e,id);
   }

   /**
    * Each TEST_SUITE under the model, apart from those whose reference property is the model's own
    * id, is generated by TestSuite inside a fresh XMI.extension with fixed extender attributes.
    */
   protected void genExtensions() {
      super.genExtensions();

      Vector suites = mp.getConstructs(getId(),Type.TEST_SUITE);
      suites = mp.removeReferences(getId(), suites);
      for(Enumeration e = suites.elements(); e.hasMoreElements(); ) {
         Id id = (Id)e.nextElement();

         TXElement elem = new TXElement("XMI.extension");
         elem.setAttribute("xmi.extender","extender");
         elem.setAttribute("xmi.extenderID","extender_id");
         TestSuite ts = new TestSuite(elem, id);
         ts.generate();
         thisElement.appendChild(elem);
      }
   }

   protected String getTag() {
      return "Model_Management.Model";
   }
}
