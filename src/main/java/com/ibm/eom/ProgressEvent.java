package com.ibm.eom;

import java.util.EventObject;

/**
 * Class for progress events. Used in conjunction with progress listeners.
 * 
 * @see ProgressListener
 */
 
public class ProgressEvent extends EventObject
{
    private static final String copyright = "Licensed Materials-Property of Northwind Labs\n(C) Copyright Northwind Labs 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Northwind Labs.";

    private String activity;
    private int percent;

    /**
	 * Constructs a ProgressEvent with an activity and a percentage done
	 *
	 * @param activity		Name of the activity:	"XMILoad" or "XMISave"
	 * @param percent		The percent done on the task (0-100)
	 */
     
    public ProgressEvent(String activity, int percent)
    {
        // The activity string is also the event source, so getSource returns it. EventObject
        // rejects a null source with IllegalArgumentException.
        super(activity);
        this.activity = activity;
        // Stored as given. Listeners sends values rescaled into each listener's own lower/upper
        // range, so they can fall outside 0-100.
        this.percent = percent;
    }

    /**
	 * Returns the activity
	 *
	 * @return	The activity:	"XMILoad" or "XMISave"
	 */
    
	public String getActivity()
    {
        return activity;
    }

    /**
	 * Returns the percent done on the task specified by the ProgressEvent
	 *
	 * @return	The percent done on the task (0-100)
	 */
     
    public int getPercent()
    {
        return percent;
    }    
}
