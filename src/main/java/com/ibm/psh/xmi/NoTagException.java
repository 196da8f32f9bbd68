package com.ibm.psh.xmi;

/**
 * An <tt>NoTagException</tt> is thrown whenever a required tag
 * is not found.
 */
public class NoTagException extends UMLException {
  private static final String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";
  
  /**
   * Tag to which the exception refers.
   * @see #getTag
   */
  private String tag;
  /**
   * Initializes all fields of the newly created object to default values.
   */
  public NoTagException() {
  }
  /**
   * Initializes a newly created object to reference a specific tag.
   * @param message  captures the description of the tag that wasn't found
   */
  public NoTagException(String message) {
    super(message);
    // The message doubles as the tag, so getTag and the superclass message hold the same text. The
    // no-argument constructor leaves the tag null.
    tag     = message;
  }
  /**
   * Returns the tag that was not found.
   */
  public String getTag() {
    return tag;
  }
}
