package com.ibm.psh.rb30.ui;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.HelpHandler;
import com.ibm.ivb.sguides.SGImageUtil;
import com.ibm.ivb.sguides.SmartGuidePage;
import com.ibm.psh.rb30.RoseBridge;
import com.ibm.psh.rb30.UMLToEOM;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UMLException;
import com.ibm.xml.parser.TXElement;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Treepage to display the logical view tree return by ObjectBuilder and to display UI representation
 * of an editable RationalRose .mdl tree.
 */

public class TreePage extends SmartGuidePage implements ItemListener, TreeCellRenderer, TreeSelectionListener {
	/**
	 * Set until pageSelected has run once.
	 */
	protected boolean bFirstTime = true;
	protected Id modelId;
	protected Hashtable uuid_obfileTable = new Hashtable(); 
	protected TreeNodeData rootData;
	protected JTree tree; 
	protected JTree tree2;
	protected Icon pkgIcon;
	protected Icon clsIcon; 
	protected Icon fileIcon; 
	protected Icon moduleIcon; 
	protected Icon interfaceIcon;
	protected Icon implIcon; 
	protected Icon keyIcon; 
	protected Icon copyIcon; 
	protected JComboBox projDirectoriesComboBox;
	protected UMLToEOM umlToEom;
	protected boolean bFromTreeSelection = true;
	protected DefaultMutableTreeNode root;
	protected DefaultMutableTreeNode root2;

