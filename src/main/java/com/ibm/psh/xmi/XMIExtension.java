/*
 * A single XMI_EXTENSION construct: the private constructor stops outside creation, and instance()
 * lazily creates and returns the shared object.
 */
package com.ibm.psh.xmi;

class XMIExtension extends Construct
{
    private static final String copyright =
"Licensed Materials-Property of Example Vendor\n" +
"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";


    private static XMIExtension instance = null;

    private XMIExtension()
    {
    }

    public Type getType()
    {
        // Fixed for this class, so callers can tell the shared object apart from the other
        // Construct kinds.
        return Type.XMI_EXTENSION;
    }

    public static XMIExtension instance()
    {
        if (instance == null)
        {
            instance = new XMIExtension();
        }
        return instance;
    }
}
