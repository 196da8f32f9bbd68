package com.ibm.psh.mof;

import com.ibm.mof.mof11.AggregationTypeShared;

/** The shared aggregation. */
public class AggregationTypeSharedImpl implements AggregationTypeShared {
}
