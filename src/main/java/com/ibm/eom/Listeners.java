/*
 * Keeps one lazily created registry of progress listeners and relays load and save progress to
 * them. addListener creates the shared instance and stores each ProgressListener. fireProgress
 * does nothing until that has happened; after that it drops a repeat of the last percentage seen
 * for the same activity and scales the value into each listener's own lower to upper range.
 * removeListener takes a listener out again and reports one that is not registered.
 */
package com.ibm.eom;

import java.util.EventListener;
import java.util.Vector;

/**
 * Manages event listener lists
 * 
 * @see java.util.EventListener
 */
 
class Listeners
{
    private static final String copyright = "Licensed Materials-Property of Northwind Labs\n(C) Copyright Northwind Labs 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Northwind Labs.";

    /**
     * Status codes for fireProgress; any other value fires nothing because no activity name is
     * chosen for it.
     */
    public static final int LOAD = 1;
    public static final int SAVE = 2;

    private static Listeners instance = null;

    private Vector progressListeners;
    /**
     * Last percentage sent for each activity; both start at 0, so a first report of 0 is
     * suppressed.
     */
    private int loadPercent;
    private int savePercent;

    private Listeners()
    {
    }

    /**
	 * Adds an event listener for the model
	 *
	 * @param listener				The listener to add
	 *
	 * @exception ModelException	The listener is not an object of a valid listener class
	 *
	 */
     
    public static void addListener(Id id, EventListener listener) throws ModelException
    {
        // Only adding creates the shared instance, so progress reported before the first add is
        // silently dropped.
        if (instance == null)
            instance = new Listeners();
        if (listener instanceof ProgressListener)
            instance.addProgressListener((ProgressListener)listener);
        else
            throw new BadListenerException(listener);
    }

    private void addProgressListener(ProgressListener listener)
    {
        if (progressListeners == null)
            progressListeners = new Vector(10);
        // Adding the same listener twice stores it twice, so it gets every event twice and needs
        // two removals.
        progressListeners.addElement(listener);
    }

    /**
	 * Fires an event to event listeners
	 *
	 * @param status		Whether load or save
	 * @param percentDone	The percentage done with the activity (0-100)
	 */
     
    public static void fireProgress(int status, int percentDone)
    {
        if (instance != null)
        {
            // Values over 100 are capped, while values below 0 pass through unchanged.
            if (percentDone > 100) percentDone = 100;
            instance.fireProgressEvent(status, percentDone);
        }
    }

    private void fireProgressEvent(int status, int percentDone)
    {
        String activity = null;
        if (status == LOAD && loadPercent != percentDone)
        {
            activity = "XMILoad";
            loadPercent = percentDone;
        }
        else if (status == SAVE && savePercent != percentDone)
        {
            activity = "XMISave";
            savePercent = percentDone;
        }
        if (activity != null && progressListeners != null)
            for(int i = 0; i < progressListeners.size(); i++)
            {
                ProgressListener listener = (ProgressListener)progressListeners.elementAt(i);
                // A new event is built for each listener because each one gets its own scaled
                // percentage.
                listener.progressUpdate(new ProgressEvent(activity, getReturnPercent(percentDone, listener)));
            }
    }
    
    private int getReturnPercent(int percentDone, ProgressListener listener)
    {
        int lower = listener.getLower();
        int upper = listener.getUpper();
        // Maps percentDone into the listener's range with truncating integer division, e.g. lower
        // 20, upper 60 and 50% give 20 + 40*50/100 = 40; 100 returns upper exactly.
        if (percentDone == 100)
            return upper;
        else
            return lower + ((upper - lower) * percentDone)/100;
    }
        
    /**
	 * Removes an event listener from the model
	 *
	 * @param listener		The listener to remove
	 */
     
    public static void removeListener(Id id, EventListener listener) throws ModelException
    {
        if (instance == null)
            throw new ListenerNotFoundException(listener);
        if (listener instanceof ProgressListener)
            instance.removeProgressListener((ProgressListener)listener);
        else
            throw new BadListenerException(listener);
    }

    private void removeProgressListener(ProgressListener listener) throws ModelException
    {
        // contains and removeElement match by equals, and removeElement drops only the first
        // match.
        if (progressListeners == null || !progressListeners.contains(listener))
            throw new ListenerNotFoundException(listener);
        else
            progressListeners.removeElement(listener);
    }
}
