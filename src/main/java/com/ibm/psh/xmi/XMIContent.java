/*
 * Represents the XMI_CONTENT construct as one shared object; getType returns Type.XMI_CONTENT and
 * instance() is the access point.
 */
package com.ibm.psh.xmi;

class XMIContent extends Construct
{
    private static final String copyright =
"Licensed Materials-Property of Example Vendor\n" +
"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";


    private static XMIContent instance = null;

    /**
     * Private, so no code outside this class can make a second object.
     */
    private XMIContent()
    {
    }

    public Type getType()
    {
        return Type.XMI_CONTENT;
    }

    public static XMIContent instance()
    {
        if (instance == null)
        {
            instance = new XMIContent();
        }
        return instance;
    }
}
