package com.ibm.psh.xmi;

/**
 * An <tt>Message</tt> Class defines values for the type chosen by persistent
 * objects of type <a href=MetaModel.MMOF.Message>Message</a> .
 */
class Message extends Construct {
  private static final String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

  //********************************************************************************************************************
  // Data Members
  //********************************************************************************************************************

  /**
   * Sole instance of this class.
   */
  private static Message  instance = null;

  /**
   * Initializes all fields of the newly created object to default values.
   */
  private Message() {
  }
  /**
   * Returns the <b>Type</b> assigned to <b>MESSAGE</b>.
   */
  public Type getType() {
    // This class answers only for MESSAGE.
    return Type.MESSAGE;
  }
  /**
   * Returns the sole instance of this class.
   */
  public static Message instance() {
    if (instance == null)  {
      // The object is created on the first call. Later calls return that same object, so there is
      // one Message per class loader.
      instance = new Message();
    }
    return instance;
  }
}
