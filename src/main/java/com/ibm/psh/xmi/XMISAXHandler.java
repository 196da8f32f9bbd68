package com.ibm.psh.xmi;

import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * SAX handler that passes the document events to an XMILoader.
 */
public class XMISAXHandler extends HandlerBase {


  private XMILoader loader;
	private Vector warnings;
  private int option;

  // set once a "Model" element directly follows XMI.content; parse errors are then ignored
  private boolean switched;
  private boolean checked; // whether the first element after XMI.content was checked
  private boolean firstConstruct; // whether XMI.content was encountered

public XMISAXHandler(Vector warningsVector, int option) {
  this.loader = new XMILoader(option);
  this.warnings = warningsVector;
  this.option = option;
  this.checked = false;
  this.firstConstruct = false;
}

	/**
	 * Receive notification of the beginning of an element.
	 * <p>
	 * Pass the element to the loader.
	 * </p>
	 * @param elementName The element type name.
	 * @param attributes The specified or defaulted attributes.
	 */
	public void startElement(String elementName, AttributeList attributes) throws SAXException {
      // Once set, switched stays true for the rest of the parse.
      if (this.switchNow(elementName)) {
            switched = true;
      } 
      
      loader.startElement(elementName, attributes);
   }

	/**
	 * Receive notification of the end of an element.
	 * <p>
	 * Clean up the stacks used to determine which construct to handle.
	 * </p>
	 * @param elementName The element type name.
	 */
	public void endElement(String elementName) throws SAXException {
    loader.endElement(elementName);
	}

	/**
	 * Receive notification of the end of a document.
	 * <p>
	 * Let the loader resolve the remaining links.
	 * </p>
	 */
	public void endDocument() throws SAXException {
    loader.endDocument();
	}

	/**
	 * Receive notification of character data.
	 * @param ch The characters from the XML document.
	 * @param start The start position in the array.
	 * @param length The number of characters to read from the array.
	 */
	public void characters(char ch[], int start, int length) throws SAXException {
  	// Copies the length characters starting at start. The loader joins successive chunks of the
  	// same element.
  	String chars = "";
  	for (int i = start; i < start + length; i++) {
            chars += ch[i];
    }
    loader.text(chars);
 	}

  private boolean switchNow(String type) {
    // Only the first element after XMI.content is examined. After that this always returns false.
    if (checked) {
      return false;
    }
    // Elements before XMI.content are never checked.
    if (type.equals("XMI.content")) {
      firstConstruct = true;
    } else if (firstConstruct) {
        checked = true;
        if (type.equals("Model")) {
          return true;
        }
    }
    return false;
  }

	/**
	 * Receive notification of a warning.
	 * <p>
	 * Add warning to a vector.
	 * </p>
	 * @param e The warning encountered.
	 */
	public void warning(SAXParseException e) throws SAXException {
			// With a null vector, warnings are dropped.
			if (warnings != null)
        warnings.addElement(e);
	}
	/**
	 * Receive notification of a recoverable error.
	 * @param e The error encountered.
	 */
	public void error(SAXParseException e) throws SAXException {
			// Rethrown and stops the parse unless switched. Once switched, recoverable errors are
			// ignored.
			if (!switched) {
        throw e;
    }
	}
	/**
	 * Report a fatal XML parsing error.
	 * @param e The error encountered.
	 */
	public void fatalError(SAXParseException e) throws SAXException {
			// Ignored once switched. Whether parsing goes on after a fatal error depends on the
			// parser.
			if (!switched) {
        throw e;
      }
	}
  public void setConstructs(long numConstructs) {
     loader.setConstructs(numConstructs);
  }
}
