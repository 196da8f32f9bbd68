package com.ibm.mof.mof11;

/** MOF 1.1 Namespace. */
public interface Namespace extends ModelElement {
}
