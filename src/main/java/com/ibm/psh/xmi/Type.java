/*
 * Defines a closed set of constants that each pair a short camel-case name with a longer full
 * name, covering model element tags, three extension tags, the XMI document tags and four extra
 * collection names. The constructor is private, so the constants declared here are the only Type
 * objects that can exist. That means code holding a Type can compare it with == against these
 * constants. The two accessors give the two names: toString returns the short one and getFullName
 * the long one. Both strings are interned when each constant is built.
 */
package com.ibm.psh.xmi;

/**
 * Identifies an XMI element type by a short name and a full name.
 */
public class Type {
	private static final String copyright = "Licensed Materials-Property of Example Corp\n"
			+ "(C) Copyright Example Corp. 1999-All Rights Reserved.\n"
			+ "US Government Users Restricted Rights-Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";
	// model tag types
	public static final Type ALL = new Type("all", "all");

	/**
	 * Model constants use a dotted full name that ends in the capitalized form of the short name.
	 * For this one, toString gives "action" and getFullName gives
	 * "Behavioral_Elements.Common_Behavior.Action".
	 */
	public static final Type ACTION = new Type("action", "Behavioral_Elements.Common_Behavior.Action");

	/**
	 * The expression is split over two lines only for length; it still creates a single constant
	 * when the class is initialized.
	 */
	public static final Type ACTION_SEQUENCE = new Type("actionSequence",
			"Behavioral_Elements.Common_Behavior.ActionSequence");

	public static final Type ACTION_STATE = new Type("actionState", "Behavioral_Elements.State_Machines.ActionState");

	public static final Type ACTIVITY_MODEL = new Type("activityModel", "Behavioral_Elements.State_Machines.ActivityModel");

	public static final Type ACTIVITY_STATE = new Type("activityState", "Behavioral_Elements.State_Machines.ActivityState");

	public static final Type ACTOR = new Type("actor", "Behavioral_Elements.Use_Cases.Actor");

	public static final Type ARGUMENT = new Type("argument", "Behavioral_Elements.Common_Behavior.Argument");

	/**
	 * Foundation.Core entries have three dot-separated segments, as "Foundation.Core.Association"
	 * shows, the same count as the Behavioral_Elements entries above.
	 */
	public static final Type ASSOCIATION = new Type("association", "Foundation.Core.Association");

	public static final Type ASSOCIATION_CLASS = new Type("associationClass", "Foundation.Core.AssociationClass");

	public static final Type ASSOCIATION_END = new Type("associationEnd", "Foundation.Core.AssociationEnd");

	public static final Type ASSOCIATION_END_ROLE = new Type("associationEndRole",
			"Behavioral_Elements.Collaborations.AssociationEndRole");

	public static final Type ASSOCIATION_ROLE = new Type("associationRole", "Behavioral_Elements.Collaborations.AssociationRole");

	public static final Type ATTRIBUTE = new Type("attribute", "Foundation.Core.Attribute");

	public static final Type ATTRIBUTE_LINK = new Type("attributeLink", "Behavioral_Elements.Common_Behavior.AttributeLink");

	public static final Type BINDING = new Type("binding", "Foundation.Auxiliary_Elements.Binding");

	public static final Type BOOLEAN_EXPRESSION = new Type("booleanExpression", "Foundation.Data_Types.BooleanExpression");

	public static final Type CALL_ACTION = new Type("callAction", "Behavioral_Elements.Common_Behavior.CallAction");

	public static final Type CALL_EVENT = new Type("callEvent", "Behavioral_Elements.State_Machines.CallEvent");

	public static final Type CHANGE_EVENT = new Type("changeEvent", "Behavioral_Elements.State_Machines.ChangeEvent");

	/**
	 * The short name "class" is only a string, so there is no clash with the Java keyword. Its
	 * full name is "Foundation.Core.Class".
	 */
	public static final Type CLASS = new Type("class", "Foundation.Core.Class");

	public static final Type CLASSIFIER_IN_STATE = new Type("classifierInState",
			"Behavioral_Elements.State_Machines.ClassifierInState");

