/*
 * Builds the element and entity declarations of an XMI DTD from a metamodel, which it reads
 * through the inherited mp and api helpers, and writes each declaration into the inherited dtd.
 * Work proceeds package by package: processPackageOrModel emits static attribute elements, then
 * composition elements, then class elements (each preceded by its attribute and reference
 * elements), then recurses into nested packages, and only then declares the package element
 * itself. Content models are assembled as strings by helpers that walk superclasses before a
 * class's own members. Each walk shares one visited Vector, so a class reached twice through
 * inheritance contributes once. Multiplicities become DTD occurrence marks through
 * convertMultiplicity, whose result depends on the shared partial flag; two callers switch that
 * flag on briefly and then restore it. makeProlog adds the fixed XMI.* declarations and the
 * XMI.element.att and XMI.link.att entities that class and package elements reference.
 */
package com.ibm.psh.xml;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.Parm;
import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Overrides the XMIDTDBuilder hooks so that plain associations produce no declarations, class
 * content is wrapped as optional, and primitive and enumeration classes are skipped.
 */
class XMISubmissionDTDBuilder extends XMIDTDBuilder {

    /**
     * Entity name for the identity attributes. makeXMIElements declares an entity with this same
     * literal, so a rename here must also change that declaration.
     */
    private final String ELEMENT_PROPERTIES = "XMI.element.att";
    /**
     * Entity name for the link attributes, matching the literal declared in makeXMIElements; class
     * and package elements reference it in their attribute lists.
     */
    private final String LINK_PROPERTIES = "XMI.link.att";
    /**
     * Parameter-entity reference used by addClassElement as the only entry of its attribute list.
     */
    private final String DEFAULT_ATTRIBUTES = "%XMI.ElementAttributes;";
    /**
     * Element name that makeContent offers as the alternative to a class's full property,
     * association and composition content.
     */
    private final String REMOTE_CONTENT = "XMI.remoteContent";
    /**
     * Entity reference that getInheritedEntities falls back to for aggregations.
     */
    private final String ELEMENT_COMPOSITIONS = "XMI.ElementCompositions";

    /**
     * The superclass stores partial, and convertMultiplicity reads it; true relaxes every required
     * multiplicity to optional.
     */
    public XMISubmissionDTDBuilder(String name, boolean partial) {
        super(name, partial);
    }

    /**
     * Declares a class element whose attribute list holds only the %XMI.ElementAttributes;
     * reference; the content model is passed through as given.
     */
    protected void addClassElement(String name, 
                                   String comment, 
                                   String content) {
        Vector elementAttributes = new Vector(1);
        elementAttributes.addElement(DEFAULT_ATTRIBUTES);
        dtd.addElement(name, comment, content, elementAttributes);
    }

    /**
     * Maps a model multiplicity string to a DTD occurrence suffix. With partial false: 0..1 gives
     * ?, 1..* or 1..n gives +, 1 or 1..1 gives the empty string, and anything else gives *. Null
     * always gives *. Matching is exact string equality, so spellings such as 0..* or 1 .. 1 fall
     * through to *.
     */
    protected String convertMultiplicity(String multiplicity) {
        String cardinality = "*";

        if (multiplicity == null) {
            cardinality = "*";
        } else if (partial) {
            if (multiplicity.equals("0..1")) {
                cardinality = "?";
            } else if (multiplicity.equals("1..*") ||
                     multiplicity.equals("1..n")) {
                cardinality = "*";
            } else if (multiplicity.equals("1") ||
                     multiplicity.equals("1..1")) {
                cardinality = "?";
            } else {
                cardinality = "*";
            }
        } else {
            if (multiplicity.equals("0..1")) {
                cardinality = "?";
            } else if (multiplicity.equals("1..*") ||
                     multiplicity.equals("1..n")) {
                cardinality = "+";
            } else if (multiplicity.equals("1") ||
                     multiplicity.equals("1..1")) {
                // An empty suffix means the child must occur exactly once.
                cardinality = "";
            } else {
                cardinality = "*";
            }
        }
        return(cardinality);
    }

    /**
     * Keeps, in input order, only the Ids whose simple name is neither a primitive nor an
     * enumeration. getPackageClasses relies on this so those types never appear as package
     * content.
     */
    protected Vector filterClasses(Vector unfilteredClasses) {
        Vector filteredClasses = new Vector();
        Enumeration e = unfilteredClasses.elements();
        while (e.hasMoreElements()) {
            Id id = (Id)e.nextElement();
            String name = mp.getName(id);
            if (!mp.isPrimitive(name) && !mp.isEnum(name)) {
                filteredClasses.addElement(id);
            }
        }
        return(filteredClasses);
    }

    /**
     * Left empty, so a call through processAssociation declares nothing for an association.
     */
    protected void genAssociationElement(Id assoc) {
        // don't generate associations
    }

    /**
     * Declares the element for one attribute, choosing its content from the attribute's model
     * type. Non-boolean primitives get mixed text or XMI.reference. Enums and boolean become EMPTY
     * elements that carry a required, enumerated xmi.value attribute. Any other type nests the
     * element of the named class, or XMI.any when the type name resolves to no Id.
     */
    protected void genAttributeElement(Id attr) {
        String qualifiedName = "";
        String content = "";
        String modelType = "";
        Vector attributeList = null;

        qualifiedName = mp.getQualifiedName(attr);
        modelType     = mp.getType(attr);

        // boolean is excluded here so that it reaches the enumeration branch below and is
        // constrained to its literals.
        if ((mp.isPrimitive(modelType)) && 
            (!modelType.equalsIgnoreCase("boolean"))) {
            // PCDATA type
            content = "(#PCDATA | XMI.reference)*";
        } else if ((mp.isEnum(modelType)) ||
                   (modelType.equalsIgnoreCase("boolean"))) {
            // Enumeration type
            String[] enumLiterals = mp.getEnumLiterals(modelType);
            // A non-null literal array must hold at least one entry, because element 0 is read
            // unconditionally. For literals red and green the loop builds (red | green), the
            // attribute becomes xmi.value (red | green) #REQUIRED, and the element content becomes
            // EMPTY.
            if (enumLiterals != null) {
                content = "(" + enumLiterals[0];
                for (int i = 1; i < enumLiterals.length; i++) {
                    content += " | " + enumLiterals[i];
                }
                content += ")";
                attributeList = new Vector(1);
                attributeList.addElement("xmi.value " + content + " #REQUIRED");
                content = "EMPTY";
            } else {
                // When no literals are known, the element takes a single wildcard child instead of
                // an enumerated attribute.
                content = "(XMI.any)";
            }
        } else {
            // class type
            String qualifiedClassName = "";
            Id classId = mp.getId(modelType);
            // getId gives null for a type name the model does not hold. The element then names
            // XMI.any, which the prolog declares.
            if (classId == null) {
                // unknown class type
                qualifiedClassName = "XMI.any";
                content = "(" + qualifiedClassName + ")";
            } else {
                qualifiedClassName = mp.getQualifiedName(classId);
                content = "(" + qualifiedClassName + ")";
            }
        }

        // attributeList is non-null only in the enumeration branch, so only enum and boolean
        // attributes pass an attribute list.
        dtd.addElement(qualifiedName, "", content, attributeList);
    }

