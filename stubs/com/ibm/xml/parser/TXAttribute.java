/*
 * Stand-in for the maker's XML parser library (com.ibm.xml.parser): own small code on the JDK,
 * with only the members this project calls.
 */
package com.ibm.xml.parser;

/** A name and a value of an element's attribute. */
public class TXAttribute {
    private final String name;
    private String value;

    TXAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() { return name; }

    public String getValue() { return value; }

    void setValue(String value) { this.value = value; }
}
