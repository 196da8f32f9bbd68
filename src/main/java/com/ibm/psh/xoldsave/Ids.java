package com.ibm.psh.xoldsave;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Property;

import java.util.Enumeration;
import java.util.Hashtable;

/** This class coordinates different Ids from the 
 *  model proxy and the data store with the xmi xml ids.
 */
public class Ids
{
	private final static String copyright = "Licensed Materials-Property of Example Vendor\n" +
		"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	private Hashtable modelToXML = new Hashtable();
	private Hashtable XMLToModel = new Hashtable();

	/**
	 * A single shared instance is created lazily by getIds. Both maps live as long as it does, so
	 * later assignIds runs add to the earlier tables.
	 */
	private static Ids self = null;
	
	/** private constructor. */
	private Ids()
	{
	}

	/** Return an instance of the Ids object.*/
	public static Ids getIds()
	{
		if (self == null)
		{
			self = new Ids();
		}
		return self;
	}
	/** Private method to assign all Ids in the model.*/	
	private void assignIds(String name, Id id)
	{
		// Both maps are filled together so lookups work either way. A name reused for another id
		// keeps only the latest mapping.
		modelToXML.put(id, name);
		XMLToModel.put(name, id);
		ModelProxy mp = ModelProxy.getModelProxy();

		// Children are numbered from 1 under the parent's name, e.g. "_1" gives "_1.1", "_1.2".
		// Association and aggregation children start at 3.
		int i = 1;
		if (mp.getType(id).equals("APIAssociation") || mp.getType(id).equals("APIAggregation")) {
			i = 3;
		}
		
		Enumeration e = mp.getAllConstructs(id).elements();
		while (e.hasMoreElements())
		{
			Id constructId = (Id)e.nextElement();

			String type = mp.getType(constructId);

			// Skipped children take no number: inheritances and associations not directly under
			// the model, all parts, and data whose reference is this id.
			if (((type.equals("APIInheritance") || type.equals("APIAssociation")) && !mp.getType(id).equals("APIModel")) ||
			    type.equals("APIPart") ||
			    ((type.equals("APIData") && (mp.getIdAttribute(constructId, Property.REFERENCE) == id))))
			{
				continue;
			}
		
			String newName = name + "." + i++;
			// methods without a specification reserve the next id for their generated operation
			if (mp.getType(constructId).equals("APIMethod") &&
			    !mp.hasSpecification(constructId))
				i++;

			assignIds(newName, constructId);
					
		}
	}
	/** Assign all the id's for a model.*/
	public void assignIds()
	{
		Id modelId = JavaAPI.getJavaAPI().getModelId();
		assignIds("_1", JavaAPI.getJavaAPI().getModelId());
	}
	/** Return an id for a XMl id.*/
	public Id getModelId(String XMLStr)
	{
		// Returns null for names never assigned.
		return (Id)XMLToModel.get(XMLStr);
	}
	/** Return the next id in the table given an XML Id. */
	public String getNextId(String currentXMLId)
	{
		// Only the last dotted segment is incremented: "_1.4" gives "_1.5". The result is null
		// when there is no dot or the last segment is not numeric.
		int dotLoc = currentXMLId.lastIndexOf(".");
		if (dotLoc == -1)
			return null;
			
		String partialId = currentXMLId.substring(0, dotLoc);
		String retVal = partialId + ".";
		int nextId = -1;
		
		try {
			nextId = Integer.parseInt(currentXMLId.substring(dotLoc+1));
		} catch (Exception e) {
			System.out.println("Couldn't handle the id.  Return null.");
			return null;
		}
		nextId += 1;
		return retVal + nextId;		
	}

	/** Return an XMI ID */
	public String getXMLId(Id id)
	{
		return (String)modelToXML.get(id);
	}
}
