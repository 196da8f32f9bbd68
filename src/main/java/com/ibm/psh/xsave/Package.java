/*
 * Emits a package as any Generalizable element is emitted, inheriting all of its generation; only
 * the Model_Management.Package tag returned by getTag is specific to it.
 */
package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.TXElement;

/** Represents an instance of Package in the current model.
*/
public class Package extends Generalizable {

   private static final String copyright =
   "Licensed Materials-Property of Examplesoft\n" +
   "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
   "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
   "restricted by GSA ADP Schedule Contract with Examplesoft.";

   protected Package(TXElement e, Id id) {
      super(e,id);
   }

   protected String getTag() {
      return "Model_Management.Package";
   }
}
