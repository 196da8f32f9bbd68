/*
 * Stand-in for the maker's XML parser library (com.ibm.xml.parser): own small code on the JDK,
 * with only the members this project calls.
 */
package com.ibm.xml.parser;

import java.util.ArrayList;
import java.util.List;

/**
 * One attribute of an attribute-list declaration. Declared types: 1 CDATA, 2 ID, 3 IDREF, 4 IDREFS,
 * 5 ENTITY, 6 ENTITIES, 7 NMTOKEN, 8 NMTOKENS, 9 NOTATION, 10 a group of tokens; default types:
 * 1 #FIXED, 2 #REQUIRED, 3 #IMPLIED.
 */
public class AttDef {
    private static final String[] TYPES = { "CDATA", "CDATA", "ID", "IDREF", "IDREFS", "ENTITY",
        "ENTITIES", "NMTOKEN", "NMTOKENS", "NOTATION", "" };

    private final String name;
    private int declaredType = 1;
    private int defaultType = 3;
    private final List<String> tokens = new ArrayList<String>();

    public AttDef(String attrName) {
        this.name = attrName;
    }

    public String getName() { return name; }

    public void setDeclaredType(int type) { this.declaredType = type; }

    public void setDefaultType(int type) { this.defaultType = type; }

    /** Adds a token of an enumeration or NOTATION type. */
    public void addElement(String token) {
        tokens.add(token);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(name).append(' ');
        sb.append(declaredType > 0 && declaredType < TYPES.length ? TYPES[declaredType] : "CDATA");
        if (declaredType == 9 || declaredType == 10)
            sb.append(declaredType == 9 ? " (" : "(").append(String.join("|", tokens)).append(')');
        sb.append(defaultType == 1 ? " #FIXED \"\"" : defaultType == 2 ? " #REQUIRED" : " #IMPLIED");
        return sb.toString();
    }
}
