/*
 * Template for an inheritance link between two classes, allowed only under a model. Its
 * constructor replaces the inherited property list with three entries: a name, plus a source and a
 * target that both accept only class constructs.
 */
package com.ibm.psh.xload;

import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

import java.util.Vector;

class TInheritance extends TBase {
    private static final String copyright = "Licensed Materials-Property of Acme Software\n(C) Copyright Acme Software 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Software.";

    //
    // Constructor
    //
    TInheritance() {
        // Set up the properties

        TProperty property;  
        Vector legalTypes;


        // This discards TBase's entries, so NAME has to be added again below. An inheritance
        // therefore has no description or visibility entries.
        properties = new Vector(3);

        property = new TProperty(Property.NAME, null, null, false);
        properties.addElement(property);

        // The SOURCE and TARGET entries share this one vector holding only Type.CLASS.
        legalTypes = new Vector(1);
        legalTypes.addElement(Type.CLASS);

        property = new TProperty(Property.SOURCE, null, legalTypes, true);
        properties.addElement(property);

        property = new TProperty(Property.TARGET, null, legalTypes, true);
        properties.addElement(property);
    }


    //
    // Methods to override
    //
    protected String getAbbreviation() 
        { return "in"; }


    protected String getDefaultName()
        { return "Inheritance"; }


    protected String getName()
        { return "inheritance link"; }


    public Vector getParents() {
        Vector parents = new Vector(1);

        parents.addElement(Type.MODEL);
        return parents;
    }


    protected Type getType()
        { return Type.INHERITANCE; }
}
