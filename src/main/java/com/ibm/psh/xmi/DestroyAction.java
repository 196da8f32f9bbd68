/*
 * Supplies the single delegate Construct for Type.DESTROY_ACTION; Construct.factory returns
 * instance(), and every Id created for that type points at this object.
 */
package com.ibm.psh.xmi;

class DestroyAction extends Construct {

    private static final String copyright =
        "Licensed Materials-Property of Northwind Systems\n" +
        "(C) Copyright Northwind Systems 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Northwind Systems.";

    private static DestroyAction instance = null;

    private DestroyAction() {}

    public Type getType() {
        return Type.DESTROY_ACTION;
        }

    /**
     * Creates the object lazily on first request and hands back the same object on each later
     * call.
     */
    public static DestroyAction instance() {
        if (DestroyAction.instance == null)
            DestroyAction.instance = new DestroyAction();
        return DestroyAction.instance;
        }
    }
