package com.ibm.psh.jmod;

import java.util.Vector;

/**
 * This command is executed on a move.  It should only be executed on a move.
 */

class MoveCommand extends Command {
  
  private static final String copyright =
    "Licensed Materials-Property of Acme\n" +
    "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Corp.";
  private Id source;
  private Id target;
  
  MoveCommand(CommandData data) {
    super(data);
    
    // Element 0 holds the source id string and element 1 the target id string.
    Vector extra = data.getData();
    
    JavaAPI api = JavaAPI.getJavaAPI();
    source = api.getId((String) extra.elementAt(0));
    target = api.getId((String) extra.elementAt(1));
    
  } //end MoveCommand()
  
  void undoSpecific () {
    JavaAPI api = JavaAPI.getJavaAPI();
    Id model = api.getModelId();
    Parm result = api.getProperty(model, Property.UNDO);
    // turn off undo recording while moving back, then restore it
    java.lang.Object undo = result.getData();
    // Undo is restored only when it was on before, so a model with undo already off stays off.
    if (undo.equals("APITrue")) {
      api.set(model, Property.UNDO, "APIFalse");
    } // end of if
    api.move(source, this.getId(), target);
    if (undo.equals("APITrue")) {
      api.set(model, Property.UNDO, "APITrue");
    } // end of if
  } // end of undoSpecific()

} // end of class MoveCommand
