/*
 * Walks a parsed Rose model tree of RoseNode objects and builds the matching XMI model through
 * ModelElements: packages, classifiers, features, relationships, association ends, Rose extensions
 * and diagram presentations. visitObject is the entry point for object nodes. It finds the nearest
 * node that already carries an Id, creates the new element under it and stores the new Id back on
 * the node with setNode, so that later visits of child nodes climb to it as their context.
 * setProperty routes each child node by type code to visitString, visitStringSeq or visitValue,
 * which turn Rose keys into UML properties, links or tagged values. The static tables in RoseUtil
 * are shared state: quid_InfoTable must already hold an entry for each visited quid, and
 * QUID_IdTable is filled as elements are made. References whose target is not yet in QUID_IdTable
 * are parked in RoseUtil pending tables instead of being linked.
 */
package com.ibm.psh.rb30;

import com.ibm.psh.roseparser.RoseNode;
import com.ibm.psh.roseparser.Util;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.Type;

import java.util.Vector;


public class RoseVisitorTNG {

  /**
   * Parent for packages made from categories that carry an is_unit key; those packages are also
   * linked as owned elements of the enclosing element.
   */
  private Id sessionId;
  /**
   * Package searched by getDataTypeId, by type name, when typing attributes, parameters and
   * operation return values.
   */
  private Id dataTypePkgId;
  /**
   * Handed to RoseUtil.getQUIDFromUnitTree to find a unit package's quid from its resolved file
   * name when the node itself has no Rose id.
   */
  private UnitTreeNode currentUnitTreeNode;

  public RoseVisitorTNG(Id sessionId, Id dataTypePkgId, UnitTreeNode currentUnitTreeNode) {
    this.sessionId = sessionId;
    this.dataTypePkgId = dataTypePkgId; 
    this.currentUnitTreeNode = currentUnitTreeNode;
  }

