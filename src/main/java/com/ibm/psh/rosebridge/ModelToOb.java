/*
 * Converts a model reached through JavaAPI into one or more UserDefinedBusinessObject XML
 * documents, and can then pass them to the object builder importer. The constructor runs the whole
 * conversion in a fixed order. It opens the object builder repository in the output directory and
 * creates one document, or one per project. It then walks the model and maps every MappingId in
 * allClasses to an XML element, attaching each element under a file or module element. After that
 * it runs the internal and artifact mappers, links each business object to a superclass's business
 * object, shuts the repository and writes each document. The static tables, obmodel and api are
 * shared with the static helpers getType and findClass, so getType depends on the repository the
 * constructor opens and later shuts. main chains RoseToModel, the conversion in one-project mode
 * and the import; runObImport and displayFile can also be called on their own after a conversion.
 */
package com.ibm.psh.rosebridge;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.ob.common.OBMessageBox;
import com.ibm.ivb.ob.constants.RBConstants;
import com.ibm.ivb.ob.iexport.ImportMultipleModels;
import com.ibm.ivb.ob.iexport.ImporterResults;
import com.ibm.ivb.ob.iexport.OBImport;
import com.ibm.ivb.ob.model.IXOBase;
import com.ibm.ivb.ob.model.IXOInterface;
import com.ibm.ivb.ob.model.IXOType;
import com.ibm.ivb.ob.model.XModel;
import com.ibm.ivb.ob.ui.ObjectBuilder;
import com.ibm.ivb.ob.util.TString;
import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Parm;
import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;
import com.ibm.psh.roseparser.Util;
import com.ibm.xml.parser.Child;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.ExternalID;
import com.ibm.xml.parser.MIME2Java;
import com.ibm.xml.parser.Parent;
import com.ibm.xml.parser.TXDocument;
import com.ibm.xml.parser.TXElement;
import javax.swing.JFrame;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The static fields below are shared by every instance and by the static helpers, so a second
 * conversion in the same process overwrites them. The constructor empties the class tables and
 * refills the code tables rather than clearing them.
 */
public class ModelToOb implements RBConstants {
  private static final String copyright = "Licensed Materials-Property of Example Corp" + 
                                          "\n(C) Copyright Example Corp. 1999-All Rights Reserved." + 
                                          "\nUS Government Users Restricted Rights-Use, duplication or disclosure" + 
                                          "\nrestricted by GSA ADP Schedule Contract with Example Corp.";
  private Id modelId;
  private TXDocument doc;
  private String outDir;
  /**
   * Maps a project name to its TXDocument. Only mapProjects fills it, so in one-project mode it
   * stays empty and getDocs returns an empty Vector.
   */
  private Hashtable docTable = new Hashtable(100, (float) .5);
  /**
   * Interface name endings that checkSuffix warns about.
   */
  private static String[] javaSuffixKeyword = { "Helper", "Holder", "Package" };
  /**
   * Replaced on every construction; getProjects reads the model through it.
   */
  private static JavaAPI api;
  /**
   * Opened by the constructor and shut down at its end; getFrameworkFullName looks types up here
   * while elements are being mapped.
   */
  private static XModel obmodel;
  static boolean updateModel = false;
  /**
   * Maps a project name to that project's root element; mapParents appends business units here
   * when there is more than one project.
   */
  Hashtable rootTable = new Hashtable(100, (float) .5);
  /**
   * Root element of the single document in one-project mode.
   */
  TXElement elRoot;
  boolean isOneProject = true;
  /**
   * Project names to convert; when empty, getProjects keeps every project it finds.
   */
  Vector selectedProj;
  /**
   * Ids that mapClass mapped, split by isFromRose. finishMapping and updateTypes handle the Rose
   * list before the Java one.
   */
  private Vector roseElements = new Vector();
  private Vector obElements = new Vector();
  /**
   * BOFile elements keyed by UUID; the Java branch of mapParents reuses a file found here instead
   * of creating another.
   */
  private Hashtable mappedFiles = new Hashtable(100, (float) .5);
  /**
   * Module elements keyed by module UUID, so that later elements of the same module land in the
   * element already created.
   */
  private Hashtable mappedModules = new Hashtable(100, (float) .5);
  /**
   * Looked up by findClass with the last word of a scoped name, so the key is the simple name.
   */
  static LocalHashtable allClasses = new LocalHashtable(100, (float) .5);
  static LocalHashtable idHashedAllClasses = new LocalHashtable(100, (float) .5);
  /**
   * Maps a typedef name to the MappingId of its owner; getUserDefinedFullName scopes the typedef
   * by appending its name to the owner's full name.
   */
  static Hashtable typedefsUnderInterface = new Hashtable(20, (float) .5);
  // Rose type codes to IDL kinds
  static Hashtable roseIdlTypes = new Hashtable(20, (float) .5);
  // Rose type codes to relationship implementation kinds
  static Hashtable roseRelImplTypes = new Hashtable(10, (float) .5);

  private static Application app;
  /**
   * Builds an ObjectBuilder from a single empty argument the first time it is needed, then caches
   * its application. Later calls return the same object.
   */
  public static Application getApplication() {
    if (app == null) {
      if (objBldr == null) {
        String args[] = {""};
        objBldr = new ObjectBuilder(args);
      }
      app = objBldr.getOBApplication();
    }
    return app;
  }

  private static ObjectBuilder objBldr;

