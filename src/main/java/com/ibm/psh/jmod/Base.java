/*
 * Keeps a tree of named model elements, each holding Property-keyed settings in modProperties,
 * free-form String-keyed user properties in properties, a list of owned children and a list of
 * bases to notify when it is deleted. Changes go through paired steps: checkAddPart, checkSet and
 * checkDel return an error Parm array or null, and then addPart, set and delete make the change
 * and return Parm records describing it. Each change also fires an event, but only through support
 * objects that have already been created. On construction every base registers its name with the
 * Names table and gets an entry in the Ids table, and delete removes both. Path names are built by
 * walking parent links up to the root. The defaults here accept only DATA parts and report a null
 * type.
 */
package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

class Base
{
  private static final String copyright = "Licensed Materials-Property of Example Corp\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * Owning base, or null for a root; getPathName and isNameUnique stop at null.
   */
  private Base parent;
  /**
   * User properties keyed by String, kept apart from modProperties so that getProperty and
   * removeProperty can choose the map by the class of the key.
   */
  protected Properties properties;
  /**
   * Properties keyed by Property, including NAME (written by newName) and VISIBILITY (defaulted in
   * initialize).
   */
  protected Hashtable modProperties;
  /**
   * Children owned by this base, in order; delete, the name-uniqueness checks, getConstructs and
   * report all walk it.
   */
  protected Vector ownList;
  /**
   * Bases to notify on delete. It starts with the parent, so deleting a child makes the parent
   * drop that child from its ownList through notify.
   */
  protected Vector useList;
  /**
   * Event supports are created lazily by their public getters; the getInternal variants return
   * null until then, so firing is skipped while nobody has asked for a support.
   */
  private AddEventSupport addSupport;
  private AddSetSupport addSetSupport;
  private SetEventSupport setSupport;
  private SetsSupport setsSupport;
  protected DeleteEventSupport deleteSupport;
  private MoveEventSupport moveSupport;
  private AnyAddSupport anyAddSupport;
  private AnyAddRSupport anyAddRSupport;

  protected boolean deleted;

  /**
   * initialize must run before newName, because newName reads the old NAME from modProperties and
   * writes the new one there. prefix and startSuffix matter only when the trimmed name is empty,
   * and a null name throws at trim.
   */
  public Base(Base newParent, String newName, String prefix, int startSuffix)
    {
      parent = newParent;

      initialize(newParent);

      //
      // Set this Base's name.
      //
      newName(newName.trim(), prefix, startSuffix);

      deleted = false;

      //
      // Each base must have an entry in the Ids table
      //

      Ids.getIds().add(this);
      Ids.getIds().getId(this);
    }

  /**
   * Appends the part to ownList and returns a one-element vector holding an AddParm with its path
   * name and Id. A null part fails at getPathName, and makeNewPart gives null for any type but
   * DATA, so callers need checkAddPart to have passed first.
   */
  protected Vector addAPart(Base base)
  {
    addToOwnList(base);
    Vector chgParms = new Vector();
    Id aIdNewPart= Ids.getIds().getId(base);
    AddParm par1 = new AddParm(base.getPathName(),aIdNewPart);
    chgParms.addElement(par1);
    if (getInternalAddSupport()!=null)
      getInternalAddSupport().fireAddChange(aIdNewPart);
    return chgParms;
  }

  /**
   * cls must be a Class, which creates the instances and returns them as Bases. One AddParm is
   * built per instance, but the add event fires and the ownList entry is made only for the first
   * instance, found again through its path name in Names. An empty result throws at elementAt(0).
   */
  public Vector addInstance(Base cls, String name)
    {
      Class aClass = (Class)cls;
      Vector aInstances = aClass.newInstance(this,name);

      Vector chgParms = new Vector(5);

      Enumeration enumm = aInstances.elements();
      while (enumm.hasMoreElements())
      {
        Base aInstance = (Base)enumm.nextElement();
        Id aIdNewInstance = Ids.getIds().getId(aInstance);
        AddParm par1 =
          new AddParm(aInstance.getPathName(),aIdNewInstance);
        chgParms.addElement(par1);
      }

      // fire event on Object created
      String sInstName = ((AddParm)chgParms.elementAt(0)).getData();
      Base aBaseInstance = Names.getNames().getBase(sInstName);
      if (getInternalAddSupport() != null)
        getInternalAddSupport().fireAddChange(
          Ids.getIds().getId(aBaseInstance));

      addToOwnList(aBaseInstance);

      return chgParms;
    }

  /**
   * Links cannot be added here: the name is ignored and the answer is always one BAD_PART_TYPE
   * error naming the type.
   */
  public Parm[] addLink(String name, Type aType)
    {
      Parm aErrParm[] = new Parm[1];
      aErrParm[0] = new ErrorParm(aType.toString(), Error.BAD_PART_TYPE);
      return aErrParm;
    }

  public Vector addPart(String name, Type ntype)
    {
      Base addedPart = makeNewPart(name, ntype);
      return addAPart(addedPart);
    }

  public void addToOwnList(Base newPart)
    {
      ownList.addElement(newPart);
    }

  public void addToUseList(Base base)
    {
      useList.addElement(base);
    }

  /**
   * Hook for configuration checks run between the type check and the name check; null means no
   * errors.
   */
  protected Parm[] checkAddMore(String name, Type ntype)
    {
      // Default method - so the default is to pass
      // No errors means we return null
      return null;
    }

  /**
   * An empty name skips validation entirely; any other name is trimmed and checked against the
   * children of this base (testParent false).
   */
  protected Parm[] checkAddName(String name, Type ntype)
    {
      if (name.equals(""))
        return null;

      // Check name validity.
      return checkName (name.trim(), ntype, false);
    }

