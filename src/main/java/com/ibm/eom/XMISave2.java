/*
 * Serializes model constructs (Id objects) as XMI documents. It writes either one file or, when
 * every root carries an "xmiFile" tag, one file or zip entry per tag value. save() first maps each
 * construct reachable from the session to an output file in the static idToFile table. It then
 * either writes a single document through printXMIFile or calls printId on each root, so that a
 * nested XMISave2 writes each tagged file. Writing a document assigns xmi.id values, emits the
 * header and doctype, then walks each construct's attributes, extension sets and links
 * recursively. Constructs in the same file are printed in place and those in other files become
 * xml:link references. The static fields idToFile, dir, zos and entry are shared by the outer
 * instance and every nested one, and all text goes through PrintXML's static writer.
 */
package com.ibm.eom;

import com.ibm.xml.parser.MIME2Java;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes model constructs as XMI to a file or to a zip stream.
 *
 */

class XMISave2 {

	private static final String copyright =
	"Licensed Materials-Property of Northwind Labs\n" +
	"(C) Copyright Northwind Labs 1999-All Rights Reserved.\n" +
	"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with Northwind Labs.";

    /**
     * DTD name handed to PrintXML.printDoctype together with the root element name XMI.
     */
    private final static String DTD_NAME = "eom.dtd";

    // General XML constants
    private final static String XML_VERSION = "1.0";
    /**
     * Attribute types and the default used in the name/type/default triples that printDoctype
     * builds.
     */
    private final static String XML_ID = "ID";
    private final static String XML_CDATA = "CDATA";
    private final static String XML_IMPLIED = "#IMPLIED";
    private final static String XML_IDREF = "IDREF";

    // General XMI constants
    private final static String ID_REF = "xmi.idref";
    private final static String ID = "xmi.id";
    private final static String XMI_UUID = "xmi.uuid";
    private final static String XMI_VERSION = "xmi.version";
    private final static String XMI_NAME = "xmi.name";
    private final static String XMI_LABEL = "xmi.label";
    private final static String XMI_VALUE = "xmi.value";
    private final static String EXTENDER = "xmi.extender";
    private final static String EXTENDER_ID = "xmi.extenderID";
    private final static String TIMESTAMP = "timestamp";

    // Remote reference xmi.id (XMILink) attributes.
    private final static String XML_LINK = "xml:link";
    private final static String INLINE = "inline";
    private final static String ACTUATE = "actuate";
    private final static String HREF = "href";
    private final static String ROLE = "role";
    private final static String TITLE = "title";
    private final static String SHOW = "show";
    private final static String BEHAVIOR = "behavior";

    /**
     * Attribute names printReference uses for references that stay inside one document.
     */
    private final static String XMI_IDREF = "xmi.idref";
    private final static String XMI_UUIDREF = "xmi.uuidref";

    // XMI Extensions of XMI
    private final static String EXTENSION = "XMI.extension";
    private final static String REFERENCE = "XMI.reference";
    private final static String XMI_HEADER = "XMI.header";
    private final static String XMI_DOCUMENTATION = "XMI.documentation";
    private final static String XMI_SHORT_DESCRIPTION = "XMI.shortDescription";
    private final static String XMI_EXPORTER = "XMI.exporter";
    private final static String XMI_EXPORTER_VERSION = "XMI.exporterVersion";
    private final static String XMI_METAMODEL = "XMI.metamodel";
    private final static String XMI_CONTENT = "XMI.content";
    private final static String XMI_ANY = "XMI.any";

    // EOM Toolkit constants
    public final static String XMI_TOOLKIT = "IXT";
    /**
     * Attribute names written by printExtensions: s holds a set's name, t and v hold one tag and
     * its value.
     */
    public final static String IXTS_NAME = "s";
    public final static String IXTTV_TAG = "t";
    public final static String IXTTV_VALUE = "v";

	/**
	 * Encoding used when the constructor receives an empty encoding string.
	 */
	private final static String ENCODING = "UTF-8";

	/**
	 * Added to the indent for each level of element nesting.
	 */
	private final static int INDENT = 2;
    
    // Instance variables
	private boolean debug;
	/**
	 * Root constructs this instance writes; for a nested instance, the roots that share one output
	 * file.
	 */
	private Vector constructs;
    private int option;
    private int currentIndent;
    private int idCount;
    private String product;
    private String versionNumber;
    private String encoding;
    private String dtd;
    private File fileOrDir;
    /**
     * Per-instance map from Id to the string written as its xmi.id, filled by makeXMIIds for
     * everything reachable from the roots and read to decide whether a target can be printed in
     * place or referenced.
     */
    private Hashtable idToX;
    /**
     * Map from Id to output file name, shared through the static field by the outer instance and
     * every nested instance of one save, and set to null when save() finishes.
     */
    private static Hashtable idToFile;
    /**
     * Output directory of the current save, kept from the first constructor call that receives an
     * existing, non-empty directory; nested saves prefix their file names with it.
     */
    private static File dir;
    /**
     * Zip stream of the current save; entry is the name printId chooses for the next nested
     * document in it.
     */
    private static ZipOutputStream zos;
    private static String entry;
    /**
     * The same vector is handed to each nested instance, so warnings from every file reach the
     * caller's vector.
     */
    private Vector warnings;
    private Stack elements;
    /**
     * Set when assignFiles meets any xmiFile tag; only then does assignFilesAndUUIDs walk the tree
     * with assignUUIDs.
     */
    private boolean xmiFileSet;
    /**
     * Writer for this instance's own document; it stays null until printXMIFile runs, and printId
     * uses that to skip link references at the top level of save().
     */
    private PrintWriter pw;
    /**
     * totalConstructs counts constructs reached by assignIds and constructCount those printed in
     * place; printId turns their ratio into a progress percentage.
     */
    private long totalConstructs, constructCount;

