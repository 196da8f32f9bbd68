/*
 * Turns the SAX start, text and end events of an XMI document into model constructs, links and
 * property values. startElement looks each element name up in the metamodel and passes Types to
 * createConstruct, Links to handleLink and Properties to handleProperty. endElement pops
 * mmConstructs and uses the kind of entry to pop constructs or links, or to set a pending property
 * from the collected text. xToId maps xmi.id values to constructs so idrefs can be resolved.
 * References to ids not yet seen are queued, and endDocument, called after the last element,
 * resolves them.
 */
package com.ibm.eom;

import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import org.xml.sax.AttributeList;

/**
 * Builds model constructs from the SAX events of an XMI document.
 */
class XMILoader {
  private static final String copyright = "Licensed Materials-Property of IBM\n" + "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" + "US Government Users Restricted Rights-Use, duplication or disclosure\n" + "restricted by GSA ADP Schedule Contract with IBM Corp.";
  private static final String VERSION = "xmi.version";
  private static final String TIMESTAMP = "timestamp";
  private static final String VERIFIED = "verified";
  private static final String NAME = "xmi.name";
  private static final String VALUE = "xmi.value";
  private static final String IDREF = "xmi.idref";
  private static final String UUIDREF = "xmi.uuidref";
  private static final String ID = "xmi.id";
  private static final String EXTENDER = "xmi.extender";
  private static final String EXTENDER_ID = "xmi.extenderID";
  private static final String XMI_UUID = "xmi.uuid";
  private static final String XMI_LABEL = "xmi.label";
  private static final String HREF = "href";
  /**
   * When true, internal errors are printed to standard output; setDebug also turns on the model
   * log.
   */
  private boolean debug;

  /**
   * Compared with Model.DEFAULT, where header elements are skipped, and with Model.TRACK_FILES,
   * where each top-level construct is linked to the file's XMI construct.
   */
  private int option;
  /**
   * Expected number of constructs, set through setConstructs; zero makes createConstruct use a
   * fallback progress formula.
   */
  private long numConstructs;

  // for progress tracking 
  private long constructCount;

  /**
   * Characters collected since the last startElement or setProperty; text() appends to it.
   */
  protected String text;
  private String tag;
  /**
   * Metamodel that maps element names to a Type, Link or Property.
   */
  private MetamodelManager mm;

  /**
   * Constructor
   */
  public XMILoader(int option) {
    // The stacks, the id table and the pending-link list start empty and are never cleared in this
    // class, so they accumulate across everything this loader is fed.
    mm = MetamodelManager.instance();
    this.option = option;
    constructs = new Stack();
    mmConstructs = new Stack();
    links = new Stack();
    xToId = new Hashtable();
    unresolvedLinks = new Vector();
    text = null;
    tag = null;
    debug = false;
  }
  private Model api = Model.instance();
  /**
   * Stack of Ids; the top is the parent of new children and the target of property values.
   */
  protected Stack constructs;
  /**
   * The top is the link through which new child constructs and references are attached.
   */
  protected Stack links;

  /**
   * Records what each handled start tag pushed: a Type for a construct, a Link for a link, a
   * Property awaiting text, or a String marker such as an element name, "SET", "ERROR", "IXT" or a
   * tagged-value set name, which endElement just discards.
   */
  protected Stack mmConstructs;
  /**
   * xmi.id value to Id, filled by setIdProperties and setProxyProperties; a repeated id value
   * replaces the earlier entry.
   */
  private Hashtable xToId;
  /**
   * Flat sequence of triples (source Id, Link, idref string) that endDocument reads in steps of
   * three.
   */
  private Vector unresolvedLinks;

