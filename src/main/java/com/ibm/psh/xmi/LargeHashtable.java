package com.ibm.psh.xmi;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * LargeHashtable holds an integer-keyed hashtable split into blocks of
 * <CODE>maximum</CODE> keys; only one block is kept in memory and the
 * others are swapped to files in the working directory.
 */
class LargeHashtable
{
   private static final String copyright =
   "Licensed Materials-Property of Example Vendor\n" +
   "(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
   "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
   "restricted by GSA ADP Schedule Contract with Example Vendor.";

   /**
    * maximum is the number of keys per block. current is the block held in memory, and maxHashNum
    * is the highest block number loaded so far; both start at 1.
    */
   int maximum;
   int current;
   int maxHashNum;
   UIntHashtable h;
   String prefix;

  /**
   * Creates an empty LargeHashtable.
   * @param maximum is the number of keys held in one block.
   * @param prefix is the prefix of the block files written to disk.
   */
   LargeHashtable(int maximum,String prefix)
   {
      this.maximum=maximum;
      this.prefix=prefix;
      this.current=1;
      this.maxHashNum=1;
      this.h=new UIntHashtable(maximum,1.0f);
      Runtime.getRuntime().addShutdownHook(new Thread(this::clear)); // block files deleted at exit
   }
  /**
   * Removes all objects from the hashtable and deletes its block files.
   */
   public void clear()
   {
      // Deletes every file in the working directory whose name starts with prefix, then starts
      // over with an empty block 1.
      String userDir=System.getProperty("user.dir");
      String pathName=userDir + System.getProperty("file.separator");
      String list[]=new File(userDir).list();
      for(int idx=0; idx<list.length; idx++)
      {
         if(list[idx].startsWith(prefix))
         {
            String name=pathName + list[idx];
            File file=new File(name);
            file.delete();
         }
      }
      current=1;
      maxHashNum=1;
      this.h = new UIntHashtable(maximum,1.0f);
   }

   public boolean containsKey(int key)
   {
      // A key above the highest block loaded cannot have been put, because put loads its block
      // first. This answers false without reading a file.
      if(key>maximum*maxHashNum)return(false);
      swap(key);
      return(h.containsKey(key));
   }

   public Object get(int key)
   {
      swap(key);
      return(h.get(key));
   }

   /**
    * Block files are deleted when the table is collected.
    */
   protected void finalize() throws Throwable
   {
      super.finalize();
      clear();
   }

   public boolean isEmpty()
   {
      // Once more than one block has been loaded, this reports non-empty without examining the
      // blocks.
      if(maxHashNum>1)return false;
      return(h.isEmpty());
   }

   // Return a Vector containing the keys in the hashtable
   public Vector keys()
   {
      Vector vKeys=new Vector();
      for(int idx=0; idx<maxHashNum; idx++)
      {
         // (idx+1)*maximum-1 lies inside block idx+1. With 1001 keys per block, block 1 is loaded
         // through key 1000.
         swap((idx+1)*maximum-1);
         Enumeration e=h.keys().elements();
         while (e.hasMoreElements())
         {
           vKeys.addElement(e.nextElement());
         }
      }
      return(vKeys);
   }

   public Object put(int key,Object value)
   {
      swap(key);
      return(h.put(key,value));
   }

   public Object remove(int key)
   {
      swap(key);
      return(h.remove(key));
   }

   // Write out the current block, if not empty, and read in the
   // block with the given number
   private void saveLoad(int newCurrent)
   {
      String userDir=System.getProperty("user.dir");
      String pathName=userDir + System.getProperty("file.separator");
      pathName = pathName + prefix + current;
      // An empty block writes no file and removes any earlier one. A block never written is read
      // back as a new empty table.
      if(h.size()==0)new File(pathName).delete();
      if(h.size()>0)
      {
         try (FileOutputStream fos= new FileOutputStream(pathName))
         {
            BufferedOutputStream out=new BufferedOutputStream(fos);
            ObjectOutputStream oos=new ObjectOutputStream(out);
            oos.writeObject(h);
            oos.flush();
            oos.close();
            fos.close();
         }
         catch(Exception ioE)
         {
            System.out.println("exception: " + ioE);
            throw new RuntimeException(ioE);
         }
      }
      UIntHashtable old=h;
      h=null;
      String infile = userDir +
                      System.getProperty("file.separator") +
                      prefix + newCurrent;
      File inFile = new File(infile);

      // The file does not exist
      if(!inFile.exists())
      {
         this.h=new UIntHashtable(maximum,1.0f);
      }
      else
      {
         try (FileInputStream fis = new FileInputStream(inFile))
         {
             BufferedInputStream inStream=new BufferedInputStream(fis);
             ObjectInputStream ois=new ObjectInputStream(inStream);
             h=(UIntHashtable)ois.readObject();
             ois.close();
             fis.close();
         }
         catch(Exception ioE)
         {
            System.out.println("exception: " + ioE);
            h=old;
            throw new RuntimeException(ioE);
         }
      }
      // maxHashNum only grows, and containsKey and keys() rely on this.
      current=newCurrent;
      if(newCurrent>maxHashNum)maxHashNum=newCurrent;
   }

   // Find if we should be using a different block and if so swap
   // the current one out and read in the one we should be using.
   private void swap(int key)
   {
      // Block n holds keys (n-1)*maximum+1 to n*maximum. With maximum 1001, key 2500 is in block
      // 2499/1001+1 = 3, which holds keys 2003 to 3003.
      int maxRange=current * maximum;
      int minRange=(current - 1) * maximum + 1;
      if(key > maxRange || key < minRange)
      {
         saveLoad((key - 1)/maximum + 1);
      }
   }

   public String toString()
   {
      return(h.toString());
   }
}
