/*
 * Gives RefObject a concrete class whose two constructors hand an optional Id to
 * RefBaseObjectImpl, while its reflective queries return fixed results without reading that Id.
 */
package com.ibm.psh.mof;

import com.ibm.mof.mof11.RefObject;
import com.ibm.psh.xmi.Id;

/** Implementation of RefObject.<BR><HR>
 */

public class RefObjectImpl
	extends RefBaseObjectImpl
	implements RefObject
{
private static final String copyright = "Licensed Materials-Property of Example Vendor\n(C) Copyright Example Vendor "
	+"1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\n"
	+"restricted by GSA ADP Schedule Contract with Example Vendor.";

protected RefObjectImpl (Id id) {super(id);}
protected RefObjectImpl () {super();}

/**
 * Each query ignores its arguments and returns a constant, null or false.
 */
public Object value (RefObject attr) {return null;}
public RefObject[] allObjects (boolean includeSubtypes) {return null;}
public boolean isInstanceOf (RefObject ofType, boolean includeSubtypes) {return false;}
}
