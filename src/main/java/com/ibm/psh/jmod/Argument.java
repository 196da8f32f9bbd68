/*
 * Models an argument that refers to a parameter elsewhere in the model and carries settings such
 * as type, bounds, step, enumeration, value and body. checkProperty lists the properties it takes
 * and checkValue validates their values. setProperty keeps the parameter reference and both sides'
 * own and use lists in step. An unset parameter reads back as an empty string.
 */
package com.ibm.psh.jmod;

import java.util.Vector;

public class Argument extends Base {
    private static final String copyright = "Licensed Materials-Property of Example Vendor\n" +
	    "(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
	    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	    "restricted by GSA ADP Schedule Contract with Example Vendor.";
    /**
     * Shared by all arguments. Each constructor increments it before use, so the first gets 1
     * until resetCount sets it back to 0.
     */
    private static int count;
    private Base parameter;

//---------------------------------------------------------------------------

    public Argument(Base parent, String name) {
	super(parent, name, "Argument", ++count);
    }//---------------------------------------------------------------------------

    protected Parm[] checkProperty(Property property) {
	if (property == Property.PARAMETER)
	    return null;
	if (property == Property.TYPE)
	    return null;
	if (property == Property.LOWER)
	    return null;
	if (property == Property.UPPER)
	    return null;
	if (property == Property.STEP)
	    return null;
	if (property == Property.ENUMERATION)
	    return null;
	if (property == Property.VALUE)
	    return null;
	if (property == Property.BODY)
	    return null;
	if (property == Property.IS_INCLUSIVE)
	    return null;
	if (property == Property.COUNT)
	    return null;
	return super.checkProperty(property);
    }//---------------------------------------------------------------------------

    protected Parm[] checkValue(Property property, String value) {
	// The named base must exist and be of type PARAMETER; otherwise an error parm naming the value
	// is returned.
	if (property == Property.PARAMETER) {
	    Base parameter = Names.getNames().getBase(value);
	    if (parameter == null) {
		return ErrorParm.makeParmArray(value, Error.BAD_PART_NAME);
	    }
	    if (parameter.getType() != Type.PARAMETER) {
		return ErrorParm.makeParmArray(value, Error.BAD_PART_TYPE);
	    }
	    return null;
	}
	// These free-form properties accept any value.
	if (property == Property.LOWER)
	    return null;
	if (property == Property.UPPER)
	    return null;
	if (property == Property.STEP)
	    return null;
	if (property == Property.ENUMERATION)
	    return null;
	if (property == Property.VALUE)
	    return null;
	if (property == Property.BODY)
	    return null;
	if (property == Property.COUNT)
	    return null;
	// Only "true" or "false" pass here; any other text falls through to Base.checkValue.
	if (property == Property.IS_INCLUSIVE) {
	    if (value.equals("true") || value.equals("false"))
		return null;
	}
	// The type must be one of five names, such as "Range"; anything else falls through to
	// Base.checkValue.
	if (property == Property.TYPE) {
	    if (value.equals("Range") || value.equals("Constant") || value.equals("Enumeration") || value.equals("Java")
		    || value.equals("C++"))
		return null;
	}
	return super.checkValue(property, value);
    }//---------------------------------------------------------------------------

    public String getProperty(Property property) {
	if (property == Property.PARAMETER) {
	    if (parameter == null) {
		return "";
	    }
	    return parameter.getPathName();
	}
	return super.getProperty(property);
    }//---------------------------------------------------------------------------

    public Id getPropertyId(Property property) {
	if (property == Property.PARAMETER) {
	    return Ids.getIds().getId(parameter);
	}
	return super.getPropertyId(property);
    }//---------------------------------------------------------------------------

    public Type getType() {
	return Type.ARGUMENT;
    }//-----------------------------------------------------------------------------

    public static void resetCount() {
	count = 0;
    }//---------------------------------------------------------------------------

    public void setProperty(Property property, String value, Vector parmList) {
	if (property == Property.PARAMETER) {
	    // The old parameter is unlinked from both lists before the new one is resolved, so a
	    // replaced reference does not stay registered.
	    if (parameter != null) {
		parameter.deleteFromOwnList(this);
		this.deleteFromUseList(parameter);
	    }
	    // A name that resolves to nothing leaves the parameter null, and it is then recorded and
	    // fired as an empty string.
	    parameter = Names.getNames().getBase(value);
	    if (parameter != null) {
		parameter.addToOwnList(this);
		this.addToUseList(parameter);
	    }
	    SetParm parm;
	    if (parameter == null) {
		parm = new SetParm(this.getPathName(), property.toString(), "", Ids.getIds().getId(this));
		if (this.getInternalSetSupport() != null)
		    getInternalSetSupport().fireSetProperty(property, "");
	    } else {
		// The parameter's own path name is recorded, not the value passed in.
		parm = new SetParm(this.getPathName(), property.toString(), parameter.getPathName(), Ids.getIds()
			.getId(this));
		if (this.getInternalSetSupport() != null)
		    getInternalSetSupport().fireSetProperty(property, parameter.getPathName());
	    }
	    parmList.addElement(parm);
	    return;
	}
	super.setProperty(property, value, parmList);
    }//---------------------------------------------------------------------------
}
