package com.ibm.mof.mof11;

/** MOF 1.1 reflective object. */
public interface RefObject extends RefBaseObject {
  java.lang.Object value(RefObject feature);
  RefObject[] allObjects(boolean includeSubtypes);
  boolean isInstanceOf(RefObject ofType, boolean includeSubtypes);
}
