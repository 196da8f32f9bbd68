/*
 * Supplies the single delegate Construct for Type.ELEMENT_REFERENCE; Construct.factory maps that
 * type to instance(), so all such Ids share this object and its answer from getType.
 */
package com.ibm.psh.xmi;

class ElementReference extends Construct {

    private static final String copyright =
        "Licensed Materials-Property of Northwind Systems\n" +
        "(C) Copyright Northwind Systems 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Northwind Systems.";

    private static ElementReference instance = null;

    private ElementReference() {}

    /**
     * Construct.getType(Id, Type, boolean) reads this value to choose which contained links to
     * follow from an element reference.
     */
    public Type getType() {
        return Type.ELEMENT_REFERENCE;
        }

    public static ElementReference instance() {
        if (ElementReference.instance == null)
            ElementReference.instance = new ElementReference();
        return ElementReference.instance;
        }
    }
