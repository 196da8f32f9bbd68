package com.ibm.psh.xmi;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Dictionary;
import java.util.Enumeration;

/**
 * This class implements a hashtable, which maps keys to values. Any non-<code>null</code> object can be used as a key and as a value.
 * <br><br>
 * To successfully store and retrieve objects from a hashtable, the objects used as keys must implement the <code>hashCode</code> method
 * and the <code>equals</code> method.
 * <br><br>
 * An instance of <code>UHashtable</code> has two parameters that affect its performance: <i>initial capacity</i> and <i>load factor</i>. 
 * The <code>capacity</code> is the number of buckets in the hashtable, and the <i>initial capacity</i> is simply the capacity at the 
 * time the hashtable is created. Note that the hashtable is <i>open</i>: in the case of a "hash collision", a single bucket stores 
 * multiple entries, which must be searched sequentially. The <i>load factor</i> is a measure of how full the hashtable is allowed 
 * to get before its capacity is automatically increased. When the number of entries in the hashtable reaches the product of the 
 * <i>load factor</i> and the current <i>capacity</i>, the rehash method is called. This method increases the capacity of the 
 * hashtable (to twice plus one below 1000 buckets, otherwise by half), and updates the object table accordingly.
 * <br><br>
 * The <i>initial capacity</i> controls a tradeoff between wasted space and the need for <code>rehash</code> operations, which are 
 * time-consuming. If no <i>maximum number of entries</i> is known, then a good rule of thumb is to make the <i>initial capacity</i> high 
 * enough so that few <code>rehash</code> operations are required. If the <i>maximum number of entries</i> is known, then it can be divided 
 * by the <i>load factor</i> to determine a <i>capacity</i> that is large enough to hold them without a <code>rehash</code> operation. If 
 * the <i>initial capacity</i> is too large or the <i>load factor</i> is too small, you could waste space.
 * <br><br>
 * <code>UHashtable</code> is not synchronized.
 *
 */
public class UHashtable extends Dictionary implements Cloneable, Serializable {
	private static final String copyright = "Licensed Materials-Property of Example Corp\n"
			+ "(C) Copyright Example Corp. 1999-All Rights Reserved.\n"
			+ "US Government Users Restricted Rights-Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The hash table data.
	 */
	private transient UHashtableEntry table[];

	/**
	 * The total number of entries in the hash table.
	 */
	private transient int count;

	/**
	 * Rehashes the table when count reaches this threshold.
	 * @serial
	 */
	private int threshold;

	/**
	 * The load factor for the hashtable.
	 * @serial
	 */
	private float loadFactor;

	/**
	 * Constructs a new, empty <code>UHashtable</code> with a default <i>capacity</i> and <i>load factor</i>, which is 
	 * <code>11</code> and <code>1.0</code>, respectively.
	 */
	public UHashtable() {
		// Capacity 11 at load factor 1 gives a threshold of 11. Adding the twelfth distinct key
		// triggers the first rehash, to 23 buckets.
		this(11, 1);
	}

	/**
	 * Constructs a new, empty <code>UHashtable</code> with the specified <i>initial capacity</i> and default <i>load factor</i>, which is <code>1.0</code>.
	 * @param       capacity   The <i>initial capacity</i> of this hashtable.
	 * @exception   IllegalArgumentException The <i>capacity</i> is less than or equal to zero.
	 */
	public UHashtable(int capacity) {
		this(capacity, 1);
	}

	/**
	 * Constructs a new, empty <code>UHashtable</code> with the specified <i>initial capacity</i> and the specified <i>load factor</i>. 
	 *
	 * @param      capacity     The <i>initial capacity</i> of the hashtable.
	 * @param      loadFactor   The <i>load factor</i> of the hashtable.
	 * @exception  IllegalArgumentException If the <i>capacity</i> or the <i>load factor</i> is less than or equal to zero.
	 */
	public UHashtable(int capacity, float loadFactor) {
		if ((capacity <= 0) || (loadFactor <= 0.0))
			throw new IllegalArgumentException();
		this.loadFactor = loadFactor;
		table = new UHashtableEntry[capacity];
		// The product is truncated: capacity 10 at load factor 0.75 gives 7. A small product
		// truncates to 0, for example capacity 1 at 0.5, and then the very first put rehashes.
		threshold = (int) (capacity * loadFactor);
	}

