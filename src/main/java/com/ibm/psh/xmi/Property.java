/*
 * Defines a fixed set of Property constants, one per tag or attribute name. Each constant pairs a
 * short name with a dotted full name and a space-separated list of legal values. Constants whose
 * values are structured rather than plain strings also carry a Type and a Link. The private
 * constructor makes the static fields the only instances, so each property is one shared object
 * that can be compared by identity. Callers read a constant's details through the getters, and
 * toString yields the short name, such as aggregation or isAbstract.
 */
package com.ibm.psh.xmi;

/**
 * This class will list all the tag/attribute names. It also gives
 * information about the full name and legal values for the tag;
 * the {@link #toString toString()} method returns its short name.
 */
public class Property {

    private static final String copyright =
        "Licensed Materials-Property of Sample Vendor\n" +
        "(C) Copyright Sample Vendor 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Constructor arguments run: short name, full name, legal values, complicated flag, Type,
     * Link. Here the value must be one of three words, so getLegalValues() returns "none shared
     * composite" and isClass() returns false.
     */
    public static final Property AGGREGATION = new Property("aggregation",
            "Foundation.Core.AssociationEnd.aggregation",
            "none shared composite", false, null, null);
    /**
     * An empty legal-values string is stored for properties whose value is not drawn from a listed
     * set of words.
     */
    public static final Property ALIAS = new Property("alias",
            "Model_Management.ElementReference.alias", "", false, null, null);
    public static final Property APPLICATION = new Property("application",
            "Behavioral_Elements.Common_Behavior.Reception.application", "", false, null, null);
    public static final Property BASE_CLASS = new Property("baseClass",
            "Foundation.Extension_Mechanisms.Stereotype.baseClass", "", false, null, null);
    /**
     * A complicated property: isClass() returns true, getType() returns Type.BOOLEAN_EXPRESSION
     * and getLink() returns Link.CONSTRAINT_BODY. Every constant built with true carries a
     * non-null Type and Link, and every one built with false passes null for both.
     */
    public static final Property CONSTRAINT_BODY = new Property("constraintBody",
            "Foundation.Core.Constraint.body", "", true, Type.BOOLEAN_EXPRESSION,
            Link.CONSTRAINT_BODY);
    /**
     * The body constants all end their full names in body, so only the short name and the owning
     * element in the full path (Expression, Geometry, GraphicMarker, Mapping, Method,
     * UninterpretedAction) tell them apart.
     */
    public static final Property EXPRESSION_BODY = new Property("expressionBody",
            "Foundation.Data_Types.Expression.body", "", false, null, null);
    public static final Property GEOMETRY_BODY = new Property("geometryBody",
            "Foundation.Data_Types.Geometry.body", "", false, null, null);
    public static final Property GRAPHIC_BODY = new Property("graphicBody",
            "Foundation.Data_Types.GraphicMarker.body", "", false, null, null);
    public static final Property MAPPING_BODY = new Property("mappingBody",
            "Foundation.Data_Types.Mapping.body", "", false, null, null);
    public static final Property METHOD_BODY = new Property("methodBody",
            "Foundation.Core.Method.body", "", true, Type.PROCEDURE_EXPRESSION, Link.METHOD_BODY);
    public static final Property U_BODY = new Property("uBody",
            "Behavioral_Elements.Common_Behavior.UninterpretedAction.body", "", false, null, null);
    /**
     * AE_ and SF_ pairs name the same attribute on two different elements, AssociationEnd and
     * StructuralFeature, with identical legal values. They stay separate objects so each keeps its
     * own full name.
     */
    public static final Property AE_CHANGEABLE = new Property("aeChangeable",
            "Foundation.Core.AssociationEnd.changeable", "none frozen addOnly", false, null, null);
    public static final Property SF_CHANGEABLE = new Property("sfChangeable",
            "Foundation.Core.StructuralFeature.changeable", "none frozen addOnly", false, null, null);
    public static final Property CHANGE_EXPRESSION = new Property("changeExpression",
            "Behavioral_Elements.State_Machines.ChangeEvent.changeExpression", "", true,
            Type.BOOLEAN_EXPRESSION, Link.CHANGE_EXPRESSION);
    public static final Property CONCURRENCY = new Property("concurrency",
            "Foundation.Core.Operation.concurrency", "sequential guarded concurrent", false,
            null, null);
    public static final Property DEFAULT_VALUE = new Property("defaultValue",
            "Foundation.Core.Parameter.defaultValue", "", true, Type.EXPRESSION,
            Link.DEFAULT_VALUE);
    public static final Property DESCRIPTION = new Property("description",
            "Foundation.Core.Dependency.description", "", false, null, null);
    public static final Property DISCRIMINATOR = new Property("discriminator",
            "Foundation.Core.Generalization.discriminator", "", false, null, null);
    public static final Property DURATION = new Property("duration",
            "Behavioral_Elements.State_Machines.TimeEvent.duration", "", true, Type.TIME_EXPRESSION,
            Link.DURATION);
    public static final Property FEATURE_VISIBILITY = new Property("featureVisibility",
            "Foundation.Core.Feature.visibility", "public private protected", false, null, null);
    public static final Property EXTENSION_POINT = new Property("extensionPoint",
            "Behavioral_Elements.Use_Cases.UseCase.extensionPoint", "", false, null, null);
    public static final Property GEOMETRY = new Property("geometry",
            "Foundation.Auxiliary_Elements.Presentation.geometry", "", true, Type.GEOMETRY,
            Link.GEOMETRY);
    public static final Property ICON = new Property("icon",
            "Foundation.Extension_Mechanisms.Stereotype.icon", "", true, Type.GEOMETRY, Link.ICON);
    public static final Property INITIAL_VALUE = new Property("initialValue",
            "Foundation.Core.Attribute.initialValue", "", true, Type.EXPRESSION, Link.INITIAL_VALUE);
    /**
     * Boolean attributes list their legal values as "true false" and remain plain-string
     * properties, with isClass() false.
     */
    public static final Property IS_ABSTRACT = new Property("isAbstract",
            "Foundation.Core.GeneralizableElement.isAbstract", "true false", false, null, null);
    public static final Property IS_ACTIVE = new Property("isActive",
            "Foundation.Core.Class.isActive", "true false", false, null, null);
    public static final Property IS_CONCURRENT = new Property("isConcurrent",
            "Behavioral_Elements.State_Machines.CompositeState.isConcurrent", "true false", false,
            null, null);
    public static final Property IS_INSTANTIABLE = new Property("isInstantiable",
            "Model_Management.Subsystem.isInstantiable", "true false", false, null, null);
    public static final Property IS_LEAF = new Property("isLeaf",
            "Foundation.Core.GeneralizableElement.isLeaf", "true false", false, null, null);
    public static final Property IS_NAVIGABLE = new Property("isNavigable",
            "Foundation.Core.AssociationEnd.isNavigable", "true false", false, null, null);
    public static final Property IS_ORDERED = new Property("isOrdered",
            "Foundation.Core.AssociationEnd.isOrdered", "true false", false, null, null);
    /**
     * OP_ and RE_ split isPolymorphic between Operation and Reception, giving each a distinct
     * short name.
     */
    public static final Property OP_IS_POLYMORPHIC = new Property("opIsPolymorphic",
            "Foundation.Core.Operation.isPolymorphic", "true false", false, null, null);
    public static final Property RE_IS_POLYMORPHIC = new Property("reIsPolymorphic",
            "Behavioral_Elements.Common_Behavior.Reception.isPolymorphic","true false", false,
            null,null);
    public static final Property IS_QUERY = new Property("isQuery",
            "Foundation.Core.BehavioralFeature.isQuery", "true false", false, null, null);
    public static final Property IS_ROOT = new Property("isRoot",
            "Foundation.Core.GeneralizableElement.isRoot", "true false", false, null, null);
    public static final Property PA_KIND = new Property("paKind",
            "Foundation.Core.Parameter.kind", "in out inout return", false, null, null);
    /**
     * Splitting this legal-values string on spaces yields seven values, from initial through
     * final.
     */
    public static final Property PS_KIND = new Property("psKind",
            "Behavioral_Elements.State_Machines.PseudoState.kind",
            "initial deepHistory shallowHistory join fork branch final", false, null, null);
    public static final Property LANGUAGE =
        new Property("language", "Foundation.Data_Types.Expression.language", "", false,
                null, null);
    public static final Property AE_MULTIPLICITY = new Property("aeMultiplicity",
            "Foundation.Core.AssociationEnd.multiplicity", "", false, null, null);
    public static final Property AR_MULTIPLICITY = new Property("arMultiplicity",
            "Behavioral_Elements.Collaborations.AssociationRole.multiplicity", "", false, null,
            null);
    public static final Property CR_MULTIPLICITY = new Property("crMultiplicity",
            "Behavioral_Elements.Collaborations.ClassifierRole.multiplicity", "", false, null,
            null);
    public static final Property SF_MULTIPLICITY = new Property("sfMultiplicity",
            "Foundation.Core.StructuralFeature.multiplicity", "", false, null, null);
    public static final Property NAME = new Property("name",
            "Foundation.Core.ModelElement.name", "", false, null, null);
    public static final Property EL_NAME = new Property("elName",
            "Foundation.Data_Types.EnumerationLiteral.name", "", false, null, null);
    /**
     * Unlike MAPPING_BODY, a plain string under Mapping.body, this Refinement.mapping property is
     * complicated and typed Type.MAPPING.
     */
    public static final Property MAPPING = new Property("mapping",
            "Foundation.Auxiliary_Elements.Refinement.mapping", "", true, Type.MAPPING, Link.MAPPING);
    public static final Property MODE = new Property("mode",
            "Behavioral_Elements.Common_Behavior.CallAction.mode", "synchronous asynchronous",
            false, null, null);
    public static final Property OWNER_SCOPE = new Property("ownerScope",
            "Foundation.Core.Feature.ownerScope", "classifier instance", false, null, null);
    public static final Property SPECIFICATION = new Property("specification",
            "Foundation.Core.Operation.specification", "", false, null, null);
    public static final Property STYLE = new Property("style",
            "Foundation.Auxiliary_Elements.Presentation.sytle", "", true, Type.GRAPHIC_MARKER,
            Link.STYLE);
    public static final Property TAG = new Property("tag",
            "Foundation.Extension_Mechanisms.TaggedValue.tag", "", false, null, null);
    public static final Property AE_TARGET_SCOPE = new Property("aeTargetScope",
            "Foundation.Core.AssociationEnd.targetScope", "classifier instance", false, null, null);
    public static final Property SF_TARGET_SCOPE = new Property("sfTargetScope",
            "Foundation.Core.StructuralFeature.targetScope", "classifier instance", false, null,
            null);
    public static final Property AR_VALUE = new Property("arValue",
            "Behavioral_Elements.Common_Behavior.Argument.value", "", true, Type.EXPRESSION, Link.AR_VALUE);
    public static final Property TG_VALUE = new Property("tgValue",
            "Foundation.Extension_Mechanisms.TaggedValue.value", "", false, null, null);
    public static final Property ME_VISIBILITY = new Property("meVisibility",
            "Foundation.Core.ModelElement.visibility", "public private protected", false, null, null);
    public static final Property EL_VISIBILITY = new Property("elVisibility",
            "Model_Management.ElementReference.visibility", "public private protected", false, null, null);

