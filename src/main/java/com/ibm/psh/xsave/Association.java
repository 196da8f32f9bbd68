package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.TXElement;

/**
 * An abstraction of the association relationship.
 */
public class Association extends Generalizable
    {
    private static final String copyright = 
        "Licensed Materials-Property of IBM\n" +
        "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    // Data
    private TXElement classElement;


    protected Association(TXElement e, Id id)
        {
        super(e, id);
        }
        
    
    /**
     * Only the target end receives this flag in genCompositions; it defaults to false.
     */
    private boolean isAggregate = false;

    protected String getTag()
        {
        return "Foundation.Core.Association";
        }

    /**
     * Generates UML compositions specific to an Association: its two
     * association ends.  Compositions create a full UML containment
     * hierachy.  Non-composite relationships are merely references that
     * refer to an object elsewhere in the hierarchy (or an object elsewhere
     * in the document.)
     */
    protected void genCompositions()
        {
        // Tag values come before the two connection elements.
        genTagValues();
        
        // Source end
        TXElement connection1 = new TXElement("Foundation.Core.Association.connection");
        // Both ends are built from the association's own Id. The first keeps AssociationEnd's
        // defaults: source, no aggregation.
        Construct sourceEnd = AssociationEnd.factory("APIAssociationEnd", connection1, getId());
        sourceEnd.generate();
        // The connection is appended after its end has been generated into it.
        thisElement.appendChild(connection1);

        // Target end, which carries the aggregation
        TXElement connection2 = new TXElement("Foundation.Core.Association.connection");
        // The setters must run before generate(), because genAttributes and genAssociations read
        // them.
        Construct targetEnd = AssociationEnd.factory("APIAssociationEnd", connection2, getId());
        ((AssociationEnd)targetEnd).setIsAggregation(isAggregate);
        ((AssociationEnd)targetEnd).setIsSource(false);
        targetEnd.generate();
        thisElement.appendChild(connection2);
        
        }

    /**
     * This only takes effect if it is called before generate().
     */
    public void setIsAggregate(boolean v)
        {
        isAggregate = v;
        }
        
    }
