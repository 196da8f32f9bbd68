/*
 * Defines a closed set of named model properties as shared constants, each pairing a short name
 * with a qualified owner-and-attribute name and a space-separated list of accepted values. Because
 * the constructor is private, the static constants declared below are the only instances, so
 * callers can compare properties with == and use them directly as map keys. Each constant is built
 * once during class initialization and afterwards only read through the accessors, since no method
 * assigns a field after construction. toString exposes the short name while getFullName exposes
 * the qualified form, so code that needs both must call the two separately.
 */
package com.ibm.eom;

/**
 * An enum for EOM properties.
 * Each property is an object that holds its short name, its full EOM name and,
 * if the property is an enum, the space-separated set of values that the
 * property can take on. It may also carry a type and a link.
 */

public class Property {
	private static final String copyright= 
	"Licensed Materials-Property of Example Vendor\n" +
	"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
	"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Each constant passes six arguments in a fixed order: short name, qualified name written as
	 * owner type and attribute joined by a dot, legal values, the class flag, a type and a link.
	 * Here the value list holds ten tokens; splitting on a single space yields Embedded followed
	 * by nine variants. Several of those tokens carry an underscore-joined prefix, so
	 * "EConnector_HOD" here and the token "HOD" in PA_ACCESS_TYPE are different strings and would
	 * not match each other exactly.
	 */
	public static final Property PO_ACCESS_TYPE = 
			new Property("poAccessType", "POInterfaceImpl.accessType", "Embedded DAO_DB2 DAO_Oracle PAO EConnector_HOD EConnector_ECI EConnector_LU62 EConnector_OTMA EConnector_EXCI EConnector_Generic", false, null, null);
	/**
	 * Shares the attribute name accessType with PO_ACCESS_TYPE but on a different owner type, so
	 * the short names differ by their prefix (poAccessType versus paAccessType) and the qualified
	 * names differ before the dot. Its six tokens are bare forms without an underscore prefix.
	 */
	public static final Property PA_ACCESS_TYPE = 
			new Property("paAccessType", "PASchema.accessType", "HOD ECI LU62 OTMA EXCI Generic", false, null, null);
	public static final Property ADAPTOR_TYPE = 
			new Property("adaptorType", "MOImplInterfaceImpl.adaptorType", "BOIM PAOIM", false, null, null);
	/**
	 * For an enumerated property the accepted values form one string of tokens separated by single
	 * spaces, here three: None, Aggregate and Composite. The constructor neither splits nor checks
	 * this string, so a typo or doubled space in a list would only surface in whatever code later
	 * splits it.
	 */
	public static final Property AGGREGATION = 
			new Property("aggregation", "AssociationEnd.aggregation", "None Aggregate Composite", false, null, null);
	/**
	 * The value list is stored exactly as passed, and getLegalValues hands back that same string
	 * for this and every other entry built the same way; no default or derived value is
	 * substituted.
	 */
	public static final Property ARRAY_SIZE = 
			new Property("arraySize", "CollectionType.arraySize", "", false, null, null);
	public static final Property BACKEND_TYPE = 
			new Property("backendType", "EJB.backendType", "DB2 Oracle HOD ECI APPC",false,null,null);
	public static final Property BIND_FILE_NAME = 
			new Property("bindFileName", "POInterfaceImpl.bindFileName", "",false,null,null);
	public static final Property CASE_LABEL = 
			new Property("caseLabel", "UTypeDeclarator.caseLabel", "", false, null, null);
	public static final Property CHANGEABLE = 
			new Property("changeable", "AssociationEnd.changeable", "None Frozen AddOnly", false, null, null);
	public static final Property CHECK_OPTION = 
			new Property("checkOption", "View.checkOption", "Cascaded Local", false, null, null);
	public static final Property CLASS_NAME = 
			new Property("className", "EJBDependency.className", "",false,null,null);
	/**
	 * Holds 25 tokens, including both short and long spellings of several types (INT and INTEGER,
	 * DEC and DECIMAL, CHAR and CHARACTER) as separate entries. Some tokens contain others, for
	 * example CHAR inside VARCHAR and CHARACTER, and TIME at the start of TIMESTAMP, so a
	 * substring search on this string would report false matches; comparing whole tokens after
	 * splitting on the space avoids that.
	 */
	public static final Property COLUMN_TYPE = 
			new Property("columnType", "SQLType.columnType", "INT INTEGER SMALLINT FLOAT REAL DOUBLE DECIMAL DEC NUMERIC NUM CHAR CHARACTER VARCHAR LONGVARCHAR GRAPHIC VARGRAPHIC LONGVARGRAPHIC BLOB CLOB DBCLOB DATE TIME TIMESTAMP NUMBER VARCHAR2",false,null,null);
	/**
	 * Three single-letter tokens, K, M and G; splitting "K M G" on the space gives exactly these
	 * three one-character strings.
	 */
	public static final Property COLUMN_UNIT = 
			new Property("columnUnit", "SQLType.columnUnit", "K M G", false, null, null);
	/**
	 * Many entries share the attribute name "comments" on different owner types. Each gets its own
	 * short name built from an abbreviation of the owner, so toString results stay apart while the
	 * qualified names differ only in the part before the dot.
	 */
	public static final Property SCOPE_COMMENTS = 
			new Property("scopeComments", "Scope.comments", "",false,null,null);
	public static final Property MODULESOU_COMMENTS = 
			new Property("modulesouComments", "ModuleSource.comments", "",false,null,null);
	public static final Property GENERATED_COMMENTS = 
			new Property("generatedComments", "GeneratedFile.comments", "",false,null,null);
	public static final Property POINTERFA_COMMENTS = 
			new Property("pointerfaComments", "POInterfaceImpl.comments", "",false,null,null);
	public static final Property FKMAP_COMMENTS = 
			new Property("fkmapComments", "FKMap.comments", "",false,null,null);
	public static final Property DBSCHEMA_COMMENTS = 
			new Property("dbschemaComments", "DBSchema.comments", "",false,null,null);
	public static final Property DBSCHEMAG_COMMENTS = 
			new Property("dbschemagComments", "DBSchemaGroup.comments", "",false,null,null);
	public static final Property DBSCHEMAC_COMMENTS = 
			new Property("dbschemacComments", "DBSchemaColumn.comments", "",false,null,null);
	public static final Property TABLEVIEW_COMMENTS = 
			new Property("tableviewComments", "TableView.comments", "",false,null,null);
	public static final Property PASCHEMAG_COMMENTS = 
			new Property("paschemagComments", "PASchemaGroup.comments", "",false,null,null);
	public static final Property COMPOSITION_RULES = 
			new Property("compositionRules", "COInterface.compositionRules", "", false, null, null);
	public static final Property CONTEXT = 
			new Property("context", "Operation.context", "",false,null,null);
	public static final Property CPP_COMPILE = 
			new Property("cppCompile", "DLLPlatformOptions.cppCompile", "",false,null,null);
	public static final Property CPP_INITIALIZER = 
			new Property("cppInitializer", "Constant.cppInitializer", "",false,null,null);
	/**
	 * Two tokens, None and Changes; as with the other enumerated lists, the first token is listed
	 * first only by position, and nothing in this class marks either as a default.
	 */
	public static final Property DATA_CAPTURE = 
			new Property("dataCapture", "Table.dataCapture", "None Changes", false, null, null);
	public static final Property DB_TYPE = 
			new Property("dbType", "Database.dbType", "DB2 Oracle", false, null, null);
	public static final Property DEFAULT = 
			new Property("default", "Column.default", "",false,null,null);
	/**
	 * Four description properties on different owners use the prefixes af, ap, co and dl in their
	 * short names; their qualified names all end in ".description", so looking a property up by
	 * the attribute part alone would be ambiguous.
	 */
	public static final Property AF_DESCRIPTION = 
			new Property("afDescription", "AppFamily.description", "",false,null,null);
	public static final Property AP_DESCRIPTION = 
			new Property("apDescription", "Application.description", "",false,null,null);
	public static final Property CO_DESCRIPTION = 
			new Property("coDescription", "Container.description", "",false,null,null);
	public static final Property DL_DESCRIPTION = 
			new Property("dlDescription", "DLL.description", "",false,null,null);
	/**
	 * Splitting "None In Out InOut" on the space yields four tokens: None, In, Out and InOut.
	 * Because "In" is also the start of "InOut", a check such as legalValues.indexOf("In")
	 * succeeds for both, whereas comparing against the split tokens keeps them distinct.
	 */
	public static final Property DIRECTION = 
			new Property("direction", "Parameter.direction", "None In Out InOut", false, null, null);
	public static final Property DISK_SPACE = 
			new Property("diskSpace", "AppFamily.diskSpace", "",false,null,null);
	/**
	 * Five tokens. UseParent also appears in ENVIRONMENT, but the two lists are separate strings,
	 * so membership must be checked against the list of the property in question.
	 */
	public static final Property DO_ACCESS_PATTERN = 
			new Property("doAccessPattern", "BOImplInterfaceImpl.doAccessPattern", "None Delegating Caching Home UseParent", false, null, null);
	public static final Property ENTERPRISE_BEAN_CLASS = 
			new Property("enterpriseBeanClass", "EJB.enterpriseBeanClass", "", false, null, null);
	public static final Property ENVIRONMENT = 
			new Property("environment", "DOImplInterfaceImpl.environment", "UnitTest BOIMUUID BOIMAnyKey UseParent", false, null, null);
	public static final Property ESCAPE_CHAR = 
			new Property("escapeChar", "PAMethod.escapeChar", "",false,null,null);
	public static final Property FACTORY_FINDER_NAME = 
			new Property("factoryFinderName", "HomeKeyMapping.factoryFinderName", "",false,null,null);
	public static final Property EA_FACTORY_NAME = 
			new Property("eaFactoryName", "EndAccessImpl.factoryName", "",false,null,null);
	public static final Property HK_FACTORY_NAME = 
			new Property("hkFactoryName", "HomeKeyMapping.factoryName", "",false,null,null);
	public static final Property FAMILY_NAME = 
			new Property("familyName", "EJB.familyName", "",false,null,null);
	public static final Property FILE_NAME = 
			new Property("fileName", "FileContents.fileName", "",false,null,null);
	public static final Property FILE_TYPE = 
			new Property("fileType", "File.fileType", "None IDL Java Cpp Ih Make CBDDL DBDDL JAR",false,null, null);
	public static final Property FINDER_HELPER = 
			new Property("finderHelper", "EJB.finderHelper", "",false,null,null);
	public static final Property FINDER_HELPER_CLASS = 
			new Property("finderHelperClass", "EntityBean.finderHelperClass", "",false,null,null);
	public static final Property FROM_CLAUSE = 
			new Property("fromClause", "View.fromClause", "",false,null,null);
	public static final Property FUNCTION_A2B = 
			new Property("functionA2B", "DataTransformer.functionA2B", "",false,null,null);
	public static final Property FUNCTION_B2A = 
			new Property("functionB2A", "DataTransformer.functionB2A", "",false,null,null);
	public static final Property GETTER_METHOD = 
			new Property("getterMethod", "PAAttribute.getterMethod", "",false,null,null);
	public static final Property GROUP_BY_CLAUSE = 
			new Property("groupByClause", "View.groupByClause", "",false,null,null);
	/**
	 * Three handle-type properties on different owners list the same four tokens. getLegalValues
	 * therefore returns equal strings for all three, yet the constants remain distinct objects, so
	 * == on the Property itself still tells them apart.
	 */
	public static final Property BO_HANDLE_TYPE = 
			new Property("boHandleType", "BOImplInterfaceImpl.handleType", "Default SOR Name HomeKey", false, null, null);
	public static final Property DO_HANDLE_TYPE = 
			new Property("doHandleType", "DOImplInterfaceImpl.handleType", "Default SOR Name HomeKey", false, null, null);
	public static final Property BS_HANDLE_TYPE = 
			new Property("bsHandleType", "ByteStringMapping.handleType", "Default SOR Name HomeKey", false, null, null);
	public static final Property HAVING_CLAUSE = 
			new Property("havingClause", "View.havingClause", "",false,null,null);
	public static final Property HOME_INTERFACE_CLASS = 
			new Property("homeInterfaceClass", "EJB.homeInterfaceClass", "",false,null,null);
	public static final Property EA_HOME_NAME = 
			new Property("eaHomeName", "EndAccessImpl.homeName", "",false,null,null);
	public static final Property HK_HOME_NAME = 
			new Property("hkHomeName", "HomeKeyMapping.homeName", "",false,null,null);
	public static final Property HOME_PARAMETER = 
			new Property("homeParameter", "CompositeLocation.homeParameter", "",false,null,null);
	public static final Property IDL_COMPILE = 
			new Property("idlCompile", "DLLPlatformOptions.idlCompile", "",false,null,null);
	public static final Property BO_IMPL_LANGUAGE = 
			new Property("boImplLanguage", "BOImplInterfaceImpl.implLanguage", "Cpp Java", false, null, null);
	public static final Property LO_IMPL_LANGUAGE = 
			new Property("loImplLanguage", "LocalOnlyInterfaceImpl.implLanguage", "Cpp Java CppJava", false, null, null);
	public static final Property INCLUDE_NAME = 
			new Property("includeName", "PackageInfo.includeName", "",false,null,null);
	public static final Property INDEX_IN = 
			new Property("indexIn", "Table.indexIn", "",false,null,null);
	public static final Property INITIAL_CPP_VALUE = 
			new Property("initialCppValue", "AttributeImpl.initialCppValue", "",false,null,null);
	public static final Property INITIAL_JAVA_VALUE = 
			new Property("initialJavaValue", "AttributeImpl.initialJavaValue", "",false,null,null);
	public static final Property INVERSE_REF_NAME = 
			new Property("inverseRefName", "EndAccessImpl.inverseRefName", "",false,null,null);
	public static final Property IR_FILE_NAME = 
			new Property("irFileName", "GeneratedMOFile.irFileName", "",false,null,null);
	/**
	 * Boolean-valued properties express their values as the two-token list "false true". The value
	 * stays a string here; nothing in this class converts it to a boolean, and the isComplicated
	 * argument is unrelated to this list.
	 */
	public static final Property IS_BOTTOM_UP_PAA =
			new Property("isBottomUpPAA", "EJB.isBottomUpPAA", "false true", false, null, null);
	public static final Property IS_CACHING_SERVICE =
			new Property("isCachingService", "Container.isCachingService", "false true", false, null, null);
	public static final Property IS_COMPACT = 
			new Property("isCompact", "Column.isCompact", "false true", false, null, null);
	public static final Property IS_CONSTANT_METHOD = 
			new Property("isConstantMethod", "OperationImpl.isConstantMethod", "false true", false, null, null);
	public static final Property IS_CREATE_FROM_COPY = 
			new Property("isCreateFromCopy", "CompositeLocation.isCreateFromCopy", "false true", false, null, null);
	public static final Property IS_CREATE_OBJECT = 
			new Property("isCreateObject", "CompositeLocation.isCreateObject", "false true", false, null, null);
	public static final Property IS_CUSTOMIZED_HOME = 
			new Property("isCustomizedHome", "AppManagedObject.isCustomizedHome", "false true", false, null, null);
	public static final Property IS_DATA_CACHED_IN_DO =
			new Property("isDataCachedInDO", "Container.isDataCachedInDO", "false true", false, null, null);
	public static final Property IS_DATA_CACHED_IN_MO =
			new Property("isDataCachedInMO", "Container.isDataCachedInMO", "false true", false, null, null);
	public static final Property IS_DECORATOR_SERIALIZED = 
			new Property("isDecoratorSerialized", "Container.isDecoratorSerialized", "false true", false, null, null);
	public static final Property IS_EDIT_GENERATED_FILE = 
			new Property("isEditGeneratedFile", "DBSchemaGroup.isEditGeneratedFile", "false true", false, null, null);
	public static final Property IS_ENABLED = 
			new Property("isEnabled", "RawSource.isEnabled", "false true",false,null,null);
	public static final Property IS_FIND_OBJECT = 
			new Property("isFindObject", "CompositeLocation.isFindObject", "false true", false, null, null);
	public static final Property IS_FOR_BIT_DATA = 
			new Property("isForBitData", "SQLType.isForBitData", "false true",false,null,null);
	public static final Property IS_FRAMEWORK_METHOD = 
			new Property("isFrameworkMethod", "PAMethod.isFrameworkMethod", "false true", false, null, null);
	public static final Property IS_FWOPERATION = 
			new Property("isFWOperation", "OperationImpl.isFWOperation", "false true", false, null, null);
	public static final Property IS_HOME_SERVICE = 
			new Property("isHomeService", "Container.isHomeService", "false true",false,null,null);
	public static final Property IS_LAZY_EVALUATION =
			new Property("isLazyEvaluation", "BOImplInterfaceImpl.isLazyEvaluation", "false true", false, null, null);
	public static final Property IS_LOGGED =
			new Property("isLogged", "Column.isLogged", "false true", false, null, null);
	public static final Property IS_NAVIGABLE = 
			new Property("isNavigable", "AssociationEnd.isNavigable", "false true", false, null, null);
	public static final Property IS_NOT_LOGGED_INITIALLY =
			new Property("isNotLoggedInitially", "Table.isNotLoggedInitially", "false true", false, null, null);
	public static final Property IS_NOT_NULL = 
			new Property("isNotNull", "DBSchemaColumn.isNotNull", "false true",false,null,null);
	/**
	 * Four isolation-level tokens, each a single word with internal capitals and no spaces, so
	 * splitting on the space recovers them whole.
	 */
	public static final Property ISOLATION_LEVEL = 
			new Property("isolationLevel", "EJBControlDescriptor.isolationLevel", "ReadUncommitted ReadCommitted RepeatableRead Serializable", false, null, null);
	public static final Property IS_ONE_WAY =
			new Property("isOneWay", "Operation.isOneWay", "false true", false, null, null);
	public static final Property IS_ORDERED =
			new Property("isOrdered", "AssociationEnd.isOrdered", "false true", false, null, null);
	/**
	 * Properties with the same attribute name on two owner types get two-letter prefixes, here ai
	 * for AttributeImpl and oi for OperationImpl, keeping the short names unique between the pair
	 * while the qualified names carry the owner in full.
	 */
	public static final Property AI_IS_OVERRIDEABLE =
			new Property("aiIsOverrideable", "AttributeImpl.isOverrideable", "false true", false, null, null);
	public static final Property OI_IS_OVERRIDEABLE =
			new Property("oiIsOverrideable", "OperationImpl.isOverrideable", "false true", false, null, null);
	public static final Property IS_PAAQUERYABLE = 
			new Property("isPAAQueryable", "PAMethod.isPAAQueryable", "false true", false, null, null);
	public static final Property IS_PAASERVICE =
			new Property("isPAAService", "Container.isPAAService", "false true", false, null, null);
	public static final Property IS_POINTER_TYPE = 
			new Property("isPointerType", "PAAttribute.isPointerType", "false true", false, null, null);
	public static final Property BO_IS_QUERYABLE = 
			new Property("boIsQueryable", "BOInterface.isQueryable", "false true",false,null,null);
	public static final Property EJ_IS_QUERYABLE = 
			new Property("ejIsQueryable", "EJB.isQueryable", "false true",false,null,null);
	public static final Property IS_READ_ONLY = 
			new Property("isReadOnly", "Attribute.isReadOnly","false true",false,null,null);
	public static final Property IS_REENTRANT = 
			new Property("isReentrant", "EntityBean.isReentrant","false true",false,null,null);
	public static final Property IS_REFERENCES_PERSISTENT =
			new Property("isReferencesPersistent", "Container.isReferencesPersistent", "false true", false, null, null);
	public static final Property IS_REMOVE = 
			new Property("isRemove", "CompositeLocation.isRemove", "false true", false, null, null);
	public static final Property IS_SCHEMA_UPDATABLE = 
			new Property("isSchemaUpdatable", "POInterfaceImpl.isSchemaUpdatable", "false true",false,null,null);
	public static final Property IS_SESSIONABLE_BO =
			new Property("isSessionableBO", "BOImplInterfaceImpl.isSessionableBO", "false true", false, null, null);
	public static final Property IS_SESSION_USED =
			new Property("isSessionUsed", "Container.isSessionUsed", "false true", false, null, null);
	public static final Property AI_IS_STATIC =
			new Property("aiIsStatic", "AttributeImpl.isStatic", "false true", false, null, null);
	public static final Property OI_IS_STATIC =
			new Property("oiIsStatic", "OperationImpl.isStatic", "false true", false, null, null);
	public static final Property IS_SYNC =
			new Property("isSync", "OperationImpl.isSync", "false true", false, null, null);
	public static final Property IS_USER_WRITTEN_CLAUSE = 
			new Property("isUserWrittenClause", "View.isUserWrittenClause", "false true",false,null,null);
	public static final Property IS_VISIBLE_IN_CELL = 
			new Property("isVisibleInCell", "AppManagedObject.isVisibleInCell", "false true",false,null,null);
	public static final Property IS_VISIBLE_IN_WORKGROUP = 
			new Property("isVisibleInWorkgroup", "AppManagedObject.isVisibleInWorkgroup", "false true",false,null,null);
	public static final Property AM_IS_WORKLOAD_MANAGED = 
			new Property("amIsWorkloadManaged", "AppManagedObject.isWorkloadManaged", "false true",false,null,null);
	public static final Property CO_IS_WORKLOAD_MANAGED =
			new Property("coIsWorkloadManaged", "Container.isWorkloadManaged", "false true", false, null, null);
	public static final Property EB_IS_WSTRING_USED = 
			new Property("ebIsWStringUsed", "EntityBean.isWStringUsed", "false true",false,null,null);
	public static final Property EJ_IS_WSTRING_USED =
			new Property("ejIsWStringUsed", "EJBCMField.isWStringUsed", "false true", false, null, null);
	public static final Property JAVA_CLASS_NAME = 
			new Property("javaClassName", "PASchema.javaClassName", "",false,null,null);
	public static final Property JAVA_COMPILE = 
			new Property("javaCompile", "DLLPlatformOptions.javaCompile", "",false,null,null);
	public static final Property JAVA_INITIALIZER = 
			new Property("javaInitializer", "Constant.javaInitializer", "",false,null,null);
	public static final Property JAVA_VM = 
			new Property("javaVM", "Application.javaVM", "", false, null, null);
	public static final Property JCB_JAVA_COMPILE = 
			new Property("jcbJavaCompile", "DLLPlatformOptions.jcbJavaCompile", "", false, null, null);
	public static final Property JNDI_NAME = 
			new Property("jndiName", "EJB.jndiName", "",false,null,null);
	public static final Property PA_KEY = 
			new Property("paKey", "PAAttribute.key", "",false,null,null);
	public static final Property EJ_KEY =
			new Property("ejKey", "EJBEnvironment.key", "", false, null, null);
	/**
	 * Five kind properties on different owners are distinguished by the prefixes it, ec, ct, qi
	 * and ar; each has its own token list, and only their qualified names show which owner a given
	 * list belongs to.
	 */
	public static final Property IT_KIND =
			new Property("itKind", "ImplementationType.kind", "ExternalClass RawTypeString SQLvarchar SQLvargraphic", false, null, null);
	public static final Property EC_KIND = 
			new Property("ecKind", "ExternalClass.kind", "Cpp Java", false, null, null);
	/**
	 * Sixteen tokens. Long is the start of LongLong, and String is the end of WString, so a
	 * substring search would confuse these pairs; matching whole tokens after a split keeps Long,
	 * LongLong, String and WString as four separate values.
	 */
	public static final Property CT_KIND = 
			new Property("ctKind", "CorbaType.kind", "Any Boolean Char WChar Double Float Void Long UnsighedLong LongLong Short UnsighedShort Octet String WString Object", false, null, null);
	public static final Property QI_KIND = 
			new Property("qiKind", "QualifiedImplType.kind", "PointerTo ReferenceOf", false, null, null);
	public static final Property AR_KIND =
			new Property("arKind", "AttributeReference.kind", "Get Set Context", false, null, null);
	public static final Property LENGTH = 
			new Property("length", "SQLType.length", "",false,null,null);
	public static final Property PI_LIBRARY_NAME = 
			new Property("piLibraryName", "PackageInfo.libraryName", "",false,null,null);
	public static final Property DL_LIBRARY_NAME = 
			new Property("dlLibraryName", "DLLPlatformOptions.libraryName", "",false,null,null);
	public static final Property LINK_OPTIONS = 
			new Property("linkOptions", "DLLPlatformOptions.linkOptions", "",false,null,null);
	/**
	 * Three tokens, Inline, Prefix and Suffix, for the location attribute of its owner; splitting
	 * on the space gives them in that order.
	 */
	public static final Property LOCATION = 
			new Property("location", "RawSource.location", "Inline Prefix Suffix", false, null, null);
	public static final Property LONG_IN = 
			new Property("longIn", "Table.longIn", "",false,null,null);
	public static final Property MAKE_OPTIONS = 
			new Property("makeOptions", "DLLPlatformOptions.makeOptions", "",false,null,null);
	public static final Property METHOD_FUNCTION = 
			new Property("methodFunction", "PAMethod.methodFunction", "",false,null,null);
	public static final Property MODEL_PATH = 
			new Property("modelPath", "ModelInfo.modelPath", "",false,null,null);
	public static final Property MODEL_UUID = 
			new Property("modelUUID", "ModelInfo.modelUUID", "",false,null,null);
	public static final Property MODULE_NAME = 
			new Property("moduleName", "PASchema.moduleName", "",false,null,null);
	public static final Property MULTIPLICITY = 
			new Property("multiplicity", "AssociationEnd.multiplicity", "",false,null,null);
	public static final Property SR_NAME =
			new Property("srName", "SymbolicReference.name", "", false, null, null);
	public static final Property AE_NAME =
			new Property("aeName", "AssociationEnd.name", "", false, null, null);
	public static final Property NAME_CONTEXTS = 
			new Property("nameContexts", "AppManagedObject.nameContexts", "",false,null,null);
	public static final Property NAME_OF_FACTORY = 
			new Property("nameOfFactory", "AppManagedObject.nameOfFactory", "",false,null,null);
	public static final Property NAME_OF_HOME = 
			new Property("nameOfHome", "AppManagedObject.nameOfHome", "",false,null,null);
	public static final Property NON_SPECIFIC_DDLNAME = 
			new Property("nonSpecificDDLName", "AppFamily.nonSpecificDDLName", "",false,null,null);
	public static final Property NUMBER_OF_COMPONENTS =
			new Property("numberOfComponents", "Container.numberOfComponents", "",false,null,null);
	/**
	 * Lists four actions, while ON_UPDATE on the same owner lists only the first two. A value such
	 * as Cascade or SetNull is therefore accepted by this list but not by ON_UPDATE, so the two
	 * must be validated separately.
	 */
	public static final Property ON_DELETE =
			new Property("onDelete", "FKMap.onDelete", "NoAction Restrict Cascade SetNull", false, null, null);
	public static final Property ON_UPDATE =
			new Property("onUpdate", "FKMap.onUpdate", "NoAction Restrict", false, null, null);
	public static final Property ORDER_BY_CLAUSE = 
			new Property("orderByClause", "View.orderByClause", "",false,null,null);
	public static final Property PACKAGE_NAME = 
			new Property("packageName", "ExternalClass.packageName", "",false,null,null);
	public static final Property PAO_SERVICE = 
			new Property("paoService", "PASchema.paoService", "Sessional Transactional",false,null,null);
	public static final Property PARAMETER_MAPPING =
			new Property("parameterMapping", "OperationReference.parameterMapping", "OneToOne Explicit", false, null, null);
	/**
	 * Four tokens. The order here is only the order of the string; nothing in this class ranks the
	 * policies or relates them to each other.
	 */
	public static final Property PASSIVATION_POLICY =
			new Property("passivationPolicy", "Container.passivationPolicy", "Never AtEndOfTransaction AfterCheckPoint AfterEndSession", false, null, null);
	public static final Property FI_PATH = 
			new Property("fiPath", "File.path", "",false,null,null);
	public static final Property EO_PATH = 
			new Property("eoPath", "EOM.path", "",false,null,null);
	/**
	 * Both pattern properties use the attribute name "pattern" on different owners and are told
	 * apart by the ms and ea prefixes. Their token lists share only None, so a value taken from
	 * one list is generally not valid for the other.
	 */
	public static final Property MS_PATTERN =
			new Property("msPattern", "MethodSource.pattern", "None Get Set Add Remove List", false, null, null);
	public static final Property EA_PATTERN =
			new Property("eaPattern", "EndAccessImpl.pattern", "None TransientCollection ReferenceCollection PersistentCollection ForeignKey OOSQL", false, null, null);
	/**
	 * Seven tokens; None leads the list as it does in several other enumerated properties, but
	 * that is only its position in the string.
	 */
	public static final Property PERSISTENT_BEHAVIOUR = 
			new Property("persistentBehaviour", "DOImplInterfaceImpl.persistentBehaviour", "None Transient Embedded CachedDB2 CachedOracle Procedural MQAA", false, null, null);
	public static final Property PO_ACCESS_PATTERN = 
			new Property("poAccessPattern", "DOImplInterfaceImpl.poAccessPattern", "None Delegating Caching", false, null, null);
	public static final Property POLICY_GROUP =
			new Property("policyGroup", "Container.policyGroup", "", false, null, null);
	public static final Property PRIMARY_KEY_CLASS = 
			new Property("primaryKeyClass", "EntityBean.primaryKeyClass", "",false,null,null);
	public static final Property README = 
			new Property("readme", "AppFamily.readme", "",false,null,null);
	public static final Property REFERENCED_DATA_IS_A =
			new Property("referencedDataIsA", "TypeConverter.referencedDataIsA", "false true", false, null, null);
	public static final Property REMOTE_INTERFACE_CLASS = 
			new Property("remoteInterfaceClass", "EJB.remoteInterfaceClass", "",false,null,null);
	public static final Property RETURN_TYPE_STRING = 
			new Property("returnTypeString", "PAMethod.returnTypeString", "",false,null,null);
	public static final Property RUN_AS_IDENTITY = 
			new Property("runAsIdentity", "EJBControlDescriptor.runAsIdentity", "",false,null,null);
	/**
	 * Three identity modes, each a single token, for the runAsMode attribute; the related
	 * runAsIdentity property above has no listed values of its own.
	 */
	public static final Property RUN_AS_MODE = 
			new Property("runAsMode", "EJBControlDescriptor.runAsMode", "ClientIdentity SpecifiedIdentity SystemIdentity", false, null, null);	
	public static final Property SCALE = 
			new Property("scale", "SQLType.scale", "",false,null,null);
	public static final Property SCHEMA_NAME = 
			new Property("schemaName", "Schema.schemaName", "",false,null,null);
	/**
	 * Three tokens, Table, View and PAO. Other properties in this set have View as an owner type,
	 * but here View is just a value in this list.
	 */
	public static final Property SCHEMA_TYPE = 
			new Property("schemaType", "Schema.schemaType", "Table View PAO", false, null, null);
	public static final Property SELECT_CLAUSE = 
			new Property("selectClause", "View.selectClause", "",false,null,null);
	public static final Property SEQ_SIZE = 
			new Property("seqSize", "CollectionType.seqSize", "",false,null,null);
	public static final Property SESSION_CONNECTION_NAME = 
			new Property("sessionConnectionName", "Container.sessionConnectionName", "",false,null,null);
	public static final Property SESSION_CONNECTION_TYPE =
			new Property("sessionConnectionType", "Container.sessionConnectionType", "HOD ECI Generic", false, null, null);
	public static final Property SESSION_POLICY =
			new Property("sessionPolicy", "Container.sessionPolicy", "NoSession ThrowException IgnoreCondition", false, null, null);
	public static final Property SESSION_PRIORITY = 
			new Property("sessionPriority", "Container.sessionPriority", "",false,null,null);
	public static final Property SESSION_TIME_OUT = 
			new Property("sessionTimeOut", "SessionBean.sessionTimeOut", "",false,null,null);
	public static final Property SETTER_METHOD = 
			new Property("setterMethod", "PAAttribute.setterMethod", "",false,null,null);
	public static final Property PAA_SIZE = 
			new Property("paaSize", "PAAttribute.size", "",false,null,null);
	public static final Property PAP_SIZE = 
			new Property("papSize", "PAParameter.size", "",false,null,null);
	public static final Property SPECIFIC_DDLNAME = 
			new Property("specificDDLName", "AppFamily.specificDDLName", "",false,null,null);
	/**
	 * Seven state tokens for the same owner; PartiallyChanged and Changed overlap as substrings,
	 * so exact token comparison is needed to distinguish them.
	 */
	public static final Property STATE = 
			new Property("state", "AppManagedObject.state", "Absent Exists Created Changed Dead PartiallyChanged PartiallyDestroyed", false, null, null);
	public static final Property STATE_MANAGED_ATTRIBUTE = 
			new Property("stateManagedAttribute", "SessionBean.stateManagedAttribute", "Stateless Stateful",false,null,null);
	public static final Property STRING_BEHAVIOUR = 
			new Property("stringBehaviour", "AttributeImpl.stringBehaviour", "CORBA Strip Pad", false, null, null);
	public static final Property SUBSTITUTION_CHAR =
			new Property("substitutionChar", "PAMethod.substitutionChar", "",false,null,null);
	public static final Property SUBSTITUTION_STRING =
			new Property("substitutionString", "PAMethod.substitutionString", "",false,null,null);
	public static final Property TABLE_SPACE = 
			new Property("tableSpace", "Table.tableSpace", "",false,null,null);
	public static final Property TDE_FILE_NAME = 
			new Property("tdeFileName", "ExpandedTemplate.tdeFileName", "",false,null,null);
	public static final Property TERMINATION_POLICY = 
			new Property("terminationPolicy", "Container.terminationPolicy", "CheckPoint NoCheckPoint", false, null, null);
	public static final Property TEXT = 
			new Property("text", "TextBlock.text", "",false,null,null);
	public static final Property TIER = 
			new Property("tier", "DLL.tier", "Client Server", false, null, null);
	public static final Property TOOL_NAME = 
			new Property("toolName", "TextBlock.toolName", "",false,null,null);
	/**
	 * Six transaction attribute tokens, each matched as a whole word after splitting the list on
	 * the space.
	 */
	public static final Property TRANSACTION_ATTRIBUTE =
			new Property("transactionAttribute", "EJBControlDescriptor.transactionAttribute", "NotSupported BeanManaged Required RequiredNew Mandatory Supports", false, null, null);
	public static final Property TRANSACTION_POLICY = 
			new Property("transactionPolicy", "Container.transactionPolicy", "NoTransaction BeginTransaction ThrowException IgnoreCondition", false, null, null);
	public static final Property TRANSACTION_TYPE = 
			new Property("transactionType", "Container.transactionType", "RDBTransaction MQAATransaction", false, null, null);
	public static final Property TYPE_QUALIFIER = 
			new Property("typeQualifier", "PAAttribute.typeQualifier", "",false,null,null);
	/**
	 * Three tokens for the collection type kind: Array, BSeq and UBSeq. Because BSeq is the end of
	 * UBSeq, a substring test would match both; split into tokens first.
	 */
	public static final Property TYPE_SPEC =
			new Property("typeSpec", "CollectionType.typeSpec", "Array BSeq UBSeq", false, null, null);
	public static final Property IMP_TYPE_STRING = 
			new Property("impTypeString", "ImplementationType.typeString", "",false,null,null);
	public static final Property PAA_TYPE_STRING = 
			new Property("paaTypeString", "PAAttribute.typeString", "",false,null,null);
	public static final Property PAP_TYPE_STRING = 
			new Property("papTypeString", "PAParameter.typeString", "",false,null,null);
	public static final Property USE_FKPSEUDO_ATTRS = 
			new Property("useFKPseudoAttrs", "EndAccessImpl.useFKPseudoAttrs", "false true",false,null,null);
	public static final Property USER_DATA = 
			new Property("userData", "HomeImplInterfaceImpl.userData", "",false,null,null);
	public static final Property USER_NAME = 
			new Property("userName", "DBSchema.userName", "",false,null,null);
	public static final Property VALUE = 
			new Property("value", "EJBEnvironment.value", "",false,null,null);
	public static final Property AF_VERSION = 
			new Property("afVersion", "AppFamily.version", "",false,null,null);
	public static final Property AP_VERSION =
			new Property("apVersion", "Application.version", "", false, null, null);
	/**
	 * Lists a single token, so splitting the list on the space gives a one-element set containing
	 * only that value.
	 */
	public static final Property EO_VERSION = 
			new Property("eoVersion", "EOMContents.version", "1.0", false, null, null);
	public static final Property AI_VISIBILITY =
			new Property("aiVisibility", "AttributeImpl.visibility", "Public Protected Private", false, null, null);	
	public static final Property OI_VISIBILITY =
			new Property("oiVisibility", "OperationImpl.visibility", "Public Protected Private", false, null, null);	
	public static final Property PA_VISIBILITY = 
			new Property("paVisibility", "PAMethod.visibility", "Public Protected Private", false, null, null);
	public static final Property VI_WHERE_CLAUSE = 
			new Property("viWhereClause", "View.whereClause", "",false,null,null);
	public static final Property PA_WHERE_CLAUSE = 
			new Property("paWhereClause", "PAMethod.whereClause", "",false,null,null);
	public static final Property WORKING_DIRECTORY =
			new Property("workingDirectory", "EJB.workingDirectory", "", false, null, null);
	/**
	 * Most XMI entries use a qualified name beginning with "XMI.", but this one starts with
	 * lower-case "xmi.", and the next two have no dot at all. Code that splits getFullName at the
	 * first dot must therefore handle a missing owner part, since indexOf('.') returns -1 for
	 * those.
	 */
	public static final Property XMI_VERSION = 
			new Property("xmiVersion", "xmi.version", "",false,null,null);
	public static final Property XMI_TIMESTAMP = 
			new Property("xmiTimestamp", "timestamp", "",false,null,null);
	/**
	 * Lists its two tokens as "true false", the reverse of the "false true" order used elsewhere,
	 * so code that reads the first token as a default would get true here and false for the other
	 * boolean properties.
	 */
	public static final Property XMI_VERIFIED =
			new Property("xmiVerified", "verified", "true false", false, null, null);
	public static final Property XMI_OWNER =
			new Property("xmiOwner", "XMI.owner", "", false, null, null);
	public static final Property XMI_CONTACT =
			new Property("xmiContact", "XMI.contact", "", false, null, null);
	public static final Property XMI_LONG_DESCRIPTION =
			new Property("xmiLongDescription", "XMI.longDescription", "", false, null, null);
	public static final Property XMI_SHORT_DESCRIPTION =
			new Property("xmiShortDescription", "XMI.shortDescription", "", false, null, null);
	public static final Property XMI_EXPORTER =
			new Property("xmiExporter", "XMI.exporter", "", false, null, null);
	public static final Property XMI_EXPORTER_VERSION =
			new Property("xmiExporterVersion", "XMI.exporterVersion", "", false, null, null);
	public static final Property XMI_EXPORTER_ID =
			new Property("xmiExporterId", "XMI.exporterID", "", false, null, null);
	public static final Property XMI_NOTICE =
			new Property("xmiNotice", "XMI.notice", "", false, null, null);
	public static final Property XMI_NAME =
			new Property("xmiName", "XMI.name", "", false, null, null);
	public static final Property XMI_EXTENDER =
			new Property("xmiExtender", "XMI.extender", "", false, null, null);
	public static final Property XMI_EXTENDER_ID = 
			new Property("xmiExtenderID", "XMI.extenderID", "", false, null, null);
			
