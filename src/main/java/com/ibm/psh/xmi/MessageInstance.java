package com.ibm.psh.xmi;

/**
 * An <tt>MessageInstance</tt> Class defines values for the type chosen by persistent
 * objects of type <a href=MetaModel.MMOF.MessageInstance>MessageInstance</a> .
 */
class MessageInstance extends Construct {
  private static final String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

  //********************************************************************************************************************
  // Data Members
  //********************************************************************************************************************

  /**
   * Sole instance of this class.
   */
  private static MessageInstance  instance = null;

  /**
   * Initializes all fields of the newly created object to default values.
   */
  private MessageInstance() {
  }
  /**
   * Returns the <b>Type</b> assigned to <b>MESSAGE_INSTANCE</b>.
   */
  public Type getType() {
    // This class answers only for MESSAGE_INSTANCE.
    return Type.MESSAGE_INSTANCE;
  }
  /**
   * Returns the sole instance of this class.
   */
  public static MessageInstance instance() {
    if (instance == null)  {
      // The object is built lazily on the first call. Every later call returns the same
      // MessageInstance, so all callers share it.
      instance = new MessageInstance();
    }
    return instance;
  }
}
