package com.ibm.psh.xmi;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Builds the "ms" set tests. Each test's first parameter is a Property for a property test, or a
 * string key ("1default", "2default", "1set", "2in1set", "2in2set", "combo") for a tagged value
 * test.
 */
class UMLSetTestBuilder extends TestBuilder {

    private static final String copyright = "Licensed Materials-Property of Example Corp\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String DEFAULT = "value";

    protected UMLSetTestBuilder(String directory, Metamodel metamodel, Type type,
        int firstNum, boolean mode, boolean fullNames)
    {
        super(directory, metamodel, type, firstNum, mode, fullNames);
    }

    /**
     * Build the set tests: one per legal value of each property, followed by
     * the tagged value tests.
     */
    public Vector build() {
        Vector result = new Vector(); // our Test vector

        // build tests to test for setting properties, whether default or for
        // all legal values
        if (!buildPropertyTests(result, getFirstNum())) {
            // A failure in either group returns null rather than the tests built so far.
            return null;
        }
        // build tests for tagged values and sets of tagged values
        if (!buildTagValueTests(result, getFirstNum()+result.size())) {
            return null;
        }
        return result;
    }

    /**
     * Builds one test per legal value of each property, numbered consecutively from testNum. A
     * null property list builds no tests and still counts as success.
     */
    private boolean buildPropertyTests(Vector result, int testNum) {
        Vector properties = getProperties();
        if (properties == null) {
            return true;
        }

        // make the base test with all legal values
        Enumeration e = properties.elements();
        int curTestNum = testNum;
        while (e.hasMoreElements()) {
            // for each property
            Property property = (Property)e.nextElement();
            // a property that is a class holds a construct, not a value (UML.set refuses it)
            if (property.isClass())
                continue;
            // get the legal values
            String legalValues = property.getLegalValues();
            // A property without legal values is tested once with "value".
            if (legalValues.equals(""))
                legalValues = DEFAULT;
            // tokenize the legal values (if any)
            StringTokenizer tk = new StringTokenizer(legalValues);
            Vector parameters;
            while (tk.hasMoreTokens()) {
                parameters = new Vector();
                parameters.addElement(property);
                parameters.addElement(tk.nextToken());
                if (!buildTest(curTestNum++, parameters, result)) {
                   return false;
                }
            }
        }
        return true;
    }

    /**
     * Always builds these six tests in this order. The element positions in each vector must match
     * the indexes makeContent reads for that key.
     */
    private boolean buildTagValueTests(Vector result, int testNum) {
        int curTestNum = testNum;
        Vector parameters;
        // 1.  make tag value test
        // tag1 = value1
        parameters = new Vector();
        parameters.addElement("1default");
        parameters.addElement("tag1");
        parameters.addElement(new StringBuffer("value").append(1).toString());
        if (!buildTest(curTestNum++, parameters, result)) {
            return false;
        }
        // 2.  make 2 tag values test
        // tag1 = value1
        // tag2 = value2
        parameters = new Vector();
        parameters.addElement("2default");
        parameters.addElement("tag1");
        parameters.addElement(new StringBuffer("value").append(1).toString());
        parameters.addElement("tag2");
        parameters.addElement(new StringBuffer("value").append(2).toString());
        if (!buildTest(curTestNum++, parameters, result)) {
            return false;
        }
        // 3.  make set of tag values test
        // set1
        // set1     tag1 = value1
        parameters = new Vector();
        parameters.addElement("1set");
        parameters.addElement("set1");
        parameters.addElement("tag1");
        parameters.addElement(new StringBuffer("value").append(1).toString());
        if (!buildTest(curTestNum++, parameters, result)) {
            return false;
        }
        // 4.  make tag value within first set of values test
        // set1
        // set1     tag1 = value1
        // set1     tag2 = value2
        parameters = new Vector();
        parameters.addElement("2in1set");
        parameters.addElement("set1");
        parameters.addElement("tag1");
        parameters.addElement(new StringBuffer("value").append(1).toString());
        parameters.addElement("tag2");
        parameters.addElement(new StringBuffer("value").append(2).toString());
        if (!buildTest(curTestNum++, parameters, result)) {
            return false;
        }
        // 5.  make tag value within two sets of values test
        // set1
        // set1     tag1 = value1
        // set2
        // set2     tag1 = value2
        parameters = new Vector();
        // Both sets reuse the tag name tag1 with different values, so each set must keep its own
        // value.
        parameters.addElement("2in2set");
        parameters.addElement("set1");
        parameters.addElement("tag1");
        parameters.addElement(new StringBuffer("value").append(1).toString());
        parameters.addElement("set2");
        parameters.addElement("tag1");
        parameters.addElement(new StringBuffer("value").append(2).toString());
        if (!buildTest(curTestNum++, parameters, result)) {
            return false;
        }
        // 6.  make default tag value and tag value within a set test
        // tag1           = value1
        // set1
        // set1     tag2  = value2
        parameters = new Vector();
        // Layout: tag and value at the top level, then set name, tag and value.
        parameters.addElement("combo");
        parameters.addElement("tag1");
        parameters.addElement(new StringBuffer("value").append(1).toString());
        parameters.addElement("set1");
        parameters.addElement("tag2");
        parameters.addElement(new StringBuffer("value").append(2).toString());
        if (!buildTest(curTestNum++, parameters, result)) {
            return false;
        }

        return true;
    }

