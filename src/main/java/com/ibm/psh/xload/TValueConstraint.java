/*
 * Describes the value constraint element kind, whose only parent is PARAMETER. The constructor
 * appends seven properties in this order: IS_INCLUSIVE, TYPE, LOWER, UPPER, ENUMERATION, BODY and
 * VALUE. Only the first two get a vector of permitted strings.
 */
package com.ibm.psh.xload;

import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

import java.util.Vector;

class TValueConstraint extends TBase 
{
	private static final String copyright =
	"Licensed Materials-Property of Northwind\n" +
	"(C) Copyright Northwind 1999-All Rights Reserved.\n" +
	"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with Northwind.";

	public TValueConstraint()
	{
		// IS_INCLUSIVE is the only property here given a non-null second argument, the string
		// "true", with "true" and "false" as its choices.
		Vector boolStrings = new Vector(2); 
		boolStrings.addElement("true");
		boolStrings.addElement("false");
		TProperty tp = new TProperty(Property.IS_INCLUSIVE, 
			"true", 
			boolStrings, 
			false); 
		properties.addElement(tp);
		// The six constraint kinds fill the capacity exactly, and TYPE takes its choices from this
		// list.
		Vector vcTypeValues = new Vector(6);
		vcTypeValues.addElement("Range");
		vcTypeValues.addElement("Constant");
		vcTypeValues.addElement("Enumeration");
		vcTypeValues.addElement("Java");
		vcTypeValues.addElement("C++");
		vcTypeValues.addElement("OCL");
		tp = new TProperty(Property.TYPE, 
			null, 
			vcTypeValues, 
			false); 
		properties.addElement(tp);
		// LOWER through VALUE all get null for both the second and the third TProperty arguments.
		tp = new TProperty(Property.LOWER, 
			null, 
			null, 
			false); 
		properties.addElement(tp);
		tp = new TProperty(Property.UPPER, 
			null, 
			null, 
			false); 
		properties.addElement(tp);
		tp = new TProperty(Property.ENUMERATION, 
			null, 
			null, 
			false); 
		properties.addElement(tp);
		tp = new TProperty(Property.BODY, 
			null, 
			null, 
			false); 
		properties.addElement(tp);
		tp = new TProperty(Property.VALUE, 
			null, 
			null, 
			false); 
		properties.addElement(tp);
	}
	protected String getAbbreviation() {
		return "vc";
	}
	protected String getDefaultName() {
		return "Constraint";
	}
	protected String getName() {
		return "value constraint";
	}
	public Vector getParents()
	{
		Vector parents = new Vector(1);
		parents.addElement(Type.PARAMETER);
		return parents;
	}
	protected Type getType() {
		return Type.VALUE_CONSTRAINT;
	}
}
