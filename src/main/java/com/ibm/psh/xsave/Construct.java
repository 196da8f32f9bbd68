/*
 * Turns one model construct, read through ModelProxy, into an XMI element, and recursively does
 * the same for its children. generate creates the element, appends it to the container and then
 * runs the gen steps in a fixed order, so attributes, extensions, constraints, associations and
 * owned elements come out in that order. Subclasses override those steps and getTag, and extend
 * getUMLAttribs so that properties they write as UML attributes are not repeated as tagged values.
 * factory maps a model type name to the subclass that writes it, and XMI ids come from the Ids
 * table, which must already hold the construct.
 */
package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;
import com.ibm.xml.parser.Parent;
import com.ibm.xml.parser.TXElement;
import com.ibm.xml.parser.TXText;

import java.util.Enumeration;
import java.util.Vector;

public class Construct {
  
  private final static String copyright = "Licensed Materials-Property of Acme Works\n(C) Copyright Acme Works 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Works.";
  /**
   * Element the generated element is appended to; callers often pass a wrapper such as an
   * ownedElement or constraint element.
   */
  protected TXElement container;
  /**
   * Created by generate; every gen step appends to it, so none may run before generate.
   */
  protected TXElement thisElement;
  /**
   * Text node of the last element built whose tag ends in .name.
   */
  protected TXText nameText;
  private Id construct;
  protected ModelProxy mp;
  protected boolean debug;
  
  protected Construct(TXElement container, Id construct){
    this.container = container;
    this.construct = construct;
    this.mp = ModelProxy.getModelProxy();
  }
    
  /**
   * Builds an element holding one text node, writing null content as empty text. When the tag's
   * last segment is name, as in Foundation.Core.ModelElement.name, the text node is also kept in
   * nameText.
   */
  protected TXElement makeWithStringContent(String tag, String content){
    TXElement text = new TXElement(tag);
    if(content == null){
      content ="";
      if(debug) System.out.println("Converted null to blank for "+tag);
    }
    TXText t = new TXText(content);
    ((Parent) text).appendChild(t);
    if(getBaseName(tag).equals(getBaseName("Foundation.Core.ModelElement.name"))) nameText = t;
    return text;
  }

  public void generate(){
    thisElement = new TXElement(getTag());
    // getXMLId yields null for a construct that Ids.assignIds did not number.
    thisElement.setAttribute("xmi.id", getXMLId());
    ((Parent) container).appendChild(thisElement);
    // Each step appends to thisElement, so this call order fixes the child order in the output;
    // genCompositions writes the tagged values before the owned elements.
    genAttributes();
    genExtensions();
    genConstraints();
    genAssociations();
    genCompositions();
  }
    
  /**
   * Returns the text after the last dot: Foundation.Core.Feature.ownerScope gives ownerScope, a
   * name without dots is returned whole, and a trailing dot gives an empty string. The result is
   * the key used to read the model attribute.
   */
  static String getBaseName(String element){
    int i = element.lastIndexOf('.');
    if(i != -1){
      return element.substring(i+1);
    }
    return element;
  }

  /**
   * Writes the value as an XML attribute on thisElement rather than as a child element.
   */
  protected void setAttribute(String attrName, String defaultVal){
    String value = mp.getAttribute(getId(), getBaseName(attrName));
    // Any name whose last segment is type ignores the model value and takes defaultVal, so Data's
    // type attribute is always written as the empty string.
    if(value == null || getBaseName(attrName).equals("type")) value = defaultVal;//type always takes the default value
    thisElement.setAttribute(attrName, value);
  }

  /**
   * Appends a child element whose text is the construct's own attribute value, or defaultVal when
   * the model has none.
   */
  protected void genAttribute(String attrName, String defaultVal){
    String value = mp.getAttribute(construct, getBaseName(attrName));
    if(value == null||getBaseName(attrName).equals("multiplicity")) value = defaultVal;//multiplicity always takes the default value
    TXElement a = makeWithStringContent(attrName, value);
    ((Parent) thisElement).appendChild(a);
  }

  /**
   * Same lookup for another construct c, but the element is returned unattached and multiplicity
   * gets no special case.
   */
  protected TXElement genAttribute(Id c, String attrName, String defaultVal){
    String value = mp.getAttribute(c, getBaseName(attrName));
    if(value == null) value = defaultVal;
    return makeWithStringContent(attrName, value);
  }

