/*
 * Compares two UML model trees, a base and a reference, each loaded from a Rose mdl file or an XMI
 * file, and can merge the reference's content into the base model. main parses options, loads each
 * model and builds for it a tree of IdInfo nodes that mirrors element containment, plus a table
 * keyed by each element's quid or uuid. differencing pairs base and reference nodes through those
 * keys and hash values and marks each node to delete, add or update. merging then edits the base
 * model through ModelElements in the order delete, add, update, links, and main can save the
 * result. Both models must be built before differencing, and differencing must run before merging,
 * because merging reads the statuses and pairings that differencing stores.
 */
package com.ibm.psh.diffmerge;

import com.ibm.psh.rb30.ModelElements;
import com.ibm.psh.rb30.RoseUtil;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UML;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Each instance holds one base tree and one reference tree with their key tables; the tables are
 * created only by the build methods or the three-argument constructor, so the no-argument
 * constructor must be followed by buildBaseModel and buildReferenceModel before differencing.
 */
public class DiffMergeTool
{
	private static final String copyright = 
		"Licensed Materials-Property of IBM\n" + 
		"(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" + 
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" + 
		"restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Selects the key used to pair elements across models: QUID reads the element's "quid" tag in
	 * the "Rose" set, UUID uses the element's own uuid.
	 */
	static public final int QUID = 0;
	static public final int UUID = 1;

	// Internal Variables
	static public boolean debug = false;
	/**
	 * When true, elements whose default-set "is_unit" tag is "true" are kept as nodes, but their
	 * contents are not walked.
	 */
	static public boolean stopAtUnit = false;