  /**
   * The checks run in order (type, then configuration, then name), and the first non-null result
   * is returned. When name checking is switched off, errorParms is already null here, so the part
   * is accepted.
   */
  public Parm[] checkAddPart(String name, Type ntype)
    {
      // Check for bad type parameter
      Parm [] errorParms = checkAddType (ntype);
      if (errorParms!=null)
        return errorParms;

      // Check configuration for problems
      errorParms = checkAddMore (name, ntype);
      if (errorParms!=null)
        return errorParms;

      // OK, check name for problems
      if (JavaAPI.getJavaAPI().isNameChecking())
        return checkAddName (name, ntype);
      else
        return errorParms;
    }

 /**
  * The remove vector is not consulted; this is the plain add check with its arguments reordered.
  */
 public Parm[] checkAddSetPart(Type npType, String name, Vector remove)
   {
     return checkAddPart(name, npType);
   }

  /**
   * Only DATA parts pass; every other type, including null-safe ones, yields BAD_PART_TYPE with
   * the type's text.
   */
  protected Parm[] checkAddType(Type ntype)
    {
      if (ntype == Type.DATA)
        return null;

      // If the given type is not one of the known types,
      // then it's an illegal type, thus we return a BAD_PART_TYPE error.
      return ErrorParm.makeParmArray (ntype.toString(),
                                      Error.BAD_PART_TYPE);
    }

  /**
   * Copying is refused by default: the item is ignored and the error names this base's own path.
   */
  public Parm[] checkCopy(Base item)
  {
    Parm[] aConstParms;
    ErrorParm aParm=new ErrorParm(this.getPathName(),Error.BAD_PART_TYPE);
    aConstParms=new Parm[1];
    aConstParms[0]=aParm;
    return aConstParms;
  }

  /**
   * Deletion is always allowed at this level.
   */
  public Parm[] checkDel()
    {
      return null;
    }

  //
  //This method checks the validity of the parent for the given instance
  public Parm[] checkInstance(String name, String parentName)
  {
    Names nameObj = Names.getNames();
    Base parentObj = nameObj.getBase(parentName);
    if (parentObj.getType() != Type.CLASS)
    {
      ErrorParm e = new ErrorParm("", parentName, Error.BAD_PART_TYPE);
      Parm[] aParmArr = new Parm[1];
      aParmArr[0] = e;
      return aParmArr;
    }
    else if (getType() != Type.MODEL && getType() != Type.GROUP &&
             getType() != Type.PACKAGE)
      {
	ErrorParm e = new ErrorParm("", getPathName() , Error.BAD_PART_TYPE);
	Parm[] aParmArr = new Parm[1];
	aParmArr[0] = e;
	return aParmArr;
      }
    if (name.equals(""))
      return null;

    return checkName(name.trim(), Property.VISIBILITY, false);
  }

  /**
   * A name that passes the basic syntax check may still clash. A clash between METHODs or EVENTs
   * is dropped when the other owner is linked by inheritance, or when that owner is not a CLASS.
   * Any clash of a METHOD with another METHOD is dropped at the end. Example: a method "run" added
   * to class B while class A owns "run" is accepted if A is a super- or subclass of B.
   */
  public Parm[] checkName(String newName, java.lang.Object from, boolean testParent)
    {
      // If the current name is the same as the new name,
      // then no error.

      if (newName == getProperty(Property.NAME))
        return null;

      // Next, check for an illegal name.
      // Since this is a more serious error, we check it before
      // the uniqueness of the name.

      Parm[] aParmArray = Names.validateBasicName (newName);
      if (aParmArray != null)
        return aParmArray;

      // Uniqueness
      aParmArray = isNameUnique (newName, testParent, from);
      if (aParmArray != null
          && (from == Type.METHOD || from == Type.EVENT))
      {
        // Special support for duplicate names of methods on subclasses

        Base baseP;
        // testParent true means this base is being renamed, so the clash was found among its
        // siblings and the owning class is the parent.
        if (testParent)
          baseP = getParent();
        else
          baseP = this;

        // An OBJECT checking a new child compares against its model class instead of itself.
        if (getType() == Type.OBJECT && !testParent)
          // For an object, match against its model class.
          baseP = ((Object)this).getModelClass();

        if (baseP.getType() == Type.CLASS)
        {
          boolean foundDuplicate = false;

          // The first error's data is looked up in Names as the path of the base that already has
          // the name.
          Base otherBase = Names.getNames().getBase (
                   ((ErrorParm )aParmArray[0]).getErrorData());
          // A clash only counts here if the other base has the same kind (METHOD or EVENT) and
          // belongs to a different owner; otherwise the else branch keeps the error.
          if (otherBase.getType() == from && otherBase.getParent() != baseP)
        {

          //
          // Here is what we do know about the other one:
          // (1) its type is the same as ours
          // (2) its parent is not our parent.
          // So, if they aren't connected by inheritance, then
          // our method is a dup.
          //

          Base parentO = otherBase.getParent();
          // If the other owner is not a CLASS, foundDuplicate stays false and the clash is
          // dropped.
          if (parentO.getType() == Type.CLASS)
          {
            Vector vBaseS = new Vector(5);
            Vector vBaseP = new Vector(5);

            ((Class)parentO).getSubClasses (vBaseS);
            ((Class)parentO).getSuperClasses (vBaseP);

            // The clash stands only when baseP is neither a superclass nor a subclass of the other
            // owner.
            if (!vBaseP.contains(baseP) && !vBaseS.contains(baseP))
              foundDuplicate = true;
          }
        }
        else
          foundDuplicate = true;

        if (!foundDuplicate)
          aParmArray = null;
      }
        }

      // Finally, a method may share its name with another method.
      Base otherBase = null;
      if (aParmArray != null)
        otherBase = Names.getNames().getBase (
                      ((ErrorParm )aParmArray[0]).getErrorData());
      // Methods may overload one another, so a METHOD that clashes with a METHOD is accepted
      // whatever the owners.
      if (from == Type.METHOD &&
          otherBase != null && otherBase.getType() == Type.METHOD)
        aParmArray = null;

      return aParmArray;
    }

