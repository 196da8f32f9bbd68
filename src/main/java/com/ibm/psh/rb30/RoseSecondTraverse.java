package com.ibm.psh.rb30;

import com.ibm.psh.roseparser.RoseNode;

import java.util.Vector;

/**
 * Second pass over a parsed Rose unit: builds the model by handing each object and list, pre-order
 * and the root first, to RoseVisitorTNG. The visitor sets the strings, string sequences and values
 * of the objects it maps itself.
 */
public class RoseSecondTraverse {
    private RoseNode modelTree;
    private RoseVisitorTNG visitor;

    public RoseSecondTraverse(RoseNode modelTree) {
        this.modelTree = modelTree;
    }

    public void traverse(RoseVisitorTNG visitor) throws Exception {
        this.visitor = visitor;
        visitor.visitObject(modelTree);
        traverse(modelTree);
    }

    private void traverse(RoseNode node) throws Exception {
        Vector children = node.getNodes();
        for (int i = 0; i < children.size(); i++) {
            RoseNode child = (RoseNode) children.elementAt(i);
            if (child.getType() == 2) {
                visitor.visitObject(child);
                traverse(child);
            } else if (child.getType() == 3) {
                visitor.visitList(child);
                traverse(child);
            }
        }
    }
}
