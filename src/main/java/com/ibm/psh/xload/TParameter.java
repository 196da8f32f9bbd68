/*
 * Template for a method parameter, allowed only under a method. It appends a KIND chosen from four
 * strings, defaulting to "in", and a free-text TYPE to TBase's four entries. A parameter may
 * contain value constraints and data objects.
 */
package com.ibm.psh.xload;

import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

import java.util.Vector;

class TParameter extends TBase {
    private static final String copyright = "Licensed Materials-Property of Acme Software\n(C) Copyright Acme Software 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Software.";

    //
    // Constructor
    //
    public TParameter() {
        // Set up the properties

        TProperty property;  
        Vector legalValues;


        // The four legal kinds are "in", "out", "return" and "inout". The default "in" is the
        // first.
        legalValues = new Vector(4);
        legalValues.addElement("in");
        legalValues.addElement("out");
        legalValues.addElement("return");
        legalValues.addElement("inout");

        property = new TProperty(Property.KIND, "in", legalValues, false);
        properties.addElement(property);

        property = new TProperty(Property.TYPE, null, null, false);
        properties.addElement(property);
    }


    //
    // Methods to override
    //
    protected String getAbbreviation() 
        { return "pm"; }


    protected String getDefaultName()
        { return "Parameter"; }


    protected String getName()
        { return "parameter"; }


    /**
     * Two kinds are added, so one slot of the initial capacity of three stays unused.
     */
    public Vector getNamespaceTypes() {
        Vector namespaceTypes = new Vector(3);

        namespaceTypes.addElement(Type.VALUE_CONSTRAINT);
        namespaceTypes.addElement(Type.DATA);
        return namespaceTypes;
    }


    public Vector getParents() {
        Vector parents = new Vector(1);

        parents.addElement(Type.METHOD);
        return parents;
    }


    protected Type getType()
        { return Type.PARAMETER; }
}
