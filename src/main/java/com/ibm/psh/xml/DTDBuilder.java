package com.ibm.psh.xml;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Parm;
import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

import java.util.Enumeration;
import java.util.Vector;

/**
 * <code>DTDBuilder</code> is the superclass of all classes that build
 * DTDs from the metamodel in <code>ModelProxy</code> instances.  Different
 * subclasses implement different strategies for metamodel to DTD conversion.
 *
 * @see com.ibm.psh.xml.DTDStyle
 * @see com.ibm.psh.xml.ModelProxy
 */
class DTDBuilder
{
    private static final String copyright =
        "Licensed Materials-Property of Northwind Systems"
        + "\n(C) Copyright Northwind Systems 1999-All Rights Reserved."
        + "\nUS Government Users Restricted Rights-Use, duplication or disclosure"
        + "\nrestricted by GSA ADP Schedule Contract with Northwind Systems.";

    // The Metamodel Facility
    protected JavaAPI api;

    // Identifies whether this is a full or partial DTD for the model.
    protected boolean partial;

    // Extractor of model information from the Metamodel Facility
    protected ModelProxy mp;

    // The DTD that is being built by this builder
    protected DTD dtd;

    // Suffixes used to compose entity names
    protected final String PROPERTIES_SUFFIX = "Properties";
    protected final String LOCAL_PROPERTIES_SUFFIX = "LocalProps";
    protected final String ASSOCIATIONS_SUFFIX = "Associations";
    protected final String LOCAL_ASSOCIATIONS_SUFFIX = "LocalAssocs";
    protected final String COMPOSITIONS_SUFFIX = "Compositions";
    protected final String LOCAL_COMPOSITIONS_SUFFIX = "LocalComps";

    /**
     * Constructs a <code>DTDBuilder</code>.
     * @param dtdName the name of the DTD to be built
     * @param partial <code>true</code> if this builds a partial DTD
     */
    public DTDBuilder(String dtdName, boolean partial)
    {
	// The ModelProxy must exist before the DTD is created, because the DTD takes its model name
	// from it.
	this.api = JavaAPI.getJavaAPI();
	this.mp = new ModelProxy();
	this.dtd = new DTD(dtdName, mp.getModelName());
	this.partial = partial;
    }


    /**
     * Instructs the built DTD to record a DTD element declaration for the DTD
     * element for an M1 class.
     * @param name the name of the generated DTD element
     * @param description the DTD element description
     * @param content the DTD element content model
     * @see #makeContent
     */
    protected void addClassElement(String name, String description, String content)
    {
	dtd.addElement(name, description, content, null);
    }

    /**
     * Returns a comma-separated list of PE references, one for each superclass
     * of the class with the specified Id.  Each item in the list has the format
     * <code>%<em>superClassName</em><em>suffix</em>;</code>.  Once a superclass
     * that relates to <code>commonSuperclass</code> is met after the list has
     * been started, the local entities of the hierarchy below
     * <code>commonSuperclass</code> are appended instead.
     */
    public String addSuperclassEntities(Id classId, Id commonSuperclass, String suffix)
    {
	// The empty string marks that no item has been added yet, so the ", " separator goes only
	// between items.
	String entities = "";
	Vector superclasses = mp.getSuperclasses(classId, true);
	Parm p;

	for (Enumeration e=superclasses.elements(); e.hasMoreElements(); )
	    {
	    Id c = (Id)e.nextElement();

	    // The list must already be non-empty here, so the first superclass always gets its full
	    // reference even when it relates to commonSuperclass. Later matches append the
	    // local-entity references of c's chain below commonSuperclass in place of c's own
	    // reference.
	    if (mp.isSuperclass(commonSuperclass, c) && !entities.equals(""))
		{
		entities =
		    addSuperclassLocalEntities(entities, c, commonSuperclass, suffix);
		}
	    else
		{
		p = api.getProperty(c, Property.NAME);

		if (entities.equals(""))
		    entities = "%"+p.getData()+suffix+";";
		else
		    entities += ", %"+p.getData()+suffix+";";
		}
	    }

	return entities;
	}


