package com.ibm.eom;

/**
 * Thrown when save-memory mode is set after the session has been created.
 */
public class SaveMemoryException extends ModelException
{
	private static final String copyright = "Licensed Materials-Property of Example Vendor\n(C) Copyright Example Vendor 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.";

	public SaveMemoryException()
	{
		super();
	}

	public SaveMemoryException(String message)
	{
		super(message);
	}
}
