package com.ibm.xmi.xmi10.gendoc;

import com.ibm.mof.mof11.AggregationTypeComposite;
import com.ibm.mof.mof11.Association;
import com.ibm.mof.mof11.AssociationEnd;
import com.ibm.mof.mof11.Class;
import com.ibm.mof.mof11.DataType;
import com.ibm.mof.mof11.MOFType;
import com.ibm.mof.mof11.ModelElement;
import com.ibm.mof.mof11.MofAttribute;
import com.ibm.mof.mof11.RefObject;
import com.ibm.mof.mof11.Reference;
import com.ibm.mof.mof11.ScopeTypeInstanceLevel;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Writes a model object tree as an XMI document: contained objects become elements carrying
 * xmi.id, and references become xmi.idref elements whose missing ids are filled in by build() once
 * the whole tree has been emitted.
 */
public class XMIDocBuilder {
  private static final String copyright =
"Licensed Materials-Property of Example Vendor\n" +
"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";

  // -- data members 

  private int level;
  private String fname;
  private XMLGen xml = new XMLGen();
  private Utils u = new Utils();
  /**
   * Keys are the reference nodes returned by xml.addChild(); values are the objects whose id was
   * still null when the reference was written.
   */
  private Hashtable refTable = new Hashtable(); // key=nn val=RefObject

  /**
   * Shared scratch field that every addChild call overwrites, so a node must be passed on right
   * after it is assigned.
   */
  private Object nn; //token from xml.addChild()

  // -- object construction

  public XMIDocBuilder(String docName, String dtdName) 
  {
    // "." gives "doc.xml", "model" gives "model.xml", and "a.xml" stays as it is.
    fname = (docName.equals(".")) ? "doc" : docName;
    if (!fname.endsWith(".xml")) fname += ".xml";

    // XMLGen(dtdName) sets the static DTD_NAME, so later default-built XMLGen instances also
    // declare this DTD.
    if (!dtdName.equals("")) xml = new XMLGen(dtdName);
  }

  // -- operations

  public boolean build(RefObject root) 
  {
    // Any exception during traversal returns false before anything is written.
    try {
      contentsFromRoot(root);
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }

    // resolve forward referencing elements
    for (Enumeration e=refTable.keys(); e.hasMoreElements();) {
      nn = e.nextElement();
      RefObject ref = (RefObject)refTable.get(nn); // lookup the reference
      String id = u.getId(ref,0,true);
      if (id == null) xml.dropNode(nn); // not in this document: no reference
      else xml.modNode(nn, id); // attach id
    }

    xml.print(fname);
    return true;
  }

  //-- process model object ----------------------------------------------

  public void contentsFromRoot(RefObject root) 
  {
    // A null parent makes addChild append directly under XMI.content.
    Object docParent = null;

    objectAsElement(root, docParent);

    otherLinks(root, docParent);

    // Added after the model content, so XMI.TypeDefinitions is the last child of XMI.content.
    requiredTypeDefinitions(null, docParent);
  }

  public void objectAsElement(RefObject metaObj, Object parent)
  {
    if (metaObj == null) return;
    RefObject objectsClass = metaObj.metaObject();
    // An object with no metaobject is skipped and emits no element.
    if (objectsClass == null) return;

    // xml element for the object
    nn = xml.addChild(parent, dotName(objectsClass),
		      xml.ID, idOfObject(metaObj));
    // recursively process the object's contents
    level++;
    // The element id above is taken at the current level, and contents are emitted one level
    // deeper.
    objectContents((Class)objectsClass, metaObj, nn);
    level--;
  }

  public void otherLinks(RefObject root, Object docParent)
  {
  }

  /**
   * objs is ignored; this always emits one empty XMI.TypeDefinitions element.
   */
  public void requiredTypeDefinitions(RefObject[] objs, Object docParent)
  {
    // empty type definitions element
    xml.addChild(docParent, "XMI.TypeDefinitions", ""); 
  }

  //-- process object contents ----------------------------------------

