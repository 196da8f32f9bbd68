/*
 * Builds a wizard page that shows a loaded model as two side-by-side trees. The constructor loads
 * the model, or reuses one already loaded, then walks its top-level classes and packages into a
 * TreeNodeData hierarchy under rootData. In that hierarchy each class becomes file, optional
 * module and interface nodes, and the interface can carry implementation, key and copy-helper
 * children depending on DVE attribute values. The left tree shows only the first level of that
 * hierarchy. Selecting nodes there copies their subtrees into the right tree and marks the page
 * complete. uuid_obfileTable lets file nodes made for Rose classes be reused for ObjectBuilder
 * classes processed later.
 */
package com.ibm.psh.rosebridge.ui;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.HelpHandler;
import com.ibm.ivb.sguides.SGImageUtil;
import com.ibm.ivb.sguides.SmartGuidePage;
import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Parm;
import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;
import com.ibm.psh.rosebridge.DveElements;
import com.ibm.psh.rosebridge.RoseBridge;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Acts as its own renderer for both trees and as the selection listener of the left tree, so all
 * rendering and selection logic lives on this page object.
 */
public class TreePage extends SmartGuidePage implements TreeCellRenderer, TreeSelectionListener {
  private static final java.lang.String copyright = "Licensed Materials-Property of Example Corp.\n" +
    "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Example Corp.";
    
  protected Id modelId;
  protected JavaAPI api;
  /**
   * Maps the uuid property of a BOFile data object to the OBFILE node built for it. mapRoseClass
   * writes it only when such an object is found, and a later put with the same uuid replaces the
   * earlier node. mapOBClass reads it to attach classes to an existing file node instead of
   * creating a new one.
   */
  protected Hashtable uuid_obfileTable=new Hashtable();
  
  /**
   * Holds the whole built hierarchy; only its direct children reach the left tree, and deeper
   * levels are shown in tree2 on selection.
   */
  protected TreeNodeData rootData;
  /**
   * tree is the left, multi-select tree of top-level nodes; tree2 is the right tree showing the
   * subtrees of the current selection. Both stay null until createContents runs.
   */
  protected JTree tree,tree2;
  /**
   * Loaded once in the constructor and shared by every renderer call, which picks one per
   * TreeNodeData type.
   */
  protected Icon pkgIcon,clsIcon,fileIcon,moduleIcon,interfaceIcon,implIcon,keyIcon,copyIcon;
  protected DefaultMutableTreeNode root,root2;
  
  
  
  /**
   * Steps run in a fixed order: look and feel, icons, title, model load, hierarchy build, then
   * widgets. createContents needs rootData already filled, and the traversal methods need the api
   * field already set.
   */
  public TreePage(BridgeSmartGuide guide, java.lang.String filePath, java.lang.String fileName, java.lang.String dir){
    super();
    
    Application application=Application.getApplication(RoseBridge.BRIDGE_APPKEY);

    //-------------------------------------- set L&F
    try {
      // Sets the look and feel for the whole process, not just this page; on failure the error is
      // only printed and the current look and feel stays.
      UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
    }
    catch (Exception e) {
      System.out.println("Error loading L&F: " + e);
    }
    
	  pkgIcon=SGImageUtil.loadIcon(this.getClass(),"package.gif");
	  clsIcon=SGImageUtil.loadIcon(this.getClass(),"class.gif");
	  fileIcon=SGImageUtil.loadIcon(this.getClass(),"obfile.gif");
	  moduleIcon=SGImageUtil.loadIcon(this.getClass(),"module.gif");
	  interfaceIcon=SGImageUtil.loadIcon(this.getClass(),"interface.gif");
	  implIcon=SGImageUtil.loadIcon(this.getClass(),"obimpl.gif");
	  keyIcon=SGImageUtil.loadIcon(this.getClass(),"obkey.gif");
	  copyIcon=SGImageUtil.loadIcon(this.getClass(),"obcopy.gif");
	  
  	this.setTitle(application.getString("R2OTITLE"));
    this.setDescription(application.getString("DESC2"));
    // setIconMode(true) is called before setIcon so the page shows the loaded image.
    Icon icon=SGImageUtil.loadIcon(this.getClass(),"r2ob.gif");
    this.setIconMode(true);
    this.setIcon(icon);
    
    //------------------------------------------ unless a Rose model is loading, load the XMI file
    if (!guide.isLoadingRoseModel()) 
    {
      java.lang.String xmiName="xmi.xml";
      // Builds dir/XMI/xmi.xml with the platform separator; for example, dir "C:\work" gives
      // "C:\work\XMI\xmi.xml" on Windows.
      java.lang.String xmiPath=dir+System.getProperty("file.separator")+"XMI";
      java.lang.String tmp_xmiFileName=xmiPath+System.getProperty("file.separator")+xmiName;
      // The modelId field has not been assigned yet, so null is passed in and the returned value
      // becomes the model used for the rest of the page.
      modelId=guide.loadXmiAndMdl(modelId,tmp_xmiFileName,filePath,fileName);
     }
    else
      modelId=guide.getModelIdFromTreePage();
      
    //------------------------------------------ create tree structure
    rootData=new TreeNodeData(TreeNodeData.ROOT,
                              application.getString("TOP_LEVEL_PKG_CLASS"));
    // Must be assigned before the next call, because traversePkg, mapRoseClass and mapOBClass read
    // this field, while processPkgAndClsTree only uses its own local.
    api=JavaAPI.getJavaAPI();
    processPkgAndClsTree(modelId,rootData);
    
    createContents();
  }
  
  
  public Id getModelId()  {
    return modelId;
  }
  