  /**
   * Only NAME, DESCRIPTION, VISIBILITY and DEL_KEY may be set on a plain base; any other property
   * gives ILLEGAL_PROPERTY.
   */
  protected Parm[] checkProperty(Property propName)
    {
      if (propName == Property.NAME
          || propName == Property.DESCRIPTION
          || propName == Property.VISIBILITY
          || propName == Property.DEL_KEY)
        return null;

      // Other properties are illegal
      return ErrorParm.makeParmArray (propName.toString (),
                                      Error.ILLEGAL_PROPERTY);
    }

  /**
   * The property check and the value check are each gated by their own JavaAPI switch; with both
   * off, every change passes.
   */
  public Parm[] checkSet(Property propName, String newValue)
    {
      Parm[] nullRC = null;
      if (JavaAPI.getJavaAPI().isPropertyChecking())
        nullRC = checkProperty (propName);
      if (nullRC != null)
        return nullRC;

      if (JavaAPI.getJavaAPI().isValueChecking())
        return checkValue (propName, newValue);
      else
        return null;
    }

  /**
   * User properties are never rejected.
   */
  public Parm[] checkSet(String name, String value)
    {
      return null;
    }

  /**
   * changes alternates key and value. A String key means a user property, anything else a
   * Property. Both indexes advance inside the call's arguments, which Java evaluates left to
   * right, so each call gets key then value. An odd length throws, an empty vector returns null,
   * and the first error stops the scan.
   */
  public Parm[] checkSet(Vector changes)
    {
      Parm[] errorParms = null;

      // Make sure everything we set is good:
      for (int i = 0; i < changes.size(); )
      {
        // This pattern indicates user properties
        if (changes.elementAt (i) instanceof String)
          errorParms = checkSet ((String )changes.elementAt (i++),
                           (String )changes.elementAt (i++));
        else
          errorParms = checkSet ((Property )changes.elementAt (i++),
                           (String )changes.elementAt (i++));
        if (errorParms != null)
          // Error in setting potentially fatal property
          return errorParms;
      }
      return errorParms;
    }


  /**
   * NAME values are trimmed and checked against the siblings (testParent true) using this base's
   * type. VISIBILITY accepts five literal values, and DESCRIPTION and DEL_KEY accept anything.
   * Every other property, or a bad visibility, falls through to ILLEGAL_VALUE.
   */
  protected Parm[] checkValue(Property propName, String propValue)
    {
      if (propName == Property.NAME)
      {
        if (!JavaAPI.getJavaAPI().isNameChecking())
          return null;

        return checkName (propValue.trim(), getType(), true);
      }
      else if (propName == Property.DESCRIPTION)
        // Descriptions can take anything
        return null;
      else if (propName == Property.DEL_KEY)
        // Del keys can take anything
        return null;
      else if (propName == Property.VISIBILITY)
      {
        if (propValue.equals ("public") || propValue.equals ("private") ||
            propValue.equals ("APIPublic") || propValue.equals ("APIPrivate") ||
            propValue.equals ("protected"))
          return null;
      }

      // Anything else is an illegal value
      return ErrorParm.makeParmArray (propName.toString(),
                                      propValue,
                                      Error.ILLEGAL_VALUE);
    }

  /**
   * Takes over all settings of sourceBase but keeps its own NAME, so its entry in the Names table
   * still matches. Hashtable.clone and Properties.clone copy only the tables, not the values.
   */
  public void copy(Base sourceBase, Base targetParent)
    {
      //
      // We save our name before cloning the entire properties
      //
      String oldName = getProperty (Property.NAME);

      modProperties = (Hashtable )sourceBase.modProperties.clone();
      //
      // Restore our name.
      //
      modProperties.put (Property.NAME, oldName);

      properties = (Properties )sourceBase.properties.clone();

    }

  /**
   * Adds an empty-named part of the same type under targetParent, or under this base's parent when
   * it is null, then copies this base's properties into the new part while it keeps its own name.
   * If addPart returns an empty vector, elementAt(0) throws.
   */
  public Parm[] copyPart(Base targetParent)
  {

    Vector newPart = null;
    if (targetParent == null)
      newPart = getParent().addPart("", getType());
    else //(targetParent != null)
      newPart = targetParent.addPart("", getType());

    if (newPart.size() > 0)
      if (newPart.elementAt(0) instanceof AddParm)
      {
        Id aNewId = ((AddParm)newPart.elementAt(0)).getId();
        Base clonePart = Ids.getIds().getBase(aNewId);
        clonePart.copy(this, targetParent);
      }

    // Return the first Parm given by addPart.
    Parm newParms[] = new Parm[1];
    newParms[0] = (Parm)newPart.elementAt(0);
    return newParms;
  }

  /**
   * The records from delete(Vector) are copied into an array; every element has to be a DelParm
   * for the cast to succeed.
   */
  public Parm[] delete()
    {
      Vector deletions = new Vector(5);

      delete (deletions);

      Parm[] parmArray = new Parm[deletions.size()];
      Enumeration enumm = deletions.elements();
      int i = 0;
      while (enumm.hasMoreElements())
      {
        parmArray[i++] = (DelParm)enumm.nextElement();
      }

      return parmArray;
    }

