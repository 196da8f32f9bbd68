package com.ibm.psh.xoldsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.TXElement;

/** Reference Class Definition */
public class Reference extends Data
{
	private final static String copyright = "Licensed Materials-Property of Example Vendor\n" +
		"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * Reference: reference the model to the a specific model id.
	 * Also, store a reference to the thisElement Element node.
	 */
	protected Reference(TXElement elt, Id id)
	{
		super(elt, id);
	}
	/**
	 * Generate the association attributes.
	 */
	protected void genAssociations()
	{
		// The superclass associations are not generated. A value that is not an object id produces
		// no reference element.
		Id refId = mp.getIdAttribute(getId(), "value");
		if (refId == null)
			return;

		TXElement re = genReference("reference", Ids.getIds().getXMLId(refId));
		thisElement.addElement(re);
	}
	/**
	 * Generate attibutes for a specific element. This method should be overrided in 
	 * all sub-classes which require additional attributes.
	 */
	protected void genAttributes()
	{
		// This replaces the inherited attributes without calling super. "type" falls back to
		// "DVEReference".
		genAttribute("name", "");
		genEnumAttribute("delete", "");
		genAttribute("type", "DVEReference");
		genAttribute("data", "");
	}
	protected void genTagValues()
	{
		super.genTagValues();

		// The value is written as a tagged value only when it is non-null and non-empty.
		String value = mp.getAttribute(getId(), "value");
		if ((value != null) && !value.equals(""))
		{
			makeTagValue("value", value);
		}
	}
	/** Generate the specific tag name for the xmi.*/
	protected String getTag()
	{
		// Written under the "Data" tag.
		return "Data";
	}
	/**
	 * Empty on purpose: references write no extension elements.
	 */
	protected void genExtensions()
	{
	}
}
