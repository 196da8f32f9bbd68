package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A method can be part of a class.
 */

class Method extends Base {
  
  private static final String copyright =
    "Licensed Materials-Property of Acme\n" +
    "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Corp.";
  private static int count; // used for creating default name

  /**
   * Constructor.
   * @param parent the owner of this part
   * @param name the name of this method
   */

  public Method(Base parent, String name) {
    // Count is bumped before the call, so the first default-numbered method gets 1. The counter is
    // shared by all methods until resetCount.
    super(parent, name, "Method", ++count);
    // This stored value is never returned, because getProperty always rebuilds PARAMETERS from the
    // child parameters.
    setProperty(Property.PARAMETERS, "()");
    setProperty("APICompileOpts", "");
    setProperty(Property.IS_QUERY, "false");
  } // end of Method()

  /**
   * A null result means the type is accepted. Parameters, method constraints and tests are the
   * only extra child types allowed here.
   */
  protected Parm[] checkAddType(Type type) {
    if (type == Type.PARAMETER || type == Type.METHOD_CONSTRAINT || type == Type.TEST) {
      return null;
    } else {
      return super.checkAddType(type);
    } // end of if-else
  } // end of checkAddType()

  protected Parm[] checkProperty(Property property) {
    if (property == Property.IS_QUERY || property == Property.CODE) {
      return null;
    } else {
      return super.checkProperty(property);
    } // end of if-else
  } // end of checkProperty()

  protected Parm[] checkValue(Property property, String value) {
    // Only the exact lowercase strings "true" and "false" pass. Anything else falls through to the
    // inherited check. The value must not be null.
    if (property == Property.IS_QUERY) { // check boolean
      if (value.equals("true") || value.equals("false")) {
        return null;
      } // end of if
    } else if (property == Property.CODE) {
      return null;
    } // end of if
    return super.checkValue(property, value);
  } // end of checkValue()

  /**
   * Returns a string containing this method's return type, name and parameter
   * list, all of which are in the correct format for Java.
   * @return the string representation of this method
   */

  public String getMethodString() {
    // Only the first Parameter child of kind "return" supplies the type, e.g. "int add(int a, int
    // b)". With no such child the result has no type prefix, e.g. "add(int a, int b)".
    String name = getProperty(Property.NAME);
    String method = name + getParameterString();
    String ret = "";
    Enumeration enumer = getOwnList();
    while (enumer.hasMoreElements()) {
      Base child = (Base)enumer.nextElement();
      // The own list can hold other parts, so the instanceof test comes before KIND is read.
      if (child instanceof Parameter &&
          child.getProperty(Property.KIND).equals("return")) {
        ret = child.getProperty(Property.TYPE);
        break;
      } //  end of if
    } // end of while
    if (!ret.equals("")) {
      method = ret + " " + method;
    } // end of if
    return method;
  } // end of getMethodString()
  

  /** Returns a string containing this method's formatted parameter list */

  private String getParameterString() {
    String params = "(";

    // add all parameters
    Vector children = new Vector();
    getConstructs(Type.PARAMETER, children);
    Enumeration enumer = children.elements();
    while (enumer.hasMoreElements()) {
      Parameter param = (Parameter)enumer.nextElement();
      if (!param.getProperty(Property.KIND).equals("return")) {
        params += param.getProperty(Property.TYPE) + " " + param.getProperty(Property.NAME) + ", ";
      } // end of if
    } // end of while

    // strip trailing comma
    int index = params.lastIndexOf(",");
    if (index != -1) {
      params = params.substring(0, index);
    } // end of if
    params += ")";

    return params;
  } // end of getParameterString()

  /**
   * PARAMETERS always reflects the current children, never a stored value.
   */
  public String getProperty(Property property) {
    if (property == Property.PARAMETERS) {
      return getParameterString();
    } else {
      return super.getProperty(property);
    } // end of if-else
  } // end of getProperty()

  public Type getType() { return Type.METHOD; }

  protected Base makeNewPart(String name, Type type) {
    if (type == Type.PARAMETER) {
      return new Parameter(this, name);
    } else if (type == Type.METHOD_CONSTRAINT) {
      return new MethodConstraint(this, name);
    } else if (type == Type.TEST) {
      return new Test(this, name);
    } else {
      return super.makeNewPart(name, type);
    } // end of if-else
  } // end of makeNewPart()


  public static void resetCount() { count = 0; }
} // end of class Method
