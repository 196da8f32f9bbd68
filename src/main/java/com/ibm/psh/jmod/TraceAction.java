/*
 * A model element of kind TRACE_ACTION, constructible only from this package. Each instance gives
 * Base the next value of its own static counter, starting at 1.
 */
package com.ibm.psh.jmod;

public class TraceAction extends Base {

	private final static String copyright =
		"Licensed Materials-Property of Sample Holdings\n(C) Copyright Sample Holdings 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Sample Holdings.";

	private static int count;

	public Type getType() {
		return Type.TRACE_ACTION;
	}

	/*package*/
	TraceAction(Base parent, String location) {
		super(parent, location, "TraceAction", ++count);
	}
}
