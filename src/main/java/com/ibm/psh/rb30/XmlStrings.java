/*
 * Gathers the string literals shared by the rest of the program: XML element names, flag and
 * property names, key names ending in _UUID, numeric IDL type identifiers, type-kind labels, a
 * root project name and a numbered run of prefixed UUID strings. The class holds only static final
 * String fields and declares no methods, so it carries no state and needs no call order. Every
 * value is a compile-time constant, which Java copies into each class that reads it, so a changed
 * value takes effect elsewhere only after those classes are recompiled, and data already written
 * with the old text will no longer match.
 */
package com.ibm.psh.rb30;

/**
 * Used only through its static fields; no instance members are declared, so an instance would
 * offer nothing beyond Object.
 */
public class XmlStrings {
    /**
     * Private, so it stays out of the names other classes can read; the four literals joined with
     * plus form one compile-time constant with newline separators inside it.
     */
    private static final String copyright =
        "Licensed Materials-Property of Example Corp\n" + 
        "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" + 
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" + 
        "restricted by GSA ADP Schedule Contract with Example Corp.";
    
    // XML Element Types
    public static final String OBTYPE                                 = "ObType";                                 
    
    /**
     * Values here are compared as exact text, so case matters: "ObPropertiesSet" will not match
     * "obpropertiesset". Constant strings are interned, so == happens to work between two of these
     * constants, but text built at run time, such as input read from a file, is generally a
     * separate object and needs equals.
     */
    public static final String OB_PROPERTIES_SET                      = "ObPropertiesSet";                      
    public static final String OB_METHOD_BODY_CREATED_SET             = "ObMethodBodyCreatedSet";               
    /**
     * The stored text is "UserDefinedBusinessObject", not the identifier, so a search of stored
     * data for OB_UDBO finds nothing; search for the literal instead.
     */
    public static final String OB_UDBO                                = "UserDefinedBusinessObject";            
    public static final String OB_BOU                                 = "BusinessObjectUnit";                   
    public static final String OB_BOFILE                              = "BOFile";                               
    public static final String OB_MODULE                              = "Module";                               
    public static final String OB_BOARTIFACT                          = "BOArtifact";     
    
    /**
     * "Interface" is a prefix of OB_INHERITANCE's "InterfaceInheritance", so a startsWith test on
     * it matches both; only exact equality keeps them apart.
     */
    public static final String OB_INTERFACE                           = "Interface";                            
    /**
     * IsWLM, IsQueryable and, further down, IsFrameworkMethod carry an "Is" prefix while flags
     * such as OB_OVERRIDABLE do not, so the prefix cannot be used to tell flags from other names.
     */
    public static final String OB_IS_WLM                              = "IsWLM";                                
    public static final String OB_IS_QUERYABLE                        = "IsQueryable";    
                             
    public static final String OB_COMMENTS                            = "Comments";                             
    public static final String OB_INHERITANCE                         = "InterfaceInheritance";                 
    public static final String OB_ATTRIBUTE                           = "Attribute";                            
    /**
     * OB_TYPE holds "Type" while OBTYPE holds "ObType"; the identifiers differ only by an
     * underscore. "Type" is also the ending of "MethodType", "ReturnType", "ParameterType" and
     * "ObjectType", so an endsWith test on it catches all of them.
     */
    public static final String OB_TYPE                                = "Type" ;                      
    public static final String OB_INITIALIZER                         = "Initializer";     
                 
