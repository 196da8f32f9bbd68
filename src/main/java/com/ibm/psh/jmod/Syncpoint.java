package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

/**
 *	Class Syncpoint. Represents a start or end of an intra-Scenario Event.
 * 
 */
class Syncpoint extends Base {

	// Copyright notice
	private static final String copyright = "Licensed Materials-Property of Acme Ltd.\n" +              "(C) Copyright Acme Ltd. 1999-All Rights Reserved.\n" +
										   "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
										   "restricted by GSA ADP Schedule Contract with Acme Ltd.";
											
	// scenObj - ScenarioObject for which this Syncpoint models an Event
	private ScenarioObject scenObj;
   
	// inEvent - ScenarioEvent entering this Syncpoint
	private  ScenarioEvent inEvent;
        
	// fromSync - Syncpoint from which the input Event of this Syncpoint comes
	private  Syncpoint fromSync;

	// addActions - whether or not to add code to output Events when this
	// Syncpoint is created
	private boolean addActions = true;

    /**
     * Constructor.
     * @param par parent Construct of this Construct
     * @param name type name of this Construct
     */
    public Syncpoint( Base par, String name ) {
    	
        // par must be a Scenario or the cast throws; the value passed is the Scenario's Syncpoint
        // count plus one, e.g. 4 when three exist.
        super( par, name, "sync", (((Scenario)par).getSyncpointCount() + 1) );
    }

	/**
	 * Model changes made by this Syncpoint, kept as Strings. makeSetCommand moves them into the
	 * command data and clears the list. set clears it before SCENARIO_OBJ and EVENT.
	 */
	private Vector modChanges = new Vector();

	/**
	 * Add the arcs and actions for state synchronization, when an input Event to
	 * this Syncpoint is created, in the processes containing ScenarioObject and 
	 * fromSyncpoint.
	 *
	 * @param scenObjEvent Event representing the input to this Syncpoint
	 * @param fromSync Syncpoint from which an input Event enters this Syncpoint
	 * @param modChanges Vector to which model changes are returned
	 */
	public void addActionsToModel( Event scenObjEvent, Syncpoint fromSync, 
								   Vector modChanges ) { 
												 
		Scenario scen = (Scenario)this.getParent();
		// Arc on scenObjEvent that will carry a send() Action for each output Event; if none is
		// found, one is added and recorded.
		Arc arc = getOrAddArc( scenObjEvent, modChanges );
	
		// in the process containing the ScenarioObject which has an output Event 
		// connected to this Syncpoint, add to the Arc from scenObjEvent a 
		// send() Action for each output Event which is not from fromSync

		Vector scenEvents = new Vector();
		// Output Events are the ScenarioEvents under this Syncpoint other than its input Event.
		getConstructs( Type.SCENARIO_EVENT, scenEvents );
		scenEvents.removeElement( inEvent );
		Enumeration scenEvents_enum = scenEvents.elements();
		while ( scenEvents_enum.hasMoreElements() ) {

			// get ScenarioEvent and target of ScenarioEvent (which must be a
			// Syncpoint) and the Event which the output Event models
			ScenarioEvent se = (ScenarioEvent)scenEvents_enum.nextElement();
			// Every ScenarioEvent target is cast to Syncpoint, so any other target type throws
			// ClassCastException.
			Syncpoint target = (Syncpoint)se.getTarget();
			Base outputEvent = se.getEvent();

			// get name of the Event
			String eventName = "";
			// With no Event, eventName stays empty and no Action is added, because the check below
			// also needs outputEvent.
			if ( outputEvent != null ) {
				String name = outputEvent.getProperty( Property.NAME );
				eventName = name + "()";
			}

			// get name of target Object
			if ( ( target != null )  && ( outputEvent != null ) ) {
				String pathName = target.getObject().getPathName();
				// Keeps the path from the first slash on, slash included: "p/a/b" becomes "/a/b".
				// A path without a slash is used whole.
				int firstSlash = pathName.indexOf( "/" );
				if ( firstSlash != -1 )
					pathName = pathName.substring( firstSlash );

				// add Action to the Arc from inEvent
				addActionToArc( pathName, eventName, arc, modChanges );
			}
		} 

		// in the process containing the input Event of fromSync (if any), add 
		// to the Arc from the Event modeling that input a send() Action to 
		// send the current input Event 
		if ( ( fromSync != null ) && ( fromSync.getInputEvent() != null ) ) {
			// Arc on the Event that models fromSync's own input, in the process that sends to this
			// Syncpoint.
			Arc arc2 = getOrAddArc( fromSync.getInputEvent().getEvent(), modChanges ); 
			if ( arc2 != null ) {
				// An Event named go gives the Action name go().
				String scenObjEventName = scenObjEvent.getProperty( Property.NAME );
				scenObjEventName += "()";
				String pathName = scenObj.getObject().getPathName();
				int firstSlash = pathName.indexOf( "/" );
				if ( firstSlash != -1 )
					pathName = pathName.substring( firstSlash );
				addActionToArc( pathName, scenObjEventName, arc2, modChanges );
			}
		}
	}	

