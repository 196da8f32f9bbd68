package com.ibm.psh.jmod;

import java.util.Vector;

/**
 * This class generates the events used for testing code.
 */

class EvTestGen extends TestGen {
    private static final String copyright =
    "Licensed Materials-Property of Acme Works\n" +
    "(C) Copyright Acme Works 1999-All Rights Reserved.\n" + 
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Works.";

    /**
     * Constructor for EvTestGen.
     */
    public EvTestGen() {
	// Events get a PARAMETERS property with no default, no legal value list and the construct flag
	// false.
	GenProperty defaultProperty =
	    new GenProperty(Property.PARAMETERS, null, null, false);
	properties.addElement(defaultProperty);
    }

    /**
     * Return the abbreviation to be used for this construct.
     * 
     * @return The abbreviation
     */
	protected String getAbbreviation() {
	    return "ev";
	}

    /**
     * Return the default name
     * 
     * @return The default name
     */
	protected String getDefaultName() {
	    return "Event";
	}

    /**
     * Return the name of the constructor to be generated
     * 
     * @return The name of the constructor
     */
	protected String getName() {
	    return "event";
	}

    /**
     * Return the parents of this test gen
     * 
     * @return The parents
     */
	public Vector getParents() {
	    // Events are generated only under classes.
	    Vector parents = new Vector(1);
	    parents.addElement(Type.CLASS);
	    return parents;
	}

    /**
     * Return the type for this test gen
     * 
     * @return The type for this test gen
     */
	protected Type getType() {
	    return Type.EVENT;
	}

    /**
     * Return true or false depending on whether or not this
     * construct is inheritable.
     * 
     * @return True for inheritable else false
     */
	protected boolean isInheritable() {
	    return true;
	}
}
