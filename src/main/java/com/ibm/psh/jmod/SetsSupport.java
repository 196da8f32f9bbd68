package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Support for allSets events.
 */

class SetsSupport implements NewCallListener, SetListener {
	private static final java.lang.String copyright = "Licensed Materials-Property of Acme\n" +
	                                                  "(C) Copyright Acme Inc. 1999-All Rights Reserved.\n" +
	                                                  "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	                                                  "restricted by GSA ADP Schedule Contract with Acme Inc.";

 private Base construct;
 private Hashtable propSetListeners;
 private Vector allProperties;


 public SetsSupport(Base construct)
 {
  this.construct = construct;
  propSetListeners = new Hashtable();
  allProperties = new Vector();

  // Listen for begin and end of sets calls
  JavaAPI.getJavaAPI().addCallListener(this);
 }

 /**
  * Register a allSets listener.
  * @param properties   The properties to be tracked.
  * @param listener    The listener.
  */
 void addSetsListener(Vector properties, SetsListener listener)
 {
  PropertySet set = null;
  Enumeration keys = propSetListeners.keys();
  while (keys.hasMoreElements()) {
   PropertySet propSet = (PropertySet) keys.nextElement();
   // An existing group with equal properties is reused, so callers asking for the same properties
   // share one group.
   if (propSet.equals(properties)) {
    set = propSet;
    break;
   }
  }

  Vector listeners = null;
  if (set == null) {
   set = new PropertySet(properties);
   listeners = new Vector();
   propSetListeners.put(set, listeners);
   // Per-property listeners are registered only for a new group. Properties already tracked are
   // skipped.
   registerSetListeners(properties);
  } else
   listeners = (Vector) propSetListeners.get(set);

  listeners.addElement(listener);
 }

 public void apiCalled(CallEvent event)
 {
  // On beginSets, clear current set lists
  if (event.getCallType() == CallType.BEGIN_SETS) {
   Enumeration keys = propSetListeners.keys();
   while (keys.hasMoreElements()) {
    PropertySet propSet = (PropertySet) keys.nextElement();
    // Clears every group's marks, so sets made before BEGIN_SETS do not count.
    propSet.reset();
   }
  } 
  
  // End of API call
  else if (event.getCallType() == CallType.END_SETS) {
   fireSets();
  }
 }

 /**
  * Only begin and end of sets calls are of interest.
  */
 public boolean filterCallType(CallType type)
 {
  if (type == CallType.BEGIN_SETS || type == CallType.END_SETS)
   return true;
  else
   return false;
 }

 /**
  * If any of the sets are done, fire them.
  */
 private void fireSets()
 {
  Enumeration keys = propSetListeners.keys();
  while (keys.hasMoreElements()) {
   PropertySet propSet = (PropertySet) keys.nextElement();

   if (propSet.allSet()) {
    Vector listeners = (Vector) propSetListeners.get(propSet);
    // Iterates over a copy, so listeners can change registration during allSet().
    listeners = (Vector) listeners.clone();

    Vector setEvents = propSet.getSetEvents();
    for (int i = 0; i < listeners.size(); i++)
     ((SetsListener) listeners.elementAt(i)).allSet(setEvents);
   }
  }
 }

 /**
  * Make sure we have a set event listener for each property in the set.
  */
 private void registerSetListeners(Vector properties)
 {
  Enumeration elements = properties.elements();
  while (elements.hasMoreElements()) {
   java.lang.Object propOrUser = elements.nextElement();
   if (!allProperties.contains(propOrUser)) {
    construct.getSetSupport().addSetListener(propOrUser, this);
    allProperties.addElement(propOrUser);
   }
  }
 }

 void removeSetsListener(SetsListener listener)
 {
  Enumeration keys = propSetListeners.keys();
  while (keys.hasMoreElements()) {
   java.lang.Object key = keys.nextElement();
   Vector listeners = (Vector) propSetListeners.get(key);
   // Removes the listener only from the first group holding it. Empty groups and their set
   // listeners remain.
   if (listeners.removeElement(listener))
    return;
  }
 }

 public void set(SetEvent event)
 {
  Enumeration keys = propSetListeners.keys();
  while (keys.hasMoreElements()) {
   PropertySet set = (PropertySet) keys.nextElement();
   // Every group sees every set event. markAsSet decides whether it applies.
   set.markAsSet(event);
  }
 }
}
