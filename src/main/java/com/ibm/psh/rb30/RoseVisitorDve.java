/*
 * Builds model elements in ModelElements from a parsed tree of RoseNode entries. visitObject
 * creates a construct for an object node under the nearest ancestor that already carries an Id,
 * attaches the new Id to that tree node, and then passes the node's direct leaves to visitString,
 * visitStringSeq or visitValue through setProperty. Every visit method finds its owner by walking
 * getParent until it reaches a node with an Id, so a node must receive its Id before its children
 * are visited. Created elements are registered by their unquoted quid in RoseToModel.QUID_IDTable.
 * References to elements that do not exist yet are parked in tables such as
 * Generalization_SuperTypeTable, keyed by the new element's Id. Shared state in RoseToModel covers
 * modelId, the lazily created xmiExtensionId and the flags debug, bNoExtension, bFlatOption and
 * bCreateUUID; writes to the "Rose" and "UMLNotation" property sets happen only while bNoExtension
 * is false.
 */
package com.ibm.psh.rb30;

import com.ibm.psh.roseparser.RoseNode;
import com.ibm.psh.roseparser.Util;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.Type;

import java.util.Vector;

/**
 * ROSE Visitor, main functionality of RoseToModel program
 */

public class RoseVisitorDve extends RoseVisitor 
{
  private final static String copyright   =
"Licensed Materials-Property of Example Vendor\n" +
"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * visitString
   * @param treeNode: RoseNode with a (String, String) pair in it.
   * for model element
   */
  public void
  visitString(RoseNode treeNode)
  {
    // Stores one key/value leaf on the element that owns it. Each key chooses a target: a model
    // property, a link, a new child construct, or a raw entry in the "Rose" or "UMLNotation" set.
    // Most branches first strip one pair of surrounding double quotes, so "\"abc\"" becomes "abc".
    if (RoseToModel.debug) 
      System.out.println("visitString: " +treeNode.getKey() + ", " + treeNode.getValue());
       
    // Climbs from the leaf to the nearest node with an Id attached; that Id is the element being
    // described. The loop stops only at a node carrying an Id, so some ancestor must have one.
    RoseNode node = treeNode;
    Id id = (Id)node.getNode();
    while(id == null) {
	node = node.getParent();
	id = (Id)node.getNode();
    }
        
    String objKey = treeNode.getKey();
    String objValue = treeNode.getValue();
    
    // On the model element itself only "quid" is kept. Every other key returns here without
    // storing anything, so none of the branches below runs for the model.
    if(id == RoseToModel.modelId) {
      if(objKey.equals("quid")) {
	if(!RoseToModel.bNoExtension) {
	  if(objValue.startsWith("\"")&&objValue.endsWith("\"")) {
	    objValue = objValue.substring(1, objValue.length()-1);
	  }
	  if(RoseToModel.debug) System.out.println("store property for model construct");
	  ModelElements.set(id, "Rose", objKey, objValue);
	}
      }
      return;
    }

    // A "result" leaf belongs to an operation and becomes the type of its return parameter;
    // createReturnParameter finds or creates that parameter.
    if(objKey.equals("result")) { // set a return parameter
      if(objValue.startsWith("\"")&&objValue.endsWith("\"")) {
	objValue = objValue.substring(1, objValue.length()-1);
      }
      
      createReturnParameter(id, objValue);
    }else if(objKey.equals("documentation")) {
      // Documentation on an enumeration is read as a space-separated list of literal names rather
      // than as text, so "RED GREEN" yields two ENUMERATION_LITERAL children.
      if(id.getType() == Type.ENUMERATION) { // set enumeration literal
	if(objValue.startsWith("\"")&&objValue.endsWith("\"")) {
	  objValue = objValue.substring(1, objValue.length()-1);
	}
	createEnumerationLiteral(id, objValue);
      }else {
	if(objValue.startsWith("\"")&&objValue.endsWith("\"")) {
	  objValue = objValue.substring(1, objValue.length()-1);
	}

	if(RoseToModel.debug) System.out.println("store as documentation property in default set");

	// The empty set name stores documentation in the default property set, not in the "Rose" set.
	ModelElements.set(id, "", "documentation", objValue);
      }
    } else if(objKey.equals("derived")) {
	if(objValue.startsWith("\"")&&objValue.endsWith("\"")) {
	    objValue = objValue.substring(1, objValue.length()-1);
	}

	if(RoseToModel.debug) System.out.println("store as "+objKey +" property in default set");

	ModelElements.set(id, "", objKey, objValue);
    }else if(objKey.equals("zoom")) {
      // Diagram layout keys are kept only when extensions are enabled, and they go to the
      // "UMLNotation" set under normalised names.
      if(!RoseToModel.bNoExtension) {
	if(objValue.startsWith("\"")&&objValue.endsWith("\"")) {
	  objValue = objValue.substring(1, objValue.length()-1);
	}
	if(RoseToModel.debug) System.out.println("store as "+objKey +" property in UMLNotation set");

	ModelElements.set(id, "UMLNotation", objKey, objValue);
      }
    } else if(objKey.equals("max_height")||objKey.equals("height")) {
      if(!RoseToModel.bNoExtension) {
	if(objValue.startsWith("\"")&&objValue.endsWith("\"")) {
	  objValue = objValue.substring(1, objValue.length()-1);
	}
	if(RoseToModel.debug) System.out.println("store as height property in UMLNotation set");

	ModelElements.set(id, "UMLNotation", "height", objValue);
      }
    } else if(objKey.equals("max_width")||objKey.equals("width")) {
      if(!RoseToModel.bNoExtension) {
	if(objValue.startsWith("\"")&&objValue.endsWith("\"")) {
	  objValue = objValue.substring(1, objValue.length()-1);
	}
	if(RoseToModel.debug) System.out.println("store as width property in UMLNotation set");
	ModelElements.set(id, "UMLNotation", "width", objValue);
      }
    } else if(objKey.equals("origin_x")) {
      if(!RoseToModel.bNoExtension) {
	if(objValue.startsWith("\"")&&objValue.endsWith("\"")) {
	  objValue = objValue.substring(1, objValue.length()-1);
	}
	if(RoseToModel.debug) System.out.println("store as originX property in UMLNotation set");
	ModelElements.set(id, "UMLNotation", "originX", objValue);
      }
    } else if(objKey.equals("origin_y")) {
      if(!RoseToModel.bNoExtension) {
	if(objValue.startsWith("\"")&&objValue.endsWith("\"")) {
	  objValue = objValue.substring(1, objValue.length()-1);
	}
	if(RoseToModel.debug) System.out.println("store as originY property in UMLNotation set");
	ModelElements.set(id, "UMLNotation", "originY", objValue);
      }
    } else if(objKey.equals("location")) {
      if(!RoseToModel.bNoExtension) {
	if(objValue.startsWith("\"")&&objValue.endsWith("\"")) {
	  objValue = objValue.substring(1, objValue.length()-1);
	}
	if(RoseToModel.debug) System.out.println("store as location property in UMLNotation set");
	ModelElements.set(id, "UMLNotation", "location", objValue);
      }
    } else if(objKey.equals("type")) {
      if(objValue.startsWith("\"")&&objValue.endsWith("\"")) {
	objValue = objValue.substring(1, objValue.length()-1);
      }
      // The type name is resolved only inside the package RoseToModel.IDLDataTypePkgId. An unknown
      // name yields null, and the leaf is then ignored.
      Id dataTypeId = ModelElements.getDataTypeId(RoseToModel.IDLDataTypePkgId, objValue);
      if(dataTypeId != null) {
	if(id.getType() == Type.ATTRIBUTE) {
	  // Attribute type links are kept in both directions (SF_TYPE and STRUCTURAL_FEATURE). With no
	  // link yet, both directions are added. With exactly one link whose target name differs, both
	  // directions are swapped to the new type. With several links, nothing changes.
	  Vector elements = ModelElements.get(id, Link.SF_TYPE, false); // one way get
	  if(elements == null) { // create a new link
	    if(RoseToModel.debug) System.out.println("create link between "+
			       ModelElements.get(id,Property.NAME) +" and "+
			       ModelElements.get(dataTypeId,Property.NAME));
	    
	    ModelElements.add(id, Link.SF_TYPE, dataTypeId);
	    ModelElements.add(dataTypeId, Link.STRUCTURAL_FEATURE, id);
	  }else if(elements.size() == 1) {
	    Id olddataTypeId = (Id)elements.elementAt(0);
	    String name = ModelElements.get(olddataTypeId, Property.NAME);
	    // Comparing by name keeps a repeated "type" leaf with the same value from deleting and
	    // re-adding an identical link pair.
	    if(!name.equals(objValue)) {
	      ModelElements.delete(id, Link.SF_TYPE, olddataTypeId);
	      ModelElements.delete(olddataTypeId, Link.STRUCTURAL_FEATURE, id);

	      ModelElements.add(id, Link.SF_TYPE, dataTypeId);
	      ModelElements.add(dataTypeId, Link.STRUCTURAL_FEATURE, id);
	    }
	  }
	}else if(id.getType() == Type.PARAMETER) {
	  // Parameters use PARM_TYPE and CL_PARAMETER in the same way. More than one existing link
	  // makes the method return without changes.
	  Vector elements = ModelElements.get(id, Link.PARM_TYPE, false);
	  if(elements == null) { // create a new link
	    if(RoseToModel.debug) System.out.println("create link between "+
			       ModelElements.get(id,Property.NAME) +" and "+
			       ModelElements.get(dataTypeId,Property.NAME));
	    ModelElements.add(id, Link.PARM_TYPE, dataTypeId);
	    ModelElements.add(dataTypeId, Link.CL_PARAMETER, id);
	  }else if(elements.size() != 1) {
	    return;
	  }else {
	    Id olddataTypeId = (Id)elements.elementAt(0);
	    String name = ModelElements.get(olddataTypeId, Property.NAME);
	    if(!name.equals(objValue)) {
	      ModelElements.delete(id, Link.PARM_TYPE, olddataTypeId);
	      ModelElements.delete(olddataTypeId, Link.CL_PARAMETER, id);

	      ModelElements.add(id, Link.PARM_TYPE, dataTypeId);
	      ModelElements.add(dataTypeId, Link.CL_PARAMETER, id);
	    }
	  }
	}
      }
    }else if(objKey.equals("initv")) {
      if(objValue.startsWith("\"")&&objValue.endsWith("\"")) {
	objValue = objValue.substring(1, objValue.length()-1);
      }
      // "initv" means the initial value of an attribute and the default value of a parameter. On
      // any other element type it is dropped.
      if(id.getType() == Type.ATTRIBUTE) {
	ModelElements.setComplicatedProperty(id, Property.INITIAL_VALUE, objValue);
      }else if(id.getType() == Type.PARAMETER) {
	ModelElements.setComplicatedProperty(id, Property.DEFAULT_VALUE, objValue);
      }
    }else if (objKey.equals("concurrency")) {
      if(objValue.startsWith("\"")&&objValue.endsWith("\"")) {
	objValue = objValue.substring(1, objValue.length()-1);
      }
      // Concurrency is lowercased and "synchronous" is renamed, so "\"Synchronous\"" is stored as
      // "concurrent"; other values are stored lowercased as they are.
      objValue = objValue.toLowerCase();
      if(objValue.equals("synchronous")) objValue = "concurrent";

      if(RoseToModel.debug) System.out.println("store "+objValue+" as Porperty.CONCURRENCY");

      ModelElements.set(id, Property.CONCURRENCY, objValue);
    } else if(objKey.equals("opExportControl") || objKey.equals("exportControl")) {
      if(objValue.startsWith("\"")&&objValue.endsWith("\"")) {
	objValue = objValue.substring(1, objValue.length()-1);
      }
      objValue = objValue.toLowerCase();
      // Only the three standard visibilities become ME_VISIBILITY. Any other value, such as
      // "implementation", is kept in the "Rose" set with its quotes put back, e.g.
      // "\"implementation\"".
      if(objValue.equals("public") || objValue.equals("private") || objValue.equals("protected")) {
	if(RoseToModel.debug) System.out.println("store "+objValue+" as Porperty.ME_VISIBILITY");
	ModelElements.set(id, Property.ME_VISIBILITY, objValue);
      }else if(!RoseToModel.bNoExtension) {
    

	if(RoseToModel.debug) System.out.println("store "+objKey+", "+objValue+" in Rose set");
    

	ModelElements.set(id, "Rose", objKey, "\""+objValue+"\"");
      }
    }else if(objKey.equals("abstract")) {
      if(objValue.startsWith("\"")&&objValue.endsWith("\"")) {
	objValue = objValue.substring(1, objValue.length()-1);
      }
      objValue = objValue.toLowerCase();
      if(RoseToModel.debug) System.out.println("store "+objValue+" as Porperty.IS_ABSTRACT");
      // Stored lowercased, so "TRUE" becomes "true".
      ModelElements.set(id, Property.IS_ABSTRACT, objValue);
    }else if(objKey.equals("is_navigable")) {
      if(objValue.startsWith("\"")&&objValue.endsWith("\"")) {
	objValue = objValue.substring(1, objValue.length()-1);
      }
      objValue = objValue.toLowerCase();
      // Navigability applies only to association ends and is ignored on other elements. It can
      // overwrite the "false" default set when the role is created.
      if(id.getType() == Type.ASSOCIATION_END) {
	if(RoseToModel.debug) System.out.println("store "+objValue+" as Porperty.IS_NAVIGABLE");
	ModelElements.set(id, Property.IS_NAVIGABLE, objValue);
      }
    }else if(objKey.equals("static")) {
      // The value is compared as-is, without unquoting, against "TRUE". A false value leaves the
      // "instance" owner scope that visitObject gives attributes and operations.
      if(objValue.equals("TRUE")) {
	if(id.getType() == Type.ATTRIBUTE || id.getType() == Type.OPERATION)  {

	  if(RoseToModel.debug) System.out.println("store classifier as Porperty.OWNER_SCOPE");

	  ModelElements.set(id, Property.OWNER_SCOPE, "classifier");
	}
      }
    }else if(objKey.equals("quidu")) {
      // quidu is not stored on generalizations, association ends, dependencies or presentations.
      // Those elements resolve their references through getRoseRefId when they are created.
      if(id.getType() != Type.GENERALIZATION && id.getType() != Type.ASSOCIATION_END &&
         id.getType() != Type.DEPENDENCY && id.getType() != Type.PRESENTATION) {
            if(!RoseToModel.bNoExtension) {
                if(objValue.startsWith("\"")&&objValue.endsWith("\"")) {
                    objValue = objValue.substring(1, objValue.length()-1);
                } 

                if(RoseToModel.debug) System.out.println("store "+objKey+", "+objValue+" in Rose set");
                ModelElements.set(id, "Rose", objKey, objValue);
            }
      }
    }else if(objKey.equals("supplier")) {
      if(id.getType() != Type.GENERALIZATION && id.getType() != Type.ASSOCIATION_END &&
         id.getType() != Type.DEPENDENCY && id.getType() != Type.PRESENTATION)  {
            // Unlike quidu, the supplier value is stored with any quotes it has.
            if(!RoseToModel.bNoExtension) {
                if(RoseToModel.debug) {
                    System.out.println("store "+objKey+", "+objValue+" in Rose set");
                }
                ModelElements.set(id, "Rose", objKey, objValue);
            }
      }
    }else if(objKey.equals("client")||objKey.equals("Parent_View")||objKey.equals("label")) {
      // "client", "Parent_View" and "label" are kept raw in the "Rose" set, except on
      // presentations.
      if(id.getType() != Type.PRESENTATION && !RoseToModel.bNoExtension) {
	if(RoseToModel.debug) System.out.println("store "+objKey+", "+objValue+" in Rose set");
	ModelElements.set(id, "Rose", objKey, objValue);
      }
    }else if(objKey.equals("is_loaded")) {
      if(!RoseToModel.bNoExtension) {
	// is_loaded can only move from FALSE to TRUE. The first value seen is stored, a later TRUE
	// replaces a stored FALSE, and a later FALSE never replaces TRUE.
	String value = ModelElements.get(id, "Rose", objKey);
	if(value ==  null) {
	  ModelElements.set(id, "Rose", objKey, objValue);
	}else if(value.equals("FALSE") && objValue.equals("TRUE")) {
	  ModelElements.set(id, "Rose", objKey, objValue);
	}
      }
    }else if(!objKey.equals("quid")&&!objKey.equals("is_aggregate")&&
	     !objKey.equals("stereotype")&&!objKey.equals("drawSupplier")) {
	if(!RoseToModel.bNoExtension) {
	    if(RoseToModel.debug) System.out.println("store "+objKey+", "+objValue+" in Rose set");
	    ModelElements.set(id, "Rose", objKey, objValue);
	}
    }
  }