    public XMISave2(
        Vector constructs,
        File fileOrDir,
        ZipOutputStream zos,
        int option,
	    String product,
        String versionNumber, 
	    String encoding,
	    String dtd,
	    Vector warnings) {

        // The caller's vector is stored as given, so the roots are read from it during the save.
        this.constructs = constructs;
        this.fileOrDir = fileOrDir;
		// A null file becomes an empty path, which save(), printXMIFile and sameAsFileOrDir treat
		// as no file given.
		if (this.fileOrDir == null) {
			this.fileOrDir = new File("");
		}
        this.option = option;
	    this.warnings = warnings;
	    this.product = product;
	    this.versionNumber = versionNumber;
		xmiFileSet = false;
		// zos is static, so this assignment sets the stream for every instance; nested instances
		// pass the outer stream or null back in.
		this.zos = zos;
		// encoding must not be null; an empty string selects UTF-8. PrintXML.setEncoding is
		// static, so the choice holds for all output that follows.
		if (encoding.equals("")) {
			this.encoding = ENCODING;
			PrintXML.setEncoding(ENCODING);
		}
		else {
			this.encoding = encoding;
			PrintXML.setEncoding(encoding);
		}
	    this.dtd = dtd;
        idToX = new Hashtable();
		// Created only when absent, so a nested instance reuses the map the outer save filled.
		if (idToFile == null) {
			idToFile = new Hashtable();
			}
		// dir is set once per save; later constructor calls, including nested ones, keep the first
		// directory.
		if (	dir == null &&
				fileOrDir != null &&
				!fileOrDir.getPath().equals("") &&
				fileOrDir.isDirectory()
				)
			{
			dir = fileOrDir;
			}
		if (this.zos == null) {
			this.zos = zos;
		}
        }

    /**
     * Problems such as unsaved links are collected here, so the save continues and reports them
     * afterwards.
     */
    public void addToWarnings(ModelException e) {

        warnings.addElement(e);
        }

	/**
	 * Returns true only when every root in constructs has an xmiFile tag; an empty constructs
	 * vector also gives true.
	 */
	private boolean allFilesSpecified() {

    	Enumeration enu = constructs.elements();
	   	while (enu.hasMoreElements()) {
    		Id id = (Id)enu.nextElement();
       		String fileName =
            	Properties.instance().getTag(id, "", "xmiFile");
			if (fileName == null) {
				return false;
				}
	   		}

		return true;
		}

	/**
	 * Records, for id and everything it owns, the file it will be written to. A construct with its
	 * own xmiFile tag starts a new file name that its descendants inherit. Example: a root tagged
	 * "a.xmi" with an untagged child maps both to "a.xmi"; a grandchild tagged "b.xmi" and its
	 * descendants map to "b.xmi".
	 */
	private void assignFiles(Id id, String fileName) throws Exception {

		if (idToFile.get(id) == null) {

        	// Assign the XMI file which this construct corresponds to.
        	//
        	String xmiFile =
            	Properties.instance().getTag(id, "", "xmiFile");
			// The tag overrides the inherited name, and the flag records that files were
			// specified.
			if (xmiFile != null) {
				fileName = xmiFile;
				xmiFileSet = true;
				}
	   		// Stored before recursing, so a construct reached again, through a cycle or a second
	   		// owner, keeps its first file and the recursion stops there.
	   		idToFile.put(id, fileName);

			// Look at each property that is a class and all the contained
			// children.
			//
			Vector properties = MetamodelManager.instance().getProperties(id.
				getType());
			if (properties != null) {
				Enumeration props = properties.elements();
				while(props.hasMoreElements()) {
					Property p = (Property)props.nextElement();
					// Only the first target of each class-valued property is followed, matching
					// printClassAttribute, which prints only that target.
					if (p.isClass()) {
						Vector vector = id.get(p.getLink(), false);
						if (vector != null && vector.size() > 0) {
				    		assignFiles((Id)vector.firstElement(), fileName);
				    		}
				    	}
					}
			   	}
			Vector children = Model.instance().get(id, Type.ALL, false);
			if (children != null) {
			   	Enumeration enu = children.elements();
			   	while(enu.hasMoreElements()) {
			    	assignFiles((Id)enu.nextElement(), fileName);
			    	}
			   	}
			}
	   	}

	// Assign files and UUIDs
	//
	private void assignFilesAndUUIDs() throws Exception {

		 try {
			// Walks every construct of the session rather than only the roots, so link targets
			// outside the saved roots also get a file. Untagged ones inherit fileOrDir's path,
			// e.g. "out.xmi".
			Vector constructs =
				Model.instance().get(Model.instance().getSession(), Type.ALL,
				false);
			for (int i = 0; i < constructs.size(); i++) {
				assignFiles(
					(Id)constructs.elementAt(i),
					fileOrDir.getPath());
				}
			// UUIDs are requested only when some construct names its own file, because references
			// across files carry the UUID in their href.
			if (xmiFileSet) {
				for (int i = 0; i < constructs.size(); i++) {
					assignUUIDs((Id)constructs.elementAt(i));
				}
		 	}
		 }
		 catch (ModelException me) {
			throw me;
			}
	 	}

