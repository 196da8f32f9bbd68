package com.ibm.psh.xmi;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * IntArray is an array of integers supporting add, contains, and remove.
 * No check is made to prevent values from being repeated in the array.
 */
public class IntArray implements Serializable
{
   private static final String copyright =
   "Licensed Materials-Property of Example Vendor\n" +
   "(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
   "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
   "restricted by GSA ADP Schedule Contract with Example Vendor.";

   /**
    * Transient because writeObject and readObject write the fields by hand: capacity, count, then
    * the first count values.
    */
   private transient int array[];
   private transient int count;
   /**
    * Growth step. Capacity goes 5, 10, 15 as values are added.
    */
   private final transient int increment=5;

   public IntArray()
   {
      this.array=new int[increment];
      this.count=0;
   }
  /**
   * Adds an integer to the end of the IntArray
   */
   public void add(int i)
   {

     // When full, copy into an array five longer before storing.
     if(count == array.length)
     {
         int localArray[]=new int[count+increment];
          System.arraycopy(array,0,localArray,0,array.length);
          this.array=localArray;
       }
       count++;
       array[count-1]=i;
   }

  /**
   * Returns the intArray
   */
   public int[] array()
   {
      // This is the backing array itself. Its length can exceed size(), and only the first size()
      // entries are values.
      return(array);
   }

  /**
   * Resets an intArray by making it empty.
   */
   public void clear()
   {
      this.array=new int[increment];
      this.count=0;
   }

  /**
   * Returns true if the intArray contains the value, otherwise false;
   */
   public boolean contains(int i)
   {
      for(int cnt=0;cnt < count; cnt++)
      {
         if(array[cnt]==i)
            return(true);
      }
      return(false);
   }

  /**
   * Returns true if the intArray is empty, otherwise false;
   */
   public boolean isEmpty()
   {
      if(count != 0)return(false);
      return(true);
   }

   private void readObject(ObjectInputStream in)
              throws IOException, ClassNotFoundException
   {
      // Capacity is read back as written, so array().length is the same after deserialization.
      int length=in.readInt();
      count=in.readInt();
      array=new int[length];
      for(int idx=0; idx<count; idx++)
      {
         array[idx]=in.readInt();
      }
   }

  /**
   * Removes a value from the intArray
   */
   public void remove(int i)
   {

      // Only the last matching entry is removed: remove(1) on {1 2 1} gives {1 2}. A value not
      // present does nothing.
      int removeCount=-1;

      for(int cnt=0;cnt<count;cnt++)
      {
         if(array[cnt]==i)
            removeCount=cnt;
      }
      if(removeCount == -1)
         return;
      else if(count-removeCount-1 > 0)
      {
         // Shifts the later entries down one. The old last slot keeps its value but lies beyond
         // count.
         System.arraycopy(array,removeCount+1,array,removeCount,
                                              count-removeCount-1);
      }
      this.count--;
   }

   /**
    * Returns the size of the IntArray.  Size is the number of values
    * added to the IntArray.
    */
   public int size()
   {
     return(count);
   }

  /**
   * Prints the given elements of the intArray
   */
   public String toString()
   {
      StringBuffer s=new StringBuffer();
      s.append("{");
      for(int cnt=0;cnt<count;cnt++)
      {
         s.append(array[cnt]);
         if(cnt<count-1)s.append(" ");
      }
      s.append("}");
      return(s.toString());
   }

   private void writeObject(ObjectOutputStream out)
                                         throws IOException
   {
      out.writeInt(array.length);
      out.writeInt(count);
      for(int idx=0; idx<count; idx++)
      {
         out.writeInt(array[idx]);
      }
   }
}
