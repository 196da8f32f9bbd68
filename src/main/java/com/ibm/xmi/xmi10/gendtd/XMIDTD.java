package com.ibm.xmi.xmi10.gendtd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Collects DTD declarations in memory and writes them to one file in write(). Items are written in
 * the order they were added. Enumeration entities are held apart and written as one block at the
 * position recorded by markFirstDeclarations.
 */
public class XMIDTD {

    private static final String copyright = 
        "Licensed Materials-Property of Northwind Labs\n" + 
        "(C) Copyright Northwind Labs 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Northwind Labs.";

    // Implementation fields
    private String filename;
    /**
     * Main declaration list: elements, entities and comments.
     */
    private Vector contents;
    /**
     * Enumeration entities, written as a single block inside the main list.
     */
    private Vector enumContents;
    private FileOutputStream fos;
    /**
     * Entity name to its processed content, used for expansion and for spotting duplicate
     * enumeration entities.
     */
    private Hashtable entities;
    /**
     * Used as a set of names, with each value equal to its key. It holds element and entity names,
     * but not enumeration entity names.
     */
    private Properties names;
    private String model;
    /**
     * A value of -1 means no mark was set. The enumeration block is then never written, because
     * the item counter starts at 0.
     */
    private int firstDecls;
    private String commentBorder;
    private String commentEmpty;
    /**
     * Maximum line width used when wrapping element and entity declarations.
     */
    private final int DESCRIPTION_LENGTH = 72;

    public XMIDTD(String filename, String model) {

        // Attach the implementation information
        this.filename = filename;
        contents = new Vector();
        enumContents = new Vector();
        entities = new Hashtable();
        names = new Properties();
        this.model = model;
        firstDecls = -1;
        commentBorder = "_";
        // Builds 63 characters to match the padding in writeCommentLine, so each comment line is
        // "<!-- " + 63 + " -->" = 72 characters.
        while(commentBorder.length() < 63) {
            commentBorder = commentBorder + "_";
        }
        commentEmpty = " ";
        while(commentEmpty.length() < 63) {
            commentEmpty = commentEmpty + " ";
        }
    }

    /**
     *  Add a comment that is to be added to the file.
     */
    public void addComment(String description) {
        
        XMLComment comment = new XMLComment(this, description);
        contents.addElement(comment);
    }
    /**
     *  Add an XML element to the DTD contents.  This method is used
     *  to create elements for the metamodel.
     *
     *  @param name -- The DTD element name.
     *  @param content -- The content description string.
     */
    public void addElement(String name, String description, String content,
                           Vector attrDecls) {

        // A name that is already used is dropped silently, so the first declaration wins.
        // addEntity does not make this check.
        if(isNameUnique(name)) {
            addElementToContents(name, description, processContent(content),
                                 attrDecls);
            names.put(name, name);
        }
    }
    
    /**
     *  Add an XML element to the DTD contents.
     */
    private void addElementToContents(String name, String description,
                                      String content, Vector attrDecls) {

        XMLElement element = new XMLElement(this, name, description, content,
                                            attrDecls);
        contents.addElement(element);
    }

    /**
     *  Add an XML entity declaration to the contents.
     */
    public void addEntity(String name, String description, String content) {
        
        // The content is stored after comma processing, so later expansions of this entity see the
        // processed form.
        addEntityToContents(name, description, processContent(content));
        names.put(name, name);
    }
    /**
     *  Add an XML entity declaration to the contents.
     */
    private void addEntityToContents(String name, String description,
                                     String content) {
        
        // Add the entity to the internal tables
        entities.put(name, content);
        
        // Create a new entity object and add it to the contents
        XMLEntity entity = new XMLEntity(this, name, description, content);
        contents.addElement(entity);
    }

