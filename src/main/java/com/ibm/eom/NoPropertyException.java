package com.ibm.eom;

/**
 * Thrown when a lookup is made for a non-existent property
 */
 
public class NoPropertyException extends ModelException 
{
    private static final String copyright = "Licensed Materials-Property of Northwind Labs\n(C) Copyright Northwind Labs 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Northwind Labs.";
    
    /**
     * Null unless the Property constructor was used.
     */
    private Property property;

    /**
	 * Constructs a NoPropertyException
	 */
     
    public NoPropertyException()
    {
    }

    /**
	 * Constructs a NoPropertyException with the given property
	 *
	 * @param property	The property in question
	 */
     
    public NoPropertyException(Property property)
    {
        // No detail message is set, so the property is reachable only through getProperty.
        this.property = property;
    }

    /**
	 * Constructs a NoPropertyException with a detail message
	 */
     
    public NoPropertyException(String message)
    {
        super(message);
    }

    /**
	 * Returns the property in question
	 *
	 * @return	The property in question
	 */
     
    public Property getProperty()
    {
        return property;
    }
}
