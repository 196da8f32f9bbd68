package com.ibm.psh.xmi;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds the XMI metamodel and the lookup tables, and answers queries
 * about the types, properties and links of the loaded metamodels.
 */
public class MetamodelManager
{
	private static MetamodelManager instance = null;

	// A list of Metamodel objects
	Vector metamodels;
	
	// Hashmaps to hold (String,Construct) pairs, so the mapping between
	// a metamodel's feature name and the feature object is easily
	// available.
	Hashtable typeStrings;
	Hashtable propStrings;
	Hashtable linkStrings;


	// This method creates the XMI metamodel itself.  It's basically a
	// contruction of a bunch of standard metamodel data structures.
	private Metamodel createXMI()
	{
		Metamodel xmi = new Metamodel("XMI", "1.0", "");

		Vector tyVec = new Vector(13);

		tyVec.addElement(Type.XMI);
		tyVec.addElement(Type.XMI_HEADER);
		tyVec.addElement(Type.XMI_DOCUMENTATION);
		tyVec.addElement(Type.XMI_MODEL);
		tyVec.addElement(Type.XMI_METAMODEL);
		tyVec.addElement(Type.XMI_METAMETAMODEL);
		tyVec.addElement(Type.XMI_CONTENT);
		tyVec.addElement(Type.XMI_EXTENSIONS);
		tyVec.addElement(Type.XMI_EXTENSION);
		tyVec.addElement(Type.XMI_DIFFERENCE);
		tyVec.addElement(Type.XMI_DELETE);
		tyVec.addElement(Type.XMI_ADD);
		tyVec.addElement(Type.XMI_REPLACE);
		tyVec.addElement(Type.EXTENSION);

		xmi.setTypes(tyVec);

		Hashtable cl = new Hashtable(14);

		cl.put(Type.XMI_HEADER,        Link.XMI_CONTENT);
		cl.put(Type.XMI_CONTENT,       Link.XMI_CONTENT);
		
		cl.put(Type.XMI_DIFFERENCE,    Link.XMI_CONTENT);
		cl.put(Type.XMI_EXTENSIONS,       Link.XMI_CONTENT);
		cl.put(Type.XMI_DOCUMENTATION, Link.XMI_CONTENT);
		cl.put(Type.XMI_MODEL,         Link.XMI_CONTENT);
		cl.put(Type.XMI_METAMODEL,     Link.XMI_CONTENT);
		cl.put(Type.XMI_METAMETAMODEL, Link.XMI_CONTENT);

		cl.put(Type.XMI_DELETE,        Link.XMI_CONTENT);
		cl.put(Type.XMI_ADD,           Link.XMI_CONTENT);
		cl.put(Type.XMI_REPLACE,       Link.XMI_CONTENT);

		cl.put(Type.XMI_EXTENSION,     Link.XMI_EXTENSION);

		cl.put(Type.EXTENSION, Link.XMI_CONTENT);

		xmi.setContainedLink(cl);

		// One vector instance is shared by all five keys, so changing the list through any one of
		// them changes it for all; the query methods clone before adding to it.
		Hashtable al = new Hashtable();
		Vector xmiCon = new Vector(1);
		xmiCon.addElement(Link.XMI_CONTENT);
		al.put(Type.XMI, xmiCon);
		al.put(Type.XMI_HEADER, xmiCon);
		al.put(Type.XMI_DIFFERENCE, xmiCon);
		al.put(Type.XMI_EXTENSIONS, xmiCon);
		al.put(Type.XMI_EXTENSION, xmiCon);
		xmi.setAllContainedLink(al);
		
		// Maps each type to the types that may contain it: header, content, difference and
		// extensions sit under XMI; documentation and the model entries sit under the header; add,
		// replace and delete sit under a difference.
		Hashtable c = new Hashtable();
		Vector cs = new Vector(1);
		cs.addElement(Type.XMI);
		c.put(Type.XMI_HEADER,        cs);
		c.put(Type.XMI_CONTENT,       cs);
		c.put(Type.XMI_DIFFERENCE,    cs);
		c.put(Type.XMI_EXTENSIONS,    cs);

		Vector ds = new Vector(1);
		ds.addElement(Type.XMI_HEADER);
		c.put(Type.XMI_DOCUMENTATION, ds);

		c.put(Type.XMI_MODEL,         ds);
		c.put(Type.XMI_METAMODEL,     ds);
		c.put(Type.XMI_METAMETAMODEL, ds);

		// XMI_DIFFERENCE is re-registered here, replacing its entry above
		Vector os = new Vector(1);
		os.addElement(Type.XMI_DIFFERENCE);
		c.put(Type.XMI_DIFFERENCE, os);
		c.put(Type.XMI_ADD,        os);
		c.put(Type.XMI_REPLACE,    os);
		c.put(Type.XMI_DELETE,     os);

		xmi.setContainerTypes(c);
		
		Hashtable pr = new Hashtable();

		Vector x = new Vector(3);
		x.addElement(Property.XMI_VERSION);
		x.addElement(Property.XMI_TIMESTAMP);
		x.addElement(Property.XMI_VERIFIED);
		pr.put(Type.XMI, x);

		// A fresh vector is made for each property group, so the groups stay independent, while
		// the one made next is shared by the three model types.
		x = new Vector(8);
		x.addElement(Property.XMI_OWNER);
		x.addElement(Property.XMI_CONTACT);
		x.addElement(Property.XMI_LONG_DESCRIPTION);
		x.addElement(Property.XMI_SHORT_DESCRIPTION);
		x.addElement(Property.XMI_EXPORTER);
		x.addElement(Property.XMI_EXPORTER_VERSION);
		x.addElement(Property.XMI_EXPORTER_ID);
		x.addElement(Property.XMI_NOTICE);
		pr.put(Type.XMI_DOCUMENTATION, x);

		x = new Vector(2);
		x.addElement(Property.XMI_NAME);
		x.addElement(Property.XMI_VERSION);
		pr.put(Type.XMI_MODEL, x);
		pr.put(Type.XMI_METAMODEL, x);
		pr.put(Type.XMI_METAMETAMODEL, x);

		x = new Vector(2);
		x.addElement(Property.XMI_EXTENDER);
		x.addElement(Property.XMI_EXTENDER_ID);
		pr.put(Type.XMI_EXTENSION, x);

		Vector pos = new Vector(1);
		pos.addElement(Property.XMI_POSITION);
		pr.put(Type.XMI_ADD, pos);
		pr.put(Type.XMI_REPLACE, pos);

		Vector data = new Vector(4);
		data.addElement(Property.EXTENSION_NAME);
		data.addElement(Property.EXTENSION_TYPE);
		data.addElement(Property.EXTENSION_DELETE);
		data.addElement(Property.EXTENSION_DATA);
		pr.put(Type.EXTENSION, data);

		xmi.setProperties(pr);

		Hashtable lk = new Hashtable();

		Vector et = new Vector(1);
		et.addElement(Link.EXTENSION_REFERENCE);
		lk.put(Type.EXTENSION, et);
		
		xmi.setLinks(lk);

		return xmi;
	}
			

