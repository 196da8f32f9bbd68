package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

/**
  * This represents an Aggregation relationship object in the JModeler
  * data structure.
  */

class Aggregation extends Link {
  /**
   * Upper bound that checkValue enforces on a numeric multiplicity; "*" is never checked against
   * it.
   */
  public static final int MAX_MULTIPLICITY = 50;
/**
  * This constructs a new Aggregation object.
  *
  */

    public Aggregation(Base parent, Base src, Base targ)
    {
	super(parent, src, targ);
	// Both properties start as empty strings. addPart and setMultiplicity read an empty
	// multiplicity as zero, because parsing it fails.
	modProperties.put(Property.AGGREGATION_NAME, "");
	modProperties.put(Property.MULTIPLICITY, "");
	// If the target is still null, this leaves the name empty.
	setUniqueAggregationName();
    }
/**
  * For each object in the target class or its subclasses, this
  * method creates a group.
  *
  */

    private void addGroups(Vector parms) {
	// One group, named after the aggregation name, is added to every object of the target class
	// and of its subclasses. One AddParm per new group is appended to parms.
	Class targetClass = (Class) getTarget();
	Vector objects = new Vector(5);
	targetClass.getConstructs(Type.OBJECT, objects);
	targetClass.getSubClassInstances(objects);
	Enumeration e = objects.elements();
	String name = getProperty(Property.AGGREGATION_NAME);
	while (e.hasMoreElements()) {
	        Object object = (Object) e.nextElement();	
		Base group = object.addGroup(name, this, (Class) getSource(), 
			       "APIObject"); 
		parms.addElement(new AddParm(group.getPathName(), 
					     Ids.getIds().getId(group))); 
	    }
    }
/**
  * Add a Part to this Aggregation.
  *
  * @param name The name of the destination object class of the
  *             part relationship.
  * @param type The  type of the part, i.e. Type.PART.  Other types
  *             are handled by the superclass.
  * @return The Vector returned contains any Id and/or
  *         Name changes produced by the add operation.
  */
    
    public Vector addPart(String name, Type type) {
	if (type == Type.PART) {
	    // Parts are numbered from 1, so with two existing parts the new part gets number 3.
	    int partNum = getConstructs(Type.PART).size() + 1;
	    Part part = new Part(this, name, partNum);
	    // addAPart and syncAddPart both append to the same parms vector, which is returned to the
	    // caller.
	    Vector parms = addAPart(part);
	    syncAddPart(part, parms);
	    try {
		// An empty or "*" multiplicity counts as 0 here.
		int newMultiplicity = 0;
		if (!(getProperty(Property.MULTIPLICITY).equals("")) &&
		    !getProperty(Property.MULTIPLICITY).equals("*")) {
		    Integer multiplicity = 
			new Integer(getProperty(Property.MULTIPLICITY));
		    newMultiplicity = multiplicity.intValue();
		}
		// The multiplicity grows only while it equals the part count before this add. For example,
		// multiplicity 2 with 2 parts becomes 3 when a third part is added. A multiplicity above
		// the part count is left alone. With "" or "*", adding the first part sets it to "1".
		if (newMultiplicity == partNum - 1) {
		    newMultiplicity++;
		    // The two-argument super.setProperty is used so that this class's setProperty does not
		    // run setMultiplicity a second time.
		    super.setProperty(Property.MULTIPLICITY,
				      String.valueOf(newMultiplicity));
		    // Old and new values match and the part count already equals them, so this adds no
		    // parts and touches no groups. Its result is discarded.
		    setMultiplicity(String.valueOf(newMultiplicity),
				    getProperty(Property.MULTIPLICITY));
		}
 	    }
	    catch (NumberFormatException nfe) {
	    }
	    return parms;
	}
	else {
	    return super.addPart(name, type);
	}
    }
/**
  * Check to see if a new object of type is valid in this object
  * and return an error if not.
  *
  * @param type  This is the type of the object to be added.
  * @return An array of parm objects if there is an error and null
  *         if not.
  */


  /* 
     ---------------------------------------------------------------------
      This method always allows adding a part; other kinds of elements
      are checked by the superclass.
     ----------------------------------------------------------------------

   */
    
