package com.ibm.eom;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 *  <p>
 *  Implements a <b>hashtable</b> data structure that uses
 *  <b>int</b> primitive data types for the hash keys,
 *  rather than objects of the <code>java.lang.Object</code> hierarchy, as the Hashtable class does.
 *  Each bucket holds at most one entry; the table is grown when two keys collide.
 *  </p>
 */
public class UIntHashtable implements Cloneable, Serializable
{
   private final static String copyright = 
         "Licensed Materials-Property of Examplesoft\n" + 
            "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" + 
            "US Government Users Restricted Rights-Use, duplication or disclosure\n" + 
            "restricted by GSA ADP Schedule Contract with Examplesoft.";

   /**
    * Transient: writeObject stores the bucket array and count as a capacity, a size and key/value
    * pairs, and readObject rebuilds them from those.
    */
   private transient UIntHashtableEntry table[];

   private transient int count; // number of items in the hash table

   /**
    * Threshold and load factor go through default serialization. Threshold is recomputed on every
    * rehash as capacity times load factor.
    */
   private int threshold; // the number of items when the table is rehashed

   private float loadFactor; // the load factor used to compute the threshold

   /**
    * Constructs a new, empty hashtable with a default capacity and load
    * factor, which is <code>101</code> and <code>0.75</code>.
    */
   public UIntHashtable()
   {
      // With 101 buckets and 0.75, the threshold is (int)75.75 = 75 entries before the table
      // grows.
      this(101, 0.75f);
   }

   /**
    * Constructs a new, empty hashtable with the specified initial
    * capacity and default load factor, which is <code>0.75</code>.
    *
    * @param initialCapacity   the initial number of buckets
    *
    * @exception IllegalArgumentException  if the initial capacity is less
    *       than or equal to zero.
    */
   public UIntHashtable(int initialCapacity)
   {
      this(initialCapacity, 0.75f);
   }

   /**
    * Constructs a new, empty hashtable with the specified initial capacity
    * and the specified load factor.
    *
    * @param initialCapacity  the initial number of buckets
    * @param loadFactor       a number between <code>0.0</code> and <code>1.0</code>
    *
    * @exception IllegalArgumentException  if the initial capacity is less
    *             than or equal to zero, or if the load factor is less
    *             than or equal to zero.
    */
   public UIntHashtable(int initialCapacity, float loadFactor)
   {
      // Capacity must be positive because every lookup takes the key modulo the table length, and
      // a length of zero would throw ArithmeticException.
      if (initialCapacity <= 0 || loadFactor <= 0.0)
         throw new IllegalArgumentException();

      this.loadFactor = loadFactor;
      this.table = new UIntHashtableEntry[initialCapacity];
      // The cast truncates toward zero. A capacity of 10 at 0.75 gives a threshold of 7. A
      // capacity of 1 at 0.75 gives 0, so the first new key grows the table at once.
      threshold = (int)(initialCapacity * loadFactor);
   }

   /**
    * Clears this hashtable so that it contains no keys.
    */
   public void clear()
   {
      UIntHashtableEntry tab[] = this.table;
      // Only the buckets are emptied. Capacity and threshold keep any grown values.
      int index = tab.length;
      while (--index >= 0)
         tab[index] = null;
      count = 0;
   }

   /**
    * Creates a clone of this hashtable.  The entries are copied,
    * the elements themselves are not cloned.
    *
    * @return  a clone of the hashtable.
    */
   public Object clone()
   {
      try
      {
         UIntHashtable t = (UIntHashtable)super.clone();
         // The clone gets a new bucket array with fresh entry objects, so puts and removes on it
         // leave this table alone. The values are shared.
         t.table = new UIntHashtableEntry[table.length];
         for (int i = table.length; i-- > 0;)
            t.table[i] = (table[i] != null) ? (UIntHashtableEntry)table[i].clone() : null;
         return t;
      }
      catch (CloneNotSupportedException e)
      {
         throw new InternalError();
      }
   }

   /**
    * Tests if some key maps into the specified value in this hashtable.
    * This operation is more expensive than the <code>containsKey</code>
    * method.
    *
    * @param value a value to search for.
    * @return true if some key maps to the <code>value</code> argument
    *          in this hashtable; false otherwise.
    * @exception NullPointerException  if the value is <code>null</code>.

    * @see     #containsKey(int)

    */

