/*
 * Converts a UML model into EOM documents and then imports those documents into OB projects. main
 * loads the model file and, if an XMI file from an earlier run exists, merges the two. It then
 * builds a UMLToEOM: the constructor opens an OB repository under outDir/Import, walks the model
 * with a UMLFileMapper and maps each entry of allClasses into EOM elements. mapParents creates or
 * reuses the generated file, module source and module that hold each element. map() runs further
 * mappers, wires BO inheritance, shuts the OB model down and writes one EOM document per docTable
 * entry, and runObImport imports every directory gathered in obProjects. Most tables are static
 * and shared by getType, createIncludeHelper and the map methods, so the order constructor, map(),
 * runObImport must hold. Other helpers rebuild a TXElement tree of files, modules and interfaces
 * for display, using uuidToId.
 */
package com.ibm.psh.rb30;

import com.ibm.eom.Id;
import com.ibm.eom.Model;
import com.ibm.ivb.jface.Application;
import com.ibm.ivb.ob.common.OBMessageBox;
import com.ibm.ivb.ob.constants.RBConstants;
import com.ibm.ivb.ob.eomport.eom2ob.TeamSupport;
import com.ibm.ivb.ob.iexport.ImporterResults;
import com.ibm.ivb.ob.model.IXOBase;
import com.ibm.ivb.ob.model.IXOInterface;
import com.ibm.ivb.ob.model.IXOType;
import com.ibm.ivb.ob.model.XModel;
import com.ibm.ivb.ob.ui.ObjectBuilder;
import com.ibm.ivb.ob.util.TString;
import com.ibm.psh.diffmerge.DiffMergeTool;
import com.ibm.psh.roseparser.Util;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UML;
import com.ibm.xml.parser.Parent;
import com.ibm.xml.parser.TXElement;
import com.ibm.xml.parser.TXText;
import javax.swing.JFrame;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Implementing RBConstants makes its constants usable unqualified. Each instance holds one model
 * id and one output directory, but most tables are static, so every instance in the process shares
 * them.
 */
public class UMLToEOM implements RBConstants {

/**
 * Singletons shared by the whole run: eom holds the EOM model that documents are built in and
 * saved from, and uml holds the UML model being read.
 */
public static Model eom = Model.instance();
public static UML uml = UML.instance();

/**
 * Session of the EOM model; addEOM searches its EOM children for a reusable document and creates
 * new ones under it.
 */
public static Id sessionId = eom.getSession();
/**
 * Root of the UML model being mapped, set by the constructor and passed to the mappers through
 * this instance.
 */
public com.ibm.psh.xmi.Id modelId;
/**
 * Output directory; wherever a project is named "___root_project___", this path is used in its
 * place.
 */
String outDir;

/**
 * OB model opened by the constructor; getFrameworkFullName resolves framework type names through
 * it, and map() shuts it down after mapping, so type lookups belong before that point.
 */
static XModel obmodel;
static IXOInterface ixoIManageable;
/**
 * The constructor replaces this only when given a non-empty file name; isDefault then turns false
 * for all later instances, and mapParents stops adding the Import folder to document paths.
 */
private static String fileName = "udbo.xml";
static boolean isDefault = true;
/**
 * Name of the importer's log file, set at the end of importHelper and opened by displayFile(); it
 * stays null until an import has run.
 */
public static String noteFile;


// classes to map, looked up by class name, value: MappingId
static LocalHashtable allClasses = new LocalHashtable(100, 0.5f);
static LocalHashtable idHashedAllClasses = new LocalHashtable(100, 0.5f);
	
/**
 * The constructor fills this with string type codes from the model file as keys and the decimal
 * strings of the INTERFACE..UNION constants as values.
 */
static Hashtable roseIdlTypes = new Hashtable(20,0.5f);
/**
 * The constructor fills this with three of the same type codes, each with its own string value.
 */
static Hashtable roseRelImplTypes = new Hashtable(10, 0.5f);		
	
// key is the xmi file path of the project, value is the EOM Id
static Hashtable docTable = new Hashtable(100, 0.5f);	

// guuid to Id map for gui
private Hashtable uuidToId = new Hashtable(100, 0.5f);	

/**
 * getUserDefinedFullName accepts a name that begins with "SequenceOf" only when that name is a key
 * in this table.
 */
static Hashtable newTypedefs = new Hashtable(10,0.5f);

/**
 * Scratch results of the latest mapParents call. mapClass copies them onto the MappingId after a
 * successful map, so no other class may go through mapParents between those two points.
 */
private Id _elFileSource;
private Id _elModuleSource;
private Id _elModule;

/**
 * Static results of the latest getType call, read later by createIncludeHelper; _noInclude true
 * means the last type resolved needs no include, because it was primitive or could not be
 * resolved.
 */
private static boolean _noInclude = true;
private static boolean _isUserDefinedType = true;
private static String  _fileUUIDREF    = null;
private static Id      _fileId         = null;
private static String  _fileName       = null;


/**
 * Distinct project directories registered by addEOM, in first-seen order; importHelper hands
 * exactly these to the importer.
 */
private Vector obProjects = new Vector();

/**
 * Values returned by MappingId.getIdlType() and dispatched in mapClass; the constructor also
 * stores them as strings in roseIdlTypes.
 */
public final static int INTERFACE   = 0;
public final static int TYPEDEF     = 1;
public final static int ENUMERATION = 2;
public final static int CONST       = 3;
public final static int EXCEPTION   = 4;
public final static int STRUCT      = 5;
public final static int UNION       = 6;

/**
 * Interface name endings that checkSuffix warns about.
 */
private static String[] javaSuffixKeyword = { "Helper","Holder","Package" };

/**
 * Created on first use by getApplication and then reused.
 */
private static Application app;
private static ObjectBuilder objBldr;


	private String getOBModelName(String outDir)
		throws Exception
	{
		// Takes the last path component, split on File.separator: "out/proj" gives "proj", a path
		// with no separator is returned whole, and a path that ends in a separator gives "".
		int idx = outDir.lastIndexOf(File.separator);
		String name;
		if(idx==-1){
			name = outDir;
		}
		else{
			name = outDir.substring(idx+1);
		}
		return name;
	}
	
	/**
	 * Expects args[0] as the model file and args[1] as the output directory; fewer than two
	 * arguments raise an exception inside the try, which prints a trace and exits with status 1.
	 */
	public static void main(String[] args) throws Exception {

		com.ibm.psh.xmi.Id idToMap;
		
		try{
			
			String vPath;
			// The extra path is used only when exactly three arguments are given; otherwise an
			// empty string goes to rLoad.
			if((args.length == 3)&&(args[2]!=null)){
				vPath = args[2];
			}
			else{
				vPath = "";
			}
			System.out.println("vPath >"+vPath+"<");
			
			String roseFile = args[0];
			String outDir = args[1];	
			
			RoseUtil roseUtil = new RoseUtil();
			// Loads the model file; afterwards RoseUtil.modelId holds the id of the freshly loaded
			// model.
			roseUtil.rLoad(roseFile,true,vPath,false,false,false,false,true);
			com.ibm.psh.xmi.Id newId = RoseUtil.modelId;
		
			//---------- load from old xmi is here	
			
			// find the ob model name
			String modelName = "";
			// The model name is the file name without its extension: "/a/b/shop.mdl" gives "shop".
			// If the last dot comes before the last separator, as in "/a.b/shop", the whole last
			// component is kept; with no separator, idxS is -1 and the substring starts at 0.
			int idxS = roseFile.lastIndexOf(File.separator);
			int idxP = roseFile.lastIndexOf(".");
			if(idxP>idxS){
	        	modelName = roseFile.substring(idxS+1,idxP);
	        }
	        else{
	        	modelName = roseFile.substring(idxS+1,roseFile.length());
	        }
			
	        String obProjectDir = RoseUtil.OBProjectDirs;
	        String xmiDir = outDir+File.separator+"xmi";
	        // The earlier XMI is looked for in outDir/xmi, the same directory xSave writes to at
	        // the end, so each run merges against the output of the run before.
	        String oldXmiFile = xmiDir+File.separator+modelName+".xml";
	        
    		File oldXmiF = new File(oldXmiFile);
    		if(oldXmiF.isFile()){
    			System.out.println("------> calling load to load xml file");
    			System.out.println("OBProjectDir: "+xmiDir+";"+obProjectDir);
    			// The search path lists the xmi directory first and then the OB project
    			// directories, separated by ';'.
    			UML.instance().setFilePath(xmiDir+";"+obProjectDir);
    	        Vector loadedIds = UML.instance().load(modelName+".xml", new Vector(), UML.DEFAULT, true);
    	       
    	        com.ibm.psh.xmi.Id uslId = null;    	        
    	        // A merge happens only when the load returns exactly one model; any other result
    	        // falls back to the fresh model.
    	        if ((loadedIds != null) && (loadedIds.size() == 1)){
    	            uslId = (com.ibm.psh.xmi.Id)loadedIds.elementAt(0);
    	        }

    	        if (uslId != null){
    	                       	        	
    	        	System.out.println("------> calling DiffMergeTool to merge models");
    	        	// The old model is the base and the fresh one the reference. After
    	        	// differencing and merging, the old id carries the merged result and is the
    	        	// one mapped and saved, and the fresh model's elements are deleted.
    	        	DiffMergeTool dm = new DiffMergeTool();
    	        	dm.buildBaseModel(uslId,0);
    	        	dm.buildReferenceModel(newId,0);
    	        	dm.differencing();
    	        	dm.merging();
    	        	idToMap = uslId;
    	        	//xmi uml model element deletion
    	        	ModelElements.delete(newId);    	        	
    	        }
    	        else{
    	        	idToMap = newId;
    	        }

    		}
    		else{
    			idToMap = newId;
    		}
    				       
		// ---------- map to ob from xmi	
			System.out.println("--------- model to ob begins ---------");
			// get a handle to the ob model			
			UMLToEOM umlToEOM = new UMLToEOM(idToMap,outDir,null);
	        // The constructor has already opened the repository and mapped the classes; map()
	        // finishes the EOM content and writes the documents that the import below reads.
	        umlToEOM.map();
	        
	      // ---------- run import
	        System.out.println("--------- import to ob begins ---------");	        
			umlToEOM.runObImport(outDir);
	        System.out.println("--------- import ends ---------");

	        
	      // ---------- save xmi output
				displayFile();
				
			// Saves the mapped model to xmiDir, where the next run finds it as the earlier XMI.
			roseUtil.xSave(idToMap,xmiDir);
	    	
		}
		catch(Exception e){
			// Any failure in any stage ends the process with status 1; reaching the end exits with
			// 0.
			e.printStackTrace();
			System.exit(1);
		}
		
		System.out.println("--------- The end ---------");
		System.exit(0);
	}
	
