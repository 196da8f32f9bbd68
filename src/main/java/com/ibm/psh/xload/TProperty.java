/*
 * Holds one property slot of a template: which property it is, its default, its allowed values and
 * whether it refers to a construct. One constructor takes a built-in Property; the other takes a
 * user-defined name as a string and leaves the Property null. The templates' constructors create
 * these objects, and the getters return the stored fields unchanged.
 */
package com.ibm.psh.xload;

import com.ibm.psh.jmod.Property;

import java.util.Enumeration;
import java.util.Vector;

class TProperty {
    private static final String copyright = "Licensed Materials-Property of Acme Software\n(C) Copyright Acme Software 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Software.";

    //
    // Fields
    //
    Property property;
    String userProperty;
    String defaultValue;
    Vector legalValues;
    /**
     * In the shown templates, this is true exactly for the entries whose legal list holds Type
     * objects (SOURCE, TARGET, REFERENCE and PARAMETER) rather than strings.
     */
    boolean construct;


    //
    // Constructors
    //
    public TProperty(Property property, String defaultValue, Vector legalValues, boolean construct) {
        this.property      = property;
        this.userProperty  = null;
        this.defaultValue  = defaultValue;
        this.legalValues   = legalValues;
        this.construct     = construct;
    }


    public TProperty(String userProperty, String defaultValue, Vector legalValues, boolean construct) {
        this.property      = null;
        this.userProperty  = userProperty;
        this.defaultValue  = defaultValue;
        this.legalValues   = legalValues;
        this.construct     = construct;
    }


    //
    // Basic methods
    //
    public String getDefault()
        { return defaultValue; }


    /**
     * Returns null, not an empty enumeration, when no list was given, so callers must test before
     * iterating. Otherwise it enumerates the stored vector itself, which may be shared with other
     * entries.
     */
    public Enumeration getLegalValues() {
        if (legalValues == null)
            return null;
        else
            return legalValues.elements();
    }


    public Property getProperty()
        { return property; }


    public String getUserProperty()
        { return userProperty; }


    public boolean isConstruct()
        { return construct; }
}
