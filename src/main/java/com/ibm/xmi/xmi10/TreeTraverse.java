package com.ibm.xmi.xmi10;

import com.ibm.psh.xmi.Id;

import java.util.Vector;

/** 
 * This class is used to traverse the model.
 */
public class
TreeTraverse
{
 private final static String copyright = 
"Licensed Materials-Property of Example Vendor\n" +
"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";

/**
 * This is the visitor that subclasses call back for each node during traverse.
 */
protected       Visitor       visitor;
/**
 * Subclasses keep this as the path of ids from the root to the node being visited. getParents
 * returns this live Vector.
 */
protected       Vector        parents;

/**
 * This method constructs the object.
 *
 * @param visitor the visitor
 */
public
TreeTraverse (Visitor visitor)
  {
   this.visitor = visitor;
   this.parents = new Vector();
  }

/**
 * This method returns the visitor
 *
 * @return the visitor
 */
public Visitor
getVisitor ()
  {
   return (visitor);
  }

/**
 * This method returns the parents
 *
 * @return the parents
 */
public Vector
getParents ()
  {
   return (parents);
  }

/**
 * This method traverses the model; subclasses supply the order.
 *
 * @param id the current UID
 */
public void
traverse (Id id)
       throws Exception
  {
  }

} /* end TreeTraverse */
