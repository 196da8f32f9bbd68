/*
 * Supplies the single delegate Construct for Type.EXTENSION; when Construct.add creates one with a
 * name, it records that name under EXTENSION_NAME instead of NAME.
 */
package com.ibm.psh.xmi;

class Extension extends Construct {

    private static final String copyright =
        "Licensed Materials-Property of Northwind Systems\n" +
        "(C) Copyright Northwind Systems 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Northwind Systems.";

    private static Extension instance = null;

    private Extension() {}

    /**
     * Construct.add checks for Type.EXTENSION to choose EXTENSION_NAME as the property that holds
     * the name.
     */
    public Type getType() {
        return Type.EXTENSION;
        }

    public static Extension instance() {
        if (Extension.instance == null)
            Extension.instance = new Extension();
        return Extension.instance;
        }
    }
