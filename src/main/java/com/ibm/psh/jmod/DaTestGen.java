/*
 * Describes data objects to the test generator: abbreviation da, default name DataObj, display
 * name, type DATA, and the sixteen parent types returned by getParents.
 */
package com.ibm.psh.jmod;

import java.util.Vector;

class DaTestGen extends TestGen {

  
  protected String getAbbreviation() {

    return "da";
  }

  protected String getDefaultName() {

    return "DataObj";
  }

  protected String getName() {

    return "data object";
  }

  /**
   * Builds a new vector on every call, so a caller can change it without affecting other calls.
   */
  public Vector getParents() {

    Vector v = new Vector(16);
    v.addElement(Type.MODEL);
    v.addElement(Type.PACKAGE);
    v.addElement(Type.CLASS);
    v.addElement(Type.DATA);
    v.addElement(Type.SCENARIO);
    v.addElement(Type.OBJECT);
    v.addElement(Type.ATTRIBUTE);
    v.addElement(Type.EVENT);
    v.addElement(Type.METHOD);
    v.addElement(Type.STATE);
    v.addElement(Type.TEST_SUITE);
    v.addElement(Type.PARAMETER);
    v.addElement(Type.METHOD_CONSTRAINT);
    v.addElement(Type.TEST);
    v.addElement(Type.VALUE_CONSTRAINT);
    v.addElement(Type.ARGUMENT);
    return v;
  }

  protected Type getType() {

    return Type.DATA;
  }

}
