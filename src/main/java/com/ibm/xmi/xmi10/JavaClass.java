package com.ibm.xmi.xmi10;

import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Type;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Base of the generators that write one Java source file of a generated model package. write()
 * opens <directory>/<package path>/<getFilename()>.java and writes the header, the content, the end
 * and the closing brace. The construct tables are static and shared by all generators of one run:
 * Type is written first, then Property, Link, MetamodelManager, the construct subclasses and
 * Construct, each looking up what the earlier ones registered.
 */
public abstract class JavaClass {
	private static final String copyright =
		"Licensed Materials-Property of Example Corp\n" +
		"(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

	/** Answers questions about the loaded metamodel. */
	protected static MetamodelQuery mp = new MetamodelQuery();
	/** Id of a metamodel element -> its Construct. */
	protected static Hashtable idToConstruct = new Hashtable();
	/** Interned name and full name -> Construct. */
	protected static Hashtable allNamesToConstruct = new Hashtable();
	/** The construct of Type.ALL; set by TypeClass. */
	protected static Construct ALL;
	/** LinkConstructs registered by addConstruct, written by LinkClass. */
	private static Vector linkConstructs = new Vector();

	protected String outDirectory;
	protected String packageName;
	private PrintWriter out;

	/**
	 * A generated constant: the Id of its metamodel element (null for built-in constants), its
	 * name, full (XMI) name and code (Java constant) name.
	 */
	public class Construct {
		private Id id;
		private String name, fullName, codeName, javaName;
		private Vector links;

		public Construct(Id id, String name, String fullName, String codeName) {
			this.id = id;
			this.name = name;
			this.fullName = fullName;
			this.codeName = codeName;
		}
		public Id getId() { return id; }
		public String getName() { return name; }
		public String getFullName() { return fullName; }
		public String getCodeName() { return codeName; }
		/** Name of the generated singleton class of a metamodel class. */
		public String getJavaName() { return javaName; }
		public void setJavaName(String javaName) { this.javaName = javaName; }
		public Vector getLinks() { return links; }
		public void setLinks(Vector links) { this.links = links; }
	}

	public class LinkConstruct extends Construct {
		private Construct legalType;
		private boolean containment;

		public LinkConstruct(Id id, String name, String fullName, String codeName,
				Construct legalType, boolean containment) {
			super(id, name, fullName, codeName);
			this.legalType = legalType;
			this.containment = containment;
		}
		public Construct getLegalType() { return legalType; }
		public boolean getContainment() { return containment; }
	}

	public class PropertyConstruct extends Construct {
		private String legalValues;
		private boolean complicated;
		private Construct type;
		private LinkConstruct link;