    /**
     *  Add an XML enumerated value entity declaration to the contents.
     */
    public void addEnumEntity(String name, String enumerations) {
        
        // First determine if this has already been added.  If so, just
        // return (no need for duplicate).
        if(getEntityContent(name) != null)
            return;

        // Create the entity declaration contents
        String contents = "XMI.value (";
        String description = "";
        boolean first = true;
        StringTokenizer divider = new StringTokenizer(enumerations, " \t\r\n");
        // Only the first enumeration entity carries the section description, so the explanation
        // appears once, at the top of the block.
        if(enumContents.size() == 0)
            description = "This section contains the entity declarations for " +
                          "metamodel attributes that are enumerations and " +
                          "booleans.  This is done so that XML validation " +
                          "can detect invalid values for these attributes.";
        
        // Whitespace-separated values are joined with " | ". For example, "true false" gives
        // "XMI.value (true | false) #REQUIRED".
        while(divider.hasMoreTokens()) {
            String next = divider.nextToken();
            if(first) {
                contents = contents + next;
                first = false;
            } else
                contents = contents + " | " + next;
        }
        contents = contents + ") #REQUIRED";
        
        // Now add the entity to the list
        entities.put(name, contents);

        // Create a new entity object and add it to the contents
        XMLEntity entity = new XMLEntity(this, name, description, contents);
        enumContents.addElement(entity);
    }

