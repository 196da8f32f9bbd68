/*
 * Wraps one model element `Id` and answers questions about it by reading properties through the
 * shared static `JavaAPI`: names, visibility, types, cardinalities, and tool settings kept as IDL
 * or DDL attribute objects under the element's "attributes" list. Child elements (attributes,
 * methods, parameters, inheritance links, associations) are wrapped by `getElements` into fresh
 * `MappingId` instances whose `parentInterface` is the instance that listed them. Inheritance
 * queries look parents up in `ModelToOb.idHashedAllClasses` and recurse through them, and the
 * override checks compare against the collected results. Per-association-end state is held in
 * source/target field pairs chosen by `isSource`. Several values and vectors are cached on first
 * read. The static `api` is set only by a constructor, so the static `getPropertyFor` needs an
 * instance to have been created first.
 */
package com.ibm.psh.rosebridge;

import com.ibm.ivb.ob.util.TString;
import com.ibm.psh.jmod.ErrorParm;
import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Parm;
import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;
import com.ibm.psh.roseparser.Util;
import com.ibm.xml.parser.TXElement;

import java.util.Vector;

class MappingId extends HashedObject {

	private static final String copyright =
		"Licensed Materials-Property of Samplesoft\n" +
		"(C) Copyright Samplesoft Inc. 1999-All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Samplesoft Inc.";

	/**
	 * Model element that every instance lookup reads its properties from.
	 */
	Id id;
	/**
	 * Chooses which path shape `getFullName` builds from `mappedTo`: the file form when true, the
	 * module form when false.
	 */
	boolean isMappedToFile = false;
	Id parentId = null;
	Id grandParentId = null;
	Id rootParentId = null;
	String projectName = null;
	/**
	 * XML element this element is mapped to; when null, `getFullName` builds the name from the
	 * model parent instead.
	 */
	TXElement mappedTo;
	/**
	 * Stored per association end: `setAssocMappedTo` and `getAssocMappedTo` pick this or
	 * `targetMappedTo` through `isSource`.
	 */
	TXElement sourceMappedTo; 
	TXElement targetMappedTo; 
	String attrIStringName;
	String methodIStringName;
	/**
	 * -1 means not yet computed; `initIdlType` returns 0 when nothing is found, so after the first
	 * `getIdlType` call the cached value is never -1 again.
	 */
	private int idlType = -1;

	public MappingId(Id id) {
		this.id = id;
		
		// The shared API is fetched lazily by the first instance
		if (api == null) {
			api = JavaAPI.getJavaAPI();
		}
	}

	/**
	 * Shared by all instances and by the static helpers; assigned by the first constructor call.
	 */
	private static JavaAPI api = null;

	/**
	 * Cached name with spaces already replaced by underscores; `setName` and `getName` both store
	 * this form.
	 */
	private String name;
	private String attrType;
	private String export;
	private String readonly;
	private String uuid;
	private String from;
	private Vector attributes;
	private Vector parentAttributes;
	/**
	 * Records the `includeImplicit` flag that `parentAttributes` was last built with, so a call
	 * with the other flag rebuilds it.
	 */
	private boolean parentAttributesImplicit;
	private Vector methods;
	private Vector parentMethods;
	private Vector associations;

	private String sourceRelResolved;
	private String targetRelResolved;
	private String sourceRelImplementation;
	private String targetRelImplementation;

	/**
	 * Set by `getElements` to the instance whose child list produced this wrapper; the override
	 * checks return it as the declaring class.
	 */
	private MappingId parentInterface;	

	public void setName(String name) {
		// Spaces become underscores so a set name matches what `getName` derives, e.g. "Order
		// Item" is stored as "Order_Item".
		this.name = TString.change(name, " ", "_");
	}

	public void setAttributeType(String attrType) {
		this.attrType = attrType;
	}

	public void setExport(String export) {
		this.export = export;
	}

	public void setReadonly(String readonly) {
		this.readonly = readonly;
	}

	public void setUUID(String uuid) {
		this.uuid = uuid;
	}
	
	/**
	 * A missing NAME property is cached as "", so later lookups return "" without asking the API
	 * again.
	 */
	public String getName() {
		if (name != null) {		
			return name;
		}
		Parm p = api.getProperty(id, Property.NAME);
		if (p != null) {
			name = TString.change(p.getData(), " ", "_");
		} else {
			name = "";
		}
		return name;
	}

	// Returns the known class that the Property.TARGET parameter points to, if any
	public MappingId getUserDefinedParent() {
		Parm p = api.getProperty(id, Property.TARGET);
		if (p != null) {
			// Only classes registered in the shared map count; a target outside it yields null.
			MappingId parent = (MappingId) ModelToOb.idHashedAllClasses.get(p.getId());
			if (parent != null) {
				return parent;
			}
		}
		return null;
	}

