/*
 * Writes model objects (Id instances) as XMI XML, either into one target file or split across
 * several files or zip entries by each object's "xmiFile" tag. save() first walks every object in
 * the session to fill idToFile with each object's file, and gives UUIDs only if some tag named a
 * file. If every top-level construct is tagged, printId runs in staging mode and builds one nested
 * XMISave2 per distinct file. Otherwise printXMIFile writes everything to the single target. Each
 * printXMIFile opens a writer, installs it in the static PrintXML printer, and prints the header,
 * hierarchical ids and content; links to objects in other files become href elements. idToFile,
 * dir, zos and entry are static, shared by the outer and nested instances, and cleared when save
 * finishes.
 */
package com.ibm.psh.xmi;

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

public class XMISave2
{
   private static final String copyright =
      "Licensed Materials-Property of Example Corp.\n" +
      "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
      "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
      "restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Passed to PrintXML.printDoctype as the DTD name of the DOCTYPE that printDoctype writes.
    */
   private static final String DTD_NAME = "uml11i.dtd";
   private static final String XML_VERSION = "1.0";

   /**
    * Keywords for the type and default columns of the attribute triples that printDoctype builds.
    */
   private static final String XML_ID       = "ID";
   private static final String XML_CDATA    = "CDATA";
   private static final String XML_IMPLIED  = "#IMPLIED";
   private static final String XML_IDREF    = "IDREF";

   /**
    * Attribute names written on XMI elements: ID carries the hierarchical id from idToX, XMI_UUID
    * the object's UUID, XMI_LABEL its label and XMI_VALUE an enumerated property value.
    */
   private static final String ID_REF      = "xmi.idref";
   private static final String ID          = "xmi.id";
   private static final String XMI_UUID    = "xmi.uuid";
   private static final String XMI_VERSION = "xmi.version";
   private static final String XMI_NAME    = "xmi.name";
   private static final String XMI_LABEL   = "xmi.label";
   private static final String XMI_VALUE   = "xmi.value";
   private static final String EXTENDER    = "xmi.extender";
   private static final String EXTENDER_ID = "xmi.extenderID";

   /**
    * Attribute on the root XMI element, set to Date.toString() at the time the file is printed.
    */
   private static final String TIMESTAMP   = "timestamp";

   /**
    * Link attribute names that printDoctype declares; HREF is also written by printLinkReference
    * to point at another file.
    */
   private static final String XML_LINK    = "xml:link";
   private static final String INLINE      = "inline";
   private static final String ACTUATE     = "actuate";
   private static final String HREF        = "href";
   private static final String ROLE        = "role";
   private static final String TITLE       = "title";
   private static final String SHOW        = "show";
   private static final String BEHAVIOR    = "behavior";

   /**
    * Reference attributes that printReference writes for a link to an object in the same file.
    */
   private static final String XMI_IDREF     = "xmi.idref";
   private static final String XMI_UUIDREF   = "xmi.uuidref";

   /**
    * Element names of the XMI envelope: the header, its documentation fields, the metamodel
    * element and the content wrapper written by printXMIContent.
    */
   private static final String EXTENSION   = "XMI.extension";
   private static final String REFERENCE   = "XMI.reference";
   private static final String XMI_HEADER  = "XMI.header";

   private static final String XMI_DOCUMENTATION       = "XMI.documentation";
   private static final String XMI_SHORT_DESCRIPTION   = "XMI.shortDescription";
   private static final String XMI_EXPORTER            = "XMI.exporter";
   private static final String XMI_EXPORTER_VERSION    = "XMI.exporterVersion";
   private static final String XMI_METAMODEL           = "XMI.metamodel";
   private static final String XMI_CONTENT             = "XMI.content";
   private static final String XMI_ANY                 = "XMI.any";

   // extension constants
   public static final String XMI_TOOLKIT    = "IXT";
   /**
    * Attribute names of the toolkit extension elements written by printExtensions: the set name on
    * each set element, and the tag and value on each tag-value element.
    */
   public static final String IXTS_NAME      = "s";
   public static final String IXTTV_TAG      = "t";
   public static final String IXTTV_VALUE    = "v";

   // printer constants
   private static final String ENCODING = "UTF-8";
   /**
    * Indent step added at each nesting level; nested print calls pass indent + INDENT or indent +
    * 2 * INDENT.
    */
   private static final int INDENT = 2;

   // members
   private boolean           debug;
   /**
    * Top-level Id objects this instance writes; makeXMIIds numbers them _1, _2, ... in this order.
    */
   private Vector            constructs;
   /**
    * Not read by the printing code; passed unchanged to each nested XMISave2 created in printId.
    */
   private int               option;
   private int               currentIndent;

   /**
    * Printed as the exporter name and exporter version inside the XMI header.
    */
   private String            product;
   private String            versionNumber;
   /**
    * MIME encoding name; printXMIFile converts it to a Java charset name for the writer.
    */
   private String            encoding;
   private String            dtd;
   /**
    * Target file; sameAsFileOrDir compares its last name component to decide which objects belong
    * to this instance. The constructor guarantees it is never null.
    */
   private File              fileOrDir;

   /**
    * Per-instance numbering, so each nested instance starts again at _1 for the file it writes.
    */
   private Hashtable         idToX; // map id to xmi construct id

   /**
    * Shared by the outer save and every nested XMISave2. The constructor creates it only when it
    * is null, and save sets it back to null when it finishes.
    */
   private static Hashtable         idToFile; // only need to make one of these
   // per save session, get passed into other
   // files
   private static File              dir;
   /**
    * When non-null, every file is written as an entry of this one zip stream instead of as a
    * separate file.
    */
   private static ZipOutputStream   zos;
   /**
    * Name of the zip entry that the next printXMIFile opens; printId sets it just before creating
    * a nested instance.
    */
   private static String            entry;

