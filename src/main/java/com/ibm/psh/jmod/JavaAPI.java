package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

public class JavaAPI
{
    private static final String copyright =
    "Licensed Materials-Property of Sample Vendor\n" +
    "(C) Copyright Sample Vendor 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Console logging happens only when this is 1. Any other value leaves logging off.
     */
    private int logLevel;
    private static JavaAPI instance = null;
    private APIConverter converter;
    private NewCallEventSupport newCalls;
    private boolean isLoading;
    private boolean isExecuting;
    private boolean isNameChecking;
    private boolean isPropertyChecking;
    private boolean isValueChecking;
    private boolean isLinkChecking;
    private boolean isChecking;


    private JavaAPI()
    {
        // Touches the Model singleton so that it exists once the API is built. The result itself
        // is discarded.
        Model.getModel();
        logLevel = 0;
        converter = null;
        isLoading = false;
        isExecuting = false;
        // All checks start enabled. isChecking gates every check in this class, and link checking
        // additionally needs isLinkChecking.
        isNameChecking = true;
        isPropertyChecking = true;
        isValueChecking = true;
        isLinkChecking = true;
        isChecking = true;
    }



    /**
     * Add an entity to the model.
     * This method allows one part to be added at a time.
     *
     * @param parent	Id representing entity to receive the new entity.
     * @param type is the type of entity to be added
     * @param name to be given to the entity (may have namespace qualifiers)
     * @return ErrorParms for any problems, an entity Parm identifying the
     * new entity otherwise.
     */

    public Parm [] add (Id parent, Type type, String name)
    {
	// Determine the parent parm.

	Base parentObj = Ids.getIds().getBase(parent);

	// Log the function parameters.

	if (logLevel == 1)
	{
	    System.out.println("add function...");

	    if (parentObj != null)
		System.out.println("  pathName: " + parentObj.getPathName());
	    else
		System.out.println("  pathName: none");
	    System.out.println("  type: " + type);
	    System.out.println("  name: '" + name + "'");
	}

	// Make sure we have a parent object.

	if (parentObj == null)
	    return error("", Error.BAD_ID);

	// Ask add to see if it can do the add.

	Parm [] errorParms = null;
	if (isChecking())
		errorParms = parentObj.checkAddPart(name, type);

	// Check if it is executing and should not be.

	if (errorParms == null)
	    errorParms = checkExecuteAdd(type);

	// Do the add if there are no error parms.

	Parm [] results = null;
	if (errorParms == null)
	{
	    boolean suppressed = false;
	    // CHANGED is read before the add because the add marks the model as changed further down.
	    // The flag passed to the command records whether the model was already marked changed when
	    // this call began.
	    if (Model.getModel().getProperty(Property.CHANGED).
		    equals("APITrue"))
		suppressed = true;

	    results = vectorToArray(parentObj.addPart(name, type));

	    // Create the Command for the do and add to the Model.

	    if (Model.getModel().getProperty(Property.UNDO).equals("APITrue"))
	    {
		makeAddCommand(parentObj.getPathName(), results, suppressed);
	    }

	    // Indicate model has been changed.

	    Model.getModel().setProperty(Property.CHANGED, "APITrue");
	}
	else
	    results = errorParms;

	// Log the output parms.

	if (logLevel == 1)
	    printParms(results);

	return results;
    }



    /**
     * Add an AddListener to an entity of Type group.
     *
     * @param entity
     * @param l AddListener
     */

    public void addAddListener(Id entity, AddListener l)
    {
	// Determine the object.

	Base obj = Ids.getIds().getBase(entity);
	// An unresolved Id is ignored silently, and no listener is registered.
	if (obj == null)
	    return;

	// Add the AddListener to the object.

	obj.getAddSupport().addAddListener(l);
    }



    /**
     * Add an AddSetListener to an entity of Type group (or model).
     *
     * @param entity
     * @param l AddSetListener
     */

    public void addAddSetListener(Id entity, AddSetListener l)
    {
	// Determine the object.

	Base obj = Ids.getIds().getBase(entity);
	if (obj == null)
	    return;

	// Add the AddSetListener to the group or model.

	obj.getAddSetSupport().addAddSetListener(l);
    }



    /**
     * Add an AnyAddListener to an entity of Type group .
     *
     * @param entity
     * @param l AnyAddListener
     */

    public void addAnyAddListener(Id entity, AnyAddListener l)
    {
	// Determine the object.

	Base obj = Ids.getIds().getBase(entity);
	if (obj == null)
	    return;

	// Add the AnyAddListener to the group or model.

	obj.getAnyAddSupport().addAnyAddListener(l);
    }



    /**
     * Add an AnyAddRListener to an entity of Type group.
     *
     * @param entity
     * @param l AnyAddRListener
     */

    public void addAnyAddRListener(Id entity, AnyAddRListener l)
    {
	// Determine the object.

	Base obj = Ids.getIds().getBase(entity);

	if (obj != null)
	{
	    // tell the object about the listener

	    obj.getAnyAddRSupport().addListener(l);
	}
    }



    // Call listener support
    //
    void addCallListener(NewCallListener listener)
    {
	// Call listener support is created on the first registration. Before that, fireAPICalled does
	// nothing.
	if (newCalls == null)
	    newCalls = new NewCallEventSupport();
	newCalls.addCallListener(listener);
    }



    /**
     * Add a ClassChangeListener to the Model.
     *
     * @param l ClassChangeListener
     */

    public void addClassChangeListener(ClassChangeListener l)
    {
	// Add the listener to the Model's ClassChangeSupport.

	Model model = Model.getModel();
	ClassChangeSupport tempSupport = model.getClassChangeSupport();
	tempSupport.addListener(l);
    }



    /**
     * Add a DeleteListener to the entity.
     *
     * @param entity
     * @param l DeleteListener
     */

    public void addDeleteListener(Id entity, DeleteListener l)
    {
	// Determine the object.

	Base obj = Ids.getIds().getBase(entity);
	if (obj == null)
	    return;

	// Request DeleteListener support.

	DeleteEventSupport support = obj.getDeleteSupport();

	// Add the DeleteListener

	support.addDeleteListener(l);
    }



    /**
     * Add an InheritListener to the entity.
     *
     * @param entity
     * @param l InheritListener
     */

    public void addInheritListener(Id entity, InheritListener l)
    {
	// Determine the object.

	Base obj = Ids.getIds().getBase(entity);
	// InheritListeners exist only on a CLASS. Any other entity is ignored without an error.
	if (obj == null)
	    return;

	// Check the object is a Class.

	if (obj.getType() != Type.CLASS)
	    return;

	// Request InheritListener support.

	InheritSupport support =
		((Class) obj).getInheritSupport();

	// Add the InheritListener.

	support.addListener(l);
    }



    /**
     * Add a MoveListener to the entity.
     *
     * @param entity
     * @param l MoveListener
     */

    public void addMoveListener(Id entity, MoveListener l)
    {
	// Determine the object.

	Base obj = Ids.getIds().getBase(entity);
	if (obj == null)
	    return;

	// Add the MoveListener

	obj.getMoveSupport().addMoveListener(l);
    }



    /**
     * Add an entity to the model and set some properties all in one go.
     *
     * @param parent	Id representing entity to receive the new entity.
     * @param type is the type of entity to be added
     * @param name to be given to the entity (may have namespace qualifiers)
     * @param values Vector of property/value pairs.
     * @return ErrorParms for any problems, an entity Parm identifying the
     * new entity otherwise.
     */

