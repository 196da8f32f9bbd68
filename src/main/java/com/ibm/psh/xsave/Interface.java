/*
 * Emits an interface exactly as Classifier does, inheriting all of its generation; the only
 * difference is the element tag Foundation.Core.Interface returned by getTag.
 */
package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.TXElement;

/** Represents an instance of Interface in the current model.
*/
public class Interface extends Classifier {

   private static final String copyright =
   "Licensed Materials-Property of Examplesoft\n" +
   "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
   "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
   "restricted by GSA ADP Schedule Contract with Examplesoft.";

   protected Interface(TXElement e, Id id) {
      super(e,id);
   }

   protected String getTag() {
      return "Foundation.Core.Interface";
   }
}
