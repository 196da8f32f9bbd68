/*
 * Keeps per-element properties and grouped tags for model elements identified by Id, in one shared
 * instance created on first use. Each call checks Model.instance().isSaveMemory() to pick a
 * storage pair: LargeHashtable maps keyed by id.getInt() holding UProperties, or plain Hashtables
 * keyed by the Id itself. A property maps a Property to a string value. Tags are grouped into
 * named sets, each set a map from tag to value, and a null set name means the empty name. Setting
 * a null value removes the entry, and the filter methods keep only the elements whose stored
 * values match given pairs or triples.
 */
package com.ibm.eom;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Single shared store, reached through instance() because the constructor is private.
 */
class Properties {

  private static final String copyright = "Licensed Materials-Property of Sample Vendor\n(C) Copyright Sample Vendor 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Sample Vendor.";

  /**
   * Used when save-memory is off: Id to a per-element Hashtable of Property to String value.
   */
  private Hashtable hProps;
  /**
   * Used when save-memory is off: Id to a Hashtable from set name to a java.util.Properties of tag
   * to value.
   */
  private Hashtable hTags;

  /**
   * Used when save-memory is on: id.getInt() to a UProperties keyed by the property's full name
   * rather than by the Property object.
   */
  private LargeHashtable lhProps;
  /**
   * Used when save-memory is on: id.getInt() to a UHashtable from set name to a UProperties of
   * tags.
   */
  private LargeHashtable lhTags;

  /**
   * Created by the first instance() call and shared by all later callers.
   */
  private static Properties instance = null;

  /**
   * Builds only the pair of tables for the mode in force now. The other pair stays null, and the
   * accessors create it on demand if the mode reads differently on a later call.
   */
  private Properties() {
    if (Model.instance().isSaveMemory()) {
      lhProps = new LargeHashtable(Model.LARGE_SIZE, "mhp");
      lhTags = new LargeHashtable(Model.LARGE_SIZE, "mht");
    } else {
      hProps = new Hashtable(Model.INITIAL_CAPACITY, Model.LOAD_FACTOR);
      hTags = new Hashtable(Model.INITIAL_CAPACITY, Model.LOAD_FACTOR);
    }
  }

  /**
   * objTags is the per-element set table from getHash, and its type must match the current mode or
   * the cast fails. A set's tag map is created with the set's first tag, and later tags in the
   * same set share that map.
   */
  private void addToHashtable(Object objTags, String set, String tag, String value) {
    if (Model.instance().isSaveMemory()) {
      UHashtable type = (UHashtable) objTags;
      UProperties tags = (UProperties) type.get(set);
      if (tags == null) {
        tags = new UProperties();
        type.put(set, tags);
      }
      tags.put(tag, value);
    } else {
      Hashtable type = (Hashtable) objTags;
      java.util.Properties tags = (java.util.Properties) type.get(set);
      if (tags == null) {
        tags = new java.util.Properties();
        type.put(set, tags);
      }
      tags.put(tag, value);
    }
  }

  /**
   * Empties every table that exists but keeps the objects, so both storage modes are reset
   * whichever one is active.
   */
  public void clear() {
    if (hProps != null) {
      hProps.clear();
    }

    if (hTags != null) {
      hTags.clear();
    }

    if (lhProps != null) {
      lhProps.clear();
    }

    if (lhTags != null) {
      lhTags.clear();
    }
  }

  /**
   * params alternates Property and expected value, and an element is kept only if every pair
   * matches exactly. With five entries, pairs start at 0 and 2 and the fifth entry is ignored. A
   * null elems or an empty params returns elems itself rather than a copy; params must be
   * non-null.
   */
  public Vector filterProperties(Vector elems, Vector params) {
    if ((elems == null) || (params.size() == 0)) {
      return (elems);
    } else {
      boolean ok;
      Id id;
      Vector selected = new Vector();

      for (int i = 0; i < elems.size(); i++) {
        id = (Id) elems.elementAt(i);
        ok = hasProperties(id, params);
        if (ok) {
          selected.addElement(elems.elementAt(i));
        }
      }
      return (selected);
    }
  }

