/*
 * Describes Splash to JavaBeans introspection as an expert bean whose description says it needs
 * the -installDir option.
 */
package com.ibm.xmi.xmi10;

import java.beans.BeanDescriptor;

public class SplashBeanInfo extends DefaultTransformBeanInfo {
	private static final String copyright =
		"Licensed Materials-Property of Example Corp\n"
			+ "(C) Copyright Example Corp. 1999-All Rights Reserved.\n"
			+ "US Government Users Restricted Rights-Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor b = new BeanDescriptor(beanClass());
		b.setShortDescription("Splash screen, requires -installDir.");
		b.setExpert(true);
		return b;
	}
	/**
	 * getBeanDescriptor builds its descriptor from this class.
	 */
	public Class beanClass() {
		return Splash.class;
	}

}
