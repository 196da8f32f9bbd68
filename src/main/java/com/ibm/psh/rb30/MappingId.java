/*
 * Wraps one model element Id (a class, attribute, operation, parameter, generalization or
 * association) and reads its properties into the strings and flags the mapping into com.ibm.eom
 * ids needs. Several values, such as the name, UUID, origin, IDL type, attribute, method,
 * association and role lists, are read once and cached in fields. Mapped com.ibm.eom ids are
 * stored in package fields by outside code and read back by the name builders. Inheritance is
 * resolved through the class table in UMLToEOM.idHashedAllClasses, which must already be filled,
 * and framework parents through UMLToEOM.obmodel. Association helpers choose the source or target
 * end by comparing an end's type with a given class by reference.
 */
package com.ibm.psh.rb30;

import com.ibm.ivb.ob.model.IXOAttribute;
import com.ibm.ivb.ob.model.IXOBase;
import com.ibm.ivb.ob.model.IXOInterface;
import com.ibm.ivb.ob.model.IXOMember;
import com.ibm.ivb.ob.model.IXONamedItem;
import com.ibm.ivb.ob.model.IXOOperation;
import com.ibm.ivb.ob.model.IXOParameter;
import com.ibm.ivb.ob.util.TString;
import com.ibm.psh.roseparser.Util;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.Type;

import java.util.Vector;

class MappingId extends HashedObject {
	private static final String copyright = "Licensed Materials-Property of Example Vendor\n(C) Copyright Example Vendor 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.";

	// ========================= PACKAGE DATA =================================

	Id id;
	Id parentId;
	Id grandParentId;
	Id rootParentId;
	boolean isCreated = false;
	boolean isMappedToFile;
	boolean keyMapped = false;
	boolean copyMapped = false;
	int topoOrder = -1;

	String projectName;

	MappingId propagatedTo;

	// to be mapped
	com.ibm.eom.Id endAccess;
	/**
	 * Set outside this class; getIfaceName and getFullName read it, getInterfaceId returns the
	 * other end's value, and getUserDefinedParent treats null as an unmapped class.
	 */
	com.ibm.eom.Id mappedTo;
	/**
	 * Read by getFileName, which strips the extension from its element name.
	 */
	com.ibm.eom.Id fileSourceMappedTo;
	com.ibm.eom.Id moduleSourceMappedTo;
	com.ibm.eom.Id moduleMappedTo;
	/**
	 * sourceMappedTo and targetMappedTo are filled by setAssocMappedTo, which picks one of them
	 * with isSource.
	 */
	com.ibm.eom.Id sourceMappedTo;
	com.ibm.eom.Id targetMappedTo;
	String attrIStringName;
	String methodIStringName;

	// ========================= PRIVATE DATA =================================
	private int idlType = -1;
	/**
	 * When name, export, readonly or attrType is set, its getter returns that value instead of
	 * reading the model.
	 */
	private String name, attrType, export, readonly;
	private String uuid, from;
	/**
	 * Filled by the first getRole2 call that finds a role, and returned unchanged by every later
	 * call.
	 */
	private MappingId role_2;
	/**
	 * attributes and methods are filled lazily once; parentAttributes and parentMethods are
	 * rebuilt on every call to their getters.
	 */
	private Vector attributes, parentAttributes;
	private Vector methods, parentMethods;
	private Vector associations;
	/**
	 * Each pair holds one value per association end; the setters and getters choose the field
	 * through isSource.
	 */
	private String sourceRelResolved, targetRelResolved;
	private String sourceRelImplementation, targetRelImplementation;
	/**
	 * Set to the wrapper that created this one in getElements, getInheritances, getAssociations
	 * and getParameters.
	 */
	private MappingId parentInterface;

	// ======================== PUBLIC METHODS ================================

	/**
	 * MappingId constructor
	 * 
	 * Initializes the member variable
	 */
	public MappingId(Id id) {
		// Nothing is read from the model here; each getter reads id on demand.
		this.id = id;
	}

