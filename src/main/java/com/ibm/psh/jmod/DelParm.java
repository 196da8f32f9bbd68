package com.ibm.psh.jmod;

/**
 * The class representing the parms returned by delete elements and derived
 * classes.
 */

public class DelParm extends Parm {
     /**
      * Type of the deleted element, fixed at construction since there is no setter.
      */
     private Type type;
     private static final String copyright =
    "Licensed Materials-Property of Acme Works\n" +
    "(C) Copyright Acme Works 1999-All Rights Reserved.\n" + 
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Works.";

    /**
     * Constructor for DelParm.
     * Package access.
     * 
     * @param s The path name of the deleted element
     * @param t The type of the deleted element
     * @param id The id of the deleted element
     */
    DelParm(String s, Type t, Id id) {
	super(s, id);
	type = t;
    }

    /**
     * Return the type of the deleted element.
     * 
     * @return The type of the deleted element
     */
    public Type getType() {
	return type;
    }

    /**
     * Return a string with the fields of this object.
     * 
     * @return A string with the fields of this object
     */
    public String toString() {
	// Shows only the path name; the type and id are not included.
	return "DelParm data: '" + getData() + "'";
    }
}
