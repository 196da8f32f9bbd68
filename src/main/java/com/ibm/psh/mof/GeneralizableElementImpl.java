package com.ibm.psh.mof;

import com.ibm.mof.mof11.GeneralizableElement;
import com.ibm.mof.mof11.MOFType;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UMLException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Answers MOF queries on a generalizable element by reading the links and properties of its Id;
 * every query returns an empty array instead of throwing on UMLException.
 */
public class GeneralizableElementImpl extends ModelElementImpl implements GeneralizableElement{
    private static final String copyright ="Licensed Materials-Property of IBM\n"+
        "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n"+
        "US Government Users Restricted Rights-Use, duplication or disclosure\n"+
        "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    protected GeneralizableElementImpl(Id classId) {
	super(classId);
    }
    
    protected GeneralizableElementImpl() {
	
    }
    
    /**
    * Get the elements of this element by their type, without looking at supertypes.
    *
    * @param ofType the type to search for.
    * @param includeSubtypes not used.
    * @return an array of refModels that found
    */
    public com.ibm.mof.mof11.ModelElement[] findElementsByType(com.ibm.mof.mof11.Class ofType, 
                                                               boolean includeSubtypes) {
      try{
	//Change ofType to the corresponding SH element
	Type type = (ofType == com.ibm.mof.mof11.MOFType.CLASS) ? Type.CLASS : 
	                            ((ofType == com.ibm.mof.mof11.MOFType.ATTRIBUTE) ? Type.ATTRIBUTE : 
                      	    ((ofType == com.ibm.mof.mof11.MOFType.ASSOCIATION) ? Type.ASSOCIATION : 
	                      	    ((ofType == com.ibm.mof.mof11.MOFType.PACKAGE) ? Type.PACKAGE :
					((ofType == com.ibm.mof.mof11.MOFType.ASSOCIATION_END) ? Type.ASSOCIATION_END :
					((ofType == com.ibm.mof.mof11.MOFType.REFERENCE) ? Type.ASSOCIATION_END : null)))));
	                      	    
	//Get elements by their direct type
	Vector entry = new Vector();
	// A REFERENCE query on a class yields the far end of each association the class takes part in,
	// so REFERENCE maps to ASSOCIATION_END above.
	if (ofType == com.ibm.mof.mof11.MOFType.REFERENCE && (id.getType() == Type.CLASS)){
		Vector vv = id.get(Link.CL_ASSOCIATION_END,false);//get all of the association_ends that this references
		if (vv!=null){
			Enumeration vve = vv.elements();
			while (vve.hasMoreElements()){
				Id assEnd = (Id)vve.nextElement();
				// Each association end must link to an association that has at least two ends;
				// only the first two are read.
				Vector vv2 = ((Id)assEnd.get(Link.AE_ASSOCIATION,false).firstElement()).get(Type.ASSOCIATION_END,false);
				Id a = (Id)vv2.firstElement();
				Id b = (Id)vv2.elementAt(1);
				// If this end is listed first, the far end is the second; otherwise the first end
				// is taken.
				if (a==assEnd && !entry.contains(b)){//this assEnd is the first, then b is on the other side
					// With checkPublic set, only ends whose visibility is exactly "public" are
					// kept; a missing visibility drops the end.
					if (RefBaseObjectImpl.checkPublic){
					   	String vis = b.get(Property.ME_VISIBILITY);
						if (vis!=null)
							if (vis.equals("public"))
					   			entry.addElement(b);
					} else {
						// Without checkPublic, an end is dropped only when IS_NAVIGABLE is exactly
						// "false"; a missing value counts as navigable.
						String isN = (b.get(Property.IS_NAVIGABLE));
						if (isN!=null){
							if (isN.equals("false"))
								continue;
						}
						entry.addElement(b);
					}
				} else {//otherwise take the first end
					if (!entry.contains(a)){
						if (RefBaseObjectImpl.checkPublic){
						   	String vis = a.get(Property.ME_VISIBILITY);
							if (vis!=null)
								if (vis.equals("public"))
						   			entry.addElement(a);
						} else {
							String isN = (a.get(Property.IS_NAVIGABLE));
							if (isN!=null){
								if (isN.equals("false")){
									continue;	
								}
							}
							entry.addElement(a);
						}
					}
				}
			}
		}
	} else {
		// May return null when there are no such elements, which is why the later steps test entry
		// for null.
		entry = id.get(type,false);
 	}
	
	// Models are reported as packages too.
	if (ofType == com.ibm.mof.mof11.MOFType.PACKAGE){
		//Get elements that are models
		Vector vv = id.get(Type.MODEL,false);
		if (vv!=null){
			Enumeration vvE = vv.elements();
			while (vvE.hasMoreElements()){
				if (entry == null)
					entry = new Vector();
				entry.addElement(vvE.nextElement());	
			}
		}
	}
	
	// For an enumeration, its literals are reported as attributes.
	if (ofType == com.ibm.mof.mof11.MOFType.ATTRIBUTE && (id.getType() == Type.ENUMERATION)){
		//Get elements that are enumeration literals
		Vector vv = id.get(Type.ENUMERATION_LITERAL,false);
		if (vv!=null){
			Enumeration vvE = vv.elements();
			while (vvE.hasMoreElements()){
				if (entry == null)
					entry = new Vector();
				entry.addElement(vvE.nextElement());	
			}
		}
	}
	
	//return vector
	if (entry!=null){
          //Create a return array of RefModels based on found Ids
          Id tempId;
          // The array is sized before names are filtered, and cut to the elements kept at the end.
          com.ibm.mof.mof11.ModelElement [] returnArray = new ModelElementImpl[entry.size()];

	     String name = null;
 	     Enumeration vvE = entry.elements();
 	     
	     int i = 0;
              while (vvE.hasMoreElements()){
                  tempId = (Id) vvE.nextElement();
 		  // Enumeration literals keep their name under EL_NAME instead of NAME.
 		  name = tempId.get(Property.NAME);
 		  if (name==null)
 		    name = tempId.get(Property.EL_NAME);
 		  // names starting with "/" and the IDL_DATATYPE package are skipped
 		  if (!name.startsWith("/") && !(ofType == MOFType.PACKAGE && name.equals("IDL_DATATYPE"))){
	             if (ofType == MOFType.REFERENCE)
              	         returnArray[i++] = new ReferenceImpl(tempId);
	             else 
               	         returnArray[i++] = (com.ibm.mof.mof11.ModelElement) RefBaseObjectImpl.getRefBaseObject(tempId);
	          }
             }
          return java.util.Arrays.copyOf(returnArray, i);
        }
    } catch (UMLException e){e.printStackTrace();}
    // Reached on UMLException or when nothing of the type was found.
    return new ModelElementImpl[0];
  }

  /**
   * Obtain all the GeneralizableElements that is the supertype of this one.
   *
   * @return an array of supertypes.
   */
  public com.ibm.mof.mof11.GeneralizableElement[] allSupertypes(){
	try {
	  // A null list of superclasses gives an empty array, because orderClasses returns an empty
	  // Vector for null.
	  Vector vv = orderClasses(id.get(Type.SUPERCLASSES,true));
	  com.ibm.mof.mof11.Class [] returnArray = new com.ibm.mof.mof11.Class[vv.size()];
	  for (int i=0;i<returnArray.length;i++){
	    returnArray[i] = (com.ibm.mof.mof11.Class)RefBaseObjectImpl.getRefBaseObject((Id)vv.elementAt(i));
	  }
	  return returnArray;
	} catch (UMLException e){
		e.printStackTrace();
		return new com.ibm.mof.mof11.GeneralizableElement[0];
	}
   }
   
   /**
   * Get elements by their type, including those of all supertypes of this element.
   *
   * @param ofType the type to search for.
   * @param includeSubtypes not used.
   * @return an array of refModels that found 
   */
  public com.ibm.mof.mof11.ModelElement[] findElementsByTypeExtended(
    com.ibm.mof.mof11.Class ofType, boolean includeSubtypes)
  {

      try {
            //Change ofType to the corresponding SH element
	  Type type = (ofType == com.ibm.mof.mof11.MOFType.CLASS) ? Type.CLASS : 
	  				  ((ofType == com.ibm.mof.mof11.MOFType.ATTRIBUTE) ? Type.ATTRIBUTE : 
	              	    ((ofType == com.ibm.mof.mof11.MOFType.ASSOCIATION) ? Type.ASSOCIATION : 
	              	    	((ofType == com.ibm.mof.mof11.MOFType.PACKAGE) ? Type.PACKAGE :
	              		    	((ofType == com.ibm.mof.mof11.MOFType.ASSOCIATION_END) ? Type.ASSOCIATION_END : 
	              			    	((ofType == com.ibm.mof.mof11.MOFType.REFERENCE) ? Type.ASSOCIATION_END : null)))));

	  //Get elements by their direct type
	  Vector entry = new Vector();
	  // Supertypes are visited first, ordered by orderClasses, and this element last. Any element
	  // already collected is skipped, so the first occurrence fixes its position in the result.
	  Vector superclasses = id.get(Type.SUPERCLASSES,true);
	  Vector orderedLinkList = null;
	  if (superclasses == null)
	  	orderedLinkList = new Vector();
	  else 
	  	orderedLinkList = orderClasses(superclasses);//Puts the classes in order based on generation
	  orderedLinkList.addElement(id);
	  for (int x=0;x<orderedLinkList.size();x++){
	  	Id tempId = (Id)orderedLinkList.elementAt(x);
	  	Vector temp = new Vector();
	  	// Unlike findElementsByType, checkPublic is not consulted here; only IS_NAVIGABLE filters
	  	// ends.
	  	if (ofType == com.ibm.mof.mof11.MOFType.REFERENCE && (tempId.getType() == Type.CLASS)){
			Vector vv = tempId.get(Link.CL_ASSOCIATION_END,false);//get all of the association_ends that this references
			if (vv!=null){
				Enumeration vve = vv.elements();
				while (vve.hasMoreElements()){
					Id assEnd = (Id)vve.nextElement();
					Vector vv2 = ((Id)assEnd.get(Link.AE_ASSOCIATION,false).firstElement()).get(Type.ASSOCIATION_END,false);
					Id a = (Id)vv2.firstElement();
					Id b = (Id)vv2.elementAt(1);
					if (a==assEnd && !entry.contains(b)){//this assEnd is the first, then b is on the other side
						String isN = (b.get(Property.IS_NAVIGABLE));
						if (isN!=null){
							if (isN.equals("false"))
								continue;
						}
						temp.addElement(b);
					} else {//otherwise take the first end
						if (!entry.contains(a)){
							String isN = (a.get(Property.IS_NAVIGABLE));
							if (isN!=null){
								if (isN.equals("false"))
									continue;	
							}
							temp.addElement(a);
						}
					}
				}
			}
		} else {
			temp = tempId.get(type,false);
	 	}
		
		if (ofType == com.ibm.mof.mof11.MOFType.PACKAGE){
			//Get elements that are models
			Vector vv = tempId.get(Type.MODEL,false);
			if (vv!=null){
				Enumeration vvE = vv.elements();
				while (vvE.hasMoreElements()){
					if (temp == null)
						temp = new Vector();
					temp.addElement(vvE.nextElement());
				}
			}
		}
		// The enumeration test is on this element, not on the supertype currently visited.
		if (ofType == com.ibm.mof.mof11.MOFType.ATTRIBUTE && (id.getType() == Type.ENUMERATION)){
			//Get elements that are enumeration literals
			Vector vv = tempId.get(Type.ENUMERATION_LITERAL,false);
			if (vv!=null){
				Enumeration vvE = vv.elements();
				while (vvE.hasMoreElements()){
					if (temp == null)
						temp = new Vector();
					temp.addElement(vvE.nextElement());
				}
			}
		}
		if (temp!=null){
			Enumeration temp2 = temp.elements();
			while (temp2.hasMoreElements()){
				Object temp3 = temp2.nextElement();
				// Removes duplicates both across supertypes and within one element's own ends.
				if (!entry.contains(temp3)){
					entry.addElement(temp3);
				}
			}
		}
	  }
	  //return vector
	  if (entry!=null){
        
        	//Create a return array of RefModels based on found Ids
          	Id tempId;
          	com.ibm.mof.mof11.ModelElement [] returnArray = new ModelElementImpl[entry.size()];

				int i = 0;
	              	Enumeration vvE = entry.elements();
	              	while (vvE.hasMoreElements()){
	                 	tempId = (Id) vvE.nextElement();
	                 	// Enumeration literals keep their name under EL_NAME instead of NAME, as in
	                 	// findElementsByType.
	                 	String name = tempId.get(Property.NAME);
	                 	if (name==null)
	                 	  name = tempId.get(Property.EL_NAME);
	                 	if (!name.startsWith("/")){
       					if (ofType == MOFType.REFERENCE)
                    			    returnArray[i++] = new ReferenceImpl(tempId);
                			else 
 	                 			returnArray[i++] = (com.ibm.mof.mof11.ModelElement) RefBaseObjectImpl.getRefBaseObject(tempId);
	                 	}
              		}
          	return java.util.Arrays.copyOf(returnArray, i);
        }
    	} catch (UMLException e) {
    		e.printStackTrace();
    	}
    	//reached if an exception is thrown
    	return new ModelElementImpl[0];
	   }

  /**
   * Obtain all the GeneralizableElements that is a subtypes of this one.
   *
   * @return an array of subtypes.
   */
  public com.ibm.mof.mof11.GeneralizableElement[] subtypes(){
	try{
	  Vector vector = id.get(Type.SUBCLASSES,false);
	  // A null list of subclasses gives an empty array rather than null.
	  if (vector != null) {
	    com.ibm.mof.mof11.GeneralizableElement[] generalizableElements =
		new com.ibm.mof.mof11.GeneralizableElement[vector.size()];
	    for (int i = 0; i < generalizableElements.length; i++) {
	      generalizableElements[i] = (com.ibm.mof.mof11.GeneralizableElement)
		RefBaseObjectImpl.getRefBaseObject((Id)vector.elementAt(i));
	    }
	    return generalizableElements;
	  }
      } catch (UMLException e){
	      e.printStackTrace();
      }
    
    return new com.ibm.mof.mof11.GeneralizableElement[0];
  }
  
  /**
   * Orders superclasses so that a class precedes the classes that extend it. Example:
   * start [B, A], with B extending A, gives [A, B].
   */
  private Vector orderClasses(Vector start){
  	Vector orderedLinkList = new Vector();
  	if (start==null)
  		return orderedLinkList;
  	Enumeration e = start.elements();
  	while (e.hasMoreElements()){
  		Id temp = (Id)e.nextElement();
  		addToClassVector(temp,orderedLinkList);
  	}
  	return orderedLinkList;
  }
  
  private void addToClassVector(Id preAdd, Vector orderedLinkList){
  	if (orderedLinkList.isEmpty()){
  		orderedLinkList.addElement(preAdd);
  		return;
  	}
  	int index = orderedLinkList.size();
  	for (int i=0;i<orderedLinkList.size();i++){
  		// Inserts before the first listed element that has preAdd as a supertype; if none
  		// does, preAdd is appended.
  		if (isSuperclass(preAdd,(Id)orderedLinkList.elementAt(i))){
  			if (!orderedLinkList.contains(preAdd)){
  				index = i;
  				break;
  			}
  		}
  	}
  	orderedLinkList.insertElementAt(preAdd,index);
  	
  }
  
  /**
   * True when temp lists superClass under Link.SUPERTYPE, directly or through its supertypes;
   * errors give false.
   */
  private boolean isSuperclass(Id superClass, Id temp){
  	try{
		Vector linksWant = temp.get(Link.SUPERTYPE,false);
		if (linksWant==null)
			return false;
		if (linksWant.contains(superClass))
			return true;
		for (int i=0;i<linksWant.size();i++)
			if (isSuperclass(superClass,(Id)linksWant.elementAt(i)))
				return true;
	} catch (UMLException e){
		e.printStackTrace();
	}
	return false;
  }
}
