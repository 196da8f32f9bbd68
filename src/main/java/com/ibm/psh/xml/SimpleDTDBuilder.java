package com.ibm.psh.xml;

import com.ibm.psh.jmod.Id;

import java.util.Vector;

/**
 * <code>SimpleDTDBuilder</code> is the <code>DTDBuilder</code> that builds a
 * simple, easy-to-read style of DTD from the metamodel in a model proxy.
 *
 * @see com.ibm.psh.xml.ModelProxy
 */
class SimpleDTDBuilder extends DTDBuilder
{
    private static final String copyright =
        "Licensed Materials-Property of Northwind Systems"
        + "\n(C) Copyright Northwind Systems 1999-All Rights Reserved."
        + "\nUS Government Users Restricted Rights-Use, duplication or disclosure"
        + "\nrestricted by GSA ADP Schedule Contract with Northwind Systems.";

    // Whether the metamodel has associations
    private boolean associations;

    // The Properties constant
    private final String PROPERTIES = "Properties";

    // The DEFAULT_ATTRIBUTES constant
    private final String DEFAULT_ATTRIBUTES = "%"+PROPERTIES+";";

    /**
     * Constructs a <code>SimpleDTDBuilder</code>.
     * @param name the name of the DTD to be built
     * @param partial <code>true</code> if this builds a partial DTD
     */
    public SimpleDTDBuilder(String name, boolean partial)
    {
	super(name, partial);
	associations = false;
	}

    /**
     * Instructs the DTD to record a DTD element declaration for the DTD
     * element for an M1 class.  When the metamodel has associations, the
     * element gets the <code>DEFAULT_ATTRIBUTES</code> attribute list.
     * @param className the name of the generated DTD element
     * @param description the DTD element description
     * @param content the DTD element content model
     */
    protected void addClassElement(String className, String description, String content)
    {
	Vector attributeList = null;

	// associations is set only in makeProlog, which makeDTD runs before any class. So
	// "%Properties;" always refers to the entity declared there.
	if (associations)
	    {
	    attributeList = new Vector(1);
	    attributeList.addElement(DEFAULT_ATTRIBUTES);
	    }

	dtd.addElement(className, description, content, attributeList);
	}


    /**
     * Returns the content model for association elements.
     * This value is "(reference)" to indicate that elements of this type should
     * have simple reference contents.
     * @return an association element's content
     */
    protected String getAssocContent()
    {
	// Association elements hold the reference element that makeProlog declares.
	return "(reference)";
	}


    /**
     * Returns the content model for the &lt;ClassName&gt; DTD element.
     * <p>
     * If none of the entities <code><em>className</em></code>Properties,
     * <code><em>className</em></code>Associations and
     * <code><em>className</em></code>Compositions expands to any content, the
     * content model is <code>EMPTY</code>.  Otherwise it is a comma-separated
     * sequence of references to the non-empty ones, in that order.
     * @param classId the Id for an M1 class
     * @param className the name of M1 class to create the element for
     * @return the content model
     */
    protected String makeContent(Id classId, String className)
    {
	// PROPERTIES equals PROPERTIES_SUFFIX, so this reads the entity that makeEntities declared as
	// className+"Properties".
	String prop = dtd.getEntityContent(className+PROPERTIES);
	String assoc = dtd.getEntityContent(className+ASSOCIATIONS_SUFFIX);
	String comp = dtd.getEntityContent(className+COMPOSITIONS_SUFFIX);

	// Emptiness is tested on the expanded text, not on the reference list, because a list of
	// references can expand to nothing or to blanks only.
	String propEnt = dtd.expandEntities(prop).trim();
	String assocEnt = dtd.expandEntities(assoc).trim();
	String compEnt = dtd.expandEntities(comp).trim();

	String attribs = "";
	if (propEnt.equals("") && assocEnt.equals("") && compEnt.equals(""))
	    return attribs+"EMPTY";

	attribs += "(";

	if (! propEnt.equals(""))
	    attribs = attribs + "%" + className + PROPERTIES + ";";

	// A comma is added only when an earlier part is present. Example: only associations and
	// compositions give "(%FooAssociations;, %FooCompositions;)".
	if (! assocEnt.equals("") && propEnt.equals(""))
	    attribs = attribs + "%" + className + ASSOCIATIONS_SUFFIX + ";";
	else
	    if (! assocEnt.equals(""))
		attribs = attribs + ", %" + className + ASSOCIATIONS_SUFFIX + ";";

	if (! compEnt.equals("") && propEnt.equals("") && assocEnt.equals(""))
	    attribs = attribs + "%" + className + COMPOSITIONS_SUFFIX + ";";
	else
	    if (! compEnt.equals(""))
		attribs = attribs + ", %" + className + COMPOSITIONS_SUFFIX + ";";

	return attribs+")";
	}


    /**
     * Creates the DTD stanzas that are unique to this style.  If the metamodel
     * has associations, this declares a reference element and a Properties
     * entity and sets the <code>associations</code> flag, which
     * <code>addClassElement</code> uses later.
     */
    protected void makeProlog()
    {
	Vector attributeList = null;

	// The flag must be set before any class element is added
	if (mp.hasAssociations())
	    {
	    associations = true;
	    attributeList = new Vector(1);
	    // Each reference names its target by IDREF, which resolves against the id attribute that
	    // the Properties entity gives to class elements.
	    attributeList.addElement("target       IDREF #REQUIRED");
	    dtd.addElement
		("reference",
		 "reference allows XML elements in this document "+
		 "to refer to other XML elements in this document",
		 "ANY",
		 attributeList);
	    dtd.addEntity
		(PROPERTIES,
		 "Properties defines the id attribute that each XML element must have "+
		 "to allow other XML elements to reference it.",
		 "id ID #REQUIRED");
	    }
	}
}
