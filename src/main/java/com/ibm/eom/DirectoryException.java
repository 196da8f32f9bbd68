/*
 * ModelException that keeps the directory string it was given and also passes it to the
 * superclass; the no-argument constructor leaves getDirectory() returning null.
 */
package com.ibm.eom;

public class DirectoryException extends ModelException
{
	private static final String copyright = "Licensed Materials-Property of Example Vendor\n(C) Copyright Example Vendor 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.";

	private String dir;

	public DirectoryException()
	{
		super();
	}

	public DirectoryException(String dir)
	{
		super(dir);
		this.dir = dir;
	}

	public String getDirectory()
	{
		return(dir);
	}
}
