package com.ibm.psh.xmi;

import com.ibm.xml.parser.Parent;
import com.ibm.xml.parser.TXElement;
import com.ibm.xml.parser.TXText;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Saves an XMI element.
 */
public class SConstruct {

	// Names of XMI attributes
	public static final String XMI_LABEL = "xmi.label";
	public static final String XMI_EXTENDERID = "xmi.extenderID";
	public static final String XMI_UUID ="xmi.uuid";
	public static final String XMI_EXTENDER = "xmi.extender";
	
        // XMIToolkit value id
        public static final String XMI_TOOLKIT = "XMIToolkit 2.0";

        // Names of UML constructs unknown to the metamodel
        public static final String XMIT_SET = "XMITTaggedValueSet";
	public static final String XMIT_TAG = "XMITTaggedValue";

	// Names of reserved XMI attributes
      	private static final String XMI_VALUE = "xmi.value";
      	private static final String XMI_ID = "xmi.id";
	private static final String IDREF = "xmi.idref";

	// Element being written
	private TXElement parent;

	// Datastore accessor
	protected Id id;

	// Save option, passed on to nested constructs
	protected int option;

	// ID of this construct
	protected String xmiId;

	// Access to ID map
	protected XMISave2 xmiSave;

	/**
	 * Constructor.
	 *
	 * @parm xmiSave maps IDs to XMI file
	 * @parm id accesses datastore for this construct
	 * @parm xmiId used for the XMI file
	 * @parm parent holds this construct
	 * @parm option save option passed on to nested constructs
	 */
	public SConstruct(
		XMISave2 xmiSave,
      	 	Id id,
       	 	String xmiId,
         	TXElement parent,
		int option)
	{
	 	// Nothing is written here; the element is created and attached to parent only when
	 	// generate() runs.
	 	this.xmiSave = xmiSave;
	 	this.parent = parent;
	 	this.id = id;
		this.option = option;
		this.xmiId = xmiId;
      	}

	/*
	 * Saves the attribute, if it exists.
	 */
	private void genAttribute(TXElement attEl, Property property, String value) {
		TXElement elem;
		String name;

		// Do not save the attribute if the construct
		// does not have this attribute.
		if (value == null) {
			// A null value means the construct lacks this attribute, so no element is appended for
			// it.
			return;
		}

		// Save a non-enumerated attribute
		if (property.getLegalValues().equals("")) {
			// An empty legal-value list marks a free-form attribute, which is written as the
			// element's text.
			name = property.getFullName();
			elem = makeElement(name, value);
		}

		// Save an enumerated attribute
		else {
			name = property.getFullName();

			// An enumerated value goes into the xmi.value attribute of an empty element instead of
			// into text.
			elem = new TXElement(name);
			elem.setAttribute(XMI_VALUE, value);
		}

		((Parent)attEl).appendChild(elem);
	}

	/*
	 * Saves the attributes, if the construct has any.
	 */
	protected void genAttributes(TXElement parent) {
		TXElement attEl = parent;
		Property property;
		// Attributes are written in the order the metamodel lists the properties for this type.
		Vector properties = MetamodelManager.instance().getProperties(id.getType());

		// Check if no properties
		if (properties == null) {
			return;
		}

		// Write each attribute
		Enumeration e = properties.elements();
		while (e.hasMoreElements()) {
			property = (Property)e.nextElement();

			// Save extension point if it is not null
			if (property == Property.EXTENSION_POINT) {
				// The extension point is matched by identity before the class-type test, so it
				// always gets its own XMI.any form.
				genExtensionPoint(attEl);
			}

			// Save attribute of class-type
			else if (property.isClass()) {
				genClassAttribute(attEl, property);
			}

			// Or save attribute of enumerated or String type
			else {
				try {
					// A datastore failure drops only this attribute; the remaining properties are
					// still written.
					genAttribute(attEl, property, id.get(property));
				}
				catch (UMLException ue) {}
			}
		}
	}

