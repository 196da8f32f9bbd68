package com.ibm.psh.jmod;

import java.util.Vector;

/**
 * Support for notifying listeners of an API call.
 * This is a support class, and not an API class.
 */
class NewCallEventSupport {

    /** Vector of NewCallListeners **/
    private Vector listeners;
    
    /**
     * Default constructor.
     */
    public NewCallEventSupport() {
    }

    /**
     * Handles the addition of a NewCallListener
     * @param listener The target of the event notification
     */
    public void addCallListener(NewCallListener listener) {
        // The list exists only after the first add, so fire and remove must handle null.
        if ( null == listeners ) {
            listeners = new Vector();
        }
        listeners.addElement(listener);
    }

    /**
     * Fires the apiCalled event to registered listeners
     * @param type the CallType of the API call that occurred
     */
    public void fireAPICalled(CallType type) {
        Vector candidates = null;

        if ( null == listeners ) return;
        // The loop runs over a copy, so listeners added or removed inside apiCalled do not change
        // the current round.
        candidates = (Vector) listeners.clone();

        CallEvent event = new CallEvent(JavaAPI.getJavaAPI(), type);
        // All accepting listeners get the same event object, and a listener is called only when
        // its filter accepts the type.
        for ( int i = 0; i < candidates.size(); i++ ) {
            NewCallListener listener = (NewCallListener)candidates.elementAt(i);
            if ( listener.filterCallType(type) ) {
                listener.apiCalled(event);
            }
        }
    }

    /**
     * Handles the removal of a NewCallListener
     * @param listener The target of the event notification
     */
    public void removeCallListener(NewCallListener listener) {
        if ( null == listeners ) return;
        listeners.removeElement(listener);
    }

}
