/*
 * Stand-in for the maker's XML parser library (com.ibm.xml.parser): own small code on the JDK,
 * with only the members this project calls.
 */
package com.ibm.xml.parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** An attribute-list declaration of a DTD. */
public class Attlist extends Child {
    private final String elementName;
    private final List<AttDef> defs = new ArrayList<AttDef>();

    public Attlist(String elementName) {
        this.elementName = elementName;
    }

    public String getName() { return elementName; }

    public void addElement(AttDef def) {
        defs.add(def);
    }

    public String getText() { return ""; }

    void print(XMLOut out, int level) throws IOException {
        out.write("<!ATTLIST " + elementName);
        for (AttDef d : defs) out.write("\n  " + d);
        out.write(">");
    }
}
