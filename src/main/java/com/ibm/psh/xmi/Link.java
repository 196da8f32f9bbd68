package com.ibm.psh.xmi;

/**
  The Link class defines all Links.
  Links are simply mappings from an XMI element to
  an attribute or child elements in an XMI document.
  <p>
  Links are implemented as an enumeration.  The fields
  are initialized with predefined names.
  Any link with a containment relationship should have the
  containment flag set.  This means, the the containing element
  "owns" the child, and the child is written out as a child of the
  containing element.  If the containment flag is not set, then the
  content of the link is written as directly as an attribute.
*/
public class Link
{
  private static final String copyright =
    "Licensed Materials-Property of Acme Software\n" + 
    "(C) Copyright Acme Software 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Software.";

  

  /** The link refers to an Action used by ActionSequence instances */
  public static final Link AS_ACTION =
  new Link("asAction", "Behavioral_Elements.Common_Behavior.ActionSequence.action",
           null, true);
  /** The link refers to an Action used by Argument instances */
  public static final Link AR_ACTION =
  new Link("arAction", "Behavioral_Elements.Common_Behavior.Argument.action",
           Type.SEND_ACTION, false);
  /** The link refers to an Action used by Message instances */
  public static final Link ME_ACTION =
  new Link("meAction", "Behavioral_Elements.Collaborations.Message.action",
           Type.TERMINATE_ACTION, false);
  /** The link refers to an Action used by Request instances */
  public static final Link RE_ACTION =
  new Link("reAction", "Behavioral_Elements.Common_Behavior.Request.action",
           Type.DESTROY_ACTION, false);
  /** The link refers to ActionSequences of an Action instance */
  public static final Link ACTION_SEQUENCE =
  new Link("actionSequence", "Behavioral_Elements.Common_Behavior.Action.actionSequence",
           Type.ACTION_SEQUENCE, false);
  /** The link refers to an ActivityModel for a Partition instance */
  public static final Link ACTIVITY_MODEL =
  new Link("activityModel", "Behavioral_Elements.State_Machines.Partition.activityModel",
           Type.ACTIVITY_MODEL, false);
  /** The link refers to Actual Arguments for an Action instance */
  public static final Link ACTUAL_ARGUMENT =
  new Link("actualArgument", "Behavioral_Elements.Common_Behavior.Action.actualArgument",
           null, true);
  /** The link refers to an Argument for a Binding instance */
  public static final Link BI_ARGUMENT =
  new Link("biArgument", "Foundation.Auxiliary_Elements.Binding.argument",
           null, true);
  /** The link refers to an Argument for a Message Instance instance */
  public static final Link MI_ARGUMENT =
  new Link("miArgument", "Behavioral_Elements.Common_Behavior.MessageInstance.argument",
           Type.OBJECT, false);
  /** The link refers to Association Ends for Association instances */
  public static final Link AS_ASSOCIATION_END =
  new Link("asAssociationEnd", "Foundation.Core.Association.associationEnd",
           Type.ASSOCIATION_ROLE, false);
  /** The link refers to Association Ends for association attribute instances */
  public static final Link AT_ASSOCIATION_END =
  new Link("atAssociationEnd", "Foundation.Core.Attribute.associationEnd",
           Type.ASSOCIATION_END, false);
  /** The link refers to Association Ends for classifier instances */
  public static final Link CL_ASSOCIATION_END =
  new Link("clAssociationEnd", "Foundation.Core.Classifier.associationEnd",
           Type.ASSOCIATION_END, false);
  /** The link refers to Association Ends for Link End instances */
  public static final Link LI_ASSOCIATION_END =
  new Link("liAssociationEnd", "Behavioral_Elements.Common_Behavior.LinkEnd.associationEnd",
           Type.ASSOCIATION_END, false);
  /** The link refers to Association End Roles to Association Roles */
  public static final Link ASSOCIATION_END_ROLE =
  new Link("associationEndRole", "Foundation.Core.AssociationEnd.associationEndRole",
           Type.ASSOCIATION_END_ROLE, false);
  /** The link refers to a containing Association for Association End instances*/
  public static final Link AE_ASSOCIATION =
  new Link("aeAssociation", "Foundation.Core.AssociationEnd.association",
           Type.ASSOCIATION, false);
  /** The link refers to Association for Link instances */
  public static final Link LI_ASSOCIATION =
  new Link("liAssociation", "Behavioral_Elements.Common_Behavior.Link.association",
           Type.ASSOCIATION, false);
  /** The link refers to an Attribute from an Attribute Link instances */
  public static final Link ATTRIBUTE =
  new Link("attribute", "Behavioral_Elements.Common_Behavior.AttributeLink.attribute",
           Type.ATTRIBUTE, false);
  /** The link refers to an Attribute Link for Attribute instances */
  public static final Link AT_ATTRIBUTE_LINK =
  new Link("atAttributeLink", "Foundation.Core.Attribute.attributeLink",
           Type.ATTRIBUTE_LINK, false);
  /** The link refers to an Attribute Link for Instance instances */
  public static final Link IN_ATTRIBUTE_LINK =
  new Link("inAttributeLink", "Behavioral_Elements.Common_Behavior.Instance.attributeLink",
           Type.ATTRIBUTE_LINK, false);
  /** The link refers to an available Operation for Classifier Role instances */
  public static final Link AVAILABLE_FEATURE =
  new Link("availableFeature", "Behavioral_Elements.Collaborations.ClassifierRole.availableFeature",
           Type.OPERATION, false);
  /** The link refers to a base Association for Association Role instances */
  public static final Link AR_BASE =
  new Link("arBase", "Behavioral_Elements.Collaborations.AssociationRole.base",
           Type.ASSOCIATION_ROLE, false);
  /** The link refers to an Association End for Association End Role instances */
  public static final Link AER_BASE =
  new Link("aerBase", "Behavioral_Elements.Collaborations.AssociationEndRole.base",
           Type.ASSOCIATION_END_ROLE, false);
  /** The link refers to a base classifier for Classifier Role instances */
  public static final Link CR_BASE =
  new Link("crBase", "Behavioral_Elements.Collaborations.ClassifierRole.base",
           Type.PRIMITIVE, false);
  /** The link refers to a baseClass for Stereotype instances */
  public static final Link BASE_CLASS =
  new Link("baseClass", "Foundation.Extension_Mechanisms.Stereotype.baseClass",
           null, true);
  /** The link refers to a behavior for a ModelElement instance */
  public static final Link BEHAVIOR =
  new Link("behavior", "Foundation.Core.ModelElement.behavior",
           Type.STATE_MACHINE, false);
  /** The link refers to the behavioral feature of parameters */
  public static final Link BEHAVIORAL_FEATURE =
  new Link("behavioralFeature", "Foundation.Core.Parameter.behavioralFeature",
           Type.METHOD, false);
  /** The link refers to a binding for a ModelElement instance */
  public static final Link BINDING =
  new Link("binding", "Foundation.Core.ModelElement.binding",
           Type.BINDING, false);
  /** The link refers to a boolean expression of a ChangeEvent */
  public static final Link CHANGE_EXPRESSION =
  new Link("changeExpression", "Behavioral_Elements.State_Machines.ChangeEvent.changeExpression",
           null, true);
  /** The link refers to a classifier for an Instance */
  public static final Link CLASSIFIER =
  new Link("classifier", "Behavioral_Elements.Common_Behavior.Instance.classifier",
           Type.INTERFACE, false);
  /** The link refers to classifiers for a ClassifierInState instance */
  public static final Link CL_CLASSIFIER_IN_STATE =
  new Link("clClassifierInState", "Foundation.Core.Classifier.classifierInState",
           Type.CLASSIFIER_IN_STATE, false);
  /** The link refers to classifiers for a State instance */
  public static final Link ST_CLASSIFIER_IN_STATE =
  new Link("stClassifierInState", "Behavioral_Elements.State_Machines.State.classifierInState",
           Type.CLASSIFIER_IN_STATE, false);
  /** The link refers to classifiers for a Classifier Role instance */
  public static final Link CL_CLASSIFIER_ROLE =
  new Link("clClassifierRole", "Foundation.Core.Classifier.classifierRole",
           Type.CLASSIFIER_ROLE, false);
  /** The link refers to classifiers for a Feature instance */
  public static final Link FE_CLASSIFIER_ROLE =
  new Link("feClassifierRole", "Foundation.Core.Feature.classifierRole",
           Type.CLASSIFIER_ROLE, false);
  /** The link refers to a client for a Dependency instance */
  public static final Link CLIENT =
  new Link("client", "Foundation.Core.Dependency.client",
           Type.CLASS, false);
  /** The link refers to all Collaborations using a model element */
  public static final Link ME_COLLABORATION =
  new Link("meCollaboration", "Foundation.Core.ModelElement.collaboration",
           Type.COLLABORATION, false);
  /** The link refers to all Collaborations using a classifier */
  public static final Link CL_COLLABORATION =
  new Link("clCollaboration", "Foundation.Core.Classifier.collaboration",
           Type.COLLABORATION, false);
  /** The link refers to all Collaborations using an operation */
  public static final Link OP_COLLABORATION =
  new Link("opCollaboration", "Foundation.Core.Operation.collaboration",
           Type.COLLABORATION, false);
  /** The link refers to a Component instance in a Node */
  public static final Link COMPONENT =
  new Link("component", "Foundation.Auxiliary_Elements.Node.component",
           Type.COMPONENT, false);
  /** The link refers to connections for an Association instance */
  public static final Link CONNECTION =
  new Link("connection", "Foundation.Core.Association.connection",
           null, true);
  /** The link refers to Data Type instances constrained by a Constraint instance */
  public static final Link CONSTRAINED_ELEMENT =
  new Link("constrainedElement", "Foundation.Core.Constraint.constrainedElement",
           Type.DATA_TYPE, false);
  /** The link refers to Stereotype instances restricted by a Constraint instance */
  public static final Link CONSTRAINED_STEREOTYPE =
  new Link("constrainedStereotype", "Foundation.Core.Constraint.constrainedStereotype",
           Type.STEREOTYPE, false);
  /** The link refers to constraining elements for a Collaboration instance */
  public static final Link CONSTRAINING_ELEMENT =
  new Link("constrainingElement", "Behavioral_Elements.Collaborations.Collaboration.constrainingElement",
           Type.PARAMETER, false);
  /** The link refers to constraints for a ModelElement instance */
  public static final Link CONSTRAINT =
  new Link("constraint", "Foundation.Core.ModelElement.constraint",
           Type.CONSTRAINT, false);
  /** The link refers to the body of a Constraint instance */
  public static final Link CONSTRAINT_BODY =
  new Link("constraintBody", "Foundation.Core.Constraint.body",
           null, true);
  /** The link refers to the contents of a Partition instance */
  public static final Link CONTENTS =
  new Link("contents", "Behavioral_Elements.State_Machines.Partition.contents",
           Type.COMPONENT, false);
  /** The link refers to context for an Exception instance */
  public static final Link EX_CONTEXT =
  new Link("exContext", "Behavioral_Elements.Common_Behavior.Exception.context",
           Type.RECEPTION, false);
  /** The link refers to context for an Interaction instance */
  public static final Link IN_CONTEXT =
  new Link("inContext", "Behavioral_Elements.Collaborations.Interaction.context",
           Type.COLLABORATION, false);
  /** The link refers to context for an StateMachine instance */
  public static final Link SM_CONTEXT =
  new Link("smContext", "Behavioral_Elements.State_Machines.StateMachine.context",
           Type.OPERATION, false);
  /** The link refers to create actions for e Classifier instance */
  public static final Link CREATE_ACTION =
  new Link("createAction", "Foundation.Core.Classifier.createAction",
           Type.CREATE_ACTION, false);
  /** The link refers to the default value for a Parameter instance */
  public static final Link DEFAULT_VALUE =
  new Link("defaultValue", "Foundation.Core.Parameter.defaultValue",
           null, true);
  /** The link refers to deferred events for a State instance */
  public static final Link DEFERRED_EVENT =
  new Link("deferredEvent", "Behavioral_Elements.State_Machines.State.deferredEvent",
           Type.CHANGE_EVENT, false);
  /** The link refers to the deployment a component instance */
  public static final Link DEPLOYMENT =
  new Link("deployment", "Foundation.Auxiliary_Elements.Component.deployment",
           Type.NODE, false);
  /** The link refers to the duration of a TimeEvent instance */
  public static final Link DURATION =
  new Link("duration", "Behavioral_Elements.State_Machines.TimeEvent.duration",
           null, true);
  /** The link refers to the effect of a Transition instance */
  public static final Link EFFECT =
  new Link("effect", "Behavioral_Elements.State_Machines.Transition.effect",
           null, true);
  /** The link refers to the model element using elements in an ElementReference */
  public static final Link ME_ELEMENT_REFERENCE =
  new Link("meElementReference", "Foundation.Core.ModelElement.elementReference",
           Type.ELEMENT_REFERENCE, false);
  /** The link refers to the package containing an ElementReference */
  public static final Link PA_ELEMENT_REFERENCE =
  new Link("paElementReference", "Model_Management.Package.elementReference",
           Type.ELEMENT_REFERENCE, false);
  /** The link refers to the entry element of a State instance */
  public static final Link ENTRY =
  new Link("entry", "Behavioral_Elements.State_Machines.State.entry",
           null, true);
  /** The link refers to the enumeration containing an EnumerationLiteral */
  public static final Link ENUMERATION =
  new Link("enumeration", "Foundation.Data_Types.EnumerationLiteral.enumeration",
           Type.ENUMERATION, false);
  /** The link refers to the exit element of a State instance */
  public static final Link EXIT =
  new Link("exit", "Behavioral_Elements.State_Machines.State.exit",
           null, true);
  /** The link refers to the extended element of a Stereotype */
  public static final Link EXTENDED_ELEMENT =
  new Link("extendedElement", "Foundation.Extension_Mechanisms.Stereotype.extendedElement",
           Type.ACTOR, false);
  /** The link refers to a feature of a Classifier instance */
  public static final Link FEATURE =
  new Link("feature", "Foundation.Core.Classifier.feature",
           null, true);
  /** The link refers to the generalization of some other element */
  public static final Link GENERALIZATION =
  new Link("generalization", "Foundation.Core.GeneralizableElement.generalization",
           Type.GENERALIZATION, false);
  /** The link refers to the geometry of a visual element */
  public static final Link GEOMETRY =
  new Link("geometry", "Foundation.Auxiliary_Elements.Presentation.geometry",
           null, true);
  /** The link refers to the guard of a Transition instance */
  public static final Link GUARD =
  new Link("guard", "Behavioral_Elements.State_Machines.Transition.guard",
           null, true);
  /** The link refers to the icon for a Stereotype instance */
  public static final Link ICON =
  new Link("icon", "Foundation.Extension_Mechanisms.Stereotype.icon",
           null, true);
  /** The link refers to the implementation for a ModelElement instance */
  public static final Link IMPLEMENTATION =
  new Link("implementation", "Foundation.Core.ModelElement.implementation",
           Type.COMPONENT, false);
  /** The link refers to the implemented for a Component instance */
  public static final Link IMPLEMENTS =
  new Link("implements", "Foundation.Auxiliary_Elements.Component.implements",
           Type.MODEL, false);
  /** The link refers to an incoming Transition to a StateVertex instance */
  public static final Link INCOMING =
  new Link("incoming", "Behavioral_Elements.State_Machines.StateVertex.incoming",
           Type.TRANSITION, false);
  /** The link refers to the initial value for a Attribute instance */
  public static final Link INITIAL_VALUE =
  new Link("initialValue", "Foundation.Core.Attribute.initialValue",
           null, true);
  /** The link refers to the instance of an AttributeLink instance */
  public static final Link AL_INSTANCE =
  new Link("alInstance", "Behavioral_Elements.Common_Behavior.AttributeLink.instance",
           Type.INSTANCE, false);
  /** The link refers to the instances of a Classifier instance */
  public static final Link CL_INSTANCE =
  new Link("clInstance", "Foundation.Core.Classifier.instance",
           Type.INSTANCE, false);
  /** The link refers to the instance of an LinkEnd instance */
  public static final Link LI_INSTANCE =
  new Link("liInstance", "Behavioral_Elements.Common_Behavior.LinkEnd.instance",
           Type.INSTANCE, false);
  /** The link refers to the SimpleState for a ClassifierInState instance */
  public static final Link IN_STATE =
  new Link("inState", "Behavioral_Elements.State_Machines.ClassifierInState.inState",
           Type.SIMPLE_STATE, false);
  /** The link refers to the instantiation for an CreateAction instance */
  public static final Link INSTANTIATION =
  new Link("instantiation", "Behavioral_Elements.Common_Behavior.CreateAction.instantiation",
           Type.PRIMITIVE, false);
  /** The link refers to the interaction on a Collaboration instance */
  public static final Link CO_INTERACTION =
  new Link("coInteraction", "Behavioral_Elements.Collaborations.Collaboration.interaction",
           null, true);
  /** The link refers to the interaction on a Message instance */
  public static final Link ME_INTERACTION =
  new Link("meInteraction", "Behavioral_Elements.Collaborations.Message.interaction",
           Type.INTERACTION, false);
  /** The link refers to internal transitions for a State instance */
  public static final Link INTERNAL_TRANSITION =
  new Link("internalTransition", "Behavioral_Elements.State_Machines.State.internalTransition",
           null, true);
  /** The link refers to link instances for Association instances */
  public static final Link AS_LINK =
  new Link("link", "Foundation.Core.Association.link",
           Type.LINK, false);
  /** The link refers to links instances for Link End instances */
  public static final Link LI_LINK =
  new Link("liLink", "Behavioral_Elements.Common_Behavior.LinkEnd.link",
           Type.LINK, false);
  /** The link refers to link end instances for Association End instances */
  public static final Link AE_LINK_END =
  new Link("aeLinkEnd", "Foundation.Core.AssociationEnd.linkEnd",
           Type.LINK_END, false);
  /** The link refers to link end instances for Instance instances */
  public static final Link IN_LINK_END =
  new Link("inLinkEnd", "Behavioral_Elements.Common_Behavior.Instance.linkEnd",
           Type.LINK_END, false);
  /** The link refers to Association Roles in a Link instance */
  public static final Link LINK_ROLE =
  new Link("linkRole", "Behavioral_Elements.Common_Behavior.Link.linkRole",
           null, true);
  /** The link refers to Enumeration Literals in an Enumeration instance */
  public static final Link LITERAL =
  new Link("literal", "Foundation.Data_Types.Enumeration.literal",
           null, true);
  /** The link refers to a Mapping instance */
  public static final Link MAPPING =
  new Link("mapping", "Foundation.Auxiliary_Elements.Refinement.mapping",
           null, true);
  /** The link refers to a Message from an activation */
  public static final Link AC_MESSAGE =
  new Link("acMessage", "Behavioral_Elements.Common_Behavior.Action.message",
           Type.MESSAGE, false);
  /** The link refers to a Message from a Classifier Role */
  public static final Link CR_MESSAGE =
  new Link("crMessage", "Behavioral_Elements.Collaborations.ClassifierRole.message",
           Type.MESSAGE, false);
  /** The link refers to an activator for a message */
  public static final Link ME_MESSAGE =
  new Link("meMessage", "Behavioral_Elements.Collaborations.Message.message",
           Type.MESSAGE, false);
  /** The link refers to a Message from an Interaction */
  public static final Link IN_MESSAGE =
  new Link("inMessage", "Behavioral_Elements.Collaborations.Interaction.message",
           Type.MESSAGE, false);
  /** The link refers to Message in a Ordered Predecessor list */
  public static final Link MESSAGE2 =
  new Link("message2", "Behavioral_Elements.Collaborations.ClassifierRole.message2",
           Type.MESSAGE, false);
  /** The link refers to a messageInstance from an Instance */
  public static final Link IN_MESSAGE_INSTANCE =
  new Link("inMessageInstance", "Behavioral_Elements.Common_Behavior.Instance.messageInstance",
           Type.MESSAGE_INSTANCE, false);
  /** The link refers to a messageInstance from a Request */
  public static final Link RE_MESSAGE_INSTANCE =
  new Link("reMessageInstance", "Behavioral_Elements.Common_Behavior.Request.messageInstance",
           Type.MESSAGE_INSTANCE, false);
  /** The link refers to messageInstance in a Predecessor list */
  public static final Link MESSAGE_INSTANCE2 =
  new Link("messageInstance2", "Behavioral_Elements.Common_Behavior.Instance.messageInstance2",
           Type.MESSAGE_INSTANCE, false);
  /** The link refers to messageInstance in a SenderReceiver list */
  public static final Link MESSAGE_INSTANCE3 =
  new Link("messageInstance3", "Behavioral_Elements.Common_Behavior.Instance.messageInstance3",
           Type.MESSAGE_INSTANCE, false);
  /** The link refers to the method for an Operation instance */
  public static final Link METHOD =
  new Link("method", "Foundation.Core.Operation.method",
           Type.METHOD, false);
  /** The link refers to the presentation model elements */
  public static final Link P_MODEL =
  new Link("pModel", "Foundation.Auxiliary_Elements.Presentation.model",
           Type.CONSTRAINT, false);
  /** The link refers to the View elements */
  public static final Link V_MODEL =
  new Link("vModel", "Foundation.Auxiliary_Elements.ViewElement.model",
           Type.PACKAGE, false);
  /** The link refers to the body of a Method instance */
  public static final Link METHOD_BODY =
  new Link("methodBody", "Foundation.Core.Method.body",
           null, true);
  /** The link refers to the model element for a TaggedValue instance */
  public static final Link MODEL_ELEMENT =
  new Link("modelElement", "Foundation.Extension_Mechanisms.TaggedValue.modelElement",
           Type.PRIMITIVE, false);
  /** The link refers to the containing namespace */
  public static final Link NAMESPACE =
  new Link("namespace", "Foundation.Core.ModelElement.namespace",
           Type.CLASS, false);
  /** The link refers to an ObjectFlowState containing Classifiers */
  public static final Link OBJECT_FLOW_STATE =
  new Link("objectFlowState", "Behavioral_Elements.State_Machines.ClassifierInState.objectFlowState",
           Type.OBJECT_FLOW_STATE, false);
  /** The link refers to occurrences containing Signals */
  public static final Link SI_OCCURRENCE =
  new Link("siOccurrence", "Behavioral_Elements.Common_Behavior.Signal.occurrence",
           Type.SIGNAL_EVENT, false);
  /** The link refers to occurrences containing Operations */
  public static final Link OP_OCCURRENCE =
  new Link("opOccurrence", "Foundation.Core.Operation.occurrence",
           Type.CALL_EVENT, false);
  /** The link refers to operations contained in CallEvents */
  public static final Link OPERATION =
  new Link("operation", "Behavioral_Elements.State_Machines.CallEvent.operation",
           Type.OPERATION, false);
  /** The link refers to the outgoing Transitions from a StateVertex instance */
  public static final Link OUTGOING =
  new Link("outgoing", "Behavioral_Elements.State_Machines.StateVertex.outgoing",
           Type.TRANSITION, false);
  /** The link refers to the owned elements of a Namespace */
  public static final Link OWNED_ELEMENT =
  new Link("ownedElement", "Foundation.Core.Namespace.ownedElement",
           null, true);
  /** The link refers to the context classifier of a Feature */
  public static final Link OWNER =
  new Link("owner", "Foundation.Core.Feature.owner",
           Type.CLASS, false);
  /** The link refers to the owner Dependency of a SubDependency */
  public static final Link OWNING_DEPENDENCY =
  new Link("owningDependency", "Foundation.Core.Dependency.owningDependency",
           Type.REFINEMENT, false);
  /** The link refers to the Package of an Element Reference */
  public static final Link PACKAGE =
  new Link("package", "Model_Management.ElementReference.package",
           Type.PACKAGE, false);
  /** The link refers to parameters for BehavioralFeatures */
  public static final Link BF_PARAMETER =
  new Link("bfParameter", "Foundation.Core.BehavioralFeature.parameter",
           Type.PARAMETER, true);
  /** The link refers to parameters for Classifiers */
  public static final Link CL_PARAMETER =
  new Link("clParameter", "Foundation.Core.Classifier.parameter",
           Type.PARAMETER, false);
  /** The link refers to parameters for Signals */
  public static final Link SI_PARAMETER =
  new Link("siParameter", "Behavioral_Elements.Common_Behavior.Signal.parameter",
           null, true);
  /** The link refers to the parent CompositeState of a StateVertex instance */
  public static final Link PARENT =
  new Link("parent", "Behavioral_Elements.State_Machines.StateVertex.parent",
           Type.COMPOSITE_STATE, false);
  /** The link refers to the participants in a Classifier instance */
  public static final Link PARTICIPANT =
  new Link("participant", "Foundation.Core.Classifier.participant",
           Type.ASSOCIATION_END_ROLE, false);
  /** The link refers to the partition a model element is in */
  public static final Link ME_PARTITION =
  new Link("mePartition", "Foundation.Core.ModelElement.partition",
           Type.PARTITION, false);
  /** The link refers to the partitions for an ActivityModel instance */
  public static final Link AM_PARTITION =
  new Link("amPartition", "Behavioral_Elements.State_Machines.ActivityModel.partition",
           null, true);
  /** The link refers to the predecessor of a Message instance */
  public static final Link PREDECESSOR =
  new Link("predecessor", "Behavioral_Elements.Collaborations.Message.predecessor",
           Type.MESSAGE, false);
  /** The link refers to the presentation for a ViewElement instance */
  public static final Link VE_PRESENTATION =
  new Link("vePresentation", "Foundation.Auxiliary_Elements.ViewElement.presentation",
           Type.PRESENTATION, false);
  /** The link refers to the presentations for a ModelElement instance */
  public static final Link PRESENTATION =
  new Link("presentation", "Foundation.Core.ModelElement.presentation",
           Type.PRESENTATION, false);
  /** The link refers to the provisions of a ModelElement */
  public static final Link PROVISION =
  new Link("provision", "Foundation.Core.ModelElement.provision",
           Type.USAGE, false);
  /** The link refers to the qualifiers for an AssociationEnd instance */
  public static final Link QUALIFIER =
  new Link("qualifier", "Foundation.Core.AssociationEnd.qualifier",
           null, true);
  /** The link refers to the raised Exceptions for a BehavioralFeature */
  public static final Link RAISED_EXCEPTION =
  new Link("raisedException", "Foundation.Core.BehavioralFeature.raisedException",
           Type.EXCEPTION, false);
  /** The link refers to the realizations of a Classifier */
  public static final Link REALIZATION =
  new Link("realization", "Foundation.Core.Classifier.realization",
           Type.STRUCTURE, false);
  /** The link refers to the Receiver of a Message instance */
  public static final Link ME_RECEIVER =
  new Link("meReceiver", "Behavioral_Elements.Collaborations.Message.receiver",
           Type.CLASSIFIER_ROLE, false);
  /** The link refers to the Receiver of a Message Instance */
  public static final Link MI_RECEIVER =
  new Link("miReceiver", "Behavioral_Elements.Common_Behavior.MessageInstance.receiver",
           Type.DATA_VALUE, false);
  /** The link refers to receptions of a Signal instance */
  public static final Link RECEPTION =
  new Link("reception", "Behavioral_Elements.Common_Behavior.Signal.reception",
           Type.RECEPTION, false);
  /** The link refers to Model Elements with an element reference */
  public static final Link REFERENCED_ELEMENT =
  new Link("referencedElement", "Model_Management.ElementReference.referencedElement",
           Type.ACTION, false);
  /** The link refers to represented classifiers for a Collaboration instance */
  public static final Link REPRESENTED_CLASSIFIER =
  new Link("representedClassifier", "Behavioral_Elements.Collaborations.Collaboration.representedClassifier",
           Type.ASSOCIATION_CLASS, false);
  /** The link refers to represented operations for a Collaboration instance */
  public static final Link REPRESENTED_OPERATION =
  new Link("representedOperation", "Behavioral_Elements.Collaborations.Collaboration.representedOperation",
           Type.OPERATION, false);
  /** The link refers to the required tags for a Stereotype instance */
  public static final Link REQUIRED_TAG =
  new Link("requiredTag", "Foundation.Extension_Mechanisms.Stereotype.requiredTag",
           null, true);
  /** The link refers to the request for an activation */
  public static final Link REQUEST =
  new Link("request", "Behavioral_Elements.Common_Behavior.Action.request",
           Type.REQUEST, false);
  /** The link refers to the requirement to a model element */
  public static final Link REQUIREMENT =
  new Link("requirement", "Foundation.Core.ModelElement.requirement",
           Type.REFINEMENT, false);
  /** The link refers to the Sender of a Message instance */
  public static final Link ME_SENDER =
  new Link("meSender", "Behavioral_Elements.Collaborations.Message.sender",
           Type.CLASSIFIER_ROLE, false);
  /** The link refers to the sender of a Message Instance */
  public static final Link MI_SENDER =
  new Link("miSender", "Behavioral_Elements.Common_Behavior.MessageInstance.sender",
           Type.LINK_OBJECT, false);
  /** The link refers to Signals of a Parameter instance */
  public static final Link PA_SIGNAL =
  new Link("paSignal", "Foundation.Core.Parameter.signal",
           Type.SIGNAL, false);
  /** The link refers to Signals of a Reception instance */
  public static final Link RE_SIGNAL =
  new Link("reSignal", "Behavioral_Elements.Common_Behavior.Reception.signal",
           Type.SIGNAL, false);
  /** The link refers to Signals of a SignalEvent instance */
  public static final Link SI_SIGNAL =
  new Link("siSignal", "Behavioral_Elements.State_Machines.SignalEvent.signal",
           Type.SIGNAL, false);
  /** The link refers to source of a Transition instance */
  public static final Link SOURCE =
  new Link("source", "Behavioral_Elements.State_Machines.Transition.source",
           Type.STATE, false);
  /** The link refers to slots for Instance instances */
  public static final Link SLOT =
  new Link("slot", "Behavioral_Elements.Common_Behavior.Instance.slot",
           null, true);
  /** The link refers to specializations of a GeneralizableElement instance */
  public static final Link SPECIALIZATION =
  new Link("specialization", "Foundation.Core.GeneralizableElement.specialization",
           Type.GENERALIZATION, false);
  /** The link refers to a Association End specification */
  public static final Link AE_SPECIFICATION =
  new Link("aeSpecification", "Foundation.Core.AssociationEnd.specification",
           Type.CLASS, false);
  /** The link refers to specifications of a Classifier instance */
  public static final Link CL_SPECIFICATION =
  new Link("clSpecification", "Foundation.Core.Classifier.specification",
           Type.SUBSYSTEM, false);
  /** The link refers to specifications of a Method instance */
  public static final Link ME_SPECIFICATION =
  new Link("meSpecification", "Foundation.Core.Method.specification",
           Type.OPERATION, false);
  /** The link refers to a specification for a MessageInstance instance */
  public static final Link MI_SPECIFICATION =
  new Link("miSpecification", "Behavioral_Elements.Common_Behavior.MessageInstance.specification",
           Type.REQUEST, false);
  /** The link refers to the SimpleState for an ActionSequence instance */
  public static final Link AS_STATE =
  new Link("asState", "Behavioral_Elements.Common_Behavior.ActionSequence.state",
           Type.SIMPLE_STATE, false);
  /** The link refers to the ActionState for an Event instance */
  public static final Link EV_STATE =
  new Link("evState", "Behavioral_Elements.State_Machines.Event.state",
           Type.ACTION_STATE, false);
  /** The link refers to the States for a Transition instance */
  public static final Link TR_STATE =
  new Link("trState", "Behavioral_Elements.State_Machines.Transition.state",
           Type.COMPOSITE_STATE, false);
  /** The link refers to the State for an ActionSequence instance */
  public static final Link STATE2 =
  new Link("state2", "Behavioral_Elements.Common_Behavior.ActionSequence.state2",
           Type.STATE, false);
  /** The link refers to the StateMachine for an State instance */
  public static final Link ST_STATE_MACHINE =
  new Link("stStateMachine", "Behavioral_Elements.State_Machines.State.stateMachine",
           Type.STATE_MACHINE, false);
  /** The link refers to the StateMachine for an SubMachine State instance */
  public static final Link SU_STATE_MACHINE =
  new Link("suStateMachine", "Behavioral_Elements.State_Machines.SubmachineState.stateMachine",
           Type.STATE_MACHINE, false);
  /** The link refers to the StateMachine for an Transition instance */
  public static final Link TR_STATE_MACHINE =
  new Link("trStateMachine", "Behavioral_Elements.State_Machines.Transition.statemachine",
           Type.STATE_MACHINE, false);
  /** The link refers to a stereotypeConstraints for a Stereotype instance */
  public static final Link STEREOTYPE_CONSTRAINT =
  new Link("stereotypeConstraint", "Foundation.Extension_Mechanisms.Stereotype.stereotypeConstraint",
           Type.CONSTRAINT, false);
  /** The link refers to stereotypes of a ModelElement instance */
  public static final Link ME_STEREOTYPE =
  new Link("meStereotype", "Foundation.Core.ModelElement.stereotype",
           Type.STEREOTYPE, false);
  /** The link refers to the Stereotype of a TaggedValue instance */
  public static final Link TV_STEREOTYPE =
  new Link("tvStereotype", "Foundation.Extension_Mechanisms.TaggedValue.stereotype",
           Type.STEREOTYPE, false);
  /** The links to Attributes of a Classifier */
  public static final Link STRUCTURAL_FEATURE =
  new Link("structuralFeature", "Foundation.Core.Classifier.structuralFeature",
           Type.ATTRIBUTE, false);
  /** The link refers to the style of a visual element */
  public static final Link STYLE =
  new Link("style", "Foundation.Auxiliary_Elements.Presentation.sytle",
           null, true);
  /** The links to the subtype in a Generalization */
  public static final Link SUBTYPE =
  new Link("subtype", "Foundation.Core.Generalization.subtype",
           Type.CLASS, false);
  /** The link refers to a submachine for a SubmachineState */
  public static final Link SUBMACHINE_STATE =
  new Link("submachineState", "Behavioral_Elements.State_Machines.StateMachine.submachineState",
           Type.SUBMACHINE_STATE, false);
  /** The link refers to subDependencies of a Dependency */
  public static final Link SUB_DEPENDENCIES =
  new Link("subDependencies", "Foundation.Core.Dependency.subDependencies",
           null, true);
  /** The link refers to the substates of a CompositeState instance */
  public static final Link SUBSTATE =
  new Link("substate", "Behavioral_Elements.State_Machines.CompositeState.substate",
           null, true);
  /** The links to the supertype in a Generalization */
  public static final Link SUPERTYPE =
  new Link("supertype", "Foundation.Core.Generalization.supertype",
           Type.CLASS, false);
  /** The links from a Dependency */
  public static final Link SUPPLIER =
  new Link("supplier", "Foundation.Core.Dependency.supplier",
           Type.ENUMERATION, false);
  /** The link refers to the tagged values for a ModelElement instance */
  public static final Link TAGGED_VALUE =
  new Link("taggedValue", "Foundation.Core.ModelElement.taggedValue",
           null, true);
  /** The link refers to the target of a Transition instance */
  public static final Link TARGET =
  new Link("target", "Behavioral_Elements.State_Machines.Transition.target",
           Type.ACTIVITY_STATE, false);
  /** The link refers to the template for a ModelElement instance */
  public static final Link TEMPLATE =
  new Link("template", "Foundation.Core.ModelElement.template",
           Type.BINDING, false);
  /** The link refers to the top element of a StateMachine instance */
  public static final Link TOP =
  new Link("top", "Behavioral_Elements.State_Machines.StateMachine.top",
           null, true);
  /** The link refers to the transitions for a Action Sequence instance */
  public static final Link AS_TRANSITION =
  new Link("asTransition", "Behavioral_Elements.Common_Behavior.ActionSequence.transition",
           Type.TRANSITION, false);
  /** The link refers to the transitions for an Event instance */
  public static final Link EV_TRANSITION =
  new Link("evTransition", "Behavioral_Elements.State_Machines.Event.transition",
           Type.TRANSITION, false);
  /** The link refers to the transitions for a Guard instance */
  public static final Link GU_TRANSITION =
  new Link("guTransition", "Behavioral_Elements.State_Machines.Guard.transition",
           Type.TRANSITION, false);
  /** The link refers to the transitions for a StateMachine instance */
  public static final Link TRANSITIONS =
  new Link("transitions", "Behavioral_Elements.State_Machines.StateMachine.transitions",
           null, true);
  /** The link refers to the trigger of a Transition instance */
  public static final Link TRIGGER =
  new Link("trigger", "Behavioral_Elements.State_Machines.Transition.trigger",
           Type.CALL_EVENT, false);
  /** The link refers to the type of a Association End instance */
  public static final Link AE_TYPE =
  new Link("aeType", "Foundation.Core.AssociationEnd.type",
           Type.CLASS, false);
  /** The link refers to the type of a Classifier in State instance */
  public static final Link CIS_TYPE =
  new Link("cisType", "Behavioral_Elements.State_Machines.ClassifierInState.type",
           Type.ASSOCIATION_CLASS, false);
  /** The link refers to the type of a Parameter instance */
  public static final Link PARM_TYPE =
  new Link("parmType", "Foundation.Core.Parameter.type",
           Type.INTERFACE, false);
  /** The links to the type of a StructuralFeature */
  public static final Link SF_TYPE =
  new Link("sfType", "Foundation.Core.StructuralFeature.type",
           Type.STRUCTURE, false);
  /** The link refers to a typeState for a ObjectFlowState instance */
  public static final Link TYPE_STATE =
  new Link("typeState", "Behavioral_Elements.State_Machines.ObjectFlowState.typeState",
           Type.CLASSIFIER_IN_STATE, false);
  /** The link refers to the value for an Argument instance */
  public static final Link AR_VALUE =
  new Link("arValue", "Behavioral_Elements.Common_Behavior.Argument.value",
           null, true);
  /** The link refers to the value for an AttributeLink instance */
  public static final Link AL_VALUE =
  new Link("alValue", "Behavioral_Elements.Common_Behavior.AttributeLink.value",
           Type.OBJECT, false);
  /** The link refers to the ViewElements for a ModelElement instance */
  public static final Link VIEW =
  new Link("view", "Foundation.Core.ModelElement.view",
           Type.VIEW_ELEMENT, false);
  /** The link refers to the ViewElements for a Presentation instance */
  public static final Link PR_VIEW =
  new Link("prView", "Foundation.Auxiliary_Elements.Presentation.viewElement",
           Type.VIEW_ELEMENT, false);


