/*
 * Turns a parsed tree of RoseNode objects into elements of the model behind JavaAPI. As a
 * traversal calls visitObject, visitList, visitValue, visitString and visitStringSeq, each node is
 * bound through setNode to the element it created or matched, and child visits read that binding
 * from their parent node. Class_Category, Class, Operation, Parameter and ClassAttribute objects
 * become packages, classes, methods, parameters and attributes; associations and inheritance
 * relationships become links; most other objects, lists and values become DATA children that carry
 * the raw keys and values. Elements already recorded in RoseToModel.QUID_IDTable are renamed and
 * updated rather than added again. A link whose supplier class cannot yet be found is parked in
 * RoseToModel.assoTable or inhrTable, and bTraverseAgain is raised so a further pass can complete
 * it.
 */
package com.ibm.psh.rosebridge;

import com.ibm.psh.jmod.ErrorParm;
import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Parm;
import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;
import com.ibm.psh.roseparser.RoseNode;
import com.ibm.psh.roseparser.Util;

import java.util.Vector;

public class RoseVisitorDve extends RoseVisitor
{
   private static final String copyright =
   "Licensed Materials-Property of Example Corp.\n" +
		"(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";
	
	//Constant String for Key
	public static final String ROSETYPE = "rosetype";
	public static final String OBJECT = "object";
	public static final String LIST = "list";
	public static final String VALUE = "value";
	public static final String KEY = "key";
	public static final String KEYVALUE = "keyvalue";
	public static final String RESULT = "result";
	public static final String DOCUMENTATION = "documentation";
	public static final String TYPE = "type";
	public static final String OPEXPORTCONTROL = "opExportControl";
	public static final String EXPORTCONTROL = "exportControl";
	public static final String CLASS_CATEGORY = "Class_Category";
	public static final String FILE_NAME = "file_name";
	public static final String IS_LOADED = "is_loaded";
	public static final String FALSE = "FALSE";
	public static final String TRUE = "TRUE";
	public static final String CLASS = "Class";
	public static final String OPERATION = "Operation";
	public static final String PARAMETER = "Parameter";
	public static final String CLASSATTRIBUTE = "ClassAttribute";
	public static final String ASSOCIATION = "Association";
	public static final String ROLES = "roles";
	public static final String SUPPLIER = "supplier";
	public static final String CLIENT_CARDINALITY = "client_cardinality";
	public static final String IS_AGGREGATE = "is_aggregate";
	public static final String INHERITANCE_RELATIONSHIP = "Inheritance_Relationship";
	public static final String DESIGN = "Design";
	public static final String DEFAULTS = "defaults";
	public static final String DEFAULTFONT = "defaultFont";
	public static final String ROOT_USECASE_PACKAGE = "root_usecase_package";
	public static final String ROOT_CATEGORY = "root_category";
	public static final String ROOT_SUBSYSTEM = "root_subsystem";
	public static final String PROCESS_STRUCTURE = "process_structure";
	public static final String LABEL = "label";
	public static final String COMPARTMENT = "compartment";
	public static final String COMPARTMENTITEMS = "compartmentItems";
	public static final String FONT = "font";
	public static final String PROPERTIES = "properties";
	public static final String LOGICAL_MODELS = "logical_models";
	public static final String LOGICAL_PRESENTATIONS = "logical_presentations";
	public static final String ITEMS = "items";
	public static final String OPERATIONS = "operations";
	public static final String PARAMETERS = "parameters";
	public static final String CLASS_ATTRIBUTES = "class_attributes";
	public static final String ATTRIBUTES = "attributes";
	public static final String ROLEVIEW_LIST = "roleview_list";
	public static final String VERTICES = "vertices";
	public static final String PHYSICAL_MODELS = "physical_models";
	public static final String PHYSICAL_PRESENTATIONS = "physical_presentations";
	public static final String PROCSNDVES = "ProcsNDevs";
	public static final String SUPERCLASSES = "superclasses";
	public static final String FOCUS_OF_CONTROL = "Focus_Of_Control";
	public static final String QUID = "quid";
	public static final String QUIDU = "quidu";
	public static final String NESTEDCLASSES = "nestedClasses";
	public static final String LOGICAL_VIEW = "Logical View";
	public static final String CONCURRENCY = "concurrency";
	public static final String SOURCE_SUPPLIER= "source_supplier";
	public static final String TARGET_SUPPLIER= "target_supplier";
	public static final String ROLE_SEQ = "role_seq";
	public static final String SOURCE_TARGET = "source_target";
	public static final String TARGET_SOURCE= "target_source";
	public static final String UUID= "uuid";
	public static final String TOOL= "tool";
	public static final String NAME= "name";
	public static final String ROLE_LIST= "role_list";
	public static final String INHR_LIST= "inheritance_relationship_list";
	/**
	 * Unlike the constants above, these values include their own double quotes, so they compare
	 * equal to quoted text as it appears in node values.
	 */
	public static final String IDL= "\"IDL\"";
	public static final String ISQUERYABLE= "\"IsQueryable\"";
	public static final String ATTRIBUTE = "Attribute";
	public static final String ATTRIBUTE_SET = "Attribute_Set";
	public static final String IS_NAVIGABLE= "is_navigable";
	public static final String CARDINALITY= "cardinality";
	public static final String ROLE= "Role";
	public static final String INITV= "initv";
	public static final String MAPASOBJECTRELATIONSHIP= "\"MapAsObjectRelationShip\"";
	public static final String ISREADONLY= "\"IsReadOnly\"";
	public static final String OPERATIONISONEWAY= "\"OperationIsOneWay\"";
	public static final String CREATEIMPLEMENTATION= "\"CreateImplementation\"";
	public static final String CREATEKEY= "\"CreateKey\"";
	public static final String CREATECOPYHELPER= "\"CreateCopyHelper\"";
	public static final String IDLSPECIFICATIONTYPE= "\"IDLSpecificationType\"";
	public static final String IDLSPECSET= "\"IDLSpecSet\"";
	public static final String CONSTVALUE= "\"ConstValue\"";
	public static final String DDL= "\"DDL\"";
	public static final String LENGTH= "\"Length\"";
	public static final String CLASS_ATTR_LIST= "class_attribute_list";
	public static final String UOPERATIONS= "Operations";
	public static final String UPARAMETERS= "Parameters";
	public static final String EXCEPTIONS= "exceptions";
	public static final String PRIMARYKEY= "\"PrimaryKey\"";
	public static final String ISINCLUDEDINCH= "\"IsIncludedInCopyHelper\"";
	public static final String RELATIONSHIPIMPL= "\"RelationshipImplementation\"";
	public static final String RISET= "\"RISet\"";
	public static final String IMPLEMENTATIONTYPE= "\"ImplementationType\"";
	/**
	 * Category files whose names end with one of these three are not traversed when a category is
	 * marked is_loaded FALSE.
	 */
	public static final String BOIMCAT= "boim.cat";
	public static final String MANAGEDCAT= "managed.cat";
	public static final String SERVICESCAT= "services.cat";
	
	/**
	 * Obtained once in the constructor; every model read and write goes through it. Name, value,
	 * link or all checking is switched off around writes and switched back on afterwards.
	 */
	private JavaAPI api;
	/**
	 * Root of the model; associations and inheritances that cannot be linked to both ends are
	 * added directly under it.
	 */
	private Id modelId;
	/**
	 * Running suffix for property names of strings under vertices or compartmentItems. It starts
	 * at 1, rises by one per such string and is reset to 1 each time visitList stores a list, so
	 * the strings of one list become vertices1, vertices2 and so on.
	 */
	private int verticepoint;
	//When an association is encountered, we have to know if both supplier
	//are created before we create the link. Otherwise we wait for next round of traverse
	private boolean bTraverseAgain;
	//Indicates whether all the children of a node need to be traversed
	private boolean bContinueProcess;
	//Store all the param id of an operation so that they can be removed at time of update
	private Vector paramIds = new Vector();
	
