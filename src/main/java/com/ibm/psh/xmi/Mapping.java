package com.ibm.psh.xmi;

/**
 * An <tt>Mapping</tt> Class defines values for the type chosen by persistent
 * objects of type <a href=MetaModel.MMOF.Mapping>Mapping</a> .
 */
class Mapping extends Construct {
  private static final String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

  //********************************************************************************************************************
  // Data Members
  //********************************************************************************************************************

  /**
   * Sole instance of this class.
   */
  private static Mapping  instance = null;

  /**
   * Initializes all fields of the newly created object to default values.
   */
  private Mapping() {
  }
  /**
   * Returns the <b>Type</b> assigned to <b>MAPPING</b>.
   */
  public Type getType() {
    // This class answers only for MAPPING.
    return Type.MAPPING;
  }
  /**
   * Returns the sole instance of this class.
   */
  public static Mapping instance() {
    if (instance == null)  {
      // The object is created on the first call. Later calls return that same object, so there is
      // one Mapping per class loader.
      instance = new Mapping();
    }
    return instance;
  }
}
