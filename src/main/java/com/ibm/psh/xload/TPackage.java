/*
 * Package template that adds no properties of its own. It may sit under a model or a package and
 * may contain the same seven kinds a model can, so packages and models can nest inside each other.
 */
package com.ibm.psh.xload;

import com.ibm.psh.jmod.Type;

import java.util.Vector;

class TPackage extends TBase {
    private static final String copyright = "Licensed Materials-Property of Acme Software\n(C) Copyright Acme Software 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Software.";

    //
    // Methods to override
    //
    protected String getAbbreviation() 
        { return "pk"; }


    protected String getDefaultName()
        { return "Package"; }


    protected String getName()
        { return "package"; }


    /**
     * This list matches TModel's namespace list entry for entry.
     */
    public Vector getNamespaceTypes() {
        Vector namespaceTypes = new Vector(7);

        namespaceTypes.addElement(Type.MODEL);
        namespaceTypes.addElement(Type.PACKAGE);
        namespaceTypes.addElement(Type.CLASS);
        namespaceTypes.addElement(Type.DATA);
        namespaceTypes.addElement(Type.SCENARIO);
        namespaceTypes.addElement(Type.OBJECT);
        namespaceTypes.addElement(Type.TEST_SUITE);
        return namespaceTypes;
    }


    public Vector getParents() {
        Vector parents = new Vector(2);

        parents.addElement(Type.MODEL);
        parents.addElement(Type.PACKAGE);
        return parents;
    }


    protected Type getType()
        { return Type.PACKAGE; }
}
