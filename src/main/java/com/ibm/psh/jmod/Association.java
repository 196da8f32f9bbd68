/*
 * Models an association between two classes, with a multiplicity and a role name for each end. A
 * "*" multiplicity is backed by groups: setting it adds a group named after that end's role to
 * objects of the class at the other end, and changing away from "*" deletes those groups. Renaming
 * a role renames the matching groups. Role names are checked in the scope of the opposite class
 * and may not equal the other role. The constructor gives both ends "*" and generated role names.
 */
package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

class Association extends Link {
    private static final String copyright = "Licensed Materials-Property of Example Vendor\n" +
	    "(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
	    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	    "restricted by GSA ADP Schedule Contract with Example Vendor.";
    /**
     * True until the first source multiplicity set, which lets that set run even when its value
     * equals the default "*".
     */
    private boolean initSourceMult;
    private boolean initTargetMult;

//---------------------------------------------------------------------------

    public Association(Base parent, Base source, Base target) {
	super(parent, source, target);
	modProperties.put(Property.ASSOCIATION_NAME, "Association");
	modProperties.put(Property.SOURCE_MULTIPLICITY, "*");
	modProperties.put(Property.TARGET_MULTIPLICITY, "*");
	modProperties.put(Property.SOURCE_ROLE, "");
	modProperties.put(Property.TARGET_ROLE, "");
	// With both flags set, the first multiplicity set for each end is never skipped as unchanged.
	initSourceMult = true;
	initTargetMult = true;
	// The target role is named first, then the source role, each taking the first free name
	// counting up from Role1.
	setUniqueRoleName(false);
	setUniqueRoleName(true);
    }//---------------------------------------------------------------------------

    private void addGroups(String roleName, Class c, Vector parmList) {
	// Picks the class at the opposite end from c: the target, or the source when c is the target.
	Class cParent = (Class) getTarget();
	if (roleName == null || cParent == null || c == null) {
	    return;
	}
	if (cParent == c) {
	    cParent = (Class) getSource();
	}
	if (cParent == null) {
	    return;
	}
	Vector instances = new Vector(5);
	// Objects of that class and of its subclasses are collected. Each gets a group named roleName
	// that refers to c, and every new group is reported as an AddParm.
	cParent.getConstructs(Type.OBJECT, instances);
	cParent.getSubClassInstances(instances);
	Enumeration e = instances.elements();
	while (e.hasMoreElements()) {
	    // Object here is this package's model type, which has addGroup, not java.lang.Object.
	    Base o = ((Object) e.nextElement()).addGroup(roleName, this, c, "APIReference");
	    parmList.addElement(new AddParm(o.getPathName(), Ids.getIds().getId(o)));
	}
    }

    //---------------------------------------------------------------------------
    private Parm[] checkMultiplicity(String value) {
	// Accepts "*" or a whole number from 1 to 50. For example, "7" passes, while "0", "51" and
	// "abc" each give ILLEGAL_VALUE.
	if (value.equals("*")) {
	    return null;
	}
	try {
	    int i = Integer.parseInt(value);
	    Parm myParm = null;
	    if (i <= 0) {
		myParm = new ErrorParm("", Error.ILLEGAL_VALUE);
	    } else if (i > 50) {
		myParm = new ErrorParm("", Error.ILLEGAL_VALUE);
	    }
	    if (myParm != null) {
		Parm[] parmArray = new Parm[1];
		parmArray[0] = myParm;
		return parmArray;
	    }
	} catch (NumberFormatException ex) {
	    Parm[] parmArray = new Parm[1];
	    parmArray[0] = new ErrorParm("", Error.ILLEGAL_VALUE);
	    return parmArray;
	}
	return null;
    }//---------------------------------------------------------------------------

    protected Parm[] checkProperty(Property property) {
	if (property == Property.SOURCE_MULTIPLICITY)
	    return null;
	if (property == Property.TARGET_MULTIPLICITY)
	    return null;
	if (property == Property.SOURCE_ROLE)
	    return null;
	if (property == Property.TARGET_ROLE)
	    return null;
	if (property == Property.ASSOCIATION_NAME)
	    return null;
	return super.checkProperty(property);
    }//---------------------------------------------------------------------------

