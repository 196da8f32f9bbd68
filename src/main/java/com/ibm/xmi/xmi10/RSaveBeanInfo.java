package com.ibm.xmi.xmi10;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * RSaveBeanInfo is the BeanInfo class for the bean version of the 
 * RSave.java class.
 * 
 * @see         RSave
 * @see         DefaultTransformBeanInfo
 */
public class RSaveBeanInfo extends DefaultTransformBeanInfo
{
private static final String copyright =
	"Licensed Materials-Property of Example Corp\n" +
	"(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
	"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";

/**
 * Initializes and saves and returns an Array of PropertyDescriptors
 * @param  v Vector to add the PropertyDescriptors to
 */
public void propertyDescriptors(Vector v)
{
	try
	{
		// Names must match getFile/setFile and getPathMap/setPathMap on RSave; otherwise the
		// IntrospectionException becomes an Error below.
		PropertyDescriptor file = new PropertyDescriptor("file", beanClass());
		file.setBound(true);
		file.setShortDescription(".mdl file to write.");
		file.setValue(Transform.range, "");
		v.addElement(file);

		PropertyDescriptor pathMap = new PropertyDescriptor("pathMap", beanClass());
		pathMap.setBound(true);
		pathMap.setShortDescription("Path map for .cat files.");
		pathMap.setValue(Transform.range, "");
		v.addElement(pathMap);

		// Called last, so file and pathMap precede the inherited descriptors.
		super.propertyDescriptors(v);
	}
	catch (IntrospectionException e)
	{
		throw new Error(e.toString());
	}
}

/**
 * get the BeanDescriptor for the class
 * @returns a BeanDescriptor that describes this class
 */
public BeanDescriptor getBeanDescriptor()
{
	// Introspection pairs this class with RSave by name, so beanClass must return RSave.class.
	BeanDescriptor bd = new BeanDescriptor(beanClass());
	bd.setShortDescription("Save Rose files from toolkit.");
	return bd;
}

/**
 * getBeanClass
 * @returns the Class object for the RSave.java class
 */
public Class beanClass()
{
	return RSave.class;
}

}
