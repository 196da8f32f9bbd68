package com.ibm.psh.mof;

import com.ibm.mof.mof11.MultiplicityType;

/**
 * Simple value holder for a MultiplicityType.
 */
public class MultiplicityTypeImpl implements MultiplicityType
{
  private static final String copyright = "Licensed Materials-Property of IBM\n"+
                                           "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n"+
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n"+
                                           "restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Fields are set only by the constructor and stored as given, with no check that lower does not
   * exceed upper or that bounds are non-negative.
   */
  private long    lower;
  private long    upper;
  private boolean isOrdered;
  private boolean isUnique;

  public MultiplicityTypeImpl(long lower, long upper, boolean isOrdered, boolean isUnique)
  {
    this.lower      = lower;
    this.upper      = upper;
    this.isOrdered  = isOrdered;
    this.isUnique   = isUnique;
  }

  /**
   * The lower multiplicity.
   */
  public long lower() { return lower; }

  /**
   * The upper multiplicity.
   */
  public long upper() { return upper; }

  /**
   * The ordering of elements in the collection.
   */
  public boolean isOrdered() { return isOrdered; }

  /**
   * Whether each element of the collection is unique.
   */
  public boolean isUnique() { return isUnique; }
}