    /**
     * Returns a comma-separated list of PE references, one for each immediate
     * superclass of the class with the specified Id.  Each item in the list has
     * the format <code>%<em>superClassName</em><em>suffix</em>;</code>.
     */
    protected String addSuperclassEntities(Id classId, String suffix)
    {
	String entities = "";
	Vector superclasses = mp.getImmediateSuperclasses(classId);

	for (Enumeration e=superclasses.elements(); e.hasMoreElements(); )
	    {
	    // getImmediateSuperclasses yields class names, while getSuperclasses yields Ids.
	    String c = (String)e.nextElement();

	    if (entities.equals(""))
		entities = "%"+c+suffix+";";
	    else
		entities += ", %"+c+suffix+";";
	    }

	return entities;
	}


    /**
     * Appends to <code>entities</code> references to the local entities of every
     * class that follows <code>commonSuperclass</code> in the superclass list of
     * <code>classId</code>, with <code>classId</code> itself added at the end.
     * The suffix is mapped to its local counterpart.
     * @param entities the entities result that has been computed so far
     * @param classId the Id of the class that is being described
     * @param commonSuperclass the superclass after which local entities are added
     * @param suffix <code>PROPERTIES_SUFFIX</code>,
     *        <code>ASSOCIATIONS_SUFFIX</code> or
     *        <code>COMPOSITIONS_SUFFIX</code>; any other value is used as is
     * @return a comma-separated list of PE references, or <code>null</code> if
     *         <code>commonSuperclass</code> is not in the list
     */
    public String addSuperclassLocalEntities
	(String entities, Id classId, Id commonSuperclass, String suffix)
	{
	// Example: "Properties" becomes "LocalProps", giving references such as "%FooLocalProps;".
	if (suffix.equals(PROPERTIES_SUFFIX))
	    suffix = LOCAL_PROPERTIES_SUFFIX;
	else if (suffix.equals(COMPOSITIONS_SUFFIX))
	    suffix = LOCAL_COMPOSITIONS_SUFFIX;
	else if (suffix.equals(ASSOCIATIONS_SUFFIX))
	    suffix = LOCAL_ASSOCIATIONS_SUFFIX;

	Vector superclasses = mp.getSuperclasses(classId, false);
	// classId is added last so the class's own local entity closes the list.
	superclasses.addElement(classId);
	// The last occurrence is used, and commonSuperclass itself is never appended. Example:
	// superclasses [A, B, C], classId D, commonSuperclass B gives [A, B, C, D] and i = 1, so
	// "%CLocalProps;, %DLocalProps;" is appended.
	int i = superclasses.lastIndexOf(commonSuperclass);
	Parm p;

	if (i == -1) // commonSuperclass is not in the superclass list of classId
	    return null;

	for (i=i+1; i<superclasses.size(); i++)
	    {
	    Id c = (Id)(superclasses.elementAt(i));
	    p = api.getProperty(c, Property.NAME);

	    if (entities.equals(""))
		entities = "%"+p.getData()+suffix+";";
	    else
		entities += ", %"+p.getData()+suffix+";";
	    }

	return entities;
	}

    /**
     * Returns the content model of association element declarations.  This
     * implementation returns an empty content model.
     * @return an empty string
     * @see #makeAssocDecl
     */
    protected String getAssocContent()
    {
	// Subclasses override this to give association elements their content.
	return "";
    }


    /**
     * Returns the content for the DTD element declaration of an attribute whose
     * type is an M1 class: an <code>XMI.reference</code> choice followed by every
     * concrete subclass of the class and the class itself if it is concrete.
     * @param classId the Id of the attribute type class
     * @return the content model of the attribute element
     */
    private String getAttribContent(Id classId)
    {
	// Abstract classes are left out because processClass declares no element for them. Example:
	// abstract Shape with concrete Circle and Square gives "(XMI.reference | Circle | Square)".
	// Subclasses come first and the class itself comes last.
	Vector children = mp.getConcreteSubclasses(classId);
	if (!mp.isAbstract(classId))
	    children.addElement(classId);
	String result = "(XMI.reference";

	for (Enumeration e=children.elements(); e.hasMoreElements(); )
	    {
	    Id child = (Id)e.nextElement();
	    result += " | "+mp.getName(child);
	    }

	return result+")";
	}


