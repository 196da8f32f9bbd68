package com.ibm.ivb.ob.model;

// Stand-in for the workbench host (com.ibm.ivb.ob.model.IXOStruct), not the host itself.

public interface IXOStruct extends IXOBase
{
}