	private static final String copyright = "Licensed Materials-Property of Examplesoft\n" +
	"(C) Copyright Examplesoft Inc. 1999-All Rights Reserved.\n" +
	"US Government Users Restricted Rights-Use, duplication or disclosure\n"+
	"restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

/**
 * This method creates the tree page.  It also sets the
 * drawing icons and displays the top page with the object tree.
 */

public TreePage(BridgeSmartGuide gui, String message, String theTitle) {
	Application app = Application.getApplication(RoseBridge.BRIDGE_APPKEY);

	pkgIcon = SGImageUtil.loadIcon(getClass(),"package.gif");
	clsIcon = SGImageUtil.loadIcon(getClass(),"class.gif");
	fileIcon = SGImageUtil.loadIcon(getClass(),"obfile.gif");
	moduleIcon = SGImageUtil.loadIcon(getClass(),"module.gif");
	interfaceIcon = SGImageUtil.loadIcon(getClass(),"interface.gif");
	implIcon = SGImageUtil.loadIcon(getClass(),"obimpl.gif");
	keyIcon = SGImageUtil.loadIcon(getClass(),"obkey.gif");
	copyIcon = SGImageUtil.loadIcon(getClass(),"obcopy.gif");
	setTitle(app.getString("R2OTITLE2"));
	setDescription(app.getString("R2OB_DESC2"));
	Icon icon = SGImageUtil.loadIcon(getClass(), "r2ob.gif");
	setIconMode(true);
	setIcon(icon);
	createContents();
}
/**
 * Create the contents of the tree page.
 */
public TreePage(BridgeSmartGuide gui, String theTitle) {
	Application app = Application.getApplication(RoseBridge.BRIDGE_APPKEY);

	pkgIcon = SGImageUtil.loadIcon(getClass(),"package.gif");
	clsIcon = SGImageUtil.loadIcon(getClass(),"class.gif");
	fileIcon = SGImageUtil.loadIcon(getClass(),"obfile.gif");
	moduleIcon = SGImageUtil.loadIcon(getClass(),"module.gif");
	interfaceIcon = SGImageUtil.loadIcon(getClass(),"interface.gif");
	implIcon = SGImageUtil.loadIcon(getClass(),"obimpl.gif");
	keyIcon = SGImageUtil.loadIcon(getClass(),"obkey.gif");
	copyIcon = SGImageUtil.loadIcon(getClass(),"obcopy.gif");
	setTitle(app.getString("R2OTITLE2"));
	setDescription(app.getString("R2OB_DESC2"));
	Icon icon = SGImageUtil.loadIcon(getClass(), "r2ob.gif");
	setIconMode(true);
	setIcon(icon);
	createContents();
}
public void createContents() {
	Application app = Application.getApplication(RoseBridge.BRIDGE_APPKEY);

	JPanel tPage = new JPanel(new BorderLayout());

	// Tree header
	JPanel treeHeader = new JPanel(new GridLayout(1, 2));
	JLabel hd1 = new JLabel (app.getString("ROSE_MODEL"));
	JLabel hd2 = new JLabel (app.getString("OB_PROJECT"));
	treeHeader.add(hd1); 
	treeHeader.add(hd2); 
	tPage.add(treeHeader, BorderLayout.NORTH);
    
	// Create content for top
	JPanel topPage = new JPanel(new GridLayout(1, 2));

	// create the root mdl tree
	// Add Logical View in Model
	// type 1 is a package node
	rootData = new TreeNodeData(TreeNodeData.PACKAGE, app.getString("LOGICAL_VIEW"));
	// The root node holds its own TreeNodeData with the same name; rootData itself is never put in
	// the tree.
	TreeNodeData rootData0 = new TreeNodeData(TreeNodeData.PACKAGE, rootData.getName());
	root = new DefaultMutableTreeNode(rootData0);
	// create tree	
	tree = new JTree(root);
	// create the cell renderer for the mdl tree
	tree.setCellRenderer(this);
	tree.addTreeSelectionListener(this);
	JScrollPane scrollpane = new JScrollPane(tree);
	topPage.add(scrollpane); 
	// Can only select one
	tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

	// create OB project tree and combobox
	JPanel rightPane = new JPanel(new BorderLayout());
	projDirectoriesComboBox = new JComboBox();
	projDirectoriesComboBox.addItemListener(this);
	TreeNodeData root2Data0 = new TreeNodeData(TreeNodeData.PACKAGE, app.getString("USER_DEFINED_BO"));
	root2 = new DefaultMutableTreeNode(root2Data0);
	// create tree	
	tree2 = new JTree(root2);
	// Can only select one
	tree2.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	tree2.setCellRenderer(this);
	JScrollPane scrollpane2 = new JScrollPane(tree2);
	rightPane.add(projDirectoriesComboBox,BorderLayout.NORTH);
	rightPane.add(scrollpane2,BorderLayout.CENTER);

	topPage.add(rightPane); 

	tPage.add(topPage, BorderLayout.CENTER);

	// Set panel on page
	setClient(tPage);
	// The page counts as complete from creation, before pageSelected has loaded anything.
	setPageComplete(true);
}

/**
 * This method loads the selected model for display in the tree.
 */
public void pageSelected() {
	if (bFirstTime) {
		Application app = Application.getApplication(RoseBridge.BRIDGE_APPKEY);
		BridgeSmartGuide smartGuide = (BridgeSmartGuide)getSmartGuide();
		smartGuide.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// When a Rose model is already being loaded, the id comes from the smart guide and neither
		// tree nor combo box is filled here.
		if (smartGuide.isLoadingRoseModel()) {
			modelId = smartGuide.getModelIdFromTreePage();
		} else {
			try {
				modelId = smartGuide.loadMdl(smartGuide.dataPage.getInputInfo(), smartGuide.dataPage.getVirtualPath());
				displayRoseTree(modelId);
				umlToEom = smartGuide.callUMLToEOM(modelId);
				fillInProjectName();
			} catch (Exception ex) {
				// The second argument is read as the message type; YES_OPTION has the same value,
				// 0, as ERROR_MESSAGE, so the dialog shows as an error. The dialog is modal, so
				// dispose runs once the user closes it.
				JDialog dialog = (JDialog)(new JOptionPane(
									new StringBuffer(String.valueOf(app.getString("EXCEPTION_MESSAGE"))).append(ex.toString()).toString()
									, JOptionPane.YES_OPTION)).createDialog(smartGuide, app.getString("OBJECT_BUILDER"));
				dialog.show();
				dialog.dispose();
			}
		}
		((TreeNodeData) root.getUserObject()).setId(modelId);
		// Cleared even after a failure, so the model is loaded only on the first visit to this
		// page.
		bFirstTime = false;
		smartGuide.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
}

/**
 * display a tree representing an editable RationalRose .mdl tree.
 * @parm Id mid, id for the top package.
 */
public void displayRoseTree(Id mid) {
	// add the packages of the model with their classes
	findPackageAndClass(mid, root);
	// add the classes found directly in the model
	findClass(mid, root);
	tree.expandRow(0);
}
/**
 * display a tre representing the other directories from rose
 * @parm Id id, whose structure we will represent
 */
public void displayObTree(Id id) {
	try {
		// remove all nodes underneath
		root2.removeAllChildren();
		((DefaultTreeModel) tree2.getModel()).reload(root2);
		// Get project name for root
		String projName=null;
		// Only packages and the model map to a project: a package by its own project name, the
		// model by the output path. For any other type the right tree keeps just its root.
		if (id.getType() == Type.PACKAGE) {
			projName=umlToEom.getProjectName(id);
		} else if (id.getType() == Type.MODEL) {
			BridgeSmartGuide smartGuide = (BridgeSmartGuide)getSmartGuide();
			projName=smartGuide.dataPage.getOutputInfo();
		}
		if (projName != null) {
			projDirectoriesComboBox.setSelectedItem(projName);
			Vector directoryInfo = umlToEom.getProjectContent(projName);
			for(int i=0; i<directoryInfo.size(); i++) {
				TXElement directoryObtElement = (TXElement)(directoryInfo.elementAt(i));
				// add the objectbuilder elements built for this directory
				findOBChildren(directoryObtElement, root2);
			}
		}
        tree2.expandRow(0);
	}
	catch (Exception ex) {
		// let's pass
		return;
	}

}
/** 
 * Goes through a TXElement representing a project and find all OB elements that
 * relates to it underneath that tree directory.
 * @parm TXElement dirObtElement.
 * @parm DefaultMutableTreeNode treeNode.
 */
public void findOBChildren(TXElement dirObtElement, DefaultMutableTreeNode treeNode) throws Exception {
	// Process OF all OBFiles elements for module created in that directory
	DefaultMutableTreeNode dirTree = treeNode;
	// create all oberbuilder elements
	dirObtElement.getAttribute("Name");
	// An element whose UUID has no matching id gets no node.
	Id id = umlToEom.getIdforUUID(UMLToEOM.getUUID(dirObtElement));
	if (id != null) {
		// type 2 is an OB file node
		TreeNodeData dirData = new TreeNodeData(TreeNodeData.OBFILE, id.get(Property.NAME));
		dirTree = new DefaultMutableTreeNode(dirData);
		treeNode.add(dirTree);
	}
	// Do all elements existing underneath directories (obmodule) followed by all
	// elements in no directories. 
	TXElement[] allObElements = dirObtElement.searchChildrenAll("Module");
	for (int i=0; allObElements != null && i < allObElements.length; i++) {
		DefaultMutableTreeNode obDirTree = dirTree;
		TXElement moduleElement = allObElements[i];
		moduleElement.getAttribute("Name");
		id = umlToEom.getIdforUUID(UMLToEOM.getUUID(allObElements[i]));
		if ( id != null) {
			// type 3 is a module node
			TreeNodeData obDirData = new TreeNodeData(TreeNodeData.OBMODULE, id.get(Property.NAME));
			obDirTree = new DefaultMutableTreeNode(obDirData);
			dirTree.add(obDirTree);
		}

		TXElement[] interfaceElements_base = moduleElement.searchChildrenAll("Interface");
		for (int ii=0; interfaceElements_base != null && ii < interfaceElements_base.length; ii++) {
			TXElement interfaceElement = interfaceElements_base[ii];
			interfaceElement.getAttribute("Name");
			id = umlToEom.getIdforUUID(UMLToEOM.getUUID(interfaceElements_base[ii]));
			if ( id != null ) {
				// type 4 is an interface node
				TreeNodeData interfaceData = new TreeNodeData(TreeNodeData.OBINTERFACE, id.get(Property.NAME));
				DefaultMutableTreeNode interfaceNode = new DefaultMutableTreeNode(interfaceData);
				obDirTree.add(interfaceNode);
			}
				
		}
	}
	TXElement[] interfaceElements = dirObtElement.searchChildrenAll("Interface");
	for (int i=0; interfaceElements != null && i < interfaceElements.length; i++) {
		TXElement interfaceElement = interfaceElements[i];
		interfaceElement.getAttribute("Name");
		id = umlToEom.getIdforUUID(UMLToEOM.getUUID(interfaceElements[i]));
		if ( id != null) {
			TreeNodeData interfaceData = new TreeNodeData(TreeNodeData.OBINTERFACE, id.get(Property.NAME));
			DefaultMutableTreeNode interfaceNode = new DefaultMutableTreeNode(interfaceData);
			dirTree.add(interfaceNode);
		}
	}
}
/** 
 * Fill in the project names for the combo box: the output path first, then
 * the project name of every package of the model.
 */
public void fillInProjectName() throws Exception {
	// Holds the names already added to the combo box, used to skip duplicates.
	Vector projectNames = new Vector();
	BridgeSmartGuide smartGuide = (BridgeSmartGuide)getSmartGuide();
	String outputPath = smartGuide.dataPage.getOutputInfo();
	projDirectoriesComboBox.addItem(outputPath);
	projectNames.addElement(outputPath);
	// The output path is stored first, so a package whose project name equals it is dropped as a
	// duplicate. Example: output path O and packages named to projects A, A, no name, B give the
	// combo box O, A, B.
	Vector paths = modelId.get(Type.PACKAGE, true);
	for (int i=0; (paths != null) && i<paths.size(); i++) {
		Id pathId = (Id)paths.elementAt(i);
		String projectName1 = umlToEom.getProjectName(pathId);
		// Skip null and duplicate project names
		if (projectName1 != null && !projectNames.contains(projectName1)) {
			projDirectoriesComboBox.addItem(projectName1);
			projectNames.addElement(projectName1);
		}
	}
}
/**
 * Goes through the model and find all the classes from all the packages.
 * @parm Id mid, element whose packages are searched.
 * @parm DefaultMutableTreeNode atom, node receiving the package nodes.
 */
public void findPackageAndClass(Id mid, DefaultMutableTreeNode atom) {
	DefaultMutableTreeNode tree1 = null;
	try {
		Vector vpack = mid.get(Type.PACKAGE, false);
		if (vpack != null) {
			for (int i=0; i<vpack.size(); i++) {
				Id idit = (Id)vpack.elementAt(i);
				String lname = idit.get(Property.NAME);
				// The package named IDL_DATATYPE is left out together with all its classes and
				// subpackages.
				if (!(lname.equals("IDL_DATATYPE")))
				{	
					TreeNodeData rootData0 = new TreeNodeData(TreeNodeData.PACKAGE, lname, idit);
					tree1 = new DefaultMutableTreeNode(rootData0);
					atom.add(tree1);
					// A package's classes are added before its subpackages, and the recursion goes
					// as deep as the package nesting.
					findClass(idit, tree1);
					findPackageAndClass(idit, tree1);
				}
			}
		}
	} 
	catch (UMLException e) {
		// A failure leaves the nodes already added in place.
		e.printStackTrace();
	}

}
/**
 * Appends a node for each class of the given element.
 * @parm Id mid, element whose classes are searched.
 * @parm DefaultMutableTreeNode atom, node receiving the class nodes.
 */
public void findClass(Id mid, DefaultMutableTreeNode atom) {
	DefaultMutableTreeNode tree1 = null;
	try {
		Vector vpack = mid.get(Type.CLASS, false);
		if (vpack != null && vpack.size() > 0) {
			for (int i=0; i<vpack.size(); i++) {
				Id idit = (Id)vpack.elementAt(i);
				String lname = idit.get(Property.NAME);
				// type 0 is a class node
				TreeNodeData rootData0 = new TreeNodeData(TreeNodeData.CLASS, lname, idit);
				tree1 = new DefaultMutableTreeNode(rootData0);
				atom.add(tree1);
			}
		}
	} 
	catch (UMLException e) {
		e.printStackTrace();
	}
}
public Id getModelId() {
	return modelId;
}
/**
 * Node types: 0 class, 1 package, 2 OB file, 3 module, 4 interface,
 * 5 implementation, 6 key, 7 copy.
 */
public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
	Component c;
	Object obj = ((DefaultMutableTreeNode) value).getUserObject();
	JLabel temp=null;
	// tree2 has no selection listener; only the model tree drives updates of the other tree.
	if (tree == tree2) {
		temp = new JLabel(" ");
		if (obj instanceof TreeNodeData) {
			TreeNodeData treeData = (TreeNodeData) obj;
			temp = new JLabel(treeData.getName());
			if (treeData.getType() == TreeNodeData.PACKAGE) {
				temp.setIcon(pkgIcon);
			} else if (treeData.getType() == TreeNodeData.CLASS) {
				temp.setIcon(clsIcon);
			} else if (treeData.getType() == TreeNodeData.OBFILE) {
				temp.setIcon(fileIcon);
			} else if (treeData.getType() == TreeNodeData.OBMODULE) {
				temp.setIcon(moduleIcon);
			} else if (treeData.getType() == TreeNodeData.OBINTERFACE) {
				temp.setIcon(interfaceIcon);
			} else if (treeData.getType() == TreeNodeData.OBIMPLEMENTATION) {
				temp.setIcon(implIcon);
			} else if (treeData.getType() == TreeNodeData.OBKEY) {
				temp.setIcon(keyIcon);
			} else if (treeData.getType() == TreeNodeData.OBCOPYHELPER) {
				temp.setIcon(copyIcon);
			}
		}
		return temp;
	} else {
		c = null;
		if (obj instanceof TreeNodeData) {
			TreeNodeData treeData = (TreeNodeData) obj;
			c = new TreeLabel(treeData.getName());
			if (treeData.getType() == TreeNodeData.PACKAGE) {
				((TreeLabel)c).setIcon(pkgIcon);
			} else if (treeData.getType() == TreeNodeData.CLASS) {
				((TreeLabel)c).setIcon(clsIcon);
			} else if (treeData.getType() == TreeNodeData.OBFILE) {
				((TreeLabel)c).setIcon(fileIcon);
			} else if (treeData.getType() == TreeNodeData.OBMODULE) {
				((TreeLabel)c).setIcon(moduleIcon);
			} else if (treeData.getType() == TreeNodeData.OBINTERFACE) {
				((TreeLabel)c).setIcon(interfaceIcon);
			} else if (treeData.getType() == TreeNodeData.OBIMPLEMENTATION) {
				((TreeLabel)c).setIcon(implIcon);
			} else if (treeData.getType() == TreeNodeData.OBKEY) {
				((TreeLabel)c).setIcon(keyIcon);
			} else if (treeData.getType() == TreeNodeData.OBCOPYHELPER) {
				((TreeLabel)c).setIcon(copyIcon);
			}
		} else {
			c = new TreeLabel(" ");
		}

		((TreeLabel) c).setSelected(selected);
		return c;
	}
}

/**
 * Returns the names of the selected nodes, which is at most one because the tree allows single
 * selection only; the vector is empty when nothing is selected.
 */
public Vector getSelectedTreeNode() {
	System.out.println("========= getSelectedTreeNode =========");
	Vector selectedElem = new Vector();
	TreeSelectionModel selModel=tree.getSelectionModel();
	if (!selModel.isSelectionEmpty()) {
		TreePath paths[]=selModel.getSelectionPaths();
		if (paths != null && paths.length >0) {
			for(int i=0; i<paths.length; i++) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) paths[i].getLastPathComponent();
				TreeNodeData obj = (TreeNodeData) node.getUserObject();
				System.out.println(" ===== getName = " + obj.getName());
				selectedElem.addElement(obj.getName());
			}
		}
	}
	 return selectedElem;
}

