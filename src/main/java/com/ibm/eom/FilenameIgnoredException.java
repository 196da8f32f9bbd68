package com.ibm.eom;

/**
 * Warning: every top-level construct names its own xmiFile, so the file name passed to save is ignored.
 */
public class FilenameIgnoredException extends ModelException
{
	private static final String copyright = "Licensed Materials-Property of Example Vendor\n(C) Copyright Example Vendor 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.";

	public FilenameIgnoredException()
	{
		super();
	}

	public FilenameIgnoredException(String message)
	{
		super(message);
	}
}
