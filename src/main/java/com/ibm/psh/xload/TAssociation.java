/*
 * Template for an association link between two classes, allowed only directly under a model. Its
 * shape matches the aggregation template except for the name property and the abbreviation. It
 * replaces the inherited property vector with seven entries: a name, class-only source and target,
 * two roles, and two multiplicities defaulting to "*".
 */
package com.ibm.psh.xload;

import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

import java.util.Vector;

class TAssociation extends TBase {
    private static final String copyright = "Licensed Materials-Property of Acme Software\n(C) Copyright Acme Software 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Software.";

    //
    // Constructor
    //
    TAssociation() {
        // Set up the properties

        TProperty property;  
        Vector legalValues;
        Vector legalTypes;


        // TBase's constructor has already run and filled the old vector. This fresh one discards
        // those entries, so an association has no NAME, DESCRIPTION or VISIBILITY entries.
        properties = new Vector(7);

        property = new TProperty(Property.ASSOCIATION_NAME, null, null, false);
        properties.addElement(property);

        // Both ends point at this one vector and are marked as constructs. Adding a type to it
        // would widen SOURCE and TARGET together.
        legalTypes = new Vector(1);
        legalTypes.addElement(Type.CLASS);

        property = new TProperty(Property.SOURCE, null, legalTypes, true);
        properties.addElement(property);

        property = new TProperty(Property.TARGET, null, legalTypes, true);
        properties.addElement(property);

        property = new TProperty(Property.SOURCE_ROLE, null, null, false);
        properties.addElement(property);

        property = new TProperty(Property.TARGET_ROLE, null, null, false);
        properties.addElement(property);

        // This list is shared by both multiplicity entries, and both default to "*".
        legalValues = new Vector(3);
        legalValues.addElement("*");
        legalValues.addElement("1");
        legalValues.addElement("1..*");

        property = new TProperty(Property.SOURCE_MULTIPLICITY, "*", legalValues, false);
        properties.addElement(property);

        property = new TProperty(Property.TARGET_MULTIPLICITY, "*", legalValues, false);
        properties.addElement(property);
    }


    //
    // Methods to override
    //
    protected String getAbbreviation() 
        { return "as"; }


    protected String getDefaultName()
        { return "Association"; }


    protected String getName()
        { return "association link"; }


    public Vector getParents() {
        Vector parents = new Vector(1);

        parents.addElement(Type.MODEL);
        return parents;
    }


    protected Type getType()
        { return Type.ASSOCIATION; }
}
