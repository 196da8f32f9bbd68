/*
 * Stores directed links between Ids: each link type maps to a table of source Ids, and each source
 * holds its list of target Ids. Model.instance().isSaveMemory() chooses one of two layouts:
 * Hashtables of Vectors holding Id objects, or a UHashtable of LargeHashtables of IntArrays keyed
 * by each Id's getInt() value. Most public methods test that flag on every call and forward to the
 * helper for the matching layout, so links stored under one setting are not seen under the other.
 * Adding or removing a link also adjusts the target's reference count, and removing a source
 * returns the targets whose count reaches zero. Reads drop deleted Ids, and recursive reads
 * demand-load each Id before following its links.
 */
package com.ibm.eom;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Single shared store obtained through instance(); the constructor is private.
 */
class Relationships
{
  	private static final String copyright = "Licensed Materials-Property of Example Holdings\n" +
		"(C) Copyright Example Holdings 1999-All Rights Reserved.\n" + 
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" + 
		"restricted by GSA ADP Schedule Contract with Example Holdings.";

	/**
	 * Link to Hashtable (source Id to Vector of target Ids), used when save-memory is off; helpers
	 * create it on first use if the constructor did not.
	 */
	private Hashtable hLinks;
	/**
	 * Link to LargeHashtable (source int to IntArray of target ints), used when save-memory is on.
	 */
	private UHashtable uhLinks;
    /**
     * Built on the first instance() call and kept afterwards; clear() empties its tables but does
     * not replace it.
     */
    private static Relationships instance = null;
    private Id sessionId;
    
	/**
	 * Only the structure for the flag's value at construction time is created here; the other is
	 * created later by whichever helper first needs it.
	 */
	private Relationships()
	{
        if (Model.instance().isSaveMemory() )
        {
      	    uhLinks = new UHashtable();
        }
        else
		{
			// Initial capacity 11 and load factor 1, so the table grows only once its entry count
			// passes its capacity.
			hLinks = new Hashtable(11,1);
		}
    	sessionId = new Id(Session.instance());
	}
    
