package com.ibm.psh.rosebridge;

import com.ibm.psh.jmod.ErrorParm;
import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Parm;
import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;
import com.ibm.psh.roseparser.RoseLexer;
import com.ibm.psh.roseparser.RoseLoader;
import com.ibm.psh.roseparser.RoseNode;
import com.ibm.psh.roseparser.RoseParser;
import com.ibm.psh.roseparser.Util;
import com.ibm.psh.xload.XMLLoad;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class converts from Rose MDL to Model.
 */
public class RoseToModel {
   private static final String copyright = "Licensed Materials-Property of Example Software Ltd.\n" +
                                               "(C) Copyright Example Software Ltd. 1999-All Rights Reserved.\n" +
                                               "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                               "restricted by GSA ADP Schedule Contract with Example Software Ltd.";

   /**
    * All tables, flags and counters are static, so they are shared by every instance and carry
    * over between conversions in one JVM.
    */
   private static JavaAPI api = JavaAPI.getJavaAPI();
   /**
    * Written by Constructor3 and by traverse; getModelId returns whichever value was stored last.
    */
   private static Id modelId;
   public static boolean bNoDO;
   public static boolean bCreateUUID;
   public static boolean bLogicalModelOnly;

   public static Hashtable hTable = new Hashtable();
   public static Hashtable hQuidTable = new Hashtable();
   /**
    * Keys are mdl file paths needing a second, link-only pass in traverseLink; the value is the
    * model id.
    */
   public static Hashtable fileTable = new Hashtable();               // Need to process again if exist link parts
   public static Hashtable inhrTable = new Hashtable();               // Inheritance
   public static Hashtable assoTable = new Hashtable();               // Association
   // For mapping items between model and mdl
   public static Hashtable QUID_IDTable = new Hashtable();            // from logical quid to dve
   /**
    * Filled by buildIDTable and deleted at the end of Constructor3; it is never cleared.
    */
   public static Vector IdsVector = new Vector();                    // Ids of model elements deleted after mapping
   // For analysis
   public static int numOfInFile;
   public static int numOfPkg;
   public static int numOfCls;
   public static int numOfAsso=0;
   public static int numOfAggr=0;
   public static int numOfInhr=0;
   public static int numOfDO=0;

   public static int maxUDP=0;
   public static int maxAttr=0;
   public static int maxOpr=0;

