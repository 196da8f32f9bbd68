/*
 * Writes a data construct as an element whose name, delete, type and data values are XML
 * attributes rather than child elements. Nested data children are written directly inside this
 * element, and a reference, when set, is written as an XMI.reference child.
 */
package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.Type;
import com.ibm.xml.parser.Parent;
import com.ibm.xml.parser.TXElement;

import java.util.Enumeration;
import java.util.Vector;

public class Data extends Construct{
  
  private final static String copyright = "Licensed Materials-Property of Acme Works\n(C) Copyright Acme Works 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Works.";

  protected Data(TXElement container, Id construct){
    super(container, construct);
  }

  protected void genAssociations(){
    Id reference = mp.getIdAttribute(getId(), "reference");
    if(reference != null){
      TXElement ref = genReference("XMI.reference", reference, Ids.getIds().getXMLId(reference));
      ((Parent) thisElement).appendChild(ref);
    }
  }
    
  protected void genAttributes(){
    setAttribute("com.ibm.xmi.Data.name", "");
    setAttribute("com.ibm.xmi.Data.delete", "");
    // setAttribute always uses the default for type, so this attribute is always empty.
    setAttribute("com.ibm.xmi.Data.type", "");
    setAttribute("com.ibm.xmi.Data.data", "");
  }
    
  protected void genCompositions(){
    genTagValues();
    Vector children = mp.getConstructs(getId(), Type.DATA);
    // Children that removeReferences drops are not nested; unlike genExtensions, this method does
    // not filter out operation-typed data.
    children = mp.removeReferences(getId(), children);
    Enumeration enumeration = children.elements();
    while(enumeration.hasMoreElements()){
      Id child = (Id) enumeration.nextElement();
      Construct comp = new Data(thisElement, child);
      comp.generate();
    }
  }
    
  protected void genExtensions(){
    genRoseExtender();
  }

  protected String getTag(){
    return "com.ibm.xmi.Data";
  }
}
