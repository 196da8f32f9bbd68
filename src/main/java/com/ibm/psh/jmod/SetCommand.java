package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A Set command (set of property values). Undoing involves deleting keys that
 * were added and setting property values to what they were.
 */

class SetCommand extends Command {
	private static final java.lang.String copyright = "Licensed Materials-Property of Acme\n" +
	                                                  "(C) Copyright Acme Inc. 1999-All Rights Reserved.\n" +
	                                                  "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	                                                  "restricted by GSA ADP Schedule Contract with Acme Inc.";

/**
 * Keys that the set added, removed again on undo.
 */
Vector addedKeys;
/**
 * Prior values, keyed by Property or by user-property String.
 */
Hashtable properties;

/**
 * Constructor for a set command.
 * 
 * @param data
 *                The command data.
 */
SetCommand(CommandData data)
{
	super(data);
	this.addedKeys = data.getData();
	this.properties = data.getPropertiesAndValues();
}

/**
 * Delete all of the added keys.
 */
private void deleteAddedKeys()
{
	// The construct is looked up by path at undo time, not held by reference.
	Base base = Names.getNames().getBase(getPathName());
	
	/* Note: base can be null if the construct no longer exists. */
	if (base == null)
		return;

	Enumeration keys = addedKeys.elements();
	while (keys.hasMoreElements()) {
		java.lang.Object key = keys.nextElement();
		base.removeProperty(key);
	}
}

/**
 * Reset values of properties back to their original value.
 */
private void resetValues()
{
	Enumeration elems = properties.keys();
	Id id = JavaAPI.getJavaAPI().getId(getPathName());

	while (elems.hasMoreElements()) {
		java.lang.Object key = elems.nextElement();
		java.lang.String value = (java.lang.String) properties.get(key);
		// A String key is a user property and a Property key is a built-in one. The key type picks
		// the callSet overload.
		if (key instanceof java.lang.String) {
			callSet(id, (java.lang.String) key, value);
		} else {
			callSet(id, (Property) key, value);
		}
	}
}

/**
 * Undoes a set .
 */
void undoSpecific()
{
	// Added keys are removed before prior values are set back.
	deleteAddedKeys();
	resetValues();
}
}
