/*
 * Generates an XMI 1.0 DTD from a MOF package tree. build creates the XMIDTD, adds the fixed XMI
 * prolog declarations, walks the package recursively and returns the result of dtd.write(). The
 * walk adds element declarations for attributes, references, compositions, associations, classes
 * and packages. Content models are assembled as strings by helper methods that follow supertypes,
 * subtypes or containers, using a visited Vector to skip a class already reached. The dtd field
 * exists only once build has run, so the public process and gen methods depend on build having
 * been called first.
 */
package com.ibm.xmi.xmi10.gendtd;

import com.ibm.mof.mof11.AggregationTypeComposite;
import com.ibm.mof.mof11.Association;
import com.ibm.mof.mof11.AssociationEnd;
import com.ibm.mof.mof11.Classifier;
import com.ibm.mof.mof11.DataType;
import com.ibm.mof.mof11.GeneralizableElement;
import com.ibm.mof.mof11.MOFType;
import com.ibm.mof.mof11.ModelElement;
import com.ibm.mof.mof11.MofAttribute;
import com.ibm.mof.mof11.MultiplicityType;
import com.ibm.mof.mof11.Namespace;
import com.ibm.mof.mof11.Reference;
import com.ibm.mof.mof11.ScopeType;
import com.ibm.mof.mof11.ScopeTypeClassifierLevel;
import com.ibm.mof.mof11.ScopeTypeInstanceLevel;

import java.util.Vector;

public class XMIDTDBuilder {

  private static final String copyright =
    "Licensed Materials-Property of Example Corp\n" +
    "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * When true, convertMultiplicity turns exactly-one into "?" and one-or-more into "*", so the DTD
   * also accepts documents that leave out required parts.
   */
  private boolean incomplete;
  /**
   * Passed to the XMIDTD constructor along with the root package's name.
   */
  private String modelName;
  /**
   * Output under construction: null until build runs, and replaced by each call to build.
   */
  private XMIDTD dtd;

  private final String ELEMENT_PROPERTIES = "XMI.element.att";
  private final String LINK_PROPERTIES = "XMI.link.att";

  public XMIDTDBuilder(String modelName, boolean incomplete) {
    this.modelName = modelName;
    this.incomplete = incomplete;
  }

  /**
   * The prolog is added before the package walk, so the XMI core declarations come before any
   * metamodel declarations in the DTD.
   */
  public boolean build(com.ibm.mof.mof11.Package p) {
    dtd = new XMIDTD(modelName, p.name());
    makeProlog();
    processPackage(p);
    return dtd.write();
  }

