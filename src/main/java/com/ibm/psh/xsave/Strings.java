/*
 * Holds the fixed element and attribute names written into the XMI document, so each generator
 * class and XMLSave spell every tag the same way. XMLSave uses the XMI_* and link names to build
 * the document envelope and the DTD for the com.ibm.xmi.Data element, while the construct classes
 * use the dotted UML names as element tags and property names. The dotted names follow the pattern
 * package path plus metaclass for an element, such as Foundation.Core.Attribute, and metaclass
 * plus feature for one of its properties, such as Foundation.Core.Attribute.initialValue. Every
 * member is a static final String, so the values are compile-time constants.
 */
package com.ibm.psh.xsave;

/**
 * This class provides a set of string constants used for
 * generating the XMI output.
 * 
 * @see com.ibm.psh.xsave.Argument
 * @see com.ibm.psh.xsave.Association
 * @see com.ibm.psh.xsave.AssociationEnd
 * @see com.ibm.psh.xsave.Attribute
 * @see com.ibm.psh.xsave.Construct
 * @see com.ibm.psh.xsave.Expression
 * @see com.ibm.psh.xsave.Method
 * @see com.ibm.psh.xsave.Model
 * @see com.ibm.psh.xsave.Parameter
 * @see com.ibm.psh.xsave.TaggedValue
 * @see com.ibm.psh.xsave.TestSuite
 * @see com.ibm.psh.xsave.Test
 * @see com.ibm.psh.xsave.XMLSave
 */
public class Strings {
    private static final String copyright =
        "Licensed Materials-Property of IBM\n" +
        "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * System identifier of the external DTD that generateParseTree names in the document type
     * declaration whose root is XMI.
     */
    public static final String DTD_NAME = "uml11i.dtd";
    /**
     * Holds the same text as XMI_IDREF below, so either constant produces the identical attribute
     * name.
     */
    public static final String ID_REF = "xmi.idref";
    public static final String ID = "xmi.id";
    public static final String XMI_UUID = "xmi.uuid";
    public static final String XMI_VERSION = "xmi.version";
    public static final String XMI_NAME = "xmi.name";
    public static final String XMI_LABEL = "xmi.label";
    public static final String XMI_VALUE = "xmi.value";
    public static final String EXTENDER = "xmi.extender";
    public static final String EXTENDER_ID = "xmi.extenderID";
    /**
     * XMLSave stores Date.toString() of the save time under this attribute on the XMI element.
     */
    public static final String TIMESTAMP = "timestamp";

    /**
     * Link attributes declared on com.ibm.xmi.Data in generateParseTree; inline, actuate and show
     * are declared there with fixed value lists (true/false, show/user, embed/replace/new).
     */
    public static final String XML_LINK = "xml:link";
    public static final String INLINE = "inline";
    public static final String ACTUATE = "actuate";
    public static final String HREF = "href";
    public static final String ROLE = "role";
    public static final String TITLE = "title";
    public static final String SHOW = "show";
    public static final String BEHAVIOR = "behavior";

    public static final String XMI_IDREF = "xmi.idref";
    public static final String XMI_UUIDREF = "xmi.uuidref";

    /**
     * Names of the envelope built by makeXMIElements: XMI holds XMI.header, which holds
     * XMI.documentation with the short description, exporter and exporter version, followed by
     * XMI.metamodel; XMI.content comes after the header and receives the generated model.
     */
    public final static String XMI                  = "XMI";
    public final static String EXTENSION            = "XMI.extension";
    public final static String REFERENCE            = "XMI.reference";
    public final static String XMI_HEADER           = "XMI.header";
    public final static String XMI_DOCUMENTATION    = "XMI.documentation";

    public final static String XMI_SHORT_DESCRIPTION = "XMI.shortDescription";
    public final static String XMI_EXPORTER         = "XMI.exporter";
    public final static String XMI_EXPORTER_VERSION = "XMI.exporterVersion";
    public final static String XMI_METAMODEL        = "XMI.metamodel";
    public final static String XMI_CONTENT          = "XMI.content";

    /**
     * Element for non-UML data; Test and TestSuite fill its four attributes below, setting the
     * type to DVETest or DVETestSuite and the others to empty strings, and the DTD declares all
     * four.
     */
    public static final String DATA = "com.ibm.xmi.Data";

    public static final String DATA_NAME   = "com.ibm.xmi.Data.name";
    public static final String DATA_TYPE   = "com.ibm.xmi.Data.type";
    public static final String DATA_DELETE = "com.ibm.xmi.Data.delete";
    public static final String DATA_DATA   = "com.ibm.xmi.Data.data";

    public static final String MODEL = "Model_Management.Model";

    public final static String PACKAGE = "Model_Management.Package";

    /**
     * Properties common to every model element; TAGGED_VALUE holds the tagged values built from
     * TAG and VALUE below.
     */
    public static final String NAME = "Foundation.Core.ModelElement.name";
    public static final String VISIBILITY = "Foundation.Core.ModelElement.visibility";
    public static final String TAGGED_VALUE = "Foundation.Core.ModelElement.taggedValue";

    public static final String EXTENSION_TAGGED_VALUE = "Foundation.Extension_Mechanisms.TaggedValue";
    public static final String TAG = "Foundation.Extension_Mechanisms.TaggedValue.tag";
    public static final String VALUE = "Foundation.Extension_Mechanisms.TaggedValue.value";

    public final static String ARGUMENT          = "Behavioral_Elements.Common_Behavior.Argument";

