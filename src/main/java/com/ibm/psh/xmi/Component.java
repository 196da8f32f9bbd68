/*
 * A Construct whose override reports Type.COMPONENT, offered as a single object shared by every
 * caller.
 */
package com.ibm.psh.xmi;

class Component extends Construct
{
   private final static String copyright = "Licensed Materials-Property of Examplesoft\n" +
                                           "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Examplesoft.";

   private Component()
   {
      super();
   }

   public Type getType()
   {
      return Type.COMPONENT;
   }

   /**
    * Creates the object on the first call and returns the cached one thereafter; no other
    * constructor is reachable.
    */
   public static Component instance()
   {
      if (instance == null)
         instance = new Component();

      return instance;
   }

   private static Component instance = null;
}
