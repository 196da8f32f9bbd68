/*
 * A transform whose start only advances its progress in steps of 10, pausing 200 ms at each step,
 * between preStart and postStart.
 */
package com.ibm.xmi.xmi10;

public class Logo extends DefaultTransform {
  private static final String copyright = 
   "Licensed Materials-Property of Sample Vendor\n" +
   "(C) Copyright Sample Vendor 1999-All Rights Reserved.\n" +
   "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
   "restricted by GSA ADP Schedule Contract with Sample Vendor.";

  public void start () {
	preStart();
     setStarted (true);
     // Starting at progress 0, this sets 0, 10 and so on up to 90. It never sets 100 itself.
     for(int i=getProgress(); i < 100; i+=10) {
	  setProgress (i);
       try {
		  // pause between progress steps
		  Thread.currentThread().sleep(200);
	  } catch (Exception e) {
		  Output.exc(e);
	  }
	}
	postStart ();
  }

  public boolean isConst() { return false; }
}
