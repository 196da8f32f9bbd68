/*
 * Builds a model through a ModelProxy from the start-element, text and end-element callbacks of a
 * parser reading one of two XMI dialects. One is a short-tagged form that opens with a Model
 * element (loadingX0); the other is an .rsm form with fully qualified names. startElement maps
 * each element name to a construct type, which is added under the id on top of addedConstructs, or
 * to a property, whose xmi.value or accumulated text is written to that top id. Flags
 * (isAttribute, isAssociation, isSource, the nextElementIs* group) and the notHandled stack of
 * open wrapper elements carry context between callbacks, so calls must arrive in document order.
 * References to XMI ids not yet seen are queued, and endDocument must run last: it rebuilds
 * composite associations as aggregations and then resolves the queue.
 */
package com.ibm.psh.xload;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 * One instance serves one document: addedConstructs, the caches and loadingX0 are never reset, and
 * only notHandled is cleared, at XMI.content, so a second file on the same instance would inherit
 * this state.
 */
public class ParseInfo { // holds onto elts so we make model in 2 passes
  private static final String copyright =
    "Licensed Materials-Property of Example Company\n" +
    "(C) Copyright Example Company 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
      "restricted by GSA ADP Schedule Contract with Example Company.";

  private boolean debug = false;
  /**
   * Every model write and lookup goes through this proxy; setDebug and the Model start element
   * forward their settings to it.
   */
  private ModelProxy mp = new ModelProxy();
  /**
   * The top id is both the container for the next construct and the target of every property
   * write; the bottom is the model id pushed by the first addToModel.
   */
  private Stack addedConstructs = new Stack(); // Stack of Ids, e.g., classes
  /**
   * Holds names of open elements that were neither constructs nor properties; a construct opening
   * directly inside a wrapper pops that wrapper, leaving the stack empty when the wrapper ends.
   */
  private Stack notHandled = new Stack();
  /**
   * Name of the most recently started property or other element; text, setProperty and
   * handleReference branch on it.
   */
  private String lastElement = null; // e.g., Foundation.Core.Operation
  /**
   * Filled by addToModel from XMI.id or xmi.id; processAssociation repoints entries to the
   * aggregations it creates.
   */
  private Hashtable xmlIdToModelId = new Hashtable();  // xmlIds = strings, modelIds = Ids
  /**
   * Reverse of xmlIdToModelId, read only by processAssociation to find an association's XMI id.
   */
  private Hashtable modelIdToXMLId = new Hashtable();
  /**
   * Caches getType results; only non-null answers are stored.
   */
  private Hashtable stringToType = new Hashtable();
  /**
   * Caches getProperty results, except body, code and Expression mappings, whose answer depends on
   * context.
   */
  private Hashtable stringToAttrib = new Hashtable();
  /**
   * Also tells endElement to hand the collected text to text() once the property element closes.
   */
  private boolean isAttribute = false;  // true only if next string is being sent in text
  /**
   * Flipped at each AssociationEnd end and never reset, so within an association the first end
   * read is the source and the next is the target.
   */
  private boolean isSource;
  /**
   * True from an Association start to its end; it makes type references become SOURCE or TARGET
   * instead of TYPE.
   */
  private boolean isAssociation;
  /**
   * Either a Property constant or a raw string key from getProperty, quid or an initial-value
   * name; setProperty writes under it.
   */
  private Object lastProperty; //Property
  /**
   * Text of the last TaggedValue tag element, used as the key for the value that follows.
   */
  private String lastTag;
  /**
   * Text pieces accumulated since the last start tag, processed as one string at the element's
   * end.
   */
  private String lastText = "";
  /**
   * Flat list read in steps of three by endDocument: holder model Id, property to set, then the
   * XMI id to look up.
   */
  private Vector attributes = new Vector(); // list of (Id, Property, XMI.id value) triples for unresolved references
  /**
   * Caches getIdProperty only for names whose answer does not depend on isAssociation or isSource.
   */
  private Hashtable stringToAttribId = new Hashtable();
  /**
   * True only while endElement calls text(), which tells text to process lastText instead of
   * appending to it.
   */
  private boolean endElement = false;
  /**
   * Besides element names it can hold the DVE type names or ValueConstraint, set when a Data or
   * Constraint is specialised.
   */
  private String lastConstruct; // e.g., Foundation.Core.Operation
  private Stack dataContainers = new Stack(); // lastConstruct outside each open .rsm Data, restored at its end
  private String dataName;  // this is used because the name isn't recognized when its seen
  private String dataDelete;        // same problem as above
  /**
   * In the X0 dialect, the Data start tag's attributes are kept here until its type child arrives
   * in text.
   */
  private Vector dataAttribs;
  private boolean loadingX0 = false; // false means loading .rsm
  /**
   * In .rsm, set while an owner, specification, XMI.reference or association-end type element is
   * open, so its child is resolved as a reference.
   */
  private boolean nextElementIsReference = false;

/**
 * Each flag in this group is set in startElement when its .rsm property element opens and cleared
 * in endElement when it closes; children are then routed to references or given the matching
 * expression meaning.
 */
private boolean nextElementIsParamDefaultV        = false;
private boolean nextElementIsAttribInitV        = false;
private boolean nextElementIsConstraintBody        = false;
private boolean nextElementIsGenSubtype                = false;
private boolean nextElementIsGenSupertype        = false;
private boolean nextElementIsAttrType                = false;
private boolean nextElementIsParamType                = false;
  private boolean nextElementIsMethodBody        = false;

  /**
   * isSource starts true so the first association end read is the source.
   */
  public ParseInfo() {
    isSource = true;
    isAssociation = false;
    dataName = "";
    dataDelete = "";
    dataAttribs = new Vector();
  } 

