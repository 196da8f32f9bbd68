package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A SyncD command.
 */

class SyncDCommand extends DeleteCommand {
	private static final java.lang.String copyright = "Licensed Materials-Property of Acme\n" +
	                                                  "(C) Copyright Acme Inc. 1999-All Rights Reserved.\n" +
	                                                  "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	                                                  "restricted by GSA ADP Schedule Contract with Acme Inc.";

private java.lang.String scenarioObject;

/**
 * Constructor for a SyncD command.
 * 
 * @param data
 *                The command data.
 */
SyncDCommand(CommandData data)
{
	super(data);
	// The first data element is the scenario object path, empty when there is none. The data must
	// not be empty.
	scenarioObject = (java.lang.String) data.getData().firstElement();
}

/**
 * Re-adds the syncpoint after undoing the syncpoint delete commands.
 */
void add()
{
	/* Undo all delete commands for syncpoints */
	Enumeration commands = getUndo().elements();
	// Only syncpoint delete commands are undone here. The others are left for restore().
	while (commands.hasMoreElements()) {
		DeleteCommand command = (DeleteCommand) commands.nextElement();
		if (command.getType() == Type.SYNCPOINT) {
			command.undo();
		}
	}

	/* Create the syncpoint */
	Base parent = Names.getNames().getBase(getParentName());
	Id parentId = Ids.getIds().getId(parent);
	Vector propsAndValues = new Vector();
	// Pairs are property then value. SCENARIO_OBJ is omitted when no scenario object was recorded.
	if (!scenarioObject.equals("")) {
		propsAndValues.addElement(Property.SCENARIO_OBJ);
		propsAndValues.addElement(scenarioObject);
	}

	callAddSet(parentId, Type.SYNCPOINT, getName(), propsAndValues);
}

void restore()
{
	// Properties first, then dependent restores, then the non-syncpoint undos that add() skipped.
	restoreProperties();

	/* Restore the dependent delete commands */
	Enumeration commands = getRestore().elements();
	while (commands.hasMoreElements()) {
		DeleteCommand command = (DeleteCommand) commands.nextElement();
		command.restore();
	}

	/* Undo any remaining delete commands */
	commands = getUndo().elements();
	while (commands.hasMoreElements()) {
		DeleteCommand command = (DeleteCommand) commands.nextElement();
		if (command.getType() != Type.SYNCPOINT) {
			command.undo();
		}
	}
}
}
