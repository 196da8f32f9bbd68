package com.ibm.eom;

/**
 * Model exception that carries the name of the file it refers to.
 */
public class FileNotFoundException extends ModelException {

  private static final String copyright =
    "Licensed Materials-Property of Acme Software\n" + 
    "(C) Copyright Acme Software 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Software.";

  private String file;

  /**
   * Construct an Exception
   */
  public FileNotFoundException() {
    super();
  }

  public FileNotFoundException(String detail) {
    super(detail);

    // Only this constructor records a file name, and it reuses the detail message as that name;
    // the no-argument constructor leaves it null.
    this.file = detail;
  }

  /**
   * Return the name of the file
   */
  public String getFile() {
    // Returns null when the exception was built without a detail message.
    return file;
  }

}
