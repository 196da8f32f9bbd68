/*
 * A stateless Construct reporting Type.COMPOSITE_STATE, with callers sharing its single lazily
 * created object.
 */
package com.ibm.psh.xmi;

class CompositeState extends Construct
{
   private final static String copyright = "Licensed Materials-Property of Examplesoft\n" +
                                           "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Examplesoft.";

   private CompositeState()
   {
      super();
   }

   public Type getType()
   {
      return Type.COMPOSITE_STATE;
   }

   /**
    * The first call constructs and caches the object, and later calls return that same one, since
    * the constructor is private.
    */
   public static CompositeState instance()
   {
      if (instance == null)
         instance = new CompositeState();

      return instance;
   }

   private static CompositeState instance = null;
}
