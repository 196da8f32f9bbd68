/*
 * A Construct that reports Type.CHANGE_EVENT and keeps no state of its own, with a single shared
 * object.
 */
package com.ibm.psh.xmi;

class ChangeEvent extends Construct
{
   private final static String copyright = "Licensed Materials-Property of Examplesoft\n" +
                                           "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Examplesoft.";

   private ChangeEvent()
   {
      super();
   }

   public Type getType()
   {
      return Type.CHANGE_EVENT;
   }

   /**
    * Creates the object on demand the first time, then returns that cached object on every later
    * call.
    */
   public static ChangeEvent instance()
   {
      if (instance == null)
         instance = new ChangeEvent();

      return instance;
   }

   private static ChangeEvent instance = null;
}