  /**
   * handle a construct that is added to the top level
   */
  private void addHandling(Type type, AttributeList list) {
    // Adds the construct to the session as a top-level construct and records it among the load
    // ids.
    Id construct = null;
    try {
      construct = (api.getSession()).add(type, null);
      if (construct != null) {
          api.addToLoadIds(construct);
      }
    } catch (ModelException me) {
      if (debug)
        System.out.println("INTERNAL ERROR IN ADDING CONSTRUCT!!!!!");
      // Nothing goes onto constructs, so the "ERROR" marker keeps the end tag from popping a
      // construct that was never pushed.
      mmConstructs.push("ERROR");
      return;
    }
    // The XMI root gets its header attributes, and XMI_CONTENT becomes the current link for the
    // elements below it.
    if (type == Type.XMI) {
      try {
        setXMIProperties(construct, list);
        links.push(Link.XMI_CONTENT);
      } catch (ModelException me) {
        if (debug)
          System.out.println("INTERNAL ERROR IN SETTING XMI PROPERTY!!!");
      }
    } else {
      // add content link to the Id of the file
      if (option == Model.TRACK_FILES) {
        // The top of constructs here is the file's XMI construct, which receives a content link to
        // the new top-level construct.
        Id parent = (Id) constructs.peek();
        try {
          parent.add(Link.XMI_CONTENT, construct);
        } catch (ModelException me) {
          if (debug)
            System.out.println("INTERNAL ERROR IN ADDING LINK FOR FILE TRACKING!!!!");
        }
      }
    }

    constructs.push(construct);
    mmConstructs.push(type);
    setIdProperties(construct, list);
  }

  /**
   * Creates the construct for an element, or dispatches it to the
   * reference, proxy, top-level or extension handling.
   */
  protected void createConstruct(Type type, AttributeList list) {
    // Under DEFAULT a header element creates nothing and pushes nothing; endElement matches this
    // by ignoring end tags while constructs is empty.
    if (option == Model.DEFAULT && isHeader(type))
      return;
    // The checks run in order: an idref, then a uuidref without an idref, then a proxy for a known
    // uuid. For example, an element with both xmi.idref and xmi.uuidref goes to handleReference.
    if (isReference(list)) {
        handleReference(list);
        return;
    }
    if (list.getValue(IDREF) == null && list.getValue(UUIDREF) != null) {
        handleUUIDRefReference(type, list);
        return;
    }
    if (proxyExists(list)) {
        loadProxy(type, list);
        return;
    }
    Object obj = null;
    if (type == Type.XMI) {
        addHandling(type, list);
        return;
    } else if (lastConstructType() == Type.XMI_CONTENT || lastConstructType() == null) {
        addHandling(type, list);
        return;
    } else {
        if (type == Type.XMI_EXTENSION) {
            handleXMIExtension(list);
            return;
        }
        if (type == Type.EXTENSION) {
            handleExtension(list);
            return;
        }
        if (type == Type.EXT_SET) {
            handleExtSet(list);
            return;
        }
        if (type == Type.EXT_TV) {
            handleExtTV(list);
            return;
        }
        Id construct = null;
        try {
            constructCount++;
            int progress;
            // Progress is a percentage. For example, 50 of 200 expected gives 100*50/200 = 25.
            // With no expected total, 3 constructs give 300/4 = 75; this fallback stays below 100
            // until endDocument reports 100.
            if (numConstructs != 0)
              progress = (int) (100*constructCount/numConstructs);
            else
              progress = (int) (100*constructCount/(constructCount+1));
            Listeners.fireProgress(Listeners.LOAD, progress);
            construct = api.create(type);
            // The parent is read before the push. Both stacks are pushed before the link is added,
            // so a failing add still leaves the type for the end tag to pop.
            Id parent = (Id) constructs.peek();
            constructs.push(construct);
            mmConstructs.push(type);
            // Children of an XMI extension always attach by content link, whatever link is
            // current.
            if (parent.getType() == Type.XMI_EXTENSION)
              parent.add(Link.XMI_CONTENT, construct);
            else
              parent.add((Link) links.peek(), construct);
            setIdProperties(construct, list);
            // These XMI framework types also take xmi.version, timestamp and the other header
            // attributes.
            if (type == Type.XMI_MODEL || type == Type.XMI_METAMODEL || type == Type.XMI_METAMETAMODEL || type == Type.XMI_EXTENSION)
              setXMIProperties(construct, list);
          } catch (ModelException me) {
            if (debug)
              System.out.println("INTERNAL ERROR IN CREATING ID!!!!");
            // The type was already pushed when creation itself succeeded, so "ERROR" is pushed
            // only when no construct exists.
            if (construct == null)
              mmConstructs.push("ERROR");
          }
        }
      }