	/**
	 * Each visitor starts with bContinueProcess true, so strings are written until an object or
	 * list turns it off, and with bTraverseAgain false.
	 */
	public RoseVisitorDve()
	{
		api = JavaAPI.getJavaAPI();
		modelId = api.getModelId();
		verticepoint = 1;
		bTraverseAgain = false;
		bContinueProcess = true;
	}
	
	/**
	 * Becomes true once any association or inheritance is parked because a supplier class was not
	 * found by name; nothing in this class sets it back to false, so it stays true for the rest of
	 * this instance.
	 */
	public boolean getBTraverseAgain()
	{
		return bTraverseAgain;
	}
	
	/**
	 * Writes one string node as a property of the element bound to its parent node. A result
	 * string builds the method's return parameter; documentation becomes DESCRIPTION; type and
	 * visibility values lose their surrounding quotes; vertex strings get numbered names; every
	 * other key is stored under its own name.
	 */
	public void visitString(RoseNode node)
	{
		//Get parent id
		Id parentId = (Id) node.getParent().getNode();
		// The string is ignored when its parent node has no bound element, or when an earlier
		// object or list cleared bContinueProcess.
		if (parentId != null && bContinueProcess)
		{
			// Built as name/value pairs for api.set, which writes each pair as a property of
			// parentId.
			Vector vector = new Vector();
			//For return type
			if (node.getKey().equals(RESULT))
			{
				// The result string can sit below nodes that are bound to data objects, so the
				// walk climbs the node chain until the bound element's PART_TYPE is METHOD.
				Id methodId = parentId;
				Parm nodePropType;
				RoseNode currentNode = node;
				nodePropType = api.getProperty(methodId, Property.PART_TYPE);
				while (!nodePropType.getData().equals(Type.METHOD.toString()))
				{
					RoseNode parentNode = currentNode.getParent();
					methodId = (Id) parentNode.getNode();
					currentNode = parentNode;
					nodePropType =
						api.getProperty(methodId, Property.PART_TYPE);
				}
				// Name checking is off because a newly added return parameter has an empty name.
				api.setNameChecking(false);
				//Check if there is already a return parm created
				vector.addElement(Property.KIND);
				vector.addElement("return");
				Parm[] parms = api.get(methodId, Type.PARAMETER, vector, false);
				if (parms == null)
					parms = api.add(methodId, Type.PARAMETER, "");
				if (parms != null && parms.length != 0 && !(parms[0] instanceof ErrorParm))
				{
					String value = node.getValue();
					//To delete the double quotes around the result value
					String typeName = value.substring(1, value.length() - 1);
					api.set(parms[0].getId(), Property.TYPE, typeName);
					// KIND is written even on a fresh parameter, which is what lets the lookup
					// above find it on the next import.
					api.set(parms[0].getId(), Property.KIND, "return");
				}
				api.setNameChecking(true);
				// Returns early so the result value is not also stored by the generic property
				// write below.
				return;
			}
			String value = node.getValue();
			// Vertex strings are named from the shared counter: with verticepoint at 3 the
			// property becomes vertices3 and the counter moves to 4.
			if (node.getParent().getKey().equals(VERTICES))
				{
					vector.addElement(new StringBuffer(VERTICES).append(String.valueOf(verticepoint)).toString());
					verticepoint++;
			}
			else if (node.getParent().getKey().equals(COMPARTMENTITEMS))
			{
				// Compartment item strings share the same counter as vertex strings.
				vector.addElement(new StringBuffer(COMPARTMENTITEMS).append(String.valueOf(verticepoint)).toString());
				verticepoint++;
			}
			else if (node.getKey().equals(DOCUMENTATION))
				vector.addElement(Property.DESCRIPTION);
			else if (node.getKey().equals(TYPE))
			{
				vector.addElement(Property.TYPE);
				//To delete the double quotes around the type value
				value = value.substring(1, value.length() - 1);
			}
			else if (node.getKey().equals(OPEXPORTCONTROL) || node.getKey().equals(EXPORTCONTROL))
			{
				//For data keep the key as property name, otherwise set the visibility
				Parm typeProp = api.getProperty(parentId, Property.PART_TYPE);
				if (typeProp != null)
				{
					if (typeProp.getData().equals(Type.DATA.toString()))
						vector.addElement(node.getKey());
					else
					{
						vector.addElement(Property.VISIBILITY);
						value = value.substring(1, value.length() - 1).toLowerCase();
					}
				}
			}
			else if (node.getKey().equals(CONCURRENCY))
			{
				// Concurrency keeps its key but, like visibility, loses its quotes and is
				// lowercased.
				vector.addElement(node.getKey());
				value = value.substring(1, value.length() - 1).toLowerCase();
			}
			else
			{	
				vector.addElement(node.getKey());
				// A quid string is also recorded in RoseToModel.hQuidTable, mapping the quid text
				// to the element bound to the parent node.
				if (node.getKey().equals(QUID))
					RoseToModel.hQuidTable.put(value, parentId);
			}
			// Completes the name/value pair whose name was chosen above.
			vector.addElement(value);
			if (vector.size() != 0)
			{
				// Value checking is off because raw text from the file is stored as it is.
				api.setValueChecking(false);
				boolean doSet = true;
				if (node.getKey().equals(IS_LOADED))
				{
					// Once an element's is_loaded property is TRUE, a later is_loaded string does
					// not overwrite it.
					Parm nodeProp = api.getProperty(parentId, IS_LOADED);
					if (nodeProp != null && nodeProp.getData().equals(TRUE))
						doSet = false;
				}
				if (doSet)
					api.set(parentId, vector);
				api.setValueChecking(true);
			}
		}
	}

	/**
	 * Stores a string sequence as one property on the parent node's element: DESCRIPTION for
	 * documentation, otherwise the key. All string children are joined into one value, and the
	 * same bContinueProcess and null-parent rules as visitString apply.
	 */
	public void visitStringSeq(RoseNode node)
	{
		Id parentId = (Id) node.getParent().getNode();
		if (parentId != null && bContinueProcess)
		{
			Vector vector = new Vector();
			//Documentation is stored as the description property
			if (node.getKey().equals(DOCUMENTATION))
				vector.addElement(Property.DESCRIPTION);
			else
				vector.addElement(node.getKey());
			//If there is more than one value in a string sequence, put end token after each
			Vector stringVec = node.getNodes();
			// Each value is put in front with "|#" after it, so the stored order is reversed. For
			// children a then b: after a the text is a|#, after b it is b|#a|#. An empty string
			// adds only |#.
			String values = "";
			for (int i = 0; i < stringVec.size(); i++)
			{
				// Children that are not type 0 strings are skipped.
				RoseNode strNode = (RoseNode) stringVec.elementAt(i);
				//Type 0 is a string node
				if (strNode.getType() == 0)
				{
					if (strNode.getValue().equals(""))
						values = new StringBuffer("|#").append(values).toString();
					else
						values = new StringBuffer(String.valueOf(strNode.getValue())).append("|#").append(values).toString();
				}
			}
			vector.addElement(values);
			if (vector.size() != 0)
			{
				api.setValueChecking(false);
				api.set(parentId, vector);
				api.setValueChecking(true);
			}
		}
	}
	
