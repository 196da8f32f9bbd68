package com.ibm.psh.xmi;

/**
 * An <tt>Primitive</tt> Class defines values for the type chosen by persistent
 * objects of type <a href=MetaModel.MMOF.Primitive>Primitive</a> .
 */
class Primitive extends Construct {
  private static final String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

  //********************************************************************************************************************
  // Data Members
  //********************************************************************************************************************

  /**
   * Sole instance of this class.
   */
  private static Primitive  instance = null;

  /**
   * Initializes all fields of the newly created object to default values.
   */
  private Primitive() {
    super();
  }
  /**
   * Returns the <b>Type</b> assigned to <b>PRIMITIVE</b>.
   */
  public Type getType() {
    // This class answers only for PRIMITIVE.
    return Type.PRIMITIVE;
  }
  /**
   * Returns the sole instance of this class.
   */
  public static Primitive instance() {
    if (instance == null)  {
      // The object is built on the first call and reused afterwards, so every caller receives the
      // same Primitive.
      instance = new Primitive();
    }
    return instance;
  }
}
