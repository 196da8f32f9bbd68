/*
 * Converts a model held by JavaAPI, starting from a model or package Id, into a pair of RoseNode
 * trees (a Petal header and a Design or Class_Category body) and writes them to a file with
 * RoseWriter. The constructor does all the work: it registers the catDir symbols, runs buildTree,
 * merges extra packages when needed, and writes. buildTree sets bOrgRoseModel, which decides for
 * every builder whether to replay stored Data objects carrying rosetype/key/keyvalue properties or
 * to synthesize categories, classes, attributes, operations, inheritances and associations from
 * the model elements. Package units with a file_name become references and start a nested
 * converter for their own file. Quids come from a static counter and are cached in a static table
 * keyed by path strings, so references across files agree.
 */
package com.ibm.psh.rosebridge;

import com.ibm.psh.jmod.ErrorParm;
import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Parm;
import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;
import com.ibm.psh.roseparser.RoseNode;
import com.ibm.psh.roseparser.RoseWriter;
import com.ibm.psh.roseparser.Util;

import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Each instance does its whole conversion inside the constructor; the only other public member is
 * the static convertSupplierName.
 */
public class ModelToRose {
	
	private static final String copyright = "Licensed Materials-Property of IBM\n"+
	"(C) Copyright IBM Corp. 1999-All Rights Reserved.\n"+
	"US Government Users Restricted Rights-Use, duplication or disclosure\n"+
	"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Set in the constructor before buildTree; every builder reads and writes model elements
	 * through it.
	 */
	private JavaAPI api;
	/**
	 * Start Id of this converter; buildDataObjectAsObjectOrListOrValue uses it to fill
	 * logical_models under a unit's root_category.
	 */
	private Id rootId;
	/**
	 * Comma-separated key=value pairs, passed unchanged to each nested converter; an empty string
	 * means no symbols are registered.
	 */
	private String catDir;
	/**
	 * Both trees are handed to RoseWriter: versionTree is the Petal header, modelTree the Design
	 * or Class_Category body.
	 */
	private RoseNode versionTree, modelTree;	
	/**
	 * Starts true and is rewritten by buildTree from the start Id's Data children; true means
	 * replay the stored tree, false means synthesize it.
	 */
	private boolean bOrgRoseModel = true;
	/**
	 * Maps path-like keys to bare 12-digit quids. It is shared with the nested converters of unit
	 * files, so a quidu in one file matches the quid written in another.
	 */
	private static Hashtable quidTable = new Hashtable();	
	/**
	 * Seeded with the current time in milliseconds. getQuid counts up from this value, shared by
	 * all converters so no two elements get the same quid.
	 */
	private static long quidnum = (new Date()).getTime();	
	
	/**
	* Constructor for JavaAPI to Rose converting.
     * @exception  Exception
	*/
	public ModelToRose (String parseFile, Id rootId, String catDir) throws Exception {

		// Each pair is handed to Util before any tree is built.
		if(! catDir.equals(""))
			storeRoseVirtualSymbol(catDir);	

		api = JavaAPI.getJavaAPI();
		this.rootId = rootId;
		
		this.catDir = catDir;

		// Fills modelTree, and versionTree either from a stored Petal object or from the default
		// header.
		buildTree(rootId);

		// Runs only when converting the whole model in replay mode. Packages marked by the
		// CreatedFrom property may be absent from the replayed tree, so they are merged into
		// root_category's logical_models; buildNewOBPackage reuses any category node already
		// there.
		if(rootId == api.getModelId() && bOrgRoseModel) {
			RoseNode root_category = modelTree.findNodeWithKey("root_category");	
			RoseNode logical_models = null;
			if(root_category != null)
				logical_models = root_category.findNodeWithKey("logical_models"); 
			if(logical_models != null)	
				buildNewOBPackage(rootId, logical_models);
		}

		// The parent directory of parseFile is created when it is missing, so the writer can open
		// the file.
		int index = parseFile.lastIndexOf(System.getProperty("file.separator"));
		if(index != -1) {
			String dir = parseFile.substring(0, index);
			File makeDir = new File(dir);
			if(!makeDir.exists())
				makeDir.mkdirs();
		}

		RoseWriter writer = new RoseWriter(parseFile, versionTree, modelTree);
		writer.write();
	}

	/**
	* read the environment--virtual environment, given as comma separated key=value pairs
	*
	* @param catDir java.lang.String
	*/
	private void storeRoseVirtualSymbol(String catDir) {
		// Each token is split at its first '='. For example "A=B=C" gives key "A" and value "B=C".
		StringTokenizer st = new StringTokenizer(catDir, ",");
		String token;
		String key, value;
		int index;
		while(st.hasMoreTokens()) {
			token = st.nextToken();
			index = token.indexOf("=");		
			key = token.substring(0, index);
			value = token.substring(index+1, token.length());	
			
			Util.putIntoExternalFiles(key, value);

		}
	}

	/**
	* Building a R98 tree. Maybe, recursive 
	* method, if Id has sub-Id's
	* @param inputId com.ibm.psh.jmod.Id
	 * @exception  Exception
	*/
	private void buildTree(Id inputId) throws Exception {

		// PART_TYPE picks the root node: MODEL gives Design "Logical View"; PACKAGE gives
		// Class_Category "<name>" and marks the unit case handled in the synthesis branch below.
		Parm partType = api.getProperty(inputId, Property.PART_TYPE);		
		boolean bPackage = false;
		if(partType.getData().equals(Type.MODEL.toString())) {
			modelTree = new RoseNode("", "Design \"Logical View\"", 2);
		} else if(partType.getData().equals(Type.PACKAGE.toString())){
			String name = api.getProperty(inputId, Property.NAME).getData();
			String value = new StringBuffer("Class_Category \"").append(name).append("\"").toString();
			modelTree = new RoseNode("", value, 2);		
			bPackage = true;
		}

		// The flag is rewritten for each Data child, so it ends true only when the last child has
		// a rosetype property. A null list sets it false. An empty array leaves it unchanged,
		// which is true for a fresh instance.
		Parm[] parms = api.get(inputId, Type.DATA);
		if(parms == null) {
			bOrgRoseModel = false;
		} else {
			if(parms.length == 0) {
			} else {
				Id id;
				Parm rosetype;
				for(int i = 0; i < parms.length; i++) {
					id = parms[i].getId();
					rosetype = api.getProperty(id, "rosetype");
					if(rosetype == null) {
						if(bOrgRoseModel)
							bOrgRoseModel = false;
					} else {
						if(!bOrgRoseModel)
							bOrgRoseModel = true;
					}
				}
			}
		}

		// Replay: properties, then stored Data children, go onto modelTree. A Data object with
		// keyvalue Petal becomes versionTree; the default header is built only when none was
		// found.
		if(bOrgRoseModel) {
			buildPropertiesAsString(inputId, modelTree);
			buildDataObjectAsObjectOrListOrValue(inputId, modelTree);

			if(versionTree == null)					
				buildR98VersionTree();
		} else {
			// Synthesis always builds a fresh header, even if one was stored.
			buildR98VersionTree();
			// Whole model: root_category gets exportControl and the model's quid, then
			// logical_models holding associations and aggregations first, then packages and
			// classes.
			if(bPackage == false) {
				RoseNode root_category = new RoseNode("root_category", "Class_Category \"Logical View\"", 2);
				modelTree.addNode(root_category, false);
																	
				RoseNode exportControl = new RoseNode("exportControl", "\"Public\"", 0);
				root_category.addNode(exportControl, false);
				// Only the user property named quid is copied, and its value is written as stored.
				parms = api.get(api.getModelId(), Type.USER_PROPERTY);
				String name;
				if(parms != null) {
					for(int i = 0; i < parms.length; i++) {
						name = parms[i].getData();
						if(name.equals("quid")) {
							String value = api.getProperty(api.getModelId(), name).getData();
							RoseNode quid = new RoseNode("quid", value, 0);
							root_category.addNode(quid, false);
						}
					}
				}

				// print out package and class tree node
				RoseNode logical_models;
				logical_models = new RoseNode("logical_models", "unit_reference_list", 3);
				root_category.addNode(logical_models, false);

				// build the association or aggregation
				buildAllAssociationAndAggregation(inputId, logical_models);
				buildPackageAndClass(inputId, logical_models);
			} else {
				// Package unit: its properties go straight onto the Class_Category root, and
				// logical_models is filled with its subpackages and classes.
				RoseNode logical_models;
				logical_models = new RoseNode("logical_models", "unit_reference_list", 3);
				buildPropertiesAsString(inputId, modelTree);
				RoseNode is_loaded = modelTree.findNodeWithKey("is_loaded");
				// The unit itself is written is_loaded TRUE, also over a FALSE copied from its
				// reference. logical_models is appended after it.
				if(is_loaded == null) {
					is_loaded = new RoseNode("is_loaded", "TRUE", 0);
					modelTree.addNode(is_loaded, false);
				} else
					is_loaded.setValue("TRUE");

				modelTree.addNode(logical_models, false);
				// print out package and class tree node	
				buildPackageAndClass(inputId, logical_models);
			}
		} 
	}

