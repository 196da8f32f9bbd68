package com.ibm.psh.xmi;

/**
 * Stateless singleton for Type.ACTIVITY_MODEL; instance() builds it once on first call and returns
 * that object afterwards.
 */
class ActivityModel extends Construct {
    private final static String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

    // internal variables
    private static ActivityModel instance = null; // singleton

/**
Private constructor; use instance().
*/
private ActivityModel() {
    }
/**
Returns the metamodel type of this construct.
@return the metamodel type
*/
public Type getType() {
    return Type.ACTIVITY_MODEL;
    }
/**
Creates (if necessary) and returns the singleton instance.
@return singleton
*/
public static ActivityModel instance() {
    if (instance==null)
        instance = new ActivityModel();
    return instance;
    }
}