    // Assign ids.
    //
    private void assignIds(String label, Id id) throws Exception {

		// Each Id is numbered once; the put below happens before recursion, so repeated or cyclic
		// paths end here.
		if (idToX.get(id) == null) {

			// Count every construct reached so that the save progress
			// can be reported as a percentage.
			//
			totalConstructs++;

    		// The value stored, and later written as xmi.id, is the construct's UUID string.
    		idToX.put(id, id.getUUID());
		    // count runs on across the property targets and then the children, so the first root's
		    // descendants get labels "_1.1", "_1.2" and so on.
		    int count = 1;

	    	// Look at each property that is a class and all the contained
	    	// children.

    		Vector properties = MetamodelManager.instance().getProperties(id.
				getType());
    		if (properties != null) {
        		Enumeration enu = properties.elements();
        		while(enu.hasMoreElements()) {
            		Property p = (Property)enu.nextElement();
            		if (p.isClass()) {
                		Vector vector = id.get(p.getLink(), false);
                		if (vector != null && vector.size() > 0) {
                    		Id tempId = (Id)vector.firstElement();
						    assignIds(
								label + '.' + count++, tempId);
                    		}
                	}
            		}
	       		}
			Vector children = Model.instance().get(id, Type.ALL, false);
			if (children != null) {
		    	Enumeration enu = children.elements();
		    	while(enu.hasMoreElements()) {
					Id tempId = (Id)enu.nextElement();
					assignIds(
			    		label + '.' + count++,
			    		tempId
			    		);
		    		}
	    		}
	    	}
		}

	private void assignUUIDs(Id id) throws Exception {

    	// The returned value is discarded; the call is made only for its effect on the Id.
    	id.getUUID();

		// Look at each property that is a class and all the contained
		// children.
		//
		Vector properties = MetamodelManager.instance().getProperties(id.
			getType());
		if (properties != null) {
			Enumeration enu = properties.elements();
			while(enu.hasMoreElements()) {
				Property p = (Property)enu.nextElement();
				if (p.isClass()) {
					Vector vector = id.get(p.getLink(), false);
					if (vector != null && vector.size() > 0) {
				    	assignUUIDs((Id)vector.firstElement());
				    	}
				   	}
	      		}
	   		}
		Vector children = Model.instance().get(id, Type.ALL, false);
		if (children != null) {
	    	Enumeration enu = children.elements();
	    	while(enu.hasMoreElements()) {
	    		assignUUIDs((Id)enu.nextElement());
	    		}
    		}
    	}

    /**
     * Never returns null: a construct without sets yields an empty vector.
     */
    private Vector getSetNames(Id id) throws Exception {

		Vector names = id.getSets();
		if (names == null) {
	   		names = new Vector(1);
	   		}
		// Empty-string set names are dropped so that no nameless set element is printed.
		for (int i=0; i < names.size(); i++) {
	   		if (names.elementAt(i).equals("")) {
				names.removeElementAt(i);
				}
			}
		return names;
	   	}

    /**
     * Returns null for an Id this instance's makeXMIIds did not reach.
     */
    public String getXMIId(Id id) {

		return (String)idToX.get(id);
		}

    private void makeXMIIds() throws Exception {

		// Roots are labelled "_1", "_2" and so on in the order of constructs.
		int count = 1;
		Enumeration constructenu = constructs.elements();
        while(constructenu.hasMoreElements()) {
	    	Id id = (Id)constructenu.nextElement();
	        assignIds("_" + count++, id);
			}
		}

    /**
     * A property without legal values is written as an element with the value as text; one with
     * legal values becomes an empty element carrying the value in xmi.value. Example: a value
     * "public" of an enumerated property gives an element with xmi.value="public".
     */
    private void printAttribute(Property p, String value, int indent) throws Exception {

		// An unset property produces no element at all.
		if (value == null) {
            return;
	    	}
        if (p.getLegalValues().equals("")) {
            PrintXML.printStartElement(p.getFullName(), null, false, indent);
	    	PrintXML.printText(value);
            PrintXML.printEndElement(p.getFullName(), -1);
	    	}
	    else {
	    	Vector attributes = new Vector(2);
		   	attributes.addElement(XMI_VALUE);
	        attributes.addElement(value);
            PrintXML.printStartElement(p.getFullName(), attributes, true, indent);
	    	}
		}

    private void printAttributes(Id id, int indent) throws Exception {

        Vector properties = MetamodelManager.instance().getProperties(id.getType());
        if (properties != null) {

            // Enumerates a clone, so a change to the metamodel's vector while printing does not
            // affect the loop.
            Enumeration enu = ((Vector)properties.clone()).elements();
            while(enu.hasMoreElements()) {
                Property p = (Property)enu.nextElement();
                if (p.isClass()) {
					printClassAttribute(id, p, indent);
	    			}
				else {
                	printAttribute(p, id.get(p), indent);
					}
	    		}
		   	}
		}

    /**
     * Wraps the first target of the link in an element named after the property; with no target
     * nothing is printed.
     */
    private void printClassAttribute(Id id, Property p, int indent) throws Exception {

        Link link = p.getLink();
        Vector vector = Relationships.instance().get(id, link, false);
        if (vector == null || vector.size() == 0) {
            return;
        	}
       	PrintXML.printStartElement(p.getFullName(), null, false, indent);
        // printFile is false, so a target assigned to another file becomes only a link reference
        // here.
        printId((Id)vector.firstElement(), indent + INDENT, false);
       	PrintXML.printEndElement(p.getFullName(), indent);
		}

