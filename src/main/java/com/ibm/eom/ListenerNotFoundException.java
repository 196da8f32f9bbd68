/*
 * A ModelException that can carry the event listener that was not found. getListener returns null
 * unless the listener constructor was used, and that constructor leaves the message unset.
 */
package com.ibm.eom;

import java.util.EventListener;

public class ListenerNotFoundException extends ModelException {
 private final static String copyright =
  "Licensed Materials-Property of Example Vendor\n"+
  "(C) Copyright Example Vendor 1999-All Rights Reserved.\n"+
  "US Government Users Restricted Rights-Use, duplication or disclosure\n"+
  "restricted by GSA ADP Schedule Contract with Example Vendor.";
 private EventListener listener;
 public ListenerNotFoundException() {
  super();
 }
 public ListenerNotFoundException(EventListener l) {
  super();
  listener = l;
 }
 public ListenerNotFoundException(String s) {
  super(s);
 }
 public EventListener getListener() {
  return listener;
 }
}
