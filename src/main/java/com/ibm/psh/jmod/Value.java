package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

/**
 * An instance of the UML Metamodel class Value.
 */
class Value extends Base {
  
  /**
   * The attribute to which this value applies.
   */
  private Attribute attribute;
  
  /**
   * Create a new Value for the given attribute.
   */
  public Value(Base owner, String name, Attribute attr) {
    super(owner, name, "Attribute", 1);
    // The value and its attribute record each other, the attribute in its own list and the value
    // in its use list. The attribute field is assigned only after both calls, so it is still null
    // while they run.
    attr.addToOwnList(this);
    addToUseList(attr);
    attribute = attr;
    setProperty(Property.VALUE, "");
  }
  
  /**
   * Validate a new float type value.
   */
  Parm[] checkFloat(String value) {
    try {
      // Double.valueOf trims surrounding whitespace and accepts forms such as "1e3", "NaN" and
      // "Infinity". A null value throws inside the try, so it produces the error.
      Double.valueOf(value);
      return null;
    }
    catch (Exception e) {}
    ErrorParm p = new ErrorParm("APIValue", value, Error.ILLEGAL_VALUE);
    return new Parm[]{p};
  }
  
  /**
   * Validate a new integer type value.  Any fractional part is ignored.
   */
  Parm[] checkInteger(String value) {
    // Everything from the first '.' is dropped before parsing, so "12.7" passes as 12 while ".5"
    // and "-.5" fail. Values outside the int range also fail. A null value throws here, outside
    // the try.
    if (value.indexOf(".") > -1)
      value = value.substring(0, value.indexOf("."));
    try {
      Integer.parseInt(value);
      return null;
    }
    catch (Exception e) {}
    ErrorParm p = new ErrorParm("APIValue", value, Error.ILLEGAL_VALUE);
    return new Parm[]{p};
  }

  /**
   * Validate a new value according to the type of the attribute.
   */
  private Parm[] checkNewValue(String value) {
    // Type names are compared case-sensitively, and any type other than these three accepts every
    // value. References are resolved relative to the parent's path name.
    String type = attribute.getProperty(Property.TYPE);
    if (type.equals("INTEGER"))
      return checkInteger(value);
    if (type.equals("FLOAT"))
      return checkFloat(value);
    if (type.equals("REFERENCE"))
      return checkReference(getParent().getPathName(), value);
    return null;
  }

  /**
   * Check to see if a property set is valid.  This returns null if the
   * property is valid.  Otherwise, an array containing one ErrorParm
   * is returned.
   */
  protected Parm[] checkProperty(Property property) {
    if (property == Property.VALUE)
      return null;
    return attribute.checkProperty(property);
  }
  
  /**
   * Check a new reference type value.
   */
  Parm[] checkReference(String basePath, String fullPath) {
    // A blank path or the name of an existing element is accepted as is. Otherwise only the form
    // of the path is checked, not that it exists.
    String p, path = fullPath.trim();
    if (path.equals(""))
      return null;
    if (Names.getNames().getBase(path) != null)
      return null;
    p = "";
    // A leading '/' roots the path at the model name; otherwise it is relative to basePath. For
    // basePath "M/P" and path "a/b", p is "M/P/a/b".
    if (path.charAt(0) == '/') {
      String name = Model.getModel().getProperty(Property.NAME);
      p = name + path;
    }
    else
      p = basePath + "/" + path;
    
    String name = "";
    // Splits p on '/' and validates each segment with validateBasicName. A '/' that opens a
    // segment is kept in it, so a doubled slash yields the segment "/" for validation. The error
    // names the trimmed path, not p.
    for (int i = 0; i < p.length(); i++) {
      if (p.charAt(i) != '/' || name.length() == 0)
        name = name + p.charAt(i);
      if (p.charAt(i) == '/' || i == p.length() - 1) {
        Names n = Names.getNames();
        if (n.validateBasicName(name) != null) {
          ErrorParm e = new ErrorParm("APIValue", path, Error.ILLEGAL_VALUE);
          return new Parm[]{e};
        }
        name = "";
      }
    }
    return null;
  }
  
  /**
   * Check to see if a property set is valid.  This returns null if the
   * property is valid.  Otherwise, an array containing one ErrorParm
   * is returned.
   */
  protected Parm[] checkValue(Property property, String value) {
    if (property == Property.VALUE)
      return checkNewValue(value);
    return attribute.checkValue(property, value);
  }
  
  /**
   * Delete this value and its associated attribute.
   */
  public Parm[] delete() {
    Vector v = new Vector(5);
    // The attribute fills v, and every element must be a DelParm or the cast below throws
    // ClassCastException.
    attribute.delete(v);
    Parm[] p = new Parm[v.size()];
    int i = 0;
    for (Enumeration e = v.elements(); e.hasMoreElements();)
      p[i++] = (DelParm)e.nextElement();
    return p;
  }
  
  /**
   * Return the value of a property.  Properties other than Value,
   * PartType and PathName are obtained from the attribute.
   */
  public String getProperty(Property pty) {
    // Value, PartType and PathName belong to this object. Definer is answered with the attribute's
    // path, and everything else comes from the attribute. With no attribute the other properties
    // are null.
    if (pty == Property.VALUE || pty == Property.PART_TYPE || pty == Property.PATH_NAME)
      return super.getProperty(pty);
    if (attribute != null) {
      if (pty == Property.DEFINER)
        return attribute.getPathName();
      return attribute.getProperty(pty);
    }
    return null;
  }
  
  /**
   * Return the value of a property as a string.
   */
  public String getProperty(String pty) {
    // Unlike the Property overload, this one asks the attribute first for every name.
    if (attribute != null)
      return attribute.getProperty(pty);
    return super.getProperty(pty);
  }
  
  /**
   * Return the value of the property Value as an Id.
   */
  public Id getPropertyId(Property pty) {
    if (pty == Property.VALUE) {
      // Type comes from the attribute. A REFERENCE value is passed to JavaAPI.getId to obtain an
      // Id.
      if (getProperty(Property.TYPE).equals("REFERENCE")) {
        JavaAPI api = JavaAPI.getJavaAPI();
        return api.getId(getProperty(Property.VALUE));
      }
    }
    return super.getPropertyId(pty);
  }
  
  /**
   * Return the SetEventSupport for a given property.  Unless the
   * property is Value, the set support of the attribute is returned.
   */
  SetEventSupport getSetSupport(java.lang.Object prop) {
    // Only Value changes use this value's own support. Other properties are set on the attribute,
    // so their events use the attribute's support.
    if (prop == Property.VALUE || attribute == null)
      return super.getSetSupport();
    return attribute.getSetSupport();
  }

  /**
   * Return the type enum of this object.
   */
  public Type getType() {
    return Type.INSTANCE_ATTRIBUTE;
  }
  
  /**
   * Make a CommandData object with information identifying the element
   * to be deleted.  The request is passed on to the attribute.
   */
  public CommandData makeDeleteCommData(boolean recursive) {
    return attribute.makeDeleteCommData(recursive);
  }
  
  /**
   * Set the value of the requested property.  Properties other than
   * Value are set on the attribute.
   */
  public Parm[] set(Property pty, String value) {
    // Without an attribute, every property is stored here.
    if (attribute == null || pty == Property.VALUE)
      return super.set(pty, value);
    return attribute.set(pty, value);
  }
  
  /**
   * Set the value of the requested property.
   */
  public Parm[] set(String prop, String value) {
    if (attribute == null)
      return super.set(prop, value);
    return attribute.set(prop, value);
  }
}
