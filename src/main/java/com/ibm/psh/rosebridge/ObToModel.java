/*
 * Synchronises a model, reached through the JavaAPI singleton, with the business-object
 * definitions in one or more exported udbo.xml documents. A constructor first has
 * DveElements.buildIDTable fill uuid-keyed lookup tables and the classIds list from the model. It
 * then builds a table from full interface reference names to uuids across every document, and only
 * after that walks each BusinessObjectUnit, so that type and inheritance references between files
 * can resolve. Each XML element is matched to a model element by uuid and updated, or else created
 * under a package that getParentId finds or makes. Model members that no element claims are
 * deleted, including any class still left in classIds when construction ends.
 */
package com.ibm.psh.rosebridge;

import com.ibm.ivb.ob.model.OBExport;
import com.ibm.psh.jmod.ErrorParm;
import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Parm;
import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;
import com.ibm.xml.parser.Child;
import com.ibm.xml.parser.Parent;
import com.ibm.xml.parser.Parser;
import com.ibm.xml.parser.TXDocument;
import com.ibm.xml.parser.TXElement;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * All synchronisation work happens inside the constructors, so creating an instance is the whole
 * operation. runOBExport is a separate static step that produces the udbo.xml files a constructor
 * is given.
 */
public class ObToModel
{
    private static final String copyright= "Licensed Materials-Property of IBM\n"+
    "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n"+
    "US Government Users Restricted Rights-Use, duplication or disclosure\n"+
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Every query, add, link and delete against the model goes through this one JavaAPI instance,
     * obtained from its static getJavaAPI accessor.
     */
    private JavaAPI api = JavaAPI.getJavaAPI();
    
    /**
     * Root model element. BOFile packages and unattached inheritance links created in getParentId
     * and processInheritances are added directly under it.
     */
    private com.ibm.psh.jmod.Id modelId;
    /**
     * Maps a uuid string to the model Id carrying that uuid; filled by buildIDTable. A hit means
     * an element is updated in place, a miss means a new model element is created.
     */
    private Hashtable UUID_IDTable;
    /**
     * Reverse of UUID_IDTable, from model Id to uuid. processInheritances uses it to learn the
     * uuid of an existing inheritance's target class.
     */
    private Hashtable ID_UUIDTable;
    /**
     * Maps a relationship role uuid to the role's model Id. Relationship elements and role-typed
     * attributes are looked up here before being treated as plain attributes.
     */
    private Hashtable Role_UUID_IDTable;
    /**
     * Maps a full reference name such as "Acct Bank::Account" to an interface uuid. It is created
     * fresh by a constructor and must be complete before any BusinessObjectUnit is processed.
     */
    private Hashtable Name_UUIDTable;
    /**
     * Packages created in this run for modules, keyed "<bofile>-<module>", so later elements of
     * the same module reuse the package instead of adding a duplicate.
     */
    private Hashtable newModuleName_IDTable;
    /**
     * Packages created in this run for BOFiles, keyed by the BOFile name, so each file gets at
     * most one new package.
     */
    private Hashtable newFileName_IDTable;
    /**
     * Maps a BOFile name to the name of the package created for it (the file name plus "BOFile").
     * processInheritances uses it to rewrite superclass references.
     */
    private Hashtable OBFile_RosePkgNameTable;
    
    /**
     * Class ids filled by buildIDTable. Every class matched by uuid is removed from it, and
     * whatever remains after processing is deleted from the model.
     */
    private Vector classIds;
    
    /**
     * Runs the export for one project directory or for every project under a home directory, and
     * returns the paths of the udbo.xml files produced. It returns null when a required directory
     * is missing, and an empty Vector when nothing was produced.
     */
    public static Vector runOBExport(String objectBuilderHome, boolean objectBuilderHomeIsExportDir) {
        // directory path separator
        String sep = System.getProperty("file.separator");
        
        //if objectBuilderHome contains more than one project, we do the export
        // of all the projects
        Vector udboFiles = new Vector();
        // Relative path of the export result, resolved against each project directory after its
        // export has run.
        String udbo = "Export" + sep + "udbo.xml";
        // When the flag is false the argument is a home holding several project directories;
        // otherwise it is itself the single project directory.
        if (!objectBuilderHomeIsExportDir) {
            File homedir = new File(objectBuilderHome);
            // A missing home directory aborts the run before any export is attempted.
            if (!homedir.isDirectory()) {
                //Error: no project directory found
                return null;
            }
            // Each entry of the home directory is a candidate project; files and the XMI directory
            // are filtered out below.
            String[] dirs = homedir.list();
            for (int i=0;i<dirs.length; i++) {
                //if entry is not XMI dir and it is directory then export OBProject
                String sourceDir = objectBuilderHome + sep + dirs[i];
                File dir = new File(sourceDir);
                // Only subdirectories qualify, and a directory whose path ends in the separator
                // plus XMI is excluded.
                if (dir.isDirectory() && 
                        !sourceDir.endsWith(System.getProperty("file.separator") + "XMI")) {
                    String model = sourceDir + sep + "Model";
                    // A project without a Model directory ends the whole run with null, which also
                    // drops the paths already collected for earlier projects.
                    if (!new File(model).isDirectory()) {
                        //Error: no model directory found
                        return null;
                        
                    }
                    // Code to export the input files for a given BOProject
                    new OBExport(sourceDir, 
                            sourceDir+sep+"Export" );
                    // The path is recorded only if the export actually left a udbo.xml file, so a
                    // project that produced nothing is silently skipped.
                    String fullUDBOName = sourceDir + sep + udbo;
                    if (new File(fullUDBOName).isFile()) {
                        udboFiles.addElement(fullUDBOName);
                    }
                }
            } // end for loop
        }
        else {
            // Single-project case: the same Model check, export and file collection as in the
            // loop, applied to the given directory itself.
            String model = objectBuilderHome + sep + "Model";                        
            if (!new File(model).isDirectory()) {
                //Error: no model directory found
                return null;
            }
            new OBExport(objectBuilderHome,
                    objectBuilderHome+sep+"Export" );
            String fullUDBOName = objectBuilderHome + sep + udbo;
            if (new File(fullUDBOName).isFile()) {
                udboFiles.addElement(fullUDBOName);
            }
        }
        // Returns paths in directory-listing order, possibly an empty Vector; the Vector
        // constructor treats an empty one as a no-op apart from building the id tables.
        return udboFiles;
    }
    
    /**
     * Synchronises the model with every file in the Vector. A single file is parsed once; with
     * several files each one is parsed twice, first to fill Name_UUIDTable and then again to
     * process its units. With no files only the id tables are built and nothing is deleted.
     */
    public ObToModel(com.ibm.psh.jmod.Id model,Vector udboFiles) throws Exception {
        modelId  = model;
        
        newModuleName_IDTable = new Hashtable();
        newFileName_IDTable = new Hashtable();
        OBFile_RosePkgNameTable = new Hashtable();
        UUID_IDTable = new Hashtable();
        ID_UUIDTable = new Hashtable();
        Role_UUID_IDTable = new Hashtable();
        this.classIds = new Vector();
        // Must run first: all matching below reads UUID_IDTable, ID_UUIDTable, Role_UUID_IDTable
        // and classIds, which this call fills from the model.
        DveElements.buildIDTable(model,"uuid",UUID_IDTable,ID_UUIDTable, Role_UUID_IDTable, this.classIds, true);
        // Exactly one file follows the same steps as the String constructor.
        if (udboFiles.size()==1) {
            TXDocument document = getDocument((String) udboFiles.elementAt(0));
            // A null document skips processing entirely, including the final deletion of unmatched
            // classes.
            if (document != null) {
                TXElement docElement = (TXElement) document.getDocumentElement();
                Name_UUIDTable = new Hashtable();
                // Build name to UUID Table - for looking up Type Specifier
                buildName_UUIDTable(docElement);
                // Now process the BOUnits elements to
                // update Rose attributes
                processBusinessObjectUnits(docElement);
                // Classes still listed were never matched by any element in the document and are
                // removed from the model.
                if ((classIds.size() != 0)) {
                    for (int i=0;i<classIds.size(); i++) {
                        // delete remaining entries in IDList
                        api.delete((com.ibm.psh.jmod.Id)classIds.elementAt(i));
                    } //end for loop
                } //end if
            } //end if
        }
        else if (udboFiles.size() > 1) {
            // With several files, the name table covers all of them before any file is processed,
            // so an interface can reference an interface defined in another project's file.
            Name_UUIDTable = new Hashtable();
            //Case: add all the existing OB component type to NameUUIDTable
            buildName_UUIDTable(udboFiles);
            // Now process the BOUnits elements to write the component types
            processAllUDBOFiles(udboFiles);
            // Deletion runs only after every file has been processed, so a class defined in any
            // one of the files survives.
            if (classIds.size() != 0) {
                for (int i=0;i<classIds.size(); i++) {
                    // delete remaining entries in IDList
                    api.delete((com.ibm.psh.jmod.Id)classIds.elementAt(i));
                } //end for loop
            } //end if
        }                    
    }
    
    /**
     * Same synchronisation as the Vector constructor for a single udbo file given by path.
     */
    public ObToModel(com.ibm.psh.jmod.Id model,String udboFile)throws Exception{
        modelId  = model;
        
        newModuleName_IDTable = new Hashtable();
        newFileName_IDTable = new Hashtable();
        OBFile_RosePkgNameTable = new Hashtable();
        UUID_IDTable = new Hashtable();
        ID_UUIDTable = new Hashtable();
        Role_UUID_IDTable = new Hashtable();
        this.classIds = new Vector();
        // Fills the lookup tables and classIds before the document is read; the later lookups
        // depend on them.
        DveElements.buildIDTable(model,"uuid",UUID_IDTable,ID_UUIDTable, Role_UUID_IDTable, this.classIds, true);
        
        TXDocument document = getDocument(udboFile);
        // If parsing yields no document, no class is deleted.
        if (document != null) {
            TXElement docElement = (TXElement) document.getDocumentElement();
            
            Name_UUIDTable = new Hashtable();
            // Build name to UUID Table - for looking up Type Specifier
            buildName_UUIDTable(docElement);
            // Now process the ObTypes to write Rose attributes
            processBusinessObjectUnits(docElement);
            // Deletes each class that no element of the document matched.
            if ((classIds.size() != 0)) {
                for (int i=0;i<classIds.size(); i++) {
                    // delete remaining entries in IDList
                    api.delete((com.ibm.psh.jmod.Id)classIds.elementAt(i));
                } //end for loop
            } //end if
        } //end if
    }
    
    //call to get the UDBO document back from TXParser
    private TXDocument getDocument(String file) throws Exception{
        //get the document from udbo
        InputStream infile = null;
        // The file is opened twice in effect: the Parser receives the name and the stream is read
        // from this FileInputStream.
        infile = new FileInputStream(file);
        Parser parser = new Parser(file);
        // Parsing continues past the first error, so a partly malformed file still produces a
        // document.
        parser.setEndBy1stError(false);
        TXDocument  document = parser.readStream(infile);
        // The stream is closed after a successful read; an exception from readStream propagates
        // out of this method.
        infile.close();
        return document;
    }
    // Method to build the name to UUID table, which will be used for
    // looking up key and member type specifier
    private void buildName_UUIDTable(Vector projects)throws Exception{
        // Parses each udbo file in turn and adds its interfaces to Name_UUIDTable; entries from
        // later files overwrite equal keys from earlier ones.
        int countProjects = projects.size();
        int i=0;
        if (countProjects != 0) {
            for (i=0;i<countProjects;i++) {
                String udboPathname = (String)projects.elementAt(i);
                TXDocument document = getDocument(udboPathname);
                // An unparsable file contributes no names but does not stop the others.
                if (document != null) {
                    TXElement docElement = (TXElement) document.getDocumentElement();
                    buildName_UUIDTable(docElement);
                }
            }
        }
    }
    /**
     * Registers every interface of every BusinessObjectUnit under its full reference name.
     * Interfaces inside a Module are keyed with the module name and interfaces directly under the
     * BOFile are keyed without one.
     */
    public void buildName_UUIDTable(TXElement rootElement) {
        // BO Packages are children of the Document element
        TXElement[] fileElements = null;
        fileElements = rootElement.searchChildrenAll("BusinessObjectUnit");
        for (int i=0; i<fileElements.length; i++) {
            TXElement currElement = fileElements[i];
            TXElement docElement = null;
            // Takes the BOFile returned by searchDescendants; a unit without one contributes
            // nothing.
            docElement = currElement.searchDescendants("BOFile");
            String boFileName = "";
            if (docElement != null) {
                // The BOFile name becomes the first word of every key built for this unit.
                boFileName = docElement.getAttribute("Name");
                TXElement[] moduleElements = docElement.searchChildrenAll("Module");
                if (moduleElements != null) {
                    // process each module
                    for (int j=0;j<moduleElements.length; j++) {
                        TXElement moduleElement = moduleElements[j];
                        // Module name used as the prefix of the "::" part of each key in this
                        // module.
                        String modName = XmlElements.getName(moduleElement);
                        TXElement[] interfaceElements = moduleElement.searchChildrenAll("BOArtifact");
                        addBOArtifactsToName_UUIDTable(interfaceElements, boFileName,modName);
                    } //end for loop
                } //end moduleElements check
                
                // process all interfaces under BOFile element
                TXElement[] interfaceElements = docElement.searchChildrenAll("BOArtifact");
                addBOArtifactsToName_UUIDTable(interfaceElements,boFileName,"");
            }
        }
    }
    
