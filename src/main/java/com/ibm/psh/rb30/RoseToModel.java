/*
 * Converts a Rose model file into an in-memory UML model. The constructor stores its options in
 * static fields, registers the symbol mappings and fetches the session. traverse then parses the
 * file into a RoseNode tree, creates the model and its data type package, and walks the tree with
 * a visitor. Afterwards the constructor resolves deferred references held in static tables, each
 * mapping an element Id to a target quid, by looking that quid up in QUID_IDTable. It then swaps
 * data type primitives for classes of the same name. All state is static and shared; cleanUp
 * resets the model and the tables, and main drives a round trip back to Rose, with an optional XML
 * save and load in between.
 */
package com.ibm.psh.rb30;

import com.ibm.psh.roseparser.RoseLexer;
import com.ibm.psh.roseparser.RoseLoader;
import com.ibm.psh.roseparser.RoseNode;
import com.ibm.psh.roseparser.RoseParser;
import com.ibm.psh.roseparser.Util;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UML;
import com.ibm.xmi.xmi10.IDLUtil;

import java.beans.PropertyChangeListener;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * RoseToModel parses mdl file, meanwhile it creates the Model in memory.
 */
public class RoseToModel
{
    /**
     * Shared UML singleton; the constructor uses it only to fetch the session under which the
     * model is created.
     */
    private UML api = UML.instance();
    /**
     * Session Id from the UML singleton; it is the parent of the model, or of the data type
     * package in flat mode.
     */
    public static Id sessionId;
    /**
     * Set only when traverse is given a null id; main saves this model and converts it back from
     * it.
     */
    public static Id modelId;
    /**
     * Holds either the IDL data type package from IDLUtil or, with bNoIDLPkg, a package named
     * DataTypePackageForModel; resetAttrOrParamType scans its primitives.
     */
    public static Id IDLDataTypePkgId;
    /**
     * Set to null by the constructor and by cleanUp.
     */
    public static Id xmiExtensionId;
    /**
     * Option flags are static, so each constructor call overwrites them for every later static
     * call, including the parser flags passed inside traverse.
     */
    public static boolean bCreateUUID;
    public static boolean bLogicalViewOnly;
    public static boolean bNoPresentation;
    public static boolean bNoExtension;
    public static boolean bFlatOption;
    public static boolean bNoIDLPkg;
    /**
     * When true, progress and the names of resolved targets are printed to standard output; it is
     * set directly, not through a constructor.
     */
    public static boolean debug;
    /**
     * When non-null, it is registered on every RoseLoader that traverse creates.
     */
    public static PropertyChangeListener propertyChangeListener = null;

    // quid -> Id of the created model element
    public static Hashtable QUID_IDTable = new Hashtable();
    /**
     * Generalization Id -> quid of its supertype, resolved after traversal by
     * addSuperTypeToGeneralizationLink.
     */
    public static Hashtable Generalization_SuperTypeTable = new Hashtable();
    /**
     * Association end Id -> quid of its type, resolved by addAETypeToAssociationEnd.
     */
    public static Hashtable Role_AETypeTable = new Hashtable();
    /**
     * Dependency Id -> quid of its supplier, resolved by addSupplierToDependencyLink.
     */
    public static Hashtable Dependency_SupplierTable = new Hashtable();
    /**
     * Presentation Id -> quid of the model element it shows, resolved by
     * addModelElementToPresentation.
     */
    public static Hashtable Presentation_ModelElementTable = new Hashtable();
    /**
     * Class name -> class Id; resetAttrOrParamType looks up primitive names here to find a class
     * to use in their place.
     */
    public static Hashtable ClassName_IdTable = new Hashtable();
    /**
     * Realization Id -> quid of its supplier; addSupplierToRealizeLink reads it together with
     * ClassId_RealizationTable under the same key.
     */
    public static Hashtable Realization_SupplierTable = new Hashtable();
    /**
     * Realization Id -> Id of the class that realizes the supplier.
     */
    public static Hashtable ClassId_RealizationTable = new Hashtable();

    private static final String   copyright =
         "Licensed Materials-Property of Example\n" +
         "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
         "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
         "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Defaults: logical view only, presentation and extension kept, packages nested under the
     * model, and the IDL package included.
     */
    public RoseToModel(String rosePath, String symbols, boolean createUUID)
        throws Exception
    {
        this(rosePath, true, symbols, createUUID, false, false, false);
    }
     
