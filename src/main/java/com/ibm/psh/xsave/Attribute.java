package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.TXElement;

/**
 * An abstraction of a UML Attribute. 
 */
public class Attribute extends StructuralFeature
    {
    private static final String copyright = 
        "Licensed Materials-Property of IBM\n" +
        "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    
    protected Attribute(TXElement e, Id id)
        {
        super(e, id);
        }
        
    /**
     * Generates the attribute's data attributes.
     */
    protected void genAttributes()
        {
        // Inherited StructuralFeature attributes are generated first, then targetScope and the
        // initial value.
        super.genAttributes();
        
        genEnumAttribute("Foundation.Core.StructuralFeature.targetScope", "instance");
        
        // Wrap expression
        TXElement expression = new TXElement("Foundation.Core.Attribute.initialValue");
                
        // Generate Expression
        TXElement initialElement;
        Id id = getId();
        // This overload returns the element, and it is appended here under the initialValue
        // wrapper. An empty string is passed as the default.
        initialElement = genAttribute(id, "Foundation.Data_Types.Expression", "");
        expression.appendChild(initialElement); // just one element -- expression
        
        // The initialValue element follows the enum attributes in the output.
        thisElement.appendChild(expression); // Append it to "this element"
        }

    protected String getTag()
        {
        return "Foundation.Core.Attribute";
        }

    protected void genAssociations()
        {
        super.genAssociations();
        
        // For a primitive datatype, make an element that looks like this ...
        //
        // <Foundation.Core.StructuralFeature.type>
        //    <Foundation.Data_Types.Primitive xmi.label="int"/>
        // </Foundation.Core.StructuralFeature.type>
        //
        // ... otherwise make a reference to the attribute's type.
        Id attributeTypeId = mp.getAttributeType(getId());

        TXElement attributeTypeElement = null;
        
        // If we have a NULL attribute type id, it is a primitive datatype
        if (attributeTypeId == null)
            {
            // A null type Id means a primitive type, so the model's "type" string is used as the
            // label.
            String datatype = mp.getAttribute(getId(), "type");
            attributeTypeElement = new TXElement("Foundation.Data_Types.Primitive");
            attributeTypeElement.setAttribute("xmi.label", datatype);

            TXElement type = new TXElement("Foundation.Core.StructuralFeature.type");
            type.appendChild(attributeTypeElement);
            thisElement.appendChild(type);
            return;
            }
        else 
            {
            String xmiNodeName = "Foundation.Core.StructuralFeature.type";
            // A non-primitive type is referenced through its XML id from Ids rather than written
            // inline.
            String xmiId = Ids.getIds().getXMLId(attributeTypeId);

            TXElement reference = genReference(xmiNodeName,
                                               attributeTypeId,
                                               xmiId);



            thisElement.appendChild(reference);
            return;
            }
        }

    protected void getUMLAttribs(java.util.Vector attribs)
        {
        super.getUMLAttribs(attribs);

        // The name is listed after the inherited ones, to match the order of genAttributes.
        attribs.addElement("initialValue");

        }
    

    
    }
