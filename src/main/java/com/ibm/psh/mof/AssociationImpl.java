package com.ibm.psh.mof;

import com.ibm.mof.mof11.Association;
import com.ibm.mof.mof11.AssociationEnd;
import com.ibm.mof.mof11.RefBaseObject;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.UMLException;

import java.util.Vector;

public class AssociationImpl
       extends GeneralizableElementImpl
       implements Association {
  /***********************************************************************
   * Name:  Constructor
   * Synopsis:  Construct an Association object.
   */
  public AssociationImpl (Id id) {
    super(id);
  }

  /***********************************************************************
   * Name:  isDerived
   * Synopsis:  Returns true if and only if the value or existence of the
   *     Association can be derived from other information.
   * Property:  Derived
   */
  public boolean isDerived () {
    try {
      // The property is read by the plain name "derived". Only the exact string "true" makes the
      // association derived, and a failed read gives false.
      String derived = id.get("derived");
      if (derived != null && derived.equals("true"))
        return true;
    } catch (UMLException ex) {
      ex.printStackTrace();
    }
    return false;
  } // isDerived

  /***********************************************************************
   * Name: firstEnd
   * Synopsis: Return the first AssociationEnd. This is the first end.
   * Aggregation: exactly two, this is one of them
   * Notes: get the association end from the connection link and return it
   */
  public AssociationEnd firstEnd () {
    try {
      // The first connection entry is the first end. An empty vector throws
      // ArrayIndexOutOfBoundsException, which is not caught here, and a target that is not an
      // AssociationEnd throws ClassCastException.
      Vector conn = id.get(Link.CONNECTION, false);
      if (conn != null && conn.elementAt (0) != null) {
        RefBaseObject refBaseObject = RefBaseObjectImpl.getRefBaseObject((Id) conn.elementAt(0));
        return (AssociationEnd) refBaseObject ;
      }
    } catch (UMLException ex) {
      ex.printStackTrace();
    }

    return null;
  } // firstEnd

  /***********************************************************************
   * Name: secondEnd
   * Synopsis: Return the associated AssociationEnd. This is the opposite end.
   * Aggregation: exactly two, this is one of them
   * Notes: get the association end from the connection link and return it
   */
  public AssociationEnd secondEnd () {
    try {
      // The second connection entry is the opposite end. Fewer than two entries throws
      // ArrayIndexOutOfBoundsException rather than returning null.
      Vector conn = id.get(Link.CONNECTION, false);
      if (conn != null && conn.elementAt (1) != null) {
        RefBaseObject refBaseObject = RefBaseObjectImpl.getRefBaseObject((Id) conn.elementAt(1));
        return (AssociationEnd) refBaseObject ;
      }
    } catch (UMLException ex) {
      ex.printStackTrace();
    }

    return null;
  } // secondEnd
} // AssociationImpl