    /**
     *  Close the file and end the writing.
     */
    private void closeFile(FileOutputStream fos) {
        try {
            fos.close();
        } catch(java.io.IOException e) {
            System.out.println("Error closing file.");
        }
    }
    /**
     *  Expand the entities in the string.
     *  
     *  @param content -- The entity based content that is to be expanded.
     *  @return A string with the expanded entities.
     */
    public String expandEntities(String content) {

        // Determine if any expansion need be done in the first place
        int percent = content.indexOf("%");
        // Each pass replaces only the first "%name;" reference. Recursion continues until no '%'
        // or no ';' is left. For example, "%a;, x" with a = "b" gives "b, x".
        int semicolon = content.indexOf(";");
        if((percent == -1) || (semicolon == -1))
            return content;
        
        // Determine the entity name and get its content
        String entityName = content.substring(percent + 1, semicolon);
        String entityContent = getEntityContent(entityName);
        
        // Construct the expanded contents using the remaining content (make
        // sure we expand recursively when nested entity expansions occur).
        String expanded = content.substring(0, percent) + entityContent;
        if(semicolon + 1 < content.length())
            expanded = expanded + content.substring(semicolon + 1);
        return expandEntities(expanded);
    }
    /**
     *  Get a vector of the indexes of all of the commas in a string.
     */
    private Vector getCommaIndexes(String content) {
        
        Vector result = new Vector();
        // Indexes are collected from right to left. Removing a comma later in processContent then
        // never shifts the indexes of commas still waiting to be processed.
        for(int charIter = content.length() - 1; charIter >= 0; charIter--) {
            if(content.charAt(charIter) == ',')
                result.addElement(new Integer(charIter));
        }
        return result;
    }
    /**
     *  Get the starting and ending index of the entity that is either
     *  to the left or right of the passed charIndex.
     */
    private String getEntity(String content, int charIndex, boolean backward) {

        // Returns the "%name;" text next to the comma, or null. Searching forward, spaces are
        // skipped and the next character must be '%'. Searching backward, the ';' must sit right
        // before the comma or one character earlier.
        int startChar = -1;
        int endChar = -1;
        if(!backward) {
            // Search forward for the entity
            int charIter;
            for(charIter = charIndex + 1; content.charAt(charIter) == ' '; charIter++);
            if(content.charAt(charIter) == '%')
                startChar = charIter;
            endChar = content.indexOf(";", charIndex+1);
        } else {
            // Look backward
            if(content.charAt(charIndex - 1) == ';')
                endChar = charIndex - 1;
            else if(content.charAt(charIndex - 2) == ';')
                endChar = charIndex - 2;
            startChar = content.lastIndexOf("%", charIndex);
        }
        if((endChar == -1) || (startChar == -1))
            return null;
        return content.substring(startChar, endChar + 1);
    }
    /**
     *  Retrieve the content for a given entity name.
     */
    public String getEntityContent(String name) {
        
        return (String)entities.get(name);
    }
    /**
     *  Get the maximum line length.
     */
    public int getLineLength() {
        
        return DESCRIPTION_LENGTH;
    }
    /**
     *  Determine if a passed string is a unique name for a document element.
     *  The names must be unique across element, entity, and attribute declarations.
     */
    public boolean isNameUnique(String name) {
        
        Object result = names.getProperty(name);
        if(result == null)
            return true;
        return false;
    }
    /**
     *  Mark that the first declarations have been added and that the
     *  enumeration declarations are going to follow.  When the file
     *  gets written out what follows will be those things pertaining
     *  to the first part of the metamodel and the enumeration section
     *  will be fit in just after.
     */
    public void markFirstDeclarations() {
        
        // Records the index in contents before which the enumeration block will be written.
        firstDecls = contents.size();
    }
    /**
     *  Open the output file for writing.
     */
    private java.io.FileOutputStream openFile(String filename) {

        // Open a file for writing
        File file = new File(filename);
        FileOutputStream fos = null;
        try {
            // Creating the stream creates or truncates the file. A null return makes write() give
            // up.
            fos = new FileOutputStream(file);
        } catch (IOException e) {
            System.out.println("Exception: " + e);
            return null;
        }
        if(!file.canWrite()) {
            System.out.println("Cannot write to file " + file);
            return null;
        }
        return fos;
    }
    /**
     *  Process the content and remove unnecessary commas (per the new
     *  attribute dividers).
     */
    private String processContent(String content) {
        
        // Removes commas next to entities that expand to empty text. For example, with a = "x" and
        // b = "", "%a;, %b;" becomes "%a; %b;". Commas are visited from right to left, and "first"
        // is true only for the rightmost comma.
        Vector commas = getCommaIndexes(content);
        if(commas.isEmpty())
            return content;
        String alteredContent = content;
        boolean first = true;
        boolean lastEmptyInStart = false;

        Enumeration iter = commas.elements();
        while(iter.hasMoreElements()) {
            int commaIndex = ((Integer)iter.nextElement()).intValue();
            String left = getEntity(content, commaIndex, true);
            String right = getEntity(content, commaIndex, false);
            String leftContent = null;
            String rightContent = null;
            // A comma with no entity on either side, or a later comma with no entity on its left,
            // clears the carried-over empty flag.
            if((left != null) || (right != null)) {
                if(!first && (left == null)) {
                    lastEmptyInStart = false;
                    continue;
                }
                if(left != null)
                    leftContent = expandEntities(left).trim();
                if(right != null)
                    rightContent = expandEntities(right).trim();
            } else {
                // Handle the situation where there is neither one
                first = false;
                lastEmptyInStart = false;
                continue;
            }
            // An empty entity to the right of the rightmost comma starts a run of removals. The
            // run continues leftward while the left entities are empty and stops after the first
            // non-empty one.
            if(first) {
                if((rightContent != null) && rightContent.equals(""))
                    lastEmptyInStart = true;
            }
            if(first) first = false;
            if((leftContent != null) &&
               (lastEmptyInStart || (leftContent.equals("")))) {
                // Indexes come from the original content. This stays valid because every removal
                // happens to the right of the commas still to be processed.
                alteredContent = removeCharacter(alteredContent, commaIndex);
                if(!leftContent.equals(""))
                    lastEmptyInStart = false;
            }
        }
        return alteredContent;
    }
    /**
     *  Remove the character at the passed index and return the resulting string.
     */
    private String removeCharacter(String value, int index) {
        
        return value.substring(0, index) + value.substring(index + 1);
    }
    /**
     *  Write the XML DTD contents out to disk.
     */
    public boolean write() {

        // Open the file and make sure that we can actually write to it
        fos = openFile(filename);
        if(fos == null)
            return false;
       
        // Write the prolog information
        boolean ok = writeProlog();
        if(!ok) {
            closeFile(fos);
            return false;
        }
        
        // Write out the contents
        if(ok) ok = writeContents();
        
        // Close up the file
        closeFile(fos);
        // This is the result of writeContents, which returns true once it is reached.
        return ok;
    }
    /**
     *  Write a comment to the file.
     */
    public boolean writeComment(String comment) {
        
        if(!writeCommentLine(commentBorder))  return false;
        if(!writeCommentLine(commentEmpty)) return false;
        // A comment body is 63 characters wide. Longer text is broken at the last space at or
        // before column 63, and each later chunk is cut the same way.
        int lineLength = 66 - 3;
        if(comment.length() < lineLength) {
            if(!writeCommentLine(comment)) return false;
        } else {
            // Box it in
            int lastSpace = comment.lastIndexOf(" ", lineLength);
            int restStart = lastSpace + 1;
            if(lastSpace == -1) {
                lastSpace = lineLength;
                restStart = lineLength;
            }
            String rest = comment.substring(restStart);
            
            if(!writeCommentLine(comment.substring(0, lastSpace)))
                return false;
            while(rest.length() > lineLength) {
                lastSpace = rest.lastIndexOf(" ", lineLength - 1);
                restStart = lastSpace + 1;
                if(lastSpace == -1) {
                    lastSpace = lineLength;
                    restStart = lineLength;
                }
                String newLine = rest.substring(0, lastSpace);
                rest = rest.substring(restStart);
                if(!writeCommentLine(newLine))
                    return false;
            }
            if(!writeCommentLine(rest)) return false;
        }
        if(!writeCommentLine(commentBorder)) return false;
        return true;
    }
    /**
     *  Write a single boxed comment line.
     */
    private boolean writeCommentLine(String line) {
        
        // Shorter lines are padded to 63 so the closing "-->" lines up. Longer lines are not cut.
        while(line.length() < 63)
            line = line + " ";
        String writeLine = "<!-- " + line + " -->";
        try {
            fos.write(writeLine.getBytes("UTF-8"));
            fos.write("\n".getBytes());
        } catch (Exception e) {
            System.out.println(e);
            return false;
        }
        return true;
    }

