package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The PropertySet class contains a set of properties to monitor when loading.
 * The class keeps track of wether the properties have been set.
 *
 * @see JavaAPI
 *
 *
 */

class PropertySet {
    private static final
    String copyright = "Licensed Materials-Property of Acme\n" +
                       "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" +
                       "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                       "restricted by GSA ADP Schedule Contract with Acme Corp.";

    private Vector properties;
    private Vector setEvents;
    private boolean[]  set;

/**
 * Creates the set for the given properties, none of them marked as set.
 */
    PropertySet(Vector properties) {
        // Vector.clone() is shallow. Later changes to the caller's Vector do not change this set,
        // but the Property objects themselves are shared.
        this.properties = (Vector) properties.clone();
        setEvents = new Vector(properties.size());
        // set[i] belongs to properties.elementAt(i). Both are sized from the same list, so the
        // indexes line up.
        set = new boolean[properties.size()];
    }

/**
 * Returns <code>true</code> iff all the properties in the set have been set.
 *
 * @return <code>true</code> if all properties are set.
 */
    boolean allSet() {
        // An empty property list counts as all set.
        for (int i = 0; i < set.length; i++)
            if (!set[i]) return false;
        return true;
    }

/**
 * Returns <code>true</code> iff the given property is one of the properties in the set.
 *
 * @param property The Object to check.
 * @return <code>true</code> if the Object is in the correct Property set.
 */
    boolean contains(java.lang.Object property) {
        if (property == null) return false;
        return properties.contains(property);
    }

/**
 * Returns <code>true</code> iff the passed in Vector of properties has the same
 * Objects as the Vector of properties in the set.
 * 
 * @param properties The Property vector to check.
 * @return <code>true</code> if the checked vector is the same as the set vector.
 */
    boolean equals(Vector properties) {
        // This overloads, not overrides, Object.equals, so collections never call it. With
        // duplicates it is not set equality: [A, A, B] and [A, B, B] compare equal.
        if (this.properties.size() != properties.size()) return false;
        Enumeration e = properties.elements();
        while (e.hasMoreElements()) {
            if (!this.properties.contains(e.nextElement())) return false;
        }
        return true;
    }

/**
 * Returns the vector of set events in the set.
 *
 * @return The vector of set events.
 */
    Vector getSetEvents() {
        // Returns the live Vector. reset() empties it in place.
        return setEvents;
    }

/**
 * Marks the given Property from the SetEvent as being set.
 *
 * @param e The event to note.
 */
    void markAsSet(SetEvent e) {
        java.lang.Object property = e.getProperty();
        // When no Property is given, the user property is used as the key.
        if (property == null) property = e.getUserProperty();
        int index = properties.indexOf(property);
        // Properties outside the set are ignored, and their event is not recorded.
        if (index == -1) return;
        set[index] = true;
        // Setting the same property again adds its event a second time.
        setEvents.addElement(e);
    }

/**
 * Resets the set to mark no properties as being set.
 */
    void reset() {
        // Clears the events and flags but keeps the property list.
        setEvents.removeAllElements();
        for (int i = 0; i < set.length; i++) {
            set[i] = false;
        }
    }
}
