package com.ibm.eom;

/** BadTypeException: the type is not valid
 **/
public class BadTypeException extends ModelException {

/** copyright statement
 **/
private static final String copyright = "Licensed Materials-Property of IBM\n"
+ "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n"
+ "US Government Users Restricted Rights-Use, duplication or disclosure\n"
+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

/** BadTypeException
 **/
public BadTypeException() {
    super();
}

/** BadTypeException with type
 *  @param type [in]  the type
 **/
public BadTypeException(Type type) {
    // Only the type is kept, with no message. getType returns null for exceptions made by either
    // other constructor.
    super();
    this.type = type;
}

/** BadTypeException with string
 *  @param s [in]  the string
 **/
public BadTypeException(String s) {
    // Built this way, the exception carries a message but no type.
    super(s);
}

/** getType
 *  @return the type
 **/
public Type getType() { return type; }

/** possibly unassigned type
 **/
private Type type;
}
