package com.ibm.mof.mof11;

/** MOF 1.1 AssociationEnd. */
public interface AssociationEnd extends TypedElement {
  MultiplicityType multiplicity();
  AggregationType aggregation();
}
