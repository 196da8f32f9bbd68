package com.ibm.xmi.xmi10;

import java.beans.BeanInfo;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;

/**
 * The Java transform interface provides a uniform method of running one transformation.
 * The ready(), start() pattern separates preparing the data structures from running
 * the transformation itself.
 * 
 * A JavaBean design pattern is used so that Transform beans can be used programatically
 * with public methods.  Help and UI information is provided through the BeanInfo classes.
 */
public interface Transform extends PropertyChangeListener {

	static final String copyright =
		"Licensed Materials-Property of Example Corp\n"
			+ "(C) Copyright Example Corp. 1999-All Rights Reserved.\n"
			+ "US Government Users Restricted Rights-Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	// Javabean item properties
	public static final String installDir = new String("installDir");
	public static final String file = new String("file");
	// Javabean generic internal properties
	public static final String progress = new String("progress");
	public static final String started = new String("started");
	public static final String finished = new String("finished");
	public static final String closed = new String("closed");
	/**
	 * Key for the PropertyDescriptor attribute that lists allowed values.
	 */
	public static final String range = new String("range");

	/**
	 * Initialize data structures.
	 */
	public void init();

	/**
	 * Start actual implementation.
	 */
	public void start();

	/**
	 * Set up data structures, typically verify RAM model data structures are present.
	 */
	public void ready();

	public String getName();
	public BeanInfo getBeanInfo();
	public PropertyDescriptor propertyDescriptor(String name);
	public Object getProperty(String name);
	public boolean setProperty(String name, String value);

	public void addPropertyChangeListener(PropertyChangeListener p);
	public void removePropertyChangeListener(PropertyChangeListener p);

	public boolean isStarted();
	public boolean isFinished();
	public boolean isClosed();
	public int getProgress();
	public void setProgress(int p);

	/**
	 * A constant bean is not counted toward overall progress or the finished count.
	 */
	public boolean isConst();

}