  /**
   * Adds the fixed XMI element and entity declarations. Each attribute list is a Vector of raw
   * attribute-definition lines, or null when the element has none. A single Vector is sometimes
   * passed to several elements in a row, and a new one is built before the list changes.
   */
  private void makeProlog() {
    // XMI
    Vector v = new Vector();
    v.addElement("xmi.version CDATA #FIXED \"1.0\"");
    v.addElement("timestamp CDATA #IMPLIED");
    v.addElement("verified (true | false) #IMPLIED");
    dtd.addElement("XMI", "XMI is the top-level XML element for XMI transfer text", "(XMI.header, XMI.content?, XMI.difference*, XMI.extensions*)", v);

    // XMI.header
    dtd.addElement("XMI.header", "XMI.header contains documentation and identifies the model, metamodel, and metametamodel", "(XMI.documentation?, XMI.model*, XMI.metamodel*, XMI.metametamodel*)", null);

    // XMI.documentation
    dtd.addElement("XMI.documentation", "documentation for transfer data", "(#PCDATA | XMI.owner | XMI.contact | XMI.longDescription | XMI.shortDescription | XMI.exporter | XMI.exporterVersion | XMI.notice)*", null);

    // The joys of declaring XMI.documentation elements:
    dtd.addElement("XMI.owner", "", "ANY", null);
    dtd.addElement("XMI.contact", "", "ANY", null);
    dtd.addElement("XMI.longDescription", "", "ANY", null);
    dtd.addElement("XMI.shortDescription", "", "ANY", null);
    dtd.addElement("XMI.exporter", "", "ANY", null);
    dtd.addElement("XMI.exporterVersion", "", "ANY", null);
    dtd.addElement("XMI.exporterID", "", "ANY", null);
    dtd.addElement("XMI.notice", "", "ANY", null);

    // XMI.element.att
    dtd.addEntity("XMI.element.att", "XMI.element.att defines the attributes that each XML element that corresponds to a metamodel class must have to conform to the XMI specification.", "xmi.id ID #IMPLIED xmi.label CDATA #IMPLIED xmi.uuid CDATA #IMPLIED ");

    // XMI.link.att
    dtd.addEntity("XMI.link.att", "XMI.link.att defines the attributes that each XML element that corresponds to a metamodel class must have to enable it to function as a simple XLink as well as refer to model constructs within the same XMI file.", "xml:link CDATA #IMPLIED inline (true | false) #IMPLIED actuate (show | user) #IMPLIED href CDATA #IMPLIED role CDATA #IMPLIED title CDATA #IMPLIED show (embed | replace | new) #IMPLIED behavior CDATA #IMPLIED xmi.idref IDREF #IMPLIED xmi.uuidref CDATA #IMPLIED");

    // Miscellaneous elements
    v = new Vector(3);
    v.addElement("%XMI.link.att;");
    v.addElement("xmi.name     CDATA #REQUIRED");
    v.addElement("xmi.version  CDATA #IMPLIED");
    // XMI.model, XMI.metamodel and XMI.metametamodel receive the same three-entry attribute list.
    dtd.addElement("XMI.model", "XMI.model identifies the model(s) being transferred", "ANY", v);
    dtd.addElement("XMI.metamodel", "XMI.metamodel identifies the metamodel(s) for the transferred data", "ANY", v);
    dtd.addElement("XMI.metametamodel", "XMI.metametamodel identifies the metametamodel(s) for the transferred data", "ANY", v);

    // XMI.content
    dtd.addElement("XMI.content", "XMI.content is the actual data being transferred", "ANY", null);

    // XMI.extensions
    v = new Vector(1);
    v.addElement("xmi.extender CDATA #REQUIRED");
    dtd.addElement("XMI.extensions", "XMI.extensions contains data to transfer that does not conform to the metamodel(s) in the header", "ANY", v);

    // XMI.extension
    v = new Vector(3);
    v.addElement("%XMI.element.att;");
    v.addElement("%XMI.link.att;");
    v.addElement("xmi.extender   CDATA #REQUIRED");
    v.addElement("xmi.extenderID CDATA #REQUIRED");
    dtd.addElement("XMI.extension", "extension contains information related to a specific model construct that is not defined in the metamodel(s) in the header", "ANY", v);

    // Miscellaneous elements
    v = new Vector(2);
    v.addElement("%XMI.element.att;");
    v.addElement("%XMI.link.att;");
    dtd.addElement("XMI.difference", "XMI.difference holds XML elements representing differences to a base model", "(XMI.difference | XMI.delete | XMI.add | XMI.replace)*", v);
    dtd.addElement("XMI.delete", "XMI.delete represents a deletion from a base model", "EMPTY", v);
    v = new Vector(3);
    v.addElement("%XMI.element.att;");
    v.addElement("%XMI.link.att;");
    // The position attribute defaults to "-1" instead of being required; XMI.add and XMI.replace
    // share this list.
    v.addElement("xmi.position CDATA \"-1\"");
    dtd.addElement("XMI.add", "XMI.add represents an addition to a base model", "ANY", v);
    dtd.addElement("XMI.replace", "XMI.replace represents the replacement of a model construct with another model construct in a base model", "ANY", v);
    v = new Vector(1);
    v.addElement("%XMI.link.att;");
    dtd.addElement("XMI.reference", "XMI.reference may be used to refer to data types not defined in the metamodel ", "ANY", v);

    // Elements related to the XMI CORBA extension

    // TypeDefinitions
    dtd.addElement("XMI.TypeDefinitions", "This section contains the declaration of XML elements representing data types", "ANY", null);
    dtd.addElement("XMI.field", "", "ANY", null);
    dtd.addElement("XMI.seqItem", "", "ANY", null);
    dtd.addElement("XMI.octetStream", "", "(#PCDATA)", null);
    dtd.addElement("XMI.unionDiscrim", "", "ANY", null);
    v = new Vector(1);
    v.addElement("xmi.value CDATA #REQUIRED");
    dtd.addElement("XMI.enum", "", "EMPTY", v);
    v = new Vector(3);
    v.addElement("%XMI.link.att;");
    v.addElement("xmi.type CDATA #IMPLIED");
    v.addElement("xmi.name CDATA #IMPLIED");
    dtd.addElement("XMI.any", "", "ANY", v);

    // TypeCodes
    v = new Vector(1);
    v.addElement("%XMI.element.att;");
    // The content is a choice of a single typecode element from the list.
    dtd.addElement("XMI.CorbaTypeCode", "", "(XMI.CorbaTcAlias | XMI.CorbaTcStruct | XMI.CorbaTcSequence | XMI.CorbaTcArray | XMI.CorbaTcEnum | XMI.CorbaTcUnion | XMI.CorbaTcExcept | XMI.CorbaTcString | XMI.CorbaTcWstring | XMI.CorbaTcShort | XMI.CorbaTcLong | XMI.CorbaTcUshort | XMI.CorbaTcUlong | XMI.CorbaTcFloat | XMI.CorbaTcDouble | XMI.CorbaTcBoolean | XMI.CorbaTcChar | XMI.CorbaTcWchar | XMI.CorbaTcOctet | XMI.CorbaTcAny | XMI.CorbaTcTypeCode | XMI.CorbaTcPrincipal | XMI.CorbaTcNull | XMI.CorbaTcVoid | XMI.CorbaTcLongLong | XMI.CorbaTcLongDouble)", v);
    v = new Vector(2);
    v.addElement("xmi.tcName CDATA #REQUIRED");
    v.addElement("xmi.tcId   CDATA #IMPLIED");
    dtd.addElement("XMI.CorbaTcAlias", "", "(XMI.CorbaTypeCode)", v);
    dtd.addElement("XMI.CorbaTcStruct", "", "(XMI.CorbaTcField)*", v);
    v = new Vector(1);
    v.addElement("xmi.tcName CDATA #REQUIRED");
    dtd.addElement("XMI.CorbaTcField", "", "(XMI.CorbaTypeCode)", v);
    v = new Vector(1);
    v.addElement("xmi.tcLength CDATA #REQUIRED");
    dtd.addElement("XMI.CorbaTcSequence", "", "(XMI.CorbaTypeCode | XMI.CorbaRecursiveType)", v);
    v = new Vector(1);
    v.addElement("xmi.offset CDATA #REQUIRED");
    dtd.addElement("XMI.CorbaRecursiveType", "", "EMPTY", v);
    v = new Vector(1);
    v.addElement("xmi.tcLength CDATA #REQUIRED");
    dtd.addElement("XMI.CorbaTcArray", "", "(XMI.CorbaTypeCode)", v);
    v = new Vector(2);
    v.addElement("xmi.tcName CDATA #REQUIRED");
    v.addElement("xmi.tcId   CDATA #IMPLIED");
    dtd.addElement("XMI.CorbaTcObjRef", "", "EMPTY", v);
    v = new Vector(2);
    v.addElement("xmi.tcName CDATA #REQUIRED");
    v.addElement("xmi.tcId   CDATA #IMPLIED");
    dtd.addElement("XMI.CorbaTcEnum", "", "(XMI.CorbaTcEnumLabel)", v);
    v = new Vector(1);
    v.addElement("xmi.tcName CDATA #REQUIRED");
    dtd.addElement("XMI.CorbaTcEnumLabel", "", "EMPTY", v);
    // Reuses the list built just above, which holds only the required xmi.tcName entry.
    dtd.addElement("XMI.CorbaTcUnionMbr", "", "(XMI.CorbaTypeCode, XMI.any)", v);
    v = new Vector(2);
    v.addElement("xmi.tcName CDATA #REQUIRED");
    v.addElement("xmi.tcId   CDATA #IMPLIED");
    dtd.addElement("XMI.CorbaTcUnion", "", "(XMI.CorbaTypeCode, XMI.CorbaTcUnionMbr*)", v);
    v = new Vector(2);
    v.addElement("xmi.tcName CDATA #REQUIRED");
    v.addElement("xmi.tcId   CDATA #IMPLIED");
    dtd.addElement("XMI.CorbaTcExcept", "", "(XMI.CorbaTcField)*", v);
    v = new Vector(1);
    v.addElement("xmi.tcLength CDATA #REQUIRED");
    dtd.addElement("XMI.CorbaTcString", "", "EMPTY", v);
    v = new Vector(1);
    v.addElement("xmi.tcLength CDATA #REQUIRED");
    dtd.addElement("XMI.CorbaTcWstring", "", "EMPTY", v);
    v = new Vector(2);
    v.addElement("xmi.tcDigits CDATA #REQUIRED");
    v.addElement("xmi.tcScale  CDATA #REQUIRED");
    dtd.addElement("XMI.CorbaTcFixed", "", "EMPTY", v);

    // Simple Typecodes
    dtd.addElement("XMI.CorbaTcShort", "", "EMPTY", null);
    dtd.addElement("XMI.CorbaTcLong", "", "EMPTY", null);
    dtd.addElement("XMI.CorbaTcUshort", "", "EMPTY", null);
    dtd.addElement("XMI.CorbaTcUlong", "", "EMPTY", null);
    dtd.addElement("XMI.CorbaTcFloat", "", "EMPTY", null);
    dtd.addElement("XMI.CorbaTcDouble", "", "EMPTY", null);
    dtd.addElement("XMI.CorbaTcBoolean", "", "EMPTY", null);
    dtd.addElement("XMI.CorbaTcChar", "", "EMPTY", null);
    dtd.addElement("XMI.CorbaTcWchar", "", "EMPTY", null);
    dtd.addElement("XMI.CorbaTcOctet", "", "EMPTY", null);
    dtd.addElement("XMI.CorbaTcAny", "", "EMPTY", null);
    dtd.addElement("XMI.CorbaTcTypeCode", "", "EMPTY", null);
    dtd.addElement("XMI.CorbaTcPrincipal", "", "EMPTY", null);
    dtd.addElement("XMI.CorbaTcNull", "", "EMPTY", null);
    dtd.addElement("XMI.CorbaTcVoid", "", "EMPTY", null);
    dtd.addElement("XMI.CorbaTcLongLong", "", "EMPTY", null);
    dtd.addElement("XMI.CorbaTcLongDouble", "", "EMPTY", null);
  }

