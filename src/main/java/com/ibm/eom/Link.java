package com.ibm.eom;

/**
 * Value object representing the links (associations and containment associations) between 
 * EOM objects (MObjects).
 * 
 * @see MObject
 */
public class Link
{
	/**
	 * A private static final String built only from literals is a compile-time constant, so this
	 * text is stored in the class file's constant pool. Nothing else in this class reads it.
	 */
	private static final String copyright =
		"Licensed Materials-Property of Examplesoft\n"+
		"(C) Copyright Examplesoft 1999-All Rights Reserved.\n"+
		"US Government Users Restricted Rights-Use, duplication or disclosure\n"+
		"restricted by GSA ADP Schedule Contract with Examplesoft.";

	/**
	 	To get all objects of a given type.
	 */
	public final static Link ALL_APP_FAMILIES = 
	 		new Link("allAppFamilies", "Repository.allAppFamilies", null, true);
	
	/**
	 	To get all application managed objects (AMOs).
	 */
	public final static Link ALL_APP_MANAGED_OBJECTS = 
	   		new Link("allAppManagedObjects", "Directory.allAppManagedObjects", Type.APP_MANAGED_OBJECT, false);
	
	/**
	 	To get all objects of a given type.
	 */
	public final static Link ALL_ASSOCIATIONS = 
	 		new Link("allAssociations", "Repository.allAssociations", null, true);
	 	
	/**
	 	To link the business object implementation interfaces of a business object (BO) to the
		container interfaces of its directory. 
	 */
	public final static Link ALL_BOIMPL_INTERFACES =
			new Link("allBOImplInterfaces", "Directory.allBOImplInterfaces", Type.BOIMPL_INTERFACE, false);
	
	/**
	 	To get all objects of a given type.
	 */
	public final static Link ALL_BOIMPLS = 
			new Link("allBOImpls", "Repository.allBOImpls", null, true);
	 
	/**
	 	To link the business object interfaces of a BO to the interfaces of its directory.
	 */
	public final static Link ALL_BOINTERFACES =
			new Link("allBOInterfaces", "Directory.allBOInterfaces", Type.BOINTERFACE, false);

	/**
	 	To get all objects of a given type.
	 */
	public final static Link ALL_BOS =
			new Link("allBOs", "Repository.allBOs", null, true);

	/**
	 	To link the container objects of a business object (BO) to the objects of its directory.
	 */
	public final static Link ALL_COINTERFACES =
			new Link("allCOInterfaces", "Directory.allCOInterfaces", Type.COINTERFACE, false);
	
	/**
	 	To get all objects of a given type.
	 */
	public final static Link ALL_CONTAINERS =
			new Link("allContainers", "Repository.allContainers", null, true);
	
	/**
	 	To link the copy interfaces of a business object (BO) to the copy interfaces of its directory.
	 */
	public final static Link ALL_COPY_INTERFACES = 
			new Link("allCopyInterfaces", "Directory.allCopyInterfaces", Type.COPY_INTERFACE, false);
	
	/**
	 	To get all objects of a given type.
	 */
	public final static Link ALL_DATABASES =
			new Link("allDatabases", "Repository.allDatabases", null, true);

	/**
	 	To get all objects of a given type.
	 */
	public final static Link ALL_DATA_TRANSFORMERS =
			new Link("allDataTransformers", "Repository.allDataTransformers", null, true);

	/**
	 	To get all objects of a given type.
	 */
	public final static Link ALL_DBSCHEMA_GROUPS =
			new Link("allDBSchemaGroups", "Repository.allDBSchemaGroups", null, true);

	/**	
	 	To get all objects of a given type.
	 */
	public final static Link ALL_DLLS =
			new Link("allDLLs", "Repository.allDLLs", null, true);
	
	/**
	 	To link the data object implementation interfaces of a data obect  (DO) to the 
		(internal) objects of its directory.
	 */
	public final static Link ALL_DOIMPL_INTERFACES =
			new Link("allDOImplInterfaces", "Directory.allDOImplInterfaces", Type.DOIMPL_INTERFACE, false);
	
	/**
	 	To get all objects of a given type.
	 */
	public final static Link ALL_DOIMPLS =
			new Link("allDOImpls", "Repository.allDOImpls", null, true);

	/**
	 	To link the data object (DO) interfaces of a DO to the objects of it's directory.
	 */
	public final static Link ALL_DOINTERFACES =
			new Link("allDOInterfaces", "Directory.allDOInterfaces", Type.DOINTERFACE, false);
	 	
	/**
	 	To get all objects of a given type.
	 */
	public final static Link ALL_DOS =
			new Link("allDOs", "Repository.allDOs", null, true);

	/**
	 	To get all objects of a given type.
	 */
	public final static Link ALL_EJBS =
			new Link("allEJBs", "Repository.allEJBs", null, true);

 	/**
	 	To get all embedded persistent objects (POs).
	 */
	public final static Link ALL_EMBEDDED_POS =
			new Link("allEmbeddedPOs", "Directory.allEmbeddedPOs", Type.PO, false);

	/**
	 	To get all objects of a given type.
	 */
	public final static Link ALL_EXTERNAL_CLASSES = 
			new Link("allExternalClasses", "Repository.allExternalClasses", null, true);
	
	/**
	 	To get all objects of a given type.
	 */
	public final static Link ALL_FILES =
			new Link("allFiles", "Repository.allFiles", null, true);

	/**	
	 	To get all implementation classes of an object. 
	 	They include generated implementation classes as well as external implementations.
	 */
	public final static Link ALL_IMPLEMENTATIONS = 
			new Link("allImplementations", "Repository.allImplementations", null, true);
	
	/**
	 	Links an object of type KeyInterface to the objects of it’s owning container. 
	 */
	public final static Link ALL_KEY_INTERFACES =
			new Link("allKeyInterfaces", "Directory.allKeyInterfaces", Type.KEY_INTERFACE, false);

	/**
	 	To link the implementation interfaces of a business object (BO) to the objects of its directory.
	 */
	public final static Link ALL_MOIMPL_INTERFACES =
			new Link("allMOImplInterfaces", "Directory.allMOImplInterfaces", Type.MOIMPL_INTERFACE, false);

	/**
	 	To get all objects of a given type.
	 */
	public final static Link ALL_MOS = 
			new Link("allMOs", "Repository.allMOs", null, true);
	 	
	/**
	 	To get all objects of a given type.
	 */
	public final static Link ALL_PASCHEMA_GROUPS = 
			new Link("allPASchemaGroups", "Repository.allPASchemaGroups", null, true);

	/**
	 	To get all objects of a given type.
	 */
	public final static Link ALL_PASCHEMAS = 
			new Link("allPASchemas", "Repository.allPASchemas", null, true);

	/**
	 	To get all objects of a given type.
	 */
	public final static Link ALL_POS = 
			new Link("allPOs", "Repository.allPOs", null, true);

	/**
	 	To link the local-only interfaces of a BO to the interfaces of its directory.
	 */
	public final static Link ALL_USER_LOCAL_ONLY_INTERFACES =
			new Link("allUserLocalOnlyInterfaces", "Directory.allUserLocalOnlyInterfaces", Type.LOCAL_ONLY_INTERFACE, false);

	/**
	 	Links an object of type Application to it’s  application families.
	 */
	public final static Link AP_APP_FAMILY =
			new Link("apAppFamily", "Application.appFamily", Type.APP_FAMILY, false);
	
	/**
	 	Links an object of type AppFamilySource to it’s application family.
	 */
	public final static Link AF_APP_FAMILY =
			new Link("afAppFamily", "AppFamilySource.appFamily", Type.APP_FAMILY, false);
	
	/**
	 	Links an object of type AppFamily to it’s concrete applications.
	 */
	public final static Link AF_APPLICATION =
			new Link("afApplication", "AppFamily.application", null, true);

	/**
	 	Links an object of type AppManagedObject (AMO) to it’s application/application family. 
	 	
	 	@see AppFamily
	 */
	public final static Link AM_APPLICATION =
			new Link("amApplication", "AppManagedObject.application", Type.APPLICATION, false);

	/**
	 	Links an object of type Executable to it’s application/application family
	 */
	public final static Link EX_APPLICATION =
			new Link("exApplication", "Executable.application", Type.APPLICATION, false);

	/**
	 	Links an object of type Application to it’s application managed objects (AMOs).
	 */
	public final static Link APP_MANAGED_OBJECT =
			new Link("appManagedObject", "Application.appManagedObject", null, true);

	/**
	 	Links an object of type AssociationEnd to it’s association.
	 */
	public final static Link ASSOCIATION =
			new Link("association", "AssociationEnd.association", Type.ASSOCIATION, false);

	/**
	 	Links an object of type Interface to it’s association ends.
	 */
	public final static Link ASSOCIATION_END =
			new Link("associationEnd", "Interface.associationEnd", Type.ASSOCIATION_END, false);

	/**
	 	Links an object of type Interface to it’s attributes.  
	 	
	 	@see Attribute
	 */
	public final static Link IN_ATTRIBUTE =
			new Link("inAttribute", "Interface.attribute", null, true);

	/**
	 	Links an object of type Type to the attributes of that type.
	 */
	public final static Link TY_ATTRIBUTE =
			new Link("tyAttribute", "Type.attribute", Type.ATTRIBUTE, false);

	/**
	 	Links an object of type AttributeImpl to the attribute it implements.
	 */
	public final static Link AI_ATTRIBUTE =
			new Link("aiAttribute", "AttributeImpl.attribute", Type.ATTRIBUTE, false);

	/**
	 	Links an object EndAccess to the attribute it provides access to.
	 */
	public final static Link EA_ATTRIBUTE =
			new Link("eaAttribute", "EndAccess.attribute", Type.ATTRIBUTE, false);

	/**
	 	For an object of type AttributeReferences, links it to the attribute that it references.
	 */
	public final static Link AR_ATTRIBUTE =
			new Link("arAttribute", "AttributeReference.attribute", Type.ATTRIBUTE, false);
	
	/**
	 	Links an object of type InterfaceImpl to it’s attribute implementations.
	 */
	public final static Link II_ATTRIBUTE_IMPL =
			new Link("iiAttributeImpl", "InterfaceImpl.attributeImpl", null, true);
	
	/**
	 	Links an object of type MethodSource to it’s attribute implementations.
	 */
	public final static Link MS_ATTRIBUTE_IMPL =
			new Link("msAttributeImpl", "MethodSource.attributeImpl", Type.ATTRIBUTE_IMPL, false);
	
	/**
	 	Links an object of type EjbcmField to it’s attribute implementations.
	 */
	public final static Link EJ_ATTRIBUTE_IMPL =
			new Link("ejAttributeImpl", "EJBCMField.attributeImpl", Type.ATTRIBUTE_IMPL, false);

	/**
	 	Links an object of type EndaccessImpl to it’s attribute implementations.
	 */
	public final static Link EA_ATTRIBUTE_IMPL =
			new Link("eaAttributeImpl", "EndAccessImpl.attributeImpl", Type.ATTRIBUTE_IMPL, false);
	
	/**
	 	Maps an object of type Attribute to an object of type AttributeImpl.
	 */
	public final static Link MA_ATTRIBUTE_IMPL =
			new Link("maAttributeImpl", "Mapping.attributeImpl", Type.ATTRIBUTE_IMPL, false);
	
	/**
	 	Links an object of type Attribute to it’s’ attribute references. 	
	 */
	public final static Link ATTRIBUTE_REFERENCE =
			new Link("attributeReference", "Attribute.attributeReference", Type.ATTRIBUTE_REFERENCE, false);

	/**
	 	Links an object of type EJB to an EJB attribute.
	 */
	public final static Link BEAN_TIE =
			new Link("beanTie", "EJB.beanTie", Type.ATTRIBUTE_IMPL, false);

	/**
	 	Links an object of type BOInterface to the BO that it represents.
	 */
	public final static Link BO_BO =
			new Link("boBo", "BOInterface.bo", Type.BO, false);

