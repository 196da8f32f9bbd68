/*
 * Keeps ints in an array that grows by five slots whenever it fills, with count marking how many
 * leading slots are in use; entries past count are ignored by every query. Custom serialization
 * writes the capacity, the count and then only the used entries, and readObject rebuilds an array
 * of the same capacity.
 */
package com.ibm.eom;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 An IntArray is a growable array of Java ints with simple
 Vector-like methods.
*/
public
	class IntArray implements Serializable {
	private final static String copyright = 
		"Licensed Materials-Property of Example Vendor\n" +
		"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Vendor.";
	private transient int[] array;
	private transient int count;
	private final transient int increment=5;

	public IntArray() {
		array = new int[increment];
		count = 0;
	}

	/**
	 * When full, copies into an array five slots longer; for example, the sixth add grows length 5
	 * to 10. Duplicates are allowed.
	 */
	public void add(int i) {
		if (count==array.length) {
			int[] tmp = new int[count + increment];
			System.arraycopy(array, 0, tmp, 0, array.length);
			array = tmp;
		}
		count++;
		array[count-1] = i;
	}

	/**
	 Returns the backing array, which may be longer than size().
	*/
	public int[] array() {
		return array;
	}

	public void clear() {
		array = new int[increment];
		count = 0;
	}

	/**
	 Returns true if this array contains the specified element.
	*/
	public boolean contains(int i) {
		for (int t=0; t<count; t++) if (array[t]==i) return true;
		return false;
	}

	/** 
	 Returns true if this array contains no elements.
	*/
	public boolean isEmpty() {
		if (count!=0) return false;
		return true;
	}

	/**
	 * Expects the layout writeObject produces: capacity, count, then count values.
	 */
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		array = new int[in.readInt()];
		count = in.readInt();
		for (int i=0;i<count;i++) {
			array[i] = in.readInt();
		}
	}

	/**
	 * Removes only the last occurrence of i, because the scan keeps overwriting idx, then shifts
	 * later entries left; a value that is absent is ignored.
	 */
	public void remove(int i) {
		int idx = -1;
		for (int t=0; t<count; t++) if (array[t]==i) idx=t;
		if (idx==-1) return;
		if (count-idx-1>0) {
			System.arraycopy(array,idx+1,array,idx,count-idx-1);
		}
		count--;
	}

	public int size() {
		return count;
	}

	public String toString() {
		StringBuffer s = new StringBuffer();
		s.append("{");
		for (int t=0; t<count; t++) {
			s.append(array[t]);
			if (t<count-1) s.append(" ");
		}
		s.append("}");
		return s.toString();
	}

	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
		out.writeInt(array.length);
		out.writeInt(count);
		for (int i=0;i<count;i++) {
			out.writeInt(array[i]);
		}
	}

}