	/**
	 * Finds or creates a DATA child describing a value node. Its properties are rosetype=value,
	 * key, keyvalue holding the raw node text, and one pair for each nested string or string
	 * sequence. The node is then bound to that DATA element so its own children attach there.
	 */
	public void visitValue(RoseNode node)
	{
		String nodeKey = node.getKey();
		// Util parses the node text into a type and a name; the name may be null, in which case
		// the type names the data object.
		String nodeType = Util.getType(node.getValue());
		String nodeName = Util.getName(node.getValue());
		Id parentId = (Id) node.getParent().getNode();
		if (parentId != null && bContinueProcess)
		{
			api.setNameChecking(false);
			Vector vector = new Vector();
			vector.addElement(ROSETYPE);
			vector.addElement(VALUE);
			vector.addElement(KEY);
			vector.addElement(nodeKey);
			vector.addElement(KEYVALUE);
			vector.addElement(node.getValue());
			//Add the nested strings and string sequences of the value
			Vector nodeVec = node.getNodes();
			String temp1 = "";
			// Nested strings become direct pairs. Nested sequences are joined in reverse order
			// with "|#" after each value, giving the same text that visitStringSeq would store.
			for (int i = 0; i < nodeVec.size(); i++)
			{
				RoseNode strNode = (RoseNode) nodeVec.elementAt(i);
				//Type 0 is a string node, type 1 a string sequence
				if (strNode.getType() == 0)
				{
					vector.addElement(strNode.getKey());
					vector.addElement(strNode.getValue());
				}
				//Process rose string sequence
				else if (strNode.getType() == 1)
				{
					// Reset for each sequence so that one sequence's values do not carry into the
					// next.
					temp1 = "";
					Vector strVec = strNode.getNodes();
					for (int j = 0; j < strVec.size(); j++)
					{
						RoseNode strNode1 = (RoseNode) strVec.elementAt(j);
						if (strNode1.getType() == 0)
							temp1=new StringBuffer(String.valueOf(strNode1.getValue())).append("|#").append(temp1).toString();
					}
					vector.addElement(strNode.getKey());
					vector.addElement(temp1);
				}
			}
			// Passing the full property vector to api.get lets a re-import find the DATA child
			// that already has these properties; only a null result leads to addSet, which creates
			// it with the same properties.
			Parm[] parms = api.get(parentId, Type.DATA, vector, false);
			if (parms == null)
			{
				if (nodeName == null)
					parms = api.addSet(parentId, Type.DATA, nodeType, vector);
				else
					parms = api.addSet(parentId, Type.DATA, nodeName, vector);
			}
			// The node is bound only when the first returned Parm is a real result and not an
			// ErrorParm.
			if (parms != null && parms.length != 0 && !(parms[0] instanceof ErrorParm))
				node.setNode(parms[0].getId());
			api.setNameChecking(true);
		}
	}
	
