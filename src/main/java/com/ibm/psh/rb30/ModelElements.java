package com.ibm.psh.rb30;

import com.ibm.psh.xmi.BadIdException;
import com.ibm.psh.xmi.DuplicateException;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UML;
import com.ibm.xmi.xmi10.IDLUtil;

import java.util.Vector;

/**
 * Wrappers around Id and UML calls. Failures are printed to standard output and never rethrown, so
 * callers see null or no effect instead of an exception.
 */
public class ModelElements 
{
	private static final String copyright =
		"Licensed Materials-Property of Acme Software\n" +
		"(C) Copyright Acme Software 1999-All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Acme Software.";

    //
    // Adds an unnamed construct of the given type to a model element
	public static Id addConstruct(Id parent, Type t)
	{
		try {
			// The construct is created with an empty name.
			return parent.add( t, "" );
		}
		catch (Exception e)
		{
			System.out.println( e );
			return null;
		}    
	}

    //
    // Adds a named construct of the given type to a model element
	public static Id addConstruct(Id parent, Type t, String name)
	{
		try 
		{
            // Extensions and enumeration literals keep their name in their own property, matching
            // getName, so they are created unnamed and named afterwards.
            if (t == Type.EXTENSION)
            {
                Id id = addConstruct( parent, t );
                // Naming is skipped when creation failed and null came back.
                if (id != null) set(id, Property.EXTENSION_NAME, name);   
                return id;
            }
            else if (t == Type.ENUMERATION_LITERAL)
            {
                Id id = addConstruct( parent, t );
                if (id != null) set(id, Property.EL_NAME, name);   
                return id;    
            }
            else
            {
		    	return parent.add( t, name );
            }
		}
		catch (Exception e)
		{
			System.out.println( e );
			return null;
		}    
	}

    //
    // Adds a link and its target to a model object
    public static void add(Id source, Link link, Id target)
    {
        try
        {
            source.add(link, target);
        }
        catch (Exception ex)
        {
            // Nothing is returned, so a failed link cannot be told apart from a successful one.
            System.out.println( ex + " thrown from add function for link:  " + link.toString());
		}	
    }

    //
    // Sets a specific property on a model element
    public static void set(Id id, Property p, String val)
	{
		try {
            id.set( p, val );
		}
		catch (Exception ex)
		{ 
			System.out.println( ex + " thrown from set function for property: " + p + " and value: " + val);
		}	
	}

    //
    // Sets a tag-value pair on a model element
	public static void set(Id id, String tagset, String key, String val)
	{
		try
		{
			id.set( tagset, key, val );
		}
		catch (Exception e)
		{
			System.out.println( e + " thrown from set function for tag-value pair in set: " + tagset);
		}	
	}

    //
    // Sets the UUID on a model element
	public static void setUUID(Id id, String uuid)
	{
		try 
		{
			// A DuplicateException is ignored without any output. Any other failure is printed.
			id.setUUID( uuid );
		}
		catch (DuplicateException de)
		{
			// swallow this
		}
		catch (Exception e)
		{
			System.out.println( e + " thrown from setUUID function");
		}
	}

    //
    // Deletes a model element
	public static void delete(Id id)
	{
		try 
		{
			// A BadIdException is ignored without output, so deleting an element whose id is no
			// longer valid is silent.
			id.delete();
		}
		catch (BadIdException de)
		{
			// swallow this
		}
		catch (Exception e)
		{
			System.out.println( e + " thrown from delete function for model element id");
		}
	}
	
    //
	// Deletes a link and its target from a model element
    public static void delete(Id source, Link link, Id target)
	{
		try 
		{
			source.delete(link, target);
		}
		catch (Exception e)
		{
			System.out.println( e + " thrown from delete function for link");
		}
	}

    //
    // Gets a vector of ids corresponding to model elements of specified type.
    // The "using" flag is passed on to Id.get.
    public static Vector get( Id id, Type t, boolean using)
	{
		try {
			// A null result means the lookup threw. The "using" flag is passed through unchanged.
			return id.get( t, using );
		}
		catch (Exception e)
		{
			System.out.println( e );
			return null;
		}
	}
	
    //
    // Gets a vector of ids corresponding to model elements of specified type and specified occurence of a given key value
    public static Vector get( Id id, Type t, Vector v, boolean using)
	{
		try {
			return id.get( t, v, using );
		}
		catch (Exception e)
		{
			System.out.println( e );
			return null;
		}
	}

    //
    // Gets the first occurence of a given property
    public static String get(Id id, Property p)
	{
        String result = null;
		try 
        {
		    // Null covers both a failed lookup and whatever null Id.get itself returns.
		    result = id.get( p );
		}
		catch (Exception e)
		{
			System.out.println( e );
            return null;
		}
        return result;
	}

    //
    // Gets the value of a tag on a model element
    public static String get(Id id, String key)
	{
        String result = null;
		try
        {
			result = id.get( key );
		}
		catch (Exception e)
		{
		    System.out.println( e );
		    return null;
		}
        return result;
	}

    //
    // Gets the value of a tag on a model element in a particular set of tags
    public static String get(Id id, String tagset, String tag)
	{    
		try 
		{
			return id.get(tagset, tag);
		}
		catch (Exception e)
		{
			System.out.println( e );
			return null;
		}
	}