    /**
     * Declares a class element. Its content is, in order: inherited and own instance attributes,
     * XMI.extension*, inherited and own references, composed roles, and contained classes, all
     * wrapped in ( ... )? so that an instance may be empty. Each helper gets a fresh visited
     * Vector, so the four walks do not affect one another.
     */
    protected void genClassElement(Id clazz) {
        String qualifiedName = mp.getQualifiedName(clazz);
        String content = getInstanceLevelAttributes(clazz, new Vector());
        String propContent = getReferences(clazz, new Vector());
        // propContent is never empty after this if/else. The later length test on it therefore
        // always passes, and the final content is always non-empty and wrapped.
        if (propContent.length() > 0) {
            propContent = "XMI.extension*, " + propContent;
        } else {
            propContent = "XMI.extension*";
        }

        String compContent = "";
        String assocCompContent = "";

        compContent = getComposedRoles(clazz, new Vector());
        assocCompContent = getContainedClasses(clazz, new Vector());

        // Example: attributes p.A.x and p.A.y?, reference p.A.r* and composed role p.A.parts* give
        // (p.A.x, p.A.y?, XMI.extension*, p.A.r*, p.A.parts*)?.
        if (content.length() > 0) {
            content += ", ";
        }
        if ((compContent.length()>0) || (assocCompContent.length()>0)) {
            if (propContent.length() > 0) {
                content += propContent + ", ";
            }
            // Composed roles come before contained classes, separated by a comma. Either one alone
            // is appended without a separator.
            if ((compContent.length()>0)&&(assocCompContent.length()>0)) {
                 content += compContent + ", " +
                            assocCompContent;
            } else {
                if (compContent.length()>0) {
                    content += compContent;
                }
                if (assocCompContent.length()>0) {
                    content += assocCompContent;
                }
            }
        } else {
            content += propContent;
        }

        if (content.length() > 0) {
            content = "(" + content + ")?";
        }

        // Class elements carry the identity and link attribute entities that makeXMIElements
        // declares.
        Vector elementAttributes = new Vector(2);
        elementAttributes.addElement("%" + ELEMENT_PROPERTIES + ";");
        elementAttributes.addElement("%" + LINK_PROPERTIES + ";");

        dtd.addElement(qualifiedName, "", content, elementAttributes);
    }

    /**
     * Declares the element for a composition's composed role. Its children are the composed
     * classifier or any of its subclasses, as listed by getClasses. Only + and * are appended, so
     * a ? result and the empty suffix both leave (classes) to occur exactly once.
     */
    protected void genCompositionElement(Id assoc) {
        String compLink = mp.getComposedRoleName(assoc);
        Id compClass = mp.getComposedClassifier(assoc);
        String cmult = mp.getComposedMultiplicity(assoc);
        String mult  = convertMultiplicity(cmult);
        Vector visited = new Vector();
        String classes = getClasses(compClass, visited);
        String content = "(" + classes + ")";
        if ((mult.equals("+")) ||
            (mult.equals("*"))) {
            content += mult;
        }

        dtd.addElement(compLink, "", content, null);
    }

    /**
     * Declares a package element from five parts: class-level static attribute groups, nested
     * static attribute groups, associations, package classes and contained packages. The first two
     * form a sequence, and the last three form one repeatable choice group. Example: if the
     * helpers return (x?), y, empty, p.C | p.D and p.q, the content is ((x?), (y), (p.C | p.D |
     * p.q)*).
     */
    protected void genPackageElement(Id pkg) {
        String qualifiedPackageName = "";
        String contentsEntityContent = "";

        String classLevelAttributes       = "";
        String nestedClassLevelAttributes = "";
        String associations               = "";
        String packageClasses             = "";
        String containedPackages          = "";

        qualifiedPackageName = mp.getQualifiedName(pkg);
        classLevelAttributes = getClassLevelAttributes(pkg);
        nestedClassLevelAttributes = getNestedClassLevelAttributes(pkg);
        // getAssociations, as overridden here, always returns the empty string, so the association
        // slot contributes nothing unless a subclass overrides it.
        associations = getAssociations(pkg);
        packageClasses = getPackageClasses(pkg);
        containedPackages = getContainedPackages(pkg);

        if (classLevelAttributes.equals("") &&
            nestedClassLevelAttributes.equals("") &&
            associations.equals("") &&
            packageClasses.equals("") &&
            containedPackages.equals("")) {
            // When all five parts are empty, the package element is declared EMPTY rather than
            // with an empty group.
            contentsEntityContent = "EMPTY";
        } else {
            String classLevelAttrsWithNested = "";
            if (!classLevelAttributes.equals("")) {
                classLevelAttrsWithNested = classLevelAttributes;
            }
            if (!nestedClassLevelAttributes.equals("")) {
                if (!classLevelAttrsWithNested.equals("")) {
                    // Nested attributes get their own parentheses when they follow the class-level
                    // group, but are used bare when they are the only attribute part.
                    classLevelAttrsWithNested += ", (" + nestedClassLevelAttributes +")";
                } else {
                    classLevelAttrsWithNested  = nestedClassLevelAttributes;
                }
            }

            if (associations.equals("") &&
                packageClasses.equals("") &&
                containedPackages.equals("")) {
                contentsEntityContent = classLevelAttrsWithNested;
            }
            else {
                // associations, packageClasses or containedPackages exists
                classLevelAttrsWithNested += ((classLevelAttrsWithNested.equals("") ? "" : ", ") + "(");
                classLevelAttrsWithNested += associations;
                if ((!packageClasses.equals(""))&&(!associations.equals(""))) {
                    classLevelAttrsWithNested += " | " + packageClasses;
                } else if (!packageClasses.equals("")) {
                    classLevelAttrsWithNested += packageClasses;
                }
                // containedPackages needs a leading | only when associations or classes were
                // already written into the group.
                if ((associations.equals(""))&&(packageClasses.equals(""))) {
                    classLevelAttrsWithNested += containedPackages;
                } else if ((!associations.equals(""))||
                           (!packageClasses.equals(""))) {
                    if (!containedPackages.equals("")) {
                        classLevelAttrsWithNested += " | " + containedPackages;
                    }
                }
                // The choice group repeats, so package members may appear any number of times and
                // in any order.
                classLevelAttrsWithNested += ")*";
                contentsEntityContent = classLevelAttrsWithNested;
            }
            // Every non-EMPTY result gets outer parentheses to form a single content model.
            contentsEntityContent = "(" + contentsEntityContent + ")";
        }
        Vector elementAttributes = new Vector(2);
        elementAttributes.addElement("%" + ELEMENT_PROPERTIES + ";");
        elementAttributes.addElement("%" + LINK_PROPERTIES + ";");
        dtd.addElement(qualifiedPackageName, "", contentsEntityContent, elementAttributes);
    }

