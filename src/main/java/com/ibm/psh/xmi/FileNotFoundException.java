/*
 * Exception for a missing file whose one-argument form passes the file string to UMLException as
 * its message and keeps it for getFile.
 */
package com.ibm.psh.xmi;

/**
 * Thrown when the file specified does not exist.
 */
public class FileNotFoundException extends UMLException {
  private static final String copyright =
    "Licensed Materials-Property of Fabrikam Labs\n(C) Copyright Fabrikam Labs 1999" +
    "-All Rights Reserved.\nUS Government Users Restricted " +
    "Rights-Use, duplication or disclosure\nrestricted by GSA ADP " +
    "Schedule Contract with Fabrikam Labs.";

  private String file;

  /**
   * With no argument, file stays null and getFile returns null.
   */
  public FileNotFoundException() {}
  public FileNotFoundException(String file) {
    super(file);
    this.file = file;
  }

  public String getFile() {
    return file;
  }
}
