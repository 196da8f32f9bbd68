/*
 * Stand-in for the maker's XML parser library (com.ibm.xml.parser): own small code on the JDK,
 * with only the members this project calls.
 */
package com.ibm.xml.parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** An element: a tag name, attributes in the order they were set, and children. */
public class TXElement extends Parent {
    private final String tagName;
    private final List<TXAttribute> attributes = new ArrayList<TXAttribute>();

    public TXElement(String tagName) {
        this.tagName = tagName;
    }

    public String getTagName() { return tagName; }

    public String getNodeName() { return tagName; }

    public short getNodeType() { return ELEMENT_NODE; }

    /** The attribute's value, or null when the element has no such attribute. */
    public String getAttribute(String name) {
        TXAttribute a = find(name);
        return a == null ? null : a.getValue();
    }

    /** Replaces the value in place, or adds the attribute at the end; null is kept as "". */
    public void setAttribute(String name, String value) {
        if (value == null) value = "";
        TXAttribute a = find(name);
        if (a == null) attributes.add(new TXAttribute(name, value));
        else a.setValue(value);
    }

    public boolean hasAttributes() { return !attributes.isEmpty(); }

    /** The attributes in order; empty, never null. */
    public TXAttribute[] getAttributeArray() {
        return attributes.toArray(new TXAttribute[0]);
    }

    /** The first child element with this tag, or null. */
    public TXElement getElementNamed(String name) {
        for (Child c : children)
            if (c instanceof TXElement && ((TXElement) c).tagName.equals(name)) return (TXElement) c;
        return null;
    }

    /** All child elements with this tag, in order; empty, never null. */
    public TXElement[] searchChildrenAll(String name) {
        List<TXElement> found = new ArrayList<TXElement>();
        for (Child c : children)
            if (c instanceof TXElement && ((TXElement) c).tagName.equals(name)) found.add((TXElement) c);
        return found.toArray(new TXElement[0]);
    }

    /** The first descendant element (this one left out) with this tag, depth first, or null. */
    public TXElement searchDescendants(String name) {
        for (Child c : children) {
            if (!(c instanceof TXElement)) continue;
            TXElement e = (TXElement) c;
            if (e.tagName.equals(name)) return e;
            e = e.searchDescendants(name);
            if (e != null) return e;
        }
        return null;
    }

    private TXAttribute find(String name) {
        for (TXAttribute a : attributes)
            if (a.getName().equals(name)) return a;
        return null;
    }

    /** Only element children: one a line, indented; any text child: content as it stands. */
    void print(XMLOut out, int level) throws IOException {
        out.write("<" + tagName);
        for (TXAttribute a : attributes)
            out.write(" " + a.getName() + "=\"" + out.escape(a.getValue(), XMLOut.ATTR) + "\"");
        if (children.isEmpty()) {
            out.write("/>");
            return;
        }
        out.write(">");
        boolean inline = level < 0;
        for (Child c : children)
            if (!(c instanceof TXElement)) inline = true;
        for (Child c : children) {
            if (!inline) out.newLine(level + 1);
            c.print(out, inline ? -1 : level + 1);
        }
        if (!inline) out.newLine(level);
        out.write("</" + tagName + ">");
    }
}
