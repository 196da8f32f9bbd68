package com.ibm.psh.mof;

import com.ibm.mof.mof11.AggregationType;
import com.ibm.mof.mof11.AssociationEnd;
import com.ibm.mof.mof11.Classifier;
import com.ibm.mof.mof11.MultiplicityType;
import com.ibm.mof.mof11.Namespace;
import com.ibm.mof.mof11.RefBaseObject;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.UMLException;

import java.util.Vector;

public class AssociationEndImpl extends ModelElementImpl implements AssociationEnd {
  /***********************************************************************
   * Name: Constructor
   * Synopsis: Construct an AssociationEnd object.
   */
  public AssociationEndImpl (Id id) {
    super(id);
  }

  /***********************************************************************
   * Name: qualifiedName
   * Synopsis: Return the qualified name of the AssociationEnd as a string array.
   * Notes:
   *   if the last part is empty, the first letter of the part before it
   * is made lower case.
   */
  public String[] qualifiedName () {
    // The array from the superclass is changed in place. It needs at least two parts, and the part
    // before an empty last part must be non-empty, or indexing throws. Example: {"Pkg", "Order",
    // ""} becomes {"Pkg", "order", ""}.
    String[] name = super.qualifiedName();

    int index = name.length - 1;
    if (name[index].equals ("")) {
      char ch = Character.toLowerCase (name[index - 1].charAt (0));
      name[index - 1] = ch + name[index - 1].substring (1);
    }

    return name;
  } // qualifiedName

  /***********************************************************************
   * Name: container
   * Synopsis: Return the Namespace that contains the ModelElement
   * Aggregation:
   *   This Namespace is the container
   * Notes:
   *   the Association linked to this end through the AE_ASSOCIATION link
   * is returned as the container.
   */
  public Namespace container() {

    try {
      // Only the first linked Association is used. An empty vector throws
      // ArrayIndexOutOfBoundsException, and a target that is not a Namespace throws
      // ClassCastException. A UMLException is printed and gives null.
      Vector temp = id.get(Link.AE_ASSOCIATION, false);
      if (temp != null) {
        RefBaseObject refBaseObject = RefBaseObjectImpl.getRefBaseObject((Id) temp.elementAt(0));
        return (Namespace)refBaseObject;
      }
    } catch (UMLException ex) {
      ex.printStackTrace();

    }
    return null;
  } // container

  /***********************************************************************
   * Name: type
   * Synopsis: Return the Classifier that has an Association to another Classifier
   * Notes:
   *  get the id of the associated Classifier and create the Java Classifier
   * object, returning object as a Classifier
   */
  public Classifier type() {
    try {
      // Unlike container, a null first entry or a target that is not a Classifier gives null
      // instead of throwing.
      Vector type = id.get(Link.AE_TYPE, false);
      if (type != null) {
        Id typeId = (Id) type.elementAt(0);
        if (typeId != null) {
          RefBaseObject refBaseObject = RefBaseObjectImpl.getRefBaseObject (typeId);
          if (refBaseObject instanceof Classifier)
            return (Classifier) refBaseObject;
        }
      }
    } catch (UMLException ex) {
      ex.printStackTrace();
    }
    return null;
  } // type

  /***********************************************************************
   * Name: multiplicity
   * Synopsis: specifies the allowed multiplicity of instance assoc
   * Aggregation:
   *   This MultiplicityType object is a property of the
   * AssociationEndImpl object
   * Notes:
   *  it is possible that the multiplicity of the association end
   * may not exist, therefore, there is an if statement to check if
   * there is one. If the multiplicity of the association end exists,
   * then parse the range values to determine the proper multiplicity.
   * A bound that is not known or has no limit is passed as -1. If the
   * assoc end is ordered, then we pass in a true for the third parameter.
   * The end is always passed as unique.
   */
  public MultiplicityType multiplicity () {
  // -1 marks a bound that is unknown or unlimited.
  long min = -1;
  long max = -1;
  boolean isOrdered = false;
  boolean isUnique = true;

  try {
    String multiplicity = this.id.get(Property.AE_MULTIPLICITY);
    if (multiplicity != null) {
      // Only these strings are recognised: "0..1" gives (0, 1), "1" and "1..1" give (1, 1), and
      // "1..*" and "1..n" give (1, -1). Any other text, such as "0..*" or "2..5", leaves both
      // bounds at -1.
      if (multiplicity.equals("0..1")) {
        min = 0;
        max = 1;
      }
      else if (multiplicity.equals("1")
               || multiplicity.equals("1..1")) {
        min = 1;
        max = 1;
      }
      else if (multiplicity.equals("1..*")
               || multiplicity.equals("1..n")) {
        min = 1;
      }
    }
    // Only the exact string "true" marks the end ordered. If reading the multiplicity throws, this
    // read is skipped and the end is reported unordered.
    String isOrderedString = this.id.get(Property.IS_ORDERED);
    if (isOrderedString != null && isOrderedString.equals("true"))
      isOrdered = true;
  } catch (UMLException ex) {
    ex.printStackTrace();
  }

  // isUnique is never changed, so every end is reported unique.
  return new MultiplicityTypeImpl(min, max, isOrdered, isUnique);
  } // multiplicity

  /***********************************************************************
   * Name: aggregation
   * Synopsis: Specifies whether the association is an aggregation (a whole/part relationship).
   * Property: AGGREGATION
   */
  public AggregationType aggregation() {
    try {
      String aggregation = id.get(Property.AGGREGATION);

      if (aggregation != null) {
        // Matching is exact. A missing or unrecognised value, or a UMLException, falls back to
        // none.
        if (aggregation.equals("none"))
          return new AggregationTypeNoneImpl ();
        else if (aggregation.equals("composite"))
          return new AggregationTypeCompositeImpl ();
        else if (aggregation.equals("shared"))
          return new AggregationTypeSharedImpl ();
      }
    } catch (UMLException ex) {
      ex.printStackTrace();
    }

    return new AggregationTypeNoneImpl ();
  } // aggregation
} // AssociationEndImpl
