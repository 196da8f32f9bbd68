package com.ibm.psh.xmi;

/**
 * Singleton construct for the XMI replace element.
 */  
class XMIReplace extends Construct {
    private static XMIReplace instance = null;
  
    private XMIReplace() {
      super();
    }
    
    public Type getType() {
      return Type.XMI_REPLACE;
    }
    
    /**
     * Created on the first call and shared afterwards. The null check is not synchronized.
     */
    public static XMIReplace instance() {
        if (instance == null) {
          instance = new XMIReplace();
        }
        return instance;
    } 
}
