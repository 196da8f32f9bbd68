package com.ibm.psh.xmi;

/**
 * Entry of a UHashtable bucket chain.
 */
class UHashtableEntry {
  int hash;
  Object key;
  Object value;
  UHashtableEntry next;

  /**
   * Copies the entry and the rest of its chain; keys and values are shared.
   */
  protected Object clone() {
    UHashtableEntry entry = new UHashtableEntry();
    entry.hash = hash;
    entry.key = key;
    entry.value = value;
    entry.next = (next != null) ? (UHashtableEntry) next.clone() : null;
    return entry;
  }
}
