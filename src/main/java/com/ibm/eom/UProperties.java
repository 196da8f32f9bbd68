package com.ibm.eom;

import java.util.Enumeration;

/**
 * This class is used to keep a list of property entries which are string to string 
 * key value pairs.
 */
public class UProperties extends UHashtable
{
   private final static String copyright = 
         "Licensed Materials-Property of Examplesoft\n" + 
            "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" + 
            "US Government Users Restricted Rights-Use, duplication or disclosure\n" + 
            "restricted by GSA ADP Schedule Contract with Examplesoft.";

   /**
    * Returns the property value stored for the given key.
    */
   public String getProperty(String key)
   {
      // The stored value is cast to String, so a value of another type under this key throws
      // ClassCastException.
      return (String)super.get(key);
   }

   public Enumeration propertyNames()
   {
      // Returns exactly what keys() returns, with no filtering.
      return keys();
   }
}