    /**
     * Dispatches on the node's key and on the type and name parsed from its value. Each branch
     * that creates an element records it on objNode with setNode, which is what later child visits
     * rely on to find their context. Most branches return; the five root sections and the
     * Process_Diagram, Class_Category and ClassDiagram cases run to the end of the method instead.
     * A node whose context has the wrong type gets no element and no Id, so its children climb
     * further up.
     */
    public void visitObject(RoseNode objNode) {
	Id currentId, tmpId, xmiExtensionId, extensionId;
	RoseNode currentNode = objNode;
        String objKey = objNode.getKey();
	String objType = Util.getType(objNode.getValue());
	String objName = Util.getName(objNode.getValue());
	RoseNode node = null;
	Vector v = null;

	if (RoseUtil.debug)
          System.out.println ("visitObject,,, objKey - objType - objName: " + objKey + ", " + objType + ", " + objName);

	// The search starts at objNode itself, so a node given an Id before the visit, such as a
	// package made ahead of time, acts as its own context.
	currentId = (Id)currentNode.getNode();                 
	// There must be an ancestor having Id!
	while (currentId == null) {
	  currentNode = currentNode.getParent();
	  currentId = (Id)currentNode.getNode();
	}

	// These five key and type pairs are top-level sections of a Rose model; each becomes a named
	// EXTENSION inside a Rose XMI_EXTENSION instead of a UML element. The Logical View category
	// gets extra handling further down.
	if ((objKey.equals("root_usecase_package") && objType.equals("Class_Category")) ||
	    (objKey.equals("root_category") && objType.equals("Class_Category") && objName.equals("Logical View")) ||
	    (objKey.equals("root_subsystem") && objType.equals("SubSystem")) ||
	    (objKey.equals("process_structure") && objType.equals("Processes")) ||
	    (objKey.equals("properties") && objType.equals("Properties"))) {

	  if (!RoseUtil.bNoExtension) {
	    // The vector holds property and value pairs used as search criteria: extender and extender
	    // id both equal to Rose. Exactly one match is reused; no match or several matches lead to
	    // a new XMI_EXTENSION, so sections normally share one Rose container on the context
	    // element.
	    v = new Vector();
	    v.addElement(Property.XMI_EXTENDER);
	    v.addElement("Rose");
	    v.addElement(Property.XMI_EXTENDER_ID);
	    v.addElement("Rose");
	    v = ModelElements.get(currentId, Type.XMI_EXTENSION, v, false);
	    if (v != null && v.size() == 1) 
	      xmiExtensionId = (Id)v.elementAt(0);
	    else {
	      xmiExtensionId = ModelElements.addConstruct(currentId, Type.XMI_EXTENSION, null);
	      ModelElements.set(xmiExtensionId, Property.XMI_EXTENDER, "Rose");
	      ModelElements.set(xmiExtensionId, Property.XMI_EXTENDER_ID, "Rose");
	    }

	    if (RoseUtil.debug)
	      System.out.println ("create EXTENSION under XMI_EXTENSION " + xmiExtensionId);

	    // Extension name is cat name or key!
	    if (objName != null)
	      extensionId = ModelElements.addConstruct(xmiExtensionId, Type.EXTENSION, objName);
	    else
	      extensionId = ModelElements.addConstruct(xmiExtensionId, Type.EXTENSION, objKey);

	    // For Logical View the Rose attributes go onto the enclosing element (currentId) while the
	    // other child properties go onto the extension.
	    setQUID(extensionId, objNode);	    

	    // Special care for class_category: Logical View.
	    if (objKey.equals("root_category") && objType.equals("Class_Category") && objName.equals("Logical View"))
	      setPropertyAttributes(currentId, objNode);
	    setProperty(extensionId, objNode);
	    // Setting the extension as the node's Id lets child nodes, for example a Process_Diagram
	    // under process_structure, find the extension as their context.
	    objNode.setNode(extensionId);
	  }

	  // Logical View then replaces that Id with the enclosing element, so packages and classes
	  // inside it are created under the model or package and not under the extension. This step
	  // runs even with extensions switched off.
	  if (objKey.equals("root_category") && objType.equals("Class_Category") && objName.equals("Logical View")) {
	    objNode.setNode(currentId);
	    return;
	  }
	}	
	else if (objType.equals("Process_Diagram")) {
	  if (!RoseUtil.bNoExtension) {
	    String category = ModelElements.get(currentId, Property.EXTENSION_NAME);
	    if (category.equals("process_structure")) {
	      if (RoseUtil.debug)
		System.out.println ("create EXTENSION under XMI_EXTENSION " + currentId);
	      extensionId = ModelElements.addConstruct(currentId, Type.EXTENSION, objName);
	      setQUID(extensionId, objNode);
	      setProperty(extensionId, objNode);
	      objNode.setNode(extensionId);
	      return;
	    }
	  }
	}	
	else if (objKey.equals("") && objType.equals("Class_Category")) {
	  if (!RoseUtil.bNoPkg) {
	    Id packageId;

	    // If a package is not ready, create it.

	    packageId = (Id)objNode.getNode();

	    // The presence of is_unit marks a category kept in its own unit file; it changes both
	    // where a new package is placed and how its quid is found.
	    RoseNode unitNode = objNode.findNodeWithKey("is_unit");

	    if (packageId == null) {
	      if (unitNode != null) {
		RoseNode fileNode = objNode.findNodeWithKey("file_name");
		String s = Util.resolveFileName(fileNode.getValue());
		// Unit files whose resolved name ends with one of these three suffixes get no package, so
		// packageId stays null and the whole block below is skipped.
		if (s.endsWith("boim.cat") || s.endsWith("managed.cat") || s.endsWith("services.cat")) 
		  ;
		else {
		  if (RoseUtil.debug)
		    System.out.println ("Create Type.PACKAGE under session id");
		  // A unit package is created under sessionId and then linked as an OWNED_ELEMENT of the
		  // context, so it belongs to the context without being constructed under it.
		  packageId = ModelElements.addConstruct(sessionId, Type.PACKAGE, objName);
		  ModelElements.add(currentId, Link.OWNED_ELEMENT, packageId);
		}
	      }
	      else if (currentId.getType() == Type.MODEL || currentId.getType() == Type.PACKAGE) {

		if (RoseUtil.debug) {
		  System.out.println ("Create Type.PACKAGE under " + ModelElements.get(currentId, Property.NAME));
		}

		packageId = ModelElements.addConstruct(currentId, Type.PACKAGE, objName);
	      }           
	    }

	    if (packageId != null) {
	      // The quid, Rose attributes and child properties are written before setNode; setQUID
	      // does nothing when the node has no Rose id.
	      setQUID(packageId, objNode);
	      setPropertyAttributes(packageId, objNode);

	      setProperty(packageId, objNode);
	      objNode.setNode(packageId);

	      // Now we need to get UUID by quid.
	      String quid = objNode.getRoseId();

	      // A Rose id is quoted, so its first and last characters are removed; for example "ABC"
	      // with quotes (length 5) becomes substring(1, 4), ABC. A unit package with no Rose id
	      // takes its quid from the unit tree instead, and that quid is stored in its Rose set
	      // here.
	      if (quid == null) {
		if (unitNode != null) {
		  RoseNode fileNode = objNode.findNodeWithKey("file_name");
		  String s = Util.resolveFileName(fileNode.getValue());
		  quid = RoseUtil.getQUIDFromUnitTree(currentUnitTreeNode, s);
		  ModelElements.set(packageId, "Rose", "quid", quid);
		}
	      }
	      else {
		int len = quid.length();
		quid = quid.substring(1, len - 1);
	      }

	      // The quid must be a key of quid_InfoTable; the entry supplies the UUID and, when
	      // bSetXMIFILETag is on, the xmiFile and is_unit tags.
	      TableObject tableObject = (TableObject)RoseUtil.quid_InfoTable.get(quid);
	      ModelElements.setUUID(packageId, tableObject.getUUID());

	      // Set xmifile tag.
	      if (RoseUtil.bSetXMIFILETag) {
		ModelElements.set(packageId, "", "xmiFile", tableObject.getXMIBaseFileName());
		ModelElements.set(packageId, "", "is_unit", tableObject.getUnit());
	      }

	      // Registering quid to Id lets later relationships, roles and presentations that refer to
	      // this package by quid resolve it directly.
	      RoseUtil.QUID_IdTable.put(quid, packageId);
	    }
	  }
	  else {
	    // With bNoPkg set no package is created; the category takes its context's Id, so
	    // everything inside it lands in the enclosing element.
	    objNode.setNode(currentId);
	  }
	  return;
	}	
	else if (objType.equals("Class")) {
	  // Classes are created only directly under a model or package; elsewhere nothing is made and
	  // the node keeps no Id.
	  if (currentId.getType() == Type.MODEL || currentId.getType() == Type.PACKAGE) {
	    Type classifierType = Type.CLASS;
	    node = objNode.findNodeWithKey("stereotype"); 

	    if (node != null) {
	      String stereotype = node.getValue();
	      // The stereotype value is quoted; after stripping, the match is case-sensitive:
	      // Interface with a capital letter, the other three in lower case. Any other stereotype
	      // keeps the CLASS type.
	      int len = stereotype.length();
	      stereotype = stereotype.substring(1, len - 1);

	      if (stereotype.equals("Interface"))
		classifierType = Type.INTERFACE;
	      else if (stereotype.equals("primitive"))
		classifierType = Type.PRIMITIVE;
	      else if (stereotype.equals("enumeration"))
		classifierType = Type.ENUMERATION;
	      else if (stereotype.equals("structure"))
		classifierType = Type.STRUCTURE;

	      if (RoseUtil.debug) {
		System.out.println ("Create " + stereotype + " under " + ModelElements.get(currentId, Property.NAME));
	      }
	    }
	    else if (RoseUtil.debug) {
	      System.out.println ("Create Type.CLASS under " + ModelElements.get(currentId, Property.NAME));
	    }

	    currentId = ModelElements.addConstruct(currentId, classifierType, objName);
	    // When addConstruct returns null the node gets no Id, so the class's operations and
	    // attributes will later see a non-classifier context and be skipped.
	    if (currentId == null)
	      return;
	    setQUID(currentId, objNode);
	    setPropertyAttributes(currentId, objNode);
	    setProperty(currentId, objNode);
	    objNode.setNode(currentId);
	    String quid = objNode.getRoseId();
	    int len = quid.length();
	    quid = quid.substring(1, len - 1);
	    TableObject tableObject = (TableObject)RoseUtil.quid_InfoTable.get(quid);
	    ModelElements.setUUID(currentId, tableObject.getUUID());

	    // Set xmifile tag.
	    if (RoseUtil.bSetXMIFILETag) {
	      ModelElements.set(currentId, "", "xmiFile", tableObject.getXMIBaseFileName());
	      ModelElements.set(currentId, "", "is_unit", tableObject.getUnit());
	    }

	    // Class name and quid are both registered, giving later code two ways to find this
	    // classifier.
	    RoseUtil.className_IdTable.put(objName, currentId);
	    RoseUtil.QUID_IdTable.put(quid, currentId);
	  }
	  return;
	}
	else if (objType.equals("Operation")) {
	  // Operations are created only under one of the five classifier types.
	  if (currentId.getType() == Type.CLASS || currentId.getType() == Type.INTERFACE || currentId.getType() == Type.PRIMITIVE ||
	      currentId.getType() == Type.ENUMERATION || currentId.getType() == Type.STRUCTURE) {
	    if (RoseUtil.debug) {
	      System.out.println ("Create Type.OPERATION under " + ModelElements.get(currentId, Property.NAME));
	    }

	    currentId = ModelElements.addConstruct(currentId, Type.OPERATION, objName);
	    if (currentId == null)
	      return;
	    // set default visibility.
	    ModelElements.set(currentId, Property.ME_VISIBILITY, "public");
	    // The public and instance defaults are set before setPropertyAttributes and setProperty,
	    // so a later opExportControl key or a Java Static attribute can overwrite them.
	    ModelElements.set(currentId, Property.OWNER_SCOPE, "instance");
	    setQUID(currentId, objNode);
	    setPropertyAttributes(currentId, objNode);
	    setProperty(currentId, objNode);
	    objNode.setNode(currentId);

	    String quid = objNode.getRoseId();
	    int len = quid.length();
	    quid = quid.substring(1, len - 1);
	    TableObject tableObject = (TableObject)RoseUtil.quid_InfoTable.get(quid);

	    ModelElements.setUUID(currentId, tableObject.getUUID());
	  }
	  return;
	}
	else if (objType.equals("ClassAttribute")) {
	  // Attributes are accepted under the five classifier types and under association ends, where
	  // they serve as qualifiers and enumeration literals as the inline notes say.
	  if (currentId.getType() == Type.CLASS || currentId.getType() == Type.INTERFACE || currentId.getType() == Type.PRIMITIVE ||
	      currentId.getType() == Type.ENUMERATION || currentId.getType() == Type.STRUCTURE || // For enumeration literal!
	      currentId.getType() == Type.ASSOCIATION_END) {              // For qualifier attribute! 
	    if (RoseUtil.debug) {
	      System.out.println ("Create Type.ATTRIBUTE under " + ModelElements.get(currentId, Property.NAME));
	    }
	    currentId = ModelElements.addConstruct(currentId, Type.ATTRIBUTE, objName);
	    if (currentId == null)
	      return;
	    // Default visibility is private.
	    ModelElements.set(currentId, Property.ME_VISIBILITY, "private");
	    // Private and instance are defaults here; exportControl, static and Java Static values
	    // applied just after can replace them.
	    ModelElements.set(currentId, Property.OWNER_SCOPE, "instance");
	    setQUID(currentId, objNode);
	    setPropertyAttributes(currentId, objNode);
	    setProperty(currentId, objNode);
	    objNode.setNode(currentId);

	    String quid = objNode.getRoseId();
	    int len = quid.length();
	    quid = quid.substring(1, len - 1);
	    TableObject tableObject = (TableObject)RoseUtil.quid_InfoTable.get(quid);
	    ModelElements.setUUID(currentId, tableObject.getUUID());
	  }
	  return;
	}
	else if (objType.equals("Parameter")) {
	  // Parameters are created only under operations. Unlike the other element branches this one
	  // does no quid_InfoTable lookup and no QUID_IdTable entry.
	  if (currentId.getType() == Type.OPERATION) {
	    if (RoseUtil.debug) {
	      System.out.println ("Create Type.PARAMETER under " + ModelElements.get(currentId, Property.NAME));
	    }
	    currentId = ModelElements.addConstruct(currentId, Type.PARAMETER, objName);
	    if (currentId != null) {
	      currentId.getUUID();

	      setQUID(currentId, objNode);
	      // The node gets its Id before properties are applied, and the type and initv keys
	      // processed by setProperty then attach the parameter's type and default value.
	      objNode.setNode(currentId);

	      setPropertyAttributes(currentId, objNode);
	      setProperty(currentId, objNode);
	    }
	  }
	  return;
	}
	else if (objType.equals("Inheritance_Relationship")) {
	  // tmpId keeps the classifier, which becomes the subtype; the generalization itself is placed
	  // under the nearest package or model above it, found by climbing from the classifier node's
	  // parent.
	  tmpId = currentId;
	  if (currentId.getType() == Type.CLASS || currentId.getType() == Type.INTERFACE || currentId.getType() == Type.PRIMITIVE ||
	      currentId.getType() == Type.ENUMERATION || currentId.getType() == Type.STRUCTURE) {
	    node = currentNode.getParent();
	    currentId = (Id)node.getNode();
	    while (currentId == null) {
	      node = node.getParent();
	      currentId = (Id)node.getNode();
	    }
	  }

	  // Get id to create generalization
	  if (currentId.getType() == Type.PACKAGE || currentId.getType() == Type.MODEL) {

	    if (RoseUtil.debug) {
	      System.out.println ("Create Type.GENERALIZATION under " + ModelElements.get(currentId, Property.NAME));
	    }

	    // When the context is neither package nor model after the climb, no generalization is
	    // created and the node keeps no Id.
	    Id id = ModelElements.addConstruct(currentId, Type.GENERALIZATION);
	    if (id == null)
	      return;

	    setQUID(id, objNode);  
	    setPropertyAttributes(id, objNode);
	    setProperty(id, objNode);
	    objNode.setNode(id);

	    String quid = objNode.getRoseId();
	    int len = quid.length();
	    quid = quid.substring(1, len - 1);
	    TableObject tableObject = (TableObject)RoseUtil.quid_InfoTable.get(quid);
	    ModelElements.setUUID(id, tableObject.getUUID());

	    // Both directions are linked: the generalization names the classifier as SUBTYPE and the
	    // classifier lists the generalization.
	    ModelElements.add(id, Link.SUBTYPE, tmpId); 
	    ModelElements.add(tmpId, Link.GENERALIZATION, id); 

	    // Fix up supertype!
	    node = objNode.findNodeWithKey("supplier");
	    String supplier = "";
	    if (node != null) {
	      supplier = node.getValue();	      
	      len = supplier.length();
	      supplier = supplier.substring(1, len - 1);
	    }
	    String refValue = objNode.getRoseRefId();
	    if (refValue != null) {
	      len = refValue.length();
	      refValue = refValue.substring(1, len - 1);
	    }
	    createGeneralizationSuperType(id, supplier, refValue);

	    RoseUtil.QUID_IdTable.put(quid, id);
	  }	                                  
	  return;
	}
	else if (objType.equals("Visibility_Relationship")) {
	  // Only a package context is accepted here, not a model; the package itself becomes the
	  // client of the dependency.
	  if (currentId.getType() == Type.PACKAGE) {
	    if (RoseUtil.debug) {
	      System.out.println ("Create Type.DEPENDENCY under " + ModelElements.get(currentId, Property.NAME));
	    }
	    Id id = ModelElements.addConstruct(currentId, Type.DEPENDENCY);
	    if (id == null)           
	      return;

	    setQUID(id, objNode);
	    setPropertyAttributes(id, objNode);
	    setProperty(id, objNode);
	    objNode.setNode(id);

	    String quid = objNode.getRoseId();
	    int len = quid.length();
	    quid = quid.substring(1, len - 1);
	    TableObject tableObject = (TableObject)RoseUtil.quid_InfoTable.get(quid);
	    ModelElements.setUUID(id, tableObject.getUUID());

	    // The client side is linked in both directions before the supplier is resolved.
	    ModelElements.add(id, Link.CLIENT, currentId);
	    ModelElements.add(currentId, Link.REQUIREMENT, id);

	    // Fix up supplier!
	    node = objNode.findNodeWithKey("supplier");
	    String supplier = "";
	    if (node != null) {
	      supplier = node.getValue();	      
	      len = supplier.length();
	      supplier = supplier.substring(1, len - 1);
	    }
	    String refValue = objNode.getRoseRefId();
	    if (refValue != null) {
	      len = refValue.length();
	      refValue = refValue.substring(1, len - 1);
	    }
	    createDependencySupplier(id, supplier, refValue);

	    RoseUtil.QUID_IdTable.put(quid, id);	    
	  }	                                  
	  return;
	}
	else if (objType.equals("Uses_Relationship")) {
	  tmpId = currentId;
	  // As with inheritance, the classifier in tmpId is the client while the dependency is placed
	  // under the nearest package or model above it.
	  if (currentId.getType() == Type.CLASS || currentId.getType() == Type.INTERFACE || currentId.getType() == Type.PRIMITIVE ||
	      currentId.getType() == Type.ENUMERATION || currentId.getType() == Type.STRUCTURE) {
	    node = currentNode.getParent();
	    currentId = (Id)node.getNode();
	    while (currentId == null) {
	      node = node.getParent();
	      currentId = (Id)node.getNode();
	    }
	  }

	  // Get id to create dependency
	  if (currentId.getType() == Type.PACKAGE || currentId.getType() == Type.MODEL) {
	    if (RoseUtil.debug) {
	      System.out.println ("Create Type.DEPENDENCY under " + ModelElements.get(currentId, Property.NAME));
	    }
	    Id id = ModelElements.addConstruct(currentId, Type.DEPENDENCY);
	    if (id == null)           
	      return;
	    setQUID(id, objNode);
	    setPropertyAttributes(id, objNode);
	    setProperty(id, objNode);
	    objNode.setNode(id);

	    String quid = objNode.getRoseId();
	    int len = quid.length();
	    quid = quid.substring(1, len - 1);
	    TableObject tableObject = (TableObject)RoseUtil.quid_InfoTable.get(quid);
	    ModelElements.setUUID(id, tableObject.getUUID());

	    // The client is the classifier, not the package that owns the dependency.
	    ModelElements.add(id, Link.CLIENT, tmpId);
	    ModelElements.add(tmpId, Link.REQUIREMENT, id);

	    // Fix up supplier!
	    node = objNode.findNodeWithKey("supplier");
	    String supplier = "";
	    if (node != null) {
	      supplier = node.getValue();	      
	      len = supplier.length();
	      supplier = supplier.substring(1, len - 1);
	    }
            
	    String refValue = objNode.getRoseRefId();

	    if (refValue != null) {
	      len = refValue.length();
	      refValue = refValue.substring(1, len - 1);
	    }
	    createDependencySupplier(id, supplier, refValue);

	    RoseUtil.QUID_IdTable.put(quid, id);	    	    
	  }
	  return;
	}
	else if (objType.equals("Association")) {
	  if (currentId.getType() == Type.MODEL || currentId.getType() == Type.PACKAGE) {
	    // Names beginning with $UNNAMED are replaced by the empty name.
	    if (objName.startsWith("$UNNAMED"))
	      objName = "";

	    if (RoseUtil.debug) {
	      System.out.println ("Create Type.ASSOCIATION under " + ModelElements.get(currentId, Property.NAME));
	    }

	    Id id = ModelElements.addConstruct(currentId, Type.ASSOCIATION, objName);
	    if (id == null)
	      return;
	    setQUID(id, objNode);
	    setPropertyAttributes(id, objNode);
	    setProperty(id, objNode);
	    objNode.setNode(id);

	    String quid = objNode.getRoseId();
	    int len = quid.length();
	    quid = quid.substring(1, len - 1);
	    TableObject tableObject = (TableObject)RoseUtil.quid_InfoTable.get(quid);
	    ModelElements.setUUID(id, tableObject.getUUID());
	    RoseUtil.QUID_IdTable.put(quid, id);
	  }
	  return;
	}
	else if (objType.equals("Role")) {
	  // Roles become association ends only when the context is an association.
	  if (currentId.getType() == Type.ASSOCIATION) {
	    if (objName.startsWith("$UNNAMED"))
	      objName = "";

	    if (RoseUtil.debug) {
	      System.out.println ("Create Type.ASSOCIATION_END under " + ModelElements.get(currentId, Property.NAME));
	    }
	    Id id = ModelElements.addConstruct(currentId, Type.ASSOCIATION_END, objName);
	    if (id == null)
	      return;           
	    // Navigability defaults to false and visibility to public; an is_navigable key handled in
	    // visitString can replace the first.
	    ModelElements.set(id, Property.IS_NAVIGABLE, "false");
	    ModelElements.set(id, Property.ME_VISIBILITY, "public");     

	    setQUID(id, objNode);
	    // Aggregation is set before the remaining properties so it is written even though
	    // visitString ignores the is_aggregate key.
	    setAggregationProperty(id, objNode);
	    setPropertyAttributes(id, objNode);
	    setProperty(id, objNode);
	    objNode.setNode(id);

	    String quid = objNode.getRoseId();
	    int len = quid.length();
	    quid = quid.substring(1, len - 1);
	    TableObject tableObject = (TableObject)RoseUtil.quid_InfoTable.get(quid);
	    ModelElements.setUUID(id, tableObject.getUUID());

	    // Fix up ae_type.
	    node = objNode.findNodeWithKey("supplier");
	    String supplier = "";
	    if (node != null) {
	      supplier = node.getValue();	      
	      len = supplier.length();
	      supplier = supplier.substring(1, len - 1);
	    }
            
	    String refValue = objNode.getRoseRefId();

	    if (refValue != null) {
	      len = refValue.length();
	      refValue = refValue.substring(1, len - 1);
	    }
	    // The supplier becomes the end's type: linked now when its quid is already registered,
	    // otherwise recorded in Role_AETypeTable.
	    createAssociationEndAEType(id, supplier, refValue);

	    RoseUtil.QUID_IdTable.put(quid, id);
	  }	                                  
	  return;
	}
	else if (objType.equals("Realize_Relationship")) {
	  // A realize relationship creates no UML element. It is kept as an EXTENSION named
	  // Realize_Relationship inside the classifier's Rose XMI_EXTENSION, found or created by the
	  // same single-match rule as the root sections.
	  if (currentId.getType() == Type.CLASS || currentId.getType() == Type.INTERFACE || currentId.getType() == Type.PRIMITIVE ||
	      currentId.getType() == Type.ENUMERATION || currentId.getType() == Type.STRUCTURE) {
	    // Store realize as extension under the classifier.
	    v = new Vector();
	    v.addElement(Property.XMI_EXTENDER);
	    v.addElement("Rose");
	    v.addElement(Property.XMI_EXTENDER_ID);
	    v.addElement("Rose");
	    v = ModelElements.get(currentId, Type.XMI_EXTENSION, v, false);
	    if (v != null && v.size() == 1) 
	      xmiExtensionId = (Id)v.elementAt(0);
	    else {
	      xmiExtensionId = ModelElements.addConstruct(currentId, Type.XMI_EXTENSION, null);
	      ModelElements.set(xmiExtensionId, Property.XMI_EXTENDER, "Rose");
	      ModelElements.set(xmiExtensionId, Property.XMI_EXTENDER_ID, "Rose");
	    }
	    if (RoseUtil.debug)
	      System.out.println ("Create Type.EXTENSION under XMI_EXTENSION for realize relationship");	    
	    extensionId = ModelElements.addConstruct(xmiExtensionId, Type.EXTENSION, objType);
	    String realizeQuid = objNode.getRoseId();
	    int len = realizeQuid.length();
	    realizeQuid = realizeQuid.substring(1, len - 1);
	    // The extension is registered under the relationship's quid, so a presentation that refers
	    // to it sees an EXTENSION and wraps the reference in an extension of its own.
	    RoseUtil.QUID_IdTable.put(realizeQuid, extensionId);	    

	    setQUID(extensionId, objNode);
	    // Fix up supplier!
	    node = objNode.findNodeWithKey("supplier");
	    String supplier = "";
	    if (node != null) {
	      supplier = node.getValue();	      
	      len = supplier.length();
	      supplier = supplier.substring(1, len - 1);
	    }
	    String refValue = objNode.getRoseRefId();
	    if (refValue != null) {
	      len = refValue.length();
	      refValue = refValue.substring(1, len - 1);
	    }
	    // The classifier and the extension are both passed on: the classifier receives the
	    // specification link, the extension the reference.
	    createRealizeSupplier(currentId, extensionId, supplier, refValue);	  
	  }	                                  
	  return;
	}
	else if (objType.equals("ClassDiagram")) {
          // Class diagrams are kept only for model or package contexts and only when extensions
          // are on.
          if (currentId.getType() == Type.MODEL || currentId.getType() == Type.PACKAGE) {
	    if (!RoseUtil.bNoExtension) {
	      v = new Vector();
	      v.addElement(Property.XMI_EXTENDER);
	      v.addElement("UMLNotation");
	      v.addElement(Property.XMI_EXTENDER_ID);
	      v.addElement("UMLNotation");
	      v = ModelElements.get(currentId, Type.XMI_EXTENSION, v, false);
	      // Unlike the Rose lookups, several matching UMLNotation extensions leave xmiExtensionId
	      // null, and then no view element is created.
	      if (v == null) {
		xmiExtensionId = ModelElements.addConstruct(currentId, Type.XMI_EXTENSION, null);
		if (xmiExtensionId != null) {
		  ModelElements.set(xmiExtensionId, Property.XMI_EXTENDER, "UMLNotation");
		  ModelElements.set(xmiExtensionId, Property.XMI_EXTENDER_ID, "UMLNotation");
		}
	      }
	      else {
		if (v.size() == 1) 
		  xmiExtensionId = (Id)v.elementAt(0);
		else
		  xmiExtensionId = null;
	      }

	      if (xmiExtensionId != null) {
		if (RoseUtil.debug)
		  System.out.println ("Create Type.VIEW_ELEMENT under XMI_EXTENSION");
		Id viewId = ModelElements.addConstruct(xmiExtensionId, Type.VIEW_ELEMENT);
		if (viewId != null) {
		  ModelElements.set(viewId, "UMLNotation", "name", objName);
		  // The view and the model element are linked in both directions; the node then takes the
		  // view's Id.
		  ModelElements.add(currentId, Link.VIEW, viewId);
		  ModelElements.add(viewId, Link.V_MODEL, currentId);
		  setQUID(viewId, objNode);
		  objNode.setNode(viewId);
		  setProperty(viewId, objNode);

		  // The items child holds the diagram's drawn elements, each of which becomes a
		  // presentation under this view.
		  node = objNode.findNodeWithKey("items");
		  if (node != null) 
		    createPresentations(viewId, node);
		}
	      }
	    }
	  }
        }
    }