		public PropertyConstruct(Id id, String name, String fullName, String codeName,
				String legalValues, boolean isClassTyped, Construct type, LinkConstruct link) {
			super(id, name, fullName, codeName);
			this.legalValues = legalValues;
			this.complicated = isClassTyped;
			this.type = type;
			this.link = link;
		}
		public String getLegalValues() { return legalValues; }
		public boolean getComplicated() { return complicated; }
		public Construct getType() { return type; }
		public LinkConstruct getLink() { return link; }
	}

protected JavaClass(String directory, String packageName) {
	this.outDirectory = directory;
	this.packageName = packageName;
}

/**
 * Returns the generator of the named class. "Type" starts a new run and clears the shared tables.
 */
public static JavaClass factory(String name, String directory, String packageName) {
	if (name.equals("Type")) {
		idToConstruct = new Hashtable();
		allNamesToConstruct = new Hashtable();
		linkConstructs = new Vector();
		return new TypeClass(directory, packageName);
	}
	if (name.equals("Property"))
		return new PropertyClass(directory, packageName);
	if (name.equals("Link"))
		return new LinkClass(directory, packageName);
	if (name.equals("MetamodelManager"))
		return new MMClass(directory, packageName);
	if (name.equals("Construct"))
		return new ConstructClass(directory, packageName);
	return null;
}

/**
 * Writes one singleton class <Nickname><Class> per class of each metamodel. info holds groups of
 * four (nickname, version, file, dtd), idInfo pairs of nickname and the Vector of its loaded ids.
 */
public static void makeConstructSubclasses(String directory, String packageName, Vector info, Vector idInfo) {
	for (int i = 0; i <= info.size() - 4; i = i + 4) {
		String nickname = (String)info.elementAt(i);
		Vector topIds = null;
		for (int j = 0; j <= idInfo.size() - 2; j = j + 2)
			if (idInfo.elementAt(j).equals(nickname))
				topIds = (Vector)idInfo.elementAt(j + 1);
		Vector cs = constructsOf(mp.getTypes(Type.CLASS, topIds));
		for (int k = 0; k < cs.size(); k++) {
			Construct c = (Construct)cs.elementAt(k);
			ConstructSubclass sub = new ConstructSubclass(directory, packageName, c);
			sub.setMetamodelName(nickname);
			c.setJavaName(sub.getFilename());
			sub.write();
		}
	}
}

public void write() {
	File dir = new File(outDirectory, packageName.replace('.', File.separatorChar));
	File file = new File(dir, getFilename() + ".java");
	try {
		out = new PrintWriter(new FileWriter(file));
	} catch (IOException e) {
		System.out.println("Unable to write file: " + file);
		throw new RuntimeException("Unable to write file: " + file + ": " + e.getMessage());
	}
	writeHeader();
	writeLines("", getContent());
	writeLines("", getEnd());
	writeLine("}");
	out.close();
	out = null;
}

protected void writeLine(String s) {
	out.println(s);
}

protected void writeLines(String prefix, Vector v) {
	if (v == null)
		return;
	for (int i = 0; i < v.size(); i++)
		writeLine(prefix + v.elementAt(i));
}

protected void writeHeader() {
	writeLine("package " + packageName + ";");
	writeLine("");
	writeLine("/**");
	writeLines(" * ", getDescription());
	writeLine(" * ");
	writeLine(" * This file was generated by the Metamodel Generate Program");
	writeLine(" * on " + new Date());
	writeLine(" */");
	writeLine("");
	writeLine("import java.util.*;");
	writeLine("");
	writeLine("public class " + getFilename() + " {");
}

/**
 * The defaults, then one construct for each metamodel element of getType() (registered in the
 * shared tables), then addMoreConstructs, each written by writeConstruct.
 */
protected Vector getContent() {
	Vector constructs = getDefaults();
	Vector ids = mp.getTypes(getType());
	Hashtable count = new Hashtable();
	for (int i = 0; i < ids.size(); i++) {
		String code = codeName(mp.getName((Id)ids.elementAt(i)));
		count.put(code, new Integer(count.containsKey(code) ? ((Integer)count.get(code)).intValue() + 1 : 1));
	}
	Vector made = new Vector();
	for (int i = 0; i < ids.size(); i++) {
		Id id = (Id)ids.elementAt(i);
		String name = mp.getName(id);
		String fullName = mp.getFullName(id);
		if (getType() == Type.CLASS) {
			name = lowerName(name);
		} else if (((Integer)count.get(codeName(name))).intValue() > 1) {
			// A member name used in several classes gets its owner's initials: asAction.
			name = prefix(mp.getName(mp.getOwner(id))) + name.substring(0, 1).toUpperCase() + name.substring(1);
		}
		Construct c = makeConstruct(id, name, fullName, codeName(name));
		idToConstruct.put(id, c);
		allNamesToConstruct.put(name.intern(), c);
		allNamesToConstruct.put(fullName.intern(), c);
		made.addElement(c);
	}
	made = alphabetize(made, 3);
	for (int i = 0; i < made.size(); i++)
		constructs.addElement(made.elementAt(i));
	addMoreConstructs(constructs);
	Vector v = new Vector();
	for (int i = 0; i < constructs.size(); i++)
		writeConstruct(v, (Construct)constructs.elementAt(i));
	return v;
}

/** ActionSequence -> ACTION_SEQUENCE, BOImpl -> BOIMPL. */
static String codeName(String name) {
	StringBuffer buf = new StringBuffer();
	for (int i = 0; i < name.length(); i++) {
		char c = name.charAt(i);
		if (i > 0 && Character.isUpperCase(c) && !Character.isUpperCase(name.charAt(i - 1)) && name.charAt(i - 1) != '_')
			buf.append('_');
		buf.append(Character.isLetterOrDigit(c) ? Character.toUpperCase(c) : '_');
	}
	return buf.toString();
}

/** ActionSequence -> actionSequence; an all upper-case name such as AIX stays. */
static String lowerName(String name) {
	if (name.length() == 0 || name.equals(name.toUpperCase()))
		return name;
	return name.substring(0, 1).toLowerCase() + name.substring(1);
}

/** AssociationEnd -> ae; a one-word name gives its first two letters: Argument -> ar. */
static String prefix(String owner) {
	String p = "";
	for (int i = 0; i < owner.length(); i++)
		if (Character.isUpperCase(owner.charAt(i)))
			p += owner.charAt(i);
	if (p.length() < 2)
		p = owner.length() < 2 ? owner : owner.substring(0, 2);
	return p.toLowerCase();
}

protected Vector getDefaults() {
	return new Vector();
}

protected void addMoreConstructs(Vector v) {
}

protected Type getType() {
	return null;
}

protected Construct makeConstruct(Id id, String name, String fullName, String codeName) {
	return new Construct(id, name, fullName, codeName);
}

protected void writeConstruct(Vector out, Construct c) {
}

protected abstract Vector getDescription();

protected abstract Vector getEnd();

protected abstract String getFilename();

/** The constructs of the given ids; ids without one are left out. Null gives null. */
protected Vector getConstructs(Vector ids) {
	return ids == null ? null : constructsOf(ids);
}

private static Vector constructsOf(Vector ids) {
	Vector v = new Vector();
	for (Enumeration e = ids.elements(); e.hasMoreElements();) {
		Object c = idToConstruct.get(e.nextElement());
		if (c != null)
			v.addElement(c);
	}
	return v;
}

/**
 * Sorts the constructs by a field: 1 name, 2 full name, 3 code name (0 the id's text).
 */
protected Vector alphabetize(Vector constructs, int key) {
	if (constructs == null)
		return null;
	Vector v = new Vector(constructs.size());
	for (int i = 0; i < constructs.size(); i++) {
		Construct c = (Construct)constructs.elementAt(i);
		int j = v.size();
		while (j > 0 && sortKey((Construct)v.elementAt(j - 1), key).compareTo(sortKey(c, key)) > 0)
			j--;
		v.insertElementAt(c, j);
	}
	return v;
}

private static String sortKey(Construct c, int key) {
	switch (key) {
		case 0: return String.valueOf(c.getId());
		case 1: return c.getName();
		case 2: return c.getFullName();
		default: return c.getCodeName();
	}
}

protected void addConstruct(Construct c) {
	linkConstructs.addElement(c);
}

protected Vector getLinkConstructs() {
	return linkConstructs;
}
}
