/*
 * Holds the string constants the Rose conversion code compares against parsed Rose model text:
 * node keys, object type names, view and stereotype names, and literal flag values. The class has
 * no state or methods; RoseFirstTraverse imports it statically and matches node keys, Util type
 * and name results, and stripped stereotype values against these strings with case-sensitive
 * equals, so each value must match the model text exactly, including case and spaces.
 */
package com.ibm.psh.rb30;

/**
 * Only public static constants are declared, so nothing here needs an instance.
 */
public class RoseStrings {
    private final static String copyright = "Licensed Materials-Property of Example Corp\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

    public static final String ROSETYPE = "rosetype";
    public static final String OBJECT = "object";
    public static final String LIST = "list";
    public static final String VALUE = "value";
    public static final String KEY = "key";
    public static final String KEYVALUE = "keyvalue";
    public static final String RESULT = "result";

    public static final String DOCUMENTATION = "documentation";
    public static final String TYPE = "type";
    public static final String OPEXPORTCONTROL = "opExportControl";
    public static final String EXPORTCONTROL = "exportControl";

    /**
     * Compared with Util.getType of an object's value: together with key root_category and name
     * Logical View it marks the model root, and with an empty key it marks a package.
     */
    public static final String CLASS_CATEGORY = "Class_Category";
    /**
     * Key of the child whose value names a unit's file; RoseFirstTraverse passes that value to
     * Util.resolveFileName and RoseUtil.getXMIFileVector.
     */
    public static final String FILE_NAME = "file_name";
    public static final String IS_UNIT = "is_unit";
    /**
     * Only the presence of a child with this key is tested; its value is not read.
     */
    public static final String IS_LOADED = "is_loaded";
    /**
     * Upper case, unlike the lowercase "true" and "false" literals RoseFirstTraverse passes to
     * TableObject; under case-sensitive comparison they are separate strings.
     */
    public static final String FALSE = "FALSE";
    public static final String TRUE = "TRUE";
    /**
     * Exact object type for classes; the stereotype then decides whether the entry becomes a
     * class, interface, primitive, enumeration or structure.
     */
    public static final String CLASS = "Class";
    /**
     * With CLASSATTRIBUTE, ASSOCIATION and INHERITANCE_RELATIONSHIP, one of the object types
     * RoseFirstTraverse maps to an XMI type.
     */
    public static final String OPERATION = "Operation";
    public static final String PARAMETER = "Parameter";
    public static final String CLASSATTRIBUTE = "ClassAttribute";
    public static final String ASSOCIATION = "Association";
    /**
     * Lower-case plural key, distinct from the ROLE object type and from role_list.
     */
    public static final String ROLES = "roles";
    public static final String SUPPLIER = "supplier";
    public static final String CLIENT = "client";
    public static final String CLIENT_CARDINALITY = "client_cardinality";
    public static final String IS_AGGREGATE = "is_aggregate";
    /**
     * Maps to Type.GENERALIZATION when it is an object's type.
     */
    public static final String INHERITANCE_RELATIONSHIP = "Inheritance_Relationship";

    public static final String DESIGN = "Design";
    public static final String DEFAULTS = "defaults";
    public static final String DEFAULTFONT = "defaultFont";
    public static final String ROOT_USECASE_PACKAGE = "root_usecase_package";
    /**
     * Used as a node key, not a type: only an entry under this key can be taken as the model root.
     */
    public static final String ROOT_CATEGORY = "root_category";
    public static final String ROOT_SUBSYSTEM = "root_subsystem";
    public static final String SUBSYSTEM = "SubSystem";

    //******************************************************
    //Constants for the process structure
    //******************************************************
    public static final String PROCESS_STRUCTURE = "process_structure";
    public static final String PROCESSES = "Processes";
    public static final String PROCESS_DIAGRAM = "Process_Diagram";