    /**
     * "Read-only" and, further down, "One-way" contain a hyphen, which XML allows in a name after
     * its first character; code that turns these values into identifiers must not assume letters
     * only.
     */
    public static final String OB_READ_ONLY                           = "Read-only";                 
    /**
     * "Method" begins "MethodType", "MethodBodiesKeepAllPlatformsInSyncCpp" and
     * "MethodBodyForPlatform", so prefix matching on this value is ambiguous.
     */
    public static final String OB_METHOD                              = "Method";                               
    public static final String OB_METHOD_TYPE                         = "MethodType";                            
    public static final String OB_RETURN_TYPE                         = "ReturnType";                            
    public static final String OB_SIZE                                = "Size";                                  
    public static final String OB_USED_IN_IMPL                        = "UsedInImplementation";                  
    public static final String OB_STATIC_METHOD                       = "StaticMethod";                          
    public static final String OB_STATIC_DATA                         = "StaticData";                            
    public static final String OB_CONST_METHOD                        = "ConstMethod";                           
    public static final String OB_PUSH_DOWN_METHOD                    = "PushDownMethod";    
                     
    public static final String OB_PLATFORM_SET                        = "PlatformSet";                  
    /**
     * These six values pair Cpp and Java for method, getter and setter bodies; each Cpp entry and
     * its Java twin differ only in the last word, so a lookup that drops the suffix would merge
     * them. The method pair is named OB_SYNC_* while the getter and setter pairs spell out
     * BODIES_IN_SYNC.
     */
    public static final String OB_SYNC_CPP                            = "MethodBodiesKeepAllPlatformsInSyncCpp";         
    public static final String OB_SYNC_JAVA                           = "MethodBodiesKeepAllPlatformsInSyncJava";
    public static final String OB_GETTER_BODIES_IN_SYNC_CPP           = "GetterBodiesKeepAllPlatformsInSyncCpp";         
    public static final String OB_GETTER_BODIES_IN_SYNC_JAVA          = "GetterBodiesKeepAllPlatformsInSyncJava"; 
    public static final String OB_SETTER_BODIES_IN_SYNC_CPP           = "SetterBodiesKeepAllPlatformsInSyncCpp";         
    public static final String OB_SETTER_BODIES_IN_SYNC_JAVA          = "SetterBodiesKeepAllPlatformsInSyncJava"; 
                 
    /**
     * "Implementation" is a prefix of "ImplementationInheritance" and "ImplementationLanguage"
     * further down and the ending of "BOImplementation", so only equals separates them.
     */
    public static final String OB_IMPLEMENTATION                      = "Implementation";                        
    public static final String OB_ONE_WAY                             = "One-way";                               
    public static final String OB_OVERRIDABLE                         = "Overridable";                           
    public static final String OB_IS_FRAMEWORK_METHOD                 = "IsFrameworkMethod";                     
    /**
     * "Parameter" is a prefix of "ParameterType" on the next entry; the two are different elements
     * and must not be matched loosely.
     */
    public static final String OB_PARAMETER                           = "Parameter";                            

    public static final String OB_PARAMETER_TYPE                      = "ParameterType";                       
    public static final String OB_DIRECTIONAL_ATTR                    = "DirectionalAttr";                      

    /**
     * "ObjectRelationship" and "ObjectType" share the "Object" start; the next two values are
     * longer than their identifiers, "ReferenceCollectionImplementation" and
     * "ReferenceResolvedByForeignKey", so search stored data by the literal.
     */
    public static final String OB_OBJECT_RELATIONSHIP                 = "ObjectRelationship";                   
    public static final String OB_OBJECT_TYPE                         = "ObjectType";                           
    public static final String OB_REF_COLLECTION_IMPL                 = "ReferenceCollectionImplementation";     
    public static final String OB_RESOLVED_BY_FOREIGN_KEY             = "ReferenceResolvedByForeignKey";         
    public static final String OB_HOME_TO_QUERY                       = "HomeToQuery";                            

    /**
     * "Uuid" is mixed case, while the key names further down end in upper-case "_UUID"; exact
     * matching treats them as unrelated.
     */
    public static final String OB_UUID                                = "Uuid";                                 
    public static final String OB_INCLUDE_FILE                        = "IncludeFile";                          
    public static final String OB_EXCEPTION_RAISES                    = "ExceptionRaises";       
               