  /**
   * visitStringSeq
   * @param treeNode: RoseNode with a (String, String) pair in it.
   * for documentation
   */
  public void
  visitStringSeq(RoseNode treeNode)
  {
    // Handles a leaf whose value is a sequence of text lines. The lines are joined into one string
    // and routed like visitString's documentation and initv cases, or stored raw.
    if (RoseToModel.debug) 
      System.out.println("visitStringSeq: " +treeNode.getKey() + ", "+ treeNode.getValue());

    RoseNode node = treeNode;
    Id id = (Id)node.getNode();
    while(id == null) {
	node = node.getParent();
	id = (Id)node.getNode();
    }
    String objKey = treeNode.getKey();
    Vector values = treeNode.getNodes();
    // Each string child is placed in front of the text built so far, followed by "|#". Children
    // "a" then "b" give "b|#a|#": the lines end up in reverse order with a trailing separator, and
    // an empty line adds a bare "|#".
    String objValue="";
    for(int i=0;i<values.size();i++) {
      RoseNode n = (RoseNode)values.elementAt(i);
      if(n.getType() == 0) {
	if(n.getValue().equals("")) objValue = "|#"+objValue;
	else objValue = n.getValue()+ "|#" + objValue;
      }
    }
    
    if(objKey.equals("documentation")) {
      // For an enumeration, every "|#" is replaced by a space and the result is split into
      // literals, so "B|#A|#" becomes "B A " and yields literals B and A.
      if(id.getType() == Type.ENUMERATION) {
	//create enumeration literals
	int end = objValue.indexOf("|#");
	while(end != -1) {
	  objValue = objValue.substring(0, end) + " " + objValue.substring(end+2, objValue.length());
	  System.out.println("value: " + objValue);
	  end = objValue.indexOf("|#");
	}
	createEnumerationLiteral(id,objValue);
      }else {

	if(RoseToModel.debug) System.out.println("add documentation: "+objValue+" under "+
		      ModelElements.get(id, Property.NAME));

	// Documentation is stored with the "|#" separators still in it.
	ModelElements.set(id, "", "documentation" , objValue);
      }
    }else if (objKey.equals("initv")) {
      // Only the text before the first separator is kept. Because of the reversed join this is the
      // last line of the sequence: "b|#a|#" gives "b".
      int end = objValue.indexOf("|#");
      if(end != -1) objValue = objValue.substring(0, end);

      if(RoseToModel.debug) System.out.println("set attribute initial_value or parameter default_value as: "+objValue);

      if(id.getType() == Type.ATTRIBUTE) {
	ModelElements.setComplicatedProperty(id, Property.INITIAL_VALUE, objValue);
      }else if(id.getType() == Type.PARAMETER) {
	ModelElements.setComplicatedProperty(id, Property.DEFAULT_VALUE, objValue);
      }
    }else if(!RoseToModel.bNoExtension) {
      
      if(RoseToModel.debug) System.out.println("store "+objKey+", "+objValue+" in Rose set");

      // Any other sequence key is stored in the "Rose" set in its joined, separator-marked form.
      ModelElements.set(id, "Rose", objKey, objValue);
    }
  }
  