	/**	
	 	Links an object of type KeyInterface to the associated BO.
	 */
	public final static Link KI_BO =
			new Link("kiBo", "KeyInterface.bo", Type.BO, false);

	/**
	 	Links an object of type CopyInterface to it’s business object (BO).
	 */
	public final static Link CI_BO =
			new Link("ciBo", "CopyInterface.bo", Type.BO, false);

	/**
	 	Links an object of type BOImplInterfaceImpl to a BOImpl. 
	 */
	public final static Link BOIII_BO_IMPL =
			new Link("boiiiBoImpl", "BOImplInterfaceImpl.boImpl", Type.BOIMPL, false);

	/**
	 	Links an object of type DO to an object of type BOImpl.
	 */
	public final static Link DO_BO_IMPL =
			new Link("doBoImpl", "DO.boImpl", Type.BOIMPL, false);

	/**
	 	Links an object of type KeyInterfaceImpl to an object of type BOImpl.
	 */
	public final static Link KEYIN_BO_IMPL =
			new Link("keyinBoImpl", "KeyInterfaceImpl.boImpl", Type.BOIMPL, false);

	/**
	 	Links an object of type CopyInterfaceImpl to an object of type BOImpl.
	 */
	public final static Link COPYI_BO_IMPL =
			new Link("copyiBoImpl", "CopyInterfaceImpl.boImpl", Type.BOIMPL, false);

	/**
	 	Links an object of type BOImplInterface to an object of type BOImpl.
	 */
	public final static Link BOIMP_BO_IMPL =
			new Link("boimpBoImpl", "BOImplInterface.boImpl", Type.BOIMPL, false);

	/**
	 	Links an object of type MO to an object of type BOImpl.
	 */
	public final static Link MO_BO_IMPL =
			new Link("moBoImpl", "MO.boImpl", Type.BOIMPL, false);

	/**
	 	Links an object of type EJB to an object of type BOImpl.
	 */
	public final static Link EJB_BO_IMPL =
			new Link("ejbBoImpl", "EJB.boImpl", Type.BOIMPL, false);

	/**
	 	Links an object of type Interface to it’s child interfaces.
	 */
	public final static Link IN_CHILD =
			new Link("inChild", "Interface.child", Type.INTERFACE, false);

	/**
	 	 Links an object of type InterfaceImpl to it’s child interface implementations.
	 */
	public final static Link II_CHILD =
			new Link("iiChild", "InterfaceImpl.child", Type.INTERFACE_IMPL, false);
	
	/**
	 	Links an EJB to the clients that use it.
	 */
	public final static Link CLIENT_DEPENDENCY =
			new Link("clientDependency", "EJB.clientDependency", Type.FILE, false);

	/**
	 	Links an object of type BO to it’s client interface.
	 */
	public final static Link CLIENT_INTERFACE =
			new Link("clientInterface", "BO.clientInterface", Type.BOINTERFACE, false);
	 	
	/**
	 	Links an object of type TypeInfo to a CollectionType.
	 */
	public final static Link COLLECTION_TYPE =
			new Link("collectionType", "Type.collectionType", Type.COLLECTION_TYPE, false);

	/**
	 	Links an SQLType to it’s columns.
	 */
	public final static Link SQ_COLUMN =
			new Link("sqColumn", "SQLType.column", Type.DBSCHEMA_COLUMN, false);

	/**
	 	Links an object of type Table to it’s table columns.
	 	
	 	@see Column
	 */
	public final static Link TA_COLUMN =
			new Link("taColumn", "Table.column", null, true);

	/**
	 	Links an object of type Attribute to it’s composite locations. 
	 	
	 	@see CompositeLocation
	 */
	public final static Link AT_COMPOSITE_LOCATION =
			new Link("atCompositeLocation", "Attribute.compositeLocation", Type.COMPOSITE_LOCATION, false);

	/**
	 	Links an object of type MOImplInterface to it’s composite locations. 
	 	
	 	@see CompositeLocation
	 */
	public final static Link MO_COMPOSITE_LOCATION = 
			new Link("moCompositeLocation", "MOImplInterface.compositeLocation", Type.COMPOSITE_LOCATION, false);
	 
	/**
	 	Links an object of type Association to it’s association connections.
	 */
	public final static Link CONNECTION =
			new Link("connection", "Association.connection", null, true);
	
	/**
	 	Links an object of type TypeInfo constants.
	 */
	public final static Link CONSTANT =
			new Link("constant", "Type.constant", Type.CONSTANT, false);

	/**
	 	Links an object of type AppManagedObject (AMO) to it’s container.
	 */
	public final static Link AM_CONTAINER =
			new Link("amContainer", "AppManagedObject.container", Type.CONTAINER, false);

	/**
	 	Links an object of type Platform to it’s containers.
	 */
	public final static Link PL_CONTAINER =
			new Link("plContainer", "Platform.container", Type.CONTAINER, false);

	/**
	 	Links an object of type AppManagedObject (AMO) to it’s copy.
	 */
	public final static Link COPY =
			new Link("copy", "AppManagedObject.copy", null, true);

	/**
	 	Links an object of type BO to a CopyInterface.
	 */
	public final static Link COPY_HELPER =
			new Link("copyHelper", "BO.copyHelper", Type.COPY_INTERFACE, false);

	/**
	 	Links an object of type BOImpl to a CopyInterfaceImpl.
	 */
	public final static Link COPY_IMPL =
			new Link("copyImpl", "BOImpl.copyImpl", Type.COPY_INTERFACE_IMPL, false);

	/**
	 	Links an object of type DBSchemaGroup to a Database.
	 */
	public final static Link DBSG_DATABASE =
			new Link("dbsgDatabase", "DBSchemaGroup.database", Type.DATABASE, false);

	/**
	 	Links an object of type DBSchema to a database.
	 */
	public final static Link DBSC_DATABASE =
			new Link("dbscDatabase", "DBSchema.database", Type.DATABASE, false);

	/**
	 	Links a BOImpl to it’s DO.
	 */
	public final static Link DATA_OBJECT =
			new Link("dataObject", "BOImpl.dataObject", Type.DO, false);

	/**
	 	Links a TypeConverter to it’s data references.
	 */
	public final static Link DATA_REFERENCE =
			new Link("dataReference", "TypeConverter.dataReference", Type.DATA_REFERENCE, false);

	/**
	 	Links an object of type ExternalClass to a data conversion routine.
	 */
	public final static Link EC_DATA_TRANSFORMER =
			new Link("ecDataTransformer", "ExternalClass.dataTransformer", Type.DATA_TRANSFORMER, false);

	/**
	 	Links an object of type TypeConverter to a data conversion routine.
	 */
	public final static Link TC_DATA_TRANSFORMER =
			new Link("tcDataTransformer", "TypeConverter.dataTransformer", Type.DATA_TRANSFORMER, false);

	/**
	 	Links an object of type POMapping to a database column.
	 */
	public final static Link DB_COLUMN =
			new Link("dbColumn", "POMapping.dbColumn", Type.DBSCHEMA_COLUMN, false);

	/**
	 	Links an object of type TableView to a DBSchema.
	 */
	public final static Link TABL_DB_SCHEMA =
			new Link("tablDbSchema", "TableView.dbSchema", Type.DBSCHEMA, false);

	/**
	 	Links an object of type DBSchemaGroup to a DBSchema.
	 */
	public final static Link DBSG_DB_SCHEMA =
			new Link("dbsgDbSchema", "DBSchemaGroup.dbSchema", Type.DBSCHEMA, false);

	/**
	 	Links an objects of type DBSchemaSource to a DBSchema.
	 */
	public final static Link DBSS_DB_SCHEMA =
			new Link("dbssDbSchema", "DBSchemaSource.dbSchema", Type.DBSCHEMA, false);

	/**
	 	Links an object of type Database to a  DBSchema.
	 */
	public final static Link DATA_DB_SCHEMA =
			new Link("dataDbSchema", "Database.dbSchema", null, true);

	/**
	 	Links an object of type Database to a DBSchemaGroup.
	 */
	public final static Link DA_DB_SCHEMA_GROUP =
			new Link("daDbSchemaGroup", "Database.dbSchemaGroup", Type.DBSCHEMA_GROUP, false);

	/**
	 	Links an object of type DBSchema to a DBSchemaGroup.
	 */
	public final static Link DB_DB_SCHEMA_GROUP =
			new Link("dbDbSchemaGroup", "DBSchema.dbSchemaGroup", Type.DBSCHEMA_GROUP, false);

	/**
	 	Links an object of type GeneratedFile to a DBSchemaGroup.
	 */
	public final static Link GF_DB_SCHEMA_GROUP =
			new Link("gfDbSchemaGroup", "GeneratedFile.dbSchemaGroup", Type.DBSCHEMA_GROUP, false);

	/**
	 	Links an object of type File  to a DBSchemaGroup.
	 */
	public final static Link FI_DB_SCHEMA_GROUP =
			new Link("fiDbSchemaGroup", "File.dbSchemaGroup", Type.DBSCHEMA_GROUP, false);

	/**
	 	Links an object of type Scope to it’s declarator.
	 */
	public final static Link SC_DECLARATOR =
			new Link("scDeclarator", "Scope.declarator", null, true);

	/**
	 	Links an object of type DeclaratorType to it’s declarator.
	 */
	public final static Link DT_DECLARATOR =
			new Link("dtDeclarator", "DeclaratorType.declarator", Type.DECLARATOR, false);

	/**
	 	Links an object of type DeclaratorSource to it’s declarator.
	 */
	public final static Link DS_DECLARATOR =
			new Link("dsDeclarator", "DeclaratorSource.declarator", Type.DECLARATOR, false);

	/**
	 	Links an object of type Declarator to its corresponding type information.
	 */
	public final static Link DECLARATOR_TYPE =
			new Link("declaratorType", "Declarator.declaratorType", Type.DECLARATOR_TYPE, false);

	/**
	 	Links a client EJB to the given file.
	 */
	public final static Link DEPENDENT_EJBIN_CLIENT =
			new Link("dependentEJBInClient", "File.dependentEJBInClient", Type.EJB, false);

	/**
	 	Links a server EJB to the given file.
	 */
	public final static Link DEPENDENT_EJBIN_SERVER =
			new Link("dependentEJBInServer", "File.dependentEJBInServer", Type.EJB, false);

	/**
	 	Contains all objects in the EOM.
	 */
	public final static Link EOMC_DIRECTORY =
			new Link("eomcDirectory", "EOMContents.directory", null, true);

	/**
	 	Links an object of type BOInterface to a directory.
	 */
	public final static Link BOIN_DIRECTORY =
			new Link("boinDirectory", "BOInterface.directory", Type.DIRECTORY, false);

	/**
	 	Links an object of type KeyInterface to a directory.
	 */
	public final static Link KEYI_DIRECTORY =
			new Link("keyiDirectory", "KeyInterface.directory", Type.DIRECTORY, false);

	/**
	 	Links an object of type CopyInterface to a directory.
	 */
	public final static Link COPY_DIRECTORY =
			new Link("copyDirectory", "CopyInterface.directory", Type.DIRECTORY, false);

	/**
	 	Links an object of type BOImplInterface to a directory.
	 */
	public final static Link BOII_DIRECTORY =
			new Link("boiiDirectory", "BOImplInterface.directory", Type.DIRECTORY, false);

	/**
	 	Links an object of type DOInterface to a directory.
	 */
	public final static Link DOIN_DIRECTORY =
			new Link("doinDirectory", "DOInterface.directory", Type.DIRECTORY, false);

	/**
	 	Links an object of type DOImplInterface to a directory.
	 */
	public final static Link DOII_DIRECTORY =
			new Link("doiiDirectory", "DOImplInterface.directory", Type.DIRECTORY, false);

	/**
	 	Links an object of type MOImplInterface to a directory.
	 */
	public final static Link MOII_DIRECTORY =
			new Link("moiiDirectory", "MOImplInterface.directory", Type.DIRECTORY, false);

	/**
	 	Links an object of type AppManagedObject to a directory.
	 */
	public final static Link APPM_DIRECTORY =
			new Link("appmDirectory", "AppManagedObject.directory", Type.DIRECTORY, false);