    /**
     * Get debug value
     * @return debug boolean
     */
    public boolean getDebug() {
      return debug;
    }

    /**
     * Gets the default XMI idref attribute name 
     * (Subclasses can override) 
     */
    protected String getIdrefAttrib() {
      return IDREF;
    }

    /**
     * Returns null on an empty stack instead of throwing.
     */
    protected Id getLastId() {
      if (constructs.isEmpty())
          return null;
      return (Id) constructs.peek();
    }
    protected Type getLastType() {
      if (constructs.isEmpty())
          return null;
      else {
          return ((Id) constructs.peek()).getType();
      }
    }

    /**
     * Name of the attribute from which handleProperty reads an inline value; subclasses can
     * override it.
     */
    protected String getValueAttrib() {
      return VALUE;
    }

    /**
     * Gets the default XMI ID attribute name 
     * (Subclasses can override) 
     */
    protected String getXMIIdAttrib() {
      return ID;
    }

    private void handleExtSet(AttributeList list) {
      // The set name from the "s" attribute goes on top of mmConstructs, where nested tagged
      // values read it; the end tag discards it as a String.
      String value = list.getValue("s");
      mmConstructs.push(value);
    }

    /**
     * The set name must be on top of mmConstructs, so a tagged value has to sit directly inside
     * its set. The name is pushed again so that this element's end tag pops the copy and leaves
     * the name for the next sibling. The name is pushed even if set fails.
     */
    private void handleExtTV(AttributeList list) {
      try {
        Id construct = (Id) constructs.peek();
        String setName = (String) mmConstructs.peek();
        mmConstructs.push(setName);
        // The "t" and "v" attributes give the tag and its value within the named set on the
        // current construct.
        construct.set(setName, list.getValue("t"), list.getValue("v"));
      } catch (ModelException me) {
        return;
      }
    }

    /**
     * Creates an XMI extension, unless the extender is the toolkit itself.
     */
    private void handleXMIExtension(AttributeList list) {
      String value = list.getValue(EXTENDER);
      // For these two extender values nothing is created; the "IXT" marker is discarded at the end
      // tag, and nested elements attach to whatever construct is already open.
      if (value != null && (value.equals("IXT") || value.equals("XMI Toolkit 2.0"))) {
          mmConstructs.push("IXT");
          return;
      }
      Id construct = null;
      try {
        construct = api.create(Type.XMI_EXTENSION);
        Id parent = (Id) constructs.peek();
        constructs.push(construct);
        mmConstructs.push(Type.XMI_EXTENSION);
        // The extension hangs off its parent by the XMI_EXTENSION link, and its own children are
        // then attached by content link (see createConstruct).
        parent.add(Link.XMI_EXTENSION, construct);
        setIdProperties(construct, list);
      } catch (ModelException me) {
        if (debug)
          System.out.println("INTERNAL ERROR IN CREATING EXTENSION!!!!");
        if (construct == null)
          mmConstructs.push("ERROR");
      }
    }