  /**
   * Works like filterProperties, but params holds set, tag, value triples checked through getTag.
   * With seven entries the triples start at 0 and 3, and the seventh entry is ignored because 6 is
   * not below 5.
   */
  public Vector filterSets(Vector elems, Vector params) {
    if ((elems == null) || (params.size() == 0)) {
      return (elems);
    } else {
      boolean ok;
      Id id;
      Vector selected = new Vector();

      for (int i = 0; i < elems.size(); i++) {
        id = (Id) elems.elementAt(i);
        ok = hasTags(id, params);
        if (ok) {
          selected.addElement(elems.elementAt(i));
        }
      }
      return (selected);
    }
  }

  /**
   * Returns the properties set on id, or null when none are stored. In save-memory mode the keys
   * are full-name strings, so each is turned back into its metamodel construct; in the other mode
   * the keys already are Property objects.
   */
  public Vector getProperties(Id id) {
    Enumeration keys = null;
    Vector propertyNames = new Vector();
    UProperties tags = null;
    Hashtable properties = null;

    if (Model.instance().isSaveMemory()) {
      if (lhProps == null) {
        lhProps = new LargeHashtable(Model.LARGE_SIZE, "mhp");
      }
      tags = (UProperties) lhProps.get(id.getInt());
      if (tags == null) {
        return (null);
      }
      keys = tags.propertyNames();
    } else {
      if (hProps == null) {
        hProps = new Hashtable(Model.INITIAL_CAPACITY, Model.LOAD_FACTOR);
      }
      properties = (Hashtable) hProps.get(id);
      if (properties == null) {
        return (null);
      }
      keys = properties.keys();
    }

    while (keys.hasMoreElements()) {
      Object obj = keys.nextElement();
      if (obj instanceof Property) {
        propertyNames.addElement(obj);
      } else {
        // String keys come from the save-memory store, which records property.getFullName()
        // instead of the Property.
        propertyNames.addElement(MetamodelManager.instance().getMMConstruct((String) obj));
      }
    }

    // An element whose property map exists but was emptied by removals still yields null here, not
    // an empty Vector.
    if (propertyNames.size() == 0) {
      return (null);
    } else {
      return (propertyNames);
    }
  }

  /**
   * Returns the tag map for one set of id, typed by mode, or null when id has no tags or the set
   * is absent. Unlike getHash with create true, it never adds a per-element table.
   */
  private Object getPropertiesForSet(Id id, String set) {
    if (set == null) {
      set = "";
    }
    if (Model.instance().isSaveMemory()) {
      if (lhTags == null) {
        lhTags = new LargeHashtable(Model.LARGE_SIZE, "mht");
      }
      Object objTags = lhTags.get(id.getInt());
      if (objTags == null) {
        return (null);
      }
      UHashtable tagTable = (UHashtable) objTags;

      return (tagTable.get(set));
    } else {
      if (hTags == null) {
        hTags = new Hashtable(Model.INITIAL_CAPACITY, Model.LOAD_FACTOR);
      }
      Object objTags = hTags.get(id);
      if (objTags == null) {
        return (null);
      }
      Hashtable tagTable = (Hashtable) objTags;

      return (tagTable.get(set));
    }
  }

  /**
   * Returns one value, or null when id has no properties or this one is unset. The lookup key
   * differs by mode (the full name in save-memory mode, the Property object otherwise), matching
   * what setProperty stored.
   */
  public String getProperty(Id id, Property property) {
    String property2 = null;
    if (Model.instance().isSaveMemory()) {
      if (lhProps == null) {

        lhProps = new LargeHashtable(Model.LARGE_SIZE, "mhp");

      }
      UProperties properties = (UProperties) lhProps.get(id.getInt());
      if (properties == null) {
        return (null);
      }
      property2 = properties.getProperty(property.getFullName());
    } else {
      if (hProps == null) {
        hProps = new Hashtable(Model.INITIAL_CAPACITY, Model.LOAD_FACTOR);
      }
      Hashtable properties = (Hashtable) hProps.get(id);
      if (properties == null) {
        return (null);
      }
      property2 = (String) properties.get(property);
    }
    return (property2);
  }

