/*
 * Builds and queries a TXElement tree of business-object definitions, drawing on attribute, method
 * and association mappings held in MappingId objects and on data objects read through the shared
 * JavaAPI instance. The small create helpers each make one tagged element, usually with a Name
 * attribute and child value elements. The overloads that take an Id first look up a stored data
 * object, so a property saved there replaces the default text. createImplementation,
 * createKeyArtifact and createCopyArtifact assemble whole artifacts from these helpers, cloning
 * mapped elements with copySubtree and giving the clones new UUIDs. The static fields
 * overrideReadOnly and depth are shared by every call, so concurrent callers would see each
 * other's values.
 */
package com.ibm.psh.rosebridge;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Parm;
import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;
import com.ibm.xml.parser.Child;
import com.ibm.xml.parser.Parent;
import com.ibm.xml.parser.TXAttribute;
import com.ibm.xml.parser.TXElement;
import com.ibm.xml.parser.TXText;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Node;

public class XmlElements {
    private static final String copyright = "Licensed Materials-Property of Example Vendor\n"
	+ "(C) Copyright Example Vendor 1999-All Rights Reserved.\n"
	+ "US Government Users Restricted Rights-Use, duplication or disclosure\n"
	+ "restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * One JavaAPI handle serves every data-object read in this class. getElementsForDataObject and
     * createElementForDataObject also switch its checking off through this shared instance, which
     * affects later users of the same handle.
     */
    private static JavaAPI api = JavaAPI.getJavaAPI();
    /**
     * copySubtree reads this flag: while it is true, every copied Read-only element gets the text
     * "0". createKeyArtifact and createCopyArtifact set it only around their copySubtree calls and
     * clear it right after, so other copies keep their source value.
     */
    static boolean overrideReadOnly = false;
	
    /**
     * Get the name of the BODefinition file. 
     * @param n - Interface element.
     * @param isImplementation - if true, use implementation version of BODefinition file.
     * @return file name, without any extension preparation.
     */
    public static String getFileName(TXElement n, boolean isImplementation) {
	// The parent decides where the climb starts. When the interface sits inside a BOArtifact
	// wrapper, the wrapper is used instead, so the same ancestor levels are reached in both
	// layouts. A missing parent yields null.
	TXElement tn = (TXElement)((Child)n).getParentNode();
	if (tn == null) return null;
	TXElement sn = n;
	if (tn.getTagName().equals("BOArtifact")) sn = tn;
	// For an implementation the name comes from the starting element's parent. Otherwise it comes
	// from the grandparent, one level above the module that getModuleName reads. getInterfaceName
	// supplies the Name attribute, the name of an Interface child, or "".
	if (isImplementation) return getInterfaceName((TXElement)((Child)sn).getParentNode());
     	return getInterfaceName((TXElement)((Child)sn).getParentNode().getParentNode());
    }

    /**
     * Get the name of the BODefinition module. 
     * @param n - Interface element.
     * @param isImplementation - if true, use implementation version of BODefinition file.
     * @return module name, without any extension preparation. Null if no module.
     */
    public static String getModuleName(TXElement n, boolean isImplementation) {
	TXElement tn = (TXElement)((Child)n).getParentNode();
	if (tn == null) return null;
	TXElement sn = n;
	if (tn.getTagName().equals("BOArtifact")) sn = tn;
	// Implementation definitions have no module, so null is returned before any ancestor is read.
	if (isImplementation) return null;
     	// The module is the starting element's parent, the same element getFileName uses for
     	// implementation files.
     	return getInterfaceName((TXElement)((Child)sn).getParentNode());
    }

    /**
     * Get the name attribute of a tag.
     */
    public static String getName(TXElement n) {
	// This never returns null: a missing Name gives "", and the data-object lookups match that
	// against unnamed objects, which also count as "".
	String name = n.getAttribute("Name");
	if (name != null) return name;
	return "";
    }

    /**
     * Get the name of the interface.
     * @param n - Interface element.
     * @return name, with any extension preparation.
     */
    public static String getInterfaceName(TXElement n) {
	// A null element gives null rather than "", so callers can tell a missing ancestor from a
	// nameless one.
	if (n == null) return null;
	String name = n.getAttribute("Name");
	if (name != null) return name;
	// This is the fallback for container elements that have no Name of their own. The Interface
	// child returned by getElementNamed supplies the name; for example, a file element holding an
	// Interface named Account yields "Account".
	n = n.getElementNamed("Interface");
	if (n != null) {
	    name = n.getAttribute("Name");
	    if (name != null) return name;
	}
	return "";
    }

	/**
	 * Get the object with the given object type.
	 */
	public static Id getDataObject(Id container, String objectType) {
	    // A null container returns null, so lookups can be chained safely, as in
	    // getDataObject(getDataObject(id, "BOImplementation"), "DOInterface") when the outer
	    // object is absent.
	    if (container == null) return null;
		Parm[] parms = api.get(container, Type.DATA);
		// The scan runs over the DATA children in the order api.get returns them and stops at the
		// first whose ObType text equals objectType. Children without an ObType property are
		// skipped.
		for (int i = 0; parms != null && i < parms.length; i++) {
		    Id dataObject = parms[i].getId();
		    Parm ptype = api.getProperty(dataObject, "ObType");
		    if (ptype != null && ptype.getData().equals(objectType)) 
			return dataObject;
		}
		return null;
	}

	/**
	 * Get the object with the given object type and name 
	 * (an object without a name counts as named "").
	 */
	public static Id getDataObject(Id container, String objectType, String objectName) {
	    // The same null-container rule applies as in the two-argument form.
	    if (container == null) return null;
		Parm[] parms = api.get(container, Type.DATA);
		for (int i = 0; parms != null && i < parms.length; i++) {
		    Id dataObject = parms[i].getId();
		    Parm ptype = api.getProperty(dataObject, "ObType");
		    // Type is checked before name, so an object with the right name but a different ObType
		    // is ignored.
		    if (ptype == null || !ptype.getData().equals(objectType)) continue;
		    Parm pname = api.getProperty(dataObject, Property.NAME);
		    // Unnamed objects count as "", which matches the "" that getName returns for an
		    // element built without a Name.
		    String name = "";
		    if (pname != null) name = pname.getData();
		    if (name.equals(objectName)) return dataObject;
		}
		return null;
	}

	/**
	 * Find the first contained object of the given type; 
	 * copy the user properties and recursively construct
	 * the tree of contained objects based on object types.
	 */
	public static TXElement[] getElementsForDataObject(Id container, String objectType) {
		// IncludeFile objects carry no nested structure to build, so no element array is produced
		// for them.
		if (objectType.equals("IncludeFile")) {
		    // has user properties but not
		    // recursive sub objects
		    return null;
		}
		// The shared recursion counter is reset before a new tree walk, and checking on the shared
		// api is switched off before any reads.
		depth= 0;
		api.setChecking(false);
		Parm[] parms = api.get(container, Type.DATA);
		if (parms == null) {
		    return null;
		}
		// Only the first data object of the requested type is converted, and the result is an
		// array of length one. The result is null when the container has no DATA children or none
		// of them has that type.
		for (int i = 0; i < parms.length; i++) {
		    Id dataObject = parms[i].getId();
		    Parm ptype = api.getProperty(dataObject, "ObType");
		    if (ptype == null || !ptype.getData().equals(objectType)) continue;
		    Parm pname = api.getProperty(dataObject, Property.NAME);
		    String name = "";
		    if (pname != null) name = pname.getData();
		    TXElement node = createNamedElement(objectType, name);
		    createElementForDataObject(dataObject, node);
		    TXElement[] theNode = {node};
		    return theNode;
		}
		return null;
	}
	/**
	 * This counts the nesting level of createElementForDataObject. It is raised on entry, lowered
	 * on exit and reset to zero by getElementsForDataObject.
	 */
	static int depth;

