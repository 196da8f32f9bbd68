/*
 * Base transform bean that tracks a run through four bound properties: started, finished, closed
 * and progress. Each change fires a PropertyChangeEvent through one shared PropertyChangeSupport.
 * Subclasses override start() and bracket their work with preStart() and postStart(). Because
 * propertyChange() calls start() when a finished event arrives, a transform registered as a
 * listener on another runs after it. Properties can also be read and written by name through
 * Introspector descriptors, with text converted to the setter's parameter type.
 */
package com.ibm.xmi.xmi10;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

public class DefaultTransform implements Transform
{
    private static final String copyright =
  "Licensed Materials-Property of Example Corp\n" +
  "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
  "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
  "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Holds the listeners for every bound property, including the ones subclass setters publish
     * through fire().
     */
    private PropertyChangeSupport changes =
        new PropertyChangeSupport(this);
    private boolean started, finished, closed;
    private int progress, scale;

    public DefaultTransform()
    {
	super();
	this.init();
    }

    /**
     * DTDGen and DocGen override this without calling it, so for them these flags start at Java
     * defaults.
     */
    public void init()
    {
	this.started = false;
	this.finished = false;
	this.closed = false;
	this.progress = 0;
    }

    public void preStart()
    {
        this.setStarted(true);
    }

    public void postStart()
    {
        this.setProgress(100);
        this.setFinished(true);
        this.setClosed(true);
    }

    /**
     * Does no work of its own. The repeated setters fire nothing new, because
     * PropertyChangeSupport skips events whose old and new values are equal, and setProgress
     * ignores values not above the current one.
     */
    public void start()
    {
        this.preStart();
        this.postStart();
        this.setStarted(true);
        this.setProgress(100);
        this.setFinished(true);
        this.setClosed(true);
    }

    public void ready()
    {
    }

    public String getName()
    {
        // Throws NullPointerException when getBeanInfo returns null after an introspection
        // failure.
        return getBeanInfo().getBeanDescriptor().getName();
    }

    public BeanInfo getBeanInfo()
    {
        try {
            return Introspector.getBeanInfo(getClass());
        } catch (Exception e) {
            Output.out(e.toString());
	    return null;
        }
    }

    public PropertyDescriptor propertyDescriptor(String name)
    {
        try {
            // Looks up the runtime class, so properties declared by a subclass's BeanInfo are
            // found; returns null when no name matches or introspection fails.
            PropertyDescriptor[] list =
                Introspector.getBeanInfo(getClass()).getPropertyDescriptors();
            for (int i = 0; i < list.length; ++i)
                if (name.equals(list[i].getName()))
                    return list[i];
        } catch (Exception e) {
            Output.out(e.toString());
        }
        return null;
    }

    public PropertyDescriptor propertyDescriptor(Method method)
    {
        try {
            // Matches either accessor against the declaring class's descriptors, so a getter and
            // its setter map to the same descriptor.
            PropertyDescriptor[] list =
                Introspector.getBeanInfo(method.
					 getDeclaringClass()).
		getPropertyDescriptors();
            for (int i = 0; i < list.length; ++i)
                if (method.equals(list[i].getReadMethod()) ||
		    method.equals(list[i].getWriteMethod()))
                    return list[i];
        } catch (Exception e) {
            Output.out(e.toString());
        }
        return null;
    }

    public Object getProperty(String property)
    {
        try {
            // An unknown name gives a null descriptor and so an exception here, which is reported
            // and yields null.
            Method get = propertyDescriptor(property).getReadMethod();
            return get.invoke(this, null);
        } catch (Exception e) {
            Output.out(e.toString());
            return null;
        }
    }

    public boolean setProperty(String property, String value)
    {
        try {
            Method set = propertyDescriptor(property).getWriteMethod();
	    // Setters take one parameter, and its type decides whether the text needs converting.
	    Class clazz = set.getParameterTypes()[0];
	    if ( clazz == (stringClass != null? stringClass :
			   (stringClass = classOf("java.lang.String"))) )
	    {
		set.invoke(this, value);
	    }
	    else
	    {
		// Non-string parameters are built from the text by stringToObject for that parameter type.
		Object newvalue = TransformUtility.instance().
		    stringToObject(value, clazz);
		set.invoke(this, newvalue );
	    }
	    // Returns false instead of throwing for an unknown property, a failed conversion or a
	    // setter error.
	    return true;
        } catch (Exception e) {
            Output.out(e.toString());
            return false;
        }
    }

    public String getPropName(Method method)
    {
        // Throws NullPointerException when the method is not a property accessor.
        return propertyDescriptor(method).getName();
    }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        changes.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
	changes.removePropertyChangeListener(listener);
    }

    public void propertyChange(PropertyChangeEvent event)
    {
        // Any event with this name triggers a run, which is how transforms chain.
        if (event.getPropertyName().equals(Transform.finished))
            start();
    }

    public void fire(String property, Object oldvalue, Object newvalue)
    {
        changes.firePropertyChange(property, oldvalue, newvalue);
    }

    public void fire(Method method, Object oldvalue, Object newvalue)
    {
        changes.firePropertyChange(getPropName(method), oldvalue, newvalue);
    }

    public boolean isStarted()
    {
        return this.started;
    }

    public void setStarted(boolean newval)
    {
        boolean old = this.started;
        this.started = newval;
        this.fire(Transform.started, new Boolean(old),
		  new Boolean(this.started));
    }

    public boolean isFinished()
    {
        return this.finished;
    }

    public void setFinished(boolean newval)
    {
        boolean old = this.finished;
        this.finished = newval;
        this.fire(Transform.finished, new Boolean(old),
		  new Boolean(this.finished));
    }

    public boolean isClosed()
    {
        return this.closed;
    }

    public void setClosed(boolean newval)
    {
        boolean old = this.closed;
        this.closed = newval;
        this.fire(Transform.closed, new Boolean(old),
		  new Boolean(this.closed));
    }

    public int getProgress()
    {
        return this.progress;
    }

    public void setProgress(int newval)
    {
        // Progress only moves forward: a value not above the current one is ignored, so init() is
        // the only reset.
        if (this.progress >= newval)
            return;
        int old = this.progress;
        // Clamped after the check. From 40, setProgress(150) stores 100 and fires 40→100, while
        // setProgress(30) does nothing.
        this.progress = newval > 100? 100 : newval < 0? 0 : newval;
        this.fire(Transform.progress, new Integer(old),
		  new Integer(this.progress));
    }

    public boolean isConst()
    {
        return true;
    }

    protected void setProgressScale(int newval)
    {
        this.scale = newval;
    }

    protected void setScaledProgress(int newval)
    {
        // A zero scale is treated as 1 to avoid division by zero.
        if (scale == 0)
            scale = 1;
        // Uses integer arithmetic: with scale 8, step 3 gives 300 / 8 = 37.
        setProgress(newval * 100 / scale);
    }

    static Class classOf(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException x)
        {
            // Turns the checked failure into an unchecked error with the same message.
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

    static Class stringClass;
}