	/**
	 * Dispatches an object node on its parsed type and binds it to the model element created or
	 * matched. For packages, classes, methods, parameters and attributes the parent element is
	 * found by climbing the node chain to the nearest element of a suitable PART_TYPE.
	 * Associations and inheritances go to their own methods. A fixed set of keys and unkeyed
	 * objects become DATA objects, and any object matching none of the branches is left unbound.
	 */
	public void visitObject(RoseNode node) throws Exception
	{
		String nodeKey = node.getKey();
		String nodeType = Util.getType(node.getValue());
		String nodeName = Util.getName(node.getValue());
		Id parentId;
		RoseNode nodeParent= node;
		// If this node already carries an element, that element starts the upward searches;
		// otherwise the parent node's element does.
		parentId = (Id)node.getNode();
		
		if (parentId == null)
		{
			nodeParent = node.getParent();
			parentId = (Id)nodeParent.getNode();
		}
		// Only unkeyed Class_Category objects become packages.
		if (nodeKey.equals("") && nodeType.equals(CLASS_CATEGORY))
		{
			// An is_loaded child decides the outcome: with none the package is created or updated;
			// with FALSE it is created and its category file is then traversed; with any other
			// value no package is made and the node is bound to its parent element.
			boolean bCreated = true;
			boolean bCheckAgain = false;
			RoseNode node1 = node.findNodeWithKey(IS_LOADED);
			if (node1 != null)
			{
				if (node1.getValue().equals(FALSE))
					bCheckAgain = true;
				else
					bCreated = false;
			}
			Id categoryId = null;
			if (bCreated)
			{
				//Check if the package has already exists, if so, update it
				categoryId = getIdFromQUID_IDTable(node);
				if (categoryId == null)
				{
					//First find the parent package/model and then add the subpackage
					Parm nodePropType = api.getProperty(parentId, Property.PART_TYPE);
					// Intermediate nodes can be bound to lists or data objects, so the search
					// climbs until the element is a model or a package, and the new package is
					// added there.
					while (!nodePropType.getData().equals(Type.MODEL.toString()) &&
							!nodePropType.getData().equals(Type.PACKAGE.toString()))
					{
						RoseNode parentNode = nodeParent.getParent();
						parentId = (Id)parentNode.getNode();
						nodeParent = parentNode;
						nodePropType = api.getProperty(parentId, Property.PART_TYPE);
					}
					api.setNameChecking(false);
					Parm[] parms = api.add(parentId, Type.PACKAGE, nodeName);
					if (parms != null && parms.length != 0 && !(parms[0] instanceof ErrorParm))
						categoryId = parms[0].getId();
					api.setNameChecking(true);
				}
				else
				{
					// All checking is off so the existing package can be renamed to whatever name
					// the file now gives.
					api.setChecking(false);
					api.set(categoryId, Property.NAME, nodeName);
					api.setChecking(true);
					// Matched elements are taken out of RoseToModel.IdsVector and passed to
					// DveElements.deletePropertyAttributeDataObjects; the same pair of calls
					// follows the quid matches of classes, operations, attributes, roles,
					// associations and inheritances below.
					RoseToModel.IdsVector.removeElement(categoryId);
					DveElements.deletePropertyAttributeDataObjects(categoryId);
				}
				if (categoryId != null)
				{
					node.setNode(categoryId);
					if (RoseToModel.bCreateUUID)
						createUUID(node, categoryId);
				}
				// Turns string and value processing back on after any earlier object or list
				// turned it off.
				bContinueProcess = true;
			}
			else
				node.setNode(parentId);
			if (bCheckAgain)
			{
				//Get the file name for category and go read from the file
				RoseNode fileNode = node.findNodeWithKey(FILE_NAME);
				String fileName = Util.resolveFileName(fileNode.getValue());
				if (!fileName.endsWith(BOIMCAT) && !fileName.endsWith(MANAGEDCAT) && !fileName.endsWith(SERVICESCAT))
					RoseToModel.traverse(fileName, categoryId);
			}
		}
		else if (nodeType.equals(CLASS))
		{
			//Check if a class has already existed in the model, if so, update it
			Id classId = getIdFromQUID_IDTable(node);
			if (classId == null)
			{
				//First find the parent package/model/class and then add the class
				Parm nodePropType = api.getProperty(parentId, Property.PART_TYPE);
				// The search also stops at a class, so a nested class is added inside its
				// enclosing class.
				while (!nodePropType.getData().equals(Type.MODEL.toString()) &&
				       !nodePropType.getData().equals(Type.PACKAGE.toString()) &&
				       !nodePropType.getData().equals(Type.CLASS.toString()))
				{
					RoseNode parentNode = nodeParent.getParent();
					parentId = (Id)parentNode.getNode();
					nodeParent = parentNode;
					nodePropType = api.getProperty(parentId, Property.PART_TYPE);
				}
				api.setChecking(false);
				Parm[] parms = api.add(parentId, Type.CLASS, nodeName);
				if (parms != null && parms.length != 0 && !(parms[0] instanceof ErrorParm))
				{
					classId = parms[0].getId();
					// Every class added here is marked with CreatedFrom=Rose; a class matched by
					// quid is not.
					api.set(classId, "CreatedFrom", "Rose");
				}
				api.setChecking(true);
			}
			else
			{
				api.setChecking(false);
				api.set(classId, Property.NAME, nodeName);
				api.setChecking(true);
				RoseToModel.IdsVector.removeElement(classId);
				DveElements.deletePropertyAttributeDataObjects(classId);
			}
			if (classId != null)
			{
				node.setNode(classId);
				if (RoseToModel.bCreateUUID)
					createUUID(node, classId);
			}
			bContinueProcess = true;
		}
		else if (nodeType.equals(OPERATION))
		{
			//Check if a operation has already existed in the model, if so, update it
			Id methodId = getIdFromQUID_IDTable(node);
			if (methodId == null)
			{
				//First find the parent class and then add the method
				Parm nodePropType = api.getProperty(parentId, Property.PART_TYPE);
				while (!nodePropType.getData().equals(Type.CLASS.toString()))
				{
					RoseNode parentNode = nodeParent.getParent();
					parentId = (Id)parentNode.getNode();
					nodeParent = parentNode;
					nodePropType = api.getProperty(parentId, Property.PART_TYPE);
				}
				//Delete old parameters
				if (!paramIds.isEmpty())
				{
					for (int i = 0; i < paramIds.size(); i++)
						api.delete((Id)paramIds.elementAt(i));
					paramIds.removeAllElements();
				}
				api.setNameChecking(false);
				Parm[] parms = api.add(parentId, Type.METHOD, nodeName);
				if (parms != null && parms.length != 0 && !(parms[0] instanceof ErrorParm))
					methodId = parms[0].getId();
				api.setNameChecking(true);
			}
			else
			{
				api.setChecking(false);
				api.set(methodId, Property.NAME, nodeName);
				api.setChecking(true);
				// The same cleanup runs for an existing method; after it, this method's current
				// non-return parameters are collected so the following Parameter visits can strike
				// off the ones still present.
				if (!paramIds.isEmpty())
				{
					for (int i = 0; i < paramIds.size(); i++)
						api.delete((Id)paramIds.elementAt(i));
					paramIds.removeAllElements();
				}
				//Store all the param id so that it can be removed later when we need to update
				Parm[] parms = api.get(methodId, Type.PARAMETER);
				if (parms != null && parms.length != 0)
					for (int i = 0; i < parms.length; i++)
					{
						Id tmpId = parms[i].getId();
						Parm tmpParm = api.getProperty(tmpId, Property.KIND);
						//If not a return value then add
						if (tmpParm != null && !tmpParm.getData().equals("return"))
							paramIds.addElement(tmpId);
					}
				RoseToModel.IdsVector.removeElement(methodId);
				DveElements.deletePropertyAttributeDataObjects(methodId);
			}
			if (methodId != null)
			{
				node.setNode(methodId);
				if (RoseToModel.bCreateUUID)
					createUUID(node, methodId);
			}
			bContinueProcess = true;
		}
		else if (nodeType.equals(PARAMETER))
		{
			//First find the parent method and then add the parameter
			Parm nodePropType = api.getProperty(parentId, Property.PART_TYPE);
			while (!nodePropType.getData().equals(Type.METHOD.toString()))
			{
				RoseNode parentNode = nodeParent.getParent();
				parentId = (Id)parentNode.getNode();
				nodeParent = parentNode;
				nodePropType = api.getProperty(parentId, Property.PART_TYPE);
			}
			api.setNameChecking(false);
			//Check if there is already a parm created
			Vector vector = new Vector();
			// An existing parameter with the same name is reused, the first match taken, and its
			// id is removed from paramIds so the next Operation visit does not delete it.
			vector.addElement(Property.NAME);
			vector.addElement(nodeName);
			Parm[] parms = api.get(parentId, Type.PARAMETER, vector, false);
			if (parms == null)
				parms = api.add(parentId, Type.PARAMETER, nodeName);
			else //Remove it from paramIds vector to indicate that it has been updated
				paramIds.removeElement(parms[0].getId());
			if (parms != null && parms.length != 0 && !(parms[0] instanceof ErrorParm))
			{
				node.setNode(parms[0].getId());
				if (RoseToModel.bCreateUUID)
					createUUID(node, parms[0].getId());
			}
			api.setNameChecking(true);
			bContinueProcess = true;
		}
		else if (nodeType.equals(CLASSATTRIBUTE))
		{
			//Create an attribute only when the node is listed under class_attributes
			if (nodeParent.getKey().equals(CLASS_ATTRIBUTES))
			{
				//Check if an attribute has already existed in the model, if so, update it
				Id attributeId = null;
				attributeId = getIdFromQUID_IDTable(node);
				if (attributeId == null)
				{
					//First find the parent class and then add the attribute
					Parm nodePropType = api.getProperty(parentId, Property.PART_TYPE);
					while (!nodePropType.getData().equals(Type.CLASS.toString()))
					{
						RoseNode parentNode = nodeParent.getParent();
						parentId = (Id)parentNode.getNode();
						nodeParent = parentNode;
						nodePropType = api.getProperty(parentId, Property.PART_TYPE);
					}
					api.setNameChecking(false);
					Parm[] parms = api.add(parentId, Type.ATTRIBUTE, nodeName);
					if (parms != null && parms.length != 0 && !(parms[0] instanceof ErrorParm))
						attributeId = parms[0].getId();
					api.setNameChecking(true);
				}
				else
				{
					api.setChecking(false);
					api.set(attributeId, Property.NAME, nodeName);
					api.setChecking(true);
					RoseToModel.IdsVector.removeElement(attributeId);
					DveElements.deletePropertyAttributeDataObjects(attributeId);
				}
				if (attributeId != null)
				{
					node.setNode(attributeId);
					//All rose attributes are by default private, set it
					api.set(attributeId, Property.VISIBILITY, "private");
					if (RoseToModel.bCreateUUID)
						createUUID(node, attributeId);
				}
				bContinueProcess = true;
			}
			else//Create data object for the class
				if (parentId != null && !RoseToModel.bNoDO)
				{
					api.setNameChecking(false);
					Vector vector = new Vector();
					vector.addElement(ROSETYPE);
					vector.addElement(OBJECT);
					vector.addElement(KEY);
					vector.addElement(nodeKey);
					vector.addElement(KEYVALUE);
					vector.addElement(node.getValue());
					// Looked up by rosetype, key and raw keyvalue, so revisiting the same node
					// text reuses the DATA object.
					Parm[] parms = api.get(parentId, Type.DATA, vector, false);
					if (parms == null)
						parms = api.addSet(parentId, Type.DATA, nodeName, vector);
					if (parms != null && parms.length != 0 && !(parms[0] instanceof ErrorParm))
						node.setNode(parms[0].getId());
					api.setNameChecking(true);
					bContinueProcess = true;
				}
		}
		else if (nodeType.equals(ASSOCIATION))
		{
			//Create association or aggregation depending on the aggregate field
			processAssociationObject(node, parentId);
		}
		else if (nodeType.equals(INHERITANCE_RELATIONSHIP))
			createInheritanceLink(node, parentId);
		else if ((nodeKey.equals("") && !nodeType.equals(DESIGN)) ||
		           nodeKey.equals(DEFAULTS) || nodeKey.equals(DEFAULTFONT) ||
		           nodeKey.equals(ROOT_USECASE_PACKAGE) || nodeKey.equals(ROOT_CATEGORY) ||
		           nodeKey.equals(ROOT_SUBSYSTEM) || nodeKey.equals(PROCESS_STRUCTURE) ||
		           nodeKey.equals(LABEL) || nodeKey.equals(COMPARTMENT) || nodeKey.equals(FONT) ||
		           nodeKey.equals(PROPERTIES) || nodeKey.equals(FOCUS_OF_CONTROL))
		{
			
			//Create data object for the class
			if (parentId != null)
			{
				// With bNoDO set no data object is made: the node is bound to its parent element
				// and bContinueProcess is cleared, so the strings, sequences and values that
				// follow are ignored until the next object or list sets it again.
				if (!RoseToModel.bNoDO)
				{
					api.setNameChecking(false);
					//Check if an object has already existed in the model, if so, update it
					Id dataId = getIdFromQUID_IDTable(node);
					if (dataId == null)
					{
						Vector vector = new Vector();
						vector.addElement(ROSETYPE);
						vector.addElement(OBJECT);
						vector.addElement(KEY);
						vector.addElement(nodeKey);
						vector.addElement(KEYVALUE);
						vector.addElement(node.getValue());
						// Attribute objects add each string child except the one keyed value to
						// both the lookup and the new object's properties.
						if (node.getValue().equals(ATTRIBUTE))
						{
							Vector nodeVec = node.getNodes();
							for (int i = 0; i < nodeVec.size(); i++)
							{
								RoseNode strNode = (RoseNode) nodeVec.elementAt(i);
								//Type 0 is a string node
								if (strNode.getType() == 0 && 
									  !strNode.getKey().equals(VALUE))
								{
									vector.addElement(strNode.getKey());
									vector.addElement(strNode.getValue());
								}
							}
						}
						//Without a name, the data object is named after the type
						Parm[] parms = api.get(parentId, Type.DATA, vector, false);
						if (parms == null)
						{
							if (nodeName == null)
								parms = api.addSet(parentId, Type.DATA, nodeType, vector);
							else
								parms = api.addSet(parentId, Type.DATA, nodeName, vector);
						}
						//	Store the data id if we created
						if (parms != null && parms.length != 0 && !(parms[0] instanceof ErrorParm))
							dataId = parms[0].getId();
					}
					if (dataId != null)
					{
						node.setNode(dataId);
						// The text from the last "@" to the end is kept as a key in
						// RoseToModel.hTable; a value ending in @57 stores @57 mapped to this data
						// object.
						String temp = node.getValue();
						int index = temp.lastIndexOf("@");
						if (index != -1)
							RoseToModel.hTable.put(temp.substring(index, temp.length()), dataId);
						//To assign a name for Role object
						if (nodeType.equals(ROLE))
						{
							if (RoseToModel.bCreateUUID)
								createUUID(node, dataId);
							api.setChecking(false);
							api.set(dataId, Property.NAME, nodeName);
							api.set(dataId, KEYVALUE, node.getValue());
							api.set(dataId, Property.VISIBILITY, "public");
							api.setChecking(true);
							RoseToModel.IdsVector.removeElement(dataId);
							DveElements.deletePropertyAttributeDataObjects(dataId);
						}
					}
					api.setNameChecking(true);
					bContinueProcess = true;
				}
				else
				{
					node.setNode(parentId);
					bContinueProcess = false;
				}
			}
		}
	}
	
