package com.ibm.mof.mof11;

/** MOF 1.1 StructuralFeature. */
public interface StructuralFeature extends TypedElement {
  ScopeType scope();
  MultiplicityType multiplicity();
}
