/*
 * A Hashtable whose HashedObject values can hold several entries under one key. The first value
 * stored stays in the table, and later HashedObject values for that key are chained onto its hash
 * link. getAll and elements flatten each head and its chain into one sequence, and remove_2
 * removes a single entry or promotes the next chained entry.
 */
package com.ibm.psh.rosebridge;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

class LocalHashtable extends Hashtable {
    private static final String copyright = "Licensed Materials-Property of IBM\n" +
                                            "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
                                            "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                            "restricted by GSA ADP Schedule Contract with IBM Corp.";
   public LocalHashtable(int initialCapacity, float loadFactor) {
      super(initialCapacity, loadFactor);
   }

   /**
    * Returns the head value followed by its chain. For an absent key the Vector holds one null
    * element, not zero elements.
    */
   public synchronized Vector getAll(Object key) {
      Vector vll = new Vector();
      Object object = get(key);
      vll.addElement(object);
      if(object instanceof HashedObject) {
         Vector hashLink = ((HashedObject) object).getHashLink();
         if(hashLink != null) {
            for(int i=0; i<hashLink.size(); i++) {
               vll.addElement(hashLink.elementAt(i));
            }
         }
      }
      return vll;
	}

     /**
      * The chain is used only when both the stored value and the new value are HashedObjects. The
      * table entry then stays unchanged and null is returned, instead of the displaced value that
      * Hashtable.put would return.
      */
     public synchronized Object put(Object key, Object object) {
      Object prvObject = get(key);
      if((prvObject instanceof HashedObject) && (object instanceof HashedObject)) {
         ((HashedObject) prvObject).addToHashLink((HashedObject) object);
         return null;
      }
      return super.put(key, object);
   }
     /**
      * If the head has a chain and is itself the target, the first chained entry becomes the head
      * and inherits the rest of the chain. For example, head 1 with [5,6,7] becomes head 5 with
      * [6,7]. If the target is elsewhere in the chain, only it is dropped, and object is returned
      * even when it was not found. With no chain, the whole key is removed whatever object is
      * passed.
      */
     public synchronized Object remove_2(Object key, Object object) {
      Object prvObject = get(key);
      if((prvObject instanceof HashedObject) && (((HashedObject) prvObject).getHashLink() != null)) {
         Vector hashLink = ((HashedObject) prvObject).getHashLink();
         if(prvObject == object) { // To be removed object is on top
            HashedObject hobj = (HashedObject) hashLink.elementAt(0);
            for(int i=1; i<hashLink.size(); i++) {
               hobj.addToHashLink((HashedObject) hashLink.elementAt(i));
            }
            super.remove(key);
            // super.put is used because the overridden put would chain hobj behind the old head
            // instead of replacing it.
            super.put(key, hobj);
            return object;
         }else{
            if(object instanceof HashedObject)
               ((HashedObject) prvObject).removeFromHashLink((HashedObject) object);
            else
               ((HashedObject) prvObject).getHashLink().removeElement(object);
            return object;
         }
      }else {
         return super.remove(key);
      }
   }
     /**
      * Builds a snapshot, so later changes to the table are not seen. It yields more elements than
      * size() reports.
      */
     public synchronized Enumeration elements() {
      Vector vll = new Vector();
      Enumeration enum_ = super.elements();
      while(enum_.hasMoreElements()) {
         Object object = enum_.nextElement();
         vll.addElement(object);
         if(object instanceof HashedObject) {
            Vector hashLink = ((HashedObject) object).getHashLink();
            if(hashLink != null) {
               for(int i=0; i<hashLink.size(); i++) {
                  vll.addElement(hashLink.elementAt(i));
               }
            }
         }
      }
	
      return vll.elements();
   }

   static void testHashtable() {
      LocalHashtable hashtable = new LocalHashtable(100, 0.5f);
      hashtable.put("class_1", new HashString("1"));
      hashtable.put("class_2", new HashString("2"));
      hashtable.put("class_3", new HashString("3"));

	  HashString cl5 = new HashString("5");
	  HashString cl6 = new HashString("6");
	  HashString cl7 = new HashString("7");
      hashtable.put("class_1", cl5);
	  hashtable.put("class_1", cl6);
	  hashtable.put("class_1", cl7);
      hashtable.put("class_4", new HashString("4"));

      // Prints 1, because later puts to class_1 only chain 5, 6 and 7 behind the first value.
      System.out.println(((HashString) hashtable.get("class_1")).str);
      System.out.println(((HashString) hashtable.get("class_2")).str);
      System.out.println(((HashString) hashtable.get("class_3")).str);
      System.out.println(((HashString) hashtable.get("class_4")).str);

	  hashtable.remove_2("class_1", cl5); // cl5 is in the hash link of class_1, so only it is removed
      
      System.out.println("-------------------------------------");
      Enumeration enum_ = hashtable.keys();
      while(enum_.hasMoreElements()) {
         String key = (String) enum_.nextElement();
         System.out.println(key);
      }
      System.out.println("-------------------------------------");
      // elements() already includes chained entries, so class_1 prints 1, 6 and 7 as top-level
      // lines. The chain of 1 is then printed again as " >> 6" and " >> 7".
      Enumeration enum_h = hashtable.elements();
      while(enum_h.hasMoreElements()) {
         HashString hstr = (HashString) enum_h.nextElement();
         System.out.println(hstr.str);
         Vector vll = hstr.getHashLink();
         if(vll != null) {
            for(int i=0; i<vll.size(); i++) {
                HashString hstrll = (HashString) vll.elementAt(i);
                System.out.println(" >> " + hstrll.str);
            }
         }
	  }
   }
}