    /**
     * Each shorter constructor fills the flags it lacks with false and chains on until it reaches
     * the eight-argument constructor.
     */
    public RoseToModel(String rosePath, boolean bLogicalViewOnly,
        String symbols, boolean createUUID)
        throws Exception
    {
        this(rosePath, bLogicalViewOnly, symbols, createUUID, false, false, false);
    }

    public RoseToModel(String rosePath, boolean bLogicalViewOnly,
        String symbols, boolean createUUID, boolean bNoPresentation)
        throws Exception
    {
        this(rosePath, bLogicalViewOnly, symbols, createUUID, 
             bNoPresentation, false, false);
    }

    public RoseToModel(String rosePath, boolean bLogicalViewOnly,
        String symbols, boolean createUUID, boolean bNoPresentation,
        boolean bNoExtension)
        throws Exception
    {
        this(rosePath, bLogicalViewOnly, symbols, createUUID,
             bNoPresentation, bNoExtension, false);
    }

    public RoseToModel(String rosePath, boolean bLogicalViewOnly,
        String symbols, boolean createUUID, boolean bNoPresentation,
        boolean bNoExtension, boolean bFlatOption)
        throws Exception
    {
        this(rosePath, bLogicalViewOnly, symbols, createUUID,
             bNoPresentation, bNoExtension, bFlatOption, false);
    }

   /**
       * Constructor
       * @param rosePath -- path of input file
       * @param bLogicalViewOnly -- if true, only logical view is concerned
       * @param symbols -- Rose userdefined symbols
       * @param createUUID -- if true, UUID is generated
       * @param bNoPresentation -- if true, no UI is stored in model
       * @param bNoExtension -- if true, no extension object is created
       * @param bFlatOption -- if true, packages are created under the session
       * @param bNoIDLPkg -- if true, no IDL DataType package is included
       */
   public RoseToModel(String rosePath, boolean bLogicalViewOnly,
        String symbols, boolean createUUID, boolean bNoPresentation,
        boolean bNoExtension, boolean bFlatOption, boolean bNoIDLPkg)
        throws Exception
    {
        // Flags are stored before parsing because traverse and the parser read the static copies,
        // not constructor arguments.
        RoseToModel.bLogicalViewOnly = bLogicalViewOnly;
        RoseToModel.bCreateUUID = createUUID;
        RoseToModel.bNoPresentation = bNoPresentation;
        RoseToModel.bNoExtension = bNoExtension;
        RoseToModel.bFlatOption = bFlatOption;
        RoseToModel.bNoIDLPkg = bNoIDLPkg;
        // An empty symbols string skips registration; a null one throws NullPointerException here.
        if (!symbols.equals(""))
        {
            storeRoseVirtualSymbol(symbols);
        }
    
        // The session must be fetched before traverse, which creates the model under sessionId.
        sessionId = api.getSession();
        
        xmiExtensionId = null;
        // A null id makes traverse create a new model named after the file rather than attach to
        // an existing element.
        traverse(rosePath, null);
        
        // when generait Model from Rose, need add relationship between :
        // 1. Generalization <-> SuperType
        // 2. Role <-> AE_Type
        // 3. Dependency <-> Supplier
        // 4. Presentation <-> ModelElement
        // 5. Realtion <-> Realization
        
        if (!Generalization_SuperTypeTable.isEmpty())
        {
            // Resolution waits until traverse returns, so a reference can name an element that
            // appears later in the file, as long as its quid is in QUID_IDTable by then.
            addSuperTypeToGeneralizationLink();
        }

        if (!Role_AETypeTable.isEmpty())
        {
            addAETypeToAssociationEnd();
        }
        
        if (!Dependency_SupplierTable.isEmpty())
        {
            addSupplierToDependencyLink();
        }

        if (!Realization_SupplierTable.isEmpty())
        {
            addSupplierToRealizeLink();
        }
        
        if (!Presentation_ModelElementTable.isEmpty())
        {
            addModelElementToPresentation();
        }
        
        // replace primitive type with Real IDLDataType
        resetAttrOrParamType();
    }
    
