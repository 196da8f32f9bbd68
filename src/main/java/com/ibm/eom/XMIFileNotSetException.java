package com.ibm.eom;

/**
 * Thrown when saving to a zip stream and a top-level construct has no xmiFile tag.
 */
public class XMIFileNotSetException extends ModelException
{
	private static final String copyright = "Licensed Materials-Property of Example Vendor\n(C) Copyright Example Vendor 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.";

	public XMIFileNotSetException()
	{
		super();
	}

	public XMIFileNotSetException(String message)
	{
		super(message);
	}
}
