package com.ibm.psh.jmod;

import java.util.Vector;

/**
 * A State delete command.
 */

class SttDCommand extends DeleteCommand {
	private static final java.lang.String copyright = "Licensed Materials-Property of Acme\n" +
	                                                  "(C) Copyright Acme Inc. 1999-All Rights Reserved.\n" +
	                                                  "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	                                                  "restricted by GSA ADP Schedule Contract with Acme Inc.";

Vector objectsAndClasses;

/**
 * Constructor for a SttD command.
 * 
 * @param data
 *                The command data.
 */
SttDCommand(CommandData data)
{
	super(data);
	// Path names recorded by State.makeDeleteCommData.
	objectsAndClasses = data.getData();
}

/**
 * Undoes a state deletion.
 */
void undoSpecific()
{
	// Runs before the CURRENT_STATE sets below, which point at this state's path.
	super.undoSpecific();

	/* All of the objects/classes that were affected by the */
	/* deletion of the state go back to the state */
	for (int i = 0; i < objectsAndClasses.size(); i++) {
		java.lang.String name = (java.lang.String) objectsAndClasses.elementAt(i);
		// Each recorded name must still resolve to a construct.
		Base objOrClass = Names.getNames().getBase(name);
		Id objOrClassId = Ids.getIds().getId(objOrClass);
		callSet(objOrClassId, Property.CURRENT_STATE, getPathName());
	}

}
}
