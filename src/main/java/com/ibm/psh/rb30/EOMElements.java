/*
 * Builds and updates elements of an EOM model from mapped UML classes. It creates generated files,
 * module and interface sources, interfaces and their implementations, attributes, operations,
 * parameters and associations, and usually links them in both directions. Stable identifiers come
 * from produceUUID, which stores a generated UUID on an xmi Id under a fixed key, so later runs
 * can find and reuse the same elements through Id.getId instead of duplicating them. A framework
 * element missing from the model is replaced by a placeholder whose identifier carries a framework
 * prefix and whose xmiFile property names OBFW_File. createBO reads the key and copy
 * implementations that createKey and createCopy link to the business object, and createRefColImpl
 * needs the end access that createObjectRelationship stores on the role.
 */
package com.ibm.psh.rb30;

import com.ibm.eom.Id;
import com.ibm.eom.Link;
import com.ibm.eom.Property;
import com.ibm.eom.Type;
import com.ibm.ivb.ob.constants.RBConstants;
import com.ibm.ivb.ob.model.IXOBase;
import com.ibm.ivb.ob.model.IXOEnum;
import com.ibm.ivb.ob.model.IXOException;
import com.ibm.ivb.ob.model.IXOStruct;
import com.ibm.ivb.ob.model.IXOTypedef;
import com.ibm.ivb.ob.model.IXOUnion;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Helpers that create and update EOM (Element Object Model) elements
 * during the mapping process.
 */
public class EOMElements implements RBConstants
{
    private static final String copyright = "Licensed Materials-Property of IBM\n" +
	    "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
	    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	    "restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Written into the xmiFile property of each placeholder that stands in for a framework
     * element: files in createInclude, operations, framework parents, types, exceptions and
     * association end types.
     */
    private static String OBFW_File = "/OBFW.xml";
    /** By convention, all element (IDs) owned by Framework are prefixed with <i>LOCAL:IVB</i> */
    private static String LOCAL_IVB_IMPL = "LOCAL:IVB:IMPL:", LOCAL_IVB_AGGR = "LOCAL:IVB:AGGR:";

    /**
     * Finds the project's document in UMLToEOM.docTable and returns the first element reached
     * through EOMCONTEN_REPOSITORY. An unknown project gives a null document, which getId turns
     * into a null result. Most elements created in this class are added under this repository.
     */
    public static Id getRepository(String projectName) throws Exception	{
	Id doc = (Id) UMLToEOM.docTable.get(projectName);
	return getId(doc, Link.EOMCONTEN_REPOSITORY);
    }
    
    /**
     * Same lookup, keyed by the mapping's project name. The create methods call it again at each
     * use instead of keeping the result.
     */
    public static Id getRepository(MappingId mapping) throws Exception	{
	Id doc = (Id) UMLToEOM.docTable.get(mapping.projectName);
	return getId(doc, Link.EOMCONTEN_REPOSITORY);
    }

    /**
     * Returns the project's directory element. createArtifactIface registers new interfaces there
     * through the ALL_* links. Gives null when the project has no document.
     */
    public static Id getDirectory(MappingId mapping) throws Exception	{
	Id doc = (Id) UMLToEOM.docTable.get(mapping.projectName);
	return getId(doc, Link.EOMC_DIRECTORY);
    }

    /**
     * Asks the session for the ALL_PLATFORMS element. Every source created here links to it
     * through SOUR_PLATFORM, and generated files link to it when no platform list is given.
     */
    public static Id getAllPlatforms() throws Exception	{
	return UMLToEOM.sessionId.add(Type.ALL_PLATFORMS, null, false);
    }

    /**
     * Tells a missing element apart from a missing label. A null element gives null, while an
     * existing element with no Label gives the empty string, so createInheritance can still print
     * a name in its error report.
     */
    public static String getElementName (Id eomElement) throws Exception {
	if ( eomElement == null ) {
	    return null;
	} else {
	    String result = eomElement.getLabel(); // gets value of Label property
	    if ( result == null )
		return "";
	    else 
		return result;
	}
    }

    /**
     * create generated file.
     * @param parent the parent node
     * @param name name of the file.
     * @param extension file type (IDL, Ih, Cpp, Java).
     * @param comment comment for this file.
     */
    public static Id createGeneratedFile(Id parent, String name, String extension, String comment, Vector platforms, String uuid) throws Exception	{
	// The file goes under the given parent (the repository in every caller here). Its label is
	// name plus extension, so "OrderBO" and ".idl" give "OrderBO.idl".
	Id file = parent.add(Type.GENERATED_FILE, null, false);
	file.setLabel(name + extension);
	// FILE_TYPE is set only for the four listed extensions. The comparison is case-sensitive, so
	// ".IDL" or any other extension leaves the property unset.
	if (extension.equals(".idl")) {
	    file.set(Property.FILE_TYPE, "IDL");
	} else if (extension.equals(".ih")) {
	    file.set(Property.FILE_TYPE, "Ih");
	} else if (extension.equals(".java")) {
	    file.set(Property.FILE_TYPE, "Java");
	} else if (extension.equals(".cpp")) {
	    file.set(Property.FILE_TYPE, "Cpp");
	}
	file.set(Property.GENERATED_COMMENTS, comment);

	file.setUUID(uuid);
	// A null list links the file to the all-platforms element. A non-null but empty list links it
	// to no platform, because the loop runs zero times. Each entry must be a Type, which is added
	// to the session before it is linked.
	if (platforms != null)
	    for (int i = 0; i < platforms.size(); i++)
		{
		    Id platform = UMLToEOM.sessionId.add((Type)platforms.elementAt(i), null, false);
		    file.add(Link.GENE_PLATFORM, platform);
		}
	else
	    file.add(Link.GENE_PLATFORM, getAllPlatforms());
	return file;
    }

    /**
     * add FileReference element to IXMIID "owner"
     * if isExternal is false, the proxy ID for fileIdStr is looked up (or created) and added via FR_FILE
     * otherwise, localId (which must be rim element ID) will be added via FR_FILE
     */
    public static void createInclude(MappingId mappingId, Id owner, String fileIdStr, boolean isExternal, Id localId) throws Exception {
	// Makes the call idempotent for one fileIdStr. The loops walk every FILE_REFERENCE already
	// under owner and return early if any of its FR_FILE targets has that UUID, so repeated
	// mapping runs do not stack duplicate includes.
	Vector refFile, refs = owner.get(Type.FILE_REFERENCE, false);
	Id crossref, refId;
	for (int i = 0; refs != null && i < refs.size(); i++){
	    refId = (Id) refs.elementAt(i);
	    refFile = refId.get(Link.FR_FILE, false);
	    if (refFile != null) {
		for (int j = 0; refFile != null && j < refFile.size(); j++){
		    crossref = (Id)refFile.elementAt(j);
		    if (crossref.getUUID().equals(fileIdStr)) return;
		}
	    }
    	}
    		
	refId = owner.add(Type.FILE_REFERENCE, null, false);
	// The reference UUID is derived from the mapping id and fileIdStr, so the same owner and file
	// get the same reference identifier on every run.
	refId.setUUID(produceUUID(mappingId.id, fileIdStr + "BDF88"));
	// For internal includes, the localId argument is discarded. When no element with UUID
	// fileIdStr exists yet, a FILE placeholder is created with that UUID. For external includes,
	// the caller's localId is linked unchanged.
	if (!isExternal) {
	    localId = Id.getId(fileIdStr);
	    if (localId == null){
		localId = UMLToEOM.eom.create(Type.FILE);
		localId.setUUID(fileIdStr);
		localId.set("", "xmiFile", OBFW_File);
	    }
	}
        refId.add(Link.FR_FILE, localId);
    }

    /**
     * The module source lives inside a generated IDL file. createModule then ties it to the module
     * element it describes.
     */
    public static Id createModuleSource(Id parent, String comment, String uuid) throws Exception {
	Id source = parent.add(Type.MODULE_SOURCE, null, false);
	source.set(Property.MODULESOU_COMMENTS, comment);
	source.add(Link.SOUR_PLATFORM, getAllPlatforms());
	source.setUUID(uuid);
	return source;
    }

    /**
     * The module is created under parent (the repository in createBO, createKey and createCopy),
     * while its source sits in the IDL file. The two links below join them in both directions.
     */
    public static Id createModule(Id parent, Id source, String name, String uuid) throws Exception {
	Id mod = parent.add(Type.MODULE, null, false);
	mod.setLabel(name);
	mod.setUUID(uuid);
	source.add(Link.MODULE, mod);
	mod.add(Link.MO_SOURCE_CODE, source);
	return mod;
    }

    /**
     * The interface source hangs off a module source or directly off an IDL file.
     * createArtifactIface then attaches the interface it carries through IS_INTERFACE.
     */
    public static Id createIfaceSource(Id parent, String uuid) throws Exception {
	Id source = parent.add(Type.INTERFACE_SOURCE, null, false);
	source.add(Link.SOUR_PLATFORM, getAllPlatforms());
	source.setUUID(uuid);
	return source;
    }

    /**
     * The interface is created under source as a HOME_INTERFACE when isHome is set, and as a
     * BOINTERFACE otherwise. A separate BO is created under parent with UUID LOCAL_IVB_AGGR plus
     * uuid, so uuid "X" gives "LOCAL:IVB:AGGR:X". The interface is then linked both ways to
     * sourceCode and to the BO, and is registered in all through ALL_BOINTERFACES.
     */
    public static Id createIface(Id parent, Id all, Id source, Id sourceCode, String label, String queryable, String scopeComments, String uuid, boolean isHome) throws Exception {
	Id iface;
	if (!isHome)
	    iface = source.add(Type.BOINTERFACE, null, false);
	else
	    iface = source.add(Type.HOME_INTERFACE, null, false);
	iface.setLabel(label);
	iface.set(Property.SCOPE_COMMENTS, scopeComments);
	iface.set(Property.BO_IS_QUERYABLE, queryable);
	iface.setUUID(uuid);

	Id bo = parent.add(Type.BO, null, false);
	bo.setUUID(LOCAL_IVB_AGGR + uuid);

	sourceCode.add(Link.IS_INTERFACE, iface);
	iface.add(Link.IN_SOURCE_CODE, sourceCode);

	// createBO, createKey and createCopy later reach this BO by following BO_BO from the mapped
	// interface. This link is what ties their generated elements to the business object.
	iface.add(Link.BO_BO, bo);
	bo.add(Link.CLIENT_INTERFACE, iface);

	all.add(Link.ALL_BOINTERFACES, iface);
	return iface;
    }

    /**
     * Rewrites only the three editable properties of an existing interface. Its BO, its source
     * links and its UUID stay as they were.
     */
    public static void updateIface(Id iface, String label, String queryable, String scopeComments) throws Exception {
	iface.setLabel(label);
	iface.set(Property.SCOPE_COMMENTS, scopeComments);
	iface.set(Property.BO_IS_QUERYABLE, queryable);
    }

    /**
     * Same shape as createIfaceSource, but for declarators. Typedefs, enumerations, constants,
     * exceptions, structs and unions attach to it through DS_DECLARATOR.
     */
    public static Id createDeclaratorSource(Id parent, String uuid) throws Exception {
	Id source = parent.add(Type.DECLARATOR_SOURCE, null, false);
	source.add(Link.SOUR_PLATFORM, getAllPlatforms());
	source.setUUID(uuid);
	return source;
    }

    /**
     * The typedef is added under parent before its type is mapped. If mapMemberType throws on an
     * unknown type, the element already exists but has no source links.
     */
    public static Id createTypedef(Id parent, Id source, String label, String typeName, String fwkName, String type, String seqSize, String arraySize, String elementSize, String uuid) throws Exception {
	Id elementID = parent.add(Type.TYPEDEF, null, false); 	
	elementID.setLabel(label);
	elementID.setUUID(uuid);

	mapMemberType(elementID, typeName, fwkName, type, seqSize, arraySize, elementSize);

	elementID.add(Link.DE_SOURCE_CODE, source);
	source.add(Link.DS_DECLARATOR, elementID);
	return elementID;
    }

    /**
     * Relabels the typedef and maps its type again. mapMemberType reuses an existing collection
     * holder, and addType replaces the previous target, so repeated updates do not pile up type
     * elements.
     */
    public static void updateTypedef(Id elementID, String label, String typeName, String fwkName, String type, String seqSize, String arraySize, String elementSize) throws Exception {
	elementID.setLabel(label);
	mapMemberType(elementID, typeName, fwkName, type, seqSize, arraySize, elementSize);
    }

