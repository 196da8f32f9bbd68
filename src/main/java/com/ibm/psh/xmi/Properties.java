/*
 * Keeps two kinds of annotation for each element Id: property values keyed by Property, and tag
 * values grouped into named sets (element to set to tag to value). UML.instance().isSaveMemory()
 * chooses the storage. It is either LargeHashtable keyed by id.getInt() with UProperties inside,
 * or Hashtable keyed by the Id with java.util.Properties inside. Every accessor rechecks the flag
 * and recreates its top-level table if it is null. Setting the EXTENSION_DELETE property also adds
 * the element to, or removes it from, its parent's IXT_DATA relationship. filterProperties and
 * filterSets narrow lists of constructs by stored values. One shared object comes from instance().
 */
package com.ibm.psh.xmi;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

class Properties
{
private static final String copyright = "Licensed Materials-Property of Example Vendor\n" + 
"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" + 
"US Government Users Restricted Rights-Use, duplication or disclosure\n" + 
"restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Plain mode: maps an Id to a Hashtable from Property objects to string values.
	 */
	private Hashtable hProps;
	/**
	 * Plain mode: maps an Id to a Hashtable of set names, each holding a java.util.Properties of
	 * tags.
	 */
	private Hashtable hTags;
//	Used instead of the plain hashtables when saving memory.
	private LargeHashtable lhProps;
	private LargeHashtable lhTags;
	private static Properties instance = null;

	private Properties()
	{
		// The flag is read here so that only one pair of tables is created; the other pair stays
		// null.
		if (UML.instance().isSaveMemory())
		{
			lhProps = new LargeHashtable(UML.LARGE_SIZE, "mhp");
			lhTags = new LargeHashtable(UML.LARGE_SIZE, "mht");
		}
		else
		{
			hProps = new Hashtable(UML.INITIAL_CAPACITY, UML.LOAD_FACTOR);
			hTags = new Hashtable(UML.INITIAL_CAPACITY, UML.LOAD_FACTOR);
		}
	}

	/**
	 * Creates the set's tag table the first time a tag is stored in it. The casts follow the
	 * current save-memory flag, so hashtable must come from getHash under the same flag.
	 */
	private void addToHashtable(Object hashtable, String set, String tag, String value)
	{
		if (UML.instance().isSaveMemory())
		{
			UProperties uProps =
				(UProperties)((UHashtable)hashtable).get(set);
			if (uProps == null)
			{
				uProps = new UProperties();
				((UHashtable)hashtable).put(set, uProps);
			}
			uProps.put(tag, value);
		}
		else
		{
			java.util.Properties jProps =
				(java.util.Properties)((Hashtable)hashtable).get(set);
			if (jProps == null)
			{
				jProps = new java.util.Properties();
				((Hashtable)hashtable).put(set, jProps);
			}
			jProps.put(tag, value);
		}
	}

	public void clear()
	{
		if (hProps != null)
			hProps.clear();
		if (hTags != null)
			hTags.clear();
		if (lhProps != null)
			lhProps.clear();
		if (lhTags != null)
			lhTags.clear();
	}

	/**
	 * properties holds Property, value pairs, and a construct is kept only if every pair matches
	 * exactly; a pair {p, "a"} keeps only constructs whose stored p is "a". A null constructs list
	 * or an empty filter returns the input vector itself, not a copy.
	 */
	public Vector filterProperties(Vector constructs, Vector properties)
	{
//		Null filtering returns all constructs.
		if (constructs == null || properties.size() == 0)
			return constructs;

		Vector results = new Vector();
		for (int i = 0; i < constructs.size(); i ++)
		{
			if (hasProperties((Id)constructs.elementAt(i), properties))
				results.addElement(constructs.elementAt(i));
		}
		return results;
	}

