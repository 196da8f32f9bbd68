package com.ibm.mof.mof11;

/** MOF 1.1 MultiplicityType; -1 is an unknown or unlimited bound. */
public interface MultiplicityType {
  long lower();
  long upper();
  boolean isOrdered();
  boolean isUnique();
}
