package com.ibm.psh.xmi;

/**
 * The construct cannot be added to this container.
 */
public class BadContainerException extends UMLException {
  public BadContainerException() {
  }
  public BadContainerException(String message) {
    super(message);
  }
}