	public String getParentName() {
		Parm p = api.getProperty(id, Property.TARGET);
		if (p != null) {
			MappingId parent = (MappingId) ModelToOb.idHashedAllClasses.get(p.getId());
			if (parent != null) {
				return parent.getName();
			}
			// The target is not a registered class, so its name is qualified by its own PARENT
			// element as "Parent::Target".
			Parm p2 = api.getProperty(p.getId(), Property.PARENT);
			if (p2 != null) {
				MappingId mid = new MappingId(p.getId());
				MappingId mid2 = new MappingId(p2.getId());
				return mid2.getName() + "::" + mid.getName();
			}
		}
		else {
			// Without a target, the parent is named by the supplier of the inheritance link
			p = api.getProperty(id, "supplier");
			if (p != null) {
				// Spaces become underscores first so that the split below happens only at "::";
				// e.g. "Pkg::Sub::Base Class" becomes "Pkg Sub Base_Class", three words, giving
				// "Sub::Base_Class".
				String pn = TString.change(Util.trimQuotes(p.getData()), " ", "_");
				pn = TString.change(pn, "::", " ");
				if (TString.numWords(pn) > 1) {
					String out = TString.word(pn, TString.numWords(pn) - 1);
					String in = TString.word(pn, TString.numWords(pn));
					return out + "::" + in;
				}
				// A supplier with no "::" is returned as its single word.
				return TString.word(pn, TString.numWords(pn));
			}
		}
		return "";
	}

	public void setAssocMappedTo(MappingId association, TXElement mappedTo) {
		// Each setter/getter pair here and below chooses the end with the same `isSource` test, so
		// a getter returns what the matching setter stored for the same association.
		if (isSource(association)) {
			sourceMappedTo = mappedTo;
		} else {
			targetMappedTo = mappedTo;
		}
	}

	public TXElement getAssocMappedTo(MappingId association) {
		if (isSource(association)) {
			return sourceMappedTo;
		}
		return targetMappedTo;
	}

	public void setRelResolved(MappingId association, String resolved) {
		if (isSource(association)) {
			sourceRelResolved = resolved;
		} else {
			targetRelResolved = resolved;
		}
	}

	public String getRelResolved(MappingId association) {
		if (isSource(association)) {
			return sourceRelResolved;
		}
		return targetRelResolved;
	}

	public void setRelImplementation(MappingId association, String relImpl) {
		if (isSource(association)) {
			sourceRelImplementation = relImpl;
		} else {
			targetRelImplementation = relImpl;
		}
	}

	public String getRelImplementation(MappingId association) {
		if (isSource(association)) {
			return sourceRelImplementation;
		}
		return targetRelImplementation;
	}


	public String getFullName() {
		String mname = getName();
		if (mappedTo == null) {
			// Not mapped to an XML element: the parent's name is used instead
			Parm p = api.getProperty(id, Property.PARENT);
			if (p != null) {
				MappingId mp = new MappingId(p.getId());
				String nmp = mp.getName();			
				// The parent's name fills the three leading positions, e.g. parent "Bank" and name
				// "Account" give "::Bank::Bank::Bank::Account".
				return "::" + nmp + "::" + nmp + "::" + nmp  + "::" + mname;
			}
			// No mapping and no parent gives an empty name.
			return "";
		}
		// In file form the result has the package twice and then the name; in module form the
		// module name is inserted before the name. A null package or module falls back to the
		// fixed default path.
		String mpackage = XmlElements.getFileName(mappedTo, isMappedToFile);
		if (isMappedToFile) {
			if (mpackage != null) {
				return "::" + mpackage + "::" + mpackage + "::" + mname;
			}
			return "::defaultGroup::defaultFile::defaultConstruct";
		}
		String mmodule = XmlElements.getModuleName(mappedTo, isMappedToFile);
		if ((mpackage != null) && (mmodule != null)) {
			return "::" + mpackage + "::" + mpackage + "::" + mmodule + "::" + mname;
		}
		return "::defaultGroup::defaultFile::defaultModule::defaultConstruct";
	}

	public String getDoc() {
		Parm p = api.getProperty(id, Property.DESCRIPTION);
		if (p != null) {
			return Util.trimQuotes(p.getData());
		}
		return "";
	}

	/**
	 * Unlike the instance getters, a missing id or property gives null rather than "".
	 */
	public static String getPropertyFor(Id id, String property) {
		if (id == null) {
			return null;
		}
		Parm p = api.getProperty(id, property);
		if (p != null) {
			return Util.trimQuotes(p.getData());
		}
		return null;
	}

	public String getPropertyFor(String property) {
		Parm p = api.getProperty(id, property);
		if (p != null) {
			return Util.trimQuotes(p.getData());
		}
		return null;
	}

	/**
	 * A value from `setUUID` wins; otherwise the "uuid" property is read once and cached, with ""
	 * cached when it is absent.
	 */
	public String getUUID() {
		if (uuid != null) {
			return uuid;
		}
		Parm p = api.getProperty(id, "uuid");
		if (p != null) {
			uuid = Util.trimQuotes(p.getData());
		} else {
			uuid = "";
		}
		return uuid;
	}

	public String getLanguage() {
		Parm p = api.getProperty(id, "language");
		if (p != null) {
			return Util.trimQuotes(p.getData()).toLowerCase();
		}
		return "";
	}

	/**
	 * Prefers the value from `setExport`; otherwise reads "exportControl", lowercased with quotes
	 * trimmed, while `getExport` reads VISIBILITY unchanged.
	 */
	public String getRoleExport() {
		if (export != null) {
			return export;
		}
		Parm p = api.getProperty(id, "exportControl");
		if (p != null) {
			return Util.trimQuotes(p.getData().toLowerCase());
		}
		return "";
	}

	public String getExport() {
		if (export != null) {
			return export;
		}
		Parm p = api.getProperty(id, Property.VISIBILITY);
		if (p != null) {
			return p.getData();
		}
		return "";
	}

