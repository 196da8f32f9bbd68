/*
 * Read-only notice that a construct's property was set. It carries the construct's Id, the new
 * value, and either a built-in Property or a user property name.
 */
package com.ibm.psh.jmod;

import java.util.EventObject;

public class SetEvent extends EventObject {
	private static final java.lang.String copyright = "Licensed Materials-Property of Acme\n" +
	                                                  "(C) Copyright Acme Inc. 1999-All Rights Reserved.\n" +
	                                                  "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	                                                  "restricted by GSA ADP Schedule Contract with Acme Inc.";

 private Id construct;
 private Property property;
 /**
  * Name of a user-defined property. SetEventSupport leaves this null when a built-in Property was
  * set, and leaves property null otherwise.
  */
 private java.lang.String userProperty;
 private java.lang.String value;


 public SetEvent(Id construct, Property property, java.lang.String userProperty, java.lang.String value)
 {
  // The Id doubles as the EventObject source, so a null construct makes this constructor throw
  // IllegalArgumentException.
  super(construct);

  this.construct = construct;
  this.property = property;
  this.userProperty = userProperty;
  this.value = value;
 }

 public Id getId()
 {
  return construct;
 }

 public Property getProperty()
 {
  return property;
 }

 public java.lang.String getUserProperty()
 {
  return userProperty;
 }

 public java.lang.String getValue()
 {
  return value;
 }
}
