package com.ibm.psh.jmod;

import java.util.EventListener;

/**
 * Receives notification of any move
 */

public interface MoveListener extends EventListener {

  /**
   * Called when a Base is moved from one place to another.
   * @param event a MoveEvent object describing where the Base was moved
   * from and to
   */

  void moved(MoveEvent event);
} // end of MoveListener
