/*
 * Holds one node of a tree of Rose units: a name, a quid, a plain file name and an absolute file
 * name, plus the child nodes added through addNode.
 */
package com.ibm.psh.rb30;

import java.util.Vector;

public class UnitTreeNode {

	private static final String copyright =
	"Licensed Materials-Property of Examplesoft\n" + 
	"(C) Copyright Examplesoft 1999-All Rights Reserved.\n" + 
	"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with Examplesoft.";

	private String name;
	private String quid;
	private String catFileName;
	private String catFileAbsoluteName;
	private Vector nodes;
	
	/**
	 * The absolute file name comes before the plain one here, the reverse of the field order;
	 * getFileName returns the absolute name and getFileNodeName returns the plain one.
	 */
	public UnitTreeNode(String name, String quid, String absoluteFileName, String fileName) {
		this.name = name;
		this.quid = quid;
		catFileName = fileName;
		catFileAbsoluteName = absoluteFileName;
		nodes = new Vector();
	}
	
	public String getFileName() {
		return catFileAbsoluteName;
	}

	public String getFileNodeName() {
		return catFileName;
	}

	public String getQUID() {
		return quid;
	}
	
	public String getName() {
		return name;
	}
	
	public void setFileName(String name) {
		catFileAbsoluteName = name;
	}
	
	public void setFileNodeName(String name) {
		catFileName = name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setQUID(String name) {
		quid = name;
	}
	
	public void addNode(UnitTreeNode node) {
		nodes.addElement(node);
	}
		
	/**
	 * Returns the internal vector itself, so changes a caller makes to it alter this node's
	 * children.
	 */
	public Vector getNodes() {
		return nodes;
	}
}
