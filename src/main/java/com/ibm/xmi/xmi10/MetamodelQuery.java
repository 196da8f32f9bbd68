package com.ibm.xmi.xmi10;

import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UML;
import com.ibm.psh.xmi.UMLException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the generators' questions about the metamodel that UML.instance() loaded: its classes
 * are the metaclasses, their attributes the properties and the association ends the links. An end
 * is named after the class at the other end (Owner.role) and is navigated from there; it is a
 * containment link when that other end's aggregation is "composite".
 */
public class MetamodelQuery {
	private static final String copyright =
		"Licensed Materials-Property of Example Corp\n" +
		"(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

private static Vector get(Id id, Link link) {
	try {
		Vector v = id == null ? null : id.get(link, false);
		return v == null ? new Vector() : v;
	} catch (UMLException e) {
		return new Vector();
	}
}

private static Vector get(Id id, Type type, boolean recursive) {
	try {
		Vector v = id.get(type, recursive);
		return v == null ? new Vector() : v;
	} catch (UMLException e) {
		return new Vector();
	}
}

private static void addNew(Vector v, Object o) {
	if (o != null && !v.contains(o))
		v.addElement(o);
}

private static Vector nullIfEmpty(Vector v) {
	return v.size() == 0 ? null : v;
}

/**
 * All Ids of type t: attributes of classes, ends of associations, otherwise every element of
 * that type in the session.
 */
public Vector getTypes(Type t) {
	Vector v = new Vector();
	if (t == Type.ATTRIBUTE) {
		Vector cs = getTypes(Type.CLASS);
		for (int i = 0; i < cs.size(); i++)
			for (Enumeration e = get((Id)cs.elementAt(i), Type.ATTRIBUTE, false).elements(); e.hasMoreElements();)
				addNew(v, e.nextElement());
	} else if (t == Type.ASSOCIATION_END) {
		Vector as = getTypes(Type.ASSOCIATION);
		for (int i = 0; i < as.size(); i++)
			for (Enumeration e = get((Id)as.elementAt(i), Link.CONNECTION).elements(); e.hasMoreElements();)
				addNew(v, e.nextElement());
	} else {
		Vector all = get(UML.instance().getSession(), t, true);
		for (int i = 0; i < all.size(); i++)
			addNew(v, all.elementAt(i));
	}
	return v;
}

/** The Ids of type t that are, or lie under, the given top Ids. */
public Vector getTypes(Type t, Vector topIds) {
	Vector v = new Vector();
	if (topIds == null)
		return v;
	for (int i = 0; i < topIds.size(); i++) {
		Id top = (Id)topIds.elementAt(i);
		if (top.getType() == t)
			addNew(v, top);
		Vector under = get(top, t, true);
		for (int j = 0; j < under.size(); j++)
			addNew(v, under.elementAt(j));
	}
	return v;
}

/** The class, then all its supertypes. */
private Vector withSupers(Id cls) {
	Vector v = new Vector();
	addNew(v, cls);
	Vector gens = getTypes(Type.GENERALIZATION);
	for (int i = 0; i < v.size(); i++) {
		Id c = (Id)v.elementAt(i);
		for (Enumeration e = get(c, Link.GENERALIZATION).elements(); e.hasMoreElements();)
			addNew(v, getIdFromLink((Id)e.nextElement(), Link.SUPERTYPE));
		for (Enumeration e = gens.elements(); e.hasMoreElements();) {
			Id g = (Id)e.nextElement();
			if (get(g, Link.SUBTYPE).contains(c))
				addNew(v, getIdFromLink(g, Link.SUPERTYPE));
		}
	}
	return v;
}

/** The class, then all classes that inherit from it. */
private Vector withSubs(Id cls) {
	Vector v = new Vector();
	addNew(v, cls);
	Vector cs = getTypes(Type.CLASS);
	for (int i = 0; i < cs.size(); i++)
		if (withSupers((Id)cs.elementAt(i)).contains(cls))
			addNew(v, cs.elementAt(i));
	return v;
}

/** The class from which the end is navigated: the type of the first other end. */
private Id ownerOfEnd(Id end) {
	Vector others = getOtherEndsFromEnd(end);
	return others == null ? null : getIdFromLink((Id)others.firstElement(), Link.AE_TYPE);
}

private boolean isContainment(Id end) {
	Vector others = getOtherEndsFromEnd(end);
	try {
		return others != null && "composite".equals(((Id)others.firstElement()).get(Property.AGGREGATION));
	} catch (UMLException e) {
		return false;
	}
}

/** The containment ends that lead to cls or one of its supertypes. */
private Vector containerEnds(Id cls) {
	Vector v = new Vector();
	Vector types = withSupers(cls);
	Vector ends = getTypes(Type.ASSOCIATION_END);
	for (int i = 0; i < ends.size(); i++) {
		Id end = (Id)ends.elementAt(i);
		if (isContainment(end) && types.contains(getIdFromLink(end, Link.AE_TYPE)))
			v.addElement(end);
	}
	return v;
}

/** Ends of the composite links that cls, or a supertype, holds its parts by. */
public Vector getAllContLinks(Id cls) {
	Vector v = new Vector();
	Vector types = withSupers(cls);
	Vector ends = getTypes(Type.ASSOCIATION_END);
	for (int i = 0; i < ends.size(); i++) {
		Id end = (Id)ends.elementAt(i);
		if (isContainment(end) && types.contains(ownerOfEnd(end)))
			v.addElement(end);
	}
	return nullIfEmpty(v);
}

/** Pairs [container class, link from the container to cls]. */
public Vector getContainedTypesAndLinks(Id cls) {
	return containerPairs(cls, false);
}

/** Pairs [container class, link from cls to the container]. */
public Vector getContainerTypesAndLinks(Id cls) {
	return containerPairs(cls, true);
}

private Vector containerPairs(Id cls, boolean up) {
	Vector v = new Vector();
	Vector ends = containerEnds(cls);
	for (int i = 0; i < ends.size(); i++) {
		Id end = (Id)ends.elementAt(i);
		Id link = up ? (Id)getOtherEndsFromEnd(end).firstElement() : end;
		Vector containers = withSubs(ownerOfEnd(end));
		for (int j = 0; j < containers.size(); j++) {
			v.addElement(containers.elementAt(j));
			v.addElement(link);
		}
	}
	return nullIfEmpty(v);
}

/** The classes whose instances may contain an instance of cls. */
public Vector getContainerTypes(Id cls) {
	Vector v = new Vector();
	Vector ends = containerEnds(cls);
	for (int i = 0; i < ends.size(); i++) {
		Vector containers = withSubs(ownerOfEnd((Id)ends.elementAt(i)));
		for (int j = 0; j < containers.size(); j++)
			addNew(v, containers.elementAt(j));
	}
	return nullIfEmpty(v);
}

/** The ends navigable from cls or its supertypes. */
public Vector getLinks(Id cls) {
	Vector v = new Vector();
	Vector types = withSupers(cls);
	Vector ends = getTypes(Type.ASSOCIATION_END);
	for (int i = 0; i < ends.size(); i++)
		if (types.contains(ownerOfEnd((Id)ends.elementAt(i))))
			v.addElement(ends.elementAt(i));
	return v;
}

/** The attributes of cls and its supertypes. */
public Vector getAttributes(Id cls) {
	Vector v = new Vector();
	Vector types = withSupers(cls);
	for (int i = 0; i < types.size(); i++)
		for (Enumeration e = get((Id)types.elementAt(i), Type.ATTRIBUTE, false).elements(); e.hasMoreElements();)
			addNew(v, e.nextElement());
	return v;
}

/**
 * Reads the <!ELEMENT> declarations of a DTD, parameter entities expanded: pairs of the element
 * name and the Vector of the element names its content model lists.
 */
public Vector readDTD(String dtdFile) {
	StringBuffer buf = new StringBuffer();
	for (Enumeration e = Generate.readFile(dtdFile).elements(); e.hasMoreElements();)
		buf.append(e.nextElement()).append('\n');
	String text = buf.toString().replaceAll("(?s)<!--.*?-->", "");
	Hashtable entities = new Hashtable();
	Matcher m = Pattern.compile("(?s)<!ENTITY\\s+%\\s+(\\S+)\\s+(['\"])(.*?)\\2\\s*>").matcher(text);
	while (m.find())
		entities.put(m.group(1), m.group(3));
	Vector v = new Vector();
	m = Pattern.compile("(?s)<!ELEMENT\\s+(\\S+)\\s+(.*?)>").matcher(text);
	while (m.find()) {
		String content = m.group(2);
		for (int depth = 0; depth < 10 && content.indexOf('%') != -1; depth++) {
			Matcher r = Pattern.compile("%([^;\\s]+);").matcher(content);
			StringBuffer expanded = new StringBuffer();
			while (r.find()) {
				String value = (String)entities.get(r.group(1));
				r.appendReplacement(expanded, Matcher.quoteReplacement(value == null ? "" : value));
			}
			r.appendTail(expanded);
			content = expanded.toString();
		}
		Vector names = new Vector();
		String[] tokens = content.split("[^A-Za-z0-9_.:#\\-]+");
		for (int i = 0; i < tokens.length; i++)
			if (tokens[i].length() > 0 && !tokens[i].startsWith("#") && !tokens[i].equals("EMPTY") && !tokens[i].equals("ANY"))
				addNew(names, tokens[i]);
		v.addElement(m.group(1));
		v.addElement(names);
	}
	return v;
}

/** The other ends of the end's association, or null. */
public Vector getOtherEndsFromEnd(Id end) {
	Vector as = getTypes(Type.ASSOCIATION);
	for (int i = 0; i < as.size(); i++) {
		Vector ends = get((Id)as.elementAt(i), Link.CONNECTION);
		if (ends.contains(end)) {
			Vector v = (Vector)ends.clone();
			v.removeElement(end);
			return nullIfEmpty(v);
		}
	}
	return null;
}

/** The first Id that link l reaches from id, or null. */
public Id getIdFromLink(Id id, Link l) {
	Vector v = get(id, l);
	return v.size() == 0 ? null : (Id)v.firstElement();
}

/** The literals of the attribute's enumeration type, space separated, or "". */
public String getLegalValues(Id attr) {
	Id type = getIdFromLink(attr, Link.SF_TYPE);
	if (type == null || type.getType() != Type.ENUMERATION)
		return "";
	Vector literals = get(type, Type.ENUMERATION_LITERAL, false);
	String s = "";
	for (int i = 0; i < literals.size(); i++)
		s += (i == 0 ? "" : " ") + getName((Id)literals.elementAt(i));
	return s;
}

/** The element's name; an unnamed end takes its type's name, first letter lowered. */
public String getName(Id id) {
	String name = null;
	if (id == null)
		return "";
	try {
		name = id.get(id.getType() == Type.ENUMERATION_LITERAL ? Property.EL_NAME : Property.NAME);
	} catch (UMLException e) {}
	if ((name == null || name.length() == 0) && id.getType() == Type.ASSOCIATION_END) {
		name = JavaClass.lowerName(getName(getIdFromLink(id, Link.AE_TYPE)));
	}
	return name == null ? "" : name;
}

/** The class an attribute belongs to, or the class an end is navigated from. */
public Id getOwner(Id id) {
	if (id.getType() == Type.ASSOCIATION_END)
		return ownerOfEnd(id);
	Vector cs = getTypes(Type.CLASS);
	for (int i = 0; i < cs.size(); i++)
		if (get((Id)cs.elementAt(i), Type.ATTRIBUTE, false).contains(id))
			return (Id)cs.elementAt(i);
	return null;
}

/**
 * The XMI name: the enclosing packages and the class (Foundation.Core.Class), for a member its
 * owner's full name and its own name (Foundation.Core.Class.isActive).
 */
public String getFullName(Id id) {
	if (id.getType() == Type.ATTRIBUTE || id.getType() == Type.ASSOCIATION_END) {
		Id owner = getOwner(id);
		return owner == null ? getName(id) : getFullName(owner) + "." + getName(id);
	}
	String name = getName(id);
	Vector packages = getTypes(Type.PACKAGE);
	for (int i = 0; i < packages.size(); i++) {
		Id p = (Id)packages.elementAt(i);
		if (get(p, Type.CLASS, false).contains(id) || get(p, Type.PACKAGE, false).contains(id))
			return getFullName(p) + "." + name;
	}
	return name;
}
}