    /**
     * Computes the content model of a composition element as a choice of the
     * names of the classes in <code>components</code>.
     * @param components a <code>Vector</code> of class Ids
     */
    private String getCompContent(Vector components)
    {
	String result = "(";

	for (Enumeration e=components.elements(); e.hasMoreElements(); )
	    {
	    Id component = (Id)e.nextElement();
	    String affix = mp.getName(component);
	    // "(" on its own marks that no name has been added yet. An empty vector yields "()".
	    if (result.equals("("))
		result += affix;
	    else
		result += " | "+affix;
	    }

	result += ")";
	return result;
	}


    /**
     * Returns a comma-separated list of PE references for the superclasses of
     * the class with the specified Id.  If the class has a common superclass the
     * full superclass list is used, otherwise only the immediate superclasses.
     * <p>
     * This implementation ignores the <code>type</code> argument.
     * @param classId the Id of an M1 class
     * @param type the type of information being referenced
     * @param suffix the suffix appended to each superclass name
     * @return a comma-separated list of PE references
     */
    protected String getInheritedEntities
	(Id classId, Type type, String suffix)
	{
	// Without a common superclass, only the immediate superclasses are referenced.
	Id commonSuperclass = mp.getCommonSuperclass(classId);

	if (commonSuperclass != null)
	    return addSuperclassEntities(classId, commonSuperclass, suffix);

	return addSuperclassEntities(classId, suffix);
	}



    /**
     * Returns the lower bound of a multiplicity range expression of the form
     * <code><em>min</em>..<em>max</em></code>.
     * @param s the multiplicity range expression
     * @return the integer value of the lower bound, or <code>-1</code> if a value
     *         for the lower bound cannot be formed from the expression
     */
    private int getLower(String s)
    {
	String lowerStr = "";
	int lower;
	int i = -1; // Utility index

	// Get the first element
	if ((i = s.indexOf(".")) != -1)
	    lowerStr = s.substring(0, i);
	else
	    lowerStr = s;

	lower = -1;

	try
	    {
	    lower = Integer.parseInt(lowerStr);
	    } catch (Exception e)
		{
		}

	return lower;
	}


    /**
     * Returns the upper bound of a multiplicity range expression of the form
     * <code><em>min</em>..<em>max</em></code>.  The literal values
     * <code>*</code> and <code>n</code> mean there is no upper bound, for which
     * this method returns <code>0</code>.
     * @param s the multiplicity range expression
     * @return the integer value of the upper bound, <code>0</code> if unbounded,
     *         or <code>-1</code> if a value for the upper bound cannot be formed
     *         from the expression
     */
    private int getUpper(String s)
    {
	String upperStr = "";
	int upper;
	int i = -1; // Utility index

	// Get the last element
	if ((i = s.lastIndexOf(".")) != -1)
	    upperStr = s.substring(i+1);
	else
	    upperStr = s;

	upper = -1;

	try
	    {
	    upper = Integer.parseInt(upperStr);
	    } catch (Exception e)
		{
		// Only "*" and "n" map to unbounded. Any other unparsable text stays -1.
		if (upperStr.equals("*") || upperStr.equals("n"))
		    upper = 0;
		}

	return upper;
	}


    /**
     * Translates multiplicity information in
     * <code><em>min</em>..<em>max</em></code> format to the XML format
     * (<code>+</code>, <code>*</code>, <code>?</code> or none).  Items whose
     * multiplicity cannot be translated directly are broken into separate
     * entries by <code>handleMultiplicityRanges</code>.
     * @param values the source information, in triples of name, multiplicity
     *        and targets
     * @return the source information in which all multiplicities have been
     *          translated to the XML format multiplicities
     */
    protected Vector handleMultiplicities(Vector values)
    {
	// The capacity is only a starting size, because range expansion can add more triples than were
	// read.
	Vector newValues = new Vector(values.size());
	String name; // Item name
	String mult; // Item multiplicity
	Vector target; // Item target(s)
	String xmlMult;

	// values is a flat vector of triples (name, multiplicity, targets). Ending at size-3 skips a
	// trailing incomplete triple, and an empty vector gives a negative bound, so the loop does not
	// run.
	for (int i=0; i<=values.size()-3; i+=3)
	    {
	    name = (String)(values.elementAt(i));
	    mult = (String)(values.elementAt(i+1));
	    target = (Vector)(values.elementAt(i+2));
	    xmlMult = umlToXMLMult(mult);

	    if (xmlMult == null)
		{
		// Null return value means that the multiplicity is a range
		handleMultiplicityRanges(name, mult, target, newValues);
		} else
		{
		// Non-null return value means that the multiplicity is
		// not a range
		newValues.addElement(name);
		newValues.addElement(xmlMult);
		newValues.addElement(target);
		}
	    }

	return newValues;
	}


