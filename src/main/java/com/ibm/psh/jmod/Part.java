package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A Part represents a relationship between an Object in a parent Model and the
 * Model itself.
 *
 * @see Base
 * @see Object
 *
 *
 */

class Part extends Base {
    private static final
    String copyright = "Licensed Materials-Property of Acme\n" +
                       "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" +
                       "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                       "restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Never incremented in this class; resetCount() only sets it back to zero.
     */
    private static int count = 0;

/**
 * The Part constructor.
 *
 * @param parent the parent Link
 * @param pathName the Name of the Part.
 */
    public Part(Base parent, String pathName, int nIndex) {
        // The parent must be a Link, or the cast throws ClassCastException. The Part takes its
        // name from the Name property of the Link's source.
        super(parent, pathName, ((Link) parent).getSource().getProperty(Property.NAME), nIndex);
    }

/**
 * Deletes the Part.  If it is the only Part of its parent, the parent is
 * deleted instead.
 */
    public Parm[] delete() {
        Base parent = getParent();
        // When this is the Part's only sibling, the parent Link is deleted, and this Part goes
        // with it.
        Vector v = parent.getConstructs(Type.PART);
        if (v.size() == 1)
            return parent.delete();
        else
            return super.delete();
    }

/**
 * Get the Type of the Part.
 *
 * @return the Part Type.
 */
    public Type getType() {
        return Type.PART;
    }

/**
 * Makes the delete data of the Part, marking the data of deleted Objects
 * to be restored.
 *
 * @return <code>CommandData</code> A structure used to add this part back to the model.
 */
    public CommandData makeDeleteCommData (boolean bLoading) {
        // Only entries whose Id resolves to an Object are flagged for restore. Ids that resolve to
        // null fail the instanceof test and are left as they are.
        CommandData cdData = super.makeDeleteCommData(bLoading);
        Enumeration e = cdData.getCommDataList();
        while (e.hasMoreElements()) {
            CommandData cdCommData = (CommandData)e.nextElement();
            Base base = Ids.getIds().getBase(cdCommData.getId());
            if (base instanceof Object) cdCommData.setRestore(true);
        }
        return cdData;
    }

    public static void resetCount() {
        count = 0;
    }

/**
 * Returns this Part and its Objects, the constructs affected by an update.
 */
    public Vector scopeUpdate(Property pProperty) {
        // This Part comes first, followed by its Objects.
        Vector v = new Vector();
        v.addElement(this);
        getConstructs(Type.OBJECT, v);
        return v;
    }
}
