package com.ibm.psh.rosebridge;

import com.ibm.ivb.ob.constants.RBConstants;
import com.ibm.ivb.ob.model.InitialValue;
import com.ibm.ivb.ob.util.TString;
import com.ibm.xml.parser.Child;
import com.ibm.xml.parser.Parent;
import com.ibm.xml.parser.TXElement;
import com.ibm.xml.parser.TXText;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Fills each mapped class element with child elements for its model content. Errors are reported
 * through Prompter and the offending item is skipped, so mapping carries on with the rest.
 */
public class ObInternalsMapper implements RBConstants {

	private static final String copyright =
		"Licensed Materials-Property of Acme Software\n" +
		"(C) Copyright Acme Software 1999-All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Acme Software.";

	private ModelToOb mapper;
	/**
	 * Shared between mapMethod and mapParameter to number unnamed parameters. It is only valid
	 * while one method is being mapped.
	 */
	private int paramCount;

	/**
	  * This constructor creates a ObInternalsMapper object
	  */
	public ObInternalsMapper(ModelToOb mapper)
	{
		this.mapper = mapper;
	}

	/**
	  * This method starts the process of mapping model elements
	  * such as classes, attributes, operations, relationships to
	  * OB objects.
	  */
	public void map()
		throws Exception
	{
		MappingId owner;
		Enumeration e;

		e = ModelToOb.allClasses.elements();
		while (e.hasMoreElements()) {
			owner = (MappingId) e.nextElement();
			// Classes with no mapped element, or whose element has been detached from the tree,
			// are skipped.
			if (owner.mappedTo != null && ((Child)owner.mappedTo).getParentNode() != null)
				mapClass(owner);
		}
	}

	/**
	  * This method maps the class according to its IDL type with its
	  * attributes, associations, and methods.
	  * @param owner - the MappingId of the ModelObject being mapped
	  * @return boolean - true if the method was able to successfully map class
	  */
	private boolean mapClass(MappingId owner)
		throws Exception
	{
	  	boolean okay = false;

		// IDL type codes run from 0 to 6. Any other code maps nothing and returns false.
		switch (owner.getIdlType()) {
			case ModelToOb.INTERFACE: // interface
				okay = mapInterface(owner);
				break;
			case ModelToOb.TYPEDEF: // typedef
				okay = mapTypedef(owner);
				break;
			case ModelToOb.ENUMERATION: // enumeration
				okay = mapEnumeration(owner);
				break;
			case ModelToOb.CONST: // constant
				okay = mapConst(owner);
				break;
			case ModelToOb.EXCEPTION: // exception
				okay = mapException(owner);
				break;
			case ModelToOb.STRUCT: // struct
				okay = mapStruct(owner);
				break;
			case ModelToOb.UNION: // union
				okay = mapUnion(owner);
				break;
			default:
				break;
		}
		return okay;

	}

	/*******************************************************************
	  * INTERFACE METHODS
	  *******************************************************************/
	/**
	  * This method maps the ModelObject interface to the ob interface
	  * The ModelObject owner is the interface being mapped
	  */
	private boolean mapInterface(MappingId owner)
		throws Exception
	{
		MappingId att, assoc, meth;
		MappingId inh;
		Enumeration e;
		TXElement inherit, incXml;
		Vector inhs  = owner.getInheritances();

		// A class without inheritances gets the default IManagedClient/IManageable inheritance.
		// The first word, IManagedClient, is also the include file name passed below.
		if (inhs.isEmpty()) {
			inherit = XmlElements.createInheritance("IManagedClient IManagedClient" +
				ObArtifactsMapper.separator + "IManageable");

			// The contains check stops a second run from appending the same inheritance and
			// include twice.
			if (! XmlElements.contains(owner.mappedTo, inherit)) {
				((Parent)owner.mappedTo).appendChild(inherit);
				// An element mapped to a file sits one level less deep than one that is not. So
				// the include target is the grandparent in one case and the great-grandparent in
				// the other.
				if (owner.isMappedToFile)
					incXml = (TXElement)((Child)owner.mappedTo).getParentNode().getParentNode();
				else
					incXml = (TXElement)((Child)owner.mappedTo).getParentNode().getParentNode().getParentNode();
				ModelToOb.createIncludeFileHelper(owner, incXml, "IManagedClient");
			}
		}
		// The inheritances
		e = inhs.elements();
		while (e.hasMoreElements()) {
			inh = (MappingId)e.nextElement();
			mapInheritance(owner, inh);
		}

		// Now the attributes
		e = owner.getAttributes().elements();
		while (e.hasMoreElements()) {
			att = (MappingId)e.nextElement();
			mapInterfaceAttribute(owner, att);
		}

		// Now do the associations
		e = owner.getAssociations().elements();
		while (e.hasMoreElements()) {
			assoc = (MappingId)e.nextElement();
			mapAssociation(owner, assoc);
		}

		// Now the methods
		e = owner.getMethods().elements();
		while (e.hasMoreElements()) {
			meth = (MappingId)e.nextElement();
			mapMethod(owner, meth);
		}
		return true;
	}

