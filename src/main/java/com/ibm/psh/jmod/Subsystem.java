/*
 * Model construct for a subsystem, numbered from its own static counter. It adds the
 * IS_INSTANTIABLE property, whose value must be true or false.
 */
package com.ibm.psh.jmod;

class Subsystem extends Base {
	private static final java.lang.String copyright = "Licensed Materials-Property of Acme\n" +
	                                                  "(C) Copyright Acme Inc. 1999-All Rights Reserved.\n" +
	                                                  "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	                                                  "restricted by GSA ADP Schedule Contract with Acme Inc.";

	// Subsystem counter.
 private static int count=0;


 /**
  * Constructor for a Subsystem.
  * @param parent The parent construct.
  * @param id Optional id.
  */
 public Subsystem(Base parent, java.lang.String id)
 {
  // The counter is incremented before use, so after resetCount the first subsystem gets number 1.
  super(parent, id, "Subsystem", ++count);
 }

 protected Parm[] checkProperty(Property property)
 {
  // A null result marks IS_INSTANTIABLE as valid here; any other property goes to Base.
  if (property == Property.IS_INSTANTIABLE)
   return null;

  return super.checkProperty(property);
 }
 
 protected Parm[] checkValue(Property property, java.lang.String value)
 {
  if (property == Property.IS_INSTANTIABLE) {
   // Only the exact lowercase strings true and false pass here. Anything else, such as TRUE, falls
   // through to Base for its verdict. The value must be non-null.
   if (value.equals("true") || value.equals("false"))
    return null;
  }

  return super.checkValue(property, value);
 }


 /**
  * Returns type of construct.
  * @return Type of construct.
  */
 public Type getType()
 {
  return Type.SUBSYSTEM;
 }

 public static void resetCount()
 {
  count = 0;
 }
}
