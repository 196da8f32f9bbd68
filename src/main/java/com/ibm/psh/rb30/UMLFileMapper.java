/*
 * Walks a UML model as a visitor and hands packages and classes to a UMLToEOM mapper. preAccept
 * maps an element and only then pushes it on the parents stack, and postAccept pops it, so while
 * an element is mapped the top of the stack is its enclosing element. Only elements directly under
 * a model or package are handled. An empty package becomes an EOM file entry with a generated IDL
 * file, a module source and a module. A class, interface or enumeration is recorded in the mapper
 * together with its ancestors. The project directory comes from the nearest enclosing loaded Rose
 * unit.
 */
package com.ibm.psh.rb30;

import com.ibm.ivb.jface.Application;
import com.ibm.psh.roseparser.Util;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Type;

import java.io.File;
import java.util.Vector;

public class UMLFileMapper extends ModelVisitor {
	
	private static final String copyright =
	"Licensed Materials-Property of Examplesoft\n" + 
	"(C) Copyright Examplesoft 1999-All Rights Reserved.\n" + 
	"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with Examplesoft."; 
	
	/**
	 * Stack of ancestors of the element being visited: the last entry is the nearest enclosing
	 * element, and index 1 is the element just below the outermost one.
	 */
	private Vector parents = new Vector();
	private UMLToEOM mapper;
	/**
	 * Set at the start of every mapElement call and read by mapClass and mapEmptyPackage, so it
	 * belongs to the element currently being mapped.
	 */
	private String projectName;

	public UMLFileMapper (UMLToEOM mapper) {
		this.mapper = mapper;
	}
	
	public void preAccept(Object o) throws Exception {
		Id id = (Id)o;
		if (!isCheckedForMapping(id)) return;
		// Mapping runs before the push so that getParent returns the enclosing element rather than
		// id itself.
		mapElement(id);
		parents.addElement(id);
	}
	
	public void postAccept(Object o) throws Exception {
    	Id id = (Id)o;
		if (!isCheckedForMapping(id)) return;
    	// Undoes the push from preAccept so the stack matches the nesting again.
    	parents.removeElement(id); 
	}
	
	/**
	 * Maps packages and classes that sit directly below a model or package.
	 */	
    private void mapElement(Id id) throws Exception {
		
		projectName = getProjectName();
		// A package that has content produces nothing here; only empty packages and class-like
		// types directly under a model or package are handled.
		Id parent = getParent();
		if (parent != null &&
			 (parent.getType() == Type.MODEL ||
			  parent.getType() == Type.PACKAGE)) {
             Type type = id.getType();
			 if (type == Type.PACKAGE|| isClass(type)) {
				 if (type == Type.PACKAGE) {
					if (isEmpty(id)) {
						mapEmptyPackage(id);
						return;
					}
				 }
				 if (isClass(type))
					mapClass(id);
			 }
		}  
    }
 	
    private boolean isClass(Type type) throws Exception {
		if (type != Type.CLASS && type != Type.INTERFACE && type != Type.ENUMERATION)
			return false;
    	return true;
	}
    
	/**
	 * Registers an EOM file for a package without content and creates its module.
	 */	
	private void mapEmptyPackage (Id id) throws Exception {
		MappingId packageId = new MappingId(id);
		packageId.projectName = projectName;	
		String label = packageId.getName();
		String description = packageId.getDoc();
		String quid = packageId.getUUID();
		
		Vector targetPlatforms = new Vector();
		targetPlatforms.addElement(com.ibm.eom.Type.NT);
		targetPlatforms.addElement(com.ibm.eom.Type.AIX);
		targetPlatforms.addElement(com.ibm.eom.Type.OS390);
		targetPlatforms.addElement(com.ibm.eom.Type.SOLARIS);
		
		String umlMappingUUID = packageId.getUUID();
		// Each EOM element gets its own UUID, derived from the package id with a distinct suffix
		// string.
		String fileUUID = EOMElements.produceUUID(id, "BDF02");
		String umlMappingModuleUUID = EOMElements.produceUUID(id, "BDF03");
		String umlMappingModuleSourceUUID = EOMElements.produceUUID(id, "BDF04");
		
		// The root-project sentinel returned by getProjectName is replaced with the mapper's
		// output directory.
		if (packageId.projectName.equals("___root_project___"))
			packageId.projectName = mapper.outDir;
		// This local shadows the field and keeps the bare directory before the file name is
		// appended below. For example, with outDir "out", label "Bank" and isDefault set, the file
		// path becomes "out/Import/udbo.Bank.xml" on a slash-separated system.
		String projectName = packageId.projectName;
		if (mapper.isDefault)
			packageId.projectName += (File.separator + "Import" + File.separator + "udbo." + label + ".xml");
		else
			packageId.projectName += (File.separator + "udbo." + label + ".xml");
		String fileName = ("LOCAL:IVB:MODEL:UDBO:" + label + "::" + 
				EOMElements.produceUUID(id, "BDF00"));
		String eomMetaDataUUID = EOMElements.produceUUID(id, "BDF01");
		String assocUUID = EOMElements.produceUUID(id, "BDF80");
		String assocMetaUUID = EOMElements.produceUUID(id, "BDF81");
		mapper.addEOM(projectName,
						packageId.projectName,
						fileName,
						eomMetaDataUUID,
						assocUUID,
						assocMetaUUID,
						umlMappingUUID);
		com.ibm.eom.Id eomModuleSource;
		// The generated .idl file is created first because the module source is attached to it,
		// and the module then wraps that module source.
		com.ibm.eom.Id eomGenFile = EOMElements.createGeneratedFile(
										EOMElements.getRepository(packageId),
										label,
										".idl",
										"",
										targetPlatforms,
										fileUUID);
		
		eomModuleSource = EOMElements.createModuleSource(
											eomGenFile,
											description,
											umlMappingModuleSourceUUID);
		EOMElements.createModule(
						EOMElements.getRepository(packageId),
						eomModuleSource,
						label,
						umlMappingModuleUUID);
						
	}  
		