	/**
	* store the PStrings from the com.ibm.psh.jmod.Id to a Rose tree node
	* 
	* @param id com.ibm.psh.jmod.Id
	* @param node the RoseNode who receive the properties from the Id.
	*/
	private void buildPropertiesAsString(Id id, RoseNode node) {

		// User properties are walked from last to first, so their nodes are appended in reverse of
		// the order api.get returns them. rosetype, key, keyvalue and role_seq are read elsewhere
		// in this class; none of the listed names ever becomes a node.
		Parm[] userProps = api.get(id, Type.USER_PROPERTY);
		if(userProps != null) {
			for(int i = userProps.length - 1; i > -1; i--) {
				String name = userProps[i].getData();
				if(!( name.equals("rosetype") || name.equals("key") || name.equals("keyvalue") || name.equals("APICompileOpts") || name.equals("specification")|| name.equals("language") || name.equals("role_seq") || name.equals("CreatedFrom") || name.equals("CreateDefaultBody"))) {
					String value = api.getProperty(id, name).getData();	
					RoseNode tempNode = null;

					// A uuid property is not written as a plain node. It becomes an IDL Attribute
					// named "uuid" inside an attributes Attribute_Set. The first step is to search
					// the Data children for a stored list keyed attributes.
					if(name.equals("uuid")) {
						// modify the old value
						Parm[] iParms;
						boolean bNew = false;
						iParms = api.get(id, Type.DATA);
						if(iParms != null) {
							Id iIdListAttributes = null;
							for(int _i = 0; _i < iParms.length; _i++) {
								Id _id = iParms[_i].getId();
								Parm rosetype = api.getProperty(_id, "rosetype");
								Parm key = api.getProperty(_id, "key");
								if(rosetype != null && rosetype.getData().equals("list") && key.getData().equals("attributes")) {
									iIdListAttributes = _id;
									break;
								}
							}
							// No stored attributes list: a new Attribute_Set node is built below
							// through bNew.
							if(iIdListAttributes == null) {
								bNew = true;
							} else {
								iParms = api.get(iIdListAttributes, Type.DATA);
								if(iParms != null) {
									boolean bUuid = false;
									for(int j = 0; j < iParms.length; j++) {
										Id iIdUUID = iParms[j].getId();
										Parm iPropUUID = api.getProperty(iIdUUID, "name");
										// Stored Attribute names keep their quotes, so the match
										// is against "\"uuid\"" and the value is compared in
										// quoted form.
										if(iPropUUID != null && iPropUUID.getData().equals("\"uuid\"")) {
											bUuid = true;
											Parm uuid_value = api.getProperty(iIdUUID, "value");
											String quotedValue = new StringBuffer("\"").append(value).append("\"").toString();
            								// On a mismatch, updates the stored Attribute value and
            								// the "value" of the first Attribute node found in the
            								// tree.
            								if(!uuid_value.getData().equals(quotedValue)) {
        										api.set(iIdUUID, "value", quotedValue);
												// add or modify attribute into package RoseNode
												RoseNode rme_attrset = node.findNodeWithKey("attributes");
												if(rme_attrset != null) {
													RoseNode rme_attribute = rme_attrset.findNodeWithValue("Attribute");
													if(rme_attribute != null) {
														RoseNode r_name = rme_attribute.findNodeWithKey("value");
														r_name.setValue(quotedValue);
													}
												}	
											}
										}
									}
									// The stored list has no uuid Attribute. Checking is turned
									// off while a new Attribute data object is added and given
									// tool, name and quoted value, then turned back on. A matching
									// Attribute node is also added to the tree's attributes node
									// when one exists.
									if(bUuid == false) {
										boolean bChecking = false;
										api.setChecking(bChecking);
										{	
											Vector rProps = new Vector();
            								rProps.addElement("rosetype");
            								rProps.addElement("object");
            								rProps.addElement("key");
            								rProps.addElement("");
            								rProps.addElement("keyvalue");
            								rProps.addElement("Attribute");
											Parm[] copy = api.addSet(iIdListAttributes, Type.DATA, "Attribute", rProps);
											// If addSet fails (null, empty, or an ErrorParm first)
											// the stored Attribute's properties are not set, but
											// the tree node below is still added.
											if(copy == null || copy.length == 0 || copy[0] instanceof ErrorParm) {
												
											} else {
												rProps.removeAllElements();
												rProps.addElement("tool");
												rProps.addElement("\"IDL\"");
												rProps.addElement("name");
												rProps.addElement("\"uuid\"");
												rProps.addElement("value");
												value = new StringBuffer("\"").append(value).append("\"").toString();
            									rProps.addElement(value);

												api.set(copy[0].getId(), rProps);
											}
										}
										bChecking = true;
										api.setChecking(bChecking);

										// add or modify attribute into package RoseNode
										RoseNode rme_attrset = node.findNodeWithKey("attributes");
										if(rme_attrset != null) {
											RoseNode rme_attribute;
											rme_attribute = new RoseNode("", "Attribute", 2);
											rme_attrset.addNode(rme_attribute, false);
	
											RoseNode r_tool = new RoseNode("tool", "\"IDL\"", 0);
											RoseNode r_name = new RoseNode("name", "\"uuid\"", 0);
											RoseNode r_value = new RoseNode("value", value, 0);
	
											rme_attribute.addNode(r_tool, false);
											rme_attribute.addNode(r_name, false);
											rme_attribute.addNode(r_value, false);
										}
									}
								}
							}	
						} else {
							// No Data children at all, so a new Attribute_Set is built.
							bNew = true;
						}

						// add a attribute into package RoseNode
						if(bNew) {
							// The new set is attached to node by the shared addNode after this
							// branch.
							tempNode = new RoseNode("attributes", "Attribute_Set", 3);
								
							RoseNode rme_attribute;
							rme_attribute = new RoseNode("", "Attribute", 2);
							tempNode.addNode(rme_attribute, false);
	
							RoseNode r_tool = new RoseNode("tool", "\"IDL\"", 0);
							RoseNode r_name = new RoseNode("name", "\"uuid\"", 0);
							value = new StringBuffer("\"").append(value).append("\"").toString();
							RoseNode r_value = new RoseNode("value", value, 0);
	
							rme_attribute.addNode(r_tool, false);
							rme_attribute.addNode(r_name, false);
							rme_attribute.addNode(r_value, false);
						}
					} else {
						
						// "|#" separates list items. "a|#b|#c" becomes an unnamed list node with
						// children "a", "b" and "c": each pass cuts at the next "|#", and the last
						// piece is taken when none is left. A trailing "a|#" yields just "a",
						// because the remainder is empty and the loop ends.
						if(value.indexOf("|#") != -1) { // a list OR special ?
							tempNode = new RoseNode(name, "", 1);

							String temp = "";
							do {
								int index = value.indexOf("|#");
								if(index == -1) {
									temp = value;
									value = "";
								} else {
									temp = value.substring(0,index);
									value = value.substring(index+2, value.length());
								}
								RoseNode myNode = new RoseNode("", temp, 0);
								tempNode.addNode(myNode, false);
							}while(value.length() != 0);
						} else {
							// Names that begin with vertices or compartmentItems, such as
							// "vertices2", are written with an empty key and only their value.
							if(name.regionMatches(0, "vertices", 0, "vertices".length()) || 
								name.regionMatches(0, "compartmentItems", 0, "compartmentItems".length())) {
								tempNode = new RoseNode("", value, 0);
							} else {
								// concurrency is always quoted. exceptions is quoted only when it
								// holds no quote yet, so Foo becomes "Foo" and an already quoted
								// value is left as it is.
								if(name.equals("concurrency"))
									value = new StringBuffer("\"").append(value).append("\"").toString();
								else if(name.equals("exceptions")) {
									int index = value.indexOf("\"");				
									if(index == -1)
										value = new StringBuffer("\"").append(value).append("\"").toString();
								}

								tempNode = new RoseNode(name, value, 0);
							}
						}
					}

					if(tempNode != null)
						node.addNode(tempNode, false);		
				}
			}
		}


		// The description is split on "|#" into a documentation list in the same way as list
		// properties; otherwise it becomes one documentation node, even when empty.
		Parm property = api.getProperty(id, Property.DESCRIPTION);
		String description;
		if(property != null) {
			description = property.getData();
			if(description.indexOf("|#") != -1) {
				String temp = "";	
				RoseNode newNode = new RoseNode("documentation", "", 1);
				node.addNode(newNode, false);
				do{
					int index = description.indexOf("|#");
					if(index == -1) {
						temp = description;
						description = "";
					} else {
						temp = description.substring(0,index);
						description = description.substring(index+2, description.length());
					}
					RoseNode myNode = new RoseNode("", temp, 0);
					newNode.addNode(myNode, false);
				}while(description.length() != 0);
			} else {
				RoseNode newNode = new RoseNode("documentation", description, 0);
				node.addNode(newNode, false);				
			}
		}
		property = api.getProperty(id, Property.TYPE);
		if(property != null) {
			String type = new StringBuffer("\"").append(property.getData()).append("\"").toString();
			RoseNode newNode = new RoseNode("type", type, 0);
			node.addNode(newNode, false);
		}
		// APIPublic and APIPrivate produce no node. Other visibilities are quoted; a method gets
		// opExportControl and any other part gets exportControl.
		property = api.getProperty(id, Property.VISIBILITY);
		if(property != null) {
			if(property.getData().equals("APIPublic") || property.getData().equals("APIPrivate")){
			} else {
				Parm partType = api.getProperty(id, Property.PART_TYPE);
				RoseNode newNode = null;
				String visibility = property.getData();
				visibility = new StringBuffer("\"").append(visibility).append("\"").toString();
				if(partType.getData().equals(Type.METHOD.toString())){
					newNode = new RoseNode("opExportControl", visibility, 0);
				} else {
					newNode = new RoseNode("exportControl", visibility, 0);
				}
				if(newNode!=null)
					node.addNode(newNode, false);
			}
		}
	}

