/*
 * Extends LinkDCommand's add. After the link add, each part name taken from the command data is
 * added as a PART under this command's Id.
 */
package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

class AggDCommand extends LinkDCommand {
    private final static String copyright = 
"Licensed Materials-Property of Example\n" +
"(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Corp.";             

    AggDCommand(CommandData commData)
    {
        super(commData);
        Vector data = commData.getData();

        // part names follow the first two data elements
        for (int i = 2; i < data.size(); i++)
        {
            parts.addElement(data.elementAt(i));
        }               
    }

    /**
     * Field initializers run after super(commData) returns and before the constructor's loop, so
     * this Vector exists when the loop fills it.
     */
    private Vector parts = new Vector();
    
    void add()
    {
        super.add();
        for (Enumeration e = parts.elements(); e.hasMoreElements(); )
        {
            // Parts are added in the same order as in the data.
            callAdd(getId(), Type.PART, (String)e.nextElement());
        }               
    }
}
