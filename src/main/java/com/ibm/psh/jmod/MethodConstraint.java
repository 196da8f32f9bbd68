package com.ibm.psh.jmod;

/**
 * This class represents one of the 3 types of constraints.  Possible
 * subclasses, determined by value of the Type property: Precondition,
 * Postcondition, and Invariant.
 */

class MethodConstraint extends Base {

  private static final String copyright =
    "Licensed Materials-Property of Acme\n" +
    "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Corp.";
  private static int count; // used for creating default name

  /**
   * Constructor.
   * @param parent the owner of this part
   * @param name the name of this Method Constraint
   */

  public MethodConstraint (Base parent, String name) {
    // Default numbering is shared by all three constraint kinds, not kept per kind.
    super(parent, name, "Constraint", ++count);
  } // end of MethodConstraint()


  /**
   * Type, body and language are accepted here. Other properties defer to the inherited check.
   */
  protected Parm[] checkProperty (Property property) {
    if(property == Property.TYPE ||
        property == Property.BODY ||
       property == Property.LANGUAGE ) {
      return null;
    } else {
      return super.checkProperty(property);
    }
  } // end of checkProperty()

  protected Parm[] checkValue(Property property, String value) {
    // TYPE and LANGUAGE must match one of three exact, case-sensitive names. BODY takes any text.
    // A rejected value falls through to the inherited check.
    if(property == Property.TYPE) {
      if(value.equals("Precondition") ||
         value.equals("Postcondition") ||
         value.equals("Invariant")) {
        return null;
      }
    } else if (property == Property.LANGUAGE) {
      if(value.equals("Java") ||
         value.equals("OCL") ||
         value.equals("C++") ) {
        return null;
      }
    } else if(property == Property.BODY) {
      return null;
    }
    return super.checkValue(property, value);
  } // end of checkValue()


  public Type getType() { return Type.METHOD_CONSTRAINT; }

  public static void resetCount() { count = 0; }
} // end of class MethodConstraint