  /**
   * The delete event fires before anything is removed, and then the name and Id are dropped.
   * Notifying the users makes the parent remove this base from its ownList. The result lists this
   * base's record, then each direct child's own record in order, then all deeper records. Example:
   * root R owning A (which owns A1) and B yields R, A, B, A1.
   */
  public void delete(Vector chgParms)
    {
      DelParm d =
        new DelParm(getPathName(), getType(), Ids.getIds().getId(this));

      if (deleteSupport != null)
        deleteSupport.fireDelete();

      // put own delete message first
      chgParms.addElement(d);

      // now recursively delete all elements in our owner list
      Vector otherParms = new Vector(5);
      Vector newParms = new Vector(5);

      // Remove the name, too...
      Names.getNames().deleteName(getProperty(Property.NAME), this);

      Ids.getIds().remove(this);

      for (int i=0; i<useList.size(); i++)
      {
        Base aBase = (Base)useList.elementAt(i);
        aBase.notify(this);
      }

      // The loop relies on each child's delete notifying this base, which is in the child's
      // useList from initialize, so that the child leaves ownList; without that, elementAt(0)
      // would be the same child forever.
      while (ownList.size() > 0)
      {
        Vector chgParmsDel = new Vector(5);
        Base aBase = (Base)ownList.elementAt(0);
        aBase.delete(chgParmsDel);
        newParms.addElement(chgParmsDel.elementAt(0));
        for (int i=1; i<chgParmsDel.size(); i++)
        {
          otherParms.addElement(chgParmsDel.elementAt(i));
        }
      }

      for (int i=0; i<newParms.size(); i++)
      {
        chgParms.addElement(newParms.elementAt(i));
      }
      for (int i=0; i<otherParms.size(); i++)
      {
        chgParms.addElement(otherParms.elementAt(i));
      }
    }

  public void deleteFromOwnList(Base delPart)
    {
      ownList.removeElement(delPart);
    }

  public void deleteFromUseList(Base base)
    {
      useList.removeElement(base);
    }

  /**
   * Created on first request and then reused for the life of the base.
   */
  public AddSetSupport getAddSetSupport ()
    {
      if (addSetSupport == null)
        addSetSupport = new AddSetSupport (this);

      return addSetSupport;
    }

  /**
   * The support is bound to this base's Id as it stands when the support is first requested.
   */
  public AddEventSupport getAddSupport()
    {
      if (addSupport == null)
        addSupport =
          new AddEventSupport(Ids.getIds().getId(this));

      return addSupport;
    }

  public AnyAddRSupport getAnyAddRSupport()
    {
      if (anyAddRSupport == null)
        anyAddRSupport =
          new AnyAddRSupport(this);

      return anyAddRSupport;
    }

  public AnyAddSupport getAnyAddSupport()
    {
      if (anyAddSupport == null)
        anyAddSupport =
          new AnyAddSupport(this);

      return anyAddSupport;
    }

  /**
   * Searches only direct children and returns the first whose NAME equals constName, or null.
   */
  public Base getBaseWithName(String constName)
    {
      Enumeration enumm = ownList.elements();
      while (enumm.hasMoreElements())
      {
        Base aBase = (Base)enumm.nextElement();
        if (aBase.getProperty(Property.NAME).equals(constName))
          return aBase;
      }
      return null;
    }

  /**
   * USER_PROPERTY lists each user-property key as a Parm with a null Id. ANY lists every direct
   * child as path name plus Id. Any other type lists only direct children of exactly that type.
   */
  public Vector getConstructs(Type constType)
    {
      if (constType == Type.USER_PROPERTY)
      {
        Vector aProperties = new Vector();
        Enumeration propEnum = properties.propertyNames();
        while (propEnum.hasMoreElements())
        {
          String key = (String)propEnum.nextElement();
          Parm aParm = new Parm(key, null);
          aProperties.addElement(aParm);
        }
        return aProperties;
      }

      if (constType == Type.ANY)
      {
        Vector aProperties = new Vector();
        Enumeration enumm = ownList.elements();
        while (enumm.hasMoreElements())
        {
          Base aBase = (Base)enumm.nextElement();
          Parm aParm = new Parm(
                         aBase.getPathName(),
                         Ids.getIds().getId(aBase));
          aProperties.addElement(aParm);
        }
        return aProperties;
      }

      // return base list only of base items
      // with the appropriate type
      Vector aProperties = new Vector();
      Enumeration enumm = ownList.elements();
      while (enumm.hasMoreElements())
      {
        Base aBase = (Base)enumm.nextElement();
        if (aBase.getType() == constType)
        {
          Parm aParm = new Parm(
                         aBase.getPathName(),
                         Ids.getIds().getId(aBase));
          aProperties.addElement(aParm);
        }
      }
      return aProperties;
    }

  /**
   * Unlike the single-argument form, this adds the Base objects themselves and has no
   * USER_PROPERTY or ANY case.
   */
  public void getConstructs(Type constType, Vector fillItMe)
    {
      // return base list only of base items
      // with the appropriate type
      Enumeration enumm = ownList.elements();
      while (enumm.hasMoreElements())
      {
        Base aBase = (Base)enumm.nextElement();
        if (aBase.getType() == constType)
        {
          fillItMe.addElement(aBase);
        }
      }
    }

  /**
   * Lookup by type name is not supported here and always returns null.
   */
  public Parm[] getConstructs(String type)
    {
      return null;
    }

