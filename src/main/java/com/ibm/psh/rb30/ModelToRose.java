/*
 * Converts a model element, reached through Id handles and ModelElements lookups, into two
 * RoseNode trees and writes both to one file with RoseWriter. The constructor does all the work:
 * it advances the static quid counter, registers the catDir name=value pairs, builds a fixed
 * version tree and a model tree, then writes. buildTree roots the model tree either at a model,
 * with optional views taken from a single "Rose" XMI extension, or at a package, and both paths
 * descend through buildPackageAndClass, which recurses through inline packages. A package tagged
 * with a file_name becomes a unit reference and starts a nested ModelToRose that writes its own
 * file first, sharing the static quid counter and supplier-name table but with fresh per-instance
 * view state. Diagram items get "@n" view tags that are recorded per quid in quid_ViewIdTable, so
 * a connector view can name its supplier and client only if their items were built before it.
 */
package com.ibm.psh.rb30;

import com.ibm.psh.roseparser.RoseNode;
import com.ibm.psh.roseparser.RoseWriter;
import com.ibm.psh.roseparser.Util;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UML;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This is an internal class,it just supports how to build rose tree from B3model
 */
public class ModelToRose {

	private static final String copyright = "Licensed Materials-Property of Acme\n(C) Copyright Acme Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * the B3 model api instance
	 */
	private UML api = UML.instance();

	/**
	 * top package id which will be as "Logical View" in rose
	 */
	private Id rootId;

	/**
	 * Comma-separated name=value list given to the constructor; kept so the nested instances
	 * created for separate unit files receive the same list.
	 */
	private String catDir;

	/**
	 * rose tree
	 */
	private RoseNode versionTree;

	/**
	 * rose tree
	 */
	private RoseNode modelTree;

	/**
	 * quid sequence
	 */
	private static long quidnum;

	/**
	 * Static map from a supplier name to the quid generated for it by getQUID(String). It is
	 * shared by every instance and never cleared, so one name keeps one quid across all nested
	 * unit files written in the same run.
	 */
	private static Hashtable String_QUIDTable = new Hashtable();

	/**
	 * When true, progress messages are printed to standard output throughout the build.
	 */
	public static boolean debug = false;

	/**
	 * the top process property listener
	 */
	public static PropertyChangeListener propertyChangeListener = null;

	//used by relationship
	private int numOfView;
	private Hashtable quid_ViewIdTable = new Hashtable();

	/**
	 * Constructor.
	 * Creat rose tree, then write into file
	 * @param filename Output file name
	 * @param id the id of Package
	 * @throws Exception
	 */
	public ModelToRose(String filename, Id id, String catDir) throws Exception {
		if (debug)
			System.out.println("ModelToRose - ctor");
		// Advances the static quid counter to the clock in milliseconds on every construction, never moving it backwards.
		// This includes the nested constructions that buildPackages makes for separate unit files.
		quidnum = Math.max(quidnum, new Date().getTime());
		// With an empty catDir no symbols are registered; otherwise the pairs are handed to Util
		// before buildTree runs, which means they are already registered when unit file names are
		// resolved through Util during the build.
		if (!catDir.equals("")) {
			storeRoseVirtualSymbol(catDir);
		}
		// rootId must be set before buildTree, because several builders read the field rootId
		// instead of their parameter, and catDir must be set before any nested construction reads
		// it.
		this.rootId = id;
		this.catDir = catDir;

		buildTree(rootId);

		if (debug)
			System.out.println("write to output file: " + filename);
		// create path at output if necessary
		int pos = filename.lastIndexOf(System.getProperty("file.separator"));
		if (pos != -1) {
			String dir = filename.substring(0, pos);
			File dirName = new File(dir);
			if (!dirName.exists()) {
				dirName.mkdirs();
			}
		}
		// The listener is attached only if the static field was set before construction, and it
		// must be attached before write is called to receive any events.
		RoseWriter writer = new RoseWriter(filename, versionTree, modelTree);
		if (propertyChangeListener != null)
			writer.addPropertyChangeListener(propertyChangeListener);
		// Writing happens inside the constructor, so nested unit files created during buildTree
		// are already written before this outer file is written.
		writer.write();
	}

	/**
	 * Splits the list on commas and each token at its first "=", so "A=x,B=y" registers A as x and
	 * B as y, and "A=x=y" registers A as "x=y". Each token must contain "=": without it indexOf
	 * returns -1 and substring throws StringIndexOutOfBoundsException.
	 */
	private void storeRoseVirtualSymbol(String catdir) {
		StringTokenizer st = new StringTokenizer(catdir, ",");
		while (st.hasMoreTokens()) {
			String symbol = st.nextToken();
			int pos = symbol.indexOf("=");
			String name = symbol.substring(0, pos);
			String value = symbol.substring(pos + 1, symbol.length());
			Util.putIntoExternalFiles(name, value);
		}

	}

	/**
	 * Creat all rose tree
	 * @param id the id of Package
	 * @throws Exception
	 */
	private void buildTree(Id id) throws Exception {
		// The version tree is rebuilt from constants on every call and does not depend on the
		// model.
		buildR98VersionTree();

		// A model becomes the root design node, marked as a loaded unit, and its own "Rose" tags
		// are copied onto it.
		if (id.getType() == Type.MODEL) {
			modelTree = new RoseNode("", "Design \"Logical View\"", 2);
			RoseNode isUnit = new RoseNode("is_unit", "TRUE", 0);
			modelTree.addNode(isUnit, false);
			RoseNode isLoaded = new RoseNode("is_loaded", "TRUE", 0);
			modelTree.addNode(isLoaded, false);

			buildRoseProperties(id, modelTree);

			// The vector holds property and required-value pairs, used as a filter: only XMI
			// extensions whose extender and extender id are both "Rose" match.
			Vector ur = new Vector();
			ur.addElement(Property.XMI_EXTENDER);
			ur.addElement("Rose");
			ur.addElement(Property.XMI_EXTENDER_ID);
			ur.addElement("Rose");
			Vector roseExtension =
				ModelElements.get(id, Type.XMI_EXTENSION, ur, false);
			// Exactly one matching extension is needed. With none or several, only the logical
			// view is built from the model id itself, and the use case, component and deployment
			// views and default properties are left out.
			if (roseExtension != null && roseExtension.size() == 1) {
				Id roseId = (Id) roseExtension.elementAt(0);
				buildUseCaseView(roseId, modelTree);
				buildLogicalView(roseId, modelTree);
				buildComponentView(roseId, modelTree);
				buildDeploymentView(roseId, modelTree);
				buildDefaultProperties(roseId, modelTree);
			} else {
				if (debug)
					System.out.println("build logical view folder only");
				buildLogicalView(id, modelTree);
			}
		} else if (id.getType() == Type.PACKAGE) {
			modelTree =
				new RoseNode(
					"",
					"Class_Category "
						+ "\""
						+ ModelElements.get(id, Property.NAME)
						+ "\"",
					2);
			buildProperties(id, modelTree);
			// Because the node passed here is this.modelTree itself, buildRoseProperties leaves
			// out the unit's own file_name tag.
			buildRoseProperties(id, modelTree);
			buildIDLProperties(id, modelTree);

			RoseNode units = new RoseNode("logical_models", "unit_reference_list", 3);
			modelTree.addNode(units, false);
			// Associations are added before packages and classes, which fixes their place at the
			// front of the unit reference list.
			buildAssociations(rootId, units); //association in class_category
			buildPackageAndClass(rootId, units); //get subpackage & class under top package		  		
			buildLogicalPresentation(rootId, modelTree);
		}
	}

	/**
	 * Builds the header tree from constant values only; the root and its three children are the
	 * same on every run.
	 */
	private void buildR98VersionTree(){
	    versionTree = new RoseNode("", "Petal", 2);
	    
		RoseNode version = new RoseNode("version", "42", 0);
		RoseNode written = new RoseNode("_written", "\"Rose 4.5.8054a\"", 0);
		RoseNode charSet = new RoseNode("charSet", "0", 0);

		versionTree.addNode(version,false);
		versionTree.addNode(written,false);
		versionTree.addNode(charSet,false);
	}

	/**
	 * Build the property nodes
	 * Only build property with empty prefix
	 * @param id the id of element
	 * @param modelTree root node 
	 */
	private void buildProperties(Id id, RoseNode modelTree) {
		// Maps generic properties to keyed child nodes, then adds documentation, derived flag,
		// return type, type, initial value and view geometry, in that order, which is the order
		// the children appear.
		if (debug)
			System.out.println("buildProperties for "+ModelElements.get(id, Property.NAME));

		//for the generic property except for sp property
		Vector properties = ModelElements.getProperties(id);

		if (properties != null) {
			for (int i = 0; i < properties.size(); i++) {
				Property p = (Property) properties.elementAt(i);

				// A property that matches none of the branches below keeps an empty key and is
				// dropped by the check after quoting.
				String key = "";
				String value = "";

				if (p != null)
					value = ModelElements.get(id, p);

				// Initial values of attributes and default values of parameters both map to the
				// same "initv" key.
				if (p == Property.INITIAL_VALUE
					|| p == Property.DEFAULT_VALUE) {
					key = "initv";

				} else if (p == Property.ME_VISIBILITY) {
					// The same visibility property uses a different key for operations than for
					// all other elements.
					if (id.getType() == Type.OPERATION)
						key = "opExportControl";
					else
						key = "exportControl";

				} else if (p == Property.CONCURRENCY) {
					// Only the value "concurrent" is renamed, to "synchronous"; other concurrency
					// values pass through unchanged.
					key = "concurrency";
					if (value.equals("concurrent"))
						value = "synchronous";

				} else if (p == Property.IS_ABSTRACT) {
					key = "abstract";

				} else if (p == Property.AE_MULTIPLICITY) {
					key = "client_cardinality";

				} else if (p == Property.IS_NAVIGABLE) {
					key = "is_navigable";

				} else if (p == Property.OWNER_SCOPE) {
					// Only classifier scope on an attribute produces "static" TRUE; classifier
					// scope on any other element and instance scope produce no node.
					if (value.equals("classifier")) {
						if (id.getType() == Type.ATTRIBUTE) {
							key = "static";
							value = "TRUE";
						} else {
							key = "";
							value = "";
						}
					} else {
						//use instance by default
						key = "";
						value = "";
					}
				}

				// Every value except the four boolean spellings is quoted; for example "public"
				// becomes "\"public\"" while "TRUE" stays bare. A cleared value becomes "\"\""
				// here, but its empty key still drops it.
				if (!(value.equals("TRUE")
					|| value.equals("FALSE")
					|| value.equals("true")
					|| value.equals("false")))
					value = "\"" + value + "\"";

				if ((!key.equals("")) && (!value.equals(""))) {
					if (debug)
						System.out.println("String Node: " + key + ", " + value);

					// A multiplicity is written as a nested cardinality node whose single unkeyed
					// child holds the quoted value; for example "0..*" gives a client_cardinality
					// node with child "\"0..*\"".
					if (key.equals("client_cardinality")) {
						RoseNode cardinalityNode =
							new RoseNode(key, "cardinality", 4); //cardinality
						modelTree.addNode(cardinalityNode, false);

						RoseNode v = new RoseNode("", value, 0);
						cardinalityNode.addNode(v,false);
					} else {
						RoseNode node = new RoseNode(key, value, 0);
						modelTree.addNode(node,false);
					}
				}
			}
		}

		//build documentation, derive, result, type, initv, location
		buildDocumentation(id, modelTree);
		// These calls append after the generic properties, and each one adds a node only for the
		// element types it checks.
		buildDerived(id, modelTree);
		buildReturnType(id, modelTree);

		buildTypeProperty(id, modelTree);
		buildComplicatedProperty(id, modelTree);

		buildViewProperties(id, modelTree);
	}