  /**
   * Returns the per-element set table for id. When create is true and none exists, it stores an
   * empty one with capacity 5 and load factor 1.0. With create false it returns null for an
   * element with no tags, so reads never add entries.
   */
  private Object getHash(Id id, String setName, boolean create) {
    Object objTags = null;
    if (Model.instance().isSaveMemory()) {
      if (lhTags == null) {
        lhTags = new LargeHashtable(Model.LARGE_SIZE, "mht");
      }
      objTags = lhTags.get(id.getInt());
      if ((objTags == null) && (create)) {
        objTags = new UHashtable(5, (float) 1.0);
        lhTags.put(id.getInt(), objTags);
      }
    } else {
      if (hTags == null) {
        hTags = new Hashtable(Model.INITIAL_CAPACITY, Model.LOAD_FACTOR);
      }
      objTags = hTags.get(id);
      if ((objTags == null) && (create)) {
        objTags = new Hashtable(5, (float) 1.0);
        hTags.put(id, objTags);
      }
    }
    return (objTags);
  }

  /**
   * Lists the set names of id that hold at least one tag, or null when there are none.
   */
  public Vector getSets(Id id) {
    Object obj = null;
    if (Model.instance().isSaveMemory()) {
      if (lhTags == null) {
        lhTags = new LargeHashtable(Model.LARGE_SIZE, "mht");
      }

      obj = lhTags.get(id.getInt());
    } else {

      if (hTags == null) {
        hTags = new Hashtable(Model.INITIAL_CAPACITY, Model.LOAD_FACTOR);
      }

      obj = hTags.get(id);
    }
    return (handleHashtables(id, obj));
  }

  /**
   * Returns null at any missing level: no table for id, no such set, or no such tag.
   */
  public String getTag(Id id, String set, String tag) {
    if (set == null) {
      set = "";
    }
    Object obj = getHash(id, set, false);
    if (obj == null) {
      return (null);
    } else {
      return (getTagFromHashtable(obj, set, tag));
    }
  }

  /**
   * Chooses by the table's runtime type rather than by the mode flag, so it reads either kind of
   * table; any other type yields null.
   */
  private String getTagFromHashtable(Object obj, String set, String tag) {
    if (set == null) {
      set = "";
    }
    if (obj instanceof UHashtable) {
      UHashtable tagTable = (UHashtable) obj;
      UProperties properties = (UProperties) tagTable.get(set);
      if (properties == null) {
        return (null);
      } else {
        return (properties.getProperty(tag));
      }
    } else if (obj instanceof Hashtable) {
      Hashtable tagTable = (Hashtable) obj;
      java.util.Properties properties = (java.util.Properties) tagTable.get(set);
      if (properties == null) {
        return (null);
      } else {
        return (properties.getProperty(tag));
      }
    }
    return (null);
  }

  /**
   * Returns the tag names in a set, or null when the set is missing or empty.
   */
  public Vector getTags(Id id, String set) {
    if (set == null) {
      set = "";
    }
    Object obj = getPropertiesForSet(id, set);
    if (obj == null) {
      return (null);
    } else {
      return (putPropertyNamesInVector(obj));
    }
  }

  /**
   * Keeps an IXT_DATA link from id's extension-reference target back to id in step with the value
   * just set. A null or "false" value removes the link if present, "true" adds it if absent, and
   * any other value changes nothing. A failed lookup leaves its list null, which is handled as no
   * link.
   */
  private void handleExtensionDelete(Id id, String value) {
    Relationships rels = Relationships.instance();
    Vector exts = null;
    try {
      exts = rels.get(id, Link.EXTENSION_REFERENCE, false);
    } catch (ModelException me) {
    }
    if ((exts == null) || (exts.size() == 0)) {
      return;
    }
    // Only the first extension reference is considered when several exist.
    Id extId = (Id) exts.firstElement();
    Vector datas = null;
    try {
      datas = rels.get(extId, Link.IXT_DATA, false);
    } catch (ModelException me) {
    }
    boolean ixtDataExists = false;
    if ((datas != null) && (datas.contains(id))) {
      ixtDataExists = true;
    }
    if (((value == null) || (value.equals("false"))) && (ixtDataExists)) {
      try {
        rels.remove(extId, Link.IXT_DATA, id);
      } catch (ModelException me) {
      }
    } else if ("true".equals(value)) {
      if (!ixtDataExists) {
        try {
          rels.add(extId, Link.IXT_DATA, id);
        } catch (ModelException me) {
        }
      }
    }
  }

