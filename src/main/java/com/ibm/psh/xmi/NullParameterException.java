package com.ibm.psh.xmi;

/**
 * A required parameter is null.
 */
public class NullParameterException extends UMLException {
  public NullParameterException() {
  }
  public NullParameterException(String message) {
    super(message);
  }
}