	/**
	 * Update the Code property of an Arc so that send("<target>.<eventName>");
	 * is an Action. The change is recorded in this Syncpoint's model changes.
	 *
	 * @param target target Object or Interface of the Action
	 * @param eventName name of the Event in the Action
	 * @param arc Arc to which the Action is added
	 * @param modChanges not used
	 */
	public void addActionToArc( String target, String eventName, Arc arc, 
								Vector modChanges ) {

		// build new Action and get current Arc Code
		String newAction = "send(\"" + target + "." + eventName + "\");\n";
		// A null Code is treated as empty.
		String codeVal = arc.getProperty( Property.CODE );
		if ( codeVal == null )
			codeVal = "";
		// The Code before the change is kept so that undo can restore it.
		String origVal = new String( codeVal );

		// remove spaces from code so that spacing differences
		// will not matter for determining whether the Action is already present
		// in the Arc Code 
		String noSpaceCodeVal = "";
		// Only space characters are dropped; tabs and newlines stay. The search below drops the
		// trailing semicolon and newline from newAction. E.g. target "/a" and eventName "go()"
		// give newAction send("/a.go()");\n, and the text searched for is send("/a.go()").
		for ( int i = 0; i < codeVal.length(); i++ ) {
			if ( codeVal.charAt( i ) != ' ' )
				noSpaceCodeVal += codeVal.charAt( i );
		}
		 
		// if newAction is present in Arc's Code, do not add the Action
		if ( noSpaceCodeVal.indexOf( newAction.substring( 0, newAction.length() - 2 ) )
			== -1 ) {
 
			// either add Action to Code, or set Code to Action if the Code was
			// empty 
 			String newCodeVal;
			// For an empty Code both branches produce newAction alone, so the result is the same
			// whichever branch runs.
			if ( codeVal == "" )
				newCodeVal = newAction;		
			else  
				newCodeVal = codeVal + newAction;

			// set the Code
			arc.setProperty( Property.CODE, newCodeVal );
			// Recorded as a triple: Arc path, APICode, original Code. The modChanges parameter is
			// not written.
			this.modChanges.addElement( arc.getPathName() );
			this.modChanges.addElement( "APICode" );
			this.modChanges.addElement( origVal );
		}
	}

	/**
	 * Add a model change to modChanges. Used by ScenarioEvent to add model 
	 * changes so that undos work correctly. 
	 */
        void addToModChanges( String data ) {
	
		// A null change is ignored.
		if ( data != null )
			modChanges.addElement( data );
	} 

	/**
	 * Check whether a Property may be set by file load or paste.
	 * SCENARIO_OBJ, FROM_SYNCPOINT, EVENT and ARC_SET are accepted here.
	 * @param prop Property to be set
	 * @return Parm[] null if OK, ErrorParm if property cannot be set
	 */
	protected Parm[] checkProperty( Property prop ) {

		// These four Properties are accepted here whatever the superclass would say; their values
		// are checked in checkValue.
		if ( ( prop == Property.SCENARIO_OBJ ) ||
			 ( prop == Property.FROM_SYNCPOINT ) ||
			 ( prop == Property.EVENT ) ||
			 ( prop == Property.ARC_SET ) ) {

			return null;
		}
		else
			return super.checkProperty( prop );	
	}

	/**
	 * Return Parm[] if a Syncpoint cannot be created with the arguments passed
	 * to its constructor, or null oherwise.
	 * @param setArgs Vector of setArgs - first element is 
	 *		  Property.FROM_SYNCPOINT, second element is the name
	 *		  of the from Syncpoint, third element is Property.EVENT,
	 *		  fourth element is the name of the input Event 
	 * @return Parm[] null if checkSet passes, ErrorParm[] if 
	 *		   is set fails
	 */
	public Parm[] checkSet( Vector setArgs ) {

		String inSyncpointName;
		String inEventValue;
		Parm parms[];

		// return if setArgs has the wrong number of elements
		if ( setArgs.size() != 4 )
			return super.checkSet( setArgs );

		// use the default check unless FROM_SYNCPOINT and EVENT are set
		if ( ( setArgs.elementAt( 0 ) != Property.FROM_SYNCPOINT ) ||
			 ( setArgs.elementAt( 2 ) != Property.EVENT ) )
			return super.checkSet( setArgs );

		// readable variables for what should be the setArg values
		inSyncpointName = (String)setArgs.elementAt( 1 );
		// Only the exact order FROM_SYNCPOINT, name, EVENT, name gets these checks. Other shapes
		// go to the superclass.
		inEventValue = (String)setArgs.elementAt( 3 );

		// verify that FROM_SYNCPOINT is the name of a Syncpoint
		Base base = Names.getNames().getBase( inSyncpointName );
 		if ( base == null ) {
			ErrorParm error = new ErrorParm( "APIInputEvent", inSyncpointName, 
											 Error.BAD_PART_NAME );
			parms = new Parm[1];
			parms[ 0 ] = error;
			return parms;
		}
		else if ( base.getType() != Type.SYNCPOINT ) {
			ErrorParm error = new ErrorParm( "APIInputEvent", inSyncpointName, 
											 Error.BAD_PART_TYPE );
			parms = new Parm[1];
			parms[ 0 ] = error;
			return parms;
		}
		
		// error if this Syncpoint already has an input Event
		if ( inEvent != null ) {
 			ErrorParm error = new ErrorParm( "APIInputEvent", "", Error.ERROR );

			parms = new Parm[1];
			parms[0] = error;
			return parms;
		}
		// error if there is no from Syncpoint and the Scenario already
		// has an input Event
		else if ( ( base == null ) &&
				  ( ( (Scenario)getParent() ).hasInEvent() ) ) {

 			ErrorParm error = new ErrorParm( "APIInputEvent", "", Error.ERROR );
			parms = new Parm[ 1 ];
			parms[ 0 ] = error;
			return parms;
		}
		// verify that from FROM_SYNCPOINT is not a Syncpoint connected to
		// this Syncpoint
		if ( base != null ) {
			// A from Syncpoint that can already be reached from this one would close a loop
			// through the ScenarioEvents.
			Vector syncpoints = new Vector();
			getConnectedSyncpoints( syncpoints );
			if ( syncpoints.contains( base ) == true ) {
				ErrorParm error = new ErrorParm( "", "", Error.INFINITE_LOOP );
				parms = new Parm[ 1 ];
				parms[ 0 ] = error;
				return parms;
			}
		}

		// verify that the name of the new Event is a valid name
		parms = Names.validateBasicName( inEventValue );
		// validateBasicName returns null for a valid name. Otherwise the first error's data is set
		// to APIInputEvent.
		if ( parms != null ) {
			parms[ 0 ].setData( "APIInputEvent" );
			return parms;	
		}
		// check whether inEventValue is the name of a non-Event, in error if
		// it is
		Base eventBase = null;
		// A name not found in the modeled Object passes. Only an existing part of that name that
		// is not an Event is rejected.
		if ( scenObj.getObject() != null )
			eventBase = scenObj.getObject().getBaseWithName( inEventValue );
		if ( ( eventBase != null ) && ( eventBase.getType() != Type.EVENT ) ) {
			ErrorParm error = new ErrorParm( inEventValue, inEventValue, Error.BAD_PART_TYPE );

			parms = new Parm[1];
			parms[0] = error;
			return parms;
		}
		return null;
	}