	/**
	 * Records the class with its parents and decides whether it is mapped to its own file.
	 */	
	private void mapClass (Id cl) throws Exception {
		MappingId id = new MappingId(cl);
		// The class is registered in the mapper twice: once under its name and once under its
		// model id.
		mapper.allClasses.put(id.getName(), id);
		mapper.idHashedAllClasses.put(cl, id);		
		id.projectName = projectName;
		id.parentId = getParent();
		id.grandParentId = getGrandParent();
		// rootParentId is the element just below the outermost ancestor; when there is only one
		// ancestor, the class stands as its own root.
		if (parents.size() > 1)
			id.rootParentId = (Id)parents.elementAt(1);
		else
			id.rootParentId = cl;
		
		// A class gets its own file when its parent is that root element, or is the only ancestor,
		// or is a loaded Rose unit. With the stack [model, A], a class in A is mapped to a file;
		// with [model, A, B] it is not, unless B is a loaded unit.
		if (isRootNode(getParent()) || isCatRootNode(cl)) {
			id.isMappedToFile = true;
		} else {
			id.isMappedToFile = false;
		}		
	}  
	
	private boolean isBottomLevel(Id p) throws Exception {
		if (getParent().get(Type.PACKAGE, false) != null)
			return false;
		return true;
	}
	
	private Id getParent() throws Exception {
		if (parents.size() > 0)
			return (Id)parents.elementAt(parents.size() - 1);
		else
			return null;
	}

	private Id getGrandParent() throws Exception {
		if (parents.size() > 1)
			return (Id)parents.elementAt(parents.size() - 2);
		else
			return null;
	}
	
	/**
	 * A package is empty when it holds no packages, classes, interfaces or enumerations.
	 */
	private boolean isEmpty(Id p) throws Exception {
		if (p.get(Type.PACKAGE, false) != null) 
			return false;
		if (p.get(Type.CLASS, false) != null)
			return false;
		if (p.get(Type.INTERFACE, false) != null)
			return false;
		if (p.get(Type.ENUMERATION, false) != null)
			return false;
		return true;
	}
	
	private boolean isRootNode(Id id) throws Exception {
		if (parents.size() > 1) {
			Id root =(Id)parents.elementAt(1);
			return id.equals(root);
		} else if (parents.size() == 1) {
			return true;
		} else 
			return false;
	}
	
	private boolean isCatRootNode(Id id) throws Exception {
		Id parent = getParent();
		// Tests the current parent; the argument is not consulted.
		if (isCat(getParent()))
			return true;
		else
			return false;
	}
	
	private boolean isCheckedForMapping(Id id) throws Exception {
		if (isCat(id)) { 
			return true;
		}
		return true;
	}

	/**
	 * Checks whether the element is a loaded Rose unit.
	 *
	 * @param	id of the element which is to be checked
	 */
	public static boolean isCat(Id id) throws Exception{
		if (id == null)
			return false;
		String isUnit = id.get("Rose", "is_unit");
		String isLoaded = id.get("Rose", "is_loaded");
		String isFileUnit = id.get("Rose", "file_name");
		// Both flags must be present and exactly "TRUE"; any other value, including lowercase,
		// means the element is not a loaded unit.
		if (isUnit != null  && isLoaded != null) {
			if (isUnit.equals("TRUE") && isLoaded.equals("TRUE"))
				return true;
			return false;
		} else  {
			return false;
		}
	}

	public static String getProjectName(Id id) throws Exception {
		// Anything that is not a loaded unit, including null, yields the root-project sentinel
		// that mapEmptyPackage swaps for the output directory.
		if (id != null && isCat(id)) { 
			String projectName = id.get("IDL", "OBProjectDirectory");
			if (projectName != null)
				return Util.resolveFileName(projectName);
			else	{
				// A loaded unit without an OBProjectDirectory property stops mapping with a
				// localized message from the Bridge resource.
				Application app = Application.getApplication(RoseBridge.BRIDGE_APPKEY);
				app.setResourceFileName("Bridge");
				String err = app.getString("NO_PROJECT_NAME");
				throw new Exception(err);
			}
		} else 
			return "___root_project___";
	}
	
	/**
	 * Uses the project of the nearest enclosing unit.
	 */
	private String getProjectName() throws Exception {
		Id id = null;
		// Scans from the nearest ancestor outward and stops at the first loaded unit. If none
		// matches, id ends as the outermost ancestor, or stays null when the stack is empty, and
		// either case gives the sentinel.
		for (int i = parents.size() - 1; i >= 0; i--) {
			id = (Id)parents.elementAt(i);
			if (isCat(id)) 
				break;
		}
    	return getProjectName(id);
	}	

}
