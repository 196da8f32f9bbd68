/*
 * Template for a data object, the most widely placeable element: sixteen parent types are listed,
 * including DATA itself. It appends four entries to the inherited list: a DELETE flag defaulting
 * to "true", free-text TYPE and DATA entries, and a REFERENCE restricted to the data type.
 */
package com.ibm.psh.xload;

import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

import java.util.Vector;

class TData extends TBase {
    private static final String copyright = "Licensed Materials-Property of Acme Software\n(C) Copyright Acme Software 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Software.";

    //
    // Constructor
    //
    TData() {
        // Set up the properties

        TProperty property;  
        Vector legalValues;
        Vector legalTypes;


        // DELETE accepts only "true" and "false", and its default is one of them.
        legalValues = new Vector(2);
        legalValues.addElement("true");
        legalValues.addElement("false");

        property = new TProperty(Property.DELETE, "true", legalValues, false);
        properties.addElement(property);

        property = new TProperty(Property.TYPE, null, null, false);
        properties.addElement(property);

        property = new TProperty(Property.DATA, null, null, false);
        properties.addElement(property);

        // REFERENCE lists Type.DATA as its only legal value and is flagged as a construct.
        legalTypes = new Vector(1);
        legalTypes.addElement(Type.DATA);

        property = new TProperty(Property.REFERENCE, null, legalTypes, true);
        properties.addElement(property);
    }


    //
    // Methods to override
    //
    protected String getAbbreviation() 
        { return "da"; }


    protected String getDefaultName()
        { return "Data"; }


    protected String getName()
        { return "data object"; }


    /**
     * Sixteen entries are added in this order, filling the initial capacity exactly.
     */
    public Vector getParents() {
        Vector parents = new Vector(16);

        parents.addElement(Type.MODEL);
        parents.addElement(Type.PACKAGE);
        parents.addElement(Type.CLASS);
        parents.addElement(Type.DATA);
        parents.addElement(Type.SCENARIO);
        parents.addElement(Type.OBJECT);
        parents.addElement(Type.ATTRIBUTE);
        parents.addElement(Type.EVENT);
        parents.addElement(Type.METHOD);
        parents.addElement(Type.STATE);
        parents.addElement(Type.TEST_SUITE);
        parents.addElement(Type.PARAMETER);
        parents.addElement(Type.METHOD_CONSTRAINT);
        parents.addElement(Type.TEST);
        parents.addElement(Type.VALUE_CONSTRAINT);
        parents.addElement(Type.ARGUMENT);
        return parents;
    }


    protected Type getType()
        { return Type.DATA; }
}
