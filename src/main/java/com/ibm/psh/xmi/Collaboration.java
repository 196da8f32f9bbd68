/*
 * A Construct reporting Type.COLLABORATION with no state of its own, reached through one shared
 * object.
 */
package com.ibm.psh.xmi;

class Collaboration extends Construct
{
   private final static String copyright = "Licensed Materials-Property of Examplesoft\n" +
                                           "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Examplesoft.";

   private Collaboration()
   {
      super();
   }

   public Type getType()
   {
      return Type.COLLABORATION;
   }

   /**
    * The first call creates the object and stores it in the static field, and every later call
    * returns it; the private constructor prevents others.
    */
   public static Collaboration instance()
   {
      if (instance == null)
         instance = new Collaboration();

      return instance;
   }

   private static Collaboration instance = null;
}
