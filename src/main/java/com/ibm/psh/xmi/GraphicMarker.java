package com.ibm.psh.xmi;

/**
 * Supports the creation of UML constructs known as graphic markers.
 */
class GraphicMarker extends Construct {
  private static final String copyright =
    "Licensed Materials-Property of Fabrikam Labs\n(C) Copyright Fabrikam Labs 1999" +
    "-All Rights Reserved.\nUS Government Users Restricted " +
    "Rights-Use, duplication or disclosure\nrestricted by GSA ADP " +
    "Schedule Contract with Fabrikam Labs.";

  private GraphicMarker() {
  }

  /**
   * Returns the correct type for any construct that is a subclass of
   * <code>GraphicMarker</code>.
   */
  public Type getType() {
    return Type.GRAPHIC_MARKER;
  }

  /**
   * Returns the one shared instance and creates it on first use. The private constructor keeps any
   * other instance from being made.
   */
  public static GraphicMarker instance() {
    if (instance == null)
      instance = new GraphicMarker();
    return instance;
  }
  private static GraphicMarker instance = null;
}
