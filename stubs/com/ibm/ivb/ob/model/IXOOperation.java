package com.ibm.ivb.ob.model;

// Stand-in for the workbench host (com.ibm.ivb.ob.model.IXOOperation), not the host itself.

import java.util.Vector;

public interface IXOOperation extends IXONamedItem
{
    IXOType getReturnType();

    /** Adds the IXOParameter objects to out. */
    void queryParametersList(Vector out);
}
