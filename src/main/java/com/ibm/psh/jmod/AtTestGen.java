/*
 * Sets up test generation for attributes: a TYPE property with five choices and "STRING" as
 * default, CLASS as the only parent type, "at" as abbreviation and "Attribute" as default name.
 * The constructor adds the TYPE entry to the inherited properties list, and the other methods
 * return fixed values.
 */
package com.ibm.psh.jmod;

import java.util.Vector;

class AtTestGen extends TestGen {
    private static final String copyright = "Licensed Materials-Property of Example Vendor\n" +
	    "(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
	    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	    "restricted by GSA ADP Schedule Contract with Example Vendor.";

    //---------------------------------------------------------------------------
    public AtTestGen() {
	Vector list = new Vector(5);
	list.addElement("STRING");
	list.addElement("FLOAT");
	list.addElement("REFERENCE");
	list.addElement("INTEGER");
	list.addElement("int");
	GenProperty typeProp = new GenProperty(Property.TYPE, "STRING", list, false);
	this.properties.addElement(typeProp);
    }//---------------------------------------------------------------------------

    protected String getAbbreviation() {
	return "at";
    }//---------------------------------------------------------------------------

    protected String getDefaultName() {
	return "Attribute";
    }//---------------------------------------------------------------------------

    protected String getName() {
	return "attribute";
    }//---------------------------------------------------------------------------

    public Vector getParents() {
	// A new vector on each call, so a caller can change it without affecting later calls.
	Vector list = new Vector(1);
	list.addElement(Type.CLASS);
	return list;
    }//-----------------------------------------------------------------------------

    protected Type getType() {
	return Type.ATTRIBUTE;
    }//---------------------------------------------------------------------------

    /**
     * Returns true, so attributes are marked as inheritable.
     */
    protected boolean isInheritable() {
	return true;
    }//---------------------------------------------------------------------------
}
