package com.ibm.psh.jmod;

/**
 * The RefDCommand class represents a deleted member.  Adding it back adds a
 * member for referenceName to the parent and gives it its former Name.
 *
 * @see DeleteCommand
 *
 */

class RefDCommand extends DeleteCommand {
    private static final
    String copyright = "Licensed Materials-Property of Acme\n" +
                       "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" +
                       "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                       "restricted by GSA ADP Schedule Contract with Acme Corp.";

    String referenceName;

    RefDCommand(CommandData commData) {
        super(commData);
        // The first data element is the name of the member to add back. Empty data throws
        // NoSuchElementException.
        referenceName = (String) commData.getData().firstElement();
    }

    void add() {
        JavaAPI api = JavaAPI.getJavaAPI();
        // Uses the first Model that get returns.
        Id modelId = api.get(null, Type.MODEL)[0].getId();
        // undo is switched off while the member is added back
        Parm undo = api.getProperty(modelId, Property.UNDO);
        // Undo is turned off only when it was on, and turned back on only then, so a model with
        // undo off keeps it off.
        if (undo.getData().equals("APITrue"))
            api.set(modelId, Property.UNDO, "APIFalse");
        Parm[] p = api.add(getParentId(), Type.MEMBER, referenceName);
        // p[0] carries the new member's name. The member is looked up by that name and given its
        // former name.
        setName(Names.getNames().getBase(p[0].getData()), getName());
        if (undo.getData().equals("APITrue"))
            api.set(modelId, Property.UNDO, "APITrue");

    }
}
