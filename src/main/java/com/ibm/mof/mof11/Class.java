package com.ibm.mof.mof11;

/** MOF 1.1 Class. */
public interface Class extends Classifier {
}
