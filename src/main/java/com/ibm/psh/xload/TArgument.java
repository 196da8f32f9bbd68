/*
 * Template for a test argument, allowed only under a test. It appends to the vector TBase fills,
 * so an argument carries the four inherited entries followed by ten of its own. These are a kind
 * chosen from five strings, lower and upper bounds, a step, an enumeration, a value, a body, an
 * inclusive flag, a count and a parameter reference. None of the ten has a default value.
 */
package com.ibm.psh.xload;

import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

import java.util.Vector;

class TArgument extends TBase {
    private static final String copyright = "Licensed Materials-Property of Acme Software\n(C) Copyright Acme Software 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Software.";

    //
    // Constructor
    //
    public TArgument() {
        // Set up the properties

        TProperty property;  
        Vector legalValues;


        // This variable is later pointed at fresh vectors for other properties. TYPE therefore
        // keeps this five-string list to itself.
        legalValues = new Vector(5);
        legalValues.addElement("Range");
        legalValues.addElement("Constant");
        legalValues.addElement("Enumeration");
        legalValues.addElement("Java");
        legalValues.addElement("C++");

        property = new TProperty(Property.TYPE, null, legalValues, false);
        properties.addElement(property);

        property = new TProperty(Property.LOWER, null, null, false);
        properties.addElement(property);

        property = new TProperty(Property.UPPER, null, null, false);
        properties.addElement(property);

        property = new TProperty(Property.STEP, null, null, false);
        properties.addElement(property);

        property = new TProperty(Property.ENUMERATION, null, null, false);
        properties.addElement(property);

        property = new TProperty(Property.VALUE, null, null, false);
        properties.addElement(property);

        property = new TProperty(Property.BODY, null, null, false);
        properties.addElement(property);

        // IS_INCLUSIVE accepts only the strings "true" and "false" and is built with a null
        // default.
        legalValues = new Vector(2);
        legalValues.addElement("true");
        legalValues.addElement("false");

        property = new TProperty(Property.IS_INCLUSIVE, null, legalValues, false);
        properties.addElement(property);

        property = new TProperty(Property.COUNT, null, null, false);
        properties.addElement(property);

        // Unlike the string lists above, this legal list holds a Type. The entry is flagged as a
        // construct, following the same pattern as SOURCE, TARGET and REFERENCE in the other
        // templates.
        legalValues = new Vector(1);
        legalValues.addElement(Type.PARAMETER);

        property = new TProperty(Property.PARAMETER, null, legalValues, true);
        properties.addElement(property);
    }


    //
    // Methods to override
    //
    protected String getAbbreviation() 
        { return "am"; }


    protected String getDefaultName()
        { return "Argument"; }


    protected String getName()
        { return "argument"; }


    public Vector getParents() {
        Vector parents = new Vector(1);

        parents.addElement(Type.TEST);
        return parents;
    }


    protected Type getType()
        { return Type.ARGUMENT; }
}
