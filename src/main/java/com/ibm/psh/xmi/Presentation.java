package com.ibm.psh.xmi;

/**
 * An <tt>Presentation</tt> Class defines values for the type chosen by persistent
 * objects of type <a href=MetaModel.MMOF.Presentation>Presentation</a> .
 */
class Presentation extends Construct {
  private static final String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

  //********************************************************************************************************************
  // Data Members
  //********************************************************************************************************************

  /**
   * Sole instance of this class.
   */
  private static Presentation  instance = null;

  /**
   * Initializes all fields of the newly created object to default values.
   */
  private Presentation() {
    super();
  }
  /**
   * Returns the <b>Type</b> assigned to <b>PRESENTATION</b>.
   */
  public Type getType() {
    // This class answers only for PRESENTATION.
    return Type.PRESENTATION;
  }
  /**
   * Returns the sole instance of this class.
   */
  public static Presentation instance() {
    if (instance == null)  {
      // The object is built on the first call and reused afterwards, so every caller receives the
      // same Presentation.
      instance = new Presentation();
    }
    return instance;
  }
}
