package com.ibm.eom;

public class EOMOs390 extends Construct
{
	private static final String copyright = "Licensed Materials-Property of Example Vendor\n(C) Copyright Example Vendor 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.";

	private static EOMOs390 instance = null;

	private EOMOs390()
	{}

	public Type getType()
	{
		return Type.OS390 ;
	}

	/**
	 * Created on the first call and reused afterwards; the private constructor leaves this as the
	 * only way to get one.
	 */
	public static EOMOs390 instance()
	{
		if(instance == null)
			instance = new EOMOs390();

		return instance;
	}
}
