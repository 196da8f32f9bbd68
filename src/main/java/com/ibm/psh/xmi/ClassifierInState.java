/*
 * A stateless Construct reporting Type.CLASSIFIER_IN_STATE, whose one shared object comes from
 * instance().
 */
package com.ibm.psh.xmi;

class ClassifierInState extends Construct
{
   private final static String copyright = "Licensed Materials-Property of Examplesoft\n" +
                                           "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Examplesoft.";

   private ClassifierInState()
   {
      super();
   }

   public Type getType()
   {
      return Type.CLASSIFIER_IN_STATE;
   }

   /**
    * The first call fills the static field, and later calls reuse it; because the constructor is
    * private, no other object can exist.
    */
   public static ClassifierInState instance()
   {
      if (instance == null)
         instance = new ClassifierInState();

      return instance;
   }

   private static ClassifierInState instance = null;
}