  /**
   * Adds a construct of the given type under the top id and pushes the new id, so later properties
   * and children attach to it. It then records the XMI id mapping and, for .rsm, the uuid. The
   * first call must be for MODEL; it reuses the existing model id rather than creating one.
   */
  private void addToModel(Type newConstruct, Vector attribs) {
    if(debug) {
      System.out.println("ParseInfo - addToModel: " + newConstruct.toString());
    Enumeration e = attribs.elements();
    while(e.hasMoreElements())
      System.out.println((String)e.nextElement());
    }    

    // A non-model construct arriving before any model is reported and dropped, and nothing is
    // pushed.
    if(addedConstructs.empty() && newConstruct != Type.MODEL) {
      System.out.println("Don't know how to add: " + newConstruct + " as the first construct.");        
      return;
    }
      
    Id newId;
    if(addedConstructs.empty()) {
      // The model is not created by the proxy; the API's current model id becomes the stack
      // bottom.
      newId = JavaAPI.getJavaAPI().getModelId();
      addedConstructs.push(newId);
    }
    else {
      Id container = (Id)addedConstructs.peek();
    newId = mp.add(container, newConstruct);
    if(debug) {
      System.out.println("container: " + container.toString());
    System.out.println("newConstruct: " + newId.toString());
    }
    addedConstructs.push(newId);
      // Both dialects map Operation to DATA in getType, so the TYPE value Operation marks it;
      // setProperty later sees that value and stores the name under Name instead of NAME.
      if((newConstruct == Type.DATA) && loadingX0 && lastElement.equals("Operation")) {
      // x0 file has an operation container tagged with data for methods
        mp.setAttribute(newId, Property.TYPE, lastElement);
      } else if((newConstruct == Type.DATA) && !loadingX0 && lastElement.equals("Foundation.Core.Operation")) {
        // rsm - type is for operations and data (otherwise nonexistent)  
        mp.setAttribute(newId, Property.TYPE, "Operation");    // for operation
      } else if (!loadingX0 && (
        (newConstruct == Type.DATA)||
        (newConstruct == Type.TEST)||
        (newConstruct == Type.TEST_SUITE)||
        (newConstruct == Type.ARGUMENT)||
        (newConstruct == Type.REFERENCE)
      )) {
        // .rsm Data, test, suite, argument and reference constructs carry name, delete and data as
        // start-tag attributes rather than child elements.
        dataName = getAttrib("com.ibm.xmi.Data.name", attribs);
        if (dataName != null) {
          mp.setAttribute(newId, Property.NAME, dataName);
          dataName = "";
        }
        dataDelete = getAttrib("com.ibm.xmi.Data.delete", attribs);
        if (dataDelete != null) {
          mp.setAttribute(newId, Property.DELETE, dataDelete);
          dataDelete = "";
        }
        String data = getAttrib("com.ibm.xmi.Data.data", attribs);
        if (data != null)
          mp.setAttribute(newId, Property.DATA, data);
      }
    }

    // The id attribute is spelled XMI.id in the X0 dialect and xmi.id in .rsm.
    String id = "";
    // see if this has an XMI id (x0 = XMI.id, rsm = xmi.id)
    if (loadingX0)
      id = "XMI.id";
    else
      id = "xmi.id";

    // Null when the start tag carries no id, in which case nothing is mapped.
    id = getAttrib(id, attribs);

    // A later construct with the same XMI id overwrites both mappings.
    if (id != null) {
      xmlIdToModelId.put(id, addedConstructs.peek());
      modelIdToXMLId.put(addedConstructs.peek(), id);
    }

    // more .rsm attributes
    if(!loadingX0) {
      // getAttrib may return null here when the tag has no xmi.uuid; that null is passed to the
      // proxy unchanged.
      id = getAttrib("xmi.uuid", attribs);
      mp.setAttribute((Id)addedConstructs.peek(), "uuid", id);
    }
  }

  /**
   * attribs is a flat list of alternating names and values; the loop returns the entry just after
   * the first entry equal to attrib. For example, ["xmi.id","a1","name","Foo"] with "name" yields
   * "Foo". It returns null when there is no match.
   */
  private String getAttrib(String attrib, Vector v) { // return value of attribute
    Enumeration e = v.elements();
    while(e.hasMoreElements()) 
      if(((String)e.nextElement()).equals(attrib))  // found it
        return (String)e.nextElement();

    return null;
  }

  /**
   * Returns the construct type for an element name, or null when the element is not a construct;
   * nulls are not cached, so those names are looked up again each time.
   */
  private Type getType(String construct) {
    Type t = (Type)stringToType.get(construct);
    if (t!=null) return t;

   // OK, I haven't seen this type before; let's see if we can figure it out...
   if(!loadingX0) {
     // .rsm names are qualified; Operation and Data both become DATA, and addToModel tells them
     // apart through lastElement.
     if(construct.equals("Model_Management.Model"))
       t = Type.MODEL;
     if(construct.equals("Model_Management.Package"))
       t = Type.PACKAGE;
     else if(construct.equals("Foundation.Core.Class"))
       t = Type.CLASS;
     else if(construct.equals("Foundation.Core.Attribute"))
       t = Type.ATTRIBUTE;
     else if(construct.equals("Foundation.Core.Method"))
       t = Type.METHOD;
     else if(construct.equals("Foundation.Core.Operation")) // for methods
      t = Type.DATA;
     else if(construct.equals("com.ibm.xmi.Data"))
       t = Type.DATA;
     else if(construct.equals("Foundation.Core.Generalization"))
       t = Type.INHERITANCE;
     else if(construct.equals("Foundation.Core.Association"))
       t = Type.ASSOCIATION;
     else if(construct.equals("Foundation.Core.Parameter"))
       t = Type.PARAMETER;
     else if(construct.equals("Foundation.Core.Constraint"))
       t = Type.METHOD_CONSTRAINT;
   } else {
     // Short X0 names map to the same types as their qualified .rsm counterparts.
     if(construct.equals("Model"))
       t = Type.MODEL;
     if(construct.equals("Package"))
       t = Type.PACKAGE;
     else if(construct.equals("Class"))
       t = Type.CLASS;
     else if(construct.equals("Attribute"))
       t = Type.ATTRIBUTE;
     else if(construct.equals("Method"))
       t = Type.METHOD;
     else if(construct.equals("Operation"))
       t = Type.DATA;
     else if(construct.equals("Data"))
       t = Type.DATA;
     else if(construct.equals("Generalization"))
       t = Type.INHERITANCE;
     else if(construct.equals("Association"))
       t = Type.ASSOCIATION;
     else if (construct.equals("Parameter"))
       t = Type.PARAMETER;
     else if(construct.equals("Constraint"))
       t = Type.METHOD_CONSTRAINT;
   }

   // Only recognised names are cached.
   if(t != null) {
    stringToType.put(construct, t);
    return t;
   }

    return null;  // couldn't figure it out
  }

