package com.ibm.psh.jmod;

import java.util.EventObject;

/**
 * Delete events are triggered when a construct is deleted.
 */

public class DeleteEvent extends EventObject {
    private Id construct;
    private static final String copyright =
    "Licensed Materials-Property of Acme Works\n" +
    "(C) Copyright Acme Works 1999-All Rights Reserved.\n" + 
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Works.";

    /**
     * Constructor for DeleteEvent.
     * 
     * @param construct The construct that will be deleted
     */
    public DeleteEvent(Id construct) {
	// The id doubles as the EventObject source. EventObject rejects a null source with
	// IllegalArgumentException.
	super(construct);
	this.construct = construct;
    }

    /**
     * Return the id of the construct causing the event.
     * 
     * @return The id of the construct causing the event
     */
    public Id getId() {
	return construct;
    }
}
