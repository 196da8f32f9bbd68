package com.ibm.xmi.xmi10;

import com.ibm.psh.mof.mofiShell;

/** 
 * This class implements the tree viewer transform.
 */
public class
Tree
       extends DefaultTransform
{
 private final static String copyright = 
"Licensed Materials-Property of Example Vendor\n" +
"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";

/**
 * This method starts the transform.
 */
public void
start ()
  {
   preStart();

   // The shell is started first, then the two commands are evaluated in this order. Unlike
   // UMLView, postStart is not called.
   mofiShell.mofi();
   mofiShell.eval("labels");
   mofiShell.eval("qq");

  }

} /* end Tree */
