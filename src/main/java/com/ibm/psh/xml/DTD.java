package com.ibm.psh.xml;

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
 * This class collects comments, elements and entities in output order and writes them as one DTD
 * file. Enumeration entities are kept apart and spliced in at the position set by
 * markFirstDeclarations.
 */
class DTD {

	private static final String copyright = "Licensed Materials-Property of Example Corp\n" +
	"(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
	"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";

	/** Contains the name of the file that the DTD will be written to. */
	private String filename;
	/** Contains the collection of XML elements that will be written
	*   to the file.
	*/
	private Vector contents;

	/** Contains the collection of synthetic entity declarations that will
	*   be written to the DTD file.  These are for enumeration and boolean
	*	metamodel attributes.
	*/
	private Vector enumContents;

	/** The file to write contents for the DTD. */
	private FileOutputStream fos;
	/** Maps entity declaration names to entity values.  No need for secondary
	* tables mapping names to declarations -- that is done by contents.
	*/
	private Hashtable entities;
	/** Contains the names of all elements and entities.  This must be unique over
	* all contents -- only keeping track of names is enough.
	*/
	private Properties names;
	/** String containing the name of the metamodel. */
	private String model;

	/** Contains the index in the contents vector that indicates the
	  * end of the first set of declarations.  The synthetic enumeration
	*	entities are written at this position.
	*/
	private int firstDecls;

	/** Line of character for comments bordering. */
    private String commentBorder;
	/** Line of spaces for comments. */
    private String commentEmpty;

