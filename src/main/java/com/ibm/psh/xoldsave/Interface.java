/*
 * Writes a model construct into XMI under the Interface tag; apart from this tag name, all output
 * comes from the inherited Classifier generation steps.
 */
package com.ibm.psh.xoldsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.TXElement;

public class Interface extends Classifier
{
	private final static String copyright = "Licensed Materials-Property of Example Vendor\n" +
		"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	protected Interface(TXElement elt, Id id)
	{
		super(elt, id);
	}
	protected String getTag()
	{
		return "Interface";
	}
}
