/*
 * Produces the Java source text of an XMI loader class. writeHeader emits the package line, a
 * Javadoc block built from getDescription, imports and the opening class line, and getEnd returns
 * the rest of the body as a Vector of source lines in output order. The emitted loader is driven
 * by element callbacks: startElement looks each element name up in the metamodel and routes it to
 * construct, link or property handling, text gathers character data, endElement pops what
 * startElement pushed, and endDocument retries references whose target was not yet known. Three
 * stacks carry the parse state: constructs holds model Ids, links holds the current link, and
 * mmConstructs holds an entry per handled element that tells endElement which other stack, if any,
 * to pop.
 */
package com.ibm.xmi.xmi10;

import java.util.Date;
import java.util.Vector;

// Generates the source of the XMILoader class.
public class XMILoaderClass extends JavaClass {
   /**
    * The field holds the package passed to this instance's constructor, and writeHeader uses
    * that value.
    */
   private String pack;

   /**
    * Both arguments go to the superclass, and the package name is also kept in pack.
    */
   protected XMILoaderClass(String directory, String pk) {
      super(directory, pk);
      pack = pk;
   }

   /**
    * No separate content lines are supplied, because the whole class body comes from getEnd, so
    * this returns an empty Vector.
    */
   protected Vector getContent() {
      return new Vector(1);
   }

   /**
    * The single line returned here becomes the Javadoc text of the emitted class, where
    * writeHeader prefixes each line with " * ".
    */
   protected Vector getDescription() {
      Vector v = new Vector(1);
      v.addElement("This class loads XMI files into the model component.");
      return v;
   }