    /**
     * The XMI_ constants describe header items rather than model features. Their full names are
     * xmi-style tags or bare words such as timestamp and verified, not dotted model paths.
     */
    public static final Property XMI_VERSION = new Property("xmiVersion",
            "xmi.version", "", false, null, null);
    public static final Property XMI_TIMESTAMP = new Property("xmiTimestamp",
            "timestamp", "", false, null, null);
    public static final Property XMI_VERIFIED = new Property("xmiVerified",
            "verified", "true false", false, null, null);
    public static final Property XMI_OWNER = new Property("xmiOwner",
            "XMI.owner", "", false, null, null);
    public static final Property XMI_CONTACT = new Property("xmiContact",
            "XMI.contact", "", false, null, null);
    public static final Property XMI_LONG_DESCRIPTION = new Property("xmiLongDescription",
            "XMI.longDescription", "", false, null, null);
    public static final Property XMI_SHORT_DESCRIPTION = new Property("xmiShortDescription",
            "XMI.shortDescription", "", false, null, null);
    public static final Property XMI_EXPORTER = new Property("xmiExporter",
            "XMI.exporter", "", false, null, null);
    public static final Property XMI_EXPORTER_VERSION = new Property("xmiExporterVersion",
            "XMI.exporterVersion", "", false, null, null);
    public static final Property XMI_EXPORTER_ID = new Property("xmiExporterID",
            "XMI.exporterID", "", false, null, null);
    public static final Property XMI_NOTICE = new Property("xmiNotice",
            "XMI.notice", "", false, null, null);
    public static final Property XMI_NAME = new Property("xmiName",
            "xmi.name", "", false, null, null);
    public static final Property XMI_EXTENDER = new Property("xmiExtender",
            "xmi.extender", "", false, null, null);
    public static final Property XMI_EXTENDER_ID = new Property("xmiExtenderID",
            "xmi.extenderID", "", false, null, null);
    public static final Property XMI_POSITION = new Property("xmiPosition",
            "xmi.position", "", false, null, null);
    public static final Property XMI_FILENAME = new Property("xmiFilename",
            "", "", false, null, null);