	/**
	 * A missing "CreatedFrom" property counts as "Rose"; the outcome is cached in `from`.
	 */
	public boolean isFromRose() {
		if (from != null) {
			return from.equals("Rose");
		}
		Parm p = api.getProperty(id, "CreatedFrom");
		if (p != null) {
			from = Util.trimQuotes(p.getData());
		} else { 
			from = "Rose";
		}
		return from.equals("Rose");
	}

	public void setMethodBodyCreated(String value) {
		api.set(id, "CreateDefaultBody", value);
	}

	/**
	 * Only the presence of the property decides; its value is not read.
	 */
	public boolean isMethodBodyCreated() {
		Parm p = api.getProperty(id, "CreateDefaultBody");
		if (p != null) {
			return true;
		}
		return false;
	}

	/**
	 * Returns "1" only when the IDL attribute's value, with quotes trimmed, equals "true" in any
	 * case; otherwise "0".
	 */
	public String isQueryable() {
		// The attribute name carries its own double quotes because `getNode` compares the raw
		// property data with `equals`.
		Id idatt = getAttributeObject(id, "\"IsQueryable\"");
		if (idatt != null) {
			Parm p = api.getProperty(idatt, "value");
			if (p != null && Util.trimQuotes(p.getData()).toLowerCase().equals("true")) {
				return "1";
			}
		}
		return "0";
	}

	/**
	 * A value from `setReadonly` wins; the stored value is returned as is, and "FALSE" is returned
	 * when the attribute is absent.
	 */
	public String getReadonly() {
		if (readonly != null) {
			return readonly;
		}
		Id idatt = getAttributeObject(id, "\"IsReadOnly\"");
		if (idatt != null) {
			Parm p = api.getProperty(idatt, "value");
			if (p != null) {
				return Util.trimQuotes(p.getData());
			}  
		} 
		return "FALSE"; 
	}

	public String getOneway() {
		Id idatt = getAttributeObject(id, "\"OperationIsOneWay\"");
		if (idatt != null) {
			Parm p = api.getProperty(idatt, "value");
			if (p != null) {
				return Util.trimQuotes(p.getData()); 
			}   
		}
		return "FALSE";
	}

	/**
	 * Reads the DDL attribute set, unlike the IDL lookups used by most getters here.
	 */
	public String getSize() {
		Id idatt = getAttributeDDLObject(id, "\"Length\"");
		if (idatt != null) {
			Parm p = api.getProperty(idatt, "value");
			if (p != null) {
				return Util.trimQuotes(p.getData());
			}
		}
		return "";
	}
	
	public boolean isKey() {
		Id idatt = getAttributeDDLObject(id, "\"PrimaryKey\"");
		if (idatt != null) {
			Parm p = api.getProperty(idatt, "value");
			if (p != null) {
				return Util.trimQuotes(p.getData()).toLowerCase().equals("true");
			}        
		}
		return false;
	}

	/**
	 * Defaults to true when the attribute or its value is missing, unlike the other flag getters,
	 * which default to false.
	 */
	public boolean isIncludedInCopy() {
		Id idatt = getAttributeDDLObject(id, "\"IsIncludedInCopyHelper\"");
		if (idatt != null) {
			Parm p = api.getProperty(idatt, "value");
			if (p != null) {
				return Util.trimQuotes(p.getData()).toLowerCase().equals("true");
			} 
		}
		return true;
	}

	public boolean hasBOImpl() {
		Id idatt = getAttributeObject(id, "\"CreateImplementation\"");
		if (idatt != null) {
			Parm p = api.getProperty(idatt, "value");
			if (p != null) {
				return Util.trimQuotes(p.getData()).toLowerCase().equals("true");
			}        
		}
		return false;
	}

	public boolean hasKey() {
		Id idatt = getAttributeObject(id, "\"CreateKey\"");
		if (idatt != null) {
			Parm p = api.getProperty(idatt, "value");
			if (p != null) {
				return Util.trimQuotes(p.getData()).toLowerCase().equals("true");
			}        
		}
		return false;
	}

	public boolean hasCopy() {
		Id idatt = getAttributeObject(id, "\"CreateCopyHelper\"");
		if (idatt != null) {
			Parm p = api.getProperty(idatt, "value");
			if (p != null) {
				return Util.trimQuotes(p.getData()).toLowerCase().equals("true");
			}        
		}
		return false;
	}

	public String getExceptions() {
		Parm p = api.getProperty(id, "exceptions");
		if (p != null) {
			return Util.trimQuotes(p.getData());
		}
		return "";
	}

	public String getAggregate() {
		Parm p = api.getProperty(id, "is_aggregate");
		if (p != null) {
			return Util.trimQuotes(p.getData()).toLowerCase();
		}
		return "";
	}

	public String getNavigable() {
		Parm p = api.getProperty(id, "is_navigable");
		if (p != null) {
			return Util.trimQuotes(p.getData()).toLowerCase();
		}
		return "";
	}