	/**
	 	Links an object of type COInterface to a directory.
	 */
	public final static Link COIN_DIRECTORY =
			new Link("coinDirectory", "COInterface.directory", Type.DIRECTORY, false);

	/**
	 	Links an object of type PO to a directory.
	 */
	public final static Link PO_DIRECTORY =
			new Link("poDirectory", "PO.directory", Type.DIRECTORY, false);

	/**
	 	Links an object of type LocalOnlyInterface to a directory.
	 */
	public final static Link LOCA_DIRECTORY =
			new Link("locaDirectory", "LocalOnlyInterface.directory", Type.DIRECTORY, false);

	/**
	 	Links an object of type AppObject to the DLL it was generated from.
	 */
	public final static Link AO_DLL =
			new Link("aoDll", "AppObject.dll", Type.DLL, false);

	/**
	 	Links an object of type DLLPlatformOptions to a DLL.
	 */
	public final static Link DL_DLL =
			new Link("dlDll", "DLLPlatformOptions.dll", Type.DLL, false);

	/**
	 	Links an object of type GeneratedFile to a DLL.
	 */
	public final static Link GF_DLL =
			new Link("gfDll", "GeneratedFile.dll", Type.DLL, false);

	/**
	 	Links an object of type Platform to a DLL.
	 */
	public final static Link D_LL =
			new Link("dLL", "Platform.dLL", Type.DLL, false);

	/**
	 	Links an object of type DLLSource to a  DLL.
	 */
	public final static Link DLL =
			new Link("dll", "DLLSource.dll", Type.DLL, false);

	/**
	 	Links an object of type DLL to a DLLPlatformOptions.
	 */
	public final static Link DLL_PLATFORM_OPTIONS =
			new Link("dllPlatformOptions", "DLL.dllPlatformOptions", null, true);

	/**
	 	Links an object of type Platform to a DLLPlatformOptions.
	 */
	public final static Link D_LLPLATFORM_OPTIONS =
			new Link("dLLPlatformOptions", "Platform.dLLPlatformOptions", Type.DLLPLATFORM_OPTIONS, false);

	/**
	 	Links a DOInterface to a DO.
	 */
	public final static Link DO_DO =
			new Link("doDo", "DOInterface.do", Type.DO, false);

	/**
	 	Links a KeyInterface to a DO.
	 */
	public final static Link KI_DO =
			new Link("kiDo", "KeyInterface.do", Type.DO, false);

	/**
	 	Links a CopyInterface to a DO.
	 */
	public final static Link CI_DO =
			new Link("ciDo", "CopyInterface.do", Type.DO, false);

	/**
	 	Links a DO to a CopyInterface.
	 */
	public final static Link DO_COPY =
			new Link("doCopy", "DO.doCopy", Type.COPY_INTERFACE, false);

	/**
	 	Links a DOImplInterfaceImpl interface to a DOImpl.
	 */
	public final static Link DOIII_DO_IMPL =
			new Link("doiiiDoImpl", "DOImplInterfaceImpl.doImpl", Type.DOIMPL, false);

	/**
	 	Links a DOImplInterface to a DOImpl.
	 */
	public final static Link DOIMP_DO_IMPL =
			new Link("doimpDoImpl", "DOImplInterface.doImpl", Type.DOIMPL, false);

	/**
	 	Links a PO to a DOImpl.
	 */
	public final static Link PO_DO_IMPL =
			new Link("poDoImpl", "PO.doImpl", Type.DOIMPL, false);

	/**
	 	Link an AMO to it’s DO implementations.
	 */
	public final static Link APPMA_DO_IMPL =
			new Link("appmaDoImpl", "AppManagedObject.doImpl", null, true);

	/**
	 	Links a DOImpl to a DOImplInterface.
	 */
	public final static Link DO_IMPL_INTERFACE =
			new Link("doImplInterface", "DOImpl.doImplInterface", Type.DOIMPL_INTERFACE, false);

	/**
	 	Links a DOImpl to a DOImplInterfaceImpl.
	 */
	public final static Link DO_IMPL_INTERFACE_IMPL =
			new Link("doImplInterfaceImpl", "DOImpl.doImplInterfaceImpl", Type.DOIMPL_INTERFACE_IMPL, false);

	/**
	 	Links a DO to a DOInterface. 
	 */
	public final static Link DO_INTERFACE =
			new Link("doInterface", "DO.doInterface", Type.DOINTERFACE, false);

	 /**
	 	Links a DO to a KeyInterface.
	 */
	public final static Link DO_KEY =
			new Link("doKey", "DO.doKey", Type.KEY_INTERFACE, false);

	/**
	 	Links an object of type BOImpl to an EJB.
	 */
	public final static Link BOIM_EJB =
			new Link("boimEjb", "BOImpl.ejb", Type.EJB, false);

	/**
	 	Links an object of type EJBControlDescriptor to an EJB.
	 */
	public final static Link EJBC_EJB =
			new Link("ejbcEjb", "EJBControlDescriptor.ejb", Type.EJB, false);

	/**
	 	Links an object of type EJBEnvironment to an EJB.
	 */
	public final static Link EJBE_EJB =
			new Link("ejbeEjb", "EJBEnvironment.ejb", Type.EJB, false);

	/**
	 	Links an object of type File to an EJB.
	 */
	public final static Link FILE_EJB =
			new Link("fileEjb", "File.ejb", Type.EJB, false);

	/**
	 	Links an object of type HomeImplInterfaceImpl to an EJB.
	 */
	public final static Link HIII_EJB =
			new Link("hiiiEjb", "HomeImplInterfaceImpl.ejb", Type.EJB, false);

	/**
	 	Links an object of type AttributeImpl to an EJB.
	 */
	public final static Link ATTR_EJB =
			new Link("attrEjb", "AttributeImpl.ejb", Type.EJB, false);

	/**
	 	Links an object of type Platform to an EJB.
	 */
	public final static Link PLAT_EJB =
			new Link("platEjb", "Platform.ejb", Type.EJB, false);

	/**
	 	Links an object of type EJBDependency to an EJB.
	 */
	public final static Link EJBD_EJB =
			new Link("ejbdEjb", "EJBDependency.ejb", Type.EJB, false);
			
	/**
	 	Links an object of type EntityBean to it’s container managed fields.
	 */
	public final static Link EB_EJB_CMFIELD =
			new Link("ebEjbCMField", "EntityBean.ejbCMField", null, true);

	/**
	 * Links an object of type AttributeImpl to its container managed fields. This is a plain
	 * reference with legal type EJBCMFIELD. The EntityBean.ejbCMField role in EB_EJB_CMFIELD is
	 * the containment link to the same kind of object, and EJ_ATTRIBUTE_IMPL holds the
	 * EJBCMField.attributeImpl role.
	 */
	public final static Link AI_EJB_CMFIELD =
			new Link("aiEjbCMField", "AttributeImpl.ejbCMField", Type.EJBCMFIELD, false);

	/**
	 	Links an object of type EJB to it’s control descriptors.
	 */
	public final static Link EJ_EJB_CONTROL_DESCRIPTOR =
			new Link("ejEjbControlDescriptor", "EJB.ejbControlDescriptor", null, true);

	/**
	 * Links an object of type OperationImpl to an EJB control descriptor. This is a plain
	 * reference with legal type EJBCONTROL_DESCRIPTOR. Ownership of descriptors sits with
	 * EJ_EJB_CONTROL_DESCRIPTOR (EJB.ejbControlDescriptor), which is a containment link.
	 * EJ_OPERATION_IMPL holds the EJBControlDescriptor.operationImpl role.
	 */
	public final static Link OI_EJB_CONTROL_DESCRIPTOR =
			new Link("oiEjbControlDescriptor", "OperationImpl.ejbControlDescriptor", Type.EJBCONTROL_DESCRIPTOR, false);

	/**
	 	Links an object of type EJB to it’s dependency.
	 */
	public final static Link EJB_DEPENDENCY =
			new Link("ejbDependency", "EJB.ejbDependency", null, true);

	/**
	 	Links an object of type EJB to it’s environment.
	 */
	public final static Link EJB_ENVIRONMENT =
			new Link("ejbEnvironment", "EJB.ejbEnvironment", null, true);

	/**
	 	Links an object of type EndAccess to it’s association end.
	 */
	public final static Link END =
			new Link("end", "EndAccess.end", Type.ASSOCIATION_END, false);

	/**
	 	Links an object of type Attribute to it’s end access methods.
	 */
	public final static Link AT_END_ACCESS =
			new Link("atEndAccess", "Attribute.endAccess", Type.END_ACCESS, false);

	/**
	 	Links an object of type Operation to it’s end access methods.
	 */
	public final static Link OP_END_ACCESS =
			new Link("opEndAccess", "Operation.endAccess", Type.END_ACCESS, false);

	/**	
	 	Links an object of type AssociationEnd to the end access methods it implies.
	 */
	public final static Link AE_END_ACCESS =
			new Link("aeEndAccess", "AssociationEnd.endAccess", null, true);

	 /**
	 	Links an object of type InterfaceImpl to end access implementations.
	 */
	public final static Link II_END_ACCESS_IMPL =
			new Link("iiEndAccessImpl", "InterfaceImpl.endAccessImpl", null, true);

	/**
	 	Links an object of type OperationImpl to end access implementations.
	 */
	public final static Link OI_END_ACCESS_IMPL =
			new Link("oiEndAccessImpl", "OperationImpl.endAccessImpl", Type.END_ACCESS_IMPL, false);

	/**
	 	Links an object of type AttributeImpl to end access implementations.
	 */
	public final static Link AI_END_ACCESS_IMPL =
			new Link("aiEndAccessImpl", "AttributeImpl.endAccessImpl", Type.END_ACCESS_IMPL, false);

	/**
	 	 Links an object of type EJBCMField to an entity bean.
	 */
	public final static Link ENTITY_BEAN =
			new Link("entityBean", "EJBCMField.entityBean", Type.ENTITY_BEAN, false);

	/**
	 	Links an object of type EnumMember to it’s enumeration.
	 */
	public final static Link ENUMERATION =
			new Link("enumeration", "EnumMember.enumeration", Type.ENUMERATION, false);
	
	/**
	 	Links an object of type Root to the contents of it’s EOM.
	 */
	public final static Link RO_EOMCONTENTS =
			new Link("roEOMContents", "Root.eOMContents", null, true);

	/**
	 * Links an object of type Repository to an EOMContents. This is a plain reference with legal
	 * type EOMCONTENTS. The opposite role, EOMContents.repository in EOMCONTEN_REPOSITORY, is the
	 * containment link. Of the roles that reach EOMContents, Root.eOMContents in RO_EOMCONTENTS is
	 * the only containment one.
	 */
	public final static Link RE_EOMCONTENTS =
			new Link("reEOMContents", "Repository.eOMContents", Type.EOMCONTENTS, false);

	/**
	 * Links an object of type Directory to an EOMContents. This is a plain reference with legal
	 * type EOMCONTENTS. The opposite role, EOMContents.directory in EOMC_DIRECTORY, is the
	 * containment link, so ownership runs from EOMContents to Directory and not back.
	 */
	public final static Link DI_EOMCONTENTS =
			new Link("diEOMContents", "Directory.eOMContents", Type.EOMCONTENTS, false);

	/**
	 	Links an object of type Operation to it’s exceptions.
	 */
	public final static Link OP_EXCEPTION =
			new Link("opException", "Operation.exception", Type.EXCEPTION, false);

	/**
	 	Links an object of type TypeDeclarator to exceptions.
	 */
	public final static Link TD_EXCEPTION =
			new Link("tdException", "TypeDeclarator.exception", Type.EXCEPTION, false);

	/**
	 	Links an object of type Application to it’s executables.
	 */
	public final static Link AP_EXECUTABLE =
			new Link("apExecutable", "Application.executable", null, true);

