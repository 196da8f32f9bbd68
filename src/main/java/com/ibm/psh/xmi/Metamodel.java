package com.ibm.psh.xmi;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A <tt>Metamodel</tt> is a container of various tables relating to a defined
 * version of the meta model elements.
 */
public class Metamodel {
  private static final String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Name assigned to this version of the meta model.
   */
  private String         name;
  /**
   * Version of this meta model.
   */
  private String         version;
  /**
   * Href associated with this meta model.
   */
  private String         href;
  /**
   * Set of all types implemented in this version of the meta model.
   */
  private Vector         types;
  /**
   * Set of all legally contained links that occur in this version.
   */
  private Hashtable      containedLink;
  /**
   * Set of all contained links of each type.
   */
  private Hashtable      allContainedLink;
  /**
   * Set of all legal container links that occur in this version.
   */
  private Hashtable      containerLink;
  /**
   * Set of all potential container types.
   */
  private Hashtable      containerTypes;
  /**
   * Set of all legal properties of a particular construct.
   */
  private Hashtable      properties;
  /**
   * Set of all legal links of a particular construct.
   */
  private Hashtable      links;
  
  /**
   * Initializes a newly created object that can contain different versions of the
   * meta model.  This simply creates a container to contain the meta model.
   * 
   * @param name           the name by which the version is identified
   * @param version        the version of the meta model
   * @param href           the href associated with the meta model
   */
  public Metamodel(String name, String version, String href) {
    this.name         = name;
    this.version      = version;
    this.href         = href;
    // Every table starts empty rather than null. Lookups made before the setters run therefore
    // return null for a missing type instead of failing on a null table.
    types             = new Vector();
    containerLink     = new Hashtable();
    containedLink     = new Hashtable();
    allContainedLink  = new Hashtable();
    containerTypes    = new Hashtable();
    properties        = new Hashtable();
    links             = new Hashtable();
  }
  /**
   * Returns a vector containing all of the possible value of the specified type to 
   * which it can be connected.
   */
  public Vector getAllContainedLink(Type type) {
    // The result is null when the type has no entry. Hashtable refuses null keys, so a null type
    // throws NullPointerException here and in the other table lookups.
    return (Vector)allContainedLink.get(type);
  }  
  /**
   * Returns a vector containing all of the legal links to the specified type from
   * a container.  If there is only a single link available, a vector with a single
   * element will be returned.
   */
  public Vector getAllContainerLinks(Type type) {
    // A fresh vector is built on each call, so adding to or removing from it leaves the table
    // unchanged.
    Vector vector  = new Vector();
    // Each containerLink value is either a single Link used for every contained type, or a
    // Hashtable of Links keyed by contained Type.
    Object entry   = containerLink.get(type);
    if (entry == null) {
      return null;
    }
    if (entry instanceof Link) {
      vector.addElement(entry);
    }
    else {
      Enumeration enumeration = ((Hashtable)entry).elements();
      while (enumeration.hasMoreElements()) {
        vector.addElement(enumeration.nextElement());
      }
    }
    // An empty Hashtable entry yields null, the same as no entry at all, so callers never receive
    // an empty vector.
    if (vector.size() == 0) {
      return null;
    }
    else {
      return vector;
    }
  }
  /**
   * Returns an Enumeration listing all of the types currently supported in
   * this version.
   */
  public Enumeration getAllTypes() {
    // This enumerates the stored vector itself, not a copy.
    return types.elements();
  }
  /**
   * Returns the contained link of the type for the container type,
   * falling back to the link registered for <tt>Type.ALL</tt>.
   */
  public Link getContainedLink(Type type, Type container) {
    Object entry  = containedLink.get(type);
    if (entry == null) {
      return null;
    }
    // A single Link entry is returned whatever the container type is, even when it is null.
    if (entry instanceof Link) {
      return (Link)entry;
    }
    else {
      // With a per-type table, a null container type finds nothing. This check also keeps a null
      // key away from Hashtable.get.
      if (container == null) {
        return null;
      }
      Link link = (Link)((Hashtable)entry).get(container);
      if (link == null) {
        // When there is no link for the exact container type, the lookup falls back to the entry
        // stored under Type.ALL. That entry may also be absent, in which case null is returned.
        link = (Link)((Hashtable)entry).get(Type.ALL);
      }
      return link;
    }
  }
  /**
   * Returns the container link from a particular type.
   */
  public Link getContainerLink(Type type, Type container) {
    // This uses the same lookup rules as getContainedLink, applied to the container-link table.
    Object entry  = containerLink.get(type);
    if (entry == null) {
      return null;
    }
    if (entry instanceof Link) {
      return (Link)entry;
    }
    else {
      if (container == null) {
        return null;
      }
      Link link = (Link)((Hashtable)entry).get(container);
      if (link == null) {
        link = (Link)((Hashtable)entry).get(Type.ALL);
      }
      return link;
    }
  }
  /**
   * Returns a vector containing all of the possible value of the specified type to 
   * which it can be connected.  This is a potential container not necessarily the
   * one specified by the basic container type.
   */
  public Vector getContainerTypes(Type type) {
    // The stored value is cast to Vector, so the tables passed to the setters must hold Vectors.
    // Any other value raises ClassCastException here.
    return (Vector)containerTypes.get(type);
  }  
  /**
   * Returns a vector containing all of the legal <tt>Links</tt> from the specified
   * type.
   */
  public Vector getLinks(Type type) {
    return (Vector)links.get(type);
  }  
  /**
   * Returns the name of this meta model.
   */
  public String getName() {
    return name;
  }
  /**
   * Returns a vector containing the properties associated with an entire construct
   * type that are available for a particular vector.
   */
  public Vector getProperties(Type type) {
    return (Vector)properties.get(type);
  }  
  /**
   * Indicates whether or not the specified type is supported in this particular meta model.
   */
  public  boolean    containsType(Type type) {
    // Membership is tested with equals against the stored types.
    return types.contains(type);
  }
  /**
   * Sets the table of all contained links.
   */
  public void setAllContainedLink(Hashtable table) {
    // The setters store the given table itself, not a copy, replacing the empty default. A null
    // table makes the matching lookups throw NullPointerException.
    allContainedLink = table;
  }
  /**
   * Sets the table of contained links.
   */
  public void setContainedLink(Hashtable table) {
    // Values must be either a Link or a Hashtable of Links keyed by Type, because getContainedLink
    // casts to one or the other.
    containedLink = table;
  }
  /**
   * Sets the table of container links.
   */
  public void setContainerLink(Hashtable table) {
    // Values must follow the Link-or-Hashtable shape read by getContainerLink and
    // getAllContainerLinks, or those methods raise ClassCastException.
    containerLink = table;
  }
  /**
   * Sets the table containing the types for each container.  The table contains
   * key values equal to the associated container type and the value of a vector
   * listing all of the potential types which are meant to belong to that
   * container.
   */
  public void setContainerTypes(Hashtable table) {
    containerTypes = table;
  }  
  /**
   * Sets the hashtable containing all of the possible links supported by a
   * particular type of construct.
   */
  public void setLinks(Hashtable table) {
    links = table;
  }
  /**
   * Sets the hashtable containing all of the properties supported by a particular
   * type of construct.
   */
  public void setProperties(Hashtable table) {
    properties = table;
  }
  /**
   * Sets the particular types supported in this version of the meta model.
   *
   * @param      table         Vector of types explicitly supported in this version.
   */
  public void setTypes(Vector table) {
    types = table;
  }
}