	/**
	 * Takes the second word of the attribute value and cuts it at its first ")", e.g. "3)" gives
	 * key "3", then maps that key through `roseRelImplTypes`. An absent attribute or an unmapped
	 * key gives "2". A word without ")" makes `substring` throw `StringIndexOutOfBoundsException`.
	 */
	public String getRelImpl() {
		String data = "";
		String value = "2";

		Id idatt = getAttributeObject(id, "\"RelationshipImplementation\"");
		if (idatt != null) {
			Parm p = api.getProperty(idatt, "value");
			if (p != null) {
				data = Util.getWord(p.getData(), 2);
				data = data.substring(0, data.indexOf(")"));	
				Object rtype = ModelToOb.roseRelImplTypes.get(data);
				if (rtype != null) {
					value = (String)rtype;
				}
			}
		}
		return value;
	}

	/**
	 * Defaults to true; only a raw value exactly equal to "FALSE", with no quote trimming and
	 * matching case, returns false.
	 */
	public boolean isRefCol() {
		Id idatt = getAttributeObject(id, "\"MapAsObjectRelationShip\"");
		if (idatt != null) {
			Parm p = api.getProperty(idatt, "value");
			if (p != null && p.getData().equals("FALSE")) {
				return false;
			}
		}
		return true;
	}

	public String getSourceCardinality() {
		Parm p = api.getProperty(id, Property.SOURCE_MULTIPLICITY);
		if (p != null) {
			return Util.trimQuotes(p.getData());
		}
		return "";
	}	

	public String getTargetCardinality() {
		Parm p = api.getProperty(id, Property.TARGET_MULTIPLICITY);
		if (p != null) {
			return Util.trimQuotes(p.getData());
		}
		return "";
	}	

	/**
	 * Names the opposite end: when this element's SOURCE is the given association, the TARGET
	 * element's name is returned, otherwise the SOURCE's. `getThisInterface` returns the other
	 * one.
	 */
	public String getInterface(MappingId association) {
		if (isSource(association)) {
			Parm p = api.getProperty(id, Property.TARGET);
			if (p != null) {
				return new MappingId(p.getId()).getName();
			}
		} else {
			Parm p = api.getProperty(id, Property.SOURCE);
			if (p != null) {
				return new MappingId(p.getId()).getName();
			}
		}
		return "";
	}	

	public String getThisInterface(MappingId association) {
		if (!isSource(association)) {
			Parm p = api.getProperty(id, Property.TARGET);
			if (p != null) {
				return new MappingId(p.getId()).getName();
			}
		} else {
			Parm p = api.getProperty(id, Property.SOURCE);
			if (p != null) {
				return new MappingId(p.getId()).getName();
			}
		}
		return "";
	}	

	public String getRoleName() {
		Parm p = api.getProperty(id, "label");
		if (p != null) {
			return Util.trimQuotes(p.getData());
		}
		return "";
	}	

	/**
	 * Uses the first parameter child whose KIND is "return". Its TYPE keeps spaces when it starts
	 * with "unsigned" (for example "unsigned long"); otherwise spaces become underscores ("long
	 * long" becomes "long_long"). With no return parameter the result is "".
	 */
	public String getResult() {
		Vector params = getElements(Type.PARAMETER);
		for (int i = 0; i < params.size(); i++) {
			MappingId param = (MappingId) params.elementAt(i);
			Parm p = api.getProperty(param.id, Property.KIND);
			if (p != null && p.getData().equals("return")) {
				// TYPE is read without a null check, so a return parameter without a type throws
				// `NullPointerException`.
				String data = api.getProperty(param.id, Property.TYPE).getData();
				if (data.startsWith("unsigned")) {
					return data;
				}				
				return TString.change(data, " ", "_");
			}
		}
		return "";
	}

	public String getInitValue() {
		Parm p = api.getProperty(id, "initv");
		if (p != null) {
			return Util.trimQuotes(p.getData());
		}
		return "";
	}

	/**
	 * Reads the same "initv" property as `getInitValue`; only "out" or "inout" (any case) are
	 * passed on, and anything else or absence gives "in".
	 */
	public String getInOut() {
		Parm p = api.getProperty(id, "initv");
		if (p != null) {
			String data = Util.trimQuotes(p.getData()).toLowerCase();
			if (data.equals("out") || data.equals("inout")) {
				return data;
			}
		}
		return "in";
	}

	/**
	 * A type given to `setAttributeType` wins; otherwise the TYPE property gets the same
	 * "unsigned" and underscore rule as `getResult`.
	 */
	public String getAttributeType() {
		if (attrType != null) {		
			return attrType;
		}
		Parm p = api.getProperty(id, Property.TYPE);
		if (p != null) {
			String data = p.getData();
			if (data.startsWith("unsigned")) {
				return data;
			}
			return TString.change(data, " ", "_");
		}
		return "";
	}

	public String getParameterType() {
		Parm p = api.getProperty(id, Property.TYPE);
		if (p != null) {
			String data = p.getData();
			if (data.startsWith("unsigned")) {
				return data;
			}
			return TString.change(data, " ", "_");
		}
		return "";
	}

	public int getIdlType() {
		if (idlType == -1) {
			idlType = initIdlType();
		}
		return idlType;
	}

	/**
	 * Returns the first child of `parent` for which every property name matches its paired value
	 * by exact string equality. `values` is indexed in step with `properties`, so it needs at
	 * least as many entries. No children or no match gives null.
	 */
	private static Id getNode(Id parent, String[] properties, String[] values) {
		Parm[] subs = api.get(parent, Type.ANY);
		for (int i = 0; subs != null && i < subs.length; i++) {
			Id node = subs[i].getId();
			boolean ok = true;
			for (int j = 0; j < properties.length; j++) {
				String property = properties[j];
				String value = values[j];
				Parm p = api.getProperty(node, property);	
				if (p == null || !p.getData().equals(value)) {
					ok = false;
					break;
				}
			}
			if (ok) {
				return node;
			}
		}
		return null;
	}

