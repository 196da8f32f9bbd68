package com.ibm.eom;

/**
 * The construct of Type.EXTENSION: tool data held in XMI.extension, named by EXTENSION_NAME.
 */
class Extension extends Construct
{
	private static final String copyright = "Licensed Materials-Property of Example Vendor\n(C) Copyright Example Vendor 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.";

	private static Extension instance = null;

	private Extension()
	{}

	public Type getType()
	{
		return Type.EXTENSION;
	}

	public static Extension instance()
	{
		if(instance == null)
			instance = new Extension();

		return instance;
	}
}
