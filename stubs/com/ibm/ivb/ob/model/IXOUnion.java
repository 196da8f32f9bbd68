package com.ibm.ivb.ob.model;

// Stand-in for the workbench host (com.ibm.ivb.ob.model.IXOUnion), not the host itself.

public interface IXOUnion extends IXOBase
{
}