	/**
	  * Create the the ob attribute for the interface.
	  * @param owner the Mappingid of the class attribute belongs to
	  * @param attribute the model attribute being created.
	  * @param type the IDL type of the attribute
	  * @return the XLM representation of the created attribute
	  */
	public static TXElement createAttribute(MappingId owner, MappingId attribute, String type)
		throws Exception
	{
		String iType, iValue, iSize;
		TXElement att;

		// A non-empty initial value for a string type is wrapped, so abc becomes
		// CORBA::string_dup("abc"). Values of other types pass through unchanged.
		iValue = attribute.getInitValue();
		if (iValue.equals(""))
			new InitialValue(type);
		else  if (type.equalsIgnoreCase("string"))
			iValue = "CORBA::string_dup(\"" + iValue + "\")";

		iSize = attribute.getSize();
		// Handle Export
		String iExp = "Private";
		String iStrExp = attribute.getExport();

		// Attributes with no export default to private, while methods default to public. Any
		// unrecognised export string keeps the initial "Private".
		if (iStrExp.equals(""))
			iStrExp = "private";

		if (iStrExp.equals("public"))
			iExp = "Public";
		else if (iStrExp.equals("protected"))
			iExp = "Protected";
		else if (iStrExp.equals("private"))
			iExp = "Private";
		else if (iStrExp.equals("implementation"))
			iExp = "Private";

		// An IString attribute may not be public. Returning null is how callers detect this error.
		// For non-public IString attributes only the last name seen is kept on the owner.
		if (type.equals("IString")) {
			if (iExp.equals("Public")) {
				Prompter.handleError(XmlElements.getInterfaceName(owner.mappedTo), attribute.getName(),
				"ROSE_STR_ISTRING_ATTR_ERR");
				return null;
			} else
				owner.attrIStringName = attribute.getName();
		}

		// Read-only flag: public keys and read-only attributes
		String iReadOnly;

		// Uses the raw export value, so an attribute with an empty export is never made read-only
		// by being a key. Read-only also requires the exact string "TRUE".
		if (attribute.isKey() && attribute.getExport().equals("public"))
			iReadOnly = "1";
		else if (attribute.getReadonly().equals("TRUE"))
			iReadOnly = "1";
		else
			iReadOnly = "0";

		iType = type;

		// When a property is absent, attributes default to overridable and to not used in
		// implementation and not static.
		String iIsOverridable = attribute.getPropertyFor("Overridable");
		if (iIsOverridable == null)
			iIsOverridable = "1";

		String iIsImpl = attribute.getPropertyFor("UsedInImplementation");
		if (iIsImpl == null)
			iIsImpl = "0";

		String iIsSData = attribute.getPropertyFor("StaticData");
		if (iIsSData == null)
			iIsSData = "0";

		att = XmlElements.createClassAttribute(
			attribute.getName(),
			iType,
			iValue,
            iSize,
            iExp,
			iReadOnly,
			iIsOverridable,
			iIsImpl,
			iIsSData,
			attribute.getUUID());
		return att;
	}