	/**
	* Put Id's data into the tree.
	* Maybe, this method is recursive method is Id has sub-id
	* @param inputId com.ibm.psh.jmod.Id
	* @param node com.ibm.psh.roseparser.RoseNode The node to store the value
	 * @exception  Exception
	*/
	private void buildDataObjectAsObjectOrListOrValue(Id inputId, RoseNode node) throws Exception{

		Parm[] parms;
		Id id;
		Parm rosetype, key, keyvalue;
		RoseNode tempNode;

		// Mirrors the Data children that carry rosetype, recursively. An object becomes node kind
		// 2, a list kind 3 and a value kind 4, with key and keyvalue as the node's key and value.
		// Children without rosetype are skipped.
		parms = api.get(inputId, Type.DATA);
		boolean bClass = false;
		boolean bMethod = false;
		boolean bPackage = false;
		boolean bWhole = false;
		boolean bUnitRoot = false;
		// The parent's kind decides which lists are also filled by the synthesis builders:
		// logical_models under a unit root_category or a package; operations, class_attributes,
		// superclasses and nestedClasses in a class; parameters in a method.
		Parm keyparm = api.getProperty(inputId, "key");
		if(keyparm != null) {
			if(keyparm.getData().equals("root_category"))
				bUnitRoot = true;
		}
		Parm partType = api.getProperty(inputId, Property.PART_TYPE);
		if(partType != null) {
			if(partType.getData().equals(Type.CLASS.toString())) {
				bClass = true;
			} else if(partType.getData().equals(Type.METHOD.toString())) {
				bMethod = true;			
			} else if(partType.getData().equals(Type.PACKAGE.toString())) {
				bPackage = true;
			} else if(partType.getData().equals(Type.ASSOCIATION.toString()) || partType.getData().equals(Type.AGGREGATION.toString())) {
				bWhole = true;
			}
		}

		if(parms != null) {
			for(int i = 0; i < parms.length; i++) {
				id = parms[i].getId();
				rosetype = api.getProperty(id, "rosetype");
				tempNode = null;
				if(rosetype == null) {
				} else {
					// Once rosetype is present, key and keyvalue are read without null checks.
					key = api.getProperty(id, "key");	
					keyvalue = api.getProperty(id, "keyvalue");		

					boolean bLogicalModels = false;
					boolean bOperation = false;
					boolean bAttribute = false;
					boolean bParam = false;
					boolean bInheritance = false;
					boolean cPrint = true;
					boolean bAssociation = false;
					boolean bClassFlag = false;
					if((bUnitRoot || bPackage)) {
						if(key.getData().equals("logical_models") && keyvalue.getData().equals("unit_reference_list")) {
							bLogicalModels= true;
						}
					}
					if(bClass) {
						if(key.getData().equals("operations")) {
							bOperation = true;
						}
						if(key.getData().equals("class_attributes")) {
							bAttribute = true;
						}
						if(key.getData().equals("superclasses")) {
							bInheritance = true;
						}
						if(key.getData().equals("nestedClasses")) {
							bClassFlag = true;
						}
					}
					if(bMethod) {
						if(key.getData().equals("parameters")) {
							bParam = true;
						}
					}
					// Util.getType classifies keyvalue. Outside an association or aggregation
					// part, an Association child is filled from the element its REFERENCE points
					// to. Inside one, Association objects get no node (cPrint false); lists and
					// values still do.
					if(!keyvalue.getData().equals("")) {
						if(bWhole==false) {
							String str = keyvalue.getData();
							if(Util.getType(str).equals("Association")) {
								bAssociation = true;
							}
						}
						if(bWhole) {
							String str = keyvalue.getData();
							if(Util.getType(str).equals("Association")) {
								cPrint = false;
							}
						}
					}

					if(rosetype.getData().equals("object")) {
						// A Petal object is never added under node; it replaces versionTree. With
						// tempNode left null, its properties, like those of a skipped Association,
						// are written onto versionTree by the else branch below when that tree
						// exists.
						if(keyvalue.getData().equals("Petal")){ 
							versionTree = new RoseNode(key.getData(), keyvalue.getData(), 2);	
						} else {
							if(cPrint != false)
								tempNode = new RoseNode(key.getData(), keyvalue.getData(), 2);								
						}
					} else if(rosetype.getData().equals("list")) {
						tempNode = new RoseNode(key.getData(), keyvalue.getData(), 3);	
					} else if(rosetype.getData().equals("value")) {
						tempNode = new RoseNode(key.getData(), keyvalue.getData(), 4);
					}

					if(tempNode != null) {
						node.addNode(tempNode, false);

						// This local shadows the field. A unit root_category takes packages and
						// classes from the converter's start Id; a package takes them from its own
						// inputId.
						Id rootId = null;
						if(bLogicalModels) {
							if(bUnitRoot)
								rootId = this.rootId;
							else if(bPackage)
								rootId = inputId;
							buildPackageAndClass(rootId, tempNode);
						}
						if(bInheritance)// package and class inheritance node
							buildInheritance(inputId, tempNode);
						if(bOperation)
							buildOperation(inputId, tempNode);
						if(bAttribute)
							buildAttribute(inputId, tempNode);
						if(bParam)
							buildParameter(inputId, tempNode);
						if(bAssociation)
							buildAssocationAndAggregation(id, tempNode);
						if(bClassFlag)
							buildClass(inputId, tempNode);

						// Builder output comes first, then nested Data, then user properties,
						// which sets the order of the children under tempNode.
						buildDataObjectAsObjectOrListOrValue(id, tempNode);	
						buildPropertiesAsString(id, tempNode);

						// When getRoseId returns null for root_category, the model's quid user
						// property is added so the category still carries one.
						if(tempNode.getKey().equals("root_category")) {
							if(tempNode.getRoseId() == null) {
								Parm[] userProps = api.get(api.getModelId(), Type.USER_PROPERTY);
								String name;
								if(userProps != null) {
									for(int j = 0; j < userProps.length; j++) {
										name = userProps[j].getData();
										if(name.equals("quid")) {
											String value = api.getProperty(api.getModelId(), name).getData();
											RoseNode quid = new RoseNode(name, value, 0);
											tempNode.addNode(quid, false);
											break;
										}
									}
								}
							}
						}
					} else {
						if(versionTree != null)
							buildPropertiesAsString(id, versionTree);
					}
				}
			}
		}
	}