	/**
	 * Stores the link first, so a DuplicateException thrown by the helper leaves reference counts
	 * and any mirror link unchanged. For an extension reference whose source has EXTENSION_DELETE
	 * set to "true", the reverse IXT_DATA link from target to source is also added. For example,
	 * add(A, EXTENSION_REFERENCE, B) with that property stores B IXT_DATA A, which raises A's
	 * count by one, and then raises B's count by one.
	 */
	public void add(Id source, Link link, Id target) throws ModelException
	{
        if (Model.instance().isSaveMemory() )
        {
            addToUHLinks(source, link, target);
        }
		else
        {
            addToHLinks(source, link, target);
        }
        
		if (link == Link.EXTENSION_REFERENCE)
			{
				String deleteCopy =
					Properties.instance().getProperty(source,
						Property.EXTENSION_DELETE);
				if ((deleteCopy != null) && deleteCopy.equals("true")) add(target, Link.IXT_DATA, source);
			}
        
      	// Runs once per stored link, so each target's count equals the number of links pointing at
      	// it that were added here and not yet removed.
      	target.setRefCount(target.getRefCount() + 1);       
	}
    /**
     * Creates the link table and the source's Vector when missing, then rejects a target already
     * in the Vector, compared with equals.
     */
    private void addToHLinks(Id source, Link link, Id target) throws DuplicateException
   	{
		if (hLinks == null)	hLinks = new Hashtable(11,1);
        
		Hashtable hs = (Hashtable)hLinks.get(link);
		if (hs == null)
			{
				hs = new Hashtable(Model.INITIAL_CAPACITY,Model.LOAD_FACTOR);
				hLinks.put(link,hs);
			}
		Vector vs = (Vector)hs.get(source);
		if (vs == null)
			{
				vs = new Vector();
				hs.put(source,vs);
			}
		if (vs.contains(target)) { throw new DuplicateException(); }
		vs.addElement(target);        
    }
   private void addToUHLinks(Id source, Link link, Id target) throws DuplicateException
   	{
   		if (uhLinks == null ) uhLinks = new UHashtable();
        
   		LargeHashtable  uhs = (LargeHashtable)uhLinks.get(link);
   		if (uhs == null )
   		{
   			// Each new link table is named from the current number of tables, so the third link
   			// type added gets the suffix 3.
   			uhs = new LargeHashtable(Model.LARGE_SIZE, "mhii"+(uhLinks.size()+1));
   			uhLinks.put(link,uhs);
   		}
   		// Keyed by the source's int value; targets are also stored as ints and turned back into
   		// Ids on read.
   		IntArray uvs = (IntArray )uhs.get(source.getInt());
   		if (uvs == null)
   		{
   			uvs = new IntArray();
   			uhs.put(source.getInt(), uvs);
   		}
   		if (uvs.contains(target.getInt())) { throw new DuplicateException();}
   		uvs.add(target.getInt());        
    }
    /**
     * Each LargeHashtable is cleared before the outer table drops it. Reference counts on Ids are
     * not touched.
     */
    public void clear()
	{
	    if ( hLinks != null ) hLinks.clear();
        if ( uhLinks != null )
        {
            //Now go through it in case some LargeHashtables are left.
            Enumeration e = uhLinks.elements();
            while ( e.hasMoreElements())
            {
                ((LargeHashtable)e.nextElement()).clear();
            }
            uhLinks.clear();
        }
    }	
	/**
	 * Returns the same sources Vector, not a copy, when no pairs are given, and null when sources
	 * is null.
	 */
	public Vector filterLinks(Vector	sources, Vector	linkPairs )
	{
		//Filters a list of ids such that only those returned will be related
		//via the link-target pairs given.

		if ( sources == null ) return null;
		if ( linkPairs.size() == 0 ) return sources;;
		Vector res 	= new Vector();
		for ( int i = 0; i < sources.size(); i++ )
		{
			Id relFrom = (Id)sources.elementAt(i);
            // hasLinks must find every link-target pair on this source for it to be kept.
            if (hasLinks(relFrom, linkPairs)) res.addElement(sources.elementAt(i));
		}
		return res;
	}
   
