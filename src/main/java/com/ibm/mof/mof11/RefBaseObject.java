package com.ibm.mof.mof11;

/** MOF 1.1 reflective base object. */
public interface RefBaseObject {
  RefObject metaObject();
  boolean itSelf(RefBaseObject other);
  RefBaseObject repository_container();
}