    private void printDoctype() throws Exception {

        // Built as triples of attribute name, type and default, one triple for each attribute the
        // doctype declares.
        Vector attributes = new Vector();
		attributes.addElement(ID);
		attributes.addElement(XML_ID);
		attributes.addElement(XML_IMPLIED);
		attributes.addElement(XMI_LABEL);
		attributes.addElement(XML_CDATA);
		attributes.addElement(XML_IMPLIED);
		attributes.addElement(XMI_UUID);
		attributes.addElement(XML_CDATA);
		attributes.addElement(XML_IMPLIED);
		attributes.addElement(XML_LINK);
		attributes.addElement(XML_CDATA);
		attributes.addElement(XML_IMPLIED);
		attributes.addElement(INLINE);
		attributes.addElement("(true|false)");
		attributes.addElement(XML_IMPLIED);
		attributes.addElement(ACTUATE);
		attributes.addElement("(show|user)");
		attributes.addElement(XML_IMPLIED);
		attributes.addElement(HREF);
		attributes.addElement(XML_CDATA);
		attributes.addElement(XML_IMPLIED);
		attributes.addElement(ROLE);
		attributes.addElement(XML_CDATA);
		attributes.addElement(XML_IMPLIED);
		attributes.addElement(TITLE);
		attributes.addElement(XML_CDATA);
		attributes.addElement(XML_IMPLIED);
		attributes.addElement(SHOW);
		attributes.addElement("(embed|replace|new)");
		attributes.addElement(XML_IMPLIED);
		attributes.addElement(BEHAVIOR);
		attributes.addElement(XML_CDATA);
		attributes.addElement(XML_IMPLIED);
        attributes.addElement(XMI_IDREF);
		attributes.addElement(XML_IDREF);
		attributes.addElement(XML_IMPLIED);
		attributes.addElement(XMI_UUIDREF);
		attributes.addElement(XML_CDATA);
		attributes.addElement(XML_IMPLIED);
		attributes.addElement(Property.EXTENSION_NAME.getFullName());
		attributes.addElement(XML_CDATA);
		attributes.addElement(XML_IMPLIED);
		attributes.addElement(Property.EXTENSION_TYPE.getFullName());
		attributes.addElement(XML_CDATA);
		attributes.addElement(XML_IMPLIED);
		attributes.addElement(Property.EXTENSION_DELETE.getFullName());
		attributes.addElement(XML_CDATA);
		attributes.addElement(XML_IMPLIED);
		attributes.addElement(Property.EXTENSION_DATA.getFullName());
		attributes.addElement(XML_CDATA);
		attributes.addElement(XML_IMPLIED);
        // Root element XMI; the extension type is passed with the content model ANY.
        PrintXML.printDoctype(
            "XMI",
	    	DTD_NAME,
		   	Type.EXTENSION.getFullName(),
		   	"ANY",
		   	attributes,
		   	INDENT);
        }

    // Prints an extension construct with its sets, reference and content.
    //
    private void printExtension(Id id, int indent) throws Exception {

		// An extension with no content, no reference and no sets is written as one empty element.
		boolean done = false;
		if (
			id.get(Link.XMI_CONTENT, false) == null &&
			id.get(Link.EXTENSION_REFERENCE, false) == null &&
			id.getSets() == null
			) {
			done = true;
			}
        Vector attributes = new Vector(14);
		attributes.addElement(ID);
		attributes.addElement((String)idToX.get(id));
		String label = id.getLabel();
		if (label != null) {
			attributes.addElement(XMI_LABEL);
			attributes.addElement(label);
			}
		// The UUID attribute is written only when retrieveUUID returns one.
		String uuid = id.retrieveUUID();
		if (uuid != null) {
			attributes.addElement(XMI_UUID);
			attributes.addElement(uuid);
			}
		// Each of the four extension properties becomes an attribute only when set, in the order
		// name, type, data, delete.
		String name = id.get(Property.EXTENSION_NAME);
		String type = id.get(Property.EXTENSION_TYPE);
		String data = id.get(Property.EXTENSION_DATA);
		String delete = id.get(Property.EXTENSION_DELETE);
		if (name != null) {
			attributes.addElement(Property.EXTENSION_NAME.getFullName());
			attributes.addElement(name);
			}
		if (type != null) {
			attributes.addElement(Property.EXTENSION_TYPE.getFullName());
			attributes.addElement(type);
			}
		if (data != null) {
			attributes.addElement(Property.EXTENSION_DATA.getFullName());
			attributes.addElement(data);
			}
		if (delete != null) {
			attributes.addElement(Property.EXTENSION_DELETE.getFullName());
			attributes.addElement(delete);
			}
        PrintXML.printStartElement(id.getType().getFullName(), attributes,
	    	done, indent);
       	// Inside the element the extension sets come first, then the reference and the content.
       	if (!done) {
        	printExtensions(id, indent + INDENT);
			printExtensionLinks(id, indent + INDENT);
		   	PrintXML.printEndElement(id.getType().getFullName(), indent);
		   	}
		}

