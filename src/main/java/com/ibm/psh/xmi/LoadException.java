package com.ibm.psh.xmi;

/**
 * A <tt>LoadException</tt> is thrown when an exception occurs that prevents the
 * loading of a UML model.
 */
public class LoadException extends UMLException {
  private static final String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";
  
  /**
   * Exception preventing the successful load
   * @see #getException
   */
  private Exception exception;

  //********************************************************************************************************************
  // Constructors - Fields initialized in order listed.
  //********************************************************************************************************************
  
  /**
   * Initializes all fields of the newly created object to default values.
   */
  public LoadException() {
  }
  /**
   * Initializes a newly created object to record a specific exception that
   * prevented the model from being loaded.
   * 
   * @param exception  the exception which needs to be recorded
   */
  public LoadException(Exception exception) {
    // The wrapped exception is kept only in this field and no message is passed up. getException
    // is therefore the way to reach the underlying failure.
    this.exception = exception;
  }
  /**
   * Initializes a newly created object such that diagnostics
   * information can be retrieved by calling the toString method.
   * 
   * @param message  a human-readable description of the exception
   */
  public LoadException(String message) {
    // Only the message is recorded, so getException returns null for an exception built this way.
    super(message);
  }
  /**
   * Returns the exception that was thrown preventing the successful load.
   */
  public Exception getException() {
    // This is null unless the Exception constructor was used.
    return exception;
  }
}
