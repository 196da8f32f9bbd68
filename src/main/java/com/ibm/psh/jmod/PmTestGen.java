package com.ibm.psh.jmod;

import java.util.Vector;

/**
 * PmTestGen is the class that represents the test for a Parameter.
 *
 * @see TestGen
 *
 */

class PmTestGen extends TestGen {
    private static final
    String copyright = "Licensed Materials-Property of Acme\n" +
                       "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" +
                       "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                       "restricted by GSA ADP Schedule Contract with Acme Corp.";
/**
 * The Parameter test constructor.  Adds the Kind property with the in, out,
 * return and inout choices, and the Type property, to the property list.
 */
    public PmTestGen() {
        // Kind is limited to these four strings, and "in" is the default.
        Vector choices = new Vector(4);
        choices.addElement("in");
        choices.addElement("out");
        choices.addElement("return");
        choices.addElement("inout");
        GenProperty property = new GenProperty(Property.KIND, "in", choices, false);
        properties.addElement(property);

        // Type has neither a default nor a choice list, so any value is accepted.
        property = new GenProperty(Property.TYPE, null, null, false);
        properties.addElement(property);
    }

/**
 * Returns the abbreviation for a Parameter.
 *
 * @return The abbreviation.
 */
    protected String getAbbreviation() {
        return "pm";
    }

/**
 * Gets the default name for a new Parameter.
 *
 * @return The default name.
 */
    protected String getDefaultName() {
        return "Parameter";
    }

/**
 * Gets the name of a Parameter.
 *
 * @return The name.
 */
    protected String getName() {
        return "parameter";
    }

/**
 * Returns the Types that can be in a Parameter's namespace.
 *
 * @return A Vector of Types.
 */
    public Vector getNamespaceTypes() {
        // A Parameter's namespace holds only Value Constraints and Data.
        Vector vector = new Vector(3);
        vector.addElement(Type.VALUE_CONSTRAINT);
        vector.addElement(Type.DATA);
        return vector;
    }

/**
 * Gets the parent Types that a Parameter can be added to.
 *
 * @return A Vector of Types.
 */
    public Vector getParents() {
        // Only a Method can own a Parameter.
        Vector vector = new Vector(1);
        vector.addElement(Type.METHOD);
        return vector;

    }

/**
 * Gets the Parameter Type.
 *
 * @return The Type.
 */
    protected Type getType() {
        return Type.PARAMETER;
    }
}
