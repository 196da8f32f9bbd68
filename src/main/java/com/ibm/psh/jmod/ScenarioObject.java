package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Scenario Object.
 */

class ScenarioObject extends Base {
	private static final java.lang.String copyright = "Licensed Materials-Property of Acme\n" +
	                                                  "(C) Copyright Acme Inc. 1999-All Rights Reserved.\n" +
	                                                  "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	                                                  "restricted by GSA ADP Schedule Contract with Acme Inc.";

/**
 * Parent must be a Scenario or the cast fails. The sequence number is one more than the parent's
 * current scenario object count; for example, a parent holding 3 gives 4.
 */
public ScenarioObject(Base parent, java.lang.String id)
{
	super(parent, id, "scenObj", ((Scenario) parent).getScenarioObjCount() + 1);
}

private Object object = null;

/**
 * OBJECT is a valid property of a scenario object. All other properties are checked by the base
 * class.
 */
protected Parm[] checkProperty(Property property)
{
	if (property == Property.OBJECT)
		return null;

	return super.checkProperty(property);
}

protected Parm[] checkValue(Property property, java.lang.String value)
{
	if (property == Property.OBJECT) {
		// OBJECT can be bound only once. Any later value is rejected with ILLEGAL_VALUE.
		if (object != null) {
			return ErrorParm.makeParmArray(value, Error.ILLEGAL_VALUE);
		}
		// The parent scenario decides whether the named object may be added.
		return ((Scenario) getParent()).checkAddScenObj(value);
	}

	return super.checkValue(property, value);
}

/**
 * ScenarioObject properties are copied.
 */
public void copy(Base base, Base targetParent)
{
	// The source's Object reference is shared, not duplicated, and is taken before the base copy
	// runs.
	object = ((ScenarioObject) base).getObject();
	super.copy(base, targetParent);
}

public Object getObject()
{
	return object;
}

public java.lang.String getProperty(Property property)
{
	if (property == Property.OBJECT) {
		if (object != null) {
			return object.getPathName();
		}
		// An unbound scenario object reports OBJECT as an empty string, not null.
		return "";
	}

	return super.getProperty(property);
}

public Id getPropertyId(Property property)
{
	if (property == Property.OBJECT) {
		return Ids.getIds().getId(object);
	}

	return super.getPropertyId(property);
}


public Type getType()
{
	return Type.SCENARIO_OBJECT;
}

public CommandData makeDeleteCommData(boolean undo)
{
	CommandData comData = makeSimpleDeleteCommData(undo);
	Vector syncpoints = new Vector();
	getConstructs(Type.SYNCPOINT, syncpoints);

	/*
	 * Indicate syncpoint deletions for undo and 
	 * save syncpoints for later processing.
	 */
	Enumeration syncEnum = syncpoints.elements();
	// Each owned syncpoint's full delete data is nested in this command, marked not to restore.
	while (syncEnum.hasMoreElements()) {
		Base syncpoint = (Base) syncEnum.nextElement();
		CommandData data = syncpoint.makeDeleteCommData(undo);
		data.setRestore(false);
		comData.addToCommDataList(data);
	}

	/*
	 * For each syncpoint: follow its outgoing events to the
	 * next syncpoints. If such a syncpoint has exactly one
	 * outgoing event and that event leads back to this
	 * scenario object, that syncpoint and both events are
	 * also marked for deletion.
	 */
	syncEnum = syncpoints.elements();
	while (syncEnum.hasMoreElements()) {
		Syncpoint startSync = (Syncpoint) syncEnum.nextElement();
		Vector globalSyncs = new Vector();
		startSync.getConstructs(Type.SCENARIO_EVENT, globalSyncs);
		// Dropping the input event leaves only the outgoing events to follow.
		ScenarioEvent gse = startSync.getInputEvent();
		globalSyncs.removeElement(gse);
		Enumeration genum = globalSyncs.elements();
		while (genum.hasMoreElements()) {
			ScenarioEvent startEvent = (ScenarioEvent) genum.nextElement();
			// Each outgoing event's target must be a Syncpoint, or the cast fails.
			Syncpoint globalSync = (Syncpoint) startEvent.getTarget();
			Vector locals = new Vector();
			globalSync.getConstructs(Type.SCENARIO_EVENT, locals);
			ScenarioEvent gse2 = globalSync.getInputEvent();
			locals.removeElement(gse2);
			// Only a syncpoint with exactly one other event can loop back. With zero or several,
			// it is left alone.
			if (locals.size() == 1) {
				ScenarioEvent se1 = (ScenarioEvent) locals.firstElement();
				Syncpoint so1 = (Syncpoint) se1.getTarget();
				Base scenObj = so1.getScenarioObject();
				if (scenObj == this) {
					// These three use the simple delete data, unlike the full delete used above
					// for owned syncpoints.
					CommandData data = globalSync.makeSimpleDeleteCommData(undo);
					data.setRestore(false);
					comData.addToCommDataList(data);
					data = startEvent.makeSimpleDeleteCommData(undo);
					data.setRestore(false);
					comData.addToCommDataList(data);
					data = se1.makeSimpleDeleteCommData(undo);
					data.setRestore(false);
					comData.addToCommDataList(data);
				}
			}
		}
	}

	return comData;
}

public CommandData makeSimpleDeleteCommData(boolean undo)
{
	CommandData comData = super.makeSimpleDeleteCommData(undo);

	// Records the bound object's path. Nothing is added when no object is bound.
	if (object != null) {
		comData.addToData(object.getPathName());
	}

	return comData;
}

/**
 * Moves a 'copied' syncpoint to this scenario object.
 */
public Parm[] moveSyncpoint(Syncpoint syncpoint)
{
	/* Remove the syncpoint and path from other scenario object */
	Base other = syncpoint.getScenarioObject();
	// Ownership is dropped in both directions on the old scenario object before it is added in
	// both directions here.
	other.deleteFromOwnList(syncpoint);
	syncpoint.deleteFromUseList(other);

	/* Add the syncpoint to this scenario object */
	addToOwnList(syncpoint);
	syncpoint.addToUseList(this);
	syncpoint.setScenarioObject(this);

	ScenarioEvent inputEvent = syncpoint.getInputEvent();
	Vector addParms = new Vector();
	if (inputEvent != null) {
		// This code is for building the scenario API calls
		java.lang.String name = inputEvent.getEvent().getProperty(Property.NAME);

		// Moving the syncpoint changes the input event,
		// so change the event for the input.
		Scenario scenario = (Scenario) getParent();
		// Looks up the old event name on this scenario object's object. Any event added is
		// reported through addParms.
		Event model_event = scenario.getOrAddEvent(object, name, addParms);

		// Only the first added parm's data is recorded as a mod change.
		if (addParms.size() > 0) {
			// If we added an event, mark the syncpoint as modified
			syncpoint.addToModChanges( ((Parm) addParms.firstElement()).getData());
		}

		// If the old event was the scenario's in-event, the in-event moves to the new event before
		// the input event is rebound.
		if (model_event != inputEvent.getEvent()) {
			if (scenario.isInEvent(inputEvent.getEvent())) {
				scenario.setInEvent(model_event);
			}
			inputEvent.setEvent(model_event);
		}

		// Find the actions
		// This gets all of the actions and adds them to the event if necessary
		// returned parms will be stored with model event modifications
		if (model_event != null) {
			syncpoint.addActionsToModel(model_event, (Syncpoint) inputEvent.getSource(), addParms);
		}
	}

	// Build parm array
	Parm[] parmArray = new Parm[addParms.size() + 1];

	// Build the Scenario API call for the move
	parmArray[0] = new SetParm(syncpoint.getPathName(), "APIScenarioObj",
				   getPathName(), Ids.getIds().getId(syncpoint));

	for (int i = 0; i < addParms.size(); i++) {
		// Every element of addParms must be an AddParm.
		parmArray[i + 1] = (AddParm) addParms.elementAt(i);
	}

	return parmArray;
}

public void setProperty(Property property, java.lang.String value, Vector returnParms)
{
	if (property == Property.OBJECT) {
		// value must name an existing Object construct.
		Object obj = (Object) Names.getNames().getBase(value);
		object = obj;
		// The link is kept both ways: the object owns this, and this uses the object.
		obj.addToOwnList(this);
		addToUseList(obj);
		returnParms.addElement(new SetParm(getPathName(), property.toString(), value, Ids.getIds().getId(this)));
		// Listeners are told only after the SetParm is recorded, and only when internal set
		// support exists.
		if (getInternalSetSupport() != null)
			getInternalSetSupport().fireSetProperty(property, value);
	}
	else
		super.setProperty(property, value, returnParms);	
}

}
