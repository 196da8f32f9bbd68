package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.TXElement;

/**
 * This class generates XML elements corresponding to structural feature
 * elements from the input model.
 * 
 * @see com.ibm.psh.xsave.XMLSave
 */
public class StructuralFeature extends Feature
{
    private static final String copyright =
        "Licensed Materials-Property of IBM\n" +
        "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Constructor for StructuralFeature.
     * @param parent The parent node.
     * @param id The id of the structural feature.
     */
    protected StructuralFeature(TXElement parent, Id id) {
        super(parent, id);
    }

    /**
     * Every structural feature gets multiplicity "1" and changeable "none" after the Feature
     * attributes, whatever the model holds.
     */
    protected void genAttributes() {
        super.genAttributes();

        genAttribute(Strings.SF_MULTIPLICITY, "1");
        genEnumAttribute(Strings.SF_CHANGEABLE, "none");
    }

    /**
     * Adds "changeable" after the names the superclass collects.
     */
    protected void getUMLAttribs(java.util.Vector vector) {
        super.getUMLAttribs(vector);
        vector.addElement("changeable");
    }

}
