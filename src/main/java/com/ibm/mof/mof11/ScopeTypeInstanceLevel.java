package com.ibm.mof.mof11;

/** MOF 1.1 ScopeType instance_level. */
public interface ScopeTypeInstanceLevel extends ScopeType {
}