	/**
	 * Check whether a Property can be set in a Syncpoint to a value. Values of
	 * SCENARIO_OBJ, FROM_SYNCPOINT, EVENT and ARC_SET are checked here.
	 * @param prop Property to check for setting
	 * @param value value to which prop is being set
	 * @return Parm Array - an ErrorParm indicating prop cannot be set, or 
	 *		   null if prop can be set
	 */
	protected Parm[] checkValue( Property prop, String value ) {

		// check value of SCENARIO_OBJ
		if ( prop == Property.SCENARIO_OBJ ) {

			// verify that value names a ScenarioObject in this Syncpoint's parent
			Base base = Names.getNames().getBase( value );
			// The ScenarioObject must exist, be a ScenarioObject, and belong to the same Scenario
			// as this Syncpoint.
			if ( base == null )
				return ErrorParm.makeParmArray( value, Error.BAD_PART_NAME );
			else if ( base.getType() != Type.SCENARIO_OBJECT )
				return ErrorParm.makeParmArray( value, Error.BAD_PART_TYPE );
			else if ( base.getParent() != getParent() )
				return ErrorParm.makeParmArray( value, Error.SCOPE_ERROR );
			else
				return null;
		
		}
		// check value of FROM_SYNCPOINT
		else if ( prop == Property.FROM_SYNCPOINT ) {
		
			// verify that value names a Syncpoint
			Base base = Names.getNames().getBase( value );
			if ( base == null )
				return ErrorParm.makeParmArray( "APIInputEvent", value, 
										  Error.BAD_PART_NAME );
			else if ( base.getType() != Type.SYNCPOINT )
				return ErrorParm.makeParmArray( "APIInputEvent", value, 
										  Error.BAD_PART_TYPE );
			else
				return null;
		}	
		// check value of EVENT
		else if ( prop == Property.EVENT ) {
			
			// if there is already an inEvent, this Syncpoint already has an
			// Event assigned to it - return error
			if ( this.inEvent != null ) {
				// A Syncpoint may have only one input Event.
				String data = "APIInputEvent";
				return ErrorParm.makeParmArray( data, "", Error.ERROR );
			}
			// if trying to make a Syncpoint with no fromSync, and getting
			// an Event from outside the Scenario, an error if there is
			// already a Syncpoint with an input from outside the scenario
			else if ( ( fromSync == null ) && 
					  ( ( (Scenario)getParent() ).hasInEvent() ) ) {
				String data = "APIInputEvent";
				return ErrorParm.makeParmArray( data, "", Error.ERROR );
			}
			// verify that fromSync is not a Syncpoint connected to this Syncpoint
			if ( fromSync != null ) {
				// A fromSync that can already be reached from this Syncpoint would close a loop.
				Vector syncpoints = new Vector();
				getConnectedSyncpoints( syncpoints );
				if ( syncpoints.contains( fromSync ) == true )
					return ErrorParm.makeParmArray( "", Error.INFINITE_LOOP );
			}
			// verify that value is a valid name for an Event
			Names names = Names.getNames();
			Parm[] parms = names.validateBasicName( value );
			if ( parms != null ) {
				parms[ 0 ].setData( "APIInputEvent" );
				return parms;
			}
			// return error if value names something in the modeled Object
			// that is not an Event 
			Base base = null;
			if ( scenObj.getObject() != null )
				base = scenObj.getObject().getBaseWithName( value );
			if ( ( base != null ) && ( base.getType() != Type.EVENT ) ) {
				return ErrorParm.makeParmArray( value, Error.BAD_PART_TYPE );
			}
			else
				return null;
		}
		// if ArcOp is set, check that value is either "true" or "false"
		else if ( prop == Property.ARC_SET ) {
			// Only the exact lower-case strings true and false are accepted here. Anything else is
			// left to the superclass.
			if ( ( value.equals( "true" ) ) || ( value.equals( "false" ) ) )
				return null;
			else
				return super.checkValue(prop, value);
		}
		else
			return super.checkValue(prop, value);
	}

