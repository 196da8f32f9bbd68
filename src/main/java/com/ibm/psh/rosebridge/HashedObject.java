/*
 * Lets one object carry a lazily built Vector of further objects chained behind it under the same
 * hash key.
 */
package com.ibm.psh.rosebridge;

import java.util.Vector;

class HashedObject {
    private static final String copyright = "Licensed Materials-Property of IBM\n" +
                                            "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
                                            "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                            "restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Stays null while no object is chained, so callers must test for null rather than for an
     * empty Vector.
     */
    private Vector hashLink;

   public Vector getHashLink() {
      return hashLink;
   }
   public void addToHashLink(HashedObject hobj) {
      if(hashLink == null) hashLink = new Vector();
      hashLink.addElement(hobj);
   }
   public void removeFromHashLink(HashedObject hobj) {
      if(hashLink == null) return;
      hashLink.removeElement(hobj);
      // Resetting the Vector to null once it is empty keeps the rule that null means no chain.
      if(hashLink.size() == 0) hashLink = null; 
   }
}