    /**
     * Create an extension with the appropriate link
     */
    private void handleExtension(AttributeList list) {
      // Each attribute is read by its full property name first, with a "com.ibm.xmi.Data." name as
      // the fallback. A tagged-value set pushes its name, and a tagged value is stored in the set
      // named on top of mmConstructs. Any other type becomes an EXTENSION construct.
      String extensionType = list.getValue(Property.EXTENSION_TYPE.getFullName());
      if (extensionType == null)
          extensionType = list.getValue("com.ibm.xmi.Data.type");
      if (extensionType != null && extensionType.equals("XMITTaggedValueSet")) {
        String name = list.getValue(Property.EXTENSION_NAME.getFullName());
        if (name == null)
            name = list.getValue("com.ibm.xmi.Data.name");
        mmConstructs.push(name);
      } else if (extensionType != null && extensionType.equals("XMITTaggedValue")) {
        try {
          Id construct = (Id) constructs.peek();
          String setName = (String) mmConstructs.peek();
          String name = list.getValue(Property.EXTENSION_NAME.getFullName());
          if (name == null)
              name = list.getValue("com.ibm.xmi.Data.name");
          String data = list.getValue(Property.EXTENSION_DATA.getFullName());
          if (data == null)
              data = list.getValue("com.ibm.xmi.Data.data");
          // The set name is pushed again so that this element's end tag pops the copy and the
          // original stays for the next sibling.
          mmConstructs.push(setName);
          construct.set(setName, name, data);
        } catch (ModelException me) {
          return;
        }
      } else {
        Id construct = null;
        try {
          construct = api.create(Type.EXTENSION);
          Id parent = (Id) constructs.peek();
          constructs.push(construct);
          mmConstructs.push(Type.EXTENSION);
          parent.add(Link.XMI_CONTENT, construct);
          setIdProperties(construct, list);
          setDataProperties(construct, list);
        } catch (ModelException me) {
          if (debug)
            System.out.println("INTERNAL ERROR IN CREATING EXTENSION!!!!");
          if (construct == null)
            mmConstructs.push("ERROR");
          }
      }
    }

    protected void handleLink(Link link) {
      // Pushed on both stacks so that the end tag's pop of the Link entry also pops links.
      links.push(link);
      mmConstructs.push(link);
    }

    protected void handleReference(AttributeList list) {
      // Inside an EXTENSION construct whose current link is not already EXTENSION_REFERENCE, a
      // reference opens that link itself.
      if (!constructs.isEmpty() && ((Id) constructs.peek()).getType() == Type.EXTENSION && (links.isEmpty() || (Link) links.peek() != Link.EXTENSION_REFERENCE)) {
        mmConstructs.push(Link.EXTENSION_REFERENCE);
        links.push(Link.EXTENSION_REFERENCE);
        setReference(Link.EXTENSION_REFERENCE, list);
      } else if (!links.isEmpty() && !constructs.isEmpty()) {
        // Otherwise the current link is reused and pushed again on both stacks, so the end tag
        // removes only the copy.
        setReference((Link) links.peek(), list);
        mmConstructs.push((Link) links.peek());
        links.push((Link) links.peek());
      } else {
        if (debug)
          System.out.println("Error:  Must put references in links!!!");
      }
    }

    /**
     * handle references via uuid
     */
    protected void handleUUIDRefReference(Type type, AttributeList list) {
      // Creates a new construct of the element's type carrying only the uuidref and adds it under
      // the current link. The link is pushed again even when creation fails, so the end tag stays
      // paired.
      if (!links.isEmpty() && !constructs.isEmpty()) {
        try {
            Id ref = api.create(type);
            ref.setUUIDREF(list.getValue(UUIDREF));
            api.add((Id)constructs.peek(),(Link)links.peek(),ref);
        } catch (ModelException me) {}
        mmConstructs.push((Link) links.peek());
        links.push((Link) links.peek());
      } else {
        if (debug)
          System.out.println("Error:  Must put references in links!!!");
      }
    }

    private boolean isHeader(Type type) {
      // True for the seven XMI framework types, which DEFAULT loading skips.
      if (type == Type.XMI || type==Type.XMI_HEADER || type == Type.XMI_DOCUMENTATION 
          || type==Type.XMI_MODEL ||type==Type.XMI_METAMODEL 
          || type==Type.XMI_METAMETAMODEL || type == Type.XMI_CONTENT)
        return true;
      else
        return false;
    }

    /**
     * Returns true if the XMI attributes include "idref"
     * @param list org.xml.sax.AttributeList
     */
    private boolean isReference(AttributeList list) {
      if (list.getValue(IDREF) != null) {
        return true;
      } else {
          return false;
      }
    }

    /* Return the type of the construct on the top of the stack
     * @return Type
     */
    private Type lastConstructType() {
      // Same result as getLastType: null when no construct is open.
      if (constructs.empty())
          return null;
      Id lastElement = (Id) constructs.peek();
      return lastElement.getType();
    }

