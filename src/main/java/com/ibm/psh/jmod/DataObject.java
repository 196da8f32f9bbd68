package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class represents a data object.
 */

class DataObject extends Base {
     /**
      * Shared by all data objects. It is incremented before each construction, so the first object
      * gets 1. resetCount sets it back to 0.
      */
     static private int count;
     Base reference;
     private static final String copyright =
    "Licensed Materials-Property of Acme Works\n" +
    "(C) Copyright Acme Works 1999-All Rights Reserved.\n" + 
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Works.";

    /**
     * Constructor for DataObject.
     * 
     * @param parent The parent base of this construct
     * @param name The data object's name
     */
    public DataObject(Base parent, String name) {
	super(parent, name, "DataObj", ++count);
	// New data objects start with DELETE "true". A reference set later therefore puts this object
	// on the referenced base's own list, not just its use list.
	setProperty(Property.DELETE, "true");
       }

    /**
     * Check to see if the specified type is legal as a part.
     * 
     * @param type The part type
     * @return An array if the add operation will cause an error else null
     */
    protected Parm[] checkAddType(Type type) {
	// Parameters are the only part type accepted directly; any other type is judged by Base.
	if (type != Type.PARAMETER)
	    return super.checkAddType(type);
	return null;
    }

    /**
     * Check to determine if copying this construct will cause an error.
     * 
     * @param c A base to be copied.
     * @return An array with an error item if copying the construct will cause
     * problems else null
     */
    public Parm[] checkCopy(Base c) {
	return null;
    }

    /**
     * Check to see if the specified property value will cause a problem.
     * 
     * @param property The property
     * @return An array if the set operation will cause an error else null
     */
    protected Parm[] checkProperty(Property property) {
	// These four properties are always settable on a data object; any other property is judged by
	// Base.
	if (property == Property.TYPE || property == Property.DATA ||
	    property == Property.REFERENCE || property == Property.DELETE)
	    return null;
	return super.checkProperty(property);
    }

    /**
     * Check to see if the specified property value will be illegal.
     * 
     * @param property The property of the value to be checked.
     * @param value The value to be checked.
     * @return An error if the set operation will cause an error else null
     */
    protected Parm[] checkValue(Property property, String value) {
	// DELETE accepts only "true" or "false" here. Any other value falls through to the Base check.
	if (property == Property.TYPE)
	    return null;
	else if (property == Property.DATA)
	    return null;
	else if (property == Property.DELETE &&
		 (value.equals("true") || value.equals("false")))
	    return null;
	else if (property == Property.REFERENCE) {
	    // A REFERENCE value must name an existing base or be empty; anything else is left to the
	    // Base check.
	    if (Names.getNames().getBase(value) != null
		|| value.equals(""))
		return null;
	}
	return super.checkValue(property, value);
    }

    /**
     * Copy all properties from dOSource to this construct.
     * 
     * @param dOSource The construct to be copied.
     * @param targetParent Passed on to the superclass copy.
     */
    public void copy(Base dOSource, Base targetParent) {
	super.copy(dOSource, targetParent);
	newName(dOSource.getProperty(Property.NAME), "blah", 0);
	String property = dOSource.getProperty(Property.REFERENCE);
	// An empty reference is skipped, so an unset reference does not run the link bookkeeping in
	// setProperty.
	if (!property.equals(""))
	    setProperty(Property.REFERENCE, property);
	Enumeration objectsOwned = dOSource.getOwnList();
	while (objectsOwned.hasMoreElements()) {
	    Base dOOld = (Base)objectsOwned.nextElement();
	    // The own list can also hold data objects that reference the source with DELETE "true".
	    // Only parts whose parent is the source are copied.
	    if (dOOld.getParent() == dOSource) {
		dOOld.copyPart(this);
	    }
	}
    }

    /**
     * Return the reference property.
     * 
     * @return The reference property
     */
    public String getProperty(Property property) {
	if (property == Property.REFERENCE) {
	    // An unset reference reads as the empty string, never null.
	    if (reference == null)
		return "";
	    else
		return reference.getPathName();
	} else
	    return super.getProperty(property);
    }

