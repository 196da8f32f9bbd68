package com.ibm.psh.xml;

/**
 * <code>DTDStyle</code> identifies a strategy for generating DTDs from
 * metamodels.  The static constants enumerate the available styles.
 */
public class DTDStyle
{
    private static final String copyright =
        "Licensed Materials-Property of Northwind Systems"
        + "\n(C) Copyright Northwind Systems 1999-All Rights Reserved."
        + "\nUS Government Users Restricted Rights-Use, duplication or disclosure"
        + "\nrestricted by GSA ADP Schedule Contract with Northwind Systems.";

    // Constants
    public static final DTDStyle SIMPLE = new DTDStyle();
    /**
     * Styles carry no data and are told apart only by reference, so makeDTDBuilder matches only
     * these instances.
     */
    public static final DTDStyle XMI = new DTDStyle();
    public static final DTDStyle XMIR1 = new DTDStyle();
    public static final DTDStyle XMIR2 = new DTDStyle();
    public static final DTDStyle XMIR3 = new DTDStyle();
}
