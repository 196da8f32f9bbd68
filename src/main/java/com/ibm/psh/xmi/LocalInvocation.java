package com.ibm.psh.xmi;

/**
 * A <tt>LocalInvocation</tt> Class defines values for the type chosen by persistent
 * objects of type
 * <a href=MMOF.LocalInvocation>LocalInvocation</a> .
 */
class LocalInvocation extends Construct {
  private static final String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

  //********************************************************************************************************************
  // Data Members
  //********************************************************************************************************************

  /**
   * Sole instance of this class.
   */
  private static LocalInvocation  instance = null;

  /**
   * Initializes all fields of the newly created object to default values.
   */
  private LocalInvocation() {
    super();
  }
  /**
   * Returns the <b>Type</b> assigned to <b>LOCAL_INVOCATION</b>.
   */
  public Type getType() {
    // This class answers only for LOCAL_INVOCATION.
    return Type.LOCAL_INVOCATION;
  }
  /**
   * Returns the sole instance of this class.
   */
  public static LocalInvocation instance() {
    if (instance == null)  {
      // The object is built on the first call and reused afterwards, so every caller receives the
      // same LocalInvocation.
      instance = new LocalInvocation();
    }
    return instance;
  }
}