    /**
     * Return the id for reference property
     * 
     * @return The id for reference property
     */
    public Id getPropertyId(Property property) {
	if (property == Property.REFERENCE) {
	    return Ids.getIds().getId(reference);
	} else
	    return super.getPropertyId(property);
    }

    /**
     * Return the type of this construct.
     * 
     * @return The type of this construct
     */
    public Type getType() {
	return Type.DATA;
    }

    /**
     * Make a new part with the specified name and type.
     * 
     * @param name The name of the new part
     * @param type The type of the new part
     * @return The new part
     */
    protected Base makeNewPart(String name, Type type) {
	if (type == Type.PARAMETER)
	    return new Parameter(this, name);
	return super.makeNewPart(name, type);
    }

    /**
     * Make a simple, restorable CommandData to delete this construct.
     * 
     * @param restore True if the command is to be restored in case of an undo
     * @return The command data for a simple, restorable construct
     */
    public CommandData makeSimpleDeleteCommData(boolean restore) {
	CommandData commData = super.makeSimpleDeleteCommData(restore);
	if (reference != null) {
	    // Keeping the referenced path name lets the delete command's data carry the link along
	    // with the other properties.
	    commData.setValue(Property.REFERENCE, reference.getPathName());
	}
	return commData;
    }

    /**
     * Notify this base that other base is deleting its portion
     * of a link.
     * 
     * @param base The base that is deleting its portion of
     * a link
     */
    public void notify(Base base) {
	// When the referenced base removes its side of the link, only the reference is dropped. Other
	// links go to Base.
	if (base == reference)
	    reference = null;
	else
	    super.notify(base);
    }

    /**
     * Reset the count of objects.
     */
    public static void resetCount() {
	count = 0;
    }

    /**
     * Set the value of the property.  Handle the reference and delete properties
     * 
     * @param property The property name
     * @param value the property value
     * @param parmList The list receiving the resulting parms
     */
    public void setProperty(Property property, String value, Vector parmList) {
	if (property == Property.REFERENCE) {
	    // Unlinks the old reference from both sides before it is replaced, so no stale own or use
	    // entry remains.
	    if (reference != null) {
		reference.deleteFromOwnList(this);
		reference.deleteFromUseList(this);
		deleteFromUseList(reference);
	    }
	    reference = Names.getNames().getBase(value);
	    if (reference != null) {
		// With DELETE "true", this object sits on the referenced base's own list and uses it.
		// Otherwise it only appears on that base's use list.
		if (getProperty(Property.DELETE).equals("true")) {
		    reference.addToOwnList(this);
		    addToUseList(reference);
		}
		else
		    reference.addToUseList(this);
	    }
	    // Reports the new reference to listeners and parmList, as an empty string when the value
	    // did not resolve. The early return keeps Base from handling REFERENCE.
	    SetParm pair;
	    if (reference == null) {
		pair = new SetParm(getPathName(), property.toString(), "",
				   Ids.getIds().getId(this));
		if (getInternalSetSupport() != null)
		    getInternalSetSupport().fireSetProperty(property, "");
	    } else {
		pair = new SetParm(getPathName(), property.toString(),
				   reference.getPathName(),
				   Ids.getIds().getId(this));
		if (getInternalSetSupport() != null)
		    getInternalSetSupport().fireSetProperty(property,
							    reference.getPathName());
	    }
	    parmList.addElement(pair);
	    return;
	}
	else if (property == Property.DELETE) {
	    // Switches link mode when DELETE changes on a linked object. Any value other than "false"
	    // takes the "true" branch. Base then stores the value.
	    if (reference != null && value.equals("false")) {
		reference.deleteFromOwnList(this);
		deleteFromUseList(reference);
		reference.addToUseList(this);
	    }
	    else if (reference != null) {
		reference.deleteFromUseList(this);
		reference.addToOwnList(this);
		addToUseList(reference);
	    }
	}
	super.setProperty(property, value, parmList);
    }
}