	/**
	 * Packages are added before classes in each logical_models list.
	 */
	private void buildPackageAndClass(Id id, RoseNode node) throws Exception {
		// build package
		buildPackage(id, node);
		// build class
		buildClass(id, node);		
	}
	
	/**
	* find out the **.cat file from the IDL, and create a Rose Node into unit_reference_list
	* node. The Key is Class_Category node.
	* For example: 
	* (object Class_Category "OK"
	*        quid "3656ACBB0364"
	*        ......
	*    )
	*/
	private void buildPackage(Id id, RoseNode node) throws Exception {

		// Each PACKAGE child becomes a Class_Category node and is given a quid property if it has
		// none.
		Parm[] parms = api.get(id, Type.PACKAGE);
		if(parms != null) {
			for(int i = 0; i < parms.length; i++) {
				Id _id = parms[i].getId();
				String name = api.getProperty(_id, Property.NAME).getData();
				String value = new StringBuffer("Class_Category \"").append(name).append("\"").toString();
				RoseNode rme_class_category = new RoseNode("", value, 2);
				node.addNode(rme_class_category, false);

				Parm quid = api.getProperty(_id, "quid");
				if(quid == null) {
					createQuid(_id);
					quid = api.getProperty(_id, "quid");
				}

				// An empty file_name means the package is written inline; a non-empty one makes it
				// a unit reference.
				String file_name = "";
				Parm[] userProps = api.get(_id, Type.USER_PROPERTY);
				if(userProps != null) {
					for(int j = 0; j < userProps.length; j++) {
						String value1 = userProps[j].getData();
						if(value1.equals("file_name")) {
							Parm prop = api.getProperty(_id, value1);
							file_name = prop.getData();
						}
					}
				}
				if(file_name.equals("")) {
					// Inline replay: the stored tree is mirrored. If it held no logical_models, a
					// new one is filled with the marked classes and with every subpackage through
					// buildPackage.
					if(bOrgRoseModel) {
						buildDataObjectAsObjectOrListOrValue(_id, rme_class_category);
						buildPropertiesAsString(_id, rme_class_category);
						// add a default logical_models
						RoseNode logical_models = rme_class_category.findNodeWithKey("logical_models");
						if(logical_models == null) {
							logical_models = new RoseNode("logical_models", "unit_reference_list", 3);
							rme_class_category.addNode(logical_models, false);
							buildNewOBClass(_id, logical_models);
							buildPackage(_id, logical_models);
						}
					} else {
						// Inline synthesis: properties, then a logical_models list built
						// recursively with packages and classes.
						buildPropertiesAsString(_id, rme_class_category);
						// print out package and class tree node
						RoseNode logical_models = new RoseNode("logical_models", "unit_reference_list", 3);
						rme_class_category.addNode(logical_models, false);
						buildPackageAndClass(_id, logical_models);
					}
				} else {
					// Unit reference: only is_unit TRUE, is_loaded FALSE, file_name and quid are
					// written here. The nested converter's buildTree writes the unit itself with
					// is_loaded TRUE.
					RoseNode is_unit = new RoseNode("is_unit", "TRUE", 0);
					RoseNode is_loaded = new RoseNode("is_loaded", "FALSE", 0);
					RoseNode rfile_name = new RoseNode("file_name", file_name, 0);
					rme_class_category.addNode(is_unit, false);
					rme_class_category.addNode(is_loaded, false);
					rme_class_category.addNode(rfile_name, false);

					if(quid != null) {
						RoseNode rme_quid = new RoseNode("quid", quid.getData(), 0);
						rme_class_category.addNode(rme_quid, false);
					}
					String cat = null;
					// The nested converter writes that file at once, sharing quidTable and the
					// counter. The three framework units listed below are not rewritten.
					cat = Util.resolveFileName(file_name);
					// the standard framework units are not written out again
					if(!(cat.endsWith("boim.cat") || cat.endsWith("managed.cat") || cat.endsWith("services.cat")))
						new ModelToRose(Util.resolveFileName(file_name), _id, catDir);
				}			
			}
		}
	}

