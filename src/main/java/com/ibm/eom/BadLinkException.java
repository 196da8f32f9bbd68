package com.ibm.eom;

/** BadLinkException: the link is not valid
 **/
public class BadLinkException extends ModelException {

/** copyright statement
 **/
private static final String copyright = "Licensed Materials-Property of IBM\n"
+ "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n"
+ "US Government Users Restricted Rights-Use, duplication or disclosure\n"
+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

/** BadLinkException
 **/
public BadLinkException() {
    super();
}

/** BadLinkException with link
 *  @param link [in]  the link
 **/
public BadLinkException(Link link) {
    // Only the link is kept, with no message. getLink returns null for exceptions made by either
    // other constructor.
    super();
    this.link = link;
}

/** BadLinkException with string
 *  @param s [in]  the string
 **/
public BadLinkException(String s) {
    // Built this way, the exception carries a message but no link.
    super(s);
}

/** getLink
 *  @return the link
 **/
public Link getLink() { return link; }

/** possibly unassigned link
 **/
private Link link;
}