    public Parm [] addSet (Id parent, Type type, String name, Vector values)
    {
	// Issue a BEGIN_ADD_SET CallEvent.

	fireAPICalled(CallType.BEGIN_ADD_SET);

	// Determine the parent parm.

	Base parentObj = Ids.getIds().getBase(parent);

	// Log the function parameters.

	if (logLevel == 1)
	{
	    System.out.println("addSet function...");

	    if (parentObj != null)
		System.out.println("   pathName: " + parentObj.getPathName());
	    else
		System.out.println("   pathName: none");
	    System.out.println("   type: " + type.toString());
	    System.out.println("   name: " + name);
	    System.out.println("   Set parameters:");
	    for (int i = 0; i < values.size(); i++)
	    {
		System.out.println("     " + values.elementAt(i));
	    }
	}

	// Make sure we have a parent object.

	if (parentObj == null)
	{
	    fireAPICalled(CallType.END_ADD_SET);
	    return error("", Error.BAD_ID);
	}

	// Ask add to see if it can do the add.

	Parm [] adderror = null;
	if (isChecking())
		adderror = parentObj.checkAddSetPart(type, name, values);

	// Check if it is executing and should not be.

	if (adderror == null)
	    adderror = checkExecuteAdd(type);

	// Determine if we've got an error.

	if (adderror != null)
	{
	    // Log the output parms.

	    if (logLevel == 1)
		printParms(adderror);

	    fireAPICalled(CallType.END_ADD_SET);
	    return adderror;
	}

	// Do the add.

	Parm [] results = add(parent, type, name);

	// Make sure the add worked.

	if (results == null)
	{
	    // add() returns null when addPart produces no parms. In that case no sets are attempted.
	    fireAPICalled(CallType.END_ADD_SET);
	    return null;
	}

	// Check if we have an even number of set parameters.

	if (values.size() % 2 != 0)
	{
	    // Add the ErrorParm to the parms returned from the add(),
	    // and log the output parms.

	    ErrorParm odd = new ErrorParm("", "", Error.ERROR);
	    Vector resVect = new Vector(results.length + 1);
	    for (int i = 0; i < results.length; i++)
		resVect.addElement(results[i]);
	    resVect.addElement(odd);
	    Parm [] merged = new Parm[resVect.size()];
	    resVect.copyInto(merged);

	    // Log the output parms.

	    if (logLevel == 1)
		printParms(merged);

	    fireAPICalled(CallType.END_ADD_SET);
	    return merged;
	}

	// Set all the property value pairs.

	Parm [] setParms = null;
	// NEW_COMMAND is switched to APIFalse while the sets run. It is switched back only if it was
	// APITrue on entry, so a model that had it off keeps it off.
	boolean oldNew = false;
	if (Model.getModel().getProperty(Property.NEW_COMMAND).
		equals("APITrue"))
	{
	    oldNew = true;
	    Model.getModel().setProperty(Property.NEW_COMMAND, "APIFalse");
	}
	Vector combined = new Vector();
	// values holds pairs: even index is the key, odd index is the value. An odd size was rejected
	// above, so i + 1 is always in range. For example [NAME, "a", "colour", "red"] makes two set
	// calls.
	for (int i = 0; i < values.size(); i = i + 2)
	{
	    setParms = null;
	    Id valObj = null;
	    // A String key goes to set(Id, String, String), and its value must then be a String too. A
	    // Property key with a String value goes to set(Id, Property, String). Otherwise the value
	    // must be an Id, which is turned into that entity's path name, or "" if the Id does not
	    // resolve.
	    if (values.elementAt(i) instanceof String)
	    {
		// results[0] is the entity Parm from the add, so every set targets the newly added entity.
		setParms = set(results[0].getId(),
		    (String) values.elementAt(i),
		    (String) values.elementAt(i + 1));
	    }
	    // Make sure the value is a String.
	    else if ((values.elementAt(i+1)) instanceof String)
	    {
		setParms = set(results[0].getId(),
		    (Property) values.elementAt(i),
		    (String) values.elementAt(i + 1));
	    }
	    // Determine path name for instances by hand.
	    else
	    {
		valObj = (Id) values.elementAt(i + 1);
		Base obj = Ids.getIds().getBase(valObj);
		String path = "";
		if (obj != null)
		    path = obj.getPathName();
		setParms = set(results[0].getId(),
		    (Property) values.elementAt(i), path);
	    }

	    // Add setParms to temp vector.

	    if (setParms != null)
	    {
		for (int k = 0; k < setParms.length; k++)
		    combined.addElement(setParms[k]);
	    }
	}
	if (oldNew)
	    Model.getModel().setProperty(Property.NEW_COMMAND, "APITrue");

	// Add the results of adds and all the sets to one Parm [].

	for (int j = 0; j < results.length; j++)
	    combined.insertElementAt(results[j], j);
	Parm [] merged = new Parm[combined.size()];
	combined.copyInto(merged);

	// Log the output parms.

	if (logLevel == 1)
	    printParms(merged);

	fireAPICalled(CallType.END_ADD_SET);
	return merged;
    }



    /**
     * Add a SetListener for a particular property to an entity of Type
     * group or model.
     *
     * @param entity
     * @param s  Property
     * @param l SetListener
     */

    public void addSetListener(Id entity, Property s, SetListener l)
    {
	// Determine the object.

	Base obj = Ids.getIds().getBase(entity);
	if (obj == null)
	    return;

	// Add the SetListener to group or model.

	obj.getSetSupport(s).addSetListener(s, l);
    }



    /**
     * Add a SetListener for a particular property to an entity of Type
     * group or model.
     *
     * @param entity
     * @param s  String
     * @param l SetListener
     */

    public void addSetListener(Id entity, String s, SetListener l)
    {
	// Determine the object.

	Base obj = Ids.getIds().getBase(entity);
	if (obj == null)
	    return;

	// Add the SetListener to the group or model.

	obj.getSetSupport(s).addSetListener(s, l);
    }



    /**
     * Add a SetsListener to an entity of Type group or model.
     *
     * @param entity
     * @param s Vector
     * @param l SetsListener
     */

    public void addSetsListener(Id entity, Vector s, SetsListener l)
    {
	// Determine the object.

	Base obj = Ids.getIds().getBase(entity);
	if (obj == null)
	    return;

	// Add the SetsListener to the group or model.

	obj.getSetsSupport().addSetsListener(s, l);
    }



    /* Support checking and error handling. */

    private Parm [] checkExecuteAdd(Type type)
    {
	Parm [] errorParms = null;
	// While the model is executing, only MEMBER, OBJECT, TRACE, TRACE_ACTION, BUILD and
	// BUILD_ACTION may be added. Any other Type gets a single MODEL_RUNNING error named after the
	// Type. The method returns null when the add is allowed.
	if  (isExecuting() &&
	    (type != Type.MEMBER) && (type != Type.OBJECT) &&
	    (type != Type.TRACE) && (type != Type.TRACE_ACTION) &&
	    (type != Type.BUILD) && (type != Type.BUILD_ACTION) )
	{
	    ErrorParm errorParm = new ErrorParm(type.toString(),
		Error.MODEL_RUNNING);
	    errorParms = new Parm[1];
	    errorParms[0] = errorParm;
	}

	return errorParms;
    }



    private Parm [] checkExecuteCopy(Base obj)
    {
	Parm [] errorParms = null;
	if  (!isExecuting() || obj.getType() == Type.SCENARIO ||
	     obj.getType() == Type.DATA )
	    return errorParms;
	errorParms = new Parm[1];
	errorParms[0] = new ErrorParm(obj.getProperty(Property.NAME),
	    Error.MODEL_RUNNING);

	return errorParms;
    }



    private Parm [] checkExecuteDel(Base obj)
    {
	Parm [] errorParms = null;
	// While executing, a GROUP_REFERENCE may always be deleted. An OBJECT may be deleted only when
	// its parent is not itself an OBJECT. Every other Type is refused with MODEL_RUNNING.
	if (isExecuting() &&
		((obj.getType() != Type.GROUP_REFERENCE) &&
		 (obj.getType() != Type.OBJECT || obj.getParent().getType()
		    == Type.OBJECT )))
	{
	    errorParms = new Parm[1];
	    errorParms[0] = new ErrorParm(obj.getProperty(Property.NAME),
		Error.MODEL_RUNNING);
	}

	return errorParms;
    }



    private Parm [] checkExecuteProperty(Property p)
    {
	Parm [] errorParms = null;
	// While executing, only CURRENT_STATE and VALUE may be changed. Any other Property gets
	// MODEL_RUNNING.
	if  (isExecuting() &&
	     (p != Property.CURRENT_STATE) && (p != Property.VALUE))
	{
	    ErrorParm errorParm = new ErrorParm(p.toString(),
		Error.MODEL_RUNNING);
	    errorParms = new Parm[1];
	    errorParms[0] = errorParm;
	}

	return errorParms;
    }



    /**
     * Check for errors in a move
     *
     * @param source Id representing the group to move from
     * @param member representing the object to move
     * @param target representing the group to move to
     * @return ErrorParm[] for any errors found
     */

