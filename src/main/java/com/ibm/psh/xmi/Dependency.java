/*
 * Supplies the single delegate Construct for Type.DEPENDENCY, returned by Construct.factory when a
 * construct of that type is added.
 */
package com.ibm.psh.xmi;

class Dependency extends Construct {

    private static final String copyright =
        "Licensed Materials-Property of Northwind Systems\n" +
        "(C) Copyright Northwind Systems 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Northwind Systems.";

    private static Dependency instance = null;

    private Dependency() {}

    /**
     * Without this override the inherited getType returns null, and Construct.add would ask the
     * metamodel for links of a null container type.
     */
    public Type getType() {
        return Type.DEPENDENCY;
        }

    public static Dependency instance() {
        if (Dependency.instance == null)
            Dependency.instance = new Dependency();
        return Dependency.instance;
        }
    }
