package com.ibm.eom;

/**
 * XML construct built when we find an <XMI.difference> tag.
 */
class XMIDifference extends Construct
{
   private final static String copyright = 
         "Licensed Materials-Property of Examplesoft\n" + 
            "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" + 
            "US Government Users Restricted Rights-Use, duplication or disclosure\n" + 
            "restricted by GSA ADP Schedule Contract with Examplesoft.";

   private static XMIDifference instance = null;

   /**
    * Private, so instance() is the only way to get an XMIDifference.
    */
   private XMIDifference()
   {
   }

   /**
    * Get the type of this construct.
    *
    * @return Type type
    */
   public Type getType()
   {
      return Type.XMI_DIFFERENCE;
   }

   /**
    * Get the singleton instance of this class.
    *
    * @return XMIDifference the singleton instance
    */
   public static XMIDifference instance()
   {
      // Created on the first call. Every later call returns that same object.
      if (instance == null)
      {
         instance = new XMIDifference();
      }

      return instance;
   }
}
