/*
 * Generates a numbered series of test scripts that each create a construct of the builder's type,
 * set a value on it and read it back. It makes one test per legal value of each property, then six
 * fixed tagged-value cases. build numbers the tests consecutively from getFirstNum and hands each
 * spec vector to the inherited buildTest, which names the test, fills the script through
 * makeDescription and makeContent, writes it and records the name. A spec vector starts either
 * with a Property followed by a value, or with a case-name string followed by set, tag and value
 * strings that makeContent reads back by position.
 */
package com.ibm.psh.xmi;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Builds tests that set properties and tagged values.
 */
class SetTestBuilder
    extends TestBuilder {
        
    private static final String copyright = "Licensed Materials-Property of Acme Systems\n" +
                                            "(C) Copyright Acme Systems 1999-All Rights Reserved.\n" +
                                            "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                            "restricted by GSA ADP Schedule Contract with Acme Systems.";

    /**
     * Sole value tested when a property lists no legal values, and the stem of the tagged values,
     * so DEFAULT + 1 gives "value1".
     */
    private static final String DEFAULT = "value";
  
    protected SetTestBuilder(String directory, Metamodel metamodel, Type type,
                             int firstNum, boolean mode, boolean fullNames) {
        super(directory, metamodel, type, firstNum, mode, fullNames);
    }
    
    /**
     * Returns the names of every test built, in order, or null as soon as any single test fails to
     * build.
     */
    public Vector build() {
        int num = getFirstNum();
        boolean res = true;
        Vector vector = new Vector();

        res = buildPropertyTests(vector, num);
        if (!res) {
            return null;
        }
        // Numbering carries on after the property tests because each one added exactly one name to
        // the empty vector; with firstNum 10 and three property tests, the tagged-value tests get
        // 13 to 18.
        res = buildTagValueTests(vector, num + vector.size());
        if (!res) {
            return null;
        }
        return vector;
    }
    
    /**
     * A null property list yields no tests and still counts as success. Otherwise each
     * whitespace-separated token of a property's legal values becomes one test, so "true false"
     * gives two tests.
     */
    private boolean buildPropertyTests(Vector vector, int num) {

        Property p;
        Vector v;
        Vector props = getProperties();
        if (props == null) {
            return true;
        }
        int n = num;
        Enumeration enumeration = props.elements();
        while (enumeration.hasMoreElements()) {
            p = (Property) enumeration.nextElement();
            String ls = p.getLegalValues();
            // An empty legal-value string would give no tokens, so it is replaced by DEFAULT to
            // still produce one test per property.
            if (ls.equals("")) {
                ls = DEFAULT;
            }
            StringTokenizer st = new StringTokenizer(ls);
            // one test per legal value
            while (st.hasMoreTokens()) {
                v = new Vector();
                v.addElement(p);
                v.addElement(st.nextToken());
                // n is incremented after use, so consecutive tests get consecutive numbers.
                if (!buildTest(n++, v, vector)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds six fixed cases whose first element is the case name that makeContent and
     * makeDescription dispatch on. Pairs without a set carry only tag and value; pairs in a set
     * carry the set name before them.
     */
    private boolean buildTagValueTests(Vector vector, int num) {
        Vector v;
        int n = num;
        String tag1 = "tag1";
        String tag2 = "tag2";
        String value1 = DEFAULT + 1;
        String value2= DEFAULT + 2;
        String set1 = "set1";
        String set2 = "set2";
        
        v = new Vector();  // default tv pair
        v.addElement("1default");
        v.addElement(tag1);
        v.addElement(value1);
        if (!buildTest(n++, v, vector)) {
            return false;
        }
        
        v = new Vector();  // default tv pair 2x
        v.addElement("2default");
        v.addElement(tag1);
        v.addElement(value1);
        v.addElement(tag2);
        v.addElement(value2);
        if (!buildTest(n++, v, vector)) {
            return false;
        }

        v = new Vector();  // tv pair in a set
        v.addElement("1set");
        v.addElement(set1);
        v.addElement(tag1);
        v.addElement(value1);
        if (!buildTest(n++, v, vector)) {
            return false;
        }
              
        v = new Vector();  // tv pair 2x in a set
        v.addElement("2in1set");
        v.addElement(set1);
        v.addElement(tag1);
        v.addElement(value1);
        v.addElement(tag2);
        v.addElement(value2);
        if (!buildTest(n++, v, vector)) {
            return false;
        }
              
        // The same tag goes into both sets with different values, so reading each set back shows
        // whether the values are kept per set.
        v = new Vector();  // tv pair 1x in two sets
        v.addElement("2in2set");
        v.addElement(set1);
        v.addElement(tag1);
        v.addElement(value1);
        v.addElement(set2);
        v.addElement(tag1);
        v.addElement(value2);
        if (!buildTest(n++, v, vector)) {
            return false;
        }
              
        v = new Vector();  // default tv pair and tv pair in a set
        v.addElement("combo");
        v.addElement(tag1);
        v.addElement(value1);
        v.addElement(set1);
        v.addElement(tag2);
        v.addElement(value2);
        if (!buildTest(n++, v, vector)) {
            return false;
        }
        return true;
    }
    
    /**
     * Placed after the "x" prefix in every test name, giving names such as "xms" + type
     * abbreviation + number, or "xmsf" + type abbreviation + number when full names are on.
     */
    protected String getTestType() {
        return "ms";
    }
    
    protected boolean makeContent(TestScript s, Vector v) {
        
        String id = "construct";
        Type t;

        // build
        t = getType();
        // The script first adds a construct named through getName(t), so fullNames decides between
        // full and short names. setLabel then attaches the label in id, which every later set and
        // get targets.
        s.add("s", "Type." + getName(t), null, "id");
        s.setLabel(id);

        // A property test sets "Property." plus the property's toString to the value, then expects
        // it back wrapped in single quotes, so "true" is checked as "'true'".
        if (v.firstElement() instanceof Property) {
            String val = (String) v.elementAt(1);
            String prop = "Property." + v.firstElement();
            s.set(id, prop, val, "");
            s.get(id, prop, "'" + val + "'");
            return true;
        }

        // Element indices below match the layouts built in buildTagValueTests. An unknown case
        // name returns false, which makes buildATest return null and the whole build fail.
        String name = (String) v.firstElement();
        if (name.equals("1set")) {
            String set = (String) v.elementAt(1);
            String tag = (String) v.elementAt(2);
            String value = (String) v.elementAt(3);
            s.set(id, set, tag, value, "");
            s.get(id, set, tag, "'" + value + "'");
        } else if (name.equals("2in1set")) {
            String set = (String) v.elementAt(1);
            String tag1 = (String) v.elementAt(2);
            String value1 = (String) v.elementAt(3);
            String tag2 = (String) v.elementAt(4);
            String value2 = (String) v.elementAt(5);
            s.set(id, set, tag1, value1, "");
            s.set(id, set, tag2, value2, "");
            s.get(id, set, tag1, "'" + value1 + "'");
            s.get(id, set, tag2, "'" + value2 + "'");
        } else if (name.equals("2in2set")) {
            String set1 = (String) v.elementAt(1);
            String tag1 = (String) v.elementAt(2);
            String value1 = (String) v.elementAt(3);
            String set2 = (String) v.elementAt(4);
            String tag2 = (String) v.elementAt(5);
            String value2 = (String) v.elementAt(6);
            s.set(id, set1, tag1, value1, "");
            s.set(id, set2, tag2, value2, "");
            s.get(id, set1, tag1, "'" + value1 + "'");
            s.get(id, set2, tag2, "'" + value2 + "'");
        } else if (name.equals("1default")) {
            String tag = (String) v.elementAt(1);
            String value = (String) v.elementAt(2);
            // Pairs built without a set pass an empty set name to both set and get.
            s.set(id, "", tag, value, "");
            s.get(id, "", tag, "'" + value + "'");
        } else if (name.equals("2default")) {
            String tag1 = (String) v.elementAt(1);
            String value1 = (String) v.elementAt(2);
            String tag2 = (String) v.elementAt(3);
            String value2 = (String) v.elementAt(4);
            s.set(id, "", tag1, value1, "");
            s.set(id, "", tag2, value2, "");
            s.get(id, "", tag1, "'" + value1 + "'");
            s.get(id, "", tag2, "'" + value2 + "'");
        } else if (name.equals("combo")) {
            String tag1 = (String) v.elementAt(1);
            String value1 = (String) v.elementAt(2);
            String set = (String) v.elementAt(3);
            String tag2 = (String) v.elementAt(4);
            String value2 = (String) v.elementAt(5);
            // Writes a default pair and a pair in a set on the same construct, then reads both
            // back to check that neither write disturbs the other.
            s.set(id, "", tag1, value1, "");
            s.set(id, set, tag2, value2, "");
            s.get(id, "", tag1, "'" + value1 + "'");
            s.get(id, set, tag2, "'" + value2 + "'");
        } else {
            return false;
        }

        return true;    // successful
    }
    
    /**
     * Yields descriptions such as "Test if can set" plus property, type and value, followed by the
     * mode text. An unrecognised case name leaves only the opening words, and the method always
     * reports success.
     */
    protected boolean makeDescription(TestScript s, Vector v) {
        String desc = "Test if can set ";
        if (v.firstElement() instanceof Property) {
            desc += v.firstElement() + " of " + getType() +
                    " to " + v.elementAt(1);
        } else {
            String name = (String) v.firstElement();
            if (name.equals("1default")) {
                desc += "default tagged value pair for " + getType();
            } else if (name.equals("2default")) {
                desc += "two default tagged value pairs for " + getType();
            } else if (name.equals("1set")) {
                desc += "tagged value pair in a set for " + getType();
            } else if (name.equals("2in1set")) {
                desc += "two tagged value pairs in a set for " + getType();
            } else if (name.equals("2in2set")) {
                desc += "a tagged value pair in two sets for " + getType();
            } else if (name.equals("combo")) {
                desc += "a default tagged value pair and a " +
                              "tagged value pair in a set for " + getType();
            }
        }
        
        // getModeString adds " in save memory mode" only when mode is true.
        s.setDescription(desc + getModeString());
        
        return true;    // successful
    }
}
