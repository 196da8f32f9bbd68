/*
 * Defines the template for an aggregation link between two classes: its abbreviation, display
 * names, allowed parent and ordered property list. The constructor replaces the vector TBase
 * filled instead of appending to it. The result has seven entries: a name, source and target that
 * accept only class constructs, two free-text roles, and two multiplicities that default to "*".
 */
package com.ibm.psh.xload;

import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

import java.util.Vector;

class TAggregation extends TBase {
    private static final String copyright = "Licensed Materials-Property of Acme Software\n(C) Copyright Acme Software 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Software.";

    //
    // Constructor
    //
    TAggregation() {
        // Set up the properties

        TProperty property;  
        Vector legalValues;
        Vector legalTypes;


        // This runs after TBase's constructor has already added its four entries. Assigning a new
        // vector here drops them, so NAME, DESCRIPTION, VISIBILITY and "MyProperty" are absent
        // from an aggregation.
        properties = new Vector(7);

        property = new TProperty(Property.AGGREGATION_NAME, null, null, false);
        properties.addElement(property);

        // SOURCE and TARGET share this single vector, so changing it through either property
        // changes both. Both are flagged as constructs, and their legal list holds a Type object
        // rather than strings.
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

        // The two multiplicity properties also share one list. Their default "*" is one of its
        // three legal strings.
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
        { return "ag"; }


    protected String getDefaultName()
        { return "Aggregation"; }


    protected String getName()
        { return "aggregation link"; }


    public Vector getParents() {
        Vector parents = new Vector(1);

        parents.addElement(Type.MODEL);
        return parents;
    }


    protected Type getType()
        { return Type.AGGREGATION; }
}