   /**
    * Shared with nested instances, so warnings from every file land in the caller's one list.
    */
   private Vector            warnings;
   private Stack             elements; // xml elements open currently
   /**
    * Becomes true once assignFiles meets any object with an xmiFile tag; assignFilesAndUUIDs gives
    * out UUIDs only when it is true.
    */
   private boolean           xmiFileSet;
   /**
    * Writer opened by printXMIFile. printId reinstalls it in PrintXML after a nested instance has
    * switched the printer to its own writer.
    */
   private PrintWriter       pw;

   /**
    * totalConstructs counts ids numbered by assignIds, and constructCount counts elements printed
    * by printId; their ratio is the progress percent.
    */
   private long              totalConstructs;
   private long              constructCount;


   // Construct a new XMISave
   public XMISave2( Vector constructs, File fileOrDir, ZipOutputStream zos,
                   int option, String product, String versionNumber,
                   String encoding, String dtd, Vector warnings )
      {
         // Both vectors are kept as given rather than copied, so nested saves add warnings to the
         // caller's list.
         this.constructs = constructs;
         this.fileOrDir = fileOrDir;
         // A null target becomes an empty path, which later code treats as "no file named".
         if ( this.fileOrDir == null )
            this.fileOrDir = new File("");
         this.option = option;
         this.warnings = warnings;

         this.product = product;
         this.versionNumber = versionNumber;

         xmiFileSet = false;
         // Each instance overwrites the shared stream. printId passes the current stream on, so
         // nested saves keep writing into the same zip.
         XMISave2.zos = zos;

         // initialize encoding, dtd
         if ( encoding.equals("") ) {
            this.encoding = ENCODING;
            PrintXML.setEncoding( ENCODING );
         }
         else {
            this.encoding = encoding;
            PrintXML.setEncoding( encoding );
         }
         this.dtd = dtd;

         // create hashtables
         idToX = new Hashtable();
         // Created only when none exists, so nested instances see the file assignments made by the
         // outer one.
         if ( idToFile == null )
            idToFile = new Hashtable();

         // check zos, fileOrDir to see if user wants to create
         // multiple files, or dump them into one file
         if ( dir == null && fileOrDir != null && 
              ! fileOrDir.getPath().equals("") && fileOrDir.isDirectory() )
            dir = fileOrDir;
         if ( XMISave2.zos == null )
            XMISave2.zos = zos;
      }

   /**
    * Records a non-fatal problem, such as a link that could not be written, without stopping the
    * save.
    */
   public void addToWarnings( UMLException exc )
      {
         warnings.addElement( exc );
      }

   // return true iff all objects you need to save have a xmiFile property,
   // false otherwise
   private boolean allFilesSpecified()
      {
         // Checks only the top-level constructs, not their children. An empty list returns true,
         // which sends save into staging mode with nothing to write.
         Enumeration enumeration = constructs.elements();
         Id id;
         while ( enumeration.hasMoreElements() ) {
            id = (Id) enumeration.nextElement();
            if ( Properties.instance().getTag(id, "", "xmiFile") == null)
               return false;
         }
         return true;
      }

   // assign a filename to each id
   private void assignFiles( Id id, String xmiFile )
      throws Exception
      {
         // The first assignment wins: an id already mapped keeps its file, and this also stops a
         // second walk through shared children.
         if ( idToFile.get(id) != null )
            return;

         // A node's own xmiFile tag overrides the file it inherits, and the new file then passes
         // down its subtree. Example: parent tagged a.xmi, untagged child, grandchild tagged b.xmi
         // gives a.xmi, a.xmi, b.xmi.
         String s = Properties.instance().getTag( id, "", "xmiFile" );
         if ( s != null) {
            xmiFile = s;
            xmiFileSet = true;
         }

         idToFile.put(id, xmiFile);

         // go through children
         Vector properties = MetamodelManager.instance().getProperties( id.getType() );
         if ( properties != null ) {
            Enumeration enumeration = properties.elements();
            while ( enumeration.hasMoreElements() ) {
               Property property = (Property) enumeration.nextElement();
               if ( property.isClass() ) {   
                  Vector vector = id.get( property.getLink(), false);
                  if ( vector != null && vector.size() > 0 ) {
                     Id childId = (Id) vector.firstElement();
                     assignFiles( childId, xmiFile );
                  }
               }

            }

         }

         // Regular children from the UML store then inherit the same file unless they carry their
         // own tag.
         Vector children = UML.instance().get( id, Type.ALL, false ); 
         if (  children != null ) {
            Enumeration enumeration = children.elements();
            while ( enumeration.hasMoreElements() ) 
               assignFiles( (Id) enumeration.nextElement(), xmiFile ); 
         }

      }

   // assign a filename to each id, and UUIDs when saving multiple files
   private void assignFilesAndUUIDs()
      throws Exception
      {
         // Every object in the session gets a file, not just the constructs being saved, so links
         // to any of them can be resolved. A UMLException ends the walk and is passed on.
         try {
            // assign a filename to each id
            Id session = UML.instance().getSession();
            // Top-level session objects start with the target path as their default file, so
            // untagged trees map to the file being written.
            Vector allSessionObjects = UML.instance().get( session, Type.ALL, false );
            for (int i = 0; i < allSessionObjects.size(); i++)
               assignFiles( (Id) allSessionObjects.elementAt(i), fileOrDir.getPath() );

            // assign UUIDs only if user is saving out multiple files
            if (xmiFileSet) {
               // UUIDs are needed only when objects may land in separate files and have to be
               // referenced across them.
               for (int i = 0; i < allSessionObjects.size(); i++)
                  assignUUIDs( (Id) allSessionObjects.elementAt(i) );
            }
         }
         catch (UMLException uExc) { throw uExc; }
      }