	/**
	 * Make this Syncpoint a copy of origObj, attached to the ScenarioObject
	 * of the same name in this Syncpoint's Scenario.
	 *
	 * @param origObj - Syncpoint to be copied
	 * @param targetParent - passed on to the superclass copy
	 */
	public void copy( Base origObj, Base targetParent ) {
		// origObj must be a Syncpoint. The copy attaches to the ScenarioObject with the same NAME
		// in this Syncpoint's own Scenario, which must exist, or getPathName throws.
		Syncpoint orig = (Syncpoint)origObj;
		
		String scenObjectName = orig.getScenarioObject().getProperty( Property.NAME );
		Scenario scen = (Scenario)this.getParent();
		Base scenObj = (Base)scen.getScenarioObject( scenObjectName );
		// SCENARIO_OBJ is set first because createInputEvent reads scenObj.
		this.set( Property.SCENARIO_OBJ, scenObj.getPathName() );
		
		if ( orig.getInputEvent() != null ) {
			if ( orig.getFromSyncpoint() != null ) {
				String fromSyncName = orig.getFromSyncpoint().getProperty( Property.NAME );
				// fromSync is looked up by name in this Scenario, so the copy links to the
				// matching Syncpoint here, not to the original's.
				this.fromSync = scen.getSyncpoint( fromSyncName );
			}
			String eventName = orig.getInputEvent().getEvent().getProperty( Property.NAME );
			Vector changes = new Vector();
			// With false, no Actions are added to other processes while copying. The changes
			// Vector is not used afterwards.
			createInputEvent( this.fromSync, eventName, false, changes );
		}
	
		// call parent class copy to copy properties
		super.copy( origObj, targetParent );
	}

	/**
	 * Create an input Event to this Syncpoint with name eventName, and (optionally)
	 * output Events and Actions.
	 * @param fromSync Syncpoint from which an Event enters this Syncpoint (null if
	 *		  making this Syncpoint the entrance for ScenarioObject)
	 * @param eventName name for the new input Event
	 * @param doActions true if Events/Actions should be added to Arcs in other process's
	 *		  Arcs, false if not 
	 * @param modChanges Vector to which model changes are added
	 */
	public void createInputEvent( Syncpoint fromSync, 
						  		  String eventName,
						  		  boolean doActions,
						  		  Vector modChanges ) {

		// create an Event for the Scenario which models the ScenarioObject at
		// the new Event
		Object scenObjProcess = scenObj.getObject();
		Scenario scen = (Scenario)this.getParent();
		// The Event is fetched or added on the modeled Object. Any changes from adding it are
		// appended to modChanges as Parms.
		Event scenObjEvent = scen.getOrAddEvent( scenObjProcess, eventName, modChanges );

		 	
		// Only the data of the first change is copied into this Syncpoint's own list.
		if ( modChanges.size() > 0 )
			this.modChanges.addElement( ( (Parm)modChanges.firstElement() ).getData() );

		// with no fromSync, the new Event becomes the Scenario's input Event
		// and this Syncpoint is moved first
		if ( fromSync == null ) {
			// With no fromSync, this Event becomes the Scenario's input from outside, and this
			// Syncpoint is moved to the front of the list.
			scen.setInEvent( scenObjEvent );		
			scen.moveSyncpointFirst( this );
		}
	
		// create ScenarioEvent from fromSync to this Syncpoint, and set this
		// Syncpoint's input Event to that ScenarioEvent
		int scenEventCount = scen.getScenarioEventCount();
		scen.setScenarioEventCount( scenEventCount + 1 );
		// With fromSync null, the new ScenarioEvent has no source Syncpoint.
		inEvent = new ScenarioEvent( scen, fromSync, this, scenObjEvent );
	
		// add ScenarioEvent to modChanges
		this.modChanges.addElement( inEvent.getPathName() );

		// call addActionsToModel which adds Events/Actions to other processes
		// to model this Syncpoint
		if ( doActions == true )
			addActionsToModel( scenObjEvent, fromSync, modChanges );

		// sync draw orders for processes on view, in case output Events
		// to this Syncpoint went from a process on the view to a process
		// off the view
		scen.syncDrawOrder();

		// notify Symbol that input Event has been added
      	if ( scen.getInternalAddSupport() != null ) {  
        	
			// Listeners are notified only if the Scenario has add support.
			Id inEventId = Ids.getIds().getId( inEvent );
			scen.getInternalAddSupport().fireAddChange( inEventId );
		}
	}		

