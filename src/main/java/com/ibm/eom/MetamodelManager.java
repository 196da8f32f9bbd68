package com.ibm.eom;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The metamodel manager. It builds the XMI metamodel, looks up types,
 * properties and links across the registered metamodels, and fills the
 * name lookup tables.
 */
public class MetamodelManager
{
  private static MetamodelManager instance = null;
  Vector metamodels;
  Hashtable typeStrings;
  Hashtable propStrings;
  Hashtable linkStrings;

  /** Special case: XMI is referred to as a metamodel, which makes things different.  It is a shell
    * metamodel defined here. */
  private Metamodel createXMI()
  {
    Metamodel model = new Metamodel("XMI","1.0","");

    // first, the types
    Vector types = new Vector(13);
    types.addElement(Type.XMI);
    types.addElement(Type.XMI_HEADER);
    types.addElement(Type.XMI_DOCUMENTATION);
    types.addElement(Type.XMI_MODEL);
    types.addElement(Type.XMI_METAMODEL);
    types.addElement(Type.XMI_METAMETAMODEL);
    types.addElement(Type.XMI_CONTENT);
    types.addElement(Type.XMI_EXTENSIONS);
    types.addElement(Type.XMI_EXTENSION);
    types.addElement(Type.XMI_DIFFERENCE);
    types.addElement(Type.XMI_DELETE);
    types.addElement(Type.XMI_ADD);
    types.addElement(Type.XMI_REPLACE);
    types.addElement(Type.EXTENSION);
    model.setTypes(types);

    // contained links
    Hashtable contained = new Hashtable(14);
    // Every XMI type is contained through XMI_CONTENT except XMI_EXTENSION, which uses its own
    // link. getContainedLink short-circuits both extension types before reaching this table.
    contained.put(Type.XMI_HEADER,Link.XMI_CONTENT );
    contained.put(Type.XMI_CONTENT,Link.XMI_CONTENT );
    contained.put(Type.XMI_DIFFERENCE,Link.XMI_CONTENT );
    contained.put(Type.XMI_EXTENSIONS,Link.XMI_CONTENT );
    contained.put(Type.XMI_DOCUMENTATION,Link.XMI_CONTENT );
    contained.put(Type.XMI_MODEL,Link.XMI_CONTENT );
    contained.put(Type.XMI_METAMODEL,Link.XMI_CONTENT );
    contained.put(Type.XMI_METAMETAMODEL,Link.XMI_CONTENT );
    contained.put(Type.XMI_DELETE,Link.XMI_CONTENT );
    contained.put(Type.XMI_ADD,Link.XMI_CONTENT );
    contained.put(Type.XMI_REPLACE,Link.XMI_CONTENT );
    contained.put(Type.XMI_EXTENSION,Link.XMI_EXTENSION );
    contained.put(Type.EXTENSION,Link.XMI_CONTENT );
    model.setContainedLink(contained);

    // all contained links -- there all simple
    Hashtable allContained = new Hashtable();
    // One vector is shared by all five keys, and the same holds for ithanks and xprops below.
    // Callers must copy before changing a result.
    Vector x = new Vector(1);
    x.addElement(Link.XMI_CONTENT); 
    allContained.put(Type.XMI,x);
    allContained.put(Type.XMI_HEADER,x);
    allContained.put(Type.XMI_DIFFERENCE,x);
    allContained.put(Type.XMI_EXTENSIONS,x);
    allContained.put(Type.XMI_EXTENSION,x);
    model.setAllContainedLink(allContained);


    // container types
    Hashtable containers = new Hashtable();
    Vector ithanks = new Vector(1);
    ithanks.addElement(Type.XMI);
    containers.put(Type.XMI_HEADER,ithanks);
    containers.put(Type.XMI_CONTENT,ithanks);
    containers.put(Type.XMI_DIFFERENCE,ithanks);
    containers.put(Type.XMI_EXTENSIONS,ithanks);

    ithanks = new Vector(1);
    ithanks.addElement(Type.XMI_HEADER);
    containers.put(Type.XMI_DOCUMENTATION,ithanks);
    containers.put(Type.XMI_MODEL,ithanks);
    containers.put(Type.XMI_METAMODEL,ithanks);
    containers.put(Type.XMI_METAMETAMODEL,ithanks);

    ithanks = new Vector(1);
    ithanks.addElement(Type.XMI_DIFFERENCE);
    containers.put(Type.XMI_DIFFERENCE,ithanks);
    containers.put(Type.XMI_ADD,ithanks);
    containers.put(Type.XMI_REPLACE,ithanks);
    containers.put(Type.XMI_DELETE,ithanks);
    model.setContainerTypes(containers);

    // properties
    Hashtable properties = new Hashtable();
    Vector xprops = new Vector(3);
    xprops.addElement(Property.XMI_VERSION); 
    xprops.addElement(Property.XMI_TIMESTAMP); 
    xprops.addElement(Property.XMI_VERIFIED); 
    properties.put(Type.XMI,xprops);

    xprops = new Vector(8);
    xprops.addElement(Property.XMI_OWNER);
    xprops.addElement(Property.XMI_CONTACT);
    xprops.addElement(Property.XMI_LONG_DESCRIPTION);
    xprops.addElement(Property.XMI_SHORT_DESCRIPTION); 
    xprops.addElement(Property.XMI_EXPORTER); 
    xprops.addElement(Property.XMI_EXPORTER_VERSION);
    xprops.addElement(Property.XMI_EXPORTER_ID);
    xprops.addElement(Property.XMI_NOTICE);
    properties.put(Type.XMI_DOCUMENTATION,xprops);

    xprops = new Vector(2);
    xprops.addElement(Property.XMI_NAME);
    xprops.addElement(Property.XMI_VERSION);
    properties.put(Type.XMI_MODEL,xprops);
    // The model, metamodel and metametamodel elements share one name/version list.
    properties.put(Type.XMI_METAMODEL,xprops);
    properties.put(Type.XMI_METAMETAMODEL,xprops);

    xprops = new Vector(2); 
    xprops.addElement(Property.XMI_EXTENDER); 
    xprops.addElement(Property.XMI_EXTENDER_ID);
    properties.put(Type.XMI_EXTENSION,xprops); 

    xprops = new Vector(1);
    xprops.addElement(Property.XMI_POSITION);
    properties.put(Type.XMI_ADD,xprops); 
    properties.put(Type.XMI_REPLACE,xprops); 

    xprops = new Vector(4);
    xprops.addElement(Property.EXTENSION_NAME);
    xprops.addElement(Property.EXTENSION_TYPE);
    xprops.addElement(Property.EXTENSION_DELETE);
    xprops.addElement(Property.EXTENSION_DATA);
    properties.put(Type.EXTENSION,xprops);
    model.setProperties(properties); 

    // links
    Hashtable links = new Hashtable();
    Vector xlinks = new Vector(1);
    xlinks.addElement(Link.EXTENSION_REFERENCE);
    links.put(Type.EXTENSION,xlinks);
    model.setLinks(links);

    return model;
  }