   /**
    * store symbols as external files
    */
    private void storeRoseVirtualSymbol(String symbols)
    {
        // Input like "A=dir1,B=dir2" gives the pairs (A, dir1) and (B, dir2), each passed to
        // Util.putIntoExternalFiles.
        StringTokenizer st = new StringTokenizer(symbols, ",");
            
        while (st.hasMoreTokens())
        {
            String tmp = st.nextToken();
            // Only the first '=' splits, so "A=x=y" maps A to "x=y"; a token without '=' gives
            // index -1, and substring(0, -1) throws StringIndexOutOfBoundsException.
            int index = tmp.indexOf("=");
            Util.putIntoExternalFiles(tmp.substring(0, index), 
                                      tmp.substring(index + 1, tmp.length()));
        }
    }

   /**
    * create RoseNode tree and at the mean time create model tree for model
    *
    * @param path -- rb30 model file name
    * @param id  -- Id for the root node, or null to create a new model
    * @return  -- RoseNode tree
    */
    public static RoseNode traverse(String path, Id id)
        throws Exception
    {
       if (debug)
       {
           System.out.println("traverse: "+path);
       } 
        // to read source file
        RoseLoader loader = new RoseLoader(path);
        
        if (propertyChangeListener != null)
        {
            loader.addPropertyChangeListener(propertyChangeListener);
        }
        
        // The loader feeds the lexer and the lexer feeds the parser; parse() must run before
        // getModelTree() returns the filled tree.
        RoseLexer lexer = new RoseLexer(loader);

        // to parse file, created AST

        RoseParser parser = new RoseParser(lexer, bLogicalViewOnly, bNoPresentation);
        parser.parse();
        RoseNode root = parser.getModelTree();
                
        // With no id, a new model and a data type package are created; with an id, the parsed tree
        // is attached to that element and modelId is left unchanged.
        if (id == null)
        {
            // The model name is the file name without its extension. "C:\\models\\bank.mdl" gives
            // "bank", as does "/models/bank.mdl". The last '.' must come after the last separator.
            int index1 = Math.max(path.lastIndexOf("\\"), path.lastIndexOf("/"));
            int index2 = path.lastIndexOf(".");
            String name = "";
        
            // For "dir.v2/bank", index1 is 6 and index2 is 3, so the whole last segment "bank" is
            // the name; for a bare "bank.mdl", index1 is -1 and the name is "bank".
            if (index2 > index1)
            {
                name = path.substring(index1 + 1, index2);
            }
            else
            {
                name = path.substring(index1 + 1, path.length());
            }
         
            modelId = ModelElements.addConstruct(sessionId, Type.MODEL, name);
            modelId.getUUID();
            // The root RoseNode is bound to the new model Id before the tree walk below.
            root.setNode(modelId);
 
            // Unless bNoIDLPkg is set, IDLUtil builds its package under the model, or under the
            // session with bFlatOption. IDLDataTypePkgId is assigned only when createIDLDatatype
            // returns true; otherwise it keeps its earlier value.
            if (!bNoIDLPkg)
            {
                IDLUtil idl = IDLUtil.instance();

                if (!bFlatOption)
                {
                    if (idl.createIDLDatatype(modelId))
                    {
                        IDLDataTypePkgId = idl.getIDLDatatypePackage();

                        if (!bNoExtension)
                        {
                            // Tagged IsFromModel=FALSE in the "Rose" extension, a step skipped
                            // when extension objects are disabled.
                            ModelElements.set(IDLDataTypePkgId, "Rose", 
                                "IsFromModel", "FALSE");
                        }
                    }
                }
                else 
                {
                    if (idl.createIDLDatatype(sessionId))
                    {
                        IDLDataTypePkgId = idl.getIDLDatatypePackage();
                        if (!bNoExtension)
                        {
                            ModelElements.set(IDLDataTypePkgId, "Rose", 
                                 "IsFromModel", "FALSE");
                        }
                    }
                }
            }
            else
            {
                // for EOM model, reference 
                if (!bFlatOption)
                {
                    // Without the IDL package, a package named DataTypePackageForModel is created
                    // in its place, under the model or under the session just as in the IDL
                    // branch.
                    IDLDataTypePkgId = 
                        ModelElements.addConstruct(modelId,
                                               Type.PACKAGE, "DataTypePackageForModel");
                }
                else
                {
                    IDLDataTypePkgId =
                        ModelElements.addConstruct(sessionId,
                                               Type.PACKAGE, "DataTypePackageForModel");
                }
                
                if (!bNoExtension)
                {
                    ModelElements.set(IDLDataTypePkgId, "Rose", 
                        "IsFromModel", "FALSE");
                }
            }
        }
        else
        {
            // With an existing id, neither modelId nor IDLDataTypePkgId is touched.
            root.setNode(id);
        }
        
        // to traverse AST tree, create model in memory for each child
        RoseTraverse visitor = new RoseTraverse(root);
        // Visiting starts only after the root is bound to an Id in either branch.
        visitor.traverse(new RoseVisitorDve());

        // The constructor ignores this return value.
        return root;
    }
    
