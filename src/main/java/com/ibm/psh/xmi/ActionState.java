package com.ibm.psh.xmi;

/**
 * Stateless singleton for Type.ACTION_STATE; the one object is created on first use of instance()
 * and then shared.
 */
class ActionState extends Construct {
    private final static String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

    // internal variables
    private static ActionState instance = null; // singleton

/**
Private constructor; use instance().
*/
private ActionState() {
    }
/**
Returns the metamodel type of this construct.
@return the metamodel type
*/
public Type getType() {
    return Type.ACTION_STATE;
    }
/**
Creates (if necessary) and returns the singleton instance.
@return singleton
*/
public static ActionState instance() {
    if (instance==null)
        instance = new ActionState();
    return instance;
    }
}
