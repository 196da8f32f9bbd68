package com.ibm.psh.jmod;

import java.util.EventObject;

/**
 * This class describes a move from one namespace to another.
 */

public class MoveEvent extends EventObject {
  
  private static final String copyright =
    "Licensed Materials-Property of Acme\n" +
    "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Corp.";
  private Id from;
  private Id to;
  private Id object; //the object being moved from one namespace to another
  
  public MoveEvent(Id from, Id to, Id object) {
    // The from id is also the event source, so it must not be null.
    super(from);
    this.from = from;
    this.to = to;
    this.object = object;
  } // end of MoveEvent()
  
  public Id getFromId() { return from;
  } // end of getFromId()
  
  /**
   * The moved part, as distinct from the namespaces it left and entered.
   */
  public Id getObjectId() { return object; 
  } // end of getObjectId()
  
  public Id getToId() { return to;
  } // end of getToId()
 
} // end class MoveEvent()
