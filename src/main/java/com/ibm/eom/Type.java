/*
 * Defines a closed set of constant Type objects, each pairing a short name, returned by toString,
 * with a full name, returned by getFullName. The constructor is private, so the public static
 * final fields declared here are the only instances, and since equals is not overridden, callers
 * compare constants by identity. Each constant is built once when the class initializes, in
 * declaration order. The first group pairs lower-camel short names with upper-camel full names,
 * and the last group pairs short names with dotted XMI element names.
 */
package com.ibm.eom;

public class Type
{
  private static final String copyright = "Licensed Materials-Property of Northwind\n" +
                                           "(C) Copyright Northwind 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Northwind.";

  /**
   * Short form returned by toString. For most constants it is the full name with its first letter
   * lower-cased, as in "appFamily" against "AppFamily", but acronym-style constants keep both
   * forms identical.
   */
  private String name;

  /**
   * Display form returned by getFullName. For the XMI constants it holds a dotted element name
   * such as "XMI.header", so it need not be a Java identifier or match the short name letter for
   * letter.
   */
  private String fullName;

  /**
   * Returns the interned full name, so repeated calls on one constant give the same String
   * reference. For TYPE_CONVERTER this is "TypeConverter", while toString gives "typeConverter".
   */
  public String getFullName()
  {
      return this.fullName;
  }

  /**
   * Private, so only Type itself can create instances, which is what keeps identity comparison of
   * constants meaningful. Both arguments must be non-null because intern is called on each and
   * would throw NullPointerException on null; every call in this class passes string literals.
   */
  private Type(String name, String fullName)
  {
    // intern returns the pooled copy of the string. Java already pools string literals, so for the
    // literals passed here it hands back the same reference, and the name can be compared with ==
    // against other literals.
    this.name = name.intern();
    // Interned like the short name, so full names can also be compared by reference.
    this.fullName = fullName.intern();
  }

  /** Return the name represented by this Type object as a String */
  public String toString()
  {
    // Gives the short name, not the full name: ATTRIBUTE_REFERENCE prints as "attributeReference",
    // and XMI_CONTENT prints as "xmiContent" rather than "XMI.content".
    return this.name;
  }