	/**
	  * This method maps the attribute to an attribute element in the
	  * targeted OB class
	  * @param owner - the MappingId of the ModelObject being mapped
	  * @param attribute - the MappingId of attribute being mapped
	  * @return the created attribute element, or null on error
	  */
	private TXElement mapInterfaceAttribute(MappingId owner, MappingId attribute)
		throws Exception
	{
		TXElement att;
		String type;

		String attrName = attribute.getName();
		if (!ModelToOb.isAlphaNumeric(attrName)) {
			Prompter.handleError(XmlElements.getInterfaceName(owner.mappedTo) + ObArtifactsMapper.separator + attrName,
				"name", "STR_DO_ERR_INVALIDOBJ");
			return null;
		}
		type = ModelToOb.getType(attribute.getAttributeType(), owner);
		if (type == null) {
			System.out.println("attr type " + attribute.getAttributeType());
			Prompter.handleError(XmlElements.getInterfaceName(owner.mappedTo), attribute.getName(),
			   "ROSE_STR_ADD_ATTRIBUTE_ERR");
				return null;
		}
		att = createAttribute(owner, attribute, type);
		if (att == null)
			return null;		// An error happened in the above routine.
		String iStrExp = attribute.getExport();
		attribute.mappedTo = att;
		// mappedTo is set for every created attribute. Only public attributes that do not override
		// an inherited one are appended to the class element. The others are still returned to the
		// caller.
		if (iStrExp.equals("public") && owner.isOverridenAttribute(attribute) == null)
			((Parent)owner.mappedTo).appendChild(att);
		return att;
	}

	/**
	  * This method creates the method element for the XML file.
	  * @param method the model method being created.
	  * @param resultType the IDL type of the method result
	  * @param owner the MappingId used to resolve exception types
	  * @return the XLM representation of the created method
	  */
	public static TXElement createMethod(MappingId method, String resultType, MappingId owner)
		throws Exception
	{
		String meSize, meExp, meOneway, isMeImpl, isMeStatic, isMeConst, isMePushDown,
			mePlatformSet, meKeepPlat, meOverridable, isFramework;
		TXElement mep;

		meSize = method.getSize();
		isMeImpl = method.getPropertyFor("UsedInImplementation");
		if (isMeImpl == null)
			isMeImpl = "0";

		isMeStatic = method.getPropertyFor("StaticMethod");
		if (isMeStatic == null)
			isMeStatic = "0";

		isMeConst = method.getPropertyFor("ConstMethod");
		if (isMeConst == null)
			isMeConst = "0";

		isMePushDown = method.getPropertyFor("PushDownMethod");
		if (isMePushDown == null)
			isMePushDown = "0";

		mePlatformSet = method.getPropertyFor("PlatformSet");
		if (mePlatformSet == null)
			mePlatformSet = "65535";

		meKeepPlat = method.getPropertyFor("MethodBodiesKeepAllPlatformsInSyncCpp");
		if (meKeepPlat == null)
			meKeepPlat = null;

		String meKeepPlatJava = method.getPropertyFor("MethodBodiesKeepAllPlatformsInSyncJava");
		if (meKeepPlatJava == null)
			meKeepPlatJava = null;

		meOverridable = method.getPropertyFor("Overridable");
		if (meOverridable == null)
			meOverridable = "1";

		isFramework = method.getPropertyFor("IsFrameworkMethod");
		if (isFramework == null)
			isFramework = "0";

		// Handle Export
		meExp = "Private";
		String meStrExp = method.getExport();

		// Methods with no export default to public. Any unrecognised value keeps "Private".
		if (meStrExp.equals(""))
			meStrExp = "public";

		if (meStrExp.equals("public"))
			meExp = "Public";
		else if (meStrExp.equals("protected"))
			meExp = "Protected";
		else if (meStrExp.equals("private"))
			meExp = "Private";
		else if (meStrExp.equals("implementation"))
			meExp = "Private";

		// Only the exact string "TRUE" marks a method oneway.
		meOneway = (method.getOneway().equals("TRUE")) ? "1" : "0";

		// Now generate the element
		mep = XmlElements.createMethod(
			method.getName(),
			resultType,
			meSize,
			isMeImpl,
			isMeStatic,
			isMeConst,
			isMePushDown,
			mePlatformSet,
			meKeepPlat,
			meKeepPlatJava,
			meExp,
			meOneway,
			meOverridable,
			isFramework,
			null,
			method.getUUID(),
			null);

		// Process exceptions
		String meExcep = TString.change(method.getExceptions(), ",", " ");

		// Create an 'Exception' element for each
		int count = TString.numWords(meExcep);
		// The exception list is comma separated and turned into words, so "ExA,ExB" gives two
		// Exception elements. Word indexes start at 1. Unresolved names are reported, and the
		// method element is still returned without them.
		for (int i = 1; i <= count; i++) {
			String exTypeStr = ModelToOb.getType(TString.word(meExcep, i), owner);
			if (exTypeStr != null)
				((Parent)mep).appendChild(XmlElements.createMethodException(exTypeStr));
			else
				Prompter.handleError(method.getName(), TString.word(meExcep, i),
					"ROSE_STR_METHOD_EXCEPT");
		}

		return mep;
	}