	/**
	 * Get the include file strings (user properties other than "ObType").
	 */
	private static Vector getIncludeStrings(Id n) {
	    // An empty Vector, never null, is returned when there are no user properties.
	    Vector cfs = new Vector();
	    Parm[] p = api.get(n, Type.USER_PROPERTY);
	    if (p != null) {
		// The USER_PROPERTY parms are walked from last to first, so the strings come out in
		// reverse api.get order. Each string is the parm's data, the same value
		// createElementForDataObject uses as a property name.
		int nUserProps = p.length - 1;
		for (int i = nUserProps; i >= 0; i--) {
		    String data = p[i].getData();
		    // ObType is the type marker that every data object carries, not an include entry.
		    if (data.equals("ObType")) continue;
		    cfs.addElement(data);
		}
		return cfs;
	    }
	    return cfs;
	}

	/**
	 * Copy the user properties and recursively construct
	 * the tree of contained objects based on object types.
	 */
	public static void createElementForDataObject(Id container, TXElement node) {
	    // depth tracks the current recursion level and is lowered again before this call returns.
	    depth++;
	    String indent = "";
	    for(int i=0; i < depth; indent+= "  ", i++);
		// Checking is switched off at every level, so callers that enter here directly, without
		// getElementsForDataObject, read with the same setting.
		api.setChecking(false);

		Parm[] p = api.get(container, Type.USER_PROPERTY);
		if (p != null) {
		    int nUserProps = p.length - 1;
		    // User properties become child elements in reverse api.get order. Each element's tag
		    // is the property name and its text is that property's stored value. A property named
		    // exactly "uuid" becomes a Uuid element through createElement. ObType is skipped
		    // because it only names this object's own type.
		    for (int i = nUserProps; i >= 0; i--) {
			String propName = p[i].getData();
			if (propName.equals("ObType")) continue;
			node.appendChild(createElement(propName, api.getProperty(container, propName).getData()));
			};
		}
		Parm[] dp = api.get(container, Type.DATA);
		if (dp != null) {
		    for (int di = 0; di < dp.length; di++) {
			Id dataObject = dp[di].getId();
			Parm ptype = api.getProperty(dataObject, "ObType");
			// A data object without ObType cannot be mapped to a tag, so it is dropped together
			// with everything below it.
			if (ptype == null) continue;
			String objectType = ptype.getData();
			Parm pname = api.getProperty(dataObject, Property.NAME);
			String name = "";
			if (pname != null) name = pname.getData();
			// An IncludeFile object is flattened: each of its include strings becomes a separate
			// IncludeFile child of the current node, and nothing beneath it is walked.
			if (objectType.equals("IncludeFile")) {
			    // get a vector of includeStrings
			    Vector includeStrings = getIncludeStrings(dataObject);
			    for (int i = 0; i < includeStrings.size(); i++) {
				String data = (String)includeStrings.elementAt(i);
				node.appendChild(createIncludeFile(data));
			    }
			    continue;
			}
			// Any other type becomes an element named by its ObType, with its Name (or "") as
			// attribute. The element is appended before the recursion, so its subtree is filled in
			// place.
			TXElement nextNode = createNamedElement(objectType, name);
			node.appendChild(nextNode);
			// recurse!
			createElementForDataObject(dataObject, nextNode);
		    }
		}
		depth--;
	}

	public static TXElement getFileElement(TXElement nSub) {
	    // The climb starts at nSub itself, so a BOFile argument is returned unchanged. It ends
	    // with null when a parent is missing or is not a TXElement, such as the document node,
	    // because instanceof is false in both cases.
	    if (nSub.getTagName().equals("BOFile")) return nSub;
	    Node np = ((Child)nSub).getParentNode();
	    if (np instanceof TXElement) 
		return getFileElement((TXElement)np);
	    return null;
	}

	public static TXElement getModuleElement(TXElement nSub) {
	    // This is the same upward climb as getFileElement, stopping at nSub or at its nearest
	    // Module ancestor.
	    if (nSub.getTagName().equals("Module")) return nSub;
	    Node np = ((Child)nSub).getParentNode();
	    if (np instanceof TXElement) 
		return getModuleElement((TXElement)np);
	    return null;
	}

	public static Vector getAttributes(TXElement n) {
		Vector attributes = new Vector();
		// Only direct children tagged Attribute are collected, in document order. Deeper elements
		// are not searched, and a node with no such child gives an empty Vector.
		Enumeration e = ((Parent)n).elements();
		while (e.hasMoreElements()) {
			Object ne = e.nextElement();
			if (ne instanceof TXElement) {
				TXElement nne = (TXElement)ne;
				if (nne.getTagName().equals("Attribute")) 
					attributes.addElement(nne);
			}
		}
		return attributes;
	}

	public static Vector getMethods(TXElement n) {
		Vector methods = new Vector();
		// This is the same direct-child scan as getAttributes, collecting Method elements instead.
		Enumeration e = ((Parent)n).elements();
		while (e.hasMoreElements()) {
			Object ne = e.nextElement();
			if (ne instanceof TXElement) {
				TXElement nne = (TXElement)ne;
				if (nne.getTagName().equals("Method")) 
					methods.addElement(nne);
			}
		}
		return methods;
	}

	// deep recursive clone, assign new uuid if uuid given,
	// else make a new uuid for each uuid subelement
	public static TXElement copySubtree(TXElement nSub, String uuid) {
		// A null source gives null, which the artifact builders test for with "if (map == null)
		// continue".
		if (nSub == null) return null;
		// The copy takes only the tag, the joined direct text, the attributes and the child
		// elements. Other node kinds are not carried over, and the text is placed before the
		// copied children.
		TXElement n = new TXElement(nSub.getTagName());
		String text = getText(nSub);
		if (text != null) {
		    // A Uuid element with text gets the given uuid, or a fresh RoseToModel.getUUID value
		    // when none is given. Setting uuid to null here affects only this call. Each child
		    // call receives the caller's value, so a non-null uuid reaches every Uuid element with
		    // text below the root. A Uuid element without text is copied empty.
		    if (n.getTagName().equals("Uuid")) {
			if (uuid != null) {
			    ((Parent)n).appendChild(new TXText(uuid));
			    uuid = null;
			} else {
			    String newUuid = RoseToModel.getUUID();
			    ((Parent)n).appendChild(new TXText(newUuid));
			}
		    } else if (n.getTagName().equals("Read-only") && overrideReadOnly) {
			((Parent)n).appendChild(new TXText("0"));
		    } else {
			((Parent)n).appendChild(new TXText(text));
		    }
		}
		// Attributes are copied by name and value onto the new element.
		TXAttribute[] na = nSub.getAttributeArray();
		for (int i = 0; i < na.length; i++) {
			n.setAttribute(na[i].getName(), na[i].getValue());
		}
		// Child elements are copied recursively in document order, so the copy keeps the source's
		// element structure.
		Enumeration e = ((Parent)nSub).elements();
		while (e.hasMoreElements()) {
			Object cne = e.nextElement();
			if (cne instanceof TXElement) {
				TXElement ncne = (TXElement)cne;
				TXElement cn = copySubtree(ncne, uuid);
				((Parent)n).appendChild(cn);
			}
		}
		return n;
	}

	public static String getValue(TXElement n, String name) {
		// A null element or a missing named child gives null. Otherwise the child's joined direct
		// text is returned, which is also null when the child has no text node.
		if (n == null) return null;
		n = n.getElementNamed(name);
		return getText(n);
	}

	public static void setValue(TXElement n, String name, String val) {
		// Nothing happens when the element or the named child is missing.
		if (n == null) return;
		Parent e = (Parent)n.getElementNamed(name);
		if (e != null) {
			Node c = null;
			// Every child of the named element is removed, elements included, before one text node
			// holding val is added. Taking getFirstChild each time avoids walking a list that is
			// changing.
			while ((c = (Node)e.getFirstChild()) != null) {
				e.removeChild(c);
			}
			e.appendChild(new TXText(val));
		}
	}

	public static boolean contains(TXElement nList, TXElement nTest) {
		// A test element without any text never matches.
		String inText = getText(nTest);
		if (inText == null) return false;
		// The comparison uses the direct text of each direct child element of nList. For example,
		// a list whose children hold "A" and "B" contains a test element with text "B" but not one
		// with "b".
		Enumeration e = ((Parent)nList).elements();
		while (e.hasMoreElements()) {
			Object cne = e.nextElement();
			if (cne instanceof TXElement) {
				TXElement ncne = (TXElement)cne;
				String outText = getText(ncne);
				if (outText != null && outText.equals(inText)) {
					return true;
				}
			}
		}
		return false;
	}

