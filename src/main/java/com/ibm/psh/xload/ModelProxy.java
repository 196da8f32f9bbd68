/*
 * Loads parsed model data into the JavaAPI model through a single shared API handle. The
 * constructor turns off logging, undo and checking, and fills a table that maps attribute names to
 * Property keys. getAttribute reads values back through that table, and setAttribute drops values
 * equal to their default and maps attribute names onto Property keys or user-property names.
 * setLoadingX0 swaps the table and the name form that setAttribute matches, so it should be called
 * before loading. processAssociation moves user properties, the description and data children from
 * one construct to another.
 */
package com.ibm.psh.xload;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Parm;
import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

import java.util.Hashtable;
import java.util.Vector;

public class ModelProxy {

  private static final String copyright = "Licensed Materials-Property of Acme\n" +
  "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" +
  "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
  "restricted by GSA ADP Schedule Contract with Acme Corp.";

  /**
   * Obtained from JavaAPI.getJavaAPI(); every method in this class works through this one handle.
   */
  private JavaAPI api;
  /**
   * Maps attribute names to Property constants for getAttribute(Id, String); names not in the
   * table are read as user properties.
   */
  private Hashtable properties;

  public ModelProxy() {
    api = JavaAPI.getJavaAPI();
    api.setLog(0);  // turn off logging in the API
    // Sets the model's UNDO property to "APIFalse" before anything is added.
    api.set(JavaAPI.getJavaAPI().getModelId(), Property.UNDO, "APIFalse");
    api.setChecking(false);

    properties = new Hashtable();
    properties.put("Foundation.Core.ModelElement.name", Property.NAME);
    properties.put("Foundation.Core.ModelElement.visibility", Property.VISIBILITY);
    properties.put("Foundation.Data_Types.Primitive", Property.TYPE);
  }

  private boolean debug = false;
  /**
   * Selects the name form that setAttribute's default-value filters match: short names such as
   * "isAbstract" when true, qualified "Foundation.Core..." names when false.
   */
  private boolean loadingX0 = false;

  /**
   * A null type defaults to Type.DATA; the new construct gets an empty name, and its id is taken
   * from the first Parm returned.
   */
  public Id add(Id id, Type type) {
    if (type == null) {
      type = Type.DATA;
    }
    return api.add(id,type,"")[0].getId();
  }

  /**
   * Collects the ids of all constructs api.get returns for Type.ANY; a null result yields an empty
   * Vector.
   */
  public Vector getAllConstructs(Id id) {
    Vector v = new Vector();
    Parm[] parms = api.get(id, Type.ANY);

    if (parms == null) {
      return v;
    }

    for (int i = 0; i < parms.length; i++) {
      v.addElement(parms[i].getId());
    }

    return v;
  }

  /**
   * A mapped name such as "Foundation.Core.ModelElement.name" is read as Property.NAME; any other
   * name is passed unchanged as a user-property name. Returns null if no Parm exists, and reports
   * "APIPublic" as "public".
   */
  public String getAttribute(Id id, String name) {
    Property p = (Property)properties.get(name);
    Parm parm;

    if (p != null) {
      parm = api.getProperty(id, p);
    } else {
      parm = api.getProperty(id, name);
    }

    if (parm == null) {
      return null;
    }
    
    // report public visibility as "public"
    if (parm.getData().equals("APIPublic")) {
      return "public";
    }

    return parm.getData();
  }

  /**
   * Same result rules as the String overload; a null property gives null without calling the API.
   */
  public String getAttribute(Id id, Property property) {
    Parm parm = null;
    
    if (property != null) {
      parm = api.getProperty(id, property);
    }

    if (parm == null) {
      return null;
    }
    
    // report public visibility as "public"
    if (parm.getData().equals("APIPublic")) {
      return "public";
    }

    return parm.getData();
  }

  /**
   * Returns the PART_TYPE data, such as "APIData" or "APIAssociation", which setAttribute compares
   * against.
   */
  public String getType(Id id) {
    Parm parm = api.getProperty(id, Property.PART_TYPE);
    return parm.getData();
  }