    /**
     * Builds one Name_UUIDTable key per Interface inside each BOArtifact and maps it to that
     * interface's Uuid value.
     */
    public void addBOArtifactsToName_UUIDTable(TXElement[] interfaceElements,String boFileName, String modName) {
        if (interfaceElements != null) {
            for (int k=0;k<interfaceElements.length; k++) {
                TXElement[] interfaceElement = interfaceElements[k].searchChildrenAll("Interface");
                if (interfaceElement != null) {
                    for (int n=0;n<interfaceElement.length; n++) {
                        TXElement currElement = interfaceElement[n];
                        String interfaceName = XmlElements.getInterfaceName(currElement);
                        String uuid = XmlElements.getValue(currElement,"Uuid");
                        // constructed full reference name
                        String fullName = "";
                        if (!boFileName.equals("")) {
                            fullName = boFileName + " ";
                        }
                        if (!modName.equals("")) {
                            // An empty interface name adds nothing after the file part, leaving a
                            // key such as "Acct ".
                            if (!interfaceName.equals("")) {
                                fullName += modName + "::" + interfaceName;
                            }
                        } else if (!interfaceName.equals("")) {
                            fullName +=interfaceName;
                        }
                        // A later interface with the same full name replaces the earlier uuid for
                        // that key.
                        Name_UUIDTable.put(fullName,uuid);
                        
                    } // end for Interface loop
                }
            }
        } // end main BOArtifact loop
    }
    /**
     * Second pass over the files: each is parsed again and its BusinessObjectUnits are applied to
     * the model.
     */
    private void processAllUDBOFiles (Vector udboFiles) throws Exception {
        int countProjects = udboFiles.size();
        int i=0;
        if (countProjects != 0) {
            for (i=0;i<countProjects;i++) {
                String udboFileName = (String)udboFiles.elementAt(i);
                TXDocument document = getDocument(udboFileName);
                if (document != null) {
                    TXElement docElement = (TXElement) document.getDocumentElement();
                    processBusinessObjectUnits(docElement);
                }
            }
        }
    }
    /**
     * Applies one document to the model. For each BOFile, elements directly under the file are
     * processed before each module's own elements, and a matched module package is renamed and
     * redescribed first.
     */
    public void processBusinessObjectUnits(TXElement rootElement) {
        TXElement[] fileElements = null;
        fileElements = rootElement.searchChildrenAll("BusinessObjectUnit");
        for (int i=0; i<fileElements.length; i++) {
            TXElement currElement = fileElements[i];
            TXElement docElement = null;
            docElement = currElement.searchDescendants("BOFile");
            if (docElement != null) {
                //add elements which are under boFile elements
                processElementsUnderFileOrModule(docElement);
                
                TXElement[] moduleElements = docElement.searchChildrenAll("Module");
                // process each module
                for (int j=0;j<moduleElements.length; j++) {
                    TXElement moduleElement = moduleElements[j];
                    String uuid = XmlElements.getValue(moduleElement,"Uuid");
                    // Only modules that already have a model package with their uuid are updated
                    // here; packages for new modules are created lazily by getParentId when an
                    // element inside them needs a parent.
                    Id rosePkgId = (Id)UUID_IDTable.get(uuid);
                    if (rosePkgId != null) {
                        String moduleName = XmlElements.getName(moduleElement);
                        DveElements.updateProperty(rosePkgId,Property.NAME,moduleName);
                        //Update the comments/description field
                        String comments = XmlElements.getValue(moduleElement,"Comments");
                        // Multi-line comments are stored with each line followed by "|#", for
                        // example "a\nb" becomes "a|#b|#", while a single line is stored wrapped
                        // in double quotes.
                        if (comments != null) {
                            String commentsToSave = "";
                            int index = comments.indexOf("\n");
                            if (index != -1) {
                                while (index != -1) {
                                    commentsToSave +=comments.substring(0,index)+"|#";
                                    comments = comments.substring(index+1,comments.length());
                                    index = comments.indexOf("\n");
                                }
                                commentsToSave += comments + "|#";
                            }      
                            else {
                                commentsToSave = "\""+comments+"\"";
                            }                           
                            // Description is replaced only when the module has a Comments value;
                            // otherwise the existing description is left as it is.
                            DveElements.updateProperty(rosePkgId,Property.DESCRIPTION,commentsToSave);
                        }
                    }
                    
                    //Add elements which are under module
                    processElementsUnderFileOrModule(moduleElement);
                } //end for loop
                
            } //end BOFile check
            
        } //end for loop for BO Files
    } //end processBusinessObjectUnits
    
    /**
     * Dispatches the children of a BOFile or Module: BOArtifacts become interface classes, and
     * each other IDL kind becomes a class tagged with its own spec code.
     */
    private void processElementsUnderFileOrModule(TXElement element) {
        //Get all children elements of currElement with tagName = BOArtifact
        TXElement[] artifactElements = element.searchChildrenAll("BOArtifact");
        TXElement[] constElements = element.searchChildrenAll("Constant");
        TXElement[] enumElements = element.searchChildrenAll("Enumeration");
        TXElement[] exceptElements = element.searchChildrenAll("Exception");
        TXElement[] structElements = element.searchChildrenAll("Structure");
        TXElement[] typeElements = element.searchChildrenAll("Typedef");
        TXElement[] unionElements = element.searchChildrenAll("Union");
        if (artifactElements != null) {
            for (int k=0;k<artifactElements.length; k++) {
                processBOArtifact(artifactElements[k]);
            }
        }
        //process other IDL specification types
        if (constElements.length != 0) {
            // Each element kind passes its own spec code. loadOtherIDLTypeClass writes the code
            // into IDLSpecSet and tests it to pick kind-specific children: 71 for Initializer, 54
            // for typedef sequences and 81 for SwitchSpecifier.
            processOtherIDLSpecificationType(constElements,71);
        }
        if (enumElements.length != 0) {
            processOtherIDLSpecificationType(enumElements,8);
        }
        if (exceptElements.length != 0) {
            processOtherIDLSpecificationType(exceptElements,61);
        }
        if (structElements.length != 0) {
            processOtherIDLSpecificationType(structElements,51);
        }
        if (typeElements.length != 0) {
            processOtherIDLSpecificationType(typeElements,54);
        }
        if (unionElements.length != 0) {
            processOtherIDLSpecificationType(unionElements,81);
        }
        
    } // end processElementsUnderFileOrModule
    
    /**
     * Creates or updates one model class per element, with the uuid deciding between an update of
     * the existing class and a fresh class.
     */
    private void processOtherIDLSpecificationType(TXElement[] elements, int specType) {
        for (int i=0;i<elements.length;i++) {
            TXElement docElement = elements[i];
            String uuid = XmlElements.getValue(docElement,"Uuid");
            //check if Id is already there
            Id rosePkgId = (Id)UUID_IDTable.get(uuid);
            if (rosePkgId != null) {
                //remove it in class list
                int index = this.classIds.indexOf(rosePkgId);
                if (index != -1) {
                    classIds.removeElementAt(index);
                }
                loadOtherIDLTypeClass(rosePkgId,docElement,specType);
                // A matched class may have been created on the model side, so its BOFile data
                // object is renamed to the enclosing file.
                updateDOForOBFile(rosePkgId,docElement);                
            }
            else {           
                // New classes go into the package of the nearest enclosing Module or BOFile,
                // created on demand.
                Id parentId = getParentId(docElement);
                String name = XmlElements.getName(docElement);
                Parm[] parms = api.add(parentId,Type.CLASS,name);
                // The same success test guards every api.add in this class: a non-empty result
                // whose first entry is not an ErrorParm carries the new Id.
                if (parms != null && parms.length != 0 && !(parms[0] instanceof ErrorParm)) {
                    Id classId = parms[0].getId();
                    // add the UUID, Name, and IDL attributes
                    loadOtherIDLTypeClass(classId,docElement,specType);
                    //Add "Created From OB" property
                    DveElements.updateProperty(classId,"CreatedFrom","ObjectBuilder");
                    
                }                     
            }
        }
    }
    
    //process for Constant, Enum, Exception, Structure, typedef, and union
    private void loadOtherIDLTypeClass(Id classId, TXElement docElement,int specType) {
        // Save object Name and description fields
        String objectName = XmlElements.getName(docElement);
        // Fills a class from a Constant, Enumeration, Exception, Structure, Typedef or Union
        // element. ConstValue and ImplementationType are reset to empty first, so a value missing
        // from the element does not survive from an earlier import.
        DveElements.updateProperty(classId,Property.NAME,objectName);
        //set IDLSpecSet
        DveElements.updatePropertyAttribute(classId,"\"IDL\"","\"IDLSpecificationType\"","(\"IDLSpecSet\" "+specType+")",false);
        //set "ConstValue" to ""
        DveElements.updatePropertyAttribute(classId,"\"IDL\"","\"ConstValue\"","\"\"",true);
        //set "ImplementationType" to ""
        DveElements.updatePropertyAttribute(classId,"\"IDL\"","\"ImplementationType\"","\"\"",true);
        //Process attribute if there is any
        TXElement[] memberElements = docElement.searchChildrenAll("Member");
        // Passing an empty link list means Member elements can never match an association link in
        // processAttributes and are treated only as plain attributes.
        processAttributes(memberElements,classId,new Vector());
        // Walks direct child nodes in document order; later children overwrite properties written
        // by earlier ones.
        Child[] nodes = ((Parent)docElement).getChildrenArray();
        if (nodes.length != 0) {
            for (int i=0;i<nodes.length; i++) {
                Child node = nodes[i];
                if (node instanceof TXElement) {
                    TXElement element = (TXElement)node;
                    if (element.getTagName().equals("Uuid")) {
                        // The uuid property is written from the element, so a newly created class
                        // can be matched by uuid on the next import.
                        DveElements.updateProperty(classId,"uuid",XmlElements.getText(element));
                    }
                    else if(element.getTagName().equals("Initializer") && specType == 71) { //constant
                        DveElements.updatePropertyAttribute(classId,"\"IDL\"",
                                "\"ConstValue\"","\""+XmlElements.getText(element)+"\"",false);
                    }
                    else if(element.getTagName().equals("Type")) {
                        // Converts a type reference such as "Acct Bank Account" to "Bank::Account"
                        // before storing it.
                        String implType = convertOBTypeToRoseType(XmlElements.getText(element));
                        // An empty converted type writes the raw text with the flag set to true,
                        // the same call pattern used for the reset above.
                        if (implType.equals("")) {
                            DveElements.updatePropertyAttribute(classId,"\"IDL\"",
                                    "\"ImplementationType\"","\""+XmlElements.getText(element)+"\"",true);
                        }
                        else {
                            // For elements passed code 54 (Typedef), a TypeSpecification of "1"
                            // gives "sequence<long>" and "2" with SequenceSize 10 gives
                            // "sequence<long, 10>"; any other value keeps the plain type.
                            if (specType == 54) { //typedef
                                String typeSpecifier = 
                                        XmlElements.getValue(docElement,"TypeSpecification");
                                if (typeSpecifier.equals("1")) { //sequence
                                    implType = "sequence<" + implType + ">";
                                }
                                else if (typeSpecifier.equals("2")) { //Sequence of fixed size
                                    String sequenceSize = 
                                            XmlElements.getValue(docElement,"SequenceSize");
                                    implType = "sequence<" + implType + ", "+sequenceSize+">";
                                }
                            } //end typedef
                            DveElements.updatePropertyAttribute(classId,"\"IDL\"",
                                    "\"ImplementationType\"","\""+implType+"\"",false);
                        }
                    }
                    else if (element.getTagName().equals("SwitchSpecifier") && specType == 81) { //union
                        // For code 81 (Union) the switch type is stored raw, with the flag true
                        // when it is empty and false otherwise.
                        if (XmlElements.getText(element).equals("")) {
                            DveElements.updatePropertyAttribute(classId,"\"IDL\"",
                                    "\"ImplementationType\"","\""+XmlElements.getText(element)+"\"",true);
                        }
                        else {
                            DveElements.updatePropertyAttribute(classId,"\"IDL\"",
                                    "\"ImplementationType\"","\""+XmlElements.getText(element)+"\"",false);                            
                        }
                    }
                    else if (!element.getTagName().equals("Member") && ((Parent)element).getChildrenArray().length > 1) {
                        DveElements.createOBDataObject(classId,element,true);
                    }
                } //end if element is TXElement
            }
        } //end node length check
    }
    
