package com.ibm.psh.xmi;

/**
 * This exception indicates that a construct did not specify that it is
 * contained by another construct.
 */
public class NoContainLinkException extends UMLException {
  private static final String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";
  
  /**
   * The construct from which the <tt>Link</tt> originated.
   * @see #getConstruct
   */
  private Id construct;
  /**
   * Initializes all fields of the newly created object to default values.
   */
  public NoContainLinkException() {
  }
  /**
   * Initializes a newly created object to reference a specific construct.
   * @param _construct   the construct from which the <tt>Link</tt> originated
   */
  public NoContainLinkException(Id _construct) {
    // This constructor sets the construct but passes no message up. The other constructors leave
    // the construct null.
    construct = _construct;
  }
  /**
   * Initializes a newly created object such that diagnostics
   * information can be retrieved by calling the toString method.
   * 
   * @param message  a human-readable description of the exception
   */
  public NoContainLinkException(String message) {
    // Only the message is recorded, so getConstruct returns null for an exception built this way.
    super(message);
  }
  /**
   * Returns the the construct from which the <tt>Link</tt> originated.
   */
  public Id getConstruct() {
    // This is null unless the Id constructor was used.
    return construct;
  }
}
