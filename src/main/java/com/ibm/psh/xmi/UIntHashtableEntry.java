/*
 * Holds one key and its value for a single slot of UIntHashtable. clone makes a new entry with the
 * same key and the same value reference, so the value object is shared.
 */
package com.ibm.psh.xmi;

class UIntHashtableEntry 
{
	private static final String copyright = 
	  "Licensed Materials-Property of Example Works\n" +
      "(C) Copyright Example Works 1999-All Rights Reserved.\n" +
      "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
      "restricted by GSA ADP Schedule Contract with Example Works.";

    int key;
	Object value;

	protected Object clone() 
	{
        UIntHashtableEntry entry = new UIntHashtableEntry();
	    entry.key = key;
	    entry.value = value;
	    return entry;
	}
}
