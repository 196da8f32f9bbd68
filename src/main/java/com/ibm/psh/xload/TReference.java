/*
 * Describes the reference element kind for the loader: one VALUE property whose third TProperty
 * argument lists TEST_SUITE, a parent list holding only TEST_SUITE, and fixed name strings.
 */
package com.ibm.psh.xload;

import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

import java.util.Vector;

class TReference extends TBase {
	private static final String copyright =
	"Licensed Materials-Property of Northwind\n" +
	"(C) Copyright Northwind 1999-All Rights Reserved.\n" +
	"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with Northwind.";

	TReference()
	{
		super();
		// Replacing the vector after super() leaves this object holding only the VALUE entry added
		// below.
		properties = new Vector();
		Vector legalTypes = new Vector(1);
		legalTypes.addElement( Type.TEST_SUITE );
		TProperty tp = new TProperty(Property.VALUE, 
			null, 
			legalTypes, 
			true); 
		properties.addElement(tp);
	}
	protected String getAbbreviation() {
		return "re";
	}
	protected String getDefaultName() {
		return "Reference";
	}
	protected String getName() {
		return "reference";
	}
	public Vector getParents()
	{
		// A new vector is built on each call, so callers may alter it.
		Vector parents = new Vector(1);
		parents.addElement(Type.TEST_SUITE);
		return parents;
	}
	protected Type getType() {
		return Type.REFERENCE;
	}
}
