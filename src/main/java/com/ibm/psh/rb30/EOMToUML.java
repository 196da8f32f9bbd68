/*
 * Converts one or more project repositories into a single UML model. For each project path,
 * OBToEOM exports the repository and reloads the exported XML files into the shared static EOM
 * session, deleting whatever models that session held first. map then walks that session with an
 * EOMVisitor that builds UML elements under modelId, and mapInheritance turns the two inheritance
 * tables into generalizations before they are cleared for the next project. Once every project is
 * done, each package in projectIds is merged into its base package and attached to the model, and
 * main saves the result as a Rose model file.
 */
package com.ibm.psh.rb30;

import com.ibm.eom.Id;
import com.ibm.eom.Model;
import com.ibm.ivb.ob.eomport.ob2eom.OBXMIExport;
import com.ibm.ivb.ob.model.OBModel;
import com.ibm.psh.diffmerge.DiffMergeTool;
import com.ibm.psh.roseparser.Util;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UML;
import com.ibm.xmi.xmi10.IDLUtil;
import javax.swing.JComponent;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class EOMToUML extends JComponent {

  private static final String copyright = 
    "Licensed Materials-Property of Acme Software\n" +
    "(C) Copyright Acme Software Ltd. 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
    
  /**
   * Static, so every instance loads into and traverses the same EOM model and session.
   */
  private static Model eom = Model.instance();
  private static Id eomSessionId = eom.getSession();

  private UML uml = UML.instance();
  private com.ibm.psh.xmi.Id umlSessionId = uml.getSession();
  private com.ibm.psh.xmi.Id modelId;
  private com.ibm.psh.xmi.Id idlDataTypePkgId;
  /**
   * Filled during a project's traversal and emptied by map after mapInheritance, so entries never
   * carry over to the next project.
   */
  Hashtable inheritanceHash = new Hashtable(100, .5f);
  Hashtable frameworkInheritanceHash = new Hashtable(100, .5f);
  
    public static final String PROGRESS = "EOM_TO_UML_PROGRESS";
    int oldValue;
    
    /**
        Maps each new project package id to its base package id,
        which it is merged into.
        
        @see #merge
    */
    Hashtable projectIds = new Hashtable(20, .5f);
  
  com.ibm.psh.xmi.Id baseModelId;
  
  /**
   * Each argument is a project path. The result is always written as new_model.mdl, and the
   * process exits with status 0 on both paths.
   */
  public static void main(String[] args) throws Exception {
      // Each argument is used as a project path in order; with no arguments only the usage text is
      // printed.
      if (args.length > 0) {
          
          Vector projectPaths = new Vector();
          for (int i=0;i<args.length;i++) {
              projectPaths.addElement(args[i]);
          }
          String outModelName = "new_model.mdl";
          EOMToUML otm = new EOMToUML(outModelName, projectPaths);
          new RoseUtil().rSave(outModelName, otm.getModelId(), "");
      } else {
          System.out.println("usage: java com.ibm.psh.rb30.ObToModel projName1 " +
                             "projName2 ...");
      }
      System.exit(0);
  }
  
  /**
   * When a base exists, the new package is diffed against it and merged into it, then deleted, so
   * the caller gets the base id back; with a null base the new id is returned unchanged.
   */
  private com.ibm.psh.xmi.Id merge(com.ibm.psh.xmi.Id newModelId, com.ibm.psh.xmi.Id baseModelId) throws Exception {
    if (baseModelId != null) {
        DiffMergeTool mergeTool = new DiffMergeTool();
        mergeTool.buildBaseModel(baseModelId, 1);
        mergeTool.buildReferenceModel(newModelId, 1);
        mergeTool.differencing();
        mergeTool.merging();
        newModelId.delete();
        return baseModelId;
    } else {
        return newModelId;
    }
  }
  
	public EOMToUML(String outputModelName, Vector projectPaths)
      throws Exception
  {
    // The model and IDL datatype package must exist before map, because the visitor is constructed
    // with both.
    createModelId(outputModelName);
    
    // Loading and mapping alternate per project because OBToEOM clears the shared EOM session
    // before each load.
    for (int i=0;i<projectPaths.size();i++) {
      String projectPath = (String)projectPaths.elementAt(i);
      OBToEOM(eom, projectPath);
      map(outputModelName, null, projectPath);
    }
    
    Enumeration e = projectIds.keys();
    while (e.hasMoreElements()) {
        com.ibm.psh.xmi.Id newProjectPackageId = (com.ibm.psh.xmi.Id)e.nextElement();
        newProjectPackageId = merge(newProjectPackageId, (com.ibm.psh.xmi.Id)projectIds.get(newProjectPackageId));
        // The link is set in both directions, owned element on the model and namespace on the
        // package.
        modelId.add(Link.OWNED_ELEMENT, newProjectPackageId);
        newProjectPackageId.add(Link.NAMESPACE, modelId);
    }
  }
    
    public static String createProjectPackageName(String projectPath) throws Exception {
        String projectPackageName = null;
        // Keeps only the last path segment; for example, with "/" as separator "work/proj" gives
        // "proj", while a trailing separator gives an empty name.
        int idx = projectPath.lastIndexOf(File.separator);
        if ((idx != -1)) {
            projectPackageName = projectPath.substring(idx+1, projectPath.length());
        } else {
            projectPackageName = projectPath;
        }
        return projectPackageName;
    }

  private void createModelId(String name) throws Exception {
    modelId = umlSessionId.add(Type.MODEL, name);
    modelId.set("Rose", "file_name", name);
  
    IDLUtil idlUtil = IDLUtil.instance();
    // The package id is stored only when createIDLDatatype returns true; otherwise
    // idlDataTypePkgId keeps its previous value, null on first use.
    if (idlUtil.createIDLDatatype(modelId)) {
        idlDataTypePkgId = idlUtil.getIDLDatatypePackage();
        idlDataTypePkgId.set("Rose", "IsFromModel", "FALSE");
    }
  }
  
  public com.ibm.psh.xmi.Id getModelId() throws Exception {
    // Lazily creates a model named "new model" when none exists yet.
    if (modelId == null) {
      createModelId("new model");
    }
    return modelId;
  }
  
  private void map(String outModelName,
                   Vector modifiedProjectPackages,
                   String projectPath)
      throws Exception {
    EOMVisitor v =
        new EOMVisitor(this, modelId, idlDataTypePkgId,
                       projectPath, outModelName);

    EOMTraversal t = new EOMTraversal(v);
    
    // Now do our own traversal
    t.traverse(eomSessionId);
    
    // Inheritance is resolved only after the whole traversal, so every subtype and supertype of
    // the project already exists.
    mapInheritance();
    // Each project resolves only its own inheritance.
    inheritanceHash.clear();
    frameworkInheritanceHash.clear();
  }
  
  private void mapInheritance() throws Exception {
      Enumeration e = frameworkInheritanceHash.keys();
      while (e.hasMoreElements()) {
          com.ibm.psh.xmi.Id subtypeId = (com.ibm.psh.xmi.Id)e.nextElement();
          String superName = (String)frameworkInheritanceHash.get(subtypeId);
          if (superName != null) {
              String tempSuper = superName;
              // Strips any scope prefix, for example "A::B::C" becomes "C".
              int sepIndex = superName.lastIndexOf("::");
              if (sepIndex != -1) {
                  tempSuper = tempSuper.substring(sepIndex + 2);
              }
              // The generalization is created in the subtype's first namespace; the supertype is
              // recorded only by name as the Rose supplier, with no supertype link.
              com.ibm.psh.xmi.Id genId = ((com.ibm.psh.xmi.Id)subtypeId.get(Link.NAMESPACE, false).firstElement()).add(Type.GENERALIZATION, null);
              subtypeId.add(Link.GENERALIZATION, genId);
              genId.add(Link.SUBTYPE, subtypeId);
              genId.set("Rose", "supplier", tempSuper);
          }
      }
      
    e = inheritanceHash.keys();
    while (e.hasMoreElements()) {
        com.ibm.psh.xmi.Id subtypeId = (com.ibm.psh.xmi.Id)e.nextElement();
        String superName = (String)inheritanceHash.get(subtypeId);
        // The supertype is looked up by UUID; the last Id with it is the one this visitor made,
        // not the one loaded from the old XMI. A UUID that resolves to no id produces no
        // generalization.
        Vector superIds = com.ibm.psh.xmi.Id.getIdsFromUUID(superName);
        com.ibm.psh.xmi.Id superId = superIds == null ? null : (com.ibm.psh.xmi.Id)superIds.lastElement();
        if (superId != null) {
            // Here both sides are linked: subtype to generalization and back, supertype as
            // specialization and back.
            com.ibm.psh.xmi.Id genId = ((com.ibm.psh.xmi.Id)subtypeId.get(Link.NAMESPACE, false).firstElement()).add(Type.GENERALIZATION, null);
            subtypeId.add(Link.GENERALIZATION, genId);
            genId.add(Link.SUBTYPE, subtypeId);
            superId.add(Link.SPECIALIZATION, genId);
            genId.add(Link.SUPERTYPE, superId);
        }
    }
}
    
    public static String runOBExport(String fullProjectPath, String outputDirPath) throws Exception {
        String errors = null;
        String projPath = fullProjectPath;
  
        File dir = new File(projPath + File.separator + "Model");
        // Nothing is exported unless the project has a Model subdirectory.
        if (dir.isDirectory()) {
            OBModel obModel = OBModel.getInstance();
            obModel.getRepository().open(projPath);
            OBXMIExport.export(99, obModel, null, outputDirPath);
        }
        return errors;
    }

    public static void OBToEOM(Model eom, String fullProjectPath)
        throws Exception
    {
        // turn the dirs into models
        File dir = new File(fullProjectPath + File.separator + "Model");
        // Without a Model subdirectory the method does nothing, and the EOM session keeps its
        // current contents.
        if (dir.isDirectory()) {
            OBModel obModel = OBModel.getInstance();
            obModel.getRepository().open(fullProjectPath);
            String path = fullProjectPath + File.separator + "Export";
            // The Export directory is emptied first, then created when Util.isValidPath returns 1.
            UMLToEOM.deleteAll(path);
            if (Util.isValidPath(path) == 1) {
                Util.createDirectory(path);
            }
            // run ob export to our model
            OBXMIExport.export(0, obModel, null, null);
          
            File exDir = new File(path);
            String[] files = exDir.list();
          
            Vector modelInfo = new Vector();
            // Existing models are deleted so the traversal that follows sees only this project's
            // files.
            Vector exisitingModels = eomSessionId.get(com.ibm.eom.Type.ALL, false);
            for (int i=0;exisitingModels != null && i<exisitingModels.size();i++) {
              ((Id)exisitingModels.elementAt(i)).delete();
            }
            for (int i=0;files!=null&&i<files.length;i++) {
                // Only files ending in .xml are loaded, in the order the directory listing returns
                // them.
                if (files[i].endsWith(".xml")) {
                    String filePath = path + File.separator + files[i];
                    System.out.println("   loading eom file " + filePath);
                    eom.load(filePath, modelInfo, Model.DEFAULT, false);
                }
            }
        }
    }
}
