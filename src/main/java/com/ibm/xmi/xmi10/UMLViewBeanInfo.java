package com.ibm.xmi.xmi10;

import java.beans.BeanDescriptor;

/** 
 * The Transform bean descriptor extracts the descriptor for this bean.
 */
public class
UMLViewBeanInfo
       extends DefaultTransformBeanInfo
{
 private final static String copyright = 
"Licensed Materials-Property of Example Vendor\n" +
"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";

/**
 * The <code>getBeanDescriptor</code> method gets the bean descriptor.
 *
 * @return a bean descriptor
 */
public BeanDescriptor
getBeanDescriptor ()
  {
   BeanDescriptor descriptor = new BeanDescriptor(beanClass());
   descriptor.setShortDescription("UML viewer.");
   // Marked hidden, so printAll skips this transform unless hidden entries are requested.
   descriptor.setHidden(true);
   return(descriptor);
  }

/**
 * The <code>beanClass</code> method gives the class name of the bean.
 *
 * @return the class
 */
public Class
beanClass ()
  {
   // The class is looked up by name on the first call and cached in umlViewClass for later calls.
   return (umlViewClass != null ? umlViewClass :
                               (umlViewClass = classOf("com.ibm.xmi.xmi10.UMLView")));  
  }
/**
 * The cached Class object of the UMLView bean.
 */
static Class umlViewClass;

} /* end UMLViewBeanInfo */
