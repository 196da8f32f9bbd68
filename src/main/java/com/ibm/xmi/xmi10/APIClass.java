/*
 * Builds the Java source of a singleton API class named Model for a generated model component. The
 * constructor records the target package. writeHeader emits the package line, a Javadoc made from
 * getDescription plus the generation time, the java.util, java.util.zip and java.io imports, and
 * the class opening. getEnd returns the class body as a Vector of source lines: load option
 * constants, the lazily created singleton with its flags, and API methods. Those methods validate
 * arguments, demand-load an Id's file when it is not loaded, and then delegate to Relationships,
 * Properties, Listeners, StringAPI, XMILoad or XMISave2. getFilename supplies the class name that
 * both the header and the body rely on.
 */
package com.ibm.xmi.xmi10;

import java.util.Date;
import java.util.Vector;

/**
 * This class generates the API class for the generated model component.
 */
public class APIClass extends JavaClass {
   
   private static final int LENGTH = 55;
   /**
    * This field holds this instance's package, which writeHeader emits.
    */
   private String pack;
   
   /**
    * Holds the metamodel name given to setMetamodelName with its first character upper-cased; for
    * example "uml" is stored as "Uml".
    */
   private String mmName;

/**
 * Passes directory and packageName to JavaClass and also keeps packageName in pack, because
 * writeHeader reads pack rather than asking the base class for it.
 */
protected APIClass(String directory, String packageName) {
	super(directory, packageName);
	// This records the package for this instance's header.
	pack = packageName;
}

/**
 * This method returns the (empty) content of the generated class.
 *
 * @return Vector
 */
protected Vector getContent() {
   // Returns an empty Vector with room for one element, so no lines come from this hook; the
   // generated class's members all come from getEnd and its opening from writeHeader.
   return new Vector(1);
}

/**
 * This method returns the description of the class, which is used as part of the
 * introductory comments of the class description.
 *
 * @return Vector
 */
protected Vector getDescription() {
   // Builds the one-element Vector that writeHeader passes to writeLines with the " * " prefix, so
   // this sentence becomes a single line of the generated class's Javadoc.
   Vector v = new Vector(1);
   v.addElement("This class is the API for the generated model component.");
   return v;
}

/**
 * This method is used to add any additional text at the end of the class or
 * interface.
 *
 * @return Vector
 */
protected Vector getEnd() {
   // getFilename returns "Model", so the singleton field emitted below reads "static private Model
   // instance = null;" and matches the class name written by writeHeader.
   String filename = getFilename(); 
	// The initial capacity is 50*25 = 1250 elements; more than 1250 source lines are added below,
	// so the Vector grows past this size, and the figure only affects how often it reallocates.
	Vector v = new Vector(50*25);
	// These three emitted constants are the only option values the generated load accepts: DEFAULT
	// = 1, TRACK_FILES = 2, LOAD_HEADER = 3. The generated save methods accept only DEFAULT, and
	// demandLoad always loads with DEFAULT.
	v.addElement("   static public final int DEFAULT       = 1;");
	v.addElement("   static public final int TRACK_FILES   = 2;");
	v.addElement("   static public final int LOAD_HEADER   = 3;");
	// The emitted singleton slot starts as null. The generated instance() fills it on first call,
	// and clear() sets it back to null, so the next instance() call builds a fresh Model.
	v.addElement("	static private " + filename + " instance = null;");
	v.addElement("	");
	v.addElement("   static final float LOAD_FACTOR      = (float) 1.0;");
	v.addElement("   static final int   INITIAL_CAPACITY = 101;");
	v.addElement("   static final int   LARGE_SIZE       = 1001;");
	// The generated flags work as follows. log makes every API method print its inputs and
	// results. saveMemory is only stored and reported here. started becomes true in getSession and
	// from then on makes setSaveMemory throw.
	v.addElement("	private boolean log, saveMemory, started;");
	// In the generated class, loadIds stays null until addToLoadIds creates it. load resets it to
	// null before each parse and then returns it.
	v.addElement("   private Vector loadIds;");
	// In the generated class, filePath is only stored by setFilePath and returned by getFilePath;
	// no emitted method here reads it for loading.
	v.addElement("   private String filePath;");
	
	v.addElement("/**");
	v.addElement(" * The Model constructor is private since the Model class is");
	v.addElement(" * a singleton class.");
	v.addElement(" */");
	// The emitted constructor is hard-coded as Model and must match the class name from
	// getFilename for the generated file to compile. The same holds for "new Model()" in
	// instance() and "Model.DEFAULT" in demandLoad.
	v.addElement("private Model() {");
	v.addElement("	super();");
	v.addElement("	log        = false;");
	v.addElement("	saveMemory = false;");
	v.addElement("   started    = false;");
	v.addElement("   loadIds    = null;");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method creates an association in the model between the construct and");
	v.addElement(" * associated.");
	v.addElement(" *");
	v.addElement(" * If any of the parameters are null, a NullParameterException is thrown.  If");
	v.addElement(" * the construct or associatedId are illegal, a BadIdException is thrown.  If");
	v.addElement(" * the given association already exists between the construct and associated,");
	v.addElement(" * a DuplicateException is thrown.");
	v.addElement(" *");
	v.addElement(" * @param construct Id");
	v.addElement(" * @param association Assoc");
	v.addElement(" * @param associatedId Id");
	v.addElement(" * @exception NullParameterException");
	v.addElement(" * @exception BadIdException");
	v.addElement(" * @exception DuplicateException");
	v.addElement(" * @exception BadLinkException");
	v.addElement(" */");
	// Checks run in this order: nulls, a deleted construct, a deleted associated, Link.ALL. Then
	// construct is demand-loaded if needed before Relationships records the link. Only construct
	// is demand-loaded here; associated is checked for deletion but not loaded.
	v.addElement("public void add(Id construct, Link link, Id associated) throws ModelException {");
	v.addElement("	if (log) {");
	v.addElement("		System.out.println(\"\");");
	v.addElement("		System.out.println(\"add function...\");");
	v.addElement("		System.out.println(\"   construct:  \" + construct);");
	v.addElement("		System.out.println(\"   link:       \" + link);");
	v.addElement("		System.out.println(\"   associated: \" + associated);");
	v.addElement("	}");
	// The null test comes before the isDeleted calls below, so a null argument ends in
	// NullParameterException rather than a NullPointerException from calling a method on null.
	v.addElement("	if (construct == null || link == null || associated == null) {");
	v.addElement("		if (log)");
	v.addElement("			System.out.println(\"Throwing NullParameterException...\");");
	v.addElement("		throw new NullParameterException();");
	v.addElement("	}");
	// A deleted construct gives BadIdException carrying that construct, so the caller can tell
	// which of the two Ids failed; the next check does the same for associated.
	v.addElement("	if (construct.isDeleted()) {");
	v.addElement("		if (log)");
	v.addElement("			System.out.println(\"Throwing BadIdException...\");");
	v.addElement("		throw new BadIdException(construct);");
	v.addElement("	}");
	v.addElement("	");
	v.addElement("	if (associated.isDeleted()) {");
	v.addElement("		if (log)");
	v.addElement("			System.out.println(\"Throwing BadIdException...\");");
	v.addElement("		throw new BadIdException(associated);");
	v.addElement("	}");
	// Link.ALL is refused as a link to create. The emitted get methods accept any non-null Link
	// and pass it on to Relationships.
	v.addElement("	if (link == Link.ALL) {");
	v.addElement("		if (log)");
	v.addElement("			System.out.println(\"Throwing BadLinkException...\");");
	v.addElement("		throw new BadLinkException(link);");
	v.addElement("	}");	
   // The file holding construct is loaded only when the Id reports it is not loaded yet, so
   // repeated calls on a loaded Id do no I/O.
   v.addElement("   if (!construct.isLoaded())");
   v.addElement("      demandLoad(construct);");
	v.addElement("	Relationships.instance().add(construct, link, associated);");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method adds a construct of the given type to the construct");
	v.addElement(" * corresponding to the construct Id.  The name parameter may be null.");
	v.addElement(" * The Id that is returned is the Id corresponding to the new construct.");
	v.addElement(" *");
	v.addElement(" * If construct or type is null, a NullParameterException is thrown.");
	v.addElement(" * If the id is not valid (for instance, because the construct");
	v.addElement(" * corresponding to it was deleted), then a BadIdException is");
	v.addElement(" * thrown.  If the type is Type.ALL, then a BadTypeException is");
	v.addElement(" * thrown.  If the type is Type.EXTENSION, and the construct is not");
	v.addElement(" * Type.XMI_EXTENSION or Type.EXTENSION, a BadContainerException is");
	v.addElement(" * thrown.");
	v.addElement(" *");
	v.addElement(" * This method automatically sets up the appropriate associations");
	v.addElement(" * dealing with containment.  For example, for most model constructs,");
	v.addElement(" * their container can be retrieved by using the NAMESPACE association.");
	v.addElement(" * The OWNED_ELEMENT association can be used to get most of the");
	v.addElement(" * contained model constructs for a given construct.  Please refer");
	v.addElement(" * to the Model Semantics document for more detail about the");
	v.addElement(" * containment associations in the Model metamodel.");
	v.addElement(" *");
	v.addElement(" * This method does not check whether it is semantically correct to");
	v.addElement(" * add a construct of the given type to the given construct.  It also");
	v.addElement(" * does not check the name; it is possible to create multiple constructs");
	v.addElement(" * with the same name.");
	v.addElement(" *");
	v.addElement(" * @return Id");
	v.addElement(" * @param construct Id");
	v.addElement(" * @param type Type");
	v.addElement(" * @param name java.lang.String");
	v.addElement(" * @exception NullParameterException If construct");
	v.addElement(" *                                or type is null.");
	v.addElement(" * @exception BadIdException If id is illegal");
	v.addElement(" * @exception BadTypeException If type is Type.ALL");
	v.addElement(" * @exception BadContainerException");
	v.addElement(" */");
	// This three-argument add always passes containerLink = true, so both the containment link and
	// the link back to the container are recorded.
	v.addElement("public Id add(Id construct, Type type, String name) throws ModelException {");
	v.addElement("   return add(construct, type, name, true);");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method adds a construct of the given type to the construct");
	v.addElement(" * corresponding to the construct Id.  The name parameter may be null.");
	v.addElement(" * The Id that is returned is the Id corresponding to the new construct.");
	v.addElement(" *");
	v.addElement(" * If construct or type is null, a NullParameterException is thrown.");
	v.addElement(" * If the id is not valid (for instance, because the construct");
	v.addElement(" * corresponding to it was deleted), then a BadIdException is");
	v.addElement(" * thrown.  If the type is Type.ALL, then a BadTypeException is");
	v.addElement(" * thrown.  If the type is Type.EXTENSION, and the construct is not");
	v.addElement(" * Type.XMI_EXTENSION or Type.EXTENSION, a BadContainerException is");
	v.addElement(" * thrown.");
	v.addElement(" *");
	v.addElement(" * This method automatically sets up the appropriate associations");
	v.addElement(" * dealing with containment according to the last input parameter.  If it");
	v.addElement(" * is true, both the containment link and the link to the container are");
	v.addElement(" * added to the model; if it is false, only the containment link is added.");
	v.addElement(" * It is recommended that users use the \"true\" option unless it is absolutely");
	v.addElement(" * required for efficiency.");
	v.addElement(" *");
	v.addElement(" * This method does not check whether it is semantically correct to");
	v.addElement(" * add a construct of the given type to the given construct.  It also");
	v.addElement(" * does not check the name; it is possible to create multiple constructs");
	v.addElement(" * with the same name.");
	v.addElement(" *");
	v.addElement(" * @return com.ibm.psh.xmi.Id");
	v.addElement(" * @param construct com.ibm.psh.xmi.Id");
	v.addElement(" * @param type com.ibm.psh.xmi.Type");
	v.addElement(" * @param name java.lang.String");
	v.addElement(" * @param containerLink boolean");
	v.addElement(" * @exception com.ibm.psh.xmi.NullParameterException If construct");
	v.addElement(" *                                or type is null.");
	v.addElement(" * @exception com.ibm.psh.xmi.BadIdException If id is illegal");
	v.addElement(" * @exception com.ibm.psh.xmi.BadTypeException If type is Type.ALL");
	v.addElement(" * @exception com.ibm.psh.xmi.BadContainerException");
	v.addElement(" */");
	// Checks run in this order: nulls, Type.ALL, a deleted container, the extension container
	// rule. The container is then demand-loaded, and the new Id comes from the container
	// construct's own add. name is never checked, so null or duplicate names pass through.
	v.addElement("public Id add(Id construct, Type type, String name, boolean containerLink) throws ModelException {");
	v.addElement("	if (log) {");
	v.addElement("		System.out.println(\"\");");
	v.addElement("		System.out.println(\"add method...\");");
	v.addElement("		System.out.println(\"  construct:     \" + construct);");
	v.addElement("		System.out.println(\"  type:          \" + type);");
	v.addElement("		System.out.println(\"  name:          \" + name);");
	v.addElement("		System.out.println(\"  containerLink: \" + containerLink);");
	v.addElement("	}");
	v.addElement("	if (construct == null || type == null) {");
	v.addElement("	   if (log)");
	v.addElement("		 System.out.println(\"Throwing NullParameterException...\");");
	v.addElement("		");
	v.addElement("	   throw new NullParameterException();");
	v.addElement("	}	");
	// Type.ALL is refused here but accepted by get(Id, Type, boolean), where it means every type.
	v.addElement("	if (type == Type.ALL) {");
	v.addElement("		if (log)");
	v.addElement("			System.out.println(\"Throwing BadType Exception\");");
	v.addElement("		throw new BadTypeException(type);");
	v.addElement("	}");
	v.addElement("	");
	v.addElement("	if (construct.isDeleted()) {");
	v.addElement("	   if (log)");
	v.addElement("	      System.out.println(\"Throwing BadIdException...\");");
	v.addElement("	   throw new BadIdException(construct);");
	v.addElement("	}");
	// Adding Type.EXTENSION is allowed only under a container whose construct type is EXTENSION or
	// XMI_EXTENSION. For any other container type, for example a plain model element,
	// BadContainerException is thrown. This reads getConstruct() before the demand-load two lines
	// below.
	v.addElement("   if (type == Type.EXTENSION && construct.getConstruct().getType() != Type.EXTENSION &&");
	v.addElement("       construct.getConstruct().getType() != Type.XMI_EXTENSION) {");
	v.addElement("      if (log)");
	v.addElement("         System.out.println(\"Throwing BadContainerException...\");");
	v.addElement("      throw new BadContainerException();");
	v.addElement("   }");
   v.addElement("   if (!construct.isLoaded())");
   v.addElement("      demandLoad(construct);");
	// The container's construct object creates the new construct and its containment links, and
	// returns the Id that add hands back and logs.
	v.addElement("	Id id = construct.getConstruct().add(construct, type, name, containerLink);");
	v.addElement("	if (log) {");
	v.addElement("	   System.out.println(\"Returning...\");");
	v.addElement("	  System.out.println(\"id: \" + id);");
	v.addElement("   }");
	v.addElement("	");
	v.addElement("	return id;");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method registers the given listener for the given construct.  If the");
	v.addElement(" * type of listener is not supported, a BadListenerException is thrown.  For");
	v.addElement(" * ProgressListeners, construct should be null.");
	v.addElement(" *");
	v.addElement(" * @param construct Id");
	v.addElement(" * @param listener java.util.EventListener");
	v.addElement(" */");
	// Only listener is null-checked; construct may be null, which the emitted Javadoc requires for
	// progress listeners. No deleted check or demand-load happens, and registration goes to the
	// static Listeners.addListener.
	v.addElement("public void addListener(Id construct, EventListener listener) throws ModelException {");
	v.addElement("   if (log) {");
	v.addElement("		System.out.println(\"\");");
	v.addElement("		System.out.println(\"addListener method...\");");
	v.addElement("		System.out.println(\"  construct:     \" + construct);");
	v.addElement("		System.out.println(\"  listener:      \" + listener);");
	v.addElement("   }");
	v.addElement("	if (listener == null) {");
	v.addElement("	   if (log)");
	v.addElement("		 System.out.println(\"Throwing NullParameterException...\");");
	v.addElement("		");
	v.addElement("	   throw new NullParameterException();");
	v.addElement("	}	");
	// Whether the listener type is supported is decided by Listeners.addListener, which is where
	// BadListenerException would come from.
	v.addElement("   Listeners.addListener(construct, listener);");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method is used by the load code to register Ids that have been added");
	v.addElement(" * directly to the session.");
	v.addElement(" *");
	v.addElement(" * @param id Id");
	v.addElement(" */");
	// This package-private method creates the Vector on first use and appends each Id. Because
	// load sets loadIds to null before parsing, the Vector that load returns holds only Ids added
	// during that parse.
	v.addElement("void addToLoadIds(Id id) {");
	v.addElement("   if (loadIds == null)");
	v.addElement("      loadIds = new Vector();");
	v.addElement("   loadIds.addElement(id);");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method checks one or more constructs for semantic errors.");
	v.addElement(" *");
	v.addElement(" * @param construct Id");
	v.addElement(" * @param recursive boolean");
	v.addElement(" * @exception ModelException The exception description.");
	v.addElement(" */");
	v.addElement("public void check(Id construct, boolean recursive) throws ModelException {");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method is invoked by the model component to reset the component to");
	v.addElement(" * its iniial state.");
	v.addElement(" */");
	// Resets the singleton slot and the three flags. loadIds and filePath stay on the old object,
	// but the next instance() call builds a new Model whose constructor starts loadIds at null, so
	// callers see a fresh state through instance().
	v.addElement("void clear() {");
	v.addElement("   instance = null;");
	v.addElement("   log        = false;");
	v.addElement("   saveMemory = false;");
	v.addElement("   started    = false;");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method creates an Id object for a construct of the given type.  It");
	v.addElement(" * does not add the construct to any other construct in the model, including");
	v.addElement(" * the session.");
	v.addElement(" *");
	v.addElement(" * If the type is not the type of a construct, a BadTypeException is thrown.");
	v.addElement(" *");
	v.addElement(" * @param type Type");
	v.addElement(" * @exception BadTypeException");
	v.addElement(" */");
	// Creates an Id that is not attached to the session or to any container. There is no deleted
	// or loaded check because no existing Id is involved.
	v.addElement("public Id create(Type type) throws ModelException {");
	v.addElement("   if (log) {");
	v.addElement("      System.out.println(\"\");");
	v.addElement("      System.out.println(\"Create function...\");");
	v.addElement("      System.out.println(\"  type: \" + type);");
	v.addElement("   }");
	v.addElement("   if (type == null) {");
	v.addElement("      if (log)");
	v.addElement("         System.out.println(\"Throwing NullParameterException...\");");
	v.addElement("      throw new NullParameterException();");
	v.addElement("   }");
	// Construct.factory returns null for a type that has no construct class, and that null is
	// turned into BadTypeException instead of being wrapped in an Id.
	v.addElement("   Construct c = Construct.factory(type);");
	v.addElement("   if (c == null) {");
	v.addElement("      if (log)");
	v.addElement("         System.out.println(\"Throwing BadTypeException for type: \" + type);");
	v.addElement("      throw new BadTypeException(type);");
	v.addElement("   }");
	v.addElement("   Id id = new Id(c);");
	v.addElement("   if (log) {");
	v.addElement("      System.out.println(\"Returning...\");");
	v.addElement("      System.out.println(\"id: \" + id);");
	v.addElement("   }");
	v.addElement("   return id;");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method deletes the construct corresponding to the given id.  All");
	v.addElement(" * associations between that construct and other constructs are deleted.");
	v.addElement(" * Any constructs contained in the given construct are deleted as well.");
	v.addElement(" * The Vector contains the Ids of all constructs that were deleted.");
	v.addElement(" *");
	v.addElement(" * If construct is null, a NullParameterException is thrown.  If construct");
	v.addElement(" * is illegal, a BadIdException is thrown.");
	v.addElement(" *");
	v.addElement(" * Deleting the session will remove all constructs from the session and");
	v.addElement(" * remove any files that contain Model data if the model is running in");
	v.addElement(" * \"save memory\" mode.");
	v.addElement(" *");
	v.addElement(" * @return Vector");
	v.addElement(" * @param construct Id");
	v.addElement(" * @exception ModelException The exception description.");
	v.addElement(" */");
	// After the null and deleted checks and a possible demand-load, the construct's own delete
	// removes it. The Vector it returns, which may be null, is logged and returned unchanged.
	v.addElement("public Vector delete(Id construct) throws ModelException {");
	v.addElement("	if (log) {");
	v.addElement("	   System.out.println(\"\");");
	v.addElement("	   System.out.println(\"delete function...\");");
	v.addElement("	   System.out.println(\"  construct: \" + construct);");
	v.addElement("	}");
	v.addElement("	if (construct == null) {");
	v.addElement("		if (log)");
	v.addElement("		   System.out.println(\"Throwing NullParameterException...\");");
	v.addElement("		throw new NullParameterException();");
	v.addElement("	}");
	v.addElement("	if (construct.isDeleted()) {");
	v.addElement("		if (log)");
	v.addElement("		   System.out.println(\"Throwing BadIdException...\");");
	v.addElement("		throw new BadIdException(construct);");
	v.addElement("	}");
	v.addElement("	");
   v.addElement("   if (!construct.isLoaded())");
   v.addElement("      demandLoad(construct);");
	v.addElement("	Vector deleted = construct.getConstruct().delete(construct);");
	v.addElement("	if (log && deleted != null) {");
	v.addElement("		System.out.println(\"Returning...\");");
	v.addElement("		for (int i = 0; i < deleted.size(); ++i)");
	v.addElement("			System.out.println(\"id: \" + deleted.elementAt(i));");
	v.addElement("	}");
	// This branch only prints "Returning..." when nothing came back, so the log shows the same
	// marker whether or not the result is null.
	v.addElement("	else if (log && deleted == null)");
	v.addElement("		System.out.println(\"Returning...\");");
	v.addElement("	return deleted;");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method deletes an association in the model between the constructs");
	v.addElement(" * corresponding to the construct Id and the associated Id.  It does not");
	v.addElement(" * delete the constructs, just their association.");
	v.addElement(" *");
	v.addElement(" * If any of the parameters are null, a NullParameterException is thrown.");
	v.addElement(" * If the construct or associated Id are illegal, a BadIdException is");
	v.addElement(" * thrown.  If the given association does not exist between the construct");
	v.addElement(" * and associated, a NoLinkException is thrown.");
	v.addElement(" *");
	v.addElement(" * @param construct Id");
	v.addElement(" * @param link Link");
	v.addElement(" * @param associatedId Id");
	v.addElement(" * @exception NullParameterException");
	v.addElement(" * @exception BadIdException");
	v.addElement(" * @exception BadLinkException");
	v.addElement(" * @exception DuplicateException");
	v.addElement(" * @exception NoLinkException");
	v.addElement(" */");
	// Mirrors add(Id, Link, Id) check for check, including refusing Link.ALL. It ends in
	// Relationships.remove instead of add, so only the association goes away and both constructs
	// remain.
	v.addElement("public void delete(Id construct, Link link, Id associated) throws ModelException {");
	v.addElement("	if (log) {");
	v.addElement("		System.out.println(\"\");");
	v.addElement("		System.out.println(\"delete function...\");");
	v.addElement("		System.out.println(\"   construct:  \" + construct);");
	v.addElement("		System.out.println(\"   link:       \" + link);");
	v.addElement("		System.out.println(\"   associated: \" + associated);");
	v.addElement("	}");
	v.addElement("	if (construct == null || link == null || associated == null) {");
	v.addElement("		if (log)");
	v.addElement("			System.out.println(\"Throwing NullParameterException...\");");
	v.addElement("		throw new NullParameterException();");
	v.addElement("	}");
	v.addElement("	if (construct.isDeleted()) {");
	v.addElement("		if (log)");
	v.addElement("			System.out.println(\"Throwing BadIdException...\");");
	v.addElement("		throw new BadIdException(construct);");
	v.addElement("	}");
	v.addElement("	if (associated.isDeleted()) {");
	v.addElement("		if (log)");
	v.addElement("			System.out.println(\"Throwing BadIdException...\");");
	v.addElement("		throw new BadIdException(associated);");
	v.addElement("	}");
	v.addElement("	if (link == Link.ALL) {");
	v.addElement("		if (log)");
	v.addElement("			System.out.println(\"Throwing BadLinkException...\");");
	v.addElement("		throw new BadLinkException(link);");
	v.addElement("	}");
   v.addElement("   if (!construct.isLoaded())");
   v.addElement("      demandLoad(construct);");
	v.addElement("	Relationships.instance().remove(construct, link, associated);");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method is used internally by the model component to load a file");
	v.addElement(" * when an Id is accessed that is not loaded.");
	v.addElement(" *");
	v.addElement(" * @param id Id");
	v.addElement(" */");
	// Turns an Id's href into the file part and loads it with a fresh warnings Vector, option
	// DEFAULT and validation on. Because load resets loadIds, any demand-load triggered inside an
	// API call replaces what getLoadIds reports.
	v.addElement("void demandLoad(Id id) throws ModelException {");
	// The href is cut at the first "|", or at the first "#" if there is no "|". For example,
	// "models/a.xmi|b#c" gives "models/a.xmi" (index 12), and "a.xmi#id7" gives "a.xmi". An href
	// with neither character is loaded whole.
	v.addElement("   String p = id.getHref();");
	v.addElement("   int index = p.indexOf(\"|\");");
	v.addElement("   if (index == -1)");
	v.addElement("     index = p.indexOf(\"#\");");
	v.addElement("   if (index != -1)");
	v.addElement("      p = p.substring(0, index);");
	v.addElement("   try {");
	v.addElement("      load(p, new Vector(), Model.DEFAULT, true);");
	v.addElement("   }");
	// load declares Exception, so a ModelException passes through unchanged and anything else,
	// such as a parser or I/O error, is wrapped in LoadException to fit this method's throws
	// ModelException.
	v.addElement("   catch (Exception e) {");
	v.addElement("      if (e instanceof ModelException)");
	v.addElement("         throw (ModelException) e;");
	v.addElement("      else");
	v.addElement("         throw new LoadException(e);");
	v.addElement("   }");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method takes an api call in the form of a string and invokes an");
	v.addElement(" * API method.  This method enables scripting for the model component.");
	v.addElement(" * The output from the API is converted to a string.");
	v.addElement(" *");
	v.addElement(" * The input string should have the following general format:  methodName");
	v.addElement(" * parameters.  \"methodName\" is one of the following:  add, delete, del,");
	v.addElement(" * set, get.  For each method, the \"parameters\" part of the string provides");
	v.addElement(" * the input parameter values.");
	v.addElement(" *");
	v.addElement(" * When invoking add, the second word should be either the uuid or id of the");
	v.addElement(" * construct to add to, the third word should be the name of the construct");
	v.addElement(" * type to add, and, optionally, the fourth word should be the name of the");
	v.addElement(" * new construct.");
	v.addElement(" *");
	v.addElement(" * @return java.lang.String");
	v.addElement(" * @param call java.lang.String");
	v.addElement(" */");
	// Passes the whole script string to the StringAPI singleton and returns its string result.
	// There is no logging, argument check or checked exception here, so parsing the call and
	// reporting errors are left to StringAPI.
	v.addElement("public String execute(String call) {");
	v.addElement("	return StringAPI.instance().execute(call);");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method returns a vector of Ids corresponding to constructs that are");
	v.addElement(" * associated with the given construct through the given association.");
	v.addElement(" *");
	v.addElement(" * If there are no constructs associated with the given one with the given");
	v.addElement(" * association, this method returns null.");
	v.addElement(" *");
	v.addElement(" * If recursive is true, all constructs directly or indirectly associated");
	v.addElement(" * with the given construct are returned; otherwise, only the directly");
	v.addElement(" * associated constructs are returned.");
	v.addElement(" *");
	v.addElement(" * If construct or association is null, a NullParameterException is thrown.");
	v.addElement(" * If construct is an illegal Id, a BadIdException is thrown.");
	v.addElement(" *");
	v.addElement(" * @return java.util.Vector");
	v.addElement(" * @param construct Id");
	v.addElement(" * @param link Link");
	v.addElement(" * @param recursive java.lang.boolean");
	v.addElement(" * @exception NullParameterException");
	v.addElement(" * @exception BadIdException");
	v.addElement(" */");
	// After the null, deleted and load steps, the linked Ids come straight from Relationships.get;
	// recursive is passed through to decide whether indirectly linked constructs are included.
	v.addElement("public Vector get(Id construct, Link link, boolean recursive) throws ModelException {");
	v.addElement("	if (log) {");
	v.addElement("	   System.out.println(\"\");");
	v.addElement("	   System.out.println(\"Get function...\");");
	v.addElement("	   System.out.println(\"    construct: \" + construct);");
	v.addElement("	   System.out.println(\"    link:      \" + link);");
	v.addElement("	   System.out.println(\"    recursive: \" + recursive);");
	v.addElement("	}");
	v.addElement("	if (construct == null || link == null) {");
	v.addElement("		if (log)");
	v.addElement("		   System.out.println(\"Throwing NullParameterException...\");");
	v.addElement("		");
	v.addElement("	    throw new NullParameterException();");
	v.addElement("	}");
	v.addElement("	if (construct.isDeleted()) {");
	v.addElement("	  if (log)");
	v.addElement("		 System.out.println(\"Throwing BadIdException...\");");
	v.addElement("		");
	v.addElement("	  throw new BadIdException(construct);");
	v.addElement("   }");
   v.addElement("   if (!construct.isLoaded())");
   v.addElement("      demandLoad(construct);");
	v.addElement("	Vector v = Relationships.instance().get(construct, link, recursive);");
	v.addElement("	if (log) {");
	v.addElement("		if (v == null)");
	v.addElement("		   System.out.println(\"Returning null...\");");
	v.addElement("		else {");
	v.addElement("			System.out.println(\"Returning...\");");
	v.addElement("			for (int i = 0; i < v.size(); ++i)");
	v.addElement("				System.out.println(\"id: \" + v.elementAt(i));");
	v.addElement("		}");
	v.addElement("	}");
	v.addElement("	");
	v.addElement("	return v;");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method returns the value of the given property for the given");
	v.addElement(" * construct corresponding to the given Id.  It returns null if there is no");
	v.addElement(" * such property for the given construct.");
	v.addElement(" *");
	v.addElement(" * If construct or property is null, a NullParameterException is thrown.  If");
	v.addElement(" * construct is an illegal Id, a BadIdException is thrown.");
	v.addElement(" *");
	v.addElement(" * @return java.lang.String");
	v.addElement(" * @param construct Id");
	v.addElement(" * @param property Property");
	v.addElement(" * @exception NullParameterException");
	v.addElement(" * @exception BadIdException");
	v.addElement(" */");
	// Reads a property value through Properties after the usual checks. A property whose isClass()
	// is true is refused with BadPropertyException before any demand-load happens.
	v.addElement("public String get(Id construct, Property property) throws ModelException {");
	v.addElement("	if (log) {");
	v.addElement("	   System.out.println(\"\");");
	v.addElement("	   System.out.println(\"Get function...\");");
	v.addElement("	   System.out.println(\"    construct: \" + construct);");
	v.addElement("	   System.out.println(\"    property: \" + property);");
	v.addElement("	}");
	v.addElement("	if (construct == null || property == null) {");
	v.addElement("		if (log)");
	v.addElement("		   System.out.println(\"Throwing NullParameterException...\");");
	v.addElement("		");
	v.addElement("	    throw new NullParameterException();");
	v.addElement("	}");
	v.addElement("	if (construct.isDeleted()) {");
	v.addElement("		if (log)");
	v.addElement("		   System.out.println(\"Throwing BadIdException...\");");
	v.addElement("		");
	v.addElement("		   throw new BadIdException(construct);");
	v.addElement("	}");
	v.addElement("	if (property.isClass()) {");
	v.addElement("		if (log)");
	v.addElement("		   System.out.println(\"Throwing BadPropertyException...\");");
	v.addElement("		");
	v.addElement("		   throw new BadPropertyException(property);");
	v.addElement("	}");
   v.addElement("   if (!construct.isLoaded())");
   v.addElement("      demandLoad(construct);");
	v.addElement("	String value = Properties.instance().getProperty(construct, property);");
	// This if has no braces, so the following else binds to the inner if (value == null). Nothing
	// prints when log is false, and with logging on a non-null value is shown in quotes.
	v.addElement("	if (log)");
	v.addElement("		if (value == null)");
	v.addElement("			System.out.println(\"value: \" + value);");
	v.addElement("		else");
	v.addElement("			System.out.println(\"value: '\" + value + \"'\");");
	v.addElement("		");
	v.addElement("	return value;");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method returns constructs of the given type contained in the");
	v.addElement(" * container that satisfy the criteria specified in the criteria");
	v.addElement(" * parameter.  If there are no such types, it returns null.");
	v.addElement(" *");
	v.addElement(" * @return java.util.Vector");
	v.addElement(" * @param container Id");
	v.addElement(" * @param type Type");
	v.addElement(" * @param criteria java.util.Vector");
	v.addElement(" * @param recursive boolean");
	v.addElement(" * @exception ModelException The exception description.");
	v.addElement(" */");
	// Unlike the other getters, this one validates criteria against the container's construct
	// before demand-loading. It then collects constructs of the given type and narrows them with
	// filterCriteria.
	v.addElement("public Vector get(Id container, Type type, Vector criteria, boolean recursive) throws ModelException {");
	v.addElement("	if (log) {");
	v.addElement("	   System.out.println(\"\");");
	v.addElement("	   System.out.println(\"Get function...\");");
	v.addElement("	   System.out.println(\"    container: \" + container);");
	v.addElement("	   System.out.println(\"    type: \" + type);");
	v.addElement("	   System.out.println(\"    criteria: \" + criteria);");
	v.addElement("	   System.out.println(\"    recursive: \" + recursive);");
	v.addElement("	}");
	v.addElement("	if (container == null || type == null) {");
	v.addElement("		if (log)");
	v.addElement("		   System.out.println(\"Throwing NullParameterException...\");");
	v.addElement("		");
	v.addElement("	    throw new NullParameterException();");
	v.addElement("	}");
	v.addElement("	if (container.isDeleted()) {");
	v.addElement("		if (log)");
	v.addElement("		   System.out.println(\"Throwing BadIdException...\");");
	v.addElement("		");
	v.addElement("		throw new BadIdException(container);");
	v.addElement("	}");
   // checkCriteria runs on getConstruct() before the load below, so a bad criteria Vector fails
   // with BadCriteriaException without loading the container's file.
   v.addElement("   if (!container.getConstruct().checkCriteria(criteria)) {");
   v.addElement("      if (log)");
   v.addElement("         System.out.println(\"Throwing BadCriteriaException...\");");
   v.addElement("      throw new BadCriteriaException();");
   v.addElement("   }");
   v.addElement("   if (!container.isLoaded())");
   v.addElement("      demandLoad(container);");
	// getType gathers the matching contained constructs, directly or recursively; the next line
	// replaces that result with the subset that passes filterCriteria.
	v.addElement("	Vector r = container.getConstruct().getType(container, type, recursive);");
	v.addElement("   r = container.getConstruct().filterCriteria(r, criteria);");
	v.addElement("	if (log) {");
	v.addElement("		if (r == null)");
	v.addElement("			System.out.println(\"Returning null...\");");
	v.addElement("		else {");
	v.addElement("			System.out.println(\"Returning...\");");
	v.addElement("			for (int i = 0; i < r.size(); ++i)");
	v.addElement("				System.out.println(\"id: \" + r.elementAt(i));");
	v.addElement("		}		");
	v.addElement("	}			");
	v.addElement("	return r;");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method returns the Id of all constructs contained by the given");
	v.addElement(" * construct of the given type.  Type.ALL can be used to return all");
	v.addElement(" * constructs regardless of type.  If recursive is false, only directly");
	v.addElement(" * contained constructs are returned.  If recursive is true, directly and");
	v.addElement(" * indirectly contained constructs are returned.");
	v.addElement(" *");
	v.addElement(" * If construct or type is null, a NullParameterException is thrown.  If");
	v.addElement(" * construct is illegal, a BadIdException is thrown.");
	v.addElement(" *");
	v.addElement(" * If there are no contained constructs that satisfy the criteria, null is");
	v.addElement(" * returned.");
	v.addElement(" *");
	v.addElement(" * @return java.util.Vector");
	v.addElement(" * @param construct Id");
	v.addElement(" * @param type Type");
	v.addElement(" * @param recursive boolean");
	v.addElement(" * @exception NullParameterException");
	v.addElement(" * @exception BadIdException");
	v.addElement(" */");
	// Same checks as the other getters, then getType on the construct's own object. Type.ALL is
	// passed through here to mean all contained constructs regardless of type.
	v.addElement("public Vector get(Id construct, Type type, boolean recursive) throws ModelException {");
	v.addElement("	if (log) {");
	v.addElement("		System.out.println(\"\");");
	v.addElement("		System.out.println(\"Get function...\");");
	v.addElement("		System.out.println(\"  construct: \" + construct);");
	v.addElement("		System.out.println(\"  type: \" + type);");
	v.addElement("		System.out.println(\"  recursive: \" + recursive);");
	v.addElement("	}");
	v.addElement("	if (construct == null || type == null) {");
	v.addElement("		if (log)");
	v.addElement("		   System.out.println(\"Throwing NullParameterException...\");");
	v.addElement("		throw new NullParameterException();");
	v.addElement("	}");
	v.addElement("	if (construct.isDeleted()) {");
	v.addElement("		if (log)");
	v.addElement("		   System.out.println(\"Throwing BadIdException...\");");
	v.addElement("		throw new BadIdException(construct);");
	v.addElement("	}");
   v.addElement("   if (!construct.isLoaded())");
   v.addElement("      demandLoad(construct);");
	v.addElement("	Vector r = construct.getConstruct().getType(construct, type, recursive);");
	v.addElement("	if (log) {");
	v.addElement("		if (r == null)");
	v.addElement("			System.out.println(\"Returning null...\");");
	v.addElement("		else {");
	v.addElement("			System.out.println(\"Returning...\");");
	v.addElement("			for (int i = 0; i < r.size(); ++i)");
	v.addElement("				System.out.println(\"id: \" + r.elementAt(i));");
	v.addElement("		}		");
	v.addElement("	}			");
	v.addElement("	return r;");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method returns the value of the tag in the default, unnamed set of");
	v.addElement(" * tag-value pairs for the construct. If there is no such tag, null is");
	v.addElement(" * returned.");
	v.addElement(" *");
	v.addElement(" * If the construct or tag is null, a NullParameterException is thrown.  If");
	v.addElement(" * the construct is an illegal Id, a BadIdException is thrown.");
	v.addElement(" *");
	v.addElement(" * @return java.lang.String");
	v.addElement(" * @param construct Id");
	v.addElement(" * @param tag java.lang.String");
	v.addElement(" * @exception NullParameterException");
	v.addElement(" * @exception BadIdException");
	v.addElement(" */");
	// Reads a tag from the default unnamed set, which the model addresses as the set name "";
	// get(Id, String, String) with a null or "" set gives the same result.
	v.addElement("public String get(Id construct, String tag) throws ModelException {");
	v.addElement("	if (log) {");
	v.addElement("		System.out.println(\"\");");
	v.addElement("		System.out.println(\"Get function...\");");
	v.addElement("		System.out.println(\"  construct: \" + construct);");
	v.addElement("		System.out.println(\"  tag: \" + tag);");
	v.addElement("	}");
	v.addElement("	if (construct == null || tag == null) {");
	v.addElement("		if (log)");
	v.addElement("		   System.out.println(\"Throwing NullParameterException...\");");
	v.addElement("		throw new NullParameterException();");
	v.addElement("	}");
	v.addElement("	if (construct.isDeleted()) {");
	v.addElement("		if (log)");
	v.addElement("		   System.out.println(\"Throwing BadIdException...\");");
	v.addElement("		throw new BadIdException(construct);");
	v.addElement("	}");
   v.addElement("   if (!construct.isLoaded())");
   v.addElement("      demandLoad(construct);");
	v.addElement("	String value = Properties.instance().getTag(construct, \"\", tag);");
	v.addElement("	if (log) {");
	v.addElement("	  if (value == null)");
	v.addElement("		 System.out.println(\"value: null\");");
	v.addElement("	  else");
	v.addElement("	  	   System.out.println(\"value: '\" + value + \"'\");");
   v.addElement("   }");
	v.addElement("	  	");
	v.addElement("	return value;");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method returns the value of the tag in the given named set of");
	v.addElement(" * tag-value pairs.  If the set is null or \"\", the default, unnamed set of");
	v.addElement(" * tag-value pairs is used.");
	v.addElement(" *");
	v.addElement(" * If the construct or tag is null, a NullParameterException is thrown.  If");
	v.addElement(" * the construct is an illegal Id, a BadIdException is thrown.");
	v.addElement(" *");
	v.addElement(" * @return java.lang.String");
	v.addElement(" * @param construct Id");
	v.addElement(" * @param set java.lang.String");
	v.addElement(" * @param tag java.lang.String");
	v.addElement(" * @exception NullParameterException");
	v.addElement(" * @exception BadIdException");
	v.addElement(" */");
	// set may be null, but tag may not. A null set is changed to "" after the deleted check, so it
	// reaches Properties as the default unnamed set.
	v.addElement("public String get(Id construct, String set, String tag) throws ModelException {");
	v.addElement("	if (log) {");
	v.addElement("		System.out.println(\"\");");
	v.addElement("		System.out.println(\"Get function...\");");
	v.addElement("		System.out.println(\"  construct: \" + construct);");
	v.addElement("		System.out.println(\"  set: \" + set);");
	v.addElement("		System.out.println(\"  tag: \" + tag);");
	v.addElement("	}");
	v.addElement("	if (construct == null || tag == null) {");
	v.addElement("		if (log)");
	v.addElement("		   System.out.println(\"Throwing NullParameterException...\");");
	v.addElement("		throw new NullParameterException();");
	v.addElement("	}");
	v.addElement("	if (construct.isDeleted()) {");
	v.addElement("		if (log)");
	v.addElement("		   System.out.println(\"Throwing BadIdException...\");");
	v.addElement("		throw new BadIdException(construct);");
	v.addElement("	}");
	v.addElement("	if (set == null)");
	v.addElement("		set = \"\";");
   v.addElement("   if (!construct.isLoaded())");
   v.addElement("      demandLoad(construct);");
	v.addElement("	String value = Properties.instance().getTag(construct, set, tag);");
	v.addElement("	if (log)");
	v.addElement("		if (value == null)");
	v.addElement("			System.out.println(\"value: \" + value);");
	v.addElement("		else");
	v.addElement("			System.out.println(\"value: '\" + value + \"'\");");
	v.addElement("			");
	v.addElement("	return value;");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method gets the file path.");
	v.addElement(" *");
	v.addElement(" * @return java.lang.String");
	v.addElement(" */");
	v.addElement("public String getFilePath() {");
	v.addElement("   return filePath;");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method returns all links for the given construct to other constructs.");
	v.addElement(" * If there are no links for the construct, this method returns null.");
	v.addElement(" *");
	v.addElement(" * If construct is null, a NullParameterException is thrown.  If construct");
	v.addElement(" * is an illegal id, a BadIdException is thrown.");
	v.addElement(" *");
	v.addElement(" * @return java.util.Vector");
	v.addElement(" * @param construct Id");
	v.addElement(" * @exception NullParameterException");
	v.addElement(" * @exception BadIdException");
	v.addElement(" */");
	// Returns whatever Relationships.getLinks gives for the construct after the usual null,
	// deleted and demand-load steps; the log lists each link when the result is non-null.
	v.addElement("public Vector getLinks(Id construct) throws ModelException {");
	v.addElement("	if (log) {");
	v.addElement("		System.out.println(\"\");");
	v.addElement("		System.out.println(\"Get links...\");");
	v.addElement("		System.out.println(\"  construct: \" + construct);");
	v.addElement("	}");
	v.addElement("	if (construct == null) {");
	v.addElement("		if (log)");
	v.addElement("		   System.out.println(\"Throwing NullParameterException...\");");
	v.addElement("		throw new NullParameterException();");
	v.addElement("	}");
	v.addElement("	if (construct.isDeleted()) {");
	v.addElement("		if (log)");
	v.addElement("		   System.out.println(\"Throwing BadIdException...\");");
	v.addElement("		throw new BadIdException(construct);");
	v.addElement("	}");
   v.addElement("   if (!construct.isLoaded())");
   v.addElement("      demandLoad(construct);");
   v.addElement("   Vector l = Relationships.instance().getLinks(construct);");
	v.addElement("	if (log) {");
	v.addElement("		if (l == null)");
	v.addElement("			System.out.println(\"Returning null...\");");
	v.addElement("		else {");
	v.addElement("			System.out.println(\"Returning...\");");
	v.addElement("			for (int i = 0; i < l.size(); ++i)");
	v.addElement("				System.out.println(\"link: \" + l.elementAt(i));");
	v.addElement("		}		");
	v.addElement("	}			");
	v.addElement("	return l;");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method returns a vector of Ids for top-level model constructs that");
	v.addElement(" * were loaded during the last load.  If no constructs were loaded, it returns");
	v.addElement(" * null.");
	v.addElement(" *");
	v.addElement(" * You can use this method to clean-up after a load that did not complete because");
	v.addElement(" * of an error.  If you delete each id that is in the vector, you will delete all");
	v.addElement(" * constructs that were loaded.");
	v.addElement(" *");
	v.addElement(" * @return java.util.Vector");
	v.addElement(" */");
	// Returns the loadIds field itself, the same Vector that load returned and addToLoadIds
	// appends to, or null when nothing was loaded or no load has run.
	v.addElement("public Vector getLoadIds() {");
	v.addElement("   return loadIds;");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * Accessor method for log.");
	v.addElement(" *");
	v.addElement(" * @return boolean");
	v.addElement(" */");
	v.addElement("public boolean getLog() {");
	v.addElement("	return log;");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method returns all properties for the given construct that currently");
	v.addElement(" * have values.  If there are no such properties, null is returned.");
	v.addElement(" *");
	v.addElement(" * If construct is null, a NullParameterException is thrown.  If construct");
	v.addElement(" * is an illegal id, a BadIdException is thrown.");
	v.addElement(" *");
	v.addElement(" * @return java.util.Vector");
	v.addElement(" * @param construct Id");
	v.addElement(" * @exception NullParameterException");
	v.addElement(" * @exception BadIdException");
	v.addElement(" */");
	// Returns the properties that Properties.getProperties reports for the construct after the
	// usual null, deleted and demand-load steps; a null result is logged as "Returning null...".
	v.addElement("public Vector getProperties(Id construct) throws ModelException {");
	v.addElement("	if (log) {");
	v.addElement("		System.out.println(\"\");");
	v.addElement("		System.out.println(\"Get properties...\");");
	v.addElement("		System.out.println(\"  construct: \" + construct);");
	v.addElement("	}");
	v.addElement("	if (construct == null) {");
	v.addElement("		if (log)");
	v.addElement("		   System.out.println(\"Throwing NullParameterException...\");");
	v.addElement("		throw new NullParameterException();");
	v.addElement("	}");
	v.addElement("	if (construct.isDeleted()) {");
	v.addElement("		if (log)");
	v.addElement("		   System.out.println(\"Throwing BadIdException...\");");
	v.addElement("		throw new BadIdException(construct);");
	v.addElement("	}");
   v.addElement("   if (!construct.isLoaded())");
   v.addElement("      demandLoad(construct);");
   v.addElement("   Vector p = Properties.instance().getProperties(construct);");
	v.addElement("	if (log) {");
	v.addElement("		if (p == null)");
	v.addElement("			System.out.println(\"Returning null...\");");
	v.addElement("		else {");
	v.addElement("			System.out.println(\"Returning...\");");
	v.addElement("			for (int i = 0; i < p.size(); ++i)");
	v.addElement("				System.out.println(\"property: \" + p.elementAt(i));");
	v.addElement("		}		");
	v.addElement("	}			");
	v.addElement("	return p;");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method returns the Id corresponding to the session object.  The");
	v.addElement(" * session object contains all of the constructs in the model component.");
	v.addElement(" *");
	v.addElement(" * @return Id");
	v.addElement(" */");
	// Marks the model as started before returning the session Id. From then on setSaveMemory
	// throws SaveMemoryException. The emitted save methods call getSession for each construct they
	// check, so saving also sets started.
	v.addElement("public Id getSession() {");
	v.addElement("   started = true;");
	v.addElement("	return Relationships.instance().getSessionId();");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method returns the names of sets of tag-value pairs for the given");
	v.addElement(" * construct, including the default set.  It only returns sets that");
	v.addElement(" * have tag-value pairs.  If there are no such sets, it returns null.");
	v.addElement(" *");
	v.addElement(" * If construct is null, a NullParameterException is thrown.  If");
	v.addElement(" * construct is an illegal Id, a BadIdException is thrown.");
	v.addElement(" *");
	v.addElement(" * @return java.util.Vector");
	v.addElement(" * @param construct Id");
	v.addElement(" * @exception ModelException");
	v.addElement(" */");
	// Lists the tag-value set names through Properties.getSets after the usual checks. The emitted
	// Javadoc says the default set is included among the names.
	v.addElement("public Vector getSets(Id construct) throws ModelException {");
	v.addElement("	if (log) {");
	v.addElement("		System.out.println(\"\");");
	v.addElement("		System.out.println(\"Get sets...\");");
	v.addElement("		System.out.println(\"  construct: \" + construct);");
	v.addElement("	}");
	v.addElement("	if (construct == null) {");
	v.addElement("		if (log)");
	v.addElement("		   System.out.println(\"Throwing NullParameterException...\");");
	v.addElement("		throw new NullParameterException();");
	v.addElement("	}");
	v.addElement("	if (construct.isDeleted()) {");
	v.addElement("		if (log)");
	v.addElement("		   System.out.println(\"Throwing BadIdException...\");");
	v.addElement("		throw new BadIdException(construct);");
	v.addElement("	}");
   v.addElement("   if (!construct.isLoaded())");
   v.addElement("      demandLoad(construct);");
   v.addElement("   Vector s = Properties.instance().getSets(construct);");
	v.addElement("	if (log) {");
	v.addElement("		if (s == null)");
	v.addElement("			System.out.println(\"Returning null...\");");
	v.addElement("		else {");
	v.addElement("			System.out.println(\"Returning...\");");
	v.addElement("			for (int i = 0; i < s.size(); ++i)");
	v.addElement("				System.out.println(\"set: '\" + s.elementAt(i) + \"'\");");
	v.addElement("		}		");
	v.addElement("	}			");
	v.addElement("	return s;");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method returns the names of tags for all tag-value pairs in the given");
	v.addElement(" * set of tag-value pairs.  If there are no tag-value pairs in the given");
	v.addElement(" * set, null is returned.");
	v.addElement(" *");
	v.addElement(" * If construct is null, a NullParameterException is thrown.  If construct");
	v.addElement(" * is an illegal id, a BadIdException is thrown.");
	v.addElement(" *");
	v.addElement(" * @return java.util.Vector");
	v.addElement(" * @param construct Id");
	v.addElement(" * @param set java.lang.String");
	v.addElement(" * @exception ModelException");
	v.addElement(" */");
	// set is passed to Properties.getTags as given. Unlike get(Id, String, String) and set(Id,
	// String, String, String), a null set is not replaced by "" here.
	v.addElement("public Vector getTags(Id construct, String set) throws ModelException {");
	v.addElement("	if (log) {");
	v.addElement("		System.out.println(\"\");");
	v.addElement("		System.out.println(\"Get tags...\");");
	v.addElement("		System.out.println(\"  construct: \" + construct);");
	v.addElement("	  System.out.println(\"  set:       \" + \"'\" + set + \"'\");");
	v.addElement("	}");
	v.addElement("	if (construct == null) {");
	v.addElement("		if (log)");
	v.addElement("		   System.out.println(\"Throwing NullParameterException...\");");
	v.addElement("		throw new NullParameterException();");
	v.addElement("	}");
	v.addElement("	if (construct.isDeleted()) {");
	v.addElement("		if (log)");
	v.addElement("		   System.out.println(\"Throwing BadIdException...\");");
	v.addElement("		throw new BadIdException(construct);");
	v.addElement("	}");
   v.addElement("   if (!construct.isLoaded())");
   v.addElement("      demandLoad(construct);");
   v.addElement("   Vector t = Properties.instance().getTags(construct, set);");
	v.addElement("	if (log) {");
	v.addElement("		if (t == null)");
	v.addElement("			System.out.println(\"Returning null...\");");
	v.addElement("		else {");
	v.addElement("			System.out.println(\"Returning...\");");
	v.addElement("			for (int i = 0; i < t.size(); ++i)");
	v.addElement("				System.out.println(\"tag: '\" + t.elementAt(i) + \"'\");");
	v.addElement("		}		");
	v.addElement("	}			");
	v.addElement("	return t;");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method creates a Model object if one does not already exist; otherwise,");
	v.addElement(" * it returns the existing Model object.");
	v.addElement(" *");
	v.addElement(" * @return Model");
	v.addElement(" */");
	// Lazily creates the single Model on first call and returns the same object afterwards, until
	// clear() empties the slot.
	v.addElement("public static Model instance() {");
	v.addElement("	if (instance == null)");
	v.addElement("	  instance = new Model();");
	v.addElement("	return instance;");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method returns the value of the saveMemory flag.");
	v.addElement(" *");
	v.addElement(" * @return boolean");
	v.addElement(" */");
	v.addElement("public boolean isSaveMemory() {");
	v.addElement("	return saveMemory;");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method loads constructs from the given filename into the session.  If");
	v.addElement(" * validate is true, XML validation is performed, otherwise, XML validation");
	v.addElement(" * is not performed. The valid values of option are Model.DEFAULT, Model.TRACK_FILES,");
	v.addElement(" * and Model.LOAD_HEADER.  If option is DEFAULT, the header data will not");
	v.addElement(" * be loaded.  If option is LOAD_HEADER, the XMI header data will be loaded,");
	v.addElement(" * and put in a construct whose type is XMI, but you will not be able to");
	v.addElement(" * determine which constructs were loaded from the file corresponding to the");
	v.addElement(" * XMI header.  If option is TRACK_FILES, the header is loaded and you will be");
	v.addElement(" * able to query the Type.XMI_CONTENT construct within the Type.XMI construct");
	v.addElement(" * for the top-level constructs loaded from the file by using Link.XMI_CONTENT.");
	v.addElement(" * This method returns the Ids of the top-level constructs added to the session");
	v.addElement(" * from the file.  If none are added, null is returned.");
	v.addElement(" *");
	v.addElement(" * If there are errors during parsing, various exceptions may be thrown,");
	v.addElement(" * including SAXExceptions, SAXParserExceptions, java.io exceptions, etc.");
	v.addElement(" * If the parser issues warnings, they are put in the warnings vector if the");
	v.addElement(" * vector is not null.");
	v.addElement(" *");
	v.addElement(" * @param filename java.lang.String");
	v.addElement(" * @param warnings java.lang.String");
	v.addElement(" * @param option int");
	v.addElement(" * @param validate boolean");
	v.addElement(" */");
	// Validates option, resets loadIds, and parses the file with XMILoad. It then returns loadIds,
	// which holds only the Ids recorded during this parse, or null if none were recorded.
	v.addElement("public Vector load(String filename, Vector warnings, int option, boolean validate)");
	v.addElement("                   throws Exception {");
	v.addElement("   if (log) {");
	v.addElement("      System.out.println(\"\");");
	v.addElement("      System.out.println(\"Load function...\");");
	v.addElement("      System.out.println(\"  filename: \" + filename);");
	v.addElement("      System.out.println(\"  warnings: \" + warnings);");
	v.addElement("      System.out.println(\"    option: \" + option);");
	v.addElement("      System.out.println(\"  validate: \" + validate);");
	v.addElement("   }");
	// Any value other than 1, 2 or 3 fails here. For example, option 4 throws
	// BadLoadOptionException before loadIds is touched or a file is opened.
	v.addElement("   if (option != DEFAULT && option != TRACK_FILES && option != LOAD_HEADER) {");
	v.addElement("      if (log)");
	v.addElement("         System.out.println(\"Throwing bad load option exception: \" + option);");
	v.addElement("      throw new BadLoadOptionException(option);");
	v.addElement("   }");
   // The reset must happen before parse so that addToLoadIds, called while parsing, starts a new
   // Vector instead of appending to the Ids from an earlier load.
   v.addElement("   loadIds = null;");
	v.addElement("   XMILoad xl = new XMILoad(filename, warnings, option, validate);");
   v.addElement("   try {");
   v.addElement("      xl.parse();");
   v.addElement("   }");
   // The exception is only logged and rethrown unchanged. loadIds keeps whatever Ids were added
   // before the failure, which is what the emitted getLoadIds Javadoc relies on for cleaning up
   // after a failed load.
   v.addElement("   catch (Exception e) {");
   v.addElement("      if (log)");
   v.addElement("         System.out.println(\"Throwing exception: \" + e);");
   v.addElement("      throw e;");
   v.addElement("   }");
	v.addElement("	if (log) {");
	v.addElement("		if (loadIds == null)");
	v.addElement("			System.out.println(\"Returning null...\");");
	v.addElement("		else {");
	v.addElement("			System.out.println(\"Returning...\");");
	v.addElement("			for (int i = 0; i < loadIds.size(); ++i)");
	v.addElement("				System.out.println(\"id: '\" + loadIds.elementAt(i) + \"'\");");
	v.addElement("		}		");
	v.addElement("	}");
   v.addElement("   return loadIds;			");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method removes a registered listener for the given construct.  If the");
	v.addElement(" * listener is not registered, a ListenerNotFoundException is thrown.");
	v.addElement(" *");
	v.addElement(" * For ProgressListeners, construct should be null.");
	v.addElement(" *");
	v.addElement(" * @param construct Id");
	v.addElement(" * @param listener java.util.EventListener");
	v.addElement(" */");
	// Like addListener, only listener is null-checked and construct may be null; removal and any
	// ListenerNotFoundException come from the static Listeners.removeListener.
	v.addElement("public void removeListener(Id construct, EventListener listener) throws ModelException {");
	v.addElement("   if (log) {");
	v.addElement("		System.out.println(\"\");");
	v.addElement("		System.out.println(\"removeListener method...\");");
	v.addElement("		System.out.println(\"  construct:     \" + construct);");
	v.addElement("		System.out.println(\"  listener:      \" + listener);");
	v.addElement("   }");
	v.addElement("	  if (listener == null) {");
	v.addElement("	    if (log)");
	v.addElement("		   System.out.println(\"Throwing NullParameterException...\");");
	v.addElement("		  ");
	v.addElement("	    throw new NullParameterException();");
	v.addElement("	  }	");
   v.addElement("   Listeners.removeListener(construct, listener);");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method saves the construct and all contained constructs in the given");
	v.addElement(" * filename according to the given save option.");
	v.addElement(" *");
	v.addElement(" * @param construct Id");
	v.addElement(" * @param fileOrDirectory java.lang.String");
	v.addElement(" * @param option int");
	v.addElement(" * @param warnings java.util.Vector");
	v.addElement(" * @exception ModelException The exception description.");
	v.addElement(" */");
	// Wraps the single Id in a one-element Vector and uses the Vector overload. A null construct
	// becomes a null element there, which that overload rejects with NullParameterException.
	v.addElement("public void save(Id construct, String fileOrDirectory, int option, Vector warnings) throws Exception {");
   v.addElement("   Vector v = new Vector(1);");
   v.addElement("   v.addElement(construct);");
	v.addElement("   save(v, fileOrDirectory, option, warnings);");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method saves the construct and all contained constructs in the given");
	v.addElement(" * filename according to the given save option.");
	v.addElement(" *");
	v.addElement(" * @param construct Id");
	v.addElement(" * @param fileOrDirectory java.lang.String");
	v.addElement(" * @param option int");
	v.addElement(" * @exception ModelException The exception description.");
	v.addElement(" */");
	// Passes a new, empty warnings Vector that the caller never sees, so any save warnings from
	// this overload are dropped.
	v.addElement("public void save(Id construct, String fileOrDirectory, int option) throws Exception {");
   v.addElement("   Vector v = new Vector(1);");
   v.addElement("   v.addElement(construct);");
	v.addElement("   save(v, fileOrDirectory, option, new Vector());");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method saves the constructs and all their contained constructs in");
	v.addElement(" * the given filename according to the given save option.  If the option");
	v.addElement(" * is Model.DEFAULT, it saves the model so that it validates against a DTD");
	v.addElement(" * that allows partial models.");
	v.addElement(" *");
	v.addElement(" * @param constructs java.util.Vector");
	v.addElement(" * @param fileOrDirectory java.lang.String");
	v.addElement(" * @param option int");
	v.addElement(" * @exception ModelException The exception description.");
	v.addElement(" */");
	// Same as the four-argument Vector save, with a private warnings Vector that is discarded
	// afterwards.
	v.addElement("public void save(Vector constructs, String fileOrDirectory, int option) throws Exception {");
	v.addElement("   save(constructs, fileOrDirectory, option, new Vector());");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method saves the constructs and all their contained constructs in");
	v.addElement(" * the given filename according to the given save option.  If the option");
	v.addElement(" * is Model.DEFAULT, it saves the model so that it validates against a DTD");
	v.addElement(" * that allows partial models.  The last parameter contains warning messages");
	v.addElement(" * if potential problems were encountered during the save.");
	v.addElement(" *");
	v.addElement(" * @param constructs java.util.Vector");
	v.addElement(" * @param fileOrDirectory java.lang.String");
	v.addElement(" * @param option int");
	v.addElement(" * @param warnings java.util.Vector");
	v.addElement(" * @exception ModelException The exception description.");
	v.addElement(" */");
	// Checks run in this order: nulls, then each construct, then the option. Only after all of
	// them pass is a File built and handed with the constructs to XMISave2.
	v.addElement("public void save(Vector constructs, String fileOrDirectory, int option, Vector warnings) throws Exception {");
	v.addElement("   if (log) {");
   v.addElement("      System.out.println(\"Save function...\");");
   v.addElement("      System.out.println(\"   constructs:      \" + constructs);");
   v.addElement("      System.out.println(\"   fileOrDirectory: \" + fileOrDirectory);");
   v.addElement("      System.out.println(\"            option: \" + option);");
   v.addElement("   }");
   // A null target, a null constructs vector or a null element in it is rejected here. A null
   // warnings vector is allowed and replaced below.
   v.addElement("   if (fileOrDirectory == null || constructs == null || constructs.contains(null)) {");
   v.addElement("      if (log)");
   v.addElement("         System.out.println(\"Throwing null parameter exception...\");");
   v.addElement("      throw new NullParameterException();");
   v.addElement("   }");
   // Each Id is checked in turn. The first one that is the session Id, compared by reference with
   // getSession(), or that is deleted stops the save with BadIdException naming that Id.
   v.addElement("   Enumeration c = constructs.elements();");
   v.addElement("   while (c.hasMoreElements()) {");
   v.addElement("      Id construct = (Id) c.nextElement();");
   v.addElement("      if (construct == getSession() || construct.isDeleted()) {");
   v.addElement("         if (log)");
   v.addElement("            System.out.println(\"Throwing bad id exception: \" + construct);");
   v.addElement("         throw new BadIdException(construct);");
   v.addElement("      }");
   v.addElement("   }");
   // Only DEFAULT (1) is accepted for saving. For example, TRACK_FILES (2) or LOAD_HEADER (3)
   // throws BadSaveOptionException, even though load accepts them.
   v.addElement("   if (option != DEFAULT) {");
   v.addElement("      if (log)");
   v.addElement("         System.out.println(\"Throwing bad save option exception: \" + option);");
   v.addElement("      throw new BadSaveOptionException(option);");
   v.addElement("   }");
   // The File names the output file or directory. In this overload it is the target, and the zip
   // stream argument to XMISave2 is null.
   v.addElement("   File f = null;");
   v.addElement("   try {");
   v.addElement("      f = new File(fileOrDirectory);");
   v.addElement("   }");
   v.addElement("   catch (NullPointerException e) {");
   v.addElement("   }");
   // A caller-supplied warnings Vector collects XMISave2's warnings. A null one is replaced so
   // XMISave2 always gets a Vector, but those warnings are then not visible to the caller.
   v.addElement("   if (warnings == null)");
   v.addElement("      warnings = new Vector();");
   // The file overload passes f and a null zip stream; the zip overload below passes null and zos.
   // The remaining literal arguments are the same in both.
   v.addElement("   XMISave2 xs = new XMISave2(constructs, f, null, option, \"XMI Toolkit\", \"0.8\",");
   v.addElement("                              \"\", \"uml11i.dtd\", warnings);");
   v.addElement("   xs.save();");
   v.addElement("   return;");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method saves the constructs and all their contained constructs in");
	v.addElement(" * the given zip output stream.  Rather than creating new files when \"xmiFile\"");
	v.addElement(" * is encountered, entries are made in the zip output stream for each xmiFile");
	v.addElement(" * value.  The save function will not close the zip output stream, it will simply");
	v.addElement(" * close the entries in the zip file that it makes.");
	v.addElement(" *");
	v.addElement(" * @param constructs java.util.Vector");
	v.addElement(" * @param zos java.util.zip.ZipOutputStream");
	v.addElement(" * @param option int");
	v.addElement(" * @param warnings java.util.Vector");
	v.addElement(" * @exception com.ibm.psh.xmi.ModelException The exception description.");
	v.addElement(" */");
	// Runs the same null, session, deleted and option checks as the file save, with zos required
	// instead of a path. It then calls XMISave2 with a null File and the zip stream.
	v.addElement("public void save(Vector constructs, ZipOutputStream zos, int option, Vector warnings) throws Exception {");
	v.addElement("   if (log) {");
   v.addElement("      System.out.println(\"Save function...\");");
   v.addElement("      System.out.println(\"  constructs: \" + constructs);");
   v.addElement("      System.out.println(\"         zos: \" + \"zos\");");
   v.addElement("      System.out.println(\"      option: \" + option);");
   v.addElement("   }");
   v.addElement("   if (zos == null || constructs == null || constructs.contains(null)) {");
   v.addElement("      if (log)");
   v.addElement("         System.out.println(\"Throwing null parameter exception...\");");
   v.addElement("      throw new NullParameterException();");
   v.addElement("   }");
   v.addElement("   Enumeration c = constructs.elements();");
   v.addElement("   while (c.hasMoreElements()) {");
   v.addElement("      Id construct = (Id) c.nextElement();");
   v.addElement("      if (construct == getSession() || construct.isDeleted()) {");
   v.addElement("         if (log)");
   v.addElement("            System.out.println(\"Throwing bad id exception: \" + construct);");
   v.addElement("         throw new BadIdException(construct);");
   v.addElement("      }");
   v.addElement("   }");
   v.addElement("   if (option != DEFAULT) {");
   v.addElement("      if (log)");
   v.addElement("         System.out.println(\"Throwing bad save option exception: \" + option);");
   v.addElement("      throw new BadSaveOptionException(option);");
   v.addElement("   }");
   v.addElement("   if (warnings == null)");
   v.addElement("      warnings = new Vector();");
   v.addElement("   XMISave2 xs = new XMISave2(constructs, null, zos, option, \"XMI Toolkit\", \"0.8\",");
   v.addElement("                              \"\", \"uml11i.dtd\", warnings);");
   v.addElement("   xs.save();");
   v.addElement("   return;");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method saves the construct and all its contained constructs in");
	v.addElement(" * the given zip output stream.  Rather than creating new files when \"xmiFile\"");
	v.addElement(" * is encountered, entries are made in the zip output stream for each xmiFile");
	v.addElement(" * value.  The save function will not close the zip output stream, it will simply");
	v.addElement(" * close the entries that it makes adds to the zip output stream.");
	v.addElement(" *");
	v.addElement(" * @param construct com.ibm.psh.xmi.Id");
	v.addElement(" * @param zos java.util.zip.ZipOutputStream");
	v.addElement(" * @param option int");
	v.addElement(" * @param warnings java.util.Vector");
	v.addElement(" * @exception Exception");
	v.addElement(" */");
	// Wraps the Id in a one-element Vector and uses the Vector zip overload, passing the caller's
	// warnings Vector through so warnings remain visible.
	v.addElement("public void save(Id construct, ZipOutputStream zos, int option, Vector warnings) throws Exception {");
   v.addElement("   Vector v = new Vector(1);");
   v.addElement("   v.addElement(construct);");
	v.addElement("   save(v, zos, option, warnings);");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method sets the given property of the construct corresponding to the");
	v.addElement(" * given Id.  If value is null, the property is removed from the construct.");
    v.addElement(" *");
    v.addElement(" * If either construct or property are null, a NullParameterException is");
    v.addElement(" * thrown.  If the construct is illegal, a BadIdException is thrown.");
    v.addElement(" *");
    v.addElement(" * @param construct Id");
    v.addElement(" * @param property Property");
	v.addElement(" * @param value java.lang.String");
	v.addElement(" * @exception NullParameterException");
	v.addElement(" * @exception BadIdException");
	v.addElement(" */");
	// value may be null; it is passed to Properties.setProperty, which the emitted Javadoc says
	// removes the property. A property whose isClass() is true is refused before loading, as in
	// get(Id, Property).
	v.addElement("public void set(Id construct, Property property, String value) throws ModelException {");
	v.addElement("	if (log) {");
    v.addElement("		System.out.println(\"\");");
    v.addElement("		System.out.println(\"Set function...\");");
	v.addElement("		System.out.println(\"  construct: \" + construct);");
	v.addElement("		System.out.println(\"  property: \" + property);");
	v.addElement("		System.out.println(\"  value: \" + value);");
	v.addElement("	}");
    v.addElement("	if (construct == null || property == null) {");
    v.addElement("		if (log)");
    v.addElement("		   System.out.println(\"Throwing NullParameterException...\");");
    v.addElement("		throw new NullParameterException();");
    v.addElement("	}");
    v.addElement("	if (construct.isDeleted()) {");
    v.addElement("		if (log)");
    v.addElement("		   System.out.println(\"Throwing BadIdException...\");");
    v.addElement("		throw new BadIdException(construct);");
    v.addElement("	}");
    v.addElement("	if (property.isClass()) {");
    v.addElement("		if (log)");
    v.addElement("		   System.out.println(\"Throwing BadPropertyException...\");");
    v.addElement("		throw new BadPropertyException(property);");
    v.addElement("	}");
    v.addElement("   if (!construct.isLoaded())");
    v.addElement("      demandLoad(construct);");
	v.addElement("   Properties.instance().setProperty(construct, property, value);");
    v.addElement("}");
    v.addElement("/**");
    v.addElement(" * This method sets the given tag to the given value for the construct.  It");
    v.addElement(" * puts the tag-value pair in the default unnamed set of tag-values for the");
    v.addElement(" * construct. If the value is null, the tag is removed if it exists.");
    v.addElement(" *");
    v.addElement(" * If the construct or tag is null, a NullParameterException is thrown.");
    v.addElement(" * If the construct is an illegal Id, a BadIdException is thrown.");
    v.addElement(" *");
    v.addElement(" * @param construct Id");
    v.addElement(" * @param tag java.lang.String");
    v.addElement(" * @param value java.lang.String");
    v.addElement(" * @exception NullParameterException");
    v.addElement(" * @exception BadIdException");
    v.addElement(" */");
    // Writes into the default unnamed set by passing "" as the set name to Properties.setTag; a
    // null value is passed through as well.
    v.addElement("public void set(Id construct, String tag, String value) throws ModelException {");
    v.addElement("	if (log) {");
    v.addElement("		System.out.println(\"\");");
    v.addElement("		System.out.println(\"Set function...\");");
    v.addElement("		System.out.println(\"  construct: \" + construct);");
    v.addElement("		System.out.println(\"  tag: \" + tag);");
    v.addElement("		System.out.println(\"  value: \" + value);");
    v.addElement("	}");
    v.addElement("	if (construct == null || tag == null) {");
    v.addElement("		if (log)");
    v.addElement("		   System.out.println(\"Throwing NullParameterException...\");");
    v.addElement("		throw new NullParameterException();");
    v.addElement("	}");
    v.addElement("	if (construct.isDeleted()) {");
    v.addElement("		if (log)");
    v.addElement("		   System.out.println(\"Throwing BadIdException...\");");
    v.addElement("		throw new BadIdException(construct);");
    v.addElement("	}");
    v.addElement("   if (!construct.isLoaded())");
    v.addElement("      demandLoad(construct);");
	v.addElement("   Properties.instance().setTag(construct, \"\", tag, value);");
    v.addElement("}");
    v.addElement("/**");
    v.addElement(" * This method sets a tag-value pair in the given named set of tag-values");
    v.addElement(" * for the construct.  If set is null or \"\", the tag-value is in the unnamed");
    v.addElement(" * default set of tag-values.  If value is null, the tag is removed from the");
    v.addElement(" * set of tag-value pairs, if it exists.");
    v.addElement(" *");
    v.addElement(" * If construct or tag is null, a NullParameterException is thrown.  If the");
    v.addElement(" * construct is an illegal Id, a BadIdException is thrown.");
    v.addElement(" *");
    v.addElement(" * @param construct Id");
    v.addElement(" * @param set java.lang.String");
    v.addElement(" * @param tag java.lang.String");
    v.addElement(" * @param value java.lang.String");
    v.addElement(" * @exception NullParameterException");
    v.addElement(" * @exception BadIdException");
    v.addElement(" */");
    // A null set is mapped to "" after the deleted check, matching get(Id, String, String), so
    // null and "" address the same default set.
    v.addElement("public void set(Id construct, String set, String tag, String value) throws ModelException {");
    v.addElement("	if (log) {");
    v.addElement("		System.out.println(\"\");");
    v.addElement("		System.out.println(\"Set function...\");");
    v.addElement("		System.out.println(\"  construct: \" + construct);");
	v.addElement("		System.out.println(\"  set: \" + set);");
    v.addElement("		System.out.println(\"  tag: \" + tag);");
    v.addElement("		System.out.println(\"  value: \" + value);");
    v.addElement("	}");
    v.addElement("	if (construct == null || tag == null) {");
    v.addElement("		if (log)");
    v.addElement("		   System.out.println(\"Throwing NullParameterException...\");");
    v.addElement("		throw new NullParameterException();");
    v.addElement("	}");
    v.addElement("	if (construct.isDeleted()) {");
    v.addElement("		if (log)");
    v.addElement("		   System.out.println(\"Throwing BadIdException...\");");
    v.addElement("		throw new BadIdException(construct);");
    v.addElement("	}");
	v.addElement("   if (set == null)");
	v.addElement("	  set = \"\";");
    v.addElement("   if (!construct.isLoaded())");
    v.addElement("      demandLoad(construct);");
    v.addElement("   Properties.instance().setTag(construct, set, tag, value);");
    v.addElement("}");
	v.addElement("/**");
    v.addElement(" * This method sets the value of the file path, which is very similar to the");
    v.addElement(" * Java CLASSPATH.  It is a list of directories or zip files separated by");
    v.addElement(" * semi-colons that the model component uses to search for files to load.");
    v.addElement(" * You may specify \".\" for the current directory; all other directories or");
    v.addElement(" * zip files must be specified by their absolute paths.");
    v.addElement(" *");
    v.addElement(" * @param path java.lang.String");
    v.addElement(" */");
    // Stores the path string exactly as given, with no check of its separator or entries, and
    // getFilePath returns it unchanged.
    v.addElement("public void setFilePath(String path) {");
    v.addElement("   filePath = path;");
    v.addElement("}");
    v.addElement("/**");
	v.addElement(" * This method is only used for debugging purposes; if logging is set, the");
	v.addElement(" * input and output parameters are printed for each call to this class.");
	v.addElement(" *");
	v.addElement(" * @param value boolean");
	v.addElement(" */");
	// Switches the per-call console tracing that every emitted method guards with if (log).
	v.addElement("public void setLog(boolean value) {");
	v.addElement("	 log = value;");
	v.addElement("}");
	v.addElement("/**");
	v.addElement(" * This method sets the save memory flag to the boolean value.  It must");
	v.addElement(" * be called before calling other methods in the model component.  If");
	v.addElement(" * saveMemory is set to true, the model component attempts to minimize memory,");
	v.addElement(" * resulting in slower performance.");
	v.addElement(" *");
	v.addElement(" * If you use this method to run the model in \"save memory\" mode, please");
	v.addElement(" * delete the session after you are finished with the model component.  That");
	v.addElement(" * will cause the files that contain Model data to be deleted.  If you forget,");
	v.addElement(" * or if the model component crashes, you need to delete files with prefix of");
	v.addElement(" * \"mh\" in the directory from which you invoked the model component.");
	v.addElement(" *");
	v.addElement(" * If you invoke this method after other methods in this class have been");
	v.addElement(" * invoked, a SaveMemoryException is thrown.");
	v.addElement(" *");
	v.addElement(" * @param value boolean");
	v.addElement(" * @exception java.com.ibm.psh.xmi SaveMemoryException");
	v.addElement(" */");
	// Only getSession sets started, so setSaveMemory keeps working after other API calls as long
	// as getSession and the save methods, which call getSession, have not run.
	v.addElement("public void setSaveMemory(boolean value) throws ModelException {");
	v.addElement("   if (log) {");
	v.addElement("	  System.out.println(\"\");");
	v.addElement("	  System.out.println(\"setSaveMemory function...\");");
	v.addElement("	  System.out.println(\"   value: \" + value);");
	v.addElement("   }");
	v.addElement("   if (started == true) {");
	v.addElement("	  if (log)");
	v.addElement("		 System.out.println(\"SaveMemory exception thrown...\");");
	v.addElement("	  throw new SaveMemoryException();");
	v.addElement("   }");
	v.addElement("	saveMemory = value;");
	v.addElement("}");
	// Returns the full list of body lines; the lines are in declaration order because the
	// generated class is written in the order they were added.
	return v;
}

/**
 * The returned name is used for the singleton field in getEnd and for the class declaration in
 * writeHeader; it must stay "Model" to match the hard-coded Model references in the body lines.
 */
protected String getFilename() {
	return "Model";
}

/**
 * This method is used to set the name of the metamodel.  Note that the
 * first character of the input name is turned into uppercase.
 *
 * @param name The input name.
 */
public void setMetamodelName(String name) {
 // Upper-cases only the first character and keeps the rest. For example, "x" becomes "X" because
 // substring(1) is "". An empty name throws StringIndexOutOfBoundsException, and a null name
 // throws NullPointerException.
 mmName = name.substring(0,1).toUpperCase() + name.substring(1);
}

/**
 * Writes the generated file's opening, in this order: the package line from pack, a Javadoc, the
 * imports, and "public class Model {". The imports cover what the body lines use: Vector,
 * Enumeration and EventListener from java.util, ZipOutputStream from java.util.zip, and File from
 * java.io.
 */
protected void writeHeader() {
    writeLine("package " + pack + ";");
    writeLine("");
	writeLine("/**");
	// Each description line from getDescription gets the " * " prefix, so a multi-line description
	// stays inside the Javadoc block opened on the previous line.
	writeLines(" * ", getDescription());
	writeLine(" * ");
	writeLine(" * This file was generated by the Metamodel Generate Program");
	// new Date() stamps the current time, through Date.toString, into the header, so files
	// generated at different times differ in this line even when nothing else changed.
	writeLine(" * on " + new Date());
	writeLine(" */");
	writeLine("");
    writeLine("import java.util.*;");
    writeLine("import java.util.zip.*;");
    writeLine("import java.io.*;");
    writeLine("");
	// The class declaration has no extends or implements clause, and the body lines from getEnd
	// call only methods they declare or reach through other classes' static instance() accessors.
	writeLine("public class " + getFilename() + " {");
}
}