   /**
    * add supertype to generalization link after model is created
    */
    public static void addSuperTypeToGeneralizationLink()
    {
        Enumeration keys;
        
        keys = Generalization_SuperTypeTable.keys();
        
        // link each generalization to its supertype
        while (keys.hasMoreElements())
        {
            // Each key is a generalization Id and each value is the quid of its supertype; a quid
            // missing from QUID_IDTable is skipped silently and its Rose supplier value stays in
            // place.
            Id generalizationId = (Id)keys.nextElement();
            String superTypeQuid = (String)Generalization_SuperTypeTable.get(generalizationId);
            if (debug) {
                System.out.println("addSuperTypeToGenLink: "+superTypeQuid);
            };
            Id superTypeId = (Id)QUID_IDTable.get(superTypeQuid);
            if (superTypeId != null)
            {
                if (debug)
                {
                    System.out.println("superTypeId: "+ModelElements.get(superTypeId, Property.NAME));
                }
                // Both directions are linked: SUPERTYPE on the generalization and SPECIALIZATION
                // back on the supertype.
                ModelElements.add(generalizationId, Link.SUPERTYPE, superTypeId);
                ModelElements.add(superTypeId, Link.SPECIALIZATION, generalizationId);
                
                // Once the real link exists, the quid copy in the Rose extension is cleared.
                if (!bNoExtension)
                {
                    // remove supplier reference in "Rose" extension
                    ModelElements.set(generalizationId, "Rose", "supplier", null);
                }
            }
        }
    }

   /**
    * add supplier to dependency link after model is created
    */
    public static void addSupplierToDependencyLink()
    {
        Enumeration keys;
        
        keys = Dependency_SupplierTable.keys();
        
        while (keys.hasMoreElements())
        {
            // Same pattern as the generalization step: unresolved supplier quids are skipped, and
            // resolved ones get SUPPLIER and PROVISION links in both directions.
            Id dependencyId = (Id)keys.nextElement();
            String supplierQuid = (String)Dependency_SupplierTable.get(dependencyId);

            if (debug)
            {
                System.out.println("addSupplierToDependencyLink: "+supplierQuid);
            };

            Id supplierId = (Id)QUID_IDTable.get(supplierQuid);
            if (supplierId != null)
            {
                if (debug)
                {
                    System.out.println("supplierId: "+ModelElements.get(supplierId, Property.NAME));
                }
                
                ModelElements.add(dependencyId, Link.SUPPLIER, supplierId);
                ModelElements.add(supplierId, Link.PROVISION, dependencyId);

                if (!bNoExtension)
                {
                    // remove supplier reference in "Rose" extension
                    ModelElements.set(dependencyId, "Rose", "supplier", null);
                }
            }
        }
    }

   /**
    * add supplier to Realize link after model is created
    */
    public static void addSupplierToRealizeLink()
    {
        Enumeration keys;
        
        keys = Realization_SupplierTable.keys();
        
        while (keys.hasMoreElements())
        {
            Id realizationId = (Id)keys.nextElement();
            String supplierQuid = (String)Realization_SupplierTable.get(realizationId);
            // The realizing class is looked up with the same realization key as the supplier quid.
            Id classId = (Id)ClassId_RealizationTable.get(realizationId);

            if (debug)
            {
                System.out.println("addSupplierToRealizeLink: "+supplierQuid);
            };

            Id supplierId = (Id)QUID_IDTable.get(supplierQuid);
            if (supplierId != null)
            {
                if (debug)
                {
                    System.out.println("supplierCId: "+ModelElements.get(supplierId, Property.NAME));
                }
                
                // Three links are added: the class gets the supplier as a specification, the
                // supplier gets the class as a realization, and the realization element points to
                // the supplier through EXTENSION_REFERENCE.
                ModelElements.add(classId, Link.CL_SPECIFICATION, supplierId);
                ModelElements.add(supplierId, Link.REALIZATION, classId);
                ModelElements.add(realizationId, Link.EXTENSION_REFERENCE, supplierId);
                
                
                if (!bNoExtension)
                {
                    // remove supplier reference in "Rose" extension
                    ModelElements.set(realizationId, "Rose", "supplier", null);
                }
            }
        }
    }
    
