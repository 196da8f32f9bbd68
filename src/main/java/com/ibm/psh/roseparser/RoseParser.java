package com.ibm.psh.roseparser;

import java.util.Vector;

/**
 * Reads a Rose petal file into RoseNode trees: the first object, (object Petal ...), is the version
 * tree, the next one the model tree ((object Design ...) in a .mdl file, (object Class_Category ...)
 * in a .cat unit).
 * With logicalViewOnly the model keeps only its logical view (the use case view, component view,
 * processes and default properties of a Design are dropped); with noPresentation the
 * logical_presentations (class diagrams) are dropped.
 * The lines of a multi-line text are put in front of each other (addNode(line, true)), so the last
 * line comes first among the children; the visitors prepend each line when they join them, which
 * gives the text back in reading order.
 */
public class RoseParser {
    private static final String[] NOT_LOGICAL = {
        "root_usecase_package", "root_subsystem", "process_structure", "properties" };

    private final RoseLexer lexer;
    private final boolean logicalViewOnly;
    private final boolean noPresentation;
    private RoseNode versionTree;
    private RoseNode modelTree;

    public RoseParser(RoseLexer lexer, boolean logicalViewOnly, boolean noPresentation) {
        this.lexer = lexer;
        this.logicalViewOnly = logicalViewOnly;
        this.noPresentation = noPresentation;
    }

    public RoseParser(RoseLexer lexer, boolean logicalViewOnly) {
        this(lexer, logicalViewOnly, false);
    }

    public RoseNode getVersionTree() {
        return versionTree;
    }

    public RoseNode getModelTree() {
        return modelTree;
    }

    /** Reads the whole file; a syntax error throws an exception naming the file and line. */
    public void parse() throws Exception {
        Vector roots = new Vector();
        while (lexer.peek().kind != RoseLexer.EOF) {
            RoseLexer.Token t = lexer.next();
            RoseLexer.Token w = lexer.next();
            if (t.kind != RoseLexer.LPAREN || w.kind != RoseLexer.WORD || !w.text.equals("object"))
                throw lexer.error(t.line, "\"(object\" expected");
            roots.addElement(object(""));
        }
        int i = 0;
        if (roots.size() > 0 && "Petal".equals(Util.getType(((RoseNode) roots.elementAt(0)).getValue())))
            versionTree = (RoseNode) roots.elementAt(i++);
        if (i >= roots.size())
            throw lexer.error(lexer.peek().line, "no model object");
        modelTree = (RoseNode) roots.elementAt(i);
        if (logicalViewOnly && "Design".equals(Util.getType(modelTree.getValue())))
            for (int k = 0; k < NOT_LOGICAL.length; k++) {
                RoseNode n;
                while ((n = modelTree.findNodeWithKey(NOT_LOGICAL[k])) != null)
                    modelTree.deleteNode(n);
            }
    }

    /** The rest of an object after "(object": class word, names and @n tags, then key value pairs. */
    private RoseNode object(String key) throws Exception {
        RoseLexer.Token t = lexer.next();
        if (t.kind != RoseLexer.WORD)
            throw lexer.error(t.line, "object kind expected");
        String header = t.text;
        while ((t = lexer.peek()).kind == RoseLexer.STRING || (t.kind == RoseLexer.WORD && t.text.startsWith("@")))
            header += " " + lexer.next().text;
        RoseNode node = new RoseNode(key, header, RoseNode.OBJECT);
        while ((t = lexer.next()).kind != RoseLexer.RPAREN) {
            if (t.kind != RoseLexer.WORD)
                throw lexer.error(t.line, t.kind == RoseLexer.EOF ? "\")\" missing at end of file" : "attribute name expected");
            RoseNode child = value(t.text);
            if (!(noPresentation && t.text.equals("logical_presentations")))
                node.addNode(child, false);
        }
        return node;
    }

    /** One value: scalar, "|" lines, object, list, value or tuple. */
    private RoseNode value(String key) throws Exception {
        RoseLexer.Token t = lexer.next();
        switch (t.kind) {
        case RoseLexer.WORD:
        case RoseLexer.STRING:
            return new RoseNode(key, t.text, RoseNode.STRING);
        case RoseLexer.BAR:
            RoseNode seq = new RoseNode(key, "", RoseNode.STRING_SEQ);
            seq.addNode(new RoseNode("", t.text, RoseNode.STRING), true);
            while (lexer.peek().kind == RoseLexer.BAR)
                seq.addNode(new RoseNode("", lexer.next().text, RoseNode.STRING), true);
            return seq;
        case RoseLexer.LPAREN:
            RoseLexer.Token w = lexer.peek();
            if (w.kind == RoseLexer.WORD && w.text.equals("object")) {
                lexer.next();
                return object(key);
            }
            if (w.kind == RoseLexer.WORD && (w.text.equals("list") || w.text.equals("value"))) {
                lexer.next();
                int type = w.text.equals("list") ? RoseNode.LIST : RoseNode.VALUE;
                String word = lexer.peek().kind == RoseLexer.WORD ? lexer.next().text : "";
                RoseNode node = new RoseNode(key, word, type);
                while (lexer.peek().kind != RoseLexer.RPAREN)
                    node.addNode(value(""), false);
                lexer.next();
                return node;
            }
            return new RoseNode(key, lexer.tuple(t.start), RoseNode.STRING);
        case RoseLexer.EOF:
            throw lexer.error(t.line, "\")\" missing at end of file");
        default:
            throw lexer.error(t.line, "value expected" + (key.equals("") ? "" : " for " + key));
        }
    }
}
