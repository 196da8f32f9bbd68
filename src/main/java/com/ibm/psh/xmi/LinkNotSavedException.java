package com.ibm.psh.xmi;

/**
 * This exception is thrown when a link to a construct was not preserved
 * but was intended to be preserved.
 */
public class LinkNotSavedException extends UMLException {
  /**
   * The three-argument constructor is the only one that sets construct, link and linked. The other
   * constructors leave all three null, so callers of the getters must allow for null.
   */
  private static final String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";
  
  /**
   * Link which failed to be saved.
   * @see #getLink
   */
  private Link link;
  /**
   * The construct from which the link originated.
   * @see #getConstruct
   */
  private Id construct;
  /**
   * The Id to which the link referred.
   * @see #getLinked
   */
  private Id      linked;
  /**
   * Initializes all fields of the newly created object to default values.
   */
  public LinkNotSavedException() {
  }
  /**
   * Initializes a newly created object to reference a specific link.
   * @param _construct   the construct from which the link originated
   * @param _link        the link which was lost
   * @param _linked      the id to which the link originally connected
   */
  public LinkNotSavedException(Id _construct, Link _link, Id _linked) {
    construct = _construct;
    link      = _link;
    linked    = _linked;
  }
  /**
   * Initializes a newly created object such that diagnostics
   * information can be retrieved by calling the toString method.
   * 
   * @param message  a human-readable description of the exception
   */
  public LinkNotSavedException(String message) {
    // Only the message is recorded. getConstruct, getLink and getLinked all return null for an
    // exception built this way.
    super(message);
  }
  /**
   * Returns the the construct from which the link originated.
   */
  public Id getConstruct() {
    // This value came from the three-argument constructor and may be null.
    return construct;
  }
  /**
   * Returns the the link which was to be preserve in the save process.
   */
  public Link getLink() {
    return link;
  }
  /**
   * Returns the id to which the link originally connected.
   */
  public Id   getLinked() {
    return linked;
  }
}
