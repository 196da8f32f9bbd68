package com.ibm.eom;

/**
 * Thrown when search criteria are not Property/String, Link/Id or String triples.
 */
public class BadCriteriaException extends ModelException
{
	private static final String copyright = "Licensed Materials-Property of Example Vendor\n(C) Copyright Example Vendor 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.";

	public BadCriteriaException()
	{
		super();
	}

	public BadCriteriaException(String message)
	{
		super(message);
	}
}
