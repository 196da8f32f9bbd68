package com.ibm.eom;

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
 LargeHashtable maps an int to an Object.  Keys are split into blocks
 of 'maximum' entries; only one block is held in memory and the others
 are swapped out to files in the working directory by saveLoad and swap.
*/
class
 LargeHashtable {
 private final static String copyright = 
  "Licensed Materials-Property of Example Vendor\n" +
  "(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
  "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
  "restricted by GSA ADP Schedule Contract with Example Vendor.";
 /**
  * Keys in block n are (n-1)*maximum+1 through n*maximum. With maximum 1001, key 1002 falls in
  * block 2.
  */
 int maximum;
 int current;
 int maxHashNum;
 UIntHashtable h;
 String prefix;

 LargeHashtable(int i, String p) {
  maximum = i;
  prefix = p;
  current = 1;
  maxHashNum = 1;
  h = new UIntHashtable(i, 1f);
  Runtime.getRuntime().addShutdownHook(new Thread(this::clear)); // block files deleted at exit
 }

 /**
  * Deletes every file in the working directory whose name starts with prefix. It then resets to an
  * empty block 1.
  */
 public void clear() {
  String path = System.getProperty("user.dir");
  String p = path+System.getProperty("file.separator");
  String[] f = (new File(path)).list();
  for (int i=0; i<f.length; i++) {
   if (f[i].startsWith(prefix)) {
    String s = p+f[i];
    (new File(s)).delete();
   } 
  }
  current = 1;
  maxHashNum = 1;
  h = new UIntHashtable(maximum, 1f);
 }

 public boolean containsKey(int i) {
  // A key beyond the highest block ever loaded cannot be present. Returning early avoids a swap
  // and a file read.
  if (i > maxHashNum*maximum) return false;
  swap(i);
  return h.containsKey(i);
 }

 public Object get(int i) {
  swap(i);
  return h.get(i);
 }

 /**
  * Removes the swap files when the table is collected.
  */
 protected void finalize() throws Throwable {
  super.finalize();
  clear();
 }

 public boolean isEmpty() {
  // Once a second block has been loaded, the table is reported non-empty without checking the
  // other blocks.
  if (maxHashNum>1) return false;
  return h.isEmpty();
 }

 public Vector keys() {
  Vector v = new Vector();
  for (int i=0; i<maxHashNum; i++) {
   // The key (i+1)*maximum-1 lies inside block i+1, so this loads each block in turn.
   swap((i+1)*maximum-1);
   Enumeration e = h.keys().elements();
   while (e.hasMoreElements()) v.addElement(e.nextElement());
  }
  return v;
 }

 public Object put(int i, Object o) {
  swap(i);
  return h.put(i,o);
 }

 public Object remove(int i) {
  swap(i);
  return h.remove(i);
 }

 /**
  * Writes the current block to the file named prefix+current (for example "mhil2"), or removes that
  * file if the block is empty. It then loads block i from its file, or starts block i empty.
  */
 private void saveLoad(int i) {
  String path = System.getProperty("user.dir");
  String p = path+System.getProperty("file.separator");

  String s = p+prefix+current;
  if (h.size()>0) {
   try (FileOutputStream ostream = new FileOutputStream(s)) {
    BufferedOutputStream bout = new BufferedOutputStream(ostream);
    ObjectOutputStream oout = new ObjectOutputStream(bout);
    oout.writeObject(h);
    oout.flush();
    oout.close();
    ostream.close();
   } catch (Exception ex) {
    throw new RuntimeException(ex);
   }
  } else (new File(s)).delete();
  UIntHashtable old = h;
  h = null;
  s = p+prefix+i;
  File f = new File(s);
  if (!f.exists()) h = new UIntHashtable(maximum, 1f);
  else {
   try (FileInputStream istream = new FileInputStream(s)) {
    BufferedInputStream bin = new BufferedInputStream(istream);
    ObjectInputStream iin = new ObjectInputStream(bin);
    h = (UIntHashtable)iin.readObject();
    iin.close();
    istream.close();
   } catch (Exception ex) {
    h = old;
    throw new RuntimeException(ex);
   }
  }
  current = i;
  if (i>maxHashNum) maxHashNum = i;
 }

 private void swap(int i) {
  int max = current * maximum;
  int  min = (current-1)* maximum + 1; 
  if ((i <= max) && (i >= min)) return;
  // Block number for key i. With maximum 1001, key 2500 gives (2499/1001)+1 = 3.
  saveLoad(((i-1)/maximum) + 1);
 }

 public String toString() { return h.toString(); }
}
