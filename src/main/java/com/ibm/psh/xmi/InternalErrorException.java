package com.ibm.psh.xmi;

/**
 * The model or its metamodel is inconsistent.
 */
public class InternalErrorException extends UMLException {
  public InternalErrorException() {
  }
  public InternalErrorException(String message) {
    super(message);
  }
}