	/**
	 * Clears this hashtable so that it contains no keys. 
	 */
	public void clear() {
		UHashtableEntry tab[] = table;
		for (int index = tab.length; --index >= 0;)
			tab[index] = null;
		// Capacity and threshold stay as they were, so clearing never shrinks the table.
		count = 0;
	}

	/**
	 * Creates a clone of this hashtable. The first entry of each bucket is cloned.
	 * @return   A clone of the hashtable.
	 */
	public Object clone() {
		try {
			UHashtable t = (UHashtable) super.clone();
			// A fresh bucket array keeps puts and removes on the clone from changing the
			// original's bucket heads. super.clone has already copied count, threshold and
			// loadFactor, and how far each chain is shared depends on UHashtableEntry.clone.
			t.table = new UHashtableEntry[table.length];
			for (int index = table.length; index-- > 0;)
				t.table[index] = (table[index] != null) ? (UHashtableEntry) table[index].clone() : null;
			return t;
		} catch (CloneNotSupportedException e) {
			throw new InternalError();
		}
	}

	/**
	 * Checks whether this hashtable maps to or contains the specified <code>value</code>.
	 * @param      value   The <code>value</code> to search for.
	 * @return     Returns <code>true</code> if the <code>value</code> is found; <code>false</code> otherwise.
	 * @exception  NullPointerException  If the <code>value</code> is <code>null</code>.
	 */
	public boolean contains(Object value) {
		// Without this check a null value would simply yield false, because equals(null) is false,
		// and an empty table would never reach the comparison at all.
		if (value == null) {
			throw new NullPointerException();
		}

		UHashtableEntry tab[] = table;
		// This scans every bucket and chain, so the cost grows with capacity plus size, unlike the
		// key lookups.
		for (int index = tab.length; index-- > 0;) {
			for (UHashtableEntry entry = tab[index]; entry != null; entry = entry.next)
				if (entry.value.equals(value))
					return true;
		}
		return false;
	}

