package com.ibm.psh.rb30;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A Hashtable which can hold several HashedObjects under the same key.
 * When a HashedObject is put under a key which already holds a HashedObject,
 * the new one is added to the hash link of the stored one instead of replacing it.
 *   - get returns only the stored object; getAll also returns its hash link.
 *   - elements enumerates the stored objects together with their hash links.
 */

class LocalHashtable extends Hashtable
{
    //
    // Constructor
    //
    public LocalHashtable(int initialCapacity, float loadFactor)
    {
        // Capacity and load factor go straight to Hashtable. Only put, remove_2, getAll and
        // elements add the shared-key behaviour.
        super(initialCapacity, loadFactor);
    }
   
    //
    // arcane hashtable methods/ variations
    //
    public synchronized Vector getAll(Object key)
    {
        // The stored object always comes first. For a missing key the result holds one null
        // element, not zero elements.
        Vector retval = new Vector();
        
        Object o = get(key);
        retval.addElement(o);
        
        // also get the hash links associated with this element
        if ((o instanceof HashedObject) &&
            (((HashedObject)o).getHashLink() != null))
        {
            Vector hVect = ((HashedObject)o).getHashLink();
            for (int i = 0; i < hVect.size(); ++i)
                retval.addElement(hVect.elementAt(i));
        }
        
        return retval;
    }
    
    // for each saved hashedobject, we handle a vector field, in which we
    // keep track of all objs with the same key.  When enumerating hashedobject,
    // this vector helps over-coming the key sharing side-effect.
    public synchronized Object put(Object key, Object val)
    {
        // Linking happens only when both the stored value and the new value are HashedObjects. Any
        // other pair falls through to a plain replace.
        Object o = get(key);
        if ((o instanceof HashedObject) && (val instanceof HashedObject) )
        {
            ((HashedObject)o).addToHashLink((HashedObject)val);
            // The stored object is kept, so null is returned instead of a previous value.
            return null;
        }
        else
            return super.put(key, val);
    }
    
    /**
     * Removes val from under key. Without a hash link, key is removed whatever val is.
     */
    public synchronized Object remove_2(Object key, Object val)
    {
        Object o = get(key);
        if ((o instanceof HashedObject) && ( ((HashedObject)o).getHashLink() != null ) )
        {
            Vector v = ((HashedObject)o).getHashLink();
            // Removing the stored object itself: the first linked element takes its place and
            // takes over the rest of the link.
            if (o == val)
            {
                // promote the head of the list to normal val
                HashedObject h = (HashedObject)v.elementAt(0);
                for (int i = 1; i < v.size(); i++)
                    h.addToHashLink( (HashedObject)v.elementAt(i) );
                
                // super.put stores h directly; put would only append h to whatever the key still
                // held.
                super.remove(key);
                super.put(key, h);
                return val;
            }
                
            ((HashedObject)o).removeFromHashLink((HashedObject)val);
            // A val that is not in the link is still returned.
            return val;
        }
        else
            // self remove
        {
            return super.remove(key);
        }
    
    }
    
    public synchronized Enumeration elements()
    {
        // The result is a snapshot copy, so later puts and removes do not change an enumeration
        // already handed out. keys still lists each shared key only once.
        Vector retval = new Vector();
        
        // get all of the objects in the base tree
        Enumeration e = super.elements();
        while (e.hasMoreElements())
        {
            Object o = e.nextElement();
            retval.addElement(o);
            
            // if also has a set of objects with the same key,
            // add them to the list
            if (o instanceof HashedObject)
            {
                Vector hVect = ((HashedObject)o).getHashLink();
                if (hVect != null)
                {
                    int vectSize = hVect.size();
                    for (int i = 0; i < vectSize; ++i)
                        retval.addElement(hVect.elementAt(i));
                }
            }
        }
        
        // return an enumeration of the list
        return retval.elements();
    }
    
    
    /**
     * HashString is used as a HashedObject with a str field. Every get prints the first value put
     * under that key.
     */
    static void testHashtable()
    {
    
        Hashtable h = new LocalHashtable( 100, 0.5f );
    
        h.put("class_1", new HashString("1"));
        h.put("class_2", new HashString("2"));
        h.put("class_3", new HashString("3"));
        
        HashString s5 = new HashString("5");
        HashString s6 = new HashString("6");
        HashString s7 = new HashString("7");
        
        // when "put" same key, the old value is kept and the new one is added
        // to its hash link.
      
        h.put("class_1", s5);
        // These calls return null, since each value joins the link of "1".
        h.put("class_1", s6);
        h.put("class_1", s7);
    
        
        h.put("class_4", new HashString("4"));
    
        // check get back the correct values
        System.out.println(((HashString)h.get("class_1")).str);
        System.out.println(((HashString)h.get("class_2")).str);
        System.out.println(((HashString)h.get("class_3")).str);
        System.out.println(((HashString)h.get("class_4")).str);
       
       // remove one of the items on the hash link
       ((LocalHashtable)h).remove_2( "class_1", s5 );
       
        // print out the class name.
       System.out.println("-------------------------------------");       
        Enumeration x = h.keys();
        while (x.hasMoreElements())
        {
            String msg = (String)x.nextElement();
            System.out.println(msg);
        }

        System.out.println("-------------------------------------");       
        // Linked values are enumerated on their own and are printed again under "1" with " >> ".
        // Hashtable order is unspecified.
        Enumeration xl = h.elements();
        while (xl.hasMoreElements())
        {
            HashString o = ((HashString)xl.nextElement());
            System.out.println(o.str);
        
            Vector v = o.getHashLink();
            if (v != null)
            {
                for (int i = 0; i < v.size(); i++)
                {
                    System.out.println(" >> " + ((HashString)v.elementAt(i)).str);
                }
            }
        }

    }

}  // End class LocalHashtable