   /**
    * main program to do the roundtrip mapping.
    *
    * @mdlFile1 the mdl file to be load in.
    * @mdlFile2 the mdl file to be load out.
    * @varSymbols Rose Variable=Actual path name.
    * @nodo No data object transferred.
    * @xmi XMI file as input.
    */
   public static void main(String args[]){
      Date d1 = new Date();
      System.out.println("Begin from Rose to Model: "+d1.toString());

      // An empty string means the option was not given.
      String mdlFile1 = "", mdlFile2 = "", catFile1 = "", catFile2 = "", xmiFile = "";
      boolean noDO = false;
      int nLogicalModelOnly = 0;
      boolean createUUID = false;

      // catch arguments
      if (args.length == 0) {
         System.out.println ("Valid arguments are:");
         System.out.println ("-i      -- Path name of input MDL file");
         System.out.println ("-icat   -- Directory of input CAT files per $SYMBOL in their file_name: SYMBOL=dir[,SYMBOL=dir...]");
         System.out.println ("-o      -- Path name of output MDL file");
         System.out.println ("-ocat   -- Directory of output CAT files per $SYMBOL in their file_name: SYMBOL=dir[,SYMBOL=dir...]");
         System.out.println ("-nodo   -- Specify no DataObject is created in Model");
         System.out.println ("-xmi    -- XMI file as input");
         System.out.println ("-l      -- Loading logical model only");
         System.out.println ("-uuid   -- Create UUID");
         return;
      }
      else {
         // A flag whose value is missing is silently ignored, and values are not skipped but
         // tested as flags too.
         for (int i = 0; i < args.length; i++) {
            if (args[i].equals ("-i") && (i+1 < args.length)) {
               mdlFile1 = args[i+1];
            }
            else if (args[i].equals ("-o") && (i+1 < args.length)) {
               mdlFile2 = args[i+1];
            }
            else if (args[i].equals ("-icat") && (i+1 < args.length)) {
               catFile1 = args[i+1];
            }
            else if (args[i].equals ("-ocat") && (i+1 < args.length)) {
               catFile2 = args[i+1];
            }
            else if (args[i].equals ("-xmi") && (i+1 < args.length)) {
               xmiFile = args[i+1];
            }
            else if (args[i].equals ("-nodo")) {
               noDO = true;
            }
            else if (args[i].equals ("-l")) {
               nLogicalModelOnly = 1;
            }
            else if (args[i].equals ("-uuid")) {
               createUUID = true;
            }
         }
      }

      // Load XMI file as input
      Id modelId = null;
      // The XMI model id is only passed on with -l; Constructor1 calls traverse with null.
      if (!xmiFile.equals("")) {
         System.out.println ("load xmi file");
         XMLLoad xload = new XMLLoad(xmiFile);

         try {
            xload.parse();
         }
         catch (Exception e) {
            System.out.println (e);
            // A parse failure is printed and the program exits with status 1.
            System.exit(1);
         }
         JavaAPI api = com.ibm.psh.jmod.JavaAPI.getJavaAPI();
         modelId = api.getModelId();
      }

      if (modelId != null) System.out.println ("model id: " + modelId.toString());

      try {
         RoseToModel rtom;
         if (nLogicalModelOnly == 1) {
            if (modelId != null) rtom = new RoseToModel (modelId, mdlFile1, catFile1, createUUID);
            else rtom = new RoseToModel (mdlFile1, catFile1, createUUID);
         }
         else {
            // -nodo matters only here; Constructor3 always forces bNoDO to false.
            rtom = new RoseToModel (mdlFile1, noDO, catFile1, createUUID);
         }

         Date d2 = new Date();
         System.out.println("End from Rose To Model: "+d2.toString());

         // numOfInFile was already counted by traverse during construction; analysis adds the
         // other counts to whatever the static counters hold.
         Id modelId1 = rtom.getModelId();

         // do some analysis
         analysis (modelId1);
         System.out.println(" ");
         System.out.println("-------- Analysis for a Model-------------");
         System.out.println("Number of mdl/cat files reading into DVE: "+numOfInFile);
         System.out.println("Number of packages: "+numOfPkg);
         System.out.println("Number of classes: "+numOfCls);
         System.out.println("Number of association: "+numOfAsso);
         System.out.println("Number of aggregation: "+numOfAggr);
         System.out.println("Number of inheritance: "+numOfInhr);
         System.out.println("Number of dataobject: "+numOfDO);
         System.out.println("Maximum user-defined properties for class: "+maxUDP);
         System.out.println("Maximum attributes for class: "+maxAttr);
         System.out.println("Maximum methods for class: "+maxOpr);
         System.out.println("--------------------------");
         System.out.println(" ");

         Date d3 = new Date();
         System.out.println("Begin from Model to Rose: "+d3.toString());

         ModelToRose mtor = new ModelToRose (mdlFile2, modelId1, catFile2);

         Date d4 = new Date();
         System.out.println("End from Model To Rose: "+d4.toString());
      }
      catch (Exception e) {
         System.out.println (e);
      }
   }

   /**
    * Constructor1.
    *
    * @mdlFile the mdl file to be load in.
    * @bNoDO a boolean determining whether to create DataObject.
    * @bCreateUUID a boolean determining whether to create UUID during the transition process or not.
    */
   public RoseToModel (String mdlFile, boolean bNoDO, String virtualSymbols, boolean bCreateUUID) throws Exception {
      // Assigns the static field, so the setting also governs the static traverse methods and
      // other instances.
      this.bNoDO = bNoDO;
      bLogicalModelOnly = false;
      this.bCreateUUID = bCreateUUID;
      // Expects comma-separated VAR=path pairs, e.g. "$A=/m,$B=/n". Each token is split at its
      // first '='. A token without '=' makes substring(0, -1) throw
      // StringIndexOutOfBoundsException.
      if (!virtualSymbols.equals("")) {
         storeRoseVirtualSymbol (virtualSymbols);
      }

      // Traverse the parse tree to load in from Rose to create JMOD
      traverse (mdlFile, null);

      // start from the first level
      if (!inhrTable.isEmpty () || !assoTable.isEmpty ()) traverseLink ();

      // Switch on undo for later usage
      api.set (getModelId(), Property.UNDO, "APITrue");
   }