  /**
   * Declarations are added in a fixed order: classifier-level attributes of every class in the
   * package, then compositions and reference-less associations, then the classes, then each
   * subpackage depth-first, and finally the package element itself. A package's element is
   * therefore declared after the elements of all its subpackages. The header comment depends on
   * whether the package has a container.
   */
  public void processPackage(com.ibm.mof.mof11.Package p) {
    String pkgName = p.name();
    if (p.container() == null)
      dtd.addComment("METAMODEL:  " + pkgName);
    else
      dtd.addComment("METAMODEL PACKAGE:  " + pkgName);
    dtd.markFirstDeclarations();

    ModelElement[] pathList = null;

    // Generate sub-elements for class-level attributes
    ModelElement[] classList = p.findElementsByType(MOFType.CLASS, false);
    // Each loop here stops at the array's end or at its first null entry, whichever comes first,
    // so any entries after a null are never processed.
    for (int i = 0; i < classList.length && classList[i] != null; i++) {
      ModelElement[] attrList = ((com.ibm.mof.mof11.Class)classList[i]).findElementsByType(MOFType.ATTRIBUTE, false);
      for (int j = 0; j < attrList.length && attrList[j] != null; j++) {
        MofAttribute a = (MofAttribute)attrList[j];
        if (a.isDerived()) continue;
        // Only classifier-level attributes are handled here. Instance-level ones are handled in
        // processClass, so each non-derived attribute is declared in exactly one of the two
        // places.
        if (a.scope() instanceof ScopeTypeClassifierLevel)
          genAttributeElementDef(a);
      }
    }

    // Generate elements for compositions and for Associations without References
    pathList = p.findElementsByType(MOFType.ASSOCIATION, false);
    for (int i = 0; i < pathList.length && pathList[i] != null; i++) {
      Association assn = (Association)pathList[i];
      if (assn.isDerived()) continue;
      // end indexes the association's end array directly, so an association with fewer than two
      // ends throws instead of returning null.
      AssociationEnd aend_0 = end(0, assn);
      AssociationEnd aend_1 = end(1, assn);
      // && binds tighter than ||, so a composite aggregation on either end selects the composition
      // path. A non-composite association without References gets its own elements. One that has
      // References is covered through the owning classes' Reference elements.
      if (aend_0 != null && aend_0.aggregation() instanceof AggregationTypeComposite || aend_1 != null && aend_1.aggregation() instanceof AggregationTypeComposite) {
        processComposition(assn);
      }
      else if (assn.findElementsByType(MOFType.REFERENCE, false).length == 0) {
        processAssociation(assn);
      }
    }

    // Generate DTD elements for each Class
    for (int i = 0; i < classList.length && classList[i] != null; i++) {
      // Classes are processed only after all of the package's associations.
      processClass((com.ibm.mof.mof11.Class)classList[i]);
    }

    // Generate DTD elements for sub-packages
    pathList = p.findElementsByType(MOFType.PACKAGE, false);
    for (int i = 0; i < pathList.length && pathList[i] != null; i++) {
      processPackage((com.ibm.mof.mof11.Package)pathList[i]);
    }

    // Added last, so the package's own declaration follows everything declared for its contents.
    genPackageElementDef(p);
  }