	private final int DESCRIPTION_LENGTH = 72;

/**
 * Constructor for DTD.
 * @param filename String containing file name for the DTD
 * @param model String containing the name of the metamodel.
 */
public DTD(String filename, String model) {
	this.filename = filename;
	contents = new Vector();
	enumContents = new Vector();
	entities = new Hashtable();
	names = new Properties();
	this.model = model;
	// A value of -1 is never reached by the index in writeContents, so without
	// markFirstDeclarations the enumeration entities are not written. A mark equal to the final
	// size of contents is never reached either.
	this.firstDecls = -1;

	/*
	 * Create the strings for comment bordering and blank lines.
	 */
	commentBorder = "_";
	// Both strings are built to 63 characters, the width writeCommentLine pads to.
	while (commentBorder.length() < 63) {
		commentBorder += "_";
	}
	commentEmpty = " ";
	while (commentEmpty.length() < 63) {
		commentEmpty += " ";
	}
}
/**
 * Method addComment.
 * Adds a comment to the contents of the DTD.
 * Note: this method most be invoked in the order that contents are to
 * be written out in.
 * @param comment String comment to add to the DTD
 */
public void addComment(String comment) {
	XMLComment c = new XMLComment(this, comment);
	contents.addElement(c);
}
/**
 * Adds a new element to the contents of the DTD.
 * The contents may include the names of entities.  These names will be
 * preceded by '%' and followed by ';' or ','.
 * For example, an element with two attributes could have a contents of
 * "%AttributeName1;, %AttributeName2;"
 * @param name String containing the name of the element.
 * @param description String that describes the element.
 * @param content contents of the element.
 * @param attributes Vector containing the list of attributes for the element.
 */
public void addElement(String name, String description, String content, Vector attributes) {
	// processContent expands entity references right away, so any entity named in content must
	// already have been added.
	addElementToContents(name, description, processContent(content), attributes);
	// Only the key matters to isNameUnique. Duplicates are not rejected here, so callers must
	// check first.
	names.put(name, name);
}
private void addElementToContents(String name, String description, String content, Vector attributes) {
	XMLElement el = new XMLElement(this, name, description, content, attributes);
	contents.addElement(el);
}
/**
 * Method addEntity adds a new entity to the DTD.
 * @param name String containing the name of the entity.
 * @param description String containing the description of the entity.
 * @param content contents of the entity.
 */
public void addEntity(String name, String description, String content) {
	addEntityToContents(name, description, processContent(content));
	names.put(name, name);
}
private void addEntityToContents(String name, String description, String content) {
	// A second entity with the same name replaces the value used for expansion, but the earlier
	// declaration is still written.
	entities.put(name, content);
	XMLEntity entity = new XMLEntity(this, name, description, content);
	contents.addElement(entity);
}

/**
 * Method addEnumEntity adds a new entity to the DTD
 * for a enumeration or boolean type attribute.
 * @param name String containing the name of the entity.
 * @param content String containing the values of the enumerated list.
 * <br>
 * An example:
 * <br>
 * <code>XMI.value (left | right | center) #REQUIRED</code>
 */
public void addEnumEntity(String name, String content) {
	// If this entity already exists, just skip it.
	if (getEntityContent(name) != null) {
		// The first declaration of a name wins. Enumeration entities are never added to names, so
		// isNameUnique does not see them.
		return;
	}
	String description = "";
	// Only the first enumeration entity carries the description, so the section text appears once.
	if (enumContents.size() == 0) {
		description = "This section contains the entity declarations for metamodel attributes that are enumerations and booleans.  This is done so that XML validation can detect invalid values for these attributes.";
	}

	String value = "XMI.value (";
	// For example, "left right center" becomes "XMI.value (left | right | center) #REQUIRED", and
	// empty content gives "XMI.value () #REQUIRED".
	StringTokenizer tokenizer = new StringTokenizer(content, " \t\r\n");
	String entityName;
	boolean first = true;
	while (tokenizer.hasMoreTokens()) {
		entityName = tokenizer.nextToken();
		if (first) {
			first = false;
			value = value + entityName;
		} else {
			value = value + " | " + entityName;
		}
	}

	// Add the #REQUIRED
	value = value + ") #REQUIRED";

	entities.put(name, value);
	XMLEntity entity = new XMLEntity(this, name, description, value);
	enumContents.addElement(entity);
}

private void closeFile(FileOutputStream fos) {
	try {
		fos.close();
	} catch (IOException e) {
		System.out.println("Error closing file.");
	}
}
/**
 * Replaces entity names in String with their value.  This needs to be
 * recursive to account for entities that contain entity references.
 * @param buffer String containing the string with entities to be replaced
 * @return String with entities replaced by their value.
 */
public String expandEntities(String buffer) {
	int begin, end;
	// Only the first '%' and the first ';' are used on each pass. For example, with A = "x", "%A;,
	// %B;" first becomes "x, %B;", and the recursion then handles B.
	begin = buffer.indexOf("%");
	end   = buffer.indexOf(";");
	if ((begin == -1) || (end == -1)) {
		return buffer;
	}
	String name = buffer.substring(begin+1, end);
	String content = getEntityContent(name);
	String out = buffer.substring(0, begin) + content;

	// Add the rest of the string, if any.
	if (end+1 < buffer.length()) {
		out += buffer.substring(end+1);
	}

	return expandEntities(out);
}
/**
 * Finds the indexes of the commas in a string.
 * @param content String to search for commas
 * @return Vector of Integers containing indexes into the String for
 * the commas, from the last comma to the first.
 */
private Vector getCommaIndexes(String content) {
	char ch;
	Vector commas = new Vector();
	// Commas are collected from last to first because processContent removes them in this order.
	// Deleting a character only shifts the text after it, so every comma index still to be visited
	// stays valid in the shrinking string.
	for (int i=content.length()-1; i>=0; --i) {
		ch = content.charAt(i);
		if (ch == ',') {
			commas.addElement(new Integer(i));
		}
	}
	return commas;
}
/**
 * Finds occurrences of entity names before or after offset index into
 * string.
 * @param content String to search for entity name
 * @param index Integer containing offset into string
 * @param reverse Boolean that is true if searching backwards from offset
 * @return Entity matching occurrence before or after of offests
 */
private String getEntity(String content, int index, boolean reverse) {
	int begin = -1; // index of the '%' that starts the entity name
	int end = -1;   // index of the ';' that ends the entity name

	if (!reverse) {
		// Find part after offset, skipping spaces.
		begin = index + 1;
		// Spaces after the comma are skipped, and the next character must be '%' for an entity to
		// count. The end is the first ';' anywhere after the comma.
		while (content.charAt(begin) == ' ') {
			++begin;
		}
		if (content.charAt(begin) != '%') {
			begin = -1;
		}
		end = content.indexOf(";", index + 1);
	} else {
		// Find next occurrence before offset.
		if (content.charAt(index-1) == ';') {
			end = index - 1;
		} else if (content.charAt(index-2) == ';') {
			end = index - 2;
		}
		// In the backward search the ';' must be right before the comma or one character earlier,
		// which allows one space. For example, in "%A;, %B;" the comma at 3 gives "%A;" before it
		// and "%B;" after it.
		begin = content.lastIndexOf("%", index);
	}

	if ((begin != -1) && (end != -1)) {
		return content.substring(begin, end+1);
	} else {
		return null;
	}
}
/**
 * Returns the value of an entity.
 * @param name String containing the name of the entity.
 * @return String containing the contents of the entity
 */
public String getEntityContent(String name) {
	return (String)entities.get(name);
}
/**
 * Returns the length of a line in the XML document.
 * @return Integer containing length of line in XML document
 */
public int getLineLength() {
	return DESCRIPTION_LENGTH;
}
/**
 * Checks to see whether a name is unique.  This must be done to verify
 * that there are not name conflicts among entities and elements or
 * between elements or entities.
 * @param name String containing name to check
 * @return Boolean that is true if name is unique within the DTD
 */
public boolean isNameUnique(String name) {
    /*
     * Since entity and element names are stored in a collection, we
     * have to search for collisions.
     */
    if (   (names.getProperty(name) == null))
    {
        return true;
    }
	return false;
}
/**
 * This indicates that a set of declarations has finished.  The synthetic
 * enumeration entities are written before any subsequent declarations.
 */
public void markFirstDeclarations()
{
	// This records the count of contents added so far. The enumeration entities are written just
	// before the next item added after this call, so at least one item must follow it.
	firstDecls = contents.size();
}
/**
 * Opens a file to write the DTD to.
 * @param filename String containing the name of the file
 * @return Stream for writing to the file, or null if the file
 * cannot be written.
 */
private FileOutputStream openFile(String filename) {
	File f = new File(filename);
	FileOutputStream fos;
	try {
		fos = new FileOutputStream(f);
	} catch (IOException e) {
		System.out.println("Exception: " + e);
		return null;
	}

	/*
	 *	Make sure that we can write to the file before continuing.
	 */
	if (!f.canWrite()) {
		System.out.println("Cannot write to file " + f);
		return null;
	}
	return fos;
}
/**
 * Looks through a string and removes superfluous commas that would be
 * left dangling by entities that expand to empty content.
 * <br>
 * The commas are examined from the last to the first.  A comma is
 * removed when the entity before it is empty.  If the entity after
 * the last comma is empty, commas are also removed until an entity
 * with content is found before one.
 * @param input String with the list of attribute declarations
 * @return String with the "good" attribute declarations.
 */
private String processContent(String input) {
	// Insure that there are commas before continuing.
	Vector commas = getCommaIndexes(input);
	if (commas.isEmpty()) {
		return input;
	}

	int commaIndex;		// index into the string for the comma
	String entityBefore;	// name of entity before comma
	String entityAfter;	// name of entity after comma
	boolean first = true;
	boolean allEmpty = false;
	String content = input;

	for (Enumeration e = commas.elements(); e.hasMoreElements();) {

		commaIndex = ((Integer)e.nextElement()).intValue();
		entityBefore = getEntity(input, commaIndex, true);
		entityAfter  = getEntity(input, commaIndex, false);

		// A comma with no entity on either side ends any run of removals.
		if ((entityBefore == null) && (entityAfter == null)) {
			first = false;
			allEmpty = false;
			continue;
		} else if (!first && (entityBefore == null)) {
			allEmpty = false;
			continue;
		}

		// Lookup the contents of the entities.
		String cBefore = null;
		String cAfter = null;
		if (entityBefore != null) {
			cBefore = expandEntities(entityBefore).trim();
		}
		if (entityAfter != null) {
			cAfter = expandEntities(entityAfter).trim();
		}

		// Mark any "empty" after first entity.
		if (first && (cAfter != null) && (cAfter.equals(""))) {
			allEmpty = true;
		}
		if (first) {
			first = false;
		}

		// Remove the comma if the entities after it are empty or the one before it is.
		if ( (cBefore != null) &&
		     ((allEmpty) || (cBefore.equals(""))) ) {
			// commaIndex is an index into input, but it is applied to content. This works because
			// every earlier removal was to the right of this comma.
			content = removeCharacter(content, commaIndex);
			// If we encounter something other that an empty string,
			// don't keep removing all of the commas.
			if (!cBefore.equals("")) {
				allEmpty = false;
			}
		}
	} // end for

	return content;
}

/**
 * Removes a character from a string.
 * @param input String to remove character from
 * @param index Integer offset into string
 * @return String with character removed
 */
private String removeCharacter(String input, int index) {
	return input.substring(0, index) + input.substring(index+1);
}
/**
 * Opens the file and writes the contents of the XML document to it.
 * @return Boolean that is true if DTD is written to file successfully.
 */
public boolean write() {
	fos = openFile(filename);
	if (fos == null) {
		return false;
	}

	boolean status;
	status = writeProlog();
	if (!status) {
		closeFile(fos);
		return false;
	}

	// Write all of the contents now that prolog is written.
	if (status) {
		status = writeContents();
	}
	closeFile(fos);
	return status;
}

public boolean writeComment(String comment) {
	if (!writeCommentLine(commentBorder)) {
		return false;
	}
	if (!writeCommentLine(commentEmpty)) {
		return false;
	}

	// The first line breaks at the last space at or before 63, and later lines at or before 62. A
	// comment of exactly 63 characters takes the wrapping branch.
	int length = 63;
	// If this is too long, it will take several lines of comments.
	if (comment.length() < length) {
		if (!writeCommentLine(comment)) {
			return false;
		}
	} else {
		int index = comment.lastIndexOf(" ", length);
		String rest = (index == -1) ? comment.substring(length) : comment.substring(index+1);
		if (!writeCommentLine((index == -1) ? comment.substring(0, length) : comment.substring(0, index))) {
			return false;
		}

		String line;
		while (true) {
			// If the comment is too long, wrap at spaces.
			if (rest.length() > length) {
				index = rest.lastIndexOf(" ", length-1);
				if (index == -1) {
					line = rest.substring(0, length);
					rest = rest.substring(length);
				} else {
					line = rest.substring(0, index);
					rest = rest.substring(index+1);
				}
				if (!writeCommentLine(line)) {
					return false;
				}
			} else {
				// Write the last line of the comment.
				if (!writeCommentLine(rest)) {
					return false;
				}
				break;
			}
		} // end while true
	}

	if (!writeCommentLine(commentBorder)) {
		return false;
	}

	return true;
}
/**
 * Writes a comment line.  The text will be padded with spaces to
 * 63 characters.
 * @param comment String to write as the comment line.
 * @return True if the line was written successfully
 */
private boolean writeCommentLine(String comment) {
	// Pad the comment with spaces.
	while (comment.length() < 63) {
		comment += " ";
	}
	// Each line is "<!-- " plus 63 padded characters plus " -->", which is 72 characters, the
	// value of DESCRIPTION_LENGTH. Longer text is not cut.
	comment = "<!-- " + comment + " -->";
	try {
		fos.write(comment.getBytes("UTF-8"));
		fos.write("\n".getBytes());
		return true;
	} catch (Exception e) {
		System.out.println(e);
		return false;
	}
}
/**
 * Writes the contents of the DTD file.  Each element in the
 * contents collection is written in turn.  The elements
 * take care of writing their specific data to the file.
 * @return Boolean that is true if contents are written to the DTD successfully.
 */
private boolean writeContents() {
	int index = 0;
	for (Enumeration e=contents.elements(); e.hasMoreElements();) {
		// Write the synthetic entities before the first set of declarations.
		if (index == firstDecls) {
			writeEnumContents();
		}

		Object element = e.nextElement();
		if (element instanceof XMLElement) {
			((XMLElement)element).write();
		} else if (element instanceof XMLEntity) {
			((XMLEntity)element).write();
		} else if (element instanceof XMLComment) {
			((XMLComment)element).write();
		}
		++index;
	}

	return true;
}
/**
 * Writes the contents of the synthetic entities for enumeration and
 * boolean attributes.
 */
private void writeEnumContents() {
	Object element;
	for (Enumeration e=enumContents.elements(); e.hasMoreElements();) {
		element = e.nextElement();
		if (element instanceof XMLElement) {
			((XMLElement)element).write();
		} else if (element instanceof XMLEntity) {
			((XMLEntity)element).write();
		} else if (element instanceof XMLComment) {
			((XMLComment)element).write();
		}
	}
}
/**
 * Writes a single data line beginning in column zero.
 * @param line String to write as a line of the file.
 * @return True if the line was written successfully
 */
public boolean writeLine(String line) {
	try {
		fos.write(line.getBytes("UTF-8"));
		fos.write("\n".getBytes());
		return true;
	} catch (Exception e) {
		System.out.println(e);
		return false;
	}
}
/**
 * Writes the prolog to the DTD file which indicates the encoding.
 * @return Boolean that is true if prolog is written ot DTD successfully.
 */
private boolean writeProlog() {
	if (!writeLine("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>")) {
		return false;
	}
	if (!writeLine("")) {
		return false;
	}
	if (!writeLine("<!-- XMI Automatic DTD Generation       -->")) {
		return false;
	}

	Date date = new Date();
	// The prolog contains the current date, so two runs never produce identical files.
	if (!writeLine("<!-- Date: " + date + " -->")) {
		return false;
	}

	if (!writeLine("<!-- Metamodel: " + model + "             -->")) {
		return false;
	}
	return true;
	}
}