  /**
   * Enumerated values go in an xmi.value attribute of an otherwise empty child element instead of
   * in text content.
   */
  protected void genEnumAttribute(String attrName, String defaultVal){
    String value = mp.getAttribute(construct, getBaseName(attrName));
    if(value == null) value = defaultVal;
    TXElement e = new TXElement(attrName);
    e.setAttribute("xmi.value", value);
    ((Parent) thisElement).appendChild(e);
  }
    
  protected TXElement genEnumAttribute(Id c, String attrName, String defaultVal){
    String value = mp.getAttribute(c, getBaseName(attrName));
    if(value == null) value = defaultVal;
    TXElement e = new TXElement(attrName);
    e.setAttribute("xmi.value", value);
    return e;
  }


  /**
   * Base attributes for subclasses that call super: an empty name and private visibility when the
   * model gives none.
   */
  protected void genAttributes(){
    genAttribute("Foundation.Core.ModelElement.name", "");
    genEnumAttribute("Foundation.Core.ModelElement.visibility", "private");
  }

  protected void genAssociations(){
  }

  /**
   * Writes only children of the two constraint types, each inside its own ModelElement.constraint
   * wrapper; genCompositions skips these types, so each constraint appears once.
   */
  protected void genConstraints(){
    Vector children = mp.getAllConstructs(construct);
    Enumeration enumeration = children.elements();
    while(enumeration.hasMoreElements()){
      Id child = (Id) enumeration.nextElement();
      String type = mp.getType(child);
      if(!type.equals("APIMethodConstraint") && !type.equals("APIValueConstraint")) continue;
      TXElement refElement = new TXElement("Foundation.Core.ModelElement.constraint");
      Construct comp = factory(type, refElement, child);
      ((Parent) thisElement).appendChild(refElement);
      comp.generate();
    }
  }
    
  protected void genCompositions(){
    genTagValues();
    Vector children = mp.getAllConstructs(construct);
    Enumeration enumeration = children.elements();
    while(enumeration.hasMoreElements()){
      Id child = (Id) enumeration.nextElement();
      String type = mp.getType(child);
      // A data child whose type attribute is Operation is written as an operation; factory has no
      // case for APIData, so other data children are not written here.
      if(type.equals("APIData")){
	String subType = mp.getAttribute(child, "type");
	if(subType!=null && subType.equals("Operation")){
	  type = "APIOperation";
	} 
      }
      if(type.equals("APIMethodConstraint") || type.equals("APIValueConstraint")) continue;
      TXElement refElement = new TXElement(getOwnedTag(type));
      Construct comp = factory(type, refElement, child);
      //inheritances and associations are only written out at the top level
      if((type.equals("APIInheritance") || type.equals("APIAssociation") || type.equals("APIAggregation")) && construct != JavaAPI.getJavaAPI().getModelId()){
	comp = null;
      }
      if(type.equals("APIMethod")  && comp != null){
	((Method)comp).setClassElement(thisElement);
      }
      if(type.equals("APIArgument") && !mp.getType(construct).equals("APITest")){
	//arguments are only written out under tests
	comp = null;
      }
      //tests and test suites are not written out here
      if(type.equals("APITest") || type.equals("APITestSuite")) comp = null;
      // A null comp, from a type factory does not know or from a case suppressed above, adds
      // nothing; operation data still passes because its type was renamed to APIOperation.
      if(comp != null && !type.equals("APIData")){
	((Parent) thisElement).appendChild(refElement);
	comp.generate();
      }
    }
  }
    