	/**
	  * Create an element for each method associated with the ob class,
	  * including its parameters.
	  * @param owner - element representing ob class
	  * @param method - model MappingId object to map.
	  */
	private void mapMethod(MappingId owner, MappingId method)
		throws Exception
	{
		String resultType;

		String methodName = method.getName();
		if (!ModelToOb.isAlphaNumeric(methodName)) {
			Prompter.handleError(XmlElements.getInterfaceName(owner.mappedTo) + ObArtifactsMapper.separator
				+ methodName, "name", "STR_DO_ERR_INVALIDOBJ");
			return;
		}
		// An empty result type maps to void and is never looked up.
		if (method.getResult().equals(""))
			resultType = "void";
		else
			resultType = ModelToOb.getType(method.getResult(), owner);
		if (resultType == null) {
			System.out.println("method.getResult()" + method.getResult());
			Prompter.handleError( XmlElements.getInterfaceName(owner.mappedTo), method.getName(),
	        "ROSE_STR_ADD_METHOD_ERR");
				return;
		}
		String meExp = method.getExport();
		if (meExp.equals(""))
			meExp = "public";
		// A public method may not return IString. For non-public ones the method name is recorded
		// on the owner.
		if (resultType.equals("IString")) {
			if (meExp.equals("public")) {
				Prompter.handleError( XmlElements.getInterfaceName(owner.mappedTo), method.getName(),
				"ROSE_STR_ISTRING_METHOD_ERR");
				return;
			} else
				owner.methodIStringName = method.getName();
		}
		TXElement mep = createMethod(method, resultType, owner);
		method.mappedTo = mep;
		if (method.mappedTo != null) {
			//Now process the parameters
			boolean okay = true;
			Enumeration e;
			// The counter restarts for every method, so generated parameter names begin at p1
			// again.
			paramCount = 0;
			e = method.getParameters().elements();
			 while (e.hasMoreElements()) {
				// The first parameter that fails aborts the whole method. mappedTo is cleared, and
				// the element is never appended to the class even though earlier parameters were
				// already added to it.
				if (!mapParameter(owner, method, (MappingId)e.nextElement())) {
					okay = false;
					break;
				}
			}
			if (!okay) {
				method.mappedTo = null;
				return;
			}
		}
		// Only public methods that do not override an inherited one are appended. Non-public
		// methods still get their element and parameters.
		if (meExp.equals("public") && owner.isOverridenMethod(method) == null)
			((Parent)owner.mappedTo).appendChild(mep);
	}

