package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

/**
 *  Represents a UML Scenario Diagram.  That is, a View of event send/event 
 *  receipt that describes (in a picture) how a set of Model Objects work together
 *  in a business process.
 */
class Scenario extends Base {

    private static final String copyright =
        "Licensed Materials-Property of Example Corp\n" +
        "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Example Corp.";

    /** counter for ids */
    private static int count = 0;

    private int scenarioObjCount;
    private int syncpointCount;
    private int scenarioEventCount;
    private Vector syncList = new Vector(5); // list of all the top level Syncpoints in the diagram
    private Event inEvent;                   // the Input Event for this diagram

    /** Constructs a Scenario Diagram
     *  @param parent the Project for this Scenario
     *  @param name the name of this Scenario
     */
    public Scenario(Base parent, String name) {
        super(parent, name, "Scenario", ++count);
        setProperty(Property.DELETE_OPTION, "APIFromOperation");
    }

    /** Adds a sub-part of type ScenarioObject
     *  @param name the name of the ScenarioObject
     *  @param type the type of the sub-part
     *  @return a Vector of AddParm objects describing the results
     */
    public Vector addPart(String name, Type type) {
        if (type == Type.SCENARIO_OBJECT) {
            ScenarioObject so = new ScenarioObject(this, name);
            scenarioObjCount++;
            return addAPart(so);
        }
        if (type == Type.SYNCPOINT) {
             Base syncpoint = new Syncpoint(this, name);
             syncpointCount++;
             syncList.addElement(syncpoint);
             Vector complete = new Vector(1);
             complete.addElement(new AddParm(syncpoint.getPathName(), Ids.getIds().getId(syncpoint)));
             if (getInternalAddSupport() != null) {  // not always there
                 getInternalAddSupport().fireAddChange(Ids.getIds().getId(syncpoint));
             }
             return complete;
        }
        // for types other than ScenarioObject and Syncpoint
        return super.addPart(name, type);
    }

    /** Validates a name for uniqueness in the Scenario context
     * @param scenObjName the name of the ScenarioObject to check
     * @return array of Parms describing the error or null if no error
     */
    public Parm[] checkAddScenObj(String scenObjName) {
        Base add = Names.getNames().getBase(scenObjName);
        if (add == null) {
            return ErrorParm.makeParmArray(scenObjName, Error.BAD_PART_NAME);
        }
        if (add.getType() != Type.OBJECT) {
            return ErrorParm.makeParmArray(scenObjName, Error.BAD_PART_TYPE);
        }
        Vector existing = new Vector(5);
        getConstructs(Type.SCENARIO_OBJECT, existing);
        Enumeration eNum = existing.elements();
        while (eNum.hasMoreElements()) {
            ScenarioObject so = (ScenarioObject) eNum.nextElement();
            if (so.getObject() == add) {
                return ErrorParm.makeParmArray(scenObjName, Error.DUP_NAME);
            }
        }     
        return null;
    }

    /**
     * Determine if the specified property/value pair can be set.
     *
     * @param type the part type of the part to be added
     * @param name the name of the part to add
     * @param list a non-null, non-zero length list that reflects the property/value pairs to be set.
     * @return null if no errors is detected, otherwise, an array of ErrorParms containing one or more errors
     */
    public Parm[] checkAddSetPart(Type type, String name, Vector list) {
        Parm[] existingErrors = super.checkAddSetPart(type, name, list);
        if (existingErrors != null) {
            return existingErrors;
        }
        if (type == Type.SCENARIO_OBJECT) {
            if (list.size() == 2) {
                if (list.elementAt(1) instanceof Id) {
                    Base add = Ids.getIds().getBase((Id)list.elementAt(1));
                    if (add == null) {
                        return ErrorParm.makeParmArray("", Error.BAD_ID);
                    }
                    return checkAddScenObj(add.getPathName());
                } else if (list.elementAt(1) instanceof String) {
                    return checkAddScenObj((String) list.elementAt(1));
                }
            }
        }
        if (type == Type.SYNCPOINT) {
            return checkAddSyncpoint(list);
        }
        return existingErrors;
    }

