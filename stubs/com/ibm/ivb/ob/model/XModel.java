package com.ibm.ivb.ob.model;

// Stand-in for the workbench host (com.ibm.ivb.ob.model.XModel), not the host itself: the
// workbench's framework type model. The stand-in holds no framework types, so findType gives null.

public class XModel
{
    public OBModel getModel()
    {
        return OBModel.getInstance();
    }

    public IXOBase findType(String name)
    {
        return null;
    }
}
