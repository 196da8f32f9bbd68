/*
 * Callback through which SetEventSupport hands each SetEvent to its listeners.
 */
package com.ibm.psh.jmod;

import java.util.EventListener;

public interface SetListener extends EventListener {
	public void set(SetEvent event);
}
