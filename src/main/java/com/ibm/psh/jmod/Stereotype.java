/*
 * Model construct for a stereotype, numbered from its own static counter. It accepts the base
 * class and icon properties itself and leaves other properties to Base.
 */
package com.ibm.psh.jmod;

class Stereotype extends Base {
	private static final java.lang.String copyright = "Licensed Materials-Property of Acme\n" +
	                                                  "(C) Copyright Acme Inc. 1999-All Rights Reserved.\n" +
	                                                  "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	                                                  "restricted by GSA ADP Schedule Contract with Acme Inc.";

	/**
	 * Stereotype counter.
	 */
	private static int count = 0;

	/**
	 * Constructor for a Stereotype.
	 * 
	 * @param parent
	 *                The parent construct.
	 * @param id
	 *                Optional id.
	 */
	public Stereotype(Base parent, java.lang.String id)
	{
		// The counter is incremented before use and shared by all stereotypes, so after resetCount
		// the first stereotype gets number 1.
		super(parent, id, "Stereotype", ++count);
	}

	protected Parm[] checkProperty(Property property)
	{
		// A null result marks BASE_CLASS and ICON as valid here; any other property is judged by
		// Base.
		if (property == Property.BASE_CLASS || property == Property.ICON)
			return null;

		return super.checkProperty(property);
	}

	protected Parm[] checkValue(Property property, java.lang.String value)
	{
		// ICON and BASE_CLASS values are accepted as given, with no check of their content.
		if (property == Property.ICON)
			return null;

		if (property == Property.BASE_CLASS)
			return null;

		return super.checkValue(property, value);
	}

	/**
	 * Returns type of construct.
	 * 
	 * @return Type of construct.
	 */
	public Type getType()
	{
		return Type.STEREOTYPE;
	}

	/**
	 * Restarts numbering so the next stereotype created is number 1.
	 */
	public static void resetCount()
	{
		count = 0;
	}
}