  // return vector of Parms for owned objects that match
  //  type & properties - used by Any*
  Vector getConstructsP(Type constType, Vector matchingProperties,
                        boolean getSubsetOf)
    {
      // return base list only of base items
      // with the appropriate type and properties
      Vector  returnVector = new Vector();
      Enumeration enumm = getOwnList();
      while (enumm.hasMoreElements())
      {
        Base aBase = (Base)enumm.nextElement();
        if ((constType == Type.ANY
             || aBase.getType() == constType)
            && aBase.propertiesMatch (matchingProperties)
           )
        {
          Parm aParm = new Parm(
                         aBase.getPathName(),
                         Ids.getIds().getId(aBase));
          returnVector.addElement(aParm);
        }

        if (getSubsetOf)
        {
          Enumeration enumResults = aBase.getConstructsP (constType,
                                                          matchingProperties,
                                                          getSubsetOf).elements();
          while (enumResults.hasMoreElements())
            returnVector.addElement (enumResults.nextElement());
        }
      }
      return returnVector;
    }

  public DeleteEventSupport getDeleteSupport()
    {
      if (deleteSupport == null)
        deleteSupport =
          new DeleteEventSupport(Ids.getIds().getId(this));

      return deleteSupport;
    }

  public AddEventSupport getInternalAddSupport()
    {
      return addSupport;
    }

  public MoveEventSupport getInternalMoveSupport()
    {
      return moveSupport;
    }

  public SetEventSupport getInternalSetSupport()
    {
      return setSupport;

    }

  /**
   * Only the four link types are searched; any other type returns an empty vector. The search
   * covers only links that this base owns, each cast to Link, and keeps the non-null sources of
   * links that point at this base.
   */
  public Vector getLinkSources(Type aType)
  {
    Vector aSources = new Vector();

    if(aType!=Type.AGGREGATION && aType!=Type.INHERITANCE && aType!=Type.ASSOCIATION && aType!=Type.CONTAINMENT)
      return aSources;

    Vector aConstructs = new Vector();
    getConstructs(aType,aConstructs);

    Enumeration enumm = aConstructs.elements();
    while(enumm.hasMoreElements())
    {
      Link aLink = (Link)enumm.nextElement();
      if((aLink.getTarget()) == this)
      {
        if(aLink.getSource()!=null)
          aSources.addElement(aLink.getSource());
      }
    }
    return aSources;
  }

  /**
   * Mirror of getLinkSources: from the links this base owns, keeps the non-null targets of links
   * that start at this base.
   */
  public Vector getLinkTargets(Type aType)
  {
    Vector aTargets = new Vector();

    if(aType!=Type.AGGREGATION && aType!=Type.INHERITANCE && aType!=Type.ASSOCIATION && aType!=Type.CONTAINMENT)
      return aTargets;

    Vector aConstructs = new Vector();
    getConstructs(aType,aConstructs);

    Enumeration enumm = aConstructs.elements();
    while(enumm.hasMoreElements())
    {
      Link aLink = (Link)enumm.nextElement();
      if((aLink.getSource()) == this)
      {
        if(aLink.getTarget()!=null)
          aTargets.addElement(aLink.getTarget());
      }
    }
    return aTargets;
  }

  public MoveEventSupport getMoveSupport()
    {
      if (moveSupport == null)
        moveSupport =
          new MoveEventSupport(Ids.getIds().getId(this));

      return moveSupport;
    }

  /**
   * By default the names a new child must avoid are only those of this base's own children;
   * isNameUnique calls validateUniqueName on each base returned.
   */
  public Vector getNameScope(java.lang.Object from)
    {
     Vector aVector = new Vector(1);
     aVector.addElement(this);
     return aVector;
    }

  public Enumeration getOwnList()
    {
      return ownList.elements();
    }

  public Base getParent()
    {
      return parent;
    }

  /**
   * Prefixes each ancestor's NAME with a slash: C under B under root A gives "A/B/C".
   */
  public String getPathName()
    {
      String pathName = getProperty(Property.NAME);
      Base aParent = getParent();
      while (aParent != null)
      {
        pathName =
          aParent.getProperty(Property.NAME) +
          "/" + pathName;
        aParent = aParent.getParent();
      }
      return pathName;
    }

  /**
   * PART_TYPE, PARENT and PATH_NAME are computed rather than stored; a root's PARENT is the empty
   * string. Every other property is read from modProperties and is null when unset.
   */
  public String getProperty(Property property)
    {
      if (property == Property.PART_TYPE)
        return getType().toString();
      else if (property == Property.PARENT)
      {
        if (getParent() == null)
          return "";
        else
          return getParent().getPathName();
      }
      else if (property == Property.PATH_NAME)
        return getPathName();

      return (String )modProperties.get(property);
    }

  public String getProperty(String key)
    {
      return properties.getProperty(key);
    }
  /**
   * Only PARENT has an Id form; every other property gives null.
   */
  public Id getPropertyId(Property property) {
    if (property == Property.PARENT) return Ids.getIds().getId(getParent());
    return null;
  }




  SetsSupport getSetsSupport()
    {
      if (setsSupport == null)
        setsSupport = new SetsSupport (this);

      return setsSupport;
    }

  public SetEventSupport getSetSupport()
    {
      if (setSupport == null)
        setSupport =
          new SetEventSupport(Ids.getIds().getId(this));

      return setSupport;
    }

  /**
   * The key is not used; the same support is returned for every key.
   */
  SetEventSupport getSetSupport(java.lang.Object key)
    {
      if (setSupport == null)
        setSupport =
          new SetEventSupport(Ids.getIds().getId(this));
      return setSupport;
    }
  /**
   * A plain base has no type, so callers that compare types see null.
   */
  public Type getType()
    {
      // Not useful to return type on base class....
      return null;
    }

  public Enumeration getUseList()
    {
      return useList.elements();
    }

  /**
   * Every base starts with APIPublic visibility, empty children, and its parent (when present) as
   * the only user.
   */
  private void initialize(Base parent)
    {
      properties = new Properties();
      modProperties = new Hashtable();
      // our default visibility is APIPublic
      modProperties.put(Property.VISIBILITY, "APIPublic");

      ownList = new Vector(5);

      useList = new Vector(5);
      if (parent != null)
        useList.addElement(parent);
    }