	/**
	* For most object types, this method returns a vector of the
	* links which can contain that object, with XMI_EXTENSION
	* appended.  Note that links of that vector may be either
	* multi- or single- valued.  For types not found in any
	* metamodel, the result will be null; EXTENSION and
	* XMI_EXTENSION return v(XMI_CONTENT) as a vector.
	*
	* @param	type		the contained type of interest
	* @return	Vector		the link or links which may contain
	*				every object of the given type
	*/
	public Vector getAllContainedLink(Type type)
	{
		// These two are answered without searching the metamodels, and each call gets a new
		// vector, so callers may change it freely.
		if ((type == Type.EXTENSION) || (type == Type.XMI_EXTENSION)) {
			Vector ret = new Vector(1);
			ret.addElement(Link.XMI_CONTENT);
			return ret;
		}

		Enumeration e = metamodels.elements();
		while (e.hasMoreElements()) {
			Metamodel mm = (Metamodel) e.nextElement();
			// The first metamodel in list order that contains the type decides the answer, so the
			// order of metamodels matters when a type appears in more than one.
			if (mm.containsType(type)) {
				// The metamodel's vector may be shared between several types, as in createXMI, so
				// it is cloned before XMI_EXTENSION is appended; appending to it directly would
				// change the stored table and add another XMI_EXTENSION on every call.
				Vector ret = mm.getAllContainedLink(type);
				if (ret == null)
					ret = new Vector(1);
				else
					ret = (Vector) ret.clone();
				// XMI_EXTENSION
				ret.addElement(Link.XMI_EXTENSION);
				return ret;
			}
		}
		return null;
	}

