package com.ibm.psh.jmod;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Listener for changes to a class and to its events, methods,
 * attributes, arcs and inheritances.
 *
 */

public interface ClassChangeListener extends EventListener
{
  /**
   * The event is either the original add or delete event, or a SetEvent naming the changed class's
   * id with a null property.
   */
  public void classChanged (EventObject event);
}
