/*
 * Supplies Toolkit's bean information. propertyDescriptors appends seven bound descriptors for
 * Toolkit's options, each with a short description and a range string, and then hands the same
 * vector to the superclass's propertyDescriptors.
 */
package com.ibm.xmi.xmi10;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Vector;

public class ToolkitBeanInfo extends DefaultTransformBeanInfo {
	private static final String copyright =
		"Licensed Materials-Property of Example Corp\n"
			+ "(C) Copyright Example Corp. 1999-All Rights Reserved.\n"
			+ "US Government Users Restricted Rights-Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";
	public void propertyDescriptors(Vector v) {
		try {
		PropertyDescriptor p;
		// The constructor looks up setDebug and a getDebug or isDebug reader on Toolkit and throws
		// IntrospectionException if either is missing.
		p = new PropertyDescriptor("debug", beanClass());
		p.setBound(true);
		p.setShortDescription("Print debug information.");
		// Boolean options get the range text "true false"; string options get an empty range.
		p.setValue(Transform.range, "true false");
		v.addElement(p);

		p = new PropertyDescriptor("installDir", beanClass());
		p.setBound(true);
		p.setShortDescription("Directory toolkit is installed.");
		p.setValue(Transform.range, "");
		p.setExpert(true);
		v.addElement(p);

		p = new PropertyDescriptor("expert", beanClass());
		p.setBound(true);
		p.setShortDescription("Turn on expert mode.");
		p.setValue(Transform.range, "true false");
		p.setExpert(true);
		v.addElement(p);

		p = new PropertyDescriptor("loader", beanClass());
		p.setBound(true);
		p.setShortDescription("User custom bean loader.");
		p.setValue(Transform.range, "");
		v.addElement(p);

		p = new PropertyDescriptor("quiet", beanClass());
		p.setBound(true);
		p.setShortDescription("Supress toolkit output.");
		p.setValue(Transform.range, "true false");
		v.addElement(p);

			p = new PropertyDescriptor("saveMemory", beanClass());
			p.setBound(true);
			p.setShortDescription("Optimize memory over speed.");
			p.setValue(Transform.range, "true false");
			p.setExpert(true);
			v.addElement(p);
		

		// Toolkit's setVersion only prints a message, so this option can be listed and set but its
		// value never changes.
		p = new PropertyDescriptor("version", beanClass());
		p.setBound(true);
		p.setShortDescription("Toolkit version is -->");
		p.setValue(Transform.range, "");
		v.addElement(p);

		// Toolkit's own descriptors come first in the vector and the superclass's follow.
		super.propertyDescriptors(v);
		} catch (IntrospectionException e) {
			// A failed lookup becomes an unchecked Error, so callers need no checked handling.
			throw new Error(e.toString());
		}
	}
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor b = new BeanDescriptor(beanClass());
		b.setShortDescription("XMI Toolkit.");
		return b;
	}
	public Class beanClass() {
		return Toolkit.class;
	}

}
