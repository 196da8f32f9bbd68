/*
 * Supplies one shared Construct whose getType() reports Type.RECEPTION. instance() builds it on
 * the first call and returns that same object afterwards.
 */
package com.ibm.psh.xmi;

class Reception extends Construct {

    private static final String copyright =
        "Licensed Materials-Property of Sample Vendor\n" +
        "(C) Copyright Sample Vendor 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Null until the first instance() call; the private constructor blocks other creation.
     */
    private static Reception instance = null;

    private Reception() {
        super();
    }

    public Type getType() { return Type.RECEPTION; }

    public static Reception instance() {
        if (instance == null) {
            instance = new Reception();
        }
        return instance;
    }
}
