/*
 * Stand-in for the maker's XML parser library (com.ibm.xml.parser): own small code on the JDK,
 * with only the members this project calls.
 */
package com.ibm.xml.parser;

/** The content model of an element declaration: EMPTY (1) or ANY (2). */
public class ContentModel {
    private final int type;

    public ContentModel(int type) {
        this.type = type;
    }

    public int getType() { return type; }

    public String toString() {
        return type == 1 ? "EMPTY" : "ANY";
    }
}
