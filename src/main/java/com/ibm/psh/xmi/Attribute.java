/*
 * A Construct that identifies itself as Type.ATTRIBUTE, with a single lazily created object shared
 * by all callers.
 */
package com.ibm.psh.xmi;

class Attribute extends Construct
{
   private final static String copyright = "Licensed Materials-Property of Examplesoft\n" +
                                           "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Examplesoft.";

   private Attribute()
   {
      super();
   }

   public Type getType()
   {
      return Type.ATTRIBUTE;
   }

   /**
    * The first call fills the static field, and every later call returns it; the private
    * constructor blocks other instances.
    */
   public static Attribute instance()
   {
      if (instance == null)
         instance = new Attribute();

      return instance;
   }

   private static Attribute instance = null;
}
