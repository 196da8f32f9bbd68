/*
 * Gives each model construct a handle that holds its label, UUID, href and UUIDREF, and passes
 * model operations such as add, get, set, delete, check and save to the Model singleton. Static
 * tables shared by all handles support lookup in the other direction: from a label to a Vector of
 * handles, and from a UUID to one handle. When Model reports save-memory mode, each handle gets a
 * running int index, and its strings are kept in disk-backed LargeHashtables keyed by that index
 * instead of in its own fields, so every accessor branches on the mode. Values written under one
 * mode are not visible under the other, because each branch reads only its own tables.
 */
package com.ibm.eom;

import com.ibm.psh.xmi.UUID;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipOutputStream;

public class Id {
 private final static String copyright =
  "Licensed Materials-Property of Example Vendor\n"+
  "(C) Copyright Example Vendor 1999-All Rights Reserved.\n"+
  "US Government Users Restricted Rights-Use, duplication or disclosure\n"+
  "restricted by GSA ADP Schedule Contract with Example Vendor.";
 private Construct construct; // reference to the construct
 /**
  * Key into the index-keyed tables: 1 or more in save-memory mode, 0 otherwise.
  */
 private int index;
 private int refCount;
 private boolean loaded;
 /**
  * In save-memory mode the label, uuid, href and uuidRef fields hold values only briefly, while
  * setLabel, setUUID, setHref, setUUIDREF or remove move them out of the index tables.
  */
 private String label;
 private String uuid;
 private String href;
 private String uuidRef;
 private boolean deleted;
 /**
  * Label tables map each label to a Vector of Ids because labels need not be unique, while UUID
  * tables map each UUID to a single Id.
  */
 private static Hashtable hLabelToId = null; // maps a string to object
 private static Hashtable hUUIDToId = null; // maps a string to object
 /**
  * uhLabelToId and uhUUIDToId serve save-memory mode; hLabelToId and hUUIDToId serve the other
  * mode.
  */
 private static UHashtable uhLabelToId = null; // maps a string to object
 private static UHashtable uhUUIDToId = null; // maps a string to object
 /**
  * Maps index to Id; only the constructor fills it, in save-memory mode, and getId(int) reads it.
  */
 private static UIntHashtable uihIntToId = null;
 /**
  * Per-field tables keyed by index, created on first write with Model.LARGE_SIZE entries per block
  * and a distinct file prefix for each table.
  */
 private static LargeHashtable lhIntToLabel = null;
 private static LargeHashtable lhIntToUUID = null;
 private static LargeHashtable lhIntToUUIDRef = null;
 private static LargeHashtable lhIntToHref = null;
 private static int count = 0; // last index handed out in save-memory mode

 Id(Construct c) {
  construct = c;
  if (Model.instance().isSaveMemory()) {
   // Pre-increment gives the first handle index 1; after clear() resets count to 1, the next
   // handle gets 2.
   index = ++count;
   // Append this Id to the previous Ids
   if (uihIntToId == null) uihIntToId = new UIntHashtable(Model.INITIAL_CAPACITY, Model.LOAD_FACTOR);
   uihIntToId.put(index, this);
  } else index=0;
  label = null;
  uuid = null;
  href = null;
  uuidRef = null;
  deleted = false;
  loaded = true;
 }

 public void add(Link l, Id id) throws ModelException {
  Model.instance().add(this,l,id);
 }

 public Id add(Type t, String s) throws ModelException {
  return Model.instance().add(this,t,s);
 }

 public Id add(Type t, String s, boolean containerLink) throws ModelException {
  return Model.instance().add(this,t,s,containerLink);
 }


 /**
  * Appends id to the Vector for name, creating that Vector (capacity 1, growing by 10) on first
  * use; a null name is ignored, so an Id without a label is never indexed, and repeated calls
  * append the same Id again.
  */
 private void addToDictionary(Dictionary d, String name, Id id) {
  if (name==null) return;
  Vector v = (Vector)d.get(name);
  if (v != null) {
   v.addElement(id);
  } else {
   v = new Vector(1, 10);
   v.addElement(id);
   d.put( name, v);
  }
 }

 private void addToLabelHash(String label, Id id) {
  if (Model.instance().isSaveMemory()) {
   // Tables are created lazily on the first registration.
   if (uhLabelToId==null) uhLabelToId = new UHashtable(Model.INITIAL_CAPACITY, Model.LOAD_FACTOR);
   addToDictionary(uhLabelToId,label,id);
  } else {
   if (hLabelToId==null) hLabelToId = new Hashtable(Model.INITIAL_CAPACITY, Model.LOAD_FACTOR);
   addToDictionary(hLabelToId,label,id);
  }
 }

