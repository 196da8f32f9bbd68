package com.ibm.mof.mof11;

/** MOF 1.1 TypedElement. */
public interface TypedElement extends ModelElement {
  Classifier type();
}
