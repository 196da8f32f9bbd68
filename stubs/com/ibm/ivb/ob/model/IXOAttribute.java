package com.ibm.ivb.ob.model;

// Stand-in for the workbench host (com.ibm.ivb.ob.model.IXOAttribute), not the host itself.

public interface IXOAttribute extends IXOMember, IXONamedItem
{
}