	public static String getText(TXElement n) {
		// All direct TXText children are joined in order; for example, text "ab", then a child
		// element, then text "c" give "abc". Text inside child elements is not included. The
		// result is null, not "", when there is no text node, and copySubtree and contains rely on
		// that.
		if (n == null) return null;
		String text = null;
		Enumeration e = ((Parent)n).elements();
		while (e.hasMoreElements()) {
			Object cne = e.nextElement();
			if (cne instanceof TXText) {
				if (text == null) text = ((TXText)cne).getText();
				else text += ((TXText)cne).getText();
			}
		}
		return text;
	}

	public static TXElement findElementByUUID(TXElement n, String uuid) {
		// The first pass tests only the Uuid child of each direct child, so a match one level down
		// beats any deeper one. n itself is never tested.
		Enumeration e = ((Parent)n).elements();
		while (e.hasMoreElements()) {
			Object ne = e.nextElement();
			if (ne instanceof TXElement) {
				TXElement nne = (TXElement)ne;
				String e_uuid = getText(nne.getElementNamed("Uuid"));
				if (e_uuid != null && e_uuid.equals(uuid)) {
					return nne;
				}
			}
		}
		// The second pass searches each child's subtree in document order. It returns the hit from
		// the earliest child whose subtree has one, even if a later child holds a shallower match.
		e = ((Parent)n).elements();
		while (e.hasMoreElements()) {
			Object ne = e.nextElement();
			if (ne instanceof TXElement) {
				TXElement nne = (TXElement)ne;
				TXElement ren = findElementByUUID(nne, uuid);
				if (ren != null) return ren;
			}
		}
		return null;
	}

	public static TXElement createBOFile(String name, String comments, String uuid) {
		// Unlike most builders, the Uuid and Comments children here are made directly, so no
		// stored property can replace them.
		TXElement ne = new TXElement("BOFile");
		ne.setAttribute("Name", name);
		TXElement nuuid = new TXElement("Uuid");
		((Parent)ne).appendChild(nuuid);
		((Parent)nuuid).appendChild(new TXText(uuid));
		TXElement ncomment = new TXElement("Comments");
		((Parent)ne).appendChild(ncomment);
		((Parent)ncomment).appendChild(new TXText(comments));
		return ne;
	}

	public static TXElement createInterface(String name, String queryable, String wlm, String comments, String uuid) {
		// This five-argument form records the IsQueryable and IsWLM flags as child values. The
		// three-argument overload at the end builds an Interface with only Uuid and Comments.
		TXElement ne = new TXElement("Interface");
		ne.setAttribute("Name", name);
		((Parent)ne).appendChild(createElement("Uuid", uuid));
		((Parent)ne).appendChild(createElement("IsQueryable", queryable));
		((Parent)ne).appendChild(createElement("IsWLM", wlm));
		((Parent)ne).appendChild(createElement("Comments", comments));
		return ne;
	}

	public static TXElement createStruct(String name, String uuid) {
		// Structure, Exception, Enumeration and Union elements share one shape: a Name attribute
		// plus a single Uuid child.
		TXElement ne = new TXElement("Structure");
		ne.setAttribute("Name", name);
		((Parent)ne).appendChild(createElement("Uuid", uuid));
		return ne;
	}

	public static TXElement createException(String name, String uuid) {
		TXElement ne = new TXElement("Exception");
		ne.setAttribute("Name", name);
		((Parent)ne).appendChild(createElement("Uuid", uuid));
		return ne;
	}

	public static TXElement createEnum(String name, String uuid) {
		TXElement ne = new TXElement("Enumeration");
		ne.setAttribute("Name", name);
		((Parent)ne).appendChild(createElement("Uuid", uuid));
		return ne;
	}

	public static TXElement createUnion(String name, String uuid) {
		TXElement ne = new TXElement("Union");
		ne.setAttribute("Name", name);
		((Parent)ne).appendChild(createElement("Uuid", uuid));
		return ne;
	}

	public static TXElement createTypedef(String name, String iclass, String type, String sequence, String array, String uuid) {
		// Child order is fixed: Uuid, then Type from iclass, TypeSpecification from type,
		// SequenceSize and ArraySize. The argument names do not match the tags one to one.
		TXElement ne = new TXElement("Typedef");
		ne.setAttribute("Name", name);
		((Parent)ne).appendChild(createElement("Uuid", uuid));
		((Parent)ne).appendChild(createElement("Type", iclass));
		((Parent)ne).appendChild(createElement("TypeSpecification", type));
		((Parent)ne).appendChild(createElement("SequenceSize", sequence));
		((Parent)ne).appendChild(createElement("ArraySize", array));
		return ne;
	}

	public static TXElement createConst(String name, String iclass, String value, String uuid) {
		// Type takes iclass and Initializer takes value, after the Uuid child.
		TXElement ne = new TXElement("Constant");
		ne.setAttribute("Name", name);
		((Parent)ne).appendChild(createElement("Uuid", uuid));
		((Parent)ne).appendChild(createElement("Type", iclass));
		((Parent)ne).appendChild(createElement("Initializer", value));
		return ne;
	}

	public static TXElement createMember(String name, String iclass, String type, String uuid) {
		// The argument named type is stored as the Size child, and iclass as Type.
		TXElement ne = new TXElement("Member");
		ne.setAttribute("Name", name);
		((Parent)ne).appendChild(createElement("Uuid", uuid));
		((Parent)ne).appendChild(createElement("Type", iclass));
		((Parent)ne).appendChild(createElement("Size", type));
		return ne;
	}

	public static TXElement createInheritance(String name) {
		// Inheritance, include-file and raised-exception elements hold their text directly rather
		// than a Name attribute, so getText, not getName, reads them back.
		TXElement ne = new TXElement("InterfaceInheritance");
		((Parent)ne).appendChild(new TXText(name));
		return ne;
	}

	public static TXElement createImplementationInheritance(String name) {
		TXElement ne = new TXElement("ImplementationInheritance");
		((Parent)ne).appendChild(new TXText(name));
		return ne;
	}

	public static TXElement createIncludeFile(String name) {
		TXElement ne = new TXElement("IncludeFile");
		((Parent)ne).appendChild(new TXText(name));
		return ne;
	}

	public static TXElement createMethodException(String name) {
		TXElement ne = new TXElement("ExceptionRaises");
		((Parent)ne).appendChild(new TXText(name));
		return ne;
	}

	public static TXElement createClassAttribute(String name, String type, String init, String size, String imp, String readonly, String over, String uii, String static_data, String uuid) {
		// The ten children are appended in a fixed order with no data-object lookup. The getter
		// and setter sync flags are added later by updateClassAttribute.
		TXElement ne = new TXElement("Attribute");
		ne.setAttribute("Name", name);
		((Parent)ne).appendChild(createElement("Uuid", uuid));
		((Parent)ne).appendChild(createElement("Type", type));
		((Parent)ne).appendChild(createElement("Initializer", init));
		((Parent)ne).appendChild(createElement("Size", size));
		((Parent)ne).appendChild(createElement("Implementation", imp));
		((Parent)ne).appendChild(createElement("Read-only", readonly));
		((Parent)ne).appendChild(createElement("Overridable", over));
		((Parent)ne).appendChild(createElement("UsedInImplementation", uii));
		((Parent)ne).appendChild(createElement("StaticData", static_data));
		return ne;
	}

	public static TXElement createParameter(String name, String type, String size, String dir, String uuid, Id data) {
		TXElement ne = new TXElement("Parameter");
		ne.setAttribute("Name", name);
		// The Name is set first so that getName can read it back. data is then narrowed from the
		// given container to its Parameter data object of that name, and each child prefers a
		// property stored there over the passed default.
		data = getDataObject(data, "Parameter", getName(ne));
		((Parent)ne).appendChild(createElement("Uuid", uuid, data));
		((Parent)ne).appendChild(createElement("ParameterType", type, data));
		((Parent)ne).appendChild(createElement("Size", size, data));
		((Parent)ne).appendChild(createElement("DirectionalAttr", dir, data));
		return ne;
	}

