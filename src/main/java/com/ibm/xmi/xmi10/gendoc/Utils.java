/*
 * Assigns dotted, nested ids to MOF objects and remembers each one, so a repeated object gets the
 * same id. One counter per nesting level counts the objects at that level.
 */
package com.ibm.xmi.xmi10.gendoc;

import com.ibm.mof.mof11.RefObject;

import java.util.Hashtable;

public class Utils {

    Hashtable idTable = new Hashtable();
    int[] nextIds = new int[10];


    /**
     * When checkOnly is true, an unseen object gets null and no id is made.
     */
    public String getId(RefObject mofObject, int level, boolean checkOnly)
    {
	String id = (String)idTable.get(mofObject);
	if (id != null) {
	    return id;
	}
	else if (checkOnly) {
	    return null;
	}
	else {
	    return newObjectId(mofObject, level);
	}
    }

    String newObjectId(RefObject mofObject, int level)
    {
	if (level >= nextIds.length ) {
	    expandArray();
	}
	// For example, level 0 gives "_1", then level 1 gives "_1.1" and "_1.2". Level 0 again gives
	// "_2" and zeroes the deeper counters, so the next level 1 id is "_2.1".
	nextIds[level]++;
	for (int i=level + 1; i<nextIds.length; i++) {
	    nextIds[i] = 0;
	}

	String idStr = "";
	for (int i=0; i<=level; i++) {
	    idStr += "." + nextIds[i];
	}
	idStr = "_" + idStr.substring(1);

	idTable.put(mofObject, idStr);

	return idStr;
    }

    private void expandArray()
    {
	int[] expandedArray = new int[nextIds.length * 2];
	
	System.arraycopy(nextIds, 0, expandedArray, 0, nextIds.length);	// copy old values
	for (int i = nextIds.length; i<expandedArray.length; i++) {	// fill new portion with zeros
	    expandedArray[i] = 0;
	}

	nextIds = expandedArray;	// save new array
    }
}