  /** The link is used to gather up all links on an element.  For internal
      use only */
  public static final Link ALL = new Link("all", "all", null, false);
  /** The link is used for stub elements to refer to a container.  For internal
      use only */
  public static final Link CONTAINER = new Link("container", "container", null, false);
  /** The link refers to an xmiExtension section */
  public static final Link XMI_EXTENSION = new Link("xmiExtension", "com.ibm.xmi.xmiExtension", null, true);
  /** The link refers to a xmiContent section */
  public static final Link XMI_CONTENT = new Link("xmiContent", "com.ibm.xmi.xmiContent", null, false);
  /** The link refers to an Extension for a Reference instance */
  public static final Link EXTENSION_REFERENCE =
  new Link("extReference", "com.ibm.xmi.Data.reference",
           Type.EXTENSION, false);

  /** The link refers to the extended element for Integration Data instances
      SHOULD NOT BE USED FROM THE POINT OF VIEW OF THE PUBLIC API */
  static final Link IXT_DATA =
  new Link("ixtIntData", "com.ibm.xmi.ixtIntData",
           Type.EXTENSION, false);

  /**
   * The local name is what toString returns. When the same attribute name appears under several
   * owners, it often carries a short owner prefix. For example, CL_ASSOCIATION_END is
   * "clAssociationEnd" and AT_ASSOCIATION_END is "atAssociationEnd", although both full names end
   * in "associationEnd".
   */
  private String name;
  /**
   * Within this class only the constructor assigns this field, so a constant's full name stays
   * fixed once the class has been initialized.
   */
  private String fullName;
  /**
   * A true value means the link's content is written as a child element owned by the containing
   * element. A false value means it is written directly as an attribute.
   */
  private boolean containment;
  /**
   * The legal type is the element type the link requires, or null when the link specifies none.
   */
  private Type legalType;