    //To process each interface and all the BOArtifact bigelement tags
    //1.Interface element tag
    //2.optional KeyArtifact element tag
    //3.optional CopyArtifact element tag
    //4.optional BOImplementation element tag
    public void processBOArtifact(TXElement element) {
        // Handles one BOArtifact: loads its Interface into a class, then records CreateKey,
        // CreateCopyHelper and CreateImplementation from the presence of the optional artifact
        // elements. loadInterface must run first because the key and copy steps find attributes by
        // name on the class it produced.
        TXElement interfaceElement = element.searchDescendants("Interface");
        TXElement boImplElement = element.searchDescendants("BOImplementation");
        Id classId = null;
        if (interfaceElement != null) {
            classId = loadInterface(interfaceElement,boImplElement);
        }
        
        // The KeyArtifact marks attributes as primary keys and is also saved whole as a data
        // object on the class.
        TXElement keyArtifactElement = element.searchDescendants("KeyArtifact");
        if (keyArtifactElement != null) {
            DveElements.updatePropertyAttribute(classId,"\"IDL\"","\"CreateKey\"","TRUE",false);
            updateAttributeWithPrimaryKey(classId, keyArtifactElement);
            DveElements.createOBDataObject(classId,keyArtifactElement,true);
        }
        else {
            DveElements.updatePropertyAttribute(classId,"\"IDL\"","\"CreateKey\"","FALSE",true);
        }
        
        // The CopyArtifact controls which attributes carry IsIncludedInCopyHelper, and is saved as
        // a data object in the same way.
        TXElement copyArtifactElement = element.searchDescendants("CopyArtifact");
        if (copyArtifactElement != null) {
            DveElements.updatePropertyAttribute(classId,"\"IDL\"","\"CreateCopyHelper\"","TRUE",false);
            updateAttributeWithIsIncludedInCopyHelper(classId, copyArtifactElement);
            DveElements.createOBDataObject(classId,copyArtifactElement,true);
        }
        else {
            DveElements.updatePropertyAttribute(classId,"\"IDL\"","\"CreateCopyHelper\"","FALSE",true);            
        }
        // The BOImplementation supplies relationship implementation kinds for the roles and is
        // kept as a data object.
        if (boImplElement != null) {
            DveElements.updatePropertyAttribute(classId,"\"IDL\"","\"CreateImplementation\"","TRUE",false);
            updateRoleWithRelationshipImpl(interfaceElement,boImplElement);
            DveElements.createOBDataObject(classId,boImplElement,true);
        }
        else {
            DveElements.updatePropertyAttribute(classId,"\"IDL\"","\"CreateImplementation\"","FALSE",true);            
        }
        
    }
    /**
     * Sets the DDL PrimaryKey attribute from the KeyArtifact. Listed attributes become TRUE, and
     * attributes that carried a PrimaryKey entry before but are not listed are reset to FALSE.
     * Example: with a and b previously keyed and b, c listed, b and c end TRUE and a ends FALSE.
     */
    private void updateAttributeWithPrimaryKey(Id classId, TXElement element){
        Vector notckedKeyIds = new Vector();
        // Collects the class's own attributes that already have a PrimaryKey entry in their
        // Attribute_Set data object; these are the candidates for reset.
        Parm[] existingKeyIds = api.get(classId,Type.LOCAL_ATTRIBUTE);      
        if (existingKeyIds != null && existingKeyIds.length != 0) {
            for (int i=0; i<existingKeyIds.length; i++) {
                Id attrId = existingKeyIds[i].getId();
                //check to see if it is primary key
                Id dataId = DveElements.getDataObject(attrId,"rosetype", 
                        "list","key", "attributes", "keyvalue", "Attribute_Set");
                if (dataId != null) {
                    //check to see if it DDL has "PrimaryKey"
                    Id psId = DveElements.getPropertyAttributeDataObject(dataId,"\"DDL\"","\"PrimaryKey\"");
                    if ( psId != null) {
                        notckedKeyIds.addElement(attrId);
                    }
                }
            }                        
        } // end loop
        TXElement[] attrElements = element.searchChildrenAll("Attribute");
        if (attrElements.length != 0) {
            //check all of them
            for (int i=0; i<attrElements.length; i++) {
                // Attributes are matched by name, so an element naming an attribute the class
                // lacks is ignored.
                Id attrId = DveElements.getAttribute(classId,XmlElements.getName(attrElements[i]));
                if (attrId != null) {
                    //add to class
                    DveElements.updatePropertyAttribute(attrId,"\"DDL\"","\"PrimaryKey\"","TRUE",false);
                    //remove entry from notckedKeyIds vector
                    int index = notckedKeyIds.indexOf(attrId);
                    if (index != -1) {
                        notckedKeyIds.removeElementAt(index);
                    }                    
                }                            
            }
        }
        // Whatever is left was keyed before but is no longer listed in the KeyArtifact.
        if (notckedKeyIds.size() != 0){
            for (int i=0; i<notckedKeyIds.size(); i++) {
                DveElements.updatePropertyAttribute((Id)notckedKeyIds.elementAt(i),"\"DDL\"","\"PrimaryKey\"","FALSE",true);
            }
        } 
    } //end method
    
    /**
     * Sets IsIncludedInCopyHelper from the CopyArtifact. Here the candidates for FALSE are the
     * attributes with no such entry yet, or with no Attribute_Set data object at all; listed
     * attributes are set TRUE and removed from that list.
     */
    private void updateAttributeWithIsIncludedInCopyHelper(Id classId, TXElement element){
        Vector notckedIds = new Vector();
        Parm[] existingCopyIds = api.get(classId,Type.LOCAL_ATTRIBUTE);   
        if (existingCopyIds != null && existingCopyIds.length != 0) {
            for (int i=0; i<existingCopyIds.length; i++) {
                Id attrId = existingCopyIds[i].getId();
                //check to see if empty
                Id dataId = DveElements.getDataObject(attrId,"rosetype", 
                        "list","key", "attributes", "keyvalue", "Attribute_Set");
                if (dataId != null) {
                    //check to see if it IsIncludedInCopyHelper
                    Id psId = DveElements.getPropertyAttributeDataObject(dataId,"\"DDL\"","\"IsIncludedInCopyHelper\"");
                    if ( psId == null) { //add it because it is not checked before
                        notckedIds.addElement(attrId);
                    }
                } 
                else { //does not have DataObject for DDL, hence add it, and check after
                    notckedIds.addElement(attrId);
                }
            }                        
        } // end loop
        //now look under BOArtifact's CopyArtifact tag
        TXElement[] attrElements = element.searchChildrenAll("Attribute");
        if (attrElements.length != 0) {
            //check all of them
            for (int i=0; i<attrElements.length; i++) {
                // Attributes are matched by name against the class's attributes; unknown names are
                // skipped.
                Id attrId = DveElements.getAttribute(classId,XmlElements.getName(attrElements[i]));
                if (attrId != null) {
                    //add to class
                    DveElements.updatePropertyAttribute(attrId,"\"DDL\"","\"IsIncludedInCopyHelper\"","TRUE",true);
                    //remove entry from notckedIds vector
                    int index = notckedIds.indexOf(attrId);
                    if (index != -1) {
                        notckedIds.removeElementAt(index);
                    }                    
                }                            
            }
        }
        // Remaining candidates were not listed in the CopyArtifact and get an explicit FALSE.
        if (notckedIds.size() != 0){
            for (int i=0; i<notckedIds.size(); i++) {
                DveElements.updatePropertyAttribute((Id)notckedIds.elementAt(i),"\"DDL\"","\"IsIncludedInCopyHelper\"","FALSE",false);
            }
        } 
    } //end method
    
    /**
     * Copies each implementation relationship's ReferenceCollectionImplementation onto the
     * interface role with the same name, writing an RISet value into RelationshipImplementation.
     */
    private void updateRoleWithRelationshipImpl(TXElement interfaceElement, TXElement boImplElement) {
        TXElement[] interfaceRelElements = interfaceElement.searchChildrenAll("ObjectRelationship");
        TXElement[] implRelElements = boImplElement.searchChildrenAll("ObjectRelationship");
        if (interfaceRelElements != null &&implRelElements != null ) {
            //check all of them
            for (int i=0; i<implRelElements.length; i++){
                TXElement gelement = implRelElements[i];
                // An implementation relationship without this value leaves the role unchanged.
                String implType = XmlElements.getValue(gelement,"ReferenceCollectionImplementation");
                if (implType != null) {
                    String roleName = XmlElements.getName(gelement);
                    for (int j=0; j<interfaceRelElements.length; j++) {
                        TXElement roleElement = interfaceRelElements[j];
                        // Pairing is by relationship name; the role's model Id is then found
                        // through its uuid in Role_UUID_IDTable.
                        if (XmlElements.getName(roleElement).equals(roleName)) {
                            //update Relationship Implementation
                            Id roleId = (Id)Role_UUID_IDTable.get(XmlElements.getValue(roleElement,"Uuid"));
                            if (roleId != null) {
                                boolean flag = false;
                                String implTypeEnum = "(\"RISet\" ";
                                // "2" gives ("RISet" 22) with the flag true, "1" gives ("RISet"
                                // 54), "4" gives ("RISet" 8); any other value writes ("RISet" )
                                // with nothing between.
                                if (implType.equals("2")) {
                                    implTypeEnum += 22; //common_udt
                                    flag = true;
                                }                                
                                else if (implType.equals("1")) {
                                    implTypeEnum += 54; //cpp_std_lib
                                }
                                else if (implType.equals("4")) {
                                    implTypeEnum += 8; //Clist
                                }
                                DveElements.updatePropertyAttribute(roleId,"\"IDL\"","\"RelationshipImplementation\"",implTypeEnum+")",flag);
                            }
                        } // end if check
                    }
                } //end first if
            } //end for loop
        }
    } // end
           
