/*
 * Stand-in for the maker's XML parser library (com.ibm.xml.parser): own small code on the JDK,
 * with only the members this project calls.
 */
package com.ibm.xml.parser;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Maps MIME (IANA) encoding names to Java's charset names. */
public class MIME2Java {
    private static final Map<String, String> TABLE = new HashMap<String, String>();
    static {
        String[] pairs = { "UTF-8", "UTF8", "US-ASCII", "ASCII", "ISO-8859-1", "ISO8859_1",
            "ISO-8859-2", "ISO8859_2", "ISO-8859-5", "ISO8859_5", "ISO-8859-7", "ISO8859_7",
            "ISO-8859-9", "ISO8859_9", "ISO-8859-15", "ISO8859_15", "UTF-16", "UTF-16",
            "ISO-10646-UCS-2", "Unicode", "SHIFT_JIS", "SJIS", "EUC-JP", "EUC_JP",
            "ISO-2022-JP", "JIS", "EUC-KR", "KSC5601", "GB2312", "GB2312", "BIG5", "Big5",
            "KOI8-R", "KOI8_R", "WINDOWS-1252", "Cp1252", "EBCDIC-CP-US", "Cp037" };
        for (int i = 0; i < pairs.length; i += 2) TABLE.put(pairs[i], pairs[i + 1]);
    }

    private MIME2Java() {
    }

    /** The Java name of a MIME encoding name, or null when Java has no such charset. */
    public static String convert(String mimeName) {
        if (mimeName == null) return null;
        String java = TABLE.get(mimeName.toUpperCase(Locale.ROOT));
        if (java != null) return java;
        try {
            return Charset.isSupported(mimeName) ? Charset.forName(mimeName).name() : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
