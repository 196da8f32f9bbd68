package com.ibm.eom;

/**
 * Thrown when a required parameter is null.
 */
public class NullParameterException extends ModelException
{
	private static final String copyright = "Licensed Materials-Property of Example Vendor\n(C) Copyright Example Vendor 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.";

	public NullParameterException()
	{
		super();
	}

	public NullParameterException(String message)
	{
		super(message);
	}
}