	/** 
	 * Delete this Syncpoint and the Syncpoints before it which will have
	 * no output Events. Everything is deleted by notifying Notifiable's
	 * of the deletion of this Syncpoint. 
	 * @return Parm[] tuples identifying the deleted pathNames and Ids
	 */
	public Parm[] delete() {

		// collect the DelParms of this Syncpoint and
		// call delete( DelParms ) to delete the Syncpoint
		Vector parts =  new Vector( 5 );
		// This Syncpoint is marked deleted and removed from the Scenario's list before the earlier
		// Syncpoints are collected.
		delete( parts );
		 
		// to delete the Syncpoints before, get all the Syncpoints before
		// them which have only one output (this output) and call delete
		// on each of them
		Vector syncpointsToDelete = new Vector();
		Scenario scen = (Scenario)getParent();
		scen.syncpointsToDelete( syncpointsToDelete );
	
		// add deleted Syncpoints to output
		Enumeration e = syncpointsToDelete.elements();
		while ( e.hasMoreElements() ) {
			Base base = (Base)e.nextElement();
			// A Syncpoint already marked deleted returns at once, so one that is listed twice is
			// deleted only once.
			base.delete( parts );
		}
		
		// copy elements of parts into Parm vector and return that
		Parm[] list = new Parm[ parts.size() ];
		e = parts.elements();
		int i = 0;
		// Every element of parts must be a DelParm, or the cast throws.
		while ( e.hasMoreElements() )
			list[ i++ ] = (DelParm)e.nextElement();
		return list;
	}

	/**
	 * Delete this Syncpoint. It will be removed from the system,
	 * via notifying Notifiables.
	 * @param parts DelParms to which the tuples of the deleted children plus
	 *		  this and there children are added
	 */
	public void delete( Vector parts ) {

		// return if this Syncpoint has already been deleted
		// (This function is called directly in two cases: when
		// calling Syncpoint.delete() on the Syncpoint to be deleted,
		// and then from that function to delete Syncpoints before that
		// will have no outputs when this Syncpoint is deleted)
		if ( deleted == true )
			return;
		else
			deleted = true;

		// delete children and this
        super.delete(parts);

		// remove this Syncpoint from the list of Syncpoints in it's parent
		Scenario scen = (Scenario)getParent();
		// This Syncpoint is taken out of the Scenario's list only after its children have been
		// deleted.
		scen.deleteFromSyncList( this );
	}

	/**
	 * Return the Arc from scenObjEvent to some Syncpoint(s).
	 * @param scenObjEvent Event from which the Arc to be returned starts
	 * @return Arc
	 */
	public Arc getArc( Event scenObjEvent ) {

		Vector arcs = new Vector();
		scenObjEvent.getConstructs( Type.ARC, arcs );
		Enumeration arcs_enum =  arcs.elements();
		while ( arcs_enum.hasMoreElements() ) {

			// return if the Arc's Condition is empty or true and Source and
			// Target are APINull
			Arc arc = (Arc)arcs_enum.nextElement();
			String condition = arc.getProperty( Property.CONDITION );
			String source = arc.getProperty( Property.SOURCE );
			String target = arc.getProperty( Property.TARGET );
			// Only an unconditional Arc, with Condition empty or true and Source and Target both
			// APINull, is reused. The first such Arc wins. All three properties must be non-null.
			if ( ( ( condition.equals( "" ) ) || ( condition.equals( "true" ) ) ) &&
			     ( ( source.equals( "APINull" )  ) && ( target.equals( "APINull" ) ) ) ) {
				return arc;
			}
		}
		// null when no Arc matches. getOrAddArc then adds one.
		return null;
	}

	/**
	 * Return the Vector of Syncpoints which can be reached from this Syncpoint,
	 * including this Syncpoint.
	 * @param res Vector in which Syncpoints in this connected graph are returned
	 */
	public void getConnectedSyncpoints( Vector res ) {
	
		// This Syncpoint is added before its targets are visited, so a Syncpoint already in res is
		// not visited again and cycles end.
		res.addElement( this );

		Vector scenEvents = new Vector(); 
		getConstructs( Type.SCENARIO_EVENT, scenEvents );
		if ( inEvent != null )
			scenEvents.removeElement( inEvent );
		Enumeration scenEvents_enum = scenEvents.elements();
		while ( scenEvents_enum.hasMoreElements() ) {
	
			// get Syncpoint at target of this ScenarioEvent
			Syncpoint output;
			ScenarioEvent se = (ScenarioEvent)scenEvents_enum.nextElement();
			output = (Syncpoint)se.getTarget();
	
			// if output has not been visited yet, visit it
			if ( res.contains( output ) == false ) { 
				// Depth-first recursion. Stack depth grows with the length of the chain of
				// Syncpoints.
				output.getConnectedSyncpoints( res );
			}
		}	 
	}

	/**
	 * Get the output Event Vector of this Symbol. Every output Event is always on 
	 * the view.
	 * @return Vector of output Events to be drawn. Null if there are no
	 *		   output Events. 
	 */
	public Vector getConstructs( Type type ) {
	
		// Only OUTPUT_EVENT is handled here: the ScenarioEvents other than the input, as Parms of
		// path and Id. If there are none, the result is null, not an empty Vector.
		if ( ( type == Type.OUTPUT_EVENT ) ) {
			
			Vector v = new Vector();
			getConstructs( Type.SCENARIO_EVENT, v );
			if ( inEvent != null )
				v.removeElement( inEvent );
			if ( v.size() == 0 )
				return null;
			Enumeration v_enum = v.elements();
			Vector parms = new Vector();
			while ( v_enum.hasMoreElements() ) {
				Base base = (Base)v_enum.nextElement();
				Id id = Ids.getIds().getId( base );
				parms.addElement( new Parm( base.getPathName(), id ) );
			}
			return parms;
		}
		else
			return super.getConstructs( type );
	}

