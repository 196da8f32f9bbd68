/*
 * Receives SAX 1 parse callbacks and passes each one to a private ParseInfo, which does the actual
 * work on elements, text and document end. Attributes are turned into a flat Vector first, and
 * setDebug is forwarded to the same ParseInfo.
 */
package com.ibm.psh.xload;

import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;

public class DVEHandler extends HandlerBase {

  private static final String copyright = "Licensed Materials-Property of Acme\n" +
  "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" +
  "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
  "restricted by GSA ADP Schedule Contract with Acme Corp.";

  private ParseInfo info = new ParseInfo();

  public void startElement(String name, AttributeList atts) {
    // Names and values alternate in the vector, so an element with two attributes gives [name0,
    // value0, name1, value1].
    Vector at = new Vector();
    for (int i = 0; i < atts.getLength(); i++) {
      at.addElement(atts.getName(i));
      at.addElement(atts.getValue(i));
    }

    info.startElement(name, at);
  }

  public void endElement(String name) {
    info.endElement(name);
  }

  public void endDocument() {
    info.endDocument();
  }

	public void characters(char[] ch, int start, int length) {
		String s = "";

		// Only the slice start..start+length-1 of the parser's buffer is this call's text; SAX may
		// split one text run over several calls, and each piece is forwarded separately.
		for (int i = start; i < (start+length); i++) {
			s += ch[i];
    }
    info.text(s);
	}

  public void setDebug(boolean debug) {
    info.setDebug(debug);
  }
}
