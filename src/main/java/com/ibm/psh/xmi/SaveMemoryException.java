package com.ibm.psh.xmi;

/**
 * Save-memory mode can only be set before the session is created.
 */
public class SaveMemoryException extends UMLException {
  public SaveMemoryException() {
  }
  public SaveMemoryException(String message) {
    super(message);
  }
}