  /**
   * visitValue, process association end cardinality
   * @param treeNode: RoseNode with a (String, String) pair in it.
   */
  public void
  visitValue(RoseNode treeNode)
  {
    // Util splits the node's value into a type and a name. Only client_cardinality values of type
    // "cardinality" are handled below.
    String objKey = treeNode.getKey();
    String objType = Util.getType(treeNode.getValue()); 
    String objName = Util.getName(treeNode.getValue());

    if(RoseToModel.debug)
      System.out.println("visitValue,,, objKey - objType - objName: "+
			 objKey +", "+objType+", "+objName);


    // Finds the owning element the same way as visitString.
    RoseNode node = treeNode;
    Id id = (Id)node.getNode();
    while(id == null) {
	node = node.getParent();
	id = (Id)node.getNode();
    }

    //process client_cardinality
    if(objKey.equals("client_cardinality")&&objType.equals("cardinality")) {
      // Multiplicity is recorded only when the owner is an association end; otherwise the value is
      // ignored.
      if(id.getType() == Type.ASSOCIATION_END) {
	Vector value = treeNode.getNodes();
	// cardinality might be like (RoseTreeNodeList (RoseTreeNodeString 1))
	// or (RoseTreeNodeList (RoseTreeNodeList (RoseTreeNodeString 0)
        //                                         (RoseTreeNodeString 1)))

	String multiplicity = "";
        // A direct string child has its first and last characters cut off and replaces whatever
        // multiplicity was built so far. A nested list child has its strings prepended with "|#"
        // and keeps their quotes, so values 0 then 1 give "1|#0|#". The property is rewritten
        // after every child, so the last write holds the combined result.
        for(int i=0; i<value.size(); i++) {
          RoseNode n = (RoseNode)value.elementAt(i);
          if(n.getType() == 0) {
            String val = n.getValue();
            multiplicity = val.substring(1, val.length()-1);
          }else if(n.getType() == 1) {
            Vector nodes = n.getNodes();
            for(int j=0; j<nodes.size(); j++) {
              RoseNode temp = (RoseNode)nodes.elementAt(j);
              if(temp.getType() == 0) multiplicity = temp.getValue() + "|#" + multiplicity;
            }
          }

	  if(RoseToModel.debug)
	      System.out.println("set mulitplicity "+multiplicity+" for association end"); 

          ModelElements.set(id, Property.AE_MULTIPLICITY, multiplicity);
	}
      }
    }
  }