	/**
	 * Works in two stages: first the "attributes"/"Attribute_Set" list child, then the object
	 * inside it whose tool is "DDL" and whose name matches. `getAttributeObject` is the same with
	 * tool "IDL".
	 */
	private static Id getAttributeDDLObject(Id parent, String attribute) {
		String[] listAtt = new String[] {
			"rosetype", 
			"key", 
			"keyvalue"	
		};
		String[] listVal = new String[] {
			"list", 
			"attributes",
			"Attribute_Set"
		};
		Id idlist = getNode(parent, listAtt, listVal); 
		if (idlist != null) {
			String[] objAtt = new String[] {
				"rosetype", 
				"keyvalue",
				"tool",
				"name"
			};
			String[] objVal = new String[] {
				"object",
				"Attribute",
				"\"DDL\"",
				attribute
			};
			return getNode(idlist, objAtt, objVal);
		}
		return null;
	}

	private static Id getAttributeObject(Id parent, String attribute) {
		String[] listAtt = new String[] {
			"rosetype", 
			"key", 
			"keyvalue"	
		};
		String[] listVal = new String[] {
			"list", 
			"attributes",
			"Attribute_Set"
		};
		Id idlist = getNode(parent, listAtt, listVal); 
		if (idlist != null) {
			String[] objAtt = new String[] {
				"rosetype", 
				"keyvalue",
				"tool",
				"name"
			};
			String[] objVal = new String[] {
				"object",
				"Attribute",
				"\"IDL\"",
				attribute
			};
			return getNode(idlist, objAtt, objVal);
		}
		return null;
	}

	/**
	 * Only the first two entries of the role list are examined. Role 1 is the role whose "quidu"
	 * equals the association's "quid", and role 2 is the other one. When neither matches, role 1
	 * yields the second entry and role 2 the first. The association's "quid" is read without a
	 * null check.
	 */
	private MappingId getRole(MappingId association, int roleNumber) {
		String[] roleAssocAtt = new String[] {
			"rosetype", 
			"key", 
			"keyvalue"	
		};
		String[] roleAssocVal = new String[] {
			"list", 
			"roles",
			"role_list"
		};
		Id idrolelist = getNode(this.id, roleAssocAtt, roleAssocVal);
		if (idrolelist != null) {
			Parm[] roles = api.get(idrolelist, Type.ANY);
			if (roles != null && roles.length > 1) { // Can't be one role only...
				Id roleid1 = roles[0].getId();
				Id roleid2 = roles[1].getId();
				Parm roleidu1 = api.getProperty(roleid1, "quidu");
				Parm roleidu2 = api.getProperty(roleid2, "quidu");
				Parm associdu = api.getProperty(association.id, "quid");
				if (roleidu1 != null && roleidu2 != null) {
					String idu1 = Util.trimQuotes(roleidu1.getData());
					String idu2 = Util.trimQuotes(roleidu2.getData());
					String idu = Util.trimQuotes(associdu.getData());
					if (roleNumber == 1) {
						if (idu.equals(idu1)) {
							return new MappingId(roleid1);
						}
						return new MappingId(roleid2);
					}
					if (idu.equals(idu1)) {
						return new MappingId(roleid2);
					}
					return new MappingId(roleid1);
				}
			}
		}
		return null;
	}

	public MappingId getRole1(MappingId association) {
		return getRole(association, 1);
	}

	public MappingId getRole2(MappingId association) {
		return getRole(association, 2);
	}

	/**
	 * Parses the second word up to ")" as `getRelImpl` does, then maps it through `roseIdlTypes`
	 * and parses the mapped string as an int. Anything missing gives 0.
	 */
	private int initIdlType() {
		String data = "";
		Id idatt = getAttributeObject(id, "\"IDLSpecificationType\"");
		if (idatt != null) {
			Parm p = api.getProperty(idatt, "value");
			if (p != null) {
				data = Util.getWord(p.getData(), 2);
				data = data.substring(0, data.indexOf(")"));
				Object itype = ModelToOb.roseIdlTypes.get(data);
				if (itype != null) {
					return Integer.valueOf((String)itype).intValue();
				}
			}
		}
		return 0;
	}
	
