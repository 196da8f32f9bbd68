package com.ibm.mof.mof11;

/** MOF 1.1 Association. */
public interface Association extends Classifier {
  boolean isDerived();
}