	/**
	 	Links an object of type File to it’s Executables.
	 */
	public final static Link FI_EXECUTABLE =
			new Link("fiExecutable", "File.executable", Type.EXECUTABLE, false);

	/**
	 	Links an object of type Platform to it’s executables.
	 */
	public final static Link PL_EXECUTABLE =
			new Link("plExecutable", "Platform.executable", Type.EXECUTABLE, false);

	/**
	 	Links an object of type ImplementationType to an external class.
	 */
	public final static Link IT_EXTERNAL_CLASS =
			new Link("itExternalClass", "ImplementationType.externalClass", Type.EXTERNAL_CLASS, false);

	/**
	 	Links an object of type PackageInfo to an external class.
	 */
	public final static Link PI_EXTERNAL_CLASS =
			new Link("piExternalClass", "PackageInfo.externalClass", Type.EXTERNAL_CLASS, false);

	/**
	 	Links an object of type DataTransformer to it’s external classes. 
	 	
	 	@see ExternalClass
	 */
	public final static Link DT_EXTERNAL_CLASS =
			new Link("dtExternalClass", "DataTransformer.externalClass", null, true);

	/**
	 	Links an object of type Attribute to it’s feature references.
	 
	 	@see FeatureReference
	 */
	public final static Link FEATURE_REFERENCE =
			new Link("featureReference", "Attribute.featureReference", Type.FEATURE_REFERENCE, false);

	/**
	 	Links an object of type FileReference to a file.
	 */
	public final static Link FR_FILE =
			new Link("frFile", "FileReference.file", Type.FILE, false);

	/**
	 	Links an object of type Executable to it’s platform dependent files.
	 	
	 	@see File
	 */
	public final static Link EX_FILE =
			new Link("exFile", "Executable.file", null, true);

	/**
	 	Links an object of type DLL file to it’s generated file.
	 */
	public final static Link DL_FILE =
			new Link("dlFile", "DLL.file", Type.GENERATED_FILE, false);

	/**
	 	Links an object of type File to it’s file references.
	 	
	 	@see FileReference
	 */
	public final static Link FILE_REFERENCE =
			new Link("fileReference", "File.fileReference", Type.FILE_REFERENCE, false);

	/**
	 	Links an object of type Table to it’s foreign keys.
	 	
	 	@see FKMap
	 */
	public final static Link TA_FK_MAP =
			new Link("taFkMap", "Table.fkMap", null, true);

	/**
	 	Links an object of type FKPair to it’s FKMap.
	 */
	public final static Link FK_FK_MAP =
			new Link("fkFkMap", "FKPair.fkMap", Type.FKMAP, false);
	
	/**
	 	Links an object of type FKMap to it’s foreign key pairs.
	 
	 	@see FKPair
	 */
	public final static Link FK_PAIR =
			new Link("fkPair", "FKMap.fkPair", null, true);

	/**
	 	Links an object of type Reference to it’s generated file.
	 */
	public final static Link RE_GENERATED_FILE =
			new Link("reGeneratedFile", "Reference.generatedFile", Type.GENERATED_FILE, false);

	/**
	 	Links an object of type SourceSegment to it’s generated file.
	 */
	public final static Link SS_GENERATED_FILE =
			new Link("ssGeneratedFile", "SourceSegment.generatedFile", Type.GENERATED_FILE, false);

	/**
	 	Links an object of type Platform to an generated file instance.
	 */
	public final static Link PL_GENERATED_FILE =
			new Link("plGeneratedFile", "Platform.generatedFile", Type.GENERATED_FILE, false);

	/**
	 	Links an object of type DBSchemaGroup to it’s GeneratedFile.
	 */
	public final static Link DB_GENERATED_FILE =
			new Link("dbGeneratedFile", "DBSchemaGroup.generatedFile", Type.GENERATED_FILE, false);

	/**
	 	Links an object of type Mapping to it’s get access methods.
	 */
	public final static Link GET_ATTRIBUTE_IMPL =
			new Link("getAttributeImpl", "Mapping.getAttributeImpl", Type.ATTRIBUTE_IMPL, false);

	/**
	 * Links an object of type AttributeImpl to the mappings that use it as get access. This is a
	 * containment link, so its legal type is null, as for every containment link here. The role in
	 * the other direction, Mapping.getAttributeImpl in GET_ATTRIBUTE_IMPL, is a plain reference
	 * typed ATTRIBUTE_IMPL.
	 */
	public final static Link GET_MAPPING =
			new Link("getMapping", "AttributeImpl.getMapping", null, true);

	/**
	 	Links an AppManagedObject (AMO) to it’s home.
	 */
	public final static Link HOME =
			new Link("home", "AppManagedObject.home", null, true);

	/**
	 	Links an object of type HomeInterface to the Home BO it manages.
	 */
	public final static Link HOME_BO =
			new Link("homeBO", "HomeInterface.homeBO", Type.BO, false);

	/**
	 	Links an object of type HomeImplInterfaceImpl to it’s home Business Object (BO) implementation.
	 */
	public final static Link HIII_HOME_BOIMPL =
			new Link("hiiiHomeBOImpl", "HomeImplInterfaceImpl.homeBOImpl", Type.BOIMPL, false);

	/**
	 	Links an object of type HomeImplInterface to a home Business Object (BO) implementation.
	 */
	public final static Link HOME_HOME_BOIMPL =
			new Link("homeHomeBOImpl", "HomeImplInterface.homeBOImpl", Type.BOIMPL, false);

	/**
	 	Links an EJB to a BO home implementation IDL.
	 */
	public final static Link HOME_IMPL_INTERFACE_IMPL =
			new Link("homeImplInterfaceImpl", "EJB.homeImplInterfaceImpl", Type.HOME_IMPL_INTERFACE_IMPL, false);

	/**
	 	Links an object of type BO to a home interface.
	 */
	public final static Link HOME_INTERFACE =
			new Link("homeInterface", "BO.homeInterface", Type.HOME_INTERFACE, false);

	/**
	 	Links an object of type KeyInterface to a home key mapping.
	 */
	public final static Link HOME_KEY_MAPPING =
			new Link("homeKeyMapping", "KeyInterface.homeKeyMapping", Type.HOME_KEY_MAPPING, false);

	/**
	 	Links a Repository to it’s IDL namespaces (modules).
	 */
	public final static Link IDL_NAMESPACE =
			new Link("idlNamespace", "Repository.idlNamespace", null, true);

	/**
	 	Links an object of type BO to one of it’s implementations.
	 */
	public final static Link BO_IMPLEMENTATION =
			new Link("boImplementation", "BO.implementation", Type.BOIMPL, false);

	 /**
	 	Links an object of type DO to one of it’s implementations.
	 */
	public final static Link DO_IMPLEMENTATION =
			new Link("doImplementation", "DO.implementation", Type.DOIMPL, false);

	/**
	 	Links an object of type Attribute to an implementation.
	 */
	public final static Link AT_IMPLEMENTATION =
			new Link("atImplementation", "Attribute.implementation", Type.ATTRIBUTE_IMPL, false);

	 /**
	 	Links an object of type Interface to an implementation.
	 */
	public final static Link IN_IMPLEMENTATION =
			new Link("inImplementation", "Interface.implementation", Type.INTERFACE_IMPL, false);

	/**
	 	Links an object of type Operation to an implementation.
	 */
	public final static Link OP_IMPLEMENTATION =
			new Link("opImplementation", "Operation.implementation", Type.OPERATION_IMPL, false);

	/**
	 	Links an object of type EndAccess to an implementation.
	 */
	public final static Link EA_IMPLEMENTATION =
			new Link("eaImplementation", "EndAccess.implementation", Type.END_ACCESS_IMPL, false);

	/**
	 	Links an object of type ExternalClass  to an implementation type information.
	 */
	public final static Link IMPLEMENTATION_TYPE =
			new Link("implementationType", "ExternalClass.implementationType", Type.IMPLEMENTATION_TYPE, false);

	 /**
	 	Links object of type BOImpl to it’s corresponding business object (BO) interface.
	 */
	public final static Link BO_IMPLEMENTS =
			new Link("boImplements", "BOImpl.implements", Type.BO, false);

	/**
	 	Links a DOImpl to a DOInterface.
	 */
	public final static Link DO_IMPLEMENTS =
			new Link("doImplements", "DOImpl.implements", Type.DO, false);

	/**
	 	Links an AttributeImpl to it’s corresponding Attribute Object that it’s ’implementing’.
	 */
	public final static Link AI_IMPLEMENTS =
			new Link("aiImplements", "AttributeImpl.implements", Type.ATTRIBUTE, false);

	/**
	 	Links an InterfaceImpl to it’s corresponding Interface Object that it’s implementing. 
	 */
	public final static Link II_IMPLEMENTS =
			new Link("iiImplements", "InterfaceImpl.implements", Type.INTERFACE, false);

	/**
	 	Links an OperationImpl to it’s corresponding Operation Object that it’s implementing. 
	 */
	public final static Link OI_IMPLEMENTS =
			new Link("oiImplements", "OperationImpl.implements", Type.OPERATION, false);

	/**
	 	Links an EndAccessImpl to it’s corresponding EndAccess Object that it’s implementing. 
	 */
	public final static Link EA_IMPLEMENTS =
			new Link("eaImplements", "EndAccessImpl.implements", Type.END_ACCESS, false);

	/**
	 	Links an object of type Operation to it’s implementation prototype.
	 */
	public final static Link OP_IMPL_PROTOTYPE =
			new Link("opImplPrototype", "Operation.implPrototype", null, true);

	/**
	 	Links an object of type Attribute to it’s implementation prototype.
	 */
	public final static Link AT_IMPL_PROTOTYPE =
			new Link("atImplPrototype", "Attribute.implPrototype", null, true);

	/**
	 	Links an object of type DBSchemaGroup to it’s imported schema file.
	 */
	public final static Link IMPORTED_DDLFILE =
			new Link("importedDDLFile", "DBSchemaGroup.importedDDLFile", Type.FILE, false);

	/**
	 	Links an object of type GeneratedFile to an include file.
	 */
	public final static Link INCLUDE =
			new Link("include", "GeneratedFile.include", null, true);

	/**
	 	Links an object of type Scope to it’s referenced module.
	 */
	public final static Link IN_MODULE =
			new Link("inModule", "Scope.inModule", Type.MODULE, false);

	/**
	 	Links an object of type FeatureReference to it’s instance attribute.
	 */
	public final static Link FR_INSTANCE =
			new Link("frInstance", "FeatureReference.instance", Type.ATTRIBUTE, false);

	/**
	 	Links an object of type CompositeLocation to it’s instance attribute.
	 */
	public final static Link CL_INSTANCE =
			new Link("clInstance", "CompositeLocation.instance", Type.ATTRIBUTE, false);

	/**
	 	Links an object of type InterfaceSource to it’s interface.
	 */
	public final static Link IS_INTERFACE =
			new Link("isInterface", "InterfaceSource.interface", Type.INTERFACE, false);

	/**
	 	Links an object of type InterfaceType to an interface.
	 */
	public final static Link IT_INTERFACE =
			new Link("itInterface", "InterfaceType.interface", Type.INTERFACE, false);

	/**
	 	Links an object of type AttributeImpl to it’s interface implementation.
	 */
	public final static Link AI_INTERFACE_IMPL =
			new Link("aiInterfaceImpl", "AttributeImpl.interfaceImpl", Type.INTERFACE_IMPL, false);

	/**
	 	Links an object of type OperationImpl to it’s interface implementation.
	 */
	public final static Link OI_INTERFACE_IMPL =
			new Link("oiInterfaceImpl", "OperationImpl.interfaceImpl", Type.INTERFACE_IMPL, false);

	/**
	 	Links an object of type ClassSource to it’s interface implementations.
	 */
	public final static Link CS_INTERFACE_IMPL =
			new Link("csInterfaceImpl", "ClassSource.interfaceImpl", Type.INTERFACE_IMPL, false);

	/**
	 	Links an object of type AppObject to it’s interface implementations.
	 */
	public final static Link AO_INTERFACE_IMPL =
			new Link("aoInterfaceImpl", "AppObject.interfaceImpl", Type.INTERFACE_IMPL, false);
	