    protected Parm[] checkAddType(Type type) {
	// Parts are always allowed. Other types are checked by the superclass.
	if (type == Type.PART) {
	    return null;
	}
	else {
	    return super.checkAddType(type);
	}
    }
/**
  * Checks whether a property of this aggregation may be set.
  *
  * @param property This specifies the property being checked.
  * @return This method returns null for MULTIPLICITY and
  *         AGGREGATION_NAME; other properties are checked by the
  *         superclass.
  */

   
  /* 
     ---------------------------------------------------------------------
      No check of validity is made if the property is MULTIPLICITY or 
      AGGREGATION_NAME. This check function always returns null which
      means that it is valid to set these property types.  For all other
      property types, return the result of calling super's checkProperty
      method.

     ----------------------------------------------------------------------

   */

    protected Parm[] checkProperty(Property property) {
	if ((property == Property.MULTIPLICITY) || 
	    (property == Property.AGGREGATION_NAME)) {
	    return null;
	}
	else {
	    return super.checkProperty(property);
	}
    }
/**
  * This method checks a property value for legality.  A multiplicity
  * must be "*" or a number between the current number of parts and
  * MAX_MULTIPLICITY, and not zero.  An aggregation name is checked
  * after trimming.
  *
  * @param property This is the property whose value will be checked.
  * @param value This is the proposed value of the property.
  * @return Returns an error if the value is illegal and null if
  *         not.
  */

    protected Parm[] checkValue(Property property, String value) {
      	if (property == Property.MULTIPLICITY) {
	    // "*" is accepted whatever the number of parts.
	    if (value.equals("*")) {
		return null;
	    }
	    try {
		Integer multiplicity = new Integer(value);
		int newMult = multiplicity.intValue();
		// A multiplicity may not fall below the current part count. With 3 parts, "2" gives
		// MULT_TOO_LOW, "3" to "50" pass, and "51" is ILLEGAL_VALUE. Any negative value also gives
		// MULT_TOO_LOW.
		int maxMult = getConstructs(Type.PART).size();
		if (newMult == 0) {
		    return ErrorParm.makeParmArray("", Error.ILLEGAL_VALUE);
		}
		else if (newMult < maxMult) {
		    return ErrorParm.makeParmArray("", Error.MULT_TOO_LOW);
		}
		else if (newMult > MAX_MULTIPLICITY) {
		    return ErrorParm.makeParmArray("", Error.ILLEGAL_VALUE);
		}
		else {
		    return null;
		}
	    }
	    catch (NumberFormatException nfe) {
		// Non-numeric text, including an empty string, is reported as ILLEGAL_VALUE.
		return ErrorParm.makeParmArray("", Error.ILLEGAL_VALUE);
	    }
	}
	else if (property == Property.AGGREGATION_NAME) {
	    // The name is trimmed before checking, the same way setProperty trims it before storing.
	    return checkName(value.trim(), Type.AGGREGATION, false);
	}
	return super.checkValue(property, value);
    }
/**
  * This method deletes all the groups of this aggregation.
  *
  */

    private void deleteGroups(Vector parms) {
	Vector groups = new Vector(5);
	Enumeration groupsEnum;
	Base group;
	// getConstructs fills a separate vector, so deleting groups does not disturb the enumeration.
	getConstructs(Type.GROUP, groups);
	groupsEnum = groups.elements();
	while (groupsEnum.hasMoreElements()) {
	    group = (Base) groupsEnum.nextElement();
	    // Parms produced by each deletion go into the caller's vector.
	    group.delete(parms);
	}
    }
/**
  * This method deletes all the parts owned by the aggregation.
  *
  */
    private void deleteParts() {
	Enumeration partEnum;
	Vector parms = new Vector(5);
	Vector parts = new Vector(5);
	getConstructs(Type.PART, parts);
	partEnum = parts.elements();
	while (partEnum.hasMoreElements()) {
	    Base part = (Base) partEnum.nextElement();
	    part.delete(parms); // the collected parms are not used
	}
    }
/**
  * Collect a list of parts and their containments, as they will
  * be returned to the UI so it can delete them.
  *
  */