    protected Parm[] checkValue(Property property, String value) {
	if (property == Property.SOURCE_MULTIPLICITY) {
	    return checkMultiplicity(value);
	}
	if (property == Property.TARGET_MULTIPLICITY) {
	    return checkMultiplicity(value);
	}
	if (property == Property.SOURCE_ROLE || property == Property.TARGET_ROLE) {
	    // Roles are trimmed before checking; an empty or unchanged name is accepted without a name
	    // check.
	    value = value.trim();
	    if (value.equals("")) {
		return null;
	    }
	    if (value.equals(this.getProperty(property))) {
		return null;
	    }
	    return checkName(value, property, false);
	}
	if (property == Property.ASSOCIATION_NAME)
	    return null;
	return super.checkValue(property, value);
    }//---------------------------------------------------------------------------

    private void deleteGroups(String roleName, Vector parmList) {
	Vector ownList = new Vector(5);
	Vector list = new Vector(5);
	// Matching groups are gathered first and deleted in a second pass, after the scan of ownList
	// is finished.
	this.getConstructs(Type.GROUP, ownList);
	Enumeration e = ownList.elements();
	while (e.hasMoreElements()) {
	    Base group = (Base) e.nextElement();
	    String name = group.getProperty(Property.NAME);
	    if (name.equals(roleName)) {
		list.addElement(group);
	    }
	}
	e = list.elements();
	while (e.hasMoreElements()) {
	    Base group = (Base) e.nextElement();
	    group.delete(parmList);
	}
    }//---------------------------------------------------------------------------

    public Vector getNameScope(java.lang.Object property) {
	Base source = null;
	// A role is named in the scope of the class at the other end. With no such class, or for any
	// other property, Link's scope is used.
	if (property == Property.SOURCE_ROLE) {
	    source = getTarget();
	}
	if (property == Property.TARGET_ROLE) {
	    source = getSource();
	}
	if (source == null) {
	    return super.getNameScope(property);
	}
	return source.getNameScope(property);
    }//---------------------------------------------------------------------------

    public Type getType() {
	return Type.ASSOCIATION;
    }//---------------------------------------------------------------------------

    public static Parm[] isLegal(Base source, Base target) {
	Parm[] parms = null;
	parms = checkSourceAndTarget(source, target, Type.CLASS, Type.ASSOCIATION);
	return parms;
    }//---------------------------------------------------------------------------

    public Parm[] isNameUnique(String name, boolean format, java.lang.Object property) {
	Parm[] parms = null;
	ErrorParm errorParm = null;
	// A role name equal to the other role of this association is rejected as DUP_NAME before the
	// wider check.
	if (property == Property.SOURCE_ROLE && name.equals(getProperty(Property.TARGET_ROLE))) {
	    errorParm = new ErrorParm(name, this.getPathName(), Error.DUP_NAME);
	    parms = new Parm[1];
	    parms[0] = errorParm;
	    return parms;
	}
	if (property == Property.TARGET_ROLE && name.equals(getProperty(Property.SOURCE_ROLE))) {
	    errorParm = new ErrorParm(name, this.getPathName(), Error.DUP_NAME);
	    parms = new Parm[1];
	    parms[0] = errorParm;
	    return parms;
	}
	return super.isNameUnique(name, format, property);
    }//---------------------------------------------------------------------------

    public boolean isNewValueSet(java.lang.Object property, String value) {
	if (property == Property.SOURCE_MULTIPLICITY) {
	    // A multiplicity counts as unchanged only when the value matches and the first set has
	    // already happened.
	    if (this.getProperty(Property.SOURCE_MULTIPLICITY).equals(value) && initSourceMult == false) {
		return false;
	    } else {
		return true;
	    }
	}
	if (property == Property.TARGET_MULTIPLICITY) {
	    if (this.getProperty(Property.TARGET_MULTIPLICITY).equals(value) && initTargetMult == false) {
		return false;
	    } else {
		return true;
	    }
	}
	return super.isNewValueSet(property, value);
    }//---------------------------------------------------------------------------