   public boolean contains(Object value)
   {
      if (value == null)
         throw new NullPointerException();

      UIntHashtableEntry tab[] = table;
      // Scans every bucket whatever the count, which is why this costs more than containsKey.
      for (int i = tab.length; i-- > 0;)
         if (tab[i] != null && tab[i].value.equals(value))
            return true;

      return false;
   }

   /**
    * Tests if the specified value is a key in this hashtable.
    *
    * @param key  possible key.
    * @return <code>true</code> if the specified value is a key in this
    *          hashtable.
    */
   public boolean containsKey(int key)
   {
      // A key can sit only in bucket key % length, so one comparison decides membership.
      int index = (key & 0x7FFFFFFF) % table.length;
      if (table[index] == null || table[index].key != key)
         return false;

      return true;
   }

   /**
    * Enumerating the values is not supported.
    *
    * @return  always <code>null</code>.
    */

   public Enumeration elements()
   {
      return null;
   }

   /**
    * Returns the value to which the specified key is mapped in this hashtable.
    *
    * @param key a key in the hashtable.
    * @return the value to which the key is mapped in this hashtable;
    *          <code>null</code> if the key is not mapped to any value in
    *          this hashtable.
    */
   public Object get(int key)
   {
      UIntHashtableEntry tab[] = table;
      int index = (key & 0x7FFFFFFF) % tab.length;
      if (tab[index] == null || tab[index].key != key)
         return null;

      return tab[index].value;
   }

   /**
    * Tests if this hashtable maps no keys to values.
    *
    * @return  <code>true</code> if this hashtable maps no keys to values;
    *          <code>false</code> otherwise.
    */
   public boolean isEmpty()
   {
      if (count != 0)
         return false;

      return true;
   }

   /**
    * Returns the keys in this hashtable.
    *
    * @return  a vector of the keys in this hashtable, as <code>Integer</code> objects.
    */

   public Vector keys()
   {
      Vector v = new Vector();
      // Keys come back in bucket order, not in insertion order.
      for (int i = 0; i < table.length; i++)
      {
         if (table[i] != null)
         {
            v.addElement(new Integer(table[i].key));
         }
      }
      return v;
   }

   /**
    * Maps the specified <code>key</code> to the specified
    * <code>value</code> in this hashtable. The
    * value cannot be <code>null</code>.  <p>
    *
    * The value can be retrieved by calling the <code>get</code> method
    * with a key that is equal to the original key.
    *
    * @param key      the hashtable key.
    * @param value    the value.
    * @return     always <code>null</code>.
    * @exception  NullPointerException  if the value is
    *               <code>null</code>.
    * @see     #get(int)
    */

   public Object put(int key, Object value)
   {
      // Make sure the value is not null
      if (value == null)
      {
         throw new NullPointerException();
      }

      UIntHashtableEntry tab[] = table;
      int index = (key & 0x7FFFFFFF) % tab.length;
      // After a rehash the put is retried. The recursion returns only when the key's bucket is
      // empty or already holds this key.
      if (tab[index] != null && tab[index].key != key)
      {
         // another key occupies the slot, so grow the table and retry
         rehash();

         return put(key, value);
      }
      else if (tab[index] != null)
         // the key is already present, so lets just replace the value
         {
         // Replacing a value leaves count unchanged, so the threshold check is skipped.
         tab[index].value = value;
         return null;

      }
      else
         {
         // Threshold is checked only before a new key is added. With the defaults, the 76th new
         // key grows the table to 203 buckets before it is stored.
         if (count >= threshold)
         {
            // Rehash the table if the threshold is exceeded
            rehash();

            return put(key, value);
         }

         // Creates the new entry.
         UIntHashtableEntry e = new UIntHashtableEntry();
         e.key = key;
         e.value = value;
         tab[index] = e;
         count++;
      }

      return null;
   }

   private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
   {

      // Restores threshold and loadFactor first, because put compares count against threshold.
      stream.defaultReadObject();

      // Read in the length and the number of entries
      int origlength = stream.readInt();
      int elements = stream.readInt();

      // Create hash table
      this.table = new UIntHashtableEntry[origlength];
      this.count = 0;

      // Read entries
      while (elements > 0)
      {

         int key = stream.readInt();
         Object value = stream.readObject();
         put(key, value);
         elements--;
      }
   }

