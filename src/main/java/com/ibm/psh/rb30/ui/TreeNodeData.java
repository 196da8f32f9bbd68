/*
 * Holds one node of a tree: a type code, a display name, an optional Id and a Vector of child
 * nodes. Children are appended with addNode and looked up by name with findNodeWithName.
 */
package com.ibm.psh.rb30.ui;

import com.ibm.psh.xmi.Id;

import java.util.Vector;

class TreeNodeData {

	private static final String copyright = "Licensed Materials-Property of Acme\n" 
	+ "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" 
	+ "US Government Users Restricted Rights-Use, duplication or disclosure\n" 
	+ "restricted by GSA ADP Schedule Contract with Acme Corp.";

	// Types of tree nodes.
	//
	public static final int CLASS = 0;
	/**
	 * The constructors store nodeType as given, without checking that it is one of these codes.
	 */
	public static final int PACKAGE = 1;
	public static final int OBFILE = 2;
	public static final int OBMODULE = 3;
	public static final int OBINTERFACE = 4;
	public static final int OBIMPLEMENTATION = 5;
	public static final int OBKEY = 6;
	public static final int OBCOPYHELPER = 7;
	public static final int ROOT = 8;

	//
	// Member variables
	//
	protected Id id;
	private int type;
	private String name;
	private Vector nodes;

/**
 * The Id starts as null here and can be filled in later with setId.
 */
public TreeNodeData(int nodeType, String nodeName)
{
	type = nodeType;
	name = nodeName;
	id = null;
	nodes = new Vector();
}

public TreeNodeData(int nodeType, String nodeName, Id xmiId)
{
	type = nodeType;
	name = nodeName;
	id = xmiId;
	nodes = new Vector();
}

public void addNode(TreeNodeData newNode)
{
	nodes.addElement(newNode);
}

public Id getId()
{
	return id;
}

public void setId(Id xmiId)
{
	id = xmiId;
}

public int getType()
{
	return type;
}

public java.lang.String getName()
{
	return name;
}

/**
 * Returns the node's own child Vector, so changes made through it change this node's children.
 */
public Vector getNodes()
{
	return nodes;
}

/**
 * The loop does not stop at the first match, so with duplicate names the last matching child wins.
 * It returns null when no child matches.
 */
public TreeNodeData findNodeWithName(String nodeName)
{
	TreeNodeData foundNode = null;
	int i;

	for (i = 0; i < nodes.size(); i++) {
		TreeNodeData nodeData = (TreeNodeData)nodes.elementAt(i);
		
		if (nodeData.getName().equals(nodeName)) {
			foundNode = nodeData;
		}
	}
	return foundNode;
}
}
