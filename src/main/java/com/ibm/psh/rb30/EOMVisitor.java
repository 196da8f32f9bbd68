package com.ibm.psh.rb30;

import com.ibm.eom.Link;
import com.ibm.eom.Property;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UML;

import java.io.File;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 * This class uses the visitor pattern to traverse 
 * a persistent EOM model.
 */
public class EOMVisitor extends ModelVisitor {
	/**
	 * Defines the copyright.
	 */
  private static final String copyright =
    "Licensed Materials-Property of Example Vendor\n" + 
      "(C) Copyright Example Vendor 1999-All Rights Reserved.\n" + 
      "US Government Users Restricted Rights-Use, duplication or disclosure\n" + 
      "restricted by GSA ADP Schedule Contract with Example Vendor.";
  /**
   * Every element created below is added through the shared UML session, so nesting comes only
   * from the parent pushed on the stacks.
   */
  private UML uml = UML.instance();
  /**
   * The two stacks are pushed and popped together and must always have the same depth; null
   * entries here mark levels with no EOM element.
   */
  private Stack eomParentStack = new Stack();
  /**
   * Can hold null entries for EOM elements that create no UML element; getContainer skips them.
   */
  private Stack umlParentStack = new Stack();
  private Id modelId;
  private Id baseModelId;
  private Id idlDataTypePkgId;
  private Id projectId;
  private EOMToUML eom2uml;
  
  /**
   * Maps EOM elements to their EOM parents.
   */
  public Hashtable eomParents = new Hashtable(100, 0.5f);
  static int indent = -1;
  
  /**
   * Creates a new visitor instance to visit a persistent EOM model. 
   * @param eom2uml The EOMToUML main class.
   * @param modelId The model id.
   * @param idlDataTypePkgId The IDLDataTypes package id.
   * @param rootDir The directory where the exported EOM file resides.
   * @param filePath The file that will be used for the generated project/model. 
   */
  public EOMVisitor(EOMToUML eom2uml, Id modelId, Id idlDataTypePkgId, String rootDir, String filePath) throws Exception {
    this.eom2uml = eom2uml;
    this.modelId = modelId;
    // Must run before createProjectPackage, which reads file_name from the base model.
    this.baseModelId = loadXMI(rootDir);
    this.idlDataTypePkgId = idlDataTypePkgId;
    // The model sits at the bottom of the UML stack, so elements go under it when no project
    // package is pushed.
    umlParentStack.push(modelId);
    // Null keeps the EOM stack at the same depth as the UML stack.
    eomParentStack.push(null);
    String projectName = EOMToUML.createProjectPackageName(rootDir);
    createProjectPackage(projectName, filePath);
  } // EOMVisitor
  
  /**
   * Loads the existing xml files from the "xmi" subdirectory of the target directory if any. 
   * @param rootDir The export directory.
   */
  private Id loadXMI(String rootDir) throws Exception {
  	System.out.println("------------ loadXMI -------------------");
  	Id retId = null;
    String xmiDir = new StringBuffer(String.valueOf(rootDir)).append(File.separator).append("xmi").toString();
    File xmiFolder = new File(xmiDir);
    if (xmiFolder.isDirectory()) {
      String[] files = xmiFolder.list();
      for (int i = 0; files != null && i < files.length; i++) {
        if (files[i].endsWith(".xml")) {
          String xmlFile = new StringBuffer(String.valueOf(xmiDir)).append(File.separator).append(files[i]).toString();
          Vector roots = new Vector();
          System.out.println(new StringBuffer("   loading xmi file ").append(xmlFile).toString());
          roots = UML.instance().load(xmlFile, roots, UML.DEFAULT, false);
          // Throws if the load yields no roots.
          retId = (Id) roots.elementAt(0);
        } 
      } 
    } 
    return retId;
  } // loadXMI
  
  public Id getProjectId() {
  	return this.projectId;
  }
  
