package com.ibm.psh.jmod;

import java.util.Vector;

/**
 * PkTestGen is the class that represents the test for a Package.
 *
 * @see TestGen
 *
 */

class PkTestGen extends TestGen {
    private static final
    String copyright = "Licensed Materials-Property of Acme\n" +
                       "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" +
                       "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                       "restricted by GSA ADP Schedule Contract with Acme Corp.";

/**
 * Returns the abbreviation for a Package.
 *
 * @return The abbreviation.
 */
    protected String getAbbreviation() {
        // The short tag for Package tests; the other TestGen classes use two letters as well.
        return "pk";
    }

/**
 * Gets the default name for a new Package.
 *
 * @return The default name.
 */
    protected String getDefaultName() {
        return "Package";
    }

/**
 * Gets the name of a Package.
 *
 * @return The name.
 */
    protected String getName() {
        return "package";
    }

/**
 * Returns the Types that can be in a Package's namespace.
 *
 * @return A Vector of Types.
 */
    public Vector getNamespaceTypes() {
		// Seven namespace types, so the initial capacity of 7 holds them all.
		Vector vector = new Vector(7);
        vector.addElement(Type.MODEL);
        vector.addElement(Type.PACKAGE);
        vector.addElement(Type.CLASS);
        vector.addElement(Type.DATA);
        vector.addElement(Type.SCENARIO);
        vector.addElement(Type.OBJECT);
        vector.addElement(Type.TEST_SUITE);
        return vector;
    }

/**
 * Gets the parent Types that a Package can be added to.
 *
 * @return A Vector of Types.
 */
    public Vector getParents() {
        // A Package can sit in a Model or in another Package, so Packages can nest.
        Vector vector = new Vector(2);
        vector.addElement(Type.MODEL);
        vector.addElement(Type.PACKAGE);
        return vector;
    }

/**
 * Gets the Package Type.
 *
 * @return The Type.
 */
    protected Type getType() {
        return Type.PACKAGE;
    }
}
