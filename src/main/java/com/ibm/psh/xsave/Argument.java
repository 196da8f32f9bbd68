package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.TXElement;

/**
 * An abstraction of an Argument.
 * <P>
 * This is a Data object used in UML to represent an Argument.
 */
public class Argument extends Data 
    {
    private static final String copyright = 
        "Licensed Materials-Property of IBM\n" +
        "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    
    protected Argument(TXElement e, Id id)
        {
        super(e, id);
        }
        

    // Overridden so that the attribute is generated as a child element, and
    // the "type" attribute always gets the default value.
    protected void genAttribute(String suffix, String defaultValue)
        {
        String retval;
        
        // Get the base name (that is, the attribute name stripped of its package)
        String base = Construct.getBaseName(suffix);
        
        // Retrieve the attribute from the model proxy
        retval = mp.getAttribute(getId(), base);

        // Failing to retrieve it places the default value in the UML file.
        if (retval == null || suffix.equals("type"))
            {
            // For "type", the model value is always ignored and the default is used. For other
            // names the default is used only when the model returns null. An empty string from the
            // model is kept.
            retval = defaultValue;
            }
        
        // The value is written as a child element named by the full suffix, not as an XML
        // attribute.
        TXElement child = makeWithStringContent(suffix, retval);
        thisElement.appendChild(child);
        }
        
    /**
     * Generates UML attributes specific to a Argument.
     */
    protected void genAttributes()
        {
        // Qualified names are used, and there is no super call, so only these four are set.
        setAttribute("com.ibm.xmi.Data.name", "");
        setAttribute("com.ibm.xmi.Data.delete", "");
        setAttribute("com.ibm.xmi.Data.type", "DVEArgument");
        setAttribute("com.ibm.xmi.Data.data", "");
        }


    /**
     * Generates a reference to the parameter this argument refers to,
     * if there is one.
     */
    protected void genAssociations()
        {
        // If this 'parameter' attribute returns an Id, it needs a reference.
        // Otherwise don't bother.
        Id parameterType = mp.getIdAttribute(getId(), "parameter");

        // With no parameter Id, no reference element is written at all.
        if (parameterType != null)
            {
            // The XML id comes from Ids, so the reference points at the parameter's own element.
            String xmlId = Ids.getIds().getXMLId(parameterType);
            TXElement reference = genReference("XMI.reference", 
                                               parameterType,
                                               xmlId);
                                               
            thisElement.appendChild(reference);
            }
        }

    /**
     * Generates the tag values for this Data.
     */
    protected void genTagValues()
        {
        super.genTagValues();

        String value;

        // already have type so it must be overridden
        value = mp.getAttribute(getId(), "type");
        if (value != null && !value.equals(""))
            {
            makeTagValue("argumentType", value);
            }

        // Each remaining tag is written only for a non-null, non-empty value, in this fixed order.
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

        value = mp.getAttribute(getId(), "step");
        if (value != null && !value.equals(""))
            {
            makeTagValue("step", value);
            }

        value = mp.getAttribute(getId(), "count");
        if (value != null && !value.equals(""))
            {
            makeTagValue("count", value);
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

        value = mp.getAttribute(getId(), "body");
        if (value != null && !value.equals(""))
            {
            makeTagValue("body", value);
            }

        }
        

    
    /**
     * An Argument contributes no extensions.
     */
    protected void genExtensions()
    {
    }
    
    }
