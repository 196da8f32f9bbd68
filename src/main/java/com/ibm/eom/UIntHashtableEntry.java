package com.ibm.eom;

/**
 * This class is used internally by the <code>UIntHashtable</code> class.  It represents the data
 * storage record for the hashtable.  You should not reference this class directly;
 * use the <code>UIntHashtable</code> class instead.
 */
class UIntHashtableEntry
{
   private static final String copyright = 
         "Licensed Materials-Property of Examplesoft\n" + 
            "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" + 
            "US Government Users Restricted Rights-Use, duplication or disclosure\n" + 
            "restricted by GSA ADP Schedule Contract with Examplesoft.";

   /**
    * Key and value are package-visible so that UIntHashtable can read them and replace the value
    * in place.
    */
   int key;

   Object value;

   /**
    * Creates a clone of this hashtable entry.
    * 
    * @return  a clone of the entry.
    */
   protected Object clone()
   {
      // Copies the key and the value reference. The value object itself is shared with the
      // original entry.
      UIntHashtableEntry entry = new UIntHashtableEntry();
      entry.key = key;
      entry.value = value;
      return entry;
   }
}