    /**
     * The extension constants use the full names ixtn, ixtt, ixtdl and ixtda as they stand. Only
     * EXTENSION_DELETE restricts its value, to true or false.
     */
    public static final Property EXTENSION_NAME = new Property("extName",
            "ixtn", "", false, null, null);
    public static final Property EXTENSION_TYPE = new Property("extType",
            "ixtt", "", false, null, null);
    public static final Property EXTENSION_DELETE = new Property("extDelete",
            "ixtdl", "true false", false, null, null);
    public static final Property EXTENSION_DATA = new Property("extData",
            "ixtda", "", false, null, null);

    /**
     * Short name returned by toString(); interned in the constructor.
     */
    private String name;
    /**
     * Dotted path returned by getFullName(); also interned.
     */
    private String fullName;
    private String legalValues; // space-separated list of legal values
    private boolean isComplicated; // whether value is a Construct/List or just a String
    /**
     * Null unless isComplicated is true, as the constant definitions above show.
     */
    private Type type;
    /**
     * Like type, null for every plain-string property.
     */
    private Link link;

    /**
     * Private, so no Property exists beyond the static constants. name and fullName are interned,
     * so equal strings share one String instance and can be matched with == against other interned
     * strings. A null for either would throw NullPointerException at intern(), which no constant
     * passes. legalValues, type and link are stored as given.
     */
    private Property(String name, String fullName, String legalValues,
        boolean isComplicated, Type type, Link link) {
        this.name = name.intern();
        this.fullName = fullName.intern();
        this.legalValues = legalValues;
        this.isComplicated = isComplicated;
        this.type = type;
        this.link = link;
    }

    public String getFullName() {
        return this.fullName;
    }
    /**
     * Returns the raw space-separated string, so callers split it themselves; "in out inout
     * return" gives four values.
     */
    public String getLegalValues() {
        return this.legalValues;
    }
    /**
     * Null for any constant where isClass() is false.
     */
    public Type getType() {
        return this.type;
    }
    public Link getLink() {
        return this.link;
    }
    /**
     * Reports the isComplicated flag under the name isClass. When it returns true, getType() and
     * getLink() are non-null for every defined constant.
     */
    public boolean isClass() {
        return this.isComplicated;
    }
    /**
     * Returns the short name, so AE_CHANGEABLE prints as aeChangeable rather than
     * Foundation.Core.AssociationEnd.changeable.
     */
    public String toString() {
        return this.name;
    }
}