  /**
   * The whole conversion happens here; once the constructor returns, the documents are already on
   * disk. An exception from any step leaves the remaining steps undone.
   */
  public ModelToOb(Id modelId,
                   boolean isOneProject,
                   String outDir,
                   Vector selectedProj,
                   String outFileName) throws Exception {
    api = JavaAPI.getJavaAPI();

    // Name and property checking on the shared API is switched off before the model is read.
    api.setNameChecking(false);
    api.setChecking(false);

    // A non-empty name replaces the static fileName and clears isDefault. writeDocument then
    // writes straight into outDir (or outDir/project) instead of an Import subdirectory. Because
    // both fields are static, the choice persists for later runs and for importToCDMlocal.
    if (outFileName != null && outFileName.length() != 0) {
      fileName = outFileName;
      isDefault = false;
    }

    this.selectedProj = selectedProj;

    // -- open object builder model
    obmodel = new XModel();
    // The repository is opened before mapping so that getFrameworkFullName can resolve framework
    // types during processElements.
    obmodel.getModel().getRepository().open(outDir);

    // The values are the string forms of the kind codes INTERFACE (0) through UNION (6) declared
    // below.
    roseIdlTypes.put("22", new Integer(0).toString());
    roseIdlTypes.put("54", new Integer(1).toString());
    roseIdlTypes.put("8", new Integer(2).toString());
    roseIdlTypes.put("71", new Integer(3).toString());
    roseIdlTypes.put("61", new Integer(4).toString());
    roseIdlTypes.put("51", new Integer(5).toString());
    roseIdlTypes.put("81", new Integer(6).toString());

    roseRelImplTypes.put("22", "2");
    roseRelImplTypes.put("54", "1");
    roseRelImplTypes.put("8", "4");

    this.modelId = modelId;
    this.isOneProject = isOneProject;
    this.outDir = outDir;
    // The class tables are static: empty them of an earlier conversion's classes.
    allClasses.clear();
    idHashedAllClasses.clear();
    typedefsUnderInterface.clear();

    // The document roots must exist before mapping, because mapParents appends business units to
    // elRoot or to the rootTable entry.
    if (isOneProject)
      mapProject();
    else
      mapProjects();

    // processElements maps whatever allClasses holds after this traversal.
    ModelTraverse mt = new ModelTraverse(this.modelId, this);
    mt.traverse(new ObFileMapper(this));
    processElements();

    // These mappers run after processElements has attached every mapped element under its file or
    // module.
    ObInternalsMapper niMapper = new ObInternalsMapper(this);
    niMapper.map();

    ObArtifactsMapper copyMapper = new ObArtifactsMapper(this);
    copyMapper.map();

    // This step looks for BOImplementation elements next to mapped interfaces, so it comes after
    // the mappers above.
    updateBOInheritance();

    // -- close object builder model
    obmodel.getModel().shutdown();

    // delete the Model directory
    if (!isOneProject) {
      // Only in multi-project mode is the Model directory under outDir removed, recursively, by
      // deleteAll.
      deleteAll(outDir + File.separator + "Model");
    }

    // write new xml file(s)
    if (!isOneProject) {
      // Each project's document is written into that project's directory under outDir.
      for (Enumeration e = docTable.keys(); e.hasMoreElements();) {
        String projectName = (String) e.nextElement();
        TXDocument tmpDoc = (TXDocument) docTable.get(projectName);
        writeDocument(tmpDoc, projectName);
      }
    } else {
      // The empty name is never used, because writeDocument ignores docName in one-project mode.
      writeDocument(doc, "");
    }
  } // ModelToOb contructor

  private static String fileName = "udbo.xml";
  private static boolean isDefault = true;
  /**
   * Set by importHelper to the import log path; displayFile opens it.
   */
  public static String noteFile;
  /**
   * Kind codes returned by MappingId.getIdlType and switched on in mapClass.
   */
  public static final int INTERFACE = 0;
  public static final int TYPEDEF = 1;
  public static final int ENUMERATION = 2;
  public static final int CONST = 3;
  public static final int EXCEPTION = 4;
  public static final int STRUCT = 5;
  public static final int UNION = 6;
  public static final String INTERFACE_STR = "Interface";
  public static final String TYPEDEF_STR = "Typedef";
  public static final String ENUMERATION_STR = "Enumeration";
  public static final String CONST_STR = "Const";
  public static final String EXCEPTION_STR = "Exception";
  public static final String STRUCT_STR = "Struct";
  public static final String UNION_STR = "Union";

  /**
   * Returns the BOImplementation element next to a mapped interface, or null.
   **/
  private TXElement getBO(MappingId parentId) {
    if ((parentId.mappedTo == null) ||
        (parentId.getIdlType() != ModelToOb.INTERFACE))
      return null;
    TXElement parentParent = (TXElement) ((Child) parentId.mappedTo).getParentNode();
    if (parentParent == null)
      return null;
    return parentParent.getElementNamed("BOImplementation");
  }

