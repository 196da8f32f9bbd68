package com.ibm.psh.xoldsave;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.Property;
import com.ibm.xml.parser.TXElement;

import java.util.Vector;

/** Generalization Class Definition */
public class Generalization extends Construct
{
	private final static String copyright = "Licensed Materials-Property of Example Vendor\n" +
		"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	private TXElement classElement;

	/**
	 * Generalization: reference the model to the a specific model id.
	 * Also, store a reference to the thisElement Element node.
	 */
	protected Generalization(TXElement elt, Id id)
	{
		super(elt, id);
	}
	/**
	 * Generate attibutes for a specific element. This method should be overrided in 
	 * all sub-classes which require additional attributes.
	 */
	protected void genAttributes()
	{
		super.genAttributes();
		// The discriminator falls back to the empty string. getUMLAttribs lists it too, so both
		// lists stay in step.
		genAttribute("discriminator", "");
	}
	/** Generate the specific tag name for the xmi.*/
	protected String getTag()
	{
		return "Generalization";
	}
	/**
	 * Generate the association attributes.
	 */
	protected void genAssociations()
	{
		super.genAssociations();
		// The subtype is the generalization's SOURCE end and the supertype its TARGET end. Each is
		// turned into an XMI id through getXMLId, using this construct's id and that end property.
		TXElement subtypeElt = genReference("subtype", getXMLId(getId(), Property.SOURCE));
		thisElement.addElement(subtypeElt);

		TXElement supertypeElt = genReference("supertype", getXMLId(getId(), Property.TARGET));
		thisElement.addElement(supertypeElt);
	}
	/**
	 * Generate UML attributes that are to be encoded as attributes in the xmi file.
	 */
	protected void getUMLAttribs(Vector UMLattribArray)
	{
		// Adds the discriminator after the inherited names, matching what genAttributes writes.
		super.getUMLAttribs(UMLattribArray);
		UMLattribArray.addElement("discriminator");
	}
}