	public static TXElement createMethod(String name, String type, String size, String uii, String static_method, String constmethod, String pushdown, String psi, String cs, String js, String imp, String oneway, String overridable, String framework, String template, String uuid, Id data) {
		TXElement ne = new TXElement("Method");
		ne.setAttribute("Name", name);
		// The lookup follows the same pattern as createParameter, narrowed to the Method data
		// object with this element's name.
		data = getDataObject(data, "Method", getName(ne));
		((Parent)ne).appendChild(createElement("Uuid", uuid, data));
		((Parent)ne).appendChild(createElement("ReturnType", type, data));
		((Parent)ne).appendChild(createElement("Size", size, data));
		((Parent)ne).appendChild(createElement("UsedInImplementation", uii, data));
		((Parent)ne).appendChild(createElement("StaticMethod", static_method, data));
		((Parent)ne).appendChild(createElement("Implementation", imp, data));
		((Parent)ne).appendChild(createElement("PlatformSet", psi, data));
		// The two sync flags are written only when given; a null cs or js leaves that child out
		// rather than writing empty text.
		if (cs != null) ((Parent)ne).appendChild(createElement("MethodBodiesKeepAllPlatformsInSyncCpp", cs, data));
		if (js != null) ((Parent)ne).appendChild(createElement("MethodBodiesKeepAllPlatformsInSyncJava", js, data));
		((Parent)ne).appendChild(createElement("One-way", oneway, data));
		((Parent)ne).appendChild(createElement("Overridable", overridable, data));
		((Parent)ne).appendChild(createElement("ConstMethod", constmethod, data));
		((Parent)ne).appendChild(createElement("IsFrameworkMethod", framework, data));
		((Parent)ne).appendChild(createElement("PushDownMethod", pushdown, data));
		return ne;
	}

	public static TXElement createObjectRelationship(String role, String cls, String uuid) {
		TXElement ne = new TXElement("ObjectRelationship");
		// The role becomes the Name attribute and cls goes into ObjectType, which
		// updateObjectRelationship later reads back to name its parameters.
		ne.setAttribute("Name", role);
		((Parent)ne).appendChild(createElement("Uuid", uuid));
		((Parent)ne).appendChild(createElement("ObjectType", cls));
		return ne;
	}

	public static void updateClassAttribute(TXElement map, String cpp_default_getter, String java_default_getter, String cpp_default_setter, String java_default_setter, String language, Id data) {
		// Overrides come from the Attribute data object named like the element inside data, and a
		// null data gives a null lookup. The four sync flags are appended after the element's
		// existing children.
		data = getDataObject(data, "Attribute", getName(map));
		((Parent)map).appendChild(createElement("GetterBodiesKeepAllPlatformsInSyncCpp", cpp_default_getter, data));
		((Parent)map).appendChild(createElement("GetterBodiesKeepAllPlatformsInSyncJava", java_default_getter, data));
		((Parent)map).appendChild(createElement("SetterBodiesKeepAllPlatformsInSyncCpp", cpp_default_setter, data));
		((Parent)map).appendChild(createElement("SetterBodiesKeepAllPlatformsInSyncJava", java_default_setter, data));
	}


	public static TXElement createMethodElement(String name, String rettype, String rfp, String mt, String language, Vector exceptions, Vector parms, Id container, String uuid) {
		// This shortcut marks the method's Implementation as Public.
		return createMethodElement(name, rettype, rfp, mt, language, exceptions, parms, "Public", container, uuid);
	}


	public static TXElement createMethodElement(String name, String rettype, String rfp, String mt, String language, Vector exceptions, Vector parms, String implementation, Id container, String uuid) {
		// Fixed defaults are passed to createMethod by position: empty Size, "0" for
		// UsedInImplementation, StaticMethod, ConstMethod and PushDownMethod, PlatformSet "65535",
		// both sync flags "1", One-way "0" and Overridable "1". rfp becomes IsFrameworkMethod.
		TXElement method = XmlElements.createMethod(name, rettype, "", "0", "0", "0", "0", "65535", "1", "1", implementation, "0", "1", rfp, language, uuid, container);
		// createMethod performs this lookup internally but does not return it, so it is repeated
		// here. The MethodType child is added only when mt is non-null.
		Id data = XmlElements.getDataObject(container, "Method", XmlElements.getName(method));
		if (mt != null) 
		    ((Parent)method).appendChild(XmlElements.createElement("MethodType", mt, data));
		// Exception elements and then parameter elements are appended after the standard children,
		// in Vector order. The elements themselves are attached, so callers create new ones for
		// each method and may clear the Vectors afterwards.
		if (exceptions != null) {
		    Enumeration xe = exceptions.elements();
		    while (xe.hasMoreElements()) {
			((Parent)method).appendChild((TXElement)xe.nextElement());
		    }
		}
		if (parms == null) return method;
		Enumeration pe = parms.elements();
		while (pe.hasMoreElements()) {
		    ((Parent)method).appendChild((TXElement)pe.nextElement());
		}
		return method;
	}

	public static void updateObjectRelationship(TXElement map, String default_implementation, String resolved, String query, String language) {

		// standard elements:
		String platform = "all";
		((Parent)map).appendChild(createElement("ReferenceCollectionImplementation", default_implementation));
		((Parent)map).appendChild(createElement("ReferenceResolvedByForeignKey", resolved));
		((Parent)map).appendChild(createElement("HomeToQuery", query));

		// The following depend on the name and class of the relationship:
		String name = map.getAttribute("Name");
		// The method suffix is the role name with its first letter upper-cased; for example,
		// "items" gives addItems, removeItems and listItems. An empty Name makes substring(0, 1)
		// throw.
		String first = name.substring(0, 1);
		String rest = name.substring(1);
		String upper = first.toUpperCase()+rest;
		String objecttype = getValue(map, "ObjectType");
		// For example, an ObjectType of "Lib Lib Order" yields "Order" as the parameter name used
		// by add and remove.
		String nameattr = "";

		// keep only the last whitespace-separated token of the object type
		StringTokenizer tokens = new StringTokenizer(objecttype);
		while (tokens.hasMoreTokens()) nameattr = tokens.nextToken();
		// Implementation code "2" adds a Public, read-only, overridable reference-collection
		// attribute named after the role, with a fresh UUID and all four getter/setter sync flags
		// set to "1".
		if (default_implementation.equals("2")) {
		    TXElement attr = createClassAttribute(name, "IManagedCollections IManagedCollections IReferenceCollection", "", "", "Public", "1", "1", "1", "0", RoseToModel.getUUID());
		    updateClassAttribute(attr, "1", "1", "1", "1", platform, null);
		    ((Parent)map).appendChild(attr);
		}

		Vector methodExceptions, methodParms;

		// The add method raises IInvalidElement and takes one "in" parameter of the relationship's
		// object type.
		methodExceptions = new Vector();
		methodParms = new Vector();
		methodExceptions.addElement(createMethodException(
				    "ICollectionsBase ICollectionsBase IInvalidElement"));
		methodParms.addElement(createParameter(
					nameattr, objecttype, "", "in", RoseToModel.getUUID(), null));
		((Parent)map).appendChild(createMethodElement("add"+upper,     "void", "0", "Add", platform, methodExceptions, methodParms, null, RoseToModel.getUUID())); 

		// The parameter Vector is cleared and refilled with a new element, because the previous
		// one now belongs to the add method. remove raises nothing, and list has no parameters and
		// returns an iterator type. None of the three has a data container, so no stored overrides
		// apply.
		methodParms.removeAllElements();
		methodParms.addElement(createParameter(
					nameattr, objecttype, "", "in", RoseToModel.getUUID(), null));
		((Parent)map).appendChild(createMethodElement("remove"+upper,  "void", "0", "Remove", platform, null, methodParms, null, RoseToModel.getUUID())); 

		((Parent)map).appendChild(createMethodElement("list"+upper,   "IManagedCollections IManagedCollections IIterator", "0", "List", platform, null, null, null, RoseToModel.getUUID()));
	    
	}