    public static final String LABEL = "label";
    public static final String ITEMLABEL = "ItemLabel";
    public static final String SEGLABEL = "SegLabel";
    public static final String COMPARTMENT = "compartment";
    public static final String COMPARTMENTITEMS = "compartmentItems";
    public static final String FONT = "font";
    public static final String PROPERTIES = "properties";
    /**
     * Differs from PROPERTIES only by its capital first letter; the same holds for UOPERATIONS,
     * UPARAMETERS and USTATICSTRING, and equals treats each pair as two different keys.
     */
    public static final String UPROPERTIES = "Properties";
    public static final String LOGICAL_MODELS = "logical_models";
    public static final String LOGICAL_PRESENTATIONS = "logical_presentations";
    public static final String ITEMS = "items";
    public static final String DIAGRAM_ITEM_LIST = "diagram_item_list";
    public static final String OPERATIONS = "operations";
    public static final String UOPERATIONS = "Operations";
    public static final String PARAMETERS = "parameters";
    public static final String UPARAMETERS = "Parameters";
    public static final String CLASS_ATTRIBUTES = "class_attributes";
    public static final String ATTRIBUTES = "attributes";
    public static final String ROLEVIEW_LIST = "roleview_list";
    public static final String ROLEVIEWS = "RoleViews";
    public static final String VERTICES = "vertices";
    public static final String POINTS = "Points";
    public static final String PHYSICAL_MODELS = "physical_models";
    public static final String PHYSICAL_PRESENTATIONS = "physical_presentations";
    public static final String PROCSNDVES = "ProcsNDevs";
    public static final String SUPERCLASSES = "superclasses";
    public static final String FOCUS_OF_CONTROL = "Focus_Of_Control";
    public static final String QUID = "quid";
    public static final String QUIDU = "quidu";
    public static final String NESTEDCLASSES = "nestedClasses";
    /**
     * Contains a space and is matched exactly against an object's name; a root category named any
     * other way gets no model entry.
     */
    public static final String LOGICAL_VIEW = "Logical View";
    public static final String USE_CASE_VIEW = "Use Case View";
    public static final String COMPONENT_VIEW = "Component View";
    
    public static final String DEPLOYMENT_VIEW = "Deployment View";

    public static final String CONCURRENCY = "concurrency";
    public static final String SOURCE_SUPPLIER = "source_supplier";
    public static final String TARGET_SUPPLIER = "target_supplier";
    public static final String ROLE_SEQ = "role_seq";
    public static final String SOURCE_TARGET = "source_target";
    public static final String TARGET_SOURCE = "target_source";
    public static final String UUID = "uuid";
    public static final String TOOL = "tool";
    public static final String NAME = "name";
    public static final String ROLE_LIST = "role_list";
    /**
     * The short constant name stands for the full key text; CLASS_ATTR_LIST, VISIBILITY_REL_LIST
     * and USES_REL_LIST follow the same pattern.
     */
    public static final String INHR_LIST = "inheritance_relationship_list";

    public static final String IDL = "IDL";
    public static final String ISQUERYABLE = "IsQueryable";
    public static final String ATTRIBUTE = "Attribute";
    public static final String ATTRIBUTE_SET = "Attribute_Set";

    public static final String IS_NAVIGABLE = "is_navigable";
    public static final String CONTAINMENT = "Containment";
    public static final String CARDINALITY = "cardinality";
    /**
     * Singular object type that maps to Type.ASSOCIATION_END.
     */
    public static final String ROLE = "Role";
    public static final String INITV = "initv";
    public static final String MAPASOBJECTRELATIONSHIP = "MapAsObjectRelationShip";
    public static final String ISREADONLY = "IsReadOnly";
    public static final String OPERATIONISONEWAY = "OperationIsOneWay";
    public static final String CREATEIMPLEMENTATION = "CreateImplementation";
    public static final String CREATEKEY = "CreateKey";
    public static final String CREATECOPYHELPER = "CreateCopyHelper";

    public static final String OBPROJECTDIR = "OBProjectDirectory";
    public static final String BRIDGETOOB = "BridgeToOB";
    public static final String IDLSPECIFICATIONTYPE = "IDLSpecificationType";
    public static final String IDLSPECSET = "IDLSpecSet";
    public static final String CONSTVALUE = "ConstValue";
    public static final String DDL = "DDL";
    public static final String LENGTH = "Length";
    public static final String CLASS_ATTR_LIST = "class_attribute_list";
    public static final String EXCEPTIONS = "exceptions";
    public static final String PRIMARYKEY = "PrimaryKey";
    public static final String ISINCLUDEDINCH = "IsIncludedInCopyHelper";
    public static final String ISINCLUDEDINDO = "IsIncludedInDataObject";

    public static final String RELATIONSHIPIMPL = "RelationshipImplementation";
    public static final String RISET = "RISet";
    public static final String IMPLEMENTATIONTYPE = "ImplementationType";