    /**
     * Declares the element for one reference role; its children are the referenced type or any of
     * its subclasses. For any refType other than normal, the multiplicity is converted as if
     * partial were true, so only * or no suffix can result. Example: a container reference with
     * multiplicity 1..* converts to *, giving (p.A | p.B)*.
     */
    public void genReferenceElement(
        String link,
        Id type, 
        String multiplicity,
        String refType) {

        Vector visited = new Vector();
        // A fresh visited Vector is used each time, so subclasses listed for another reference are
        // listed again here.
        String classes = getClasses(type, visited);
        String content = "(" + classes + ")";
        String mult;
        if (refType.equals("normal")) {
            mult = convertMultiplicity(multiplicity);
        } else {
            // partial is saved and restored around the call because convertMultiplicity reads the
            // shared field, and later declarations must see the caller's setting.
            boolean oldStatus = partial;
            partial = true;
            mult = convertMultiplicity(multiplicity);
            partial = oldStatus;
        }
        // ? and the empty suffix are dropped, which leaves exactly one child.
        if ((mult.equals("+")) ||
            (mult.equals("*"))) {
            content += mult;
        }
        dtd.addElement(link, "", content, null);
    }

    /**
     * Content for an association reference: a single XMI.reference child.
     */
    protected String getAssocContent() {
        String content;
        content = "(" + "XMI.reference" + ")";
        return(content);
    }

    /**
     * Always empty here, so genPackageElement never lists association elements.
     */
    protected String getAssociations(Id clazz) {
        // don't generate associations
        String result = "";
        return(result);
    } 

    /**
     * Returns the qualified name of clazz followed by those of its subclasses, depth first, joined
     * by |. visitedClasses is shared across the whole walk, and a class is added only after its
     * subclasses are done, so a class reachable along two subclass paths is listed once. Example:
     * A with subclasses B and C, and D under B, gives A | B | D | C. A class already visited
     * yields the empty string, which the caller skips.
     */
    protected String getClasses(Id clazz, Vector visitedClasses) {
        if (visitedClasses.contains(clazz)) {
            return("");
        }

        String classes = mp.getQualifiedName(clazz);

        Vector subclasses = mp.getSubclasses(clazz, false);
        Enumeration e = subclasses.elements();
        while (e.hasMoreElements()) {
            Id subclass = (Id)e.nextElement();
            String subclassClasses = getClasses(subclass, visitedClasses);
            if (subclassClasses.length() > 0) {
                classes += " | " + subclassClasses;
            }
        }

        visitedClasses.addElement(clazz);

        return(classes);
    }

    /**
     * Builds the sequence of static attribute groups visible in pkg. First come the results for
     * each parent or containing package, computed recursively and joined by commas; then comes one
     * parenthesised choice of this package's static attributes, each with its suffix. Example: a
     * parent giving (p.K.a?), plus local attributes q.L.b with multiplicity 1 and q.L.c with none,
     * yields (p.K.a?), (q.L.b | q.L.c*).
     */
    protected String getClassLevelAttributes(Id pkg) {
        String result = "";
        String attrList = "";
        Vector containingPackages = mp.getParentAndContainingPackages(pkg);
        Enumeration cp = containingPackages.elements();
        while (cp.hasMoreElements()) {
            Id parentPackage = (Id)cp.nextElement();
            String classLevelAttributes = getClassLevelAttributes(parentPackage);
            // A comma is added only between two non-empty pieces, so parents without static
            // attributes leave no stray separators.
            if ((result.length() > 0)&&(classLevelAttributes.length() > 0)) {
                result += ", ";
            }
            result += classLevelAttributes;
        }

        Vector classes = mp.getClassesInPackage(pkg);
        Enumeration c = classes.elements();
        while (c.hasMoreElements()) {
            Enumeration sa = mp.getStaticAttributes((Id)c.nextElement()).elements();
            while (sa.hasMoreElements()) {
                Id attr = (Id)sa.nextElement();
                String qualifiedAttrName = mp.getQualifiedName(attr);
                // A missing multiplicity is not defaulted here, unlike for instance attributes, so
                // convertMultiplicity turns null into *.
                String mult = convertMultiplicity(mp.getMultiplicity(attr));
                if (attrList.length() > 0) {
                    qualifiedAttrName = " | " + qualifiedAttrName;
                }
                qualifiedAttrName += mult;
                attrList += qualifiedAttrName;
            }
        }
        if (attrList.length() > 0) {
            if (result.length() > 0) {
                result += ", ";
            }
            attrList = "(" + attrList + ")";
        }
        result += attrList;
        return(result);
    }
 
