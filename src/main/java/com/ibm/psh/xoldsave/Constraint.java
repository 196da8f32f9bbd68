/*
 * Writes a Constraint element holding name, visibility and a "body" text child, then during
 * compositions the base tagged values followed by methodConstraintType and language when the model
 * has non-empty values. Listing "body" as a UML attribute keeps a same-named user property out of
 * the tagged values.
 */
package com.ibm.psh.xoldsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.TXElement;

import java.util.Vector;

/**
 * Maps transient Java API constraints into UML constraints.
 */
public class Constraint extends Construct {

    private final static String 
        copyright = "Licensed Materials-Property of Example Corp.\n" +
                    "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
                    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                    "restricted by GSA ADP Schedule Contract with Example Corp.";

    protected Constraint(TXElement container, Id construct) {
        super(container, construct);
    }

    protected void genAttributes() {
        super.genAttributes();
        genAttribute("body", "");
    }


    /**
     * Call base class to handle description and user properties. Do our work too.
     */
    
    protected void genTagValues() {
        // Base tagged values (user properties and documentation) come first, so these two always
        // follow them.
        super.genTagValues();
        // The model's "type" property is written under the tag name "methodConstraintType"; null
        // or empty values are skipped.
        String value = mp.getAttribute(getId(), "type");
        if (value != null && !value.equals(""))
            makeTagValue("methodConstraintType", value);
        value = mp.getAttribute(getId(), "language");
        if (value != null && !value.equals(""))
            makeTagValue("language", value);
    }

    protected void getUMLAttribs(Vector attribs) {
        super.getUMLAttribs(attribs);
        attribs.addElement("body");
    }

    protected String getTag() {
        return "Constraint";
    }

}
