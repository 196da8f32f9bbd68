package com.ibm.psh.xoldsave;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.Type;
import com.ibm.xml.parser.TXElement;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A Test is a Data object used to implement TestSuiteElement.
 * It contains an ordered collection of Arguments.
 */
public class Test extends Data 
    {
    private static final String copyright = 
        "Licensed Materials-Property of IBM\n" +
        "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";


    protected Test(TXElement e, Id id)
        {
        super(e, id);
        }
        
    /**
     * Generates UML attributes specific to a Test.
     */
    protected void genAttributes()
        {
        // There is no call to super.genAttributes(), so a Test writes only these four attributes,
        // in this order.
        genAttribute("name", "");
        genEnumAttribute("delete", "");
        // DVETest is the default passed for type, so tests are marked apart from other Data
        // objects.
        genAttribute("type", "DVETest");
        genAttribute("data", "");
        }

    /**
     * Generates the test's tag values.
     */
    protected void genTagValues()
        {
        super.genTagValues();

        // Each tag value is written only when the model returns a non-null, non-empty string. An
        // empty string is treated the same as a missing attribute.
        String value = mp.getAttribute(getId(), "method");
        if (value != null && !value.equals(""))
            {
            makeTagValue("method", value);
            }

        value = mp.getAttribute(getId(), "setUpLanguage");
        if (value != null && !value.equals(""))
            {
            makeTagValue("setUpLanguage", value);
            }

        value = mp.getAttribute(getId(), "setUpBody");
        if (value != null && !value.equals(""))
            {
            makeTagValue("setUpBody", value);
            }

        value = mp.getAttribute(getId(), "cleanUpLanguage");
        if (value != null && !value.equals(""))
            {
            makeTagValue("cleanUpLanguage", value);
            }

        value = mp.getAttribute(getId(), "cleanUpBody");
        if (value != null && !value.equals(""))
            {
            makeTagValue("cleanUpBody", value);
            }

        value = mp.getAttribute(getId(), "expectedReturn");
        if (value != null && !value.equals(""))
            {
            makeTagValue("expectedReturn", value);
            }
        
        }
        
    /**
     * Generates UML compositions specific to a Test.  Compositions
     * create a full UML containment hierachy.  Non-composite relationships
     * are merely references that refer to an object elsewhere in the hierarchy
     * (or an object elsewhere in the document.)
     */
    protected void genCompositions()
        {
        // Tag values are generated here rather than by the caller, so they come before the
        // Argument children.
        genTagValues();
        
        // <behavior> Argument ...
        Vector arguments = mp.getConstructs(getId(), Type.ARGUMENT);
        
        // Arguments are generated in the order getConstructs returns them, each under this
        // element. An empty vector adds no children.
        for (Enumeration elements = arguments.elements(); elements.hasMoreElements(); /* Nothing */)
            {
            Id id = (Id)elements.nextElement();
            Argument argument = new Argument(thisElement, id);
            argument.generate();
            }
            
        }
    
    
    /**
     * A Test contributes no extensions.
     */
    protected void genExtensions()
        {
        }
    
    }
