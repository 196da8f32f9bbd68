package com.ibm.psh.xmi;

/**
 * An <tt>Method</tt> Class defines values for the type chosen by persistent
 * objects of type <a href=MetaModel.MMOF.Method>Method</a> .
 */
class Method extends Construct {
  private static final String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

  //********************************************************************************************************************
  // Data Members
  //********************************************************************************************************************

  /**
   * Sole instance of this class.
   */
  private static Method  instance = null;

  /**
   * Initializes all fields of the newly created object to default values.
   */
  private Method() {
    super();
  }
  /**
   * Returns the <b>Type</b> assigned to <b>METHOD</b>.
   */
  public Type getType() {
    // This class answers only for METHOD.
    return Type.METHOD;
  }
  /**
   * Returns the sole instance of this class.
   */
  public static Method instance() {
    if (instance == null)  {
      // The object is created on the first call. Later calls return that same object, so there is
      // one Method per class loader.
      instance = new Method();
    }
    return instance;
  }
}