    private void printExtensionLinks(Id id, int indent) throws Exception {

		// Only the first reference target is written, as an xmi.idref/xmi.uuidref element.
		Vector vector = Relationships.instance().get(id,
			Link.EXTENSION_REFERENCE, false);
        if (vector != null && vector.size() != 0) {
			printReference((Id)vector.firstElement(), indent);
	    	}
	   	vector = id.get(Link.XMI_CONTENT, false);
		if (vector != null) {
			Enumeration enu = vector.elements();
			while(enu.hasMoreElements()) {
				Id tempId = (Id)enu.nextElement();
				// Nested extension constructs go through printExtension and all others through
				// printId, which may lead back here through their links.
				if (tempId.getType() != Type.EXTENSION) {
					printId(tempId, indent, false);
					}
				else {
					printExtension(tempId, indent);
					}
				}
			}
		}

    private void printExtensions(Id id, int indent) throws Exception {

	   	// If there are no sets there is nothing to print.
		// Get all the set names.
		//
        Vector setNames = getSetNames(id);
		if (setNames.size() == 0) {
			return;
            }

        // Print out all the ExtensionSets and their tags and values.

		Vector attributes = new Vector(4);
		// The extender is always XMI_TOOLKIT and the extender id an empty string.
		attributes.addElement(EXTENDER);
		attributes.addElement(XMI_TOOLKIT);
		attributes.addElement(EXTENDER_ID);
		attributes.addElement("");

        PrintXML.printStartElement(Type.XMI_EXTENSION.getFullName(), attributes,
            false, indent);

        // For a set "a" with tag x of value 1 this writes a set element with s="a" holding one
        // empty element with t="x" v="1".
        for (Enumeration e1 = setNames.elements(); e1.hasMoreElements();) {
            // Print out a single set.

            String sName = (String) e1.nextElement();
            attributes = new Vector(4);
            attributes.addElement(IXTS_NAME);
            attributes.addElement(sName);
            PrintXML.printStartElement(Type.EXT_SET.getFullName(), attributes, false, indent + INDENT);

            Vector tags = id.getTags(sName);

            for (Enumeration e2 = tags.elements(); e2.hasMoreElements();) {
                // Print a tag/value.
                // This is an empty element. No need to check for ends.

                String tag = (String) e2.nextElement();
                String val = id.get(sName, tag);

                attributes = new Vector(4);
                attributes.addElement(IXTTV_TAG);
                attributes.addElement(tag);
                attributes.addElement(IXTTV_VALUE);
                attributes.addElement(val);

                PrintXML.printStartElement(Type.EXT_TV.getFullName(),
														attributes,
														true,
														indent + INDENT + INDENT
														);
                }

            PrintXML.printEndElement(Type.EXT_SET.getFullName(), indent + INDENT);
            }

        PrintXML.printEndElement(Type.XMI_EXTENSION.getFullName(), indent);
        }

    /**
     * The XML declaration must come before the doctype, so this runs before any content.
     */
    private void printHeader() throws Exception {

        PrintXML.printXMLPI(XML_VERSION);
        printDoctype();
        }

	    	// Print a construct. If it belongs to another file than the one
	    	// being written, a link reference is printed instead, and with
	    	// printFile set that other file is written first.
	    	//
	    private void printId(Id id, int indent, boolean printFile) throws Exception {

			// The file is compared with this instance's file by final name component only.
			String fileName = (String)idToFile.get(id);
			if (!sameAsFileOrDir(fileName)) {
		   	   	// The required site is not within the same document so it
			   	// has to be provided by a link.
                //
                Vector vector = new Vector(1);
				vector.addElement(id);

				// With printFile the other file is written now: every root of this instance mapped
				// to the same file joins the vector, so one nested save writes them together.
				// Example: roots A, B, C with A and C mapped to "a.xmi"; printing A gives the
				// vector [A, C].
				if (printFile) {
					Enumeration others = constructs.elements();
					while (others.hasMoreElements()) {
						Object other = others.nextElement();
						if (other != id && fileName.equals(idToFile.get(other))) {
							vector.addElement(other);
							}
						}
					// When assembly tags are present the output files will be
					// defined there.

					if (dir != null) {
						// In directory mode the nested file is dir + separator + name; in zip mode
						// the name becomes the next entry.
						fileName = dir.getAbsolutePath() +
							System.getProperty("file.separator") +
							fileName;
						}
					else if (zos != null){
						entry = fileName;
						}

	            	// The two calls differ only in the stream passed; the else branch runs only
	            	// when the static zos is null.
	            	XMISave2 save = null;
					if (zos != null) {
						save = new XMISave2
		                	(vector, new
							File(fileName),
							zos,
							option,
							product,
		    				versionNumber,
							encoding,
							dtd,
							warnings);
						}
					else {
						save = new XMISave2(vector, new
							File(fileName),	null,
							option,
							product,
		    				versionNumber,
							encoding,
							dtd,
							warnings);
						}
	            	// The nested save replaced PrintXML's writer, so this instance's writer is set
	            	// again below before the link is printed.
	            	save.printXMIFile();
					}

				// pw is null at the top level of save(), where there is no open document to hold a
				// reference.
				if (pw != null) {
                    PrintXML.setPrintWriter(pw);
	            	printLinkReference(id, indent);
					}

				return;
		   	   	}
		   	else {
			   	// The required site is within the same document so it is
			   	// printed in place.

				constructCount++;

				// Every 100 constructs end the document output written so far.

				if (constructCount % 100 == 0) {
					PrintXML.printEndDocument();
					}

				int percentComplete;
				// Example: the 37th of 150 counted constructs reports 37 * 100 / 150 = 24 percent.
				// With no count, the fallback stays under 100: the first construct reports 100 / 2
				// = 50.
				if (totalConstructs != 0) {
					percentComplete = (int)(constructCount * 100/totalConstructs);
				   	}
				else {
					percentComplete = (int)(constructCount * 100/(constructCount + 1));
				   	}
			   	Listeners.fireProgress(Listeners.SAVE, percentComplete);

				boolean done = false;
	        	// A construct with no properties, sets or links is written as one empty element.
	        	if (id.getProperties() == null &&
	            	id.getSets() == null &&
	            	id.getLinks() == null) {
					done = true;
	                }
	        	Vector attributes = new Vector(6);
			   	attributes.addElement(ID);
			   	attributes.addElement((String)idToX.get(id));
			   	String label = id.getLabel();
		    	if (label != null) {
		       		attributes.addElement(XMI_LABEL);
				   	attributes.addElement(label);
				   	}
			   	String uuid = id.retrieveUUID();
		    	if (uuid != null) {
		       		attributes.addElement(XMI_UUID);
				   	attributes.addElement(uuid);
				   	}
                PrintXML.printStartElement(id.getType().getFullName(), attributes,
		        	done,
					indent);
				if (!done) {
					// Children are printed in the order attributes, extension sets, links.
					printAttributes(id, indent + INDENT);
		        	printExtensions(id, indent + INDENT);

		        	// Print the links
			    	printLinks(id, indent + INDENT);
				    PrintXML.printEndElement(id.getType().getFullName(), indent);
				   	}

		   	   	return;
			   	}
	    	}

