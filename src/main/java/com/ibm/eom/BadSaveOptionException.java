package com.ibm.eom;

/** BadSaveOptionException: the save option is invalid
 **/
public class BadSaveOptionException extends ModelException {

/** copyright statement
 **/
private static final String copyright = "Licensed Materials-Property of IBM\n"
+ "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n"
+ "US Government Users Restricted Rights-Use, duplication or disclosure\n"
+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

/** BadSaveOptionException
 **/
public BadSaveOptionException() {
    super();
}

/** BadSaveOptionException with option
 *  @param option [in]  the option
 **/
public BadSaveOptionException(int option) {
    // Only the save option is kept. Under the other constructors getOption returns 0, which cannot
    // be told apart from a real option 0.
    super();
    this.option = option;
}

/** BadSaveOptionException with string
 *  @param s [in]  the string
 **/
public BadSaveOptionException(String s) {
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