  /**
   * Generates and sets the file_name property for the target model.
   * The model will be saved to this file.
   * @param projectName The name of the generated model.
   * @param filePath The file that will be used for the generated model. 
   */
  private void createProjectPackage(String projectName, String filePath) throws Exception {
    String fileNameProperty = null;
    if (this.baseModelId != null) {
	  fileNameProperty = baseModelId.get("Rose", "file_name");
	} // if
	// The derived name is quoted, e.g. project P with filePath C:\w\out.xml gives "C:\w\P.cat"; a
	// filePath with no separator gives "P.cat".
	if (fileNameProperty == null) {
	  String path = "";
	  if (filePath != null) {
	  	int index = filePath.lastIndexOf(File.separator);
	  	if (index != -1) {
	  	  path = filePath.substring(0, index);
		} // if
	  } // if
      String temp = null;
      if (path.length() == 0) {
	     temp = new StringBuffer("\"")
	       .append(projectName)
	       .append(".cat\"").toString();
	  } else {
	  	 temp = new StringBuffer("\"")
	       .append(path)
	       .append(File.separator)
		   .append(projectName)
	       .append(".cat\"").toString();
	  } // if else
      // Doubles every backslash, so "C:\w\P.cat" becomes "C:\\w\\P.cat".
      String str = "";
      while (true) {
        int i = temp.indexOf("\\");
        if (i == -1) {
          fileNameProperty = new StringBuffer(String.valueOf(str)).append(temp).toString();
          break;
        } // if
        str = new StringBuffer(String.valueOf(str)).append(temp.substring(0, i)).append("\\\\").toString();
        temp = temp.substring(i + 1);
      } // while 
    } // if 
    // A derived name always ends with the closing quote, so only a file_name from the base model
    // can take this branch. Then no project package is created, projectId stays null and nothing
    // extra is pushed.
    if (fileNameProperty.endsWith(".mdl")) {
      if (eom2uml.baseModelId == null) {
      	eom2uml.baseModelId = this.baseModelId;
      } else {
      	// A second visitor whose base model names an .mdl file fails here.
      	throw new Exception("Only one project can be associated with Rose mdl file");
	  } // if eom2uml
	  return;
	} else {
	  this.projectId = UML.instance().getSession().add(Type.PACKAGE, projectName);
	  eom2uml.projectIds.put(this.projectId, this.baseModelId);
	  this.projectId.set("Rose", "is_unit", "TRUE");
	  this.projectId.set("Rose", "is_loaded", "TRUE");
	  this.projectId.set("Rose", "file_name", fileNameProperty);
	  // The project becomes the container for all top level elements; null keeps the EOM stack
	  // aligned.
	  umlParentStack.push(this.projectId);
	  eomParentStack.push(null);
	} // if else
  } // createProjectPackage
  