public void valueChanged(TreeSelectionEvent e)
{
	TreePath[] paths =e.getPaths();
	DefaultMutableTreeNode node = (DefaultMutableTreeNode) paths[0].getLastPathComponent();
	TreeNodeData obj = (TreeNodeData) node.getUserObject();
	Id id = obj.getId();
	// Class nodes and nodes without an id leave the right tree unchanged.
	if (id != null && (id.getType() == Type.PACKAGE || id.getType() == Type.MODEL)) {
		// bFromTreeSelection is set before displayObTree so that the setSelectedItem call there,
		// which fires itemStateChanged, is taken as coming from the tree and does not select a
		// node back in the left tree.
		bFromTreeSelection=true;
		// You select a Package.. it's time to update the other tree
		displayObTree(id);
		bFromTreeSelection=false;
	}
}
public void itemStateChanged(ItemEvent e) {
	ItemSelectable selectable = e.getItemSelectable();
	Application.getApplication(RoseBridge.BRIDGE_APPKEY);
	if (e.getStateChange() == ItemEvent.SELECTED) {
		if ( selectable == projDirectoriesComboBox) {
			BridgeSmartGuide smartGuide = (BridgeSmartGuide)getSmartGuide();
			// Select a project on the combobox.. display it on the tree
			if (bFromTreeSelection == false) {
				// it's the combobox that starts the event, let's get name
				String projName = (String) projDirectoriesComboBox.getSelectedItem();
				DefaultMutableTreeNode treeForProject =null;
				String outputName = smartGuide.dataPage.getOutputInfo();
				// The output path stands for the whole model, so it maps to the root node; any
				// other name is looked up among the package nodes below it.
				if (projName.equals(outputName))
					treeForProject=root;
				else
					treeForProject = findTreePackageByProjectName(projName, root);
				// Select it on the tree if I can find the corresponding package
				// in the first tree
				if (treeForProject != null) {
					// Selecting the node fires valueChanged, which rebuilds the right tree for
					// that package or model.
					tree.setSelectionPath(new TreePath(treeForProject.getPath()));
				}
				bFromTreeSelection = false;
			} else {
				bFromTreeSelection =false;
			}
		}
	}
}
/*
 * Find the tree node representing a package that corresponds to
 * the name of the project defined in a given node.
 */
