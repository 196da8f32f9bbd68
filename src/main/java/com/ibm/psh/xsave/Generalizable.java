/*
 * Adds the isRoot, isLeaf and isAbstract flags after the inherited name and visibility, each
 * written as an xmi.value attribute that defaults to false. The same three names are listed as UML
 * attributes, so user properties with those names are not also written as tagged values.
 */
package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.xml.parser.TXElement;

import java.util.Vector;

public class Generalizable extends Construct{

  private final static String copyright = "Licensed Materials-Property of Acme Works\n(C) Copyright Acme Works 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Works.";

  protected Generalizable(TXElement container, Id construct){
    super(container, construct);
  }

  protected void genAttributes(){
    super.genAttributes();
    genEnumAttribute("Foundation.Core.GeneralizableElement.isRoot",  "false");
    genEnumAttribute("Foundation.Core.GeneralizableElement.isLeaf", "false");
    genEnumAttribute("Foundation.Core.GeneralizableElement.isAbstract", "false");
  }

  protected void getUMLAttribs(Vector attribs){
    super.getUMLAttribs(attribs);
    attribs.addElement("isAbstract");
    attribs.addElement("isLeaf");
    attribs.addElement("isRoot");
  }

}