    public Parm [] checkMove(Id source, Id member, Id target)
    {
	// Work with the real objects.

	Base fromObj = Ids.getIds().getBase(source);
	Base toObj = Ids.getIds().getBase(target);
	Base objObj = Ids.getIds().getBase(member);

	// Check error conditions
	Base fromBase, toBase, objBase;
	// A null source or target Id means the Model. An Id that is given but does not resolve is
	// BAD_ID. The member is always required.
	if (fromObj == null && source != null)
		return ErrorParm.makeParmArray("", Error.BAD_ID);
	fromBase = fromObj;
	if (objObj == null)
		return ErrorParm.makeParmArray("", Error.BAD_ID);
	objBase = objObj;
	if (toObj == null && target != null)
		return ErrorParm.makeParmArray("", Error.BAD_ID);
	toBase = toObj;

	if (fromBase != null && fromBase.getType() != Type.GROUP)
	{
	    return ErrorParm.makeParmArray(fromBase.getPathName(),
		fromBase.getType().toString(), Error.BAD_PART_TYPE);
	}
	else if (objBase.getType() != Type.OBJECT)
	{
	    return ErrorParm.makeParmArray(objBase.getPathName(),
		objBase.getType().toString(), Error.BAD_PART_TYPE);
	}
	else if (toBase != null && toBase.getType() != Type.GROUP)
		return ErrorParm.makeParmArray(toBase.getPathName(),
		    toBase.getType().toString(), Error.BAD_PART_TYPE);
	else if (fromBase == null && toBase == null)
	{
	    boolean notModel = false;
	    Base parent = objBase.getParent();
	    if (parent.getType() == Type.GROUP)
	    {
		if (parent.getProperty(Property.TYPE).equals("APIObject"))
		    notModel = false;
		else
		    notModel = true;
	    }
	    else
		notModel = true;

	    if (notModel)
		    return ErrorParm.makeParmArray("",
			objBase.getPathName(),
			Error.ERROR);
	}

	// Work out whether it's from a Group or from the Model
	if (fromBase != null && !((Group)fromBase).isMember(objBase))
	    return ErrorParm.makeParmArray("",
		objBase.getPathName(),
		Error.SCOPE_ERROR);

	// A source group whose TYPE is REFERENCE holds group references, and any other source holds
	// objects. References may not go into an APIObject group, and objects may not go into a
	// REFERENCE group.
	Type objType = Type.OBJECT;
	if (fromBase != null)
	    if (fromBase.getProperty(Property.TYPE).equals("REFERENCE"))
		objType = Type.GROUP_REFERENCE;

	// Work out whether it's a legal move
	if (objType == Type.GROUP_REFERENCE
	    && toBase != null && toBase.getProperty(Property.TYPE).
		equals("APIObject"))
	    return ErrorParm.makeParmArray("", toBase.getPathName(),
		Error.BAD_GROUP_TYPE);
	else if (objType == Type.OBJECT
	    && toBase != null && toBase.getProperty(Property.TYPE).
		equals("REFERENCE"))
	    return ErrorParm.makeParmArray("", toBase.getPathName(),
		Error.BAD_GROUP_TYPE);

	// Cleared all the error conditions, so check instance ...
	// 
	if (toBase != null)
	{
	    if (objType == Type.GROUP_REFERENCE)
		return toBase.checkAddPart(objBase.getPathName(), Type.MEMBER);
	    else
	    {
		// Object here is this package's own model Object class, not java.lang.Object. Where the
		// language's root class is meant, as in set(Id, Vector), it is written out in full.
		if (((Object) objObj).isContained())
		{
		    // A contained object can move only when its container's parent is a GROUP. Otherwise
		    // CONTAINED_OBJECT is returned.
		    objBase = objBase.getParent();
		    if (objBase != null && objBase.getType() != Type.GROUP)
			return ErrorParm.makeParmArray(objObj.getPathName(),
			    Error.CONTAINED_OBJECT);
		}
		String name = objObj.getPathName();

		// Only the last path segment is checked as the instance name. For example "a/b/c" gives
		// "c", and a name with no "/" is used whole.
		int i = name.lastIndexOf("/");
		if (i != -1)
		    name = name.substring(i+1);
		return toBase.checkInstance(name,
		    ((Object) objObj).getModelClass().getPathName());
	    }
	}
	else
	{
	    // If there is no "/", lastIndexOf gives -1 and substring(0) keeps the whole path. Moving
	    // into the Model is checked as adding a SCENARIO of that name.
	    int i = objObj.getPathName().lastIndexOf("/");
	    String name =  objObj.getPathName().substring(i+1);
	    return Model.getModel().checkAddPart(name, Type.SCENARIO);
	}
    }



    /**
     * Duplicate the supplied entity within it's containing Group or 
     * the Model of variables.
     *
     * @param from entity Id
     * @return ErrorParm for any problems, new entity otherwise
     */

    public Parm [] copy (Id from)
    {
	Base fromObj = Ids.getIds().getBase(from);

	if (logLevel == 1)
	{
	    System.out.println("copy function...");

	    if (fromObj != null)
		System.out.println("  pathName: " + fromObj.getPathName());
	    else
		System.out.println("  pathName: none");
	}

	// Make sure we have an entity.

	if (fromObj == null)
	    return error("", Error.BAD_ID);

	// Ask copy to see if it can handle this copy.

	Parm [] errorParms = null;
	if (isChecking())
		errorParms = fromObj.checkCopy(null);

	if (errorParms == null)
	    errorParms = checkExecuteCopy(fromObj);

	// Copy if there were no errors.

	Parm [] results = null;
	if (errorParms == null)
	{
	    boolean suppressed = false;
	    if (Model.getModel().getProperty(Property.CHANGED).
		    equals("APITrue"))
		suppressed = true;
	    results = fromObj.copyPart(null);

	    // Create a command.

	    if (Model.getModel().getProperty(Property.UNDO).equals("APITrue"))
	    {
		// The copy command's container is the parent of the entity copied from.
		makeAddCommand(fromObj.getParent().getPathName(), results,
		    suppressed);
	    }

	    // Indicate model has been changed.

	    Model.getModel().setProperty(Property.CHANGED, "APITrue");
	}
	else
	    results = errorParms;

	if (logLevel == 1)
	    printParms(results);

	return results;
    }



    /**
     * Duplicate the supplied entity into another Group or the model of
     * variables of another Class.
     *
     * @param from entity Id
     * @param to Id of Group or Class
     * @return ErrorParm for any problems, new entity otherwise
     */

    public Parm [] copy (Id from, Id to)
    {
	Base fromObj = Ids.getIds().getBase(from);
	Base toObj = Ids.getIds().getBase(to);

	if (logLevel == 1)
	{
	    System.out.println("copy function...");

	    if (fromObj != null)
		System.out.println("  pathName: " + fromObj.getPathName());
	    else
		System.out.println("  pathName: none");
	    if (toObj != null)
		System.out.println("  container: " +
		    toObj.getPathName());
	    else
		System.out.println("  container: none");
	}

	// Make sure we have a from and to Group.
	if (fromObj == null || toObj == null)
	    return error("", Error.BAD_ID);

	// Ask copy to see if it can handle this copy.

	Parm [] errorParms = null;
	if (isChecking())
		errorParms = fromObj.checkCopy(toObj);

	if (errorParms == null)
	    errorParms = checkExecuteCopy(fromObj);

	// Do the copy if there were no errors.

	Parm [] results = null;
	if (errorParms == null)
	{
	    boolean suppressed = false;
	    if (Model.getModel().getProperty(Property.CHANGED).
		    equals("APITrue"))
		suppressed = true;
	    results = fromObj.copyPart(toObj);

	    // Make a command.

	    if (Model.getModel().getProperty(Property.UNDO).equals("APITrue"))
	    {
		makeAddCommand(fromObj.getParent().getPathName(),
		    results, suppressed);
	    }

	    // Indicate model has been changed.

	    Model.getModel().setProperty(Property.CHANGED, "APITrue");
	}
	else
	    results = errorParms;

	if (logLevel == 1)
	    printParms(results);

	return results;
    }



    /**
     * Delete the supplied entity from within it's containing Group or
     * the model of variables.
     *
     * @param from entity Id
     * @return ErrorParm for any problems, the results of the delete otherwise.
     */

    public Parm [] delete (Id from)
    {
	// Determine the from parm.

	Base fromObj = Ids.getIds().getBase(from);

	if (logLevel == 1)
	{
	    System.out.println("delete function...");

	    if (fromObj != null)
		System.out.println("  pathName: " + fromObj.getPathName());
	    else
		System.out.println("  pathName: none");
	}

	// Make sure we have an entity.

	if (fromObj == null)
	    return error("", Error.BAD_ID);

	// Ask delete to see if it can handle this delete.
	// Note that we can delete object references, which
	// actually correspond to groups.

	Parm [] errorParms = null;
	if (isChecking())
		errorParms = fromObj.checkDel();

	if (errorParms == null)
	    errorParms = checkExecuteDel(fromObj);

	// Delete if there were no errors.

	Parm [] results = null;
	if (errorParms == null)
	{
	    boolean suppressed = false;
	    if (Model.getModel().getProperty(Property.CHANGED).
		    equals("APITrue"))
		suppressed = true;

	    // The delete command data is built before delete() runs. It looks the entity up by path
	    // name and counts its parent's parts, so it needs the model as it stood before the delete.
	    CommandData cData = null;
	    if (Model.getModel().getProperty(Property.UNDO).equals("APITrue"))
		cData = makeDeleteCommData(fromObj.getPathName(), suppressed);
	    results = fromObj.delete();
	    Model.getModel().setProperty(Property.CHANGED, "APITrue");

	    if (Model.getModel().getProperty(Property.UNDO).equals("APITrue"))
		makeDeleteCommand(fromObj.getPathName(), cData);
	}
	else
	    results = errorParms;

	if (logLevel == 1)
	    printParms(results);

	return results;
    }



    // Returns an array containing the supplied error, and places it
    // in the log if necessary.

    private Parm[] error(String data, Error error)
    {
	    // Wraps a single ErrorParm and logs it when logging is on.
	    Parm[] results = new Parm[1];
	    results[0] = new ErrorParm(data, error);

	    if (logLevel == 1)
		printParms(results);

	    return results;
    }

    private Parm[] error(String causer, String errorData, Error error)
    {
	    Parm[] results = new Parm[1];
	    results[0] = new ErrorParm(causer, errorData, error);

	    if (logLevel == 1)
		printParms(results);

	    return results;
    }



    /**
     * Execute a signature represented as a string.
     *
     * @param sig signature represented as a string
     * @return string representation of the return signature.
     */

    public String executeSig(String sig)
    {
	// The converter is created on first use and reused for later signatures.
	if (converter == null)
	    converter = new APIConverter();

	return converter.execute(sig);
    }



    // Call listener support
    //
    private void fireAPICalled(CallType call)
    {
	// With no call listener ever added there is nothing to notify.
	if (newCalls == null)
	    return;
	newCalls.fireAPICalled(call);
    }

    /**
     * Get the short names of the parts owned by an entity, or the
     * variables in the model, optionally restricted to those of a
     * particular Type.
     *
     * @param entity The Id of the entity to return parts for.
     * @param type The Type of part to return (optional).
     * @return Returns an array of Parms in which the name property is set
     * to the property Property.NAME, and the property id is set to 
     * a unique handle to the part.  The array of parms of an error condition
     * if entity is not an Id for an entity, or null if entity is not a Type 
     * owning entity, or a valid Type.
     */