  /**
   * Returns a Property constant for known properties, the element name itself for properties
   * stored under their raw name, or null when the element is not a property.
   */
  private Object getProperty(String property) { // returns property if property;  returns null for type and trashed properties
    if(debug) System.out.println("ParseInfo - getProperty: " + property);

    Object prop = stringToAttrib.get(property);
    if (prop != null) return prop;

    // OK, I haven't seen this type before; let's see if we can figure it out...
    if (loadingX0) {
       if (property.equals("name"))
       prop= Property.NAME;
       else if (property.equals("visibility"))
       prop= Property.VISIBILITY;
       else if (property.equals("body"))
       {
         // X0 bodies depend on the enclosing construct: under a Method the text is CODE, otherwise
         // BODY, which is why this result is not cached.
         if(lastConstruct.equals("Method"))
           prop= Property.CODE;
         else
           prop= Property.BODY;
       }
       else if (property.equals("isAbstract"))
       prop= property;
       else if (property.equals("isLeaf"))
       prop= property;
       else if (property.equals("isRoot"))
       prop= property;
       else if (property.equals("isActive"))
       prop= property;
       else if (property.equals("ownerScope"))
       prop= property;
       else if (property.equals("changeable"))
       prop= property;
       else if (property.equals("multiplicity"))
       prop= Property.MULTIPLICITY;
       else if (property.equals("initialValue"))
       prop= property;
       else if (property.equals("targetScope"))
       prop= property;
       else if (property.equals("isQuery"))
       prop= property;
       else if (property.equals("concurrency"))
       prop= property;
       else if (property.equals("isPolymorphic"))
       prop= property;
       else if (property.equals("operationSpecification"))
       prop= property;
       else if (property.equals("type"))
       prop= Property.TYPE;
       else if (property.equals("delete"))
       prop= Property.DELETE;
       else if (property.equals("data"))
       prop= Property.DATA;
       else if (property.equals("discriminator"))
       prop= property;
       else if (property.equals("aggregation"))
       prop= property;
       else if (property.equals("defaultValue"))
       prop= property;
       else if (property.equals("kind"))
       prop= Property.KIND;
    }
   else
   {
       // In .rsm the same Expression.body name means CODE or BODY depending on which flag the
       // enclosing Method.body or Constraint.body element set.
       if (property.equals("Foundation.Core.ModelElement.name"))
       prop= Property.NAME;
       else if (property.equals("Foundation.Core.ModelElement.visibility"))
       prop= Property.VISIBILITY;
       else if (nextElementIsMethodBody && property.equals("Foundation.Data_Types.Expression.body"))
       prop= Property.CODE;
       else if (nextElementIsConstraintBody && property.equals("Foundation.Data_Types.Expression.body"))
       prop= Property.BODY;
       else if (property.equals("Foundation.Core.GeneralizableElement.isAbstract"))
       prop= property;
       else if (property.equals("Foundation.Core.GeneralizableElement.isLeaf"))
       prop= property;
       else if (property.equals("Foundation.Core.GeneralizableElement.isRoot"))
       prop= property;
       else if (property.equals("Foundation.Core.Class.isActive"))
       prop= property;
       else if (property.equals("Foundation.Core.Feature.ownerScope"))
       prop= property;
       else if (property.equals("Foundation.Core.AssociationEnd.changeable"))
       prop= property;
       else if (property.equals("Foundation.Core.StructuralFeature.multiplicity"))
       prop= Property.MULTIPLICITY;
       else if (property.equals("Foundation.Core.AssociationEnd.multiplicity"))
       prop= Property.MULTIPLICITY;
       else if (nextElementIsAttribInitV && property.equals("Foundation.Data_Types.Expression"))
       prop= "Foundation.Core.Attribute.initialValue";
       else if (nextElementIsParamDefaultV && property.equals("Foundation.Data_Types.Expression"))
       prop= "Foundation.Core.Parameter.defaultValue";
       else if (property.equals("Foundation.Core.AssociationEnd.targetScope"))
       prop= property;
       else if (property.equals("Foundation.Core.BehavioralFeature.isQuery"))
       prop= property;
       else if (property.equals("Foundation.Core.Operation.concurrency"))
       prop= property;
       else if (property.equals("Foundation.Core.Operation.isPolymorphic"))
       prop= property;
       else if (property.equals("Foundation.Core.Operation.specification"))
       prop= property;
       else if (property.equals("com.ibm.xmi.Data.type"))
       prop= Property.TYPE;
       else if (property.equals("Foundation.Data_Types.Primitive"))
       prop= Property.TYPE;
       else if (property.equals("com.ibm.xmi.Data.delete"))
       prop= Property.DELETE;
       else if (property.equals("com.ibm.xmi.Data.data"))
       prop= Property.DATA;
       else if (property.equals("Foundation.Core.Generalization.discriminator"))
       prop= property;
       else if (property.equals("Foundation.Core.AssociationEnd.aggregation"))
       prop= property;
       else if (nextElementIsParamDefaultV && property.equals("Foundation.Data_Types.Expression"))
       prop= property;
       else if (property.equals("Foundation.Core.Parameter.kind"))
       prop= Property.KIND;
   }

   // Context-dependent results must stay uncached. For example, an Expression inside
   // Attribute.initialValue returns the initialValue key; if cached, a later Expression under
   // Parameter.defaultValue would also get it.
   if(prop != null && prop != Property.BODY && prop != Property.CODE &&
      !property.equals("Foundation.Data_Types.Expression")) { // body, code and expressions depend on context, so they aren't cached
    stringToAttrib.put(property, prop);
   }
   return prop;
  }

  /**
   * Maps the name of an element that holds a reference to another model element to the property to
   * fill with the referenced element's name, or null when the element holds no reference.
   */
  private Object getIdProperty(String idProperty) { // idProperty is a Property that holds another model element.  
    Object id = stringToAttribId.get(idProperty);
    if (id != null) return id;

    if (loadingX0) {
         // An X0 type outside an association is a plain TYPE; inside one it becomes SOURCE or
         // TARGET by which end is being read, so these answers are not cached.
         if (idProperty.equals("type") && !isAssociation) 
            id = Property.TYPE;
         else if (idProperty.equals("type") && isAssociation && isSource) 
            id = Property.SOURCE;
         else if (idProperty.equals("type") && isAssociation && !isSource) 
            id = Property.TARGET;
         else if (idProperty.equals("specification")) {
            // The specification reference is stored under its raw name.
            id = idProperty;
          stringToAttribId.put(idProperty, id);
         }
         else if (idProperty.equals("reference")) {
            id = Property.REFERENCE;
          stringToAttribId.put(idProperty, id);
         }
         else if (idProperty.equals("subtype")) {
          id = Property.SOURCE;
          stringToAttribId.put(idProperty, id);
         }
         else if (idProperty.equals("supertype")) {
         id = Property.TARGET;
        stringToAttribId.put(idProperty, id);
         }
       }
       else
       {
         if (idProperty.equals("Foundation.Core.Generalization.subtype")) {
          id = Property.SOURCE;
          stringToAttribId.put(idProperty, id);
         }
         else if (idProperty.equals("Foundation.Core.Generalization.supertype")) {
         id = Property.TARGET;
        stringToAttribId.put(idProperty, id);
         }
         else if (idProperty.equals("Foundation.Core.AssociationEnd.type") && isAssociation && isSource)
            id = Property.SOURCE;
         else if (idProperty.equals("Foundation.Core.AssociationEnd.type") && isAssociation && !isSource)
            id = Property.TARGET;
         else if (idProperty.equals("Foundation.Core.Method.specification")) 
         {
            // The .rsm name is stored under the same plain specification key the X0 dialect uses.
            id = "specification"; // convert this to specification
          stringToAttribId.put(idProperty, id);
         }
         else if (idProperty.equals("XMI.reference")) 
         {
            // A generic XMI.reference fills REFERENCE, which handleReference may change for DVE
            // references and arguments.
            id = Property.REFERENCE;
          stringToAttribId.put(idProperty, id);
         }
         else if (idProperty.equals("Foundation.Core.StructuralFeature.type"))
            id = Property.TYPE;
         else if (idProperty.equals("Foundation.Core.Parameter.type"))
            id = Property.TYPE;
       }

   // A null result makes handleReference ignore the reference.
   return id;
  }

