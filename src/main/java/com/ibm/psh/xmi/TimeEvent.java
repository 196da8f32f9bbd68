/*
 * Provides one shared TimeEvent object, reached through instance(), which reports its metamodel
 * type as Type.TIME_EVENT.
 */
package com.ibm.psh.xmi;

/**
 * Construct representing the TimeEvent type -- TimeEvent metamodel construct
 */
class TimeEvent extends Construct {

  private static final String copyright = "Licensed Materials-Property of Example Corp\n"+
                                  "(C) Copyright Example Corp. 1999-All Rights "+
                                  "Reserved.\nUS Government Users Restricted "+
                                  "Rights-Use, duplication or disclosure\n"+
                                  "restricted by GSA ADP Schedule Contract "+
                                  "with Example Corp.";


  private static TimeEvent instance = null;

  /**
   * Private, so instance() is the only way to obtain an object of this class.
   */
  private TimeEvent() { 
    // not extendible
  }

  public Type getType() {
    return Type.TIME_EVENT;
  }

  public static TimeEvent instance() {
    // Creates the object on the first call; every later call returns that same object.
    if ( instance == null ) {
          instance = new TimeEvent();
    }
    return instance;
  }

} // end TimeEvent
