package com.ibm.psh.xoldsave;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.Property;
import com.ibm.xml.parser.Parent;
import com.ibm.xml.parser.TXCharacterData;
import com.ibm.xml.parser.TXElement;

import java.util.Vector;

/**
 * Maps transient Java API data into AssociationEnd elements.
 */
public class AssociationEnd extends Construct {

    private final static String 
        copyright = "Licensed Materials-Property of Example Corp.\n" +
                    "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
                    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                    "restricted by GSA ADP Schedule Contract with Example Corp.";

    private TXElement classElement;

    protected AssociationEnd(TXElement container, Id construct) {
        super(container, construct);
    }

    private boolean     isSource = true,
                        isAggregation = false;

    protected void genAttributes() {
        super.genAttributes();
        ModelProxy mp = ModelProxy.getModelProxy();
        String     value = null;

        // Source or target should be set to true as soon as possible after creation,
        // and before this method is called.

        if (isSource)
            value = mp.getAttribute(getId(), "SourceRole");
        else
            value = mp.getAttribute(getId(), "TargetRole");

        if (value == null)
            value = "";
        ((TXCharacterData) nameText).setData(value);            // set the already-existing name field
        genEnumAttribute("isNavigable", "true");
        genEnumAttribute("isOrdered", "false");

        // Set the multiplicity of the connection.
        // Recall that a single association has two ends. Each of the two multiplicities
        // is attached to the end.

        if (isAggregation)
            genEnumAttribute("aggregation", "composite");
        else
            genEnumAttribute("aggregation", "none");

        value = null;

        if (isSource)
            value = mp.getAttribute(getId(), "SourceMultiplicity");
        else
            value = mp.getAttribute(getId(), "TargetMultiplicity");

        if (value == null)
            value = "";
        
        genAttribute("multiplicity", value);

        // now the other fields

        genEnumAttribute("changeable", "none");          // constant
        genEnumAttribute("targetScope", "instance");
    }

    protected String getTag() {
        return "AssociationEnd";
    }

    protected void genAssociations() {
        super.genAssociations();
        String xmiid;
        if (isSource)
            xmiid = getXMLId(getId(), Property.SOURCE);
        else
            xmiid = getXMLId(getId(), Property.TARGET);
        TXElement type = genReference("type", xmiid);
        ((Parent)thisElement).addElement(type);
    }


    // want to override these methods since the ones it wants to do appear
    // to be done at a higher level.

    protected void genCompositions() {
        
    }                              // do not do anything

    protected void genExtensions() {

    }                              // do not do anything

    protected void getUMLAttribs(Vector attribs) {
        super.getUMLAttribs(attribs);
        attribs.addElement("isNavigable");
        attribs.addElement("isOrdered");
        attribs.addElement("aggregation");
        attribs.addElement("changeable");
        attribs.addElement("targetScope");
    }

    protected String getXMLId() {
        String xmiid = Ids.getIds().getXMLId(getId());
        String tail;
        if (isSource)
            tail = ".1";
        else
            tail = ".2";

        return xmiid + tail;
    }

    public void setIsSource(boolean value) {
        isSource = value;
    }

    public void setIsAggregation(boolean value) {
        isAggregation = value;
    }
}