   /**
    * Constructor2.
    *
    * @mdlFile the mdl file to be load in.
    */
   public RoseToModel (String  mdlFile, String virtualSymbols, boolean bCreateUUID) throws Exception {
      // A null model id skips the quid mapping and makes traverse create a model named after the
      // file.
      this(null, mdlFile, virtualSymbols, bCreateUUID);
   }

   /**
    * Constructor3.
    *
    * @modelId model id to be mapped with mdlfile
    * @mdlFile the mdl file to be load in.
    */
   public RoseToModel (Id modelId, String mdlFile, String virtualSymbols, boolean bCreateUUID)  throws Exception {
      this.modelId = modelId;
      bNoDO = false;
      this.bCreateUUID = bCreateUUID;
      bLogicalModelOnly = true;

      if (!virtualSymbols.equals("")) {
          storeRoseVirtualSymbol (virtualSymbols);
      }

      // Only with an existing model are quids mapped and unmatched element ids collected for
      // deletion.
      if (modelId != null) {
         // Map quids to the ids of the existing model elements
         DveElements.buildIDTable (modelId, "quid", QUID_IDTable, null, null, IdsVector, false);
      }

      // Traverse the parse tree to load in from Rose to create JMOD
      traverse (mdlFile, modelId);

      // start from the first level
      if (!inhrTable.isEmpty () || !assoTable.isEmpty ()) traverseLink ();

      // Switch on undo for later usage
      api.set (getModelId(), Property.UNDO, "APITrue");

      // Delete elements not in the map
      if (IdsVector.size() != 0) {
         for (int i=0; i<IdsVector.size(); i++) {
            Id id3 = (Id)IdsVector.elementAt(i);
            api.delete (id3);
         }
      }
   }
   /**
    * return model name.
    * @return model name
    */
   public String getModelName () {
      String modelName = "";
      Parm parm = api.getProperty (modelId, com.ibm.psh.jmod.Property.NAME);
      // Returns "" when the model has no name property.
      if (parm != null) modelName = parm.getData();
      return modelName;
   }

   /**
    * return model id.
    * @return modelId
    */
   public Id getModelId () {
      return modelId;
   }
   /**
    * store virtual symbols and their actual paths in a
    * hash table in Util.java
    */
   private void storeRoseVirtualSymbol (String var_pathName) {
      String var, path_name;
      StringTokenizer st = new StringTokenizer (var_pathName, ",");
      int equalPos;

      while (st.hasMoreTokens()) {
         String key_value = st.nextToken ();
         // Only the first '=' splits, so the path part may itself contain '='.
         equalPos = key_value.indexOf ("=");
         var = key_value.substring (0, equalPos);
         path_name = key_value.substring (equalPos+1, key_value.length());

         // put key_value
         Util.putIntoExternalFiles (var, path_name);
      }
   }

