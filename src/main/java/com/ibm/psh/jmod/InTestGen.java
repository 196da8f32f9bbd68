/*
 * Test generator settings for instance constructs: type OBJECT, abbreviation "in", default name
 * "Object", and Model or Package as allowed parents.
 */
package com.ibm.psh.jmod;

import java.util.Vector;

class InTestGen extends TestGen {
	private static final String copyright =
		"Licensed Materials-Property of Example Vendor\n" +
		"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Vendor.";

	protected String getAbbreviation() {return "in";}

	protected String getDefaultName() {
		return "Object";
	}

	protected String getName() {return "instance";}

	/**
	 * Builds a new Vector on each call, with Model first and Package second.
	 */
	public java.util.Vector getParents() {
		Vector parents = new Vector(2);
		parents.addElement(Type.MODEL);
		parents.addElement(Type.PACKAGE);
		return parents;
	}

	protected Type getType() {return Type.OBJECT;}
}