    /**
     * Links an already known construct, looked up by its uuid, into the model.
     */
    private void loadProxy(Type type, AttributeList list) {
      try {
        // proxyExists has already found an Id for this uuid.
        Id proxy = Id.getId(list.getValue(XMI_UUID));
        Id parent = null;
        if (!constructs.empty())
            parent = (Id) constructs.peek();
        // Pushed before linking, so the end tag pops the proxy even if the add fails.
        constructs.push(proxy);
        mmConstructs.push(type);

        // With a parent open, the proxy becomes a child; if no link is open, it is left unlinked.
        // With no parent, it joins the session as a top-level construct unless the session already
        // holds it.
        if (parent != null) {
          if (parent.getType() == Type.XMI_EXTENSION)
            parent.add(Link.XMI_CONTENT, proxy);
          else {
            if (!links.empty())
              parent.add((Link) links.peek(), proxy);
            }
          } else {
            if (!Session.instance().contains(proxy)) {
                Session.instance().add(proxy);
                api.addToLoadIds(proxy);
            }
          }
          setProxyProperties(proxy, list);
        } catch (ModelException me) {
          if (debug)
            System.out.println("INTERNAL ERROR IN LOADING PROXY!!!!");
        }
      }

      /**
       * Sets the property from the value attribute if present, otherwise
       * waits for the element text.
       */
      protected void handleProperty(Property property, AttributeList list) {
        // With no construct open, nothing is pushed.
        if (constructs.empty())
            return;
        String value = list.getValue(getValueAttrib());
        // An inline value is set at once, and "SET" is pushed so the end tag does nothing.
        // Otherwise the Property waits on mmConstructs, and the end tag sets it from the collected
        // element text.
        if(value != null) {
          setProperty(property, value);
          mmConstructs.push("SET");
        } else
            mmConstructs.push(property);
      }

      /**
       * Determine if the proxy construct exists/has been loaded in the model before
       */
      private boolean proxyExists(AttributeList list) {
        // No uuid or an unknown uuid means no proxy. An href always means a proxy. A known, loaded
        // Id is not a proxy, and a known Id not yet loaded is one.
        String xmiId = list.getValue(XMI_UUID);
        if (xmiId == null)
            return false;
        Id id = Id.getId(xmiId);
        if (id == null)
            return false;
        if (list.getValue(HREF) != null)
            return true;
        if (id.isLoaded())
            return false;
        else
            return true;
      }

      /**
       * @param s java.lang.String
       */
      protected void pushConstruct(String s) {
        // Lets subclasses push a String marker that endElement discards.
        mmConstructs.push(s);
      }

      protected void setProperty(Property prop, String value) {
        // text is cleared first, even with no construct open, so the next property starts from
        // empty text.
        text = "";
        if (constructs.empty())
            return;
        Id construct = (Id) constructs.peek();
        try {
          construct.set(prop, value);
        } catch (ModelException me) {
          if (debug)
            System.out.println("INTERNAL ERROR SETTING PROPERTY!!!!!");
        }
      }

      /**
       * Each of the four properties is set only when its attribute is present; the first failure
       * skips the rest.
       */
      private void setDataProperties(Id construct, AttributeList list) {
        String name = list.getValue(Property.EXTENSION_NAME.getFullName());
        if (name == null)
            name = list.getValue("com.ibm.xmi.Data.name");
        String type = list.getValue(Property.EXTENSION_TYPE.getFullName());
        if (type == null)
            type = list.getValue("com.ibm.xmi.Data.type");
        String delete = list.getValue(Property.EXTENSION_DELETE.getFullName());
        if (delete == null)
            delete = list.getValue("com.ibm.xmi.Data.delete");
        String data = list.getValue(Property.EXTENSION_DATA.getFullName());
        if (data == null)
            data = list.getValue("com.ibm.xmi.Data.data");
        try {
          if (name != null)
            construct.set(Property.EXTENSION_NAME, name);
          if (type != null)
            construct.set(Property.EXTENSION_TYPE, type);
          if (delete != null)
            construct.set(Property.EXTENSION_DELETE, delete);
          if (data != null)
            construct.set(Property.EXTENSION_DATA, data);
        } catch (ModelException me) {
          return;
        }
      }

