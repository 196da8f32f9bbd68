/*
 * Turns a value-constraint construct into a UML Constraint element: getTag supplies
 * Foundation.Core.Constraint as the tag, genAttributes appends the raw body text wrapped in three
 * nested elements, and genTagValues adds one tagged value per optional setting. Both generation
 * hooks call the superclass first, so inherited output precedes what this class adds.
 */
package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.Parent;
import com.ibm.xml.parser.TXElement;

/**
 * This class handles generating UML Constraints corresponding to value
 * constraints.
 * 
 * @see com.ibm.psh.xsave.XMLSave
 */
public class ValueConstraint extends Construct
{
    private static final String copyright =
        "Licensed Materials-Property of IBM\n" +
        "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Constructor for ValueConstraint
     * @param parent The parent node.
     * @param id The id of the value constraint.
     */
    protected ValueConstraint(TXElement parent, Id id)
    {
        super(parent, id);
    }


    protected void genAttributes()
    {
        super.genAttributes();

        // wrap the body of the constraint in the appropriate thingies

        String body = mp.getAttribute(getId(), "body");   // raw constraint expr

        // Built bottom-up but attached top-down, giving Constraint, then Constraint.body, then
        // BooleanExpression, then Expression.body holding the body text; the body element lands
        // after anything super.genAttributes appended.
        TXElement constraintBody = new TXElement(Strings.CONSTRAINT_BODY);
        TXElement boolExpr = new TXElement(Strings.BOOLEAN_EXPRESSION);
        TXElement expr = makeWithStringContent(Strings.EXPRESSION_BODY, body);

        ((Parent) thisElement).appendChild(constraintBody);
        ((Parent) constraintBody).appendChild(boolExpr);
        ((Parent) boolExpr).appendChild(expr);
    }

    protected void genTagValues()
    {
        super.genTagValues();

        // Each setting is emitted only when non-null and non-empty, in this order; the model's
        // "type" attribute is written under the tag name valueConstraintType, while the others
        // keep their own names.
        String content = mp.getAttribute(getId(), "type");
        if (content != null && !content.equals(""))
            makeTagValue("valueConstraintType", content);

        content = mp.getAttribute(getId(), "language");
        if (content != null && !content.equals(""))
            makeTagValue("language", content);

        content = mp.getAttribute(getId(), "lower");
        if (content != null && !content.equals(""))
            makeTagValue("lower", content);

        content = mp.getAttribute(getId(), "upper");
        if (content != null && !content.equals(""))
            makeTagValue("upper", content);

        content = mp.getAttribute(getId(), "isInclusive");
        if (content != null && !content.equals(""))
            makeTagValue("isInclusive", content);

        content = mp.getAttribute(getId(), "enumeration");
        if (content != null && !content.equals(""))
            makeTagValue("enumeration", content);

        content = mp.getAttribute(getId(), "value");
        if (content != null && !content.equals(""))
            makeTagValue("value", content);
    }

    /**
     * Adds "body" after the inherited names, as StructuralFeature adds "changeable".
     */
    protected void getUMLAttribs(java.util.Vector vector)
    {
        super.getUMLAttribs(vector);

        vector.addElement("body");
    }

    protected String getTag()
    { return Strings.FC_CONSTRAINT; }
}
