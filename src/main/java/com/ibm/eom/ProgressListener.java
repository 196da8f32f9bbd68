package com.ibm.eom;

import java.util.EventListener;

/**
 * Interface for progress-listener classes. An object implementing ProgressListener can be added to the event listener list of a model.
 * 
 * @see EventListener
 */
 
public interface ProgressListener 
	extends EventListener
{
	/**
	 * Gets the value for the lower limit for the progress percentage to report.
	 *
	 * @return	Lower progress percentage
	 */
	 
	public int getLower();

	/**
	 * Gets the value for the upper limit for the progress percentage to report.
	 *
	 * @return	Upper progress percentage
	 */
	 
	public int getUpper();

	/**
	 * Called when a progress event occurs
	 * @param e	The progress event
	 */
	 
	public void progressUpdate(ProgressEvent e);

	/**
	 * Sets the value for the lower limit for the progress percentage to report.
	 *
	 * @param lower	Lower progress percentage
	 */
	 
	 public void setLower(int lower);

	/**
	 * Sets the value for the upper limit for the progress percentage to report.
	 *
	 * @param upper	Upper progress percentage
	 */
	 
	 public void setUpper(int upper);

}