  /**
   * For each Business Object, setup proper "inheritance" field if it has a
   * super-class with a BO. Uses algorithm: For each class in the model
   * (Mi) For each super-class (Si) if the super-class (Si) has a BO set the
   * BO's inheritance field to point to this super-class's BO. Key and Copy
   * are taken over from that BO when missing.
   */
  private void updateBOInheritance() {
    // For each Business Object.
    for (Enumeration e = allClasses.elements(); e.hasMoreElements();) {
      // Homes and queryable homes are skipped, as are classes whose interface has no
      // BOImplementation beside it.
      MappingId currentId = (MappingId) e.nextElement();
      // homes can't inherit anything
      if (currentId.isHome())
        continue;
      // queryable homes are skipped as well
      if (currentId.isQueryableHome())
        continue;

      // Does this class have an associated BO?
      TXElement currentBO = getBO(currentId);
      if (currentBO == null)
        continue;

      // For each class this class inherits from...
      Vector superClasses = currentId.getSuperClasses(false);

      TXElement keyElement = null;
      TXElement copyElement = null;
      String newInheritance = null;
      // Only the first superclass that has a BO counts, because of the break below. Key and Copy
      // are taken from that same BO.
      for (int i = 0; i < superClasses.size(); i++) {
        MappingId superId = (MappingId) superClasses.elementAt(i);

        // Does the super class have an associated BO?
        TXElement superBO = getBO(superId);
        if (superBO == null)
          continue;

        String superBOName = XmlElements.getName(superBO);
        // update the inheritance, get the import statement from the parent
        // BO need File, Module and Interface
        TXElement superFile = superBO.getElementNamed("File");
        TXElement superModule = superBO.getElementNamed("Module");
        TXElement superInterface = superBO.getElementNamed("Interface");
        keyElement = superBO.getElementNamed("Key");
        copyElement = superBO.getElementNamed("Copy");

        // For example, file Base with interface Account gives "Base Account"; adding module Mod
        // gives "Base Mod::Account".
        if (superModule == null) {
          newInheritance = XmlElements.getName(superFile) + " " + XmlElements.getName(superInterface);
        } else {
          newInheritance = XmlElements.getName(superFile) + " " +
                           XmlElements.getName(superModule) +
                           "::" + XmlElements.getName(superInterface);
        }
        break;
      }
      // Both fields are set only when a superclass BO was found; a class without one keeps its
      // elements as they are.
      if (newInheritance != null) {
        XmlElements.updateElement(currentBO, "ImplementationInheritance", newInheritance);
        XmlElements.updateElement(currentBO, "Pattern", "4");
      }

      // fix key and copy
      if ((currentBO.getElementNamed("Key") == null) && (keyElement != null)) {
        currentBO.appendChild(XmlElements.createElement("Key", XmlElements.getText(keyElement)));
      }
      if ((currentBO.getElementNamed("Copy") == null) && (copyElement != null)) {
        currentBO.appendChild(XmlElements.createElement("Copy", XmlElements.getText(copyElement)));
      }
    } // Done looking at each classs/interface
  } // updateBOInheritance

  /**
   * Writes the document into the output directory of the given project.
   */
  public void writeDocument(TXDocument d, String docName) throws Exception {
    String outdir;
    if (isDefault) {
      // doc has to be written to output xml dir
      if (!isOneProject) {
        outdir = outDir + File.separator + docName + File.separator +
                 "Import";
      } else {
        outdir = outDir + File.separator + "Import";
      }

    } else {
      // write to a specified xml dir
      if (!isOneProject) {
        outdir = outDir + File.separator + docName;
      } else {
        outdir = outDir;
      }
    }
    String outFile = outdir + File.separator + fileName;

    if (Util.isValidPath(outdir) == 1)
      Util.createDirectory(outdir);

    // write out the doc
    String enc_str = "US-ASCII";
    OutputStreamWriter fo = new OutputStreamWriter(new FileOutputStream(outFile),
                                                   MIME2Java.convert(enc_str));
    PrintWriter fw = new PrintWriter(fo, true);

    d.setEncoding(enc_str);
    d.setVersion("1.0");
    d.setStandalone("no");
    d.printWithFormat(fw, enc_str, 2);
    fw.flush();
    fw.close();
  }

  /**
   * Creates the single document, with its external DTD reference, and keeps the root element in
   * elRoot for mapParents.
   */
  private void mapProject() {
    doc = new TXDocument();

    DTD dtd = new DTD("UserDefinedBusinessObject", new ExternalID("dtd/udbo.dtd"));
    doc.appendChild(dtd);

    elRoot = new TXElement("UserDefinedBusinessObject");
    doc.appendChild(elRoot);
  }

  /**
   * One document and one root per selected project, both keyed by project name. A repeated name
   * replaces the earlier entries.
   */
  private void mapProjects() {
    Vector projList = getProjects();

    for (int i = 0; i < projList.size(); i++) {
      String projectName = (String) projList.elementAt(i);

      TXDocument doc1 = new TXDocument();
      DTD dtd1 = new DTD("UserDefinedBusinessObject", new ExternalID("dtd/udbo.dtd"));
      doc1.appendChild(dtd1);

      TXElement el = new TXElement("UserDefinedBusinessObject");
      doc1.appendChild(el);
      docTable.put(projectName, doc1);
      rootTable.put(projectName, el);
    }
  }

  /**
   * Looks only at direct children of the model. It keeps packages and classes that are not isBoss,
   * and keeps them only if selectedProj is empty or contains their name. Names come back in the
   * order api.get returns them.
   */
  public Vector getProjects() {
    Vector projList = new Vector();
    Parm[] parm = api.get(modelId, Type.ANY);
    for (int i = 0; parm != null && i < parm.length; i++) {
      Id childId = parm[i].getId();
      String type = api.getProperty(childId, Property.PART_TYPE).getData();
      // only care about packages and classes
      if (type.equals("APIPackage") || type.equals("APIClass")) {
        if (!ModelTraverse.isBoss(childId)) {
          String projectName = api.getProperty(childId, Property.NAME).getData();
          boolean selectProj = true;
          if (selectedProj.size() > 0) {
            selectProj = false;
            // check if it is selected
            for (int k = 0; k < selectedProj.size(); k++) {
              if (((String) selectedProj.elementAt(k)).equals(projectName)) {
                selectProj = true;
                break;
              }
            }
          }
          if (selectProj)
            projList.addElement(projectName);
        }
      } // API package or class
    } // loop Parms
    return projList;
  }

