package com.ibm.psh.mof;

import com.ibm.mof.mof11.ScopeTypeClassifierLevel;

/** The classifier_level scope. */
public class ScopeTypeClassifierLevelImpl implements ScopeTypeClassifierLevel {
}