	// for display purpose to test the GUI
	private static void displayAllGuiInfo(com.ibm.psh.xmi.Id modelId,UMLToEOM umlToEOM) throws Exception{
			
				// find all packages, the package is mapped to obproject
				Vector packages = modelId.get(Type.PACKAGE,true);
				// Goes package by package through the model, prints each package with the project
				// its content maps to, and then prints that project's file tree.
				for(int i=0; (packages!=null) && (i<packages.size()); i++){
					com.ibm.psh.xmi.Id pckId = ((com.ibm.psh.xmi.Id)packages.elementAt(i));
					String projectName = umlToEOM.getProjectName(pckId);
					System.out.println("-------- "+pckId.get(Property.NAME)+" "+projectName);
					
					Vector projectFiles = umlToEOM.getProjectContent(projectName);
					for(int j=0; (j<projectFiles.size()); j++){
						TXElement bofile = (TXElement)projectFiles.elementAt(j);
						displayFile(umlToEOM,bofile);
					}					
				}	
	}
	
	/**
	 * Reads back the text of the "Uuid" child that storeUUID appended; returns null for a null
	 * element or one without that child.
	 */
	public static String getUUID(TXElement txe) throws Exception{
		if(txe==null){
			return null;
		}
		
		Parent uuid = txe.getElementNamed("Uuid");
		if(uuid!=null){
			return uuid.getText();
		}
		else{
			return null;
		}
	}
		
	private static void displayFile(UMLToEOM umlToEOM,TXElement txe) throws Exception{
		
		// Prints one BOFile tree, indented by depth: the file, each module with its interfaces,
		// then the interfaces that sit directly under the file. An element is printed only when
		// its UUID maps back to a UML id through uuidToId.
		String fileName = txe.getAttribute("Name");
		com.ibm.psh.xmi.Id fileId = umlToEOM.getIdforUUID(UMLToEOM.getUUID(txe));
		if(fileId!=null){
			System.out.println("  "+fileName+" - "+fileId.get(Property.NAME));
		}
		
		TXElement[] modules = txe.searchChildrenAll("Module");
		for(int i=0; (modules!=null)&&(i<modules.length); i++){
			String moduleName = modules[i].getAttribute("Name");
			com.ibm.psh.xmi.Id moduleId = umlToEOM.getIdforUUID(UMLToEOM.getUUID(modules[i]));
			if(moduleId!=null){
				System.out.println("    "+moduleName+" - "+moduleId.get(Property.NAME));
			}
			
			TXElement[] ifaces = modules[i].searchChildrenAll("Interface");
			for(int j=0; (ifaces!=null)&&(j<ifaces.length); j++){
				TXElement iface = ifaces[j];
				String ifaceName = iface.getAttribute("Name");
				com.ibm.psh.xmi.Id ifaceId = umlToEOM.getIdforUUID(UMLToEOM.getUUID(iface));
				if(ifaceId!=null){
					System.out.println("      "+ifaceName+" - "+ifaceId.get(Property.NAME));
				}
			}			
		}
		
		TXElement[] ifaces1 = txe.searchChildrenAll("Interface");
		for(int i=0; (ifaces1!=null)&&(i<ifaces1.length); i++){
			TXElement iface = ifaces1[i];
			String ifaceName = iface.getAttribute("Name");
			com.ibm.psh.xmi.Id ifaceId = umlToEOM.getIdforUUID(UMLToEOM.getUUID(iface));
			if(ifaceId!=null){
				System.out.println("    "+ifaceName+" - "+ifaceId.get(Property.NAME));
			}
		}
	}	
	
	private static void displayAllGuiInfoReverse(com.ibm.psh.xmi.Id modelId,UMLToEOM umlToEOM) throws Exception{
			
				// Same output as displayAllGuiInfo, but driven by the document keys in docTable
				// instead of the model's packages.
				System.out.println("+++++++++++++++++++++++++++++++++++++");
				Vector projectNames = umlToEOM.getAllProjectNames();
				for(int i=0; (projectNames!=null)&&(i<projectNames.size()); i++){
					String projectName = (String)projectNames.elementAt(i);
					
					System.out.println("projectName "+projectName);
						
					Vector projectFiles = umlToEOM.getProjectContent(projectName);
					for(int j=0; (j<projectFiles.size()); j++){
						TXElement bofile = (TXElement)projectFiles.elementAt(j);
						displayFile(umlToEOM,bofile);
					}											
				}	
	}	

	// returns the container of the element, or null if it has none
	static com.ibm.psh.xmi.Id getParent(com.ibm.psh.xmi.Id id) throws Exception{
		// The container is the first CONTAINER link; an element with no container gives null.
		Vector containers = id.get(Link.CONTAINER,false);
		if((containers!=null)&&(containers.size()>0)){
			return (com.ibm.psh.xmi.Id)containers.elementAt(0);
		}
		return null;
	}

	public static String createUUID() throws Exception{
		return com.ibm.psh.xmi.Id.createUUID();
	}

	// shows the import log of the last import
	public static void displayFile(){
		// Launches the log file command without waiting for it; runChildNonBlocking only prints a
		// failure to standard error.
		runChildNonBlocking("notepad " + noteFile);
	}
	
	
	private static void runChildNonBlocking(String command)
	{
		try
		{

			// exec returns as soon as the child starts; this code neither waits for the process
			// nor reads its output.
			Runtime.getRuntime().exec(command);

		}
		catch(Exception ex){
			System.err.println(ex);
		}


	}	
	
	/*
	 * deletes all files under the specified directory
	 */
	public static void deleteFiles(String dir){
		// Deletes only the plain files directly inside dir; subdirectories and their content stay,
		// and a path that is not a directory is left alone.
		File f = new File(dir);
		if(f.isDirectory()){
			String[] ss = f.list();
			for(int i=0; i<ss.length; i++){
				File f1 = new File(dir+File.separator+ss[i]);
				if(!f1.isDirectory()){
					f1.delete();
				}				
			}
		}
	}
	
    public static void deleteAll(String fileOrDir){
        // Deletes depth-first, so each directory is emptied before its own delete; a plain file is
        // simply deleted, and the boolean results of File.delete are not checked.
        File f = new File(fileOrDir);
        if(f.isDirectory()){
            String[] ss = f.list();
            for(int i=0; i<ss.length; i++){
                deleteAll(fileOrDir+File.separator+ss[i]);
            }
        }

        // f is now empty
        f.delete();
    }