   // assign an xmi id to each id
   private void assignIds( String xmiId, Id root )
      throws Exception
      {
         // Ids that already have a number are skipped, so an object reached twice keeps its first
         // id and is counted once.
         if ( idToX.get(root) != null )
            return;
         totalConstructs++;
         idToX.put( root, xmiId );

         // i numbers the class-property children first, then the regular children, so ids read
         // like paths. Example: root _2 with one embedded value and two children gives _2.1, _2.2
         // and _2.3.
         int i = 1;
         // go through children
         Vector properties = MetamodelManager.instance().getProperties( root.getType() );
         if ( properties != null ) {
            Enumeration enumeration = properties.elements();
            while ( enumeration.hasMoreElements() ) {
               Property property = (Property) enumeration.nextElement();
               if ( property.isClass() ) {   
                  Vector vector = root.get( property.getLink(), false);
                  if ( vector != null && vector.size() > 0 ) {
                     Id childId = (Id) vector.firstElement();
                     assignIds( xmiId + "." + i++, childId );
                  }
               }

            }

         }

         Vector children = UML.instance().get( root, Type.ALL, false ); 
         if (  children != null ) {
            Enumeration enumeration = children.elements();
            while ( enumeration.hasMoreElements() ) {
               Id child = (Id) enumeration.nextElement();
               assignIds( xmiId + "." + i++, child ); 
            }

         }

      }

   private void assignUUIDs ( Id root )
      throws Exception
      {
         // The return value is discarded; the call is made only for its effect on the id. Unlike
         // assignIds there is no visited check, so a subtree reached twice is walked twice.
         root.getUUID();
         // go through children
         Vector properties = MetamodelManager.instance().getProperties( root.getType() );
         if ( properties != null ) {
            Enumeration enumeration = properties.elements();
            while ( enumeration.hasMoreElements() ) {
               Property property = (Property) enumeration.nextElement();
               if ( property.isClass() ) {   
                  Vector vector = root.get( property.getLink(), false);
                  if ( vector != null && vector.size() > 0 ) {
                     Id childId = (Id) vector.firstElement();
                     assignUUIDs( childId );
                  }
               }

            }

         }

         Vector children = UML.instance().get( root, Type.ALL, false ); 
         if (  children != null ) {
            Enumeration enumeration = children.elements();
            while ( enumeration.hasMoreElements() ) 
               assignUUIDs( (Id) enumeration.nextElement() );

         }

      }
        
   // get vector of sets of this element
   private Vector getSetNames( Id id )
      throws Exception
      {
         // An absent list becomes an empty one, so callers can test size without a null check.
         Vector setNames = id.getSets();
         if ( setNames == null)
            setNames = new Vector(1);
         // Empty set names hold plain tagged values, which printTaggedValues writes through the
         // TAGGED_VALUE link instead of as an extension set.
         for (int i=0; i<setNames.size(); i++) {
            if ( setNames.elementAt(i).equals("") )
               setNames.removeElementAt(i);
         }

         // A stereotype's requiredTag set is written through the REQUIRED_TAG link by
         // printTaggedValues, so it is dropped here and not written again as an extension set.
         if ( id.getType() == Type.STEREOTYPE &&
               setNames.contains("requiredTag") )
            setNames.removeElement("requiredTag");
            
         return setNames;
      }

   // get xmi id from idtox table
   public String getXMIId( Id id )
      {
         // Returns null for ids this instance has not numbered, including objects that belong to
         // other files.
         return (String) idToX.get(id);
      }

   private void makeXMIIds()
      throws Exception
      {
         // Must run before printing, because printId and printReference read idToX; each subtree
         // extends its top-level id, e.g. _1.3.2.
         int counter = 1;
         // create unique ids to be used by the xmi fields for all constructs
         Enumeration enumeration = constructs.elements();
         while ( enumeration.hasMoreElements() ) {
            Id id = (Id) enumeration.nextElement();
            assignIds( "_" + counter++, id); // assign top-level ID
         }
      }

   private void printAttribute( Property property, String value, int indent )
      throws Exception
      {
         // A property with no value writes no element at all.
         if (value == null)
            return;

         // properties with legal values are written as an xmi.value attribute
         if ( property.getLegalValues().equals("") ) {
            PrintXML.printStartElement( property.getFullName(), null, false, indent );
            PrintXML.printText( value );
            PrintXML.printEndElement( property.getFullName(), -1 );
         }
         else {
            Vector attributes = new Vector(2);
            attributes.addElement( XMI_VALUE );
            attributes.addElement( value );
            PrintXML.printStartElement( property.getFullName(), attributes, true, indent );
         }
      }

   private void printAttributes( Id id, int indent )
      throws Exception
      {
         Vector properties = MetamodelManager.instance().getProperties( id.getType() );
         if ( properties == null )
            return;

         // Walks a clone of the metamodel's list, so changes to that list during printing do not
         // disturb the loop.
         Enumeration enumeration = ((Vector) properties.clone()).elements();
         while ( enumeration.hasMoreElements() ) {
            Property property = (Property) enumeration.nextElement();
            // EXTENSION_POINT is matched by identity and wrapped in XMI.any, class-valued
            // properties embed their object, and every other property prints its string value.
            if ( property == Property.EXTENSION_POINT)
               printExtensionPoint( id, indent);
            else if ( property.isClass() )
               printClassAttribute( id, property, indent );
            else
               printAttribute( property, id.get(property), indent );
         }
         return;
      }

   private void printClassAttribute( Id id, Property property, int indent)
      throws Exception
      {
         Link link = property.getLink();
         // Fetches the linked objects through Relationships rather than id.get. Only the first is
         // written, one level deeper inside the property element.
         Vector vector = Relationships.instance().get( id, link, false);
         if ( vector == null || vector.size() == 0)
            return;

         // embedded element of the class-valued property
         PrintXML.printStartElement( property.getFullName(), null, false, indent );
         // Not in staging mode, so an embedded object assigned to another file is written as an
         // href reference instead of in full.
         printId( (Id) vector.firstElement(), indent + INDENT, false );
         PrintXML.printEndElement( property.getFullName(), indent );
         return;
      }