	/**
	 * Normalises the IDL implementation type. For example, "sequence<unsigned long, 10>" splits at
	 * the last comma into "unsigned long" and "10" and becomes "sequence<unsigned_long, 10>".
	 * "sequence<long>" stays "sequence<long>", and a plain "long long" becomes "long_long".
	 */
	public String getTypeString() {
		String data = "";
		Id idatt = getAttributeObject(id, "\"ImplementationType\"");
		if (idatt != null) {
			Parm p = api.getProperty(idatt, "value");
			if (p != null) {
				data = Util.trimQuotes(p.getData()).trim();
				if (data.startsWith("unsigned")) {
					return data;
				}
				if (data.toLowerCase().startsWith("sequence")) {
					// Syntax is: sequence<element type> or sequence<element type, bound>
					int begin = data.indexOf("<");
					int stop = data.lastIndexOf(">");
					if (begin != -1 && stop != -1) {
						data = data.substring(begin + 1, stop);
						String second = null;
						int lastcomma = data.lastIndexOf(",");  // Only the last comma separates
						String first;		                   // the element type from the rest
						if (lastcomma != -1) {
							first = data.substring(0, lastcomma).trim();
							second = data.substring(lastcomma + 1).trim();
						} else {
							first = data.trim();
						}
						String val = "";
						// Rejoining word by word collapses runs of spaces, so underscores replace
						// single spaces only.
						for (int i = 1; i <= TString.numWords(first); i++) {
							val += TString.word(first, i) + " ";
						}
						val = val.trim();
						if (second != null) {
							data = "sequence<" + TString.change(val, " ", "_") + ", " + TString.change(second, " ", "_") + ">";
							return data;
						} 
						data = "sequence<" + TString.change(val, " ", "_") + ">";
						return data;
					}
					// A "sequence" text without both angle brackets is returned with spaces
					// replaced, like any other type.
					return TString.change(data, " ", "_");
				}
				return TString.change(data, " ", "_");
			}
		}
		return "";
	}

	public String getConstValue() {
		String data = "";
		Id idatt = getAttributeObject(id, "\"ConstValue\"");
		if (idatt != null) {
			Parm p = api.getProperty(idatt, "value");
			if (p != null) {
				data = Util.trimQuotes(p.getData());
				return data;
			}
		}
		return "";
	}

	/**
	 * Turns the brackets and comma of `getTypeString` into spaces. For a sequence, the element
	 * type is the second word, e.g. "sequence<unsigned_long, 10>" gives "unsigned_long", which is
	 * turned back into "unsigned long".
	 */
	public String getType() {
		String data = TString.change(getTypeString(), "<", " ");
		data = TString.change(data, ">", " ");
		data = TString.change(data, ",", " ");
		if (TString.word(data, 1).toLowerCase().equals("sequence")) {
			String type = TString.word(data, 2);
			if (type.startsWith("unsigned")) {
				return TString.change(type, "_", " ");
			}	
			return type;
		} else { 
			return TString.words(data, 1);
		}
	}
	
	/**
	 * Returns the bound only when the sequence has exactly three words after splitting, e.g.
	 * "sequence<long, 10>" gives "10" and "sequence<long>" gives "".
	 */
	public String getSequenceSize() {
		String data = TString.change(getTypeString(), "<", " ");
		data = TString.change(data, ">", " ");
		data = TString.change(data, ",", " ");
		if (TString.word(data, 1).toLowerCase().equals("sequence") && TString.numWords(data) == 3) {
			String type = TString.word(data, 3);
			return TString.word(TString.change(type, "_", " "), 1);			
		} else { 
			return "";
		}
	}

	/**
	 * Encodes the shape as a string: "0" for a non-sequence, "1" for a two-word (unbounded)
	 * sequence, "2" for any longer sequence.
	 */
	public String getTypeQualifier() {
		String data = TString.change(getTypeString(), "<", " ");
		data = TString.change(data, ">", " ");
		data = TString.change(data, ",", " ");
		if (TString.word(data, 1).toLowerCase().equals("sequence")) {
			if (TString.numWords(data) == 2) {
				return "1";
			}
			return "2";
		}
		return "0";
	}

	public Vector getAllAttributes() {
		// Inherited attributes come first, then this class's own. getParentAttributes(false) uses
		// a parent list built without implicit parents.
		Vector all = new Vector();
		Vector par = getParentAttributes(false);
		Vector att = getAttributes();
		for (int i = 0; i < par.size(); i++) {
			all.addElement(par.elementAt(i));
		}
		for (int i = 0; i < att.size(); i++) {
			all.addElement(att.elementAt(i));
		}
		return all;
	}

	public Vector getParentAttributes(boolean includeImplicit) {
		// The vector is cached and rebuilt when includeImplicit differs from the flag it was
		// built with. Each parent contributes its own ancestors'
		// attributes first, then its own. Callers get the cached vector itself.
		if (parentAttributes  == null || parentAttributesImplicit != includeImplicit) {
			parentAttributes = new Vector();
			parentAttributesImplicit = includeImplicit;
			Vector parents = getSuperClasses(includeImplicit);
			// For C extends B extends A, B's call first yields A's attributes, then B's own are
			// added, so C sees A's attributes before B's.
			for (int i = 0; i < parents.size(); i++) {
				MappingId parent = (MappingId) parents.elementAt(i);
				Vector superAttributes = parent.getParentAttributes(includeImplicit);
				for (int j = 0; j < superAttributes.size(); j++) {
					parentAttributes.addElement(superAttributes.elementAt(j));
				}
				Vector attributes = parent.getAttributes();
				for (int j = 0; j < attributes.size(); j++) {
					parentAttributes.addElement(attributes.elementAt(j));
				}
			}
		}
		return parentAttributes;
	}

	/**
	 * Cached child attributes; each entry's `parentInterface` is this instance, which the override
	 * checks report back.
	 */
	public Vector getAttributes() {
		if (attributes == null) {
			attributes = getElements(Type.LOCAL_ATTRIBUTE);
		}
		return attributes;
	}

