/*
 * Describes Part constructs to the TestGen base: the abbreviation "pa", the display and default
 * names, the PART type, that parts are inheritable, and that an Aggregation is the only parent
 * type.
 */
package com.ibm.psh.jmod;

import java.util.Vector;

class PaTestGen extends TestGen {
   
   private static final String copyright =
   "Licensed Materials-Property of Acme\n" +
   "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n"+
   "US Government Users Restricted Rights-Use, duplication or disclosure\n"+
   "restricted by GSA ADP Schedule Contract with Acme Corp.";
   
   protected String  getAbbreviation() { return "pa"; }
   protected String  getDefaultName()  { return "Part"; }
   protected String  getName()         { return "part"; }
   /**
    * A one-element list, because a part can only be added under an aggregation.
    */
   public Vector getParents(){
      Vector vec = new Vector(1);
      vec.addElement(Type.AGGREGATION);;
      return vec;
   }
   protected Type getType() { return Type.PART; }
   protected boolean isInheritable() { return true; }

}