  /**
   * argv[0] is the Rose input passed to RoseToModel and argv[1] is the output directory. A missing
   * argument ends in the catch below with exit code 1. The run always uses one project, no project
   * selection and the default file name.
   */
  public static void main(String[] argv) throws Exception {
    try {
      RoseToModel rtm = new RoseToModel(argv[0], "", true);

      // run ModelToOb
      System.out.println("--------- model to ob begins ---------");
      boolean isOneProject = true;
      String outDir = argv[1];
      Vector projects = new Vector();
      ModelToOb mtob = new ModelToOb(rtm.getModelId(),
                                     isOneProject,
                                     outDir,
                                     projects,
                                     null);
      // run Import
      System.out.println("--------- import to ob begins ---------");
      // getDocs is empty in one-project mode, but runObImport ignores the list in that mode.
      runObImport(isOneProject, outDir, mtob.getDocs());
      System.out.println("--------- import ends ---------");
    } catch (Exception excep) {
      excep.printStackTrace();
      System.exit(1);
    }
    System.out.println("--------- The end ---------");
    System.exit(0);
  } // main

  /**
   * Returns the project names in Hashtable order, which is unrelated to model order.
   */
  public Vector getDocs() {
    Vector docs = new Vector();
    for (Enumeration e = docTable.keys(); e.hasMoreElements();) {
      String projectName = (String) e.nextElement();
      docs.addElement(projectName);
    }
    return docs;
  }

  public static void runObImport(boolean isOneProject,
                                 String outDir,
                                 Vector projList) throws Exception {
    if (!isOneProject)
      importToCDMmultiple(projList, outDir, isOneProject);
    else {
      importToCDMlocal(outDir, isOneProject);
    }
  }

  /**
   * Builds one directory per project name, outDir/name, and prints each one.
   */
  private static void importToCDMmultiple(Vector v, String outDir,
                                          boolean isOneProject) throws Exception {
    String[] dirs = new String[v.size()];
    for (int i = 0; i < v.size(); i++) {
      dirs[i] = outDir + File.separator + (String) v.elementAt(i);
      System.out.println(dirs[i]);
    }
    importHelper(dirs, outDir, isOneProject);
  }

  /**
   * Passes -P with the output directory, followed by the path of the document in outDir/Import
   * under the current fileName.
   */
  private static void importToCDMlocal(String outDir,
                                       boolean isOneProject) throws Exception {
    String selected_file = outDir + File.separator + "Import"
        + File.separator + fileName;

    String[] args = new String[2];
    args[0] = "-P" + outDir;
    args[1] = selected_file;
    importHelper(args, outDir, isOneProject);
  }

  /**
   * The JFrame only parents the message box shown for an Error. Exceptions are rethrown unchanged,
   * while an Error is shown, printed and ends the process with exit code 1. Afterwards noteFile
   * points to the import log.
   */
  private static void importHelper(String[] args, String outDir,
                                  boolean isOneProject) throws Exception {

    JFrame caller = new JFrame();
    caller.setSize(100, 100);
    caller.setLocation(300, 300);
    try {
      if (!isOneProject) {
        ImportMultipleModels.importModels(args, "Import");
      } else {
        OBImport.importModel(args, -1);
      }
    } catch (Exception exp) {
      throw exp;
    } catch (java.lang.Error err) {
      new OBMessageBox(caller,
                       getApplication().getString("ROSE_STR_STOP")
                       + "*** " + err.getMessage() + " ***",
                       javax.swing.JOptionPane.ERROR_MESSAGE);
      err.printStackTrace();
      System.exit(1);
    }

    if (isOneProject) {
      ImporterResults impResult = ImporterResults.getInstance();
      noteFile = impResult.returnLogfileName();
    } else {
      // In multi-project mode, each directory's import_model.log is copied into one file, with a
      // banner naming each source. A missing log throws, and the finally blocks close both files.
      String result = outDir + File.separator + "import_results.tmp";
      BufferedWriter outRealLog = new BufferedWriter(new FileWriter(result));
      try {

      for (int i = 0; i < args.length; i++) {
        String realDir = args[i] + File.separator + "import_model.log";
        BufferedReader inRealLog = new BufferedReader(new FileReader(realDir));
        try {
        String inStr;
        outRealLog.write("********************************************************************************");
        outRealLog.newLine();
        outRealLog.write("\tFile: " + realDir);
        outRealLog.newLine();
        outRealLog.write("********************************************************************************");
        outRealLog.newLine();
        outRealLog.newLine();
        while ((inStr = inRealLog.readLine()) != null) {
          outRealLog.write(inStr);
          outRealLog.newLine();
        }
        } finally {
          inRealLog.close();
        }
      }
      } finally {
        outRealLog.close();
      }
      noteFile = result;
    }
  } // importHelper

  /**
   * Starts notepad with noteFile without waiting. Before any import, noteFile is null and the
   * command names "null".
   */
  public static void displayFile() {
    String elem = "notepad " + noteFile;
    runChildNonBlocking(elem);
  } //displayFile

  /**
   * A failure to start the process is only printed to standard error.
   */
  private static void runChildNonBlocking(String command) {
    try {
      Runtime.getRuntime().exec(command);
    } catch (Exception excep) {
      System.err.println(excep);
    }
  } //runChildNonBlocking

