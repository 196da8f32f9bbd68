package com.ibm.psh.jmod;

import java.util.Vector;

/**
 * This class helps handle move events dealing with IDs.
 */

class MoveEventSupport {

  private static final String copyright =
    "Licensed Materials-Property of Acme\n" +
    "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Corp.";
  /**
   * Reported as the from id of every event fired here.
   */
  private Id construct;
  private Vector listeners;

  /**
   * Constructor.
   * @param construct the id of the construct to use for these events
   */

  MoveEventSupport(Id construct) {
    this.construct = construct;
  } // end of MoveEventSupport()

  /**
   * Adds a listener to moves.
   * @param listener the listener to be notified
   */

  void addMoveListener(MoveListener listener) {
    // The list is created on first add. Duplicates are kept, so a listener added twice is notified
    // twice.
    if (listeners == null) {
      listeners = new Vector();
    } // end of if
    listeners.addElement(listener);
  } // end of addmoveListener()


  /**
   * Notifies all MoveListeners of a move.
   * @param object the id of the moved object
   * @param target the id of the namespace it was moved to
   */
  
  void fireMove(Id object, Id target) {
    if (listeners == null) {
      return;
    } // end of if
    Vector targetListeners;
    // Listeners may add or remove listeners while being notified without changing this round.
    targetListeners = (Vector)listeners.clone(); // notify a copy of the listener list
    // The from id is always this construct; the target becomes the to id.
    MoveEvent event = new MoveEvent(construct, target, object);
    for (int i = 0; i < targetListeners.size(); i++) {
      MoveListener listener = (MoveListener)targetListeners.elementAt(i);
      listener.moved(event);
    } // end of for
  } // end of fireMove()
  
  /**
   * Removes the provided listener from this list of listeners.
   * @param listener the listener to remove
   */

  void removeMoveListener(MoveListener listener) {
    if (listeners == null) {
      return;
    } // end of if
    // Only the first occurrence of a duplicated listener is removed.
    listeners.removeElement(listener);
  } // end of removeMoveListener()

}