	// opens the ob model under dir/Import and maps all classes of the uml model
	public UMLToEOM(com.ibm.psh.xmi.Id modelId,String dir,String filename) throws Exception{				
		// The file name and isDefault are static, so a non-empty name here changes document paths
		// for every later instance as well.
		if(filename!=null && filename.length()!=0){
			fileName = filename;
			isDefault = false;
		}	
		
		
		obmodel = new XModel();	
		// Removes Import/Model before opening the repository at Import, so each run starts from an
		// empty OB model store.
		deleteAll(dir+File.separator+"Import"+File.separator+"Model");
		obmodel.getModel().getRepository().open(dir+File.separator+"Import");		
	
		// initialize the data
		this.roseIdlTypes.put("22",new Integer(INTERFACE).toString());
		this.roseIdlTypes.put("54",new Integer(TYPEDEF).toString());
		this.roseIdlTypes.put("8",new Integer(ENUMERATION).toString());
		this.roseIdlTypes.put("71",new Integer(CONST).toString());
		this.roseIdlTypes.put("61",new Integer(EXCEPTION).toString());
		this.roseIdlTypes.put("51",new Integer(STRUCT).toString());
		this.roseIdlTypes.put("81",new Integer(UNION).toString());
			
		this.roseRelImplTypes.put("22","2");
		this.roseRelImplTypes.put("54","1");
		this.roseRelImplTypes.put("8","4");
		
		this.modelId = modelId;
		this.outDir = dir;
		
		// store the entire model into OB in memory
		ModelTraverse mt = new ModelTraverse(modelId);
		// The traversal with a UMLFileMapper comes first, and processElements then maps every
		// entry of allClasses, so the map must be complete before processing starts.
		mt.traverse(new UMLFileMapper(this));
	
		// process
		processElements();		
	}

	public static Vector getIXOAttributes(IXOInterface iface){
		Vector list = new Vector();
		// The attributes this interface declares itself; the true flag is passed on to
		// queryAttributesList as it stands.
		iface.queryAttributesList(list,true);	
		return list;		
	}
	
	public static Vector getAllIXOAttributes(IXOInterface iface){
		// Inherited attributes come first, then the interface's own. A base reachable through two
		// paths contributes its attributes twice, because no duplicates are removed.
		Vector vt = new Vector();
		Vector parents = getParentIXOAttributes(iface);
		Vector myAttributes = getIXOAttributes(iface);

		for(int i=0; i<parents.size(); i++){
			vt.addElement(parents.elementAt(i));
		}
		
		for(int i=0; i<myAttributes.size(); i++){
			vt.addElement(myAttributes.elementAt(i));
		}	
		return vt;
	}		
	
	public static Vector getParentIXOAttributes(IXOInterface iface){
		Vector vt = new Vector();
		
		// Depth-first over the direct bases: each base's ancestors come before that base's own
		// attributes. For C extends B extends A, C yields A's attributes, then B's.
		Vector parents = new Vector();
		iface.queryBaseInterfacesList(parents);
		
		for(int i=0; i<parents.size(); i++){
			IXOInterface parent = (IXOInterface)parents.elementAt(i);
			Vector hop = getParentIXOAttributes(parent);
			for(int j=0; j<hop.size(); j++){
				vt.addElement(hop.elementAt(j));
			}
			// now grab parent's attribute
			Vector hopAttr = getIXOAttributes(parent);
			for(int j=0; j<hopAttr.size(); j++){
				vt.addElement(hopAttr.elementAt(j));
			}
		}		
		return vt;
	}	
		
	public static Vector getIXOMethods(IXOInterface iface){
		Vector list = new Vector();
		// The methods this interface declares itself; the byte flag 3 is passed on to getMethods
		// as it stands.
		iface.getMethods(list,(byte)3);	
		return list;		
	}
	
	public static Vector getAllIXOMethods(IXOInterface iface){
		// Inherited methods come first, then the interface's own, with the same duplicate
		// behaviour as getAllIXOAttributes.
		Vector vt = new Vector();
		Vector parents = getParentIXOMethods(iface);
		Vector myMethods = getIXOMethods(iface);

		for(int i=0; i<parents.size(); i++){
			vt.addElement(parents.elementAt(i));
		}
		
		for(int i=0; i<myMethods.size(); i++){
			vt.addElement(myMethods.elementAt(i));
		}	
		return vt;
	}	
	
	public static Vector getParentIXOMethods(IXOInterface iface){
		Vector vt = new Vector();
		
		// Same depth-first order as getParentIXOAttributes, collecting methods instead of
		// attributes.
		Vector parents = new Vector();
		iface.queryBaseInterfacesList(parents);
		
		for(int i=0; i<parents.size(); i++){
			IXOInterface parent = (IXOInterface)parents.elementAt(i);
			Vector hop = getParentIXOMethods(parent);
			for(int j=0; j<hop.size(); j++){
				vt.addElement(hop.elementAt(j));
			}
			// now grab parent's methods
			Vector hopMethods = getIXOMethods(parent);
			for(int j=0; j<hopMethods.size(); j++){
				vt.addElement(hopMethods.elementAt(j));
			}
		}		
		return vt;
	}	

	public void map() throws Exception{
	
		// The internals mapper runs before the artifacts mapper, and inheritance is wired only
		// after both have run, because updateBOInheritance follows the BO links they create.
		EOMInternalsMapper eomInternalsMapper = new EOMInternalsMapper(this);
		eomInternalsMapper.map();
		
		EOMArtifactsMapper artMapper = new EOMArtifactsMapper(this);
		artMapper.map();

		updateBOInheritance();
		
		// The OB model is shut down and its Model folder removed before writing; each docTable key
		// is the file path its document is saved to.
		this.obmodel.getModel().shutdown();
		deleteAll(this.outDir+File.separator+"Import"+File.separator+"Model");		
		
		for (Enumeration e = docTable.keys() ; e.hasMoreElements() ;) {
			String key = (String)e.nextElement();
			writeDocument((Id)UMLToEOM.docTable.get(key),key);
	          
		}
	}
	
	
	public Vector getAllProjectNames(){
		Vector vt = new Vector();
		// Document keys in Hashtable order, with the "___root_project___" key replaced by outDir.
		for (Enumeration e = docTable.keys() ; e.hasMoreElements() ;) {
			String key = (String)e.nextElement();
			if(key.equals("___root_project___")){
				vt.addElement(this.outDir);
			}
			else{
				vt.addElement(key);
			}
		}
		return vt;		
	}
	
	public com.ibm.psh.xmi.Id getIdforUUID(String id) throws Exception{
		if(id==null){
			return null;
		}		
		// Returns null for a null UUID, an unknown UUID, or a stored value that is not a UML id.
		Object iid = this.uuidToId.get(id);
		if(iid instanceof com.ibm.psh.xmi.Id){
			return (com.ibm.psh.xmi.Id)iid;
		}
		else{
			return null;
		}		
	}
	
	private void saveForGUI(String eomGuuid,com.ibm.psh.xmi.Id xmiId) throws Exception{
		// A null UUID is ignored; the first UML id stored for a UUID is kept and later ones are
		// dropped.
		if(eomGuuid==null){
			return;
		}
		if(this.uuidToId.containsKey(eomGuuid)==false){
			this.uuidToId.put(eomGuuid,xmiId);
		}		
	}	

	public String getProjectName(com.ibm.psh.xmi.Id id) throws Exception{
		
		// if the id is not from the model, will return null
		String isFromModel = id.get("Rose","IsFromModel");
		if((isFromModel!=null)&&(isFromModel.equals("FALSE"))){
			return null;
		}
		
        // Climbs the containers until it reaches a category or the model root: for a class inside
        // package P, the loop stops at P if P is a category and takes P's project name.
        com.ibm.psh.xmi.Id ancstlCatid = id;
        while(!UMLFileMapper.isCat(ancstlCatid)){
            ancstlCatid = getParent(ancstlCatid);
            if(ancstlCatid.getType() == Type.MODEL){
               break;
            }
            else{
                continue;
            }
        }
		
		String pName = UMLFileMapper.getProjectName(ancstlCatid);
		// The root project is reported as the output directory, matching getAllProjectNames.
		if(pName.equals("___root_project___")){
			return this.outDir;
		}
		else{
			return pName;
		}
	}
	
	private void storeUUID(TXElement bofile,String uuid) throws Exception{
		
		// Appends <Uuid>text</Uuid> under the element, the form getUUID reads back.
		TXElement eleUuid = new TXElement("Uuid");
		Parent pb = (Parent)bofile;
		pb.appendChild(eleUuid);
		
		Parent pe= (Parent)eleUuid;
		pe.appendChild(new TXText(uuid));		
	}
	