    /**
     * Enumerations carry no type of their own. Their members are added one at a time through
     * createEnumMember.
     */
    public static Id createEnum(Id parent, Id source, String label, String uuid) throws Exception {
	Id elementID = parent.add(Type.ENUMERATION, null, false);
	elementID.setLabel(label);
	elementID.setUUID(uuid);
	elementID.add(Link.DE_SOURCE_CODE, source);
	source.add(Link.DS_DECLARATOR, elementID);
	return elementID;
    }

    public static void updateEnum(Id elementID, String label) throws Exception {
	elementID.setLabel(label);
    }

    public static Id createConst(Id parent, Id source, String label, String typeName, String fwkName, String initialValue, String elementSize, String uuid) throws Exception {
	Id elementID = parent.add(Type.CONSTANT, null, false);
	elementID.setLabel(label);
	elementID.setUUID(uuid);
	// One initial value string is written to both the Java and the C++ initializer property.
	elementID.set(Property.JAVA_INITIALIZER, initialValue);
	elementID.set(Property.CPP_INITIALIZER, initialValue);
	// elementSize reaches mapType, so a string constant with a non-empty size becomes an Array
	// collection of that length holding a String kind.
	mapType(elementID, typeName, fwkName, elementSize);
	elementID.add(Link.DE_SOURCE_CODE, source);
	source.add(Link.DS_DECLARATOR, elementID);
	return elementID;
    }

    public static void updateConst(Id elementID, String label, String typeName, String fwkName, String initialValue, String elementSize) throws Exception {
	elementID.setLabel(label);
	elementID.set(Property.JAVA_INITIALIZER, initialValue);
	elementID.set(Property.CPP_INITIALIZER, initialValue);
	mapType(elementID, typeName, fwkName, elementSize);
    }

    /**
     * Exceptions and structs get only a label, a UUID and the two-way source link. Their members
     * are created separately, for example through createTypeDeclarator.
     */
    public static Id createException(Id parent, Id source, String label, String uuid) throws Exception {
	Id elementID = parent.add(Type.EXCEPTION, null, false);
	elementID.setLabel(label);
	elementID.setUUID(uuid);
	elementID.add(Link.DE_SOURCE_CODE, source);
	source.add(Link.DS_DECLARATOR, elementID);
	return elementID;
    }

    public static void updateException(Id elementID, String label) throws Exception {
	elementID.setLabel(label);
    }

    public static Id createStruct(Id parent, Id source, String label, String uuid) throws Exception {
	Id elementID = parent.add(Type.STRUCT, null, false);
	elementID.setLabel(label);
	elementID.setUUID(uuid);
	elementID.add(Link.DE_SOURCE_CODE, source);
	source.add(Link.DS_DECLARATOR, elementID);
	return elementID;
    }

    public static void updateStruct(Id elementID, String label) throws Exception {
	elementID.setLabel(label);
    }

    /**
     * The union type is mapped with an empty size, so a string type here is never wrapped in an
     * Array collection.
     */
    public static Id createUnion(Id parent, Id source, String label, String typeName, String fwkName, String uuid) throws Exception {
	Id elementID = parent.add(Type.UNION, null, false);
	elementID.setLabel(label);
	elementID.setUUID(uuid);
	mapType(elementID, typeName, fwkName, "");
	elementID.add(Link.DE_SOURCE_CODE, source);
	source.add(Link.DS_DECLARATOR, elementID);
	return elementID;
    }

    public static void updateUnion(Id elementID, String label, String typeName, String fwkName) throws Exception {
	elementID.setLabel(label);
	mapType(elementID, typeName, fwkName, "");
    }

    /**
     * Enumeration members get a label and a UUID only, with no type and no source link.
     */
    public static Id createEnumMember(Id parent, String label, String uuid) throws Exception {
	Id elementID = parent.add(Type.ENUM_MEMBER, null, false);
	elementID.setLabel(label);
	elementID.setUUID(uuid);
	return elementID;
    }

    /**
     * Member declarators map their own type through mapMemberType. Unlike top-level declarators,
     * they are not linked to a declarator source.
     */
    public static Id createTypeDeclarator(Id parent, String label, String typeName, String fwkName, String type, String seqSize, String arraySize, String elementSize, String uuid) throws Exception {
	Id elementID = parent.add(Type.TYPE_DECLARATOR, null, false);
	elementID.setLabel(label);
	elementID.setUUID(uuid);
	mapMemberType(elementID, typeName, fwkName, type, seqSize, arraySize, elementSize);
	return elementID;
    }

    /**
     * Same as createTypeDeclarator, but the element is a UTYPE_DECLARATOR and also stores its
     * CASE_LABEL.
     */
    public static Id createUnionMember(Id parent, String label, String typeName, String fwkName, String type, String seqSize, String arraySize, String elementSize, String caseLabel, String uuid) throws Exception {
	Id elementID = parent.add(Type.UTYPE_DECLARATOR, null, false);
	elementID.setLabel(label);
	elementID.set(Property.CASE_LABEL, caseLabel);
	elementID.setUUID(uuid);
	mapMemberType(elementID, typeName, fwkName, type, seqSize, arraySize, elementSize);
	return elementID;
    }

    /**
     * Stores one UUID per (id, owner) pair in property UUID_STORE of the xmi Id. The first call
     * for a pair creates and stores a UUID, and later calls return the stored one. Callers build
     * owner from fixed keys, sometimes prefixed with another UUID, so each generated element gets
     * its own slot and keeps the same identifier across runs.
     */
    public static String produceUUID (com.ibm.psh.xmi.Id id, String owner) throws Exception {
	String property = "UUID_STORE";
	String result = id.get(property, owner); 

	if (result==null) {
	    result = UMLToEOM.createUUID();
	    id.set(property, owner, result);
	}
	return result;
    }

    /**
     * Creates, in the repository, the implementation of the BO (or home) implementation interface
     * and fills it with framework operation implementations. Its UUID is LOCAL_IVB_IMPL plus the
     * interface UUID, and each operation implementation UUID comes from produceUUID on the mapping
     * id, so a rerun produces the same identifiers.
     */
    private static Id createBOImplIfaceImpl(MappingId mappingId, Id ifaceImpl, boolean isHome, String FWFullName, Id srcMethodJava, Id srcMethodCpp, String implLang) throws Exception {
	Id impl;
	if (!isHome)
	    impl = getRepository(mappingId).add(Type.BOIMPL_INTERFACE_IMPL, null, false); 
	else
	    impl = getRepository(mappingId).add(Type.HOME_IMPL_INTERFACE_IMPL, null, false); 	
 	if (!isHome) {
	    // Iterators get access pattern UseParent with lazy evaluation off, and other BOs get
	    // Caching with lazy evaluation on. Home implementations get none of these five properties.
	    if (mappingId.isIterator()){
		impl.set(Property.DO_ACCESS_PATTERN, "UseParent");
		impl.set(Property.IS_LAZY_EVALUATION, "false");
	    }else{
		impl.set(Property.DO_ACCESS_PATTERN, "Caching");
		impl.set(Property.IS_LAZY_EVALUATION, "true");
	    }
	    impl.set(Property.BO_HANDLE_TYPE, "Default");
	    impl.set(Property.IS_SESSIONABLE_BO, "false");
	    impl.set(Property.BO_IMPL_LANGUAGE, implLang);
	}
  	String implId = LOCAL_IVB_IMPL + ifaceImpl.getUUID();
	String initForCreation = LOCAL_IVB_IMPL + produceUUID(mappingId.id, "BDF32");
	String initForDestroy =  LOCAL_IVB_IMPL + produceUUID(mappingId.id, "BDF33");
	String initForReactivation = LOCAL_IVB_IMPL + produceUUID(mappingId.id, "BDF34");
	String uninitForPassivation = LOCAL_IVB_IMPL + produceUUID(mappingId.id, "BDF35");
	String syncTo = LOCAL_IVB_IMPL + produceUUID(mappingId.id, "BDF36");
	String syncFrom = LOCAL_IVB_IMPL + produceUUID(mappingId.id, "BDF37");
	String external = LOCAL_IVB_IMPL + produceUUID(mappingId.id, "BDF38");
	String internal = LOCAL_IVB_IMPL + produceUUID(mappingId.id, "BDF39");
	String primaryKey = LOCAL_IVB_IMPL + produceUUID(mappingId.id, "BDF40");
	String initializeState = LOCAL_IVB_IMPL + produceUUID(mappingId.id, "BDF41");

	impl.setUUID(implId);

	// Iterators receive no operation implementations at all. Homes and BOs receive the six
	// managed-object ones, and only BOs also receive the two streaming operations, the primary key
	// operation and initializeState.
	if (!mappingId.isIterator()) {
	    createOperationImpl(mappingId, impl, "LOCAL:IVB:OBFrame:::IManagedServer::IManagedServer::IManagedServer::IManagedObjectWithoutDataObjectinitForCreationFv", srcMethodJava, srcMethodCpp, initForCreation);
	    createOperationImpl(mappingId, impl, "LOCAL:IVB:OBFrame:::IManagedServer::IManagedServer::IManagedServer::IManagedObjectWithCachedDataObjectuninitForDestructionFv", srcMethodJava, srcMethodCpp, initForDestroy);
	    createOperationImpl(mappingId, impl, "LOCAL:IVB:OBFrame:::IManagedServer::IManagedServer::IManagedServer::IManagedObjectWithCachedDataObjectinitForReactivationFv", srcMethodJava, srcMethodCpp, initForReactivation);
	    createOperationImpl(mappingId, impl, "LOCAL:IVB:OBFrame:::IManagedServer::IManagedServer::IManagedServer::IManagedObjectWithCachedDataObjectuninitForPassivationFv", srcMethodJava, srcMethodCpp, uninitForPassivation);
	    createOperationImpl(mappingId, impl, "LOCAL:IVB:OBFrame:::IManagedServer::IManagedServer::IManagedServer::IManagedObjectWithCachedDataObjectsyncToDataObjectFv", srcMethodJava, srcMethodCpp, syncTo);
	    createOperationImpl(mappingId, impl, "LOCAL:IVB:OBFrame:::IManagedServer::IManagedServer::IManagedServer::IManagedObjectWithCachedDataObjectsyncFromDataObjectFv", srcMethodJava, srcMethodCpp, syncFrom);

	    if (!isHome) {
		createOperationImpl(mappingId, impl, "LOCAL:IVB:OBFrame:::CosStream::CosStream::CosStream::Streamableexternalize_to_streamFv", srcMethodJava, srcMethodCpp, external);
		createOperationImpl(mappingId, impl, "LOCAL:IVB:OBFrame:::CosStream::CosStream::CosStream::Streamableinternalize_from_streamFv", srcMethodJava, srcMethodCpp, internal);
		createOperationImpl(mappingId, impl, "LOCAL:IVB:OBFrame:::IManagedClient::IManagedClient::IManagedClient::IManageablegetPrimaryKeyStringFv", srcMethodJava, srcMethodCpp, primaryKey);
		// initializeState has no framework operation to implement. A local OPERATION is therefore
		// added to the interface under a BOSSMETHODTABLE-prefixed UUID, and the Private
		// implementation is linked to it through the iface argument.
		Id iface = ifaceImpl.add(Type.OPERATION, null, false);
		iface.setLabel("initializeState");
		iface.setUUID("LOCAL:IVB:BOSSMETHODTABLE:::initializeState::" + initializeState);
		createOperationImpl(mappingId, impl, null, "Private", srcMethodJava, srcMethodCpp, initializeState, iface);
	    }
	}

	return impl;
    }

    /**
     * All flags are "true" or "false" strings. A null isFWOperation leaves IS_FWOPERATION unset,
     * which is how createMethodImpl and createMethodIface keep user operations apart from the
     * framework ones created by createOperationImpl with "true".
     */
    private static void setOperationProperties(Id op, String visibility, String overridable, String isContant, String isStatic, String isSync, String isFWOperation) throws Exception {
	op.set(Property.OI_VISIBILITY, visibility);
	op.set(Property.OI_IS_OVERRIDEABLE, overridable);
	op.set(Property.IS_CONSTANT_METHOD, isContant);
	op.set(Property.OI_IS_STATIC, isStatic);
	op.set(Property.IS_SYNC, isSync);
	if (isFWOperation != null)
	    op.set(Property.IS_FWOPERATION, isFWOperation); 
    }

