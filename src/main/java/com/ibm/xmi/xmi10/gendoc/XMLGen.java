/*
 * Builds an XMI document in memory and writes it to a file. The constructors create a TXDocument
 * whose prolog is a DTD declaring one data element and its attributes, then an XMI root carrying a
 * header and an empty XMI.content element. Callers grow the tree with addChild, which returns each
 * new element as an opaque token they can pass back as a later parent or to modNode and dropNode.
 * Once the tree is complete, print writes it out as indented UTF-8.
 */
package com.ibm.xmi.xmi10.gendoc;

import com.ibm.xml.parser.AttDef;
import com.ibm.xml.parser.Attlist;
import com.ibm.xml.parser.ContentModel;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.ElementDecl;
import com.ibm.xml.parser.ExternalID;
import com.ibm.xml.parser.MIME2Java;
import com.ibm.xml.parser.Parent;
import com.ibm.xml.parser.TXDocument;
import com.ibm.xml.parser.TXElement;
import com.ibm.xml.parser.TXText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Date;

public class XMLGen {
  private static final String copyright =
"Licensed Materials-Property of Example Vendor\n" +
"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";

  // constants: element, attribute, encoding, default values

  static String DTD_NAME = "uml11i.dtd";
  /**
   * Element name declared in the prolog; the attribute constants below are declared on it.
   */
  static final String DATA = "com.ibm.xmi.Data";
  // attributes
  static final String ID = "xmi.id";
  static final String XMI_LABEL = "xmi.label";
  static final String XMI_UUID = "xmi.uuid";
  // XML linking attributes
  static final String XML_LINK = "xml:link";
  static final String INLINE = "inline";
  static final String ACTUATE = "actuate";
  // - for use in DTD
  static final String HREF = "href";
  static final String ROLE = "role";
  static final String TITLE = "title";
  static final String SHOW = "show";
  static final String BEHAVIOR = "behavior";
  static final String XMI_IDREF = "xmi.idref";
  static final String XMI_UUIDREF = "xmi.uuidref";
  static final String DATA_NAME = "com.ibm.xmi.Data.name";
  static final String DATA_TYPE = "com.ibm.xmi.Data.type";
  static final String DATA_DELETE = "com.ibm.xmi.Data.delete";
  static final String DATA_DATA = "com.ibm.xmi.Data.data";
  static final String XMI_NAME = "xmi.name";
  // - other tokens

  static final String ENCODING = "UTF-8";

  // -- structure element tokens

  static final String TIMESTAMP = "timestamp";
  static final String XMI_HEADER = "XMI.header";
  static final String XMI_DOCUMENTATION = "XMI.documentation";
  static final String XMI_EXPORTER = "XMI.exporter";
  static final String XMI_EXPORTER_VERSION = "XMI.exporterVersion";
  static final String XMI_METAMODEL = "XMI.metamodel";
  static final String XMI_VERSION = "xmi.version";
  static final String XMI_CONTENT = "XMI.content";

  // -- instance attributes

  private TXDocument doc;
  /**
   * Default parent used by addChild when the parent passed in is null; it is set once, in
   * makeXMIElements.
   */
  private TXElement content; // points to content element for user to add 

  // -- object construction

  public XMLGen() 
  {
    doc = new TXDocument();
    doc.setEncoding(ENCODING); //doctype and document encoding
    doc.setVersion("1.0");
    makeProlog(doc);
    makeXMIElements();
  }

  public XMLGen(String dtdName) 
  {
    // Must be assigned before makeProlog runs, because the DTD's external ID is read from this
    // field.
    DTD_NAME = dtdName;

    doc = new TXDocument();
    doc.setEncoding(ENCODING); //doctype and document encoding
    doc.setVersion("1.0");
    makeProlog(doc);
    makeXMIElements();
  }

  // -- operations

  //-- document prolog: DTD declaring the data element and its attributes --