    /**
     * Finds or creates the package a new class should go in by walking up from the element to the
     * nearest Module or BOFile ancestor. Packages created here are cached in newModuleName_IDTable
     * or newFileName_IDTable so later calls reuse them; null means no such ancestor or a failed
     * add.
     */
    private Id getParentId(TXElement element) {
        TXElement graphParent = (TXElement)((Child)element).getParentNode();
        while(graphParent != null) {
            // The nearest Module wins over any BOFile further up.
            if (graphParent.getTagName().equals("Module")) {
                String uuid = XmlElements.getValue(graphParent,"Uuid");
                Id id = (Id) UUID_IDTable.get(uuid);
                // A module package is reused only if it has a CreatedFrom property and that value
                // is not the one marking model-side packages; anything else falls through to
                // creating an import-side package.
                Parm p = api.getProperty(id,"CreatedFrom");
                if (p != null) {
                    if (p.getData().equals("Rose")) { //this module belongs to Rose, do not
                        //process under this
                        id = null;
                    }
                }
                else {
                    id = null;
                }
                if (id == null) { //create new package for this Module
                    TXElement parentModElement = (TXElement)((Child)graphParent).getParentNode();
                    String bofileName = "";
                    // Only a module sitting directly under a BOFile gets the file name in its
                    // cache key; a nested module uses an empty prefix, as in "-Inner".
                    if (parentModElement.getTagName().equals("BOFile")) {
                        //get bofile name
                        bofileName = XmlElements.getName(parentModElement);
                    }
                    //get module name
                    String moduleName = XmlElements.getName(graphParent);
                    // Cache lookup prevents a second package for the same module when several of
                    // its elements are new.
                    Id moduleId = (Id)this.newModuleName_IDTable.get(bofileName+"-"+moduleName);
                    if (moduleId == null) { //does not already exists
                        // Recursing on the module element places the new package under its own
                        // enclosing module or BOFile package, so nested modules produce nested
                        // packages.
                        Id parentId = getParentId(graphParent);
                        Parm[] parms = api.add(parentId,Type.PACKAGE,moduleName);
                        if (parms != null && parms.length != 0 && !(parms[0] instanceof ErrorParm)) {
                            moduleId = parms[0].getId();
                            //get UUID
                            TXElement UUIDElement = graphParent.searchDescendants("Uuid");
                            if (UUIDElement != null) {
                                DveElements.updateProperty(moduleId,"uuid",XmlElements.getText(UUIDElement));
                            }
                            //add CreatedFrom
                            DveElements.updateProperty(moduleId,"CreatedFrom","ObjectBuilder");
                            //get comments & description
                            String comments = XmlElements.getValue(graphParent,"Comments");
                            // Same description encoding as for modules: lines followed by "|#", a
                            // single line wrapped in quotes.
                            if (comments != null) {
                                String commentsToSave = "";
                                int index = comments.indexOf("\n");
                                if (index != -1) {
                                    while (index != -1) {
                                        commentsToSave +=comments.substring(0,index)+"|#";
                                        comments = comments.substring(index+1,comments.length());
                                        index = comments.indexOf("\n");
                                    }
                                    commentsToSave += comments + "|#";
                                }      
                                else {
                                    commentsToSave = "\""+comments+"\"";
                                }                           
                                DveElements.updateProperty(moduleId,Property.DESCRIPTION,commentsToSave);
                            }                                  
                            
                            //save to newModuleName table
                            this.newModuleName_IDTable.put(bofileName+"-"+moduleName,moduleId);
                        }
                    }
                    // May still be null if the package add failed; the caller then adds its class
                    // under a null parent.
                    return moduleId;
                    
                }
                return id;
            }
            else if (graphParent.getTagName().equals("BOFile")) {
                String uuid = XmlElements.getValue(graphParent,"Uuid");
                Id id = (Id) UUID_IDTable.get(uuid);
                // A BOFile whose uuid is in the model maps straight to that element; otherwise a
                // package is created once per file name.
                if (id == null) { //create new package for this BOFile
                    String fileName = XmlElements.getName(graphParent);
                    id = (Id) this.newFileName_IDTable.get(fileName);
                    if (id == null) {
                        // The new package sits under the model root and is named after the file,
                        // for example "Acct" becomes "AcctBOFile".
                        Parm[] parms = api.add(modelId, Type.PACKAGE,fileName + "BOFile");
                        if (parms != null && parms.length != 0 && !(parms[0] instanceof ErrorParm)) {
                            id = parms[0].getId();
                            //get UUID
                            TXElement UUIDElement = graphParent.searchDescendants("Uuid");
                            if (UUIDElement != null) {
                                DveElements.updateProperty(id,"uuid",XmlElements.getText(UUIDElement));
                            }
                            //add CreatedFrom
                            DveElements.updateProperty(id,"CreatedFrom","ObjectBuilder");
                            //get comments & description
                            String comments = XmlElements.getValue(graphParent,"Comments");
                            if (comments != null) {
                                String commentsToSave = "";
                                int index = comments.indexOf("\n");
                                if (index != -1) {
                                    while (index != -1) {
                                        commentsToSave +=comments.substring(0,index)+"|#";
                                        comments = comments.substring(index+1,comments.length());
                                        index = comments.indexOf("\n");
                                    }
                                    commentsToSave += comments + "|#";
                                }      
                                else {
                                    commentsToSave = "\""+comments+"\"";
                                }                           
                                DveElements.updateProperty(id,Property.DESCRIPTION,commentsToSave);
                            }                                  
                            //update IncludeFiles information
                            TXElement[] fileElements = graphParent.searchChildrenAll("IncludeFile");
                            if (fileElements.length != 0){
                                // A single IncludeFile is stored only when its text is non-null;
                                // several are always stored together.
                                if (fileElements.length == 1) {
                                    if (XmlElements.getText(fileElements[0]) != null) {
                                        DveElements.createOBDataObjectForElements(id,fileElements);
                                    }
                                }
                                else {
                                    DveElements.createOBDataObjectForElements(id,fileElements);
                                }
                            }
                            
                            //save boFileNAME and packageId
                            newFileName_IDTable.put(fileName,id);
                            //add bo file name and package name into
                            //OBFile_RosePkgNameTable. this will be needed later
                            //when we will be adding inheritance information
                            OBFile_RosePkgNameTable.put(fileName,fileName+"BOFile");
                            
                            
                        }
                    }
                }
                return id;
            }
            // Neither Module nor BOFile: continue with the next ancestor.
            graphParent = (TXElement)((Child)graphParent).getParentNode();
        }
        // Reached when the walk ends without a Module or BOFile ancestor.
        return null; //does not belong to any category
    }
    
    //for classes created from Rose, rename the BOFile data object after the enclosing BOFile
    private void updateDOForOBFile(Id classId, TXElement element) {
        // Only classes whose CreatedFrom matches the model-side value get their BOFile data object
        // renamed; classes created by this import are left as they are.
        Parm p = api.getProperty(classId,"CreatedFrom");
        if (p != null && p.getData().equals("Rose")) {
            //find out the BOFile of this element and change over the name of DO
            TXElement graphParent = (TXElement)((Child)element).getParentNode();
            // Climbs to the BOFile that encloses the element.
            while(!graphParent.getTagName().equals("BOFile")) {
                graphParent = (TXElement)((Child)graphParent).getParentNode();
            }
            // Looks up the class's data object whose ObType is BOFile; its name is set to the
            // enclosing file's name.
            Id dataId = DveElements.getOBDataObject(classId,"ObType","BOFile");
            if (dataId != null && graphParent != null) {
                DveElements.updateProperty(dataId,Property.NAME,XmlElements.getName(graphParent));
            }
        }
    }
    
    /**
     * Creates or updates the class for an Interface and everything beneath it: name, IsQueryable,
     * description, inheritances, relationships, attributes, methods, and nested types stored as
     * data objects. Relationships and attributes share linkVec, so both consume matched
     * association and aggregation links and the rest are handled together at the end.
     */
    private Id loadInterface(TXElement element,TXElement boImplElement) {
        Id classId = null;
        String uuid = XmlElements.getValue(element,"Uuid");
        //check if Id is already there
        Id rosePkgId = (Id)UUID_IDTable.get(uuid);
        String name = XmlElements.getInterfaceName(element);
        // A uuid hit means an existing class, which is kept out of the end-of-run deletion by
        // leaving classIds.
        if (rosePkgId != null) {
            updateDOForOBFile(rosePkgId,element);            
            //remove it in class list
            int index = this.classIds.indexOf(rosePkgId);
            if (index != -1) {
                classIds.removeElementAt(index);
            }
            
            classId = rosePkgId;
        }
        else { //does not exist
            // A miss creates the class in the package chosen by getParentId and stamps it with its
            // uuid and CreatedFrom tag.
            Id parentId = this.getParentId(element);
            Parm[] parms = api.add(parentId,Type.CLASS,name);
            if (parms != null && parms.length != 0 && !(parms[0] instanceof ErrorParm)) {
                classId = parms[0].getId();
                DveElements.updateProperty(classId,"uuid",XmlElements.getValue(element,"Uuid"));
                DveElements.updateProperty(classId,"CreatedFrom","ObjectBuilder");
            }
        }
        // If the add failed, classId stays null and the caller receives null.
        if (classId != null) {
            // Save object Name field
            DveElements.updateProperty(classId,Property.NAME,name);
            //update IsQueryable property
            String isQueryable = "";
            boolean defaultFlag = true;
            // Absent IsQueryable writes an empty value with the flag true; "0" writes FALSE with
            // flag true; any other text writes TRUE with flag false.
            TXElement curElement = element.searchDescendants("IsQueryable");
            if (curElement != null) {
                if (XmlElements.getText(curElement).equals("0")) {
                    isQueryable = "FALSE";
                }
                else {
                    isQueryable = "TRUE";
                    defaultFlag = false;
                }
            }            
            DveElements.updatePropertyAttribute(classId, "\"IDL\"",
                    "\"IsQueryable\"",isQueryable,defaultFlag);
            //update Comments/description field for class
            //1.Add comments which is part of the class itself
            
            String comments = XmlElements.getValue(element,"Comments");
            // Description uses the same encoding as packages: each line followed by "|#", or a
            // single line wrapped in quotes.
            if (comments != null) {
                String commentsToSave = "";
                int index = comments.indexOf("\n");
                if (index != -1) {
                    while (index != -1) {
                        commentsToSave +=comments.substring(0,index)+"|#";
                        comments = comments.substring(index+1,comments.length());
                        index = comments.indexOf("\n");
                    }
                    commentsToSave += comments + "|#";
                }      
                else {
                    commentsToSave = "\""+comments+"\"";
                }                           
                DveElements.updateProperty(classId,Property.DESCRIPTION,commentsToSave);
            }
            
            // Inheritance relationships under header
            TXElement[] children = element.searchChildrenAll("InterfaceInheritance");
            // Inheritances are reconciled before links are gathered; they are processed
            // independently of linkVec.
            processInheritances(children,classId);
            
            // linkVec holds every association and aggregation link of the class; entries are
            // removed as relationship or attribute elements match them.
            Vector linkVec = DveElements.getAllAssoAndAggrLinkIds(modelId,classId);
            // Association relationships under children for this header
            children = element.searchChildrenAll("ObjectRelationship");
            // Relationships run before attributes, so a link matched by an ObjectRelationship
            // cannot be claimed again by an attribute.
            processObjectRelationships(children,classId,linkVec);
            
            // Add attributes under these elements
            TXElement[] mainAttribute = element.searchChildrenAll("Attribute");
            // Public implementation attributes are added only when they are not already declared
            // on the interface and their uuid matches an existing attribute of the class.
            TXElement[] implementationAttributes = getPublicAttributesOrMethodsFromImpl(classId,mainAttribute,boImplElement,"Attribute");
            // Protected and private implementation attributes are always included, whether or not
            // the class already has them.
            TXElement[] privateAttributes = getProtectedOrPrivateAttributesOrMethods(boImplElement,"Attribute");
            int count = 0;
            if (mainAttribute != null) {
                count += mainAttribute.length;
            }
            if (implementationAttributes != null) {
                count += implementationAttributes.length;
            }
            if (privateAttributes != null) {
                count += privateAttributes.length;
            }
            // Example: 3 interface attributes, 1 extra public one and 2 private ones give an array
            // of 6, in that order.
            TXElement[] attrElements = new TXElement[count];
            
            //copy into one single array
            int index = 0;
            if (mainAttribute != null) {
                System.arraycopy(mainAttribute,0,attrElements,index,mainAttribute.length);
                index += mainAttribute.length;
            }
            if (implementationAttributes != null) {
                System.arraycopy(implementationAttributes,0,attrElements,index,implementationAttributes.length);
                index += implementationAttributes.length;
            }
            if (privateAttributes != null) {
                System.arraycopy(privateAttributes,0,attrElements,index,privateAttributes.length);
            }
            
            // Local attributes of the class not matched by any element in this array are deleted.
            processAttributes(attrElements,classId,linkVec);
            if (linkVec.size() != 0) {
                // Links that neither relationships nor attributes claimed are passed on for their
                // navigability to be updated.
                DveElements.updateNavigableForAssoOrAggrLinks(linkVec,classId);
            }
            
            // process operations
            TXElement[] methodElements = element.searchChildrenAll("Method");
            TXElement[] implementationMethods = getPublicAttributesOrMethodsFromImpl(classId,methodElements,boImplElement,"Method");
            TXElement[] privateMethods = getProtectedOrPrivateAttributesOrMethods(boImplElement,"Method");
            count = 0;
            if (methodElements != null) {
                count += methodElements.length;
            }
            if (implementationMethods != null) {
                count += implementationMethods.length;
            }
            if (privateMethods != null) {
                count += privateMethods.length;
            }
            TXElement[] methElements = new TXElement[count];
            
            //copy into one single array
            index = 0;
            if (methodElements != null) {
                System.arraycopy(methodElements,0,methElements,index,methodElements.length);
                index += methodElements.length;
            }
            if (implementationMethods != null) {
                System.arraycopy(implementationMethods,0,methElements,index,implementationMethods.length);
                index += implementationMethods.length;
            }
            if (privateMethods != null) {
                System.arraycopy(privateMethods,0,methElements,index,privateMethods.length);
            }
            // Local methods of the class not matched here are deleted by processMethods.
            processMethods(methElements,classId);
            
            //Update typedef under class
            children = element.searchChildrenAll("Typedef");
            if (children.length != 0) {
                for (int i=0;i<children.length;i++)
                    DveElements.createOBDataObject(classId,children[i],true);
            }
            //Update Constants under class
            children = element.searchChildrenAll("Constant");
            if (children.length != 0) {
                for (int i=0;i<children.length; i++) {
                    DveElements.createOBDataObject(classId,children[i],true);
                }
            }
            
            //Update Enumeration under class
            children = element.searchChildrenAll("Enumeration");
            if (children.length != 0) {
                for (int i=0;i<children.length; i++) {
                    DveElements.createOBDataObject(classId,children[i],true);
                }
            }
            
            //Update Exception under class
            children = element.searchChildrenAll("Exception");
            if (children.length != 0) {
                for (int i=0;i<children.length; i++) {
                    DveElements.createOBDataObject(classId,children[i],true);
                }
            }
            
            //Update Structure under class
            children = element.searchChildrenAll("Structure");
            if (children.length != 0) {
                for (int i=0;i<children.length; i++) {
                    DveElements.createOBDataObject(classId,children[i],true);
                }
            }
            //Update Union under class
            children = element.searchChildrenAll("Union");
            if (children.length != 0) {
                for (int i=0;i<children.length; i++) {
                    DveElements.createOBDataObject(classId,children[i],true);
                }
            }
            
        } // end update information
        return classId;
    } //end method
    
