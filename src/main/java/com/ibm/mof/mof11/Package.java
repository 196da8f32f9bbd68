package com.ibm.mof.mof11;

/** MOF 1.1 Package. */
public interface Package extends GeneralizableElement {
}