  /**
   * Acronym-style constants such as this one, BO, DLL, EJB and NT use the same upper-case text for
   * both names, so toString and getFullName return equal strings.
   */
  public static final Type AIX = new Type("AIX", "AIX");
  /**
   * The short name lower-cases only the first character of the full name: "AllPlatforms" becomes
   * "allPlatforms".
   */
  public static final Type ALL_PLATFORMS = new Type("allPlatforms", "AllPlatforms");
  public static final Type APP_FAMILY = new Type("appFamily", "AppFamily");
  public static final Type APP_FAMILY_SOURCE = new Type("appFamilySource", "AppFamilySource");
  public static final Type APPLICATION = new Type("application", "Application");
  public static final Type APP_MANAGED_OBJECT = new Type("appManagedObject", "AppManagedObject");
  public static final Type APP_OBJECT = new Type("appObject", "AppObject");
  public static final Type ASSOCIATION = new Type("association", "Association");
  public static final Type ASSOCIATION_END = new Type("associationEnd", "AssociationEnd");
  public static final Type ATTRIBUTE = new Type("attribute", "Attribute");
  public static final Type ATTRIBUTE_IMPL = new Type("attributeImpl", "AttributeImpl");
  public static final Type ATTRIBUTE_REFERENCE = new Type("attributeReference", "AttributeReference");
  public static final Type BO = new Type("BO", "BO");
  /**
   * When the full name starts with an acronym, still only its first letter is lowered, which gives
   * mixed forms such as "bOImpl" from "BOImpl". The same rule yields "dBSchema", "eJBCMField" and
   * "sQLType" further down.
   */
  public static final Type BOIMPL = new Type("bOImpl", "BOImpl");
  public static final Type BOIMPL_INTERFACE = new Type("bOImplInterface", "BOImplInterface");
  public static final Type BOIMPL_INTERFACE_IMPL = new Type("bOImplInterfaceImpl", "BOImplInterfaceImpl");
  public static final Type BOINTERFACE = new Type("bOInterface", "BOInterface");
  public static final Type BYTE_STRING_MAPPING = new Type("byteStringMapping", "ByteStringMapping");
  public static final Type CHAIN_MAPPING = new Type("chainMapping", "ChainMapping");
  public static final Type CLASS_SOURCE = new Type("classSource", "ClassSource");
  public static final Type COINTERFACE = new Type("cOInterface", "COInterface");
  public static final Type COINTERFACE_IMPL = new Type("cOInterfaceImpl", "COInterfaceImpl");
  public static final Type COLLECTION_TYPE = new Type("collectionType", "CollectionType");
  public static final Type COLUMN = new Type("column", "Column");
  public static final Type COMPOSITE_LOCATION = new Type("compositeLocation", "CompositeLocation");
  public static final Type CONSTANT = new Type("constant", "Constant");
  public static final Type CONTAINER = new Type("container", "Container");
  public static final Type COPY_INTERFACE = new Type("copyInterface", "CopyInterface");
  public static final Type COPY_INTERFACE_IMPL = new Type("copyInterfaceImpl", "CopyInterfaceImpl");
  public static final Type CORBA_TYPE = new Type("corbaType", "CorbaType");
  public static final Type DATABASE = new Type("database", "Database");
  public static final Type DATA_REFERENCE = new Type("dataReference", "DataReference");
  public static final Type DATA_TRANSFORMER = new Type("dataTransformer", "DataTransformer");
  public static final Type DBSCHEMA = new Type("dBSchema", "DBSchema");
  public static final Type DBSCHEMA_COLUMN = new Type("dBSchemaColumn", "DBSchemaColumn");
  public static final Type DBSCHEMA_GROUP = new Type("dBSchemaGroup", "DBSchemaGroup");
  public static final Type DBSCHEMA_SOURCE = new Type("dBSchemaSource", "DBSchemaSource");
  public static final Type DECLARATOR = new Type("declarator", "Declarator");
  public static final Type DECLARATOR_SOURCE = new Type("declaratorSource", "DeclaratorSource");
  public static final Type DECLARATOR_TYPE = new Type("declaratorType", "DeclaratorType");
  public static final Type DIRECTORY = new Type("directory", "Directory");
  public static final Type DLL = new Type("DLL", "DLL");
  public static final Type DLLPLATFORM_OPTIONS = new Type("dLLPlatformOptions", "DLLPlatformOptions");
  public static final Type DLLSOURCE = new Type("dLLSource", "DLLSource");
  public static final Type DO = new Type("DO", "DO");
  public static final Type DOIMPL = new Type("dOImpl", "DOImpl");
  public static final Type DOIMPL_INTERFACE = new Type("dOImplInterface", "DOImplInterface");
  public static final Type DOIMPL_INTERFACE_IMPL = new Type("dOImplInterfaceImpl", "DOImplInterfaceImpl");
  public static final Type DOINTERFACE = new Type("dOInterface", "DOInterface");
  public static final Type EJB = new Type("EJB", "EJB");
  public static final Type EJBCMFIELD = new Type("eJBCMField", "EJBCMField");
  public static final Type EJBCONTROL_DESCRIPTOR = new Type("eJBControlDescriptor", "EJBControlDescriptor");
  public static final Type EJBDEPENDENCY = new Type("eJBDependency", "EJBDependency");
  public static final Type EJBENVIRONMENT = new Type("eJBEnvironment", "EJBEnvironment");
  public static final Type END_ACCESS = new Type("endAccess", "EndAccess");
  public static final Type END_ACCESS_IMPL = new Type("endAccessImpl", "EndAccessImpl");
  public static final Type ENTITY_BEAN = new Type("entityBean", "EntityBean");
  public static final Type ENUMERATION = new Type("enumeration", "Enumeration");
  public static final Type ENUM_MEMBER = new Type("enumMember", "EnumMember");
  public static final Type EOM = new Type("EOM", "EOM");
  public static final Type EOMCONTENTS = new Type("eOMContents", "EOMContents");
  public static final Type EXCEPTION = new Type("exception", "Exception");
  public static final Type EXECUTABLE = new Type("executable", "Executable");
  public static final Type EXPANDED_TEMPLATE = new Type("expandedTemplate", "ExpandedTemplate");
  public static final Type EXTERNAL_CLASS = new Type("externalClass", "ExternalClass");
  public static final Type FEATURE_REFERENCE = new Type("featureReference", "FeatureReference");
  public static final Type FILE = new Type("file", "File");
  public static final Type FILE_CONTENTS = new Type("fileContents", "FileContents");
  public static final Type FILE_REFERENCE = new Type("fileReference", "FileReference");
  public static final Type FKMAP = new Type("fKMap", "FKMap");
  public static final Type FKPAIR = new Type("fKPair", "FKPair");
  public static final Type GENERATED_FILE = new Type("generatedFile", "GeneratedFile");
  public static final Type GENERATED_MOFILE = new Type("generatedMOFile", "GeneratedMOFile");
  public static final Type HOME_IMPL_INTERFACE = new Type("homeImplInterface", "HomeImplInterface");
  public static final Type HOME_IMPL_INTERFACE_IMPL = new Type("homeImplInterfaceImpl", "HomeImplInterfaceImpl");
  public static final Type HOME_INTERFACE = new Type("homeInterface", "HomeInterface");
  public static final Type HOME_KEY_MAPPING = new Type("homeKeyMapping", "HomeKeyMapping");
  public static final Type IDLNAMED_OBJECT = new Type("iDLNamedObject", "IDLNamedObject");
  public static final Type IMPLEMENTATION_TYPE = new Type("implementationType", "ImplementationType");
  public static final Type INTERFACE = new Type("interface", "Interface");
  public static final Type INTERFACE_IMPL = new Type("interfaceImpl", "InterfaceImpl");
  public static final Type INTERFACE_SOURCE = new Type("interfaceSource", "InterfaceSource");
  public static final Type INTERFACE_TYPE = new Type("interfaceType", "InterfaceType");
  public static final Type KEY_INTERFACE = new Type("keyInterface", "KeyInterface");
  public static final Type KEY_INTERFACE_IMPL = new Type("keyInterfaceImpl", "KeyInterfaceImpl");
  public static final Type LOCAL_ONLY_INTERFACE = new Type("localOnlyInterface", "LocalOnlyInterface");
  public static final Type LOCAL_ONLY_INTERFACE_IMPL = new Type("localOnlyInterfaceImpl", "LocalOnlyInterfaceImpl");
  public static final Type MAPPING = new Type("mapping", "Mapping");
  public static final Type MAPPING_PATTERN = new Type("mappingPattern", "MappingPattern");
  public static final Type METHOD_SOURCE = new Type("methodSource", "MethodSource");
  public static final Type MO = new Type("MO", "MO");
  public static final Type MODEL_INFO = new Type("modelInfo", "ModelInfo");
  public static final Type MODULE = new Type("module", "Module");
  public static final Type MODULE_SOURCE = new Type("moduleSource", "ModuleSource");
  public static final Type MOIMPL_INTERFACE = new Type("mOImplInterface", "MOImplInterface");
  public static final Type MOIMPL_INTERFACE_IMPL = new Type("mOImplInterfaceImpl", "MOImplInterfaceImpl");
  public static final Type NT = new Type("NT", "NT");
  public static final Type OPERATION = new Type("operation", "Operation");
  public static final Type OPERATION_IMPL = new Type("operationImpl", "OperationImpl");
  public static final Type OPERATION_REFERENCE = new Type("operationReference", "OperationReference");
  /**
   * The full name contains digits and is kept unchanged as the short name, like the other
   * all-capital platform constants.
   */
  public static final Type OS390 = new Type("OS390", "OS390");
  public static final Type PAATTRIBUTE = new Type("pAAttribute", "PAAttribute");
  public static final Type PACKAGE_INFO = new Type("packageInfo", "PackageInfo");
  public static final Type PAEXCEPTION = new Type("pAException", "PAException");
  public static final Type PAMETHOD = new Type("pAMethod", "PAMethod");
  public static final Type PAPARAMETER = new Type("pAParameter", "PAParameter");
  public static final Type PARAMETER = new Type("parameter", "Parameter");
  public static final Type PARAMETER_REFERENCE = new Type("parameterReference", "ParameterReference");
  public static final Type PASCHEMA = new Type("pASchema", "PASchema");
  public static final Type PASCHEMA_GROUP = new Type("pASchemaGroup", "PASchemaGroup");
  public static final Type PLATFORM = new Type("platform", "Platform");
  public static final Type PO = new Type("PO", "PO");
  public static final Type POINTERFACE = new Type("pOInterface", "POInterface");
  public static final Type POINTERFACE_IMPL = new Type("pOInterfaceImpl", "POInterfaceImpl");
  public static final Type POMAPPING = new Type("pOMapping", "POMapping");
  public static final Type QUALIFIED_IMPL_TYPE = new Type("qualifiedImplType", "QualifiedImplType");
  public static final Type RAW_SOURCE = new Type("rawSource", "RawSource");
  public static final Type REFERENCE = new Type("reference", "Reference");
  public static final Type REPOSITORY = new Type("repository", "Repository");
  public static final Type ROOT = new Type("root", "Root");
  public static final Type SCHEMA = new Type("schema", "Schema");
  public static final Type SCOPE = new Type("scope", "Scope");
  public static final Type SELECT_MAPPING = new Type("selectMapping", "SelectMapping");
  public static final Type SESSION_BEAN = new Type("sessionBean", "SessionBean");
  /**
   * Unlike the AIX, NT and OS390 constants, this one follows the lower-camel rule, so its short
   * name is "solaris" and its full name "Solaris".
   */
  public static final Type SOLARIS = new Type("solaris", "Solaris");
  public static final Type SOURCE_SEGMENT = new Type("sourceSegment", "SourceSegment");
  public static final Type SQLTYPE = new Type("sQLType", "SQLType");
  public static final Type STRUCT = new Type("struct", "Struct");
  public static final Type STRUCT_MAPPING = new Type("structMapping", "StructMapping");
  public static final Type SYMBOLIC_REFERENCE = new Type("symbolicReference", "SymbolicReference");
  public static final Type TABLE = new Type("table", "Table");
  public static final Type TABLE_VIEW = new Type("tableView", "TableView");
  public static final Type TEXT_BLOCK = new Type("textBlock", "TextBlock");
  /**
   * An ordinary instance like every other constant here. Its names "type" and "Type" are plain
   * strings passed to the constructor, not a reference to the class itself.
   */
  public static final Type TYPE = new Type("type", "Type");
  public static final Type TYPE_CONVERTER = new Type("typeConverter", "TypeConverter");
  public static final Type TYPE_DECLARATOR = new Type("typeDeclarator", "TypeDeclarator");
  public static final Type TYPEDEF = new Type("typedef", "Typedef");
  public static final Type UNION = new Type("union", "Union");
  public static final Type UTYPE_DECLARATOR = new Type("uTypeDeclarator", "UTypeDeclarator");
  public static final Type UUIDREFERENCE = new Type("uUIDReference", "UUIDReference");
  public static final Type VIEW = new Type("view", "View");
  public static final Type VIEW_COLUMN = new Type("viewColumn", "ViewColumn");

