/*
 * Represents one instance of a model class inside the model tree, holding its Class and an
 * optional current State. Queries and additions that are not about its own data, groups or
 * containment are forwarded to the model class. A containment between two objects is mirrored as a
 * Part in an Aggregation between their classes, and that aggregation is created when none exists
 * yet. The returned Parm arrays and vectors list every construct created so callers can report
 * them. Delete and rename of a contained object go through its Part, and listener events fire only
 * when a support object is attached.
 */
package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

class Object extends Base {
   
   private static final String copyright =
   "Licensed Materials-Property of Acme\n" +
   "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n"+
   "US Government Users Restricted Rights-Use, duplication or disclosure\n"+
   "restricted by GSA ADP Schedule Contract with Acme Corp.";

/**
 * This is the object to construct when an object is added to the model.  
 * Measured in Creations.
 */
private static int count;
/** Class this is an object of */
private Class modelClass;
/** Current state of the object */
private State currentState;
/**
 * The pre-incremented count becomes the Base sequence number; currentState starts null, so
 * CURRENT_STATE reads "APINull" until a state is set.
 */
public Object(Base user, String name, Class modelClass){
   super(user, name, "Object", ++count);
   this.modelClass = modelClass;
   this.currentState = null;
}
/**
 * Method that is used when a user wants to add more attributes to an
 * object.
 * @param nAtt the new attribute that needs to be added.
 */
public Value addAttribute(Attribute nAtt){
   // The value takes the attribute's name, so getBaseWithName later finds it in the own list
   // before it looks at the class.
   Value newValue = new Value(this, nAtt.getProperty(Property.NAME), nAtt);
   addToOwnList(newValue);
   
   // The value is already in the own list when the add event fires; with no add support, no event
   // is sent.
   if(getInternalAddSupport() != null) {
      getInternalAddSupport().fireAddChange( Ids.getIds().getId( newValue) );
   }
   
   return newValue;
}
/**
 * Adds a part that is contained in this object and makes a new object for
 * it, unless an object with the part's name already exists.
 */
public void addContainedPart(Part newPart, Vector parms){
   // Scans child OBJECT constructs for one with the part's name; a match ends the call with parms
   // unchanged.
   String partName = newPart.getProperty(Property.NAME);
   Vector children = new Vector();
   getConstructs(Type.OBJECT, children);
   Enumeration e = children.elements();
   boolean found = false;
   while(e.hasMoreElements() && !found){
  Base nextBase = (Base)e.nextElement();
      String nextName = nextBase.getProperty(Property.NAME);
      if(nextName.equals(partName)){
     found = true;
      }
   }
   if(found){
      return;
   }
   else{
      // The part's parent must be an aggregation Link whose source is the class to instantiate;
      // any other parent fails the cast.
      Link aggregation = (Link)newPart.getParent();
      Class source = (Class)aggregation.getSource();
      // The first element of the returned vector is the new object, and any further elements are
      // other constructs the class created for it.
      Vector parmList = source.newInstance(Model.getModel(), partName);
      Base nextObject = (Base)parmList.elementAt(0);

      // notify internal listeners of the model change
      if(getInternalAddSupport() != null) {
         getInternalAddSupport().fireAddChange( Ids.getIds().getId( nextObject) );
      }

      // Removing the object leaves only the extra constructs, which are appended after the object
      // and its containment.
      parmList.removeElementAt(0);

      // Two-way link: the part owns the object and the object lists the part among its users.
      newPart.addToOwnList(nextObject);
      nextObject.addToUseList(newPart);

      // The new object is passed first and this container second, the same order addLink uses when
      // this object is the contained one.
      Containment newCont = new Containment(Model.getModel(), 
           nextObject, this);

      // Building parmList
      parms.addElement(nextObject);
      parms.addElement(newCont);
      Enumeration e1 = parmList.elements();
      while(e1.hasMoreElements()){
     parms.addElement((Base)e1.nextElement());
      }  
   }     
}
/**
 * Adds group and fires add change as well
 * specific to groups because group links still
 * are in the Reference base list.
 */
public Base addGroup(String aName, Link link, Class target, String type)
{
    // Groups are fired as adds here because they sit in the own list and need the same
    // notification as values.
    Group newGroup = new Group(this, aName, link, target, type);
    addToOwnList(newGroup);

   if(getInternalAddSupport() != null) {
      getInternalAddSupport().fireAddChange( Ids.getIds().getId( newGroup) );
   }
    return newGroup;
}

/*
 * This method overrides that of Base.  It creates a Part in the 
 * Aggregation Link.
 */
public Parm[] addLink(String pathName, Type linkType) {
   // Only containment is handled here; every other link kind goes to Base.
   if(linkType == Type.CONTAINMENT){
      // pathName names the container object; this object becomes the contained part.
      Base newTarget = Names.getNames().getBase(pathName);
      Base newContainment = new Containment(Model.getModel(), 
               this, newTarget);
       // notify internal listeners of the model change
       if(Model.getModel().getInternalAddSupport() != null) {
          // The event goes through the Model's add support, not through this object's.
          Model.getModel().getInternalAddSupport().fireAddChange( Ids.getIds().getId( newContainment) );
       }
      Parm rootParm = new AddParm(newContainment.getPathName(),
                  Ids.getIds().getId(newContainment));
      Class source = this.getModelClass();
      Class target = ((Object)newTarget).getModelClass();
      // An aggregation that already joins the two classes is reused; otherwise source.addLink
      // creates one, and the first returned parm's data is its path name.
      Aggregation aggregation = (Aggregation)Link.getLink(source, target, Type.AGGREGATION);
      Parm[] parms;
      boolean usedExistingLink = true;
      if(aggregation == null){
     usedExistingLink = false;
     Parm[] addParms = source.addLink(target.getPathName(), Type.AGGREGATION);
     aggregation = (Aggregation)Names.getNames().getBase(addParms[0].getData());
      }
      // Adds a Part named after this object; the first parm in the result names that part.
      Vector vector = aggregation.addPart(getProperty(Property.NAME), Type.PART);
      Base newPart = Names.getNames().getBase(((Parm)vector.elementAt(0)).getData());
      // The new part owns this object, and this object records the part as a user, as
      // addContainedPart does for its new objects.
      newPart.addToOwnList(this);
      this.addToUseList(newPart);
      // Sizing example: if addPart returned 3 parms, a new aggregation gives 5 slots (containment,
      // aggregation, 3 parts) and a reused one gives 4.
      if(!usedExistingLink){
        parms = new Parm[vector.size() + 2];
      }
      else{
     parms = new Parm[vector.size() + 1];
      }
      parms[0] = rootParm;
      int i = 1;
      if(!usedExistingLink){
     // The aggregation appears in the result only when this call created it, which shifts the part
     // parms to start at index 2.
     parms[1] = new AddParm(aggregation.getPathName(), Ids.getIds().getId(aggregation));
     i = 2;
      }
      for(int j = 0; j < vector.size(); j++){
     parms[j+i] = (Parm)vector.elementAt(j);
      }
      return parms;
   }
   else{
      return super.addLink(pathName, linkType);
   }
}

/**
 * Overrides Base.addPart().  Data parts are added to this object;
 * all other parts are added to the model class.
 */
public Vector addPart(String pathName, Type partType) {
   // Only DATA parts belong to the instance itself; every other part type is added to, and owned
   // by, the model class.
   if(partType == Type.DATA){
      return super.addPart(pathName, partType);
   }
   else{
     return modelClass.addPart(pathName, partType);
   }
}
/**
 * Checks follow the same DATA-or-class split as addPart, so a check and the add that follows
 * consult the same owner.
 */
public Parm[] checkAddPart(String pathName, Type partType) {
   if(partType == Type.DATA){
      return super.checkAddPart(pathName, partType);
   }
   else{
     return modelClass.checkAddPart(pathName, partType);
   }
}

/**
 * A null result accepts CURRENT_STATE as a property of objects; every other property is left to
 * Base.
 */
protected Parm[] checkProperty(Property prop) {
    
    if (prop == Property.CURRENT_STATE){
       return null;
    }

    return super.checkProperty(prop);
}

/**
 * Which state names are valid is known by the model class, so it validates CURRENT_STATE values.
 */
protected Parm[] checkValue(Property prop, String value) {
    if (prop == Property.CURRENT_STATE){
      return getModelClass().checkValue(prop, value);
    }
    return super.checkValue(prop, value);
}
/**
 * A contained object is deleted through the first PART found among its users rather than on its
 * own.
 */
public Parm[] delete() {
   if(!isContained()){
     return super.delete();
   }
   else{
     Enumeration e = getUseList();
     Base containment = null;
     while(e.hasMoreElements()){
    containment = (Base)e.nextElement();
    if(containment.getType() == Type.PART){
       break;
    }
     }
     return containment.delete();
   }
}
/**
 * The own list is searched first, so an instance value hides a class attribute of the same name;
 * when nothing matches, the class is searched.
 */
public Base getBaseWithName(String name) {
   Enumeration e = getOwnList();
   while(e.hasMoreElements()){
      Base nextBase = (Base)e.nextElement();
      if(nextBase.getProperty(Property.NAME).equals(name)){
     return nextBase;
      }
   }
   return modelClass.getBaseWithName(name);
}
/**
 * ATTRIBUTE lists the INSTANCE_ATTRIBUTE entries of the own list; LOCAL and INHERITED attribute
 * kinds map each class attribute to this object's value of the same name; group kinds are split by
 * getLocalGroups and getInheritedGroups; other kinds go to the class.
 */
public Vector getConstructs(Type type){
    if(type == Type.ATTRIBUTE){
    	Vector v = new Vector(5);
    	Enumeration e = getOwnList();
        while(e.hasMoreElements()){
            Base nextBase = (Base)e.nextElement();
            Id parmId = Ids.getIds().getId(nextBase);
            if(nextBase.getType() == Type.INSTANCE_ATTRIBUTE){
               v.addElement(new Parm(nextBase.getPathName(), parmId));
            }
        }
	    return v;
    }
    else if((type == Type.OBJECT) ||(type == Type.CONTAINMENT) ||
                 (type == Type.GROUP)){
        return super.getConstructs(type);
   }
   else if(type == Type.LOCAL_ATTRIBUTE){
      Vector v1 = modelClass.getConstructs(type);
      // The result is null rather than an empty vector when the class has none of these
      // attributes, unlike the group branches below.
      if(v1.size() == 0){
     return null;
      }
      Enumeration e = v1.elements();
      Vector result = new Vector();
      while(e.hasMoreElements()){
     Parm parm1 = (Parm)e.nextElement();
     Id attId = parm1.getId();
     Base attribute = Ids.getIds().getBase(attId);
     String attribName = attribute.getProperty(Property.NAME);
     // Since the own list is searched first, a class attribute named "size" yields this object's
     // "size" value; only when no value exists does it yield the class's attribute.
     Base instanceAtt = getBaseWithName(attribName);
     Parm newParm = new Parm(instanceAtt.getPathName(),
               Ids.getIds().getId(instanceAtt));
     result.addElement(newParm);
      }
      return result;
   }
   else if(type == Type.INHERITED_ATTRIBUTE){
      Vector v1 = modelClass.getConstructs(type);
      if(v1.size() == 0){
     return null;
      }
      Enumeration e = v1.elements();
      Vector result = new Vector();
      while(e.hasMoreElements()){
     Parm parm1 = (Parm)e.nextElement();
     Id attId = parm1.getId();
     Base attribute = Ids.getIds().getBase(attId);
     String attribName = attribute.getProperty(Property.NAME);
     Base instanceAtt = getBaseWithName(attribName);
     Parm newParm = new Parm(instanceAtt.getPathName(),
               Ids.getIds().getId(instanceAtt));
     result.addElement(newParm);
      }
      return result;
   }
   else if(type == Type.LOCAL_GROUP){
    // getLocalGroups returns null when there are none, which becomes an empty vector here.
    Parm[] ary = getLocalGroups();
      Vector result = new Vector();
      if(ary != null){
        for (int i = 0; i < ary.length; i++) {
          result.addElement(ary[i]);
        }
      }
      return result;
   }
   else if(type == Type.INHERITED_GROUP){
    Parm[] ary = getInheritedGroups();
      Vector result = new Vector();
      if(ary != null){
        for (int i = 0; i < ary.length; i++) {
          result.addElement(ary[i]);
        }
      }
      return result;
   }
   else if (type == Type.USER_PROPERTY) {
      return super.getConstructs(type);
   }
   else if((type == Type.DATA) || (type == Type.ANY)){
      return super.getConstructs(type);
   }
    return modelClass.getConstructs(type);
}
/**
 * String-keyed twin of the Type version; for attributes the parm data is a path name resolved
 * through Names, then mapped to this object's value by name.
 */
public Parm[] getConstructs(java.lang.String constructType) {
   if(constructType.equals("APILocalAttribute")){
      Parm[] parmAry = modelClass.getConstructs(constructType);
      if(parmAry == null){
     return null;
      }
      Parm[] newParmAry = new Parm[parmAry.length];
      for(int i = 0; i < parmAry.length; i++){
     String attribId = parmAry[i].getData();
     Base attrib = Names.getNames().getBase(attribId);
     String name = attrib.getProperty(Property.NAME);
     Base instanceAtt = getBaseWithName(name);
     newParmAry[i] = new Parm(instanceAtt.getPathName(),
                          Ids.getIds().getId(instanceAtt));
      }
      return newParmAry;
   }
   else if(constructType.equals("APIInheritedAttribute")){
      Parm[] parmAry = modelClass.getConstructs(constructType);
      if(parmAry == null){
     return null;
      }
      Parm[] newParmAry = new Parm[parmAry.length];
      for(int i = 0; i < parmAry.length; i++){
     Base attrib = Names.getNames().getBase(parmAry[i].getData());
     String name = attrib.getProperty(Property.NAME);
     Base instanceAtt = getBaseWithName(name);
     newParmAry[i] = new Parm(instanceAtt.getPathName(),
                          Ids.getIds().getId(instanceAtt));
      }
      return newParmAry;
   }
   else if(constructType.equals("APILocalGroup")) {
      return getLocalGroups();
   }
   else if(constructType.equals("APIInheritedGroup")) {
      return getInheritedGroups();
   }
    return modelClass.getConstructs(constructType);
}
public State getCurrentState() {
    return currentState;
}
/**
 * Classifies each group by the class at its end: the target for an aggregation; for an
 * association, the source when the group's name equals the link's TARGET_ROLE, otherwise the
 * target. Returns null, not an empty array, when no group qualifies.
 */
public Parm[] getInheritedGroups() {
   Parm[] parmArray = null;
   Vector groups = new Vector(5);
   Vector inherited = new Vector(5);
   getConstructs(Type.GROUP, groups);
   Enumeration e = groups.elements();
   while(e.hasMoreElements()){
        Group nextGroup = (Group)e.nextElement();
        Link link=nextGroup.getLink();
        Base parent = null;
         if(link.getType() == Type.AGGREGATION){
            parent = link.getTarget();
         }
         if(link.getType() == Type.ASSOCIATION){
            if(link.getProperty(Property.TARGET_ROLE).equals(
               nextGroup.getProperty(Property.NAME))){
               parent = link.getSource();
            }
            else{
               parent = link.getTarget();
            }
         }
         // A link that is neither aggregation nor association leaves parent null, which never
         // equals the model class, so its group counts as inherited.
         if(parent != modelClass){
     inherited.addElement(nextGroup);
         }
   }
    if(inherited.size() > 0){
      parmArray = new Parm[inherited.size()];
      for(int i = 0; i < inherited.size(); i++){
     Base nextGroup = (Base)inherited.elementAt(i);
     Id groupId = Ids.getIds().getId(nextGroup);
     parmArray[i] = new Parm(nextGroup.getPathName(), groupId);
      }
      return parmArray;
   }
   return parmArray;
}
/**
 * Same classification as getInheritedGroups but keeps groups whose end class is this object's
 * model class; for example, a group named "owners" on an association whose TARGET_ROLE is "owners"
 * is local when the link's source is the model class.
 */
public Parm[] getLocalGroups() {
   Parm[] parmArray = null;
   Vector groups = new Vector(5);
   Vector local = new Vector(5);
   getConstructs(Type.GROUP, groups);
   Enumeration e = groups.elements();
   while(e.hasMoreElements()){
        Group nextGroup = (Group)e.nextElement();
        Link link=nextGroup.getLink();
        Base parent = null;
         if(link.getType() == Type.AGGREGATION){
            parent = link.getTarget();
         }
         if(link.getType() == Type.ASSOCIATION){
            if(link.getProperty(Property.TARGET_ROLE).equals(
               nextGroup.getProperty(Property.NAME))){
               parent = link.getSource();
            }
            else{
               parent = link.getTarget();
            }
         }
         if(parent == modelClass){
     local.addElement(nextGroup);
         }
   }
    if(local.size() > 0){
      parmArray = new Parm[local.size()];
      for(int i = 0; i < local.size(); i++){
     Base nextGroup = (Base)local.elementAt(i);
     Id groupId = Ids.getIds().getId(nextGroup);
     parmArray[i] = new Parm(nextGroup.getPathName(), groupId);
      }
      return parmArray;
   }
   return parmArray;
}
public Class getModelClass(){
   return modelClass;
}
/**
 * Names of DATA parts are scoped to this object; every other kind is scoped by the model class.
 */
public Vector getNameScope(java.lang.Object type) {
   if(type == Type.DATA){
      return super.getNameScope(type);
   }
   else{
      return modelClass.getNameScope(type);
   }
}
/**
 * DEFINER gives the class's path name, TYPE gives the class's plain name, and CURRENT_STATE gives
 * the state's path name or "APINull".
 */
public String getProperty(Property prop) {
   if(prop == Property.DEFINER){
      return modelClass.getPathName();
   }
   else if(prop == Property.CURRENT_STATE){
      if(currentState == null){
     return "APINull";
      }
      return currentState.getPathName();
   }
   else if(prop == Property.TYPE){
      return modelClass.getProperty(Property.NAME);
   }
   return super.getProperty(prop);
}
/**
 * DEFINER and TYPE both resolve to the model class's Id; CURRENT_STATE asks for the Id of a state
 * that may be null.
 */
public Id getPropertyId(Property prop) {
    if (prop == Property.DEFINER || prop == Property.TYPE){
      return Ids.getIds().getId(modelClass);
    }
    else if(prop == Property.CURRENT_STATE){
      return Ids.getIds().getId(currentState);
    }
   return super.getPropertyId(prop);
}
/**
 * @param vec a vector to be filled with all subObject and links in
 *            the object tree a given object belongs to.
 */
public void getSubObjectsAndLinks(Vector vec){
    Vector kids = new Vector();
    super.getConstructs(Type.OBJECT, kids);
    Enumeration e = kids.elements();
    while(e.hasMoreElements()){
  Object child = (Object)e.nextElement();
  vec.addElement(child);
  //adding links
  Vector links = new Vector();
  super.getConstructs(Type.CONTAINMENT, links);
  Enumeration e1 = links.elements();
  String localName = getPathName();
  while(e1.hasMoreElements()){
      Base link = (Base)e1.nextElement();
      if(link.getProperty(Property.TARGET).equals(localName)){
    vec.addElement(link);
      }
  }
  child.getSubObjectsAndLinks(vec);
    }
}
public Type getType() {
    return Type.OBJECT;
}
/**
 * @return true if part of an aggregation.
 */   
public boolean isContained(){
   if (getParent().getType() == Type.OBJECT &&
                      getParent() != Model.getModel()) {

      return true;
   }
   return false;
}
/**
 * Builds one delete command: this object's own data, then (only when contained) the containment
 * links where it is the SOURCE, then its subtree, scenario objects, groups, group references and
 * data, with this object added last so it is deleted after the rest.
 */
public CommandData makeDeleteCommData(boolean parents){
   CommandData comm = makeSimpleDeleteCommData(parents);
   if(isContained()){
      Vector children = new Vector();
      super.getConstructs(Type.CONTAINMENT, children);
      Enumeration e = children.elements();
      String name = getPathName();
      while(e.hasMoreElements()){
     Base link = (Base)e.nextElement();
     if(link.getProperty(Property.SOURCE).equals(name)){
        comm.addToCommDataList(link.makeSimpleDeleteCommData(parents));
     }
      }
   }
   Vector subObjectsAndLinks = new Vector();
   getSubObjectsAndLinks(subObjectsAndLinks);
   Enumeration e1 = subObjectsAndLinks.elements();
   while(e1.hasMoreElements()){
       Base base = (Base)e1.nextElement();
       comm.addToCommDataList(base.makeSimpleDeleteCommData(parents));
   }
   Vector scenObjs = new Vector();
   super.getConstructs(Type.SCENARIO_OBJECT, scenObjs);
   Enumeration scenEnum = scenObjs.elements();
   while(scenEnum.hasMoreElements()){
      Base scenObj = (Base)scenEnum.nextElement();
      comm.addToCommDataList(scenObj, parents, false);
   }
   Vector groups = new Vector();
   super.getConstructs(Type.GROUP, groups);
   Enumeration e2 = groups.elements();
   while(e2.hasMoreElements()){
       Base base = (Base)e2.nextElement();
       // Groups are the only kind added with the flag set to true; scenario objects, group
       // references and data pass false.
       comm.addToCommDataList(base, parents, true);
   }
   Vector groupRefs = new Vector();
   super.getConstructs(Type.GROUP_REFERENCE, groupRefs);
   Enumeration e3 = groupRefs.elements();
   while(e3.hasMoreElements()){
       Base base = (Base)e3.nextElement();
       comm.addToCommDataList(base, parents, false);
   }
   Vector data = new Vector();
   super.getConstructs(Type.DATA, data);
   Enumeration e4 = data.elements();
   while(e4.hasMoreElements()){
       Base base = (Base)e4.nextElement();
       comm.addToCommDataList(base, parents, false);
   }
    
    //add self last in list so that all other deletes will occur before
    //self
   comm.addToDataObjList(this);
   return comm;
}
/**
 * Extends Base's data with the class path, the state path or "" when there is none, and a
 * path/value pair for each instance attribute. For example, a="3" and b="" add only a's path and
 * "3".
 */
public CommandData makeSimpleDeleteCommData (boolean parents) {
    CommandData comm = super.makeSimpleDeleteCommData(parents);
    comm.setClass(modelClass.getPathName());
    if(currentState == null){
        comm.addToData("");
    }
    else{
        comm.addToData(currentState.getProperty(Property.PATH_NAME));
    }
    Vector atts = new Vector();
    super.getConstructs(Type.INSTANCE_ATTRIBUTE, atts);
    Enumeration e = atts.elements();
    while(e.hasMoreElements()){
        Base att = (Base)e.nextElement();
        String val = att.getProperty(Property.VALUE);
        if(!val.equals("")){
            comm.addToData(att.getPathName());
            comm.addToData(val);
        }
    }
    return comm;
}
/**
 * Moves this object to a new place.
 * @return a new parm array with data saying what move has occurred.
 * @param target the new object that the the object is moved to.
 */
public Parm[] moveObject(Base target) {
   Base oldTarget = getParent();
   if(oldTarget == null){
      return null;
   }
   oldTarget.deleteFromOwnList(this);
   target.addToOwnList(this);
   deleteFromUseList(oldTarget);
   addToUseList(target);
   setParent(target);

   // notify internal listeners of the model change
   Id i1 = Ids.getIds().getId( this);
   Id i2 = Ids.getIds().getId( target);

   if(oldTarget.getInternalMoveSupport() != null) {
      oldTarget.getInternalMoveSupport().fireMove(i1,i2);
   }
   
   Parm[] parms = new Parm[1];
   parms[0]= new Parm(getPathName(),Ids.getIds().getId(this));
   return parms;
}

/*
 * overrides delete notification, saying if the deleted base
 * is the current state of this object set it null.
 */
public void notify(Base base) {
   if(base == currentState){
      currentState = null;
   }
   super.notify(base);
}

public static void resetCount(){
   count = 0;
}

/**
 * Method to handle renaming an object contained in an aggregation.  
 * The constraint will just be met by calling the method on the 
 * containment.
 */
public Vector scopeUpdate(Property prop) {
   if(!isContained() || prop != Property.NAME){
     return super.scopeUpdate(prop);
   }
   else{
     Enumeration e = getUseList();
     Base containment = null;
     while(e.hasMoreElements()){
    containment = (Base)e.nextElement();
    if(containment.getType() == Type.PART){
       break;
    }
     }
     return containment.scopeUpdate(prop);
   }  
}

/**
 * Sets the current state of the object.
 */
public void setCurrentState(State newState){
   if(currentState != null){
     currentState.deleteFromUseList(this);
   }
   currentState = newState;
   if(newState != null){
     newState.addToUseList(this);
   }
}

/**
 * The value is a state path name resolved through Names, so a name for a non-State fails the cast;
 * the reported value is the state's path or "APINull".
 */
public void setProperty(Property prop, String value, Vector parms) {
   if(prop == Property.CURRENT_STATE){
       setCurrentState((State)Names.getNames().getBase(value));
           SetParm newParm;
           if(currentState != null){
              newParm = new SetParm(getPathName(), prop.toString(),
               currentState.getPathName(), Ids.getIds().getId(this));

              // only fire an event if an internal listener is attached
              if(getInternalSetSupport() != null) {
                 getInternalSetSupport().fireSetProperty( prop, currentState.getPathName());
              }
           }
           else{
              newParm = new SetParm(getPathName(), prop.toString(),
               "APINull", Ids.getIds().getId(this));
              
              // only fire an event if an internal listener is attached
              if(getInternalSetSupport() != null) {
                 getInternalSetSupport().fireSetProperty( prop, "APINull");
              }
           }
           // The SetParm is appended whether or not a set listener is attached.
           parms.addElement(newParm);
   }
   else{
       super.setProperty(prop, value, parms);
   }
}
}