	/**
	  * Create an element for each parameter associated with the ob class method.
	  * Unnamed parameters are given a generated name.
	  * @param owner element representing ob class
	  * @param method element representing ob class method
	  * @param param element for the model parameter.
	  * @return boolean true if the parameter was mapped, otherwise false.
	  */
	public boolean mapParameter(MappingId owner, MappingId method, MappingId param)
		throws Exception
	{
		// Unnamed parameters are created using default naming.
		String parmName = param.getName();
		// Only unnamed parameters advance the counter. If the third parameter is the first unnamed
		// one, it is named p1, not p3.
		if (parmName.equals(" ") || parmName.equals(""))
			parmName = "p" + String.valueOf(++paramCount);
		if (!ModelToOb.isAlphaNumeric(parmName)) {
			Prompter.handleError(XmlElements.getInterfaceName(owner.mappedTo) + ObArtifactsMapper.separator
				+ XmlElements.getInterfaceName(method.mappedTo) + ObArtifactsMapper.separator
				+ parmName, "name", "STR_DO_ERR_INVALIDOBJ");
			return false;
		}
		String parmType = ModelToOb.getType(param.getParameterType(), owner);
		if (parmType == null) {
			Prompter.handleError( XmlElements.getInterfaceName(owner.mappedTo) + ObArtifactsMapper.separator +
				XmlElements.getInterfaceName(method.mappedTo), param.getName(), "ROSE_STR_ADD_PARAMETER_ERR");
			return false;
		}
		String meExp = method.getExport();
		if (meExp.equals(""))
			meExp = "public";
		// IString parameters are rejected on public methods, using the method's export with the
		// same public default as mapMethod.
		if (parmType.equals("IString")) {
			if (meExp.equals("public")) {
				Prompter.handleError( XmlElements.getInterfaceName(owner.mappedTo), method.getName(),
					"ROSE_STR_ISTRING_METHOD_ERR");
				return false;
			} else
				owner.methodIStringName = method.getName();
		}
		TXElement ep = XmlElements.createParameter(
			parmName,
			parmType,
			param.getSize(),
			param.getInOut(),
			param.getUUID(),
			null);
		((Parent)method.mappedTo).appendChild(ep);
		return true;
	}
	/**
	  * This method adds an ob inheritance element for the parent of
	  * the given inheritance to the owner element.
	  * The full name of the parent is split at "::"; with four parts
	  * the inheritance is "second third::fourth", otherwise everything
	  * from the second part on is used.
	  * An include is added when the parent is not the enclosing element.
	  */
	private void mapInheritance(MappingId owner, MappingId inheritance)
		throws Exception
	{
		StringBuffer fullPathParent = new StringBuffer();
		StringBuffer fullPathTemp;
		TXElement inherit, incParent;

		String parentName = inheritance.getParentName();
		Object o = null;
		MappingId parent;
		String fullPathParentStr = "::";
		parent = inheritance.getUserDefinedParent();
		if (parent != null)
			o = parent.getFullName();
		else
			o = ModelToOb.getFrameworkFullName(parentName);
		if (o == null) {
			Prompter.handleError(XmlElements.getInterfaceName(owner.mappedTo), parentName,
			 								"ROSE_STR_FIND_PARENT_ERR");
			return;
		}

		fullPathTemp = new StringBuffer (o.toString());

		String para = TString.change(fullPathTemp.toString(), "::", " ");
		// The parent's full name is split at "::" into words. With four parts the first is dropped
		// and the last two are joined again, so "X::Mod::Sub::Cls" gives "Mod Sub::Cls". With any
		// other count, everything from the second word on is kept, so "X::Mod::Cls" gives "Mod
		// Cls".
		if (TString.numWords(para) == 4) {
			fullPathParent.append(TString.word(para, 2));
			fullPathParent.append(" ");
			fullPathParent.append(TString.word(para, 3));
			fullPathParent.append(fullPathParentStr);
			fullPathParent.append(TString.word(para, 4));
		} else
			fullPathParent = new StringBuffer(TString.words(para, 2));

		inherit = XmlElements.createInheritance(fullPathParent.toString());
		if (!XmlElements.contains(owner.mappedTo, inherit)) {
			((Parent)owner.mappedTo).appendChild(inherit);
			if (owner.isMappedToFile)
				incParent = (TXElement)((Child)owner.mappedTo).getParentNode().getParentNode();
			else
				incParent = (TXElement)((Child)owner.mappedTo).getParentNode().getParentNode().getParentNode();
			// After creating the inheritance, do we need to add an #include statement?
			if (incParent != null && !XmlElements.getInterfaceName(incParent).equals(TString.word(fullPathParent.toString(), 1)))
				ModelToOb.createIncludeFileHelper(owner, incParent, TString.word(fullPathParent.toString(), 1));
		}
	}

	/**
	  * Push associations created in the ROSE model, down as attributes
	  * when the far role is navigable.
	  * @param assoc the MappingId of the association to be processed
	  */
	private void mapAssociation(MappingId owner, MappingId assoc)
		throws Exception
	{
		MappingId role1, role2;

		role1 = assoc.getRole1(owner);
		role2 = assoc.getRole2(owner);
		// Only the exact value "true" makes the far role navigable. Other associations produce
		// nothing.
		if (role2.getNavigable().equals("true"))
			mapAssocToAttr(owner, assoc);
	}

