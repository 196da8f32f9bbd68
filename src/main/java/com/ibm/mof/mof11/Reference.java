package com.ibm.mof.mof11;

/** MOF 1.1 Reference. */
public interface Reference extends StructuralFeature {
  AssociationEnd referencedEnd();
  AssociationEnd exposedEnd();
}