  public void makeProlog(TXDocument doc) 
  {
    // The DTD goes into the document before the XMI root, so it is printed ahead of the root
    // element.
    DTD dtd = new DTD( "XMI", new ExternalID(DTD_NAME));

    ElementDecl dataElm = new ElementDecl(DATA,new ContentModel(2));

    Attlist myAtts = new Attlist(DATA);

    // declared types: 1 = CDATA, 2 = ID, 3 = IDREF, 10 = enumeration;
    // default type 3 = implied
    def(myAtts,ID, 2, 3);
    def(myAtts,XMI_LABEL, 1, 3);
    def(myAtts,XMI_UUID, 1, 3);
    def(myAtts,XML_LINK, 1, 3);
    def(myAtts,INLINE, 10, 3,
	new String[] {"true", "false"});
    def(myAtts,ACTUATE, 10, 3,
	new String[] {"show", "user"});
    def(myAtts,HREF, 1, 3);
    def(myAtts,ROLE, 1, 3);
    def(myAtts,TITLE, 1, 3);
    def(myAtts,SHOW, 10, 3,
	new String[] { "embed", "replace", "new" });
    def(myAtts,BEHAVIOR, 1, 3);
    def(myAtts,XMI_IDREF, 3, 3);
    def(myAtts,XMI_UUIDREF, 1, 3);
    def(myAtts,DATA_NAME, 1, 3);
    def(myAtts,DATA_TYPE, 1, 3);
    def(myAtts,DATA_DELETE, 1, 3);
    def(myAtts,DATA_DATA, 1, 3);

    ((Parent)dtd).appendChild(dataElm);
    ((Parent)dtd).appendChild(myAtts);
    ((Parent)doc).appendChild(dtd);
  }

  /**
   * Shorthand for attributes that have no enumerated value list.
   */
  void def(Attlist atts, String label, int defType, int defDflt) {
    def(atts, label, defType, defDflt, null);
  }

  void def(Attlist atts, String label, int defType, int defDflt,
	    String[] enm) {
    AttDef def = new AttDef(label);
    def.setDeclaredType(defType);
    def.setDefaultType(defDflt);
    // Each enum value becomes one allowed value of the declared enumeration, for example inline
    // with true and false.
    if (enm != null) 
      for (int i=0; i<enm.length; i++) def.addElement(enm[i]);
    atts.addElement(def);
  }

  //-- add xmi.header subtree defining xmi.exporter, et al ----

  private void makeXMIElements() {
    TXElement root =  new TXElement("XMI");

    // put in an xmi.version attribute (XMI version, not UML versions)
    root.setAttribute(XMI_VERSION, "1.0"); 

    // Records creation time in Date's default string form, so the text depends on the JVM's
    // default time zone.
    root.setAttribute(TIMESTAMP, (new Date()).toString());

    TXElement header = new TXElement(XMI_HEADER); // define headers

    ((Parent) root).appendChild(header);

    TXElement docuParent = new TXElement(XMI_DOCUMENTATION); // define docs

    ((Parent) header).appendChild(docuParent);

    String exporter = "XMI Toolkit";
    ((Parent)docuParent).appendChild(makeElement(XMI_EXPORTER, exporter));
    String exporterVersion = "2.0";
    ((Parent)docuParent).appendChild(makeElement(XMI_EXPORTER_VERSION, exporterVersion));

    TXElement metamodel = new TXElement(XMI_METAMODEL); // define metamodel

    metamodel.setAttribute(XMI_NAME, "UML");
    metamodel.setAttribute(XMI_VERSION, "1.1");
    ((Parent) header).appendChild(metamodel);

    // element to add XMI content
    content = new TXElement(XMI_CONTENT);
    ((Parent) root).appendChild(content);

    ((Parent) doc).appendChild(root); // add XMI root to the document
  }

  //-- add a tree of model objects to content element ---------------

  public Object addChild(Object parent, String elm) 
  {
    // The casts pick the four-argument overload, because a bare null would match both the String
    // and the String[] forms.
    return addChild(parent, elm, (String[])null, (String)null);
  }

  public Object addChild(Object parent, String elm, String text) 
  {
    return addChild(parent, elm, (String[])null, text);
  }

  public Object addChild(Object parent, String elm, String[] atts) 
  {
    return addChild(parent, elm, atts, (String)null);
  }

  public Object addChild(Object parent, String elm, 
			 String attr, String atVal) 
  {
    // Wraps the single name and value into a two-element array, so makeElement sets exactly one
    // attribute.
    return addChild(parent, elm, new String[] { attr, atVal }, (String)null);
  }

