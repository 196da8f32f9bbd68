package com.ibm.eom;

/**
 * This class is used internally by the <code>UHashtable</code> class.  It is one node of a
 * bucket chain.  You should not reference this class directly; use <code>UHashtable</code> instead.
 */
class UHashtableEntry
{
   private static final String copyright = 
         "Licensed Materials-Property of Examplesoft\n" + 
            "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" + 
            "US Government Users Restricted Rights-Use, duplication or disclosure\n" + 
            "restricted by GSA ADP Schedule Contract with Examplesoft.";

   int hash;

   Object key;

   Object value;

   UHashtableEntry next;

   /**
    * Creates a clone of this entry and of the rest of its chain.
    *
    * @return  a clone of the entry.
    */
   protected Object clone()
   {
      UHashtableEntry entry = new UHashtableEntry();
      entry.hash = hash;
      entry.key = key;
      entry.value = value;
      entry.next = (next != null) ? (UHashtableEntry)next.clone() : null;
      return entry;
   }
}