	/**
	  * This method emits the association as an object relationship or
	  * as an attribute of the owner class
	  */
	public void mapAssocToAttr(MappingId owner, MappingId assoc)
		throws Exception
	{
		MappingId role1, role2;
		MappingId att;

		// Get both roles for this association
		role1 = assoc.getRole1(owner);
		role2 = assoc.getRole2(owner);
		String roleExport;
		roleExport = role2.getRoleExport();

		if (roleExport.equals(""))
			roleExport = "public";
		att = new MappingId(assoc.id);
		// Attribute naming rules. If the role name equals the target interface, the name becomes
		// this interface plus the target; owner Order and role "Item" give "OrderItem". With no
		// role name the result is "the_Item".
		if (role2.getRoleName().length() > 0) {
			att.setName(role2.getRoleName());
			if (role2.getRoleName().equals(assoc.getInterface(owner)))
				att.setName (assoc.getThisInterface(owner) + assoc.getInterface(owner));
		} else
			att.setName( "the_" + assoc.getInterface(owner) );

		String targetCard;
		if( assoc.isSource( owner ) )
		{
			targetCard = assoc.getTargetCardinality();
		} else {
			targetCard = assoc.getSourceCardinality();
		}

		// Any cardinality containing "n", such as "0..n" or "1..n", counts as a collection.
		if (targetCard.indexOf("n") != -1) {
			// A reference collection becomes an ObjectRelationship element. It returns early, so
			// the export, read-only and override handling below never applies to it.
			if (role2.isRefCol()) {
				String type = ModelToOb.getType(assoc.getInterface(owner), owner);
				if (type == null) {
					System.out.println("assoc.getInterface(c) " + assoc.getInterface(owner));
					Prompter.handleError( XmlElements.getInterfaceName(owner.mappedTo),
						assoc.getInterface(owner), "ROSE_STR_COLL_ERR");
					return;
	   			}
				String relImpl = role2.getRelImpl();
				String relResolved = "";
				// Only relImpl "4" records a back-reference name, derived from role1 by the same
				// rules as above but in reverse. Every other value records an empty string.
				if(relImpl.equals("4")) {
					if (role1.getRoleName().length() > 0) {
						relResolved = role1.getRoleName();
						if (role1.getRoleName().equals(assoc.getThisInterface(owner)))
							relResolved = assoc.getInterface(owner) + assoc.getThisInterface(owner);
					} else
						relResolved = "the_" + assoc.getThisInterface(owner);
				}
				// The relationship data is stored on the association before the name check, so it
				// stays set even when the name is rejected below.
				assoc.setRelResolved ( owner, relResolved );
				assoc.setRelImplementation (owner, relImpl );
				String name = att.getName();
				if (!ModelToOb.isAlphaNumeric(name)) {
					Prompter.handleError(XmlElements.getInterfaceName(owner.mappedTo) + ObArtifactsMapper.separator
						+ name, "name", "STR_DO_ERR_INVALIDOBJ");
					return;
				}
				TXElement el = XmlElements.createObjectRelationship(
					att.getName(),
					type,
					role2.getUUID());
				((Parent)owner.mappedTo).appendChild(el);
				assoc.setAssocMappedTo( owner, el );
				return;
			}
			// Other collections become an attribute of a sequence typedef
			String seqType = "SequenceOf" + assoc.getInterface(owner);
			String tagName = owner.mappedTo.getTagName();
			// The sequence typedef is added only when the owner element is neither
			// BOImplementation nor DOInterface, and only when the sequence type does not already
			// resolve. This keeps it from being defined twice.
			if (!tagName.equals("BOImplementation") && !tagName.equals("DOInterface")
				&& ModelToOb.getType(seqType, owner) == null) {
				TXElement td = XmlElements.createTypedef(seqType,
					ModelToOb.getType(assoc.getInterface(owner), owner), "1", "", "", RoseToModel.getUUID());
				((Parent)owner.mappedTo).appendChild(td);
			}
			att.setAttributeType(seqType);
			// Collection names get a plural "s": "the_Item" becomes "the_Items". Names already
			// ending in "s" or "y" are left unchanged.
			if (!att.getName().endsWith("s") && !att.getName().endsWith("y"))
				att.setName(att.getName() + "s");
		} else {
			att.setAttributeType(assoc.getInterface(owner));
		}
		att.setExport(roleExport);
		att.setReadonly(role2.getReadonly());
		att.setUUID(role2.getUUID());
		String name = att.getName();
		if (!ModelToOb.isAlphaNumeric(name)) {
			Prompter.handleError(XmlElements.getInterfaceName(owner.mappedTo) + ObArtifactsMapper.separator
				+ name, "name", "STR_DO_ERR_INVALIDOBJ");
			return;
		}
		// Underscores are appended until the name no longer matches an overridden attribute, so
		// "items" becomes "items_" and, if needed, "items__".
		while (owner.isOverridenAttribute(att) != null)
			att.setName(att.getName() + "_");
		// mapInterfaceAttribute returns null on any error, and that null is what gets stored for
		// the association.
		assoc.setAssocMappedTo( owner, mapInterfaceAttribute(owner, att) );
	}

/*******************************************************************
  * TYPEDEF METHODS
  *******************************************************************/
	/**
	  * Typedefs need no further mapping.
	  * The ModelObject owner is the typedef being mapped
	  */
	private boolean mapTypedef(MappingId owner)
		throws Exception
	{
		return true;
	}

/*******************************************************************
  * ENUMERATION METHODS
  *******************************************************************/
	/**
	  * This method maps the ModelObject enumeration to the ob enumeration
	  * The ModelObject owner is the enumeration being mapped
	  */
	private boolean mapEnumeration(MappingId owner)
		throws Exception
	{
		MappingId me;
		Enumeration e = owner.getAttributes().elements();

		while (e.hasMoreElements()) {
			me = (MappingId)e.nextElement();
			mapEnumerationAttribute(owner, me);
		}

		return true;
	}

