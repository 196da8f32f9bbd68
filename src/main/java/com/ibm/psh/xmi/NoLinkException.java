package com.ibm.psh.xmi;

/**
 * An instance of this class is thrown when an expected <tt>Link</tt> of a
 * specific type is not found associated with a given construct.
 */
public class NoLinkException extends UMLException {
  private static final String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * The construct from which the <tt>Link</tt> originated.
   * @see #getConstruct
   */
  private Id construct;
  /**
   * The associated construct that should be link to the construct.
   * @see #getAssociated
   */
  private Id associated;
  /**
   * The <tt>Link</tt> to which the exception refers.
   * @see #getLink
   */
  private Link link;
  
  //********************************************************************************************************************
  // Constructors - Fields initialized in order listed.
  //********************************************************************************************************************
  
  /**
   * Initializes all fields of the newly created object to default values.
   */
  public NoLinkException() {
  }
  /**
   * Initializes a newly created object to reference a specific link.
   * @param _construct   the construct from which the link originated
   * @param _link        the link which was not found
   * @param _associated  the id to which the link should connect
   */
  public NoLinkException(Id _construct, Link _link, Id _associated) {
    // The three-argument constructor is the only one that sets construct, link and associated. It
    // passes no message to the superclass.
    construct  = _construct;
    link       = _link;
    associated = _associated;
  }
  /**
   * Initializes a newly created object such that diagnostics
   * information can be retrieved by calling the toString method.
   * 
   * @param message  a human-readable description of the exception
   */
  public NoLinkException(String message) {
    // Only the message is recorded. getConstruct, getLink and getAssociated all return null for an
    // exception built this way.
    super(message);
  }
  /**
   * Returns the the construct that should have a link to the specified
   * construct.
   */
  public Id getAssociated() {
    // This returns the value given as the third constructor argument, which may be null.
    return associated;
  }
  /**
   * Returns the the construct from which the <tt>Link</tt> originated.
   */
  public Id getConstruct() {
    // This returns the value given as the first constructor argument, which may be null.
    return construct;
  }
  /**
   * Returns the <tt>Link</tt> to which the exception refers.
   */
  public Link getLink() {
    // This returns the value given as the second constructor argument, which may be null.
    return link;
  }
}