	/**
	 * Finds or creates a DATA child with rosetype=list for a list node and binds the node to it.
	 * The data object is named after the key, or when the key is empty after the parsed name, or
	 * failing that the type. With bNoDO set, the node is bound to the parent element and child
	 * processing is switched off.
	 */
	public void visitList(RoseNode node)
	{
		String nodeKey = node.getKey();
		String nodeType = Util.getType(node.getValue());
		String nodeName = Util.getName(node.getValue());
		// As in visitObject, an element already bound to this node takes precedence over the
		// parent node's element.
		Id parentId = (Id)node.getNode();
		if (parentId == null)
			parentId = (Id) node.getParent().getNode();
		if (parentId != null)
		{
			if (!RoseToModel.bNoDO)
			{
				api.setNameChecking(false);
				Vector vector = new Vector();
				vector.addElement(ROSETYPE);
				vector.addElement(LIST);
				vector.addElement(KEY);
				vector.addElement(nodeKey);
				vector.addElement(KEYVALUE);
				vector.addElement(node.getValue());
				Parm[] parms = api.get(parentId, Type.DATA, vector, false);
				if (parms == null)
				{
					if (!nodeKey.equals(""))
						parms = api.addSet(parentId, Type.DATA, nodeKey, vector);
					else
						if (nodeName == null)
							parms = api.addSet(parentId, Type.DATA, nodeType, vector);
						else
							parms = api.addSet(parentId, Type.DATA, nodeName, vector);
				}
				if (parms != null && parms.length != 0 && !(parms[0] instanceof ErrorParm))
					node.setNode(parms[0].getId());
				api.setNameChecking(true);
				// Each stored list restarts vertex and compartment numbering at 1 for its own
				// string children.
				if (verticepoint != 1)
						verticepoint = 1;
				bContinueProcess = true;
			}
			else //Otherwise, just set node to be parent id
			{
				node.setNode(parentId);
				bContinueProcess = false;
			}
		}
	}