	/**
	* find out all the classes which are the data objects of the package,
	* and create all the class node in logical_models node.
	* The key is Class "name".
	*/
	private void buildClass(Id id, RoseNode node) throws Exception {
	
		RoseNode rme_class;

		Parm[] parms;
		Parm property;
		Id _id;
		String name, value;

		// Each CLASS child becomes Class "<last path segment>"; for example the data "pkg/sub/Foo"
		// gives Class "Foo".
		parms = api.get(id, Type.CLASS);

		if(parms != null) {
			for(int i = 0; i < parms.length; i++) {

				_id = parms[i].getId();
				name = parms[i].getData();						
				name = stripPath(name);
				value = new StringBuffer("Class \"").append(name).append("\"").toString();
				rme_class = new RoseNode("", value, 2);

				node.addNode(rme_class, false);		

				// find the quid property in the Id
				property = api.getProperty(_id, "quid");
				// Gives the class a quid property through createQuid when it has none.
				if(property == null) {
					createQuid(_id);
				}

				// Synthesis order: properties, stored Attribute_Set, class_attributes, operations,
				// then superclasses.
				if(bOrgRoseModel) {
					buildDataObjectAsObjectOrListOrValue(_id, rme_class);
					buildPropertiesAsString(_id, rme_class);
				} else {
					buildPropertiesAsString(_id, rme_class);
					buildPropertyAttributes(_id, rme_class);
					buildAttribute(_id, rme_class);
					buildOperation(_id, rme_class);
					buildInheritance(_id, rme_class);	
				}
			}
		}
	}

	/**
	 * Looks up, through DveElements, a Data child that is a list keyed attributes with keyvalue
	 * Attribute_Set. When one exists it is mirrored as a list node: properties first, then its
	 * nested Data.
	 */
	private void buildPropertyAttributes(Id id, RoseNode node) throws Exception {

		Id ownedObjectId;
		Parm key, keyvalue;
		RoseNode newNode;

		ownedObjectId = DveElements.getDataObject(id, "rosetype", "list", "key", "attributes", "keyvalue", "Attribute_Set");
		if(ownedObjectId != null) {
			key = api.getProperty(ownedObjectId, "key");	
			keyvalue = api.getProperty(ownedObjectId, "keyvalue");		
			newNode = new RoseNode(key.getData(), keyvalue.getData(), 3);	
			if(newNode != null) {
				node.addNode(newNode, false);
				buildPropertiesAsString(ownedObjectId, newNode);
				buildDataObjectAsObjectOrListOrValue(ownedObjectId, newNode);
			}
		}
	}

	/**
	 * Follows the REFERENCE property, which must be present, to the referenced element. That
	 * element's Data and properties are mirrored into the given association node.
	 */
	private void buildAssocationAndAggregation(Id id, RoseNode node) throws Exception {

		Id ownedObjectId;

		ownedObjectId = api.getProperty(id, Property.REFERENCE).getId();
		buildDataObjectAsObjectOrListOrValue(ownedObjectId, node);
		buildPropertiesAsString(ownedObjectId, node);	
	}

	/**
	* find out all the inheritances of the specific class.
	* And create the node
	* @param id Id identify the specific class.
	* @param node which provide from which node, this method is called.
	* If the node itself is the superclasses node, add the inheritance into it.
	* If the node has no superclasses node, create one node, add to tree, then, add me into the created.
	*/
	private void buildInheritance(Id id, RoseNode node) {
			
		// Inheritances are searched across the whole model and matched by SOURCE equal to this
		// class's PATH_NAME. The target is node itself when its key is superclasses; otherwise a
		// new superclasses list is created when node has none.
		Vector roseProps;
		Id _id;

		Parm property = api.getProperty(id, Property.PATH_NAME);
		roseProps = new Vector();
		roseProps.addElement(Property.SOURCE);
		roseProps.addElement(property.getData());
		Parm[] parms = api.get(api.getModelId(), Type.INHERITANCE, roseProps, false);

		if(parms != null) {
			RoseNode targetNode = null;
			RoseNode myNode;
			RoseNode r_quidu;
			RoseNode r_supplier;

			if(node.getKey().equals("superclasses"))
				targetNode = node;
			else if(node.findNodeWithKey("superclasses") == null) {
				targetNode = new RoseNode("superclasses", "inheritance_relationship_list", 3);
				node.addNode(targetNode, false);
			}

			String name;

			for(int i = 0; i < parms.length; i++) {
				_id = parms[i].getId();						

				myNode = new RoseNode("", "Inheritance_Relationship", 2);
				targetNode.addNode(myNode, false);

				// put all inheritance PStrings into the node
				if(api.getProperty(_id, "quid") == null) {
					createQuid(_id);
				}
				buildPropertiesAsString(_id, myNode);
				// The supplier comes from the TARGET path, converted to "Logical View::" form, or
				// else from the stored supplier property as it is. An existing supplier node is
				// overwritten, and a quidu is added only when none is present yet.
				Parm path_name = api.getProperty(_id, Property.TARGET);
				r_supplier = myNode.findNodeWithKey("supplier");
				name = "";
				if(path_name != null)
					name = convertSupplierName(path_name.getData());
				else {
					path_name = api.getProperty(_id, "supplier");
					if(path_name != null)
						name = path_name.getData();
				}
				if(!name.equals("")) {
					if(r_supplier != null)
						r_supplier.setValue(name);
					else
						myNode.addNode(new RoseNode("supplier", name, 0), false);
					r_quidu = myNode.findNodeWithKey("quidu");
					if(r_quidu == null) {
						if(path_name != null)
							createQuidu(path_name.getData(), myNode);
						else
							createQuidu(name, myNode);
					}
				}
			}//for
		}//if
	}

