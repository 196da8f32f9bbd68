package com.ibm.ivb.ob.model;

// Stand-in for the workbench host (com.ibm.ivb.ob.model.IXOInterface), not the host itself.

import java.util.Vector;

public interface IXOInterface extends IXOBase
{
    /** Adds the IXOAttribute objects to out. */
    void queryAttributesList(Vector out, boolean all);

    /** Adds the base IXOInterface objects to out. */
    void queryBaseInterfacesList(Vector out);

    /** Adds the IXOOperation objects of this kind to out. */
    void getMethods(Vector out, byte kind);
}