    /**
     * Shorthand for a Public framework operation implementation that has no local interface.
     */
    private static Id createOperationImpl(MappingId mappingId, Id ifaceImpl, String implementsId, Id srcMethodJava, Id srcMethodCpp, String uuid) throws Exception {
	return createOperationImpl(mappingId, ifaceImpl, implementsId, "Public", srcMethodJava, srcMethodCpp, uuid, null);
    }

    private static Id createOperationImpl(MappingId mappingId, Id ifaceImpl, String implementsId, String visibility, Id srcMethodJava, Id srcMethodCpp, String uuid, Id iface) throws Exception {
	Id impl = ifaceImpl.add(Type.OPERATION_IMPL, null, false); 
	impl.setUUID(uuid);
	setOperationProperties(impl, visibility, "true", "false", "false", "false", "true");

	// The Java and C++ method sources get UUIDs derived from this implementation's uuid plus two
	// fixed keys. Both use pattern None and are linked both ways to the implementation.
	String sourceJavaId = produceUUID(mappingId.id, uuid + "BDF47");
	String sourceCppId = produceUUID(mappingId.id, uuid + "BDF50");

	Id methodSourceJava = createMethodSource(srcMethodJava, "None", sourceJavaId);
	impl.add(Link.OI_SOURCE_CODE, methodSourceJava);
	methodSourceJava.add(Link.MS_OPERATION_IMPL, impl);
	Id methodSourceCpp = createMethodSource(srcMethodCpp, "None", sourceCppId);
	impl.add(Link.OI_SOURCE_CODE, methodSourceCpp);
	methodSourceCpp.add(Link.MS_OPERATION_IMPL, impl);

	// A framework id takes precedence. The framework operation is looked up by UUID, created as a
	// placeholder when absent, and linked one way only. A local iface is linked both ways. When
	// both are null, the implementation implements nothing.
	if (implementsId != null) {
	    Id parent = Id.getId(implementsId);
	    if (parent == null) {
		parent = UMLToEOM.eom.create(Type.OPERATION);
		parent.setUUID(implementsId);
		parent.set("", "xmiFile", OBFW_File);
	    }
	    impl.add(Link.OI_IMPLEMENTS, parent);
	} else if (iface != null) {
	    impl.add(Link.OI_IMPLEMENTS, iface);
	    iface.add(Link.OP_IMPLEMENTATION, impl);
	}
	return impl;
    }

    /**
     * The BOIMPL UUID is LOCAL_IVB_AGGR plus the implementation interface's UUID. The key and copy
     * implementations are optional, and each is linked both ways only when the caller found one.
     */
    private static Id createBOImpl(MappingId mappingId, Id bo_Iface, Id pKey_Impl, Id copy_Impl) throws Exception {
	Id bo = getRepository(mappingId).add(Type.BOIMPL, null, false); 

  	String boId = LOCAL_IVB_AGGR + bo_Iface.getUUID();
	bo.setUUID(boId);
  	if (pKey_Impl != null) {
	    pKey_Impl.add(Link.KEYIN_BO_IMPL, bo);
	    bo.add(Link.KEY_IMPL, pKey_Impl);
	}

	if (copy_Impl != null) {
	    copy_Impl.add(Link.COPYI_BO_IMPL, bo);
	    bo.add(Link.COPY_IMPL, copy_Impl);
	}
	return bo;
    }

    /**
     * pattern separates plain method bodies ("None") from attribute accessors ("Get" and "Set"),
     * as passed by the callers. Every method source targets all platforms.
     */
    private static Id createMethodSource(Id source, String pattern, String uuid) throws Exception {
	Id methodSource = source.add(Type.METHOD_SOURCE, null, false); 
	methodSource.set(Property.MS_PATTERN, pattern);
	methodSource.add(Link.SOUR_PLATFORM, getAllPlatforms());
	methodSource.setUUID(uuid);
	return methodSource;
    }

    private static Id createClassSource(Id source, String uuid) throws Exception {
	Id classSource = source.add(Type.CLASS_SOURCE, null, false); 
	classSource.add(Link.SOUR_PLATFORM, getAllPlatforms());
	classSource.setUUID(uuid);
	return classSource;
    }

    /**
     * The DO sits directly in the repository. createBO links it to its interface and its BOIMPL.
     */
    private static Id createDO(MappingId mappingId, String uuid) throws Exception {
	Id data = getRepository(mappingId).add(Type.DO, null, false); 
	data.setUUID(uuid);
	return data;
    }

    /**
     * Returns the first target of childlink, or null when there is none. A null parent also gives
     * null, so callers can chain lookups such as BO to primary key to implementation without
     * checking each step.
     */
    public static Id getId(Id parent, Link childlink) throws Exception {
	if (parent == null) return null;
	Vector vals = parent.get(childlink, false);
	if (vals != null && vals.size() > 0) 
	    return (Id) vals.elementAt(0);
	return null;
    }

    /**
     * Creates an interface of the given type under parent (a module or the repository), labels it
     * and sets empty scope comments. It then registers the interface in iRoot through link and
     * ties it both ways to the interface source stub. Unlike the other creators, it uses the
     * two-argument add.
     */
    private static Id createArtifactIface(Id iRoot, Id parent, Id stub, Type type, String name, String FWFullName, Link link, String uuid) throws Exception {
	Id iface = parent.add(type, null); 
	iface.setLabel(name);
	iface.set(Property.SCOPE_COMMENTS, "");
	iface.setUUID(uuid);
	iRoot.add(link, iface);

	stub.add(Link.IS_INTERFACE, iface);
	iface.add(Link.IN_SOURCE_CODE, stub);	

	return iface;
    }