	// key is the output directory (for the root project) or a project name
	public Vector getProjectContent(String key) throws Exception{
		
		Vector vt = new Vector();
		
		// A null key gives an empty list rather than an exception.
		if(key==null){
			return vt;
		}
		
		Id projId;
		if(key.equals(this.outDir)){
			projId = EOMElements.getRepository("___root_project___");
		}
		else{
			projId = EOMElements.getRepository(key);
		}
		Vector vtFiles = projId.get(com.ibm.eom.Type.GENERATED_FILE,false);
		for(int i=0; (vtFiles!=null)&&(i<vtFiles.size()); i++){
			Id genFile = (Id)vtFiles.elementAt(i);
			String fileType = genFile.get(com.ibm.eom.Property.FILE_TYPE);
			// Only generated files whose FILE_TYPE is "IDL" become BOFile entries.
			if((fileType!=null)&&(fileType.equals("IDL"))){
				String fName = EOMElements.getElementName(genFile);
				
				// strip off the file extension
				int idx = fName.lastIndexOf(".");
				if(idx!=-1){
					fName = fName.substring(0,idx);
				}
				
				TXElement bofile = new TXElement("BOFile");
				bofile.setAttribute("Name",fName);
				this.storeUUID(bofile,genFile.getUUID());
				
				// store the module
				Vector vtModules = genFile.get(com.ibm.eom.Type.MODULE_SOURCE,false);
				// Each module source adds a Module element holding the interfaces declared in it;
				// interfaces placed directly in the file are added afterwards as siblings of the
				// modules.
				for(int j=0; (vtModules!=null)&&(j<vtModules.size()); j++){
					Id modSrc = (Id)vtModules.elementAt(j);
					Id mod = EOMElements.getId(modSrc,com.ibm.eom.Link.MODULE);
					String modName = EOMElements.getElementName(mod);
					
					TXElement module = new TXElement("Module");
					module.setAttribute("Name",modName);
					this.storeUUID(module,mod.getUUID());
					((Parent)bofile).appendChild(module);
					
					Vector vtIfaces = modSrc.get(com.ibm.eom.Type.INTERFACE_SOURCE,false);					
					for(int k=0; (vtIfaces!=null)&&(k<vtIfaces.size()); k++){
						Id ifaceSrc = (Id)vtIfaces.elementAt(k);
						Id iface = EOMElements.getId(ifaceSrc,com.ibm.eom.Link.IS_INTERFACE);
						String ifaceName = EOMElements.getElementName(iface);
						
						TXElement interf = new TXElement("Interface");
						interf.setAttribute("Name",ifaceName);
						this.storeUUID(interf,iface.getUUID());
						((Parent)module).appendChild(interf);						
					}
				}
				// store the interfaces
				Vector vtIfaces1 = genFile.get(com.ibm.eom.Type.INTERFACE_SOURCE,false);

				for(int k=0; (vtIfaces1!=null)&&(k<vtIfaces1.size()); k++){
					Id ifaceSrc = (Id)vtIfaces1.elementAt(k);
					Id iface = EOMElements.getId(ifaceSrc,com.ibm.eom.Link.IS_INTERFACE);
					String ifaceName = EOMElements.getElementName(iface);
						
					TXElement interf = new TXElement("Interface");
					interf.setAttribute("Name",ifaceName);
					this.storeUUID(interf,iface.getUUID());
					((Parent)bofile).appendChild(interf);						
				}				
							
				vt.addElement(bofile);	
			}
		}
		
		return vt;
	}
	

	private void reorderComponents() throws Exception{
	}
	

	
	// gets the server interface of the BO implementation mapped from this interface
	private Id getBOImplIface(MappingId mappingId) throws Exception{
		
		// Only a mapped INTERFACE has a BO; the server interface is reached through BO_BO, then
		// BO_IMPLEMENTATION, then SERVER_INTERFACE. Any other class gives null.
		if ((mappingId.mappedTo != null) && (mappingId.getIdlType() == INTERFACE)){
   	    	Id bo        = EOMElements.getId(mappingId.mappedTo,com.ibm.eom.Link.BO_BO);
   	    	Id boImpl = EOMElements.getId(bo,com.ibm.eom.Link.BO_IMPLEMENTATION);
   	    	return EOMElements.getId(boImpl,com.ibm.eom.Link.SERVER_INTERFACE);
		}
   	   	
		return null;
	}
	
	// walk through all the classes and create inheritance for each
	private void updateBOInheritance() throws Exception{
		
		// go through the list of all classes that were mapped and create their inheritance
        for (Enumeration e = allClasses.elements() ; e.hasMoreElements() ;){
			
            // Only classes created in this run are given inheritance; classes that already existed
            // and were only updated keep their links.
            MappingId mappingId = (MappingId)e.nextElement();
			if (mappingId.isCreated){
		        Id boImplIface = getBOImplIface(mappingId);
		        if (boImplIface != null){
		        	
		        	// get candidates for primary key and copy helper		        	
		        	Vector allSuperClasses = mappingId.getAllSuperClasses(false);
		        	Id keyToInherit = null;
		        	Id helperToInherit = null;
		        	// In the order getAllSuperClasses returns them, the first ancestor with a
		        	// mapped key supplies keyToInherit and the first with a mapped copy helper
		        	// supplies helperToInherit; both are the implementation side of those
		        	// elements.
		        	for (int idx = 0; idx < allSuperClasses.size(); idx++){
		        		MappingId superMap = (MappingId) allSuperClasses.elementAt(idx);
		        		if (superMap.keyMapped && superMap.mappedTo != null && keyToInherit == null)
		        			keyToInherit = EOMElements.getId(EOMElements.getId(EOMElements.getId(superMap.mappedTo,com.ibm.eom.Link.BO_BO),com.ibm.eom.Link.BO_PRIMARY_KEY),com.ibm.eom.Link.IN_IMPLEMENTATION);
		        		if (superMap.copyMapped && superMap.mappedTo != null && helperToInherit == null)
		        			helperToInherit = EOMElements.getId(EOMElements.getId(EOMElements.getId(superMap.mappedTo,com.ibm.eom.Link.BO_BO),com.ibm.eom.Link.COPY_HELPER),com.ibm.eom.Link.IN_IMPLEMENTATION);
		        	}
		        	
		        	// Only direct superclasses become parents, and those without a BO server
		        	// interface are skipped; both lists grow together, so the same index pairs an
		        	// interface with its implementation.
		        	Vector superClasses = mappingId.getSuperClasses(false);
		        	Vector superIfaceList = new Vector();
		        	Vector superImplList = new Vector();
			        for (int idx = 0; idx < superClasses.size(); idx++){
			        	
			        	MappingId mapId = (MappingId) superClasses.elementAt(idx);
			            Id superIface = getBOImplIface(mapId);
			            if (superIface != null){
			            	Id superImpl = EOMElements.getId(superIface,com.ibm.eom.Link.IN_IMPLEMENTATION);
			            	superIfaceList.addElement(superIface);
			            	superImplList.addElement(superImpl);
			            }
			        }
			        
			        // add the inheritance from the impl to the parent impl
			        Id boImpl = EOMElements.getId(boImplIface,com.ibm.eom.Link.IN_IMPLEMENTATION);

			        // check for auto-inherit
			        com.ibm.eom.Type defaultType = com.ibm.eom.Type.BOIMPL_INTERFACE;
			        com.ibm.eom.Type defaultTypeImpl = com.ibm.eom.Type.BOIMPL_INTERFACE_IMPL;
			        
			        String toFramework = "::IManagedServer::IManagedServer::IManagedServer::IManagedObjectWithCachedDataObject";
			        // Auto-inheritance applies when no direct superclass produced a server
			        // interface.
			        boolean autoInherit = superIfaceList.size() == 0;
			        boolean queryableHome = mappingId.isQueryableHome();
			        boolean iterator = mappingId.isIterator();
			        // A queryable home takes precedence over a plain home, and a home over an
			        // iterator. A home that does have a BO superclass and is neither queryable nor
			        // an iterator gets no framework parent here and is linked to its superclasses
			        // instead.
			        if (autoInherit || queryableHome || iterator) {
			        	if (queryableHome) {
			        		defaultType = com.ibm.eom.Type.HOME_IMPL_INTERFACE;
			        		defaultTypeImpl = com.ibm.eom.Type.HOME_IMPL_INTERFACE_IMPL;
			        		toFramework = "::IManagedAdvancedServer::IManagedAdvancedServer::IManagedAdvancedServer::ISpecializedQueryableIterableHome";
						} else if (mappingId.isHome()) {
			        		defaultType = com.ibm.eom.Type.HOME_IMPL_INTERFACE;
			        		defaultTypeImpl = com.ibm.eom.Type.HOME_IMPL_INTERFACE_IMPL;
			        		toFramework = "::IManagedAdvancedServer::IManagedAdvancedServer::IManagedAdvancedServer::ISpecializedHome";
			        	} else if (iterator) {
			        		toFramework = "::IManagedClient::IManagedClient::IManagedClient::IManageable";
						}
			        	
				        EOMElements.createFrameworkInheritance(defaultType,  boImplIface,toFramework);
			        	EOMElements.createFrameworkImplInheritance(defaultTypeImpl, boImpl, toFramework);
			        }
			        		        
			        // Queryable homes and iterators get only their framework parent; their user
			        // superclasses are never linked.
			        if (queryableHome || iterator) {
			        	// auto-inherit is used for this case.  do nothing here.
			        } else {
				        for (int idx = 0; idx < superIfaceList.size(); idx++){
				        	Id superBo = (Id) superIfaceList.elementAt(idx);
				        	// Each link is recorded in both directions, parent and child, for the
				        	// interface and for its implementation.
				        	boImplIface.add(com.ibm.eom.Link.IN_PARENT,superBo);
				        	superBo.add(com.ibm.eom.Link.IN_CHILD,boImplIface);
				        
				        	Id superImpl = (Id) superImplList.elementAt(idx);
				        	boImpl.add(com.ibm.eom.Link.II_PARENT,superImpl);
				        	superImpl.add(com.ibm.eom.Link.II_CHILD,boImpl);
				        	// The data-object access pattern becomes "UseParent" as soon as at
				        	// least one parent implementation is linked.
				        	boImpl.set(com.ibm.eom.Property.DO_ACCESS_PATTERN,"UseParent");
				        }
			        }
			        
			        // The implementation is looked up again from the mapped BO, and a key or copy
			        // helper is inherited only when the class has none of its own.
			        boImpl = EOMElements.getId(EOMElements.getId(mappingId.mappedTo,com.ibm.eom.Link.BO_BO),com.ibm.eom.Link.BO_IMPLEMENTATION);			        
			        if(EOMElements.getId(boImpl,com.ibm.eom.Link.KEY_IMPL) == null && keyToInherit != null)
			        	boImpl.add(com.ibm.eom.Link.KEY_IMPL,keyToInherit);		        
			        if (EOMElements.getId(boImpl,com.ibm.eom.Link.COPY_IMPL) == null && helperToInherit != null)
			        	boImpl.add(com.ibm.eom.Link.COPY_IMPL,helperToInherit);			        
		        }
		    }
        }
	}
	
