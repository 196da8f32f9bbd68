package com.ibm.mof.mof11;

/** MOF 1.1 AggregationType shared. */
public interface AggregationTypeShared extends AggregationType {
}
