/*
 * Extends delete undo: after the base undo runs, attribute values saved in the command data are
 * set again.
 */
package com.ibm.psh.jmod;

import java.util.Vector;

class AttDCommand extends DeleteCommand {
    private static final String copyright = "Licensed Materials-Property of Example Vendor\n" +
	    "(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
	    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	    "restricted by GSA ADP Schedule Contract with Example Vendor.";
    private Vector attribValues;

    //---------------------------------------------------
    AttDCommand(CommandData commData) {
	super(commData);
	// A flat list of alternating path name and value; for example, [pathA, "5", pathB, "x"] gives
	// two sets.
	attribValues = commData.getData();
    }//---------------------------------------------------

    void undoSpecific() {
	super.undoSpecific();
	for (int i = 0; i < attribValues.size(); i += 2) {
	    // Each path is resolved to its base and then to an Id before VALUE is set.
	    callSet(Ids.getIds().getId(Names.getNames().getBase((String) attribValues.elementAt(i))), Property.VALUE,
		    (String) attribValues.elementAt(i + 1));
	}
    }//---------------------------------------------------
}