   // print <!DOCTYPE ...>
   private void printDoctype()
      throws Exception
      {
         // Flat list read three at a time as attribute name, declared type and default; it goes to
         // PrintXML.printDoctype with the extension type's name and the content model ANY.
         Vector entities = new Vector();
         entities.addElement( ID );
         entities.addElement( XML_ID    );
         entities.addElement( XML_IMPLIED );

         entities.addElement( XMI_LABEL );
         entities.addElement( XML_CDATA );
         entities.addElement( XML_IMPLIED );

         entities.addElement( XMI_UUID );
         entities.addElement( XML_CDATA );
         entities.addElement( XML_IMPLIED );

         entities.addElement( XML_LINK );
         entities.addElement( XML_CDATA );
         entities.addElement( XML_IMPLIED );

         entities.addElement( INLINE );
         entities.addElement( "(true|false)" );
         entities.addElement( XML_IMPLIED );

         entities.addElement( ACTUATE );
         entities.addElement( "(show|user)" );
         entities.addElement( XML_IMPLIED );

         entities.addElement( HREF );
         entities.addElement( XML_CDATA );
         entities.addElement( XML_IMPLIED );

         entities.addElement( ROLE );
         entities.addElement( XML_CDATA );
         entities.addElement( XML_IMPLIED );

         entities.addElement( TITLE );
         entities.addElement( XML_CDATA );
         entities.addElement( XML_IMPLIED );

         entities.addElement( SHOW );
         entities.addElement( "(embed|replace|new)" );
         entities.addElement( XML_IMPLIED );

         entities.addElement( BEHAVIOR );
         entities.addElement( XML_CDATA );
         entities.addElement( XML_IMPLIED );

         entities.addElement( XMI_IDREF );
         entities.addElement( XML_IDREF );
         entities.addElement( XML_IMPLIED );

         entities.addElement( XMI_UUIDREF );
         entities.addElement( XML_CDATA );
         entities.addElement( XML_IMPLIED );

         entities.addElement( Property.EXTENSION_NAME.getFullName() ); 
         entities.addElement( XML_CDATA );
         entities.addElement( XML_IMPLIED );

         entities.addElement( Property.EXTENSION_TYPE.getFullName() ); 
         entities.addElement( XML_CDATA );
         entities.addElement( XML_IMPLIED );

         entities.addElement( Property.EXTENSION_DELETE.getFullName() ); 
         entities.addElement( XML_CDATA );
         entities.addElement( XML_IMPLIED );

         entities.addElement( Property.EXTENSION_DATA.getFullName() ); 
         entities.addElement( XML_CDATA );
         entities.addElement( XML_IMPLIED );

         // print <!DOCTYPE >
         PrintXML.printDoctype( "XMI", DTD_NAME, Type.EXTENSION.getFullName(), "ANY",
                                 entities, INDENT );
      }                                       

   // print a XMI.extension tag
   private void printExtension( Id id, int indent )
      throws Exception
      {
         boolean isEmpty = false;
         Vector entities;

         // Empty only when there is no content, no extension reference and no sets; the start
         // element is then self-closed and nothing else is printed.
         if ( id.get(Link.XMI_CONTENT,false) == null &&
              id.get(Link.EXTENSION_REFERENCE,false) == null &&
              id.getSets() == null )
            isEmpty = true;

         // Name/value pairs: the id and the optional label and UUID, then each of the four
         // extension properties only when it is set.
         entities = new Vector(14);
         entities.addElement( ID );
         entities.addElement( (String) idToX.get(id) );

         if ( id.getLabel() != null ) {
            entities.addElement( XMI_LABEL );
            entities.addElement( id.getLabel() );
         }

         if ( id.retrieveUUID() != null ) {
            entities.addElement( XMI_UUID );
            entities.addElement( id.retrieveUUID() );
         }

         String name    = id.get( Property.EXTENSION_NAME );
         String type    = id.get( Property.EXTENSION_TYPE );
         String data    = id.get( Property.EXTENSION_DATA );
         String delete  = id.get( Property.EXTENSION_DELETE );

         if ( name != null) {
            entities.addElement( Property.EXTENSION_NAME.getFullName() );
            entities.addElement( name );
         }
         if ( type != null) {
            entities.addElement( Property.EXTENSION_TYPE.getFullName() );
            entities.addElement( type );
         }
         if ( data != null) {
            entities.addElement( Property.EXTENSION_DATA.getFullName() );
            entities.addElement( data );
         }

         if ( delete != null) {
            entities.addElement( Property.EXTENSION_DELETE.getFullName() );
            entities.addElement( delete );
         }

         PrintXML.printStartElement( id.getType().getFullName(), entities, isEmpty, indent );
         if ( ! isEmpty ) {
            printExtensions( id, indent + INDENT );
            printExtensionLinks( id, indent + INDENT );
            PrintXML.printEndElement( id.getType().getFullName(), indent );
         }
         return;
      }

   private void printExtensionLinks( Id id, int indent )
      throws Exception
      {
         // Only the first extension reference is printed, as an idref/uuidref element.
         Vector vector = Relationships.instance().get( id, Link.EXTENSION_REFERENCE, false);
         if ( vector != null && vector.size() != 0 )
            printReference( (Id) vector.firstElement(), indent );

         Vector children = id.get( Link.XMI_CONTENT, false );
         if ( children != null ) {
            Enumeration enumeration = children.elements();
            while ( enumeration.hasMoreElements() ) {
               Id child = (Id) enumeration.nextElement();
               // Nested extensions recurse through printExtension; other content is written as
               // ordinary elements.
               if ( child.getType() != Type.EXTENSION )
                  printId( child, indent, false );
               else
                  printExtension( child, indent );
            }
         }

         // Tagged values come last; printLink sends TAGGED_VALUE to printTaggedValues whatever the
         // children argument holds.
         printLink( id, Link.TAGGED_VALUE, null, indent );
      }