  /** Get all contained links of type, from the first metamodel that holds it. */
  public Vector getAllContainedLink(Type type)
  {
    Vector results;
    if ((type == Type.EXTENSION) || (type == Type.XMI_EXTENSION))
    {
      // The extension types get XMI_CONTENT only, without the XMI_EXTENSION added for other types.
      results = new Vector(1);
      results.addElement(Link.XMI_CONTENT);
      return results;
    }
    Enumeration enumeration = metamodels.elements();
    while (enumeration.hasMoreElements())
    {
      Metamodel m = (Metamodel) enumeration.nextElement();
      // Only the first metamodel, in vector order, that holds the type is asked. The result is
      // null when none does.
      if (m.containsType(type))
      {
        results = m.getAllContainedLink(type);
        if (results == null)
        {
          results = new Vector(1); 
        }
        else
        {
          // The copy keeps the append below from growing the vector the metamodel holds. createXMI
          // shares one vector across several keys, so editing it in place would change them all.
          results = (Vector) results.clone(); // for safety
        }
        // XMI_EXTENSION goes last here, while getLinks puts it first.
        results.addElement(Link.XMI_EXTENSION); 
        return results; // first is the only one that counts!
      }
    }
    return null;    
  }

  /** Get all container links of type, from the first metamodel that holds it. */
  public Vector getAllContainerLinks(Type type)
  {
    if ((type == Type.EXTENSION) || (type== Type.XMI_EXTENSION))
    {
      // The two extension types have no container links.
      return null;  // no on can contain these
    }
    Enumeration enumeration = metamodels.elements();
    while (enumeration.hasMoreElements())
    {
      Metamodel m = (Metamodel) enumeration.nextElement();
      if (m.containsType(type))
      {
        return m.getAllContainerLinks(type);
      }
    }
    return null; // none
  }