    /**
     * Builds the server side of one mapped class: IDL, .ih, .java and .cpp files, a BO
     * implementation interface with its implementation, a BOIMPL, and for non-homes a DO interface
     * and a DO. It then maps attributes, association ends and methods onto them. Files and modules
     * are looked up by stable UUID and created only when absent, while interface sources, class
     * sources and implementations are created on every call.
     */
    public static void createBO(String filename, String modName, String ifaceName, 
				MappingId mappingId, Vector platforms, String FWFullName, boolean isHome, String implLang) throws Exception {
	// isBO is the negation of isHome. Homes get no DO IDL file, no DO interface, no DO and no
	// propagated data attributes.
	boolean isBO = isHome ? false : true;
	com.ibm.psh.xmi.Id fId = UMLToEOM.getFileId(mappingId); 
	com.ibm.psh.xmi.Id mId = UMLToEOM.getModuleId(mappingId);

	// The five file UUIDs come from the file's xmi id, so mappings that resolve to the same file
	// id share these generated files. The remaining ids come from the class's own mapping id.
	String idlId = produceUUID(fId, "BDF05");
	String doIdlId = produceUUID(fId, "BDF06");
	String ihId = produceUUID(fId, "BDF07");
	String javaImplId = produceUUID(fId, "BDF08");
	String cppImplId = produceUUID(fId, "BDF09");

	String ifaceStubId = produceUUID(mappingId.id, "BDF14");
	String doIfaceStubId = produceUUID(mappingId.id, "BDF15");

	String classStubIhId = produceUUID(mappingId.id, "BDF53");
	String classStubJavaId = produceUUID(mappingId.id, "BDF54");
	String classStubCppId = produceUUID(mappingId.id, "BDF55");

	String doId = produceUUID(mappingId.id, "BDF62");
	String boImplId = produceUUID(mappingId.id, "BDF63");
	String doIfaceId = produceUUID(mappingId.id, "BDF64");

	Id idlId1 = Id.getId(idlId);
	// Only the BO IDL file receives the caller's platform list. The DO, .ih, .java and .cpp files
	// are created with null and therefore target all platforms.
	if (idlId1 == null)
	    idlId1 = createGeneratedFile(getRepository(mappingId), filename + "BO", ".idl", "", platforms, idlId);

	Id doIdlId1 = null;
	if (isBO) {
	    doIdlId1 = Id.getId(doIdlId);
	    if (doIdlId1 == null)
		doIdlId1 = createGeneratedFile(getRepository(mappingId), filename + "DO", ".idl", "", null, doIdlId);
	}

	Id boIfaceStubId1 = null, doIfaceStubId1 = null;
	Id boModuleId = getRepository(mappingId);
	Id doModuleId = getRepository(mappingId);
	// With both a module name and a module id, the interface sources sit in module sources, and
	// the interfaces go under modules named modName plus BO or DO. Otherwise the sources hang
	// directly off the IDL files, and the interfaces go under the repository.
	if (modName != null && mId != null) {
	    String boStubModuleId1 = produceUUID(mId, "BDF10");
	    String boStubModuleStubId = produceUUID(mId, "BDF11");
	    String doStubModuleId1 = produceUUID(mId, "BDF12");
	    String doStubModuleStubId = produceUUID(mId, "BDF13");

	    Id stubModule = Id.getId(boStubModuleStubId);
	    if (stubModule == null)
		stubModule = createModuleSource(idlId1, "", boStubModuleStubId);
	    boModuleId = Id.getId(boStubModuleId1);
	    if (boModuleId == null)
		boModuleId = createModule(getRepository(mappingId), stubModule, modName + "BO", boStubModuleId1);

	    boIfaceStubId1 = createIfaceSource(stubModule, ifaceStubId);

	    if (isBO) {
		stubModule = Id.getId(doStubModuleStubId);
		if (stubModule == null)
		    stubModule = createModuleSource(doIdlId1, "", doStubModuleStubId);
		doModuleId = Id.getId(doStubModuleId1);
		if (doModuleId == null)
		    doModuleId = createModule(getRepository(mappingId), stubModule, modName + "DO", doStubModuleId1);

		doIfaceStubId1 = createIfaceSource(stubModule, doIfaceStubId);
	    }
	} else {
	    boIfaceStubId1 = createIfaceSource(idlId1, ifaceStubId);
	    if (isBO)
		doIfaceStubId1 = createIfaceSource(doIdlId1, doIfaceStubId);
	}

	Id ihId1 = Id.getId(ihId);
	if (ihId1 == null)
	    ihId1 = createGeneratedFile(getRepository(mappingId), filename + "BO", ".ih", "", null, ihId);

	// One class source per language file. The BO implementation is linked to all three below, and
	// the Java and C++ ones also receive the method sources of every operation and attribute
	// implementation.
	Id cppClassIhId = createClassSource(ihId1, classStubIhId);

	Id javaImplId1 = Id.getId(javaImplId);
	if (javaImplId1 == null)
	    javaImplId1 = createGeneratedFile(getRepository(mappingId), filename + "BO", ".java", "", null, javaImplId);

	Id methodJavaSrcId = createClassSource(javaImplId1, classStubJavaId);

	Id cppImplId1 = Id.getId(cppImplId);
	if (cppImplId1 == null)
	    cppImplId1 = createGeneratedFile(getRepository(mappingId), filename + "BO", ".cpp", "", null, cppImplId);

	Id methodCppSrcId = createClassSource(cppImplId1, classStubCppId);

	Id boImplIfaceImpl;
	// create BO implementation interface
	String name = ifaceName + "BO";
	if (!isHome)
	    boImplIfaceImpl = createArtifactIface(getDirectory(mappingId), boModuleId, boIfaceStubId1, Type.BOIMPL_INTERFACE, name, 
						  FWFullName, Link.ALL_BOIMPL_INTERFACES, boImplId);
	else
	    boImplIfaceImpl = createArtifactIface(getDirectory(mappingId), boModuleId, boIfaceStubId1, Type.HOME_IMPL_INTERFACE, name, 
						  FWFullName, Link.ALL_BOIMPL_INTERFACES, boImplId);

	Id boImplImpl = createBOImplIfaceImpl(mappingId, boImplIfaceImpl, isHome, FWFullName, methodJavaSrcId, methodCppSrcId, implLang);

	// bo is used without a null check below, so mappedTo must already carry a BO_BO link, as
	// createIface adds. pKeyImpl and cpHelper stay null unless createKey and createCopy have
	// already linked a key and a copy helper to this BO; in that case createBOImpl skips those
	// links.
	Id bo = getId(mappingId.mappedTo, Link.BO_BO);
	Id key = getId(bo, Link.BO_PRIMARY_KEY);
	Id pKeyImpl = getId(key, Link.IN_IMPLEMENTATION);

	Id cpHelper = getId(bo, Link.COPY_HELPER);
	if (cpHelper != null)
	    cpHelper = getId(cpHelper, Link.IN_IMPLEMENTATION);

	Id boImplImpl2 = createBOImpl(mappingId, boImplIfaceImpl, pKeyImpl, cpHelper);

	// create do interface	
	Id doIface = null;
	Id rose_doId = null;
	// The DO interface and the DO are linked both ways, and the DO is tied to the BOIMPL through
	// DO_BO_IMPL and DATA_OBJECT.
	if (isBO) {
	    name = ifaceName + "DO";
	    doIface = createArtifactIface(getDirectory(mappingId), doModuleId, doIfaceStubId1, Type.DOINTERFACE, name, null, Link.ALL_DOINTERFACES, doIfaceId);
	    rose_doId = createDO(mappingId, doId);
	    rose_doId.add(Link.DO_INTERFACE, doIface);
	    doIface.add(Link.DO_DO, rose_doId);

	    rose_doId.add(Link.DO_BO_IMPL, boImplImpl2);
	    boImplImpl2.add(Link.DATA_OBJECT, rose_doId);
	}

	// The implementation interface becomes a child of the class's mapped interface through
	// IN_PARENT and IN_CHILD.
	boImplIfaceImpl.add(Link.IN_PARENT, mappingId.mappedTo);
	mappingId.mappedTo.add(Link.IN_CHILD, boImplIfaceImpl);	

	boImplIfaceImpl.add(Link.IN_IMPLEMENTATION, boImplImpl);
	boImplImpl.add(Link.II_IMPLEMENTS, boImplIfaceImpl);

	boImplIfaceImpl.add(Link.BOIMP_BO_IMPL, boImplImpl2);
	boImplImpl2.add(Link.SERVER_INTERFACE, boImplIfaceImpl);

	boImplImpl.add(Link.II_SOURCE_CODE, cppClassIhId);
	cppClassIhId.add(Link.CS_INTERFACE_IMPL, boImplImpl);

	boImplImpl.add(Link.II_SOURCE_CODE, methodJavaSrcId);
	methodJavaSrcId.add(Link.CS_INTERFACE_IMPL, boImplImpl);

	boImplImpl.add(Link.II_SOURCE_CODE, methodCppSrcId);
	methodCppSrcId.add(Link.CS_INTERFACE_IMPL, boImplImpl);

	// Both implementations and the BO are linked in pairs in both directions. Each element can
	// therefore be reached from any of the others.
	boImplImpl.add(Link.BOIII_BO_IMPL, boImplImpl2);
	boImplImpl2.add(Link.SERVER_INTERFACE_IMPL, boImplImpl);

	bo.add(Link.BO_IMPLEMENTATION, boImplImpl2);
	boImplImpl2.add(Link.BO_IMPLEMENTS, bo);


	Id attributeIface;
	MappingId mId2, attr;
	Vector attrs = mappingId.getAttributes();
	Vector oldAtts = null;
	// On an update run (isCreated false), the attributes already under the mapped interface are
	// gathered so that matching ones can be reused by UUID. On a first run, oldAtts stays null and
	// the matching loop below does nothing.
	if (!mappingId.isCreated)
	    oldAtts = mappingId.mappedTo.get(Type.ATTRIBUTE, false);

	boolean isPublic, isReused;

	Id attributeImpl;

	String ai_IvbId;

	// tempV1 starts as a copy of the class attributes, so association ends can be appended without
	// changing the vector returned by getAttributes.
	Vector tempV1 = new Vector();
	Enumeration myEum = attrs.elements();
	while (myEum.hasMoreElements())
	    tempV1.addElement((MappingId)myEum.nextElement());

	// process association end
	Vector assos = mappingId.getAssociations();
	Enumeration asso;
	MappingId roleA;
	asso = assos.elements();
	while(asso.hasMoreElements()) {
	    mId2 = (MappingId)asso.nextElement();
	    roleA = mId2.getRole2(mappingId);
	    // An end with no propagatedTo mapping is skipped entirely.
	    if (roleA.propagatedTo == null) 
		continue;
	    String card;
	    // The cardinality is read from the far end, chosen by whether this class is the
	    // association's source.
	    if (mId2.isSource(mappingId))
		card = mId2.getTargetCardinality();
	    else
		card = mId2.getSourceCardinality();
	    // A cardinality containing "n", such as "0..n", counts as many, while "1" or "0..1" counts
	    // as single. Single ends, and many ends that are not reference collections, join the
	    // attribute list through propagatedTo. Reference collections are built by createRefColImpl
	    // instead.
	    if (card.indexOf("n") == -1) {
		tempV1.addElement(roleA.propagatedTo);
	    } else {
		//one to many association
		if (roleA.isRefCol()) {
		    createRefColImpl(mappingId, mId2, roleA, boImplIfaceImpl, boImplImpl, doIface, methodJavaSrcId, methodCppSrcId);
		} else {
		    tempV1.addElement(roleA.propagatedTo);
		}
	    }
	}

	for (int l = 0; l < tempV1.size(); l++) {
	    attr = (MappingId)tempV1.elementAt(l);
	    String acc = EOMInternalsMapper.getAttributeVisibility(attr);
	    boolean ov = mappingId.isOverridenAttribute(attr);
	    // An attribute counts as public only when its visibility is "Public" and it does not
	    // override an inherited one.
	    isPublic = acc.equals("Public") && !ov;

	    isReused = false;
	    attributeIface = null;

	    // A public attribute keeps this implementation id derived from its own id and must already
	    // have mappedTo set. A non-public one gets an interface attribute on the implementation
	    // interface here and takes the id from that attribute's UUID; UUID "U" gives
	    // "LOCAL:IVB:IMPL:U".
	    ai_IvbId = LOCAL_IVB_IMPL + produceUUID(attr.id, "BDF83");
	    if (!isPublic) {
		if (!EOMInternalsMapper.checkAttribute(mappingId, attr, false))
		    continue;
		String attrId = attr.getUUID();
		// A matched old attribute is removed from oldAtts, so it cannot be reused twice. An
		// unmatched attribute is flagged isCreated, which createKey and createCopy read to decide
		// whether to add propagated copies.
		for(int j = 0; oldAtts != null && j < oldAtts.size(); j++) {
		    Id oldAtt = (Id)oldAtts.elementAt(j);
		    if (attrId.equals(oldAtt.getUUID())) {
			oldAtts.removeElement(oldAtt);
			attributeIface = oldAtt;
			break;
		    }
		}
		if (attributeIface == null)
		    attr.isCreated = true;
		else
		    isReused = true;
		String attrifaceId = produceUUID(attr.id, "BDF82");
		attributeIface = createAttributeIface(boImplIfaceImpl, mappingId, attr, attributeIface, false, attr.getUUID(), attrifaceId);
		attr.mappedTo = attributeIface;
		ai_IvbId = LOCAL_IVB_IMPL + attributeIface.getUUID();
	    } 

	    // Public attributes that were never mapped elsewhere end up here with a null mappedTo and
	    // get no implementation.
	    if (attr.mappedTo == null) continue;

	    attributeImpl = createAttributeImpl(boImplImpl, mappingId, attr, methodJavaSrcId, methodCppSrcId, attr.mappedTo, isReused, ai_IvbId);
	    // create propagate
	    if (isBO && attr.isIncludedInData()) {
		Id attrIface = attr.mappedTo;

		String attrifaceId = attrIface.getUUID() + ":" + "1";
		String prop_attrifaceId = produceUUID(attr.id, "BDF84");
		Id prop_attrIface = createAttributeIface(doIface, mappingId, attr, null, true, attrifaceId, prop_attrifaceId);

		attrIface.add(Link.AT_PROPAGATE_TO, prop_attrIface);
		prop_attrIface.add(Link.AT_PROPAGATE_FROM, attrIface);
		Id attrRef = attributeImpl.add(Type.ATTRIBUTE_REFERENCE, null, false);

		String attrId = produceUUID(attr.id, "BDF90");
		attrRef.setUUID(attrId);
		attrRef.set(Property.AR_KIND, "Context");
		
		attrRef.add(Link.AR_ATTRIBUTE, prop_attrIface); 
		prop_attrIface.add(Link.ATTRIBUTE_REFERENCE, attrRef);
	    }
	}

	Vector mtds = mappingId.getMethods();
	Vector oldMethods = null;
	if (!mappingId.isCreated)
	    oldMethods = mappingId.mappedTo.get(Type.OPERATION, false);

	Id methodIface;
	String mtd_ifId;

	myEum = mtds.elements();
	while(myEum.hasMoreElements()){
	    mId2 = (MappingId)myEum.nextElement();

	    boolean ov = mappingId.isOverridenMethod(mId2);
	    String acc = EOMInternalsMapper.getMethodVisibility(mId2);
	    isPublic = acc.equals("Public") && !ov;
	    // Public methods that override nothing are skipped here, as are methods that checkMethod
	    // rejects. The remaining ones are reused by UUID from the old operations, or flagged
	    // isCreated when no match exists.
	    if (isPublic) continue;

	    if (!EOMInternalsMapper.checkMethod(mappingId, mId2, false))
		continue;

	    String oldId = mId2.getUUID();
	    methodIface = null;	    
	    for(int j = 0; oldMethods != null && j < oldMethods.size(); j++) {
		Id oldMtd = (Id)oldMethods.elementAt(j);
		if (oldId.equals(oldMtd.getUUID())) {
		    oldMethods.removeElement(oldMtd);
		    methodIface = oldMtd;
		    break;
		}
	    }

	    isReused = true;
	    if (methodIface == null) {
		mId2.isCreated = true;
		isReused = false;
	    }

	    //get fulltypename
	    String typename = mId2.getResult();
	    // The raw result name is passed on as fwkName and the full name as typeName. mapType
	    // therefore tries a user class or new typedef with the raw name first, then treats the
	    // full name as a primitive or framework type.
	    String resultType = EOMInternalsMapper.getFullResult(mappingId, typename);

	    String isStatic = "false";
	    String isCPlusPlusVisible = "false";
	    String oidsOneWay = EOMInternalsMapper.getMethodOneWay(mId2);
	    String overridable = "true";
	    
	    mtd_ifId = produceUUID(mId2.id, "BDF77");
	    //get sizestring
	    String size = mId2.getSize();
            methodIface = createMethodIface(mappingId, mId2, boImplIfaceImpl, methodIface, mId2.getName(), resultType, typename, size, 
					    isStatic, isCPlusPlusVisible, acc, oidsOneWay,  overridable, mId2.getUUID(), mtd_ifId);
	    mId2.mappedTo = methodIface;
	    EOMInternalsMapper.createMethodExceptions(mappingId, mId2, methodIface);
	    //get parameters
	    Vector params = mId2.getParameters();

	    // pcount is reset before each method, so the parameter numbering kept by
	    // EOMInternalsMapper restarts. cc passes the zero-based position of each parameter.
	    EOMInternalsMapper.pcount = 0;
	    int cc=0;
	    asso = params.elements();
	    while(asso.hasMoreElements()) {
		EOMInternalsMapper.mapParameter(mappingId, mId2, (MappingId)asso.nextElement(), cc);
		cc++;
	    }

	    if(methodIface != null)
		createMethodImpl(mappingId, mId2, boImplImpl, isStatic, isCPlusPlusVisible, acc, overridable, methodJavaSrcId, methodCppSrcId, methodIface, isReused);
	}
    }

    /**
     * The key implementation gets UUID LOCAL_IVB_IMPL plus the key interface UUID, an II_PARENT
     * framework parent when FWFullName is given, and three framework operation implementations:
     * two streaming operations and getName.
     */
    private static Id createKeyIfaceImpl(MappingId mappingId, Id ifaceImpl, String FWFullName, Id javaSource, Id cppSource) throws Exception {
	Id impl = getRepository(mappingId).add(Type.KEY_INTERFACE_IMPL, null, false); 

  	String implId = LOCAL_IVB_IMPL + ifaceImpl.getUUID();
	String externId = LOCAL_IVB_IMPL + produceUUID(mappingId.id, "BDF42");
	String internId = LOCAL_IVB_IMPL + produceUUID(mappingId.id, "BDF43");
	String getName = LOCAL_IVB_IMPL + produceUUID(mappingId.id, "BDF44");

	impl.setUUID(implId);
	if (FWFullName != null)
	    createFrameworkImplInheritance(Type.KEY_INTERFACE_IMPL, impl, FWFullName);

	createOperationImpl(mappingId, impl, "LOCAL:IVB:OBFrame:::CosStream::CosStream::CosStream::Streamableexternalize_to_streamFv", javaSource, cppSource, externId);
	createOperationImpl(mappingId, impl, "LOCAL:IVB:OBFrame:::CosStream::CosStream::CosStream::Streamableinternalize_from_streamFv", javaSource, cppSource, internId);
	createOperationImpl(mappingId, impl, "LOCAL:IVB:OBFrame:::IManagedLocal::IManagedLocal::IManagedLocal::IKeygetNameFv", javaSource, cppSource, getName);

	return impl;
    }