    public static final String OB_STRUCTURE                           = "Structure";                            
    /**
     * "Exception" is also the start of OB_EXCEPTION_RAISES's "ExceptionRaises", so the two
     * separate only under exact matching.
     */
    public static final String OB_EXCEPTION                           = "Exception";                            
    public static final String OB_ENUMERATION                         = "Enumeration";                          
    public static final String OB_UNION                               = "Union";                                
    public static final String OB_TYPEDEF                             = "Typedef";                              
    public static final String OB_CONSTANT                            = "Constant";                             
    public static final String OB_SWITCH_SPECIFIER                    = "SwitchSpecifier";                       

    public static final String OB_MEMBER                              = "Member";                               
    public static final String OB_BO_IMPLEMENTATION                   = "BOImplementation";                     
    /**
     * "File" is the ending of "BOFile" and "IncludeFile" and the start of "Filename", so loose
     * matching on it catches several elements.
     */
    public static final String OB_FILE                                = "File";                  
    public static final String OB_IMPLEMENTATION_INHERITANCE          = "ImplementationInheritance";            
    public static final String OB_DO_INTERFACE                        = "DOInterface";                          
    public static final String OB_KEY_ARTIFACT                        = "KeyArtifact";                          
    /**
     * "Key" begins "KeyArtifact" and "Copy" begins "CopyArtifact"; exact comparison keeps each
     * pair apart.
     */
    public static final String OB_KEY                                 = "Key";                                  
    public static final String OB_COPY                                = "Copy";                                 
    public static final String OB_COPY_ARTIFACT                       = "CopyArtifact";                         
    /**
     * The prologue and epilogue names come in Cpp and Java pairs, the same language split as the
     * sync flags above.
     */
    public static final String OB_CPP_PROLOGUE                        = "CppPrologue";                           
    public static final String OB_CPP_EPILOGUE                        = "CppEpilogue";
    
    public static final String OB_JAVA_PROLOGUE                       = "JavaPrologue";                           
    public static final String OB_JAVA_EPILOGUE                       = "JavaEpilogue";
    
    // attributes associated with the member attribute type
    public static final String OB_TYPE_SPECIFICATION                  = "TypeSpecification";                     
    /**
     * "SequenceSize" and "ArraySize" both end in "Size", the value of OB_SIZE, so endsWith on
     * OB_SIZE matches all three.
     */
    public static final String OB_SEQUENCE_SIZE                       = "SequenceSize";                          
    public static final String OB_ARRAY_SIZE                          = "ArraySize";                             

    /**
     * These three identifiers carry no OB_ prefix, so the prefix does not mark which constants are
     * element names; the same holds for LANGUAGE and PATTERN below.
     */
    public static final String METHOD_BODY_FOR_PLATFORM               = "MethodBodyForPlatform";                 
    public static final String GETTER_METHOD_BODY_FOR_PLATFORM        = "GetterMethodBodyForPlatform";           
    public static final String SETTER_METHOD_BODY_FOR_PLATFORM        = "SetterMethodBodyForPlatform";           
    public static final String LANGUAGE                               = "Language";                              
    public static final String OB_USE_TOOL_DEF                        = "UseToolDef";                          
    public static final String OB_USE_FILE                            = "UseFile";                              
    public static final String OB_USE_TDE                             = "UseTDE";                               
    /**
     * "Filename" has a lower-case n, so it does not equal "FileName" under case-sensitive
     * comparison.
     */
    public static final String OB_FILENAME                            = "Filename";                        
    public static final String OB_TOOL_DEF                            = "ToolDef";                              
    public static final String OB_USER_DEF                            = "UserDef";                              
    public static final String PATTERN                                = "Pattern";                              


    // XML object type strings
    public static final String LAZY_EVALUATION                        = "LazyEvaluation";                        
    /**
     * The group heading above does not bind OB_PARENT_INTERFACE or OB_NAME to any kind; grouping
     * is only by position in the source and changes nothing at run time.
     */
    public static final String DATA_OBJECT_INTERFACE                  = "DataObjectInterface";                   
    public static final String SESSIONABLE_BO                         = "SessionableBO";                         
    public static final String IMPLEMENTATION_LANGUAGE                = "ImplementationLanguage";                
    public static final String USER_DATA                              = "UserData";                              
    public static final String OB_PARENT_INTERFACE                    = "ParentInterface";                       
    public static final String OB_NAME                                = "Name";                                 
    public static final String CREATE_DEFAULT_BODY                    = "CreateDefaultBody";                    
    public static final String ID_DATA_OBJECT                         = "IdDataObject";                          

