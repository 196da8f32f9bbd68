/*
 * Template for a model, the top-level container. It may hold models, packages, classes, data
 * objects, scenarios, objects and test suites. It appends a CHANGED flag defaulting to "APIFalse"
 * to TBase's four entries. Its parent list includes a null entry alongside MODEL and PACKAGE.
 */
package com.ibm.psh.xload;

import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

import java.util.Vector;

class TModel extends TBase {
    private static final String copyright = "Licensed Materials-Property of Acme Software\n(C) Copyright Acme Software 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Software.";

    //
    // Constructor
    //
    public TModel() {
        // Set up the properties

        TProperty property;  
        Vector legalValues;


        // CHANGED uses "APIFalse" and "APITrue" rather than "true" and "false", and its default is
        // the first of these.
        legalValues = new Vector(2);
        legalValues.addElement("APIFalse");
        legalValues.addElement("APITrue");

        property = new TProperty(Property.CHANGED, "APIFalse", legalValues, false);
        properties.addElement(property);
    }


    //
    // Methods to override
    //
    protected String getAbbreviation() 
        { return "mo"; }


    protected String getDefaultName()
        { return "Model"; }


    protected String getName()
        { return "model"; }


    public Vector getNamespaceTypes() {
        Vector namespaceTypes = new Vector(7);

        namespaceTypes.addElement(Type.MODEL);
        namespaceTypes.addElement(Type.PACKAGE);
        namespaceTypes.addElement(Type.CLASS);
        namespaceTypes.addElement(Type.DATA);
        namespaceTypes.addElement(Type.SCENARIO);
        namespaceTypes.addElement(Type.OBJECT);
        namespaceTypes.addElement(Type.TEST_SUITE);
        return namespaceTypes;
    }


    /**
     * The leading null element sits in the list with MODEL and PACKAGE, so code walking this
     * vector must allow null elements.
     */
    public Vector getParents() {
        Vector parents = new Vector(3);

        parents.addElement(null);
        parents.addElement(Type.MODEL);
        parents.addElement(Type.PACKAGE);

        return parents;
    }


    protected Type getType()
        { return Type.MODEL; }
}