	/**
	 * Turns an association object with at least two role children into a link between the classes
	 * named by the roles' suppliers. A match in the quid table is updated in place. When a
	 * supplier class is missing, the first encounter parks the owning element in
	 * RoseToModel.assoTable under the quid and raises bTraverseAgain. A later encounter with the
	 * flag still false builds the link from the parked element.
	 */
	private void processAssociationObject(RoseNode node, Id parentId)
	{
		String roleSeq = "source_target";
		RoseNode nodeRoles = node.findNodeWithKey(ROLES);
		//Process only an association node that has no model element yet
		Id classAssoId = (Id) node.getNode();
		// Runs only for a node not yet bound that has a roles child; with fewer than two role
		// children nothing is done.
		if (classAssoId == null && nodeRoles != null)
		{
			Vector nodeVec = nodeRoles.getNodes();
			if (nodeVec.size() < 2)
				return;
			RoseNode roleA = (RoseNode) nodeVec.elementAt(0);
			RoseNode roleB = (RoseNode) nodeVec.elementAt(1);
			//Getting aggregate (ROSE Semantics), if not null, assoType=Aggregation
			//Otherwise, Association
			RoseNode isAggregate1, isAggregate2;
			// Only the presence of is_aggregate matters, not its value.
			isAggregate1 = roleA.findNodeWithKey(IS_AGGREGATE);
			isAggregate2 = roleB.findNodeWithKey(IS_AGGREGATE);
			//Get source and target
			RoseNode source = roleA.findNodeWithKey(SUPPLIER);
			RoseNode target = roleB.findNodeWithKey(SUPPLIER);
			// The supplier text is reduced by getSupplierName and resolved by getIdFromName; an id
			// is null while that class has not been created.
			String sourceName = getSupplierName(source.getValue());
			String targetName = getSupplierName(target.getValue());
			Id sourceId = getIdFromName(sourceName);
			Id targetId = getIdFromName(targetName);
			//Check if an assoc has already existed in the model, if so, update it
			classAssoId = getIdFromQUID_IDTable(node);
			if (classAssoId != null)
			{
				node.setNode(classAssoId);
				if (RoseToModel.bCreateUUID)
					createUUID(node, classAssoId);
				Type assoType;
				//Either isAggregate1 or isAggregate2 is null,maybe both
				if (isAggregate1 == null && isAggregate2 == null)
					assoType = Type.ASSOCIATION;
				else
				{
					assoType = Type.AGGREGATION;
					if (isAggregate1 != null)
					{
						//Swap Supplier
						Id tempId = sourceId;
						sourceId = targetId;
						targetId = tempId;
						//Swap Role
						RoseNode tempNode = roleA;
						roleA = roleB;
						roleB = tempNode;
						roleSeq = "target_source";
					}
				}
				updateAssoOrAggrLink(node, assoType, classAssoId, roleSeq,
												sourceId, targetId, roleA, roleB);
				//Update the data obj with the node value and name
				Vector vector = new Vector();
				vector.addElement(ROSETYPE);
				vector.addElement(OBJECT);
				// The first DATA child with rosetype=object is refreshed with the current name and
				// raw node text.
				Parm[] parms = api.get(classAssoId, Type.DATA, vector, false);
				if (parms != null)
				{
					Id dataId = parms[0].getId();
					api.set(dataId, Property.NAME, Util.getName(node.getValue()));
					api.set(dataId, KEYVALUE, node.getValue());
				}
				bContinueProcess = true;
				//Remove it from the Ids vector
				RoseToModel.IdsVector.removeElement(classAssoId);
				DveElements.deletePropertyAttributeDataObjects(classAssoId);
				return;
			}
			RoseNode node1 = node.findNodeWithKey(QUID);
			//A supplier is not created yet, so store the parent id in the assoTable
			//and wait for the next round
			if (sourceId == null || targetId == null)
			{
				// First encounter: the owning element is parked under the quid and the flag is
				// raised. If the flag was already up, the entry is stored and nothing else
				// happens.
				if (!RoseToModel.assoTable.containsKey(node1.getValue()))
				{
					//Store the object id as value in the hashtable
					RoseToModel.assoTable.put(node1.getValue(), parentId);
					if (!bTraverseAgain)
					{
						bTraverseAgain = true;
						return;
					}
				}
				else
					//The key is already stored, so this is the next round: create the link
					if (!bTraverseAgain)
					{
						Id storedId  = (Id) RoseToModel.assoTable.get(node1.getValue());
						createAssoOrAggrLink(node, storedId, roleA, roleB, sourceId, targetId);
						return;
					}
			}
			else
			{
				boolean bProcess = true;
				// Both ends exist. Without a parent element, the parked owner from an earlier pass
				// is used and removed from the table, and with none parked nothing is created;
				// with a parent element, any parked entry for this quid is simply dropped.
				if (parentId == null)
					if (RoseToModel.assoTable.containsKey(node1.getValue()))
					{
						parentId = (Id) RoseToModel.assoTable.get(node1.getValue());
						RoseToModel.assoTable.remove(node1.getValue());
					}
					else
						bProcess = false;
				else
					if (RoseToModel.assoTable.containsKey(node1.getValue()))
						RoseToModel.assoTable.remove(node1.getValue());
				if (bProcess)
					createAssoOrAggrLink(node, parentId, roleA, roleB, sourceId, targetId);
			}
		}
	}
	
	/**
	 * Creates the association or aggregation element, fills it through updateAssoOrAggrLink and,
	 * unless bNoDO is set, adds a DATA object under classAssoId that points at the link. It
	 * repeats the is_aggregate test and the swap because it receives the roles in file order.
	 */
	private void createAssoOrAggrLink(RoseNode node,  Id classAssoId, RoseNode roleA, RoseNode roleB,
																			 Id sourceId, Id targetId)
	{
		String roleSeq = "source_target";
		RoseNode isAggregate1, isAggregate2;
		isAggregate1 = roleA.findNodeWithKey(IS_AGGREGATE);
		isAggregate2 = roleB.findNodeWithKey(IS_AGGREGATE);
		Type assoType;
		//Either isAggregate1 or isAggregate2 is null,maybe both
		if (isAggregate1 == null && isAggregate2 == null)
		{
			assoType = Type.ASSOCIATION;
		}
		else
		{
			assoType = Type.AGGREGATION;
			if (isAggregate1 != null)
			{
				//Swap Supplier
				Id tempId = sourceId;
				sourceId = targetId;
				targetId = tempId;
				//Swap Role
				RoseNode tempNode = roleA;
				roleA = roleB;
				roleB = tempNode;
				roleSeq = "target_source";
			}
		}
		//If both supplier exists, then create the association link
		api.setLinkChecking(false);
		//Create an assoc between their corresponding classes
		api.setChecking(false);
		Parm[] linkParm;
		// With either end unknown, a free element of the chosen type is added under the model;
		// otherwise api.link joins the two classes directly.
		if (sourceId == null || targetId == null)
			linkParm = api.add(modelId, assoType, null);
		else
			linkParm = api.link(sourceId, targetId, assoType);
		if (linkParm != null && linkParm.length != 0 && !(linkParm[0] instanceof ErrorParm))
		{
			node.setNode(linkParm[0].getId());
			updateAssoOrAggrLink(node, assoType, linkParm[0].getId(), roleSeq,
													sourceId, targetId, roleA, roleB);
			//Create data object for the association
			if (!RoseToModel.bNoDO)
			{
				
				Vector vector = new Vector();
				vector.addElement(ROSETYPE);
				vector.addElement(OBJECT);
				vector.addElement(KEY);
				vector.addElement(node.getKey());
				vector.addElement(KEYVALUE);
				vector.addElement(node.getValue());
				vector.addElement(Property.REFERENCE);
				// The data object stores the link id under REFERENCE, so the owner's DATA child
				// leads back to the link element.
				vector.addElement(linkParm[0].getId());
				api.addSet(classAssoId, Type.DATA, Util.getName(node.getValue()), vector);
			}
		}
		// Link and general checking are restored, and children of the association are processed
		// again.
		api.setLinkChecking(true);
		api.setChecking(true);
		bContinueProcess = true;
	}

