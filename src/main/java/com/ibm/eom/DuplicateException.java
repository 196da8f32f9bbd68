package com.ibm.eom;

/**
 * Thrown when a link or a UUID that must be unique already exists.
 */
public class DuplicateException extends ModelException
{
	private static final String copyright = "Licensed Materials-Property of Example Vendor\n(C) Copyright Example Vendor 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.";

	public DuplicateException()
	{
		super();
	}

	public DuplicateException(String message)
	{
		super(message);
	}
}