	public static TXElement createEmptyMethodBodyForPlatform(String platform, String language, Id data) {
		// The element is named by the platform. The language "all" yields both Cpp and Java
		// Language children; any other value yields one Language of that name. Every Language
		// starts with UseToolDef "0".
		TXElement impl = new TXElement("MethodBodyForPlatform");
		impl.setAttribute("Name", platform);
		data = getDataObject(data, "MethodBodyForPlatform", getName(impl));
		if (language.equals("all")) {
			((Parent)impl).appendChild(createLanguage("Cpp", "0", data));
			((Parent)impl).appendChild(createLanguage("Java", "0", data));
		} else {
			((Parent)impl).appendChild(createLanguage(language, "0", data));
		}
		return impl;
	}

	public static TXElement createLanguage(String language, String useToolDef, Id data) {
		TXElement impl = new TXElement("Language");
		impl.setAttribute("Name", language);
		// Each Language gets six default children, and properties stored on the Language data
		// object of this name replace those defaults.
		data = getDataObject(data, "Language", getName(impl));
		((Parent)impl).appendChild(createElement("UseToolDef", useToolDef, data));
		((Parent)impl).appendChild(createElement("UseFile", "0", data));
		((Parent)impl).appendChild(createElement("UseTDE", "0", data));
		((Parent)impl).appendChild(createElement("Filename", "", data));
		((Parent)impl).appendChild(createElement("ToolDef", "", data));
		((Parent)impl).appendChild(createElement("UserDef", "", data));
		return impl;
	}

	public static TXElement createNamedElement(String tag, String name) {
		// A tag spelled exactly "uuid", such as a property name read from a data object, is
		// normalised to Uuid, so lookups for "Uuid" find it.
		if (tag.equals("uuid")) tag = "Uuid";
		TXElement ne = new TXElement(tag);
		ne.setAttribute("Name", name);
		return ne;
	}

	public static TXElement createElement(String tag, String value) {
		// This applies the same tag normalisation as createNamedElement; the value becomes the
		// element's only text node.
		if (tag.equals("uuid")) tag = "Uuid";
		TXElement ne = new TXElement(tag);
		((Parent)ne).appendChild(new TXText(value));
		return ne;
	}

	public static TXElement createElement(String tag, String def_value, Id data) {
		// A property stored on data under the tag's name wins over def_value; for example, a
		// stored Size of "10" replaces a default of "".
		String value = def_value;
		String pvalue = MappingId.getPropertyFor(data, tag);
		if (pvalue != null) value = pvalue;
		return createElement(tag, value);
	}

	public static void updateElement(TXElement ne, String tag, String data) {
		// This is the same replacement as setValue: every child of the named element is removed
		// and a single text node holding data is added. A missing tag leaves ne unchanged.
		Parent n = (Parent)ne.getElementNamed(tag);
		if (n != null) {
			Node c = null;
			while ((c = (Node)n.getFirstChild()) != null) {
				n.removeChild(c);
			}
			n.appendChild(new TXText(data));
		}
	}

