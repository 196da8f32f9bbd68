package com.ibm.psh.xoldsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.TXElement;

import java.util.Vector;

/** Parameter Class Definition */
public class Parameter extends Construct
{
	private final static String copyright = "Licensed Materials-Property of Example Vendor\n" +
		"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * Parameter: reference the model to the a specific model id.
	 * Also, store a reference to the thisElement Element node.
	 */
	protected Parameter(TXElement elt, Id id)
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
		// The fallbacks "" and "in" match what Method.generateParameter writes for generated
		// operations.
		genAttribute("defaultValue", "");
		genEnumAttribute("kind", "in");
	}
	/** Generate the specific tag name for the xmi.*/
	protected String getTag()
	{
		return "Parameter";
	}
	/**
	 * Generate the association attributes.
	 */
	protected void genAssociations()
	{
		super.genAssociations();
		 
		TXElement typeElt = null;
		// Same rule as Method.generateParameter: a type resolving to exactly one model class
		// becomes a reference. Anything else is written as text.
		Id retTypeId = mp.getAttributeType(getId());

		if (retTypeId == null)
		{
			typeElt = makeWithStringContent("type", mp.getAttribute(getId(), "type"));
		}
		else
		{
			String typeId = Ids.getIds().getXMLId(retTypeId);
			typeElt = genReference("type", typeId);
		}
		thisElement.addElement(typeElt);
	}
	/**
	 * Generate UML attributes that are to be encoded as attributes in the xmi file.
	 */
	protected void getUMLAttribs(Vector UMLattribArray)
	{
		super.getUMLAttribs(UMLattribArray);
		UMLattribArray.addElement("defaultValue");
	}

}
