/*
 * A single shared construct that reports Type.VIEW_ELEMENT; the private constructor means callers
 * reach it only through instance().
 */
package com.ibm.psh.xmi;

class ViewElement extends Construct
{
    private static final String copyright =
"Licensed Materials-Property of Example Vendor\n" +
"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";


    private static ViewElement instance = null;

    private ViewElement()
    {
    }

    public Type getType()
    {
        return Type.VIEW_ELEMENT;
    }

    public static ViewElement instance()
    {
        // Built on the first call and cached, so each later call returns the same object.
        if (instance == null)
        {
            instance = new ViewElement();
        }
        return instance;
    }
}
