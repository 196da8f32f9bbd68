package com.ibm.psh.jmod;

import java.util.Vector;

/**
*
* The AddSetSupport class manages the addition of addSetListener to a Base.
* It provides the addSetListener and fire methods to the Base.
* <p> Support classes are a way of providing multiple inheritance to java.
*/
class AddSetSupport implements AddListener, NewCallListener
{
    private final static String copyright = 
"Licensed Materials-Property of Example\n" +
"(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Corp.";             

    private Vector listeners;
    
    /**
     * The first add since the last BEGIN_ADD_SET, or null if none has occurred yet.
     */
    private AddEvent event;
    
    public AddSetSupport(Base base)
    {
        // Registers with both the base's add events and the API's call events, so it sees adds and
        // the brackets around them.
        base.getAddSupport().addAddListener(this);
        JavaAPI.getJavaAPI().addCallListener(this);                             
    }

    public void addAddSetListener(AddSetListener l) 
    {
        if (listeners == null)
        {
            listeners = new Vector();
        }
        listeners.addElement(l);
    }


    /*
      AddListener interface
     */
    
    // keeps only the first add event after a BEGIN_ADD_SET
    public void added(AddEvent e)
    {
        if (event == null)
        {
            // Later adds inside the same bracket, such as child elements, do not replace the first
            // one.
            event = e;
        }
    }
    
    /*
      NewCallListener interface
    */

    public boolean filterCallType(CallType type)
    {
        if ((type == CallType.BEGIN_ADD_SET) ||
            (type == CallType.END_ADD_SET))
        {
            return true;
        }                           
        return false;
    }

    
    public void apiCalled(CallEvent e)
    {
        if (e.getCallType() == CallType.BEGIN_ADD_SET)
        {
            // Cleared so an add from an earlier bracket is not reported again.
            event = null;
        }               
        else if (e.getCallType() == CallType.END_ADD_SET)
        {
            // The event is not cleared after firing, so a second END without a BEGIN fires the
            // same event again.
            fireAddSet();
        }
    }

    // accept every type; the listeners filter on the type themselves.
    public boolean filterType(Type type)
    {
        return true;
    }
    

    private void fireAddSet()
    {
        if (listeners == null)
            return;

        if (JavaAPI.getJavaAPI().isLoading())
            return;
        
        // Make a copy so that a listener can remove itself if it likes.
        Vector targets;
        targets = (Vector)listeners.clone();

        for (int i = 0; i < targets.size(); i++)
        {
            AddSetListener target = (AddSetListener)targets.elementAt(i);

            // Nothing is fired when no add occurred inside the bracket.
            if (event != null)
                if (target.filterType(event.getType()))
                {
                    target.addedAndSet(event);
                }
        }
    }
    

    
    public void removeAddSetListener(AddSetListener l)
    {
        if (listeners == null)
            return;

        listeners.removeElement(l);
    }
}
