/*
 * A Construct whose only job is to report Type.BINDING; its one object is shared by all callers.
 */
package com.ibm.psh.xmi;

class Binding extends Construct
{
   private final static String copyright = "Licensed Materials-Property of Examplesoft\n" +
                                           "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Examplesoft.";

   private Binding()
   {
      super();
   }

   public Type getType()
   {
      return Type.BINDING;
   }

   /**
    * Lazily created on first call and cached afterwards; the private constructor makes this the
    * sole access path.
    */
   public static Binding instance()
   {
      if (instance == null)
         instance = new Binding();

      return instance;
   }

   private static Binding instance = null;
}