 /**
  * A UUID maps to a single Id, and put replaces any earlier mapping, so setUUID checks for another
  * owner before this runs.
  */
 private void addToUUIDHash(String uuid, Id id) {
  if (uuid == null) return;
  if (Model.instance().isSaveMemory()) {
   if (uhUUIDToId==null) {
    uhUUIDToId = new UHashtable(Model.INITIAL_CAPACITY, Model.LOAD_FACTOR);
   }
   uhUUIDToId.put(uuid,id);
  } else {
   if (hUUIDToId==null) {
    hUUIDToId = new Hashtable(Model.INITIAL_CAPACITY, Model.LOAD_FACTOR);
   }
   hUUIDToId.put(uuid,id);
  }
 }

 public void check(boolean recursive) throws ModelException {
  Model.instance().check(this,recursive);
 }

 /**
  * Empties every static table and restarts the index counter; the disk-backed tables also delete
  * their block files when cleared.
  */
 static void clear() {
  if (hLabelToId!=null) hLabelToId.clear();
  if (uhLabelToId!=null) uhLabelToId.clear();
  if (hUUIDToId!=null) hUUIDToId.clear();
  if (uhUUIDToId!=null) uhUUIDToId.clear();
  if (uihIntToId!=null) uihIntToId.clear();
  if (lhIntToLabel!=null) lhIntToLabel.clear();
  if (lhIntToUUID!=null) lhIntToUUID.clear();
  if (lhIntToUUIDRef!=null) lhIntToUUIDRef.clear();
  if (lhIntToHref!=null) lhIntToHref.clear();
  count = 1;
 }

 public static String createUUID() {
  return Id.makeUUID();
 }

 public Vector delete() throws ModelException {
  return Model.instance().delete(this);
 }

 public void delete(Link l, Id id) throws ModelException {
  Model.instance().delete(this,l,id);
 }

 public Vector get(Link l, boolean recursive) throws ModelException {
  return Model.instance().get(this,l,recursive);
 }

 public String get(Property p) throws ModelException {
  return Model.instance().get(this,p);
 }

 public Vector get(Type t, Vector criteria, boolean recursive) throws ModelException {
  return Model.instance().get(this,t,criteria,recursive);
 }

	public Vector get(Type type,boolean recursive) throws ModelException {
 return Model.instance().get(this,type,recursive);
	}

 public String get(String key) throws ModelException {
  return Model.instance().get(this,key);
 }

 public String get(String set, String tag) throws ModelException {
  return Model.instance().get(this,set,tag);
 }

 Construct getConstruct() {
  return construct;
 }

 public Type getType() {
  return construct.getType();
 }

 /**
  * Creates the index table if absent so the lookup never meets null; returns null for an unknown
  * index, and always outside save-memory mode, where the table is never filled.
  */
 public static Id getId(int index) {
  if (uihIntToId==null) uihIntToId = new UIntHashtable(Model.INITIAL_CAPACITY, Model.LOAD_FACTOR);
  return (Id) uihIntToId.get(index);
 }

 /**
  * Returns null for a null UUID, before any table exists, or when no handle owns the UUID.
  */
 public static Id getId(String uuid) {
  if (uuid==null) return null;
  if (Model.instance().isSaveMemory()) {
   if (uhUUIDToId==null) return null;
   return (Id) uhUUIDToId.get(uuid);
  } else {
   if (hUUIDToId==null) return null;
   return (Id) hUUIDToId.get(uuid);
  }
 }

 /**
  * Returns the stored Vector of handles for the label, or null when none is registered or the
  * table was never created.
  */
 public static Vector getIds(String label) {
  if (Model.instance().isSaveMemory()) {
   if (uhLabelToId!=null) return  (Vector)uhLabelToId.get(label);
  } else {
   if (hLabelToId!=null) return (Vector)hLabelToId.get(label);
  }
  return null;
 }

 public String getHref() {
  if (Model.instance().isSaveMemory()) {
   if (lhIntToHref==null) return null;
   return (String) lhIntToHref.get(index);
  } else {
   return href;
  }
 }

 int getInt() {
  return index;
 }

 public String getLabel() {
  if (Model.instance().isSaveMemory()) {
   if (lhIntToLabel==null) return null;
   return (String) lhIntToLabel.get(index);
  } else {
   return label;
  }
 }

 public Vector getLinks() throws ModelException {
  return Model.instance().getLinks(this);
 }

 public Vector getProperties() throws ModelException {
  return Model.instance().getProperties(this);
 }

 int getRefCount() {
  return refCount;
 }

 public Vector getSets() throws ModelException {
  return Model.instance().getSets(this);
 }

