/*
 * Stand-in for the maker's XML parser library (com.ibm.xml.parser): own small code on the JDK,
 * with only the members this project calls.
 */
package com.ibm.xml.parser;

import java.io.IOException;

/** The document type: root name, external ID and the declarations of the internal subset. */
public class DTD extends Parent {
    private String name;
    private ExternalID externalID;

    public DTD() {
    }

    public DTD(String rootName, ExternalID id) {
        this.name = rootName;
        this.externalID = id;
    }

    public void setName(String name) { this.name = name; }

    public String getName() { return name; }

    public void setExternalID(ExternalID id) { this.externalID = id; }

    public ExternalID getExternalID() { return externalID; }

    public String getNodeName() { return name; }

    public short getNodeType() { return DOCUMENT_TYPE_NODE; }

    public String getText() { return ""; }

    void print(XMLOut out, int level) throws IOException {
        out.write("<!DOCTYPE " + name + (externalID == null ? "" : " " + externalID));
        if (!children.isEmpty()) {
            out.write(" [\n");
            for (Child c : children) {
                c.print(out, 0);
                out.write("\n");
            }
            out.write("]");
        }
        out.write(">");
    }
}
