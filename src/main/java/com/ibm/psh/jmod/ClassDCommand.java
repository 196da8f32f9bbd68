package com.ibm.psh.jmod;

import java.util.Vector;

/**
 * Handles restoring a delete command where state of deleted class
 * is a factor in restoration.
 *
 */

class ClassDCommand extends DeleteCommand
{
  private String currentState;

  ClassDCommand (CommandData comData)
  {
    super (comData);

    Vector data = comData.getData ();

    if (data.size () > 0)
    {
      // The first data entry holds the class's state when deleted; with no data it is "".
      currentState = (String) data.firstElement ();
    }
    else
    {
      currentState = "";
    }
  }


  void restore ()
  {
    super.restore ();

    // put the class back into the state it had when deleted
    if (!currentState.equals (""))
    {
      callSet (getId (), Property.CURRENT_STATE, currentState);
    }
  }
}
