/*
 * Bean metadata for the document generator. It lists the bound file and dtd properties ahead of
 * the base transform's hidden state properties. Overriding beanClass() points every descriptor,
 * the inherited ones included, at DocGen.
 */
package com.ibm.xmi.xmi10;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Vector;

public class DocGenBeanInfo extends DefaultTransformBeanInfo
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
	    file.setShortDescription(".xml file to write.");
	    // Both properties are free text, so their range is empty.
	    file.setValue(Transform.range, "");
	    list.addElement(file);

            PropertyDescriptor dtd = new PropertyDescriptor("dtd",
                                                     beanClass());
            dtd.setBound(true);
            dtd.setShortDescription("Specify DTD file.");
            dtd.setValue(Transform.range, "");
            // Only dtd is marked expert; file is not.
            dtd.setExpert(true);
            list.addElement(dtd);

            // Called last, so the array order is file, dtd, started, finished, progress, closed,
            // and the inherited default index 2 selects started.
            super.propertyDescriptors(list);
	}
        catch(IntrospectionException x)
        {
            throw new Error(x.toString());
        }
    }

    public BeanDescriptor getBeanDescriptor()
    {
        BeanDescriptor descr = new BeanDescriptor(beanClass());
        // Replaces the base descriptor entirely; its name still comes from the DocGen class.
        descr.setShortDescription("Generate an XMI document.");
        return descr;
    }

    public Class beanClass()
    {
        if( this.docGenClass != null ) return this.docGenClass;
        // Looked up once and cached in the static docGenClass; a missing class surfaces as
        // NoClassDefFoundError.
        return this.docGenClass = super.classOf("com.ibm.xmi.xmi10.DocGen");
    }

    static Class docGenClass;
}