    /**
     * Follows the same file, source and interface steps as createBO, with a "Key" suffix and its
     * own UUID keys. It then links the key both ways to the class's BO through KI_BO and
     * BO_PRIMARY_KEY, which is the path createBO later follows to find the key implementation.
     */
    public static void createKey(String filename, String modName, String ifaceName, 
				 MappingId mappingId, String FWFullName) throws Exception {
	com.ibm.psh.xmi.Id fId = UMLToEOM.getFileId(mappingId); 
	com.ibm.psh.xmi.Id mId = UMLToEOM.getModuleId(mappingId);

	String idlId = produceUUID(fId, "BDF16");
	String ihId = produceUUID(fId, "BDF17");
	String javaImplId = produceUUID(fId, "BDF18");
	String cppImplId = produceUUID(fId, "BDF19");
	String ifaceStubId = produceUUID(mappingId.id, "BDF22");
	String classStubIhId = produceUUID(mappingId.id, "BDF56");
	String classStubJavaId = produceUUID(mappingId.id, "BDF57");
	String classStubCppId = produceUUID(mappingId.id, "BDF58");
	String keyId = produceUUID(mappingId.id, "BDF65");

	Id tempId;
	Id idlId1 = Id.getId(idlId);
	if (idlId1 == null)
	    idlId1 = createGeneratedFile(getRepository(mappingId), filename + "Key", ".idl", "", null, idlId);
	Id stubModule = null;
	Id moduleId2 = getRepository(mappingId);
	// Unlike createBO, placement in a module depends on modName alone. stubModule first holds the
	// module source, then is replaced by the interface source created inside it.
	if (modName != null) {
	    String moduleIdVal = produceUUID(mId, "BDF20");
	    String stubModuleIdVal = produceUUID(mId, "BDF21");
	    stubModule = Id.getId(stubModuleIdVal);
	    if (stubModule == null)
		stubModule = createModuleSource(idlId1, "", stubModuleIdVal);

	    moduleId2 = Id.getId(moduleIdVal);
	    if (moduleId2 == null)
		moduleId2 = createModule(getRepository(mappingId), stubModule, modName + "Key", moduleIdVal);
	    stubModule = createIfaceSource(stubModule, ifaceStubId);
	} else {
	    stubModule = createIfaceSource(idlId1, ifaceStubId);
	}

	Id ihId1 = Id.getId(ihId);
	if (ihId1 == null)
	    ihId1 = createGeneratedFile(getRepository(mappingId), filename + "Key", ".ih", "", null, ihId);

	tempId = createClassSource(ihId1, classStubIhId);

	Id javaImplId1 = Id.getId(javaImplId);
	if (javaImplId1 == null)
	    javaImplId1 = createGeneratedFile(getRepository(mappingId), filename + "Key", ".java", "", null, javaImplId);

	Id methodJavaSrcId = createClassSource(javaImplId1, classStubJavaId);

	Id cppImplId1 = Id.getId(cppImplId);
	if (cppImplId1 == null)
	    cppImplId1 = createGeneratedFile(getRepository(mappingId), filename + "Key", ".cpp", "", null, cppImplId);

	Id methodCppSrcId = createClassSource(cppImplId1, classStubCppId);

	//create key interface
	String name = ifaceName + "Key";
	Id key = createArtifactIface(getDirectory(mappingId), moduleId2, stubModule, Type.KEY_INTERFACE, name, FWFullName, Link.ALL_KEY_INTERFACES, keyId);
	Id pKeyImpl = createKeyIfaceImpl(mappingId, key, FWFullName, methodJavaSrcId, methodCppSrcId);

	// As in createBO, mappedTo must already be linked to a BO, because bo is used without a check.
	Id bo = getId(mappingId.mappedTo, Link.BO_BO);
	key.add(Link.IN_IMPLEMENTATION, pKeyImpl);
	pKeyImpl.add(Link.II_IMPLEMENTS, key);

	key.add(Link.KI_BO, bo);
	bo.add(Link.BO_PRIMARY_KEY, key);

	pKeyImpl.add(Link.II_SOURCE_CODE, tempId);
	tempId.add(Link.CS_INTERFACE_IMPL, pKeyImpl);

	pKeyImpl.add(Link.II_SOURCE_CODE, methodJavaSrcId);
	methodJavaSrcId.add(Link.CS_INTERFACE_IMPL, pKeyImpl);

	pKeyImpl.add(Link.II_SOURCE_CODE, methodCppSrcId);
	methodCppSrcId.add(Link.CS_INTERFACE_IMPL, pKeyImpl);
	
	// Only mapped, public key attributes are considered, and only those flagged isCreated get a
	// propagated copy on the key interface, so attributes reused from an earlier run are not
	// copied again. The UUID keys include the class UUID, so an attribute reached from several
	// classes gets a separate copy for each.
	Enumeration myEum = mappingId.getAllAttributes().elements();
	while(myEum.hasMoreElements()) {
	    MappingId mId2 = (MappingId)myEum.nextElement();
	    if (mId2.mappedTo == null) continue;
	    if (!mId2.isKey()) continue;

	    if (!mId2.getExport().equals("public"))
		continue;
	    
	    Id attributeIface = mId2.mappedTo;
	    String oidsiface = produceUUID(mId2.id, mappingId.getUUID() + "BDF68");
	    Id propAttr = null;
	    if (mId2.isCreated) {
		String prop_attrIface = produceUUID(mId2.id, mappingId.getUUID() + "BDF85");
		propAttr = createAttributeIface(key, mappingId, mId2, null, true, oidsiface, prop_attrIface);
		String tempIvbId = LOCAL_IVB_IMPL + propAttr.getUUID();
		createAttributeImpl(pKeyImpl, mappingId, mId2, methodJavaSrcId, methodCppSrcId, propAttr, false, tempIvbId);
		attributeIface.add(Link.AT_PROPAGATE_TO, propAttr);
		propAttr.add(Link.AT_PROPAGATE_FROM, attributeIface);
	    } 
	}
    }

    /**
     * Like createKeyIfaceImpl, but for the copy helper, with only the two streaming operation
     * implementations.
     */
    private static Id createCopyIfaceImpl(MappingId mappingId, Id ifaceImpl, String FWFullName, Id javaSource, Id cppSource) throws Exception {
	Id impl = getRepository(mappingId).add(Type.COPY_INTERFACE_IMPL, null, false); 

  	String implId = LOCAL_IVB_IMPL + ifaceImpl.getUUID();
	String externId = LOCAL_IVB_IMPL + produceUUID(mappingId.id, "BDF45");
	String internId = LOCAL_IVB_IMPL + produceUUID(mappingId.id, "BDF46");

	impl.setUUID(implId);
	if (FWFullName != null)
	    createFrameworkImplInheritance(Type.COPY_INTERFACE_IMPL, impl, FWFullName);

	createOperationImpl(mappingId, impl, "LOCAL:IVB:OBFrame:::CosStream::CosStream::CosStream::Streamableexternalize_to_streamFv", javaSource, cppSource, externId);
	createOperationImpl(mappingId, impl, "LOCAL:IVB:OBFrame:::CosStream::CosStream::CosStream::Streamableinternalize_from_streamFv", javaSource, cppSource, internId);

	return impl;
    }

    /**
     * Same flow as createKey, with a "Copy" suffix, a COPY_INTERFACE and the CI_BO and COPY_HELPER
     * links. It propagates the public, mapped attributes that are included in the copy and flagged
     * isCreated.
     */
    public static void createCopy(String filename, String modName, String ifaceName, 
				  MappingId mappingId, String FWFullName) throws Exception {
	com.ibm.psh.xmi.Id fId = UMLToEOM.getFileId(mappingId); 
	com.ibm.psh.xmi.Id mId = UMLToEOM.getModuleId(mappingId);

	String idlId = produceUUID(fId, "BDF23");
	String ihId = produceUUID(fId, "BDF24");
	String javaImplId = produceUUID(fId, "BDF25");
	String cppImplId = produceUUID(fId, "BDF26");
	String ifaceStubId = produceUUID(mappingId.id, "BDF29");
	String classStubIhId = produceUUID(mappingId.id, "BDF59");
	String classStubJavaId = produceUUID(mappingId.id, "BDF60");
	String classStubCppId = produceUUID(mappingId.id, "BDF61");
	String copyId = produceUUID(mappingId.id, "BDF66");

	Id idlId1 = Id.getId(idlId);
	if (idlId1 == null)
	    idlId1 = createGeneratedFile(getRepository(mappingId), filename + "Copy", ".idl", "", null, idlId);

	Id stubModule = null;
	Id moduleId2 = getRepository(mappingId);
	if (modName != null) {
	    String moduleIdVal = produceUUID(mId, "BDF27");
	    String stubModuleIdVal = produceUUID(mId, "BDF28");
	    stubModule = Id.getId(stubModuleIdVal);
	    if (stubModule == null)
		stubModule = createModuleSource(idlId1, "", stubModuleIdVal);

	    moduleId2 = Id.getId(moduleIdVal);
	    if (moduleId2 == null)
		moduleId2 = createModule(getRepository(mappingId), stubModule, modName + "Copy", moduleIdVal);
	    stubModule = createIfaceSource(stubModule, ifaceStubId);
	} else {
	    stubModule = createIfaceSource(idlId1, ifaceStubId);
	}

	Id ihId1 = Id.getId(ihId);
	if (ihId1 == null)
	    ihId1 = createGeneratedFile(getRepository(mappingId), filename + "Copy", ".ih", "", null, ihId);
	Id classStubId = createClassSource(ihId1, classStubIhId);

	Id javaImplId1 = Id.getId(javaImplId);
	if (javaImplId1 == null)
	    javaImplId1 = createGeneratedFile(getRepository(mappingId), filename + "Copy", ".java", "", null, javaImplId);
	Id methodJavaSrcId = createClassSource(javaImplId1, classStubJavaId);

	Id cppImplId1 = Id.getId(cppImplId);
	if (cppImplId1 == null)
	    cppImplId1 = createGeneratedFile(getRepository(mappingId), filename + "Copy", ".cpp", "", null, cppImplId);

	Id methodCppSrcId = createClassSource(cppImplId1, classStubCppId);

	//create copy interface
	String name = ifaceName + "Copy";
	Id copy = createArtifactIface(getDirectory(mappingId), moduleId2, stubModule, Type.COPY_INTERFACE, name, FWFullName, Link.ALL_COPY_INTERFACES, copyId);
	Id copyImpl = createCopyIfaceImpl(mappingId, copy, FWFullName, methodJavaSrcId, methodCppSrcId);

	Id bo = getId(mappingId.mappedTo, Link.BO_BO);
	copy.add(Link.IN_IMPLEMENTATION, copyImpl);
	copyImpl.add(Link.II_IMPLEMENTS, copy);

	copy.add(Link.CI_BO, bo);
	bo.add(Link.COPY_HELPER, copy);

	copyImpl.add(Link.II_SOURCE_CODE, classStubId);
	classStubId.add(Link.CS_INTERFACE_IMPL, copyImpl);

	copyImpl.add(Link.II_SOURCE_CODE, methodJavaSrcId);
	methodJavaSrcId.add(Link.CS_INTERFACE_IMPL, copyImpl);

	copyImpl.add(Link.II_SOURCE_CODE, methodCppSrcId);
	methodCppSrcId.add(Link.CS_INTERFACE_IMPL, copyImpl);

	Enumeration myEum = mappingId.getAllAttributes().elements();
	while(myEum.hasMoreElements()) {
	    MappingId mId2 = (MappingId)myEum.nextElement();
	    if (mId2.mappedTo == null) continue;
	    if (!mId2.isIncludedInCopy()) continue;
	    
	    if (!mId2.getExport().equals("public"))
		continue;

	    Id attributeIface = mId2.mappedTo;
	    String oidsiface = produceUUID(mId2.id, mappingId.getUUID() + "BDF69");
	    Id propAttr = null;
	    if (mId2.isCreated) {
		String prop_attrIface = produceUUID(mId2.id, mappingId.getUUID() + "BDF86");
		propAttr = createAttributeIface(copy, mappingId, mId2, null, true, oidsiface, prop_attrIface);
		String tempIvbId = LOCAL_IVB_IMPL + propAttr.getUUID();
		createAttributeImpl(copyImpl, mappingId, mId2, methodJavaSrcId, methodCppSrcId, propAttr, false, tempIvbId);
		attributeIface.add(Link.AT_PROPAGATE_TO, propAttr);
		propAttr.add(Link.AT_PROPAGATE_FROM, attributeIface);
	    } 
	}
    }