	/**
	* Returns the container links of the given type, as reported
	* by the first metamodel that contains the type.  For
	* EXTENSION, XMI_EXTENSION and unknown types the result
	* will be null.
	*
	* @param	type		the contained type of interest
	* @return	Vector		the container links of that type
	*/
	public Vector getAllContainerLinks(Type type)
	{
		if ((type == Type.EXTENSION) || (type == Type.XMI_EXTENSION))
			return null;

		Enumeration e = metamodels.elements();
		while (e.hasMoreElements()) {
			Metamodel mm = (Metamodel) e.nextElement();
			if (mm.containsType(type)) {
				// The stored vector is returned as is, not copied, so changing it changes the
				// metamodel's table.
				return mm.getAllContainerLinks(type);
			}
		}
		return null;
	}

	/**
	* The stored metamodels link together a "parent" object and
	* a "child" object.  The link between the parent and specified
	* child is passed back by this method.
	*
	* @param container	the type of the parent object
	* @param containee	the type of the child object
	* @return Link		the link that denotes the connection
	*/

	public Link getContainedLink(Type container, Type containee)
	{

		// For these container types the containee is not consulted at all.
		if (container == Type.EXTENSION)
			return Link.XMI_CONTENT;
		if (container == Type.XMI_EXTENSION)
			return Link.XMI_EXTENSION;

		Enumeration e;
		e = metamodels.elements();
		Link ret = null;
		while (e.hasMoreElements()) {
			Metamodel mm = (Metamodel) e.nextElement();
			if (mm.containsType(container)) {
				ret = mm.getContainedLink(container,
						       containee);
				return ret;
			}
		}

		return null;
	}

	/**
	* The stored metamodels link together a "parent" object and
	* a "child" object.  The container link between them, as
	* reported by the first metamodel that contains the given
	* type, is passed back by this method.
	*
	* @param container	the type looked up in the metamodels
	* @param containee	the type of the other object
	* @return Link		the link that denotes the connection
	*/

	public Link getContainerLink(Type container, Type containee)
	{
		Enumeration e;
		e = metamodels.elements();
		while (e.hasMoreElements()) {
			Metamodel mm = (Metamodel) e.nextElement();
			if (mm.containsType(container)) {
				return mm.getContainerLink(container,
						       containee);
			}
		}

		return null;
	}

	/**
	* For object types, this will return a Vector
	* which consists of every type which could potentially
	* be that type's parent.
	*
	* @param	c	the type of the desired class
	* @return	Vector	a vector of the types of that
	*			class's possible parents
	*/
	public Vector getContainerTypes(Type c)
	{
		Enumeration e;
		
		e = metamodels.elements();
		while (e.hasMoreElements()) {
			Metamodel mm = (Metamodel) e.nextElement();
			if (mm.containsType(c)) {
				return mm.getContainerTypes(c);
			}
		}

		return null;
	}
	
	/**
	* For object types, this will return a Vector
	* which consists of every link on that object, with
	* XMI_EXTENSION inserted first since every object has it.
	*
	* @param	type	the type of the desired class
	* @return	Vector	a vector of the type's links
	*/
	public Vector getLinks(Type type)
	{
		Enumeration e = metamodels.elements();
		while (e.hasMoreElements()) {
			Metamodel mm = (Metamodel) e.nextElement();
			if (mm.containsType(type)) {
				Vector ret = mm.getLinks(type);
				if (ret == null) {
					ret = new Vector(1);
				}
				// Cloned for the same reason as in getAllContainedLink; with no links the result
				// holds only XMI_EXTENSION.
				ret = (Vector) ret.clone();
				// Inherited by everything.
				ret.insertElementAt(Link.XMI_EXTENSION, 0);
				return ret;
			}
		}

		return null;
	}
		


	/**
	* Gets the named metamodel.
	*
	* @param name	the name of the metamodel
	* @return Metamodel	the desired metamodel, or null if none
	*			have that name
	*/
	public Metamodel getMetamodel(String name)
	{
		// A null name gives null rather than reaching the comparison below.
		if (name == null) {
			return null;
		}

		Enumeration e = metamodels.elements();
		while (e.hasMoreElements()) {
			Metamodel mm = (Metamodel) e.nextElement();
			if (mm.getName().equals(name)) {
				return mm;
			}
		}

		return null;
	}

