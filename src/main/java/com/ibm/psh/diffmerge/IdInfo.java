package com.ibm.psh.diffmerge;

import com.ibm.psh.rb30.ModelElements;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Property;

import java.util.Vector;

/**
 * IdInfo
 * <p>Maintains information about an Id to support DiffMerge.
 */

public class IdInfo
{
	private final static String copyright = 
		"Licensed Materials-Property of Example\n" +
		"(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";             
 
	/**
	 * Status values for the diff. The first constructor starts a node at NO_CHANGE;
	 * setChildrenStatusToDelete moves descendants to DELETE.
	 */
	public static final int NO_CHANGE = 1;
	public static final int UPDATE    = 2;
	public static final int ADD       = 3;
	public static final int DELETE    = 4;
 
	private Id id;
	/**
	 * The local value is the type hash plus the props, default set, sets and links values. The
	 * global value adds the children's global values on top of it.
	 */
	private long localHashValue;
	private long globalHashValue;
	private long propsHashValue;
	private long defaultSetHashValue;
	private long setsHashValue;
	private long linksHashValue;

	private int status;
	private boolean bVisited;
	private IdInfo refIdInfo;
	private IdInfo parent;
	private Vector nodes;
	
	//-------------------------------------------------------------------
	//
	// Constructor
	//
	//-------------------------------------------------------------------
	public IdInfo(Id id)
	{
			// Every hash field must be zero before calculateLocalHashValue runs, because it adds
			// with += and does not reset localHashValue.
			this.id = id;
			this.localHashValue = 0;
			this.globalHashValue = 0;
			this.propsHashValue = 0;
			this.defaultSetHashValue = 0;
			this.setsHashValue = 0;
			this.linksHashValue = 0;
			this.status = NO_CHANGE;
			this.bVisited = false;
			this.parent = null;
			nodes = new Vector();
			calculateLocalHashValue();
	}

	//-------------------------------------------------------------------
	//
	// Constructor
	//
	//-------------------------------------------------------------------
	public IdInfo(Id id, long localHashValue, long globalHashValue, long propsHashValue, long defaultSetHashValue, long setsHashValue, long linksHashValue, int status, boolean bVisited)
	{
			this.id = id;
			this.localHashValue = localHashValue;
			this.globalHashValue = globalHashValue;
			this.propsHashValue = propsHashValue;
			this.defaultSetHashValue = defaultSetHashValue;
			this.setsHashValue = setsHashValue;
			this.linksHashValue = linksHashValue;
			this.status = status;
			this.bVisited = bVisited;
			// Takes precomputed hash values and computes nothing. The new node has no parent and
			// no children until addNode is used.
			this.parent = null;
			nodes = new Vector();
	}



