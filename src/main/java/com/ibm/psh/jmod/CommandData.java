/*
 * Carries what a command needs to reverse an operation: id, type, names, parent, extra data
 * vectors, a property-to-value table, and a list of child CommandData for cascaded deletions.
 * Builders fill it through setters and addTo methods, and Command.makeCommand and its subclasses
 * read it back. Sync values pass from a class-wide static vector into a single instance through
 * setMoveSyncValues. That method, like resetStaticSyncValues, dereferences the static vector, so
 * setStaticSyncValues must be called first.
 */
package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

class CommandData {
  private Id id = null;
  private Base base = null;
  private Base parent = null;
  private String pathName = null;
  private String parentName = null;
  private String name = null;
  private Type type = null;
  private Vector data = new Vector(5);
  private Vector attribValues = new Vector(5);
  private boolean changedFlag;
  private String className;
  /**
   * Shared by every instance. It is null until setStaticSyncValues stores the caller's vector
   * itself, not a copy.
   */
  private static Vector staticSyncValues;
  private Vector moveSyncValues = new Vector(5);
  private Vector parts = new Vector(5);
  private Hashtable kvPairs = new Hashtable();
  private boolean restoreFlag = true;
  private boolean deletePartFlag = false;
  private boolean deleteMemberFlag = false;
  private Vector commDataList = new Vector();
  private Property property = null;
  private Vector dataObjList = new Vector();

  
  void addToAttribValues(java.lang.Object o) {

    attribValues.addElement(o);
  }

  /**
   * Builds the child data from the object itself: forward is passed to makeDeleteCommData, and
   * forward2 becomes the child's restore flag.
   */
  public void addToCommDataList(Base o, boolean forward, boolean forward2) {

    
    CommandData c = o.makeDeleteCommData(forward);
    c.setRestore(forward2);
    this.addToCommDataList(c);
  }

  void addToCommDataList(CommandData o) {

    
    commDataList.addElement(o);
  }

  void addToData(java.lang.Object o) {

    data.addElement(o);
  }

  /**
   * Records the path name of each DataObject found in the object's use list; other uses are
   * skipped.
   */
  public void addToDataObjList(Base o) {

    
    Enumeration e = o.getUseList();
    while (e.hasMoreElements()) {
      Base use = (Base) e.nextElement();
      if (use instanceof DataObject) {
        this.addToDataObjList(use.getPathName());
      }
    }
  }

  public void addToDataObjList(String s) {

    
    dataObjList.addElement(s);
  }

  void addToParts(String s) {

    parts.addElement(s);
  }

  /**
   * A null key returns early, because Hashtable.remove throws on null.
   */
  void deleteValue(java.lang.Object key) {

    if (key == null) {
      return;
    }
    kvPairs.remove(key);
  }

  Vector getAttribValues() {

    
    return this.attribValues;
  }

  boolean getChanged() {

    return this.changedFlag;
  }

  String getClassName() {

    return this.className;
  }

  Enumeration getCommDataList() {

    return commDataList.elements();
  }

  Vector getData() {

    return this.data;
  }

  public Enumeration getDataObjList() {

    
    return dataObjList.elements();
  }

  boolean getDeleteMemberFlag() {

    return this.deleteMemberFlag;
  }

  boolean getDeletePartFlag() {

    return this.deletePartFlag;
  }

  String getDelPathName() {

    return this.pathName;
  }

  Id getId() {

    return this.id;
  }

  Enumeration getMoveSyncValues() {

    return this.moveSyncValues.elements();
  }

  String getName() {

    return this.name;
  }

  Base getParent() {

    return this.parent;
  }

  String getParentName() {

    return this.parentName;
  }

  Vector getParts() {

    return this.parts;
  }

  /**
   * Returns the live path of the base when one is set; otherwise it returns the path stored by
   * setDelPathName.
   */
  String getPathName() {

    if (base == null) {
      return this.getDelPathName();
    } else {
      return base.getPathName();
    }
  }

  Hashtable getPropertiesAndValues() {

    return this.kvPairs;
  }

  public Property getProperty() {

    return this.property;
  }

  boolean getRestore() {

    return this.restoreFlag;
  }

  Type getType() {

    return this.type;
  }

  /**
   * Returns null for a key that is absent; setValue stores only Strings, so the cast holds for
   * values put through it.
   */
  String getValue(java.lang.Object key) {

    return (String) kvPairs.get(key);
  }

  static void resetStaticSyncValues() {

    staticSyncValues.removeAllElements();
  }

  void setBase(Base o) {

    this.base = o;
  }

  void setChanged(boolean b) {

    this.changedFlag = b;
  }

  void setClass(String s) {

    this.className = s;
  }

  void setDeleteMemberFlag(boolean b) {

    this.deleteMemberFlag = b;
  }

  void setDeletePartFlag(boolean b) {

    this.deletePartFlag = b;
  }

  void setDelPathName(String s) {

    this.pathName = s;
  }

  void setId(Id i) {

    this.id = i;
  }

  /**
   * Copies the shared vector only when it is non-empty and then clears it, so each batch of values
   * goes to one instance. The clone is separate from the shared vector, so clearing the shared one
   * leaves the copy intact. If the shared vector is empty, this instance keeps its current values.
   */
  void setMoveSyncValues() {

    if (staticSyncValues.size() > 0) {
      this.moveSyncValues = (Vector) staticSyncValues.clone();
      staticSyncValues.removeAllElements();
    }
  }

  void setName(String s) {

    this.name = s;
  }

  /**
   * parentName changes only for a non-null parent, so passing null keeps the previous name.
   */
  void setParent(Base o) {

    this.parent = o;
    if (parent != null) {
      this.parentName = o.getPathName();
    }
  }

  public void setProperty(Property value) {

  }

  void setRestore(boolean b) {

    this.restoreFlag = b;
  }

  static void setStaticSyncValues(Vector s) {

    staticSyncValues = s;
  }

  void setType(Type s) {

    this.type = s;
  }

  void setValue(java.lang.Object key, String value) {

    kvPairs.put(key, value);
  }


}
