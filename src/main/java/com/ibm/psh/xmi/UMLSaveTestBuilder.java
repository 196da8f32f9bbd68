package com.ibm.psh.xmi;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Builds the "ls" save tests for one type. The first parameter of each test selects the case: "1"
 * basic, "2" links, "3" contained.
 */
class UMLSaveTestBuilder extends TestBuilder {

    private static final String copyright = "Licensed Materials-Property of Example Corp\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String CONTAINER = "container";
    private static final String CONSTRUCT = "construct";
    private static final String LINK = "link";
    private static final String VALUE = "value";
    int testNum = -1;

    protected UMLSaveTestBuilder(String directory, Metamodel metamodel, Type type,
        int firstNum, boolean mode, boolean fullNames)
    {
        super(directory, metamodel, type, firstNum, mode, fullNames);
    }

    /**
     * Build the save tests: a basic test, a link test and, if the type has
     * container types, one or two tests for adding it to a container.
     */
    public Vector build() {
        // BASIC TEST
        Vector result = new Vector(); // our Test vector
        // makeContent reads this field, not the buildTest argument, to name the saved file, so it
        // must hold the number of the test being built before each build call.
        testNum = getFirstNum();
        // Any test that fails to build makes the whole result null, never a partial vector.
        if (!buildBasicSaveTest(result, testNum)) {
            return null;
        }
        testNum++;

        // SAVE LINKS TEST
        if (!buildSaveLinkTest(result, testNum)) {
            return null;
        }
        testNum++;

        // Only the first container type is used for both contained tests. With no container types,
        // just the basic and link tests are returned.
        Vector containerTypes = MetamodelManager.instance().getContainerTypes(getType());
        if (containerTypes == null)
            return result;

        // ADD A CONSTRUCT TEST
        if (!buildAddSaveTest((Type)containerTypes.firstElement(), result,
            testNum, 1)) {
            return null;
        }
        testNum++;

        // DON'T DO THE NEXT TEST FOR GUARDS OR ACTION_SEQUENCES
        if (getType() == Type.GUARD || getType() == Type.ACTION_SEQUENCE)
            return result;

        // ADD TWO CONSTRUCTS TEST
        if (!buildAddSaveTest((Type)containerTypes.firstElement(), result,
            testNum, 2)) {
            return null;
        }
        testNum++;

        return result;
    }

    /**
     * The single parameter "1" marks the basic test for makeContent and makeDescription.
     */
    private boolean buildBasicSaveTest(Vector result, int testNum) {
        Vector parameters = new Vector();
        parameters.addElement("1"); // this indicates the basic test
        if (!buildTest(testNum, parameters, result))
            return false;
        return true;
    }

    /**
     * Parameters are "3", the container type, and the count as a string. makeContent parses the
     * count back to an int, and makeDescription compares it with "1".
     */
    private boolean buildAddSaveTest(Type containerType, Vector result, int testNum, int num) {
        Vector parameters = new Vector();
        parameters.addElement("3"); // this indicates the contained test
        parameters.addElement(containerType);
        parameters.addElement(String.valueOf(num));
        if (!buildTest(testNum, parameters, result))
            return false;
        return true;
    }

    /**
     * The single parameter "2" marks the link test.
     */
    private boolean buildSaveLinkTest(Vector result, int testNum) {
        Vector parameters = new Vector();
        parameters.addElement("2"); // this indicates the link test
        if (!buildTest(testNum, parameters, result))
            return false;
        return true;
    }

    /**
     * Collects every type except tagged values whose container types include this builder's type,
     * in getAllTypes order.
     */
    private Vector getContainedTypes() {
        Vector result = new Vector();

        Enumeration e = getMetamodel().getAllTypes();
        while (e.hasMoreElements()) {
            Type type = (Type)e.nextElement();
            if (type == Type.TAGGED_VALUE) {
                // skip tagged values
                continue;
            }
            Vector curConTypes = getMetamodel().getContainerTypes(type);
            if (curConTypes != null && curConTypes.contains(getType())) {
                result.addElement(type);
            }
        }

        return result;
    }

    protected String getTestType() {
        return "ls";
    }

