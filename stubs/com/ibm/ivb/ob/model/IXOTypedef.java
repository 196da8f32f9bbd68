package com.ibm.ivb.ob.model;

// Stand-in for the workbench host (com.ibm.ivb.ob.model.IXOTypedef), not the host itself.

public interface IXOTypedef extends IXOBase
{
}