   private void printExtensionPoint( Id id, int indent )
      throws Exception
      {
         Property property = Property.EXTENSION_POINT;
         String value = id.get(property);
         if (value != null) {
            // The value is wrapped as property element, then XMI.any, then text; the inner and
            // closing tags pass -1, the same value used after inline text elsewhere here.
            PrintXML.printStartElement( property.getFullName(), null, false, indent );

            PrintXML.printStartElement( XMI_ANY, null, false, -1 );

            PrintXML.printText( value );
            PrintXML.printEndElement( XMI_ANY, -1 );

            PrintXML.printEndElement( property.getFullName(), -1 );
         }

         return;
      }

   private void printExtensions( Id id, int indent )
      throws Exception
      {
         // An id with no non-empty sets gets no extension block at all.
         Vector setNames = getSetNames(id);
         if (setNames.size() == 0)
            return;

         // print header
         Vector entities = new Vector(4);
         // The extender is always the toolkit name, with an empty extender ID.
         entities.addElement( EXTENDER );
         entities.addElement( XMI_TOOLKIT );
         entities.addElement( EXTENDER_ID );
         entities.addElement( "" );
         PrintXML.printStartElement( Type.XMI_EXTENSION.getFullName(), entities,
                                      false, indent );

         // print sets and tag-value relationships
         Enumeration enumeration = setNames.elements();
         while ( enumeration.hasMoreElements() ) {
            String setName = (String) enumeration.nextElement();
            Vector setAttributes = new Vector(4);
            setAttributes.addElement( IXTS_NAME );
            setAttributes.addElement( setName );
            // One set element per set name, each holding one self-closed tag-value element per tag
            // in that set, nested one level deeper.
            PrintXML.printStartElement( Type.EXT_SET.getFullName(), setAttributes, false, indent + INDENT);
            // print all children

            Enumeration tags = id.getTags( setName ).elements();
            while ( tags.hasMoreElements() ) {
               String tag = (String) tags.nextElement();
               String value = id.get( setName, tag );
               Vector tvAttributes = new Vector(4);
               tvAttributes.addElement( IXTTV_TAG );
               tvAttributes.addElement( tag );
               tvAttributes.addElement( IXTTV_VALUE );
               tvAttributes.addElement( value );
               PrintXML.printStartElement( Type.EXT_TV.getFullName(),
                                            tvAttributes, true, indent + 2 * INDENT );
            }

            PrintXML.printEndElement( Type.EXT_SET.getFullName(), indent + INDENT );

         }

         PrintXML.printEndElement(Type.XMI_EXTENSION.getFullName(), indent);
         return;
      }

   // print header information: dtd etc.
   private void printHeader()
      throws Exception
      {
         // The XML declaration, then the DOCTYPE; both must come before any element is printed.
         PrintXML.printXMLPI( XML_VERSION );
         printDoctype();
      }

   private void printId( Id id, int indent, boolean stagingMode )
      throws Exception
      {
         // File given to this object by assignFiles, or by printLink for an object outside the
         // session.
         String xmiFile = (String) idToFile.get(id);

         // if its not my file, save it to its own file (staging mode only),
         // print a reference and return
         if (! sameAsFileOrDir(xmiFile) ) {
            Vector newConstructs = new Vector(1);
            newConstructs.addElement(id);
            // In staging mode, every other top-level construct assigned to the same file joins it,
            // so each file is written once with all of its constructs.
            if (stagingMode) {
               Enumeration others = constructs.elements();
               while (others.hasMoreElements()) {
                  Object other = others.nextElement();
                  if (other != id && xmiFile.equals(idToFile.get(other)))
                     newConstructs.addElement(other);
               }
            }
            XMISave2 newXMISave;

            if (stagingMode) {
               // With a directory target the name is resolved under it, with "/" turned into the
               // platform separator. Example: dir /out and "sub/a.xmi" give /out/sub/a.xmi. With a
               // zip, the unconverted name becomes the next entry's name.
               if (dir != null)
                  xmiFile = dir.getAbsolutePath() + System.getProperty("file.separator") +
                     replaceForwardSlashes(xmiFile);
               else if (zos != null)
                  entry = xmiFile;

               if (zos != null)
                  newXMISave = new XMISave2( newConstructs, new File(xmiFile), 
                                             zos, option, product, versionNumber,
                                             encoding, dtd, warnings );
               else 
                  newXMISave = new XMISave2( newConstructs, new File(xmiFile), 
                                             null, option, product, versionNumber,
                                             encoding, dtd, warnings );

               // The nested instance opens its own writer and points the static PrintXML printer
               // at it, so this instance has to restore its own writer afterwards.
               newXMISave.printXMIFile();
            }
            
            // pw is null in the outer staging pass, because save opens no writer before its loop,
            // so no reference is printed there. Inside a file being written, a foreign object
            // becomes an href reference.
            if (pw != null) {
               PrintXML.setPrintWriter(pw);
               // create reference
               printLinkReference(id, indent);
            }

            return;
         }

         // printEndDocument is also called on every 100th printed construct, not only at the end
         // in printXMIFile.
         constructCount++;
         if (constructCount % 100 == 0)
            PrintXML.printEndDocument();

         // Example: 50 printed of 200 numbered gives 25 percent. With no total, n/(n+1) stays
         // below 100; 3 gives 75.
         int percent;
         if (totalConstructs != 0)
            percent = (int) ((100 * constructCount) / totalConstructs);
         else
            percent = (int) ((100 * constructCount) / (constructCount + 1));
         Listeners.fireProgress(Listeners.SAVE, percent);

         boolean isEmpty = false;
         Vector entities;
         // An id with no properties, sets or links is written as one self-closed element.
         if ( id.getProperties() == null && id.getSets() == null && id.getLinks() == null)
            isEmpty = true;

         entities = new Vector(6);
         entities.addElement( ID );
         entities.addElement( (String) idToX.get(id) );         

         if ( id.getLabel() != null ) {
            entities.addElement( XMI_LABEL );
            entities.addElement( id.getLabel() );
         }

         if ( id.retrieveUUID() != null ) {
            entities.addElement( XMI_UUID );
            entities.addElement( id.retrieveUUID() );
         }
         // print self
         PrintXML.printStartElement( id.getType().getFullName(), entities, isEmpty, indent );

         // Content comes in a fixed order: attributes, then extension sets, then links.
         if ( ! isEmpty ) {
            printAttributes( id, indent + INDENT );
            printExtensions( id, indent + INDENT );
            printLinks( id, indent + INDENT );
            PrintXML.printEndElement( id.getType().getFullName(), indent);
         }
      }

