/*
 * Stand-in for the maker's XML parser library (com.ibm.xml.parser): own small code on the JDK,
 * with only the members this project calls.
 */
package com.ibm.xml.parser;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/** Writing and escaping shared by the printing classes. */
class XMLOut {
    static final String TEXT = "<&>";
    static final String ATTR = "<&\"\t\r\n";

    private final Writer w;
    private final CharsetEncoder enc;
    private final int step;

    XMLOut(Writer w, String encoding, int step) {
        this.w = w;
        this.enc = encoder(encoding);
        this.step = step;
    }

    /** The encoder of a Java or MIME charset name, null when there is none. */
    static CharsetEncoder encoder(String encoding) {
        try {
            return Charset.forName(encoding).newEncoder();
        } catch (RuntimeException e) {
            String java = MIME2Java.convert(encoding);
            return java == null ? null : Charset.forName(java).newEncoder();
        }
    }

    void write(String s) throws IOException {
        w.write(s);
    }

    void newLine(int level) throws IOException {
        w.write('\n');
        for (int i = level * step; i > 0; i--) w.write(' ');
    }

    String escape(String s, String specials) {
        return escape(s, specials, enc);
    }

    /** Each char of specials and every character enc can't hold as a reference; null as "". */
    static String escape(String s, String specials, CharsetEncoder enc) {
        if (s == null) return "";
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            int n = Character.charCount(cp);
            if (cp < 0x80 && specials.indexOf(cp) >= 0) {
                switch (cp) {
                    case '<': sb.append("&lt;"); break;
                    case '>': sb.append("&gt;"); break;
                    case '&': sb.append("&amp;"); break;
                    case '"': sb.append("&quot;"); break;
                    case '\'': sb.append("&apos;"); break;
                    default: sb.append("&#").append(cp).append(';');
                }
            } else if (enc != null && cp >= 0x80 && !enc.canEncode(s.substring(i, i + n))) {
                sb.append("&#").append(cp).append(';');
            } else {
                sb.append(s, i, i + n);
            }
            i += n;
        }
        return sb.toString();
    }
}
