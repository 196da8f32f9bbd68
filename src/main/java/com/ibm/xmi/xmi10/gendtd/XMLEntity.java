/*
 * Writes one parameter-entity declaration to the owning XMIDTD: a blank line, an optional boxed
 * description, then the <!ENTITY %> text. Short entities fit on one line. Long ones put the name
 * alone on the first line and wrap the quoted value onto indented lines near the DTD's line
 * length. Each write stops at the first failure and returns false.
 */
package com.ibm.xmi.xmi10.gendtd;

public class XMLEntity {

    private static final String copyright = 
        "Licensed Materials-Property of Northwind Labs\n" + 
        "(C) Copyright Northwind Labs 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Northwind Labs.";
    
    // Implementation fields
    private XMIDTD dtd;
    private String name;
    private String contents;
    private String description;

    public XMLEntity(XMIDTD dtd, String name, String description, String contents) {

        // Set up the implementation
        this.dtd = dtd;
        this.name = name;
        this.description = description;
        this.contents = contents;
    }
    /**
     *  Write out the entity.
     *  
     *  @return false if there was an error, otherwise true.
     */
    public boolean write() {
        
        String empty = "";
        if(!dtd.writeLine(empty)) return false;
        
        boolean status = true;
        if(description != null) {
            if(!description.equals("")) {
                status = dtd.writeComment(description);
                if(!status)
                    return status;
                if(!dtd.writeLine(empty))
                    return false;
            }
        }
        
        if(!writeContents()) return false;
        return true;
    }
    /**
     *  Write the entity contents to the file.
     */
    private boolean writeContents() {
        
        // 16 is "<!ENTITY % " (11) plus " '" (2) plus "' >" (3), so fixedLength is the full
        // one-line width.
        int fixedLength = name.length() + contents.length() + 16;
        int lineLength = dtd.getLineLength();
        if(fixedLength > lineLength) {
            // In the long form the name stands alone on the first line, and the value follows
            // indented by 15 spaces.
            String content = "<!ENTITY % " + name;
            if(!dtd.writeLine(content)) return false;
            String spaces = " ";
            while(spaces.length() < 15) spaces = spaces + " ";
            int lastSpace = contents.lastIndexOf(" ", lineLength - 15);
            String rest;
            String newContent;
            // The first value line is split only when the value itself is too long and has a space
            // at or before index 57. Otherwise the whole quoted value and its closing go on one
            // line, and rest is left empty so nothing else is written.
            if((contents.length() + 16 > lineLength) &&
               (lastSpace != -1)) {
                rest = contents.substring(lastSpace + 1);
                newContent = spaces + "'" + contents.substring(0, lastSpace);
            } else {
                lastSpace = contents.length() - 1;
                rest = "";
                newContent = spaces + "'" + contents + "' >";
            }
            if(!dtd.writeLine(newContent)) return false;
            
            // Determine if the remaining content should fit on a single line
            while((rest.length() + 16) > lineLength) {
                lastSpace = rest.lastIndexOf(" ", lineLength - 15);
                // With no space in range, wrapping stops and the remainder is written whole, so it
                // may run past the line length.
                if(lastSpace == -1) break;
                // Continuation lines get one extra space so they line up past the opening quote.
                newContent = spaces + " " + rest.substring(0, lastSpace);
                rest = rest.substring(lastSpace + 1);
                if(!dtd.writeLine(newContent)) return false;
            }
            // rest is empty only in the unsplit case. Otherwise the last piece carries the closing
            // quote and ">".
            if(!rest.equals("")) {
                rest = spaces + " " + rest + "' >";
                if(!dtd.writeLine(rest)) return false;
            }
        } else {
            String content = "<!ENTITY % " + name + " '" + contents + "' >";
            if(!dtd.writeLine(content)) return false;
        }
        return true;
    }
}
