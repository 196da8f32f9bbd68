/*
 * Stand-in for the maker's XML parser library (com.ibm.xml.parser): own small code on the JDK,
 * with only the members this project calls.
 */
package com.ibm.xml.parser;

import java.io.IOException;
import java.io.Writer;

/** A document: an optional DTD and the root element, with the settings of the XML declaration. */
public class TXDocument extends Parent {
    private String version = "1.0";
    private String encoding;
    private String standalone;

    public TXDocument() {
    }

    public void setVersion(String version) { this.version = version; }

    /** The MIME name written in the XML declaration. */
    public void setEncoding(String encoding) { this.encoding = encoding; }

    public void setStandalone(String standalone) { this.standalone = standalone; }

    public String getNodeName() { return "#document"; }

    public short getNodeType() { return DOCUMENT_NODE; }

    /** The first element child, or null. */
    public TXElement getDocumentElement() {
        for (Child c : children)
            if (c instanceof TXElement) return (TXElement) c;
        return null;
    }

    /**
     * Writes the document with the XML declaration, the DOCTYPE and indented elements, and flushes
     * the writer. encoding (a Java or MIME name) is the one the writer uses: characters it can't
     * hold are written as character references.
     */
    public void printWithFormat(Writer w, String encoding, int indentStep) throws IOException {
        XMLOut out = new XMLOut(w, encoding, indentStep);
        print(out, 0);
        w.flush();
    }

    void print(XMLOut out, int level) throws IOException {
        out.write("<?xml version=\"" + (version == null ? "1.0" : version) + "\"");
        if (encoding != null) out.write(" encoding=\"" + encoding + "\"");
        if (standalone != null) out.write(" standalone=\"" + standalone + "\"");
        out.write("?>\n");
        for (Child c : children) {
            c.print(out, 0);
            out.write("\n");
        }
    }
}
