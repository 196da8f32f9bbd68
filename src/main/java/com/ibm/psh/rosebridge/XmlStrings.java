/*
 * Defines a flat set of public string constants, grouped by blank lines, so other code can refer
 * to each key by field name instead of repeating the literal. There are no methods, no mutable
 * state and no required call order; every field except the private notice is a compile-time
 * constant. Java inlines such constants into each class that reads them, so a changed value takes
 * effect elsewhere only after those classes are recompiled. Most OB_ values are the field name in
 * camel case, while the groups from BO_UUID down use the field name itself as the value.
 */
package com.ibm.psh.rosebridge;

/**
 * Has only static members and the implicit public constructor, so an instance can be created but
 * holds nothing beyond what the class already offers statically.
 */
public class XmlStrings
{
  /**
   * The only private field, so it cannot be reached from other classes; it holds a notice text
   * built by concatenating four literals, each of which except the last ends in a newline.
   */
  private static final String copyright =
    "Licensed Materials-Property of Northwind\n" +
    "(C) Copyright Northwind Corp. 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Northwind Corp.";

  /**
   * Value "ObType" is distinct from OB_TYPE's "Type" further down, so picking the wrong one of
   * these similarly named fields yields a different key.
   */
  public static final String OBTYPE = "ObType";
  public static final String OB_UDBO = "UserDefinedBusinessObject";
  public static final String OB_BOU = "BusinessObjectUnit";
  public static final String OB_BOFILE = "BOFile";
  public static final String OB_MODULE = "Module";
  public static final String OB_BOARTIFACT = "BOArtifact";
  public static final String OB_INTERFACE = "Interface";

  public static final String OB_IS_WLM = "IsWLM";
  public static final String OB_IS_QUERYABLE = "IsQueryable";
  public static final String OB_COMMENTS = "Comments";
  /**
   * The field name drops the word "Interface", but the value is "InterfaceInheritance"; it pairs
   * with OB_IMPLEMENTATION_INHERITANCE, whose value is "ImplementationInheritance".
   */
  public static final String OB_INHERITANCE = "InterfaceInheritance";
  public static final String OB_ATTRIBUTE = "Attribute";
  public static final String OB_TYPE = "Type";
  public static final String OB_INITIALIZER = "Initializer";
  /**
   * Unlike the camel-case pattern elsewhere, the value has a hyphen and a lower-case o, so a
   * literal such as "ReadOnly" would not be equal to it under String.equals; OB_ONE_WAY's
   * "One-way" follows the same hyphenated style.
   */
  public static final String OB_READ_ONLY =  "Read-only";
  public static final String OB_METHOD = "Method";
  public static final String OB_METHOD_TYPE = "MethodType";
  public static final String OB_RETURN_TYPE = "ReturnType";
  public static final String OB_SIZE = "Size";
  public static final String OB_USED_IN_IMPL = "UsedInImplementation";
  public static final String OB_STATIC_METHOD = "StaticMethod";
  public static final String OB_STATIC_DATA = "StaticData";
  public static final String OB_CONST_METHOD = "ConstMethod";
  public static final String OB_PUSH_DOWN_METHOD = "PushDownMethod";

  /**
   * The six keys after this one come in Cpp and Java pairs, one pair each for method bodies,
   * getter bodies and setter bodies, and each value spells out the full phrase rather than the
   * abbreviated field name.
   */
  public static final String OB_PLATFORM_SET = "PlatformSet";
  public static final String OB_SYNC_CPP = "MethodBodiesKeepAllPlatformsInSyncCpp";
  public static final String OB_SYNC_JAVA = "MethodBodiesKeepAllPlatformsInSyncJava";
  public static final String OB_GETTER_BODIES_IN_SYNC_CPP = "GetterBodiesKeepAllPlatformsInSyncCpp";
  public static final String OB_GETTER_BODIES_IN_SYNC_JAVA = "GetterBodiesKeepAllPlatformsInSyncJava";
  public static final String OB_SETTER_BODIES_IN_SYNC_CPP = "SetterBodiesKeepAllPlatformsInSyncCpp";
  public static final String OB_SETTER_BODIES_IN_SYNC_JAVA = "SetterBodiesKeepAllPlatformsInSyncJava";

  public static final String OB_IMPLEMENTATION = "Implementation";
  public static final String OB_ONE_WAY = "One-way";
  public static final String OB_OVERRIDABLE = "Overridable";
  public static final String OB_IS_FRAMEWORK_METHOD = "IsFrameworkMethod";
  public static final String OB_PARAMETER = "Parameter";
  public static final String OB_PARAMETER_TYPE  =  "ParameterType";

  public static final String OB_DIRECTIONAL_ATTR = "DirectionalAttr";
  public static final String OB_OBJECT_RELATIONSHIP = "ObjectRelationship";
  public static final String OB_OBJECT_TYPE = "ObjectType";
  public static final String OB_REF_COLLECTION_IMPL = "ReferenceCollectionImplementation";
  public static final String OB_RESOLVED_BY_FOREIGN_KEY = "ReferenceResolvedByForeignKey";
  public static final String OB_HOME_TO_QUERY = "HomeToQuery";

