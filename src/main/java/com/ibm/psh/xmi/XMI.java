/*
 * Holds one shared construct whose type is Type.XMI; with a private constructor, instance() is the
 * sole way to get it.
 */
package com.ibm.psh.xmi;

class XMI extends Construct
{
    private static final String copyright =
"Licensed Materials-Property of Example Vendor\n" +
"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";


    private static XMI instance = null;

    private XMI()
    {
    }

    public Type getType()
    {
        return Type.XMI;
    }

    public static XMI instance()
    {
        // Null until the first call creates it; later calls reuse it.
        if (instance == null)
        {
            instance = new XMI();
        }
        return instance;
    }
}