    /**
     * Returns the public attributes or methods of the BOImplementation that the interface does not
     * declare and that already exist on the class, matched by uuid. Returns null when there is no
     * implementation element or nothing qualifies, so public implementation-only members are never
     * created here.
     */
    private TXElement[] getPublicAttributesOrMethodsFromImpl(Id classId,TXElement[] attriElements,TXElement boImplElement, String tagName) {
        if (boImplElement != null) {
            TXElement[] elements = boImplElement.searchChildrenAll(tagName);
            //mark all attributes being used in BOImplementation
            Vector allLocalAttrs = new Vector();
            
            for (int i=0; i<elements.length; i++) {
                TXElement curElement = elements[i];
                String name = XmlElements.getName(curElement);
                TXElement implElement = curElement.searchDescendants("Implementation");
                boolean shouldBeProcessed = true;
                //check to see if interface method is framework method
                if (tagName.equals("Method")) {
                    // Methods whose IsFrameworkMethod value is "1" are ignored.
                    String extraData = XmlElements.getValue(curElement,"IsFrameworkMethod");
                    if (extraData.equals("1")) {
                        shouldBeProcessed = false;
                    }
                }
                if (shouldBeProcessed) {
                    // Visibility is read case-insensitively from the Implementation descendant's
                    // text.
                    if (XmlElements.getText(implElement).toLowerCase().equals("public")) {
                        //check if name is already there, if yes, we do not update them
                        if (attriElements != null && attriElements.length != 0) {
                            boolean add = true;
                            // Name comparison against the interface list drops implementation
                            // members the interface already declares.
                            for (int j=0;j<attriElements.length;j++) {
                                String curName = XmlElements.getName(attriElements[j]);
                                if (name.equals(curName)) {
                                    add =false;
                                }
                            }
                            if (add) {
                                allLocalAttrs.addElement(curElement);
                            }
                        }
                        else {
                            allLocalAttrs.addElement(curElement);
                        }
                    }
                } //end shouldBeProcessed check
            }
            if (allLocalAttrs.size() > 0) {
                //then check these attributes do really exists in pathmap
                Parm[] existingLocalIds = null;
                // Compares against the class's own methods or attributes only; any other tag name
                // leaves the list null and the method returns null.
                if (tagName.equals("Method")) {
                    existingLocalIds = api.get(classId,Type.LOCAL_METHOD);
                }
                else if (tagName.equals("Attribute")) {
                    existingLocalIds = api.get(classId,Type.LOCAL_ATTRIBUTE);
                }
                if (existingLocalIds != null ) {
                    for (int i=0;i<allLocalAttrs.size(); i++) {
                        TXElement gelement = (TXElement)allLocalAttrs.elementAt(i);
                        String uuid = XmlElements.getValue(gelement,"Uuid");
                        //now check to see if remaining elements are in fact
                        // uuid,if not, remove them from the list
                        boolean remove = true;
                        // An element stays only if some existing member has a uuid property equal
                        // to the element's Uuid.
                        for (int j=0;j<existingLocalIds.length; j++) {
                            Parm uuP = api.getProperty(existingLocalIds[j].getId(),"uuid");
                            if (uuP != null && uuP.getData().equals(uuid)) {
                                remove = false;
                            }
                        } // end loop to compare
                        if (remove) {
                            allLocalAttrs.removeElementAt(i);
                            // Stepping back one index keeps the loop from skipping the element
                            // that slid into the removed slot.
                            i--;
                        }
                    } //remove extra entries whose uuid does not match with exiting local ids
                    if (allLocalAttrs.size() == 0) {
                        return null;
                    }
                    else {
                        TXElement[] remainingElements = new TXElement[allLocalAttrs.size()];
                        allLocalAttrs.copyInto(remainingElements);
                        return remainingElements;
                    }
                } // end if existingLocalIds
                else { //does not exist in pathmap
                    return null;
                }
                
            } // end small check
            else { // does not have any additional attributes
                return null;
            }
            
        } // end if impl element check
        else {
            return null;
        }
    }
    
    /**
     * Collects implementation attributes or methods whose Implementation text is protected or
     * private, in any case. Unlike the public path there is no check against existing members;
     * null is returned when none exist.
     */
    private TXElement[] getProtectedOrPrivateAttributesOrMethods(TXElement boImplElement, String tagName) {
        if (boImplElement != null) {
            TXElement[] allLocalAttrElements = boImplElement.searchChildrenAll(tagName);
            //mark all attributes being used in BOImplementation
            Vector allLocalAttrs = new Vector();
            
            for (int i=0; i<allLocalAttrElements.length; i++) {
                TXElement curElement = allLocalAttrElements[i];
                TXElement implElement = curElement.searchDescendants("Implementation");
                String visibility = XmlElements.getText(implElement).toLowerCase();
                if (visibility.equals("protected") ||  visibility.equals("private")) {
                    allLocalAttrs.addElement(curElement);
                }
            }
            if (allLocalAttrs.size() > 0) {
                TXElement[] allAttributes = new TXElement[allLocalAttrs.size()];
                allLocalAttrs.copyInto(allAttributes);
                return allAttributes;
            }
            else {
                return null;
            }
        } //end BOImplElement check
        else {
            return null;
        }
    } //end method
    