    /**
     * Appends entries to <code>values</code> for a multiplicity range: one
     * required numbered entry for each instance up to the lower bound, then
     * either a single <code>*</code> entry when there is no upper bound or one
     * optional numbered entry for each further instance up to the upper bound.
     * @param name the item name used to build the entry names
     * @param mult the multiplicity range expression to be converted
     * @param target the targets of the item
     * @param values the source information the entries are appended to
     */
    protected void handleMultiplicityRanges
	(String name, String mult, Vector target, Vector values)
	{
	int lower; // Lower multiplicity range value
	int upper; // Upper multiplicity range value

	lower = getLower(mult);
	upper = getUpper(mult);

	// The warning does not stop processing. A negative lower bound adds no required entries, and
	// lower > upper adds only the required entries.
	if (lower < 0 || upper < 0 || (lower > upper && upper != 0))
	    System.out.println
		("Warning:  Cannot handle multiplicity "+mult+
		 ".  Please check metamodel!");

	// For the first "lower" instances, we have multiplicity
	// ""
	for (int i=1; i<=lower; i++)
	    {
	    values.addElement(name+String.valueOf(i));
	    values.addElement("");
	    values.addElement(target);
	    }

	// For the possible ("*" or "n") upper instance, we have
	// multiplicity "*"
	if (upper == 0)
	    {
	    // The unbounded entry keeps the plain name, without a number.
	    values.addElement(name);
	    values.addElement("*");
	    values.addElement(target);
	    }
	else
	    if (upper > lower)
		for (int i=lower+1; i<=upper; i++)
		    {
		    values.addElement(name+String.valueOf(i));
		    values.addElement("?");
		    values.addElement(target);
		    }
	}


    /**
     * For source information for the purpose of generating DTD declarations,
     * converts any element name that is not unique within the DTD being built into
     * a qualified element name.
     *
     * @param className the name of the class for which the source information will
     *        be used to generate DTD declarations
     * @param values the source information that may contain non-unique names
     * @return the source information, with any non-unique element name reset to
     * <code>className.elementName</code>
     */
    protected Vector handleNameConflicts(String className, Vector values)
    {
	Vector newValues = new Vector();

	for (int i=0; i<=values.size()-3; i+=3)
	    {
	    String name = (String)(values.elementAt(i));

	    if (! dtd.isNameUnique(name))
		newValues.addElement(className+"."+name);
	    else
		newValues.addElement(name);

	    newValues.addElement(values.elementAt(i+1));
	    newValues.addElement(values.elementAt(i+2));
	    }

	return newValues;
	}


    /**
     * Makes the DTD entity and element declarations for an association.
     * @param assocName the name of the association
     * @param assocInfo the targets of the association
     */
    protected void makeAssocDecl(String assocName, Vector assocInfo)
    {
	// firstElement throws NoSuchElementException on an empty vector, so assocInfo needs at least
	// one target.
	String description = assocName+" should refer to a "+assocInfo.firstElement();

	dtd.addEntity(assocName, description , assocName);
	dtd.addElement(assocName, "", getAssocContent(), null);
	}


    /**
     * Makes the DTD entity and element declarations for an attribute.
     * @param attribName the name of the attribute
     * @param attribInfo the type information of the attribute
     */
    protected void makeAttribDecl(String attribName, Vector attribInfo)
    {
	Id type = null;
	String contentModel = "(#PCDATA)";
	// Element 0 is the type name. For "enum", elements 1 and 2 are the entity name and its value
	// list.
	String typeStr = (String)attribInfo.elementAt(0);
	Vector attributeList = null;

	if (typeStr.equals("boolean") || typeStr.equals("enum"))
	    {
	    // Boolean and enumeration attributes are string-valued
	    contentModel = "EMPTY";
	    attributeList = new Vector();

	    if (typeStr.equals("boolean"))
		{
		// Boolean attributes reference the %boolean; entity
		attributeList.addElement("%boolean;");
		dtd.addEnumEntity("boolean", "true false");
		} else
		{
		String enumName = (String)attribInfo.elementAt(1);
		String enumValue = (String)attribInfo.elementAt(2);
		attributeList.addElement("%"+enumName+";");
		dtd.addEnumEntity(enumName, enumValue);
		}
	    } else
	    {
	    // Otherwise, either this is an attribute whose type is a class in
	    // the source metamodel, or the attribute is a #PCDATA
	    type = mp.getClassId(typeStr);
	    // A type name that is not a class of the metamodel keeps the (#PCDATA) content.
	    if (type != null)
		contentModel = getAttribContent(type);
	    }

	// In all cases, we create an "attribName" entity and an
	// attribName element declaration
	dtd.addEntity(attribName, "", attribName);
	dtd.addElement(attribName, "", contentModel, attributeList);
	}