  /** Get the link by which type is contained in container. */
  public Link getContainedLink(Type type, Type container)
  {
    // For the extension types the container is not looked at.
    if (type == Type.EXTENSION)
    {
      return(Link.XMI_CONTENT);
    }
    if (type == Type.XMI_EXTENSION)
    {
      return(Link.XMI_EXTENSION);
    }
    Enumeration enumeration = metamodels.elements();
    while (enumeration.hasMoreElements())
    {
      Metamodel m = (Metamodel) enumeration.nextElement();
      if (m.containsType(type))
      {
        return m.getContainedLink(type,container);
      }
    }
    return null; // none
  }

  /** Get the container link of type for the given container. */
  public Link getContainerLink(Type type, Type container)
  {
    Enumeration enumeration = metamodels.elements();
    while (enumeration.hasMoreElements())
    {
      Metamodel m = (Metamodel) enumeration.nextElement();
      if (m.containsType(type))
      {
        return m.getContainerLink(type,container);
      }
    }
    return null; // none
  }

  /** Get the container types of type. */
  public Vector getContainerTypes(Type type)
  {
    Enumeration enumeration = metamodels.elements();
    while (enumeration.hasMoreElements())
    {
      Metamodel m = (Metamodel) enumeration.nextElement();
      if (m.containsType(type))
      {
        return m.getContainerTypes(type);
      }
    }
    return null;    
  }

  /** Get the links of type, with the XMI extension link first. */
  public Vector getLinks(Type type)
  {
    Vector results;
    Enumeration enumeration = metamodels.elements();
    while (enumeration.hasMoreElements())
    {
      Metamodel m = (Metamodel) enumeration.nextElement();
      if (m.containsType(type))
      {
        results = m.getLinks(type);
        if (results == null)
        {
          results = new Vector(1); 
        }
        else
        {
          results = (Vector) results.clone(); // for safety
        }
        // XMI_EXTENSION is always at index 0 of the returned vector. The remaining links keep the
        // metamodel's order.
        results.insertElementAt(Link.XMI_EXTENSION,0); 
        return results; // first is the only one that counts!
      }
    }
    return null;    
  }

  /** Get the metamodel with the given name */
  public Metamodel getMetamodel(String name)
  {
    if (name == null)
      return null; // no way

    Enumeration mms = metamodels.elements();
    while (mms.hasMoreElements())
    {
      Metamodel m = (Metamodel) mms.nextElement();
      // The match is exact and case sensitive. The first metamodel with that name wins.
      if (m.getName().equals(name))
      {
        return m;
      }
    }
    return null;
  }

  /** Find the object (type, property, or link) that this was named as. */
  public Object getMMConstruct(String key)
  {
    // A null key throws NullPointerException here. The 5 and 9 skip the "Type." and "Property."
    // prefixes, so "Type.Class" is looked up as "Class". "Type.all" and "Link.all" are kept out of
    // the prefixed branches. "Property.all" has no special case.
    if (key.startsWith("Type.") && !key.equals("Type.all"))
    {
      return typeStrings.get(key.substring(5).intern());
    }
    else if (key.startsWith("Property."))
    {
      return propStrings.get(key.substring(9).intern());
    }
    else if (key.startsWith("Link.") && !key.equals("Link.all"))
    {
      return linkStrings.get(key.substring(5).intern());
    }
    else if (key.equals("Link.all"))
    {
      return Link.ALL;
    }
    else
    {
      // An unprefixed name is tried as a type, then a property, then a link, so a name found in
      // more than one table resolves to the type. "all" and "Type.all" give Type.ALL only if no
      // table holds that string.
      Object o = typeStrings.get(key.intern());
      if (o != null)
        return o;
      o = propStrings.get(key.intern());
      if (o != null)
        return o;
      o = linkStrings.get(key.intern());
      if (o != null)
        return o;
      if (key.equals("all") || key.equals("Type.all"))
        return Type.ALL;
    }
    return null;
  }