    /**
     * See if we can add this Syncpoint
     */
    public Parm[] checkAddSyncpoint(Vector list) {
        if (list.firstElement() != Property.FROM_SYNCPOINT &&
            list.firstElement() != Property.SCENARIO_OBJ) {
            return ErrorParm.makeParmArray("", "", Error.ERROR);
        }
        Base from = null;
        if (list.firstElement() == Property.FROM_SYNCPOINT) {
            String sname = null;
            if (list.elementAt(1) instanceof String) {
                sname = (String) list.elementAt(1);
            } else {
                Id id = (Id) list.elementAt(1);
                Base search = Ids.getIds().getBase(id);
                if (search != null) {
                    sname = search.getPathName();
                }
            }
            from = Names.getNames().getBase(sname);
            if (from == null) {
                return ErrorParm.makeParmArray(sname, Error.BAD_PART_NAME);
            }
            if (from.getType() != Type.SYNCPOINT) {
                return ErrorParm.makeParmArray(sname, Error.BAD_PART_TYPE);
            }
        }
        String event = "";
        Base obj = null;
        for (int ix = 0; ix < list.size(); ix++) {
            if (list.elementAt(ix) == Property.SCENARIO_OBJ) {
                String so = null;
                if (list.elementAt(ix + 1) instanceof String) {
                    so = (String) list.elementAt(ix + 1);
                } else {
                    Id id = (Id) list.elementAt(ix + 1);
                    Base search = Ids.getIds().getBase(id);
                    if (search != null) {
                        so = search.getPathName();
                    }
                }
                obj = Names.getNames().getBase(so);
                if (obj == null) {
                    return ErrorParm.makeParmArray(so, Error.BAD_PART_NAME);
                }
                if (obj.getType() != Type.SCENARIO_OBJECT) {
                    return ErrorParm.makeParmArray(so, Error.BAD_PART_TYPE);
                }
            }
            if (list.elementAt(ix) == Property.EVENT) {
                event = (String) list.elementAt(ix + 1);
                Parm[] errors = Names.getNames().validateBasicName(event);
                if (errors != null) {
                    return errors;
                }
            }
        }
        if (!event.equals("")) { // may not be there if input event only
            if (from == null && inEvent != null) {
                return ErrorParm.makeParmArray("", Error.ERROR);
            }
            Base evBase = ((ScenarioObject) obj).getObject().getBaseWithName(event);
            if (evBase != null && evBase.getType() != Type.EVENT) {
                return ErrorParm.makeParmArray(event, Error.BAD_PART_TYPE);
            }
            if (from != null  && (((Syncpoint) from).getInputEvent() != null) && 
                         (((Syncpoint) from).getInputEvent().getEvent() == evBase)) {
                     return ErrorParm.makeParmArray("", Error.INFINITE_LOOP);
            }
        }
        return null;
    }

    /** Check types that can be added to Scenario; allows ScenarioObjects and Syncpoints */
    protected Parm[] checkAddType(Type type) {
        if (type == Type.SCENARIO_OBJECT || type == Type.SYNCPOINT) {
            return null;
        }
        return super.checkAddType(type);
    }

    /** No copy restrictions apply to a Scenario */
    public Parm[] checkCopy(Base item) {
        return null;
    }

    /** Checks to see if the property can be set */
    protected Parm[] checkProperty(Property property) {
        if (property == Property.DELETE_OPTION) {
            return null;
        }
        return super.checkProperty(property);
    }

    /** Checks to see if property can be set to the value */
    protected Parm[] checkValue(Property property, String value) {
        if (property == Property.DELETE_OPTION) {
            if (value.equals("APIFromModel") || value.equals("APIFromScenario") ||
                value.equals("APIFromOperation")) {
                return null;
            }
        }
        return super.checkValue(property, value);
    }

    /** Makes this Scenario a clone of  <code>source</code> 
     * @param source the Scenario from which to copy
     */
    public void copy(Base source, Base targetParent) {
        copyScenarioObjects(source);
        copySyncpoints(source);
        super.copy(source, targetParent);
    }

