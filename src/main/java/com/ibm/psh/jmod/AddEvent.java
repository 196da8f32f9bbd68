/*
 * An event whose source is the parent Id. It carries the newly added Id and, optionally, its Type;
 * the two-argument constructor leaves the Type null.
 */
package com.ibm.psh.jmod;

import java.util.EventObject;

/**
* The AddEvent class provides the object sent to the listeners on an add event.
*/
public class AddEvent extends EventObject
{
    private final static String copyright = 
"Licensed Materials-Property of Example\n" +
"(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Corp.";             

    private Id id;
    private Type newType;

    public AddEvent(Id source, Id newId)
    {
        super(source);
        id = newId;
        newType = null;
    }
    
    public AddEvent(Id source, Id newId, Type type)
    {
        super(source);
        id = newId;
        newType = type;
    }
    

    public Id getAddedId()
    {
        return id;
    }

    public Type getType()
    {
        return newType;
    }

    /**
     * Returns null when the event source is not an Id. Otherwise it casts the source.
     */
    public Id getParent()
    {
        if (source instanceof Id)
        {
            return (Id)getSource();
        }               
        else
        {
            return null;
        }               
    }
}
