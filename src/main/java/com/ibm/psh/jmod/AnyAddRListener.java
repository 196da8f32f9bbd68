package com.ibm.psh.jmod;

import java.util.EventListener;

/**
 * This interface is implemented by listeners that are notified
 * when an element is added anywhere below a given model element.
 *
 * Filtered by :  the type of the added element.
 */

public interface AnyAddRListener extends EventListener {
    /**
     * Called for additions anywhere below the registered element.
     */
    public void anyAddR(AddEvent ae);
    
    /**
     * fireAnyAddR calls anyAddR only when this returns true for the event's type.
     */
    public boolean filterType(Type type);
}
