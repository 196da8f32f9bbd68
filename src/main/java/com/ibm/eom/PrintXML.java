/*
 * Writes an XML document piece by piece for saving. The writer and the encoding are static and
 * shared by every caller, so setPrintWriter must run before any print call, and setEncoding before
 * the declaration and the escaped output that use it. A save runs printXMLPI, then printDoctype,
 * then nested printStartElement, printText and printEndElement calls, and printEndDocument flushes
 * the writer.
 */
package com.ibm.eom;

import com.ibm.xml.parser.Util;

import java.io.PrintWriter;
import java.util.Vector;

/**
 * Prints XML for saving.
 */
 
class PrintXML
{
    private static final String copyright = "Licensed Materials-Property of Northwind Labs\n(C) Copyright Northwind Labs 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Northwind Labs.";

    private static PrintWriter writer;
    private static String encoding;

    /**
     * elements is read as triples of attribute name, type and default. The bound size - 2 keeps
     * the loop inside whole triples, so with 6 entries i takes 0 and 3, and a trailing partial
     * group is skipped.
     */
    private static void printAttListDecl(String tag, Vector elements, int indent, int indentLevel) throws Exception
    {
        Util.indent(writer, indent);
        writer.write("<!ATTLIST " + tag);
        for (int i = 0; i < (elements.size() - 2); i += 3)
        {
            Util.indent(writer, indent + indentLevel);
            writer.write((String)elements.elementAt(i));
            writer.write(" " + elements.elementAt(i + 1));
            writer.write(" " + elements.elementAt(i + 2));
        }
        writer.write(">\n");
    }
            
    /**
     * Writes Document Type Declaration on the current writer
     */
     
    public static void printDoctype(String rootName, String system, String exportTag, String exportData, Vector exportElements, int indent) throws Exception
    {
        String tag;
        String data;
        Vector elements;    
        
        writer.write("<!DOCTYPE ");
        writer.write(rootName);
        writer.write(" ");
        writer.write("SYSTEM \"");
        writer.write(system);
        writer.write("\" ");

        // Start of internal subset
        writer.write("[");

        printElementDecl(exportTag, exportData, exportElements, indent, indent);

        // The internal subset goes on to declare two extension elements: a set element holding one
        // or more value elements with required attribute s, and an empty value element with
        // required t and v, all CDATA.
        tag = Type.EXT_SET.getFullName();
        data = "(" + Type.EXT_TV.getFullName() + ")+";
        elements = new Vector();
        elements.addElement("s");
        elements.addElement("CDATA");
        elements.addElement("#REQUIRED");
        printElementDecl(tag, data, elements, indent, indent);
        
        tag = Type.EXT_TV.getFullName();
        data = "EMPTY";
        elements = new Vector();
        elements.addElement("t");
        elements.addElement("CDATA");
        elements.addElement("#REQUIRED");
        elements.addElement("v");
        elements.addElement("CDATA");
        elements.addElement("#REQUIRED");
        printElementDecl(tag, data, elements, indent, indent);

        writer.write("]>");
    }

    /**
     * When indent is also passed as indentLevel, as printDoctype does, each attribute line is
     * indented by twice the element's indent.
     */
    private static void printElementDecl(String tag, String data, Vector elements, int indent, int indentLevel) throws Exception
    {
        Util.indent(writer, indent);
        writer.write("<!ELEMENT " + tag + " " + data + ">");
        if (elements != null && elements.size() > 0)
            printAttListDecl(tag, elements, indent, indentLevel);
    }

    public static void printEndDocument() throws Exception
    {
        writer.flush();
    }

    public static void printEndElement(String tag, int indent) throws Exception
    {
        // A negative indent writes the closing tag straight after whatever came before it.
        if (indent >= 0)
            Util.indent(writer, indent);
        writer.write("</");
        writer.write(tag);
        writer.write(">");
    }

    public static void printStartElement(String tag, Vector elements, boolean empty, int indent) throws Exception
    {
        Util.indent(writer, indent);
        writer.write("<" + tag);
        // elements holds name and value pairs, and an odd final name is dropped. Each value goes
        // through Util.backReference with the characters <, & and " and the current encoding
        // before it is quoted.
        if (elements != null && elements.size() > 0)
            for (int i = 0; i < (elements.size() - 1); i += 2)
            {
                writer.write(" " + elements.elementAt(i));
                writer.write("=\"");
                writer.write(Util.backReference((String)elements.elementAt(i + 1), "<&\"", encoding));
                writer.write("\"");
            }
        // An empty element closes as />, so it needs no matching printEndElement.
        if (empty)
            writer.write("/");
        writer.write(">");
    }

    public static void printText(String s)
    {
        writer.write(Util.backReference(s, encoding));
    }
    
    public static void printXMLPI(String version) throws Exception
    {
        writer.write("<?xml version=\"" + version + "\"");
        // The encoding attribute is left out when no encoding is set or it is blank.
        if (encoding != null && !encoding.equals(""))
            writer.write(" encoding=\"" + encoding + "\"");
        writer.write("?>\n");
    }

    public static void setEncoding(String encoding)
    {
		PrintXML.encoding = encoding;
    }
    
    public static void setPrintWriter(PrintWriter writer)
    {
        PrintXML.writer = writer;
    }
}
