package com.ibm.psh.xmi;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * This Enumeration is used to walk through the keys or the values in a <code>UHashtable</code>.
 */
class UHashtableEnumerator implements Enumeration {
	private static final String copyright = "Licensed Materials-Property of Example Corp\n"
			+ "(C) Copyright Example Corp. 1999-All Rights Reserved.\n"
			+ "US Government Users Restricted Rights-Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	boolean keys;

	int index;

	UHashtableEntry table[];

	UHashtableEntry entry;

	UHashtableEnumerator(UHashtableEntry table[], boolean keys) {
		this.table = table;
		this.keys = keys;
		// Walks the buckets from the last index down, and each chain from head to tail. Keys and
		// values share this order, which toString relies on.
		this.index = table.length;
	}
/*
 * Indicates if there are more elements in a table.
 */

	public boolean hasMoreElements() {
		if (entry != null)
			return true;
		while (index-- > 0) {
			// The found chain head is kept in entry, so the following nextElement returns it
			// without scanning again.
			if ((entry = table[index]) != null)
				return true;
		}
		return false;
	}
/*
 * Returns the next element.
 */

	public Object nextElement() {
		if (entry == null)
			while ((index-- > 0) && ((entry = table[index]) == null));
		if (entry != null) {
			UHashtableEntry e = entry;
			entry = e.next;
			return keys ? e.key : e.value;
		}
		throw new NoSuchElementException("UHashtableEnumerator");
	}
}