  /**
   * Overrides "preAccept".
   * Creates for all visited EOM element, match UML element in the target model.
   */
  public void preAccept(Object o) throws Exception {
    com.ibm.eom.Id eomId = (com.ibm.eom.Id) o;
    com.ibm.eom.Type eomType = eomId.getType();
    String label = eomId.getLabel();
    Id newId = null;
    // The nearest non-null UML element on the stack, because impl elements push null.
    Id parent = getContainer();
    if (eomType == com.ibm.eom.Type.MODULE) {
      // A module lands in the package of its generated file when there is one, otherwise under the
      // current container.
      Id pack = findFileContainer(parent, eomId, Link.MO_SOURCE_CODE);
      if (pack != null) {
      	newId = pack.add(Type.PACKAGE, label);
      } else {
      	newId = parent.add(Type.PACKAGE, label);
      } // if else
      com.ibm.eom.Id id = EOMElements.getId(eomId, Link.MO_SOURCE_CODE);
      if (id != null) {
        String temp = id.get(Property.MODULESOU_COMMENTS);
        if (temp != null) {
          newId.set("", "documentation", temp);
        } // if
      } // if
    } else if (eomType == com.ibm.eom.Type.BOINTERFACE) {
      newId = createClass(parent, eomId, Link.IN_SOURCE_CODE, label);
      // Each EOM kind maps to its own fixed IDLSpecSet code, written as ("IDLSpecSet" code).
      newId.set("IDL", "IDLSpecificationType", getIdlTypeString("22"));
      com.ibm.eom.Id implementation = null;
      // The implementation, key and copy helper flags are read from the element linked by BO_BO,
      // not from the interface itself.
      com.ibm.eom.Id eomChild = EOMElements.getId(eomId, Link.BO_BO);
      if (eomChild != null) {
        implementation = EOMElements.getId(eomChild, Link.BO_IMPLEMENTATION);
        if (implementation != null) {
          newId.set("IDL", "CreateImplementation", "TRUE");
        } // if
        implementation = EOMElements.getId(eomChild, Link.BO_PRIMARY_KEY);
        if (implementation != null) {
          newId.set("IDL", "CreateKey", "TRUE");
        } // if
        implementation = EOMElements.getId(eomChild, Link.COPY_HELPER);
        if (implementation != null) {
          newId.set("IDL", "CreateCopyHelper", "TRUE");
        } // if
      } // if 
      Vector ids = eomId.get(Link.IN_PARENT, false);
      for(int i = 0; ids != null && i < ids.size(); i++){
      	eomChild = (com.ibm.eom.Id) ids.elementAt(i);
        String idRef = eomChild.getUUIDREF();
        // Framework parents are recorded by their UUIDREF, all other parents by their UUID, in
        // separate tables keyed by the new class.
        if (idRef != null && idRef.startsWith("LOCAL:IVB:OBFrame")) {
          eom2uml.frameworkInheritanceHash.put(newId, idRef);
        } else {
          idRef = eomChild.getUUID();
          eom2uml.inheritanceHash.put(newId, idRef);
        } // if else
      } // for i loop
      String temp = eomId.get(Property.SCOPE_COMMENTS);
      if (temp != null) {
        newId.set("", "documentation", temp);
      } // if
      temp = eomId.get(Property.BO_IS_QUERYABLE);
      if (temp != null) {
        newId.set("IDL", "IsQueryable", temp);
      } // if
    } else if(eomType == com.ibm.eom.Type.TYPEDEF) {
      newId = createClass(parent, eomId, Link.DE_SOURCE_CODE, label);
      newId.set("IDL", "IDLSpecificationType", getIdlTypeString("54"));
      createTypedefType(newId, eomId);
    } else if(eomType == com.ibm.eom.Type.ENUMERATION) {
      newId = createClass(parent, eomId, Link.DE_SOURCE_CODE, label);
      newId.set("IDL", "IDLSpecificationType", getIdlTypeString("8"));
    } else if(eomType == com.ibm.eom.Type.CONSTANT) {
      newId = createClass(parent, eomId, Link.DE_SOURCE_CODE, label);
      newId.set("IDL", "IDLSpecificationType", getIdlTypeString("71"));
    } else if(eomType == com.ibm.eom.Type.EXCEPTION) {
      newId = createClass(parent, eomId, Link.DE_SOURCE_CODE, label);
      newId.set("IDL", "IDLSpecificationType", getIdlTypeString("61"));
    } else if(eomType == com.ibm.eom.Type.STRUCT) {
      newId = createClass(parent, eomId, Link.DE_SOURCE_CODE, label);
      newId.set("IDL", "IDLSpecificationType", getIdlTypeString("51"));
    } else if(eomType == com.ibm.eom.Type.UNION) {
      newId = createClass(parent, eomId, Link.DE_SOURCE_CODE, label);
      newId.set("IDL", "IDLSpecificationType", getIdlTypeString("81"));
    } else if(eomType == com.ibm.eom.Type.TYPE_DECLARATOR) {
      newId = parent.add(Type.ATTRIBUTE, label);
      mapMemberType(newId, eomId, Link.TD_TYPE);
    } else if(eomType == com.ibm.eom.Type.ENUM_MEMBER) {
      newId = parent.add(Type.ATTRIBUTE, label);
    } else if(eomType == com.ibm.eom.Type.UTYPE_DECLARATOR) {
      newId = parent.add(Type.ATTRIBUTE, label);
      mapMemberType(newId, eomId, Link.TD_TYPE);
    } else if(eomType == com.ibm.eom.Type.ATTRIBUTE) {
      newId = parent.add(Type.ATTRIBUTE, label);
      String temp = eomId.get(Property.IS_READ_ONLY);
      if (temp != null) {
        newId.set("IDL", "IsReadOnly", temp);
      } // if
	  // Both flags are always written, as TRUE or FALSE.
	  if (isIncludeIn(eomId, true)) {
	  	newId.set("DDL", "PrimaryKey", "TRUE");
	  } else {
	  	newId.set("DDL", "PrimaryKey", "FALSE"); 	
	  } // if else
	  if (isIncludeIn(eomId, false)) {
	  	newId.set("DDL", "IsIncludedInCopyHelper", "TRUE");
	  } else {
	  	newId.set("DDL", "IsIncludedInCopyHelper", "FALSE");
	  } // if else
      mapType(newId, eomId, Link.AT_TYPE);
    } else if(eomType == com.ibm.eom.Type.ATTRIBUTE_IMPL) {
      // Impl elements create nothing; they change the enclosing element found by getContainer.
      String temp = eomId.get(Property.AI_VISIBILITY);
      if (temp != null) {
        parent.set(com.ibm.psh.xmi.Property.ME_VISIBILITY, temp);
      } // if
      temp = eomId.get(Property.INITIAL_JAVA_VALUE);
      if (temp != null) {
        setComplicatedProperty(parent, temp);
      } // if
      temp = eomId.get(Property.AI_IS_OVERRIDEABLE);
      temp = eomId.get(Property.STRING_BEHAVIOUR);
      temp = eomId.get(Property.AI_IS_STATIC);
    } else if(eomType == com.ibm.eom.Type.OPERATION) {
      newId = parent.add(Type.OPERATION, label);
      String temp = eomId.get(Property.IS_ONE_WAY);
      if (temp != null) {
        newId.set("IDL", "OperationIsOneWay", temp);
      } // if
      // The operation's type is attached to its return parameter.
      Id retParam = createReturnParameter(newId);
      mapType(retParam, eomId, Link.RETURN_TYPE);
    } else if(eomType == com.ibm.eom.Type.OPERATION_IMPL) {
      String temp = eomId.get(Property.OI_VISIBILITY);
      if (temp != null) {
        parent.set(com.ibm.psh.xmi.Property.ME_VISIBILITY, temp);
      } // if
      temp = eomId.get(Property.OI_IS_OVERRIDEABLE);
      temp = eomId.get(Property.IS_CONSTANT_METHOD);
      temp = eomId.get(Property.OI_IS_STATIC);
      temp = eomId.get(Property.IS_SYNC);
      temp = eomId.get(Property.IS_FWOPERATION);
    } else if(eomType == com.ibm.eom.Type.PARAMETER) {
      newId = parent.add(Type.PARAMETER, label);
      String temp = eomId.get(Property.DIRECTION);
      if (temp != null) {
        setComplicatedProperty(newId, temp);
      } // if
      mapType(newId, eomId, Link.PA_TYPE);
    } // if
    if (newId != null) {
      // The UML element takes the UUID of its EOM source, so the two can be matched by UUID.
      newId.setUUID(eomId.getUUID());
    } // if
    umlParentStack.push(newId);
    eomParentStack.push(eomId);
  } // preAccept
    
