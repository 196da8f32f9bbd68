package com.ibm.psh.jmod;

/**
 * This class represents the parms which describe an error in more
 * detail.
 */

public class ErrorParm extends Parm {
    private Error error;
    private String errorData;
    private static final String copyright =
    "Licensed Materials-Property of Acme Works\n" +
    "(C) Copyright Acme Works 1999-All Rights Reserved.\n" + 
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Works.";

    /**
     * Constructor for ErrorParm.
     * The same string goes to both the data and errorData string.
     * 
     * @param data The data string
     * @param error The error code
     */
    ErrorParm(String data, Error error) {
	// Used when the message needs nothing beyond the parm data.
	this(data, data, error);
    }

    /**
     * Constructor for ErrorParm.
     * 
     * @param data The data string
     * @param errorData The data for the error message
     * @param error The error code
     */
    ErrorParm(String data, String errorData, Error error) {
	// Error parms carry no construct id, so the id passed to Parm is always null.
	super(data, null);
	this.error = error;
	this.errorData = errorData;
    }

    /**
     * Return the error code.
     * 
     * @return The error code.
     */
    public Error getError() {
	return error;
    }

    /**
     * Return the error data.
     * 
     * @return The error data.
     */
    public String getErrorData() {
	return errorData;
    }

    /**
     * Make a single element array containing an ErrorParm.
     * This method is used for error checking.
     * 
     * @param data The parm string
     * @param error The error code
     */
    public static Parm[] makeParmArray(String data, Error error) {
	return makeParmArray(data, data, error);
    }

    /**
     * Make a single element array containing an ErrorParm.
     * This method is used for error checking.
     * 
     * @param data The parm string
     * @param errorData The data for the error message
     * @param error The error code
     */
    public static Parm[] makeParmArray(String data, String errorData,
				       Error error) {
	// A one-element array is the shape the check methods return on error; those methods return
	// null when there is no error.
	Parm[] parms = new Parm[1];
	parms[0] = new ErrorParm(data, errorData, error);
	return parms;
    }

    /**
     * Return a string with the fields of this object.
     * 
     * @return A string with the fields of this object
     */
    public String toString() {
	// Includes the Error, which prints as its numeric code.
	return super.toString() + " errorData: " + errorData + " error: " + error;
    }
}
