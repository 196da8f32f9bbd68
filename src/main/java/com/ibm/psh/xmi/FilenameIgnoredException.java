package com.ibm.psh.xmi;

/**
 * Warning: every construct saved has an xmiFile tag, so the file name given is ignored.
 */
public class FilenameIgnoredException extends UMLException {
  public FilenameIgnoredException() {
  }
  public FilenameIgnoredException(String message) {
    super(message);
  }
}
