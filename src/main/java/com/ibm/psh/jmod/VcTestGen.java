package com.ibm.psh.jmod;

import java.util.Vector;

/**
 * This class is used to generate test ValueConstraints.
 */
class VcTestGen extends TestGen {
  
  /**
   * The constructor.
   */
  public VcTestGen() {
    // These lists mirror the checks in ValueConstraint.checkValue, so a value added here must also
    // be accepted there. IsInclusive defaults to "true", as the ValueConstraint constructor sets.
    Vector values = new Vector(2);
    values.addElement("true");
    values.addElement("false");
    GenProperty gp = new GenProperty(Property.IS_INCLUSIVE, "true", values,
                                     false);
    properties.addElement(gp);
    values = new Vector(6);
    values.addElement("Range");
    values.addElement("Constant");
    values.addElement("Enumeration");
    values.addElement("Java");
    values.addElement("C++");
    values.addElement("OCL");
    // Type has no default. The remaining properties take free text, so they get no value list.
    gp = new GenProperty(Property.TYPE, null, values, false);
    properties.addElement(gp);
    gp = new GenProperty(Property.LOWER, null, null, false);
    properties.addElement(gp);
    gp = new GenProperty(Property.UPPER, null, null, false);
    properties.addElement(gp);
    gp = new GenProperty(Property.ENUMERATION, null, null, false);
    properties.addElement(gp);
    gp = new GenProperty(Property.BODY, null, null, false);
    properties.addElement(gp);
    gp = new GenProperty(Property.VALUE, null, null, false);
    properties.addElement(gp);
  }
  
  /**
   * Return the abbreviation of the type.
   */
  protected String getAbbreviation() {
    return "vc";
  }
  
  /**
   * Return the default name.
   */
  protected String getDefaultName() {
    // This is the same name that ValueConstraint passes to its superclass.
    return "Constraint";
  }
  
  /**
   * Return the name of the Base subclass that this generator tests.
   */
  protected String getName() {
    return "value constraint";
  }
  
  /**
   * Return the Base subclass types which are needed to make
   * the instances produced by this generator.
   */
  public Vector getParents() {
    Vector v = new Vector(1);
    // Only a Parameter is needed to make a value constraint.
    v.addElement(Type.PARAMETER);
    return v;
  }
  
  /**
   * Return the type enum of this object.
   */
  protected Type getType() {
    return Type.VALUE_CONSTRAINT;
  }
}
