package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class represents a property used in generating a property
 * for each construct.
 */

class GenProperty {
    /**
     * Exactly one of property and userProperty is set, depending on the constructor used.
     */
    Property property;
    String userProperty;
    String defaultValue;
    Vector legalValues;
    /**
     * The construct flag marks a property for a normal construct; EvTestGen passes false.
     */
    boolean construct;
    private static final String copyright =
    "Licensed Materials-Property of Acme Works\n" +
    "(C) Copyright Acme Works 1999-All Rights Reserved.\n" + 
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Works.";

    /**
     * Constructor for GenProperty.
     * 
     * @param property A standard property
     * @param defaultValue The default value to be generated as the
     * default for this property
     * @param legalValues A list of the legal values for this property
     * @param construct The construct flag
     */
    public GenProperty(Property property, String defaultValue,
		       Vector legalValues, boolean construct) {
	this.property = property;
	userProperty = null;
	this.defaultValue = defaultValue;
	this.legalValues = legalValues;
	this.construct = construct;
    }

    /**
     * Constructor for GenProperty.
     * 
     * @param userProperty A user property
     * @param defaultValue The default value to be generated as the
     * default for this property
     * @param legalValues A list of strings which represent the legal values
     * for this user property
     * @param construct The construct flag
     */
    public GenProperty(String userProperty, String defaultValue,
		       Vector legalValues, boolean construct) {
	property = null;
	this.userProperty = userProperty;
	this.defaultValue = defaultValue;
	this.legalValues = legalValues;
	this.construct = construct;
    }

    /**
     * Return the default.
     * 
     * @return The default string
     */
   public String getDefault() {
	return defaultValue;
    }

    /**
     * Return the legal values of the generated property.
     * 
     * @return The legal values. An Enumeration of strings
     */
    public Enumeration getLegalValues() {
	// Returns null, not an empty enumeration, when no legal values were given, so callers must
	// check before iterating.
	if (legalValues == null)
	    return null;
	else
	    return legalValues.elements();
    }

    /**
     * Return the Property for this Generated Property.
     * 
     * @return The property
     */
    public Property getProperty() {
	return property;
    }

    /**
     * Return the user property for this Generated Property.
     * 
     * @return The user property
     */
    public String getUserProperty() {
	return userProperty;
    }

    /**
     * Return the flag indicating whether this generated property is for
     * a normal construct.
     * 
     * @return The construct flag
     */
    public boolean isConstruct() {
	return construct;
    }
}