  /**
   * Handles classes first, then packages, so top-level CLASS nodes come before PACKAGE nodes in
   * rootData and in the left tree. Each top-level class gets its file and interface nodes beneath
   * its own CLASS node through mapRoseClass with fromPkg false.
   */
  public void processPkgAndClsTree(Id modelId, TreeNodeData rootData)  {
    JavaAPI api=JavaAPI.getJavaAPI();
    Parm[] clses=api.get(modelId,Type.CLASS);
    Id clsId;
    Parm cls;
    TreeNodeData clsData;

    if (clses!=null)  {
      for (int i=0; i<clses.length; i++)  {
        clsId=clses[i].getId();
        cls=api.getProperty(clsId,Property.NAME);
        if (cls!=null)  {
          clsData=new TreeNodeData(TreeNodeData.CLASS,cls.getData());
          rootData.addNode(clsData);
          // Passes clsData, not rootData, so the OBFILE node named after the class hangs under
          // that class's node.
          mapRoseClass(clsId,clsData,false);
        }
      }
    }

    Parm pkgs[]=api.get(modelId,Type.PACKAGE);
    Id pkgId;
    Parm pkg;
    TreeNodeData pkgData;

    if (pkgs!=null) {
      for (int i=0; i<pkgs.length; i++)  {
        pkgId=pkgs[i].getId();
        pkg=api.getProperty(pkgId,Property.NAME);
        // Packages with these three names are skipped entirely, so none of their classes or
        // subpackages appear anywhere.
        if (pkg!=null && !pkg.getData().equals("BOIM") &&
            !pkg.getData().equals("Managed Object Framework") &&
            !pkg.getData().equals("Object Services"))  {
          pkgData=new TreeNodeData(TreeNodeData.PACKAGE,pkg.getData());
          rootData.addNode(pkgData);
          // isRoot true makes this package itself act as the file for its ObjectBuilder classes.
          traversePkg(pkgId,pkgData,true);
        }
      }
    } 
  }
  
    
  /**
   * All nested levels are added under the same rootData, which is the top-level package node, so
   * the package nesting is flattened into files and modules there. isLeafPkg is true when api.get
   * returns null or an empty array for subpackages.
   */
  public void traversePkg(Id pkgId, TreeNodeData rootData, boolean isRoot)  {
    /* is it a leaf package ?? */
    boolean isLeafPkg=true;
    
    Parm pkgs[]=api.get(pkgId,Type.PACKAGE);    
    if (pkgs!=null && pkgs.length!=0)
      isLeafPkg=false;
 
    Parm cls[]=api.get(pkgId,Type.CLASS);
    Id clsId;
    Id pkg;
    Parm parentPkg;
 
    /* classes that r created in Rose dveelement */
    if (cls!=null && cls.length!=0)  {
      for (int i=0; i<cls.length; i++)  {
        clsId=cls[i].getId();
        
        /* check if this cls has CreatedFrom prop */
        Parm reult=api.getProperty(clsId,"CreatedFrom");
        if (reult!=null && reult.getData().equals("Rose"))  {
          // A module level (fromPkg true) is used only for a nested leaf package; in the top-level
          // package, or in any package that has subpackages, the class goes directly under a file
          // node.
          if (isRoot) 
            mapRoseClass(clsId,rootData,false);
          else {
            if (isLeafPkg==false) 
              mapRoseClass(clsId,rootData,false);
            else 
              mapRoseClass(clsId,rootData,true);
          }
        }
      }
    }
    
    /* classes that r created in obfile element, their parent is pkg */
    if (cls!=null && cls.length!=0)  {
      for (int i=0; i<cls.length; i++)  {
        clsId=cls[i].getId();
        
        /* check if this cls has CreatedFrom prop */
        Parm reult=api.getProperty(clsId,"CreatedFrom");
        if (reult!=null && reult.getData().equals("ObjectBuilder"))  {
          // At the top level, the package itself is passed as the file id and no module id is
          // given.
          if (isRoot) 
            mapOBClass(pkgId,null,clsId,rootData);
          else {
		    // Below the top level, the parent package is treated as the file and the current
		    // package as the module, but only when the parent's PART_TYPE is a package.
		    parentPkg=api.getProperty(pkgId,Property.PARENT);
			  if (parentPkg!=null) {
              pkg=parentPkg.getId();
              reult=api.getProperty(pkg,Property.PART_TYPE);
              if (reult.getData().equals(Type.PACKAGE.toString()))
                mapOBClass(pkg,pkgId,clsId,rootData);
            } 
          }
        }
      }
    }
    
    /* traverse all sub packages */
    if (isLeafPkg==false) {
      // Recursion happens after both class passes, so a package's own classes are mapped before
      // those of its subpackages.
      for (int i=0; i<pkgs.length; i++)
        traversePkg(pkgs[i].getId(),rootData,false);
    }
  }
  
  
  
