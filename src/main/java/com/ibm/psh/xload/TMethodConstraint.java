/*
 * Template for a constraint attached to a method, allowed only under a method. Besides TBase's
 * four entries, it adds a TYPE chosen from three condition kinds, a LANGUAGE chosen from three
 * strings, and a free-text BODY. None of the added entries has a default.
 */
package com.ibm.psh.xload;

import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

import java.util.Vector;

class TMethodConstraint extends TBase {
    private static final String copyright = "Licensed Materials-Property of Acme Software\n(C) Copyright Acme Software 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Software.";

    //
    // Constructor
    //
    public TMethodConstraint() {
        // Set up the properties

        TProperty property;  
        Vector legalValues;


        // The legal condition kinds are "Precondition", "Postcondition" and "Invariant".
        legalValues = new Vector(3);
        legalValues.addElement("Precondition");
        legalValues.addElement("Postcondition");
        legalValues.addElement("Invariant");

        property = new TProperty(Property.TYPE, null, legalValues, false);
        properties.addElement(property);

        // A new vector is created here, so TYPE keeps its own list while LANGUAGE gets this one.
        legalValues = new Vector(3);
        legalValues.addElement("Java");
        legalValues.addElement("C++");
        legalValues.addElement("OCL");

        property = new TProperty(Property.LANGUAGE, null, legalValues, false);
        properties.addElement(property);

        property = new TProperty(Property.BODY, null, null, false);
        properties.addElement(property);
    }


    //
    // Methods to override
    //
    protected String getAbbreviation() 
        { return "mc"; }


    protected String getDefaultName()
        { return "Constraint"; }


    protected String getName()
        { return "method constraint"; }


    public Vector getParents() {
        Vector parents = new Vector(1);

        parents.addElement(Type.METHOD);
        return parents;
    }


    protected Type getType()
        { return Type.METHOD_CONSTRAINT; }
}