	/**
	 * Adds is_aggregate and Containment nodes to a role from its aggregation kind and its "Rose"
	 * Containment tag, and returns "\"By Value\"" only for composite, otherwise null. A null
	 * aggregation adds nothing, even when a Containment tag exists.
	 */
	private String buildAggregationProperty(
		Id id,
		RoseNode modelTree,
		Vector roleChildNodes) {
		if (debug)
			System.out.println("buildAggregationProperty for "+ModelElements.get(id, Property.NAME));
		String aggre = ModelElements.get(id, Property.AGGREGATION);
		String containment =
			ModelElements.get(id, "Rose", "Containment");
			
		RoseNode aggregationNode = null;
		RoseNode containmentNode = null;
		String byvalue = null;
		
		if (aggre != null) {
			if (aggre.equals("none")) {
				if (containment != null)
					containmentNode =
						new RoseNode("Containment", containment, 0);
			} else if (aggre.equals("shared")) {
				aggregationNode =
					new RoseNode("is_aggregate", "TRUE", 0);
				if (containment != null)
					containmentNode =
						new RoseNode("Containment", containment, 0);
			} else if (aggre.equals("composite")) {
				aggregationNode =
					new RoseNode("is_aggregate", "TRUE", 0);
				// A composite end is taken out of the caller's list, so after both ends are
				// processed the list holds only the non-composite ends; buildAssociationEnds
				// relies on this to find the end that receives the By Value containment.
				roleChildNodes.removeElement(modelTree);
				byvalue = "\"By Value\"";
				if (containment != null)
					containmentNode =
						new RoseNode("Containment", containment, 0);
			}
	
			if (aggregationNode != null) {
				modelTree.addNode(aggregationNode, false);
			}
			if (containmentNode != null) {
				modelTree.addNode(containmentNode, false);
			}
			
		}

		return byvalue;
	}


	

	private void buildDocumentation(Id id, RoseNode modelTree) {
		// Documentation containing the "|#" separator becomes a multi-line node with one unkeyed
		// child per segment; without the separator it becomes one quoted value.
		String doc = ModelElements.get(id, "", "documentation");

		if (doc != null) {
			if (doc.indexOf("|#") != -1) {
				RoseNode documentation =
					new RoseNode(
						"documentation",
						"",
						 1);
				modelTree.addNode(documentation, false);

				// The loop cuts one segment per pass; for example "a|#b" gives children "a" and
				// "b", "|#b" gives "" and "b", and a trailing separator in "a|#" gives only "a",
				// because the remaining text is then empty and the loop ends.
				while (doc.length() != 0) {
					int pos = 0;
					pos = doc.indexOf("|#");

					String seqStr = "";
					if (pos == -1) {
						seqStr = doc;
						doc = "";

					} else {
						seqStr = doc.substring(0, pos);
						doc = doc.substring(pos + 2, doc.length());
					}

					if (debug)
						System.out.println(
							"Documentation string seq: " + seqStr);

					RoseNode seq = 
						new RoseNode("", seqStr,  0);
					documentation.addNode(seq, false);
				}
			} else {
				if (debug)
					System.out.println("Documentation String Node: " + doc);
					
				RoseNode documentation =
					new RoseNode(
						"documentation",
						"\"" + doc + "\"",
						0);
				modelTree.addNode(documentation, false);
			}
		}

		// For an enumeration, the literal names are joined with single spaces into a second
		// documentation node, for example RED and GREEN give "\"RED GREEN\"". Literals without a
		// name are skipped, and no node is added when none has a name.
		if (id.getType() == Type.ENUMERATION) {
			Vector els = ModelElements.get(id, Type.ENUMERATION_LITERAL, false);
			
			if (els != null) {
				String elArray = "";
				for (int i = 0; i < els.size(); i++) {
					Id elId = (Id) els.elementAt(i);
					String elName =
						ModelElements.get(elId, Property.EL_NAME);
					if (elName != null) {
						if (elArray.equals(""))
							elArray = elName;
						else
							elArray = elArray + " " + elName;
					}
				}
				
				if (!elArray.equals("")) {
					RoseNode documentation =
						new RoseNode(
							"documentation",
							"\"" + elArray + "\"",
							 0);
					modelTree.addNode(documentation, false);
				}
			}
		}
	}

	/**
	 * Only attributes are checked, and only the exact value "TRUE" adds a derived node; "true" or
	 * other values add nothing.
	 */
	private void buildDerived(Id id, RoseNode modelTree) {
		if (id.getType() == Type.ATTRIBUTE) {
			String derive = ModelElements.get(id, "", "derived");
			if (derive != null && derive.equals("TRUE")) {
				RoseNode derived =
					new RoseNode( "derived", derive, 0);
				modelTree.addNode(derived, false);
			}
		}
	}

	/**
	 * Finds the parameter whose kind is "return". Exactly one such parameter with exactly one type
	 * is required; otherwise no result node is added.
	 */
	private void buildReturnType(Id id, RoseNode modelTree) {
		//special property
		if (id.getType() == Type.OPERATION) {
			Vector ur = new Vector();
			ur.addElement(Property.PA_KIND);
			ur.addElement("return");
			Vector parameters;
			
			parameters = ModelElements.get(id,Type.PARAMETER,ur, false);

			if (parameters != null && parameters.size() == 1) {
				Id parameter = (Id) parameters.elementAt(0);

				Vector types = ModelElements.get(parameter, Link.PARM_TYPE, false);
				
				if (types != null && types.size() == 1) {
					Id type = (Id) types.elementAt(0);
					String typeName =
						ModelElements.get(type, Property.NAME);
					if (debug)
						System.out.println(
							"Return type String Node for operation: "
								+ typeName);

					RoseNode v =
						new RoseNode(
							"result",
							"\"" + typeName + "\"",
							0);
					modelTree.addNode(v, false);
				}
			}
		}
	}

	/**
	 * Copies layout values from "UMLNotation" tags. A location is quoted unless it is TRUE or
	 * FALSE, starts with "(" or ends with ")"; for example "abc" is quoted and "(10, 20)" is not.
	 */
	private void buildViewProperties(Id id, RoseNode modelTree) {
		String location =
			ModelElements.get(id, "UMLNotation", "location");

		if (location != null) {

			if (!location.equals("TRUE")
				&& !location.equals("FALSE")
				&& !location.startsWith("(")
				&& !location.endsWith(")"))
				location = "\"" + location + "\"";

			RoseNode l =
				new RoseNode( "location", location, 0);
			modelTree.addNode(l, false);
		}

		String originX =
			ModelElements.get(id, "UMLNotation", "originX");
		if (originX != null) {
			RoseNode x =
				new RoseNode( "origin_x", originX, 0);
			modelTree.addNode(x, false);
		}

		String originY =
			ModelElements.get(id, "UMLNotation", "originY");
		if (originY != null) {
			RoseNode y =
				new RoseNode( "origin_y", originY, 0);
			modelTree.addNode(y, false);
		}

		String width =
			ModelElements.get(id, "UMLNotation", "width");
		// Width is written as max_width for view elements, extensions and any element whose view
		// name starts with SegLabel or ItemLabel; other elements get plain width.
		if (width != null) {
			String w = "width";
			if (id.getType() == Type.VIEW_ELEMENT
				|| id.getType() == Type.EXTENSION) {
				w = "max_width";
			} else {
				String view_name =
					ModelElements.get(id, "UMLNotation", "name");
				if ((view_name != null)
					&& (view_name.startsWith("SegLabel")
						|| view_name.startsWith("ItemLabel"))) {
					w = "max_width";
				}
			}

			RoseNode width_node = new RoseNode( w, width, 0);
			modelTree.addNode(width_node, false);
		}

		String height =
			ModelElements.get(id, "UMLNotation", "height");
		
		// Unlike width, height checks only the element type and not the label name, so a SegLabel
		// item gets max_width but plain height.
		if (height != null) {
			String h_str = "";
			
			if (id.getType() == Type.VIEW_ELEMENT
				|| id.getType() == Type.EXTENSION) {
				h_str = "max_height";
			} else {
				h_str = "height";
			}
			
			RoseNode h = new RoseNode( h_str, height, 0);
			modelTree.addNode(h, false);
		}

		String zoom = ModelElements.get(id, "UMLNotation", "zoom");
		if (zoom != null) {
			RoseNode zoomnode = new RoseNode( "zoom", zoom, 0);
			modelTree.addNode(zoomnode, false);
		}
	}

	/**
	 * Attributes reach their type through SF_TYPE and parameters through PARM_TYPE. Exactly one
	 * linked type is required, and its name is written quoted as "type".
	 */
	private void buildTypeProperty(Id id, RoseNode modelTree) {
		if (debug)
			System.out.println(
				"buildTypeProperty: "
					+ id.getType()
					+ ", "
					+ ModelElements.get(id, Property.NAME));
		//type property of attribute and parameter
		if (id.getType() == Type.ATTRIBUTE
			|| id.getType() == Type.PARAMETER) {
			Vector types = null;
			Link l = null;
			
			if (id.getType() == Type.ATTRIBUTE)
				l = Link.SF_TYPE;
			else
				l = Link.PARM_TYPE;
			
			types = ModelElements.get(id, l, false);
			if (types != null && types.size() == 1) {
				Id type = (Id) types.elementAt(0);
				String typeName =
					ModelElements.get(type, Property.NAME);
				if (debug)
					System.out.println("Type String Node: " + typeName);

				RoseNode v =
					new RoseNode(
						"type",
						"\"" + typeName + "\"",
						 0);
				modelTree.addNode(v, false);
			}

		}
	}

