package com.ibm.mof.mof11;

/** MOF 1.1 DataType. */
public interface DataType extends Classifier {
}
