/*
 * Supplies shared constants for the MOF 1.1 metamodel: Class instances for element kinds such as
 * packages, attributes, associations and references, and DataType instances for the core MOF data
 * types. Each constant is a new ClassImpl or DataTypeImpl built with no arguments when the class
 * is initialized. Nothing shown gives the instances any distinguishing state, so within this code
 * one constant can be told from another only by object identity.
 */
package com.ibm.mof.mof11;

import com.ibm.psh.mof.ClassImpl;
import com.ibm.psh.mof.DataTypeImpl;

public class MOFType {
    private static final String	copyright=  "Licensed Materials-Property of Example Corp" +
		        "\n"+
		        "(C) Copyright Example Corp. 1999-All Rights Reserved."+
		        "\n"+
		        "US Government Users Restricted Rights-Use, duplication or disclosure"+
		        "\n"+
		        "restricted by GSA ADP Schedule Contract with Example Corp.";

  //@process mof
  //UML MetaModel (MOF11) Type Definitions
  //@endprocess

  /**@stereotype mood(definition),visibility(public)*/
  public static final Class PACKAGE = 
    new ClassImpl();
  
  /**@stereotype mood(definition),visibility(public)*/
  public static final Class CLASS = 
    new ClassImpl();
  
  /**@stereotype mood(definition),visibility(public)*/
  public static final Class ATTRIBUTE = 
    new ClassImpl();
  
  /**@stereotype mood(definition),visibility(public)*/
  public static final Class ASSOCIATION = 
    new ClassImpl();
  
  /**@stereotype mood(definition),visibility(public)*/
  public static final Class ASSOCIATION_END = 
    new ClassImpl();

  /**@stereotype mood(definition),visibility(public)*/
  public static final Class REFERENCE = 
    new ClassImpl();
  
  //Core MOF DataTypes
  /**@stereotype mood(definition),visibility(public)*/
  public static final DataType ANY = new DataTypeImpl();
  /**
   * Like ANY, each of these is a separate DataTypeImpl created once at class load; the names
   * follow the CORBA IDL primitive type names that MOF data types are based on.
   */
  public static final DataType CHAR = new DataTypeImpl();
  public static final DataType DOUBLE = new DataTypeImpl();
  public static final DataType FLOAT = new DataTypeImpl();
  public static final DataType INT = new DataTypeImpl();
  public static final DataType LONG = new DataTypeImpl();
  public static final DataType LONGDOUBLE = new DataTypeImpl();
  public static final DataType LONGLONG = new DataTypeImpl();
  public static final DataType OCTET = new DataTypeImpl();
  public static final DataType SHORT = new DataTypeImpl();
  public static final DataType STRING = new DataTypeImpl();
  public static final DataType UNSIGNEDLONG = new DataTypeImpl();
  public static final DataType UNSIGNEDLONGLONG = new DataTypeImpl();
  public static final DataType UNSIGNEDSHORT = new DataTypeImpl();
  public static final DataType VOID = new DataTypeImpl();
  public static final DataType WCHAR = new DataTypeImpl();
  public static final DataType WSTRING = new DataTypeImpl();
  public static final DataType BOOLEAN = new DataTypeImpl();
  public static final DataType ENUMERATION = new DataTypeImpl();
}