    /** Copies the ScenarioObjects
     *  @param source the source Base to copy
     */
    private void copyScenarioObjects(Base source) {
        Vector objs = new Vector();
        source.getConstructs(Type.SCENARIO_OBJECT, objs);
        Enumeration eNum = objs.elements();
        while (eNum.hasMoreElements()) {
            ScenarioObject soOld = (ScenarioObject) eNum.nextElement();
            Vector res = addPart(soOld.getProperty(Property.NAME), Type.SCENARIO_OBJECT);
            Id newId = ((AddParm) res.elementAt(0)).getId();
            Base newSO = Ids.getIds().getBase(newId);
            newSO.copy(soOld, null);
        }
    }

    /** Copies the top level Syncpoints
     *  @param source the source Scenario to copy
     */
    private void copySyncpoints(Base source) {
        Enumeration eNum = ((Scenario) source).getSyncpoints();
        while (eNum.hasMoreElements()) {
             Base syncOld = (Base) eNum.nextElement();
             Vector res = addPart(syncOld.getProperty(Property.NAME), Type.SYNCPOINT);
             Id newId = ((AddParm) res.elementAt(0)).getId();
             Base newSync = Ids.getIds().getBase(newId);
             newSync.copy(syncOld, null);
        }
    }

    /** Deletes the Scenario
     *  @param list the list of items deleted
     */
    public void delete(Vector list) {
        super.delete(new Vector(5));
        list.addElement(new DelParm(this.getPathName(), this.getType(), Ids.getIds().getId(this)));
        // may need to modify code of Operation
        while (syncList.size() > 0) {
            ((Base) syncList.elementAt(0)).delete(list);
        }
    }

    /**
     *  If necessary, modifies code in model to delete an action.
     *  @param object the ScenarioObject on which an action will be executed
     *  @param event the name of the event that is being send
     *  @param arc an Arc connected to the Starting State
     */
    public void deleteActionFromArc(String object, String event, Base arc) {
        String code = arc.getProperty(Property.CODE);
        String match = new StringBuffer("send(\"").append(object).append(".").
                         append(event).toString();
        int ix = code.indexOf(match);
        if (ix != -1) {
            // look for semicolon                                                   
            int semi = code.indexOf(';', ix);
            int len = code.length();
            if ((ix > 1) && (code.charAt(ix - 1) == '\n')) {
                ix--;
            } else if ((semi > 0) && (semi < (len - 1)) && (code.charAt(semi + 1) == '\n')) {
                semi++;
            }

            String start = new String();
            String end = new String();
            if (ix > 0) {
                start = code.substring(0, ((semi == (len - 1)) && (code.charAt(ix) == '\n')) ? ix : (ix - 1));
            }
            if ((semi != len) && (semi != (len - 1))) {
                end = code.substring(semi);
            }
            String newCode = new StringBuffer(start).append(end).toString();
            arc.setProperty(Property.CODE, newCode);
        }
    }

    /** Deletes a Syncpoint from the list on this Scenario
     * @param sync the Syncpoint to remove
     */
    public void deleteFromSyncList(Syncpoint sync) {
        syncList.removeElement(sync);
        return;
    }

    /** Provides a list of sub-parts of the specified type
     *  @param type the type of part to list
     *  @return a Vector of Parm objects representing the requested parts
     */
    public Vector getConstructs(Type type) {
        if (type == Type.SYNCPOINT) {
            Vector list = new Vector();
            Enumeration eNum = syncList.elements();
            while (eNum.hasMoreElements()) {
                Base base = (Base) eNum.nextElement();
                Id id = Ids.getIds().getId(base);
                list.addElement(new Parm(base.getPathName(), id));
            }
            return list;
        }
        return super.getConstructs(type);
    }

