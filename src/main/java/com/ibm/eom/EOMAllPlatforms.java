/*
 * Lazily created singleton Construct whose getType() reports Type.ALL_PLATFORMS; instance() builds
 * the object on its first call and Construct.factory hands back that same object for this type.
 */
package com.ibm.eom;

public class EOMAllPlatforms extends Construct
{
	private static final String copyright = "Licensed Materials-Property of Example Vendor\n(C) Copyright Example Vendor 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.";

	private static EOMAllPlatforms instance = null;

	private EOMAllPlatforms()
	{}

	public Type getType()
	{
		return Type.ALL_PLATFORMS ;
	}

	public static EOMAllPlatforms instance()
	{
		if(instance == null)
			instance = new EOMAllPlatforms();

		return instance;
	}
}
