package com.ibm.psh.roseparser;

import java.io.File;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Helpers for Rose node values and file names. Unit files are named through virtual path symbols,
 * as in file_name "$CURDIR\\Pkg.cat"; putIntoExternalFiles registers the path of a symbol and
 * resolveFileName puts it in.
 */
public class Util {
    private static Hashtable externalFiles = new Hashtable();

    /** First word of a node value (Class_Category "Logical View" gives Class_Category), or null if empty. */
    public static String getType(String nodeValue) {
        if (nodeValue == null)
            return null;
        StringTokenizer st = new StringTokenizer(nodeValue);
        return st.hasMoreTokens() ? st.nextToken() : null;
    }

    /** Contents of the first quoted string of a node value, or null if it has none. */
    public static String getName(String nodeValue) {
        int start = nodeValue == null ? -1 : nodeValue.indexOf('"');
        if (start == -1)
            return null;
        for (int i = start + 1; i < nodeValue.length(); i++) {
            char c = nodeValue.charAt(i);
            if (c == '\\')
                i++;
            else if (c == '"')
                return nodeValue.substring(start + 1, i);
        }
        return null;
    }

    /** Registers the path of a virtual path symbol (given with or without its "$"). */
    public static void putIntoExternalFiles(String symbol, String path) {
        symbol = symbol.trim();
        if (symbol.startsWith("$"))
            symbol = symbol.substring(1);
        externalFiles.put(symbol, path.trim());
    }

    /**
     * The file named by a petal file name: quotes taken off, each $SYMBOL replaced by its
     * registered path, "\\" read as "\", and "\" and "/" made the platform's separator.
     */
    public static String resolveFileName(String fileName) {
        if (fileName == null)
            return null;
        String s = trimQuotes(fileName.trim());
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '$') {
                int end = i + 1;
                while (end < s.length() && (Character.isLetterOrDigit(s.charAt(end)) || s.charAt(end) == '_'))
                    end++;
                String path = (String) externalFiles.get(s.substring(i + 1, end));
                if (path != null) {
                    b.append(path);
                    i = end - 1;
                    continue;
                }
                System.err.println("Warning: no path for virtual path symbol " + s.substring(i, end));
            } else if (c == '\\' && i + 1 < s.length() && s.charAt(i + 1) == '\\') {
                i++;
            }
            b.append(c);
        }
        return b.toString().replace('\\', File.separatorChar).replace('/', File.separatorChar);
    }

    /** The text without one pair of surrounding double quotes. */
    public static String trimQuotes(String s) {
        if (s != null && s.length() >= 2 && s.startsWith("\"") && s.endsWith("\""))
            return s.substring(1, s.length() - 1);
        return s;
    }

    /** The n-th (from 1) blank separated word, or "". */
    public static String getWord(String s, int n) {
        StringTokenizer st = new StringTokenizer(s);
        for (int i = 1; st.hasMoreTokens(); i++) {
            String w = st.nextToken();
            if (i == n)
                return w;
        }
        return "";
    }

    /** 2 for an existing directory, 1 for a legal path that is not there yet, 3 for a file, 0 else. */
    public static int isValidPath(String path) {
        if (path == null || path.trim().equals("") || path.indexOf('\0') != -1)
            return 0;
        File f = new File(path);
        if (f.isDirectory())
            return 2;
        if (f.exists())
            return 3;
        try {
            f.getCanonicalPath();
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Creates the directory with its parents; for a file name (one with an extension) its parents only. */
    public static void createDirectory(String path) {
        File f = new File(path);
        if (f.getName().indexOf('.') > 0 && f.getParentFile() != null)
            f = f.getParentFile();
        f.mkdirs();
    }
}