  /**
   * Depth-first, so a directory's contents are removed before the directory itself; File.delete
   * does not remove a directory that is not empty. The result of delete is not checked.
   */
  private static void deleteAll(String path) {
    File delFile = new File(path);
    if (delFile.isDirectory()) {
      String[] content = delFile.list();
      for (int j = 0; j < content.length; j++) {
        String newPath = path + File.separator + content[j];
        deleteAll(newPath);
      }
    }
    System.out.println("... deleting " + path);
    delFile.delete();
  } // deleteAll

  /**
   * Turns the scope into words and looks up only the last one; "Mod::Intf::Account" is looked up
   * as "Account".
   */
  static MappingId findClass(String scope) {
    scope = TString.change(scope, "::", " ");
    scope = TString.word(scope, TString.numWords(scope));
    return (MappingId) ModelToOb.allClasses.get(scope);
  }

  /**
   * Returns the scoped name of a user defined type, or null if it is not one.
   */
  static String getUserDefinedFullName(String fullName, MappingId refId) {
    fullName = TString.change(fullName, "::", " ");
    String firstWord = TString.word(fullName, TString.numWords(fullName));

    MappingId id = findClass(firstWord);
    if (id != null)
      return id.getFullName();
    MappingId parentTypedefId = (MappingId) typedefsUnderInterface.get(firstWord);

    if (parentTypedefId != null)
      return parentTypedefId.getFullName() + "::" + firstWord;

    // SequenceOf types are looked up as typedefs of the enclosing interface
    if (firstWord.startsWith("SequenceOf") && (refId != null)) {
      TXElement refElem = refId.mappedTo;
      TXElement parent = (TXElement) ((Child) refElem).getParentNode();
      if (parent == null)
        return null;
      // Could have been mapped to BOImplementation
      if (parent.getTagName().equals("BOImplementation"))
        parent = (TXElement) ((Child) parent).getParentNode();

      TXElement parentInterface = parent.getElementNamed("Interface");

      if (parentInterface == null)
        return null;

      TXElement typedefs[] = parentInterface.searchChildrenAll("Typedef");
      String scopeName = null;
      for (int i = 0; i < typedefs.length; i++) {
        TXElement curr = typedefs[i];
        String typeName = curr.getAttribute("Name");
        // For an element mapped to a file, say file Bank with interface Acct, the result is
        // "::Bank::Bank::Acct::SequenceOfX". The module form inserts the module name before the
        // interface.
        if (firstWord.equals(typeName)) { // matching typedef found
          // Find Out the scope
          if (!refId.isMappedToFile) { // scope goes through the module
            TXElement parParent = (TXElement) ((Child) parent).getParentNode();
            String parentName = XmlElements.getInterfaceName((TXElement) ((Child) parParent).getParentNode());

            String grandParentName = XmlElements.getInterfaceName(parParent);
            String intfName = XmlElements.getInterfaceName(parentInterface);
            scopeName = "::" + parentName + "::" + parentName + "::" + grandParentName +
                        "::" + intfName;
          } else {
            String parentName = XmlElements.getInterfaceName((TXElement) ((Child) parent).getParentNode());

            String intfName = XmlElements.getInterfaceName(parentInterface);
            scopeName = "::" + parentName + "::" + parentName + "::" + intfName;
          }
          scopeName += "::" + firstWord;
          break;
        }
      }
      return scopeName;
    }
    return null;
  }

  /**
   * Looks the type up in the object builder model.
   */
  static String getFrameworkFullName(String messageName) {
    String type = TString.word(messageName, TString.numWords(messageName));
    IXOBase objType = obmodel.findType(type);
    String fullName = null;
    if (objType != null && !(objType instanceof IXOInterface))
      fullName = objType.getDMBase().getName();
    else if (objType != null)
      fullName = objType.getFullName();
    return fullName;
  }

  /**
   * With no referring element, the include is added to the file of id's own mapped element.
   */
  static String getType(String messageType, MappingId id) {
    return getType(messageType, id, null);
  }

  /**
   * Maps a message type to its IDL type name and adds the include file
   * needed by the referring file.
   *
   * @param messageType
   *                Message type string to map.
   * @param id
   *                Element messageType is defined for
   * @param refElem
   *                Element messageType is used in (used for includes)
   */
  private static String getType(String messageType, MappingId id,
                      TXElement refElem) {
    String scopeSeparator = "::";
    String fullName = getUserDefinedFullName(messageType, id);
    if (fullName != null) {
      scopeSeparator = " ";
    } else {
      String type = messageType;

      // IString must match exactly; the other fixed names ignore case, so "Integer" and "LONG"
      // both become "long".
      if (type.equals("IString")) {
        return "IString";
      }

      if (type.toLowerCase().equals("boolean")) {
        return "boolean";
      }

      if (type.toLowerCase().equals("double")) {
        return "double";
      }

      if (type.toLowerCase().equals("integer")) {
        return "long";
      }

      if (type.toLowerCase().equals("long")) {
        return "long";
      }

      if (type.toLowerCase().equals("object")) {
        return "Object";
      }

      if (type.toLowerCase().equals("string")) {
        return "string";
      }
      
      IXOType objType = new IXOType();
      objType.setOptimalFormEnabled(true);
      // Placeholder names and blank types become "any", and "byte" becomes ByteString, before
      // IXOType classifies the kind. A primitive int is reported as long.
      if (type.equals("type") || type.equals("return")
          || type.equals("argtype") || type.trim().length() == 0) {
        type = "any";
      }

      if (type.toLowerCase().equals("byte")) {
        type = "ByteString";
      }
      objType.setKind(type);

      if (objType.isPrimitiveType()) {
        if (type.equals("int")) {
          type = "long";
        }
        return type;
      }

      fullName = getFrameworkFullName(type);
      if (fullName == null)
        return null;
    }
    fullName = TString.change(fullName, "::", " ");
    int numWords = TString.numWords(fullName);
    String shortName = null;
    // A four-word model name A::B::C::D gives "B C D"; the first word of the short name is the
    // file the type lives in.
    if (numWords == 4) {
      // coming from model, so format mm::im::intfname::ptype
      shortName = TString.word(fullName, 2) + " "
          + TString.word(fullName, 3) + scopeSeparator
          + TString.words(fullName, 4);
    } else {
      // coming from framework, so format mod im::ptype
      shortName = TString.words(fullName, 2);
    }

    if (refElem == null) {
      if (id != null)
        refElem = id.mappedTo;
    }

    if (refElem != null) {
      TXElement refFileElem = XmlElements.getFileElement(refElem);
      // An include is added only when the referring file's name differs from that first word, so a
      // type used inside its own file adds none.
      if (refFileElem != null
          && !XmlElements.getInterfaceName(refFileElem).equals(
           TString.word(shortName, 1))) {
        // Add import to file
        createIncludeFileHelper(id, refFileElem, TString.word(shortName, 1));
      }
    }

    return shortName;
  }

