/*
 * Turns an argument construct from the model proxy into an Argument element, using the generate
 * order inherited from Construct: attributes, then extensions (none here), then associations, then
 * compositions, which in Data emit tagged values. genAttribute overrides Construct's version so
 * that "type" is always written as "DVEArgument". genAssociations links the "parameter" id by an
 * XMI reference. genTagValues adds each non-empty argument property as a tagged value after the
 * base ones.
 */
package com.ibm.psh.xoldsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.Parent;
import com.ibm.xml.parser.TXElement;

/**
 * Maps transient Java API arguments into Argument elements.
 */
public class Argument extends Data {
    private final static String 
        copyright = "Licensed Materials-Property of Example Corp.\n" +
                    "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
                    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                    "restricted by GSA ADP Schedule Contract with Example Corp.";

    
    protected Argument(TXElement container, Id construct) {
        super(container, construct);
    }

    /**
     * The model value is used unless it is null or the tag is "type"; for "type" the default
     * always replaces it, so a stored type such as "int" never reaches this element and appears
     * only as the "argumentType" tagged value.
     */
    protected void genAttribute(String tag, String defaultValue) {
        String value = mp.getAttribute(getId(), tag);
        if (value == null || tag.equals("type"))         // special case type.
            value = defaultValue;
        TXElement attr = makeWithStringContent(tag, value);
        ((Parent)thisElement).addElement(attr);
    }

    protected void genAttributes() {
        genAttribute("name", "");
        // Unlike the text-content attributes, "delete" is written as an XMI.value attribute on an
        // empty element.
        genEnumAttribute("delete", "");
        genAttribute("type", "DVEArgument");
        genAttribute("data", "");
    }

    protected void genAssociations() {
        // An argument with no "parameter" id gets no reference element; otherwise the reference
        // targets that id's XMI id.
        Id argumentID = mp.getIdAttribute(getId(), "parameter");
        if (argumentID != null) {
            String xmlID = Ids.getIds().getXMLId(argumentID);
            TXElement assoc = genReference("reference", xmlID);
            ((Parent)thisElement).addElement(assoc);
        }
    }

    /**
     * Adds the argument-specific tagged values after the base class ones.
     */
    protected void genTagValues() {
        super.genTagValues();
        String value = mp.getAttribute(getId(), "type");
        // Each check skips both null and empty values, so absent properties produce no taggedValue
        // element, and the order of these checks fixes the order of the elements.
        if (value != null && !value.equals("")) 
            makeTagValue("argumentType", value);
        value = mp.getAttribute(getId(), "lower");
        if (value != null && !value.equals(""))
            makeTagValue("lower", value);
        value = mp.getAttribute(getId(), "upper");
        if (value != null && !value.equals(""))
            makeTagValue("upper", value);
        value = mp.getAttribute(getId(), "step");
        if (value != null && !value.equals(""))
            makeTagValue("step", value);
        value = mp.getAttribute(getId(), "count");
        if (value != null && !value.equals(""))
            makeTagValue("count", value);
        value = mp.getAttribute(getId(), "isInclusive");
        if (value != null && !value.equals(""))
            makeTagValue("isInclusive", value);
        value = mp.getAttribute(getId(), "enumeration");
        if (value != null && !value.equals(""))
            makeTagValue("enumeration", value);
        value = mp.getAttribute(getId(), "value");
        if (value != null && !value.equals(""))
            makeTagValue("value", value);
        value = mp.getAttribute(getId(), "body");
        if (value != null && !value.equals(""))
            makeTagValue("body", value);
    }

    /**
     * Left empty so that arguments emit no XMI.extension children, unlike the inherited Construct
     * behaviour.
     */
    protected void genExtensions() {
    }
}
