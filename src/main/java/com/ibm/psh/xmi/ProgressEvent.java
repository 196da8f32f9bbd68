/*
 * Event carrying an activity string and an integer percent to ProgressListener.progressUpdate. The
 * activity string also serves as the EventObject source, so getSource returns the same value.
 */
package com.ibm.psh.xmi;

import java.util.EventObject;

public class ProgressEvent 
	extends EventObject
{
	private static final String copyright = "Licensed Materials-Property of Example Vendor\n" + 
		"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" + 
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" + 
		"restricted by GSA ADP Schedule Contract with Example Vendor.";

	private String activity;
	private int percent;

	public ProgressEvent(String activity, int percent)
	{
		super(activity);
		this.activity = activity;
		this.percent = percent;
	}

	public String getActivity()
	{
		return activity;
	}

	public int getPercent()
	{
		return percent;
	}
}