  /**
   * Inserts the include before the BOArtifact child when there is one, otherwise before the last
   * child, and skips it if an equal include already exists. Every IncludeFile of the element is
   * then registered with DveElements. The key depends on origin: a Rose file uses its BOFile data
   * object, a Rose module or Java file uses parentId, and a Java module uses grandParentId.
   */
  static void createIncludeFileHelper(MappingId id, TXElement elem,
           String interfaceName) {
    TXElement includeFile = XmlElements.createIncludeFile(interfaceName);
    if (!XmlElements.contains(elem, includeFile)) {
      TXElement obArtifactsElem = elem.getElementNamed("BOArtifact");
      TXElement firstChild = null;
      if (obArtifactsElem != null) {
        firstChild = obArtifactsElem;
      } else {
        firstChild = (TXElement) elem.getLastChild();
      }

      elem.insertBefore(includeFile, firstChild);
    }

    TXElement[] dataObjs = elem.searchChildrenAll("IncludeFile");

    if (id.isFromRose()) {
      if (id.isMappedToFile) {
        DveElements.createOBDataObjectForElements(XmlElements.getDataObject(id.id,
                                                                         "BOFile"), dataObjs);
      } else {
        DveElements.createOBDataObjectForElements(id.parentId, dataObjs);
      }
    } else {
      if (id.isMappedToFile) {
        DveElements.createOBDataObjectForElements(id.parentId, dataObjs);
      } else {
        DveElements.createOBDataObjectForElements(id.grandParentId,
                                                  dataObjs);
      }
    }
  } // create include file

  /**
   * The first character must be alphabetic and each later one alphanumeric or an underscore.
   * "Account_1" passes, while "_x", "1abc", empty and null fail.
   */
  public static boolean isAlphaNumeric(String inStr) {
    if (inStr == null)
      return false;
    if (inStr.length() <= 0)
      return false;

    if (!TString.isAlphabetic(inStr.substring(0, 1)))
      return false;
    for (int i = 1; i < inStr.length(); i++) {
      if (!(TString.isAlphanumeric(inStr.substring(i, i + 1)))
          && inStr.charAt(i) != '_')
        return false;
    }
    return true;
  } // isAlphaNumeric


  /**
   * The first pass maps every class; any whose mapClass returns false are retried in further
   * passes. Retrying stops once the list is empty or a whole pass maps nothing, at which point
   * only the first leftover is reported and the leftovers are never attached.
   */
  private void processElements() throws Exception {
    Enumeration e = allClasses.elements();
    Vector localElements = new Vector();
    while (e.hasMoreElements()) {
      MappingId id = (MappingId) e.nextElement();
      boolean mapRes = mapClass(id);
      if (!mapRes) {
        localElements.addElement(id);
      }
    }

    // process those elements with local dependencies

    while (localElements.size() > 0) {
      boolean nothingMapped = true;
      for (int i = 0; i < localElements.size(); i++) {
        MappingId id = (MappingId) localElements.elementAt(i);
        boolean mapRes = mapClass(id);
        if (mapRes) {
          nothingMapped = false;
          // Removing the element shifts the next one into slot i, so i is stepped back to avoid
          // skipping it.
          localElements.removeElement(id);
          i--;
        }
      }
      if (nothingMapped) {
        MappingId id = (MappingId) localElements.elementAt(0);
        Prompter.handleError(id.getName(), id.getName(),
                             "ROSE_STR_ADD_TYPEDEF_ERR");
        break;
      }
    }

    // Elements are attached before types are updated, because updateTypes reads each element's
    // parent.
    finishMapping(roseElements);
    finishMapping(obElements);
    updateTypes(roseElements);
    updateTypes(obElements);
  }

  /**
   * For typedefs and consts, recomputes the type with the enclosing file or module as the include
   * target and stores it in Type.
   */
  private void updateTypes(Vector v) {
    for (int i = 0; i < v.size(); i++) {
      MappingId id = (MappingId) v.elementAt(i);
      if ((id.getIdlType() == ModelToOb.TYPEDEF)
          || (id.getIdlType() == ModelToOb.CONST)) {
        TXElement parent = (TXElement) ((Child) id.mappedTo).getParentNode();
        String typeString = getType(id.getType(), id, parent);
        XmlElements.updateElement(id.mappedTo, "Type", typeString);
      }
    }
  }

