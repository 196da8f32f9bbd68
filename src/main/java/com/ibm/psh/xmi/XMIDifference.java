/*
 * Keeps a single construct whose getType yields Type.XMI_DIFFERENCE, reached through the static
 * instance() accessor rather than new.
 */
package com.ibm.psh.xmi;

class XMIDifference extends Construct
{
    private static final String copyright =
"Licensed Materials-Property of Example Vendor\n" +
"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";


    private static XMIDifference instance = null;

    private XMIDifference()
    {
    }

    public Type getType()
    {
        return Type.XMI_DIFFERENCE;
    }

    /**
     * Returns the cached object, creating it first when the static field is still null.
     */
    public static XMIDifference instance()
    {
        if (instance == null)
        {
            instance = new XMIDifference();
        }
        return instance;
    }
}
