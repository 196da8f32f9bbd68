/*
 * Supplies the one shared construct of type XMI_METAMODEL. The private constructor makes
 * instance() the only way to obtain it.
 */
package com.ibm.eom;

/**
 * Singleton construct for the XMI metamodel element.
 */
class XMIMetamodel extends Construct {
	private static final String copyright = 
    "Licensed Materials-Property of IBM\n" + 
    "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static XMIMetamodel instance = null;

    private XMIMetamodel() {
      super();
    }
    
    public Type getType() {
        return Type.XMI_METAMODEL;
    }
    public static XMIMetamodel instance() {
        // Created on the first call and returned by every later call.
        if (instance == null) {
          instance = new XMIMetamodel();
        }
        return instance;
    } 
}
