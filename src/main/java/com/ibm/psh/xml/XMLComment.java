package com.ibm.psh.xml;

/**
--------------------------------------------------------------------------------
Module Description:

* Create and write out a comment for XML.
--------------------------------------------------------------------------------
 */

class XMLComment 
{
   private final static String copyright
   = "Licensed Materials-Property of Sample Vendor"
      + "\n(C) Copyright Sample Vendor 1999-All Rights Reserved."
      + "\nUS Government Users Restricted Rights-Use, duplication or disclosure"
      + "\nrestricted by GSA ADP Schedule Contract with Sample Vendor.";

   private DTD dtd;
   private String comment;

/**
 * Initialize an XML comment.
 */

public XMLComment(DTD dtd, String comment)
{
   this.dtd = dtd;
   this.comment = comment;
}

/**
 * Write out an XML comment.
 */

public boolean write() 
{
   // The comment is framed by blank lines. The first failed write stops the rest and makes write
   // return false.
   if (!dtd.writeLine(""))
      return false;

   if (!dtd.writeComment(comment))
      return false;

   if (!dtd.writeLine(""))
      return false;

   return true;
}
}
