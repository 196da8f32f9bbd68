/*
 * Chooses the wrapper tag for each owned child while Construct.genCompositions walks the model:
 * attributes, operations and methods go under "feature", all other child types under
 * "ownedElement".
 */
package com.ibm.psh.xoldsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.TXElement;

/**
 * Base class for classifiers such as Class; places attributes, operations
 * and methods under the "feature" tag.
 */
public class Classifier extends Generalizable {

    private final static String 
        copyright = "Licensed Materials-Property of Example Corp.\n" +
                    "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
                    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                    "restricted by GSA ADP Schedule Contract with Example Corp.";

    protected Classifier(TXElement container, Id construct) {
        super(container, construct);
    }

    /**
     * childType arrives after the APIData remapping, so an APIData whose "type" is "Operation"
     * comes in as "APIOperation" and is wrapped in "feature".
     */
    protected String getOwnedTag(String childType) {
        String tag = null;

        if (childType.equals("APIAttribute") || childType.equals("APIOperation") || childType.equals("APIMethod"))
            tag = "feature";
        else
            tag = "ownedElement";
        return tag;
    }
}