  /**
   * mapParents supplies the file or module to attach to; each interface goes inside a new
   * BOArtifact, which getBO later depends on.
   */
  private void finishMapping(Vector elems) {
    for (int i = 0; i < elems.size(); i++) {
      MappingId id = (MappingId) elems.elementAt(i);
      TXElement parent = mapParents(id);

      if (id.getIdlType() == ModelToOb.INTERFACE) {
        // add to Artifacts
        TXElement artifact = new TXElement("BOArtifact");
        artifact.appendChild(id.mappedTo);
        parent.appendChild(artifact);
      } else {
        parent.appendChild(id.mappedTo);
      }
    }
  }

  /**
   * True means handled: either mapped or, for an invalid name, reported and dropped, so it is not
   * retried and never attached. False sends the id back for another pass, and so does a kind
   * outside the seven codes.
   */
  private boolean mapClass(MappingId id) throws Exception {
    String name = id.getName();

    if (!isAlphaNumeric(name)) {
      Prompter.handleError(name, "name", "STR_DO_ERR_INVALIDOBJ");
      return true;
    }

    boolean result = false;
    switch (id.getIdlType()) {
      case INTERFACE:
        result = mapInterface(id);
        break;
      case TYPEDEF:
        result = mapTypedef(id);
        break;
      case ENUMERATION:
        result = mapEnumeration(id);
        break;
      case CONST:
        result = mapConst(id);
        break;
      case EXCEPTION:
        result = mapException(id);
        break;
      case STRUCT:
        result = mapStruct(id);
        break;
      case UNION:
        result = mapUnion(id);
        break;
    }
    if (result) {
      if (id.isFromRose())
        roseElements.addElement(id);
      else
        obElements.addElement(id);
      return true;
    } else {
      return false;
    }
  } // mapClass

  /**
   * The result of checkSuffix is ignored, so an interface with a restricted suffix is still mapped
   * after the warning. IsWLM defaults to "0".
   */
  private boolean mapInterface(MappingId id) throws Exception {
    //-- diagnose interfaces with names ending in Helper, Holder or Package
    checkSuffix(id.getName());
    String isWlmStr = id.getPropertyFor("IsWLM");
    if (isWlmStr == null)
      isWlmStr = "0";
    id.mappedTo = XmlElements.createInterface(id.getName(), id.isQueryable(),
                                isWlmStr, id.getDoc(), id.getUUID());
    return true;
  }

  /**
   * An unresolved type returns false so that the typedef is retried; ArraySize defaults to empty.
   */
  private boolean mapTypedef(MappingId id) throws Exception {
    String type = getType(id.getType(), id);
    if (type == null)
      return false;
    String arraySize = id.getPropertyFor("ArraySize");
    if (arraySize == null)
      arraySize = "";
    id.mappedTo = XmlElements.createTypedef(id.getName(), type,
                              id.getTypeQualifier(),
                              id.getSequenceSize(),
                              arraySize, id.getUUID());
    return true;
  }

  private boolean mapEnumeration(MappingId id) throws Exception {
    id.mappedTo = XmlElements.createEnum(id.getName(), id.getUUID());
    return true;
  }

  private boolean mapConst(MappingId id) throws Exception {
    String type = getType(id.getTypeString(), id);
    if (type == null)
      return false;
    id.mappedTo = XmlElements.createConst(id.getName(), type,
                            id.getConstValue(), id.getUUID());
    return true;
  }

  private boolean mapException(MappingId id) throws Exception {
    id.mappedTo = XmlElements.createException(id.getName(), id.getUUID());
    return true;
  }

  private boolean mapStruct(MappingId id) throws Exception {
    id.mappedTo = XmlElements.createStruct(id.getName(), id.getUUID());

    return true;
  }

  /**
   * The discriminator type must resolve. Each failed pass reports the error again before the union
   * is retried.
   */
  private boolean mapUnion(MappingId id) throws Exception {
    String discType = id.getTypeString();

    String discTypeStr = getType(discType, id);
    if (discTypeStr == null) {
      Prompter.handleError(id.getName(), id.getName(),
                           "ROSE_STR_ADD_UNION_ERR");
      return false;
    }
    id.mappedTo = XmlElements.createUnion(id.getName(), id.getUUID());
    return true;
  }

  /**
   * Strips one trailing "BOFile": "AccountBOFile" becomes "Account" and "BOFile" becomes "". Any
   * other name is returned unchanged.
   */
  private String getFileName(String name) {
    if (name.endsWith("BOFile")) {
      int len = name.length();
      int suffixlen = "BOFile".length();
      if (len >= suffixlen) {
        name = name.substring(0, len - suffixlen);
      }
    }
    return name;
  }