	/**
	 * The initial or default value is reached through the link of the matching property. Exactly
	 * one linked expression is required, and its body becomes the initv value.
	 */
	private void buildComplicatedProperty(Id id, RoseNode modelTree) {
		if (debug)
			System.out.println(
				"buildComplicatedProperty: "
					+ id.getType()
					+ ", "
					+ ModelElements.get(id, Property.NAME));
		//initial value of attribute or default value of parameter
		if (id.getType() == Type.ATTRIBUTE
			|| id.getType() == Type.PARAMETER) {
			Vector values = null;
			
			Property p = null;
			
			if (id.getType() == Type.ATTRIBUTE)
				p = Property.INITIAL_VALUE;
			else
				p = Property.DEFAULT_VALUE;
				
			values = ModelElements.get(id, p.getLink(), false);
			if (values != null && values.size() == 1) {
				Id value = (Id) values.elementAt(0);
				String valueName =
					ModelElements.get(value, Property.EXPRESSION_BODY);
				if (debug)
					System.out.println(
						"initial/default String Node: " + valueName);

				// A body containing a double quote is written unquoted as the single child of a
				// multi-line initv node, so its own quotes are not nested; for example 5 gives
				// "\"5\"", while "\"abc\"" becomes a child.
				if (valueName.indexOf("\"") != -1) {
					RoseNode v =
						new RoseNode( "initv", "", 1);
					modelTree.addNode(v, false);

					RoseNode vv = new RoseNode("",valueName, 0);
					v.addNode(vv, false);
				} else {
					RoseNode v =
						new RoseNode(
							"initv",
							"\"" + valueName + "\"",
							0);
					modelTree.addNode(v, false);
				}

			}
		}
	}

	/**
	 * Copies each "Rose" tag of the element as a child node, except for tags that other builders
	 * handle or that only apply in some contexts.
	 */
	private void buildRoseProperties(Id id, RoseNode modelTree) {
		//for the generic property except for sp property
		Vector rnames = ModelElements.getTags(id,"Rose");

		if (rnames != null) {
			for (int i = 0; i < rnames.size(); i++) {
				String name = (String) rnames.elementAt(i);
				String value = ModelElements.get(id, "Rose", name);

				// A supplier tag is emitted only for generalizations, association ends and
				// dependencies, paired with a quidu taken from the supplier-name table, so equal
				// names always get equal quidus. On other element types the tag is dropped.
				if (name.equals("supplier")) {
					if (id.getType() == Type.GENERALIZATION
						|| id.getType() == Type.ASSOCIATION_END
						|| id.getType() == Type.DEPENDENCY) {

						if (debug)
							System.out.println(
								"add supplier "
									+ value
									+ " and its quidu nodes");
						RoseNode supplierNode =
							new RoseNode(
								"supplier",
								"\"" + value + "\"",
								 0);
						RoseNode quiduNode =
							new RoseNode(
								"quidu",
								"\"" + getQUID(value) + "\"",
								 0);

						modelTree.addNode(supplierNode, false);
						modelTree.addNode(quiduNode, false);
					}
				} else if (name.equals("file_name")) {
					// file_name is copied onto nested nodes but not onto the root model tree, so a
					// unit's own file never names itself.
					if (modelTree != this.modelTree) {
						RoseNode node =
							new RoseNode( name, value, 0);
						modelTree.addNode(node, false);
					}
				} else if (
					name.equals("CreatedFrom")
						|| name.equals("Containment")
						|| name.equals("presentationFor")) {
				} else {
					if (debug)
						System.out.println("String Node: " + name + ", " + value);
					// quid and quidu values are quoted only when neither end already has a quote,
					// so a generated quid "000000000042" becomes "\"000000000042\"".
					if ((name.equals("quid") || name.equals("quidu"))
						&& (!value.startsWith("\"") && !value.endsWith("\"")))
						value = "\"" + value + "\"";

					RoseNode node = new RoseNode( name, value, 0);
					modelTree.addNode(node, false);
				}
			}
		}
	}

	/**
	 * Each "IDL" tag becomes an Attribute entry with tool, name and value children inside one
	 * "attributes" set. An existing set is reused, so IDL and DDL entries of the same element
	 * share a set.
	 */
	private void buildIDLProperties(Id id, RoseNode modelTree) {
		//IDL tagged values
		Vector rnames = ModelElements.getTags(id, "IDL");
		RoseNode attr_set = null;
		
		if (rnames != null) {
			attr_set = modelTree.findNodeWithKey("attributes");
			
			if (attr_set == null) {
				attr_set = new RoseNode("attributes",	"Attribute_Set",3);
				modelTree.addNode(attr_set, false);
			}

			for (int i = 0; i < rnames.size(); i++) {
				RoseNode attr = new RoseNode("","Attribute",	2);
				attr_set.addNode(attr, false);

				String name = (String) rnames.elementAt(i);
				String value = ModelElements.get(id, "IDL", name);

				if (!value.equals("TRUE")
					&& !value.equals("FALSE")
					&& !value.startsWith("(")
					&& !value.endsWith(")"))
					value = "\"" + value + "\"";

				if (debug)
					System.out.println(
						"Property Attribute: "
							+  "IDL"
							+ ", "
							+ name
							+ ", "
							+ value);

				RoseNode tool =
					new RoseNode("tool",	"\"IDL\"", 0);
				RoseNode rname = new RoseNode(	"name", "\"" + name + "\"", 0);
				RoseNode rvalue = new RoseNode(	"value", value, 0);

				attr.addNode(tool, false);
				attr.addNode(rname, false);
				attr.addNode(rvalue, false);
			}
		}

		//XMI defined uuid property
		if ((id.getType() == Type.MODEL
			|| id.getType() == Type.PACKAGE
			|| id.getType() == Type.CLASS
			|| id.getType() == Type.ATTRIBUTE
			|| id.getType() == Type.OPERATION
			|| id.getType() == Type.GENERALIZATION
			|| id.getType() == Type.ASSOCIATION
			|| id.getType() == Type.ASSOCIATION_END)
			&& (rnames == null || !rnames.contains("uuid"))) {

			// For these element kinds the XMI uuid is added as an IDL attribute named uuid, even
			// when there are no IDL tags, unless an IDL uuid tag was written above.
			String uuid = id.getUUID();

			// attr_set is null here only when the element has no IDL tags; a new set is then
			// created to hold the uuid entry.
			if (attr_set == null) {
				attr_set =	new RoseNode("attributes", "Attribute_Set",	3);
				modelTree.addNode(attr_set, false);
			}

			RoseNode attr = new RoseNode("","Attribute",2);
			attr_set.addNode(attr, false);
			RoseNode tool = new RoseNode("tool","\"IDL\"",0);
			RoseNode rname = new RoseNode( "name","\"uuid\"",0);
			RoseNode rvalue = new RoseNode("value","\"" + uuid + "\"",0);
			attr.addNode(tool, false);
			attr.addNode(rname, false);
			attr.addNode(rvalue, false);

		}
	}

	/**
	 * Writes "DDL" tags the same way IDL tags are written. It runs after buildIDLProperties for
	 * class attributes, so it normally appends to the set IDL already created.
	 */
	private void buildDDLProperties(Id id, RoseNode modelTree) {
		//DDL tagged values
		Vector rnames = ModelElements.getTags(id, "DDL");

		if (rnames != null) {
			RoseNode attrs = modelTree.findNodeWithKey("attributes");
			if (attrs == null) {
				attrs = new RoseNode( "attributes",	"Attribute_Set", 3);
				modelTree.addNode(attrs, false);
			}
			for (int i = 0; i < rnames.size(); i++) {
				RoseNode attr = new RoseNode("","Attribute",	2);
				attrs.addNode(attr, false);

				String name = (String) rnames.elementAt(i);
				String value = ModelElements.get(id, "DDL", name);

				if (!value.equals("TRUE")
					&& !value.equals("FALSE")
					&& !value.startsWith("(")
					&& !value.endsWith(")"))
					value = "\"" + value + "\"";

				if (debug)
					System.out.println(
						"Property Attribute: "
							+  "DDL"
							+ ", "
							+ name
							+ ", "
							+ value);

				RoseNode tool =
					new RoseNode("tool",	"\"DDL\"",0);
				RoseNode rname =
					new RoseNode(
						"name",
						"\"" + name + "\"",
						 0);
				RoseNode rvalue =
					new RoseNode(
						"value",
						value,
						 0);

				attr.addNode(tool, false);
				attr.addNode(rname, false);
				attr.addNode(rvalue, false);
			}
		}
	}

	/**
	 * A classifier-scope operation gets a Java attribute entry named Static with the bare value
	 * TRUE; instance-scope or unscoped operations get nothing.
	 */
	private void buildJavaProperties(Id id, RoseNode modelTree) {
		String scope =
			ModelElements.get(id, Property.OWNER_SCOPE);
			
		if (scope != null && scope.equals("classifier")) {
			RoseNode attrs =
				modelTree.findNodeWithKey("attributes");
			if (attrs == null) {
				attrs =
					new RoseNode(
						"attributes",
						"Attribute_Set",
						 3);
				modelTree.addNode(attrs, false);
			}
			RoseNode attr = new RoseNode("","Attribute",2);
			attrs.addNode(attr, false);

			if (debug)
				System.out.println("Property Attribute: " + "Java"
							+ ", "
							+ "Static"
							+ ", "
							+ "TRUE");

			RoseNode tool =
				new RoseNode("tool","\"Java\"",	0);
			RoseNode rname =
				new RoseNode("name","\"Static\"", 0);
			RoseNode rvalue = new RoseNode("value","TRUE", 0);

			attr.addNode(tool, false);
			attr.addNode(rname, false);
			attr.addNode(rvalue, false);
		}
	}

	/**
	 * Always adds a stereotype node. It is called only for interfaces, primitives and
	 * enumerations; any other type would receive the value "\"\"".
	 */
	private void buildStereoTypeProperty(Id id, RoseNode modelTree) {
		String sterotype = "";

		if (id.getType() == Type.INTERFACE) {
			sterotype = "Interface";
		} else if (id.getType() == Type.PRIMITIVE) {
			sterotype = "primitive";
		} else if (id.getType() == Type.ENUMERATION) {
			sterotype = "enumeration";
		}

		RoseNode sterotype_node 
			= new RoseNode("stereotype", "\"" + sterotype + "\"", 0);
			
		modelTree.addNode(sterotype_node, false);
	}