    /**
     * The three catalog names are tested with endsWith on the resolved unit name, so a unit named
     * myboim.cat matches boim.cat as well and is skipped like boim.cat itself.
     */
    public static final String BOIMCAT = "boim.cat";
    public static final String MANAGEDCAT = "managed.cat";
    public static final String SERVICESCAT = "services.cat";

    public static final String FROM = "CreatedFrom";
    public static final String ROSE = "Rose";
    public static final String OB = "ObjectBuilder";

    public static final String LANGUAGE = "language";
    /**
     * Key of a class's stereotype child; its value is stripped of first and last characters before
     * comparison with INTERFACE, PRIMITIVE, ENUMERATION and STRUCTURE.
     */
    public static final String STEREOTYPE = "stereotype";

    public static final String UID = "uid";

    public static final String ABSTRACT = "abstract";

    public static final String UNIT_REFERENCE_LIST = "unit_reference_list";
    /**
     * The leading dollar sign is part of the value.
     */
    public static final String UNNAMED = "$UNNAMED";
    public static final String KEYS = "keys";

    public static final String DERIVED = "derived";
    /**
     * Object type that, like USES_RELATIONSHIP, becomes Type.DEPENDENCY.
     */
    public static final String VISIBILITY_RELATIONSHIP = "Visibility_Relationship";
    /**
     * The constant name is singular while its value is the plural visible_categories.
     */
    public static final String VISIBLE_CATEGORY = "visible_categories";
    public static final String VISIBILITY_REL_LIST = "visibility_relationship_list";

    public static final String USES_RELATIONSHIP = "Uses_Relationship";
    public static final String USED_NODES = "used_nodes";
    public static final String USES_REL_LIST = "uses_relationship_list";

    /**
     * Contains a space, like the view names above.
     */
    public static final String BY_VALUE = "By Value";

    public static final String STATICSTRING = "static";

    public static final String JAVA = "Java";
    public static final String USTATICSTRING = "Static";

    //Realization
    public static final String REALIZED_INTERFACES = "realized_interfaces";
    public static final String REALIZE_REL_LIST = "realize_rel_list";
    public static final String REALIZE_RELATIONSHIP = "Realize_Relationship";

    //Diagram views
    public static final String CLASS_DIAGRAM = "ClassDiagram";
    public static final String CATEGORY_VIEW = "CategoryView";
    public static final String CLASS_VIEW = "ClassView";
    public static final String INHERIT_VIEW = "InheritView";
    /**
     * The value is AssociationViewNew, not the AssociationView the constant name suggests.
     */
    public static final String ASSOCIATION_VIEW = "AssociationViewNew";
    public static final String ROLE_VIEW = "RoleView";
    public static final String USES_VIEW = "UsesView";
    public static final String IMPORT_VIEW = "ImportView";
    public static final String REALIZE_VIEW = "RealizeView";

    //Presentation elements
    public static final String ZOOM = "zoom";
    /**
     * Snake_case geometry keys; HEIGHT, WIDTH, ORIGINX and ORIGINY below are different strings,
     * not the same keys.
     */
    public static final String MAX_HEIGHT = "max_height";
    public static final String MAX_WIDTH = "max_width";
    public static final String ORIGIN_X = "origin_x";
    public static final String ORIGIN_Y = "origin_y";

    public static final String HEIGHT = "height";
    public static final String WIDTH = "width";
    public static final String ORIGINX = "originX";
    public static final String ORIGINY = "originY";

    public static final String LOCATION = "location";
    public static final String PARENT_VIEW = "Parent_View";

    public static final String DRAWSUPPLIER = "drawSupplier";
    public static final String UMLNOTATION = "UMLNotation";
    public static final String PRESENTATIONFOR = "presentationFor";

    public static final String CATFILETOPKGUUID = "RoseCatFileToPkgUUIDInfo";
    public static final String PKGUUIDTOOBDIRINFO = "PkgUUIDToOBDirInfo";

    /**
     * The only capitalized name in this group; since comparison is case-sensitive, a stereotype
     * written interface in lower case stays a plain class.
     */
    public static final String INTERFACE = "Interface";
    /**
     * primitive, enumeration and structure are all lower case and map to Type.PRIMITIVE,
     * Type.ENUMERATION and Type.STRUCTURE.
     */
    public static final String PRIMITIVE = "primitive";
    public static final String ENUMERATION = "enumeration";
    public static final String STRUCTURE = "structure";

    public static final String ISFROMMODEL = "IsFromModel";
    public static final String SYNCHRONOUS = "synchronous";
}
