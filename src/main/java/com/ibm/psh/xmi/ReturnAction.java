/*
 * Shared Construct whose getType reports Type.RETURN_ACTION; the private constructor keeps
 * instance() as the only way to obtain it.
 */
package com.ibm.psh.xmi;

class ReturnAction
        extends Construct {

    private static final String copyright =
            "Licensed Materials-Property of Sample Vendor\n" +
            "(C) Copyright Sample Vendor 1999-All Rights Reserved.\n" +
            "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
            "restricted by GSA ADP Schedule Contract with Sample Vendor.";
    private static ReturnAction instance = null;

    private ReturnAction() {
    }

    public Type getType() {
        return Type.RETURN_ACTION;
    }

    /**
     * Creates the object on the first call and returns that same object on every later call.
     */
    public static ReturnAction instance() {
        if(instance == null)
            instance = new ReturnAction();
        return instance;
    }
}
