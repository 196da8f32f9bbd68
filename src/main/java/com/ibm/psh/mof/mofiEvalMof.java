package com.ibm.psh.mof;

import com.ibm.mof.mof11.GeneralizableElement;
import com.ibm.mof.mof11.MOFType;
import com.ibm.mof.mof11.ModelElement;
import com.ibm.mof.mof11.RefObject;
import com.ibm.mof.mof11.TypedElement;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.UML;
import com.ibm.psh.xmi.UMLException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Evaluate an MOF command.
 */
class mofiEvalMof {
    /**
     * getFunc resets label, target and argList for each command, and the command methods read
     * them.
     */
    UML api;
    Hashtable mofTypes;
    RefObject topRefObj;
    mofiShell mf;
    String label;	// label string entered from command line
    boolean metaLoaded;
    String func;	// methodName
    String[] argList;	// decoded methodArgs
    ModelElementImpl target;	// label translated to ME

    /**
     * These are looked up on first use and kept for all evaluators.
     */
    static Class stringClass;
    static Class refObjectClass;

    /**
     * MOF api scripting constructor.
     *
     * @param shell The standard mofi shell.
     */
    mofiEvalMof(mofiShell shell) {
	this.api = UML.instance();
	this.mofTypes = new Hashtable();
	this.mf = shell;
	init();
    }

    /**
     * Have an API method for the user?
     * If found, return a string containing the method name.
     * As a side effect:
     * 	- sets argList[] to args for the method
     *	- sets target to the MOF model element named by the label
     * If not found, the routine has already done error processing.
     *
     * @param subject The input line from the user.
     */
    String getFunc(String subject) {
	String[] list = mofiShell.getTokens(subject);
	String methodName = list[0];

	// SPECIAL CASES: 'factory', 'genxxx' are supered by no target.method
	if (methodName.equals("factory") ||
	    methodName.startsWith("gend")) {
		// special: no target.method needed
	} else {
	    // The label is what comes before the first '.', so "A1.name" gives label "A1" and method
	    // "name".
	    int ix = methodName.indexOf('.');
	    if (ix < 0) {
		target = null;
		err("specify 'target.' before method name");
		return null;
	    }
	    String targetId = methodName.substring(0,ix);
	    target = lbl2ME(targetId);
	    if (target == null) {
		return null;
	    }
	    methodName = methodName.substring(ix+1,methodName.length());
	}

	// The arguments are the tokens after the command, so "A1.febt class true" gives {"class",
	// "true"}.
	int numArgs = list.length-1;
	String argList[] = new String[numArgs];
	System.arraycopy(list, 1, argList, 0, numArgs);
	this.argList = argList;

	return methodName;
    }

    /**
     * Convert a string label to a ModelElement.
     *
     * @param targetName The label string.
     */
    ModelElementImpl lbl2ME(String targetName) {
	// A null result means the label is unknown. When several ids share a label, only the first is
	// used.
	Vector v = Id.getIds(targetName);
	if (v == null) {
	    err("no such id label: "+targetName);
	    label = null;
	    return null;
	}
	// The label is stored before the element is checked, so the message below can name it.
	label = targetName;	// entered label
	RefBaseObjectImpl RBOi = (RefBaseObjectImpl) RefBaseObjectImpl.getRefBaseObject((Id) v.firstElement());
	ModelElementImpl me = (ModelElementImpl) RBOi;
	// A known label with no element means the model objects have not been built yet. Null is
	// returned after the message.
	if (me == null) {
    err("no element in MOF for label: "+label+
	" -- have you run 'factory'?");
	}
	return me;
    }