	/**
	 	Links an object of type EndAccessImpl to it’s interface implementations.
	 */
	public final static Link EA_INTERFACE_IMPL =
			new Link("eaInterfaceImpl", "EndAccessImpl.interfaceImpl", Type.INTERFACE_IMPL, false);

	/**
	 	Links an object of type Interface to it’s interface type information.
	 */
	public final static Link INTERFACE_TYPE =
			new Link("interfaceType", "Interface.interfaceType", Type.INTERFACE_TYPE, false);

	/**
	 	Links an object of type EJB to a JAR file.
	 */
	public final static Link JAR_FILE =
			new Link("jarFile", "EJB.jarFile", Type.FILE, false);

	/**
	 	Links an AMO to it’s key.
	 */
	public final static Link KEY =
			new Link("key", "AppManagedObject.key", null, true);

	/**
	 	Links an object of type Mapping to it’s key attribute.
	 */
	public final static Link KEY_ATTRIBUTE =
			new Link("keyAttribute", "Mapping.keyAttribute", Type.ATTRIBUTE, false);

	/**
	 	Links an object of type BOImpl to the corresponding key implementation interface.
	 */
	public final static Link KEY_IMPL =
			new Link("keyImpl", "BOImpl.keyImpl", Type.KEY_INTERFACE_IMPL, false);

	/**
	 	Links an object of type HomeKeyMapping to the corresponding key interface.
	 */
	public final static Link KEY_INTERFACE =
			new Link("keyInterface", "HomeKeyMapping.keyInterface", Type.KEY_INTERFACE, false);

	/**
	 	Links an object of type DLL to the DLLs it has been linked to.
	 */
	public final static Link LINKED =
			new Link("linked", "DLL.linked", Type.DLL, false);

	/**
	 	Links an object of type DLL to the DLLs which link to it.
	 */
	public final static Link LINKED_BY =
			new Link("linkedBy", "DLL.linkedBy", Type.DLL, false);

	/**
	 	Links an object of type BOImpl to the corresponding managed object (MO).
	 */
	public final static Link MANAGED_OBJECT =
			new Link("managedObject", "BOImpl.managedObject", Type.MO, false);

	/**
	 	Links an object of type DBSchemaColmun to a POMapping.
	 */
	public final static Link DBSCHEMACO_MAPPING =
			new Link("dbschemacoMapping", "DBSchemaColumn.mapping", Type.POMAPPING, false);

	/**
	 	Links an object of type PAAttribute to a POMapping.
	 */
	public final static Link PAATTRIBUT_MAPPING =
			new Link("paattributMapping", "PAAttribute.mapping", Type.POMAPPING, false);

	/**
	 	Links an object of type PAMethod to a POMapping.
	 */
	public final static Link PAMETHOD_MAPPING =
			new Link("pamethodMapping", "PAMethod.mapping", Type.POMAPPING, false);

	/**	
	 	Links an object of type AttributeImpl to a Mapping. 
	 	
	 	@see Mapping
	 */
	public final static Link ATTRIBUTEI_MAPPING =
			new Link("attributeiMapping", "AttributeImpl.mapping", null, true);

	/**
	 	Links an object of type OperationImpl to an OperationImpl Mapping. 
	 */
	public final static Link OPERATIONI_MAPPING =
			new Link("operationiMapping", "OperationImpl.mapping", null, true);

	/**
	 	Map an object of type TypeDeclarator to a Mapping.
	 */
	public final static Link TYPEDECLAR_MAPPING =
			new Link("typedeclarMapping", "TypeDeclarator.mapping", Type.MAPPING, false);

	/**
	 	Links an object of type Attribute to a Mapping. 
	 	
	 	@see Mapping
	 */
	public final static Link ATTRIBUTE_MAPPING =
			new Link("attributeMapping", "Attribute.mapping", Type.MAPPING, false);

	/**
	 	Links an object of type Enumeration to its enumeration members.
	 */
	public final static Link EN_MEMBER =
			new Link("enMember", "Enumeration.member", null, true);

	/**
	 	Links an object of type Exception to it’s members.
	 */
	public final static Link EX_MEMBER =
			new Link("exMember", "Exception.member", null, true);
	
	/**
	 	Links an object of type Struct to it’s members.
	 */
	public final static Link ST_MEMBER =
			new Link("stMember", "Struct.member", null, true);

	/**
	 	Links an object of type Union to it’s members.
	 */
	public final static Link UN_MEMBER =
			new Link("unMember", "Union.member", null, true);

	/**
	 	Links an object of type Platform to it’s method sources.
	 */
	public final static Link METHOD_SOURCE =
			new Link("methodSource", "Platform.methodSource", Type.METHOD_SOURCE, false);

	/**
	 	Links an object of type AppManagedObject (AMO) to a managed object.
	 */
	public final static Link APPMA_MO =
			new Link("appmaMo", "AppManagedObject.mo", null, true);

	/**
	 	Links an object of type MOImplInterfaceImpl to a managed object (MO).
	 */
	public final static Link MOIII_MO =
			new Link("moiiiMo", "MOImplInterfaceImpl.mo", Type.MO, false);

	/**
	 	Links an object of type MOImplInterface to a managed object (MO).
	 */
	public final static Link MOIMP_MO =
			new Link("moimpMo", "MOImplInterface.mo", Type.MO, false);

	/**
	 	Links an object of type ModuleSource to a generated module.
	 */
	public final static Link MODULE =
			new Link("module", "ModuleSource.module", Type.MODULE, false);

	/**
	 	Links an object of type Platform to a module source.
	 */
	public final static Link PL_MODULE_SOURCE =
			new Link("plModuleSource", "Platform.moduleSource", Type.MODULE_SOURCE, false);

	/**
	 	Links an object of type TextBlock to ModuleSource.
	 */
	public final static Link TB_MODULE_SOURCE =
			new Link("tbModuleSource", "TextBlock.moduleSource", Type.MODULE_SOURCE, false);

	/**
	 	Links an object of type MO to a MoImpl interface.
	 */
	public final static Link MO_MO_IMPL_INTERFACE =
			new Link("moMoImplInterface", "MO.moImplInterface", Type.MOIMPL_INTERFACE, false);

	/**
	 	Links an object of type CompositeLocation to a MOImplInterface.
	 */
	public final static Link CL_MO_IMPL_INTERFACE =
			new Link("clMoImplInterface", "CompositeLocation.moImplInterface", Type.MOIMPL_INTERFACE, false);

	/**
	 	Links an object of type MO to a MO implementation interface.
	 */
	public final static Link MO_IMPL_INTERFACE_IMPL =
			new Link("moImplInterfaceImpl", "MO.moImplInterfaceImpl", Type.MOIMPL_INTERFACE_IMPL, false);

	/**
	 	Links and object of type Module to it’s children.
	 */
	public final static Link MO_NESTED =
			new Link("moNested", "Module.nested", null, true);

	/**
	 	Links an object of type SourceSegment to its children.
	 */
	public final static Link SS_NESTED =
			new Link("ssNested", "SourceSegment.nested", null, true);

	/**
	 	Links objects mapping one attribute or operation to another.
	 */
	public final static Link MA_NESTED =
			new Link("maNested", "Mapping.nested", null, true);

	/**
	 	Links object of type Mapping to those mappings that nest it.
	 */
	public final static Link NESTED_IN =
			new Link("nestedIn", "Mapping.nestedIn", Type.MAPPING, false);

	/**
	 	Links an object of type Interface to it’s operations.
	 	
	 	@see Operation
	 */
	public final static Link IN_OPERATION =
			new Link("inOperation", "Interface.operation", null, true);

	/**
	 	Links an object of type TypeInfo to any operation that uses the type as a result type.
	 */
	public final static Link TY_OPERATION =
			new Link("tyOperation", "Type.operation", Type.OPERATION, false);

	/**
	 	Links an object of type Exception to a corresponding operation.
	 */
	public final static Link EX_OPERATION =
			new Link("exOperation", "Exception.operation", Type.OPERATION, false);

	/**
	 	Links an object of type Parameter to it’s operation.
	 */
	public final static Link PA_OPERATION =
			new Link("paOperation", "Parameter.operation", Type.OPERATION, false);

	/**
	 	Links an object of type OperationImpl to an operation.
	 */
	public final static Link OI_OPERATION =
			new Link("oiOperation", "OperationImpl.operation", Type.OPERATION, false);

	/**
	 	Links an object of type EndAccess to it’s operations.
	 */
	public final static Link EA_OPERATION =
			new Link("eaOperation", "EndAccess.operation", Type.OPERATION, false);

	/**
	 	Links an object of type OperationReference to an operation.
	 */
	public final static Link OR_OPERATION =
			new Link("orOperation", "OperationReference.operation", Type.OPERATION, false);

	/**
	 	Links an InterfaceImpl to its OperationImpls.
	 */
	public final static Link II_OPERATION_IMPL =
			new Link("iiOperationImpl", "InterfaceImpl.operationImpl", null, true);

	/**
	 	Links a MethodSource to it’s operation implementation.
	 */
	public final static Link MS_OPERATION_IMPL =
			new Link("msOperationImpl", "MethodSource.operationImpl", Type.OPERATION_IMPL, false);
	
	/**
	 	Links an object of type EJBControlDescriptor to it’s operation implementations.
	 */
	public final static Link EJ_OPERATION_IMPL =
			new Link("ejOperationImpl", "EJBControlDescriptor.operationImpl", Type.OPERATION_IMPL, false);

	/**
	 * Links an object of type EndAccessImpl to an operation implementation. This is a plain
	 * reference with legal type OPERATION_IMPL. OperationImpl.endAccessImpl in OI_END_ACCESS_IMPL
	 * is also non-containment, so neither end owns the other through this pair.
	 */
	public final static Link EA_OPERATION_IMPL =
			new Link("eaOperationImpl", "EndAccessImpl.operationImpl", Type.OPERATION_IMPL, false);

	/**
	 	Links an object of type Mapping to it’s Operation implementation.
	 */
	public final static Link MA_OPERATION_IMPL =
			new Link("maOperationImpl", "Mapping.operationImpl", Type.OPERATION_IMPL, false);

	/**
	 	Links an object of type Operation to an OperationReference.
	 */
	public final static Link OPERATION_REFERENCE =
			new Link("operationReference", "Operation.operationReference", Type.OPERATION_REFERENCE, false);

	/**
	 	Links an object of type Attribute to it’s interface.
	 */
	public final static Link AT_OWNER =
			new Link("atOwner", "Attribute.owner", Type.INTERFACE, false);

	/**
	 	Links an object of type Operation to it’s interface.
	 */
	public final static Link OP_OWNER =
			new Link("opOwner", "Operation.owner", Type.INTERFACE, false);

	/**
	 	Links an object of type SourceSegment to it’s owning source segment.
	 */
	public final static Link SS_OWNER =
			new Link("ssOwner", "SourceSegment.owner", Type.SOURCE_SEGMENT, false);

	/**
	 	Links an object of type PASchema to the attributes in the schema.
	 */
	public final static Link PA_PA_ATTRIBUTE =
			new Link("paPaAttribute", "PASchema.paAttribute", null, true);

	/**
	 	Links an object of type POMapping to the schema’s attribute.
	 */
	public final static Link PO_PA_ATTRIBUTE =
			new Link("poPaAttribute", "POMapping.paAttribute", Type.PAATTRIBUTE, false);

	/**
	 	Links an object of type ExternalClass to it’s package information.
	 */
	public final static Link EC_PACKAGE_INFO =
			new Link("ecPackageInfo", "ExternalClass.packageInfo", null, true);

	/**
	 	Links an object of type Platform to it’s package information.
	 */
	public final static Link PL_PACKAGE_INFO =
			new Link("plPackageInfo", "Platform.packageInfo", Type.PACKAGE_INFO, false);

	/**
	 	Links an object of type PASchema to it’s exceptions.
	 */
	public final static Link PAS_PA_EXCEPTION =
			new Link("pasPaException", "PASchema.paException", null, true);

