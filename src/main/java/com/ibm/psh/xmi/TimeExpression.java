/*
 * Provides one shared TimeExpression object through instance(); getType() on it reports
 * Type.TIME_EXPRESSION.
 */
package com.ibm.psh.xmi;

/**
 * Construct representing the TimeExpression metamodel type.
 */

class TimeExpression extends Construct {

  private static final String copyright = "Licensed Materials-Property of Example Corp\n"+
                                  "(C) Copyright Example Corp. 1999-All Rights "+
                                  "Reserved.\nUS Government Users Restricted "+
                                  "Rights-Use, duplication or disclosure\n"+
                                  "restricted by GSA ADP Schedule Contract "+
                                  "with Example Corp.";


  /**
   * Stays null until instance() is first called, then holds the one object for the rest of the
   * run.
   */
  private static TimeExpression instance = null;

  /**
   * Private, so no other class can create a second object.
   */
  private TimeExpression() {
    // not extendible
  }

  public Type getType() {
    return Type.TIME_EXPRESSION;
  }

  public static TimeExpression instance() {
    if ( instance == null ) {
          instance = new TimeExpression();
    }
    return instance;
  }

} // end TimeExpression