    public Parm [] get(Id entity, Type type)
    {
	// Determine the entity parm.

	Base entityObj = Ids.getIds().getBase(entity);

	if (logLevel == 1)
	{
	    System.out.println("get function...");

	    if (entityObj != null)
		System.out.println("  pathName: " + entityObj.getPathName());
	    else
		System.out.println("  pathName: none");
	    System.out.println("  type: " + type);
	}

	// A null entity is accepted only with Type MODEL. That returns one Parm naming the Model with
	// the Model's Id, and any other unresolved case is BAD_ID.
	if ((entityObj == null) && ((entity != null) || (type != Type.MODEL)))
	    return error("", Error.BAD_ID);

	// Get the parms for the entity or the model.

	Vector tempVect = null;
	if (entityObj == null)
	{
	    tempVect = new Vector();
	    tempVect.addElement(new Parm(
		Model.getModel().getProperty(Property.NAME), 
		Ids.getIds().getId(Model.getModel())));
	}
	else
	    tempVect = entityObj.getConstructs(type);

	Parm [] parms = vectorToArray(tempVect);

	if (logLevel == 1)
	    printParms(parms);

	return parms;
    }



    /**
     * Get the short names of the parts owned by an entity, or the
     * variables in the model, optionally restricted to those of a
     * particular Type.  A specified subset of the properties of the
     * parts will also be returned.  Optionally, the hierarchy of parts may be
     * traversed recursively.
     *
     * @param entity The Id of entity to return parts for.			
     * @param type The Type of part to return (optional).
     * @param props The properties of the parts to return.
     * @param recursive Indicates whether references should be followed to
     * obtain more information about a part.
     * @return Returns an array of Parms like those returned with the
     * other get functions, but with the properties specified in props
     * also loaded.
     */

    public Parm [] get (Id entity, Type type, Vector props, boolean recursive)
    {
	// Determine the entity parm.

	Base entityObj = Ids.getIds().getBase(entity);

	if (logLevel == 1)
	{
	    System.out.println("complicated get function...");
	    if (entityObj != null)
		System.out.println("  pathName: " + entityObj.getPathName());
	    else
		System.out.println("  pathName: none");
	    System.out.println("  type: " + type);
	    if (props != null)
	    {
		System.out.println("  properties:");
		for (Enumeration e = props.elements(); e.hasMoreElements(); )
		{
		    System.out.println("     " + e.nextElement());
		}
	    }
	    else
		System.out.println("  properties: none");
	    System.out.println("  recursive: " + recursive);
	}

	// Make sure we have an entity.

	if ((entityObj == null) && (entity != null))
	    return error("", Error.BAD_ID);

	// Get the parts of the entity subject to the criteria.

	Vector constructs = new Vector();
	if (entityObj == null)
	    entityObj = Model.getModel();
	constructs = entityObj.getConstructsP(type, props, recursive);

	// Convert the vector to an array.

	Parm [] parms = vectorToArray(constructs);

	if (logLevel == 1)
	    printParms(parms);

	return parms;
    }



    /**
    * Look up the handle for a pathname.
    *
    * @param pathName pathName of a Model entity
    * @return an Id for the entity specified, or null if there is no 
    * entity with that pathName
    */

    public Id getId (String pathName)
    {
	if (pathName == null)
	    return null;

	Base obj = Names.getNames().getBase(pathName);

	if (obj == null)
	    return null;

	return Ids.getIds().getId(obj);
    }



    /**
     * The single instance is created on first call. The null check is unsynchronized, so the first
     * call is expected from one thread.
     */
    public static JavaAPI getJavaAPI()
    {
	if (instance == null)
	    instance = new JavaAPI();
	return instance;
    }



    /**
     * Get the Id of the Model object.
     *
     * @return Id of the Model
     */

    public Id getModelId ()
    {
	return Ids.getIds().getId(Model.getModel());
    }



    String getModelName()
    {
        return Model.getModel().getProperty(Property.NAME);
    }



    /**
     * Get a property of an entity.
     *
     * @param entity Id
     * @param property
     * @return Parm containing entity Id, property Name and data internal to
     * Model, the contents is different if the property is unknown
     */

    public Parm getProperty(Id entity, Property property)
    {
	// Use this entity, if specified.

	Base obj = Ids.getIds().getBase(entity);

	if (logLevel == 1)
	{
	    System.out.println("getProperty function...");
	    if (obj != null)
		System.out.println("  pathName: " + obj.getPathName());
	    else
		System.out.println("  pathName: none");
	    System.out.println("  property: " + property);
	}

	if (obj == null)
	    return new ErrorParm("", Error.BAD_ID);

	// Get the property value for a recognized property.

	String pValue = obj.getProperty(property);
	// An unrecognized property returns null. ErrorParm is returned only for an unresolved Id.
	if (pValue == null)
	    return null;

    	// The Property form also returns the Id the property refers to, as used for PARENT in
    	// move(). The String form below always passes a null Id.
    	Id from = obj.getPropertyId(property);

	Parm parm = new Parm(pValue, from);

	if (logLevel == 1)
	{
	    System.out.println("output:");
	    System.out.println("  " + parm);
	}

	return parm;
    }



    /**
     * Get a property of an entity.
     *
     * @param entity Id
     * @param property name
     * @return Parm containing entity Id, property Name and data internal to
     * Model, the contents is different if the property is unknown.
     * If the name is not recognized, null is returned.
     */

    public Parm getProperty(Id entity, String property)
    {
	// Use this entity, if specified.

	Base obj = Ids.getIds().getBase(entity);

	if (logLevel == 1)
	{
	    System.out.println("getProperty function...");
	    if (obj != null)
		System.out.println("  pathName: " + obj.getPathName());
	    else
		System.out.println("  pathName: none");
	    System.out.println("  property: " + property);
	}

	if (obj == null)
	    return new ErrorParm("", Error.BAD_ID);

	// Get the property value for a recognized property.

	String pValue = obj.getProperty(property);
	if (pValue == null)
	    return null;

	Parm parm = new Parm(pValue, null);

	if (logLevel == 1)
	{
	    System.out.println("output:");
	    System.out.println("  " + parm);
	}

	return parm;
    }



    /**
     * Instance a Class in a Group.
     *
     * @param modelClass	Database Id representing the Class.
     * @param to		Database Id representing the Group to receive
     * the instance.
     * @param name to be given to the instance (may have namespace qualifiers)
     * @return ErrorParms for any problems, an entity Parm identifying the
     * new entity otherwise
     */

    public Parm [] instance (Id modelClass, Id to, String name)
    {
	// Determine the classname to instance and the to parms.

	Base classObj = Ids.getIds().getBase(modelClass);
	Base toObj = Ids.getIds().getBase(to);

	// Log the function parameters.

	if (logLevel == 1)
	{
	    System.out.println("instance function...");

	    if (classObj != null)
		System.out.println("  className: " + classObj.getPathName());
	    else
		System.out.println("  className: none");
	    if (toObj != null)
		System.out.println("  container: " +
		    toObj.getPathName());
	    else
		System.out.println("  container: none");
	    System.out.println("  name: '" + name + "'");
	}

	// Make sure we have a classname.

	if (classObj == null)
	    return error("", Error.BAD_ID);

	// Make sure we have a to Group.

	if (toObj == null)
	    return error("", Error.BAD_ID);

	// Ask the container whether the instance is allowed.

	Parm [] results = null;
	if (isChecking())
	    results = toObj.checkInstance(name, classObj.getPathName());

	/* Do the instance and fill in results. */

	if (results == null)
	{
	    boolean suppressed = false;
	    if (Model.getModel().getProperty(Property.CHANGED).
		    equals("APITrue"))
		suppressed = true;

	    results = vectorToArray(toObj.addInstance(classObj, name));

	    // Add a command for the do to the Model.

	    if (Model.getModel().getProperty(Property.UNDO).equals("APITrue"))
	    {
		makeAddCommand(toObj.getPathName(), results, suppressed);
	    }

	    // Indicate model has been changed.

	    Model.getModel().setProperty(Property.CHANGED, "APITrue");
	}

	if (logLevel == 1)
	    printParms(results);

	return results;
    }



    /**
     * Instance a Class in a Group - as a bundled add and set.
     *
     * @param modelClass	Database Id representing the Class.
     * @param to	Database Id representing the Group to receive
     * the instance.
     * @param name to be given to the instance (may have namespace qualifiers)
     * @return ErrorParms for any problems, an entity Parm identifying the
     * new instance/part otherwise.
     */