  // Define types for XMI streams
  public static final Type ALL             = new Type("all", "all");
  /**
   * From here on, the short and full names no longer follow the first-letter rule. This constant's
   * full name "ixtd" differs from its short name "ixtData" by more than letter case, so neither
   * name can be rebuilt from the other.
   */
  public static final Type EXTENSION       = new Type("ixtData", "ixtd");
  /**
   * Short and full names are identical here, as for EXT_TV and XMI, so toString and getFullName
   * return equal strings.
   */
  public static final Type EXT_SET         = new Type("ixts", "ixts");
  public static final Type EXT_TV          = new Type("ixttv", "ixttv");
  public static final Type XMI             = new Type("XMI", "XMI");
  /**
   * Full names in this group use the XMI element form, the prefix "XMI." followed by the element.
   * The short names drop the dot and lower-case the prefix, so "XMI.header" pairs with
   * "xmiHeader".
   */
  public static final Type XMI_HEADER      = new Type("xmiHeader", "XMI.header");
  public static final Type XMI_DOCUMENTATION = new Type("xmiDocumentation", "XMI.documentation");
  public static final Type XMI_MODEL          = new Type("xmiModel", "XMI.model");
  public static final Type XMI_METAMODEL      = new Type("xmiMetamodel", "XMI.metamodel");
  public static final Type XMI_METAMETAMODEL  = new Type("xmiMetametamodel", "XMI.metametamodel");
  public static final Type XMI_CONTENT        = new Type("xmiContent", "XMI.content");
  public static final Type XMI_EXTENSIONS     = new Type("xmiExtensions", "XMI.extensions");
  public static final Type XMI_DIFFERENCE     = new Type("xmiDifference", "XMI.difference");
  public static final Type XMI_DELETE         = new Type("xmiDelete", "XMI.delete");
  public static final Type XMI_ADD            = new Type("xmiAdd", "XMI.add");
  public static final Type XMI_REPLACE        = new Type("xmiReplace", "XMI.replace");
  /**
   * The constructor reads no other static field, so declaration order creates no dependency
   * between constants. This last one is fully built during class initialization, like the rest,
   * before any outside code can read a Type field.
   */
  public static final Type XMI_EXTENSION      = new Type("xmiExtension", "XMI.extension");

}