	/**
	* The MMManager takes three string types;  return the
	* feature the string names (or a null, if the feature
	* doesn't exist).
	*
	* @param getFeature the feature to be returned (string)
	* @return the feature named, or null
	*/
	public Object getMMConstruct(String getFeature)
	{
		// A null argument throws NullPointerException here. The prefix is cut off by length:
		// "Type." and "Link." are 5 characters and "Property." is 9, so "Type.class" is looked up
		// as "class". A prefixed name that is not found gives null without trying the other
		// tables.
		if (getFeature.startsWith("Type.") &&
		    (!getFeature.equals("Type.all")))
		{
			return typeStrings.get
				((getFeature.substring(5).intern()));
		} else if (getFeature.startsWith("Property.")) {
			return propStrings.get
				(getFeature.substring(9).intern());
		} else if (getFeature.startsWith("Link.") &&
			(!getFeature.equals("Link.all")))
		{
			return linkStrings.get
				(getFeature.substring(5).intern());
		} else if (getFeature.equals("Link.all")) {
			return Link.ALL;
		}

		// Names without a prefix are tried as a type, then a property, then a link, so a name
		// present in more than one table resolves to the first of these.
		Object res = typeStrings.get(getFeature.intern());

		if (res != null) return res;

		res = propStrings.get(getFeature.intern());
		if (res != null) return res;

		res = linkStrings.get(getFeature.intern());
		if (res != null) return res;

		// If neither of these matches, the only remaining
		// choice is all.
		if (getFeature.equals("all") || getFeature.equals("Type.all"))
			return Type.ALL;

		return null;

	}

	/**
	* Returns the Vector of all of those metamodels loaded by
	* the metamodel manager.
	*
	* @return Vector			a vector of metamodels
	*/
	public Vector getMetamodels()
	{
		// This is the manager's own list, not a copy.
		return metamodels;
	}
	
	/**
	* For object types, this will return a Vector
	* which consists of every property of that class, as
	* reported by the first metamodel that contains the type.
	*
	* @param	type	the type of interest
	* @return	Vector	a vector of that object's properties
	*/
	public Vector getProperties(Type type)
	{
		Enumeration e = metamodels.elements();
		while (e.hasMoreElements()) {
			Metamodel mm = (Metamodel) e.nextElement();
			if (mm.containsType(type)) {
				return mm.getProperties(type);
			}
		}

		return null;
	}

	/**
	* Get the string abbreviation for a type
	*
	* @param	type the type
	* @return String the abbreviation
	*/
	public String getTypeAbbreviation(Type type)
	{
			// The listed types get fixed abbreviations instead of their first three letters.
			if (type == Type.ACTION_SEQUENCE) return "asq";
			if (type == Type.ACTION_STATE) return "ast";
			if (type == Type.ACTIVITY_MODEL) return "avm";
			if (type == Type.ACTIVITY_STATE) return "avs";
			if (type == Type.ACTOR) return "acr";
			if (type == Type.ASSOCIATION) return "aso";
			if (type == Type.ASSOCIATION_CLASS) return "asc";
			if (type == Type.ASSOCIATION_END) return "ase";
			if (type == Type.ASSOCIATION_END_ROLE) return "aer";
			if (type == Type.ASSOCIATION_ROLE) return "asr";
			if (type == Type.ATTRIBUTE_LINK) return "atl";
			if (type == Type.CALL_EVENT) return "cae";
			if (type == Type.CLASSIFIER_IN_STATE) return "cis";
			if (type == Type.CLASSIFIER_ROLE) return "csr";
			if (type == Type.COMPONENT) return "cmp";
			if (type == Type.COMPOSITE_STATE) return "cps";
			if (type == Type.DATA_VALUE) return "dtv";
			if (type == Type.ENUMERATION_LITERAL) return "enl";
			if (type == Type.INTERFACE) return "inf";
			if (type == Type.LINK_END) return "lke";
			if (type == Type.LINK_OBJECT) return "lko";
			if (type == Type.MESSAGE_INSTANCE) return "msi";
			if (type == Type.OBJECT_FLOW_STATE) return "ofs";
			if (type == Type.OBJECT_SET_EXPRESSION) return "ose";
			if (type == Type.PARTITION) return "prt";
			if (type == Type.SIGNAL_EVENT) return "sge";
			if (type == Type.STATE_MACHINE) return "stm";
			if (type == Type.SUBSYSTEM) return "ssy";
			if (type == Type.TIME_EXPRESSION) return "tmx";
			if (type == Type.TRANSITION) return "trn";
			if (type == Type.USE_CASE_INSTANCE) return "uci";

			// Default
			return (type.toString().substring(0,3));
	}