  /**
   * Writes a property given as an xmi.value start-tag attribute, if there is one. An
   * association-end aggregation is not written as given; instead a composite end is recorded on
   * the association.
   */
  private void setProperty(Vector attribs) {  // leaves out references
    String value = "";
    if (loadingX0)
      value = "XMI.value";
    else
      value = "xmi.value";

    // Null when the value comes as element text instead, which text() then handles at the
    // element's end.
    value = getAttrib(value, attribs);  // get the value
    if(debug) System.out.println("ParseInfo - setProperty: lastConstruct - " + lastConstruct + ", lastElement - " + lastElement + ", lastProperty - " + lastProperty);

   // X0 branch for ordinary properties; aggregation on an AssociationEnd goes to the later branch.
   if (value != null && !lastConstruct.equals("AssociationEnd") && !lastProperty.equals("aggregation") && loadingX0)
    {
      // A Data delete value is held until the Data's type text adds the construct.
      if(lastConstruct.equals("Data")&&lastElement.equals("delete")) {
        dataDelete = value;
      }
      else
        setProperty(value);
      // Clearing isAttribute stops endElement and text from writing the element's text content as
      // a second value.
      isAttribute = false;
    }
    else if (value!=null && !lastConstruct.equals("Foundation.Core.AssociationEnd") && !lastProperty.equals("Foundation.Core.AssociationEnd.aggregation") && !loadingX0)
    {
      // In .rsm, when lastElement is the Data element name, the value goes to dataDelete instead
      // of the model.
      if(lastConstruct.equals("com.ibm.xmi.Data")&&lastElement.equals("com.ibm.xmi.Data")) {
        dataDelete = value;
      } 
      else 
        setProperty(value);
      isAttribute = false;
    } else if (value!=null && lastConstruct.equals("AssociationEnd") && lastProperty.equals("aggregation") && loadingX0) {
      // Only composite is recorded: XMIaggregation is source when the source end is composite,
      // otherwise target, and processAssociations later reads it; other aggregation values are
      // ignored.
      if(isSource && value.equals("composite"))
        mp.setAttribute((Id)addedConstructs.peek(), "XMIaggregation", "source");
      else if(value.equals("composite"))
        mp.setAttribute((Id)addedConstructs.peek(), "XMIaggregation", "target");
    }
    else if (value!=null && lastConstruct.equals("Foundation.Core.AssociationEnd") && lastProperty.equals("Foundation.Core.AssociationEnd.aggregation") && !loadingX0) {
      if(isSource && value.equals("composite"))
        mp.setAttribute((Id)addedConstructs.peek(), "XMIaggregation", "source");
      else if(value.equals("composite"))
        mp.setAttribute((Id)addedConstructs.peek(), "XMIaggregation", "target");
    }

    // A Primitive maps to TYPE in getProperty; with no xmi.value, its xmi.label becomes the type
    // name.
    if (value == null && !loadingX0  &&
    (lastElement.equals("Foundation.Data_Types.Primitive") || lastElement.equals("Foundation.Data_Types.ProcedureExpression")))
      {{
      setProperty(getAttrib("xmi.label", attribs));
    }}
  }

  /**
   * Writes value under lastProperty on the top construct. A NAME on an APIData whose TYPE is
   * Operation goes under the Name key, so a method container and a plain data keep names under
   * different keys.
   */
  private void setProperty(String value) {
    if(lastProperty == Property.NAME) {
      Id container = (Id)addedConstructs.peek();
      // The TYPE checked here is the one addToModel set to Operation for operation containers.
      if (mp.getType(container).equals("APIData")) {      // we're in the operation or the data of RSM
         // we need to know if we're in a DVE data or a API data or method of a class
         String which = mp.getAttribute(container, Property.TYPE);
         if (which != null && which.equals("Operation"))      // we're a method
         mp.setAttribute(container, "Name", value);
         else                              // we're a data
          mp.setAttribute(container, Property.NAME, value);
      } else
      {
        mp.setAttribute(container, Property.NAME, value);
      }
    }
    else
      mp.setAttribute((Id)addedConstructs.peek(), lastProperty, value);
  }

