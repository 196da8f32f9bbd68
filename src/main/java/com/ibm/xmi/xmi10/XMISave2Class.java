/*
 * Supplies the Java source text for a class named XMISave2, which streams model constructs to XMI
 * documents through PrintXML without first building a parse tree. writeHeader emits the package
 * line, a class comment built from getDescription, the imports and the opening class declaration
 * named by getFilename. getEnd returns the body, one source line per vector element, and
 * getContent returns an empty vector. In the emitted class, save maps each construct to a target
 * file and then writes either one document or one document per xmiFile tag. Writing runs from
 * printXMIFile through printXMIContent and printId, which recurses through attributes, extension
 * sets and links.
 */
package com.ibm.xmi.xmi10;

import java.util.Date;
import java.util.Vector;

/**
 * Adds one field of its own, pack, and otherwise only supplies the pieces of the emitted class
 * through the overridden methods below.
 */
public class XMISave2Class extends JavaClass {
   /**
    * This field holds this instance's package, which writeHeader emits.
    */
   private String pack;

/**
 * Passes directory and pack to the superclass and also keeps pack here, because writeHeader needs
 * it to write the package line.
 */
protected XMISave2Class(String directory, String pack) {
  super(directory, pack);
  this.pack = pack;
}

/**
 * Returns an empty vector with capacity 1, so this class adds no lines through getContent.
 */
protected Vector getContent() {
   return new Vector(1);
}

/**
 * Holds a single description sentence. writeHeader passes it to writeLines with the " * " prefix,
 * which places it inside the emitted class comment.
 */
protected Vector getDescription() {
   Vector vector = new Vector(1);
   vector.addElement("This class saves model constructs without constructing a DOM parse tree in memory");
   return vector;
}

/**
 * Each element is one line of the emitted source, kept in order. The capacity of 900 is only a
 * starting size, because a Vector grows as needed. Quotes inside the lines are escaped with \", so
 * any change must still be valid Java once the escapes are read.
 */
protected Vector getEnd() {
   Vector vector = new Vector(900);
   // The DTD name and the XML attribute type keywords (ID, CDATA, #IMPLIED, IDREF) are used by
   // printDoctype when it declares the attributes of the extension element.
   vector.addElement("  private final static String DTD_NAME             = \"uml11i.dtd\";");
   vector.addElement("  private final static String XML_VERSION          = \"1.0\";");
   vector.addElement("  private final static String XML_ID               = \"ID\";");
   vector.addElement("  private final static String XML_CDATA            = \"CDATA\";");
   vector.addElement("  private final static String XML_IMPLIED          = \"#IMPLIED\";");
   vector.addElement("  private final static String XML_IDREF            = \"IDREF\";");
   vector.addElement("  private final static String ID_REF               = \"xmi.idref\";");
   // ID is the xmi.id attribute that printId, printExtension and printXMIExtension put on every
   // element they write, with the value taken from idToX.
   vector.addElement("  private final static String ID                   = \"xmi.id\";");
   vector.addElement("  private final static String XMI_UUID             = \"xmi.uuid\";");
   vector.addElement("  private final static String XMI_VERSION          = \"xmi.version\";");
   vector.addElement("  private final static String XMI_NAME             = \"xmi.name\";");
   vector.addElement("  private final static String XMI_LABEL            = \"xmi.label\";");
   vector.addElement("  private final static String XMI_VALUE            = \"xmi.value\";");
   vector.addElement("  private final static String EXTENDER             = \"xmi.extender\";");
   vector.addElement("  private final static String EXTENDER_ID          = \"xmi.extenderID\";");
   // TIMESTAMP names the attribute on the root XMI element that printXMIContent fills with the
   // current date.
   vector.addElement("  private final static String TIMESTAMP            = \"timestamp\";");
   // The xml:link family of names (inline, actuate, href, role, title, show, behavior) appears
   // only in the DOCTYPE declaration, except HREF, which printLinkReference also writes.
   vector.addElement("  private final static String XML_LINK             = \"xml:link\";");
   vector.addElement("  private final static String INLINE               = \"inline\";");
   vector.addElement("  private final static String ACTUATE              = \"actuate\";");
   vector.addElement("  private final static String HREF                 = \"href\";");
   vector.addElement("  private final static String ROLE                 = \"role\";");
   vector.addElement("  private final static String TITLE                = \"title\";");
   vector.addElement("  private final static String SHOW                 = \"show\";");
   vector.addElement("  private final static String BEHAVIOR             = \"behavior\";");
   vector.addElement("  private final static String XMI_IDREF            = \"xmi.idref\";");
   vector.addElement("  private final static String XMI_UUIDREF          = \"xmi.uuidref\";");
   // The element names for the fixed document skeleton: printXMIHeader writes header,
   // documentation, exporter, version and metamodel, and printXMIContent writes the content
   // wrapper.
   vector.addElement("  private final static String EXTENSION             = \"XMI.extension\";");
   vector.addElement("  private final static String REFERENCE             = \"XMI.reference\";");
   vector.addElement("  private final static String XMI_HEADER            = \"XMI.header\";");
   vector.addElement("  private final static String XMI_DOCUMENTATION     = \"XMI.documentation\";");
   vector.addElement("  private final static String XMI_SHORT_DESCRIPTION = \"XMI.shortDescription\";");
   vector.addElement("  private final static String XMI_EXPORTER          = \"XMI.exporter\";");
   vector.addElement("  private final static String XMI_EXPORTER_VERSION  = \"XMI.exporterVersion\";");
   vector.addElement("  private final static String XMI_METAMODEL         = \"XMI.metamodel\";");
   vector.addElement("  private final static String XMI_CONTENT           = \"XMI.content\";");
   vector.addElement("  private final static String XMI_ANY               = \"XMI.any\";");
   // These four public constants are the extender value and the attribute names that
   // printExtensions writes on the extension, set and tagged-value elements. They are used as
   // written.
   vector.addElement("  public final static String XMI_TOOLKIT           = \"IXT\";");
   vector.addElement("  public final static String IXTS_NAME             = \"s\";");
   vector.addElement("  public final static String IXTTV_TAG             = \"t\";");
   vector.addElement("  public final static String IXTTV_VALUE           = \"v\";");
   // ENCODING is the fallback when the constructor gets an empty encoding string. INDENT is the
   // step added at each nesting level, so content constructs start at INDENT * 2, which is 4.
   vector.addElement("  private final static String ENCODING = \"UTF-8\";");
   vector.addElement("  private final static int INDENT = 2;");
   vector.addElement("  private boolean debug;");
   // constructs holds the top-level ids that this instance writes. A nested instance gets only the
   // constructs tagged for its file.
   vector.addElement("  private Vector constructs;");
   // option is never read by the writing code. It is only passed on unchanged to each nested
   // XMISave2.
   vector.addElement("  private int option, currentIndent = 0, idCount = 0;");
   // product and versionNumber fill the exporter elements of the header. encoding is passed to
   // PrintXML and, after MIME2Java.convert, also names the charset of the output writer.
   vector.addElement("  private String product, versionNumber, encoding, dtd;");
   // fileOrDir is the target file, a directory, or an empty path. The constructor replaces null
   // with an empty path, so later calls such as getPath and getName always have an object to act
   // on.
   vector.addElement("  private File fileOrDir;");
   // idToX maps each model Id to its xmi.id string within one document. Each instance builds its
   // own map, so an id such as "_1" can appear again in another file.
   vector.addElement("  private Hashtable idToX;");
   // These four fields are static, so the outer save and the nested XMISave2 instances created in
   // printId share them. They are cleared when save() finishes, whether or not it throws.
   vector.addElement("  private static Hashtable idToFile;");
   vector.addElement("  private static File dir;");
   vector.addElement("  private static ZipOutputStream zos;");
   vector.addElement("  private static String entry;");
   // warnings is the caller's vector, passed by reference into every nested instance, so warnings
   // from every file collect in one place.
   vector.addElement("  private Vector warnings;");
   vector.addElement("  private Stack elements;");
   // xmiFileSet becomes true in assignFiles as soon as any construct carries an xmiFile tag. It
   // decides whether assignFilesAndUUIDs forces UUIDs onto every construct.
   vector.addElement("  private boolean xmiFileSet;");
   // pw stays null until printXMIFile opens a writer. printId checks it before writing a
   // cross-file reference, so an instance that never opened a document writes no references.
   vector.addElement("  private PrintWriter pw;");
   // assignIds raises totalConstructs once per newly numbered construct, and printId raises
   // constructCount once per construct printed in place. Their ratio is the progress percentage.
   vector.addElement("  private long totalConstructs = 0, constructCount = 0;");
   vector.addElement("// Constructor");
   // The encoding argument e must not be null, because it is compared with equals. An empty string
   // selects UTF-8.
   vector.addElement("public XMISave2(Vector constructs, File fileOrDir, ZipOutputStream zOut, int option, String p,");
   vector.addElement("                String v, String e, String dtd, Vector warnings) {");
   vector.addElement("   this.constructs = constructs;");
   vector.addElement("   this.fileOrDir  = fileOrDir;");
   vector.addElement("   if (this.fileOrDir == null)");
   vector.addElement("      this.fileOrDir = new File(\"\");");
   vector.addElement("   this.option     = option;");
   vector.addElement("   this.warnings   = warnings;");
   vector.addElement("   product = p;");
   vector.addElement("   versionNumber = v;");
   vector.addElement("   xmiFileSet = false;");
   // Because zos is static, this assignment changes the stream that every live instance sees.
   // printId hands the current zos to each nested instance, so the value stays the same across
   // nested saves.
   vector.addElement("   zos = zOut;");
   vector.addElement("   if (e.equals(\"\")) {");
   vector.addElement("      encoding = ENCODING;");
   // The encoding goes to PrintXML through a static call, so it takes effect for whatever PrintXML
   // writes next, not only for this instance.
   vector.addElement("      PrintXML.setEncoding(ENCODING);");
   vector.addElement("   }");
   vector.addElement("   else {");
   vector.addElement("      encoding = e;");
   vector.addElement("      PrintXML.setEncoding(e);");
   vector.addElement("   }");
   vector.addElement("   this.dtd = dtd;");
   vector.addElement("   idToX = new Hashtable();");
   // The map is created only when absent. Nested instances therefore reuse the outer save's map,
   // and save resets it to null in its finally block.
   vector.addElement("   if (idToFile == null)");
   vector.addElement("      idToFile = new Hashtable();");
   // dir is captured by the first instance whose fileOrDir is an existing directory, and nested
   // instances keep it. For example, with dir /out and a tag a.xmi, printId writes /out/a.xmi.
   vector.addElement("   if (dir == null && fileOrDir != null && !fileOrDir.getPath().equals(\"\") && fileOrDir.isDirectory())");
   vector.addElement("      dir = fileOrDir;");
   vector.addElement("   if (zos == null)");
   vector.addElement("      zos = zOut;");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method adds the given ModelException to the warnings vector.");
   vector.addElement(" *");
   vector.addElement(" * @param e ModelException");
   vector.addElement(" */");
   // Lets printLink record a link it cannot write, so saving continues instead of failing on that
   // link.
   vector.addElement("public void addToWarnings(ModelException e) {");
   vector.addElement("   warnings.addElement(e);");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method returns true if all top-level constructs in the constructs");
   vector.addElement(" * vector have xmiFile set; it returns false otherwise.");
   vector.addElement(" */");
   // Reads the xmiFile tag from the set with the empty name. For three constructs where one has no
   // tag, the result is false. For an empty constructs vector, the loop never runs and the result
   // is true.
   vector.addElement("private boolean allFilesSpecified() {");
   vector.addElement("   Enumeration c = constructs.elements();");
   vector.addElement("   while (c.hasMoreElements()) {");
   vector.addElement("      Id i = (Id) c.nextElement();");
   vector.addElement("      String s = Properties.instance().getTag(i, \"\", \"xmiFile\");");
   vector.addElement("      if (s == null)");
   vector.addElement("         return false;");
   vector.addElement("   }");
   vector.addElement("   return true;");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * Given an id and a file, it assigns the id to the file if it does not already");
   vector.addElement(" * have a value; otherwise, it skips it.  If the id does not have a file, it");
   vector.addElement(" * assigns a file to each contained id recursively.");
   vector.addElement(" */");
   // The first assignment wins: an id already in idToFile is skipped, which also ends recursion on
   // shared or cyclic structure. A construct's own tag replaces the inherited filename, and the
   // replacement passes down to its children. For example, a package tagged a.xmi holding a class
   // tagged b.xmi maps the package to a.xmi and the class and everything under it to b.xmi.
   vector.addElement("private void assignFiles(Id construct, String filename) throws Exception {");
   vector.addElement("   if (idToFile.get(construct) == null) {");
   vector.addElement("      String xmiFile = Properties.instance().getTag(construct, \"\", \"xmiFile\");");
   vector.addElement("      if (xmiFile != null) {");
   vector.addElement("         filename = xmiFile;");
   vector.addElement("         xmiFileSet = true;");
   vector.addElement("      }");
   vector.addElement("      idToFile.put(construct, filename);");
   vector.addElement("      Vector props = MetamodelManager.instance().getProperties(construct.getType());");
   vector.addElement("      if (props != null) {");
   vector.addElement("         Enumeration p = props.elements();");
   vector.addElement("         while (p.hasMoreElements()) {");
   vector.addElement("            Property prop = (Property) p.nextElement();");
   // For a class-valued property only the first linked id is followed, which matches
   // printClassAttribute, which also prints only the first.
   vector.addElement("            if (prop.isClass()) {");
   vector.addElement("               Vector ids = construct.get(prop.getLink(), false);");
   vector.addElement("               if (ids != null && ids.size() > 0) {");
   vector.addElement("                  Id id = (Id) ids.firstElement();");
   vector.addElement("                  assignFiles(id, filename);");
   vector.addElement("               }");
   vector.addElement("            }");
   vector.addElement("         }");
   vector.addElement("      }");
   // Contained constructs are then visited with the current filename, after the class-valued
   // properties.
   vector.addElement("      Vector ids = Model.instance().get(construct, Type.ALL, false);");
   vector.addElement("      if (ids != null) {");
   vector.addElement("         Enumeration i = ids.elements();");
   vector.addElement("         while (i.hasMoreElements()) {");
   vector.addElement("            Id id = (Id) i.nextElement();");
   vector.addElement("            assignFiles(id, filename);");
   vector.addElement("         }");
   vector.addElement("      }");
   vector.addElement("   }");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method assigns an entry in the idToFile hashtable for each model construct.");
   vector.addElement(" * If there are xmiFile tags specified, UUIDs will be assigned to each construct");
   vector.addElement(" * so that hrefs can be created.");
   vector.addElement(" */");
   // Starts from every construct in the session, not just this.constructs, with the path of
   // fileOrDir as the default filename. UUIDs are forced only when a tag exists, since only then
   // can printLinkReference write a uuid together with an href.
   vector.addElement("private void assignFilesAndUUIDs() throws Exception {");
   vector.addElement("   try {");
   vector.addElement("      Vector ids = Model.instance().get(Model.instance().getSession(), Type.ALL, false);");
   // For example, if fileOrDir is out.xmi, every construct without a tag, and every construct
   // under such a construct, maps to "out.xmi".
   vector.addElement("      for (int i = 0; i < ids.size(); ++i)");
   vector.addElement("         assignFiles((Id) ids.elementAt(i), fileOrDir.getPath());");
   vector.addElement("      if (xmiFileSet)");
   vector.addElement("         for (int i = 0; i < ids.size(); ++i)");
   vector.addElement("            assignUUIDs((Id) ids.elementAt(i));");
   vector.addElement("   }");
   // A ModelException is passed on, so save() never writes with files missing from idToFile.
   vector.addElement("   catch (ModelException e) {");
   vector.addElement("      throw e;");
   vector.addElement("   }");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * Given an XML id and a model id, it assigns the XML id to the model id,");
   vector.addElement(" * then it assigns an id to each construct that belongs to the given construct,");
   vector.addElement(" * recursively.");
   vector.addElement(" */");
   // Numbers construct ids by their position in the tree. The children of "_2" become "_2.1",
   // "_2.2" and so on, with one counter shared by class properties and then contained constructs.
   // The counter advances before the recursive call, so a child that is already numbered still
   // uses up a number and the sequence can skip.
   vector.addElement("private void assignIds(String xmlId, Id construct) throws Exception {");
   vector.addElement("   if (idToX.get(construct) == null) {");
   vector.addElement("      ++totalConstructs;");
   vector.addElement("      idToX.put(construct, xmlId);");
   vector.addElement("      int count = 1;");
   vector.addElement("      Vector props = MetamodelManager.instance().getProperties(construct.getType());");
   vector.addElement("      if (props != null) {");
   vector.addElement("         Enumeration p = props.elements();");
   vector.addElement("         while (p.hasMoreElements()) {");
   vector.addElement("            Property prop = (Property) p.nextElement();");
   vector.addElement("            if (prop.isClass()) {");
   vector.addElement("               Vector ids = construct.get(prop.getLink(), false);");
   vector.addElement("               if (ids != null && ids.size() > 0) {");
   vector.addElement("                  Id id = (Id) ids.firstElement();");
   vector.addElement("                  String newId = xmlId + \".\" + (count++);");
   vector.addElement("                  assignIds(newId, id);");
   vector.addElement("               }");
   vector.addElement("            }");
   vector.addElement("         }");
   vector.addElement("      }");
   vector.addElement("      Vector ids = Model.instance().get(construct, Type.ALL, false);");
   vector.addElement("      if (ids != null) {");
   vector.addElement("         Enumeration i = ids.elements();");
   vector.addElement("         while (i.hasMoreElements()) {");
   vector.addElement("            Id id = (Id) i.nextElement();");
   vector.addElement("            String newId = xmlId + \".\" + (count++);");
   vector.addElement("            assignIds(newId, id);");
   vector.addElement("         }");
   vector.addElement("      }");
   vector.addElement("   }");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * Given an id, this method assigns a UUID to it and all contained ids.");
   vector.addElement(" */");
   vector.addElement("private void assignUUIDs(Id construct) throws Exception {");
   // The result is thrown away; the call is made for its effect on the construct. The print
   // methods read UUIDs with retrieveUUID and check that for null.
   vector.addElement("   construct.getUUID();");
   vector.addElement("   Vector props = MetamodelManager.instance().getProperties(construct.getType());");
   vector.addElement("   if (props != null) {");
   vector.addElement("      Enumeration p = props.elements();");
   vector.addElement("      while (p.hasMoreElements()) {");
   vector.addElement("         Property prop = (Property) p.nextElement();");
   vector.addElement("         if (prop.isClass()) {");
   vector.addElement("            Vector ids = construct.get(prop.getLink(), false);");
   vector.addElement("            if (ids != null && ids.size() > 0) {");
   vector.addElement("               Id id = (Id) ids.firstElement();");
   vector.addElement("               assignUUIDs(id);");
   vector.addElement("            }");
   vector.addElement("         }");
   vector.addElement("      }");
   vector.addElement("   }");
   // Contained constructs are visited after the first id of each class-valued property, in the
   // same order that assignFiles uses.
   vector.addElement("   Vector ids = Model.instance().get(construct, Type.ALL, false);");
   vector.addElement("   if (ids != null) {");
   vector.addElement("      Enumeration i = ids.elements();");
   vector.addElement("      while (i.hasMoreElements()) {");
   vector.addElement("         Id id = (Id) i.nextElement();");
   vector.addElement("         assignUUIDs(id);");
   vector.addElement("      }");
   vector.addElement("   }");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method returns a vector containing the names of the sets of tagged values");
   vector.addElement(" * that have been created by the user.  If there are no such sets, it returns an empty ");
   vector.addElement(" * vector.");
   vector.addElement(" *");
   vector.addElement(" * @return java.util.Vector");
   vector.addElement(" * @param id Id");
   vector.addElement(" */");
   // Replaces a null result with an empty vector and drops an entry equal to the empty string, so
   // printExtensions receives only named sets.
   vector.addElement("private Vector getSetNames(Id id) throws Exception{");
   vector.addElement("   Vector sets = id.getSets();");
   vector.addElement("   if (sets == null)");
   vector.addElement("      sets = new Vector(1);");
   vector.addElement("   for (int i = 0; i < sets.size(); ++i)");
   vector.addElement("      if (sets.elementAt(i).equals(\"\"))");
   vector.addElement("         sets.removeElementAt(i);");
   vector.addElement("   return sets;");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method returns the XMI Id for the given model Id.");
   vector.addElement(" *");
   vector.addElement(" * @return java.lang.String");
   vector.addElement(" * @param id Id");
   vector.addElement(" */");
   // Returns null for an id that makeXMIIds has not numbered in this instance, for example a
   // construct that belongs to another file.
   vector.addElement("public String getXMIId(Id id) {");
   vector.addElement("   return (String) idToX.get(id);");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method traverses all of the ids that will be saved and creates an XMI id");
   vector.addElement(" * for them.  This id is unique only for the current xml file.");
   vector.addElement(" */");
   // Gives top-level constructs "_1", "_2" and so on, in the order of the constructs vector, and
   // assignIds numbers their descendants. printXMIFile runs this after the header and before the
   // content, so every printId call can look up its xmi.id.
   vector.addElement("private void makeXMIIds() throws Exception {");
   vector.addElement("   int count = 1;");
   vector.addElement("   Enumeration c = constructs.elements();");
   vector.addElement("   while (c.hasMoreElements()) {");
   vector.addElement("      Id id = (Id) c.nextElement();");
   vector.addElement("      String xmlId = \"_\" + (count++);");
   vector.addElement("      assignIds(xmlId, id);");
   vector.addElement("   }");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method prints a simple attribute, given the attribute and value.");
   vector.addElement(" *");
   vector.addElement(" * @param p Property");
   vector.addElement(" * @param value java.lang.String");
   vector.addElement(" * @param current int");
   vector.addElement(" */");
   // A null value writes nothing. A property with no legal values becomes an element with the
   // value as text. A property with legal values becomes an empty element carrying the value, for
   // example fullName with xmi.value="public". The end tag gets -1 as its indent, as the text
   // elements in printXMIHeader do.
   vector.addElement("private void printAttribute(Property p, String value, int current) throws Exception {");
   vector.addElement("   if (value == null)");
   vector.addElement("      return;");
   vector.addElement("   if (p.getLegalValues().equals(\"\")) {");
   vector.addElement("      PrintXML.printStartElement(p.getFullName(), null, false, current);");
   vector.addElement("      PrintXML.printText(value);");
   vector.addElement("      PrintXML.printEndElement(p.getFullName(), -1);");
   vector.addElement("   }");
   vector.addElement("   else {");
   vector.addElement("      Vector attribs = new Vector(2);");
   vector.addElement("      attribs.addElement(XMI_VALUE);");
   vector.addElement("      attribs.addElement(value);");
   vector.addElement("      PrintXML.printStartElement(p.getFullName(), attribs, true, current);");
   vector.addElement("   }");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method prints the metamodel attributes (properties) for the given id,");
   vector.addElement(" * with the given PrintWriter and current indentation.");
   vector.addElement(" *");
   vector.addElement(" * @param id Id");
   vector.addElement(" * @param current int");
   vector.addElement(" */");
   // Loops over a copy of the metamodel's property list. Class-valued properties go to
   // printClassAttribute, and all others are printed from their string value.
   vector.addElement("private void printAttributes(Id id, int current) throws Exception {");
   vector.addElement("   Vector props = MetamodelManager.instance().getProperties(id.getType());");
   vector.addElement("   if (props != null)");
   vector.addElement("      props = (Vector) props.clone();");
   vector.addElement("   else");
   vector.addElement("      return;");
   vector.addElement("   Enumeration p = props.elements();");
   vector.addElement("   while (p.hasMoreElements()) {");
   vector.addElement("      Property prop = (Property) p.nextElement();");
   vector.addElement("      if (prop.isClass())");
   vector.addElement("         printClassAttribute(id, prop, current);");
   vector.addElement("      else {");
   vector.addElement("         String value = id.get(prop);");
   vector.addElement("         printAttribute(prop, value, current);");
   vector.addElement("      }");
   vector.addElement("   }");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method prints a class attribute, given the attribute.");
   vector.addElement(" *");
   vector.addElement(" * @param id Id");
   vector.addElement(" * @param p Property");
   vector.addElement(" * @param current int");
   vector.addElement(" */");
   // Reads the related ids through Relationships, prints only the first inside a wrapper element,
   // and nests it one INDENT deeper with top false. When there is no related id, no wrapper is
   // written.
   vector.addElement("private void printClassAttribute(Id id, Property p, int current) throws Exception {");
   vector.addElement("   Link l = p.getLink();");
   vector.addElement("   Vector ids = Relationships.instance().get(id, l, false);");
   vector.addElement("   if (ids == null || ids.size() == 0)");
   vector.addElement("      return;");
   vector.addElement("   PrintXML.printStartElement(p.getFullName(), null, false, current);");
   vector.addElement("   printId((Id) ids.firstElement(), current + INDENT, false);");
   vector.addElement("   PrintXML.printEndElement(p.getFullName(), current);");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method prints the DOCTYPE element along with the declaration of the");
   vector.addElement(" * extension object.");
   vector.addElement(" */");
   // The list is laid out in triples of attribute name, type and default, for example xmi.id, ID,
   // #IMPLIED. Its 17 triples cover the id, label and uuid attributes, the xml:link attributes,
   // the two reference attributes and the four extension properties.
   vector.addElement("private void printDoctype() throws Exception {");
   vector.addElement("   // Create vector with attributes for the extension object declaration.");
   vector.addElement("   Vector attribs = new Vector();");
   vector.addElement("   attribs.addElement(ID);");
   vector.addElement("   attribs.addElement(XML_ID);");
   vector.addElement("   attribs.addElement(XML_IMPLIED);");
   vector.addElement("   attribs.addElement(XMI_LABEL);");
   vector.addElement("   attribs.addElement(XML_CDATA);");
   vector.addElement("   attribs.addElement(XML_IMPLIED);");
   vector.addElement("   attribs.addElement(XMI_UUID);");
   vector.addElement("   attribs.addElement(XML_CDATA);");
   vector.addElement("   attribs.addElement(XML_IMPLIED);");
   vector.addElement("   attribs.addElement(XML_LINK);");
   vector.addElement("   attribs.addElement(XML_CDATA);");
   vector.addElement("   attribs.addElement(XML_IMPLIED);");
   vector.addElement("   attribs.addElement(INLINE);");
   // Attributes with a fixed set of values give that set inline in the type slot, such as
   // "(true|false)", instead of a keyword like CDATA.
   vector.addElement("   attribs.addElement(\"(true|false)\");");
   vector.addElement("   attribs.addElement(XML_IMPLIED);");
   vector.addElement("   attribs.addElement(ACTUATE);");
   vector.addElement("   attribs.addElement(\"(show|user)\");");
   vector.addElement("   attribs.addElement(XML_IMPLIED);");
   vector.addElement("   attribs.addElement(HREF);");
   vector.addElement("   attribs.addElement(XML_CDATA);");
   vector.addElement("   attribs.addElement(XML_IMPLIED);");
   vector.addElement("   attribs.addElement(ROLE);");
   vector.addElement("   attribs.addElement(XML_CDATA);");
   vector.addElement("   attribs.addElement(XML_IMPLIED);");
   vector.addElement("   attribs.addElement(TITLE);");
   vector.addElement("   attribs.addElement(XML_CDATA);");
   vector.addElement("   attribs.addElement(XML_IMPLIED);");
   vector.addElement("   attribs.addElement(SHOW);");
   vector.addElement("   attribs.addElement(\"(embed|replace|new)\");");
   vector.addElement("   attribs.addElement(XML_IMPLIED);");
   vector.addElement("   attribs.addElement(BEHAVIOR);");
   vector.addElement("   attribs.addElement(XML_CDATA);");
   vector.addElement("   attribs.addElement(XML_IMPLIED);");
   vector.addElement("   attribs.addElement(XMI_IDREF);");
   vector.addElement("   attribs.addElement(XML_IDREF);");
   vector.addElement("   attribs.addElement(XML_IMPLIED);");
   vector.addElement("   attribs.addElement(XMI_UUIDREF);");
   vector.addElement("   attribs.addElement(XML_CDATA);");
   vector.addElement("   attribs.addElement(XML_IMPLIED);");
   vector.addElement("   attribs.addElement(Property.EXTENSION_NAME.getFullName());");
   vector.addElement("   attribs.addElement(XML_CDATA);");
   vector.addElement("   attribs.addElement(XML_IMPLIED);");
   vector.addElement("   attribs.addElement(Property.EXTENSION_TYPE.getFullName());");
   vector.addElement("   attribs.addElement(XML_CDATA);");
   vector.addElement("   attribs.addElement(XML_IMPLIED);");
   vector.addElement("   attribs.addElement(Property.EXTENSION_DELETE.getFullName());");
   vector.addElement("   attribs.addElement(XML_CDATA);");
   vector.addElement("   attribs.addElement(XML_IMPLIED);");
   vector.addElement("   attribs.addElement(Property.EXTENSION_DATA.getFullName());");
   vector.addElement("   attribs.addElement(XML_CDATA);");
   vector.addElement("   attribs.addElement(XML_IMPLIED);");
   // Declares the root XMI element with its DTD and adds an element declaration for the extension
   // type, with ANY content and the attribute list built above.
   vector.addElement("   PrintXML.printDoctype(\"XMI\", DTD_NAME, Type.EXTENSION.getFullName(), \"ANY\", attribs, INDENT);");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method prints an extension object.");
   vector.addElement(" *");
   vector.addElement(" * @param id Id");
   vector.addElement(" * @param current int");
   vector.addElement(" */");
   // The element is written as empty when there is no content link, no extension reference and no
   // tag sets, and then nothing is nested inside it. Unlike the triples in printDoctype, attribs
   // here holds name and value pairs. Each extension property appears only when its value is not
   // null.
   vector.addElement("private void printExtension(Id id, int current) throws Exception {");
   vector.addElement("   boolean empty = false;");
   vector.addElement("   if (id.get(Link.XMI_CONTENT, false) == null &&");
   vector.addElement("       id.get(Link.EXTENSION_REFERENCE, false) == null &&");
   vector.addElement("       id.getSets() == null)");
   vector.addElement("      empty = true;");
   vector.addElement("   Vector attribs = new Vector(14);");
   vector.addElement("   attribs.addElement(ID);");
   vector.addElement("   attribs.addElement((String) idToX.get(id));");
   vector.addElement("   if (id.getLabel() != null) {");
   vector.addElement("      attribs.addElement(XMI_LABEL);");
   vector.addElement("      attribs.addElement(id.getLabel());");
   vector.addElement("   }");
   vector.addElement("   if (id.retrieveUUID() != null) {");
   vector.addElement("      attribs.addElement(XMI_UUID);");
   vector.addElement("      attribs.addElement(id.retrieveUUID());");
   vector.addElement("   }");
   vector.addElement("   String name   = id.get(Property.EXTENSION_NAME);");
   vector.addElement("   String type   = id.get(Property.EXTENSION_TYPE);");
   vector.addElement("   String data   = id.get(Property.EXTENSION_DATA);");
   vector.addElement("   String delete = id.get(Property.EXTENSION_DELETE);");
   vector.addElement("   if (name != null) {");
   vector.addElement("      attribs.addElement(Property.EXTENSION_NAME.getFullName());");
   vector.addElement("      attribs.addElement(name);");
   vector.addElement("   }");
   vector.addElement("   if (type != null) {");
   vector.addElement("      attribs.addElement(Property.EXTENSION_TYPE.getFullName());");
   vector.addElement("      attribs.addElement(type);");
   vector.addElement("   }");
   vector.addElement("   if (data != null) {");
   vector.addElement("      attribs.addElement(Property.EXTENSION_DATA.getFullName());");
   vector.addElement("      attribs.addElement(data);");
   vector.addElement("   }");
   vector.addElement("   if (delete != null) {");
   vector.addElement("      attribs.addElement(Property.EXTENSION_DELETE.getFullName());");
   vector.addElement("      attribs.addElement(delete);");
   vector.addElement("   }");
   vector.addElement("   PrintXML.printStartElement(id.getType().getFullName(), attribs, empty, current);");
   // Inside an element that is not empty, the tag sets are written first, then the reference, then
   // the content, all one INDENT deeper.
   vector.addElement("   if (!empty) {");
   vector.addElement("      printExtensions(id, current + INDENT);");
   vector.addElement("      printExtensionLinks(id, current + INDENT);");
   vector.addElement("      PrintXML.printEndElement(id.getType().getFullName(), current);");
   vector.addElement("   }");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method prints links for extension objects.");
   vector.addElement(" *");
   vector.addElement(" * @param id Id");
   vector.addElement(" * @param current int");
   vector.addElement(" */");
   // Writes only the first extension reference, as an idref or uuidref element. Each content item
   // that is itself an extension is handled by printExtension, and every other type by printId
   // with top false, so content from another file becomes an href reference instead of a new
   // document.
   vector.addElement("private void printExtensionLinks(Id id, int current) throws Exception {");
   vector.addElement("   Vector refs = Relationships.instance().get(id, Link.EXTENSION_REFERENCE, false);");
   vector.addElement("   if (refs != null && refs.size() != 0)");
   vector.addElement("      printReference((Id) refs.firstElement(), current);");
   vector.addElement("   Vector ids = id.get(Link.XMI_CONTENT, false);");
   vector.addElement("   if (ids != null) {");
   vector.addElement("      Enumeration i = ids.elements();");
   vector.addElement("      while (i.hasMoreElements()) {");
   vector.addElement("         Id content = (Id) i.nextElement();");
   vector.addElement("         if (content.getType() != Type.EXTENSION)");
   vector.addElement("            printId(content, current, false);");
   vector.addElement("         else");
   vector.addElement("            printExtension(content, current);");
   vector.addElement("      }");
   vector.addElement("   }");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method converts sets of tag values to extension objects stored in");
   vector.addElement(" * XMI extension elements.");
   vector.addElement(" *");
   vector.addElement(" * @param id Id");
   vector.addElement(" * @param current int");
   vector.addElement(" */");
   // Writes nothing when the id has no named sets. Otherwise it writes one XMI.extension element
   // with the fixed extender and an empty extender id, one set element per set at +INDENT, and one
   // empty tagged-value element per tag at +2 INDENT. A set holding two tags gives one extension,
   // one set and two tagged-value elements.
   vector.addElement("private void printExtensions(Id id, int current) throws Exception {");
   vector.addElement("   Vector sets = getSetNames(id);");
   vector.addElement("   if (sets.size() == 0)");
   vector.addElement("      return;");
   vector.addElement("   Vector attribs = new Vector(4);");
   vector.addElement("   attribs.addElement(EXTENDER);");
   vector.addElement("   attribs.addElement(XMI_TOOLKIT);");
   vector.addElement("   attribs.addElement(EXTENDER_ID);");
   vector.addElement("   attribs.addElement(\"\");");
   vector.addElement("   PrintXML.printStartElement(Type.XMI_EXTENSION.getFullName(), attribs,");
   vector.addElement("                              false, current);");
   vector.addElement("   Enumeration s = sets.elements();");
   vector.addElement("   while (s.hasMoreElements()) {");
   vector.addElement("      String set = (String) s.nextElement();");
   vector.addElement("      attribs = new Vector(4);");
   vector.addElement("      attribs.addElement(IXTS_NAME);");
   vector.addElement("      attribs.addElement(set);");
   vector.addElement("      PrintXML.printStartElement(Type.EXT_SET.getFullName(), attribs,");
   vector.addElement("                                 false, current + INDENT);");
   vector.addElement("      Vector tags = id.getTags(set);");
   vector.addElement("      Enumeration t = tags.elements();");
   vector.addElement("      while (t.hasMoreElements()) {");
   vector.addElement("         String tag = (String) t.nextElement();");
   vector.addElement("         String value = id.get(set, tag);");
   vector.addElement("         attribs = new Vector(4);");
   vector.addElement("         attribs.addElement(IXTTV_TAG);");
   vector.addElement("         attribs.addElement(tag);");
   vector.addElement("         attribs.addElement(IXTTV_VALUE);");
   vector.addElement("         attribs.addElement(value);");
   vector.addElement("         PrintXML.printStartElement(Type.EXT_TV.getFullName(), attribs, true, current + INDENT * 2);");
   vector.addElement("      }");
   vector.addElement("      PrintXML.printEndElement(Type.EXT_SET.getFullName(), current + INDENT);");
   vector.addElement("   }");
   vector.addElement("   PrintXML.printEndElement(Type.XMI_EXTENSION.getFullName(), current);");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method prints the header data to the given PrintWriter.");
   vector.addElement(" */");
   // Writes the XML declaration and then the DOCTYPE. printXMIFile calls it right after setting
   // the writer, so both come before any element.
   vector.addElement("private void printHeader() throws Exception {");
   vector.addElement("   PrintXML.printXMLPI(XML_VERSION);");
   vector.addElement("   printDoctype();");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method prints an Id from the model.");
   vector.addElement(" *");
   vector.addElement(" * @param id Id");
   vector.addElement(" * @param current java.lang.int");
   vector.addElement(" * @param top java.lang.boolean");
   vector.addElement(" */");
   // top matters only for a construct from another file: when it is true, that construct's file is
   // written. For a construct from this file, the method counts progress and writes the element
   // with xmi.id and, when present, label and uuid. It then writes attributes, extension sets and
   // links, in that order, one INDENT deeper.
   vector.addElement("private void printId(Id id, int current, boolean top) throws Exception {");
   vector.addElement("   String filename = (String) idToFile.get(id);");
   // When the construct belongs to another file, it is not printed inline. A top-level call starts
   // a nested XMISave2 that writes the construct, with every other top-level construct tagged for
   // the same file, to that file or zip entry. The nested save points the static PrintXML writer
   // at its own stream, so this instance must set its writer back before printing the href
   // reference.
   vector.addElement("   if (!sameAsFileOrDir(filename)) {");
   vector.addElement("      Vector v = new Vector(1);");
   vector.addElement("      v.addElement(id);");
   vector.addElement("      if (top) {");
   vector.addElement("         Enumeration others = constructs.elements();");
   vector.addElement("         while (others.hasMoreElements()) {");
   vector.addElement("            Object other = others.nextElement();");
   // Gathers every other top-level construct that maps to the same file, so the file is written
   // once with all of them. For example, with A, B and C where A and C map to x.xmi, printing A
   // writes both, and save later skips C because x.xmi is already in its written table.
   vector.addElement("            if (other != id && filename.equals(idToFile.get(other)))");
   vector.addElement("               v.addElement(other);");
   vector.addElement("         }");
   // With a directory, the file name is joined to its absolute path. With a zip stream, the name
   // becomes the static entry that the nested printXMIFile opens. Otherwise the name is used as
   // given.
   vector.addElement("         if (dir != null)");
   vector.addElement("            filename = dir.getAbsolutePath() + System.getProperty(\"file.separator\") +");
   vector.addElement("                       filename;");
   vector.addElement("         else if (zos != null)");
   vector.addElement("            entry = filename;");
   vector.addElement("         XMISave2 xs = null;");
   vector.addElement("         if (zos != null)");
   vector.addElement("            xs = new XMISave2(v, new File(filename), zos, option, product, versionNumber,");
   vector.addElement("                              encoding, dtd, warnings);");
   vector.addElement("         else");
   vector.addElement("            xs = new XMISave2(v, new File(filename), null, option, product, versionNumber,");
   vector.addElement("                              encoding, dtd, warnings);");
   vector.addElement("         xs.printXMIFile();");
   vector.addElement("      }");
   // In save's tagged-file branch the outer instance never opens a writer, so pw is null and
   // top-level calls write no reference. Nested instances reach this with pw set and write a uuid
   // and href element.
   vector.addElement("      if (pw != null) {");
   vector.addElement("         PrintXML.setPrintWriter(pw);");
   vector.addElement("         printLinkReference(id, current);");
   vector.addElement("      }");
   vector.addElement("      return;");
   vector.addElement("   }");
   vector.addElement("   ++constructCount;");
   // printEndDocument is called on every hundredth construct printed in place, that is at counts
   // 100, 200 and so on.
   vector.addElement("   if ((constructCount % 100) == 0)");
   vector.addElement("      PrintXML.printEndDocument();");
   vector.addElement("   int percentDone;");
   // With known totals, 50 of 200 gives 25. With totalConstructs of zero, n / (n + 1) is used
   // instead, for example 3 gives 75, which keeps the value below 100 until save fires 100 at the
   // end.
   vector.addElement("   if (totalConstructs != 0)");
   vector.addElement("      percentDone = (int) (100 * constructCount / totalConstructs);");
   vector.addElement("   else");
   vector.addElement("      percentDone = (int) (100 * constructCount / (constructCount + 1));");
   vector.addElement("   Listeners.fireProgress(Listeners.SAVE, percentDone);");
   vector.addElement("   boolean empty = false;");
   // A construct with no properties, no sets and no links is written as a self-closing element,
   // and nothing is nested inside it.
   vector.addElement("   if (id.getProperties() == null && id.getSets() == null && id.getLinks() == null)");
   vector.addElement("      empty = true;");
   vector.addElement("   Vector attribs = new Vector(6);");
   vector.addElement("   attribs.addElement(ID);");
   vector.addElement("   attribs.addElement((String) idToX.get(id));");
   vector.addElement("   if (id.getLabel() != null) {");
   vector.addElement("      attribs.addElement(XMI_LABEL);");
   vector.addElement("      attribs.addElement(id.getLabel());");
   vector.addElement("   }");
   vector.addElement("   if (id.retrieveUUID() != null) {");
   vector.addElement("      attribs.addElement(XMI_UUID);");
   vector.addElement("      attribs.addElement(id.retrieveUUID());");
   vector.addElement("   }");
   vector.addElement("   PrintXML.printStartElement(id.getType().getFullName(), attribs, empty, current);");
   vector.addElement("   if (!empty) {");
   vector.addElement("      printAttributes(id, current + INDENT);");
   vector.addElement("      printExtensions(id, current + INDENT);");
   vector.addElement("      printLinks(id, current + INDENT);");
   vector.addElement("      PrintXML.printEndElement(id.getType().getFullName(), current);");
   vector.addElement("   }");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method prints a link for the given id, with the given vector of Ids");
   vector.addElement(" * that are associated with the id through the link.");
   vector.addElement(" *");
   vector.addElement(" * @param id Id");
   vector.addElement(" * @param l Link");
   vector.addElement(" * @param ids java.util.Vector");
   vector.addElement(" * @param current int");
   vector.addElement(" */");
   // Links of the XMI_EXTENSION kind go to printUserExtensions without a wrapper. For other links
   // the wrapper is opened at the first target that can be written and closed only if one was
   // written, so a link whose targets all fail leaves no empty element behind.
   vector.addElement("private void printLink(Id id, Link l, Vector ids, int current) throws Exception {");
   vector.addElement("   if (ids == null)");
   vector.addElement("      return;");
   vector.addElement("   if (l == Link.XMI_EXTENSION) {");
   vector.addElement("      printUserExtensions(ids, current);");
   vector.addElement("      return;");
   vector.addElement("   }");
   vector.addElement("   boolean addedLink = false, first = true;");
   vector.addElement("   Enumeration i = ids.elements();");
   vector.addElement("   while (i.hasMoreElements()) {");
   vector.addElement("      Id linked = (Id) i.nextElement();");
   vector.addElement("      String xmiId = (String) idToX.get(linked);");
   vector.addElement("      String uuidRef  = linked.getUUIDREF();");
   vector.addElement("      String href = Properties.instance().getTag(linked, \"\", \"xmiFile\");");
   // A linked id gets a file entry only if it has none. Its xmiFile tag takes priority, and its
   // own href is used only when there is no tag.
   vector.addElement("      if (idToFile.get(linked) == null && href == null && linked.getHref() != null) {");
   vector.addElement("         href = linked.getHref();");
   vector.addElement("         idToFile.put(linked, href);");
   vector.addElement("      }");
   vector.addElement("      if (idToFile.get(linked) == null && href != null)");
   vector.addElement("         idToFile.put(linked, href);");
   // A target with no xmi.id in this document, no uuidref and no known file cannot be referenced,
   // so it is recorded as a LinkNotSavedException and skipped.
   vector.addElement("      if (xmiId == null && uuidRef == null && idToFile.get(linked) == null) {");
   vector.addElement("         LinkNotSavedException e = new LinkNotSavedException(id, l, linked);");
   vector.addElement("         addToWarnings(e);");
   vector.addElement("      }");
   vector.addElement("      else {");
   vector.addElement("         if (first) {");
   vector.addElement("            PrintXML.printStartElement(l.getFullName(), null, false, current);");
   vector.addElement("            first = false;");
   vector.addElement("         }");
   // A contained target numbered in this document is written in full. Otherwise, if both ids have
   // files and the files differ, an href reference is written, for example id in a.xmi and target
   // in b.xmi. In every other case an idref or uuidref reference is written.
   vector.addElement("         if (l.isContainment() && xmiId != null)");
   vector.addElement("            printId(linked, current + INDENT, false);");
   vector.addElement("         else {");
   vector.addElement("            String f1 = (String) idToFile.get(id);");
   vector.addElement("            String f2 = (String) idToFile.get(linked);");
   vector.addElement("            if (f1 != null && f2 != null && !f1.equals(f2))");
   vector.addElement("               printLinkReference(linked, current + INDENT);");
   vector.addElement("            else");
   vector.addElement("               printReference(linked, current + INDENT);");
   vector.addElement("         }");
   vector.addElement("         addedLink = true;");
   vector.addElement("      }");
   vector.addElement("   }");
   vector.addElement("   if (addedLink)");
   vector.addElement("      PrintXML.printEndElement(l.getFullName(), current);");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method prints a reference to the given id in a different file.");
   vector.addElement(" *");
   vector.addElement(" * @param id Id");
   vector.addElement(" * @param current int");
   vector.addElement(" */");
   // Writes an empty element of the target's type with xmi.uuid and href. The href is the target's
   // xmiFile tag when set, otherwise its mapped filename. It uses getUUID, as assignUUIDs does,
   // rather than retrieveUUID.
   vector.addElement("private void printLinkReference(Id id, int current) throws Exception {");
   vector.addElement("   Vector attribs = new Vector(2);");
   vector.addElement("   attribs.addElement(XMI_UUID);");
   vector.addElement("   attribs.addElement(id.getUUID());");
   vector.addElement("   attribs.addElement(HREF);");
   vector.addElement("   String href = Properties.instance().getTag(id, \"\", \"xmiFile\");");
   vector.addElement("   if (href == null)");
   vector.addElement("      href = (String) idToFile.get(id);");
   vector.addElement("   attribs.addElement(href);");
   vector.addElement("   PrintXML.printStartElement(id.getType().getFullName(), attribs, true, current);");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method prints the links for the given id, with the given PrintWriter");
   vector.addElement(" * and current indentation.");
   vector.addElement(" *");
   vector.addElement(" * @param id Id");
   vector.addElement(" * @param current int");
   vector.addElement(" */");
   // Loops over a copy of the metamodel's link list for the type and passes each link's targets,
   // which may be null, to printLink.
   vector.addElement("private void printLinks(Id id, int current) throws Exception {");
   vector.addElement("   Vector links = (Vector) MetamodelManager.instance().getLinks(id.getType());");
   vector.addElement("   if (links != null)");
   vector.addElement("      links = (Vector) links.clone();");
   vector.addElement("   else");
   vector.addElement("      return;");
   vector.addElement("   Enumeration l = links.elements();");
   vector.addElement("   while (l.hasMoreElements()) {");
   vector.addElement("      Link link = (Link) l.nextElement();");
   vector.addElement("      Vector ids = id.get(link, false);");
   vector.addElement("      printLink(id, link, ids, current);");
   vector.addElement("   }");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method prints a reference to the given id.");
   vector.addElement(" *");
   vector.addElement(" * @param id com.ibm.psh.xmi.Id");
   vector.addElement(" * @param current int");
   vector.addElement(" */");
   // Writes an empty element of the target's type. It carries xmi.idref when the target is
   // numbered in this document and xmi.uuidref when the target has one, and both can appear
   // together.
   vector.addElement("private void printReference(Id id, int current) throws Exception {");
   vector.addElement("   Vector attribs = new Vector(2);");
   vector.addElement("   String idref = (String) idToX.get(id);");
   vector.addElement("   String uuidref = id.getUUIDREF();");
   vector.addElement("   if (idref != null) {");
   vector.addElement("      attribs.addElement(XMI_IDREF);");
   vector.addElement("      attribs.addElement(idref);");
   vector.addElement("   }");
   vector.addElement("   if (uuidref != null) {");
   vector.addElement("      attribs.addElement(XMI_UUIDREF);");
   vector.addElement("      attribs.addElement(uuidref);");
   vector.addElement("   }");
   vector.addElement("   PrintXML.printStartElement(id.getType().getFullName(), attribs, true, current);");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method prints the XMI extension elements created by the model client.");
   vector.addElement(" *");
   vector.addElement(" * @param ids java.util.Vector");
   vector.addElement(" * @param current int");
   vector.addElement(" */");
   // Each user extension is printed at the same indent as the link it came from, since no wrapper
   // element is written around them.
   vector.addElement("private void printUserExtensions(Vector ids, int current) throws Exception {");
   vector.addElement("   Enumeration e = ids.elements();");
   vector.addElement("   while (e.hasMoreElements()) {");
   vector.addElement("      Id ext = (Id) e.nextElement();");
   vector.addElement("      printXMIExtension(ext, current);");
   vector.addElement("   }");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method prints the contents of the model in XMI.content.");
   vector.addElement(" */");
   // Writes the root XMI element with xmi.version and the current time, the header, and then the
   // content wrapper, which is self-closing when there are no constructs. The later check mirrors
   // that choice, so an end tag is written only for a wrapper that was opened. Each construct
   // starts at INDENT * 2 with top false.
   vector.addElement("private void printXMIContent() throws Exception {");
   vector.addElement("   Vector attribs = new Vector(4);");
   vector.addElement("   attribs.addElement(XMI_VERSION);");
   vector.addElement("   attribs.addElement(\"1.0\");");
   vector.addElement("   attribs.addElement(TIMESTAMP);");
   vector.addElement("   attribs.addElement((new Date()).toString());");
   vector.addElement("   PrintXML.printStartElement(\"XMI\", attribs, false, 0);");
   vector.addElement("   printXMIHeader(INDENT);");
   vector.addElement("   if (constructs == null || constructs.size() == 0)");
   vector.addElement("      PrintXML.printStartElement(XMI_CONTENT, null, true, INDENT);");
   vector.addElement("   else");
   vector.addElement("      PrintXML.printStartElement(XMI_CONTENT, null, false, INDENT);");
   vector.addElement("   // Save the constructs.");
   vector.addElement("   Enumeration c = constructs.elements();");
   vector.addElement("   while (c.hasMoreElements()) {");
   vector.addElement("      Id id = (Id) c.nextElement();");
   vector.addElement("      printId(id, INDENT * 2, false);");
   vector.addElement("   }");
   vector.addElement("   if (constructs != null && constructs.size() != 0)");
   vector.addElement("      PrintXML.printEndElement(XMI_CONTENT, INDENT);");
   vector.addElement("   PrintXML.printEndElement(\"XMI\", 0);");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method prints one XMI extension element.");
   vector.addElement(" *");
   vector.addElement(" * @param id Id");
   vector.addElement(" * @param current int");
   vector.addElement(" */");
   // xmi.extender and xmi.extenderID are always written, with empty strings for missing values.
   // printXMIExtensionLinks is called even for an empty element, but it returns at once because it
   // tests the same content link.
   vector.addElement("private void printXMIExtension(Id id, int current) throws Exception {");
   vector.addElement("   boolean empty = false;");
   vector.addElement("   if (id.get(Link.XMI_CONTENT, false) == null)");
   vector.addElement("      empty = true;");
   vector.addElement("   Vector attribs = new Vector(10);");
   vector.addElement("   attribs.addElement(ID);");
   vector.addElement("   attribs.addElement((String) idToX.get(id));");
   vector.addElement("   if (id.getLabel() != null) {");
   vector.addElement("      attribs.addElement(XMI_LABEL);");
   vector.addElement("      attribs.addElement(id.getLabel());");
   vector.addElement("   }");
   vector.addElement("   if (id.retrieveUUID() != null) {");
   vector.addElement("      attribs.addElement(XMI_UUID);");
   vector.addElement("      attribs.addElement(id.retrieveUUID());");
   vector.addElement("   }");
   vector.addElement("   String ext = id.get(Property.XMI_EXTENDER);");
   vector.addElement("   String extID = id.get(Property.XMI_EXTENDER_ID);");
   vector.addElement("   if (ext == null)");
   vector.addElement("      ext = \"\";");
   vector.addElement("   if (extID == null)");
   vector.addElement("      extID = \"\";");
   vector.addElement("   attribs.addElement(EXTENDER);");
   vector.addElement("   attribs.addElement(ext);");
   vector.addElement("   attribs.addElement(EXTENDER_ID);");
   vector.addElement("   attribs.addElement(extID);");
   vector.addElement("   PrintXML.printStartElement(id.getType().getFullName(), attribs, empty, current);");
   vector.addElement("   printXMIExtensionLinks(id, current + INDENT);");
   vector.addElement("   if (!empty)");
   vector.addElement("      PrintXML.printEndElement(id.getType().getFullName(), current);");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method prints XMI extension links.");
   vector.addElement(" *");
   vector.addElement(" * @param id Id");
   vector.addElement(" * @param current int");
   vector.addElement(" */");
   // Uses the same dispatch as the content part of printExtensionLinks: extensions go to
   // printExtension, and all other types go to printId with top false.
   vector.addElement("private void printXMIExtensionLinks(Id id, int current) throws Exception {");
   vector.addElement("   Vector ids = id.get(Link.XMI_CONTENT, false);");
   vector.addElement("   if (ids == null)");
   vector.addElement("      return;");
   vector.addElement("   Enumeration i = ids.elements();");
   vector.addElement("   while (i.hasMoreElements()) {");
   vector.addElement("      Id content = (Id) i.nextElement();");
   vector.addElement("      if (content.getType() != Type.EXTENSION)");
   vector.addElement("         printId(content, current, false);");
   vector.addElement("      else");
   vector.addElement("         printExtension(content, current);");
   vector.addElement("   }");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method prints the XMI file without creating a DOM tree first.");
   vector.addElement(" */");
   // Creates the parent directories only for file output. It writes to a file when the path is
   // non-empty and there is no zip, and otherwise to the zip stream. The PrintXML writer must be
   // set before anything is printed, because every print call goes through it. The header comes
   // before makeXMIIds and the content.
   vector.addElement("private void printXMIFile() throws Exception {");
   vector.addElement("   String parent = fileOrDir.getParent();");
   vector.addElement("   if (parent != null && zos == null) {");
   vector.addElement("      File dirs = new File(parent);");
   vector.addElement("      dirs.mkdirs();");
   vector.addElement("   }");
   vector.addElement("   OutputStream sf = null;");
   vector.addElement("   try {");
   vector.addElement("   if (!fileOrDir.getPath().equals(\"\") && zos == null)");
   vector.addElement("      sf = new FileOutputStream(fileOrDir);");
   // The writer's charset is the name returned by MIME2Java.convert, while PrintXML was given the
   // original encoding name in the constructor.
   vector.addElement("   String jencode = MIME2Java.convert(encoding);");
   vector.addElement("   if (sf != null)");
   vector.addElement("      pw = new PrintWriter(new OutputStreamWriter(sf, jencode));");
   vector.addElement("   else if (zos != null)");
   vector.addElement("      pw = new PrintWriter(new OutputStreamWriter(zos, jencode));");
   vector.addElement("   PrintXML.setPrintWriter(pw);");
   // The entry name is the static entry that printId sets just before creating the nested
   // instance. save throws before reaching this for a zip when any construct lacks a tag.
   vector.addElement("   if (zos != null)");
   vector.addElement("      zos.putNextEntry(new ZipEntry(entry));");
   vector.addElement("   printHeader();");
   vector.addElement("   makeXMIIds();");
   vector.addElement("   printXMIContent();");
   vector.addElement("   PrintXML.printEndDocument();");
   // Only the zip entry is closed, because later nested saves write further entries into the same
   // stream. This code never closes zos itself.
   vector.addElement("   if (zos != null)");
   vector.addElement("      zos.closeEntry();");
   vector.addElement("   else");
   vector.addElement("      sf.close();");
   vector.addElement("   }");
   // Closes the file stream even when writing fails.
   vector.addElement("   finally {");
   vector.addElement("      if (sf != null)");
   vector.addElement("         sf.close();");
   vector.addElement("   }");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method prints the XMI header information.");
   vector.addElement(" */");
   // The indents step by INDENT: with indent 2, the header is at 2, documentation at 4 and the
   // exporter elements at 6. The metamodel element is always empty, with xmi.name UML and
   // xmi.version 1.1.
   vector.addElement("private void printXMIHeader(int indent) throws Exception{");
   vector.addElement("   PrintXML.printStartElement(XMI_HEADER, null, false, indent);");
   vector.addElement("   PrintXML.printStartElement(XMI_DOCUMENTATION, null, false, indent + INDENT);");
   vector.addElement("   PrintXML.printStartElement(XMI_EXPORTER, null, false, indent + INDENT * 2);");
   vector.addElement("   PrintXML.printText(product);");
   vector.addElement("   PrintXML.printEndElement(XMI_EXPORTER, -1);");
   vector.addElement("   PrintXML.printStartElement(XMI_EXPORTER_VERSION, null, false, indent + INDENT * 2);");
   vector.addElement("   PrintXML.printText(versionNumber);");
   vector.addElement("   PrintXML.printEndElement(XMI_EXPORTER_VERSION, -1);");
   vector.addElement("   PrintXML.printEndElement(XMI_DOCUMENTATION, indent + INDENT);");
   vector.addElement("   Vector attribs = new Vector(4);");
   vector.addElement("   attribs.addElement(XMI_NAME);");
   vector.addElement("   attribs.addElement(\"UML\");");
   vector.addElement("   attribs.addElement(XMI_VERSION);");
   vector.addElement("   attribs.addElement(\"1.1\");");
   vector.addElement("   PrintXML.printStartElement(XMI_METAMODEL, attribs, true, indent + INDENT);");
   vector.addElement("   PrintXML.printEndElement(XMI_HEADER, indent);");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method returns true if the given string is the path name or a");
   vector.addElement(" * partial path name of a file that matches the file name of the fileOrDir.");
   vector.addElement(" *");
   vector.addElement(" * @param file java.lang.String");
   vector.addElement(" * @return boolean");
   vector.addElement(" */");
   // Compares only the last name component, so "sub/a.xmi" matches a fileOrDir of "a.xmi". Once
   // save sets fileOrDir to an empty path, every non-empty name fails the match.
   vector.addElement("private boolean sameAsFileOrDir(String file) {");
   vector.addElement("   File f = new File(file);");
   vector.addElement("   if (f.getName().equals(fileOrDir.getName()))");
   vector.addElement("      return true;");
   vector.addElement("   return false;");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method is invoked by the UML class to begin saving the constructs");
   vector.addElement(" * to an XMI file.");
   vector.addElement(" */");
   // If any top-level construct lacks an xmiFile tag, everything goes into one output. A plain
   // directory or an empty path has no file name to use and a zip has no entry name, so those
   // cases throw. Otherwise each file named by a tag is written once, with all of its top-level
   // constructs.
   vector.addElement("public void save() throws Exception {");
   // assignFilesAndUUIDs must run first, because allFilesSpecified decides the branch and printId
   // looks up every construct in idToFile.
   vector.addElement("   try {");
   vector.addElement("   assignFilesAndUUIDs();");
   vector.addElement("   if (!allFilesSpecified()) {");
   // A directory without a zip, a zip, and an empty path each throw before anything is written.
   vector.addElement("      if (fileOrDir.isDirectory() && zos == null)");
   vector.addElement("         throw new DirectoryException(fileOrDir.getPath());");
   vector.addElement("      else if (zos != null)");
   vector.addElement("         throw new XMIFileNotSetException();");
   vector.addElement("      else if (fileOrDir.getPath().equals(\"\"))");
   vector.addElement("         throw new XMIFileNotSetException();");
   vector.addElement("      printXMIFile();");
   vector.addElement("   }");
   vector.addElement("   else {");
   // When every construct has a tag, the tags decide the files, so an explicit file name is not
   // used and a FilenameIgnoredException is added to warnings instead.
   vector.addElement("      if (!fileOrDir.getPath().equals(\"\") && !fileOrDir.isDirectory() && zos == null)");
   vector.addElement("         warnings.addElement(new FilenameIgnoredException());");
   // Numbers the outer constructs, which also sets totalConstructs for this instance. Each nested
   // instance numbers its own constructs again in printXMIFile.
   vector.addElement("      makeXMIIds();");
   vector.addElement("      // So the file comparison in printId will fail and new files will be");
   vector.addElement("      // created based on the content of the xmiFile tagged value, the");
   vector.addElement("      // fileOrDir variable is set to an empty file name.");
   // With an empty name, sameAsFileOrDir is false for every non-empty filename, so each top-level
   // printId call goes through the nested-save path. A file already written is skipped.
   vector.addElement("      fileOrDir = new File(\"\");");
   vector.addElement("      Hashtable written = new Hashtable();");
   vector.addElement("      Enumeration c = constructs.elements();");
   vector.addElement("      while (c.hasMoreElements()) {");
   vector.addElement("         Id construct = (Id) c.nextElement();");
   vector.addElement("         Object file = idToFile.get(construct);");
   // Hashtable.put returns the previous value, so only the first construct for each file calls
   // printId. printId has already written that file's other top-level constructs along with it.
   vector.addElement("         if (file == null || written.put(file, file) == null)");
   vector.addElement("            printId(construct, 0, true);");
   vector.addElement("      }");
   vector.addElement("   }");
   // Progress reaches 100 only when the whole save succeeds, because this call sits inside the try
   // block.
   vector.addElement("   Listeners.fireProgress(Listeners.SAVE, 100);");
   vector.addElement("   }");
   // Resetting the statics matters because the constructor sets idToFile, dir and zos only when
   // they are null. Without the reset, the next save would reuse the previous map, directory and
   // stream.
   vector.addElement("   finally {");
   vector.addElement("   idToFile = null;");
   vector.addElement("   dir = null;");
   vector.addElement("   zos = null;");
   vector.addElement("   entry = null;");
   vector.addElement("   }");
   vector.addElement("}");
   vector.addElement("/**");
   vector.addElement(" * This method sets the debug flag to true.");
   vector.addElement(" *");
   vector.addElement(" * @param debug java.lang.boolean");
   vector.addElement(" */");
   // Only stores the flag. None of the writing methods in the emitted code read debug.
   vector.addElement("public void setDebug(boolean debug) {");
   vector.addElement("   this.debug = debug;");
   vector.addElement("}");
   return vector;
}

/**
 * The name must match the class that the emitted body refers to, since the constructor and the
 * nested saves in printId use the name XMISave2.
 */
protected String getFilename() {
   return "XMISave2";
}

/**
 * The class line has no public modifier, so the emitted class is visible only inside pack. The
 * header does not close the class body.
 */
protected void writeHeader() {
   writeLine("package " + pack + ";");
   writeLine("");
   writeLine("/**");
   writeLines(" * ", getDescription());
   writeLine(     " * ");
   writeLine(     " * This file was generated by the Metamodel Generate Program");
   // The current date is written into the class comment, so each run gives different header text
   // even for the same input.
   writeLine(     " * on " + new Date());
   writeLine(     " */");
   writeLine("");
   // The emitted body uses File, PrintWriter and the output streams from java.io, Vector,
   // Hashtable and Date from java.util, and ZipOutputStream and ZipEntry from java.util.zip.
   writeLine("import java.io.*;");
   writeLine("import java.util.*;");
   writeLine("import java.util.zip.*;");
   writeLine("import com.ibm.xml.parser.*;");
   writeLine("");
   writeLine("class " + getFilename() + " {");
}

}
