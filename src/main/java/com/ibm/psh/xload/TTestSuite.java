/*
 * Describes the test suite element kind: a single COUNT property with null second and third
 * TProperty arguments, and MODEL or PACKAGE as allowed parents.
 */
package com.ibm.psh.xload;

import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

import java.util.Vector;

class TTestSuite extends TBase {
	private static final String copyright =
	"Licensed Materials-Property of Northwind\n" +
	"(C) Copyright Northwind 1999-All Rights Reserved.\n" +
	"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with Northwind.";

	TTestSuite() 
	{
		super();
		// Appended after super(), so it follows whatever TBase's constructor placed in properties.
		TProperty tp = new TProperty(Property.COUNT, 
			null, 
			null, 
			false); 
		properties.addElement(tp);
	}
	protected String getAbbreviation() {
		return "ts";
	}
	protected String getDefaultName() {
		return "TestSuite";
	}
	protected String getName() {
		return "test suite";
	}
	public Vector getParents()
	{
		// The capacity of two matches the two parent types added.
		Vector parents = new Vector(2);
		parents.addElement(Type.MODEL);
		parents.addElement(Type.PACKAGE);
		return parents;
	}
	protected Type getType() {
		return Type.TEST_SUITE;
	}
}