  /**
   * Called for each start tag. It tries, in order, a construct, a property, a quid extension, a
   * reference and then the .rsm context flags. Any element still unhandled is pushed on notHandled
   * so endElement can pop it.
   */
  public void startElement(String name, Vector attribs) {
    if(debug) System.out.println("ParserInfo - startElement: " + name);
    lastText = "";  // text before a start tag, such as the indentation, is not the new element's
    // Only the X0 dialect uses a bare Model element, so this switches dialect before getType
    // consults its tables; the flag is never set back to false.
    if(name.equals("Model")) {
      loadingX0 = true;
      mp.setLoadingX0(loadingX0);
    }

    if(debug) {
      System.out.println("Start element: " + name);
      System.out.println("notHandled: " + notHandled);
      System.out.println("addedConstructs: " + addedConstructs);
      System.out.println("lastConstruct: " + lastConstruct);
      Enumeration e = attribs.elements();
      while(e.hasMoreElements())
        System.out.println((String)e.nextElement());
    }
          
    Type newConstruct=null;
    Object property=null;

// While an .rsm reference or type holder is open, its child is not looked up as a construct. For
// example, a Foundation.Core.Class inside Generalization.subtype becomes a reference, not a new
// class.
if(!nextElementIsReference&&
   !nextElementIsGenSubtype&&
   !nextElementIsAttrType&&
   !nextElementIsParamType&&
   !nextElementIsGenSupertype) {
   newConstruct = getType(name);
    // An AssociationEnd is not added to the model; its name, multiplicity and type children write
    // to the association below it. Returning before the notHandled push means nothing needs
    // popping at its end.
    if ((loadingX0 && name.equals("AssociationEnd")) || (!loadingX0 && name.equals("Foundation.Core.AssociationEnd"))) { // associationEnd is special, has both property and type
        lastElement = name;
      lastConstruct = name;
        isAttribute = false;
        return;
    } else if (newConstruct!=null) { // starting a new APIConstruct
        lastElement = name;
      // Saves the enclosing construct name so endElement can restore it when this Data closes.
      if (!loadingX0 && name.equals("com.ibm.xmi.Data")) dataContainers.push(lastConstruct);
      lastConstruct = name;
      // An X0 Data is not added yet: its type arrives as child text, and text() adds it then with
      // these saved attributes.
      if (loadingX0 && name.equals("Data")) {
        dataAttribs = attribs;
      } else if (!loadingX0 && name.equals("com.ibm.xmi.Data")) {
          dataAttribs = attribs;
          // The type attribute selects a DVE-specific construct; lastConstruct takes the type name
          // so text and handleReference recognise it. Any other or missing type stays DATA.
          String type = getAttrib("com.ibm.xmi.Data.type", dataAttribs);
          if (type!=null) {
            if (type.equals("DVETest")) {
              lastConstruct = type;
              newConstruct = Type.TEST;
            } else if (type.equals("DVETestSuite")) {
              lastConstruct = type;
              newConstruct = Type.TEST_SUITE;
            } else if (type.equals("DVEArgument")) {
              lastConstruct = type;
              newConstruct = Type.ARGUMENT;
            } else if (type.equals("DVEReference")) {
              lastConstruct = type;
              newConstruct = Type.REFERENCE;
            }
          }
          addToModel(newConstruct, dataAttribs);
          // A fresh vector keeps these attributes from being reused for a later Data.
          dataAttribs = new Vector();
        } else if ((loadingX0 && name.equals("Constraint")) ||
                    (!loadingX0 && name.equals("Foundation.Core.Constraint"))) {
          // A Constraint whose container is a parameter becomes a value constraint instead of a
          // method constraint.
          Id container = (Id)addedConstructs.peek();
          if (mp.getType(container).equals("APIParameter")) {
            newConstruct = Type.VALUE_CONSTRAINT;
            lastConstruct = "ValueConstraint";
            addToModel(newConstruct, attribs);
          } else
          addToModel(newConstruct, attribs);
        } else
      addToModel(newConstruct, attribs);

      // Popping the wrapper name leaves notHandled empty, so when the wrapper ends endElement pops
      // this construct. For example, <feature><Attribute>…</Attribute></feature> pushes feature,
      // pops it at Attribute, and pops the attribute id at </feature>.
      if (!notHandled.empty() && loadingX0 && (
        (((String)notHandled.peek()).equals("XMI.extension")) ||
        ((String)notHandled.peek()).equals("feature") ||
        ((String)notHandled.peek()).equals("parameter") ||
        ((String)notHandled.peek()).equals("ownedElement")
      )) 
      {
        if(debug) System.out.println("remove " + (String)notHandled.peek() + " out of notHandled stack" );
        notHandled.pop();
      } else if (!notHandled.empty() && !loadingX0 && (
        (((String)notHandled.peek()).equals("XMI.extension")) ||
        ((String)notHandled.peek()).equals("Foundation.Core.Classifier.feature") ||
        ((String)notHandled.peek()).equals("Foundation.Core.BehavioralFeature.parameter") ||
        ((String)notHandled.peek()).equals("Foundation.Core.ModelElement.constraint") ||
        ((String)notHandled.peek()).equals("Foundation.Core.Namespace.ownedElement")
      )) 
      {
        if(debug) System.out.println("remove " + (String)notHandled.peek() + " out of notHandled stack" );
        notHandled.pop();
      }
      isAttribute = false;
      // Starts association mode for the type references and end names that follow.
      if ((loadingX0 && name.equals("Association")) || (!loadingX0 && name.equals("Foundation.Core.Association"))) 
        isAssociation = true;
      // Constructs are never pushed on notHandled.
      return;
    }
}

    // Reached for every element that is not a construct, including children of reference holders.
    property = getProperty(name);
    if (property != null) {  // remember that this is an Attribute
      isAttribute = true;
      lastProperty = property;
      lastElement = name;
      // The value may come from an xmi.value attribute now; otherwise isAttribute lets the
      // element's text supply it at its end.
      setProperty(attribs);
      return;
    } else if (!loadingX0 && name.equals("XMI.extension") && (getAttrib("xmi.extender", attribs).equals("Rose"))) {
      if(debug) System.out.println("****store quid****");
      lastProperty = "quid";
    setProperty(getAttrib("xmi.extenderID", attribs));
    return;
    }

    // handleReference runs before lastElement is updated, so it still sees the enclosing holder
    // element, such as type, as lastElement.
    if (loadingX0 && name.equals("XMI.reference"))
        handleReference(attribs);
    else if (!loadingX0 && (nextElementIsReference||nextElementIsGenSubtype||nextElementIsGenSupertype))
        handleReference(attribs);
    else if (!loadingX0 && (nextElementIsAttrType||nextElementIsParamType)) 
      if(getAttrib("xmi.idref", attribs)!=null)         
        handleReference(attribs);

   // Sets the .rsm context flags; endElement clears each one with the same name tests. The four
   // names listed here set nextElementIsReference instead.
   if (!loadingX0) {
    if(!name.equals("Foundation.Core.Feature.owner") &&
       !name.equals("Foundation.Core.Method.specification") &&
       !name.equals("XMI.reference") &&
       !name.equals("Foundation.Core.AssociationEnd.type") ) {
        if (name.equals("Foundation.Core.StructuralFeature.type"))
        nextElementIsAttrType = true;
      else if (name.equals("Foundation.Core.Parameter.type"))
        nextElementIsParamType = true;
      else if (name.equals("Foundation.Core.Method.body"))
        nextElementIsMethodBody=true;
      else if (name.equals("Foundation.Core.Parameter.defaultValue"))
        nextElementIsParamDefaultV = true;
      else if (name.equals("Foundation.Core.Attribute.initialValue"))
        nextElementIsAttribInitV = true;
      else if (name.equals("Foundation.Core.Constraint.body"))
        nextElementIsConstraintBody = true;
      else if (name.equals("Foundation.Core.Generalization.subtype"))
        nextElementIsGenSubtype = true;
      else if (name.equals("Foundation.Core.Generalization.supertype"))
        nextElementIsGenSupertype = true;
    }
    else 
      nextElementIsReference = true;
  }

    // lastElement now names this element, so text arriving inside it is judged by it.
    lastElement = name;
    isAttribute = false;

    // XMI.content discards any wrappers opened before the content, so notHandled reflects only
    // wrappers inside it.
    if(name.equals("XMI.content")) {
      notHandled = new Stack();
      lastText = "";
    }
    else {
    if(debug) System.out.println("put " + name + " to notHandled stack");
    // Pushed so that the matching end tag pops it.
    notHandled.push(name);
    }
    if(debug) {
      System.out.println("======= end of ParseInfo - startElement");
    }    
  }

