package com.ibm.xmi.xmi10;

import com.ibm.psh.jmain.umlmain;

/** 
 * This class is used to implement UMLView
 */
public class
UMLView
       extends DefaultTransform
{
 private final static String copyright = 
"Licensed Materials-Property of Example Vendor\n" +
"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";

private             String dir = "";

/**
 * This method reads the install directory from the Toolkit transform.
 */
public void
ready ()
  {
   // The Toolkit transform must already be instantiated. Otherwise getTransform returns null and
   // the next line throws NullPointerException.
   Transform toolkit = TransformFactory.instance().getTransform("Toolkit");
   dir             = (String)   toolkit.getProperty(Transform.installDir);
  }

/**
 * This method starts the transform.
 */
public void
start ()
  {
   preStart();
   // The install directory follows "/dvedir". dir stays "" if ready() has not run.
   String args[] = new String[3];
   args[0] = "/dvedir";
   args[1] = dir;
   args[2] = "/nologo";
   umlmain.main(args);
   // Reached only if umlmain.main returns normally.
   postStart();
  }

/**
 * This returns false because this bean has no constant attributes.
 *
 * @return true if a constant bean, false if not
 */
public boolean
isConst ()
  {
   return(false);
  }

} /* end UMLView */