  /**
   * Returns without adding anything when the class has no name. Otherwise it places the class as
   * file, then optional module, then interface under rootData, reusing existing same-named file
   * and module nodes so several classes share them. For example, class "Account" in a nested leaf
   * package "Bank", with no BOFile object and all three flags TRUE, gives the file "Bank", module
   * "Bank" and interface "Account", holding "AccountBO", "AccountKey" and "AccountCopy".
   */
  public void mapRoseClass(Id clsId, TreeNodeData rootData, boolean fromPkg)  {
    
    java.lang.String className="";
    java.lang.String moduleName="";
    java.lang.String fileName="";
    
    java.lang.String attriName="\"IDL\"";

    /* get class name */
    Parm result=api.getProperty(clsId,Property.NAME);
    if (result!=null)  
      className=result.getData();
    if (className.equals(""))  return;

    /* get DVE data */
    boolean implVisible=false;
    boolean keyVisible=false;
    boolean copyVisible=false;
    // The interface is shown by default; it is hidden only when IDLSpecificationType has a value
    // and that value differs from the exact quoted string below. The other three flags start false
    // and become true only for the exact value "TRUE".
    boolean interfaceVisible=true;
    Id dvePropId;
    
    // When this lookup returns null, every flag keeps its default, so the interface node is added
    // with no children.
    Id set=DveElements.getDataObject(clsId,
                                     "rosetype",
                                     "list",
                                     "key",
                                     "attributes",
                                     "keyvalue",
                                     "Attribute_Set");
    if (set!=null)  {  
      /* get load as ( interface/fullclones ) */
      dvePropId=null;
      dvePropId=DveElements.getPropertyAttributeDataObject(set,
                                                           attriName,
                                                           "\"IDLSpecificationType\"");
      if (dvePropId!= null) {
        result=api.getProperty(dvePropId,"value");
        if (result!= null) {
          if (!result.getData().equals("(\"IDLSpecSet\" 22)") )
            interfaceVisible=false;
        }
      }
      
      /* get createImpl */
      dvePropId=null;
      dvePropId=DveElements.getPropertyAttributeDataObject(set,
                                                           attriName,
                                                           "\"CreateImplementation\"");
      if (dvePropId!= null) {
        result=api.getProperty(dvePropId,"value");
        if (result!= null) {
          if (result.getData().equals("TRUE"))
            implVisible=true;
        }
      }
      
      /* get createKey */
      dvePropId=null;
      dvePropId=DveElements.getPropertyAttributeDataObject(set,
                                                           attriName,
                                                           "\"CreateKey\"");
      if (dvePropId!= null) {
        result=api.getProperty(dvePropId,"value");
        if (result!= null) {
          if (result.getData().equals("TRUE"))
            keyVisible=true;
        }
      }
      
      /* get createCopy */
      dvePropId=null;
      dvePropId=DveElements.getPropertyAttributeDataObject(set,
                                                           attriName,
                                                           "\"CreateCopyHelper\"");
      if (dvePropId!= null) {
        result=api.getProperty(dvePropId,"value");
        if (result!= null) {
          if (result.getData().equals("TRUE"))
            copyVisible=true;
        }
      }
    }
    
    /* get module, file name */
    TreeNodeData fileData;
    TreeNodeData pkgData=null;
    
    java.lang.String pkgName="";
    dvePropId=null;
    /* if cls found in pkg element */
    if (fromPkg)  {
      Parm parentPkg=api.getProperty(clsId,Property.PARENT);
      if (parentPkg!=null)  {
        Id pkgId=parentPkg.getId();
        result=api.getProperty(pkgId,Property.PART_TYPE);
        if (result.getData().equals(Type.PACKAGE.toString()))  {
          result=api.getProperty(pkgId,Property.NAME);
          if (result!=null)
            moduleName=result.getData();
          pkgName=moduleName;
        } 
      }
      fileName=pkgName;
    }
    else
      fileName=className;
  
    /* if cls found in obfile element */
    java.lang.String uuid="";
    // A BOFile data object overrides the file name chosen above and supplies the uuid recorded for
    // later reuse.
    dvePropId=DveElements.getOBDataObject(clsId,
                                          "ObType",
                                          "BOFile");
    if (dvePropId!=null)  {
      result=api.getProperty(dvePropId,Property.NAME);
      if (result!=null)  
        fileName=result.getData();
      result=api.getProperty(dvePropId,"uuid");
      if (result!=null)
        uuid=result.getData();
    }
    /* append a file data into parent's node */
    fileData=rootData.findNodeWithName(fileName);
    if (fileData==null) {
      fileData=new TreeNodeData(TreeNodeData.OBFILE,fileName);
      rootData.addNode(fileData);
    }
    if (dvePropId!=null)
      uuid_obfileTable.put(uuid,fileData);

    /* append a module data into parent's node */
    if (fromPkg) {
      pkgData=fileData.findNodeWithName(pkgName);
      if (pkgData==null) {
        pkgData=new TreeNodeData(TreeNodeData.OBMODULE,pkgName);
        fileData.addNode(pkgData);
      }
    }
    
    /* append a interface data into parent's node */
    TreeNodeData interfaceData=null;
    // When the interface is hidden, the file node (and the module node, if any) is still added but
    // stays without this class, and no impl, key or copy node is made.
    if (interfaceVisible) {
      interfaceData=new TreeNodeData(TreeNodeData.OBINTERFACE,className);
      if (fromPkg && pkgData!=null) 
        pkgData.addNode(interfaceData);
      else
        fileData.addNode(interfaceData);
    }
    
    /* append a impl/key/copy data into parent's node */
    if (interfaceData!=null)  {
      if (implVisible)
        interfaceData.addNode(new TreeNodeData(TreeNodeData.OBIMPLEMENTATION,className+"BO"));
        
      if (keyVisible)
        interfaceData.addNode(new TreeNodeData(TreeNodeData.OBKEY,className+"Key"));
        
      if (copyVisible)
        interfaceData.addNode(new TreeNodeData(TreeNodeData.OBCOPYHELPER,className+"Copy"));
    }
    
               
  }
  

  
  /**
   * obFileId is the id whose uuid or name identifies the file; pkgId, when not null, names a
   * module under it. The rest matches mapRoseClass, from the name check to the interface and its
   * impl, key and copy children.
   */
  public void mapOBClass(Id obFileId, Id pkgId, Id clsId, TreeNodeData rootData) {
    java.lang.String className="";
    java.lang.String moduleName="";
    java.lang.String fileName="";
    
    java.lang.String attriName="\"IDL\"";
    
    /* get class name */
    Parm result=api.getProperty(clsId,Property.NAME);
    if (result!=null)  
      className=result.getData();
    if (className.equals(""))  return;
    
    /* get DVE data */
    boolean implVisible=false;
    boolean keyVisible=false;
    boolean copyVisible=false;
    boolean interfaceVisible=true;
    
    Id set=DveElements.getDataObject(clsId,
                                     "rosetype",
                                     "list",
                                     "key",
                                     "attributes",
                                     "keyvalue",
                                     "Attribute_Set");
    if (set!=null)  {  
      /* get load as ( interface/fullclones ) */
      Id dvePropId=null;
      dvePropId=DveElements.getPropertyAttributeDataObject(set,
                                                           attriName,
                                                           "\"IDLSpecificationType\"");
      if (dvePropId!= null) {
        result=api.getProperty(dvePropId,"value");
        if (result!= null) {
          if (!result.getData().equals("(\"IDLSpecSet\" 22)") )
            interfaceVisible=false;
        }
      }
      
      /* get createImpl */
      dvePropId=null;
      dvePropId=DveElements.getPropertyAttributeDataObject(set,
                                                           attriName,
                                                           "\"CreateImplementation\"");
      if (dvePropId!= null) {
        result=api.getProperty(dvePropId,"value");
        if (result!= null) {
          if (result.getData().equals("TRUE"))
            implVisible=true;
        }
      }
      
      /* get createKey */
      dvePropId=null;
      dvePropId=DveElements.getPropertyAttributeDataObject(set,
                                                           attriName,
                                                           "\"CreateKey\"");
      if (dvePropId!= null) {
        result=api.getProperty(dvePropId,"value");
        if (result!= null) {
          if (result.getData().equals("TRUE"))
            keyVisible=true;
        }
      }
      
      /* get createCopy */
      dvePropId=null;
      dvePropId=DveElements.getPropertyAttributeDataObject(set,
                                                           attriName,
                                                           "\"CreateCopyHelper\"");
      if (dvePropId!= null) {
        result=api.getProperty(dvePropId,"value");
        if (result!= null) {
          if (result.getData().equals("TRUE"))
            copyVisible=true;
        }
      }
    }

    /* append a file data into parent's node */
    TreeNodeData fileData=null;
    TreeNodeData pkgData=null;
    TreeNodeData classData=null;
    
    if (obFileId!=null) {
      result=api.getProperty(obFileId,"uuid");
      if (result!=null)  {
    
        // A hit reuses the node built by mapRoseClass, so Rose and ObjectBuilder classes for the
        // same BOFile end up under one file node.
        fileData=(TreeNodeData)uuid_obfileTable.get(result.getData());
        if (fileData==null)  {  
          result=api.getProperty(obFileId,Property.NAME);
          if (result!=null)  {
            fileName=result.getData();
          
            /* handling file and pkg */
            int index;
            // A trailing "BOFile" is stripped, so a file named "BankBOFile" becomes "Bank" and can
            // merge with a node already named "Bank".
            if (fileName.endsWith("BOFile") )  {
              index=fileName.lastIndexOf("BOFile");
              if (index!= -1)
                fileName=fileName.substring(0, index);
            }
            
            fileData=rootData.findNodeWithName(fileName);
            if (fileData==null) {
              fileData=new TreeNodeData(TreeNodeData.OBFILE,fileName);
              /* append a file node into root node */
              rootData.addNode(fileData);
            }
          }
        }
        else {
          /* check if root has this obfile node,, else create a obfile node in root */
          if (rootData.findNodeWithName(fileData.getName())==null)  {
            // A reused node from the table may already sit under another parent; adding it here
            // makes the same TreeNodeData a child of several nodes, which avoids a second copy
            // under this rootData.
            rootData.addNode(fileData);
          }
        }
      }
    }
    
    /* append a module data into parent's node */
    if (pkgId!=null) {
      result=api.getProperty(pkgId,Property.NAME);
      if (result!=null) {
        moduleName=result.getData();
        // Modules are looked up by name within the file, so classes of one package share one
        // module node.
        pkgData=fileData.findNodeWithName(moduleName);
        
        if (pkgData==null) {
          pkgData=new TreeNodeData(TreeNodeData.OBMODULE,moduleName);
          fileData.addNode(pkgData);
        }
      }
    }
    
    /* append a interface data into parent's node */
    if (interfaceVisible)  {
      /* append a interface node into parent's node */
      classData=new TreeNodeData(TreeNodeData.OBINTERFACE,className);
      // Without a module, the interface goes directly under the file node.
      if (pkgId!=null && pkgData!=null) 
        pkgData.addNode(classData);
      else
        fileData.addNode(classData);
    }
        
    /* append a impl/key/copy data into parent's node */
    if (classData!=null)  {
      if (implVisible)
        classData.addNode(new TreeNodeData(TreeNodeData.OBIMPLEMENTATION,className+"BO"));
        
      if (keyVisible)
        classData.addNode(new TreeNodeData(TreeNodeData.OBKEY,className+"Key"));
        
      if (copyVisible)
        classData.addNode(new TreeNodeData(TreeNodeData.OBCOPYHELPER,className+"Copy"));
    }
    
  }
  
  
/*-----------------------------------------------------------------------------------*/
/*                      TreeCellRenderer                                             */
/*-----------------------------------------------------------------------------------*/
  public Component getTreeCellRendererComponent(JTree tree,
                                                Object value,
                                                boolean sel,
                                                boolean expanded,
                                                boolean leaf,
                                                int row,
                                                boolean hasFocus) {
    // Both trees are built from DefaultMutableTreeNode, so the cast holds for every value they
    // pass in.
    Object userObject=((DefaultMutableTreeNode)value).getUserObject();
    
    // The two trees are told apart by identity: tree2 gets a plain JLabel, the left tree a
    // TreeLabel that also shows selection.
    if (tree == tree2 ) {
      // Non-TreeNodeData user objects render as a blank label; types not listed below, such as
      // ROOT, get text but no icon.
      JLabel renderer=new javax.swing.JLabel(" ");
      if (userObject instanceof TreeNodeData) {
        TreeNodeData data=(TreeNodeData)userObject;

        renderer=new javax.swing.JLabel(data.getName());
        
        if (data.getType() == TreeNodeData.PACKAGE)
          renderer.setIcon(pkgIcon);
        else if (data.getType() == TreeNodeData.CLASS)
          renderer.setIcon(clsIcon);
        else if (data.getType() == TreeNodeData.OBFILE)
          renderer.setIcon(fileIcon);
        else if (data.getType() == TreeNodeData.OBMODULE)
          renderer.setIcon(moduleIcon);
        else if (data.getType() == TreeNodeData.OBINTERFACE)
          renderer.setIcon(interfaceIcon);
        else if (data.getType() == TreeNodeData.OBIMPLEMENTATION)
          renderer.setIcon(implIcon);
        else if (data.getType() == TreeNodeData.OBKEY)
          renderer.setIcon(keyIcon);
        else if (data.getType() == TreeNodeData.OBCOPYHELPER)
           renderer.setIcon(copyIcon);
      } 
      return renderer;
    }
    else {
      TreeLabel renderer=new TreeLabel(" ");
      if (userObject instanceof TreeNodeData) {
        TreeNodeData data=(TreeNodeData)userObject;

        renderer=new TreeLabel(data.getName());
        
        if (data.getType() == TreeNodeData.PACKAGE)
          renderer.setIcon(pkgIcon);
        else if (data.getType() == TreeNodeData.CLASS)
          renderer.setIcon(clsIcon);
        else if (data.getType() == TreeNodeData.OBFILE)
          renderer.setIcon(fileIcon);
        else if (data.getType() == TreeNodeData.OBMODULE)
          renderer.setIcon(moduleIcon);
        else if (data.getType() == TreeNodeData.OBINTERFACE)
          renderer.setIcon(interfaceIcon);
        else if (data.getType() == TreeNodeData.OBIMPLEMENTATION)
          renderer.setIcon(implIcon);
        else if (data.getType() == TreeNodeData.OBKEY)
          renderer.setIcon(keyIcon);
        else if (data.getType() == TreeNodeData.OBCOPYHELPER)
           renderer.setIcon(copyIcon);
      } 
      // Only the left tree's label reflects the selected state.
      renderer.setSelected(sel);
      return renderer;
    }
  
  }
  
  
/*-----------------------------------------------------------------------------------*/
/*                      create contents                                              */
/*-----------------------------------------------------------------------------------*/
  