	/**
	 * Root of the base tree; the merged result is written into the model this tree describes.
	 */
	private IdInfo baseModelIdInfo;
	private IdInfo refModelIdInfo;
	/**
	 * Maps a pairing key to the IdInfo of the element that has it; a duplicate key replaces the
	 * earlier entry, and elements with an empty key are left out.
	 */
	private Hashtable baseHashTable;
	private Hashtable refHashTable;
	
	
	/**
	 * Each option that takes a value reads the following argument only if one exists, so "-xml
	 * out.xml" sets xmlFile to "out.xml"; that value is then also tested as an option on the next
	 * pass. With no arguments, only the usage text is printed.
	 */
	public static void main(String[] args)
	{
		String baseRoseFile = "";
		String refRoseFile = "";
		String baseXmiFile = "";
		String baseModelPath = "";
		String refXmiFile = "";
		String refModelPath = "";
		String xmlFile = "";
		String roseFile = "";
		boolean debugFlag = false;
		boolean diffOnly = false;
		boolean stopAtUnitFlag = false;
		int idKind = UUID;
		
		if(args.length == 0)
	    {
			System.out.println("Valid arguments are:");
			System.out.println("-baseRoseFile \t-- Rose mdl file as base model");
			System.out.println("-refRoseFile \t-- Rose mdl file as reference model");
			System.out.println("");
			System.out.println("-baseXMIFile       -- xml file as base model");
			System.out.println("-baseModelPath     -- ModelPath variable to search xml file");
			System.out.println("-refXMIFile        -- xml file as reference model");
			System.out.println("-refModelPath      -- ModelPath variable to search xml file");
			System.out.println("");
			System.out.println("-uuid              -- differencing and merging based on uuid");
			System.out.println("-quid              -- differencing and merging based on quid");
			System.out.println("-diff              -- differencing only");
			System.out.println("");
			System.out.println("-xml               -- output to xml file");
			System.out.println("-rose              -- output to rose file");
			System.out.println("-stopAtUnit");
			System.out.println("-debug");
			return;
	    }
		
		for(int i = 0; i < args.length; i++)
	    {
			if( (args[i].equals("-baseRoseFile")) && ((i+1) < args.length) )
		    {
				baseRoseFile = args[i+1];
		    }
			else
			if( (args[i].equals("-refRoseFile")) && ((i+1) < args.length) )
		    {
				refRoseFile = args[i+1];
		    }
			if( (args[i].equals("-baseXMIFile")) && ((i+1) < args.length) )
		    {
				baseXmiFile = args[i+1];
		    }
			if( (args[i].equals("-baseModelPath")) && ((i+1) < args.length) )
		    {
				baseModelPath = args[i+1];
		    }
			else
			if( (args[i].equals("-refXMIFile")) && ((i+1) < args.length) )
		    {
				refXmiFile = args[i+1];
		    }
			if( (args[i].equals("-refModelPath")) && ((i+1) < args.length) )
		    {
				refModelPath = args[i+1];
		    }
			else
			if( (args[i].equals("-xml")) && ((i+1) < args.length) )
		    {
				xmlFile = args[i+1];
		    }
			else
			if( (args[i].equals("-rose")) && ((i+1) < args.length) )
		    {
				roseFile = args[i+1];
		    }
			else
			if(args[i].equals("-debug"))
		    {
				debugFlag = true;
		    }
			else
			if(args[i].equals("-uuid"))
			{
				idKind = UUID;
			}
			else
			if(args[i].equals("-quid"))
			{
				idKind = QUID;
			}
			else
			if(args[i].equals("-diff"))
		    {
				diffOnly = true;
		    }
			else
			if(args[i].equals("-stopAtUnit"))
		    {
				stopAtUnitFlag = true;
		    }
	    }
	    	
		// The static flags are set before any model is built, because buildIdInfoContents reads
		// stopAtUnit and the build methods read debug.
		if(debugFlag)
		{
			debug = true;
		}
		Id baseModelId = null;
		Id refModelId = null;
		
		DiffMergeTool tool = new DiffMergeTool();
		
		if(stopAtUnitFlag)
		{
			stopAtUnit = true;
		}
		
		// Any failure while loading or building prints the exception and ends the run. If both a
		// Rose and an XMI file are given for one side, the XMI one is built later and replaces the
		// Rose tree.
		if(!baseRoseFile.equals("")) 
		{
			try 
			{ 
				RoseUtil util = new RoseUtil();
				util.rLoad(baseRoseFile, true, "", false, false, false, false, true );
				// rLoad leaves the loaded model's Id in the static RoseUtil.modelId, which is read
				// right after the call.
				baseModelId = RoseUtil.modelId;
				System.out.println("baseModelId : " + baseModelId);
				tool.buildBaseModel(baseModelId, idKind);
			}
			catch(Exception e)
			{
				System.out.println(e);
				return;
			}	 
		}
		if(!refRoseFile.equals("")) 
		{
		    try 
		    { 
		    	RoseUtil util = new RoseUtil();
		    	util.rLoad(refRoseFile, true, "", false, false, false, false, true );
			 	refModelId = RoseUtil.modelId;	
				System.out.println("refModelId: " + refModelId);
			 	tool.buildReferenceModel(refModelId, idKind);
		    }
		    catch(Exception e)
		    {
		    	System.out.println(e);
		    	return;
		    }	 
		}
		if(!baseXmiFile.equals("")) 
		{
			try
			{
				UML.instance().setFilePath(baseModelPath);
				Vector xmis = new Vector();
		 		xmis = UML.instance().load(baseXmiFile, xmis, 1, true);
		 		// Only a load yielding exactly one model is used; otherwise the run stops.
		 		if(xmis != null && xmis.size() == 1)
		 		{
		 			baseModelId = (Id)xmis.elementAt(0);
		 			tool.buildBaseModel(baseModelId, idKind);
		 		}
		 		else
		 		{
		 			System.out.println("No single model loaded from " + baseXmiFile);
		 			return;
		 		}
		 	}
		 	catch(Exception e)
			{
				System.out.println(e);
				return;
		    }
		}
		if(!refXmiFile.equals("")) 
		{
		 	try
			{
				UML.instance().setFilePath(refModelPath);
				Vector xmis = new Vector();
		 		xmis = UML.instance().load(refXmiFile, xmis, 1, true);
		 		if(xmis != null && xmis.size() == 1)
		 		{
		 			refModelId = (Id)xmis.elementAt(0);
		 			tool.buildReferenceModel(refModelId, idKind);
		 		}
		 		else
		 		{
		 			System.out.println("No single model loaded from " + refXmiFile);
		 			return;
		 		}
		 	}
		 	catch(Exception e)
			{
				System.out.println(e);
				return;
		    }
		}
		// Saving happens only after merging, and it writes baseModelId, since merging edits the
		// base model in place.
		tool.differencing();
		if(!diffOnly)
		{
			tool.merging();
			if(!xmlFile.equals(""))
				try
				{
					UML.instance().save(baseModelId, xmlFile, 1);
				}
				catch(Exception e)
				{
					System.out.println(e + " thrown from save function");
				}
			if(!roseFile.equals(""))
			{
				RoseUtil util = new RoseUtil();
			    util.rSave(roseFile, baseModelId, "");
			}
		}
	}
	