	/*
	 * Saves the attribute that has class as its type.
	 */
	private void genClassAttribute(TXElement attEl, Property property) {
		Vector results = null;
		Link link;
		TXElement elem;
		SConstruct construct;
		Id typeId;

		link = property.getLink();

		// Get construct(s) that this points to for this attribute
		try {
			results = Relationships.instance().get(id, link, false);
		}
		catch (UMLException ue) {}

		// Check if no construct returned
		if (results == null || results.size() == 0) {
			// A failed query leaves results null, so a failure and an empty result both write
			// nothing.
			return;
		}

		// Write the attribute plus its contents
		elem = new TXElement(property.getFullName());
		// Only the first related construct is saved. Its element is nested inside elem, which is
		// appended after its contents are built.
		typeId = (Id)results.firstElement();
		construct = new SConstruct(xmiSave, typeId, xmiSave.getXMIId(typeId), elem, option);
		construct.generate();

		((Parent)attEl).appendChild(elem);
	}

	/*
	 * Saves the extension point.
	 */
	private void genExtensionPoint(TXElement attEl) {
		String value;
		TXElement elem;

		try {
			value = id.get(Property.EXTENSION_POINT);

			// Check if extension point not set
			if (value == null) {
				return;
			}

			// The value is wrapped in an XMI.any child rather than written as direct text.
			elem = new TXElement(Property.EXTENSION_POINT.getFullName());
			((Parent)elem).appendChild(makeElement("XMI.any", value));
			((Parent)attEl).appendChild(elem);
		}
		catch (UMLException ue) {}
	}

	/**
	 * Saves the content of the extensions element.
	 */
	protected void genExtensions(TXElement parent) {
		genTagSetExtensions(parent);
	}

	/*
	 * Saves the tagged value sets.
	 */
	private void genTagSetExtensions(TXElement parent) {
		Vector setNames = getSetNames();
		String setName;
		TXElement setEl, valueEl;
		String tagName, tagValue;
		Vector tags = null;
	
		// Do not save required tag if this is a stereotype-definition,
		// because required tag will be saved in stereotype-definition element.
		if (id.getType() == Type.STEREOTYPE && setNames.contains("requiredTag")) {
			setNames.removeElement("requiredTag");
		}

		// Check if there are no tagged values
		if (setNames.size() == 0) {
			// No XMI.extension element is written when no named sets remain after the filtering
			// above.
			return;
		}
		
		TXElement extEl = new TXElement(Type.XMI_EXTENSION.getFullName());

		// Save XMI value to indicate that XMIToolkit saved the set
		extEl.setAttribute(XMI_EXTENDER, XMI_TOOLKIT);
		extEl.setAttribute(XMI_EXTENDERID, XMI_TOOLKIT);

		// Write each set of tagged values
		Enumeration e1 = setNames.elements();
		while (e1.hasMoreElements()) {
			setName = (String)e1.nextElement();

			// Write the set name
			setEl = new TXElement(Type.EXTENSION.getFullName());
			setEl.setAttribute(Property.EXTENSION_NAME.getFullName(), setName);
			setEl.setAttribute(Property.EXTENSION_TYPE.getFullName(), XMIT_SET);
	
			// Get tags of this set
			tags = null;
			try {
				tags = id.getTags(setName);
			}
			catch (UMLException ue) {}

			// Skip a set whose tags could not be read
			if (tags == null) {
				continue;
			}

			// Write the value of each tag
		        Enumeration e2 = tags.elements();
		        while (e2.hasMoreElements()) {
				tagName = (String)e2.nextElement();

				// Get the value
				tagValue = null;
				try {
					tagValue = id.get(setName, tagName);
				}
				catch (UMLException ue) {}

				// Save the tag element
				valueEl = new TXElement(Type.EXTENSION.getFullName());
				valueEl.setAttribute(Property.EXTENSION_NAME.getFullName(), tagName);
				valueEl.setAttribute(Property.EXTENSION_TYPE.getFullName(), XMIT_TAG);
				valueEl.setAttribute(Property.EXTENSION_DATA.getFullName(), tagValue);

				((Parent)setEl).appendChild(valueEl);
			}
		
			((Parent)extEl).appendChild(setEl);
		}

		((Parent)parent).appendChild(extEl);
	}

