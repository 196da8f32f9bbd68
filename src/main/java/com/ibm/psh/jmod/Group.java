/*
 * Models a named group that belongs to a defining Link. Its members are either objects held
 * directly (stored TYPE "APIObject") or, when the type reads as "REFERENCE", GroupReference
 * children that point at objects looked up by path name through Names. The constructor registers
 * the group and the link in each other's own and use lists, and picks which link property the
 * group's NAME mirrors. setProperty and checkValue then route NAME edits and NAME validation
 * through that link property. The check methods extend or relax the base checks for path-style
 * member names, and isMember and moveMember resolve reference members back to the objects they
 * name.
 */
package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

class Group extends Base {
	private static final String copyright =
		"Licensed Materials-Property of Example Vendor\n" +
		"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Link that defines this group; set once in the constructor and used for NAME validation, NAME
	 * syncing and scopeUpdate.
	 */
	private Link definer;
	/**
	 * Link property that the group's NAME mirrors: AGGREGATION_NAME for "APIObject" groups,
	 * otherwise SOURCE_ROLE or TARGET_ROLE.
	 */
	private Property linkAspect;
	/**
	 * Class that member objects must be or derive from; checked in checkAddMore and checkInstance,
	 * and reported as MEMBER_TYPE.
	 */
	private Class memberType;

	public Group(Base parent, String name, Link definer, Class mType,
		String type) {
		super(parent, name, "Group", 1);
		this.definer = definer;
		memberType = mType;
		setProperty(Property.TYPE, type);
		// Two-way registration: the definer owns this group and the group uses the definer.
		definer.addToOwnList(this);
		addToUseList(definer);
		if (type.equals("APIObject"))
			linkAspect = Property.AGGREGATION_NAME;
		else {
			// The role whose current value equals this group's name is the one mirrored; any other
			// name falls back to TARGET_ROLE.
			if (definer.getProperty(Property.SOURCE_ROLE).equals(name))
				linkAspect = Property.SOURCE_ROLE;
			else
				linkAspect = Property.TARGET_ROLE;
		}
	}

	/**
	 * In reference groups a MEMBER is wrapped rather than added directly: an unnamed
	 * GroupReference pointing at the object under pName is created, cross-linked with that object
	 * and added as this group's part. Other cases go to the base addPart.
	 */
	public Vector addPart(String pName, Type pType) {
		if (pType == Type.MEMBER &&
			getProperty(Property.TYPE).equals("REFERENCE")) {
			String name = "";
			Base part = Names.getNames().getBase(pName);
			Base part1 = new GroupReference(this, name, (Object)part);
			part.addToOwnList(part1);
			part1.addToUseList(part);
			return addAPart(part1);
		}
		else return super.addPart(pName, pType);
	}

	/**
	 * Adds checks for path-style names, meaning names that contain '/'; a plain name returns null
	 * here. The path must resolve to an OBJECT whose model class is memberType or a subclass of
	 * it, and no existing GroupReference may already carry the same path. Errors for a missing
	 * object or a wrong part type name only the last segment, so "pkg/obj" reports "obj".
	 */
	protected Parm[] checkAddMore(String pName, Type pType) {
		int index = pName.lastIndexOf("/");
		if (index == -1) return null;
		String name = pName.substring(index+1);
		Base part = Names.getNames().getBase(pName);
		if (part == null) 
			return ErrorParm.makeParmArray(name, Error.NO_OBJECT);
		if (part.getType() != Type.OBJECT) 
			return ErrorParm.makeParmArray(name, Error.BAD_PART_TYPE);
		Class modelClass = ((Object)part).getModelClass();
		if (!modelClass.isClassOrSuperClass(memberType)) {
			return ErrorParm.makeParmArray(modelClass.getPathName(),
				modelClass.getProperty(Property.NAME), Error.BAD_CLASS);
		}
		// Gathers the existing reference children so that a second reference to the same path is
		// rejected as DUP_NAME.
		Vector references = new java.util.Vector(5);
		getConstructs(Type.GROUP_REFERENCE, references);
		Enumeration e = references.elements();
		while (e.hasMoreElements()) {
			Base reference = (Base)e.nextElement();
			if (reference.getProperty(Property.VALUE).equals(pName)) {
				return ErrorParm.makeParmArray(pName, Error.DUP_NAME);
					}
				}
		return null;
		}

	/**
	 * Only the segment after the last '/' is name-checked, so "a/b/c" is checked as "c".
	 */
	protected Parm[] checkAddName(String name, Type type) {
		int nx = name.lastIndexOf("/");
		if (nx == -1) return super.checkAddName(name, type);
		String nm = name.substring(nx+1);
		return super.checkAddName(nm, type);
	}

	/**
	 * Reference groups accept MEMBER parts without running the base type check.
	 */
	protected Parm[] checkAddType(Type pType) {
		if (pType == Type.MEMBER &&
			getProperty(Property.TYPE).equals("REFERENCE")) return null;
		else return super.checkAddType(pType);
	}

	/**
	 * Runs only after the base checks pass. "APIObject" groups accept the instance only if the
	 * class named by parentName is memberType or a subclass; parentName is cast to Class, so it
	 * must name a class. Any other group type gets BAD_PART_TYPE.
	 */
	public Parm[] checkInstance(String name, String parentName) {
		Parm[] errors = super.checkInstance(name, parentName);
		if (errors == null) {
			Base modelClass = Names.getNames().getBase(parentName);
			if (getProperty(Property.TYPE).equals("APIObject")) {
				if (!((Class)modelClass).isClassOrSuperClass(memberType)) {
					String sName = modelClass.getPathName();
					ErrorParm parm = new ErrorParm(sName,
						modelClass.getProperty(Property.NAME), Error.BAD_CLASS);
					Parm not[] = new Parm[1];
					not[0] = parm;
					return not;
				}
			}
			else {
				ErrorParm parm = new ErrorParm(this.getPathName(),
					getPathName(), Error.BAD_PART_TYPE);
				Parm not[] = new Parm[1];
				not[0] = parm;
				return not;
			}
		}
		return errors;
	}

