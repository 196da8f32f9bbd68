package com.ibm.mof.mof11;

/** MOF 1.1 AggregationType none. */
public interface AggregationTypeNone extends AggregationType {
}
