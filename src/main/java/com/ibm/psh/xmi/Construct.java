package com.ibm.psh.xmi;

import java.util.Enumeration;
import java.util.Vector;

/*
 * This class implements a construct. A construct knows its own internal 
 * representation and type. A construct also provides methods for creating
 * itself, deleting itself, and returning its containees.
 */

class Construct {

    private static final String copyright =
        "Licensed Materials-Property of Northwind Systems\n" +
        "(C) Copyright Northwind Systems 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Northwind Systems.";

/**
 * The Construct class is a base class for all of the metamodel constructs.
 * Derived constructs specialize this class.
 *
 */
    public Construct() {}

/**
 * Add a construct to a containing construct.
 * This variant adds a construct using the containment role to resolve the type
 * of link between the constructs, but provides no control over other attributes
 * of the link.
 *
 * @param  outId  The outId of the containing construct.
 * @param  type   The type of the construct being added.
 * @param  name   The name of the construct being added.
 * @param  containerLink Add the container role in addition to the containment role.
 * @return        The Id of the newly added construct.
 * @exception UMLException If the construct cannot be added.
 */
    public Id add(Id outId, Type type, String name, boolean containerLink) throws UMLException {

    Construct constructEmployed = null;         // Construct employed delegate.
    Id        constructAdded    = null;         // Construct just added.
    Link      anchorToAdded     = null;         // Anchor from outId to addId.
    Link      addedToAnchor     = null;         // Added to outId anchor.

/*
 *  Get the construct to be added and create its Id.
 */
    constructEmployed = Construct.factory(type);
    // factory() returns null for any Type it has no delegate for. That is reported here as an
    // internal error and is not treated as a bad argument.
    if (constructEmployed == null) {
        if (UML.instance().getLog())
            System.out.println ("Internal error: can't make type " + type);
        throw new InternalErrorException();
    }

    // The new Id is created before containment is checked, so a NoContainLinkException below is
    // thrown after the Id already exists.
    constructAdded = new Id(constructEmployed);
    
/*
 *  We need to add the newly created Id to a container. If the containing
 *  construct is a session then we don't need to bind any links. 
 */
    if (outId == Relationships.instance().getSessionId()) {
        // A session container takes the Id directly. No metamodel links are looked up or recorded,
        // and containerLink has no effect.
        Session.instance().add(constructAdded);
    }
    else {
    
/*
 *  Check to see if there is a link defined from the containing construct to
 *  the constructAdded in the metamodel. If there is not a defined link then we
 *  are out of here.
 */
        MetamodelManager metamodelManager = MetamodelManager.instance();
        // This is the type of the container (outId), not of the construct being added.
        Type             containerType    = outId.getConstruct().getType();
        // A null link means the metamodel defines no containment from the container's type to this
        // type. No relationship has been recorded at that point.
        anchorToAdded = metamodelManager.getContainedLink(type, containerType);
        if (anchorToAdded == null) {
            throw new NoContainLinkException(outId);
        }
        // Any UMLException from the lookup or from recording the links is logged (when logging is
        // on) and rethrown as InternalErrorException.
        try {
/*
 *  Now get the Link from the added construct to the anchor (there may or may
 *  not be such a link). If there is not a link we still continue so we can 
 *  add the added Id to the containing construct.
 */
            addedToAnchor = metamodelManager.getContainerLink(type, 
                containerType);
            Relationships.instance().add(outId, anchorToAdded, constructAdded);
            // The back link is recorded only when the metamodel defines one and the caller passes
            // containerLink as true.
            if (addedToAnchor != null && containerLink)
                Relationships.instance().add(constructAdded, addedToAnchor,
                    outId);
        }
        catch (UMLException exc) {
            if (UML.instance().getLog())
                System.out.println ("Internal error: containment and container" +
                    " roles are messed up.");
            throw new InternalErrorException();
        }  
    }
      
/*
 *  Now attach a name to the construct that was just added. 
 */
    if (name != null && type == Type.EXTENSION) {
    	Properties.instance().setProperty(constructAdded, Property.EXTENSION_NAME, name);
    }
    else if (name != null && type == Type.ENUMERATION_LITERAL) {
	   	Properties.instance().setProperty(constructAdded, Property.EL_NAME, name);
    }
    else if (name != null) {
        Properties.instance().setProperty(constructAdded, Property.NAME, name);
    }

    return constructAdded;
    }
/**
 * Given an Id it looks for its Extension Objects with the metaProperty
 * set to delete. It will add all Extension Objects marked for deletion to the deletedIds Vector.
 *
 * @param  id The Id being deleted.
 * @param  deletedIds The Vector of deleted Id's
 */

private void addExtensionObjects(Id id, Vector deletedIds) {
	Vector extObjs = null;
	String stPropVal = null;
	
	// A failed lookup is swallowed and treated the same as having no extension objects.
	try{
		extObjs = Relationships.instance().get(id, Link.IXT_DATA, false);
	}
    catch(UMLException ue){};
	
    if (extObjs == null) return;
		
	Enumeration e = extObjs.elements();
	while (e.hasMoreElements()) {
		Id anId = (Id)e.nextElement();
		stPropVal = Properties.instance().getProperty(anId, Property.EXTENSION_DELETE);
		// Only the exact, case-sensitive string "true" marks an extension for deletion. A missing
		// property or any other value leaves it alone.
		if (stPropVal != null && stPropVal.equals("true")) {
			deletedIds.addElement(anId);
		}
	}
}

  
/**
 * Access the enumerated type assigned to a construct.
 *
 * @return        The Type of this construct.
 */
    public Type getType() {
        // The base delegate has no type. Each delegate shown here overrides this method to return
        // its own Type constant.
        return null; 
        }


/**
 * Returns the specified direct containees of a construct.
 * This method does not provide a way to find containees of constructs which
 * "appear" to contain another construct through some other link, but it does find
 * containees of a construct by recursing through the model heirachy of containees.
 * @param  inId        The Id to have its containees returned.
 * @param  typePassed  The Type of containees to be returned.
 * @param  recurse     Whether to apply recursively to return ALL the containees
 * @return        A Vector of the contained Ids, or null if there are none.
 * @exception UMLException If the construct does not exist.
 */
    public Vector getType(Id inId, Type typePassed, boolean recurse) throws UMLException {
    
        Vector retVec  = null;
        Enumeration en = null;
        Vector linkVector = null;
        Vector  retpropVec = null;
        
        // Candidate links come from the metamodel, keyed by the container's type, and each link is
        // then queried on this Id.
        Type inType = inId.getConstruct().getType();
        MetamodelManager mm = MetamodelManager.instance();
        linkVector = mm.getAllContainedLink(inType);
        // A null link list is treated as empty, which leaves retVec null.
        if (linkVector == null) linkVector = new Vector();
        en = linkVector.elements();
        while(en.hasMoreElements()) {
            Link addLink = (Link) en.nextElement();
            Vector resVec = Relationships.instance().get(inId, addLink);
            if (resVec != null) {
                Enumeration resEn = resVec.elements();
                while (resEn.hasMoreElements()) {
                        // retVec is created only when something is found, so a construct with no
                        // containees yields null rather than an empty Vector.
                        if (retVec == null) retVec = new Vector();
                        retVec.addElement(resEn.nextElement());   
                }
            }
        }
        
        // oldRetvec holds every live direct containee of any type. Recursion walks all of them, so
        // typePassed is applied at each level rather than used to prune the walk.
        Vector oldRetvec = removeDeleted(retVec);
        // filter() returns null only for null input. Whenever oldRetvec is non-null, retpropVec is
        // a Vector (possibly empty), so the addElement calls below have a target.
        retpropVec = filter(oldRetvec, typePassed);
        
        /*	Recurse into every live containee, whatever its type, and append
         	its matching containees to the result.
        */
        if( (oldRetvec != null) && (recurse) ) {
               	Enumeration anen = oldRetvec.elements();
		      	while (anen.hasMoreElements()) {
                   Id tempId = (Id) anen.nextElement ();
                   Vector tempVec;
                   //This causes Collection Ids to be loaded.
                   if (!tempId.isLoaded()) {
                   		// The containee must be loaded before getConstruct() can give the delegate
                   		// used for the recursive call.
                   		UML.instance().demandLoad(tempId);
                   }
                   tempVec = tempId.getConstruct().getType(tempId, typePassed, recurse);
                   if (tempVec != null) {
                   		Enumeration tempen = tempVec.elements();
                   		while (tempen.hasMoreElements()) {
							retpropVec.addElement(tempen.nextElement());
                   		}
                   	}
             	}
        }
         
        // A pass through removeDeleted again makes an empty result come back as null. For example,
        // if nothing matches typePassed, the empty Vector from filter() becomes null.
        return removeDeleted(retpropVec);
    }

/**
 * Returns a vector that has matching types, regardless of dereference.
 */
    protected Vector filter(Vector invec, Type typePassed) {
    	// Null input gives null, but non-null input always gives a Vector, even an empty one.
    	// removeDeleted() behaves differently and returns null for empty.
    	if(invec == null) return null;

    	Vector retVec = new Vector();
    	Enumeration en = invec.elements();
    	while(en.hasMoreElements()) {
    		Id objId = (Id) en.nextElement();
    		// Type.ALL matches every Id. Any other type must match by reference.
    		if(!((typePassed == Type.ALL) ||
             (typePassed == objId.getConstruct().getType())) )
             	continue;
       		retVec.addElement(objId);
    	}
    	return retVec;
    }


/**
 * Filter construct ids based on a criteria list.
 *
 * Returns those constructs that match the criteria list. Else
 * null is return to indicate that no values were found that match 
 * the specified criteria. 
 *
 * @param  ids        An Vector[Id] of construct ids to be filtered.
 * @param  criteria   A Vector[Property|Link|String|Id] expression.
 * @return            A Vector of the matching Ids, or null if none match.
 */
    public Vector filterCriteria(Vector ids, Vector criteria) {

    Vector filteredIds = null;
    Vector linkCriteria = new Vector();
    Vector propCriteria = new Vector();
    Vector propSetCriteria = new Vector();

/*
 *  Take the filter criteria and allocate the links to the RelationShips class
 *  and the property name/value to the properties class.
 */
    for (int i = 0; i < criteria.size(); ++i) {
        if (criteria.elementAt(i) instanceof com.ibm.psh.xmi.Property) {
            propCriteria.addElement(criteria.elementAt(i));
            propCriteria.addElement(criteria.elementAt(++i));
        }
        else if (criteria.elementAt(i) instanceof com.ibm.psh.xmi.Link) {
            linkCriteria.addElement(criteria.elementAt(i));
            linkCriteria.addElement(criteria.elementAt(++i));
        }
        else {
            propSetCriteria.addElement(criteria.elementAt(i));
            propSetCriteria.addElement(criteria.elementAt(++i));
            propSetCriteria.addElement(criteria.elementAt(++i));
        }
    }
    // The filters run as a chain: links, then property values, then property sets. Each filter
    // works on the result of the one before.
    filteredIds = Relationships.instance().filterLinks (ids, linkCriteria);
    filteredIds = Properties.instance().filterProperties (filteredIds, 
                                                          propCriteria);
    filteredIds = Properties.instance().filterSets (filteredIds, 
                                                          propSetCriteria);
    
/*
 *  Now check the filtered ids and if zero length set to null to indicate
 *  that nothing matched.
 */
    if (filteredIds != null) {
        // An empty result is reported as null, matching the documented "no match" contract.
        if (filteredIds.size() == 0) {
            filteredIds = null;
        }
    }
    
    return filteredIds;
    }


  
/**
 * Check that a criteria list is well formed: each Property is followed by a
 * String, each Link by an Id, and anything else is a triple of Strings.
 *
 * @param  criteria   The criteria list to check.
 * @return            True if the criteria list is well formed.
 */
    public boolean checkCriteria(Vector criteria) {

    boolean valid = true;

    // An empty criteria list is valid.
    for (int i = 0; i < criteria.size() && valid; ++i) {
        if (criteria.elementAt(i) instanceof com.ibm.psh.xmi.Property) {
            // A Property in the last position has no value after it.
            if (i + 1 == criteria.size()) {
                valid = false;
                break;
            }
            if (!(criteria.elementAt(i+1) instanceof String)) {
                valid = false;
                break;
            }
            // Skipping the value here, together with the loop's ++i, advances past the 2-element
            // group.
            ++i;
        }
        else if (criteria.elementAt(i) instanceof com.ibm.psh.xmi.Link) {
            if (i + 1 == criteria.size()) {
                valid = false;
                break;
            }
            if (!(criteria.elementAt(i+1) instanceof Id)) {
                valid = false;
                break;
            }
            ++i;
        }
        else {
            // Anything that is neither a Property nor a Link must itself be a String, as the first
            // of three.
            if (!(criteria.elementAt(i) instanceof String)) {
                valid = false;
                break;
            }
            // A triple needs two more elements. i + 2 >= size means there are fewer than that.
            if (i + 2 >= criteria.size()) {
                valid = false;
                break;
            }
            if (!(criteria.elementAt(i+1) instanceof String)) {
                valid = false;
                break;
            }
            if (!(criteria.elementAt(i+2) instanceof String)) {
                valid = false;
                break;
            }
            // Skipping two here, together with the loop's ++i, advances past the 3-element group.
            i += 2;
        }
    }
    return valid;
    }


  
/**
 * Delete a construct and its containees.
 *
 * @param  constId The id of the construct being deleted.
 * @return A vector of Ids deleted
   * @exception UMLException If the Ids can't be deleted.
 */
    public Vector delete (Id constId) throws UMLException {

    Vector deletedIds = null;            // What's being deleted.
    Vector deletedLinks = null;          // What links are deleted
    
/*
 *  Get a Vector[Id] of what is being deleted.
 */
    deletedIds = getDeletedIds(constId);
    // getDeletedIds returns null for an unloaded Id or one with no containees. An empty Vector
    // lets constId still be inserted and deleted.
    if (deletedIds == null) {
        deletedIds = new Vector();
    }

/*
 *  Check to see if it has an Extension construct that has the
 *  metaProperty 'delete' set to true. If an extension with the metaProperty
 *  'delete' == true then the extension needs to be deleted in turn.
 */
    addExtensionObjects(constId, deletedIds);
   
/*
 *  Finally add the original Id to the vector of deleted Ids and then
 *  do the real delete. We enumerate the vector and delete each and everything
 *  in it.
 */
    deletedIds.insertElementAt(constId, 0);
    Enumeration deletedEnum = deletedIds.elements();

/*
 *  While we are at it we'll build up a Vector[Id] of orphaned constructs. 
 */
    Vector orphanedIds = new Vector();
    while (deletedEnum.hasMoreElements()) {
        Id thisDeleted = (Id) deletedEnum.nextElement();
        Session.instance().remove(thisDeleted);
        // The elements returned here are used below as Ids linked to the deleted construct. They
        // become candidates for cascading deletion.
        deletedLinks = Relationships.instance().remove(thisDeleted);
        if (deletedLinks != null) {
        	for (int i=0;i<deletedLinks.size();i++) {
				orphanedIds.addElement(deletedLinks.elementAt(i));
        	}
        }
        Id.remove(thisDeleted);
        Properties.instance().remove(thisDeleted);
        // The deleted flag makes the isDeleted() check below and removeDeleted() skip this Id from
        // now on.
        thisDeleted.setDeleted(true);
    }
/*
 *  Now check to see if any of the linked constructs are still alive. If
 *  so then delete them recursively and add what they deleted to the
 *  deleted list. Note that Link deletions are not reported in the List of
 *  Ids deleted and orphaned.
 */
    for (int i = 0; i < orphanedIds.size(); ++i) {
            Id orphanedId = (Id) orphanedIds.elementAt(i);
            if (orphanedId.isDeleted()) continue;
            Vector orphansOrphaned = delete(orphanedId);
            if (orphansOrphaned != null) {
                
                for (int j = 0; j < orphansOrphaned.size(); ++j) {
                    // contains() keeps Ids reported by the recursive calls from being listed
                    // twice.
                    if (!deletedIds.contains(orphansOrphaned.elementAt(j))) {
                        deletedIds.addElement(orphansOrphaned.elementAt(j)); 
                    }
                }
            }
    	}
    
    return deletedIds;
    }


// Private methods:

/**
 * Return the ids of all of the constructs deleted by a delete operation.
 * The results are built recursively using a depth-first search. 
 *
 * @param  constId  An Id of a construct.
 * @return          A Vector of Ids
 * @exception UMLException If the construct doesn't exist.
 */
    private Vector getDeletedIds (Id constId) throws UMLException {
     Vector constElems    = null;         // Element of a particular kind.

    // An unloaded Id contributes nothing, and its subtree is not walked.
    if (!constId.isLoaded())
        return null;

/*
 *  Get all of the constructs associated with this construct.
 */
    constElems = constId.getConstruct().getType(constId,Type.ALL, false);
    
/*
 *  Iterate the vector of elements and collect the rest of the tree
 *  recursively, skipping nodes that are not loaded.
 */
    Vector retVec = new Vector();
    if (constElems != null) {
        // Descendants are held in retVec and appended only after the loop. Appending inside the
        // loop would make it walk them again, because size() is re-read on every pass. The result
        // lists direct containees first, then deeper ones.
        for (int i = 0; i < constElems.size(); ++i) {
            Id thisId = (Id) constElems.elementAt(i);
            // Unloaded containees stay in the result, but their own containees are not collected.
            if (thisId.isLoaded()) {
                Vector theseDeletedCons = thisId.getConstruct().getDeletedIds(thisId);
                if (theseDeletedCons != null) {
                    for (int j = 0; j < theseDeletedCons.size(); ++j) {
                        retVec.addElement(theseDeletedCons.elementAt(j));
                    }
                }
            }
        }
        for (int i = 0; i < retVec.size(); ++i) {
            constElems.addElement(retVec.elementAt(i));
        }
        return constElems;
    }
    // This is null when the construct has no live containees.
    return constElems;
    }
  
/**
 * Get the construct java object associated with a Type.
 * This function return the factory supplied instance of this construct
 * based on its enumerated type.
 * @param type The Type of the Construct.
 * @return An instance of the delegate Construct, or null for an unknown type.
 */  
   
