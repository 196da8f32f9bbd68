package com.ibm.psh.xmi;

/**
 * Stateless singleton for Type.ASSOCIATION_CLASS; instance() builds it once on first call and
 * returns that object afterwards.
 */
class AssociationClass extends Construct {
    private final static String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

    // internal variables
    private static AssociationClass instance = null; // singleton

/**
Private constructor; use instance().
*/
private AssociationClass() {
    }
/**
Returns the metamodel type of this construct.
@return the metamodel type
*/
public Type getType() {
    return Type.ASSOCIATION_CLASS;
    }
/**
Creates (if necessary) and returns the singleton instance.
@return singleton
*/
public static AssociationClass instance() {
    if (instance==null)
        instance = new AssociationClass();
    return instance;
    }
}