	/**
	 * sets holds set, tag, value triples checked by hasTags, with the same null and empty rules as
	 * filterProperties.
	 */
	public Vector filterSets(Vector constructs, Vector sets)
	{
//		Null filtering returns all constructs.
		if (constructs == null || sets.size() == 0)
			return constructs;

		Vector results = new Vector();
		for (int i = 0; i < constructs.size(); i ++)
		{
			if (hasTags((Id)constructs.elementAt(i), sets))
				results.addElement(constructs.elementAt(i));
		}
		return results;
	}

	/**
	 * Returns the Property keys of the element, or null when it has none. In save-memory mode the
	 * stored keys are full-name strings, so each one is turned back into a construct through
	 * MetamodelManager.getMMConstruct. In plain mode the keys are already Property objects.
	 */
	public Vector getProperties(Id id)
	{
		Vector result = null;
		Enumeration keys;
		if (UML.instance().isSaveMemory())
		{
			if (lhProps == null)
				lhProps = new LargeHashtable(UML.LARGE_SIZE, "mhp");
			UProperties uProps = (UProperties)lhProps.get(id.getInt());
			if (uProps == null)
				return null;
			else
				keys = uProps.propertyNames();
		}
		else
		{
			if (hProps == null)
				hProps = new Hashtable(UML.INITIAL_CAPACITY, UML.LOAD_FACTOR);
			Hashtable hashtable = (Hashtable)hProps.get(id);
			if (hashtable == null)
				return null;
			else
				keys = hashtable.keys();
		}
		result = new Vector();
		Object object;
		while (keys.hasMoreElements())
		{
			object = keys.nextElement();
			if (object instanceof Property)
				result.addElement(object);
			else
				result.addElement(MetamodelManager.instance().getMMConstruct((String)object));
		}
		if (result.size() == 0)
			return null;

		return result;
	}

/*
 *  Get the set and the tags in the set.
 */
	private Object getPropertiesForSet(Id id, String set)
	{
//		If set is null, use empty string as default;
		if (set == null)
			set = "";
		// Returns the tag table of one set, a UProperties or java.util.Properties depending on
		// mode, or null if the element or the set has none.
		if (UML.instance().isSaveMemory())
		{
			if (lhTags == null)
				lhTags = new LargeHashtable(UML.LARGE_SIZE, "mht");
			Object obj = lhTags.get(id.getInt());
			if (obj == null)
				return null;
			return ((UHashtable)obj).get(set);
		}
		else
		{
			if (hTags == null)
				hTags = new Hashtable(UML.INITIAL_CAPACITY, UML.LOAD_FACTOR);
			Object obj = hTags.get(id);
			if (obj == null)
				return null;
			return ((Hashtable)obj).get(set);
		}
	}

	/**
	 * Save-memory storage is keyed by property.getFullName() and plain storage by the Property
	 * object. Returns null when the element has no properties or lacks this one.
	 */
	public String getProperty(Id id, Property property)
	{
		if (UML.instance().isSaveMemory())
		{
			if (lhProps == null)
				lhProps = new LargeHashtable(UML.LARGE_SIZE, "mhp");
			UProperties uProps = (UProperties)lhProps.get(id.getInt());
			if (uProps == null)
				return null;
			else
				return uProps.getProperty(property.getFullName());
		}
		else
		{
			if (hProps == null)
				hProps = new Hashtable(UML.INITIAL_CAPACITY, UML.LOAD_FACTOR);
			Hashtable hashtable = (Hashtable)hProps.get(id);
			if (hashtable == null)
				return null;
			else
				return (String)hashtable.get(property);
		}
	}

	/**
	 * Returns the element's set table and creates an empty one of capacity 5 only when create is
	 * true. getTag and removeTag pass false, so a lookup never adds entries.
	 */
	private Object getHash(Id id, String set, boolean create)
	{
		Object hash;
		if (UML.instance().isSaveMemory())
		{
			if (lhTags == null)
				lhTags = new LargeHashtable(UML.LARGE_SIZE, "mht");
			hash = lhTags.get(id.getInt());
			if (hash == null && create)
			{
				hash = new UHashtable(5, 1.0f);
				lhTags.put(id.getInt(), hash);
			}
		}
		else
		{
			if (hTags == null)
				hTags = new Hashtable(UML.INITIAL_CAPACITY, UML.LOAD_FACTOR);
			hash = hTags.get(id);
			if (hash == null && create)
			{
				hash = new Hashtable(5, 1.0f);
				hTags.put(id, hash);
			}
		}
		return hash;
	}

