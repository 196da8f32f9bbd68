/*
 * Describes the Progress transform as an expert bean with a short description; beanClass resolves
 * the Progress class by name on first use and caches it in a static field for later calls.
 */
package com.ibm.xmi.xmi10;

import java.beans.BeanDescriptor;

public class ProgressBeanInfo extends DefaultTransformBeanInfo {

   private static final String copyright = "Licensed Materials-Property of Example Corp\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

   public BeanDescriptor getBeanDescriptor() {
      BeanDescriptor b = new BeanDescriptor(beanClass());
      b.setShortDescription("Progress indicator.");
      b.setExpert(true);
      return b;
   }

   static Class progressClass;
   public Class beanClass() {
      return progressClass != null ? progressClass : (progressClass = DefaultTransformBeanInfo.classOf("com.ibm.xmi.xmi10.Progress"));
   }
}
