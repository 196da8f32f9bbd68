package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.Type;
import com.ibm.xml.parser.TXElement;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class handles generation of UML Tests of test suites.
 * 
 * @see com.ibm.psh.xsave.XMLSave
 */
public class Test extends Data {
    private static final String copyright =
        "Licensed Materials-Property of IBM\n" +
        "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";


   /**
    * Constructor for Test
    * @param parent The parent node.
    * @param id The id of the test case.
    */
    protected Test(TXElement parent, Id id) {
        super(parent, id);
    }

    /**
    * Generate the attributes of test cases.
    * @see com.ibm.psh.xsave.Construct
    */
    protected void genAttributes() {
        // Does not call super.genAttributes(). Name, delete and data are always empty, and the
        // type "DVETest" marks the element as a test case.
        setAttribute(Strings.DATA_NAME, "");
        setAttribute(Strings.DATA_DELETE, "");
        setAttribute(Strings.DATA_TYPE, "DVETest");
        setAttribute(Strings.DATA_DATA, "");
    }

    /**
    * Generate the tag/value pairs for test cases
    * @see com.ibm.psh.xsave.Construct
    */
    protected void genTagValues() {
        super.genTagValues();
        // Each optional attribute below becomes a tag/value only when it is neither null nor
        // empty, so an unset attribute leaves no tag. Tags appear in the order of these calls.
        String value = mp.getAttribute(getId(), "method");
        if (value != null && !value.equals(""))
            makeTagValue("method", value);

        value = mp.getAttribute(getId(), "setUpLanguage");
        if (value != null && !value.equals(""))
            makeTagValue("setUpLanguage", value);

        value = mp.getAttribute(getId(), "setUpBody");
        if (value != null && !value.equals(""))
            makeTagValue("setUpBody", value);

        value = mp.getAttribute(getId(), "cleanUpLanguage");
        if (value != null && !value.equals(""))
            makeTagValue("cleanUpLanguage", value);

        value = mp.getAttribute(getId(), "cleanUpBody");
        if (value != null && !value.equals(""))
            makeTagValue("cleanUpBody", value);

        value = mp.getAttribute(getId(), "expectedReturn");
        if (value != null && !value.equals(""))
            makeTagValue("expectedReturn", value);
    }

    /**
    * Generate the compositions of test cases
    * @see com.ibm.psh.xsave.Construct
    */
    protected void genCompositions() {
        // Tag/values are generated first, so they come before the arguments in the element. One
        // Argument child is written per ARGUMENT construct, in the order getConstructs returns
        // them; an empty vector writes none.
        genTagValues();
        Vector args = mp.getConstructs(getId(), Type.ARGUMENT);
        Enumeration argList = args.elements();
        while (argList.hasMoreElements()) {
            Id argId = (Id) argList.nextElement();
            Construct construct = new Argument(thisElement, argId);
            construct.generate();
        }
    }

    /**
    * Generate the extensions of test cases
    * @see com.ibm.psh.xsave.Construct
    */
    protected void genExtensions() {
    }
}
