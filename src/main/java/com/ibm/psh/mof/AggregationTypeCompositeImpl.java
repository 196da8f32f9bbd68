package com.ibm.psh.mof;

import com.ibm.mof.mof11.AggregationTypeComposite;

/** The composite aggregation. */
public class AggregationTypeCompositeImpl implements AggregationTypeComposite {
}