    /**
     * Links an implementation to its framework base through II_PARENT, creating a placeholder of
     * the given type when none exists. FWFullName "M::I" gives UUID
     * "LOCAL:IVB:IMPL:LOCAL:IVB:OBFrame:M::I".
     */
    static void createFrameworkImplInheritance(Type type, Id localId, String FWFullName) throws Exception {
	String tempStr = "LOCAL:IVB:IMPL:LOCAL:IVB:OBFrame:" + FWFullName; 
	Id parent = Id.getId(tempStr);
	if (parent == null) {
	    parent = UMLToEOM.eom.create(type);
	    parent.setUUID(tempStr);
	    parent.set("", "xmiFile", OBFW_File);
	}
	localId.add(Link.II_PARENT, parent);
    }

    /**
     * Interface-level counterpart of createFrameworkImplInheritance. It links through IN_PARENT,
     * without the IMPL prefix, so "M::I" gives "LOCAL:IVB:OBFrame:M::I".
     */
    public static void createFrameworkInheritance(Type type, Id localId, String FWFullName) throws Exception {
	String tempStr = "LOCAL:IVB:OBFrame:" + FWFullName; 
	Id parent = Id.getId(tempStr);
	if (parent == null) {
	    parent = UMLToEOM.eom.create(type);
	    parent.setUUID(tempStr);
	    parent.set("", "xmiFile", OBFW_File);
	}
	localId.add(Link.IN_PARENT, parent);
    }

    /**
     * Case-sensitive mapping from type names to CORBA type kinds. Note the spellings "long_long"
     * with an underscore and "unsigned long" with a space.
     */
    private static String getPrimitiveEOMTypeKind(String type)  {
	if (type.equals("any")) return "Any";
	else if (type.equals("boolean")) return "Boolean";
	else if (type.equals("char")) return "Char";
	else if (type.equals("wchar")) return "WChar";
	else if (type.equals("double")) return "Double";
	else if (type.equals("float")) return "Float";
	else if (type.equals("long")) return "Long";
	else if (type.equals("long_long")) return "LongLong";
	else if (type.equals("octet")) return "Octet";
	else if (type.equals("short")) return "Short";
	else if (type.equals("unsigned long")) return "UnsignedLong";
	else if (type.equals("unsigned short")) return "UnsignedShort";
	else if (type.equals("string")) return "String";
	else if (type.equals("wstring")) return "WString";
	else if (type.equals("Object")) return "Object";
	else if (type.equals("void")) return "Void";
	// Any unlisted name, such as "unsigned long long", gives null. mapType then treats it as a
	// type to look up in the framework model.
	return null;
    }

    /**
     * Like getId, but selects the first child of a given Type. The element must not be null.
     */
    public static Id getTypeId (Id element, Type type) throws Exception {
	Vector vals = element.get(type, false);
	if (vals != null && vals.size() > 0) {
	    return (Id) vals.elementAt(0);
	} 
	return null;
    }

    private static void mapMemberType(Id link, String type, String fwkName, String typeSpec, String seqSize, String arraySize, String size) throws Exception {
	Id collectionType;
	// "BasicType" maps the type directly onto the element. Any other spec goes through a
	// COLLECTION_TYPE holder, which is reused when present so updates never add a second one.
	if (typeSpec.equals("BasicType"))
	    mapType(link, type, fwkName, size);
	else {
	    collectionType = getTypeId(link, Type.COLLECTION_TYPE);
	    if (collectionType == null)
		collectionType = link.add(Type.COLLECTION_TYPE, null, false);
	    // BSeq sets SEQ_SIZE and Array sets ARRAY_SIZE, while other specs set neither. The element
	    // type is then mapped onto the holder with the same size, so a sequence of sized strings
	    // nests an Array inside the collection.
	    collectionType.set(Property.TYPE_SPEC, typeSpec);
	    if (typeSpec.equals("BSeq"))
		collectionType.set(Property.SEQ_SIZE, seqSize);
	    else if (typeSpec.equals("Array"))
		collectionType.set(Property.ARRAY_SIZE, arraySize);
	    mapType(collectionType, type, fwkName, size);
	}
    }

    /**
     * Resolves a type in this order: the mapped element of a user class named fwkName, a new
     * typedef registered under fwkName, the primitive kind of name, and finally a framework type
     * found in the object model. If none matches, it prints the name and throws.
     */
    private static void mapType(Id link, String name, String fwkName, String size) throws Exception {
 	Id mapped = null;
	String basicType = null;
	if (fwkName != null) {
	    MappingId mapId = UMLToEOM.findClass(fwkName);
	    if (mapId != null)
		mapped = mapId.mappedTo;
	    else {
		Object obj = UMLToEOM.newTypedefs.get(fwkName);
		if (obj != null) {
		    mapped = (Id)obj;
		}
	    }
	}

	if (mapped != null) {
	    addType(link, mapped);
	} else {
	    basicType = getPrimitiveEOMTypeKind(name);
	    if (basicType != null) {
		// A string with a non-empty size is stored as an Array collection of that length. For
		// example, "string" with size "20" gives a COLLECTION_TYPE with spec Array and size "20",
		// holding a CORBA_TYPE of kind String. "wstring" is never wrapped, because its kind is
		// WString.
		if (basicType.equalsIgnoreCase("string") &&
		    (size != null && size.length() > 0)) {

		    // create the collection type for the String 

		    Id collectionType = getTypeId(link, Type.COLLECTION_TYPE);

		    if (collectionType == null)
			collectionType = link.add(Type.COLLECTION_TYPE, null, false);

		    // create an array of length size
		    collectionType.set(Property.TYPE_SPEC,
				       "Array");
		    collectionType.set(Property.ARRAY_SIZE,
				       size);
		    link = collectionType;

		} 

		// create (or reuse) the corba type and set its type.
		Id corbaType = getTypeId(link, Type.CORBA_TYPE);
		// An existing CORBA_TYPE child is reused and only its kind rewritten, so remapping does
		// not add a second one.
		if (corbaType == null)
		    corbaType = link.add(Type.CORBA_TYPE, null, false);

		corbaType.set(Property.CT_KIND, basicType);

	    } else {
		// reduce a scoped name to its last scope and simple name
		String shortName = null;
		if (name != null) {
		    // A scoped name is reduced to its last scope and simple name. "A::B::C" gives
		    // shortName "C" and fwkName "B::C". A name without "::" becomes fwkName unchanged and
		    // leaves shortName null.
		    int i = name.lastIndexOf("::");
		    if (i != -1){
			shortName = name.substring(i + 2);
			String scope = name.substring(0, i);
			i = scope.lastIndexOf("::");
			if (i != -1)
			    scope = scope.substring(i + 2);
			fwkName = scope + "::" + shortName;
		    } else
			fwkName = name;
		}
		IXOBase fwType = UMLToEOM.obmodel.findType(fwkName);
		// When the reduced name is unknown, the simple name is tried next.
		if (fwType == null)
		    fwType = UMLToEOM.obmodel.findType(shortName);

		if (fwType != null) {
		    Type type;
		    // The placeholder's type follows the kind of framework type found. Anything that is
		    // not a union, struct, enumeration or typedef becomes a BOINTERFACE.
		    if (fwType instanceof IXOUnion)
			type = Type.UNION;
		    else if (fwType instanceof IXOStruct)
			type = Type.STRUCT;
		    else if (fwType instanceof IXOEnum)
			type = Type.ENUMERATION;
		    else if (fwType instanceof IXOTypedef)
			type = Type.TYPEDEF;
		    else
			type = Type.BOINTERFACE;

		    // The placeholder id uses the full original name, not the reduced one, so "A::B::C"
		    // gives "LOCAL:IVB:OBFrame:A::B::C".
		    String fwId = "LOCAL:IVB:OBFrame:" + name;
		    Id fwType1 = Id.getId(fwId);
		    if (fwType1 == null ) {
			fwType1 = UMLToEOM.eom.create(type);
			fwType1.setUUID(fwId);

			fwType1.set("", "xmiFile", OBFW_File);
		    }
		    
		    addType(link, fwType1);
		} else {
		    System.out.println("could not find type " + fwkName);
		    throw new Exception("could not find type");
		}
	    }
	}
    } 

    /**
     * BO and home interfaces are referenced through an INTERFACE_TYPE holder, and every other type
     * through a DECLARATOR_TYPE holder.
     */
    private static void addType(Id link, Id type) throws Exception {
	Type link1;
	Link link2;
	if (type.getType() == Type.BOINTERFACE || type.getType() == Type.HOME_INTERFACE){
	    link1 = Type.INTERFACE_TYPE;
	    link2 = Link.IT_INTERFACE;
	} else {
	    link1 = Type.DECLARATOR_TYPE;
	    link2 = Link.DT_DECLARATOR;
	}

	// The holder is reused, and its current target is removed before the new one is linked, so
	// remapping replaces a type instead of adding another. Only the first target found is removed.
	Id tempId = getTypeId(link, link1);
	if (tempId == null) {
	    tempId = link.add(link1, null, false);
	} else {
	    Id tempId1 = getId(tempId, link2);
	    if (tempId1 != null)
		tempId.delete(link2, tempId1);
	}
	tempId.add(link2, type);
	type.getUUID();
    }

    private static void setAttributeProperties(Id element, String scope, String overridable, String initValue, String initialValueString, String isStatic) throws Exception {
	element.set(Property.AI_VISIBILITY, scope);
	element.set(Property.AI_IS_OVERRIDEABLE, overridable);
	element.set(Property.INITIAL_JAVA_VALUE, initValue);
	element.set(Property.INITIAL_CPP_VALUE, initialValueString);
	// The string behaviour is fixed to CORBA. The Java and C++ initial values are stored
	// separately.
	element.set(Property.STRING_BEHAVIOUR, "CORBA");
	element.set(Property.AI_IS_STATIC, isStatic);
    }

    /**
     * Creates an interface attribute with a nested ATTRIBUTE_IMPL, or updates an existing one, and
     * sets its label, read-only flag, type and implementation properties. Propagated copies are
     * always written as not read-only; originals take their flag from getAttributeReadOnly.
     */
    public static Id createAttributeIface(Id link, MappingId container, MappingId attr, Id attributeIface, boolean isPropagate, String id, String prop_attrifaceId) throws Exception {
	String typename = attr.getAttributeType();
	String fwkname2 = UMLToEOM.getType(typename, container);
	String initValue = EOMInternalsMapper.getAttributeJavaInitv(container, attr, fwkname2);
	String initialValueString = EOMInternalsMapper.getAttributeCppInitv(container, attr, fwkname2);
	String size = attr.getSize();
	String acc = EOMInternalsMapper.getAttributeVisibility(attr);
	String value1 = "false";
	if (!isPropagate) {
	    value1 = EOMInternalsMapper.getAttributeReadOnly(attr);
	} 
	String overridable = "true";

	String isStatic = "false";
	Id attributeImpl = null;

	if (attributeIface == null){
	    attributeIface = link.add(Type.ATTRIBUTE, null, false);    
	    attributeImpl = attributeIface.add(Type.ATTRIBUTE_IMPL, null, false);
	    Id tempId;
	    tempId = Id.getId(id);
	    Id tempId2 = Id.getId(prop_attrifaceId);
	    // When either UUID already belongs to an element, a diagnostic line is printed. The new
	    // elements still receive those UUIDs.
	    if (tempId != null ) {
		System.out.println("temp_1 " + tempId + " " + tempId.getType() + " " + tempId.getLabel() + " " + 
				   container.getName() + " " + attr.getName());
	    }
	    if (tempId2 != null ) {
		System.out.println("temp_2 " + tempId2 + " " + tempId2.getType() + " " + tempId2.getLabel() + " " + 
				   container.getName() + " " + attr.getName());
	    }
	    attributeIface.setUUID(id);
	    attributeImpl.setUUID(prop_attrifaceId);
	} else {
	    // attribute impl already exists
	    Vector temp_v = attributeIface.get(Type.ATTRIBUTE_IMPL, false);
	    // The reuse path expects an ATTRIBUTE_IMPL child under the attribute, such as this method
	    // creates for new ones.
	    attributeImpl = (Id)temp_v.elementAt(0);
	}
	attributeIface.setLabel(attr.getName());
	attributeIface.set(Property.IS_READ_ONLY, value1);

	// The UML type name goes in as fwkName, so a user class or new typedef of that name wins. The
	// name returned by UMLToEOM.getType is used for the primitive and framework lookups.
	mapType(attributeIface, fwkname2, typename, size);
	setAttributeProperties(attributeImpl, acc, overridable, initValue, initialValueString, isStatic);

	return attributeIface;
    }

