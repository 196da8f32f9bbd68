/*
 * Single shared registry that gives a Base a new id when it is added and maps both ways through
 * two Hashtables kept in step. getIds creates the instance on first use.
 */
package com.ibm.psh.jmod;

import java.util.Hashtable;

class Ids {
	private static final String copyright =
		"Licensed Materials-Property of Example Vendor\n" +
		"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Vendor.";

	private Hashtable idToBase = new Hashtable();
	private Hashtable baseToId = new Hashtable();
	private static Ids instance = null;

	private Ids() {
	}

	/**
	 * A repeated add gives the Base a new id; the earlier id still maps to it in idToBase.
	 */
	void add(Base b) {
		if (b == null) return;
		Id id = new Id();
		idToBase.put(id, b);
		baseToId.put(b, id);
	}

	Base getBase(Id id) {
		if (id == null) return null;
		return (Base)idToBase.get(id);
	}

	Id getId(Base b) {
		if (b == null) return null;
		return (Id)baseToId.get(b);
	}

	static Ids getIds() {
		if (instance == null)
			instance = new Ids();
		return instance;
	}

	/**
	 * Removes both directions; a Base with no id is ignored.
	 */
	void remove(Base b) {
		if (b == null) return;
		Id theid = (Id)baseToId.remove(b);
		if (theid == null) return;
		idToBase.remove(theid);
	}
}