    /**
     * Brings the class's inheritance links in line with its InterfaceInheritance elements. Links
     * matching an element are kept and their superclass name refreshed, links without a matching
     * element are deleted, and elements without a link get a new one. The inheritance data object
     * is deleted if no inheritance with this class as source remains.
     */
    private void processInheritances(TXElement[] children,Id classId) {        
        Parm p = api.getProperty(classId,com.ibm.psh.jmod.Property.PATH_NAME);
        
        Vector filter = new Vector();
        filter.addElement(com.ibm.psh.jmod.Property.SOURCE);
        // The filter selects inheritance links whose SOURCE property equals this class's path
        // name.
        filter.addElement(p.getData());
        Parm[] parms = api.get(modelId,Type.INHERITANCE,filter,false);
        Vector entries = new Vector();
        if (parms != null) {
            for (int i=0;i<parms.length; i++) {
                entries.addElement(parms[i].getId());
            }
        }
        // Loop through all Children to find if their any new in document which does not
        // exists in model
        Vector childs = new Vector();
        for (int i=0; i<children.length; i++) {
            // Each child value is the full reference name of a superclass, the same form used as
            // the Name_UUIDTable key.
            childs.addElement(XmlElements.getText(children[i]));
        }        
        int count = 0;
        while ( count < childs.size()) {
            String childName= (String)childs.elementAt(count);
            // A known uuid means the superclass is an interface from one of the documents; it is
            // matched against link targets by uuid.
            String chUUID = (String)Name_UUIDTable.get(childName);
            boolean removeEntryFromList = false;
            int index = -1;
            if (chUUID != null) {
                for (int i=0; i<entries.size(); i++) {
                    index = i;
                    Id inheritId = (Id)entries.elementAt(i);
                    // Get the supplier class id
                    Parm queryResult = api.getProperty(inheritId,com.ibm.psh.jmod.Property.TARGET);
                    if (queryResult != null) {
                        String supplierUUID = (String)ID_UUIDTable.get(queryResult.getId());
                        // Match found: the link is kept and DveElements.updateSuperClassInDve
                        // refreshes it with the superclass name, using the created package name
                        // when the file prefix appears in OBFile_RosePkgNameTable.
                        if (supplierUUID != null && supplierUUID.equals(chUUID)) {
                            removeEntryFromList = true;
                            int numTokenIndex = childName.indexOf(" ");
                            if (numTokenIndex != -1) {
                                String hashValue = (String)childName.substring(0,numTokenIndex);
                                String pkgName = (String)this.OBFile_RosePkgNameTable.get(hashValue);
                                if (pkgName != null) {
                                    String newName = childName.substring(numTokenIndex,childName.length());
                                    childName = pkgName + newName;
                                }
                            }
                            DveElements.updateSuperClassInDve(childName,inheritId,queryResult.getId());
                            break;
                        }
                    }
                }
            }
            else { // none of the child have UUID
                // A superclass without a uuid can only match a link with no TARGET, by comparing
                // the link's supplier property with the full name.
                for (int i=0; i<entries.size(); i++) {
                    index = i;
                    Id inheritId = (Id)entries.elementAt(i);
                    // Get the supplier class id
                    Parm queryResult = api.getProperty(inheritId,com.ibm.psh.jmod.Property.TARGET);
                    if (queryResult == null) {
                        queryResult = api.getProperty(inheritId,"supplier");
                        if (queryResult != null){
                            if (childName.equals(queryResult.getData())) {
                                removeEntryFromList = true;
                                break;
                            }
                        }
                    }   
                }
            }
            // A matched pair leaves both lists and scanning restarts from the first child, since
            // the list has shifted.
            if (removeEntryFromList){
                //delete entry from entries
                entries.removeElementAt(index);
                //delete entry from childs too.
                childs.removeElementAt(count);
                //reinitialize count
                count = 0;
            }
            else {
                count++;
            }
        } // end while for getting rid of children which are same as inheritances
        // Get datas for the classId that have ObType of inheritance_relationship_list
        Id dataObject = DveElements.getDataObject(classId,"rosetype","list","key","superclasses","keyvalue","inheritance_relationship_list");
        // Links left here had no matching element in the document and are deleted.
        if (entries.size() != 0) {
            for (int i=0; i<entries.size(); i++) {
                api.delete((Id)entries.elementAt(i));
            }
        }
        if (childs.size() != 0) {
            // The superclasses data object is created on the first new inheritance if the class
            // does not have one yet.
            if (dataObject == null) {
                //create new data object
                dataObject = DveElements.createRoseDataObject(classId,"superclasses","rosetype",
                    "list","key","superclasses", "keyvalue","inheritance_relationship_list");
            }
            for (int i=0; i<childs.size(); i++) {
                String childName= (String)childs.elementAt(i);
                String chUUID = (String)Name_UUIDTable.get(childName);
                // Remaining children now need new links. The next branches cover a superclass that
                // is in the model, one known only by uuid, and one unknown to every document.
                if (chUUID != null) {
                    Id suppId = (Id)UUID_IDTable.get(chUUID);
                    if (suppId != null) {
                        api.getProperty(suppId,com.ibm.psh.jmod.Property.PATH_NAME);
                        //link
                        api.setLinkChecking(false);
                        api.setChecking(false);
                        Parm[] pp = api.link(classId,suppId,Type.INHERITANCE);
                        if (pp != null && pp.length != 0 && !(pp[0] instanceof ErrorParm)) {
                            Id comp = pp[0].getId();
                            // Update the supplier property with the parent class path
                            Parm p1 = api.getProperty(suppId,Property.PATH_NAME);
                            // The supplier property stores the superclass path in double quotes.
                            DveElements.updateProperty(comp,"supplier","\""+p1.getData()+"\"");
                        }
                        api.setLinkChecking(true);
                        api.setChecking(true);
                    }
                    else { //supplier class is not in the model, refer to it by name in its BOFile package
                        api.setLinkChecking(false);
                        api.setChecking(false);
                        // Superclass known but not in the model: an unattached inheritance is
                        // added under the model root with this class as SOURCE.
                        Parm[] pp = api.add(modelId,Type.INHERITANCE,null);
                        if (pp != null && pp.length != 0 && !(pp[0] instanceof ErrorParm)) {
                            Id comp = pp[0].getId();
                            DveElements.updateProperty(comp,Property.SOURCE,p.getData());
                            //prepare superclass name
                            int numTokenIndex = childName.indexOf(" ");
                            // Example: "Acct Bank::Account" with file package "AcctBOFile" becomes
                            // "Logical View::AcctBOFile::Bank::Account"; without a table entry the
                            // package name is built the same way from the file name.
                            if (numTokenIndex != -1) {
                                String hashValue = (String)childName.substring(0,numTokenIndex);
                                String pkgName = (String)this.OBFile_RosePkgNameTable.get(hashValue);
                                if (pkgName != null) {
                                    String newName = childName.substring(numTokenIndex+1,childName.length());
                                    childName = "Logical View::" + pkgName+ "::" + newName;
                                }
                                else {
                                    String newName = childName.substring(numTokenIndex+1,childName.length());
                                    childName = "Logical View::" + hashValue+"BOFile::" + newName;
                                }
                            }
                            // Update the supplier property with the parent class path
                            DveElements.updateProperty(comp,"supplier","\""+childName+"\"");
                        }
                        api.setLinkChecking(true);
                        api.setChecking(true);
                    }
                }
                else { //not an OB interface, map known framework files onto their Rose packages
                    //do linking
                    api.setLinkChecking(false);
                    api.setChecking(false);
                    // Superclass from no document: an unattached inheritance is added and its
                    // supplier path is built from a fixed map of known file prefixes to package
                    // names.
                    Parm[] pp = api.add(modelId,Type.INHERITANCE,null);
                    if (pp != null && pp.length != 0 && !(pp[0] instanceof ErrorParm)) {
                        Id comp = pp[0].getId();
                        DveElements.updateProperty(comp,Property.SOURCE,p.getData());
                        //prepare superclass name
                        int numTokenIndex = childName.indexOf(" ");
                        if (numTokenIndex != -1) {
                            String hashValue = (String)childName.substring(0,numTokenIndex);
                            String pkgName = "";
                            // Prefixes in this list map to the "Managed Object Framework" package.
                            if (hashValue.equals("ICollectionsBase") || hashValue.equals("IHanldesImpl")
                                    || hashValue.equals("IManagedAdvancedClient") || hashValue.equals("IManagedAdvancedServer")
                                    || hashValue.equals("IManagedClient") || hashValue.equals("IManagedCollections")
                                    || hashValue.equals("IManagedLocal") || hashValue.equals("IManagedServer")
                                    || hashValue.equals("ISystemsManagedObject")) {
                                pkgName = "Managed Object Framework";
                            }
                            else if (hashValue.equals("IBOIM") || hashValue.equals("IBOIMException") || hashValue.equals("IBOIMExt")
                                    || hashValue.equals("IBOIMExtLocal") || hashValue.equals("IBOIMExtLocalToServer")
                                    || hashValue.equals("IBOIMExtManagedObject") || hashValue.equals("IBOIMExtSystemObject")
                                    || hashValue.equals("IBOIMInstanceManagerFriendQOS")
                                    || hashValue.equals("IBOIMInstanceManagerSessionalFriendQOS")
                                    || hashValue.equals("IBOIMLocalToServer") || hashValue.equals("IBOIMLocalToServerMetadata")
                                    || hashValue.equals("IBOIMManagedObjectFriendQOS")
                                    || hashValue.equals("IBOIMManagedObjectQOS") || hashValue.equals("IBOIMServiceFriendQOS")
                                    || hashValue.equals("IIMF") || hashValue.equals("IIMFException")
                                    || hashValue.equals("IIMFInstanceManagerFriendQOS") || hashValue.equals("IIMFLocalToServer")
                                    || hashValue.equals("IIMFManagedObjectFriendQOS")
                                    || hashValue.equals("IIMFManagedObjectQOS") || hashValue.equals("IIMFServiceFriendQOS")
                                    || hashValue.equals("IPAAExtLocalToServer") || hashValue.equals("IRDBIMExtLcoalToServer")) {
                                pkgName = "BOIM";
                            }
                            else if (hashValue.equals("CosConcurrencyControl") || hashValue.equals("CosEventChannelAdmin")
                                    || hashValue.equals("CosEventComm") || hashValue.equals("CosLifeCycle")
                                    || hashValue.equals("CosNaming") || hashValue.equals("CosNotification")
                                    || hashValue.equals("CosNotifyChannelAdmin") || hashValue.equals("CosNotifyComm")
                                    || hashValue.equals("CosNotifyFilter") || hashValue.equals("CosObjectIdentity")
                                    || hashValue.equals("CosPropertyService") || hashValue.equals("CosQuery")
                                    || hashValue.equals("CosQueryCollection") || hashValue.equals("CosStream")
                                    || hashValue.equals("CosTransactions") || hashValue.equals("DAO")
                                    || hashValue.equals("IApplicationProfiling") || hashValue.equals("IBeanServer")
                                    || hashValue.equals("IExtendedEventChannelAdmin")
                                    || hashValue.equals("IExtendedLifeCycle") || hashValue.equals("IExtendedNaming")
                                    || hashValue.equals("IExtendedObjectIdentity") || hashValue.equals("IExtendedSecurity")
                                    || hashValue.equals("IExtendedSecurityClient") || hashValue.equals("IExtendedStream")
                                    || hashValue.equals("IExtendedQuery") || hashValue.equals("ILifeCycleLocalObjectImpl")
                                    || hashValue.equals("ILifeCycleManagedClient")
                                    || hashValue.equals("INotifyChannelAdminManagedClient") || hashValue.equals("ISessions")
                                    || hashValue.equals("NamingStringSyntax") || hashValue.equals("Security")
                                    || hashValue.equals("SecurityLevel1") || hashValue.equals("SecurityLevel2")) {
                                pkgName = "Object Services";
                            }
                            else if (hashValue.equals("EJBHome") || hashValue.equals("EJBObject")) {
                                pkgName = "Object Services::" + hashValue;
                            }
                            // An unrecognised prefix leaves the full name unchanged, space
                            // included.
                            if (!pkgName.equals("")) {
                                String newName = childName.substring(numTokenIndex+1,childName.length());
                                childName = "Logical View::" + pkgName + "::" + newName;
                            }
                        }
                        // Update the supplier property with the parent class path
                        DveElements.updateProperty(comp,"supplier","\""+childName+"\"");
                    }
                    api.setLinkChecking(true);
                    api.setChecking(true);
                }
            }
        }
        if (dataObject != null) {
            //delete dataObject if there is no associated properties
            Parm[] inheriLinks = api.get(modelId,Type.INHERITANCE,filter,false);
            if (inheriLinks == null || inheriLinks.length == 0) {
                api.delete(dataObject);
            }
        }
    } // end processInheritances
    
