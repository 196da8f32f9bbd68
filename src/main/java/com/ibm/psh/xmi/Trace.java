/*
 * Provides one shared Trace object, created on first request and reported as Type.TRACE by
 * getType().
 */
package com.ibm.psh.xmi;

/**
 * Corresponds to the Trace metamodel construct.
 */
class Trace extends Construct {

  private static final String copyright = "Licensed Materials-Property of Example Corp\n"+
                                  "(C) Copyright Example Corp. 1999-All Rights "+
                                  "Reserved.\nUS Government Users Restricted "+
                                  "Rights-Use, duplication or disclosure\n"+
                                  "restricted by GSA ADP Schedule Contract "+
                                  "with Example Corp.";


  private static Trace instance = null;

  /**
   * Private so that instance() controls creation.
   */
  private Trace() {
    // not extendible
  }

  public Type getType() {
    return Type.TRACE;
  }

  public static Trace instance() {
    // The null check makes creation happen once; later calls reuse the stored object.
    if ( instance == null ) {
          instance = new Trace();
    }
    return instance;
  }

} // end Trace
