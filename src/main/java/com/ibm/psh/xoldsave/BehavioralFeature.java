/*
 * Adds an isQuery enum attribute, defaulting to "false", after the name, visibility and ownerScope
 * written by the parent classes, and lists isQuery among the UML attribute names.
 */
package com.ibm.psh.xoldsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.TXElement;

import java.util.Vector;

/**
 * Base class for behavioral features; adds the isQuery attribute.
 */
public class BehavioralFeature extends Feature {

    private final static String 
        copyright = "Licensed Materials-Property of Example Corp.\n" +
                    "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
                    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                    "restricted by GSA ADP Schedule Contract with Example Corp.";

    protected BehavioralFeature(TXElement container, Id construct) {
        super(container, construct);
    }

    protected void genAttributes() {
        super.genAttributes();
        genEnumAttribute("isQuery", "false");
    }

    /**
     * Listing isQuery here drops any user property of that name from the tagged values, so it is
     * not written twice.
     */
    protected void getUMLAttribs(Vector attribs) {
        super.getUMLAttribs(attribs);
        attribs.addElement("isQuery");
    }
}