   // print the link relationship
   private void printLink( Id id, Link link, Vector children, int indent)
      throws Exception
      {
         // Tagged values live on the id itself rather than in children, so they are handled before
         // the null check.
         if ( link == Link.TAGGED_VALUE || link == Link.REQUIRED_TAG ) {
            printTaggedValues( id, link, indent);
            return;
         }
               
         if ( children == null ) {
            return;
         }

         // User extensions are written as extension elements with extender attributes rather than
         // as link children.
         if ( link == Link.XMI_EXTENSION ) {
            printUserExtensions( children, indent );
            return;
         }
               
         boolean linkPrinted = false;
         String  childId, uuidRef;
         boolean first = true;

         Enumeration enumeration = children.elements();
         while ( enumeration.hasMoreElements() ) { // print all children
            Id onChild = (Id) enumeration.nextElement();

            childId = (String) idToX.get(onChild);
            uuidRef = onChild.getUUIDREF();

            // create reference if child is external
            String childFile;
            // see if this is an import thats just been created know / from tag

            childFile = Properties.instance().getTag(onChild, "", "xmiFile");

            if ( idToFile.get(onChild) == null && childFile == null &&
                 onChild.getHref() != null ) {
               childFile = onChild.getHref();
               idToFile.put( onChild, childFile );
            }

            if ( idToFile.get(onChild) == null && childFile != null )
               idToFile.put( onChild, childFile );

            // A child with no local id, no UUID reference and no known file cannot be referenced,
            // so it is skipped with a warning and the save continues.
            if ( childId == null && uuidRef == null && idToFile.get(onChild) == null) {
               addToWarnings( new LinkNotSavedException( id, link, onChild ) );
               continue;
            }

            // print link only if there are children
            if ( first ) {
               // The link element is opened on the first child that can be written, so a link
               // whose children are all skipped prints nothing.
               PrintXML.printStartElement( link.getFullName(), null, false, indent );
               first = false;
            }

            // idToFile maps each id to the file where it is located;
            // links between different files become href references

            if ( link.isContainment() && childId != null ) // if containment, don't want to print out ref
               printId( onChild, indent + INDENT, false );
            else {
               // if constructs are in separate files, do a href link
               String id1File, id2File;
               // Non-containment links, and contained children without a local id, become
               // references: href when both ends have known and different files, otherwise
               // idref/uuidref. Example: a.xmi to b.xmi gives href; a missing file on either side
               // gives idref.
               id1File = (String) idToFile.get( id );
               id2File = (String) idToFile.get( onChild );
               if ( id1File != null && id2File != null && !id1File.equals(id2File) )
                  printLinkReference( onChild, indent + INDENT );
               else
                  printReference( onChild, indent + INDENT );
            }
            linkPrinted = true;
         }

         if ( linkPrinted )
            PrintXML.printEndElement( link.getFullName(), indent );
      }

   private void printLinkReference( Id id, int indent)
      throws Exception
      {
         // Always writes the UUID from getUUID, plus an href to the object's file; the xmiFile tag
         // takes precedence over the idToFile entry.
         Vector entities = new Vector(2);
         entities.addElement( XMI_UUID );
         entities.addElement( id.getUUID() );

         entities.addElement( HREF );

         // see if this is an import thats just been created know / from tag
         String s = Properties.instance().getTag(id, "", "xmiFile");
         if ( s == null )
            s = (String) idToFile.get(id);

         entities.addElement( s );

         PrintXML.printStartElement( id.getType().getFullName(), entities, true, indent );

      }
   
   private void printLinks( Id id, int indent )
      throws Exception
      {
         Vector links = MetamodelManager.instance().getLinks( id.getType() );
         if ( links == null )
            return;

         // Clones the metamodel's link list for the same reason printAttributes does.
         Enumeration enumeration = ((Vector) links.clone()).elements();
         while ( enumeration.hasMoreElements() ) {
            Link link = (Link) enumeration.nextElement();
            // Each link's children come from the id itself; printLink decides per link whether
            // anything gets printed.
            printLink( id, link, id.get( link, false ), indent );
         }
      }


   // print a reference element with xmi.idref / xmi.uuidref
   private void printReference( Id id, int indent )
      throws Exception
      {
         Vector entities = new Vector(2);
         String childId = (String) idToX.get(id);
         String childUUIDRef = id.getUUIDREF();
         // Writes either or both reference attributes; with neither, the element is printed with
         // no reference attributes.
         if ( childId != null) {
            entities.addElement( XMI_IDREF );
            entities.addElement( childId );
         }
         if ( childUUIDRef != null) {
            entities.addElement( XMI_UUIDREF );
            entities.addElement( childUUIDRef );
         }

         PrintXML.printStartElement( id.getType().getFullName(),
                                      entities, true, indent );
      }