    /**
     * From here to OB_SET each value repeats its own identifier letter for letter, for example
     * BO_UUID is "BO_UUID", so renaming a field without editing its literal leaves the stored text
     * unchanged and the two drift apart.
     */
    public static final String BO_UUID                                = "BO_UUID";                               
    public static final String BO_FILE_UUID                           = "BO_FILE_UUID";                          
    public static final String BO_MODULE_UUID                         = "BO_MODULE_UUID";                        
    public static final String BO_INTERFACE_UUID                      = "BO_INTERFACE_UUID";                     

    /**
     * Some keys share a start with a longer sibling, as BO_INIT_FOR_CREATION_UUID and
     * BO_INIT_FOR_CREATION_THE_DO_UUID both begin "BO_INIT_FOR_CREATION", so only exact matching
     * tells them apart.
     */
    public static final String BO_INIT_FOR_CREATION_UUID              = "BO_INIT_FOR_CREATION_UUID";             
    public static final String BO_INIT_FOR_CREATION_THE_DO_UUID       = "BO_INIT_FOR_CREATION_THE_DO_UUID";      
    public static final String BO_UNINIT_FOR_DESTRUCTION_UUID         = "BO_UNINIT_FOR_DESTRUCTION_UUID";        
    public static final String BO_INIT_FOR_REACTIVATION_UUID          = "BO_INIT_FOR_REACTIVATION_UUID";         
    public static final String BO_INIT_FOR_REACTIVATION_THE_DO_UUID   = "BO_INIT_FOR_REACTIVATION_THE_DO_UUID";  
    public static final String BO_UNINIT_FOR_PASSIVATION_UUID         = "BO_UNINIT_FOR_PASSIVATION_UUID";        
    public static final String BO_SYNC_TO_DATA_OBJECT_UUID            = "BO_SYNC_TO_DATA_OBJECT_UUID";           
    public static final String BO_SYNC_FROM_DATA_OBJECT_UUID          = "BO_SYNC_FROM_DATA_OBJECT_UUID";         
    public static final String BO_EXTERNALIZE_TO_STREAM_UUID          = "BO_EXTERNALIZE_TO_STREAM_UUID";         
    /**
     * The stream keys come as a base key plus parameter variants; the internalize set has a third
     * entry ending THERE_UUID, the externalize set does not.
     */
    public static final String BO_EXTERNALIZE_TO_STREAM_TARGET_STREAM_IO_UUID  = "BO_EXTERNALIZE_TO_STREAM_TARGET_STREAM_IO_UUID";  
    public static final String BO_INTERNALIZE_FROM_STREAM_UUID          = "BO_INTERNALIZE_FROM_STREAM_UUID";                          
    public static final String BO_INTERNALIZE_FROM_STREAM_SOURCE_STREAM_IO_UUID = "BO_INTERNALIZE_FROM_STREAM_SOURCE_STREAM_IO_UUID"; 
    public static final String BO_INTERNALIZE_FROM_STREAM_THERE_UUID    = "BO_INTERNALIZE_FROM_STREAM_THERE_UUID";                    
    public static final String BO_GET_PRIMARY_KEY_STRING_UUID         = "BO_GET_PRIMARY_KEY_STRING_UUID";                           
    public static final String BO_INITIALIZE_STATE_UUID               = "BO_INITIALIZE_STATE_UUID";                              