  public void createContents() {

    Application application=Application.getApplication(RoseBridge.BRIDGE_APPKEY);
    // One row and two columns: left tree in the first cell, tree2 in the second.
    JPanel contents=new JPanel(new GridLayout(1,2));
    
    /*----------------------------------*/
    TreeNodeData data=new TreeNodeData(TreeNodeData.PACKAGE,rootData.getName());
    root=new DefaultMutableTreeNode(data);
    tree=new JTree(root);
    tree.setCellRenderer(this);
    tree.addTreeSelectionListener(this);

    JScrollPane pane=new JScrollPane(tree);
    contents.add(pane);
    
    // tree2's root is labelled from the application resources and is the node that valueChanged
    // clears and refills.
    data=new TreeNodeData(TreeNodeData.PACKAGE,application.getString("USER_DEFINED_BO"));
    root2=new DefaultMutableTreeNode(data);
    tree2=new JTree(root2);  
    // Only tree2 is limited to single selection; the left tree keeps the JTree default, which
    // allows several paths at once.
    tree2.getSelectionModel().setSelectionMode (TreeSelectionModel.SINGLE_TREE_SELECTION);
    tree2.setCellRenderer(this);

    JScrollPane pane2=new JScrollPane(tree2);
    contents.add(pane2);
    this.setClient(contents);
    
    // add the top-level nodes under the root of the left tree
    Vector nodes=rootData.getNodes();
    
    // Only one level is added, the direct children of rootData; their descendants are shown in
    // tree2, not in the left tree.
    for (int i=0; i<nodes.size(); i++)  {
      data=(TreeNodeData)nodes.elementAt(i);
      DefaultMutableTreeNode newNode=new DefaultMutableTreeNode(data);
      root.add(newNode);
    }
    
    tree.expandRow(0);
    // The page stays incomplete until valueChanged sees at least one selected path.
    this.setPageComplete(false);
  }
  
  
  /**
   * Returns the names, not the TreeNodeData objects, of the left tree's selected nodes in the
   * order of the selection paths, or an empty Vector when nothing is selected. Selecting the root
   * yields rootData's name.
   */
  public Vector getSelectedTreeNode() {
    TreeNodeData data;
    System.out.println("========= getSelectedTreeNode =========");
    
    Vector nodes=new Vector();
    TreeSelectionModel model=tree.getSelectionModel();
    
    if (!model.isSelectionEmpty())  {
      
      TreePath[] paths=model.getSelectionPaths();
      if (paths!=null && paths.length>0) {
        for (int i=0; i<paths.length; i++)  {
          data=(TreeNodeData)((DefaultMutableTreeNode)
                              paths[i].getLastPathComponent()).getUserObject();
          System.out.println(" ===== getName = "+data.getName());
          nodes.addElement(data.getName());
        }
        return nodes;
      }
    }
    
    return nodes;
  }
  
  
  /**
   * count is the number of paths still selected after the change, while e.getPaths() holds only
   * the paths whose state changed. A single added path, such as a ctrl-click adding B while A
   * stays selected, appends B's subtree after A's in tree2. Emptying the selection clears tree2
   * and marks the page incomplete again.
   */
  public void valueChanged(TreeSelectionEvent e)  {
    
    int count = tree.getSelectionCount();
    TreePath[] selecteds=e.getPaths();

    if(count>0) {
      this.setPageComplete(true);
      
      int n=selecteds.length;
      if (n==1)  
        if (!e.isAddedPath(selecteds[0])) {  //--------------------------deselect
          System.out.println("======== deselect action!!! ====");
          removeChildrenOn((TreeNodeData)((DefaultMutableTreeNode)selecteds[0].getLastPathComponent()).getUserObject());
        }
      
      // Several paths changed but one remains, e.g. a plain click replacing a selection: tree2 is
      // cleared and rebuilt from the added paths, or from the remaining path if none was added.
      if (count==1&&n!=1) { // several paths changed, one left selected
        root2.removeAllChildren();
        boolean anyAdded=false;
        for (int i=0; i<n; i++)
          if (e.isAddedPath(selecteds[i]))
            anyAdded=true;
        if (!anyAdded)
          displayChildren((TreeNodeData)((DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent()).getUserObject(),root2);
      }
      
      // Each added path contributes a full copy of its node's subtree under root2, in the order of
      // e.getPaths().
      for (int i=0; i<n; i++) {
        TreePath path=selecteds[i];
        if (e.isAddedPath(path)) {
          displayChildren((TreeNodeData)((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject(),root2);
        }
      } 
      ((DefaultTreeModel) tree2.getModel()).reload(root2);
    }
    else {
      // Reload is needed in both branches because root2 is changed directly on the nodes, which
      // sends no model events to tree2.
      root2.removeAllChildren();  
      ((DefaultTreeModel) tree2.getModel()).reload(root2);
      this.setPageComplete(false);
    }
  }
  
  /**
   * Matches by name only and looks at root2's direct children, so a tree2 node whose name equals
   * any child of data is removed, whichever selection added it. Nothing is removed when data has
   * no children.
   */
  public void removeChildrenOn(TreeNodeData data)  {
    Enumeration children=root2.children();
    
    Vector nodes=data.getNodes();
    
    if (children!=null) {
      /* collect first, removing while enumerating would skip nodes */
      Vector toRemove=new Vector();
      while (children.hasMoreElements()) {
        DefaultMutableTreeNode node=(DefaultMutableTreeNode)children.nextElement();
        TreeNodeData userObject=(TreeNodeData)node.getUserObject();
        if (nodes!=null&&nodes.size()>0) {
          Enumeration childnodes=nodes.elements();
          boolean found=false;
          while (childnodes.hasMoreElements()&&!found) {
            TreeNodeData userObject2=(TreeNodeData)childnodes.nextElement();
            if (userObject2.getName().equals(userObject.getName())) {
              toRemove.addElement(node);
              found=true;
            }
          }
        }
      }
      for (int i=0; i<toRemove.size(); i++)
        root2.remove((DefaultMutableTreeNode)toRemove.elementAt(i));
    }
  }
  
  /**
   * Copies recursively, so tree2 gets a node for every descendant, depth first, in each node
   * list's order. The new Swing nodes wrap the same TreeNodeData objects rather than copies, and a
   * null or empty node list adds nothing.
   */
  public void displayChildren(TreeNodeData data, DefaultMutableTreeNode parentNode)  {
    Vector nodes=data.getNodes();
    TreeNodeData data1;
    DefaultMutableTreeNode node;
    
    if (nodes!=null&&nodes.size()>0) {
      Enumeration childnodes=nodes.elements();
      while (childnodes.hasMoreElements()) {
        data1=(TreeNodeData)childnodes.nextElement();
        node=new DefaultMutableTreeNode(data1);
        parentNode.add(node);
        displayChildren(data1,node);
      }
    }
  }
  
	
  /**
   * Resolves the help key to a URL through the help handler, prints it, then opens it.
   */
  public void displayHelp() {
    HelpHandler help=Application.getApplication("RoseBridge").getHelpHandler();
    System.out.println(" URL = "+help.getURLName("HELP_ROSEBRIDGE_ASC_PAGE"));
    help.showURL(help.getURLName("HELP_ROSEBRIDGE_ASC_PAGE"));
  }
  
}
