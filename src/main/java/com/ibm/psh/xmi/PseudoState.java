/*
 * Supplies one shared Construct whose getType() reports Type.PSEUDO_STATE. instance() creates it
 * on the first call and returns that same object on each later call.
 */
package com.ibm.psh.xmi;

class PseudoState extends Construct {

    private static final String copyright =
        "Licensed Materials-Property of Sample Vendor\n" +
        "(C) Copyright Sample Vendor 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Stays null until instance() first runs; the private constructor leaves instance() as the
     * only source.
     */
    private static PseudoState instance = null;

    private PseudoState() {
        super();
    }

    public Type getType() { return Type.PSEUDO_STATE; }

    public static PseudoState instance() {
        if (instance == null) {
            instance = new PseudoState();
        }
        return instance;
    }
}