    /**
     * Evaluate an MOF API command string.
     *
     * @param subject The input line from the user.
     */
    boolean doit(String subject) {
	if (subject.startsWith("?")) {
	    mofiHelp.showHelp(false,
		"====== MOF api scripting",
		"====== mofi environment control");
	    return true;
	}
	func = null;
	func = getFunc(subject);
	// getFunc has already printed its error, so the line counts as handled.
	if (func == null) {
	    return true;
	}
	// Commands match without regard to case. A false result means the command was not recognized;
	// true means it was handled, even if it only reported an error.
	String member = func.toUpperCase();
	if (member.length() == 0) {
	    return err("specify method name after 'target.'");
	}
	switch (member.charAt(0)) {
	case 'A':
	    if (member.equals("ALLSUPERTYPES")) {
		allSupertypes();
		return true;
	    }
	    return false;
	case 'C':
	    if (member.equals("CLASS")) {
	    		mofClass();
	    		return true;
	    }
	    if (member.equals("CONTAINER")) {
		container();
		return true;
	    }
	    return false;
	case 'F':
	    if (member.equals("FACTORY")) {
		topRefObj = RefBaseObjectImpl.factory();
		return true;
	    } 
	    if (member.startsWith("FINDELEMENTSBYTYPE")||
		member.startsWith("FEBT")) {
			return findEBTX();
	    } 
	    return false;
	case 'G':
	    if (member.equals("GENDOC")) {
		gendoc();
		return true;
	    } 
	    if (member.equals("GENDTD")) {
		gendtd();
		return true;
	    } 
	    return false;
	case 'N':
	    if (member.equals("NAME")) {
		name();
		return true;
	    }
	    return false;
	case 'Q':
	    if (member.equals("QUALIFIEDNAME") ||
		member.equals("QN")) {
			qualifiedName();
			return true;
	    } 
	    return false;
	case 'T':
	    if (member.equals("TYPE")) {
		type();
		return true;
	    }
	    return false;
	case 'V':
	    if (member.equals("VALUE")) {
		value();
		return true;
	    }
	    return false;
	}

	return false;
    }