    private static Id createAttributeImpl(Id link, MappingId container, MappingId attr, Id methodJavaSrcId, Id methodCppSrcId, Id attributeIface, boolean isReused, String id) throws Exception {
	Id attributeImpl;

	String temp_Str = attr.getAttributeType();
	String fwkname2 = UMLToEOM.getType(temp_Str, container);
	String initValue = EOMInternalsMapper.getAttributeJavaInitv(container, attr, fwkname2);
	String initialValueString = EOMInternalsMapper.getAttributeCppInitv(container, attr, fwkname2);
	String acc = EOMInternalsMapper.getAttributeVisibility(attr);
	EOMInternalsMapper.getAttributeReadOnly(attr);
	String overridable = "true";
	String isStatic = "false";

	// A reused attribute keeps the implementation found through AT_IMPLEMENTATION. Only its
	// properties are refreshed below.
	if (isReused)
	    attributeImpl = getId(attributeIface, Link.AT_IMPLEMENTATION);
	else { 
	    attributeImpl = link.add(Type.ATTRIBUTE_IMPL, null, false);  
	    attributeImpl.setUUID(id);
	    String sId,gId,gId2,sId2;
	    // Four accessor sources are created: Get and Set in Java, and Get and Set in C++. Their
	    // UUIDs come from the attribute id, this implementation's id and fixed keys, and each is
	    // linked both ways to the implementation.
	    gId = produceUUID(attr.id, id + "BDF48");
	    sId = produceUUID(attr.id, id + "BDF49");
	    gId2 = produceUUID(attr.id, id + "BDF51");
	    sId2 = produceUUID(attr.id, id + "BDF52");

	    attributeImpl.add(Link.AI_IMPLEMENTS, attributeIface);
	    attributeIface.add(Link.AT_IMPLEMENTATION, attributeImpl);

	    Id mS = createMethodSource(methodJavaSrcId, "Get", gId);
	    Id mS2 = createMethodSource(methodJavaSrcId, "Set", sId);
	    Id mCpp = createMethodSource(methodCppSrcId, "Get", gId2);
	    Id mCpp2 = createMethodSource(methodCppSrcId, "Set", sId2);

	    mS.add(Link.MS_ATTRIBUTE_IMPL, attributeImpl); 
	    mS2.add(Link.MS_ATTRIBUTE_IMPL, attributeImpl); 
	    mCpp.add(Link.MS_ATTRIBUTE_IMPL, attributeImpl); 
	    mCpp2.add(Link.MS_ATTRIBUTE_IMPL, attributeImpl); 

	    attributeImpl.add(Link.AI_SOURCE_CODE, mS);
	    attributeImpl.add(Link.AI_SOURCE_CODE, mS2);
	    attributeImpl.add(Link.AI_SOURCE_CODE, mCpp);
	    attributeImpl.add(Link.AI_SOURCE_CODE, mCpp2);
	}

	setAttributeProperties(attributeImpl, acc, overridable, initValue, initialValueString, isStatic);
	return attributeImpl;
    }

    /**
     * Either reuses the implementation found through OP_IMPLEMENTATION or creates a new one. A new
     * one gets UUID LOCAL_IVB_IMPL plus the operation UUID, a Java and a C++ method source, and
     * two-way links to the operation.
     */
    public static Id createMethodImpl(MappingId container, MappingId method, Id methodImpl, String isStatic, String isContant, String accessLevel, String overridable, Id methodSourceJava, Id methodSourceCpp, Id method_IFace, boolean isReused) throws Exception {
	Id mImpl;
	String mImpl_IvbId;
	if (isReused)
	    mImpl = getId(method_IFace, Link.OP_IMPLEMENTATION);
	else { 
	    mImpl = methodImpl.add(Type.OPERATION_IMPL, null, false); 
	    mImpl_IvbId = LOCAL_IVB_IMPL + method_IFace.getUUID();
	    mImpl.setUUID(mImpl_IvbId);
	    String sId;
	    String sId2;
	    // Association operations pass a null method. Their source UUIDs then come from the
	    // container id combined with the implementation id, so the add, remove and list operations
	    // of one role each get distinct keys.
	    if (method != null) {
		sId = produceUUID(method.id, "BDF47");
		sId2 = produceUUID(method.id, "BDF50");
	    } else {
		sId = produceUUID(container.id, mImpl_IvbId + "BDF47");
		sId2 = produceUUID(container.id, mImpl_IvbId + "BDF50");
	    }

	    Id mS = createMethodSource(methodSourceJava, "None", sId);
	    Id mS2 = createMethodSource(methodSourceCpp, "None", sId2);

	    mS.add(Link.MS_OPERATION_IMPL, mImpl); 
	    mS2.add(Link.MS_OPERATION_IMPL, mImpl); 

	    mImpl.add(Link.OI_SOURCE_CODE, mS);
	    mImpl.add(Link.OI_SOURCE_CODE, mS2);

	    mImpl.add(Link.OI_IMPLEMENTS, method_IFace);
	    method_IFace.add(Link.OP_IMPLEMENTATION, mImpl);
	}
	// Properties are set on both paths, with no framework flag.
	setOperationProperties(mImpl, accessLevel, overridable, isContant, isStatic, "false", null);
	return mImpl;
    }

    /**
     * Creates a new operation with a nested OPERATION_IMPL, or reuses the first nested
     * implementation of an existing one. It then sets the label, the one-way flag and the return
     * type, and writes the flags onto the nested implementation, from which createRefColImpl later
     * reads them back.
     */
    public static Id createMethodIface(MappingId container, MappingId method, Id link, Id methodIface, String name, String typeName, String fwkName, String size, String isStatic, String isContant, String accessLevel, String oidsOneWay, String overridable, String id, String mtd_ifId) throws Exception {
	Id mImpl;
	if (methodIface == null) {
	    methodIface = link.add(Type.OPERATION, null, false);
	    mImpl = methodIface.add(Type.OPERATION_IMPL, null, false);
	    methodIface.setUUID(id);
	    mImpl.setUUID(mtd_ifId);
	} else {
	    Vector temp_v = methodIface.get(Type.OPERATION_IMPL, false);
	    mImpl = (Id)temp_v.elementAt(0);
	}
	methodIface.setLabel(name);  
	methodIface.set(Property.IS_ONE_WAY, oidsOneWay);
        mapType(methodIface, typeName, fwkName, size);

	setOperationProperties(mImpl, accessLevel, overridable, isContant, isStatic, "false", null);
	return methodIface;
    }

    public static Id createMethodException(Id methodIface, String exceptionObjName) throws Exception {
	Id exceptionObj = null;
	MappingId mIdSub = UMLToEOM.findClass(exceptionObjName);
	// A user class is used only if it maps to an EXCEPTION. Otherwise the result is null, no link
	// is added and the framework is not consulted.
	if (mIdSub != null) {
	    exceptionObj = mIdSub.mappedTo; 
	    if (exceptionObj.getType() != Type.EXCEPTION) exceptionObj = null;
	}else{
	    // Framework exceptions need both a framework full name and an object model type that is an
	    // IXOException. A missing exception element gets a placeholder.
	    String uId = UMLToEOM.getFrameworkFullName(exceptionObjName);
	    if (uId != null){
		IXOBase type = UMLToEOM.obmodel.findType(exceptionObjName);
		if (type instanceof IXOException){
		    uId = "LOCAL:IVB:OBFrame:" + uId;
		    exceptionObj = Id.getId(uId);
		    if (exceptionObj == null){
			exceptionObj = UMLToEOM.eom.create(Type.EXCEPTION);
			exceptionObj.setUUID(uId);
			exceptionObj.set("", "xmiFile", OBFW_File);
    		    }
		}
	    }
	}
	// Returns null, with no link added, when the name resolves to no exception.
	if (exceptionObj != null)
	    methodIface.add(Link.OP_EXCEPTION, exceptionObj); //map exception
	return exceptionObj;
    }

    /**
     * The parameter's direction is stored as given, and its type goes through mapType with the
     * same resolution order as attributes.
     */
    public static Id createParameter(Id methodIface, String paramName, String typeName, String fwkName, String size, String dir, String id) throws Exception {
	Id paramIface = methodIface.add(Type.PARAMETER, null, false); 
	paramIface.setLabel(paramName);
	paramIface.set(Property.DIRECTION, dir);
	paramIface.setUUID(id);
	mapType(paramIface, typeName, fwkName, size);
	return paramIface;
    }
    
    public static void createInheritance(Id roseId, MappingId mappingId) throws Exception {
	MappingId parent = mappingId.getUserDefinedParent();
	// A user-defined parent is linked both ways through IN_PARENT and IN_CHILD.
	if (parent != null) {  
	    String id = parent.mappedTo.getUUID();
	    Vector parents = roseId.get(Link.IN_PARENT, false);
	    boolean exists = false;
	    // The parent is compared by UUID, so repeated runs do not add the same parent twice.
	    for (int j = 0; parents != null && j < parents.size(); j++) {
		Id parent2 = (Id)parents.elementAt(j);
		String id2 = parent2.getUUID();
		if (id2 != null && id2.equals(id)) {
		    exists = true;
		    break;
		}
	    }
	    if (!exists) {
		roseId.add(Link.IN_PARENT, parent.mappedTo);
		parent.mappedTo.add(Link.IN_CHILD, roseId);
	    }
	} else {
	    // create framework parent
	    String fwkClassName = mappingId.getParentName();
	    // Without a user parent, the framework name of the parent class is looked up. If none is
	    // found, the error is reported through Prompter with the element name, the parent name and
	    // a message key, and no parent is linked.
	    String fwkName = UMLToEOM.getFrameworkFullName(fwkClassName);
	    if (fwkName != null) {
		createFrameworkInheritance(Type.BOINTERFACE, roseId, fwkName);
	    } else {
		String name = getElementName(roseId);
		Prompter.handleError(name, fwkClassName, "ROSE_STR_FIND_PARENT_ERR");
	    }
	}
    }
       
