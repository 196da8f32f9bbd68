/*
 * Passes add events from one base's add support on to registered AnyAddListener objects, and
 * listens to JavaAPI begin and end set calls. While a set is open, the first add event is held and
 * delivered at the matching end call, and later adds in the same set go out at once. fireAnyAdd
 * drops events while the API is loading.
 */
package com.ibm.psh.jmod;

import java.util.Vector;

class AnyAddSupport implements AddListener, NewCallListener {
    private static final String copyright = "Licensed Materials-Property of Example Vendor\n" +
	    "(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
	    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	    "restricted by GSA ADP Schedule Contract with Example Vendor.";
    /**
     * Created by the first addAnyAddListener call; while it is null, firing does nothing.
     */
    private Vector listeners;
    /**
     * First add event of the open set, or null when none is held.
     */
    private AddEvent event;
    private boolean delayFlag;

    AnyAddSupport(Base base) {
	base.getAddSupport().addAddListener(this);
	JavaAPI.getJavaAPI().addCallListener(this);
	delayFlag = false;
    }//-----------------------------------------------------------------------------

    void addAnyAddListener(AnyAddListener l) {
	if (listeners == null)
	    listeners = new Vector();
	listeners.addElement(l);
    }//-----------------------------------------------------------------------------

    public void added(AddEvent event) {
	// Once an event is held, further adds fall to the else branch and fire immediately.
	if (null == this.event && delayFlag) {
	    this.event = event;
	} else {
	    fireAnyAdd(event);
	}
    }//-----------------------------------------------------------------------------

    public void apiCalled(CallEvent event) {
	if (event.getCallType() == CallType.BEGIN_ADD_SET || event.getCallType() == CallType.BEGIN_INSTANCE_SET
		|| event.getCallType() == CallType.BEGIN_LINK_SET) {
	    delayFlag = true;
	    // Clearing here drops an event left over from an earlier set.
	    this.event = null;
	} else if (event.getCallType() == CallType.END_ADD_SET || event.getCallType() == CallType.END_INSTANCE_SET
		|| event.getCallType() == CallType.END_LINK_SET) {
	    delayFlag = false;
	    // A set with no adds leaves this null, and fireAnyAdd then returns without notifying.
	    fireAnyAdd(this.event);
	}
    }//-----------------------------------------------------------------------------

    public boolean filterCallType(CallType callType) {
	if (callType != CallType.BEGIN_ADD_SET && callType != CallType.END_ADD_SET
		&& callType != CallType.BEGIN_INSTANCE_SET && callType != CallType.END_INSTANCE_SET
		&& callType != CallType.BEGIN_LINK_SET && callType != CallType.END_LINK_SET)
	    return false;
	else
	    return true;
    }//-----------------------------------------------------------------------------

    public boolean filterType(Type type) {
	return true;
    }//-----------------------------------------------------------------------------

    private void fireAnyAdd(AddEvent event) {
	if (listeners == null)
	    return;
	if (JavaAPI.getJavaAPI().isLoading())
	    return;
	if (null == event)
	    return;
	// Iterating a clone lets listeners register or remove listeners during anyAdd without
	// disturbing this loop.
	Vector listenersCopy = (Vector) listeners.clone();
	for (int i = 0; i < listenersCopy.size(); i++) {
	    AnyAddListener l = (AnyAddListener) listenersCopy.elementAt(i);
	    // Each listener's filterType decides whether it sees this event's type.
	    if (l.filterType(event.getType()))
		l.anyAdd(event);
	}
    }//-----------------------------------------------------------------------------

    void removeAnyAddListener(AnyAddListener l) {
	if (listeners == null)
	    return;
	listeners.removeElement(l);
    }
}