	/**
	 * Get all the output Event pairs of this Symbol. Every output Event is
	 * always on the view, so an array of pathName/id's
	 * identifying those Events is returned.
	 * @param name APIOutputEvent or another construct name
	 * @return Parm[] array of output Events to be drawn. Null if there are no
	 *		   output Events for this Syncpoint. Parm.data is full path name of 
	 *		   output Event.
	 */
	public Parm[] getConstructs( String name ) {
	
		// Same as getConstructs(Type) for OUTPUT_EVENT, but returns an array. The result is null
		// when there are no output Events.
		if ( ( name.equals( "APIOutputEvent" ) ) ) {
			
			Vector v = new Vector();
			getConstructs( Type.SCENARIO_EVENT, v );
			if ( inEvent != null )
				v.removeElement( inEvent );
			if ( v.size() == 0 )
				return null;
			else {
				Parm parms[] = new Parm[ v.size() ];
				for ( int i = 0; i < v.size(); i++ ) {
					Base base = (Base)v.elementAt( i );
					Id id = Ids.getIds().getId( base );
					parms[i] = new Parm( base.getPathName(), id );
				}	
				return parms;
			}
		}
		else
			return super.getConstructs( name );
	}
	/**
	 * Get the input Event to this Syncpoint.
	 * @return ScenarioEvent to this Syncpoint
	 */
	public ScenarioEvent getInputEvent() {

		return inEvent;
	}

	/**
	 * Get the Syncpoint from which the input to this Syncpoint
	 * came.
	 * @return Syncpoint
	 */
	public Syncpoint getFromSyncpoint() {

		return fromSync;
	}

	/**
	 * Get the Object modeled by the ScenarioObject to which this Syncpoint is
	 * attached, or null if there is none.
	 */
	public Object getObject() {
		Object object;

		if ( scenObj != null )
			object = scenObj.getObject();
		else
			object = null;

		return object;
	}

	/**
	 * Get or add the Arc from scenObjEvent to some Syncpoint(s).
	 * @param scenObjEvent Event from which the Arc being gotten
	 *		  will emanate
	 * @param modChanges Vector to which model changes are returned
	 * @return Arc
	 */	
	public Arc getOrAddArc( Event scenObjEvent, Vector modChanges ) {
		
		Arc arc = getArc( scenObjEvent );
		if ( arc != null ) 
			return arc; 

		// add arc because one was not found
		Vector parms = scenObjEvent.addPart( "", Type.ARC );
		// The Parm goes to the caller's Vector, and its path goes to this Syncpoint's own list.
		modChanges.addElement( parms.firstElement() );

		this.modChanges.addElement( ( (Parm)parms.firstElement() ).getData() );

		Names names = Names.getNames();
		arc = (Arc)names.getBase( ( (Parm)parms.firstElement() ).getData() );
		return arc;

	}

	/**
	 * Get the value of a Syncpoint Property. 
	 * @param prop Property being gotten
	 * @return String value of prop 
	 */
	public String getProperty( Property prop ) {

		String val;
		
		// Missing values differ by Property: APINull for INPUT_EVENT, an empty string for
		// SCENARIO_OBJ and EVENT, null for FROM_SYNCPOINT.
		if ( prop == Property.INPUT_EVENT ) {

			if ( inEvent == null )
				val = "APINull";
			else 
				val = inEvent.getPathName();
		}
		else if ( prop == Property.SCENARIO_OBJ ) { 
			if ( scenObj == null )
				val = "";
			else
				val = scenObj.getPathName();
		}
		else if ( prop == Property.FROM_SYNCPOINT ) {
			if ( fromSync == null )
				val = null;
			else
				val = fromSync.getPathName();
		}
		else if ( prop == Property.EVENT ) {

			if ( inEvent == null )
				val = "";
			else if ( inEvent.getEvent() == null )
				val = "";
			else
				val = inEvent.getEvent().getPathName();
		}
		else
			val = super.getProperty( prop );
		return val;
	}

	/**
	 * Get Id of the Construct accessed by a Property.
	 * @param prop the Property for which a Construct Id is needed
	 * @return Id of Construct accessed by prop           
	 */
	public Id getPropertyId( Property prop ) {

		Id id;
		if ( prop == Property.INPUT_EVENT )
			id = Ids.getIds().getId( inEvent );
        else if ( prop == Property.SCENARIO_OBJ )
            id = Ids.getIds().getId( scenObj );
        else if ( ( prop == Property.EVENT ) && ( inEvent != null ) )
            id = Ids.getIds().getId( inEvent.getEvent() );
        else
			id = super.getPropertyId( prop );
		return id;
	}
	
	/**
	 * Get the ScenarioObject of this Syncpoint.
	 * @return scenObj ScenarioObject
	 */
	public ScenarioObject getScenarioObject() {

		return scenObj;
	}

	/**
	 * Get return my type (which is of course SYNCPOINT)
	 * @return type, the type of this Construct
	 */
	public Type getType() {
		return Type.SYNCPOINT;
	}
          
