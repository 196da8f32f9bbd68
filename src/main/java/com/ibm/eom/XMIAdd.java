package com.ibm.eom;

/**
 * XML construct built when we find an <XMI.add> tag.
 */
class XMIAdd extends Construct
{
   private final static String copyright = 
         "Licensed Materials-Property of Examplesoft\n" + 
            "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" + 
            "US Government Users Restricted Rights-Use, duplication or disclosure\n" + 
            "restricted by GSA ADP Schedule Contract with Examplesoft.";

   private static XMIAdd instance = null;

   /**
    * Private, so instance() is the only way to get an XMIAdd.
    */
   private XMIAdd()
   {
   }

   /**
    * Get the type of this construct.
    *
    * @return Type type
    */
   public Type getType()
   {
      return Type.XMI_ADD;
   }

   /**
    * Get the singleton instance of this class.
    *
    * @return XMIAdd the singleton instance
    */
   public static XMIAdd instance()
   {
      // Created on the first call. Every later call returns that same object.
      if (instance == null)
      {
         instance = new XMIAdd();
      }

      return instance;
   }
}
