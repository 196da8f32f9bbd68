/*
 * Describes the OSave transform as a JavaBean: beanClass resolves the class by name once and
 * caches it, getBeanDescriptor marks it as an expert bean, and propertyDescriptors adds a bound
 * "dir" property ahead of the superclass's descriptors.
 */
package com.ibm.xmi.xmi10;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Vector;

public class OSaveBeanInfo extends DefaultTransformBeanInfo {

   private static final String copyright = "Licensed Materials-Property of Example Corp\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";
   /**
    * This method adds property descriptors, by calling super to add
    * those from this object's superclass, then explicitly adding
    * the attributes for this object.
    */
   public void propertyDescriptors(Vector v) {
      try {
         PropertyDescriptor p;
         // The PropertyDescriptor constructor looks for standard accessors for "dir" on the
         // resolved class and throws IntrospectionException if they are absent, which is rethrown
         // below as an Error.
         p = new PropertyDescriptor(
            "dir",
            beanClass());
         p.setBound(true);
         p.setShortDescription(
            "Directory of OB project.");
         p.setValue(Transform.range, "");
         v.addElement(p);
         // Calling super after adding "dir" puts this descriptor before the inherited ones in v.
         super.propertyDescriptors(v);
      } catch (IntrospectionException e) {
         throw new Error(e.toString());
      }
   }

   public BeanDescriptor getBeanDescriptor() {
      BeanDescriptor b = new BeanDescriptor(beanClass());
      b.setShortDescription("Save OB files from toolkit.");
      b.setExpert(true);
      return b;
   }

   static Class oSaveClass;
   public Class beanClass() {
      // After the first lookup the class is kept in the static field, so later calls skip classOf.
      return oSaveClass != null ? oSaveClass : (oSaveClass = DefaultTransformBeanInfo.classOf("com.ibm.xmi.xmi10.OSave"));
   }
}
