package com.ibm.xml.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import org.junit.Test;

/** A document with a DOCTYPE and internal subset is printed and parsed back. */
public class PrintAndParseTest {

    @Test
    public void printsDoctypeAndReadsItBack() throws Exception {
        TXDocument doc = new TXDocument();
        doc.setEncoding("US-ASCII");
        doc.setVersion("1.0");
        DTD dtd = new DTD("XMI", new ExternalID("uml11i.dtd"));
        dtd.appendChild(new ElementDecl("com.ibm.xmi.Data", new ContentModel(2)));
        Attlist list = new Attlist("com.ibm.xmi.Data");
        AttDef def = new AttDef("inline");
        def.setDeclaredType(10);
        def.addElement("true");
        def.addElement("false");
        def.setDefaultType(3);
        list.addElement(def);
        dtd.appendChild(list);
        doc.appendChild(dtd);
        TXElement root = new TXElement("XMI");
        doc.appendChild(root);
        TXElement name = new TXElement("Name");
        name.appendChild(new TXText("caf\u00e9 <&>"));
        root.appendChild(name);
        TXElement data = new TXElement("com.ibm.xmi.Data");
        data.setAttribute("data", "a\tb\"");
        data.setAttribute("inline", "true");
        root.appendChild(data);

        StringWriter out = new StringWriter();
        doc.printWithFormat(out, "US-ASCII", 2);
        String xml = out.toString();
        assertEquals("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>\n"
            + "<!DOCTYPE XMI SYSTEM \"uml11i.dtd\" [\n"
            + "<!ELEMENT com.ibm.xmi.Data ANY>\n"
            + "<!ATTLIST com.ibm.xmi.Data\n  inline (true|false) #IMPLIED>\n]>\n"
            + "<XMI>\n  <Name>caf&#233; &lt;&amp;&gt;</Name>\n"
            + "  <com.ibm.xmi.Data data=\"a&#9;b&quot;\" inline=\"true\"/>\n</XMI>\n", xml);

        // uml11i.dtd is not at hand: it reads as empty.
        TXDocument back = new Parser("missing/dir/model.xml").readStream(
            new ByteArrayInputStream(xml.getBytes("US-ASCII")));
        TXElement r = back.getDocumentElement();
        assertEquals("XMI", r.getTagName());
        assertEquals("caf\u00e9 <&>", r.getElementNamed("Name").getText());
        TXElement d = r.searchDescendants("com.ibm.xmi.Data");
        assertEquals("a\tb\"", d.getAttribute("data"));
        assertNull(d.getAttribute("xmi.id"));
        assertTrue(back.getFirstChild() instanceof DTD);
        assertNull(new Parser("bad.xml").readStream(new ByteArrayInputStream("<a><b></a>".getBytes())));
    }
}