 public Vector getTags(String set) throws ModelException {
  return Model.instance().getTags(this,set);
 }

 /**
  * Assigns a fresh UUID on first request. If setUUID throws, the error is dropped and the new
  * value is returned without being stored, so the next call produces a different one.
  */
 public String getUUID() {
  String result = null;
  if (Model.instance().isSaveMemory()) {
   if (lhIntToUUID!=null) result = (String) lhIntToUUID.get(index);
  } else {
   result = uuid;
  }
  if ( result == null) {
   try {
    result = Id.makeUUID();
    setUUID(result);
   } catch (ModelException me) { }
  }
  return result;
 }

 /**
  * Unlike getUUID, this returns null when no UUIDREF was set.
  */
 public String getUUIDREF() {
  String result = null;
  if (Model.instance().isSaveMemory()) {
   if (lhIntToUUIDRef!=null) result = (String) lhIntToUUIDRef.get(index);
  } else {
   result = uuidRef;
  }
  return result;
 }


 public boolean isDeleted() {
  return deleted;
 }

 public boolean isLoaded() {
  return loaded;
 }


 private static String makeUUID() {
  return UUID.uuid();
 }

 /**
  * Unregisters id from the label and UUID lookups and marks it deleted. In save-memory mode the
  * label and UUID are first moved from the index tables into the fields so the lookups can be
  * searched by them, and the index-to-Id entry is dropped.
  */
 static void remove(Id id) {
  if (Model.instance().isSaveMemory()) {
   if (lhIntToLabel!=null) {
    id.label = (String) lhIntToLabel.get(id.index);
    lhIntToLabel.remove(id.index);
   }
   if (lhIntToUUID!=null) {
    id.uuid = (String) lhIntToUUID.get(id.index);
    lhIntToUUID.remove(id.index);
   }
   if (uihIntToId != null) uihIntToId.remove(id.index);
  }
  id.removeFromLabelHash(id.label);
  id.removeFromUUIDHash(id.uuid);
  // Clearing both fields afterwards makes a removed handle report no label.
  id.label = null;
  id.uuid = null;
  id.deleted=true;
 }


 /**
  * Reads the stored UUID without generating one, unlike getUUID.
  */
 String retrieveUUID() {
  if (Model.instance().isSaveMemory()) {
   if (lhIntToUUID!=null) return (String) lhIntToUUID.get(index);
   return null;
  } else {
   return uuid;
  }
 }

 /**
  * A Vector value (from a label table) loses its first occurrence of id, and the key is dropped
  * once the Vector is empty; any other value (UUID tables hold the Id itself) removes the key
  * whichever Id it maps to; a null dictionary or name does nothing.
  */
 private void removeFromDictionary(Dictionary d, String name, Id id) {
  if ((d==null) || (name==null)) return;
  Object w = d.get(name);
  if (w != null) {
   if (w instanceof Vector) {
    ((Vector)w).removeElement(id);
    if (((Vector)w).size()==0) d.remove(name);
   } else {
    d.remove(name);
   }
  }
 }

 private void removeFromLabelHash(String label) {
  if (Model.instance().isSaveMemory()) {
   removeFromDictionary(uhLabelToId,label,this);
  } else {
   removeFromDictionary(hLabelToId,label,this);
  }
 }

 private void removeFromUUIDHash(String uuid) {
  if (Model.instance().isSaveMemory()) {
   removeFromDictionary(uhUUIDToId,uuid,this);
  } else {
   removeFromDictionary(hUUIDToId,uuid,this);
  }
 }

 /**
  * Saves only this handle by wrapping it in a one-element Vector; warnings go to a new Vector that
  * the caller cannot read.
  */
 public void save(String fileName, int saveOption) throws Exception {
  Vector v = new Vector(1);
  v.addElement(this);
  Model.instance().save(v,fileName,saveOption, new Vector());
 }

 /**
  * Same as above, but warnings are collected in the caller's Vector.
  */
 public void save(String fileName, int saveOption, Vector warnings) throws Exception {
  Vector v = new Vector(1);
  v.addElement(this);
  Model.instance().save(v,fileName,saveOption,warnings);
 }

 /**
  * Writes to an already open zip stream instead of a named file.
  */
 public void save(ZipOutputStream zos, int saveOption, Vector warnings) throws Exception {
  Vector v = new Vector(1);
  v.addElement(this);
  Model.instance().save(v,zos,saveOption,warnings);
 }

 public void set(Property p, String value) throws ModelException{
  Model.instance().set(this,p,value);
 }

 public void set(String key, String value) throws ModelException {
  Model.instance().set(this,key,value);
 }

 public void set(String set, String tag, String value) throws ModelException {
  Model.instance().set(this,set,tag,value);
 }

