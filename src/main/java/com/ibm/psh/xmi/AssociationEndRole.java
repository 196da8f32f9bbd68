/*
 * A stateless Construct whose only override reports Type.ASSOCIATION_END_ROLE, reached through one
 * shared object.
 */
package com.ibm.psh.xmi;

class AssociationEndRole extends Construct
{
   private final static String copyright = "Licensed Materials-Property of Examplesoft\n" +
                                           "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Examplesoft.";

   private AssociationEndRole()
   {
      super();
   }

   public Type getType()
   {
      return Type.ASSOCIATION_END_ROLE;
   }

   /**
    * The first call creates the object and caches it in the static field, so later calls get that
    * same object; the private constructor allows no other.
    */
   public static AssociationEndRole instance()
   {
      if (instance == null)
         instance = new AssociationEndRole();

      return instance;
   }

   private static AssociationEndRole instance = null;
}
