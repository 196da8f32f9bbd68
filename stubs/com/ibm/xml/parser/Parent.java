/*
 * Stand-in for the maker's XML parser library (com.ibm.xml.parser): own small code on the JDK,
 * with only the members this project calls.
 */
package com.ibm.xml.parser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import org.w3c.dom.DOMException;
import org.w3c.dom.Node;

/** A node with an ordered list of children. A node added here leaves its old parent first. */
public abstract class Parent extends Child {
    final List<Child> children = new ArrayList<Child>();

    public Node appendChild(Node newChild) {
        detach(newChild);
        return add(children.size(), newChild);
    }

    /** Same as appendChild. */
    public void addElement(Child c) {
        appendChild(c);
    }

    /** Inserts before refChild; a null refChild appends. */
    public Node insertBefore(Node newChild, Node refChild) {
        if (refChild == null) return appendChild(newChild);
        if (newChild == refChild) return newChild;
        detach(newChild);
        return add(indexOf(refChild), newChild);
    }

    /** Inserts directly after refChild; a null refChild appends. */
    public Node insertAfter(Node newChild, Node refChild) {
        if (refChild == null) return appendChild(newChild);
        if (newChild == refChild) return newChild;
        detach(newChild);
        return add(indexOf(refChild) + 1, newChild);
    }

    public Node removeChild(Node oldChild) {
        children.remove(indexOf(oldChild));
        ((Child) oldChild).parent = null;
        return oldChild;
    }

    public Node getFirstChild() {
        return children.isEmpty() ? null : children.get(0);
    }

    public Node getLastChild() {
        return children.isEmpty() ? null : children.get(children.size() - 1);
    }

    /** All children, text too, in order (a snapshot). */
    public Enumeration elements() {
        return Collections.enumeration(new ArrayList<Child>(children));
    }

    /** All children in order; empty, never null. */
    public Child[] getChildrenArray() {
        return children.toArray(new Child[0]);
    }

    public String getText() {
        StringBuilder sb = new StringBuilder();
        for (Child c : children) sb.append(c.getText());
        return sb.toString();
    }

    private int indexOf(Node n) {
        int i = children.indexOf(n);
        if (i < 0) throw new DOMException(DOMException.NOT_FOUND_ERR, "not a child");
        return i;
    }

    private static void detach(Node n) {
        Child c = (Child) n;
        if (c.parent != null) c.parent.removeChild(c);
    }

    private Node add(int index, Node n) {
        Child c = (Child) n;
        children.add(index, c);
        c.parent = this;
        return c;
    }
}