	/**
	 * The use case view is built only when exactly one extension named "Use Case View" exists
	 * under the given "Rose" extension; it receives only properties, not children.
	 */
	private void buildUseCaseView(Id parent, RoseNode modelTree) {
		if (debug)
			System.out.println("buildUseCaseView");

		//use case view
		Vector u = new Vector();
		u.addElement(Property.EXTENSION_NAME);
		u.addElement("Use Case View");
		Vector useCaseView =
			ModelElements.get(parent, Type.EXTENSION, u, false);

		if (useCaseView != null && useCaseView.size() == 1) {
			RoseNode useCaseNode =
				new RoseNode(
					"root_usecase_package",
					"Class_Category \"Use Case View\"",
					 2);
			modelTree.addNode(useCaseNode, false);

			Id x = (Id) useCaseView.elementAt(0);

			//property node
			buildProperties(x, useCaseNode);
			buildRoseProperties(x, useCaseNode);
		}
	}

	/**
	 * The component view follows the same rule, with the extension name "Component View", and is
	 * written as a SubSystem node.
	 */
	private void buildComponentView(Id parent, RoseNode modelTree) {
		//component view
		Vector c = new Vector();
		c.addElement(Property.EXTENSION_NAME);
		c.addElement("Component View");
		Vector componentView = ModelElements.get(parent, Type.EXTENSION, c, false);

		if (componentView != null && componentView.size() == 1) {
			//sub system node
			RoseNode rootSubsystemNode =
				new RoseNode(
					"root_subsystem",
					"SubSystem \"Component View\"",
					2);
			modelTree.addNode(rootSubsystemNode, false);

			Id x = (Id) componentView.elementAt(0);

			//property node
			buildProperties(x, rootSubsystemNode);
			buildRoseProperties(x, rootSubsystemNode);
		}
	}

	/**
	 * The deployment view matches the extension name "process_structure". When it exists, the
	 * ProcsNDevs list is always added, and a diagram node goes into it only if the view holds
	 * exactly one child extension.
	 */
	private void buildDeploymentView(Id parent, RoseNode modelTree) {
		//deployment view
		Vector d = new Vector();
		d.addElement(Property.EXTENSION_NAME);
		d.addElement("process_structure");
		Vector deploymentView =
			ModelElements.get(parent, Type.EXTENSION, d, false);

		if (deploymentView != null && deploymentView.size() == 1) {
			RoseNode deploy =
				new RoseNode(
					"process_structure",
					"Processes",
					 2);
			modelTree.addNode(deploy, false);

			Id x = (Id) deploymentView.elementAt(0);

			//property node
			buildProperties(x, deploy);
			buildRoseProperties(x, deploy);

			RoseNode procsndevs = new RoseNode("ProcsNDevs", "", 3);
			deploy.addNode(procsndevs, false);
			Vector diagram =
				ModelElements.get(x, Type.EXTENSION, false);

			if (diagram != null && diagram.size() == 1) {
				Id y = (Id) diagram.elementAt(0);
				RoseNode diagramNode =
					new RoseNode(
						"",
						"Process_Diagram \"Deployment View\"",
						2);
				procsndevs.addNode(diagramNode, false);
				//property node
				buildProperties(y, diagramNode);
				buildRoseProperties(y, diagramNode);
			}
		}
	}

	/**
	 * Default properties come from a single extension named "properties"; with none or several,
	 * nothing is added.
	 */
	private void buildDefaultProperties(Id parent, RoseNode modelTree) {
		//properties
		Vector b = new Vector();
		b.addElement(Property.EXTENSION_NAME);
		b.addElement("properties");
		Vector properties = ModelElements.get(parent, Type.EXTENSION, b, false);
		if (properties != null && properties.size() == 1) {
			RoseNode defaultProperties =
				new RoseNode(
					"properties",
					"Properties",
					 2);
			modelTree.addNode(defaultProperties, false);

			Id x = (Id) properties.elementAt(0);

			//property node
			buildProperties(x, defaultProperties);
			buildRoseProperties(x, defaultProperties);
		}
	}

	/**
	 * Unlike the other views, the root_category node is always added; only its own properties
	 * depend on finding exactly one "Logical View" extension.
	 */
	private void buildLogicalView(Id parent, RoseNode modelTree)throws Exception
	{
		if (debug)
			System.out.println("buildLogicalView");

		Vector a = new Vector();
		a.addElement(Property.EXTENSION_NAME);
		a.addElement("Logical View");
		Vector logicalView  = ModelElements.get(parent,Type.EXTENSION, a, false);

		RoseNode logicalNode = 
			new RoseNode("root_category","Class_Category "+"\"Logical View\"", 2);
		modelTree.addNode(logicalNode, false);

		if (logicalView != null && logicalView.size() == 1) {
			Id x = (Id) logicalView.elementAt(0);
			//property node
			buildProperties(x, logicalNode);
			buildRoseProperties(x, logicalNode);
		}

		// IDL properties, associations, children and diagrams are taken from rootId, not from the
		// extension, so they come from the model element in both the normal and the fallback call.
		buildIDLProperties(rootId, logicalNode);
	
		RoseNode logicalModels = new RoseNode("logical_models", "unit_reference_list", 3);
		logicalNode.addNode(logicalModels, false);
		buildAssociations(rootId, logicalModels); //association in top-most package
		buildPackageAndClass(rootId, logicalModels); //get subpackage & class under top package
		buildLogicalPresentation(rootId, logicalNode);
	}

	/**
	 * The order of these calls fixes the order of the unit reference list: packages, classes,
	 * interfaces, primitives, enumerations, structures.
	 */
	private void buildPackageAndClass(Id id, RoseNode modelTree)throws Exception {
		buildPackages(id, modelTree);
		buildClasses(id, modelTree);
		buildInterfaces(id, modelTree);
		buildPrimitives(id, modelTree);
		buildEnumerations(id, modelTree);
		buildStructures(id, modelTree);
	}

	private void buildPackages(Id id, RoseNode modelTree) throws Exception {
		//package
		Vector packages =
			ModelElements.get(id, Type.PACKAGE, false);
		if (packages != null) {
			for (int i = 0; i < packages.size(); i++) {
				Id pkgId = (Id) packages.elementAt(i);
				
				// A package carrying any IsFromModel tag value is skipped entirely, as are
				// packages without a name.
				if (ModelElements.get(pkgId,"Rose", "IsFromModel") != null)
					continue;
				
				String packageName =
					ModelElements.get(pkgId, Property.NAME);
					
				if (packageName != null) {
					RoseNode packageNode =
						new RoseNode(
							"",
							"Class_Category \""
								+ packageName + "\"",
							 2);	
					modelTree.addNode(packageNode, false);
	
					// Assigning the quid before the property builders run stores it as a "Rose"
					// tag, so buildRoseProperties then copies it into the node for inline
					// packages.
					getQUID(pkgId);
					String fileName =
						ModelElements.get(pkgId, "Rose", "file_name");
					// Without a file_name the package is built inline, and buildPackageAndClass
					// recurses into it, so nesting depth follows the package hierarchy.
					if (fileName == null) {
						//property node
						buildProperties(pkgId, packageNode);
						buildRoseProperties(pkgId, packageNode);
						buildIDLProperties(pkgId, packageNode);
	
						//visible categories
						buildVisibilityRelationship(pkgId, packageNode);
	
						RoseNode logicalModels =
							new RoseNode(
								"logical_models",
								"unit_reference_list",
								 3);
						packageNode.addNode(logicalModels, false);
						buildAssociations(pkgId, logicalModels);
						buildPackageAndClass(pkgId, logicalModels);
						buildLogicalPresentation(pkgId, packageNode);
	
					} else {
	
						// With a file_name the node is only a reference: it is marked as an
						// unloaded unit with its file name and quid, and its contents go into the
						// file written below.
						RoseNode isUnit =
							new RoseNode("is_unit", "TRUE", 0);
						packageNode.addNode(isUnit, false);
						RoseNode isLoaded =
							new RoseNode(
								"is_loaded",
								"FALSE",
								 0);
						packageNode.addNode(isLoaded, false);
						RoseNode file =
							new RoseNode(
								"file_name",
								fileName,
								 0);
						packageNode.addNode(file, false);
						RoseNode quid =
							new RoseNode(
								"quid",
								"\"" + getQUID(pkgId) + "\"",
								 0);
						packageNode.addNode(quid, false);
	
						String relFileName =
							Util.resolveFileName(fileName);
	
						// the boim, managed and services units are not written out recursively
						if (!(relFileName.endsWith("boim.cat")
							|| relFileName.endsWith("managed.cat")
							|| relFileName.endsWith("services.cat"))) {
							// The nested instance writes its file immediately. It keeps counting
							// from the shared static quid counter, and its view tags start again
							// at "@1".
							new ModelToRose(
								Util.resolveFileName(fileName),
								pkgId,
								catDir);
						}
	
						
					}
				}
			}
		}
	}


	
	/**
	 * Each named class becomes a Class node carrying properties, IDL tags, attributes, operations
	 * and uses, inheritance and realize relationships, in that order. Classes are not checked for
	 * IsFromModel and receive no stereotype.
	 */
	private void buildClasses(Id id, RoseNode modelTree) {
		//class
		Vector classes = ModelElements.get(id, Type.CLASS, false);

		if (classes != null) {
			for (int i = 0; i < classes.size(); i++) {
				Id classId = (Id) classes.elementAt(i);
				String className =
					ModelElements.get(classId, Property.NAME);
					
				if (debug)
					System.out.println("build for class: " + className);

				if (className != null) {
					RoseNode classNode =
						new RoseNode(
							"",
							"Class \"" + className + "\"",
							2);
					modelTree.addNode(classNode, false);
				
					getQUID(classId);
					//property node
					buildProperties(classId, classNode);
					buildRoseProperties(classId, classNode);
	
					buildIDLProperties(classId, classNode);
	
					//class attribute
					buildAttributes(classId, classNode);
	
					//operation
					buildOperations(classId, classNode);
	
					//uses or inheritance or realize relationship
					buildUsesRelationship(classId, classNode);
					buildInheritanceRelationship(classId, classNode);
					buildRealizeRelationship(classId, classNode);
				}
			}
		}
	}