    /**
     *  Write out the contents to disk.
     */
    private boolean writeContents() {
        
        int count = 0;
        Enumeration iter = contents.elements();
        while(iter.hasMoreElements()) {
            // The enumeration block is written before the item at index firstDecls. It is
            // therefore written only if at least one item was added after the mark.
            if(count == firstDecls) {
                writeEnumContents();
            }
            Object nextElement = iter.nextElement();
            if(nextElement instanceof XMLElement)
                ((XMLElement)nextElement).write();
            else if(nextElement instanceof XMLEntity)
                ((XMLEntity)nextElement).write();
            else if(nextElement instanceof XMLComment)
                ((XMLComment)nextElement).write();
            count++;
        }
        return true;
    }
    /**
     *  Write out the enumeration contents to disk.
     */
    private void writeEnumContents() {
        
        Enumeration iter = enumContents.elements();
        while(iter.hasMoreElements()) {
            Object nextElement = iter.nextElement();
            if(nextElement instanceof XMLElement)
                ((XMLElement)nextElement).write();
            else if(nextElement instanceof XMLEntity)
                ((XMLEntity)nextElement).write();
            else if(nextElement instanceof XMLComment)
                ((XMLComment)nextElement).write();
        }
    }
    /**
     *  Write a string out to the file.
     */
    public boolean writeLine(String line) {
        
        try {
            fos.write(line.getBytes("UTF-8"));
            fos.write("\n".getBytes());
        } catch (Exception e) {
            System.out.println(e);
            return false;
        }
        return true;
    }
    /**
     *  Write out the prolog to the output file.
     */
    private boolean writeProlog() {
        
        // XML generation date and other random information
        if(!writeLine("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"))
            return false;
        if(!writeLine(""))
            return false;
        if(!writeLine("<!-- XMI Automatic DTD Generation       -->"))
            return false;
        // Uses the default Date.toString format.
        if(!writeLine("<!-- Date: " + new Date() + " -->"))
            return false;
        if(!writeLine("<!-- Metamodel: " + model + "             -->"))
            return false;
        return true;
    }
}