	public void setName(String name) {
		// Spaces become underscores but, unlike getName, the value is not trimmed.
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
	 * Get Name of designer's element
	 */
	public String getName() throws Exception {
		// The first call caches the result, so a later model change or a setName call made before
		// it decides every later answer.
		if (name != null) {
			return name;
		}

		String value = id.get(Property.NAME);
		if (value != null) {
			// For example " My Class " becomes "My_Class"; a missing name is cached as "" and is
			// never read again.
			name = TString.change(value.trim(), " ", "_");
		} else {
			name = "";
		}
		return name;
	}

	/**
	 * Get Documentation of designer's element
	 */
	public String getDoc() throws Exception {
		// Returns the documentation property with its quotes removed, or "" when it is absent.
		String value = id.get("", "documentation");
		if (value != null) {
			return Util.trimQuotes(value);
		}
		return "";
	}

	/**
	 * Get UUID of designer's element
	 */
	public String getUUID() throws Exception {
		if (uuid != null) {
			return uuid;
		}

		String result = id.getUUID();
		if (result != null) {
			// A missing UUID is cached as "", so later calls do not ask the model again.
			uuid = Util.trimQuotes(result);
		} else {
			uuid = "";
		}
		return uuid;
	}

	/**
	 * Get property 'CreatedFrom'
	 */
	public boolean isFromRose() throws Exception {
		if (from != null) {
			return from.equals("Rose");
		}

		String value = id.get("", "CreatedFrom");
		if (value != null) {
			from = Util.trimQuotes(value);
		} else {
			// A missing CreatedFrom property counts as "Rose", and that default is cached.
			from = "Rose";
		}
		return from.equals("Rose");
	}

	public MappingId getUserDefinedParent() throws Exception {
		// Only the first supertype link is checked, and the parent is returned only when it is in
		// the class table and already has mappedTo set.
		Vector superTypes = id.get(Link.SUPERTYPE, false);
		if (superTypes != null && superTypes.size() > 0) {
			Id superId = (Id) superTypes.elementAt(0);
			MappingId superClass = (MappingId) UMLToEOM.idHashedAllClasses.get(superId);
			if (superClass != null && superClass.mappedTo != null) {
				return superClass;
			}
			return null;
		}
		return null;
	}

	/**
	 * Gets the immediate parent, looks for supplier property if necessary
	 */
	public String getParentName() throws Exception {
		Vector superTypes = id.get(Link.SUPERTYPE, false);
		if (superTypes != null && superTypes.size() > 0) {
			Id superId = (Id) superTypes.elementAt(0);
			MappingId superClass = (MappingId) UMLToEOM.idHashedAllClasses.get(superId);
			if (superClass != null) {
				// A known class gives its own name without any scope prefix.
				return superClass.getName();
			}
			Id parent = UMLToEOM.getParent(superId);
			if (parent != null) {
				// Fresh wrappers are used here only to read names, giving for example
				// "Outer::Inner" for a supertype nested in Outer.
				MappingId classRef = new MappingId(superId);
				MappingId parentRef = new MappingId(parent);
				return parentRef.getName() + "::" + classRef.getName();
			}
		} else { // NO super but supplier
			String supplier = id.get("", "supplier");
			if (supplier != null) {
				// For example a supplier of "Pkg::Base Class" becomes "Pkg::Base_Class", then "Pkg
				// Base_Class" once "::" is replaced by a space.
				supplier = TString.change(Util.trimQuotes(supplier), " ", "_");

				String newSupplier = TString.change(supplier, "::", " ");
				// With two or more scopes only the last two are kept, so "A::B::C" yields "B::C",
				// while a single word such as "C" is returned alone.
				if (TString.numWords(newSupplier) > 1) {
					String outer = TString.word(newSupplier, TString.numWords(newSupplier) - 1);
					String inner = TString.word(newSupplier, TString.numWords(newSupplier));
					return outer + "::" + inner;
				}
				return TString.word(newSupplier, TString.numWords(newSupplier));
			}
		}
		return "";
	}

	/**
	 * Set to which stub the association maps to (source)
	 */
	public void setAssocMappedTo(MappingId id, com.ibm.eom.Id sourceMappedTo) throws Exception {
		// The argument is the class at one end; when it is the type of the first association end
		// the value is stored as the source, otherwise as the target.
		if (isSource(id)) {
			this.sourceMappedTo = sourceMappedTo;
		} else {
			this.targetMappedTo = sourceMappedTo;
		}
	}

	/**
	 * Get to which stub the association maps to (source)
	 */
	public com.ibm.eom.Id getAssocMappedTo(MappingId id) throws Exception {
		if (isSource(id)) {
			return sourceMappedTo;
		}

		return targetMappedTo;

	}

	/**
	 * setRelResolved
	 */
	public void setRelResolved(MappingId id, String sourceRelResolved) throws Exception {
		if (isSource(id)) {
			this.sourceRelResolved = sourceRelResolved;
		} else {
			targetRelResolved = sourceRelResolved;
		}
	}

	/**
	 * getRelResolved
	 */
	public String getRelResolved(MappingId id) throws Exception {
		if (isSource(id)) {
			return sourceRelResolved;
		}
		return targetRelResolved;

	}

	/**
	 * setRelImplementation
	 */
	public void setRelImplementation(MappingId id, String sourceRelImplementation) throws Exception {
		if (isSource(id)) {
			this.sourceRelImplementation = sourceRelImplementation;
		} else {
			targetRelImplementation = sourceRelImplementation;
		}
	}

	/**
	 * getRelImplementation
	 */
	public String getRelImplementation(MappingId id) throws Exception {
		if (isSource(id)) {
			return sourceRelImplementation;
		}
		return targetRelImplementation;

	}

	/**
	 * getFileName - mapped to
	 */
	public String getFileName() throws Exception {
		// For example an element named "Account.idl" gives "Account", and "a.b.idl" gives "a.b",
		// since only the text after the last dot is dropped.
		String elementName = EOMElements.getElementName(fileSourceMappedTo);

		// remove extension
		int lastIndexOf = elementName.lastIndexOf(".");
		if (lastIndexOf != -1) {
			elementName = elementName.substring(0, lastIndexOf);
		}

		return elementName;
	}

	/**
	 * getModuleName - mapped to
	 */
	public String getModuleName() throws Exception {
		return EOMElements.getElementName(moduleMappedTo);
	}

	/**
	 * getIfaceName - mapped to
	 */
	public String getIfaceName() throws Exception {
		return (EOMElements.getElementName(mappedTo));
	}

	/**
	 * Get Full name
	 */
	public String getFullName() throws Exception {
		String name = getName();

		// With no mapped interface the element is treated as nested and named through its model
		// parent.
		if (mappedTo == null) // Nested class Case
		{
			Id parent = UMLToEOM.getParent(id);
			if (parent != null) {
				MappingId parentRef = new MappingId(parent);
				String parentName = parentRef.getName();

				// The parent name is repeated three times ahead of the element name, so parent
				// "Outer" and name "Inner" give "::Outer::Outer::Outer::Inner".
				return "::" + parentName + "::" + parentName + "::" + parentName + "::" + name;
			}

			return "";
		} else {
			String fileName = getFileName();
			// An element mapped straight to a file uses the file name as both the group and file
			// levels, for example "::Account::Account::Account".
			if (isMappedToFile) {
				if (fileName != null) {
					return "::" + fileName + "::" + fileName + "::" + name;
				}

				return "::defaultGroup::defaultFile::defaultConstruct";
			}

			String moduleName = getModuleName();
			if ((fileName != null) && (moduleName != null)) {
				// Otherwise the module name is added as a level, for example
				// "::Bank::Bank::Accounts::Account".
				return "::" + fileName + "::" + fileName + "::" + moduleName + "::" + name;
			}

			return "::defaultGroup::defaultFile::defaultModule::defaultConstruct";
		}
	}

	public static String getPropertyFor(Id id, String key) throws Exception {
		if (id == null) {
			return null;
		}

		// Reads the key from the "OB_SET" property set; a null id gives null rather than an
		// exception.
		String value = id.get("OB_SET", key);
		if (value != null)
			return Util.trimQuotes(value);

		return null;
	}

	public String getPropertyFor(String key) throws Exception {
		return getPropertyFor(id, key);
	}

	public String getLanguage() throws Exception {
		String value = id.get("", "language");
		if (value != null) {
			// The value is lowercased before its quotes are removed, and "" is returned when it is
			// absent.
			return Util.trimQuotes(value.toLowerCase());
		}
		return "";
	}

	public String getRoleExport() throws Exception {
		return getExport();
	}

	/**
	 * getExport (public, private, etc)
	 */
	public String getExport() throws Exception {
		// Unlike getName this is not cached, so each call reads the visibility again unless
		// setExport was called.
		if (export != null) {
			return export;
		}

		String value = id.get(Property.ME_VISIBILITY);
		if (value != null) {
			return Util.trimQuotes(value.toLowerCase());
		}
		return "";
	}

	/**
	 * setMethodBodyCreated
	 */
	public void setMethodBodyCreated(String value) throws Exception {
		// The flag lives in the model element, so it is shared by every wrapper of the same Id.
		id.set("ObMethodBodyCreatedSet", "CreateDefaultBody", value);
	}

	/**
	 * isMethodBodyCreated
	 */
	public boolean isMethodBodyCreated() throws Exception {
		// Any stored value, even "false", counts as created; only a missing property gives false.
		if (id.get("ObMethodBodyCreatedSet", "CreateDefaultBody") != null) {
			return true;
		}
		return false;
	}

	// ======================== PRIVATE METHODS ==============================
	/**
	 * getAttributeDDLObject
	 */
	private static String getAttributeDDLObject(Id id, String key) throws Exception {
		return id.get("DDL", key);
	}

	/**
	 * getAttributeObject
	 */
	private static String getAttributeObject(Id id, String key) throws Exception {
		return id.get("IDL", key);
	}

	/**
	 * getQueryable
	 */
	public String isQueryable() throws Exception {
		// The IDL settings compare case-insensitively with "true" after removing quotes; anything
		// else, or a missing value, gives "false".
		String attributeObject = getAttributeObject(id, "IsQueryable");
		if (attributeObject != null) {
			if (Util.trimQuotes(attributeObject).toLowerCase().equals("true")) {
				return "true";
			}
		}
		return "false";
	}

	/**
	 * getReadonly
	 */
	public String getReadonly() throws Exception {
		// A preset value wins; otherwise the quote-stripped IsReadOnly setting is used, with
		// "FALSE" when it is absent.
		if (readonly != null) {
			return readonly;
		}

		String attributeObject = getAttributeObject(id, "IsReadOnly");
		if (attributeObject != null) {
			attributeObject = Util.trimQuotes(attributeObject);
		} else {
			return "FALSE";
		}
		return attributeObject;
	}

	/**
	 * getOneway
	 */
	public String getOneway() throws Exception {
		// Returns the quote-stripped OperationIsOneWay setting, or "FALSE" when it is absent.
		String attributeObject = getAttributeObject(id, "OperationIsOneWay");
		if (attributeObject != null) {
			attributeObject = Util.trimQuotes(attributeObject);
		} else {
			return "FALSE";
		}
		return attributeObject;
	}

	/**
	 * getSize
	 */
	public String getSize() throws Exception {
		// The DDL Length setting without quotes, or "" when it is absent.
		String attributeObject = getAttributeDDLObject(id, "Length");
		if (attributeObject != null) {
			attributeObject = Util.trimQuotes(attributeObject);
		} else {
			return "";
		}
		return attributeObject;
	}

	/**
	 * isKey
	 */
	public boolean isKey() throws Exception {
		// True only for a PrimaryKey setting equal to "true", ignoring case and quotes.
		String attributeObject = getAttributeDDLObject(id, "PrimaryKey");
		if (attributeObject != null) {
			if (Util.trimQuotes(attributeObject).toLowerCase().equals("true")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * isIncludedInCopy
	 */
	public boolean isIncludedInCopy() throws Exception {
		// Defaults to true when the setting is absent; a present value other than "true" gives
		// false.
		String attributeObject = getAttributeDDLObject(id, "IsIncludedInCopyHelper");
		if (attributeObject != null) {
			if (Util.trimQuotes(attributeObject).toLowerCase().equals("true")) {
				return true;
			}

			return false;
		}

		return true;
	}

	/**
	 * isIncludedInData
	 */
	public boolean isIncludedInData() throws Exception {
		// Same rule as isIncludedInCopy: absent means included, present means included only for
		// "true".
		String attributeObject = getAttributeDDLObject(id, "IsIncludedInDataObject");
		if (attributeObject != null) {
			if (Util.trimQuotes(attributeObject).toLowerCase().equals("true")) {
				return true;
			}
			return false;
		}

		return true;
	}

	/**
	 * hasImplementation
	 */
	public boolean hasBOImpl() throws Exception {
		// The three create flags below share one rule: only a stored "true", ignoring case and
		// quotes, enables them.
		String attributeObject = getAttributeObject(id, "CreateImplementation");
		if (attributeObject != null) {
			if (Util.trimQuotes(attributeObject).toLowerCase().equals("true")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * hasKey
	 */
	public boolean hasKey() throws Exception {
		String attributeObject = getAttributeObject(id, "CreateKey");
		if (attributeObject != null) {
			if (Util.trimQuotes(attributeObject).toLowerCase().equals("true")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * hasCopy
	 */
	public boolean hasCopy() throws Exception {
		String attributeObject = getAttributeObject(id, "CreateCopyHelper");
		if (attributeObject != null) {
			if (Util.trimQuotes(attributeObject).toLowerCase().equals("true")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * getRelImpl
	 */
	public String getRelImpl() throws Exception {
		String attributeObject = getAttributeObject(id, "RelationshipImplementation");
		if (attributeObject != null) {
			// The second word of the setting, cut before its first ")", is the key into
			// roseRelImplTypes; an unknown key or a missing setting falls back to "2".
			String word = Util.getWord(attributeObject, 2);
			word = word.substring(0, word.indexOf(")"));
			Object mapped = UMLToEOM.roseRelImplTypes.get(word);
			if (mapped != null) {
				return (String) mapped;
			}
		}

		// Default when unspecified
		return "2";
	}

	/**
	 * isRefCol
	 */
	public boolean isRefCol() throws Exception {
		String attributeObject = getAttributeObject(id, "MapAsObjectRelationShip");
		if (attributeObject != null) {
			// The raw setting is compared with "FALSE" exactly, without removing quotes or
			// changing case; any other value, or none, counts as true.
			if (attributeObject.equals("FALSE")) {
				return false;
			}
		}

		// Default: if unspecified return TRUE
		return true;
	}

	/**
	 * get exceptions
	 */
	public String getExceptions() throws Exception {
		String value = id.get("", "exceptions");
		if (value != null) {
			return Util.trimQuotes(value);
		}
		return "";
	}

	/**
	 * getAggregate
	 */
	public String getAggregate() throws Exception {
		String value = id.get(Property.AGGREGATION);
		if (value != null) {
			return Util.trimQuotes(value).toLowerCase();
		}
		return "";
	}

	/**
	 * getNavigable
	 */
	public String getNavigable() throws Exception {
		String value = id.get(Property.IS_NAVIGABLE);
		if (value != null) {
			return Util.trimQuotes(value).toLowerCase();
		}
		return "";
	}

	/**
	 * getCardinality
	 */
	public String getRoleCardinality() throws Exception {
		String value = id.get(Property.AE_MULTIPLICITY);
		if (value != null) {
			return Util.trimQuotes(value);
		}
		return "";
	}

	/**
	 * getType
	 */
	public static String getType(Id id, Link link) throws Exception {
		// Only the first linked element's name is used; names starting with "unsigned" keep their
		// spaces, and all others have spaces turned into underscores.
		Vector values = id.get(link, false);
		if (values != null && values.size() > 0) {
			String typeName = ((Id) values.elementAt(0)).get(Property.NAME);
			if (typeName != null) {
				if (typeName.startsWith("unsigned")) {
					return typeName;
				}
				return TString.change(typeName, " ", "_");
			}
		}
		return "";
	}

	/**
	 * getParameterType
	 */
	public String getParameterType() throws Exception {
		return getType(id, Link.PARM_TYPE);
	}

	/**
	 * getResult (returns the type of the return parameter)
	 */
	public static String getResult(Id id) throws Exception {
		// Scans the parameters for the one whose kind is "return" and gives its type; an operation
		// without one gives "".
		Vector parameters = id.get(Type.PARAMETER, false);
		for (int i = 0; (parameters != null) && (i < parameters.size()); i++) {
			Id parameter = (Id) parameters.elementAt(i);
			String kind = parameter.get(Property.PA_KIND);
			if (kind != null) {
				if (kind.equals("return")) {
					return getType(parameter, Link.PARM_TYPE); // return type
				}
			}
		}
		return "";
	}

	/**
	 * getResult (returns the type of the return parameter) - note that <code>id</code> is an operation
	 */
	public String getResult() throws Exception {
		return MappingId.getResult(id);
	}

	/**
	 * getInitValue
	 */
	public String getInitValue() throws Exception {
		Vector initValues = null;
		Link defaultLink = null;
		// Attributes read their initial value and every other element its default value.
		if (id.getType() == Type.ATTRIBUTE) {
			defaultLink = Property.INITIAL_VALUE.getLink();
		} else {
			defaultLink = Property.DEFAULT_VALUE.getLink();
		}
		initValues = id.get(defaultLink, false);
		// A value is used only when exactly one linked expression exists; none or several give "".
		if ((initValues != null) && initValues.size() == 1) {
			Id aeType = (Id) initValues.elementAt(0);
			String value = aeType.get(Property.EXPRESSION_BODY);
			if (value != null) {
				return Util.trimQuotes(value);
			}
		}

		return "";
	}

	/**
	 * capitalize (will make the first a upper case, and the rest lower)
	 */
	public static String capitalize(String value) {
		// For example "inOUT" becomes "Inout", and a one-letter "x" becomes "X".
		if (value.length() == 0)
			return value;
		if (value.length() == 1)
			return value.toUpperCase();

		return value.substring(0, 1).toUpperCase() + value.substring(1).toLowerCase();
	}

	/**
	 * getInOut
	 */
	public String getInOut() throws Exception {
		// capitalize first letter
		String inOut = capitalize(getInitValue());

		// The direction comes from the element's value text after capitalize: "out" gives "Out",
		// "INOUT" gives "Inout" and then "InOut", and anything else, including "", gives "In".
		if (inOut.equals("Out") || inOut.equals("Inout")) {
			// is already what we want it to be
		} else
			inOut = "In";

		// change Inout to InOut
		if (inOut.equals("Inout")) {
			inOut = "InOut";
		}

		return inOut;
	}

	/**
	 * getAttributeType - preset the attribute type
	 */
	public String getAttributeType() throws Exception {
		// A preset type from setAttributeType wins over the model's structural type link.
		if (attrType != null) {
			return attrType;
		} else {
			return getType(id, Link.SF_TYPE);
		}
	}

	/**
	 * getIdlType
	 */
	public int getIdlType() throws Exception {
		// -1 marks "not computed yet"; initIdlType returns 0 when nothing maps, so the result is
		// cached after the first call.
		if (idlType == -1) {
			idlType = initIdlType();
		}
		return idlType;
	}

	/**
	 * initIdlType
	 */
	private int initIdlType() throws Exception {
		String attributeObject = getAttributeObject(id, "IDLSpecificationType");
		if (attributeObject != null) {
			// The second word of IDLSpecificationType, cut before its first ")", is looked up in
			// roseIdlTypes, and the mapped string is parsed as an int.
			String word = Util.getWord(attributeObject, 2);
			word = word.substring(0, word.indexOf(")"));
			Object mapped = UMLToEOM.roseIdlTypes.get(word);
			if (mapped != null) {
				return (new Integer((String) mapped)).intValue();
			}
		}
		return 0;
	}

	/**
	 * getTypeString
	 */
	public String getTypeString() throws Exception {
		// Builds a normalized type text from the IDL ImplementationType setting, used by getType,
		// getSequenceSize and getTypeQualifier.
		String attributeObject = getAttributeObject(id, "ImplementationType");

		if (attributeObject != null) {
			String type = Util.trimQuotes(attributeObject).trim();

			if (type.startsWith("unsigned")) {
				return type;
			} else if (type.toLowerCase().startsWith("sequence")) {
				// The text between the first "<" and the last ">" holds the element type and an
				// optional bound after the last comma.
				int startStr = type.indexOf("<");
				int endStr = type.lastIndexOf(">");

				if ((startStr != -1) && (endStr != -1)) {
					String name = type.substring(startStr + 1, endStr);
					int comma = name.lastIndexOf(",");
					String secondType = null;

					// For example "sequence< unsigned  long , 10>" gives name "unsigned  long" and
					// bound "10".
					if (comma != -1) {
						secondType = name.substring(comma + 1).trim();
						name = name.substring(0, comma).trim();
					} else {
						name = name.trim();
					}

					String newName = "";
					// Rebuilding the name word by word collapses runs of spaces, so "unsigned
					// long" becomes "unsigned long".
					for (int i = 1; i <= TString.numWords(name); i++) {
						newName += TString.word(name, i) + " ";
					}
					newName = newName.trim();

					if (secondType != null) {
						// The example above returns "sequence<unsigned_long, 10>"; without a bound
						// it would be "sequence<unsigned_long>".
						return "sequence<" + TString.change(newName, " ", "_") + ", " + TString.change(secondType, " ", "_") + ">";
					}

					return "sequence<" + TString.change(newName, " ", "_") + ">";
				}

				// A sequence without both angle brackets only has its spaces turned into
				// underscores.
				type = TString.change(type, " ", "_");
				return type;
			}
			type = TString.change(type, " ", "_");
			return type;
		}
		return "";
	}

	/**
	 * getConstValue
	 */
	public String getConstValue() throws Exception {
		String attributeObject = getAttributeObject(id, "ConstValue");
		if (attributeObject != null) {
			return (Util.trimQuotes(attributeObject));
		}
		return "";
	}

	/**
	 * getType - obtains the type, if it's a bounded sequence, then it retrieves the inner type
	 */
	public String getType() throws Exception {
		String result = getTypeString();
		// Angle brackets and commas become spaces so the parts can be read as words:
		// "sequence<unsigned_long, 10>" becomes "sequence unsigned_long  10 ".
		String newResult = TString.change(result, "<", " ");
		newResult = TString.change(newResult, ">", " ");
		newResult = TString.change(newResult, ",", " ");

		// For a sequence the element type is the second word, and "unsigned_long" is turned back
		// into "unsigned long"; a non-sequence type gives its text from the first word on.
		if (TString.word(newResult, 1).toLowerCase().equals("sequence")) {
			String type = TString.word(newResult, 2);
			if (type.startsWith("unsigned")) {
				return TString.change(type, "_", " ");
			}
			return type;
		}

		return TString.words(newResult, 1);
	}

	/**
	 * getSequenceSize
	 */
	public String getSequenceSize() throws Exception {
		String result = getTypeString();
		String newResult = TString.change(result, "<", " ");
		newResult = TString.change(newResult, ">", " ");
		newResult = TString.change(newResult, ",", " ");

		// A bound exists only when there are exactly three words, so the example above gives "10",
		// while "sequence<long>" gives "".
		if (TString.word(newResult, 1).toLowerCase().equals("sequence") && (TString.numWords(newResult) == 3)) {
			return TString.word(TString.change(TString.word(newResult, 3), "_", " "), 1);
		}

		return "";
	}

	/**
	 * getTypeQualifier
	 */
	public String getTypeQualifier() throws Exception {
		String result = getTypeString();
		String newResult = TString.change(result, "<", " ");
		newResult = TString.change(newResult, ">", " ");
		newResult = TString.change(newResult, ",", " ");

		// Two words mean an unbounded sequence ("UBSeq"), more mean a bounded one ("BSeq"), and
		// any non-sequence type is "BasicType".
		if (TString.word(newResult, 1).toLowerCase().equals("sequence")) {
			if (TString.numWords(newResult) == 2)
				return "UBSeq";
			else
				return "BSeq";
		}

		return "BasicType";
	}

	/**
	 * get all attributes, you may have some attributes under getParentAttributes() as well
	 */
	public Vector getAllAttributes() throws Exception {
		// Parent attributes, without framework ones, come first and this class's own attributes
		// follow, so inherited members keep their places ahead of local ones.
		Vector attributes = new Vector();
		Vector parentAttributes = getParentAttributes(false);
		Vector myAttributes = getAttributes();

		for (int i = 0; i < parentAttributes.size(); i++) {
			attributes.addElement(parentAttributes.elementAt(i));
		}

		for (int i = 0; i < myAttributes.size(); i++) {
			attributes.addElement(myAttributes.elementAt(i));
		}

		return attributes;
	}

	/**
	 * return parent attributes
	 */
	public Vector getParentAttributes(boolean withFramework) throws Exception {
		// The list is rebuilt on every call, so the field holds only the result of the latest
		// call.
		parentAttributes = new Vector();
		Vector classes = getSuperClasses(withFramework);
		if (withFramework) {
			// If no other parents are found, then a default IManageable
			Vector ixoSuperClasses = getFrameworkParents();
			// When there is neither a model superclass nor a named framework parent,
			// IManagedClient::IManageable is used as the default framework parent.
			if (classes.size() == 0 && ixoSuperClasses.size() == 0) {
				ixoSuperClasses.addElement("IManagedClient::IManageable");
			}

			for (int i = 0; i < ixoSuperClasses.size(); i++) {

				String ixoName = (String) ixoSuperClasses.elementAt(i);
				IXOBase superClass = UMLToEOM.obmodel.findType(ixoName);
				// Names that obmodel cannot resolve to an interface add nothing.
				if (superClass instanceof IXOInterface) {
					Vector ixoAttributes = UMLToEOM.getAllIXOAttributes((IXOInterface) superClass);
					for (int j = 0; j < ixoAttributes.size(); j++) {
						parentAttributes.addElement(ixoAttributes.elementAt(j));
					}
				}
			}
		}

		// Each superclass adds its own inherited attributes first and then its declared ones,
		// recursing up the chain, so a deep hierarchy lists the most distant ancestors first.
		for (int i = 0; i < classes.size(); i++) {
			MappingId superClass = (MappingId) classes.elementAt(i);
			Vector superClassParentAttributes = superClass.getParentAttributes(withFramework);
			for (int j = 0; j < superClassParentAttributes.size(); j++) {
				parentAttributes.addElement(superClassParentAttributes.elementAt(j));
			}

			Vector superClassAttributes = superClass.getAttributes();
			for (int j = 0; j < superClassAttributes.size(); j++) {
				parentAttributes.addElement(superClassAttributes.elementAt(j));
			}
		}
		return parentAttributes;
	}

	/**
	 * getElements
	 */
	private Vector getElements(Type kind) throws Exception {
		// Each child is wrapped in a new MappingId whose parentInterface is this wrapper.
		Vector returnVector = new Vector();
		Vector elements = id.get(kind, false);
		for (int i = 0; (elements != null) && (i < elements.size()); i++) {
			Id element = (Id) elements.elementAt(i);
			MappingId interOp = new MappingId(element);
			interOp.parentInterface = this;
			returnVector.addElement(interOp);
		}
		return returnVector;
	}

	/**
	 * getAttributes
	 */
	public Vector getAttributes() throws Exception {
		// Cached on first use; later changes to the model's attributes are not seen.
		if (attributes == null) {
			attributes = getElements(Type.ATTRIBUTE);
		}

		return attributes;
	}

	/**
	 * return parent methods
	 */
	public Vector getParentMethods(boolean withFramework) throws Exception {
		// Same construction as getParentAttributes, but it collects operations instead of
		// attributes.
		parentMethods = new Vector();
		Vector classes = getSuperClasses(withFramework);

		if (withFramework) {
			// If no other parents are found, then a default IManageable
			Vector ixoSuperClasses = getFrameworkParents();
			if (classes.size() == 0 && ixoSuperClasses.size() == 0) {
				ixoSuperClasses.addElement("IManagedClient::IManageable");
			}

			for (int i = 0; i < ixoSuperClasses.size(); i++) {

				String ixoName = (String) ixoSuperClasses.elementAt(i);
				IXOBase superClass = UMLToEOM.obmodel.findType(ixoName);
				if (superClass instanceof IXOInterface) {
					Vector ixoMethod = UMLToEOM.getAllIXOMethods((IXOInterface) superClass);
					for (int j = 0; j < ixoMethod.size(); j++) {
						parentMethods.addElement(ixoMethod.elementAt(j));
					}
				}

			}
		}

		for (int i = 0; i < classes.size(); i++) {
			MappingId superClass = (MappingId) classes.elementAt(i);
			Vector superClassParentMethods = superClass.getParentMethods(withFramework);
			for (int j = 0; j < superClassParentMethods.size(); j++) {
				parentMethods.addElement(superClassParentMethods.elementAt(j));
			}

			Vector superClassMethods = superClass.getMethods();
			for (int j = 0; j < superClassMethods.size(); j++) {
				parentMethods.addElement(superClassMethods.elementAt(j));
			}
		}
		return parentMethods;
	}

	/**
	 * getMethods
	 */
	public Vector getMethods() throws Exception {
		if (methods == null) {
			methods = getElements(Type.OPERATION);
		}

		return methods;
	}


	/**
	 * getInheritances
	 */
	public Vector getInheritances() throws Exception {
		// Wraps each generalization link; getSuperClasses and getFrameworkParents read the
		// supertype or supplier from these wrappers.
		Vector inheritances = id.get(Link.GENERALIZATION, false);
		Vector returnVector = new Vector();
		for (int i = 0; (inheritances != null) && (i < inheritances.size()); i++) {
			Id inheritance = (Id) inheritances.elementAt(i);
			MappingId interOp = new MappingId(inheritance);
			interOp.parentInterface = this;
			returnVector.addElement(interOp);
		}

		return returnVector;
	}

	/*
	 * Retrieves all the super clases (both user defined and ixo) as a Vector of MappingId
	 */
	public Vector getAllSuperClasses(boolean withFramework) throws Exception {
		Vector allParents = getSuperClasses(withFramework);
		// A second, separate list is fetched so that allParents can grow while subClasses is being
		// walked.
		Vector subClasses = getSuperClasses(withFramework);

		for (int i = 0; i < subClasses.size(); i++) {
			MappingId superClass = (MappingId) subClasses.elementAt(i);
			Vector superClasses = superClass.getAllSuperClasses(withFramework); // recursion
			for (int j = 0; j < superClasses.size(); j++) {
				MappingId parent = (MappingId) superClasses.elementAt(j);

				// Ancestors reached by more than one path are added only once, as judged by
				// contains.
				if (!allParents.contains(parent)) {
					allParents.addElement(parent);
				}
			}
		}
		return allParents;
	}

	/**
	 * getSuperClasses - must return vector containing MappingId
	 */
	public Vector getSuperClasses(boolean withFramework) throws Exception {
		// Only the first supertype of each generalization is used.
		Vector superClasses = new Vector();

		Vector inheritances = getInheritances();

		for (int i = 0; (inheritances != null) && (i < inheritances.size()); i++) {
			MappingId mappingIdInter = (MappingId) inheritances.elementAt(i);

			Vector classes = mappingIdInter.id.get(Link.SUPERTYPE, false);
			if (classes != null && classes.size() > 0) {
				Id superId = (Id) classes.elementAt(0);

				// User Defined Parent
				MappingId superClass = (MappingId) UMLToEOM.idHashedAllClasses.get(superId);

				// A supertype missing from the class table is wrapped as a framework parent only
				// when withFramework is true; otherwise it is skipped.
				if (superClass == null && withFramework) {
					// Framework parent
					superClass = new MappingId(superId);
				}

				if (superClass != null) {
					superClasses.addElement(superClass);
				}
			}
		}
		return superClasses;
	}

	/**
	 * getAllIXOParents
	 */
	private Vector getAllIXOParents(IXOInterface inter) {
		Vector parents = new Vector();
		inter.queryBaseInterfacesList(parents);
		// size() is read again on each pass, so grandparents appended below are themselves
		// expanded as the loop reaches them.
		for (int i = 0; i < parents.size(); i++) {
			Vector superParents = getAllIXOParents((IXOInterface) parents.elementAt(i));
			for (int j = 0; j < superParents.size(); j++) {
				parents.addElement(superParents.elementAt(j));
			}
		}
		return parents;
	}

	/**
	 * getFrameworkParents - this is used to determine if the element is extending from an IXOBase (framework parents)
	 */
	private Vector getFrameworkParents() throws Exception {
		Vector parents = new Vector();
		Vector inheritances = getInheritances();

		for (int i = 0; (inheritances != null) && (i < inheritances.size()); i++) {
			MappingId mappingIdInter = (MappingId) inheritances.elementAt(i);
			Vector classes = mappingIdInter.id.get(Link.SUPERTYPE, false);
			// Only generalizations without a supertype link are framework parents; their supplier
			// text names the parent.
			if (classes == null) {
				String supplier = mappingIdInter.id.get("", "supplier");
				if (supplier != null) {
					supplier = TString.change(Util.trimQuotes(supplier), "::", " ");
					// Only the last scope is kept, so a supplier of "IManagedClient::IManageable"
					// adds "IManageable".
					parents.addElement(TString.word(supplier, TString.numWords(supplier)));
				}
			}
		}
		return parents;
	}

	/**
	 * isOverridenAttribute
	 */
	public boolean isOverridenAttribute(MappingId attr) throws Exception {
		// "int" is treated as "long" on both sides so the two spellings compare equal.
		String originalAttr = attr.getAttributeType();
		if (originalAttr.equals("int")) {
			originalAttr = "long";
		}

		// Parents are collected with framework members included, so framework attributes can also
		// match.
		Vector parentAttribs = getParentAttributes(true);
		for (int i = 0; i < parentAttribs.size(); i++) {
			String parentExport = "public";
			String parentType;
			String parentName;

			if (parentAttribs.elementAt(i) instanceof MappingId) {
				MappingId parentAttrib = (MappingId) parentAttribs.elementAt(i);
				parentExport = parentAttrib.getExport();
				parentType = parentAttrib.getAttributeType();
				if (parentType.equals("int")) {
					parentType = "long";
				}
				parentName = parentAttrib.getName();
			} else {
				IXOAttribute parentAttrib = (IXOAttribute) parentAttribs.elementAt(i);

				// A framework attribute type kind of two words becomes "first::second", and longer
				// kinds are cut down to two words joined the same way.
				parentType = ((IXOMember) parentAttrib).getType().getKind();

				if (TString.numWords(parentType) == 2) {
					parentType = TString.word(parentType, 1) + "::" + TString.word(parentType, 2);
				} else if (TString.numWords(parentType) > 2) {
					String tmpName = TString.words(parentType, TString.numWords(parentType) - 1);
					parentType = TString.word(tmpName, 1) + "::" + TString.word(tmpName, 2);
				}

				parentName = ((IXONamedItem) parentAttrib).getFullName();
			}

			// An attribute counts as overridden only when a public parent attribute has the same
			// name and the same normalized type; a model parent with an empty visibility does not
			// match here.
			if (parentExport.equals("public")) {
				if (parentName.equals(attr.getName())) {
					if (parentType.equals(originalAttr)) {
						return true;
					}
				}
			}

		}

		return false;
	}

	/**
	 * isOverridenMethod
	 */
	public boolean isOverridenMethod(MappingId newMethod) throws Exception {
		// An empty return type is read as "void" so it matches parents declared with void.
		String newReturn = newMethod.getResult();
		if (newReturn.equals("int")) {
			newReturn = "long";
		}
		if (newReturn.equals("")) {
			newReturn = "void";
		}

		Vector parentMeths = getParentMethods(true);
		Vector newParams = newMethod.getParameters();

		for (int i = 0; i < parentMeths.size(); i++) {
			if (parentMeths.elementAt(i) instanceof MappingId) {
				MappingId parentMethod = (MappingId) parentMeths.elementAt(i);
				String parentExport = parentMethod.getExport();
				String parentReturn = parentMethod.getResult();
				if (parentReturn.equals("int")) {
					parentReturn = "long";
				}
				if (parentReturn.equals("")) {
					parentReturn = "void";
				}


				// Here, unlike for attributes, a model parent method without visibility counts as
				// public.
				if (parentExport.equals("")) {
					parentExport = "public";
				}
				if (parentExport.equals("public")) {
					if (parentMethod.getName().equals(newMethod.getName())) {
						if (parentReturn.equals(newReturn)) {
							Vector parentParams = parentMethod.getParameters();

							// Parameter lists must have the same length; two empty lists also
							// match, because i2 then equals 0, the list size.
							if (newParams.size() == parentParams.size()) {
								int i2;
								for (i2 = 0; i2 < parentParams.size(); i2++) {
									MappingId aNewParam = (MappingId) newParams.elementAt(i2);
									MappingId aParentParam = (MappingId) parentParams.elementAt(i2);

									String newParamType = aNewParam.getParameterType();
									String parentParamType = aParentParam.getParameterType();
									if (newParamType.equals("int")) {
										newParamType = "long";
									}
									if (parentParamType.equals("int")) {
										parentParamType = "long";
									}
									if (!parentParamType.equals(newParamType)) {
										break;
									}
								}

								// i2 reaches the list size only when no parameter pair broke the
								// loop, meaning every type matched in order.
								if (i2 == parentParams.size()) {
									return true;
								}
							}

						}
					}
				}


			} else {
				IXOOperation parentMethod = (IXOOperation) parentMeths.elementAt(i);
				String parentExport = "public";
				// Framework operations are always taken as public, and their return kinds are
				// shortened to two "::"-joined words as for attributes.
				String parentReturn = parentMethod.getReturnType().getKind();

				if (TString.numWords(parentReturn) == 2) {
					parentReturn = TString.word(parentReturn, 1) + "::" + TString.word(parentReturn, 2);
				} else if (TString.numWords(parentReturn) > 2) {
					String tmpName = TString.words(parentReturn, TString.numWords(parentReturn) - 1);
					parentReturn = TString.word(tmpName, 1) + "::" + TString.word(tmpName, 2);
				}

				if (parentReturn.equals("int")) {
					parentReturn = "long";
				}
				if (parentReturn.equals("")) {
					parentReturn = "void";
				}

				String parentName = ((IXONamedItem) parentMethod).getFullName();

				// The framework operation's full name must equal the new method's plain name for
				// the method to count as overridden.
				if (parentExport.equals("public")) {
					if (parentName.equals(newMethod.getName())) {
						if (parentReturn.equals(newReturn)) {
							Vector parentParams = new Vector();
							parentMethod.queryParametersList(parentParams);

							if (newParams.size() == parentParams.size()) {

								int i2;
								for (i2 = 0; i2 < parentParams.size(); i2++) {
									MappingId aNewParam = (MappingId) newParams.elementAt(i2);
									IXOParameter aParentParam = (IXOParameter) parentParams.elementAt(i2);

									String newParamType = aNewParam.getParameterType();


									String parentParamType = aParentParam.getType().getKind();
									if (TString.numWords(parentParamType) == 2) {
										parentParamType = TString.word(parentParamType, 1) + "::" + TString.word(parentParamType, 2);
									} else if (TString.numWords(parentParamType) > 2) {
										String tmpName = TString.words(parentParamType, TString.numWords(parentParamType) - 1);
										parentParamType = TString.word(tmpName, 1) + "::" + TString.word(tmpName, 2);
									}


									if (newParamType.equals("int")) {
										newParamType = "long";
									}
									if (parentParamType.equals("int")) {
										parentParamType = "long";
									}

									if (!parentParamType.equals(newParamType)) {
										break;
									}
								}

								if (i2 == parentParams.size()) {
									return true;
								}
							}
						}
					}
				}

			}
		}
		return false;
	}

	/**
	 * isOfType
	 */
	private boolean isOfType(String classType) throws Exception {

		// Checks ixoSuperClasses
		Vector ixoSuperClasses = getFrameworkParents();
		// Framework parent names match first directly, then through any of their base interfaces
		// in the framework model.
		for (int i = 0; i < ixoSuperClasses.size(); i++) {

			String ixoName = (String) ixoSuperClasses.elementAt(i);
			if (ixoName.equals(classType)) {
				return true;
			}

			IXOBase superClass = UMLToEOM.obmodel.findType(ixoName);
			if (superClass instanceof IXOInterface) {
				Vector ixoParents = getAllIXOParents((IXOInterface) superClass);
				for (int j = 0; j < ixoParents.size(); j++) {
					IXOInterface parent = (IXOInterface) ixoParents.elementAt(j);
					// Only the last word of the base interface's full name is compared with
					// classType.
					String parentName = TString.word(parent.getFullName(), TString.numWords(parent.getFullName()));
					if (parentName.equals(classType)) {
						return true;
					}
				}
			}


		}

		// Superclasses, framework ones included, match by name or recursively through their own
		// ancestors.
		Vector superClasses = getSuperClasses(true); 
		for (int i = 0; i < superClasses.size(); i++) {
			MappingId super_ = (MappingId) superClasses.elementAt(i);
			if (super_.getName().equals(classType)) {
				return true;
			} else if (super_.isOfType(classType)) {
				return true;
			}
		}
		return false;
	}

	public boolean isQueryableHome() throws Exception {
		// Each of these three checks calls isOfType with a fixed name: IQueryableIterableHome,
		// IHome or IIterator.
		return isOfType("IQueryableIterableHome");
	}

	public boolean isHome() throws Exception {
		return isOfType("IHome");
	}

	public boolean isIterator() throws Exception {
		return isOfType("IIterator");
	}

	/**
	 * isSource
	 */
	public boolean isSource(MappingId mappingIdTarget) throws Exception {
		// Only the first association end is checked: the answer is true when its type is the given
		// class's Id, compared by reference.
		Vector roles = getRoles(id);
		if (roles.size() > 1) {
			Id r1 = (Id) roles.elementAt(0);
			Id r2 = (Id) roles.elementAt(1);

			Vector roleRole1 = r1.get(Link.AE_TYPE, false);
			if (roleRole1 != null && roleRole1.size() > 0) {
				Id type_id1 = (Id) roleRole1.elementAt(0);
				if (type_id1 == mappingIdTarget.id) {
					return true;
				}
				return false;
			}
		}
		return false;
	}

	/**
	 * getRoles
	 */
	private static Vector getRoles(Id id) throws Exception {
		return id.get(Type.ASSOCIATION_END, false);
	}

	/**
	 * getRole1
	 */
	public MappingId getRole1(MappingId mappingIdInter) throws Exception {
		// Returns a new wrapper for the end whose type is the given class; when the first end's
		// type differs, the second end is returned without further checking, and fewer than two
		// ends give null.
		Vector roles = getRoles(id);
		if (roles.size() > 1) {
			Id r1 = (Id) roles.elementAt(0);
			Id r2 = (Id) roles.elementAt(1);

			Vector roleRole1 = r1.get(Link.AE_TYPE, false);
			if (roleRole1 != null && roleRole1.size() > 0) {
				Id type_id1 = (Id) roleRole1.elementAt(0);
				if (type_id1 == mappingIdInter.id) {
					return new MappingId(r1);
				}
				return new MappingId(r2);
			}
		}
		return null;
	}

	/**
	 * getRole2
	 */
	public MappingId getRole2(MappingId mappingIdInter) throws Exception {
		// The role is computed once and then returned for any argument, so later calls with
		// another class get the first answer.
		if (role_2 == null) {
			Vector roles = getRoles(id);
			if (roles.size() > 1) {
				Id r1 = (Id) roles.elementAt(0);
				Id r2 = (Id) roles.elementAt(1);

				Vector roleRole1 = r1.get(Link.AE_TYPE, false);
				if (roleRole1 != null && roleRole1.size() > 0) {
					Id type_id1 = (Id) roleRole1.elementAt(0);
					if (type_id1 == mappingIdInter.id) { // must be compared by reference
						role_2 = new MappingId(r2);
					} else {
						role_2 = new MappingId(r1);
					}
				}
			}
		}
		return role_2;
	}

	/**
	 * getAssociations
	 */
	public Vector getAssociations() throws Exception {
		// Each association end of the class is mapped to the association that owns it; ends with
		// no parent are skipped, and the list is cached.
		if (associations == null) {
			associations = new Vector();
			Vector associationEnds = id.get(Link.CL_ASSOCIATION_END, false);

			for (int i = 0; (associationEnds != null) && (i < associationEnds.size()); i++) {
				Id associationEnd = (Id) associationEnds.elementAt(i);
				Id associationId = UMLToEOM.getParent(associationEnd);

				if (associationId != null) {
					MappingId assoc = new MappingId(associationId);
					assoc.parentInterface = this;
					associations.addElement(assoc);
				}
			}
		}
		return associations;
	}

	/**
	 * getParameters Features from method (operation)
	 */
	public Vector getParameters() throws Exception {
		Vector parmsToReturn = new Vector();
		// Each parameter is wrapped with parentInterface set to this operation, and a new list is
		// built on every call.
		Vector parameters = ModelElements.getParameters(id);

		for (int i = 0; (parameters != null) && (i < parameters.size()); i++) {
			Id parameter = (Id) parameters.elementAt(i);
			MappingId parmInter = new MappingId(parameter);
			parmInter.parentInterface = this;
			parmsToReturn.addElement(parmInter);
		}

		return parmsToReturn;
	}


	/**
	 * getUUIDFromDataObject
	 */
	public String getUUIDFromDataObject(String type, MappingId id1) throws Exception {

		// With a null id1 the stamp is the type alone, for example "Key"; otherwise the other
		// element's UUID is appended to the type.
		String idStamp = "";
		if (id1 != null) {
			idStamp = id1.getUUID();
		}

		String searchStamp = type + idStamp;

		// search for any occurrences of this search stamp
		String obSet = id.get("IdDataObject", searchStamp);
		if (obSet != null) {
			return obSet;
		}
		// create a new IdDataObject
		String newId = UMLToEOM.createUUID();
		// A new UUID is stored in the model so that later calls, and other wrappers of the same
		// Id, find it.
		id.set("IdDataObject", searchStamp, newId);

		return newId;
	}


	// ============= METHODS FOR TEMPLATE =============================

	/**
	 * getRoleName
	 */
	public String getRoleName() throws Exception {
		return getName();
	}

	/**
	 * getThisInterface
	 */
	public String getThisInterface(MappingId inter) throws Exception {
		return inter.getName();
	}

	/**
	 * getInterfaceId
	 */
	public com.ibm.eom.Id getInterfaceId(MappingId inter) throws Exception {
		// Gives the mapped interface of the end opposite the given class; null when there are not
		// two typed ends or the other type is not in the class table.
		Vector roles = getRoles(id);
		if (roles.size() > 1) {
			Id r1 = (Id) roles.elementAt(0);
			Id r2 = (Id) roles.elementAt(1);

			Vector roleRole1 = r1.get(Link.AE_TYPE, false);
			Vector roleRole2 = r2.get(Link.AE_TYPE, false);
			if ((roleRole1 == null) || (roleRole2 == null) || (roleRole1.size() <= 0) || (roleRole2.size() <= 0)) {
				return null;
			}

			Id type_id1 = (Id) roleRole1.elementAt(0);
			Id type_id2 = (Id) roleRole2.elementAt(0);

			MappingId aRole;

			// If the given class is the first end's type, the second end is the other side; in
			// every other case the first end is used.
			if (type_id1 == inter.id) {
				aRole = (MappingId) UMLToEOM.idHashedAllClasses.get(type_id2);
			} else {
				aRole = (MappingId) UMLToEOM.idHashedAllClasses.get(type_id1);
			}

			// When the other end's type is not in idHashedAllClasses, null is returned.
			if (aRole == null) {
				return null;
			}
			return aRole.mappedTo;
		}
		return null;
	}

	/**
	 * getInterface
	 */
	public String getInterface(MappingId inter) throws Exception {
		// Same end selection as getInterfaceId, but returns the other type's trimmed name with
		// spaces turned into underscores, or "".
		Vector roles = getRoles(id);
		if (roles.size() > 1) {
			Id r1 = (Id) roles.elementAt(0);
			Id r2 = (Id) roles.elementAt(1);

			Vector roleRole1 = r1.get(Link.AE_TYPE, false);
			Vector roleRole2 = r2.get(Link.AE_TYPE, false);
			if ((roleRole1 == null) || (roleRole2 == null) || (roleRole1.size() <= 0) || (roleRole2.size() <= 0)) {
				return "";
			}

			Id type_id1 = (Id) roleRole1.elementAt(0);
			Id type_id2 = (Id) roleRole2.elementAt(0);

			if (type_id1 == inter.id) {
				String value = type_id2.get(Property.NAME);
				if (value != null) {
					return TString.change(value.trim(), " ", "_");
				}
			} else {
				String value = type_id1.get(Property.NAME);
				if (value != null) {
					return TString.change(value.trim(), " ", "_");
				}
			}
		}
		return "";
	}

	/**
	 * getSourceCardinality
	 */
	public String getSourceCardinality() throws Exception {
		Vector roles = getRoles(id);
		if (roles.size() > 1) {
			Id r1 = (Id) roles.elementAt(0);
			// The first association end is the source and its multiplicity is returned as stored,
			// quotes included, unlike getRoleCardinality.
			String card = r1.get(Property.AE_MULTIPLICITY);
			if (card != null) {
				return card;
			}
		}
		return "";
	}

	/**
	 * getTargetCardinality
	 */
	public String getTargetCardinality() throws Exception {
		Vector roles = getRoles(id);
		if (roles.size() > 1) {
			// The second association end is the target; "" is returned when there are fewer than
			// two ends or no multiplicity.
			Id r2 = (Id) roles.elementAt(1);
			String card = r2.get(Property.AE_MULTIPLICITY);
			if (card != null) {
				return card;
			}
		}
		return "";
	}

}