	/**
	 * Interfaces are built like classes but also get an Interface stereotype placed before their
	 * IDL properties.
	 */
	private void buildInterfaces(Id id, RoseNode modelTree) {
		//interface
		Vector interfaces =
			ModelElements.get(id, Type.INTERFACE, false);
			
		if (interfaces != null) {
			for (int k = 0; k < interfaces.size(); k++) {
				Id interfaceId = (Id) interfaces.elementAt(k);
				String interfaceName =
					ModelElements.get(interfaceId, Property.NAME);
					
				if (debug)
					System.out.println(
						"build for interface: "
							+ interfaceName);

				if (interfaceName != null) {
					RoseNode interfaceNode =
						new RoseNode(
							"",
							"Class \"" + interfaceName + "\"",
							 2);
					modelTree.addNode(interfaceNode, false);
	
					getQUID(interfaceId);
					//property node
					buildProperties(interfaceId, interfaceNode);
					buildRoseProperties(interfaceId, interfaceNode);
	
					//interface sterotype
					buildStereoTypeProperty(interfaceId, interfaceNode);
					buildIDLProperties(interfaceId, interfaceNode);
	
					//class attribute
					buildAttributes(interfaceId, interfaceNode);
	
					//operation
					buildOperations(interfaceId, interfaceNode);
	
					//uses or inheritance or realize relationship
					buildUsesRelationship(interfaceId, interfaceNode);
					buildInheritanceRelationship(interfaceId, interfaceNode);
					buildRealizeRelationship(interfaceId, interfaceNode);
				}
			}
		}
	}

	/**
	 * Primitives tagged IsFromModel are skipped; the others are built like interfaces, with the
	 * primitive stereotype.
	 */
	private void buildPrimitives(Id id, RoseNode modelTree) {
		//primitive			
		Vector primitives =
			ModelElements.get(id, Type.PRIMITIVE, false);
			
		if (primitives != null) {
			for (int j = 0; j < primitives.size(); j++) {
				Id primitiveId = (Id) primitives.elementAt(j);
				
				if (ModelElements.get(primitiveId,"Rose", "IsFromModel") != null)
					continue;
				
				String primitiveName =
					ModelElements.get(primitiveId, Property.NAME);
				if (debug)
					System.out.println(
						"build for primitive: " + primitiveName);

				if (primitiveName != null) {

					RoseNode primitiveNode =
						new RoseNode(
							"",
							"Class \"" + primitiveName + "\"",
							 2);
					modelTree.addNode(primitiveNode, false);
	
					getQUID(primitiveId);
					//property node
					buildProperties(primitiveId, primitiveNode);
					buildRoseProperties(primitiveId, primitiveNode);
	
					//primitive sterotype
					buildStereoTypeProperty(primitiveId, primitiveNode);
					buildIDLProperties(primitiveId, primitiveNode);
	
					//class attribute
					buildAttributes(primitiveId, primitiveNode);
	
					//operation
					buildOperations(primitiveId, primitiveNode);
	
					//uses or inheritance or realize relationship
					buildUsesRelationship(primitiveId, primitiveNode);
					buildInheritanceRelationship(primitiveId, primitiveNode);
					buildRealizeRelationship(primitiveId, primitiveNode);
				}
			}
		}
	}

	/**
	 * Enumerations tagged IsFromModel are skipped; the others are built like interfaces, with the
	 * enumeration stereotype. Their literals reach the tree through buildDocumentation.
	 */
	private void buildEnumerations(Id id, RoseNode modelTree) {
		//enumeration			
		Vector enumerations =
			ModelElements.get(id, Type.ENUMERATION, false);
		if (enumerations != null) {
			for (int m = 0; m < enumerations.size(); m++) {
				Id enumerationId = (Id) enumerations.elementAt(m);
				
				if (ModelElements.get(enumerationId,"Rose", "IsFromModel") != null)
					continue;
					
				String enumerationName =
					ModelElements.get(enumerationId, Property.NAME);
				if (debug)
					System.out.println(
						"build for enumeration: " + enumerationName);

				if (enumerationName != null) {

					RoseNode enumerationNode =
						new RoseNode(
							"",
							"Class \"" + enumerationName + "\"",
							 2);
					modelTree.addNode(enumerationNode, false);
	
					getQUID(enumerationId);
					//property node
					buildProperties(enumerationId, enumerationNode);
					buildRoseProperties(enumerationId, enumerationNode);
	
					//enumeration sterotype
					buildStereoTypeProperty(enumerationId, enumerationNode);
					buildIDLProperties(enumerationId, enumerationNode);
					//class attribute
					buildAttributes(enumerationId, enumerationNode);
	
					//operation
					buildOperations(enumerationId, enumerationNode);
	
					//uses or inheritance or realize relationship
					buildUsesRelationship(enumerationId, enumerationNode);
					buildInheritanceRelationship(enumerationId, enumerationNode);
					buildRealizeRelationship(enumerationId, enumerationNode);
				}
			}
		}
	}

	/**
	 * Structures are built like classes, without an IsFromModel check and without a stereotype.
	 */
	private void buildStructures(Id id, RoseNode modelTree) {
		Vector structures =
			ModelElements.get(id, Type.STRUCTURE, false);
		if (structures != null) {
			for (int i = 0; i < structures.size(); i++) {
				Id structureId = (Id) structures.elementAt(i);
				String structureName =
					ModelElements.get(structureId, Property.NAME);
				if (debug)
					System.out.println(
						"build for structure: " + structureName);

				if (structureName != null) {

					RoseNode structureNode =
						new RoseNode(
							"",
							"Class \"" + structureName + "\"",
							 2);
					modelTree.addNode(structureNode, false);
	
					getQUID(structureId);
					//property node
					buildProperties(structureId, structureNode);
					buildRoseProperties(structureId, structureNode);
					buildIDLProperties(structureId, structureNode);
	
					//class attribute
					buildAttributes(structureId, structureNode);
	
					//operation
					buildOperations(structureId, structureNode);
	
					//uses or inheritance or realize relationship
					buildUsesRelationship(structureId, structureNode);
					buildInheritanceRelationship(structureId, structureNode);
					buildRealizeRelationship(structureId, structureNode);
				}
			}
		}
	}

	/**
	 * The list key depends on the owner: class-like owners give class_attributes, association ends
	 * give keys, and any other owner gets an empty key. The list is added even if no attribute has
	 * a name.
	 */
	private void buildAttributes(Id id, RoseNode modelTree) {
		//attribute
		Vector attributes =
			ModelElements.get(id, Type.ATTRIBUTE, false);
			
		if (attributes != null) {
			String a = "";

			if (id.getType() == Type.CLASS
				|| id.getType() == Type.INTERFACE
				|| id.getType() == Type.PRIMITIVE
				|| id.getType() == Type.ENUMERATION
				|| id.getType() == Type.STRUCTURE) {
				a = "class_attributes";
			} else if (id.getType() == Type.ASSOCIATION_END) {
				a = "keys";
			}

			RoseNode class_attributes =
				new RoseNode(a, "class_attribute_list", 3);
			modelTree.addNode(class_attributes, false);

			for (int j = 0; j < attributes.size(); j++) {
				Id attributeId = (Id) attributes.elementAt(j);
				String attributeName =
					ModelElements.get(attributeId, Property.NAME);

				if (attributeName != null) {
					if (debug)
						System.out.println(
							"create node for attribute: " + attributeName);
					RoseNode attributeNode =
						new RoseNode(
							"",
							"ClassAttribute \"" + attributeName + "\"",
							2);
					class_attributes.addNode(attributeNode, false);

					getQUID(attributeId);
					buildProperties(attributeId, attributeNode);
					buildRoseProperties(attributeId, attributeNode);

					// IDL and DDL tags are written only for attributes whose owner is a plain
					// class.
					if (id.getType() == Type.CLASS) {
						buildIDLProperties(attributeId, attributeNode);
						buildDDLProperties(attributeId, attributeNode);
					}
				}
			}
		}
	}

	/**
	 * Each named operation receives properties, IDL tags, a Java Static entry for classifier
	 * scope, and then its parameters.
	 */
	private void buildOperations(Id id, RoseNode modelTree) {
		Vector operations =
			ModelElements.get(id, Type.OPERATION, false);

		if (operations != null) {
			RoseNode operations_node = 
				new RoseNode("operations", "Operations", 3);
			modelTree.addNode(operations_node, false);

			for (int k = 0; k < operations.size(); k++) {
				Id operationId = (Id) operations.elementAt(k);
				String operationName =
					ModelElements.get(operationId, Property.NAME);

				if (operationName != null) {
					RoseNode operationNode =
						new RoseNode("","Operation \"" + operationName + "\"",2);
					operations_node.addNode(operationNode, false);

					getQUID(operationId);
					//property node
					buildProperties(operationId, operationNode);
					buildRoseProperties(operationId, operationNode);
					buildIDLProperties(operationId, operationNode);
					buildJavaProperties(operationId, operationNode);

					//parameter
					buildParameters(operationId, operationNode);
				}
			}
		}
	}

	/**
	 * Parameters come from ModelElements.getParameters; unnamed ones are skipped, while the
	 * Parameters list is still added.
	 */
	private void buildParameters(Id id, RoseNode modelTree) {
		Vector parameters = ModelElements.getParameters(id);
		if (parameters != null) {
			RoseNode parameter_node = new RoseNode("parameters", "Parameters", 3);
			modelTree.addNode(parameter_node, false);

			for (int l = 0; l < parameters.size(); l++) {
				Id parameterId = (Id) parameters.elementAt(l);
				String parameterName =
					ModelElements.get(parameterId, Property.NAME);

				if (parameterName != null) {
					RoseNode parameterNode =
						new RoseNode(
							"",
							"Parameter \"" + parameterName + "\"",
							2);
					parameter_node.addNode(parameterNode, false);

					//property node
					buildProperties(parameterId, parameterNode);
					buildRoseProperties(parameterId, parameterNode);
				}
			}
		}
	}

	/**
	 * Turns a package's requirement links into visibility relationships. The supplier comes from
	 * the first SUPPLIER link, and its supplier and quidu nodes are added after the "Rose" tags.
	 */
	private void buildVisibilityRelationship(Id id, RoseNode modelTree) {
		if (debug)
			System.out.println("===== buildVisibilityRelationship for "+ModelElements.get(id, Property.NAME));
					
		Vector visibilitys = ModelElements.get(id, Link.REQUIREMENT, false);

		if (visibilitys != null) {
			RoseNode visibility_node = new RoseNode( "visible_categories", "visibility_relationship_list", 3);
			modelTree.addNode(visibility_node, false);

			int v_count = 0;

			for (int i = 0; i < visibilitys.size(); i++) {
				Id visibilityId = (Id) visibilitys.elementAt(i);
				Id supplerId = null;
				
				String name = "";
				
				boolean flag = false;
				Vector suppliers = ModelElements.get(visibilityId, Link.SUPPLIER, false);
				
				if (suppliers != null) {
					supplerId = (Id) suppliers.elementAt(0);
					flag = true;
				} else {
					// The fallback name is not used here; a "supplier" tag on a dependency is
					// already emitted by buildRoseProperties together with a name-based quidu.
					name = ModelElements.get(visibilityId, "Rose", "supplier");
					flag = true;
				}

				// flag is set on both branches, so every link is counted and the list is removed
				// only when the vector itself is empty.
				if (flag) {
					v_count++;
					
					RoseNode visib = new RoseNode("", "Visibility_Relationship", 2);
					visibility_node.addNode(visib, false);

					getQUID(visibilityId);		
					buildProperties(visibilityId, visib);
					buildRoseProperties(visibilityId, visib);

					if (supplerId != null) {
						if (debug)
							System.out.println("dependency link has supplier, create supplier and quidu nodes");
						RoseNode supplier = new RoseNode("supplier","\""+ ModelElements.getRoseSupplierName(supplerId) + "\"", 0);
						RoseNode quidu = new RoseNode( "quidu", "\""+ getQUID(supplerId)+ "\"", 0);
						visib.addNode(supplier, false);
						visib.addNode(quidu, false);
					}

					buildIDLProperties(visibilityId, visib);
				}
			}

			if (v_count == 0)
				modelTree.deleteNode(visibility_node);
		}
	}