	public static final Type CLASSIFIER_ROLE = new Type("classifierRole", "Behavioral_Elements.Collaborations.ClassifierRole");

	public static final Type COMMENT = new Type("comment", "Foundation.Auxiliary_Elements.Comment");

	public static final Type COLLABORATION = new Type("collaboration", "Behavioral_Elements.Collaborations.Collaboration");

	public static final Type COMPONENT = new Type("component", "Foundation.Auxiliary_Elements.Component");

	public static final Type COMPOSITE_STATE = new Type("compositeState", "Behavioral_Elements.State_Machines.CompositeState");

	public static final Type CONSTRAINT = new Type("constraint", "Foundation.Core.Constraint");

	public static final Type CREATE_ACTION = new Type("createAction", "Behavioral_Elements.Common_Behavior.CreateAction");

	public static final Type DATA_TYPE = new Type("dataType", "Foundation.Core.DataType");

	public static final Type DATA_VALUE = new Type("dataValue", "Behavioral_Elements.Common_Behavior.DataValue");

	public static final Type DEPENDENCY = new Type("dependency", "Foundation.Core.Dependency");

	public static final Type DESTROY_ACTION = new Type("destroyAction", "Behavioral_Elements.Common_Behavior.DestroyAction");

	/**
	 * Model_Management entries have only two segments, as in "Model_Management.ElementReference".
	 * Code that splits a full name on dots therefore cannot assume a fixed number of parts.
	 */
	public static final Type ELEMENT_REFERENCE = new Type("elementReference", "Model_Management.ElementReference");

	public static final Type ENUMERATION = new Type("enumeration", "Foundation.Data_Types.Enumeration");

	public static final Type ENUMERATION_LITERAL = new Type("enumerationLiteral", "Foundation.Data_Types.EnumerationLiteral");

	public static final Type EXCEPTION = new Type("exception", "Behavioral_Elements.Common_Behavior.Exception");

	public static final Type EXPRESSION = new Type("expression", "Foundation.Data_Types.Expression");

	public static final Type GENERALIZATION = new Type("generalization", "Foundation.Core.Generalization");

	public static final Type GEOMETRY = new Type("geometry", "Foundation.Data_Types.Geometry");

	public static final Type GRAPHIC_MARKER = new Type("graphicMarker", "Foundation.Data_Types.GraphicMarker");

	public static final Type GUARD = new Type("guard", "Behavioral_Elements.State_Machines.Guard");

	public static final Type INSTANCE = new Type("instance", "Behavioral_Elements.Common_Behavior.Instance");

	public static final Type INTERACTION = new Type("interaction", "Behavioral_Elements.Collaborations.Interaction");

	public static final Type INTERFACE = new Type("interface", "Foundation.Core.Interface");

	public static final Type LINK = new Type("link", "Behavioral_Elements.Common_Behavior.Link");

	public static final Type LINK_END = new Type("linkEnd", "Behavioral_Elements.Common_Behavior.LinkEnd");

	public static final Type LINK_OBJECT = new Type("linkObject", "Behavioral_Elements.Common_Behavior.LinkObject");

	public static final Type LOCAL_INVOCATION = new Type("localInvocation", "Behavioral_Elements.Common_Behavior.LocalInvocation");

	public static final Type MAPPING = new Type("mapping", "Foundation.Data_Types.Mapping");

	public static final Type MESSAGE = new Type("message", "Behavioral_Elements.Collaborations.Message");

	public static final Type MESSAGE_INSTANCE = new Type("messageInstance", "Behavioral_Elements.Common_Behavior.MessageInstance");

	public static final Type METHOD = new Type("method", "Foundation.Core.Method");

	public static final Type MODEL = new Type("model", "Model_Management.Model");

	public static final Type NODE = new Type("node", "Foundation.Auxiliary_Elements.Node");

	/**
	 * This constant's strings are "object" and "Behavioral_Elements.Common_Behavior.Object". They
	 * are unrelated to java.lang.Object beyond the spelling.
	 */
	public static final Type OBJECT = new Type("object", "Behavioral_Elements.Common_Behavior.Object");

