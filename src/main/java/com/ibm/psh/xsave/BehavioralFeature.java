/*
 * Adds the isQuery enumeration attribute, which defaults to false, to the attributes Feature
 * generates for behavioral features. When UML attribute names are accumulated, isQuery is listed
 * after the superclass entries.
 */
package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.TXElement;

/**
 * An abstraction of all BehavioralFeatures.
 */
public class BehavioralFeature extends Feature 
    {
    private static final String copyright = 
        "Licensed Materials-Property of IBM\n" +
        "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    
    protected BehavioralFeature(TXElement e, Id id)
        {
        super(e, id);
        }
         
    /**
     * Generates the behavioral feature attributes.
     */
    protected void genAttributes()
        {
        super.genAttributes();
        
        genEnumAttribute("Foundation.Core.BehavioralFeature.isQuery", "false");
        }

    protected void getUMLAttribs(java.util.Vector attribs)
        {
        super.getUMLAttribs(attribs);

        // The short name isQuery is listed here, while genAttributes uses the full name
        // Foundation.Core.BehavioralFeature.isQuery.
        attribs.addElement("isQuery");

        }
    }
