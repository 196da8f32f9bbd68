package com.ibm.psh.mof;

import com.ibm.psh.xmi.Id;

/** Implementation of the MOF Package: a generalizable element read from its Id. */
public class PackageImpl extends GeneralizableElementImpl implements com.ibm.mof.mof11.Package {
  public PackageImpl(Id id) {super(id);}
}
