/*
 * A Construct that identifies itself as Type.CLASSIFIER_ROLE, kept as a single object shared by
 * all callers.
 */
package com.ibm.psh.xmi;

class ClassifierRole extends Construct
{
   private final static String copyright = "Licensed Materials-Property of Examplesoft\n" +
                                           "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Examplesoft.";

   private ClassifierRole()
   {
      super();
   }

   public Type getType()
   {
      return Type.CLASSIFIER_ROLE;
   }

   /**
    * Lazily constructs the object once and caches it, so each later call returns that same object.
    */
   public static ClassifierRole instance()
   {
      if (instance == null)
         instance = new ClassifierRole();

      return instance;
   }

   private static ClassifierRole instance = null;
}
