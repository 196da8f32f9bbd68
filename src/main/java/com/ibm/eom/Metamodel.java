/*
 * Holds the per-type lookup tables used when loading models: the types in the metamodel, their
 * properties, links and container types, and the links that tie an element to its container or to
 * its contents. Every table is keyed by Type. The constructor starts them all empty, so lookups
 * return null until a setter installs a filled table. The container and contained tables hold
 * either one Link per type or a Hashtable from container Type to Link with Type.ALL as the
 * fallback key, and the getters below unwrap both shapes.
 */
package com.ibm.eom;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Collects metamodel information pertinent to loading models from XMI.
 */
 
public class Metamodel
{
    private static final String copyright = "Licensed Materials-Property of Northwind Labs\n(C) Copyright Northwind Labs 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Northwind Labs.";

    private String name, version, href;
    private Vector types;
    /**
     * Values are Vectors, except in containerLink and containedLink, whose values are a Link or a
     * Hashtable of Links.
     */
    private Hashtable containerLink, containedLink, allContainedLink, containerTypes, 
        properties, links;

    public Metamodel(String name, String version, String href)
    {
        this.name = name;
        this.version = version;
        this.href = href;
        types = new Vector();
        containerLink = new Hashtable();
        containedLink = new Hashtable();
        allContainedLink = new Hashtable();
        containerTypes = new Hashtable();
        properties = new Hashtable();
        links = new Hashtable();
    }

    public Vector getAllContainedLink(Type type)
    {
        return (Vector)allContainedLink.get(type);
    }

    /**
     * Returns every container link for a type. A single Link is wrapped in a new Vector, a
     * Hashtable contributes all its values in Hashtable order, and a missing entry or an empty
     * table gives null rather than an empty Vector.
     */
    public Vector getAllContainerLinks(Type type)
    {
        Vector links = new Vector();
        Object info = containerLink.get(type);
    
        if (info == null)
            return null;
        if (info instanceof Link)
        {
            links.addElement(info);
            return links;
        }
        Enumeration enumeration = ((Hashtable)info).elements();
        while (enumeration.hasMoreElements())
            links.addElement(enumeration.nextElement());
        return ((links.size() == 0) ? null : links);
    }

    public Enumeration getAllTypes()
    {
        return types.elements();
    }

    /**
     * A single Link is returned whatever the container. Otherwise the exact container is tried
     * first, then Type.ALL. A null container returns null even when an ALL entry exists.
     */
    public Link getContainedLink(Type type, Type container)
    {
        Object info = containedLink.get(type);
    
        if (info == null)
            return null;
        if (info instanceof Link)
            return (Link)info;
        else 
        {
            if (container == null)
                return null;
            Link link = (Link)((Hashtable)info).get(container);
            if (link == null)
                link = (Link)((Hashtable)info).get(Type.ALL);
            return link;
        }
    }
    
    /**
     * Same lookup as getContainedLink, run on the container table: a single Link ignores the
     * container argument, and otherwise the exact container wins over the Type.ALL entry.
     */
    public Link getContainerLink(Type type, Type container)
    {
        Object info = containerLink.get(type);
    
        if (info == null)
            return null;
        if (info instanceof Link)
            return (Link)info;
        else 
        {
            if (container == null)
                return null;
            Link link = (Link)((Hashtable)info).get(container);
            if (link == null)
                link = (Link)((Hashtable)info).get(Type.ALL);
            return link;
        }
    }

    public Vector getContainerTypes(Type type)
    {
        return (Vector)containerTypes.get(type);
    }

    public Vector getLinks(Type type)
    {
        return (Vector)links.get(type);
    }
    
    public String getName()
    {
        return name;
    }

    public Vector getProperties(Type type)
    {
        return (Vector)properties.get(type);
    }
    
    /**
     * Membership uses Vector.contains, so it matches by equals.
     */
    public boolean containsType(Type type)
    {
        return types.contains(type);
    }

    /**
     * Each setter replaces the table reference itself, so changes the caller makes to that table
     * later show through here.
     */
    public void setAllContainedLink(Hashtable allContainedLink)
    {
        this.allContainedLink = allContainedLink;
    }

    public void setContainedLink(Hashtable containedLink)
    {
        this.containedLink = containedLink;
    }
    
    public void setContainerLink(Hashtable containerLink)
    {
        this.containerLink = containerLink;
    }

    public void setContainerTypes(Hashtable containerTypes)
    {
        this.containerTypes = containerTypes;
    }

    public void setLinks(Hashtable links)
    {
        this.links = links;
    }

    public void setProperties(Hashtable properties)
    {
        this.properties = properties;
    }

    public void setTypes(Vector types)
    {
        this.types = types;
    }
}
