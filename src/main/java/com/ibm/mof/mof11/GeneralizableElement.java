package com.ibm.mof.mof11;

/** MOF 1.1 GeneralizableElement. */
public interface GeneralizableElement extends Namespace {
  ModelElement[] findElementsByType(Class ofType, boolean includeSubtypes);
  ModelElement[] findElementsByTypeExtended(Class ofType, boolean includeSubtypes);
  GeneralizableElement[] allSupertypes();
  GeneralizableElement[] subtypes();
}
