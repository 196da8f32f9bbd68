package com.ibm.psh.jmod;

/**
 * The Property class represents the property names that can be used to set
 * information in the Model being created.
 *
 * @see Base
 *
 */

public class Property {
    /**
     * Property is a closed set of constants. The private constructor means the static fields below
     * are the only instances, so callers compare them with == (as Reference does for VALUE).
     */
    private static final
    String copyright = "Licensed Materials-Property of Acme\n" +
                       "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" +
                       "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                       "restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * The API key string. It is set once and never changed.
     */
    private String name;

/**
 * The Property constructor.
 *
 * @param name the name of the Property.
 */
    private Property(String name) {
        // Private so that no Property can be made outside this class. Identity comparison relies
        // on this.
        this.name = name;
    }

/**
 * Gets a String representation of the Property.
 *
 * @return The String.
 */
    public String toString() {
        // Returns the API key, not the field name. For example, SOURCE_MULTIPLICITY gives
        // "APIAssociationSourceMultiplicity". Reference passes this string on to SetParm.
        return name;
    }

/**
 * A Property that identifies the source of a Link.
 */
    public static final Property SOURCE = new Property("APISourceName");

/**
 * A Property that identifies the target of a Link.
 */
    public static final Property TARGET = new Property("APITargetName");

/**
 * A Property that identifies the Type of a Base.
 */
    public static final Property TYPE = new Property("APIType");

/**
 * A Property that identifies the Current State of a Base while running in
 * the simulator.
 */
    public static final Property CURRENT_STATE = new Property("APICurrentState");

/**
 * A Property that identifies the Name of a Base.
 */
    public static final Property NAME = new Property("APIName");

/**
 * A Property that identifies the Undo state of the Model.
 */
    public static final Property UNDO = new Property("APIUndo");

/**
 * A Property that identifies the New Command value of a Macro.
 */
    public static final Property NEW_COMMAND = new Property("APINewCommand");

/**
 * The Command Number of a new Command while running in the simulator.
 */
    public static final Property COMMAND_NUMBER = new Property("APICommandNumber");

/**
 * The Command Description of a new Command while running in the simulator.
 */
    public static final Property COMMAND_DESCRIPTION = new Property("APICommandDescription");

/**
 * The return value of a new Command while running in the simulator.
 */
    public static final Property COMMAND_RETURN = new Property("APICommandReturn");

/**
 * The Running Property of the Model while in the simulator.
 */
    public static final Property RUNNING = new Property("APIRunning");

/**
 * The Changed Property of the Model while in the simulator.
 */
    public static final Property CHANGED = new Property("APIChanged");

/**
 * The Load Property of the Model while loading a Model.
 */
    public static final Property LOAD = new Property("APILoad");

/**
 * The Definer Property.
 */
    public static final Property DEFINER = new Property("APIDefiner");

/**
 * The Value Property.
 */
    public static final Property VALUE = new Property("APIValue");

/**
 * The Multiplicity of an Attribute, or the multiplicity of an end of a Link.
 */
    public static final Property MULTIPLICITY = new Property("APIMultiplicity");

/**
 * The generic Aggregation Property.
 */
    public static final Property AGGREGATION_NAME = new Property("APIAggregationName");

/**
 * The Source Multiplicity of an Association.
 */
    public static final Property SOURCE_MULTIPLICITY = new Property("APIAssociationSourceMultiplicity");

/**
 * The Target Multiplicity of an Association.
 */
    public static final Property TARGET_MULTIPLICITY = new Property("APIAssociationTargetMultiplicity");

/**
 * The Source Role of an Association.
 */
    public static final Property SOURCE_ROLE = new Property("APIAssociationSourceRoleName");

/**
 * The Target Role of an Association.
 */
    public static final Property TARGET_ROLE = new Property("APIAssociationTargetRoleName");

/**
 * A generic Property that identifies Types that can be members.
 */
    public static final Property MEMBER_TYPE = new Property("APIMemberType");

/**
 * The Object Property of the Scenario Object.
 */
    public static final Property OBJECT = new Property("APIObject");

/**
 * A Property that identifies the InputEvent of an event.
 */
    public static final Property INPUT_EVENT = new Property("APIInputEvent");

/**
 * A Property that identifies the Visibility of a Model Element.
 */
    public static final Property VISIBILITY = new Property("APIVisibility");

/**
 * A Property that identifies the Description of a Model Element.
 */
    public static final Property DESCRIPTION = new Property("APIDescription");

/**
 * The Delete Option Property.
 */
    public static final Property DELETE_OPTION = new Property("APIDeleteOption");

/**
 * The Scenario Object Link Property.
 */
    public static final Property SCENARIO_OBJ = new Property("APIScenarioObj");

/**
 * The Scenario Syncpoint Property at the other end of a Trigger Link of
 * a Scenario.
 */
    public static final Property FROM_SYNCPOINT = new Property("APIFromSyncpoint");

/**
 * The Scenario Event Property.
 */
    public static final Property EVENT = new Property("APIEvent");

/**
 * The Property that identifies the Set of Arcs for a Link.
 */
    public static final Property ARC_SET = new Property("APIArcSet");

/**
 * The Property that identifies the Auxiliary Link of an Association. This
 * identifies the name of the Auxiliary Class.
 */
    public static final Property ASSOCIATION_NAME = new Property("APIAssociationName");

/**
 * The Property that identifies the code of a Statement.
 */
    public static final Property CODE = new Property("APICode");

/**
 * The Property that is used to specify the parent of a Part.
 */
    public static final Property CLASS_NAME = new Property("APIClassName");

/**
 * The Property that contains a Value Constraint's Activation Condition.
 */
    public static final Property CONDITION = new Property("APICondition");

/**
 * The Property used to set the PartName property.
 */
    public static final Property PART_TYPE = new Property("APIPartType");


/**
 * The Path Name of a Base.
 */
    public static final Property PATH_NAME = new Property("APIPathName");

/**
 * The Property used to specify the Name of a Base for deletion (del parms).
 */
    public static final Property DEL_KEY = new Property("APIDelKey");

/**
 * The Property used to specify a Base's parent.
 */
    public static final Property PARENT = new Property("APIParent");

/**
 * The Property used to specify a Method's parameters.
 */
    public static final Property PARAMETERS = new Property("APIParameters");

/**
 * The Language Property for Action Specification in States, Value Constraints,
 * Signals, Timers.
 */
    public static final Property LANGUAGE = new Property("APILanguage");

/**
 * The Language Property for Conditions in Transitions, Value Constraints,
 * Signals, Timers.
 */
    public static final Property CONDITION_LANGUAGE = new Property("APIConditionLanguage");

/**
 * The Lower Limit of a Value Constraint Range.
 */
    public static final Property LOWER = new Property("APILower");

/**
 * The Upper Limit of a Value Constraint Range.
 */
    public static final Property UPPER = new Property("APIUpper");

/**
 * The Inclusive identifier of a Value Constraint Range.
 */
    public static final Property IS_INCLUSIVE = new Property("APIIsInclusive");

/**
 * Identifies the set of Enumeration values of a Value Constraint.
 */
    public static final Property ENUMERATION = new Property("APIEnumeration");

/**
 * Identifies the Body of a Method.
 */
    public static final Property BODY = new Property("APIBody");

/**
 * Identifies the Kind of a Parameter.
 */
    public static final Property KIND = new Property("APIKind");

/**
 * Identifies whether an Operation is a Query.
 */
    public static final Property IS_QUERY = new Property("APIIsQuery");

/**
 * Identifies a Class's Data Part.
 */
    public static final Property DATA = new Property("APIData");

/**
 * Identifies the reference of a Conjugated Association.
 */
    public static final Property REFERENCE = new Property("APIReference");

/**
 * Identifies the deleted references of a Conjugated Association.
 */
    public static final Property DELETE = new Property("APIDelete");

/**
 * Identifies the Count Property.
 */
    public static final Property COUNT = new Property("APICount");

/**
 * Identifies the Setup Language Property of a Test.
 */
    public static final Property SETUP_LANGUAGE = new Property("APISetupLanguage");

/**
 * Identifies the Setup Body Property of a Test.
 */
    public static final Property SETUP_BODY = new Property("APISetupBody");

/**
 * Identifies the Cleanup Language Property of a Test.
 */
    public static final Property CLEANUP_LANGUAGE = new Property("APICleanupLanguage");

/**
 * Identifies the Cleanup Body Property of a Test.
 */
    public static final Property CLEANUP_BODY = new Property("APICleanupBody");

/**
 * Identifies the Expected Return Property of a Test.
 */
    public static final Property EXPECTED_RETURN = new Property("APIExpectedReturn");

/**
 * Identifies the Parameter of a Test.
 */
    public static final Property PARAMETER = new Property("APIParameter");

/**
 * Identifies the Step of a Test.
 */
    public static final Property STEP = new Property("APIStep");

/**
 * Identifies the Method of a Test.
 */
    public static final Property METHOD = new Property("APIMethod");

/**
 * Identifies whether a Class is instantiable.
 */
    public static final Property IS_INSTANTIABLE = new Property("APIIsInstantiable");

/**
 * Identifies a Class's Base Class
 */
    public static final Property BASE_CLASS = new Property("APIBaseClass");

/**
 * Identifies a Class's Icon
 */
    public static final Property ICON = new Property("APIIcon");
}