	/**
	 * Works like buildVisibilityRelationship, but for a classifier and under the used_nodes key.
	 * The supplier's quidu comes from getQUID(Id), so it matches the quid stored on the supplier
	 * element.
	 */
	private void buildUsesRelationship(Id id, RoseNode modelTree) {
		if (debug)
			System.out.println("buildUsesRelationship for "	+ModelElements.get(id, Property.NAME));
					
		Vector usess = ModelElements.get(id, Link.REQUIREMENT, false);

		if (usess != null) {
			RoseNode uses_node =
				new RoseNode(
					"used_nodes",
					"uses_relationship_list",
					 3);
			modelTree.addNode(uses_node, false);

			int uses_count = 0;

			for (int i = 0; i < usess.size(); i++) {
				Id usesId = (Id) usess.elementAt(i);
				Id supplerId = null;
				
				String name = "";
				
				boolean flag = false;
				Vector suppliers = ModelElements.get(usesId, Link.SUPPLIER, false);
				
				if (suppliers != null) {
					supplerId = (Id) suppliers.elementAt(0);
					flag = true;
				} else {
					name = ModelElements.get(usesId, "Rose", "supplier");
					flag = true;
				}

				if (flag) {
					uses_count++;
					
					RoseNode uses = new RoseNode("", "Uses_Relationship", 2);
					uses_node.addNode(uses, false);

					getQUID(usesId);
					//property node
					buildProperties(usesId, uses);
					buildRoseProperties(usesId, uses);

					if (supplerId != null) {
						if (debug)
							System.out.println("dependency link has supplier, create supplier and quidu nodes");
						RoseNode supplier = new RoseNode("supplier","\""+ ModelElements.getRoseSupplierName(supplerId) + "\"", 0);
						RoseNode quidu = new RoseNode("quidu", "\"" + getQUID(supplerId)	+ "\"", 0);
						uses.addNode(supplier, false);
						uses.addNode(quidu, false);
					}

					buildIDLProperties(usesId, uses);
				}
			}
			
			if (uses_count == 0)
				modelTree.deleteNode(uses_node);
		}
	}

	/**
	 * Generalizations need exactly one supertype for supplier and quidu nodes; otherwise only the
	 * element's own tags are written, including a tagged supplier with its name-based quidu.
	 */
	private void buildInheritanceRelationship(Id id, RoseNode modelTree) {
		if (debug)
			System.out.println("buildInheritanceRelationship for "+ModelElements.get(id, Property.NAME));
			
		Vector inheritances = ModelElements.get(id, Link.GENERALIZATION, false);
		if (inheritances != null) {
			RoseNode inheritance_node = 
				new RoseNode("superclasses", "inheritance_relationship_list", 3);
			modelTree.addNode(inheritance_node, false);

			int i_count = 0;

			for (int i = 0; i < inheritances.size(); i++) {
				Id inheritanceId = (Id) inheritances.elementAt(i);

				Id superId = null;
				
				String name = "";
				
				boolean flag = false;
				Vector supers = ModelElements.get(inheritanceId, Link.SUPERTYPE, false);
				
				if (supers != null && supers.size() == 1) {
					superId = (Id) supers.elementAt(0);
					flag = true;
				} else {
					name = ModelElements.get(inheritanceId, "Rose", "supplier");
					flag = true;
				}

				if (flag) {
					i_count++;
					
					RoseNode inherit = 
						new RoseNode("", "Inheritance_Relationship", 2);
					inheritance_node.addNode(inherit, false);

					getQUID(inheritanceId);
					//property node
					buildProperties(inheritanceId, inherit);
					buildRoseProperties(inheritanceId, inherit);

					if (superId != null) {
						if (debug)
							System.out.println("gen link has supertype, create supplier and quidu nodes");
						
						RoseNode supplier = new RoseNode("supplier","\"" + ModelElements.getRoseSupplierName(superId)+ "\"", 0);
						RoseNode quidu = new RoseNode( "quidu","\""+ getQUID(superId) + "\"", 0);
						inherit.addNode(supplier, false);
						inherit.addNode(quidu, false);
					}

					buildIDLProperties(inheritanceId, inherit);
				}
			}
			
			if (i_count == 0)
				modelTree.deleteNode(inheritance_node);
		}
	}

	/**
	 * Realizations are read from "Realize_Relationship" extensions inside the classifier's "Rose"
	 * XMI extensions. The list node is added first and removed again if none is found.
	 */
	private void buildRealizeRelationship(Id id, RoseNode modelTree) {
		if (debug)
			System.out.println("buildRealizeRelationship for "+ModelElements.get(id, Property.NAME));
			
		RoseNode realize_node = new RoseNode("realized_interfaces", "realize_rel_list", 3);
		modelTree.addNode(realize_node, false);
		int r_count = 0;

		Vector b = new Vector();
		b.addElement(Property.XMI_EXTENDER);
		b.addElement("Rose");
		b.addElement(Property.XMI_EXTENDER_ID);
		b.addElement("Rose");
		Vector rel = ModelElements.get(id, Type.XMI_EXTENSION, b, false);

		if (rel != null) {

			for (int i = 0; i < rel.size(); i++) {
				Id extensionId = (Id) rel.elementAt(i);

				Vector u1 = new Vector();
				u1.addElement(Property.EXTENSION_NAME);
				u1.addElement("Realize_Relationship");
				Vector rel1 = ModelElements.get(extensionId,	Type.EXTENSION,	u1,	false);

				if (rel1 != null) {
					for (int j = 0; j < rel1.size(); j++) {
						Id x = (Id) rel1.elementAt(j);
						RoseNode r_node = new RoseNode("", "Realize_Relationship", 2);
						realize_node.addNode(r_node, false);

						r_count++;

						// The relationship's quid and the supplier's quidu are read directly from
						// tags rather than through getQUID, so a missing tag produces no node
						// instead of a new quid.
						String quid = ModelElements.get(x, "Rose", "quid");

						if (quid != null) {
							RoseNode r_quid = new RoseNode(	"quid", "\"" + quid + "\"",	0);
							r_node.addNode(r_quid, false);
						}

						Vector ur = ModelElements.get(x,Link.EXTENSION_REFERENCE, false);
						
						if (ur != null && ur.size() == 1) {
							Id supid = (Id) ur.elementAt(0);

							RoseNode r_supplier = new RoseNode( "supplier", "\"" + ModelElements.getRoseSupplierName(supid) + "\"", 0);
							r_node.addNode(r_supplier, false);

							quid = ModelElements.get(supid, "Rose",	"quid");
							if (quid != null) {
								RoseNode r_quidu =
									new RoseNode(
										"quidu",
										"\"" + quid + "\"",
										 0);
								r_node.addNode(r_quidu, false);
							}
						} else {
							// Without exactly one referenced element, the supplier name comes from
							// the extension's own "Rose" supplier tag and no quidu is written.
							String supName = ModelElements.get(x, "Rose", "supplier");
							RoseNode r_supplier = new RoseNode( "supplier", "\""+ supName + "\"", 0);
							r_node.addNode(r_supplier, false);
						}
					}
				}
			}
		}

		if (r_count == 0)
			modelTree.deleteNode(realize_node);
		
	}

	/**
	 * Each association becomes an Association node with its properties, tags and roles.
	 * Associations are not filtered by name, so a missing name is concatenated as the text null.
	 */
	private void buildAssociations(Id id, RoseNode modelTree) {
		if (debug)
			System.out.println("buildAssociations under "+ModelElements.get(id, Property.NAME));

		Vector associations =
			ModelElements.get(	id,Type.ASSOCIATION, false);

		if (associations != null) {
			for (int i = 0; i < associations.size(); i++) {
				Id associationId = (Id) associations.elementAt(i);

				RoseNode association_node =
					new RoseNode("",
						 "Association \""+ ModelElements.get(associationId, Property.NAME)+ "\"",
						 2);
				modelTree.addNode(association_node, false);

				buildProperties(associationId, association_node);
				buildRoseProperties(associationId, association_node);
				buildIDLProperties(associationId, association_node);

				//roles
				buildAssociationEnds(associationId, association_node);
			}
		}
	}

	/**
	 * Roles are written only for associations with exactly two ends; each end gets its properties,
	 * aggregation nodes, tags, supplier and quidu for its type, IDL tags and key attributes.
	 */
	private void buildAssociationEnds(Id id, RoseNode modelTree) {
		if (debug)
			System.out.println("buildAssociationEnds");
			
		Vector roleChildNodes = new Vector();
		String byvalue = "";

		Vector association_ends =
			ModelElements.get(id,Type.ASSOCIATION_END, false);
			
		if (association_ends != null && association_ends.size() == 2) {
			RoseNode roles = new RoseNode( "roles", "role_list", 3);
			modelTree.addNode(roles, false);

			for (int k = 0; k < association_ends.size(); k++) {
				Id aeId = (Id) association_ends.elementAt(k);

				String aeName =
					ModelElements.get(aeId, Property.NAME);

				RoseNode aeNode =
					new RoseNode(
						"",
						"Role \"" + aeName + "\"",
						 2);
				roles.addNode(aeNode, false);
				roleChildNodes.addElement(aeNode);
				buildProperties(aeId, aeNode);
				
				String temp = buildAggregationProperty(aeId, aeNode, roleChildNodes);
				if (temp != null)
					byvalue = temp;

				buildRoseProperties(aeId, aeNode);

				Vector supers =	ModelElements.get(aeId, Link.AE_TYPE, false);

				if (supers != null && supers.size() == 1) {
					Id superId = (Id) supers.elementAt(0);

					if (debug)
						System.out.println("create supplier rosenode to "
								+ ModelElements.get(aeId, Property.NAME));

					RoseNode supplier =
						new RoseNode("supplier","\""+ ModelElements.getRoseSupplierName(superId)+ "\"", 0);

					RoseNode quidu = new RoseNode("quidu", "\"" + getQUID(superId) + "\"", 0);

					aeNode.addNode(supplier, false);
					aeNode.addNode(quidu, false);
				}

				buildIDLProperties(aeId, aeNode);
				buildAttributes(aeId, aeNode);
			}
		}

		// Exactly one entry remains when one end is composite, and that remaining opposite end
		// receives Containment "\"By Value\"", replacing any copied value. For example, composite
		// end A with plain end B puts By Value on B.
		if (roleChildNodes.size() == 1) {
			RoseNode role = (RoseNode) roleChildNodes.elementAt(0);
			RoseNode containment = role.findNodeWithKey("Containment");

			if (!byvalue.equals("")) {
				if (containment == null) { //cannot get the containment property
					role.addNode( new RoseNode(  "Containment", byvalue, 0), false);
				} else {
					containment.setValue(byvalue);
				}
			} else {
				if (containment != null)
					role.deleteNode(containment);
			}
		}
	}

