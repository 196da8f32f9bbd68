package com.ibm.psh.xmi;

/**
 * A construct saved to a zip file has no xmiFile tag.
 */
public class XMIFileNotSetException extends UMLException {
  public XMIFileNotSetException() {
  }
  public XMIFileNotSetException(String message) {
    super(message);
  }
}
