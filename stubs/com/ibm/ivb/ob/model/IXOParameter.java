package com.ibm.ivb.ob.model;

// Stand-in for the workbench host (com.ibm.ivb.ob.model.IXOParameter), not the host itself.

public interface IXOParameter
{
    IXOType getType();
}
