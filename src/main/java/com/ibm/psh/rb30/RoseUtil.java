/*
 * Converts Rose model files (.mdl/.cat) to XMI files, and back, using the UML session, and offers
 * a command-line entry point. A Rose load runs in two passes. First, createRoseUnitTreeAndTable
 * parses each file to build the static unit tree and the QUID/UUID info tables. Then
 * processUnitTree parses each unit again through load to create constructs, and links deferred in
 * the link tables are resolved against Ids recorded meanwhile. Per-unit mode saves and wipes the
 * session after each unit, while whole-model mode resolves links once at the end. Most state is
 * static and shared by every instance, so roseLoadInit must run before any load.
 */
package com.ibm.psh.rb30;

import com.ibm.psh.roseparser.RoseLexer;
import com.ibm.psh.roseparser.RoseLoader;
import com.ibm.psh.roseparser.RoseNode;
import com.ibm.psh.roseparser.RoseParser;
import com.ibm.psh.roseparser.Util;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.ProgressListener;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UML;
import com.ibm.xmi.xmi10.IDLUtil;
import com.ibm.xmi.xmi10.gendtd.DTDGenerator;
import javax.swing.JComponent;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class RoseUtil
{
    private static final String copyright =
        "Licensed Materials-Property of Example Corp\n" +
        "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Set by load whenever the construct it finds or creates is a MODEL. rLoadAndxSaveForCB passes
     * it to xSave, and roseLoadInit, roseLoadCleanUp and cleanUp(true) reset it to null.
     */
    public static Id modelId;

    /**
     * Passed to RoseParser in both parsing passes. roseLoadInit defaults it to true, and
     * setRoseLoadOptions then overwrites it with the caller's value.
     */
    public static boolean bLogicalViewOnly;
    /**
     * Also handed to RoseParser with bLogicalViewOnly; the setters below are instance methods, but
     * they write these static flags, so one instance's options affect all others.
     */
    public static boolean bNoPresentation = false;
    /**
     * When true, constructs created here get no "Rose" properties (quid, file_name, IsFromModel).
     */
    public static boolean bNoExtension = false;
    /**
     * Not the bNopkg parameter of processUnitTree and load: when true, load creates no construct
     * for PACKAGE units and attaches their parse tree to the current model Id instead.
     */
    public static boolean bNoPkg = false;
    public static boolean bNoIDLPkg = false;
    public static boolean debug = false;
    /**
     * When true, every construct created here gets "xmiFile" (its XMI base name) and "is_unit"
     * properties; xSave and processUnitTreeNode save an element only when its xmiFile equals the
     * unit's base name.
     */
    public static boolean bSetXMIFILETag;

    /**
     * Handed to RoseLoader while parsing and to RoseSave while writing; roseLoadCleanUp nulls it
     * along with progressListener.
     */
    public static PropertyChangeListener propertyChangeListener = null;
    /**
     * Given a lower/upper window before each XMI save or load, and the next window starts at
     * whatever upper value it reports back.
     */
    public static ProgressListener progressListener = null;

    /**
     * Root of the unit tree built by createRoseUnitTreeAndTable on its root call; each node is one
     * Rose file with its name, QUID and path.
     */
    public static UnitTreeNode unitTree = null;
    /**
     * QUID string to TableObject, filled while the unit tree is built; roseLoadInit replaces it,
     * and cleanUp(true) keeps it, so the info survives between units.
     */
    public static Hashtable quid_InfoTable = null;
    /**
     * UUID string to the same TableObject instances as quid_InfoTable; load finds a unit's parent
     * through it, and processUnitTreeNode finds a loaded unit's XMI names through it.
     */
    public static Hashtable uuid_InfoTable = null;
    /**
     * Class name to TableObject; resetAttrOrParamType falls back to it when className_IdTable has
     * no Id for a primitive's name. This class only reads and clears it.
     */
    public static Hashtable className_InfoTable = null;
    /**
     * QUID to an Id already built in the session; every link resolver tries it before searching.
     * This class only reads and clears it, and cleanUp(true) empties it per unit.
     */
    public static Hashtable QUID_IdTable = null;
    public static Hashtable className_IdTable = null;
    /**
     * The five tables from here to Presentation_ModelElementTable map a construct Id to the QUID
     * of the element at the other end of a link not yet made; resolvers walk them after a unit or
     * after the whole load.
     */
    public static Hashtable Generalization_SuperTypeTable = null;
    public static Hashtable Dependency_SupplierTable = null;
    public static Hashtable Role_AETypeTable = null;
    public static Hashtable Realization_SupplierTable = null;
    /**
     * Realization Id to the Id of the class that realizes; addSupplierToRealizeLink reads it with
     * the same key as Realization_SupplierTable, so both must hold the same keys.
     */
    public static Hashtable ClassId_RealizationTable = null;
    public static Hashtable Presentation_ModelElementTable = null;
    /**
     * Semicolon-joined list of directories taken from "OBProjectDirectory" attributes;
     * roseLoadInit resets it to "", and getXMIFileVector appends to it.
     */
    public static String OBProjectDirs = null;

    /**
     * Count of units in the tree, root included, set by showRoseUnitTreeAndTableInfo; it sizes the
     * progress step.
     */
    public int numOfRoseFile;
    public int numOfXMIFile;
    /**
     * Width of each progress window: 100/(files*2), since each file gets one window for reading
     * and one for writing.
     */
    private int incrementNum;
    /**
     * Start of the next progress window; each load, save or XMI read moves it up by incrementNum.
     */
    private int indicatorLowerNum;
    /**
     * Opened by setXMIZipFileName; when it is non-null, processUnitTreeNode writes each unit into
     * it instead of a directory, and rLoadAndxSave closes it.
     */
    public ZipOutputStream zipOutputStream = null;

    public String inputFile = null;
    public String outputFile = null;
    /**
     * Instance field, unlike the static xmiDir below: a zip name set on one instance is not seen
     * by the static helpers.
     */
    public String xmiZipFile = null;
    /**
     * Static so getXMIFileVector can read it: when it names an existing directory, every computed
     * XMI path goes there instead of beside the Rose file.
     */
    public static String xmiDir = null;
    /**
     * Package holding IDL data types, created by the first load call that finds it null;
     * cleanUp(true) nulls it so the next unit creates its own.
     */
    public Id IDLDataTypePkgId = null;

    /**
     * Command-line driver: parses flags into locals, which shadow the static flags of the same
     * names, then runs the selected modes in a fixed order (rLoad, rSave, r2x, x2r), so several
     * modes can run in one call. Exceptions from any mode are printed, and the rest is skipped.
     */
    public static void main(String args[])
    {

        String inputRoseFile = "";
        String outputRoseFile = "";
        String inputCatDir = "";
        String outputCatDir = "";
        String xmiDir = "";
        String inputXmiDir = "";
        String xmiZipFile = "";
        String inputXmiZipFile = "";
        String xmiFileName = "";
        String dtdFileName = "";
        String UMLFilePath = "";

        boolean bNoExtension = false;
        boolean bNoPresentation = false;
        boolean bNoPkg = false;
        boolean bNoIDLPkg = false;

        int iDebug = 0;
        int iCB = 0;
        int iR2X = 0;
        int iX2R = 0;
        int iRLoad = 0;
        int iRSave = 0;

        // get input from arguments
        if (args.length == 0) {
            // With no arguments, only the usage text is printed and nothing runs.
            System.out.println("Valid arguments are:");
            System.out.println("-rLoad      -- Load Rose model");
            System.out.println("-i          -- Path name of Rose input MDL file");
            System.out.println("-icat       -- Directory of Rose input CAT files per $SYMBOL in their file_name: SYMBOL=dir[,SYMBOL=dir...]");
            System.out.println("-noExt      -- Specify no Extension object is created in Model");
            System.out.println("-noUI       -- Specify no UI stored in Model");
            System.out.println("-noPkg      -- Specify no Type.PACKAGE construct is created");
            System.out.println("-noIDLPkg   -- Specify not include IDL DataType Package");
            System.out.println("-xml\t -- Specify xml file that contains model info");
            System.out.println("-dtd        -- Specify dtd file name");
            System.out.println("");
            System.out.println("-rSave      -- Save to Rose file");
            System.out.println("-xml        -- Specify xml file that needs to be loaded");
            System.out.println("-o          -- Path name of Rose output MDL file");
            System.out.println("-ocat       -- Directory of Rose output CAT files per $SYMBOL in their file_name: SYMBOL=dir[,SYMBOL=dir...]");
            System.out.println("");
            System.out.println("-r2x        -- Load Rose model and generate xml files");
            System.out.println("-i          -- Path name of Rose input MDL file");
            System.out.println("-icat       -- Directory of Rose input CAT files per $SYMBOL in their file_name: SYMBOL=dir[,SYMBOL=dir...]");
            System.out.println("-xmiDir     -- Directory to store xml files");
            System.out.println("-xmiZip     -- Zip file that contains xml files");
            System.out.println("-noExt      -- Specify no Extension object is created in Model");
            System.out.println("-noUI       -- Specify no UI stored in Model");
            System.out.println("-noPkg      -- Specify no Type.PACKAGE construct is created");
            System.out.println("-noIDLPkg   -- Specify not include IDL DataType Package");
            System.out.println("-CB         -- Load Rose model for CB");
            System.out.println("");
            System.out.println("-x2r        -- Load xml file and generate Rose file");
            System.out.println("-modelPath  -- ModelPath variable to search xml file");
            System.out.println("-xml        -- XML file name");
            System.out.println("-inputXmiDir-- Directory that contains all xml files");
            System.out.println("-inptXmiZip -- Zip file that contains all xml files");
            System.out.println("-o          -- Path name of Rose output MDL file");
            System.out.println("-ocat       -- Directory of Rose output CAT files per $SYMBOL in their file_name: SYMBOL=dir[,SYMBOL=dir...]");
            System.out.println("");
            System.out.println("-debug      -- Turn debug model on");
            System.out.println("");
            return;
        }

        // Flags that take a value read the next argument only when one exists; the loop does not
        // skip that value, and unknown arguments are ignored.
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-i") && (i+1 < args.length))
                inputRoseFile = args[i+1];
            else if (args[i].equals("-o") && (i+1 < args.length))
                outputRoseFile = args[i+1];
            else if (args[i].equals("-icat") && (i+1 < args.length))
                inputCatDir = args[i+1];
            else if (args[i].equals("-ocat") && (i+1 < args.length))
                outputCatDir = args[i+1];
            else if (args[i].equals("-xmiDir") && (i+1 < args.length))
                xmiDir = args[i+1];
            else if (args[i].equals("-xmiZip") && (i+1 < args.length))
                xmiZipFile = args[i+1];
            else if (args[i].equals("-inputXmiDir") && (i+1 < args.length))
                inputXmiDir = args[i+1];
            else if (args[i].equals("-inputXmiZip") && (i+1 < args.length))
                inputXmiZipFile = args[i+1];
            else if (args[i].equals("-xml") && (i+1 < args.length))
                xmiFileName = args[i+1];
            else if (args[i].equals("-dtd") && (i+1 < args.length))
                dtdFileName = args[i+1];
            else if (args[i].equals("-modelPath") && (i+1 < args.length))
                UMLFilePath = args[i+1];
            else if (args[i].equals("-r2x"))
                iR2X = 1;
            else if (args[i].equals("-x2r"))
                iX2R = 1;
            else if (args[i].equals("-rLoad"))
                iRLoad = 1;
            else if (args[i].equals("-rSave"))
                iRSave = 1;
            else if (args[i].equals("-CB"))
                iCB = 1;
            else if (args[i].equals("-noExt"))
                bNoExtension = true;
            else if (args[i].equals("-noUI"))
                bNoPresentation = true;
            else if (args[i].equals("-noPkg"))
                bNoPkg = true;
            else if (args[i].equals("-noIDLPkg"))
                bNoIDLPkg = true;
            else if (args[i].equals("-debug"))
                iDebug = 1;
        }

        try {
            RoseUtil ru = new RoseUtil();

            // Debug, output directory, zip name and model path are applied before any mode,
            // because the loads read them from static state.
            if (iDebug != 0)
                ru.setDebug(true);

            if (!xmiDir.equals(""))
                ru.setXMIFileDirectory(xmiDir);

            if (!xmiZipFile.equals(""))
                ru.setXMIZipFileName(xmiZipFile);

            if (!UMLFilePath.equals(""))
                ru.setUMLFilePath(UMLFilePath);

            if (iRLoad != 0) {
                ru.rLoad(inputRoseFile, true, inputCatDir, bNoPresentation,
                         bNoExtension, bNoIDLPkg, bNoPkg);

                // XMI and DTD output happens only when exactly one MODEL construct exists in the
                // session; zero or several models skip both.
                Vector modelVec = ModelElements.get(UML.instance().getSession(),
                                                    Type.MODEL, false);
                Id modelId = null;
                if (modelVec != null && modelVec.size() == 1)
                    modelId = (Id) modelVec.elementAt(0);
                if (modelId != null) {
                    if (!dtdFileName.equals("")) {
                        DTDGenerator dg = new DTDGenerator();
                        dg.generate(dtdFileName, false);
                    }
                    if (!xmiFileName.equals(""))
                        UML.instance().save(modelId, xmiFileName, UML.DEFAULT);
                }
            }

            if (iRSave != 0) {
                if (!xmiFileName.equals("")) {
                    // Exactly one top element must come back from the XMI load; otherwise rSave is
                    // not called.
                    Vector modelVec = UML.instance().load(xmiFileName,
                                                          new Vector(), UML.DEFAULT, true);
                    if (modelVec != null && modelVec.size() == 1)
                        ru.rSave(outputRoseFile, (Id) modelVec.elementAt(0), outputCatDir);
                }
            }

            if (iR2X != 0) {
                // "-CB" selects the variant that tags units with xmiFile/is_unit and saves through
                // xSave rather than saving during the load.
                if (iCB != 0)
                    ru.rLoadAndxSaveForCB(inputRoseFile, true, inputCatDir,
                                          bNoPresentation, bNoExtension,
                                          bNoIDLPkg, bNoPkg);
                else
                    ru.rLoadAndxSave(inputRoseFile, true, inputCatDir,
                                     bNoPresentation, bNoExtension,
                                     bNoIDLPkg, bNoPkg);
            }

            if (iX2R != 0) {
                // The zip name wins over the directory, which wins over a single XMI name; all
                // three go to xLoadAndrSave, which works out itself whether the path is a
                // directory, a zip or a plain file.
                if (!inputXmiZipFile.equals(""))
                    ru.xLoadAndrSave(inputXmiZipFile, outputRoseFile, outputCatDir);
                else if (!inputXmiDir.equals(""))
                    ru.xLoadAndrSave(inputXmiDir, outputRoseFile, outputCatDir);
                else if (!xmiFileName.equals(""))
                    ru.xLoadAndrSave(xmiFileName, outputRoseFile, outputCatDir);
            }
        }
        catch (Exception ex) {
            System.out.println(ex);
        }
    }

    /**
     * Writes the static debug flag, so turning debug on here affects every instance and the static
     * helpers.
     */
    public void setDebug(boolean v) {
        if (v)
            System.out.println("debug mode is on");
        debug = v;
    }

    public void setPropertyChangeListener(PropertyChangeListener v) {
        propertyChangeListener = v;
    }

    public void setProgressListener(ProgressListener v) {
        progressListener = v;
    }

    public void setLogicalViewOnly(boolean v) {
        bLogicalViewOnly = v;
    }

    public void setNoUI(boolean v) {
        bNoPresentation = v;
    }

    public void setNoExtension(boolean v) {
        bNoExtension = v;
    }

    public void setNoIDLDataTypePackage(boolean v) {
        bNoIDLPkg = v;
    }

    public void setNoPackage(boolean v) {
        bNoPkg = v;
    }

    public void setRoseInputFile(String filePathName) {
        inputFile = filePathName;
    }

    public void setRoseOutputFile(String filePathName) {
        outputFile = filePathName;
    }

    /**
     * Delegates to the UML singleton; main applies it before loading so XMI names can be found by
     * that path.
     */
    public void setUMLFilePath(String filePath) {
        UML.instance().setFilePath(filePath);
    }

    /**
     * Creates the directory and any missing parents when the name is non-empty; null or "" is
     * stored as given, which leaves getXMIFileVector using directories beside the Rose files.
     */
    public void setXMIFileDirectory(String dir) {
        xmiDir = dir;
        if (xmiDir != null && !xmiDir.equals("")) {
            File file = new File(xmiDir);
            if (!file.exists())
                file.mkdirs();
        }
    }

    /**
     * Splits the name at the last separator, creates the parent directory and opens the stream.
     * Example: "out/models.zip" gives zipDir "out" and entry file "models.zip"; "./models.zip"
     * drops the "." so the file is resolved against the working directory, and "models.zip" has no
     * parent at all.
     */
    public void setXMIZipFileName(String filePathName) {
        xmiZipFile = filePathName;
        if (xmiZipFile != null && !xmiZipFile.equals("")) {
            String fs = System.getProperty("file.separator");
            String zipDir = null;
            String zipFileName = "";
            int index = xmiZipFile.lastIndexOf(fs);
            if (index != -1) {
                zipDir = xmiZipFile.substring(0, index);
                if (zipDir.equals(".")) {
                    zipDir = null;
                }
                else {
                    // create the parent dir if it doesn't exist
                    File file = new File(zipDir);
                    if (!file.exists())
                        file.mkdirs();
                }
                zipFileName = xmiZipFile.substring(index+1, xmiZipFile.length());
            }
            else
                zipFileName = xmiZipFile;

            try {
                // A null zipDir makes File use zipFileName alone. If opening fails, only a message
                // is printed and zipOutputStream keeps its previous value, so later saves go to
                // directories.
                FileOutputStream fos = new FileOutputStream(new File(zipDir, zipFileName));
                zipOutputStream = new ZipOutputStream(fos);
            }
            catch (Exception ex) {
                System.out.println("e - try to open " + xmiZipFile);
            }
        }
    }

    /**
     * Splits "A=dir1,B=dir2" at commas, then each token at its first "=", and hands name and value
     * to Util.putIntoExternalFiles. An empty string yields no tokens; a token without "=" makes
     * substring(0, -1) throw StringIndexOutOfBoundsException.
     */
    public void storeRoseVirtualSymbol(String virtualSymbols) {

        StringTokenizer st = new StringTokenizer(virtualSymbols, ",");
        while (st.hasMoreTokens()) {
            String vs = st.nextToken();
            int index = vs.indexOf("=");
            String varName = vs.substring(0, index);
            String symbol = vs.substring(index+1, vs.length());
            Util.putIntoExternalFiles(varName, symbol);
        }
    }

    /**
     * Stores the input name, writes the five static option flags, then registers the symbols;
     * rLoad and rLoadAndxSave call it right after roseLoadInit so these values replace the init
     * defaults.
     */
    public void setRoseLoadOptions(String filePathName, boolean bLogicalViewOnly,
                                   String virtualSymbols, boolean bNoPresentation,
                                   boolean bNoExtension, boolean bNoIDLPkg,
                                   boolean bNoPkg) {

        setRoseInputFile(filePathName);

        setLogicalViewOnly(bLogicalViewOnly);
        setNoUI(bNoPresentation);
        setNoExtension(bNoExtension);
        setNoIDLDataTypePackage(bNoIDLPkg);
        setNoPackage(bNoPkg);

        storeRoseVirtualSymbol(virtualSymbols);
    }

    public void setRoseSaveOptions(String virtualSymbols) {

        storeRoseVirtualSymbol(virtualSymbols);
    }

    /**
     * Starts a new load session: allocates fresh tables, drops the old tree and model Id, and
     * resets all flags to defaults. createRoseUnitTreeAndTable and the resolvers dereference these
     * tables, so this must run first; roseLoadCleanUp also expects them to be non-null.
     */
    public void roseLoadInit() {

        modelId = null;

        unitTree = null;
        quid_InfoTable = new Hashtable();
        uuid_InfoTable = new Hashtable();
        className_InfoTable = new Hashtable();
        QUID_IdTable = new Hashtable();
        className_IdTable = new Hashtable();
        Generalization_SuperTypeTable = new Hashtable();
        Dependency_SupplierTable = new Hashtable();
        Role_AETypeTable = new Hashtable();
        Realization_SupplierTable = new Hashtable();
        ClassId_RealizationTable = new Hashtable();
        Presentation_ModelElementTable = new Hashtable();

        bLogicalViewOnly = true;
        bNoPresentation = false;
        bNoExtension = false;
        bNoPkg = false;
        bNoIDLPkg = false;
        // bSetXMIFILETag defaults to true here; only the eight-argument rLoad overwrites it
        // afterwards.
        bSetXMIFILETag = true;
        OBProjectDirs = "";
    }

    /**
     * Empties the tables without releasing them, drops the tree and listeners, and forgets the zip
     * stream without closing it. It assumes roseLoadInit already ran, since it calls size() on
     * every table.
     */
    public void roseLoadCleanUp() {
        modelId = null;

        unitTree = null;

        if (quid_InfoTable.size() != 0)
            quid_InfoTable.clear();

        if (uuid_InfoTable.size() != 0)
            uuid_InfoTable.clear();

        if (className_InfoTable.size() != 0)
            className_InfoTable.clear();

        if (QUID_IdTable.size() != 0)
            QUID_IdTable.clear();

        if (className_IdTable.size() != 0)
            className_IdTable.clear();

        if (Generalization_SuperTypeTable.size() != 0)
            Generalization_SuperTypeTable.clear();

        if (Dependency_SupplierTable.size() != 0)
            Dependency_SupplierTable.clear();

        if (Role_AETypeTable.size() != 0)
            Role_AETypeTable.clear();

        if (Realization_SupplierTable.size() != 0)
            Realization_SupplierTable.clear();

        if (ClassId_RealizationTable.size() != 0)
            ClassId_RealizationTable.clear();

        if (Presentation_ModelElementTable.size() != 0)
            Presentation_ModelElementTable.clear();

        zipOutputStream = null;

        xmiDir = null;

        progressListener = null;
        propertyChangeListener = null;
    }

    // Loading m files to construct
    public void rLoad(String mFile, boolean bLogicalViewOnly,
                       String virtualSymbols, boolean bNoPresentation,
                       boolean bNoExtension, boolean bNoIDLPkg,
                       boolean bNoPkg) {
        // The four-argument rLoad form passes false for bSetXMIFILETag, so units loaded this way
        // get no xmiFile/is_unit tags.
        rLoad(mFile, bLogicalViewOnly, virtualSymbols, bNoPresentation,
              bNoExtension, bNoIDLPkg, bNoPkg, false);
    }

    /**
     * Loads a whole Rose model into the session without writing XMI: builds the unit tree and
     * tables, counts units for progress, then loads every unit and resolves links once at the end.
     * Errors are printed and the load stops where it failed, leaving the session as it stands.
     */
    public void rLoad(String mFile, boolean bLogicalViewOnly,
                       String virtualSymbols, boolean bNoPresentation,
                       boolean bNoExtension, boolean bNoIDLPkg,
                       boolean bNoPkg, boolean bSetXMIFILETag) {

        roseLoadInit();

        setRoseLoadOptions(mFile, bLogicalViewOnly, virtualSymbols,
                           bNoPresentation, bNoExtension, bNoIDLPkg, bNoPkg);

        // Set after setRoseLoadOptions, because roseLoadInit forces it to true and the caller's
        // value must win.
        RoseUtil.bSetXMIFILETag = bSetXMIFILETag;

        try {
            if (debug) {
                Date c = new Date();
                System.out.println("Begin build tree and table: " + c.toString());
            }
            createRoseUnitTreeAndTable(mFile, null, null);
            if (debug) {
                Date c = new Date();
                System.out.println("End build tree and table: " + c.toString());
            }

            showRoseUnitTreeAndTableInfo();

            // processing unit tree
            if (debug) {
                Date c = new Date();
                System.out.println("Begin loading: " + c.toString());
            }
            // false means no per-unit save or cleanup: all units stay in one session, so links
            // that cross units can be resolved once after everything is built.
            processUnitTree(false);
            if (debug) {
                Date c = new Date();
                System.out.println("End loading: " + c.toString());
            }
        }
        catch (Exception ex) {
            System.out.println(ex);
        }
    }

    /**
     * Registers the symbols used to resolve $ names, then writes the model with RoseSave. With a
     * property listener, the whole 0 to 100 range goes to this single save.
     */
    public void rSave(String mFile, Id modelId, String virtualSymbols) {

        setRoseSaveOptions(virtualSymbols);

        try {
            if (propertyChangeListener != null) {
                RoseSave.propertyChangeListener = propertyChangeListener;
                RoseSave.lower = 0;
                RoseSave.upper = 100;
            }

            if (debug) {
                System.out.println("saving to rose file: " + mFile);
            }

            new RoseSave(modelId, mFile, true);
        }
        catch (Exception ex) {
            System.out.println(ex);
        }
    } // end of rSave() function

    /**
     * Loads with xmiFile/is_unit tags on, so xSave can tell unit roots apart, then writes each
     * unit's XMI file; the model's own file uses the directory derived from its Rose file.
     */
    public void rLoadAndxSaveForCB(String mFile, boolean bLogicalViewOnly,
                                   String virtualSymbols, boolean bNoPresentation,
                                   boolean bNoExtension, boolean bNoIDLPkg,
                                   boolean bNoPkg) {
        rLoad(mFile, bLogicalViewOnly, virtualSymbols, bNoPresentation,
              bNoExtension, bNoIDLPkg, bNoPkg, true);
        xSave(modelId, "");
    }

    /**
     * Saves the model and every PACKAGE construct that is the root of a unit. An element is
     * written only when a TableObject is found (by UUID, else by its quid property) and its
     * xmiFile property equals that entry's base name. A non-empty outputModelDir replaces the
     * directory for the MODEL alone.
     */
    public void xSave(Id modelId, String outputModelDir) {
        try {
            Vector vec = ModelElements.get(UML.instance().getSession(), Type.PACKAGE, false);
            if (vec != null) {
                // The model is placed first, so its file is written before any package file.
                vec.insertElementAt(modelId, 0);
            }
            else {
                vec = new Vector();
                vec.addElement(modelId);
            }

            for (int i = 0; i < vec.size(); i++) {
                Id id = (Id) vec.elementAt(i);
                String uuidStr = id.getUUID();
                TableObject tObj = (TableObject) uuid_InfoTable.get(uuidStr);
                if (tObj == null) {
                    // Fallback for elements whose UUID was not registered: their Rose quid
                    // property, when set, indexes quid_InfoTable.
                    String QUIDstr = ModelElements.get(id, "Rose", "quid");
                    if (QUIDstr != null) {
                        tObj = (TableObject) quid_InfoTable.get(QUIDstr);
                    }
                }
                if (tObj != null) {
                    String xmiFile = tObj.getXMIFileName();
                    String xmiBaseFile = tObj.getXMIBaseFileName();

                    String curXMIFile = ModelElements.get(id, "", "xmiFile");
                    if (curXMIFile.equals(xmiBaseFile)) {
                        int index = xmiFile.indexOf(xmiBaseFile);
                        if (index != -1) {
                            // The directory is the full XMI path minus the base name and the
                            // separator before it. Example: full "/models/pkg/sub.xml", base
                            // "pkg/sub.xml" gives index 8 and dir "/models".
                            String dir = xmiFile.substring(0, index-1);
                            if (id.getType() == Type.MODEL && !outputModelDir.equals(""))
                                dir = outputModelDir;

                            File file = new File(dir);
                            if (!file.exists())
                                file.mkdirs();

                            System.out.println("calling saveAsXMIFile for " + id + ", " +
                                               id.getType() + ", " + ModelElements.getName(id)
                                               + " to " + dir);

                            saveAsXMIFile(id, dir);
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            System.out.println(ex);
        }
    }

    // Generate XMI files
    public void rLoadAndxSave(String mFile, boolean bLogicalViewOnly,
                              String virtualSymbols, boolean bNoPresentation,
                              boolean bNoExtension) {
        // Five-argument form: IDL data-type package and PACKAGE constructs both stay enabled.
        rLoadAndxSave(mFile, bLogicalViewOnly, virtualSymbols, bNoPresentation,
                      bNoExtension, false, false);
    }

    /**
     * Rose-to-XMI conversion in per-unit mode: builds the tree and tables, then loads each unit,
     * resolves its links, writes its XMI file (or zip entry) and wipes the session before the next
     * unit. The zip stream, if open, is closed on both success and failure.
     */
    public void rLoadAndxSave(String mFile, boolean bLogicalViewOnly,
                              String virtualSymbols, boolean bNoPresentation,
                              boolean bNoExtension, boolean bNoIDLPkg,
                              boolean bNoPkg) {

        roseLoadInit();

        setRoseLoadOptions(mFile, bLogicalViewOnly, virtualSymbols,
                           bNoPresentation, bNoExtension, bNoIDLPkg, bNoPkg);

        try {
            if (debug) {
                Date c = new Date();
                System.out.println("Begin build tree and table: " + c.toString());
            }
            createRoseUnitTreeAndTable(mFile, null, null);
            if (debug) {
                Date c = new Date();
                System.out.println("End build tree and table: " + c.toString());
            }

            showRoseUnitTreeAndTableInfo();

            // processing unit tree
            if (debug) {
                Date c = new Date();
                System.out.println("Begin loading: " + c.toString());
            }
            // The no-argument form passes true, which turns on save-and-clear after each unit.
            processUnitTree();
            if (debug) {
                Date c = new Date();
                System.out.println("End loading: " + c.toString());
            }

            // for generating a zipOutputStream file
            if (zipOutputStream != null) {
                zipOutputStream.close();
                // Nulling the stream after a successful close keeps the finally block from closing
                // it a second time.
                zipOutputStream = null;
            }
        }
        catch (Exception ex) {
            System.out.println(ex);
        }
        finally {
            // Reached after an exception: the partly written zip is still closed so the file
            // handle is released.
            if (zipOutputStream != null) {
                try {
                    zipOutputStream.close();
                }
                catch (IOException ioe) {
                    System.out.println(ioe);
                }
                zipOutputStream = null;
            }
        }
    }

    // Generate Model
    public void xLoadAndrSave(String xmiDirectory, String mFile,
                              String virtualSymbols) {
        // Converts XMI input back to Rose files, one input file at a time: load it, write it to
        // its Rose file, then empty the session. xmiDirectory may name a directory (every .xml
        // below it), a zip (every entry name), or a single XMI file, existing or not. A MODEL goes
        // to mFile when given, else to its "file_name" property; other units go to their own
        // resolved file_name.
        setRoseSaveOptions(virtualSymbols);

        Vector xVec = new Vector();
        File file = new File(xmiDirectory);
        if (file.exists()) {
            if (file.isDirectory()) {
                xVec = getFilesFromDirectory(xmiDirectory, file, false);
            }
            else if (file.isFile()) {
                try {
                    ZipFile zipFile = new ZipFile(file);
                    Enumeration entries = zipFile.entries();
                    if (entries.hasMoreElements()) {
                        while(entries.hasMoreElements()) {
                            ZipEntry entry = (ZipEntry) entries.nextElement();
                            xVec.addElement(entry.getName());
                        }
                    }
                    zipFile.close();
                }
                catch (ZipException zipex) {
                    // case that it is a single xmi file, but
                    // the extension is not the ".zip" file
                    xVec.addElement(xmiDirectory);
                }
                catch (Exception e) {
                    System.out.println(e + " for file " + xmiDirectory);
                }
            }
        }
        else { // case that it might be a single xml file
            xVec.addElement(xmiDirectory);
        }

        if (xVec.size() != 0) {
            numOfXMIFile = xVec.size();
            indicatorLowerNum = 0;
            // Two windows per file, one for loading and one for saving. Example: 3 files give
            // 100/6 = 16, so windows run 0-16, 16-32 and so on up to 96; more than 50 files give a
            // step of 0.
            incrementNum = 100/(numOfXMIFile*2);

            for (int i = 0; i < xVec.size(); i++) {
                // load to swap
                String curFile = (String) xVec.elementAt(i);
                Id id = loadXMIFile(curFile);

                if (id != null) {
                    // save to Rose file
                    try {
                        // Only turns RoseSave debugging on; it is never switched back off here.
                        if (debug)
                            RoseSave.debug = debug;
                        if (propertyChangeListener != null) {
                            RoseSave.propertyChangeListener = propertyChangeListener;
                            RoseSave.lower = indicatorLowerNum;
                            RoseSave.upper = indicatorLowerNum+incrementNum;
                            indicatorLowerNum += incrementNum;
                        }

                        String curRoseFile = ModelElements.get(id, "Rose", "file_name");
                        if (id.getType() == Type.MODEL) {
                            if (mFile != null && !mFile.equals("")) {
                                if (debug)
                                    System.out.println("saving to rose file: " + mFile);
                                new RoseSave(id, mFile);
                            }
                            else if (curRoseFile != null) {
                                if (debug)
                                    System.out.println("saving to rose file: " + curRoseFile);
                                new RoseSave(id, curRoseFile);
                            }
                        }
                        else {
                            if (curRoseFile != null) {
                                // Backslashes and slashes both become the platform separator, so
                                // Rose names written on either OS resolve locally; $ names go
                                // through Util.resolveFileName, otherwise surrounding quotes are
                                // dropped.
                                String fileName = curRoseFile.replace("\\".charAt(0), File.separatorChar);
                                fileName = fileName.replace("/".charAt(0), File.separatorChar);
                                if ((fileName.indexOf("$")) != -1) {
                                    fileName = Util.resolveFileName(fileName);
                                }
                                else {
                                    if (fileName.startsWith("\"") && fileName.endsWith("\""))
                                        fileName = fileName.substring(1, fileName.length()-1);
                                }

                                String fs = System.getProperty("file.separator");
                                int cc = 0;
                                // Collapses doubled separators one at a time. Example on "/":
                                // "/a//b.cat" finds cc = 2 and joins "/a/" with "b.cat" to give
                                // "/a/b.cat".
                                while ((cc = fileName.indexOf(fs+fs)) != -1)
                                    fileName = fileName.substring(0, cc+1)+fileName.substring(cc+2, fileName.length());

                                if (debug)
                                    System.out.println("saving to rose file: " + fileName);
                                new RoseSave(id, fileName);
                            }
                        }
                    }
                    catch (Exception ex) {
                        System.out.println(ex);
                    }

                    // clean up
                    cleanUp(false);
                    // A second query, with the flag set to true, deletes whatever constructs it
                    // still returns and prints each one's type before deleting it.
                    Vector vecId = ModelElements.get(UML.instance().getSession(), Type.ALL, true);
                    if (vecId != null) {
                        for (int j = 0; j < vecId.size(); j++) {
                            Id constId = (Id) vecId.elementAt(j);
                            System.out.println("constId: " + constId.getType());
                            ModelElements.delete(constId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Recursively collects XMI file names below dirFile, relative to rootDir. Top-level files keep
     * their bare names; deeper files are built as full paths and then stripped of the root prefix.
     * Directory entries are not returned themselves.
     */
    public Vector getFilesFromDirectory(String rootDir, File dirFile, boolean bItsFullFileName) {
        Vector result = new Vector();
        String list[] = dirFile.list();
        for (int i = 0; i < list.length; i++) {
            String fileName = list[i];
            File curFile = new File(dirFile.getPath()+java.io.File.separator+fileName);
            if (bItsFullFileName)
                fileName = dirFile.getPath()+java.io.File.separator+fileName;
            if (curFile.exists()) {
                if (curFile.isDirectory()) {
                    Vector curResult = getFilesFromDirectory(rootDir, curFile, true);
                    if (curResult.size() != 0) {
                        for (int j = 0; j < curResult.size(); j++) {
                            result.addElement(curResult.elementAt(j));
                        }
                    }
                }
                else if (curFile.isFile()) {
                    // Matches any file name containing ".xml", not only names ending in it, so
                    // "a.xml.bak" is included too.
                    if (fileName.lastIndexOf(".xml") != -1) {
                        String rootPath = new File(rootDir).getPath();
                        if (!rootPath.endsWith(File.separator))
                            rootPath += File.separator;
                        // Example: root "/x", file "/x/sub/a.xml" gives rootPath "/x/" and result
                        // "sub/a.xml".
                        if (bItsFullFileName && fileName.startsWith(rootPath))
                            fileName = fileName.substring(rootPath.length(), fileName.length());
                        result.addElement(fileName);
                    }
                }
            }
        }

        return result;
    }

    /**
     * First pass over one Rose file. It normalizes the name, parses the file and, on the root call
     * (curRootNode null), creates unitTree and its table entry. With a node given, it stores the
     * file's QUID on it and creates or refreshes its TableObject. In both cases RoseFirstTraverse
     * then walks the parse tree into the unit node. Static, and it needs the tables from
     * roseLoadInit.
     */
    public static void createRoseUnitTreeAndTable(String inputRose, UnitTreeNode curRootNode, String unitName)
        throws Exception {

        String inputFile = inputRose;
        // Names with $ are resolved, while names without it only lose surrounding quotes; the
        // original inputRose is kept for getXMIFileVector and for the node's file node name.
        if ((inputFile.indexOf("$")) != -1) {
            inputFile = Util.resolveFileName(inputFile);
        }
        else {
            if (inputFile.startsWith("\"") && inputFile.endsWith("\""))
                inputFile = inputFile.substring(1, inputFile.length()-1);
        }

        String fs = System.getProperty("file.separator");
        int cc = 0;
        // Doubled separators are collapsed until none remain, as in xLoadAndrSave: "/m//a.cat"
        // becomes "/m/a.cat".
        while ((cc = inputFile.indexOf(fs+fs)) != -1)
            inputFile = inputFile.substring(0, cc+1)+inputFile.substring(cc+2, inputFile.length());

        if (debug)
            System.out.println("createRoseUntiTreeAndTable, process file: " + inputFile);

        RoseLoader roseLoader = new RoseLoader(inputFile);
        // build unit tree and table
        RoseLexer roseLexer = new RoseLexer(roseLoader);
        RoseParser parser = new RoseParser(roseLexer, bLogicalViewOnly, bNoPresentation);
        parser.parse();
        RoseNode modelTree = parser.getModelTree();
        RoseFirstTraverse rft = new RoseFirstTraverse(inputFile);
        if (curRootNode == null) {
            // A root file whose top node has an empty key and a Class_Category value becomes a
            // package unit, named after that category and registered as a unit with no parent.
            if (modelTree.getKey().equals("") && Util.getType(modelTree.getValue()).equals("Class_Category")) {
                String QUID = modelTree.getRoseId();
                // getRoseId returns the QUID with one wrapping character on each side, which this
                // substring removes; every QUID in the tables is stored without them.
                QUID = QUID.substring(1, QUID.length()-1);

                unitTree = new UnitTreeNode(Util.getName(modelTree.getValue()), QUID,
                                            inputFile, inputRose);

                Vector xmiFiles = getXMIFileVector(inputRose, modelTree);
                String baseXMIFile = (String) xmiFiles.elementAt(0);
                String curXMIFile = (String) xmiFiles.elementAt(1);

                TableObject tObj = new TableObject(unitTree.getName(), QUID, baseXMIFile,
                                                   curXMIFile,
                                                   getUUID(modelTree), Type.PACKAGE,
                                                   null, "true");
                quid_InfoTable.put(QUID, tObj);
                uuid_InfoTable.put(tObj.getUUID(), tObj);

                // The parse tree's root gets the UUID, so the first traversal can link its
                // findings to this entry.
                modelTree.setNode(tObj.getUUID());
            }
            else {
                // Otherwise the unit is named after the file without its extension. Example:
                // "/m/Model.mdl" gives "Model"; "/a.b/model" has its last "." before its last
                // separator, so the whole "model" is kept.
                int idx = inputFile.lastIndexOf(System.getProperty("file.separator"));
                int endIdx = inputFile.lastIndexOf(".");
                String name = "";
                if (endIdx > idx)
                    name = inputFile.substring(idx+1, endIdx);
                else
                    name = inputFile.substring(idx+1, inputFile.length());

                String QUID = modelTree.getRoseId();
                if (QUID != null) {
                    QUID = QUID.substring(1, QUID.length()-1);
                    unitTree = new UnitTreeNode(name, QUID, inputFile, "");
                }
                else
                    unitTree = new UnitTreeNode(name, "", inputFile, "");
            }
            rft.traverse(modelTree, unitTree);
            // end of building unit tree and table
        }
        else {
            // A file whose parse tree has no QUID is traversed without any table entry, file names
            // or node UUID being set.
            String QUID = modelTree.getRoseId();
            if (QUID != null) {
                QUID = QUID.substring(1, QUID.length()-1);
                curRootNode.setQUID(QUID);

                TableObject tObj = (TableObject) quid_InfoTable.get(QUID);
                if (tObj == null) {
                    Vector xmiFiles = getXMIFileVector(inputRose, modelTree);
                    String baseXMIFile = (String) xmiFiles.elementAt(0);
                    String curXMIFile = (String) xmiFiles.elementAt(1);

                    tObj = new TableObject(Util.getName(modelTree.getValue()),
                                           QUID, baseXMIFile, curXMIFile,
                                           getUUID(modelTree), Type.PACKAGE, unitName, "true");
                    quid_InfoTable.put(QUID, tObj);
                    uuid_InfoTable.put(tObj.getUUID(), tObj);
                }
                else {
                    // the entry may exist without a UUID yet, so register it now
                    if (tObj.getUUID().equals("")) {
                        tObj.setUUID(getUUID(modelTree));
                        uuid_InfoTable.put(tObj.getUUID(), tObj);
                    }

                    // The XMI names are recomputed from this file reference and overwrite the
                    // stored ones when they differ, so the latest reference to a unit wins.
                    Vector xmiFiles = getXMIFileVector(inputRose, modelTree);
                    String baseXMIFile = (String) xmiFiles.elementAt(0);
                    String curXMIFile = (String) xmiFiles.elementAt(1);

                    if (!tObj.getXMIBaseFileName().equals(baseXMIFile))
                        tObj.setXMIBaseFileName(baseXMIFile);
                    if (!tObj.getXMIFileName().equals(curXMIFile))
                        tObj.setXMIFileName(curXMIFile);
                }
                // The traversal is told where this unit's XMI file goes, presumably to tag the
                // elements it records.
                rft.setXMIBaseFileName(tObj.getXMIBaseFileName());
                rft.setXMIFileName(tObj.getXMIFileName());

                modelTree.setNode(tObj.getUUID());
            }

            rft.traverse(modelTree, curRootNode);
        }
    }

    /**
     * Counts the tree's units (root plus every descendant), resets the progress start and sets the
     * step size; with debug on it also prints the tree and the QUID table. It must run after the
     * tree is built and before processUnitTree, because load reads incrementNum.
     */
    private void showRoseUnitTreeAndTableInfo() {
        numOfRoseFile = 0;
        indicatorLowerNum = 0;
        if (unitTree != null) {
            numOfRoseFile += 1;
            if (debug) {
                System.out.println(" ");
                System.out.println("======= Unit Tree Info =============");
                System.out.println("[0]: " + unitTree.getName() +
                                   ",   " + unitTree.getQUID() +
                                   ", " + unitTree.getFileName() +
                                   ",\t" + unitTree.getFileNodeName());
            }
            // Example: a root with 3 descendants gives numOfRoseFile 4 and incrementNum 100/8 =
            // 12.
            traverseOut(unitTree, 1);
            // get a increment number for Progress Indicator
            incrementNum = 100/(numOfRoseFile*2);
        }
        if (debug)
            System.out.println(" ");
        if (debug && quid_InfoTable.size() != 0) {
            System.out.println("======= Table Info: " +
                               quid_InfoTable.size() +
                               " =================");
            Enumeration keys = quid_InfoTable.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                TableObject tObj = (TableObject) quid_InfoTable.get(key);
                System.out.println(key + ",  " + tObj.getName() + ",    " +
                                   tObj.getXMIBaseFileName() + ",  " +
                                   tObj.getXMIFileName() + ",\t" +
                                   tObj.getUUID() + ", " +
                                   tObj.getType().toString() +
                                   ", " + tObj.getParentUUID() +
                                   ",  " + tObj.getUnit());
            }
            System.out.println(" ");
        }
    }

    /**
     * Adds the child count of each level to numOfRoseFile while recursing depth-first; lvl only
     * indents the debug output.
     */
    private void traverseOut(UnitTreeNode rootNode, int lvl) {
        Vector nodes = rootNode.getNodes();
        if (nodes.size() > 0) {
            numOfRoseFile += nodes.size();
            for (int i = 0; i < nodes.size(); i++) {
                // through each node
                UnitTreeNode curNode = (UnitTreeNode) nodes.elementAt(i);
                if (debug) {
                    System.out.println("[" + lvl +"]: " + curNode.getName() + ",  " +
                                       curNode.getQUID() + ", " + curNode.getFileName() +
                                       ",\t" + curNode.getFileNodeName());
                }
                // go down one level
                traverseOut(curNode, lvl+1);
            }
        }
    }

    /**
     * Per-unit processing: each unit is loaded, linked, saved and cleared in turn, starting from
     * the root.
     */
    private void processUnitTree() throws Exception{
        if (unitTree != null) {
            // processing with resolving links
            processUnitTreeNode(unitTree, true); // loading, and resolving links
        }
    }

    /**
     * bNopkg chooses when links are resolved: true means per unit inside load; false means after
     * every unit is loaded, followed by the data-type reset, all against the session Id.
     */
    private void processUnitTree(boolean bNopkg) throws Exception{
        if (unitTree != null) {
            // links are resolved per unit only when bNopkg is true
            processUnitTreeNode(unitTree, bNopkg);
        }

        if (bNopkg == false) {
            Id modelId = UML.instance().getSession();
            if (!Generalization_SuperTypeTable.isEmpty())
                addSuperTypeToGeneralizationLink(modelId);
            if (!Dependency_SupplierTable.isEmpty())
                addSupplierToDependencyLink(modelId);
            if (!Role_AETypeTable.isEmpty())
                addAETypeToAssociationEnd(modelId);
            if (!Realization_SupplierTable.isEmpty())
                addSupplierToRealizeLink(modelId);
            if (!Presentation_ModelElementTable.isEmpty())
                addModelElementToPresentation(modelId);

            // Runs after the links so that types whose class now exists can be moved from
            // primitives onto the class.
            resetAttrOrParamType(modelId, IDLDataTypePkgId);
        }
    }

    /**
     * Visits the tree depth-first, parent before children, so a package exists before its subunits
     * load. In per-unit mode, a unit whose xmiFile equals its base name is written to the zip when
     * one is open, else to the derived directory, and the session is then wiped.
     */
    private void processUnitTreeNode(UnitTreeNode rootNode, boolean bNopkg)
        throws Exception {
        // load the node file to its model element
        Id id = load(rootNode, bNopkg);

        // save this node to its model element
        if (id != null && bNopkg) {
            String uuidStr = id.getUUID();
            // load gives the construct its table entry's UUID, so this lookup finds the entry that
            // loaded it.
            TableObject tObj = (TableObject) uuid_InfoTable.get(uuidStr);
            String xmiFile = tObj.getXMIFileName();
            String xmiBaseFile = tObj.getXMIBaseFileName();

            String curXMIFile = ModelElements.get(id, "", "xmiFile");
            if (curXMIFile.equals(xmiBaseFile)) {
                if (xmiZipFile != null && !xmiZipFile.equals("") &&
                    zipOutputStream != null) {
                    saveAsXMIFile(id, zipOutputStream);
                }
                else {
                    int index = xmiFile.indexOf(xmiBaseFile);
                    if (index != -1) {
                        // Same directory rule as xSave: "/models/pkg/sub.xml" with base
                        // "pkg/sub.xml" becomes "/models".
                        xmiFile = xmiFile.substring(0, index-1);
                        saveAsXMIFile(id, xmiFile);
                    }
                }
            }

            // Wipes constructs and the per-unit maps but keeps the info tables, so later units
            // still find cross-unit QUIDs and create placeholders for them. The static xmiDir is
            // also reset, which is harmless here because every XMI path was computed while the
            // tree was built.
            cleanUp(true);
        }

        // processing down to the next level
        Vector nodes = rootNode.getNodes();
        if (nodes != null) {
            for (int i = 0; i < nodes.size(); i++) {
                // through each node
                UnitTreeNode curNode = (UnitTreeNode) nodes.elementAt(i);
                // go down one level
                processUnitTreeNode(curNode, bNopkg);
            }
        }
    }

    /**
     * Second pass over one unit: finds or creates the unit's construct and its parent namespace,
     * parses the file again, creates the IDL data-type package once, then builds the contents with
     * RoseSecondTraverse and RoseVisitorTNG. It needs a quid_InfoTable entry for the node's QUID.
     * It returns the unit construct, or null when bNoPkg skips PACKAGE units.
     */
    public Id load(UnitTreeNode node, boolean bNopkg) throws Exception{
        String name = node.getName();
        String quid = node.getQUID();
        String file = node.getFileName();

        TableObject tObj = (TableObject) quid_InfoTable.get(quid);

        if (debug) {
            System.out.println("==== Load Rose file: " + file);
        }

        // construct model elements
        Id modelId = UML.instance().getSession();
        Id id = null;

        // Builds a construct unless the static bNoPkg is set and the unit is a package.
        if (!bNoPkg || (bNoPkg && (tObj.getType() != Type.PACKAGE))) {

            Vector vec = new Vector();
            vec.addElement(Property.NAME);
            vec.addElement(name);
            // A construct is reused only when exactly one of that type already has the name; zero
            // or several matches make a new one, which then takes the table UUID.
            Vector vec0 = ModelElements.get(modelId, tObj.getType(), vec, false);
            if (vec0 == null || vec0.size() != 1) {
                id = ModelElements.addConstruct(modelId, tObj.getType(), name);
                ModelElements.setUUID(id, tObj.getUUID());
                if (!bNoExtension) {
                    ModelElements.set(id, "Rose", "quid", quid);
                    if (id.getType() == Type.MODEL) {
                        // A model stores only the last path part of its file, for example
                        // "/m/Model.mdl" becomes "Model.mdl"; a package stores the reference as
                        // written in its parent.
                        String fileName = file;
                        int index = fileName.lastIndexOf(System.getProperty("file.separator"));
                        if (index != -1)
                            fileName = fileName.substring(index+1, fileName.length());

                        ModelElements.set(id, "Rose", "file_name", fileName);
                    }
                    else if (id.getType() == Type.PACKAGE) {
                        ModelElements.set(id, "Rose", "file_name", node.getFileNodeName());
                    }
                }
                if (bSetXMIFILETag) {
                    ModelElements.set(id, "", "xmiFile", tObj.getXMIBaseFileName());
                    ModelElements.set(id, "", "is_unit", "true");
                }
            }
            else
                id = (Id) vec0.elementAt(0);

            if (id.getType() == Type.MODEL)
                RoseUtil.modelId = id;

            // The parent is found by type and name in the same way; if it does not exist yet, it
            // is created with its UUID and tags so the NAMESPACE link can be made before the
            // parent unit itself loads.
            if (tObj.getParentUUID() != null) {
                String parentUUID = tObj.getParentUUID();
                TableObject parentTObj = (TableObject) uuid_InfoTable.get(parentUUID);
                Id parentId = null;

                vec.removeAllElements();
                vec.addElement(Property.NAME);
                vec.addElement(parentTObj.getName());
                vec0 = ModelElements.get(modelId, parentTObj.getType(), vec, false);
                if (vec0 == null || vec0.size() != 1) {
                    parentId = ModelElements.addConstruct(modelId, parentTObj.getType(), parentTObj.getName());
                    ModelElements.setUUID(parentId, parentTObj.getUUID());
                    if (!bNoExtension)
                        ModelElements.set(parentId, "Rose", "quid", parentTObj.getQUID());
                    if (bSetXMIFILETag) {
                        ModelElements.set(parentId, "", "xmiFile", parentTObj.getXMIBaseFileName());
                        ModelElements.set(parentId, "", "is_unit", parentTObj.getUnit());
                    }
                }
                else
                    parentId = (Id) vec0.elementAt(0);


                ModelElements.add(id, Link.NAMESPACE, parentId);
            }
        }

        // parse Rose file
        RoseLoader roseLoader = new RoseLoader(file);
        // Each unit's parse gets the next progress window; the cast assumes RoseLoader is a
        // JComponent.
        if (propertyChangeListener != null) {
            ((JComponent) roseLoader).addPropertyChangeListener(propertyChangeListener);
            roseLoader.setLower(indicatorLowerNum);
            roseLoader.setUpper(indicatorLowerNum+incrementNum);
            indicatorLowerNum = roseLoader.getUpper();
        }
        RoseLexer roseLexer = new RoseLexer(roseLoader);
        RoseParser parser = new RoseParser (roseLexer, bLogicalViewOnly, bNoPresentation);
        parser.parse();
        RoseNode modelTree = parser.getModelTree();
        // The visitor adds elements under the node's Id: the unit construct, or the current model
        // when packages are suppressed.
        if (id != null)
            modelTree.setNode(id);
        else if (bNoPkg)
            modelTree.setNode(RoseUtil.modelId);

        // Runs only while IDLDataTypePkgId is null, which is the first load of a session or the
        // first after cleanUp(true). With bNoIDLPkg set, a plain empty package stands in for the
        // IDL one.
        if (IDLDataTypePkgId == null) {
            if (bNoIDLPkg == false) {
                IDLUtil idlUtil = IDLUtil.instance();
                if (idlUtil.createIDLDatatype(id)) {
                    IDLDataTypePkgId = idlUtil.getIDLDatatypePackage();
                    if (!bNoExtension)
                        ModelElements.set(IDLDataTypePkgId, "Rose", "IsFromModel", "FALSE");
                }
            }
            else {
                IDLDataTypePkgId = ModelElements.addConstruct(id, Type.PACKAGE, "DataTypePackageForModel");
                if (!bNoExtension)
                    ModelElements.set(IDLDataTypePkgId, "Rose", "IsFromModel", "FALSE");
            }
        }

        // model construction
        RoseSecondTraverse rst = new RoseSecondTraverse(modelTree);
        // Every unit gets a fresh visitor sharing the session Id, the data-type package and this
        // node.
        rst.traverse(new RoseVisitorTNG(modelId, IDLDataTypePkgId, node));
        // Per-unit mode resolves only the links recorded so far; targets not built yet are created
        // as placeholders from the info tables.
        if (bNopkg) {
            if (!Generalization_SuperTypeTable.isEmpty())
                addSuperTypeToGeneralizationLink(modelId);
            if (!Dependency_SupplierTable.isEmpty())
                addSupplierToDependencyLink(modelId);
            if (!Role_AETypeTable.isEmpty())
                addAETypeToAssociationEnd(modelId);
            if (!Realization_SupplierTable.isEmpty())
                addSupplierToRealizeLink(modelId);
            if (!Presentation_ModelElementTable.isEmpty())
                addModelElementToPresentation(modelId);

            resetAttrOrParamType(modelId, IDLDataTypePkgId);
        }

        return id;
    }

    /**
     * Resolves each pending generalization. The supertype Id comes from QUID_IdTable; otherwise
     * from the known elements of the recorded type whose UUID and quid both match; otherwise a
     * placeholder is created with the entry's name, UUID and tags. Both link directions are added
     * and the "supplier" property is cleared. A QUID unknown to quid_InfoTable leaves that
     * generalization without a supertype.
     */
    public void addSuperTypeToGeneralizationLink(Id modelId) {
        Enumeration keys = Generalization_SuperTypeTable.keys();
        while (keys.hasMoreElements()) {
            Id Generalization_id = (Id) keys.nextElement();
            String superQUID = (String) Generalization_SuperTypeTable.get(Generalization_id);
            Id superId = (Id) QUID_IdTable.get(superQUID);
            if (superId != null) {
                ModelElements.add(Generalization_id, Link.SUPERTYPE, superId);
                ModelElements.add(superId, Link.SPECIALIZATION, Generalization_id);
                ModelElements.set(Generalization_id, "", "supplier", null);
            }
            else {
                TableObject tObj = (TableObject) quid_InfoTable.get(superQUID);
                if (tObj != null) {
                    Vector vec = ModelElements.get(modelId, tObj.getType(), false);
                    if (vec != null) {
                        for (int i = 0; i < vec.size(); i++) {
                            Id curId = (Id) vec.elementAt(i);
                            // The UUID alone is not enough: the quid property must also match, and
                            // it is set only when extensions are on.
                            if (curId.getUUID().equals(tObj.getUUID())) {
                                String curQUID = ModelElements.get(curId, "Rose", "quid");
                                if (curQUID != null && curQUID.equals(superQUID)) {
                                    superId = curId;
                                    break;
                                }
                            }
                        }
                    }
                    if (superId == null) {
                        superId = ModelElements.addConstruct(modelId, tObj.getType(), tObj.getName());
                        ModelElements.setUUID(superId, tObj.getUUID());
                        if (!bNoExtension)
                            ModelElements.set(superId, "Rose", "quid", tObj.getQUID());
                        if (bSetXMIFILETag) {
                            ModelElements.set(superId, "", "xmiFile", tObj.getXMIBaseFileName());
                            ModelElements.set(superId, "", "is_unit", tObj.getUnit());
                        }
                    }

                    ModelElements.add(Generalization_id, Link.SUPERTYPE, superId);
                    ModelElements.add(superId, Link.SPECIALIZATION, Generalization_id);
                    ModelElements.set(Generalization_id, "", "supplier", null);
                }
            }
        }
    }

    /**
     * Same lookup as addSuperTypeToGeneralizationLink, but it adds SUPPLIER from the dependency
     * and PROVISION back from the supplier.
     */
    public void addSupplierToDependencyLink(Id modelId) {
        Enumeration keys = Dependency_SupplierTable.keys();
        while (keys.hasMoreElements()) {
            Id dep_id = (Id) keys.nextElement();
            String supplierQUID = (String) Dependency_SupplierTable.get(dep_id);
            Id supplierId = (Id) QUID_IdTable.get(supplierQUID);
            if (supplierId != null) {
                ModelElements.add(dep_id, Link.SUPPLIER, supplierId);
                ModelElements.add(supplierId, Link.PROVISION, dep_id);
                ModelElements.set(dep_id, "", "supplier", null);
            }
            else {
                TableObject tObj = (TableObject) quid_InfoTable.get(supplierQUID);
                if (tObj != null) {
                    Vector vec = ModelElements.get(modelId, tObj.getType(), false);
                    if (vec != null) {
                        for (int i = 0; i < vec.size(); i++) {
                            Id curId = (Id) vec.elementAt(i);
                            if (curId.getUUID().equals(tObj.getUUID())) {
                                String curQUID = ModelElements.get(curId, "Rose", "quid");
                                if (curQUID != null && curQUID.equals(supplierQUID)) {
                                    supplierId = curId;
                                    break;
                                }
                            }
                        }
                    }
                    if (supplierId == null) {
                        supplierId = ModelElements.addConstruct(modelId, tObj.getType(), tObj.getName());
                        ModelElements.setUUID(supplierId, tObj.getUUID());
                        if (!bNoExtension)
                            ModelElements.set(supplierId, "Rose", "quid", tObj.getQUID());
                        if (bSetXMIFILETag) {
                            ModelElements.set(supplierId, "", "xmiFile", tObj.getXMIBaseFileName());
                            ModelElements.set(supplierId, "", "is_unit", tObj.getUnit());
                        }
                    }

                    ModelElements.add(dep_id, Link.SUPPLIER, supplierId);
                    ModelElements.add(supplierId, Link.PROVISION, dep_id);
                    ModelElements.set(dep_id, "", "supplier", null);
                }
            }
        }
    }

    /**
     * Same lookup; the target becomes the association end's type (AE_TYPE), with
     * CL_ASSOCIATION_END added back on the type.
     */
    public void addAETypeToAssociationEnd(Id modelId) {
        Enumeration keys = Role_AETypeTable.keys();
        while (keys.hasMoreElements()) {
            Id role_id = (Id) keys.nextElement();
            String supplierQUID = (String) Role_AETypeTable.get(role_id);
            Id supplierId = (Id) QUID_IdTable.get(supplierQUID);
            if (supplierId != null) {
                ModelElements.add(role_id, Link.AE_TYPE, supplierId);
                ModelElements.add(supplierId, Link.CL_ASSOCIATION_END, role_id);
                ModelElements.set(role_id, "", "supplier", null);
            }
            else {
                TableObject tObj = (TableObject) quid_InfoTable.get(supplierQUID);
                if (tObj != null) {
                    Vector vec = ModelElements.get(modelId, tObj.getType(), false);
                    if (vec != null) {
                        for (int i = 0; i < vec.size(); i++) {
                            Id curId = (Id) vec.elementAt(i);
                            if (curId.getUUID().equals(tObj.getUUID())) {
                                String curQUID = ModelElements.get(curId, "Rose", "quid");
                                if (curQUID != null && curQUID.equals(supplierQUID)) {
                                    supplierId = curId;
                                    break;
                                }
                            }
                        }
                    }
                    if (supplierId == null) {
                        supplierId = ModelElements.addConstruct(modelId, tObj.getType(), tObj.getName());
                        ModelElements.setUUID(supplierId, tObj.getUUID());
                        if (!bNoExtension)
                            ModelElements.set(supplierId, "Rose", "quid", tObj.getQUID());
                        if (bSetXMIFILETag) {
                            ModelElements.set(supplierId, "", "xmiFile", tObj.getXMIBaseFileName());
                            ModelElements.set(supplierId, "", "is_unit", tObj.getUnit());
                        }
                    }

                    ModelElements.add(role_id, Link.AE_TYPE, supplierId);
                    ModelElements.add(supplierId, Link.CL_ASSOCIATION_END, role_id);
                    ModelElements.set(role_id, "", "supplier", null);
                }
            }
        }
    }

    /**
     * Same lookup, but links go between the realizing class (from ClassId_RealizationTable) and
     * the specification; the realization element only gets an EXTENSION_REFERENCE to it, and its
     * supplier property is cleared.
     */
    public void addSupplierToRealizeLink(Id modelId) {
        Enumeration keys = Realization_SupplierTable.keys();
        while (keys.hasMoreElements()) {
            Id real_id = (Id) keys.nextElement();
            String spID = (String) Realization_SupplierTable.get(real_id);
            Id clsId = (Id) ClassId_RealizationTable.get(real_id);
            Id spId = (Id) QUID_IdTable.get(spID);
            if (spId != null) {
                ModelElements.add(clsId, Link.CL_SPECIFICATION, spId);
                ModelElements.add(spId, Link.REALIZATION, clsId);
                ModelElements.add(real_id, Link.EXTENSION_REFERENCE, spId);
                ModelElements.set(real_id, "", "supplier", null);
            }
            else {
                TableObject tObj = (TableObject) quid_InfoTable.get(spID);
                if (tObj != null) {
                    Vector vec = ModelElements.get(modelId, tObj.getType(), false);
                    if (vec != null) {
                        for (int i = 0; i < vec.size(); i++) {
                            Id curId = (Id) vec.elementAt(i);
                            if (curId.getUUID().equals(tObj.getUUID())) {
                                String curQUID = ModelElements.get(curId, "Rose", "quid");
                                if (curQUID != null && curQUID.equals(spID)) {
                                    spId = curId;
                                    break;
                                }
                            }
                        }
                    }
                    if (spId == null) {
                        spId = ModelElements.addConstruct(modelId, tObj.getType(), tObj.getName());
                        ModelElements.setUUID(spId, tObj.getUUID());
                        if (!bNoExtension)
                            ModelElements.set(spId, "Rose", "quid", tObj.getQUID());
                        if (bSetXMIFILETag) {
                            ModelElements.set(spId, "", "xmiFile", tObj.getXMIBaseFileName());
                            ModelElements.set(spId, "", "is_unit", tObj.getUnit());
                        }
                    }

                    ModelElements.add(clsId, Link.CL_SPECIFICATION, spId);
                    ModelElements.add(spId, Link.REALIZATION, clsId);
                    ModelElements.add(real_id, Link.EXTENSION_REFERENCE, spId);
                    ModelElements.set(real_id, "", "supplier", null);
                }
            }
        }
    }

    /**
     * Same lookup for diagram elements: adds P_MODEL from the presentation and PRESENTATION back.
     * Unlike the other resolvers it leaves the supplier property untouched.
     */
    public void addModelElementToPresentation(Id modelId) {
        Enumeration keys = Presentation_ModelElementTable.keys();
        while (keys.hasMoreElements()) {
            Id pres_id = (Id) keys.nextElement();
            String MEID = (String) Presentation_ModelElementTable.get(pres_id);
            if (debug)
                System.out.println("add ModelElement to Presentation: "+MEID);
            Id meID = (Id) QUID_IdTable.get(MEID);
            if (meID != null) {
                ModelElements.add(pres_id, Link.P_MODEL, meID);
                ModelElements.add(meID, Link.PRESENTATION, pres_id);
            }
            else {
                TableObject tObj = (TableObject) quid_InfoTable.get(MEID);
                if (tObj != null) {
                    Vector vec = ModelElements.get(modelId, tObj.getType(), false);
                    if (vec != null) {
                        for (int i = 0; i < vec.size(); i++) {
                            Id curId = (Id) vec.elementAt(i);
                            if (curId.getUUID().equals(tObj.getUUID())) {
                                String curQUID = ModelElements.get(curId, "Rose", "quid");
                                if (curQUID != null && curQUID.equals(MEID)) {
                                    meID = curId;
                                    break;
                                }
                            }
                        }
                    }
                    if (meID == null) {
                        meID = ModelElements.addConstruct(modelId, tObj.getType(), tObj.getName());
                        ModelElements.setUUID(meID, tObj.getUUID());
                        if (!bNoExtension)
                            ModelElements.set(meID, "Rose", "quid", tObj.getQUID());
                        if (bSetXMIFILETag) {
                            ModelElements.set(meID, "", "xmiFile", tObj.getXMIBaseFileName());
                            ModelElements.set(meID, "", "is_unit", tObj.getUnit());
                        }
                    }

                    ModelElements.add(pres_id, Link.P_MODEL, meID);
                    ModelElements.add(meID, Link.PRESENTATION, pres_id);
                }
            }
        }
    }

    /**
     * Replaces primitive data types in pkgId that have the name of a class in the model. The class
     * Id is taken from className_IdTable, else found or created from className_InfoTable.
     * Attribute SF_TYPE and parameter PARM_TYPE links are then moved from the primitive to the
     * class, and the primitive is deleted. Primitives with no matching class stay, but lose their
     * back-links to attributes and parameters.
     */
    public void resetAttrOrParamType(Id modelId, Id pkgId) {
        if (debug)
            System.out.println("resetAttrOrParamType");
        Vector vec = ModelElements.get(pkgId, Type.PRIMITIVE, false);
        if (vec != null) {
            for (int i = 0; i < vec.size(); i++) {
                Id id = (Id) vec.elementAt(i);
                boolean bFound = false;
                String name = ModelElements.get(id, Property.NAME);
                Id classId = (Id) className_IdTable.get(name);
                if (classId == null) {
                    TableObject tObj = (TableObject) className_InfoTable.get(name);
                    if (tObj != null) {
                        Vector vec0 = ModelElements.get(modelId, tObj.getType(), false);
                        if (vec0 != null) {
                            for (int j = 0; j < vec0.size(); j++) {
                                Id curId = (Id) vec0.elementAt(j);
                                if (curId.getUUID().equals(tObj.getUUID())) {
                                    String curQUID = ModelElements.get(curId, "Rose", "quid");
                                    if (curQUID != null && curQUID.equals(tObj.getQUID())) {
                                        classId = curId;
                                        break;
                                    }
                                }
                            }
                        }
                        if (classId == null) {
                            classId = ModelElements.addConstruct(modelId, tObj.getType(), tObj.getName());
                            ModelElements.setUUID(classId, tObj.getUUID());
                            if (!bNoExtension)
                                ModelElements.set(classId, "Rose", "quid", tObj.getQUID());
                            if (bSetXMIFILETag) {
                                ModelElements.set(classId, "", "xmiFile", tObj.getXMIBaseFileName());
                                ModelElements.set(classId, "", "is_unit", tObj.getUnit());
                            }
                        }
                    }
                }

                if (classId != null) {
                    if (debug)
                        System.out.println("find class for data type " +
                                           ModelElements.get(id, Property.NAME));
                    bFound = true;

                    Vector attrVec = ModelElements.get(id, Link.STRUCTURAL_FEATURE, false);
                    if (attrVec != null) {
                        for (int j = 0; j < attrVec.size(); j++) {
                            Id attrId = (Id) attrVec.elementAt(j);
                            if (debug) {
                                System.out.println("replace attribute " +
                                                   ModelElements.get(attrId, Property.NAME) +
                                                   " data type to class");
                            }
                            // Both directions are removed before the new pair is added, so no
                            // attribute ends up typed by both the primitive and the class.
                            ModelElements.delete(attrId, Link.SF_TYPE, id);
                            ModelElements.delete(id, Link.STRUCTURAL_FEATURE, attrId);
                            ModelElements.add(attrId, Link.SF_TYPE, classId);
                            ModelElements.add(classId, Link.STRUCTURAL_FEATURE, attrId);
                        }
                    }

                    Vector paramVec = ModelElements.get(id, Link.CL_PARAMETER, false);
                    if (paramVec != null) {
                        for (int j = 0; j < paramVec.size(); j++) {
                            Id paramId = (Id) paramVec.elementAt(j);
                            if (debug) {
                                System.out.println("replace parameter " +
                                                   ModelElements.get(paramId, Property.NAME) +
                                                   " type");
                            }
                            ModelElements.delete(paramId, Link.PARM_TYPE, id);
                            ModelElements.delete(id, Link.CL_PARAMETER, paramId);
                            ModelElements.add(paramId, Link.PARM_TYPE, classId);
                            ModelElements.add(classId, Link.CL_PARAMETER, paramId);
                        }
                    }

                    // Deleted only after every user was moved to the class, so nothing still
                    // points at it.
                    ModelElements.delete(id);
                }
                // Only the primitive's own back-links go; the attributes' and parameters' SF_TYPE
                // and PARM_TYPE links to it stay.
                if (bFound == false) {
                    Vector attrVec = ModelElements.get(id, Link.STRUCTURAL_FEATURE, false);
                    if (attrVec != null) {
                        for (int j = 0; j < attrVec.size(); j++) {
                            Id attrlId = (Id) attrVec.elementAt(j);
                            ModelElements.delete(id, Link.STRUCTURAL_FEATURE, attrlId);
                        }
                    }

                    Vector paramVec = ModelElements.get(id, Link.CL_PARAMETER, false);
                    if (paramVec != null) {
                        for (int j = 0; j < paramVec.size(); j++) {
                            Id paramId = (Id) paramVec.elementAt(j);
                            ModelElements.delete(id, Link.CL_PARAMETER, paramId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the element as an XMI file in dir through the UML singleton; the file name is chosen
     * by that save. Failures are printed and not rethrown, so one failed unit does not stop the
     * rest.
     */
    public void saveAsXMIFile(Id modelId, String dir) {
        UML uml = UML.instance();
        if (debug)
            System.out.println("==== Save to xmi file to directory " + dir);

        try {
            if (progressListener != null) {
                progressListener.setLower(indicatorLowerNum);
                progressListener.setUpper(indicatorLowerNum+incrementNum);
                indicatorLowerNum = progressListener.getUpper();
            }

            uml.save(modelId, dir, UML.DEFAULT);
        }
        catch (Exception ex) {
            System.out.println(ex);
        }
    }

    /**
     * Writes the element into the shared zip stream, which stays open for later units and is
     * closed by rLoadAndxSave.
     */
    public void saveAsXMIFile(Id modelId, ZipOutputStream zipOS) {
        UML uml = UML.instance();
        if (debug)
            System.out.println("==== Save to zip file" + xmiZipFile);

        try {
            Vector vec = new Vector();
            vec.addElement(modelId);
            if (progressListener != null) {
                progressListener.setLower(indicatorLowerNum);
                progressListener.setUpper(indicatorLowerNum+incrementNum);
                indicatorLowerNum = progressListener.getUpper();
            }
            uml.save(vec, zipOS, UML.DEFAULT, new Vector());
        }
        catch (Exception ex) {
            System.out.println(ex);
        }
    }

    /**
     * Returns the loaded Id only when exactly one top element comes back; zero, several or a
     * failed load give null, and xLoadAndrSave skips that file.
     */
    public Id loadXMIFile(String xmiFile) {
        UML uml = UML.instance();
        if (debug)
            System.out.println("==== Load XMI file: " + xmiFile);

        // load XMI file
        Id id = null;
        try {
            if (progressListener != null) {
                progressListener.setLower(indicatorLowerNum);
                progressListener.setUpper(indicatorLowerNum+incrementNum);
                indicatorLowerNum = progressListener.getUpper();
            }
            Vector xvec = uml.load(xmiFile, new Vector(), UML.DEFAULT, true);
            if (xvec != null && xvec.size() == 1) {
                id = (Id) xvec.elementAt(0);
            }
        }
        catch (Exception e) {
            System.out.println(e);
        }

        return id;
    }

    /**
     * Deletes every construct the session reports. With bResetMap it also clears the model Id,
     * xmiDir, the IDL package and the per-unit Id and link maps; the QUID, UUID and class-name
     * info tables are never cleared here.
     */
    public void cleanUp(boolean bResetMap) {
        Vector vec = ModelElements.get(UML.instance().getSession(), Type.ALL, false);
        if (vec != null) {
            for (int i = 0; i < vec.size(); i++) {
                Id curId = (Id) vec.elementAt(i);
                ModelElements.delete(curId);
            }
        }

        if (bResetMap) {
            if (modelId != null)
                modelId = null;

            if (xmiDir != null)
                xmiDir = null;

            // Resets the IDL helper so the next load can build the data-type package again.
            IDLUtil.instance().initIDLPackage();
            IDLDataTypePkgId = null;

            if (QUID_IdTable.size() != 0)
                QUID_IdTable.clear();

            if (className_IdTable.size() != 0)
                className_IdTable.clear();

            if (Generalization_SuperTypeTable.size() != 0)
                Generalization_SuperTypeTable.clear();

            if (Role_AETypeTable.size() != 0)
                Role_AETypeTable.clear();

            if (Dependency_SupplierTable.size() != 0)
                Dependency_SupplierTable.clear();

            if (Realization_SupplierTable.size() != 0)
                Realization_SupplierTable.clear();

            if (ClassId_RealizationTable.size() != 0)
                ClassId_RealizationTable.clear();

            if (Presentation_ModelElementTable.size() != 0)
                Presentation_ModelElementTable.clear();
        }
    }

    /**
     * Computes two names for a unit's XMI output from its Rose file reference: the base name
     * (relative path, extension replaced by ".xml") and the full path. The directory is the Rose
     * file's own, replaced by xmiDir when that is an existing directory, and by an
     * "OBProjectDirectory" attribute when one exists.
     */
    public static Vector getXMIFileVector(String curName, RoseNode modelTree) {
        String outputFileName = "";
        String curOutputFile = "";

        Vector result = new Vector();

        // receive file name from its reference in unit represented file
        // replace the slash char to the right one based on running OS
        curOutputFile = curName.replace("\\".charAt(0), File.separatorChar);
        curOutputFile = curOutputFile.replace("/".charAt(0), File.separatorChar);
        String fs = System.getProperty("file.separator");
        int cc = 0;
        // Rose file references arrive wrapped in double quotes, which are dropped when present;
        // curOutputFile keeps its quotes until the File below is built.
        if (curOutputFile.startsWith("\"") && curOutputFile.endsWith("\""))
            outputFileName = curOutputFile.substring(1, curOutputFile.length()-1);
        else
            outputFileName = curOutputFile;
        while ((cc = outputFileName.indexOf(fs+fs)) != -1)
            outputFileName = outputFileName.substring(0, cc+1)+outputFileName.substring(cc+2, outputFileName.length());

        // On "/" systems the quoted form also loses doubled separators, because it is resolved and
        // opened below.
        if (fs.equals("/")) {
            cc = 0;
            while ((cc = curOutputFile.indexOf(fs+fs)) != -1)
                curOutputFile = curOutputFile.substring(0, cc+1)+curOutputFile.substring(cc+2, curOutputFile.length());
        }

        // Everything up to the last $SYMBOL and the separator after it is stripped, keeping the
        // path below the symbol. Example: "$ROOT/pkg/sub.cat" becomes "pkg/sub.cat"; if it
        // resolves to "/models/pkg/sub.cat", the result is ["pkg/sub.xml", "/models/pkg/sub.xml"].
        int index = outputFileName.indexOf("$");
        if (index != -1) {
            curOutputFile = Util.resolveFileName(curOutputFile);
            while (index != -1) {
                outputFileName = outputFileName.substring(index+1, outputFileName.length());
                int i = outputFileName.indexOf(fs);
                if (i != -1)
                    outputFileName = outputFileName.substring(i+1, outputFileName.length());
                index = outputFileName.indexOf("$");
            }
        }
        else {
            // Without a symbol only the file name is kept: "/models/a.cat" gives "a.cat", then
            // ["a.xml", "/models/a.xml"].
            index = outputFileName.lastIndexOf(fs);
            if (index != -1)
                outputFileName = outputFileName.substring(index+1, outputFileName.length());
        }

        // Canonicalising happens only when the referenced file exists; otherwise curOutputFile is
        // used as resolved, still quoted if it was.
        File file = new File((curOutputFile.startsWith("\"") && curOutputFile.endsWith("\""))
                             ? curOutputFile.substring(1, curOutputFile.length()-1)
                             : curOutputFile);
        // Canonicalizing only when the file exists lets the later indexOf find the relative part
        // in a real path.
        if (file.isFile()) {
            try {
                curOutputFile = file.getCanonicalPath();
            }
            catch (IOException ioe) {
                // ignore
            }
        }

        String xmiFileName = "";

        // The directory is what comes before the relative part, minus its separator. If the part
        // is not found, xmiFileName stays "" and the full path starts with the separator.
        int i = curOutputFile.indexOf(outputFileName);
        if (i != -1)
            xmiFileName = curOutputFile.substring(0, i-1);

        // An existing xmiDir overrides the derived directory for every unit.
        if (RoseUtil.xmiDir != null) {
            file = new File(RoseUtil.xmiDir);
            if (file.isDirectory()) {
                try {
                    xmiFileName = file.getCanonicalPath();
                }
                catch (IOException ioe) {
                    // ignore
                }
            }
        }

        // An OBProjectDirectory attribute sends the unit's XMI to that directory (created if
        // missing) under an "xmi" subfolder. The directory is also appended to OBProjectDirs, with
        // ";" between entries.
        RoseNode attribsNode = modelTree.findNodeWithKey("attributes");
        if (attribsNode != null) {
            Vector nodes = attribsNode.getNodes();
            for (i = 0; i < nodes.size(); i++) {
                RoseNode node = (RoseNode) nodes.elementAt(i);
                RoseNode nameNode = node.findNodeWithKey("name");
                if (nameNode != null && nameNode.getValue().equals("\"OBProjectDirectory\"")) {
                    RoseNode valueNode = node.findNodeWithKey("value");
                    if (valueNode != null) {
                        String dirName = Util.resolveFileName(valueNode.getValue());
                        file = new File(dirName);
                        if (!file.exists())
                            file.mkdirs();
                        if (file.isDirectory()) {
                            try {
                                xmiFileName = file.getCanonicalPath();
                            }
                            catch (IOException ioe) {
                                // ignore
                            }
                        }
                        if (OBProjectDirs.equals(""))
                            OBProjectDirs = xmiFileName;
                        else
                            OBProjectDirs += ";"+xmiFileName;
                        outputFileName = "xmi"+fs+outputFileName;
                    }
                }
            }
        }

        // strip the extension before adding ".xml"
        index = outputFileName.lastIndexOf(".");
        // Only the last "." is cut, so "a.b.cat" becomes "a.b.xml".
        if (index != -1)
            outputFileName = outputFileName.substring(0, index);

        outputFileName += ".xml";

        // Order matters: callers read element 0 as the base name and element 1 as the full path.
        result.addElement(outputFileName);
        result.addElement(xmiFileName+fs+outputFileName);

        return result;
    }

    /**
     * Checks only the direct children of rootNode and returns the QUID of the first whose file
     * name matches exactly; returns null for no match or no children.
     */
    public static String getQUIDFromUnitTree(UnitTreeNode rootNode, String fileName) {
        Vector nodes = rootNode.getNodes();
        if (nodes != null) {
            for (int i = 0; i < nodes.size(); i++) {
                // through each node
                UnitTreeNode curNode = (UnitTreeNode) nodes.elementAt(i);
                if (curNode.getFileName().equals(fileName)) {
                    return curNode.getQUID();
                }
            }
            return null;
        }

        return null;
    }

    // returns the IDL "uuid" attribute of the node, or a new uuid if it has none
    public static String getUUID(RoseNode modelTree) {
        RoseNode attribsNode = modelTree.findNodeWithKey("attributes");
        if (attribsNode != null) {
            Vector nodes = attribsNode.getNodes();
            if (nodes != null) {
                for (int i = 0; i < nodes.size(); i++) {
                    RoseNode node = (RoseNode) nodes.elementAt(i);
                    Vector curNodes = node.getNodes();
                    if (curNodes != null) {
                        String idlStr = "";
                        String key = "";
                        String uuid = "";
                        // Each attribute's children are scanned for tool, name and value entries,
                        // with their quotes removed. Example: tool "IDL", name "uuid", value "abc"
                        // returns "abc".
                        for (int j = 0; j < curNodes.size(); j++) {
                            node = (RoseNode) curNodes.elementAt(j);
                            if (node.getType() == 0) {
                                String value = node.getValue();
                                if (value.startsWith("\"") && value.endsWith("\""))
                                    value = value.substring(1, value.length()-1);
                                if (node.getKey().equals("tool"))
                                    idlStr = value;
                                else if (node.getKey().equals("name"))
                                    key = value;
                                else if (node.getKey().equals("value"))
                                    uuid = value;
                            }
                        }
                        if (idlStr.equals("IDL") && key.equals("uuid") &&
                            !uuid.equals(""))
                            return uuid;
                    }
                }
            }
        }

        // A random UUID is made when no attribute qualifies, so two parses of the same file give
        // different UUIDs unless the IDL attribute exists.
        return Id.createUUID();
    }
}
