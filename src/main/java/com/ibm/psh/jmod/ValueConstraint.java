package com.ibm.psh.jmod;

/**
 * An instance of the UML Metamodel class Constraint.
 */
class ValueConstraint extends Base {
  
  /**
   * The count of constraints.
   */
  private static int count = 0;
  
  /**
   * Create a new ValueConstraint and add it to the model
   * element list.
   */
  public ValueConstraint(Base owner, String name) {
    // count is shared by all constraints. After resetCount the first new constraint passes 1, the
    // next 2, and so on.
    super(owner, name, "Constraint", ++count);
    // IsInclusive starts as "true", matching the default VcTestGen expects.
    setProperty(Property.IS_INCLUSIVE, "true");
  }
  
  /**
   * Check to see if a property set is valid.  This returns null if the
   * property is valid.  Otherwise, an array containing one ErrorParm
   * is returned.
   */
  protected Parm[] checkProperty(Property property) {
    // These properties are accepted without asking the superclass.
    if (property == Property.IS_INCLUSIVE || property == Property.TYPE ||
        property == Property.LOWER || property == Property.UPPER ||
        property == Property.ENUMERATION || property == Property.BODY ||
        property == Property.VALUE)
      return null;
    return super.checkProperty(property);
  }
  
  /**
   * Check to see if a property/value combination is valid.  This
   * returns null if the combination is valid.
   */
  protected Parm[] checkValue(Property property, String value) {
    // Bounds, enumeration, body and value are free text and are never checked. IsInclusive and
    // Type accept only the exact, case-sensitive strings listed, and anything else falls to the
    // superclass check. VcTestGen lists the same strings.
    if (property == Property.LOWER || property == Property.UPPER ||
        property == Property.BODY || property == Property.ENUMERATION ||
        property == Property.VALUE)
      return null;
    if (property == Property.IS_INCLUSIVE)
      if (value.equals("true") || value.equals("false"))
        return null;
    if (property == Property.TYPE) {
      if (value.equals("Range") || value.equals("Constant") ||
          value.equals("Enumeration") || value.equals("Java") ||
          value.equals("C++") || value.equals("OCL"))
        return null;
    }
    return super.checkValue(property, value);
  }
  
  /**
   * Return the type enum of this object.
   */
  public Type getType() {
    return Type.VALUE_CONSTRAINT;
  }
  
  /**
   * Reset the count of constraints.
   */
  public static void resetCount() {
    count = 0;
  }
}
