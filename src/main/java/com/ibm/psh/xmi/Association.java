package com.ibm.psh.xmi;

/**
 * Stateless singleton for Type.ASSOCIATION; one shared object is created by the first instance()
 * call and reused.
 */
class Association extends Construct {
    private final static String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

    // internal variables
    private static Association instance = null; // singleton

/**
Private constructor; use instance().
*/
private Association() {
    }
/**
Returns the metamodel type of this construct.
@return the metamodel type
*/
public Type getType() {
    return Type.ASSOCIATION;
    }
/**
Creates (if necessary) and returns the singleton instance.
@return singleton
*/
public static Association instance() {
    if (instance==null)
        instance = new Association();
    return instance;
    }
}
