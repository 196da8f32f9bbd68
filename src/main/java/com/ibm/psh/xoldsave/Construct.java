package com.ibm.psh.xoldsave;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;
import com.ibm.xml.parser.Parent;
import com.ibm.xml.parser.TXElement;
import com.ibm.xml.parser.TXText;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Base class for UML constructs, containing shared logic.
 */
public class Construct {
    private final static String 
        copyright = "Licensed Materials-Property of Example Corp.\n" +
                    "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
                    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                    "restricted by GSA ADP Schedule Contract with Example Corp.";

    protected TXElement container;                         // parent element
    protected TXElement thisElement;                       // this element
    protected TXText nameText;                             // name element character data
    private Id         construct;                           // construct identifier for this construct
    protected ModelProxy  mp;
    protected boolean  debug;

    protected Construct(TXElement container, Id construct)  {
        this.container = container;
        this.construct = construct;
        mp = ModelProxy.getModelProxy();
    }

    protected TXElement makeWithStringContent(String tag, String value) {
        TXElement elt = new TXElement(tag);
        if (value == null) {
            value = "";
            if (debug)
                System.out.println("Converted null to blank for " + tag);
        }

        TXText text = new TXText(value);
        ((Parent)elt).addElement(text);
        if (tag.equals("name"))
            nameText = text;
        return elt;       
    }

    /**
     * Do the work of base Construct elements.  This is the driver of the recursion.
     */
    public void generate() {
        thisElement = new TXElement(getTag());
        thisElement.setAttribute("XMI.id", getXMLId());
        ((Parent)container).addElement(thisElement);
        genAttributes();
        genExtensions();
        genAssociations();
        genCompositions();
    }

    /**
     * Set an attribute using the data access layer, against the Model element.
     * Our convention is to set up a null value of the attribute if we don't have a value.
     */
    protected void genAttribute(String name, String defaultValue) {
        String       value;
        Id           construct = getId();

        value = mp.getAttribute(construct, name);
        if (value == null || name.equals("multiplicity"))         // special case -- multiplicity always uses the supplied value.
            value = defaultValue;
        TXElement attr = makeWithStringContent(name, value);
        ((Parent)thisElement).addElement(attr);
    }

    /**
     * Alternate entry for getting an attribute. Calling entity supplies the name of a model Element. Used for adding
     * arguments.
     */
    protected TXElement genAttribute(Id construct, String name, String defaultValue) {
        String       value;

        value = mp.getAttribute(construct, name);
        if (value == null)
            value = defaultValue;
        return makeWithStringContent(name, value);
    }

    
    /**
     * Generate an enumeration attribute, vs. a string attribute.
     * These both get treated the same on getting values.
     */
    protected void genEnumAttribute(String name, String defaultValue) {
        String       value;
        Id           construct = getId();

        value = mp.getAttribute(construct, name);
        if (value == null)
            value = defaultValue;
        TXElement attr = new TXElement(name);
        attr.setAttribute("XMI.value", value);
        ((Parent)thisElement).addElement(attr);
    }

    /**
     * Alternate entry for getting an enumeration attribute. Calling entity supplies the name of a model Element. Used for adding
     * arguments.
     */
    protected TXElement genEnumAttribute(Id construct, String name, String defaultValue) {
        String       value;

        value = mp.getAttribute(construct, name);
        if (value == null)
            value = defaultValue;
        TXElement attr = new TXElement(name);
        attr.setAttribute("XMI.value", value);
        return attr;
    }
    

    /**
     * In the base class, this just discretely handles name and visibility.
     */
    protected void genAttributes() {
        genAttribute("name", "");
        genEnumAttribute("visibility", "private");
    }

    protected void genAssociations() {
    }

    /**
     * This routine calls MDAL to get the list of the owned elements of this aggregation.
     * Then it iterates over these and calls the Construct.Factory to get an object matching
     * the type.  It then executes the generate() method of that object.  Note that the list of what
     * constructs are aggregations is not encoded here but rather on the persistence side encoded
     * in the adapter table.
     */
    protected void genCompositions() {
        genTagValues();
        Vector contained = mp.getAllConstructs(construct);
        for (Enumeration e = contained.elements(); e.hasMoreElements(); ) {
            Id    inner = (Id)e.nextElement();
            String type = mp.getType(inner);

            if (type.equals("APIData")) {
                String subtype = mp.getAttribute(inner, "type");
                if (subtype != null && subtype.equals("Operation"))
                    type = "APIOperation";
            }

            TXElement container = new TXElement(getOwnedTag(type));
            Construct obj = factory(type, container, inner);

            // Only the model itself generates inheritances and associations.
            
            if (type.equals("APIInheritance") || type.equals("APIAssociation") || type.equals("APIAggregation")) {
                if (construct != JavaAPI.getJavaAPI().getModelId())
                    obj = null;
            }

            if (type.equals("APIMethod") && obj != null) {
                ((Method)obj).setClassElement(thisElement);
            }


            // Ignore arguments other than those below a test method. For the moment, we'll
            // treat data members as non-UML entities.

            if (type.equals("APIArgument")) {
                boolean isItATest = false;
                String ourtype = mp.getType(construct);
                if (ourtype.equals("APITest")) {
                    isItATest = true;
                }
                if (!isItATest)
                    obj = null;          // if we are an argument below a method, dont' process
            }

            // Don't process the testsuite or test members below Test -- too many dependencies
            
            if (type.equals("APITest") || type.equals("APITestSuite"))
                obj = null;
            
            if (obj != null && !type.equals("APIData")) {
                ((Parent)thisElement).addElement(container);
                obj.generate();
            }
        }
    }

