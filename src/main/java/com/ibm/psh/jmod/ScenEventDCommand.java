/*
 * Brings back a deleted Scenario Event from three strings in its command data: the syncpoint name,
 * the from-syncpoint and the event. add undoes only the Syncpoint commands in the undo list, so
 * the syncpoint can be found by name, then sets FROM_SYNCPOINT and EVENT on it and renames the
 * resulting input event. restore restores properties and the restore list, then undoes the
 * remaining non-Syncpoint commands, so that with both calls each undo command runs once.
 */
package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The ScenEventDCommand class represents a Command that deletes a Scenario
 * Event.
 *
 * @see DeleteCommand
 *
 */

class ScenEventDCommand extends DeleteCommand {
    private static final
    String copyright = "Licensed Materials-Property of Acme\n" +
                       "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" +
                       "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                       "restricted by GSA ADP Schedule Contract with Acme Corp.";

    private String syncpoint;
    private String fromSyncpoint;
    private String event;

    /**
     * The data vector must hold at least three elements in this order; with fewer, firstElement or
     * elementAt throws.
     */
    ScenEventDCommand(CommandData commData) {
        super(commData);
        Vector v = commData.getData();
        syncpoint = (String) v.firstElement();
        fromSyncpoint = (String) v.elementAt(1);
        event = (String) v.elementAt(2);
    }

    void add() {
        // the syncpoints are brought back first, the other undo commands in restore()
        Enumeration e = getUndo().elements();
        while (e.hasMoreElements()) {
            DeleteCommand dc = (DeleteCommand) e.nextElement();
            if (dc.getType() == Type.SYNCPOINT) dc.undo();
        }

        // The syncpoint is looked up only after its undo above, so that its name resolves.
        Base base = Names.getNames().getBase(syncpoint);
        Id parentId = Ids.getIds().getId(base);

        // An empty from-syncpoint means none was recorded, and the property is left unset.
        if (!fromSyncpoint.equals(""))
            callSet(parentId, Property.FROM_SYNCPOINT, fromSyncpoint);

        JavaAPI api = JavaAPI.getJavaAPI();
        callSet(parentId, Property.EVENT, event);
        // INPUT_EVENT is read after EVENT is set; if its id maps to no Base, the Name is not
        // restored.
        Id inputEventId = api.getProperty(parentId, Property.INPUT_EVENT).getId();
        Base inputEvent = Ids.getIds().getBase(inputEventId);
        if (inputEvent != null)
            inputEvent.setProperty(Property.NAME, getName());
    }

    void restore() {
        restoreProperties();

        Enumeration dc = getRestore().elements();
        while (dc.hasMoreElements()) {
            DeleteCommand d = (DeleteCommand) dc.nextElement();
            d.restore();
        }
        Enumeration dc2 = getUndo().elements();
        while (dc2.hasMoreElements()) {
            DeleteCommand d = (DeleteCommand) dc2.nextElement();
            // Syncpoint commands are skipped because add has already undone them.
            if (d.getType() != Type.SYNCPOINT) d.undo();
        }
    }
}
