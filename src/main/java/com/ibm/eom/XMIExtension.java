package com.ibm.eom;

/**
 * XML construct built when we find an <XMI.extension> tag.
 */
class XMIExtension extends Construct
{
   private final static String copyright = 
         "Licensed Materials-Property of Examplesoft\n" + 
            "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" + 
            "US Government Users Restricted Rights-Use, duplication or disclosure\n" + 
            "restricted by GSA ADP Schedule Contract with Examplesoft.";

   private static XMIExtension instance = null;

   /**
    * Private, so instance() is the only way to get an XMIExtension.
    */
   private XMIExtension()
   {
   }

   /**
    * Get the type of this construct.
    *
    * @return Type type
    */
   public Type getType()
   {
      return Type.XMI_EXTENSION;
   }

   /**
    * Get the singleton instance of this class.
    *
    * @return XMIExtension the singleton instance
    */
   public static XMIExtension instance()
   {
      // Created on the first call. Every later call returns that same object.
      if (instance == null)
      {
         instance = new XMIExtension();
      }

      return instance;
   }
}
