package com.ibm.psh.xoldsave;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.Type;
import com.ibm.xml.parser.TXElement;

import java.util.Enumeration;
import java.util.Vector;

/** Method Class Definition */
public class Method extends BehavioralFeature
{
	private final static String copyright = "Licensed Materials-Property of Example Vendor\n" +
		"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * Must be set through setClassElement before generate runs for a method without a
	 * specification, because generateOperation adds to it.
	 */
	private TXElement classElement;

	/**
	 * Method: reference the model to the a specific model id.
	 * Also, store a reference to the thisElement Element node.
	 */
	protected Method(TXElement elt, Id id)
	{
		super(elt, id);
	}
	protected void genAttribute(String xmlName, String def)
	{
		String str = mp.getAttribute(getId(), xmlName);
		// "body" is always read from the model's "code" property and never takes the default, so
		// its content may be null. Other names use def only when the model has no value.
		if (xmlName.equals("body"))
		{
			str = mp.getAttribute(getId(), "code");
		}
		else if (str == null)
		{
			str = def;
		}
		TXElement le = makeWithStringContent(xmlName, str);
		thisElement.addElement(le);
	}
	/**
	 * Generate attibutes for a specific element. This method should be overrided in 
	 * all sub-classes which require additional attributes.
	 */
	protected void genAttributes()
	{
		super.genAttributes();
		genAttribute("body", "");
	}
	/**
	 * Generate extension elements as part of the XMI owned elements.
	 */
	protected void genExtensions()
	{
		super.genExtensions();
		// Each test owned by this method, minus those whose reference is this method, gets its own
		// XMI.extension element.
		Vector tests = mp.getConstructs(getId(), Type.TEST);
		tests = mp.removeReferences(getId(), tests);

		Enumeration e = tests.elements();
		while (e.hasMoreElements())
		{
			Id testId = (Id)e.nextElement();
			
			TXElement testElt = new TXElement("XMI.extension");
			Test tc = new Test(testElt, testId);
			tc.generate();
			thisElement.addElement(testElt);
		}
	}
	/**
	 * Genereate the element tag for this xmi. This should be overrided in 
	 * all sub-classes to the correct UML element tag name.
	 */
	protected String getTag()
	{
		return "Method";
	}
	/**
	 * Generate the association 
	 */
	protected void genAssociations()
	{
		super.genAssociations();
		TXElement spec = genReference("specification", getSpecXMLId());
		thisElement.addElement(spec);
	}
	/**
	 * Generate the element for the XMI file. 
	 */
	public void generate()
	{
		super.generate();
		// A method with no specification gets a generated Operation in the class element to act as
		// one.
		if (!mp.hasSpecification(getId()))
		{
			generateOperation();
		}
	}
	/** Generate a specification Operation object. */
	private void generateOperation()
	{
		// The operation takes the id right after the method's: "_1.2.3" gives "_1.2.4".
		// Ids.assignIds leaves that number free for such methods.
		String XMICid = Ids.getIds().getXMLId(getId());
		String operationXMIId = Ids.getIds().getNextId(XMICid);
		
		TXElement featureElt = new TXElement("feature");
		TXElement elt = new TXElement("Operation"); 
		elt.setAttribute("XMI.id", operationXMIId);

		// Written in the same order as Operation.genAttributes, with the same defaults.
		elt.addElement(genAttribute(getId(), "name", ""));
		elt.addElement(genEnumAttribute(getId(), "visibility", "public"));
		elt.addElement(genEnumAttribute(getId(), "ownerScope", "instance"));
		elt.addElement(genEnumAttribute(getId(), "isQuery", "false"));
		elt.addElement(genEnumAttribute(getId(), "concurrency", "sequential"));
		elt.addElement(genEnumAttribute(getId(), "isPolymorphic", "true"));
		elt.addElement(genAttribute(getId(), "operationSpecification", ""));
		Id parent = mp.getParent(getId());
		String parentId = Ids.getIds().getXMLId(parent);
		elt.addElement(genReference("owner", parentId));

		Vector parameters = mp.getConstructs(getId(), Type.PARAMETER);
		int parmNum = 1;
		Enumeration e = parameters.elements();
		while (e.hasMoreElements())
		{
			Id parmId = (Id)e.nextElement();
			elt.addElement(generateParameter(parmId, operationXMIId, parmNum++));
		}
		featureElt.addElement(elt);
		classElement.addElement(featureElt);
	}
	/**
	 * Generate an XMI parameter. 
	 */
	private TXElement generateParameter(Id id, String prefix, int number)
	{
		TXElement e = new TXElement("parameter");
		TXElement parameter = new TXElement("Parameter");
		parameter.setAttribute("XMI.id", prefix + "." + number);
	
		parameter.addElement(genAttribute(id, "name", "")); 
		parameter.addElement(genEnumAttribute(id, "visibility", "private"));
		parameter.addElement(genAttribute(id, "defaultValue", ""));
		parameter.addElement(genEnumAttribute(id, "kind", "in"));

		Id typeId = null;
		// A type naming exactly one model class becomes a reference to that class's XMI id. Any
		// other type is written as plain text.
		Id retTypeId = mp.getAttributeType(id);
		if (retTypeId == null)
		{
			TXElement typeElt = makeWithStringContent("type", mp.getAttribute(id, "type"));
			parameter.addElement(typeElt);
		}
		else
		{
			String retId = Ids.getIds().getXMLId(retTypeId);
			TXElement reference = genReference("type", retId);
			parameter.addElement(reference);
		}

		e.addElement(parameter);
		return e;
	}
	/**
	 * Return the specification XMI Id.
	 */
	private String getSpecXMLId()
	{
		String retVal;
		Id spec = mp.getSpec(getId());
		// This uses the same next-id rule as generateOperation, so the reference lands on the
		// generated operation.
		if (spec == null)
		{
			String XMICid = Ids.getIds().getXMLId(getId());
			retVal = Ids.getIds().getNextId(XMICid);
		} else {
		
			retVal = Ids.getIds().getXMLId(spec);
		}
		return retVal;
	}
	/**
	 * Set the class that this method is a part of. 
	 * @param elt - the class element that this method is apart of.
	 */
	public void setClassElement(TXElement elt)
	{
		classElement = elt;
	}
	/** Return a list of attributes that UML defines.*/
	protected void getUMLAttribs(Vector UMLattribArray)
	{
		super.getUMLAttribs(UMLattribArray);
		UMLattribArray.addElement("body");
		UMLattribArray.addElement("specification");
	}
	/** Return the UML element tag for the children of this element.*/
	protected String getOwnedTag(String type)
	{
		// Parameters go under "parameter" and every other child under "ownedElement".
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