  /**
   * Overrides "postAccept".
   */
  public void postAccept(Object o) throws Exception {
  	// Relies on one postAccept per preAccept; an unmatched call would desynchronize the stacks.
  	com.ibm.eom.Id eomId = (com.ibm.eom.Id) o;
    umlParentStack.pop();
    eomParentStack.pop();
  } // postAccept

 /**
  * Creates and returns a new class. 
  */
  private Id createClass(Id parent, com.ibm.eom.Id eomId, Link sourceCodeLink, String label) throws Exception {
    Id result = null;
    Id pack = findFileContainer(parent, eomId, sourceCodeLink);
    if (pack != null) {
      result = pack.add(Type.CLASS, label);
    } else {
      result = parent.add(Type.CLASS, label);
    } // if else
    return result;
  } // createClass
	
  /**
   * Called to map the eom member type to the target uml member type (<i>BOMember</i>).
   * @param newId The UML member to be created.
   * @param eomNewId The EOM member to be created.
   * @param link The link that refers from <i>eomNewId</i> to the eom type model element.
   * (AT_TYPE, TD_TYPE etc.)
   */
  private void mapMemberType(Id newId, com.ibm.eom.Id eomNewId, Link link) throws Exception {
    String type = getMemberType(newId, eomNewId, link);
    if (type != null) {
      setDataType(this.idlDataTypePkgId, newId, type);
    } // if 
  } // mapMemberType
  
  /**
   * Called to map the eom type to the target uml type.
   * @param newId The UML item to be created.
   * @param eomNewId The EOM item to be created.
   * @param link The link that refers from <i>ParameterOrReturn</i> to the returned type model element.
   */
  private void mapType(Id newId, com.ibm.eom.Id eomNewId, Link link) throws Exception {
    String type = getType(newId, eomNewId, link, false, false, null, null);
    if (type != null) {
      setDataType(this.idlDataTypePkgId, newId, type);
    } // if
  } // mapType
  