    private void getDelParms(Vector delParms) {
	// Must run before deleteParts, while the parts and their objects still exist.
	Vector parts = new Vector(5);
	Enumeration partEnum;
	getConstructs(Type.PART, parts);
	partEnum = parts.elements();
	while (partEnum.hasMoreElements()) {
	    Base part = (Base) partEnum.nextElement();
	    delParms.addElement(new DelParm(part.getPathName(), 
					    part.getType(), 
					    Ids.getIds().getId(part)));
	    Vector objects = new Vector(5);
	    Enumeration objectEnum;
	    part.getConstructs(Type.OBJECT, objects);
	    objectEnum = objects.elements();
	    while (objectEnum.hasMoreElements()) {
		Base object = (Base) objectEnum.nextElement();
		Vector containments = new Vector(5);
		Enumeration conEnum;
		object.getConstructs(Type.CONTAINMENT, containments);
		conEnum = containments.elements();
		while (conEnum.hasMoreElements()) {
		    Link con = (Link) conEnum.nextElement();
		    // Only containments whose source is this object are reported, so each link is listed
		    // once.
		    if (con.getSource() == object) {
			delParms.addElement(new DelParm(con.getPathName(),
							con.getType(), 
							Ids.getIds().getId(con))); 
		    }
		}
	    }
	}	
    }
/**
  * This method gets the scope for names of Aggregation components.
  *
  * @param type The type of object's name scope to get.  For all
  *             but DATA the name scope is that of the target class.
  * @return Returns a Vector that contains the requested name
  *         scope.  It is either the list of data elements for
  *         the aggregation itself (type == DATA) or the name scope
  *         of the target class.
  */

       public Vector getNameScope(java.lang.Object type) {
 	// Only DATA names are scoped to the aggregation itself. All other names resolve in the target
 	// class.
 	if (type == Type.DATA) {
	    return super.getNameScope(type);
	}
	else {
	    return getTarget().getNameScope(type);
	}
    }
/**
  * This method returns a list of all the objects owned by the objects
  * of the Target class or its sub-classes that match the given object
  * name.
  *
  * @param name The object nane to match.
  * @param objects The list of objects to be returned.
  */

    public void getPartObjects(String name, Vector objects) {
	Class targetClass = (Class) getTarget();
	Vector candidates = new Vector();
	targetClass.getConstructs(Type.OBJECT, candidates);
	targetClass.getSubClassInstances(candidates);
	Enumeration e = candidates.elements();
	while (e.hasMoreElements()) {
	    Enumeration e2 = ((Base) e.nextElement()).getOwnList();
	    while (e2.hasMoreElements()) {
		Base candidate = (Base) e2.nextElement();
		// name must not be null, since equals is called on it.
		if (name.equals(candidate.getProperty(Property.NAME))) {
		    objects.addElement(candidate);
		}
	    }
 	}
    }
/**
  * This method returns the type of this object.
  *
  * @return Returns the type of this object.
  */

    public Type getType() {
	return Type.AGGREGATION;
    }
/**
  * This is a static method that will check an Aggregation between
  * two Base objects to see if it is legal.
  * 
  * @return null if the aggregation is legal and an array
  *         of Parm objects if it is not.
  */

  /* ---------------------------------------------------------------------
       This method determines whether this target and this source for  
       a proposed Aggregation relation will allow the relation or not.

       The following conditions are checked:
          
         1)  The source and target must pass checkSourceAndTarget.

         2)  The same relationship must not already exist.

         3)  An Inheritance relationship must not exist between the source 
	     and the target.

         4)  The target cannot be a Super class of the source. 

         5)  No sub class of the target may be a contained class of the
             source.

         6)  No super class of the source may be the target or one of
             the target's container classes.

       The parms returned by the checkRecursion test are passed through.
     ---------------------------------------------------------------------

   */


