package com.ibm.psh.xmi;

/**
 * Stateless singleton tying this construct to Type.ACTOR; every caller shares the one object from
 * instance().
 */
class Actor extends Construct {
    private final static String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

    // internal variables
    private static Actor instance = null; // singleton

/**
Private constructor; use instance().
*/
private Actor() {
    }
/**
Returns the metamodel type of this construct.
@return the metamodel type
*/
public Type getType() {
    return Type.ACTOR;
    }
/**
Creates (if necessary) and returns the singleton instance.
@return singleton
*/
public static Actor instance() {
    if (instance==null)
        instance = new Actor();
    return instance;
    }
}