      /**
       * @param debug boolean
       */
      public void setDebug(boolean debug) {
        this.debug = debug;
        api.setLog(debug);
      }

      protected void setIdProperties(Id construct, AttributeList list) {
        // Runs when an element is handled, so a later idref to this element's xmi.id resolves at
        // once in setReference.
        String label = list.getValue(XMI_LABEL);
        if (label != null) {
            construct.setLabel(label);
        }
        String xmi_uuid = list.getValue(XMI_UUID);
        if (xmi_uuid != null) {
          try {
            construct.setUUID(xmi_uuid);
          } catch (ModelException me) {
            if (debug)
              System.out.println("INTERNAL ERROR IN SETTING XMI_UUID!!!");
          }
        }
        // The attribute name comes from getXMIIdAttrib, so subclasses can use another id
        // attribute.
        String value = list.getValue(getXMIIdAttrib());
        // assert that there is an id
        if (value != null)
            xToId.put(value, construct);
        String href = list.getValue(HREF);
        // An href means the content is elsewhere; the construct is marked not loaded, which
        // proxyExists treats as a proxy.
        if (href != null) {
          construct.setHref(href);
          construct.setLoaded(false);
        }
        String extender = list.getValue(EXTENDER);
        if (extender != null) {
          try {
            construct.set(Property.XMI_EXTENDER, extender);
          } catch (ModelException me) {}
        }
        String extender_id = list.getValue(EXTENDER_ID);
        if (extender_id != null) {
          try {
            construct.set(Property.XMI_EXTENDER_ID, extender_id);
          } catch (ModelException me) {}
        }
      }

      /**
       * The uuid is not set again because the proxy was looked up by it.
       */
      private void setProxyProperties(Id construct, AttributeList list) {
        String label = list.getValue(XMI_LABEL);
        if (label != null)
            construct.setLabel(label);
        String value = list.getValue(getXMIIdAttrib());
        // assert that there is an id
        if (value != null)
            xToId.put(value, construct);
        // An occurrence without an href carries the content, so the proxy becomes loaded; later
        // occurrences of the same uuid without an href are then not treated as proxies.
        if (!construct.isLoaded() && list.getValue(HREF) == null)
            construct.setLoaded(true);
      }

      /**
       * Adds the link now if the target is known, otherwise keeps it
       * for resolution at the end of the document.
       */
      private void setReference(Link link, AttributeList list) {
        // For example, idref "a1" already in xToId links the current construct to it now. If "a1"
        // is not seen yet, the construct, link and "a1" are queued for endDocument. A missing
        // idref does nothing.
        String value = list.getValue(getIdrefAttrib());
        Id ref = null;
        if (value != null)
            ref = (Id) xToId.get(value);
        if (ref != null) {
          try {
            api.add((Id) constructs.peek(), link, ref);
          } catch (ModelException me) {
            if (debug)
              System.out.println("Error trying to add link to model!!!");
              }
        } else if (value != null) {
          unresolvedLinks.addElement(constructs.peek());
          unresolvedLinks.addElement(links.peek());
          unresolvedLinks.addElement(value);
        }
      }

      /**
       * Throws at the first failing property, leaving the later attributes unset; callers catch
       * the exception.
       */
      private void setXMIProperties(Id construct, AttributeList list) throws ModelException {
        String value = list.getValue(VERSION);
        if (value != null)
            construct.set(Property.XMI_VERSION, value);
        String timestamp = list.getValue(TIMESTAMP);
        if (timestamp != null)
            construct.set(Property.XMI_TIMESTAMP, timestamp);
        String verified = list.getValue(VERIFIED);
        if (verified != null)
            construct.set(Property.XMI_VERIFIED, verified);
        String name = list.getValue(NAME);
        if (name != null)
            construct.set(Property.XMI_NAME, name);
        String extender = list.getValue(EXTENDER);
        if (extender != null)
            construct.set(Property.XMI_EXTENDER, extender);
        String extenderId = list.getValue(EXTENDER_ID);
        if (extenderId != null)
            construct.set(Property.XMI_EXTENDER_ID, extenderId);
      }

