/*
 * String constants shared across the bridge: part-type names, and a handful of plain key and type
 * words.
 */
package com.ibm.psh.rosebridge;

/**
 * This class is a repository for strings related to the API model.
 */
public class ModelStrings 
{
    private static final String copyright = "Licensed Materials-Property of IBM\n" +
                                            "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
                                            "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                            "restricted by GSA ADP Schedule Contract with IBM Corp.";


	public static final String MODEL = "APIModel";
	/**
	 * PACKAGE and CLASS are compared with String.equals against the part-type property in
	 * ModelTraverse, so they must match the stored text exactly, including case.
	 */
	public static final String PACKAGE = "APIPackage";
	public static final String CLASS = "APIClass";
	public static final String INHERITANCE = "APIInheritance";
	public static final String ASSOCIATION = "APIAssociation";
	public static final String AGGREGATION = "APIAggregation";
	public static final String METHOD = "APIMethod";
	public static final String ATTRIBUTE = "APIAttribute";
	public static final String PARAMETER = "APIParameter";
	/**
	 * Changing any of these values changes what every comparing caller matches.
	 */
	public static final String OB_HASHKEY = "ObHashKey";
	public static final String ROSETYPE = "rosetype";
	public static final String OBJECT = "object";
	public static final String LIST = "list";
	public static final String KEY = "key";
	public static final String KEYVALUE = "keyvalue";

}