	/**
	* find out all the methods of the specific class.
	* And create the node
	* @param node the node to store the operation node.
	* If the node itself is the operations node, add the method into it.
	* If the node has no operations node, create one node, add to tree, then, add me into the created.
	*/
	private void buildOperation(Id id, RoseNode node) throws Exception{

		RoseNode rme_operation; 

		Parm[] parms;
		Id _id;
		String name, value;

		// Each LOCAL_METHOD child becomes Operation "<last path segment>", placed in node itself
		// when it is the operations list, or else in a new operations list when node has none. The
		// result node is added before any other content.
		parms = api.get(id, Type.LOCAL_METHOD);	
		if(parms != null) {
			RoseNode targetNode = null;
			if(node.getKey().equals("operations"))
				targetNode = node;
			else if(node.findNodeWithKey("operations") == null) {
				targetNode = new RoseNode("operations", "Operations", 3);
				node.addNode(targetNode, false);
			}

			for(int i = 0; i < parms.length; i++) {
				_id = parms[i].getId();
				name = parms[i].getData();
				name = stripPath(name);
				value = new StringBuffer("Operation \"").append(name).append("\"").toString();
				rme_operation = new RoseNode("", value, 2);

				targetNode.addNode(rme_operation, false);

				if(api.getProperty(_id, "quid") == null) {
					createQuid(_id);
				}
				
				buildReturnTypeForOperation(_id, rme_operation);				

				// Synthesis order: stored Attribute_Set, properties, then the in parameters.
				if(bOrgRoseModel) {
					buildDataObjectAsObjectOrListOrValue(_id, rme_operation);
					buildPropertiesAsString(_id, rme_operation);
				} else {
					// class_attributes DataObject
					buildPropertyAttributes(_id, rme_operation);
					buildPropertiesAsString(_id, rme_operation);
					// param
					buildParameter(_id, rme_operation);
				}
			}//for							
		}//if					
	}

	/**
	* find out all the attributes of the class, add to node
	* @param node the node which providing this node to get the Rose type tree node 
	* (class_attributes)
	* @param id The Id of this class. The first parameter when called 
	* this method.
	* If the node itself is the class_attributes node, add the attribute into it.
	* If the node has no class_attributes node, create one node, add to tree, then, add me into the created.
	*/
	private void buildAttribute(Id id, RoseNode node) throws Exception {
	
		Parm[] parms_1;
		Id _id;
		String name, value1;

		// Each LOCAL_ATTRIBUTE child becomes ClassAttribute "<last path segment>", using the same
		// target rules as operations. Its properties are written last in both modes.
		parms_1 = api.get(id, Type.LOCAL_ATTRIBUTE);	
		if(parms_1 != null) {

			RoseNode targetNode = null;
			if(node.getKey().equals("class_attributes"))
				targetNode = node;	
			else {
				if(node.findNodeWithKey("class_attributes") == null) {
					targetNode = new RoseNode("class_attributes", "class_attribute_list", 3);
					node.addNode(targetNode, false);
				}
			}
			
			for(int i = 0; i < parms_1.length; i++) {
				_id = parms_1[i].getId();
				name = parms_1[i].getData();
				name = stripPath(name);
				value1 = new StringBuffer("ClassAttribute \"").append(name).append("\"").toString();
				RoseNode rme_class_attribute = new RoseNode("", value1, 2);

				targetNode.addNode(rme_class_attribute, false);

				if(api.getProperty(_id, "quid") == null) {
					createQuid(_id);
				}
				if(bOrgRoseModel) {
					buildDataObjectAsObjectOrListOrValue(_id, rme_class_attribute);
				} else {
					// class attributes
					buildPropertyAttributes(_id, rme_class_attribute);
				}

				// store all the PStrings to Rose tree node	
				buildPropertiesAsString(_id, rme_class_attribute);
			}
		}
	}

	/**
	* find out the return value and create the result node.
	* @param node which node's the method. The parameter from 
	* buildOperation method.
	*/
	private void buildReturnTypeForOperation(Id m_id, RoseNode node) {

		Parm[] parms;
		Parm property;
		Id _id;
		String value;

		// Each parameter with KIND return adds a quoted result node. Every parameter must have a
		// KIND property.
		parms = api.get(m_id, Type.PARAMETER);
		if(parms != null) {
			for(int j = 0; j < parms.length; j++) {
				_id = parms[j].getId();
				property = api.getProperty(_id, Property.KIND);
				if(property.getData().equals("return")) {
					property = api.getProperty(_id, Property.TYPE);
					value = new StringBuffer("\"").append(property.getData()).append("\"").toString();		
					RoseNode rme_result = new RoseNode("result", value, 0);
					node.addNode(rme_result, false);	
				}
			}
		}
	}

	private void buildParameter(Id m_id, RoseNode node) {

		Parm[] parms;	
		Parm property;
		Id _id;
		String name, value;

		// The parameters list is set up before the null check, so a method with no parameters
		// still gets an empty list when node had none. Only KIND in parameters are written.
		parms = api.get(m_id, Type.PARAMETER);
		RoseNode rme_parameter;
		RoseNode targetNode = null;
		if(node.getKey().equals("parameters"))
			targetNode = node;
		else {
			if(node.findNodeWithKey("parameters") == null) {
				targetNode = new RoseNode("parameters", "Parameters", 3);
				node.addNode(targetNode, false);
			}
		}
		if(parms != null) {
			for(int j = 0; j < parms.length; j++) {
				_id = parms[j].getId();

				property = api.getProperty(_id, Property.KIND);	
				if(property.getData().equals("in")) {
					name = parms[j].getData();
					name = stripPath(name);
					value = new StringBuffer("Parameter \"").append(name).append("\"").toString();
					rme_parameter = new RoseNode("", value, 2);
					targetNode.addNode(rme_parameter, false);
					buildPropertiesAsString(_id, rme_parameter);
				}
			}
		}					
	}

	/**
	* Find out All the association and aggregation under the specific Id, and create the node.
	* The key is Association "name".
	*/
	private void buildAllAssociationAndAggregation(Id id, RoseNode node) {

		buildAllAssociation(id, node);
		buildAllAggregation(id, node);	
	}

