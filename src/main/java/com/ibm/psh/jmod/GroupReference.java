/*
 * Group member that points at a model object. VALUE and its id are derived from that object on
 * each call, and the delete command data also carries the object's path.
 */
package com.ibm.psh.jmod;

public class GroupReference extends Base {
	private static final String copyright =
		"Licensed Materials-Property of Example Vendor\n" +
		"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Target object, set once in the constructor.
	 */
	private Object object;
	public GroupReference(Base parent, String name, Object object) {
		super(parent, name, "Attribute", 1);
		this.object = object;
	}

	public String getProperty(Property prop) {
		if (prop == Property.VALUE) {
			return object.getPathName();
		}
		else return super.getProperty(prop);
	}

	public Id getPropertyId(Property prop) {
		if (prop == Property.VALUE) {
			return Ids.getIds().getId(object);
		}
		else return super.getPropertyId(prop);
	}

	public Type getType() {
		return Type.GROUP_REFERENCE;
	}

	/**
	 * The target's path is appended after the simple delete data.
	 */
	public CommandData makeDeleteCommData(boolean sendUndo) {
		CommandData comm = makeSimpleDeleteCommData(sendUndo);
		comm.addToData(object.getPathName());
		return comm;
	}
}
