/*
 * Emits a constraint construct under the Constraint tag. It adds a body attribute that defaults to
 * empty. It also adds a tag value for each of seven constraint properties that has a non-empty
 * value in the model proxy. The model's type property is written under the name
 * valueConstraintType, and the other properties keep their own names. getUMLAttribs appends body
 * after whatever the superclass lists.
 */
package com.ibm.psh.xoldsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.TXElement;

/**
 * An abstraction of a Constraint.
 */
public class ValueConstraint extends Construct
    {
    private static final String copyright = 
        "Licensed Materials-Property of IBM\n" +
        "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    
    protected ValueConstraint(TXElement e, Id id)
        {
        super(e, id);
        }
        

    /**
     * Generates UML attributes specific to a Constraint.
     */
    protected void genAttributes()
    {
        super.genAttributes();
        
        genAttribute("body", "");
    }

    /**
     * Generates the tag values for this ValueConstraint.
     */
    protected void genTagValues()
    {
        // The inherited tag values are made before the constraint-specific ones.
        super.genTagValues();

        // The value read under the model name type is written under the tag name
        // valueConstraintType.
        String value = mp.getAttribute(getId(), "type");
        // Special case for data type
        if (value != null && !value.equals(""))
        {
            makeTagValue("valueConstraintType", value);
        }

        value = mp.getAttribute(getId(), "language");
        // Null and empty values are both skipped, so a property with no value leaves no tag value
        // at all. The same check repeats for each property below.
        if (value != null && !value.equals(""))
        {
            makeTagValue("language", value);
        }

        value = mp.getAttribute(getId(), "lower");
        if (value != null && !value.equals(""))
        {
            makeTagValue("lower", value);
        }

        value = mp.getAttribute(getId(), "upper");
        if (value != null && !value.equals(""))
        {
            makeTagValue("upper", value);
        }

        value = mp.getAttribute(getId(), "isInclusive");
        if (value != null && !value.equals(""))
        {
            makeTagValue("isInclusive", value);
        }

        value = mp.getAttribute(getId(), "enumeration");
        if (value != null && !value.equals(""))
        {
            makeTagValue("enumeration", value);
        }

        value = mp.getAttribute(getId(), "value");
        if (value != null && !value.equals(""))
        {
            makeTagValue("value", value);
        }
    }


    /**
     * Accumulates the UML attributes (used for rose extender).
     */
    protected void getUMLAttribs(java.util.Vector attribs)
    {
        // The superclass names are accumulated first, so body ends up after them in the list.
        super.getUMLAttribs(attribs);

        attribs.addElement("body");
    }


    /**
     * Replaces the inherited tag with the name used for the element generated for this construct.
     */
    protected String getTag()
    {
        return "Constraint";
    }


}
