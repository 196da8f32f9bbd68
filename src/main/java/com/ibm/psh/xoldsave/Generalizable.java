package com.ibm.psh.xoldsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.TXElement;

import java.util.Vector;

/** Generalizable Abstract Class Definition. */
public class Generalizable extends Construct
{
	private final static String copyright = "Licensed Materials-Property of Example Vendor\n" +
		"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * Generalizable: reference the model to the a specific model id.
	 * Also, store a reference to the thisElement Element node.
	 */
	protected Generalizable(TXElement elt, Id id)
	{
		super(elt, id);
	}
	/**
	 * Generate attibutes for this element. This method should be overrided in 
	 * all sub classes UML attributes.
	 */
	protected void genAttributes()
	{
		// Superclass attributes are written first, then these three flags in this order, each with
		// "false" as the fallback.
		super.genAttributes();
		genEnumAttribute("isAbstract", "false");
		genEnumAttribute("isLeaf", "false");
		genEnumAttribute("isRoot", "false");
	}
	/**
	 * Generate UML attributes that are to be encoded as attributes in the xmi file.
	 */
	protected void getUMLAttribs(Vector UMLattribArray)
	{
		// Lists the same three names that genAttributes writes. Adding a flag means adding it in
		// both places.
		super.getUMLAttribs(UMLattribArray);
		UMLattribArray.addElement("isAbstract");
		UMLattribArray.addElement("isLeaf");
		UMLattribArray.addElement("isRoot");
	}
}