   // print tagged values
   private void printTaggedValues( Id id, Link link, int indent)
      throws Exception
      {
         Vector tags = null;
         String value;

         // Plain tagged values are the set named by the empty string; required tags come from the
         // requiredTag set.
         if ( link == Link.TAGGED_VALUE )
            tags = id.getTags( "" );
         else if ( link == Link.REQUIRED_TAG )
            tags = id.getTags( "requiredTag" );

         if (  tags == null )
            return;

         PrintXML.printStartElement( link.getFullName(), null, false, indent );

         Enumeration enumeration = tags.elements();
         while ( enumeration.hasMoreElements() ) { // print all children
            String tag = (String) enumeration.nextElement();
            if ( link == Link.TAGGED_VALUE )
               value = id.get("",tag);
            else if ( link == Link.REQUIRED_TAG )
               value = id.get("requiredTag", tag);
            else
               continue;

            // Each tag becomes a TaggedValue element holding a tag element and a value element,
            // each with inline text.
            PrintXML.printStartElement( Type.TAGGED_VALUE.getFullName(), null, false, indent+INDENT );
            PrintXML.printStartElement( Property.TAG.getFullName(), null, false, indent+2*INDENT );
            PrintXML.printText( tag );
            PrintXML.printEndElement( Property.TAG.getFullName(), -1 );

            PrintXML.printStartElement( Property.TG_VALUE.getFullName(), null, false, indent+2*INDENT );
            PrintXML.printText( value );
            PrintXML.printEndElement( Property.TG_VALUE.getFullName(), -1 );

            PrintXML.printEndElement( Type.TAGGED_VALUE.getFullName(), indent+INDENT );
         }

         PrintXML.printEndElement( link.getFullName(), indent );

      }

   private void printUserExtensions( Vector children, int indent )
      throws Exception
      {
         // Each child is written in list order with its extender attributes.
         Enumeration enumeration = children.elements();
         while ( enumeration.hasMoreElements() )
            printXMIExtension(  (Id) enumeration.nextElement(), indent );
      }
        
   private void printXMIContent()
      throws Exception
      {
         // The root element carries XMI version 1.0 and the current time from Date.toString.
         Vector entities = new Vector(4);
         entities.addElement( XMI_VERSION );
         entities.addElement( "1.0" );
         entities.addElement( TIMESTAMP );
         entities.addElement( new Date().toString() );
         PrintXML.printStartElement( "XMI", entities, false, 0 );

         printXMIHeader( INDENT );

         // With no constructs the content element is self-closed, and the matching end tag below
         // is then skipped.
         if ( constructs == null || constructs.size() == 0 )
            PrintXML.printStartElement( XMI_CONTENT, null, true, INDENT );
         else
            PrintXML.printStartElement( XMI_CONTENT, null, false, INDENT );

         Enumeration enumeration = constructs.elements();
         while ( enumeration.hasMoreElements() ) {
            Id id = (Id) enumeration.nextElement();
            // Top-level constructs start at indent 4, two levels under the root. Staging mode is
            // off here, so any construct owned by another file becomes an href reference.
            printId( id, 4, false );
         }

         if (constructs != null && constructs.size() != 0)
            PrintXML.printEndElement( XMI_CONTENT, INDENT );
         PrintXML.printEndElement( "XMI", 0 );
      }

   private void printXMIExtension( Id id, int indent )
      throws Exception
      {
         boolean isEmpty = false;
         Vector entities;
         String extender, extenderID;

         // Empty means no contained elements; the extender attributes are written either way.
         if ( id.get(Link.XMI_CONTENT,false) == null )
            isEmpty = true;

         entities = new Vector(10);
         entities.addElement( ID );
         entities.addElement( (String) idToX.get(id) );

         if ( id.getLabel() != null ) {
            entities.addElement( XMI_LABEL );
            entities.addElement( id.getLabel() );
         }

         if ( id.retrieveUUID() != null ) {
            entities.addElement( XMI_UUID );
            entities.addElement( id.retrieveUUID() );
         }

         extender = id.get( Property.XMI_EXTENDER );
         extenderID = id.get( Property.XMI_EXTENDER_ID );

         // if user did not fill in this information, print out an empty string
         if ( extender == null )
            extender = "";
         if ( extenderID == null )
            extenderID = "";

         entities.addElement( EXTENDER );
         entities.addElement( extender );
         entities.addElement( EXTENDER_ID );
         entities.addElement( extenderID );

         // print self
         PrintXML.printStartElement( id.getType().getFullName(), entities, isEmpty, indent );

         // Runs even for an empty element, but returns at once because it tests the same
         // XMI_CONTENT link.
         printXMIExtensionLinks( id, indent + INDENT );

         if ( ! isEmpty ) {
            PrintXML.printEndElement( id.getType().getFullName(), indent );
         }
      }

   private void printXMIExtensionLinks( Id id, int indent )
      throws Exception
      {
         // print the contained elements
         Vector children = id.get( Link.XMI_CONTENT, false );
         if ( children == null )
            return;

         // Nested extensions go through printExtension; other content is written as ordinary
         // elements.
         Enumeration enumeration = children.elements();
         while ( enumeration.hasMoreElements() ) {
            Id child = (Id) enumeration.nextElement();
            if ( child.getType() != Type.EXTENSION )
               printId( child, indent, false );
            else
               printExtension( child, indent );
         }
      }