	public static TXElement createImplementation(String file, String module, String iface, String iinheritance, TXElement nclass, String language, String pattern, String lazy, MappingId mapclass) {

		TXElement impl = new TXElement("BOImplementation");
		// data is the BOImplementation object under mapclass.id, and each createElement call given
		// data below prefers a property stored there. ImplementationLanguage is built without
		// data, so its text is always the given language.
		Id data = getDataObject(mapclass.id, "BOImplementation");
		((Parent)impl).appendChild(createElementForArtifact("File", file, data, mapclass.getUUIDFromDataObject("BO_FILE_UUID", null)));
		// The Module reference is added only for a non-empty module name; File and Interface
		// references are always added.
		if (module.length() > 0)
		    ((Parent)impl).appendChild(createElementForArtifact("Module", module, data, mapclass.getUUIDFromDataObject("BO_MODULE_UUID", null)));
		((Parent)impl).appendChild(createElementForArtifact("Interface", iface, data, mapclass.getUUIDFromDataObject("BO_INTERFACE_UUID", null)));

		((Parent)impl).appendChild(createElement("Pattern", pattern, data));
		((Parent)impl).appendChild(createElement("LazyEvaluation", lazy, data));
		((Parent)impl).appendChild(createElement("DataObjectInterface", "1", data));
		((Parent)impl).appendChild(createElement("SessionableBO", "0", data));
		((Parent)impl).appendChild(createElement("ImplementationLanguage", language));
		((Parent)impl).appendChild(createElement("UserData", "", data));
		((Parent)impl).appendChild(createElement("CppPrologue", "", data));
		((Parent)impl).appendChild(createElement("CppEpilogue", "", data));
		((Parent)impl).appendChild(createElement("JavaPrologue", "", data));
		((Parent)impl).appendChild(createElement("JavaEpilogue", "", data));
		((Parent)impl).appendChild(createImplementationInheritance(iinheritance));

		// order: attributes, associations, user methods, then the generic methods

		// attributes: public ones that are not overridden are cloned
                Enumeration objAttributes = mapclass.getAttributes().elements();
		while (objAttributes.hasMoreElements()) {
			MappingId mapattr = (MappingId)objAttributes.nextElement();
			// Attributes with no mapped element are skipped.
			if (mapattr.mappedTo == null) continue;
			TXElement map = mapattr.mappedTo;
		// In the non-cloned case the mapped element itself, not a copy, receives the children
		// added below and is appended. The clone's UUID comes from the attribute's BO_UUID entry.
		if (mapattr.getExport().equals("public") && mapclass.isOverridenAttribute(mapattr) == null) {
				map = copySubtree(map, mapattr.getUUIDFromDataObject("BO_UUID", mapclass));
			}
			if (map == null) continue;
			// When isOverridenAttribute returns a MappingId, that MappingId's full name is
			// recorded in a ParentInterface child.
			MappingId overridenAttr = mapclass.isOverridenAttribute(mapattr);
			if (overridenAttr != null) {
				((Parent)map).appendChild(createElement("ParentInterface", overridenAttr.getFullName()));
			}
			// The four sync flags default to "1" unless the Attribute data object of this name
			// inside data stores other values.
			updateClassAttribute(map, "1", "1", "1", "1", language, data);
			((Parent)impl).appendChild(map);
		}
		// now the relationships:
                Enumeration classAssociations = mapclass.getAssociations().elements();
		Node lastNode = null;
		while (classAssociations.hasMoreElements()) {
			MappingId mapassoc = (MappingId)classAssociations.nextElement();
			// Associations with no mapped element on this class's side are skipped.
			if (mapassoc.getAssocMappedTo(mapclass) == null) continue;
			MappingId otherclass = mapassoc.getRole2(mapclass);
			String export = otherclass.getRoleExport();
			// An empty role export counts as public; methods below use the same default.
			if (export.equals("")) export = "public";
			// The far end's cardinality is used: the target cardinality when mapclass is the
			// source, otherwise the source cardinality.
			String target = ((mapassoc.isSource(mapclass))? mapassoc.getTargetCardinality(): mapassoc.getSourceCardinality());
			// to-many ends are skipped unless they are reference collections
			// A cardinality without "n" (such as "1" or "0..1") is a to-one end and becomes a
			// class attribute. A cardinality containing "n" (such as "0..n") is kept only when the
			// other class is a reference collection; otherwise the whole end is skipped.
			if (target.indexOf("n") == -1 || otherclass.isRefCol()) { // -1 not found
				TXElement map = mapassoc.getAssocMappedTo(mapclass);
				// Public ends and every ObjectRelationship element are cloned with a UUID from the
				// other class's BO_UUID entry. Other elements are changed in place.
				if (export.equals("public") || map.getTagName().equals("ObjectRelationship")) {
					map = copySubtree(map, otherclass.getUUIDFromDataObject("BO_UUID", mapclass));
				}
				if (map == null) continue;
				// To-one ends get sync flags without data-object overrides and are appended after
				// the attributes.
				if (target.indexOf("n") == -1) {
					updateClassAttribute(map, "1", "1", "1", "1", language, null);
					((Parent)impl).appendChild(map);
				} else {
					// To-many ends get this class's implementation and foreign-key settings, an
					// empty HomeToQuery, and their add, remove and list methods.
					updateObjectRelationship(map, mapassoc.getRelImplementation(mapclass), mapassoc.getRelResolved(mapclass), "", language);
					Node placeAfter = lastNode;
					// lastNode is declared before the loop. The first to-many relationship is
					// inserted directly after UserData, and each later one follows the previous
					// one, so the original order is kept.
					if (lastNode == null) {
						Node userData = impl.getElementNamed("UserData");
						if (userData != null) placeAfter = userData;
						else placeAfter = ((Parent)impl).getLastChild();
					}
					((Parent)impl).insertAfter(map, placeAfter);

					lastNode = map;
				}
			}
		}

		// get generic user methods
                Enumeration methodExceptions = mapclass.getMethods().elements();
		while (methodExceptions.hasMoreElements()) {
			MappingId mapmethod = (MappingId)methodExceptions.nextElement();
			// Methods with no mapped element are skipped. As for relationships, an empty export
			// counts as public.
			if (mapmethod.mappedTo == null) continue;
			TXElement map = mapmethod.mappedTo;
			String export = mapmethod.getExport();
			if (export.equals("")) export = "public";
			// Only public methods that are not overridden are cloned with a UUID from their
			// BO_UUID entry; the others are changed in place.
			if (export.equals("public") && mapclass.isOverridenMethod(mapmethod) == null) {
				map = copySubtree(map, mapmethod.getUUIDFromDataObject("BO_UUID", mapclass));
			}
			if (map == null) continue;
			((Parent)impl).appendChild(map);

			// Both flags start as "1", and a property stored under the same tag on the
			// BOImplementation data object can replace them.
			String cppSync = "1";
			String javaSync = "1";

			// New children go right after PlatformSet, or after the last child when it is absent.
			// Every insert uses the same anchor, so the last one inserted ends up first. The final
			// order after PlatformSet is Cpp sync, Java sync, NT, AIX, 390, then ParentInterface.
			Node placeAfter = (Node)map.getElementNamed("PlatformSet");
			if (placeAfter == null) placeAfter = ((Parent)map).getLastChild();

			MappingId overridenMethod = mapclass.isOverridenMethod(mapmethod);
			if (overridenMethod != null) {
				((Parent)map).insertAfter(createElement("ParentInterface", overridenMethod.getFullName()), placeAfter);
			}

			// The three empty platform bodies are added only while the MappingId's body flag is
			// unset. Setting the flag prevents duplicate bodies when the same method is processed
			// again.
			if (!mapmethod.isMethodBodyCreated()) {
				mapmethod.setMethodBodyCreated("true");
				((Parent)map).insertAfter(createEmptyMethodBodyForPlatform("390", language, data), placeAfter);
				((Parent)map).insertAfter(createEmptyMethodBodyForPlatform("AIX", language, data), placeAfter);
				((Parent)map).insertAfter(createEmptyMethodBodyForPlatform("NT", language, data), placeAfter);
			}
			((Parent)map).insertAfter(createElement("MethodBodiesKeepAllPlatformsInSyncJava", javaSync, data), placeAfter);
			((Parent)map).insertAfter(createElement("MethodBodiesKeepAllPlatformsInSyncCpp", cppSync, data), placeAfter);
		}

		// add the generic methods at the end
		Vector methodParms = new Vector();
		// These two Vectors are refilled for each generic method, and new exception and parameter
		// elements are made each time because an element belongs to one parent.
		Vector methodExceptions_i = new Vector();

		// initForCreation
		methodExceptions_i.addElement(createMethodException("IManagedServer IManagedServer ICreationFailed"));
		String methodName = "initForCreation";
		// Each generic method takes its UUID from a fixed key on mapclass. The theDO parameter's
		// overrides come from the Parameter inside the stored Method object named initForCreation.
		String mapID = mapclass.getUUIDFromDataObject("BO_INIT_FOR_CREATION_UUID", null);
		methodParms.addElement(createParameter("theDO", "IManagedServer IManagedServer IDataObject", "", "in", mapclass.getUUIDFromDataObject("BO_INIT_FOR_CREATION_THE_DO_UUID", null), getDataObject(data, "Method", methodName)));
		((Parent)impl).appendChild(createMethodElement(methodName, "void", "1", null, language, methodExceptions_i, methodParms, data, mapID));

		// Both Vectors are cleared so the previous method's elements are not appended again.
		methodExceptions_i.removeAllElements();
		methodParms.removeAllElements();

		// uninitForDestruction
		methodExceptions_i.addElement(createMethodException("IManagedServer IManagedServer IDestructionFailed"));
		// uninitForDestruction takes no parameters, so null is passed instead of the parameter
		// Vector.
		methodName = "uninitForDestruction";
		mapID = mapclass.getUUIDFromDataObject("BO_UNINIT_FOR_DESTRUCTION_UUID", null);
		((Parent)impl).appendChild(createMethodElement(methodName, "void", "1", null, language, methodExceptions_i, null, data, mapID));

		methodExceptions_i.removeAllElements();

		// initForReactivation
		methodExceptions_i.addElement(createMethodException("IManagedServer IManagedServer IReactivationFailed"));
		methodParms.removeAllElements();
		methodName = "initForReactivation";
		// The Method data object is looked up once and used for the parameter's overrides.
		Id methodData = getDataObject(data, "Method", methodName);
		mapID = mapclass.getUUIDFromDataObject("BO_INIT_FOR_REACTIVATION_UUID", null);
		methodParms.addElement(createParameter("theDO", "IManagedServer IManagedServer IDataObject", "", "in", mapclass.getUUIDFromDataObject("BO_INIT_FOR_REACTIVATION_THE_DO_UUID", null), methodData));
		((Parent)impl).appendChild(createMethodElement(methodName, "void", "1", null, language, methodExceptions_i, methodParms, data, mapID));

		methodExceptions_i.removeAllElements();

		// uninitForPassivation
		methodExceptions_i.addElement(createMethodException("IManagedServer IManagedServer IPassivationFailed"));
		methodName = "uninitForPassivation";
		mapID = mapclass.getUUIDFromDataObject("BO_UNINIT_FOR_PASSIVATION_UUID", null);
		((Parent)impl).appendChild(createMethodElement(methodName, "void", "1", null, language, methodExceptions_i, null, data, mapID));

		methodExceptions_i.removeAllElements();

		// syncToDataObject
		methodExceptions_i.addElement(createMethodException("IManagedServer IManagedServer ISyncronizationFailed"));
		methodName = "syncToDataObject";
		mapID = mapclass.getUUIDFromDataObject("BO_SYNC_TO_DATA_OBJECT_UUID", null);
		((Parent)impl).appendChild(createMethodElement(methodName, "void", "1", null, language, methodExceptions_i, null, data, mapID));

		methodExceptions_i.removeAllElements();

		// syncFromDataObject
		methodExceptions_i.addElement(createMethodException("IManagedServer IManagedServer ISyncronizationFailed"));
		methodName = "syncFromDataObject";
		mapID = mapclass.getUUIDFromDataObject("BO_SYNC_FROM_DATA_OBJECT_UUID", null);
		((Parent)impl).appendChild(createMethodElement(methodName, "void", "1", null, language, methodExceptions_i, null, data, mapID));

		// externalize_to_stream raises nothing and passes null for exceptions. Only its single
		// parameter is built here.
		methodParms.removeAllElements();

		// externalizeToStream
		methodName = "externalize_to_stream";
		methodData = getDataObject(data, "Method", methodName);
		mapID = mapclass.getUUIDFromDataObject("BO_EXTERNALIZE_TO_STREAM_UUID", null);
		methodParms.addElement(createParameter("targetStreamIO", "CosStream CosStream StreamIO", "", "in", mapclass.getUUIDFromDataObject("BO_EXTERNALIZE_TO_STREAM_TARGET_STREAM_IO_UUID", null), methodData));
		((Parent)impl).appendChild(createMethodElement(methodName, "void", "1", null, language, null, methodParms, data, mapID));

		// The three stream exceptions are set up only after externalize_to_stream, which does not
		// use them, and belong to internalize_from_stream.
		methodExceptions_i.removeAllElements();
		methodExceptions_i.addElement(createMethodException("CosLifeCycle CosLifeCycle NoFactory"));
		methodExceptions_i.addElement(createMethodException("CosStream CosStream ObjectCreationError"));
		methodExceptions_i.addElement(createMethodException("CosStream CosStream StreamDataFormatError"));

		methodParms.removeAllElements();

		// internalizeFromStream
		methodName = "internalize_from_stream";
		methodData = getDataObject(data, "Method", methodName);
		mapID = mapclass.getUUIDFromDataObject("BO_INTERNALIZE_FROM_STREAM_UUID", null);
		// Both parameter UUIDs come from their own fixed keys. The two parameters are appended in
		// this order, sourceStreamIO then there.
		String sioID = mapclass.getUUIDFromDataObject("BO_INTERNALIZE_FROM_STREAM_SOURCE_STREAM_IO_UUID", null);
		String thereID = mapclass.getUUIDFromDataObject("BO_INTERNALIZE_FROM_STREAM_THERE_UUID", null);

		methodParms.addElement(createParameter("sourceStreamIO", "CosStream CosStream StreamIO", "", "in", sioID, methodData));
		methodParms.addElement(createParameter("there", "CosLifeCycle CosLifeCycle FactoryFinder", "", "in", thereID, methodData));
		((Parent)impl).appendChild(createMethodElement(methodName, "void", "1", null, language, methodExceptions_i, methodParms, data, mapID));

		// getPrimaryKeyString
		methodName = "getPrimaryKeyString";
		// getPrimaryKeyString takes neither exceptions nor parameters and returns a ByteString
		// type.
		mapID = mapclass.getUUIDFromDataObject("BO_GET_PRIMARY_KEY_STRING_UUID", null);
		((Parent)impl).appendChild(createMethodElement(methodName, "IManagedClient ByteString", "1", null, language, null, null, data, mapID));

		// initializeState:
		methodName = "initializeState";
		// initializeState uses the overload that sets Implementation to Private instead of Public.
		mapID = mapclass.getUUIDFromDataObject("BO_INITIALIZE_STATE_UUID", null);
		((Parent)impl).appendChild(createMethodElement(methodName, "void", "1", null, language, null, null, "Private", data, mapID));

		return impl;
	}