    public static Parm[] isLegal(Base src, Base targ) {
	// Checks run in order, and the first failure is returned as a one-element array.
	Parm[] parms = null;
	
	//
	// -------- check if valid src and targ objects passed in
	//
	parms = Link.checkSourceAndTarget(src, targ, 
					  Type.CLASS, Type.AGGREGATION);
	if (parms != null) {
	    return parms;
	}

	// A duplicate aggregation reports the existing link's path name.
	Base link = Link.getLink(src, targ, Type.AGGREGATION);
	if (link != null) {
	    Parm[] conflicts = new Parm[1]; 
	    conflicts[0] = new ErrorParm("", link.getPathName(),
					 Error.DUP_LINK);       
	    return conflicts;
	}
	Base badLink = Link.getLink(src, targ, Type.INHERITANCE);
	if (badLink != null) {
	    Parm[] conflicts = new Parm[1]; 
	    conflicts[0] = new ErrorParm("", badLink.getPathName(),
					 Error.RECURSIVE_LINK);
	    return conflicts;
	}	
	Vector srcSupers = ((Class) src).getSuperClasses();
	for (Enumeration e = srcSupers.elements(); e.hasMoreElements(); ) {
	    if (((Base) e.nextElement()) == targ) {
		Parm[] conflicts = new Parm[1]; 
		conflicts[0] = new ErrorParm("", Error.RECURSIVE_LINK);
		return conflicts;		 
	    }
	}

	Vector targSubs = ((Class) targ).getSubClasses();
	Vector sourceContains = new Vector(5);
	((Class) src).getContainedClasses(sourceContains);

	for (Enumeration e = targSubs.elements(); e.hasMoreElements(); ) {
	    Base contained = (Base) e.nextElement();
	    if (sourceContains.contains(contained)) {
                Parm[] conflicts = new Parm[1];                                 
                conflicts[0] = new ErrorParm("", Error.RECURSIVE_LINK);         
                return conflicts;
	    }
	}
 
	Vector targContains = new Vector(5);
	((Class) targ).getContainerClasses(targContains);
	// The target is added so that a source superclass equal to the target is also rejected.
	targContains.addElement(targ);

	for (Enumeration e2 = srcSupers.elements(); e2.hasMoreElements(); ) {
	    Base sup = (Base) e2.nextElement();
	    if (targContains.contains(sup)) {
		Parm[] conflicts = new Parm[1];                                 
                conflicts[0] = new ErrorParm("", Error.RECURSIVE_LINK);         
                return conflicts;
	    }
	}

	parms = Link.checkRecursion(src, targ, Type.AGGREGATION);
	if (parms != null) {
	    return parms;
	}

	return null;
    }
/**
  * isNameUnique is used primarily to determine if the data name scope
  * is unique. Since it used for the Name scope of the Aggregation,
  * the call is resolved to the target class if the scope type is not
  * Type.DATA and variables are not scoped with the method; otherwise
  * all checks are made locally.
  * 
  * @return In the event that the name is not unique an array of
  *         conflicting Parm objects will be returned.
  */


    public Parm[] isNameUnique(String name, 
			       boolean variablesAreScopedWithMethod, java.lang.Object type) {  
	// When variables are scoped with the method, or the type is DATA, the check stays local.
	// Otherwise the target class decides.
	if (variablesAreScopedWithMethod || (type == Type.DATA)) {
	    return super.isNameUnique(name, variablesAreScopedWithMethod, type);
	}
	else {
	    return getTarget().isNameUnique(name, 
					    variablesAreScopedWithMethod,
					    type);
	}
    }

    
    public CommandData makeDeleteCommData(boolean delClass) {
	// The name of each Part among the delete data entries is also recorded on delData.
	CommandData delData = super.makeDeleteCommData(delClass);
	Enumeration e = delData.getCommDataList();
	while (e.hasMoreElements()) {
	    CommandData commData = (CommandData) e.nextElement();
	    Base part = Ids.getIds().getBase(commData.getId());
	    if (part instanceof Part) {
		delData.addToData(part.getProperty(Property.NAME));
	    }
	}
	return delData;
    }
    
    
  /** 
    * ---------------------------------------------------------------------- 
    *  This method is used to create the SetCommand for an Aggregation	 
    *  link. 
    * ----------------------------------------------------------------------- 
    *
  */

    public void makeSetCommand(String command, Vector propList, Parm[] parms,
			       CommandData releaseData) {
	// Without releaseData, no command is recorded.
	if (releaseData == null) {
	    return;
	}
	Command newCommand = Command.makeCommand("APISet", releaseData);
	newCommand.setDescription("Update " + releaseData.getDelPathName());
	boolean changedMult = false;

	// propList alternates property and value, so stepping by 2 reads only the property slots.
	for (int j = 0; j < propList.size(); j+=2) {
	    if (propList.elementAt(j) == Property.MULTIPLICITY) {
		changedMult = true;
	    }
	}
	
	// The delete-part flag is set only for a change between two numeric multiplicities. In that
	// case, an AddCommand is recorded for each added part whose PART_TYPE is "APIPart".
	if (changedMult && releaseData.getDeletePartFlag()) {
	    for (int i = 0; i < parms.length; i++) {
		Parm parm = parms[i];
		if (parm instanceof AddParm) {
		    Id partId = parm.getId();
		    if (JavaAPI.getJavaAPI().getProperty(partId, 
							 Property.PART_TYPE).getData().equals("APIPart")) {
			Base part = Ids.getIds().getBase(partId);
			CommandData data = new CommandData();
			data.setBase(part);
			data.setChanged(true);
			data.setId(partId);
			data.setType(part.getType());
			Command addCommand = new AddCommand(data);
			addCommand.setDescription("");
			newCommand.addCommand(addCommand);
		    }
		}
	    }
	}
	Model.getModel().addCommand(newCommand);
    }
/**
 * This method builds the data record necessary for a SetCommand
 * object for this object.
 *
 */

