package com.ibm.eom;

/** BadLoadOptionException: the option is invalid
 **/
public class BadLoadOptionException extends ModelException {

/** copyright statement
 **/
private static final String copyright = "Licensed Materials-Property of IBM\n"
+ "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n"
+ "US Government Users Restricted Rights-Use, duplication or disclosure\n"
+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

/** BadLoadOptionException
 **/
public BadLoadOptionException() {
    super();
}

/** BadLoadOptionException with option
 *  @param option [in]  the option
 **/
public BadLoadOptionException(int option) {
    // Only the option is kept. Under the other constructors getOption returns 0, which cannot be
    // told apart from a real option 0.
    super();
    this.option = option;
}

/** BadLoadOptionException with string
 *  @param s [in]  the string
 **/
public BadLoadOptionException(String s) {
    // Built this way, the exception carries a message, and the option stays 0.
    super(s);
}

/** getOption
 *  @return the option
 **/
public int getOption() { return option; }

/** possibly unassigned option
 **/
private int option;
}
