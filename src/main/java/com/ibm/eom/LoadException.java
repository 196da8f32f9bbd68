package com.ibm.eom;

/**
 * Thrown when an exception is encountered while creating a model element from XMI
 */
 
public class LoadException extends ModelException 
{
    private static final String copyright = "Licensed Materials-Property of Northwind Labs\n(C) Copyright Northwind Labs 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Northwind Labs.";

    /**
     * Underlying cause, kept apart from the detail message. It stays null unless the Exception
     * constructor was used.
     */
    private Exception e;

    /**
	 * Constructs a LoadException with no detail message
	 */
     
    public LoadException()
    {
    }

    /**
	 * Constructs a LoadException with an underlying exception
	 *
	 * @param e		The underlying exception
	 */
     
    public LoadException(Exception e)
    {
        // No detail message is set here. The cause is reachable only through getException.
        this.e = e;
    }

    /**
	 * Constructs a LoadException with a detail message
	 */
     
    public LoadException(String message)
    {
        super(message);
    }

    /**
	 * Returns the exception
	 *
	 * @return	The exception
	 */
     
    public Exception getException()
    {
        return e;
    }
}