      /**
       * Receive notification of the beginning of an element.
       * <p>
       * Determine what type of construct it is and allow the correct one to handle it.
       * </p>
       * @param name The element type name.
       * @param list The specified or defaulted attributes.
       */
      public void startElement(String name, AttributeList list) {
        // Resets the text so that only characters inside this element reach a pending property.
        text = "";
        // The metamodel entry for the name, a Type, Link or Property, decides the handling.
        // Element names of the links of the EOM class Type (Type.attribute ...) also begin with
        // "Type.", which getMMConstruct reads as a type name, so they are looked up as links first.
        Object obj = name.startsWith("Type.") ? mm.getMMConstruct("Link." + name) : null;
        if (obj == null)
          obj = mm.getMMConstruct(name);
        // An unknown XMI.reference inside an extension opens an EXTENSION_REFERENCE link. Any
        // other unknown name is pushed as a marker so that its end tag stays paired.
        if (obj == null) {
          if (name.equals("XMI.reference") && getLastType() == Type.EXTENSION) {
            if (debug)
              System.out.println(name + " is a link.");
            handleLink(Link.EXTENSION_REFERENCE);
            return;
          }
          if (debug)
            System.out.println(name + " was not identified.");
          mmConstructs.push(name);
          return;
        } else if (obj instanceof Type) {
          if (debug)
            System.out.println(name + " is a construct.");
          createConstruct((Type)obj, list);
            return;
        } else if (obj instanceof Link) {
            if (debug)
              System.out.println(name + " is a link.");
            handleLink((Link)obj);
            return;
        } else if (obj instanceof Property && !((Property)obj).isClass()) {
            if (debug)
              System.out.println(name + " is a property.");
            handleProperty((Property)obj, list);
            return;
        } else if (obj instanceof Property && ((Property)obj).isClass()) {
            if (debug)
              System.out.println(name + " is a link.");
            handleLink(((Property)obj).getLink());
            return;
        }
      }

    /**
     * Receive notification of the end of an element.
     * <p>
     * Pop the stacks and set a pending property from the collected text.
     * </p>
     */
    public void endElement(String name) {
        // Matches createConstruct: under DEFAULT, header end tags arrive while no construct is
        // open and are ignored.
        if (option == Model.DEFAULT && constructs.empty())
            return;
        Object obj = mmConstructs.pop();
        if (obj instanceof Type)
            constructs.pop();
        else if (obj instanceof Link)
            links.pop();
        else if (obj instanceof Property)
            setProperty((Property)obj, text);
    }

    public void text(String text) {
        // SAX can deliver one text run in several calls, so pieces are appended; for example "Ab"
        // then "c" gives "Abc".
        if (this.text != null) {
            this.text += text;
        } else {
            this.text = text;
        }
    }

    /**
     * Receive notification of the end of a document.
     * <p>
     * Resolve links on the second pass.
     * </p>
     */
    public void endDocument() {
      if(debug)
        System.out.println("Second pass...");
        // The bound size() - 2 visits only complete triples; for example, with size 6, i takes the
        // values 0 and 3.
        for (int i = 0; i < unresolvedLinks.size() - 2; i += 3) {
            Id source = (Id) unresolvedLinks.elementAt(i);
            Link link = (Link) unresolvedLinks.elementAt(i + 1);
            String xmiID = (String) unresolvedLinks.elementAt(i + 2);
            // By now every xmi.id in the document is in xToId; a queued id that is still unknown
            // is skipped.
            Id target = (Id)xToId.get(xmiID);
            try {
              if (target != null) {
                api.add(source, link, target);
                } else {
                  if (debug)
                    System.out.println("Unable to resolve XMI Id: " + xmiID);
                  }
              } catch (ModelException me) {
                if (debug)
                  System.out.println("Error in resolving links on second pass!");
                  }
        }
        // done loading
        Listeners.fireProgress(Listeners.LOAD, 100);
      }

      /**
       * Stores the expected total that createConstruct uses for its progress percentage.
       */
      public void setConstructs(long constructs) {
        this.numConstructs = constructs;
      }
}
