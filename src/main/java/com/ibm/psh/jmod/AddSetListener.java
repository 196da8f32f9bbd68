package com.ibm.psh.jmod;

import java.util.EventListener;

/**
 * The AddSetListener receives AddEvents once an add and its sets are complete.
 * <p>The AddEvents contain the Id associated with the item added.
 * <p>filterType has a parameter to
 * allow the caller to filter on the type of the object added.
 */
public interface AddSetListener extends EventListener
{
    /**
     * Called once per END_ADD_SET, with the first add seen since the matching BEGIN_ADD_SET.
     */
    public void addedAndSet(AddEvent event);

    public boolean filterType(Type type);
}
