/*
 * One shared construct for Type.XMI_DELETE, made on demand by instance() since the constructor is
 * private.
 */
package com.ibm.psh.xmi;

class XMIDelete extends Construct
{
    private static final String copyright =
"Licensed Materials-Property of Example Vendor\n" +
"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";


    private static XMIDelete instance = null;

    private XMIDelete()
    {
    }

    public Type getType()
    {
        return Type.XMI_DELETE;
    }

    public static XMIDelete instance()
    {
        // The first call finds null and creates the object; every later call skips this and
        // returns the cached one.
        if (instance == null)
        {
            instance = new XMIDelete();
        }
        return instance;
    }
}