	/**
	 * Follows the same pattern as the other XMI entries: short name with an xmi prefix and a
	 * qualified name under "XMI.", with no listed values.
	 */
	public static final Property XMI_POSITION = 
			new Property("xmiPosition", "XMI.position", "", false, null, null);
	public static final Property XMI_FILENAME =
			new Property("xmiFilename", "", "", false, null, null);

	/* extension tags */
	public static final Property EXTENSION_NAME =
			new Property("extName", "ixtn","",false,null,null);
	/**
	 * The extension properties use short tag strings with no dot as their qualified names, so,
	 * like the timestamp and verified entries, they carry no owner part for a dot-based split.
	 */
	public static final Property EXTENSION_TYPE =
			new Property("extType", "ixtt","",false,null,null);
	/**
	 * Like XMI_VERIFIED, this lists "true false" rather than "false true", so token order differs
	 * from the other boolean properties.
	 */
	public static final Property EXTENSION_DELETE =
			new Property("extDelete", "ixtdl","true false",false,null,null);
	public static final Property EXTENSION_DATA =
			new Property("extData", "ixtda","",false,null,null);

	/**
	 * Short name, interned in the constructor. It has no getter of its own and is exposed only
	 * through toString.
	 */
	private String name;
	/**
	 * Qualified name, interned in the constructor; getFullName returns it.
	 */
	private String fullName;
	/**
	 * Space-separated list of accepted values, stored as passed and not interned, unlike the two
	 * name fields.
	 */
	private String legalValues;
	/**
	 * Read only through isClass; every constant built in this class passes false.
	 */
	private boolean isComplicated;
	/**
	 * Every constant built in this class passes null here, so getType returns null for each of
	 * them.
	 */
	private Type type;
	/**
	 * Every constant built in this class passes null here as well, so getLink returns null for
	 * each of them.
	 */
	private Link link;