	// saves the EOM document to the given path
	public void writeDocument(Id docId,String modelPath) throws Exception{
		
    	String val = null;
    	// A path without a separator writes to the current directory "."; the parent directory is
    	// created when Util.isValidPath returns 1.
    	int lastIndexOfFileSep = modelPath.lastIndexOf(java.io.File.separator);
    	String fullPath = null;
    	if(lastIndexOfFileSep != -1) {
    		fullPath = modelPath.substring(0, lastIndexOfFileSep);
    	} else {
    		fullPath = ".";
    	}		
    	if (Util.isValidPath(fullPath) == 1){
    		Util.createDirectory(fullPath);
    	}    	

		FileOutputStream outs = null;

		// make sure the file can be opened for writing
		try{
			// Opening and closing the stream checks that the file can be written before the EOM
			// save runs.
			outs =new FileOutputStream(modelPath);
			outs.close();
		}
		catch( Exception e ){
			// The message combines resource strings from two applications; the box is shown and
			// the original exception is rethrown, so map() stops at the first file it cannot
			// write.
			Application tmp = Application.getApplication(RoseBridge.BRIDGE_APPKEY);
			tmp.setResourceFileName("Bridge");

			Application appl = getApplication();

			val = appl.getString("ROSE_STR_STOP") + "*** " +
									  tmp.getString("CANT_OPEN_FILE") +
									  e.getMessage() +
									  tmp.getString("FOR_WRITING") +	" ***";

				new OBMessageBox(null, val, 0);
			throw e;
		}
		
		Vector warnings = new Vector();
		// Warnings collected by the save are not reported.
		eom.save(docId,modelPath,Model.DEFAULT,warnings);
	}

	
	private void filterUUID(String str){
	}
	
	public boolean addEOM(String fullPath,
								String key,
								String fileUUID, 
								String paoSchemaUUID,
								String repositoryUUID,
								String directoryUUID,
								String id)throws Exception{
		
		// A key that is already registered returns true and does nothing else.
		if(docTable.containsKey(key)){
			return true;
		}
		
		// A project directory is registered once; on its first registration the plain files in its
		// Import folder are deleted.
		if(obProjects.contains(fullPath)==false){
			obProjects.addElement(fullPath);
			deleteFiles(fullPath+File.separator+"Import");			
		}
		


		// get the eomelement to use
		Id ee = null;
		
		// compare the uuids without their last 7 characters
		String modelGuuid = id.substring(0,id.length()-7);

		// The id and each session file UUID are compared without their last seven characters, so
		// UUIDs that differ only in those characters match. The loop does not stop early, so the
		// last match wins; an id shorter than seven characters throws.
		Vector all = sessionId.get(com.ibm.eom.Type.EOM,false);
		for(int i=0; (all!=null) && (i<all.size()); i++){
			Id test = (Id)all.elementAt(i);
			
			Id repository = EOMElements.getTypeId(test,com.ibm.eom.Type.REPOSITORY);
			Id file = EOMElements.getTypeId(repository,com.ibm.eom.Type.GENERATED_FILE);
			String fId = file.getUUID();
			
			if(fId.substring(0,fId.length()-7).equals(modelGuuid) == true){
				ee = test;			
			}	
		}
		  
		boolean cached = true;
		
		if (ee == null){
			
			cached = false;
			
			// A new document gets a repository holding a schema group, plus a directory, and is
			// labelled with the last component of fullPath.
			ee = sessionId.add(com.ibm.eom.Type.EOM,null,false);
			ee.set("","xmiFile",key);

			Id repository = ee.add(com.ibm.eom.Type.REPOSITORY,null,false);
			Id schemaGroup = repository.add(com.ibm.eom.Type.PASCHEMA_GROUP,null,false);					
			Id directory = ee.add(com.ibm.eom.Type.DIRECTORY,null,false);
		
			ee.setUUID(fileUUID);
			ee.setLabel(getOBModelName(fullPath));
			ee.set(com.ibm.eom.Property.EO_VERSION,"1.0");
			repository.setUUID(repositoryUUID);
			directory.setUUID(directoryUUID);
			schemaGroup.setUUID(paoSchemaUUID);
			schemaGroup.setLabel("User-Defined PAO Schema Objects");
			
		}
		// The key is recorded whether the document was found or created, so later calls with the
		// same key return true at once.
		docTable.put(key,ee);
				
		// Returns false only when a new EOM document was created here.
		return cached;
	}	
	
	// gets the keys of all documents
	public Vector getDocs(){
	  String key = null;
	  Vector docs = new Vector();
	  // Keys in Hashtable enumeration order, which need not match insertion order.
	  for (Enumeration e = docTable.keys() ; e.hasMoreElements() ;){
		  key = (String)(e.nextElement());
		  docs.addElement(key);		  
	  }
	  return docs;
	}
	
	// run import with all the new folders
	public void runObImport(String outDir) throws Exception{
		// Imports every directory registered in obProjects under its Import folder.
		this.importHelper(outDir,this.getDocs());		
	}
	
	// run import with all the new folders
	private void importHelper(String outDir,Vector v) throws Exception{

		// The frame only serves as the owner of the error box below.
		JFrame owner = new JFrame();
		owner.setSize(100,100);
		owner.setLocation(300,300);
			
		// import the model
		Application tmp1 = getApplication();
		String val;
		try{
			// Copies obProjects into an array in insertion order, the form importModels takes.
			int cnt = this.obProjects.size();
			String[] dirs = new String[cnt];
			for(int i=0; i<cnt; i++){
				dirs[i] = (String)obProjects.elementAt(i);
			}
			TeamSupport.importModels(dirs,"Import");
		}
		catch(Exception ex){
			// Exceptions pass to the caller unchanged; an Error is shown in a message box,
			// printed, and ends the process with status 1.
			throw ex;
		}
		catch(Error e){
			val = tmp1.getString("ROSE_STR_STOP") + "*** " + e.getMessage() + " ***";
			new OBMessageBox(owner, val, 0);
			e.printStackTrace();
			System.exit(1);
		}

    // Records the importer's log file so displayFile can open it.
    noteFile = ImporterResults.getInstance().returnLogfileName();

	}	
		