	/**
	  * This method maps the enumeration member to a member element
	  * of the targeted OB enumeration
	  * @param owner - the MappingId of the ModelObject being mapped
	  * @param member - the MappingId of member being mapped
	  */
	public void mapEnumerationAttribute(MappingId owner, MappingId member)
		throws Exception
	{
		String name = member.getName();
		if (!ModelToOb.isAlphaNumeric(name)) {
			Prompter.handleError(XmlElements.getInterfaceName(owner.mappedTo) + ObArtifactsMapper.separator + name,
				"name", "STR_DO_ERR_INVALIDOBJ");
			return;
		}
		// Members default to int when no type is given.
		String type = member.getPropertyFor("Type");
		if (type == null)
			type = "int";

		TXElement mem = XmlElements.createMember(
			member.getName(),
			type,
			member.getSize(),
			member.getUUID());
		((Parent)owner.mappedTo).appendChild(mem);
	}

/*******************************************************************
  * CONSTANT METHODS
  *******************************************************************/
	/**
	  * Constants need no further mapping.
	  * The ModelObject owner is the constant being mapped
	  */
	private boolean mapConst(MappingId owner)
		throws Exception
	{
	  return true;
	}

/*******************************************************************
  * EXCEPTION METHODS
  *******************************************************************/
	/**
	  * This method maps the ModelObject exception to the ob exception
	  * The ModelObject owner is the exception being mapped
	  */
	private boolean mapException(MappingId owner)
		throws Exception
	{
	  	MappingId me;
		Enumeration e = owner.getAttributes().elements();

		while (e.hasMoreElements()) {
			me = (MappingId)e.nextElement();
			mapExceptionAttribute(owner, me);
		}

		return true;
	}