	/**
	 * A new NAME is validated as the mirrored link property, so a group name follows the link's
	 * rules for that role or aggregation name.
	 */
	protected Parm[] checkValue(Property pProp, String value) {
		if (pProp == Property.NAME)
			return definer.checkValue(linkAspect, value);
		else
			return super.checkValue(pProp, value);
	}

	/**
	 * MEMBER constructs are listed from the own list, each entry as a Parm of path name and id.
	 */
	public Vector getConstructs(Type cType) {
		if (cType == Type.MEMBER) {
			Vector v = new Vector(5);
			Enumeration listed = getOwnList();
			while(listed.hasMoreElements()) {
				Base aPart = (Base)listed.nextElement();
				v.addElement(new Parm(aPart.getPathName(),
					Ids.getIds().getId(aPart)));
			}
			return v;
		}
		else return super.getConstructs(cType);
	}

	public Link getLink() {
		return definer;
	}

	/**
	 * MEMBER_TYPE is derived from memberType rather than stored. A stored TYPE of "APIReference"
	 * is reported as "REFERENCE", the value the other methods test for.
	 */
	public String getProperty(Property pProp) {
		if (pProp == Property.MEMBER_TYPE) {
			return memberType.getPathName();
		}
		else if (pProp == Property.TYPE) {
			String value = super.getProperty(pProp);
			if (value != null && value.equals("APIReference"))
				return "REFERENCE";
			else return value;
		}
		else
		  return super.getProperty(pProp);
	}

	/**
	 * The id for MEMBER_TYPE comes from the registry entry for memberType.
	 */
	public Id getPropertyId(Property pProp) {
		if (pProp == Property.MEMBER_TYPE) {
			return Ids.getIds().getId(memberType);
		}
		else return super.getPropertyId(pProp);
	}

	public Type getType() {
		return Type.GROUP;
	}

	/**
	 * Compares by identity. For "APIObject" groups the candidates are the group's OBJECT
	 * constructs. Otherwise each GroupReference's VALUE path is resolved through Names, and paths
	 * that no longer resolve are skipped.
	 */
	public boolean isMember(Base o) {
		Vector vect = new Vector(5);
		if (getProperty(Property.TYPE).equals("APIObject"))
			getConstructs(Type.OBJECT, vect);
		else {
			Vector refs = new Vector(5);
			getConstructs(Type.GROUP_REFERENCE, refs);
			Enumeration e = refs.elements();
			while (e.hasMoreElements()) {
				Base ref = (Base)e.nextElement();
				String aId = ref.getProperty(Property.VALUE);
				Base part = Names.getNames().getBase(aId);
				if (part != null)
					vect.addElement(part);
			}
		}
		Enumeration e = vect.elements();
		while (e.hasMoreElements()) {
			if ((Base)e.nextElement() == o) return true;
		}
		return false;
	}

	/**
	 * "APIObject" members move themselves. In reference groups the reference pointing at member is
	 * located (the last match wins), and null is returned if there is none.
	 */
	public Parm[] moveMember(Base member, Base mover) {
		if (getProperty(Property.TYPE).equals("APIObject"))
			return ((Object)member).moveObject(mover);
		else {
			Base thisOne = null;
			Vector refs = new Vector(5);
			getConstructs(Type.GROUP_REFERENCE, refs);
			Enumeration e = refs.elements();
			while (e.hasMoreElements()) {
				Base ref = (Base)e.nextElement();
				String aId = ref.getProperty(Property.VALUE);
				Base part = Names.getNames().getBase(aId);
				if (part == member) 
					thisOne = ref;
				}
			if (thisOne == null) return null;
			Vector errors = new Vector(1);
			// The mover gets a new MEMBER for the same path before the old reference is deleted;
			// both steps report into parms, which becomes the returned array.
			Vector parms = mover.addPart(member.getPathName(), Type.MEMBER);
			thisOne.delete(parms);
			Parm parmArray[] = new Parm[parms.size()];
			parms.copyInto(parmArray);
			return parmArray;
			}
		}

	/**
	 * Collects every GROUP of the definer whose NAME equals this group's, which can include this
	 * group itself.
	 */
	public Vector scopeUpdate(Property pProp) {
		Vector update = new Vector(5);
		Vector groups = new Vector(5);
		definer.getConstructs(Type.GROUP, groups);
		Enumeration e = groups.elements();
		while(e.hasMoreElements()) {
			Base group = (Base)e.nextElement();
			if (group.getProperty(Property.NAME).equals(getProperty(Property.NAME))){
				update.addElement(group);
				}
		}
		return update;
	}

	/**
	 * A NAME change is stored here first and then pushed, trimmed, to the mirrored link property,
	 * but only if it differs. For example, " Orders " is stored here as given and the link
	 * receives "Orders".
	 */
	public void setProperty(Property pProp, String value, Vector notifications) {
		if (pProp == Property.NAME) {
			super.setProperty(pProp, value, notifications);
			String aValue = value.trim();
			String rName = definer.getProperty(linkAspect);
			if (!rName.equals(aValue)) {
				definer.setProperty(linkAspect, aValue, notifications);
			}
		}
		else
			super.setProperty(pProp, value, notifications);
	}
}
