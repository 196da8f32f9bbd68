/*
 * Undoes an add by deleting the Id that JavaAPI resolves from this command's path name.
 */
package com.ibm.psh.jmod;

class AddCommand extends Command {
    private final static String copyright = 
"Licensed Materials-Property of Example\n" +
"(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Corp.";             

    AddCommand(CommandData commData)
    {
        super(commData);
    }

    void undoSpecific()
    {
        callDelete(JavaAPI.getJavaAPI().getId(getPathName()));
    }

}
