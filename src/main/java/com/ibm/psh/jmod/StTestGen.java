/*
 * Supplies the state-specific settings a TestGen needs to generate tests for State constructs.
 * These are the abbreviation "st", the names, the construct type, and the rules that states sit
 * under classes and are inheritable.
 */
package com.ibm.psh.jmod;

import java.util.Vector;

/**
 * State test generator.
 */

class StTestGen extends TestGen {
	private static final java.lang.String copyright = "Licensed Materials-Property of Acme\n" +
	                                                  "(C) Copyright Acme Inc. 1999-All Rights Reserved.\n" +
	                                                  "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	                                                  "restricted by GSA ADP Schedule Contract with Acme Inc.";

protected java.lang.String getAbbreviation()
{
	return "st";
}

protected java.lang.String getDefaultName()
{
	return "State";
}

protected java.lang.String getName()
{
	return "state";
}

/**
 * A class is the only parent type offered for a state, so the vector holds just Type.CLASS.
 */
public Vector getParents()
{
	Vector parents = new Vector(1);
	parents.addElement(Type.CLASS);

	return parents;
}

protected Type getType()
{
	return Type.STATE;
}

protected boolean isInheritable()
{
	return true;
}
}