    /**
     * The COPY_ keys mirror the BO_ stream keys under a COPY prefix but have no init, sync or
     * primary-key entries.
     */
    public static final String COPY_UUID                              = "COPY_UUID";                             
    public static final String COPY_FILE_UUID                         = "COPY_FILE_UUID";                        
    public static final String COPY_MODULE_UUID                       = "COPY_MODULE_UUID";                      
    public static final String COPY_INTERFACE_UUID                    = "COPY_INTERFACE_UUID";                   
    public static final String COPY_EXTERNALIZE_TO_STREAM_UUID        = "COPY_EXTERNALIZE_TO_STREAM_UUID";          
    public static final String COPY_EXTERNALIZE_TO_STREAM_TARGET_STREAM_IO_UUID  = "COPY_EXTERNALIZE_TO_STREAM_TARGET_STREAM_IO_UUID";
    public static final String COPY_INTERNALIZE_FROM_STREAM_UUID        = "COPY_INTERNALIZE_FROM_STREAM_UUID";                        
    public static final String COPY_INTERNALIZE_FROM_STREAM_SOURCE_STREAM_IO_UUID = "COPY_INTERNALIZE_FROM_STREAM_SOURCE_STREAM_IO_UUID";
    public static final String COPY_INTERNALIZE_FROM_STREAM_THERE_UUID  = "COPY_INTERNALIZE_FROM_STREAM_THERE_UUID";                  

    /**
     * The KEY_ keys mirror the COPY_ set and add KEY_GET_NAME_UUID at the end.
     */
    public static final String KEY_UUID                                 = "KEY_UUID";                              
    public static final String KEY_FILE_UUID                            = "KEY_FILE_UUID";                         
    public static final String KEY_MODULE_UUID                          = "KEY_MODULE_UUID";                       
    public static final String KEY_INTERFACE_UUID                       = "KEY_INTERFACE_UUID";                    
    public static final String KEY_EXTERNALIZE_TO_STREAM_UUID           = "KEY_EXTERNALIZE_TO_STREAM_UUID";        
    public static final String KEY_EXTERNALIZE_TO_STREAM_TARGET_STREAM_IO_UUID  = "KEY_EXTERNALIZE_TO_STREAM_TARGET_STREAM_IO_UUID" ; 
    public static final String KEY_INTERNALIZE_FROM_STREAM_UUID         = "KEY_INTERNALIZE_FROM_STREAM_UUID";         
    public static final String KEY_INTERNALIZE_FROM_STREAM_SOURCE_STREAM_IO_UUID = "KEY_INTERNALIZE_FROM_STREAM_SOURCE_STREAM_IO_UUID"; 
    public static final String KEY_INTERNALIZE_FROM_STREAM_THERE_UUID   = "KEY_INTERNALIZE_FROM_STREAM_THERE_UUID";                    
    public static final String KEY_GET_NAME_UUID                        = "KEY_GET_NAME_UUID";                     

    /**
     * The DO_ keys cover file, module and interface only, with no DO_UUID beside BO_UUID,
     * COPY_UUID and KEY_UUID; DATA_UUID stands alone.
     */
    public static final String DO_FILE_UUID             = "DO_FILE_UUID";               
    public static final String DO_MODULE_UUID           = "DO_MODULE_UUID";             
    public static final String DO_INTERFACE_UUID        = "DO_INTERFACE_UUID";          
    public static final String DATA_UUID                = "DATA_UUID";                  
    /**
     * OB_SET keeps the name-equals-value pattern, unlike the mixed-case element names that also
     * start with OB_.
     */
    public static final String OB_SET                                          = "OB_SET";

    // IDL type identifiers 
    public static final String IDL_INTERFACE    = "22" ;                          
    /**
     * These identifiers are numbers held as text, so they compare by string: "8" does not equal
     * "08", and a numeric comparison needs parsing first. All seven values differ, so each kind
     * has one string.
     */
    public static final String IDL_TYPEDEF      = "54" ;                          
    /**
     * The only single-digit value, so code that assumes a fixed two-character width would
     * mis-handle it.
     */
    public static final String IDL_ENUMERATION  = "8" ;                           
    public static final String IDL_CONST        = "71" ;                      
    public static final String IDL_EXCEPTION    = "61" ;                      
    public static final String IDL_STRUCT       = "51" ;                      
    public static final String IDL_UNION        = "81" ;                      
   