    protected TXElement genReference(String tag, String xmiid) {
        TXElement r1 = new TXElement(tag);
        TXElement r2 = new TXElement("XMI.reference");
        
        r2.setAttribute("target", xmiid);
        ((Parent)r1).addElement(r2);
        return r1;
    }


    /**
     *  There are two kinds of extension elements -- everything not known to be UML
     *  of course is an extension.  There are two routines as this has evolved over
     *  time.
     */
    protected void genExtensions() {
        Id construct = getId();
        Vector data = removeUMLConstructs(mp.getConstructs(construct, Type.DATA));      
        data = mp.removeReferences(construct, data);
        for (Enumeration e = data.elements(); e.hasMoreElements(); ) {
            Id value = (Id)e.nextElement();
            TXElement tcon = new TXElement("XMI.extension");
            Data obj  = new Data(tcon, value);
            obj.generate();
            ((Parent)thisElement).addElement(tcon);
        }
    }

    /*
     * Go through the vector of items. Remove the ones that represent UML constructs. 
     */
    private Vector removeUMLConstructs(Vector data) {
        Vector nondata = new Vector();
        if (data == null)
            return nondata;

        for (Enumeration e = data.elements(); e.hasMoreElements(); ) {
            Id value = (Id)e.nextElement();
            String type = mp.getAttribute(value, "type");
            // If this is a type we know about, we don't want it.
            if (type != null) {
                if (!isUMLType(type))
                    nondata.addElement(value);
            }

            // We don't really know what this guy is
            if (type == null)
                nondata.addElement(value);
        }
        return nondata;
    }

    /**
     * Look at the list of UML construct types. Return TRUE if the name matches one of these.
     */
    private boolean isUMLType(String name) {
        if (name.equals("Operation"))
            return true;
        return false;
    }


    protected void makeTagValue(String tag, String value) {
        TXElement taggedValue = new TXElement("taggedValue");
        TXElement tv1 = new TXElement("TaggedValue");
        TXElement tag1 = makeWithStringContent("tag", tag);
        TXElement value1 = makeWithStringContent("value", value);
        ((Parent)tv1).addElement(tag1);
        ((Parent)tv1).addElement(value1);
        ((Parent)taggedValue).addElement(tv1);
        ((Parent)thisElement).addElement(taggedValue);
    }

    /**
     * Generate any user-specifiable tagged values.  In the base class, this just does
     * the description field. Derived classes will want to call this method if they
     * have additional tagged values.
     */
    protected void genTagValues() {
        Vector names = getUserProperties();
        Vector values = mp.getProperties(construct, names);
        int j;
        for (j = 0; j < names.size(); j++) {
            String name = (String)names.elementAt(j);
            String value = (String)values.elementAt(j);
            makeTagValue(name, value);
        }

        String value = mp.getAttribute(construct, "description");
        if (value != null && !value.equals(""))
            makeTagValue("documentation", value);
    }


    /**
     * Return the tag of the container for this element.
     */
    protected String getOwnedTag(String childType) {
        return "ownedElement";
    }

    protected String getXMLId() {
        return Ids.getIds().getXMLId(construct);
    }

    protected String getXMLId(Id construct, Property prop) {
        Id propertyId = mp.getIdAttribute(construct, prop);
        if (propertyId == null)
            return "";
        else 
            return Ids.getIds().getXMLId(propertyId);
    }


    private Vector getUserProperties() {
        Vector names = mp.getUserProperties(construct);

        // remove any of the UML properties that have entries (probably user overrides)
        Vector UMLNames = getUMLAttribs();
        for (Enumeration e1 = UMLNames.elements();  e1.hasMoreElements();) {
            Object name = e1.nextElement();
            if (names.contains(name))
                    names.removeElement(name);
        }

        return names;
    }


    private Vector getUMLAttribs() {
        Vector    v = new Vector();
        getUMLAttribs(v);
        return v;
    }

    protected void getUMLAttribs(Vector attribs) {
    }


    protected String getTag() {
        return "";
    }

    protected Id getId(){
        return construct;
    }


    /**
     * Return an object of the appropriate return type.
     */
    public static Construct factory(String type, TXElement el, Id construct) {

        if (type.equals("APIModel"))
            return new Model(el, construct);

        else if (type.equals("APIPackage"))
            return new Package(el, construct);                

        else if (type.equals("APIClass"))
            return new Class(el, construct);

        else if (type.equals("APIAttribute"))
            return new Attribute(el, construct);

        else if (type.equals("APIMethod"))
            return new Method(el, construct);

        else if (type.equals("APIOperation"))
            return new Operation(el, construct);

        else if (type.equals("APIInheritance"))
            return new Generalization(el, construct);

        else if (type.equals("APIAssociation"))
            return new Association(el, construct);

        else if (type.equals("APIAssociationEnd"))
            return new AssociationEnd(el, construct);

        else if (type.equals("APIAggregation")) {
            Association obj = new Association(el, construct);
            obj.setIsAggregate(true);
            return obj;
        }

        else if (type.equals("APIParameter"))
            return new Parameter(el, construct);

        else if (type.equals("APIMethodConstraint"))
            return new Constraint(el, construct);

        else if (type.equals("APIValueConstraint"))
            return new ValueConstraint(el, construct);

        else if (type.equals("APITest"))
            return new Test(el, construct);

        else if (type.equals("APITestSuite"))
            return new TestSuite(el, construct);

        else if (type.equals("APIArgument"))
            return new Argument(el, construct);

        else if (type.equals("APIReference"))
            return new Reference(el, construct);	

	return null;
    }

    public void setDebug(boolean value) {
        debug = value;
        mp.setDebug(value);
    }
}