	/**
	 	Links an object of type PAMethod to it’s exceptions.
	 */
	public final static Link PAM_PA_EXCEPTION =
			new Link("pamPaException", "PAMethod.paException", Type.PAEXCEPTION, false);

	/**
	 	Links an object of type PASchema to it’s methods.
	 */
	public final static Link PAS_PA_METHOD =
			new Link("pasPaMethod", "PASchema.paMethod", null, true);

	/**
	 	Links an object of type PAParameter to it’s PAMethod.
	 */
	public final static Link PAP_PA_METHOD =
			new Link("papPaMethod", "PAParameter.paMethod", Type.PAMETHOD, false);

	/**
	 	Links POMapping to it’s PAMethod.
	 */
	public final static Link POM_PA_METHOD =
			new Link("pomPaMethod", "POMapping.paMethod", Type.PAMETHOD, false);
	 
	/**
	 	Links an object of type PA Exception to an object of type PA Method.
	 */
	public final static Link PAE_PA_METHOD =
			new Link("paePaMethod", "PAException.paMethod", Type.PAMETHOD, false);
	 
	/**
	 	Links an object of type PAMethod to it’s parameters.
	 	
	 	@see PAParameter
	 */
	public final static Link PAM_PA_PARAMETER =
			new Link("pamPaParameter", "PAMethod.paParameter", null, true);

	/**
	 	Links an object of type PAAttribute to a parameter.
	 */
	public final static Link PAA_PA_PARAMETER =
			new Link("paaPaParameter", "PAAttribute.paParameter", Type.PAPARAMETER, false);

	/**
	 	Links an object of type TypeInfo (TypeInfo) to a parameter.
	 */
	public final static Link TY_PARAMETER =
			new Link("tyParameter", "Type.parameter", Type.PARAMETER, false);

	/**
	 	Links an object of type Operation to it’s parameters.
	 	
	 	@see Parameter
	 */
	public final static Link OP_PARAMETER =
			new Link("opParameter", "Operation.parameter", null, true);

	/**
	 	Links an object of type ParameterReference to the parameter being referenced.
	 */
	public final static Link PR_PARAMETER =
			new Link("prParameter", "ParameterReference.parameter", Type.PARAMETER, false);

	/**
	 	Links an object of type Parameter to it’s parameter reference.
	 */
	public final static Link PARAMETER_REFERENCE =
			new Link("parameterReference", "Parameter.parameterReference", Type.PARAMETER_REFERENCE, false);

	/**
	 	Links an object of type Interface to a parent sub-interface.
	 */
	public final static Link IN_PARENT =
			new Link("inParent", "Interface.parent", Type.INTERFACE, false);

	/**
	 	Links an object of type InterfaceImpl to a parent interface implementation.
	 */
	public final static Link II_PARENT =
			new Link("iiParent", "InterfaceImpl.parent", Type.INTERFACE_IMPL, false);

	/**
	 	 Links an object of type PAAttribute to a PAchema.
	 */
	public final static Link PAA_PA_SCHEMA =
			new Link("paaPaSchema", "PAAttribute.paSchema", Type.PASCHEMA, false);

	/**
	 	Links an object of type PAMethod to a PAchema.
	 */
	public final static Link PAM_PA_SCHEMA =
			new Link("pamPaSchema", "PAMethod.paSchema", Type.PASCHEMA, false);

	 /**
	 	Links an object of type PASchemaGroup to it’s schemas.
	 	
	 	@see PASchema
	 */
	 public final static Link PAS_PA_SCHEMA =
			new Link("pasPaSchema", "PASchemaGroup.paSchema", Type.PASCHEMA, false);

	/**
	 	Links an object of type PAException to a schema.
	 */
	 public final static Link PAE_PA_SCHEMA =
			new Link("paePaSchema", "PAException.paSchema", Type.PASCHEMA, false);

	 /**
	 	Links an object of type PASchema to a schema group.
	 */
	 public final static Link PA_SCHEMA_GROUP =
			new Link("paSchemaGroup", "PASchema.paSchemaGroup", Type.PASCHEMA_GROUP, false);

	/**
	 	Links an object of type ModuleSource to a Platform.
	 */
	public final static Link MODU_PLATFORM =
			new Link("moduPlatform", "ModuleSource.platform", null, true);

	/**
	 	Links an object of type MethodSource to a Platform.
	 */
	public final static Link METH_PLATFORM =
			new Link("methPlatform", "MethodSource.platform", null, true);

	/**
	 	Links an object of type SourceSegement to a Platform.
	 */
	public final static Link SOUR_PLATFORM =
			new Link("sourPlatform", "SourceSegment.platform", null, true);

	/**
	 	Links an object of type GeneratedFile to a Platform.
	 */
	public final static Link GENE_PLATFORM =
			new Link("genePlatform", "GeneratedFile.platform", null, true);

	/**
	 	Links an object of type PackageInfo to a Platform.
	 */
	public final static Link PACK_PLATFORM =
			new Link("packPlatform", "PackageInfo.platform", null, true);

	/**
	 	Links an object of type Executable to a Platform.
	 */
	public final static Link EXEC_PLATFORM =
			new Link("execPlatform", "Executable.platform", null, true);

	/**
	 	Links an object of type Container to a Platform.
	 */
	public final static Link CONT_PLATFORM =
			new Link("contPlatform", "Container.platform", null, true);

	/**
	 	Links an object of type DLL to a Platform.
	 */
	public final static Link DLL_PLATFORM =
			new Link("dllPlatform", "DLL.platform", null, true);

	/**
	 	Links an object of type DLLPlatformOptions to a Platform.
	 */
	public final static Link DLLP_PLATFORM =
			new Link("dllpPlatform", "DLLPlatformOptions.platform", null, true);

	/**
	 	Links an object of type EJB to a Platform.
	 */
	public final static Link EJB_PLATFORM =
			new Link("ejbPlatform", "EJB.platform", null, true);

	/**
	 	Links an object of type DOImpl to a PO.
	 */
	public final static Link DOIM_PO =
			new Link("doimPo", "DOImpl.po", Type.PO, false);

	/**
	 	Links an object of type POInterface to a PO.
	 */
	public final static Link POIN_PO =
			new Link("poinPo", "POInterface.po", Type.PO, false);

	/**
	 	Links an object of type POInterfaceImpl to a PO.
	 */
	public final static Link POII_PO =
			new Link("poiiPo", "POInterfaceImpl.po", Type.PO, false);

	/**
	 	Links an object of type Schema to a PO.
	 */
	public final static Link SCHE_PO =
			new Link("schePo", "Schema.po", Type.PO, false);

	/**
	 	Links an object of type PO to it’s POInterface.
	 */
	public final static Link PO_INTERFACE =
			new Link("poInterface", "PO.poInterface", Type.POINTERFACE, false);

	/**
	 	Links an object of type AttributeImpl to a POInterfaceImpl.
	 */
	public final static Link AI_PO_INTERFACE_IMPL =
			new Link("aiPoInterfaceImpl", "AttributeImpl.poInterfaceImpl", Type.POINTERFACE_IMPL, false);

	/**
	 	Links an object of type PO to a POInterfaceImpl.
	 */
	public final static Link PO_PO_INTERFACE_IMPL =
			new Link("poPoInterfaceImpl", "PO.poInterfaceImpl", Type.POINTERFACE_IMPL, false);

	/**
	 	Links an object of type POInterfaceImpl to it’s key attribute implementation.
	 */
	public final static Link PO_KEY =
			new Link("poKey", "POInterfaceImpl.poKey", Type.ATTRIBUTE_IMPL, false);

	/**
	 	Links an object of type BO to a KeyInterface.
	 */
	public final static Link BO_PRIMARY_KEY =
			new Link("boPrimaryKey", "BO.primaryKey", Type.KEY_INTERFACE, false);

	/**
	 	Links an object of type Table to a primary key.
	 */
	public final static Link TA_PRIMARY_KEY =
			new Link("taPrimaryKey", "Table.primaryKey", Type.COLUMN, false);

	/**
	 	Links a column to its primary key table.
	 */
	public final static Link PRIMARY_KEY_TABLE =
			new Link("primaryKeyTable", "Column.primaryKeyTable", Type.TABLE, false);

	/**
	 	Links an object of type Attribute to a source attribute.
	 */
	public final static Link AT_PROPAGATE_FROM =
			new Link("atPropagateFrom", "Attribute.propagateFrom", Type.ATTRIBUTE, false);

	/**
	 	Links an object of type Operation to a source operation.
	 */
	public final static Link OP_PROPAGATE_FROM =
			new Link("opPropagateFrom", "Operation.propagateFrom", Type.OPERATION, false);

	/**
	 	Links an object of type Attribute to a target attribute.
	 */
	public final static Link AT_PROPAGATE_TO =
			new Link("atPropagateTo", "Attribute.propagateTo", Type.ATTRIBUTE, false);

	/**
	 	Link an object of type Operation to a target operation.
	 */
	public final static Link OP_PROPAGATE_TO =
			new Link("opPropagateTo", "Operation.propagateTo", Type.OPERATION, false);

	/**
	 	Links an object of type TypeInfo to a QualifiedImpleType.
	 */
	public final static Link QUALIFIED_IMPL_TYPE =
			new Link("qualifiedImplType", "Type.qualifiedImplType", Type.QUALIFIED_IMPL_TYPE, false);
	
	/**
	 	Links an object of type PAParameter to it’s PAAttribute.
	 */
	public final static Link QUERY_ATTRIBUTE =
			new Link("queryAttribute", "PAParameter.queryAttribute", Type.PAATTRIBUTE, false);

	/**
	 	Links an object of type Table to it’s referenced foreign key tables.
	 */
	public final static Link REFERENCE_MAP =
			new Link("referenceMap", "Table.referenceMap", Type.FKMAP, false);

	/**
	 	Links an object of type FKMap to it’s referenced table.
	 */
	public final static Link REFERENCE_TABLE =
			new Link("referenceTable", "FKMap.referenceTable", Type.TABLE, false);

	/**
	 	Links an wbject of type EOMContents to it’s owning repository.
	 */
	public final static Link EOMCONTEN_REPOSITORY =
			new Link("eomcontenRepository", "EOMContents.repository", null, true);

	/**
	 	Links an object of type File to it’s owning repository.
	 */
	public final static Link FILE_REPOSITORY =
			new Link("fileRepository", "File.repository", Type.REPOSITORY, false);

	/**
	 	Links an object of type IDLNamedObject to it’s owning repository.
	 */
	public final static Link IDLNAMEDO_REPOSITORY =
			new Link("idlnamedoRepository", "IDLNamedObject.repository", Type.REPOSITORY, false);

	/**
	 	Links an object of type InterfaceImpl to it’s owning repository.
	 */
	public final static Link INTERFACE_REPOSITORY =
			new Link("interfaceRepository", "InterfaceImpl.repository", Type.REPOSITORY, false);

	/**
	 	Links an object of type BO to it’s owning repository.
	 */
	public final static Link BO_REPOSITORY =
			new Link("boRepository", "BO.repository", Type.REPOSITORY, false);

	/**
	 	Links an object of type BOImpl to it’s owning repository.
	 */
	public final static Link BOIMPL_REPOSITORY =
			new Link("boimplRepository", "BOImpl.repository", Type.REPOSITORY, false);

	/**
	 	Links an object of type DO to it’s owning repository.
	 */
	public final static Link DO_REPOSITORY =
			new Link("doRepository", "DO.repository", Type.REPOSITORY, false);

	/**
	 	Links an object of type DOImpl to it’s owning repository.
	 */
	public final static Link DOIMPL_REPOSITORY =
			new Link("doimplRepository", "DOImpl.repository", Type.REPOSITORY, false);

	/**
	 	Links an object of type MO to it’s owning repository.
	 */
	public final static Link MO_REPOSITORY =
			new Link("moRepository", "MO.repository", Type.REPOSITORY, false);

