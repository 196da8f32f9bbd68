/*
 * Provides a single shared Construct whose getType reports Type.UNINTERPRETED_ACTION, and callers
 * obtain it through instance() because the constructor is private.
 */
package com.ibm.psh.xmi;

class UninterpretedAction extends Construct {

    private static final String copyright = "Licensed Materials-Property of Example Corp\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";
    private static UninterpretedAction instance = null;

    private UninterpretedAction() {
    }

    public Type getType() {
        return Type.UNINTERPRETED_ACTION;
    }

    /**
     * Creates the object on the first call and returns that same object on every later call.
     */
    public static UninterpretedAction instance() {
        if (instance == null) {
            instance = new UninterpretedAction();
        }

        return instance;
    }
}
