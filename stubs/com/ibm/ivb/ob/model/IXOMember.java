package com.ibm.ivb.ob.model;

// Stand-in for the workbench host (com.ibm.ivb.ob.model.IXOMember), not the host itself.

public interface IXOMember
{
    IXOType getType();
}