	/**
	 	Links an object of type Container to it’s owning repository.
	 */
	public final static Link CONTAINER_REPOSITORY =
			new Link("containerRepository", "Container.repository", Type.REPOSITORY, false);

	/**
	 	Links an object of type DLL to it’s owning repository.
	 */
	public final static Link DLL_REPOSITORY =
			new Link("dllRepository", "DLL.repository", Type.REPOSITORY, false);

	/**
	 	Links an object of type AppFamily to it’s owning repository.
	 */
	public final static Link APPFAMILY_REPOSITORY =
			new Link("appfamilyRepository", "AppFamily.repository", Type.REPOSITORY, false);

	/**
	 	Links an object of type PO to it’s owning repository.
	 */
	public final static Link PO_REPOSITORY =
			new Link("poRepository", "PO.repository", Type.REPOSITORY, false);

	/**
	 	Links an object of type EJB to it’s owning repository.
	 */
	public final static Link EJB_REPOSITORY =
			new Link("ejbRepository", "EJB.repository", Type.REPOSITORY, false);

	/**
	 	Links an object of type PASchemaGroup to it’s owning repository.
	 */
	public final static Link PASCHEMAG_REPOSITORY =
			new Link("paschemagRepository", "PASchemaGroup.repository", Type.REPOSITORY, false);

	/**
	 	Links an object of type DBSchemaGroup to it’s owning repository.
	 */
	public final static Link DBSCHEMAG_REPOSITORY =
			new Link("dbschemagRepository", "DBSchemaGroup.repository", Type.REPOSITORY, false);

	/**
	 	Links an object of type Database to it’s owning repository.
	 */
	public final static Link DATABASE_REPOSITORY =
			new Link("databaseRepository", "Database.repository", Type.REPOSITORY, false);

	/**
	 	Links an object of type Association to it’s owning repository.
	 */
	public final static Link ASSOCIATI_REPOSITORY =
			new Link("associatiRepository", "Association.repository", Type.REPOSITORY, false);

	/**
	 	Links an object of type ExternalClass to it’s owning repository.
	 */
	public final static Link EXTERNALC_REPOSITORY =
			new Link("externalcRepository", "ExternalClass.repository", Type.REPOSITORY, false);

	/**
	 	Links an object of type PASchema to it’s owning repository.
	 */
	public final static Link PASCHEMA_REPOSITORY =
			new Link("paschemaRepository", "PASchema.repository", Type.REPOSITORY, false);

	/**
	 	Links an object of type DataTransformer to it’s owning repository.
	 */
	public final static Link DATATRANS_REPOSITORY =
			new Link("datatransRepository", "DataTransformer.repository", Type.REPOSITORY, false);

	/**
	 	Links an object of type Operation to a it’s return type.
	 */
	public final static Link RETURN_TYPE =
			new Link("returnType", "Operation.returnType", null, true);

	/**
	 	Links an object of type EOMContents to it’s root.
	 */
	public final static Link ROOT =
			new Link("root", "EOMContents.root", Type.ROOT, false);

	/**
	 	Links an object of type PO to it’s sql schema.
	 */
	public final static Link SCHEMA =
			new Link("schema", "PO.schema", Type.SCHEMA, false);

	/**
	 	Links an object of type DBSchema to it’s tables.
	 	
	 	@see Table
	 	@see TableView
	 */
	public final static Link SCHEMA_TABLE =
			new Link("schemaTable", "DBSchema.schemaTable", null, true);

	/**
	 	Links an object of type Declarator to it’s scope.
	 */
	public final static Link SCOPE =
			new Link("scope", "Declarator.scope", Type.SCOPE, false);

	/**
	 	Links a BO to it’s secondary key.
	 */
	public final static Link SECONDARY_KEY =
			new Link("secondaryKey", "BO.secondaryKey", Type.KEY_INTERFACE, false);

	/**
	 	Links a KeyInterface to a BO.
	 */
	public final static Link SECONDARY_KEY_BO =
			new Link("secondaryKeyBO", "KeyInterface.secondaryKeyBO", Type.BO, false);

	/**
	 	Links a server EJB to the objects that use it.
	 */
	public final static Link SERVER_DEPENDENCY =
			new Link("serverDependency", "EJB.serverDependency", Type.FILE, false);

	/**
	 	Links an object of type BOImpl to the object’s server’s home interface.
	 */
	public final static Link SERVER_HOME_INTERFACE =
			new Link("serverHomeInterface", "BOImpl.serverHomeInterface", Type.HOME_IMPL_INTERFACE, false);

	/**
	 	Links an object of type BOImpl to the object’s server home implementation interface.
	 */
	public final static Link SERVER_HOME_INTERFACE_IMPL =
			new Link("serverHomeInterfaceImpl", "BOImpl.serverHomeInterfaceImpl", Type.HOME_IMPL_INTERFACE_IMPL, false);

	/**
	 	Links an object of type BOImpl to the object’s server’s interface.
	 */
	public final static Link SERVER_INTERFACE =
			new Link("serverInterface", "BOImpl.serverInterface", Type.BOIMPL_INTERFACE, false);

	/**
	 	Links an object of type BOImpl to the object’s server’s implementation interface.
	 */
	public final static Link SERVER_INTERFACE_IMPL =
			new Link("serverInterfaceImpl", "BOImpl.serverInterfaceImpl", Type.BOIMPL_INTERFACE_IMPL, false);

	/**
	 	Links an object of type Mapping to it’s set implementations.
	 */
	public final static Link SET_ATTRIBUTE_IMPL =
			new Link("setAttributeImpl", "Mapping.setAttributeImpl", Type.ATTRIBUTE_IMPL, false);

	/**
	 * Links an object of type AttributeImpl to the mappings that use it as set access. This is a
	 * containment link with a null legal type. It mirrors GET_MAPPING, and
	 * Mapping.setAttributeImpl in SET_ATTRIBUTE_IMPL is the plain reference typed ATTRIBUTE_IMPL.
	 */
	public final static Link SET_MAPPING =
			new Link("setMapping", "AttributeImpl.setMapping", null, true);

	/**
	 	Links an object of type Interface to it’s source code.
	 */
	public final static Link IN_SOURCE_CODE =
			new Link("inSourceCode", "Interface.sourceCode", Type.INTERFACE_SOURCE, false);

	/**
	 	Links an object of type Module to it’s source code.
	 */
	public final static Link MO_SOURCE_CODE =
			new Link("moSourceCode", "Module.sourceCode", Type.MODULE_SOURCE, false);

	/**
	 	Links an object of type AttributeImpl to it’s source code.
	 */
	public final static Link AI_SOURCE_CODE =
			new Link("aiSourceCode", "AttributeImpl.sourceCode", Type.METHOD_SOURCE, false);

	/**
	 	Links an object of type OperationImpl to it’s source code.
	 */
	public final static Link OI_SOURCE_CODE =
			new Link("oiSourceCode", "OperationImpl.sourceCode", Type.METHOD_SOURCE, false);

	/**
	 	Links an object of type InterfaceImpl to it’s source code.
	 */
	public final static Link II_SOURCE_CODE =
			new Link("iiSourceCode", "InterfaceImpl.sourceCode", Type.CLASS_SOURCE, false);

	/**
	 	Links an object of type Declarator to it’s source code.
	 */
	public final static Link DE_SOURCE_CODE =
			new Link("deSourceCode", "Declarator.sourceCode", Type.DECLARATOR_SOURCE, false);

	/**
	 	Links an object of type AppFamily to it’s source code.
	 */
	public final static Link AF_SOURCE_CODE =
			new Link("afSourceCode", "AppFamily.sourceCode", Type.APP_FAMILY_SOURCE, false);

	/**
	 	Links an object of type DLL to it’s source code.
	 */
	public final static Link DL_SOURCE_CODE =
			new Link("dlSourceCode", "DLL.sourceCode", Type.DLLSOURCE, false);

	/**
	 	Links an object of type DBSchema to it’s source code.
	 */
	public final static Link DB_SOURCE_CODE =
			new Link("dbSourceCode", "DBSchema.sourceCode", Type.DBSCHEMA_SOURCE, false);

	/**
	 	Links an object of type FKPair to the originating column of the fk relationship.
	 	
	 	@see Column
	 */
	public final static Link FK_SOURCE_COLUMN =
			new Link("fkSourceColumn", "FKPair.sourceColumn", Type.COLUMN, false);

	/**
	 	Links an object of type ViewColumn to it’s source column.
	 */
	public final static Link VC_SOURCE_COLUMN =
			new Link("vcSourceColumn", "ViewColumn.sourceColumn", Type.DBSCHEMA_COLUMN, false);

	/**
	 	Links an object of type Column to it’s originating FKPair.
	 */
	public final static Link SOURCE_FKPAIR =
			new Link("sourceFKPair", "Column.sourceFKPair", Type.FKPAIR, false);

	/**
	 	Links an object of type Platform to it’s source segments.
	 */
	public final static Link PL_SOURCE_SEGMENT =
			new Link("plSourceSegment", "Platform.sourceSegment", Type.SOURCE_SEGMENT, false);

	/**
	 	Links an object of type GeneratedFile to it’s source segments.
	 */
	public final static Link GF_SOURCE_SEGMENT =
			new Link("gfSourceSegment", "GeneratedFile.sourceSegment", null, true);

	/**
	 	Links an object of type DBSchemaColumn to it’s associated SQL type.
	 */
	public final static Link SQL_TYPE =
			new Link("sqlType", "DBSchemaColumn.sqlType", null, true);

	/**
	 	Links an object of type TypeDeclarator to it’s struct.
	 */
	public final static Link TD_STRUCT =
			new Link("tdStruct", "TypeDeclarator.struct", Type.STRUCT, false);

	/**
	 	Links an object of type StructMapping to it’s struct.
	 */
	public final static Link SM_STRUCT =
			new Link("smStruct", "StructMapping.struct", Type.STRUCT, false);

	/**
	 	Links a Struct to a struct mapping.
	 */
	public final static Link STRUCT_MAPPING =
			new Link("structMapping", "Struct.structMapping", Type.STRUCT_MAPPING, false);

	/**
	 	Links a directly mapping attribute to a TypeDeclarator who’s struct Members is an attribute of the parent attribute.
	 */
	public final static Link STRUCT_MEMBER =
			new Link("structMember", "Mapping.structMember", Type.TYPE_DECLARATOR, false);

	/**
	 	Links an object of type Union to it’s switch specifier.
	 	
	 	@see Declarator
	 */
	public final static Link SWITCH_SPECIFIER =
			new Link("switchSpecifier", "Union.switchSpecifier", null, true);

	/**
	 	Links an object of type FKMap to it’s table.
	 */
	public final static Link FK_TABLE =
			new Link("fkTable", "FKMap.table", Type.TABLE, false);

	/**
	 	Links an object of type Column to it’s table.
	 */
	public final static Link CO_TABLE =
			new Link("coTable", "Column.table", Type.TABLE, false);

	/**
	 	Links an object of type View to it’s table view.
	 */
	public final static Link TABLE_VIEW =
			new Link("tableView", "View.tableView", Type.TABLE_VIEW, false);

	/**
	 	Links an object of type FKPair to it’s target column.
	 */
	public final static Link TARGET_COLUMN =
			new Link("targetColumn", "FKPair.targetColumn", Type.COLUMN, false);

	/**
	 	Links an object of type Column to it’s target FKPair.
	 */
	public final static Link TARGET_FKPAIR =
			new Link("targetFKPair", "Column.targetFKPair", Type.FKPAIR, false);

	/**
	 	Links an object of type ModuleSource to it’s text blocks.
	 */
	public final static Link TEXT_BLOCK =
			new Link("textBlock", "ModuleSource.textBlock", Type.TEXT_BLOCK, false);

	/**
	 	Links an object of type DataReference to a DataTransformer object.
	 */
	public final static Link TRANSFORM =
			new Link("transform", "DataReference.transform", null, true);

	/**
	 	Links an object of type Attribute to it’s type.
	 */
	public final static Link AT_TYPE =
			new Link("atType", "Attribute.type", null, true);

