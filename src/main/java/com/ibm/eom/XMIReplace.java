/*
 * Supplies the one shared construct of type XMI_REPLACE. The private constructor makes instance()
 * the only way to obtain it.
 */
package com.ibm.eom;

/**
 * Singleton construct for the XMI replace element.
 */  
class XMIReplace extends Construct {
	private static final String copyright = 
    "Licensed Materials-Property of IBM\n" + 
    "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static XMIReplace instance = null;
  
    private XMIReplace() {
      super();
    }
    
    public Type getType() {
      return Type.XMI_REPLACE;
    }
    
    public static XMIReplace instance() {
        // Created on the first call and returned by every later call.
        if (instance == null) {
          instance = new XMIReplace();
        }
        return instance;
    } 
}