    /**
     * Makes the DTD entity and element declarations for a composition.
     * @param compName the name of the composition
     * @param compInfo the list of classes that the composition refers to
     */
    protected void makeCompDecl(String compName, Vector compInfo)
    {
	dtd.addEntity(compName, "", compName);
	dtd.addElement(compName, "", getCompContent(compInfo), null);
	}


    /**
     * Returns the content model of the element for an M1 class.  This
     * implementation returns <code>ANY</code>.
     * @param classId the XML element's corresponding M1 element
     * @param className the name of the M1 elements class
     * @return the DTD element content model
     */
    protected String makeContent(Id classId, String className)
    {
	return "ANY";
	}


    /**
     * Iterates over the information <code>values</code> and makes an attribute,
     * aggregation, or association declaration for each item contained in
     * <code>values</code>.
     * @param type the type of information being converted to declarations
     * @param values the source information to be converted into DTD declarations
     */
    protected void makeDeclarations(Type type, Vector values)
    {
	for (int i=0; i<=values.size()-3; i+=3)
	    {
	    // Types are compared by identity. Any other type produces no declarations.
	    if (type == Type.ATTRIBUTE)
		makeAttribDecl((String)(values.elementAt(i)),
			       (Vector)(values.elementAt(i+2)));
	    else if (type == Type.AGGREGATION)
		makeCompDecl((String)(values.elementAt(i)),
			     (Vector)(values.elementAt(i+2)));
	    else if (type == Type.ASSOCIATION)
		makeAssocDecl((String)(values.elementAt(i)),
			      (Vector)(values.elementAt(i+2)));
	    }
	}



    /**
     * Creates the DTD for the <code>ModelProxy</code> metamodel and writes it
     * through the member variable <code>dtd</code>.
     * Subclasses usually change the algorithm by overriding methods invoked in
     * sequence by this method.
     * @return <code>true</code> if the DTD was written to its destination
     *         successfully, otherwise <code>false</code>
     */
    public boolean makeDTD()
    {
	// The prolog must run before the metamodel is processed, because a subclass may set state
	// there that its addClassElement reads for every class.
	makeProlog();
	processMetamodel();

	return dtd.write();
	}


    /**
     * Returns a <code>DTDBuilder</code> that uses the strategy defined in the
     * <code>DTDStyle</code> <code>style</code>.
     * @param name the name of the constructed DTD
     * @param style the metamodel to DTD translation strategy
     * @param partial <code>true</code> if this builds a partial DTD
     * @return the builder, or <code>null</code> for an unknown style
     * @see com.ibm.psh.xml.DTDStyle
     */
    public static DTDBuilder makeDTDBuilder(String name, DTDStyle style, boolean partial)
    {
	// Styles are compared by identity, so a null or unknown style returns null.
	if (style == DTDStyle.SIMPLE)
	    return new SimpleDTDBuilder(name, partial);
	else if (style == DTDStyle.XMI)
	    return new XMIDTDBuilder(name, partial);
	else if (style == DTDStyle.XMIR1)
	    return new XMISubmissionDTDBuilder(name, partial);
	else if (style == DTDStyle.XMIR2)
	    return new XMISubmissionDTDBuilder(name, partial);
	else if (style == DTDStyle.XMIR3)
	    return new XMISubmissionDTDBuilder(name, partial);

	return null;
	}