   /**
    * traverse function.
    * @param mdlFile the mdl file to be load in.
    * @param mId model id to load into, or null to use a new model.
    * @return traverse RoseNode
    */
   public static RoseNode traverse (String mdlFile, Id mId) throws Exception {
      RoseNode mNode = null;

      // Counts every call, including those made for a model already in use.
      ++numOfInFile;

		RoseLoader loader = new RoseLoader(mdlFile);
		RoseLexer lexer = new RoseLexer(loader);

      RoseParser parser;
      // The logical-model-only flag is passed through to the parser.
      if (bLogicalModelOnly) {
		   parser = new RoseParser(lexer, true);
      }
      else {
         parser = new RoseParser(lexer, false);
      }
		parser.parse();
		RoseNode versionTree = parser.getVersionTree();
		RoseNode modelTree   = parser.getModelTree();
      // The logical view is loaded without the component view, so the root category keeps no
      // reference (subsystem, quidu) to the dropped root_subsystem.
      RoseNode rootCategory = bLogicalModelOnly ? modelTree.findNodeWithKey ("root_category") : null;
      if (rootCategory != null) {
         rootCategory.deleteNode (rootCategory.findNodeWithKey ("subsystem"));
         rootCategory.deleteNode (rootCategory.findNodeWithKey ("quidu"));
      }

      Id mId1;
      // With no target model, api.getModelId() becomes the static modelId and is named after the
      // file's base name.
      if (mId == null) {
         mId1 = api.getModelId();
         RoseToModel.modelId = mId1;
         int firstToDot, lastSlash;
         // E.g. "/tmp/bank.mdl" with separator "/" gives lastSlash 4 and dot 9, so the name is
         // "bank". With no separator, lastSlash is -1 and the name starts at index 0.
         lastSlash = mdlFile.lastIndexOf (System.getProperty("file.separator"));
         firstToDot = mdlFile.lastIndexOf (".");
         String modelName;
         if (firstToDot > lastSlash) {
            modelName = mdlFile.substring (lastSlash+1, firstToDot);
         }
         else {
            modelName = mdlFile.substring (lastSlash+1, mdlFile.length());
         }
         api.set (mId1, com.ibm.psh.jmod.Property.NAME, modelName);

         // Set undo off to avoid overhead
         api.set (mId1, Property.UNDO, "APIFalse");

         // The version tree may be absent; the model tree is always expected.
         if (versionTree != null) versionTree.setNode (mId1);
         modelTree.setNode (mId1);
      }
      else {
         mId1 = mId;
         if (versionTree != null) versionTree.setNode (mId1);
         modelTree.setNode (mId1);
      }

      // Traverse the parser tree to perform mapping from
      // Rose format to dve format
      RoseTraverse t = new RoseTraverse (versionTree, modelTree);
      RoseVisitorDve so = new RoseVisitorDve();
      t.traverse (so);

      // Records the file for another link pass; keyed by path, so the same file is recorded only
      // once.
      if (so.getBTraverseAgain ()) {
         // for simple, just map the mdlFile to the mId,
         // no need to map the cat
         fileTable.put (mdlFile, mId1);
      }
      mNode = modelTree;

      return mNode;
   }

   /**
    * traverseLink function.
    * This is for filling the values for those link parts.
    */
   public static void traverseLink () throws Exception {
      // Each recorded file is parsed again from disk with the same logical-only flag, and only its
      // link objects are visited.
      Enumeration enumFiles = fileTable.keys();
      String file;
      while (enumFiles.hasMoreElements()) {
         file = (String)enumFiles.nextElement();

         // Load mdl files

		   RoseLoader loader = new RoseLoader(file);
		   RoseLexer lexer = new RoseLexer(loader);

         RoseParser parser;
         if (bLogicalModelOnly) {
            parser = new RoseParser (lexer, true);
         }
         else {
            parser = new RoseParser (lexer, false);
         }
		   parser.parse();
		   RoseNode versionTree = parser.getVersionTree();
		   RoseNode modelTree = parser.getModelTree();

         RoseTraverse t = new RoseTraverse(versionTree, modelTree);
         RoseVisitorDve so = new RoseVisitorDve();
         t.traverse_2 (so);
      }
   }

   // Return the reference table
   public Hashtable getReferenceTable () {
      return hTable;
   }

   // Return the quid table
   public Hashtable getQuidTable () {
      return hQuidTable;
   }

   /**
    * Return UUID value
    */
    public static String getUUID() {
       return Guid.guid();
    }