       public CommandData makeSetCommData(Vector propList, boolean changeObject) {
	CommandData delData = super.makeSetCommData(propList, changeObject);
	// propList alternates property and value, and i + 1 is the new value.
	for (int i = 0; i < propList.size(); i+=2) {
	    if (propList.elementAt(i) == Property.MULTIPLICITY) {
		String newMult = (String) propList.elementAt(i + 1);
		// A change to "*" deletes every part, so delete data for each part is recorded.
		if (newMult.equals("*")) {
		    Vector parts = new Vector();
		    Enumeration e;
		    getConstructs(Type.PART, parts);
		    e = parts.elements();
		    while (e.hasMoreElements()) {
			Base part = (Base) e.nextElement();
			delData.addToCommDataList
			    (part.makeDeleteCommData(changeObject));
			delData.addToParts
			    (part.getProperty(Property.NAME));
		    }
		}
		// The old value is read from the current property, so this must run before the new value
		// is applied. Otherwise old and new would match.
		String oldMult = getProperty(Property.MULTIPLICITY);
		if (!oldMult.equals("*") && !newMult.equals("*")) {
		    delData.setDeletePartFlag(true);
		}
		// Leaving "*" deletes the groups, so delete data for the objects inside them is recorded.
		if (oldMult.equals("*") && !newMult.equals("*")) {
		    delData.setDeleteMemberFlag(true);
		    Vector groups = new Vector();
		    Enumeration groupEnum;
		    getConstructs(Type.GROUP, groups);
		    groupEnum = groups.elements();
		    while (groupEnum.hasMoreElements()) {
			Base group = (Base) groupEnum.nextElement();
			Vector objects = new Vector();
			Enumeration objEnum;
			group.getConstructs(Type.OBJECT, objects);
			objEnum = objects.elements();
			while (objEnum.hasMoreElements()) {
			    Base object = (Base) objEnum.nextElement();
			    delData.addToCommDataList
				(object.makeDeleteCommData(changeObject));
			}
		    }
		}
	    }
	}
	return delData;
    }
    
/**
  *  This routine is called when groups are added on a multiplicity
  *  change to *.  It moves the objects of each group's parent whose
  *  names match an object of this aggregation to the new group,
  *  deleting their containments.
  *
  *  @param addParms The Vector of add parms from the add operation
  */
  
    private void moveObjects(Vector addParms) {
	// 
	// -------- First build a vector of base objects
	Vector bases = new Vector(5);
	for (Enumeration e = addParms.elements(); e.hasMoreElements(); ) {
	    Parm parm = (Parm) e.nextElement();
	    // Each parm's data is resolved to a Base through Names.
	    bases.addElement(Names.getNames().getBase(parm.getData()));
	} 
	// 
	// --------  Loop for each part or group
	for (Enumeration e = bases.elements(); e.hasMoreElements(); ) {
	    Base partOrGroup = (Base) e.nextElement();
	    Base parent = partOrGroup.getParent();
	    // A base without a parent ends the whole method, and later bases are skipped.
	    if (parent == null) {
		return;
	    }
	    Vector oldObjects = new Vector(5);
	    parent.getConstructs(Type.OBJECT, oldObjects);
	    for (Enumeration e2 = oldObjects.elements(); 
		 e2.hasMoreElements(); ) {
		Object oldObject = (Object) e2.nextElement();
		String name = oldObject.getProperty(Property.NAME);
		Base newObject = getBaseWithName(name);
		if (newObject != null) {
		    Vector containments = new Vector(5);
		    oldObject.getConstructs(Type.CONTAINMENT,
					    containments);
		    for (Enumeration contEnum = containments.elements(); 
			 contEnum.hasMoreElements(); ) {
			Link containment = (Link) contEnum.nextElement();
			// Only containments whose source is the moved object are deleted.
			if (oldObject == containment.getSource()) {
			    containment.delete(new Vector(1));
			}
		    }
		    oldObject.moveObject(partOrGroup);
		    // After the move, the old object and the same-named base are unlinked from each
		    // other's use and own lists.
		    oldObject.deleteFromUseList(newObject);
		    newObject.deleteFromOwnList(oldObject);
		    // These parms are appended after bases was built, so the outer loop does not revisit
		    // moved objects.
		    addParms.addElement(new AddParm(oldObject.getPathName(), 
						    Ids.getIds().getId(oldObject)));
		}
	    }
	}
    }
/**
  * This is the implementation of the ParentObserver interface notify()
  * method. This is called whenever an object that this object has
  * registered with as a parent observer is deleted.
  * <p>
  * After the superclass has handled the notification, the
  * multiplicity is decreased by one if a part was removed.
  *
  */
 
