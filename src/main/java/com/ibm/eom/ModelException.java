package com.ibm.eom;

/**
 * The checked base of every exception the EOM model framework throws.
 */
public class ModelException extends Exception
{
	private static final String copyright = "Licensed Materials-Property of Example Vendor\n(C) Copyright Example Vendor 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.";

	public ModelException()
	{
		super();
	}

	public ModelException(String message)
	{
		super(message);
	}
}
