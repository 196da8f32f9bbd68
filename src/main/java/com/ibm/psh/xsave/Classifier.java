package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.TXElement;

/**
 * An abstraction of all Classifiers.
 */
public class Classifier extends Generalizable
    {
    private static final String copyright = 
        "Licensed Materials-Property of IBM\n" +
        "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    
    protected Classifier(TXElement e, Id id)
        {
        super(e, id);
        }
        
    // Features (attributes, operations, methods) are owned as classifier
    // features; everything else is an owned element of the namespace.
    protected String getOwnedTag(String objectName)
        {
        // Matching is exact and case-sensitive, so any other or unknown name falls through to
        // ownedElement. A null objectName throws.
        if  (objectName.equals("APIAttribute") || 
             objectName.equals("APIOperation") || 
             objectName.equals("APIMethod"))
            {
            return "Foundation.Core.Classifier.feature";
            }

        return "Foundation.Core.Namespace.ownedElement";
        }
    }