  /**
   * Calculates the type of the specified new item. 
   * @param newId The UML item to be created.
   * @param eomNewId The EOM item to be created.
   * @param link The link that refers from <i>eomNewId</i> to the eom type model element.
   */
  private String getMemberType(Id newId, com.ibm.eom.Id eomNewId, Link link) throws Exception {
    String type = null;
    String bound1 = null;
    String bound2 = null;
    com.ibm.eom.Id eomTypeId = EOMElements.getId(eomNewId, link);
    if ((eomTypeId != null) && (eomTypeId.getType() == com.ibm.eom.Type.COLLECTION_TYPE)) {
      // TYPE_SPEC must be set on every collection type, or equals throws.
      String sequenceType = eomTypeId.get(Property.TYPE_SPEC);
      if (sequenceType.equals("Array")) {
      	bound1 = eomTypeId.get(Property.ARRAY_SIZE);
        if (bound1 != null) {
	  	  // "[10]" is reduced to "10"; a size without both brackets is used as is.
	  	  int index1 = bound1.indexOf("[");
	  	  int index2 = bound1.indexOf("]");
	  	  if ((index1 != -1) && (index2 != -1)) {
	  	  	bound1 = bound1.substring(index1 + 1, index2);
	  	  } // if
    	} else {
    	  bound1 = null;
    	} // if else
        com.ibm.eom.Id id1 = EOMElements.getId(eomTypeId, Link.CT_TYPE);
        if ((id1 != null) && (id1.getType() == com.ibm.eom.Type.COLLECTION_TYPE)) {
	      sequenceType = id1.get(Property.TYPE_SPEC);
	      if (sequenceType.equals("BSeq")) {
	      	bound2 = id1.get(Property.SEQ_SIZE);
	      } else {
	      	bound2 = null;
	      } // if else
          type = getType(newId, id1, Link.CT_TYPE, true, true, bound1, bound2);
        } else {
          // An array of a non-collection element is wrapped only as an array.
          type = getType(newId, eomTypeId, Link.CT_TYPE, true, false, bound1, bound2);
        } // if else
      } else {
        // Only a bounded sequence carries a size; any other collection becomes an unbounded
        // sequence.
        if (sequenceType.equals("BSeq")) {
          bound2 = eomTypeId.get(Property.SEQ_SIZE);
        } // if
        type = getType(newId, eomTypeId, Link.CT_TYPE, false, true, bound1, bound2);
      } // if else
	} else {	
      type = getType(newId, eomNewId, link, false, false, bound1, bound2);
    } // if else
    return type;
  } // getMemberType
  
  /**
   * Calculates the type of the specified item. 
   * @param newId The item to be created.
   * @param eomNewId The EOM item to be created.
   * @param link The link that refers from <i>eomNewId</i> to the eom type model element.
   * returned type model element.
   */
  private String getType(Id newId, com.ibm.eom.Id eomNewId, Link link, boolean array, boolean seqType, String bound1, String bound2) throws Exception {
    String type = null;
    com.ibm.eom.Id eomTypeId = EOMElements.getId(eomNewId, link);
    if (eomTypeId != null) {
      if (eomTypeId.getType() == com.ibm.eom.Type.CORBA_TYPE) {
        type = eomTypeId.get(Property.CT_KIND);
	  } else if (eomTypeId.getType() == com.ibm.eom.Type.INTERFACE_TYPE) {
          com.ibm.eom.Id eomInterface = EOMElements.getId(eomTypeId, Link.IT_INTERFACE);
          if (eomInterface != null) {
            type = eomInterface.getLabel();
            if (type == null) {
              String idRef = eomInterface.getUUIDREF();
              if (idRef != null) {
                // With no label, the last scope segment of the UUIDREF is used, e.g. "A::B::C"
                // gives "C".
                int index = idRef.lastIndexOf("::");
                if (index == -1) {
                  type = idRef;
                } else {
                  type = idRef.substring(index + 2);
                } // if else 
              } // if
            } // if
          } // if
      } else if (eomTypeId.getType() == com.ibm.eom.Type.DECLARATOR_TYPE) {
	    com.ibm.eom.Id eomDeclarator = EOMElements.getId(eomTypeId, Link.DT_DECLARATOR);
	    if (eomDeclarator != null) {
		  type = eomDeclarator.getLabel();
	    } // if
	  } // if else if
	} // if	
	if (type != null) {
	  // The sequence wrapper is applied first, so an array always wraps a sequence and never the
	  // reverse.
	  if (seqType) {
		if ((bound2 != null) && (bound2.length() > 0)) {
	      type = new StringBuffer("sequence<")
                .append(type)
                .append(", ")
                .append(bound2)
                .append(">").toString();
	    } else {
	      type = new StringBuffer("sequence<")
                .append(type)
                .append(">").toString();
	    } // if else
	  } // if
	  if (array) {
	  	if ((bound1 != null) && (bound1.length() > 0)) {
    	  type = new StringBuffer("array[")
                .append(type)
                .append(", ")
                .append(bound1)
                .append("]").toString();
    	} else {
    	  // An array without a bound is written as an unbounded sequence rather than an array.
    	  type = new StringBuffer("sequence<")
                .append(type)
                .append(">").toString();
    	} // if else
      } // if 	
	} // if
	return type;
  } // getType

