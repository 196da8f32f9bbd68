/*
 * Writes an operation construct into XMI, adding concurrency, polymorphism and specification to
 * the inherited behavioral feature output.
 */
package com.ibm.psh.xoldsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.TXElement;

import java.util.Vector;

public class Operation extends BehavioralFeature
{
	private final static String copyright = "Licensed Materials-Property of Example Vendor\n" +
		"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	private Id method;
	private String XMLId;

	protected Operation(TXElement elt, Id id)
	{
		super(elt, id);
	} 
	
	protected void genAttributes()
	{
		super.genAttributes();
		// Defaults are sequential and true when the model has no value.
		genEnumAttribute("concurrency", "sequential");
		genEnumAttribute("isPolymorphic", "true");
		genAttribute("operationSpecification", "");
	}

	protected void getUMLAttribs(Vector UMLattribArray)
	{
		super.getUMLAttribs(UMLattribArray);
		UMLattribArray.addElement("concurrency");
		UMLattribArray.addElement("isPolymorphic");
		UMLattribArray.addElement("operationSpecification");
		// The capitalised "Name" is the key ModelProxy.getAttribute reads for data constructs
		// typed Operation, so it is listed beside the UML attributes.
		UMLattribArray.addElement("Name");
	}

	protected String getTag()
	{
		return "Operation";
	}
	
	protected String getOwnedTag(String type)
	{
		// Children of type APIParameter go under "parameter" and every other child under
		// "ownedElement".
		if (type.equals("APIParameter"))
		{
			return "parameter";
		}
		else
		{
			return "ownedElement";
		}
	}
}