   /**
   * visitObject
   * @param treeNode: RoseNode with a (String, String) pair in it.
   */
  public void
  visitObject(RoseNode treeNode) throws Exception
  {
    // Handles an object node. Depending on the object type and on the type of the owning Id, it
    // creates the matching construct, registers it, attaches its Id to treeNode, and then stores
    // the node's leaves and tool attributes.
    String objKey = treeNode.getKey();
    String objType = Util.getType(treeNode.getValue());
    String objName = Util.getName(treeNode.getValue());

    if(RoseToModel.debug) System.out.println("visitObject,,, objKey - objType - objName: "+
		      objKey +", "+objType+", "+objName);

    // The owner is the nearest ancestor node with an Id. New constructs are created under it, or
    // under its package for relationships.
    RoseNode node = treeNode;
    Id id = (Id)node.getNode();
    while(id == null) {
	node = node.getParent();
	id = (Id)node.getNode();
    }
    // These top-level sections become EXTENSION constructs under a single XMI_EXTENSION on the
    // model. That XMI_EXTENSION is created on first use and cached in RoseToModel.xmiExtensionId,
    // so later sections share it.
    if ((objKey.equals("root_usecase_package") && objType.equals("Class_Category")) ||
        (objKey.equals("root_category") && objType.equals("Class_Category") && objName.equals("Logical View")) ||
        (objKey.equals("root_subsystem") && objType.equals("SubSystem")) || 
	(objKey.equals("process_structure") && objType.equals("Processes")) ||
	(objKey.equals("properties") && objType.equals("Properties"))) {

      if(!RoseToModel.bNoExtension) {  
	if(RoseToModel.xmiExtensionId == null) {
	  if(RoseToModel.debug) System.out.println("create XMI_EXTENSION under modelId "+RoseToModel.modelId);

	  RoseToModel.xmiExtensionId = ModelElements.addConstruct(RoseToModel.modelId, Type.XMI_EXTENSION); 
	  ModelElements.set(RoseToModel.xmiExtensionId, Property.XMI_EXTENDER, "Rose");
	  ModelElements.set(RoseToModel.xmiExtensionId, Property.XMI_EXTENDER_ID, "Rose");
	}

	if(RoseToModel.debug) System.out.println("create EXTENSIONS under XMI_EXTENSION "+RoseToModel.xmiExtensionId);

	Id exId = null;
	// The extension is named after the object name, or after the key when the object has no name.
	if(objName != null) {
	  exId = ModelElements.addConstruct(RoseToModel.xmiExtensionId, Type.EXTENSION, objName);
	}else {
	  exId = ModelElements.addConstruct(RoseToModel.xmiExtensionId, Type.EXTENSION, objKey);
	}

	setQUID(exId, treeNode); 
	// The Logical View's tool attributes are stored on the model rather than on its extension.
	if(objKey.equals("root_category") && objType.equals("Class_Category") &&
	   objName.equals("Logical View")) {
	  
	  setPropertyAttributes(RoseToModel.modelId, treeNode);
	}

	// The Id is attached before setProperty so the node's leaves resolve to the new extension when
	// they climb to it.
	treeNode.setNode(exId);
	setProperty(treeNode);
      }else {
	// With extensions disabled, only the Logical View is mapped, to the model itself, so its
	// contents are created on the model. The other sections get no Id, and their children resolve
	// to the nearest ancestor that has one.
	if (objKey.equals("root_category") && objType.equals("Class_Category") && objName.equals("Logical View")) {
	  treeNode.setNode(RoseToModel.modelId);
	}
      }
    }else if(objType.equals("Process_Diagram")) {
      if(!RoseToModel.bNoExtension) {
	// A process diagram becomes an extension only when its owner is the "process_structure"
	// extension.
	if(ModelElements.get(id,Property.EXTENSION_NAME).equals("process_structure")) {

	  if(RoseToModel.debug) System.out.println("create extension under "+
			    ModelElements.get(id,Property.EXTENSION_NAME));

	  Id exId = ModelElements.addConstruct(id, Type.EXTENSION, objName);
	  setQUID(exId, treeNode);
	  treeNode.setNode(exId);
	  setProperty(treeNode);
	}
      }
    }else if(objKey.equals("")&&objType.equals("Class_Category")) { //create package
      // Package handling depends on the is_loaded leaf. If it is absent, the package is created.
      // If it is "FALSE", the package is created and its external file is loaded. Any other value
      // means no package is created, and the contents attach to the current owner. bFlatOption
      // always suppresses creation.
      boolean bToBeCreated = true, bLoadFile = false;
      RoseNode isLoadedTag = treeNode.findNodeWithKey("is_loaded");
      if(isLoadedTag != null) {
	if(isLoadedTag.getValue().equals("FALSE")) {
	  bLoadFile = true;
	}else bToBeCreated = false;
      }

      if(RoseToModel.bFlatOption) bToBeCreated = false;

      Id pkgId = null;
      if(bToBeCreated) {
	// Packages can only be nested in the model or in another package; under any other owner
	// nothing is created.
	if(id.getType() == Type.MODEL || id.getType() == Type.PACKAGE) {

	  if(RoseToModel.debug) System.out.println("Create package under "+
			    ModelElements.get(id,Property.NAME));

	  pkgId = ModelElements.addConstruct(id, Type.PACKAGE, objName);
	  if(pkgId != null) { 
	    // UUID management
            if (RoseToModel.bCreateUUID) {
                String uuid = pkgId.getUUID();

                if(RoseToModel.debug) System.out.println("Package's UUID: "+pkgId.getUUID());
            }

	    String roseId = treeNode.getRoseId();
	    if(roseId != null) {
	      // The Rose id is stored without its enclosing quote characters, so "\"X\"" is registered
	      // as X; other elements look it up in this form.
	      String quid = roseId.substring(1, roseId.length()-1); 
	      RoseToModel.QUID_IDTable.put(quid, pkgId);
	    }
	    // The quid is stored, the Id attached and the leaves processed in this order, so the
	    // leaves land on the new package.
	    setQUID(pkgId, treeNode);
	    treeNode.setNode(pkgId);
	    setProperty(treeNode);
	    setPropertyAttributes(pkgId, treeNode);
	  }
	}
      }else if(RoseToModel.bFlatOption) {
	// In flat mode every package's contents are attached directly to the model.
	treeNode.setNode(RoseToModel.modelId);
      }else { // package to be loaded 
	// When no package is created, the package's quid maps to the current owner. References to the
	// package then resolve to that owner, and its quid and properties are written onto it.
	String roseId = treeNode.getRoseId();
	if(roseId != null) {
	  String quid = roseId.substring(1, roseId.length()-1); 
	  RoseToModel.QUID_IDTable.put(quid, id);
	}
	setQUID(id, treeNode);
	setProperty(treeNode);
	setPropertyAttributes(id, treeNode);
      }

      // The file_name leaf is resolved through Util.resolveFileName. Three specific catalog files
      // are never loaded. Otherwise the file is traversed with the new package as its root, or
      // with the model as root in flat mode.
      if(bLoadFile) {
	RoseNode fileTag = treeNode.findNodeWithKey("file_name");
	String file = fileTag.getValue();
	file = Util.resolveFileName(file);
	if(file.endsWith("boim.cat") || file.endsWith("managed.cat") || file.endsWith("services.cat")) {
	}else if(!RoseToModel.bFlatOption && pkgId != null) {
	  RoseToModel.traverse(file, pkgId);
	  // Runs after traversal, so properties set while loading the file, such as the package's
	  // OBProjectDirectory, are visible to storeCatPkgInfo.
	  storeCatPkgInfo(RoseToModel.modelId, pkgId, fileTag.getValue());
	}else if(RoseToModel.bFlatOption) {
	  RoseToModel.traverse(file, RoseToModel.modelId);
	}
      }
    }else if(objType.equals("Class")) {
      // Classes are created only directly under the model or a package.
      if(id.getType() == Type.MODEL || id.getType() == Type.PACKAGE) {
	Type type = Type.CLASS;
	RoseNode stereotypeTag = treeNode.findNodeWithKey("stereotype");
	if(stereotypeTag != null) {
	  // The stereotype text is unquoted and matched case-sensitively: "Interface", "primitive",
	  // "enumeration" and "structure" choose a specific construct type, and anything else, or no
	  // stereotype, gives a plain CLASS.
	  String stereotype = stereotypeTag.getValue();
	  stereotype = stereotype.substring(1, stereotype.length()-1);
	  if(stereotype.equals("Interface")) type = Type.INTERFACE;
	  else if(stereotype.equals("primitive")) type = Type.PRIMITIVE;
	  else if(stereotype.equals("enumeration")) type = Type.ENUMERATION;
	  else if(stereotype.equals("structure")) type = Type.STRUCTURE;

	  if(RoseToModel.debug) System.out.println("Create "+stereotype +" under "+
			      ModelElements.get(id, Property.NAME)); 
	}else {
	  
	  if(RoseToModel.debug) System.out.println("Create class under "+ ModelElements.get(id, Property.NAME));
	}

	Id classId = ModelElements.addConstruct(id, type, objName);
	// If creation fails the node gets no Id, and the class's leaves and children resolve to the
	// enclosing owner.
	if(classId == null) return;

	// UUID management
        if (RoseToModel.bCreateUUID) {
            String uuid = classId.getUUID();

            if(RoseToModel.debug) System.out.println("Class's UUID: "+classId.getUUID()); 
        }

	if(!RoseToModel.bNoExtension) {
	  ModelElements.set(classId, "Rose", "CreatedFrom", "Rose");
	}

	if(RoseToModel.debug) System.out.println("put "+treeNode.getRoseId()+ " to QUID_IDTable");

	// Classes are registered both by quid and by name in ClassName_IdTable. Unlike the package
	// branch, this path has no null check on the Rose id, so class nodes are expected to carry
	// one.
	String roseId = treeNode.getRoseId();
	String quid = roseId.substring(1, roseId.length()-1); 
	RoseToModel.QUID_IDTable.put(quid, classId);
	RoseToModel.ClassName_IdTable.put(objName, classId);

	setQUID(classId, treeNode);
	treeNode.setNode(classId);
	setProperty(treeNode);
	setPropertyAttributes(classId, treeNode);
      }
    }else if(objType.equals("Operation")) {
      // Operations are created only under one of the five classifier types.
      if(id.getType() == Type.CLASS || id.getType() == Type.INTERFACE || id.getType() == Type.PRIMITIVE ||
	 id.getType() == Type.ENUMERATION || id.getType() == Type.STRUCTURE) {

	if(RoseToModel.debug) System.out.println("Create operation under "+ModelElements.get(id, Property.NAME));

	Id opId = ModelElements.addConstruct(id, Type.OPERATION, objName);
	if(opId == null) return;
	// UUID management
        if (RoseToModel.bCreateUUID) {

            String uuid = opId.getUUID();

            if(RoseToModel.debug) System.out.println("Operation's UUID: "+opId.getUUID());
        }
	// Defaults are set before setProperty so that leaves such as opExportControl or static can
	// overwrite them.
	ModelElements.set(opId, Property.FEATURE_VISIBILITY, "public");
	ModelElements.set(opId, Property.OWNER_SCOPE, "instance");
	setQUID(opId, treeNode);
	treeNode.setNode(opId);
	setProperty(treeNode);
	setPropertyAttributes(opId, treeNode);
      }
    }else if(objType.equals("Parameter")) {
      // Parameters are created only directly under an operation; return parameters come from the
      // "result" leaf instead.
      if(id.getType() == Type.OPERATION) {

	if(RoseToModel.debug) System.out.println("Create parameter under "+ModelElements.get(id, Property.NAME));

	Id paramId = ModelElements.addConstruct(id, Type.PARAMETER, objName);
	if(paramId != null){

          if (RoseToModel.bCreateUUID) {

	      String uuid = paramId.getUUID(); 

	      if(RoseToModel.debug) System.out.println("Parameter's UUID: "+paramId.getUUID());
	     }
		setQUID(paramId, treeNode);
        treeNode.setNode(paramId);
        setProperty(treeNode);
        setPropertyAttributes(paramId, treeNode);

	}
      }
    }else if(objType.equals("ClassAttribute")) {
      // Attributes are accepted under classifiers and also under association ends.
      if(id.getType() == Type.CLASS || id.getType() == Type.INTERFACE || id.getType() == Type.PRIMITIVE ||
	 id.getType() == Type.ENUMERATION || id.getType() == Type.STRUCTURE ||
	 id.getType() == Type.ASSOCIATION_END) {
	if(RoseToModel.debug) System.out.println("Create attribute under "+ModelElements.get(id, Property.NAME));

	Id attrId = ModelElements.addConstruct(id, Type.ATTRIBUTE, objName);
	if(attrId == null) return;

	// UUID management
        if (RoseToModel.bCreateUUID) {
            if(id.getType() == Type.CLASS) {

              String uuid = attrId.getUUID();

              if(RoseToModel.debug) System.out.println("Attribute's UUID: "+attrId.getUUID());
            }
	}

	// Attributes start as private with instance scope; exportControl and static leaves processed
	// next can change both.
	ModelElements.set(attrId, Property.FEATURE_VISIBILITY, "private");
	ModelElements.set(attrId, Property.OWNER_SCOPE, "instance");
	setQUID(attrId, treeNode);
	treeNode.setNode(attrId);
	setProperty(treeNode);
	setPropertyAttributes(attrId, treeNode);
      }
    }else if(objType.equals("Inheritance_Relationship")) {
      // A generalization is placed in the package or model that holds the class, so the search for
      // its container starts at the parent of the node that carries the class Id.
      Id parentId = id;
      if(id.getType() == Type.CLASS || id.getType() == Type.INTERFACE ||
	 id.getType() == Type.PRIMITIVE || id.getType() == Type.ENUMERATION ||
	 id.getType() == Type.STRUCTURE) {
	// start above the node that owns the class id
	RoseNode parentNode = node.getParent();
	parentId = (Id)parentNode.getNode();
	while(parentId == null) {
	  parentNode = parentNode.getParent();
	  parentId = (Id)parentNode.getNode();
	}
      }
      // If the owner is neither a classifier nor a package or model, no generalization is created.
      if(parentId.getType() == Type.PACKAGE || parentId.getType() == Type.MODEL) {

	if(RoseToModel.debug) System.out.println("Create generalization link under "+
			  ModelElements.get(parentId, Property.NAME));

	Id gId = ModelElements.addConstruct(parentId, Type.GENERALIZATION);
	if(gId == null) return;

	// UUID management
        if (RoseToModel.bCreateUUID) {

            String uuid = gId.getUUID();

            if(RoseToModel.debug) 
                System.out.println("Generalization link's UUID: "+gId.getUUID());
        }


	// The subclass is linked in both directions first. The supertype is resolved from the
	// reference id, or queued if that class does not exist yet.
	ModelElements.add(gId, Link.SUBTYPE, id);
	ModelElements.add(id, Link.GENERALIZATION, gId);
	RoseNode supplierTag = treeNode.findNodeWithKey("supplier");
	String supplierName = ""; 

	if(supplierTag != null) {
	  supplierName = supplierTag.getValue();
	  supplierName= supplierName.substring(1, supplierName.length()-1); 
	}
	String roseRefId = treeNode.getRoseRefId();
	if(roseRefId != null) {
	  roseRefId = roseRefId.substring(1, roseRefId.length()-1); 
	}
	createGeneralizationSuperType(gId, supplierName, roseRefId);

	String roseId = treeNode.getRoseId();
	String quid = roseId.substring(1, roseId.length()-1); 
	RoseToModel.QUID_IDTable.put(quid, gId);
	setQUID(gId, treeNode);
	treeNode.setNode(gId);
	setProperty(treeNode);
	setPropertyAttributes(gId, treeNode);
      }
    }else if(objType.equals("Association")) {
      if(id.getType() == Type.MODEL || id.getType() == Type.PACKAGE) {

	// Placeholder names beginning with "$UNNAMED" become empty names.
	if(objName.startsWith("$UNNAMED")) objName = "";
	
	if(RoseToModel.debug) System.out.println("Create association under "+
			  ModelElements.get(id, Property.NAME));

	Id associationId = ModelElements.addConstruct(id, Type.ASSOCIATION, objName);
	if(associationId == null) return;

	// UUID management
        if (RoseToModel.bCreateUUID) {

            String uuid = associationId.getUUID();

            if(RoseToModel.debug) System.out.println("Association's UUID: "+
                associationId.getUUID());
        }


	String roseId = treeNode.getRoseId();
	String quid = roseId.substring(1, roseId.length()-1); 
	RoseToModel.QUID_IDTable.put(quid, associationId);
	setQUID(associationId, treeNode);
	treeNode.setNode(associationId);
	setProperty(treeNode);
	setPropertyAttributes(associationId, treeNode);
      }
    }else if(objType.equals("Role")) {
      // Roles become association ends only directly under an association.
      if(id.getType() == Type.ASSOCIATION) {
	if(objName.startsWith("$UNNAMED")) objName = "";

	if(RoseToModel.debug) System.out.println("Create association role under "
			 +ModelElements.get(id, Property.NAME));

	Id associationeId = ModelElements.addConstruct(id,Type.ASSOCIATION_END, objName);
	if(associationeId == null) return;

	// UUID management
        if (RoseToModel.bCreateUUID) {

            String uuid = associationeId.getUUID();

            if(RoseToModel.debug) System.out.println("Association role's UUID: "+associationeId.getUUID());
        }


	RoseNode supplierTag = treeNode.findNodeWithKey("supplier");
	String supplierName = ""; 
	if(supplierTag != null) {
	  supplierName = supplierTag.getValue();
	  supplierName = supplierName.substring(1, supplierName.length()-1);
	}
	String roseRefId = treeNode.getRoseRefId();
	if(roseRefId != null) {
	  roseRefId = roseRefId.substring(1, roseRefId.length()-1); 
	}
	// The end's type is taken from the role's reference id. If that class has not been created
	// yet, the pair is queued in RoleAETypeTable by createAssociationEndAEType.
	createAssociationEndAEType(associationeId, supplierName, roseRefId);

	String roseId = treeNode.getRoseId();
	String quid = roseId.substring(1, roseId.length()-1); 
	RoseToModel.QUID_IDTable.put(quid, associationeId);
	setQUID(associationeId, treeNode);
	// Ends default to non-navigable, and aggregation is set before setProperty so an is_navigable
	// leaf visited afterwards can override the default.
	ModelElements.set(associationeId, Property.IS_NAVIGABLE, "false");
	treeNode.setNode(associationeId);
	setAggregationProperty(associationeId, treeNode);
	setProperty(treeNode);
	setPropertyAttributes(associationeId, treeNode);
      }
    }else if(objType.equals("Visibility_Relationship")) {
      // Package-level dependencies are skipped in flat mode and accepted only from a package. They
      // are created under the model rather than under the package, with the package as the client.
      if(!RoseToModel.bFlatOption) {
	Id parentId = id;
	if(parentId.getType() == Type.PACKAGE) {

	  if(RoseToModel.debug) System.out.println("Create dependency link under "+
			    ModelElements.get(RoseToModel.modelId, Property.NAME));

	  Id aggId = ModelElements.addConstruct(RoseToModel.modelId, Type.DEPENDENCY);
	  if(aggId != null) {

	    // UUID management
            if (RoseToModel.bCreateUUID) {

                String uuid = aggId.getUUID();

                if(RoseToModel.debug) 
                    System.out.println("Dependency link's UUID: "+aggId.getUUID());
            }


	    ModelElements.add(aggId, Link.CLIENT, parentId);
	    ModelElements.add(parentId, Link.REQUIREMENT, aggId);
	    
	    RoseNode supplierTag = treeNode.findNodeWithKey("supplier");
	    String supplierName = "";
	    
	    if(supplierTag != null) {
	      supplierName = supplierTag.getValue();
	      supplierName = supplierName.substring(1, supplierName.length()-1);
	    }
	    String roseRefId = treeNode.getRoseRefId();
	    if(roseRefId != null) {
	      roseRefId = roseRefId.substring(1, roseRefId.length()-1); 
	    }
	    // The supplier reference here identifies another package, resolved through QUID_IDTable or
	    // queued until it exists.
	    createDependencySupplier(aggId, supplierName, roseRefId); // create a link between package and package found
	                                                              // under currently elaborating package 
	                                                              // the supplier here is package's quid

	    String roseId = treeNode.getRoseId();
	    String quid = roseId.substring(1, roseId.length()-1); 
	    RoseToModel.QUID_IDTable.put(quid, aggId);
	    setQUID(aggId, treeNode);
	    treeNode.setNode(aggId);
	    setProperty(treeNode);
	    setPropertyAttributes(aggId, treeNode);
	  }
	}
      }
    }else if(objType.equals("Uses_Relationship")) {
      Id parentId = id;
      // Like inheritance, the dependency is placed in the package or model above the class, found
      // by climbing past the node that carries the class Id.
      if(id.getType() == Type.CLASS || id.getType() == Type.INTERFACE ||
	 id.getType() == Type.PRIMITIVE || id.getType() == Type.ENUMERATION ||
	 id.getType() == Type.STRUCTURE) {
	// start above the node that owns the class id
	RoseNode parentNode = node.getParent();
	parentId = (Id)parentNode.getNode();
	while(parentId == null) {
	  parentNode = parentNode.getParent();
	  parentId = (Id)parentNode.getNode();
	}
      }
      if(parentId.getType() == Type.PACKAGE || parentId.getType() == Type.MODEL) {

	if(RoseToModel.debug) System.out.println("Create dependency link under "+
			  ModelElements.get(parentId, Property.NAME));

	Id dependId = ModelElements.addConstruct(parentId, Type.DEPENDENCY);
	if(dependId == null) return;

	// UUID management
        if (RoseToModel.bCreateUUID) {

            String uuid = dependId.getUUID();

            if(RoseToModel.debug) 
                System.out.println("Dependency link's UUID: "+dependId.getUUID());
        }

	ModelElements.add(dependId, Link.CLIENT, parentId);
	ModelElements.add(parentId, Link.REQUIREMENT, dependId);
	RoseNode supplierTag = treeNode.findNodeWithKey("supplier");
	String supplierName = "";
	if(supplierTag != null) {
	  supplierName = supplierTag.getValue();
	  supplierName = supplierName.substring(1, supplierName.length()-1); 
	}
	String roseRefId = treeNode.getRoseRefId();
	if(roseRefId != null) {
	  roseRefId = roseRefId.substring(1, roseRefId.length()-1);
	}
	createDependencySupplier(dependId, supplierName, roseRefId);

	String roseId = treeNode.getRoseId();
	String quid = roseId.substring(1, roseId.length()-1); 
	RoseToModel.QUID_IDTable.put(quid, dependId);
	setQUID(dependId, treeNode);
	treeNode.setNode(dependId);
	setProperty(treeNode);
	setPropertyAttributes(dependId, treeNode);
      }
    }else if(objType.equals("Realize_Relationship")) {
      // A realization is stored as an EXTENSION named "Realize_Relationship" inside the class's
      // "Rose" XMI_EXTENSION. An existing one is reused only when exactly one exists; with none or
      // several, a new XMI_EXTENSION is created.
      if(id.getType() == Type.CLASS || id.getType() == Type.INTERFACE ||
	 id.getType() == Type.PRIMITIVE || id.getType() == Type.ENUMERATION ||
	 id.getType() == Type.STRUCTURE) {
    
	Id extensionId = null;
	
	Vector attrVector = new Vector();
	attrVector.addElement(Property.XMI_EXTENDER);
	attrVector.addElement("Rose");
	attrVector.addElement(Property.XMI_EXTENDER_ID);
	attrVector.addElement("Rose");
	
	Vector existingElements = ModelElements.get(id, Type.XMI_EXTENSION, attrVector, false);
	if(existingElements != null && existingElements.size() == 1) {
	  extensionId = (Id)existingElements.elementAt(0);
	}else {
	  extensionId = ModelElements.addConstruct(id, Type.XMI_EXTENSION); 
	  ModelElements.set(extensionId, Property.XMI_EXTENDER, "Rose");
	  ModelElements.set(extensionId, Property.XMI_EXTENDER_ID, "Rose");
	}

	if(RoseToModel.debug) System.out.println("create realize EXTENSION under XMI_EXTENSION "+extensionId);

	Id exId = ModelElements.addConstruct(extensionId, Type.EXTENSION, objType);

	// The realization extension is registered by quid, but its Id is not attached to treeNode and
	// its leaves are not processed.
	String roseId = treeNode.getRoseId();
	String quid = roseId.substring(1, roseId.length()-1); 
	RoseToModel.QUID_IDTable.put(quid, exId);
	setQUID(exId, treeNode);
	
	RoseNode supplierTag = treeNode.findNodeWithKey("supplier");
	String supplierName = "";
	if(supplierTag != null) {
	  supplierName = supplierTag.getValue();
	  supplierName = supplierName.substring(1, supplierName.length()-1); 
	}
	String roseRefId = treeNode.getRoseRefId();
	if(roseRefId != null) {
	  roseRefId = roseRefId.substring(1, roseRefId.length()-1);
	}
	createRealizeSupplier(id, exId, supplierName, roseRefId);
      }
     
    }else if(objType.equals("ClassDiagram")) {

      // Class diagrams are kept only with extensions enabled, and only on the model or a package.
      if((id.getType() == Type.MODEL || id.getType() == Type.PACKAGE) && !RoseToModel.bNoExtension) {
	Vector attrVector = new Vector();
	attrVector.addElement(Property.XMI_EXTENDER);
	attrVector.addElement("UMLNotation");
	attrVector.addElement(Property.XMI_EXTENDER_ID);
	attrVector.addElement("UMLNotation");
	  
	Id extensionId = null;
	// The "UMLNotation" XMI_EXTENSION is reused when exactly one exists and created when none
	// exists. If several exist, extensionId stays null and the diagram is skipped.
	Vector existingElements = ModelElements.get(id, Type.XMI_EXTENSION, attrVector, false);
	if(existingElements == null) {
	  extensionId = ModelElements.addConstruct(id,Type.XMI_EXTENSION);

	  if(RoseToModel.debug) System.out.println("Create XMI_EXTENSION "+extensionId+" under "
			    +ModelElements.get(id, Property.NAME));

	  if(extensionId != null) {
	    ModelElements.set(extensionId, Property.XMI_EXTENDER, "UMLNotation");
	    ModelElements.set(extensionId, Property.XMI_EXTENDER_ID, "UMLNotation");
	  }
	}else if(existingElements.size() == 1) {
	  extensionId = (Id)existingElements.elementAt(0);
	}

	if(extensionId != null) {

	  if(RoseToModel.debug) System.out.println("Create view element under XMI_EXTENSION "+extensionId+" and link it with "+ModelElements.get(id, Property.NAME));

	  Id viewElementId = ModelElements.addConstruct(extensionId,Type.VIEW_ELEMENT);
	  if(viewElementId != null) {
	    ModelElements.set(viewElementId, "UMLNotation", "name", objName);
	    // The view element and its owner are linked in both directions (VIEW and V_MODEL).
	    ModelElements.add(id, Link.VIEW, viewElementId);
	    ModelElements.add(viewElementId, Link.V_MODEL, id);

	    setQUID(viewElementId, treeNode);
	    treeNode.setNode(viewElementId);
	    setProperty(treeNode);

	    // Diagram items found under the "items" key become presentations attached to this view
	    // element.
	    RoseNode presentations = treeNode.findNodeWithKey("items");
	    if(presentations != null) {
	      createPresentations(viewElementId, presentations);
	    }
	  }
	}
      }
    }
  }

