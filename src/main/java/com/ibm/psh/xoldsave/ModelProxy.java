package com.ibm.psh.xoldsave;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Parm;
import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Proxy for the JavaAPI.
 */ 
public class ModelProxy
{
	private final static String copyright = "Licensed Materials-Property of Example Vendor\n" +
		"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	private JavaAPI api = JavaAPI.getJavaAPI();
	private Hashtable properties;
	/**
	 * A single shared instance, created lazily by getModelProxy.
	 */
	private static ModelProxy self = null;
	
	public static ModelProxy getModelProxy()
	{
		if (self == null)
		{
			self = new ModelProxy();
		}
		return self;
	}

	private ModelProxy()
	{
		// The constructor switches JModel logging to level 0. Only setDebug(true) raises it again.
		api.setLog(0);
		// Maps XMI attribute names to model properties. Keys are case-sensitive, e.g.
		// "SourceMultiplicity". Names not listed here are looked up by string in getAttribute.
		properties = new Hashtable();
		properties.put("name", Property.NAME);
		properties.put("visibility", Property.VISIBILITY);
		properties.put("multiplicity", Property.MULTIPLICITY);
		properties.put("body", Property.BODY);
		properties.put("code", Property.CODE);
		properties.put("type", Property.TYPE);
		properties.put("language", Property.LANGUAGE);
		properties.put("lower", Property.LOWER);
		properties.put("upper", Property.UPPER);
		properties.put("isInclusive", Property.IS_INCLUSIVE);
		properties.put("enumeration", Property.ENUMERATION);
		properties.put("value", Property.VALUE);
		properties.put("method", Property.METHOD);
		properties.put("setUpLanguage", Property.SETUP_LANGUAGE);
		properties.put("setUpBody", Property.SETUP_BODY);
		properties.put("cleanUpLanguage", Property.CLEANUP_LANGUAGE);
		properties.put("cleanUpBody", Property.CLEANUP_BODY);
		properties.put("expectedReturn", Property.EXPECTED_RETURN);
		properties.put("count", Property.COUNT);
		properties.put("parameter", Property.PARAMETER);
		properties.put("step", Property.STEP);
		properties.put("reference", Property.REFERENCE);
		properties.put("data", Property.DATA);
		properties.put("delete", Property.DELETE);
		properties.put("SourceMultiplicity", Property.SOURCE_MULTIPLICITY);
		properties.put("TargetMultiplicity", Property.TARGET_MULTIPLICITY);
		properties.put("SourceRole", Property.SOURCE_ROLE);
		properties.put("TargetRole", Property.TARGET_ROLE);
		properties.put("kind", Property.KIND);
		properties.put("description", Property.DESCRIPTION);
	}
	/**
	 * return a vector of all the subconstructs attached to an Id.
	 *
	 * @param the parent Id
	 * @exception none, just returns a zero length vector if none.
	 */
	public Vector getAllConstructs(Id id)
	{
		Vector allChildren = new Vector();
		// Never returns null. No result gives an empty vector.
		Parm parms[] = api.get(id, Type.ANY);
		if (parms == null)
			return allChildren;

		for (int i = 0; i < parms.length; i++)
		{
			allChildren.addElement(parms[i].getId());
		}
		return allChildren;
	}