    /**
     * Matches ObjectRelationship elements to the class's association and aggregation links through
     * their role uuid. Matched links are updated and consumed from linkVec, and unmatched elements
     * are stored as data objects on the class.
     */
    private void processObjectRelationships(TXElement[] gElements,Id classId, Vector linkVec) {
        // Store elements in a Vector
        Vector relElements = new Vector();
        for (int i=0; i<gElements.length; i++) {
            relElements.addElement(gElements[i]);
        }
        // Loop through all relElements to find if their any new in document which does not
        // exists in model
        
        int count = 0;
        while ( count < relElements.size()) {
            TXElement objRelElement = (TXElement)relElements.elementAt(count);
            String roleName= XmlElements.getName(objRelElement);
            String roleUUID = XmlElements.getValue(objRelElement,"Uuid");
            String objectType = XmlElements.getValue(objRelElement,"ObjectType");
            boolean removeEntryFromList = false;
            int index = -1;
            // An element with an empty Uuid never matches a link and ends as a data object.
            if (!roleUUID.equals("")){
                Id relId = (Id)Role_UUID_IDTable.get(roleUUID);
                if (relId != null) {
                    // The role's owning link must still be in linkVec, that is, not yet claimed by
                    // another element.
                    Id linkId = DveElements.getLinkIdFromRole(relId);
                    if (linkId != null) {
                        for (int i=0; i<linkVec.size(); i++) {
                            index = i;
                            Id assoAndAggrId = (Id)linkVec.elementAt(i);
                            if (assoAndAggrId.toString().equals(linkId.toString())) {
                                removeEntryFromList = true;
                                //Update Info under element                                
                                this.updateAssoAndAggrLinkAndRoleInDve(assoAndAggrId,relId,roleName,objectType,1,classId,objRelElement);
                                break;
                            }
                        } // end inner loop for linkVec
                    }
                } // end RelId
            } //end look of checking for iRoseUUID
            
            // Both vectors shift on removal, so the scan restarts at the first element; an
            // unmatched element just advances the counter.
            if (removeEntryFromList){
                //delete entry from entries
                linkVec.removeElementAt(index);
                //delete entry from childs too.
                relElements.removeElementAt(count);
                //reinitialize count
                count = 0;
            }
            else {
                count++;
            }
        } //end check for roleName
        
        //create data object for remaining relElements now
        if (relElements.size() != 0 ) {
            // Each unmatched relationship is kept as a data object on the class.
            for (int i=0; i<relElements.size();i++) {         
                TXElement objRelElement = (TXElement)relElements.elementAt(i);
                DveElements.createOBDataObject(classId,objRelElement,true);
            }
        }
        // either spawn data object or simply link association or aggregation
        //Remove direct entry from class here also
        if (relElements.size() == 0) {
            //remove direct ob entry from class
            Parm[] pValues = api.get(classId,Type.DATA);
            if ( pValues != null && pValues.length != 0) {
                for (int i=0; i<pValues.length;i++) {
                    Id pVId = pValues[i].getId();
                    Parm obtype = api.getProperty(pVId,"ObType");
                    if (obtype != null) {
                        if (obtype.getData().equals("ObjectRelationship")) {
                            api.delete(pVId);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Updates a link and one of its roles from a relationship or role-typed attribute. attribType
     * is 1 for relationships, 2 for plain role attributes and 3 for sequence-typed ones. The role
     * is updated only when its supplier equals the supplier derived from objectType; otherwise it
     * is made non-navigable and the element is kept as a data object or a new attribute.
     */
    private void updateAssoAndAggrLinkAndRoleInDve(Id linkId, Id roleId, String roleName, String objectType, int attribType,Id classId, TXElement element){
        String roleSupplier = objectType;
        String classPathName = objectType;
        // If objectType names a known interface, the class path of that interface replaces it and
        // is converted into supplier form by ModelToRose.convertSupplierName; otherwise objectType
        // is used as given for both.
        String supplierUUID = (String)Name_UUIDTable.get(roleSupplier);
        if (supplierUUID != null) {
            Id classIdFromUUID = (Id)UUID_IDTable.get(supplierUUID);
            Parm classP = api.getProperty(classIdFromUUID,Property.PATH_NAME);
            if (classP != null) {
                classPathName = classP.getData();
            }
            roleSupplier = ModelToRose.convertSupplierName(classPathName);
        }
        Parm supplier = api.getProperty(roleId,"supplier");
        if (supplier != null) {
            //make sure if this is the right role that should be assigned this rel part
            // data types are mapped to class names not as supplier to association or aggregation
            if (supplier.getData().equals(roleSupplier)) {
                //check also to see if role belongs on respective side, otherwise put the data onto source
                boolean idsSame = true;                                    
                Parm targetRoleParm = api.getProperty(linkId,Property.TARGET_ROLE);
                Parm supplier1 = api.getProperty(linkId,Property.TARGET);
                if (supplier1 == null) {
                    supplier1 = api.getProperty(linkId,"target_supplier");
                }
                Parm roleNameParm = api.getProperty(roleId,Property.NAME);
                if (roleNameParm != null && supplier != null && targetRoleParm != null && supplier1 != null) {
                    String extractedNameFSupplier = supplier.getData();
                    // Takes the text after the last "::" of the supplier and drops its last
                    // character, the closing quote.
                    int index = extractedNameFSupplier.lastIndexOf("::");
                    if (index != -1) {
                        extractedNameFSupplier = extractedNameFSupplier.substring(index+2,extractedNameFSupplier.length()-1);
                    }
                    //supplier1
                    String extractedNameFSupplier1 = supplier1.getData();
                    // Takes the text after the last "/" of the link target for comparison with the
                    // supplier name.
                    index = extractedNameFSupplier1.lastIndexOf("/");
                    if (index != -1) {
                        extractedNameFSupplier1 = extractedNameFSupplier1.substring(index + 1, extractedNameFSupplier1.length());
                    }              
                    // The role is treated as the target side only when both names match and the
                    // role's name equals the link's target role; in every other case the source
                    // side is written.
                    if (extractedNameFSupplier.equals(extractedNameFSupplier1)) {
                        if (roleNameParm.getData().equals(targetRoleParm.getData())) {
                            idsSame = false;
                        }
                    }
                }            
                if (idsSame) {
                    DveElements.updateProperty(linkId,Property.SOURCE,classPathName);
                    DveElements.updateProperty(linkId,Property.SOURCE_ROLE,roleName);
                }
                else { // role is the target side of the link
                    DveElements.updateProperty(linkId,Property.TARGET,classPathName);
                    DveElements.updateProperty(linkId,Property.TARGET_ROLE,roleName);
                }
                DveElements.updateProperty(roleId,"keyvalue","Role \""+roleName+"\"");
                DveElements.updateProperty(roleId,"supplier",roleSupplier);               
                DveElements.updateProperty(roleId,"label","\""+roleName+"\"");
                // attribType 1 sets MapAsObjectRelationShip to TRUE with the flag true; attribType
                // 3 sets FALSE with the flag false.
                if (attribType == 1 || attribType==3){ // Association or Data object
                    boolean defaultFlag = true;
                    String attrt = "TRUE";
                    if (attribType == 3) {
                        defaultFlag = false;
                        attrt = "FALSE";
                    }
                    DveElements.updatePropertyAttribute(roleId, "\"IDL\"", 
                            "\"MapAsObjectRelationShip\"", attrt, defaultFlag);                                                
                }// end association
                // For attribute-derived roles, exportControl follows the element's Implementation,
                // defaulting to public when it has none.
                if (attribType == 2 || attribType==3) { //Aggregation of Data Object
                    // Set the exportcontrol property with the implementation
                    String implType = XmlElements.getValue(element,"Implementation");
                    if (implType != null) {
                        DveElements.updateProperty(roleId,"exportControl","\""+implType+"\"");
                    }
                    else {
                        DveElements.updateProperty(roleId,"exportControl","\"public\"");
                    }
                } // end aggregation
            }
            else { //class is not associated with this cell set navigability to false
                // The supplier differs, so the role is marked non-navigable and the element's data
                // is kept elsewhere.
                DveElements.updateProperty(roleId,"is_navigable","FALSE");
                if (attribType == 1) { //association
                    //create data object only for association because we could not spawn the object
                    DveElements.createOBDataObject(classId,element,true);
                }
                else { //spawn attributes into model
                    // Attribute-derived roles become a new plain attribute, with the
                    // class_attributes data object created first if it is missing.
                    Id dataObject = DveElements.getDataObject(classId,"rosetype","list","key","class_attributes","keyvalue", "class_attribute_list");
                    if (dataObject == null) {
                        dataObject = DveElements.createRoseDataObject(classId,"class_attributes","rosetype",
                                "list","key","class_attributes","keyvalue", "class_attribute_list");
                    }
                    //create attribute associated with this entry
                    Parm[] parms = api.add(classId,Type.ATTRIBUTE,"");
                    if (parms != null && parms.length != 0 && !(parms[0] instanceof ErrorParm)) {
                        Id attrId = parms[0].getId();
                        this.updateAttribute(attrId,element);
                    }
                }
            }
        } // end check if supp is null
    } // end method
    
    /**
     * Reconciles the class's own attributes with the given elements. Elements whose uuid is a role
     * are matched to links in linkVec; other elements are matched to existing attributes by uuid.
     * Matched attributes are updated, leftover local attributes deleted, and leftover elements,
     * including role elements that found no link, are created as new attributes.
     */
    private void processAttributes(TXElement[] attributes,Id classId, Vector linkVec){
        Vector newAttrElements = new Vector();
        for (int i=0;i<attributes.length; i++)
            newAttrElements.addElement(attributes[i]);
        
        Vector entries = new Vector();        
        Parm[] parms = api.get(classId,Type.LOCAL_ATTRIBUTE);        
        if (parms != null && parms.length != 0) {
            for (int i=0;i<parms.length; i++) {
                entries.addElement(parms[i].getId());
            }
        }        
        // Loop through all newAttrElements to find if their any new in document which does not
        // exists in model
        
        int count = 0;
        while ( count < newAttrElements.size()) {
            TXElement objRelElement = (TXElement)newAttrElements.elementAt(count);
            String roleName= XmlElements.getName(objRelElement);
            String roleUUID = XmlElements.getValue(objRelElement,"Uuid");
            // The Type value is the full reference of the attribute's type, for example "Acct Bank
            // Account".
            String objectType = XmlElements.getValue(objRelElement,"Type");
            boolean removeEntryFromElementsVec = false;
            boolean removeEntryFromEntryVec = false;
            int index = -1;
            if (!roleUUID.equals("")){
                Id relId = (Id)Role_UUID_IDTable.get(roleUUID);
                if (relId != null) {
                    // Role attributes default to aggregation handling (2) unless the type names a
                    // sequence.
                    int attribType = 2;
                    // Parse the Name to the right of " "
                    int lastIndex = objectType.lastIndexOf(" ");
                    if (lastIndex != -1) {
                        String subString = objectType.substring(lastIndex + 1, objectType.length());
                        // A last word beginning with SequenceOf switches to type 3, drops the last
                        // character of the role name, and takes the element type from the sibling
                        // Typedef of that name when one exists.
                        if (subString.startsWith("SequenceOf")) {
                            attribType = 3;
                            roleName = roleName.substring(0,roleName.length()-1);
                            //change the objectType
                            // See if it is a Typedef element under the Module
                            TXElement graphParent = (TXElement)((Child)objRelElement).getParentNode();
                            TXElement[] typedefs = graphParent.searchChildrenAll("Typedef");
                            if (typedefs.length != 0) {
                                for (int i=0;i<typedefs.length;i++) {
                                    if (XmlElements.getName(typedefs[i]).equals(subString)) {
                                        objectType = XmlElements.getValue(typedefs[i],"Type");
                                        break;
                                    }
                                } //end typedef loop
                            } //end typdef check
                        }
                    }
                    
                    Id linkId = DveElements.getLinkIdFromRole(relId);
                    if (linkId != null) {
                        for (int i=0; i<linkVec.size(); i++) {
                            index = i;
                            Id assoAndAggrId = (Id)linkVec.elementAt(i);
                            if (assoAndAggrId.toString().equals(linkId.toString())) {
                                removeEntryFromEntryVec = true;
                                // Type rewrite: "Acct Bank Account" becomes "Acct Bank::Account";
                                // a two-word type stays as it is.
                                int numTokenIndex = objectType.indexOf(" ");
                                if (numTokenIndex != -1) {
                                    String part1 = objectType.substring(0,numTokenIndex);
                                    String part2 = objectType.substring(numTokenIndex + 1, objectType.length());
                                    numTokenIndex = part2.indexOf(" ");
                                    if (numTokenIndex != -1) {
                                        String part4 = part2.substring(0, numTokenIndex);
                                        String part5 = part2.substring(numTokenIndex + 1, part2.length());                                            
                                        objectType = part1 + " " + part4 + "::" + part5;
                                    }      
                                    else {
                                        objectType = part1 + " " + part2;
                                    }                           
                                }
                                //Update Info under element
                                this.updateAssoAndAggrLinkAndRoleInDve(assoAndAggrId,relId,roleName,
                                        objectType,attribType,classId,objRelElement);
                                break;
                            }
                        } // end inner loop for linkVec
                    }
                } // end RelId
                else { //this is an attribute
                    // Not a role: the uuid must belong to one of the class's own attributes to be
                    // updated; otherwise the element is created as a new attribute later.
                    Id attrId = (Id)UUID_IDTable.get(roleUUID);
                    if (attrId != null) {
                        for (int m=0;m<entries.size();m++) {
                            index = m;
                            Id attrTemp = (Id)entries.elementAt(m);
                            if (attrTemp.toString().equals(attrId.toString())) {//update attribute in dve
                                removeEntryFromElementsVec = true;
                                this.updateAttribute(attrId,objRelElement);
                                break;
                            }
                        }
                    }
                }
            } //end look of checking for iRoseUUID
            
            // Link matches consume linkVec and attribute matches consume entries; either way the
            // element is removed and scanning restarts from the start.
            if (removeEntryFromEntryVec){
                //delete entry from entries
                linkVec.removeElementAt(index);
                //delete entry from childs too.
                newAttrElements.removeElementAt(count);
                //reinitialize count
                count = 0;
            }
            else if (removeEntryFromElementsVec) {
                entries.removeElementAt(index);
                //delete entry from childs too.
                newAttrElements.removeElementAt(count);
                //reinitialize count
                count = 0;
            }
            else {
                count++;
            }
        } //end while check for roleName
        
        
        // Get Rose attributes dataObject for the classId
        Id dataObject = DveElements.getDataObject(classId,"rosetype","list","key","class_attributes","keyvalue", "class_attribute_list");
        //delete rest of the entries in old Id list, which are no longer in new Id list
        if (entries.size() != 0) {
            // Local attributes with no matching element are deleted.
            for (int i=0;i<entries.size(); i++) {
                Id attrId = (Id)entries.elementAt(i);
                api.delete(attrId);
            }
        } // end for loop
        
        // Add new attributes in attrChange as appropriate
        if (newAttrElements.size() != 0) {
            // The class_attributes data object is created only when new attributes are about to be
            // added.
            if (dataObject == null) {
                //create new data object
                dataObject = DveElements.createRoseDataObject(classId,
                        "class_attributes","rosetype","list","key","class_attributes","keyvalue","class_attribute_list");
            }
            //create attribute for each rest of new Id
            for (int i=0;i<newAttrElements.size(); i++) {
                TXElement curElement = (TXElement) newAttrElements.elementAt(i);
                Parm[] parms1 = api.add(classId,Type.ATTRIBUTE,"");
                if (parms1 != null && parms1.length != 0 && !(parms1[0] instanceof ErrorParm)) {
                    Id attrId = parms1[0].getId();
                    updateAttribute(attrId,curElement);
                }
            }
        } //end for loop for attributes
        // Checked after additions and deletions, so the data object is removed only if the class
        // ends with no attributes.
        if (dataObject != null) {
            Parm[] attrL = api.get(classId,Type.LOCAL_ATTRIBUTE);
            if (attrL == null || attrL.length == 0) {
                api.delete(dataObject);
            }
        }
    } //end method
    
    /**
     * Writes an attribute's name, uuid, converted type, initial value, visibility, read-only flag
     * and DDL length from its element.
     */
    private void updateAttribute(Id attrId, TXElement element){
        // Save object uuid, Name and propertyName fields
        String attrName = XmlElements.getName(element);
        DveElements.updateProperty(attrId,com.ibm.psh.jmod.Property.NAME,attrName);
        DveElements.updateProperty(attrId,"uuid",XmlElements.getValue(element,"Uuid"));
        // Save Type property
        String attrType = XmlElements.getValue(element,"Type");
        if (attrType != null) {
            String type = convertOBTypeToRoseType(attrType);
            DveElements.updateProperty(attrId,com.ibm.psh.jmod.Property.TYPE,type);
        }
        
        String iv = XmlElements.getValue(element,"Initializer");
        if (iv != null) {
            // An initializer containing a quote gets "|#" appended; any other value is wrapped in
            // quotes, and a missing one becomes an empty quoted string.
            if (iv.indexOf("\"") != -1) {
                iv += "|#";
            }
            else {
                iv = "\"" + iv + "\"";
            }
            DveElements.updateProperty(attrId,"initv",iv);
        }
        else {
            DveElements.updateProperty(attrId,"initv","\"\"");
        }
        
        String impType = XmlElements.getValue(element,"Implementation");
        if (impType != null) {
            // Visibility comes from Implementation, defaulting to public.
            DveElements.updateProperty(attrId,Property.VISIBILITY,impType);
        }
        else {
            DveElements.updateProperty(attrId,Property.VISIBILITY,"public");
        }
        
    
        String isReadOnly = XmlElements.getValue(element,"Read-only");        
        if (isReadOnly != null) {
            boolean defaultFlag = true;
            // Read-only "0" writes FALSE with the flag true; any other value writes TRUE with the
            // flag false; a missing value writes nothing.
            if (isReadOnly.equals("0")) {
                isReadOnly = "FALSE";                
            }
            else {
                isReadOnly = "TRUE";
                defaultFlag = false;
            }
            DveElements.updatePropertyAttribute(attrId, "\"IDL\"", 
                    "\"IsReadOnly\"", isReadOnly, defaultFlag);
        }
        
        //update default value for DDL Length
        String sizeValue = XmlElements.getValue(element,"Size");
        // A Size value becomes the quoted DDL Length; without one an empty quoted length is
        // written with the flag true.
        if (sizeValue != null) {
            DveElements.updatePropertyAttribute(attrId, "\"DDL\"", 
                    "\"Length\"", "\"" + sizeValue + "\"", false);   
        }
        else {
            DveElements.updatePropertyAttribute(attrId, "\"DDL\"", 
                    "\"Length\"", "\"\"", true);   
        }
    }
    
    //=============================================================================
    // Method that processes the methods under elem
    //=============================================================================
    private void processMethods(TXElement[] methElements,Id classId){
        // Local methods of the class; each one loadMethod matches is removed, and the rest are
        // deleted afterwards.
        Vector entries = new Vector();
        Parm[] parms = api.get(classId,Type.LOCAL_METHOD);
        if (parms != null && parms.length != 0) {
            for (int i=0;i<parms.length; i++) {
                entries.addElement(parms[i].getId());
            }
        }
        
        // Store Rose operations data on elem
        Id dataObject = DveElements.getDataObject(classId,"rosetype","list","key","operations","keyvalue","Operations");
        // The Operations data object is made sure to exist before methods are loaded, and deleted
        // again if the class ends with no methods.
        if (dataObject == null) {
            //create new data object
            dataObject = DveElements.createRoseDataObject(classId,"operations","rosetype","list","key","operations","keyvalue","Operations");
        }
        
        // Loop through successors to process methods in Document
        for (int i=0; i<methElements.length; i++) {
            // Elements are loaded in array order: interface, public implementation, then protected
            // and private methods.
            this.loadMethod(methElements[i],classId,entries);
        }
        // Delete remaining unmatched Node from the model
        if (entries.size() != 0) {
            for (int i=0;i<entries.size(); i++) {
                Id methId = (Id)entries.elementAt(i);
                api.delete(methId);
            }
        }
        if (dataObject != null) {
            Parm[] methsL = api.get(classId,Type.LOCAL_METHOD);
            if (methsL == null || methsL.length == 0) {
                api.delete(dataObject);
            }
        }
    }
    
    /**
     * Updates or creates the method for an element whose IsFrameworkMethod is "0". Any other value
     * is skipped entirely, so a framework method already in the model stays in entries and is
     * deleted by processMethods.
     */
    private void loadMethod(TXElement element, Id classId,Vector entries){
        //check property IsFrameworkMethod
        String extraData = XmlElements.getValue(element,"IsFrameworkMethod");
        if (extraData.equals("0")) { //not frameworkelement
            // A uuid hit updates the method in place and removes it from the deletion list.
            Id methId = (Id)UUID_IDTable.get(XmlElements.getValue(element,"Uuid"));
            if (methId != null) { // match found
                // Update propertyName with document
                this.updateMethod(methId,element);
                // remove methId from method list
                int index = entries.indexOf(methId);
                if (index != -1) {
                    entries.removeElementAt(index);
                }
            }
            else {
                // No match: a new method is added and filled from the element.
                Parm[] parms = api.add(classId,Type.METHOD,"");
                if (parms != null && parms.length != 0 && !(parms[0] instanceof ErrorParm)) {
                    methId = parms[0].getId();
                    this.updateMethod(methId,element);
                }
            }
        }
    }
    
    /**
     * Writes a method's name, uuid, visibility, return type, parameters, one-way flag and
     * exception list, reusing the existing return parameter when there is one.
     */
    private void updateMethod(Id methId, TXElement element){        
        // Save object uuid, Name and propertyName fields
        
        String methodName = XmlElements.getName(element);
        DveElements.updateProperty(methId,com.ibm.psh.jmod.Property.NAME,methodName);
        DveElements.updateProperty(methId,"uuid",XmlElements.getValue(element,"Uuid"));
        String implementation = XmlElements.getValue(element,"Implementation");
        DveElements.updateProperty(methId,Property.VISIBILITY,implementation);
        
        // Create or attach return parameter and update return type
        //propertyName will be added in the processParameters method
        String type = convertOBTypeToRoseType(XmlElements.getValue(element,"ReturnType"));
        Id retId = DveElements.getReturnTypeParameter(methId);
        // A missing return parameter is added and marked with KIND return, which processParameters
        // uses to leave it out of its matching.
        if (retId == null) {
            Parm[] parms = api.add(methId,Type.PARAMETER,"");
            if (parms != null && parms.length != 0 && !(parms[0] instanceof ErrorParm)) {
                retId = parms[0].getId();
                DveElements.updateProperty(retId,Property.KIND,"return");
            }
        }
        if (retId != null) {
            // Save typeProperty field
            DveElements.updateProperty(retId,com.ibm.psh.jmod.Property.TYPE,type);
        }
        // process any methParm elements
        TXElement[] children = element.searchChildrenAll("Parameter");
        this.processParameters(children,methId);
        
        //update One-way information
        String oneWay = "";
        boolean defaultFlag = true;
        // One-way follows the IsQueryable pattern: absent writes an empty value with flag true,
        // "0" writes FALSE, anything else writes TRUE with flag false.
        TXElement curElement = element.searchDescendants("One-way");
        if (curElement != null) {
            if (XmlElements.getText(curElement).equals("0")) {
                oneWay = "FALSE";                
            }
            else {
                oneWay = "TRUE";
                defaultFlag = false;
            }
        }
        
        DveElements.updatePropertyAttribute(methId,"\"IDL\"","\"OperationIsOneWay\"",oneWay,defaultFlag);

        //Get exceptions under this method
        TXElement[] exceptElements = element.searchChildrenAll("ExceptionRaises");
        String exceptions = "";
        if (exceptElements != null) {
            // Exceptions are converted and space-joined, for example "Acct Bank Err1" and "Acct
            // Err2" become "Bank::Err1 Err2".
            for (int i=0;i<exceptElements.length;i++) {
                String t = XmlElements.getText(exceptElements[i]).trim();
                t = this.convertOBTypeToRoseType(t);
                if (exceptions.equals("")) {
                    exceptions += t;
                }
                else {
                    exceptions += " "+ t;
                }
            }
        }        
        
        // Always written, so a method that lost its exceptions gets an empty quoted list.
        DveElements.updateProperty(methId,"exceptions","\""+exceptions+"\"");
        
    } // end method
    
    /**
     * Reconciles a method's non-return parameters with the Parameter elements: matched by uuid and
     * updated, new ones added, unmatched ones deleted.
     */
    private void processParameters(TXElement[] parmElements,Id methId){
        // Store into a Vector
        Vector entries = new Vector();
        Parm[] parms = api.get(methId,Type.PARAMETER);
        if (parms != null && parms.length != 0) {
            for (int i=0;i<parms.length; i++) {
                Id parId = parms[i].getId();
                //dont add return elements
                Parm p = api.getProperty(parId,Property.KIND);
                // Only parameters with a KIND property other than return are candidates for
                // matching and deletion.
                if (p != null && !p.getData().equals("return")) {
                    entries.addElement(parId);
                }
            }
        }
        // Store Rose data on elem
        Id dataObject = DveElements.getDataObject(methId,"rosetype","list","key","parameters","keyvalue", "Parameters");
        // The Parameters data object is created up front and deleted at the end if only the return
        // parameter, or nothing, remains.
        if (dataObject == null) {
            //create new data object
            dataObject = DveElements.createRoseDataObject(methId,
                    "parameters","rosetype","list","key","parameters","keyvalue","Parameters");
        }
        
        // Loop through successors to process parameters in Document
        for (int i=0; i<parmElements.length; i++) {
            this.loadParameter(parmElements[i],methId,entries);
        }
        // Delete remaining unmatched Node from the model
        if (entries.size() != 0) {
            for (int i=0;i<entries.size(); i++) {
                Id parId = (Id)entries.elementAt(i);
                api.delete(parId);
            }
        }
        if (dataObject != null) {
            Parm[] parmsT = api.get(methId,Type.PARAMETER);
            boolean remHash = false;
            if (parmsT.length == 0) {
                remHash = true;
            }
            else if (parmsT.length == 1) {
                Parm p = api.getProperty(parmsT[0].getId(),Property.KIND);
                if (p != null && p.getData().equals("return")) {
                    remHash = true;
                }
            }
            if (remHash) {
                //delete the rose datatype
                api.delete(dataObject);
            }
        }
    }
    
    private void loadParameter(TXElement element,Id methId,Vector entries){
        // Save object uuid, Name and propertyName fields
        String uuid = XmlElements.getValue(element,"Uuid");
        // The uuid decides between updating the parameter in place and adding a new one under the
        // method.
        Id parId = (Id)UUID_IDTable.get(XmlElements.getValue(element,"Uuid"));
        if (parId != null) { // match found
            // Update propertyName with document
            this.updateParameter(parId,element);
            // remove parId from method list
            int index = entries.indexOf(parId);
            // Matched parameters leave the list, so processParameters does not delete them.
            if (index != -1) {
                entries.removeElementAt(index);
            }
        }
        else {
            Parm[] parms1 = api.add(methId,Type.PARAMETER,"");
            if (parms1 != null && parms1.length != 0 && !(parms1[0] instanceof ErrorParm)) {
                parId = parms1[0].getId();
                this.updateParameter(parId,element);
            }
        }
        
    }       
    /**
     * Writes name, uuid and converted type, and stores the DirectionalAttr value in quotes as the
     * parameter's initv.
     */
    private void updateParameter(Id parId, TXElement element){
        
        // Save object uuid, Name and propertyName fields
        String parmName = XmlElements.getName(element);
        DveElements.updateProperty(parId,com.ibm.psh.jmod.Property.NAME,parmName);
        DveElements.updateProperty(parId,"uuid",XmlElements.getValue(element,"Uuid"));
        // Save Type property
        String typeValue = XmlElements.getValue(element,"ParameterType");
        String roseType = convertOBTypeToRoseType(typeValue);
        DveElements.updateProperty(parId,com.ibm.psh.jmod.Property.TYPE,roseType);
        
        String directAttrValue = XmlElements.getValue(element,"DirectionalAttr");
        // Save initValue behind typeProperty field
        DveElements.updateProperty(parId, "initv", "\"" + directAttrValue + "\"");
    }
    
    
    
    /**
     * Converts a full type reference to the model's form by dropping the first word and joining
     * the next two with "::". Examples: "Acct Bank Account" gives "Bank::Account", "Acct Account"
     * gives "Account", "long" and "unsigned long" are returned unchanged. Only the first space
     * after the dropped word is replaced, so "A B C D" gives "B::C D".
     */
    private String convertOBTypeToRoseType(String str) {
        String roseType = str;
        int index = str.indexOf(" ");
        if (index != -1) {
            String type = str.substring(0,index);
            // A leading "unsigned", in any case, marks a built-in type that keeps its spaces.
            if (type.toLowerCase().equals("unsigned")) {
                return str;
            }
            str = str.substring(index + 1,str.length());
            index = str.indexOf(" ");
            if (index != -1) {
                type = str.substring(0,index);
                String remainder = str.substring(index + 1, str.length());
                str = type + "::"+remainder;
            }
            roseType = str;
        }
        return roseType;
    }
}
