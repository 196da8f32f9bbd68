package com.ibm.psh.xmi;

import java.util.EventListener;

/**
 * An <tt>ListenerNotFoundException</tt> is thrown when a listener
 * has been requested to be removed, but is not a listener that was previously
 * added.
 */
public class ListenerNotFoundException extends UMLException {
  private static final String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";
  
  //********************************************************************************************************************
  // Data Members
  //********************************************************************************************************************
  
  /**
   * Listener which was not found when trying to remove it.
   * @see #getListener       
   */
  private EventListener listener;
  
  //********************************************************************************************************************
  // Constructors - Fields initialized in order listed.
  //********************************************************************************************************************
  
  /**
   * Initializes all fields of the newly created object to default values.
   */
  public ListenerNotFoundException() {
  }
  /**
   * Initializes a newly created object to reference a specific listener.
   * @param _listener         the listener which does not exist.
   */
  public ListenerNotFoundException(EventListener _listener) {
    // This constructor sets the listener but passes no message to the superclass. The other two
    // constructors leave the listener null.
    listener = _listener;
  }
  /**
   * Initializes a newly created object such that diagnostics
   * information can be retrieved by calling the toString method.
   * 
   * @param message  a human-readable description of the exception
   */
  public ListenerNotFoundException(String message) {
    // Only the message is recorded, so getListener returns null for an exception built this way.
    super(message);
  }
  /**
   * Returns the listener which was not found when trying to remove it.
   */
  public EventListener getListener() {
    // The result may be null. That happens when the message constructor was used, or when the
    // listener that could not be removed was itself null.
    return listener;
  }
}
