package com.ibm.psh.mof;

import com.ibm.mof.mof11.AggregationTypeNone;

/** The none aggregation. */
public class AggregationTypeNoneImpl implements AggregationTypeNone {
}