	/**
	 * Checks whether the specified <code>key</code> is in this hashtable.
	 * @param   key   The <code>key</code> to search for.
	 * @return  Returns <code>true</code> if the <code>key</code> is found; <code>false</code> otherwise.
	 */
	public boolean containsKey(Object key) {
		UHashtableEntry tab[] = table;
		// A null key throws NullPointerException here, and the same holds in get, put and remove.
		int hash = key.hashCode();
		// The mask clears the sign bit so the remainder is never negative. A hash of -5 becomes
		// 2147483643, which lands in bucket 8 of 11; without the mask, -5 % 11 would be -5.
		int index = (hash & 0x7FFFFFFF) % tab.length;
		for (UHashtableEntry entry = tab[index]; entry != null; entry = entry.next) {
			// Comparing the stored hash first skips most equals calls within a shared bucket.
			if ((entry.hash == hash) && entry.key.equals(key)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns an enumeration of the values in this hashtable.
	 * @see     Enumeration
	 * @return  An enumeration of the values.
	 */
	public Enumeration elements() {
		return new UHashtableEnumerator(table, false);
	}

	/**
	 * Returns the value to which the <code>key</code> is mapped.
	 * @param   key   The <code>key</code> to search for.
	 * @return  The <code>value</code> to which the <code>key</code> is mapped; <code>null</code> if the <code>key</code> is not mapped 
	 *			to any <code>value</code> in the <code>hashtable</code>.
	 */
	public Object get(Object key) {
		UHashtableEntry tab[] = table;
		int hash = key.hashCode();
		int index = (hash & 0x7FFFFFFF) % tab.length;
		for (UHashtableEntry entry = tab[index]; entry != null; entry = entry.next) {
			if ((entry.hash == hash) && entry.key.equals(key)) {
				return entry.value;
			}
		}
		return null;
	}

	/**
	 * Checks whether this <code>hashtable</code> maps no <code>keys</code> to <code>values</code>.
	 * @return Returns <code>true</code> if this <code>hashtable</code> maps no <code>keys</code> to <code>values</code>; <code>false</code> 
	 * otherwise.
	 */
	public boolean isEmpty() {
		return (count == 0) ? true : false;
	}

	/**
	 * Returns an enumeration of the <code>keys</code> in this <code>hashtable</code>.
	 * @see     Enumeration
	 * @return  An enumeration of the <code>keys</code>.
	 */
	public Enumeration keys() {
		return new UHashtableEnumerator(table, true);
	}

	/**
	 * Maps the specified <code>key</code> to the specified <code>value</code> in this <code>hashtable</code>. Neither the <code>key</code> 
	 * nor the <code>value</code> may be <code>null</code>.  Since <code>null</code> objects cannot be stored as keys in a <code>hashtable</code>, 
	 * a <code>NullPointerException</code> is thrown if the <code>key</code> is <code>null</code>. A <code>NullPointerException</code> is also 
	 * thrown if the value is <code>null</code>. 
	 *
	 * @param   key     The hashtable <code>key</code>.
	 * @param   value   The <code>value</code>.
	 * @return  The previous value for the specified <code>key</code> in the hashtable, or <code>null</code> if it did not have one.
	 * @exception  NullPointerException  If the <code>value</code> is <code>null</code>.
	 * @see     Object#equals(java.lang.Object)
	 * @see     Enumeration
	 */
	public Object put(Object key, Object value) {
		// Make sure the value is not null
		if (value == null) {
			throw new NullPointerException();
		}

		// Makes sure the key is not already in the hashtable.
		UHashtableEntry tab[] = table;
		int hash = key.hashCode();
		int index = (hash & 0x7FFFFFFF) % tab.length;
		// An existing key only has its value replaced. count is unchanged and no rehash happens,
		// even at the threshold.
		for (UHashtableEntry entry = tab[index]; entry != null; entry = entry.next) {
			if ((entry.hash == hash) && entry.key.equals(key)) {
				Object old = entry.value;
				entry.value = value;
				return old;
			}
		}

		if (count >= threshold) {
			// Rehash the table if the threshold is reached, then try again
			rehash();
			// The retry must recompute the bucket, because tab and index above still refer to the
			// old array. With a small load factor, several rehashes may run before the threshold
			// exceeds count.
			return put(key, value);
		}

		// Creates the new entry.
		UHashtableEntry entry = new UHashtableEntry();
		entry.hash = hash;
		entry.key = key;
		entry.value = value;
		// New entries go to the head of their chain, so the newest key in a bucket is found first.
		entry.next = tab[index];
		tab[index] = entry;
		count++;
		return null;
	}

	/**
	 * Reconstitutes this hashtable from a stream (i.e., deserialize it).
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		// Read in the threshold and loadfactor
		s.defaultReadObject();

		// Read the original length of the array and number of elements
		int origlength = s.readInt();
		int elements = s.readInt();

		// Compute new size with a bit of room 5% to grow but
		// no larger than the original size.  Make the length
		// odd if it's large enough, this helps distribute the entries.
		int length = (int) (elements * loadFactor) + (elements / 20) + 3;
		// For 100 elements at load factor 1.0 the length is 100 + 5 + 3 = 108, which is made odd
		// as 107 and then capped at the saved length. A non-positive saved length means no cap
		// applies.
		if (length > elements && (length & 1) == 0)
			length--;
		if (origlength > 0 && length > origlength)
			length = origlength;

		// threshold keeps the value read by defaultReadObject instead of being derived from this
		// new length.
		table = new UHashtableEntry[length];
		count = 0;

		// Read all the key/value objects
		for (; elements > 0; elements--) {
			// Java evaluates arguments left to right, so the key is read before its value,
			// matching the order writeObject uses.
			put(s.readObject(), s.readObject());
		}
	}

	/**
	 * Rehashes the contents of the hashtable. This method is called automatically when the number of keys in the hashtable reaches 
	 * the product of this hashtable's capacity and load factor. 
	 */
	protected void rehash() {
		int oldCapacity = table.length;
		UHashtableEntry oldTable[] = table;

		int newCapacity;
		if (oldCapacity < 1000) {
			// Below 1000 buckets an odd capacity stays odd: 11, 23, 47. From 1000 up the capacity
			// grows by half and is bumped to odd, so 1000 becomes 1501.
			newCapacity = oldCapacity * 2 + 1;
		} else {
			newCapacity = (int) (oldCapacity * 1.5f);
			if ((newCapacity & 1) == 0) {
				newCapacity++;
			}
		}
		UHashtableEntry newTable[] = new UHashtableEntry[newCapacity];

		threshold = (int) (newCapacity * loadFactor);
		table = newTable;

		for (int index = oldCapacity; index-- > 0;) {
			for (UHashtableEntry old = oldTable[index]; old != null;) {
				UHashtableEntry entry = old;
				old = old.next;

				// The stored hash is reused, so hashCode is not called again. Entries are
				// relinked, not copied.
				int tindex = (entry.hash & 0x7FFFFFFF) % newCapacity;
				entry.next = newTable[tindex];
				newTable[tindex] = entry;
			}
		}
	}

	/**
	 * Removes a mapping (key/value pair) for the specified <code>key</code> from this hashtable.
	 * @param   key   The <code>key</code> to remove from this hashtable.
	 * @return  The value to which the <code>key</code> was mapped in this hashtable, or <code>null</code> if the <code>key</code> was not found.
	 */
	public Object remove(Object key) {
		UHashtableEntry tab[] = table;
		int hash = key.hashCode();
		int index = (hash & 0x7FFFFFFF) % tab.length;
		UHashtableEntry entry;
		UHashtableEntry prev;
		for (entry = tab[index], prev = null; entry != null; prev = entry, entry = entry.next) {
			if ((entry.hash == hash) && entry.key.equals(key)) {
				if (prev != null)
					prev.next = entry.next;
				else
					tab[index] = entry.next;

				// count drops but threshold and capacity do not, so removals never shrink the
				// table.
				count--;
				return entry.value;
			}
		}
		return null;
	}

	/**
	 * Returns the number of key/value mappings in this hashtable.
	 * @return  The number of key/value mappings in this hashtable.
	 */
	public int size() {
		return count;
	}

	/**
	 * Returns a string representation of the properties table.  The key/value pairs in the property list are listed.
	 */
	public String toString() {
		int max = size() - 1;

		StringBuffer buf = new StringBuffer();
		Enumeration k = keys();
		Enumeration v = elements();
		buf.append("{");

		// keys() and elements() walk the same array in the same order, so the i-th key and the
		// i-th value belong to one entry. An empty table prints "{}", and consecutive pairs are
		// separated by a comma and a line break.
		for (int i = 0; i <= max; i++) {
			String s1 = k.nextElement().toString();
			String s2 = v.nextElement().toString();
			buf.append(s1 + "=" + s2);
			if (i < max) {
				buf.append(", ");
				buf.append("\n");
			}
		}
		buf.append("}");
		return buf.toString();
	}

	/**
	 * Saves this hashtable to a stream (i.e., serialize it).
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		// Write out the threshold and loadfactor
		s.defaultWriteObject();

		// Write out length, count of elements and then the key/value objects
		s.writeInt(table.length);
		// The written count must match the pairs written below, since readObject reads exactly
		// that many. defaultWriteObject covers only threshold and loadFactor, because table and
		// count are transient.
		s.writeInt(count);
		for (int index = table.length - 1; index >= 0; index--) {
			UHashtableEntry entry = table[index];

			while (entry != null) {
				s.writeObject(entry.key);
				s.writeObject(entry.value);
				entry = entry.next;
			}
		}
	}
}