    /** Returns a list of any Default Arcs (i.e., <code>target = APINull, source = APINull
     *  and condition = true or empty</code>)
     *  @param base the Base for which we want the Arcs
     *  @param list the Vector to fill
     */
    public void getDefaultArcs(Base base, Vector list) {
        if (base == null) {
            return;
        }

        Vector construct = new Vector();
        base.getConstructs(Type.ARC, construct);
        Enumeration eNum = construct.elements();
        while (eNum.hasMoreElements()) {
            Base arc = (Base) eNum.nextElement();
            String condition = arc.getProperty(Property.CONDITION);
            String target = arc.getProperty(Property.TARGET);
            String source = arc.getProperty(Property.SOURCE);
            if ((condition.equals("true") || condition.equals("")) &&
                target.equals("APINull") && source.equals("APINull")) {
                list.addElement(arc);
            }
        }
    }

    /** Fetches a given Event, or adds it if it doesn't already exist in Object
     *  @param object the Object to add the Event to
     *  @param eventName the name of the Event
     *  @param complete the list of AddParms
     *  @return the Event
     */
    public Event getOrAddEvent(Object object, String eventName, Vector complete) {
        Event eventBase = (Event) object.getBaseWithName(eventName);
        if (eventBase != null) {
            return eventBase;
        }
        Vector list = object.addPart(eventName, Type.EVENT);
        Parm parm = ((Parm) list.firstElement());
        complete.addElement(parm);
        return (Event) Names.getNames().getBase(parm.getData());
    }

    /** Returns the property
     *  @param property the name of the property requested
     *  @return the property as a String
     */
    public String getProperty(Property property) {
        if (property == Property.INPUT_EVENT) {
            return (inEvent == null) ? "APINull" : inEvent.getPathName();
        }
        return super.getProperty(property);
    }

    /** Returns the property
     *  @param property the name of the property requested
     *  @return the property as an Id
     */
    public Id getPropertyId(Property property) {
        if (property == Property.INPUT_EVENT) {
            return Ids.getIds().getId(inEvent);
        }
        return super.getPropertyId(property);
    }

    /** Returns the total number of ScenarioEvents, whether at the top level or nested
     *  @return the ScenarioEvent count
     */
    public int getScenarioEventCount() {
        return scenarioEventCount;
    }

    /** Returns the number of ScenarioObjects in this Scenario
     *  @return the ScenarioObject count
     */
    public int getScenarioObjCount() {
        return scenarioObjCount;
    }

    /** On behalf of the client, returns a ScenarioObject from this Scenario
     *  @param soName the name of the ScenarioObject
     *  @return the ScenarioObject
     */
    public ScenarioObject getScenarioObject(String soName) {
        Vector list = new Vector();
        getConstructs(Type.SCENARIO_OBJECT, list);
        Enumeration eNum = list.elements();
        while (eNum.hasMoreElements()) {
            ScenarioObject so = (ScenarioObject) eNum.nextElement();
            String name = so.getProperty(Property.NAME);
            if (name.equals(soName)) {
                return so;
            }
        }
        return null;
    }

    /** Returns the specified Syncpoint
     *  @param name the name of the Syncpoint
     *  @return the syncpoint, or null if not found
     */ 
    public Syncpoint getSyncpoint(String name) {
        Enumeration eNum = syncList.elements();
        while (eNum.hasMoreElements()) {
            Syncpoint sync = (Syncpoint) eNum.nextElement();
            if (sync.getProperty(Property.NAME).equals(name)) {
                return sync;
            }
        }
        return null;
    }

    /** Returns the total number of Syncpoints, whether at the top level or nested
     *  @return the Syncpoint count
     */
    public int getSyncpointCount() {
        return syncpointCount;
    }

    /** Returns all the first level Syncpoints in the diagram */
    public Enumeration getSyncpoints() {
        return syncList.elements();
    }

    /** Returns the type of Base
     *  @return the Type of this Base
     */
    public Type getType() {
        return Type.SCENARIO;
    }

    /** Checks to see if input event set
     * @return true if input event present
     */
    public boolean hasInEvent() {
        if (inEvent == null) {
            return false;
        }
        return true;
    }

    /** Tests an Event to see if it is the Input Event
     * @return true is Event is the input event.
     */
    public boolean isInEvent(Event e) {
        if (inEvent != e) {
            return false;
        }
        return true;
    }