	/**
	 * Diagrams come from a single "UMLNotation" XMI extension of the package. Each view element
	 * becomes a ClassDiagram named by its "UMLNotation" name, followed by its items.
	 */
	private void buildLogicalPresentation(Id id, RoseNode modelTree) {
		//logical presentations
		Vector b = new Vector();
		b.addElement(Property.XMI_EXTENDER);
		b.addElement("UMLNotation");
		b.addElement(Property.XMI_EXTENDER_ID);
		b.addElement("UMLNotation");
		Vector logicalPresentations =
			ModelElements.get(id, Type.XMI_EXTENSION, b, false);

		if (logicalPresentations != null
			&& logicalPresentations.size() == 1) {
			Id umlId = (Id) logicalPresentations.elementAt(0);

			Vector classDiagrams =
				ModelElements.get(umlId, Type.VIEW_ELEMENT, false);

			if (classDiagrams != null) {
				RoseNode logicalPresentationsNode =
					new RoseNode(
						"logical_presentations",
						"unit_reference_list",
						 3);
				modelTree.addNode(logicalPresentationsNode, false);

				for (int i = 0; i < classDiagrams.size(); i++) {
					Id classId = (Id) classDiagrams.elementAt(i);

					RoseNode classNode =
						new RoseNode(
							"",
							"ClassDiagram \""
								+ ModelElements.get(
									classId,
									"UMLNotation",
									"name")
								+ "\"",
							 2);
					logicalPresentationsNode.addNode(classNode, false);

					//property node
					buildProperties(classId, classNode);
					buildRoseProperties(classId, classNode);

					//build item
					buildItems(classId, classNode);
				}
			}
		}
	}

