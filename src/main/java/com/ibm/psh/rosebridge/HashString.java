package com.ibm.psh.rosebridge;

/**
 * Keeps the given string reference in a HashedObject subclass.
 */
class HashString extends HashedObject {
  String str;
  public HashString(String str) {
    this.str = str;
  }
}