	/*
	 * Saves the user-defined extensions.
	 */
	private void genUserExtensions(TXElement linkEl, Vector results) {
		Id typeId;
		SConstruct construct;

		// Write each extension
		Enumeration e1 = results.elements();
		while (e1.hasMoreElements()) {
			typeId = (Id)e1.nextElement();

			// Each result is written as an SXMIExtension directly under the given element, with no
			// wrapping link element.
			construct = new SXMIExtension(
				xmiSave,
			 	typeId,
			 	xmiSave.getXMIId(typeId),
			 	linkEl,
				option);
			construct.generate();
		}
	}

	/**
	 * Saves the content of the specified link.
	 */
	protected void genLink(TXElement parent, Link link, Vector results) {
		Id typeId;
		String idString;
		SConstruct construct;
		LinkNotSavedException ue;

		// Tagged values and required tags are handled by genTaggedValues
		if (link == Link.TAGGED_VALUE || link == Link.REQUIRED_TAG) {
			// These links fetch their own tags, so results is ignored here and callers may pass
			// null.
			genTaggedValues(link, parent);
			return;
		}

		// Do not save if there are no results to save
		if (results == null) {
			// This check precedes the extension branch, so a null result writes nothing for that
			// link either.
			return;
		}

		// Save user-defined extensions directly under the parent
		else if (link == Link.XMI_EXTENSION) {
			genUserExtensions(parent, results);
			return;
		}

		// The link element is built first but appended only if at least one construct was written,
		// so an empty link element never appears.
		TXElement linkEl = new TXElement(link.getFullName());
		boolean construct_written = false;

		// Save each construct
		Enumeration e = results.elements();
		while (e.hasMoreElements()) {

			// Get the next construct
			typeId = (Id)e.nextElement();
	
			// Get its XMI ID
			idString = xmiSave.getXMIId(typeId);
			// A target with no XMI ID is skipped with a warning, and the rest of the link is still
			// saved.
			if (idString == null) {
				ue = new LinkNotSavedException(id, link, typeId);
				xmiSave.addToWarnings(ue);
				continue;
			}

			// Save the construct contained in this link
			if (link.isContainment()) {
				// A containment link writes the whole nested construct; any other link writes only
				// an idref.
				construct = new SConstruct(xmiSave, typeId, idString, linkEl, option);
				construct.generate();
			}

			// Save a reference
			else {
				genReference(typeId, linkEl);
			}

			construct_written = true;
		}

		// Write the link
		if (construct_written) {
			((Parent)parent).appendChild(linkEl);
		}
	}

	/*
	 * Saves the links of this construct.
	 */
	protected void genLinks(TXElement parent) {
		Link link;
		Vector results = null;
		Vector links = MetamodelManager.instance().getLinks(id.getType());

		// Check if no links
		if (links == null) {
			return;
		}
		// The loop runs over a copy, so changes to the metamodel's vector during saving do not
		// disturb it.
		links = (Vector)links.clone();
		
		// Save content of each link
     	        Enumeration e = links.elements();
     	        while (e.hasMoreElements()) {
			link = (Link)e.nextElement();

			// Query datastore to get the construct of this link,
			// then write construct of this link
			try {
				// A failing query skips only this link.
				results = id.get(link, false);
				genLink(parent, link, results);
			}
			catch (UMLException ue) {}
		}
	}

