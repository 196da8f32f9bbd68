/*
 * Lazily creates one shared construct whose type is XMI_METAMETAMODEL; since the constructor is
 * private, instance() is the only way to get it.
 */
package com.ibm.psh.xmi;

class XMIMetametamodel extends Construct 
{  
	private static final String copyright =
	  "Licensed Materials-Property of Examplesoft\n"
	  + "(C) Copyright Examplesoft 1999-All Rights Reserved.\n"
	  + "US Government Users Restricted Rights-Use, duplication or disclosure\n"
	  + "restricted by GSA ADP Schedule Contract with Examplesoft.";

	private static XMIMetametamodel instance = null;
	   
	private XMIMetametamodel(){}

	public Type getType() { return Type.XMI_METAMETAMODEL; }
		
	public static XMIMetametamodel instance()
	{
		if( instance != null )
			return instance;
		instance = new XMIMetametamodel();
		return instance;
	}
}