  /**
   * With test_parent the scope comes from the parent, and a root is always unique. Each scope item
   * is asked in turn, and the first holder of the name ends the search. The error carries the new
   * name and the holder's path, which checkName later resolves.
   */
  public Parm[] isNameUnique(String newName, boolean test_parent, java.lang.Object from)
    {
      // Check the children of this constuct to see if the
      // newName is unique.
      // Return an error parm if not.

      Base dup = null;

      Vector scope;

      if (test_parent)
      {
        if (getParent() == null)
          return null;

        scope = getParent().getNameScope (from);
      }
      else
       scope = getNameScope (from);

      Enumeration en = scope.elements();
      // For each element in the scope list, see if its property
      //   matches. The first match found stops the search.
      while (en.hasMoreElements())
      {
        Base scopeItem = (Base )en.nextElement();
        dup = scopeItem.validateUniqueName (newName);
        if (dup != null)
          break;
      }

      if (dup != null)
      {
        // We found a duplicate.
        // Create an error parm indicating the duplicate name,
        // and the pathName of the first base item with that name.
        ErrorParm e = new ErrorParm (newName, dup.getPathName(), Error.DUP_NAME);

        Parm[] aParmArr = new Parm[1];
        aParmArr[0] = e;
        return aParmArr;
      }

      // No duplicate found.
      return null;
    }

  /**
   * A missing current value always counts as new. For NAME a value equal after trimming counts as
   * already set, e.g. current "Foo" and new "Foo " gives false. For other keys a null new value
   * against a set value gives true.
   */
  public boolean isNewValueSet(java.lang.Object key, String newValue)
    {
      String getter;
      if (key instanceof Property)
        getter = getProperty ((Property )key);
      else
        getter = getProperty ((String )key);

      if (getter == null)
        return true;

      if (getter.equals (newValue))
        return false; // Value already set.

      if (key == Property.NAME && getter.equals (newValue.trim()))
        return false; // Name already set with trimmed value.

      return true;
    }

  public boolean isOwned(Base child)
    {
      return ownList.contains(child);
    }

  // return comm data object
  // mark this item as changed or not
  // get properties
  // 'addToCommDataList' for all elements in the ownList
  // add this object to the data object list
  public CommandData makeDeleteCommData(boolean addMode)
    {
      CommandData aData = makeSimpleDeleteCommData (addMode);
      Enumeration ownsEnum = getOwnList ();
      while (ownsEnum.hasMoreElements())
      {
        Base aOwned = (Base )ownsEnum.nextElement();
        aData.addToCommDataList (aOwned, addMode, false);
      }
      aData.addToDataObjList (this);

      return aData;
    }

  // Called by addPart()
  protected Base makeNewPart(String name, Type ntype)
    {
      if (ntype == Type.DATA)
        return new DataObject(this, name);

      return null;
    }

  /**
   * Only theData is used. With no data no command is recorded; otherwise one APISet command
   * described by the data's path is added to the Model.
   */
  public void makeSetCommand(String sName,
                             Vector props,
                             Parm newInfo[],
                             CommandData theData)
    {
      if (theData == null)
        return;

      Command sCom = Command.makeCommand("APISet", theData);

      sCom.setDescription ("Update " + theData.getDelPathName());
      Model.getModel().addCommand(sCom);
    }

  // return comm data object
  // mark this item as changed or not
  // 'values' is the vector of property keys and values; the current
  //  value of each key is pulled from this object.
  public CommandData makeSetCommData(Vector values, boolean addMode)
    {
      CommandData aData = new CommandData();
      aData.setBase(this);
      aData.setId(Ids.getIds().getId(this));
      aData.setChanged(addMode);
      aData.setType(getType());
      aData.setDelPathName(getPathName());

      java.lang.Object objKey;
      String objValue;
      for (int i=0; i<values.size(); i+=2)
      {
        objKey = values.elementAt(i);
        objValue = (String)values.elementAt(i+1);

        if (objKey instanceof String)

          objValue = getProperty ((String )objKey);
        else
          objValue = getProperty ((Property )objKey);

        if(objKey==Property.CURRENT_STATE &&
           objValue!=null && objValue.equals("APINull"))
          objValue = "";
        if(objKey==Property.SOURCE &&
           objValue!=null && objValue.equals("APINull"))
          objValue = "";
        if(objKey==Property.TARGET &&
           objValue!=null && objValue.equals("APINull"))
          objValue = "";

        if (objValue == null)
          aData.addToData (objKey);
        else
          aData.setValue(objKey, objValue);
      }
      return aData;
    }

  public CommandData makeSimpleDeleteCommData(boolean addMode)
    {
      CommandData aData = new CommandData();
      aData.setParent(getParent());
      aData.setName(getProperty(Property.NAME));
      updateDeleteCommData (addMode, aData);

      return aData;
    }

  // If name is "" then create default name from prefix and suffix
  // Otherwise the passed name is ok
  public String newName(String name, String prefix, int suffix)
  {
    String oldName = getProperty(Property.NAME);
    // Do nothing if the names match
    if(name==oldName)
      return name;

    String aName = name;

    // The prefix "blah" turns off default naming, so an empty name is stored as it is.
    if(name.equals("") && (!(prefix.equals("blah"))))
    {
      aName = prefix + suffix++;
      //Without a parent the uniqueness check is skipped
      //Loop thru isNameUnique till name is unique
      if(parent!=null)
      while(parent.isNameUnique(aName, false, getType())!=null)
        aName = prefix + suffix++;
    }

    String retString = aName;
    Names names = Names.getNames();
    // The old name is removed from the Names table before the new one is added, so a base is never
    // listed under both names.
    if(oldName!=null)
      names.deleteName(oldName, this);
    names.addName(aName, this);
    modProperties.put(Property.NAME, retString);

    return retString;
  }