    /**
     * The body is empty, so list nodes passed here have no effect.
     */
    public void visitList(RoseNode listNode) {
    }

    /**
     * Stores the node's Rose id, without its surrounding quotes, as the quid tagged value in the
     * Rose set. Nothing happens when the node has no Rose id or when extensions are off.
     */
    private void setQUID(Id id, RoseNode objNode) {
      String quid = objNode.getRoseId();
      if (quid != null) {
	if (!RoseUtil.bNoExtension) {
	  int len = quid.length();
	  quid = quid.substring(1, len - 1);
	  if (RoseUtil.debug)
	    System.out.println ("set quid " + quid + " for id " + ModelElements.get(id, Property.NAME));
	  ModelElements.set(id, "Rose", "quid", quid);
	}
      }              
    }

    /**
     * Copies the entries of the attributes child onto id. Each entry's string children named tool,
     * name and value give the set, key and value, for example tool Java, name Final, value FALSE
     * becomes set(id, "Java", "Final", "FALSE"). A missing field stays the empty string, so an
     * entry without a tool goes to the default set.
     */
    private void setPropertyAttributes(Id id, RoseNode objNode) {
      RoseNode node = objNode.findNodeWithKey("attributes");
      if (node != null) {
	if (!RoseUtil.bNoExtension) {
	  if (RoseUtil.debug)
	    System.out.println ("setPropertyAttributes");
	  Vector v = node.getNodes();
	  if (v != null) {
	    RoseNode n;
	    RoseNode prop;
	    Vector props;
	    String tool, name, value;

	    for (int i = 0; i < v.size(); i++) {
	      n = (RoseNode)v.elementAt(i);
	      props = n.getNodes();
	      if (props != null) {
		tool = "";
		name = "";
		value = "";
		for (int j = 0; j < props.size(); j++) {
		  prop = (RoseNode)props.elementAt(j);
		  // Only string children (type code 0) are read; quotes are removed only when the value
		  // both starts and ends with one.
		  if (prop.getType() == 0) {
		    String objValue = prop.getValue();
		    if (objValue.startsWith("\"") && objValue.endsWith("\"")) {
		      int len = objValue.length();
		      objValue = objValue.substring(1, len - 1);
		    }
		    if (prop.getKey().equals("tool"))
		      tool = objValue;
		    else if (prop.getKey().equals("name"))
		      name = objValue;
		    else if (prop.getKey().equals("value"))
		      value = objValue;
		  }
		}

		// A Java Static TRUE entry on an operation becomes an OWNER_SCOPE of classifier instead of
		// a tagged value; on any other element it is stored as a plain tagged value.
		if (tool.equals("Java") && name.equals("Static") && value.equals("TRUE")) {
		  if (id.getType() == Type.OPERATION) {
		    if (RoseUtil.debug)
		      System.out.println ("---> store classifier as Porperty.OWNER_SCOPE");
		    ModelElements.set(id, Property.OWNER_SCOPE, "classifier");
		  }
		  else {
		    if (RoseUtil.debug)
		      System.out.println ("---> store " + name + ", " + value + " in " + tool);
		    ModelElements.set(id, tool, name, value);
		  }
		}
		else {
		  if (RoseUtil.debug)
		    System.out.println ("---> store " + name + ", " + value + " in " + tool);
		  ModelElements.set(id, tool, name, value);
		}
	      }
	    }
	  }
	}
      }                 
    }

