/*
 * Generates the Java source of a class named Construct in the given package, one line of text at a
 * time. writeHeader writes the package line, a javadoc built from getDescription, the import, the
 * class opening and the emitted add, addExtensionObjects, checkCriteria and delete methods
 * directly through writeLine. getContent and getEnd instead return Vectors of lines: a factory
 * method whose branches come from the class-type constructs, and fixed helpers for filtering,
 * containment walks and deleted-id removal. The emitted methods call each other, so changing one
 * emitted name or signature means updating its callers in the other string blocks.
 */
package com.ibm.xmi.xmi10;

import com.ibm.psh.xmi.Type;

import java.util.Date;
import java.util.Vector;

/**
 * Supplies the Construct-specific file name, description, header, content and end lines through
 * the protected methods below, on top of JavaClass.
 */
public class ConstructClass extends JavaClass {
	/**
	 * Package name that writeHeader emits as the generated file's package declaration.
	 */
	private String pack;
	
	private static final String copyright =
		"Licensed Materials-Property of Example Corp\n" +
		"(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";
/**
 * The package is handed to the superclass and also kept here because writeHeader needs it for the
 * package line.
 */
protected ConstructClass(String directory, String pack) {
	super(directory, pack);
	
	this.pack = pack;
}
/**
 * Builds the lines of the emitted static factory(Type), which maps each known type to the
 * singleton returned by that construct's instance() method.
 */
protected Vector getContent() {
	
	Vector o = new Vector();
	// The factory branches are taken from getConstructs over the types returned for Type.CLASS;
	// each element is cast to JavaClass.Construct in the loop.
	Vector constructs = getConstructs(mp.getTypes(Type.CLASS));

	o.addElement("/**");
	o.addElement(" * This method creates a construct of the given type.");
	o.addElement(" *");
	o.addElement(" * @return com.ibm.psh.xmi.Construct");
	o.addElement(" * @param type com.ibm.psh.xmi.Type");
	o.addElement(" */");
	o.addElement("public static final Construct factory(Type type) {");
	
	// The first construct opens the chain with if and the rest use else if; with two constructs
	// whose code names are X and Y, the output is "if (type == Type.X)" then "else if (type ==
	// Type.Y)", each followed by its return line.
	for (int i = 0; i < constructs.size(); i++) {
		JavaClass.Construct c = (JavaClass.Construct) constructs.elementAt(i);
		
		if (i == 0)
			o.addElement("   if (type == Type." + c.getCodeName() + ")");
		else
			o.addElement("   else if (type == Type." + c.getCodeName() + ")");
		o.addElement("      return " + c.getJavaName() + ".instance();");
	}

	// Fallback for an unmatched type, and the whole body when no constructs exist; the emitted add
	// treats this null as an internal error.
	o.addElement("   return null;");
	o.addElement("}");
	
	return o;
}
/**
 * A single description line, which writeHeader places in the class javadoc with the " * " prefix.
 */
protected Vector getDescription() {
	Vector o = new Vector(1);
	
	o.addElement("This class represents a model construct.");
	
	return o;
} 
/**
 * Emits the fixed helper methods that close the generated class; none of them depend on the
 * metamodel contents.
 */
protected Vector getEnd() {
	
	Vector o = new Vector();

	o.addElement("/**");
	o.addElement(" * This method takes an input vector of Ids, and it returns a Vector of");
	o.addElement(" * Ids of the given type.");
	o.addElement(" *");
	o.addElement(" * @return java.util.Vector");
	o.addElement(" * @param input java.util.Vector");
	o.addElement(" * @param type com.ibm.psh.xmi.Type");
	o.addElement(" */");
	// The emitted filter passes null through, keeps every id when type is Type.ALL, and otherwise
	// keeps ids whose construct reports exactly that type.
	o.addElement("protected Vector filter(Vector input, Type type) {");
	o.addElement("	if (input == null)");
	o.addElement("	   return null;");
	o.addElement("	");
	o.addElement("	Vector v = new Vector();");
	o.addElement("	Construct c;");
	o.addElement("	java.util.Enumeration e = input.elements();");
	o.addElement("	while (e.hasMoreElements()) {");
	o.addElement("		Id id = (Id) e.nextElement();");
	o.addElement("		if (type == Type.ALL || type == id.getConstruct().getType())");
	o.addElement("			v.addElement(id);");
	o.addElement("	}");
	o.addElement("	");
	o.addElement("	return v;");
	o.addElement("}");

	o.addElement("/**");
	o.addElement(" * This method filters the input vector based on the criteria vector and");
	o.addElement(" * returns a new vector containing the ids that match all of the");
	o.addElement(" * criteria in the criteria vector.  It assumes that the input criteria");
	o.addElement(" * vector is valid.");
	o.addElement(" *");
	o.addElement(" * @return java.util.Vector");
	o.addElement(" * @param ids java.util.Vector");
	o.addElement(" * @param criteria java.util.Vector");
	o.addElement(" */");
	// The emitted filterCriteria splits a flat criteria vector into link, property and set groups
	// and applies them in turn; it does no bounds checks, so it relies on the layout checkCriteria
	// accepts.
	o.addElement("public Vector filterCriteria(Vector ids, Vector criteria) {");
	o.addElement("   Vector links = new Vector();");
	o.addElement("   Vector properties = new Vector();");
	o.addElement("   Vector sets = new Vector();");
	// Groups are read by position: a Property takes the next element, a Link takes the next
	// element, and anything else takes the next two; for example [Property p, "v", Link l, id1,
	// "a", "b", "c"] yields properties [p, "v"], links [l, id1] and sets ["a", "b", "c"].
	o.addElement("   for (int i = 0; i < criteria.size(); ++i)");
	o.addElement("	  if (criteria.elementAt(i) instanceof Property) {");
	o.addElement("		 properties.addElement(criteria.elementAt(i));");
	o.addElement("		 properties.addElement(criteria.elementAt(i + 1));");
	o.addElement("		 ++i;");
	o.addElement("	  }");
	o.addElement("	  else if (criteria.elementAt(i) instanceof Link) {");
	o.addElement("		 links.addElement(criteria.elementAt(i));");
	o.addElement("		 links.addElement(criteria.elementAt(i + 1));");
	o.addElement("		 ++i;");
	o.addElement("	  }");
	o.addElement("	  else {");
	o.addElement("		 sets.addElement(criteria.elementAt(i));");
	o.addElement("		 sets.addElement(criteria.elementAt(i + 1));");
	o.addElement("		 sets.addElement(criteria.elementAt(i + 2));");
	o.addElement("		 i = i + 2;");
	o.addElement("	  }");
	// Each stage filters the previous stage's result, so links narrow the ids first, then
	// properties, then sets.
	o.addElement("   Vector filtered = Relationships.instance().filterLinks(ids, links);");
	o.addElement("   filtered = Properties.instance().filterProperties(filtered, properties);");
	o.addElement("   filtered = Properties.instance().filterSets(filtered, sets);");	
	// An empty match is reported as null, the same as a null result from the stages.
	o.addElement("   if (filtered != null && filtered.size() == 0)");
	o.addElement("	  return null;");
	o.addElement("   else");
	o.addElement("	  return filtered;");
	o.addElement("}");
	
	o.addElement("/**");
	o.addElement(" * This method returns the ids that are contained within the given id;");
	o.addElement(" * it checks whether contained ids are loaded to avoid demandLoading.");
	o.addElement(" *");
	o.addElement(" * @param id com.ibm.psh.xmi.Id");
	o.addElement(" * @return java.util.Vector");
	o.addElement(" */");
	// The emitted getDeletedIds collects the ids under a construct without demand-loading: an
	// unloaded id yields null, and unloaded children are kept but not descended into.
	o.addElement("private Vector getDeletedIds(Id id) throws ModelException {");
	o.addElement("   Vector cont = null;");
	o.addElement("   if (!id.isLoaded())");
	o.addElement("      return null;");
	// Non-recursive lookup of direct children of every type; deeper levels come from the per-child
	// recursion below.
	o.addElement("   cont = id.getConstruct().getType(id, Type.ALL, false);");
	o.addElement("   Vector more = new Vector();");
	o.addElement("   if (cont != null) {");
	o.addElement("      for (int i = 0; i < cont.size(); ++i) {");
	o.addElement("         Id contained = (Id) cont.elementAt(i);");
	o.addElement("         if (contained.isLoaded()) {");
	o.addElement("            Vector more2 = contained.getConstruct().getDeletedIds(contained);");
	o.addElement("            if (more2 != null)");
	o.addElement("               for (int j = 0; j < more2.size(); ++j)");
	o.addElement("                  more.addElement(more2.elementAt(j));");
	o.addElement("         }");
	o.addElement("      }");
	// Descendants are appended only after the index loop ends; appending inside it would extend
	// cont.size() and make the loop visit and expand those ids again.
	o.addElement("      for (int i = 0; i < more.size(); ++i)");
	o.addElement("         cont.addElement(more.elementAt(i));");
	o.addElement("   }");
	o.addElement("   return cont;");
	o.addElement("}");
	
	o.addElement("/**");
	o.addElement(" * This method returns the Type of the construct.  It must be overrridden");
	o.addElement(" * by each subclass.");
	o.addElement(" *");
	o.addElement(" * @return com.ibm.psh.xmi.Type");
	o.addElement(" */");
	// Base version of the type query; the emitted getType(Id, Type, boolean) and the factory rely
	// on each concrete construct returning its own Type.
	o.addElement("public Type getType() {");
	o.addElement("	return null;");
	o.addElement("}");

	o.addElement("/**");
	o.addElement(" * This method returns an Id in the output vector for each construct this");
	o.addElement(" * construct contains with the given type.  It assumes the type is not");
	o.addElement(" * null.  If there are no such constructs, it returns null.");
	o.addElement(" *");
	o.addElement(" * @return java.util.Vector - A Vector of Ids.");
	o.addElement(" * @param id com.ibm.psh.xmi.Id");
	o.addElement(" * @param type com.ibm.psh.xmi.Type");
	o.addElement(" * @param recursive boolean");
	o.addElement(" */");
	// The emitted getType gathers the ids reachable through every contained link of the id's type,
	// filters them by the requested type, and when recursive is true repeats this for each child,
	// appending the matches.
	o.addElement("public Vector getType(Id id, Type type, boolean recursive) throws ModelException {");
	o.addElement("	Vector children = null;");
	o.addElement("	Vector types    = null;");
	o.addElement("   Type container = id.getConstruct().getType();");
	o.addElement("   Vector links = MetamodelManager.instance().getAllContainedLink(container);");
	o.addElement("   if (links == null)");
	o.addElement("      links = new Vector();");
	o.addElement("   java.util.Enumeration l = links.elements();");
	o.addElement("   while (l.hasMoreElements()) {");
	o.addElement("      Link link = (Link) l.nextElement();");
	o.addElement("      Vector temp = Relationships.instance().get(id, link);");
	o.addElement("      if (temp != null) {");
	o.addElement("         java.util.Enumeration t = temp.elements();");
	o.addElement("         while (t.hasMoreElements()) {");
	o.addElement("            if (children == null)");
	o.addElement("               children = new Vector();");
	o.addElement("			   children.addElement(t.nextElement());");
	o.addElement("			}");
	o.addElement("      }");
	o.addElement("   }");
	// Deleted children are dropped before filtering so they are neither returned nor recursed
	// into.
	o.addElement("   children = removeDeleted(children);");
	o.addElement("	types = filter(children, type);		");
	o.addElement("	if (children != null && recursive) {");
	o.addElement("		java.util.Enumeration child = children.elements();");
	o.addElement("		while (child.hasMoreElements()) {");
	o.addElement("			Id childId       = (Id) child.nextElement();");
	// Children must be loaded before their construct is asked for nested ids, unlike
	// getDeletedIds, which skips unloaded ones.
	o.addElement("         if (!childId.isLoaded())");
	o.addElement("            Model.instance().demandLoad(childId);");
	o.addElement("			Vector rChildren = childId.getConstruct().getType(childId, type, recursive);");
	o.addElement("			if (rChildren != null) {");
	o.addElement("				java.util.Enumeration rChild = rChildren.elements();");
	o.addElement("				while (rChild.hasMoreElements())");
	o.addElement("				   types.addElement(rChild.nextElement());");
	o.addElement("			}");
	o.addElement("		}");
	o.addElement("	}");
	o.addElement("	");
	// A second pass covers ids added by recursion and turns an empty result into null.
	o.addElement("	return removeDeleted(types);");
	o.addElement("}");
	
	o.addElement("/**");
	o.addElement(" * This method removes all Ids in the input vector that have been deleted.");
	o.addElement(" * It returns null if all of the ids in the input vector have been deleted,");
	o.addElement(" * or a vector with the deleted Ids removed.");
	o.addElement(" *");
	o.addElement(" * @param ids java.util.Vector");
	o.addElement(" */");
	// The emitted removeDeleted returns null both for null input and when every id is deleted, so
	// callers test only for null.
	o.addElement("protected Vector removeDeleted(Vector ids) {");
	o.addElement("   if (ids == null)");
	o.addElement("	  return null;");
	o.addElement("   Vector exists = new Vector();");
	o.addElement("   java.util.Enumeration i = ids.elements();");
	o.addElement("   while (i.hasMoreElements()) {");
	o.addElement("	  Id id = (Id) i.nextElement();");
	o.addElement("	  if (!id.isDeleted())");
	o.addElement("		 exists.addElement(id);");
	o.addElement("   }");
	o.addElement("   if (exists.size() == 0)");
	o.addElement("	  return null;");
	o.addElement("   else");
	o.addElement("	  return exists;");
	o.addElement("}");
	
	return o;
}
/**
 * Must stay "Construct" because writeHeader hardcodes the constructor as Construct() while the
 * class line uses this value.
 */
protected String getFilename() {
	return "Construct";
}
/**
 * Writes the top of the generated file directly, where getContent and getEnd return their lines
 * instead.
 */
protected void writeHeader() {
	
	writeLine("package " + pack + ";");
	writeLine("");
	writeLine("/**");
	writeLines(" * ", getDescription());
	writeLine(" * ");
	writeLine(" * This file was generated by the Metamodel Generate Program");
	// The generation time goes into the javadoc, so two runs never produce identical files.
	writeLine(" * on " + new Date());	
	writeLine(" */");
	writeLine("");
	// The wildcard import lets the emitted code use Vector and Enumeration unqualified.
	writeLine("import java.util.*;");
	writeLine("");
	writeLine("class " + getFilename() + " {");
	writeLine("/**");
	writeLine(" * Construct constructor does nothing.");
	writeLine(" */");
	writeLine("public Construct() {");
	writeLine("}");
	writeLine("/**");
	writeLine(" * This method adds a construct of the given type and name to this");
	writeLine(" * construct.  It returns the Id of the newly added construct.");
	writeLine(" *");
	writeLine(" * It assumes that type is not null, but the name can be null.");
	writeLine(" *");
	writeLine(" * @return com.ibm.psh.xmi.Id");
	writeLine(" * @param parent com.ibm.psh.xmi.Id");
	writeLine(" * @param type com.ibm.psh.xmi.Type");
	writeLine(" * @param name java.lang.String");
	writeLine(" * @param containerLink boolean");
	writeLine(" */");
	// The emitted add creates the construct through factory, attaches it to its parent, and
	// returns the new Id.
	writeLine("public Id add(Id parent, Type type, String name, boolean containerLink) throws ModelException {");
	writeLine("	Construct c = factory(type);");
	writeLine("	if (c == null) {");
	writeLine("		if (Model.instance().getLog())");
	writeLine("		   System.out.println(\"Internal error: can't make type \" + type);");
	writeLine("		");
	writeLine("		throw new InternalErrorException();");
	writeLine("	}	");
	writeLine("	Id id = new Id(c);");
	// An id whose parent is the session id is registered with the Session and gets no containment
	// links.
	writeLine("   if (parent == Relationships.instance().getSessionId())");
	writeLine("	  Session.instance().add(id);");
	writeLine("   else {");
	writeLine("	  MetamodelManager mm = MetamodelManager.instance();");
	writeLine("	  Type container = parent.getConstruct().getType();");
	// A containing link from the parent's type to the new type is required; without it
	// NoContainLinkException is thrown before any relationship is added.
	writeLine("	  Link cl1 = mm.getContainedLink(type, container);");
	writeLine("	  if (cl1 == null)");
	writeLine("		 throw new NoContainLinkException(parent);");
	writeLine("	   try {");
	writeLine("		 Link cl2 = mm.getContainerLink(type, container);");
	writeLine("	      Relationships.instance().add(parent, cl1, id);");
	// The reverse container link is added only when the metamodel defines one and the caller asked
	// for it with containerLink.
	writeLine("		 if (cl2 != null && containerLink)");
	writeLine("	         Relationships.instance().add(id, cl2, parent);");
	writeLine("	   }");
	// A ModelException while linking is reported as InternalErrorException, logging first when
	// model logging is on.
	writeLine("	   catch (ModelException e) {");
	writeLine("		   if (Model.instance().getLog())");
	writeLine("		   	System.out.println(\"Internal error: containment and container \" +");
	writeLine("			   	                \"roles are messed up.\");");
	writeLine("		   throw new InternalErrorException();");
	writeLine("	   }");
	writeLine("   }");
	// The name is stored only for Type.EXTENSION constructs, as their EXTENSION_NAME property; for
	// other types it is ignored.
	writeLine("   if (name != null && type == Type.EXTENSION)");
	writeLine("      Properties.instance().setProperty(id, Property.EXTENSION_NAME, name);");
	writeLine("	");
	writeLine("	return id;");
	writeLine("}");
	writeLine("/**");
	writeLine(" * This method gets the extension objects for the given id and puts them");
	writeLine(" * in the given vector if their delete property is true.");
	writeLine(" *");
	writeLine(" * @param id com.ibm.psh.xmi.Id");
	writeLine(" * @param input java.util.Vector");
	writeLine(" */");
	// The emitted addExtensionObjects appends the IXT_DATA children whose EXTENSION_DELETE
	// property is exactly "true"; a ModelException from the lookup is swallowed and treated as no
	// data.
	writeLine("private void addExtensionObjects(Id id, Vector input) {");
	writeLine("   Vector ds = null;");
	writeLine("   try {");
	writeLine("      ds = Relationships.instance().get(id, Link.IXT_DATA, false);");
	writeLine("   }");
	writeLine("   catch (ModelException e) {}");
	writeLine("   if (ds == null)");
	writeLine("	  return;");
	writeLine("   Enumeration d = ds.elements();");
	writeLine("   while (d.hasMoreElements()) {");
	writeLine("	  Id data = (Id) d.nextElement();");
	writeLine("	  String del = Properties.instance().getProperty(data, Property.EXTENSION_DELETE);");
	writeLine("	  if (del != null && del.equals(\"true\"))");
	writeLine("		 input.addElement(data);");
	writeLine("   }");
	writeLine("}");
	writeLine("/**");
	writeLine(" * This method returns true if the criteria vector is well-formed;");
	writeLine(" * otherwise, it returns false.");
	writeLine(" *");
	writeLine(" * @return java.lang.boolean");
	writeLine(" * @param criteria java.util.Vector");
	writeLine(" */");
	// The emitted checkCriteria accepts Property followed by a String, Link followed by an Id, or
	// three Strings in a row, repeated; for example [Link l, id1, "a", "b"] fails because the
	// String group at index 2 needs two more elements and only one follows.
	writeLine("public boolean checkCriteria(Vector criteria) {");
	writeLine("   for (int i = 0; i < criteria.size(); ++i) {");
	writeLine("	  if (criteria.elementAt(i) instanceof Property) {");
	writeLine("		 if (i + 1 == criteria.size())");
	writeLine("			return false;");
	writeLine("		 if (!(criteria.elementAt(i + 1) instanceof String))");
	writeLine("			return false;");
	writeLine("		 ++i;");
	writeLine("	  }");
	writeLine("	  else if (criteria.elementAt(i) instanceof Link) {");
	writeLine("		 if (i + 1 == criteria.size())");
	writeLine("			return false;");
	writeLine("		 if (!(criteria.elementAt(i + 1) instanceof Id))");
	writeLine("			return false;");
	writeLine("		 ++i;");
	writeLine("	  }");
	writeLine("	  else if (criteria.elementAt(i) instanceof String) {");
	writeLine("		 if (i + 2 >= criteria.size())");
	writeLine("			return false;");
	writeLine("		 if (!(criteria.elementAt(i + 1) instanceof String))");
	writeLine("			return false;");
	writeLine("		 if (!(criteria.elementAt(i + 2) instanceof String))");
	writeLine("			return false;");
	writeLine("		 i += 2;");
	writeLine("	  }");
	writeLine("	  else");
	writeLine("		 return false;");
	writeLine("   }");
	writeLine("   return true;");
	writeLine("}");
	writeLine("/**");
	writeLine(" * This method removes all references to this construct from the model");
	writeLine(" * component.  It returns a Vector of Ids of constructs that were deleted.");
	writeLine(" *");
	writeLine(" * @return java.util.Vector");
	writeLine(" * @param id com.ibm.psh.xmi.Id");
	writeLine(" */");
	// The emitted delete removes the id, its loaded contained ids and its deletable extension data
	// from the session, relationships, id registry and properties, then recursively deletes ids
	// returned by the relationship removal.
	writeLine("public Vector delete(Id id) throws ModelException {");
	writeLine("	Vector deleted = getDeletedIds(id);");
	writeLine("   if (deleted == null)");
	writeLine("	  deleted = new Vector();");
	writeLine("   addExtensionObjects(id, deleted);");
	// Putting the starting id first makes it the first element of the returned vector.
	writeLine("	deleted.insertElementAt(id, 0);");
	writeLine("	java.util.Enumeration d = deleted.elements();");
	writeLine("   Vector moreDeletes = new Vector();");
	writeLine("	while (d.hasMoreElements()) {");
	writeLine("		id = (Id) d.nextElement();");
	writeLine("	   Session.instance().remove(id);");
	writeLine("		Vector dels = Relationships.instance().remove(id);");
	writeLine("      if (dels != null)");
	writeLine("         for (int i = 0; i < dels.size(); ++i) {");
	writeLine("            moreDeletes.addElement(dels.elementAt(i));");
	writeLine("         }");
	writeLine("		Id.remove(id);");
	writeLine("		Properties.instance().remove(id);");
	// Marking each id deleted here lets the follow-up loop skip ids already handled, which stops
	// recursion on cycles.
	writeLine("		id.setDeleted(true);");
	writeLine("	}");
	// Ids from the recursive deletes are merged in only if not already present, so the result has
	// no duplicates from this merge.
	writeLine("   for (int i = 0; i < moreDeletes.size(); ++i)  {");
	writeLine("      Id s = (Id) moreDeletes.elementAt(i);");
	writeLine("      if (!s.isDeleted()) {");
	writeLine("         Vector dels = delete(s);");
	writeLine("         if (dels != null)");
	writeLine("            for (int j = 0; j < dels.size(); ++j)");
	writeLine("               if (!deleted.contains(dels.elementAt(j)))");
	writeLine("                  deleted.addElement(dels.elementAt(j));");
	writeLine("      }");
	writeLine("	}");
	writeLine("	return deleted;");
	writeLine("}");
}
}
