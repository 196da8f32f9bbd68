/*
 * Adds what attributes and operations share: an ownerScope enum, defaulting to "instance", after
 * name and visibility, and an "owner" reference to the parent construct. ownerScope is listed as a
 * UML attribute so a same-named user property is not also emitted as a tagged value.
 */
package com.ibm.psh.xoldsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.Parent;
import com.ibm.xml.parser.TXElement;

import java.util.Vector;

/**
 * Base class for features -- the main subclasses of feature are
 * Operation and Attribute.
 */
public class Feature extends Construct {

    private final static String 
        copyright = "Licensed Materials-Property of Example Corp.\n" +
                    "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
                    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                    "restricted by GSA ADP Schedule Contract with Example Corp.";

    protected Feature(TXElement container, Id construct) {
        super(container, construct);
    }

    protected void genAttributes() {
        super.genAttributes();
        genEnumAttribute("ownerScope", "instance");
    }

    protected void genAssociations() {
        super.genAssociations();
        // The parent is looked up through the model proxy, and the owner reference targets its XMI
        // id, so an attribute under a class refers back to that class element.
        Id parent = mp.getParent(getId());
        String xmiid = Ids.getIds().getXMLId(parent);
        TXElement owner = genReference("owner", xmiid);
        ((Parent)thisElement).addElement(owner);
    }

    protected void getUMLAttribs(Vector attribs) {
        super.getUMLAttribs(attribs);
        attribs.addElement("ownerScope");
    }
}
