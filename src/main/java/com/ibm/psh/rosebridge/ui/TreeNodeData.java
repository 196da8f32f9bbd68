/*
 * Holds one node of a tree built from model data: an integer kind taken from the constants below,
 * a name, and child nodes kept in insertion order.
 */
package com.ibm.psh.rosebridge.ui;

import java.util.Vector;

class TreeNodeData
{
	private static final String copyright = "Licensed Materials-Property of Example Vendor\n" +
											"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
											"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
											"restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * The kinds are plain ints with no range check in the constructor; ROOT marks the top node.
	 */
	public final static int CLASS = 0;
	public final static int PACKAGE = 1;
	public final static int OBFILE = 2;
	public final static int OBMODULE = 3;
	public final static int OBINTERFACE = 4;
	public final static int OBIMPLEMENTATION = 5;
	public final static int OBKEY = 6;
	public final static int OBCOPYHELPER = 7;
	public final static int ROOT = 8;
  	private int type;
  	private String name;
  	private Vector nodes;

	public TreeNodeData(int type, String name)
	{
	    this.type = type;
	    this.name = name;
	    this.nodes = new Vector();
	}

  	public int getType()
  	{
  		return type;
  	}

  	public String getName()
  	{
  		return name;
  	}

  	public Vector getNodes()
  	{
  		return nodes;
  	}

  	/**
  	 * The loop scans every child without stopping early, so with duplicate names the last match
  	 * wins. It returns null when nothing matches, and a child with a null name throws.
  	 */
  	public TreeNodeData findNodeWithName(String name)
  	{
  	    TreeNodeData returnValue = null;

  	    for (int i=0; i<nodes.size(); i++)
  	    	if (((TreeNodeData)nodes.elementAt(i)).getName().equals(name))
  	    		returnValue = (TreeNodeData)nodes.elementAt(i);

  	    return returnValue;
  	}

  	public void addNode(TreeNodeData node)
  	{
  	    // Duplicate names are not checked, so findNodeWithName can match more than one child.
  	    nodes.addElement(node);
  	}
}