  /**
   * A set's map stays in place after its last tag is removed, so sets whose map size is zero are
   * skipped. For example, a table with set "a" holding two tags and set "b" emptied returns just
   * "a". Returns null when no set qualifies or the table is of an unknown type.
   */
  private Vector handleHashtables(Id id, Object obj) {
    Vector setNames = new Vector();
    if ((obj == null) && (setNames.size() > 0)) {
      return (setNames);
    } else if (obj == null) {
      return (null);
    }

    Enumeration names = null;
    if (obj instanceof Hashtable) {
      names = ((Hashtable) obj).keys();
    } else if (obj instanceof UHashtable) {
      names = ((UHashtable) obj).keys();
    } else {
      return (null);
    }

    while (names.hasMoreElements()) {
      String s = (String) names.nextElement();
      int size = -1;
      if (obj instanceof UHashtable) {
        size = ((UProperties) ((UHashtable) obj).get(s)).size();
      } else if (obj instanceof Hashtable) {
        size = ((java.util.Properties) ((Hashtable) obj).get(s)).size();
      }

      if (size != 0) {
        setNames.addElement(s);
      }
    }

    if (setNames.size() == 0) {
      return (null);
    } else {
      return (setNames);
    }
  }

  /**
   * Stops at the first pair whose stored value is missing or differs; a missing value never
   * matches, even a null expected value.
   */
  private boolean hasProperties(Id id, Vector params) {
    boolean ok = true;
    Property property;
    String s;

    for (int j = 0; j < params.size() - 1; j += 2) {
      property = (Property) params.elementAt(j);
      s = (String) params.elementAt(j + 1);
      String value = getProperty(id, property);
      if (value == null) {
        return (false);
      } else if (!value.equals(s)) {
        return (false);
      }
    }
    return (ok);
  }

  /**
   * Applies the same early-exit rule as hasProperties to set, tag, value triples. A null set name
   * matches tags in the empty-named set because getTag normalizes it.
   */
  private boolean hasTags(Id id, Vector params) {
    boolean ok = true;
    String set;
    String tag;
    String s;

    for (int j = 0; j < params.size() - 2; j += 3) {
      set = (String) params.elementAt(j);
      tag = (String) params.elementAt(j + 1);
      s = (String) params.elementAt(j + 2);
      String value = getTag(id, set, tag);
      if (value == null) {
        return (false);
      } else if (!value.equals(s)) {
        return (false);
      }
    }
    return (ok);
  }

  /**
   * The save-memory setting at the moment of this first call decides which table pair the
   * constructor builds.
   */
  public static Properties instance() {
    if (instance == null) {
      instance = new Properties();
    }

    return (instance);
  }

  /**
   * Collects the keys of a set's tag map through propertyNames(). A null input, an unknown type or
   * an empty map all yield null.
   */
  private Vector putPropertyNamesInVector(Object obj) {
    if (obj == null) {
      return (null);
    }

    Vector propertyNames = new Vector();
    Enumeration keys = null;
    if (obj instanceof java.util.Properties) {
      java.util.Properties tags = (java.util.Properties) obj;
      keys = tags.propertyNames();
    } else if (obj instanceof UProperties) {
      UProperties tags = (UProperties) obj;
      keys = tags.propertyNames();
    } else {
      return (null);
    }

    while (keys.hasMoreElements()) {
      Object object = keys.nextElement();
      propertyNames.addElement(object);
    }

    if (propertyNames.size() == 0) {
      return (null);
    } else {
      return (propertyNames);
    }
  }

  /**
   * Drops both the properties and the tags of id in the current mode's tables. Tables that were
   * never created are skipped rather than built.
   */
  public void remove(Id id) {
    if (Model.instance().isSaveMemory()) {
      if (lhProps != null) {
        lhProps.remove(id.getInt());
      }
      if (lhTags != null) {
        lhTags.remove(id.getInt());
      }
    } else {
      if (hProps != null) {
        hProps.remove(id);
      }
      if (hTags != null) {
        hTags.remove(id);
      }
    }
  }