    /**
     * Returns null when the link type or source has no entry. Otherwise it returns a new Vector
     * without deleted Ids, which is empty if all targets were deleted.
     */
    public Vector get(Id source, Link link)
    {
        //Returns a list of target Ids related to the source Id by the given link.
        if (Model.instance().isSaveMemory() )
        {
            return getFromUHLinks(source,link);
        }
        return getFromHLinks(source,link);
    }
    /** Returns a list of target Ids, related to source by the given link<br>
        if recurse = true then those links will be recursed to find all
        additional links of the same type.<br>
    */
    public Vector get(Id source, Link link, boolean recurse ) throws ModelException
    {
		// ALL and IXT_CONTAINER are routed to their own lookups before the recurse flag is
		// checked, so both honour it themselves.
		if ( link == Link.ALL )
		{
			return getAll(source, recurse );
		}
		if (link == Link.IXT_CONTAINER)
			{
				return getContainer(source, recurse);
			}
		if ( ! recurse )
		{
			return get(source,link);
		}
		// Expands outwards from the direct targets. The Enumeration reads the Vector's current
		// size on each step, so Ids appended in the loop are visited too. The contains check stops
		// cycles: with A to B, B to C and C to A, get(A, link, true) yields [B, C, A], and the
		// source itself can appear.
		Vector resultIds = this.get(source,link);
		if ( resultIds == null ) return null;
		// removeDeletedIds returns a new Vector, so the appends below never change the stored
		// target lists.
		resultIds = removeDeletedIds( resultIds );
		Enumeration e = resultIds.elements();
		while (e.hasMoreElements())
		{
			Id id=(Id)e.nextElement();
			// The Id's own links exist only after it is loaded, so demandLoad must come before the
			// next lookup.
			if (!id.isLoaded()) Model.instance().demandLoad(id);
			Vector more = this.get(id,link);
			if ( more != null )
			{
				for (int i=0; i<more.size(); i++ )
				{
					Id id1=(Id)more.elementAt(i);
					if ( !resultIds.contains(id1)  && !id1.isDeleted() ) 
					resultIds.addElement(id1);
				}
			}
		}
		return resultIds;   	
    }
	/** This returns those Ids related to the source id 
      by ALL link of ALL types. */
	private Vector getAll(Id source, boolean recurse ) throws ModelException
	{
		// Takes the link types from those stored for this source and merges their targets without
		// duplicates or deleted Ids; returns null rather than an empty Vector.
		Vector links = getLinks(source);
		if ( links == null ) return null;
		Enumeration enuml = links.elements();
		Vector ids = new Vector();
		while ( enuml.hasMoreElements() )
		{
			Link link = (Link)enuml.nextElement();
			Vector linkedIds = get(source,link, false );
			if ( linkedIds != null )
			{
				for ( int i = 0; i < linkedIds.size() ; i++ )
				{
					Id id = (Id)linkedIds.elementAt(i);
					if ( !ids.contains(id) && !id.isDeleted() ) ids.addElement(id);
				}
			}
		}
		if ( recurse )
		{
			Enumeration e = ids.elements();
			while ( e.hasMoreElements() )
			{
				Id id = (Id)e.nextElement();
				if ( !id.isLoaded() ) Model.instance().demandLoad(id);
				// Only one level is requested here, but ids grows while being enumerated, so the
				// result becomes transitive across all link types.
				Vector moreIds = getAll( id, false );
				if ( moreIds != null )
				{
					for ( int j = 0; j < moreIds.size(); j++ )
					{
						Id extra = (Id)moreIds.elementAt(j);
						if ( !ids.contains(extra) && !extra.isDeleted()) ids.addElement( extra );
					}
				}
			}
		}
		if ( ids.size() == 0 ) return null;
		return ids;
    }
	/** This returns those Ids related to the source id 
	 by container links of ALL types. */
  private Vector getContainer(Id source, boolean recurse) throws ModelException
  	{
  		// The container link types come from the metamodel for the source's type, not from the
  		// stored tables. The recursive call therefore uses each reached Id's own type.
  		Vector links = MetamodelManager.instance().getAllContainerLinks(source.getType());
  		if (links == null) return null;
  		Enumeration enuml = links.elements();
  		Vector ids = new Vector();
  		while (enuml.hasMoreElements())
  			{
  				Link link = (Link)enuml.nextElement();
  				Vector linkedIds = get(source, link, false);
  				if (linkedIds != null)
  					{
  						for (int i = 0; i < linkedIds.size(); i++)
  							{
  								Id id = (Id)linkedIds.elementAt(i);
  								if (!ids.contains(id) && !id.isDeleted()) ids.addElement(id);
  							}
  					}
  			}
  		if (recurse)
  			{
  				Enumeration e = ids.elements();
  				while (e.hasMoreElements())
  					{
  						Id id = (Id)e.nextElement();
  						if (!id.isLoaded()) Model.instance().demandLoad(id);
  						Vector moreIds = getContainer(id, false);
  						if (moreIds != null)
  							{
  								for (int j = 0; j < moreIds.size(); j++)
  									{
  										Id extra = (Id)moreIds.elementAt(j);
  										if (!ids.contains(extra) && !extra.isDeleted()) 
  											ids.addElement(extra);
  									}
  							}
  					}
  			}
  		if (ids.size() == 0) return null;
  		return ids;
  	}
    /**
     * Copies the keys into a new Vector, so callers may add or remove links while iterating the
     * result.
     */
    private Vector getAllLinks()
  	{
    	//This returns the Vector of all Links
  		//currently stored
   		Vector links = new Vector();
  		Enumeration linkE;
      	if ( Model.instance().isSaveMemory() )
      	{
      		if ( uhLinks == null ) uhLinks = new UHashtable();
      		linkE = uhLinks.keys();
      	}
    	else
  		{
    	    if ( hLinks == null ) hLinks = new Hashtable(11,1);
    		linkE = hLinks.keys();
  		}
  		while ( linkE.hasMoreElements() )
  			links.addElement( linkE.nextElement() );
  		return links;
  	}
    
