/*
 * Supplies a single construct of type Type.XMI_ADD, created lazily and handed out by instance().
 */
package com.ibm.psh.xmi;

class XMIAdd extends Construct
{
    private static final String copyright =
"Licensed Materials-Property of Example Vendor\n" +
"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";


    /**
     * Starts null and keeps the one object once made, so every caller shares it.
     */
    private static XMIAdd instance = null;

    private XMIAdd()
    {
    }

    public Type getType()
    {
        return Type.XMI_ADD;
    }

    public static XMIAdd instance()
    {
        if (instance == null)
        {
            instance = new XMIAdd();
        }
        return instance;
    }
}
