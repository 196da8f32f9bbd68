/*
 * Supplies JavaBeans metadata for RLoad. propertyDescriptors appends descriptors for RLoad's seven
 * properties to the given vector before the base class adds its own. getBeanDescriptor gives the
 * bean-level summary, and both are built against the class returned by beanClass. Boolean flags
 * get a "true false" Transform.range and string properties an empty one. All are bound because
 * RLoad's setters fire change events.
 */
package com.ibm.xmi.xmi10;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * RLoadBeanInfo is the BeanInfo class for the bean version of the 
 * RLoad.java class.
 * 
 * @see         RLoad
 * @see         DefaultTransformBeanInfo
 */
public class RLoadBeanInfo extends DefaultTransformBeanInfo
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
		// Introspection looks up getCore and setCore on RLoad by name, so a renamed accessor
		// raises IntrospectionException here.
		PropertyDescriptor core = new PropertyDescriptor("core", beanClass());
		core.setBound(true);
		core.setShortDescription("Core information only.");
		core.setValue(Transform.range, "true false");
		v.addElement(core);

		PropertyDescriptor extensions = new PropertyDescriptor("extensions", beanClass());
		extensions.setBound(true);
		extensions.setShortDescription("Create extensions.");
		extensions.setValue(Transform.range, "true false");
		// Of the seven entries, only core, file and pathMap are left non-expert.
		extensions.setExpert(true);
		v.addElement(extensions);

		PropertyDescriptor file = new PropertyDescriptor("file", beanClass());
		file.setBound(true);
		file.setShortDescription(".mdl file to load.");
		file.setValue(Transform.range, "");
		v.addElement(file);

		PropertyDescriptor logicalView = new PropertyDescriptor("logicalView", beanClass());
		logicalView.setBound(true);
		logicalView.setShortDescription("Only load the Logical View.");
		logicalView.setValue(Transform.range, "true false");
		logicalView.setExpert(true);
		v.addElement(logicalView);

		PropertyDescriptor pathMap = new PropertyDescriptor("pathMap", beanClass());
		pathMap.setBound(true);
		pathMap.setShortDescription("Path map for .cat files.");
		pathMap.setValue(Transform.range, "");
		v.addElement(pathMap);

		PropertyDescriptor ui = new PropertyDescriptor("ui", beanClass());
		ui.setBound(true);
		ui.setShortDescription("Preserve ui information.");
		ui.setValue(Transform.range, "true false");
		ui.setExpert(true);
		v.addElement(ui);

		PropertyDescriptor noPackage = new PropertyDescriptor("noPackage", beanClass());
		noPackage.setBound(true);
		noPackage.setShortDescription("Do not load packages.");
		noPackage.setValue(Transform.range, "true false");
		noPackage.setExpert(true);
		v.addElement(noPackage);

		// Inherited descriptors are appended after RLoad's, keeping the subclass entries first in
		// v.
		super.propertyDescriptors(v);
	}
	catch (IntrospectionException e)
	{
		// Wraps the checked exception in an unchecked Error that carries its text.
		throw new Error(e.toString());
	}
}

/**
 * get the BeanDescriptor for the class
 * @returns a BeanDescriptor that describes this class
 */
public BeanDescriptor getBeanDescriptor()
{
	BeanDescriptor bd = new BeanDescriptor(beanClass());
	bd.setShortDescription("Load Rose file(s) into toolkit.");
	return bd;
}

/**
 * getBeanClass
 * @returns the Class object for the RLoad.java class
 */
public Class beanClass()
{
	// All descriptors above resolve their accessors against this class.
	return RLoad.class;
}

}
