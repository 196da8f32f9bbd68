/*
 * Extends set undo: after the base undo runs, saved attribute values are set back through VALUE.
 */
package com.ibm.psh.jmod;

import java.util.Vector;

class AttSCommand extends SetCommand {
    private static final String copyright = "Licensed Materials-Property of Example Vendor\n" +
	    "(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
	    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	    "restricted by GSA ADP Schedule Contract with Example Vendor.";
    Vector attribValues;

//-----------------------------------------------------------------------------
    AttSCommand(CommandData commData) {
	super(commData);
	// Alternating Id and value entries.
	attribValues = commData.getAttribValues();
    }//---------------------------------------------------

    void undoSpecific() {
	super.undoSpecific();
	// Stopping at size minus one skips an unpaired last entry: with five entries, pairs start at 0
	// and 2 only.
	for (int i = 0; i < attribValues.size() - 1; i += 2) {
	    Id id = (Id) attribValues.elementAt(i);
	    String value = (String) attribValues.elementAt(i + 1);
	    callSet(id, Property.VALUE, value);
	}
    }//---------------------------------------------------
}
