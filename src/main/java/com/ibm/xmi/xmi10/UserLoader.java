package com.ibm.xmi.xmi10;

import java.beans.Beans;
import java.util.Enumeration;
import java.util.Vector;

/** 
 * This class is used to load up <code>Transforms</code> and
 * keep track of them.
 */
public class
UserLoader
  implements CustomLoader
{
 private final static String copyright = 
"Licensed Materials-Property of Example Vendor\n" +
"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";

private             Vector        transAvail;
private             String        prefix = "com.ibm.xmi.xmi10.";

/**
 * Create this class.
 */
public
UserLoader ()
  {
   transAvail  = new Vector();

   try
     {
      // If Logo is not found, the exception is dropped and this loader offers no transforms.
      transAvail.addElement(Class.forName(prefix+"Logo"));
     }
   catch (Exception e)
     {
     }
  }

/**
 * @return an enumeration of available transforms
 */
public Enumeration
transformsAvailable ()
  {
   return(transAvail.elements());
  }

/**
 * Resolve the named transform to its class.
 * @return the transform class, or null if it cannot be found
 */
public Class
resolveTransform (String name)
  {
   Class aclass = null;

   try {
     // Names resolve under the same prefix as TransformFactory uses. A null result makes the
     // factory try its own lookup.
     aclass = Class.forName(prefix+name);
     return(aclass);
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

   try
     {
        // Any failure returns null, and TransformFactory then instantiates the class itself with
        // Beans.instantiate.
        transform = (Transform)Beans.instantiate(null,aclass.getName());
     }
   catch (Exception e)
     {
      return(null);
     }
   return(transform);
  }

} /* end UserLoader */
