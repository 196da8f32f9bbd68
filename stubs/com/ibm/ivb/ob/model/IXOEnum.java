package com.ibm.ivb.ob.model;

// Stand-in for the workbench host (com.ibm.ivb.ob.model.IXOEnum), not the host itself.

public interface IXOEnum extends IXOBase
{
}
