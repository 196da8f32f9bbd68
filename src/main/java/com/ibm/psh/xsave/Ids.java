/*
 * Keeps a two-way table between model construct ids and hierarchical XMI ids, shared through one
 * lazily created instance. assignIds must run before any generation, because Construct looks ids
 * up here and gets null for unnumbered constructs. Numbering walks the tree from the model, which
 * gets _1, and gives each child its parent's id plus a dot and a counter.
 */
package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Property;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Ids {

  private final static String copyright = "Licensed Materials-Property of Acme Works\n(C) Copyright Acme Works 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Works.";
  private Hashtable modelToXMI, XMIToModel;
  private static Ids instance = null;

  private Ids(){
    modelToXMI = new Hashtable();
    XMIToModel = new Hashtable();
  }

  public static Ids getIds(){
    if (instance == null){
      instance = new Ids();
    }
    return instance;
  }

  private void assignIds(String base, Id thisPart){
    modelToXMI.put(thisPart, base);
    XMIToModel.put(base, thisPart);
    ModelProxy mp = ModelProxy.getModelProxy();
    int i = 1;
    if(mp.getType(thisPart).equals("APIAssociation") || mp.getType(thisPart).equals("APIAggregation")){
      //numbering of association children starts at 3
      i = 3;
    }
    Vector children = mp.getAllConstructs(thisPart);
    Enumeration enumeration = children.elements();
    while(enumeration.hasMoreElements()){
      Id child = (Id) enumeration.nextElement();
      String type = mp.getType(child);
      // Inheritances and associations are numbered only under the model, which matches where
      // genCompositions writes them; parts, and data pointing back at this construct, get no id.
      if( (type.equals("APIInheritance") || type.equals("APIAssociation")) && !mp.getType(thisPart).equals("APIModel")) continue;
      if( type.equals("APIPart") ) continue;
      if( type.equals("APIData") && mp.getIdAttribute(child, Property.REFERENCE) == thisPart)continue;
      String newbase = base+"."+i++;
      // A method without a specification uses up one extra number: under _1.2, such a method gets
      // _1.2.1 and the next child gets _1.2.3. The gap is the id that getNextId returns for the
      // method.
      if(mp.getType(child).equals("APIMethod") && !mp.hasSpecification(child)) i++;
      assignIds(newbase, child);
    }
  }
     
  public void assignIds(){
    JavaAPI api = JavaAPI.getJavaAPI();
    Id id = api.getModelId();
    assignIds("_1", JavaAPI.getJavaAPI().getModelId());
  }

  /**Returns the next XMI id in the sequence of ids
   */
  public String getNextId(String id){
    //chop off the last period 
    int pos = id.lastIndexOf(".");
    // For _1.2.3 the result is _1.2.4; an id with no dot, such as _1, or with a non-numeric last
    // part gives null.
    if(pos == -1) return null;
    String prefix = id.substring(0, pos);
    prefix +=".";
    int i = -1;
    try{
      i = Integer.parseInt(id.substring(pos+1));
    } catch (Exception ex){
      System.out.println("Couldn't handle the id.  Return null.");
      return null;
    }
    i++;
    return prefix+i;
  }

  public Id getModelId(String s){
    return (Id) XMIToModel.get(s);
  }

  public String getXMLId(Id id){
    return (String) modelToXMI.get(id);
  }

}