public DefaultMutableTreeNode findTreePackageByProjectName(String projectName, DefaultMutableTreeNode treePackageRoot) 
{
	// find by searching through treePackageRoot.... 
	DefaultMutableTreeNode nodeFound = null;
	Enumeration children = treePackageRoot.children();
	if (children != null) {
		while (children.hasMoreElements() && nodeFound == null) {
			DefaultMutableTreeNode nextNode = (DefaultMutableTreeNode) children.nextElement();
			if (nextNode != null) {
				Object nextObj = nextNode.getUserObject();
				if (nextObj != null && (nextObj instanceof TreeNodeData)) {
					TreeNodeData nextTreeNode = (TreeNodeData) nextObj;
					// Only verify data in package nodes
					if (nextTreeNode.getType() == TreeNodeData.PACKAGE) {
						Id id = nextTreeNode.getId();
						try {
							 if (projectName.equals(umlToEom.getProjectName(id))) {
							 	nodeFound = nextNode;
								// we're going to break
								 break;
							 }
						}
						catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				// Recursive magic 
				nodeFound = findTreePackageByProjectName(projectName, nextNode);
			}
		}
	}
	return nodeFound;
}
/**
 * This method removes children nodes underneath a treeNodeData
 * @param treeNodeData 
 */
public void removeChildrenOn(TreeNodeData f) {
	Vector childNodes = new Vector();
	for (Enumeration e = root2.children(); e.hasMoreElements();) {
		childNodes.addElement(e.nextElement());
	}
	Enumeration children = childNodes.elements();
	Vector nodesFiltered = f.getNodes();
	if (children != null) {
		while (children.hasMoreElements()) {
			DefaultMutableTreeNode n = (DefaultMutableTreeNode) children.nextElement();
			TreeNodeData obj1 = (TreeNodeData) n.getUserObject();
			if (nodesFiltered != null && nodesFiltered.size() >0) {
				Enumeration elems = nodesFiltered.elements();
				boolean found=false;
				while (elems.hasMoreElements() && !found) {
					TreeNodeData nextElem = (TreeNodeData)elems.nextElement();
					if (nextElem.getName().equals(obj1.getName())) {
						root2.remove(n);
						found=true;
					}
				}
			}
		}
		((DefaultTreeModel) tree2.getModel()).reload(root2);
	}
}
/**
 * This method displays children DefaultMutableTreeNode to a position existing
 * in a TreeNodeData object
 * @param treeNodeData, defaultmutabletreenode 
 */
public void displayChildren(TreeNodeData f, DefaultMutableTreeNode node_to_display) {
	Vector nodes = f.getNodes();
	if (nodes != null && nodes.size() >0) {
		Enumeration elems = nodes.elements();
		while (elems.hasMoreElements()) {
			TreeNodeData nextElem = (TreeNodeData)elems.nextElement();
			DefaultMutableTreeNode finalNode = new DefaultMutableTreeNode(nextElem);
			node_to_display.add(finalNode);
			displayChildren(nextElem, finalNode);
		}
	}
}
public void displayHelp(){
   Application app = Application.getApplication("RoseBridge");
   HelpHandler helpHandler = app.getHelpHandler();
   System.out.println(" URL = "+helpHandler.getURLName("HELP_ROSEBRIDGE_ASC_PAGE"));
   helpHandler.showURL(helpHandler.getURLName("HELP_ROSEBRIDGE_ASC_PAGE"));
}

}