    public Parm [] instanceSet(Id modelClass, Id to, String name, Vector values)
    {
	// Issue a BEGIN_INSTANCE_SET CallEvent.

	fireAPICalled(CallType.BEGIN_INSTANCE_SET);

	// Determine the classname to instance and the to parms.

	Base classObj = Ids.getIds().getBase(modelClass);
	Base toObj = Ids.getIds().getBase(to);

	// Log the function parameters.

	if (logLevel == 1)
	{
	    System.out.println("instance function...");

	    if (classObj != null)
		System.out.println("  className: " + classObj.getPathName());
	    else
		System.out.println("  className: none");
	    if (toObj != null)
		System.out.println("  container: " +
		    toObj.getPathName());
	    else
		System.out.println("  container: none");
	    System.out.println("  name: '" + name + "'");
	    System.out.println("   Set parameters:");
	    for (int i = 0; i < values.size(); i++)
	    {
		System.out.println("     " + values.elementAt(i));
	    }
	}

	// Make sure we have a classname.

	if (classObj == null)
	{
	    fireAPICalled(CallType.END_INSTANCE_SET);
	    return error("", Error.BAD_ID);
	}

	// Make sure we have a to Group.

	if (toObj == null)
	{
	    fireAPICalled(CallType.END_INSTANCE_SET);
	    return error("", Error.BAD_ID);
	}

	// Ask the container whether the instance is allowed.
	Parm [] results = null;
	// The container is asked here as well as inside instance(), so a refusal returns before
	// anything is added.
	if (isChecking())
	    results = toObj.checkInstance(name, classObj.getPathName());

	if (results != null)
	{
	    // Log the output parms.

	    if (logLevel == 1)
		printParms(results);

	    fireAPICalled(CallType.END_INSTANCE_SET);
	    return results;
	}

	// Do the instance and fill in results.

	results = instance(modelClass, to, name);

	if (results == null)
	{
	    fireAPICalled(CallType.END_INSTANCE_SET);
	    return null;
	}

	// Check if we have an even number of set parameters.

	if (values.size() % 2 != 0)
	{
	    // Add the ErrorParm to the parms returned from the add(),
	    // and log the output parms.

	    ErrorParm odd = new ErrorParm("", "", Error.ERROR);
	    Vector resVect = new Vector(results.length + 1);
	    for (int i = 0; i < results.length; i++)
		resVect.addElement(results[i]);
	    resVect.addElement(odd);
	    Parm [] merged = new Parm[resVect.size()];
	    resVect.copyInto(merged);

	    // Log the output parms.

	    if (logLevel == 1)
		printParms(merged);

	    fireAPICalled(CallType.END_INSTANCE_SET);
	    return merged;
	}

	// Set all the property value pairs.

	Parm [] setParms = null;
	boolean oldNew = false;
	if (Model.getModel().getProperty(Property.NEW_COMMAND).
		equals("APITrue"))
	{
	    oldNew = true;
	    Model.getModel().setProperty(Property.NEW_COMMAND, "APIFalse");
	}
	Vector combined = new Vector();
	for (int i = 0; i < values.size(); i = i + 2)
	{
	    setParms = null;
	    Id valObj = null;
	    if (values.elementAt(i) instanceof String)
	    {
		setParms = set(results[0].getId(),
		    (String) values.elementAt(i),
		    (String) values.elementAt(i + 1));
	    }
	    // Make sure the value is a String.
	    else if ((values.elementAt(i+1)) instanceof String)
	    {
		setParms = set(results[0].getId(),
		    (Property) values.elementAt(i),
		    (String) values.elementAt(i + 1));
	    }
	    // Determine path name for instances by hand.
	    else
	    {
		valObj = (Id) values.elementAt(i + 1);
		Base obj = Ids.getIds().getBase(valObj);
		String path = "";
		if (obj != null)
		    path = obj.getPathName();
		setParms = set(results[0].getId(),
		    (Property) values.elementAt(i), path);
	    }

	    // Add setParms to temp vector.

	    if (setParms != null)
	    {
		for (int k = 0; k < setParms.length; k++)
		    combined.addElement(setParms[k]);
	    }
	}
	if (oldNew)
	    Model.getModel().setProperty(Property.NEW_COMMAND, "APITrue");

	// Add the results of adds and all the sets to one Parm [].

	for (int j = 0; j < results.length; j++)
	    combined.insertElementAt(results[j], j);
	Parm [] merged = new Parm[combined.size()];
	combined.copyInto(merged);

	// Log the output parms.

	if (logLevel == 1)
	    printParms(merged);

	fireAPICalled(CallType.END_INSTANCE_SET);
	return merged;
    }



    public boolean isChecking()
    {
	return isChecking;
    }



    public boolean isExecuting()
    {
	return isExecuting;
    }



    public boolean isLinkChecking()
    {
	return isLinkChecking;
    }



    public boolean isLoading()
    {
	return isLoading;
    }



    public boolean isNameChecking()
    {
	return isNameChecking;
    }



    public boolean isPropertyChecking()
    {
	return isPropertyChecking;
    }



    public boolean isValueChecking()
    {
	return isValueChecking;
    }



    /**
     * Link two part entities in the supplied Group.
     *
     * @param sourceId Database Id representing the source entity
     * @param targetId Database Id representing the target
     * @param type the type of link
     * @return ErrorParms for any errors, entity Parm representing the new
     * entity otherwise.
     */

    public Parm [] link (Id sourceId, Id targetId, Type type)
    {
	// Determine the source, target and addType parms.

	Base source = Ids.getIds().getBase(sourceId);
	Base target = Ids.getIds().getBase(targetId);

	// Log the parameters.

	if (logLevel == 1)
	{
	    System.out.println("link function...");

	    if (source != null)
		System.out.println("   source: " + source.getPathName());
	    else
		System.out.println("   source: none");
	    if (target != null)
		System.out.println("   target: " + target.getPathName());
	    else
		System.out.println("   target: none");
	    System.out.println("   type: " + type);
	}

	// Make sure we have an entity to deal with.

	if (source == null)
	    return error("", "", Error.BAD_ID);

	// Make sure we have an entity to deal with.

	if (target == null)
	    return error("", "", Error.BAD_ID);

	// Make sure it's a legal link.

	Parm [] errorParms = null;
	// Link legality is tested only when both general checking and link checking are on.
	if (isChecking() && isLinkChecking())
		errorParms = Link.isLegal(source, target, type);

	// Check if it is executing and should not be.

	if (errorParms == null)
	    errorParms = checkExecuteAdd(type);

	// Determine if we've got an error.

	if (errorParms != null)
	{
	    // Log the output parms.

	    if (logLevel == 1)
		printParms(errorParms);

	    return errorParms;
	}

	// Link the source to the target, using the target's pathName as
	// the name of the entity to link TO.

	boolean suppressed = false;
	if (Model.getModel().getProperty(Property.CHANGED).equals("APITrue"))
	    suppressed = true;
	// The source path is captured before addLink and used as the container in the command
	// description.
	String oldPath = source.getPathName();
	Parm [] results = source.addLink(target.getPathName(), type);

	// Add a command for the link.

	if (Model.getModel().getProperty(Property.UNDO).equals("APITrue"))
	{
	    makeAddCommand(oldPath, results, suppressed);
	}

	// Indicate model has been changed.

	Model.getModel().setProperty(Property.CHANGED, "APITrue");

	if (logLevel == 1)
	    printParms(results);

	return results;
    }



    /**
     * Link two part entities in the supplied Group as a bundled add and set.
     *
     * @param sourceId Database Id representing the source entity
     * @param targetId Database Id representing the target
     * @param type the type of link
     * @param values Vector of property/value pairs
     * @return ErrorParms for any errors, entity Parm representing the new
     * entity otherwise.
     */

    public Parm [] linkSet(Id sourceId, Id targetId, Type type,
        Vector values)
    {
	// Issue a BEGIN_LINK_SET CallEvent.

	fireAPICalled(CallType.BEGIN_LINK_SET);

	// Determine the source, target and addType parms.

	Base source = Ids.getIds().getBase(sourceId);
	Base target = Ids.getIds().getBase(targetId);

	// Log the parameters.

	if (logLevel == 1)
	{
	    System.out.println("link function...");

	    if (source != null)
		System.out.println("   source: " + source.getPathName());
	    else
		System.out.println("   source: none");
	    if (target != null)
		System.out.println("   target: " + target.getPathName());
	    else
		System.out.println("   target: none");
	    System.out.println("   type: " + type);
	    System.out.println("   Set parameters:");
	    for (int i = 0; i < values.size(); i++)
	    {
		System.out.println("     " + values.elementAt(i));
	    }
	}

	// Make sure we have an entity to deal with.

	if (source == null)
	{
	    fireAPICalled(CallType.END_LINK_SET);
	    return error("", "", Error.BAD_ID);
	}

	// Make sure we have an entity to deal with.

	if (target == null)
	{
	    fireAPICalled(CallType.END_LINK_SET);
	    return error("", "", Error.BAD_ID);
	}

	// Make sure it's a legal link.

	Parm [] errorParms = null;
	if (isChecking() && isLinkChecking())
	    errorParms = Link.isLegal(source, target, type);

	// Check if it is executing and should not be.

	if (errorParms == null)
	    errorParms = checkExecuteAdd(type);

	// Determine if we've got an error.

	if (errorParms != null)
	{
	    // Log the output parms.

	    if (logLevel == 1)
		printParms(errorParms);

	    fireAPICalled(CallType.END_LINK_SET);
	    return errorParms;
	}

	// Do the link.

	Parm [] results = link(sourceId, targetId, type);

	// Make sure the link worked.

	if (results == null)
	{
	    fireAPICalled(CallType.END_LINK_SET);
	    return null;
	}

	// Check if we have an even number of set parameters.

	if (values.size() % 2 != 0)
	{
	    // Add the ErrorParm to the parms returned from the link(),
	    // and log the output parms.

	    ErrorParm odd = new ErrorParm("", "", Error.ERROR);
	    Vector resVect = new Vector(results.length + 1);
	    for (int i = 0; i < results.length; i++)
		resVect.addElement(results[i]);
	    resVect.addElement(odd);
	    Parm [] merged = new Parm[resVect.size()];
	    resVect.copyInto(merged);

	    // Log the output parms.

	    if (logLevel == 1)
		printParms(merged);

	    fireAPICalled(CallType.END_LINK_SET);
	    return merged;
	}

	// Set all the property value pairs.

	Parm [] setParms = null;
	boolean oldNew = false;
	if (Model.getModel().getProperty(Property.NEW_COMMAND).
		equals("APITrue"))
	{
	    oldNew = true;
	    Model.getModel().setProperty(Property.NEW_COMMAND, "APIFalse");
	}
	Vector combined = new Vector();
	for (int i = 0; i < values.size(); i = i + 2)
	{
	    setParms = null;
	    Id valObj = null;
	    if (values.elementAt(i) instanceof String)
	    {
		setParms = set(results[0].getId(),
		    (String) values.elementAt(i),
		    (String) values.elementAt(i + 1));
	    }
	    // Make sure the value is a String.
	    else if ((values.elementAt(i+1)) instanceof String)
	    {
		setParms = set(results[0].getId(),
		    (Property) values.elementAt(i),
		    (String) values.elementAt(i + 1));
	    }
	    // Determine path name for instances by hand.
	    else
	    {
		valObj = (Id) values.elementAt(i + 1);
		Base obj = Ids.getIds().getBase(valObj);
		String path = "";
		if (obj != null)
		    path = obj.getPathName();
		setParms = set(results[0].getId(),
		    (Property) values.elementAt(i), path);
	    }

	    // Add setParms to temp vector.

	    if (setParms != null)
	    {
		for (int k = 0; k < setParms.length; k++)
		    combined.addElement(setParms[k]);
	    }
	}
	if (oldNew)
	    Model.getModel().setProperty(Property.NEW_COMMAND, "APITrue");

	// Add the results of links and all the sets to one Parm [].

	for (int j = 0; j < results.length; j++)
	    combined.insertElementAt(results[j], j);
	Parm [] merged = new Parm[combined.size()];
	combined.copyInto(merged);

	// Log the output parms.

	if (logLevel == 1)
	    printParms(merged);

	fireAPICalled(CallType.END_LINK_SET);
	return merged;
    }