  /**
   * Builds an unattached wrapper named tag holding one inner element that points at XMLId through
   * xmi.idref. The inner tag follows the referenced construct's model type, for example
   * Foundation.Core.Generalization for APIInheritance, and falls back to XMI.reference when the
   * type is null or not listed.
   */
  protected TXElement genReference(String tag, Id referencedModelObject, String XMLId){
    TXElement reference = new TXElement(tag);
    String referenceTag = "XMI.reference";
    String type = mp.getType(referencedModelObject);
    if(type!=null){
      if(type.equals("APIModel")){
	referenceTag = "Model_Management.Model";
      } else if(type.equals("APIPackage")){
	referenceTag = "Model_Management.Package";
      } else if(type.equals("APIClass")){
	referenceTag = "Foundation.Core.Class";
      } else if(type.equals("APIAttribute")){
	referenceTag = "Foundation.Core.Attribute";
      } else if(type.equals("APIMethod")){
	referenceTag = "Foundation.Core.Method";
      } else if(type.equals("APIOperation")){
	referenceTag = "Foundation.Core.Operation";
      } else if(type.equals("APIInheritance")){
	referenceTag = "Foundation.Core.Generalization";
      } else if(type.equals("APIAssociation")){
	referenceTag = "Foundation.Core.Association";
      } else if(type.equals("APIAssociationEnd")){
	referenceTag = "Foundation.Core.AssociationEnd";
      } else if(type.equals("APIAggregation")){
	referenceTag = "Foundation.Core.Association";
      } else if(type.equals("APIParameter")){
	referenceTag = "Foundation.Core.Parameter";
      } else if(type.equals("APIMethodConstraint")){
	referenceTag = "Foundation.Core.Constraint";
      } else if(type.equals("APIValueConstraint")){
	referenceTag = "Foundation.Core.Constraint";
      } else if(type.equals("APITest")){
	referenceTag = "com.ibm.xmi.Data";
      } else if(type.equals("APITestSuite")){
	referenceTag = "com.ibm.xmi.Data";
      } else if(type.equals("APIArgument")){
	referenceTag = "Behavioral_Elements.Common_Behavior.Argument";
      } else if(type.equals("APIReference")){
	referenceTag = "XMI.reference";
      }
    }

    TXElement refElement = new TXElement(referenceTag);
    refElement.setAttribute("xmi.idref", XMLId);
    ((Parent) reference).appendChild(refElement);
    return reference;
  }

  protected TXElement genReference(String tag, String referenceTag, String XMLId){
    TXElement reference = new TXElement(tag);
    TXElement refElement = new TXElement(referenceTag);
    refElement.setAttribute("xmi.idref", XMLId);
    ((Parent) reference).appendChild(refElement);
    return reference;
  }

  /**
   * Each user property named quid, in any letter case, becomes an XMI.extension carrying its value
   * as the extender id. Values are matched to names by position, so getProperties must return them
   * in the order of attribs.
   */
  protected void genRoseExtender(){
    Vector attribs = getUserProperties();
    Vector values = mp.getProperties(construct, attribs);
    for (int i=0; i<attribs.size();i++){
      String attrib = (String)(attribs.elementAt(i));
      String value = (String)(values.elementAt(i));
      if(attrib.toLowerCase().equals("quid")){
	TXElement extension = new TXElement("XMI.extension");
	extension.setAttribute("xmi.extender", "Rose");
	extension.setAttribute("xmi.extenderID", value);
	((Parent) thisElement).appendChild(extension);
      }
    }
  }

  /**
   * Writes the data children, minus operation-typed ones and those removeReferences drops, as Data
   * elements inside XMI.extension wrappers with fixed extender values, then adds the quid
   * extensions.
   */
  protected void genExtensions(){
    Vector data = mp.getConstructs(construct, Type.DATA);
    data = removeUMLConstructs(data);
    data = mp.removeReferences(construct, data);
    Enumeration enumeration = data.elements();
    while(enumeration.hasMoreElements()){
      Id child = (Id) enumeration.nextElement();
      TXElement refElement = new TXElement("XMI.extension");
      refElement.setAttribute("xmi.extender", "extender");
      refElement.setAttribute("xmi.extenderID", "extender_id");
      Construct comp = new Data(refElement, child);
      comp.generate();
      ((Parent) thisElement).appendChild(refElement);
    }
    genRoseExtender();
  }

  /**
   * Keeps ids whose type attribute is null or not a UML type; the two tests exclude each other, so
   * no id is added twice. A null input yields an empty vector.
   */
  private Vector removeUMLConstructs(Vector v){
    Vector result = new Vector();
    if(v==null) return result;
    Enumeration enumeration = v.elements();
    while(enumeration.hasMoreElements()){
      Id id = (Id) enumeration.nextElement();
      String type = mp.getAttribute(id, "type");
      if(type != null && !isUMLType(type)){
	result.addElement(id);
      }
      if(type == null){
	result.addElement(id);
      }
    }
    return result;
  }

  private boolean isUMLType(String s){
    if(s.equals("Operation")) return true;
    return false;
  }

  /**
   * Appends nested taggedValue and TaggedValue elements holding tag and value children; a null tag
   * or value is written as empty text.
   */
  protected void makeTagValue(String tag, String value){
    TXElement tagValue = new TXElement("Foundation.Core.ModelElement.taggedValue");
    TXElement tValue = new TXElement("Foundation.Extension_Mechanisms.TaggedValue");
    TXElement tag1 = makeWithStringContent("Foundation.Extension_Mechanisms.TaggedValue.tag", tag);
    TXElement value1 = makeWithStringContent("Foundation.Extension_Mechanisms.TaggedValue.value", value);
    ((Parent) tValue).appendChild(tag1);
    ((Parent) tValue).appendChild(value1);
    ((Parent) tagValue).appendChild(tValue);
    ((Parent) thisElement).appendChild(tagValue);
  }

