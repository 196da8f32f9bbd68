/*
 * Parses one XML file with a SAX driver whose events go to a DVEHandler; the constructor creates
 * both and keeps the file name, setDebug passes its flag on to the handler, and parse attaches the
 * handler before parsing.
 */
package com.ibm.psh.xload;

import com.ibm.xml.parser.SAXDriver;

/**
 *  XMLLoad parses an XML file with a SAX driver and a DVEHandler.
 */

public class XMLLoad {

    private final static String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

    private SAXDriver driver;
    private DVEHandler handler;
    private String filename;
  

    public XMLLoad(String xml) { 
      driver = new SAXDriver(); 
      handler = new DVEHandler();
      filename = xml; }

    /**
     * Returns 0 whenever parsing completes; any parse failure reaches the caller as an exception,
     * not as a return code.
     */
    public int parse() throws Exception {
      driver.setDocumentHandler(handler);
      driver.parse(filename);
      return 0;
    }

    public void setDebug(boolean d) { 
      handler.setDebug(d);
    }

} // end of XMLLoad.java class
