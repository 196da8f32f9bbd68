/*
 * Listener that receives ProgressEvent updates and holds lower and upper int bounds that callers
 * read and set.
 */
package com.ibm.psh.xmi;

import java.util.EventListener;

public interface ProgressListener 
	extends EventListener
{
	public void progressUpdate(ProgressEvent event);

	public int getLower();

	public int getUpper();

	public void setLower(int lower);

	public void setUpper(int upper);
}