  public void objectContents(Class metaClass, RefObject obj, Object parent) 
  {
    // process all the objects attributes
    ModelElement[] attrLst =
      metaClass.findElementsByTypeExtended(MOFType.ATTRIBUTE,false);
    // The scan stops at the first null entry, so entries after a null are never emitted.
    for (int a=0; a<attrLst.length && attrLst[a]!=null; a++) {
      MofAttribute attr = (MofAttribute)attrLst[a];
      if (!(attr.scope() instanceof ScopeTypeInstanceLevel))
	continue;
      if (attr.isDerived())
	continue;
      Object objValue = obj.value(attr); // get attribute val
      if (objValue != null) {
	attributeAsElement(attr, objValue, parent);
      }
    }
    // process all the objects non-composite references
    ModelElement[] refLst =
      metaClass.findElementsByTypeExtended(MOFType.REFERENCE,false);
    // Non-composite references are emitted in this pass and composites in the next, so reference
    // elements always come before owned children.
    for (int r=0; r<refLst.length && refLst[r]!=null; r++) {
      Reference ref = (Reference)refLst[r]; // reference for this object
      AssociationEnd exposed = ref.exposedEnd();
      ModelElement otherEnd = ref.referencedEnd();
      if (exposed.aggregation() instanceof AggregationTypeComposite)
	continue; // composite are handled separately
      if (((Association)otherEnd.container()).isDerived())
	continue;
      Object objValue = obj.value(ref); // get link object(s)
      if (objValue != null) { 
	// found non-composite, directly contained object(s)
	referenceAsElement(ref, objValue, parent);
      }
    }
    // process all the objects owned components
    for (int r=0; r<refLst.length && refLst[r]!=null; r++) {
      Reference ref = (Reference)refLst[r]; // reference for this object
      AssociationEnd exposed = ref.exposedEnd();
      ModelElement otherEnd = ref.referencedEnd();
      if (!(exposed.aggregation() instanceof AggregationTypeComposite))
	continue; // non-composite are handled separately
      if (((Association)otherEnd.container()).isDerived())
	continue;
      Object objValue = obj.value(ref); // get link object(s)
      if (objValue != null) { 
	// found composite contained object(s)
	compositeAsElement(ref, objValue, parent);
      }
    }
  }

  public void embeddedObject(ModelElement mofAttr, Object val, Object parent)
  {
    nn = xml.addChild(parent, dotName(mofAttr));
    objectContents((Class)((MofAttribute)mofAttr).type(), (RefObject)val, nn);
  }

  //-- process attributes value -----------------------------------

  public void attributeAsElement(MofAttribute attr, Object objValue, 
				 Object parent)
  {
    // Single-valued only when lower is not 0 and upper is 0 or 1. For example, 1..1 is
    // single-valued, while 0..1 and 1..-1 (unbounded) take the array path.
    if ((attr.multiplicity().lower() != 0 ) &&
	attr.multiplicity().upper() <= 1 &&
	attr.multiplicity().upper() != -1)
      svAttributeContents(attr, objValue, parent);
    else
      mvAttributeContents(attr, objValue, parent);
  }

  public void referenceAsElement(Reference ref, Object objValue, Object parent)
  {
    Object ne = xml.addChild(parent, dotName(ref));
    // objValue must be a RefObject[]. One wrapper element is written per reference, holding one
    // child per linked object, and an empty array leaves the wrapper empty.
    RefObject[] val = (RefObject[])objValue;
    for (int i=0; i<val.length; i++)
      referencingElement(val[i],ne);
  }

  public void compositeAsElement(Reference ref, Object objValue, Object parent)
  {
    Object ne = xml.addChild(parent, dotName(ref));
    RefObject[] val = (RefObject[])objValue;
    for (int i=0; i<val.length; i++)
      objectAsElement(val[i],ne);
  }

  //-- handle forward vs backword model element references -- 

  void referencingElement(RefObject metaObj, Object parent) 
  {
    // A null id means the target has not been emitted yet, an empty id selects href, and any other
    // value is written as xmi.idref.
    String id = idOfObject(metaObj,true);     // nn attr value to find id in
    RefObject objectsClass = metaObj.metaObject();
    if (objectsClass == null) return;
    String objectsName = dotName(objectsClass); // name of referencing elm

    // Note we're referencing to the model object *not* an XMI.extent
    if (id != null && id.length() <= 0) { // empty id: get object's URL reference
      nn = xml.addChild(parent, objectsName, 
			xml.HREF, "URLofObject"); // use href attr
    } else {
      nn = xml.addChild(parent, objectsName, 
			xml.XMI_IDREF, id); // use idref attr
      if (id == null) {       // forward reference will be resolved at end
	// The idref was written as null and is replaced in build(), or dropped if never emitted.
	refTable.put(nn, metaObj); // later replace idref with id
      }
    }
  }