  /**
   * Creates (or reuses) the file and module elements the given element
   * is placed in, and returns the one to append it to.
   */
  private TXElement mapParents(MappingId id) {

    // get the id for module and file
    MappingId moduleId = null;
    if (id.parentId != null)
      moduleId = new MappingId(id.parentId);

    if (!id.isMappedToFile && moduleId != null) {
      TXElement module = (TXElement) mappedModules.get(moduleId.getUUID());
      if (module != null)
        return module;
    }

    Parent pRoot = null;
    if (isOneProject)
      pRoot = elRoot;
    else
      pRoot = (TXElement) rootTable.get(id.projectName);

    TXElement businessUnit = new TXElement("BusinessObjectUnit");

    if (id.isFromRose()) {

      // always create bo file and module
      if (id.isMappedToFile) {
        // get or create the bofile
        TXElement bofile;
        // A BOFile already recorded for this data object is reused; otherwise one is created with
        // a fresh UUID and registered.
        TXElement objs[] = XmlElements.getElementsForDataObject(id.id,
                                                  "BOFile");
        if (objs != null && objs.length > 0) {
          bofile = objs[0];
        } else {
          bofile = XmlElements.createBOFile(id.getName(), "", RoseToModel.getUUID());
          DveElements.createOBDataObject(id.id, bofile, false);
        }

        String uuid = XmlElements.getValue(bofile, "Uuid");
        mappedFiles.put(uuid, bofile);

        businessUnit.appendChild(bofile);
        pRoot.appendChild(businessUnit);

        return bofile;
      } else {
        // get or create the bofile
        TXElement bofile;
        TXElement objs[] = XmlElements.getElementsForDataObject(id.id,
                                                  "BOFile");
        if (objs != null && objs.length > 0) {
          bofile = objs[0];
        } else {
          bofile = XmlElements.createBOFile(moduleId.getName(), "", RoseToModel.getUUID());
          DveElements.createOBDataObject(id.id, bofile, false);
        }

        // create module
        TXElement module = XmlElements.createModule(moduleId.getName(), moduleId.getDoc(), moduleId.getUUID());

        // The module receives the IncludeFile elements recorded for its parent and is registered
        // so siblings reuse it.
        TXElement objs1[] = XmlElements.getElementsForDataObject(id.parentId,
                                                  "IncludeFile");
        for (int i = 0; objs1 != null && i < objs1.length; i++) {
          module.appendChild(objs1[i]);
        }

        String uuid = XmlElements.getValue(bofile, "Uuid");
        mappedFiles.put(uuid, bofile);
        mappedModules.put(moduleId.getUUID(), module);

        businessUnit.appendChild(bofile);
        pRoot.appendChild(businessUnit);
        bofile.appendChild(module);

        return module;
      }
    } else { // JAVA
      if (id.isMappedToFile) {
        // need to create a BOfile
        // set filename to module name with the BOFile suffix stripped
        String filename = getFileName(moduleId.getName());
        // The Java file is cached under the module UUID and returned without creating another
        // unit.
        TXElement bofile = (TXElement) mappedFiles.get(moduleId.getUUID());
        if (bofile != null)
          return bofile;

        bofile = XmlElements.createBOFile(filename, moduleId.getDoc(),
                            moduleId.getUUID());

        TXElement objs[] = XmlElements.getElementsForDataObject(id.parentId,
                                                  "IncludeFile");
        for (int i = 0; objs != null && i < objs.length; i++) {
          bofile.appendChild(objs[i]);
        }

        businessUnit.appendChild(bofile);
        pRoot.appendChild(businessUnit);

        return bofile;
      } else { // if isMappedToFile == false
        // Java parent, create a bofile for parent's parent
        // set filename to its name with the BOFile suffix stripped
        MappingId fileId = new MappingId(id.grandParentId);
        String filename = getFileName(fileId.getName());
        // The grandparent's file is created once, together with its includes; later modules under
        // the same file are appended to it.
        TXElement bofile = (TXElement) mappedFiles.get(fileId.getUUID());
        if (bofile == null) {
          bofile = XmlElements.createBOFile(filename, fileId.getDoc(),
                              fileId.getUUID());
          businessUnit.appendChild(bofile);
          pRoot.appendChild(businessUnit);

          TXElement objs[] = XmlElements.getElementsForDataObject(id.grandParentId,
                                                    "IncludeFile");
          for (int i = 0; objs != null && i < objs.length; i++) {
            bofile.appendChild(objs[i]);
          }
        }
        // create module
        TXElement module = XmlElements.createModule(moduleId.getName(), moduleId.getDoc(),
                                      moduleId.getUUID());
        // get include files
        TXElement objs[] = XmlElements.getElementsForDataObject(id.parentId,
                                                  "IncludeFile");
        for (int i = 0; objs != null && i < objs.length; i++) {
          module.appendChild(objs[i]);
        }
        mappedModules.put(moduleId.getUUID(), module);

        bofile.appendChild(module);

        return module;
      }
    }
  } // mapParents

  /**
   * Names shorter than six characters are not checked. A suffix matches when stripping it shortens
   * the name by exactly its length, as with "AccountHelper" (13) to "Account" (7). The first match
   * shows one dialog and returns false. A missing, empty or "?" resource string falls back to the
   * built-in text, and %1 is replaced by the name.
   */
  private boolean checkSuffix(String name) {
    if (name.length() < 6) {
      return true;
    }
    for (int i = 0; i < javaSuffixKeyword.length; i++) {
      String curr = javaSuffixKeyword[i];
      String shortName = TString.stripTrailing(name, curr);
      if (name.length() == shortName.length() + curr.length()) {
        JFrame caller = new JFrame();
        caller.setSize(100, 100);
        caller.setLocation(300, 300);
        String message = getApplication().getString("ROSE_STR_INVALID_SUFFIX");
        System.out.println("message>" + message + "<");

        if (message == null || message.equals("") || message.equals("?")) {
          message = "Warning: The interface %1 includes a restricted suffix (Holder, Helper or Package), and cannot be used to create a JavaBO.  It is recommended that you rename this interface.";
        }
        message = TString.change(message, "%1", name);
        new OBMessageBox(caller, message, 1);
        return false;
      }
    }
    return true;
  }
}
