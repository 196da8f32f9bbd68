/*
 * Stand-in for the maker's XML parser library (com.ibm.xml.parser): own small code on the JDK,
 * with only the members this project calls.
 */
package com.ibm.xml.parser;

import java.io.InputStream;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;

/** Parses XML into a tree of TXDocument, DTD, TXElement and TXText; whitespace is kept. */
public class Parser {
    private final String name;
    private boolean endBy1stError = true;

    /** name is the path of the file read, used to find a relative DTD and in messages. */
    public Parser(String name) {
        this.name = name;
    }

    /** false: go on after an error that is not fatal. */
    public void setEndBy1stError(boolean end) {
        this.endBy1stError = end;
    }

    /** The document, or null when the input is not well-formed (messages go to System.err). */
    public TXDocument readStream(InputStream is) {
        Builder b = new Builder();
        try {
            XMLReader r = SAXDriver.newReader();
            r.setContentHandler(b);
            r.setErrorHandler(b);
            r.setProperty("http://xml.org/sax/properties/lexical-handler", b);
            InputSource src = new InputSource(is);
            src.setSystemId(SAXDriver.toURI(name));
            r.parse(src);
            return b.doc;
        } catch (SAXParseException e) {
            return null;
        } catch (Exception e) {
            System.err.println(name + ": " + e);
            return null;
        }
    }

    private class Builder extends DefaultHandler2 {
        TXDocument doc;
        Parent current;
        final StringBuilder text = new StringBuilder();

        public void startDocument() {
            doc = new TXDocument();
            current = doc;
        }

        public void startDTD(String root, String publicId, String systemId) {
            doc.appendChild(new DTD(root, publicId == null && systemId == null ? null
                : new ExternalID(publicId, systemId)));
        }

        public void startElement(String uri, String local, String qName, Attributes atts) {
            flushText();
            TXElement e = new TXElement(qName);
            for (int i = 0; i < atts.getLength(); i++) e.setAttribute(atts.getQName(i), atts.getValue(i));
            current.appendChild(e);
            current = e;
        }

        public void endElement(String uri, String local, String qName) {
            flushText();
            current = (Parent) current.getParentNode();
        }

        public void characters(char[] ch, int start, int length) {
            text.append(ch, start, length);
        }

        public void ignorableWhitespace(char[] ch, int start, int length) {
            text.append(ch, start, length);
        }

        private void flushText() {
            if (text.length() == 0) return;
            current.appendChild(new TXText(text.toString()));
            text.setLength(0);
        }

        public void warning(SAXParseException e) {
            report(e);
        }

        public void error(SAXParseException e) throws SAXException {
            report(e);
            if (endBy1stError) throw e;
        }

        public void fatalError(SAXParseException e) throws SAXException {
            report(e);
            throw e;
        }

        private void report(SAXParseException e) {
            System.err.println(name + ": " + e.getLineNumber() + ", " + e.getColumnNumber() + ": " + e.getMessage());
        }
    }
}