    // type kind strings
    public static final String BASIC_TYPE           = "BasicType";                 
    /**
     * "BSeq" is the tail of "UBSeq", so endsWith or contains tests for BOUNDED_SEQUENCE would also
     * accept an unbounded sequence; exact equals tells them apart.
     */
    public static final String UNBOUNDED_SEQUENCE   = "UBSeq";                 
    public static final String BOUNDED_SEQUENCE     = "BSeq";                 
    /**
     * "Array" also begins "ArraySize" above, another case where only exact matching gives the
     * right kind.
     */
    public static final String ARRAY                = "Array";                 

    // the Repository root project 
    public static final String ROOT_PROJECT             = "___root_project___";

    // UUID strings
    public static final String UUID_EOM                      = "BDF" + "00" ;  
    /**
     * Each value is "BDF" joined with a two-digit suffix; both parts are literals, so the join
     * happens at compile time and UUID_SCHEMA is simply "BDF01". Every result is five characters
     * long.
     */
    public static final String UUID_SCHEMA                   = "BDF" + "01" ;  
    public static final String UUID_FILE                     = "BDF" + "02" ;  
    public static final String UUID_MODULE                   = "BDF" + "03" ;  
    public static final String UUID_MODULE_SOURCE            = "BDF" + "04" ;  
    public static final String UUID_FILE_BO_IDL              = "BDF" + "05" ;  
    public static final String UUID_FILE_DO_IDL              = "BDF" + "06" ;  
    public static final String UUID_FILE_BO_IH               = "BDF" + "07" ;  
    public static final String UUID_FILE_BO_JAVA             = "BDF" + "08" ;  
    public static final String UUID_FILE_BO_CPP              = "BDF" + "09" ;  
    /**
     * The suffix is zero-padded below ten, so plain string sorting follows numeric order: "BDF09"
     * sorts before "BDF10".
     */
    public static final String UUID_MODULE_BO                = "BDF" + "10" ;  
    public static final String UUID_MODULE_SOURCE_BO         = "BDF" + "11" ;  
    public static final String UUID_MODULE_DO                = "BDF" + "12" ;  
    public static final String UUID_MODULE_SOURCE_DO         = "BDF" + "13" ;  
    /**
     * Interface source ids sit at 14 for BO and 15 for DO, 22 for KEY and 29 for COPY, with a
     * general UUID_IFACE_SOURCE at 30.
     */
    public static final String UUID_IFACE_SOURCE_BO          = "BDF" + "14" ;  
    public static final String UUID_IFACE_SOURCE_DO          = "BDF" + "15" ;  
    public static final String UUID_FILE_KEY_IDL             = "BDF" + "16" ;  
    public static final String UUID_FILE_KEY_IH              = "BDF" + "17" ;  
    public static final String UUID_FILE_KEY_JAVA            = "BDF" + "18" ;  
    public static final String UUID_FILE_KEY_CPP             = "BDF" + "19" ;  
    public static final String UUID_MODULE_KEY               = "BDF" + "20" ;  
    public static final String UUID_MODULE_SOURCE_KEY        = "BDF" + "21" ;  
    public static final String UUID_IFACE_SOURCE_KEY         = "BDF" + "22" ;  
    /**
     * COPY file ids repeat the KEY layout of 16 to 19: IDL, IH, JAVA, CPP in that order at 23 to
     * 26.
     */
    public static final String UUID_FILE_COPY_IDL            = "BDF" + "23" ;  
    public static final String UUID_FILE_COPY_IH             = "BDF" + "24" ;  
    public static final String UUID_FILE_COPY_JAVA           = "BDF" + "25" ;  
    public static final String UUID_FILE_COPY_CPP            = "BDF" + "26" ;  
    public static final String UUID_MODULE_COPY              = "BDF" + "27" ;  
    public static final String UUID_MODULE_SOURCE_COPY       = "BDF" + "28" ;  
    public static final String UUID_IFACE_SOURCE_COPY        = "BDF" + "29" ;  
    public static final String UUID_IFACE_SOURCE             = "BDF" + "30" ;  
   
