package com.ibm.xmi.xmi10;

import java.beans.BeanInfo;
import java.beans.FeatureDescriptor;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Constructor;
import java.util.Enumeration;

/** 
 * This class is used as a utility class for transforms.
 */
public class
TransformUtility
{
 private final static String copyright = 
"Licensed Materials-Property of Example Vendor\n" +
"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";

private static TransformUtility utility;

/** 
 * @return an instance of this class
 */
public static TransformUtility
instance ()
  {
   if (utility == null)
      utility = new TransformUtility();
   return (utility);
  }

/**
 * This method makes available an instantiation of each available Transform.
 */
public void
instantiateAll ()
  {
   TransformFactory factory = TransformFactory.instance();
   Enumeration transforms = factory.transformsAvailable();
   while(transforms.hasMoreElements()) {
     Class aclass = (Class)transforms.nextElement();
     // Classes that already have an instance are skipped, so repeated calls create no duplicates.
     // A failed makeTransform leaves a null that is ignored.
     if (factory.getTransform(aclass) == null) factory.makeTransform(aclass);
   }
  }

/**
 * This method prints the properties of the transform.
 *
 * @param b the transform which must also be a bean
 * @param e true when expert properties should be included
 * @param h true when hidden properties should be included
 */
public void
printAll (Transform b, boolean e, boolean h)
  {
   try
     {
      BeanInfo           info        = Introspector.getBeanInfo(b.getClass());

      FeatureDescriptor  desc        = info.getBeanDescriptor();
      // A hidden or expert bean that is filtered out prints nothing at all, not even its
      // properties.
      if (!h && desc.isHidden())
          return;
      if (!e && desc.isExpert())
          return;
      StringBuffer titleBuf = new StringBuffer(desc.getName());
      if (desc.isExpert())    titleBuf.append("*");
      if (desc.isHidden())    titleBuf.append("~");
      while (titleBuf.length()<12) titleBuf.append(" ");
      titleBuf.append(" ");
      titleBuf.append(desc.getShortDescription());

      Output.out("\n"+titleBuf);

      PropertyDescriptor[] pds = info.getPropertyDescriptors();
      // Properties are printed in reverse order of the descriptor array.
      for(int i=pds.length-1;i>=0;i--) {
        if (!h && pds[i].isHidden())
          continue;
        if (!e && pds[i].isExpert())
          continue;
        StringBuffer nameBuf = new StringBuffer(pds[i].getName());
        if (pds[i].isExpert())    nameBuf.append("*");
        if (pds[i].isHidden())    nameBuf.append("~");
        while (nameBuf.length()<14) nameBuf.append(" ");
        StringBuffer descBuf = new StringBuffer(pds[i].getShortDescription());
        while (descBuf.length()<34) descBuf.append(" ");
        // Every printed property needs a read method; a missing range or value prints as null.
        // Otherwise the exception ends the listing for this bean at that property.
        String    typeLine  = shortName(pds[i].getReadMethod()
                                             .getReturnType().getName());
        String    rangeLine = String.valueOf(pds[i].getValue(Transform.range));
        String    data;
        // A null argument array invokes the no-argument getter.
        data = String.valueOf(pds[i].getReadMethod().invoke(b,null));
        String infix = " -"+nameBuf+" "+descBuf+" ("+typeLine;
        // Strings show their value only when it is non-empty, booleans show value but no range,
        // and all other types show both value and range.
        if (typeLine.equals("String")) {
          if (data.length()>0) infix += ", "+data+")";
          else                 infix += ")";
        }
        else if (typeLine.equals("boolean")) {
          infix += ", "+data+")";
        }
        else {
          infix += ", "+data+", "+rangeLine+")";
        }
        Output.out(infix);
       }
    }
  catch (Exception ex)
    {
     Output.exc(ex);
    }
  }

/**
 * This method prints all of the transforms which have been loaded.
 */
public void
printAllTransforms (boolean e, boolean h)
  {
   Transform transform;
   Enumeration transforms = TransformFactory.instance().transformsLoaded();
   while(transforms.hasMoreElements()) {
     transform = (Transform)transforms.nextElement();
     printAll(transform,e,h);
   }
  }

/**
 * This method wraps primitive types; other classes are returned unchanged.
 *
 * @param aclass the class
 * @return the wrapped class
 */
public Class
wrapType (Class aclass)
  {
   // Each primitive maps to its wrapper class, looked up once and cached. The final else can only
   // be void.class, the one primitive not listed.
   if (aclass.isPrimitive())
     if (aclass == int.class)
       return (integerClass != null ? integerClass :
                                      (integerClass=classForName("java.lang.Integer")));
     else if (aclass == boolean.class)
       return (booleanClass != null ? booleanClass :
                                      (booleanClass=classForName("java.lang.Boolean")));
     else if (aclass == byte.class)
       return (byteClass != null ? byteClass :
                                      (byteClass=classForName("java.lang.Byte")));
     else if (aclass == char.class)
       return (characterClass != null ? characterClass :
                                      (characterClass=classForName("java.lang.Character")));
     else if (aclass == double.class)
       return (doubleClass != null ? doubleClass :
                                      (doubleClass=classForName("java.lang.Double")));
     else if (aclass == float.class)
       return (floatClass != null ? floatClass :
                                      (floatClass=classForName("java.lang.Float")));
     else if (aclass == long.class)
       return (longClass != null ? longClass :
                                      (longClass=classForName("java.lang.Long")));
     else if (aclass == short.class)
       return (shortClass != null ? shortClass :
                                      (shortClass=classForName("java.lang.Short")));
     else
       return (voidClass != null ? voidClass :
                                      (voidClass=classForName("java.lang.Void")));
   return(aclass);
  }
/**
 * These caches are filled lazily by wrapType.
 */
static Class integerClass;
static Class booleanClass;
static Class byteClass;
static Class characterClass;
static Class doubleClass;
static Class floatClass;
static Class longClass;
static Class shortClass;
static Class voidClass;

/**
 * This method returns an object of the specified type given a string.
 *
 * @param s the String
 * @param aclass the type class
 * @return the Object
 */
public Object
stringToObject (String s, Class aclass)
  {
   // Wrapping lets primitives use the wrapper's String constructor. For example, "42" with
   // int.class yields Integer 42.
   aclass = wrapType(aclass);
   Object                      object = null;
   try                            
     {                            
      Class[] types =
          new Class[] { stringClass != null ? stringClass :
                                      (stringClass=classForName("java.lang.String")) };
      Constructor                     c       = aclass.getConstructor(types);
      Object[]                        objects = new Object[] { s };
      object = c.newInstance(objects);
     }
   catch (Exception e)
     {
      // If there is no String constructor or the text does not parse, the error is printed and
      // null returned. void is one such case, because Void has no public String constructor.
      Output.out(e.toString());
     }

   return(object);
  }
static Class stringClass;

/**
 * This method returns a short version of class name
 *
 * @param clazz the String
 * @return the short String
 */
public String
shortName (String clazz)
  {
   // Null and one-character names come back unchanged. "java.lang.String" gives "String", and a
   // name without a dot, such as "int", stays as it is.
   if (clazz==null || clazz.length()<2)
     return(clazz);
   int index = clazz.lastIndexOf('.');
   if (index < 0)
     return(clazz);
   else
     return(clazz.substring(index+1));
  }
/** This method wraps the <code>Class.forName</code> method.
 *
 * @param s the class name
 * @return the class
 */
static Class
classForName(String s)
  {
   try
     {
      return (Class.forName(s));
     }
   catch (ClassNotFoundException e)
     {
      // The checked exception is rethrown as an Error, so the caching expressions that call this
      // need no try block.
      throw new NoClassDefFoundError(e.getMessage());
     }
  }
} /* end TransformUtility */
