/*
 * Maps int keys to non-null values in one array where each slot holds at most one entry, found at
 * the key with its sign bit cleared modulo the array length. get, containsKey and remove look only
 * at that slot. put stores there, or replaces the value if the same key is already there. When the
 * slot holds another key, or the entry count has reached the threshold, put calls rehash to grow
 * the array and then retries. Table and count are transient: writeObject writes the length, count
 * and each key/value pair, and readObject rebuilds the table through put.
 */
package com.ibm.psh.xmi;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Hash table keyed by primitive int with no chaining: each slot holds at most one entry, at index
 * key (sign bit cleared) modulo table length.
 */
public class UIntHashtable implements Cloneable, Serializable 
{
	private static final String copyright = 
	  "Licensed Materials-Property of Example Works\n" +
      "(C) Copyright Example Works 1999-All Rights Reserved.\n" +
      "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
      "restricted by GSA ADP Schedule Contract with Example Works.";

    /**
     * Each slot is null or holds the single entry whose masked key modulo the array length equals
     * that slot's index.
     */
    private transient UIntHashtableEntry table[];
	/**
	 * Number of non-null slots: put raises it on each new entry, remove lowers it, clear zeroes
	 * it, and rehash leaves it unchanged overall.
	 */
	private transient int count;
	/**
	 * Capacity times load factor, truncated, so the default 101 slots at 0.75 give 75. An insert
	 * into an empty slot once count has reached this value rehashes first.
	 */
	private int threshold;
	private float loadFactor;

	public UIntHashtable() {
	    this(101, 0.75f);
	}
	public UIntHashtable(int initialCapacity) {
	    this(initialCapacity, 0.75f);
	}
	public UIntHashtable(int initialCapacity, float loadFactor) {
	    if (initialCapacity<=0 || loadFactor<=0.0) 
	      throw new IllegalArgumentException();
	    this.loadFactor = loadFactor;
	    table = new UIntHashtableEntry[initialCapacity];
	    threshold = (int)(initialCapacity * loadFactor);
	}
	
	public void clear() 
	{
	    UIntHashtableEntry tab[] = table;
	    for (int index = tab.length; --index >= 0; )
		  tab[index] = null;
		
	    count = 0;
	}

	public Object clone() 
	{
        try 
        { 
            UIntHashtable t = (UIntHashtable)super.clone();
            t.table = new UIntHashtableEntry[table.length];
		
            // Each entry is copied, so the clone's slots can change independently of this table's,
            // but both tables share the same value objects.
            for (int i = table.length ; i-- > 0 ;)
		      t.table[i] = (table[i] != null) ? 
			    (UIntHashtableEntry)table[i].clone() : null;
                return t;
        } 
        catch (CloneNotSupportedException e) 
        { 
            throw new InternalError();
        }
	}

	public boolean contains(Object value) 
	{
	    if (value==null) 
	      throw new NullPointerException();
	
	    UIntHashtableEntry tab[] = table;
	    for (int i = tab.length ; i-- > 0 ; ) 
	    {
	        if (tab[i] != null && tab[i].value.equals(value)) 
	          return true;
	    }
	
	    return false;
	}

	/**
	 * Only one slot is checked, because put never stores a key anywhere except at its masked key % length.
	 */
	public boolean containsKey(int key) 
	{
	    UIntHashtableEntry tab[] = table;
		
	    int index = (key & 0x7FFFFFFF) % tab.length;
	    if ( tab[index] != null )
	      if ( tab[index].key == key )
	        return true;
		
	    return false;
	}

	public Enumeration elements() 
	{
		return null;
	}

	public Object get(int key) 
	{
	    UIntHashtableEntry tab[] = table;
		
	    int index = (key & 0x7FFFFFFF) % tab.length;
	    if ( tab[index] != null )
	       if ( tab[index].key == key )
	          return tab[index].value;
	
	    return null;
	}

	public boolean isEmpty() 
	{
		if ( count == 0 )
		  return true;
		else 
		  return false;
	}

	/**
	 * Keys come back as Integer objects in slot order, not in insertion order.
	 */
	public Vector keys() 
	{
		Vector returnValues = new Vector();
		
		for (int i = 0; i < table.length; i++) 
		{
	    	if (table[i] != null) 
		    	returnValues.addElement(new Integer (table[i].key));
		}
		return returnValues;
	}