    //
    // Gets all occurrences of a particular link on a model element
	public static Vector get(Id source, Link l, boolean using)
	{
		try 
		{
		    return source.get( l, using );
        }
		catch(Exception e)
		{
            System.out.println( e );
			return null;
		}
	}

    //
    // Gets all occurences of all of the links the target object is the source for
	public static Vector getLinks( Id target )
	{
		try 
		{
		    return target.getLinks();
		}
		catch(Exception e)
		{
            System.out.println( e );
			return null;
		}
	}
    
    //
    // Gets the sets associated with a model element
	public static Vector getSets(Id id)
	{
		try 
		{
			return id.getSets();
		}
		catch(Exception e)
		{
            System.out.println( e );
			return null;
		}
	}

    //
    // Gets the Tagnames of the given Tagset associated with a model element
	public static Vector getTags(Id id, String tagsetName)
	{
	    	try
		{
		    	return id.getTags(tagsetName);
		}
		catch(Exception e)
		{
			System.out.println(e);
			return null;
		}
	}
    
    public static Vector getProperties(Id id)
    {
        try
      {
            return id.getProperties();
        }
        catch (Exception e)
        {
            System.out.println(e);
            return null;
        }
    }
    
    //
    // Returns the Id of the specified dataType, creating it as a primitive
    // in thisId if it is not found there.  In the IDL datatype package the
    // type is looked up through IDLUtil first.
    //
	public static Id getDataTypeId(Id thisId, String name)
    {
        // In the IDL datatype package the name is first resolved through IDLUtil. Everywhere else
        // it goes straight to the primitive search.
        Id dId = null;
        IDLUtil idlUtil = IDLUtil.instance();
        
        // primitive
        if (thisId == idlUtil.getIDLDatatypePackage())
            dId = idlUtil.getIdFromType( name );
        
        if (dId == null)
        {
            Vector sQualifier = new Vector();
            // The qualifier is a property/value pair: NAME equal to the requested name.
            sQualifier.addElement( Property.NAME );
            sQualifier.addElement( name );
            Vector v = get( thisId, Type.PRIMITIVE, sQualifier, false );
            // A new primitive is created when the lookup returns null or no match. One match is
            // reused; any other result leaves dId null.
            if (v == null || v.size() == 0)
                // add a new primitive here.
                dId = addConstruct( thisId, Type.PRIMITIVE, name );
            else if (v.size() == 1)
            {
                dId = (Id)v.elementAt(0);
            }
        }
        return dId;
    }

    // returns the parameters without the return parameter
    public static Vector getParameters(Id thisId)
    {
        // Look up the parameter.        
        Vector v = get( thisId, Type.PARAMETER, false );
        
        // if we have some, remove the return parameter
        if (v != null)
        {
            for (int i = 0; i < v.size(); i++)
            {
                String s = get((Id)v.elementAt(i), Property.PA_KIND);
                // A parameter whose PA_KIND is "return" is the return parameter. It is removed
                // from the returned vector.
                if (s != null && s.equals("return"))
                {
                    v.removeElementAt(i);
                }
            } 
        }            
        return v;
    }
    
    public static String getRoseSupplierName(Id id)
    {
	    String rp = "Logical View::";
        String mySupName = null;
        String namespace = null;
       
        // Walks NAMESPACE links upward, prefixing each enclosing name, until it reaches the MODEL.
        // Example: "Foo" in package "P" gives "Logical View::P::Foo".
        Vector v = get(id, Link.NAMESPACE, false);
        mySupName = get(id, Property.NAME);
        while (v != null) 
        {
            namespace = null;
            // The walk stops as soon as an element does not have exactly one namespace.
            if (v.size() == 1) 
            {
                Id nid = (Id)v.elementAt(0);
                if (nid.getType() == Type.MODEL) 
                {
                    v = null;
                } 
                else 
                {
                    namespace = get(nid, Property.NAME);
                    mySupName = namespace + "::" + mySupName;
                    v = get(nid, Link.NAMESPACE, false);
                }
            }
            else
                {
                v = null;
            }
        }
    	return rp + mySupName;
       
    }
    
    public static void setComplicatedProperty(Id id, Property p, String value)
    {
        UML uml = UML.instance();
        try
        {
            // The value is wrapped in a new object of the property's type, holding it as
            // EXPRESSION_BODY and attached through the property's link.
            Id anId = uml.create(p.getType());
            set(anId, Property.EXPRESSION_BODY, value);
            add(id, p.getLink(), anId);
        }
        catch(Exception e)
        {
            System.out.println(e);
        }
    }
    
    public static Id create(Type t)
    {
        try
        {
            UML uml = UML.instance();
            return uml.create(t);
        }
        catch(Exception e)
        {
            System.out.println(e);
            return null;
        }
    }
    
    public static String getName ( Id id )
    {
        // Chooses the same name property that addConstruct sets for extensions and enumeration
        // literals.
        Property prop;
           
        // figure out what kind of object this is and select the name property 
        if (id.getType() == Type.EXTENSION)
            prop = Property.EXTENSION_NAME;
        else if (id.getType() == Type.ENUMERATION_LITERAL)
            prop = Property.EL_NAME;
        else
            prop = Property.NAME;
    
        return get( id, prop );
    }



}
