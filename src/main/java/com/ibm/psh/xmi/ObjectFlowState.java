package com.ibm.psh.xmi;

/**
 * An <tt>ObjectFlowState</tt> Class defines values for the type chosen by persistent
 * objects of type <a href=MetaModel.MMOF.ObjectFlowState>ObjectFlowState</a> .
 */
class ObjectFlowState extends Construct {
  private static final String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

  //********************************************************************************************************************
  // Data Members
  //********************************************************************************************************************

  /**
   * Sole instance of this class.
   */
  private static ObjectFlowState  instance = null;

  /**
   * Initializes all fields of the newly created object to default values.
   */
  private ObjectFlowState() {
    super();
  }
  /**
   * Returns the <b>Type</b> assigned to <b>OBJECT_FLOW_STATE</b>.
   */
  public Type getType() {
    // This class answers only for OBJECT_FLOW_STATE.
    return Type.OBJECT_FLOW_STATE;
  }
  /**
   * Returns the sole instance of this class.
   */
  public static ObjectFlowState instance() {
    if (instance == null)  {
      // The object is built lazily on the first call. Every later call returns the same
      // ObjectFlowState, so all callers share it.
      instance = new ObjectFlowState();
    }
    return instance;
  }
}
