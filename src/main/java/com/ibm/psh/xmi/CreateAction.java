/*
 * Supplies the single delegate Construct for Type.CREATE_ACTION; Construct.factory returns
 * instance() for that type, and Construct.add wraps it in a new Id.
 */
package com.ibm.psh.xmi;

class CreateAction extends Construct {

    private static final String copyright =
        "Licensed Materials-Property of Northwind Systems\n" +
        "(C) Copyright Northwind Systems 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Northwind Systems.";

    private static CreateAction instance = null;

    private CreateAction() {}

    /**
     * Overrides the base getType, which returns null, so that filter and the metamodel lookups in
     * Construct see CREATE_ACTION for Ids built on this delegate.
     */
    public Type getType() {
        return Type.CREATE_ACTION;
        }

    public static CreateAction instance() {
        if (CreateAction.instance == null)
            CreateAction.instance = new CreateAction();
        return CreateAction.instance;
        }
    }
