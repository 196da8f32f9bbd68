/*
 * Defines a fixed set of error values, each pairing a numeric code with a short text. The
 * constructor is private, so the public static constants below are the only instances, and callers
 * compare them by identity. ErrorParm holds one of these constants and prints it through toString,
 * which yields only the numeric code.
 */
package com.ibm.psh.jmod;

/**
 * The Error class represents the various error codes
 * and their associated text.
 */

public class Error {
     /**
      * Numeric code returned by getCode and printed by toString; codes do not follow declaration
      * order and skip whole ranges, so never derive a code from a constant's position.
      */
     private int code;
     /**
      * Human-readable text returned by getText; it is not part of toString output.
      */
     private String text;
     private static final String copyright =
    "Licensed Materials-Property of Acme Works\n" +
    "(C) Copyright Acme Works 1999-All Rights Reserved.\n" + 
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Works.";

    /**
     * Constructor for Error.
     * 
     * @param code The error code
     * @param text The error text.
     */
    private Error(int code, String text) {
	// Both fields are set only here and have no setters, so each constant keeps its code and text
	// for the life of the program.
	this.code = code;
	this.text = text;
    }

    /**
     * Access methods to return the error code.
     * 
     * @return the error code
     */
    public int getCode() {
	return code;
    }

    /**
     * Access method to return the error text
     * 
     * @return the error text
     */
    public String getText() {
	return text;
    }

    /**
     * Return a printable version of this object.
     */
    public String toString() {
	// Only the number is printed, so BAD_NAME becomes "4" and ErrorParm.toString shows "error: 4";
	// use getText for the words.
	return String.valueOf(code);
    }

    /*
     * The list of all defined errors.
     */
    public static final Error ERROR =
					       new Error(3, "Error");
    public static final Error BAD_NAME =
					       new Error(4, "Bad name");
    public static final Error DUP_NAME =
					       new Error(5, "Duplicate name");
    /**
     * FIXED_NAME has code 16 although it is declared between codes 5 and 6; nothing checks codes
     * for uniqueness, so a new constant must pick a code not already used here.
     */
    public static final Error FIXED_NAME =
					       new Error(16, "Fixed name");
    public static final Error NO_PART_TYPE =
					       new Error
					       (6, "No part type");
    public static final Error BAD_PART_TYPE =
					       new Error
					       (7, "Bad part type");
    public static final Error NO_PART_NAME =
					       new Error
					       (8, "No part name");
    public static final Error BAD_PART_NAME =
					       new Error
					       (9, "Bad part name");
    public static final Error BAD_PARM_SYNTAX =
					       new Error
					       (10, "Bad parameter syntax");
    public static final Error NO_VALUE =
					       new Error(11, "No value");
    public static final Error ASPECT_RESET =
					       new Error(12, "Aspect reset");
    public static final Error DUP_LINK =
					       new Error(13, "Duplicate link");
    public static final Error DUP_PARENT =
					       new Error(14, "Duplicate parent");
    public static final Error RECURSIVE_LINK =
					       new Error
					       (15, "Recursive link");
    public static final Error SCOPE_ERROR =
					       new Error
					       (17, "Scope error");
    public static final Error INFINITE_LOOP =
					       new Error
					       (24, "Infinite loop");
    public static final Error MULT_TOO_LOW =
					       new Error
					       (25, "Multiplicity too low");
    public static final Error ILLEGAL_VALUE =
					       new Error
					       (26, "Illegal value");
    public static final Error DUP_ARC =
					       new Error
					       (27, "Duplicate arc");
    public static final Error NO_OBJECT =
					       new Error
					       (30, "No object");
    public static final Error CONTAINED_OBJECT =
					       new Error
					       (31, "Contained object");
    public static final Error BAD_CLASS =
					       new Error
					       (32, "Bad class");
    public static final Error BAD_GROUP_TYPE =
					       new Error
					       (39, "Bad group type");
    public static final Error MODEL_RUNNING =
					       new Error
					       (40, "Model running");
    public static final Error BAD_ID =
					       new Error(41, "Bad id");
    /**
     * ILLEGAL_PROPERTY, at 50, carries the highest code defined in this class.
     */
    public static final Error ILLEGAL_PROPERTY =
					       new Error
					       (50, "Illegal property");
}
