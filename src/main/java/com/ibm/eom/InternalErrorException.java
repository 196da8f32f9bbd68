package com.ibm.eom;

/**
 * Thrown when the framework finds its own tables inconsistent.
 */
public class InternalErrorException extends ModelException
{
	private static final String copyright = "Licensed Materials-Property of Example Vendor\n(C) Copyright Example Vendor 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.";

	public InternalErrorException()
	{
		super();
	}

	public InternalErrorException(String message)
	{
		super(message);
	}
}