  /**
   * Adds a header comment, then instance-level attribute elements, then non-composite Reference
   * elements, then the class element itself.
   */
  public void processClass(com.ibm.mof.mof11.Class cls) {
    dtd.addComment("METAMODEL CLASS:  " + cls.name());

    // attributes
    ModelElement[] pathList = cls.findElementsByType(MOFType.ATTRIBUTE, false);
    for (int i = 0; i < pathList.length && pathList[i] != null; i++) {
      MofAttribute a = (MofAttribute)pathList[i];
      if (a.isDerived()) continue;
      if (a.scope() instanceof ScopeTypeInstanceLevel)
        genAttributeElementDef(a);
    }

    // References
    pathList = cls.findElementsByType(MOFType.REFERENCE, false);
    for (int i = 0; i < pathList.length && pathList[i] != null; i++) {
      Reference ref = (Reference)pathList[i];
      // Is the Association embedded? If so, the Reference has been/will be processed with the Composition.
      Association assn = (Association)ref.referencedEnd().container();  // the assn is the container of the referencedEnd
      // A Reference whose exposed end is composite is left to genCompositionElementDef, so it is
      // not declared twice.
      if (assn.isDerived() || ref.exposedEnd().aggregation() instanceof AggregationTypeComposite) continue;
      genReferenceElementDef(ref);
    }
    
    genClassElementDef(cls);
  }

  /**
   * The element name is the attribute's dotted qualified name. The content depends on the
   * attribute's type: an empty element with an enumerated xmi.value for the Boolean or Enumeration
   * type, mixed text for other data types, and a choice of the class and its subtypes for class
   * types.
   */
  public void genAttributeElementDef(MofAttribute a) {
    String elementName = dotNotation(a.qualifiedName());
    String content = "";
    Vector v = null;
    Classifier type = a.type();
    if (type instanceof DataType) {
      // This compares against the MOFType constants by identity. The allowed values are the names
      // of the type's own attributes. For example, attributes red and green give "xmi.value ( red
      // | green ) #REQUIRED". A type with no attributes gives "(  )".
      if (type == MOFType.BOOLEAN || type == MOFType.ENUMERATION) {
        content = "EMPTY";
        String valueList = "";
        ModelElement [] pathList = type.findElementsByType(MOFType.ATTRIBUTE, false);
        for (int i = 0; i < pathList.length && pathList[i] != null; i++) {
          MofAttribute aa = (MofAttribute)pathList[i];
          if (valueList.length() > 0)
            valueList += " | ";
          valueList += aa.name();
        }
        valueList = "( " + valueList + " )";
        v = new Vector(1);
        v.addElement("xmi.value " + valueList + " #REQUIRED");
      }
      else if ((type == MOFType.STRING) || 
               (type == MOFType.WSTRING) ||
               (type == MOFType.CHAR) ||
               (type == MOFType.WCHAR) ||
               (type.name().toLowerCase().equals("string"))) {
        content = "(#PCDATA | XMI.reference)*";
      }
      else {
        content = "(#PCDATA | XMI.reference)*";
      }
    }
    else if (type instanceof Classifier) {
      Vector visited = new Vector();
      content = "(" + getClasses(type, visited) + ")";
    }
    
    dtd.addElement(elementName, "", content, v);
  }
  
  /**
   * The content is the referenced end's type plus all its subtypes, followed by a multiplicity
   * suffix. For example, target P.A with subtype P.B and a lower bound of 0 gives "(P.A | P.B)?".
   */
  public void genReferenceElementDef(Reference ref) {
    String referenceName = dotNotation(ref.qualifiedName());
    Classifier target = ref.referencedEnd().type();
    String multiplicity = getReferenceMultiplicity(ref);
    Vector v = new Vector();
    String content = "(" + getClasses(target, v) + ")" + multiplicity;
    
    dtd.addElement(referenceName, "", content, null);
  }

