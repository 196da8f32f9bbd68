package com.ibm.psh.jmod;

import java.util.Vector;

/**
 *	AddCommand whose undo also reverts the model changes recorded in its data.
 * 
 */
class SyncSECommand extends AddCommand {

	// Copyright notice
	private static final String copyright = "Licensed Materials-Property of Acme Ltd.\n" +              "(C) Copyright Acme Ltd. 1999-All Rights Reserved.\n" +
										   "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
										   "restricted by GSA ADP Schedule Contract with Acme Ltd.";

	// modelChanges - model changes due to this Command
	Vector modelChanges;
         
	/**
	 * Constructor.
	 * @param cd CommandData object
	 */
	SyncSECommand( CommandData cd ) { 
		// modelChanges holds the Vector returned by cd.getData(); undoSpecific passes it to
		// undoScenModChanges.
		super(cd);
		modelChanges = cd.getData();
	}

	/**
	 * Command-specific undo.
	 */
	void undoSpecific() {
		
		// If the named Base is gone or has no parent, nothing is undone, including the recorded
		// model changes.
		Base base = Names.getNames().getBase( getPathName() );
		Base par = null;
		if ( base != null )
			par = base.getParent();
		if ( par == null )
			return;
		String pathName = par.getPathName();

		// get id of parent, change its deletionOption if it was not
		// originally APIFromScenario
		Id parId = Ids.getIds().getId( Names.getNames().getBase( pathName ) );

		// The delete option is held at APIFromScenario while the add is undone.
		String delOp = par.getProperty( Property.DELETE_OPTION );
		if ( ! delOp.equals( "APIFromScenario" ) )
			callSet( parId, Property.DELETE_OPTION, "APIFromScenario" );

		// undo underlying add operation
		super.undoSpecific();

		// Model changes are reverted after the add is undone and before the delete option is
		// restored.
		undoScenModChanges( modelChanges );
		
		// reset deletionOption
		if ( ( delOp != null ) && ! delOp.equals( "APIFromScenario" ) )
			callSet( parId, Property.DELETE_OPTION, delOp );
	}
        
}