    /**
     * Writes one link element holding all savable targets. The element is opened on the first
     * savable target and closed only if one was found.
     */
    private void printLink(Id id, Link link, Vector targets, int indent) throws Exception {

        if (targets == null) {
            return;
        }

		// Targets of the XMI extension link are written by printUserExtensions instead of as
		// references.
		if (link == Link.XMI_EXTENSION) {
			printUserExtensions(targets, indent);
			return;
	   		}

		boolean done = false;
		boolean started = true;

        for(Enumeration enu = targets.elements(); enu.hasMoreElements();) {
			Id tempId = (Id)enu.nextElement();

			// xmi.id attribute of the target construct
            String xmiId = (String)idToX.get(tempId);

			// uuid reference of the target
			String uuid = tempId.getUUIDREF();

			// xmiFile attribute of the target construct
			String xmiFile =
				Properties.instance().getTag(tempId, "", "xmiFile");

			// When neither idToFile nor a tag names the target's file, its href is recorded as
			// that file.
			if (idToFile.get(tempId) == null && xmiFile == null && tempId.getHref() != null) {
					xmiFile = tempId.getHref();
					idToFile.put(tempId, xmiFile);
					}

			// A tagged target not yet mapped is recorded under its tag.
			if (idToFile.get(tempId) == null && xmiFile != null) {
					idToFile.put(tempId, xmiFile);
					}

			// A target with no xmi.id, no UUID reference and no known file cannot be referenced,
			// so it is reported and skipped; if all targets are skipped no link element is
			// written.
			if (xmiId == null && uuid == null && idToFile.get(tempId) == null) {
				addToWarnings(new LinkNotSavedException(id, link, tempId));
	        	continue;
	        	}
		    else {
				done = true;
				}

			if (started) {
				PrintXML.printStartElement(link.getFullName(), null, false, indent);
				started = false;
				}

			// Containment targets numbered in this document are written in full inside the link
			// element; all other targets become references.
			if (link.isContainment() && xmiId != null) {
                printId(tempId, indent + INDENT, false);
	        	}
            else {
				// A target known to be in another file than the source
				// gets a remote xml:link reference, otherwise an
				// xmi.idref/xmi.uuidref reference is used.

				String sourceFile = (String)idToFile.get(id);
				String targetFile = (String)idToFile.get(tempId);
				// Both files must be known and differ; if either is unknown the target falls back
				// to xmi.idref/xmi.uuidref.
				if (	sourceFile != null &&
						targetFile != null &&
						!sourceFile.equals(targetFile)
						) {
	        		printLinkReference(tempId, indent + INDENT);
						}
		    	else {
	        		printReference(tempId, indent + INDENT);
					}
		    	}
			}

        if (done) {
            PrintXML.printEndElement(link.getFullName(), indent);
	   		}
    	}

    /**
     * Writes an empty element with xmi.uuid, xml:link="simple" and an href. The href comes from
     * the target's xmiFile tag or its mapped file.
     */
    private void printLinkReference(Id id, int indent) throws Exception {

		Vector attributes = new Vector(2);
		attributes.addElement(XMI_UUID);
		attributes.addElement(id.getUUID());
		attributes.addElement(XML_LINK);
		attributes.addElement("simple");
		attributes.addElement(HREF);

		String xmiFile =
			Properties.instance().getTag(id, "", "xmiFile");
		if (xmiFile == null) {
			xmiFile = (String)idToFile.get(id);
			}
		// A '#' and the UUID are appended unless the name already has a fragment: "b.xmi" becomes
		// "b.xmi#" followed by the target's UUID.
		if (xmiFile.indexOf("#") == -1) {
			xmiFile = xmiFile + "#" + id.getUUID();
			}
		attributes.addElement(xmiFile);
		PrintXML.printStartElement(id.getType().getFullName(), attributes, true, indent);
	   	}

