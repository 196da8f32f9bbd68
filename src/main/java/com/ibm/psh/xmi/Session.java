package com.ibm.psh.xmi;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The root object in the hierarchy.
 */
class Session
  extends Construct {
    
  private static final String copyright = "Licensed Materials-Property of Acme Systems\n" +
                                          "(C) Copyright Acme Systems 1999-All Rights Reserved.\n" +
                                          "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                          "restricted by GSA ADP Schedule Contract with Acme Systems.";
  
  private static Session instance = null;

  private Session() {}

  // Vector of id's
  private Vector contained = null;
  
  /**
   * Creates the vector on first use. Duplicates are not checked, so adding the same id twice
   * stores it twice and raises its ref count by two.
   */
  public void add(Id id) {
    if (contained == null) {
      contained = new Vector(10);
    }
    contained.addElement(id);
    id.setRefCount(id.getRefCount() + 1);
    }

  /**
   * A session that has never had an id added contains nothing.
   */
  public boolean contains(Id id) {
    if (contained == null) {
      return false;
    }
    return contained.contains(id);
    }

  // The session pseudo container is treated like every other
  // container, but since it is not a real element, all state
  // is cleared here.
  public Vector delete(Id id) {
    // Returns the ids gathered from Relationships, with the session id at index 0 and each
    // contained id not already listed after it. Every entry except index 0 is marked deleted.
    Id sid;
    Enumeration enumeration;
    Vector ids = Relationships.instance().getIds();
    
    // clear all relationships
    ids.insertElementAt(Relationships.instance().getSessionId(), 0);
    // The ids are collected above, before the relationship, id, property and UML state is cleared.
    Relationships.instance().clear();
    Id.clear();
    Properties.instance().clear();
    UML.instance().clear();

    // clear the session
    if (contained != null) {
      enumeration = contained.elements();
      while (enumeration.hasMoreElements()) {
        sid = (Id) enumeration.nextElement();
        // must be unique, but insure not 0 length so that contained will be
        // reset correctly below
        if (!ids.contains(sid) && ids.size() == 1) {
          ids.addElement(sid);
        } else if (!ids.contains(sid)) {
          ids.insertElementAt(sid, 1);
        }
      }
    }

    // set all of the own deleted bits
    for (int i = 1; i < ids.size(); i++) {
      sid = (Id) ids.elementAt(i);
      sid.setDeleted(true);
      }
    
    
    // carefully null this!
    contained = null;

    return ids;
    }

  public Vector getType(Id id, Type type, boolean recurse)
    throws UMLException {
      
    Id sid;
    Vector subVector = null;
    Vector localVector = null;

    // filter out the deleted ones
    subVector = removeDeleted(contained);
    // The final removeDeleted below also drops deleted ids returned by sub-containers.
    localVector = filter(subVector, type);

    if (subVector != null && recurse) {
      // iterate through subcontainment
      Enumeration enumeration = subVector.elements();
      while (enumeration.hasMoreElements()) {
        sid = (Id) enumeration.nextElement();
        // Ids are demand-loaded first because their construct is used on the next line.
        if (!sid.isLoaded()) {
          UML.instance().demandLoad(sid);
        }
        Vector v = sid.getConstruct().getType(sid, type, recurse);
        if (v != null) {
          Enumeration e = v.elements();
          while (e.hasMoreElements()) {
            localVector.addElement(e.nextElement());
          }
        }
      }
    }

    // cleanse from the deleted and return
    return removeDeleted(localVector);
  }

  /**
   * Created on first call; the same object is returned afterwards.
   */
  public static Session instance() {
    if (instance == null) {
      instance = new Session();
    }
    return instance;
  }

  public void remove(Id id) {
    // Requires an earlier add since the last delete, or contained is null. The ref count drops
    // even when the id was not in the vector.
    contained.removeElement(id);
    id.setRefCount(id.getRefCount() - 1);
    }
  }
