/*
 * Stand-in for the maker's XML parser library (com.ibm.xml.parser): own small code on the JDK,
 * with only the members this project calls.
 */
package com.ibm.xml.parser;

import java.io.IOException;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.UserDataHandler;

/** A node of the tree: it knows its parent; a node without children. */
public abstract class Child implements Node {
    Parent parent;

    /** The text this node holds, for a parent that of all its descendants. */
    public abstract String getText();

    /** Writes this node; a negative level means no added line breaks or indentation. */
    abstract void print(XMLOut out, int level) throws IOException;

    public Node getParentNode() { return parent; }

    public Node getPreviousSibling() { return sibling(-1); }

    public Node getNextSibling() { return sibling(1); }

    private Node sibling(int d) {
        if (parent == null) return null;
        int i = parent.children.indexOf(this) + d;
        return i >= 0 && i < parent.children.size() ? parent.children.get(i) : null;
    }

    public String getNodeName() { return "#node"; }
    public short getNodeType() { return 0; }
    public String getNodeValue() { return null; }
    public void setNodeValue(String v) { throw unsupported(); }
    public NodeList getChildNodes() { throw unsupported(); }
    public Node getFirstChild() { return null; }
    public Node getLastChild() { return null; }
    public NamedNodeMap getAttributes() { return null; }
    public Document getOwnerDocument() { return null; }
    public Node insertBefore(Node n, Node ref) { throw hierarchy(); }
    public Node replaceChild(Node n, Node old) { throw hierarchy(); }
    public Node removeChild(Node old) { throw new DOMException(DOMException.NOT_FOUND_ERR, "not a child"); }
    public Node appendChild(Node n) { throw hierarchy(); }
    public boolean hasChildNodes() { return getFirstChild() != null; }
    public Node cloneNode(boolean deep) { throw unsupported(); }
    public void normalize() { }
    public boolean isSupported(String feature, String version) { return false; }
    public String getNamespaceURI() { return null; }
    public String getPrefix() { return null; }
    public void setPrefix(String prefix) { throw unsupported(); }
    public String getLocalName() { return null; }
    public boolean hasAttributes() { return false; }
    public String getBaseURI() { return null; }
    public short compareDocumentPosition(Node other) { throw unsupported(); }
    public String getTextContent() { return getText(); }
    public void setTextContent(String s) { throw unsupported(); }
    public boolean isSameNode(Node other) { return this == other; }
    public String lookupPrefix(String uri) { return null; }
    public boolean isDefaultNamespace(String uri) { return false; }
    public String lookupNamespaceURI(String prefix) { return null; }
    public boolean isEqualNode(Node other) { return this == other; }
    public Object getFeature(String feature, String version) { return null; }
    public Object setUserData(String key, Object data, UserDataHandler h) { throw unsupported(); }
    public Object getUserData(String key) { return null; }

    static DOMException unsupported() {
        return new DOMException(DOMException.NOT_SUPPORTED_ERR, "not supported");
    }

    private static DOMException hierarchy() {
        return new DOMException(DOMException.HIERARCHY_REQUEST_ERR, "this node has no children");
    }
}