    /**
     * Declares the local entity holding the information items of the class and
     * the entity combining the inherited entities with that local entity.
     * @param classId the Id corresponding to <code>className</code>
     * @param className the name of class whose entities are being created
     * @param type the type of entities being created (<code>Type.ATTRIBUTE</code>,
     *        <code>Type.AGGREGATION</code>, or <code>Type.ASSOCIATION</code>)
     * @param values the list of information items for this type for the
     *        <code>className</code> class
     */
    protected void makeEntities
	(Id classId, String className, Type type, Vector values)
	{
	String suffix = "";
	String locSuffix = "";

	// A type other than these three leaves both suffixes empty.
	if (type == Type.ATTRIBUTE)
	    {
	    suffix = PROPERTIES_SUFFIX;
	    locSuffix = LOCAL_PROPERTIES_SUFFIX;
	    }
	else if (type == Type.AGGREGATION)
	    {
	    suffix = COMPOSITIONS_SUFFIX;
	    locSuffix = LOCAL_COMPOSITIONS_SUFFIX;
	    }
	else if (type == Type.ASSOCIATION)
	    {
	    suffix = ASSOCIATIONS_SUFFIX;
	    locSuffix = LOCAL_ASSOCIATIONS_SUFFIX;
	    }

	// The local entity is declared even when there are no items, with empty content. Example: Foo
	// with items a "?" and b "" gives FooLocalProps = "%a;?, %b;".
	String content = makeEntityContent("", values);
	dtd.addEntity(className+locSuffix, "", content);

	String inherEnts = getInheritedEntities(classId, type, suffix);

	if (!inherEnts.equals("")) inherEnts += ", ";

	// Example: with superclass Bar this gives FooProperties = "%BarProperties;, %FooLocalProps;".
	// With no superclasses it is just "%FooLocalProps;".
	content = inherEnts+"%"+className+locSuffix+";";
	dtd.addEntity(className+suffix, "", content);
	}


    /**
     * Computes the Entity content (right hand side of the "&lt;!ENTITY") for
     * an entity that aggregates all of the information items in the
     * <code>info</code> list.  To create an entity that is extended with other
     * entities, specify the basis for the list of content references as the
     * <code>start</code> argument value.
     * @param start the initial value for the list of references
     * @param info the list of information items of this type
     */
    protected String makeEntityContent(String start, Vector info)
    {
	String entities = start;
	String name;

	for (int i=0; i<=info.size()-3; i+=3)
	    {
	    name = (String)info.elementAt(i);

	    if (entities.equals(""))
		entities = entities + "%" + name + ";" + (String)info.elementAt(i+1);
	    else
		entities = entities + ", %" + name + ";" + (String)info.elementAt(i+1);
	    }

	return entities;
	}


    /**
     * Used to create DTD stanzas that are unique to each strategy.  This
     * implementation, which is empty, creates none.
     */
    protected void makeProlog() {}


    /**
     * Gathers association information from <code>ModelProxy</code> for this class
     * and generates and records DTD declarations and entities for association
     * information of this class.
     * @param classId the Id of the class being processed
     * @param className the name of the class being processed
     */
    protected void processAssociations(Id classId, String className)
    {
	Vector associationInfo = new Vector();
	mp.getAssocInfo(classId, associationInfo);

	Vector values = processInfo(className, associationInfo);
	makeDeclarations(Type.ASSOCIATION, values);
	makeEntities(classId, className, Type.ASSOCIATION, values);
	}


    /**
     * Gathers attribute information from <code>ModelProxy</code> for this class
     * and generates and records DTD declarations and entities for attribute
     * information of this class.
     * @param classId the Id of the class being processed
     * @param className the name of the class being processed
     */
    protected void processAttributes(Id classId, String className)
    {
	Vector attribInfo = mp.getAttribInfo(classId);

	Vector values = processInfo(className, attribInfo);
	makeDeclarations(Type.ATTRIBUTE, values);
	makeEntities(classId, className, Type.ATTRIBUTE, values);
	}


    /**
     * Creates the DTD declarations for an M1 class.  For example, if this is
     * asked to process an M1 class <code>Foo</code>, it generates a
     * <code>&lt;!ELEMENT Foo ...&gt;</code> stanza.
     * <p>
     * For abstract classes, this only generates the entities for the class,
     * but no element declaration.
     * @param classId the Id of the class being processed
     */
    protected void processClass(Id classId)
    {
	String className = mp.getName(classId);

	System.out.println("Processing class "+className+"...");

	// Attributes, associations and compositions are processed before the class element, so their
	// entities are already recorded when makeContent builds the content model.
	dtd.addComment("METAMODEL CLASS:  "+className);
	processAttributes(classId, className);
	processAssociations(classId, className);
	processCompositions(classId, className);

	// Every concrete class has a declaration
	if (! mp.isAbstract(classId))
	    addClassElement(className, "", makeContent(classId, className));
	}