   private void printXMIFile()
      throws Exception
      {
         // Parent directories are created only for plain files, since zip entries need none.
         String parent = fileOrDir.getParent();
         if ((parent != null) && (zos == null)) {
            new File(parent).mkdirs();
         }

         OutputStream os = null;
         try {
         // No file stream is opened when the target is empty or a zip is in use; the writer then
         // wraps the zip stream or stays null.
         if ((fileOrDir.getPath().equals("")) || (zos != null))
            ;
         else
            os = new FileOutputStream(fileOrDir);

         // map the MIME encoding name to a Java encoding name
         String javaEncoding = MIME2Java.convert(encoding);

         // The parser library's MIME2Java has mapped the MIME name to the Java charset used here.
         if (os != null)
            pw = new PrintWriter(new OutputStreamWriter(os, javaEncoding));
         else if (zos != null)
            pw = new PrintWriter(new OutputStreamWriter(zos, javaEncoding));

         // Installs this writer in the printer; every PrintXML call after this goes to this output
         // until another instance replaces it.
         PrintXML.setPrintWriter(pw);

         // create zip entry
         if (zos != null) {
            // entry must already hold a name, which printId sets before creating the nested
            // instance.
            ZipEntry ze = new ZipEntry(entry);
            zos.putNextEntry(ze);
         }

         // The order matters: makeXMIIds has to fill idToX before printXMIContent reads it.
         printHeader();
         makeXMIIds();    
         printXMIContent();
         PrintXML.printEndDocument();

         if (zos != null)
            zos.closeEntry();
         }
         finally {
            // Only a file stream opened here is closed; the shared zip stream stays open so later
            // entries can follow.
            if (os != null)
               os.close();
         }
      }

   private void printXMIHeader( int indent )
      throws Exception
      {
         // The header holds documentation with the exporter name and version, then a self-closed
         // metamodel element naming UML 1.1.
         PrintXML.printStartElement( XMI_HEADER, null, false, indent );

         PrintXML.printStartElement( XMI_DOCUMENTATION, null, false, indent + INDENT );

         PrintXML.printStartElement( XMI_EXPORTER, null, false, indent + 2 * INDENT );
         PrintXML.printText( product );
         PrintXML.printEndElement(XMI_EXPORTER, -1);

         PrintXML.printStartElement(XMI_EXPORTER_VERSION, null, false, indent + 2 * INDENT);
         PrintXML.printText( versionNumber );
         PrintXML.printEndElement(XMI_EXPORTER_VERSION, -1);

         PrintXML.printEndElement(XMI_DOCUMENTATION, indent + INDENT);

         Vector entities = new Vector(4);
         entities.addElement( XMI_NAME );
         entities.addElement( "UML" );
         entities.addElement( XMI_VERSION );
         entities.addElement( "1.1" );
         PrintXML.printStartElement( XMI_METAMODEL, entities, true, indent + INDENT );

         PrintXML.printEndElement( XMI_HEADER, indent );
      }

   private String
   replaceForwardSlashes(String file)
   {
      // Example: "pkg/a.xmi" becomes "pkg\a.xmi" where the separator is a backslash, and is
      // unchanged where it is "/".
      return file.replace('/', File.separatorChar);
   }

   // is fileName the file name of dir?
   private boolean sameAsFileOrDir( String fileName ) 
   {
      // only the file name is compared, not the path
      if (new File(fileName).getName().equals(fileOrDir.getName()))
         return true;
      else if 
         (new File(fileName.replace('/', File.separatorChar)).getName().
          equals(fileOrDir.getName()))
            return true;
      else 
         return false;
   }

   // save files
   public void save()
      throws Exception
      {
         // first assign files / givea uuid to objects
         // we have to do this before we do anything, because objects
         // later on can reference objects that haven't been assigned files yet

         try {
         // Both branches need idToFile complete first, because a link may point at an object the
         // printing has not reached yet.
         assignFilesAndUUIDs();

         // Every top-level construct is tagged with a file, so staging mode writes one file per
         // distinct tag.
         if (allFilesSpecified()) {
            // A named plain-file target is ignored in staging mode, with a warning; only a
            // directory or a zip stream decides where the files go.
            if ((!fileOrDir.getPath().equals("")) && (!fileOrDir.isDirectory()) && (zos == null))
               warnings.addElement(new FilenameIgnoredException());

            // Fills totalConstructs and the outer ids; each nested instance numbers its own
            // constructs again in printXMIFile.
            makeXMIIds();
            // An empty target name matches no tagged file name, so printId treats every construct
            // as foreign and writes each file once, with all constructs tagged for it.
            fileOrDir = new File("");
            // Hashtable.put returns the previous value, so a non-null result means this file was
            // already written with the construct that first named it.
            Hashtable filesWritten = new Hashtable();
            Enumeration enumeration = constructs.elements();
            while (enumeration.hasMoreElements()) {
               Id id = (Id) enumeration.nextElement();
               Object file = idToFile.get(id);
               if (file != null && filesWritten.put(file, file) != null)
                  continue;
               // Indent 0 with staging mode on, so printId builds and runs a nested XMISave2 for
               // this construct's file.
               printId( id, 0, true );
            }
         }
         else {
            // Untagged objects need one named plain target: an empty path or a zip stream is
            // rejected, and so is a directory unless a zip is given.
            if (
                (fileOrDir.isDirectory()) && (zos == null)
               )
               throw new DirectoryException(fileOrDir.getPath());
            if ((zos != null))
               throw new XMIFileNotSetException();
            if (fileOrDir.getPath().equals(""))
               throw new XMIFileNotSetException();
            printXMIFile();
         }

         // Reports completion at 100 after every file has been written.
         Listeners.fireProgress(Listeners.SAVE, 100);

         }
         finally {
         // reset static vars
         idToFile = null;
         // Only save clears the shared statics; nested instances write through printXMIFile and
         // never reach this, so the next save starts a fresh session.
         dir = null;
         zos = null;
         entry = null;
         }
      }

   public void setDebug( boolean debug )
      {
         this.debug = debug;
      }
}
