/*
 * Supplies the single delegate Construct for Type.ENUMERATION_LITERAL; when Construct.add creates
 * one with a name, it stores that name under EL_NAME instead of NAME.
 */
package com.ibm.psh.xmi;

class EnumerationLiteral extends Construct {

    private static final String copyright =
        "Licensed Materials-Property of Northwind Systems\n" +
        "(C) Copyright Northwind Systems 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Northwind Systems.";

    private static EnumerationLiteral instance = null;

    private EnumerationLiteral() {}

    /**
     * Construct.add compares against Type.ENUMERATION_LITERAL to pick the EL_NAME property, so
     * this value must stay in step with the factory mapping.
     */
    public Type getType() {
        return Type.ENUMERATION_LITERAL;
        }

    public static EnumerationLiteral instance() {
        if (EnumerationLiteral.instance == null)
            EnumerationLiteral.instance = new EnumerationLiteral();
        return EnumerationLiteral.instance;
        }
    }