    /**
     * Suffixes run from 00 through 96 across the class with no gaps or repeats, so 97 is the first
     * suffix not yet taken.
     */
    public static final String UUID_DECLARATOR_SOURCE        = "BDF" + "31" ;
    /**
     * The operation ids follow a fixed offset: UUID_BO_OP_n is "BDF" plus 31 + n, so UUID_BO_OP_1
     * is "BDF32" and UUID_BO_OP_10 is "BDF41".
     */
    public static final String UUID_BO_OP_1                  = "BDF" + "32" ;  
    public static final String UUID_BO_OP_2                  = "BDF" + "33" ;  
    public static final String UUID_BO_OP_3                  = "BDF" + "34" ;  
    public static final String UUID_BO_OP_4                  = "BDF" + "35" ;  
    public static final String UUID_BO_OP_5                  = "BDF" + "36" ;  
    public static final String UUID_BO_OP_6                  = "BDF" + "37" ;  
    public static final String UUID_BO_OP_7                  = "BDF" + "38" ;  
    public static final String UUID_BO_OP_8                  = "BDF" + "39" ;  
    public static final String UUID_BO_OP_9                  = "BDF" + "40" ;  
    public static final String UUID_BO_OP_10                 = "BDF" + "41" ;  
    /**
     * Likewise UUID_KEY_OP_n is 41 + n, giving 42 to 44, and UUID_COPY_OP_n below is 44 + n,
     * giving 45 and 46.
     */
    public static final String UUID_KEY_OP_1                 = "BDF" + "42" ;  
    public static final String UUID_KEY_OP_2                 = "BDF" + "43" ;  
    public static final String UUID_KEY_OP_3                 = "BDF" + "44" ;  
    public static final String UUID_COPY_OP_1                = "BDF" + "45" ;  
    public static final String UUID_COPY_OP_2                = "BDF" + "46" ;  
    /**
     * Source ids come as Java base, get and set at 47 to 49, then the same three for Cpp at 50 to
     * 52.
     */
    public static final String UUID_JAVA_SOURCE              = "BDF" + "47" ;  
    public static final String UUID_JAVA_GET_SOURCE          = "BDF" + "48" ;  
    public static final String UUID_JAVA_SET_SOURCE          = "BDF" + "49" ;  
    public static final String UUID_CPP_SOURCE               = "BDF" + "50" ;  
    public static final String UUID_CPP_GET_SOURCE           = "BDF" + "51" ;  
    public static final String UUID_CPP_SET_SOURCE           = "BDF" + "52" ;  
    /**
     * Class source ids step IH, JAVA, CPP for BO (53 to 55), KEY (56 to 58) and COPY (59 to 61),
     * so kinds sit 3 apart: KEY's JAVA entry is 54 + 3 = 57.
     */
    public static final String UUID_CLASS_SOURCE_IH_BO       = "BDF" + "53" ;  
    public static final String UUID_CLASS_SOURCE_JAVA_BO     = "BDF" + "54" ;  
    public static final String UUID_CLASS_SOURCE_CPP_BO      = "BDF" + "55" ;  
    public static final String UUID_CLASS_SOURCE_IH_KEY      = "BDF" + "56" ;  
    public static final String UUID_CLASS_SOURCE_JAVA_KEY    = "BDF" + "57" ;  
    public static final String UUID_CLASS_SOURCE_CPP_KEY     = "BDF" + "58" ;  
    public static final String UUID_CLASS_SOURCE_IH_COPY     = "BDF" + "59" ;  
    public static final String UUID_CLASS_SOURCE_JAVA_COPY   = "BDF" + "60" ;  
    public static final String UUID_CLASS_SOURCE_CPP_COPY    = "BDF" + "61" ;  
    public static final String UUID_DO                       = "BDF" + "62" ;  
    /**
     * Artifact ids run BO, DO, KEY, COPY at 63 to 66; the attribute ids below drop BO and keep DO,
     * KEY, COPY at 67 to 69.
     */
    public static final String UUID_ARTIFACTS_BO             = "BDF" + "63" ;  
    public static final String UUID_ARTIFACTS_DO             = "BDF" + "64" ;  
    public static final String UUID_ARTIFACTS_KEY            = "BDF" + "65" ;  
    public static final String UUID_ARTIFACTS_COPY           = "BDF" + "66" ;  
    public static final String UUID_ATTRIBUTE_DO             = "BDF" + "67" ;  
    public static final String UUID_ATTRIBUTE_KEY            = "BDF" + "68" ;  
    public static final String UUID_ATTRIBUTE_COPY           = "BDF" + "69" ;  
    /**
     * Role ids start with three entries at 70 to 72, then add, remove and list operations at 73 to
     * 75, then the implementation at 76.
     */
    public static final String UUID_ROLE                     = "BDF" + "70" ;  
    public static final String UUID_ROLE_DO                  = "BDF" + "71" ;  
    public static final String UUID_ROLE_END                 = "BDF" + "72" ;  
    public static final String UUID_ROLE_ADD_OP              = "BDF" + "73" ;  
    public static final String UUID_ROLE_REMOVE_OP           = "BDF" + "74" ;  
    public static final String UUID_ROLE_LIST_OP             = "BDF" + "75" ;  
    public static final String UUID_ROLE_IMPL                = "BDF" + "76" ;  
    public static final String UUID_METHOD_IMPL              = "BDF" + "77" ;  

