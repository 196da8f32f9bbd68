/*
 * Supplies the single delegate Construct for Type.DATA_TYPE, handed out by Construct.factory and
 * shared by every Id of that type.
 */
package com.ibm.psh.xmi;

class DataType extends Construct {

    private static final String copyright =
        "Licensed Materials-Property of Northwind Systems\n" +
        "(C) Copyright Northwind Systems 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Northwind Systems.";

    private static DataType instance = null;

    private DataType() {}

    /**
     * Ids of this type match only a Type.DATA_TYPE or Type.ALL request in Construct.filter.
     */
    public Type getType() {
        return Type.DATA_TYPE;
        }

    /**
     * Builds the object on the first call and returns that same object afterwards; the private
     * constructor means no other instance can be made.
     */
    public static DataType instance() {
        if (DataType.instance == null)
            DataType.instance = new DataType();
        return DataType.instance;
        }
    }
