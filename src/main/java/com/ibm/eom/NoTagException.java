package com.ibm.eom;

/**
 * Thrown when an XMI file being loaded is not recognizable by the parser
 */
 
 
public class NoTagException extends ModelException 
{
    private static final String copyright = "Licensed Materials-Property of Northwind Labs\n(C) Copyright Northwind Labs 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Northwind Labs.";
    
    private String tag;

    /**
	 * Constructs a NoTagException with no detail message
	 */
     
    public NoTagException()
    {
    }

    /**
	 * Constructs a NoTagException with a detail message
	 */
     
    public NoTagException(String tag)
    {
        // The tag serves as both the detail message and the getTag value. The no-argument
        // constructor leaves both null.
        super(tag);
        this.tag = tag;
    }
    
    /**
	 * Returns the offending tag
	 *
	 * @return	The offending tag
	 */
     
    public String getTag()
    {
        return tag;
    }
}
