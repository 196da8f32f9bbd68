/*
 * Fills in TestGen's hooks for test suites: abbreviation "ts", default name "TestSuite", display
 * name "test suite", type TEST_SUITE, and the parent kinds MODEL then PACKAGE in a fresh Vector.
 */
package com.ibm.psh.jmod;

import java.util.Vector;

class TsTestGen extends TestGen {

	private final static String copyright =
		"Licensed Materials-Property of Sample Holdings\n(C) Copyright Sample Holdings 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Sample Holdings.";

	protected String getAbbreviation() {
		return "ts";
	}
	protected String getDefaultName() {
		return "TestSuite";
	}
	protected String getName() {
		return "test suite";
	}
	public Vector getParents() {
		Vector v = new Vector(2);
		v.addElement(Type.MODEL);
		v.addElement(Type.PACKAGE);
		return v;
	}
	protected Type getType() {
		return Type.TEST_SUITE;
	}
}
