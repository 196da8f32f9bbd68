package com.ibm.psh.mof;

import com.ibm.mof.mof11.DataType;
import com.ibm.psh.xmi.Id;

/** Implementation of the MOF DataType: a generalizable element read from its Id. */
public class DataTypeImpl extends GeneralizableElementImpl implements DataType {
  public DataTypeImpl() {}
  public DataTypeImpl(Id id) {super(id);}
}