  /**
   * visitList
   * @param treeNode: RoseNode with a (String, Vector) pair in it.
   */
  public void
  visitList(RoseNode treeNode)
  {
    // Handles a list node. Its only effect is the Logical View remapping below; other lists need
    // no construct of their own.
    if (RoseToModel.debug) 
      System.out.println("visitList: " + treeNode.getKey() + ", "+treeNode.getValue());

    RoseNode node = treeNode;
    Id id = (Id)node.getNode();
    while(id == null) {
	node = node.getParent();
	id = (Id)node.getNode();
    }

    //Link Logical View, Logical View should have the same id as model
    if(id.getType() == Type.EXTENSION && 
       ModelElements.get(id, Property.EXTENSION_NAME).equals("Logical View") 
       && treeNode.getKey().equals("logical_models")) {

	if(RoseToModel.debug) System.out.println("set tree node: "+
		      ModelElements.get(id, Property.EXTENSION_NAME) + "" +
			  " to model id");

	node.setNode(RoseToModel.modelId);
    }
  }

  /***** private methods *****/
  private void
  setProperty(RoseNode node) 
  {
    // Dispatches the node's direct children by node type: 0 for a single string, 1 for a string
    // sequence, 4 for a value. Children of other types are not handled here.
    Vector values = node.getNodes();
    for(int i=0;i<values.size();i++) {
      RoseNode p = (RoseNode)values.elementAt(i);
      if(p.getType() == 0) { // string
        visitString(p);
      }else if(p.getType() == 1) { // string-seq
        visitStringSeq(p);
      }else if(p.getType() == 4) { // value
        visitValue(p);
      }
    }
  }

