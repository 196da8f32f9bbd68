package com.ibm.psh.xmi;

/**
 * Supports the creation of UML constructs known as guards.
 */
class Guard extends Construct {
  private static final String copyright =
    "Licensed Materials-Property of Fabrikam Labs\n(C) Copyright Fabrikam Labs 1999" +
    "-All Rights Reserved.\nUS Government Users Restricted " +
    "Rights-Use, duplication or disclosure\nrestricted by GSA ADP " +
    "Schedule Contract with Fabrikam Labs.";

  private Guard() {
  }

  /**
   * Returns the correct type for any construct that is a subclass of
   * <code>Guard</code>.
   */
  public Type getType() {
    return Type.GUARD;
  }

  /**
   * Returns the single shared instance and creates it on the first call. The private constructor
   * prevents further instances.
   */
  public static Guard instance() {
    if (instance == null)
      instance = new Guard();
    return instance;
  }
  private static Guard instance = null;
}