    public final static String ASSOCIATION             = "Foundation.Core.Association";
    public final static String CONNECTION              = "Foundation.Core.Association.connection";
    public final static String ASSOCIATION_END         = "Foundation.Core.AssociationEnd";
    public final static String IS_NAVIGABLE            = "Foundation.Core.AssociationEnd.isNavigable";
    public final static String IS_ORDERED              = "Foundation.Core.AssociationEnd.isOrdered";
    public final static String AGGREGATION             = "Foundation.Core.AssociationEnd.aggregation";
    public final static String MULTIPLICITY            = "Foundation.Core.AssociationEnd.multiplicity";
    public final static String CHANGEABLE              = "Foundation.Core.AssociationEnd.changeable";
    public final static String TARGET_SCOPE            = "Foundation.Core.AssociationEnd.targetScope";
    public final static String ASSOCIATION_END_TYPE    = "Foundation.Core.AssociationEnd.type";
    /**
     * The SF_ names are the StructuralFeature versions of the multiplicity, changeable, target
     * scope and type properties; StructuralFeature writes multiplicity "1" and changeable "none"
     * with them, while the same properties of an association end use the AssociationEnd names
     * above.
     */
    public final static String SF_MULTIPLICITY         = "Foundation.Core.StructuralFeature.multiplicity";
    public final static String SF_CHANGEABLE           = "Foundation.Core.StructuralFeature.changeable";
    public final static String SF_TARGET_SCOPE         = "Foundation.Core.StructuralFeature.targetScope";
    public final static String SF_TYPE                 = "Foundation.Core.StructuralFeature.type";

    public final static String ATTRIBUTE = "Foundation.Core.Attribute";

    public final static String INITIAL_VALUE = "Foundation.Core.Attribute.initialValue";

    public final static String EXPRESSION = "Foundation.Data_Types.Expression";

    public final static String IS_QUERY = "Foundation.Core.BehavioralFeature.isQuery";

    public final static String CLASS = "Foundation.Core.Class";

    public final static String IS_ACTIVE = "Foundation.Core.Class.isActive";

    public final static String OWNED_ELEMENT = "Foundation.Core.Namespace.ownedElement";

    public final static String CLASSIFIER_FEATURE = "Foundation.Core.Classifier.feature";

    /**
     * CONSTRAINT names the property that links a model element to its constraints, whereas
     * FC_CONSTRAINT is the Constraint element itself, the tag ValueConstraint uses;
     * ValueConstraint nests CONSTRAINT_BODY, then BOOLEAN_EXPRESSION, then EXPRESSION_BODY holding
     * the raw text.
     */
    public static final String CONSTRAINT = "Foundation.Core.ModelElement.constraint";
    public static final String FC_CONSTRAINT = "Foundation.Core.Constraint";
    public static final String CONSTRAINT_BODY = "Foundation.Core.Constraint.body";
    public static final String BOOLEAN_EXPRESSION = "Foundation.Data_Types.BooleanExpression";

    public final static String OWNER_SCOPE = "Foundation.Core.Feature.ownerScope";

    public final static String OWNER = "Foundation.Core.Feature.owner";

    public final static String IS_ABSTRACT = "Foundation.Core.GeneralizableElement.isAbstract";
    public final static String IS_LEAF = "Foundation.Core.GeneralizableElement.isLeaf";
    public final static String IS_ROOT = "Foundation.Core.GeneralizableElement.isRoot";

    public final static String GENERALIZATION = "Foundation.Core.Generalization";
    public final static String DISCRIMINATOR  = "Foundation.Core.Generalization.discriminator";
    public final static String SUBTYPE        = "Foundation.Core.Generalization.subtype";
    public final static String SUPERTYPE      = "Foundation.Core.Generalization.supertype";

    public final static String INTERFACE = "Foundation.Core.Interface";

    public final static String METHOD = "Foundation.Core.Method";

    /**
     * METHOD_BODY and SPECIFICATION are properties of a Method; PROC_EXPRESSION and
     * EXPRESSION_BODY are the data type and its text element for an expression, and
     * EXPRESSION_BODY is also the innermost element of a constraint body.
     */
    public final static String METHOD_BODY     = "Foundation.Core.Method.body";
    public final static String SPECIFICATION   = "Foundation.Core.Method.specification";
    public final static String PROC_EXPRESSION = "Foundation.Data_Types.ProcedureExpression";
    public final static String EXPRESSION_BODY = "Foundation.Data_Types.Expression.body";

    public final static String OPERATION  	 = "Foundation.Core.Operation";
    public final static String CONCURRENCY       = "Foundation.Core.Operation.concurrency";
    public final static String IS_POLYMORPHIC    = "Foundation.Core.Operation.isPolymorphic";
    public final static String OPERATION_SPEC    = "Foundation.Core.Operation.specification";

    /**
     * PARAMETER is the property listing a behavioral feature's parameters, and FC_PARAMETER is the
     * Parameter element, mirroring the CONSTRAINT and FC_CONSTRAINT pair.
     */
    public final static String PARAMETER              = "Foundation.Core.BehavioralFeature.parameter";
    public final static String FC_PARAMETER           = "Foundation.Core.Parameter";
    public final static String DEFAULT_VALUE          = "Foundation.Core.Parameter.defaultValue";
    public final static String PARAMETER_KIND         = "Foundation.Core.Parameter.kind";
    public final static String PARAMETER_TYPE         = "Foundation.Core.Parameter.type";

    public final static String PRIMITIVE = "Foundation.Data_Types.Primitive";

    public final static String ROSE_QUID          = "quid";
    public final static String ROSE_EXTENDER      = "Rose";

}
