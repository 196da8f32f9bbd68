/*
 * Builds XML artifacts for each mapped interface class in ModelToOb.allClasses, attaching them
 * beside the class's mapped element. For each interface it creates the Key and Copy elements
 * first, then the BO implementation, which references them, then the DO element nested inside that
 * implementation. When ModelToOb.updateModel is set, it saves the built elements into the model.
 * The per-interface elements and flags are instance fields that are reset for each interface and
 * shared by the create methods.
 */
package com.ibm.psh.rosebridge;

import com.ibm.ivb.ob.constants.RBConstants;
import com.ibm.ivb.ob.util.TString;
import com.ibm.xml.parser.Child;
import com.ibm.xml.parser.Parent;
import com.ibm.xml.parser.TXElement;

import java.util.Enumeration;

/**
 * This class creates OB Artifacts for a given DVE API Model.
 */
public class ObArtifactsMapper implements RBConstants
{
    private static final String copyright = "Licensed Materials-Property of IBM\n" +
                                            "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
                                            "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                            "restricted by GSA ADP Schedule Contract with IBM Corp.";
    private ModelToOb mapper;
    /**
     * elKeyInterface, keyMapped and copyMapped are written by createKey and createCopy and read by
     * createBOImpl, which is why those two must run first.
     */
    private TXElement _elArtifact, elImplementation, elCopyInterface, elKeyInterface;
	private boolean keyMapped=false, copyMapped=false;
    /**
     * Joins names in error paths and in the interface lists, for example
     * IManagedClient::IManageable.
     */
    public static String separator = "::";

    public ObArtifactsMapper(ModelToOb mapper) {
        this.mapper = mapper;
    }
    
    public void map() throws Exception {
        Enumeration allClassesEnum = ModelToOb.allClasses.elements();
        while(allClassesEnum.hasMoreElements()) {
            MappingId  mId = (MappingId) allClassesEnum.nextElement();
            if(mId.mappedTo != null)
            	mapClass(mId);
     	}
    }

    /**
     * Only classes whose IDL type is INTERFACE produce artifacts; other types are passed over.
     */
    private void mapClass(MappingId mId) throws Exception {
        int idlType = mId.getIdlType();
        if(idlType == ModelToOb.INTERFACE)
            mapInterface(mId);
    }

    private void mapInterface(MappingId mId) throws Exception {
        // Every artifact for this interface is appended to the parent of the mapped element.
        _elArtifact = (TXElement) ((Child) mId.mappedTo).getParentNode();
		keyMapped = false; copyMapped = false; // Reset - if there is no key and copy for this interface
		elImplementation = null; elKeyInterface = null; elCopyInterface = null;
		// Key and Copy are built before the BO because createBOImpl passes elKeyInterface on and
		// adds Key and Copy references based on the flags.
		if(mId.hasKey()) 
        	createKey(mId);
		if(mId.hasCopy())
        	createCopy(mId);
        if (mId.hasBOImpl()) {
        	createBOImpl(mId);
        	// createDO uses the BO implementation built by createBOImpl, so it runs after
        	// createBOImpl. If none was built, the DO interface is not attached.
        	createDO(mId);
		}
		// Only elements that were actually built are saved; a step that returned early leaves its
		// element null. The progress lines print either way.
		if(ModelToOb.updateModel) { // Add to model
			System.out.println("    ...saving BO into DVE model");
			if(elImplementation != null) DveElements.createOBDataObject(mId.id, elImplementation, true);
			System.out.println("    ...saving Key into DVE model");
			if(elKeyInterface   != null) DveElements.createOBDataObject(mId.id, elKeyInterface,   true);
			System.out.println("    ...saving Copy into DVE model");
			if(elCopyInterface  != null) DveElements.createOBDataObject(mId.id, elCopyInterface,  true);
		}
    }

