/*
 * Template for a method of a class, and one of the two inheritable templates. It appends IS_QUERY,
 * defaulting to "false", and a free-text CODE entry to TBase's four entries. A method may contain
 * parameters, method constraints, tests and data objects.
 */
package com.ibm.psh.xload;

import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

import java.util.Vector;

class TMethod extends TBase {
    private static final String copyright = "Licensed Materials-Property of Acme Software\n(C) Copyright Acme Software 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Software.";

    //
    // Constructor
    //
    public TMethod() {
        // Set up the properties

        TProperty property;  
        Vector legalValues;


        // IS_QUERY accepts only these two strings, and its default "false" is one of them.
        legalValues = new Vector(2);
        legalValues.addElement("true");
        legalValues.addElement("false");

        property = new TProperty(Property.IS_QUERY, "false", legalValues, false);
        properties.addElement(property);

        property = new TProperty(Property.CODE, null, null, false);
        properties.addElement(property);
    }


    //
    // Methods to override
    //
    protected String getAbbreviation() 
        { return "me"; }


    protected String getDefaultName()
        { return "Method"; }


    protected String getName()
        { return "method"; }


    /**
     * Four kinds are listed. A parameter and a method constraint both name METHOD as their parent,
     * matching this list.
     */
    public Vector getNamespaceTypes() {
        Vector namespaceTypes = new Vector(4);

        namespaceTypes.addElement(Type.PARAMETER);
        namespaceTypes.addElement(Type.METHOD_CONSTRAINT);
        namespaceTypes.addElement(Type.TEST);
        namespaceTypes.addElement(Type.DATA); 
        return namespaceTypes;
    }


    public Vector getParents() {
        Vector parents = new Vector(1);

        parents.addElement(Type.CLASS);
        return parents;
    }


    protected Type getType()
        { return Type.METHOD; }


    protected boolean isInheritable()
        { return true; }
}
