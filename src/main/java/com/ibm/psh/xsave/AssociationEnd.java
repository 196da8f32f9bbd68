package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.Property;
import com.ibm.xml.parser.TXElement;

/**
 * An abstraction of an association end.
 * This construct manages an individual Association end.
 */
public class AssociationEnd extends Construct
    {
    private static final String copyright = 
        "Licensed Materials-Property of IBM\n" +
        "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    // Data
    private TXElement classElement;


    protected AssociationEnd(TXElement e, Id id)
        {
        super(e, id);
        }
        
    
    /**
     * The defaults describe the source end. Association changes them for the target before
     * generating.
     */
    private boolean isSource = true;
    private boolean isAggregation = false;

    /**
     * Generates the data attributes appropriate for this type of
     * UML construct.
     */
    protected void genAttributes()
    {
        // First generate the associationEnd's name.
        super.genAttributes();
        
        // +++ Extract from SourceRole or TargetRole whichever we're supposed to be displaying.
        String role = null;
        // This local shadows the inherited mp field inside genAttributes.
        ModelProxy mp = ModelProxy.getModelProxy();
        
        if (isSource)
            role = mp.getAttribute(getId(), "SourceRole");
        else
            role = mp.getAttribute(getId(), "TargetRole");

        // A missing role gives an empty name rather than null.
        if (role == null)
            role = "";

        // This replaces the name written by super.genAttributes with the chosen role.
        nameText.setData(role);
        
        genEnumAttribute("Foundation.Core.AssociationEnd.isNavigable", "true");
        genEnumAttribute("Foundation.Core.AssociationEnd.isOrdered", "false");

        // Only the aggregating end is marked composite; the other is "none".
        if (isAggregation)
            genEnumAttribute("Foundation.Core.AssociationEnd.aggregation", "composite");
        else
            genEnumAttribute("Foundation.Core.AssociationEnd.aggregation", "none");

        // +++ Do the same for SourceMult or TargetMult.
        String mult = null;
        
        if (isSource)
            mult = mp.getAttribute(getId(), "SourceMultiplicity");
        else
            mult = mp.getAttribute(getId(), "TargetMultiplicity");

        // A missing multiplicity is written as an empty string.
        if (mult == null)
            mult = "";

        genAttribute("Foundation.Core.AssociationEnd.multiplicity", mult);

        genEnumAttribute("Foundation.Core.AssociationEnd.changeable", "none");
        genEnumAttribute("Foundation.Core.AssociationEnd.targetScope", "instance");
    }
    
    /**
     * Returns the tag of the UML construct.
     */
    protected String getTag()
        {
        return "Foundation.Core.AssociationEnd";
        }

    /**
     * Generates a reference to the type at this end of the association
     * (the source or the target).
     */
    protected void genAssociations()
        {
        super.genAssociations();
        
        String xmlId;
        Id idAttribute;

        // The same flag selects both the XML id and the model Id, so the reference stays
        // consistent for each end.
        if (isSource)
            {
            xmlId = getXMLId(getId(), Property.SOURCE);
            idAttribute = mp.getIdAttribute(getId(), Property.SOURCE);
            }
        else
            {
            xmlId = getXMLId(getId(), Property.TARGET);
            idAttribute = mp.getIdAttribute(getId(), Property.TARGET);
            }  

        TXElement reference = genReference("Foundation.Core.AssociationEnd.type",
                                         idAttribute,
                                         xmlId);


        thisElement.appendChild(reference);
        }


    /**
     * An association end has no compositions.
     */
    protected void genCompositions()
        {
        }


    // Tell Rose what kind of UML object this links would be linking!
    protected void genExtensions()
        {
        // This tells Rose what kind of object the end links.
        genRoseExtender();
        }


    /**
     * Accumulates the UML attributes (used for rose extender).
     */
    protected void getUMLAttribs(java.util.Vector attribs)
        {
        super.getUMLAttribs(attribs);

        // These are the unqualified forms of the enum attributes generated above.
        attribs.addElement("isNavigable");
        attribs.addElement("isOrdered");
        attribs.addElement("aggregation");
        attribs.addElement("changeable");
        attribs.addElement("targetScope");
        }

    /**
     * Returns the XML id of this end: the association's id suffixed
     * with ".1" for the source or ".2" for the target.
     */
    protected String getXMLId()
        {
        // Example: if the association's XML id is "a12", the source end gets "a12.1" and the
        // target "a12.2". This keeps the two ends distinct even though they share one Id.
        String elementId = Ids.getIds().getXMLId(getId());
        String appendage;
        
        if (isSource)
            appendage = ".1";
        else
            appendage = ".2";

        return elementId + appendage;
        }


    /**
     * This must be set before generate(); both genAttributes and genAssociations branch on it.
     */
    public void setIsSource(boolean v)
        {
        isSource = v;
        }

    public void setIsAggregation(boolean v)
        {
        isAggregation = v;
        }

    }