	// maps all classes, retrying those whose types are not mapped yet
	private void processElements() throws Exception{

		// A first pass maps every class; classes whose types cannot be resolved yet are kept for
		// retry rounds.
		Enumeration classes = allClasses.elements();
		Vector classList = new Vector();
		while (classes.hasMoreElements()){

			MappingId classId = (MappingId) classes.nextElement();
			if (!mapClass(classId))
				classList.addElement(classId);
		}

		// Each round retries the remaining classes. With typedef A of B and typedef B of C, where
		// C comes later, the first pass maps only C, the first round maps B and then A, and the
		// list empties.
		while (classList.size() > 0){

			boolean errorFound = true;
			for (int idx = 0; idx < classList.size(); idx++){

				MappingId classId = (MappingId) classList.elementAt(idx);
				if (mapClass(classId)){

					errorFound = false;
					classList.removeElement(classId);
					// Removing at idx shifts the next class into idx, so stepping back avoids
					// skipping it.
					idx--;
				}
			}

			// exit if we are encountering errors
			if (errorFound){

				MappingId classId = (MappingId) classList.elementAt(0);
				Prompter.handleError(classId.getName(), classId.getName(), "ROSE_STR_ADD_TYPEDEF_ERR");
				return;
			}
		}
	}

	// maps a UML class to its EOM element
	private boolean mapClass(MappingId mapId) throws Exception{

		String name = mapId.getName();
		
		// An invalid name is reported and counted as handled, so it is never retried.
		if (!isAlphaNumeric(name)){
			Prompter.handleError(name, "name", "STR_DO_ERR_INVALIDOBJ");
			return true;
		}

		boolean mapped = false;
		// A type value outside the seven constants leaves mapped false, so the class is retried
		// and finally reported by processElements.
		switch(mapId.getIdlType()){
			case INTERFACE   : mapped = this.mapInterface(mapId); break;
			case TYPEDEF     : mapped = this.mapTypedef(mapId); break;
			case ENUMERATION : mapped = this.mapEnumeration(mapId); break;
			case CONST       : mapped = this.mapConst(mapId); break;
			case EXCEPTION   : mapped = this.mapException(mapId); break;
			case STRUCT      : mapped = this.mapStruct(mapId); break;
			case UNION       : mapped = this.mapUnion(mapId); break;
		}

		if (mapped){

			// Copies the containers that mapParents chose during this class's mapping.
			mapId.fileSourceMappedTo   = _elFileSource;
			mapId.moduleSourceMappedTo = _elModuleSource;
			mapId.moduleMappedTo       = _elModule;
			
			// storing uuid and id for GUI
			this.saveForGUI(mapId.mappedTo.getUUID(),mapId.id);
			
			return true;
		}
		else
			return false;
	}

	// map UML interface to idl interface
	private boolean mapInterface(MappingId mapId) throws Exception{		
		
		// checkSuffix only shows a warning; mapping continues whatever it returns.
		this.checkSuffix(mapId.getName());
		
    	 Id parentSource = this.mapParents(mapId);

		String uuid = mapId.getUUID();
		// An EOM element that already has this class's UUID is updated in place; otherwise a new
		// one is created.
		mapId.mappedTo = Id.getId(uuid);

		if(mapId.mappedTo == null){
			
			// produceUUID derives the declarator UUID from the UML element and a tag, so reruns
			// find the same source again.
			String declUUID = EOMElements.produceUUID(mapId.id,"BDF30");
			mapId.id.get("ROSE_UUID_STORE","BDF30");	
			Id source = EOMElements.createIfaceSource(parentSource,declUUID);			

			Id rep = EOMElements.getRepository(mapId);
			Id dir = EOMElements.getDirectory(mapId);
			// With no module, as for a class mapped straight to a file, the repository holds the
			// interface.
			Id container = this._elModule;

			// if there is no module, the repository is the container
			if(container == null){
				container = rep;
			}

			// Plain and queryable homes are both created as homes.
			boolean isHome = mapId.isQueryableHome() || mapId.isHome();
			mapId.mappedTo = EOMElements.createIface(rep,dir,container,source,mapId.getName(),mapId.isQueryable(),mapId.getDoc(),uuid,isHome);
			mapId.isCreated = true;
		}
		else{
			// already mapped: update it
			EOMElements.updateIface(mapId.mappedTo,mapId.getName(),mapId.isQueryable(),mapId.getDoc());
		}

		return true;
	}

	private void createIncludeHelper(MappingId mapId) throws Exception {
		// Reads the static include state left by the latest getType call; it does nothing when
		// that type needed no include or when the class sits in the same file as the type.
		if (this._noInclude){
			return;
		} 
		
		if (mapId != null) {
			Id file = mapId.fileSourceMappedTo;
			if (file != null && !mapId.getFileName().equals(this._fileName)){
				if(this._isUserDefinedType){
					EOMElements.createInclude(mapId, file, this._fileId.getUUID(), this._isUserDefinedType, this._fileId);
				}
				else{
					EOMElements.createInclude(mapId, file, this._fileUUIDREF,  this._isUserDefinedType, null);					
				}
			}			
		}
	
	}
    
	private boolean mapTypedef(MappingId mapId) throws Exception{
		
		String ix = mapId.getType();
		// Returns false when the base type cannot be resolved yet, so processElements retries it
		// later; getType also sets the static include state used below.
		String base = this.getType(ix,mapId);

		if(base==null){
			return false;
		}

		// name not sent back
		String name1 = "";
		
		// create nested declarators (sources) as necessary
		Id parent = this.mapParents(mapId);

		String uuid = mapId.getUUID();
		mapId.mappedTo = Id.getId(uuid);

		if(mapId.mappedTo==null){

			String declUUID = EOMElements.produceUUID(mapId.id,"BDF31");
			Id source = EOMElements.createDeclaratorSource(parent,declUUID);

			Id container = this._elModule;

			// if there is no module, the repository is the container
			if(container == null){
				container = EOMElements.getRepository(mapId);
			}
					
			mapId.mappedTo = EOMElements.createTypedef(container,source,mapId.getName(),base,ix,mapId.getTypeQualifier(),
							mapId.getSequenceSize(),name1,mapId.getSize(),uuid);	
			mapId.isCreated = true;
			
			// The containers are copied onto the MappingId before createIncludeHelper, which reads
			// fileSourceMappedTo.
			mapId.fileSourceMappedTo   = _elFileSource;
			mapId.moduleSourceMappedTo = _elModuleSource;
			mapId.moduleMappedTo       = _elModule;
			this.createIncludeHelper(mapId);
		}
		else{
			// already mapped: update it
			EOMElements.updateTypedef(mapId.mappedTo,mapId.getName(),base,ix,mapId.getTypeQualifier(),mapId.getSequenceSize(),name1,mapId.getSize());
		}
		return true;
	}

	private boolean mapEnumeration(MappingId mapId) throws Exception{

		// Enumerations need no type lookup, so they always map on the first attempt.
		Id parent = this.mapParents(mapId);

		String uuid = mapId.getUUID();
		mapId.mappedTo = Id.getId(uuid);

		if(mapId.mappedTo == null){

			String declUUID = EOMElements.produceUUID(mapId.id,"BDF31");
			Id source = EOMElements.createDeclaratorSource(parent,declUUID);

			Id container = this._elModule;

			// if there is no module, the repository is the container
			if(container == null){
				container = EOMElements.getRepository(mapId);
			}

			mapId.mappedTo = EOMElements.createEnum(container,source,mapId.getName(),uuid);
			mapId.isCreated = true;
		}
		else{
			// already mapped: update it
			EOMElements.updateEnum(mapId.mappedTo,mapId.getName());
		}
		return true;
	}

	private boolean mapConst(MappingId mapId) throws Exception{

		// create the container as the typedef
		String s = mapId.getTypeString();
		String base = this.getType(s,mapId);
		if (base == null)
			return false;
		
		Id parent = this.mapParents(mapId);

		String uuid = mapId.getUUID();
		mapId.mappedTo = Id.getId(uuid);
		
		if(mapId.mappedTo == null){

			String declUUID = EOMElements.produceUUID(mapId.id,"BDF31");
			Id source = EOMElements.createDeclaratorSource(parent,declUUID);

			Id container = this._elModule;

			// if there is no module, the repository is the container
			if(container == null){
				container = EOMElements.getRepository(mapId);
			}

			mapId.mappedTo = EOMElements.createConst(container,source,mapId.getName(),base,s,mapId.getConstValue(),mapId.getSize(),uuid);
			mapId.isCreated = true;

			// create an include
			mapId.fileSourceMappedTo = _elFileSource;
			mapId.moduleSourceMappedTo = _elModuleSource;
			mapId.moduleMappedTo = _elModule;
			this.createIncludeHelper(mapId);
		}
		else{
			// already mapped: update it
			EOMElements.updateConst(mapId.mappedTo,mapId.getName(),base,s,mapId.getConstValue(),mapId.getSize());
		}

		return true;
	}