    /**
     * Adds one construct of each type to CONSTRUCT, labelled contained1, contained2 and so on, in
     * list order. A null or empty list adds nothing.
     */
    private void makeAddOneOfEach(TestScript ts, Vector containedTypes) {
        // make one of each contained type
        if (containedTypes == null || containedTypes.size() == 0) {
            return;
        }
        int count = 0;
        Enumeration e = containedTypes.elements();
        while (e.hasMoreElements()) {
            Type containedType = (Type)e.nextElement();
            ts.add(CONSTRUCT, new StringBuffer("Type.").append(getName(containedType)).toString(), null, "id");
            ts.setLabel(new StringBuffer("contained").append(++count).toString());
        }
    }

    /**
     * Step order differs by case. For "2" the linked constructs exist before the construct is
     * added. For "1" they are made after the properties, and links are set after both.
     */
    protected boolean makeContent(TestScript ts, Vector parameters) {
        Type t;
        String typeName;
        int linkedCount = 0;

        if (parameters.firstElement().equals("2"))
            // create the linked constructs BEFORE the construct is added
            linkedCount = makeLinkedConstructs(ts);

        if (parameters.firstElement().equals("1") ||
            parameters.firstElement().equals("2")) {
            // if basic test or test for setting links
            ts.add("s", new StringBuffer("Type.").append(getName(getType())).toString(), null, "id");
            ts.setLabel(CONSTRUCT);
        }
        else {
            // must be the contained test: we have to add a container
            t = (Type)parameters.elementAt(1);
            typeName = getName(t);
            ts.add("s", new StringBuffer("Type.").append(typeName).toString(), null, "id");
            ts.setLabel(CONTAINER);
            // If the count does not parse, num stays 0 and no constructs are added to the
            // container.
            int num = 0;
            try {
                num = Integer.parseInt((String)parameters.elementAt(2));
            }
            catch (Exception e) {
            }

            for (int i = 1; i <= num; i++) {
                ts.add(CONTAINER, new StringBuffer("Type.").append(getName(getType())).toString(), null, "id");
                ts.getUUID();
            }
        }

        if (parameters.firstElement().equals("1")) // if basic test
            makeProperties(ts);

        if (parameters.firstElement().equals("1")) // if basic test
            linkedCount = makeLinkedConstructs(ts);

        if (parameters.firstElement().equals("1") ||
            parameters.firstElement().equals("2"))
            // if basic test OR test for setting links
            makeSetLinks(ts);

        if (parameters.firstElement().equals("1")) // if basic test
            makeAddOneOfEach(ts, getContainedTypes());

        // Save order: the basic test saves the construct then its linked constructs, the link test
        // saves the linked constructs then the construct, and the contained test saves only the
        // container.
        Vector saveLabels = new Vector();
        if (parameters.firstElement().equals("1")) {
            // if basic test
            int i;

            // save the construct and its linked constructs
            saveLabels.addElement(CONSTRUCT);
            Vector links = getMetamodel().getLinks(getType());
            for (i = 0; linkedCount > 0 && i < links.size(); i++) {
                if (!((Link)links.elementAt(i)).isContainment())
                    saveLabels.addElement(new StringBuffer(LINK).append(i+1).toString());
            }
        }
        else {
            // must be test where we add the linked constructs, then
            // add the construct and set its links
            if (parameters.firstElement().equals("2")) {
                int i;
                Vector links = getMetamodel().getLinks(getType());
                for (i = 0; linkedCount > 0 && i < links.size(); i++) {
                    if (!((Link)links.elementAt(i)).isContainment())
                        saveLabels.addElement(new StringBuffer(LINK).append(i+1).toString());
                }

                // save the construct
                saveLabels.addElement(CONSTRUCT);
            }
            else {
                // must be the contained test
                // save the container construct
                saveLabels.addElement(CONTAINER);
            }
        }

        // The file name is the test name plus ".xml", taken from the testNum field set in build.
        ts.save(saveLabels, new StringBuffer(String.valueOf(getTestName(testNum))).append(".xml").toString(), 1);

        return true;
    }

