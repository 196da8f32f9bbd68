/*
 * Holds a single Transition object, built lazily by instance(), whose getType() always answers
 * Type.TRANSITION.
 */
package com.ibm.psh.xmi;

/**
 * Corresponds to the Transition metamodel construct.
 */
class Transition extends Construct {

  private static final String copyright = "Licensed Materials-Property of Example Corp\n"+
                                  "(C) Copyright Example Corp. 1999-All Rights "+
                                  "Reserved.\nUS Government Users Restricted "+
                                  "Rights-Use, duplication or disclosure\n"+
                                  "restricted by GSA ADP Schedule Contract "+
                                  "with Example Corp.";

  /**
   * Null until the first instance() call stores the created object here.
   */
  private static Transition instance = null;

  private Transition() {
    // not extendible
  }

  public Type getType() {
    return Type.TRANSITION;
  }

  public static Transition instance() {
    // Only the first call constructs; repeat calls return the stored object, so callers can
    // compare results by identity.
    if ( instance == null ) {
          instance = new Transition();
    }
    return instance;
  }

} // end Transition
