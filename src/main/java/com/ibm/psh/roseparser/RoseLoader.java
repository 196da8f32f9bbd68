package com.ibm.psh.roseparser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Holds the text of one Rose file (.mdl or .cat, 8-bit Windows text) for the lexer, and reports
 * how far reading has come as "ROSE_LOADER_PROGRESS" property changes, Integer percentages from
 * lower to upper (0..100 unless set).
 */
public class RoseLoader extends javax.swing.JComponent {
    private final String fileName;
    private final String text;
    private int pos;
    private int line = 1;
    private int lower = 0;
    private int upper = 100;
    private int percent = -1;

    public RoseLoader(String path) throws IOException {
        fileName = path;
        text = new String(Files.readAllBytes(new File(path).toPath()), "ISO-8859-1");
    }

    public void setLower(int percent) {
        lower = percent;
    }

    public void setUpper(int percent) {
        upper = percent;
    }

    public int getUpper() {
        return upper;
    }

    String getFileName() {
        return fileName;
    }

    int getLine() {
        return line;
    }

    int getPosition() {
        return pos;
    }

    /** Goes back to an earlier position (line counting is kept right). */
    void setPosition(int p) {
        for (int i = p; i < pos; i++)
            if (text.charAt(i) == '\n')
                line--;
        pos = p;
    }

    /** Next character, or -1 at the end. */
    int peek() {
        return pos < text.length() ? text.charAt(pos) : -1;
    }

    /** Character before the current one, or '\n' at the start of the file. */
    int previous() {
        return pos > 0 ? text.charAt(pos - 1) : '\n';
    }

    int read() {
        if (pos >= text.length())
            return -1;
        char c = text.charAt(pos++);
        if (c == '\n')
            line++;
        int p = lower + (int) ((long) (upper - lower) * pos / text.length());
        if (p > percent) {
            int old = percent;
            percent = p;
            firePropertyChange("ROSE_LOADER_PROGRESS", Integer.valueOf(old), Integer.valueOf(p));
        }
        return c;
    }

    String substring(int from, int to) {
        return text.substring(from, to);
    }
}