    private Vector getFromHLinks(Id source, Link link)
    {
   		if (hLinks == null) hLinks = new Hashtable(11,1);
   		Hashtable hs = (Hashtable)hLinks.get(link);
       	if (hs == null)
        {
        	return null;
        }
        else
        {
            //You must get an explicit reference to the Vector!
            //You should be able to delete relationships while
            //working within the loop.
            Vector sVector = (Vector)hs.get(source);
            return removeDeletedIds(sVector);
        }
    }    
    /**
     * Returns null when the link, the source or its IntArray is missing or empty. Ints that
     * Id.getId cannot resolve are skipped, and only the first size() entries of the backing array
     * are read.
     */
    private Vector getFromUHLinks(Id source, Link link)
    {
        Vector result;
      	if ( uhLinks == null ) uhLinks = new UHashtable();
      	LargeHashtable uhs = (LargeHashtable)uhLinks.get(link);
        if ( uhs == null)
        {
            result = null;
        }
        else
        {
            IntArray uvs = (IntArray)uhs.get(source.getInt());
            if ( uvs == null || uvs.size() == 0)
            {
                result = null;
            }
            else
            {
                int[] theInts = uvs.array();
                result = new Vector();
                for ( int i = 0; i < uvs.size(); i++ )
                {
                    Id target = Id.getId(theInts[i]);
                    if ( target != null )
                    {
                        result.addElement(target);
                    }
                }
                result = removeDeletedIds(result);
            }
        }
        return result;
    }
    /**
     * Returns the distinct, non-deleted Ids that are the source of at least one stored link; the
     * result is never null.
     */
    public Vector getIds()
    {
        if ( Model.instance().isSaveMemory() )
        {
            return getSourcesFromUHLinks();
        }
        return getSourcesFromHLinks();
        
    }
	/** Returns the links for which the given Id is a source, or null if none*/
	public Vector getLinks(Id source)
	{
        Vector links = getAllLinks();
		Vector res = new Vector();
		Enumeration e = links.elements();
		while ( e.hasMoreElements() )
		{
			Link link = (Link)e.nextElement();
			if ( hasSource(link,source) )	res.addElement(link);
		}
        if ( res.size() == 0 ) return null;
		return res;
	}
    
    public Id getSessionId()
    {
        return sessionId;
    }
    private Vector getSourcesFromHLinks()
    {
        Vector sources = new Vector();
        if ( hLinks == null ) return sources;
        Enumeration hse = hLinks.elements();
        while ( hse.hasMoreElements() )
        {
            Hashtable hs = (Hashtable)hse.nextElement();
            Enumeration hes = hs.keys();
            while (hes.hasMoreElements())
            {
                Id id = (Id)hes.nextElement();
                if ( !sources.contains(id) && !id.isDeleted() ) sources.addElement( id );
            }
        }
        return sources;
    }
    private Vector getSourcesFromUHLinks()
    {
        Vector sources = new Vector();
        if ( uhLinks == null ) return sources;
        Enumeration hse = uhLinks.elements();
        while ( hse.hasMoreElements() )
        {
            LargeHashtable uhs = (LargeHashtable)hse.nextElement();
            Vector keys = uhs.keys();
            Enumeration hes = keys.elements();
            while (hes.hasMoreElements())
            {
                // Keys are boxed ints and are mapped back to Ids; unresolved ints give null and
                // are skipped.
                Id id = Id.getId( ((Integer)hes.nextElement()).intValue() );
                if ( id != null && !sources.contains(id)  && !id.isDeleted() ) sources.addElement(id);
            }
        }
        return sources;
    }
	private boolean hasLinks(Id source, Vector linkPairs )
	{
		//Returns true if linking targets to the source
		//Id has all the links specified.  This accepts
		//a vector that is actually of name-value pairs.
		//That is, linkPairs is in the form:
		//[link1, target1, link2, target2,...] 
		//
		for ( int i = 0; i < (linkPairs.size() - 1); i+=2 )
		{
			Link compareLink = (Link)linkPairs.elementAt(i);
			Id compareTarget = (Id)linkPairs.elementAt(i+1);
            Vector targets = null;
            // A ModelException leaves targets null, so that pair counts as not matching.
            try { targets = this.get(source,compareLink,false); } catch ( ModelException e) { }
			if ( targets == null ) return false;
			if ( !targets.contains(compareTarget) ) return false;
		}
		return true;
	}
    
