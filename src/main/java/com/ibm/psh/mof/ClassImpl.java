package com.ibm.psh.mof;

import com.ibm.psh.xmi.Id;

/** Implementation of the MOF Class: a generalizable element read from its Id. */
public class ClassImpl extends GeneralizableElementImpl implements com.ibm.mof.mof11.Class {
  public ClassImpl() {}
  public ClassImpl(Id id) {super(id);}
}