  /**
   * Keeps only the key/value pairs that would change something, in their order. An Id value is
   * compared by the path name of its base, and an Id that no longer resolves is compared as null,
   * but the pair is returned with the original Id.
   */
  Vector newValueProperties (Vector properties)
    {
      Vector retVector = new Vector ();

      for(int i=0;i<properties.size();i+=2)
      {
        java.lang.Object key   = properties.elementAt(i);
        java.lang.Object value = properties.elementAt(i+1);
        String stringValue;
        // Id values are compared by path name
        if (value instanceof Id)
        {
           Id i_val=(Id)value;
           Base b_val=Ids.getIds().getBase(i_val);
           if (b_val==null) stringValue=null;
           else stringValue=b_val.getPathName();
        }
        else stringValue=(String )value;
        if (isNewValueSet (key, stringValue))
        {
          retVector.addElement (key);
          retVector.addElement (value);
        }
      }

      return retVector;
    }

  /**
   * Called by a deleted base on each of its users, so a parent drops its deleted child.
   */
  public void notify(Base child)
    {
      ownList.removeElement(child);
    }

  /**
   * m is removed first and then inserted before `before`. If `before` is not owned, indexOf gives
   * -1, insertElementAt throws, and the error is returned with m put back at its old place.
   */
  public Parm[] order(Base m, Base before)
    {
      int oldIndex = ownList.indexOf(m);
      ownList.removeElement(m);

      // A null before moves m to the end of the list.
      if(before==null){
        ownList.addElement(m);
      }  else {
        int index = ownList.indexOf(before);
        try {
          ownList.insertElementAt(m, index);
        } catch(Exception e) {
          if (oldIndex >= 0)
            ownList.insertElementAt(m, oldIndex);
          return (ErrorParm.makeParmArray(before.getPathName(),
                                   Error.ERROR));
      }
    }

      Parm[] retParm = new Parm[1];
      retParm[0] = new Parm(m.getPathName(), Ids.getIds().getId(m));
      return retParm;
    }

  // return true if 'this' object's present properties
  //  match those given
  boolean propertiesMatch(Vector referenceProperties)
    {
      if (referenceProperties == null)
        // This is the same as leaving the list blank
        return true;

      // Get matching properties in pairs
      Enumeration propertyPairs = referenceProperties.elements();
      while (propertyPairs.hasMoreElements())
      {
        java.lang.Object key = propertyPairs.nextElement();
        // We expect another piece to the key/value pairing
       if (!propertyPairs.hasMoreElements())
         return false;
        String andValue = (String )propertyPairs.nextElement();
        String checkValue;
        if (key instanceof Property)
          checkValue = getProperty ((Property )key);
        else
          checkValue = getProperty ((String )key);

        if (andValue == null && checkValue != null)
          // Not a proper match
          return false;
        else if (checkValue == null && andValue != null)
          // Not a property
          return false;
        else if (checkValue != null
                 && !checkValue.equals (andValue))
          // Property has legal value, but non-matching value
          return false;
      }

      // All properties matched
      return true;
    }

  /**
   * String keys address user properties; any other key addresses modProperties.
   */
  public void removeProperty(java.lang.Object objectKey)
    {
      if (objectKey instanceof String)
        properties.remove (objectKey);
      else
        modProperties.remove (objectKey);
    }

  /**
   * Prints this base's children and users, then recurses into each child; counter is passed down
   * unchanged.
   */
  public void report(int counter)
    {
      System.out.println("Begin " + this.toString());
      System.out.println("  ownList:");
      for (int i=0; i<ownList.size(); i++) {
        Base aBase = (Base)ownList.elementAt(i);
        System.out.println("    " + aBase.toString());
      }
      System.out.println("  useList:");
      for (int i=0; i<useList.size(); i++) {
        Base aBase = (Base)useList.elementAt(i);
        System.out.println("    " + aBase.toString());
      }

      System.out.println("");

      for (int i=0; i<ownList.size(); i++) {
        Base aBase = (Base)ownList.elementAt(i);
        aBase.report(counter);
      }
    }

  // Returns the objects a property change applies to;
  //  by default only this object.
  public Vector scopeUpdate(Property property)
    {
     Vector aVector = new Vector(1);
     aVector.addElement(this);
     return aVector;
    }

  /*
   *
   * Sets the property on every object in the update scope.
   *
  */
  public Parm[] set(Property propName, String propValue)
    {
      Vector setList = new Vector(5);
      Enumeration enumm;

      enumm = scopeUpdate(propName).elements();
      while (enumm.hasMoreElements())
      {
        Base aBase = (Base)enumm.nextElement();
        aBase.setProperty(propName, propValue, setList);
      }

      Parm[] setArray = new Parm[setList.size()];
      setList.copyInto(setArray);
      return setArray;
    }

  /**
   * User properties are spread over the same bases that a visibility change would reach.
   */
  public Parm[] set(String propName, String propValue)
    {
      Vector setList = new Vector(5);
      Enumeration enumm = scopeUpdate (Property.VISIBILITY).elements();
      while (enumm.hasMoreElements())
      {
        Base aBase = (Base)enumm.nextElement();
        aBase.setProperty(propName, propValue, setList);
      }

      Parm[] setArray = new Parm[setList.size()];
      setList.copyInto(setArray);
      return setArray;
    }

