package com.ibm.eom;

public class EOMEjbdependency extends Construct
{
	private static final String copyright = "Licensed Materials-Property of Example Vendor\n(C) Copyright Example Vendor 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.";

	private static EOMEjbdependency instance = null;

	private EOMEjbdependency()
	{}

	public Type getType()
	{
		return Type.EJBDEPENDENCY ;
	}

	/**
	 * Created on the first call and reused afterwards; the private constructor leaves this as the
	 * only way to get one.
	 */
	public static EOMEjbdependency instance()
	{
		if(instance == null)
			instance = new EOMEjbdependency();

		return instance;
	}
}
