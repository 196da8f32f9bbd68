/*
 * Describes the X2R bean's properties to bean introspection. It adds three bound string
 * properties, each with a short description and an empty range value, ahead of whatever the parent
 * class adds. The bean class is looked up by name once and then cached.
 */
package com.ibm.xmi.xmi10;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Vector;

public class X2RBeanInfo extends DefaultTransformBeanInfo {

    public void propertyDescriptors(Vector v) {
	try {
	    PropertyDescriptor p = new PropertyDescriptor("umlPath", beanClass());
	    p.setBound(true);
	    p.setShortDescription("Directory to load XMI files or zip file path name.");
	    p.setValue(Transform.range, "");
	    v.addElement(p);

	    p = new PropertyDescriptor("file", beanClass());
	    p.setBound(true);
	    p.setShortDescription(".mdl file to write.");
	    p.setValue(Transform.range, "");
	    v.addElement(p);

	    p = new PropertyDescriptor("pathMap", beanClass());
	    p.setBound(true);
	    p.setShortDescription("Path map for .cat files.");
	    p.setValue(Transform.range, "");
	    v.addElement(p);

	    // This call comes last, so X2R's own descriptors come first in the vector.
	    super.propertyDescriptors(v);
	} catch (IntrospectionException e) {
	    // PropertyDescriptor throws IntrospectionException when the named getter or setter is not
	    // found on the class, and that becomes an unchecked Error.
	    throw new Error(e.toString());
	}
    }

    public BeanDescriptor getBeanDescriptor() {
	BeanDescriptor d = new BeanDescriptor(beanClass());
	d.setShortDescription("Load XMI file(s) and save to Rose files.");
	return d;
    }

    public Class beanClass() {
	return x2rClass != null ? x2rClass :
	    (x2rClass =  classOf("com.ibm.xmi.xmi10.X2R"));
    }

    static Class x2rClass;
}
