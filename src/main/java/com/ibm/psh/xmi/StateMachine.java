/*
 * Singleton construct whose getType reports Type.STATE_MACHINE; the private constructor leaves
 * instance() as the only way to obtain it.
 */
package com.ibm.psh.xmi;

class StateMachine
  extends Construct {
    
  private static final String copyright = "Licensed Materials-Property of Acme Systems\n" +
                                          "(C) Copyright Acme Systems 1999-All Rights Reserved.\n" +
                                          "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                          "restricted by GSA ADP Schedule Contract with Acme Systems.";
  
  private static StateMachine instance = null;

  private StateMachine() {}

  public Type getType() {
    return Type.STATE_MACHINE;
  }

  /**
   * Creates the single instance on the first call and returns that same object on every later
   * call.
   */
  public static StateMachine instance() {
    if (instance == null) {
      instance = new StateMachine();
    }
    return instance;
  }
}
