package com.ibm.eom;

public class EOMAppFamily extends Construct
{
	private static final String copyright = "Licensed Materials-Property of Example Vendor\n(C) Copyright Example Vendor 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.";

	private static EOMAppFamily instance = null;

	private EOMAppFamily()
	{}

	public Type getType()
	{
		return Type.APP_FAMILY ;
	}

	/**
	 * Created on the first call and reused afterwards; the private constructor leaves this as the
	 * only way to get one.
	 */
	public static EOMAppFamily instance()
	{
		if(instance == null)
			instance = new EOMAppFamily();

		return instance;
	}
}
