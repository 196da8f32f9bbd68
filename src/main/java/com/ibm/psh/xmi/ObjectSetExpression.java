package com.ibm.psh.xmi;

/**
 * An <tt>ObjectSetExpression</tt> Class defines values for the type chosen by persistent
 * objects of type
 * <a href=MMOF.ObjectSetExpression>ObjectSetExpression</a> .
 */
class ObjectSetExpression extends Construct {
  private static final String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

  //********************************************************************************************************************
  // Data Members
  //********************************************************************************************************************

  /**
   * Sole instance of this class.
   */
  private static ObjectSetExpression  instance = null;

  /**
   * Initializes all fields of the newly created object to default values.
   */
  private ObjectSetExpression() {
    super();
  }
  /**
   * Returns the <b>Type</b> assigned to <b>OBJECT_SET_EXPRESSION</b>.
   */
  public Type getType() {
    // This class answers only for OBJECT_SET_EXPRESSION.
    return Type.OBJECT_SET_EXPRESSION;
  }
  /**
   * Returns the sole instance of this class.
   */
  public static ObjectSetExpression instance() {
    if (instance == null)  {
      // The object is built lazily on the first call. Every later call returns the same
      // ObjectSetExpression, so all callers share it.
      instance = new ObjectSetExpression();
    }
    return instance;
  }
}