    /**
     * Gathers composition information from <code>ModelProxy</code> for this class
     * and generates and records DTD declarations and entities for composition
     * information of this class.
     * @param classId the Id of the class being processed
     * @param className the name of the class being processed
     */
    protected void processCompositions(Id classId, String className)
    {
	Vector compInfo = new Vector();
	mp.getCompInfo(classId, compInfo);

	Vector values = processInfo(className, compInfo);
	makeDeclarations(Type.AGGREGATION, values);
	makeEntities(classId, className, Type.AGGREGATION, values);
	}


    /**
     * Processes source information to translate multiplicities and resolve name
     * collisions before declaration generation.
     *
     * @param className the name of the class, for resolving name collisions
     * @param info the source information to be processed
     * @return the processed source information
     */
    protected Vector processInfo(String className, Vector info)
    {
	Vector result = handleMultiplicities(info);
	// Multiplicities are expanded first because a range turns one name into numbered names such as
	// "item1" and "item2", and those new names must also go through the uniqueness check.
	result = handleNameConflicts(className, result);

	return result;
	}


    /**
     * Builds the DTD for the model of the Metamodel Facility, starting at the
     * model and descending into its packages and models.
     */
    private void processMetamodel()
    {
	Id modelId = api.getModelId();
	processPackageOrModel(modelId);
	}


    /**
     * Builds the DTD declarations for the package or model with the given Id:
     * each of its classes in order, then each nested package or model.
     */
    protected void processPackageOrModel(Id packId)
    {
	String packName = mp.getName(packId);

	System.out.println("Processing "+packName+"...");

	Parm p = api.getProperty(packId, Property.PART_TYPE);
	// The top model is labelled METAMODEL. Any other part type gets no comment.
	if (packId == api.getModelId())
	    dtd.addComment("METAMODEL:  "+packName);
	else if (p.getData().equals("APIModel"))
	    dtd.addComment("METAMODEL MODEL:  "+packName);
	else if (p.getData().equals("APIPackage"))
	    dtd.addComment("METAMODEL PACKAGE:  "+packName);

	// Declarations after this index are for the current package
	dtd.markFirstDeclarations();

	// Every class of this package is processed before any nested package, so the output is
	// depth-first.
	Vector classids = mp.getOrderedClasses(packId);
	Id cl;

	// Run the class processing algorithm on each class in the package
	for (Enumeration e=classids.elements(); e.hasMoreElements(); )
	    {
	    cl = (Id)e.nextElement();
	    processClass(cl);
	    }

	// Recursively process nested packages
	Vector nestedPackages = mp.getPackagesAndModels(packId);
	Id np;
	for (Enumeration e=nestedPackages.elements(); e.hasMoreElements(); )
	    {
	    np = (Id)e.nextElement();
	    processPackageOrModel(np);
	    }
	}


    /**
     * Translates multiplicity information such as <code>1..*</code> to the XML
     * format (<code>+</code>, <code>*</code>, <code>?</code> or none).
     * @return the converted multiplicity, or <code>null</code> to indicate that
     * a multiplicity range was found
     */
    protected String umlToXMLMult(String mult)
    {
	// Only these exact strings are translated. Anything else, including a plain "2" or text with
	// spaces, returns null and is expanded as a range. "2" has both bounds equal to 2, so it
	// becomes item1 and item2.
	if (mult.equals("0..1"))
	    {
	    return "?";
	    }
	else if (mult.equals("1..*") || mult.equals("1..n"))
	    {
	    return "+";
	    }
	else if (mult.equals("1") || mult.equals("1..1"))
	    {
	    // XML DTDs treat the lack of a multiplicity specifier as
	    // implying a multiplicity of 1.
	    return "";
	    }
	else if (mult.equals("*") || mult.equals("0..*") || mult.equals("n"))
	    {
	    return "*";
	    }
	else
	    {
	    return null;
	    }
	}
}
