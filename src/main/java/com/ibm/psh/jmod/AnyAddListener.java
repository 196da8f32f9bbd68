package com.ibm.psh.jmod;

import java.util.EventListener;

/**
 * This interface is implemented by listeners that are notified
 * when an element is added to the model.
 *
 * Filtered by :  the type of the added element.
 */

public interface AnyAddListener extends EventListener {
    /**
     * Called for each added element of a type accepted by filterType.
     */
    public void anyAdd(AddEvent ae);
    
    /**
     * Returning false skips the event for that element type.
     */
    public boolean filterType(Type type);
}