	private void buildAllAssociation(Id id, RoseNode node) {

		Id ownedObjectId1;
		Parm property;
		Parm[] parms_1;
		String name;
		
			
		// Each ASSOCIATION becomes Association "<ASSOCIATION_NAME>" with a quid, its properties
		// and a roles list. The source role is written first, then the target role, and neither is
		// marked aggregate.
		parms_1 = api.get(id, Type.ASSOCIATION);
		if(parms_1 == null || parms_1.length == 0) 
			return;
		RoseNode rme_association;

		for(int i = 0; i < parms_1.length; i++) {
			ownedObjectId1 = parms_1[i].getId();
			property = api.getProperty(ownedObjectId1, Property.ASSOCIATION_NAME);
			name = new StringBuffer("Association \"").append(property.getData()).append("\"").toString();
			rme_association = new RoseNode("", name, 2);		

			node.addNode(rme_association, false);	

			if(api.getProperty(ownedObjectId1, "quid") == null) {
				createQuid(ownedObjectId1);
			}
			
			buildPropertiesAsString(ownedObjectId1, rme_association);
			// add role node
			RoseNode rme_roles = new RoseNode("roles", "role_list", 3);
			rme_association.addNode(rme_roles, false);

			property = api.getProperty(ownedObjectId1, Property.PATH_NAME);
			createRole(ownedObjectId1, rme_roles, property.getData(), true, false);
			createRole(ownedObjectId1, rme_roles, property.getData(), false, false);
		}

	}

	private void buildAllAggregation(Id id, RoseNode node) {

		Id a_id;
		Parm property;
		Parm[] parms;
		String name;
		
			
		// Aggregations are also written as Association nodes. A missing role_seq or
		// "source_target" puts the source role first; any other value puts the target role first.
		// The target role is marked is_aggregate.
		parms = api.get(id, Type.AGGREGATION);
		if(parms == null || parms.length == 0) 
			return;
		RoseNode rme_association;

		for(int i = 0; i < parms.length; i++) {
			a_id = parms[i].getId();
			property = api.getProperty(a_id, Property.AGGREGATION_NAME);
			name = new StringBuffer("Association \"").append(property.getData()).append("\"").toString();
			rme_association = new RoseNode("", name, 2);		
			node.addNode(rme_association, false);

			if(api.getProperty(a_id, "quid") == null) {
				createQuid(a_id);
			}
			
			buildPropertiesAsString(a_id, rme_association);

			// add role node
			RoseNode rme_roles = new RoseNode("roles", "role_list", 3);
			rme_association.addNode(rme_roles, false);

			property = api.getProperty(a_id, Property.PATH_NAME);

			Parm role_seq = api.getProperty(a_id, "role_seq");
			if(role_seq == null) {
				createRole(a_id, rme_roles, property.getData(), true, true);
				createRole(a_id, rme_roles, property.getData(), false, true);
			} else {
				if(role_seq.getData().equals("source_target")) {
					createRole(a_id, rme_roles, property.getData(), true, true);
					createRole(a_id, rme_roles, property.getData(), false, true);
				} else {
					createRole(a_id, rme_roles, property.getData(), false, true);
					createRole(a_id, rme_roles, property.getData(), true, true);
				}
			}
		}
	}

	/**
	 * The role's quid key is the path plus "/source_" or "/target_" plus the role name; for
	 * example path "m/A2B" and role "owner" give "m/A2B/source_owner". Within one run, the same
	 * role therefore gets the same quid.
	 */
	private void createRole(Id id, RoseNode node, String path_name, boolean bOrigin, boolean bAggregation) {

		Parm property;

		if(bOrigin)
			property = api.getProperty(id, Property.SOURCE_ROLE);	
		else
			property = api.getProperty(id, Property.TARGET_ROLE);	

		String name = property.getData();
		name = new StringBuffer("Role \"").append(name).append("\"").toString();
		RoseNode myNode = new RoseNode("", name, 2);
		node.addNode(myNode, false);

		String quid;
		if(bOrigin)
			quid = new StringBuffer(path_name).append("/source_").toString();
		else 
			quid = new StringBuffer(path_name).append("/target_").toString();

		quid = new StringBuffer(quid).append(property.getData()).toString();
		createQuid(quid, myNode);

		if(bOrigin)
			property = api.getProperty(id, Property.SOURCE_MULTIPLICITY);
		else
			property = api.getProperty(id, Property.TARGET_MULTIPLICITY);

		// Multiplicity is written as a quoted value under a client_cardinality cardinality node.
		RoseNode rme_client = new RoseNode("client_cardinality", "cardinality", 4);
		myNode.addNode(rme_client, false);
		name = new StringBuffer("\"").append(property.getData()).append("\"").toString();
		RoseNode rme_primitive = new RoseNode("", name, 0);
		rme_client.addNode(rme_primitive, false);

		if(bOrigin)
			property = api.getProperty(id, Property.SOURCE);
		else
			property = api.getProperty(id, Property.TARGET);
		// The supplier comes from SOURCE or TARGET, converted to "Logical View::" form, or else
		// from source_supplier or target_supplier as stored.
		name = "";
		if(property != null) {
			name = convertSupplierName(property.getData());				
		} else {
			if(bOrigin)
				property = api.getProperty(id, "source_supplier");
			else
				property = api.getProperty(id, "target_supplier");
			name = "";
			if(property != null)
				name = property.getData();
		}

		if(!name.equals("")) {
			myNode.addNode(new RoseNode("supplier", name, 0), false);
			// property is then the raw SOURCE or TARGET path, or the stored supplier text, and
			// that is the key createQuidu looks up.
			createQuidu(property.getData(), myNode);
		}		

		myNode.addNode(new RoseNode("is_navigable", "TRUE", 0), false);

		if(bAggregation && bOrigin==false) {
			myNode.addNode(new RoseNode("is_aggregate", "TRUE", 0), false);
		}
	}

	/**
	* Create a R98 tree.
	*/
	private void buildR98VersionTree() {

		// Replaces any existing versionTree with a fixed header: version, _written and charSet.
		versionTree = new RoseNode("", "Petal", 2);	
		RoseNode version = new RoseNode("version", "42", 0);
		RoseNode written = new RoseNode("_written", "\"Rose 4.5.8054a\"", 0);
		RoseNode charSet = new RoseNode("charSet", "0", 0);	
		versionTree.addNode(version, false);
		versionTree.addNode(written, false);
		versionTree.addNode(charSet, false);
	}

	/**
	* Add the packages created from ObjectBuilder into the given logical_models node.
	*/
	private void buildNewOBPackage(Id inId, RoseNode node) throws Exception {

		// Only packages whose CreatedFrom matches the tool value are merged. A Class_Category node
		// with the exact same value is reused, and a quid is added when it lacks one.
		// logical_models is built only when absent; it is then filled with the marked classes and,
		// recursively, the marked subpackages.
		Parm[] parms = api.get(inId, Type.PACKAGE);
		if(parms != null) {
			for(int i = 0; i < parms.length; i++) {
				Id id = parms[i].getId();
				Parm createdFrom = api.getProperty(id, "CreatedFrom");
				if(createdFrom != null && createdFrom.getData().equals("ObjectBuilder")) {
					String name = api.getProperty(id, Property.NAME).getData();
					String value = new StringBuffer("Class_Category \"").append(name).append("\"").toString();
					RoseNode rme_class_category = node.findNodeWithValue(value);
					if(rme_class_category == null) {
						rme_class_category = new RoseNode("", value, 2);
						node.addNode(rme_class_category, false);
					}
				
					Parm quid = api.getProperty(id, "quid");
					if(quid == null) {
						createQuid(id);
						quid = api.getProperty(id, "quid");
					}
					if(rme_class_category.findNodeWithKey("quid") == null)
						rme_class_category.addNode(new RoseNode("quid", quid.getData(), 0), false);

					// add a default logical_models
					RoseNode logical_models = rme_class_category.findNodeWithKey("logical_models");
					if(logical_models == null) {
						logical_models = new RoseNode("logical_models", "unit_reference_list", 3);
						rme_class_category.addNode(logical_models, false);
						buildNewOBClass(id, logical_models);
						buildNewOBPackage(id, logical_models);
					}
				}
			}
		}
	}

