package com.ibm.psh.jmod;

import java.util.EventListener;

/**
 * The listener interface for receiving information about the inheritance relationship.
 */
public interface InheritListener extends EventListener {

/**
 * Invoked when an inherit relationship is established.
 * 
 * @param e AddEvent.
 */
	void inheritAdded(AddEvent e);

/**
 * Invoked when the inheritance relationship is removed.
 *
 * @param e DeleteEvent.
 */
	void inheritDeleted(DeleteEvent e);
}