	public Vector getParentMethods(boolean includeImplicit) {
		// The vector is built once and cached: the first call's includeImplicit fixes the
		// contents.
		if (parentMethods  == null) {
			parentMethods = new Vector();
			Vector parents = getSuperClasses(includeImplicit);
			for (int i = 0; i < parents.size(); i++) {
				MappingId parent = (MappingId) parents.elementAt(i);
				// Same ancestors-first order as the attribute collection, but the parent's cached
				// vector is reused whatever flag it was built with.
				Vector superMethods = parent.getParentMethods(includeImplicit);
				for (int j = 0; j < superMethods.size(); j++) {
					parentMethods.addElement(superMethods.elementAt(j));
				}
				Vector methods = parent.getMethods();
				for (int j = 0; j < methods.size(); j++) {
					parentMethods.addElement(methods.elementAt(j));
				}
			}
		}
		return parentMethods;
	}	

	public Vector getMethods() {
		if (methods == null) {
			methods = getElements(Type.LOCAL_METHOD);
		}
		return methods;
	}	

	/**
	 * True only when this element's SOURCE property points at the given association's element.
	 */
	public boolean isSource(MappingId association) {
		Parm p = api.getProperty(id, Property.SOURCE);
		if (p != null && p.getId().equals(association.id)) {
			return true;
		}
		return false;
	}

	/**
	 * Drops inheritance links whose TARGET is this element itself; the `i--` keeps the loop from
	 * skipping the element that slides into the removed slot.
	 */
	public Vector getInheritances() {
		Vector inheritances = getElements(Type.INHERITANCE);
		for (int i = 0; i < inheritances.size(); i++) {
			MappingId inheritance = (MappingId) inheritances.elementAt(i);
			Parm p = api.getProperty(inheritance.id, Property.TARGET);
			if (p != null && p.getId().equals(id)) {
				inheritances.removeElement(inheritance);
				i--;
			}
		}
		return inheritances;
	}	

	/**
	 * With `createIfNeeded`, a target that is not a registered class is wrapped in a fresh
	 * `MappingId`, whose `parentInterface` stays null; without it, only registered classes are
	 * returned. Links without a TARGET are left to `getFrameworkParents`.
	 */
	public Vector getSuperClasses(boolean createIfNeeded) {
		Vector parents = new Vector();
		Vector inheritances = getElements(Type.INHERITANCE);
		for (int i = 0; i < inheritances.size(); i++) {
			MappingId inheritance = (MappingId) inheritances.elementAt(i);
			Parm p = api.getProperty(inheritance.id, Property.TARGET);
			if (p != null && !p.getId().equals(id)) {
				MappingId parent = (MappingId) ModelToOb.idHashedAllClasses.get(p.getId());
				if (parent == null && createIfNeeded) {
					parent = new MappingId(p.getId());
				}
				if (parent != null) {
					parents.addElement(parent);
				}
			}
		}
		return parents;
	}	

	/**
	 * Covers only inheritance links without a TARGET and returns plain strings: the last "::"
	 * segment of the supplier, e.g. "Pkg::IHome" gives "IHome".
	 */
	private Vector getFrameworkParents() {
		Vector parents = new Vector();
		Vector inheritances = getElements(Type.INHERITANCE);
		for (int i = 0; i < inheritances.size(); i++) {
			MappingId inheritance = (MappingId) inheritances.elementAt(i);
			Parm p;
			p = api.getProperty(inheritance.id, Property.TARGET);
			if (p == null) {
				p = api.getProperty(inheritance.id, "supplier");
				if (p != null) {
					String supplier = TString.change(Util.trimQuotes(p.getData()), "::", " ");
					parents.addElement(TString.word(supplier, TString.numWords(supplier)));
				}
			}
		}
		return parents;
	}	

	/**
	 * Treats "int" and "long" as the same type. A match needs an inherited attribute that is
	 * exported as "public" and has the same name and type. The result is the class that declared
	 * it, or null. An empty export does not count as public here.
	 */
	public MappingId isOverridenAttribute(MappingId attribute) {
		String at = attribute.getAttributeType();
		if (at.equals("int")) {
			at = "long";
		}
		Vector attributes = getParentAttributes(true);
		for (int i = 0; i < attributes.size(); i++) {
			MappingId att = (MappingId) attributes.elementAt(i);
			String me = att.getExport();
			String ma = att.getAttributeType();
			if (ma.equals("int")) {
				ma = "long";
			}
			if (me.equals("public") && att.getName().equals(attribute.getName()) && ma.equals(at)) {
				return att.parentInterface;
			}
		}
		return null;
	}

