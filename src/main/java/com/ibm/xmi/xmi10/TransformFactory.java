package com.ibm.xmi.xmi10;

import java.beans.Beans;
import java.util.Enumeration;
import java.util.Vector;

/** 
 * This class is used to load up <code>Transforms</code> and 
 * keep track of them.
 */
public class
TransformFactory
{
 private final static String copyright = 
"Licensed Materials-Property of Example Vendor\n" +
"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";

/**
 * Both lists are static, yet init() replaces them on every constructor call. Creating a second
 * TransformFactory therefore discards the transforms loaded through the first.
 */
private static Vector          transAvail;
private static Vector          transLoaded;
private static TransformFactory factory;
private static String          prefix = "com.ibm.xmi.xmi10.";

private             CustomLoader customLoader;

/** 
 * @return an instance of this class
 */
public static TransformFactory
instance ()
  {
   if (factory == null)
      factory = new TransformFactory();
   return (factory);
  }

/** 
 * Make a list of class objects available for instantiation.
 */
public void
init ()
  {
   transAvail  = new Vector();
   transLoaded = new Vector();
   customLoader = null;

   // All nine lookups share one try. If one class is missing, the classes before it stay listed
   // and the ones after it are never added.
   try
     {
      transAvail.addElement(Class.forName(prefix+"Toolkit"));
      transAvail.addElement(Class.forName(prefix+"RLoad"));
      transAvail.addElement(Class.forName(prefix+"RSave"));
      transAvail.addElement(Class.forName(prefix+"XLoad"));
      transAvail.addElement(Class.forName(prefix+"XSave"));
      transAvail.addElement(Class.forName(prefix+"R2X"));
      transAvail.addElement(Class.forName(prefix+"X2R"));
      transAvail.addElement(Class.forName(prefix+"DTDGen"));
      transAvail.addElement(Class.forName(prefix+"DocGen"));
     }
   catch (Exception e)
     {
      Output.exc(e);
     }
  }

/**
 * Create this class.
 */
public
TransformFactory ()
  {
   init();
  }

/**
 * @return an enumeration of available transforms
 */
public Enumeration
transformsAvailable ()
  {
   if (customLoader != null) {
     // The custom loader's classes are appended to a clone, so transAvail keeps only the built-in
     // list across calls.
     Vector vector = (Vector)transAvail.clone();
     for(Enumeration e=customLoader.transformsAvailable();e.hasMoreElements();){
        vector.addElement(e.nextElement());
     }
     return(vector.elements());
   }
   else {
     return(transAvail.elements());
   }
  }

/**
 * @return an enumeration of transform objects which have been instantiated
 */
public Enumeration
transformsLoaded ()
  {
   return(transLoaded.elements());
  }

/**
 * @return the instantiated transform at the given index
 */
public Transform
getTransform (int index)
  {
   return((Transform)transLoaded.elementAt(index));
  }

/**
 * @return element of transform objects which have been instantiated
 */
public Transform
getTransform (String name)
  {
   // Linear search in load order, and the first transform whose name matches wins. A null name
   // throws NullPointerException once any transform is loaded.
   int size = numTransforms();
   for(int i=0;i<size;i++) {
     Transform transform = getTransform(i);
     if (name.equals(transform.getName())) return(transform);
   }
   return(null);
  }

/**
 * @return the instantiated transform of the given class, or null if none has been instantiated
 */
public Transform
getTransform (Class aclass)
  {
   int size = numTransforms();
   for(int i=0;i<size;i++) {
     Transform transform = getTransform(i);
     // This is an exact class match, so an instance of a subclass is not returned for its
     // superclass.
     if (transform.getClass()==aclass) return(transform);
   }
   return(null);
  }

/**
 * @return number of transform objects instantiated
 */
public int
numTransforms ()
  {
   return(transLoaded.size());
  }

/**
 * Instantiate the named transform.
 * @return the instantiated transform
 */
public Transform
makeTransform (String name)
  {
   Class aclass = null;

   try {
     // The custom loader is asked first. If it returns null, the name is resolved under prefix.
     // Any failure here yields null without a report.
     if (customLoader != null) aclass = customLoader.resolveTransform(name);
     if (aclass == null ) aclass = Class.forName(prefix+name);
     return(makeTransform(aclass));
   }
   catch (Exception e) {
     return(null);
   }
  }

/**
 * Instantiate the named transform.
 * @return the instantiated transform
 */
public Transform
makeTransform (Class aclass)
  {
   Transform  transform = null;
   Stat       totalStat = new Stat();

   try
     {
      if (customLoader != null) {
        transform = customLoader.makeTransform(aclass);
      }
      if (transform == null ) {
        transform = (Transform)Beans.instantiate(null,aclass.getName());
      }
     }
   catch (Exception e)
     {
      Output.exc(e);
      return(null);
     }

   // The transform is registered before getBeanInfo and init run, so it stays in transLoaded even
   // if either of them throws.
   transLoaded.addElement(transform);

   Stat justInstantiate = new Stat(totalStat);
   if (Output.getDebug()) 
     justInstantiate.print("Instantiate " + transform.toString());

   transform.getBeanInfo();

   Stat justBeanInfo = new Stat(totalStat);
   if (Output.getDebug()) 
     justBeanInfo.print("BeanInfo");

   transform.init();

   return(transform);
  }

/**
 * @return the custom loader
 */
public CustomLoader
getCustomLoader ()
  {
   return(customLoader);
  }

/**
 * @param name the class name of the custom loader
 */
public void
setCustomLoader (String name)
  {
   try
     {
      // On failure the exception is reported and the previous custom loader stays in place.
      customLoader = (CustomLoader)Class.forName(name).newInstance();
     }
   catch (Exception e)
     {
      Output.exc(e);
     }
  }

} /* end TransformFactory */
