package com.ibm.psh.xmi;

/**
 * The Interface construct.
 * Supertype: {@link Construct}
 * <P>
 * See Also Classes
 * <UL>
 * <LI>{@link UML} Representation and manipulation of a UML model.</LI>
 * <LI>{@link UMLException} Exception thrown by methods that manipulate UML models.</LI>
 * </UL>
 */
class Interface extends Construct
{
   private static final String copyright =
   "Licensed Materials-Property of Example Vendor\n" +
   "(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
   "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
   "restricted by GSA ADP Schedule Contract with Example Vendor.";

   /**
    * A single shared construct, made on the first call to instance(). The private constructor
    * prevents any other instance.
    */
   private static Interface instance=null;

   private Interface()
   {
   }

   public Type getType()
   {
      // Every Id built on this construct reports this type through Id.getType().
      return(Type.INTERFACE);
   }

  /**
   * Returns the shared Interface construct, creating it on first use.
   */
   static public Interface instance()
   {
      if(instance==null)instance=new Interface();
      return instance;
   }
}