    protected String getTestType() {
        return "ms";
    }

    /**
     * Every test first adds the construct labelled "construct". Each set is then checked by a get
     * that expects the value wrapped in single quotes, so value1 is expected as 'value1'.
     */
    protected boolean makeContent(TestScript ts, Vector parameters) {
        Type type = getType();
        String constructLabel = "construct";
        ts.add("s", new StringBuffer("Type.").append(getName(type)).toString(), null, "id");
        ts.setLabel(constructLabel);
        if (parameters.firstElement() instanceof Property) {
            // it must be a property test
            String value = (String)parameters.elementAt(1);
            // The property name comes from the Property's string form, the same form
            // makeDescription prints.
            String propertyName = new StringBuffer("Property.").append(parameters.firstElement()).toString();
            ts.set(constructLabel, propertyName, value, ""); // should succeed
            String expected = new StringBuffer("'").append(value).append("'").toString();
            ts.get(constructLabel, propertyName, expected); // should succeed
        }
        else {
            // else if it's a tag value test
            String parameter = (String)parameters.firstElement();
            if (parameter.equals("1set")) {
                // we're testing one tag value within one set
                String setName = (String)parameters.elementAt(1);
                String tag1 = (String)parameters.elementAt(2);
                String value1 = (String)parameters.elementAt(3);
                ts.set(constructLabel, setName, tag1, value1, ""); // should succeed
                String expected = new StringBuffer("'").append(value1).append("'").toString();
                ts.get(constructLabel, setName, tag1, expected); // should succeed
            }
            else if (parameter.equals("2in1set")) {
                // we're testing two tag values within one set
                String setName = (String)parameters.elementAt(1);
                String tag1 = (String)parameters.elementAt(2);
                String value1 = (String)parameters.elementAt(3);
                String tag2 = (String)parameters.elementAt(4);
                String value2 = (String)parameters.elementAt(5);
                ts.set(constructLabel, setName, tag1, value1, ""); // should succeed
                ts.set(constructLabel, setName, tag2, value2, ""); // should succeed
                String expected = new StringBuffer("'").append(value1).append("'").toString();
                ts.get(constructLabel, setName, tag1, expected); // should succeed
                expected = new StringBuffer("'").append(value2).append("'").toString();
                ts.get(constructLabel, setName, tag2, expected); // should succeed
            }
            else if (parameter.equals("2in2set")) {
                // we're testing one tag value within two sets
                String setName1 = (String)parameters.elementAt(1);
                String tag1 = (String)parameters.elementAt(2);
                String value1 = (String)parameters.elementAt(3);
                // In "2in2set" the second set name, tag and value sit at indexes 4, 5 and 6.
                String setName2 = (String)parameters.elementAt(4);
                String tag2 = (String)parameters.elementAt(5);
                String value2 = (String)parameters.elementAt(6);
                ts.set(constructLabel, setName1, tag1, value1, ""); // should succeed
                ts.set(constructLabel, setName2, tag2, value2, ""); // should succeed
                String expected = new StringBuffer("'").append(value1).append("'").toString();
                ts.get(constructLabel, setName1, tag1, expected); // should succeed
                expected = new StringBuffer("'").append(value2).append("'").toString();
                ts.get(constructLabel, setName2, tag2, expected); // should succeed
            }
            else if (parameter.equals("1default")) {
                // we're testing one default tag value
                String tag1 = (String)parameters.elementAt(1);
                String value1 = (String)parameters.elementAt(2);
                // The empty set name addresses a tagged value outside any set.
                ts.set(constructLabel, "", tag1, value1, ""); // should succeed
                String expected = new StringBuffer("'").append(value1).append("'").toString();
                ts.get(constructLabel, "", tag1, expected); // should succeed
            }
            else if (parameter.equals("2default")) {
                // we're testing two default tag values
                String tag1 = (String)parameters.elementAt(1);
                String value1 = (String)parameters.elementAt(2);
                String tag2 = (String)parameters.elementAt(3);
                String value2 = (String)parameters.elementAt(4);
                ts.set(constructLabel, "", tag1, value1, ""); // should succeed
                ts.set(constructLabel, "", tag2, value2, ""); // should succeed
                String expected = new StringBuffer("'").append(value1).append("'").toString();
                ts.get(constructLabel, "", tag1, expected); // should succeed
                expected = new StringBuffer("'").append(value2).append("'").toString();
                ts.get(constructLabel, "", tag2, expected); // should succeed
            }
            else if (parameter.equals("combo")) {
                // we're testing a default tag value and a tag value withing a
                // set
                String tag1 = (String)parameters.elementAt(1);
                String value1 = (String)parameters.elementAt(2);
                String setName2 = (String)parameters.elementAt(3);
                String tag2 = (String)parameters.elementAt(4);
                String value2 = (String)parameters.elementAt(5);
                ts.set(constructLabel, "", tag1, value1, ""); // should succeed
                ts.set(constructLabel, setName2, tag2, value2, ""); // should succeed
                String expected = new StringBuffer("'").append(value1).append("'").toString();
                ts.get(constructLabel, "", tag1, expected); // should succeed
                expected = new StringBuffer("'").append(value2).append("'").toString();
                ts.get(constructLabel, setName2, tag2, expected); // should succeed
            }
            else {
                // should never get here
                return false;
            }
        }
        return true;
    }