	public Object put(int key, Object value) 
	{
        if ( value==null ) 
	        throw new NullPointerException();

	    UIntHashtableEntry tab[] = table;
	    
	    // A different key in the slot forces growth even far below the threshold. With 101 slots,
	    // keys 5 and 106 both land in slot 5, so putting 106 rehashes to 203 slots, where it lands
	    // in slot 106. put then restarts and may rehash more than once.
	    int index = (key & 0x7FFFFFFF) % tab.length;
		
        if ( tab[index] != null )
            if ( tab[index].key != key ) 
            {
               rehash();
			   return put(key, value);
			}

		if ( tab[index] != null )
	    {   
	        // Same key: the value is replaced in place and count is unchanged.
	        if ( tab[index].key == key )
			{
			   tab[index].value = value;
			   return null;
			}
		}
			   
        if ( count >= threshold ) 
	    {
	        rehash();
			return put(key, value);
        } 
        else
        { 	    
	        UIntHashtableEntry e = new UIntHashtableEntry();
	        e.key = key;
	        e.value = value;
			tab[index] = e;
	        count++;
	        return null;
	    }  
	}

	private void readObject(ObjectInputStream s)
	     throws IOException, ClassNotFoundException
	{
	        s.defaultReadObject();
		
	        // The table is recreated at its written length before put runs. threshold comes back
	        // from the default-read fields.
	        int origlength = s.readInt();
	        int elements = s.readInt();
		
	        table = new UIntHashtableEntry[origlength];
	        count = 0;
		
	        for (; elements > 0; elements--) 
	        {
	            int key = s.readInt();
	            Object value = s.readObject();
	            put(key, value);
	        }
	}

	protected void rehash() 
	{
		int oldCapacity = table.length;
	    UIntHashtableEntry oldMap[] = table;

	    // Growth example: 101 becomes 203. From 1000 slots up the table grows by half, so 1000
	    // becomes 1500, which is then bumped to 1501 to stay odd.
	    int newCapacity = (oldCapacity < 1000) ? (oldCapacity * 2 + 1) :
					  (int)(oldCapacity * 1.5f);
	    if ((newCapacity & 1) == 0)  // Ensure odd
			++newCapacity;

	    UIntHashtableEntry newMap[] = new UIntHashtableEntry[newCapacity];

	    threshold = (int)(newCapacity * loadFactor);
	    table = newMap;
	    Vector displaced = new Vector();
		
    	// Entries whose new slot is already filled are set aside for re-insertion rather than
    	// dropped.
    	for (int i = oldCapacity ; i-- > 0 ;) 
	    {
	        UIntHashtableEntry o = oldMap[i];
			if ( o != null ) 
	        {
		      UIntHashtableEntry e = o;

		      int index = (e.key & 0x7FFFFFFF) % newCapacity;
		      if ( newMap[index] != null )
		        displaced.addElement(e);
		      else
		        newMap[index] = e;
			}
		}
	    for (int j = 0; j < displaced.size(); j++)
	    {
	        UIntHashtableEntry d = (UIntHashtableEntry)displaced.elementAt(j);
	        // count is lowered first because put increments it again for the re-inserted entry.
	        // That put may itself trigger a further rehash.
	        count--;
	        put(d.key, d.value);
	    }
	}

	public Object remove(int key) 
	{
	    UIntHashtableEntry tab[] = table;
	    
	    int index = (key & 0x7FFFFFFF) % tab.length;
		UIntHashtableEntry e = tab[index];
        if ( e != null ) 
        {	
            if ( e.key == key ) 
            {
				tab[index] = null;
                count--;
                return e.value;
            }
        }
	    return null;
	}
	
	public int size() 
	{
	    return count;
	}

	public String toString() 
	{
       	int max = size();
       	int cnt=0;

    	StringBuffer buf = new StringBuffer(); 
    	buf.append("{"); 

      	for (int i = 0; i < table.length; i++) 
      	{	    
         	if (table[i] != null) 
         	{
         	   cnt++;
	    	   // Each entry is printed as its slot index, not its key, then = and the value, with
	    	   // a comma after all but the last entry and a newline after each.
	    	   buf.append(String.valueOf(i) + "=" + table[i].value);
	    	   if ( cnt < max )
	    	     buf.append(", ");
	    	   buf.append("\n");
         	}		
      	}
	
    	buf.append("}");
    	return buf.toString();  	
	}
	
	private void writeObject(ObjectOutputStream s) throws IOException 
	{
		s.defaultWriteObject();
		
		// Write out the length and count
		s.writeInt(table.length);
		s.writeInt(count);
		
		// Write out each key and value
		for ( int i = table.length-1; i >= 0; i--) 
		{
		  UIntHashtableEntry e = table[i];
		  if ( e != null) 
		  {
			s.writeInt(e.key);
			s.writeObject(e.value);
		  }
		}
	}
}