    /**
     * Routes each child by type code: 0 to visitString, 1 to visitStringSeq, 4 to visitValue.
     * Other codes, such as nested objects and lists, are not descended into here.
     */
    private void setProperty(Id id, RoseNode objNode) {
      RoseNode node;
      Vector nodes = objNode.getNodes();
      for (int i = 0; i < nodes.size(); i++) {
	node = (RoseNode)nodes.elementAt(i);
	if (node.getType() == 0)
	  visitString(id, node);
	else if (node.getType() == 1)
	  visitStringSeq(id, node);
	else if (node.getType() == 4)
	  visitValue(id, node);
      }
    }

    /**
     * Maps one Rose key and its string value onto id. Keys with a UML meaning become model
     * properties, links or return parameters; diagram geometry keys go to the UMLNotation set; any
     * other key goes to the Rose set unless extensions are off. Most branches first strip
     * surrounding quotes.
     */
    public void visitString(Id id, RoseNode objNode) {
      String objKey = objNode.getKey();
      String objValue = objNode.getValue();
      Id tmpId, dataTypeId;

      if (RoseUtil.debug)
	System.out.println ("visitString,,, objKey - objValue: " + objKey + ", " + objValue);

      // The stripped value is a type name; createReturnParameter finds or makes the operation's
      // return parameter and types it.
      if (objKey.equals("result")) {
	if (objValue.startsWith("\"") && objValue.endsWith("\"")) {
	  int len = objValue.length();
	  objValue = objValue.substring(1, len - 1);
	}
	// Result: return type of an operation.
	createReturnParameter(id, objValue);
      }
      else if (objKey.equals("documentation")) {
	// For an enumeration the documentation text is a space-separated list of literal names, each
	// becoming an ENUMERATION_LITERAL; other elements keep it as a documentation property.
	if (id.getType() == Type.ENUMERATION) {
	  if (objValue.startsWith("\"") && objValue.endsWith("\"")) {
	    int len = objValue.length();
	    objValue = objValue.substring(1, len - 1);
	  }
	  // Documentation: Enumeration w/ literals separated by space.
	  createEnumerationLiteral(id, objValue);
	}
	else {
	  if (objValue.startsWith("\"") && objValue.endsWith("\"")) {
	    int len = objValue.length();
	    objValue = objValue.substring(1, len - 1);
	  }

	  if (RoseUtil.debug)
	    System.out.println ("---> store as documentation property in default set");
	  ModelElements.set(id, "", "documentation", objValue);
	}
      }
      else if (objKey.equals("derived")) {
	if (objValue.startsWith("\"") && objValue.endsWith("\"")) {
	  int len = objValue.length();
	  objValue = objValue.substring(1, len - 1);
	}
	if (RoseUtil.debug)
	  System.out.println ("---> store as " + objKey + " property in default set");
	ModelElements.set(id, "", objKey, objValue);
      }
      else if (objKey.equals("exceptions")) {
	if (objValue.startsWith("\"") && objValue.endsWith("\"")) {
	  int len = objValue.length();
	  objValue = objValue.substring(1, len - 1);
	}
	if (RoseUtil.debug)
	  System.out.println ("---> store as " + objKey + " property in default set");
	ModelElements.set(id, "", objKey, objValue);
      }
      else if (objKey.equals("language")) {
	if (objValue.startsWith("\"") && objValue.endsWith("\"")) {
	  int len = objValue.length();
	  objValue = objValue.substring(1, len - 1);
	}
	if (RoseUtil.debug)
	  System.out.println ("---> store as " + objKey + " property in default set");
	ModelElements.set(id, "", objKey, objValue);
      }
      else if (objKey.equals("zoom")) {
	// The geometry keys are stored only with extensions on, and they are renamed: max_height and
	// height both become height, max_width and width both become width, origin_x becomes originX.
	if (!RoseUtil.bNoExtension) {
	  if (objValue.startsWith("\"") && objValue.endsWith("\"")) {
	    int len = objValue.length();
	    objValue = objValue.substring(1, len - 1);
	  }
	  if (RoseUtil.debug)
	    System.out.println ("---> store as " + objKey + " property in UMLNotation set");
	  ModelElements.set(id, "UMLNotation", objKey, objValue);
	}
      }
      else if (objKey.equals("max_height") || objKey.equals("height")) {
	if (!RoseUtil.bNoExtension) {
	  if (objValue.startsWith("\"") && objValue.endsWith("\"")) {
	    int len = objValue.length();
	    objValue = objValue.substring(1, len - 1);
	  }
	  if (RoseUtil.debug)
	    System.out.println ("---> store as height property in UMLNotation set");
	  ModelElements.set(id, "UMLNotation", "height", objValue);
	}
      }
      else if (objKey.equals("max_width") || objKey.equals("width")) {
	if (!RoseUtil.bNoExtension) {
	  if (objValue.startsWith("\"") && objValue.endsWith("\"")) {
	    int len = objValue.length();
	    objValue = objValue.substring(1, len - 1);
	  }
	  if (RoseUtil.debug)
	    System.out.println ("---> store as width property in UMLNotation set");
	  ModelElements.set(id, "UMLNotation", "width", objValue);
	}
      }
      else if (objKey.equals("origin_x")) {
	if (!RoseUtil.bNoExtension) {
	  if (objValue.startsWith("\"") && objValue.endsWith("\"")) {
	    int len = objValue.length();
	    objValue = objValue.substring(1, len - 1);
	  }
	  if (RoseUtil.debug)
	    System.out.println ("---> store as originX property in UMLNotation set");
	  ModelElements.set(id, "UMLNotation", "originX", objValue);
	}
      }
      else if (objKey.equals("origin_y")) {
	if (!RoseUtil.bNoExtension) {
	  if (objValue.startsWith("\"") && objValue.endsWith("\"")) {
	    int len = objValue.length();
	    objValue = objValue.substring(1, len - 1);
	  }
	  if (RoseUtil.debug)
	    System.out.println ("---> store as originY property in UMLNotation set");
	  ModelElements.set(id, "UMLNotation", "originY", objValue);
	}
      }
      else if (objKey.equals("location")) {
	if (!RoseUtil.bNoExtension) {
	  if (objValue.startsWith("\"") && objValue.endsWith("\"")) {
	    int len = objValue.length();
	    objValue = objValue.substring(1, len - 1);
	  }
	  if (RoseUtil.debug)
	    System.out.println ("---> store as location property in UMLNotation set");
	  ModelElements.set(id, "UMLNotation", "location", objValue);
	}
      }
      else if (objKey.equals("type")) {
	if (objValue.startsWith("\"") && objValue.endsWith("\"")) {
	  int len = objValue.length();
	  objValue = objValue.substring(1, len - 1);
	}
	// The stripped value is looked up by name in the data type package; when no such type exists
	// nothing is recorded for this key.
	tmpId = ModelElements.getDataTypeId(dataTypePkgId, objValue);
	if (tmpId != null) {
	  dataTypeId = tmpId;
	  // For an attribute with no SF_TYPE link, both directions are linked. With exactly one link
	  // whose target name differs, the old pair is removed and the new pair added; a matching
	  // name, or several links, leaves things as they are.
	  if (id.getType() == Type.ATTRIBUTE) {
	    Vector v = ModelElements.get(id, Link.SF_TYPE, false);
	    if (v == null) {
	      if (RoseUtil.debug)
		System.out.println ("---> create Link.SF_TYPE from " + ModelElements.get(id, Property.NAME) + " to " + ModelElements.get(dataTypeId, Property.NAME));
	      ModelElements.add(id, Link.SF_TYPE, dataTypeId);
	      if (RoseUtil.debug)
		System.out.println ("---> create Link.STRUCTURAL_FEATURE from " + ModelElements.get(dataTypeId, Property.NAME) + " to " + ModelElements.get(id, Property.NAME));
	      ModelElements.add(dataTypeId, Link.STRUCTURAL_FEATURE, id);
	    }
	    else {
	      if (v.size() == 1) {
		tmpId = (Id)v.elementAt(0);
		if (!ModelElements.get(tmpId, Property.NAME).equals(objValue)) {
		  if (RoseUtil.debug)
		    System.out.println ("---> delete Link.SF_TYPE and Link.STRUCTURAL_FEATURE  between " + ModelElements.get(tmpId, Property.NAME) + " and " + ModelElements.get(id, Property.NAME));	      
		  ModelElements.delete(id, Link.SF_TYPE, tmpId);
		  ModelElements.delete(tmpId, Link.STRUCTURAL_FEATURE, id);

		  if (RoseUtil.debug)
		    System.out.println ("---> create Link.SF_TYPE from " + ModelElements.get(id, Property.NAME) + " to " + ModelElements.get(dataTypeId, Property.NAME));
		  ModelElements.add(id, Link.SF_TYPE, dataTypeId);
		  if (RoseUtil.debug)
		    System.out.println ("---> create Link.STRUCTURAL_FEATURE from " + ModelElements.get(dataTypeId, Property.NAME) + " to " + ModelElements.get(id, Property.NAME));
		  ModelElements.add(dataTypeId, Link.STRUCTURAL_FEATURE, id);
		}
	      }
	    }
	  }
	  else if (id.getType() == Type.PARAMETER) {
	    // Two possible cases: Parameter or return.
	    Vector v = ModelElements.get(id, Link.PARM_TYPE, false);
	    if (v == null) {
	      if (RoseUtil.debug)
		System.out.println ("---> create Link.PARM_TYPE from " + ModelElements.get(id, Property.NAME) + " to " + ModelElements.get(dataTypeId, Property.NAME));
	      ModelElements.add(id, Link.PARM_TYPE, dataTypeId);

	      if (RoseUtil.debug)
		System.out.println ("---> create Link.CL_PARAMETER from " + ModelElements.get(dataTypeId, Property.NAME) + " to " + ModelElements.get(id, Property.NAME));
	      ModelElements.add(dataTypeId, Link.CL_PARAMETER, id);
	    }
	    else {
	      if (v.size() == 1) {
		tmpId = (Id)v.elementAt(0);
		if (!ModelElements.get(tmpId, Property.NAME).equals(objValue)) {
		  if (RoseUtil.debug)
		    System.out.println ("---> delete Link.PARM_TYPE and Link.CL_PARAMETER  between " + ModelElements.get(tmpId, Property.NAME) + " and " + ModelElements.get(id, Property.NAME));	      
		  ModelElements.delete(id, Link.PARM_TYPE, tmpId);
		  ModelElements.delete(tmpId, Link.CL_PARAMETER, id);

		  if (RoseUtil.debug)
		    System.out.println ("---> create Link.PARM_TYPE from " + ModelElements.get(id, Property.NAME) + " to " + ModelElements.get(dataTypeId, Property.NAME));
		  ModelElements.add(id, Link.PARM_TYPE, dataTypeId);
		  if (RoseUtil.debug)
		    System.out.println ("---> create Link.CL_PARAMETER from " + ModelElements.get(dataTypeId, Property.NAME) + " to " + ModelElements.get(id, Property.NAME));
		  ModelElements.add(dataTypeId, Link.CL_PARAMETER, id);
		}
	      }
	    }
	  }
	}                                                                  
      }
      else if (objKey.equals("initv")) {
	if (objValue.startsWith("\"") && objValue.endsWith("\"")) {
	  int len = objValue.length();
	  objValue = objValue.substring(1, len - 1);
	}

	if (RoseUtil.debug)
	  System.out.println ("---> set attribute initial_value or parameter default_value as: " + objValue);

	// The value becomes the initial value of an attribute or the default value of a parameter;
	// other element types ignore it.
	if (id.getType() == Type.ATTRIBUTE)
	  ModelElements.setComplicatedProperty(id, Property.INITIAL_VALUE, objValue);
	else if (id.getType() == Type.PARAMETER) {
	  ModelElements.setComplicatedProperty(id, Property.DEFAULT_VALUE, objValue);
	}
      }
      else if (objKey.equals("concurrency")) {
	if (objValue.startsWith("\"") && objValue.endsWith("\"")) {
	  int len = objValue.length();
	  objValue = objValue.substring(1, len - 1);
	}
	// The value is lowercased and synchronous is renamed; for example Synchronous becomes
	// concurrent, while Sequential becomes sequential.
	objValue = objValue.toLowerCase();
	if (objValue.equals("synchronous"))
	  objValue = "concurrent";

	if (RoseUtil.debug)
	  System.out.println ("---> store " + objValue + " as Porperty.CONCURRENCY");
	ModelElements.set(id, Property.CONCURRENCY, objValue);
      }
      else if (objKey.equals("opExportControl") || objKey.equals("exportControl")) {
	if (objValue.startsWith("\"") && objValue.endsWith("\"")) {
	  int len = objValue.length();
	  objValue = objValue.substring(1, len - 1);
	}
	objValue = objValue.toLowerCase();

	// Only public, private and protected are valid visibilities; for example Public becomes
	// public. Any other value, such as Implementation, clears the visibility and is kept
	// lowercased and requoted in the Rose set under its original key.
	if (objValue.equals("public") || objValue.equals("private") || objValue.equals("protected")) {
	  if (RoseUtil.debug)
	    System.out.println ("---> store " + objValue + " as Porperty.ME_VISIBILITY");
	  ModelElements.set(id, Property.ME_VISIBILITY, objValue);
	}
	else {
	  ModelElements.set(id, Property.ME_VISIBILITY, null);
	  if (!RoseUtil.bNoExtension) {
	    if (RoseUtil.debug)
	      System.out.println ("---> store " + objKey + ", " + objValue + " in Rose set");
	    ModelElements.set(id, "Rose", objKey, "\"" + objValue + "\"");
	  }
	}
      }
      else if (objKey.equals("abstract")) {
	if (objValue.startsWith("\"") && objValue.endsWith("\"")) {
	  int len = objValue.length();
	  objValue = objValue.substring(1, len - 1);
	}
	// Lowercasing turns a Rose TRUE or FALSE into true or false.
	objValue = objValue.toLowerCase();

	if (RoseUtil.debug)
	  System.out.println ("---> store " + objValue + " as Porperty.IS_ABSTRACT");
	ModelElements.set(id, Property.IS_ABSTRACT, objValue);
      }
      else if (objKey.equals("is_navigable")) {
	if (objValue.startsWith("\"") && objValue.endsWith("\"")) {
	  int len = objValue.length();
	  objValue = objValue.substring(1, len - 1);
	}
	objValue = objValue.toLowerCase();

	if (id.getType() == Type.ASSOCIATION_END) {
	  if (RoseUtil.debug)
	    System.out.println ("---> store " + objValue + " as Porperty.IS_NAVIGABLE");
	  ModelElements.set(id, Property.IS_NAVIGABLE, objValue);
	}
      }
      else if (objKey.equals("static")) {
	// The value is compared as given, without quote stripping, and only attributes react; a static
	// key on any other element is dropped.
	if (objValue.equals("TRUE")) {
	  if (id.getType() == Type.ATTRIBUTE) {
	    if (RoseUtil.debug)
	      System.out.println ("---> store classifier as Porperty.OWNER_SCOPE");
	    ModelElements.set(id, Property.OWNER_SCOPE, "classifier");
	  }
	}
      }
      // Everything handled inside the following block is stored in the Rose set. 
      else if (objKey.equals("quidu")) {
	// quidu is stored for ids other than generalizations, association ends, dependencies and
	// presentations; for those four types it is dropped.
	if (id.getType() != Type.GENERALIZATION && id.getType() != Type.ASSOCIATION_END && 
	    id.getType() != Type.DEPENDENCY && id.getType() != Type.PRESENTATION) 
	  if (!RoseUtil.bNoExtension) {
	    if (objValue.startsWith("\"") && objValue.endsWith("\"")) {
	      int len = objValue.length();
	      objValue = objValue.substring(1, len - 1);
	    }
	    if (RoseUtil.debug)
	      System.out.println ("---> store " + objKey + ", " + objValue + " in Rose set");
	    ModelElements.set(id, "Rose", objKey, objValue);
	  }
      }
      else if (objKey.equals("supplier")) {
	// The supplier value is kept with its quotes, and only for the same element types as quidu.
	if (id.getType() != Type.GENERALIZATION && id.getType() != Type.ASSOCIATION_END && 
	    id.getType() != Type.DEPENDENCY && id.getType() != Type.PRESENTATION) 
	  if (!RoseUtil.bNoExtension) {
	    if (RoseUtil.debug)
	      System.out.println ("---> store " + objKey + ", " + objValue + " in Rose set");
	    ModelElements.set(id, "Rose", objKey, objValue);
	  }
      }
      else if (objKey.equals("client") || objKey.equals("Parent_View")) {
	// Presentations drop client and Parent_View values.
	if (id.getType() == Type.PRESENTATION) 
	  ;
	else if (!RoseUtil.bNoExtension) {
	  if (RoseUtil.debug)
	    System.out.println ("---> store " + objKey + ", " + objValue + " in Rose set");
	  ModelElements.set(id, "Rose", objKey, objValue);
	}
      }
      else if (objKey.equals("quid") || objKey.equals("is_aggregate") || objKey.equals("drawSupplier")) 
	;
      else if (!RoseUtil.bNoExtension) {
	if (RoseUtil.debug)
	  System.out.println ("---> store " + objKey + ", " + objValue + " in Rose set");
	ModelElements.set(id, "Rose", objKey, objValue);
      }
    }

