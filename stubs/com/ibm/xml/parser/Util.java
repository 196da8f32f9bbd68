/*
 * Stand-in for the maker's XML parser library (com.ibm.xml.parser): own small code on the JDK,
 * with only the members this project calls.
 */
package com.ibm.xml.parser;

import java.io.PrintWriter;

/** Helpers for writing XML by hand. */
public class Util {
    private Util() {
    }

    /** A line break and n spaces; nothing when n is negative. */
    public static void indent(PrintWriter pw, int n) {
        if (n < 0) return;
        pw.print('\n');
        for (int i = 0; i < n; i++) pw.print(' ');
    }

    /** Text content: <, & and > as entities, characters the MIME encoding can't hold as &#N;. */
    public static String backReference(String s, String encoding) {
        return backReference(s, XMLOut.TEXT, encoding);
    }

    /** Each char of specials as an entity, characters the MIME encoding can't hold as &#N;. */
    public static String backReference(String s, String specials, String encoding) {
        return XMLOut.escape(s, specials, encoding == null ? null : XMLOut.encoder(encoding));
    }
}
