package com.ibm.psh.xmi;

/**
 * An <tt>LinkObject</tt> Class defines values for the type chosen by persistent
 * objects of type
 * <a href=MMOF.LinkObject>LinkObject</a> .
 */
class LinkObject extends Construct {
  private static final String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

  //********************************************************************************************************************
  // Data Members
  //********************************************************************************************************************

  /**
   * Sole instance of this class.
   */
  private static LinkObject  instance = null;

  /**
   * Initializes all fields of the newly created object to default values.
   */
  private LinkObject() {
    super();
  }
  /**
   * Returns the <b>Type</b> assigned to <b>LINK_OBJECT</b>.
   */
  public Type getType() {
    // This class answers only for LINK_OBJECT.
    return Type.LINK_OBJECT;
  }
  /**
   * Returns the sole instance of this class.
   */
  public static LinkObject instance() {
    if (instance == null)  {
      // The object is created on the first call. Every later call returns that same object, so all
      // callers share one instance.
      instance = new LinkObject();
    }
    return instance;
  }
}
