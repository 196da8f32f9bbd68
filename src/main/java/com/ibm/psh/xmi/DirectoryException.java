/*
 * Signals a UMLException about a directory and keeps the directory string so that a handler can
 * read it back through getDirectory.
 */
package com.ibm.psh.xmi;

public class DirectoryException extends UMLException {

    private static final String copyright =
        "Licensed Materials-Property of Northwind Systems\n" +
        "(C) Copyright Northwind Systems 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Northwind Systems.";

    private String dir;

    public DirectoryException () {}
    /**
     * Passes the string to the UMLException constructor and also stores it; the no-argument
     * constructor leaves dir null.
     */
    public DirectoryException (String dir) {
        super (dir); this.dir = dir;
        }
    public String getDirectory () { return dir; }
    }