  /**
   * "Uuid" here is mixed case, which makes it a different string from every *_UUID value below,
   * since those are all upper case with underscores.
   */
  public static final String OB_UUID = "Uuid";
  public static final String OB_INCLUDE_FILE = "IncludeFile";
  public static final String OB_EXCEPTION_RAISES = "ExceptionRaises";
  public static final String OB_STRUCTURE = "Structure";
  public static final String OB_EXCEPTION = "Exception";
  public static final String OB_ENUMERATION = "Enumeration";
  public static final String OB_UNION = "Union";
  public static final String OB_TYPEDEF = "Typedef";
  public static final String OB_CONSTANT = "Constant";
  public static final String OB_SWITCH_SPECIFIER = "SwitchSpecifier";
  public static final String OB_MEMBER = "Member";

  public static final String OB_BO_IMPLEMENTATION = "BOImplementation";
  public static final String OB_FILE ="File";
  public static final String OB_IMPLEMENTATION_INHERITANCE = "ImplementationInheritance";
  public static final String OB_DO_INTERFACE = "DOInterface";

  public static final String OB_KEY_ARTIFACT = "KeyArtifact";
  public static final String OB_KEY = "Key";
  public static final String OB_COPY = "Copy";
  public static final String OB_COPY_ARTIFACT = "CopyArtifact";
  public static final String OB_CPP_PROLOGUE = "CppPrologue";
  public static final String OB_CPP_EPILOGUE = "CppEpilogue";
  public static final String OB_JAVA_PROLOGUE = "JavaPrologue";
  public static final String OB_JAVA_EPILOGUE = "JavaEpilogue";

  public static final String OB_TYPE_SPECIFICATION = "TypeSpecification";
  public static final String OB_SEQUENCE_SIZE = "SequenceSize";
  public static final String OB_ARRAY_SIZE = "ArraySize";

  /**
   * These three fields and LANGUAGE carry no OB_ prefix although their values follow the same
   * camel-case style, so the prefix is not a reliable guide to which group a key belongs to.
   */
  public static final String METHOD_BODY_FOR_PLATFORM = "MethodBodyForPlatform";
  public static final String GETTER_METHOD_BODY_FOR_PLATFORM = "GetterMethodBodyForPlatform";
  public static final String SETTER_METHOD_BODY_FOR_PLATFORM = "SetterMethodBodyForPlatform";
  public static final String LANGUAGE = "Language";

  public static final String OB_USE_TOOL_DEF = "UseToolDef";
  public static final String OB_USE_FILE = "UseFile";
  public static final String OB_USE_TDE = "UseTDE";
  public static final String OB_FILENAME = "Filename";
  public static final String OB_TOOL_DEF = "ToolDef";
  public static final String OB_USER_DEF = "UserDef";

  /**
   * Another unprefixed group; OB_PARENT_INTERFACE and OB_NAME sit among them with the prefix, so a
   * search by prefix alone misses some keys.
   */
  public static final String PATTERN = "Pattern";
  public static final String LAZY_EVALUATION = "LazyEvaluation";
  public static final String DATA_OBJECT_INTERFACE = "DataObjectInterface";
  public static final String SESSIONABLE_BO = "SessionableBO";
  public static final String IMPLEMENTATION_LANGUAGE = "ImplementationLanguage";
  public static final String USER_DATA = "UserData";
  public static final String OB_PARENT_INTERFACE = "ParentInterface";
  public static final String OB_NAME = "Name";
  public static final String CREATE_DEFAULT_BODY = "CreateDefaultBody";
  public static final String ID_DATA_OBJECT = "IdDataObject";