   /**
    * add AE_Type to association end after model is created
    */
    public static void addAETypeToAssociationEnd()
    {
        Enumeration keys;
        
        keys = Role_AETypeTable.keys();
        
        while (keys.hasMoreElements())
        {
            // Each association end is linked to its resolved type with AE_TYPE, and the type gets
            // the end back with CL_ASSOCIATION_END.
            Id aeId = (Id)keys.nextElement();
            String aeTypeQuid = (String)Role_AETypeTable.get(aeId);
            
            if (debug)
            {
                System.out.println("add AE_Type to Association end: "+aeTypeQuid);
            }

            Id aeTypeId = (Id)QUID_IDTable.get(aeTypeQuid);
            if (aeTypeId != null)
            {
                if (debug)
                {
                    System.out.println("AE_TypeId: "+ModelElements.get(aeTypeId, Property.NAME));
                }
                
                ModelElements.add(aeId, Link.AE_TYPE, aeTypeId);
                ModelElements.add(aeTypeId, Link.CL_ASSOCIATION_END, aeId);
                
                if (!bNoExtension)
                {
                    // remove reference to Role in "Rose" extension
                    ModelElements.set(aeId, "Rose", "supplier", null);
                }
            }
        }
    }
    
   /**
    * add ModelElement to Presentation after model is created
    */
    public static void addModelElementToPresentation()
    {
        Enumeration keys;
        
        keys = Presentation_ModelElementTable.keys();
        
        while (keys.hasMoreElements())
        {
            Id pmId = (Id)keys.nextElement();
            String mQuid = (String)Presentation_ModelElementTable.get(pmId);
            
            if (debug)
            {
                System.out.println("add ModelElement to Presentation: "+mQuid);
            }
 
            // Unlike the other resolvers, this one leaves the extension alone after linking.
            Id mId = (Id)QUID_IDTable.get(mQuid);
            if (mId != null)
            {
                if (debug)
                {
                    System.out.println("Presentation: "+ModelElements.get(pmId, Property.NAME)); 
                }
                
                ModelElements.add(pmId, Link.P_MODEL, mId);
                ModelElements.add(mId, Link.PRESENTATION, pmId);
            }
        }
    }
    
