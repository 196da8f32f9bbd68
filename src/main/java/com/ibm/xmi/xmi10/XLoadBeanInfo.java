/*
 * Describes XLoad's bound file and validate properties to bean introspection, ahead of the parent
 * class's descriptors. It caches the XLoad class after its first lookup by name.
 */
package com.ibm.xmi.xmi10;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Vector;

public class XLoadBeanInfo extends DefaultTransformBeanInfo {

    public void propertyDescriptors(Vector v) {
	try {
	    PropertyDescriptor p = new PropertyDescriptor("file", beanClass());
	    p.setBound(true);
	    p.setShortDescription(".xml file to read.");
	    p.setValue(Transform.range, "");
	    v.addElement(p);

	    p = new PropertyDescriptor("validate", beanClass());
	    p.setBound(true);
	    p.setShortDescription("Validate using DTD.");
	    // The range for validate names both boolean values as one space-separated string, and
	    // setHidden marks the property as meant for tools rather than people.
	    p.setValue(Transform.range, "true false");
	    p.setHidden(true);
	    v.addElement(p);

	    super.propertyDescriptors(v);
	} catch (IntrospectionException e) {
	    throw new Error(e.toString());
	}
    }

    public BeanDescriptor getBeanDescriptor() {
	BeanDescriptor d = new BeanDescriptor(beanClass());
	d.setShortDescription("Load XMI files into toolkit.");
	return d;
    }

    public Class beanClass() {
	return xLoadClass != null ? xLoadClass :
	    (xLoadClass =  classOf("com.ibm.xmi.xmi10.XLoad"));
    }

    static Class xLoadClass;
}
