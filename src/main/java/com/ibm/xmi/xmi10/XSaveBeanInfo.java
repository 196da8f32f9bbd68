/*
 * Describes XSave's single bound file property to bean introspection, ahead of the parent class's
 * descriptors. It caches the XSave class in a static field after the first lookup by name.
 */
package com.ibm.xmi.xmi10;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Vector;

public class XSaveBeanInfo extends DefaultTransformBeanInfo {

    public void propertyDescriptors(Vector v) {
	try {
	    PropertyDescriptor p = new PropertyDescriptor("file", beanClass());
	    p.setBound(true);
	    p.setShortDescription(".xml file to write.");
	    p.setValue(Transform.range, "");
	    v.addElement(p);

	    super.propertyDescriptors(v);
	} catch (IntrospectionException e) {
	    throw new Error(e.toString());
	}
    }

    public BeanDescriptor getBeanDescriptor() {
	BeanDescriptor d = new BeanDescriptor(beanClass());
	d.setShortDescription("Save XMI files from toolkit.");
	return d;
    }

    public Class beanClass() {
	// Later calls reuse the cached Class instead of calling classOf again.
	return xSaveClass != null ? xSaveClass :
	    (xSaveClass =  classOf("com.ibm.xmi.xmi10.XSave"));
    }

    static Class xSaveClass;
}