  /**
   * Builds the sequence: inherited and own instance attributes, then XMI.extension*, then
   * non-composite references, then composed roles, then nested-class choices. The whole sequence
   * is wrapped as "(...)?". For example, a single attribute P.A.x of multiplicity 1..1 gives
   * "(P.A.x, XMI.extension*)?". Each collector gets its own fresh visited Vector, so the four
   * walks do not affect one another.
   */
  public void genClassElementDef(com.ibm.mof.mof11.Class cls) {
    String className = dotNotation(cls.qualifiedName());
    String content = "";

    String attributes = getAllInstanceAttributes(cls, new Vector());
    String references = getAllReferences(cls, new Vector());
    // XMI.extension* is always present, so content is never empty and the "(...)?" wrapping below
    // always applies.
    if (references.length() > 0)
      references = "XMI.extension*, " + references;
    else
      references = "XMI.extension*";
    String composedRoles = getAllComposedRoles(cls, new Vector());
    String containedClasses = getContainedClasses(cls, new Vector());

    if (attributes.length() > 0)
      content = attributes + ", " + references;
    else
      content = references;

    // Composed roles come before contained classes, separated by ", " when both are present.
    if (composedRoles.length() > 0 || containedClasses.length() > 0) {
      if (content.length() > 0)
        content = content + ", ";

      if (composedRoles.length() > 0 && containedClasses.length() > 0)
        content = content + composedRoles + ", " + containedClasses;
      else if (composedRoles.length() > 0)
        content = content + composedRoles;
      else if (containedClasses.length() > 0)
        content = content + containedClasses;
    }

    if (content.length() > 0)
      content = "(" + content + ")?";
 
    Vector v = new Vector(2);
    v.addElement("%XMI.element.att;");
    v.addElement("%XMI.link.att;");
    dtd.addElement(className, "", content, v);
  }  

  public void processComposition(Association assn) {
    genCompositionElementDef(assn);
  }

  public void genCompositionElementDef(Association assn) {
    ModelElement [] pathList = assn.findElementsByType(MOFType.REFERENCE, false);
    Reference exposedRole;
    // Takes the References at indices 0 and 1; a missing one is treated as null. The
    // chosen one is the Reference whose exposed end is composite, so its element lists the part
    // classes.
    Reference exposedParent = pathList.length > 0 ? (Reference)pathList[0] : null;
    Reference exposedWhole = pathList.length > 1 ? (Reference)pathList[1] : null;
    if (exposedParent != null && exposedParent.exposedEnd().aggregation() instanceof AggregationTypeComposite)
      exposedRole = exposedParent;
    else
      exposedRole = exposedWhole;

    // When the association has no References, exposedRole is null and no element is declared for
    // the composition.
    if (exposedRole != null) {
      String referenceName = dotNotation(exposedRole.qualifiedName());
      Classifier target = exposedRole.referencedEnd().type();
      Vector v = new Vector();
      String parts = getClasses(target, v);
      // If the referenced end is itself composite, the suffix is "?" whatever the multiplicity
      // says.
      String multiplicity = getReferenceMultiplicity(exposedRole);
      String content = "(" + parts + ")" + multiplicity;

      dtd.addElement(referenceName, "", content, null);
    }
  }

  /**
   * Content is made of class-level attributes from this package and its ancestors, then
   * class-level attributes from nested packages, then a repeated choice of classes, reference-less
   * associations and subpackages. For example, package P with classes A and B, subpackage Q and no
   * class-level attributes gives "((P.A | P.B | P.Q)*)". A package with nothing at all gives
   * EMPTY.
   */
  public void genPackageElementDef(com.ibm.mof.mof11.Package p) {
    String packageName = dotNotation(p.qualifiedName());
    String content = "";

    String attributesAtThisLevel = getClassLevelAttributes(p);
    String nestedClassAttributes = "";
    ModelElement[] pathList = p.findElementsByType(MOFType.PACKAGE, false);
    for (int i = 0; i < pathList.length && (pathList[i] != null); i++) {
      String classlevel_attrs = getNestedClassLevelAttributes((com.ibm.mof.mof11.Package)pathList[i]);
      // From the second non-empty nested result on, the text gathered so far is parenthesised and
      // followed by a comma. For example, Q giving "x" and then R giving "y" yields "((x)),(y)".
      if (classlevel_attrs.length() > 0) {
        if (nestedClassAttributes.length() > 0)
          nestedClassAttributes = "(" + nestedClassAttributes + "),";
        classlevel_attrs = "(" + classlevel_attrs + ")";
      }
      nestedClassAttributes += classlevel_attrs;
    }

    String classes = getPackageClasses(p);
    String otherElements = getUnreferencedAssociations(p);
    String packages = getContainedPackages(p);

    if (!attributesAtThisLevel.equals(""))
      content = attributesAtThisLevel;
    // Nested attributes are wrapped in one more pair of parentheses, joined with ", " after this
    // level's attributes when those exist.
    if (!nestedClassAttributes.equals("") && !content.equals("")) {
      content += ", (" + nestedClassAttributes + ")";
    }
    else if (!nestedClassAttributes.equals(""))
      content = "(" + nestedClassAttributes + ")";

    if (!otherElements.equals("") || !classes.equals("") || !packages.equals("")) {
      String newContent;
      if (!content.equals(""))   // if there's more content, add a comma
        newContent = content + ", (";
      else
        newContent = "(";

      newContent += classes;
      if (!classes.equals("") && !otherElements.equals(""))
        newContent += " | " + otherElements;
      else if (!otherElements.equals(""))
        newContent += otherElements;

      // Subpackages stand alone when there are no classes or associations. Otherwise they are
      // added with " | " into the same choice.
      if (otherElements.equals("") && classes.equals(""))
        newContent += packages;
      else if (!(otherElements.equals("") && classes.equals("")) && !packages.equals(""))
        newContent += " | " + packages;

      content = newContent + ")*";
    }

    // Wrapping is done only when there is content. Otherwise the package element is declared
    // EMPTY.
    if (content.length() > 0)
      content = "(" + content + ")";
    else
      content = "EMPTY";

    Vector v = new Vector(2);
    v.addElement("%XMI.element.att;");
    v.addElement("%XMI.link.att;");
    dtd.addElement(packageName, "", content, v);
  }

