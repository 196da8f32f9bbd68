package com.ibm.xml.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;

/** A SAX 1 parse of a file whose DTD is missing. */
public class SAXDriverTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void parsesFileWithMissingDtd() throws Exception {
        File f = tmp.newFile("model.xml");
        try (Writer w = new FileWriter(f)) {
            w.write("<?xml version=\"1.0\"?>\n<!DOCTYPE XMI SYSTEM \"eom.dtd\">\n"
                + "<XMI xmi.version=\"1.0\"><Name>a &amp; b</Name></XMI>\n");
        }
        final StringBuilder seen = new StringBuilder();
        HandlerBase h = new HandlerBase() {
            public void startElement(String name, AttributeList atts) {
                seen.append('<').append(name).append(atts.getLength());
                assertNull(atts.getValue("absent"));
            }
            public void characters(char[] ch, int start, int length) {
                seen.append(ch, start, length);
            }
        };
        SAXDriver driver = new SAXDriver();
        driver.setDocumentHandler(h);
        driver.setErrorHandler(h);
        driver.parse(f.getPath());
        assertEquals("<XMI1<Name0a & b", seen.toString());
    }
}
