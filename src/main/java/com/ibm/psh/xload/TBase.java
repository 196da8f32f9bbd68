/*
 * Base template describing one kind of model element: its names, abbreviation, allowed parents,
 * contained kinds, inheritability and an ordered list of TProperty entries. Subclasses override
 * the getters and, in their constructors, either append to the properties vector or replace it.
 * The static makeTBase turns a Type into a new instance of the matching subclass.
 */
package com.ibm.psh.xload;

import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

import java.util.Enumeration;
import java.util.Vector;

class TBase {
    private static final String copyright = "Licensed Materials-Property of Acme Software\n(C) Copyright Acme Software 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Software.";

    //
    // Constructor
    //
    public TBase() {
        // Set up the properties

        TProperty property;
        Vector legalValues;


        // The field initializer for properties runs before this body, so the vector already exists
        // here. Subclass constructors run after this body and find these four entries already
        // present.
        property = new TProperty(Property.NAME, null, null, false);
        properties.addElement(property);

        property = new TProperty(Property.DESCRIPTION, null, null, false);
        properties.addElement(property);

        legalValues = new Vector();
        legalValues.addElement("public");
        legalValues.addElement("private");
        legalValues.addElement("protected");

        property = new TProperty(Property.VISIBILITY, "APIPublic", legalValues, false);
        properties.addElement(property);

        // The String argument selects the user-property constructor, so this entry has a null
        // Property and a user name instead.
        property = new TProperty("MyProperty", null, null, false);
        properties.addElement(property);
    }


    protected Vector properties = new Vector();


    //
    // Methods to override
    //
    protected String getAbbreviation() 
        { return "zz"; }


    protected String getDefaultName()
        { return "Construct"; }


    protected String getName()
        { return "construct"; }


    /**
     * Each call builds a new vector, so callers may change the result without affecting later
     * calls. The base answer is DATA alone.
     */
    public Vector getNamespaceTypes() {
        Vector namespaceTypes = new Vector(1);

        namespaceTypes.addElement(Type.DATA);
        return namespaceTypes;
    }


    /**
     * This returns null, not an empty vector, so callers must check before iterating.
     */
    public Vector getParents()
        { return null; }


    /**
     * Enumerates the live vector in insertion order, which is the order the constructors added
     * entries.
     */
    protected Enumeration getProperties()
        { return properties.elements(); }


    protected Type getType()
        { return Type.ANY; }


    /**
     * Upper-cases only the first character of getName(); for example, "data object" becomes "Data
     * object". An empty name would make substring(0, 1) throw.
     */
    protected String getUpperName() {
        String upperName = getName().substring(0, 1).toUpperCase();

        return upperName + getName().substring(1);
    }


    protected boolean isInheritable()
        { return false; }


    //
    // Static template maker
    //
    public static TBase makeTBase(Type type) {
        // Types are compared by reference, so only the shared Type constants match. Any other
        // value, null included, falls through to null, and each match builds a new template.
        if (type == Type.MODEL)
            return new TModel();
        else if (type == Type.PACKAGE)
            return new TPackage();
        else if (type == Type.CLASS)
            return new TClass();
        else if (type == Type.DATA)
            return new TData();
        else if (type == Type.ATTRIBUTE)
            return new TAttribute();
        else if (type == Type.METHOD)
            return new TMethod();
        else if (type == Type.TEST)
            return new TTest();
        else if (type == Type.TEST_SUITE)
            return new TTestSuite();
        else if (type == Type.ARGUMENT)
            return new TArgument();
        else if (type == Type.METHOD_CONSTRAINT)
            return new TMethodConstraint();
        else if (type == Type.PARAMETER)
            return new TParameter();
        else if (type == Type.VALUE_CONSTRAINT)
            return new TValueConstraint();
        else if (type == Type.REFERENCE)
            return new TReference();
        else if (type == Type.INHERITANCE)
            return new TInheritance();
        else if (type == Type.ASSOCIATION)
            return new TAssociation();
        else if (type == Type.AGGREGATION)
            return new TAggregation();
        else
            return null;
    }
}
