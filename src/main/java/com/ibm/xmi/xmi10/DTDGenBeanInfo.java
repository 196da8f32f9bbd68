/*
 * Describes the DTD generator bean to the Java Beans Introspector. It lists file, incomplete and
 * checkPublic, each bound and tagged with a Transform.range value, followed by the base
 * transform's four hidden state properties. Overriding beanClass() makes the inherited descriptor
 * code resolve accessors against DTDGen instead of the base transform.
 */
package com.ibm.xmi.xmi10;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Vector;

public class DTDGenBeanInfo extends DefaultTransformBeanInfo
{
    private static final String copyright =
  "Licensed Materials-Property of Example Corp\n" +
  "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
  "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
  "restricted by GSA ADP Schedule Contract with Example Corp.";

    public void propertyDescriptors(Vector list)
    {
        try
	{
	    PropertyDescriptor file = new PropertyDescriptor("file",
						     beanClass());
	    file.setBound(true);
	    file.setShortDescription(".dtd file to write.");
	    // The file name is free text, so its range is empty; the boolean properties list their
	    // allowed values as space-separated words.
	    file.setValue(Transform.range, "");
	    list.addElement(file);

	    PropertyDescriptor incomplete = new
		PropertyDescriptor("incomplete", beanClass());
	    incomplete.setBound(true);
	    incomplete.setShortDescription("Generate for incomplete model.");
	    incomplete.setValue(Transform.range, "true false");
	    // Expert marks this property as advanced for bean tools.
	    incomplete.setExpert(true);
	    list.addElement(incomplete);

	    PropertyDescriptor checkPublic = new
		PropertyDescriptor("checkPublic", beanClass());
	    checkPublic.setBound(true);
	    checkPublic.setShortDescription("Uses visibility to get valid references.");
	    checkPublic.setValue(Transform.range, "true false");
	    checkPublic.setExpert(true);
	    list.addElement(checkPublic);

            // Called last so these three come first in the array, which makes the inherited
            // default index 2 select checkPublic.
            super.propertyDescriptors(list);
	}
        catch(IntrospectionException x)
        {
            // A property with no matching getter or setter is a coding error, so it is rethrown
            // unchecked.
            throw new Error(x.toString());
        }
    }

    public BeanDescriptor getBeanDescriptor()
    {
        BeanDescriptor descr = new BeanDescriptor(beanClass());
        descr.setShortDescription("Generate an XMI DTD.");
        return descr;
    }

    public Class beanClass()
    {
        if( this.dtdGenClass != null ) return this.dtdGenClass;
        // The class is looked up once and kept in the static field; classOf turns a failed lookup
        // into NoClassDefFoundError.
        return this.dtdGenClass = super.classOf("com.ibm.xmi.xmi10.DTDGen");
    }

    static Class dtdGenClass;
}
