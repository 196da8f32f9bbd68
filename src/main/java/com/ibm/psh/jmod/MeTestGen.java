/*
 * Describes methods to the TestGen machinery, registered with parent type CLASS and abbreviation
 * "me". The constructor registers IS_QUERY, with "false" and a true/false value list, and CODE,
 * with no value list. getNamespaceTypes names four element types that live in a method's
 * namespace, and isInheritable reports true.
 */
package com.ibm.psh.jmod;

import java.util.Vector;

class MeTestGen extends TestGen
{
  private static final String copyright =
    "Licensed Materials-Property of Example Vendor\n" +
    "(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";

  public MeTestGen()
  {
    Vector values;
    values = new Vector(2);
    values.addElement("true");
    values.addElement("false");
    // "false" is passed as the second argument, alongside the two-value list.
    GenProperty prop = new GenProperty(Property.IS_QUERY, 
      "false", values, false);
    properties.addElement(prop);

    prop = new GenProperty(Property.CODE, null, null, false);
    properties.addElement(prop);
  }

  protected String getAbbreviation()
  {
    return "me";  
  }

  protected String getDefaultName()
  {
    return "Method";
  }

  protected String getName()
  {
    return "method";
  }

  public Vector getNamespaceTypes()
  {
    // Parameters, constraints, tests and data are the four types listed for a method's namespace.
    Vector vector = new Vector(4);
    vector.addElement(Type.PARAMETER);
    vector.addElement(Type.METHOD_CONSTRAINT);
    vector.addElement(Type.TEST);
    vector.addElement(Type.DATA);
    return vector;
  }

  public Vector getParents()
  {
    Vector vector = new Vector(1);
    vector.addElement(Type.CLASS);
    return vector;
  }

  protected Type getType()
  {
    return Type.METHOD;  
  }

  /**
   * Unlike the base default, if any, this generator answers true without conditions.
   */
  protected boolean isInheritable()
  {
    return true;
  }

}