	private boolean mapException(MappingId mapId) throws Exception{

		// Exceptions need no type lookup and always map on the first attempt.
		Id parent = this.mapParents(mapId);

		String uuid = mapId.getUUID();
		mapId.mappedTo = Id.getId(uuid);

		if(mapId.mappedTo == null){

			String declUUID = EOMElements.produceUUID(mapId.id,"BDF31");
			Id source = EOMElements.createDeclaratorSource(parent,declUUID);

			Id container = this._elModule;

			// if there is no module, the repository is the container
			if(container == null){
				container = EOMElements.getRepository(mapId);
			}
			mapId.mappedTo = EOMElements.createException(container,source,mapId.getName(),uuid);
			mapId.isCreated = true;
		}
		else{
			// already mapped: update it
			EOMElements.updateException(mapId.mappedTo,mapId.getName());
		}
		return true;
	}

	private boolean mapStruct(MappingId mapId) throws Exception{

		// Structs need no type lookup and always map on the first attempt.
		Id parent = this.mapParents(mapId);

		String uuid = mapId.getUUID();
		mapId.mappedTo = Id.getId(uuid);

		if(mapId.mappedTo == null){

			String declUUID = EOMElements.produceUUID(mapId.id,"BDF31");
			Id source = EOMElements.createDeclaratorSource(parent,declUUID);

			Id container = this._elModule;

			// if there is no module, the repository is the container
			if(container == null){
				container = EOMElements.getRepository(mapId);
			}

			mapId.mappedTo = EOMElements.createStruct(container,source,mapId.getName(),uuid);
			mapId.isCreated = true;
		}
		else{
			// already mapped: update it
			EOMElements.updateStruct(mapId.mappedTo,mapId.getName());
		}
		return true;
	}
	
	private boolean mapUnion(MappingId mapId) throws Exception{
		
		// The discriminator type must resolve before the union is created; otherwise the union is
		// retried later.
		String discType = mapId.getTypeString();		
		String base = this.getType(discType,mapId);
		if (base == null){
				return false;
		}

		Id parent = this.mapParents(mapId);

		String uuid = mapId.getUUID();
		mapId.mappedTo = Id.getId(uuid);
		
		if(mapId.mappedTo == null){

			String declUUID = EOMElements.produceUUID(mapId.id,"BDF31");
			Id source = EOMElements.createDeclaratorSource(parent,declUUID);

			Id container = this._elModule;

			// if there is no module, the repository is the container
			if(container == null){
				container = EOMElements.getRepository(mapId);
			}

			mapId.mappedTo = EOMElements.createUnion(container,source,mapId.getName(),base,discType,uuid);
			mapId.isCreated = true;
			
			// create an include
			mapId.fileSourceMappedTo = _elFileSource;
			mapId.moduleSourceMappedTo = _elModuleSource;
			mapId.moduleMappedTo = _elModule;
			this.createIncludeHelper(mapId);
		}	
		else{
			// already mapped: update it
			EOMElements.updateUnion(mapId.mappedTo,mapId.getName(),base,discType);
		}
		return true;
	}
	
	private String getFileName(String moduleName) throws Exception{
		
			// strips off the BOFile
		if(moduleName.endsWith("BOFile")){
			int len = moduleName.length();
			int elen = "BOFile".length();
			if(len >=elen){
				return moduleName.substring(0,len-elen);		
			}	
		}
		return moduleName;
	}

	public static com.ibm.psh.xmi.Id getFileId(MappingId mappingId) throws Exception{
		
		com.ibm.psh.xmi.Id fileId = null;
		
		//	if the component is mapped to file, then it's parent is the file
		if(mappingId.isMappedToFile){
			fileId = mappingId.parentId;
			if(fileId.getType() != Type.PACKAGE){
				fileId = mappingId.id;
			}		
		}
		else{
			fileId = mappingId.grandParentId;	
		}		
		return fileId;
	}
	
	public static com.ibm.psh.xmi.Id getModuleId(MappingId mappingId) throws Exception{
		
		com.ibm.psh.xmi.Id moduleId = null;		
		// File-mapped elements have no module; any other element's module is its parent.
		if(mappingId.isMappedToFile){
			// no module mapping
		}
		else{
			moduleId = mappingId.parentId;
		}
		return moduleId;		
	}
	
	
	private Id mapParents(MappingId mId) throws Exception {
		// Clears the scratch containers so a file-mapped element leaves no module from the
		// previous class.
		_elFileSource   = null;
		_elModuleSource = null;
		_elModule       = null;

		com.ibm.psh.xmi.Id fileId = getFileId(mId);
		MappingId fileMap = new MappingId(fileId);
		String fileUUID = fileMap.getUUID();

		String fileName = this.getFileName(fileMap.getName());

		// store the tmp location
		if (mId.projectName.equals("___root_project___")){
			mId.projectName = this.outDir;
		}
		
		String projectP = mId.projectName;		

		if (isDefault){
			mId.projectName += File.separator + "Import" + File.separator + "udbo." + fileName + ".xml";
		}
		else{
			mId.projectName += File.separator + "udbo." + fileName + ".xml";
		}


		String fileSourceUUID      = EOMElements.produceUUID(fileId,"BDF02");
		String moduleSourceUUID    = "";
		String moduleUUID          = "";


		// The file source is found by its derived UUID, so a document is registered through addEOM
		// and its generated file created only once per UML file.
		_elFileSource = Id.getId(fileSourceUUID);
		if (_elFileSource == null){
				
			 String fileSourceName      = "LOCAL:IVB:MODEL:UDBO:"+fileName+"::"+EOMElements.produceUUID(fileId,"BDF00");
			 String paoSchemaUUID       = EOMElements.produceUUID(fileId,"BDF01");
			 String repositoryUUID      = EOMElements.produceUUID(fileId,"BDF80");
			 String directoryUUID       = EOMElements.produceUUID(fileId,"BDF81");
				
			 this.addEOM(projectP,mId.projectName,fileSourceName,paoSchemaUUID,repositoryUUID,directoryUUID,fileUUID);
			 
			 Vector ix = new Vector();
			 ix.addElement(com.ibm.eom.Type.NT);
			 ix.addElement(com.ibm.eom.Type.AIX);
			 ix.addElement(com.ibm.eom.Type.OS390);
			 ix.addElement(com.ibm.eom.Type.SOLARIS);

			_elFileSource = EOMElements.createGeneratedFile(EOMElements.getRepository(mId),fileName,".idl",fileMap.getDoc(),ix,fileSourceUUID);
			this.saveForGUI(_elFileSource.getUUID(),fileId);
		}

		mId.fileSourceMappedTo = _elFileSource;

		//	if the component is mapped to uml file, then return "file source" as parent of IDL
		if (mId.isMappedToFile){
			return _elFileSource;
		}

		com.ibm.psh.xmi.Id moduleId = getModuleId(mId);
		MappingId moduleMap = new MappingId(moduleId);
		// The module source and module are also keyed by derived UUIDs and are each created at
		// most once per UML module.
		moduleSourceUUID = EOMElements.produceUUID(moduleId,"BDF04");		
		_elModuleSource = Id.getId(moduleSourceUUID);
		
		if(_elModuleSource==null){
			_elModuleSource = EOMElements.createModuleSource(_elFileSource,moduleMap.getDoc(),moduleSourceUUID);
		}
		
		moduleUUID = EOMElements.produceUUID(moduleId,"BDF03");		
		_elModule = Id.getId(moduleUUID);
		if(_elModule==null){
			_elModule = EOMElements.createModule(EOMElements.getRepository(mId),_elModuleSource,moduleMap.getName(),moduleUUID);
			this.saveForGUI(_elModule.getUUID(),moduleId);
		}
		
		mId.moduleSourceMappedTo = _elModuleSource;
		mId.moduleMappedTo = _elModule;

		// save the mapped module source and module
		return _elModuleSource;
	}
			

	public static boolean isAlphaNumeric(String s) throws Exception{
		if(s==null){
			return false;
		}

		// Rules: null or empty fails, the first character must be a letter, and the rest may be
		// letters, digits or '_'; so "a_1" passes while "_a" and "1a" fail.
		if(s.length() <= 0){
			return false;	
		}
			
		// first char must be a letter
		if(false == TString.isAlphabetic(s.substring(0,1))){
			return false;
		}
		
		for(int i = 1; i < s.length(); i++){
			if(	TString.isAlphanumeric(s.substring(i,i+1))==false && s.charAt(i)!='_'){
				return false;
			}
		}
		return true;
	}	
	

