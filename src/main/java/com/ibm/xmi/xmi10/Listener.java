/*
 * A transform that logs every property change of every other loaded transform through Output.dbg.
 * When ready runs, it attaches itself as a listener to each transform that TransformFactory
 * reports as loaded.
 */
package com.ibm.xmi.xmi10;

import java.beans.PropertyChangeEvent;
import java.util.Enumeration;

public class Listener extends DefaultTransform
{
	private static final String copyright =
 "Licensed Materials-Property of Sample Vendor\n" +
 "(C) Copyright Sample Vendor 1999-All Rights Reserved.\n" +
 "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
 "restricted by GSA ADP Schedule Contract with Sample Vendor.";



 public void propertyChange (PropertyChangeEvent evt)
 {
	Output.dbg ("Listener: " + evt.getSource().toString() + " " +
		   evt.getPropertyName() + " " +
		   evt.getNewValue());
 }


 public void ready()
 {
	TransformFactory rf = TransformFactory.instance ();
	Enumeration e = rf.transformsLoaded ();
	for(; e.hasMoreElements(); )
	{
	  Transform t = (Transform)e.nextElement();
	  // Skips itself, so it never listens to its own events.
	  if(t != this) {
		// Removing before adding lets a repeated ready call re-register instead of adding a second
		// registration, provided the remove drops the earlier one.
		t.removePropertyChangeListener (this);
		t.addPropertyChangeListener (this);
	  }
	}
 }

}
