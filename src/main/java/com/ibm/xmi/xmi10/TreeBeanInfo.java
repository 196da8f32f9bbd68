package com.ibm.xmi.xmi10;

import java.beans.BeanDescriptor;

/** 
 * The Transform bean descriptor extracts the descriptor for this bean.
 */
public class
TreeBeanInfo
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
   descriptor.setShortDescription("Tree viewer.");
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
   // The class is looked up by name on the first call and cached in treeClass for later calls.
   return (treeClass != null ? treeClass :
                               (treeClass = classOf("com.ibm.xmi.xmi10.Tree")));  
  }
/**
 * The cached Class object of the Tree bean.
 */
static Class treeClass;

} /* end TreeBeanInfo */
