package com.ibm.ivb.ob.model;

// Stand-in for the workbench host (com.ibm.ivb.ob.model.IXOException), not the host itself.

public interface IXOException extends IXOBase
{
}