	/**
	 * Writes the name, uuid, role names, multiplicities and, for ends without a class, the
	 * supplier text onto an association or aggregation element. roleA and roleB arrive already
	 * swapped by the caller, so source properties describe roleA after any swap.
	 */
	private void updateAssoOrAggrLink(RoseNode node, Type assoType, Id assoId,
											String roleSeq, Id sourceId, Id targetId, RoseNode roleA, RoseNode roleB)
	{
		//Set the name for the association link
		Vector vector = new Vector();
		String assoName = Util.getName(node.getValue());
		// Types are compared by their text, choosing ASSOCIATION_NAME or AGGREGATION_NAME.
		if (assoType.toString().equals(Type.ASSOCIATION.toString()))
			vector.addElement(Property.ASSOCIATION_NAME);
		else
			vector.addElement(Property.AGGREGATION_NAME);
		vector.addElement(assoName);
		api.set(assoId, vector);
		// The vector is emptied and reused for a second, separate api.set of all remaining
		// properties.
		vector.removeAllElements();
		//Set the uuid
		if (RoseToModel.bCreateUUID)
			createUUID(node, assoId);
		//Set the roles
		if (RoseToModel.bNoDO)
		{
			vector.addElement(ROLE_SEQ);
			vector.addElement(roleSeq);
		}
		// With one end known, that end is written as its PATH_NAME and the other as the raw
		// supplier text under source_supplier or target_supplier; with both unknown, both are raw
		// text; with both known nothing is added, since api.link already connected them.
		if (sourceId != null && targetId == null)
		{
			Parm nodePropType = api.getProperty(sourceId, Property.PATH_NAME);
			vector.addElement(Property.SOURCE);
			vector.addElement(nodePropType.getData());
			String strTemp = roleB.findNodeWithKey(SUPPLIER).getValue();
			vector.addElement(TARGET_SUPPLIER);
			vector.addElement(strTemp);
		}
		else if (sourceId == null && targetId != null)
		{
			String strTemp = roleA.findNodeWithKey(SUPPLIER).getValue();
			vector.addElement(SOURCE_SUPPLIER);
			vector.addElement(strTemp);
			Parm nodePropType = api.getProperty(targetId, Property.PATH_NAME);
			vector.addElement(Property.TARGET);
			vector.addElement(nodePropType.getData());
		}
		else if (sourceId == null && targetId == null)
		{
			RoseNode supplierNode1 = roleA.findNodeWithKey(SUPPLIER);
			RoseNode supplierNode2 = roleB.findNodeWithKey(SUPPLIER);
			String strTemp = supplierNode1.getValue();
			vector.addElement(SOURCE_SUPPLIER);
			vector.addElement(strTemp);
			strTemp = supplierNode2.getValue();
			vector.addElement(TARGET_SUPPLIER);
			vector.addElement(strTemp);
		}
		// Role names drop their quotes: a role name written as "owner", quotes included, has its
		// quote at 0, so the text from 1 up to the last character gives owner.
		String sourceRole = Util.getName(roleA.getValue());
		int index = sourceRole.indexOf("\"");
		if (index != -1)
			sourceRole = sourceRole.substring(index + 1, sourceRole.length() - 1);
		vector.addElement(Property.SOURCE_ROLE);
		vector.addElement(sourceRole);
		String targetRole = Util.getName(roleB.getValue());
		index = targetRole.indexOf("\"");
		if (index != -1)
			targetRole = targetRole.substring(index + 1, targetRole.length() - 1);
		vector.addElement(Property.TARGET_ROLE);
		vector.addElement(targetRole);
		//set cardinalities
		RoseNode tempNode1 = roleA.findNodeWithKey(CLIENT_CARDINALITY);
		RoseNode tempNode2 = roleB.findNodeWithKey(CLIENT_CARDINALITY);
		String sourceMult = "";
		String targetMult = "";
		// The multiplicity is the first child of client_cardinality, taken from just after its
		// first quote up to its last character, so "0..n" with quotes becomes 0..n; a missing
		// cardinality writes nothing.
		if (tempNode1 != null)
			sourceMult = ((RoseNode)tempNode1.getNodes().elementAt(0)).getValue();
		if (tempNode2 != null)
			targetMult = ((RoseNode)tempNode2.getNodes().elementAt(0)).getValue();
		if (!sourceMult.equals(""))
		{
			vector.addElement(Property.SOURCE_MULTIPLICITY);
			sourceMult = sourceMult.substring(sourceMult.indexOf("\"") + 1, sourceMult.length() - 1);
			vector.addElement(sourceMult);
		}
		if (!targetMult.equals(""))
		{
			vector.addElement(Property.TARGET_MULTIPLICITY);
			targetMult = targetMult.substring(targetMult.indexOf("\"") + 1, targetMult.length() - 1);
			vector.addElement(targetMult);
		}
		api.set(assoId, vector);
	}
	
	/**
	 * Creates or updates the inheritance link for an Inheritance_Relationship node; inhrId arrives
	 * as the parent element found by visitObject and is climbed to the owning class, which becomes
	 * the subclass end. As with associations, a superclass not yet created parks that class in
	 * RoseToModel.inhrTable under the quid and raises bTraverseAgain.
	 */
	private void createInheritanceLink(RoseNode node, Id inhrId)
	{
		// A node already bound to an element is left as it is.
		Id parentId = (Id) node.getNode();
		if (parentId == null)
		{
			//Check if an inheritance has already existed in the model, if so, update it
			parentId = getIdFromQUID_IDTable(node);
			if (parentId != null)
			{
				node.setNode(parentId);
				if (RoseToModel.bCreateUUID)
					createUUID(node, parentId);
				// With bNoDO set the children of the relationship are not processed.
				if (RoseToModel.bNoDO)
					bContinueProcess = false;
				else
					bContinueProcess = true;
				//Remove it from the Ids vector
				RoseToModel.IdsVector.removeElement(parentId);
				DveElements.deletePropertyAttributeDataObjects(parentId);
				return;
			}
			RoseNode node1 = node.findNodeWithKey(QUID);
			//Find the superclass to create an inheritance link to
			String superName = node.findNodeWithKey(SUPPLIER).getValue();
			//Get the superClass name (ROSE Semantics) separated by ::
			superName = getSupplierName(superName);
			Id inhrParent = getIdFromName(superName);
			if (inhrParent != null)
			{
				boolean bProcess = true;
				//If the object is in a .cat, its parent will be null
				if (inhrId == null)
				{
					// inhrTable holds the subclass id parked under this quid on an earlier pass.
					if (RoseToModel.inhrTable.containsKey(node1.getValue()))
					{
						//the id stored in the hashtable will be the one we want
						inhrId = (Id) RoseToModel.inhrTable.get(node1.getValue());
						RoseToModel.inhrTable.remove(node1.getValue());
					}
					else
						bProcess = false;
				}
				else
					if (RoseToModel.inhrTable.containsKey(node1.getValue()))
						//Remove it from the table if it's already added in as the file was 
						//encountered before, so we need to remove the old key-value pair
						RoseToModel.inhrTable.remove(node1.getValue());
				if (bProcess)
				{
					//Find the parent class of the inhritnace link that is encountered,
					//create a link based on the supplier info
					RoseNode nodeParent = node.getParent();
					// Climbs from the given element to the owning class, which becomes the
					// subclass end of api.link.
					Parm nodePropType = api.getProperty(inhrId, Property.PART_TYPE);
					while (!nodePropType.getData().equals(Type.CLASS.toString()))
					{
						RoseNode parentNode = nodeParent.getParent();
						inhrId = (Id)parentNode.getNode();
						nodeParent = parentNode;
						nodePropType = api.getProperty(inhrId, Property.PART_TYPE);
					}
					api.setLinkChecking(false);
					api.setNameChecking(false);
					//Create a link between the class and its superclass
					Parm[] parms = api.link(inhrId, inhrParent, Type.INHERITANCE);
					if (parms != null && parms.length != 0 && !(parms[0] instanceof ErrorParm))
					{
						node.setNode(parms[0].getId());
						if (RoseToModel.bCreateUUID)
							createUUID(node, parms[0].getId());
					}
					api.setLinkChecking(true);
					api.setNameChecking(true);
					// With bNoDO set the relationship's children are skipped; otherwise they are
					// processed.
					if (RoseToModel.bNoDO)
					{
						bContinueProcess = false;
						return;
					}
					bContinueProcess = true;
					return;
				}
			}
			else //Superclass not created yet
			{
				// The superclass is still missing: the first time, the owning class is parked
				// under the quid and the flag is raised.
				if (!RoseToModel.inhrTable.containsKey(node1.getValue()))
				{
					//Going up until we get the class parent (we want to make sure we get it)
					RoseNode nodeParent = node.getParent();
					Parm nodePropType = api.getProperty(inhrId, Property.PART_TYPE);
					while (!nodePropType.getData().equals(Type.CLASS.toString()))
					{
						RoseNode parentNode = nodeParent.getParent();
						inhrId = (Id)parentNode.getNode();
						nodeParent = parentNode;
						nodePropType = api.getProperty(inhrId, Property.PART_TYPE);
					}
					//Key is the quid of the inheritance link
					//value is the source id of the inheritance link
					RoseToModel.inhrTable.put(node1.getValue(), inhrId);
					if (!bTraverseAgain)
					{
						bTraverseAgain = true;
						return;
					}
				}
				else //If we come to this inhr file again and the key exists, we can assume that all classes are created
					//and go ahead and create the inhr link
					if (!bTraverseAgain)
					{
						api.setChecking(false);
						Parm[] parms = api.add(modelId, Type.INHERITANCE, null);
						if (parms != null && parms.length != 0 && !(parms[0] instanceof ErrorParm))
						{
							inhrId = parms[0].getId();
							node.setNode(inhrId);
							if (RoseToModel.bCreateUUID)
								createUUID(node, inhrId);
							//Get source id from the Hashtable
							Id srcId = (Id) RoseToModel.inhrTable.get(node1.getValue());
							Parm nodePropType = api.getProperty(srcId, Property.PATH_NAME);
							api.set(inhrId, Property.SOURCE, nodePropType.getData());
							// If setting TARGET returns null, a message is printed and the name is
							// stored under the supplier property instead.
							if (api.set(inhrId, Property.TARGET, superName) == null)
							{
								System.out.println(new StringBuffer("set tgt as supplier ").append(superName).toString());
								api.set(inhrId, SUPPLIER, superName);
							}
						}
						api.setChecking(true);
						if (RoseToModel.bNoDO)
							bContinueProcess = false;
						else
							bContinueProcess = true;
						//The link is created, so drop the stored entry
						RoseToModel.inhrTable.remove(node1.getValue());
					}
			}
		}
	}
	
