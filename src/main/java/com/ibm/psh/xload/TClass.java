/*
 * Class template that adds no properties, so it carries only TBase's four entries. It may sit
 * under a model or a package, and it may contain attributes, events, methods, states, parts and
 * data objects.
 */
package com.ibm.psh.xload;

import com.ibm.psh.jmod.Type;

import java.util.Vector;

class TClass extends TBase {
    private static final String copyright = "Licensed Materials-Property of Acme Software\n(C) Copyright Acme Software 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Software.";

    //
    // Methods to override
    //
    protected String getAbbreviation() 
        { return "cl"; }


    protected String getDefaultName()
        { return "Class"; }


    protected String getName()
        { return "class"; }


    /**
     * Each call returns a new six-element vector that exactly fills its initial capacity.
     */
    public Vector getNamespaceTypes() {
        Vector namespaceTypes = new Vector(6);

        namespaceTypes.addElement(Type.ATTRIBUTE);
        namespaceTypes.addElement(Type.EVENT);
        namespaceTypes.addElement(Type.METHOD);
        namespaceTypes.addElement(Type.STATE);
        namespaceTypes.addElement(Type.PART);
        namespaceTypes.addElement(Type.DATA);
        return namespaceTypes;
    }


    public Vector getParents() {
        Vector parents = new Vector(2);

        parents.addElement(Type.MODEL);
        parents.addElement(Type.PACKAGE);
        return parents;
    }


    protected Type getType()
        { return Type.CLASS; }
}
