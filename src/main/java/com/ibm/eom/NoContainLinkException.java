package com.ibm.eom;

/**
 * Thrown when an attempt is made to remove or find the container link for a construct that has none
 */

public class NoContainLinkException extends ModelException 
{
    private static final String copyright = "Licensed Materials-Property of Northwind Labs\n(C) Copyright Northwind Labs 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Northwind Labs.";
    
    /**
     * Null unless the Id constructor was used.
     */
    private Id construct;

    /**
     * Constructs a NoContainLinkException with no detail message
     */

    public NoContainLinkException()
    {
    }

    /**
     * Constructs a NoContainLinkException with a construct
     *
     * @param construct    The construct in question
     */

    public NoContainLinkException(Id construct)
    {
        // No detail message is set, so callers must read the construct through getConstruct.
        this.construct = construct;
    }

    /**
     * Constructs a NoContainLinkException with a detail message
     */

    public NoContainLinkException(String message)
    {
        // The construct stays null with this constructor.
        super(message);
    }
    
    /**
     * Returns the construct in question
     *
     * @return    The construct in question
     */

    public Id getConstruct()
    {
        return construct;
    }
}