	/**
	 * Saves this construct.
	 */
	public void generate() {
		// Create the element
		TXElement elem = new TXElement(id.getType().getFullName());

		// Create the attributes
		elem.setAttribute(XMI_ID, xmiId);
		// The element is attached before its children are built. Its children come in a fixed
		// order: attributes, then extensions, then links.
		if (id.getLabel() != null)
			elem.setAttribute(XMI_LABEL, id.getLabel());

		if (id.retrieveUUID() != null)
			elem.setAttribute(XMI_UUID, id.retrieveUUID());

		// Append the element to the parent
		((Parent)parent).appendChild(elem);

		// Write the XMI attributes
		genAttributes(elem);

		// Write the XMI extensions
		genExtensions(elem);

		// Write the links
		genLinks(elem);
	}

	/**
 	 * Saves a reference to the specified ID.
	 */
	protected void genReference(Id id, TXElement parent) {
		// The reference element takes its name from the referenced construct's type, not from this
		// construct's type.
		TXElement elem = new TXElement(id.getType().getFullName());
		elem.setAttribute(IDREF, xmiSave.getXMIId(id));
		((Parent)parent).appendChild(elem);
	}

	/*
	 * Saves the tagged value or required tag link
	 * of this construct.
	 */
	private void genTaggedValues(Link link, TXElement parent) {
		TXElement elem;
		Vector type = null;
		String tag;
		String tagValue;

		// Check if no tagged values or required tag
		try {
			if (link == Link.TAGGED_VALUE) {
				// The unnamed set "" holds ordinary tagged values; the "requiredTag" set holds
				// required tags.
				type = id.getTags("");
			}
			else if (link == Link.REQUIRED_TAG) {
				type = id.getTags("requiredTag");
			}
		}	
		catch (UMLException ue) {}

		// Only a null vector stops here; an empty one still writes an empty link element.
		if (type == null)
		{
			return;
		}

		// Write the link
		elem = new TXElement(link.getFullName());
		((Parent)parent).appendChild(elem);

		// Save each tagged value or required tag
		Enumeration e = type.elements();
		while (e.hasMoreElements()) {
			tag = (String)e.nextElement();

			// Get the tagged value or required tag
			tagValue = null;
			try {
				if (link == Link.TAGGED_VALUE) {
					tagValue = id.get("", tag);
				}
				else if (link == Link.REQUIRED_TAG) {
					tagValue = id.get("requiredTag", tag);
				}
			}
			catch(UMLException ue) {}

			// Write the tagged value or required tag construct
			TXElement elemTag = new TXElement(Type.TAGGED_VALUE.getFullName());
			TXElement elemName = makeElement(Property.TAG.getFullName(), tag);
			// tagValue stays null if the lookup failed.
			TXElement elemValue = makeElement(Property.TG_VALUE.getFullName(), tagValue);
			((Parent)elemTag).appendChild(elemName);
			((Parent)elemTag).appendChild(elemValue);
			((Parent)elem).appendChild(elemTag);
		}
	}

	/*
	 * Gets the tagged value and required tag sets for this element.
	 */
	private Vector getSetNames() {
		Vector setNames = null;

		// Get set names for this construct id
		try {
			setNames = id.getSets();
		}
		catch (UMLException ue) {}
		
		// Check if no such id in datastore
		if (setNames== null) {
			// Null is replaced by an empty vector so callers can call size and contains without a
			// check.
			setNames = new Vector(1);
		}
		
		// Remove the unnamed set; its tags are saved through the tagged value link
		for (int i = 0; i < setNames.size(); i++) {
			if (setNames.elementAt(i).equals("")) {
				setNames.removeElementAt(i);
			}
		}
		
		return setNames;
	}

	/*
	 * Makes a generic construct with the given name and value.
	 */
	private TXElement makeElement(String name, String value) {
		TXElement elem = new TXElement(name);
		((Parent)elem).appendChild(new TXText(value));
		return elem;
	}
}
