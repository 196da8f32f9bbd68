/*
 * Shared Construct whose getType reports Type.REQUEST; the private constructor keeps instance() as
 * the only way to obtain it.
 */
package com.ibm.psh.xmi;

class Request
        extends Construct {

    private static final String copyright =
            "Licensed Materials-Property of Sample Vendor\n" +
            "(C) Copyright Sample Vendor 1999-All Rights Reserved.\n" +
            "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
            "restricted by GSA ADP Schedule Contract with Sample Vendor.";
    private static Request instance = null;

    private Request() {
    }

    public Type getType() {
        return Type.REQUEST;
    }

    /**
     * Creates the object on the first call and returns that same object afterwards.
     */
    public static Request instance() {
        if(instance == null)
            instance = new Request();
        return instance;
    }
}