    /**
     * Evaluate ModelElement.allSupertypes()
     */
    boolean allSupertypes() {
	if (argList.length > 0) {
	  return err("takes no args");
	}
	if (this.target instanceof GeneralizableElement) {
  	GeneralizableElement target =
		(GeneralizableElement) this.target;
	    ModelElement[] mes = target.allSupertypes();
	    showNames(mes);
	    return true;
	} else {
	    return err("label '"+this.label+
	    "' is not a GeneralizableElement");
	}
    }
    /**
     * Generate .<class> report
     */
    void mofClass() {
	// Cuts the first 16 characters, "com.ibm.psh.mof.", from the class name, so the element's
	// class is taken to be in this package.
	mf.output(this.label+" <"+
	    this.target.getId().getType()+
	    "> : "+
	    this.target.getClass().getName().substring(16)
	);
    }
    /**
     * Evaluate ModelElement.container()
     */
    boolean container() {
	if (argList.length > 0) {
	    return err("takes no args");
	}
	ModelElement me = this.target.container();
	showName(me);
	return true;
    }
    /**
     * Evaluate GeneralizableElement.findElementsByType()
     * Evaluate GeneralizableElement.findElementsByTypeExtended()
     * Syntax: targetLabel.findElementsByType
     * args:   ofType includeSubtypes
     *	   :   ofType includeSubtypes
     */
    boolean findEBTX() {
	// The flag is true for the short "febt" form, and the suffix picks the Extended call: "febte"
	// leaves "e", and "findElementsByTypeExtended" leaves "Extended" after the 18-character base
	// name. The tests ignore case, as doit does.
	boolean extended = func.toUpperCase().startsWith("FEBT");
	String str = func.substring(extended ? 4 : 18, func.length());
	boolean extensions = false;
	if (str.length() > 0) {
	  	if (!str.equalsIgnoreCase(extended ? "e" : "Extended")) {
		    return false;
	 	} else {
	 	    extensions = true;
	 	}
	}
	int numArgs = argList.length;
	if (numArgs != 2) {
	    return err("needs 2 args: ofType, includeSubtypes");
	}
	// Keys are the lowercase names put in by init(). For example, "class" maps to MOFType.CLASS.
	com.ibm.mof.mof11.Class ofType =
	    (com.ibm.mof.mof11.Class)
	    this.mofTypes.get(this.argList[0]);
	if (ofType == null) {
	    return err("arg 1 must be the name of a MOFType class");
	}
	// Any argument starting with "t", such as "t" or "true", turns on includeSubtypes.
	boolean includeSubtypes =
	    this.argList[1].startsWith("t");

  	if (this.target instanceof GeneralizableElement) {
  	    GeneralizableElement target =
		(GeneralizableElement) this.target;
	    ModelElement[] mes =
		(extensions ?
		 target.findElementsByTypeExtended(ofType, includeSubtypes) :
		 target.findElementsByType(ofType, includeSubtypes)
		);
	    showNames(mes);
	    return true;
	} else {
	    return err("label '"+
		this.label+"' is not a GeneralizableElement");
	}
    }
    /**
     * Generate a document from the MOF model via GenDoc.
     */
    void gendoc() {
	// The metamodel is loaded at most once per evaluator; the model is built again after it, as
	// an earlier "factory" without the metamodel maps no metaclasses.
	if (topRefObj == null || !metaLoaded) {
	    if (!metaLoaded) {
		RefBaseObjectImpl.loadMetamodel();
		metaLoaded = true;
		mf.evalXmi.labels(null);
	    }
	    topRefObj = RefBaseObjectImpl.factory();	// may take awhile
	}
	String dir = (argList.length > 0 ? argList[0] : ".");
	String mofPkgProps = (argList.length > 1 ? argList[1] : null);
	boolean makeFileNamesUnique = (argList.length > 2 && argList[2].equals("true"));
	// This starts as false, so any caught failure below reports "gendoc failed".
	Boolean gendocOk = new Boolean(false);

	// try to make the reflective call as growable as possible
	System.runFinalization();
	System.gc();

	try {
	    // Use reflection -> we don't know if gendoc has been compiled
	    Class aClass = Class.forName("com.ibm.psh.gendoc.GenDoc");
	    Method m;
	    // The types must match start(String, String, boolean, RefObject) exactly. Boolean.TYPE
	    // stands for the primitive boolean.
	    m = aClass.getMethod("start", new Class[] {
		(stringClass != null) ?
		 stringClass :
		 (stringClass = loadClass("java.lang.String")),
		(stringClass != null) ?
		 stringClass :
		 (stringClass = loadClass("java.lang.String")),
		Boolean.TYPE,
		(refObjectClass != null) ?
		 refObjectClass :
		 (refObjectClass = loadClass("com.ibm.mof.mof11.RefObject")),
		}
	    );
	    // A null receiver means start is called as a static method.
	    gendocOk = (Boolean) m.invoke(null, new Object[] {
		dir,
		mofPkgProps,
		new Boolean(makeFileNamesUnique),
		this.topRefObj,
		});
	} catch (ClassNotFoundException e) {
	    mf.output("can't find class: GenDoc");
	} catch (NoSuchMethodException e) {
	    mf.output("can't find method: GenDoc.start()");
	} catch (IllegalAccessException e) {
	    mf.output("*** can't access: GenDoc.start()");
	} catch (InvocationTargetException e) {
	    // An exception thrown inside the generator arrives wrapped, and its cause is printed.
	    e.getTargetException().printStackTrace();
	}
	if (gendocOk.booleanValue()) {
	    mf.output("xml document created");
	} else {
	    mf.output("gendoc failed");
	}
    }
    /**
     * Evaluate MOF -> DTD conversion.
     */
    void gendtd() {
	String dtdClass = (argList.length > 0 ? argList[0] : "doc");
	boolean alphaOrder = (argList.length > 1 && argList[1].equals("true"));
	// The result counts as success unless one of the handlers below clears it.
	boolean gendtdOk = true;
	// The check ignores case, so "doc" becomes "doc.dtd" and "x.DTD" stays as it is.
	if (!dtdClass.toUpperCase().endsWith(".DTD")) {
	    dtdClass += ".dtd";
	}
	// try to make the reflective call as growable as possible
	System.runFinalization();
	System.gc();

	try {
	    // Use reflection -> we don't know if gendtd has been compiled.
	    Class aClass = Class.forName("com.ibm.psh.gendtd.GenDtd");
Method m;
m = aClass.getMethod("gen", new Class[] {
		(stringClass != null) ?
		 stringClass :
		 (stringClass = loadClass("java.lang.String")),
		Boolean.TYPE,
		}
	    );
m.invoke(null, new Object[] {
		dtdClass,
		new Boolean(alphaOrder),
		});
	} catch (ClassNotFoundException e) {
	    mf.output("can't find class: GenDoc");
	    gendtdOk = false;
	} catch (NoSuchMethodException e) {
	    mf.output("can't find method: GenDoc.start()");
	    gendtdOk = false;
	} catch (IllegalAccessException e) {
	    mf.output("*** can't access: GenDoc.start()");
	    gendtdOk = false;
	} catch (InvocationTargetException e) {
	    e.getTargetException().printStackTrace();
	    gendtdOk = false;
	}
	if (gendtdOk) {
	    mf.output("dtd file created");
	} else {
	    mf.output("gendtd failed");
	}
    }
    /**
     * Evaluate ModelElement.name() call.
     */
    boolean name() {
	if (argList.length > 0) {
	    return err("takes no args");
	}
	String name = target.name();
	// A null name is replaced by a visible marker.
	name = name == null ? "*** name property not set" : target.name();
	mf.output(name);
	return true;
    }

