/*
 * Writes an Association element whose two connection children are AssociationEnd constructs built
 * from the same model id; the factory also maps APIAggregation to this class with the aggregate
 * flag set. The source end keeps AssociationEnd's defaults, while the target end is marked as the
 * target and given the aggregation flag before it generates.
 */
package com.ibm.psh.xoldsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.Parent;
import com.ibm.xml.parser.TXElement;

/**
 * Maps transient Java API associations into UML associations.
 * Similar for aggregation.
 */
public class Association extends Generalizable {

    private final static String 
        copyright = "Licensed Materials-Property of Example Corp.\n" +
                    "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
                    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                    "restricted by GSA ADP Schedule Contract with Example Corp.";

    private TXElement classElement;

    protected Association(TXElement container, Id construct) {
        super(container, construct);
    }

    /**
     * Must be set before generate() to affect output, because it is only read when the target end
     * is configured.
     */
    private boolean     isAggregate = false;      // set to true if this is aggregate

    protected String getTag() {
        return "Association";
    }

    /**
     * Tagged values come first, then the source connection, then the target connection; no owned
     * constructs are walked here.
     */
    protected void genCompositions() {

        genTagValues();

        TXElement scon = new TXElement("connection");
        Construct sobj  = Construct.factory("APIAssociationEnd", scon, getId());
        sobj.generate();
        ((Parent)thisElement).addElement(scon);

        // Both setters must run before generate(), since AssociationEnd reads these flags while
        // writing its attributes and type reference.
        TXElement tcon = new TXElement("connection");
        Construct tobj  = Construct.factory("APIAssociationEnd", tcon, getId());
        ((AssociationEnd)tobj).setIsAggregation(isAggregate);
        ((AssociationEnd)tobj).setIsSource(false);
        tobj.generate();
        ((Parent)thisElement).addElement(tcon);
    }

    /**
     * Set the aggregate flag.  If true, the target end is aggregate.
     */
    public void setIsAggregate(boolean flag){
        isAggregate = flag;
    }
}
