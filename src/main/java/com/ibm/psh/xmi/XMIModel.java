/*
 * Holds a single lazily created construct of type XMI_MODEL; because the constructor is private,
 * instance() is the only way to reach it.
 */
package com.ibm.psh.xmi;

class XMIModel extends Construct 
{
  	private static final String copyright =
	  "Licensed Materials-Property of Examplesoft\n"
	  + "(C) Copyright Examplesoft 1999-All Rights Reserved.\n"
	  + "US Government Users Restricted Rights-Use, duplication or disclosure\n"
	  + "restricted by GSA ADP Schedule Contract with Examplesoft.";

	private static XMIModel instance = null;
	   
	private XMIModel(){}
	  
	public Type getType(){
		return Type.XMI_MODEL;
	}
		  
	public static XMIModel instance()
	{
		if( instance != null )
			return instance;
		else
		{
			instance = new XMIModel();
			return instance;
		}
	}
	
}
