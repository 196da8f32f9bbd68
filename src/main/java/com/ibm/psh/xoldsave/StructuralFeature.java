/*
 * Extends the inherited attribute generation for structural features by adding a changeable
 * enumeration that defaults to none and a multiplicity attribute that defaults to 1. It also adds
 * changeable to the accumulated list of UML attribute names.
 */
package com.ibm.psh.xoldsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.TXElement;

/**
 * An abstraction of all structural features.
 */
public class StructuralFeature extends Feature 
    {
    private static final String copyright = 
        "Licensed Materials-Property of IBM\n" +
        "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    
    protected StructuralFeature(TXElement e, Id id)
        {
        super(e, id);
        }
    
    /**
     * Generates the structural feature attributes using appropriate defaults.
     */
    protected void genAttributes()
        {
        // The Feature attributes are generated first, and this method only adds to them.
        super.genAttributes();
        
        genEnumAttribute("changeable", "none");
        
        genAttribute("multiplicity", "1");
        }

    /**
     * Accumulates the UML attributes.
     */
    protected void getUMLAttribs(java.util.Vector attribs)
    {
        super.getUMLAttribs(attribs);

        // Only changeable is listed here, although multiplicity is generated above.
        attribs.addElement("changeable");
    }
    
    }