	/**
	 * True only when the source has an entry in the table for this link; a missing table means
	 * false.
	 */
	private boolean hasSource(Link link, Id source)
	{
        if (Model.instance().isSaveMemory() )
        {
            if ( uhLinks == null ) uhLinks = new UHashtable();
            LargeHashtable uhs =(LargeHashtable)uhLinks.get(link);
            if ( uhs == null ) { return false; }
            else if ( uhs.containsKey(source.getInt()) ) return true;
        }
		else
        {
            if ( hLinks == null ) hLinks = new Hashtable(11,1);
            Hashtable hs =(Hashtable)hLinks.get(link);
            if ( hs == null ) { return false; }
            else if ( hs.containsKey(source) ) return true;
        }
        return false;
	}

    
	

    public static Relationships instance()
    {
        if (instance == null) instance = new Relationships();
        return instance;
    }
	/**
	 * Drops only the links where this Id is the source; links pointing at it remain. Returns null
	 * when no target was orphaned.
	 */
	public Vector remove(Id source)
	{
		//Returns a Vector of those Ids that have been orphaned due to the removal/
		//unloading of the source Id

		Vector	unloads = null;
		if ( Model.instance().isSaveMemory() )
		{
			unloads = removeFromUHLinks(source);
        }
		else
        {
            unloads = removeFromHLinks(source);
        }
 		return unloads;
	}
 	/**
 	 * The helpers throw NoLinkException before any count changes if the link is not stored.
 	 */
 	public void remove(Id source, Link link, Id target) throws ModelException
	{
        
        if (Model.instance().isSaveMemory() )
        {
            removeFromUHLinks(source, link, target);
        }
		else 
        {
            removeFromHLinks(source, link, target);
		}
		if (link == Link.EXTENSION_REFERENCE)
			{
				// The reverse IXT_DATA link exists only if add saw EXTENSION_DELETE set to "true",
				// so a missing reverse link is ignored here. When it does exist, removing it
				// lowers the source's count by one.
				try
					{
						remove(target, Link.IXT_DATA, source);
					} catch (ModelException e)
					{
					}
			}
		target.setRefCount(target.getRefCount() - 1);
	}
	/**
	 * Always builds a new Vector, which lets callers change stored links while iterating the
	 * result; null input gives null.
	 */
	private Vector removeDeletedIds(Vector unfiltered )
	{
		if ( unfiltered == null ) return null;
		Vector filtered = new Vector();
		Enumeration e = unfiltered.elements();
		while (e.hasMoreElements())
		{
			Id id = (Id)e.nextElement();
			if ( !id.isDeleted() )
			{
				filtered.addElement(id); 
			}
		}
		return filtered;		
	}
    public Vector removeFromHLinks(Id source)
    {
        //Returns a Vector of those Ids that have been orphaned due to the removal/
        //unloading of the source Id
    
        Vector unloads = null;
        
        if ( hLinks == null ) hLinks = new Hashtable(11,1);
        Enumeration hse = hLinks.elements();
        
        while (hse.hasMoreElements())
        {
            Hashtable ht = (Hashtable)hse.nextElement();
            // The source is looked up as a key here, so the ids found are the ones it links to.
            // Each loses one reference, and those reaching zero are returned as orphaned. Deleted
            // ids are skipped and keep their count.
            Vector targets = (Vector)ht.get(source);
            if (targets != null)
            {
                for ( int i=0; i<targets.size();i++ )
                {
                    Id target = (Id)targets.elementAt(i);
                    if ( !target.isDeleted() )
                    {
                        target.setRefCount(target.getRefCount()-1);
                        if ( target.getRefCount() == 0 )
                        {
                            if ( unloads == null ) unloads = new Vector();
                            unloads.addElement(target);
                        }
                    }
                }
                // Removes the source's whole entry. A link table left empty stays in hLinks, so
                // getAllLinks still lists that link type.
                ht.remove(source);
            }
        }
        return unloads;    
    }
    /**
     * Throws NoLinkException when the link type, the source or the target is missing. Empty lists
     * and empty link tables are removed, so emptied link types drop out of getAllLinks.
     */
    public void removeFromHLinks(Id source, Link link, Id target) throws ModelException
   	{
		   	Hashtable hs;
		    
			if (hLinks == null) hLinks = new Hashtable(11,1);
			hs = (Hashtable)hLinks.get(link);
			if (hs == null) throw new NoLinkException(source,link,target);
	
			Vector vs = (Vector)hs.get(source);
			if (vs == null) throw new NoLinkException(source,link,target);
			if (!vs.contains(target)) throw new NoLinkException(source, link,target);
			vs.removeElement(target);
			if (vs.size() == 0) hs.remove(source);
			if ( hs.isEmpty() ) hLinks.remove(link);
   	} 
    public Vector removeFromUHLinks(Id source)
    {
        //Returns a Vector of those Ids that have been orphaned due to the removal/
        //unloading of the source Id

        Vector unloads = null;
        
        if ( uhLinks == null ) uhLinks = new UHashtable();
        Enumeration uhsi = uhLinks.elements();
        
        while ( uhsi.hasMoreElements())
        {
            LargeHashtable uht = (LargeHashtable)uhsi.nextElement();
            IntArray targets = (IntArray)uht.get( source.getInt());
            if ( targets != null )
            {
                for ( int i=0; i<targets.size(); i++ )
                {
                    // Ints that no longer resolve to an Id are skipped without any count change.
                    Id target = Id.getId(targets.array()[i]);
                    if ( target != null && !target.isDeleted() )
                    {
                        target.setRefCount(target.getRefCount()-1);
                        if ( target.getRefCount() == 0 )
                        {
                            if ( unloads == null ) unloads = new Vector();
                            unloads.addElement(target);
                        }
                    }
                    
                }
            }
            // Runs for every link table, whether or not the source had an entry in it.
            uht.remove(source.getInt());
        }
        
        return unloads;
    }
    /**
     * Unlike the hash version, an emptied LargeHashtable stays in uhLinks. getAllLinks still lists
     * that link type, but hasSource reports false for it.
     */
    public void removeFromUHLinks(Id source, Link link, Id target) throws ModelException
    {
        LargeHashtable uhs;
        
        if (uhLinks == null) uhLinks = new UHashtable();
        uhs = (LargeHashtable)uhLinks.get(link);
        if (uhs == null) throw new NoLinkException(source,link,target);
        
        IntArray vs = (IntArray)uhs.get(source.getInt());
        if (vs == null) throw new NoLinkException(source,link,target);
        if ( ! vs.contains(target.getInt()))
        {
            throw new NoLinkException(source,link,target);
        }
        vs.remove(target.getInt());
        if ( vs.size() == 0 ) uhs.remove(source.getInt());
    }


}