	/**
	 * An empty result type counts as "void" and an empty export as "public". Parameters, excluding
	 * the return one, must agree in count and, position by position, in type, with "int" equal to
	 * "long".
	 */
	public MappingId isOverridenMethod(MappingId method) {
		String am = method.getResult();
		if (am.equals("int")) {
			am = "long";
		}
		if (am.equals("")) {
			am = "void";
		}
		Vector methods = getParentMethods(true);
		Vector parameters = method.getParameters();
		for (int i = 0; i < methods.size(); i++) {
			MappingId m = (MappingId) methods.elementAt(i);
			String me = m.getExport();
			String ma = m.getResult();
			if (ma.equals("int")) {
				ma = "long";
			}
			if (ma.equals("")) {
				ma = "void";
			}
			if (me.equals("")) {
				me = "public";
			}
			if (me.equals("public") && m.getName().equals(method.getName()) && ma.equals(am)) {
				Vector pms = m.getParameters();
				if (parameters.size() == pms.size()) {
					int p = 0;
					for (p = 0; p < pms.size(); p++) {
						MappingId param = (MappingId) parameters.elementAt(p);
						MappingId pm = (MappingId) pms.elementAt(p);
						String pa = param.getParameterType();
						String pma = pm.getParameterType();
						if (pa.equals("int")) {
							pa = "long";
						}
						if (pma.equals("int")) {
							pma = "long";
						}
						if (!pma.equals(pa)) {
							break;
						}
					}
					// `p` reaches `pms.size()` only when no parameter pair broke the loop.
					if (p == pms.size()) { 
						return m.parentInterface;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Checks direct supplier-named parents first, then each superclass by name, and then recurses
	 * into that superclass.
	 */
	public boolean isQueryableHome() {
		Vector parents = getFrameworkParents();
		for (int i = 0; i < parents.size(); i++) {
			String parent = (String) parents.elementAt(i);
			if (parent.equals("IQueryableIterableHome")) {
				return true;
			}
		}
		parents = getSuperClasses(true);
		for (int i = 0; i < parents.size(); i++) {
			MappingId parent = (MappingId) parents.elementAt(i);
			if (parent.getName().equals("IQueryableIterableHome")) {
				return true;
			}
			if (parent.isQueryableHome()) {
				return true;
			}
		}
		return false;
	}

	public boolean isHome() {
		Vector parents = getFrameworkParents();
		for (int i = 0; i < parents.size(); i++) {
			String parent = (String) parents.elementAt(i);
			if (parent.equals("IHome")) {
				return true;
			}
		}
		parents = getSuperClasses(true);
		for (int i = 0; i < parents.size(); i++) {
			MappingId parent = (MappingId) parents.elementAt(i);
			if (parent.getName().equals("IHome")) {
				return true;
			}
			if (parent.isHome()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Associations come first, then aggregations; the combined vector is cached and shared with
	 * callers.
	 */
	public Vector getAssociations() {
		if (associations == null) {
			associations = getElements(Type.ASSOCIATION);
			Vector aggregations = getElements(Type.AGGREGATION);
			for (int i = 0; i < aggregations.size(); i++) {
				associations.addElement(aggregations.elementAt(i));
			}
		}
		return associations;
	}

	/**
	 * Keeps the model order of the parameters and removes the one whose KIND is "return".
	 */
	public Vector getParameters() {
		Vector parameters = getElements(Type.PARAMETER);
		for (int i = 0; i < parameters.size(); i++) {
			MappingId parameter = (MappingId) parameters.elementAt(i);
			Parm p;
			p = api.getProperty(parameter.id, Property.KIND);
			if (p != null && p.getData().equals("return")) {				
				parameters.removeElement(parameter);
				i--;
			}
		}
		return parameters;
	}

	/**
	 * The key is `aReference` followed by `fromClass`'s UUID, or `aReference` alone when
	 * `fromClass` is null. A stored value is reused; otherwise a new UUID is stored on the data
	 * object so later calls with the same key get the same value. If the data object cannot be
	 * created, the new UUID is returned but not stored.
	 */
	public String getUUIDFromDataObject(String aReference, MappingId fromClass) {
		String otherClassUUID = "";
		if (fromClass != null) {
			otherClassUUID = fromClass.getUUID();
		}
		Id uuidParent = getIdDataObject();
		if (uuidParent != null) {
			Parm p = api.getProperty(uuidParent, aReference + otherClassUUID);
			if (p != null) {
				return p.getData();
			}
		}

		String uuidGenerated = RoseToModel.getUUID();

		uuidParent = createIdDataObject();
		if (uuidParent != null) {
			api.set(uuidParent, aReference + otherClassUUID, uuidGenerated);
		}
		return uuidGenerated;
	}	
	
	/**
	 * The data object is the first DATA child that carries an "IdDataObject" property, whatever
	 * its value.
	 */
	private Id getIdDataObject() {
		Parm[] data = api.get(id, Type.DATA);
		for (int i = 0; data != null && i < data.length; i++) {
			Id did = data[i].getId();
			Parm p = api.getProperty(did, "IdDataObject");
			if (p != null) {
				return did;
			}
		}
		return null;
	}

	/**
	 * Adds a DATA child and marks it with "IdDataObject" so `getIdDataObject` finds it later; an
	 * empty or `ErrorParm` result gives null.
	 */
	private Id createIdDataObject() {
		Id iddo = getIdDataObject();
		if (iddo == null) {
			Parm[] cdata = api.add(id, Type.DATA, "");
			if (cdata == null || cdata.length == 0 || cdata[0] instanceof ErrorParm) {
				return iddo;
			}
			iddo = cdata[0].getId();
			api.set(iddo, "IdDataObject", "");
		}
		return iddo;
	}	

	/**
	 * Each call makes new wrappers, so values cached on child instances are not shared between
	 * calls. A null result from the API gives an empty vector.
	 */
	private Vector getElements(Type type) {
		Vector oids = new Vector();
		Parm[] elements = api.get(id, type);
		if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
				Id eid = elements[i].getId();
				MappingId oid = new MappingId(eid);
				oid.parentInterface = this;
				oids.addElement(oid);
			}
			return oids;
		}
		return oids;
	}
}