	/**
	 * Gives an element a uuid property unless it already has one. A quoted uuid entry among the
	 * node's attributes children supplies the value, otherwise RoseToModel.getUUID creates a new
	 * one.
	 */
	private void createUUID(RoseNode node, Id id)
	{
		Parm parm = api.getProperty(id, UUID);
											
		if (parm == null)
		{
			//Check if the object has an uuid attribute created by rose, if so,
			//grab it otherwise create a new one and add it to the element
			RoseNode abstractnode = node.findNodeWithKey(ATTRIBUTES);
			boolean bCreateNew = true;
			String value = "";
			if (abstractnode != null)
			{
				Vector vec = abstractnode.getNodes();
				for (int j = 0; j < vec.size(); j++)
				{
					RoseNode attrNode = (RoseNode) vec.elementAt(j);
					RoseNode nameNode = attrNode.findNodeWithKey(NAME);
					// An attribute whose name child is "uuid", quotes included, supplies the value
					// with its quotes removed; if several match, the last one wins.
					if (nameNode != null && nameNode.getValue().equals(new StringBuffer("\"").append(UUID).append("\"").toString()))
					{
						bCreateNew = false;
						RoseNode valueNode = attrNode.findNodeWithKey(VALUE);
						value = valueNode.getValue();
						value = value.substring(1, value.length() - 1);
					}
				}
			}
			if (bCreateNew)
				value = RoseToModel.getUUID();
			api.set(id, UUID, value);
		}
	}
	
	/**
	 * Strips a logical-view prefix from a supplier reference. A quoted value reading Logical
	 * View::Pkg::Cls has its first "::" at 13, so the text from 15 up to the last character gives
	 * Pkg::Cls.
	 */
	private String getSupplierName(String nodeValue)
	{
		String logicalView = nodeValue;
		int index;
		// Logical View must begin right after the first character; any other value is returned
		// unchanged, quotes included.
		if (logicalView.indexOf(LOGICAL_VIEW) == 1)
		{
			index = logicalView.indexOf("::");
			if (index != -1)
				logicalView = logicalView.substring(index + 2, logicalView.length() - 1);
		}
		return logicalView;
	}


	/**
	 * Resolves a "::"-separated name to a class id by walking packages from the model root. For
	 * A::B::C the class name is C and the path A::B: pass one finds package A under the model and
	 * moves parentId to it, pass two finds B under A, and C is then looked up in B. A name without
	 * "::" is looked up directly under the model.
	 */
	private Id getIdFromName(String name)
	{
		// This local shadows the field but holds the same root model id.
		Id modelId = JavaAPI.getJavaAPI().getModelId();
		int i = name.indexOf("::");
		Id targetId = null;
		if (i != -1)
		{
			i = name.lastIndexOf("::");
			String className = "";
			String packageName = "";
			if (i != -1)
			{
				className = name.substring(i+2, name.length());
				packageName = name.substring(0, i);
			}
			int index = -1;
			Id parentId = modelId;
			String delimiter = "";
			Id piParentId = null;
			while (packageName.length() != 0)
			{
				index = packageName.indexOf("::");
				if (index == -1)
				{
					delimiter = packageName;
					packageName = "";
				}
				else
				{
					delimiter = packageName.substring(0, index);
					packageName = packageName.substring(index+2, packageName.length());
				}
				piParentId = getPackageId(parentId, delimiter);
				// parentId moves down only while path segments remain, so piParentId ends as the
				// innermost package, or null if a segment was not found.
				if (packageName.length() != 0)
					parentId = piParentId;
			}
			targetId = getClassId(piParentId, className);
 		}
		else
			targetId = getClassId(modelId, name);
		return targetId;
	}


	/**
	 * Returns the first class directly under parentId whose data, cut after its last "/", equals
	 * className, so a data text a/b/Circle matches Circle; null when none match or the parent has
	 * no classes.
	 */
	private Id getClassId(Id parentId, String className)
	{
		Parm[] parms = api.get(parentId, Type.CLASS);
		if (parms != null)
		{
			for (int i = 0; i < parms.length; i++)
			{
				String tempName = parms[i].getData();
				int k = tempName.lastIndexOf("/");
				if (k != -1)
					tempName = tempName.substring(k+1);
				if (tempName.equals(className))
					return parms[i].getId();
			}
			return null;
		}
		else
			return null;
	}

		
	/**
	 * Same matching as getClassId, but over the packages directly under parentId.
	 */
	private Id getPackageId(Id parentId, String packageName)
	{
		Parm[] parms = api.get(parentId, Type.PACKAGE);
		if (parms != null)
		{
			for (int i = 0; i < parms.length; i++)
			{
				String name = parms[i].getData();
				int k = name.lastIndexOf("/");
				String target = name;
				if (k != -1)
					target = name.substring(k+1);
				if (target.equals(packageName))
					return parms[i].getId();
			}
			return null;
		}
		else
			return null;
	}

	/**
	 * Looks up the element already recorded for this node's rose id in RoseToModel.QUID_IDTable;
	 * returns null when the node has no rose id or the table has no entry, which the callers treat
	 * as the element being new.
	 */
	private Id getIdFromQUID_IDTable(RoseNode node)
	{
		String nodeValue = node.getRoseId();
		if (nodeValue != null)
			return (Id) (RoseToModel.QUID_IDTable.get(nodeValue));
		else return null;
	}
}
