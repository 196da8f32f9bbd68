/*
 * Keeps, for one construct, a table from property key to the listeners tracking it. When a
 * property is set, each of those listeners is sent a SetEvent naming that construct. A key is
 * either a Property value or a user property name string, and its type decides which SetEvent
 * field gets filled.
 */
package com.ibm.psh.jmod;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Support for set events.
 */

class SetEventSupport {
	private static final java.lang.String copyright = "Licensed Materials-Property of Acme\n" +
	                                                  "(C) Copyright Acme Inc. 1999-All Rights Reserved.\n" +
	                                                  "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	                                                  "restricted by GSA ADP Schedule Contract with Acme Inc.";

 private Id construct;
 /**
  * Maps each key to a Vector of SetListener. Adding the same listener twice for one key means it
  * is called twice per set.
  */
 private Hashtable propListeners;


 public SetEventSupport(Id construct)
 {
  this.construct = construct;
  propListeners = new Hashtable();
 }

 /**
  * Register a set listener.
  * @param property   The property to be tracked. If null, nothing is registered.
  * @param listener    The listener.
  */
 void addSetListener(java.lang.Object property, SetListener listener)
 {
  if (property == null)
   return;

  Vector listeners = (Vector) propListeners.get(property);
  if (listeners == null) {
   listeners = new Vector();
   propListeners.put(property, listeners);
  }
  listeners.addElement(listener);
 }

 public void fireSetProperty(java.lang.Object property, java.lang.String newValue)
 {
  Vector listeners = (Vector) propListeners.get(property);
  if (listeners == null)
   return;

  // Listeners are called on a copy, so a listener that adds or removes listeners during its
  // callback can't upset this loop.
  listeners = (Vector) listeners.clone();
  SetEvent event = null;
  // Any key that isn't a Property is cast to String and goes into the userProperty field instead.
  if (property instanceof Property)
   event = new SetEvent(construct, (Property) property, null, newValue);
  else
   event = new SetEvent(construct, null, (java.lang.String) property, newValue);

  for (int i = 0; i < listeners.size(); i++)
   ((SetListener) listeners.elementAt(i)).set(event);
 }

 void removeSetListener(java.lang.Object property, SetListener listener)
 {
  if (property == null)
   return;

  Vector listeners = (Vector) propListeners.get(property);
  if (listeners == null)
   return;

  // Removes only the first registration of the listener; an emptied vector stays in the table.
  listeners.removeElement(listener);
 }
}