	public DiffMergeTool()
	{
	}
	
	/**
	 * Builds both trees and tables in one step; the result matches calling buildBaseModel and then
	 * buildReferenceModel.
	 */
	public DiffMergeTool(Id baseModelId, Id refModelId, int idKind)
	{
		this.baseModelIdInfo = null;
		this.refModelIdInfo = null;
		baseHashTable = new Hashtable();	
		refHashTable = new Hashtable();	
		
		buildModelIdInfo(baseModelId, idKind, true);
		// The global hash values are computed after the whole tree exists, since the build step
		// only creates nodes.
		baseModelIdInfo.calculateGlobalHashValue();
		
		buildModelIdInfo(refModelId, idKind, false);
		refModelIdInfo.calculateGlobalHashValue();
		
		if(debug)
		{
			System.out.println("===== Base model =====");
			showIdInfo(baseModelIdInfo, 0);
			System.out.println("===== Reference model =====");				
			showIdInfo(refModelIdInfo, 0);
			System.out.println("===== Base Hash Table =====");	
			showHashTable(baseHashTable);
			System.out.println("===== Reference Hash Table =====");				
			showHashTable(refHashTable);
		}
	}

	/**
	 * Replaces any earlier base tree and table, so calling it twice keeps only the last model.
	 */
	public void buildBaseModel(Id baseModelId, int idKind)
	{
		this.baseModelIdInfo = null;
		baseHashTable = new Hashtable();	
		buildModelIdInfo(baseModelId, idKind, true);
		baseModelIdInfo.calculateGlobalHashValue();
		
		if(debug)
		{
			System.out.println("===== Base model =====");
			showIdInfo(baseModelIdInfo, 0);
			System.out.println("===== Base Hash Table =====");	
			showHashTable(baseHashTable);
		}
	}

	public void buildReferenceModel(Id refModelId, int idKind)
	{
		this.refModelIdInfo = null;
		refHashTable = new Hashtable();	
		buildModelIdInfo(refModelId, idKind, false);
		refModelIdInfo.calculateGlobalHashValue();
		
		if(debug)
		{
			System.out.println("===== Reference model =====");				
			showIdInfo(refModelIdInfo, 0);
			System.out.println("===== Reference Hash Table =====");				
			showHashTable(refHashTable);
		}
	}
	
	/**
	 * The root is stored under a fixed key, "MODEL_QUID" or "MODEL_UUID", so the two models' roots
	 * always share a key and get paired by differencing. For an idKind other than QUID or UUID the
	 * key stays empty, and the root is not put in the table.
	 */
	public void buildModelIdInfo(Id modelId, int idKind, boolean base)
	{
		// add root modelId to IdInfo
		String hashKey = "";
		if(idKind == QUID)
		{
			hashKey = "MODEL_QUID";
		}	
		else
		if(idKind == UUID)
		{
			hashKey = "MODEL_UUID";
		}
		
		if(base)
		{
			baseModelIdInfo = new IdInfo(modelId);
			if(hashKey != null && !hashKey.equals(""))
				baseHashTable.put(hashKey, baseModelIdInfo);
	 		buildIdInfoContents(modelId, idKind, baseModelIdInfo, base);
			return;
		}
		else	
		{
			refModelIdInfo = new IdInfo(modelId);
			if(hashKey != null && !hashKey.equals(""))
				refHashTable.put(hashKey, refModelIdInfo);
			buildIdInfoContents(modelId, idKind, refModelIdInfo, base);
			return;
		}
	}

	/**
	 * Walks the containment tree depth first. For each child it creates an IdInfo, registers it
	 * under its key when the key is non-empty, and attaches it to the parent node. It then
	 * recurses, unless stopAtUnit is on and the child is a unit.
	 */
	private void buildIdInfoContents(Id modelId, int idKind, IdInfo idInfo, boolean base)
	{
	 	Vector modelIds = ModelElements.get(modelId, Type.ALL, false);
	 	if(modelIds != null)
	 	{
	 		for(int i = 0; i < modelIds.size(); i++)
	 		{
	 			Id childId = (Id)modelIds.elementAt(i);
	 			String hashKey = "";
	 			if(idKind == QUID)
	 			{
	 				hashKey = ModelElements.get(childId, "Rose", "quid");
	 			}
	 			else
	 			if(idKind == UUID)
	 			{
	 				hashKey = childId.getUUID();
	 			}
	 			IdInfo childIdInfo = new IdInfo(childId);
		 		if(hashKey != null && !hashKey.equals(""))
		 		{
		 			if(base)
		 				baseHashTable.put(hashKey, childIdInfo);
		 			else
		 				refHashTable.put(hashKey, childIdInfo);
		 		}
	 			idInfo.addNode(childIdInfo);
	 			String is_unit = ModelElements.get(childId, "", "is_unit");
	 			if(stopAtUnit)
	 			{ 
	 				if(!((is_unit != null) && is_unit.equals("true")))
	 					 buildIdInfoContents(childId, idKind, childIdInfo, base);
	 			}	
	 			else
	 				 buildIdInfoContents(childId, idKind, childIdInfo, base);
	 		}
	 		return;
	 	}
	}	
	
