/*
 * Describes the JGen transform as a JavaBean: an expert bean with a short description and no
 * property descriptors of its own.
 */
package com.ibm.xmi.xmi10;

import java.beans.BeanDescriptor;
import java.util.Vector;

public class JGenBeanInfo extends DefaultTransformBeanInfo {
	private static final String copyright =
	"Licensed Materials-Property of Sample Ltd.\n" + 
	"(C) Copyright Sample Ltd. 1999-All Rights Reserved.\n" + 
	"US Government Users Restricted Rights-Use, duplication or disclosure\n" + 
	"restricted by GSA ADP Schedule Contract with Sample Ltd.";

	static Class jGenClass;

	public void propertyDescriptors(Vector v) {
	}

	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = new BeanDescriptor(beanClass());
		bd.setShortDescription("Generate Java from toolkit.");
		bd.setExpert(true);
		return bd;
	}

	public Class beanClass() {
		// Stores JGen.class in the static field on first call and returns that same value
		// afterwards.
		if (jGenClass != null) {
			return jGenClass;
		}

		jGenClass = JGen.class;

		return jGenClass;
	}
}