  /**
   * Called for each end tag. It processes the element's collected text and updates the association
   * flags. It pops the current construct when its wrapper closes and clears the .rsm context
   * flags.
   */
  public void endElement(String name) {
    if(debug) {
      System.out.println("ParserInfo - endElement: " + name);
      System.out.println("End element: " + name);
      System.out.println("addedConstructs: " + addedConstructs);
      System.out.println("lastConstruct: " + lastConstruct);
      System.out.println("notHandled: " + notHandled);
    }
    // Text may arrive in several pieces, so tagged values and property values are processed only
    // here, once the whole string is in lastText.
    if((loadingX0 && (name.equals("value") || name.equals("tag") || isAttribute)) ||
       (!loadingX0 && (name.equals("Foundation.Extension_Mechanisms.TaggedValue.value") || name.equals("Foundation.Extension_Mechanisms.TaggedValue.tag") || isAttribute))) {
      endElement = true;
      if(debug) System.out.println("calling text " + lastText);
      text(lastText);      // process the accumulated text at the end of the element
      endElement = false;
      lastText = "";
      isAttribute = false;
    }

    // Toggling at each end makes the next AssociationEnd read as the other end.
    if((loadingX0 && name.equals("AssociationEnd")) || // toggles source/target at the end of each associationEnd
       (!loadingX0 && name.equals("Foundation.Core.AssociationEnd")))
      isSource = !isSource;

    if((loadingX0 && name.equals("Association")) ||
       (!loadingX0 && name.equals("Foundation.Core.Association")))
      isAssociation = false;

    // An X0 wrapper or Data closing with no unhandled child open ends the current construct; Data
    // is included because text() pushed it once its type arrived.
    if((name.equals("ownedElement") ||
        name.equals("parameter") ||
        name.equals("feature") ||
        name.equals("Data")) &&            // data populates the name field on <data .. > element
        notHandled.empty() &&
        loadingX0) {
     // An ownedElement ending while lastConstruct is a DVE test, suite or argument leaves the
     // stack unchanged.
     if (!name.equals("ownedElement")       // dve models have a namespace like ownedElement
         || (!lastConstruct.equals("DVETest") && !lastConstruct.equals("DVETestSuite") && !lastConstruct.equals("DVEArgument"))) {
        Object container = addedConstructs.pop(); // avoid popping from empty stack
        // Putting back the last id keeps the model at the bottom, so peek calls after an extra end
        // still find a container.
        if(addedConstructs.empty()) addedConstructs.push(container);
     }
    } else if((name.equals("Foundation.Core.Namespace.ownedElement") ||
        name.equals("Foundation.Core.ModelElement.constraint") ||
        name.equals("Foundation.Core.Classifier.feature") ||
        name.equals("Foundation.Core.BehavioralFeature.parameter") ||
        name.equals("com.ibm.xmi.Data")) &&            // data populates the name field on <data .. > element
        notHandled.empty() &&
        !loadingX0) {
     // Same rule as the X0 branch above, using the qualified .rsm names.
     if (!name.equals("Foundation.Core.Namespace.ownedElement")       // dve models have a namespace like ownedElement
         || (!lastConstruct.equals("DVETest") && !lastConstruct.equals("DVETestSuite") && !lastConstruct.equals("DVEArgument"))) {
        Object container = addedConstructs.pop(); // avoid popping from empty stack
        if(addedConstructs.empty()) addedConstructs.push(container);
     }
     // Restores the construct name saved when this Data started.
     if (name.equals("com.ibm.xmi.Data")) lastConstruct = (String)dataContainers.pop();
    }

   // Clears the flag set by the matching startElement.
   if (!loadingX0) {
    if(!name.equals("Foundation.Core.Feature.owner") &&
      !name.equals("Foundation.Core.Method.specification") &&
      !name.equals("XMI.reference") &&
      !name.equals("Foundation.Core.AssociationEnd.type") ) {
        if (name.equals("Foundation.Core.StructuralFeature.type"))
            nextElementIsAttrType = false;
      else if (name.equals("Foundation.Core.Parameter.type"))
            nextElementIsParamType = false;
      else if (name.equals("Foundation.Core.Method.body"))
            nextElementIsMethodBody=false;
      else if (name.equals("Foundation.Core.Parameter.defaultValue"))
            nextElementIsParamDefaultV = false;
      else if (name.equals("Foundation.Core.Attribute.initialValue"))
            nextElementIsAttribInitV = false;
      else if (name.equals("Foundation.Core.Constraint.body"))
            nextElementIsConstraintBody = false;
      else if (name.equals("Foundation.Core.Generalization.subtype"))
            nextElementIsGenSubtype = false;
      else if (name.equals("Foundation.Core.Generalization.supertype"))
          nextElementIsGenSupertype = false;
    }
    else 
      nextElementIsReference = false;
   }

   // Only an end matching the top name pops, so ends of constructs and properties leave notHandled
   // alone.
   if(!notHandled.empty()&&name.equals((String)notHandled.peek())) {
	   if(debug) System.out.println("Remove " + name + " out of notHandled stack");
     notHandled.pop();
   }
    if(debug) System.out.println("notHandled: " + notHandled);
    if(debug) System.out.println("========== end ParseInfo - endElement");
  }

