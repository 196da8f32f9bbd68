/*
 * Walks a UHashtable bucket array from its last index down to 0, following each bucket's chain
 * through next and returning either keys or values according to the flag. hasMoreElements may
 * advance index and cache the next entry, which nextElement then consumes, so calling it first
 * skips nothing.
 */
package com.ibm.eom;

import java.util.Enumeration;
import java.util.NoSuchElementException;

class UHashtableEnumerator  implements Enumeration
{
  private static final String copyright = "Licensed Materials-Property of Northwind\n" +
                                           "(C) Copyright Northwind 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Northwind.";

  boolean keys;
  int index;
  UHashtableEntry[] table;
  UHashtableEntry entry;

  UHashtableEnumerator (UHashtableEntry[] table, boolean keys)
  {
    this.table = table;
    this.keys = keys;
    this.index = table.length;
  }

  public boolean hasMoreElements()
  {
    if (entry != null)
    {
      return true;
    }
    while (index-- > 0) {
      if ((entry = table[index]) != null)
      {
        return true;
      }
    }
    return false;
  }

  public Object nextElement()
  {
    // Scans forward only when no entry is cached; once every bucket is passed, index stays below 0
    // and the exception follows.
    if (entry == null)
    {
      while ((index-- > 0) && ((entry = table[index]) == null));
    }

    if (entry != null)
    {
      UHashtableEntry e = entry;
      entry = e.next;
      return keys ? e.key : e.value;
    }

    throw new NoSuchElementException("UHashtableEnumerator");
  }

}
