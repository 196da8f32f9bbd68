/*
 * Stand-in for the maker's XML parser library (com.ibm.xml.parser): own small code on the JDK,
 * with only the members this project calls.
 */
package com.ibm.xml.parser;

/** A SYSTEM (or PUBLIC) identifier of an external DTD. */
public class ExternalID {
    private final String publicId;
    private final String systemLiteral;

    public ExternalID(String systemLiteral) {
        this(null, systemLiteral);
    }

    public ExternalID(String publicId, String systemLiteral) {
        this.publicId = publicId;
        this.systemLiteral = systemLiteral;
    }

    public String getPubidLiteral() { return publicId; }

    public String getSystemLiteral() { return systemLiteral; }

    public String toString() {
        return (publicId == null ? "SYSTEM" : "PUBLIC \"" + publicId + "\"")
            + (systemLiteral == null ? "" : " \"" + systemLiteral + "\"");
    }
}
