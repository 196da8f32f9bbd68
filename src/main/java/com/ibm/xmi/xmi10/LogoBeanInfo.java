/*
 * Bean description for the Logo transform. beanClass names Logo, and getBeanDescriptor builds a
 * hidden descriptor for that class with a short text.
 */
package com.ibm.xmi.xmi10;

import java.beans.BeanDescriptor;

public class LogoBeanInfo extends DefaultTransformBeanInfo
{
  private static final String copyright =
   "Licensed Materials-Property of Sample Vendor\n" +
   "(C) Copyright Sample Vendor 1999-All Rights Reserved.\n" +
   "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
   "restricted by GSA ADP Schedule Contract with Sample Vendor.";


  /**
  * Return a BeanDescriptor for this Bean.
  *
  * @return a BeanDescriptor
  */
  public BeanDescriptor getBeanDescriptor ()
  {
	BeanDescriptor descr = new BeanDescriptor( beanClass() );
	descr.setShortDescription("Logo transform bean.");
	// The hidden flag of java.beans marks the bean as one that builder tools should not show to
	// users.
	descr.setHidden (true);
	return descr;
  }

  public Class beanClass () { return Logo.class; }
}
