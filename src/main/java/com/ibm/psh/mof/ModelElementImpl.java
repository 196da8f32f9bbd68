package com.ibm.psh.mof;

import com.ibm.mof.mof11.ModelElement;
import com.ibm.mof.mof11.MofAttribute;
import com.ibm.mof.mof11.Reference;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.MetamodelManager;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UMLException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Base MOF model element whose values are all read from the backing Id.
 */
public class ModelElementImpl extends RefObjectImpl implements ModelElement {
    private static final String copyright ="Licensed Materials-Property of IBM\n"+
        "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n"+
        "US Government Users Restricted Rights-Use, duplication or disclosure\n"+
        "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    protected ModelElementImpl(Id classId) {
	super(classId);
    }

    protected ModelElementImpl() {
    }
    
    /**
     * Obtains the name of this ModelElement.
     *
     * @return the name of this ModelElement.
     */
    public String name() {
	try {
	    return id.get(Property.NAME);
	}
	catch (UMLException e) {
	    e.printStackTrace();
	}
	    return null;
    }
    
    /**
     * Obtain the name of this ModelElement in qualified format, from the
     * top-level namespace name to the ModelElement's name.
     *
     * @return the name of this ModelElement in qualified format, from the
     * top-level namespace name to the ModelElement's name
     */
    public String[] qualifiedName() {
      // Names are gathered from the innermost element outward, then stored in reverse. Example: x
      // in class C in package P is gathered as [x, C, P] and returned as {"P", "C", "x"}.
      try {
        //First get the qualified name of the current object
        Vector temp = new Vector();
	temp.addElement(name());
	Vector linksWant = id.get(Link.NAMESPACE,false);
	// Falls back to OWNER when there is no NAMESPACE link, as for attributes.
	if (linksWant == null) linksWant = id.get(Link.OWNER,false);
	while (linksWant!=null){
	  Id temp2 = (Id)linksWant.firstElement();
	  // The session and model elements add no name, but their parent links are still followed.
	  if(temp2!= RefBaseObjectImpl.api.getSession()){
	    if (temp2.getType()!=Type.MODEL)
	      temp.addElement(temp2.get(Property.NAME));
	  }
	  linksWant = temp2.get(Link.NAMESPACE,false);
	  if (linksWant == null) linksWant = temp2.get(Link.OWNER,false);
	}
	int arrayCount = temp.size();
	String [] returnme = new String[arrayCount];
	Enumeration e = temp.elements();
	while (e.hasMoreElements()){
	  arrayCount--;
	  returnme[arrayCount] = (String)e.nextElement();
	}
	return returnme;	
	
      } catch (UMLException e){
	     e.printStackTrace();
      }
      // On error, a single empty name is returned, not an empty array.
      return new String[] {""};
    }
    
    /**
     * Returns the namespace that contains this ModelElement.
     *
     * @return the namespace that contains this ModelElement.
     */
    public com.ibm.mof.mof11.Namespace container() {
      try {
	Vector vv = id.get(Link.NAMESPACE,false);
	if (vv!=null){
		// Only the first NAMESPACE link is used; null if the element has none.
		return (com.ibm.mof.mof11.Namespace)RefBaseObjectImpl.getRefBaseObject((Id)vv.elementAt(0));
	}
      }
      catch (UMLException e){
        e.printStackTrace();
      }
      return null;
    }
    
    /**
     * Obtains the value of a given attribute or reference of this ModelElement.
     *
     * @param smObj if an Attribute, the value of the matching property is
     * returned. If a Reference, the object returned will be of RefObject[].
     * @return the value of the attribute or reference
     */    
    public java.lang.Object value(com.ibm.mof.mof11.RefObject smObj) {
      // Metamodel constructs are registered under "Property." or "Link." followed by the dotted
      // qualified name.
      String constructName = dotNotation(((ModelElement)smObj).qualifiedName());
      try{
	MetamodelManager manager = MetamodelManager.instance();
	if (smObj instanceof MofAttribute){//if it is an attribute
		Property smStruc = (Property)manager.getMMConstruct("Property."+constructName);
		// A property that is a class is not returned as an attribute value; the method then
		// returns null.
		if ((smStruc!= null) && (!smStruc.isClass()))
			return id.get(smStruc);
	} else if (smObj instanceof Reference){//if a reference
		Link smStruc = (Link)manager.getMMConstruct("Link."+constructName);
		if (smStruc!=null){
			Vector rets = id.get(smStruc,false);
			// A reference with no links gives null, not an empty array.
			if (rets==null)
				return null;
			Enumeration e = rets.elements();
			com.ibm.mof.mof11.RefObject[] returnme = new com.ibm.mof.mof11.RefObject[rets.size()];
			int arrayCount = 0;
			while (e.hasMoreElements()){
				returnme[arrayCount++] = (com.ibm.mof.mof11.RefObject)RefBaseObjectImpl.getRefBaseObject((Id)e.nextElement());
			}
			return returnme;
		}
	   }
      } catch (UMLException e){
	e.printStackTrace();
      }
      return null;
    }
  
  /**
   * Needs at least one name. Example: {"P", "C", "x"} gives "P.C.x". Only a single null name
   * yields "".
   */
  private String dotNotation(String [] in){
  	String returnme = in[0];
  	for (int i=1;i<in.length;i++){
  		returnme += "."+in[i];
  	}
  	if (returnme == null)
  		return "";
  	return returnme;
  }
}
