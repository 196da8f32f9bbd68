package com.ibm.psh.jmod;

import java.util.EventObject;

/**
 * Notify listeners about how calls are handled should they need such
 * information.
 *
 */
class CallEvent extends EventObject
{
  private CallType type;

  /**
   * The call type is left null.
   */
  public CallEvent (java.lang.Object source)
  {
    this (source, null);
  }

  public CallEvent (java.lang.Object source, CallType type)
  {
    super (source);
    this.type = type;
  }

  public CallType getCallType ()
  {
    return this.type;
  }
}
