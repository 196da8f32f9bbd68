package com.ibm.psh.xmi;

/**
 * Base of every exception the UML model framework throws.
 */
public class UMLException extends Exception {
  public UMLException() {
  }
  public UMLException(String message) {
    super(message);
  }
}