	/**
	 * Returns the names of sets that hold at least one tag, or null when none do.
	 */
	public Vector getSets(Id id)
	{
		Object obj;
		if (UML.instance().isSaveMemory())
		{
			if (lhTags == null)
				lhTags = new LargeHashtable(UML.LARGE_SIZE, "mht");
			obj = lhTags.get(id.getInt());
		}
		else
		{
			if (hTags == null)
				hTags = new Hashtable(UML.INITIAL_CAPACITY, UML.LOAD_FACTOR);
			obj = hTags.get(id);
		}

		return handleHashtables(id, obj);
	}

	/**
	 * Example: after setTag(id, null, "t", "v"), both getTag(id, null, "t") and getTag(id, "",
	 * "t") return "v".
	 */
	public String getTag(Id id, String set, String tag)
	{
//		If set is null, tag is saved to default value.
		if (set == null)
			set = "";

		Object hash = getHash(id, set, false);

		if (hash == null)
			return null;

		return getTagFromHashtable(hash, set, tag);
	}

	private String getTagFromHashtable(Object hash, String set, String tag)
	{
//		If set is null, tag is saved to default value.
		if (set == null)
			set = "";

		// The instanceof test goes by the type of table actually stored, not by the flag; any
		// other object yields null.
		if (hash instanceof UHashtable)
		{
			UProperties uProps =
				(UProperties)((UHashtable)hash).get(set);
			if (uProps == null)
				return null;
			return uProps.getProperty(tag);
		}
		else if (hash instanceof Hashtable)
		{
			java.util.Properties jProps =
				(java.util.Properties)((Hashtable)hash).get(set);
			if (jProps == null)
				return null;
			return jProps.getProperty(tag);
		}
		return null;
	}

	/**
	 * Lists the tag names in one set, or null when the set is missing or empty.
	 */
	public Vector getTags(Id id, String set)
	{
//		If set is null, tag is saved to default value.
		if (set == null)
			set = "";

		Object obj = getPropertiesForSet(id, set);
		if (obj == null)
			return null;

		return putPropertyNamesInVector(obj);
	}

/* Operations relating to extension deletion:
 * 1. If the value of extensionDelete is set to true, the extensions need to be 
 *    added to the Ixt/data.  
 * 2. If the value of extensionDelete is set to false, remove extensions from
 *    the relationship.
 */
	private void handleExtensionDelete(Id element, String extensionDelete)
	{
		// Only the first EXTENSION_REFERENCE parent is used, and a failed or empty lookup ends the
		// method.
		Relationships relationships = Relationships.instance();
		Vector parents = null;
		try
		{
			parents = relationships.get(element, 
				Link.EXTENSION_REFERENCE,false);
		}
		catch (UMLException e)
		{
		}
		if (parents == null || parents.size() == 0)
			return;
		Id parent = (Id)parents.firstElement();
		Vector children = null;
		try
		{
			children = relationships.get(parent, Link.IXT_DATA,false);
		}
		catch (UMLException e)
		{
		}
		boolean isInData = false;
		if (children != null && children.contains(element))
			isInData = true;
		// A value of null or "false" removes the element from the parent's IXT_DATA if it is
		// there, and "true" adds it if it is absent. Any other string, or a state that already
		// matches, changes nothing. Failures from remove or add are ignored.
		if ((extensionDelete == null || 
			extensionDelete.equals("false")) && isInData)
		{
			try
			{
				relationships.remove(parent, Link.IXT_DATA, element);
			}
			catch (UMLException e1)
			{
			}
		}
		else if ("true".equals(extensionDelete) && !isInData)
		{
			try
			{
				relationships.add(parent, Link.IXT_DATA, element);
			}
			catch (UMLException e2)
			{
			}
		}
	}