    public void notify(Base child) {
	// The part list is captured before the superclass handles the deletion, so that a drop of
	// exactly one part can be detected.
	Vector oldParts = getConstructs(Type.PART);
	super.notify(child);

	/* 
	    --------------------------------------------------------------
	    A part has been removed under THIS aggregation
	    therefore the multiplicity needs to be recalculated by
	    subtracting 1 from the multiplicity.
	   ---------------------------------------------------------------
	 */

	if (getConstructs(Type.PART).size() == (oldParts.size() - 1)) {
	    try {
		// A "*" or empty multiplicity fails to parse and stays unchanged. Otherwise 3 with one
		// part removed becomes 2. The two-argument setter does not re-run setMultiplicity.
		Integer multiplicity = new Integer(getProperty(Property.MULTIPLICITY));
		int newMultiplicity = multiplicity.intValue() - 1;
		super.setProperty(Property.MULTIPLICITY,
				  String.valueOf(newMultiplicity));
	    } catch(NumberFormatException nfe) {
	    }
	   
	}
    }
/**
  * Set a property of an aggregation.  If it is the aggregation name,
  * the names of all groups of this aggregation are set as well.
  *
  * @param property The property to be set.
  * @param value    The Value to set it to.
  * @return Returns a Parm array of ids and names affected by the
  *         set operation.
  */

    public Parm[] set(Property property, String value) {
	if (property == Property.AGGREGATION_NAME) {
	    Vector parmVector = new Vector(5);
	    setProperty(property, value, parmVector);
	    Enumeration groupEnum;
	    Vector groups = new Vector(5);
	    getConstructs(Type.GROUP, groups);
	    groupEnum = groups.elements();
	    while (groupEnum.hasMoreElements()) {
		Base group = (Base) groupEnum.nextElement();
		// Every group carries the aggregation name, so a rename is copied to each of them.
		group.setProperty(Property.NAME, value, parmVector);
	    }
	    Parm[] parms = new Parm[parmVector.size()];
	    parmVector.copyInto(parms);
	    return parms;
	}
	else {
	    return super.set(property, value);
	}
    }
/**
  * Set multiplicity sets multiplicity.  If the new multiplicity is
  * "*", then groups are added, the objects in the target class are
  * moved to the new groups and the parts are deleted.  If the old
  * multiplicity was "*", then the groups are deleted.  Parts are
  * added until their number reaches the multiplicity.
  */

    
    public Parm[] setMultiplicity(String newMultiplicity, 
			 String oldMultiplicity) {
	Vector parms = new Vector(5);
	Vector delParms = new Vector(5);
		
	// Leaving "*" removes the groups. Their delete parms are held until the end.
	if (oldMultiplicity.equals("*")
	    && !newMultiplicity.equals("*")) { 
	    deleteGroups(delParms);	
	}
	// The order matters. Groups and their AddParms are created first, deleted parts are recorded
	// while they still exist, moveObjects locates the new groups through parms, and only then are
	// the parts deleted.
	if (newMultiplicity.equals("*")) {
	    addGroups(parms);
	    getDelParms(delParms);
	    moveObjects(parms);
	    deleteParts();
	}

	// The target count comes from the property, not the argument, so the property must already
	// hold the new value. "*" or "" adds no parts.
	int currentParts = getConstructs(Type.PART).size();
	int newParts = 0;
	try {
	    newParts = 
		(new Integer(getProperty(Property.MULTIPLICITY))).intValue(); 
	}
	catch (NumberFormatException nfe) {
	}
	// Parts are only added, never removed. With 1 part and multiplicity "3", parts 2 and 3 are
	// added. addPart does not raise the multiplicity here, because it already exceeds the prior
	// part count.
	for (int i = currentParts;  i < newParts; i++) {
	    Vector parmVector =  addPart("",Type.PART);
	    for (Enumeration e = parmVector.elements(); e.hasMoreElements(); ) {
		parms.addElement((Parm) e.nextElement());
	    }
	}

	// put out delete parms last
	for (int i = 0; i < delParms.size(); i++) {
	    parms.addElement(delParms.elementAt(i));
	}
	// set multiplicity always returns a parm array, never null
	Parm[] parmArray = new Parm[parms.size()];
	for (int i = 0; i < parms.size(); i++) {
	    parmArray[i] = (Parm) parms.elementAt(i);
	}
	
	return parmArray;
    }
/**
  * Sets a property of the relationship.
  *
  *
  * @param property The property that is to be changed
  * @param newValue The value to set the property to.
  * @param parmVector The vector of names and ids affected
  *                 by the set operation.
  */

