/*
 * Stand-in for the maker's XML parser library (com.ibm.xml.parser): own small code on the JDK,
 * with only the members this project calls.
 */
package com.ibm.xml.parser;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderAdapter;

/**
 * A SAX 1 parser over the JDK's non-validating parser. An external DTD or entity that can't be
 * opened reads as empty.
 */
public class SAXDriver extends XMLReaderAdapter {
    public SAXDriver() {
        super(newReader());
    }

    /** Parses a URL, or a file name (relative to the working directory). */
    public void parse(String systemId) throws org.xml.sax.SAXException, IOException {
        super.parse(toURI(systemId));
    }

    static String toURI(String name) {
        if (name == null) return null;
        int colon = name.indexOf(':');
        return colon > 1 && !new File(name).exists() ? name : new File(name).toURI().toString();
    }

    /** A namespace-unaware, non-validating reader with the tolerant resolver. */
    static XMLReader newReader() {
        try {
            SAXParserFactory f = SAXParserFactory.newInstance();
            f.setNamespaceAware(false);
            f.setValidating(false);
            XMLReader r = f.newSAXParser().getXMLReader();
            r.setEntityResolver(RESOLVER);
            return r;
        } catch (Exception e) {
            throw new IllegalStateException("no XML parser: " + e, e);
        }
    }

    /** Opens an entity by its (absolute) system id; one that can't be opened reads as empty. */
    static final EntityResolver RESOLVER = new EntityResolver() {
        public InputSource resolveEntity(String publicId, String systemId) {
            InputSource in;
            try {
                in = new InputSource(new URL(systemId).openStream());
            } catch (IOException | RuntimeException e) {
                in = new InputSource(new StringReader(""));
            }
            in.setPublicId(publicId);
            in.setSystemId(systemId);
            return in;
        }
    };
}
