package com.ibm.eom;

public class EOMRoot extends Construct
{
	private static final String copyright = "Licensed Materials-Property of Example Vendor\n(C) Copyright Example Vendor 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.";

	private static EOMRoot instance = null;

	private EOMRoot()
	{}

	public Type getType()
	{
		return Type.ROOT ;
	}

	/**
	 * Created on the first call and reused afterwards; the private constructor leaves this as the
	 * only way to get one.
	 */
	public static EOMRoot instance()
	{
		if(instance == null)
			instance = new EOMRoot();

		return instance;
	}
}