	/**
	 * Private, so only this class can create instances, which keeps the set of constants fixed and
	 * makes == a valid comparison between them. Calling intern on name and fullName means a null
	 * for either argument throws NullPointerException before any field is set. Every constant here
	 * passes string literals, which are already interned, so intern returns the same objects, and
	 * other interned strings with equal content compare == to the stored names.
	 */
	private Property(String name, String fullName, String legalValues, boolean isComplicated, Type type, Link link) {
		this.name = name.intern();
		this.fullName = fullName.intern();
		this.legalValues = legalValues;
		this.isComplicated = isComplicated;
		this.type = type;
		this.link = link;
	}

	/**
	 * Returns the owner-qualified name. For example, DIRECTION.getFullName() gives
	 * "Parameter.direction", while DIRECTION.toString() gives "direction".
	 */
	public String getFullName() {
		return fullName;
	}

	/**
	 * Returns the stored string itself; since String is immutable, callers cannot change the list
	 * through it and must split it themselves to get individual tokens.
	 */
	public String getLegalValues() {
		return legalValues;
	}

	/**
	 * Returns the type given to the constructor, which is null for every constant in this class,
	 * so callers must check before dereferencing.
	 */
	public Type getType() {
		return type;
	}

	/**
	 * Returns the link given to the constructor, which is null for every constant in this class,
	 * so the same null check applies.
	 */
	public Link getLink() {
		return link;
	}
	
	/**
	 * Reports the isComplicated flag under a different name; it returns false for every constant
	 * declared here.
	 */
	public boolean isClass() {
		return isComplicated;
	}

	/**
	 * Returns the short name rather than the qualified one, so printing or concatenating a
	 * constant shows, for example, "isNavigable" instead of "AssociationEnd.isNavigable". It is
	 * the only way to read the short name.
	 */
	public String toString() {
		return name;
	}
}
