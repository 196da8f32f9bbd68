package com.ibm.eom;

/**
 * Thrown when a construct is added to a container that cannot hold it.
 */
public class BadContainerException extends ModelException
{
	private static final String copyright = "Licensed Materials-Property of Example Vendor\n(C) Copyright Example Vendor 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.";

	public BadContainerException()
	{
		super();
	}

	public BadContainerException(String message)
	{
		super(message);
	}
}
