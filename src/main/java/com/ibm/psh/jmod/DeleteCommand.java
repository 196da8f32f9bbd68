package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents a simple, definite delete operation
 */

class DeleteCommand extends Command {
     private Hashtable properties;
     private String name;
     private Type type;
     private String parentName;
     private Id parentId;
     private Vector restore;
     private Vector undo;
     private Vector dataObjList;
     private static final String copyright =
    "Licensed Materials-Property of Acme Works\n" +
    "(C) Copyright Acme Works 1999-All Rights Reserved.\n" + 
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Works.";

    /**
     * Constructor for DeleteCommand.
     * Package access.
     * 
     * @param commData The command data associated with this command
     */
    DeleteCommand(CommandData commData) {
	super(commData);
	name = commData.getName();
	type = commData.getType();
	parentName = commData.getParentName();
	// A construct with no parent name leaves parentId null.
	if (parentName != null) {
	    Base parent = Names.getNames().getBase(parentName);
	    parentId = Ids.getIds().getId(parent);
	} else
	    parentId = null;
	properties = commData.getPropertiesAndValues();
	restore = new Vector();
	undo = new Vector();
	Enumeration commDataList = commData.getCommDataList();
	while (commDataList.hasMoreElements()) {
	    CommandData commDataT = (CommandData)commDataList.nextElement();
	    // The cast requires the "APIDel" factory to yield DeleteCommands. Each child's restore
	    // flag decides whether restore() calls restore or undo on it.
	    Command command = Command.makeCommand("APIDel", commDataT);
	    if (commDataT.getRestore() == true)
		restore.addElement((DeleteCommand)command);
	    else
		undo.addElement((DeleteCommand)command);
	}
	// Path names of data objects to re-point at this construct; restore() casts each one to
	// String.
	dataObjList = new Vector();
	Enumeration dOList = commData.getDataObjList();
	while (dOList.hasMoreElements()) {
	    dataObjList.addElement(dOList.nextElement());
	}
    }

    /**
     * Add the new item.
     */
    void add() {
	// The parent is looked up by name when add runs, not taken from parentId saved at
	// construction.
	Base parent = Names.getNames().getBase(getParentName());
	callAdd(Ids.getIds().getId(parent), type, name);
    }

    /**
     * Get the id of the construct associated with this command.
     * 
     * @return The construct id
     */
    Id getId() {
	return Ids.getIds().getId(Names.getNames().getBase(getPathName()));
    }

    /**
     * Get the name of the construct removed by this command.
     * 
     * @return The name of the construct to be removed
     */
    String getName() {
	return name;
    }

    /**
     * Return the parent to which the new part is to be added
     * 
     * @return The parent to which the new part is to be added
     */
    Id getParentId() {
	Base parent = Names.getNames().getBase(getParentName());
	return Ids.getIds().getId(parent);
    }

    /**
     * Get the name of the parent part associated with this command.
     * 
     * @return The parent name
     */
    String getParentName() {
	return parentName;
    }

    /**
     * Return the Vector of DeleteCommands to restore this command.
     * They should be done after the properties have been restored.
     * 
     * @return Vector of DeleteCommands to restore this command
     */
    Vector getRestore() {
	return restore;
    }

    /**
     * Get the type of the construct removed by this command.
     * 
     * @return The type of the construct to be removed
     */
    Type getType() {
	return type;
    }

    /**
     * Return the Vector of DeleteCommands to undo this command.
     * 
     * @return The Vector of DeleteCommands to undo this command
     */
    Vector getUndo() {
	return undo;
    }

    /**
     * Execute the restore operation for this command
     */
    void restore() {
	// Order matters: own properties first, then data object references, then restorable children,
	// then undone children. The getRestore list expects properties to be in place already.
	restoreProperties();
	Enumeration dOs = dataObjList.elements();
	while (dOs.hasMoreElements()) {
	    String pathName = (String)dOs.nextElement();
	    Base base = Names.getNames().getBase(pathName);
	    // Each listed path name must resolve to a base, or this call fails on null.
	    base.setProperty(Property.REFERENCE, getPathName());
	}
	Enumeration enumeration = restore.elements();
	while (enumeration.hasMoreElements()) {
	    DeleteCommand delCommand = (DeleteCommand)enumeration.nextElement();
	    delCommand.restore();
	}
	enumeration = undo.elements();
	while (enumeration.hasMoreElements()) {
	    DeleteCommand delCommand = (DeleteCommand)enumeration.nextElement();
	    delCommand.undo();
	}
    }

    /**
     * Restore the listed properties.
     */
    void restoreProperties() {
	Vector propertiesList = new Vector();
	Enumeration keys = properties.keys();
	while (keys.hasMoreElements()) {
	    java.lang.Object key = (java.lang.Object)keys.nextElement();
	    String value = (String)properties.get(key);
	    propertiesList.addElement(key);
	    propertiesList.addElement(value);
	}
	JavaAPI javaAPI = JavaAPI.getJavaAPI();
	// Uses the first model returned. Undo recording is turned off while properties are reapplied
	// and turned back on only if it was on before.
	Parm[] parms = javaAPI.get(null, Type.MODEL);
	Id mId = parms[0].getId();
	Parm undoParm = javaAPI.getProperty(mId, Property.UNDO);
	String undoFlag = undoParm.getData();
	if (undoFlag.equals("APITrue"))
	    javaAPI.set(mId, Property.UNDO, "APIFalse");
	javaAPI.set(getId(), propertiesList);
	if (undoFlag.equals("APITrue"))
	    javaAPI.set(mId, Property.UNDO, "APITrue");
    }

    /**
     * Set the name of the base.
     * Allow for a null base.
     * This is a package method.
     * 
     * @param base The base to have its name set
     * @param newName The new name
     */
    void setName(Base base, String newName) {
	if (base != null) {
	    base.setProperty(Property.NAME, newName);
	}
    }

    /**
     * Undo this command.
     */
    void undoSpecific() {
	// add must come first, because restore finds the construct by its path name.
	add();
	restore();
    }
}