  /* ---------------------------------------------------------------------
      This method sets a property of the itself to a new value.
     ---------------------------------------------------------------------

   */

     public void setProperty(Property property, String value,Vector parmVector) {
     if (property == Property.MULTIPLICITY) { 
	// The old value is read before it is overwritten, so setMultiplicity can compare the two. A
	// null value counts as "".
	String oldValue = getProperty(Property.MULTIPLICITY);
	 if (oldValue == null) {
	     oldValue = "";
	 }
	super.setProperty(Property.MULTIPLICITY, value, parmVector);
	//
	// ----> need to add and delete parts and possibly 
	//       delete groups
	//
	Parm[] parms = setMultiplicity(value, oldValue);
	for (int i = 0; i < parms.length; i++) {
	    parmVector.addElement(parms[i]);
	}
    }
    else if (property == Property.AGGREGATION_NAME) {  
	// The name is stored trimmed, matching the trimmed check in checkValue.
	super.setProperty(property, value.trim(),parmVector);
    }
    else {
	super.setProperty(property, value,parmVector);
    }
}
/**
  * Aggregation names must be unique in the name scope of the target
  * class. Therefore, initially the aggregation name is "Containment"
  * followed by the first number that makes it unique.
  *
  */

   
  /* ---------------------------------------------------------------------
      This method sets the current aggregation name to a unique name
      taking into account other names in the target's name scope.
     ---------------------------------------------------------------------
   */
    
    private void setUniqueAggregationName() {
	int count = 1;
	Base targ = getTarget();
	if (targ == null) {
	    return;  // targ is null until we set it after constructor
	}
	String stem = "Containment";
	// Numbering starts at 1. If Containment1 and Containment2 are taken in the target's scope, the
	// name becomes Containment3.
	String name = stem + count++;
	while (targ.isNameUnique(name,false,getType())!= null) {  
	    name = stem + count++;
	}
	// The two-argument setter is used, so no group renaming happens here.
	super.setProperty(Property.AGGREGATION_NAME, name);
    }
/**
  * This goes through all the objects of the target class and its
  * subclasses and adds this part as a member of the appropiate group.
  * @param part A single part to be added.
  * @param addParms Vector accumulator of parms to be returned.
  */

    private void syncAddPart(Part part, Vector addParms) {
	Class targetClass = (Class) getTarget();
	Vector objects = new Vector();
	targetClass.getConstructs(Type.OBJECT, objects);
	targetClass.getSubClassInstances(objects);
	Enumeration e = objects.elements();
	Vector newGroups = new Vector(5);
	while (e.hasMoreElements()) {
	        Object object = (Object) e.nextElement();	
		// addContainedPart appends any groups it creates to newGroups. Each one becomes an AddParm
		// below.
		object.addContainedPart(part, newGroups);
	    }
	    Enumeration e2 = newGroups.elements();
	    while (e2.hasMoreElements()) {
		Base newGroup = (Base) e2.nextElement();
		addParms.addElement(new AddParm(newGroup.getPathName(), 
					 Ids.getIds().getId(newGroup)));
	    }
    }
}
