package com.ibm.mof.mof11;

/** MOF 1.1 ScopeType. */
public interface ScopeType {
}