   /**
    * replace primitive type of Rose with Real IDLDataType of IDL package
    */
    public static void resetAttrOrParamType()
    {
        if (debug)
        {
            System.out.println("resetAttrOrParamType");
        }
 
        // Returns quietly when the data type package yields no primitives.
        Vector primitives = ModelElements.get(IDLDataTypePkgId, Type.PRIMITIVE, false);
        if (primitives == null)
        {
            return;
        }
        
        for (int i = 0; i < primitives.size(); i++)
        {
            Id pId = (Id)primitives.elementAt(i);
            // The match is by name: a primitive named "Money" is replaced when a class named
            // "Money" was recorded in ClassName_IdTable.
            Id newTypeId =
                (Id)ClassName_IdTable.get(ModelElements.get(pId, Property.NAME));
                
            boolean bReplace = false;
            if (newTypeId != null)
            {
                if (debug)
                {
                    System.out.println("find newTypeId for "+ ModelElements.get(pId, Property.NAME));
                }
 
                // to replace attribute's type
                Vector attributes = ModelElements.get(pId, Link.STRUCTURAL_FEATURE, false);
                if (attributes != null)
                {
                    // For each attribute, both the SF_TYPE link and the primitive's back link are
                    // removed, then the attribute is pointed at the class and the class gets the
                    // matching back link.
                    for (int j = 0; j < attributes.size(); j++)
                    {
                        Id aId = (Id)attributes.elementAt(j);
                    
                        if (debug)
                        {
                            System.out.println("replace attribute "+ModelElements.get(aId, Property.NAME)+" type");
                        }
 
                        // replace primitive type with real existing newType
                        ModelElements.delete(aId, Link.SF_TYPE, pId);
                        ModelElements.delete(pId, Link.STRUCTURAL_FEATURE, aId);
                        ModelElements.add(aId, Link.SF_TYPE, newTypeId);
                        ModelElements.add(newTypeId, Link.STRUCTURAL_FEATURE, aId);
                    }
                }
 
                // to replace parameter's type
                Vector parameters = ModelElements.get(pId, Link.CL_PARAMETER, false);
                if (parameters != null)
                {
                    for (int j = 0; j < parameters.size(); j++)
                    {
                        Id prmId = (Id)parameters.elementAt(j);
                        if (debug)
                        {
                            System.out.println("replace parameter "+ModelElements.get(prmId, Property.NAME)+" type");
                        }
 
                        // Parameters are rewired in the same order through PARM_TYPE and
                        // CL_PARAMETER.
                        ModelElements.delete(prmId, Link.PARM_TYPE, pId);
                        ModelElements.delete(pId, Link.CL_PARAMETER, prmId);
                        ModelElements.add(prmId, Link.PARM_TYPE, newTypeId);
                        ModelElements.add(newTypeId, Link.CL_PARAMETER, prmId);
                    }
                }
                
                // With every user moved to the class, the primitive itself is deleted.
                ModelElements.delete(pId);
               
                bReplace = true;
            }
            
            // When no class matches, only the primitive's back links to attributes and parameters
            // are removed; their own type links are not deleted here, and the primitive is kept.
            if (!bReplace)
            {
                // to remove attribute's type
                Vector attributes = ModelElements.get(pId, Link.STRUCTURAL_FEATURE, false);
                if (attributes != null)
                {
                    for (int j = 0; j < attributes.size(); j++)
                    {
                        Id aId = (Id)attributes.elementAt(j);
                    
                        // remove primitive type from attribute
                        ModelElements.delete(pId, Link.STRUCTURAL_FEATURE, aId);
                    }
                }
 
                // to remove parameter's type
                Vector parameters = ModelElements.get(pId, Link.CL_PARAMETER, false);
                if (parameters != null)
                {
                    for (int j = 0; j < parameters.size(); j++)
                    {
                        Id prmId = (Id)parameters.elementAt(j);
                        
                        ModelElements.delete(pId, Link.CL_PARAMETER, prmId);
                    }
                }
            }
        }
        
    }

   /**
    * clean up for next load or save
    */
    public static void cleanUp()
    {
        // Resets the model Id, the IDL package state and every deferred table; the option flags,
        // debug, sessionId and propertyChangeListener keep their values.
        modelId = null;
        IDLUtil.instance().initIDLPackage();
        IDLDataTypePkgId = null;
        xmiExtensionId = null;
        
        // New tables are assigned rather than cleared, so any code still holding an old table
        // keeps its contents.
        QUID_IDTable = new Hashtable();
        Generalization_SuperTypeTable = new Hashtable();
        Role_AETypeTable = new Hashtable();
        Dependency_SupplierTable = new Hashtable();
        Presentation_ModelElementTable = new Hashtable();
        ClassName_IdTable = new Hashtable();
        Realization_SupplierTable = new Hashtable();
        ClassId_RealizationTable = new Hashtable();
    }
    
