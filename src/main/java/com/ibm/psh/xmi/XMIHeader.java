/*
 * One shared XMI_HEADER construct; getType returns Type.XMI_HEADER and instance() creates it on
 * the first call.
 */
package com.ibm.psh.xmi;

class XMIHeader extends Construct
{
    private static final String copyright =
"Licensed Materials-Property of Example Vendor\n" +
"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";


    private static XMIHeader instance = null;

    /**
     * Kept private so instance() controls creation and the static field holds the only object.
     */
    private XMIHeader()
    {
    }

    public Type getType()
    {
        return Type.XMI_HEADER;
    }

    public static XMIHeader instance()
    {
        if (instance == null)
        {
            instance = new XMIHeader();
        }
        return instance;
    }
}