	/**
	 * Takes in the boolean having a value of true if the command that needs the return
	 * Command data is a simple add or a delete, and false otherwise.  Returns commandData
	 * of almost all things that needs to be added, while ignoring those which can be 
	 * taken from the set commands. The ones that can be taken from set commands include 
	 * the ScenarioObject member of the Syncpoint.
	 *
	 * @param forAdd Boolean that is set to true if the command type is one of Simple Add, and 
	 *	      Simple Delete.
	 * @return commandData for the things that we can't remove
	 */
	public CommandData makeDeleteCommData( boolean forAdd ) {

		CommandData comData = makeSimpleDeleteCommData( forAdd );
 
		// in the process which this Syncpoint's input Event came 
		// from, add to comData the source Syncpoint if that Syncpoint
		// has no input Event and its only output is to this Syncpoint,
		// with the restore flag set to false
		if ( inEvent != null ) {
			Syncpoint inSync = (Syncpoint)inEvent.getSource();
			if ( ( inSync != null ) && ( inSync.getInputEvent() == null ) ) {
				Vector inSyncEvents = new Vector();
				inSync.getConstructs( Type.SCENARIO_EVENT, inSyncEvents );
				// With no input Event, a single ScenarioEvent under inSync is its only output,
				// namely this Syncpoint's input. Deleting this Syncpoint therefore leaves inSync
				// with nothing.
				if ( inSyncEvents.size() == 1 ) {
					CommandData syncData = inSync.makeSimpleDeleteCommData( forAdd );
					// restore is false for every dependent added here.
					syncData.setRestore( false );
					comData.addToCommDataList( syncData );
				}
			}
			// add inEvent to commData (with restore set to false,
			// since the deletion of this Syncpoint will also delete
			// inEvent) 
			CommandData eventData = inEvent.makeSimpleDeleteCommData( forAdd );
			eventData.setRestore( false );			
			comData.addToCommDataList( eventData );
		}

		// get all output Events, add them all to commData (with the
		// restore flags set to false)
		Vector events = new Vector();
		getConstructs( Type.SCENARIO_EVENT, events );
		if ( inEvent != null )
			events.removeElement( inEvent );
		Enumeration events_enum = events.elements();
		while ( events_enum.hasMoreElements() ) {

			ScenarioEvent sevent = (ScenarioEvent)events_enum.nextElement();

			Syncpoint output = (Syncpoint)sevent.getTarget();
			if ( output != null ) { 

				// if output has no output, add it to comData, with
				// restore set to false
				Vector outputEvents = new Vector();
				output.getConstructs( Type.SCENARIO_EVENT, outputEvents );
				// An output Syncpoint whose only ScenarioEvent is its input is left with no
				// outputs, so it is included too.
				if ( output.getInputEvent() != null )
					outputEvents.removeElement( output.getInputEvent() );
				if ( outputEvents.size() == 0 ) {
					CommandData syncData = output.makeSimpleDeleteCommData( forAdd );
					syncData.setRestore( false );
					comData.addToCommDataList( syncData );
				}
			}

			// add ScenarioEvent to comData
			CommandData eventData = sevent.makeSimpleDeleteCommData( forAdd );
			eventData.setRestore( false );			
			comData.addToCommDataList( eventData );
		}
	
		return comData;
	}
        
	/**
	 * Add the model changes recorded by this Syncpoint to commData, clear
	 * them, and make the SetCommand in the superclass.
	 *
	 * @param property pathName passed to the superclass
	 * @param newProperty set arguments passed to the superclass
	 * @param value result Parms passed to the superclass
	 * @param commData - CommandData of the valid command that 
	 *		  was called for this object.
	 */
	public void makeSetCommand( String property, 
								Vector newProperty, 
								Parm[] value, 
								CommandData commData ) {

		// Each recorded change goes into exactly one command's data. The list is then cleared.
		// Every element must be a String.
		if ( modChanges.size() > 0 ) {
			Enumeration changes_enum = modChanges.elements();

			while ( changes_enum.hasMoreElements() ) {

				commData.addToData( (String)changes_enum.nextElement() );
			}
			modChanges.removeAllElements();
		}

		super.makeSetCommand( property, newProperty, value, commData );
	}

        /**
	 * Returns the Simple Delete commandData of the superclass, with the
	 * pathName of the ScenarioObject of this Syncpoint added.
	 *
	 * @param forAdd - boolean indicating whether the command was a Simple Add or Delete or not
	 * @return CommandData with the direct dependent information.
	 */
	public CommandData makeSimpleDeleteCommData( boolean forAdd ) {

		CommandData comData = super.makeSimpleDeleteCommData( forAdd );

		// scenObj must be set, or this throws.
		comData.addToData( scenObj.getPathName() );
	
		return comData;
	}
        
	/**
	 * Notify this Construct that a base it refers to is deleted.
	 * References to it are cleaned up.
	 *
	 * @param base - Base object that this Construct had a reference
	 *	      to which has been deleted.
	 */
	public void notify( Base base ) {

		super.notify( base );
                // When the input Event is deleted, fromSync is cleared as well, because it
                // describes where that input came from.
                if ( base == inEvent ) {
			inEvent = null;
			fromSync = null;
		}
	}