  /**
   * Sets the property "ImplementationType" for a given IDL typedef element. 
   * @param newId The UML item to be created.
   * @param eomNewId The EOM item to be created.
   */
  private void createTypedefType(Id newId, com.ibm.eom.Id eomNewId) throws Exception {
    String type = getMemberType(newId, eomNewId, Link.TY_TYPE);
    newId.set("IDL", "ImplementationType", type);
  } // createTypedefType
    
  /**
   * Called to determine whether the corresponding BOInterface is registered for Key or Copy framework
   * or not. It investigates AT_PROPAGATE_TO link and its parent. If it is propagated to 
   * KEY_INTERFACE then the specified attribute is considered as IsIncludedInKey attribute.
   * If it is propagated to COPY_INTERFACE then the specified attribute is considered as
   * IsIncludedInCopyHelper attribute.
   * @param eomAttribute The eom attribute for which the attribute IsIncludedInKey or IsIncludedInCopyHelper 
   * is checked.
   * @param includeInKey Determines whether to check for IsIncludedInKey or IsIncludedInCopyHelper. 
   * If the value is true it is checked for IsIncludedInKey otherwise IsIncludedInCopyHelper.
   */
  private boolean isIncludeIn(com.ibm.eom.Id eomAttribute, boolean includeInKey) throws Exception {
    boolean res = false;
    Vector ids = eomAttribute.get(Link.AT_PROPAGATE_TO, false);
    for(int i = 0; ids != null && i < ids.size(); i++){
      com.ibm.eom.Id eomChild = (com.ibm.eom.Id) ids.elementAt(i);
      com.ibm.eom.Id parent = (com.ibm.eom.Id) eomParents.get(eomChild);
      if (includeInKey) {
      	if (parent.getType() == com.ibm.eom.Type.KEY_INTERFACE) {
      	  res = true;
      	  break;
      	} // if
      } else {
      	if (parent.getType() == com.ibm.eom.Type.COPY_INTERFACE) {
      	  res = true;
      	  break;
      	} // if
      } // if else
    } // for i loop
    return res;
  } // isIncludeIn

  /**
   * Called to find the generated file that contains the specified eom item. 
   * @param eomNewId The item to be searched. 
   * @param link The link that refers from <i>eomNewId</i> to the generated file.	
   * (IN_SOURCE_CODE, MO_SOURCE_CODE etc.)
   */
  private Id findFileContainer(Id parent, com.ibm.eom.Id eomNewId, Link link) throws Exception {
  	Id result = null;
  	com.ibm.eom.Id eomChild = EOMElements.getId(eomNewId, link);
  	if (eomChild != null) {
      com.ibm.eom.Id eomParent = (com.ibm.eom.Id) eomParents.get(eomChild);
      if (eomParent.getType() == com.ibm.eom.Type.GENERATED_FILE) {
      	String idRef = eomParent.getUUID();
      	// The package created below takes the file's UUID, which is what this lookup is keyed on,
      	// so each generated file yields one package.
      	Id pack = Id.getId(idRef);
      	if (pack == null) {
      	  String name = eomParent.getLabel();
      	  // "Customer.idl" gives package "Customer"; a name without a dot is used whole.
      	  int index = name.lastIndexOf(".");
      	  if (index != -1) {
      	  	name = name.substring(0, index);
      	  }; // if
      	  if (name.endsWith("BO")) {
      	  	result = null;
      	  } else {
            result = parent.add(Type.PACKAGE, name);
            result.set("", "documentation", eomParent.get(Property.GENERATED_COMMENTS));
            result.setUUID(idRef);
	  	  } // if else
      	} else {
      	  result = pack;
      	} // if else
      } // if
  	} // if
  	return result;
  } // findFileContainer
  
