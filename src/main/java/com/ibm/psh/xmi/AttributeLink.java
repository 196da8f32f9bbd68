/*
 * A stateless Construct that reports Type.ATTRIBUTE_LINK, with callers reaching its single object
 * via instance().
 */
package com.ibm.psh.xmi;

class AttributeLink extends Construct
{
   private final static String copyright = "Licensed Materials-Property of Examplesoft\n" +
                                           "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Examplesoft.";

   private AttributeLink()
   {
      super();
   }

   public Type getType()
   {
      return Type.ATTRIBUTE_LINK;
   }

   /**
    * Creates the object only when the field is still null, so the same object is returned from
    * then on.
    */
   public static AttributeLink instance()
   {
      if (instance == null)
         instance = new AttributeLink();

      return instance;
   }

   private static AttributeLink instance = null;
}
