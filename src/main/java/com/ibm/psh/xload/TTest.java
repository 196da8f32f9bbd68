/*
 * Describes the test element kind: five properties for setup code, cleanup code and an expected
 * return, ARGUMENT and DATA as namespace types, and METHOD as the only parent. The constructor
 * appends to the properties vector inherited from TBase, so TBase's constructor must already have
 * created it.
 */
package com.ibm.psh.xload;

import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

import java.util.Vector;

class TTest extends TBase {
	private static final String copyright =
	"Licensed Materials-Property of Northwind\n" +
	"(C) Copyright Northwind 1999-All Rights Reserved.\n" +
	"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with Northwind.";

	public TTest()
	{
		// The same two-entry vector of language names is passed to both the setup and the cleanup
		// language properties.
		Vector languages = new Vector(2); 
		languages.addElement("C++"); 
		languages.addElement("Java"); 
		TProperty tp = new TProperty(Property.SETUP_LANGUAGE, 
			null, 
			languages, 
			false); 
		properties.addElement(tp); 
		tp = new TProperty(Property.SETUP_BODY, 
			null, 
			null, 
			false); 
		properties.addElement(tp); 
		tp = new TProperty(Property.CLEANUP_LANGUAGE, 
			null, 
			languages, 
			false); 
		properties.addElement(tp); 
		tp = new TProperty(Property.CLEANUP_BODY, 
			null, 
			null, 
			false); 
		properties.addElement(tp); 
		tp = new TProperty(Property.EXPECTED_RETURN, 
			null, 
			null, 
			false); 
		properties.addElement(tp);
	}
	protected String getAbbreviation() {
		return "te";
	}
	protected String getDefaultName() {
		return "Test";
	}
	protected String getName() {
		return "test";
	}
    public Vector getNamespaceTypes()
    {
		// Built fresh on each call, in the order ARGUMENT then DATA.
		Vector namespaceTypes = new Vector(2);
		namespaceTypes.addElement(Type.ARGUMENT);
		namespaceTypes.addElement(Type.DATA);
		return namespaceTypes;
    }
	public Vector getParents()
	{
		Vector parents = new Vector(1);
		parents.addElement(Type.METHOD);
		return parents;
	}
	protected Type getType() {
		return Type.TEST;
	}
}