  public Object addChild(Object parent, String elm, 
			 String attr, String atVal, String text) 
  {
    return addChild(parent, elm, new String[] { attr, atVal }, text);
  }

  public Object addChild(Object parent, String elm, 
			 String[] atts, String text) 
  {
    // Text is appended before attributes are set; the order does not affect the output.
    TXElement kid = makeElement(elm, atts, text);
    TXElement pop = (TXElement)parent;
    // A null parent means a top-level object, so it goes under XMI.content. Any non-null parent
    // must be a TXElement token from an earlier addChild, or the cast fails.
    if (pop == null) pop = content; // all objects contained by root default
    ((Parent)pop).appendChild(kid);
    return kid;
  }

  void modNode(Object node, String val) {
    TXElement elm = (TXElement)node;
    // Replaces any xmi.idref already on the node, for example a null written when the target id
    // was not yet known.
    elm.setAttribute(XMI_IDREF, val); // hooks up a previous forward ref
  }

  /**
   * node must be a TXElement from addChild. It is removed, and its parent too once that holds
   * nothing else.
   */
  void dropNode(Object node) {
    TXElement elm = (TXElement)node;
    TXElement pop = (TXElement)elm.getParentNode();
    pop.removeChild(elm);
    // Only one level is pruned. If the emptied parent is XMI.content itself, it is detached from
    // the XMI root as well.
    if (!pop.hasChildNodes()) pop.getParentNode().removeChild(pop);
  }

  TXElement makeElement(String elm, String[] atts, String text)
  {
    TXElement e = new TXElement(elm);
    if (text != null) {
      TXText t = new TXText(text);
      ((Parent)e).appendChild(t); // add text value
    }
    // add each attr & value
    if (atts != null) {
      int len = atts.length;
      // Attributes come as name/value pairs, so {"xmi.id","a1"} sets one attribute. With an odd
      // length, the error is printed and null is returned instead of an element.
      if ((len%2) != 0) return (TXElement)err("makeElement() -- "+
	    		"an attribute name has no value");
      for (int i=0; i < len; i+=2)
	e.setAttribute(atts[i], atts[i+1]);
    }
    return e;
  }

  TXElement makeElement(String elm, String text) {
    return makeElement(elm,(String[])null,text);
  }

  //- make document contents --------------------------------------------

  public boolean print(String path) {
    // Splits the path on the platform separator. With "/" as separator, "out/model.xml" gives
    // directory "out" and name "model.xml"; "doc.xml" has no separator, so it stays in ".".
    int i = path.lastIndexOf(File.separator);
    String fdir = ".";
    String fname = path;
    if (i >= 0) {
      fdir = path.substring(0,i);
      fname = path.substring(i+1);
    }

    // open output file stream
    OutputStream fos = null;
    try {
      File f = new File(fdir, fname);
      fos = new FileOutputStream(f);
    } catch (Exception e) {
      return err("Unable to open file output stream.", e);
    }
    // open output writer
    String encoding = ENCODING;
    // Maps the IANA encoding name to the charset name Java writers accept.
    String javaEncoding = MIME2Java.convert(encoding);
    PrintWriter os = null;
    try {
      os = new PrintWriter(new OutputStreamWriter(fos, javaEncoding));
    } catch (Exception e) {
      // The file stream is already open here, so it is closed before the failure is reported.
      closeQuietly(fos);
      return err("Unable to create output writer", e);
    }
    // set encoding and print w/indent
    doc.setEncoding(encoding);
    try {
      // Prints the whole tree with an indent of 2 spaces per level.
      doc.printWithFormat(os, javaEncoding, 2);
      fos.close();
    } catch (Exception e) {
      closeQuietly(fos);
      return err("Unable to close output stream writer", e);
    }
    return true;
  }

  /**
   * Returns false so boolean methods such as print can report and fail in one return statement.
   */
  boolean err(String msg, Exception e) {
    System.err.println("*** XMLGen excpt: "+msg);
    e.printStackTrace();
    return false;
  }
  private void closeQuietly(OutputStream out) {
    try {
      out.close();
    } catch (Exception ignored) {
    }
  }

  /**
   * Returns null so object-returning code such as makeElement can report and give back an empty
   * result in one step.
   */
  Object err(String msg) {
    System.err.println("*** XMLGen error: "+msg);
    return null;
  }

}
