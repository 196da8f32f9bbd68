package com.ibm.eom;

/** BadIdException: the id is not valid
 **/
public class BadIdException extends ModelException {

/** copyright statement
 **/
private static final String copyright = "Licensed Materials-Property of IBM\n"
+ "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n"
+ "US Government Users Restricted Rights-Use, duplication or disclosure\n"
+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

/** BadIdException
 **/
public BadIdException() {
    super();
}

/** BadIdException with id
 *  @param id [in]  the id
 **/
public BadIdException(Id id) {
    // Only the id is kept, and the message is the superclass default. getId returns null when
    // either other constructor was used.
    super();
    this.id = id;
}

/** BadIdException with string
 *  @param s [in]  the string
 **/
public BadIdException(String s) {
    // Built this way, the exception carries a message but no id.
    super(s);
}

/** getId
 *  @return the id
 **/
public Id getId() { return id; }

/** possibly unassigned id
 **/
private Id id;
}
