package com.ibm.psh.xoldsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.Parent;
import com.ibm.xml.parser.TXElement;

import java.util.Vector;

/**
 * Maps transient Java API attributes into UML attributes.
 * Model element called Attribute.
 */
public class Attribute extends StructuralFeature {

    private final static String 
        copyright = "Licensed Materials-Property of Example Corp.\n" +
                    "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
                    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                    "restricted by GSA ADP Schedule Contract with Example Corp.";

    protected Attribute(TXElement container, Id construct) {
        super(container, construct);
    }

    protected void genAttributes() {
        super.genAttributes();
        genEnumAttribute("targetScope", "instance");
        genAttribute("initialValue", "");
    }

    protected String getTag() {
        return "Attribute";
    }


    //  If this attribute is to a transient type (that is, not a USE type),
    //  we need to use a different tag and value for this attribute.

    protected void genAssociations() {
        super.genAssociations();
        String xmiid = null;
        TXElement type = null;
        Id      attribType = mp.getAttributeType(getId());

        if (attribType == null)
            type = makeWithStringContent("type", mp.getAttribute(getId(), "type"));
        else {
            xmiid = Ids.getIds().getXMLId(attribType);
            type = genReference("type", xmiid);
        }

        ((Parent)thisElement).addElement(type);
    }

    protected void getUMLAttribs(Vector attribs) {
        super.getUMLAttribs(attribs);
        attribs.addElement("initialValue");
    }
}