	public static Application getApplication(){
		
		if (app == null){
			
			// The ObjectBuilder is built once, with a single empty library name, and the
			// application is taken from it.
			if (objBldr == null){
				
				String[] dylibs = {""};
				objBldr = new ObjectBuilder(dylibs);
			}
			
			app = ObjectBuilder.getOBApplication();
		}
		return app;
	}	

	/**
    * check suffix if they match any of the reserved word for OB
    * print a warning message if the suffix conflicts
    */
    private boolean checkSuffix(String name) {
    	
		// A name shorter than six characters, the length of the shortest suffix, cannot end in
		// one.
		if (name.length() < 6)
			return true;
    	
		for(int i=0; i<this.javaSuffixKeyword.length; i++){
			String temp = TString.stripTrailing(name, javaSuffixKeyword[i]);
			// The strip removed exactly the suffix length only when the name ends in that suffix:
			// "OrderHelper" becomes "Order". The first match shows a warning and returns false.
			if (name.length() == temp.length() + javaSuffixKeyword[i].length()) {
				JFrame owner = new JFrame();
				owner.setSize(100,100);
				owner.setLocation(300,300); 
					
				String message = getApplication().getString("ROSE_STR_INVALID_SUFFIX");
				// Falls back to a built-in English message when the resource is missing, empty or
				// "?".
				if (message == null || message.equals("") || message.equals("?")) 
					message = "Warning: The interface %1 includes a restricted suffix (Holder, Helper or Package), and cannot be used to create a JavaBO.  It is recommended that you rename this interface.";
				message = TString.change(message, "%1", name);
				new OBMessageBox(owner, message, 1);
				return false;				
			}
		}
		return true;
	} 
	
	
	
	//
	// MAPPING METHODS
	//

	// returns MappingId corresponding to classes w/ the specified name (returns null if doesn't exist)
	static MappingId findClass(String type){
	
		// Keeps the last "::" segment, so "Mod::Order" is looked up as "Order"; a class that is
		// known but not yet mapped is treated as absent.
		String work = TString.change(type, "::", " ");
		String name = TString.word(work, TString.numWords(work));
		
		MappingId classId = (MappingId) allClasses.get(name);
		if (classId != null && classId.mappedTo != null)
			return classId;
		else
			return null;	
	}
	
	
	// gets full pathname for type (for a user-defined class already mapped)
	// returns null if not found
	static String getUserDefinedFullName(String type, MappingId classId) throws Exception{
		
		// A mapped user class gives its full name; failing that, a name beginning with
		// "SequenceOf" that is registered in newTypedefs is returned as it is.
		String full = TString.change(type, "::", " ");
		String name = TString.word(full, TString.numWords(full));
		
		MappingId refId = findClass(name);
		if (refId != null)
			return refId.getFullName();

		if (name.startsWith("SequenceOf") && newTypedefs.get(name) != null)
			return name;

		return null;
	}
	
	// gets framework full pathname for type (e.g., if need the framework type for Long) 
	// returns null if not found
	static String getFrameworkFullName(String name) throws Exception{
		
		// Looks up the last word; a non-interface type gives its DM base name, an interface its
		// full name, and an unknown type null.
		String work = TString.word(name, TString.numWords(name));
		IXOBase base = obmodel.findType(work);
	    
	    if(base != null && base instanceof IXOInterface == false)
		   return base.getDMBase().getName();
	    else
		   return base != null ? base.getFullName() : null;
	}
		
	// type here is what's retrived out of model
	// examples are Byte IString,EParticipant, etc.
	// returns null if the type can't be resolved
	static String getType(String type, MappingId classId) throws Exception{	
		// Same resolution as the three-argument form, with no file id.
		return getType(type, classId, null);
	}	
				
	// method that determines type to return
	private static String getType(String type, MappingId classId, Id fileId) throws Exception{
		
		// get the pathname for user-defined types (or types included in the POID)
		String separator = "::";
		boolean isUserDefinedType = true;
		// User-defined types are resolved first, and their file part is later joined with a space
		// instead of "::".
		String fullpath = UMLToEOM.getUserDefinedFullName(type, classId);
		if(fullpath != null){
			// this type represents the name of the include statement (so need to include this at generation time)
			separator = " ";
			isUserDefinedType = true;
		}
		else{
			// get the idl type for primitive types (need to handle straight-away, since complex types will
			// get the IXOType failing if there is an unresolved type, for example, a framework enumeration type)
			isUserDefinedType = false;
			String orig = type;
			         
			// "unsigned short" gives "unsigned short", and "unsigned int", "unsigned integer" or
			// "unsigned long" give "unsigned long"; any other unsigned form falls through
			// unchanged.
			if(TString.word(orig, 1).equals("unsigned")){
				String test = TString.words(orig, 2); 
				if(test.toLowerCase().equals("short")){
					_noInclude = true;
					return "unsigned short";
				} else if(test.toLowerCase().equals("integer") || test.toLowerCase().equals("long") || test.toLowerCase().equals("int")){
					_noInclude = true;
					return "unsigned long";
				}
			}
			// Primitives return at once with no include; only "IString" is matched
			// case-sensitively, the others in any case, so "LONG" gives "long".
			if(orig.equals("IString")) {
						_noInclude = true;
						return "IString";
			}
			 if(orig.toLowerCase().equals("boolean")) {
			          _noInclude = true;
			          return "boolean";
			 } else if(orig.toLowerCase().equals("double")) {
			 	      _noInclude = true;
			 	      return "double";
			 } else if(orig.toLowerCase().equals("short")) {
			 	      _noInclude = true;
			 	      return "short";
			 } else if(orig.toLowerCase().equals("integer") || orig.toLowerCase().equals("long") || orig.toLowerCase().equals("int")) {
			 	      _noInclude = true;
			 	      return "long";
			 } else if(orig.toLowerCase().equals("object")) {
			 	      _noInclude = true;
			 	      return "Object";
			 } else if(orig.toLowerCase().equals("string")) {
			 	      _noInclude = true;
			 	      return "string";
			 }
			 
			 // The placeholder names "type", "return" and "argtype", and blank strings, become
			 // "any"; "byte" in any case becomes "ByteString".
			 if (orig.equals("type") || orig.equals("return") || orig.equals("argtype") || orig.trim().length() == 0)
			 	orig = "any";
			 else {
			 	      if (orig.toLowerCase().equals("byte"))
			 		      orig = "ByteString";
			 }

           	// check whether the ixo type is a primitive type
			IXOType ixotype = new IXOType();
			ixotype.setOptimalFormEnabled(true);
			ixotype.setKind(orig);
			// A kind that IXOType reports as primitive is returned as given, with no include.
			if (ixotype.isPrimitiveType()){
				_noInclude = true;
				return orig;
			}
				
			// frameworkPath == used for framework primitives
			String frameworkPath = UMLToEOM.getFrameworkFullName(orig);
			// A name unknown to the framework returns null, which the map methods treat as not yet
			// resolvable.
			if (frameworkPath == null){
				_noInclude = true;
				return null;
			}
				
			// force it to be the full framework path
			fullpath = frameworkPath;
			separator = "::";
		}

		String vtest = TString.change(fullpath, "::" , " ");
		String file = "";
			
		// IDL is just built with the interface name (need to get logical name)
		if(TString.numWords(vtest) == 4){
			file = TString.word(vtest, 2) + " " + TString.word(vtest, 3)+ separator +TString.words(vtest,4);
		}
		else{
			// just get the 1st two tokens (since could have nested enum, etc.)
			file = TString.words(vtest, 2);
		}
		
		MappingId mId = UMLToEOM.findClass(type);
		String test = TString.change(fullpath, "::" , " ");
		_isUserDefinedType = isUserDefinedType;
		// Framework includes refer to a file reference built from the first two parts of the
		// resolved path.
		_fileUUIDREF       = "LOCAL:IVB:OBFrame:::" + TString.word(test, 1) + "::" + TString.word(test, 2);
		
		
		if (mId != null){
			_fileId = mId.fileSourceMappedTo;
		}
		else{
			_fileId = null;
		}
		
		_fileName = TString.word(file, 1);

		// When the class already has a file source in a different file, the include is added here:
		// a user type points at the referenced class's file source, and a framework type at
		// _fileUUIDREF.
		if (classId != null){
			Id source = classId.fileSourceMappedTo;
			if (source != null && !classId.getFileName().equals(_fileName)){
				
				if(_isUserDefinedType){
					EOMElements.createInclude(classId, source, _fileId.getUUID(), _isUserDefinedType, _fileId);
				}
				else{
					EOMElements.createInclude(classId, source, _fileUUIDREF,  _isUserDefinedType, null);
				}
			}			
		}
		// Cleared only on this path, so a following createIncludeHelper call adds an include for
		// the type just resolved.
		_noInclude = false;		
		return fullpath;	
	}
	
}
