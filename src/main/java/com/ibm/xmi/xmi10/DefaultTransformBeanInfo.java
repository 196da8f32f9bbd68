/*
 * Bean metadata for the base transform. getPropertyDescriptors() has propertyDescriptors() fill a
 * Vector, then copies it into the array the Introspector reads. Subclass BeanInfos add their own
 * descriptors and then call the inherited propertyDescriptors(). Because they override
 * beanClass(), the four state descriptors are built against the subclass's class.
 */
package com.ibm.xmi.xmi10;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Vector;

public class DefaultTransformBeanInfo extends SimpleBeanInfo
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
            // Each constructor needs isX or getX plus setX on the bean class, for example
            // isStarted and setStarted, and throws IntrospectionException if either is missing.
            PropertyDescriptor started = new PropertyDescriptor(Transform.started,
                                                                beanClass());
            PropertyDescriptor finished = new PropertyDescriptor(Transform.finished,
                                                                 beanClass());
            PropertyDescriptor progress = new PropertyDescriptor(Transform.progress,
                                                                 beanClass());
            PropertyDescriptor closed = new PropertyDescriptor(Transform.closed,
                                                               beanClass());
            started.setBound(true);
            finished.setBound(true);
            progress.setBound(true);
            closed.setBound(true);
            // Hidden keeps the run-state flags out of bean-tool property sheets. They stay bound,
            // so listeners still receive their events.
            started.setHidden(true);
            finished.setHidden(true);
            progress.setHidden(true);
            closed.setHidden(true);
            started.setShortDescription("Indicator if started.");
            finished.setShortDescription("Indicator if finished.");
            progress.setShortDescription("Indicator of progress.");
            closed.setShortDescription("Indicator if closed.");
            started.setValue(Transform.range, "true false");
            finished.setValue(Transform.range, "true false");
            // Progress takes an integer range, matching the clamping in setProgress.
            progress.setValue(Transform.range, "0-100");
            closed.setValue(Transform.range, "true false");
            list.addElement(started);
            list.addElement(finished);
            list.addElement(progress);
            list.addElement(closed);
        }
        catch(IntrospectionException x)
        {
            throw new Error(x.toString());
        }
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        Vector list = new Vector();
        // The virtual call runs any subclass override, so subclass properties come before these
        // four in the array.
        this.propertyDescriptors(list);
        PropertyDescriptor[] array = new PropertyDescriptor[list.size()];
        for (int i = 0 ; i < list.size() ; ++i)
            array[i] = (PropertyDescriptor) list.elementAt(i);
        return array;
    }

    public int getDefaultPropertyIndex()
    {
        // An index into the array, not a fixed property: it selects progress here, checkPublic for
        // DTDGen and started for DocGen.
        return 2;
    }

    public BeanDescriptor getBeanDescriptor()
    {
        BeanDescriptor descr = new BeanDescriptor(beanClass());
        descr.setShortDescription("A transform bean.");
        return descr;
    }

    public Class beanClass()
    {
        // Cached in a static field after the first lookup; subclasses override this method with
        // their own cache.
        if( DefaultTransformBeanInfo.defaultTransformClass != null ) 
	    return DefaultTransformBeanInfo.defaultTransformClass;
        return DefaultTransformBeanInfo.defaultTransformClass =
	    DefaultTransformBeanInfo.classOf("com.ibm.xmi.xmi10.DefaultTransform");
    }

    static Class classOf(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException x)
        {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

    static Class defaultTransformClass;
}
