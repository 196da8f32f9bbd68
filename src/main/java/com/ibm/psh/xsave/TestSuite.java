package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.Type;
import com.ibm.xml.parser.TXElement;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class handles generation of UML Test Suites.
 * 
 * @see com.ibm.psh.xsave.XMLSave
 */
public class TestSuite extends Data
{
    private static final String copyright =
        "Licensed Materials-Property of IBM\n" +
        "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Constructor for TestSuite
     * @param parent The parent node.
     * @param id The id of the test suite.
     */
    protected TestSuite(TXElement parent, Id id)
    {
        super(parent, id);
    }

    /**
      * Generate the attributes
      * @see com.ibm.psh.xsave.Construct
      */
    protected void genAttributes()
    {
        // Does not call super.genAttributes(). Only the type "DVETestSuite" carries a value; the
        // other data attributes are always empty.
        setAttribute(Strings.DATA_NAME, "");
        setAttribute(Strings.DATA_DELETE, "");
        setAttribute(Strings.DATA_TYPE, "DVETestSuite");
        setAttribute(Strings.DATA_DATA, "");
    }

    /**
     * Left empty, so a test suite writes no associations.
     */
    protected void genAssociations()
    {
    }

    /**
      * Generate the tag/values
      * @see com.ibm.psh.xsave.Construct
      */
    protected void genTagValues()
    {
        super.genTagValues();

        // The count tag is written only when the attribute is set and non-empty.
        String countArg = mp.getAttribute(getId(), "count");
        if(countArg != null && !countArg.equals(""))
            makeTagValue("count", countArg);
    }

    /**
      * Generate the compositions of the test suite
      * @see com.ibm.psh.xsave.Construct
      */
    protected void genCompositions()
    {
        // Tag/values come first, then one Reference child per REFERENCE construct, in the order
        // getConstructs returns them. An empty vector writes no children.
        genTagValues();
        Vector args = mp.getConstructs(getId(), Type.REFERENCE);
        Enumeration argList = args.elements();
        while(argList.hasMoreElements())
        {
            Id argId = (Id)argList.nextElement();
            Construct construct = new Reference(thisElement, argId);
            construct.generate();
        }
    }

    /**
      * Generate the extensions of the test suite
      * @see com.ibm.psh.xsave.Construct
      */
    protected void genExtensions()
    {
    }
}