  //- process mof attribute contents ---------------------------------

  public void svAttributeContents(MofAttribute attr, Object objVal, 
				  Object parent) 
  {
    String name = dotName(attr);

    if (attr.type() instanceof Class) {
      nn = xml.addChild(parent, name);
      embeddedObject(attr, objVal, nn);
    }
    else if (attr.type() == MOFType.BOOLEAN ||
	attr.type() == MOFType.ENUMERATION) {
      enumAttribute(attr, objVal, (DataType)attr.type(), parent);
    }
    else {
      // Types that are neither string-like, boolean nor enumeration map to "", which gives an
      // empty element.
      String val = objRefOrDataValue(objVal, (DataType)attr.type());
      xml.addChild(parent, name, val);
    }
  }

  public void mvAttributeContents(MofAttribute attr, Object objVal, 
				  Object parent)
  {
    // A non-array value prints a trace and emits nothing.
    if (!objVal.getClass().isArray()) {
      (new Exception("value not an array")).printStackTrace();
      return;
    }
    Object[] val = (Object[])objVal;
    // An empty array emits no element.
    if (!(val.length > 0)) return; // nothing 

    for (int i=0; i<val.length; i++) { // for multiple members
      String name = dotName(attr);     // define element for this attr
      if (attr.type() instanceof Class) { // handle embedded object
	nn = xml.addChild(parent, name);
        embeddedObject(attr, val[i], nn);
      }
      else if (attr.type() == MOFType.BOOLEAN ||
	       attr.type() == MOFType.ENUMERATION) { // handle enum
	enumAttribute(attr, val[i], (DataType)attr.type(), parent);
      }
      else { // handle string, primitives
	String valStr = objRefOrDataValue(val[i], (DataType)attr.type());
	xml.addChild(parent, name, valStr); // make attr element
      }
    }
  }

  //-- handle attribute content types -------------------------------------

  public void enumAttribute(MofAttribute attr, Object objVal, 
			    DataType type, Object parent)
  {
    String valStr = enumAsElement(objVal);
    xml.addChild(parent, dotName(attr), "xmi.value", valStr);
  }

  public String objRefOrDataValue(Object val, DataType type) 
  { 
    String valStr = "";
    // String-like means identical to a MOFType string constant or named "string" or "name" in any
    // case, so "Name" matches.
    if (type == MOFType.STRING || type == MOFType.WSTRING ||
	type.name().toLowerCase().equals("string") ||
	type.name().toLowerCase().equals("name"))
      valStr = stringValue(val);
    else if (type == MOFType.BOOLEAN ||
	     type == MOFType.ENUMERATION)
      valStr = enumAsElement(val);

    return valStr;
  }

  public String stringValue(Object val) 
  { 
    // Non-String values become "" instead of failing.
    if (!(val instanceof String)) return "";
    return (String)val;
  }

  public String enumAsElement(Object val) 
  { 
    // The enum value must already be a String, or the cast throws.
    return (String)val;
  }

  //-- utility methods ------------------------------------------------------

  public String idOfObject(RefObject metaObj) {
    return u.getId(metaObj, level, false);
  }
  public String idOfObject(RefObject metaObj, boolean isRef) {
    return u.getId(metaObj, level, isRef);
  }

  //-- operations show dot.notation names ----------------------------

  public String dotNotation(String[] nameArray)
  {
    // nameArray must have at least one entry. {"Model","Class"} gives "Model.Class".
    String result = nameArray[0];
    for (int i = 1; i < nameArray.length; ++i)
      result = result + '.' +  nameArray[i];
    return result;
  }
  
  String dotName(RefObject metaObj) 
  {
    // metaObj must be a ModelElement, or the cast throws.
    return dotNotation(((ModelElement)metaObj).qualifiedName());
  }
}
