/*
 * Models a transition between two states, holding its source and target as State references. The
 * setters keep the use and own lists of both sides in step. checkValue validates state names
 * before they are set, and getProperty and getPropertyId read the references back.
 * updateDeleteCommData copies both ends into command data when the arc is deleted. An unset end
 * reads as "APINull".
 */
package com.ibm.psh.jmod;

import java.util.Vector;

class Arc extends Base {
    private static final String copyright = "Licensed Materials-Property of Example Vendor\n" +
	    "(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
	    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	    "restricted by GSA ADP Schedule Contract with Example Vendor.";
    /**
     * Shared by all arcs. Each constructor increments it before use, so the first arc gets 1, and
     * resetCount sets it back to 0.
     */
    private static int count;
    private State fromState;
    private State toState;

//---------------------------------------------------------------------------

    public Arc(Base parent, String name) {
	super(parent, name, "Tran", ++count);
	setProperty(Property.CONDITION_LANGUAGE, "Java");
	setProperty(Property.CONDITION, "");
    }//---------------------------------------------------------------------------

    /**
     * Returning null accepts the property; any other property is decided by Base.
     */
    protected Parm[] checkProperty(Property property) {
	if (property == Property.SOURCE)
	    return null;
	if (property == Property.TARGET)
	    return null;
	if (property == Property.CONDITION_LANGUAGE)
	    return null;
	if (property == Property.CONDITION)
	    return null;
	if (property == Property.CODE)
	    return null;
	return super.checkProperty(property);
    }//---------------------------------------------------------------------------

    protected Parm[] checkValue(Property property, String value) {
	if (property == Property.SOURCE || property == Property.TARGET) {
	    // An empty name is accepted and clears that end.
	    if (value.equals(""))
		return null;
	    Base state = Names.getNames().getBase(value);
	    if (state == null) {
		return ErrorParm.makeParmArray(property.toString(), value, Error.BAD_PART_NAME);
	    }
	    if (state.getType() != Type.STATE) {
		return ErrorParm.makeParmArray(property.toString(), value, Error.BAD_PART_TYPE);
	    }
	    Base stateParent = state.getParent();
	    Base parent = null;
	    // The arc's grandparent is the required scope. For example, an arc whose parent's parent
	    // is P only accepts states whose parent is P. An arc with no parent only accepts states
	    // whose parent is null.
	    if (this.getParent() != null)
		parent = this.getParent().getParent();
	    if (parent != stateParent) {
		return ErrorParm.makeParmArray(property.toString(), value, Error.SCOPE_ERROR);
	    }
	    return null;
	}
	// the condition language has to fit the model language
	if (property == Property.CONDITION_LANGUAGE) {
	    // Only C++ under a C++ model, or Java or OCL under a Java model, is accepted here; any
	    // other pair falls through to Base.checkValue.
	    String model_language = Model.getModel().getProperty(Property.LANGUAGE);
	    if (model_language.equals("C++") && value.equals("C++")) {
		return null;
	    }
	    if (model_language.equals("Java") && (value.equals("Java") || value.equals("OCL"))) {
		return null;
	    }
	}
	if (property == Property.CONDITION)
	    return null;
	if (property == Property.CODE)
	    return null;
	return super.checkValue(property, value);
    }//---------------------------------------------------------------------------

    public String getProperty(Property property) {
	String value = "";
	if (property == Property.SOURCE) {
	    if (fromState == null)
		value = "APINull";
	    else
		value = fromState.getPathName();
	    return value;
	}
	if (property == Property.TARGET) {
	    if (toState == null)
		value = "APINull";
	    else
		value = toState.getPathName();
	    return value;
	}
	return super.getProperty(property);
    }//---------------------------------------------------------------------------

    public Id getPropertyId(Property property) {
	if (property == Property.SOURCE) {
	    return Ids.getIds().getId(fromState);
	}
	if (property == Property.TARGET) {
	    return Ids.getIds().getId(toState);
	}
	return super.getPropertyId(property);
    }//---------------------------------------------------------------------------

    public Type getType() {
	return Type.ARC;
    }//-----------------------------------------------------------------------------

    public static void resetCount() {
	count = 0;
    }//---------------------------------------------------------------------------

    private void setFromState(State value) {
	// Setting the current state again leaves the lists untouched.
	if (value == this.fromState) {
	    return;
	}
	if (this.fromState != null) {
	    // When the old source is also the target, the target still uses it, so the link is kept.
	    if (this.fromState != toState) {
		this.deleteFromUseList(fromState);
		fromState.deleteFromOwnList(this);
	    }
	}
	if (value != null) {
	    // When the new source is already the target, the link already exists from the target side
	    // and is not added twice.
	    if (value != this.toState) {
		this.addToUseList(value);
		value.addToOwnList(this);
	    }
	}
	fromState = value;
    }//---------------------------------------------------------------------------

    public void setProperty(Property property, String value, Vector parmList) {
	if (property == Property.SOURCE) {
	    // The name is resolved and cast to State. A name that resolves to nothing clears the
	    // source and is reported as "APINull" in both the SetParm and the fired notification.
	    setFromState((State) Names.getNames().getBase(value));
	    SetParm parm;
	    if (fromState != null) {
		parm = new SetParm(this.getPathName(), property.toString(), value, Ids.getIds().getId(this));
		if (this.getInternalSetSupport() != null)
		    getInternalSetSupport().fireSetProperty(property, value);
	    } else {
		parm = new SetParm(this.getPathName(), property.toString(), "APINull", Ids.getIds().getId(this));
		if (this.getInternalSetSupport() != null)
		    getInternalSetSupport().fireSetProperty(property, "APINull");
	    }
	    parmList.addElement(parm);
	    return;
	}
	if (property == Property.TARGET) {
	    setToState((State) Names.getNames().getBase(value));
	    SetParm parm;
	    if (toState != null) {
		parm = new SetParm(this.getPathName(), property.toString(), value, Ids.getIds().getId(this));
		if (this.getInternalSetSupport() != null)
		    getInternalSetSupport().fireSetProperty(property, value);
	    } else {
		parm = new SetParm(this.getPathName(), property.toString(), "APINull", Ids.getIds().getId(this));
		if (this.getInternalSetSupport() != null)
		    getInternalSetSupport().fireSetProperty(property, "APINull");
	    }
	    parmList.addElement(parm);
	    return;
	}
	super.setProperty(property, value, parmList);
    }//---------------------------------------------------------------------------

    private void setToState(State value) {
	// Mirrors setFromState with the ends swapped, so a state used as both ends is linked once and
	// is unlinked only when neither end refers to it.
	if (value == this.toState) {
	    return;
	}
	if (this.toState != null) {
	    if (fromState != this.toState) {
		this.deleteFromUseList(toState);
		toState.deleteFromOwnList(this);
	    }
	}
	if (value != null) {
	    if (value != this.fromState) {
		this.addToUseList(value);
		value.addToOwnList(this);
	    }
	}
	toState = value;
    }//---------------------------------------------------------------------------

    /**
     * Turns the "APINull" marker back into an empty string, which checkValue accepts as no state,
     * before storing source and target in the command data.
     */
    public void updateDeleteCommData(boolean map, CommandData commData) {
	super.updateDeleteCommData(map, commData);
	String source = this.getProperty(Property.SOURCE);
	String target = this.getProperty(Property.TARGET);
	if (source.equals("APINull")) {
	    source = "";
	}
	if (target.equals("APINull")) {
	    target = "";
	}
	commData.setValue(Property.SOURCE, source);
	commData.setValue(Property.TARGET, target);
    }//---------------------------------------------------------------------------
}