    /**
     * An unrecognised tagged value key still returns true, with only "Test if can set " and the
     * mode string as the description.
     */
    protected boolean makeDescription(TestScript ts, Vector parameters) {
        String description = "Test if can set ";
        if (parameters.firstElement() instanceof Property) {
            // it must be a property test
            description = new StringBuffer(description).append(parameters.firstElement()).append(" of ").append(getType()).append(" to ").toString();
            description = new StringBuffer(description).append(parameters.elementAt(1)).toString();
        }
        else {
            // else if it's a tag value test
            String parameter = (String)parameters.firstElement();
            if (parameter.equals("1default")) {
                // we're testing one default tagged value
                description = new StringBuffer(description).append("default tagged value pair for ").append(getType()).toString();
            }
            else if (parameter.equals("2default")) {
                // we're testing two default tagged values
                description = new StringBuffer(description).append("two default tagged value pairs for ").append(getType()).toString();
            }
            else if (parameter.equals("1set")) {
                // we're testing one tag value within one set
                description = new StringBuffer(description).append("tagged value pair in a set for ").append(getType()).toString();
            }
            else if (parameter.equals("2in1set")) {
                // we're testing two tag values within one set
                description = new StringBuffer(description).append("two tagged value pairs in a set for ").append(getType()).toString();
            }
            else if (parameter.equals("2in2set")) {
                // we're testing one tag value within two sets
                description = new StringBuffer(description).append("a tagged value pair in two sets for ").append(getType()).toString();
            }
            else if (parameter.equals("combo")) {
                // we're testing one default and one tag value within one set
                description = new StringBuffer(description).append("a default tagged value pair and a ").toString();
                description = new StringBuffer(description).append("tagged value pair in a set for ").append(getType()).toString();
            }
        }

        description = new StringBuffer(description).append(getModeString()).toString();
        ts.setDescription(description);
        return true;
    }
}
