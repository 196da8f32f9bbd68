/*
 * Writes a model construct as an XMI Model element, adding each of its test suites after the
 * inherited package output.
 */
package com.ibm.psh.xoldsave;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.Type;
import com.ibm.xml.parser.TXElement;

import java.util.Enumeration;
import java.util.Vector;

public class Model extends Package
{
	private final static String copyright = "Licensed Materials-Property of Example Vendor\n" +
		"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	protected Model(TXElement elt, Id id)
	{
		super(elt, id);
	}
	protected void genExtensions()
	{
		// Inherited extensions are emitted first, so test suites follow them.
		super.genExtensions();
		Vector testSuites = mp.getConstructs(getId(), Type.TEST_SUITE);
		// Drops suites whose reference property points back to this model, so only those without
		// that back-reference are written.
		testSuites = mp.removeReferences(getId(), testSuites);

		Enumeration e = testSuites.elements();
		while (e.hasMoreElements())
		{
			Id testSuiteId = (Id)e.nextElement();
			
			// Each suite gets its own XMI.extension wrapper, filled by generate before it is
			// attached.
			TXElement testSuiteElt = new TXElement("XMI.extension");
			TestSuite ts = new TestSuite(testSuiteElt, testSuiteId);
			ts.generate();
			thisElement.addElement(testSuiteElt);
		}
	}
	protected String getTag()
	{
		return "Model";
	}
}
