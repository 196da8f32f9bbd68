package com.ibm.psh.xmi;

import java.util.Enumeration;

/**
 * The UProperties class represents a set of properties.  In fact, it's just a
 * hashtable with methods that accept strings for keys.
 */
public class UProperties extends UHashtable {
    private static final String copyright = "Licensed Materials-Property of Example Corp\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Gets the property with the specified key in this property list.
     * The method returns null if the property is not found.
     * @param   key   the property key.
     * @return  the value in this property list with the specified key value.
     */
    public String getProperty(String key) {
        // The cast throws ClassCastException if a non-String value is stored under key.
        return (String)super.get(key);
    }

    /**
     * Returns an enumeration of all the keys in this property list.
     * @return  an enumeration of all the keys in this property list.
     */
    public Enumeration propertyNames() {
        // This is the same enumeration as keys(), so keys stored through the inherited methods are
        // listed too.
        return keys();
    }
}