    /**
     * Joins the string children into one value, each followed by "|#". Each piece is prepended, so
     * children a then b give "b|#a|#", with the last child first; an empty child adds just "|#".
     */
    public void visitStringSeq(Id id, RoseNode objNode) {
      RoseNode node;
      String objKey = objNode.getKey();

      if (RoseUtil.debug)
	System.out.println ("visitStringSeq: " + objKey + ", " + objNode.getValue());

      String result = "";
      Vector v = objNode.getNodes();

      for (int i = 0; i < v.size(); i++) {
	node = (RoseNode)v.elementAt(i);

	if (node.getType() == 0) {
	  if (node.getValue().equals(""))
	    result = "|#" + result;
	  else
	    result = node.getValue() + "|#" + result;
	}
      }

      if (objKey.equals("documentation")) {
	// Each separator becomes a space before the literals are split; for example "b|#a|#" becomes
	// "b a ", which yields literals b and a, with the trailing empty piece skipped.
	if (id.getType() == Type.ENUMERATION) {
	  // Documentation: Enumeration w/ literals separated by "|#".
	  int index = result.indexOf("|#");
	  while (index != -1) {
	    result = result.substring(0, index) + " " + result.substring(index + 2, result.length());
	    index = result.indexOf("|#");
	  }
	  createEnumerationLiteral(id, result);
	}
	else {
	  if (RoseUtil.debug)
	    System.out.println ("---> store as documentation property in default set");
	  ModelElements.set(id, "", "documentation", result);
	}
      }
      else if (objKey.equals("initv")) {
	// Keep only the text before the first separator.
	int index = result.indexOf("|#");
	// Since pieces are prepended, the text before the first separator is the last child of the
	// sequence.
	if (index != -1)
	  result = result.substring(0, index);

	if (RoseUtil.debug)
	  System.out.println ("---> set attribute initial_value or parameter default_value as: " + result);

	if (id.getType() == Type.ATTRIBUTE)
	  ModelElements.setComplicatedProperty(id, Property.INITIAL_VALUE, result);
	else if (id.getType() == Type.PARAMETER) {
	  ModelElements.setComplicatedProperty(id, Property.DEFAULT_VALUE, result);
	}
      }
      else if (!RoseUtil.bNoExtension) {
	if (RoseUtil.debug)
	  System.out.println ("---> store " + objKey + ", " + result + " in Rose set");
	ModelElements.set(id, "Rose", objKey, result);
      }
    }