    /**
     * Evaluate ModelElement.qualifiedName() call.
     */
    boolean qualifiedName() {
	if (argList.length > 0) {
	    return err("takes no args");
	}
	mf.output(dottedName(this.target.qualifiedName()));
	return true;
    }
    /**
     * Evaluate TypedElement.type() call.
     */
    boolean type() {
	if (argList.length > 0) {
	    return err("takes no args");
	}
	if (this.target instanceof TypedElement) {
	    TypedElement target = (TypedElement) this.target;
    	    ModelElement me = target.type();
	    showName(me);
	    return true;
	}
	return err("label '"+this.label+"' is not a TypedElement");
    }

    /**
     * Evaluate ModelElement.value() call. <br>
     * Assume feature is also a ModelElement, is given
     * as a label, and has been set as the astType.
     */
    boolean value() {
	int numArgs = this.argList.length;
	if (numArgs != 1) {
	    return err(
		"needs 1 arg: feature");
	}
	ModelElementImpl feature = lbl2ME(this.argList[0]);
	if (feature == null) {
	    return err("arg 1 must be the label of a RefObject");
	}
    	Object value = this.target.value(feature);
	if (value == null) {
	    this.mf.output("<null>");
	} else if (value instanceof String) {
	    this.mf.output((String) value);
	} else if (value.getClass().isArray()) {
	    // An array value is treated as RefObjects that are also ModelElements. An empty array
	    // prints nothing.
	    RefObject[] ros = (RefObject[]) value;
	    if (ros.length > 0) {
		for (int ix = 0; ix < ros.length; ix++) {
		    showName((ModelElement) ros[ix]);
		}
		return true;
	    }
	} else {
	    this.mf.output(value.toString());
	}
	return true;
    }


    /**
     * Print an array of ModelElements.
     *
     * @param mes Array of ModelElements.
     */
    void showNames(ModelElement[] mes) {
	if (mes == null) {
	    return;
	}
	for (int ix = 0; ix < mes.length; ix++) {
	    showName(mes[ix]);
	}
    }

    /**
     * Print a ModelElement.
     *
     * @param me The ModelElement.
     */
    void showName(ModelElement me) {
    	mf.output('[' + dottedName(me.qualifiedName()) + ']');
    }

    /**
     * Return a dotted name given an array containing a qualified name.
     *
     * @param args The qualified name strings.
     * @return A dotted string qualified name.
     */
    String dottedName(String[] args) {
	// For example, {"A", "B", "C"} becomes "A.B.C", and an empty array gives "".
	String str = "";
	for (int ix = 0; ix < args.length; ix++) {
	    if (ix > 0) {
		str+= '.';
	    }
	    str += args[ix];
	}
	return str;
    }

    /**
     * Manage errors.
     *
     * @param msg Message text.
     * @return boolean true
     */
    private boolean err(String msg) {
	if (mofiShell.debug) {
	    new UMLException(msg).printStackTrace();
	}
	if (this.func != null) {
	    msg = this.func+": "+msg;
	}
	mf.output("*** "+msg);
	// This always returns true, so callers can "return err(...)" and doit still counts the line as
	// handled.
	return true;
    }

    /**
     * Initialize Hashtable of MOF types.
     * Used to translate mofScript command names to MOF meta classes.<br>
     */
    void init() {
	// Lookups are case-sensitive, so only these lowercase names are accepted.
	mofTypes.put("package", MOFType.PACKAGE);
	mofTypes.put("class", MOFType.CLASS);
	mofTypes.put("attribute", MOFType.ATTRIBUTE);
	mofTypes.put("association", MOFType.ASSOCIATION);
	mofTypes.put("reference", MOFType.REFERENCE);
    }

    /**
     * Turns the checked exception into an Error so the lookup can sit inside an array initializer.
     * The Error is not caught by gendoc's or gendtd's ClassNotFoundException handler.
     */
    static Class loadClass(String str) {
	try {
	    return Class.forName(str);
	}
	catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