  /**
   * Keys that are neither Property nor String are ignored.
   */
  public void setAttribute(Id id, Object key, String data) {
    if (debug) System.out.println("ModelProxy - setAttribute " + id.toString() + ", " + key + ", " + data);
    
    if (key instanceof Property) {
      // key is the name of the property to set (see Property)
      // data is the string with which to set the property
      if ( ( getType(id).equals("APIData") ) && ( key == Property.TYPE ) && ( data.equals("") ) ) {
        return;
      } else if ( ( getType(id).equals("APIParameter") ) && ( key == Property.VISIBILITY ) ) {
        // a parameter's visibility is ignored
        return;
      } else if ( ( getType(id).equals("APIAssociation") ) && ( key == Property.VISIBILITY ) ) {
        // an association's visibility is ignored
        return;
      } else if ( ( ( key == Property.SOURCE ) || ( key == Property.TARGET ) ) && ( data == null ) ) {
        // ignore these
        return;
      } else {
        // determine id's type and key before setting
        if ( ( getType(id).equals("APIAssociation") ) && ( key == Property.NAME) ){
          key = Property.ASSOCIATION_NAME;
        } else if ( ( getType(id).equals("APIAggregation") ) && ( key == Property.NAME) ) {
          key = Property.AGGREGATION_NAME;
        }
        // finally, set the properties appropriately
        api.set(id,(Property)key,data);
      }
    } else if (key instanceof String) {
      // Each branch pair matches the short name under loadingX0 and the qualified name otherwise.
      // A default value returns without storing anything: for example, loadingX0 true, "isRoot",
      // "false" is dropped, while "true" reaches the final else and is stored as user property
      // "isRoot".
      if ((loadingX0 && ((String)key).equals("isAbstract") && data.equals("false")) ||
          (!loadingX0 && ((String)key).equals("Foundation.Core.GeneralizableElement.isAbstract") && data.equals("false"))) {
        return;
      } else if ((loadingX0 && ((String)key).equals("isRoot") && data.equals("false")) ||
                 (!loadingX0 && ((String)key).equals("Foundation.Core.GeneralizableElement.isRoot") && data.equals("false"))) {
        return;
      } else if ((loadingX0 && ((String)key).equals("isLeaf") && data.equals("false")) ||
                 (!loadingX0 && ((String)key).equals("Foundation.Core.GeneralizableElement.isLeaf") && data.equals("false"))) {
        return;
      } else if ((loadingX0 && ((String)key).equals("initialValue") && data.equals("")) ||
                 (!loadingX0 && ((String)key).equals("Foundation.Core.Attribute.initialValue") && data.equals(""))) {
        return;
      } else if ((loadingX0 && ( ((String)key).equals("changeable") && data.equals("none")) ) ||
                 (!loadingX0 && ( ((String)key).equals("Foundation.Core.AssociationEnd.changeable") && data.equals("none")) )) {
        return;
      } else if ((loadingX0 && ( ((String)key).equals("body")) && data.equals("") ) ||
                 (!loadingX0 && ( ((String)key).equals("Foundation.Core.Method.body") || ((String)key).equals("Foundation.Core.Constraint.body")) && data.equals("") )) {
        return;
      } else if ((loadingX0 && ((String)key).equals("ownerScope") && data.equals("instance")) ||
                 (!loadingX0 && ((String)key).equals("Foundation.Core.Feature.ownerScope") && data.equals("instance"))) {
        return;
      } else if ((loadingX0 && ((String)key).equals("targetScope") && data.equals("instance")) ||
                 (!loadingX0 && ((String)key).equals("Foundation.Core.AssociationEnd.targetScope") && data.equals("instance"))) {
        return;
      } else if ((loadingX0 && ((String)key).equals("discriminator") && data.equals("")) ||
                 (!loadingX0 && ((String)key).equals("Foundation.Core.Generalization.discriminator") && data.equals(""))) {
        return;
      } else if ((loadingX0 && ((String)key).equals("aggregation") && data.equals("none")) ||
                 (!loadingX0 && ((String)key).equals("Foundation.Core.AssociationEnd.aggregation") && data.equals("none"))) {
        return;
      } else if ((loadingX0 && ((String)key).equals("defaultValue") && data.equals("")) ||
                 (!loadingX0 && ((String)key).equals("Foundation.Core.Parameter.defaultValue") && data.equals(""))) {
        return;
      } else if ((loadingX0 && ((String)key).equals("isActive") && data.equals("false")) ||
                 (!loadingX0 && ((String)key).equals("Foundation.Core.Class.isActive") && data.equals("false"))) {
        return;
      } else if (((String)key).equals("documentation")) {
        api.set(id,Property.DESCRIPTION,data);
      } else if (((String)key).equals("language")) { 
        api.set(id,Property.LANGUAGE,data);
      } else if (((String)key).equals("methodConstraintType")) {
        api.set(id,Property.TYPE,data);
      } else if (((String)key).equals("body")) { 
        api.set(id,Property.BODY,data);
      } else if (((String)key).equals("lower")) {
        api.set(id,Property.LOWER,data);
      } else if (((String)key).equals("upper")) {
        api.set(id,Property.UPPER,data);
      } else if (((String)key).equals("isInclusive")) {
        api.set(id,Property.IS_INCLUSIVE,data);
      } else if (((String)key).equals("enumeration")) {
        api.set(id,Property.ENUMERATION,data);
      } else if (((String)key).equals("value")) {
        api.set(id,Property.VALUE,data);
      } else if (((String)key).equals("valueConstraintType")) {
        api.set(id,Property.TYPE,data);
      } else if (((String)key).equals("method")) {
        api.set(id,Property.METHOD,data);
      } else if (((String)key).equals("setUpLanguage")) {
        api.set(id,Property.SETUP_LANGUAGE,data);
      } else if (((String)key).equals("setUpBody")) {
        api.set(id,Property.SETUP_BODY,data);
      } else if (((String)key).equals("cleanUpLanguage")) {
        api.set(id,Property.CLEANUP_LANGUAGE,data);
      } else if (((String)key).equals("cleanUpBody")) {
        api.set(id,Property.CLEANUP_BODY,data);
      } else if (((String)key).equals("expectedReturn")) {
        api.set(id,Property.EXPECTED_RETURN,data);
      } else if (((String)key).equals("count")) {
        api.set(id,Property.COUNT,data);
      } else if (((String)key).equals("parameter")) {
        api.set(id,Property.PARAMETER,data);
      } else if (((String)key).equals("argumentType")) {
        api.set(id,Property.TYPE,data);
      } else if (((String)key).equals("step")) {
        api.set(id,Property.STEP,data);
      } else if ((!loadingX0) && ((String)key).equals("Foundation.Core.BehavioralFeature.isQuery")) {
        api.set(id,"isQuery",data);
      } else if ((!loadingX0) && ((String)key).equals("Foundation.Core.Operation.specification")) {
        api.set(id,"operationSpecification",data);
      } else if ((!loadingX0) && ((String)key).startsWith("Foundation.Core.Operation.")) {
        // "Foundation.Core.Operation." is 26 characters long, so
        // "Foundation.Core.Operation.concurrency" becomes "concurrency".
        api.set(id,((String)key).substring(26),data);  // concurrency, isPolymorphic
      } else {
        // Any other key is stored as a user property under its name unchanged.
        api.set(id,(String)key,data);
      }
    }
  }