    /**
     * Creates an association in the repository with two ends and an END_ACCESS on the second end.
     * It also adds add, remove and list operations to iface and ties them to the end access.
     */
    public static Id createObjectRelationship(MappingId container, Id iface, String attrName, Id type, String fwkTypeName,
					      String cardinality, MappingId role) throws Exception {
	String ass_id = produceUUID(role.id, "BDF91");
	String role_id = produceUUID(role.id, "BDF92");
	String role_id2 = produceUUID(role.id, "BDF93");

	String et_id = produceUUID(role.id, "BDF89");
	String mImpl_id = produceUUID(role.id, "BDF94");
	String mImplRemove_id = produceUUID(role.id, "BDF95");
	String mImplList_id = produceUUID(role.id, "BDF96");
	String mIfaceAdd_id = produceUUID(role.id, "BDF73");
	String mIfaceRemove_id = produceUUID(role.id, "BDF74");
	String mIfaceList_id = produceUUID(role.id, "BDF75");
		
	Id ass = getRepository(container).add(Type.ASSOCIATION, null, false); 
	ass.setUUID(ass_id);

	// The first end is typed by iface. It is not navigable, ordered and has multiplicity "1".
	Id roleA = ass.add(Type.ASSOCIATION_END, null, false);
	roleA.setUUID(role_id);
	roleA.set(Property.IS_NAVIGABLE, "false");
	roleA.set(Property.IS_ORDERED, "true");
	roleA.set(Property.MULTIPLICITY, "1");
	roleA.add(Link.AE_TYPE, iface);
	iface.add(Link.ASSOCIATION_END, roleA);

	// The second end is named after the attribute. It is navigable, ordered, has multiplicity
	// "0..*" and is not changeable.
	roleA = ass.add(Type.ASSOCIATION_END, null, false);
	roleA.setUUID(role_id2);
	roleA.set(Property.AE_NAME, attrName);
	roleA.set(Property.IS_NAVIGABLE, "true");
	roleA.set(Property.IS_ORDERED, "true");
	roleA.set(Property.MULTIPLICITY, "0..*");
	roleA.set(Property.CHANGEABLE, "None");
	if (type != null) {
	    roleA.add(Link.AE_TYPE, type);
	    type.add(Link.ASSOCIATION_END, roleA);
	} else {

	    // With no model type, the end is typed by a framework BOINTERFACE, found or created as a
	    // placeholder under the prefixed name.
	    fwkTypeName = "LOCAL:IVB:OBFrame:" + fwkTypeName;
	    Id fwType1 = Id.getId(fwkTypeName);
	    if (fwType1 == null ) {
		fwType1 = UMLToEOM.eom.create(Type.BOINTERFACE);
		fwType1.setUUID(fwkTypeName);
		fwType1.set("", "xmiFile", OBFW_File);
	    }
	    roleA.add(Link.AE_TYPE, fwType1);
	}

	// The end access is stored on the role, where createRefColImpl reads it back. This method must
	// therefore run for the role before createRefColImpl.
	role.endAccess = roleA.add(Type.END_ACCESS, null, false);
	role.endAccess.setUUID(et_id);
	
	// create operations
	String temp = attrName.substring(0, 1);
	String temp2;
	temp2 = attrName.substring(1);
	String temp_StrUp = temp.toUpperCase();
	
	// The operation names capitalise the first letter of the attribute name, so "items" gives
	// addItems, removeItems and listItems. An empty attribute name makes substring(0, 1) throw.
	String addStr = "add" + temp_StrUp + temp2;
	String removeStr = "remove" + temp_StrUp + temp2;
	String listStr =  "list" + temp_StrUp + temp2;

	String tprovides = "Public";

	String javaSrc2 = null;
	String isStatic = "false";
	String isContant = "false";

	String accessLevel = tprovides;
	String oidsOneWay = "false";
	String overridable = "true";

	String dir = "None";
	// All three operations are Public, not static, not one-way and overridable. Their interface
	// and implementation UUIDs come from the role id with distinct fixed keys.
	String addId, removeId, tempStrings = "BDF78";

	// create add
	Id addMethod = createMethodIface(role, null, iface, null, addStr, "void", 
					 javaSrc2, "", isStatic, isContant, accessLevel, 
					 oidsOneWay, overridable, mIfaceAdd_id, mImpl_id);

 	// The parameter UUID key combines the operation's UUID with a fixed suffix and "0".
 	addId = produceUUID(role.id, mIfaceAdd_id + tempStrings + "0");
 	createParameter(addMethod, "iqueryableiterablehome", "::IManagedAdvancedClient::IManagedAdvancedClient::IManagedAdvancedClient::IQueryableIterableHome", null, "", dir, addId);
	createMethodException(addMethod, "ICollectionsBase::IInvalidElement");
    	role.endAccess.add(Link.EA_OPERATION, addMethod);
	addMethod.add(Link.OP_END_ACCESS, role.endAccess);

	// create remove
	Id removeMethod = createMethodIface(role, null, iface, null, removeStr, "void", 
					    javaSrc2, "", isStatic, isContant, accessLevel, oidsOneWay,
					    overridable, mIfaceRemove_id, mImplRemove_id);

	removeId = produceUUID(role.id, mIfaceRemove_id + tempStrings + "0");
 	// When a parameter with this UUID already exists, a diagnostic line is printed and creation
 	// continues.
 	Id idcc = Id.getId(removeId);
	if (idcc != null) {
	    System.out.println(idcc.getType() + " " + idcc.getUUID());
	}

 	createParameter(removeMethod, "iqueryableiterablehome", "::IManagedAdvancedClient::IManagedAdvancedClient::IManagedAdvancedClient::IQueryableIterableHome", null, "", dir, removeId);
    	role.endAccess.add(Link.EA_OPERATION, removeMethod);
	removeMethod.add(Link.OP_END_ACCESS, role.endAccess);

	// create list returns iterator
	String listType = "::IManagedCollections::IManagedCollections::IManagedCollections::IIterator";
	// The list operation takes no parameter and returns the iterator framework type. The add
	// operation is the only one that declares an exception.
	Id listMethod = createMethodIface(role, null, iface, null, listStr, listType, 
					  javaSrc2, "", isStatic, isContant, accessLevel, oidsOneWay,
					  overridable, mIfaceList_id, mImplList_id);

    	role.endAccess.add(Link.EA_OPERATION, listMethod);
	listMethod.add(Link.OP_END_ACCESS, role.endAccess);

	return ass;
    }

    /**
     * Unlike the public overload, this one always creates a new attribute under attr, together
     * with its nested implementation. The type is mapped with an empty size.
     */
    private static Id createAttributeIface(MappingId link, Id attr, String id, String name, String typeName, String fwkName, String value1, String acess, String overridable, String initValue, String initialValueString, String isStatic, String prop_attrifaceId) throws Exception {
	Id interfaceAttr = attr.add(Type.ATTRIBUTE, null, false); 
	Id attributeInterface = interfaceAttr.add(Type.ATTRIBUTE_IMPL, null, false);  
	attributeInterface.setUUID(prop_attrifaceId);
	interfaceAttr.setUUID(id);

	interfaceAttr.setLabel(name);
	interfaceAttr.set(Property.IS_READ_ONLY, value1);
	mapType(interfaceAttr, typeName, fwkName, "");
	setAttributeProperties(attributeInterface, acess, overridable, initValue, initialValueString, isStatic);

	return interfaceAttr;
    }

    /**
     * Always creates a new attribute implementation. The four accessor source UUIDs are derived
     * from the container id instead of an attribute id.
     */
    private static Id createAttributeImpl(MappingId container, Id link, Id interfaceAttr, Id javaSourceCode, Id cppSourceCode, String id, String acess, String overridable, String initValue, String initialValueString, String isStatic) throws Exception {
	Id attributeInterface = link.add(Type.ATTRIBUTE_IMPL, null, false); 
	attributeInterface.setUUID(id);
	attributeInterface.add(Link.AI_IMPLEMENTS, interfaceAttr);
	interfaceAttr.add(Link.AT_IMPLEMENTATION, attributeInterface);

	//sourcecode
	String sI,gI,gICpp,sICpp;
	gI = produceUUID(container.id, id + "BDF48");
	sI = produceUUID(container.id,id + "BDF49");
	gICpp = produceUUID(container.id, id + "BDF51");
	sICpp = produceUUID(container.id, id + "BDF52");

	Id mS = createMethodSource(javaSourceCode, "Get", gI);
	Id mS2 = createMethodSource(javaSourceCode, "Set", sI);
	Id mCpp = createMethodSource(cppSourceCode, "Get", gICpp);
	Id mCpp2 = createMethodSource(cppSourceCode, "Set", sICpp);
  
	mS.add(Link.MS_ATTRIBUTE_IMPL, attributeInterface); 
	mS2.add(Link.MS_ATTRIBUTE_IMPL, attributeInterface); 
	mCpp.add(Link.MS_ATTRIBUTE_IMPL, attributeInterface); 
	mCpp2.add(Link.MS_ATTRIBUTE_IMPL, attributeInterface); 

	attributeInterface.add(Link.AI_SOURCE_CODE, mS);
	attributeInterface.add(Link.AI_SOURCE_CODE, mS2);
	attributeInterface.add(Link.AI_SOURCE_CODE, mCpp);
	attributeInterface.add(Link.AI_SOURCE_CODE, mCpp2);

	setAttributeProperties(attributeInterface, acess, overridable, initValue, initialValueString, isStatic);
	return attributeInterface;
    }

    /**
     * Stores the collection pattern, the home and factory names, and the inverse reference name on
     * a new end access implementation.
     */
    private static Id createEndAccessImpl(Id link, String id, String pattern, String homeName, String factoryName, String refName) throws Exception {
	Id endAccessImpl = link.add(Type.END_ACCESS_IMPL, null, false); 
	endAccessImpl.setUUID(id);
	endAccessImpl.set(Property.EA_PATTERN, pattern);
	endAccessImpl.set(Property.EA_HOME_NAME, homeName);
	endAccessImpl.set(Property.EA_FACTORY_NAME, factoryName);
	endAccessImpl.set(Property.INVERSE_REF_NAME, refName);
	return endAccessImpl;
    }

    private static void createRefColImpl(MappingId container, MappingId association, MappingId role, Id iface, Id link, Id impl, Id methodSourceJava, Id methodSourceCpp) throws Exception {
	// create refcol

	Id attributeIface, endAccessImpl;
	String ref_IvbId;
	// The reference attribute's UUID is the role UUID plus ":1", and its implementation id adds
	// the LOCAL_IVB_IMPL prefix.
	String id = role.getUUID() + ":1";
	ref_IvbId = LOCAL_IVB_IMPL + id;

	produceUUID(role.id, "BDF71");
	String endAccId = produceUUID(role.id, "BDF72");
	String name = role.propagatedTo.getName();
	String value = "::IManagedCollections::IManagedCollections::IManagedCollections::IReferenceCollection";
	String fwkName = null;
	String acc = "Public";
	String overridable = "true";
	String initValue = "";
	String initialValueString = "";
	String isStatic = "false";
	String temp_Str;

	temp_Str = association.getRelImplementation(container);
	String oid = association.getRelResolved(container);

	String temp_Str1 = "ReferenceCollection";
	String temp1 = "";
	String temp2 = "";

	// The relation implementation code picks the pattern: "2" gives PersistentCollection, "1"
	// gives OOSQL, and "4" gives ForeignKey with home and factory names. Any other value gives
	// ReferenceCollection.
	if (temp_Str.equals("2")) {
	    temp_Str1 = "PersistentCollection";
	}
	else if (temp_Str.equals("1")) {
	    temp_Str1 = "OOSQL";
	}
	else if (temp_Str.equals("4")) {
	    temp_Str1 = "ForeignKey";
	    temp1 = "home";
	    temp2 = "factory";
	}

	// create attribute if not foreign key
	Id attributeImpl = null;
	// Every pattern except ForeignKey gets a read-only Public attribute of the reference
	// collection type, with an implementation on link.
	if (!temp_Str1.equals("ForeignKey")) {
	    attributeIface = createAttributeIface(role, iface, id, name, value, fwkName, "true", acc, overridable, 
						  initValue, initialValueString, 
						  isStatic, produceUUID(role.id, "BDF87"));

	    attributeImpl = createAttributeImpl(role, link, attributeIface, methodSourceJava, methodSourceCpp, 
						ref_IvbId, acc, overridable, initValue, initialValueString, isStatic);
	}

	endAccessImpl = createEndAccessImpl(link, endAccId, temp_Str1, temp1, temp2, oid);
	// role.endAccess must already have been set by createObjectRelationship, because it is used
	// without a check.
	Id endAccess = role.endAccess;

	endAccessImpl.add(Link.EA_IMPLEMENTS, endAccess);
	endAccess.add(Link.EA_IMPLEMENTATION, endAccessImpl);

	// add attribute
	if (attributeImpl != null) {
	    endAccessImpl.add(Link.EA_ATTRIBUTE_IMPL, attributeImpl);
	    attributeImpl.add(Link.AI_END_ACCESS_IMPL, endAccessImpl);
	}

	//create operations
	Vector tempV = endAccess.get(Link.EA_OPERATION, false);
	Id methodIface, methodImpl;
	// Each operation on the end access gets an implementation whose flags are copied from the
	// OPERATION_IMPL that createMethodIface nested under it. That implementation is then linked
	// both ways to the end access implementation.
	for (int i = 0; tempV != null && i < tempV.size(); i++) {
	    methodIface = (Id) tempV.elementAt(i);
	    Id temp3 = getTypeId(methodIface, Type.OPERATION_IMPL);
	    String isStatic2 = temp3.get(Property.OI_IS_STATIC);
	    String isContant = temp3.get(Property.IS_CONSTANT_METHOD);
	    String accessLevel = temp3.get(Property.OI_VISIBILITY);
	    String overridable2 = temp3.get(Property.OI_IS_OVERRIDEABLE);
	    methodImpl = createMethodImpl(role, null, link, isStatic2, isContant, accessLevel, 
					  overridable2, methodSourceJava, methodSourceCpp, methodIface, false);
	    methodImpl.add(Link.OI_END_ACCESS_IMPL, endAccessImpl);
	    endAccessImpl.add(Link.EA_OPERATION_IMPL, methodImpl);
	}
    }
}