	/**
	 * The keys are set names. Sets whose tag table has size 0 are left out, because removing the
	 * last tag empties a set without deleting it.
	 */
	private Vector handleHashtables(Id id, Object obj)
	{
		Vector result = new Vector();

		if (obj == null && result.size() > 0)
			return result;
		else if (obj == null)
			return null;

		Enumeration keys = null;
		if (obj instanceof Hashtable)
			keys = ((Hashtable)obj).keys();
		else if (obj instanceof UHashtable)
			keys = ((UHashtable)obj).keys();
		else
			return null;

		String key;
		int size = -1;
		while (keys.hasMoreElements())
		{
			key = (String)keys.nextElement();
			if (obj instanceof UHashtable)
				size = ((UProperties)((UHashtable)obj).get(key)).size();
			else if (obj instanceof Hashtable)
				size = ((java.util.Properties)((Hashtable)obj).get(key)).size();
			if (size == 0)
				continue;
			result.addElement(key);
		}
		if (result.size() == 0)
			return null;

		return result;
	}

	/**
	 * Entries are read as Property, then expected value. A missing value or any mismatch returns
	 * false at once, an empty list matches every element, and a trailing unpaired entry is
	 * ignored.
	 */
	private boolean hasProperties(Id id, Vector properties)
	{
		Property property;
		String value;
//		All properties must be ok, or return false.
		for (int i = 0; i < properties.size() - 1; i += 2)
		{
			property = (Property)properties.elementAt(i);
			value = (String)properties.elementAt(i + 1);
			String id_value = getProperty(id, property);
//			If no property value, then return false.
			if (id_value == null)
				return false;
			else if (!id_value.equals(value))
				return false;
		}
		return true;
	}

	/**
	 * Applies the same rule to set, tag, value triples; a null set means the default set through
	 * getTag.
	 */
	private boolean hasTags(Id id, Vector sets)
	{
		String set;
		String tag;
		String value;
//		All sets must be ok, or return false.
		for (int i = 0; i < sets.size() - 2; i += 3)
		{
			set = (String)sets.elementAt(i);
			tag = (String)sets.elementAt(i + 1);
			value = (String)sets.elementAt(i + 2);
			String id_value = getTag(id, set, tag);
//			If no set value, then return false.
			if (id_value == null)
				return false;
			else if (!id_value.equals(value))
				return false;
		}
		return true;
	}

	public static Properties instance()
	{
		if (instance == null)
			instance = new Properties();
		return instance;
	}

	/**
	 * Accepts a java.util.Properties or a UProperties. Returns null for any other object or when
	 * there are no names.
	 */
	private Vector putPropertyNamesInVector(Object obj)
	{
		if (obj == null)
			return null;

		Vector results = new Vector();

		Enumeration names = null;
		if (obj instanceof java.util.Properties)
			names = ((java.util.Properties)obj).propertyNames();
		else if (obj instanceof UProperties)
			names = ((UProperties)obj).propertyNames();
		else
			return null;

		while (names.hasMoreElements())
			results.addElement(names.nextElement());

		if (results.size() == 0)
			return null;

		return results;
	}

	/**
	 * Drops all properties and tags of the element from the current mode's tables; relationships
	 * are left untouched.
	 */
	public void remove(Id id)
	{
		if (UML.instance().isSaveMemory())
		{
			if (lhProps != null)
				lhProps.remove(id.getInt());
			if (lhTags != null)
				lhTags.remove(id.getInt());
		}
		else
		{
			if (hProps != null)
				hProps.remove(id);
			if (hTags != null)
				hTags.remove(id);
		}
	}