	private void buildNewOBClass(Id inId, RoseNode node) throws Exception {
	
		// Marked classes reuse a matching Class node, so the synthesized content is appended to a
		// replayed class. The name comes from the NAME property, not from the path data.
		Parm[] parms = api.get(inId, Type.CLASS);
	
		if(parms != null) {
			for(int i = 0; i < parms.length; i++) {
				Id id = parms[i].getId();
				Parm createdFrom = api.getProperty(id, "CreatedFrom");
				if(createdFrom != null && createdFrom.getData().equals("ObjectBuilder")) {
					// find the name property in the Id
					String name = api.getProperty(id, Property.NAME).getData();
					// add the Class with special name
					String value = new StringBuffer("Class \"").append(name).append("\"").toString();
					RoseNode rme_class = node.findNodeWithValue(value);
					if(rme_class == null) {
						rme_class = new RoseNode("", value, 2);
						node.addNode(rme_class, false);
					}
				
					// find the quid property in the Id
					Parm quid = api.getProperty(id, "quid");
					if(quid == null) {
						createQuid(id);
					}

					buildPropertiesAsString(id, rme_class);
					buildPropertyAttributes(id, rme_class);
					buildAttribute(id, rme_class);
					buildOperation(id, rme_class);
					buildInheritance(id, rme_class);	
				}
			}	
		}
	}

	/**
	 * A path becomes a quoted name in which the first segment is replaced by "Logical View" and
	 * each remaining "/" becomes "::". "m/pkg/Foo" gives "\"Logical View::pkg::Foo\"", while a
	 * name without "/" is only quoted, so "Foo" gives "\"Foo\"".
	 */
	public static String convertSupplierName(String str) {

		String name, new_name;
		int index;
		name = new StringBuffer("\"").append(str).append("\"").toString();
		index = name.indexOf("/");
		if(index != -1) {
			// add Logical View first
			name = new StringBuffer("\"Logical View::").append(name.substring(index+1, name.length())).toString();
			index = name.indexOf("/");
			while(index != -1) {
				new_name = name.substring(0, index);
				name = name.substring(index+1, name.length());
				name = new StringBuffer(new_name).append("::").append(name).toString();
				index = name.indexOf("/");	
			}
		}
		return name;
	}

	// based on the input path, create the new value into the Id
	private void createQuid(Id inputId) {
		// The key is PATH_NAME. For a method, "-<return type>" and "-<count of non-return
		// parameters>" are appended, so "m/Foo/bar" returning int with two parameters is keyed
		// "m/Foo/bar-int-2". An equal key reuses the cached quid. The result is stored quoted
		// under quid.
		String id = "";
		String method_id = "";
		String resulttype_id = "";
		String quid = "";

		Parm property;
		Parm[] parm;
		Id method_Id;
		String typeName;

		property = api.getProperty(inputId, Property.PATH_NAME);
		if(property != null)
			id = property.getData();
		property = api.getProperty(inputId, Property.PART_TYPE);
		if(property != null) {
			if(property.getData().equals(Type.METHOD.toString())) {

				parm = api.get(inputId, Type.PARAMETER);
				if(parm != null) {
					int iparam = 0;			
					method_id = "";
					for(int p = 0; p < parm.length; p++) {
						method_Id = parm[p].getId();
						property = api.getProperty(method_Id, Property.KIND);
						if(property.getData().equals("return")) {
							property = api.getProperty(method_Id, Property.TYPE);
							typeName = property.getData();
							resulttype_id = typeName;
						} else {
							iparam++;
						}
					}
					if(!resulttype_id.equals(""))
						id = new StringBuffer(id).append("-").append(resulttype_id).toString();
					if(iparam != 0) {
						method_id = new StringBuffer("-").append(iparam).toString();
						id = new StringBuffer(id).append(method_id).toString();
					}
				}
			}
		}

		quid = (String)quidTable.get(id);
		if(quid==null) {
			quid = getQuid();
			quidTable.put(id, quid);	
		}
		quid = new StringBuffer("\"").append(quid).append("\"").toString();
		api.set(inputId, "quid", quid);	
	}

	/**
	 * Adds a quoted quid node to node, keyed through the same table, and returns the bare 12-digit
	 * quid.
	 */
	private String createQuid(String id, RoseNode node) {
		String quid = (String)quidTable.get(id);
		if(quid==null) {
			quid = getQuid();
			quidTable.put(id, quid);
		} 
		String temp = new StringBuffer("\"").append(quid).append("\"").toString();
		RoseNode myNode = new RoseNode("quid", temp, 0);
		node.addNode(myNode, false);

		return quid;
	}

	/**
	 * Shares quidTable with both createQuid methods. A reference to an element that already has a
	 * quid stored on the model gets that quid. Otherwise a reference keyed by a class's PATH_NAME gets
	 * the quid minted for that path in this run. If the reference comes first, the quid is
	 * minted here and reused when the target is later keyed the same way. Where no element stands
	 * at the path (a supplier known by name only), no quidu is written: Rose finds it by name.
	 */
	private void createQuidu(String id, RoseNode node) {
		String quid = (String)quidTable.get(id);
		String temp = "";
		Id target = api.getId(id);

		if(target == null)
			return;
		if(api.getProperty(target, "quid") != null) {
			temp = api.getProperty(target, "quid").getData();
		} else if(quid!=null) {
			temp = new StringBuffer("\"").append(quid).append("\"").toString();
		} else {
			quid = getQuid();
			temp = new StringBuffer("\"").append(quid).append("\"").toString();
			quidTable.put(id, quid);
		}
		node.addNode(new RoseNode("quidu", temp, 0), false);
	}

	// next quid: a running number, padded or cut to 12 digits
	private String getQuid() {
		// A 13-digit count such as 1234567890123 keeps its last 12 digits, giving "234567890123".
		// A short one such as 42 is left-padded to "000000000042".
		quidnum++;
		String quid = String.valueOf(quidnum);
		if(quid.length() < 12) {
			while(quid.length() < 12)
				quid = new StringBuffer("0").append(quid).toString();
		} else if(quid.length() > 12) {
			int len = quid.length();	
			quid = quid.substring(len-12, len);
		}
		return quid;
	}

	/**
	 * Returns the text after the last "/", so "a/b/C" gives "C"; text without "/" is returned
	 * unchanged.
	 */
	private String stripPath(String temp) {
		String myName = new String(temp);
		int index = temp.lastIndexOf("/");
		if(index != -1)
			myName = temp.substring(index+1);
		return myName;
	}

}
