/*
 * A stateless Construct tagged Type.CALL_ACTION, whose single object is shared through instance().
 */
package com.ibm.psh.xmi;

class CallAction extends Construct
{
   private final static String copyright = "Licensed Materials-Property of Examplesoft\n" +
                                           "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Examplesoft.";

   private CallAction()
   {
      super();
   }

   public Type getType()
   {
      return Type.CALL_ACTION;
   }

   /**
    * Builds the object the first time and caches it, so every caller after that receives the
    * identical object.
    */
   public static CallAction instance()
   {
      if (instance == null)
         instance = new CallAction();

      return instance;
   }

   private static CallAction instance = null;
}
