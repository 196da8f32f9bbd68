/*
 * Re-adds a deleted Scenario lifeline under its parent with its former Name. When the data holds
 * an object name, the lifeline is added and its OBJECT property set in one call; otherwise a plain
 * add is made.
 */
package com.ibm.psh.jmod;

import java.util.Vector;

/**
 * The ScenObjDCommand class represents a Command that deletes a lifeline
 * of a Scenario.
 *
 * @see DeleteCommand
 *
 */

class ScenObjDCommand extends DeleteCommand {
    private static final
    String copyright = "Licensed Materials-Property of Acme\n" +
                       "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" +
                       "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                       "restricted by GSA ADP Schedule Contract with Acme Corp.";

    private String objectName;

    ScenObjDCommand(CommandData commData) {
        super(commData);
        Vector v = commData.getData();
        // An empty data vector gives an empty name, which add treats as no object.
        if (v.size() > 0)
           objectName = (String) v.firstElement();
        else
           objectName = new String();
    }

    void add() {
        Base base = Names.getNames().getBase(getParentName());
        Id parentId = Ids.getIds().getId(base);
        if (!objectName.equals("")) {
            // The vector holds a property followed by its value, here OBJECT and the object name.
            Vector v = new Vector();
            v.addElement(Property.OBJECT);
            v.addElement(objectName);
            callAddSet(parentId, getType(), getName(), v);
        }
        else
            callAdd(parentId, getType(), getName());
    }
}
