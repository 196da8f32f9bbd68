/*
 * Presents an XMI element as a MOF attribute, reading its name, owning namespace and derived flag
 * from the element's properties and links; each UMLException is printed and a null or false
 * fallback returned.
 */
package com.ibm.psh.mof;

import com.ibm.mof.mof11.MofAttribute;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UMLException;

import java.util.Vector;

public class MofAttributeImpl extends StructuralFeatureImpl implements MofAttribute{

  private static final String copyright ="Licensed Materials-Property of IBM\n"+
         "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n"+
         "US Government Users Restricted Rights-Use, duplication or disclosure\n"+
         "restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  public MofAttributeImpl(Id classId) {
    super(classId);
  }

  public String name() {
    try {
      // Enumeration literals store their name under EL_NAME, not NAME, so the property read
      // depends on the element's type.
      if (id.getType() != Type.ENUMERATION_LITERAL){
        return id.get(Property.NAME);
      }
      else
        return id.get(Property.EL_NAME);
    }
    catch (UMLException e) {
      e.printStackTrace();
    }
    return null;
  }

  public com.ibm.mof.mof11.Namespace container() {
    try {
      // Uses the OWNER link rather than NAMESPACE and takes its first entry; no owner gives null.
      Vector v = id.get(Link.OWNER,false);
      if (v != null){
        Id returnMe = (Id)v.firstElement();
        return (com.ibm.mof.mof11.Namespace)RefBaseObjectImpl.getRefBaseObject(returnMe);
      }
    } catch (UMLException e){ e.printStackTrace();}
    
    return null;
  }

  public boolean isDerived() {
    try {
     // Only the exact value "true" counts; a missing or other value gives false.
     String returnme = id.get("derived");
     if (returnme!=null)
       if (returnme.equals("true"))
         return true;
     }
    catch (UMLException e) {
      e.printStackTrace();
    }
    return false;
  }
    
}