  /**
   * Bypasses all of setAttribute's filtering and mapping.
   */
  public void setUserProperty(Id id, String key, String data) {
    api.set(id,key,data);
  }

  public void setDebug(boolean debug) {
    this.debug = debug;

    // Debug also raises the API log level from 0 to 1.
    if (debug) {
      api.setLog(1);
    } else {
      api.setLog(0);
    }
  }

  /**
   * Replaces the table with the short names "name", "visibility" and "type" for either value of b;
   * the qualified entries from the constructor are not put back.
   */
  public void setLoadingX0(boolean b) {
    loadingX0 = b;
    if (properties.size() != 0) {
       properties.clear();
    }
    properties.put("name", Property.NAME);
    properties.put("visibility", Property.VISIBILITY);
    properties.put("type", Property.TYPE);
  }

  /**
   * Lists the ids of the model's direct Type.ASSOCIATION children; a null result yields an empty
   * Vector.
   */
  public Vector getAssociations() {
    Vector associations = new Vector();
    Id id = api.getModelId();
    Parm[] parms = api.get(id, Type.ASSOCIATION);

    if (parms == null) {
      return associations;
    }

    for (int i = 0; i < parms.length; i++) {
      associations.addElement(parms[i].getId());
    }

    return associations;
  }

  public void delete(Id id) {
    api.delete(id);
  }

  public void processAssociation(Id oldId, Id newId) {
    Parm parm;
    Id id;
    
    // Copy all UserProperties from oldId to newId
    Parm[] parms = api.get(oldId, Type.USER_PROPERTY);
    if (parms != null) {
       for (int i = 0; i < parms.length; i++) {
          // skip the aggregation property
          if (parms[i].getData().equals("XMIaggregation")) continue;
          parm = api.getProperty(oldId,parms[i].getData());
          api.set(newId,parms[i].getData(),parm.getData());
       }
    }

    // The description is copied only when it is not empty.
    parm = api.getProperty(oldId,Property.DESCRIPTION);
    if (parm != null) {
       if (!parm.getData().equals("")) {
          api.set(newId,Property.DESCRIPTION,parm.getData());
       }
    }

    parms = api.get(oldId,Type.DATA);
    if (parms == null) {
      return;
    }
    
    for (int i = 0; i < parms.length; i++) {
      id = parms[i].getId();
      
      Parm temp = api.getProperty(id,Property.PARENT);
      // Compares the Id objects by reference: a child whose parent is not oldId gets a REFERENCE
      // holding newId's path name, and a child of oldId is copied under newId.
      if (temp.getId() != oldId) {
         // copy a reference to the id, not necessarily the id itself.
         Parm ref = api.getProperty(newId,Property.PATH_NAME);
         api.set(id,Property.REFERENCE,ref.getData());
      } else {
         api.copy(id,newId);
      }

    }
  }
}
