/*
 * Template for a class attribute, allowed only under a class. It returns true from isInheritable
 * where TBase returns false. It keeps TBase's four entries and appends TYPE, which defaults to
 * "STRING" and accepts five strings.
 */
package com.ibm.psh.xload;

import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

import java.util.Vector;

class TAttribute extends TBase {
    private static final String copyright = "Licensed Materials-Property of Acme Software\n(C) Copyright Acme Software 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Software.";

    //
    // Constructor
    //
    public TAttribute() {
        // Set up the properties

        TProperty property;  
        Vector legalValues;


        // The values are kept exactly as written, including the one lower-case "int". The vector
        // holds five separate strings.
        legalValues = new Vector(5);
        legalValues.addElement("STRING");
        legalValues.addElement("FLOAT");
        legalValues.addElement("REFERENCE");
        legalValues.addElement("INTEGER");
        legalValues.addElement("int");

        property = new TProperty(Property.TYPE, "STRING", legalValues, false);
        properties.addElement(property);
    }


    //
    // Methods to override
    //
    protected String getAbbreviation() 
        { return "at"; }


    protected String getDefaultName()
        { return "Attribute"; }


    protected String getName()
        { return "attribute"; }


    public Vector getParents() {
        Vector parents = new Vector(1);

        parents.addElement(Type.CLASS);
        return parents;
    }


    protected Type getType()
        { return Type.ATTRIBUTE; }


    /**
     * Only this template and TMethod override the base answer of false.
     */
    protected boolean isInheritable()
        { return true; }
}
