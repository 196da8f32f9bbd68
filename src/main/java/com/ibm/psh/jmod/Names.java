package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *      Name support class. Keeps track of all names in a hash table, and provides
 *      support for validating a name.
 */
class Names {

    /**
     * Created lazily by getNames. After delete(), the next getNames call starts with an empty
     * table.
     */
    private static Names 	p_names = null;

    private  Names() {};

    /**
     *  the Hash table for the names
     */
    private	Hashtable 	names = new Hashtable(40, 0.5F);

    /**
    * add a name to the hashtable
    * @param name contains the name to be added to the table
    * @param base is the Base object to hold
    */
    public void addName(String name, Base base) 
    {
        // Keyed by short name only. Several Base objects with different paths can share one key,
        // and adding the same base twice stores it twice.
        Vector value = (Vector) names.get(name);

        // name has not been entered before
        if (value == null) {
            value = new Vector(5);
            value.addElement(base);

            names.put(name, value);
        }
        // name exists - we are re-using it
        else {
            value.addElement(base);
            names.put(name, value);
        }
    }

    /**
     * Delete the Names singleton. 
     */
    public static void	delete() 
    {
        p_names = null;
    }

    /**     
    * Delete a name from the hashtable
    * @param name is the name to be deleted from the hashtable
    */    
    public void deleteName(String name, Base base) 
    {
        Vector value = (Vector) names.get(name);

        if (value == null)
            return;
        

        // Removes only the first occurrence of base. The key is dropped once its list is empty, so
        // lookups never find an empty Vector.
        value.removeElement(base);

        if (value.size() == 0) 
            names.remove(name);
    }

    /**
     * Looks up the Base object by the last segment of the path and returns
     * the one whose full path name matches.
     *
     * @param path is the path name of the object
     * @returns Base object for the path, or null if none matches
     */
    public Base getBase(String path) 
    {
        String shortName;

        // The key is the text after the last '/', e.g. "a/b/c" gives "c". A path with no '/' is
        // used whole.
        int index = path.lastIndexOf('/');
        
        if (index == -1)
            shortName = path;
        else 
            shortName = path.substring(index + 1);

        Vector vec = (Vector) (names.get(shortName));

        if (vec == null)
            return null;

        Enumeration baseEnum = vec.elements();

        // The full path settles collisions between short names. The first match wins.
        while (baseEnum.hasMoreElements()) {
            Base base = (Base) baseEnum.nextElement();
	
            if (path.equals(base.getPathName())) {
                return base;
            }
        }
	
        return null;
    }

    /**
     * encapsulated singleton access.
       @returns the one and only instance
     */
    public static Names	getNames() 
    {
        if (p_names == null) {
           p_names = new Names();
        }
        return p_names;
    }

    /**
     * String conversion for debugging.
     */
    public String toString() 
    {
        return names.toString();
    }

    /**
     * Name validation method.
     * verify the name is valid. a valid name is any set of alphanumberic 
     * characters, where the first character is alpha (alpha includes '_')
     * and any '_' in the name. deal with empty strings
     * @param name contains the value for the name
     * @returns null if the name is valid. otherwise, an error parm with Error.BAD_NAME is returned
     */
    public static Parm[] validateBasicName(String name) 
    {
        boolean	error = false;

        // An empty name is invalid.
        if (name.length() == 0) {
            error = true;
        }

        else  {
            // validate the first characeter of the name
            char    c = name.charAt(0);
            String remaining = name.substring(1);

            // Only the first character excludes digits, so "_a1" passes and "1a" fails. isLetter
            // also accepts non-ASCII letters.
            if (!Character.isLetter(c) && c != '_')
                error = true;  
            else  {
                // validate the rest of the characters of the name
                int 	len = remaining.length();
                for (int i = 0; i < len; i++) {
                    c = remaining.charAt(i);
		
                    if (!Character.isLetterOrDigit(c) && c != '_') {
                        error = true;
                        break;
                    }
                }
            }
        }

        // On failure the result is a one-element array holding the rejected name.
        if (error == true) {
            Parm parms[] = new Parm[1];
            parms[0] = new ErrorParm(name, Error.BAD_NAME);
            return parms;
        }

        return null;
    }


}
