package com.ibm.eom;

import java.util.Enumeration;
import java.util.Vector;

/**
  *  <p> The Session class manages the Ids contained in the EOM session.
  *  </p>
  *  This Session is a singleton.
  *  @see Construct
  *  @see Id
  */
class Session extends Construct {

	private static final String copyright =
		"Licensed Materials-Property of Examplesoft\n"
			+ "(C) Copyright Examplesoft 1999-All Rights Reserved.\n"
			+ "US Government Users Restricted Rights-Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Examplesoft.";
	/**
	 * Created lazily by instance(); every caller shares this one session.
	 */
	private static Session instance = null;
	/**
	  * Private constructor for singleton
	  */
	private Session() {
		super();
	}
	/**
	  * The Ids added to this session.
	  * @see Id
	  */
	private Vector contained = null;
	/**
	  * add will add an Id to the session and increment its reference count.
	  * @param id Id valid.
	  */
	public void add(Id id) {
		// Created on first add; until then contains returns false. The capacity grows by 10 at a
		// time.
		if (contained == null)
			contained = new Vector(10, 10);
		//add id to contained, increment refcount
		contained.addElement(id);
		// The same id may be added more than once. Each add appends it again and raises its count
		// by one.
		int refcount = id.getRefCount();
		id.setRefCount(++refcount);
	}
	/**
	  * contains returns true if this session contains the given id.
	  * @param id Id valid
	  * @return true if contained
	  * @see Id
	  */
	public boolean contains(Id id) {
		if (contained == null)
			return false;
		return contained.contains(id);
	}
	/**
	   * delete deletes this session from EOM.  All relationships, ids,
	   * properties and the model are cleared, and all related and contained
	   * ids are marked deleted.
	   * @return Vector of Ids that are now to be removed from EOM, the session id first
	   * @see Id
	   */
	public Vector delete(Id id) {
		// The relationship ids and the session id are read before Relationships is cleared below.
		Vector ids;
		// first collect all ids with relationships
		ids = Relationships.instance().getIds();
		// need to put session id on vector
		ids.insertElementAt(Relationships.instance().getSessionId(), 0);
		// clear relationships
		Relationships.instance().clear();
		Id.clear();
		// now delete all properties
		Properties.instance().clear();
		Model.instance().clear();
		// contained ids not yet in the vector are put right after the session id
		if (contained != null) {
			// Contained ids go in reverse order right after the session id. From [S, r1] with
			// contained a, b, the result is [S, b, a, r1]; from [S], a is appended, then b is
			// inserted, giving [S, b, a].
			for (Enumeration e = contained.elements(); e.hasMoreElements();) {
				Id cid = (Id) e.nextElement();
				// if id unique to contained vector then add it
				if (!ids.contains(cid)
					&& ids.size() == 1) { // only session contained at this point
					ids.addElement(cid);
					continue;
				}
				if (!ids.contains(cid))
					ids.insertElementAt(cid, 1);
			}
		}
		// mark every id except the session id as deleted
		for (int i = 1; i < ids.size(); i++) {
			// Index 0 holds the session id, so the session id is never marked deleted.
			Id idToDelete = (Id) ids.elementAt(i);
			idToDelete.setDeleted(true);
		}
		// contained is no longer valid, set to null
		contained = null;
		return ids;
	}
	/**
	   * getType returns all ids contained by the session of given type.
	   * @param id Id valid
	   * @param type Type valid
	   * @param recurse boolean if true, recurse on children
	   * @return Vector containing Id of given type.
	   * @see Id
	   */
	public Vector getType(Id id, Type type, boolean recurse)
		throws ModelException {
		Vector list = null;
		Vector ret;
		// remove any deleted ids from contained vector
		list = removeDeleted(contained);
		ret = filter(list, type);
		// recurse
		if (list != null && recurse) {
			// A child that is not loaded is demand-loaded first, so matches below unloaded ids are
			// included.
			for (Enumeration e = list.elements(); e.hasMoreElements();) {
				Id child = (Id) e.nextElement();
				if (!child.isLoaded())
					Model.instance().demandLoad(child);
				Vector tmp = child.getConstruct().getType(child, type, recurse);
				if (tmp != null)
					for (Enumeration ee = tmp.elements();
						ee.hasMoreElements();
						)
						ret.addElement(ee.nextElement());
			}
		}
		// remove deleted again - may contain now
		ret = removeDeleted(ret);
		return ret;
	}
	/**
	   * instance returns the sole session instance
	   * @return Session
	   * @see Session
	   */
	public static Session instance() {
		if (instance == null)
			instance = new Session();
		return instance;
	}
	/**
	  * remove removes Id from session and decrements its reference count.
	  * Note that this does NOT delete Id, it just removes it from this Session.
	  * @param id Id valid and in session
	  * @see Id
	  */
	public void remove(Id id) {
		// Vector.removeElement drops only the first occurrence. An id added twice therefore stays
		// contained after one remove, while its count drops by one.
		contained.removeElement(id);
		int refcount = id.getRefCount();
		id.setRefCount(--refcount);
	}
}
