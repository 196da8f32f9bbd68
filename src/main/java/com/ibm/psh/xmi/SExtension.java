package com.ibm.psh.xmi;

import com.ibm.xml.parser.TXElement;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Saves an XMI extension element.
 */
public class SExtension extends SConstruct {

	/**
	 * Constructor.
	 *
	 * @parm xmiSave maps IDs to XMI file
	 * @parm id accesses datastore for this construct
	 * @parm xmiId used for the XMI file
	 * @parm parent holds this construct
	 * @parm option save option passed on to nested constructs
	 */
	public SExtension(
		XMISave2 xmiSave,
      	 	Id id,
       	 	String xmiId,
         	TXElement parent,
		int option)
	{
		super(xmiSave, id, xmiId, parent, option);
	}

	/*
	 * Saves the attributes of this construct.
	 *
	 * @parm attEl sets the attributes
	 */
	protected void genAttributes(TXElement attEl) {
		// extensionName
		// extensionType
		// extensionData
		// extensionDelete

		try {
			// All four values are read before any is written, so a failure on any read writes none
			// of them.
			String name = id.get(Property.EXTENSION_NAME);
			String type = id.get(Property.EXTENSION_TYPE);
			String data = id.get(Property.EXTENSION_DATA);
			String delete = id.get(Property.EXTENSION_DELETE);

			// Only the values that are present are written, whereas SXMIExtension writes missing
			// ones as empty strings.
			if (name != null) {
				attEl.setAttribute(Property.EXTENSION_NAME.getFullName(), name);
			}

			if (type != null) {
				attEl.setAttribute(Property.EXTENSION_TYPE.getFullName(), type);
			}

			if (data != null) {
				attEl.setAttribute(Property.EXTENSION_DATA.getFullName(), data);
			}

			if (delete != null) {
				attEl.setAttribute(Property.EXTENSION_DELETE.getFullName(), delete);
			}
		}
		catch (UMLException ue) {}
	}

	/*
	 * Saves the links of this construct.
	 *
	 * @parm linkEl sets the links
	 */
	protected void genLinks(TXElement linkEl) {
		// extensionReference
		// xmiContent
		// taggedValue

		// extensionReference -- first one only
		Vector results = null;
		try {
			// Only the first extension reference is written, as an idref.
			results = Relationships.instance().get(id, Link.EXTENSION_REFERENCE, false);
		}
		catch (UMLException ue) {}

		// Check if no construct returned
		if (results != null && results.size() != 0) {
			genReference((Id)results.firstElement(), linkEl);
		}

		// xmiContent
		// construct -- 0 or more
		results = null;
		try {
			results = id.get(Link.XMI_CONTENT, false);
		}
		catch (UMLException ue) {}

		// Check if no contents
		if (results != null) {
			// Write each construct under xmiContent
			Id constId;
			SConstruct construct;
			Enumeration e = results.elements();
			while (e.hasMoreElements()) {
				constId = (Id)e.nextElement();
				// Nested extension constructs are saved in this same extension form; any other
				// type uses the generic form.
				if (constId.getType() != Type.EXTENSION) {

					construct = new SConstruct(xmiSave, constId, xmiSave.getXMIId(constId), linkEl, option);
					construct.generate();
				}
				else {
					construct = new SExtension(xmiSave, constId, xmiSave.getXMIId(constId), linkEl, option);
					construct.generate();
				}
			}
		}

		// Write the tagged values
		genLink(linkEl, Link.TAGGED_VALUE, null);
	}
}
