package com.ibm.mof.mof11;

/** MOF 1.1 Classifier. */
public interface Classifier extends GeneralizableElement {
}