    /**
     *  Makes the CommandData to delete the Scenario
     */
    public CommandData makeDeleteCommData(boolean kill) {
        CommandData comm = makeSimpleDeleteCommData(kill);

        Vector objects = new Vector();
        super.getConstructs(Type.SCENARIO_OBJECT, objects);
        Enumeration eNum = objects.elements();
        while (eNum.hasMoreElements()) {
            Base base = (Base) eNum.nextElement();
            CommandData commLevel = base.makeSimpleDeleteCommData(kill);
            commLevel.setRestore(false); // simpleDeleteCommData takes care of this
            comm.addToCommDataList(commLevel);
        }
        Enumeration sync = syncList.elements();
        while (sync.hasMoreElements()) {
            comm.addToCommDataList((Base) sync.nextElement(), kill, false);
        }
        // data may have been added
        objects = new Vector();
        super.getConstructs(Type.DATA, objects);
        eNum = objects.elements();
        while (eNum.hasMoreElements()) {
            Base base = (Base) eNum.nextElement();
            comm.addToCommDataList(base, kill, false);
        }
        comm.addToDataObjList(this);

        return comm;
    }

    /** Moves the specified Syncpoint to the top of the list for draw order.
     * @param syncpoint the Syncpoint to change.
     */
    public void moveSyncpointFirst(Syncpoint syncpoint) {
        if ((Syncpoint) syncList.firstElement() == syncpoint) {
            return;
        }
        syncList.removeElement(syncpoint);
        syncList.insertElementAt(syncpoint, 0);
    }

    /** Initializes the count - called on New and Open */
    public static void resetCount() {
        count = 0;
    }

    /** Sets the Input Event for this Scenario
     *  @param inEvent a pointer to the event
     */
    public void setInEvent(Event inEvent) {
        this.inEvent = inEvent;
    }

    /** Sets the total No. of ScenarioEvents, at every level
     * @param count the new ScenarioEvent count
     */
    public void setScenarioEventCount(int count) {
        scenarioEventCount = count;
    }

    /** Synchronizes the rank-and-file syncpoint vector
     * with the order in which they are drawn on the screen
     * to avoid unwind errors
     */
    public void syncDrawOrder() {
        Vector newVect = new Vector();
        boolean change = false;
        do {
            change = false;
            while (syncList.size() > 0) {
                Syncpoint sync = (Syncpoint) syncList.firstElement();
                Link inEv = sync.getInputEvent();
                Syncpoint previous = null;
                if (inEv != null) {
                    previous = (Syncpoint) inEv.getSource();
                }
                boolean found = false;
                if (previous != null) {
                    if (newVect.contains(previous)) {
                        found = true;
                    }
                    if (!found) {
                        newVect.addElement(previous);
                        syncList.removeElement(previous);
                        change = true;
                    }
                }
                newVect.addElement(sync);
                syncList.removeElement(sync);
            }
            // everything is now in new vec, set back 
            syncList = (Vector) newVect.clone();
            newVect.removeAllElements();
        } while (change);
    }

    /** Identifies any Syncpoints that have no Scenario Events
     * also nested, and therefore MUST be deleted on delete
     * of the parent source Scenario Event. Performed by 
     * source Scenario Event on its owner Scenario
     * @param vec the Vector to fill with these Syncpoints
     */
    public void syncpointsToDelete(Vector vec) {
        Enumeration eNum = syncList.elements();
        while (eNum.hasMoreElements()) {
            Base sync = (Syncpoint) eNum.nextElement();
            Vector remainingEvents = new Vector();
            sync.getConstructs(Type.SCENARIO_EVENT, remainingEvents);
            if (remainingEvents.size() == 0) {
                vec.addElement(sync);
            }
        }
    }

    /** Validates a unique name of any children with the name
     *  @param name the name to check
     *  @return the Base with that name or null if none
     */
    public Base validateUniqueName(String name) {
        Base base = super.validateUniqueName(name);
        if (base != null) {
            return base;
        }

        Enumeration eNum = syncList.elements();
        while (eNum.hasMoreElements()) {
            base = (Base) eNum.nextElement();
            String s = base.getProperty(Property.NAME);
            if (s.equals(name)) {
                return base;
            }
        }
        return null;
    }
}