  /**
   * Takes the properties as key/value pairs and sets them.
   */
  public Parm[] set(Vector properties)
    {
      Parm[] setParms;
      Vector list = new Vector(5);
      // The records from each pair are appended in pair order; an odd length throws.
      for (int i=0; i<properties.size(); i+=2)
      {
        if (properties.elementAt(i) instanceof String)
          setParms = set((String)properties.elementAt(i), (String)properties.elementAt(i+1));
        else
          setParms = set((Property )properties.elementAt(i), (String)properties.elementAt(i+1));
        if (setParms != null)
          for (int j=0; j<setParms.length; j++)
            list.addElement(setParms[j]);
      }

      Parm[] setArray = new Parm[list.size()];
      list.copyInto(setArray);
      return setArray;
    }

  /**
   * Changes only the parent link, and with it the path names; ownList and useList on either side
   * are left as they were.
   */
  public void setParent(Base base)
    {
      parent = base;
    }

  public void setProperty(Property propName, String propValue)
    {
        Vector setList = new Vector();
        setProperty(propName, propValue, setList);
    }

  public void setProperty(Property propName, String propValue, Vector setList)
   {
     // Special case name...
     if (propName == Property.NAME)
     {
       String trimmedName = propValue.trim();
       // If user wants to change name, change it
       String n = trimmedName;

       String curName = getProperty(Property.NAME);
       if (curName == n)
         return;

       newName(n, "blah", 666);
       String fullName = getPathName();
       SetParm setParm= new SetParm(fullName, propName.toString(), fullName,
                                    Ids.getIds().getId(this));
       setList.addElement(setParm);

       if (setSupport!=null)
         setSupport.fireSetProperty(propName, trimmedName);
       return;
     }

     // For DEL_KEY the value is the name of a user property to remove; it is passed as a String,
     // so removeProperty clears it from properties.
     if (propName==Property.DEL_KEY)
     {
       removeProperty(propValue);
       setList.addElement(new SetParm(getPathName(), propValue, "",
                                                 Ids.getIds().getId(this)));
       if (setSupport!=null)
         setSupport.fireSetProperty(propValue,"");
     }
     else if (propValue == null || propValue.equals ("APINull"))
     {
       removeProperty(propName);
       setList.addElement(new SetParm(getPathName(), propName.toString(), "",
                                      Ids.getIds().getId(this)));
       if (setSupport!=null)
         setSupport.fireSetProperty(propName,"");
       }
     else
     {
       modProperties.put(propName, propValue);
       setList.addElement(new SetParm(getPathName(), propName.toString(), propValue,
                                      Ids.getIds().getId(this)));
       if (setSupport!=null)
         setSupport.fireSetProperty(propName,propValue);
       }
   }

  public void setProperty(String propName, String propValue)
    {
        Vector setList = new Vector();
        setProperty(propName, propValue, setList);
    }

  public void setProperty(String propName, String propValue, Vector setList)
    {
        // Same null and APINull rule as for Property keys, but the value is stored in the user
        // properties.
        if (propValue == null || propValue.equals ("APINull"))
        {
          removeProperty(propName);
          setList.addElement(new SetParm(getPathName(), propName, "",
                                         Ids.getIds().getId(this)));
          if (setSupport!=null)
            setSupport.fireSetProperty(propName, "");
          }
        else
        {
          properties.put(propName, propValue);
          setList.addElement(new SetParm(getPathName(), propName, propValue,
                                         Ids.getIds().getId(this)));
          if (setSupport!=null)
            setSupport.fireSetProperty(propName, propValue);
          }
    }

  public String toString()
    {
      return "Base: "+getPathName();
    }

  /**
   * Copies every user property except six key names, and every stored Property except NAME,
   * CLASS_NAME and MULTIPLICITY, since the name is set separately. APINull is copied as the empty
   * string for current state, source and target.
   */
  public void updateDeleteCommData(boolean addMode, CommandData aData)
    {
      aData.setType(getType());
      aData.setChanged(addMode);
      aData.setDelPathName(getPathName());
      aData.setName(getProperty(Property.NAME));
      String key = null;
      Enumeration enumm = properties.propertyNames();
      while (enumm.hasMoreElements())
      {
        key = (String)enumm.nextElement();

        if (key.equals("APIName") || key.equals("APIClassName") ||
            key.equals("APIMultiplicity") || key.equals("APIParametersEx") ||
            key.equals("APICodeEx") || key.equals("APIConditionEx"))
        {
        }
        else
        {
          String prev = getProperty(key);
          if(key.equals("APICurrentState") && prev.equals("APINull"))
            prev = "";
          if(key.equals("APISourceName") && prev.equals("APINull"))
            prev = "";
          if(key.equals("APITargetName") && prev.equals("APINull"))
            prev = "";
          aData.setValue(key, prev);
        }
      }

      Property prop;
      Enumeration enumm1 = modProperties.keys();
      while (enumm1.hasMoreElements())
      {
        prop = (Property)enumm1.nextElement();
        if (prop == Property.NAME
          || prop == Property.CLASS_NAME
          || prop == Property.MULTIPLICITY)
        continue;

        String prev = getProperty(prop);
        if(prop==Property.CURRENT_STATE && prev.equals("APINull"))
          prev = "";
        if(prop==Property.SOURCE && prev.equals("APINull"))
          prev = "";
        if(prop==Property.TARGET && prev.equals("APINull"))
          prev = "";
        aData.setValue(prop, prev);
      }
    }

  /**
   * Direct children only: returns the first whose NAME equals name, or null when the name is free.
   */
  public Base validateUniqueName(String name)
    {
      // Check the children of this constuct to see if the
      // name is unique, i.e., not already bound to this
      // parent.
      // Return the child with that name, or null if unique.
      Enumeration en = ownList.elements();
      Base s = null;
      while (en.hasMoreElements())
      {
        s = (Base)en.nextElement();
        if (s.getProperty(Property.NAME).equals(name))
        {
          return s;
        }
      }
      return null;
    }
};
