package com.ibm.eom;

import java.util.EventListener;

/** BadListenerException: the listener is not valid
 **/
public class BadListenerException extends ModelException {

/** copyright statement
 **/
private static final String copyright = "Licensed Materials-Property of IBM\n"
+ "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n"
+ "US Government Users Restricted Rights-Use, duplication or disclosure\n"
+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

/** BadListenerException
 **/
public BadListenerException() {
    super();
}

/** BadListenerException with listener
 *  @param listener [in]  the listener
 **/
public BadListenerException(EventListener listener) {
    // Any EventListener type can be given here. The message stays the superclass default, and
    // getListener returns null when either other constructor was used.
    super();
    this.listener = listener;
}

/** BadListenerException with string
 *  @param s [in]  the string
 **/
public BadListenerException(String s) {
    // Built this way, the exception carries a message but no listener.
    super(s);
}

/** getListener
 *  @return the listener
 **/
public EventListener getListener() { return listener; }

/** possibly unassigned listener
 **/
private EventListener listener;
}