    /**
     * Handles only a client_cardinality value of type cardinality on an association end and turns
     * it into AE_MULTIPLICITY. Other keys and element types are ignored.
     */
    public void visitValue(Id id, RoseNode objNode) {
      String objKey = objNode.getKey();
      String objType = Util.getType(objNode.getValue());
      String objName = Util.getName(objNode.getValue());

      if (RoseUtil.debug)
	System.out.println ("visitValue,,, objKey - objType - objName: " + objKey + ", " + objType + ", " + objName);

      if (objKey.equals("client_cardinality") && objType.equals("cardinality")) {
	if (id.getType() == Type.ASSOCIATION_END) {
	  String multiplicity = "";
	  Vector v = objNode.getNodes();
	  RoseNode childNode;
	  //  For multiplicity.
	  for (int i = 0; i < v.size(); i++) {
	    childNode = (RoseNode)v.elementAt(i);
	    // A string child replaces the multiplicity with its unquoted value, for example 0..* in
	    // quotes becomes 0..*; a sequence child prepends each of its strings with a "|#"
	    // separator.
	    if (childNode.getType() == 0) {
	      multiplicity = childNode.getValue();
	      int len = multiplicity.length();
	      multiplicity = multiplicity.substring(1, len - 1);
	    }
	    else if (childNode.getType() == 1) {
	      // Parse cardinality string.
	      Vector v2 = childNode.getNodes();
	      RoseNode n1;
	      for (int j = 0; j < v2.size(); j++) {
		n1 = (RoseNode)v2.elementAt(j);
		if (n1.getType() == 0) 
		  multiplicity = n1.getValue() + "|#" + multiplicity;
	      }
	    }

	    if (RoseUtil.debug)
	      System.out.println ("---> store " + multiplicity + " as Porperty.AE_MULTIPLICITY");
	    // The property is written on every pass of the loop, so the final value is the one built
	    // after the last child.
	    ModelElements.set(id, Property.AE_MULTIPLICITY, multiplicity);
	  }
	}
      }
    }