	/**
	 * Set hash value for this Id.
	 * This method only calculates local ONLY. That is, each property and associated
	 * hashvalue for the the single Id. They are additive. 
	 * Therefore, it is NOT intend to use local hash value as 
	 * final hash value for fine-grained identifier.
	 */
	public void calculateLocalHashValue()
	{
			// Add the hash value of the type.
			localHashValue += UMLHashValue.getUMLHashValueFromType(id.getType());

			// All four component values must be current before they are summed below.
			calculatePropertiesHashValue();
			calculateDefaultSetHashValue();
			calculateSetsHashValue();
			calculateLinksHashValue();

			localHashValue += propsHashValue + defaultSetHashValue + setsHashValue + linksHashValue;
	}
	/**
	 * Calculates the properties hash value.
	 */
	public void calculatePropertiesHashValue()
	{
		// Cleared so that a repeated call recomputes the value instead of adding to the previous
		// total.
		if (propsHashValue != 0)
		{
		    propsHashValue = 0;  //need to recalculate
		}
		
		Vector properties = ModelElements.getProperties(id);
		if (properties != null)
		{
			for (int i = 0; i < properties.size(); i++)
			{
				Property prop = (Property) properties.elementAt(i);

				// Calculate UML metamodel info
				// Retain metamodel information even when no value. For example,
				// Name is not defined, but the same MetaModel there.
				// So find out the difference.
				// UML info will help to localize the change
				propsHashValue += UMLHashValue.getUMLHashValueFromProperty (prop);
				
				// calculate property data
				String data = ModelElements.get(id, prop);
				if (data != null)
				{
					// Plain addition, so the total does not depend on property order. For example,
					// A="x", B="y" and A="y", B="x" give the same sum.
					propsHashValue += data.hashCode();
				}
			}
		}
	}
	/**
	 * Calculates the hash value of the tags in the default set.
	 */
	public void calculateDefaultSetHashValue()
	{
		if (defaultSetHashValue != 0)
		{
		    defaultSetHashValue = 0;  //need to recalculate
		}
		// The empty set name selects the default set. Both the tag name and its value are hashed,
		// so a tag with no value still counts.
		Vector tags = ModelElements.getTags(id, "");
		if (tags != null)
		{
			for (int i = 0; i < tags.size(); i++)
			{
				String str = (String) tags.elementAt(i);
				defaultSetHashValue += str.hashCode();
				String tagValue = ModelElements.get(id, "", str);
				if (tagValue != null)
				{
					defaultSetHashValue += tagValue.hashCode();
				}
			}
		}
	}
	/**
	 * calculateSets
	 * calculate every tag book-mark info and hash value.
	 */
	public void calculateSetsHashValue()
	{
		if (setsHashValue != 0)
		{
		    setsHashValue = 0;  //need to recalculate
		}
		Vector setsVec = ModelElements.getSets(id);
		if (setsVec != null)
		{
			for (int i = 0; i < setsVec.size(); i++)
			{
				String setStr = (String) setsVec.elementAt(i);
				// The set name is part of the hash, so moving a tag between sets changes the
				// value.
				setsHashValue += setStr.hashCode();
				Vector tags = ModelElements.getTags(id, setStr);
 
				if (tags != null)
				{
					for (int j = 0; j < tags.size(); j++)
					{
						String str = (String) tags.elementAt(j);
						setsHashValue += str.hashCode();
						String tagValue = ModelElements.get(id, setStr, str);
						if (tagValue != null)
						{
							setsHashValue += tagValue.hashCode();
						}
					}
				}
			}
		}
	}
	/**
	 * calculate Links 
	 * Calculates the hash value of the links and the linked Ids.
	 */
	public void calculateLinksHashValue()
	{
		if (linksHashValue != 0)
		{
		    linksHashValue = 0;  //need to recalculate
		}

		// calculate link
		Vector links = ModelElements.getLinks(id);
		if (links != null)
		{
			for (int i = 0; i < links.size(); i++)
			{
				Link link = (Link) links.elementAt(i);

				linksHashValue += UMLHashValue.getUMLHashValueFromLink (link);

				Vector linkIds = ModelElements.get(id, link, false);
				if (linkIds != null)
				{
					for (int j = 0; j < linkIds.size(); j++)
					{
						Id relatedId = (Id) linkIds.elementAt(j);

						// Calculate UML metamodel info second
						// localize the change
						linksHashValue += UMLHashValue.getUMLHashValueFromType (relatedId.getType());                       
						// A linked Id contributes only its type and name, not its own properties.
						String name = ModelElements.getName(relatedId);
						if (name != null)
						{
							linksHashValue += name.hashCode();
						}
					}
				}
			}
		}
	}

	/**
	 * getLocalHashValue.
	 * Retrieve the local hash value. That is, each property and associated
	 * hashvalue for the the single Id.
	 */
	public long getLocalHashValue()
	{	return localHashValue;}

	/**
	 * calculate current global hash value.
	 */
	public void calculateGlobalHashValue()
	{
		// if already calculated, use the value already stored
		if (globalHashValue == 0)
		{
			// Children are finished first and then summed. Example: leaf locals 5 and 7 under a
			// parent local 10 give the parent a global value of 22.
			if (nodes.size() != 0)
			{
				for (int i = 0; i < nodes.size(); i++)
				{
					IdInfo child = (IdInfo) nodes.elementAt(i);
					child.calculateGlobalHashValue();
				}
 
				for (int i = 0; i < nodes.size(); i++)
				{
					IdInfo child = (IdInfo) nodes.elementAt(i);
					globalHashValue += child.getGlobalHashValue();
				}
 
				globalHashValue += localHashValue;
			}
			else
			{
				// leaf node
				globalHashValue = localHashValue;
			}
		}
	}
 