	public static final Type OBJECT_FLOW_STATE = new Type("objectFlowState", "Behavioral_Elements.State_Machines.ObjectFlowState");

	public static final Type OBJECT_SET_EXPRESSION = new Type("objectSetExpression", "Foundation.Data_Types.ObjectSetExpression");

	public static final Type OPERATION = new Type("operation", "Foundation.Core.Operation");

	/**
	 * The short name "package" is a plain string value here, and its full name
	 * "Model_Management.Package" again has two segments.
	 */
	public static final Type PACKAGE = new Type("package", "Model_Management.Package");

	public static final Type PARAMETER = new Type("parameter", "Foundation.Core.Parameter");

	public static final Type PARTITION = new Type("partition", "Behavioral_Elements.State_Machines.Partition");

	public static final Type PRESENTATION = new Type("presentation", "Foundation.Auxiliary_Elements.Presentation");

	public static final Type PRIMITIVE = new Type("primitive", "Foundation.Data_Types.Primitive");

	public static final Type PROCEDURE_EXPRESSION = new Type("procedureExpression", "Foundation.Data_Types.ProcedureExpression");

	public static final Type PSEUDO_STATE = new Type("pseudoState", "Behavioral_Elements.State_Machines.PseudoState");

	public static final Type RECEPTION = new Type("reception", "Behavioral_Elements.Common_Behavior.Reception");

	public static final Type REFINEMENT = new Type("refinement", "Foundation.Auxiliary_Elements.Refinement");

	public static final Type REQUEST = new Type("request", "Behavioral_Elements.Common_Behavior.Request");

	public static final Type RETURN_ACTION = new Type("returnAction", "Behavioral_Elements.Common_Behavior.ReturnAction");

	public static final Type SEND_ACTION = new Type("sendAction", "Behavioral_Elements.Common_Behavior.SendAction");

	public static final Type SIGNAL = new Type("signal", "Behavioral_Elements.Common_Behavior.Signal");

	public static final Type SIGNAL_EVENT = new Type("signalEvent", "Behavioral_Elements.State_Machines.SignalEvent");

	public static final Type SIMPLE_STATE = new Type("simpleState", "Behavioral_Elements.State_Machines.SimpleState");

	public static final Type STATE = new Type("state", "Behavioral_Elements.State_Machines.State");

	public static final Type STATE_MACHINE = new Type("stateMachine", "Behavioral_Elements.State_Machines.StateMachine");

	public static final Type STEREOTYPE = new Type("stereotype", "Foundation.Extension_Mechanisms.Stereotype");

	public static final Type STRUCTURE = new Type("structure", "Foundation.Data_Types.Structure");

	public static final Type SUBMACHINE_STATE = new Type("submachineState", "Behavioral_Elements.State_Machines.SubmachineState");

	/**
	 * As with MODEL and PACKAGE, this full name sits directly under Model_Management with no
	 * middle segment.
	 */
	public static final Type SUBSYSTEM = new Type("subsystem", "Model_Management.Subsystem");

	public static final Type TAGGED_VALUE = new Type("taggedValue", "Foundation.Extension_Mechanisms.TaggedValue");

	public static final Type TERMINATE_ACTION = new Type("terminateAction", "Behavioral_Elements.Common_Behavior.TerminateAction");

	public static final Type TIME_EVENT = new Type("timeEvent", "Behavioral_Elements.State_Machines.TimeEvent");

	public static final Type TIME_EXPRESSION = new Type("timeExpression", "Foundation.Data_Types.TimeExpression");

	public static final Type TRACE = new Type("trace", "Foundation.Auxiliary_Elements.Trace");

	public static final Type TRANSITION = new Type("transition", "Behavioral_Elements.State_Machines.Transition");

	public static final Type UNINTERPRETED_ACTION = new Type("uninterpretedAction",
			"Behavioral_Elements.Common_Behavior.UninterpretedAction");

	public static final Type USAGE = new Type("usage", "Foundation.Auxiliary_Elements.Usage");

