package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class passes the Add Events of a model element and everything
 * it owns on to the registered AnyAddRListeners.
 */

class AnyAddRSupport implements AnyAddListener {

/**
  * This is the list of the listeners registered with this instance of
  * AddRSupport. 
  */
    Vector listeners;
/**
  * This is the basic constructor for the AddRSupport object. It registers
  * this instance with the given base and with every element it owns,
  * recursively.
  *
  * @param base The objects whose add support will be affected by
  *             this instance
  */

    AnyAddRSupport(Base base) {
	// Breadth-first walk that registers this instance with the base and everything it owns, at any
	// depth.
	Vector bases = new Vector();
	bases.addElement(base);
	while (bases.size() > 0) {
	    Base nextBase = (Base) bases.firstElement();
	    bases.removeElementAt(0);
	    nextBase.getAnyAddSupport().addAnyAddListener(this);
	    Enumeration e = nextBase.getOwnList();
	    while (e.hasMoreElements()) {
		bases.addElement(e.nextElement());
	    }
	}
    }
/**
  * This method adds an AnyAddRListener to this instance of AddRSupport.
  *
  * @param listener The listener to add.
  */

    void addListener(AnyAddRListener listener) {
	// The list is created on first use. A null list means no listeners, and both fireAnyAddR and
	// removeListener accept that case.
	if (listeners == null) {
	    listeners = new Vector();
	}
	listeners.addElement(listener);
    }
/**
  * This method registers with the added base and notifies all the
  * listeners that the base belonging to the id has been added.
  *
  * @param ae The AddEvent containing data needed to process the
  *           AddRListen ers.
  */

    public void anyAdd(AddEvent ae) {
	Id id = ae.getAddedId();
	Base added = Ids.getIds().getBase(id);
	if (added != null) {
	// Registering with the new element means later additions below it are forwarded too. Anything
	// it already owns is not walked here.
	added.getAnyAddSupport().addAnyAddListener(this);
	}

	/* notify all registered AddRListeners that the object has been added */
	
	fireAnyAddR(ae);
    }
/** 
  * Defines the type of events to listen for.  All types are accepted.
  *
  * @param type  The object type to check
  * @return boolean Always true.
  */

    public boolean filterType(Type type) {
	// Every type is accepted here, and filtering happens per AnyAddRListener in fireAnyAddR.
	return true;
    }
/**
  * This method is used to notify all of the registered AddRListeners
  * that an Object type that they are interested in has been created. 
  * @param ae The event of the object which has been added.
  */

    private void fireAnyAddR(AddEvent ae) {
	if (listeners == null) {
	    return;
	}
	if (ae == null) {
	    return;
	}
	// A copy is iterated, so listeners may add or remove themselves during notification without
	// disturbing the loop.
	Vector v = (Vector) listeners.clone();
	for (int i = 0; i < v.size();i++) {
	    AnyAddRListener l = (AnyAddRListener) v.elementAt(i);
	    if (l.filterType(ae.getType())) {
		l.anyAddR(ae);
	    }
	}
    }
/**
  * This method is handles the process of deleting listeners.
  *
  * @param listener The listener to remove.
  */

    void removeListener(AnyAddRListener listener) {
	if (listeners == null) {
	    return;
	}
	listeners.removeElement(listener);
    }
}
