/*
 * Stand-in for the maker's XML parser library (com.ibm.xml.parser): own small code on the JDK,
 * with only the members this project calls.
 */
package com.ibm.xml.parser;

/** Text content of an element; null is kept as "". */
public class TXText extends TXCharacterData {
    public TXText(String data) {
        setData(data);
    }

    public String getNodeName() { return "#text"; }

    public short getNodeType() { return TEXT_NODE; }
}