    /**
     * Lists the composed role names of clazz and all its superclasses, superclasses first, each
     * with its occurrence suffix, joined by commas. The shared visited Vector is filled with class
     * Ids and stops a superclass reached along two inheritance paths from being listed twice.
     */
    protected String getComposedRoles(Id clazz, Vector visitedAssociationEnds) {
        String result = "";

        if (visitedAssociationEnds.contains(clazz)) {
            return("");
        }

        Vector superclasses = mp.getSuperclasses(clazz, true);
        Enumeration ss = superclasses.elements();
        while (ss.hasMoreElements()) {
            Id superclass = (Id)ss.nextElement();
            String superList = getComposedRoles(superclass, visitedAssociationEnds);
            if ((result.length() > 0)&&(superList.length() > 0)) {
                result += ", ";
            }
            result += superList;
        }

        String subList = "";
        // role name and multiplicity alternate in this vector
        Vector compRoleInfo = mp.getComposedRoleInfo(clazz);

        // compRoleInfo alternates role name and multiplicity, so its size must be even; an odd
        // size makes elementAt(i+1) throw ArrayIndexOutOfBoundsException. Example: a pair parts
        // and 0..1 adds parts?, while a pair with 1..1 adds the bare name in non-partial mode.
        for (int i = 0; i < compRoleInfo.size(); i = i+2) {
            String compLink = (String)compRoleInfo.elementAt(i);
            String cmult = (String)compRoleInfo.elementAt(i+1);
            String mult  = convertMultiplicity(cmult);
            if (subList.length() > 0) {
                subList += ", ";
            }
            if (mult.length() > 0) {
                compLink += mult;
            }
            subList += compLink;
        }

        if ((subList.length() > 0)&&(result.length() > 0)) {
            result += ", ";
        }
        result += subList;

        visitedAssociationEnds.addElement(clazz);
        return(result);
    }

    /**
     * Collects, superclasses first, the qualified names of classes contained by clazz. Each
     * class's own names form a | choice, and groups from different classes are joined by a comma
     * with no space. Example: a superclass containing p.X, and clazz containing p.Y and p.Z, give
     * p.X,p.Y | p.Z.
     */
    protected String getContainedClasses(Id clazz, Vector visitedClasses) {
        if (visitedClasses.contains(clazz)) {
            return("");
        }

        String result = "";
        String subList = "";

        Vector superclasses = mp.getSuperclasses(clazz, true);
        Enumeration ss = superclasses.elements();
        while (ss.hasMoreElements()) {
            Id superclass = (Id)ss.nextElement();
            String superList = getContainedClasses(superclass, visitedClasses);
            if ((result.length() > 0)&&(superList.length() > 0)) {
                result += ",";
            }
            result += superList;
        }

        Vector containedClasses = mp.getContainedClasses(clazz);
        Enumeration e = containedClasses.elements();
        while (e.hasMoreElements()) {
            Id cclass = (Id)e.nextElement();
            String qualifiedClassName = mp.getQualifiedName(cclass);
            if (subList.length() > 0) {
                qualifiedClassName = " | " + qualifiedClassName;
            }
            subList += qualifiedClassName;
        }
        if ((result.length() > 0)&&(subList.length() > 0)) {
            result += ",";
        }
        result += subList;

        visitedClasses.addElement(clazz);

        return(result);
    }

    /**
     * Returns a | choice made of the qualified names of the parent and containing packages,
     * followed by the packages that getConstructs collects under pkg. getConstructs fills the
     * Vector passed to it rather than returning one. Example: parent p and nested package p.q.r
     * give p | p.q.r; when there are neither, the result is the empty string.
     */
    protected String getContainedPackages(Id pkg) {
        String result = "";
        String parentPackages = "";
        String publicPackages = "";

        Vector containingPackages = mp.getParentAndContainingPackages(pkg);
        Enumeration cp = containingPackages.elements();
        while (cp.hasMoreElements()) {
            Id parentPackage = (Id)cp.nextElement();
            String qualifiedParentName = mp.getQualifiedName(parentPackage);
            if (parentPackages.length() > 0) {
                parentPackages += " | " + qualifiedParentName;
            } else {
                parentPackages = qualifiedParentName;
            }
        }

        Vector publicPkgVector = new Vector();
        mp.getConstructs(pkg, Type.PACKAGE, publicPkgVector);
        Enumeration pp = publicPkgVector.elements();
        while (pp.hasMoreElements()) {
            Id publicPackage = (Id)pp.nextElement();
            String qualifiedPackageName = mp.getQualifiedName(publicPackage);
            if (publicPackages.length() > 0) {
                publicPackages += " | " + qualifiedPackageName;
            } else {
                publicPackages = qualifiedPackageName;
            }
        }
        if ((parentPackages.length() > 0)&&(publicPackages.length() > 0)) {
            parentPackages += " | ";
        }
        result = parentPackages + publicPackages;
        return(result);
    }

    /**
     * getInheritedEntities - get a group of entities that are substitutions
     *     of other entities as part of an inheritance mechanism
     */
    protected String getInheritedEntities(Id clazz, Type type, String prefix) {
        // When the superclass finds no inherited entities for an aggregation, the
        // %XMI.ElementCompositions; reference is returned instead, so aggregation content is never
        // empty. Other types pass through unchanged.
        String str = super.getInheritedEntities(clazz, type, prefix);
        if (str.equals("") && type == Type.AGGREGATION) {
             str = "%" + ELEMENT_COMPOSITIONS + ";";
        }
        return(str);
    }

    /**
     * Lists the instance attribute element names of clazz and its superclasses, superclasses
     * first, as a comma sequence with occurrence suffixes; this forms the leading part of each
     * class element's content. A class already in visitedClasses contributes the empty string, and
     * each class is added once its walk is finished.
     */
    public String getInstanceLevelAttributes(Id clazz, 
        Vector visitedClasses) {

        if (visitedClasses.contains(clazz)) {
            return("");
        }

        String result = "";
        String attrList = "";

        Vector superclasses = mp.getSuperclasses(clazz, true);
        Enumeration ss = superclasses.elements();
        while (ss.hasMoreElements()) {
            Id superclass = (Id)ss.nextElement();
            String superList = getInstanceLevelAttributes(superclass, visitedClasses);
            if ((result.length() > 0)&&(superList.length() > 0)) {
                result += ", ";
            }
            result += superList;
        }

        Vector attributeVector = mp.getInstanceAttributes(clazz);
        Enumeration a = attributeVector.elements();
        while (a.hasMoreElements()) {
            Id attr = (Id)a.nextElement();
            String qualifiedAttrName = mp.getQualifiedName(attr);
            String mult = mp.getMultiplicity(attr);
            // A missing multiplicity is treated as exactly one. With partial false the name gets
            // no suffix and is required; with partial true it gets ?.
            if (mult == null) {
                mult = "1..1";
            }
            mult      = convertMultiplicity(mult);
            if (attrList.length() > 0) {
                qualifiedAttrName = ", " + qualifiedAttrName;
            }
            qualifiedAttrName += mult;
            attrList += qualifiedAttrName;
        }
        if ((result.length() > 0)&&(attrList.length() > 0)) {
            result += ", ";
        }
        result += attrList;

        visitedClasses.addElement(clazz);
        return(result);
    }

