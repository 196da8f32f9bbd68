/*
 * Describes R2X to JavaBeans introspection. propertyDescriptors appends one descriptor for each
 * R2X property to the caller's vector, then lets the base class append its own. getBeanDescriptor
 * supplies the bean-level summary, and beanClass names the class that every descriptor is built
 * against. Each descriptor is marked bound because the matching R2X setter fires a change event.
 * Boolean flags carry a Transform.range of "true false", and string properties carry an empty one.
 */
package com.ibm.xmi.xmi10;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * R2XBeanInfo is the BeanInfo class for the bean version of the 
 * R2X.java class.
 * 
 * @see         R2X
 * @see         DefaultTransformBeanInfo
 */
public class R2XBeanInfo extends DefaultTransformBeanInfo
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
        // The PropertyDescriptor constructor finds getCore and setCore on R2X by name, so renaming
        // either accessor makes introspection fail here. setCore also fires events for ui,
        // extensions and logicalView, which it sets to match.
        PropertyDescriptor core = new PropertyDescriptor("core", beanClass());
		core.setBound(true);
		core.setShortDescription("Core information only.");
        core.setValue(Transform.range, "true false");
        v.addElement(core);

        PropertyDescriptor extensions = new PropertyDescriptor("extensions", beanClass());
		extensions.setBound(true);
		extensions.setShortDescription("Create extensions.");
        extensions.setValue(Transform.range, "true false");
        // Marked expert as an advanced option; of the nine entries, only core, file and pathMap
        // are left non-expert.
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

        PropertyDescriptor xmiDir = new PropertyDescriptor("xmiDir", beanClass());
		xmiDir.setBound(true);
		xmiDir.setShortDescription("Directory to save XMI files.");
        xmiDir.setValue(Transform.range, "");
        xmiDir.setExpert(true);
        v.addElement(xmiDir);

        PropertyDescriptor xmiZip = new PropertyDescriptor("xmiZip", beanClass());
		xmiZip.setBound(true);
		xmiZip.setShortDescription("Zip file to save XMI files.");
        xmiZip.setValue(Transform.range, "");
        xmiZip.setExpert(true);
        v.addElement(xmiZip);

		// Runs after the R2X entries are added, so they come before the inherited descriptors in
		// v.
		super.propertyDescriptors(v);
	}
	catch (IntrospectionException e)
	{
		// An accessor that introspection cannot find surfaces as an unchecked Error carrying the
		// exception's text, so callers need no throws clause.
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
    bd.setShortDescription("Load Rose file(s) and save to XMI file(s).");
	return bd;
}

/**
 * getBeanClass
 * @returns the Class object for the R2X.java class
 */
public Class beanClass()
{
    // Every descriptor above and the bean descriptor are built against this class, so it must be
    // the class whose accessors they name.
    return R2X.class;
}

}
