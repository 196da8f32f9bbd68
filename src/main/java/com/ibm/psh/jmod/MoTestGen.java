/*
 * Sets up the shared test generator for model parts by giving their type, abbreviation and names,
 * adding a CHANGED property with two allowed values, and listing the types in a model's namespace
 * and the types that may own a model.
 */
package com.ibm.psh.jmod;

import java.util.Vector;

/**
 * this class generate test cases for the Model class.
 */

class MoTestGen extends TestGen {
  private static final String copyright =
    "Licensed Materials-Property of Acme\n" +
    "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Corp.";

  public MoTestGen() {
    super();
    Vector values = new Vector(2);
    values.addElement("APIFalse");
    values.addElement("APITrue");
    // APIFalse matches the value the main Model gives CHANGED when it is created; this property is
    // appended to the properties list inherited from TestGen.
    GenProperty property = new GenProperty(Property.CHANGED, "APIFalse", values, false);
    properties.addElement(property);
  } // end of MoTestGen()

  protected String getAbbreviation() { return "mo"; }

  protected String getDefaultName() { return "Model"; }

  protected String getName() { return "model"; }
  
  /**
   * Each call builds a new Vector, so a caller may change the returned list without affecting
   * later calls.
   */
  public Vector getNamespaceTypes() {
    Vector types = new Vector(7);
    types.addElement(Type.MODEL);
    types.addElement(Type.PACKAGE);
    types.addElement(Type.CLASS);
    types.addElement(Type.DATA);
    types.addElement(Type.SCENARIO);
    types.addElement(Type.OBJECT);
    types.addElement(Type.TEST_SUITE);
    return types;
  } // end of getNamespaceTypes()
  
  public Vector getParents() {
    Vector elements = new Vector(2);
    elements.addElement(Type.MODEL);
    elements.addElement(Type.PACKAGE);
    return elements;
  } // end of getParents()

  protected Type getType () { return Type.MODEL; }
} // end of class MoTestGen
