package com.ibm.psh.xmi;

/**
 * Supports the creation of UML constructs known as geometries.
 */
class Geometry extends Construct {
  private static final String copyright =
    "Licensed Materials-Property of Fabrikam Labs\n(C) Copyright Fabrikam Labs 1999" +
    "-All Rights Reserved.\nUS Government Users Restricted " +
    "Rights-Use, duplication or disclosure\nrestricted by GSA ADP " +
    "Schedule Contract with Fabrikam Labs.";

  private Geometry() {
  }

  /**
   * Returns the correct type for any construct that is a subclass of
   * <code>Geometry</code>.
   */
  public Type getType() {
    return Type.GEOMETRY;
  }

  /**
   * Returns the single shared instance and creates it on the first call. Because the constructor
   * is private, callers always receive this object.
   */
  public static Geometry instance() {
    if (instance == null)
      instance = new Geometry();
    return instance;
  }
  private static Geometry instance = null;
}