  /**
   * Returns the string that is used as a value of the property "IDLSpecificationType". 
   */
  private String getIdlTypeString(String code) {
    String str = "\"IDLSpecSet\"";
    return new StringBuffer("(").append(str).append(" ").append(code).append(")").toString();
  } // getIdlTypeString

  /**
   * Accepts a <code>String</code> that can be specified as a value of 
   * a complicated property and sets the target property to this value.
   * @param newId The item for which a complicated property should be set.
   * @param value The string to be parsed to set the property.
   */
  public static void setComplicatedProperty(Id newId, String value) throws Exception {
    if (newId.getType() == Type.ATTRIBUTE) {
      ModelElements.setComplicatedProperty(newId, com.ibm.psh.xmi.Property.INITIAL_VALUE, value);
    } else if (newId.getType() == Type.PARAMETER) {
      ModelElements.setComplicatedProperty(newId, com.ibm.psh.xmi.Property.DEFAULT_VALUE, value);
    } // if else 
  } // setComplicatedProperty
    
  /**
   * Each UML operation should have the return Parameter ID. This parameter will be used
   * to create a link to the data type. This returned parameter has a non empty
   * uml_papm_kind attribute.
   * This method either finds or creates the parameter.
   * This method returns the parameter (has papm_kind = return) for the specified Operation.
   * @param owner The feature that owns returned parameter.
   */
  public static Id createReturnParameter(Id owner) throws Exception {
    Vector props = new Vector();
    props.addElement(com.ibm.psh.xmi.Property.PA_KIND);
    props.addElement("return");
    Vector v = owner.get(Type.PARAMETER, props, false);
    Id newId = null;
    if (v == null) {
      // Parameter should be created
      newId = owner.add(Type.PARAMETER, "");
      if (newId != null) {
        newId.set(com.ibm.psh.xmi.Property.PA_KIND, "return");
        newId.getUUID();
      } // if
	} else if (v.size() == 1) {    	
      newId = (Id) v.elementAt(0);
    } // else if
    return newId;
  } // createReturnParameter
	
  /**
   * Sets the type of the specified element. 
   * @param pkg The package of the IDLDataTypes.mdl.
   * @param newId The item for which the type should be set. 
   * @param name The name of the data type.
   */
  public static void setDataType(Id pkg, Id newId, String name) throws Exception {
    Id id = ModelElements.getDataTypeId(pkg, name);
    if (newId.getType() == Type.ATTRIBUTE) {
      setDataType(newId, id, com.ibm.psh.xmi.Link.SF_TYPE, com.ibm.psh.xmi.Link.STRUCTURAL_FEATURE);
    } else if (newId.getType() == Type.PARAMETER) {
      setDataType(newId, id, com.ibm.psh.xmi.Link.PARM_TYPE, com.ibm.psh.xmi.Link.CL_PARAMETER);
    } // if else 
  } // setDataType

  /**
   * Replaces the first existing type link and updates both sides, so the forward and backward
   * links stay symmetric.
   */
  private static void setDataType(Id fi, Id ti, com.ibm.psh.xmi.Link sideFLink, com.ibm.psh.xmi.Link sideTLink) throws Exception {
    Vector v = fi.get(sideFLink, false);
    if ((v != null) && (v.size() > 0)) {
      Id oldTi = (Id) v.elementAt(0);
      fi.delete(sideFLink, oldTi);
      oldTi.delete(sideTLink, fi);
    } // if
    fi.add(sideFLink, ti);
    ti.add(sideTLink, fi);
  } // setDataType
  
  /**
   * Returns the parent id to which the next traversed element will be added.
   */
  private Id getContainer() throws Exception {
    for(int i = umlParentStack.size() - 1; i >= 0; i--) {
      if (umlParentStack.elementAt(i) instanceof Id) {
        return (Id) umlParentStack.elementAt(i);
      } // if
    } // for i
    return null;
  } // getContainer
} // EOMVisitor