   /**
    * Each element added below is one line of the emitted loader's body, in the order it is
    * written. 725 is only an initial capacity, and the Vector grows past it as lines are added.
    */
   protected Vector getEnd() {
      Vector end = new Vector(725);
      // These constants are XML attribute names read from each element's AttributeList. VERSION
      // through EXTENDER_ID feed setXMIProperties, while IDREF, UUIDREF, XMI_UUID and HREF decide
      // how createConstruct routes an element.
      end.addElement("   private static final String VERSION        = \"xmi.version\";");
      end.addElement("   private static final String TIMESTAMP      = \"timestamp\";");
      end.addElement("   private static final String VERIFIED       = \"verified\";");
      end.addElement("   private static final String NAME           = \"xmi.name\";");
      end.addElement("   private static final String VALUE          = \"xmi.value\";");
      end.addElement("   private static final String IDREF          = \"xmi.idref\";");
      end.addElement("   private static final String UUIDREF        = \"xmi.uuidref\";");
      end.addElement("   private static final String ID             = \"xmi.id\";");
      end.addElement("   private static final String EXTENDER       = \"xmi.extender\";");
      end.addElement("   private static final String EXTENDER_ID    = \"xmi.extenderID\";");
      end.addElement("   private static final String XMI_UUID       = \"xmi.uuid\";");
      end.addElement("   private static final String XMI_LABEL      = \"xmi.label\";");
      end.addElement("   private static final String HREF           = \"href\";");
      end.addElement("   private boolean debug;");
      // option holds the loading mode fixed in the constructor. The code compares it with
      // Model.DEFAULT, where header elements are skipped, and with Model.TRACK_FILES, where
      // top-level constructs are linked to their XMI.content container.
      end.addElement("   private int option;");
      // numConstructs is the expected total supplied through setConstructs, and constructCount
      // counts constructs created so far. Together they give the progress percentage computed in
      // createConstruct.
      end.addElement("   private long numConstructs, constructCount;");
      end.addElement("   /**");
      end.addElement("    * This variable accumulates the text that has been encountered in the");
      end.addElement("    * content of an XML element.");
      end.addElement("    */");
      end.addElement("   protected String text;");
      end.addElement("   /**");
      end.addElement("    * This variable holds the value of Property.TAG for a tagged value");
      end.addElement("    * pair.");
      end.addElement("    */");
      end.addElement("   private String tag;");
      // mm maps element names to a metamodel Type, Link or Property in startElement, and api
      // creates Ids and adds links between them.
      end.addElement("   private MetamodelManager mm;");
      end.addElement("   private Model api;");
      end.addElement("   /**");
      end.addElement("    * This variable is a stack of the ids that have been added to the model.");
      end.addElement("    * The most recently added construct is at the top of the stack.");
      end.addElement("    */");
      end.addElement("   protected Stack constructs;");
      end.addElement("   /**");
      end.addElement("    * This variable is a stack of links encountered in the model.");
      end.addElement("    */");
      end.addElement("   protected Stack links;");
      end.addElement("   /**");
      end.addElement("    * This variable is a stack of metamodel constructs associated with");
      end.addElement("    * the xml elements.  It consists of either a property, link, or");
      end.addElement("    * type object or a string, if the xml element is ignored.");
      end.addElement("    */");
      end.addElement("   protected Stack mmConstructs;");
      end.addElement("   /**");
      end.addElement("    * This hashtable associates XMIIds with Ids from the model.");
      end.addElement("    */");
      end.addElement("   private Hashtable xToId;");
      end.addElement("   /**");
      end.addElement("    * This vector holds triples of the form, Id, Link, XMIId.  A triple");
      end.addElement("    * is added to this vector when a reference cannot be resolved during");
      end.addElement("    * the first pass.");
      end.addElement("    */");
      // The triples are stored flat, as three consecutive elements per reference, which is why
      // endDocument walks the Vector in steps of three.
      end.addElement("   private Vector unresolvedLinks;");
      end.addElement("/**");
      end.addElement(" * Constructor.");
      end.addElement(" */");
      // Obtains the model and metamodel manager through their instance() methods and starts with
      // empty stacks, an empty xmi.id map and no queued references.
      end.addElement("public XMILoader(int option) {");
      end.addElement("   api = Model.instance();");
      end.addElement("   mm = MetamodelManager.instance();");
      end.addElement("   this.option = option;");
      end.addElement("   constructs = new Stack();");
      end.addElement("   mmConstructs = new Stack();");
      end.addElement("   links = new Stack();");
      end.addElement("   xToId = new Hashtable();");
      end.addElement("   unresolvedLinks = new Vector();");
      end.addElement("   text = null;");
      end.addElement("   tag = null;");
      end.addElement("   debug = false;");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method performs special handling for adding XMI constructs and for");
      end.addElement(" * adding constructs to the model component that are directly in XMI.content.");
      end.addElement(" *");
      end.addElement(" * @param t Type");
      end.addElement(" * @param attribs org.xml.sax.AttributeList");
      end.addElement(" */");
      // Handles the XMI root, plus any construct that has no enclosing construct or sits directly
      // in XMI.content, by adding it to the session rather than linking it under a parent.
      end.addElement("private void addHandling(Type t, AttributeList attribs) {");
      end.addElement("   Id i = null;");
      end.addElement("   try {");
      // A non-null result is also registered through addToLoadIds. A null result skips that
      // registration but still reaches the pushes below.
      end.addElement("      i = api.getSession().add(t, null);");
      end.addElement("      if (i != null)");
      end.addElement("         api.addToLoadIds(i);");
      end.addElement("   }");
      end.addElement("   catch (ModelException e) {");
      end.addElement("      if (debug)");
      end.addElement("         System.out.println(\"INTERNAL ERROR IN ADDING CONSTRUCT!!!!!\");");
      // "ERROR" is pushed so that the matching endElement pops a String and leaves constructs and
      // links untouched.
      end.addElement("      mmConstructs.push(\"ERROR\");");
      end.addElement("      return;");
      end.addElement("   }");
      // For the root, the header attributes are copied and XMI_CONTENT becomes the current link.
      // In TRACK_FILES mode the later XMI.content element is therefore linked to the root through
      // XMI_CONTENT in createConstruct.
      end.addElement("   if (t == Type.XMI)");
      end.addElement("      try {");
      end.addElement("         setXMIProperties(i, attribs);");
      end.addElement("         links.push(Link.XMI_CONTENT);");
      end.addElement("      }");
      end.addElement("      catch (ModelException e) {");
      end.addElement("         if (debug)");
      end.addElement("            System.out.println(\"INTERNAL ERROR IN SETTING XMI PROPERTY!!!\");");
      end.addElement("      }");
      // The mode check also keeps peek off an empty stack. In DEFAULT mode header elements are
      // never pushed, so a top-level construct is left unlinked there.
      end.addElement("   else if (option == Model.TRACK_FILES) { // Add link to XMI.content");
      end.addElement("      Id cont = (Id) constructs.peek();");
      end.addElement("      try {");
      end.addElement("         cont.add(Link.XMI_CONTENT, i);");
      end.addElement("      }");
      end.addElement("      catch (ModelException e) {");
      end.addElement("         if (debug)");
      end.addElement("            System.out.println(\"INTERNAL ERROR IN ADDING LINK FOR FILE TRACKING!!!!\");");
      end.addElement("      }");
      end.addElement("   }");
      // Both stacks get an entry even when setting XMI properties or the tracking link failed, so
      // this element's endElement still pops the right entries.
      end.addElement("   constructs.push(i);");
      end.addElement("   mmConstructs.push(t);");
      end.addElement("   setIdProperties(i, attribs);");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method creates a construct in the model component and stores the Id in");
      end.addElement(" * the constructs stack.  If the construct is XMI, or if it is directly contained");
      end.addElement(" * in XMI.content, it is added to the Session object.  If the construct is a");
      end.addElement(" * reference, do nothing with it for now.");
      end.addElement(" *");
      end.addElement(" * @param t Type");
      end.addElement(" * @param attribs org.xml.sax.AttributeList");
      end.addElement(" */");
      // The checks run in a fixed order: header skipping in DEFAULT mode, xmi.idref references,
      // uuidref-only references, proxies, and only then creation. For example, an element carrying
      // both xmi.idref and xmi.uuidref is handled as an idref reference, because the uuidref test
      // requires xmi.idref to be absent.
      end.addElement("protected void createConstruct(Type t, AttributeList attribs) {");
      // Skipped header elements push nothing. endElement returns early while constructs is empty,
      // so these elements pop nothing either.
      end.addElement("   if (option == Model.DEFAULT && isHeader(t))");
      end.addElement("      return;");
      end.addElement("   if (isReference(attribs)) {");
      end.addElement("      handleReference(attribs);");
      end.addElement("      return;");
      end.addElement("   }");
      end.addElement("   if (attribs.getValue(IDREF) == null && attribs.getValue(UUIDREF) != null) {");
      end.addElement("      handleUUIDRefReference(t, attribs);");
      end.addElement("      return;");
      end.addElement("   }");
      end.addElement("   if (proxyExists(attribs)) {");
      end.addElement("      loadProxy(t, attribs);");
      end.addElement("      return;");
      end.addElement("   }");
      end.addElement("   Id i = null;");
      end.addElement("   if (t == Type.XMI)");
      end.addElement("      addHandling(t, attribs);");
      // A construct counts as top-level when the construct on top of the stack is XMI.content, as
      // in TRACK_FILES mode, or when there is none, as in DEFAULT mode.
      end.addElement("   else if (lastConstructType() == Type.XMI_CONTENT || lastConstructType() == null)");
      end.addElement("      addHandling(t, attribs);");
      // Below the top level, the four extension element types get their own handlers instead of
      // generic creation.
      end.addElement("   else if (t == Type.XMI_EXTENSION)");
      end.addElement("      handleXMIExtension(attribs);");
      end.addElement("   else if (t == Type.EXTENSION)");
      end.addElement("      handleExtension(attribs);");
      end.addElement("   else if (t == Type.EXT_SET)");
      end.addElement("      handleExtSet(attribs);");
      end.addElement("   else if (t == Type.EXT_TV)");
      end.addElement("      handleExtTV(attribs);");
      end.addElement("   else");
      end.addElement("      try {");
      // With numConstructs 200 and this being the 50th construct, p = 100 * 50 / 200 = 25. With no
      // total known, 100 * c / (c + 1) always stays below 100 under integer division; for example,
      // 3 constructs give 300 / 4 = 75. So 100 is only reported by endDocument.
      end.addElement("         ++constructCount;");
      end.addElement("         int p;");
      end.addElement("         if (numConstructs != 0)");
      end.addElement("            p = (int) (100 * constructCount / numConstructs);");
      end.addElement("         else");
      end.addElement("            p = (int) (100 * constructCount / (constructCount + 1));");
      end.addElement("         Listeners.fireProgress(Listeners.LOAD, p);");
      end.addElement("         i = api.create(t);");
      // The container is read before the new Id is pushed, so cont is the enclosing construct and
      // not the new one.
      end.addElement("         Id cont = (Id) constructs.peek();");
      end.addElement("         constructs.push(i);");
      end.addElement("         mmConstructs.push(t);");
      // Children of an XMI.extension are linked through XMI_CONTENT. All other constructs use the
      // link on top of links, which the enclosing link element pushed.
      end.addElement("         if (cont.getType() == Type.XMI_EXTENSION)");
      end.addElement("            cont.add(Link.XMI_CONTENT, i);");
      end.addElement("         else");
      end.addElement("            cont.add((Link) links.peek(), i);");
      end.addElement("         setIdProperties(i, attribs);");
      // Header model types reach this point only in TRACK_FILES mode, since DEFAULT mode returned
      // earlier. Here they also take the version, timestamp and name attributes.
      end.addElement("         if (t == Type.XMI_MODEL || t == Type.XMI_METAMODEL ||");
      end.addElement("             t == Type.XMI_METAMETAMODEL || t == Type.XMI_EXTENSION)");
      end.addElement("             setXMIProperties(i, attribs);");
      end.addElement("      }");
      end.addElement("      catch (ModelException e) {");
      end.addElement("         if (debug)");
      end.addElement("            System.out.println(\"INTERNAL ERROR IN CREATING ID!!!!\");");
      // Only Stack calls run between create and the two pushes, so a non-null i means both stacks
      // were already pushed. Pushing "ERROR" only when i is null keeps a single mmConstructs entry
      // for this element.
      end.addElement("         if (i == null)");
      end.addElement("            mmConstructs.push(\"ERROR\");");
      end.addElement("      }");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method gets the debug flag.");
      end.addElement(" *");
      end.addElement(" * @param value java.lang.boolean");
      end.addElement(" */");
      // Only console tracing in this class depends on the value returned here.
      end.addElement("public boolean getDebug() {");
      end.addElement("   return debug;");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method gets the name of the XML attribute that contains");
      end.addElement(" * the XML Id of the construct that is referenced.  For the final");
      end.addElement(" * submission, it is \"xmi.idref\", but for the initial submission,");
      end.addElement(" * it is \"target\".");
      end.addElement(" */");
      // This method, getValueAttrib and getXMIIdAttrib are overridable names. setReference,
      // handleProperty, setIdProperties and setProxyProperties read attribute names through them,
      // while isReference and createConstruct test the IDREF and UUIDREF constants directly.
      end.addElement("protected String getIdrefAttrib() {");
      end.addElement("   return IDREF;");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method returns the Id of the last construct that was loaded.");
      end.addElement(" * If there is no such construct, it returns null.");
      end.addElement(" */");
      end.addElement("protected Id getLastId() {");
      end.addElement("   if (constructs.isEmpty())");
      end.addElement("      return null;");
      end.addElement("   return (Id) constructs.peek();");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method returns the Type of the last construct that was loaded.");
      end.addElement(" * If there is no such construct, it returns null.");
      end.addElement(" */");
      // startElement uses this to tell an XMI.reference inside an extension apart from an unknown
      // element. The empty check keeps that test from throwing before any construct exists.
      end.addElement("protected Type getLastType() {");
      end.addElement("   if (constructs.isEmpty())");
      end.addElement("      return null;");
      end.addElement("   return ((Id) constructs.peek()).getType();");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method gets the name of the XML attribute that stores the");
      end.addElement(" * value of a property.  For the XMI final submission, it is");
      end.addElement(" * \"xmi.value\", but for the initial version, it is \"XMI.value\".");
      end.addElement(" */");
      end.addElement("protected String getValueAttrib() {");
      end.addElement("   return VALUE;");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method gets the name of the XML attribute that stores the");
      end.addElement(" * XMI ID of a construct.  For the XMI final submission, it is");
      end.addElement(" * \"xmi.id\", but for the initial version, it is \"XMI.id\".");
      end.addElement(" */");
      end.addElement("protected String getXMIIdAttrib() {");
      end.addElement("   return ID;");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method handles the ixts element, which represents the name of a set");
      end.addElement(" * of tag-value pairs.");
      end.addElement(" *");
      end.addElement(" * @param attribs org.xml.parser.AttributeList");
      end.addElement(" */");
      // The set name goes onto mmConstructs as a String. handleExtTV can then peek it as the
      // current set, and endElement pops it without touching the other stacks.
      end.addElement("private void handleExtSet(AttributeList attribs) {");
      end.addElement("   String s = attribs.getValue(XMISave2.IXTS_NAME);");
      end.addElement("   mmConstructs.push(s);");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method handles the ixts element, which represents the name of a set");
      end.addElement(" * of tag-value pairs.");
      end.addElement(" *");
      end.addElement(" * @param attribs org.xml.parser.AttributeList");
      end.addElement(" */");
      // Reads the set name that handleExtSet left on top of mmConstructs and stores the tag and
      // value on the construct on top of constructs. That is the construct enclosing the
      // extension, because set elements never push onto constructs. The name is pushed again so
      // this element's endElement pops the copy and the set entry stays for sibling tags.
      end.addElement("private void handleExtTV(AttributeList attribs) {");
      end.addElement("   try {");
      end.addElement("      Id construct = (Id) constructs.peek();");
      end.addElement("      String set = (String) mmConstructs.peek();");
      end.addElement("      String t = attribs.getValue(XMISave2.IXTTV_TAG);");
      end.addElement("      String v = attribs.getValue(XMISave2.IXTTV_VALUE);");
      end.addElement("      mmConstructs.push(set);");
      end.addElement("      construct.set(set, t, v);");
      end.addElement("   }");
      end.addElement("   catch (ModelException e) {");
      end.addElement("   }");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method handles an XMI.extension.  If it is an extension created by");
      end.addElement(" * the toolkit, it is not added; otherwise, it is added to the model.");
      end.addElement(" *");
      end.addElement(" * @param attribs org.xml.parser.AttributeList");
      end.addElement(" */");
      // An extender equal to one of the two toolkit values is not stored. The marker String pushed
      // instead makes endElement pop nothing else, and nested set and tag elements then attach to
      // the construct enclosing the extension.
      end.addElement("private void handleXMIExtension(AttributeList attribs) {");
      end.addElement("   String v = attribs.getValue(EXTENDER);");
      end.addElement("   Id i = null;");
      end.addElement("   if (v != null && (v.equals(XMISave2.XMI_TOOLKIT) || v.equals(\"XMI Toolkit 2.0\"))) {");
      end.addElement("      mmConstructs.push(XMISave2.XMI_TOOLKIT);");
      end.addElement("   }");
      end.addElement("   else");
      end.addElement("      try {");
      // Any other extender becomes an XMI_EXTENSION Id linked from the enclosing construct. Its
      // own children are later linked to it through XMI_CONTENT in createConstruct.
      end.addElement("         i = api.create(Type.XMI_EXTENSION);");
      end.addElement("         Id cont = (Id) constructs.peek();");
      end.addElement("         constructs.push(i);");
      end.addElement("         mmConstructs.push(Type.XMI_EXTENSION);");
      end.addElement("         cont.add(Link.XMI_EXTENSION, i);");
      end.addElement("         setIdProperties(i, attribs);");
      end.addElement("      }");
      end.addElement("      catch (ModelException e) {");
      end.addElement("         if (debug)");
      end.addElement("            System.out.println(\"INTERNAL ERROR IN CREATING EXTENSION!!!!\");");
      end.addElement("         if (i == null)");
      end.addElement("            mmConstructs.push(\"ERROR\");");
      end.addElement("      }");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method handles an extension object.  If the type is either an XMIToolkit");
      end.addElement(" * TaggedValue set or XMIToolkit tagged value, it is processed accordingly.");
      end.addElement(" * Otherwise, the extension object is added to the model component as an");
      end.addElement(" * extension object.");
      end.addElement(" *");
      end.addElement(" * If the extension object represents an XMIT set, the name of the set is pushed");
      end.addElement(" * onto the mmConstructs stack; if the extension object represents an XMIT tag,");
      end.addElement(" * the set taggedValue is set.");
      end.addElement(" *");
      end.addElement(" * @param attribs org.xml.parser.AttributeList");
      end.addElement(" */");
      // The kind is read from the property's full name first and from an alternate attribute name
      // when that is absent. The same fallback applies to name and data here and in
      // setDataProperties.
      end.addElement("private void handleExtension(AttributeList attribs) {");
      end.addElement("   String v = attribs.getValue(Property.EXTENSION_TYPE.getFullName());");
      end.addElement("   if (v == null)");
      end.addElement("      v = attribs.getValue(\"com.ibm.xmi.Data.type\");");
      // A tagged-value set only records its name on mmConstructs, as handleExtSet does.
      end.addElement("   if (v != null && v.equals(\"XMITTaggedValueSet\")) {");
      end.addElement("      String n = attribs.getValue(Property.EXTENSION_NAME.getFullName());");
      end.addElement("      if (n == null)");
      end.addElement("         n = attribs.getValue(\"com.ibm.xmi.Data.name\");");
      end.addElement("      mmConstructs.push(n);");
      end.addElement("   }");
      // A tagged value peeks the set name pushed by its enclosing set element and stores name and
      // data on the construct below the extension. It then pushes the set name again for its own
      // endElement.
      end.addElement("   else if (v != null && v.equals(\"XMITTaggedValue\")) {");
      end.addElement("      try {");
      end.addElement("         Id construct = (Id) constructs.peek();");
      end.addElement("         String set = (String) mmConstructs.peek();");
      end.addElement("         String t = attribs.getValue(Property.EXTENSION_NAME.getFullName());");
      end.addElement("         if (t == null)");
      end.addElement("            t = attribs.getValue(\"com.ibm.xmi.Data.name\");");
      end.addElement("         String value = attribs.getValue(Property.EXTENSION_DATA.getFullName());");
      end.addElement("         if (value == null)");
      end.addElement("            value = attribs.getValue(\"com.ibm.xmi.Data.data\");");
      end.addElement("         mmConstructs.push(set);");
      end.addElement("         construct.set(set, t, value);");
      end.addElement("      }");
      end.addElement("      catch (ModelException e) {");
      end.addElement("      }");
      end.addElement("   }");
      // Any other kind becomes an EXTENSION Id, linked from the enclosing construct through
      // XMI_CONTENT, with its id attributes and its name, type, delete and data values copied.
      end.addElement("   else {");
      end.addElement("      Id i = null;");
      end.addElement("      try {");
      end.addElement("         i = api.create(Type.EXTENSION);");
      end.addElement("         Id cont = (Id) constructs.peek();");
      end.addElement("         constructs.push(i);");
      end.addElement("         mmConstructs.push(Type.EXTENSION);");
      end.addElement("         cont.add(Link.XMI_CONTENT, i);");
      end.addElement("         setIdProperties(i, attribs);");
      end.addElement("         setDataProperties(i, attribs);");
      end.addElement("      }");
      end.addElement("      catch (ModelException e) {");
      end.addElement("         if (debug)");
      end.addElement("            System.out.println(\"INTERNAL ERROR IN CREATING EXTENSION!!!!\");");
      end.addElement("         if (i == null)");
      end.addElement("            mmConstructs.push(\"ERROR\");");
      end.addElement("      }");
      end.addElement("   }");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method puts the link in the links stack and the mmConstructs stack.");
      end.addElement(" *");
      end.addElement(" */");
      // Used for link elements and for class-valued properties. The link becomes current for
      // nested constructs and references, and the copy on mmConstructs lets endElement pop it
      // again.
      end.addElement("protected void handleLink(Link l) {");
      end.addElement("   links.push(l);");
      end.addElement("   mmConstructs.push(l);");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method processes reference XML elements.  If the reference can be");
      end.addElement(" * resolved, it is; otherwise, it is put in the unresolvedLinks vector to");
      end.addElement(" * be resolved on the second pass.");
      end.addElement(" *");
      end.addElement(" * @param attribs org.xml.parser.AttributeList");
      end.addElement(" */");
      // Inside an EXTENSION construct, a reference needs EXTENSION_REFERENCE as the current link.
      // When another link is current, EXTENSION_REFERENCE is pushed on both stacks first, so this
      // element's endElement pops it and the previous link becomes current again.
      end.addElement("protected void handleReference(AttributeList attribs) {");
      end.addElement("   if (!constructs.isEmpty() && (((Id) constructs.peek()).getType() == Type.EXTENSION)) {");
      end.addElement("      if (links.isEmpty() || (((Link) links.peek()) != Link.EXTENSION_REFERENCE)) {");
      end.addElement("         mmConstructs.push(Link.EXTENSION_REFERENCE);");
      end.addElement("         links.push(Link.EXTENSION_REFERENCE);");
      end.addElement("         // Need Link.EXTENSION_REFERENCE on links stack for setReference to work");
      end.addElement("         setReference(Link.EXTENSION_REFERENCE, attribs);");
      end.addElement("         return;");
      end.addElement("      }");
      end.addElement("   }");
      // With no current link or no enclosing construct there is nothing to attach the target to.
      // The reference is dropped and nothing is pushed.
      end.addElement("   if (links.isEmpty() || constructs.isEmpty()) {");
      end.addElement("      if (debug)");
      end.addElement("         System.out.println(\"Error:  Must put references in links!!!\");");
      end.addElement("      return;");
      end.addElement("   }");
      // The target is linked from the construct on top of constructs through the current link, or
      // it is queued when its xmi.id has not been seen yet.
      end.addElement("   setReference((Link) links.peek(), attribs);");
      end.addElement("   // Add to stacks so that when the end of the XML element for the");
      end.addElement("   // reference is encountered, what is already on the stack will not be");
      end.addElement("   // popped.");
      end.addElement("   mmConstructs.push((Link) links.peek());");
      end.addElement("   links.push((Link) links.peek());");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method processes a reference XML element that uses xmi.uuidref.  It");
      end.addElement(" * creates an Id and sets the uuid ref of the id, then uses the new Id to");
      end.addElement(" * make the link.");
      end.addElement(" *");
      end.addElement(" * @param type com.ibm.psh.xmi.Type");
      end.addElement(" * @param attribs org.xml.parser.AttributeList");
      end.addElement(" */");
      // The uuidref target is not looked up. A new Id of the element's type that carries only the
      // uuid reference is created and linked from the enclosing construct, so nothing is queued
      // for the second pass.
      end.addElement("protected void handleUUIDRefReference(Type type, AttributeList attribs) {");
      end.addElement("   if (links.isEmpty() || constructs.isEmpty()) {");
      end.addElement("      if (debug)");
      end.addElement("         System.out.println(\"Error:  Must put references in links!!!\");");
      end.addElement("      return;");
      end.addElement("   }");
      end.addElement("   try {");
      end.addElement("      Id c = api.create(type);");
      end.addElement("      c.setUUIDREF(attribs.getValue(UUIDREF));");
      end.addElement("      api.add((Id) constructs.peek(), (Link) links.peek(), c);");
      end.addElement("   }");
      end.addElement("   catch (ModelException e) {");
      end.addElement("   }");
      end.addElement("   // Add to stacks so that when the end of the XML element for the");
      end.addElement("   // reference is encountered, what is already on the stack will not be");
      end.addElement("   // popped.");
      end.addElement("   mmConstructs.push((Link) links.peek());");
      end.addElement("   links.push((Link) links.peek());");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method returns true if the given type t is a type from the XMI header.");
      end.addElement(" * Otherwise, it returns false.");
      end.addElement(" *");
      end.addElement(" * @param t Type");
      end.addElement(" */");
      // Covers the root, header, documentation, model, metamodel, metametamodel and content types,
      // which are the types createConstruct skips in DEFAULT mode.
      end.addElement("private boolean isHeader(Type t) {");
      end.addElement("   if (t == Type.XMI || t == Type.XMI_HEADER || t == Type.XMI_DOCUMENTATION ||");
      end.addElement("       t == Type.XMI_MODEL || t == Type.XMI_METAMODEL ||");
      end.addElement("       t == Type.XMI_METAMETAMODEL || t == Type.XMI_CONTENT)");
      end.addElement("       return true;");
      end.addElement("   return false;");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method determines whether the attribs list contains the xmi.idref");
      end.addElement(" * attribute.  If so, it returns true; otherwise, it returns false.");
      end.addElement(" *");
      end.addElement(" * @param attribs org.xml.sax.AttributeList");
      end.addElement(" */");
      // An element counts as a reference whenever it carries xmi.idref, whatever its other
      // attributes are.
      end.addElement("private boolean isReference(AttributeList attribs) {");
      end.addElement("   if (attribs.getValue(IDREF) != null)");
      end.addElement("      return true;");
      end.addElement("   else");
      end.addElement("      return false;");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method returns the type of the last construct added to the model");
      end.addElement(" * component.  If there have been no added constructs, null is returned.");
      end.addElement(" *");
      end.addElement(" * @return Type");
      end.addElement(" */");
      // Gives the same result as getLastType. createConstruct uses it to decide whether a
      // construct is top-level.
      end.addElement("private Type lastConstructType() {");
      end.addElement("   if (constructs.empty())");
      end.addElement("      return null;");
      end.addElement("   return (((Id) constructs.peek()).getType());");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method loads the proxy by setting the existing Id to loaded, setting");
      end.addElement(" * the id properties except for the UUID and HREF, and, if possible, linking");
      end.addElement(" * the existing id to the container construct in the file with the link from");
      end.addElement(" * the file.");
      end.addElement(" *");
      end.addElement(" * @param t Type");
      end.addElement(" * @param attribs org.xml.sax.AttributeList");
      end.addElement(" */");
      // The existing Id found through xmi.uuid is reused instead of creating a new one. With a
      // container on the stack, it is linked the way a created construct would be. With none, it
      // joins the session once and is recorded for this load.
      end.addElement("private void loadProxy(Type t, AttributeList attribs) {");
      end.addElement("   try {");
      end.addElement("      String v = attribs.getValue(XMI_UUID);");
      end.addElement("      Id i = Id.getId(v);");
      end.addElement("      Id cont = null;");
      end.addElement("      if (!constructs.empty())");
      end.addElement("         cont = (Id) constructs.peek();");
      end.addElement("      constructs.push(i);");
      end.addElement("      mmConstructs.push(t);");
      end.addElement("      if (cont != null) {");
      end.addElement("         if (cont.getType() == Type.XMI_EXTENSION)");
      end.addElement("            cont.add(Link.XMI_CONTENT, i);");
      // The empty check guards peek. A proxy under a construct with no current link stays
      // unlinked.
      end.addElement("         else if (!links.empty())");
      end.addElement("            cont.add((Link) links.peek(), i);");
      end.addElement("      }");
      end.addElement("      else {");
      end.addElement("         if (!Session.instance().contains(i)) {");
      end.addElement("            Session.instance().add(i);");
      end.addElement("            api.addToLoadIds(i);");
      end.addElement("         }");
      end.addElement("      }");
      // Id attributes are applied through setProxyProperties, which leaves the existing UUID and
      // href as they are.
      end.addElement("      setProxyProperties(i, attribs);");
      end.addElement("   }");
      end.addElement("   catch (ModelException e) {");
      end.addElement("      if (debug)");
      end.addElement("         System.out.println(\"INTERNAL ERROR IN LOADING PROXY!!!!\");");
      end.addElement("   }");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method sets the value of the property if attribs contains xmi.value;");
      end.addElement(" * whether the property is set or not, it is pushed onto the mmConstructs");
      end.addElement(" * stack.");
      end.addElement(" *");
      end.addElement(" * @param p Property");
      end.addElement(" * @param attribs org.xml.sax.AttributeList");
      end.addElement(" */");
      // When xmi.value carries the value, it is set now and "SET" is pushed, so endElement does
      // not set it again from text. Otherwise the Property itself is pushed and endElement sets it
      // from the element's gathered text. With no construct open, nothing is pushed.
      end.addElement("protected void handleProperty(Property p, AttributeList attribs) {");
      end.addElement("   if (constructs.empty())");
      end.addElement("      return;");
      end.addElement("   String v = attribs.getValue(getValueAttrib());");
      end.addElement("   if (v != null) {");
      end.addElement("      setProperty(p, v);");
      end.addElement("      mmConstructs.push(\"SET\");");
      end.addElement("   }");
      end.addElement("   else");
      end.addElement("      mmConstructs.push(p);");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method returns true if there is a proxy in the model for the construct in");
      end.addElement(" * the file, that is, if there is already an Id with the same UUID.  If so, it");
      end.addElement(" * returns true, otherwise, it returns false.");
      end.addElement(" *");
      end.addElement(" * @param attribs org.xml.sax.AttributeList");
      end.addElement(" */");
      // The Id must already exist in the model for its xmi.uuid. If it does, an href makes it a
      // proxy whatever its state; without an href it counts only while not yet loaded. For
      // example, an Id marked not loaded by setIdProperties because of an href is completed here
      // when a later element defines it without one. An Id that is already loaded returns false,
      // and createConstruct goes on to create a construct.
      end.addElement("private boolean proxyExists(AttributeList attribs) {");
      end.addElement("   String v = attribs.getValue(XMI_UUID);");
      end.addElement("   if (v == null)");
      end.addElement("      return false;");
      end.addElement("   Id id = Id.getId(v);");
      end.addElement("   if (id == null)");
      end.addElement("      return false;");
      end.addElement("   if (attribs.getValue(HREF) != null)");
      end.addElement("      return true;");
      end.addElement("   if (id.isLoaded())");
      end.addElement("      return false;");
      end.addElement("   else");
      end.addElement("      return true;");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method pushes the given string onto the mmConstructs stack.");
      end.addElement(" *");
      end.addElement(" * @param s java.lang.String");
      end.addElement(" */");
      // Lets other code record an element that has no model meaning, so its endElement pops this
      // String and nothing else.
      end.addElement("protected void pushConstruct(String s) {");
      end.addElement("   mmConstructs.push(s);");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method sets the value of the property for the last construct that");
      end.addElement(" * was added.");
      end.addElement(" *");
      end.addElement(" * @param p Property");
      end.addElement(" * @param value java.lang.String");
      end.addElement(" */");
      // Clears text first, so characters gathered for this property do not run into the next
      // value. Called from handleProperty with xmi.value and from endElement with the gathered
      // text.
      end.addElement("protected void setProperty(Property p, String value) {");
      end.addElement("   text = \"\";");
      end.addElement("   if (constructs.empty())");
      end.addElement("      return;");
      end.addElement("   Id cont = (Id) constructs.peek();");
      end.addElement("   try {");
      end.addElement("      cont.set(p, value);");
      end.addElement("   }");
      end.addElement("   catch (ModelException e) {");
      end.addElement("      if (debug)");
      end.addElement("         System.out.println(\"INTERNAL ERROR SETTING PROPERTY!!!!!\");");
      end.addElement("   }");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This methods sets the name, type, delete, and data properties for extension");
      end.addElement(" * objects.");
      end.addElement(" *");
      end.addElement(" * @param id Id");
      end.addElement(" * @param attribs AttributeList");
      end.addElement(" */");
      // Each of the four values falls back to an alternate attribute name and is set only when
      // present, so a missing attribute leaves its property unset.
      end.addElement("private void setDataProperties(Id id, AttributeList attribs) {");
      end.addElement("   String name   = attribs.getValue(Property.EXTENSION_NAME.getFullName());");
      end.addElement("   if (name == null)");
      end.addElement("      name = attribs.getValue(\"com.ibm.xmi.Data.name\");");
      end.addElement("   String type   = attribs.getValue(Property.EXTENSION_TYPE.getFullName());");
      end.addElement("   if (type == null)");
      end.addElement("      type = attribs.getValue(\"com.ibm.xmi.Data.type\");");
      end.addElement("   String delete = attribs.getValue(Property.EXTENSION_DELETE.getFullName());");
      end.addElement("   if (delete == null)");
      end.addElement("      delete = attribs.getValue(\"com.ibm.xmi.Data.delete\");");
      end.addElement("   String data   = attribs.getValue(Property.EXTENSION_DATA.getFullName());");
      end.addElement("   if (data == null)");
      end.addElement("      data = attribs.getValue(\"com.ibm.xmi.Data.data\");");
      end.addElement("   try {");
      end.addElement("      if (name != null)");
      end.addElement("         id.set(Property.EXTENSION_NAME, name);");
      end.addElement("      if (type != null)");
      end.addElement("         id.set(Property.EXTENSION_TYPE, type);");
      end.addElement("      if (delete != null)");
      end.addElement("         id.set(Property.EXTENSION_DELETE, delete);");
      end.addElement("      if (data != null)");
      end.addElement("         id.set(Property.EXTENSION_DATA, data);");
      end.addElement("   }");
      end.addElement("   catch (ModelException e) {");
      end.addElement("   }");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method sets the debug flag.");
      end.addElement(" *");
      end.addElement(" * @param value java.lang.boolean");
      end.addElement(" */");
      // The same value also switches the model's logging through api.setLog.
      end.addElement("public void setDebug(boolean value) {");
      end.addElement("   debug = value;");
      end.addElement("   api.setLog(value);");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This methods sets the label and XMI_UUID for a construct, if values are");
      end.addElement(" * present for them.");
      end.addElement(" *");
      end.addElement(" * @param id Id");
      end.addElement(" * @param attribs AttributeList");
      end.addElement(" */");
      // Besides label and UUID, this records the xmi.id in xToId so references can find the Id. It
      // also marks an Id that carries href as not loaded, which is the state proxyExists checks.
      end.addElement("protected void setIdProperties(Id id, AttributeList attribs) {");
      end.addElement("   String v = attribs.getValue(XMI_LABEL);");
      end.addElement("   if (v != null)");
      end.addElement("      id.setLabel(v);");
      end.addElement("   v = attribs.getValue(XMI_UUID);");
      end.addElement("   if (v != null)");
      end.addElement("      try {");
      end.addElement("         id.setUUID(v);");
      end.addElement("      }");
      end.addElement("      catch (ModelException e) {");
      end.addElement("         if (debug)");
      end.addElement("            System.out.println(\"INTERNAL ERROR IN SETTING XMI_UUID!!!\");");
      end.addElement("      }");
      // The mapping is made only once the construct is created. References later in the document
      // resolve at once, while earlier ones were already queued by setReference.
      end.addElement("   v = attribs.getValue(getXMIIdAttrib());");
      end.addElement("   if (v != null)");
      end.addElement("      xToId.put(v, id);");
      end.addElement("   v = attribs.getValue(HREF);");
      end.addElement("   if (v != null) {");
      end.addElement("      id.setHref(v);");
      end.addElement("      id.setLoaded(false);");
      end.addElement("   }");
      end.addElement("   v = attribs.getValue(EXTENDER);");
      end.addElement("   if (v != null)");
      end.addElement("      try {");
      end.addElement("         id.set(Property.XMI_EXTENDER, v);");
      end.addElement("      }");
      end.addElement("      catch (ModelException e) {");
      end.addElement("      }");
      end.addElement("   v = attribs.getValue(EXTENDER_ID);");
      end.addElement("   if (v != null)");
      end.addElement("      try {");
      end.addElement("         id.set(Property.XMI_EXTENDER_ID, v);");
      end.addElement("      }");
      end.addElement("      catch (ModelException e) {");
      end.addElement("      }");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method sets the properties of the existing Id that are not already");
      end.addElement(" * set, namely the UUID and HREF.  It also sets the loaded flag of the Id to");
      end.addElement(" * true.");
      end.addElement(" *");
      end.addElement(" * @param id Id");
      end.addElement(" * @param attribs org.xml.sax.AttributeList");
      end.addElement(" */");
      // Unlike setIdProperties, this leaves the UUID, href and extender values untouched. The Id
      // is marked loaded only when this element defines it, not when the element is itself another
      // href stub.
      end.addElement("private void setProxyProperties(Id id, AttributeList attribs) {");
      end.addElement("   String v = attribs.getValue(XMI_LABEL);");
      end.addElement("   if (v != null)");
      end.addElement("      id.setLabel(v);");
      end.addElement("   v = attribs.getValue(getXMIIdAttrib());");
      end.addElement("   if (v != null)");
      end.addElement("      xToId.put(v, id);");
      end.addElement("   if (!id.isLoaded() && attribs.getValue(HREF) == null)");
      end.addElement("      id.setLoaded(true);");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method sets the link in the model for the given link and");
      end.addElement(" * target specified in the attributelist.");
      end.addElement(" *");
      end.addElement(" * @param l Link");
      end.addElement(" * @param attribs AttributeList");
      end.addElement(" */");
      // Looks the idref up in xToId. A hit links at once through l, and a miss queues the
      // construct, the current link and the idref for endDocument. Both callers pass the link on
      // top of links, so queuing links.peek() stores the same link as l. An element without the
      // idref attribute does neither.
      end.addElement("private void setReference(Link l, AttributeList attribs) {");
      end.addElement("   String v = attribs.getValue(getIdrefAttrib());");
      end.addElement("   Id referred = null;");
      end.addElement("   if (v != null)");
      end.addElement("      referred = (Id) xToId.get(v);");
      end.addElement("   if (referred != null)");
      end.addElement("      try {");
      end.addElement("         api.add(((Id) constructs.peek()), l, referred);");
      end.addElement("      }");
      end.addElement("      catch (ModelException e) {");
      end.addElement("         if (debug)");
      end.addElement("            System.out.println(\"Error trying to add link to model!!!\");");
      end.addElement("      }");
      end.addElement("   else if (v != null) {");
      end.addElement("      unresolvedLinks.addElement(constructs.peek());");
      end.addElement("      unresolvedLinks.addElement(links.peek());");
      end.addElement("      unresolvedLinks.addElement(v);");
      end.addElement("   }");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method sets the properties of the XMI construct with the given");
      end.addElement(" * id from the given XML attributes.");
      end.addElement(" *");
      end.addElement(" * @param xmi Id");
      end.addElement(" * @param attribs org.xml.sax.AttributeList");
      end.addElement(" * @exception ModelException");
      end.addElement(" */");
      // Copies each header attribute that is present onto the matching XMI property. A
      // ModelException stops at the failing property and propagates to the caller.
      end.addElement("private void setXMIProperties(Id xmi, AttributeList attribs) throws ModelException {");
      end.addElement("   String v = attribs.getValue(VERSION);");
      end.addElement("   if (v != null)");
      end.addElement("      xmi.set(Property.XMI_VERSION, v);");
      end.addElement("   v = attribs.getValue(TIMESTAMP);");
      end.addElement("   if (v != null)");
      end.addElement("      xmi.set(Property.XMI_TIMESTAMP, v);");
      end.addElement("   v = attribs.getValue(VERIFIED);");
      end.addElement("   if (v != null)");
      end.addElement("      xmi.set(Property.XMI_VERIFIED, v);");
      end.addElement("   v = attribs.getValue(NAME);");
      end.addElement("   if (v != null)");
      end.addElement("      xmi.set(Property.XMI_NAME, v);");
      end.addElement("   v = attribs.getValue(EXTENDER);");
      end.addElement("   if (v != null)");
      end.addElement("      xmi.set(Property.XMI_EXTENDER, v);");
      end.addElement("   v = attribs.getValue(EXTENDER_ID);");
      end.addElement("   if (v != null)");
      end.addElement("      xmi.set(Property.XMI_EXTENDER_ID, v);");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method is called when an XML element is encountered.  The attribs");
      end.addElement(" * AttributeList contains the name and value of each XML attribute.");
      end.addElement(" */");
      // Resetting text here means only character data inside this element is gathered. The
      // looked-up construct picks the handler. An unknown name becomes a marker String, except
      // XMI.reference inside an extension, which acts as the EXTENSION_REFERENCE link.
      end.addElement("public void startElement(String name, AttributeList attribs) {");
      end.addElement("   text = \"\";");
      end.addElement("   java.lang.Object c = mm.getMMConstruct(name);");
      end.addElement("   if (c == null) {");
      end.addElement("      if (name.equals(\"XMI.reference\") && getLastType() == Type.EXTENSION) {");
      end.addElement("         if (debug)");
      end.addElement("            System.out.println(name + \" is a link.\");");
      end.addElement("         handleLink(Link.EXTENSION_REFERENCE);");
      end.addElement("      }");
      end.addElement("      else {");
      end.addElement("         if (debug)");
      end.addElement("            System.out.println(name + \" was not identified.\");");
      end.addElement("         mmConstructs.push(name);");
      end.addElement("      }");
      end.addElement("   }");
      end.addElement("   else if (c instanceof Type) {");
      end.addElement("      if (debug)");
      end.addElement("         System.out.println(name + \" is a construct.\");");
      end.addElement("      createConstruct((Type) c, attribs);");
      end.addElement("   }");
      end.addElement("   else if (c instanceof Link) {");
      end.addElement("      if (debug)");
      end.addElement("         System.out.println(name + \" is a link.\");");
      end.addElement("      handleLink((Link) c);");
      end.addElement("   }");
      end.addElement("   else if (c instanceof Property && !((Property) c).isClass()) {");
      end.addElement("      if (debug)");
      end.addElement("         System.out.println(name + \" is a property.\");");
      end.addElement("      handleProperty((Property) c, attribs);");
      end.addElement("   }");
      // A property whose value is a class is treated as a link to the nested construct, through
      // the property's own link.
      end.addElement("   else if (c instanceof Property && ((Property) c).isClass()) {");
      end.addElement("      if (debug)");
      end.addElement("         System.out.println(name + \" is a link.\");");
      end.addElement("      handleLink(((Property) c).getLink());");
      end.addElement("   }");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method is called when the end of an XML element is reached.  Any");
      end.addElement(" * post-element cleanup is done here.");
      end.addElement(" */");
      // In DEFAULT mode, while no construct is open, this returns before popping, so skipped
      // header elements, which pushed nothing, pop nothing. Otherwise the popped entry selects the
      // cleanup. A Type closes a construct, a Link makes the previous link current again, a
      // Property takes the text gathered since startElement, and a String needs nothing more.
      end.addElement("public void endElement(String name) {");
      end.addElement("   if (option == Model.DEFAULT && constructs.empty())");
      end.addElement("      return;");
      end.addElement("   java.lang.Object c = mmConstructs.pop();");
      end.addElement("   if (c instanceof Type)");
      end.addElement("      constructs.pop();");
      end.addElement("   else if (c instanceof Link)");
      end.addElement("      links.pop();");
      end.addElement("   else if (c instanceof Property)");
      end.addElement("      setProperty((Property) c, text);");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method is invoked when text is encountered.  If the text is");
      end.addElement(" * the value of an attribute, the value of the attribute must be set");
      end.addElement(" * in the model.");
      end.addElement(" */");
      // Text may arrive in several calls, so the pieces are appended. For example, pieces "Fo" and
      // "o" inside a property element give "Foo" for endElement to store.
      end.addElement("public void text(String text) {");
      end.addElement("   if (this.text != null)");
      end.addElement("      this.text += text;");
      end.addElement("   else");
      end.addElement("      this.text = text;");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * This method is invoked when the end of the document is reached.  It");
      end.addElement(" * traverses the unresolvedLinks vector and attempts to establish the");
      end.addElement(" * links.");
      end.addElement(" */");
      end.addElement("public void endDocument() {");
      end.addElement("   if (debug)");
      end.addElement("      System.out.println(\"Second pass...\");");
      // The bound size - 2 keeps i + 2 within range. With 6 entries i takes 0 and 3, and with none
      // the loop is skipped. Targets still unknown after the whole document are left unlinked.
      end.addElement("   for (int i = 0; i < unresolvedLinks.size() - 2; i += 3) {");
      end.addElement("      Id construct = (Id) unresolvedLinks.elementAt(i);");
      end.addElement("      Link l =   (Link) unresolvedLinks.elementAt(i + 1);");
      end.addElement("      String xmiId = (String) unresolvedLinks.elementAt(i + 2);");
      end.addElement("      Id associated = (Id) xToId.get(xmiId);");
      end.addElement("      try {");
      end.addElement("         if (associated != null)");
      end.addElement("            api.add(construct, l, associated);");
      end.addElement("         else if (debug)");
      end.addElement("            System.out.println(\"Unable to resolve XMI Id: \" + xmiId);");
      end.addElement("      }");
      end.addElement("      catch (ModelException e) {");
      end.addElement("         if (debug)");
      end.addElement("            System.out.println(\"Error in resolving links on second pass!\");");
      end.addElement("      }");
      end.addElement("   }");
      // Progress is reported as complete only here, since the estimate in createConstruct can stay
      // below 100.
      end.addElement("   Listeners.fireProgress(Listeners.LOAD, 100);");
      end.addElement("}");
      end.addElement("/**");
      end.addElement(" * Set constructs.");
      end.addElement(" *");
      end.addElement(" * @param c int");
      end.addElement(" */");
      // Sets the denominator for the progress percentage in createConstruct. Leaving it at 0
      // selects the formula that estimates without a total.
      end.addElement("public void setConstructs(long c) {");
      end.addElement("   numConstructs = c;");
      end.addElement("}");
      return end;
   }

   /**
    * Also used by writeHeader as the name in the emitted class declaration.
    */
   protected String getFilename() {
      return "XMILoader";
   }

   /**
    * Writes the package statement, a Javadoc block with the description lines and the current time
    * from new Date(), and the opening line of a package-private class. The wildcard imports supply
    * AttributeList, Stack, Hashtable and Vector to the emitted code. Other types the body uses,
    * such as Model and Id, are not imported, so they must resolve within the same package.
    */
   protected void writeHeader() {
      writeLine("package " + pack + ";");
      writeLine("");
      writeLine("/**");
      writeLines(" * ",getDescription());
      writeLine(" * ");
      writeLine(" * This file was generated by the Metamodel Generate Program");
      // Because this stamp changes with each run, two generations of otherwise identical output
      // differ in this line.
      writeLine(" * on "+new Date());
      writeLine(" */");
      writeLine("");
      writeLine("import org.xml.sax.*;");
      writeLine("import java.io.*;");
      writeLine("import java.util.*;");
      writeLine("");
      writeLine("class " + getFilename() + " {");
   }
}