	public static TXElement createDOInterface(String file, String module, String iface, MappingId mapclass) {
		TXElement doi = new TXElement("DOInterface");
		// The DOInterface data object sits one level deeper, inside the BOImplementation data
		// object. If either object is absent, data is null.
		Id data = getDataObject(getDataObject(mapclass.id, "BOImplementation"), "DOInterface");
		((Parent)doi).appendChild(createElementForArtifact("File", file, data, mapclass.getUUIDFromDataObject("DO_FILE_UUID", null)));
		// Module is added only for a non-empty name, matching the other artifact builders.
		if (module.length() > 0)
		    ((Parent)doi).appendChild(createElementForArtifact("Module", module, data, mapclass.getUUIDFromDataObject("DO_MODULE_UUID", null)));
		((Parent)doi).appendChild(createElementForArtifact("Interface", iface, data, mapclass.getUUIDFromDataObject("DO_INTERFACE_UUID", null)));
		return doi;
	}

	public static TXElement createKeyArtifact(String file, String module, String iface, String iinheritance, String language, MappingId mapclass) throws Exception {
		TXElement key = new TXElement("KeyArtifact");
		// Overrides for this artifact come from the KeyArtifact data object under mapclass.id.
		Id data = getDataObject(mapclass.id, "KeyArtifact");
		((Parent)key).appendChild(createElementForArtifact("File", file, data, mapclass.getUUIDFromDataObject("KEY_FILE_UUID", null)));
		if (module.length() > 0)
		    ((Parent)key).appendChild(createElementForArtifact("Module", module, data, mapclass.getUUIDFromDataObject("KEY_MODULE_UUID", null)));
		((Parent)key).appendChild(createElementForArtifact("Interface", iface, data, mapclass.getUUIDFromDataObject("KEY_INTERFACE_UUID", null)));
		// An InterfaceInheritance child is added only for a non-empty iinheritance.
		if (iinheritance.length() > 0)
			((Parent)key).appendChild(createInheritance(iinheritance));

                // getAllAttributes is used here rather than getAttributes. iskey records whether
                // at least one key attribute was copied.
                Vector temp = mapclass.getAllAttributes();
                int iskey = 0;
                Enumeration objAttributes = temp.elements();
		while (objAttributes.hasMoreElements()) {
			MappingId mapattr = (MappingId)objAttributes.nextElement();
			if (mapattr.mappedTo == null) continue;
			// Only attributes that are mapped, marked as key and exported public are copied.
			if (!mapattr.isKey()) continue;
			if (!mapattr.getExport().equals("public")) continue;
			iskey = 1;
			String uuid = mapattr.getUUIDFromDataObject("KEY_UUID", mapclass);
			// Key copies get Read-only "0"; the shared flag is cleared again right after the copy.
			overrideReadOnly = true;
			TXElement map = copySubtree(mapattr.mappedTo, uuid);
			overrideReadOnly = false;
			if (map == null) continue;
			updateClassAttribute(map, "1", "1", "1", "1", language, data);
			((Parent)key).appendChild(map);
		}
		// With no public key attribute, the error is reported through Prompter.handleError with
		// the interface name and iface, and no KeyArtifact is returned.
		if (iskey == 0) {
		    Prompter.handleError(getInterfaceName(mapclass.mappedTo), iface, "ROSE_STR_KEY_ERR");
		    return null;
		}
		Vector methodParms = new Vector();
		Vector methodExceptions_i = new Vector();

		String methodName;
		String mapID;
		Id methodData;
		String sioID;
		String thereID;

		// externalizeToStream
		methodName = "externalize_to_stream";
		methodData = getDataObject(data, "Method", methodName);
		mapID = mapclass.getUUIDFromDataObject("KEY_EXTERNALIZE_TO_STREAM_UUID", null);
		methodParms.addElement(createParameter("targetStreamIO", "CosStream CosStream StreamIO", "", "in", mapclass.getUUIDFromDataObject("KEY_EXTERNALIZE_TO_STREAM_TARGET_STREAM_IO_UUID", null), methodData));
		((Parent)key).appendChild(createMethodElement(methodName, "void", "1", null, language, null, methodParms, data, mapID));

		methodExceptions_i.removeAllElements();
		methodExceptions_i.addElement(createMethodException("CosLifeCycle CosLifeCycle NoFactory"));
		methodExceptions_i.addElement(createMethodException("CosStream CosStream ObjectCreationError"));
		methodExceptions_i.addElement(createMethodException("CosStream CosStream StreamDataFormatError"));

		methodParms.removeAllElements();

		// internalizeFromStream
		methodName = "internalize_from_stream";
		methodData = getDataObject(data, "Method", methodName);
		mapID = mapclass.getUUIDFromDataObject("KEY_INTERNALIZE_FROM_STREAM_UUID", null);
		sioID = mapclass.getUUIDFromDataObject("KEY_INTERNALIZE_FROM_STREAM_SOURCE_STREAM_IO_UUID", null);
		thereID = mapclass.getUUIDFromDataObject("KEY_INTERNALIZE_FROM_STREAM_THERE_UUID", null);

		methodParms.addElement(createParameter("sourceStreamIO", "CosStream CosStream StreamIO", "", "in", sioID, methodData));
		methodParms.addElement(createParameter("there", "CosLifeCycle CosLifeCycle FactoryFinder", "", "in", thereID, methodData));
		((Parent)key).appendChild(createMethodElement(methodName, "void", "1", null, language, methodExceptions_i, methodParms, data, mapID));

		// getName returns string. In this artifact the prologue and epilogue elements follow the
		// methods rather than preceding them.
		methodName = "getName";
		mapID = mapclass.getUUIDFromDataObject("KEY_GET_NAME_UUID", null);
		((Parent)key).appendChild(createMethodElement(methodName, "string", "1", null, language, null, null, data, mapID));
		((Parent)key).appendChild(createElement("CppPrologue", "", data));
		((Parent)key).appendChild(createElement("CppEpilogue", "", data));
		((Parent)key).appendChild(createElement("JavaPrologue", "", data));
		((Parent)key).appendChild(createElement("JavaEpilogue", "", data));
		return key;
	}

