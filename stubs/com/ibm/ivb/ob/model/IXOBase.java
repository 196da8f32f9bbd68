package com.ibm.ivb.ob.model;

// Stand-in for the workbench host (com.ibm.ivb.ob.model.IXOBase), not the host itself: a type of the workbench's framework model (see XModel.findType).

public interface IXOBase
{
    /** The element's data-model base. */
    interface DMBase
    {
        String getName();
    }

    DMBase getDMBase();

    String getFullName();
}
