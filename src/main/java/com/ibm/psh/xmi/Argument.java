package com.ibm.psh.xmi;

/**
 * Stateless singleton for Type.ARGUMENT; one shared object is created by the first instance() call
 * and reused.
 */
class Argument extends Construct {
    private final static String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

    // internal variables
    private static Argument instance = null; // singleton

/**
Private constructor; use instance().
*/
private Argument() {
    }
/**
Returns the metamodel type of this construct.
@return the metamodel type
*/
public Type getType() {
    return Type.ARGUMENT;
    }
/**
Creates (if necessary) and returns the singleton instance.
@return singleton
*/
public static Argument instance() {
    if (instance==null)
        instance = new Argument();
    return instance;
    }
}