    public static final Construct factory (Type type) {

    // Each branch returns the shared delegate for that type, not a new object, so every Id of a
    // type holds the same delegate. Types are compared by reference. An unmatched type returns
    // null, which add() turns into InternalErrorException.
    if (type == Type.MODEL) return Model.instance();
    else if (type == Type.PACKAGE) return Package.instance();
    else if (type == Type.CLASS) return Class.instance();
    else if (type == Type.ASSOCIATION) return Association.instance();
    else if (type == Type.ASSOCIATION_END) return AssociationEnd.instance();
    else if (type == Type.ASSOCIATION_END_ROLE)
                    return AssociationEndRole.instance();
    else if (type == Type.ASSOCIATION_ROLE)
                    return AssociationRole.instance();
    else if (type == Type.ASSOCIATION_CLASS)
                    return AssociationClass.instance();
    else if (type == Type.ATTRIBUTE) return Attribute.instance();
    else if (type == Type.CLASSIFIER_ROLE)
                    return ClassifierRole.instance();
    else if (type == Type.COLLABORATION) return Collaboration.instance();
    else if (type == Type.CONSTRAINT) return Constraint.instance();
    else if (type == Type.DATA_TYPE) return DataType.instance();
    else if (type == Type.GENERALIZATION) return Generalization.instance();
    else if (type == Type.GEOMETRY) return Geometry.instance();
    else if (type == Type.GRAPHIC_MARKER) return GraphicMarker.instance();
    else if (type == Type.INTERACTION) return Interaction.instance();
    else if (type == Type.MAPPING) return Mapping.instance();
    else if (type == Type.MESSAGE) return Message.instance();
    else if (type == Type.METHOD) return Method.instance();
    else if (type == Type.OPERATION) return Operation.instance();
    else if (type == Type.PARAMETER) return Parameter.instance();
    else if (type == Type.EXTENSION) return Extension.instance();
    else if (type == Type.TAGGED_VALUE) return TaggedValue.instance();
    else if (type == Type.INTERFACE) return Interface.instance();
    else if (type == Type.COMMENT) return Comment.instance();
    else if (type == Type.COMPONENT) return Component.instance();
    else if (type == Type.NODE) return Node.instance();
    else if (type == Type.PRESENTATION) return Presentation.instance();
    else if (type == Type.VIEW_ELEMENT) return ViewElement.instance();
    else if (type == Type.STEREOTYPE) return Stereotype.instance();
    else if (type == Type.PRIMITIVE) return Primitive.instance();
    else if (type == Type.ENUMERATION) return UMLEnumeration.instance();
    else if (type == Type.ENUMERATION_LITERAL) return EnumerationLiteral.instance();
    else if (type == Type.STRUCTURE) return Structure.instance();
    else if (type == Type.EXPRESSION) return Expression.instance();
    else if (type == Type.PROCEDURE_EXPRESSION) return ProcedureExpression.instance();
    else if (type == Type.TIME_EXPRESSION) return TimeExpression.instance();
    else if (type == Type.OBJECT_SET_EXPRESSION) return ObjectSetExpression.instance();
    else if (type == Type.BOOLEAN_EXPRESSION) return BooleanExpression.instance();
    else if (type == Type.DEPENDENCY) return Dependency.instance();
    else if (type == Type.REFINEMENT) return Refinement.instance();
    else if (type == Type.USAGE) return Usage.instance();
    else if (type == Type.TRACE) return Trace.instance();
    else if (type == Type.BINDING) return Binding.instance();
    else if (type == Type.SIGNAL) return Signal.instance();
    else if (type == Type.REQUEST) return Request.instance();
    else if (type == Type.RECEPTION) return Reception.instance();
    else if (type == Type.EXCEPTION) return UMLMMException.instance();
    else if (type == Type.ARGUMENT) return Argument.instance();
    else if (type == Type.ACTION) return Action.instance();
    else if (type == Type.ACTION_SEQUENCE) return ActionSequence.instance();
    else if (type == Type.CREATE_ACTION) return CreateAction.instance();
    else if (type == Type.CALL_ACTION) return CallAction.instance();
    else if (type == Type.LOCAL_INVOCATION) return LocalInvocation.instance(); 
    else if (type == Type.RETURN_ACTION) return ReturnAction.instance(); 
    else if (type == Type.SEND_ACTION) return SendAction.instance(); 
    else if (type == Type.TERMINATE_ACTION) return TerminateAction.instance();
    else if (type == Type.DESTROY_ACTION) return DestroyAction.instance(); 
    else if (type == Type.UNINTERPRETED_ACTION) return UninterpretedAction.instance(); 
    else if (type == Type.LINK) return UMLLink.instance();
    else if (type == Type.LINK_END) return LinkEnd.instance(); 
    else if (type == Type.INSTANCE) return Instance.instance(); 
    else if (type == Type.ATTRIBUTE_LINK) return AttributeLink.instance(); 
    else if (type == Type.OBJECT) return UMLObject.instance(); 
    else if (type == Type.DATA_VALUE) return DataValue.instance(); 
    else if (type == Type.LINK_OBJECT) return LinkObject.instance();
    else if (type == Type.MESSAGE_INSTANCE) return MessageInstance.instance();
    else if (type == Type.ACTOR) return Actor.instance();
    else if (type == Type.USE_CASE) return UseCase.instance();
    else if (type == Type.USE_CASE_INSTANCE) return UseCaseInstance.instance();
    else if (type == Type.STATE_MACHINE) return StateMachine.instance();
    else if (type == Type.GUARD) return Guard.instance();
    else if (type == Type.TRANSITION) return Transition.instance();
    else if (type == Type.STATE) return State.instance();
    else if (type == Type.PSEUDO_STATE) return PseudoState.instance();
    else if (type == Type.COMPOSITE_STATE) return CompositeState.instance();
    else if (type == Type.SIMPLE_STATE) return SimpleState.instance();
    else if (type == Type.SUBMACHINE_STATE) return SubmachineState.instance();
    else if (type == Type.SIGNAL_EVENT) return SignalEvent.instance();
    else if (type == Type.CALL_EVENT) return CallEvent.instance();
    else if (type == Type.TIME_EVENT) return TimeEvent.instance();
    else if (type == Type.CHANGE_EVENT) return ChangeEvent.instance();
    else if (type == Type.ACTIVITY_MODEL) return ActivityModel.instance();
    else if (type == Type.PARTITION) return Partition.instance();
    else if (type == Type.ACTIVITY_STATE) return ActivityState.instance();
    else if (type == Type.ACTION_STATE) return ActionState.instance();
    else if (type == Type.OBJECT_FLOW_STATE) return ObjectFlowState.instance();
    else if (type == Type.CLASSIFIER_IN_STATE) return ClassifierInState.instance();
    else if (type == Type.ELEMENT_REFERENCE) return ElementReference.instance();
    else if (type == Type.SUBSYSTEM) return Subsystem.instance();
    else if (type == Type.XMI_EXTENSION) return XMIExtension.instance();
    else if (type == Type.XMI) return XMI.instance();
    else if (type == Type.XMI_HEADER) return XMIHeader.instance();
    else if (type == Type.XMI_DOCUMENTATION) return XMIDocumentation.instance();
    else if (type == Type.XMI_MODEL) return XMIModel.instance();
    else if (type == Type.XMI_METAMODEL) return XMIMetamodel.instance();
    else if (type == Type.XMI_METAMETAMODEL) return XMIMetametamodel.instance();
    else if (type == Type.XMI_CONTENT) return XMIContent.instance();
    else if (type == Type.XMI_EXTENSIONS) return XMIExtensions.instance();
    else if (type == Type.XMI_DIFFERENCE) return XMIDifference.instance();
    else if (type == Type.XMI_DELETE) return XMIDelete.instance();
    else if (type == Type.XMI_ADD) return XMIAdd.instance();
    else if (type == Type.XMI_REPLACE) return XMIReplace.instance();
        else return null;
        }

/**
 * Return a copy of the vector without the deleted Ids.
 *
 * @param  invec  A Vector of Ids.
 * @return        The live Ids, or null if there are none.
 */
    protected Vector removeDeleted(Vector invec) {
    	// Null input gives null.
    	if(invec == null) return null;

    	Vector retVec = new Vector();
    	Enumeration en = invec.elements();
    	while(en.hasMoreElements()) {
    		Id objId = (Id) en.nextElement();
    		if (!objId.isDeleted())
       			retVec.addElement(objId);
    	}
    	// An empty result collapses to null, so callers test for null rather than for size 0.
    	if (retVec.size() == 0) return null;
    	return retVec;
    }
    }
