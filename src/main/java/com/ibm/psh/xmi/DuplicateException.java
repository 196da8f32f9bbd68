package com.ibm.psh.xmi;

/**
 * The link or UUID already exists.
 */
public class DuplicateException extends UMLException {
  public DuplicateException() {
  }
  public DuplicateException(String message) {
    super(message);
  }
}
