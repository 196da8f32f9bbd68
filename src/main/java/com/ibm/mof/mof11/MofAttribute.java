package com.ibm.mof.mof11;

/** MOF 1.1 Attribute. */
public interface MofAttribute extends StructuralFeature {
  boolean isDerived();
}