  /**
   * Declares both end elements before the association element. Each is passed "" as its content.
   */
  public void processAssociation(Association assn) {
    genAssociationEndDef(end(0, assn));
    genAssociationEndDef(end(1, assn));
    genAssociationDef(assn);
  }

  /**
   * An end element gets only the link attributes, so it can point to an instance rather than
   * contain one.
   */
  public void genAssociationEndDef(AssociationEnd end) {
    String endName = dotNotation(end.qualifiedName());
    Vector v = new Vector(1);
    v.addElement("%XMI.link.att;");
    dtd.addElement(endName, "", "", v);
  }

  /**
   * The association element gets both entities, so it carries an id and can also act as a link.
   */
  public void genAssociationDef(Association assn) {
    String assnName = dotNotation(assn.qualifiedName());
    Vector v = new Vector(2);
    v.addElement("%XMI.element.att;");
    v.addElement("%XMI.link.att;");
    dtd.addElement(assnName, "", "", v);
  }

  /**
   * Walks allSupertypes recursively, putting supertype attributes before the class's own and
   * joining them with ", ". A class reachable along more than one inheritance path is listed only
   * once, because after its first visit it is in visited and returns "". A class is added to
   * visited only after its supertypes have been handled.
   */
  public String getAllInstanceAttributes(com.ibm.mof.mof11.Class cls, Vector visited) {
    if (visited.contains(cls) == true)
      return "";

    String nestedResult = "";
    GeneralizableElement[] supertypes = cls.allSupertypes();
    for (int i = 0; i < supertypes.length; i++) {
      com.ibm.mof.mof11.Class c = (com.ibm.mof.mof11.Class)supertypes[i];
      String result = getAllInstanceAttributes(c, visited);
      if (nestedResult.length() > 0 && result.length() > 0)
        nestedResult += ", ";
      nestedResult += result;
    }

    String thisResult = getAttributes(cls, "instance");
    if (nestedResult.length() > 0 && thisResult.length() > 0)
      nestedResult += ", ";
    visited.addElement(cls);
    return nestedResult + thisResult;
  }

  /**
   * scope must be "instance" or "classifier". Any other string matches no attribute and returns
   * "". Each non-derived attribute in scope is written as dotted name plus multiplicity suffix,
   * for example "P.A.x?, P.A.y".
   */
  public String getAttributes(com.ibm.mof.mof11.Class cls, String scope) {
    String result = "";
    ModelElement[] pathList = cls.findElementsByType(MOFType.ATTRIBUTE, false);
    for (int i = 0; i < pathList.length && pathList[i] != null; i++) {
      MofAttribute a = (MofAttribute)pathList[i];
      if (a.isDerived()) continue;
      ScopeType s = a.scope();
      if (scope.equals("instance") && s instanceof ScopeTypeInstanceLevel ||
          scope.equals("classifier") && s instanceof ScopeTypeClassifierLevel) {
        String attrName = dotNotation(a.qualifiedName());
        String mult = "";
        mult = convertMultiplicity(a.multiplicity());
        if (result.length() > 0) result += ", ";
        result += attrName + mult;
      }
    }
    return result;
  }

  /**
   * Uses the same supertype-first, visit-once walk as getAllInstanceAttributes, applied to
   * non-composite references.
   */
  public String getAllReferences(com.ibm.mof.mof11.Class cls, Vector visited) {
    if (visited.contains(cls) == true)
      return "";

    String superResult = "";
    GeneralizableElement[] supertypes = cls.allSupertypes();
    for (int i = 0; i < supertypes.length; i++) {
      com.ibm.mof.mof11.Class c = (com.ibm.mof.mof11.Class)supertypes[i];
      String result = getAllReferences(c, visited);
      if (superResult.length() > 0 && result.length() > 0)
        superResult += ", ";
      superResult += result;
    }

    String refResult = getReferences(cls);
    if (refResult.length() > 0 && superResult.length() > 0)
      superResult += ", ";
    visited.addElement(cls);
    return superResult + refResult;
  }
 
  public String getReferences(com.ibm.mof.mof11.Class cls) {
    String result = "";
    ModelElement[] pathList = cls.findElementsByType(MOFType.REFERENCE, false);
    for (int i = 0; i < pathList.length && pathList[i] != null; i++) {
      Reference ref = (Reference)pathList[i];
      if (ref.exposedEnd().aggregation() instanceof AggregationTypeComposite) continue;   // composed roles are collected by getComposedRoles
      String refName = dotNotation(ref.qualifiedName());
      String mult = getReferenceMultiplicity(ref);
      String op = refName + mult;
      // Padding both sides with ", " makes this match whole items only, so "P.A.r" is not mistaken
      // for a match inside "P.A.r2". Two references with the same name but different suffixes are
      // both kept.
      if ((", " + result + ", ").indexOf(", " + op + ", ") == -1) {   // don't put duplicates in the DTD
        if (result.length() > 0) result += ", ";
        result += op;
      }
    }
    return result;
  }