	public static TXElement createCopyArtifact(String file, String module, String iface, String iinheritance, String language, MappingId mapclass) {
		TXElement copy = new TXElement("CopyArtifact");
		// Overrides for this artifact come from the CopyArtifact data object under mapclass.id.
		Id data = getDataObject(mapclass.id, "CopyArtifact");
		((Parent)copy).appendChild(createElementForArtifact("File", file, data, mapclass.getUUIDFromDataObject("COPY_FILE_UUID", null)));
		if (module.length() > 0)
		    ((Parent)copy).appendChild(createElementForArtifact("Module", module, data, mapclass.getUUIDFromDataObject("COPY_MODULE_UUID", null)));
		((Parent)copy).appendChild(createElementForArtifact("Interface", iface, data, mapclass.getUUIDFromDataObject("COPY_INTERFACE_UUID", null)));
		if (iinheritance.length() > 0)
			((Parent)copy).appendChild(createInheritance(iinheritance));

                Enumeration objAttributes = mapclass.getAllAttributes().elements();
		while (objAttributes.hasMoreElements()) {
			MappingId mapattr = (MappingId)objAttributes.nextElement();
			if (mapattr.mappedTo == null) continue;

			// Only mapped attributes that are included in the copy and exported public are taken,
			// with Read-only forced to "0" as for keys.
			if (!mapattr.isIncludedInCopy()) continue;
			if (!mapattr.getExport().equals("public")) continue;
			String uuid = mapattr.getUUIDFromDataObject("COPY_UUID", mapclass);
			overrideReadOnly = true;
			TXElement map = copySubtree(mapattr.mappedTo, uuid);
			overrideReadOnly = false;
			if (map == null) continue;
			updateClassAttribute(map, "1", "1", "1", "1", language, data);
			((Parent)copy).appendChild(map);
		}
		
		// Attributes created from relationships come next. Each is copied with a null uuid, so
		// every Uuid in it gets a fresh value, and no data-object overrides apply.
		Vector createdAttributes = getAllCreatedAttributes(mapclass);
		for (int i = 0; i < createdAttributes.size(); i++) {
		    overrideReadOnly = true;
		    TXElement map = copySubtree((TXElement)createdAttributes.elementAt(i), null);
		    overrideReadOnly = false;
		    if (map == null) continue;
		    updateClassAttribute(map, "1", "1", "1", "1", language, null);
		    ((Parent)copy).appendChild(map);
		}

		Vector methodParms = new Vector();
		Vector methodExceptions_i = new Vector();

		String methodName;
		String mapID;
		Id methodData;
		String sioID;
		String thereID;

		// externalizeToStream
		methodName = "externalize_to_stream";
		methodData = getDataObject(data, "Method", methodName);
		mapID = mapclass.getUUIDFromDataObject("COPY_EXTERNALIZE_TO_STREAM_UUID", null);
		methodParms.addElement(createParameter("targetStreamIO", "CosStream CosStream StreamIO", "", "in", mapclass.getUUIDFromDataObject("COPY_EXTERNALIZE_TO_STREAM_TARGET_STREAM_IO_UUID", null), methodData));
		((Parent)copy).appendChild(createMethodElement(methodName, "void", "1", null, language, null, methodParms, data, mapID));

		methodExceptions_i.removeAllElements();
		methodExceptions_i.addElement(createMethodException("CosLifeCycle CosLifeCycle NoFactory"));
		methodExceptions_i.addElement(createMethodException("CosStream CosStream ObjectCreationError"));
		methodExceptions_i.addElement(createMethodException("CosStream CosStream StreamDataFormatError"));

		methodParms.removeAllElements();

		// internalizeFromStream
		methodName = "internalize_from_stream";
		methodData = getDataObject(data, "Method", methodName);
		mapID = mapclass.getUUIDFromDataObject("COPY_INTERNALIZE_FROM_STREAM_UUID", null);
		sioID = mapclass.getUUIDFromDataObject("COPY_INTERNALIZE_FROM_STREAM_SOURCE_STREAM_IO_UUID", null);
		thereID = mapclass.getUUIDFromDataObject("COPY_INTERNALIZE_FROM_STREAM_THERE_UUID", null);

		methodParms.addElement(createParameter("sourceStreamIO", "CosStream CosStream StreamIO", "", "in", sioID, methodData));
		methodParms.addElement(createParameter("there", "CosLifeCycle CosLifeCycle FactoryFinder", "", "in", thereID, methodData));
		((Parent)copy).appendChild(createMethodElement(methodName, "void", "1", null, language, methodExceptions_i, methodParms, data, mapID));
		((Parent)copy).appendChild(createElement("CppPrologue", "", data));
		((Parent)copy).appendChild(createElement("CppEpilogue", "", data));
		((Parent)copy).appendChild(createElement("JavaPrologue", "", data));
		((Parent)copy).appendChild(createElement("JavaEpilogue", "", data));
		return copy;
	}
	
	public static Vector getAllCreatedAttributes(MappingId mapclass) {
	    Vector createdAttributes = new Vector();
	    // Superclass results are gathered first, recursively, so inherited relationship attributes
	    // come before this class's own.
	    Vector superclasses = mapclass.getSuperClasses(false);
	    for (int i = 0; i < superclasses.size(); i++) {
		Vector sc = getAllCreatedAttributes((MappingId)superclasses.elementAt(i));
		for (int c = 0; c < sc.size(); c++) {
		    createdAttributes.addElement(sc.elementAt(c));
		}
	    }
                Enumeration associations = mapclass.getAssociations().elements();
	    while (associations.hasMoreElements()) {
		MappingId maprel = (MappingId)associations.nextElement();
		if (maprel.getAssocMappedTo(mapclass) == null) continue;

		MappingId otherclass = maprel.getRole2(mapclass);
		// As in createImplementation, the far end's cardinality is chosen by whether mapclass is
		// the source.
		String target = ((maprel.isSource(mapclass))? maprel.getTargetCardinality(): maprel.getSourceCardinality());
		// skip to-many reference collections
		if (target.indexOf("n") == -1 || !otherclass.isRefCol()) { // -1 not found
		    // Only elements whose Implementation text is exactly "Public" are collected. The
		    // mapped element itself is added, and createCopyArtifact copies it before use.
		    String mt = getValue(maprel.getAssocMappedTo(mapclass), "Implementation");
		    if (!mt.equals("Public")) continue;
		    createdAttributes.addElement(maprel.getAssocMappedTo(mapclass));
		}
	    }
	    return createdAttributes;
	}


	/**
	 * The tag serves as both the element name and the data object type searched inside data, so a
	 * File reference reads overrides from the File object.
	 */
	public static TXElement createElementForArtifact(String tag, String name, Id data, String uuid) {
		TXElement ne = new TXElement(tag);
		ne.setAttribute("Name", name);
		data = getDataObject(data, tag);
		((Parent)ne).appendChild(createElement("Uuid", uuid, data));
		((Parent)ne).appendChild(createElement("Comments", "", data));
		return ne;
	}


	public static TXElement createFile(String name, String include, String comments, String uuid) {
		TXElement ne = new TXElement("File");
		ne.setAttribute("Name", name);
		((Parent)ne).appendChild(createElement("Uuid", uuid));
		((Parent)ne).appendChild(createElement("Comments", comments));
		// An IncludeFile child is added only when include is non-empty.
		if (include.length() > 0)
		    ((Parent)ne).appendChild(createIncludeFile(include));
		return ne;
	}

	public static TXElement createModule(String name, String comments, String uuid) {
		// A Module carries only Uuid and Comments, with no data-object overrides.
		TXElement ne = new TXElement("Module");
		ne.setAttribute("Name", name);
		((Parent)ne).appendChild(createElement("Uuid", uuid));
		((Parent)ne).appendChild(createElement("Comments", comments));
		return ne;
	}

	public static TXElement createInterface(String name, String comments, String uuid) {
		// This overload builds an Interface with only Uuid and Comments; the five-argument form
		// adds the two flags.
		TXElement ne = new TXElement("Interface");
		ne.setAttribute("Name", name);
		((Parent)ne).appendChild(createElement("Uuid", uuid));
		((Parent)ne).appendChild(createElement("Comments", comments));
		return ne;
	}

}