	/**
	  * This method maps the exception member to a member element
	  * of the targeted OB exception
	  * @param owner - the MappingId of the ModelObject being mapped
	  * @param member - the MappingId of member being mapped
	  */
	private void mapExceptionAttribute(MappingId owner, MappingId member)
		throws Exception
	{

		String name = member.getName();
		// An invalid or untyped member is reported and skipped, and the remaining members are
		// still mapped.
		if (!ModelToOb.isAlphaNumeric(name)) {
			Prompter.handleError(XmlElements.getInterfaceName(owner.mappedTo) + ObArtifactsMapper.separator + name,
				"name", "STR_DO_ERR_INVALIDOBJ");
			return;
		}

		String type = ModelToOb.getType(member.getAttributeType(), owner);
		if (type == null) {
			Prompter.handleError( XmlElements.getInterfaceName(owner.mappedTo), member.getName(),
				"ROSE_STR_ADD_EXCEP_MEMBER_ERR");
			return;
		}

		TXElement mem = XmlElements.createMember(
			member.getName(),
			type,
			member.getSize(),
			member.getUUID());
		((Parent)owner.mappedTo).appendChild(mem);
	}

/*******************************************************************
  *STRUCT METHODS
  *******************************************************************/
	/**
	  * This method maps the ModelObject struct to the ob struct
	  * The ModelObject owner is the struct being mapped
	  */
	private boolean mapStruct(MappingId owner)
		throws Exception
	{
		MappingId em;
		Enumeration e = owner.getAttributes().elements();

		while (e.hasMoreElements()) {
			em = (MappingId)e.nextElement();
			mapStructAttribute(owner, em);
		}

		return true;
	}

	/**
	  * This method maps the struct member to a member element
	  * of the targeted OB struct
	  * @param owner - the MappingId of the enclosing ModelObject
	  * @param member - the MappingId of member being mapped
	  */
	private void mapStructAttribute(MappingId owner, MappingId member)
		throws Exception
	{

		String name = member.getName();
		if (!ModelToOb.isAlphaNumeric(name)) {
			Prompter.handleError(XmlElements.getInterfaceName(owner.mappedTo) + ObArtifactsMapper.separator + name,
				"name", "STR_DO_ERR_INVALIDOBJ");
			return;
		}

		String type = ModelToOb.getType(member.getAttributeType(), owner);
		if (type == null) {
			Prompter.handleError( XmlElements.getInterfaceName(owner.mappedTo), member.getName(),
					"ROSE_STR_ADD_STRUCT_MEMBER_ERR");
			return;
		}

		TXElement mem = XmlElements.createMember(
			member.getName(),
			type,
			member.getSize(),
			member.getUUID());
		((Parent)owner.mappedTo).appendChild(mem);
	}
/*******************************************************************
 ** UNION METHODS
  *******************************************************************/
	/**
	  * This method maps the ModelObject union to the ob union
	  * The ModelObject owner is the union being mapped
	  */
	private boolean mapUnion(MappingId owner)
		throws Exception
	{
		MappingId attr;
		TXElement sw;

		String s = owner.getTypeString();
		String type = ModelToOb.getType(s, owner);
		if (type == null) {
			Prompter.handleError(XmlElements.getInterfaceName(owner.mappedTo), s,
					"ROSE_STR_ADD_UNION_MEMBER_ERR");
			return false;
		}
		// The switch specifier is appended before the branches, so it always comes first inside
		// the union element.
		sw = new TXElement("SwitchSpecifier");
		((Parent)owner.mappedTo).appendChild(sw);
		((Parent)sw).appendChild(new TXText(type));

		/* Create branches of the union */
		Enumeration e = owner.getAttributes().elements();
		while (e.hasMoreElements()) {
			attr = (MappingId)e.nextElement();
			mapUnionAttribute(owner, attr);
		}

		return true;
	}

	/**
	  * This method maps the union member to a member element
	  * of the targeted OB union
	  * @param owner - the MappingId of the enclosing ModelObject
	  * @param member the MappingId of the union attribute
	  */
	private void mapUnionAttribute(MappingId owner, MappingId member)
		throws Exception
	{
		String name = member.getName();
		if (!ModelToOb.isAlphaNumeric(name)) {
			Prompter.handleError(XmlElements.getInterfaceName(owner.mappedTo) + ObArtifactsMapper.separator + name,
				"name", "STR_DO_ERR_INVALIDOBJ");
			return;
		}

		String type = ModelToOb.getType(member.getAttributeType(), owner);
		if (type == null) {
			Prompter.handleError( XmlElements.getInterfaceName(owner.mappedTo), member.getName(),
					"ROSE_STR_ADD_UNION_MEMBER_ERR");
			return;
		}

		TXElement mem = XmlElements.createMember(
			member.getName(),
			type,
			member.getSize(),
			member.getUUID());
		((Parent)owner.mappedTo).appendChild(mem);
	}

}
