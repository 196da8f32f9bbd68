/*
 * Provides eight distinct constants, with no state of their own, that mark the beginning and end
 * of add-set, sets, instance-set and link-set calls carried by CallEvent.
 */
package com.ibm.psh.jmod;

/**
 * Identifies the type of call being used by CallEvents.
 *
 */

class CallType
{
  /**
   * Constants can only be told apart by reference, so compare them with ==.
   */
  public static final CallType BEGIN_ADD_SET = new CallType ();
  public static final CallType END_ADD_SET = new CallType ();
  public static final CallType BEGIN_SETS = new CallType ();
  public static final CallType END_SETS = new CallType ();
  public static final CallType BEGIN_INSTANCE_SET = new CallType ();
  public static final CallType END_INSTANCE_SET = new CallType ();
  public static final CallType BEGIN_LINK_SET = new CallType ();
  public static final CallType END_LINK_SET = new CallType ();
}
