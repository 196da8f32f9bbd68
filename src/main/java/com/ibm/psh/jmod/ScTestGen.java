package com.ibm.psh.jmod;

import java.util.Vector;

/**
 * ScTestGen is the class that represents the test for a Scenario.
 *
 * @see TestGen
 *
 */

class ScTestGen extends TestGen {
    private static final
    String copyright = "Licensed Materials-Property of Acme\n" +
                       "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" +
                       "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                       "restricted by GSA ADP Schedule Contract with Acme Corp.";

/**
 * The Scenario test constructor.  Adds the Delete Option choices to the
 * property list.
 */
    public ScTestGen() {
        // These are the Delete Option choices, and "APIFromOperation" is the default.
        Vector choices = new Vector(3);
        choices.addElement("APIFromModel");
        choices.addElement("APIFromScenario");
        choices.addElement("APIFromOperation");
        GenProperty property = new GenProperty(Property.DELETE_OPTION, "APIFromOperation", choices, false);
        properties.addElement(property);
    }

/**
 * Returns the abbreviation for a Scenario.
 *
 * @return The abbreviation.
 */
    protected String getAbbreviation() {
        return "sc";
    }

/**
 * Gets the default name for a new Scenario.
 *
 * @return The default name.
 */
    protected String getDefaultName() {
        return "Scenario";
    }

/**
 * Gets the name of a Scenario.
 *
 * @return The name.
 */
    protected String getName() {
        return "scenario";
    }

/**
 * Gets the parent Types that a Scenario can be added to.
 *
 * @return A Vector of Types.
 */
    public Vector getParents() {
        // A Scenario can be added only to a Model or a Package.
        Vector vector = new Vector(2);
        vector.addElement(Type.MODEL);
        vector.addElement(Type.PACKAGE);
        return vector;

    }

/**
 * Gets the Scenario Type.
 *
 * @return The Type.
 */
    protected Type getType() {
        return Type.SCENARIO;
    }
}