  /**
   * A composite referenced end always gives "?". Otherwise the end's multiplicity is converted.
   */
  public String getReferenceMultiplicity(Reference ref) {
    String mult = "";
    if (ref.referencedEnd().aggregation() instanceof AggregationTypeComposite)
      mult = "?";
    else
      mult = convertMultiplicity(ref.referencedEnd().multiplicity());
    return mult;
  }

  /**
   * Uses the same supertype-first, visit-once walk, collecting References whose exposed end is
   * composite.
   */
  public String getAllComposedRoles(com.ibm.mof.mof11.Class cls, Vector visited) {
    if (visited.contains(cls) == true)
      return "";
    String nestedResult = "";
    GeneralizableElement[] supertypes = cls.allSupertypes();
    for (int i = 0; i < supertypes.length; i++) {
      com.ibm.mof.mof11.Class c = (com.ibm.mof.mof11.Class)supertypes[i];
      String result = getAllComposedRoles(c, visited);
      if (nestedResult.length() > 0 && result.length() > 0)
        nestedResult += ", ";
      nestedResult += result;
    }

    String thisResult = getComposedRoles(cls);
    if (thisResult.length() > 0 && nestedResult.length() > 0)
      nestedResult += ", ";
    visited.addElement(cls);
    return nestedResult + thisResult;
  }

  public String getComposedRoles(com.ibm.mof.mof11.Class cls) {
    String returnResult = "";
    ModelElement[] pathList = cls.findElementsByType(MOFType.REFERENCE, false);
    for (int i = 0; i < pathList.length && pathList[i] != null; i++) {
      Reference ref = (Reference)pathList[i];
      if ( ref.exposedEnd().aggregation() instanceof AggregationTypeComposite) {
        String refDef = dotNotation(ref.qualifiedName());
        String op = getReferenceMultiplicity(ref);
        // The duplicate check uses the same whole-item padding and compares name and suffix
        // together.
        if ((", " + returnResult + ", ").indexOf(", " + refDef + op + ", ") == -1) {   // don't put duplicates in the DTD
          if (returnResult.length() > 0)
            returnResult += ", ";
          returnResult += refDef + op;
        }
      }
    }
    return returnResult;
  }

  /**
   * Each class's directly nested classes become one repeated choice, for example "(P.A.N1 |
   * P.A.N2)*". Supertypes' groups come first and groups are joined with "," without a space.
   */
  public String getContainedClasses(com.ibm.mof.mof11.Class cls, Vector visited) {
    if (visited.contains(cls) == true)
      return "";

    String nestedResult = "";
    GeneralizableElement[] supertypes = cls.allSupertypes();
    for (int i = 0; i < supertypes.length; i++) {
      com.ibm.mof.mof11.Class c = (com.ibm.mof.mof11.Class)supertypes[i];
      String result = getContainedClasses(c, visited);
      if (nestedResult.length() > 0 && result.length() > 0)
        nestedResult += ",";
      nestedResult += result;
    }

    String thisResult = "";
    ModelElement[] pathList = cls.findElementsByType(MOFType.CLASS, false);
    for (int i = 0; i < pathList.length && pathList[i] != null; i++) {
      String name = dotNotation(pathList[i].qualifiedName());
      if (thisResult.length() > 0)
        thisResult += " | ";
      thisResult += name;
    }
    if (thisResult.length() > 0) {
      if (nestedResult.length() > 0)
        nestedResult += ",";
      thisResult = "(" + thisResult + ")" + "*";
    }

    visited.addElement(cls);
    return nestedResult + thisResult;
  }

  /**
   * Lists the package's directly owned classes as a " | " choice, or "" if there are none.
   */
  public String getPackageClasses(com.ibm.mof.mof11.Package pkg) {
    String result = "";
    ModelElement[] pathList = pkg.findElementsByType(MOFType.CLASS, false);
    for (int i = 0; i < pathList.length && pathList[i] != null; i++) {
      String name = dotNotation(pathList[i].qualifiedName());
      if (result.length() > 0) result += " | ";
      result += name;
    }
    return result;
  }
  
  /**
   * Lists directly owned subpackages in the same " | " form.
   */
  public String getContainedPackages(com.ibm.mof.mof11.Package pkg) {
    String result = "";
    ModelElement[] pathList = pkg.findElementsByType(MOFType.PACKAGE, false);
    for (int i = 0; i < pathList.length && pathList[i] != null; i++) {
      String name = dotNotation(pathList[i].qualifiedName());
      if (result.length() > 0) result += " | ";
      result += name;
    }
    return result;
  }

  /**
   * Lists non-derived associations that have no References, whatever their aggregation.
   */
  public String getUnreferencedAssociations(com.ibm.mof.mof11.Package pkg) {
    String result = "";
    ModelElement[] pathList = pkg.findElementsByType(MOFType.ASSOCIATION, false);
    for (int i = 0; i < pathList.length && pathList[i] != null; i++) {
      Association assn = (Association)pathList[i];
      if (assn.isDerived()) continue;
      if (assn.findElementsByType(MOFType.REFERENCE, false).length == 0) {
        String name = dotNotation(assn.qualifiedName());
        if (result.length() > 0) result += " | ";
        result += name;
      }
    }
    return result;
  }