  /**
   * Decides the AGGREGATION of an association end. Without an is_aggregate child it is none; the
   * child's value is not examined, only its presence.
   */
  private void setAggregationProperty(Id id, RoseNode objNode) {      
    RoseNode currentNode = objNode;
    String stringValue = "";

    // Decide "aggregation" property of association_end.
    RoseNode node = currentNode.findNodeWithKey("is_aggregate");
    String aggregate = "";
    if (node == null)
      aggregate = "none";
    else {
      int len;
      Vector v = currentNode.getParent().getNodes();
      RoseNode n = null;
      if (v != null) {
	// Picks the first sibling in the parent's child list that is not objNode; when every sibling
	// is objNode, n ends on the last one examined.
	for (int i = 0; i < v.size(); i++) {
	  n = (RoseNode)v.elementAt(i);	
	  if (n != currentNode) 
	    break;
	}
      }
      RoseNode n1 = null;
      if (n != null) 
	n1 = n.findNodeWithKey("Containment");
      // A sibling whose Containment value, after unquoting, is By Value makes the end composite;
      // anything else, or no Containment child, makes it shared.
      aggregate ="shared";
      if (n1 != null) {
	stringValue = n1.getValue();
	len = stringValue.length();
	stringValue = stringValue.substring(1, len - 1);
	if (stringValue.equals("By Value"))
	  aggregate = "composite";
      }
    }
    ModelElements.set(id, Property.AGGREGATION, aggregate);
  }

  /**
   * Finds the operation's PARAMETER whose PA_KIND is return, or creates one when there is none.
   * When several match, id stays null and the type is not set.
   */
  private void createReturnParameter(Id currentId, String typeValue) {
    Id id = null;
    Id tmpId, dataTypeId;
    Vector v0, v;

    v0 = new Vector();
    v0.addElement(Property.PA_KIND);
    v0.addElement("return");
    v = ModelElements.get(currentId, Type.PARAMETER, v0, false);
    if (v == null) {
      id = ModelElements.addConstruct(currentId, Type.PARAMETER);
      if (id != null) {
	ModelElements.set(id, Property.PA_KIND, "return");                 
	id.getUUID();
	if (RoseUtil.debug)
	  System.out.println ("Return parameter's UUID: " + id.getUUID());
      }
    }
    else if (v.size() == 1)
      id = (Id)v.elementAt(0);

    // Typing follows the same rule as visitString: link when unlinked, relink when the single
    // linked type has a different name, otherwise leave it.
    if (id != null) {
      dataTypeId = ModelElements.getDataTypeId(dataTypePkgId, typeValue);
      if (dataTypeId != null) {
	v = ModelElements.get(id, Link.PARM_TYPE, false);
	if (v == null) {
	  ModelElements.add(id, Link.PARM_TYPE, dataTypeId);
	  ModelElements.add(dataTypeId, Link.CL_PARAMETER, id);
	}
	else {
	  // There should be only one parm_type set.
	  if (v.size() == 1) {
	    tmpId = (Id)v.elementAt(0);
	    if (!ModelElements.get(tmpId, Property.NAME).equals(typeValue)) {
	      ModelElements.delete(id, Link.PARM_TYPE, tmpId);
	      ModelElements.delete(tmpId, Link.CL_PARAMETER, id);

	      ModelElements.add(id, Link.PARM_TYPE, dataTypeId);
	      ModelElements.add(dataTypeId, Link.CL_PARAMETER, id);
	    }
	  }
	}
      }
    }
  }

  /**
   * Splits on single spaces; for example "RED GREEN BLUE" makes RED and GREEN inside the loop and
   * BLUE as the final literal. Two spaces in a row give a literal with an empty name.
   */
  private void createEnumerationLiteral(Id currentId, String objValue) {
    int index = objValue.indexOf(" ");

    String val = "";
    while (index != -1) {
      val = objValue.substring(0, index);
      objValue = objValue.substring(index + 1, objValue.length());
      ModelElements.addConstruct(currentId, Type.ENUMERATION_LITERAL, val);
      index = objValue.indexOf(" ");
    }
    // Add the last literal.
    if (!objValue.equals(""))
      ModelElements.addConstruct(currentId, Type.ENUMERATION_LITERAL, objValue);
  }

  /**
   * Links the generalization to its supertype in both directions when the reference quid is
   * already registered. Otherwise the reference is kept in Generalization_SuperTypeTable for later
   * resolution and the supplier name is stored as text in the default set; with no reference only
   * the text is stored.
   */
  private void createGeneralizationSuperType(Id currentId, String objValue, String refValue) {
    Id tmpId;
    if (refValue != null) {
      tmpId = getIdFromQUID_IdTable(refValue);
      if (tmpId != null) {
	ModelElements.add(currentId, Link.SUPERTYPE, tmpId);
	ModelElements.add(tmpId, Link.SPECIALIZATION, currentId);
      }
      else {
	// Leave supertype unfixed!
	RoseUtil.Generalization_SuperTypeTable.put(currentId, refValue);
	ModelElements.set(currentId, "", "supplier", objValue); 
      }
    }
    else 
      ModelElements.set(currentId, "", "supplier", objValue); 
  }

