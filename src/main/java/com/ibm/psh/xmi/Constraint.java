/*
 * A Construct that reports Type.CONSTRAINT and holds no state, exposed as one shared object.
 */
package com.ibm.psh.xmi;

class Constraint extends Construct
{
   private final static String copyright = "Licensed Materials-Property of Examplesoft\n" +
                                           "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Examplesoft.";

   private Constraint()
   {
      super();
   }

   public Type getType()
   {
      return Type.CONSTRAINT;
   }

   /**
    * Lazily created when the field is still null and cached afterwards; the private constructor
    * makes this the only access path.
    */
   public static Constraint instance()
   {
      if (instance == null)
         instance = new Constraint();

      return instance;
   }

   private static Constraint instance = null;
}