	/**
	 * Prints one line per node, indented one tab per level. A node with no name shows its type
	 * instead. A node that differencing added has a null Id, so its reference Id is printed in
	 * that case.
	 */
	private void showIdInfo(IdInfo idInfo, int level)
	{
		String levelStr = "";
		for(int i = 0; i < level; i++)
		{
			levelStr = levelStr + "\t";
		}
		Id id = idInfo.getId();
		if(id == null)
			id = idInfo.getReferenceId();
		
		String name = ModelElements.getName(id);
		if (name == null || name.equals(""))
			System.out.println(levelStr + "[Type]:" + id.getType() + ", " + idInfo.getLocalHashValue() + ", " +
								idInfo.getGlobalHashValue() + ", " + idInfo.getPropertiesHashValue() + ", " + idInfo.getDefaultSetHashValue() + ", " +
								idInfo.getSetsHashValue() + ", " + idInfo.getLinksHashValue() + ", " + idInfo.getStatus() + ", " + 
								idInfo.isBeingVisited() + ", " + idInfo.getReferenceIdInfo());
		else
			System.out.println(levelStr + name + ", " + idInfo.getLocalHashValue() + ", " +
								idInfo.getGlobalHashValue() + ", " + idInfo.getPropertiesHashValue() + ", " + idInfo.getDefaultSetHashValue() + ", " +
								idInfo.getSetsHashValue() + ", " + idInfo.getLinksHashValue() + ", " + idInfo.getStatus() + ", " + 
								idInfo.isBeingVisited() + ", " + idInfo.getReferenceIdInfo());
	 	Vector infos = idInfo.getNodes();
	 	if(infos != null && infos.size() > 0)
	 	{
	 		int size = infos.size();
	 		++level;
	 		for(int i = 0; i < size; i++)
	 		{
	 			IdInfo in = (IdInfo)infos.elementAt(i);
	 			showIdInfo(in, level);
	 		}
	 		return;
	 	}
	}
	
	/**
	 * Prints each key with the element's name (or its type when unnamed) and its local and global
	 * hash values.
	 */
	private void showHashTable(Hashtable table)
	{
		if(table.size() != 0)
		{
			Enumeration keys = table.keys();
			while(keys.hasMoreElements())
			{
				String key = (String)keys.nextElement();
				IdInfo idInfo = (IdInfo)table.get(key);
				String name = ModelElements.getName(idInfo.getId());
				if(name == null || name.equals(""))
					System.out.println(key + ", [Type]:" + idInfo.getId().getType() + ", " + 
									   idInfo.getLocalHashValue() + ", " + idInfo.getGlobalHashValue());
				else
					System.out.println(key + ", " + name + ", " + 
							   		   idInfo.getLocalHashValue() + ", " + idInfo.getGlobalHashValue());
			}
			return;
		}
	}

