/*
 * A fixed set of model element kinds, built as a type-safe enumeration. The constructor is
 * private, so the constants below are the only instances, and code such as Trace and UnitTest
 * compares them with ==. toString yields each kind's label, which UnitTest writes straight into
 * script lines such as "--> APIAdd Model/Car APIAttribute".
 */
package com.ibm.psh.jmod;

public class Type {

	private final static String copyright =
		"Licensed Materials-Property of Sample Holdings\n(C) Copyright Sample Holdings 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Sample Holdings.";

	/**
	 * Every label starts with "API". Events, methods, attributes, states and groups each come as a
	 * base kind plus LOCAL_ and INHERITED_ variants. Labels do not always mirror the constant
	 * name: SCENARIO_OBJECT is "APIScenarioObj".
	 */
	public static final Type OBJECT = new Type("APIObject");
	public static final Type INSTANCE = new Type("APIInstance");
	public static final Type CLASS = new Type("APIClass");
	public static final Type SUBCLASS = new Type("APISubClass");
	public static final Type SUPERCLASS = new Type("APISuperClass");
	public static final Type EVENT = new Type("APIEvent");
	public static final Type LOCAL_EVENT = new Type("APILocalEvent");
	public static final Type INHERITED_EVENT = new Type("APIInheritedEvent");
	public static final Type METHOD = new Type("APIMethod");
	public static final Type LOCAL_METHOD = new Type("APILocalMethod");
	public static final Type INHERITED_METHOD = new Type("APIInheritedMethod");
	public static final Type ATTRIBUTE = new Type("APIAttribute");
	public static final Type LOCAL_ATTRIBUTE = new Type("APILocalAttribute");
	public static final Type INHERITED_ATTRIBUTE = new Type("APIInheritedAttribute");
	public static final Type STATE = new Type("APIState");
	public static final Type LOCAL_STATE = new Type("APILocalState");
	public static final Type INHERITED_STATE = new Type("APIInheritedState");
	public static final Type GROUP = new Type("APIGroup");
	public static final Type LOCAL_GROUP = new Type("APILocalGroup");
	public static final Type INHERITED_GROUP = new Type("APIInheritedGroup");
	public static final Type ASSOCIATION = new Type("APIAssociation");
	public static final Type INHERITANCE = new Type("APIInheritance");
	public static final Type AGGREGATION = new Type("APIAggregation");
	public static final Type SCENARIO = new Type("APIScenario");
	public static final Type SYNCPOINT = new Type("APISyncpoint");
	public static final Type SCENARIO_EVENT = new Type("APIScenarioEvent");
	public static final Type SCENARIO_OBJECT = new Type("APIScenarioObj");
	public static final Type OUTPUT_EVENT = new Type("APIOutputEvent");
	public static final Type ARC = new Type("APIArc");
	public static final Type INSTANCE_ATTRIBUTE = new Type("APIInstanceAttribute");
	public static final Type GROUP_REFERENCE = new Type("APIGroupReference");
	public static final Type LINK = new Type("APILink");
	public static final Type CONTAINMENT = new Type("APIContainment");
	public static final Type PART = new Type("APIPart");
	public static final Type MODEL = new Type("APIModel");
	public static final Type MEMBER = new Type("APIMember");
	public static final Type COMMAND = new Type("APICommand");
	public static final Type TRACE = new Type("APITrace");
	public static final Type TRACE_ACTION = new Type("APITraceAction");
	public static final Type BUILD = new Type("APIBuild");
	public static final Type BUILD_ACTION = new Type("APIBuildAction");
	public static final Type USER_PROPERTY = new Type("APIUserProperty");
	public static final Type PACKAGE = new Type("APIPackage");
	public static final Type VALUE_CONSTRAINT = new Type("APIValueConstraint");
	public static final Type METHOD_CONSTRAINT = new Type("APIMethodConstraint");
	public static final Type PARAMETER = new Type("APIParameter");
	public static final Type DATA = new Type("APIData");
	public static final Type ANY = new Type("APIAny");
	public static final Type TEST = new Type("APITest");
	public static final Type TEST_SUITE = new Type("APITestSuite");
	public static final Type ARGUMENT = new Type("APIArgument");
	public static final Type REFERENCE = new Type("APIReference");
	public static final Type SUBSYSTEM = new Type("APISubsystem");
	public static final Type STEREOTYPE = new Type("APIStereotype");

	/**
	 * equals and hashCode are not overridden, so a Hashtable keyed by Type, such as UnitTest's
	 * counts, matches by identity. That works because each kind has exactly one shared instance.
	 */
	private String type;

	/**
	 * Being private, only the static initializers above can create kinds.
	 */
	private Type(String s) {
		type = s;
	}

	/**
	 * Returns the label as given; script output depends on its exact spelling.
	 */
	public String toString() {
		return type;
	}
}
