package com.ibm.mof.mof11;

/** MOF 1.1 ModelElement. */
public interface ModelElement extends RefObject {
  String name();
  String[] qualifiedName();
  Namespace container();
}
