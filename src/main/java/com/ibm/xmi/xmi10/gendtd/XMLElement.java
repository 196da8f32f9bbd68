/*
 * Writes one element declaration to the owning XMIDTD, using only its writeLine, writeComment and
 * getLineLength methods. The output order is a blank line, then the description as a boxed comment
 * with a blank line after it, then the <!ELEMENT> line or lines, then an <!ATTLIST> block. A long
 * content model is wrapped to the DTD's line length. Every step stops at the first write that
 * fails and returns false, so the file may hold a partial declaration.
 */
package com.ibm.xmi.xmi10.gendtd;

import java.util.Vector;

public class XMLElement {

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
    /**
     * Each entry is written as is, on its own indented line inside <!ATTLIST>. A null or empty
     * vector writes no attribute list.
     */
    private Vector attributes;
    
    public XMLElement(XMIDTD dtd, String name, String description,
                      String contents, Vector attributes) {

        // Set up the implementation
        this.dtd = dtd;
        this.name = name;
        this.description = description;
        this.contents = contents;
        this.attributes = attributes;
    }
    /**
     *  Write out the element with its description and attribute list.
     *  
     *  @return false if there was an error, otherwise true.
     */
    public boolean write() {
        
        String empty = "";
        if(!dtd.writeLine(empty)) return false;
        
        boolean status = true;
        // A null or empty description skips both the comment and the blank line that would follow
        // it.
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
        
        
        if((attributes != null) && (attributes.size() > 0)) {
            String attrLine = "<!ATTLIST " + name;
            if(!dtd.writeLine(attrLine)) return false;
            for(int attrIter = 0; attrIter < attributes.size(); attrIter++) {
                String line = "            " + attributes.elementAt(attrIter);
                if(!dtd.writeLine(line)) return false;
            }
            if(!dtd.writeLine(">")) return false;
        }
        return true;
    }
    /**
     *  Write the contents to the DTD file.
     */
    private boolean writeContents() {
        
        int lineLength = dtd.getLineLength();
        // 13 is the length of "<!ELEMENT " plus the space after the name plus " >". For example,
        // name "Foo" with 60 characters of content gives 60 + 3 + 13 = 76 > 72, so the declaration
        // wraps.
        if((contents.length() + name.length() + 13) > lineLength) {
            String prefix = "<!ELEMENT " + name + " ";
            // With name "Foo", the prefix is 14 characters, so continuation lines get 15 spaces
            // and the break is searched for at or before index 57.
            int lineOffset = prefix.length() + 1;
            String spaces = " ";
            while(spaces.length() < lineOffset) spaces = spaces + " ";
    
            // Break up the content string into segments
            String key = "|";
            
            int lastSpace = contents.lastIndexOf(" ", lineLength - lineOffset);

            if(lastSpace == -1)
                lastSpace = contents.indexOf(" ");

            // With no space anywhere the content cannot be split, so the prefix goes alone on one
            // line and the whole content goes indented on the next.
            if(lastSpace == -1) {
                if(!dtd.writeLine(prefix)) return false;
                if(!dtd.writeLine(spaces + contents + " >")) return false;
                return true;
            }
    
            String rest = contents.substring(lastSpace + 1);
            String newLine = contents.substring(0, lastSpace);
            // When the break falls just before a "|" separator, the bar moves to the end of this
            // line and "| " is dropped from rest, so wrapped lines end with the bar instead of
            // starting with it.
            if(rest.substring(0,1).equals(key)) {
                newLine = newLine + " " + key;
                rest = rest.substring(2);
            }
            String newContent = prefix + newLine;
            if(!dtd.writeLine(newContent)) return false;
            // Wrapping continues while the remainder would not fit on a line that keeps two
            // columns for the closing " >".
            while((rest.length() > lineLength - lineOffset - 2) && (rest.length() > 0)) {
                lastSpace = rest.lastIndexOf(" ", lineLength - lineOffset);
                if(lastSpace == -1)
                    lastSpace = rest.indexOf(" ");
                if(lastSpace != -1) {
                    newLine = rest.substring(0, lastSpace);
                    newLine = spaces + newLine;
                    rest = rest.substring(lastSpace + 1);
                } else {
                    // With no space left, the whole remainder goes on this line and rest becomes
                    // empty, so the final write emits only the indented " >".
                    newLine = rest;
                    rest = "";
                }
                if(!rest.equals("")) {
                    if(rest.substring(0,1).equals(key)) {
                        newLine = newLine + " " + key;
                        rest = rest.substring(2);
                    }
                }
                // Lines from the no-space branch were not indented yet, so the indent is added
                // here.
                if(newLine.substring(0,1).equals(" ")) {
                    if(!dtd.writeLine(newLine)) return false;
                } else {
                    newLine = spaces + newLine;
                    if(!dtd.writeLine(newLine)) return false;
                }
            }
            if(!dtd.writeLine(spaces + rest + " >")) return false;
        } else {
            String content = "<!ELEMENT " + name + " " + contents + " >";
            if(!dtd.writeLine(content)) return false;
        }
        return true;
    }
}
