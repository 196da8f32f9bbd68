package com.ibm.psh.xmi;

/**
 * A <tt>NoPropertyException</tt> indicates that an expected property
 * was not set on a particular construct.
 *
 */
public class NoPropertyException extends UMLException {
  private static final String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";
  
  /**
   * The property which was not found on the construct.
   * @see #getProperty
   */
  private Property property;
  
  /**
   * Initializes all fields of the newly created object to default values.
   */
  public NoPropertyException() {
  }
  /**
   * Initializes a newly created object to reference a specific property.
   * @param _property    the property which was not found on the construct
   */
  public NoPropertyException(Property _property) {
    // This constructor sets the property but passes no message up. The other constructors leave
    // the property null.
    property = _property;
  }
  /**
   * Initializes a newly created object such that diagnostics
   * information can be retrieved by calling the toString method.
   * 
   * @param message  a human-readable description of the exception
   */
  public NoPropertyException(String message) {
    // Only the message is recorded, so getProperty returns null for an exception built this way.
    super(message);
  }
  /**
   * Returns the the property that should have been set on the specified
   * construct.
   */
  public Property getProperty() {
    // This is null unless the Property constructor was used.
    return property;
  }
}
