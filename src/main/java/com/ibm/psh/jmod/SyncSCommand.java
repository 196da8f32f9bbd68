package com.ibm.psh.jmod;

import java.util.Vector;

/**
 * SetCommand whose undo also reverts the model changes recorded in its data.
 *
 */
class SyncSCommand extends SetCommand {
		

	// Copyright notice
	private static final String copyright = "Licensed Materials-Property of Acme Ltd.\n" +              "(C) Copyright Acme Ltd. 1999-All Rights Reserved.\n" +
										   "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
										   "restricted by GSA ADP Schedule Contract with Acme Ltd.";

	// modChanges - save model changes made due to this Command
	private Vector modChanges;


	/**
	 * Constructor.
	 * @param cd CommandData object
	 */
	SyncSCommand( CommandData cd ) { 
		// modChanges holds the Vector returned by cd.getData(); undoSpecific later passes it to
		// undoScenModChanges.
		super(cd);
		modChanges = cd.getData();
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
		Id parId = Ids.getIds().getId( Names.getNames().getBase( pathName ) );
		// The parent's delete option is held at APIFromScenario while the set and the model
		// changes are undone, then restored last.
		String deleteOptionVal = par.getProperty( Property.DELETE_OPTION );

		// change deletion option of the parent
		if ( ! deleteOptionVal.equals("APIFromScenario") )
			callSet( parId, Property.DELETE_OPTION, "APIFromScenario" );

		// undo the set
		super.undoSpecific();

		// undo any model changes made by the set
		undoScenModChanges( modChanges );

		// restore deletion option of the parent
		if ( ! deleteOptionVal.equals("APIFromScenario") )
			callSet( parId, Property.DELETE_OPTION, deleteOptionVal );
	}
}
