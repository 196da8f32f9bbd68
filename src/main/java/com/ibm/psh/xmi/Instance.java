package com.ibm.psh.xmi;

/**
 * The Instance construct.
 * <P>
 * See Also Classes
 * <UL>
 * <LI>{@link UML} Representation and manipulation of a UML model.</LI>
 * <LI>{@link UMLException} Exception thrown by methods that manipulate UML models.</LI>
 * </UL>
 */
class Instance extends Construct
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
   private static Instance instance=null;

   private Instance()
   {
   }

   public Type getType()
   {
      // Every Id built on this construct reports this type through Id.getType().
      return(Type.INSTANCE);
   }

  /**
   * Returns the shared Instance construct, creating it on first use.
   */
   static public Instance instance()
   {
      if(instance==null)instance=new Instance();
      return instance;
   }
}