  /**
   * User properties not written as UML attributes become tagged values. uuid is the exception and
   * becomes the xmi.uuid attribute, and quid is left to genRoseExtender. A non-empty description
   * is added last as a documentation tagged value.
   */
  protected void genTagValues(){
    Vector attribs = getUserProperties();
    Vector values = mp.getProperties(construct, attribs);
    for (int i=0; i<attribs.size();i++){
      String attrib = (String)(attribs.elementAt(i));
      String value = (String)(values.elementAt(i));
      if(attrib.toLowerCase().equals("uuid")){
	thisElement.setAttribute("xmi.uuid", value);
      } else if(attrib.toLowerCase().equals("quid")){
	///don't store quid as a tagged value
      } else {
	makeTagValue(attrib, value);
      }
    }
    String docs = mp.getAttribute(construct, "description");
    if(docs != null && !docs.equals("")){
      makeTagValue("documentation", docs);
    }
  }

  /**
   * The type argument is ignored here, so every owned child gets the Namespace.ownedElement
   * wrapper unless a subclass overrides this method.
   */
  protected String getOwnedTag(String type){
    return "Foundation.Core.Namespace.ownedElement";                               
  }

  protected String getXMLId(){
    return Ids.getIds().getXMLId(construct);
  }

  /**
   * Returns the XMI id of the construct that c's property p points to, or an empty string when p
   * is unset.
   */
  protected String getXMLId(Id c, Property p){
    Id referencedModelObject = mp.getIdAttribute(c, p);
    if(referencedModelObject == null) return "";
    return Ids.getIds().getXMLId(referencedModelObject);
  }
    
  /**
   * Starts from the model's user property names and removes each name listed by getUMLAttribs; the
   * removal works on the vector returned by mp.getUserProperties itself.
   */
  private Vector getUserProperties(){
    Vector userAttribs = mp.getUserProperties(construct);
    Vector uml = getUMLAttribs();
    Enumeration enumeration = uml.elements();
    while(enumeration.hasMoreElements()){
      Object o = enumeration.nextElement();
      if(userAttribs.contains(o)){
	userAttribs.removeElement(o);
      }
    }
    return userAttribs;
  }



  //returns a vector of UML attributes that may apply to this kind of modelobject
  //must override getUMLAttribs(attribs) to remain correct 
  private Vector getUMLAttribs(){
    Vector v = new Vector();
    getUMLAttribs(v);
    return v;
  }

  /**
   * Subclasses call super and then add the attribute names they write as UML attributes, for
   * example body in Constraint.
   */
  protected void getUMLAttribs(Vector attribs){
  }

  protected String getTag(){
    return "";
  }

  protected Id getId(){
    return construct;
  }

  /**
   * APIAggregation is written as an Association flagged as aggregate; any unlisted name yields
   * null, which genCompositions treats as nothing to write.
   */
  public static Construct factory(String type, TXElement container, Id construct){
    if(type.equals("APIModel")) return new Model(container, construct);
    if(type.equals("APIPackage")) return new Package(container, construct);
    if(type.equals("APIClass")) return new Class(container, construct);
    if(type.equals("APIAttribute")) return new Attribute(container, construct);
    if(type.equals("APIMethod")) return new Method(container, construct);
    if(type.equals("APIOperation")) return new Operation(container, construct);
    if(type.equals("APIInheritance")) return new Generalization(container, construct);
    if(type.equals("APIAssociation")) return new Association(container, construct);
    if(type.equals("APIAssociationEnd")) return new AssociationEnd(container, construct);
    if(type.equals("APIAggregation")){
      Association a = new Association(container, construct);
      a.setIsAggregate(true);
      return a;
    }
    if(type.equals("APIParameter")) return new Parameter(container, construct);
    if(type.equals("APIMethodConstraint")) return new Constraint(container, construct);
    if(type.equals("APIValueConstraint")) return new ValueConstraint(container, construct);
    if(type.equals("APITest")) return new Test(container, construct);
    if(type.equals("APITestSuite")) return new TestSuite(container, construct);
    if(type.equals("APIArgument")) return new Argument(container, construct);
    if(type.equals("APIReference")) return new Reference(container, construct);
    return null;
  }

  /**
   * Also switches debug output in the ModelProxy this construct uses.
   */
  public void setDebug(boolean debug){
    this.debug = debug;
    mp.setDebug(debug);
  }
}
