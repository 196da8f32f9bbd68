package com.ibm.xmi.xmi10.gendtd;

/**
 * A standalone boxed comment in the DTD, with a blank line before and after.
 */
public class XMLComment {

    private static final String copyright = 
        "Licensed Materials-Property of Northwind Labs\n" + 
        "(C) Copyright Northwind Labs 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Northwind Labs.";

    // Implementation fields
    private XMIDTD dtd;
    private String comment;

    public XMLComment(XMIDTD dtd, String comment) {

        // Set up the implementation
        this.dtd = dtd;
        this.comment = comment;
    }
    /**
     *  Write out the comment.
     *  
     *  @return false if there was an error, otherwise true.
     */
    public boolean write() {

        // The blank line separates this comment from the previous declaration.
        if(!dtd.writeLine(""))
            return false;

        boolean status = true;
        status = dtd.writeComment(comment);
        if(!status) return false;
        return dtd.writeLine("");
    }
}