    /**
     * addResults[0] must be the entity Parm, whose data is the new entity's path name. Any further
     * Parms contribute their data to the command. No command is made when the first Parm is an
     * ErrorParm or its path no longer resolves.
     */
    private void makeAddCommand (String container, Parm [] addResults,
	boolean suppressed)
    {
	// Add the command to the Model.

	if (addResults == null)
	    return;
	if (addResults.length > 0 && addResults[0] instanceof ErrorParm)
	    return;
	CommandData cData = new CommandData();
	Base base = Names.getNames().getBase(addResults[0].getData());
	if (base == null)
	    return;
	cData.setBase(base);
	cData.setId(Ids.getIds().getId(base));
	cData.setChanged(suppressed);
	cData.setType(base.getType());
	for (int i = 1; i < addResults.length; i++)
	{
	    cData.addToData(addResults[i].getData());
	}
	Command command = Command.makeCommand("APIAdd", cData);
	// The description uses the entity's NAME and the container path passed in by the caller.
	command.setDescription("Add " + base.getProperty(Property.NAME) +
	    " to " + container);
	Model.getModel().addCommand(command);
    }



    private void makeDeleteCommand (String entity, CommandData cData)
    {
	// A null cData means there was no named entity to record, so no delete command is added.
	if (cData == null)
	    return;
	Command command = Command.makeCommand("APIDel", cData);
	command.setDescription("Delete " + entity);
	Model.getModel().addCommand(command);
    }



    private CommandData makeDeleteCommData (String entity, boolean suppressed)
    {
	// Named Base, check whether it's a Part or an Object

	Base entObj = Names.getNames().getBase(entity);
	if (entObj == null)
	    return null;
	Base delObj;
	// When the deleted PART is the only PART under its parent, the command records the parent
	// instead, so the variable is captured along with its last link.
	if (entObj.getType() == Type.PART)
	{
	    Base parent = entObj.getParent();
	    Vector parts = new Vector();
	    parent.getConstructs(Type.PART, parts);
	    if (parts.size() == 1)
	    {
		// Last link, so delete the variable too ...

		delObj = parent;
	    }
	    else
		delObj = entObj;
	}
	else if (entObj.getType() == Type.OBJECT)
	{
	    // Get the variable ...

	    Object obj = (Object) entObj;
	    // For a contained object, the part of the same name is found in the container's Class.
	    // That part's parent is recorded when it has exactly one part, and the part itself when
	    // there are more.
	    if (obj.isContained())
	    {
		// Contained so get the variable explicitly ...

		String n = obj.getProperty(Property.NAME);
		Base part = ((Object) obj.getParent()).getModelClass().getPart(n);
		Base parent = part.getParent();
		Vector parts = new Vector();
		parent.getConstructs(Type.PART, parts);
		if (parts.size() == 1)
		{
		    // Last link, so delete the variable too ...

		    delObj = parent;
		}
		else if (parts.size() > 1)
		{
		    // We might only want to delete the label instead ...

		    delObj = part;
		}
		else
		    delObj = entObj;
	    }
	    else
		delObj = entObj;
	}
	else
	    delObj = entObj;
	return delObj.makeDeleteCommData(suppressed);
    }



    private void makeMoveCommand (Id from, Id obj, Id to, Id parent,
        Parm [] results, boolean suppressed)
    {
	CommandData cData = new CommandData();
	Base base = null;
	// A single result Parm identifies the moved entity. Otherwise the member Id is used.
	if (results.length == 1)
	    base = Ids.getIds().getBase(results[0].getId());
	else
	    base = Ids.getIds().getBase(obj);
	cData.setBase(base);
	cData.setChanged(suppressed);
	cData.setId(obj);

	// Add the target path name.

	String toPath = "";
	// getJavaAPI() returns this same singleton instance.
	JavaAPI api = getJavaAPI();
	Parm tmpParm = api.getProperty(to, Property.PATH_NAME);
	if (to != null)
	    toPath = tmpParm.getData();
	// Command data order is target path first, then from path. The target path is "" for the
	// Model, and the from path is the old parent group's path or "" when the object came from the
	// Model.
	cData.addToData(toPath);

	// Add the from path name, or the parent, to the command data.

	if (from == null )
	{
	    // The parent could be the model, or a group ...
	    Base tmpBase = Ids.getIds().getBase(parent);
	    if (tmpBase != null && tmpBase.getType() == Type.GROUP)
		cData.addToData(api.getProperty(parent, Property.PATH_NAME).
		    getData());
	    else
		cData.addToData("");
	}
	else
	    cData.addToData(api.getProperty(from, Property.PATH_NAME).getData());

	// Add a command for the move to the model.

	Command command = Command.makeCommand("APIMove", cData);
	command.setDescription("Move " + base.getPathName() + " to " + toPath);
	Model.getModel().addCommand(command);
    }



    /**
     * Move an Object between two Groups, or between a Group and the Model.
     *
     * @param sourceId	Database Id representing the source
     * @param memberId	Database Id representing the Object to move
     * @param targetId	Database Id representing the target
     * @return results of the move for success, ErrorParm for failure.
     */

    public Parm [] move (Id sourceId, Id memberId, Id targetId)
    {
	// Determine the source, object and target parms.

	Base source = Ids.getIds().getBase(sourceId);
	Base member = Ids.getIds().getBase(memberId);
	Base target = Ids.getIds().getBase(targetId);

	// Log the parameters.

	if (logLevel == 1)
	{
	    System.out.println("move function...");
	    if (source != null)
		System.out.println("   source: " + source.getPathName());
	    else
		System.out.println("   source: none");
	    if (member != null)
		System.out.println("   member: " + member.getPathName());
	    else
		System.out.println("   member: none");
	    if (target != null)
		System.out.println("   target: " + target.getPathName());
	    else
		System.out.println("   target: none");
	}

	// Make sure it's a legal move.

	Parm [] errorParms = null;
	if (isChecking())
	    errorParms = checkMove(sourceId, memberId, targetId);

	if (errorParms != null)
	{
	    // Log the output parms.

	    if (logLevel == 1) printParms(errorParms);

	    return errorParms;
	}

	// Do the move.

	boolean suppressed = false;
	if (Model.getModel().getProperty(Property.CHANGED).equals("APITrue"))
	    suppressed = true;

	// Determine where the member was before the move.

	Parm [] results = null;
	// The member's parent is read before the move changes it. makeMoveCommand uses it as the from
	// path when there is no source group.
	Id oldParent = this.
	    getProperty(memberId, 
		Property.PARENT).getId();

	// If the source is a group
	if (source != null && member != null && target != null)
	{
	    results = ((Group) source).moveMember(member, target);
	}
	else if (target == null)
	{
	    // Move the Object from the group to the Model.

	    results = ((Object) member).moveObject(Model.getModel());
	}
	else if (source == null)
	{
		results = ((Object) member).moveObject(target);
	}

	// Add a command for the move.

	if (Model.getModel().getProperty(Property.UNDO).equals("APITrue"))
	{
	    makeMoveCommand(sourceId, memberId, targetId, 
		oldParent, results, suppressed);
	}

	// Indicate model has been changed.

	Model.getModel().setProperty(Property.CHANGED, "APITrue");

	// Log the output parms.

	if (logLevel == 1)
	    printParms(results);

	return results;
    }



