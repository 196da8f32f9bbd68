package com.ibm.psh.xmi;

/**
 * Stateless singleton for Type.ACTION_SEQUENCE; the single object is created on the first
 * instance() call and reused afterwards.
 */
class ActionSequence extends Construct {
    private final static String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

    // internal variables
    private static ActionSequence instance = null; // singleton

/**
Private constructor; use instance().
*/
private ActionSequence() {
    }
/**
Returns the metamodel type of this construct.
@return the metamodel type
*/
public Type getType() {
    return Type.ACTION_SEQUENCE;
    }
/**
Creates (if necessary) and returns the singleton instance.
@return singleton
*/
public static ActionSequence instance() {
    if (instance==null)
        instance = new ActionSequence();
    return instance;
    }
}