   /**
    * Rehashes the content of the table into a bigger table.
    * This method is called automatically when the hashtable's
    * size exceeds the threshold or two keys collide.
    */
   protected void rehash()
   {
      int oldCapacity = table.length;
      UIntHashtableEntry oldTable[] = table;

      int newCapacity;
      // Below 1000 buckets the capacity doubles plus one, so 101 becomes 203. From 1000 up it
      // grows by half and is forced odd, so 1000 becomes 1501.
      if (oldCapacity < 1000)
         newCapacity = oldCapacity * 2 + 1;
      else
      {
         newCapacity = (int)(oldCapacity * 1.5f);
         if ((newCapacity & 1) == 0)
            newCapacity++;
      }

      UIntHashtableEntry newTable[] = new UIntHashtableEntry[newCapacity];
      // Threshold is set before the entries move, so it matches the new capacity.
      threshold = (int)(newCapacity * loadFactor);
      table = newTable;
      Vector pending = new Vector();

      for (int i = oldCapacity; i-- > 0;)
      {
         UIntHashtableEntry e = oldTable[i];
         if (e != null)
         {
            // Each entry is placed at its bucket in the new capacity. An entry whose bucket is
            // already taken is put again once the others are placed.
            int index = (e.key & 0x7FFFFFFF) % newCapacity;

            if (newTable[index] != null)
               pending.addElement(e);
            else
               newTable[index] = e;
         }
      }

      for (int i = 0; i < pending.size(); i++)
      {
         UIntHashtableEntry e = (UIntHashtableEntry)pending.elementAt(i);
         count--;
         put(e.key, e.value);
      }
   }

   /**
    * Removes the key (and its corresponding value) from this
    * hashtable. Does nothing if the key is not present in this hashtable.
    *
    * @param key the key that needs to be removed
    * @return the value to which the key had been mapped in this hashtable,
    *           or <code>null</code> if the key did not have a mapping.
    */
   public Object remove(int key)
   {
      UIntHashtableEntry tab[] = table;
      int index = (key & 0x7FFFFFFF) % tab.length;
      UIntHashtableEntry e = tab[index];
      if (e == null || e.key != key)
         return null;

      // Clearing this one bucket is enough, since no other bucket can hold this key.
      tab[index] = null;
      count--;
      return e.value;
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
    * Returns a string representation of this hashtable
    * in the form of a set of entries, enclosed in braces and separated
    * by "<code>,&nbsp;</code>" (comma and space) and a line break. Each
    * entry is rendered as the bucket index, an equals sign <code>=</code>, and the
    * associated element.
    *
    * @return  a string representation of this hashtable.
    */
   public String toString()
   {
      int max = size();
      int cnt = 0;
      StringBuffer buf = new StringBuffer();
      buf.append("{");
      for (int i = 0; i < table.length; i++)
         if (table[i] != null)
         {
            cnt++;
            // Shows the bucket index, not the key, followed by the value.
            buf.append(i + "=" + table[i].value);
            // Comparing cnt with size() puts the separator after every entry but the last. Every
            // entry still ends with a line break.
            if (cnt < max)
               buf.append(", ");
            buf.append("\n");
         }
      buf.append("}");
      return buf.toString();
   }

   /**
    * Save the state of the hashtable to a stream (i.e., serialize it).
    *
    * @serialData The <i>capacity</i> of the hashtable (the length of the
    *		bucket array) is emitted (int), followed by the
    *		<i>size</i> of the hashtable (the number of key-value
    *		mappings), followed by the key (int) and value (Object)
    *		for each key-value mapping represented by the hashtable.
    */
   private void writeObject(ObjectOutputStream stream) throws IOException
   {
      // Write out the threshold and loadfactor
      stream.defaultWriteObject();

      // Write out length, count of elements and then the contents
      stream.writeInt(table.length);
      // Only occupied buckets are written, so count must match their number for readObject to read
      // back the same number of pairs.
      stream.writeInt(count);
      // Pairs are written in descending bucket order, and readObject re-puts them in that order.
      for (int index = table.length - 1; index >= 0; index--)
      {
         UIntHashtableEntry entry = table[index];
         if (entry != null)
         {
            stream.writeInt(entry.key);
            stream.writeObject(entry.value);
         }
      }
   }
}
