package com.ibm.ivb.ob.constants;

// Stand-in for the workbench host (com.ibm.ivb.ob.constants.RBConstants), not the host itself.
// The bridge's classes implement it and use none of its members, so it stays empty.

public interface RBConstants
{
}