    /**
     * Change the order of a member within a Group.
     *
     * @param member Database Id representing the Object
     * @param before Database Id representing the Object immediately after
     * the Object to be moved (or null for moving the Object to the end of
     * the list).
     * @return Entity Parm if successful, ErrorParm if not.
     */

    public Parm [] order (Id member, Id before)
    {
	// Deal with the parameters.

	Base memberObj = Ids.getIds().getBase(member);
	Base beforeObj = Ids.getIds().getBase(before);

	// Log the parameters.

	if (logLevel == 1)
	{
	    System.out.println("order function...");
	    if (memberObj != null)
		System.out.println("   member: " + memberObj.getPathName());
	    else
		System.out.println("   member: none");
	    if (beforeObj != null)
		System.out.println("   before: " + beforeObj.getPathName());
	    else
		System.out.println("   before: none");
	}

	// Make sure we have an object to move.

	if (memberObj == null)
	    return ErrorParm.makeParmArray("", Error.BAD_ID);

	// Make sure the object to move is of a Type that can be moved.

	if (!(memberObj instanceof Reference))
	    return ErrorParm.makeParmArray(memberObj.getPathName(),
		Error.BAD_PART_TYPE);

	// Make sure the 'after' object is of a Type that can 
	// be moved or is null.

	if ((beforeObj != null) && !(beforeObj instanceof Reference))
	    return ErrorParm.makeParmArray(beforeObj.getPathName(),
		Error.BAD_PART_TYPE);

	// Make sure the object are in the same group.

	if (beforeObj != null &&
	    (beforeObj.getParent() != memberObj.getParent()))
	    return ErrorParm.makeParmArray(
	        beforeObj.getPathName(), Error.SCOPE_ERROR);

	// Check we're not moving before ourself.

	if (beforeObj == memberObj)
	    return ErrorParm.makeParmArray(memberObj.getPathName(), 
		Error.ERROR);

	// Call the Base to do the work.  Since we're ordering within a group
	// we can get the Group from the member object passed in.

	Parm [] results = memberObj.getParent().order(memberObj, beforeObj);

	// Log the output parms.

	if (logLevel == 1)
	    printParms(results);

	return results;
    }



    // Logs the supplied parms (if logging is on).

    private void printParms (Parm [] parms)
    {
	System.out.println("output:");

	// A null result still prints the header and a blank line.
	if (parms == null)
	{
	    System.out.println("");
	    return;
	}

	for (int i = 0; i < parms.length; i++)
	    System.out.println("  " + parms[i]);
	System.out.println("");
	return;
    }



    /**
     * Query if an object is local to a group, or a class.
     *
     * @param group		Database Id representing the group
     * @param item		Database Id representing the object or class
     * @return QueryParm for success, ErrorParm for failure.
     */

    public Parm queryIsLocal (Id group, Id item)
    {
	// Deal with the parameters and make sure we have the objects.

	Base groupObj = Ids.getIds().getBase(group);
	if (groupObj == null)
	    return new ErrorParm("", Error.BAD_ID);
	Base itemObj = Ids.getIds().getBase(item);
	if (itemObj == null)
	    return new ErrorParm("", Error.BAD_ID);

	// Cater for Classes and Objects separately, but pass
	// the ownership checking down the Model tree anyway.

	if (itemObj.getType() == Type.CLASS)
	      return new QueryParm(((Class) itemObj).isOwned(groupObj),
	        itemObj.getPathName(), item);
	else if (itemObj.getType() != Type.OBJECT)
	    return new ErrorParm(itemObj.getPathName(), Error.BAD_PART_TYPE);

	// Deal with an Objects appropriately.  If the group is really a
	// Group trace, then check whether the corresponding links are
	// local.

	if (groupObj.getType() == Type.GROUP)
	{
	    Class itemClass = ((Object) itemObj).getModelClass();
	    Link link = ((Group) groupObj).getLink();
	    Base source = link.getSource();

	    // True if the item's Class is the source or target.

	    return new QueryParm(
		source == itemClass || link.getTarget() == itemClass,
		source.getPathName(), Ids.getIds().getId(source));
	}
	else if ((itemObj.isOwned(groupObj)))
	    return new QueryParm(true, itemObj.getPathName(), item);
	else
	{
	    // Check the Class.

	    Class modelClass = ((Object) itemObj).getModelClass();
	    return new QueryParm(modelClass.isOwned(groupObj),
		modelClass.getPathName(), Ids.getIds().getId(modelClass));
	}
    }



    /**
     * Remove an AddListener from an entity of Type group.
     *
     * @param entity
     * @param l AddListener
     */

    public void removeAddListener(Id entity, AddListener l)
    {
	// Determine the object.

	Base obj = Ids.getIds().getBase(entity);
	if (obj == null)
	    return;

	// Remove the AddListener from any object.

	if (obj.getInternalAddSupport() != null)
	    obj.getInternalAddSupport().removeAddListener(l);
    }



    /**
     * Remove an AddSetListener from an entity of Type group (or model).
     *
     * @param entity
     * @param l AddSetListener
     */

    public void removeAddSetListener(Id entity, AddSetListener l)
    {
	// Determine the object.

	Base obj = Ids.getIds().getBase(entity);
	if (obj == null)
	    return;

	// Remove the AddSetListener from the group or model.

	obj.getAddSetSupport().removeAddSetListener(l);
    }



    /**
     * Remove an AnyAddListener from an entity of Type group.
     *
     * @param entity
     * @param l AnyAddListener
     */

    public void removeAnyAddListener(Id entity, AnyAddListener l)
    {
	// Determine the object.

	Base obj = Ids.getIds().getBase(entity);
	if (obj == null)
	    return;

	// Remove the AnyAddListener from the group or model.

	obj.getAnyAddSupport().removeAnyAddListener(l);
    }



    /**
     * Remove an AnyAddRListener from an entity of Type group.
     *
     * @param entity
     * @param l AnyAddRListener
     */

    public void removeAnyAddRListener(Id entity, AnyAddRListener l)
    {
	// Determine the object.

	Base obj = Ids.getIds().getBase(entity);

	if (obj != null)
	{
	    // tell the object to drop the listener

	    obj.getAnyAddRSupport().removeListener(l);
	}
    }



    // Call listener support
    //
    void removeCallListener(NewCallListener listener)
    {
	if (newCalls == null)
	    return;
	newCalls.removeCallListener(listener);
    }



    /**
     * Remove a ClassChangeListener from the Model.
     *
     * @param l ClassChangeListener
     */

    public void removeClassChangeListener(ClassChangeListener l)
    {
	// Remove the listener from the Model's ClassChangeSupport.

	Model model = Model.getModel();
	ClassChangeSupport tempSupport = model.getClassChangeSupport();
	tempSupport.removeListener(l);
    }



    /**
     * Remove a DeleteListener from the entity.
     *
     * @param entity
     * @param l DeleteListener
     */

    public void removeDeleteListener(Id entity, DeleteListener l)
    {
	// Determine the object.

	Base obj = Ids.getIds().getBase(entity);
	if (obj == null)
	    return;

	// Remove the DeleteListener

	obj.getDeleteSupport().removeDeleteListener(l);
    }



    /**
     * Remove an InheritListener from the entity.
     *
     * @param entity
     * @param l InheritListener
     */

    public void removeInheritListener(Id entity, InheritListener l)
    {
	// Determine the object.

	Base obj = Ids.getIds().getBase(entity);
	if (obj == null)
	    return;

	// Check the object is a Class.

	if (obj.getType() != Type.CLASS)
	    return;

	// Remove the InheritListener.

	((Class) obj).getInheritSupport().removeListener(l);
    }



    /**
     * Remove a MoveListener from the entity.
     *
     * @param entity
     * @param l MoveListener
     */

    public void removeMoveListener(Id entity, MoveListener l)
    {
	// Determine the object.

	Base obj = Ids.getIds().getBase(entity);
	if (obj == null)
	    return;

	// Remove the MoveListener

	obj.getMoveSupport().removeMoveListener(l);
    }



    /**
     * Remove a SetListener for a particular property from an entity
     * of Type group or model.
     *
     * @param entity
     * @param s Property
     * @param l SetListener
     */

    public void removeSetListener(Id entity, Property s, SetListener l)
    {
	// Determine the object.

	Base obj = Ids.getIds().getBase(entity);
	if (obj == null)
	    return;

	// Remove the SetListener from the group or model.

	obj.getSetSupport().removeSetListener(s, l);
    }



    /**
     * Remove a SetListener for a particular property from an entity
     * of Type group or model.
     *
     * @param entity
     * @param s String
     * @param l SetListener
     */

    public void removeSetListener(Id entity, String s, SetListener l)
    {
	// Determine the object.

	Base obj = Ids.getIds().getBase(entity);
	if (obj == null)
	    return;

	// Remove the SetListener from the group or model.

	obj.getSetSupport().removeSetListener(s, l);
    }



    /**
     * Remove a SetsListener from an entity of Type group (or model).
     *
     * @param entity
     * @param l SetsListener
     */

    public void removeSetsListener(Id entity, SetsListener l)
    {
	// Determine the object.

	Base obj = Ids.getIds().getBase(entity);
	if (obj == null)
	    return;

	// Remove the SetsListener from the group or model.

	obj.getSetsSupport().removeSetsListener(l);
    }



    private void report(int indentation)
    {
	System.out.println("Model contents:");
	Model.getModel().report(indentation);
    }



    /**
     * Set a property for an entity.
     *
     * @param entity whose property is to be set.
     * @param property name
     * @param value new value of the property
     * @return ErrorParms for failure, EntityParm about success.
     */

