/*
 * Singleton construct whose getType reports Type.SUBSYSTEM; the private constructor leaves
 * instance() as the only way to obtain it.
 */
package com.ibm.psh.xmi;

class Subsystem
  extends Construct {
    
  private static final String copyright = "Licensed Materials-Property of Acme Systems\n" +
                                          "(C) Copyright Acme Systems 1999-All Rights Reserved.\n" +
                                          "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                          "restricted by GSA ADP Schedule Contract with Acme Systems.";
  
  private static Subsystem instance = null;

  private Subsystem() {}

  public Type getType() {
    return Type.SUBSYSTEM;
  }

  /**
   * Creates the single instance on the first call and returns that same object on every later
   * call.
   */
  public static Subsystem instance() {
    if (instance == null) {
      instance = new Subsystem();
    }
    return instance;
  }
}
