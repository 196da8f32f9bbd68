package com.ibm.psh.rb30;

import java.util.Vector;

/**
 * Base class for elements stored in a LocalHashtable.
 * Several elements may be stored under the same key.  The element kept in
 * the table maintains a hash link vector which holds the other elements
 * stored under its key.
 */

class HashedObject
{
    /**
     * hashLink is null whenever no other element shares the key, so readers test for null rather
     * than for an empty vector.
     */
    private static final String copyright =
        "Licensed Materials-Property of Acme Software\n" +
        "(C) Copyright Acme Software 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Acme Software.";

    public Vector getHashLink()
    {
        return hashLink;
    }
    
    /**
     * Adds another element under this element's key, creating the vector on first use.
     */
    public void addToHashLink(HashedObject hObj)
    {
        if (hashLink == null) hashLink = new Vector();
        hashLink.addElement(hObj);
    }

    /**
     * Removing an element that is not in the link leaves it unchanged. Dropping the last one
     * resets it to null.
     */
    public void removeFromHashLink(HashedObject hObj)
    {
        if (hashLink == null)
            return;
        hashLink.removeElement(hObj);
        if (hashLink.size() == 0)
            hashLink = null;
	}
    
    
    //
    // Instance data for hashed hashedObject
    //
    private Vector hashLink;  // a vector (possibly null) of HashedObject

}  // End class HashedObject
