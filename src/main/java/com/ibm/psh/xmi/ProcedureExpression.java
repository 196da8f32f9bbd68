/*
 * Single shared Construct whose getType reports Type.PROCEDURE_EXPRESSION. The private constructor
 * means the one object is created on the first instance() call and returned on every later call.
 */
package com.ibm.psh.xmi;

class ProcedureExpression 
	extends Construct
{
	private static final String copyright = "Licensed Materials-Property of Example Vendor\n" + 
		"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" + 
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" + 
		"restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static ProcedureExpression instance = null;

	private ProcedureExpression()
	{
	}

	public Type getType()
	{
		return Type.PROCEDURE_EXPRESSION;
	}

	public static ProcedureExpression instance()
	{
		if (instance == null)
			instance = new ProcedureExpression();
		return instance;
	}
}