    /**
     * Returns false only with no parameters. Any first parameter other than "1" or "2" is
     * described as the contained test, with the count read from index 2.
     */
    protected boolean makeDescription(TestScript ts, Vector parameters) {
        if (parameters.size() < 1)
            return false;
        String description = "Test if can save ";
        if (parameters.firstElement().equals("1")) {
            // if basic test
            description = new StringBuffer(description).append("properties, links, tagged values, and sets of tagged values for ").toString();
            description = new StringBuffer(description).append(getType().toString()).toString();
        }
        else if (parameters.firstElement().equals("2")) {
            // must be test for setting links
            description = new StringBuffer(description).append("links of ").toString();
            description = new StringBuffer(description).append(getType().toString()).toString();
            description = new StringBuffer(description).append(" if linked construct added before links are set").toString();
        }
        else {
            // must be the contained test
            if (parameters.elementAt(2).equals("1"))
                description = new StringBuffer(description).append(getType().toString()).append(" added to container").toString();
            else
                description = new StringBuffer(description).append("2 ").append(getType().toString()).append("s added to container").toString();
        }

        description = new StringBuffer(description).append(getModeString()).toString();
        ts.setDescription(description);
        return true;
    }

    /**
     * Adds one construct per non-containment link, labelled LINK plus the link's 1-based position
     * in the list. Containment links leave gaps in that numbering. Returns how many constructs
     * were added.
     */
    private int makeLinkedConstructs(TestScript ts) {
        Vector links = getMetamodel().getLinks(getType());
        int count = 0;
        if (links == null || links.size() == 0) {
            return count; // do nothing
        }

        for (int i = 0; i < links.size(); i++) {
            Link link = (Link)links.elementAt(i);
            Type lt = link.getLegalType();
            if (!link.isContainment()) {
                // if the link is not contained, then add the appropriate type
                ts.add("s", new StringBuffer("Type.").append(getName(lt)).toString(), null, "id");
                ts.setLabel(new StringBuffer(LINK).append(i+1).toString());
                count++;
            }
        }
        return count;
    }

    /**
     * Non-class properties get a string value. Class properties get a new construct labelled VALUE
     * plus the 1-based index, which is attached through the property's link.
     */
    private void makeProperties(TestScript ts) {
        Vector properties = getMetamodel().getProperties(getType());
        int i;
        if (properties == null || properties.size() == 0)
            return; // do nothing

        for (i = 0; i < properties.size(); i++) {
            Property property = (Property)properties.elementAt(i);
            if (!property.isClass()) {
                // if the property is not a class, then it's easy
                String stringValue = new StringBuffer(VALUE).append(i + 1).toString(); // default value
                // use the first of several legal values, if any
                if (!property.getLegalValues().equals("")) {
                    String legalValues = property.getLegalValues();
                    // Only a space-separated list yields a legal value. For the first property, "a
                    // b" gives "a", but a lone "a" keeps the default "value1".
                    int index = legalValues.indexOf(" ");
                    if (index != -1)
                        stringValue = legalValues.substring(0, index);
                }
                ts.set(CONSTRUCT, getName(property), stringValue, "");
            }
            else {
                // else if the property is a class, then we need to create a construct for it
                Type t = property.getType();
                Link link = property.getLink();
                ts.create(new StringBuffer("Type.").append(getName(t)).toString(), "id");
                ts.setLabel(new StringBuffer(VALUE).append(i+1).toString());
                ts.add(CONSTRUCT, new StringBuffer("Link.").append(getName(link)).toString(), new StringBuffer(VALUE).append(i+1).toString(), "");
            }
        }

        // make some tagged values as well
        ts.set(CONSTRUCT, "", "t", "v", "");
        ts.set(CONSTRUCT, "", "t1", "v1", "");

        // make some tagged values sets as well
        ts.set(CONSTRUCT, "s1", "st1", "stv1", "");
        ts.set(CONSTRUCT, "s1", "st12", "stv12", "");
        ts.set(CONSTRUCT, "s2", "st2", "stv2", "");
        ts.set(CONSTRUCT, "s2", "st22", "stv22", "");
    }

    /**
     * Walks the same link list as makeLinkedConstructs and skips the same containment links, so
     * each LINK label used here was created there.
     */
    private void makeSetLinks(TestScript ts) {
        Vector links = getMetamodel().getLinks(getType());
        if (links == null || links.size() == 0) {
            return; // do nothing
        }

        for (int i = 0; i < links.size(); i++) {
            Link link = (Link)links.elementAt(i);
            if (!link.isContainment()) {
                // if the link is not contained, then link the construct to the linked construct
                ts.add(CONSTRUCT, new StringBuffer("Link.").append(getName(link)).toString(), new StringBuffer(LINK).append(i+1).toString(), "");
            }
        }
    }
}
