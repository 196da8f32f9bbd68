/*
 * Supplies one shared Construct whose getType() reports Type.REFINEMENT. instance() creates it
 * lazily on the first call and returns the same object on each later call.
 */
package com.ibm.psh.xmi;

class Refinement extends Construct {

    private static final String copyright =
        "Licensed Materials-Property of Sample Vendor\n" +
        "(C) Copyright Sample Vendor 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Remains null until instance() first runs; the private constructor makes instance() the only
     * source.
     */
    private static Refinement instance = null;

    private Refinement() {
        super();
    }

    public Type getType() { return Type.REFINEMENT; }

    public static Refinement instance() {
        if (instance == null) {
            instance = new Refinement();
        }
        return instance;
    }
}
