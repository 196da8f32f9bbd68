package com.ibm.eom;

/** BadPropertyException: the property is not valid
 **/
public class BadPropertyException extends ModelException {

/** copyright statement
 **/
private static final String copyright = "Licensed Materials-Property of IBM\n"
+ "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n"
+ "US Government Users Restricted Rights-Use, duplication or disclosure\n"
+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

/** BadPropertyException
 **/
public BadPropertyException() {
    super();
}

/** BadPropertyException with property
 *  @param property [in]  the property
 **/
public BadPropertyException(Property property) {
    // Only the property is kept, with no message. getProperty returns null for exceptions made by
    // either other constructor.
    super();
    this.property = property;
}

/** BadPropertyException with string
 *  @param s [in]  the string
 **/
public BadPropertyException(String s) {
    // Built this way, the exception carries a message but no property.
    super(s);
}

/** getProperty
 *  @return the property
 **/
public Property getProperty() { return property; }

/** possibly unassigned property
 **/
private Property property;
}
