package com.ibm.psh.roseparser;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Vector;

/**
 * Writes a version tree and a model tree as a Rose petal file: one key and value per line,
 * objects as written in their value, "|" lines for multi-line text, CRLF line ends. Reports
 * progress as "ROSE_WRITE_PROGRESS" property changes, Integer percentages from lower to upper
 * (0..100 unless set), counted against the model tree's localCounter, or its node count when
 * that is not set.
 */
public class RoseWriter extends javax.swing.JComponent {
    private static final String CRLF = "\r\n";

    private final String fileName;
    private final RoseNode versionTree;
    private final RoseNode modelTree;
    private int lower = 0;
    private int upper = 100;
    private Writer out;
    private boolean lineStart;
    private int written;
    private int total;
    private int percent;

    public RoseWriter(String fileName, RoseNode versionTree, RoseNode modelTree) {
        this.fileName = fileName;
        this.versionTree = versionTree;
        this.modelTree = modelTree;
    }

    public void setLower(int percent) {
        lower = percent;
    }

    public void setUpper(int percent) {
        upper = percent;
    }

    public void write() throws IOException {
        total = modelTree == null ? 0 : modelTree.localCounter;
        if (total <= 0)
            total = count(versionTree) + count(modelTree);
        written = 0;
        percent = lower;
        out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName), "ISO-8859-1"));
        try {
            lineStart = true;
            RoseNode[] roots = { versionTree, modelTree };
            for (int i = 0; i < roots.length; i++)
                if (roots[i] != null) {
                    if (!lineStart)
                        out.write(CRLF);
                    if (i > 0 && versionTree != null)
                        out.write(CRLF);
                    lineStart = false;
                    write(roots[i], 0);
                }
            if (!lineStart)
                out.write(CRLF);
        } finally {
            out.close();
        }
        progress(total);
    }

    private static int count(RoseNode node) {
        if (node == null)
            return 0;
        int n = 1;
        Vector v = node.getNodes();
        for (int i = 0; i < v.size(); i++)
            n += count((RoseNode) v.elementAt(i));
        return n;
    }

    private void progress(int done) {
        int p = total <= 0 ? upper : lower + (int) ((long) (upper - lower) * Math.min(done, total) / total);
        if (p != percent) {
            int old = percent;
            percent = p;
            firePropertyChange("ROSE_WRITE_PROGRESS", Integer.valueOf(old), Integer.valueOf(p));
        }
    }

    private void indent(int depth) throws IOException {
        for (int i = 0; i < depth; i++)
            out.write('\t');
    }

    /** Writes the value of node on the current line (multi-line text on the lines after it). */
    private void write(RoseNode node, int depth) throws IOException {
        progress(++written);
        Vector v = node.getNodes();
        int type = node.getType();
        if (type == RoseNode.STRING || (type == RoseNode.STRING_SEQ && v.size() == 0)) {
            String value = node.getValue();
            out.write(value.equals("") ? "\"\"" : value);
            return;
        }
        if (type == RoseNode.STRING_SEQ) {
            out.write(CRLF);
            for (int i = 0; i < v.size(); i++) {
                RoseNode line = (RoseNode) v.elementAt(node.prepended ? v.size() - 1 - i : i);
                progress(++written);
                out.write("|" + line.getValue() + CRLF);
            }
            lineStart = true;
            return;
        }
        String word = type == RoseNode.OBJECT ? "object" : type == RoseNode.LIST ? "list" : "value";
        out.write("(" + word + (node.getValue().equals("") ? "" : " " + node.getValue()));
        for (int i = 0; i < v.size(); i++) {
            RoseNode child = (RoseNode) v.elementAt(i);
            if (type == RoseNode.VALUE && child.getType() == RoseNode.STRING && !lineStart) {
                out.write(" ");
            } else {
                if (!lineStart)
                    out.write(CRLF);
                indent(depth + 1);
                if (type == RoseNode.OBJECT)
                    out.write(child.getKey() + " \t");
            }
            lineStart = false;
            write(child, depth + 1);
        }
        if (lineStart)
            indent(depth);
        out.write(")");
        lineStart = false;
    }
}
