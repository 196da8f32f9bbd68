package com.ibm.psh.jmod;

import java.util.EventListener;

/**
 * An interface for notifying listeners of an API call.
 * This is a support class, and not an API class.
 */
interface NewCallListener extends EventListener {
	
	/**
	 * Filter for CallTypes
	 * @param type the CallType to filter
	 * @return true to process events of this CallType, otherwise false to ignore events of this CallType
	 */
	public boolean filterCallType(CallType type);
	
	/**
	 * Interface for responding to API calls
	 * @param event the CallEvent object
	 */
	public void apiCalled(CallEvent event);
}
