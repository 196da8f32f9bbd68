/*
 * Singleton construct whose getType reports Type.TAGGED_VALUE; the private constructor, which only
 * calls the Construct constructor, leaves instance() as the only way to obtain it.
 */
package com.ibm.psh.xmi;

/**
 * TaggedValue impl.
 */
class TaggedValue
  extends Construct {
    
  private static final String copyright = "Licensed Materials-Property of Acme Systems\n" +
                                          "(C) Copyright Acme Systems 1999-All Rights Reserved.\n" +
                                          "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                          "restricted by GSA ADP Schedule Contract with Acme Systems.";

  private static TaggedValue instance = null;

  private TaggedValue() {
    super();
  }

  public Type getType() {
    return Type.TAGGED_VALUE;
  }

  /**
   * Creates the single instance on the first call and returns that same object on every later
   * call.
   */
  public static TaggedValue instance() {
    if (instance == null) {
      instance = new TaggedValue();
    }
    return instance;
  }

}