	/**
	 * Throws NoPropertyException when the element has no properties or lacks this one, so
	 * setProperty with a null value fails for a property that is not set.
	 */
	private void removeProperty(Id id, Property property)
		throws UMLException
	{
		if (UML.instance().isSaveMemory())
		{
			if (lhProps == null)
				lhProps = new LargeHashtable(UML.LARGE_SIZE, "mhp");
			UProperties uProps = (UProperties)lhProps.get(id.getInt());
			if (uProps == null)
				throw new NoPropertyException();
			if (uProps.getProperty(property.getFullName()) == null)
				throw new NoPropertyException();
			else
				uProps.remove(property.getFullName());
		}
		else
		{
			if (hProps == null)
				hProps = new Hashtable(UML.INITIAL_CAPACITY, UML.LOAD_FACTOR);
			Hashtable hashtable = (Hashtable)hProps.get(id);
			if (hashtable == null)
				throw new NoPropertyException();
			else
			{
				if (hashtable.containsKey(property))
					hashtable.remove(property);
				else
					throw new NoPropertyException();
			}
		}
	}

	/**
	 * Throws NoTagException when the element, set or tag is missing. The set stays in place even
	 * after its last tag is removed.
	 */
	private void removeTag(Id id, String set, String tag)
		throws UMLException
	{
//		If set is null, tag is saved to default value.
		if (set == null)
			set = "";

		Object hash = getHash(id, set, false);

		if (hash == null)
			throw new NoTagException();

		removeTagFromHashtable(hash, set, tag);
	}

	private void removeTagFromHashtable(Object hash, String set, String tag)
		throws UMLException
	{
//		If set is null, tag is saved to default value.
		if (set == null)
			set = "";

		if (hash instanceof UHashtable)
		{
			UProperties uProps =
				(UProperties)((UHashtable)hash).get(set);
			if (uProps == null || uProps.getProperty(tag) == null)
				throw new NoTagException();
			uProps.remove(tag);
		}
		else if (hash instanceof Hashtable)
		{
			java.util.Properties jProps =
				(java.util.Properties)((Hashtable)hash).get(set);
			if (jProps == null || jProps.getProperty(tag) == null)
				throw new NoTagException();
			jProps.remove(tag);
		}
	}

	/**
	 * A null value removes the property, and that path throws if the property is not set, which
	 * also skips the extension-delete handling below. In plain mode each new element gets a table
	 * of capacity 10.
	 */
	public void setProperty(Id id, Property property, String value)
		throws UMLException
	{
//		If value is null, value is removed.
		if (value == null)
			removeProperty(id, property);
		else
		{
			if (UML.instance().isSaveMemory())
			{
				if (lhProps == null)
					lhProps = new LargeHashtable(UML.LARGE_SIZE, "mhp");
				UProperties uProps = (UProperties)lhProps.get(id.getInt());
				if (uProps == null)
				{
					uProps = new UProperties();
					lhProps.put(id.getInt(), uProps);
				}
				uProps.put(property.getFullName(), value);
			}
			else
			{
				if (hProps == null)
					hProps = new Hashtable(UML.INITIAL_CAPACITY, UML.LOAD_FACTOR);
				Hashtable hashtable = (Hashtable)hProps.get(id);
				if (hashtable == null)
				{
					hashtable = new Hashtable(10, 1.0f);
					hProps.put(id, hashtable);
				}
				hashtable.put(property, value);
			}
		}
		// Runs after the store, and also after a successful removal. For example, setting
		// EXTENSION_DELETE to "true" on an element not yet in its parent's IXT_DATA adds it there.
		if (property == Property.EXTENSION_DELETE)
			handleExtensionDelete(id, value);
	}

	/**
	 * A null value removes the tag and throws NoTagException if it is absent. Otherwise the
	 * element's set table is created as needed and the tag is stored under the set, where a null
	 * set means "".
	 */
	public void setTag(Id id, String set, String tag, String value)
		throws UMLException
	{
//		If value is null, value is removed.
		if (value == null)
			removeTag(id, set, tag);
		else
		{
			if (set == null)
				set = "";
			Object hash = getHash(id, set, true);
			addToHashtable(hash, set, tag, value);
		}
	}
}
