/*
 * Describes method constraints to the TestGen machinery, registered with parent type METHOD and
 * abbreviation "mc". The constructor registers three properties: TYPE with three candidate values,
 * LANGUAGE with three candidate values, and BODY with no value list. The remaining methods return
 * the fixed names and type that identify this generator.
 */
package com.ibm.psh.jmod;

import java.util.Vector;

class McTestGen extends TestGen
{
  private static final String copyright =
    "Licensed Materials-Property of Example Vendor\n" +
    "(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";

  public McTestGen()
  {
    Vector values;
    values = new Vector(3);
    values.addElement("Precondition");
    values.addElement("Postcondition");
    values.addElement("Invariant");
    // The three strings above are handed to GenProperty as TYPE's value list, with null as the
    // second argument.
    GenProperty prop = new GenProperty(Property.TYPE, 
      null, values, false);
    properties.addElement(prop);

    values = new Vector(3);
    values.addElement("Java");
    values.addElement("C++");
    values.addElement("OCL");
    prop = new GenProperty(Property.LANGUAGE, 
      null, values, false);
    properties.addElement(prop);

    // BODY is given no value list at all.
    prop = new GenProperty(Property.BODY, null, null, false);
    properties.addElement(prop);
  }

  protected String getAbbreviation()
  {
    return "mc";  
  }

  protected String getDefaultName()
  {
    return "Constraint";
  }

  protected String getName()
  {
    return "method constraint";
  }

  /**
   * METHOD is the only parent type listed for a constraint.
   */
  public Vector getParents()
  {
    Vector vector = new Vector(1);
    vector.addElement(Type.METHOD);
    return vector;
  }

  protected Type getType()
  {
    return Type.METHOD_CONSTRAINT;  
  }

}
