package com.ibm.eom;

public class EOMHomeImplInterfaceImpl extends Construct
{
	private static final String copyright = "Licensed Materials-Property of Example Vendor\n(C) Copyright Example Vendor 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.";

	private static EOMHomeImplInterfaceImpl instance = null;

	private EOMHomeImplInterfaceImpl()
	{}

	public Type getType()
	{
		return Type.HOME_IMPL_INTERFACE_IMPL ;
	}

	/**
	 * Created on the first call and reused afterwards; the private constructor leaves this as the
	 * only way to get one.
	 */
	public static EOMHomeImplInterfaceImpl instance()
	{
		if(instance == null)
			instance = new EOMHomeImplInterfaceImpl();

		return instance;
	}
}
