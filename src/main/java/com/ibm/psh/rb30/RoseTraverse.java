package com.ibm.psh.rb30;

import com.ibm.psh.roseparser.RoseNode;
import com.ibm.psh.roseparser.Util;

import java.util.Vector;

/**
 * Walks a parsed Rose tree for RoseToModel: objects and lists pre-order, the root first. An object
 * the visitor maps to a new element has its strings, string sequences and values set by the
 * visitor itself (RoseVisitorDve.setProperty); those of the root and of objects it leaves as they
 * were are handed to the visitor here, and resolve to the nearest mapped node. Those of an
 * (object Attribute ...) are not: setPropertyAttributes reads them for the element above.
 */
public class RoseTraverse {
   private RoseNode modelTree;
   private RoseVisitor visitor;

   public RoseTraverse (RoseNode modelTree) {
      this.modelTree = modelTree;
   }

   public void traverse (RoseVisitor visitor) throws Exception {
      this.visitor = visitor;
      traverseObject (modelTree);
   }

   private void traverseObject (RoseNode node) throws Exception {
      Object before = node.getNode();
      visitor.visitObject (node);
      traverse (node, node.getNode() == before && !"Attribute".equals(Util.getType(node.getValue())));
   }

   private void traverse (RoseNode node, boolean withProperties) throws Exception {
      Vector nodeVec = node.getNodes();
      for (int i=0; i<nodeVec.size(); i++) {
         RoseNode nd = (RoseNode)nodeVec.elementAt(i);
         if (nd.getType() == 2) {
            traverseObject (nd);
         } else if (nd.getType() == 3) {
            visitor.visitList (nd);
            traverse (nd, false);
         } else if (withProperties && nd.getType() == 0) {
            visitor.visitString (nd);
         } else if (withProperties && nd.getType() == 1) {
            visitor.visitStringSeq (nd);
         } else if (withProperties && nd.getType() == 4) {
            visitor.visitValue (nd);
         }
      }
   }
}
