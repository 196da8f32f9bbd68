package com.ibm.psh.jmod;

import java.util.Vector;

/**
 * The DeleteEventSupport is used by each construct to handle the listeners
 * and firing the events for that construct.
 */
class DeleteEventSupport {
    private Id construct;
    private Vector listeners;
    private static final String copyright =
    "Licensed Materials-Property of Acme Works\n" +
    "(C) Copyright Acme Works 1999-All Rights Reserved.\n" + 
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Works.";

    /**
     * Constructor for DeleteEventSupport.
     * 
     * @param constructIn The construct for which the delete support is created
     */
    DeleteEventSupport(Id constructIn) {
	construct = constructIn;
    }

    /**
     * Add a listener to the Listener list.
     * 
     * @param listener The listener to add
     */
    void addDeleteListener(DeleteListener listener) {
	// The listener list is created on first add. Firing or removing before then does nothing.
	if (listeners == null)
	    listeners = new Vector();
	listeners.addElement(listener);
    }

    /**
     * Fire a DeleteEvent and notify each listener that
     * this construct is being deleted
     */
    void fireDelete() {
	if (listeners == null)
	    return;
	// Iterates over a clone, so listeners may add or remove listeners during delivery without
	// changing this pass.
	Vector listenersCopy = (Vector)listeners.clone();
	// One event instance is shared by every listener.
	DeleteEvent deleteEvent = new DeleteEvent(construct);
	for (int i = 0; i < listenersCopy.size(); i++) {
	    DeleteListener listener = (DeleteListener)listenersCopy.
				      elementAt(i);
	    listener.deleted(deleteEvent);
	}
    }

    /**
     * Remove a listener from the Listener list.
     * 
     * @param listener The listener to remove
     */
    void removeDeleteListener(DeleteListener listener) {
	if (listeners == null)
	    return;
	// Adding the same listener twice registers it twice. Each removal drops only its first
	// occurrence.
	listeners.removeElement(listener);
    }
}
