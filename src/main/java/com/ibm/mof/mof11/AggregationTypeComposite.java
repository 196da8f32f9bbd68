package com.ibm.mof.mof11;

/** MOF 1.1 AggregationType composite. */
public interface AggregationTypeComposite extends AggregationType {
}
