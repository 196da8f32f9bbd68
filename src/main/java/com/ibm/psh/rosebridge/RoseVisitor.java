/*
 * Per-node callbacks RoseTraverse makes; each is empty, so subclasses override only the node kinds
 * they need.
 */
package com.ibm.psh.rosebridge;

import com.ibm.psh.roseparser.RoseNode;

public abstract class RoseVisitor {
   public void visitString (RoseNode node)        {}
   public void visitStringSeq (RoseNode node)     {}
   public void visitObject (RoseNode node) throws Exception {}
   public void visitList (RoseNode node)          {}
   public void visitValue (RoseNode node)         {}
}