  /**
   * Resolves a dependency's supplier the same way, through Dependency_SupplierTable. The
   * unresolved case writes the supplier text to the default set, while the no-reference case
   * writes it to the Rose set.
   */
  private void createDependencySupplier(Id currentId, String objValue, String refValue) {
    Id tmpId;
    if (refValue != null) {
      tmpId = getIdFromQUID_IdTable(refValue);
      if (tmpId != null) {
	ModelElements.add(currentId, Link.SUPPLIER, tmpId);
	ModelElements.add(tmpId, Link.PROVISION, currentId);
      }
      else {
	RoseUtil.Dependency_SupplierTable.put(currentId, refValue);
	ModelElements.set(currentId, "", "supplier", objValue); 
      }
    }
    else 
      ModelElements.set(currentId, "Rose", "supplier", objValue); 
  }

  /**
   * Resolves an association end's type the same way, through Role_AETypeTable, with the supplier
   * text kept in the default set when no link is made.
   */
  private void createAssociationEndAEType(Id currentId, String objValue, String refValue) {
    Id tmpId;
    if (refValue != null) {
      tmpId = getIdFromQUID_IdTable(refValue);
      if (tmpId != null) {
	ModelElements.add(currentId, Link.AE_TYPE, tmpId);
	ModelElements.add(tmpId, Link.CL_ASSOCIATION_END, currentId);
      }
      else {
	RoseUtil.Role_AETypeTable.put(currentId, refValue);
	ModelElements.set(currentId, "", "supplier", objValue); 
      }
    }
    else 
      ModelElements.set(currentId, "", "supplier", objValue); 
  }

  /**
   * currentId is the realizing classifier and tmpId the extension that records the relationship.
   * When the target resolves, the classifier and target are linked both ways and the extension
   * references the target. Otherwise both pending tables are keyed by the extension, one with the
   * target quid and one with the classifier.
   */
  private void createRealizeSupplier(Id currentId, Id tmpId, String objValue, String refValue) {                     
    if (refValue != null) {
      Id refId = getIdFromQUID_IdTable(refValue);

      if (refId != null) {
	ModelElements.add(currentId, Link.CL_SPECIFICATION, refId);
	ModelElements.add(refId, Link.REALIZATION, currentId);
	ModelElements.add(tmpId, Link.EXTENSION_REFERENCE, refId);
      }
      else {	
	RoseUtil.Realization_SupplierTable.put(tmpId, refValue);
	RoseUtil.ClassId_RealizationTable.put(tmpId, currentId);
	ModelElements.set(tmpId, "", "supplier", objValue); 
      }
    }
    else {	
      ModelElements.set(tmpId, "", "supplier", objValue); 
    }
  }

  /**
   * Returns null for a null reference or an unregistered quid; callers treat null as a reference
   * to resolve later.
   */
  private Id getIdFromQUID_IdTable(String refValue) {
    Id id = null;
    if (refValue != null) 
      id = (Id)RoseUtil.QUID_IdTable.get(refValue);
    return id;
  }

  /**
   * Turns each object child (type code 2) of a diagram's item list into a PRESENTATION inside a
   * UMLNotation XMI_EXTENSION of currentId. The presentation is linked to the view when currentId
   * is a view element, tied to the element it shows, given its properties and then its nested
   * presentations.
   */
  private void createPresentations(Id currentId, RoseNode objNode) {
    RoseNode node;
    String objKey, objType, objName;
    Vector nodes;
    // Kept across iterations when the extension lookup is ambiguous.
    Id pm = null;
    Vector v0;
    Id id, id1, id2;
    String tmpString;

    nodes = objNode.getNodes();
    for (int i = 0; i < nodes.size(); i++) {
      node = (RoseNode)nodes.elementAt(i);
      objKey = node.getKey();
      objType = Util.getType(node.getValue());
      objName = Util.getName(node.getValue());

      if (node.getType() == 2) {        // For class presentation.           
	v0 = new Vector();
	v0.addElement(Property.XMI_EXTENDER);
	v0.addElement("UMLNotation");
	v0.addElement(Property.XMI_EXTENDER_ID);
	v0.addElement("UMLNotation");
	v0 = ModelElements.get(currentId, Type.XMI_EXTENSION, v0, false);
	if (v0 == null) {
	  pm = ModelElements.addConstruct(currentId, Type.XMI_EXTENSION, null);
	  if (pm != null) {
	    ModelElements.set(pm, Property.XMI_EXTENDER, "UMLNotation");
	    ModelElements.set(pm, Property.XMI_EXTENDER_ID, "UMLNotation");
	  }
	}
	else {
	  if (v0.size() == 1) 
	    pm = (Id)v0.elementAt(0);
	}
	if (pm != null) {
	  if (RoseUtil.debug) {
	    System.out.println ("key - value: " + objKey + ", " + node.getValue());
	    System.out.println ("Create Type.PRESENTATION under XMI_EXTENSION");
	  }
	  id = ModelElements.addConstruct(pm, Type.PRESENTATION);

	  if (id != null) {
	    // createSubPresentations also calls this method with a presentation as currentId, for role
	    // view lists; in that case no view links are made.
	    if (currentId.getType() == Type.VIEW_ELEMENT) {
	      ModelElements.add(currentId, Link.VE_PRESENTATION, id);
	      ModelElements.add(id, Link.PR_VIEW, currentId);
	    }
	    node.setNode(id);           
	    tmpString = node.getRoseRefId();
	    if (tmpString != null) {
	      int len = tmpString.length();
	      tmpString = tmpString.substring(1, len - 1);
	      id1 = getIdFromQUID_IdTable(tmpString);
	      if (id1 != null) {
		// A reference to an EXTENSION, such as a realize relationship or a root section, cannot be
		// a P_MODEL target, so the presentation gets its own Rose extension holding an
		// EXTENSION_REFERENCE to it.
		if (id1.getType() == Type.EXTENSION) {
		  id2 = ModelElements.addConstruct(id, Type.XMI_EXTENSION, null);
		  if (id2 != null) {
		    ModelElements.set(id2, Property.XMI_EXTENDER, "Rose");
		    ModelElements.set(id2, Property.XMI_EXTENDER_ID, "Rose");
		    id2 = ModelElements.addConstruct(id2, Type.EXTENSION);
		    if (id2 != null) {
		      ModelElements.add(id2, Link.EXTENSION_REFERENCE, id1);
		    }
		  }
		}
		else {
		  ModelElements.add(id, Link.P_MODEL, id1);
		  ModelElements.add(id1, Link.PRESENTATION, id);
		}
	      }
	      else 
		RoseUtil.Presentation_ModelElementTable.put(id, tmpString);
	    }
	    setProperty(id, node);
	    createSubPresentations(id, node);
	  }
	}	
      }	
    }
  }

  /**
   * Makes a PRESENTATION for each object child of a presentation node, inside a UMLNotation
   * XMI_EXTENSION of the parent presentation. Each one is named by the child's value and tagged
   * with its key as presentationFor, and recursion handles any depth of nesting.
   */
  private void createSubPresentations(Id currentId, RoseNode objNode) {
    RoseNode node;
    Vector nodes, v0;
    // Kept across iterations when the extension lookup is ambiguous.
    Id pm = null;
    Id id;

    nodes = objNode.getNodes();
    for (int i = 0; i < nodes.size(); i++) {
      node = (RoseNode)nodes.elementAt(i);

      if (node.getType() == 2) {        // For class presentation.           
	v0 = new Vector();
	v0.addElement(Property.XMI_EXTENDER);
	v0.addElement("UMLNotation");
	v0.addElement(Property.XMI_EXTENDER_ID);
	v0.addElement("UMLNotation");
	v0 = ModelElements.get(currentId, Type.XMI_EXTENSION, v0, false);
	if (v0 == null) {
	  pm = ModelElements.addConstruct(currentId, Type.XMI_EXTENSION, null);
	  if (pm != null) {
	    ModelElements.set(pm, Property.XMI_EXTENDER, "UMLNotation");
	    ModelElements.set(pm, Property.XMI_EXTENDER_ID, "UMLNotation");
	  }
	}
	else {
	  if (v0.size() == 1) 
	    pm = (Id)v0.elementAt(0);
	}
	if (pm != null) {
      	  if (RoseUtil.debug) {
      	    System.out.println ("key - value: " + node.getKey() + ", " + node.getValue());
      	    System.out.println ("Create Type.PRESENTATION under XMI_EXTENSION");
      	  }
	  id = ModelElements.addConstruct(pm, Type.PRESENTATION);
	  if (id != null) {
	    ModelElements.set(id, "UMLNotation", "name", node.getValue());
	    ModelElements.set(id, "Rose", "presentationFor", node.getKey());

	    node.setNode(id);
	    setProperty(id, node);
	    createSubPresentations(id, node);
	  }
	}
      }	
      else if (node.getType() == 3) {        // For roleview_list.           
	// Only a list keyed roleview_list is processed, through createPresentations with the parent
	// presentation as its container; other lists are skipped.
	if (node.getKey().equals("roleview_list"))
	  createPresentations(currentId, node);
      }
    }
  }
}