   /**
    * Main function for java application call
    *
    * @param -- input parameter from command line
    */
    public static void main(String args[])
    {
        // Empty defaults: without -icat the constructor skips symbol registration, and without
        // -xml the XML round trip is skipped.
        String modelPath = "";
        String outputPath = "";
        String xmlPath = "";
        String inputCatDir = "";
        String outputCatDir = "";
        
        boolean noExt = false;
        boolean noUI = false;
        boolean debugOn = false;
        boolean noIDLPkg = false;
        boolean noPkg = false;
        
        if (args.length == 0)
        {
            System.out.println("Valid arguments are:");
            System.out.println("-i        -- Path name of input MDL file");
            System.out.println("-icat     -- Directory of input CAT files per $SYMBOL in their file_name: SYMBOL=dir[,SYMBOL=dir...]");
            System.out.println("-o        -- Path name of output MDL file");
            System.out.println("-ocat     -- Directory of output CAT files per $SYMBOL in their file_name: SYMBOL=dir[,SYMBOL=dir...]");
            System.out.println("-noExt    -- Specify no Extension object is created in Model");
            System.out.println("-noUI     -- Specify no UI stored in Model");
            System.out.println("-noPkg    -- No package is created in Model");
            System.out.println("-noIDLPkg -- No IDL DataType Package is included");
            System.out.println("-xml      -- Generate xml file as output and input(save/load)");
            System.out.println("-debug    -- Turn debug model on");
            System.out.println("");
            System.out.println("Note:");
            System.out.println("-noExt option should come with -xml option");
            System.out.println("-noExt option with -ocat option, the output file may not correct for Rose");
            System.out.println("-noPkg option is used for EOM model to generate a dtd file, should");
            System.out.println("       use with -noUI and -noExt options and not use with -o option");
            
            return;
        }
        else
        {
            // Unknown arguments are ignored, a repeated option keeps its last value, and a value
            // option given last with no value after it is ignored.
            for (int i=0; i<args.length; i++)
            {
               if (args[i].equals("-i") && i+1 < args.length)
               {
                    modelPath = args[i+1];
               }
               else if (args[i].equals("-o") && i+1 < args.length)
               {
                   outputPath = args[i+1];
               }
               else if (args[i].equals("-icat") && i+1 < args.length)
               {
                    inputCatDir = args[i+1];
               }
               else if (args[i].equals("-ocat") && i+1 < args.length)
               {
                    outputCatDir = args[i+1];
               }
               else if (args[i].equals("-xml") && i+1 < args.length)
               {
                    xmlPath = args[i+1];
               }
               else if (args[i].equals("-noExt"))
               {
                    noExt = true;
               }
               else if (args[i].equals("-noUI"))
               {
                    noUI = true;
               }
               else if (args[i].equals("-noPkg"))
               {
                    noPkg = true;
               }
               else if (args[i].equals("-noIDLPkg"))
               {
                    noIDLPkg = true;
               }
               else if (args[i].equals("-debug"))
               {
                    debugOn = true;
               }
            }
        }
         
        try
        {
            Date begin = new Date();
            System.out.println("Begin from Rose to Model: "+ begin.toString());
            RoseToModel.debug = debugOn;
            // Always passes true for logical-view-only and UUID creation; -noPkg maps to
            // bFlatOption.
            RoseToModel rm = new RoseToModel(modelPath, true, inputCatDir, true, noUI, noExt, noPkg, noIDLPkg);
            Date end = new Date();
            System.out.println("End from Rose To Model: " + end.toString());


            // With -xml, the model is saved. Unless -noPkg is given, it is then deleted from
            // memory, reloaded, and written back to Rose from the loaded session; the reload is
            // used only if exactly one session comes back.
            if (!xmlPath.equals(""))
            {
                UML api = UML.instance();
                api.setLog(debugOn);
                System.out.println("calling save....");
                api.save(rm.modelId, xmlPath, UML.DEFAULT);

                if (!noPkg)
                {
                    ModelElements.delete(rm.modelId);
                    System.out.println("calling load....");
        
                    Vector sessionIds = api.load(xmlPath, new Vector(), UML.DEFAULT, true);
                    
                    if (sessionIds != null && sessionIds.size() == 1)
                    {
                        Id sessionId = (Id)sessionIds.elementAt(0);
                        api.setLog(false);
        
                        Date beginToRose = new Date();
                        System.out.println("Begin from Model to Rose: "+ beginToRose.toString());
                        ModelToRose.debug = debugOn;
                        ModelToRose mr = new ModelToRose(outputPath, sessionId, outputCatDir);
                        Date endToRose = new Date();
                        System.out.println("End from Model To Rose: " + endToRose.toString());
                    }
                }
            }
            else if (!noPkg)
            {
                Date beginToRose = new Date();
                System.out.println("Begin from Model to Rose: "+ beginToRose.toString());
                ModelToRose.debug = debugOn;
                ModelToRose mr = new ModelToRose(outputPath, rm.modelId, outputCatDir);
                Date endToRose = new Date();
                System.out.println("End from Model To Rose: " + endToRose.toString());
            }
        }
        catch (Exception e)
        {
            // Any failure prints the exception and ends main without rethrowing.
            System.out.println("" + e);
        }
    }
}