    /**
     * Any language other than exactly "java" yields "Cpp". A Java class with an IString attribute
     * or method name reports an error and yields null. The attribute check runs first, so at most
     * one error is reported.
     */
    private static String getLanguage(MappingId mId, String infName) throws Exception {
        String str = "";
        String xl = "Java";
        String xl2 = "Cpp";

    	if(!mId.getLanguage().equals("java"))
        	return xl2;

        if(mId.attrIStringName != null) {
			// The resource template's %1, %2 and %3 become the BO interface name, "Java" and the
			// offending attribute name.
			String strProlog = ModelToOb.getApplication().getString("ROSE_STR_ISTRING_BO_ATTR_ERR");
			str  = TString.change(strProlog, "%1", infName);
			str  = TString.change(str      , "%2", "Java");
			str  = TString.change(str      , "%3", mId.attrIStringName);
			Prompter.handleError(XmlElements.getInterfaceName(mId.mappedTo), "", str, false);
			return null;
        }
        if(mId.methodIStringName != null) {
			String strProlog = ModelToOb.getApplication().getString("ROSE_STR_ISTRING_BO_METHOD_ERR");
			str  = TString.change(strProlog, "%1", infName);
			str  = TString.change(str      , "%2", "Java");
			str  = TString.change(str      , "%3", mId.methodIStringName);
			Prompter.handleError(XmlElements.getInterfaceName(mId.mappedTo), "", str, false);
			return null;
        }
        return xl;
    }

    public void createBOImpl(MappingId mId) throws Exception {
		String suffix = "BO";
        // Names take the "BO" suffix, for example interface Account gives AccountBO. modName stays
        // empty when the class is mapped to a file.
        String fileName = XmlElements.getFileName(mId.mappedTo, mId.isMappedToFile) + suffix;
        String infName = XmlElements.getInterfaceName(mId.mappedTo) + suffix;
        String modName = (mId.isMappedToFile) ? "" : (XmlElements.getModuleName(mId.mappedTo, mId.isMappedToFile) + suffix);
        String xl = getLanguage(mId, infName); // Languages include Java and C++. Returns null when a Java BO uses IString attributes or methods.
        if(xl == null) return;
        // Any early return leaves elImplementation null, so createDO attaches nothing and no BO is
        // saved.
        if(!mapper.isAlphaNumeric(fileName)) // Validate fileName
           { Prompter.handleError(XmlElements.getInterfaceName(mId.mappedTo) + separator + fileName, "name", "STR_DO_ERR_INVALIDOBJ"); return ; }

        if(!mapper.isAlphaNumeric(infName)) // Validate infName
           { Prompter.handleError(XmlElements.getInterfaceName(mId.mappedTo) + separator + infName , "name", "STR_DO_ERR_INVALIDOBJ"); return ; }
		
        // These flag strings are passed through to createImplementation as they are. Queryable
        // home is tested before plain home, so a class that is both gets the queryable interface
        // list. Only the keyed case can clear isMixed, and only when the class has superclasses.
        String isKey   = "3";
        String isMixed = "1";
		String strInterfaces;
		if(mId.isQueryableHome()) {  // Server object, query home, with no keys
	        isKey   = "5";
			// The list holds the base interface name, then the qualified specialised interface,
			// separated by a space.
			strInterfaces = "IManagedAdvancedServer IManagedAdvancedServer" + separator + "ISpecializedQueryableIterableHome";
		}
		else
		if(mId.isHome()) {  // Server object, has home
	        isKey   = "5";
			strInterfaces = "IManagedAdvancedServer IManagedAdvancedServer" + separator + "ISpecializedHome";
		}
		else {                     // Server object, has a key
	        if(mId.getSuperClasses(false).size() > 0) isMixed = "0";
			strInterfaces = "IManagedClient IManagedClient" + separator + "IManageable";
		}
		elImplementation = XmlElements.createImplementation(fileName, modName, infName, strInterfaces, elKeyInterface, xl, isKey, isMixed, mId);
        _elArtifact.appendChild(elImplementation);
		// keyMapped is true only when createKey built a non-null element for this interface.
		if(keyMapped) {
			String infName2 = XmlElements.getInterfaceName(mId.mappedTo) + "Key";
			((Parent) elImplementation).appendChild(XmlElements.createElement("Key", infName2));
		}
		if(copyMapped) {
			String infName2 = XmlElements.getInterfaceName(mId.mappedTo) + "Copy";
			((Parent) elImplementation).appendChild(XmlElements.createElement("Copy", infName2));
		}
    }
    
