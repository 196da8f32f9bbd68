package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

/**
 *  Represents a send of an Event from a ScenarioObject to another. <p>
 *
 */
class ScenarioEvent extends Link {

    private static final String copyright =
        "Licensed Materials-Property of Example Corp\n" +
        "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Example Corp.";

    private Event event;

    /** Creates a Scenario Event within a Scenario
     *  @param scenario the parent Scenario of this ScenarioEvent
     *  @param source the source Syncpoint
     *  @param target the target Syncpoint
     *  @param event the Event
     */
    public ScenarioEvent(Base scenario, Syncpoint source, Syncpoint target, Event event) {
        super(scenario, source, target);
        scenario.deleteFromOwnList(this);
        this.event = event;
        if (this.event != null) {
            this.event.addToOwnList(this);
            this.addToUseList(this.event);
        }
    }

    /** Deletes the ScenarioEvent and returns the DelParms describing what was deleted
     * @return an array of Parms describing the deleted items
     */
    public Parm[] delete() {
        Vector list = new Vector(5);
        delete(list);
        Parm[] parms = new Parm[list.size()];
        Enumeration eNum = list.elements();
        int ix = 0;
        while (eNum.hasMoreElements()) {
            parms[ix++] = (DelParm) eNum.nextElement();
        }
        return parms;
    }

    /** Deletes the ScenarioEvent. 
     * Deletes corresponding action in operations, if necessary.
     *  @param list the list of items deleted
     */
    public void delete(Vector list) {
        super.delete(list);
        //  check affect on Input Event
        if (getSource() == null) {
            ((Scenario) getParent()).setInEvent(null);
        }
        Scenario parent = (Scenario) getParent();
        if ((getSource() != null) && !parent.getProperty(Property.DELETE_OPTION).equals("APIFromScenario")) {
            Event start = null;
            Vector arcs = new Vector();
            
            Syncpoint s = (Syncpoint) getSource();
            if (s.getInputEvent() != null) {
    			start = s.getInputEvent().getEvent();
			}

            parent.getDefaultArcs(start, arcs);

            String ev = getEvent().getProperty(Property.NAME);
            String obj = "";
            if (getTarget() != null) {
                obj = ((Syncpoint) getTarget()).getObject().getPathName();
                int ix = obj.indexOf('/');
                if (ix != -1) {
                    obj = obj.substring(ix);
                }
            }
            Enumeration eNum = arcs.elements();
            while (eNum.hasMoreElements()) {
                Base arc = (Base) eNum.nextElement();
                parent.deleteActionFromArc(obj, ev, arc);
            }
        }
        Syncpoint target = (Syncpoint) getTarget(); // affect on target Syncpoint and Nested Syncpoints 
        if (target != null) {
            target.setInEvent(null);
        }
        Vector syncList = new Vector();
        ((Scenario) getParent()).syncpointsToDelete(syncList);
        Enumeration eNum = syncList.elements();
        while (eNum.hasMoreElements()) {
            Base syncpoint = (Base) eNum.nextElement();
            syncpoint.delete(list);
        }
    }

    /** Returns the Event
     *  @return the Event for this ScenarioEvent
     */
    public Event getEvent() {
        return event;
    }

    /** Returns a property
     *  @param property the requested property
     *  @return the property as a String
     */
    public String getProperty(Property property) {
        if (property == Property.EVENT) {
            return event.getProperty(Property.NAME);
        }
        return super.getProperty(property);
    }

    /** Returns a property Owned Id
     *  @param property the requested property
     *  @return the property as a Id
     */
    public Id getPropertyId(Property property) {
        if (property == Property.EVENT) {
            return Ids.getIds().getId(event);
        }
        return super.getPropertyId(property);
    }

    /** Returns the type of Base
     *  @return the Type of this Base
     */
    public Type getType() {
        return Type.SCENARIO_EVENT;
    }

    /**
     *  Makes the CommandData to delete the event
     */
    public CommandData makeDeleteCommData(boolean kill) {
        CommandData comm = makeSimpleDeleteCommData(kill);
        if (getSource() != null) {
            Vector sourceVect = new Vector();
            Syncpoint sSync = (Syncpoint) getSource();
            if (sSync.getInputEvent() == null) { // scenario event is first on source syncpoint
                getSource().getConstructs(Type.SCENARIO_EVENT, sourceVect);
                if (sourceVect.size() == 1) {
                    CommandData commSource = getSource().makeSimpleDeleteCommData(kill);
                    commSource.setRestore(false); // simpleDeleteCommData takes care of this
                    comm.addToCommDataList(commSource);
                }
            }
        }
        if (getTarget() != null) {
            Vector targetVect = new Vector();
            getTarget().getConstructs(Type.SCENARIO_EVENT, targetVect);
            targetVect.removeElement(this); // check to see if this is the only one left
            if (targetVect.size() == 0) {
                CommandData commTarget = getTarget().makeSimpleDeleteCommData(kill);
                commTarget.setRestore(false); // simpleDeleteCommData takes care of this
                comm.addToCommDataList(commTarget);
            }
        }
        return comm;
    }

    /** Saves off the starting point identifiers
     *  @param realDelete true if command is delete, false if undo of add type operation
     *  @return the CommandData
     */
    public CommandData makeSimpleDeleteCommData(boolean realDelete) {
        CommandData comm = new CommandData();
        comm.setParent(getParent());
        comm.setName(getProperty(Property.NAME));
        updateDeleteCommData(realDelete, comm);

        // add in path names of end points
        if (getTarget() != null) {
            comm.addToData(getTarget().getPathName());
        } else {
            comm.addToData("");
        }
        if (getSource() != null) {
            comm.addToData(getSource().getPathName());
        } else {
            comm.addToData("");
        }
        if (event != null) {
            comm.addToData(event.getProperty(Property.NAME));
        } else {
            comm.addToData(""); // shouldn't happen
        }
        return comm;
    }

    /** This method handles notification of Event name changes. 
     *  If necessary, modifies code in model to change an action.
     *  @param newEventName the new name of the Event
     *  @param oldEventName the Event's old name
     */
    public void notifyEventNameChange(String newEventName, String oldEventName) {
        if (getSource() != null) { 
            Syncpoint source = (Syncpoint) getSource();
            // the first Syncpoint has no input event and therefore no action to change
            if (source.getInputEvent() == null) {
                return;
            }
            Arc arc = source.getArc(source.getInputEvent().getEvent());
            if (arc != null && getTarget() != null) {
                String target = ((Syncpoint) getTarget()).getObject().getPathName();
                int ix = target.indexOf("/");
                if (ix != -1) {
                    target = target.substring(ix);
                }
                source.replaceAction(arc, target, oldEventName, newEventName);
            }
        }
    }

    /** Sets the Event
     *  @param event the Event
     */
    public void setEvent(Event event) {
        // test for idempotance
        if (this.event == event) {
            return;
        }

        if (this.event != null) {
            this.event.notify(this);
            deleteFromUseList(this.event);
        }
        event.addToOwnList(this);
        addToUseList(event);
        this.event = event;
    }
}
