package com.ibm.psh.xmi;

import com.ibm.xml.parser.TXElement;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Saves an XMI extension element.
 */
public class SXMIExtension extends SConstruct {

	/**
	 * Constructor.
	 *
	 * @parm xmiSave maps IDs to XMI file
	 * @parm id accesses datastore for this construct
	 * @parm xmiId used for the XMI file
	 * @parm parent holds this construct
	 * @parm option save option passed on to nested constructs
	 */
	public SXMIExtension(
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
		// xmi.extender
		// xmi.extenderId
		try {
			String extender = id.get(Property.XMI_EXTENDER);
			String extenderID = id.get(Property.XMI_EXTENDER_ID);

			// Missing values become empty strings, so both attributes are written whenever the
			// reads succeed.
			if (extender == null) {
				extender = "";
			}

			if (extenderID == null) {
				extenderID = "";
			}

		        attEl.setAttribute(XMI_EXTENDER, extender);
	        	attEl.setAttribute(XMI_EXTENDERID, extenderID);
		}
		catch (UMLException ue) {}
	}

	/**
	 * Saves the content of the extensions element.
	 */
	protected void genExtensions(TXElement parent) {
	}

	/*
	 * Saves the links of this construct.
	 *
	 * @parm linkEl sets the links
	 */
	protected void genLinks(TXElement linkEl) {
		// xmiContent
		// contents -- 0 or more

		// xmiContent
		Vector results = null;
		try {
			results = id.get(Link.XMI_CONTENT, false);
		}
		catch (UMLException ue) {}

		// Check if no contents
		if (results == null) {
			// No contents means nothing is written; this override writes no other links.
			return;
		}

		// Write each construct under xmiContent
		Id constId;
		SConstruct construct;
		Enumeration e = results.elements();
		while (e.hasMoreElements()) {
			constId = (Id)e.nextElement();
			// Nested extensions use SExtension; any other type is saved generically.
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
}
