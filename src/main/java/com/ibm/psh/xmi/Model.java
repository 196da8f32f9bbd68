package com.ibm.psh.xmi;

/**
 * An <tt>Model</tt> Class defines values for the type chosen by persistent
 * objects of type <a href=MetaModel.MMOF.Model>Model</a> .
 */
class Model extends Construct {
  private static final String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

  //********************************************************************************************************************
  // Data Members
  //********************************************************************************************************************

  /**
   * Sole instance of this class.
   */
  private static Model  instance = null;

  /**
   * Initializes all fields of the newly created object to default values.
   */
  private Model() {
    super();
  }
  /**
   * Returns the <b>Type</b> assigned to <b>MODEL</b>.
   */
  public Type getType() {
    // This class answers only for MODEL.
    return Type.MODEL;
  }
  /**
   * Returns the sole instance of this class.
   */
  public static Model instance() {
    if (instance == null)  {
      // The object is created on the first call. Later calls return that same object, so there is
      // one Model per class loader.
      instance = new Model();
    }
    return instance;
  }
}