    /**
     * Joins this package's static attribute names with |, then appends each nested package's
     * result, computed recursively, in its own parentheses after a comma. Each append after
     * existing text wraps everything so far again. So local a | b, followed by nested results c
     * and then d, gives ((a | b), (c)), (d). Nested packages come from getConstructs, which fills
     * pkgVector.
     */
    protected String getNestedClassLevelAttributes(Id pkg) {
        String result = "";
        Vector classes = mp.getClassesInPackage(pkg);
        Enumeration c = classes.elements();
        while (c.hasMoreElements()) {
            Enumeration sa = mp.getStaticAttributes((Id)c.nextElement()).elements();
            while (sa.hasMoreElements()) {
                Id attr = (Id)sa.nextElement();
                String qualifiedAttrName = mp.getQualifiedName(attr);
                String mult = convertMultiplicity(mp.getMultiplicity(attr));
                if (result.length() > 0) {
                    qualifiedAttrName = " | " + qualifiedAttrName;
                }
                qualifiedAttrName += mult;
                result += qualifiedAttrName;
            }
        }

        // Process nested packages last
        Vector pkgVector = new Vector();
        mp.getConstructs(pkg, Type.PACKAGE, pkgVector);
        Enumeration p = pkgVector.elements();
        while (p.hasMoreElements()) {
            Id subPkg = (Id)p.nextElement();
            String subPkgClassAttrDecl = getNestedClassLevelAttributes(subPkg);
            if (subPkgClassAttrDecl.length() > 0) {
                if (result.length() > 0) {
                    result = "(" + result + ")";
                    result += ", ";
                }
                result += "(" + subPkgClassAttrDecl + ")";
            }
        }
        return(result);
    }

    /**
     * Delegates class ordering to mp unchanged.
     */
    protected Vector getOrderedClasses(Id model) {
        return(mp.getOrderedClasses(model));
    }

    /**
     * Returns a | choice of the qualified names of the classes in pkg, after filterClasses drops
     * primitives and enumerations. These are preceded by the same list computed recursively for
     * each parent or containing package. Example: parent classes p.A and own classes p.q.B and
     * p.q.C give p.A | p.q.B | p.q.C.
     */
    protected String getPackageClasses(Id pkg) {
        String result = "";
        String parentClasses = "";
        String packageClasses = "";

        Vector containingPackages = mp.getParentAndContainingPackages(pkg);
        // All classes from containing packages are accessable as XML elements
        Enumeration cp = containingPackages.elements();
        while (cp.hasMoreElements()) {
            Id parentPackage = (Id)cp.nextElement();
            // The recursive result is the parent's whole class list, not a single package name.
            String qualifiedParentName = getPackageClasses(parentPackage);
            if (parentClasses.length() > 0) {
                parentClasses += " | " + qualifiedParentName;
            } else {
                parentClasses = qualifiedParentName;
            }
        }

        Vector classes = filterClasses(mp.getClassesInPackage(pkg));
        Enumeration c = classes.elements();
        while (c.hasMoreElements()) {
            Id clazz = (Id)c.nextElement();
            String qualifiedName = mp.getQualifiedName(clazz);
            if (packageClasses.length() > 0) {
                packageClasses += " | " + qualifiedName;
            } else {
                packageClasses = qualifiedName;
            }
        }
        if ((parentClasses.length() > 0)&&(packageClasses.length() > 0)) {
            result = parentClasses + " | " + packageClasses;
        } else {
            result = parentClasses + packageClasses;
        }
        return(result);
    }

    /**
     * Lists the reference role names of clazz and its superclasses, superclasses first, as a comma
     * sequence with occurrence suffixes; this is the part after XMI.extension* in a class element.
     * A class already visited contributes nothing.
     */
    protected String getReferences(Id clazz, Vector visitedClasses) {
        if (visitedClasses.contains(clazz)) {
            return("");
        }

        String result = "";
        String subList = "";

        Vector superclasses = mp.getSuperclasses(clazz, true);
        Enumeration ss = superclasses.elements();
        while (ss.hasMoreElements()) {
            Id superclass = (Id)ss.nextElement();
            String superList = getReferences(superclass, visitedClasses);

            if ((result.length() > 0)&&(superList.length() > 0)) {
                result += ", ";
            } 
            result += superList;
        }

        // entries come in groups of four: name, type, multiplicity, reference kind
        Vector propertyTriples = mp.getReferences(clazz);
        // Entries come four at a time, so the Vector's size must be a multiple of four. normal
        // references use the current partial setting, while container references are converted as
        // in partial mode: a 1..1 container gives ? and a 1..* container gives *.
        for (int j = 0; j < propertyTriples.size(); j = j+4) {
            String qualifiedPropName = (String)propertyTriples.elementAt(j);
            String mult = (String)propertyTriples.elementAt(j+2);

            if (propertyTriples.elementAt(j+3).equals("normal")) {
                mult = convertMultiplicity(mult);
            } else if (propertyTriples.elementAt(j+3).equals("container")) {
                // partial is restored immediately so that later conversions are unaffected.
                boolean oldStatus = partial;
                partial = true;
                mult = convertMultiplicity(mult);
                partial = oldStatus;
            }
            qualifiedPropName += mult;
            if (subList.length() > 0) {
                subList += ", " + qualifiedPropName;
            } else {
                subList = qualifiedPropName;
            }
        }

        if ((result.length() > 0)&&(subList.length() > 0)) {
            result += ", ";
        }
        result += subList;

        visitedClasses.addElement(clazz);

        return(result);
    }

