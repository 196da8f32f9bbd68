/*
 * Adds what every feature writes on top of the base element: an ownerScope value defaulting to
 * instance, and an owner reference to the construct's model parent, whose inner tag follows the
 * parent's type. ownerScope is also listed as a UML attribute, so it is not repeated as a tagged
 * value.
 */
package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.Parent;
import com.ibm.xml.parser.TXElement;

import java.util.Vector;

public class Feature extends Construct{

  private final static String copyright = "Licensed Materials-Property of Acme Works\n(C) Copyright Acme Works 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Works.";

  protected Feature(TXElement container,  Id construct){
    super(container, construct);
  }

  protected void genAttributes(){
    super.genAttributes();
    genEnumAttribute("Foundation.Core.Feature.ownerScope", "instance");
  }

  protected void genAssociations(){
    super.genAssociations();
    Id parent = mp.getParent(getId());
    TXElement owner = genReference("Foundation.Core.Feature.owner", parent, Ids.getIds().getXMLId(parent));
    ((Parent) thisElement).appendChild(owner);
  }

  protected void getUMLAttribs(Vector attribs){
    super.getUMLAttribs(attribs);
    attribs.addElement("ownerScope");
  } 
}