  /**
   * Returns the classifier's dotted name followed by all its subtypes, recursively, joined with "
   * | ". For example, P.A with subtypes P.B and P.C gives "P.A | P.B | P.C". A subtype already in
   * visited contributes nothing, and no separator is added for it.
   */
  public String getClasses(Classifier modelElement, Vector visited) {
    if (visited.contains(modelElement) == true)
      return "";

    String nestedClasses = dotNotation(modelElement.qualifiedName());
    GeneralizableElement[] subtypes = modelElement.subtypes();
    for (int i = 0; i < subtypes.length && (subtypes != null); i++) {
      String result = getClasses((Classifier)subtypes[i], visited);
      if (result.length() > 0)
        nestedClasses += " | ";
      nestedClasses += result;
    }
    visited.addElement(modelElement);
    return nestedClasses;
  }
  
  /**
   * Recurses up the container chain first, so ancestors' attributes come first, joined with " , ".
   * Within a package, a class with several classifier-level attributes is parenthesised, and
   * classes are joined with " | ". For example, root R with attribute R.A.s and child P with P.B.t
   * and P.B.u gives "(R.A.s) , ((P.B.t, P.B.u))" for P.
   */
  public String getClassLevelAttributes(com.ibm.mof.mof11.Package p) {
    String superAttrs = "";
    
    Namespace ns = p.container();
    if ((ns != null) && (ns instanceof com.ibm.mof.mof11.Package)) {
      com.ibm.mof.mof11.Package pkg = (com.ibm.mof.mof11.Package)ns;
      superAttrs = getClassLevelAttributes(pkg);
    }

    String attrs = "";
    ModelElement[] pathList = p.findElementsByType(MOFType.CLASS, false);
    for (int i = 0; i < pathList.length && pathList[i] != null; i++) {
      String classlevel_attrs = getAttributes((com.ibm.mof.mof11.Class)pathList[i], "classifier");
      if (classlevel_attrs.indexOf(",") != -1)
        classlevel_attrs = "(" + classlevel_attrs + ")";
      if (classlevel_attrs.length() > 0 && attrs.length() > 0)
        attrs += " | ";
      attrs += classlevel_attrs;
    }
    if (attrs.length() > 0) {
      if (superAttrs.length() > 0)
        superAttrs += " , ";
      attrs = "(" + attrs + ")";
    }

    attrs = superAttrs + attrs;
    return attrs; 
  }

  /**
   * Recurses downward. Each class's attribute list is parenthesised and joined with " | ". Each
   * non-empty subpackage result is parenthesised and appended after the accumulated text, which is
   * wrapped and followed by ", " when it is non-empty.
   */
  public String getNestedClassLevelAttributes(com.ibm.mof.mof11.Package p) {
    String attributes = "";
    ModelElement[] pathList1 = p.findElementsByType(MOFType.CLASS, false);
    for (int i = 0; i < pathList1.length && (pathList1[i] != null); i++) {
      String classlevel_attrs = getAttributes((com.ibm.mof.mof11.Class)pathList1[i], "classifier");
      if (classlevel_attrs.length() > 0) {
        if (attributes.length() > 0)
          attributes += " | ";
        classlevel_attrs = "(" + classlevel_attrs + ")";
      }
      attributes += classlevel_attrs;
    }

    ModelElement[] pathList2 = p.findElementsByType(MOFType.PACKAGE, false);
    for (int i = 0; i < pathList2.length && (pathList2[i] != null); i++) {
      String classlevel_attrs = getNestedClassLevelAttributes((com.ibm.mof.mof11.Package)pathList2[i]);
      if (classlevel_attrs.length() > 0) {
        if (attributes.length() > 0)
          attributes = "(" + attributes + "), ";
        classlevel_attrs = "(" + classlevel_attrs + ")";
      }
      attributes += classlevel_attrs;
    }

    return attributes;
  }

  /**
   * The order of the checks matters. A lower bound of 0 gives "?" even for 0..*. Otherwise an
   * upper bound of 1 gives "" (or "?" when incomplete). Exactly 1..-1 gives "+" (or "*" when
   * incomplete). Anything else, such as 2..5 or 2..-1, gives "*". An upper bound of -1 is treated
   * as unbounded.
   */
  private String convertMultiplicity(MultiplicityType multiplicity) {
    if (multiplicity.lower() == 0)
      return "?";
    else if (multiplicity.upper() == 1) {
      if (this.incomplete) return "?";
      else return "";
    }
    else if (multiplicity.lower() == 1 && multiplicity.upper() == -1) {
      if (this.incomplete) return "*";
      else return "+";
    }
    else
      return "*";
  }

  /**
   * Joins name segments with dots, so {"P","A","x"} gives "P.A.x". An empty array throws, and ""
   * is returned only when the single segment is null.
   */
  private String dotNotation(String[] elements) {
    String result = elements[0];
       
    for( int i = 1; i < elements.length; i++ ) 
      result += "." + elements[i];

    return (result == null ? "" : result);
  }

  /**
   * how selects an end by its position in the association's end list, and it must be less than the
   * number of ends.
   */
  private AssociationEnd end(int how, Association a) {
    ModelElement[] ll = a.findElementsByType(MOFType.ASSOCIATION_END, false);
    return (AssociationEnd)ll[how];
  }
}