	/**
	 * Pairs nodes by key. For each base entry whose key also appears in the reference table,
	 * compare links the two nodes and walks their children. A base key with no reference match
	 * marks that node and its descendants DELETE. Entries already visited were reached by an
	 * earlier compare and are skipped. Hashtable enumeration order is unspecified, so whether a
	 * node is reached by key or by recursion depends on that order.
	 */
	public void differencing()
	{
		Enumeration keys;
		
		if(baseHashTable.size() != 0)
		{
			keys = baseHashTable.keys();
			while(keys.hasMoreElements())
			{
				String key = (String)keys.nextElement();
				IdInfo idInfo = (IdInfo)baseHashTable.get(key);
				if (idInfo.isBeingVisited())
					continue;
					
				IdInfo refIdInfo = (IdInfo)refHashTable.get(key);
				if(refIdInfo != null)
				{
					compare(idInfo, refIdInfo);
				}
				else
				{						
					idInfo.visited(true);
					// status 4: to be deleted from the base model
					idInfo.setStatus(IdInfo.DELETE);
					idInfo.setChildrenStatusToDelete();
				}
			}
		}
		// After all keyed pairing, every reference node still unvisited has no base partner and
		// gets an ADD node on the base side.
		createIdInfoInBase(refModelIdInfo);
		
		if(debug)
		{
			System.out.println(" ");
			System.out.println(" ");
			System.out.println("===== Base model after differencing =====");
			showIdInfo(baseModelIdInfo, 0);
			System.out.println("===== Reference model after differencing=====");				
			showIdInfo(refModelIdInfo, 0);
		}
	}

	
	/**
	 * Walks the reference tree top down. An unvisited node gets a new base-side IdInfo with a null
	 * Id, the reference node's hash values and status ADD, attached under the base partner of its
	 * parent. Because parents are handled before children, that partner always exists: it is
	 * either a matched base node or the node just added for the parent. The root has no parent and
	 * is never added.
	 */
	private void createIdInfoInBase(IdInfo refIdInfo)
	{
		if(!refIdInfo.isBeingVisited())
		{
			IdInfo parent = refIdInfo.getParent();
			if(parent != null)
			{
				IdInfo parentRefIdInfo = parent.getReferenceIdInfo();
				// status 3: to be added to the base model
				IdInfo newIdInfo = new IdInfo(null, refIdInfo.getLocalHashValue(), refIdInfo.getGlobalHashValue(), 
									refIdInfo.getPropertiesHashValue(), refIdInfo.getDefaultSetHashValue(), 
									refIdInfo.getSetsHashValue(), refIdInfo.getLinksHashValue(), 
									IdInfo.ADD, true);
				parentRefIdInfo.addNode(newIdInfo);
				refIdInfo.setStatus(IdInfo.ADD);
				refIdInfo.visited(true);
				newIdInfo.setReferenceIdInfo(refIdInfo);
				// The two nodes point at each other, so addToBaseModel can find the reference
				// element to copy and processForLinks can find its link hash.
				refIdInfo.setReferenceIdInfo(newIdInfo);
			}
		}
	 	Vector infos = refIdInfo.getNodes();
	 	if(infos != null && infos.size() > 0)
	 	{
	 		int size = infos.size();
	 		for(int i = 0; i < size; i++)
	 		{
	 			IdInfo in = (IdInfo)infos.elementAt(i);
	 			createIdInfoInBase(in);
	 		}
	 		return;
	 	}
	}
	
	
	/**
	 * Equal global hashes mean the whole subtree matches, so the nodes are only paired with no
	 * status. Otherwise the nodes are paired, and they are also marked UPDATE only when their
	 * local hashes differ. For example, equal local hashes with different global hashes means only
	 * something below differs, so only the children are examined.
	 */
	private void compare(IdInfo baseIdInfo, IdInfo refIdInfo)
	{
		long baseGlobalHashValue = baseIdInfo.getGlobalHashValue();
		long baseLocalHashValue = baseIdInfo.getLocalHashValue();
		long refGlobalHashValue = refIdInfo.getGlobalHashValue();
		long refLocalHashValue = refIdInfo.getLocalHashValue();
		if (baseGlobalHashValue == refGlobalHashValue)
		{
			baseIdInfo.setReferenceIdInfo(refIdInfo);
			refIdInfo.setReferenceIdInfo(baseIdInfo);
			baseIdInfo.visited(true);
			refIdInfo.visited(true);
		}	
		else
		{
			if (baseLocalHashValue != refLocalHashValue)
			{
				// status 2: to be updated, properties differ
				baseIdInfo.setStatus(IdInfo.UPDATE);
				refIdInfo.setStatus(IdInfo.UPDATE);
			}
			baseIdInfo.setReferenceIdInfo(refIdInfo);
			refIdInfo.setReferenceIdInfo(baseIdInfo);
			baseIdInfo.visited(true);
			refIdInfo.visited(true);
		}
		// Base children are paired with reference children that have the same local hash, and each
		// pair is compared recursively. A child found in the base table's values is skipped, since
		// differencing reaches it by key. A base child left unvisited, or any child when the
		// reference node has no children, is marked DELETE along with its descendants.
		Vector baseInfos = baseIdInfo.getNodes();
		if(baseInfos != null && baseInfos.size() > 0)
		 {
		 	Vector refInfos = refIdInfo.getNodes();
		 	int baseSize = baseInfos.size();
		 	for(int i = 0; i < baseSize; i++)
		 	{
		 		IdInfo baseIn = (IdInfo)baseInfos.elementAt(i);
		 		if(baseHashTable.contains(baseIn))
		 			continue;
		 		baseIn.getGlobalHashValue();
		 		long baseLocalHashValue2 = baseIn.getLocalHashValue();
		 		if(refInfos != null && refInfos.size() > 0)
		 		{
		 			int refSize = refInfos.size();
		 			for(int j = 0; j < refSize; j++)
				 	{ 
		 				IdInfo refIn = (IdInfo)refInfos.elementAt(j);
		 				refIn.getGlobalHashValue();
		 				long refLocalHashValue2 = refIn.getLocalHashValue();
		 				if(baseLocalHashValue2 == refLocalHashValue2)
		 				{
		 					baseIn.setReferenceIdInfo(refIn);
							refIn.setReferenceIdInfo(baseIn);
							baseIn.visited(true);
							refIn.visited(true);
		 					compare(baseIn, refIn);
		 				}
		 			}
		 			if(!baseIn.isBeingVisited())
					{
						baseIn.visited(true);
						baseIn.setStatus(IdInfo.DELETE);
						baseIn.setChildrenStatusToDelete();
					}
		 		}
		 		else 
		 		{
		 			baseIn.visited(true);
		 			baseIn.setStatus(IdInfo.DELETE);
		 			baseIn.setChildrenStatusToDelete();
		 		}
		 	}
		 	return;
		 }
	}

	
	/**
	 * The order matters. Deletions go first so that removed nodes are not walked again. Additions
	 * give ADD nodes real Ids before updates and links are handled. Links run last, since their
	 * targets may be elements that were just added.
	 */
	public void merging()
	{
		deleteFromBaseModel(baseModelIdInfo);
		
		addToBaseModel(baseModelIdInfo);
		
		updateInBaseModel(baseModelIdInfo);
		
		processForLinks(baseModelIdInfo);
		
		if(debug)
		{
			System.out.println(" ");
			System.out.println(" ");
			System.out.println("===== Base model after merging =====");
			showIdInfo(baseModelIdInfo, 0);
		}
	}
	
		
	/**
	 * Returns true when the node was removed from its parent's list, so the caller keeps the same
	 * index. For example, with children [A(DELETE), B], removing A moves B to index 0, which is
	 * read again. A node marked DELETE is removed with its subtree, so its children are not
	 * walked.
	 */
	private boolean deleteFromBaseModel(IdInfo baseIdInfo)
	{
		if(baseIdInfo.getStatus() == IdInfo.DELETE)
		{
			IdInfo parent = baseIdInfo.getParent();
			ModelElements.delete(baseIdInfo.getId());
			parent.getNodes().removeElement(baseIdInfo);
			return true;
		}
	 	Vector baseInfos = baseIdInfo.getNodes();
	 	if(baseInfos != null && baseInfos.size() > 0)
	 	{
	 		// nodes are removed while iterating, so the size is re-read each time
	 		for(int i = 0; i < baseInfos.size(); )
	 		{
	 			IdInfo baseIn = (IdInfo)baseInfos.elementAt(i);
	 			if(deleteFromBaseModel(baseIn))
	 			{
	 				continue;
	 			}	
	 			i++;
	 		}
	 		return false;
	 	}
	 	return false;
	}

	
	/**
	 * The walk is pre-order, so an added parent gets its new Id before its added children ask the
	 * parent for it. The new element takes its type from the reference element and gets copies of
	 * that element's properties, default-set tags and named tag sets.
	 */
	private void addToBaseModel(IdInfo baseIdInfo)
	{
		if(baseIdInfo.getStatus() == IdInfo.ADD)
		{
			// create
			Id parentId = baseIdInfo.getParent().getId();
			Id refId = baseIdInfo.getReferenceId();
			Id newModelId = ModelElements.addConstruct(parentId, refId.getType());
			baseIdInfo.setId(newModelId);
			
			// copy from ref model
			setProperties(newModelId, refId);
			setDefaultProperties(newModelId, refId);
			setTagValueProperties(newModelId, refId);
		}
		
	 	Vector baseInfos = baseIdInfo.getNodes();
	 	if(baseInfos != null && baseInfos.size() > 0)
		 {
		 	int baseSize = baseInfos.size();
		 	for(int i = 0; i < baseSize; i++)
		 	{
		 		IdInfo baseIn = (IdInfo)baseInfos.elementAt(i);
		 		addToBaseModel(baseIn);
		 	}
		 	return;
		 }
	}

	
	/**
	 * Copies every property of srcId that has a non-null value onto destId, overwriting the value
	 * destId had.
	 */
	private void setProperties(Id destId, Id srcId)
	{	
		Vector properties = ModelElements.getProperties(srcId);
		if(properties != null)
	 	{
	 		for(int i = 0; i < properties.size(); i++)
	 		{
		 		Property property = (Property)properties.elementAt(i);
		 		String srcValue = ModelElements.get(srcId, property);
		 		if(srcValue != null)
		 			ModelElements.set(destId, property, srcValue);
		 	}
		 	return;
	 	}
	}
	
	
	/**
	 * The empty set name selects the default tag set; null source values are skipped.
	 */
	private void setDefaultProperties(Id destId, Id srcId)
	{	
		Vector tags = ModelElements.getTags(srcId, "");
		if(tags != null)
	 	{
	 		for(int i = 0; i < tags.size(); i++)
	 		{
		 		String tag = (String)tags.elementAt(i);
		 		String srcValue = ModelElements.get(srcId, "", tag);
		 		if(srcValue != null)
		 			ModelElements.set(destId, "", tag, srcValue);
		 	}
		 	return;
	 	}
	}

	
	/**
	 * For each named tag set on srcId, copies each non-null tag value into the same set and tag on
	 * destId.
	 */
	private void setTagValueProperties(Id destId, Id srcId)
	{	
		Vector set = ModelElements.getSets(srcId);
		if(set != null)
	 	{
	 		for(int i = 0; i < set.size(); i++)
	 		{
		 		String setName = (String)set.elementAt(i);
		 		Vector tags = ModelElements.getTags(srcId, setName);
				if(tags != null)
			 	{
			 		for(int j = 0; j < tags.size(); j++)
			 		{
				 		String tag = (String)tags.elementAt(j);
				 		String srcValue = ModelElements.get(srcId, setName, tag);
				 		if(srcValue != null)
				 			ModelElements.set(destId, setName, tag, srcValue);
			 		}
				}
		 	}
		}
	}

	
	/**
	 * Each hash part (properties, default set, named sets) is handled only when it differs from
	 * the reference. For each such part, the base values whose reference value is non-null are
	 * first set to null, and then the reference values are copied in. Children are walked whatever
	 * the node's own status.
	 */
	private void updateInBaseModel(IdInfo baseIdInfo)
	{
		if(baseIdInfo.getStatus() == IdInfo.UPDATE)
		{
			Id baseId = baseIdInfo.getId();
			IdInfo referenceIdInfo = baseIdInfo.getReferenceIdInfo();
			Id referenceId = baseIdInfo.getReferenceId();
			if(baseIdInfo.getPropertiesHashValue() != referenceIdInfo.getPropertiesHashValue())
			{
				Vector properties = ModelElements.getProperties(baseId);
				if(properties != null)
				 {
				 	for(int i = 0; i < properties.size(); i++)
				 	{
				 		Property property = (Property)properties.elementAt(i);
						String refValue = ModelElements.get(referenceId, property);
						if(refValue != null)
							ModelElements.set(baseId, property, null);
				 	}
				 }
				setProperties(baseId, referenceId);
			}
			if(baseIdInfo.getDefaultSetHashValue() != referenceIdInfo.getDefaultSetHashValue())
			{
				Vector tags = ModelElements.getTags(baseId, "");
				if(tags != null)
			 	{
			 		for(int i = 0; i < tags.size(); i++)
			 		{
				 		String tag = (String)tags.elementAt(i);
				 		String refValue = ModelElements.get(referenceId, "", tag);
						if(refValue != null)
							ModelElements.set(baseId, "", tag, null);
			 		}
				}
				setDefaultProperties(baseId, referenceId);
			}
			if(baseIdInfo.getSetsHashValue() != referenceIdInfo.getSetsHashValue())
			{
				Vector set = ModelElements.getSets(baseId);
				if(set != null)
				 {
				 	for(int i = 0; i < set.size(); i++)
				 	{
				 		String setName = (String)set.elementAt(i);
						Vector tags = ModelElements.getTags(baseId, setName);
						if(tags != null)
				 		{
					 		for(int j = 0; j < tags.size(); j++)
					 		{
						 		String tag = (String)tags.elementAt(j);
						 		String refValue = ModelElements.get(referenceId, setName, tag);
								if(refValue != null)
									ModelElements.set(baseId, setName, tag, null);
						 	}
						}
				 	}
				 }
				setTagValueProperties(baseId, referenceId);
			}
		}
		
	 	Vector baseInfos = baseIdInfo.getNodes();
	 	if(baseInfos != null && baseInfos.size() > 0)
		 {
		 	int baseSize = baseInfos.size();
		 	for(int i = 0; i < baseSize; i++)
		 	{
		 		IdInfo baseIn = (IdInfo)baseInfos.elementAt(i);
		 		updateInBaseModel(baseIn);
		 	}
		 	return;
		 }
	}

	
	/**
	 * The links hash is computed again for UPDATE and ADD nodes, because added elements only now
	 * have real Ids. Links are rewritten only when that hash differs from the reference node's.
	 */
	private void processForLinks(IdInfo baseIdInfo)
	{
		if((baseIdInfo.getStatus() == IdInfo.UPDATE) ||
			baseIdInfo.getStatus() == IdInfo.ADD)
		{
			IdInfo referenceIdInfo = baseIdInfo.getReferenceIdInfo();

			// calculate
			baseIdInfo.calculateLinksHashValue();
			if(baseIdInfo.getLinksHashValue() != referenceIdInfo.getLinksHashValue())
			{
				updateLinks(baseIdInfo.getId(), referenceIdInfo.getId());
			}
		}
		
	 	Vector baseInfos = baseIdInfo.getNodes();
	 	if(baseInfos != null && baseInfos.size() > 0)
		 {
		 	int baseSize = baseInfos.size();
		 	for(int i = 0; i < baseSize; i++)
		 	{
		 		IdInfo baseIn = (IdInfo)baseInfos.elementAt(i);
		 		processForLinks(baseIn);
		 	}
		 	return;
		 }
	}

	
	/**
	 * Removes every outgoing link target from baseId, then recreates the reference element's
	 * links. A target found in the reference tree is linked through its base partner's Id. A
	 * target outside the tree is rebuilt as a new element of the same type with copied properties,
	 * and that element is linked.
	 */
	private void updateLinks(Id baseId, Id refId)
	{
		// delete existing link
		Vector links = ModelElements.getLinks(baseId);
		{
			if(links != null)
			 {
				for(int i = 0; i < links.size(); i++)
				{
					Link link = (Link)links.elementAt(i);
					Vector baseIds = ModelElements.get(baseId, link, false);
					if(baseIds != null)
					{
						for(int j = 0; j < baseIds.size(); j++)
						{
							Id outId = (Id)baseIds.elementAt(j);
							ModelElements.delete(baseId, link, outId);
						}
					}	
				}
			}
		}
		// add link
		Vector refLinks = ModelElements.getLinks(refId);
		if(refLinks != null)
		{
			for(int i = 0; i < refLinks.size(); i++)
			{
				Link link = (Link)refLinks.elementAt(i);
				Vector refIds = ModelElements.get(refId, link, false);
				if(refIds != null)
				{
					for(int j = 0; j < refIds.size(); j++)
					{
						Id outId = (Id)refIds.elementAt(j);
						IdInfo outIdInfo = getIdInfoFromId(outId, refModelIdInfo);
						if(outIdInfo != null)
							ModelElements.add(baseId, link, outIdInfo.getReferenceIdInfo().getId());
						else
						{
							Id destId = ModelElements.create(outId.getType());
							setProperties(destId, outId);
							ModelElements.add(baseId, link, destId);
						}
					}
				}
			}
		 }
	}
	
	
	/**
	 * Depth-first search that matches by reference identity (==), not equality; returns the first
	 * node holding that exact Id, or null if no node in the subtree holds it.
	 */
	private IdInfo getIdInfoFromId(Id id, IdInfo idInfo)
	{
		IdInfo foundIdInfo = null;
		if(idInfo.getId() == id)
			return idInfo;
								
		Vector idInfos = idInfo.getNodes();
		if(idInfos != null)
		{
			for(int i = 0; i < idInfos.size(); i++)
			{
				foundIdInfo = getIdInfoFromId(id, (IdInfo)idInfos.elementAt(i));
				if(foundIdInfo != null)
					return foundIdInfo;
			}
		}
		return foundIdInfo;
	}	
}