	/**
	 	Links an object of type Parameter to a type.
	 */
	public final static Link PA_TYPE =
			new Link("paType", "Parameter.type", null, true);

	/**
	 	Links an object of type Constant to a type.
	 	
	 	@see TypeInfo
	 */
	public final static Link CO_TYPE =
			new Link("coType", "Constant.type", null, true);

	/**
	 	Links an object of type TypeDeclarator to a type.
	 	
	 	@see TypeInfo
	 */
	public final static Link TD_TYPE =
			new Link("tdType", "TypeDeclarator.type", null, true);

	/**
	 	Links an object of type Typedef to it’s type.
	 */
	public final static Link TY_TYPE =
			new Link("tyType", "Typedef.type", null, true);

	/**
	 	Links an object of type CollectionType to it’s type.
	 */
	public final static Link CT_TYPE =
			new Link("ctType", "CollectionType.type", null, true);

	/**
	 	Links an object of type QualifiedImpleType to it’s type.
	 */
	public final static Link QI_TYPE =
			new Link("qiType", "QualifiedImplType.type", null, true);

	/**
	 	Links an object of type AssociationEnd to it’s type.
	 */
	public final static Link AE_TYPE =
			new Link("aeType", "AssociationEnd.type", Type.INTERFACE, false);

	/**
	 	Links an object of type DataTransformer to it’s source type.
	 */
	public final static Link TYPE_A =
			new Link("typeA", "DataTransformer.typeA", null, true);

	/**
	 	To get the data transformers for which the type is the source.
	 */
	public final static Link TYPE_ADATA_TRANSFORMER =
			new Link("typeADataTransformer", "Type.typeADataTransformer", Type.DATA_TRANSFORMER, false);

	/**
	 	Links an object of type DataTransformer to it’s target type.
	 */
	public final static Link TYPE_B =
			new Link("typeB", "DataTransformer.typeB", null, true);

	/** To get the data transformers for which the type is the target.
	 */
	public final static Link TYPE_BDATA_TRANSFORMER =
			new Link("typeBDataTransformer", "Type.typeBDataTransformer", Type.DATA_TRANSFORMER, false);

	/**
	 	Links an object of type DataTransformer to a TypeConverter.
	 */
	public final static Link TYPE_CONVERTER =
			new Link("typeConverter", "DataTransformer.typeConverter", Type.TYPE_CONVERTER, false);

	/**
	 	Links an object of type TypeInfo to a TypeDeclarator.
	 */
	public final static Link TYPE_DECLARATOR =
			new Link("typeDeclarator", "Type.typeDeclarator", Type.TYPE_DECLARATOR, false);

	/**
	 	Links an object of type TypeInfo to a Typedef.
	 */
	public final static Link TYPEDEF =
			new Link("typedef", "Type.typedef", Type.TYPEDEF, false);
	
	/**
	 	Links an object of type UTypeDeclarator to its union.
	 	
	 	@see Union
	 */
	public final static Link UT_UNION =
			new Link("utUnion", "UTypeDeclarator.union", Type.UNION, false);

	/**
	 	Links an object of type TypeInfo to a union.
	 */
	public final static Link TY_UNION =
			new Link("tyUnion", "Type.union", Type.UNION, false);

	/**
	 	Links an object of type Table to it’s unique constraints.
	 	
	 	@see Column
	 */
	public final static Link UNIQUE_CONSTRAINT =
			new Link("uniqueConstraint", "Table.uniqueConstraint", Type.COLUMN, false);

	/**
	 	Links an object of type Column to it’s table.
	 */
	public final static Link UNIQUE_CONSTRAINT_TABLE =
			new Link("uniqueConstraintTable", "Column.uniqueConstraintTable", Type.TABLE, false);

	/**
	 	Links an object of type ModelInfo to the EOM using it.
	 */
	public final static Link MI_USED_BY =
			new Link("miUsedBy", "ModelInfo.usedBy", Type.EOM, false);

	/**
	 	Links an object of type EOM to other EOMs using it.
	 */
	public final static Link EO_USED_BY =
			new Link("eoUsedBy", "EOM.usedBy", null, true);

	/**
	 	Links an object of type AppObject to the copies that use it.
	 */
	public final static Link USED_BY_COPY =
			new Link("usedByCopy", "AppObject.usedByCopy", Type.APP_MANAGED_OBJECT, false);

	/**
	 	Links an object of type AppObject to the DO Implementations that use it.
	 */
	public final static Link USED_BY_DOIMPL =
			new Link("usedByDOImpl", "AppObject.usedByDOImpl", Type.APP_MANAGED_OBJECT, false);

	/**
	 	Links an object of type AppObject to the Home that use it.
	 */
	public final static Link USED_BY_HOME =
			new Link("usedByHome", "AppObject.usedByHome", Type.APP_MANAGED_OBJECT, false);

	/**
	 	Links an object of type AppObject to the Keys that use it.
	 */
	public final static Link USED_BY_KEY =
			new Link("usedByKey", "AppObject.usedByKey", Type.APP_MANAGED_OBJECT, false);

	/**
	 	Links an object of type AppObject to the MOs that use it.
	 */
	public final static Link USED_BY_MO =
			new Link("usedByMO", "AppObject.usedByMO", Type.APP_MANAGED_OBJECT, false);

	/**
	 	Links an object of type Container to the AMO it’s used by.
	 */
	public final static Link CO_USED_IN =
			new Link("coUsedIn", "Container.usedIn", Type.APP_MANAGED_OBJECT, false);

	/**
	 	Links an object of type DLL to the app objects it’s used in.
	 */
	public final static Link DL_USED_IN =
			new Link("dlUsedIn", "DLL.usedIn", Type.APP_OBJECT, false);

	/**
	 	Links an object of type InterfaceImpl to an object used in an application.
	 */
	public final static Link II_USED_IN =
			new Link("iiUsedIn", "InterfaceImpl.usedIn", Type.APP_OBJECT, false);

	/**
	 	Links an object of type EOM to other EOMs it’s using.
	 */
	public final static Link EO_USES =
			new Link("eoUses", "EOM.uses", null, true);

	/**
	 	 Links an object of type ModelInfo to another EOM it’s using.
	 */
	public final static Link MI_USES =
			new Link("miUses", "ModelInfo.uses", Type.EOM, false);

	/**
	 	Links an object of type ViewColumn to it’s view.
	 */
	public final static Link VC_VIEW =
			new Link("vcView", "ViewColumn.view", Type.VIEW, false);

	/**
	 	Links an object of type TableView to a view.
	 */
	public final static Link TV_VIEW =
			new Link("tvView", "TableView.view", Type.VIEW, false);

	/**
	 	Links an object of type View to it’s view columns.
	 	
	 	@see Column
	 */
	public final static Link VI_VIEW_COLUMN =
			new Link("viViewColumn", "View.viewColumn", null, true);

	/**
	 	Links an object of type DBSchemaColumn to it’s viewColumns.
	 */
	public final static Link DB_VIEW_COLUMN =
			new Link("dbViewColumn", "DBSchemaColumn.viewColumn", Type.VIEW_COLUMN, false);

	/**
	 * The full name has no owner prefix and no dot, so code that splits a full name into owning
	 * type and role at the dot finds no owner here. This link is neither containment nor typed.
	 */
	public final static Link ALL = new Link("all", "all", null, false);

	/**
	 * The full name equals the short name and has no dot, as with ALL. This link is
	 * non-containment and untyped, so getLegalType() returns null for it.
	 */
	public final static Link IXT_CONTAINER = new Link("ixtContainer", "ixtContainer", null, false);

	/**
	 * The full name is package-qualified and not of the form Owner.role. Splitting at the first
	 * dot gives "com", and splitting at the last dot gives "com.ibm.xmi" and "xmiExtension". Among
	 * these trailing links this is the only containment one, and like every containment link its
	 * legal type is null.
	 */
	public final static Link XMI_EXTENSION = new Link("xmiExtension", "com.ibm.xmi.xmiExtension", null, true);
	/**
	 * The full name is package-qualified as with XMI_EXTENSION. This link is non-containment and
	 * untyped.
	 */
	public final static Link XMI_CONTENT = new Link("xmiContent", "com.ibm.xmi.xmiContent", null, false);
	/**
	 * The short name "extReference" differs from the constant name, and the last segment of the
	 * full name is "reference". toString() therefore prints "extReference". Splitting the full
	 * name at the last dot gives "com.ibm.xmi.Data" and "reference".
	 */
	public final static Link EXTENSION_REFERENCE = new Link("extReference", "com.ibm.xmi.Data.reference", null, false);

	/**
	 * The short name is "ixtIntData", not "ixtData", so toString() and any lookup by short name
	 * must use that spelling. The full name is package-qualified like the other XMI links.
	 */
	public final static Link IXT_DATA = new Link("ixtIntData", "com.ibm.xmi.ixtIntData", null, false);

	/**
	 * The short name, returned only by toString(). For model links it joins an owner prefix and
	 * the role, for example "inAttribute" for Interface.attribute, so that roles shared by several
	 * owners stay distinct. Case matters: DLL is "dll" and D_LL is "dLL", and DLL_PLATFORM_OPTIONS
	 * is "dllPlatformOptions" while D_LLPLATFORM_OPTIONS is "dLLPlatformOptions". A lookup that
	 * ignores case would merge these pairs.
	 */
	private String name;
	/**
	 * For model links this has the form Owner.role, for example "Interface.attribute". The role
	 * part alone repeats across owners: "attribute" appears under Interface, AttributeImpl,
	 * EndAccess and AttributeReference. So the role by itself does not identify a link.
	 */
	private String fullName;
	/**
	 * True when the link owns its targets. Every link constructed with true here also has a null
	 * legal type.
	 */
	private boolean containment;
	/**
	 * The type a target of this link must have, or null. It is null for every containment link,
	 * and for ALL, IXT_CONTAINER, XMI_CONTENT, EXTENSION_REFERENCE and IXT_DATA. Every other link
	 * has a type.
	 */
	private Type legalType;

	/**
	 * The constructor is private, so the constants in this class are the only Link instances.
	 * equals() is not overridden, so two Links are equal only when they are the same constant, and
	 * == is the comparison to use. The fields are assigned only here and no setter exists, so each
	 * shared constant keeps its values for the life of the class. The constants are created in
	 * textual order during static initialisation of this class.
	 */
	private Link(String name, String fullName, Type legalType, boolean containment)
	{
		// Both strings are interned, so a full or short name read from a Link can be compared with
		// == against string literals or other interned strings. Every caller passes a literal, and
		// literals are already in the pool, so intern() returns the same instance. A null name or
		// full name would throw NullPointerException here, and no constant passes null for either.
		this.name = name.intern();
		this.fullName = fullName.intern();
		// The constructor takes legalType before containment, but the fields may be assigned in
		// any order because none depends on another.
		this.containment = containment;
		this.legalType = legalType;
	}

	/**
	 * Returns the interned full name. Examples: "Interface.attribute" for IN_ATTRIBUTE, "all" for
	 * ALL, and "com.ibm.xmi.xmiContent" for XMI_CONTENT. Only the model links follow the
	 * Owner.role form.
	 */
	public String getFullName()
	{
		return fullName;
	}
	
	/**
	 * May return null. A null result means either a containment link or one of ALL, IXT_CONTAINER,
	 * XMI_CONTENT, EXTENSION_REFERENCE and IXT_DATA. Callers that check targets against this type
	 * must handle null before using it.
	 */
	public Type getLegalType()
	{
		return legalType;
	}

	/**
	 * The Repository.allX links such as ALL_BOS are containment links. The Directory.allX links
	 * such as ALL_BOINTERFACES are plain references with a legal type.
	 */
	public boolean isContainment()
	{
		return containment;
	}
	
	/**
	 * Returns the short name, not the full name. IN_ATTRIBUTE prints "inAttribute", not
	 * "Interface.attribute", and EXTENSION_REFERENCE prints "extReference". Use getFullName()
	 * where the owning type is needed.
	 */
	public String toString()
	{
		return name;
	}	
}
