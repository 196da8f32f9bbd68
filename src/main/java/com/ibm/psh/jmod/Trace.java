/*
 * A model element of kind TRACE that handles TRACE_ACTION children itself. checkAddType answers
 * that type with null and makeNewPart builds a TraceAction for it, while other types go to Base.
 * Each new Trace gives Base the next value of a static counter, starting at 1.
 */
package com.ibm.psh.jmod;

public class Trace extends Base {

	private final static String copyright =
		"Licensed Materials-Property of Sample Holdings\n(C) Copyright Sample Holdings 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Sample Holdings.";

	private static int count;

	public Trace(Base parent, String location) {
		super(parent, location, "Trace", ++count);
	}

	protected Parm[] checkAddType(Type type) {
		if (type == Type.TRACE_ACTION)
			return null;
		return super.checkAddType(type);
	}

	public Type getType() {
		return Type.TRACE;
	}

	protected Base makeNewPart(String name, Type enumType) {
		if (enumType == Type.TRACE_ACTION)
			return new TraceAction(this, name);
		return super.makeNewPart(name, enumType);
	}
}
