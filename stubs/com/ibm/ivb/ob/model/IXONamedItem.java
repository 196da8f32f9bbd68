package com.ibm.ivb.ob.model;

// Stand-in for the workbench host (com.ibm.ivb.ob.model.IXONamedItem), not the host itself.

public interface IXONamedItem
{
    String getFullName();
}
