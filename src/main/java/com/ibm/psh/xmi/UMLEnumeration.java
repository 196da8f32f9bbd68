/*
 * Supplies the single Construct for Type.ENUMERATION. The constructor is private, so instance() is
 * the only source: it creates the object on its first call and returns that same object on every
 * later call.
 */
package com.ibm.psh.xmi;

class UMLEnumeration extends Construct
{
    private static final String copyright = 
      "Licensed Materials-Property of Example Works\n" +
      "(C) Copyright Example Works 1999-All Rights Reserved.\n" +
      "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
      "restricted by GSA ADP Schedule Contract with Example Works.";

    private UMLEnumeration()
    {
    }
    
    public Type getType()
    {
        return Type.ENUMERATION ;
    }

    private static UMLEnumeration instance = null ;
    
    public static UMLEnumeration instance()
    {
        if (instance == null)
            instance = new UMLEnumeration() ;
                
        return instance ;
    }
}
