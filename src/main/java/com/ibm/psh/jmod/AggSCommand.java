/*
 * A set command for aggregations whose undo also puts back part names and group-member state. The
 * constructor strips MULTIPLICITY, keeps the original part names, and turns each nested
 * CommandData into a delete command. undoSpecific first runs SetCommand's undo. If parts were
 * recorded, it renames the current parts in order and then restores each captured delete. If the
 * delete-member flag is set, it deletes every group member and then undoes each captured delete.
 */
package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

class AggSCommand extends SetCommand {
    private final static String copyright = 
"Licensed Materials-Property of Example\n" +
"(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Corp.";             

    AggSCommand(CommandData commData)
    {
        super(commData);
        // The value is removed from the shared CommandData only when it is present.
        if (commData.getValue(Property.MULTIPLICITY) != null)
        {
            commData.deleteValue(Property.MULTIPLICITY);
        }               

        // this command knows about the payload
        parts = commData.getParts();

        // this command knows about multi commands for parts
        
        for (Enumeration e = commData.getCommDataList();
             e.hasMoreElements(); )
        {
            CommandData cData = (CommandData)e.nextElement();
            DeleteCommand command;

            // OBJECT entries get an ObjDCommand and every other type gets a plain DeleteCommand.
            // The order of the list is kept.
            if (cData.getType() == Type.OBJECT)
            {
                command = new ObjDCommand(cData);
            }               
            else
            {
                command = new DeleteCommand(cData);
            }               
            partRestoreData.addElement(command);
        }               
        
        deleteMemberFlag = commData.getDeleteMemberFlag();
    }

    /**
     * The original part names. undoSpecific pairs them by index with the current part Ids.
     */
    private Vector parts;
    private Vector partRestoreData = new Vector();
    private boolean deleteMemberFlag;
    
    /**
       delete group members
    */
    private void deleteGroupMembers()
    {
        JavaAPI api = JavaAPI.getJavaAPI();
        Base base = Names.getNames().getBase(getPathName());
        // Finds the groups under the base named by this path. null means there are none, so
        // nothing is deleted.
        Parm parms[] = api.get(Ids.getIds().getId(base), Type.GROUP);
        if (parms == null)
        {
            return;
        }               

        for (int i = 0; i < parms.length; i++)
        {
            // Groups that have no members are skipped.
            Parm mParms[] = api.get(parms[i].getId(), Type.MEMBER);
            if (mParms == null)
            {
                continue;
            }               
            for (int j = 0; j < mParms.length; j++)
            {
                callDelete(mParms[j].getId());
            }               
        }               
    }
    
    private void getParts(Vector aVec)
    {
        JavaAPI api = JavaAPI.getJavaAPI();
        
        Base base = Names.getNames().getBase(getPathName());
        // Appends the Ids of the current PART children in the order api.get returns them. Nothing
        // is added when it returns null.
        Parm[] parms = api.get(Ids.getIds().getId(base), Type.PART);

        if (parms == null)
        {
            return;
        }               

        for (int i = 0; i < parms.length; i++)
        {
            aVec.addElement(parms[i].getId());
        }               
    }
    
    void undoSpecific()
    {
        super.undoSpecific();

        if (parts.size() > 0)
        {
            Vector newParts = new Vector();

            getParts(newParts);

            // The i-th current part gets the i-th saved name; for example, saved [a, b] with parts
            // [p1, p2] names p1 a and p2 b. newParts must not hold more entries than parts, or
            // elementAt throws.
            for (int i = 0; i < newParts.size(); i++)
            {
                callSet((Id)newParts.elementAt(i), Property.NAME,
                        (String)parts.elementAt(i));
            }               

            for (Enumeration e = partRestoreData.elements();
                 e.hasMoreElements(); )
            {
                DeleteCommand command = (DeleteCommand)e.nextElement();
                // Each captured part delete is restored after the renaming.
                command.restore();
            }               
        }

        if (deleteMemberFlag)
        {
            // Members are deleted first. After that, each captured delete command is undone.
            deleteGroupMembers();
            
            for (Enumeration e = partRestoreData.elements();
                 e.hasMoreElements(); )
            {
                DeleteCommand command = (DeleteCommand)e.nextElement();
                command.undo();
            }               
        }
    }

}
