/*
 * Holds one element declaration for a DTD and writes it through that DTD's line writer. It writes
 * a blank line, then the description as a comment, then the <!ELEMENT declaration wrapped to the
 * DTD's line length, then an <!ATTLIST block when attributes were given. Every write step returns
 * false at the first line the DTD fails to write, and nothing after it is written.
 */
package com.ibm.psh.xml;

import java.util.Vector;

/**
--------------------------------------------------------------------------------
Module Description:

* Create and write out a XML element declaration.
--------------------------------------------------------------------------------
 */

class XMLElement 
{
   private final static String copyright
   = "Licensed Materials-Property of Sample Vendor"
      + "\n(C) Copyright Sample Vendor 1999-All Rights Reserved."
      + "\nUS Government Users Restricted Rights-Use, duplication or disclosure"
      + "\nrestricted by GSA ADP Schedule Contract with Sample Vendor.";

   private DTD        dtd;
   private String       name;
   private String       contents;
   private String       description;
   /**
    * Attribute definition strings, each written on its own indented line inside the ATTLIST block;
    * null or an empty vector means no ATTLIST block at all.
    */
   private Vector       attributes;

/**
 * Initialize an XML element.
 */

public XMLElement(DTD dtd, String name, String description,
                  String contents, Vector attributes)
{
   this.dtd          = dtd;
   this.name         = name;
   this.description  = description;
   this.contents     = contents;
   this.attributes   = attributes;
}
/**
 * Write out an XML element.
 */

public boolean write() 
{
   boolean    r;
   String  line;
   String  empty = "";

   if (!dtd.writeLine(empty))
      return false;

   // A null or empty description writes neither a comment nor the extra blank line after it.
   if (description != null && !description.equals("")) {
      r = dtd.writeComment(description);
      if (!r)
         return r;
      
      if (!dtd.writeLine(empty))
         return false;
   }

   if (!writeContents())
      return false;

   if (attributes != null && attributes.size() > 0) {
      line = "<!ATTLIST " + name;
      if (!dtd.writeLine(line))
         return false;
   
      // Each attribute string is written as given after a twelve-space indent, and the closing >
      // goes on a line of its own.
      for (int i = 0; i < attributes.size(); i++) {
         if (!dtd.writeLine("            " + attributes.elementAt(i)))
            return false;
      }

      if (!dtd.writeLine(">"))
         return false;
   }

   return true;
}
/**
 * Makes sure that each line written is within the maximum length.
 */

private boolean writeContents()
{
   String indent;
   String   line;
   // Exact length of the one-line form: 10 for "<!ELEMENT ", 1 for the space after the name and 2
   // for " >".
   int      len = name.length() + contents.length() + 13;
   int      maxLen = dtd.getLineLength();

   if (len > maxLen)
   {
      String   firstPart = "<!ELEMENT " + name + " ";
      String   remainder = contents;
      int   lineLen = firstPart.length();

      // The indent ends one column past the prefix: with name Foo the prefix "<!ELEMENT Foo " is
      // 14 characters, so continuation lines start after 15 spaces.
      indent = " ";

      while (indent.length() < (lineLen + 1)) {
         indent += " ";
      }

      lineLen = maxLen - lineLen - 1;

      // Break at the last space that fits on the first line; if none fits, the first space is
      // used, so a long first word overflows the line instead of being cut.
      int   location = remainder.lastIndexOf(" ", lineLen);

      if (location == -1)
         location = remainder.indexOf(" ");

      // Contents with no space at all go whole onto a second, indented line with the closing.
      if (location == -1) 
      {
         if (!dtd.writeLine(firstPart))
            return false;

         line = indent + remainder + " >";
         if (!dtd.writeLine(line))
            return false;

         return true;
      }

      String   subString = remainder.substring(location + 1);
      String   tempFirstPart = remainder.substring(0, location);

      // A break just before a "|" moves the bar to the end of the written line and drops it and
      // the space after it, so continuation lines begin with a choice and not a separator.
      if (subString.substring(0, 1).equals("|"))
      {
         tempFirstPart += " |";
         subString = subString.substring(2);
      }

      line = firstPart + tempFirstPart;

      if (!dtd.writeLine(line))
         return false;

      // Continuation lines get the line length minus the indent, and the loop keeps two characters
      // spare for the closing " >".
      lineLen = maxLen - indent.length();

      // The last piece is written together with the closing " >".
      while (subString.length() > lineLen - 2 && subString.length() > 0)
      {
         String tmpString;

         location = subString.lastIndexOf(" ", lineLen);

         if (location == -1)
            location = subString.indexOf(" ");

         if (location != -1)
         {
            tmpString = indent + subString.substring(0, location);
            subString = subString.substring(location + 1);
         }
         else
         {
            // With no space left, the whole rest goes out as one line and the remainder becomes
            // empty, which ends the loop and leaves only " >" for the closing line.
            tmpString = subString;
            subString = "";
         }

         if (!subString.equals("") && subString.substring(0, 1).equals("|"))
         {
            tmpString += " |";
            subString = subString.substring(2);
         }

         // Only that unsplit rest lacks the indent, since every split chunk already starts with
         // it.
         if (!tmpString.substring(0, 1).equals(" "))
         {
            tmpString = indent + tmpString;

            if (!dtd.writeLine(tmpString))
               return false;
         }
         else
         {
            if (!dtd.writeLine(tmpString))
               return false;
         }
      }

      line = indent + subString + " >";
      if (!dtd.writeLine(line))
         return false;
   }
   else
   {
      line = "<!ELEMENT " + name + " " + contents + " >";

      if (!dtd.writeLine(line))
         return false;
   }

   return true;
}
}
