/*
 * Writes extension data items as Data elements: name, delete, type and data children, then a
 * reference when the item points at another construct, then tagged values and nested Data items.
 * Construct.genExtensions creates one of these for each data child that is not a UML construct,
 * and genCompositions recurses so nested data becomes nested Data elements.
 */
package com.ibm.psh.xoldsave;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.Type;
import com.ibm.xml.parser.Parent;
import com.ibm.xml.parser.TXElement;

import java.util.Enumeration;
import java.util.Vector;

/**
 *  This is a class of transient data items used to add additional data 
 *  to model elements of all types.
 */

public class Data extends Construct {

    private final static String 
        copyright = "Licensed Materials-Property of Example Corp.\n" +
                    "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
                    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                    "restricted by GSA ADP Schedule Contract with Example Corp.";

    protected Data(TXElement container, Id construct) {
        super(container, construct);
    }

    /**
     * The reference element is written only when the item has a "reference" id.
     */
    protected void genAssociations() {
        Id ref = mp.getIdAttribute(getId(), "reference");
        if (ref != null) {
            String xmiid = Ids.getIds().getXMLId(ref);
            TXElement assoc = genReference("reference", xmiid);
            ((Parent)thisElement).addElement(assoc);
        }
    }

    protected void genAttributes() {
        genAttribute("name", "");
        genEnumAttribute("delete", "");
        genAttribute("type", "");
        genAttribute("data", "");
    }

    /**
     * Each nested item gets thisElement as its container, so its own generate() attaches it
     * directly under this element with no wrapper; removeReferences filters the list before the
     * recursion.
     */
    protected void genCompositions() {
        genTagValues();
        Vector data = mp.getConstructs(getId(), Type.DATA);
        data = mp.removeReferences(getId(), data);
        for (Enumeration e = data.elements(); e.hasMoreElements(); ) {
            Id id = (Id)e.nextElement();
            Data obj = new Data(thisElement, id);
            obj.generate();
        }
    }

    protected String getTag() {
        return "Data";
    }
    
    /**
     * Empty, so nested data is handled only by genCompositions and not also as extensions.
     */
    protected void genExtensions() {
    }
}
