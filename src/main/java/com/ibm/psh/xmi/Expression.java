/*
 * Supplies the single delegate Construct for Type.EXPRESSION, returned by Construct.factory and
 * shared by every expression Id.
 */
package com.ibm.psh.xmi;

class Expression extends Construct {

    private static final String copyright =
        "Licensed Materials-Property of Northwind Systems\n" +
        "(C) Copyright Northwind Systems 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Northwind Systems.";

    private static Expression instance = null;

    private Expression() {}

    /**
     * Gives Construct.filter and the metamodel lookups in Construct the type EXPRESSION for Ids
     * that use this delegate, in place of the base class's null.
     */
    public Type getType() {
        return Type.EXPRESSION;
        }

    public static Expression instance() {
        if (Expression.instance == null)
            Expression.instance = new Expression();
        return Expression.instance;
        }
    }
