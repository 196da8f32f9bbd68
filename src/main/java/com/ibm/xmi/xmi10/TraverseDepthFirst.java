package com.ibm.xmi.xmi10;

import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Type;

import java.util.Vector;

/** 
 * This class visits the model in a depth first fashion.
 */
public class
TraverseDepthFirst
       extends TreeTraverse
{
 private final static String copyright = 
"Licensed Materials-Property of Example Vendor\n" +
"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";

/**
 * This method constructs the object.
 *
 * @param visitor the visitor
 */
public
TraverseDepthFirst (Visitor visitor)
  {
   super(visitor);
  }

/**
 * This method traverses the model in depth first order.
 *
 * @param id the current UID
 */
public void
traverse (Id id)
       throws Exception
  {
   // acceptPre runs before id is pushed, so at that point parents holds only the ancestors. During
   // the children's visits it also holds id.
   visitor.acceptPre(id);
   parents.addElement(id);
   Vector children = id.get(Type.ALL,false);
   if (children!=null) for(int i=0; i<children.size(); i++)
   {
     Id c = (Id)children.elementAt(i);
     traverse(c);
  }
  // id is popped before acceptPost, which therefore sees the same parents as acceptPre did.
  // Recursion depth equals the depth of the tree.
  parents.removeElement(id);
  visitor.acceptPost(id);
 }

} /* end TraverseDepthFirst */
