/*
 * A Construct that reports Type.BOOLEAN_EXPRESSION and adds no state, offered as a single shared
 * object.
 */
package com.ibm.psh.xmi;

class BooleanExpression extends Construct
{
   private final static String copyright = "Licensed Materials-Property of Examplesoft\n" +
                                           "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Examplesoft.";

   private BooleanExpression()
   {
      super();
   }

   public Type getType()
   {
      return Type.BOOLEAN_EXPRESSION;
   }

   /**
    * The static field starts null; the first call fills it, and later calls return the same
    * object, since no other constructor is reachable.
    */
   public static BooleanExpression instance()
   {
      if (instance == null)
         instance = new BooleanExpression();

      return instance;
   }

   private static BooleanExpression instance = null;
}
