/*
 * A Construct that reports Type.ASSOCIATION_ROLE and otherwise keeps the inherited behavior,
 * exposed as one shared object.
 */
package com.ibm.psh.xmi;

class AssociationRole extends Construct
{
   private final static String copyright = "Licensed Materials-Property of Examplesoft\n" +
                                           "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Examplesoft.";

   private AssociationRole()
   {
      super();
   }

   public Type getType()
   {
      return Type.ASSOCIATION_ROLE;
   }

   /**
    * Builds the object lazily on first use and then always hands back the cached one; nothing else
    * can construct it.
    */
   public static AssociationRole instance()
   {
      if (instance == null)
         instance = new AssociationRole();

      return instance;
   }

   private static AssociationRole instance = null;
}
