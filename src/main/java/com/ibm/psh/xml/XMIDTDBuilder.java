package com.ibm.psh.xml;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.Type;

import java.util.Vector;

/**
--------------------------------------------------------------------------------
Module Description:

* This DTD builder builds a DTD according to the XMI v1.0 specification.
--------------------------------------------------------------------------------
 */

class XMIDTDBuilder extends DTDBuilder 
{
   private final static String copyright
   = "Licensed Materials-Property of Sample Vendor"
      + "\n(C) Copyright Sample Vendor 1999-All Rights Reserved."
      + "\nUS Government Users Restricted Rights-Use, duplication or disclosure"
      + "\nrestricted by GSA ADP Schedule Contract with Sample Vendor.";

   private final String ELEMENT_PROPERTIES      = "XMI.ElementAttributes";
   /**
    * Parameter-entity reference "%XMI.ElementAttributes;", so every class element's ATTLIST pulls
    * in the attributes declared by that entity in makeProlog.
    */
   private final String DEFAULT_ATTRIBUTES      = "%" + ELEMENT_PROPERTIES + ";";
   private final String REMOTE_CONTENT          = "XMI.remoteContent";
   private final String ELEMENT_COMPOSITIONS    = "XMI.ElementCompositions";

/**
 * This constructor creates a DTD builder which creates DTDs according to the XMI 1.0 specification.
 */

public XMIDTDBuilder(String fileName, boolean partial)
{
   super(fileName, partial);
}

/**
 * Adds an element declaration to a DTD for a class.  Overrides the method in the
 * parent class which hadles the more generic uses of DTDs by adding a default
 * set of attributes to all class based elements.
 */

protected void addClassElement
   (String name, String description, String contents)
{
   Vector attributes = new Vector(1);
   // The entity reference is the only attribute line, so class elements carry exactly the default
   // XMI attributes and nothing else.
   attributes.addElement(DEFAULT_ATTRIBUTES);

   dtd.addElement(name, description, contents, attributes);
}

/**
 * Return the correct content for XML elements which represent an association.
 */

protected String getAssocContent()
{
   // Association elements hold only an XMI.reference child, declared in makeXMIElements.
   return "(XMI.reference)";
}

/**
 * Return the XML entity names to be inherited by a MetaClass from its superclass.
 * Aggregations with nothing inherited get the default composition entity.
 */

protected String getInheritedEntities(Id classId, Type type, String entityName)
{
   String entities = super.getInheritedEntities(classId, type, entityName);

   // Only an aggregation that inherits nothing gets "%XMI.ElementCompositions;", which expands to
   // "XMI.extension*". Any other type keeps the empty string.
   if (entities.equals("") && type == Type.AGGREGATION) {
      entities = "%" + ELEMENT_COMPOSITIONS + ";";
   }

   return entities;
}

/**
 * Return the XML contents string for a MetaClass or an Association.
 */

protected String makeContent (Id classId, String elementName)
{
   String propertyContent    = dtd.getEntityContent(elementName + "Properties");
   String assocContent     = dtd.getEntityContent(elementName + "Associations");
   String compContent      = dtd.getEntityContent(elementName + "Compositions");
   // The expanded forms, not the raw entity contents, decide below whether the element has any
   // content.
   String propertyEntities = dtd.expandEntities(propertyContent);
   String assocEntities      = dtd.expandEntities(assocContent);
   String compEntities     = dtd.expandEntities(compContent);
   String content        = "(";

   // With all three empty, the element is only an optional proxy, "(XMI.remoteContent? )".
   // Otherwise, for element "Foo" the content is "(XMI.remoteContent | (%FooProperties;,
   // %FooAssociations;, %FooCompositions;))". That form names all three entities, even the ones
   // that are empty.
   if (propertyEntities.equals("") &&
         assocEntities.equals("") && compEntities.equals("")) {
      content += REMOTE_CONTENT + "? )";
   }
   else {
      content += REMOTE_CONTENT + " | (";

      content += "%" + elementName + "Properties" + ";";
      content += ", %" + elementName + "Associations" + ";";
      content += ", %" + elementName + "Compositions" + ";";

      content += "))";
   }

   return content;
}
/**
 * Write entities and elements for XMI related items.
 */

protected void makeProlog()
{
   // The wrapper elements are added first. The attribute entity comes next; it gives each class
   // element a required XMI.id and an XMI.remote flag defaulting to "false". As a parameter entity
   // it must be declared before any ATTLIST that references it.
   makeXMIElements();

   /*------------------------------------------------------------
      Create an entity that will hold all of the default
      attributes used for all of the metaclass elements
      ------------------------------------------------------------*/

   dtd.addEntity(ELEMENT_PROPERTIES,
                 "XMI.ElementAttributes defines the attributes that each XML "
                 + "element that corresponds to a metamodel class "
                 + "must have to conform to the XMI specification.",
                 "XMI.id ID #REQUIRED XMI.remote (true | false) \"false\" ");

   // XMI.extension is the element that the XMI.ElementCompositions entity below allows any number
   // of.
   dtd.addElement("XMI.extension",
                  "Zero or more XMI.extension elements may be in each XML element "
                  + "corresponding to a metamodel class "
                  + "to hold additional information about the element.",
                  "ANY",
                  null);

   // getInheritedEntities substitutes this entity for aggregations that inherit nothing.
   dtd.addEntity(ELEMENT_COMPOSITIONS,
                 "XMI.ElementCompositions defines the elements that are required "
                 + "in the content model of each XML element "
                 + "that represents a metamodel class.",
                 "XMI.extension*");
}
/**
 * Write out all of the XMI wrapper element declarations.
 */

private void makeXMIElements()
{
   // XMI

   Vector attributes = new Vector();
   // The version is #FIXED at "1.0", so a document giving any other xmi-version value is invalid
   // against this DTD.
   attributes.addElement("xmi-version CDATA #FIXED \"1.0\"");
   attributes.addElement("timestamp CDATA #IMPLIED");
   attributes.addElement("verified (true | false) #IMPLIED");

   dtd.addElement("XMI", 
               "XMI is the top-level element for XMI transfer text",
               "(XMI.header, XMI.content, XMI.extensions*)",
               attributes);

   // XMI.header

   dtd.addElement("XMI.header",
               "XMI.header contains documentation and one or more metamodels",
               "(XMI.documentation?, XMI.metamodel+)",
               null);

   dtd.addElement("XMI.documentation",
               "documentation for transfer data",
               "(#PCDATA | XMI.owner | XMI.contact | XMI.longDescription | XMI.shortDescription | XMI.exporter | XMI.exporterVersion | XMI.notice)*",
               null);

   dtd.addElement("XMI.owner", "", "ANY", null);
   dtd.addElement("XMI.contact", "", "ANY", null);
   dtd.addElement("XMI.longDescription", "", "ANY", null);
   dtd.addElement("XMI.shortDescription", "", "ANY", null);
   dtd.addElement("XMI.exporter", "", "ANY", null);
   dtd.addElement("XMI.exporterVersion", "", "ANY", null);
   dtd.addElement("XMI.exporterID", "", "ANY", null);
   dtd.addElement("XMI.notice", "", "ANY", null);

   // XMI.metamodel

   Vector v = new Vector(3);
   v.addElement("name    CDATA #REQUIRED");
   v.addElement("version CDATA #REQUIRED");
   v.addElement("href    CDATA #IMPLIED");
   dtd.addElement("XMI.metamodel",
                  "XMI.metamodel holds data about the metamodel(s) for the transfer content",
                  "ANY",
                  v);

   // XMI.content

   dtd.addElement("XMI.content",
                  "XMI.content is the actual data being transferred",
                  "ANY",
                  null);

   // XMI.extensions

   dtd.addElement("XMI.extensions",
                  "XMI.extensions contains data to transfer that does not conform to the metamodel(s) in the header",
                  "ANY",
                  null);

   // XMI.reference

   v = new Vector(3);
   // target is an IDREF, so in a validated document it must match an XMI.id in the same document.
   // href refers into other documents.
   v.addElement("target        IDREF #IMPLIED");
   v.addElement("href          CDATA #IMPLIED");
   v.addElement("expectedType  CDATA #IMPLIED");
   v.addElement("content-title CDATA #IMPLIED");
   dtd.addElement("XMI.reference",
                  "XMI.reference allows data being transferred to be related to XML "
                  + "elements in this document and other XML documents",
                  "ANY",
                  v);

   // XMI.remoteContent

   dtd.addElement(REMOTE_CONTENT,
                  "XMI.remoteContent is included in every XML element "
                  + "corresponding to a metamodel class "
                  + "to enable it to act as a proxy "
                  + "for an element in another XML document",
                  "(XMI.reference)",
                  null);
}
}
