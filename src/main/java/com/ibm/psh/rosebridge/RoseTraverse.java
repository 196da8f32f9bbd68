/*
 * Walks a parsed Rose tree and hands each node to a RoseVisitor according to its numeric type.
 * traverse does a full pass over the optional version tree and the model tree, then a link pass
 * over the model tree. traverse_2 does only the link pass, which RoseToModel runs on files it
 * re-parses. Either entry point must set the visitor before any helper runs.
 */
package com.ibm.psh.rosebridge;

import com.ibm.psh.roseparser.RoseNode;
import com.ibm.psh.roseparser.Util;

import java.util.Vector;

public class RoseTraverse {
   private static final String copyright = "Licensed Materials-Property of Example Software Ltd.\n" +
                                               "(C) Copyright Example Software Ltd. 1999-All Rights Reserved.\n" +
                                               "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                               "restricted by GSA ADP Schedule Contract with Example Software Ltd.";

   private RoseNode versionTree=null;
   private RoseNode modelTree=null;

   private RoseVisitor visitor;

   /**
    * Leaves versionTree null, so traverse walks only the model tree.
    */
   public RoseTraverse (RoseNode modelTree) {
      this.modelTree = modelTree;
   }
   public RoseTraverse (RoseNode vTree, RoseNode mTree) {
      versionTree = vTree;
      modelTree = mTree;
   }
   public void traverse (RoseVisitor visitor) throws Exception {
      this.visitor = visitor;
      if (versionTree != null) {
         traverseObject (versionTree);
      }
      traverseObject (modelTree);

      // for link import
      traverseLinkObject (modelTree);
   }
   public void traverse_2 (RoseVisitor visitor) throws Exception {
      // for relationship import
      this.visitor = visitor;
      traverseLinkObject (modelTree);
   }
   private void traverseString (RoseNode node) {
      visitor.visitString (node);
   }
   /**
    * The node is visited before its children, so the visitor always sees a parent first.
    */
   private void traverseObject (RoseNode node) throws Exception {
      visitor.visitObject (node);
      traverse (node);
   }
   /**
    * A node whose value gives no type from Util.getType is dropped along with its whole subtree.
    * An inheritance or association with no model element yet gets a full visit; any other typed
    * node, including an already mapped relationship, is only descended into.
    */
   private void traverseLinkObject (RoseNode node) throws Exception {
      String elemType = Util.getType (node.getValue());

      if (elemType != null) {
         boolean bSkip = true;

         // An inheritance or association not yet mapped to a model
         // element is visited again; anything else is descended into
         if (node.getNode() == null &&
            (elemType.equals("Inheritance_Relationship") || elemType.equals("Association"))) {
            traverseObject (node);
            bSkip = false;
         }

         if (bSkip) traverseLink (node);
      }
   }
   private void traverseList (RoseNode node) throws Exception {
      visitor.visitList (node);
      traverse (node);
   }
   private void traverseValue (RoseNode node) {
      visitor.visitValue (node);
   }
   private void traverseStringSeq (RoseNode node) {
      visitor.visitStringSeq (node);
   }
   /**
    * Type codes 0 string, 1 string sequence, 2 object, 3 list and 4 value choose the visitor call;
    * only objects and lists are descended into, and other codes are skipped.
    */
   private void traverse (RoseNode node) throws Exception {
      RoseNode nd = null;
      Vector nodeVec = node.getNodes();
      for (int i=0; i<nodeVec.size(); i++) {
         nd = (RoseNode)nodeVec.elementAt(i);
         if (nd.getType() == 0) {
            traverseString (nd);
         } else
         if (nd.getType() == 2) {
            traverseObject (nd);
         } else
         if (nd.getType() == 3) {
            traverseList (nd);
         } else
         if (nd.getType() == 1) {
            traverseStringSeq (nd);
         } else
         if (nd.getType() == 4) {
            traverseValue (nd);
         }
      }
   }
   /**
    * elemType is non-null here, since traverseLinkObject checks it first. Objects and lists
    * recurse, while strings and string sequences are visited only under an inheritance or
    * association.
    */
   private void traverseLink (RoseNode node) throws Exception {
      RoseNode nd = null;

      String elemType = Util.getType (node.getValue());
      Vector nodeVec = node.getNodes();
      for (int i=0; i<nodeVec.size(); i++) {
         nd = (RoseNode)nodeVec.elementAt(i);
         if (nd.getType() == 2) {
            traverseLinkObject (nd);
         }
         else
         if (nd.getType() == 3) {
            traverseLinkObject (nd);
         }
         else
         if (nd.getType() == 0 &&
            (elemType.equals("Inheritance_Relationship") || elemType.equals("Association"))) {
            traverseString (nd);
         }
         else
         if (nd.getType() == 1 &&
            (elemType.equals("Inheritance_Relationship") || elemType.equals("Association"))) {
            traverseStringSeq (nd);
         }
      }
   }
}