	/** return a string for named attribut */
	public String getAttribute(Id id, String xmlname)
	{
		Property p = (Property)properties.get(xmlname);
		// For "name", data typed "Operation" reads the "Name" property by string instead.
		// Associations and aggregations read their own name properties.
		if ((p == Property.NAME) && getType(id).equals("APIData"))
		{
			String type = getAttribute(id, "type");
			if ((type != null) && (type.equals("Operation")))
			{
				xmlname = "Name";
				p = null;
			}
		}
		else if(p == Property.NAME && getType(id).equals("APIAssociation"))
		{
			p = Property.ASSOCIATION_NAME;
		}
		else if(p == Property.NAME && getType(id).equals("APIAggregation"))
		{
			p = Property.AGGREGATION_NAME;
		}
		Parm parm;
		if (p != null)
		{
			parm = api.getProperty(id, p);
		}
		else
		{
			parm = api.getProperty(id, xmlname);
		}
		
		if (parm == null)
		{
			return null;
		}
		else
		{
			// The model value "APIPublic" is reported as "public". Any other value is returned
			// unchanged.
			if (parm.getData().equals("APIPublic"))
				return "public";
			return parm.getData();
		}
	}
	/** return a ID for object attribute. */
	public Id getIdAttribute(Id id, String xmlname)
	{
		// Returns null when the name has no mapped property or the property is absent.
		Property p = (Property)properties.get(xmlname);
		if (p == null)
			return null;
		Parm parm = api.getProperty(id, p);
		if (parm == null)
			return null;
		return parm.getId();
	} 
	/** return a ID for object attribute. */
	public Id getIdAttribute(Id id, Property p)
	{
		if (p == null)
			return null;
		Parm parm = api.getProperty(id, p);
		if (parm == null)
			return null;
		return parm.getId();
	} 
	/** Return the class id of the type of an attribute, or null if it has none. */
	public Id getAttributeType(Id id)
	{
		// Returns null when there is no type or the type string does not identify exactly one
		// class.
		Parm parm = api.getProperty(id, Property.TYPE);
		if (parm == null)
		{
			return null;
		}
		String typeStr = parm.getData();

		return getClassId(typeStr);
	}
	/** Look up a class in the model by name; null if none or ambiguous. */
	public Id getClassId(String name)
	{
		Id modelId = api.getModelId();
		Vector props = new Vector(2);
		props.addElement(Property.NAME);
		props.addElement(name);
		
		Parm parms[] = api.get(modelId, Type.CLASS, props, true);
		if (parms == null)
			return null;

		// More than one class with this name counts as no match, so callers write the type as
		// plain text.
		if (parms.length > 1)
			return null;

		return parms[0].getId();
	}
	/**
	 * Return a list of constructots of a given type.
	 *
	 * @param the parent Id
	 * @exception none, just returns a zero length vector if none.
	 */
	public Vector getConstructs(Id id, Type type)
	{
		Vector allChildren = new Vector();
		Parm parms[] = api.get(id, type);
		if (parms == null)
			return allChildren;

		for (int i = 0; i < parms.length; i++)
		{
			allChildren.addElement(parms[i].getId());
		}
		return allChildren;
	}
	 
	public Id getParent(Id self)
	{
		// Precondition: the id has a PARENT property.
		return api.getProperty(self, Property.PARENT).getId();
	}
	/** Given a list of xmi attributes, return their model class bindings. */
	public Vector getProperties(Id id, Vector xmiAttributes)
	{
		// The result has one entry per input name, in input order; a name that id lacks gives
		// null.
		Vector retVal = new Vector(xmiAttributes.size());
		for (int i = 0; i < xmiAttributes.size(); i++)
		{
			String attName = (String)xmiAttributes.elementAt(i);

			Parm parm = api.getProperty(id, attName);
			retVal.addElement(parm == null ? null : parm.getData());
		}
		return retVal;
	}

	/** Return the id of the specification of a method, or null if it has none. */
	public Id getSpec(Id id)
	{
		// The specification is stored as an XMI id string and converted back through the api.
		Parm parm = api.getProperty(id, "specification");
		if (parm == null)
			return null;
		return api.getId(parm.getData());
	}
	public String getType(Id id)
	{
		// Returns the construct's type name, such as "APIMethod" or "APIData". Callers compare
		// against these exact strings.
		return api.getProperty(id, Property.PART_TYPE).getData();
	}
	/**
	 * Return a vector of all available userproperties for a given Id. 
	 *
	 * @param the parent Id
	 * @exception none, just returns a zero length vector if none.
	 */
	public Vector getUserProperties(Id id)
	{
		Vector userProperties = new Vector();
		Parm parms[] = api.get(id, Type.USER_PROPERTY);
		if (parms == null)
			return userProperties;

		for (int i = 0; i < parms.length; i++)
		{
			userProperties.addElement(parms[i].getData());
		}
		return userProperties;
	}
	
	/**
	 * Only checks that the property is present, not that it resolves to a construct.
	 */
	public boolean hasSpecification(Id methodId)
	{
		Parm parm = api.getProperty(methodId, "specification");
		if (parm == null)
			return false;
		return true;
	}

	/** Start JModel logging. */
	public void setDebug(boolean val)
	{
		// false leaves the current log level unchanged.
		if (val)
		{
			api.setLog(1);
		}
	}

	/** Drop the ids whose reference property points back to the given parent. */
	public Vector removeReferences(Id parentId, Vector ids)
	{
		Vector retVec = new Vector();
		
		Enumeration e = ids.elements();
		while (e.hasMoreElements())
		{
			Id id = (Id)e.nextElement();
			Parm p = api.getProperty(id, Property.REFERENCE);
			// Ids are compared with !=, that is by object identity. Ids without a reference
			// property are always kept.
			if ((p == null) || (p.getId() != parentId))
				retVec.addElement(id);
		}
		return retVec;
	}
}