	/**
	* Places all property, type and link strings in their
	* appropriate hashtables.
	*/
	private void initializeStrings()
	// Special-case strings (XMI special strings, extension names)
	// are added after the metamodel loop.
	{
		Enumeration e = metamodels.elements();
		while (e.hasMoreElements()) {
			Metamodel mm;
			mm = (Metamodel) e.nextElement();

			// For each type:
			Enumeration pe = mm.getAllTypes();
			while (pe.hasMoreElements()) {
				Type c = (Type) pe.nextElement();
				// Each construct is reachable by both its short and full name. Later puts replace
				// earlier ones with the same key, so for duplicate names the last metamodel wins
				// here, unlike the query methods where the first containing metamodel wins.
				typeStrings.put(c.toString(), c);
				typeStrings.put(c.getFullName(), c);
				// UML types are also registered under their
				// name with a capitalized initial letter.
				if (mm.getName().equals("UML")) {
					if (!c.toString().equals("all")) {
						String s;
						// For example "class" is also registered as "Class".
						s = c.toString().substring(0,1);
						s = s.toUpperCase()+
							c.toString().substring(1);
						typeStrings.put(s.intern(), c);
					}
				}
				Vector v = mm.getProperties(c);
				if (v != null) {
					Enumeration fe = v.elements();
					while (fe.hasMoreElements()) {
						Property p;
						p = (Property) fe.nextElement();
						propStrings.put(p.toString(), p);
						propStrings.put(p.getFullName(), p);
						// Links reached through class-valued properties are registered as well, so
						// they can be found by name even when no type lists them among its links.
						if (p.isClass()) {
						   Link l = p.getLink();
						   linkStrings.put(l.toString(), l);
						   linkStrings.put(l.getFullName(), l);
						}
					}
				}
				v = mm.getLinks(c);
				if (v != null) {
					Enumeration le = v.elements();
					while (le.hasMoreElements()) {
						Link l;
						l = (Link) le.nextElement();
						linkStrings.put(l.toString(), l);
						linkStrings.put(l.getFullName(), l);
					}
				}
			}
		}

		// Constructs that are not part of any loaded metamodel
		// but must still be available by name.
		typeStrings.put("com.ibm.xmi.Data".intern(), Type.EXTENSION);

		// The extension set and tagged value types are registered only by full name, and the four
		// types below only by short name.
		typeStrings.put(Type.EXT_SET.getFullName(), Type.EXT_SET);
		typeStrings.put(Type.EXT_TV.getFullName(), Type.EXT_TV);
		typeStrings.put(Type.INHERITED_ATTRIBUTES.toString(), Type.INHERITED_ATTRIBUTES);
		typeStrings.put(Type.INHERITED_OPERATIONS.toString(), Type.INHERITED_OPERATIONS);
		typeStrings.put(Type.SUBCLASSES.toString(), Type.SUBCLASSES);
		typeStrings.put(Type.SUPERCLASSES.toString(), Type.SUPERCLASSES);

		linkStrings.put(Link.XMI_CONTENT.toString(), Link.XMI_CONTENT);
		linkStrings.put(Link.XMI_CONTENT.getFullName(), Link.XMI_CONTENT);
		linkStrings.put(Link.XMI_EXTENSION.toString(), Link.XMI_EXTENSION);
		linkStrings.put(Link.XMI_EXTENSION.getFullName(), Link.XMI_EXTENSION);
		// CONTAINER is registered only under its short name.
		linkStrings.put(Link.CONTAINER.toString(), Link.CONTAINER);
	}



	/**
	* Returns the single instance of the metamodel manager,
	* creating it on first use.
	*
	* @return MetamodelManager	the extant metamodel manager
	*/
	public static MetamodelManager instance()
	{
		// The manager is built on the first call and the same object is returned afterwards.
		if (instance == null) {
			instance = new MetamodelManager();
		}
		return instance;
	}

}
