/*
 * Provides one shared construct reporting Type.XMI_EXTENSIONS, a different constant from the
 * XMI_EXTENSION construct despite the similar name.
 */
package com.ibm.psh.xmi;

class XMIExtensions extends Construct
{
    private static final String copyright =
"Licensed Materials-Property of Example Vendor\n" +
"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";


    private static XMIExtensions instance = null;

    private XMIExtensions()
    {
    }

    public Type getType()
    {
        return Type.XMI_EXTENSIONS;
    }

    public static XMIExtensions instance()
    {
        // Lazy creation: the object exists only after the first call, and that same object is
        // returned from then on.
        if (instance == null)
        {
            instance = new XMIExtensions();
        }
        return instance;
    }
}