  private void 
  setAggregationProperty(Id id, RoseNode node)
  {
    // Only the presence of an is_aggregate child matters; its value is not read. Without it the
    // end gets "none".
    RoseNode aggTag = node.findNodeWithKey("is_aggregate");
    String aggregation;

    if (aggTag == null) aggregation = "none";
    else {
      // Look at the association above this role's container association
      Vector siblings = node.getParent().getNodes();
      // Picks the first sibling under the same parent that is not this role. In a two-role list
      // [A, B], role A reads B's Containment and B reads A's.
      RoseNode association = null;
      if (siblings != null)
        for (int i = 0; i < siblings.size(); i++) {
          association = (RoseNode)siblings.elementAt(i);
          if (association != node) break;
        }

      // Check for containment within the association
      RoseNode containmentTag = null;
      if (association != null)
        containmentTag = association.findNodeWithKey("Containment");

      // Set aggregate state depending on the value of containment
      aggregation = "shared";
      // Containment "By Value", after unquoting, makes the end composite. Any other containment,
      // or none, gives "shared".
      if (containmentTag != null) {
        String temp = containmentTag.getValue();
        if (temp.substring(1, temp.length()-1).equals("By Value"))
          aggregation = "composite";
      }
    }

    ModelElements.set(id, Property.AGGREGATION, aggregation);
  }

  private Id
  getIdFromQUID_IDTable(RoseNode node)
  {
    // Looks up the node's Rose id after stripping its enclosing characters; returns null when the
    // node has no Rose id.
    String roseId = node.getRoseId();
    if(roseId != null) {
      String quid = roseId.substring(1, roseId.length()-1);

      return (Id)RoseToModel.QUID_IDTable.get(quid);
    }

    return null;
  }

  private Id
  getIdFromQUID_IDTable(String quidu)
  {
    // Expects a quid that has already been stripped of quotes, as stored in QUID_IDTable; returns
    // null for a null key.
    if(quidu != null) {
      
      return (Id)RoseToModel.QUID_IDTable.get(quidu);
    }
    
    return null;
  }

  private void 
  storeCatPkgInfo(Id modelId, Id pkgId, String catFile)
  {
    // Records, as property sets on the model, which catalog file produced which package UUID. When
    // the package has an "IDL" OBProjectDirectory property, it also records that directory against
    // the same UUID.
    if(!RoseToModel.bNoExtension) {
      String uuid = pkgId.getUUID();
      String obDir = ModelElements.get(pkgId, "IDL", "OBProjectDirectory");

      if(RoseToModel.debug) {
	System.out.println("========== storeCatPkgInfoInDo========");
	System.out.println("catFile: "+catFile);
	System.out.println("uuid: "+uuid);
	System.out.println("obDir: "+obDir);
	System.out.println("========== storeCatPkgInfoInDo========");
      }
      
      ModelElements.set(modelId, "RoseCatFileToPkgUUIDInfo", catFile, uuid);
      if(obDir != null) ModelElements.set(modelId, "PkgUUIDToOBDirInfo", uuid, obDir);
    }
  }
    
