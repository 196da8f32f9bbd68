package com.ibm.psh.xmi;

/**
 * Supports the creation of the UML construct "Generalization".
 */
class Generalization extends Construct {
  private static final String copyright =
    "Licensed Materials-Property of Fabrikam Labs\n(C) Copyright Fabrikam Labs 1999" +
    "-All Rights Reserved.\nUS Government Users Restricted " +
    "Rights-Use, duplication or disclosure\nrestricted by GSA ADP " +
    "Schedule Contract with Fabrikam Labs.";

  private Generalization() {
  }

  /**
   * Returns the correct type for a <code>Generalization</code>.
   */
  public Type getType() {
    return Type.GENERALIZATION;
  }

  /**
   * Returns the one shared instance and creates it on the first call. The private constructor
   * means no other instance is made.
   */
  public static Generalization instance() {
    if (instance == null)
      instance = new Generalization();
    return instance;
  }
  private static Generalization instance = null;
}