  /**
   * Collects text while an element is open and processes it when endElement calls back with the
   * endElement flag set. Processing writes tagged values, association-end roles and
   * multiplicities, X0 Data parts and ordinary property values to the top construct.
   */
  public void text(String text) {
    if(debug) {
      System.out.println("ParseInfo - text");
      System.out.println("lastText: " + lastText);
      System.out.println("text: '" + text + "'");
      System.out.println("notHandled: " + notHandled);
      System.out.println("addedConstructs: " + addedConstructs);
      System.out.println("lastConstruct: " + lastConstruct);
      System.out.println("lastElement: " + lastElement);
    }

    // Outside an endElement call, text is only appended; nothing is written to the model.
    if (lastText.equals("") && !endElement)
      lastText = text;
    else if ( !lastText.equals("") && !endElement) 
      lastText = lastText + text;    
    else if ( (loadingX0 && lastElement.equals("tag"))||
              (!loadingX0 && lastElement.equals("Foundation.Extension_Mechanisms.TaggedValue.tag")) )   {  
      lastTag = text;  
    } else if ((
        (loadingX0 && lastElement.equals("value"))||
            (!loadingX0 && lastElement.equals("Foundation.Extension_Mechanisms.TaggedValue.value"))) && (
        (loadingX0 && lastConstruct.equals("Constraint"))||
            (!loadingX0 && lastConstruct.equals("Foundation.Core.Constraint")) ||
        (lastConstruct.equals("ValueConstraint")) ||
        (lastConstruct.equals("DVETest")) ||
        (lastConstruct.equals("DVETestSuite")) ||
        (lastConstruct.equals("DVEArgument")) ||
        (lastConstruct.equals("DVEReference")))) {
      // For constraints, value constraints and DVE constructs, each tagged value is stored as an
      // attribute named by its tag.
      mp.setAttribute((Id)addedConstructs.peek(), lastTag, lastText);
    } else if (((loadingX0 && lastElement.equals("value")) && (lastTag.equals("documentation")))||
               (!loadingX0 && lastElement.equals("Foundation.Extension_Mechanisms.TaggedValue.value") && (lastTag.equals("XMI.documentation") || lastTag.equals("documentation")))) {
      // A documentation tag fills the description rather than a user property.
      mp.setAttribute((Id)addedConstructs.peek(), Property.DESCRIPTION, lastText);
    } else if ((loadingX0 && lastElement.equals("value"))|| 
               (!loadingX0 && lastElement.equals("Foundation.Extension_Mechanisms.TaggedValue.value"))) {
      // Any other tagged value becomes a user property on the top construct.
      mp.setUserProperty((Id)addedConstructs.peek(), lastTag, lastText);
    } else if(isAttribute && isAssociation && isSource &&
               ((loadingX0 && lastConstruct.equals("AssociationEnd"))||
                (!loadingX0 && lastConstruct.equals("Foundation.Core.AssociationEnd"))) &&
              lastProperty == Property.NAME) {
      // AssociationEnd is never pushed, so the top is the association itself; the end's name
      // becomes the source or target role depending on isSource.
      mp.setAttribute((Id)addedConstructs.peek(), Property.SOURCE_ROLE, lastText);
      isAttribute = false; 
    } else if(isAttribute && isAssociation && !isSource &&
                ((loadingX0 && lastConstruct.equals("AssociationEnd"))||
                 (!loadingX0 && lastConstruct.equals("Foundation.Core.AssociationEnd"))) &&
              lastProperty == Property.NAME) {
      mp.setAttribute((Id)addedConstructs.peek(), Property.TARGET_ROLE, lastText);
      isAttribute = false; 
    } else if(isAttribute && isAssociation && isSource && 
                ((loadingX0 && lastConstruct.equals("AssociationEnd"))||
                 (!loadingX0 && lastConstruct.equals("Foundation.Core.AssociationEnd"))) &&
              lastProperty == Property.MULTIPLICITY) {
      mp.setAttribute((Id)addedConstructs.peek(), Property.SOURCE_MULTIPLICITY, lastText);
      isAttribute = false; 
    } else if(isAttribute && isAssociation && !isSource && 
                ((loadingX0 && lastConstruct.equals("AssociationEnd"))||
                 (!loadingX0 && lastConstruct.equals("Foundation.Core.AssociationEnd"))) &&
              lastProperty == Property.MULTIPLICITY) {
      mp.setAttribute((Id)addedConstructs.peek(), Property.TARGET_MULTIPLICITY, lastText);
      isAttribute = false; 
    } else if(isAttribute && loadingX0 && lastConstruct.equals("Data")) {
      if(loadingX0 && lastElement.equals("name")) dataName = lastText;
      else if(loadingX0 && lastElement.equals("delete")) dataDelete = lastText;
      else if(loadingX0 && lastElement.equals("type")) { // the data is added once its type is known
      	if (lastText.equals("DVETest")) {
      	  lastConstruct = lastText;
          addToModel(Type.TEST, dataAttribs);
      	}
        else if (lastText.equals("DVETestSuite")) {
      	  lastConstruct = lastText;
          addToModel(Type.TEST_SUITE, dataAttribs);
      	}
        else if (lastText.equals("DVEArgument")) {
    	  lastConstruct = lastText;
          addToModel(Type.ARGUMENT, dataAttribs);
      	}
        else if (lastText.equals("DVEReference")) {
      	  lastConstruct = lastText;
          addToModel(Type.REFERENCE, dataAttribs);
      	}
        else { 
          // Any other type is data inside an operation; it is added only when start-tag attributes
          // were saved, and the type text is then written under lastProperty.
          if (dataAttribs.size() > 0) 
            addToModel(Type.DATA, dataAttribs);   // these are data inside the operation (method)
          setProperty(lastText);
        }
      // Popping the wrapper lets the wrapper's end pop this Data, just as startElement does for
      // other constructs.
      if(!notHandled.empty() && ((((String)notHandled.peek()).equals("ownedElement")) || (((String)notHandled.peek()).equals("feature")) ||
                                 (((String)notHandled.peek()).equals("parameter")) || (((String)notHandled.peek()).equals("XMI.extension")))) {
          notHandled.pop();
        }
        // Attributes and parameters keep their own names, so the held Data name and delete are not
        // written to them.
        if (mp.getType((Id)addedConstructs.peek()).equals("APIAttribute") ||
            mp.getType((Id)addedConstructs.peek()).equals("APIParameter")){
          ;  // attributes and parameters don't get the data name and delete values
        } else {
          mp.setAttribute((Id)addedConstructs.peek(), Property.NAME, dataName);
          mp.setAttribute((Id)addedConstructs.peek(), Property.DELETE, dataDelete);
        }
        dataName = "";
        dataDelete = "";
        // Resets so the next Data starts with no leftover values.
        dataAttribs = new Vector();   // reset
      }
      isAttribute = false; 
    } else if (isAttribute && notHandled.empty()) {
      // A plain property: no unhandled wrapper is open, so the text belongs to the top construct.
      setProperty(lastText);
      isAttribute = false;
    } else if (isAttribute && !notHandled.empty() && !loadingX0 && 
              (
              (nextElementIsAttribInitV)||
              (nextElementIsParamDefaultV)||
              (nextElementIsMethodBody)||
              (nextElementIsConstraintBody)
              )
              ) { 
      setProperty(lastText);
      isAttribute = false;
    }
    if(debug) System.out.println("ParseInfo - text, lastText: " + lastText);
  } // end of text