 public void setDeleted(boolean b) {
  deleted = b;
 }

 /**
  * In save-memory mode the old value is read into the field only to decide whether to remove it;
  * the field ends null, and a non-null new href goes into lhIntToHref.
  */
 public void setHref(String href) {
  if (Model.instance().isSaveMemory()) {
   if (lhIntToHref!=null) {
    this.href = (String) lhIntToHref.get(index);
    if (this.href!=null) lhIntToHref.remove(index);
   }
   this.href = null;
   if (href!=null) {
    if (lhIntToHref==null) lhIntToHref = new LargeHashtable(Model.LARGE_SIZE,"mhih");
    lhIntToHref.put(index,href);
   }
  } else {
   this.href = href;
  }
 } 

 /**
  * Drops this handle from the old label's Vector before storing the new label and adding the
  * handle under it, so relabelling moves the handle instead of listing it twice; a null label only
  * unregisters it.
  */
 public void setLabel(String label){
  if (Model.instance().isSaveMemory()) {
   if (lhIntToLabel!=null) {
    this.label = (String) lhIntToLabel.get(index);
    if (this.label!=null) lhIntToLabel.remove(index);
   }
   removeFromLabelHash(this.label);
   this.label = null;
   if (label!=null) {
    if (lhIntToLabel==null) lhIntToLabel = new LargeHashtable(Model.LARGE_SIZE,"mhil");
    lhIntToLabel.put(index,label);
   }
  } else {
   removeFromLabelHash(this.label);
   this.label = label;
  }
  addToLabelHash(label,this);
 }

 public void setLoaded(boolean b) {
  loaded = b;
 }

 void setRefCount(int i) {
  refCount = i;
 }

 /**
  * Throws DuplicateException for a UUID already registered to a different handle, but re-setting a
  * handle's own UUID is allowed; then it unregisters the old UUID, stores the new one and
  * registers it.
  */
 public void setUUID(String uuid) throws ModelException {
  Id id = null;
  // The else below pairs with the save-memory test, so both lookups run only for a non-null UUID,
  // and a null UUID skips the duplicate check.
  if (uuid !=null)
   if (Model.instance().isSaveMemory()) {
    if (uhUUIDToId!=null) id = (Id)uhUUIDToId.get(uuid);
   } else {
   if (hUUIDToId!=null) id = (Id)hUUIDToId.get(uuid);
  }
  if (id!=null && id!=this) {    // if found in the hashtable for another Id...then throw exception
   if (Model.instance().getLog())
    System.out.println("Throwing DuplicateExpression...");
   throw new DuplicateException();
  }
  if (Model.instance().isSaveMemory()) {
   if (lhIntToUUID!=null) {
    this.uuid = (String) lhIntToUUID.get(index);
    if (this.uuid!=null) lhIntToUUID.remove(index);
   }
   removeFromUUIDHash(this.uuid);
   this.uuid = null;
   // A null UUID just clears the stored value and registers nothing.
   if (uuid==null) return;
   if (lhIntToUUID==null) lhIntToUUID = new LargeHashtable(Model.LARGE_SIZE,"mhiu");
   lhIntToUUID.put(index,uuid);
  } else {
   removeFromUUIDHash(this.uuid);
   this.uuid = uuid;
  }
  addToUUIDHash(uuid,this);
 }

 /**
  * UUIDREF is stored but not indexed, so no lookup by it is offered here.
  */
 public void setUUIDREF(String uuidRef) {
  if (Model.instance().isSaveMemory()) {
   if (lhIntToUUIDRef!=null) {
    this.uuidRef = (String) lhIntToUUIDRef.get(index);
    if (this.uuidRef!=null) lhIntToUUIDRef.remove(index);
   }
   this.uuidRef = null;
   if (uuidRef==null) return;
   if (lhIntToUUIDRef==null) lhIntToUUIDRef = new LargeHashtable(Model.LARGE_SIZE,"mhiur");
   lhIntToUUIDRef.put(index,uuidRef);
  } else {
   this.uuidRef = uuidRef;
  }
 }

 /**
  * Prefers the label, then the stored UUID, and falls back to Object's default; unlike getUUID, it
  * never generates a UUID.
  */
 public String toString() {
  if (Model.instance().isSaveMemory()) {
   if (lhIntToLabel!=null) {
    if (lhIntToLabel.get(index)!=null) return (String) lhIntToLabel.get(index);
   }
   if (lhIntToUUID!=null) {
    String uuid = (String) lhIntToUUID.get(index);
    if (uuid!=null) return uuid;
   }
  } else {
   if (label!=null) return label;
   if (uuid!=null) return uuid;
  }
  return super.toString();
 }
}