  /**
   * From here on, each value is exactly its own field name, for example BO_UUID holds "BO_UUID";
   * renaming a field without editing its literal breaks that match.
   */
  public static final String BO_UUID = "BO_UUID";
  public static final String BO_FILE_UUID = "BO_FILE_UUID";
  public static final String BO_MODULE_UUID = "BO_MODULE_UUID";
  public static final String BO_INTERFACE_UUID = "BO_INTERFACE_UUID";
  public static final String BO_INIT_FOR_CREATION_UUID = "BO_INIT_FOR_CREATION_UUID";
  /**
   * Formed by appending THE_DO to the name of the field above it; the same pattern of a base name
   * plus a suffix recurs for the stream entries, where TARGET_STREAM_IO, SOURCE_STREAM_IO and
   * THERE extend the EXTERNALIZE and INTERNALIZE names.
   */
  public static final String BO_INIT_FOR_CREATION_THE_DO_UUID = "BO_INIT_FOR_CREATION_THE_DO_UUID";
  public static final String BO_UNINIT_FOR_DESTRUCTION_UUID = "BO_UNINIT_FOR_DESTRUCTION_UUID";
  public static final String BO_INIT_FOR_REACTIVATION_UUID = "BO_INIT_FOR_REACTIVATION_UUID";
  public static final String BO_INIT_FOR_REACTIVATION_THE_DO_UUID = "BO_INIT_FOR_REACTIVATION_THE_DO_UUID";
  public static final String BO_UNINIT_FOR_PASSIVATION_UUID = "BO_UNINIT_FOR_PASSIVATION_UUID";
  public static final String BO_SYNC_TO_DATA_OBJECT_UUID = "BO_SYNC_TO_DATA_OBJECT_UUID";
  public static final String BO_SYNC_FROM_DATA_OBJECT_UUID = "BO_SYNC_FROM_DATA_OBJECT_UUID";
  public static final String BO_EXTERNALIZE_TO_STREAM_UUID = "BO_EXTERNALIZE_TO_STREAM_UUID";
  public static final String BO_EXTERNALIZE_TO_STREAM_TARGET_STREAM_IO_UUID = "BO_EXTERNALIZE_TO_STREAM_TARGET_STREAM_IO_UUID";
  public static final String BO_INTERNALIZE_FROM_STREAM_UUID = "BO_INTERNALIZE_FROM_STREAM_UUID";
  public static final String BO_INTERNALIZE_FROM_STREAM_SOURCE_STREAM_IO_UUID = "BO_INTERNALIZE_FROM_STREAM_SOURCE_STREAM_IO_UUID";
  public static final String BO_INTERNALIZE_FROM_STREAM_THERE_UUID = "BO_INTERNALIZE_FROM_STREAM_THERE_UUID";
  public static final String BO_GET_PRIMARY_KEY_STRING_UUID = "BO_GET_PRIMARY_KEY_STRING_UUID";
  public static final String BO_INITIALIZE_STATE_UUID = "BO_INITIALIZE_STATE_UUID";

  /**
   * Nine COPY_ fields mirror the first four BO_ entries and the six stream entries of the BO_
   * group, leaving out the stream entries' counterparts only where BO_ has none, and adding none
   * of BO_'s lifecycle or sync names.
   */
  public static final String COPY_UUID = "COPY_UUID";
  public static final String COPY_FILE_UUID = "COPY_FILE_UUID";
  public static final String COPY_MODULE_UUID = "COPY_MODULE_UUID";
  public static final String COPY_INTERFACE_UUID = "COPY_INTERFACE_UUID";
  public static final String COPY_EXTERNALIZE_TO_STREAM_UUID = "COPY_EXTERNALIZE_TO_STREAM_UUID";
  public static final String COPY_EXTERNALIZE_TO_STREAM_TARGET_STREAM_IO_UUID = "COPY_EXTERNALIZE_TO_STREAM_TARGET_STREAM_IO_UUID";
  public static final String COPY_INTERNALIZE_FROM_STREAM_UUID = "COPY_INTERNALIZE_FROM_STREAM_UUID";
  public static final String COPY_INTERNALIZE_FROM_STREAM_SOURCE_STREAM_IO_UUID = "COPY_INTERNALIZE_FROM_STREAM_SOURCE_STREAM_IO_UUID";
  public static final String COPY_INTERNALIZE_FROM_STREAM_THERE_UUID = "COPY_INTERNALIZE_FROM_STREAM_THERE_UUID";

  /**
   * The KEY_ group repeats the nine COPY_ shapes with the KEY_ prefix and adds KEY_GET_NAME_UUID,
   * giving ten fields.
   */
  public static final String KEY_UUID = "KEY_UUID";
  public static final String KEY_FILE_UUID = "KEY_FILE_UUID";
  public static final String KEY_MODULE_UUID = "KEY_MODULE_UUID";
  public static final String KEY_INTERFACE_UUID = "KEY_INTERFACE_UUID";
  public static final String KEY_EXTERNALIZE_TO_STREAM_UUID = "KEY_EXTERNALIZE_TO_STREAM_UUID";
  public static final String KEY_EXTERNALIZE_TO_STREAM_TARGET_STREAM_IO_UUID = "KEY_EXTERNALIZE_TO_STREAM_TARGET_STREAM_IO_UUID";
  public static final String KEY_INTERNALIZE_FROM_STREAM_UUID = "KEY_INTERNALIZE_FROM_STREAM_UUID";
  public static final String KEY_INTERNALIZE_FROM_STREAM_SOURCE_STREAM_IO_UUID = "KEY_INTERNALIZE_FROM_STREAM_SOURCE_STREAM_IO_UUID";
  public static final String KEY_INTERNALIZE_FROM_STREAM_THERE_UUID = "KEY_INTERNALIZE_FROM_STREAM_THERE_UUID";
  public static final String KEY_GET_NAME_UUID = "KEY_GET_NAME_UUID";

  /**
   * The DO_ group has only the file, module and interface entries: there is no DO_UUID and no
   * stream entries, unlike the BO_, COPY_ and KEY_ groups.
   */
  public static final String DO_FILE_UUID = "DO_FILE_UUID";
  public static final String DO_MODULE_UUID = "DO_MODULE_UUID";
  public static final String DO_INTERFACE_UUID = "DO_INTERFACE_UUID";
}