	// Print out the links on id. There may be multiple targets per link.
	// There could be UserExtension targets which require special treatment.
	//
   	private void printLinks(Id id, int indent) throws Exception {

        Vector links = MetamodelManager.instance().getLinks(id.getType());
        if (links != null) {
            // Enumerates a clone of the metamodel's link vector, as printAttributes does with
            // properties.
            Enumeration enu = ((Vector)links.clone()).elements();
			while(enu.hasMoreElements()) {
			    Link link = (Link)enu.nextElement();

			    // Get the fully expanded id links.
			    Vector vector = id.get(link, false);

                printLink(id, link, vector, indent);
	        	}

		   	}
		}

	// Print an empty reference element using xmi.idref and/or
	// xmi.uuidref.
	//
	private void printReference(Id id, int indent) throws Exception {

		// xmi.id attribute of the target construct
		String xmiId = (String)idToX.get(id);
		// Either attribute is written only when known, so an element may carry one, both or
		// neither.
		String uuid = id.getUUIDREF();

		Vector attributes = new Vector(2);
		if (xmiId != null) {
			attributes.addElement(XMI_IDREF);
			attributes.addElement(xmiId);
	   		}
		if (uuid != null) {
			attributes.addElement(XMI_UUIDREF);
			attributes.addElement(uuid);
	   		}
		PrintXML.printStartElement(id.getType().getFullName(), attributes, true,
			indent);
        }

    /**
     * Each target of the XMI extension link becomes one element written by printXMIExtension.
     */
    private void printUserExtensions(Vector vector, int indent) throws Exception {

		Enumeration enu = vector.elements();
		while(enu.hasMoreElements()) {
			Id id = (Id)enu.nextElement();
			printXMIExtension(id, indent);
			}
		}

    /**
     * Writes the XMI root with xmi.version and a timestamp, then the header and an XMI.content
     * element holding every root.
     */
    private void printXMIContent() throws Exception {

    	Vector attributes = new Vector(4);
		attributes.addElement(XMI_VERSION);
		attributes.addElement(XML_VERSION);
		attributes.addElement(TIMESTAMP);
		// The timestamp is Date.toString() at the moment of writing.
		attributes.addElement(new Date().toString());
        PrintXML.printStartElement("XMI", attributes, false, 0);

		printXMIHeader(INDENT);

		// With no roots XMI.content is written empty, and the matching end tag below is skipped
		// for the same condition.
		if (constructs == null || constructs.size() == 0) {
			PrintXML.printStartElement(XMI_CONTENT, null, true, INDENT);
			}
	   	else {
			PrintXML.printStartElement(XMI_CONTENT, null, false, INDENT);
	   		}
        Enumeration enu = constructs.elements();
        while(enu.hasMoreElements()) {
	    	Id id = (Id)enu.nextElement();
            printId(id, INDENT + INDENT, false);
			}
		if (constructs != null && constructs.size() != 0) {
			PrintXML.printEndElement(XMI_CONTENT, INDENT);
	   		}
        PrintXML.printEndElement("XMI", 0);
        }

    /**
     * Writes a user extension element with xmi.id, optional label and UUID, and the extender
     * attributes.
     */
    private void printXMIExtension(Id id, int indent) throws Exception {

		boolean done = false;
		if (id.get(Link.XMI_CONTENT, false) == null) {
			done = true;
			}
        Vector attributes = new Vector(10);
		attributes.addElement(ID);
		attributes.addElement((String)idToX.get(id));
		String label = id.getLabel();
		if (label != null) {
			attributes.addElement(XMI_LABEL);
			attributes.addElement(label);
			}
		String uuid = id.retrieveUUID();
		if (uuid != null) {
			attributes.addElement(XMI_UUID);
			attributes.addElement(uuid);
			}
		String extender = id.get(Property.XMI_EXTENDER);
		String extenderId = id.get(Property.XMI_EXTENDER_ID);
		// Missing extender values are written as empty strings, so both attributes always appear.
		if (extender == null) {
			extender = "";
			}
		if (extenderId == null) {
			extenderId = "";
			}
		attributes.addElement(EXTENDER);
		attributes.addElement(extender);
		attributes.addElement(EXTENDER_ID);
		attributes.addElement(extenderId);
        PrintXML.printStartElement(id.getType().getFullName(), attributes, done, indent);
	    // Called even when the element is empty; that case has no content vector, so nothing is
	    // printed.
	    printXMIExtensionLinks(id, indent + INDENT);
       	if (!done) {
		   	PrintXML.printEndElement(id.getType().getFullName(), indent);
		   	}
        }

    private void printXMIExtensionLinks(Id id, int indent) throws Exception {

		Vector vector = id.get(Link.XMI_CONTENT, false);
		if (vector == null) {
	   		return;
			}

		Enumeration enu = vector.elements();
		while (enu.hasMoreElements()) {
	   	   	Id tempId = (Id)enu.nextElement();
	   	   	if (tempId.getType() != Type.EXTENSION) {
				printId(tempId, indent, false);
		       	}
			else {
				printExtension(tempId, indent);
		       	}
			}
		}

