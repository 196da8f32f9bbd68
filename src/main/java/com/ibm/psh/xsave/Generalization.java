/*
 * Writes an inheritance link as a Generalization element with a discriminator and references to
 * both ends: the SOURCE property gives the subtype and the TARGET property gives the supertype.
 * Construct.genCompositions writes these elements only under the model, and Ids numbers them only
 * there.
 */
package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.Property;
import com.ibm.xml.parser.Parent;
import com.ibm.xml.parser.TXElement;

import java.util.Vector;

public class Generalization extends Construct{
  
  private final static String copyright = "Licensed Materials-Property of Acme Works\n(C) Copyright Acme Works 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Works.";
  private TXElement classElement;

  protected Generalization(TXElement container, Id construct){
    super(container, construct);
  }

  protected void genAttributes(){
    super.genAttributes();
    // The discriminator is written as empty text when the model has none.
    genAttribute("Foundation.Core.Generalization.discriminator", "");
  }

  protected String getTag(){
    return "Foundation.Core.Generalization";
  }

  protected void genAssociations(){
    super.genAssociations();
    String subXMLId = getXMLId(getId(), Property.SOURCE);
    Id subClass = mp.getIdAttribute(getId(), Property.SOURCE);
    // A missing end writes no reference; getXMLId would have returned an empty string for it.
    if(subClass != null){
      TXElement subtype = genReference("Foundation.Core.Generalization.subtype", subClass, subXMLId);
      ((Parent) thisElement).appendChild(subtype);
    }

    String superXMLId = getXMLId(getId(), Property.TARGET);
    Id superClass = mp.getIdAttribute(getId(), Property.TARGET);
    if(superClass != null){
      TXElement supertype = genReference("Foundation.Core.Generalization.supertype", superClass, superXMLId);
      ((Parent) thisElement).appendChild(supertype);
    }

  }

  protected void getUMLAttribs(Vector attribs){
    super.getUMLAttribs(attribs);
    attribs.addElement("discriminator");
  } 

}