  private void
  createReturnParameter(Id operationId, String value) 
  {
    // The return parameter is the PARAMETER child whose PA_KIND is "return". It is created when
    // none exists and reused when exactly one exists. With several, paramId stays null and no type
    // is set.
    Vector attrVector = new Vector();
    attrVector.addElement(Property.PA_KIND);
    attrVector.addElement("return");
    
    Vector existing = ModelElements.get(operationId, Type.PARAMETER, attrVector, false);
    
    Id paramId = null;
    if(existing == null) {
      if(RoseToModel.debug) System.out.println("add return parameter under"+
			ModelElements.get(operationId, Property.NAME));

      paramId = ModelElements.addConstruct(operationId, Type.PARAMETER);
      if(paramId != null) {
	  ModelElements.set(paramId, Property.PA_KIND, "return");

	 // UUID management
         if (RoseToModel.bCreateUUID) {
             String uuid = paramId.getUUID();

             if(RoseToModel.debug) 
                System.out.println("Return parameter's UUID: "+paramId.getUUID());
         }
      }
    }else if(existing.size()==1){
      paramId = (Id)existing.elementAt(0);
    }

    if(paramId != null) {
      Vector value_vector = ModelElements.get(paramId, Link.PARM_TYPE, false);
      // Type links follow the same rules as visitString's "type" case. With no link, a link pair
      // is added only if the type name resolves. With one link of a different name, the pair is
      // replaced.
      if(value_vector == null) {
	Id typeId = ModelElements.getDataTypeId(RoseToModel.IDLDataTypePkgId, value);
	if(typeId != null) {
	  ModelElements.add(paramId, Link.PARM_TYPE, typeId);
	  ModelElements.add(typeId, Link.CL_PARAMETER, paramId);
	}
      }else {
	if(value_vector.size() == 1) {
	  Id oldId = (Id)value_vector.elementAt(0);
	  String name = ModelElements.get(oldId, Property.NAME);
	  if(!name.equals(value)) {
	    ModelElements.delete(paramId, Link.PARM_TYPE, oldId);
	    ModelElements.delete(oldId, Link.CL_PARAMETER, paramId);
	    Id typeId = ModelElements.getDataTypeId(RoseToModel.IDLDataTypePkgId, value);
	    ModelElements.add(paramId, Link.PARM_TYPE, typeId);
	    ModelElements.add(typeId, Link.CL_PARAMETER, paramId);
	  }
	}
      }
    }
  }


  private void
  createGeneralizationSuperType(Id id, String supplierName, String supplierId)
  {
    if(RoseToModel.debug) System.out.println("createGeneralizationSuperType "+supplierId+", "+supplierName);
    
    // The supertype is looked up by the generalization's reference id. When found, it is linked in
    // both directions (SUPERTYPE and SPECIALIZATION). When not yet created, the generalization Id
    // and reference id are queued in Generalization_SuperTypeTable and the supplier name is kept.
    // Without a reference id, only the name is kept.
    if(supplierId != null) {
      Id superId = getIdFromQUID_IDTable(supplierId);
      if(superId != null) {
	if(RoseToModel.debug) System.out.println("generalization link does not has supertype, add new supertype: "+
		      ModelElements.get(superId, Property.NAME)+"");

	ModelElements.add(id, Link.SUPERTYPE, superId);
	ModelElements.add(superId, Link.SPECIALIZATION, id);
      }else {
	if(RoseToModel.debug) System.out.println("superclass is not created, add info to hashtable");

	RoseToModel.Generalization_SuperTypeTable.put(id, supplierId);
	if(!RoseToModel.bNoExtension) {
	  ModelElements.set(id, "Rose", "supplier", supplierName);
	}
      }
    }else {
      if(!RoseToModel.bNoExtension) {
	ModelElements.set(id, "Rose", "supplier", supplierName);
      }
    }
  }

  private void 
  createAssociationEndAEType(Id id, String supplierName, String supplierId)
  {
    if(RoseToModel.debug) System.out.println("updateAssociationEndAEType");

    // Same resolve-or-queue pattern for an association end's type: an AE_TYPE and
    // CL_ASSOCIATION_END pair when found, a Role_AETypeTable entry otherwise.
    if(supplierId != null) {
      Id aeTypeId = getIdFromQUID_IDTable(supplierId);
      if(aeTypeId != null) {
	if(RoseToModel.debug) System.out.println("Association End does not has AE_TYPE, add new: "+
		      ModelElements.get(aeTypeId, Property.NAME));

	ModelElements.add(id, Link.AE_TYPE, aeTypeId);
	ModelElements.add(aeTypeId, Link.CL_ASSOCIATION_END, id);
      }else {

	if(RoseToModel.debug) System.out.println("AE_TYPE is not created, add info to hashtable");

	RoseToModel.Role_AETypeTable.put(id, supplierId);
	if(!RoseToModel.bNoExtension) {
	  ModelElements.set(id, "Rose", "supplier", supplierName);
	}
      }
    }else {
      if(!RoseToModel.bNoExtension) {
	ModelElements.set(id, "Rose", "supplier", supplierName);
      }
    }
  }

  private void
  createDependencySupplier(Id id, String supplierName, String supplierId)
  {
    if(RoseToModel.debug) System.out.println("createDependencySupplier "+supplierId+", "+supplierName);

    // Same resolve-or-queue pattern for a dependency supplier: a SUPPLIER and PROVISION pair when
    // found, a Dependency_SupplierTable entry otherwise.
    if(supplierId != null) {
      Id supplierid = getIdFromQUID_IDTable(supplierId);
      if(supplierid != null) {
	if(RoseToModel.debug) System.out.println("dependency link does not has supplier, add new supplier: "+
		      ModelElements.get(supplierid, Property.NAME));
	
	ModelElements.add(id, Link.SUPPLIER, supplierid);
	ModelElements.add(supplierid, Link.PROVISION, id);
      }else {
	if(RoseToModel.debug) System.out.println("supplier is not created, add info to hashtable");

	RoseToModel.Dependency_SupplierTable.put(id, supplierId);
	if(!RoseToModel.bNoExtension) {
	  ModelElements.set(id, "Rose", "supplier", supplierName);
	}
      }
    }else {
      if(!RoseToModel.bNoExtension) {
	ModelElements.set(id, "Rose", "supplier", supplierName);
      }
    }
  }

  private void
  createRealizeSupplier(Id classId, Id rId, String supplierName, String supplierId)
  {
    if(RoseToModel.debug) System.out.println("createRealizeSupplier "+supplierId+", "+supplierName);

    // When the supplier exists, the class and supplier are linked both ways, and the realization
    // extension points at the supplier through EXTENSION_REFERENCE. Otherwise two tables keyed by
    // the extension Id remember the supplier quid and the realizing class until the supplier
    // exists.
    if(supplierId != null) {
      Id supId = getIdFromQUID_IDTable(supplierId);
      if(supId != null) { // has its supplier, add to class's specification
	ModelElements.add(classId, Link.CL_SPECIFICATION, supId);
	ModelElements.add(supId, Link.REALIZATION, classId);
	ModelElements.add(rId, Link.EXTENSION_REFERENCE, supId);
      }else { // add to table, wait for creation 
	if(RoseToModel.debug) System.out.println("supplier is not created, add info to hashtable");

	RoseToModel.Realization_SupplierTable.put(rId, supplierId);
	RoseToModel.ClassId_RealizationTable.put(rId, classId);
	if(!RoseToModel.bNoExtension) {
	  ModelElements.set(rId, "Rose", "supplier", supplierName);
	}
      }
    }else {
      if(!RoseToModel.bNoExtension) {
	ModelElements.set(rId, "Rose", "supplier", supplierName);
      }
    }
  }
  private void
  createEnumerationLiteral(Id enumeId, String value)
  {
    // Splits on single spaces and creates one literal per piece; a trailing remainder is added
    // only if it is not empty. "A B" gives A and B, "A " gives only A, and "A  B" gives A, an
    // empty-named literal, and B.
    int index = value.indexOf(" ");
    while(index != -1) {
      String name = value.substring(0, index);
      value = value.substring(index+1, value.length());
      ModelElements.addConstruct(enumeId, Type.ENUMERATION_LITERAL, name);
      index = value.indexOf(" ");
    }
    if(!value.equals("")) {
      ModelElements.addConstruct(enumeId, Type.ENUMERATION_LITERAL, value);
    }
  }

  private void
  setQUID(Id id, RoseNode node) 
  {
    // Stores the node's Rose id, with its enclosing characters removed, under the "Rose" set's
    // "quid" key; nothing is stored without a Rose id or with extensions disabled.
    String roseId = node.getRoseId();
    if(roseId != null) {
      if(!RoseToModel.bNoExtension) {
	String quid = roseId.substring(1, roseId.length()-1); 

	if(RoseToModel.debug)
	    System.out.println("set quid "+quid+" for id "+ModelElements.get(id, Property.NAME));

	ModelElements.set(id, "Rose", "quid", quid);
      }
    }
  }

