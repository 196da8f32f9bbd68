package com.ibm.psh.jmod;

import java.util.EventListener;

/**
 * An interface for the listener object.
 */

public interface DeleteListener extends EventListener {
    /**
     * An object has been deleted
     * 
     * @param deleteEvent The delete event
     */
    public void deleted(DeleteEvent deleteEvent);
}