	public static final Type USE_CASE = new Type("useCase", "Behavioral_Elements.Use_Cases.UseCase");

	public static final Type USE_CASE_INSTANCE = new Type("useCaseInstance", "Behavioral_Elements.Use_Cases.UseCaseInstance");

	public static final Type VIEW_ELEMENT = new Type("viewElement", "Foundation.Auxiliary_Elements.ViewElement");

	// extensions
	public static final Type EXTENSION = new Type("ixtData", "ixtd");

	/**
	 * In this constant the short and full names are the same string, so toString and getFullName
	 * return equal values. This differs from the model constants, where the two names always
	 * differ.
	 */
	public static final Type EXT_SET = new Type("ixts", "ixts");

	/**
	 * This constant also uses identical short and full names, "ixttv".
	 */
	public static final Type EXT_TV = new Type("ixttv", "ixttv");

	// XMI tag types
	public static final Type XMI = new Type("XMI", "XMI");

	/**
	 * XMI tag constants take their full name from the dotted XMI element name, such as
	 * "XMI.header", while the short name is the camel-case join, such as "xmiHeader".
	 */
	public static final Type XMI_HEADER = new Type("xmiHeader", "XMI.header");

	public static final Type XMI_DOCUMENTATION = new Type("xmiDocumentation", "XMI.documentation");

	public static final Type XMI_MODEL = new Type("xmiModel", "XMI.model");

	public static final Type XMI_METAMODEL = new Type("xmiMetamodel", "XMI.metamodel");

	public static final Type XMI_METAMETAMODEL = new Type("xmiMetametamodel", "XMI.metametamodel");

	public static final Type XMI_CONTENT = new Type("xmiContent", "XMI.content");

	public static final Type XMI_EXTENSIONS = new Type("xmiExtensions", "XMI.extensions");

	public static final Type XMI_DIFFERENCE = new Type("xmiDifference", "XMI.difference");

	public static final Type XMI_DELETE = new Type("xmiDelete", "XMI.delete");

	public static final Type XMI_ADD = new Type("xmiAdd", "XMI.add");

	public static final Type XMI_REPLACE = new Type("xmiReplace", "XMI.replace");

	/**
	 * This constant is distinct from EXTENSION above. Its names are "xmiExtension" and
	 * "XMI.extension", while EXTENSION's short name is "ixtData".
	 */
	public static final Type XMI_EXTENSION = new Type("xmiExtension", "XMI.extension");

	// additional UML collections (subsets)
	public static final Type INHERITED_ATTRIBUTES = new Type("inheritedAttributes", "");

	/**
	 * This constant is built through the same private constructor as the others. Its toString
	 * therefore returns the interned short name "inheritedOperations".
	 */
	public static final Type INHERITED_OPERATIONS = new Type("inheritedOperations", "");

	public static final Type SUBCLASSES = new Type("subclasses", "");

	public static final Type SUPERCLASSES = new Type("superclasses", "");

	// instance data
	private String name;

	/**
	 * This field is assigned only in the constructor and nothing in the class changes it
	 * afterwards. Each constant's names therefore stay as given at class initialization.
	 */
	private String fullName;

	// private so that the constants above are the only instances
	private Type(String n, String f) {
		// intern returns the pooled copy of the string, so the name is the same object as any
		// equal string literal in the program. A null argument would throw NullPointerException
		// here, but every constant passes non-null literals.
		name = n.intern();
		// The full name is interned the same way, so getFullName returns a pooled string that can
		// be matched against equal literals by reference.
		fullName = f.intern();
	}

	/**
	 * Returns the full name of this <code>Type</code> object.
	 * @return The full name of this <code>Type</code> object.
	 */
	public String getFullName() {
		// The result is the dotted form given at construction, for example "Foundation.Core.Class"
		// for CLASS or "XMI.content" for XMI_CONTENT.
		return fullName;
	}

	/**
	 * Returns the short name rather than the full one. Printing USE_CASE or concatenating it into
	 * a string therefore yields "useCase", not "Behavioral_Elements.Use_Cases.UseCase".
	 */
	public String toString() {
		return name;
	}
}