	/**
	 * getGlobalHashValue.
	 * Return current global hash value.
	 */
	public long getGlobalHashValue()
	{
		return globalHashValue;
	}
 
 
	/**
   * getPropertiesHashValue.
	 * @return		long		properties hash value for this object
	 */
	public long getPropertiesHashValue()
	{
		return propsHashValue;
	}
 
	/**
   * getDefaultSetHashValue.
	 * @return		long		single default TagSet hash value for this object
	 */
	public long getDefaultSetHashValue()
	{
		return defaultSetHashValue;
	}
 
	/**
   * getSetsHashValue.
	 * @return		long		all Tag Sets hash value for this object
	 */
	public long getSetsHashValue()
	{
		return setsHashValue;
	}
 
	/**
   * getLinksHashValue.
	 * @return		long		links hash value for this object
	 */
	public long getLinksHashValue()
	{
		return linksHashValue;
	}
 
	/**
	 * Set status of this node.
	 *
	 * @param		status
	 */
	public void setStatus(int status)
	{
		this.status = status;
	}

	/**
	 * Return status of this node.
	 *
	 * @return		int		return the status of this node
	 */
	public int getStatus()
	{
		return status;
	}

	/**
	 * Set the visited status.
	 * @param			bVisited
	 */
	public void visited (boolean bVisited)
	{
		this.bVisited = bVisited;
	}

	/**
	 * Return visiting status. If this Id has be visited, then return true else false.
	 * @return		bVisited		true/false
	 */
	public boolean isBeingVisited()
	{
		return bVisited;
	}

	/**
	 * Set reference IdInfo. 
	 * This is used to refer the corresponding Id from Reference Model.
	 * @param		refIdInfo
	 */
	public void setReferenceIdInfo (IdInfo refIdInfo)
	{
		this.refIdInfo = refIdInfo;
	}

	/**
	 * getReferenceIdInfo
	 * Return the Reference IdInfo
	 *
	 * @return		refInfo			Return the reference IdInfo instance
	 */
	public IdInfo getReferenceIdInfo()
	{
		return refIdInfo;
	}

	/**
	 * Return Id of the reference model.
	 * @return		Id			reference Id
	 */
	public Id getReferenceId()
	{
		// Requires setReferenceIdInfo to have been called with a non-null value.
		return refIdInfo.getId();
	}

	public IdInfo getParent()
	{
		return parent;
	}

	/**
	 * setId
	 * <p>Set current Id of this node.
	 * @param			id
	 */
	public void setId(Id id)
	{
		this.id = id;
	}

	/**
	 * getId
	 * <p>getId
	 * @return		id		Get the Id of this node
	 */
	public Id getId()
	{
		return id;
	}
 
	/**
	 * addNode
	 * <p>add node to the Vector
	 * @param			node		Add a node instance to the vector
	 */
	public void addNode(IdInfo node)
	{
		// This is the only place parent is set. Adding to getNodes() directly leaves the child's
		// parent null.
		node.parent = this;
		nodes.addElement (node);
	}
	/**
	 * getNodes
	 * <p>Return the Vector of nodes
	 * @return		nodes
	 */
	public Vector getNodes()
	{
		// Returns the live Vector, not a copy.
		return nodes;
	}

	/**
	 * setChildrenVisitedToTrue
	 * <p>Useful when update or delete node
	 * need to set the visited status of the children recursively
	 */
	public void setChildrenVisitedToTrue()
	{
		// Marks every descendant visited, but not this node itself.
		if (nodes.size() > 0)
		{
			for (int i = 0; i < nodes.size(); i++)
			{
				IdInfo nodeInfo = (IdInfo) nodes.elementAt(i);

				if (nodeInfo.isBeingVisited() == false)
					nodeInfo.visited(true);

				nodeInfo.setChildrenVisitedToTrue();
			}
		}
	}

	/**
	 * setChildrenStatusToDelete
	 * <p>Useful when this node was deleted
	 * set children status to be DELETE recursively.
	 */
	public void setChildrenStatusToDelete()
	{
		// Marks every descendant visited and DELETE, but not this node itself.
		if (nodes.size() > 0)
		{
			for (int i = 0; i < nodes.size(); i++)
			{
				IdInfo nodeInfo = (IdInfo) nodes.elementAt(i);

				if (nodeInfo.isBeingVisited() == false)
					nodeInfo.visited(true);

				nodeInfo.setStatus(DELETE);
				nodeInfo.setChildrenStatusToDelete();
			}
		}
	}
}
