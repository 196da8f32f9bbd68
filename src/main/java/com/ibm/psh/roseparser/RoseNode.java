package com.ibm.psh.roseparser;

import java.util.Vector;

/**
 * One node of a Rose petal file: a key (the attribute name in the parent, "" for roots and list
 * elements), the raw value text, a type, a parent, the ordered children and a free slot for the
 * bridges' own ids.
 * Types: 0 scalar (raw text, quotes kept), 1 multi-line text (one type-0 child per "|" line),
 * 2 object (value is the header, e.g. Class "A"), 3 list (value is the list type), 4 value.
 */
public class RoseNode {
    static final int STRING = 0, STRING_SEQ = 1, OBJECT = 2, LIST = 3, VALUE = 4;

    /** Number of nodes created; the writer takes it from localCounter as the total for progress. */
    public static int counter;
    public int localCounter;

    private String key;
    private String value;
    private int type;
    private RoseNode parent;
    private Vector nodes = new Vector();
    private Object node;
    // Children were put in front (addNode(n, true)); the writer gives them back in reading order.
    boolean prepended;

    public RoseNode(String key, String value, int type) {
        this.key = key == null ? "" : key;
        this.value = value;
        this.type = type;
        counter++;
    }

    /** Appends the child, or puts it in front when first is true, and makes this node its parent. */
    public void addNode(RoseNode child, boolean first) {
        if (first) {
            nodes.insertElementAt(child, 0);
            prepended = true;
        } else
            nodes.addElement(child);
        child.parent = this;
    }

    /** Removes a direct child (the very object). */
    public void deleteNode(RoseNode child) {
        for (int i = 0; i < nodes.size(); i++)
            if (nodes.elementAt(i) == child) {
                nodes.removeElementAt(i);
                child.parent = null;
                return;
            }
    }

    /** First direct child with this key, or null. */
    public RoseNode findNodeWithKey(String key) {
        for (int i = 0; i < nodes.size(); i++) {
            RoseNode n = (RoseNode) nodes.elementAt(i);
            if (n.key.equals(key))
                return n;
        }
        return null;
    }

    /** First direct child with this value, or null. */
    public RoseNode findNodeWithValue(String value) {
        for (int i = 0; i < nodes.size(); i++) {
            RoseNode n = (RoseNode) nodes.elementAt(i);
            if (n.getValue().equals(value))
                return n;
        }
        return null;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public Vector getNodes() {
        return nodes;
    }

    public RoseNode getParent() {
        return parent;
    }

    public Object getNode() {
        return node;
    }

    public void setNode(Object node) {
        this.node = node;
    }

    /** Raw value of the child "quid" (quotes kept), or null. */
    public String getRoseId() {
        RoseNode n = findNodeWithKey("quid");
        return n == null ? null : n.getValue();
    }

    /** Raw value of the child "quidu" (quotes kept), or null. */
    public String getRoseRefId() {
        RoseNode n = findNodeWithKey("quidu");
        return n == null ? null : n.getValue();
    }
}