  /** Use for the construction of the predefined values */
  private Link (String name, String fullName, Type legalType,
                    boolean containment)
  {
    // Interning makes this name the same object as every other interned string with equal text,
    // including string literals, so it can be compared with == as well as equals(). Every constant
    // here passes a literal, which is already interned, so this call returns the very object it
    // was given. A null name would throw NullPointerException here and stop the class from
    // initializing. Nothing checks for duplicates. For example, AS_LINK is named "link" while
    // LI_LINK is named "liLink", and no rule forces either pattern.
    this.name = name.intern();
    // The full name is interned for the same reason as the local name. It is usually a dotted
    // metamodel path ending in the attribute, such as "Foundation.Core.Classifier.feature" for
    // FEATURE. ALL and CONTAINER are the exceptions: their full name repeats the short local name
    // ("all", "container") and has no dots. Nothing here checks that full names are unique, so a
    // new constant must not reuse an existing path.
    this.fullName = fullName.intern();
    // Containment is set independently of the legal type. Most contained links pass a null type,
    // but BF_PARAMETER is contained and still names Type.PARAMETER. ALL, CONTAINER and XMI_CONTENT
    // have a null type and are not contained. Code that reads one of these values must not infer
    // the other from it.
    this.containment = containment;
    // A null legal type means the link places no type restriction on its value, and getLegalType
    // passes that null straight back to the caller. About a third of the constants here use null,
    // mostly the contained ones, so readers of this value must handle null.
    this.legalType = legalType;
  }
  
  /** Return the fully qualified metatype name for the link */
  public String getFullName () { return fullName; }
  /** Return the required element type for the link.  If the value has
      no specified type, <em>null</em> is returned. */
  public Type getLegalType() { return legalType; }
  /** Return true if the link should be considered containment, meaning
      it should be written out as a child element in the XMI document. */
  public boolean isContainment () { return containment; }
  /** Return the local name of the link. */
  public String toString () { return name; }
  /** A hash from the full name keeps the order of links listed from hashtables (getLinks) the
      same from run to run. */
  public int hashCode () { return fullName.hashCode(); }

}
