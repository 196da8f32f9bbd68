package com.ibm.eom;

public class EOMGeneratedMofile extends Construct
{
	private static final String copyright = "Licensed Materials-Property of Example Vendor\n(C) Copyright Example Vendor 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.";

	private static EOMGeneratedMofile instance = null;

	private EOMGeneratedMofile()
	{}

	public Type getType()
	{
		return Type.GENERATED_MOFILE ;
	}

	/**
	 * Created on the first call and reused afterwards; the private constructor leaves this as the
	 * only way to get one.
	 */
	public static EOMGeneratedMofile instance()
	{
		if(instance == null)
			instance = new EOMGeneratedMofile();

		return instance;
	}
}
