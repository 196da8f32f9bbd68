/*
 * Writes XML text through one static PrintWriter and encoding that every method shares, so
 * setPrintWriter, and setEncoding if an encoding is wanted, must run before any print call. A
 * document is written by calling printXMLPI, then printDoctype, then printStartElement, printText
 * and printEndElement in nesting order, and finally printEndDocument to flush. printDoctype builds
 * its internal subset through printElementDecl, which adds an attribute-list declaration via
 * printAttListDecl when attributes are given.
 */
package com.ibm.psh.xmi;

import com.ibm.xml.parser.Util;

import java.io.PrintWriter;
import java.util.Vector;

class PrintXML
{
private static final String copyright = "Licensed Materials-Property of Example Vendor\n" + 
"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" + 
"US Government Users Restricted Rights-Use, duplication or disclosure\n" + 
"restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Used by every print method and null until setPrintWriter is called.
	 */
	private static PrintWriter writer;

	/**
	 * Used in the XML declaration and as the encoding argument when text and attribute values go
	 * through Util.backReference.
	 */
	private static String encoding;

	/**
	 * Attributes come as name, type, default triples, and the loop skips any trailing incomplete
	 * triple, so a vector of size 7 writes two attribute lines. Each attribute line is indented by
	 * indent plus indentLevel.
	 */
	private static void printAttListDecl(String elementType, Vector attributes,
		int indent, int indentLevel)
		throws Exception
	{
		Util.indent(writer, indent);
		writer.write("<!ATTLIST " + elementType);
		for (int i = 0; i < attributes.size() - 2; i += 3)
		{
			Util.indent(writer, indent + indentLevel);
			writer.write((String)attributes.elementAt(i));
			writer.write(" " + attributes.elementAt(i + 1));
			writer.write(" " + attributes.elementAt(i + 2));
		}
		writer.write(">\n");
	}

	/*
	 *  Print an internal DTD subset declaring the root element and the
	 *  extension set and tag/value elements.
	 */
	public static void printDoctype(String docType, String dtdPath,
		String rootElementName, String rootContentSpec,
		Vector rootAttributes, int indent)
		throws Exception
	{
		// The nested declarations reuse indent as their extra step, so attribute lines are
		// indented twice as far as the declarations.
		int indentLevel = indent;
		writer.write("<!DOCTYPE ");
		writer.write(docType);
		writer.write(" ");
		writer.write("SYSTEM \"");
		writer.write(dtdPath);
		writer.write("\" ");
		writer.write("[");
		printElementDecl(rootElementName, rootContentSpec, rootAttributes, indent,
			indentLevel);
		// The set element must hold one or more tag/value elements and has one required CDATA
		// attribute, s.
		String setTag = Type.EXT_SET.getFullName();
		String setContentSpec = "(" + Type.EXT_TV.getFullName() + ")+";
		Vector setAttributes = new Vector();
		setAttributes.addElement("s");
		setAttributes.addElement("CDATA");
		setAttributes.addElement("#REQUIRED");
		printElementDecl(setTag, setContentSpec, setAttributes, indent,
			indentLevel);
		String tvTag = Type.EXT_TV.getFullName();
		String tvContentSpec = "EMPTY";
		Vector tvAttributes = new Vector();
		tvAttributes.addElement("t");
		tvAttributes.addElement("CDATA");
		tvAttributes.addElement("#REQUIRED");
		tvAttributes.addElement("v");
		tvAttributes.addElement("CDATA");
		tvAttributes.addElement("#REQUIRED");
		printElementDecl(tvTag, tvContentSpec, tvAttributes, indent, indentLevel);
		writer.write("]>");
	}

	private static void printElementDecl(String elementType,
		String contentSpec, Vector attributes, int indent,
		int indentLevel)
		throws Exception
	{
		Util.indent(writer, indent);
		writer.write("<!ELEMENT " + elementType + " " 
			+ contentSpec + ">");
		// A null or empty list writes only the ELEMENT line, and no newline follows it.
		if (attributes != null && attributes.size() > 0)
			printAttListDecl(elementType, attributes, indent, indentLevel);
	}

	public static void printEndDocument()
		throws Exception
	{
		writer.flush();
	}
	
	/*
	 *  If indent is negative do not indent.
	 */
	public static void printEndElement(String elementType, int indent)
		throws Exception
	{
		// With a negative indent, the end tag follows the preceding output directly.
		if (indent >= 0)
			Util.indent(writer, indent);
		writer.write("</");
		writer.write(elementType);
		writer.write(">");
	}

	public static void printStartElement(String elementType,
		Vector attributes, boolean empty, int indent)
		throws Exception
	{
		Util.indent(writer, indent);
		writer.write("<" + elementType);
		if (attributes != null && attributes.size() > 0)
		{
			// Attributes come as name, value pairs, and a trailing unpaired name is skipped. Each
			// value passes through Util.backReference with the characters <, & and " and the
			// current encoding before it is quoted.
			for (int i = 0; i < attributes.size() - 1; i += 2)
			{
				writer.write(" " + attributes.elementAt(i));
				writer.write("=\"");
				writer.write(Util.backReference(
					(String)attributes.elementAt(i + 1), "<&\"",encoding));
				writer.write("\"");
			}
		}
		// With empty set, the tag is closed in the form <e a="1"/>.
		if (empty)
			writer.write("/");
		writer.write(">");
	}

	public static void printText(String str)
	{
		writer.write(Util.backReference(str,encoding));
	}

	public static void printXMLPI(String version)
		throws Exception
	{
		writer.write("<?xml version=\"" + version + "\"");
		// Example: version "1.0" with encoding "UTF-8" gives <?xml version="1.0"
		// encoding="UTF-8"?> and a newline; a null or empty encoding drops the encoding attribute.
		if (encoding != null && !encoding.equals(""))
			writer.write(" encoding=\"" + encoding + "\"");
		writer.write("?>\n");
	}

	public static void setEncoding(String enc)
	{
		encoding = enc;
	}

	public static void setPrintWriter(PrintWriter writer)
	{
		PrintXML.writer = writer;
	}
}
