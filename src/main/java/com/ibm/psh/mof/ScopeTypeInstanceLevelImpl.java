package com.ibm.psh.mof;

import com.ibm.mof.mof11.ScopeTypeInstanceLevel;

/** The instance_level scope. */
public class ScopeTypeInstanceLevelImpl implements ScopeTypeInstanceLevel {
}
