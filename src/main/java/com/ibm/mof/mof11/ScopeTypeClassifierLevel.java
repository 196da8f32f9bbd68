package com.ibm.mof.mof11;

/** MOF 1.1 ScopeType classifier_level. */
public interface ScopeTypeClassifierLevel extends ScopeType {
}
