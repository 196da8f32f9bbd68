/*
 * Receives the gathered SetEvents once SetsSupport finds every property of a tracked group set.
 */
package com.ibm.psh.jmod;

import java.util.EventListener;
import java.util.Vector;

public interface SetsListener extends EventListener {
	public void allSet(Vector setEvents);
}
