package com.ibm.psh.jmod;

import java.util.Vector;

/**
* The AddEventSupport class manages the addition of addListener to the parent.
* It provides the addListener and fire methods to the parent.
* <p> Support classes are a way of providing multiple inheritance to java.
*/
class AddEventSupport 
{
    private final static String copyright = 
"Licensed Materials-Property of Example\n" +
"(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Corp.";             

    /**
     * Created on first registration. Null means no listener was ever added.
     */
    private Vector listeners;
    
    private Id parent;
    
    public AddEventSupport(Id parent)
    {
        this.parent = parent;
    }

    public void addAddListener(AddListener l) 
    {
        if (listeners == null)
        {
            listeners = new Vector();
        }
        listeners.addElement(l);
    }

    public void fireAddChange(Id addedId)
    {
        if (listeners == null)
            return;

        // No events are fired while loading.
        if (JavaAPI.getJavaAPI().isLoading())
            return;
        
        // Make a copy so that a listener can remove itself if it likes.
        Vector targets;
        targets = (Vector)listeners.clone();

        // Requires the added Id to resolve to a Base.
        Type addedType = 
            Ids.getIds().getBase(addedId).getType();

                                        
        AddEvent event = new AddEvent(parent, addedId, addedType);
        
        for (int i = 0; i < targets.size(); i++)
        {
            AddListener target = (AddListener)targets.elementAt(i);
            /*
              Give the type to the listener so it can decide whether it
              wants the event.
             */
            
            if (addedType == null)
            {
                target.added(event);
            }
            else if (target.filterType(event.getType()))
            {
                target.added(event);
            }
        }
    }
    
    public void removeAddListener(AddListener l)
    {
        if (listeners == null)
            return;

        // Removes one matching entry. A listener registered twice still gets one copy of each
        // event.
        listeners.removeElement(l);
    }
}