    public void createDO(MappingId mId) throws Exception {
		// Home classes get no DO. Otherwise the DO interface is nested inside the BO
		// implementation, not appended to the artifact root.
		if(mId.isHome() || mId.isQueryableHome()) return;
		String suffix = "DO";
        String fileName = XmlElements.getFileName(mId.mappedTo, mId.isMappedToFile) + suffix;
        String infName = XmlElements.getInterfaceName(mId.mappedTo) + suffix;
        String modName  = (mId.isMappedToFile) ? "" : (XmlElements.getModuleName(mId.mappedTo, mId.isMappedToFile) + suffix);
        if(!mapper.isAlphaNumeric(fileName)) // Validate fileName
           { Prompter.handleError(XmlElements.getInterfaceName(mId.mappedTo) + separator + fileName, "name", "STR_DO_ERR_INVALIDOBJ"); return ; }

        if(!mapper.isAlphaNumeric(infName)) // Validate infName
           { Prompter.handleError(XmlElements.getInterfaceName(mId.mappedTo) + separator + infName , "name", "STR_DO_ERR_INVALIDOBJ"); return ; }
		
		TXElement elDOInterface = XmlElements.createDOInterface(fileName, modName, infName, mId);
        Parent parent = (Parent) elImplementation;
		// elImplementation is null when createBOImpl skipped or failed for this interface.
		if(parent != null) parent.appendChild(elDOInterface);
    }

    public void createKey(MappingId mId) throws Exception {
		// Homes get no key. elKeyInterface may still come back null from createKeyArtifact, and in
		// that case keyMapped stays false.
		if(mId.isHome() || mId.isQueryableHome()) return;
		String suffix = "Key";
        String fileName = XmlElements.getFileName(mId.mappedTo, mId.isMappedToFile) + suffix;
        String infName = XmlElements.getInterfaceName(mId.mappedTo) + suffix;
        String modName  = (mId.isMappedToFile) ? "" : (XmlElements.getModuleName(mId.mappedTo, mId.isMappedToFile) + suffix);
        if(!mapper.isAlphaNumeric(fileName)) // Validate fileName
           { Prompter.handleError(XmlElements.getInterfaceName(mId.mappedTo) + separator + fileName, "name", "STR_DO_ERR_INVALIDOBJ"); return ; }

        if(!mapper.isAlphaNumeric(infName)) // Validate infName
           { Prompter.handleError(XmlElements.getInterfaceName(mId.mappedTo) + separator + infName , "name", "STR_DO_ERR_INVALIDOBJ"); return ; }
		String strInterfaces = "IManagedLocal IManagedLocal" + separator + "IPrimaryKey";
        // Unlike the BO, key artifacts are produced for Java without the IString checks.
        String xl = (mId.getLanguage().equals("java")) ?  "Java" : "Cpp";
		elKeyInterface = XmlElements.createKeyArtifact(fileName, modName, infName, strInterfaces, xl, mId);
		if(elKeyInterface != null) { _elArtifact.appendChild(elKeyInterface); keyMapped = true; }
    }

    public void createCopy(MappingId mId) throws Exception {
		if(mId.isHome() || mId.isQueryableHome()) return;
		String suffix = "Copy";
        String fileName = XmlElements.getFileName(mId.mappedTo, mId.isMappedToFile) + suffix;
        String infName = XmlElements.getInterfaceName(mId.mappedTo) + suffix;
        String modName  = (mId.isMappedToFile) ? "" : (XmlElements.getModuleName(mId.mappedTo, mId.isMappedToFile) + suffix);
        if(!mapper.isAlphaNumeric(fileName)) // Validate fileName
           { Prompter.handleError(XmlElements.getInterfaceName(mId.mappedTo) + separator + fileName, "name", "STR_DO_ERR_INVALIDOBJ"); return ; }

        if(!mapper.isAlphaNumeric(infName)) // Validate infName
           { Prompter.handleError(XmlElements.getInterfaceName(mId.mappedTo) + separator + infName , "name", "STR_DO_ERR_INVALIDOBJ"); return ; }
		String strInterfaces = "IManagedLocal IManagedLocal" + separator + "INonManageable";
        String xl = (mId.getLanguage().equals("java")) ?  "Java" : "Cpp";
		elCopyInterface = XmlElements.createCopyArtifact(fileName, modName, infName, strInterfaces, xl, mId);
        // Here copyMapped is set whenever validation passed, so createBOImpl will always add a
        // Copy reference after that.
        _elArtifact.appendChild(elCopyInterface); copyMapped = true;
    }
}