	/**
	 * Each presentation in the diagram's single "UMLNotation" extension becomes an item whose text
	 * depends on the presented element's type; presentations with no presented element are tried
	 * as realize views.
	 */
	private void buildItems(Id id, RoseNode modelTree) {
		Vector b = new Vector();
		b.addElement(Property.XMI_EXTENDER);
		b.addElement("UMLNotation");
		b.addElement(Property.XMI_EXTENDER_ID);
		b.addElement("UMLNotation");
		Vector extension = ModelElements.get(id, Type.XMI_EXTENSION, b, false);

		if (extension != null && extension.size() == 1) {
			Id extensionId = (Id) extension.elementAt(0);
			Vector items =
				ModelElements.get(extensionId, Type.PRESENTATION, false);

			if (items != null) {
				RoseNode itemsNode = new RoseNode( "items", "diagram_item_list", 3);
				modelTree.addNode(itemsNode, false);

				for (int i = 0; i < items.size(); i++) {
					Id itemId = (Id) items.elementAt(i);

					// The tag is drawn before the item is classified, so tags stay unique within
					// this instance across all diagrams, and a tag is used up even when no node
					// results.
					String vTag = "@"+ String.valueOf(++numOfView);
					String item = "";

					Vector p_model = ModelElements.get(itemId, Link.P_MODEL, false);
					
					// An element type not matched below, such as a structure or a dependency
					// without a client, leaves item empty, and a node with an empty value is still
					// added.
					if (p_model != null && p_model.size() == 1) {
						Id modelId = (Id) p_model.elementAt(0);
						
						String name = ModelElements.get(modelId, Property.NAME);
						String roseName = ModelElements.getRoseSupplierName(modelId);

						if (modelId.getType() == Type.PACKAGE) {
							item = "CategoryView \"" + roseName + "\" " + vTag;
						} else if (	modelId.getType() == Type.CLASS	|| modelId.getType() == Type.INTERFACE
								|| modelId.getType() ==	Type.PRIMITIVE	|| modelId.getType() ==	Type.ENUMERATION ) {
							item = "ClassView \"Class\" \"" + roseName + "\" " + vTag;

						} else if (modelId.getType() == Type.GENERALIZATION) {
							item = "InheritView \"" + name + "\" " + vTag;

						} else if (modelId.getType() == Type.ASSOCIATION) {
							item = "AssociationViewNew \"" + name + "\" " + vTag;
	
						} else if (modelId.getType() == Type.DEPENDENCY) {
							Vector cls = ModelElements.get(modelId, Link.CLIENT, false);
							
							if (cls != null) {
								Id cl_id = (Id) cls.elementAt(0);
								
								if (cl_id.getType() == Type.CLASS) {
									String label = ModelElements.get(	modelId, "Rose", "label");
									
									// A uses view with no "Rose" label tag gets the empty quoted
									// label "\"\"".
									if (label == null)
										label = "\"\"";
									
									item = "UsesView " + label + " " + vTag;

								} else if (cl_id.getType() == Type.PACKAGE) {
									item =
										"ImportView \""
									 		+ name + "\" " + vTag;
								}
							}

						}

						RoseNode itemNode = new RoseNode("", item, 2);
						itemsNode.addNode(itemNode, false);

						String quid = ModelElements.get(modelId, "Rose", "quid");
						if (quid != null) {
							RoseNode a = new RoseNode( "quidu", "\"" + quid + "\"", 0);
							itemNode.addNode(a, false);
						}

						// Supplier and client are resolved before this item's own tag is
						// registered, so they can only point at items built earlier.
						buildClientSupplierProperties(itemId, itemNode);
						//property node
						buildProperties(itemId, itemNode);
						buildRoseProperties(itemId, itemNode);

						//put quid/viewId into hashtable
						if (quid != null)
							quid_ViewIdTable.put(quid, vTag);

						//create subpresentation for items except for realize
						buildSubPresentations(itemId, itemNode);

					} else {
						//for realize relationship
						Vector u = new Vector();
						u.addElement(Property.XMI_EXTENDER);
						u.addElement("Rose");
						u.addElement(Property.XMI_EXTENDER_ID);
						u.addElement("Rose");
						Vector extension1 =	ModelElements.get(itemId, Type.XMI_EXTENSION, u, false);
						
						if (extension1 != null && extension1.size() == 1) {
							Vector extension2 = ModelElements.get((Id) extension1.elementAt(0),	Type.EXTENSION,	false);
							
							if (extension2 != null && extension2.size() == 1) {
								Vector u1 =	ModelElements.get((Id) extension2.elementAt(0),	Link.EXTENSION_REFERENCE, false);
								
								if (u1 != null && u1.size() == 1) {
									Id e3 = (Id) u1.elementAt(0);
									
									if (e3.getType() == Type.EXTENSION) {
										String extensionName = ModelElements.get(e3, Property.EXTENSION_NAME);
										
										if (extensionName.equals("Realize_Relationship")) {
											//create node
											item = "RealizeView \"\" " + vTag;

											RoseNode itemN = new RoseNode("",item,	2);
											itemsNode.addNode(itemN, false);
											String quid = ModelElements.get(e3,"Rose", "quid");
											RoseNode a = new RoseNode("quidu","\"" + quid + "\"",	0);
											itemN.addNode(a, false);

											// Supplier and client are resolved from the realize
											// extension, while properties and tags still come from
											// the presentation item.
											buildClientSupplierProperties(e3, itemN);
											//property node
											buildProperties(itemId, itemN);
											buildRoseProperties(itemId, itemN);

											//put quid/viewId into hashtable
											quid_ViewIdTable.put(quid, vTag);

											buildSubPresentations(itemId, itemN);
										}
									}
								}
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Recursively adds child views of a presentation. Association-end views become RoleView
	 * entries with new tags, and other presentations tagged presentationFor become nodes keyed by
	 * that value.
	 */
	private void buildSubPresentations(Id id, RoseNode modelTree) {
		Vector b = new Vector();
		b.addElement(Property.XMI_EXTENDER);
		b.addElement("UMLNotation");
		b.addElement(Property.XMI_EXTENDER_ID);
		b.addElement("UMLNotation");
		Vector extension = ModelElements.get(	id, Type.XMI_EXTENSION,	b, false);
		
		if (extension != null && extension.size() == 1) {
			Id extensionId = (Id) extension.elementAt(0);
			Vector presentations =	ModelElements.get(extensionId, Type.PRESENTATION, false);

			if (presentations != null) {
				RoseNode rolesNode = null;

				for (int i = 0; i < presentations.size(); i++) {
					Id presentationId = (Id) presentations.elementAt(i);
					Vector repre = ModelElements.get( presentationId,	Link.P_MODEL, false);
						
					if (repre != null && repre.size() == 1) {
						Id aeId = (Id) repre.elementAt(0);
						
						if (aeId.getType() == Type.ASSOCIATION_END) {
							String aeName = ModelElements.get(aeId, Property.NAME);
							String viewId = "@"+ String.valueOf(++numOfView);
							String item = "RoleView \"" + aeName + "\" " + viewId;

							// The roleview list is created only when the first role is found, so
							// presentations without roles add no empty list.
							if (rolesNode == null) {
								rolesNode = new RoseNode("roleview_list", "RoleViews", 3);
								modelTree.addNode(rolesNode, false);
							}
							RoseNode roleNode = new RoseNode("",item,2);
							rolesNode.addNode(roleNode, false);

							String quid = ModelElements.get(aeId,"Rose", "quid");
							RoseNode a = new RoseNode("quidu", "\""	+ quid + "\"", 0);
							roleNode.addNode(a, false);

							buildClientSupplierProperties(presentationId, roleNode);
							//property node
							buildProperties(presentationId, roleNode);
							buildRoseProperties(presentationId, roleNode);

							//build parent view for role
							buildParentView(roleNode);
							//create subpresentation for role linktype
							buildSubPresentations(presentationId, roleNode);
						}
					} else {
						//build other subpresentation
						//1.treat presentation as subpresentation according presentationFor of rose
						String presentationFor =
							ModelElements.get(presentationId,"Rose", "presentationFor");
							
						if (presentationFor != null) {
							String pName = ModelElements.get(presentationId,"UMLNotation","name");
							// The trailing view tag in the name is replaced by a fresh one; for
							// example "Label @5" with next tag "@9" gives "Label " plus "@9", that
							// is "Label @9". A name without "@" is kept as is.
							int k = pName.lastIndexOf("@");
							
							if (k != -1) {
								String viewId = "@"	+ String.valueOf(++numOfView);
								String texttag = pName.substring(0,	k - 1)+ " " + viewId;
								pName = texttag.substring(0, k) + viewId;
							}

							RoseNode p_node =new RoseNode(presentationFor, pName, 2);
							modelTree.addNode(p_node, false);
							//property node
							buildProperties(presentationId, p_node);
							buildRoseProperties(presentationId, p_node);

							// The label is taken from id, the enclosing presentation, not from the
							// sub-presentation itself.
							if (presentationFor.equals("label") || presentationFor.equals("stereotype")) {
								buildLabelProperty(id, p_node);
							}

							if (presentationFor.equals("label") || presentationFor.equals("stereotype")|| presentationFor.equals("compartment")) {
								buildParentView(p_node);
							}

							//create its subpresentation
							buildSubPresentations(presentationId, p_node);
						}
					}
				}
			}
		}
	}

	/**
	 * Finds the view tags of both ends of a connector through quid_ViewIdTable and writes them as
	 * bare supplier and client values. For an association end these are the views of its type and
	 * of its association; for a dependency, its supplier and client; for a generalization, its
	 * supertype and subtype.
	 */
	private void buildClientSupplierProperties(Id id, RoseNode modelTree) {
		String supplier = "";
		String client = "";
		
		if (id.getType() == Type.PRESENTATION) {
			Vector p_model = ModelElements.get( id, Link.P_MODEL, false);
			
			if (p_model != null && p_model.size() == 1) {
				Id model = (Id) p_model.elementAt(0);
				
				if (model.getType() == Type.ASSOCIATION_END) {
					Vector ae_type = ModelElements.get(	model, Link.AE_TYPE, false);
					
					if (ae_type != null && ae_type.size() == 1) {
						Id type = (Id) ae_type.elementAt(0);
						String quid = ModelElements.get(type, "Rose","quid");
						
						if (quid != null)
							supplier = (String) quid_ViewIdTable.get(quid);
					}

					Vector ae_association =	ModelElements.get(model, Link.AE_ASSOCIATION, false);
						
					if (ae_association != null	&& ae_association.size() == 1) {
						Id association = (Id) ae_association.elementAt(0);
						String quid = ModelElements.get(association,"Rose", "quid");
						
						if (quid != null)
							client = (String) quid_ViewIdTable.get(quid);
					}
				} else if (model.getType() == Type.DEPENDENCY) {
					Vector suppliers = ModelElements.get(model,Link.SUPPLIER, false);
						
					if (suppliers != null && suppliers.size() == 1) {
						Id elementId	 = (Id) suppliers.elementAt(0);
						String quid = ModelElements.get(elementId,"Rose", "quid");
						
						if (quid != null)
							supplier = (String) quid_ViewIdTable.get(quid);
					}

					Vector clients =ModelElements.get(model, Link.CLIENT, false);
						
					if (clients != null && clients.size() == 1) {
						Id elementId	 = (Id) clients.elementAt(0);
						String quid = ModelElements.get(elementId, "Rose", "quid");
						
						if (quid != null)
							client = (String) quid_ViewIdTable.get(quid);
					}
				} else if(model.getType() == Type.GENERALIZATION) {
					Vector supertype = ModelElements.get(model, Link.SUPERTYPE, false);
					if (supertype != null && supertype.size() == 1) {
						Id elementId	 = (Id) supertype.elementAt(0);
						String quid = ModelElements.get(elementId, "Rose", "quid");
						if (quid != null)
							supplier = (String) quid_ViewIdTable.get(quid);
					}
					
					Vector subtype = ModelElements.get(model, Link.SUBTYPE, false);
					
					if (subtype != null && subtype.size() == 1) {
						Id elementId	 = (Id) subtype.elementAt(0);
						String quid = ModelElements.get(elementId, "Rose", "quid");
						if (quid != null)
							client = (String) quid_ViewIdTable.get(quid);
					}
				}
			}
		} else if (id.getType() == Type.EXTENSION) {
			// for realize realtionship
			String extensionName =
				ModelElements.get(
					id,
					Property.EXTENSION_NAME);
			if (extensionName.equals("Realize_Relationship")) {
				Vector refs =
					ModelElements.get(
						id,
						Link.EXTENSION_REFERENCE, false);
				if (refs != null && refs.size() == 1) {
					Id ref = (Id) refs.elementAt(0);
					String quid =
						ModelElements.get(
							ref,
							"Rose",
							"quid");
					if (quid != null)
						supplier = (String) quid_ViewIdTable.get(quid);

					Vector realize = ModelElements.get(ref, Link.REALIZATION, false);
							
					boolean flag = false;
					if (realize != null) {
						for (int i = 0; i < realize.size(); i++) {
							Id realizeId = (Id) realize.elementAt(i);
							
							Vector b = new Vector();
							b.addElement(Property.XMI_EXTENDER);
							b.addElement("Rose");
							b.addElement(Property.XMI_EXTENDER_ID);
							b.addElement("Rose");
							Vector extension =	ModelElements.get(realizeId,	Type.XMI_EXTENSION,	b, false);
							
							if (extension != null) {
								for (int j = 0;j < extension.size(); j++) {
									Id extensionId = (Id) extension.elementAt(j);
									
									Vector u1 = new Vector();
									u1.addElement(Property.EXTENSION_NAME);
									u1.addElement("Realize_Relationship");
									Vector rel1 =	ModelElements.get(	extensionId, Type.EXTENSION, u1, false);
									if (rel1 != null) {
										for (int k = 0; k < rel1.size(); k++) {
											Id rId = (Id) rel1.elementAt(k);
											// The extensions are compared by reference, so the
											// match needs the same Id instance that ModelElements
											// returned for this item.
											if (rId == id) {
												flag = true;
												break;
											}
										}

									}
									if (flag)
										break;
								}
							}
							if (flag) {
								quid =	ModelElements.get(realizeId, "Rose", "quid");
								if (quid != null)
									client =	(String) quid_ViewIdTable.get(quid);
								break;
							}
						}
					}
				}
			}

		}
		// a view that is not on the diagram has no entry in quid_ViewIdTable
		if (supplier != null && client != null
			&& (!supplier.equals("")) && (!client.equals(""))) {
			if (debug)
				System.out.println("create supplier and client nodes");
			RoseNode rSupplier = new RoseNode("supplier",supplier, 0);
			RoseNode rClient = new RoseNode("client",client, 0);

			modelTree.addNode(rSupplier, false);
			modelTree.addNode(rClient, false);
		}
	}

	private void buildParentView(RoseNode modelTree) {
		RoseNode parent = modelTree.getParent();
		while (parent.getType() != 2) {
			parent = parent.getParent();
		}
		String pValue = parent.getValue();
		int k = pValue.lastIndexOf("@");
		String parentView = "";
		if (k != -1) {
			parentView = pValue.substring(k, pValue.length());
		}
		if (!parentView.equals("")) {
			RoseNode parentViewNode =
				new RoseNode(
					"Parent_View",
					parentView,
					 0);
			modelTree.addNode(parentViewNode, false);
		}
	}

	/**
	 * For stereotype nodes, the label is a fixed text chosen by the presented element's type, and
	 * other types get none. For other nodes it is the quoted name, or the raw "Rose" label tag
	 * when the name is missing or empty.
	 */
	private void buildLabelProperty(Id id, RoseNode modelTree) {
		Vector label = ModelElements.get(id, Link.P_MODEL, false);
		String key = modelTree.getKey();
		if (label != null && label.size() == 1) {
			Id ltId = (Id) label.elementAt(0);
			if (key.equals("stereotype")) {
				if (ltId.getType() == Type.PRIMITIVE) {
					modelTree.addNode(new RoseNode("label", "\"<<primitive>>\"", 0),false);
				} else if (ltId.getType() == Type.ENUMERATION) {
					modelTree.addNode(new RoseNode("label","\"<<enumeration>>\"",0),false);
				} else if (ltId.getType() == Type.INTERFACE) {
					modelTree.addNode(new RoseNode("label","\"<<Interface>>\"",	0),false);
				}
			} else {
				String labelName =	ModelElements.get(ltId,	Property.NAME);
				if (labelName == null || labelName.equals(""))
					labelName =
						ModelElements.get(ltId,	"Rose",	"label");
				else
					labelName = "\"" + labelName + "\"";
				if (labelName != null)

					modelTree.addNode(
						new RoseNode(
							"label",
							labelName,
							 0), false);
			}
		}
	}

	/**
	 * get quid for id: when build property of id, firstly get quid
	 * @param id
	 * @return quid
	 */
	private static String getQUID(Id id) {
		// An existing "Rose" quid tag is returned unchanged; otherwise the shared counter is
		// incremented and formatted to exactly 12 digits.
		String quidStr = ModelElements.get(id, "Rose", "quid");
		if (quidStr == null) {
			quidnum++;
			quidStr = String.valueOf(quidnum);
			// Short values are left-padded and long ones keep their last 12 digits; for example 42
			// becomes "000000000042" and 1234567890124 becomes "234567890124".
			if (quidStr.length() < 12) {
				while ((quidStr.length() < 12))
					quidStr = "0" + quidStr;
			} else if (quidStr.length() > 12) {
				int length = quidStr.length();
				quidStr = quidStr.substring(length - 12, length);
			}
			//if it has not been arrigned quid value
			ModelElements.set(id, "Rose","quid", quidStr);
		}
		if (debug)
			System.out.println("get quid: " + quidStr);
		return quidStr;
	}
	
	/**
	 * get quid for a supplier name, creating one on first use
	 * @param name
	 * @return quid
	 */
	private static String getQUID(String name) {
		// Uses the same counter and 12-digit format as getQUID(Id), but keys by supplier name in
		// the static table instead of tagging an element, so one name always maps to one quid.
		String quidStr = (String)String_QUIDTable.get(name);
		if (quidStr == null) {
			quidnum++;
			quidStr = String.valueOf(quidnum);
			if (quidStr.length() < 12) {
				while ((quidStr.length() < 12))
					quidStr = "0" + quidStr;
			} else if (quidStr.length() > 12) {
				int length = quidStr.length();
				quidStr = quidStr.substring(length - 12, length);
			}
			
			String_QUIDTable.put(name,quidStr);			}	
		return quidStr;
	}

}
