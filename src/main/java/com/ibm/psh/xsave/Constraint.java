/*
 * Emits a constraint as an XMI Constraint element. On top of the inherited name and visibility
 * children, it nests the model's body text inside a boolean expression and adds the constraint's
 * type and language as tagged values. Because body is listed among the UML attributes, a user
 * property of that name is not also written as a tagged value.
 */
package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.Parent;
import com.ibm.xml.parser.TXElement;

import java.util.Vector;

public class Constraint extends Construct{

  private final static String copyright = "Licensed Materials-Property of Acme Works\n(C) Copyright Acme Works 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Works.";

  protected Constraint(TXElement container, Id construct){
    super(container, construct);
  }

  protected void genAttributes(){
    super.genAttributes();
    String body = mp.getAttribute(getId(), "body");
    TXElement bodyElement = new TXElement("Foundation.Core.Constraint.body");
    TXElement booleanElement = new TXElement("Foundation.Data_Types.BooleanExpression");
    // A null body becomes empty text in makeWithStringContent, so the three-level body structure
    // is always written.
    TXElement exprElement = makeWithStringContent("Foundation.Data_Types.Expression.body", body);
    ((Parent) thisElement).appendChild(bodyElement);
    ((Parent) bodyElement).appendChild(booleanElement);
    ((Parent) booleanElement).appendChild(exprElement);
  }

  protected void genTagValues(){
    super.genTagValues();
    String type = mp.getAttribute(getId(), "type");
    if (type != null && !type.equals("")){
      makeTagValue("methodConstraintType", type);        		
    }
    String language = mp.getAttribute(getId(), "language");
    if (language != null && !language.equals("")){
      makeTagValue("language", language);        		
    }
  }

  protected void getUMLAttribs(Vector attribs){
    super.getUMLAttribs(attribs);
    attribs.addElement("body");
  }
    
  protected String getTag(){
    return "Foundation.Core.Constraint";
  }
}
