/*
 * Stand-in for the maker's XML parser library (com.ibm.xml.parser): own small code on the JDK,
 * with only the members this project calls.
 */
package com.ibm.xml.parser;

import java.io.IOException;

/** An element type declaration of a DTD. */
public class ElementDecl extends Child {
    private final String name;
    private final ContentModel model;

    public ElementDecl(String name, ContentModel cm) {
        this.name = name;
        this.model = cm;
    }

    public String getName() { return name; }

    public String getText() { return ""; }

    void print(XMLOut out, int level) throws IOException {
        out.write("<!ELEMENT " + name + " " + model + ">");
    }
}