  /** Return the vector of metamodels. */
  public Vector getMetamodels()
  {
    // This is the manager's own vector, not a copy. Changes to it change every lookup above.
    return metamodels;
  }

  /** Get the properties of a metamodel type. */
  public Vector getProperties(Type type)
  {
    Enumeration enumeration = metamodels.elements();
    while (enumeration.hasMoreElements())
    {
      Metamodel m = (Metamodel) enumeration.nextElement();
      if (m.containsType(type))
      {
        return m.getProperties(type);
      }
    }
    return null;    
  }

  /** Get the type abbreviation: the first three characters of its name. */
  public String getTypeAbbreviation(Type t)
  {
    // Names shorter than three characters throw StringIndexOutOfBoundsException; "Class" gives
    // "Cla".
    return t.toString().substring(0,3); // is it that easy?
  }

  /* initializeStrings

     Set up the dictionary used here.
  */
  private void initializeStrings()
  {
    Enumeration enumeration = metamodels.elements();
    while (enumeration.hasMoreElements())
    {
      Metamodel metamodel = (Metamodel) enumeration.nextElement();
      Enumeration types = metamodel.getAllTypes();
      while (types.hasMoreElements())
      {
        Type type = (Type) types.nextElement();
        // Each construct is stored under both its short and full name. A metamodel later in the
        // vector replaces an earlier one's entry for the same name, which is the reverse of the
        // first-wins rule in the type lookups.
        typeStrings.put(type.toString(),type);
        typeStrings.put(type.getFullName(),type);
        // UML case problem
        if (metamodel.getName().equals("UML") && !(type.toString().equals("all")))
        {
          // UML types also get a capitalised key, so "attribute" is also stored as "Attribute".
          // The "all" type is skipped.
          String l = type.toString().substring(0,1).toUpperCase();
          l = new StringBuffer(l).append(type.toString().substring(1)).toString();
          typeStrings.put(l.intern(),type);
        }
        Vector properties = metamodel.getProperties(type);
        if (properties != null)
        {
          Enumeration penum = properties.elements();
          while (penum.hasMoreElements())
          {
            Property p = (Property) penum.nextElement();
            propStrings.put(p.toString(),p);
            propStrings.put(p.getFullName(),p);
            // A class-valued property also registers its link, so the link can be found by name
            // even if no type lists it among its links.
            if (p.isClass())
            {
              linkStrings.put(p.getLink().toString(),p.getLink());
              linkStrings.put(p.getLink().getFullName(),p.getLink());
            }
          }
        }
        Vector linksv = metamodel.getLinks(type);
        if (linksv != null)
        {
          Enumeration lenum = linksv.elements();
          while (lenum.hasMoreElements())
          {
            Link l = (Link) lenum.nextElement();
            linkStrings.put(l.toString(),l);
            linkStrings.put(l.getFullName(),l);
          }
        }
      }
    }
    
    // do the XMI type
    typeStrings.put("com.ibm.xmi.Data".intern(),Type.EXTENSION);
    typeStrings.put(Type.EXT_SET.getFullName(),Type.EXT_SET);
    typeStrings.put(Type.EXT_TV.getFullName(),Type.EXT_TV);
    linkStrings.put(Link.XMI_CONTENT.toString(),Link.XMI_CONTENT);
    linkStrings.put(Link.XMI_CONTENT.getFullName(),Link.XMI_CONTENT);
    linkStrings.put(Link.XMI_EXTENSION.toString(),Link.XMI_EXTENSION);
    linkStrings.put(Link.XMI_EXTENSION.getFullName(),Link.XMI_EXTENSION);
    linkStrings.put(Link.IXT_CONTAINER.toString(),Link.IXT_CONTAINER);
  }

  /**
   * Returns an instance of MetamodelManager
   * @return com.ibm.eom.MetamodelManager
   */
  public static MetamodelManager instance()
  {
    if (instance == null)
    {
      instance = new MetamodelManager();
    }
    return instance;
  }

}
