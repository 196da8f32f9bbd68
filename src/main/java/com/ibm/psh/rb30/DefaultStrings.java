/*
 * Holds public string constants naming keys such as xmiFile, zoom, sizes and origins, plus true
 * and false spelled as text; the class has no methods or mutable state.
 */
package com.ibm.psh.rb30;

/**
 * Constants used by the Rose model mapping.
 */

public class DefaultStrings {

    private static final String copyright =
	"Licensed Materials-Property of IBM\n" +
	"(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
	"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with IBM Corp."; 


    public static final String XMIFILE = "xmiFile";
    public static final String IS_UNIT = "is_unit";
    public static final String FALSE = "false";
    public static final String TRUE = "true";
    public static final String UMLNOTATION="UMLNotation";
    public static final String ZOOM="zoom";
    public static final String MAX_HEIGHT="max_height";
    public static final String MAX_WIDTH="max_width";
    public static final String ORIGIN_X="origin_x";
    public static final String ORIGIN_Y="origin_y";
    public static final String HEIGHT="height";
    public static final String WIDTH="width";
    /**
     * ORIGINX ("originX") and ORIGIN_X ("origin_x") are different strings, so a lookup with one
     * never matches a key stored under the other; the same holds for ORIGINY and ORIGIN_Y.
     */
    public static final String ORIGINX="originX";
    public static final String ORIGINY="originY";
    public static final String LOCATION="location";
}