  private void
  setPropertyAttributes(Id id, RoseNode node)
  {
      // Each entry of the "attributes" list carries three string members: "tool" names the
      // property set, "name" the key and "value" the value. Missing members stay "". Tool "Java",
      // name "Final" and value "TRUE" are stored as set(id, "Java", "Final", "TRUE").
      RoseNode attrList = node.findNodeWithKey("attributes");
      if(attrList == null) return;
      if(!RoseToModel.bNoExtension) {
	  if(RoseToModel.debug) {
	      System.out.println("setPropertyAttributes");
	  }
      
	  Vector attrs = attrList.getNodes();
	  if(attrs != null) {
	      for(int i=0;i<attrs.size();i++) {
		  RoseNode attr = (RoseNode) attrs.elementAt(i);
		  Vector members = attr.getNodes();
		  if(members == null) continue;
		  String type = "", key="", value="";
		  for(int j=0;j<members.size();j++) {
		      RoseNode m = (RoseNode)members.elementAt(j);
		      if(m.getType() == 0) { //string
			  String s = m.getValue();
			  if(s.startsWith("\"")&&s.endsWith("\"")) {
			      s = s.substring(1, s.length()-1);
			  }
		      
			  if(m.getKey().equals("tool")) {
			      type = s;
			  }else if(m.getKey().equals("name")) {
			      key = s;
			  } else if(m.getKey().equals("value")) {
			      value = s;
			  }
		      }
		  }

		  // set java extension for operation's static property
		  if(type.equals("Java") && key.equals("Static") && value.equals("TRUE")) {
		      if(id.getType() == Type.OPERATION) {
			  if(RoseToModel.debug) 
			      System.out.println("store classifier as Porperty.OWNER_SCOPE");

			  ModelElements.set(id, Property.OWNER_SCOPE, "classifier");
			  continue;
		      }else {
			  if(RoseToModel.debug) {
			      System.out.println("set "+type+", "+key+", "+value+" to "+
						 ModelElements.get(id, Property.NAME));
			  }
			  ModelElements.set(id, type, key, value);
		      }
		  }else {
		      if(RoseToModel.debug) {
			  System.out.println("set "+type+", "+key+", "+value+" to "+
					     ModelElements.get(id, Property.NAME));
		      }
		      ModelElements.set(id, type, key, value);
		  }
	      }
	  }
      }
  }

  private void
  createPresentations(Id viewElementId, RoseNode presentationList)
  {
    // Turns each entry of type 2 in the list into a PRESENTATION under a "UMLNotation"
    // XMI_EXTENSION of the owner. The owner is a view element when called from a class diagram,
    // and a presentation when called for a roleview_list.
    Id extensionId = null;
    Vector nodes = presentationList.getNodes();
    for(int i=0; i<nodes.size(); i++) {
      RoseNode node = (RoseNode) nodes.elementAt(i);
      String objKey = node.getKey();
      String objValue = node.getValue(); 

      String objType = Util.getType(objValue);
      String objName = Util.getName(objValue);
        
      if(node.getType() == 2) {  
	Vector attrVector = new Vector();
	attrVector.addElement(Property.XMI_EXTENDER);
	attrVector.addElement("UMLNotation");
	attrVector.addElement(Property.XMI_EXTENDER_ID);
	attrVector.addElement("UMLNotation");
	
	// The XMI_EXTENSION is created when none exists and reused when exactly one exists.
	// extensionId is declared outside the loop, so an Id found for one entry stays set for the
	// next.
	Vector existingElements = ModelElements.get(viewElementId, Type.XMI_EXTENSION, attrVector, false);
	if(existingElements == null) {
	  extensionId = ModelElements.addConstruct(viewElementId,Type.XMI_EXTENSION);

	  if(RoseToModel.debug) System.out.println("Create XMI_EXTENSION "+extensionId+" under "
			    +ModelElements.get(viewElementId, "UMLNotation", "name"));

	  if(extensionId != null) {
	    ModelElements.set(extensionId, Property.XMI_EXTENDER, "UMLNotation");
	    ModelElements.set(extensionId, Property.XMI_EXTENDER_ID, "UMLNotation");
	  }
	}else if(existingElements.size() == 1) {
	  extensionId = (Id)existingElements.elementAt(0);
	}

	if(extensionId != null) {
	  if(RoseToModel.debug) {
		 System.out.println("key - value: "+objKey+", "+objValue); 
		 System.out.println("Create presentation under XMI_EXTENSION "+extensionId);
	  }

	  Id presentationId = ModelElements.addConstruct(extensionId,Type.PRESENTATION);
	  if(presentationId != null) {
	    // Only presentations directly under a view element are linked to it (VE_PRESENTATION and
	    // PR_VIEW); presentations owned by another presentation are not.
	    if(viewElementId.getType() == Type.VIEW_ELEMENT) {
	      if(RoseToModel.debug) System.out.println("Link this presentation with view element "+ModelElements.get(viewElementId, "UMLNotation", "name"));
		     
	      ModelElements.add(viewElementId, Link.VE_PRESENTATION, presentationId);
	      ModelElements.add(presentationId, Link.PR_VIEW, viewElementId);
	    }

	    node.setNode(presentationId);
	  
	    // The item's reference id names the model element it draws. An EXTENSION target is
	    // referenced through a nested "Rose" XMI_EXTENSION and EXTENSION. Any other element is
	    // linked both ways (P_MODEL and PRESENTATION). An element not created yet is queued in
	    // Presentation_ModelElementTable under the presentation Id.
	    String roseId = node.getRoseRefId();
	    if(roseId != null) {
	      String quid = roseId.substring(1, roseId.length()-1); 

	      Id modelElementId = getIdFromQUID_IDTable(quid);
	      if(modelElementId != null) {
		//store in XMI_EXTENSION 
		if(modelElementId.getType() == Type.EXTENSION) {
		  Id extId = ModelElements.addConstruct(presentationId, Type.XMI_EXTENSION);
		  if(extId != null) {
		    ModelElements.set(extId, Property.XMI_EXTENDER, "Rose");
		    ModelElements.set(extId, Property.XMI_EXTENDER_ID, "Rose");
		    Id extId2 = ModelElements.addConstruct(extId, Type.EXTENSION);
		    if(extId2 != null) {
		      ModelElements.add(extId2, Link.EXTENSION_REFERENCE, modelElementId);
		    }
		  }
		}else {
		  ModelElements.add(presentationId, Link.P_MODEL, modelElementId);
		  ModelElements.add(modelElementId, Link.PRESENTATION, presentationId); 
		}
	      }else{
		if(RoseToModel.debug) System.out.println("model "+quid+" is not created yet. Add presentation and this quidu to hashtable"); 
		RoseToModel.Presentation_ModelElementTable.put(presentationId, quid);
	      }
	    }

	    // The Id is attached first so the item's leaves land on the presentation; layout keys go
	    // to "UMLNotation", while client, Parent_View and label are skipped for presentations.
	    setProperty(node);
	    createSubPresentations(presentationId, node);
	  }
	}
      }
    }
  }
  private void
  createSubPresentations(Id presentationId, RoseNode node)
  {
    // Nested entries of type 2 become child presentations, recursively. Each is named by its value
    // and records its key in the "Rose" set's "presentationFor". A child of type 3 keyed
    // "roleview_list" is handed back to createPresentations with this presentation as owner.
    Id extensionId = null;
    Vector subNodes = node.getNodes();
    for(int j=0;j<subNodes.size();j++) {
      RoseNode subNode = (RoseNode)subNodes.elementAt(j);
      if(subNode.getType() == 2) {
	Vector attrVector = new Vector();
	attrVector.addElement(Property.XMI_EXTENDER);
	attrVector.addElement("UMLNotation");
	attrVector.addElement(Property.XMI_EXTENDER_ID);
	attrVector.addElement("UMLNotation");
	// Same find-or-create rule for the "UMLNotation" XMI_EXTENSION as in createPresentations, here
	// under the parent presentation.
	Vector existingElements = ModelElements.get(presentationId, Type.XMI_EXTENSION, attrVector, false);
	if(existingElements == null) {
	  extensionId = ModelElements.addConstruct(presentationId,Type.XMI_EXTENSION);
	  if(RoseToModel.debug) System.out.println("Create XMI_EXTENSION "+extensionId+" under "
			    +ModelElements.get(presentationId, "UMLNotation", "name"));
	  if(extensionId != null) {
	    ModelElements.set(extensionId, Property.XMI_EXTENDER, "UMLNotation");
	    ModelElements.set(extensionId, Property.XMI_EXTENDER_ID, "UMLNotation");
	  }
	}else if(existingElements.size() == 1) {
	  extensionId = (Id)existingElements.elementAt(0);
	}
	if(extensionId != null) {
	  
	  if(RoseToModel.debug) {
	      System.out.println("key - value: "+subNode.getKey()+", "+subNode.getValue());
	      System.out.println("Create sub presenation under XMI_EXTENSION "+extensionId);
	  }

	  Id plId = ModelElements.addConstruct(extensionId, Type.PRESENTATION);
	  if(plId != null) {
	    ModelElements.set(plId, "UMLNotation", "name", subNode.getValue());
	    ModelElements.set(plId, "Rose", "presentationFor", subNode.getKey());
	    // setNode comes before setProperty and the recursive call, so leaves and deeper
	    // presentations attach to this sub-presentation.
	    subNode.setNode(plId);
	    setProperty(subNode);
	    createSubPresentations(plId, subNode);
	  }
	}
      }else if(subNode.getType() == 3) {
	if(subNode.getKey().equals("roleview_list")) {
	  createPresentations(presentationId, subNode);
	} 
      }
    }
  } 
}