    public Parm[] set(Property property, String value) {
	if (property == Property.SOURCE_ROLE || property == Property.TARGET_ROLE) {
	    // Role changes go through setRoleName so the groups named after the role are renamed too;
	    // all resulting parms are returned as an array.
	    value = value.trim();
	    Vector parmList = new Vector(5);
	    setRoleName(property, value, parmList);
	    Parm[] parms = new Parm[parmList.size()];
	    parmList.copyInto(parms);
	    return parms;
	}
	return super.set(property, value);
    }//---------------------------------------------------------------------------

    public void setProperty(Property property, String value, Vector parmList) {
	if (property == Property.SOURCE_MULTIPLICITY) {
	    setSourceMultiplicity(value, parmList);
	    return;
	}
	if (property == Property.TARGET_MULTIPLICITY) {
	    setTargetMultiplicity(value, parmList);
	    return;
	}
	super.setProperty(property, value, parmList);
    }//---------------------------------------------------------------------------

    private void setRoleName(Property property, String value, Vector parmList) {
	Vector ownList = new Vector(5);
	Vector list = new Vector(5);
	this.getConstructs(Type.GROUP, ownList);
	Enumeration e = ownList.elements();
	while (e.hasMoreElements()) {
	    Base group = (Base) e.nextElement();
	    String name = group.getProperty(Property.NAME);
	    // Groups are matched against the current role name, so they must be gathered before
	    // super.setProperty replaces it.
	    if (name.equals(getProperty(property))) {
		list.addElement(group);
	    }
	}
	super.setProperty(property, value, parmList);
	e = list.elements();
	while (e.hasMoreElements()) {
	    Base group = (Base) e.nextElement();
	    group.setProperty(Property.NAME, value, parmList);
	}
    }//---------------------------------------------------------------------------

    private void setSourceMultiplicity(String value, Vector parmList) {
	String oldValue = getProperty(Property.SOURCE_MULTIPLICITY);
	Vector list = new Vector(5);
	// Repeating the current value after the first set does nothing.
	if (oldValue.equals(value) == true && initSourceMult == false) {
	    return;
	}
	// Leaving "*" deletes the role's groups. Their parms go to a separate list and are appended
	// after the set and any added groups. For example, "*" to "3" deletes, "3" to "*" adds, and
	// "3" to "5" only sets.
	if (oldValue.equals("*") && value.equals("*") == false) {
	    deleteGroups(getProperty(Property.SOURCE_ROLE), list);
	}
	super.setProperty(Property.SOURCE_MULTIPLICITY, value, parmList);
	initSourceMult = false;
	// Passing the source class makes addGroups give the groups to objects of the target class.
	if (value.equals("*")) {
	    addGroups(getProperty(Property.SOURCE_ROLE), (Class) getSource(), parmList);
	}
	for (int i = 0; i < list.size(); i++) {
	    parmList.addElement(list.elementAt(i));
	}
    }//---------------------------------------------------------------------------

    /**
     * Same steps as setSourceMultiplicity, with the ends swapped.
     */
    private void setTargetMultiplicity(String value, Vector parmList) {
	String oldValue = getProperty(Property.TARGET_MULTIPLICITY);
	Vector list = new Vector(5);
	if (oldValue.equals(value) == true && initTargetMult == false) {
	    return;
	}
	if (oldValue.equals("*") && value.equals("*") == false) {
	    deleteGroups(getProperty(Property.TARGET_ROLE), list);
	}
	super.setProperty(Property.TARGET_MULTIPLICITY, value, parmList);
	initTargetMult = false;
	if (value.equals("*")) {
	    addGroups(getProperty(Property.TARGET_ROLE), (Class) getTarget(), parmList);
	}
	for (int i = 0; i < list.size(); i++) {
	    parmList.addElement(list.elementAt(i));
	}
    }//---------------------------------------------------------------------------

    private void setUniqueRoleName(boolean isSource) {
	Property property;
	if (!isSource)
	    property = Property.TARGET_ROLE;
	else
	    property = Property.SOURCE_ROLE;
	String name = "Role";
	// Numbering starts at 1 and climbs until checkName reports no error.
	int i = 1;
	String fullName = name + i;
	i++;
	while (checkName(fullName, property, false) != null) {
	    fullName = name + i;
	    i++;
	}
	setProperty(property, fullName);
    }//---------------------------------------------------------------------------
}
