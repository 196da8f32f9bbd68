/*
 * Stand-in for the maker's XML parser library (com.ibm.xml.parser): own small code on the JDK,
 * with only the members this project calls.
 */
package com.ibm.xml.parser;

import java.io.IOException;

/** A node that holds characters. */
public abstract class TXCharacterData extends Child {
    String data;

    public String getData() { return data; }

    public void setData(String data) {
        this.data = data == null ? "" : data;
    }

    public String getNodeValue() { return data; }

    public String getText() { return data; }

    void print(XMLOut out, int level) throws IOException {
        out.write(out.escape(data, XMLOut.TEXT));
    }
}
