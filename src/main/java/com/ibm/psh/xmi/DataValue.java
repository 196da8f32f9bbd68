/*
 * Supplies the single delegate Construct for Type.DATA_VALUE; Construct.factory maps that type
 * here, so every DATA_VALUE Id shares this one object.
 */
package com.ibm.psh.xmi;

class DataValue extends Construct {

    private static final String copyright =
        "Licensed Materials-Property of Northwind Systems\n" +
        "(C) Copyright Northwind Systems 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Northwind Systems.";

    private static DataValue instance = null;

    private DataValue() {}

    /**
     * This answer is read through getConstruct().getType() when Construct looks up containment
     * links and filters containees.
     */
    public Type getType() {
        return Type.DATA_VALUE;
        }

    public static DataValue instance() {
        if (DataValue.instance == null)
            DataValue.instance = new DataValue();
        return DataValue.instance;
        }
    }