   /**
    * Resets the counters only; the hash tables and IdsVector keep their contents. main never calls
    * it.
    */
   public static void init () {
      numOfInFile=0;
      numOfPkg=0;
      numOfCls=0;
      numOfDO=0;
      numOfAsso=0;
      numOfAggr=0;
      numOfInhr=0;
      maxUDP=0;
      maxAttr=0;
      maxOpr=0;
   }
   /**
    * analysis to calculate the following: <br>
    * 1. number of elements created in JMOD.<br>
    * 2. maximum user-defined properties for one class.<br>
    * 3. maximum attributes for one class.<br>
    * 4. maximum methods for one class.<br>
    */
    public static void analysis (Id mId) {
       // Recurses into nested packages; all counts accumulate in the static fields, so call init
       // first for a fresh count.
       JavaAPI api = JavaAPI.getJavaAPI();

       getNumOfDO (mId);

       Id tmpId;
       Parm[] parmArr = api.get (mId, Type.PACKAGE);
       // An ErrorParm in slot 0 means no result. A non-null empty array would make parmArr[0]
       // throw.
       if (parmArr != null && !(parmArr[0] instanceof ErrorParm)) {
          numOfPkg += parmArr.length;
          for (int i=0; i<parmArr.length; i++) {
             tmpId = parmArr[i].getId();
             analysis (tmpId);
          }
       }

       parmArr = api.get (mId, Type.CLASS);
       if (parmArr != null && !(parmArr[0] instanceof ErrorParm)) {
          numOfCls += parmArr.length;
          for (int i=0; i<parmArr.length; i++) {
             tmpId = parmArr[i].getId();
             // Data objects are counted on the class itself and on each of its attributes and
             // methods.
             getNumOfDO (tmpId);

             Parm[] propArr = api.get (tmpId, Type.USER_PROPERTY);
             if (propArr != null && !(propArr[0] instanceof ErrorParm)) {
                // The maximum is taken across every class of every package visited, not per
                // package.
                if (maxUDP < propArr.length) maxUDP = propArr.length;
             }

             Parm[] attrArr = api.get (tmpId, Type.LOCAL_ATTRIBUTE);
             if (attrArr != null && !(attrArr[0] instanceof ErrorParm)) {
                if (maxAttr < attrArr.length) maxAttr = attrArr.length;

                for (int j=0; j<attrArr.length; j++) {
                   getNumOfDO (attrArr[j].getId());
                }
             }

             Parm[] oprArr = api.get (tmpId, Type.LOCAL_METHOD);
             if (oprArr != null && !(oprArr[0] instanceof ErrorParm)) {
                if (maxOpr < oprArr.length) maxOpr = oprArr.length;

                for (int j=0; j<oprArr.length; j++) {
                   getNumOfDO (oprArr[j].getId());
                }
             }
          }
       }

       parmArr = api.get (mId, Type.ASSOCIATION);
       if (parmArr != null && !(parmArr[0] instanceof ErrorParm)) {
          numOfAsso += parmArr.length;

          for (int i=0; i<parmArr.length; i++) {
             getNumOfDO (parmArr[i].getId());
          }
       }

       parmArr = api.get (mId, Type.AGGREGATION);
       if (parmArr != null && !(parmArr[0] instanceof ErrorParm)) {
          numOfAggr += parmArr.length;

          for (int i=0; i<parmArr.length; i++) {
             getNumOfDO (parmArr[i].getId());
          }
       }

       parmArr = api.get (mId, Type.INHERITANCE);
       if (parmArr != null && !(parmArr[0] instanceof ErrorParm)) {
          numOfInhr += parmArr.length;

          for (int i=0; i<parmArr.length; i++) {
             getNumOfDO (parmArr[i].getId());
          }
       }
    }

    public static void getNumOfDO (Id id) {
       // Recurses through nested data objects, adding each level to numOfDO.
       Parm[] parmArr = JavaAPI.getJavaAPI().get (id, Type.DATA);
       if (parmArr != null && !(parmArr[0] instanceof ErrorParm)) {
          numOfDO += parmArr.length;

          for (int i=0; i<parmArr.length; i++) {
             getNumOfDO (parmArr[i].getId());
          }
       }
    }
}
