/*
 * A Construct that answers getType with Type.CALL_EVENT, exposed as one lazily created shared
 * object.
 */
package com.ibm.psh.xmi;

class CallEvent extends Construct
{
   private final static String copyright = "Licensed Materials-Property of Examplesoft\n" +
                                           "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Examplesoft.";

   private CallEvent()
   {
      super();
   }

   public Type getType()
   {
      return Type.CALL_EVENT;
   }

   /**
    * The first call constructs and stores the object; afterwards the stored one is returned, and
    * the private constructor permits no second.
    */
   public static CallEvent instance()
   {
      if (instance == null)
         instance = new CallEvent();

      return instance;
   }

   private static CallEvent instance = null;
}
