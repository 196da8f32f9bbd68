package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.TXElement;

/**
 * An abstraction of a UML Class. 
 */
public class Class extends Classifier
    {
    private static final String copyright = 
        "Licensed Materials-Property of IBM\n" +
        "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    
    protected Class(TXElement e, Id id)
        {
        super(e, id);
        }
        
    /**
     * Returns the tag of the UML construct.
     */
    protected String getTag()
        {
        return "Foundation.Core.Class";
        }
        
    /**
     * Generates the attributes for the Class.
     */
    protected void genAttributes()
        {
        // Inherited Classifier attributes come first, so isActive is last.
        super.genAttributes();
        
        // Classes are written as not active by default.
        genEnumAttribute("Foundation.Core.Class.isActive", "false");
        }

    /**
     * Accumulates the UML attributes
     */
    protected void getUMLAttribs(java.util.Vector attribs)
    {
        super.getUMLAttribs(attribs);

        // This is the unqualified name matching the isActive attribute above.
        attribs.addElement("isActive");
    }

    }
