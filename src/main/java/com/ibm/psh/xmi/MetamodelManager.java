/*
 * Builds one shared registry of two metamodels, UML and XMI, entirely from constant tables, and
 * answers structural questions about them. The private constructor builds both Metamodel objects
 * through createUML and createXMI and stores them with UML first. Only after that does
 * initializeStrings fill three tables that map names to constructs. Each public lookup walks the
 * metamodels in order and lets the first one whose containsType accepts the type answer; several
 * methods handle EXTENSION and XMI_EXTENSION before that walk. getMMConstruct resolves strings
 * against the name tables, and instance() hands out the single manager, creating it on the first
 * call.
 */
package com.ibm.psh.xmi;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Every query is passed on to Metamodel objects. The manager adds three things on top: an order of
 * precedence across metamodels, the XMI extension links that lists of links and contained links
 * receive, and lookup by string. No method shown here changes the metamodel list after
 * construction, so the UML-then-XMI order fixed in the constructor decides which metamodel answers
 * for a type.
 */
public class MetamodelManager {

    private static final String copyright = "Licensed Materials-Property of Example Corp\n" +
                                            "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
                                            "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                            "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Stays null until the first call to instance(). That call stores the manager here, and every
     * later call returns the same object.
     */
    private static MetamodelManager instance = null;

    /**
     * Ordered list of Metamodel objects, with UML at index 0 and XMI at index 1. Every lookup loop
     * scans it from the front and stops at the first metamodel that contains the type, so this
     * order decides precedence. getMetamodels hands out this very Vector.
     */
    Vector        metamodels;
    /**
     * Maps names to Type constants. Keys are each type's toString() form and its full name, a form
     * with a capitalised first letter for UML types, and a few fixed extras added at the end of
     * initializeStrings. getMMConstruct reads it.
     */
    Hashtable     typeStrings;
    /**
     * Maps each property's toString() form and full name to the Property constant, collected from
     * every type's property list in every metamodel.
     */
    Hashtable     propStrings;
    /**
     * Maps link names, short and full, to Link constants. Entries come from per-type link lists,
     * from properties whose isClass() is true, and from a few fixed XMI links.
     */
    Hashtable     linkStrings;

    /**
     * Private, so instance() is the only way to get a manager. The steps run in a required order:
     * the metamodels must be built and stored before initializeStrings walks them, and the three
     * hashtables must exist before it puts into them, or it would throw a NullPointerException.
     */
    private MetamodelManager() {

        Metamodel uml = createUML();
        Metamodel xmi = createXMI();

        // A capacity of two matches the two metamodels added. UML goes first, so for any type both
        // metamodels could report, the UML answer is the one every lookup returns.
        metamodels = new Vector(2);
        metamodels.addElement(uml);
        metamodels.addElement(xmi);

        typeStrings = new Hashtable();
        propStrings = new Hashtable();
        linkStrings = new Hashtable();

        // Must stay last, because it reads the types, properties and links of the metamodels
        // stored above.
        initializeStrings();
    }