    // parameter
    public static final String UUID_PARAM               = "BDF" + "78" ;  
    // created typedef
    public static final String UUID_CREATED_TYPEDEF     = "BDF" + "79" ;  
    public static final String UUID_REPOSITORY          = "BDF" + "80" ;  
    public static final String UUID_DIRECTORY           = "BDF" + "81" ;  
    /**
     * Attribute implementation ids run base, new, DO, KEY, COPY and relation at 82 to 87, reusing
     * the DO, KEY, COPY order of the artifact group.
     */
    public static final String UUID_ATTR_IMPL           = "BDF" + "82" ;  
    public static final String UUID_NEW_ATTR_IMPL       = "BDF" + "83" ;  
    public static final String UUID_ATTR_IMPL_DO        = "BDF" + "84" ;  
    public static final String UUID_ATTR_IMPL_KEY       = "BDF" + "85" ;  
    public static final String UUID_ATTR_IMPL_COPY      = "BDF" + "86" ;  
    public static final String UUID_ATTR_IMPL_RELATION  = "BDF" + "87" ;  
    public static final String UUID_INCLUDE             = "BDF" + "88" ;  
    public static final String UUID_END_ACCESS          = "BDF" + "89" ;  
    public static final String UUID_ATTR_REF_DO         = "BDF" + "90" ;  
    /**
     * The relation sits at 91 with its two ends at 92 and 93; the add, remove and list
     * implementations at 94 to 96 follow the order of the role operations at 73 to 75.
     */
    public static final String UUID_REL_ASSOC           = "BDF" + "91" ;  
    public static final String UUID_REL_ASSOC_END_1     = "BDF" + "92" ;  
    public static final String UUID_REL_ASSOC_END_2     = "BDF" + "93" ;  
    public static final String UUID_ASSOC_REL_ADD_IMPL  = "BDF" + "94" ;  
    public static final String UUID_ASSOC_REL_REMOVE_IMPL = "BDF" + "95" ;  
    /**
     * Highest suffix in use; a new id that reused an existing suffix would equal another constant,
     * and exact comparisons could not tell the two apart.
     */
    public static final String UUID_ASSOC_REL_LIST_IMPL   = "BDF" + "96" ;  
}