  /**
   * Must be called after the last end tag. Associations are converted first so that their XMI ids
   * already point at the new aggregations when queued references are resolved.
   */
  public void endDocument() {
    // We do a second pass here to reference the forward-referenced modelIds
    if(debug) System.out.println("endDocument called.  Second pass beginning...");
    processAssociations();
    // Walks the queue three entries at a time: holder id, property, XMI id.
    for (int i=0;i<attributes.size();i+=3) {
      Id id = (Id)attributes.elementAt(i);
      Object property = attributes.elementAt(i+1);  // type or association End type
      String xmiid = (String)attributes.elementAt(i+2);
      Id refId = (Id)xmlIdToModelId.get(xmiid);
      // An XMI id never defined in the document is reported and the property is left unset.
      if (refId==null) {
        System.out.println("Unable to resolve: " + xmiid);
      } else {
        // A TYPE reference takes the referenced element's simple name; all others take its path
        // name.
        Property p = Property.PATH_NAME;
        if (property == Property.TYPE) p=Property.NAME;
        String name = mp.getAttribute(refId, p);
        mp.setAttribute(id, property, name);
      }
    }
  }

  /**
   * Resolves a reference child inside a holder element to the referenced element's name. The
   * result is written on the top construct now, or queued for endDocument when the XMI id has not
   * been seen yet.
   */
  public void handleReference(Vector attribs)
  {
     if(debug) 
       System.out.println("Handling reference...");


    String a = "";
    if (loadingX0)
      a = "target";
    else
      a = "xmi.idref";
          
      // The X0 dialect names the referenced id in target; .rsm uses xmi.idref.
      String xmiid = getAttrib(a, attribs);
      Object id = getIdProperty(lastElement);
      // Inside DVE references and arguments, a generic reference fills VALUE or PARAMETER instead.
      if (lastConstruct.equals("DVEReference") && id == Property.REFERENCE) id = Property.VALUE;
      if (lastConstruct.equals("DVEArgument") && id == Property.REFERENCE) id = Property.PARAMETER;
      if (id != null) {  // could be a chicken and egg problem; save requests in an Array (Id - name - xmi.id)  and resolve later
          Id refId = (Id)xmlIdToModelId.get(xmiid);
          // A forward reference is queued as a triple with the current top construct as holder.
          if (refId==null) { // unresolved forward reference, hold for subsequent resolution
            attributes.addElement(addedConstructs.peek());  // Id
            attributes.addElement(id);  // Property (type)
            attributes.addElement(xmiid); // xmlid  
          } else { 
            // Same name choice as in endDocument: simple name for TYPE, path name otherwise.
            Property p = Property.PATH_NAME;
            if (id == Property.TYPE) p=Property.NAME;
            String name = mp.getAttribute(refId, p);
            mp.setAttribute((Id)addedConstructs.peek(), id, name);
        }
      }
  }

  /**
   * Also switches the proxy's debug output.
   */
  public void setDebug(boolean debug) {
    this.debug = debug;
    mp.setDebug(debug);
   }

  /**
   * Converts only associations that had a composite end recorded during parsing; the rest stay as
   * they are.
   */
  private void processAssociations()
  {
    Vector associations = mp.getAssociations();
    for (int i=0;i<associations.size();i++) {
      Id association = (Id)associations.elementAt(i);
      String stype = mp.getAttribute(association, "XMIaggregation"); // source or target
      if (stype != null)
        processAssociation(association, stype);
    }
  }

  /**
   * Replaces an association with a new aggregation under the model, whose target is the composite
   * end. For example, with stype source, the aggregation's source is the old target and its target
   * the old source. Roles and multiplicities move with their ends.
   */
  private void processAssociation(Id association, String stype)
  { 
       // replaces the association with a new aggregation under the model, oriented by its composite end

       Property p1, p2;
       Id parent = JavaAPI.getJavaAPI().getModelId();
    Id assoc = mp.add(parent, Type.AGGREGATION);  // new composite association
    // Repointing the old XMI id makes later reference resolution find the aggregation instead of
    // the deleted association.
    if (modelIdToXMLId.get(association) != null)
      xmlIdToModelId.put(modelIdToXMLId.get(association), assoc); // the old XMI id now refers to the aggregation
    if (stype.equals("target")) {
      p1 = Property.SOURCE;
      p2 = Property.TARGET;
    } else {
      p1 = Property.TARGET;
      p2 = Property.SOURCE;
    }

      String source = mp.getAttribute(association, p1), target = mp.getAttribute(association, p2);
    mp.setAttribute(assoc, Property.SOURCE, source);
    mp.setAttribute(assoc, Property.TARGET, target);


        String sr_name;
        String sr_mult;
        String tr_name;
        String tr_mult;
        // Roles and multiplicities are swapped exactly when the ends were swapped, so each stays
        // with its element.
        if (p1 == Property.SOURCE) {
        sr_name = mp.getAttribute(association, Property.SOURCE_ROLE);
        sr_mult = mp.getAttribute(association, Property.SOURCE_MULTIPLICITY);
        tr_name = mp.getAttribute(association, Property.TARGET_ROLE);
        tr_mult = mp.getAttribute(association, Property.TARGET_MULTIPLICITY);
     } else {
        sr_name = mp.getAttribute(association, Property.TARGET_ROLE);
        sr_mult = mp.getAttribute(association, Property.TARGET_MULTIPLICITY);
        tr_name = mp.getAttribute(association, Property.SOURCE_ROLE);
        tr_mult = mp.getAttribute(association, Property.SOURCE_MULTIPLICITY);
     }

        mp.setAttribute(assoc, Property.SOURCE_ROLE, sr_name);
        mp.setAttribute(assoc, Property.SOURCE_MULTIPLICITY, sr_mult);
        mp.setAttribute(assoc, Property.TARGET_ROLE, tr_name);
        mp.setAttribute(assoc, Property.TARGET_MULTIPLICITY, tr_mult);

        // The association name is read before the association is deleted and written afterwards as
        // the aggregation name.
        String a_name = mp.getAttribute(association, Property.ASSOCIATION_NAME);

       // Called while the old association still exists, before it is deleted.
       mp.processAssociation(association, assoc);
          

    mp.delete(association);

        mp.setAttribute(assoc, Property.AGGREGATION_NAME, a_name);
  }
 
}
