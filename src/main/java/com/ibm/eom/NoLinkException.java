package com.ibm.eom;

/**
 * Thrown when an attempt is made to remove or find a link between two constructs that does not exist
 */

public class NoLinkException extends ModelException 
{
    private static final String copyright = "Licensed Materials-Property of Northwind Labs\n(C) Copyright Northwind Labs 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Northwind Labs.";
    
    /**
     * All three fields stay null unless the three-argument constructor was used.
     */
    private Id construct;
    private Id associated;
    private Link link;

    /**
     * Constructs a NoLinkException with no detail message
     */

    public NoLinkException()
    {
    }

    /**
     * Constructs a NoLinkException with a link and the two constructs
     *
     * @param construct    One of the two constructs
     * @param link         The link between the two constructs
     * @param associated   The other construct
     */

    public NoLinkException(Id construct, Link link, Id associated)
    {
        // No detail message is set here. Which construct counts as "construct" and which as
        // "associated" is up to the thrower.
        this.construct = construct;
        this.link = link;
        this.associated = associated;
    }

    /**
     * Constructs a NoLinkException with a detail message
     */

    public NoLinkException(String message)
    {
        super(message);
    }

    /**
     * Returns the other construct
     *
     * @return    The other construct
     */

    public Id getAssociated()
    {
        return associated;
    }

    /**
     * Returns the one of the two constructs
     *
     * @return    One of the two constructs
     */

    public Id getConstruct()
    {
        return construct;
    }

    /**
     * Returns the link between the constructs
     *
     * @return    The link between the constructs
     */

    public Link getLink()
    {
        return link;
    }
}