    public Parm [] set (Id entity, Property property, String value)
    {
	// Use this entity, if specified.

	Base entityObj = Ids.getIds().getBase(entity);

	// Log the call parameters.

	if (logLevel == 1)
	{
	    System.out.println("set function...");
	    if (entityObj != null)
		System.out.println("  pathName: " + entityObj.getPathName());
	    else
		System.out.println("  pathName: none");
	    System.out.println("  property: " + property.toString());
	    System.out.println("  value: " + value);
	}

	// Make sure we know which entity we're setting the property on.

	if (entityObj == null)
	    return error("", Error.BAD_ID);

	// Check whether this is a new value.

	if (!entityObj.isNewValueSet (property, value))
	    return (null);

	// Ask the object whether the setting of the property is OK.

	Parm [] errorParms = null;
	if (isChecking())
		errorParms = entityObj.checkSet(property, value);

	// Check if it is executing and should not be.

	if (errorParms == null)
	    errorParms = checkExecuteProperty(property);

	// Do the set.

	if (errorParms == null)
	{
	    // The set command data is taken before entityObj.set so that it holds the values as they
	    // were before the change.
	    CommandData cData = null;
	    Vector pv = null;
	    if (Model.getModel().getProperty(Property.UNDO).equals("APITrue"))
	    {
		boolean suppressed = false;
		if (Model.getModel().getProperty(Property.CHANGED).
			equals("APITrue"))
		    suppressed = true;

		pv = new Vector();
		pv.addElement(property);
		pv.addElement(value);
		cData = entityObj.makeSetCommData(pv, suppressed);
	    }
	    Parm [] results = entityObj.set(property,value);
	    if (Model.getModel().getProperty(Property.UNDO).equals("APITrue"))
		entityObj.makeSetCommand(entityObj.getPathName(), pv, results,
		    cData);
	    /*
	    ** Don't let CHANGED or UNDO cause furthur modifications for
	    ** setting CHANGED and adding extra commands!
	    */

	    if (property != Property.CHANGED && property != Property.UNDO)
		Model.getModel().set(Property.CHANGED, "APITrue");

	    if (logLevel == 1)
		printParms(results);

	    return results;
	}
	else
	{
	    if (logLevel == 1)
		printParms(errorParms);

	    return errorParms;
	}
    }



    /**
     * Set a property for an entity
     *
     * @param entity whose property is to be set.
     * @param property name
     * @param value new value of the property
     * @return ErrorParms for failure, EntityParm about success.
     */

    public Parm [] set (Id entity, String property, String value)
    {
	// Use this entity, if specified.

	Base entityObj = Ids.getIds().getBase(entity);

	// Log the call parameters.

	if (logLevel == 1)
	{
	    System.out.println("set function...");
	    if (entityObj != null)
		System.out.println("  pathName: " + entityObj.getPathName());
	    else
		System.out.println("  pathName: none");
	    System.out.println("  property: " + property);
	    System.out.println("  value: " + value);
	}

	// Make sure we know which entity we're setting the property on.

	if (entityObj == null)
	    return error("", Error.BAD_ID);

	// Check whether this is a new value.

	if (!entityObj.isNewValueSet (property, value))
	    return (null);

	// Ask the object whether the setting of the property is OK.

	Parm [] errorParms = null;
	// String-named properties go through checkSet only. The running-model check applies to
	// Property keys.
	if (isChecking())
		errorParms = entityObj.checkSet(property, value);

	// Do the set.

	if (errorParms == null)
	{
	    CommandData cData = null;
	    Vector pv = null;
	    if (Model.getModel().getProperty(Property.UNDO).equals("APITrue"))
	    {
		boolean suppressed = false;
		if (Model.getModel().getProperty(Property.CHANGED).
			equals("APITrue"))
		    suppressed = true;
	    
		pv = new Vector();
		pv.addElement(property.toString());
		pv.addElement(value);
		cData = entityObj.makeSetCommData(pv, suppressed);
	    }
	    Parm [] results = entityObj.set(property, value);
	    if (Model.getModel().getProperty(Property.UNDO).equals("APITrue"))
		entityObj.makeSetCommand(entityObj.getPathName(), pv, results,
		    cData);
	    // Here CHANGED is marked for every successful set, whatever the property name.
	    Model.getModel().set(Property.CHANGED, "APITrue");

	    if (logLevel == 1)
		printParms(results);

	    return results;
	}
	else
	{
	    if (logLevel == 1)
		printParms(errorParms);

	    return errorParms;
	}
    }

    /**
     * Set more than one property for an entity.

     * @param entity whose properties are to be set.
     * @param pairs vector of property/value pairs.
     * @return ErrorParms for failure, the results of the set otherwise.
     */

    public Parm [] set (Id entity, Vector pairs)
    {
	// Issue a BEGIN_SETS CallEvent.

	fireAPICalled(CallType.BEGIN_SETS);

	// Use this entity, if specified.

	Base entityObj = Ids.getIds().getBase(entity);

	if (logLevel == 1)
	{
	  System.out.println("set function...");
	  if (entityObj != null)
	      System.out.println("  pathName: " + entityObj.getPathName());
	  else
	      System.out.println("  pathName: none");
	  // Logging steps through pairs and expects an even-length vector.
	  for (int i = 0; i < pairs.size(); i = i + 2)
	  {
	    System.out.println("  property: " + pairs.elementAt(i));
	    System.out.println("  value:    " + pairs.elementAt(i + 1));
	  }
	}

	// Make sure we know which entity we're setting the properties on.

	if (entityObj == null)
	{
	    fireAPICalled(CallType.END_SETS);
	    return error("", Error.BAD_ID);
	}

        // Keep only the properties whose new values differ from the
        // current values.

	Vector rpairs = entityObj.newValueProperties (pairs);

	// Check that the pairs are legal.

	Parm [] errorParms = null;
	if (isChecking())
		errorParms = entityObj.checkSet(rpairs);

	// Check if it is executing and should not be.

	if (errorParms == null)
	{
	    java.lang.Object o;
	    // Only Property elements are checked against the running model. String keys and values are
	    // skipped, and the first refusal stops the loop.
	    for (int i = 0; i < rpairs.size(); i++)
	    {
		o = rpairs.elementAt(i);
		if (o instanceof Property)
		    errorParms = checkExecuteProperty((Property) o);
		if (errorParms != null)
		    break;
	    }
	}

	// Do the set.

	if (errorParms == null)
	{
	    CommandData cData = null;
	    if (Model.getModel().getProperty(Property.UNDO).equals("APITrue"))
	    {
		boolean suppressed = false;
		if (Model.getModel().getProperty(Property.CHANGED).
			equals("APITrue"))
		    suppressed = true;
	    
		cData = entityObj.makeSetCommData(rpairs, suppressed);
	    }
	    Parm [] results = entityObj.set(rpairs);
	    if (Model.getModel().getProperty(Property.UNDO).equals("APITrue"))
		entityObj.makeSetCommand(entityObj.getPathName(), rpairs,
		    results, cData);
	    // Don't let CHANGED or UNDO cause furthur modifications for
	    // setting CHANGED and adding extra commands!

	    if (rpairs.size() != 2 || !(rpairs.elementAt(0) instanceof Property)
	        || (rpairs.elementAt(0) != Property.CHANGED &&
	        rpairs.elementAt(0) != Property.UNDO))
		Model.getModel().set(Property.CHANGED, "APITrue");

	    if (logLevel == 1)
		printParms(results);

	    fireAPICalled(CallType.END_SETS);
	    return results;
	}
	else
	{
	    if (logLevel == 1)
		printParms(errorParms);

	    fireAPICalled(CallType.END_SETS);
	    return errorParms;
	}
    }



    /**
     * Turning this off skips every entity check, including link legality. The running-model checks
     * still apply.
     */
    public void setChecking(boolean ic)
    {
	isChecking = ic;
    }



    public void setExecuting(boolean ie)
    {
	isExecuting = ie;
    }



    public void setLinkChecking(boolean linkChecking)
    {
	isLinkChecking = linkChecking;
    }



    public void setLoading(boolean il)
    {
	isLoading = il;
    }



    /**
     * Only level 1 enables the console output in this class.
     */
    public void setLog(int l)
    {
	logLevel = l;
    }



    public void setNameChecking(boolean ni)
    {
	isNameChecking = ni;
    }



    public void setPropertyChecking(boolean ip)
    {
	isPropertyChecking = ip;
    }



    public void setValueChecking(boolean iv)
    {
	isValueChecking = iv;
    }



    public String toString()
    {
	return "Model: " + getModelName() + "\nLog level = " + logLevel;
    }



    /**
     * Cause the next command on the command stack to be undone.
     *
     * @return the results of the undo.
     */

    public Parm [] undo()
    {
	// Undoes the next command on the Model's command stack.
	return Model.getModel().undo();
    }


    /**
     * A null or empty vector gives null, not an empty array. Callers treat a null result as
     * "nothing produced". Every element must be a Parm.
     */
    private Parm [] vectorToArray(Vector vector)
    {
	if (vector == null || vector.size() == 0)
	    return null;

	Parm [] parms = new Parm [vector.size()];
	Enumeration e = vector.elements();
	int i = 0;
	while (e.hasMoreElements())
	    parms[i++] = (Parm) e.nextElement();
	return parms;
    }
}
