/*
 * Holds one parameter entity for a DTD and writes it through that DTD's line writer. It writes a
 * blank line, the description as a comment, then <!ENTITY % name 'contents' >, wrapped to the
 * DTD's line length when the single line would be too long. Each step returns false at the first
 * line that fails to write.
 */
package com.ibm.psh.xml;

/**
--------------------------------------------------------------------------------
Module Description:

* Create and write out a XML entity.
--------------------------------------------------------------------------------
 */

class XMLEntity
{
   private final static String copyright
      = "Licensed Materials-Property of Sample Vendor"
         + "\n(C) Copyright Sample Vendor 1999-All Rights Reserved."
         + "\nUS Government Users Restricted Rights-Use, duplication or disclosure"
         + "\nrestricted by GSA ADP Schedule Contract with Sample Vendor.";

   private DTD      dtd;
   private String    name;
   private String    contents;
   private String    description;

/**
 * Initialize an XML entity.
 */

public XMLEntity(DTD dtd, String name, String description, String contents)
{
   this.dtd          = dtd;
   this.name         = name;
   this.description  = description;
   this.contents     = contents;
}
/**
 * Write out an XML entity.
 */

public boolean write() 
{
   boolean   r;
   String empty = "";

   if (!dtd.writeLine(empty))
      return false;

   if (description != null && !description.equals(""))
   {
      r = dtd.writeComment(description);

      if (!r)
         return r;

      if (!dtd.writeLine(empty))
         return false;
   }

   if (!writeContents())
      return false;

   return true;
}
/**
 * Makes sure that each line written is within the maximum length.
 */

private boolean writeContents()
{
   String   firstLine;
   String indent;
   String   nextLine;
   String   remainder;
   // Exact one-line length: 11 for "<!ENTITY % ", 2 for " '" and 3 for "' >".
   int      len = name.length() + contents.length() + 16;
   int      maxLen = dtd.getLineLength();

   if (len > maxLen)
   {
      // In the wrapped form the name stands alone on the first line and the quoted contents follow
      // on lines indented by 15 spaces.
      String line = "<!ENTITY % " + name;

      if (!dtd.writeLine(line))
         return false;

      indent = " ";

      while (indent.length() < 15) {
         indent += " ";
      }

      // The last space within maxLen - 15 characters marks where the first contents line ends.
      int location = contents.lastIndexOf(" ", maxLen - 15);

      // Short contents, or contents with no usable space, go whole onto one indented line with the
      // quote and closing; the remainder is then empty, so nothing more is written.
      if ((contents.length() + 16) <= maxLen || location == -1)
      {
         remainder = "";
         firstLine = indent
            + "'" + contents
            + "' >";
      }
      else
      {
         remainder = contents.substring(location + 1);
         firstLine = indent + "'" + contents.substring(0, location);
      }

      if (!dtd.writeLine(firstLine))
         return false;

      while ((remainder.length() + 16) > maxLen)
      {
         location = remainder.lastIndexOf(" ", maxLen - 15);

         // If no space fits, the loop stops and the whole rest is written as the last line, even
         // past the limit.
         if (location == -1)
            break;

         // The extra space aligns continuation lines one column past the opening quote.
         nextLine = indent + " " + remainder.substring(0, location);
         remainder = remainder.substring(location + 1);

         if (!dtd.writeLine(nextLine))
            return false;
      }

      if (!remainder.equals(""))
      {
         line = indent + " " + remainder + "' >";

         if (!dtd.writeLine(line))
            return false;
      }
   }
   else
   {
      String line = "<!ENTITY % " + name + " '" + contents + "' >";

      if (!dtd.writeLine(line))
         return false;
   }

   return true;
}
}