    /**
     * Opens the target, writes one complete XMI document for this instance's roots and closes it.
     * Output goes to a file or, when a zip stream is set, to a new entry in it.
     */
    private void printXMIFile() throws Exception {

		// Make the directory if it does not exist.
		//
		String dir = fileOrDir.getParent();
		// Parent directories are created for file output only.
		if (dir != null && zos == null) {
			File dirFile = new File(dir);
			dirFile.mkdirs();
			}

		OutputStream stream = null;
		if (!fileOrDir.getPath().equals("") &&
			zos == null) {
			stream = new FileOutputStream(fileOrDir);
			}
		try {
		// MIME2Java maps the XML encoding name to the charset name that OutputStreamWriter
		// accepts.
		String encod = MIME2Java.convert(encoding);
		if (stream != null) {
		    pw =
			    new PrintWriter(new OutputStreamWriter(stream, encod));
			}
		else {
			if (zos != null) {
				pw = new PrintWriter(new OutputStreamWriter(zos,
					encod));
				}
			}
		// PrintXML writes through a static writer, so it must point at this document before any
		// output.
		PrintXML.setPrintWriter(pw);
		if (zos != null) {
			// The entry name is the one printId stored for this nested save.
			zos.putNextEntry(new ZipEntry(entry));
			}
        printHeader();
        // xmi.id values must exist before the content is printed, because printId and the
        // references read idToX; this call also sets totalConstructs for progress.
        makeXMIIds();
        printXMIContent();
		PrintXML.printEndDocument();
		if (zos != null) {
			zos.closeEntry();
			}
		else {
			stream.close();
			}
		}
		finally {
			if (stream != null) {
				stream.close();
				}
			}
    	}

    /**
     * Writes the header: exporter name and version inside XMI.documentation, then an empty
     * XMI.metamodel element.
     */
    private void printXMIHeader(int indent) throws Exception {

        PrintXML.printStartElement(XMI_HEADER, null, false, indent);
        PrintXML.printStartElement(XMI_DOCUMENTATION, null, false, indent + INDENT);
    	PrintXML.printStartElement(
			XMI_EXPORTER,
			null, false,
			indent + INDENT + INDENT
			);
		PrintXML.printText(product);
        PrintXML.printEndElement(XMI_EXPORTER, -1);
        PrintXML.printStartElement(
			XMI_EXPORTER_VERSION,
			null, false,
			indent + INDENT + INDENT
			);
		PrintXML.printText(versionNumber);
        PrintXML.printEndElement(XMI_EXPORTER_VERSION, -1);

		PrintXML.printEndElement(XMI_DOCUMENTATION, indent + INDENT);

		Vector attributes = new Vector(4);
		attributes.addElement(XMI_NAME);
		// The metamodel name and version are fixed, not taken from the constructor.
		attributes.addElement("EOM");
		attributes.addElement(XMI_VERSION);
		attributes.addElement("1.0");
        PrintXML.printStartElement(XMI_METAMODEL, attributes, true, indent + INDENT);
        PrintXML.printEndElement(XMI_HEADER, indent);
	   	}

	/**
	 * Only the final name component is compared: "out/model.xmi" matches a fileOrDir of
	 * "/tmp/x/model.xmi".
	 */
	private boolean sameAsFileOrDir(String f) {

		File g = new File(f);
		if (g.getName().equals(fileOrDir.getName())) {
			return true;
			}
		else {
			return false;
			}
		}

    /**
     * Maps constructs to files and then writes either one document per tagged file or one document
     * for all roots. Progress reaches 100 when the save succeeds.
     */
    public void save() throws Exception {

		try {
		// Assign files if this is necessary and UUIDs.
		//
		assignFilesAndUUIDs();

		// The input Ids can specify their XMI file through their tags.
		// Was an xmiFile tag filled in for each of these constructs?
		if (allFilesSpecified()) {
			// A file name given while every root names its own file is not used, so a warning is
			// added.
			if (	!fileOrDir.getPath().equals("") &&
					!fileOrDir.isDirectory() &&
					zos == null
					) {
				warnings.addElement(new FilenameIgnoredException());
				}
			// These ids belong to the outer instance; each nested save assigns its own for its
			// document.
			makeXMIIds();
			// With an empty path, sameAsFileOrDir compares every root's file name against "", so
			// no tagged file name matches. Each root therefore takes the link branch of printId
			// with printFile set, and each file is written once, with all roots tagged for it. pw is
			// still null here, so no link reference is printed at the top level.
			fileOrDir = new File("");
			Hashtable filesWritten = new Hashtable();
        	Enumeration enu = constructs.elements();
        	while(enu.hasMoreElements()) {
	    		Id id = (Id)enu.nextElement();
				Object file = idToFile.get(id);
				// put returns the previous value, so a non-null result means this file was already
				// written with an earlier root and the root is skipped. Example: roots A, B both
				// tagged "a.xmi" write "a.xmi" once.
				if (file != null && filesWritten.put(file, file) != null) {
					continue;
					}
                printId(id, 0, true);
	    		}
	   		}
		else {
			// No they were not so all of the resulting documents will
			// go into one file.

		    if (fileOrDir.isDirectory() && zos == null) {
		 		// Untagged roots need one named file, so a directory without a zip stream, a zip
		 		// stream with no entry name, or an empty path each end the save with an exception
		 		// before anything is written.
		 		throw new DirectoryException(fileOrDir.getPath());
		 	   	}
			else if (zos != null) {
				throw new XMIFileNotSetException();
				}
			else if (fileOrDir.getPath().equals("")) {
				throw new XMIFileNotSetException();
				}
         	// All roots are written into fileOrDir; tagged constructs with another file name
         	// appear there only as link references.
         	printXMIFile();
	   		}
		Listeners.fireProgress(Listeners.SAVE, 100);
		}
		finally {
		// Runs even when the save fails, so the next save starts with a new file map and no
		// leftover directory, zip stream or entry name.
		idToFile = null;
		dir = null;
		zos = null;
		entry = null;
		}
		}

    public void setDebug(boolean debug) {

		this.debug = debug;
        }
    }
