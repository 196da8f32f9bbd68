/*
 * Wraps the JavaAPI model access used by the XMI writers. A single shared instance, created on
 * first request, maps UML attribute names to Property constants and answers lookups by Id. Lookups
 * that find nothing return null, or an empty Vector for the collection queries. getAttribute also
 * applies special rules for names of data, association and aggregation parts and translates the
 * APIPublic visibility to public.
 */
package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Parm;
import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ModelProxy {

   private static final String copyright =
   "Licensed Materials-Property of Examplesoft\n" +
   "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
   "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
   "restricted by GSA ADP Schedule Contract with Examplesoft.";

   private JavaAPI api = JavaAPI.getJavaAPI();
   private Hashtable properties;
   private static ModelProxy mp = null;

   /**
    * Lazily creates the shared instance; every caller after the first gets the same object and
    * therefore the same property table.
    */
   public static ModelProxy getModelProxy() {
      if(mp == null) {
         mp = new ModelProxy();
      }
      return mp;
   }

   /**
    * Starts with API logging at level 0. The table maps the lower-case or mixed-case names used by
    * callers to Property constants; any name not listed here is later looked up by its raw string.
    */
   private ModelProxy() {
      api.setLog(0);
      properties = new Hashtable();

      properties.put("name",Property.NAME);
      properties.put("visibility",Property.VISIBILITY);
      properties.put("multiplicity",Property.MULTIPLICITY);
      properties.put("body",Property.BODY);
      properties.put("code",Property.CODE);
      properties.put("type",Property.TYPE);
      properties.put("language",Property.LANGUAGE);
      properties.put("lower",Property.LOWER);
      properties.put("upper",Property.UPPER);
      properties.put("isInclusive",Property.IS_INCLUSIVE);
      properties.put("enumeration",Property.ENUMERATION);
      properties.put("value",Property.VALUE);
      properties.put("method",Property.METHOD);
      properties.put("setUpLanguage",Property.SETUP_LANGUAGE);
      properties.put("setUpBody",Property.SETUP_BODY);
      properties.put("cleanUpLanguage",Property.CLEANUP_LANGUAGE);
      properties.put("cleanUpBody",Property.CLEANUP_BODY);
      properties.put("expectedReturn",Property.EXPECTED_RETURN);
      properties.put("count",Property.COUNT);
      properties.put("parameter",Property.PARAMETER);
      properties.put("step",Property.STEP);
      properties.put("reference",Property.REFERENCE);
      properties.put("data",Property.DATA);
      properties.put("delete",Property.DELETE);
      properties.put("SourceMultiplicity",Property.SOURCE_MULTIPLICITY);
      properties.put("TargetMultiplicity",Property.TARGET_MULTIPLICITY);
      properties.put("SourceRole",Property.SOURCE_ROLE);
      properties.put("TargetRole",Property.TARGET_ROLE);
      properties.put("kind",Property.KIND);
      properties.put("description",Property.DESCRIPTION);
   }

   /** Gets all the constructs owned by the Id. */
   public Vector getAllConstructs(Id owner) {

      Vector result = new Vector();
      Parm[] parms = api.get(owner,Type.ANY);

      if(parms == null) {
         return result;
      }

      for(int i=0; i<parms.length; i++) {
         result.addElement(parms[i].getId());
      }

      return result;
   }

   /** Gets a named attribute of a construct. */
   public String getAttribute(Id id, String attr) {
      Property property = (Property )properties.get(attr);
//NAME is looked up differently depending on the part type
      if(property == Property.NAME && getType(id).equals("APIData")) {
        String type = getAttribute(id,"type");

            if(type != null && type.equals("Operation")) {
               attr = "Name";
               property = null;
            }
      } else if(property == Property.NAME &&
                getType(id).equals("APIAssociation")) {
         property = Property.ASSOCIATION_NAME;
      } else if(property == Property.NAME &&
                getType(id).equals("APIAggregation")) {
         property = Property.AGGREGATION_NAME;
      }

      Parm parm = null;
      if(property != null) {
         parm = api.getProperty(id,property);
      } else {
	 parm = api.getProperty(id,attr);
      }
      if(parm == null) {
         return null;
      }

//Do not return APIPublic, return public
      if(parm.getData().equals("APIPublic")) {
      	return "public";
      }
      return parm.getData();
   }

   /**
    * Unlike getAttribute, a name missing from the table yields null here instead of a raw-string
    * lookup.
    */
   public Id getIdAttribute(Id id, String attr) {
      Property property = (Property )properties.get(attr);
      if(property == null) {
         return null;
      }
      Parm parm = api.getProperty(id,property);
      if(parm == null) {
         return null;
      }
      return parm.getId();
   }

   public Id getIdAttribute(Id id, Property property) {
      if(property == null) {
         return null;
      }
      Parm parm = api.getProperty(id,property);
      if(parm == null) {
         return null;
      }
      return parm.getId();
   }

   /** Attribute of an attribute. */
   public Id getAttributeType(Id id) {
      Parm parm = api.getProperty(id, Property.TYPE);
      if(parm == null) {
         return null;
      }
      return(getClassId(parm.getData()));
   }

   /** Gets Id of Class by its name.*/
   public Id getClassId(String name) {
      Id m = api.getModelId();
      Vector v = new Vector(2);
      v.addElement(Property.NAME);
      v.addElement(name);
      Parm[] parms = api.get(m, Type.CLASS, v, true);

      if(parms == null) {
         return null;
      }

      if(parms.length > 1) {
         return null;
      }

      return parms[0].getId();
   }

   /** Gets all constructs of specified type. */
   public Vector getConstructs(Id owner, Type type) {
      Vector result = new Vector();
      Parm[] parms = api.get(owner,type);

      if(parms == null) {
         return result;
      }

      for(int i=0; i<parms.length; i++) {
         result.addElement(parms[i].getId());
      }

      return result;
   }

   public Id getParent(Id id) {
      return(api.getProperty(id, Property.PARENT).getId());
   }

   /** Gets a list of attributes. Parameter 'attributes' is a vector of
    * strings from UML document. Returned vector is in same order as 'attributes'
    * and contains actual property values from the model.
    */
   public Vector getProperties(Id id, Vector names) {
      Vector props = new Vector(names.size());
      for(int i=0; i < names.size(); i++) {
         Parm parm = api.getProperty(id,(String)names.elementAt(i));
         props.addElement(parm == null ? null : parm.getData());
      }
      return props;
   }

   /** Gets specification(APIOperation) for Method(which is APIData). */
   public Id getSpec(Id id) {
      Parm parm = api.getProperty(id,"specification");
      if(parm == null) {
         return null;
      }
      return api.getId(parm.getData());
   }

   public String getType(Id id) {
      return(api.getProperty(id,Property.PART_TYPE).getData());
   }

   /**
    * Collects each user property's data string rather than its Id.
    */
   public Vector getUserProperties(Id owner) {
      Vector result = new Vector();
      Parm[] parms = api.get(owner,Type.USER_PROPERTY);

      if(parms == null) {
         return result;
      }

      for(int i=0; i<parms.length; i++) {
         result.addElement(parms[i].getData());
      }

      return result;
   }

   /**
    * Only checks that a specification property exists; it doesn't check that getSpec can resolve
    * it.
    */
   public boolean hasSpecification(Id id) {
      Parm parm = api.getProperty(id,"specification");
      if(parm == null) {
         return false;
      }

      return true;
   }

   /**
    * Passing false leaves the log level unchanged instead of resetting it to 0.
    */
   public void setDebug(boolean mode) {
      if(mode) {
         api.setLog(1);
      }
   }

   /**
    * Returns a new Vector keeping constructs that have no REFERENCE property, or whose referenced
    * Id is a different object from reference. The comparison uses != identity, not equals.
    */
   public Vector removeReferences(Id reference, Vector construct) {
      Vector v = new Vector();
      for(Enumeration e = construct.elements(); e.hasMoreElements(); ) {
         Id id = (Id)e.nextElement();
         Parm parm = api.getProperty(id,Property.REFERENCE);
         if(parm == null) {
            v.addElement(id);
         } else {
            if(parm.getId() != reference) {
               v.addElement(id);
            }
         }
      }

      return v;
   }
}
