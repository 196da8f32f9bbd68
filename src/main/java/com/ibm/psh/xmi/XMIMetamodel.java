/*
 * Lazily creates one shared construct reporting type XMI_METAMODEL; because the constructor is
 * private, callers obtain it only through instance().
 */
package com.ibm.psh.xmi;

class XMIMetamodel extends Construct 
{
  	
	private static final String copyright =
	  "Licensed Materials-Property of Examplesoft\n"
	  + "(C) Copyright Examplesoft 1999-All Rights Reserved.\n"
	  + "US Government Users Restricted Rights-Use, duplication or disclosure\n"
	  + "restricted by GSA ADP Schedule Contract with Examplesoft.";


	private static XMIMetamodel instance = null;

	
	private XMIMetamodel(){}

	public Type getType(){
	  	return Type.XMI_METAMODEL;
	}
	
	public static XMIMetamodel instance()
	{
		if( instance != null )
			return instance;
		instance = new XMIMetamodel();
		return instance;
	}
	
	
}
