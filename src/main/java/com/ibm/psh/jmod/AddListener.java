package com.ibm.psh.jmod;

import java.util.EventListener;

/**
 * The AddListener receives AddEvents.
 * <p>AddEvents containing the Id associated with the item added.
 * <p>filterType has a parameter to
 * allow the caller to filter on the type of the object added.
 */
public interface AddListener extends EventListener
{
    public void added(AddEvent event);

    /**
     * Return true to receive events for this type. It is not consulted when the event's type is
     * null.
     */
    public boolean filterType(Type type);
}