    /**
     * Builds a class content model from the class's Properties, Associations and Compositions
     * parameter entities. Each entity is expanded only to test whether it is empty; the result
     * still refers to the entities by name. Example: for name Foo with any non-empty entity, the
     * result is (XMI.remoteContent | (%FooProperties;, %FooAssociations;, %FooCompositions;)).
     * When all three are empty, it is (XMI.remoteContent? ).
     */
    protected String makeContent(Id clazz, String name) {
        String propEntity = dtd.getEntityContent(name + "Properties");
        String assocEntity = dtd.getEntityContent(name + "Associations");
        String compEntity = dtd.getEntityContent(name + "Compositions");
        propEntity = dtd.expandEntities(propEntity);
        assocEntity = dtd.expandEntities(assocEntity);
        compEntity = dtd.expandEntities(compEntity);
        String content = "(";
        if (propEntity.equals("") && 
            assocEntity.equals("") && 
            compEntity.equals("")) {

            content += REMOTE_CONTENT + "? )";
            return(content);
        }
        content += REMOTE_CONTENT + " | (";
        content += "%" + name + "Properties" + ";";
        content += ", %" + name + "Associations" + ";";
        content += ", %" + name + "Compositions" + ";";
        content += "))";
        return(content);
    }

    /**
     * The prolog consists only of the fixed XMI declarations made by makeXMIElements.
     */
    protected void makeProlog() {
        makeXMIElements();
    }