    /**
     * Builds the UML metamodel as seven tables handed to the new Metamodel one after another: the
     * type list, container links, contained links, owned links, allowed container types, per-type
     * links and per-type properties. Many entries share one Hashtable or Vector object across
     * several keys, so editing such an object changes the answer for every key that points to it.
     * When one type needs a different list, clone it first, as the code does in a few places.
     */
    private Metamodel createUML() {
        
        // initializeStrings compares the name given here against "UML" when deciding whether to
        // add capitalised type names, and getMetamodel matches callers' names against it exactly.
        Metamodel metamodel = new Metamodel("UML", "1.1", "");

        // Set types
        
        Vector types = new Vector(90);
        // This list is passed to setTypes. The tables below are keyed by the same constants, but a
        // few of their keys are not in this list, such as Type.ALL and XMI_EXTENSION. GEOMETRY,
        // GRAPHIC_MARKER and MAPPING are in the list yet appear later only in the property table.
        types.addElement(Type.ACTION);
        types.addElement(Type.ACTION_SEQUENCE);
        types.addElement(Type.ACTION_STATE);
        types.addElement(Type.ACTIVITY_MODEL);
        types.addElement(Type.ACTIVITY_STATE);
        types.addElement(Type.ACTOR);
        types.addElement(Type.ARGUMENT);
        types.addElement(Type.ASSOCIATION);
        types.addElement(Type.ASSOCIATION_CLASS);
        types.addElement(Type.ASSOCIATION_END);
        types.addElement(Type.ASSOCIATION_END_ROLE);
        types.addElement(Type.ASSOCIATION_ROLE);
        types.addElement(Type.ATTRIBUTE);
        types.addElement(Type.ATTRIBUTE_LINK);
        types.addElement(Type.BINDING);
        types.addElement(Type.BOOLEAN_EXPRESSION);
        types.addElement(Type.CALL_ACTION);
        types.addElement(Type.CALL_EVENT);
        types.addElement(Type.CHANGE_EVENT);
        types.addElement(Type.CLASS);
        types.addElement(Type.CLASSIFIER_IN_STATE);
        types.addElement(Type.CLASSIFIER_ROLE);
        types.addElement(Type.COLLABORATION);
        types.addElement(Type.COMMENT);
        types.addElement(Type.COMPONENT);
        types.addElement(Type.COMPOSITE_STATE);
        types.addElement(Type.CONSTRAINT);
        types.addElement(Type.CREATE_ACTION);
        types.addElement(Type.DATA_TYPE);
        types.addElement(Type.DATA_VALUE);
        types.addElement(Type.DEPENDENCY);
        types.addElement(Type.DESTROY_ACTION);
        types.addElement(Type.ELEMENT_REFERENCE);
        types.addElement(Type.ENUMERATION);
        types.addElement(Type.ENUMERATION_LITERAL);
        types.addElement(Type.EXCEPTION);
        types.addElement(Type.EXPRESSION);
        types.addElement(Type.GENERALIZATION);
        types.addElement(Type.GEOMETRY);
        types.addElement(Type.GRAPHIC_MARKER);
        types.addElement(Type.GUARD);
        types.addElement(Type.INSTANCE);
        types.addElement(Type.INTERACTION);
        types.addElement(Type.INTERFACE);
        types.addElement(Type.LINK);
        types.addElement(Type.LINK_END);
        types.addElement(Type.LINK_OBJECT);
        types.addElement(Type.LOCAL_INVOCATION);
        types.addElement(Type.MAPPING);
        types.addElement(Type.MESSAGE);
        types.addElement(Type.MESSAGE_INSTANCE);
        types.addElement(Type.METHOD);
        types.addElement(Type.MODEL);
        types.addElement(Type.NODE);
        types.addElement(Type.OBJECT);
        types.addElement(Type.OBJECT_FLOW_STATE);
        types.addElement(Type.OBJECT_SET_EXPRESSION);
        types.addElement(Type.OPERATION);
        types.addElement(Type.PACKAGE);
        types.addElement(Type.PARAMETER);
        types.addElement(Type.PARTITION);
        types.addElement(Type.PRESENTATION);
        types.addElement(Type.PRIMITIVE);
        types.addElement(Type.PROCEDURE_EXPRESSION);
        types.addElement(Type.PSEUDO_STATE);
        types.addElement(Type.RECEPTION);
        types.addElement(Type.REFINEMENT);
        types.addElement(Type.REQUEST);
        types.addElement(Type.RETURN_ACTION);
        types.addElement(Type.SEND_ACTION);
        types.addElement(Type.SIGNAL);
        types.addElement(Type.SIGNAL_EVENT);
        types.addElement(Type.SIMPLE_STATE);
        types.addElement(Type.STATE);
        types.addElement(Type.STATE_MACHINE);
        types.addElement(Type.STEREOTYPE);
        types.addElement(Type.STRUCTURE);
        types.addElement(Type.SUBMACHINE_STATE);
        types.addElement(Type.SUBSYSTEM);
        types.addElement(Type.TAGGED_VALUE);
        types.addElement(Type.TERMINATE_ACTION);
        types.addElement(Type.TIME_EVENT);
        types.addElement(Type.TIME_EXPRESSION);
        types.addElement(Type.TRACE);
        types.addElement(Type.TRANSITION);
        types.addElement(Type.UNINTERPRETED_ACTION);
        types.addElement(Type.USAGE);
        types.addElement(Type.USE_CASE);
        types.addElement(Type.USE_CASE_INSTANCE);
        types.addElement(Type.VIEW_ELEMENT);

        metamodel.setTypes(types);

        // Set linkrole->type(left) containers

        Hashtable linktypes = new Hashtable(28);
        // Each subtree maps a container type, or Type.ALL for the general case, to a Link.
        // linktypes maps a contained type to its subtree, which makes a two-level table keyed
        // first by contained type and then by container type; setContainerLink receives it below.
        Hashtable subtree;

        // One table shared by all nine action kinds put below. It has only two keys: a BINDING
        // container gives the BINDING link, and the ALL entry is ACTION_SEQUENCE.
        subtree = new Hashtable(2);  // ACTION
        subtree.put(Type.ALL, Link.ACTION_SEQUENCE);
        subtree.put(Type.BINDING, Link.BINDING);
        linktypes.put(Type.ACTION, subtree);
        linktypes.put(Type.CREATE_ACTION, subtree);
        linktypes.put(Type.CALL_ACTION, subtree);
        linktypes.put(Type.LOCAL_INVOCATION, subtree);
        linktypes.put(Type.RETURN_ACTION, subtree);
        linktypes.put(Type.SEND_ACTION, subtree);
        linktypes.put(Type.UNINTERPRETED_ACTION, subtree);
        linktypes.put(Type.TERMINATE_ACTION, subtree);
        linktypes.put(Type.DESTROY_ACTION, subtree);

        // ARGUMENT gets its own table. Its ALL entry is AR_ACTION, so an argument points back at
        // its action, with BINDING handled as in the other groups.
        subtree = new Hashtable(2);  // ARGUMENT
        subtree.put(Type.ALL, Link.AR_ACTION);
        subtree.put(Type.BINDING, Link.BINDING);
        linktypes.put(Type.ARGUMENT, subtree);

        // ASSOCIATION_END and ASSOCIATION_END_ROLE share this object: AE_ASSOCIATION for the ALL
        // key and BINDING under a BINDING container.
        subtree = new Hashtable(2);  // ASSOCIATION_END
        subtree.put(Type.ALL, Link.AE_ASSOCIATION);
        subtree.put(Type.BINDING, Link.BINDING);
        linktypes.put(Type.ASSOCIATION_END, subtree);
        linktypes.put(Type.ASSOCIATION_END_ROLE, subtree);

        // Worked case: ATTRIBUTE looked up with container ASSOCIATION_END gives
        // AT_ASSOCIATION_END, with BINDING it gives BINDING, and for any other container only the
        // ALL entry, OWNER, is left.
        subtree = new Hashtable(2);  // ATTRIBUTE
        subtree.put(Type.ALL, Link.OWNER);
        subtree.put(Type.ASSOCIATION_END, Link.AT_ASSOCIATION_END);
        subtree.put(Type.BINDING, Link.BINDING);
        linktypes.put(Type.ATTRIBUTE, subtree);

        // General table for namespace-owned types: Type.ALL maps to NAMESPACE and BINDING maps to
        // BINDING. About forty contained types below point at this one object, so changing it
        // changes all of them.
        subtree = new Hashtable(2);  // <default>
        subtree.put(Type.ALL, Link.NAMESPACE);
        subtree.put(Type.BINDING, Link.BINDING);
        linktypes.put(Type.ACTIVITY_MODEL, subtree);
        linktypes.put(Type.ACTOR, subtree);
        linktypes.put(Type.ASSOCIATION, subtree);
        linktypes.put(Type.ASSOCIATION_CLASS, subtree);
        linktypes.put(Type.ASSOCIATION_ROLE, subtree);
        linktypes.put(Type.CALL_EVENT, subtree);
        linktypes.put(Type.CHANGE_EVENT, subtree);
        linktypes.put(Type.CLASS, subtree);
        linktypes.put(Type.CLASSIFIER_IN_STATE, subtree);
        linktypes.put(Type.CLASSIFIER_ROLE, subtree);
        linktypes.put(Type.COLLABORATION, subtree);
        linktypes.put(Type.COMMENT, subtree);
        linktypes.put(Type.COMPONENT, subtree);
        linktypes.put(Type.CONSTRAINT, subtree);
        linktypes.put(Type.DATA_TYPE, subtree);
        linktypes.put(Type.DATA_VALUE, subtree);
        linktypes.put(Type.ELEMENT_REFERENCE, subtree);
        linktypes.put(Type.ENUMERATION, subtree);
        // This entry stores a Link directly under ENUMERATION_LITERAL instead of a subtree
        // Hashtable, so a reader of this table finds a value of a different class here than under
        // its neighbours.
        linktypes.put(Type.ENUMERATION_LITERAL, Link.ENUMERATION);
        linktypes.put(Type.EXCEPTION, subtree);
        linktypes.put(Type.GENERALIZATION, subtree);
        linktypes.put(Type.INSTANCE, subtree);
        linktypes.put(Type.INTERFACE, subtree);
        linktypes.put(Type.LINK, subtree);
        linktypes.put(Type.LINK_OBJECT, subtree);
        linktypes.put(Type.MESSAGE, subtree);
        linktypes.put(Type.MESSAGE_INSTANCE, subtree);
        linktypes.put(Type.MODEL, subtree);
        linktypes.put(Type.NODE, subtree);
        linktypes.put(Type.OBJECT, subtree);
        linktypes.put(Type.PACKAGE, subtree);
        linktypes.put(Type.PRIMITIVE, subtree);
        linktypes.put(Type.REQUEST, subtree);
        linktypes.put(Type.SIGNAL, subtree);
        linktypes.put(Type.SIGNAL_EVENT, subtree);
        linktypes.put(Type.STATE_MACHINE, subtree);
        linktypes.put(Type.STEREOTYPE, subtree);
        linktypes.put(Type.STRUCTURE, subtree);
        linktypes.put(Type.SUBSYSTEM, subtree);
        linktypes.put(Type.TIME_EVENT, subtree);
        linktypes.put(Type.USE_CASE, subtree);
        linktypes.put(Type.USE_CASE_INSTANCE, subtree);

        // Parameters point to their behavioural feature by default, but a SIGNAL container gives
        // PA_SIGNAL instead.
        subtree = new Hashtable(3);  // PARAMETER
        subtree.put(Type.ALL, Link.BEHAVIORAL_FEATURE);
        subtree.put(Type.SIGNAL, Link.PA_SIGNAL);
        subtree.put(Type.BINDING, Link.BINDING);
        linktypes.put(Type.PARAMETER, subtree);

        // PARTITION under any non-BINDING container gives the ACTIVITY_MODEL link.
        subtree = new Hashtable(2);  // PARTITION
        subtree.put(Type.ALL, Link.ACTIVITY_MODEL);
        subtree.put(Type.BINDING, Link.BINDING);
        linktypes.put(Type.PARTITION, subtree);

        // OPERATION, METHOD and RECEPTION share this table: OWNER for the ALL key, the same link
        // attributes use as their default.
        subtree = new Hashtable(2);  // OPERATION
        subtree.put(Type.ALL, Link.OWNER);
        subtree.put(Type.BINDING, Link.BINDING);
        linktypes.put(Type.OPERATION, subtree);
        linktypes.put(Type.METHOD, subtree);
        linktypes.put(Type.RECEPTION, subtree);

        // This group has only two keys, ALL and STEREOTYPE, and no BINDING key. A STEREOTYPE
        // container gives TV_STEREOTYPE, and the ALL entry is MODEL_ELEMENT.
        subtree = new Hashtable(2);  // TAGGED_VALUE
        subtree.put(Type.ALL, Link.MODEL_ELEMENT);
        subtree.put(Type.STEREOTYPE, Link.TV_STEREOTYPE);
        linktypes.put(Type.TAGGED_VALUE, subtree);

        // Shared by the four dependency kinds and BINDING. When the container is one of those five
        // types the link is OWNING_DEPENDENCY, so nested dependencies point to their owner;
        // otherwise the ALL entry is NAMESPACE. Here BINDING maps to OWNING_DEPENDENCY, not to
        // BINDING as in the other groups.
        subtree = new Hashtable(6);  // DEPENDENCY
        subtree.put(Type.ALL, Link.NAMESPACE);
        subtree.put(Type.DEPENDENCY, Link.OWNING_DEPENDENCY);
        subtree.put(Type.REFINEMENT, Link.OWNING_DEPENDENCY);
        subtree.put(Type.USAGE, Link.OWNING_DEPENDENCY);
        subtree.put(Type.TRACE, Link.OWNING_DEPENDENCY);
        subtree.put(Type.BINDING, Link.OWNING_DEPENDENCY);
        linktypes.put(Type.DEPENDENCY, subtree);
        linktypes.put(Type.REFINEMENT, subtree);
        linktypes.put(Type.USAGE, subtree);
        linktypes.put(Type.TRACE, subtree);
        linktypes.put(Type.BINDING, subtree);

        subtree = new Hashtable(2);  // LINK_END
        subtree.put(Type.ALL, Link.LI_LINK);
        subtree.put(Type.BINDING, Link.BINDING);
        linktypes.put(Type.LINK_END, subtree);
        // LINK_END is put a second time with a new table holding the same entries. Hashtable.put
        // replaces the earlier value, so only this second object stays in linktypes.
        subtree = new Hashtable(2);  // LINK_END
        subtree.put(Type.ALL, Link.LI_LINK);
        subtree.put(Type.BINDING, Link.BINDING);
        linktypes.put(Type.LINK_END, subtree);

        // ATTRIBUTE_LINK defaults to AL_INSTANCE, pairing with the rule further down that an
        // attribute link may only sit in an INSTANCE.
        subtree = new Hashtable(2);  // ATTRIBUTE_LINK
        subtree.put(Type.ALL, Link.AL_INSTANCE);
        subtree.put(Type.BINDING, Link.BINDING);
        linktypes.put(Type.ATTRIBUTE_LINK, subtree);

        // INTERACTION defaults to IN_CONTEXT, and GUARD below defaults to GU_TRANSITION; both keep
        // the usual BINDING entry.
        subtree = new Hashtable(2);  // INTERACTION
        subtree.put(Type.ALL, Link.IN_CONTEXT);
        subtree.put(Type.BINDING, Link.BINDING);
        linktypes.put(Type.INTERACTION, subtree);

        subtree = new Hashtable(2);  // GUARD
        subtree.put(Type.ALL, Link.GU_TRANSITION);
        subtree.put(Type.BINDING, Link.BINDING);
        linktypes.put(Type.GUARD, subtree);

        // Transitions are the case where the container chooses between two owners. A STATE_MACHINE
        // or ACTIVITY_MODEL container gives TR_STATE_MACHINE; any other container, such as a
        // SIMPLE_STATE, gives TR_STATE through the ALL key.
        subtree = new Hashtable(4);  // TRANSITION
        subtree.put(Type.STATE_MACHINE,  Link.TR_STATE_MACHINE);
        subtree.put(Type.ACTIVITY_MODEL, Link.TR_STATE_MACHINE);
        subtree.put(Type.ALL, Link.TR_STATE);
        subtree.put(Type.BINDING, Link.BINDING);
        linktypes.put(Type.TRANSITION, subtree);

        // ACTION_SEQUENCE gives AS_TRANSITION under a TRANSITION and AS_STATE under anything else,
        // which matches its allowed containers: the state kinds or a transition.
        subtree = new Hashtable(3);  // ACTION_SEQUENCE
        subtree.put(Type.TRANSITION, Link.AS_TRANSITION);
        subtree.put(Type.ALL, Link.AS_STATE);
        subtree.put(Type.BINDING, Link.BINDING);
        linktypes.put(Type.ACTION_SEQUENCE, subtree);


        // All state kinds except COMPOSITE_STATE share this table. A STATE_MACHINE or
        // ACTIVITY_MODEL container gives TOP; any other container gives PARENT.
        subtree = new Hashtable(4);  // PARENT
        subtree.put(Type.ALL, Link.PARENT);
        subtree.put(Type.STATE_MACHINE,  Link.TOP);
        subtree.put(Type.ACTIVITY_MODEL, Link.TOP);
        subtree.put(Type.BINDING, Link.BINDING);
        linktypes.put(Type.ACTION_STATE, subtree);
        linktypes.put(Type.ACTIVITY_STATE, subtree);
        linktypes.put(Type.OBJECT_FLOW_STATE, subtree);
        linktypes.put(Type.PSEUDO_STATE, subtree);
        linktypes.put(Type.STATE, subtree);
        linktypes.put(Type.SIMPLE_STATE, subtree);
        linktypes.put(Type.SUBMACHINE_STATE, subtree);

        // A composite state uses PARENT only when its container is another COMPOSITE_STATE. Under
        // anything else, including a state machine, it gives ST_STATE_MACHINE; this table has no
        // TOP key.
        subtree = new Hashtable(3);  // COMPOSITE_STATE
        subtree.put(Type.COMPOSITE_STATE, Link.PARENT);
        subtree.put(Type.ALL, Link.ST_STATE_MACHINE);
        subtree.put(Type.BINDING, Link.BINDING);
        linktypes.put(Type.COMPOSITE_STATE, subtree);

        // Hands over the container-side table. The local variable is then pointed at a fresh
        // Hashtable, so the object passed here is not touched again in this method.
        metamodel.setContainerLink(linktypes);

        // Set linkrole->type(left) containeds

        linktypes = new Hashtable(28);

        // Contained-side table with the same two-level shape: contained type, then container type,
        // then the link used from the container's side. All action kinds share this subtree:
        // AS_ACTION in general and BI_ARGUMENT under a BINDING, the counterpart of BINDING in the
        // container table.
        subtree = new Hashtable(2);  // ACTION
        subtree.put(Type.BINDING, Link.BI_ARGUMENT);
        subtree.put(Type.ALL, Link.AS_ACTION);
        linktypes.put(Type.ACTION, subtree);
        linktypes.put(Type.CREATE_ACTION, subtree);
        linktypes.put(Type.CALL_ACTION, subtree);
        linktypes.put(Type.LOCAL_INVOCATION, subtree);
        linktypes.put(Type.RETURN_ACTION, subtree);
        linktypes.put(Type.SEND_ACTION, subtree);
        linktypes.put(Type.UNINTERPRETED_ACTION, subtree);
        linktypes.put(Type.TERMINATE_ACTION, subtree);
        linktypes.put(Type.DESTROY_ACTION, subtree);

        // Arguments are reached through ACTUAL_ARGUMENT, the link that the action kinds also list
        // among the links they own.
        subtree = new Hashtable(2);  // ARGUMENT
        subtree.put(Type.BINDING, Link.BI_ARGUMENT);
        subtree.put(Type.ALL, Link.ACTUAL_ARGUMENT);
        linktypes.put(Type.ARGUMENT, subtree);

        // ASSOCIATION_END has no ALL key here; only ASSOCIATION and BINDING containers have an
        // entry. ASSOCIATION_END_ROLE gets a separate table keyed by ASSOCIATION_ROLE instead of
        // sharing this one.
        subtree = new Hashtable(2);  // ASSOCIATION_END
        subtree.put(Type.BINDING, Link.BI_ARGUMENT);
        subtree.put(Type.ASSOCIATION, Link.CONNECTION);
        linktypes.put(Type.ASSOCIATION_END, subtree);

        subtree = new Hashtable(2);  // ASSOCIATION_END_ROLE
        subtree.put(Type.BINDING, Link.BI_ARGUMENT);
        subtree.put(Type.ASSOCIATION_ROLE, Link.CONNECTION);
        linktypes.put(Type.ASSOCIATION_END_ROLE, subtree);

        // Attributes mirror the container table: under an ASSOCIATION_END the link is QUALIFIER,
        // and otherwise the ALL entry is FEATURE.
        subtree = new Hashtable(3);  // ATTRIBUTE
        subtree.put(Type.ALL, Link.FEATURE);
        subtree.put(Type.ASSOCIATION_END,  Link.QUALIFIER);
        subtree.put(Type.BINDING, Link.BI_ARGUMENT);
        linktypes.put(Type.ATTRIBUTE, subtree);

        // Namespace-style entries: children go into OWNED_ELEMENT, except that an XMI_EXTENSION
        // container gives XMI_CONTENT. RECEPTION is put again further down, and that later put
        // replaces the entry made in this group.
        subtree = new Hashtable(3);  // <default>
        subtree.put(Type.ALL, Link.OWNED_ELEMENT);
        subtree.put(Type.XMI_EXTENSION, Link.XMI_CONTENT);
        subtree.put(Type.BINDING, Link.BI_ARGUMENT);
        linktypes.put(Type.ACTOR, subtree);
        linktypes.put(Type.ASSOCIATION, subtree);
        linktypes.put(Type.ASSOCIATION_CLASS, subtree);
        linktypes.put(Type.ASSOCIATION_ROLE, subtree);
        linktypes.put(Type.CALL_EVENT, subtree);
        linktypes.put(Type.CHANGE_EVENT, subtree);
        linktypes.put(Type.CLASS, subtree);
        linktypes.put(Type.CLASSIFIER_IN_STATE, subtree);
        linktypes.put(Type.CLASSIFIER_ROLE, subtree);
        linktypes.put(Type.COLLABORATION, subtree);
        linktypes.put(Type.COMMENT, subtree);
        linktypes.put(Type.COMPONENT, subtree);
        linktypes.put(Type.CONSTRAINT, subtree);
        linktypes.put(Type.DATA_TYPE, subtree);
        linktypes.put(Type.DATA_VALUE, subtree);
        linktypes.put(Type.ELEMENT_REFERENCE, subtree);
        linktypes.put(Type.ENUMERATION, subtree);
        // As on the container side, ENUMERATION_LITERAL maps straight to a Link, here LITERAL,
        // rather than to a subtree.
        linktypes.put(Type.ENUMERATION_LITERAL, Link.LITERAL);
        linktypes.put(Type.EXCEPTION, subtree);
        linktypes.put(Type.GENERALIZATION, subtree);
        linktypes.put(Type.INSTANCE, subtree);
        linktypes.put(Type.INTERFACE, subtree);
        linktypes.put(Type.LINK, subtree);
        linktypes.put(Type.LINK_OBJECT, subtree);
        linktypes.put(Type.MESSAGE, subtree);
        linktypes.put(Type.MESSAGE_INSTANCE, subtree);
        linktypes.put(Type.MODEL, subtree);
        linktypes.put(Type.NODE, subtree);
        linktypes.put(Type.OBJECT, subtree);
        linktypes.put(Type.PACKAGE, subtree);
        linktypes.put(Type.PRESENTATION, subtree);
        linktypes.put(Type.PRIMITIVE, subtree);
        linktypes.put(Type.RECEPTION, subtree);
        linktypes.put(Type.REQUEST, subtree);
        linktypes.put(Type.SIGNAL, subtree);
        linktypes.put(Type.SIGNAL_EVENT, subtree);
        linktypes.put(Type.STEREOTYPE, subtree);
        linktypes.put(Type.STRUCTURE, subtree);
        linktypes.put(Type.SUBSYSTEM, subtree);
        linktypes.put(Type.TIME_EVENT, subtree);
        linktypes.put(Type.USE_CASE, subtree);
        linktypes.put(Type.USE_CASE_INSTANCE, subtree);
        linktypes.put(Type.VIEW_ELEMENT, subtree);

        // PARTITION is reached from its activity model through AM_PARTITION, the link the activity
        // model also lists among the links it owns.
        subtree = new Hashtable(2);  // PARTITION
        subtree.put(Type.ALL, Link.AM_PARTITION);
        subtree.put(Type.BINDING, Link.BI_ARGUMENT);
        linktypes.put(Type.PARTITION, subtree);

        // STATE_MACHINE and ACTIVITY_MODEL as contained types: under OPERATION, METHOD or
        // RECEPTION the link is BEHAVIOR, and under anything else it is OWNED_ELEMENT.
        subtree = new Hashtable(5);  // <model>
        subtree.put(Type.ALL, Link.OWNED_ELEMENT);
        subtree.put(Type.BINDING, Link.BI_ARGUMENT);
        subtree.put(Type.OPERATION, Link.BEHAVIOR);
        subtree.put(Type.METHOD, Link.BEHAVIOR);
        subtree.put(Type.RECEPTION, Link.BEHAVIOR);
        linktypes.put(Type.STATE_MACHINE, subtree);
        linktypes.put(Type.ACTIVITY_MODEL, subtree);

        subtree = new Hashtable(2);  // <operation>
        subtree.put(Type.ALL, Link.FEATURE);
        subtree.put(Type.BINDING, Link.BI_ARGUMENT);
        linktypes.put(Type.METHOD, subtree);
        linktypes.put(Type.OPERATION, subtree);
        // This put replaces the RECEPTION entry from the namespace group above, since a Hashtable
        // keeps only the last value per key. RECEPTION therefore shares the operation table, with
        // FEATURE as its ALL entry.
        linktypes.put(Type.RECEPTION, subtree);

        // PARAMETER contained in a SIGNAL is SI_PARAMETER; in anything else it is BF_PARAMETER,
        // matching the links that signals and behavioural features own.
        subtree = new Hashtable(3);  // PARAMETER
        subtree.put(Type.ALL, Link.BF_PARAMETER);
        subtree.put(Type.SIGNAL, Link.SI_PARAMETER);
        subtree.put(Type.BINDING, Link.BI_ARGUMENT);
        linktypes.put(Type.PARAMETER, subtree);

        // All five dependency kinds as containers give SUB_DEPENDENCIES, the contained-side
        // counterpart of OWNING_DEPENDENCY in the container table; other containers give
        // OWNED_ELEMENT.
        subtree = new Hashtable(2);  // DEPENDENCY
        subtree.put(Type.ALL, Link.OWNED_ELEMENT);
        subtree.put(Type.DEPENDENCY, Link.SUB_DEPENDENCIES);
        subtree.put(Type.REFINEMENT, Link.SUB_DEPENDENCIES);
        subtree.put(Type.USAGE,      Link.SUB_DEPENDENCIES);
        subtree.put(Type.TRACE,      Link.SUB_DEPENDENCIES);
        subtree.put(Type.BINDING,    Link.SUB_DEPENDENCIES);
        linktypes.put(Type.DEPENDENCY, subtree);
        linktypes.put(Type.REFINEMENT, subtree);
        linktypes.put(Type.USAGE, subtree);
        linktypes.put(Type.TRACE, subtree);
        linktypes.put(Type.BINDING, subtree);

        // TAGGED_VALUE: a STEREOTYPE container gives REQUIRED_TAG, and every other container gives
        // TAGGED_VALUE, the link that nearly every owned-link list below begins with.
        subtree = new Hashtable(2);  // TAGGED_VALUE
        subtree.put(Type.ALL, Link.TAGGED_VALUE);
        subtree.put(Type.STEREOTYPE, Link.REQUIRED_TAG);
        linktypes.put(Type.TAGGED_VALUE, subtree);

        // LINK_END gives LINK_ROLE, ATTRIBUTE_LINK gives SLOT, INTERACTION gives CO_INTERACTION
        // and GUARD gives GUARD. Each has the usual BINDING entry and no other special container.
        subtree = new Hashtable(2);  // LINK_END
        subtree.put(Type.ALL, Link.LINK_ROLE);
        subtree.put(Type.BINDING, Link.BI_ARGUMENT);
        linktypes.put(Type.LINK_END, subtree);

        subtree = new Hashtable(2);  // ATTRIBUTE_LINK
        subtree.put(Type.ALL, Link.SLOT);
        subtree.put(Type.BINDING, Link.BI_ARGUMENT);
        linktypes.put(Type.ATTRIBUTE_LINK, subtree);

        subtree = new Hashtable(2);  // INTERACTION
        subtree.put(Type.ALL, Link.CO_INTERACTION);
        subtree.put(Type.BINDING, Link.BI_ARGUMENT);
        linktypes.put(Type.INTERACTION, subtree);

        subtree = new Hashtable(2);  // GUARD
        subtree.put(Type.ALL, Link.GUARD);
        subtree.put(Type.BINDING, Link.BI_ARGUMENT);
        linktypes.put(Type.GUARD, subtree);

        // Transitions: a STATE_MACHINE or ACTIVITY_MODEL holds them under TRANSITIONS, and any
        // other container holds them under INTERNAL_TRANSITION.
        subtree = new Hashtable(4);  // TRANSITION
        subtree.put(Type.ALL, Link.INTERNAL_TRANSITION);
        subtree.put(Type.STATE_MACHINE, Link.TRANSITIONS);
        subtree.put(Type.ACTIVITY_MODEL, Link.TRANSITIONS);
        subtree.put(Type.BINDING, Link.BI_ARGUMENT);
        linktypes.put(Type.TRANSITION, subtree);

        // An ACTION_SEQUENCE under a TRANSITION is its EFFECT; under any other container the ALL
        // entry gives ENTRY.
        subtree = new Hashtable(3);  // ACTION_SEQUENCE
        subtree.put(Type.ALL, Link.ENTRY);
        subtree.put(Type.TRANSITION,  Link.EFFECT);
        subtree.put(Type.BINDING, Link.BI_ARGUMENT);
        linktypes.put(Type.ACTION_SEQUENCE, subtree);

        // Simple state kinds under a STATE_MACHINE or ACTIVITY_MODEL are its TOP, and elsewhere
        // they are a SUBSTATE.
        subtree = new Hashtable(4);  // states
        subtree.put(Type.ALL, Link.SUBSTATE);
        subtree.put(Type.ACTIVITY_MODEL, Link.TOP);
        subtree.put(Type.STATE_MACHINE, Link.TOP);
        subtree.put(Type.BINDING, Link.BI_ARGUMENT);
        linktypes.put(Type.ACTION_STATE, subtree);
        linktypes.put(Type.ACTIVITY_STATE, subtree);
        linktypes.put(Type.OBJECT_FLOW_STATE, subtree);
        linktypes.put(Type.PSEUDO_STATE, subtree);
        linktypes.put(Type.STATE, subtree);
        linktypes.put(Type.SIMPLE_STATE, subtree);
        linktypes.put(Type.SUBMACHINE_STATE, subtree);

        // COMPOSITE_STATE nested in another COMPOSITE_STATE is a SUBSTATE, and under any other
        // container it is TOP.
        subtree = new Hashtable(3);  // COMPOSITE_STATE
        subtree.put(Type.ALL, Link.TOP);
        subtree.put(Type.COMPOSITE_STATE,  Link.SUBSTATE);
        subtree.put(Type.BINDING, Link.BI_ARGUMENT);
        linktypes.put(Type.COMPOSITE_STATE, subtree);

        metamodel.setContainedLink(linktypes);

        // Set type-> OWNs

        Hashtable types_own = new Hashtable(12);
        // Third table: each type maps to a Vector of the links through which it holds children,
        // passed to setAllContainedLink. The manager's getAllContainedLink appends XMI_EXTENSION
        // to a copy of what the metamodel returns for a type.
        Vector links;

        // Baseline list holding only TAGGED_VALUE, shared by the twenty-two types put below it.
        links = new Vector(1); // default
        links.addElement(Link.TAGGED_VALUE);
        types_own.put(Type.ARGUMENT, links);
        types_own.put(Type.ATTRIBUTE, links);
        types_own.put(Type.ATTRIBUTE_LINK, links);
        types_own.put(Type.CALL_EVENT, links);
        types_own.put(Type.CHANGE_EVENT, links);
        types_own.put(Type.COMMENT, links);
        types_own.put(Type.CONSTRAINT, links);
        types_own.put(Type.ELEMENT_REFERENCE, links);
        types_own.put(Type.ENUMERATION_LITERAL, links);
        types_own.put(Type.GENERALIZATION, links);
        types_own.put(Type.GUARD, links);
        types_own.put(Type.INTERACTION, links);
        types_own.put(Type.LINK_END, links);
        types_own.put(Type.MESSAGE_INSTANCE, links);
        types_own.put(Type.PARAMETER, links);
        types_own.put(Type.PRESENTATION, links);
        types_own.put(Type.PSEUDO_STATE, links);
        types_own.put(Type.REQUEST, links);
        types_own.put(Type.SIGNAL_EVENT, links);
        types_own.put(Type.TAGGED_VALUE, links);
        types_own.put(Type.TIME_EVENT, links);
        types_own.put(Type.VIEW_ELEMENT, links);

        // From here on, each group starts from TAGGED_VALUE, or from OWNED_ELEMENT plus
        // TAGGED_VALUE for namespace kinds, and adds the type's own child links. Each group makes
        // a fresh Vector, so a list is shared only within its group.
        links = new Vector(2); // ASSOCIATION_END
        links.addElement(Link.TAGGED_VALUE);
        links.addElement(Link.QUALIFIER);
        types_own.put(Type.ASSOCIATION_END, links);
        types_own.put(Type.ASSOCIATION_END_ROLE, links);

        // Behavioural features hold their parameters through BF_PARAMETER.
        links = new Vector(2); // OPERATION
        links.addElement(Link.TAGGED_VALUE);
        links.addElement(Link.BF_PARAMETER);
        types_own.put(Type.METHOD, links);
        types_own.put(Type.OPERATION, links);
        types_own.put(Type.RECEPTION, links);

        // The dependency kinds list SUB_DEPENDENCIES first. BINDING gets a separate list below
        // that also holds BI_ARGUMENT.
        links = new Vector(2);  // <dependency>
        links.addElement(Link.SUB_DEPENDENCIES);
        links.addElement(Link.TAGGED_VALUE);
        types_own.put(Type.DEPENDENCY, links);
        types_own.put(Type.REFINEMENT, links);
        types_own.put(Type.USAGE, links);
        types_own.put(Type.TRACE, links);

        links = new Vector(3);  // <binding>
        links.addElement(Link.SUB_DEPENDENCIES);
        links.addElement(Link.TAGGED_VALUE);
        links.addElement(Link.BI_ARGUMENT);
        types_own.put(Type.BINDING, links);

        // The nine action kinds hold their arguments through ACTUAL_ARGUMENT, and ACTION_SEQUENCE
        // below holds its actions through AS_ACTION.
        links = new Vector(2);  // <default2>
        links.addElement(Link.TAGGED_VALUE);
        links.addElement(Link.ACTUAL_ARGUMENT);
        types_own.put(Type.ACTION, links);
        types_own.put(Type.CALL_ACTION, links);
        types_own.put(Type.CREATE_ACTION, links);
        types_own.put(Type.DESTROY_ACTION, links);
        types_own.put(Type.LOCAL_INVOCATION, links);
        types_own.put(Type.RETURN_ACTION, links);
        types_own.put(Type.SEND_ACTION, links);
        types_own.put(Type.TERMINATE_ACTION, links);
        types_own.put(Type.UNINTERPRETED_ACTION, links);

        links = new Vector(2);  // <sequence>
        links.addElement(Link.TAGGED_VALUE);
        links.addElement(Link.AS_ACTION);
        types_own.put(Type.ACTION_SEQUENCE, links);

        // Non-composite states except PSEUDO_STATE hold internal transitions and entry and exit
        // actions. PSEUDO_STATE stays on the baseline list.
        links = new Vector(4);  // <state>
        links.addElement(Link.TAGGED_VALUE);
        links.addElement(Link.INTERNAL_TRANSITION);
        links.addElement(Link.ENTRY);
        links.addElement(Link.EXIT);
        types_own.put(Type.ACTION_STATE, links);
        types_own.put(Type.ACTIVITY_STATE, links);
        types_own.put(Type.OBJECT_FLOW_STATE, links);
        types_own.put(Type.SIMPLE_STATE, links);
        types_own.put(Type.STATE, links);
        types_own.put(Type.SUBMACHINE_STATE, links);

        // The activity model list is the state machine list plus AM_PARTITION. It is built as a
        // separate Vector even though its first three entries match the state machine list.
        links = new Vector(3);  // activitymodel
        links.addElement(Link.TAGGED_VALUE);
        links.addElement(Link.TOP);
        links.addElement(Link.TRANSITIONS);
        links.addElement(Link.AM_PARTITION);
        types_own.put(Type.ACTIVITY_MODEL, links);

        // The composite state list is the state list plus SUBSTATE, so a composite state can hold
        // nested states.
        links = new Vector(5);  // compositestate
        links.addElement(Link.TAGGED_VALUE);
        links.addElement(Link.INTERNAL_TRANSITION);
        links.addElement(Link.ENTRY);
        links.addElement(Link.EXIT);
        links.addElement(Link.SUBSTATE);
        types_own.put(Type.COMPOSITE_STATE, links);

        // The instance kinds hold attribute links through SLOT. LINK below uses LINK_ROLE, and
        // LINK_OBJECT has both.
        links = new Vector(2);  // <instance>
        links.addElement(Link.TAGGED_VALUE);
        links.addElement(Link.SLOT);
        types_own.put(Type.DATA_VALUE, links);
        types_own.put(Type.INSTANCE, links);
        types_own.put(Type.OBJECT, links);
        types_own.put(Type.USE_CASE_INSTANCE, links);

        links = new Vector(2);  // <link>
        links.addElement(Link.TAGGED_VALUE);
        links.addElement(Link.LINK_ROLE);
        types_own.put(Type.LINK, links);

        links = new Vector(3);  // <linkobject>
        links.addElement(Link.TAGGED_VALUE);
        links.addElement(Link.SLOT);
        links.addElement(Link.LINK_ROLE);
        types_own.put(Type.LINK_OBJECT, links);

        // STATE_MACHINE holds TOP and TRANSITIONS, and TRANSITION holds GUARD and EFFECT, which
        // match the contained-link entries for those children.
        links = new Vector(3);  // <statemachine>
        links.addElement(Link.TAGGED_VALUE);
        links.addElement(Link.TOP);
        links.addElement(Link.TRANSITIONS);
        types_own.put(Type.STATE_MACHINE, links);

        links = new Vector(3);  // <transition>
        links.addElement(Link.TAGGED_VALUE);
        links.addElement(Link.GUARD);
        links.addElement(Link.EFFECT);
        types_own.put(Type.TRANSITION, links);

        // MODEL and PACKAGE hold only OWNED_ELEMENT and TAGGED_VALUE. ASSOCIATION kinds add
        // CONNECTION, and ASSOCIATION_CLASS adds both FEATURE and CONNECTION.
        links = new Vector(2);  // <package>
        links.addElement(Link.OWNED_ELEMENT);
        links.addElement(Link.TAGGED_VALUE);
        types_own.put(Type.MODEL, links);
        types_own.put(Type.PACKAGE, links);

        links = new Vector(3);  // <association>
        links.addElement(Link.OWNED_ELEMENT);
        links.addElement(Link.TAGGED_VALUE);
        links.addElement(Link.CONNECTION);
        types_own.put(Type.ASSOCIATION, links);
        types_own.put(Type.ASSOCIATION_ROLE, links);

        links = new Vector(4);  // <associationclass>
        links.addElement(Link.OWNED_ELEMENT);
        links.addElement(Link.TAGGED_VALUE);
        links.addElement(Link.FEATURE);
        links.addElement(Link.CONNECTION);
        types_own.put(Type.ASSOCIATION_CLASS, links);

        // Shared by twelve classifier kinds: owned elements, tagged values and features.
        links = new Vector(3);  // <class>
        links.addElement(Link.OWNED_ELEMENT);
        links.addElement(Link.TAGGED_VALUE);
        links.addElement(Link.FEATURE);
        types_own.put(Type.ACTOR, links);
        types_own.put(Type.CLASS, links);
        types_own.put(Type.CLASSIFIER_IN_STATE, links);
        types_own.put(Type.CLASSIFIER_ROLE, links);
        types_own.put(Type.COMPONENT, links);
        types_own.put(Type.DATA_TYPE, links);
        types_own.put(Type.INTERFACE, links);
        types_own.put(Type.NODE, links);
        types_own.put(Type.PRIMITIVE, links);
        types_own.put(Type.STRUCTURE, links);
        types_own.put(Type.SUBSYSTEM, links);
        types_own.put(Type.USE_CASE, links);

        // STEREOTYPE adds REQUIRED_TAG, ENUMERATION adds FEATURE and LITERAL, and COLLABORATION
        // adds CO_INTERACTION.
        links = new Vector(3);  // <stereotype>
        links.addElement(Link.OWNED_ELEMENT);
        links.addElement(Link.TAGGED_VALUE);
        links.addElement(Link.REQUIRED_TAG);
        types_own.put(Type.STEREOTYPE, links);

        links = new Vector(4);  // <enumeration>
        links.addElement(Link.OWNED_ELEMENT);
        links.addElement(Link.TAGGED_VALUE);
        links.addElement(Link.FEATURE);
        links.addElement(Link.LITERAL);
        types_own.put(Type.ENUMERATION, links);

        links = new Vector(3);  // <collaboration>
        links.addElement(Link.OWNED_ELEMENT);
        links.addElement(Link.TAGGED_VALUE);
        links.addElement(Link.CO_INTERACTION);
        types_own.put(Type.COLLABORATION, links);

        // EXCEPTION and SIGNAL share this list, holding their parameters through SI_PARAMETER.
        links = new Vector(4);  // <signal>
        links.addElement(Link.OWNED_ELEMENT);
        links.addElement(Link.TAGGED_VALUE);
        links.addElement(Link.SI_PARAMETER);
        types_own.put(Type.EXCEPTION, links);
        types_own.put(Type.SIGNAL, links);

        metamodel.setAllContainedLink(types_own);

        // Set type-> allowableSuper

        Hashtable types_parent = new Hashtable();
        
        // Fourth table: each type maps to the Vector of types allowed as its container, given to
        // setContainerTypes. This first list lets general model elements sit in a MODEL, PACKAGE,
        // SUBSYSTEM or BINDING.
        Vector tp = new Vector(4); 
        tp.addElement(Type.MODEL);
        tp.addElement(Type.PACKAGE);
        tp.addElement(Type.SUBSYSTEM);
        tp.addElement(Type.BINDING);

        types_parent.put(Type.ACTIVITY_MODEL, tp);
        types_parent.put(Type.ACTOR, tp);
        types_parent.put(Type.ASSOCIATION, tp);
        types_parent.put(Type.ASSOCIATION_CLASS, tp);
        types_parent.put(Type.CALL_EVENT, tp);
        types_parent.put(Type.CHANGE_EVENT, tp);
        types_parent.put(Type.CLASS, tp);
        types_parent.put(Type.CLASSIFIER_IN_STATE, tp);
        types_parent.put(Type.COLLABORATION, tp);
        types_parent.put(Type.COMMENT, tp);
        types_parent.put(Type.COMPONENT, tp);
        types_parent.put(Type.CONSTRAINT, tp);
        types_parent.put(Type.DATA_TYPE, tp);
        types_parent.put(Type.DATA_VALUE, tp);
        types_parent.put(Type.ENUMERATION, tp);
        types_parent.put(Type.EXCEPTION, tp);
        types_parent.put(Type.GENERALIZATION, tp);
        types_parent.put(Type.INSTANCE, tp);
        types_parent.put(Type.INTERFACE, tp);
        types_parent.put(Type.LINK, tp);
        types_parent.put(Type.LINK_OBJECT, tp);
        types_parent.put(Type.MESSAGE_INSTANCE, tp);
        types_parent.put(Type.MODEL, tp);
        types_parent.put(Type.NODE, tp);
        types_parent.put(Type.OBJECT, tp);
        types_parent.put(Type.PACKAGE, tp);
        types_parent.put(Type.PRIMITIVE, tp);
        types_parent.put(Type.REQUEST, tp);
        types_parent.put(Type.SIGNAL, tp);
        types_parent.put(Type.SIGNAL_EVENT, tp);
        types_parent.put(Type.STATE_MACHINE, tp);
        types_parent.put(Type.STEREOTYPE, tp);
        types_parent.put(Type.STRUCTURE, tp);
        types_parent.put(Type.SUBSYSTEM, tp);
        types_parent.put(Type.TIME_EVENT, tp);
        types_parent.put(Type.USE_CASE, tp);
        types_parent.put(Type.USE_CASE_INSTANCE, tp);

        // Dependencies may also sit inside any of the dependency kinds, which matches the
        // OWNING_DEPENDENCY entries in the container-link table.
        tp = new Vector(8);
        tp.addElement(Type.MODEL);
        tp.addElement(Type.PACKAGE);
        tp.addElement(Type.SUBSYSTEM);
        tp.addElement(Type.BINDING);
        tp.addElement(Type.DEPENDENCY);
        tp.addElement(Type.USAGE);
        tp.addElement(Type.TRACE);
        tp.addElement(Type.REFINEMENT);

        types_parent.put(Type.BINDING, tp);
        types_parent.put(Type.USAGE, tp);
        types_parent.put(Type.TRACE, tp);
        types_parent.put(Type.REFINEMENT, tp);
        types_parent.put(Type.DEPENDENCY, tp);

        // Behavioural features may only sit in the classifier kinds listed or in a BINDING.
        // ATTRIBUTE's list below is built fresh rather than taken from this one, so the two can
        // change separately.
        tp = new Vector(11);
        tp.addElement(Type.ACTOR);
        tp.addElement(Type.CLASS);
        tp.addElement(Type.CLASSIFIER_IN_STATE);
        tp.addElement(Type.COMPONENT);
        tp.addElement(Type.DATA_TYPE);
        tp.addElement(Type.ENUMERATION);
        tp.addElement(Type.INTERFACE);
        tp.addElement(Type.NODE);
        tp.addElement(Type.STRUCTURE);
        tp.addElement(Type.SUBSYSTEM);
        tp.addElement(Type.USE_CASE);
        tp.addElement(Type.BINDING);

        types_parent.put(Type.METHOD, tp);
        types_parent.put(Type.OPERATION, tp);
        types_parent.put(Type.RECEPTION, tp);

        // The same classifiers plus ASSOCIATION_END, which allows an attribute to be a qualifier.
        // It pairs with the QUALIFIER and AT_ASSOCIATION_END link entries.
        tp = new Vector(12);
        tp.addElement(Type.ACTOR);
        tp.addElement(Type.CLASS);
        tp.addElement(Type.CLASSIFIER_IN_STATE);
        tp.addElement(Type.COMPONENT);
        tp.addElement(Type.DATA_TYPE);
        tp.addElement(Type.ENUMERATION);
        tp.addElement(Type.INTERFACE);
        tp.addElement(Type.NODE);
        tp.addElement(Type.STRUCTURE);
        tp.addElement(Type.SUBSYSTEM);
        tp.addElement(Type.USE_CASE);
        tp.addElement(Type.BINDING);
        tp.addElement(Type.ASSOCIATION_END);

        types_parent.put(Type.ATTRIBUTE, tp);

        // An ASSOCIATION_END may only sit in an ASSOCIATION or a BINDING; ASSOCIATION_END_ROLE is
        // limited to ASSOCIATION_ROLE further down.
        tp = new Vector(2);
        tp.addElement(Type.ASSOCIATION);
        tp.addElement(Type.BINDING);

        types_parent.put(Type.ASSOCIATION_END, tp);

        tp = new Vector(5);
        tp.addElement(Type.OPERATION);
        tp.addElement(Type.METHOD);
        tp.addElement(Type.RECEPTION);
        tp.addElement(Type.SIGNAL);
        tp.addElement(Type.BINDING);

        types_parent.put(Type.PARAMETER, tp);

        // Roles and interactions have a single allowed container, COLLABORATION; there is no
        // BINDING here.
        tp = new Vector(1);
        tp.addElement(Type.COLLABORATION);

        types_parent.put(Type.ASSOCIATION_ROLE, tp);
        types_parent.put(Type.CLASSIFIER_ROLE, tp);
        types_parent.put(Type.INTERACTION, tp);

        // Link ends sit only in a LINK, and attribute links only in an INSTANCE. The other
        // instance kinds are not listed as containers for attribute links.
        tp = new Vector(1);
        tp.addElement(Type.LINK);

        types_parent.put(Type.LINK_END, tp);

        tp = new Vector(1);
        tp.addElement(Type.INSTANCE);

        types_parent.put(Type.ATTRIBUTE_LINK, tp);

        // Every action kind may only sit in an ACTION_SEQUENCE.
        tp = new Vector(1);
        tp.addElement(Type.ACTION_SEQUENCE);

        types_parent.put(Type.ACTION, tp);
        types_parent.put(Type.CALL_ACTION, tp);
        types_parent.put(Type.CREATE_ACTION, tp);
        types_parent.put(Type.DESTROY_ACTION, tp);
        types_parent.put(Type.LOCAL_INVOCATION, tp);
        types_parent.put(Type.RETURN_ACTION, tp);
        types_parent.put(Type.SEND_ACTION, tp);
        types_parent.put(Type.TERMINATE_ACTION, tp);
        types_parent.put(Type.UNINTERPRETED_ACTION, tp);

        // ACTION_SEQUENCE may sit in any state kind except PSEUDO_STATE, or in a TRANSITION.
        tp = new Vector(8);
        tp.addElement(Type.ACTION_STATE);
        tp.addElement(Type.ACTIVITY_STATE);
        tp.addElement(Type.COMPOSITE_STATE);
        tp.addElement(Type.OBJECT_FLOW_STATE);
        tp.addElement(Type.SIMPLE_STATE);
        tp.addElement(Type.STATE);
        tp.addElement(Type.SUBMACHINE_STATE);
        tp.addElement(Type.TRANSITION);

        types_parent.put(Type.ACTION_SEQUENCE, tp);

        // States, COMPOSITE_STATE included, nest inside a COMPOSITE_STATE or sit at the top of a
        // STATE_MACHINE or ACTIVITY_MODEL.
        tp = new Vector(3);
        tp.addElement(Type.COMPOSITE_STATE);
        tp.addElement(Type.STATE_MACHINE);
        tp.addElement(Type.ACTIVITY_MODEL);

        types_parent.put(Type.ACTION_STATE, tp);
        types_parent.put(Type.ACTIVITY_STATE, tp);
        types_parent.put(Type.COMPOSITE_STATE, tp);
        types_parent.put(Type.OBJECT_FLOW_STATE, tp);
        types_parent.put(Type.PSEUDO_STATE, tp);
        types_parent.put(Type.SIMPLE_STATE, tp);
        types_parent.put(Type.STATE, tp);
        types_parent.put(Type.SUBMACHINE_STATE, tp);

        // An ARGUMENT may only sit in one of the nine action kinds.
        tp = new Vector(9);
        tp.addElement(Type.ACTION);
        tp.addElement(Type.CALL_ACTION);
        tp.addElement(Type.CREATE_ACTION);
        tp.addElement(Type.DESTROY_ACTION);
        tp.addElement(Type.LOCAL_INVOCATION);
        tp.addElement(Type.RETURN_ACTION);
        tp.addElement(Type.SEND_ACTION);
        tp.addElement(Type.TERMINATE_ACTION);
        tp.addElement(Type.UNINTERPRETED_ACTION);

        types_parent.put(Type.ARGUMENT, tp);

        tp = new Vector(1);
        tp.addElement(Type.ASSOCIATION_ROLE);

        types_parent.put(Type.ASSOCIATION_END_ROLE, tp);

        // Enumeration literals sit only in an ENUMERATION, guards only in a TRANSITION, and
        // partitions only in an ACTIVITY_MODEL.
        tp = new Vector(1);
        tp.addElement(Type.ENUMERATION);

        types_parent.put(Type.ENUMERATION_LITERAL, tp);

        tp = new Vector(1);
        tp.addElement(Type.TRANSITION);

        types_parent.put(Type.GUARD, tp);

        tp = new Vector(1);
        tp.addElement(Type.ACTIVITY_MODEL);

        types_parent.put(Type.PARTITION, tp);

        // Transition containers are the state kinds without PSEUDO_STATE, which is the
        // ACTION_SEQUENCE list minus TRANSITION.
        tp = new Vector(7);
        tp.addElement(Type.ACTION_STATE);
        tp.addElement(Type.ACTIVITY_STATE);
        tp.addElement(Type.COMPOSITE_STATE);
        tp.addElement(Type.OBJECT_FLOW_STATE);
        tp.addElement(Type.SIMPLE_STATE);
        tp.addElement(Type.STATE);
        tp.addElement(Type.SUBMACHINE_STATE);

        types_parent.put(Type.TRANSITION, tp);

        metamodel.setContainerTypes(types_parent);

        // Set link properties

        Hashtable props = new Hashtable();

        // Fifth table: each type maps to every link an object of that type carries, passed to
        // setLinks. The manager's getLinks returns a copy with XMI_EXTENSION first. The fourteen
        // entries from CONSTRAINT to IMPLEMENTATION recur at the head of most lists, followed by
        // the type-specific links.
        Vector ret;

        ret = new Vector(19);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.REQUEST);
        ret.addElement(Link.AC_MESSAGE);
        ret.addElement(Link.ACTION_SEQUENCE);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.ACTUAL_ARGUMENT);

        // Seven action kinds share this list. CREATE_ACTION and DESTROY_ACTION get their own
        // Vectors below.
        props.put(Type.ACTION, ret);
        props.put(Type.CALL_ACTION, ret);
        props.put(Type.LOCAL_INVOCATION, ret);
        props.put(Type.RETURN_ACTION, ret);
        props.put(Type.SEND_ACTION, ret);
        props.put(Type.TERMINATE_ACTION, ret);
        props.put(Type.UNINTERPRETED_ACTION, ret);

        // ACTION_SEQUENCE adds AS_TRANSITION, AS_STATE, STATE2 and AS_ACTION to the common head.
        ret = new Vector(19);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.AS_TRANSITION);
        ret.addElement(Link.AS_STATE);
        ret.addElement(Link.STATE2);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.AS_ACTION);

        props.put(Type.ACTION_SEQUENCE, ret);

        // Shared by four state kinds: incoming and outgoing transitions, the parent and owning
        // machine, deferred events and the entry, exit and internal-transition links.
        ret = new Vector(24);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.OUTGOING);
        ret.addElement(Link.INCOMING);
        ret.addElement(Link.PARENT);
        ret.addElement(Link.DEFERRED_EVENT);
        ret.addElement(Link.ST_CLASSIFIER_IN_STATE);
        ret.addElement(Link.ST_STATE_MACHINE);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.INTERNAL_TRANSITION);
        ret.addElement(Link.ENTRY);
        ret.addElement(Link.EXIT);

        props.put(Type.ACTION_STATE, ret);
        props.put(Type.ACTIVITY_STATE, ret);
        props.put(Type.SIMPLE_STATE, ret);
        props.put(Type.STATE, ret);

        // The clone is needed so that SUBSTATE reaches only COMPOSITE_STATE. Appending to ret
        // directly would also add it for the four state types that share the original Vector.
        ret = (Vector)ret.clone();  // just add to the simplestate list
        ret.addElement(Link.SUBSTATE);
        props.put(Type.COMPOSITE_STATE, ret);

        // ACTIVITY_MODEL has twenty links: the state machine links plus AM_PARTITION at the end.
        ret = new Vector(20);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.SUBMACHINE_STATE);
        ret.addElement(Link.SM_CONTEXT);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.TOP);
        ret.addElement(Link.TRANSITIONS);
        ret.addElement(Link.AM_PARTITION);

        props.put(Type.ACTIVITY_MODEL, ret);

        // ACTOR gets its own Vector with the same entries as the class group further down, so the
        // two can differ later without touching each other.
        ret = new Vector(30);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.GENERALIZATION);
        ret.addElement(Link.SPECIALIZATION);
        ret.addElement(Link.CL_PARAMETER);
        ret.addElement(Link.STRUCTURAL_FEATURE);
        ret.addElement(Link.CL_SPECIFICATION);
        ret.addElement(Link.CL_ASSOCIATION_END);
        ret.addElement(Link.PARTICIPANT);
        ret.addElement(Link.CREATE_ACTION);
        ret.addElement(Link.CL_INSTANCE);
        ret.addElement(Link.CL_COLLABORATION);
        ret.addElement(Link.CL_CLASSIFIER_ROLE);
        ret.addElement(Link.REALIZATION);
        ret.addElement(Link.CL_CLASSIFIER_IN_STATE);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.OWNED_ELEMENT);
        ret.addElement(Link.FEATURE);

        props.put(Type.ACTOR, ret);

        // ASSOCIATION: the common head, generalization links, AS_LINK and AS_ASSOCIATION_END,
        // owned elements, and CONNECTION to its ends.
        ret = new Vector(21);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.GENERALIZATION);
        ret.addElement(Link.SPECIALIZATION);
        ret.addElement(Link.AS_LINK);
        ret.addElement(Link.AS_ASSOCIATION_END);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.OWNED_ELEMENT);
        ret.addElement(Link.CONNECTION);

        props.put(Type.ASSOCIATION, ret);

        // ASSOCIATION_END lists its type, specification, link ends, roles and owning association,
        // plus QUALIFIER.
        ret = new Vector(21);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.AE_TYPE);
        ret.addElement(Link.AE_SPECIFICATION);
        ret.addElement(Link.AE_LINK_END);
        ret.addElement(Link.ASSOCIATION_END_ROLE);
        ret.addElement(Link.AE_ASSOCIATION);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.QUALIFIER);

        props.put(Type.ASSOCIATION_END, ret);

        // ASSOCIATION_END_ROLE is the ASSOCIATION_END list with AER_BASE inserted before
        // TAGGED_VALUE.
        ret = new Vector(22);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.AE_TYPE);
        ret.addElement(Link.AE_SPECIFICATION);
        ret.addElement(Link.AE_LINK_END);
        ret.addElement(Link.ASSOCIATION_END_ROLE);
        ret.addElement(Link.AE_ASSOCIATION);
        ret.addElement(Link.AER_BASE);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.QUALIFIER);

        props.put(Type.ASSOCIATION_END_ROLE, ret);

        // ASSOCIATION_ROLE is the ASSOCIATION list plus AR_BASE, with QUALIFIER added before
        // CONNECTION.
        ret = new Vector(22);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.GENERALIZATION);
        ret.addElement(Link.SPECIALIZATION);
        ret.addElement(Link.AS_LINK);
        ret.addElement(Link.AS_ASSOCIATION_END);
        ret.addElement(Link.AR_BASE);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.QUALIFIER);
        ret.addElement(Link.CONNECTION);

        props.put(Type.ASSOCIATION_ROLE, ret);

        // ATTRIBUTE carries its owner, its type through SF_TYPE, the attribute links that use it,
        // and the association end it qualifies.
        ret = new Vector(20);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.OWNER);
        ret.addElement(Link.FE_CLASSIFIER_ROLE);
        ret.addElement(Link.SF_TYPE);
        ret.addElement(Link.AT_ATTRIBUTE_LINK);
        ret.addElement(Link.AT_ASSOCIATION_END);
        ret.addElement(Link.TAGGED_VALUE);

        props.put(Type.ATTRIBUTE, ret);

        ret = new Vector(20);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.ATTRIBUTE);
        ret.addElement(Link.AL_VALUE);
        ret.addElement(Link.AL_INSTANCE);
        ret.addElement(Link.TAGGED_VALUE);

        props.put(Type.ATTRIBUTE_LINK, ret);

        // CALL_EVENT adds the OPERATION it refers to; the CHANGE_EVENT and TIME_EVENT list below
        // is this list without OPERATION.
        ret = new Vector(18);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.EV_STATE);
        ret.addElement(Link.EV_TRANSITION);
        ret.addElement(Link.OPERATION);
        ret.addElement(Link.TAGGED_VALUE);

        props.put(Type.CALL_EVENT, ret);

        // CREATE_ACTION is the shared action list with INSTANTIATION inserted before TAGGED_VALUE.
        // DESTROY_ACTION below has the same entries as the shared action list but its own Vector.
        ret = new Vector(20);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.REQUEST);
        ret.addElement(Link.AC_MESSAGE);
        ret.addElement(Link.ACTION_SEQUENCE);
        ret.addElement(Link.INSTANTIATION);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.ACTUAL_ARGUMENT);

        props.put(Type.CREATE_ACTION, ret);

        ret = new Vector(20);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.REQUEST);
        ret.addElement(Link.AC_MESSAGE);
        ret.addElement(Link.ACTION_SEQUENCE);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.ACTUAL_ARGUMENT);

        props.put(Type.DESTROY_ACTION, ret);

        ret = new Vector(17);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.EV_STATE);
        ret.addElement(Link.EV_TRANSITION);
        ret.addElement(Link.TAGGED_VALUE);

        props.put(Type.CHANGE_EVENT, ret);
        props.put(Type.TIME_EVENT, ret);

        // Class-style list of thirty links shared by six classifier kinds. ENUMERATION gets a
        // clone of it just below.
        ret = new Vector(30);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.GENERALIZATION);
        ret.addElement(Link.SPECIALIZATION);
        ret.addElement(Link.CL_PARAMETER);
        ret.addElement(Link.STRUCTURAL_FEATURE);
        ret.addElement(Link.CL_SPECIFICATION);
        ret.addElement(Link.CL_ASSOCIATION_END);
        ret.addElement(Link.PARTICIPANT);
        ret.addElement(Link.CREATE_ACTION);
        ret.addElement(Link.CL_INSTANCE);
        ret.addElement(Link.CL_COLLABORATION);
        ret.addElement(Link.CL_CLASSIFIER_ROLE);
        ret.addElement(Link.REALIZATION);
        ret.addElement(Link.CL_CLASSIFIER_IN_STATE);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.OWNED_ELEMENT);
        ret.addElement(Link.FEATURE);

        props.put(Type.CLASS, ret);
        props.put(Type.DATA_TYPE, ret);
        props.put(Type.INTERFACE, ret);
        props.put(Type.PRIMITIVE, ret);
        props.put(Type.STRUCTURE, ret);
        props.put(Type.USE_CASE, ret);

        // The clone keeps LITERAL out of the six types that share the class list.
        ret = (Vector)ret.clone();  // the class list plus the literals
        ret.addElement(Link.LITERAL);
        props.put(Type.ENUMERATION, ret);

        // ASSOCIATION_CLASS combines the class list with AS_LINK, AS_ASSOCIATION_END and
        // CONNECTION.
        ret = new Vector(33);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.GENERALIZATION);
        ret.addElement(Link.SPECIALIZATION);
        ret.addElement(Link.CL_PARAMETER);
        ret.addElement(Link.STRUCTURAL_FEATURE);
        ret.addElement(Link.CL_SPECIFICATION);
        ret.addElement(Link.CL_ASSOCIATION_END);
        ret.addElement(Link.PARTICIPANT);
        ret.addElement(Link.CREATE_ACTION);
        ret.addElement(Link.CL_INSTANCE);
        ret.addElement(Link.CL_COLLABORATION);
        ret.addElement(Link.CL_CLASSIFIER_ROLE);
        ret.addElement(Link.REALIZATION);
        ret.addElement(Link.CL_CLASSIFIER_IN_STATE);
        ret.addElement(Link.AS_LINK);
        ret.addElement(Link.AS_ASSOCIATION_END);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.OWNED_ELEMENT);
        ret.addElement(Link.FEATURE);
        ret.addElement(Link.CONNECTION);

        props.put(Type.ASSOCIATION_CLASS, ret);

        // CLASSIFIER_IN_STATE is the class list plus OBJECT_FLOW_STATE, IN_STATE and CIS_TYPE.
        // CLASSIFIER_ROLE and COMPONENT below extend it the same way with their own links.
        ret = new Vector(33);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.GENERALIZATION);
        ret.addElement(Link.SPECIALIZATION);
        ret.addElement(Link.CL_PARAMETER);
        ret.addElement(Link.STRUCTURAL_FEATURE);
        ret.addElement(Link.CL_SPECIFICATION);
        ret.addElement(Link.CL_ASSOCIATION_END);
        ret.addElement(Link.PARTICIPANT);
        ret.addElement(Link.CREATE_ACTION);
        ret.addElement(Link.CL_INSTANCE);
        ret.addElement(Link.CL_COLLABORATION);
        ret.addElement(Link.CL_CLASSIFIER_ROLE);
        ret.addElement(Link.REALIZATION);
        ret.addElement(Link.CL_CLASSIFIER_IN_STATE);
        ret.addElement(Link.OBJECT_FLOW_STATE);
        ret.addElement(Link.IN_STATE);
        ret.addElement(Link.CIS_TYPE);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.OWNED_ELEMENT);
        ret.addElement(Link.FEATURE);

        props.put(Type.CLASSIFIER_IN_STATE, ret);

        ret = new Vector(33);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.GENERALIZATION);
        ret.addElement(Link.SPECIALIZATION);
        ret.addElement(Link.CL_PARAMETER);
        ret.addElement(Link.STRUCTURAL_FEATURE);
        ret.addElement(Link.CL_SPECIFICATION);
        ret.addElement(Link.CL_ASSOCIATION_END);
        ret.addElement(Link.PARTICIPANT);
        ret.addElement(Link.CREATE_ACTION);
        ret.addElement(Link.CL_INSTANCE);
        ret.addElement(Link.CL_COLLABORATION);
        ret.addElement(Link.CL_CLASSIFIER_ROLE);
        ret.addElement(Link.REALIZATION);
        ret.addElement(Link.CL_CLASSIFIER_IN_STATE);
        ret.addElement(Link.MESSAGE2);
        ret.addElement(Link.CR_MESSAGE);
        ret.addElement(Link.CR_BASE);
        ret.addElement(Link.AVAILABLE_FEATURE);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.OWNED_ELEMENT);
        ret.addElement(Link.FEATURE);

        props.put(Type.CLASSIFIER_ROLE, ret);

        ret = new Vector(32);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.GENERALIZATION);
        ret.addElement(Link.SPECIALIZATION);
        ret.addElement(Link.CL_PARAMETER);
        ret.addElement(Link.STRUCTURAL_FEATURE);
        ret.addElement(Link.CL_SPECIFICATION);
        ret.addElement(Link.CL_ASSOCIATION_END);
        ret.addElement(Link.PARTICIPANT);
        ret.addElement(Link.CREATE_ACTION);
        ret.addElement(Link.CL_INSTANCE);
        ret.addElement(Link.CL_COLLABORATION);
        ret.addElement(Link.CL_CLASSIFIER_ROLE);
        ret.addElement(Link.REALIZATION);
        ret.addElement(Link.CL_CLASSIFIER_IN_STATE);
        ret.addElement(Link.DEPLOYMENT);
        ret.addElement(Link.IMPLEMENTS);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.OWNED_ELEMENT);
        ret.addElement(Link.FEATURE);

        props.put(Type.COMPONENT, ret);

        // DATA_VALUE gets its own Vector with the same entries as the INSTANCE group further down.
        ret = new Vector(21);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.IN_LINK_END);
        ret.addElement(Link.MESSAGE_INSTANCE3);
        ret.addElement(Link.MESSAGE_INSTANCE2);
        ret.addElement(Link.IN_ATTRIBUTE_LINK);
        ret.addElement(Link.IN_MESSAGE_INSTANCE);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.SLOT);

        props.put(Type.DATA_VALUE, ret);

        ret = new Vector(19);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.REPRESENTED_CLASSIFIER);
        ret.addElement(Link.CONSTRAINING_ELEMENT);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.OWNED_ELEMENT);
        ret.addElement(Link.CO_INTERACTION);

        props.put(Type.COLLABORATION, ret);

        // COMMENT carries only the common head plus TAGGED_VALUE, fifteen links in all.
        ret = new Vector(15);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.TAGGED_VALUE);

        props.put(Type.COMMENT, ret);

        ret = new Vector(17);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.CONSTRAINED_ELEMENT);
        ret.addElement(Link.CONSTRAINED_STEREOTYPE);
        ret.addElement(Link.TAGGED_VALUE);

        props.put(Type.CONSTRAINT, ret);

        // Shared by four dependency kinds: client, supplier, owning dependency and
        // sub-dependencies.
        ret = new Vector(19);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.CLIENT);
        ret.addElement(Link.SUPPLIER);
        ret.addElement(Link.OWNING_DEPENDENCY);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.SUB_DEPENDENCIES);

        props.put(Type.DEPENDENCY, ret);
        props.put(Type.USAGE, ret);
        props.put(Type.TRACE, ret);
        props.put(Type.REFINEMENT, ret);

        // The clone gives BINDING the dependency list plus BI_ARGUMENT without adding that link to
        // the four dependency kinds.
        ret = (Vector)ret.clone();  // just add the binding
        ret.addElement(Link.BI_ARGUMENT);
        props.put(Type.BINDING, ret);

        // A few types do not start from the common head: ELEMENT_REFERENCE, ENUMERATION_LITERAL,
        // MESSAGE, PARTITION, PRESENTATION, TAGGED_VALUE, ARGUMENT and VIEW_ELEMENT carry only
        // their own links.
        ret = new Vector(2);
        ret.addElement(Link.REFERENCED_ELEMENT);
        ret.addElement(Link.PACKAGE);
        props.put(Type.ELEMENT_REFERENCE, ret);

        ret = new Vector(1);
        ret.addElement(Link.ENUMERATION);
        props.put(Type.ENUMERATION_LITERAL, ret);

        // EXCEPTION is the SIGNAL list further down plus EX_CONTEXT.
        ret = new Vector(24);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.GENERALIZATION);
        ret.addElement(Link.SPECIALIZATION);
        ret.addElement(Link.RE_ACTION);
        ret.addElement(Link.RE_MESSAGE_INSTANCE);
        ret.addElement(Link.RECEPTION);
        ret.addElement(Link.SI_OCCURRENCE);
        ret.addElement(Link.EX_CONTEXT);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.OWNED_ELEMENT);
        ret.addElement(Link.SI_PARAMETER);

        props.put(Type.EXCEPTION, ret);

        ret = new Vector(17);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.SUBTYPE);
        ret.addElement(Link.SUPERTYPE);
        ret.addElement(Link.TAGGED_VALUE);

        props.put(Type.GENERALIZATION, ret);

        ret = new Vector(16);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.GU_TRANSITION);
        ret.addElement(Link.TAGGED_VALUE);

        props.put(Type.GUARD, ret);

        // Shared by INSTANCE, OBJECT and USE_CASE_INSTANCE: link ends, message instances,
        // attribute links and SLOT.
        ret = new Vector(21);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.IN_LINK_END);
        ret.addElement(Link.MESSAGE_INSTANCE3);
        ret.addElement(Link.MESSAGE_INSTANCE2);
        ret.addElement(Link.IN_ATTRIBUTE_LINK);
        ret.addElement(Link.IN_MESSAGE_INSTANCE);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.SLOT);

        props.put(Type.INSTANCE, ret);
        props.put(Type.OBJECT, ret);
        props.put(Type.USE_CASE_INSTANCE, ret);

        ret = new Vector(17);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.IN_CONTEXT);
        ret.addElement(Link.IN_MESSAGE);
        ret.addElement(Link.TAGGED_VALUE);

        props.put(Type.INTERACTION, ret);

        ret = new Vector(17);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.LI_ASSOCIATION);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.LINK_ROLE);

        props.put(Type.LINK, ret);

        ret = new Vector(18);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.LI_ASSOCIATION_END);
        ret.addElement(Link.LI_INSTANCE);
        ret.addElement(Link.LI_LINK);
        ret.addElement(Link.TAGGED_VALUE);

        props.put(Type.LINK_END, ret);

        // LINK_OBJECT merges the instance list with LI_ASSOCIATION and LINK_ROLE from the LINK
        // list.
        ret = new Vector(23);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.IN_LINK_END);
        ret.addElement(Link.MESSAGE_INSTANCE3);
        ret.addElement(Link.MESSAGE_INSTANCE2);
        ret.addElement(Link.IN_ATTRIBUTE_LINK);
        ret.addElement(Link.IN_MESSAGE_INSTANCE);
        ret.addElement(Link.LI_ASSOCIATION);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.SLOT);
        ret.addElement(Link.LINK_ROLE);

        props.put(Type.LINK_OBJECT, ret);

        ret = new Vector(6);
        ret.addElement(Link.PREDECESSOR);
        ret.addElement(Link.ME_MESSAGE);
        ret.addElement(Link.ME_ACTION);
        ret.addElement(Link.ME_RECEIVER);
        ret.addElement(Link.ME_SENDER);
        ret.addElement(Link.ME_INTERACTION);

        props.put(Type.MESSAGE, ret);

        ret = new Vector(19);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.MI_SPECIFICATION);
        ret.addElement(Link.MI_SENDER);
        ret.addElement(Link.MI_RECEIVER);
        ret.addElement(Link.MI_ARGUMENT);
        ret.addElement(Link.TAGGED_VALUE);

        props.put(Type.MESSAGE_INSTANCE, ret);

        // METHOD, OPERATION and RECEPTION share OWNER, FE_CLASSIFIER_ROLE, RAISED_EXCEPTION and
        // BF_PARAMETER, and each adds its own links; METHOD adds ME_SPECIFICATION.
        ret = new Vector(20);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.OWNER);
        ret.addElement(Link.FE_CLASSIFIER_ROLE);
        ret.addElement(Link.RAISED_EXCEPTION);
        ret.addElement(Link.ME_SPECIFICATION);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.BF_PARAMETER);

        props.put(Type.METHOD, ret);

        // MODEL and PACKAGE share this list, whose only own link is PA_ELEMENT_REFERENCE.
        ret = new Vector(19);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.GENERALIZATION);
        ret.addElement(Link.SPECIALIZATION);
        ret.addElement(Link.PA_ELEMENT_REFERENCE);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.OWNED_ELEMENT);

        props.put(Type.MODEL, ret);
        props.put(Type.PACKAGE, ret);

        ret = new Vector(30);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.GENERALIZATION);
        ret.addElement(Link.SPECIALIZATION);
        ret.addElement(Link.CL_PARAMETER);
        ret.addElement(Link.STRUCTURAL_FEATURE);
        ret.addElement(Link.CL_SPECIFICATION);
        ret.addElement(Link.CL_ASSOCIATION_END);
        ret.addElement(Link.PARTICIPANT);
        ret.addElement(Link.CREATE_ACTION);
        ret.addElement(Link.CL_INSTANCE);
        ret.addElement(Link.CL_COLLABORATION);
        ret.addElement(Link.CL_CLASSIFIER_ROLE);
        ret.addElement(Link.REALIZATION);
        ret.addElement(Link.CL_CLASSIFIER_IN_STATE);
        ret.addElement(Link.COMPONENT);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.OWNED_ELEMENT);
        ret.addElement(Link.FEATURE);

        props.put(Type.NODE, ret);

        // OBJECT_FLOW_STATE is the shared state list plus TYPE_STATE, and SUBMACHINE_STATE further
        // down adds SU_STATE_MACHINE in the same way.
        ret = new Vector(25);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.OUTGOING);
        ret.addElement(Link.INCOMING);
        ret.addElement(Link.PARENT);
        ret.addElement(Link.DEFERRED_EVENT);
        ret.addElement(Link.ST_CLASSIFIER_IN_STATE);
        ret.addElement(Link.ST_STATE_MACHINE);
        ret.addElement(Link.TYPE_STATE);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.INTERNAL_TRANSITION);
        ret.addElement(Link.ENTRY);
        ret.addElement(Link.EXIT);

        props.put(Type.OBJECT_FLOW_STATE, ret);

        ret = new Vector(24);

        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.OWNER);
        ret.addElement(Link.FE_CLASSIFIER_ROLE);
        ret.addElement(Link.RAISED_EXCEPTION);
        ret.addElement(Link.RE_ACTION);
        ret.addElement(Link.RE_MESSAGE_INSTANCE);
        ret.addElement(Link.METHOD);
        ret.addElement(Link.OP_COLLABORATION);
        ret.addElement(Link.OP_OCCURRENCE);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.BF_PARAMETER);

        props.put(Type.OPERATION, ret);

        ret = new Vector(18);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.PARM_TYPE);
        ret.addElement(Link.BEHAVIORAL_FEATURE);
        ret.addElement(Link.PA_SIGNAL);
        ret.addElement(Link.TAGGED_VALUE);

        props.put(Type.PARAMETER, ret);

        ret = new Vector(2);
        ret.addElement(Link.CONTENTS);
        ret.addElement(Link.ACTIVITY_MODEL);
        props.put(Type.PARTITION, ret);

        ret = new Vector(2);
        ret.addElement(Link.PR_VIEW);
        ret.addElement(Link.P_MODEL);
        props.put(Type.PRESENTATION, ret);

        // PSEUDO_STATE has transitions and a parent but no entry, exit or internal transition
        // links.
        ret = new Vector(18);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.OUTGOING);
        ret.addElement(Link.INCOMING);
        ret.addElement(Link.PARENT);
        ret.addElement(Link.TAGGED_VALUE);

        props.put(Type.PSEUDO_STATE, ret);

        ret = new Vector(20);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.OWNER);
        ret.addElement(Link.FE_CLASSIFIER_ROLE);
        ret.addElement(Link.RAISED_EXCEPTION);
        ret.addElement(Link.RE_SIGNAL);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.BF_PARAMETER);

        props.put(Type.RECEPTION, ret);

        ret = new Vector(17);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.RE_ACTION);
        ret.addElement(Link.RE_MESSAGE_INSTANCE);
        ret.addElement(Link.TAGGED_VALUE);

        props.put(Type.REQUEST, ret);

        ret = new Vector(23);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.GENERALIZATION);
        ret.addElement(Link.SPECIALIZATION);
        ret.addElement(Link.RE_ACTION);
        ret.addElement(Link.RE_MESSAGE_INSTANCE);
        ret.addElement(Link.RECEPTION);
        ret.addElement(Link.SI_OCCURRENCE);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.OWNED_ELEMENT);
        ret.addElement(Link.SI_PARAMETER);

        props.put(Type.SIGNAL, ret);

        // STATE_MACHINE has the same links as ACTIVITY_MODEL without AM_PARTITION.
        ret = new Vector(19);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.SUBMACHINE_STATE);
        ret.addElement(Link.SM_CONTEXT);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.TOP);
        ret.addElement(Link.TRANSITIONS);

        props.put(Type.STATE_MACHINE, ret);

        ret = new Vector(17);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.EV_STATE);
        ret.addElement(Link.EV_TRANSITION);
        ret.addElement(Link.SI_SIGNAL);
        ret.addElement(Link.TAGGED_VALUE);

        props.put(Type.SIGNAL_EVENT, ret);

        ret = new Vector(17);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.GENERALIZATION);
        ret.addElement(Link.SPECIALIZATION);
        ret.addElement(Link.EXTENDED_ELEMENT);
        ret.addElement(Link.STEREOTYPE_CONSTRAINT);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.OWNED_ELEMENT);
        ret.addElement(Link.REQUIRED_TAG);

        props.put(Type.STEREOTYPE, ret);

        ret = new Vector(25);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.OUTGOING);
        ret.addElement(Link.INCOMING);
        ret.addElement(Link.PARENT);
        ret.addElement(Link.DEFERRED_EVENT);
        ret.addElement(Link.ST_CLASSIFIER_IN_STATE);
        ret.addElement(Link.ST_STATE_MACHINE);
        ret.addElement(Link.SU_STATE_MACHINE);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.INTERNAL_TRANSITION);
        ret.addElement(Link.ENTRY);
        ret.addElement(Link.EXIT);

        props.put(Type.SUBMACHINE_STATE, ret);

        // SUBSYSTEM is the class list plus PA_ELEMENT_REFERENCE, a link it shares with MODEL and
        // PACKAGE.
        ret = new Vector(31);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.GENERALIZATION);
        ret.addElement(Link.SPECIALIZATION);
        ret.addElement(Link.CL_PARAMETER);
        ret.addElement(Link.STRUCTURAL_FEATURE);
        ret.addElement(Link.CL_SPECIFICATION);
        ret.addElement(Link.CL_ASSOCIATION_END);
        ret.addElement(Link.PARTICIPANT);
        ret.addElement(Link.CREATE_ACTION);
        ret.addElement(Link.CL_INSTANCE);
        ret.addElement(Link.CL_COLLABORATION);
        ret.addElement(Link.CL_CLASSIFIER_ROLE);
        ret.addElement(Link.REALIZATION);
        ret.addElement(Link.CL_CLASSIFIER_IN_STATE);
        ret.addElement(Link.PA_ELEMENT_REFERENCE);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.OWNED_ELEMENT);
        ret.addElement(Link.FEATURE);

        props.put(Type.SUBSYSTEM, ret);

        // TRANSITION carries source, target, owner by machine or by state, trigger, guard and
        // effect.
        ret = new Vector(22);
        ret.addElement(Link.CONSTRAINT);
        ret.addElement(Link.REQUIREMENT);
        ret.addElement(Link.PROVISION);
        ret.addElement(Link.ME_STEREOTYPE);
        ret.addElement(Link.ME_ELEMENT_REFERENCE);
        ret.addElement(Link.ME_COLLABORATION);
        ret.addElement(Link.ME_PARTITION);
        ret.addElement(Link.TEMPLATE);
        ret.addElement(Link.VIEW);
        ret.addElement(Link.PRESENTATION);
        ret.addElement(Link.NAMESPACE);
        ret.addElement(Link.BEHAVIOR);
        ret.addElement(Link.BINDING);
        ret.addElement(Link.IMPLEMENTATION);
        ret.addElement(Link.SOURCE);
        ret.addElement(Link.TARGET);
        ret.addElement(Link.TR_STATE_MACHINE);
        ret.addElement(Link.TR_STATE);
        ret.addElement(Link.TRIGGER);
        ret.addElement(Link.TAGGED_VALUE);
        ret.addElement(Link.GUARD);
        ret.addElement(Link.EFFECT);

        props.put(Type.TRANSITION, ret);

        ret = new Vector(2);
        ret.addElement(Link.MODEL_ELEMENT);
        ret.addElement(Link.TV_STEREOTYPE);
        props.put(Type.TAGGED_VALUE, ret);

        ret = new Vector(1);
        ret.addElement(Link.AR_ACTION);
        props.put(Type.ARGUMENT, ret);

        ret = new Vector(2);
        ret.addElement(Link.VE_PRESENTATION);
        ret.addElement(Link.V_MODEL);
        props.put(Type.VIEW_ELEMENT, ret);

        // Every type in the UML type list except GEOMETRY, GRAPHIC_MARKER, MAPPING and the
        // expression types has an entry in this table.
        metamodel.setLinks(props);

        // Set property types

        Hashtable proptypes = new Hashtable();

        // Sixth table: each type maps to a Vector of Property constants, passed to setProperties.
        // initializeStrings registers every property found in these lists in propStrings, so a
        // property missing from every list cannot be found by name.
        Vector props_me = new Vector(6);
        props_me.addElement(Property.NAME);
        props_me.addElement(Property.ME_VISIBILITY);
        props_me.addElement(Property.IS_ROOT);
        props_me.addElement(Property.IS_LEAF);
        props_me.addElement(Property.IS_ABSTRACT);

        proptypes.put(Type.ACTOR, props_me);
        proptypes.put(Type.ASSOCIATION, props_me);
        proptypes.put(Type.CLASSIFIER_IN_STATE, props_me);
        proptypes.put(Type.COMPONENT, props_me);
        proptypes.put(Type.DATA_TYPE, props_me);
        proptypes.put(Type.ENUMERATION, props_me);
        proptypes.put(Type.EXCEPTION, props_me);
        proptypes.put(Type.INTERFACE, props_me);
        proptypes.put(Type.MODEL, props_me);
        proptypes.put(Type.NODE, props_me);
        proptypes.put(Type.PACKAGE, props_me);
        proptypes.put(Type.PRIMITIVE, props_me);
        proptypes.put(Type.SIGNAL, props_me);
        proptypes.put(Type.STRUCTURE, props_me);

        // Cloned so that IS_ACTIVE goes only to CLASS and ASSOCIATION_CLASS, not to the fourteen
        // types sharing the base list.
        props_me = (Vector)props_me.clone();
        props_me.addElement(Property.IS_ACTIVE);
        proptypes.put(Type.CLASS, props_me);
        proptypes.put(Type.ASSOCIATION_CLASS, props_me);

        // CLASSIFIER_ROLE, ASSOCIATION_ROLE, STEREOTYPE, SUBSYSTEM and USE_CASE each get a new
        // Vector that repeats the five base properties and adds their own.
        props_me = new Vector(7);
        props_me.addElement(Property.NAME);
        props_me.addElement(Property.ME_VISIBILITY);
        props_me.addElement(Property.IS_ROOT);
        props_me.addElement(Property.IS_LEAF);
        props_me.addElement(Property.IS_ABSTRACT);
        props_me.addElement(Property.CR_MULTIPLICITY);
        proptypes.put(Type.CLASSIFIER_ROLE, props_me);

        // Association ends have no root, leaf or abstract flags; instead they carry navigability,
        // ordering, aggregation, multiplicity, changeability and target scope.
        props_me = new Vector(8);
        props_me.addElement(Property.NAME);
        props_me.addElement(Property.ME_VISIBILITY);
        props_me.addElement(Property.IS_NAVIGABLE);
        props_me.addElement(Property.IS_ORDERED);
        props_me.addElement(Property.AGGREGATION);
        props_me.addElement(Property.AE_MULTIPLICITY);
        props_me.addElement(Property.AE_CHANGEABLE);
        props_me.addElement(Property.AE_TARGET_SCOPE);

        proptypes.put(Type.ASSOCIATION_END, props_me);
        proptypes.put(Type.ASSOCIATION_END_ROLE, props_me);

        props_me = new Vector(6);
        props_me.addElement(Property.NAME);
        props_me.addElement(Property.ME_VISIBILITY);
        props_me.addElement(Property.IS_ROOT);
        props_me.addElement(Property.IS_LEAF);
        props_me.addElement(Property.IS_ABSTRACT);
        props_me.addElement(Property.AR_MULTIPLICITY);

        proptypes.put(Type.ASSOCIATION_ROLE, props_me);

        props_me = new Vector(7);
        props_me.addElement(Property.NAME);
        props_me.addElement(Property.ME_VISIBILITY);
        props_me.addElement(Property.OWNER_SCOPE);
        props_me.addElement(Property.SF_MULTIPLICITY);
        props_me.addElement(Property.SF_CHANGEABLE);
        props_me.addElement(Property.SF_TARGET_SCOPE);
        props_me.addElement(Property.INITIAL_VALUE);

        proptypes.put(Type.ATTRIBUTE, props_me);

        // Minimal list of name and visibility, shared by over thirty types that have no properties
        // of their own.
        props_me = new Vector(2);
        props_me.addElement(Property.NAME);
        props_me.addElement(Property.ME_VISIBILITY);

        proptypes.put(Type.ACTION, props_me);
        proptypes.put(Type.ACTION_SEQUENCE, props_me);
        proptypes.put(Type.ACTION_STATE, props_me);
        proptypes.put(Type.ACTIVITY_MODEL, props_me);
        proptypes.put(Type.ACTIVITY_STATE, props_me);
        proptypes.put(Type.ATTRIBUTE_LINK, props_me);
        proptypes.put(Type.CALL_EVENT, props_me);
        proptypes.put(Type.COLLABORATION, props_me);
        proptypes.put(Type.COMMENT, props_me);
        proptypes.put(Type.CREATE_ACTION, props_me);
        proptypes.put(Type.DATA_VALUE, props_me);
        proptypes.put(Type.DESTROY_ACTION, props_me);
        proptypes.put(Type.GUARD, props_me);
        proptypes.put(Type.INSTANCE, props_me);
        proptypes.put(Type.INTERACTION, props_me);
        proptypes.put(Type.LINK, props_me);
        proptypes.put(Type.LINK_END, props_me);
        proptypes.put(Type.LINK_OBJECT, props_me);
        proptypes.put(Type.LOCAL_INVOCATION, props_me);
        proptypes.put(Type.MESSAGE_INSTANCE, props_me);
        proptypes.put(Type.OBJECT, props_me);
        proptypes.put(Type.OBJECT_FLOW_STATE, props_me);
        proptypes.put(Type.REQUEST, props_me);
        proptypes.put(Type.RETURN_ACTION, props_me);
        proptypes.put(Type.SEND_ACTION, props_me);
        proptypes.put(Type.SIGNAL_EVENT, props_me);
        proptypes.put(Type.SIMPLE_STATE, props_me);
        proptypes.put(Type.STATE, props_me);
        proptypes.put(Type.STATE_MACHINE, props_me);
        proptypes.put(Type.SUBMACHINE_STATE, props_me);
        proptypes.put(Type.TERMINATE_ACTION, props_me);
        proptypes.put(Type.TRANSITION, props_me);
        proptypes.put(Type.USE_CASE_INSTANCE, props_me);


        // From here, single types add one specific property to name and visibility, such as MODE
        // for CALL_ACTION or DURATION for TIME_EVENT.
        props_me = new Vector(3);
        props_me.addElement(Property.NAME);
        props_me.addElement(Property.ME_VISIBILITY);
        props_me.addElement(Property.MODE);

        proptypes.put(Type.CALL_ACTION, props_me);

        props_me = new Vector(3);
        props_me.addElement(Property.NAME);
        props_me.addElement(Property.ME_VISIBILITY);
        props_me.addElement(Property.CHANGE_EXPRESSION);

        proptypes.put(Type.CHANGE_EVENT, props_me);

        props_me = new Vector(3);
        props_me.addElement(Property.NAME);
        props_me.addElement(Property.ME_VISIBILITY);
        props_me.addElement(Property.CONSTRAINT_BODY);

        proptypes.put(Type.CONSTRAINT, props_me);

        props_me = new Vector(3);
        props_me.addElement(Property.NAME);
        props_me.addElement(Property.ME_VISIBILITY);
        props_me.addElement(Property.DISCRIMINATOR);

        proptypes.put(Type.GENERALIZATION, props_me);

        props_me = new Vector(3);
        props_me.addElement(Property.NAME);
        props_me.addElement(Property.ME_VISIBILITY);
        props_me.addElement(Property.IS_CONCURRENT);

        proptypes.put(Type.COMPOSITE_STATE, props_me);

        props_me = new Vector(3);
        props_me.addElement(Property.NAME);
        props_me.addElement(Property.ME_VISIBILITY);
        props_me.addElement(Property.DURATION);

        proptypes.put(Type.TIME_EVENT, props_me);

        props_me = new Vector(3);
        props_me.addElement(Property.NAME);
        props_me.addElement(Property.ME_VISIBILITY);
        props_me.addElement(Property.U_BODY);

        proptypes.put(Type.UNINTERPRETED_ACTION, props_me);

        // METHOD, OPERATION and RECEPTION share owner scope and IS_QUERY, then add METHOD_BODY,
        // specification and concurrency, or application, respectively.
        props_me = new Vector(5);
        props_me.addElement(Property.NAME);
        props_me.addElement(Property.ME_VISIBILITY);
        props_me.addElement(Property.OWNER_SCOPE);
        props_me.addElement(Property.IS_QUERY);
        props_me.addElement(Property.METHOD_BODY);

        proptypes.put(Type.METHOD, props_me);

        props_me = new Vector(7);
        props_me.addElement(Property.NAME);
        props_me.addElement(Property.ME_VISIBILITY);
        props_me.addElement(Property.OWNER_SCOPE);
        props_me.addElement(Property.IS_QUERY);
        props_me.addElement(Property.SPECIFICATION);
        props_me.addElement(Property.OP_IS_POLYMORPHIC);
        props_me.addElement(Property.CONCURRENCY);
        proptypes.put(Type.OPERATION,  props_me);

        props_me = new Vector(4);
        props_me.addElement(Property.NAME);
        props_me.addElement(Property.ME_VISIBILITY);
        props_me.addElement(Property.DEFAULT_VALUE);
        props_me.addElement(Property.PA_KIND);
        proptypes.put(Type.PARAMETER,  props_me);

        // PRESENTATION has no NAME; it holds only geometry and style.
        props_me = new Vector(2);
        props_me.addElement(Property.GEOMETRY);
        props_me.addElement(Property.STYLE);
        proptypes.put(Type.PRESENTATION,  props_me);

        props_me = new Vector(2);
        props_me.addElement(Property.NAME);
        props_me.addElement(Property.ME_VISIBILITY);
        props_me.addElement(Property.PS_KIND);
        proptypes.put(Type.PSEUDO_STATE,  props_me);

        props_me = new Vector(6);
        props_me.addElement(Property.NAME);
        props_me.addElement(Property.ME_VISIBILITY);
        props_me.addElement(Property.OWNER_SCOPE);
        props_me.addElement(Property.IS_QUERY);
        props_me.addElement(Property.RE_IS_POLYMORPHIC);
        props_me.addElement(Property.APPLICATION);

        proptypes.put(Type.RECEPTION,  props_me);

        props_me = new Vector(2);
        props_me.addElement(Property.TAG);
        props_me.addElement(Property.TG_VALUE);

        proptypes.put(Type.TAGGED_VALUE,  props_me);

        // ENUMERATION_LITERAL uses EL_NAME rather than NAME, and ELEMENT_REFERENCE uses
        // EL_VISIBILITY and ALIAS.
        props_me = new Vector(1);
        props_me.addElement(Property.EL_NAME);
        proptypes.put(Type.ENUMERATION_LITERAL,  props_me);

        props_me = new Vector(2);
        props_me.addElement(Property.EL_VISIBILITY);
        props_me.addElement(Property.ALIAS);
        proptypes.put(Type.ELEMENT_REFERENCE,  props_me);

        props_me = new Vector(3);
        props_me.addElement(Property.NAME);
        props_me.addElement(Property.ME_VISIBILITY);
        props_me.addElement(Property.DESCRIPTION);
        proptypes.put(Type.DEPENDENCY,  props_me);
        proptypes.put(Type.USAGE,  props_me);
        proptypes.put(Type.TRACE,  props_me);
        proptypes.put(Type.BINDING,  props_me);

        // REFINEMENT gets a separate Vector holding DESCRIPTION plus MAPPING, apart from the list
        // used by the other dependency kinds.
        props_me = new Vector(4); //dependency
        props_me.addElement(Property.NAME);
        props_me.addElement(Property.ME_VISIBILITY);
        props_me.addElement(Property.DESCRIPTION);
        props_me.addElement(Property.MAPPING);

        proptypes.put(Type.REFINEMENT,  props_me);

        props_me = new Vector(7);
        props_me.addElement(Property.NAME);
        props_me.addElement(Property.ME_VISIBILITY);
        props_me.addElement(Property.IS_ROOT);
        props_me.addElement(Property.IS_LEAF);
        props_me.addElement(Property.IS_ABSTRACT);
        props_me.addElement(Property.ICON);
        props_me.addElement(Property.BASE_CLASS);

        proptypes.put(Type.STEREOTYPE,  props_me);

        props_me = new Vector(6);
        props_me.addElement(Property.NAME);
        props_me.addElement(Property.ME_VISIBILITY);
        props_me.addElement(Property.IS_ROOT);
        props_me.addElement(Property.IS_LEAF);
        props_me.addElement(Property.IS_ABSTRACT);
        props_me.addElement(Property.IS_INSTANTIABLE);

        proptypes.put(Type.SUBSYSTEM,  props_me);

        props_me = new Vector(6);
        props_me.addElement(Property.NAME);
        props_me.addElement(Property.ME_VISIBILITY);
        props_me.addElement(Property.IS_ROOT);
        props_me.addElement(Property.IS_LEAF);
        props_me.addElement(Property.IS_ABSTRACT);
        props_me.addElement(Property.EXTENSION_POINT);

        proptypes.put(Type.USE_CASE,  props_me);

        // GEOMETRY, GRAPHIC_MARKER, MAPPING and ARGUMENT each hold a single body or value
        // property.
        props_me = new Vector(1);
        props_me.addElement(Property.GEOMETRY_BODY);
        proptypes.put(Type.GEOMETRY,  props_me);

        props_me = new Vector(1);
        props_me.addElement(Property.GRAPHIC_BODY);
        proptypes.put(Type.GRAPHIC_MARKER,  props_me);

        props_me = new Vector(1);
        props_me.addElement(Property.MAPPING_BODY);
        proptypes.put(Type.MAPPING,  props_me);

        props_me = new Vector(1);
        props_me.addElement(Property.AR_VALUE);
        proptypes.put(Type.ARGUMENT,  props_me);

        // The five expression types share LANGUAGE and EXPRESSION_BODY.
        props_me = new Vector(2);
        props_me.addElement(Property.LANGUAGE);
        props_me.addElement(Property.EXPRESSION_BODY);
        proptypes.put(Type.EXPRESSION,  props_me);
        proptypes.put(Type.PROCEDURE_EXPRESSION,  props_me);
        proptypes.put(Type.OBJECT_SET_EXPRESSION,  props_me);
        proptypes.put(Type.TIME_EXPRESSION,  props_me);
        proptypes.put(Type.BOOLEAN_EXPRESSION,  props_me);

        metamodel.setProperties(proptypes);

        return metamodel;
    }

	// This method creates the XMI metamodel itself.  It's basically a
	// contruction of a bunch of standard metamodel data structures.
	private Metamodel createXMI()
	{
		// Built like the UML metamodel but with fewer tables. No container-link table is set, and
		// the contained-link table maps each type straight to a Link instead of to a subtree keyed
		// by container.
		Metamodel xmi = new Metamodel("XMI", "1.0", "");

		Vector tyVec = new Vector(13);

		tyVec.addElement(Type.XMI);
		tyVec.addElement(Type.XMI_HEADER);
		tyVec.addElement(Type.XMI_DOCUMENTATION);
		tyVec.addElement(Type.XMI_MODEL);
		tyVec.addElement(Type.XMI_METAMODEL);
		tyVec.addElement(Type.XMI_METAMETAMODEL);
		tyVec.addElement(Type.XMI_CONTENT);
		tyVec.addElement(Type.XMI_EXTENSIONS);
		tyVec.addElement(Type.XMI_EXTENSION);
		tyVec.addElement(Type.XMI_DIFFERENCE);
		tyVec.addElement(Type.XMI_DELETE);
		tyVec.addElement(Type.XMI_ADD);
		tyVec.addElement(Type.XMI_REPLACE);
		tyVec.addElement(Type.EXTENSION);

		xmi.setTypes(tyVec);

		// All XMI parts are held through XMI_CONTENT except XMI_EXTENSION, which has its own link
		// of the same name.
		Hashtable cl = new Hashtable(14);

		cl.put(Type.XMI_HEADER,        Link.XMI_CONTENT);
		cl.put(Type.XMI_CONTENT,       Link.XMI_CONTENT);
		
		cl.put(Type.XMI_DIFFERENCE,    Link.XMI_CONTENT);
		cl.put(Type.XMI_EXTENSIONS,       Link.XMI_CONTENT);
		cl.put(Type.XMI_DOCUMENTATION, Link.XMI_CONTENT);
		cl.put(Type.XMI_MODEL,         Link.XMI_CONTENT);
		cl.put(Type.XMI_METAMODEL,     Link.XMI_CONTENT);
		cl.put(Type.XMI_METAMETAMODEL, Link.XMI_CONTENT);

		cl.put(Type.XMI_DELETE,        Link.XMI_CONTENT);
		cl.put(Type.XMI_ADD,           Link.XMI_CONTENT);
		cl.put(Type.XMI_REPLACE,       Link.XMI_CONTENT);

		cl.put(Type.XMI_EXTENSION,     Link.XMI_EXTENSION);

		cl.put(Type.EXTENSION, Link.XMI_CONTENT);

		xmi.setContainedLink(cl);

		// One Vector holding XMI_CONTENT, shared by the five types that can hold other XMI parts.
		Hashtable al = new Hashtable();
		Vector xmiCon = new Vector(1);
		xmiCon.addElement(Link.XMI_CONTENT);
		al.put(Type.XMI, xmiCon);
		al.put(Type.XMI_HEADER, xmiCon);
		al.put(Type.XMI_DIFFERENCE, xmiCon);
		al.put(Type.XMI_EXTENSIONS, xmiCon);
		al.put(Type.XMI_EXTENSION, xmiCon);
		xmi.setAllContainedLink(al);
		
		// HEADER, CONTENT, DIFFERENCE and EXTENSIONS sit directly inside the XMI root. The cs
		// Vector is shared by those keys.
		Hashtable c = new Hashtable();
		Vector cs = new Vector(1);
		cs.addElement(Type.XMI);
		c.put(Type.XMI_HEADER,        cs);
		c.put(Type.XMI_CONTENT,       cs);
		c.put(Type.XMI_DIFFERENCE,    cs);
		c.put(Type.XMI_EXTENSIONS,    cs);

		// Documentation and the three model descriptors may only sit inside XMI_HEADER.
		Vector ds = new Vector(1);
		ds.addElement(Type.XMI_HEADER);
		c.put(Type.XMI_DOCUMENTATION, ds);

		c.put(Type.XMI_MODEL,         ds);
		c.put(Type.XMI_METAMODEL,     ds);
		c.put(Type.XMI_METAMETAMODEL, ds);

		// XMI_DIFFERENCE is re-registered here, keeping XMI from its entry above
		Vector os = new Vector(1);
		os.addElement(Type.XMI_DIFFERENCE);
		// The clone keeps the added XMI_DIFFERENCE out of the cs Vector that XMI_HEADER,
		// XMI_CONTENT and XMI_EXTENSIONS still use. After the put, a difference may sit in XMI or
		// in another XMI_DIFFERENCE, so differences can nest.
		Vector dfs = (Vector) cs.clone();
		dfs.addElement(Type.XMI_DIFFERENCE);
		c.put(Type.XMI_DIFFERENCE, dfs);
		// ADD, REPLACE and DELETE may only sit inside an XMI_DIFFERENCE.
		c.put(Type.XMI_ADD,        os);
		c.put(Type.XMI_REPLACE,    os);
		c.put(Type.XMI_DELETE,     os);

		xmi.setContainerTypes(c);
		
		// XMI root properties carry version, timestamp and verified flag; documentation carries
		// owner, contact, descriptions, exporter details and notice.
		Hashtable pr = new Hashtable();

		Vector x = new Vector(3);
		x.addElement(Property.XMI_VERSION);
		x.addElement(Property.XMI_TIMESTAMP);
		x.addElement(Property.XMI_VERIFIED);
		pr.put(Type.XMI, x);

		x = new Vector(8);
		x.addElement(Property.XMI_OWNER);
		x.addElement(Property.XMI_CONTACT);
		x.addElement(Property.XMI_LONG_DESCRIPTION);
		x.addElement(Property.XMI_SHORT_DESCRIPTION);
		x.addElement(Property.XMI_EXPORTER);
		x.addElement(Property.XMI_EXPORTER_VERSION);
		x.addElement(Property.XMI_EXPORTER_ID);
		x.addElement(Property.XMI_NOTICE);
		pr.put(Type.XMI_DOCUMENTATION, x);

		x = new Vector(2);
		x.addElement(Property.XMI_NAME);
		x.addElement(Property.XMI_VERSION);
		pr.put(Type.XMI_MODEL, x);
		pr.put(Type.XMI_METAMODEL, x);
		pr.put(Type.XMI_METAMETAMODEL, x);

		x = new Vector(2);
		x.addElement(Property.XMI_EXTENDER);
		x.addElement(Property.XMI_EXTENDER_ID);
		pr.put(Type.XMI_EXTENSION, x);

		// ADD and REPLACE share a single position property; XMI_DELETE gets no property entry.
		Vector pos = new Vector(1);
		pos.addElement(Property.XMI_POSITION);
		pr.put(Type.XMI_ADD, pos);
		pr.put(Type.XMI_REPLACE, pos);

		// EXTENSION carries its name, type, delete flag and raw data, and is the only XMI type
		// given a link, EXTENSION_REFERENCE.
		Vector data = new Vector(4);
		data.addElement(Property.EXTENSION_NAME);
		data.addElement(Property.EXTENSION_TYPE);
		data.addElement(Property.EXTENSION_DELETE);
		data.addElement(Property.EXTENSION_DATA);
		pr.put(Type.EXTENSION, data);

		xmi.setProperties(pr);

		Hashtable lk = new Hashtable();

		Vector et = new Vector(1);
		et.addElement(Link.EXTENSION_REFERENCE);
		lk.put(Type.EXTENSION, et);
		
		xmi.setLinks(lk);

		return xmi;
	}
			

	/**
	* For most object types, this method returns a vector of the
	* links which can contain that object, with XMI_EXTENSION
	* appended.  Note that links of that vector may be either
	* multi- or single- valued.  For types not found in any
	* metamodel, the result will be null; EXTENSION and
	* XMI_EXTENSION return v(XMI_CONTENT) as a vector.
	*
	* @param	type		the contained type of interest
	* @return	Vector		the link or links which may contain
	*				every object of the given type
	*/
	public Vector getAllContainedLink(Type type)
	{
		// EXTENSION and XMI_EXTENSION are answered before any metamodel is asked, with a new
		// one-element Vector on each call, so a caller may change the result freely.
		if ((type == Type.EXTENSION) || (type == Type.XMI_EXTENSION)) {
			Vector ret = new Vector(1);
			ret.addElement(Link.XMI_CONTENT);
			return ret;
		}

		Enumeration e = metamodels.elements();
		while (e.hasMoreElements()) {
			Metamodel mm = (Metamodel) e.nextElement();
			// The first metamodel that contains the type ends the search, even if its own answer
			// is null.
			if (mm.containsType(type)) {
				Vector ret = mm.getAllContainedLink(type);
				// A null from the metamodel becomes an empty list, so a known type always gets at
				// least XMI_EXTENSION back. The clone keeps the append off the metamodel's Vector.
				// If the metamodel returns the PACKAGE list from createUML, the result is
				// OWNED_ELEMENT, TAGGED_VALUE and XMI_EXTENSION.
				if (ret == null)
					ret = new Vector(1);
				else
					ret = (Vector) ret.clone();
				// XMI_EXTENSION
				ret.addElement(Link.XMI_EXTENSION);
				return ret;
			}
		}
		// Reached only when no metamodel contains the type.
		return null;
	}

	/**
	* Returns the container links of the given type, as reported
	* by the first metamodel that contains the type.  For
	* EXTENSION, XMI_EXTENSION and unknown types the result
	* will be null.
	*
	* @param	type		the contained type of interest
	* @return	Vector		the container links of that type
	*/
	public Vector getAllContainerLinks(Type type)
	{
		// Unlike getAllContainedLink, the two extension types get null here rather than a list.
		if ((type == Type.EXTENSION) || (type == Type.XMI_EXTENSION))
			return null;

		Enumeration e = metamodels.elements();
		while (e.hasMoreElements()) {
			Metamodel mm = (Metamodel) e.nextElement();
			if (mm.containsType(type)) {
				// Returned as the metamodel gives it: no copy is made and no XMI_EXTENSION is
				// added, unlike getAllContainedLink and getLinks.
				return mm.getAllContainerLinks(type);
			}
		}
		return null;
	}

	/**
	* The stored metamodels link together a "parent" object and
	* a "child" object.  The link between the parent and specified
	* child is passed back by this method.
	*
	* @param type	the type of the child object
	* @param container	the type of the parent object
	* @return Link		the link that denotes the connection
	*/

	public Link getContainedLink(Type type, Type container)
	{

		// For these types the container is not consulted at all.
		if (type == Type.EXTENSION)
			return Link.XMI_CONTENT;
		if (type == Type.XMI_EXTENSION)
			return Link.XMI_EXTENSION;

		// For other types, the first metamodel that contains the child type decides, and the
		// container is passed through to it. A metamodel that knows the type but has no entry for
		// the pair still ends the search, because its answer is returned at once, even when that
		// answer is null.
		Enumeration e;
		e = metamodels.elements();
		Link ret = null;
		while (e.hasMoreElements()) {
			Metamodel mm = (Metamodel) e.nextElement();
			if (mm.containsType(type)) {
				ret = mm.getContainedLink(type,
						       container);
				return ret;
			}
		}

		// Null when neither metamodel contains the child type.
		return null;
	}

	/**
	* The stored metamodels link together a "parent" object and
	* a "child" object.  The container link between them, as
	* reported by the first metamodel that contains the given
	* type, is passed back by this method.
	*
	* @param type	the type looked up in the metamodels
	* @param container	the type of the other object
	* @return Link		the link that denotes the connection
	*/

	public Link getContainerLink(Type type, Type container)
	{
		// Unlike getContainedLink, there is no early answer for EXTENSION or XMI_EXTENSION; both
		// go through the loop, and createXMI gives the XMI metamodel no container-link table.
		Enumeration e;
		e = metamodels.elements();
		while (e.hasMoreElements()) {
			Metamodel mm = (Metamodel) e.nextElement();
			if (mm.containsType(type)) {
				return mm.getContainerLink(type,
						       container);
			}
		}

		return null;
	}

	/**
	* For object types, this will return a Vector
	* which consists of every type which could potentially
	* be that type's parent.
	*
	* @param	c	the type of the desired class
	* @return	Vector	a vector of the types of that
	*			class's possible parents
	*/
	public Vector getContainerTypes(Type c)
	{
		// The first metamodel containing the type answers, and its Vector is returned uncopied. If
		// the metamodel returns what createUML stored for ATTRIBUTE, the result lists eleven
		// classifier kinds plus BINDING and ASSOCIATION_END.
		Enumeration e;
		
		e = metamodels.elements();
		while (e.hasMoreElements()) {
			Metamodel mm = (Metamodel) e.nextElement();
			if (mm.containsType(c)) {
				return mm.getContainerTypes(c);
			}
		}

		return null;
	}
	
	/**
	* For object types, this will return a Vector
	* which consists of every link on that object, with
	* XMI_EXTENSION inserted first since every object has it.
	*
	* @param	type	the type of the desired class
	* @return	Vector	a vector of the type's links
	*/
	public Vector getLinks(Type type)
	{
		Enumeration e = metamodels.elements();
		while (e.hasMoreElements()) {
			Metamodel mm = (Metamodel) e.nextElement();
			if (mm.containsType(type)) {
				Vector ret = mm.getLinks(type);
				// A null link list becomes an empty Vector, so a known type still gets a
				// one-element result.
				if (ret == null) {
					ret = new Vector(1);
				}
				// The method always works on a copy, so inserting at index 0 never changes the
				// metamodel's Vector. The result is one longer than the stored list: if the
				// metamodel returns ELEMENT_REFERENCE's two links, the caller gets XMI_EXTENSION,
				// REFERENCED_ELEMENT and PACKAGE.
				ret = (Vector) ret.clone();
				// Inherited by everything.
				ret.insertElementAt(Link.XMI_EXTENSION, 0);
				return ret;
			}
		}

		return null;
	}
		


	/**
	* Gets the named metamodel.
	*
	* @param name	the name of the metamodel
	* @return Metamodel	the desired metamodel, or null if none
	*			have that name
	*/
	public Metamodel getMetamodel(String name)
	{
		// For a null name the loop would also end in null, since equals(null) is false; this guard
		// simply skips the loop.
		if (name == null) {
			return null;
		}

		Enumeration e = metamodels.elements();
		while (e.hasMoreElements()) {
			Metamodel mm = (Metamodel) e.nextElement();
			// Exact, case-sensitive match on the name each metamodel was created with, so "uml"
			// does not find the UML metamodel.
			if (mm.getName().equals(name)) {
				return mm;
			}
		}

		return null;
	}

	/**
	* The MMManager takes three string types;  return the
	* feature the string names (or a null, if the feature
	* doesn't exist).
	*
	* @param getFeature the feature to be returned (string)
	* @return the feature named, or null
	*/
	public Object getMMConstruct(String getFeature)
	{
		// Prefixed forms are tried first. For a name starting with the five characters "Type.",
		// substring(5) strips the prefix, so "Type.Class" looks up "Class" in typeStrings only,
		// and a miss returns null without trying other tables. "Type.all" is kept out of this
		// branch so it can reach the Type.ALL case at the end. A null argument throws
		// NullPointerException at startsWith.
		if (getFeature.startsWith("Type.") &&
		    (!getFeature.equals("Type.all")))
		{
			return typeStrings.get
				((getFeature.substring(5).intern()));
		} else if (getFeature.startsWith("Property.")) {
			// "Property." is nine characters long. There is no special case for "Property.all",
			// which is simply looked up as "all" in propStrings.
			return propStrings.get
				(getFeature.substring(9).intern());
		} else if (getFeature.startsWith("Link.") &&
			(!getFeature.equals("Link.all")))
		{
			// "Link." is five characters long. "Link.all" is kept out of this branch and handled
			// by the next one, which returns Link.ALL without a table lookup.
			return linkStrings.get
				(getFeature.substring(5).intern());
		} else if (getFeature.equals("Link.all")) {
			return Link.ALL;
		}

		// Names without a prefix are tried against types, then properties, then links, so a name
		// present in more than one table resolves to the type.
		Object res = typeStrings.get(getFeature.intern());

		if (res != null) return res;

		res = propStrings.get(getFeature.intern());
		if (res != null) return res;

		res = linkStrings.get(getFeature.intern());
		if (res != null) return res;

		// If neither of these matches, the only remaining
		// choice is all.
		if (getFeature.equals("all") || getFeature.equals("Type.all"))
			return Type.ALL;

		// Any other unmatched name yields null.
		return null;

	}

	/**
	* Returns the Vector of all of those metamodels loaded by
	* the metamodel manager.
	*
	* @return Vector			a vector of metamodels
	*/
	public Vector getMetamodels()
	{
		// Returns the manager's own Vector rather than a copy, so a caller that adds, removes or
		// reorders elements changes what every later lookup sees.
		return metamodels;
	}
	
	/**
	* For object types, this will return a Vector
	* which consists of every property of that class, as
	* reported by the first metamodel that contains the type.
	*
	* @param	type	the type of interest
	* @return	Vector	a vector of that object's properties
	*/
	public Vector getProperties(Type type)
	{
		// The first metamodel containing the type answers, and its property Vector is returned
		// uncopied; for a type known to no metamodel the result is null.
		Enumeration e = metamodels.elements();
		while (e.hasMoreElements()) {
			Metamodel mm = (Metamodel) e.nextElement();
			if (mm.containsType(type)) {
				return mm.getProperties(type);
			}
		}

		return null;
	}

	/**
	* Get the string abbreviation for a type
	*
	* @param	type the type
	* @return String the abbreviation
	*/
	public String getTypeAbbreviation(Type type)
	{
			// Listed types get a fixed three-letter code, found by identity comparison. Any other
			// type falls through to the first three characters of its toString(), so a type whose
			// toString() is "package" gives "pac". A toString() shorter than three characters
			// makes substring throw StringIndexOutOfBoundsException, and a null type throws
			// NullPointerException at that final call.
			if (type == Type.ACTION_SEQUENCE) return "asq";
			if (type == Type.ACTION_STATE) return "ast";
			if (type == Type.ACTIVITY_MODEL) return "avm";
			if (type == Type.ACTIVITY_STATE) return "avs";
			if (type == Type.ACTOR) return "acr";
			if (type == Type.ASSOCIATION) return "aso";
			if (type == Type.ASSOCIATION_CLASS) return "asc";
			if (type == Type.ASSOCIATION_END) return "ase";
			if (type == Type.ASSOCIATION_END_ROLE) return "aer";
			if (type == Type.ASSOCIATION_ROLE) return "asr";
			if (type == Type.ATTRIBUTE_LINK) return "atl";
			if (type == Type.CALL_EVENT) return "cae";
			if (type == Type.CLASSIFIER_IN_STATE) return "cis";
			if (type == Type.CLASSIFIER_ROLE) return "csr";
			if (type == Type.COMPONENT) return "cmp";
			if (type == Type.COMPOSITE_STATE) return "cps";
			if (type == Type.DATA_VALUE) return "dtv";
			if (type == Type.ENUMERATION_LITERAL) return "enl";
			if (type == Type.INTERFACE) return "inf";
			if (type == Type.LINK_END) return "lke";
			if (type == Type.LINK_OBJECT) return "lko";
			if (type == Type.MESSAGE_INSTANCE) return "msi";
			if (type == Type.OBJECT_FLOW_STATE) return "ofs";
			if (type == Type.OBJECT_SET_EXPRESSION) return "ose";
			if (type == Type.PARTITION) return "prt";
			if (type == Type.SIGNAL_EVENT) return "sge";
			if (type == Type.STATE_MACHINE) return "stm";
			if (type == Type.SUBSYSTEM) return "ssy";
			if (type == Type.TIME_EXPRESSION) return "tmx";
			if (type == Type.TRANSITION) return "trn";
			if (type == Type.USE_CASE_INSTANCE) return "uci";

			// Default
			return (type.toString().substring(0,3));
	}

	/**
	* Places all property, type and link strings in their
	* appropriate hashtables.
	*/
	private void initializeStrings()
	// Special-case strings (XMI special strings, extension names)
	// are added after the metamodel loop.
	{
		// Metamodels are visited in list order, UML then XMI. Hashtable.put replaces an existing
		// key, so where both metamodels register the same name, the table keeps the constant put
		// by XMI.
		Enumeration e = metamodels.elements();
		while (e.hasMoreElements()) {
			Metamodel mm;
			mm = (Metamodel) e.nextElement();

			// For each type:
			Enumeration pe = mm.getAllTypes();
			while (pe.hasMoreElements()) {
				Type c = (Type) pe.nextElement();
				// Each type is stored under two keys, its short toString() form and getFullName();
				// both point at the same constant.
				typeStrings.put(c.toString(), c);
				typeStrings.put(c.getFullName(), c);
				// UML types are also registered under their
				// name with a capitalized initial letter.
				if (mm.getName().equals("UML")) {
					// Example: a UML type whose toString() is "class" is also stored under
					// "Class", which is how getMMConstruct accepts either spelling. The check
					// keeps a type named "all" from gaining a capitalised key.
					if (!c.toString().equals("all")) {
						String s;
						s = c.toString().substring(0,1);
						s = s.toUpperCase()+
							c.toString().substring(1);
						typeStrings.put(s.intern(), c);
					}
				}
				// Properties come from the per-type lists set through setProperties. A property
				// shared by many types is put again under the same keys each time, which only
				// stores the same object again.
				Vector v = mm.getProperties(c);
				if (v != null) {
					Enumeration fe = v.elements();
					while (fe.hasMoreElements()) {
						Property p;
						p = (Property) fe.nextElement();
						propStrings.put(p.toString(), p);
						propStrings.put(p.getFullName(), p);
						// A property whose isClass() is true yields a Link through getLink(), and
						// that link is registered too, so getMMConstruct can find it even if no
						// type's link list names it.
						if (p.isClass()) {
						   Link l = p.getLink();
						   linkStrings.put(l.toString(), l);
						   linkStrings.put(l.getFullName(), l);
						}
					}
				}
				// Then every link in the type's own link list is stored under both its short and
				// its full name.
				v = mm.getLinks(c);
				if (v != null) {
					Enumeration le = v.elements();
					while (le.hasMoreElements()) {
						Link l;
						l = (Link) le.nextElement();
						linkStrings.put(l.toString(), l);
						linkStrings.put(l.getFullName(), l);
					}
				}
			}
		}

		// Constructs that are not part of any loaded metamodel
		// but must still be available by name.
		typeStrings.put("com.ibm.xmi.Data".intern(), Type.EXTENSION);

		// These puts follow the loop, so they override any key of the same name that the
		// metamodels registered. Just above, a fixed class-name string is mapped to EXTENSION;
		// EXT_SET, EXT_TV and the inheritance and subclass helper types are in neither metamodel's
		// type list and are registered here by full name or toString().
		typeStrings.put(Type.EXT_SET.getFullName(), Type.EXT_SET);
		typeStrings.put(Type.EXT_TV.getFullName(), Type.EXT_TV);
		typeStrings.put(Type.INHERITED_ATTRIBUTES.toString(), Type.INHERITED_ATTRIBUTES);
		typeStrings.put(Type.INHERITED_OPERATIONS.toString(), Type.INHERITED_OPERATIONS);
		typeStrings.put(Type.SUBCLASSES.toString(), Type.SUBCLASSES);
		typeStrings.put(Type.SUPERCLASSES.toString(), Type.SUPERCLASSES);

		// The loop reads only per-type property and link lists, and as built in this class neither
		// XMI_CONTENT nor XMI_EXTENSION appears in those lists, so both are registered by hand
		// under both names. CONTAINER is registered under its toString() form only.
		linkStrings.put(Link.XMI_CONTENT.toString(), Link.XMI_CONTENT);
		linkStrings.put(Link.XMI_CONTENT.getFullName(), Link.XMI_CONTENT);
		linkStrings.put(Link.XMI_EXTENSION.toString(), Link.XMI_EXTENSION);
		linkStrings.put(Link.XMI_EXTENSION.getFullName(), Link.XMI_EXTENSION);
		linkStrings.put(Link.CONTAINER.toString(), Link.CONTAINER);
	}



	/**
	* Returns the single instance of the metamodel manager,
	* creating it on first use.
	*
	* @return MetamodelManager	the extant metamodel manager
	*/
	public static MetamodelManager instance()
	{
		// The first call builds both metamodels and fills all three name tables, which is the
		// whole setup cost of the class; every later call returns the stored manager.
		if (instance == null) {
			instance = new MetamodelManager();
		}
		return instance;
	}

}