	/**
	 * Replace the name of an Event in an Arc Action.
	 * E.g. if target = baseName, oldName = add, and newName = plus,
	 * the Action send( baseName.add() ); is changed to send( baseName.plus() ) and
	 * send( baseName.addtwo() ) is unchanged. Only the first matching Action is
	 * changed.
	 * @param arc Arc with the Action to be replaced
	 * @param target text locating the Action
	 * @param oldName text to be replaced
	 * @param newName text to replace oldName
	 */
	public void replaceAction( Arc arc, String target, String oldName, String newName ) {

		// get the Arc Code
		String arcCode = arc.getProperty( Property.CODE );
		if ( arcCode == null )
			arcCode = "";

		// look for and replace oldName
		int indx = arcCode.indexOf( target );
		boolean didReplace = false;
		while ( indx != -1 ) {

			// get parens of the Action containing oldName
			int firstParen = arcCode.indexOf( "(", indx );

			// The name is the text between the paren and the nearer of the last space or period
			// before it. E.g. in send("/a.add()"); with target "/a", the period before add( gives
			// add.
			int firstSpace = arcCode.lastIndexOf( " ", firstParen - 1 );
			int firstPeriod = arcCode.lastIndexOf( ".", firstParen - 1 );
			int firstLimiter;

			if ( firstSpace > firstPeriod )
				firstLimiter = firstSpace;
			else
				firstLimiter = firstPeriod;
		
			String oldName2 = arcCode.substring( firstLimiter + 1, firstParen );
		
			// replace oldName with new name
			if ( oldName2.equals( oldName ) ) {
				// Only the name between the limiter and the paren is replaced; the rest of the
				// Code is kept.
				arcCode = arcCode.substring( 0, firstLimiter + 1 ) + 
					  newName + arcCode.substring( firstParen );
				didReplace = true;
				break;
			}
			// The search resumes after this paren, so the same Action is not examined again.
			indx = arcCode.indexOf( target, firstParen );
		}
		// set the Code property
		if ( didReplace == true )
			arc.setProperty( Property.CODE, arcCode );
	}

	/**
	 * Set a Syncpoint Property. If the property is SCENARIO_OBJ, this
	 * Syncpoint is attached to the given ScenarioObject, or moved to it
	 * if it is already attached. If Property EVENT is set, the input
	 * Event is created. Other Properties are set by the superclass.
	 * @param prop Property to be set
	 * @param value new value for prop
     * @return Parm[] tuples of changes to model's data
	 */
	public Parm[] set( Property prop, String value ) {

		if ( prop == Property.SCENARIO_OBJ ) {
			// Changes recorded for an earlier command are dropped before this one starts.
			modChanges.removeAllElements();
			Names names = Names.getNames();
			// value must name a ScenarioObject. If one is already attached, only moveSyncpoint
			// runs, and its result is returned instead of a SetParm.
			ScenarioObject scenObj2 = (ScenarioObject)names.getBase( value );
			// if scenObj is already set, move this Syncpoint to the new
			// ScenarioObject instead
			if ( scenObj != null )
				return scenObj2.moveSyncpoint( this );
			scenObj = scenObj2;
			// The link is kept in both directions: the ScenarioObject's own list and this
			// Syncpoint's use list.
			scenObj.addToOwnList( this );
			addToUseList( scenObj );
			Id id = Ids.getIds().getId( this );	
			SetParm sparm = new SetParm( getPathName(), prop.toString(), value, id );
			Parm[] parms = new Parm[1];
			parms[0] = sparm;
			return parms;
		}
		else if ( prop == Property.FROM_SYNCPOINT ) {
			Names names = Names.getNames();
			// fromSync is only stored here. The ScenarioEvent is created when EVENT is set, so
			// FROM_SYNCPOINT must be set before EVENT.
			fromSync = (Syncpoint)names.getBase( value );
			Id id = Ids.getIds().getId( this );	
			SetParm sparm = new SetParm( getPathName(), prop.toString(), value, id );
			Parm[] parms = new Parm[1];
			parms[0] = sparm;
			if ( this.getInternalSetSupport() != null ) 	
				this.getInternalSetSupport().fireSetProperty( prop, value );
			return parms;
		}
		else if ( prop == Property.EVENT ) {
			modChanges.removeAllElements();
			// This local Vector gathers the Parms returned to the caller. The field keeps the path
			// Strings used for the command data.
			Vector modChanges = new Vector();
			createInputEvent( fromSync, value, addActions, modChanges );
			// addActions goes back to true after each use, so ARC_SET false affects only the next
			// EVENT set.
			addActions = true;
			// null when the input Event caused no model changes.
			if ( modChanges.size() == 0 )
				return null;
			else {
				Parm[] modParms = new Parm[ modChanges.size() ];
				modChanges.copyInto( modParms );
				return modParms;
			}
		} 
		else if ( prop == Property.ARC_SET ) {
			// Values other than true and false leave addActions unchanged.
			if ( value.equals( "false" ) )
				addActions = false;
			if ( value.equals( "true" ) )
				addActions = true;

			Id id = Ids.getIds().getId( this );	
			SetParm sparm = new SetParm( getPathName(), prop.toString(), value, id );
			Parm[] parms = new Parm[1];
			parms[0] = sparm;
			if ( this.getInternalSetSupport() != null ) 	
				this.getInternalSetSupport().fireSetProperty( prop, value );
			return parms;
		}
		else
			return super.set( prop, value );
	}
    /**
     * Set the input Event to this Syncpoint.
     * @param sevent ScenarioEvent to be set
     */
    public void setInEvent( ScenarioEvent sevent ) {

        inEvent = sevent;
    }

    /**
	 * Set the ScenarioObject of this Syncpoint.
     * @param obj ScenarioObject to set
     */
    public void setScenarioObject( ScenarioObject obj ) {

        // Unlike set with SCENARIO_OBJ, this only assigns the field. Neither the owner list nor
        // the use list is updated.
        scenObj = obj;
    }
}
