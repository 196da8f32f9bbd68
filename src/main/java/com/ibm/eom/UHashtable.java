package com.ibm.eom;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Dictionary;
import java.util.Enumeration;

/**
 * Dictionary with separate chaining. No method is synchronized. Null keys throw from hashCode and
 * null values are rejected by put, so a null return from get or remove always means the key was
 * absent.
 */
public class UHashtable  extends Dictionary
                        implements Cloneable, Serializable
{
  private static final String copyright = "Licensed Materials-Property of Northwind\n" +
                                           "(C) Copyright Northwind 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Northwind.";

  /**
   * The hash table data.
   */
  private transient UHashtableEntry table[];

  /**
   * The total number of entries in the hash table.
   */
  private transient int count;

  /**
   * The table is rehashed when its size reaches this threshold.  (The
   * value of this field is (int)(capacity * loadFactor).)
   *
   * @serial
   */
  private int threshold;

  /**
   * The load factor for the hashtable.
   *
   * @serial
   */
  private float loadFactor;

  /**
   * Constructs a new, empty hashtable with a default capacity and load factor.
   */
  public UHashtable()
  {
    // Capacity 11 with load factor 1.0 gives a threshold of 11 entries before the first rehash.
    this(11, 1.0f); // default load factor = 1.0
  }

  /**
   * Constructs a new, empty hashtable with the specified initial
   * capacity and a default load factor.
   *
   * @param initialCapacity the initial number of buckets.
   */
  public UHashtable(int initialCapacity)
  {
    this(initialCapacity, 1.0f);
  }

  /**
   * Constructs a new, empty hashtable with the specified initial
   * capacity and the specified load factor.
   *
   * @param initialCapacity the initial number of buckets.
   * @param loadFactor        a value between 0.0 and 1.0, representing a
   *                          percentage full that the table is allowed to
   *                          become before rehashing occurs.  When this
   *                          is exceeded the capacity of the table is
   *                          automatically increased.
   */
  public UHashtable(int initialCapacity, float loadFactor)
  {
    // A zero capacity would make every "% tab.length" divide by zero. The code accepts load
    // factors above 1.0.
    if ((initialCapacity <= 0) || (loadFactor <= 0.0)) {
      throw new IllegalArgumentException();
    }
    this.loadFactor = loadFactor;
    table = new UHashtableEntry[initialCapacity];
    // Example: capacity 11 with load factor 0.75 gives (int)8.25 = 8.
    threshold = (int)(initialCapacity * loadFactor);
  }

  /**
   * Clears this hash table so that it contains no keys.
   */
  public void clear()
  {
    // The bucket array keeps its current length, so a table that once grew stays large.
    UHashtableEntry tab[] = table;
    int index = tab.length;

    while (--index >= 0)
    {
      tab[index] = null;
    }
    count = 0;
  }

  /**
   * Creates a clone of this hashtable.
   */
  public Object clone()
  {
    try
    {
      UHashtable newTable = (UHashtable)super.clone();
      // The copy gets its own bucket array, so inserting into or removing a bucket head in one
      // table leaves the other's array untouched. Each chain head is copied through
      // UHashtableEntry.clone.
      newTable.table = new UHashtableEntry[table.length];

      int i = table.length;
      while (i-- > 0)
      {
        newTable.table[i] = (table[i] != null) ? (UHashtableEntry)table[i].clone() : null;
      }

      return newTable;
    }
    catch (CloneNotSupportedException e)
    {
      // doesn't happen, just in case
      throw new InternalError();
    }
  }

  /**
   * Tests if some key maps into the specified value in this hashtable.
   *
   * This operation is more expensive than the containsKey method.
   * @param value a value to search for.
   * @return  true if some key maps to the <code>value</code> argument
   *          in this hashtable; false otherwise.
   * @exception  NullPointerException  if the value is <code>null</code>.
   * @see     #containsKey(Object)
   */
  public boolean contains (final Object value)
  {
    // Scans every bucket, so cost grows with capacity as well as count.
    if (value == null)
    {
      throw new NullPointerException();
    }

    final UHashtableEntry[] tab = table;

    for (int i = tab.length; i-- > 0; )
    {
      for (UHashtableEntry element = tab[i]; element != null; element = element.next)
      {
        if (element.value.equals(value))
        {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Tests if the specified object is a key in this hashtable.
   * 
   * @param   key   possible key.
   * @see     java.lang.Object#equals(java.lang.Object)
   * @see     #contains(java.lang.Object)
   */
  public boolean containsKey (Object key)
  {
    UHashtableEntry tab[] = table;
    int hash = key.hashCode();
    // The mask clears the sign bit so the index is never negative. For hash -5, plain -5 % 11
    // would be -5; 0x7FFFFFFB % 11 gives 8.
    int index = (hash & 0x7FFFFFFF) % tab.length;
    for (UHashtableEntry e = tab[index] ; e != null ; e = e.next)
    {
      // The stored hash is compared first as a cheap reject before calling equals.
      if ((e.hash == hash) && e.key.equals(key))
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns an enumeration of the values in this hashtable.
   * Use the Enumeration methods on the returned object to fetch the elements
   * sequentially.
   * 
   * @return  an enumeration of the values in this hashtable.
   * @see    java.util.Enumeration
   * @see    #keys()
   */
  public Enumeration elements()
  {
    // The enumerator holds the bucket array as it is now. After a rehash the table field points to
    // a new array while the enumerator keeps walking the old one.
    return new UHashtableEnumerator (table, false);
  }

  /**
   * Returns the value to which the key is mapped in this hashtable.
   * 
   * @param   key   a key in the hashtable.
   * @return  the value to which the key is mapped in this hashtable;
   *          <code>null</code> if the key is not mapped to any value in
   *          this hashtable.
   * @see     #put(Object, Object)
   */
  public Object get (Object key)
  {
    UHashtableEntry tab[] = table;
    int hash = key.hashCode();
    int index = (hash & 0x7FFFFFFF) % tab.length;
    for (UHashtableEntry e = tab[index] ; e != null ; e = e.next)
    {
      if ((e.hash == hash) && e.key.equals(key))
      {
        return e.value;
      }
    }

    return null;
  }

  /**
   * Tests if this hashtable maps no keys to values.
   *
   * @return  <code>true</code> if this hashtable maps no keys to values;
   *          <code>false</code> otherwise.
   */
  public boolean isEmpty()
  {
    return (count == 0);
  }

  /**
   * Returns an enumeration of the keys in this hashtable.
   * Use the Enumeration methods on the returned object to fetch the elements
   * sequentially.
   * 
   * @return  an enumeration of the keys in this hashtable.
   * @see     java.util.Enumeration
   * @see     #elements()
   */
  public Enumeration keys()
  {
    return new UHashtableEnumerator (table, true);
  }

  /**
   * Maps the specified <code>key</code> to the specified
   * <code>value</code> in this hashtable.
   * The key cannot be <code>null</code>. 
   * <p>
   * The value can be retrieved by calling the <code>get</code> method with a key that is equal to the original key.
   *
   * @param key   the hashtable key.
   * @param value the value.
   * @return the previous value of the specified key in this hashtable,
   *         or <code>null</code> if it did not have one.
   * @exception  NullPointerException  if the key or value is
   *               <code>null</code>.
   * @see     #get(Object)
   */
  public Object put (Object key, Object value)
  {
    // Make sure the value is not null
    if (value == null)
    {
      throw new NullPointerException();
    }

    // Makes sure the key is not already in the hashtable.
    UHashtableEntry tab[] = table;
    // The value check comes first, so put(null, null) throws before key.hashCode is reached.
    int hash = key.hashCode();
    int index = (hash & 0x7FFFFFFF) % tab.length;
    for (UHashtableEntry e = tab[index] ; e != null ; e = e.next)
    {
      // Replacing an existing key changes neither count nor capacity.
      if ((e.hash == hash) && e.key.equals(key))
      {
        Object old = e.value;
        e.value = value;
        return old;
      }
    }

    // Growth is checked only when adding a new key, before insertion. With threshold 11, the 12th
    // distinct key triggers the rehash.
    if (count >= threshold)
    {
      // Rehash the table if the threshold is reached
      rehash();
      // tab and index are stale after rehash, so the call starts over. With a tiny load factor it
      // repeats until the threshold exceeds count.
      return put (key, value);
    }

    // Creates the new entry.
    UHashtableEntry e = new UHashtableEntry();
    e.hash = hash;
    e.key = key;
    e.value = value;
    // The new entry goes at the head of its chain.
    e.next = tab[index];
    tab[index] = e;
    count++;
    return null;
  }

  /**
   * Reconstitute the Hashtable from a stream (i.e., deserialize it).
   */
  private void readObject(ObjectInputStream s)
       throws IOException, ClassNotFoundException
  {
    // Read in the threshold and loadfactor
    s.defaultReadObject();

    // Read the original length of the array and number of elements
    int origlength = s.readInt();
    // Stream layout after the default fields: bucket count, entry count, then that many key/value
    // pairs, matching writeObject.
    int elements = s.readInt();

    // Compute new size with a bit of room 5% to grow but 
    // no larger than the original size.  Make the length   
    // odd if it's large enough, this helps distribute the entries.  
    int length = (int)(elements*loadFactor) + (elements/20) + 3;
    if (length > elements && (length & 1) == 0) length--;
    if (origlength > 0 && length > origlength)  length = origlength;

    // threshold is not recomputed for this length; it keeps the value read from the stream.
    table = new UHashtableEntry[length];

    // Reset because each put below increments count.
    count = 0;

    // Read all the key/value objects
    for ( ; elements > 0; elements--)
    {
      Object key = s.readObject();
      Object value = s.readObject();

      // Each key's hashCode is called again, so entries land in buckets for the new length.
      put (key, value);
    }
  }

  /**
   * Rehashes the contents of the hashtable into a hashtable with a
   * larger capacity.  This method is called automatically when the 
   * number of keys in the hashtable reaches this hashtable's capacity
   * and load factor.
   */
  protected void rehash()
  {
    int oldCapacity = table.length;
    UHashtableEntry oldMap[] = table;

    // Example: 11 becomes 23. At 1000 the growth is 1.5 times: 1500, then made odd as 1501.
    int newCapacity = (oldCapacity < 1000) ? ((oldCapacity * 2) + 1) : 
                (int)((float)oldCapacity * 1.5f);
    if ((newCapacity & 1) == 0)  newCapacity++;

    UHashtableEntry newMap[] = new UHashtableEntry[newCapacity];

    threshold = (int)(newCapacity * loadFactor);
    table = newMap;

    // Stored hashes are reused, so keys' hashCode is not called again. Head insertion reverses the
    // relative order of entries that share a new bucket.
    for (int i = oldCapacity; i-- > 0; )
    {
      for (UHashtableEntry old = oldMap[i]; old != null; )
      {
        UHashtableEntry e = old;
        old = old.next;

        int index = (e.hash & 0x7FFFFFFF) % newCapacity;
        e.next = newMap[index];
        newMap[index] = e;
      }
    }
  }

  /**
   * Removes the key (and its corresponding value) from this
   * hashtable.
   *
   * @param   key   the key that needs to be removed.
   * @return  the value to which the key had been mapped in this hashtable,
   *          or <code>null</code> if the key did not have a mapping.
   */
  public Object remove (Object key)
  {
    UHashtableEntry tab[] = table;
    int hash = key.hashCode();
    int index = (hash & 0x7FFFFFFF) % tab.length;
    UHashtableEntry tabe = tab[index];
    UHashtableEntry prev = null;
    for (; tabe != null; tabe = tabe.next)
    {
      if ((tabe.hash == hash) && (tabe.key.equals(key)))
      {
        if (prev != null)
        {
          prev.next = tabe.next;
        }
        else
        {
          tab[index] = tabe.next;
        }
        // capacity never shrinks on removal.
        count--;
        return tabe.value;
      }
      prev = tabe;
    }
    return null;
  }

  /**
   * Returns the number of keys in this hashtable.
   *
   * @return  the number of keys in this hashtable.
   */
  public int size()
  {
    return count;
  }

  /**
   * Returns the String representation of this hashtable.
   *
   * @return  the String representation of this hashtable.
   */

  public String toString()
  {
    // Pairs line up only because keys() and elements() walk the same buckets in the same order. An
    // empty table yields "{}".
    int max = size() - 1;
    StringBuffer buf = new StringBuffer();
    Enumeration k = keys();
    Enumeration e = elements();
    buf.append("{");
    for (int i = 0; i <= max; i++)
    {
        String s1 = k.nextElement().toString();
        String s2 = e.nextElement().toString();
        buf.append(s1 + "=" + s2);
        if (i < max)
        {
                buf.append(", ");
                buf.append("\n");
        }
    }
    buf.append("}");
    return buf.toString();
  }

  /**
   * Save the state of the Hashtable to a stream (i.e., serialize it).
   */
  private void writeObject(ObjectOutputStream s) throws IOException
  {
    // Write out the threshold and loadfactor 
    s.defaultWriteObject(); 

    // Write out length, count of elements and then the key/value objects
    s.writeInt(table.length);
    s.writeInt(count);
    // Exactly count pairs are written, which is the number readObject loops over.
    for (int index = table.length-1; index >= 0; index--)
    {
      UHashtableEntry entry = table[index];

      while (entry != null)
      {
        s.writeObject(entry.key);
        s.writeObject(entry.value);
        entry = entry.next;
      }
    }
  }

}