  /**
   * Throws NoPropertyException when id has no properties or the property is unset, so removing a
   * missing property reports an error instead of doing nothing.
   */
  private void removeProperty(Id id, Property property) throws ModelException {
    if (Model.instance().isSaveMemory()) {
      if (lhProps == null) {
        lhProps = new LargeHashtable(Model.LARGE_SIZE, "mhp");
      }
      UProperties properties = (UProperties) lhProps.get(id.getInt());
      if (properties == null) {
        throw new NoPropertyException();
      } else if (properties.getProperty(property.getFullName()) == null) {
        throw new NoPropertyException();
      } else {
        properties.remove(property.getFullName());
      }
    } else {
      if (hProps == null) {
        hProps = new Hashtable(Model.INITIAL_CAPACITY, Model.LOAD_FACTOR);
      }
      Hashtable properties = (Hashtable) hProps.get(id);
      if (properties == null) {
        throw new NoPropertyException();
      } else if (properties.containsKey(property)) {
        properties.remove(property);

      } else {
        throw new NoPropertyException();
      }
    }
  }

  /**
   * Throws NoTagException when id has no tag table; removeTagFromHashtable reports a missing set
   * or tag.
   */
  private void removeTag(Id id, String set, String tag) throws ModelException {
    if (set == null) {
      set = "";
    }
    Object hash = getHash(id, set, false);
    if (hash == null) {
      throw new NoTagException();
    }
    removeTagFromHashtable(hash, set, tag);
  }

  /**
   * The set's map is kept even when its last tag goes, which is why handleHashtables skips empty
   * sets. A table of neither known type is left untouched and raises no error.
   */
  private void removeTagFromHashtable(Object obj, String set, String tag) throws ModelException {
    if (set == null) {
      set = "";
    }
    if (obj instanceof UHashtable) {
      UHashtable tagTable = (UHashtable) obj;
      UProperties properties = (UProperties) tagTable.get(set);
      if ((properties == null) || (properties.getProperty(tag) == null)) {
        throw new NoTagException();
      } else {
        properties.remove(tag);
      }
    } else if (obj instanceof Hashtable) {
      Hashtable tagTable = (Hashtable) obj;
      java.util.Properties properties = (java.util.Properties) tagTable.get(set);
      if ((properties == null) || (properties.getProperty(tag) == null)) {
        throw new NoTagException();
      } else {
        properties.remove(tag);
      }
    }
  }

  /**
   * A null value deletes the property and throws if it was not set. Otherwise the element's map is
   * created on its first write, with capacity 10 and load factor 1.0 in plain mode.
   */
  public void setProperty(Id id, Property property, String value) throws ModelException {
    if (value == null) {
      removeProperty(id, property);
    } else {
      if (Model.instance().isSaveMemory()) {
        if (lhProps == null) {
          lhProps = new LargeHashtable(Model.LARGE_SIZE, "mhp");
        }
        UHashtable hash = (UProperties) lhProps.get(id.getInt());
        if (hash == null) {
          hash = new UProperties();
          lhProps.put(id.getInt(), hash);
        }
        hash.put(property.getFullName(), value);
      } else {
        if (hProps == null) {
          hProps = new Hashtable(Model.INITIAL_CAPACITY, Model.LOAD_FACTOR);
        }
        Hashtable hash = (Hashtable) hProps.get(id);
        if (hash == null) {
          hash = new Hashtable(10, (float) 1.0);
          hProps.put(id, hash);
        }
        hash.put(property, value);
      }
    }

    // Runs after the store changes, for writes and removals alike, so the extension link follows
    // the value just recorded.
    if (property == Property.EXTENSION_DELETE) {
      handleExtensionDelete(id, value);
    }
  }

  /**
   * A null value removes the tag and throws if it is absent. Otherwise the per-element table is
   * created if needed before the tag is written into its set.
   */
  public void setTag(Id id, String set, String tag, String value) throws ModelException {
    if (set == null) {
      set = "";
    }
    if (value == null) {
      removeTag(id, set, tag);
    } else {
      Object objects = getHash(id, set, true);
      addToHashtable(objects, set, tag, value);
    }
  }
}