    /**
     * Adds the fixed XMI framework declarations: the XMI root and header, the documentation
     * children, the XMI.element.att and XMI.link.att entities, the model, extension, difference
     * and reference elements, the type-definition elements, and the CORBA type-code elements.
     * Parameter entities must be declared before they are used, and class and package elements
     * name these two entities in their attribute lists.
     */
    private void makeXMIElements() {

        Vector xmiAttlist = new Vector();
        xmiAttlist.addElement("xmi.version CDATA #FIXED \"1.0\"");
        xmiAttlist.addElement("timestamp CDATA #IMPLIED");
        xmiAttlist.addElement("verified (true | false) #IMPLIED");
        dtd.addElement("XMI", "XMI is the top-level XML element for XMI transfer text", "(XMI.header, XMI.content?, XMI.difference*, XMI.extensions*)", xmiAttlist);
        dtd.addElement("XMI.header", "XMI.header contains documentation and identifies the model, metamodel, and metametamodel", "(XMI.documentation?, XMI.model*, XMI.metamodel*, XMI.metametamodel*)", null);
        dtd.addElement("XMI.documentation", "documentation for transfer data", "(#PCDATA | XMI.owner | XMI.contact | XMI.longDescription | XMI.shortDescription | XMI.exporter | XMI.exporterVersion | XMI.notice)*", null);
        dtd.addElement("XMI.owner", "", "ANY", null);
        dtd.addElement("XMI.contact", "", "ANY", null);
        dtd.addElement("XMI.longDescription", "", "ANY", null);
        dtd.addElement("XMI.shortDescription", "", "ANY", null);
        dtd.addElement("XMI.exporter", "", "ANY", null);
        dtd.addElement("XMI.exporterVersion", "", "ANY", null);
        dtd.addElement("XMI.exporterID", "", "ANY", null);
        dtd.addElement("XMI.notice", "", "ANY", null);

        // These two entity names must stay identical to ELEMENT_PROPERTIES and LINK_PROPERTIES.
        dtd.addEntity("XMI.element.att", "XMI.element.att defines the attributes that each XML element that corresponds to a metamodel class must have to conform to the XMI specification.", "xmi.id ID #IMPLIED xmi.label CDATA #IMPLIED xmi.uuid CDATA #IMPLIED ");
        dtd.addEntity("XMI.link.att", "XMI.link.att defines the attributes that each XML element that corresponds to a metamodel class must have to enable it to function as a simple XLink as well as refer to model constructs within the same XMI file.", "xml:link CDATA #IMPLIED inline (true | false) #IMPLIED actuate (show | user) #IMPLIED href CDATA #IMPLIED role CDATA #IMPLIED title CDATA #IMPLIED show (embed | replace | new) #IMPLIED behavior CDATA #IMPLIED xmi.idref IDREF #IMPLIED xmi.uuidref CDATA #IMPLIED");
        // modelAttlist is shared by the three model-identification elements below, so a change to
        // it affects all three.
        Vector modelAttlist = new Vector(3);
        modelAttlist.addElement("%XMI.link.att;");
        modelAttlist.addElement("xmi.name     CDATA #REQUIRED");
        modelAttlist.addElement("xmi.version  CDATA #IMPLIED");
        dtd.addElement("XMI.model", "XMI.model identifies the model(s) being transferred", "ANY", modelAttlist);
        dtd.addElement("XMI.metamodel", "XMI.metamodel identifies the metamodel(s) for the transferred data", "ANY", modelAttlist);
        dtd.addElement("XMI.metametamodel", "XMI.metametamodel identifies the metametamodel(s) for the transferred data", "ANY", modelAttlist);
        dtd.addElement("XMI.content", "XMI.content is the actual data being transferred", "ANY", null);
        Vector xmiContentAttlist = new Vector(1);
        xmiContentAttlist.addElement("xmi.extender CDATA #REQUIRED");
        dtd.addElement("XMI.extensions", "XMI.extensions contains data to transfer that does not conform to the metamodel(s) in the header", "ANY", xmiContentAttlist);
        Vector extensionAttlist = new Vector(3);
        extensionAttlist.addElement("%XMI.element.att;");
        extensionAttlist.addElement("%XMI.link.att;");
        extensionAttlist.addElement("xmi.extender   CDATA #REQUIRED");
        extensionAttlist.addElement("xmi.extenderID CDATA #REQUIRED");
        dtd.addElement("XMI.extension", "extension contains information related to a specific model construct that is not defined in the metamodel(s) in the header", "ANY", extensionAttlist);
        // differenceAttlist serves both XMI.difference and XMI.delete.
        Vector differenceAttlist = new Vector(2);
        differenceAttlist.addElement("%XMI.element.att;");
        differenceAttlist.addElement("%XMI.link.att;");
        dtd.addElement("XMI.difference", "XMI.difference holds XML elements representing differences to a base model", "(XMI.difference | XMI.delete | XMI.add | XMI.replace)*", differenceAttlist);
        dtd.addElement("XMI.delete", "XMI.delete represents a deletion from a base model", "EMPTY", differenceAttlist);
        // Shared by XMI.add and XMI.replace; xmi.position defaults to -1.
        Vector addReplaceAttlist = new Vector(3);
        addReplaceAttlist.addElement("%XMI.element.att;");
        addReplaceAttlist.addElement("%XMI.link.att;");
        addReplaceAttlist.addElement("xmi.position CDATA \"-1\"");
        dtd.addElement("XMI.add", "XMI.add represents an addition to a base model", "ANY", addReplaceAttlist);
        dtd.addElement("XMI.replace", "XMI.replace represents the replacement of a model construct with another model construct in a base model", "ANY", addReplaceAttlist);
        Vector refAttlist = new Vector(1);
        refAttlist.addElement("%XMI.link.att;");
        dtd.addElement("XMI.reference", "XMI.reference may be used to refer to data types not defined in the metamodel ", "ANY", refAttlist);
        dtd.addElement("XMI.TypeDefinitions", "This section contains the declaration of XML elements representing data types", "ANY", null);
        dtd.addElement("XMI.field", "", "ANY", null);
        dtd.addElement("XMI.seqItem", "", "ANY", null);
        dtd.addElement("XMI.octetStream", "", "(#PCDATA)", null);
        dtd.addElement("XMI.unionDiscrim", "", "ANY", null);
        Vector enumAttlist = new Vector(1);
        enumAttlist.addElement("xmi.value CDATA #REQUIRED");
        dtd.addElement("XMI.enum", "", "EMPTY", enumAttlist);
        Vector anyAttlist = new Vector(3);
        anyAttlist.addElement("%XMI.link.att;");
        anyAttlist.addElement("xmi.type CDATA #IMPLIED");
        anyAttlist.addElement("xmi.name CDATA #IMPLIED");
        dtd.addElement("XMI.any", "", "ANY", anyAttlist);
        Vector corbaTypeCodeAttlist = new Vector(1);
        corbaTypeCodeAttlist.addElement("%XMI.element.att;");
        dtd.addElement("XMI.CorbaTypeCode", "", "(XMI.CorbaTcAlias | XMI.CorbaTcStruct | XMI.CorbaTcSequence | XMI.CorbaTcArray | XMI.CorbaTcEnum | XMI.CorbaTcUnion | XMI.CorbaTcExcept | XMI.CorbaTcString | XMI.CorbaTcWstring | XMI.CorbaTcShort | XMI.CorbaTcLong | XMI.CorbaTcUshort | XMI.CorbaTcUlong | XMI.CorbaTcFloat | XMI.CorbaTcDouble | XMI.CorbaTcBoolean | XMI.CorbaTcChar | XMI.CorbaTcWchar | XMI.CorbaTcOctet | XMI.CorbaTcAny | XMI.CorbaTcTypeCode | XMI.CorbaTcPrincipal | XMI.CorbaTcNull | XMI.CorbaTcVoid | XMI.CorbaTcLongLong | XMI.CorbaTcLongDouble)", corbaTypeCodeAttlist);
        // This list also serves XMI.CorbaTcStruct below.
        Vector corbaTcAliasAttlist = new Vector(2);
        corbaTcAliasAttlist.addElement("xmi.tcName CDATA #REQUIRED");
        corbaTcAliasAttlist.addElement("xmi.tcId   CDATA #IMPLIED");
        dtd.addElement("XMI.CorbaTcAlias", "", "(XMI.CorbaTypeCode)", corbaTcAliasAttlist);
        dtd.addElement("XMI.CorbaTcStruct", "", "(XMI.CorbaTcField)*", corbaTcAliasAttlist);
        Vector corbaTcFieldAttlist = new Vector(1);
        corbaTcFieldAttlist.addElement("xmi.tcName CDATA #REQUIRED");
        dtd.addElement("XMI.CorbaTcField", "", "(XMI.CorbaTypeCode)", corbaTcFieldAttlist);
        Vector corbaTcSequenceAttlist = new Vector(1);
        corbaTcSequenceAttlist.addElement("xmi.tcLength CDATA #REQUIRED");
        dtd.addElement("XMI.CorbaTcSequence", "", "(XMI.CorbaTypeCode | XMI.CorbaRecursiveType)", corbaTcSequenceAttlist);
        Vector corbaRecursiveTypeAttlist = new Vector(1);
        corbaRecursiveTypeAttlist.addElement("xmi.offset CDATA #REQUIRED");
        dtd.addElement("XMI.CorbaRecursiveType", "", "EMPTY", corbaRecursiveTypeAttlist);
        Vector corbaTcArrayAttlist = new Vector(1);
        corbaTcArrayAttlist.addElement("xmi.tcLength CDATA #REQUIRED");
        dtd.addElement("XMI.CorbaTcArray", "", "(XMI.CorbaTypeCode)", corbaTcArrayAttlist);
        Vector corbaTcObjRefAttlist = new Vector(2);
        corbaTcObjRefAttlist.addElement("xmi.tcName CDATA #REQUIRED");
        corbaTcObjRefAttlist.addElement("xmi.tcId   CDATA #IMPLIED");
        dtd.addElement("XMI.CorbaTcObjRef", "", "EMPTY", corbaTcObjRefAttlist);
        Vector corbaTcEnumAttlist = new Vector(2);
        corbaTcEnumAttlist.addElement("xmi.tcName CDATA #REQUIRED");
        corbaTcEnumAttlist.addElement("xmi.tcId   CDATA #IMPLIED");
        dtd.addElement("XMI.CorbaTcEnum", "", "(XMI.CorbaTcEnumLabel)", corbaTcEnumAttlist);
        // This list is reused for XMI.CorbaTcUnionMbr.
        Vector corbaTcEnumLabelAttlist = new Vector(1);
        corbaTcEnumLabelAttlist.addElement("xmi.tcName CDATA #REQUIRED");
        dtd.addElement("XMI.CorbaTcEnumLabel", "", "EMPTY", corbaTcEnumLabelAttlist);
        dtd.addElement("XMI.CorbaTcUnionMbr", "", "(XMI.CorbaTypeCode, XMI.any)", corbaTcEnumLabelAttlist);
        Vector corbaTcUnionAttlist = new Vector(2);
        corbaTcUnionAttlist.addElement("xmi.tcName CDATA #REQUIRED");
        corbaTcUnionAttlist.addElement("xmi.tcId   CDATA #IMPLIED");
        dtd.addElement("XMI.CorbaTcUnion", "", "(XMI.CorbaTypeCode, XMI.CorbaTcUnionMbr*)", corbaTcUnionAttlist);
        Vector corbaTcExceptAttlist = new Vector(2);
        corbaTcExceptAttlist.addElement("xmi.tcName CDATA #REQUIRED");
        corbaTcExceptAttlist.addElement("xmi.tcId   CDATA #IMPLIED");
        dtd.addElement("XMI.CorbaTcExcept", "", "(XMI.CorbaTcField)*", corbaTcExceptAttlist);
        Vector corbaTcStringAttlist = new Vector(1);
        corbaTcStringAttlist.addElement("xmi.tcLength CDATA #REQUIRED");
        dtd.addElement("XMI.CorbaTcString", "", "EMPTY", corbaTcStringAttlist);
        Vector corbaTcWstringAttlist = new Vector(1);
        corbaTcWstringAttlist.addElement("xmi.tcLength CDATA #REQUIRED");
        dtd.addElement("XMI.CorbaTcWstring", "", "EMPTY", corbaTcWstringAttlist);
        Vector corbaTcFixedAttlist = new Vector(2);
        corbaTcFixedAttlist.addElement("xmi.tcDigits CDATA #REQUIRED");
        corbaTcFixedAttlist.addElement("xmi.tcScale  CDATA #REQUIRED");
        dtd.addElement("XMI.CorbaTcFixed", "", "EMPTY", corbaTcFixedAttlist);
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
     * Routes to genAssociationElement, which declares nothing here.
     */
    protected void processAssociation(Id assoc) {
        genAssociationElement(assoc);
    }

    /**
     * Only entries for which isAssociation is false are handled, each as a composition through
     * genCompositionElement. Plain associations get no declaration.
     */
    protected void processAssociations(Id pkg) {
        Vector associationVector = mp.getAssociations(pkg);
        Enumeration a = associationVector.elements();
        while (a.hasMoreElements()) {
            Id association = (Id)a.nextElement();
            if (!mp.isAssociation(association)) {
                processComposition(association);
            }
        }
    }

    /**
     * Declares everything for one class that is neither primitive nor enumeration: an element per
     * instance attribute, then one per reference, then the class element. It uses the same name
     * tests as filterClasses, so skipped classes are kept out of both the declarations and the
     * package content. It also prints a progress line to standard output.
     */
    protected void processClass(Id clazz) {
        String localName = mp.getName(clazz);

        if (mp.isPrimitive(localName)) {
            // Skip primitive data types
            return;
        }
        if (mp.isEnum(localName)) {
            // Skip enumerations
            return;
        }

        System.out.println("Processing class " + localName + "...");

        dtd.addComment("METAMODEL CLASS:  " + localName);

        processInstanceAttributes(clazz);

        processReferences(clazz);

        genClassElement(clazz);
    }

    /**
     * Composition declarations arrive here from processAssociations.
     */
    protected void processComposition(Id assoc) {
        genCompositionElement(assoc);
    }

    /**
     * Each attribute goes through genAttributeElement, the same path that static attributes take.
     */
    protected void processInstanceAttributes(Id clazz) {
        Vector attributeVector = mp.getInstanceAttributes(clazz);

        Enumeration a = attributeVector.elements();
        while (a.hasMoreElements()) {
            Id attr = (Id)a.nextElement();
            genAttributeElement(attr);
        }
    }

    /**
     * Processes one package or model, and recursively everything under it, in a fixed order:
     * header comment, markFirstDeclarations, static attribute elements of every class, composition
     * elements, class declarations, nested packages and models, and finally this package's own
     * element. Nested declarations therefore come before their container's element. Parts of type
     * APIModel get no package element.
     */
    protected void processPackageOrModel(Id pkg) {
        String localName = mp.getName(pkg);

        System.out.println("Processing " + localName + "...");

        Parm partType = api.getProperty(pkg, Property.PART_TYPE);

        // The model is recognised by Id reference identity with api.getModelId(). Other parts get
        // a header comment only when their part type is APIPackage.
        if (pkg == api.getModelId()) {
            dtd.addComment("METAMODEL:  " + localName);
        } else if (partType.getData().equals("APIPackage")) {
            dtd.addComment("METAMODEL PACKAGE:  " + localName);
        }

        dtd.markFirstDeclarations();

        // A first pass over classVector declares the static attributes of every class before any
        // class is processed; the Vector is then enumerated a second time for the classes.
        Vector classVector = mp.getClassesInPackage(pkg);
        Enumeration c = classVector.elements();
        while (c.hasMoreElements()) {
            processStaticAttributes((Id)c.nextElement());
        }

        processAssociations(pkg);

        c = classVector.elements();
        while (c.hasMoreElements()) {
            processClass((Id)c.nextElement());
        }

        Vector packageVector = mp.getPackagesAndModels(pkg);
        Enumeration p = packageVector.elements();
        while (p.hasMoreElements()) {
            processPackageOrModel((Id)p.nextElement());
        }

        if (!partType.getData().equals("APIModel")) {
            genPackageElement(pkg);
        }
    }

    /**
     * Unpacks the four-entry groups from getReferences (name, referenced type Id, multiplicity,
     * kind) and declares one element per reference. The Vector's size must be a multiple of four.
     */
    protected void processReferences(Id clazz) {
        Vector propertyTriples = mp.getReferences(clazz);
        for (int j = 0; j < propertyTriples.size(); j = j+4) {
            String guessedName = (String)propertyTriples.elementAt(j);
            Id referencedType = (Id)propertyTriples.elementAt(j+1);
            String multiplicity = (String)propertyTriples.elementAt(j+2);
            String refType = (String)propertyTriples.elementAt(j+3);
            genReferenceElement(guessedName, referencedType, multiplicity, refType);
        }
    }

    /**
     * Declares one element per static attribute of clazz through genAttributeElement.
     * processPackageOrModel calls this for every class before it declares any class element.
     */
    protected void processStaticAttributes(Id clazz) {
        Enumeration a = mp.getStaticAttributes(clazz).elements();
        while (a.hasMoreElements()) {
            Id attr = (Id)a.nextElement();
            genAttributeElement(attr);
        }
    }
}
